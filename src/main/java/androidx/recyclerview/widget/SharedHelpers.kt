/*
 * Stateless static helpers, each doing one short fixed job. They append to a caller's
 * StringBuilder, format text into a TextView, build small hash maps, read a lexer character at a
 * summed index, log through push SDK loggers, or post a JSON body to a URL made of an environment
 * base URL plus a path. The object has no fields, so calls share nothing. Several helpers append
 * to the StringBuilder they are given and never clear it, so earlier text stays at the front and
 * the appended text stays after the call.
 */
package androidx.recyclerview.widget

import android.widget.TextView
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.huawei.hms.support.log.HMSLog
import com.meizu.cloud.pushinternal.DebugLogger
import com.velrivik.base.bean.XgEvent
import com.velrivik.lib.httplib.http.impl.HttpTask
import com.velrivik.tsmart.cloud.TSmartDevice
import com.velrivik.tsmart.cloud.TSmartFamily
import com.velrivik.tsmart.cloud.TSmartSceneLinkage
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartEnvironment
import params.ParamHolder
import util.IntArrayFactory
import java.io.File
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Intrinsics

public object SharedHelpers {

    @JvmStatic
    public fun newIntArrayOfThree(): IntArray {
        return IntArrayFactory.create(3)
    }

    @JvmStatic
    public fun anotherIntArrayOfThree(): IntArray {
        return IntArrayFactory.create(3)
    }

    /**
     * Only the first length args reach String.format. A length above args.size pads the copy with
     * nulls, which print as "null", and a negative length throws. Example: args ["a","b","c"],
     * length 2, pattern "%s-%s" gives "a-b". A pattern that needs more arguments than were copied
     * throws from String.format.
     */
    @JvmStatic
    public fun setFormattedText(args: Array<Any?>, length: Int, pattern: String, expression: String?, target: TextView) {
        val copyArgs = Arrays.copyOf(args, length)
        val formatted = String.format(pattern, *copyArgs)
        // Throws NullPointerException, naming expression, only if formatted is null; expression
        // serves only as that message.
        Intrinsics.checkNotNullExpressionValue(formatted, expression)
        target.setText(formatted)
    }

    /**
     * A null exception message appends as "null". The whole builder, including any earlier
     * contents, is logged under tag.
     */
    @JvmStatic
    public fun logMeizuError(exception: Exception, requestBuilder: StringBuilder, tag: String?) {
        requestBuilder.append(exception.message)
        DebugLogger.e(tag, requestBuilder.toString())
    }

    /**
     * The index is the plain Int sum, so start 10, end 2 and offset -1 read charAt(11); the
     * JSONScanner overload below does the same.
     */
    @JvmStatic
    public fun charAtSum(start: Int, end: Int, offset: Int, lexer: JSONLexerBase): Char {
        return lexer.charAt(start + end + offset)
    }

    @JvmStatic
    public fun charAtSum(start: Int, end: Int, offset: Int, scanner: JSONScanner): Char {
        return scanner.charAt(start + end + offset)
    }

    /**
     * Example: lengthPlus(null, 2) returns 6 and lengthPlus("ab", 1) returns 3.
     */
    @JvmStatic
    public fun lengthPlus(text: String?, offset: Int): Int {
        // A null text counts as "null", like String.valueOf.
        return text.toString().length + offset
    }

    @JvmStatic
    public fun scaledHash(text: String, offset: Int, factor: Int): Int {
        // Int arithmetic wraps on overflow. Example: "a".hashCode() is 97, so offset 3 and factor
        // 2 give (97 + 3) * 2 = 200.
        return (text.hashCode() + offset) * factor
    }

    // Reads the deque's internal head index and wrap-around helper.
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    public fun dequeIndex(source: ArrayDeque<*>, offset: Int, deque: ArrayDeque<*>): Int {
        // The head comes from source but the wrapping is done by deque, so the two arguments need
        // not be the same deque.
        return deque.positiveMod(source.head + offset)
    }

    @JvmStatic
    public fun eventWithAction(action: String?): XgEvent {
        // Each call returns a new event whose only field set here is the action, which may be
        // null.
        val event = XgEvent()
        event.setAction(action)
        return event
    }

    /**
     * The URL is the builder's existing text, then the device base URL, then path. Example: an
     * empty builder, base "B" and path "/x" post to "B/x". A null path appends "null".
     */
    @JvmStatic
    public fun postDeviceRequest(requestBuilder: StringBuilder, path: String?, device: TSmartDevice, body: HashMap<String, Any>, callback: HttpFormatCallback<*>?): HttpTask? {
        requestBuilder.append(TSmartEnvironment.getDeviceURL())
        requestBuilder.append(path)
        val url = requestBuilder.toString()
        return device.doJsonPostWithObject(url, body, callback)
    }

    /**
     * Same steps as postDeviceRequest, but the URL starts with the user base URL.
     */
    @JvmStatic
    public fun postFamilyRequest(requestBuilder: StringBuilder, path: String?, family: TSmartFamily, body: HashMap<String, Any>, callback: HttpFormatCallback<*>?): HttpTask? {
        requestBuilder.append(TSmartEnvironment.getUserURL())
        requestBuilder.append(path)
        val url = requestBuilder.toString()
        return family.doJsonPostWithObject(url, body, callback)
    }

