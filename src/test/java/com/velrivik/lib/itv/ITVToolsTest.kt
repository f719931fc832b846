/*
 * Tests encode TBAttribute lists with ITVTools into bytes, hex and Base64, and decode them back
 * with getPoints. They also check the optional definitions map, which filters both encoding and
 * decoding, and expect null when any attribute lacks a value or has an unknown type.
 */
package com.velrivik.lib.itv

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ITVToolsTest {

    @Test
    fun attributesRoundTripThroughBytesHexAndBase64() {
        val attrs = listOf(
            TBAttribute.newIntAttribute(1, 4_000_000_000L),
            TBAttribute.newSignedShortAttribute(2, (-2).toShort()),
            TBAttribute.newBoolAttribute(3, true),
            TBAttribute.newStringAttribute(4, "门锁"),
            TBAttribute.newByteArrayAttribute(5, byteArrayOf(0x0A, 0x1B)),
            TBAttribute.newFloatAttribute(6, 1.5f),
        )
        val bytes = ITVTools.parseByteArray(attrs)!!
        // index 2 bytes, type 1 byte, then the value (length-prefixed for strings and byte arrays)
        assertArrayEquals(byteArrayOf(0, 1, 5, 0xEE.toByte(), 0x6B, 0x28, 0), bytes.copyOf(7))
        // parseHex with a null second argument is expected to equal the hex of parseByteArray's
        // bytes.
        assertEquals(Tools.bytesToHexString(bytes), ITVTools.parseHex(attrs, null))

        // Base64 encoding, decoding and parsing must keep all six attributes in their order.
        val back = ITVTools.getPoints(Base64Util.decode(ITVTools.parseBase64(attrs)))
        assertEquals(6, back.size)
        // 4,000,000,000 is above the signed 32-bit maximum of 2,147,483,647, so the int attribute
        // must come back as an unsigned value in a Long.
        assertEquals(4_000_000_000L, back[0].asNumber)
        // The signed short keeps its sign.
        assertEquals(-2L, back[1].asNumber)
        assertEquals(true, back[2].asBool)
        assertEquals("门锁", back[3].v)
        assertArrayEquals(byteArrayOf(0x0A, 0x1B), back[4].asByeArray)
        assertEquals(1.5f, back[5].asFloat)
    }

    @Test
    fun definitionsRejectUndefinedOrMismatchedAttributes() {
        val defs = mapOf(1 to TBAttribute.newShortAttribute(1, 0))
        // Index 2 has no definition, so encoding gives null.
        assertNull(ITVTools.parseByteArray(listOf(TBAttribute.newShortAttribute(2, 7)), defs))
        val wire = ITVTools.parseByteArray(listOf(TBAttribute.newIntAttribute(1, 7L)))!!
        // Index 1 is defined as a short but arrives as an int, so decoding with defs drops it;
        // without defs the same bytes give 7.
        assertEquals(0, ITVTools.getPoints(wire, defs).size)
        assertEquals(7L, ITVTools.getPoints(wire).single().asNumber)
    }

    @Test
    fun anAttributeWithoutValueOrWithUnknownTypeGivesNull() {
        val noText = TBAttribute.newTBAttribute().apply { i = 4; t = DataTypeEnum.VARCHAR.value }
        // One VARCHAR without a v makes the whole result null, even though the first attribute is
        // valid.
        assertNull(ITVTools.parseBase64(listOf(TBAttribute.newShortAttribute(1, 7), noText)))
        // Type 99 is not a known type, so the result is null.
        assertNull(ITVTools.parseBase64(listOf(TBAttribute.newTBAttribute().apply { i = 5; t = 99; v = 1 })))
    }
}