    /**
     * Like postDeviceRequest, this builds on the device base URL, not the user base URL.
     */
    @JvmStatic
    public fun postSceneLinkageRequest(requestBuilder: StringBuilder, path: String?, sceneLinkage: TSmartSceneLinkage, body: HashMap<String, Any>, callback: HttpFormatCallback<*>?): HttpTask? {
        requestBuilder.append(TSmartEnvironment.getDeviceURL())
        requestBuilder.append(path)
        val url = requestBuilder.toString()
        return sceneLinkage.doJsonPostWithObject(url, body, callback)
    }

    @JvmStatic
    public fun appendExceptionLabel(recyclerView: RecyclerView, requestBuilder: StringBuilder): String {
        // The returned string holds everything in the builder, not only the label.
        requestBuilder.append(recyclerView.exceptionLabel())
        return requestBuilder.toString()
    }

    @JvmStatic
    public fun countText(prefix: String?, value: Int, separator: String?, count: Int, suffix: String?): String {
        // Null parts print as "null": countText("a", 1, "/", 2, null) gives "a1/2null".
        return prefix + value + separator + count + suffix
    }

    @JvmStatic
    public fun withLong(prefix: String?, value: Long): String {
        return prefix + value
    }

    @JvmStatic
    public fun withFile(prefix: String?, file: File?, suffix: String?): String {
        // A null file prints as "null"; otherwise File.toString supplies its path.
        return prefix + file + suffix
    }

    @JvmStatic
    public fun concat(first: String, second: String?): String {
        // A null second appends as "null"; first must be non-null.
        return StringBuilder(first).append(second).toString()
    }

    @JvmStatic
    public fun countBuilder(prefix: String?, value: Int, separator: String?, count: Int, suffix: String?): StringBuilder {
        // Gives the same text as countText but returns the builder, so callers can keep appending.
        return StringBuilder().append(prefix).append(value).append(separator).append(count).append(suffix)
    }

    @JvmStatic
    public fun putAndNewBuilder(map: HashMap<String?, Any?>, key: String?, value: String?): StringBuilder {
        // put replaces any earlier value for key. The returned builder is new, empty and unrelated
        // to the map.
        map.put(key, value)
        return StringBuilder()
    }

    @JvmStatic
    public fun paramMapOf(capacity: Int, key: String?, value: String?): HashMap<String?, Any?> {
        // A negative capacity throws IllegalArgumentException.
        val map = HashMap<String?, Any?>(capacity)
        map.put(key, value)
        return map
    }

    @JvmStatic
    public fun checkedMapOf(key: String?, firstField: String?, callback: HttpFormatCallback<*>?, callbackField: String?, size: Int, entryKey: String?, entryValue: String?): HashMap<String?, String?> {
        // Each check throws NullPointerException naming the given field when its value is null.
        // key and callback serve only these checks; the map holds just entryKey.
        Intrinsics.checkNotNullParameter(key, firstField)
        Intrinsics.checkNotNullParameter(callback, callbackField)
        val map = HashMap<String?, String?>(size)
        map.put(entryKey, entryValue)
        return map
    }

    @JvmStatic
    public fun linkedPairMapOf(paramHolder: ParamHolder?, keyA: String?, valueA: String?, keyB: String?, valueB: String?): LinkedHashMap<String?, String?> {
        // A null paramHolder throws NullPointerException before any map is built.
        Objects.requireNonNull(paramHolder)
        val map = LinkedHashMap<String?, String?>()
        // Entries iterate A then B. If keyA equals keyB there is one entry, holding valueB.
        map.put(keyA, valueA)
        map.put(keyB, valueB)
        return map
    }

    @JvmStatic
    public fun logHmsError(exception: Exception, requestBuilder: StringBuilder, tag: String?) {
        requestBuilder.append(exception.message)
        HMSLog.e(tag, requestBuilder.toString())
    }

    @JvmStatic
    public fun reportHmsError(exception: Exception, requestBuilder: StringBuilder, pattern: String?, fromString: Boolean) {
        // The builder keeps the appended message after the call.
        requestBuilder.append(exception.message)
        com.huawei.hms.base.ui.a_2.a(pattern, requestBuilder.toString(), fromString)
    }

    @JvmStatic
    public fun logHmsInfo(tag: String?, code: Int, message: String?) {
        // Example: tag "code=" and code 5 give "code=5", passed as the second argument with
        // message first.
        val log = tag + code
        HMSLog.i(message, log)
    }

    @JvmStatic
    public fun appendJoined(requestBuilder: StringBuilder, firstSegment: String?, separator: Char, secondSegment: String?) {
        // Nothing is returned; the result lives in the caller's builder, and null segments append
        // "null".
        requestBuilder.append(firstSegment)
        requestBuilder.append(separator)
        requestBuilder.append(secondSegment)
    }

    @JvmStatic
    public fun appendAll(requestBuilder: StringBuilder, segment1: String?, segment2: String?, segment3: String?, segment4: String?) {
        // Appends in argument order, with null segments appending as "null".
        requestBuilder.append(segment1)
        requestBuilder.append(segment2)
        requestBuilder.append(segment3)
        requestBuilder.append(segment4)
    }
}
