/*
 * Decodes a packed byte stream into a list of typed attributes and encodes such lists back into
 * bytes, hex or Base64. Each record is a 2-byte index I, then a 1-byte type T, then a 2-byte
 * length only for VARCHAR and BYTE_ARRAY, then the value. Fixed-size types take their length from
 * DataTypeEnum. For reading, getPoints drives getPoint and getValue. For writing, parseByteArray
 * drives comparePoint, getPointByte and getValueByte, and parseHex and parseBase64 wrap it. An
 * optional map keyed by index holds attribute definitions that validate both directions.
 */
package com.velrivik.lib.itv;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**ITV 属性列表与字节数据互相转换的工具类
 */
public class ITVTools {
	/**
	 * 数据解析
	 * @throws Exception
	 */
	private static void getPoint(byte[] Point, Integer index, List<TBAttribute> listReturn, Map<Integer, TBAttribute> propertyMap) throws Exception {

		// Walks the buffer record by record and appends each decoded attribute to listReturn. The
		// Integer index is a local copy, so the caller sees progress only through the list. Any
		// error throws and leaves the records decoded so far in the list.
		int length = Point.length;
		
		// Fewer than three bytes cannot hold even an index and a type, so the buffer is treated as
		// empty.
		if(length < 3)
		{
			Log.i("ITV", "no data to parse.");
			return ;
		}
		
		while(index < length){
		
			TBAttribute Property = TBAttribute.newTBAttribute();
			Object value = null;
			Integer len = null;
			// 两字节代表属性索引I
			byte[] indexbit = new byte[2];
			// A record cut off part-way makes arraycopy throw IndexOutOfBoundsException, which
			// getPoints catches in the same way as the checks below.
			System.arraycopy(Point, index, indexbit, 0, 2);
			index = index + 2;
			Property.setI(Tools.byte2Int2(indexbit, 0));
			// 一字节代表数据属性T
			byte[] tByte = new byte[1];
			System.arraycopy(Point, index, tByte, 0, 1);
			index = index + 1;
			Property.setT(Tools.byte2Int1(tByte, 0));

			//数据类型检验
			//（1）数据点检验
			if(null != propertyMap && !propertyMap.isEmpty())
			{
			    // With a non-empty definition map, two cases stop decoding with an exception: an
			    // index missing from the map, or a type that differs from its definition.
			    TBAttribute p = propertyMap.get(Property.getI());

				if(null == p)
				{
				    throw new Exception("I = " + Property.getI() +" is undefined");
				}

				if(!p.getT().equals(Property.getT()))
				{
				    throw new Exception("I = " + Property.getI() + ",T = " + Property.getT() +" is not match");
				}
			}

            //（2）类型检验
            DataTypeEnum dt = DataTypeEnum.getDataType(Property.getT());

            if(null == dt)
			{
				throw new Exception("T is null, index = " + index);
			}

			len = dt.getLen();

			// Variable-length types carry their own 2-byte length, which replaces the fixed length
			// from DataTypeEnum. For example, a 5-byte string takes 2 index + 1 type + 2 length +
			// 5 value = 10 bytes.
			if(dt == DataTypeEnum.VARCHAR || dt == DataTypeEnum.BYTE_ARRAY)
			{
				//String 类型有两位代表长度
				byte[] lengthByte = new byte[2];
				
				System.arraycopy(Point, index, lengthByte, 0, 2);
				
				index = index + 2;

				len = Tools.byte2Int2(lengthByte, 0);
			}
			
			
			// A type with neither a fixed length nor a length prefix cannot be sized, so decoding
			// stops here.
			if(len == null)
			{
				throw new Exception("L is null, index = " + index);
			}


            // 生成value对应的字节流
            byte[] valueByte = new byte[len];

            // 得到value字节流
            System.arraycopy(Point, index, valueByte, 0, len);
            // 计算index
            index = index + len;
			
			//将value字节转换成实际值
			value = getValue(valueByte, dt);
			
			Property.setV(value);

            listReturn.add(Property);
		}
	}
	
	
	public static List<TBAttribute> getPoints(byte[] points){
		
		List<TBAttribute> plst = new ArrayList<TBAttribute>();
		Integer index = 0;
		try {
			// Any exception, including an out-of-range copy, is logged and the partly filled list
			// is returned. A malformed buffer therefore yields the records that come before the
			// bad one, not nothing.
			getPoint(points, index, plst, null);
		} catch (Exception e) {
			
			e.printStackTrace();
			
			Log.i("ITV", e.getMessage());
		}
		return plst;
	}
	
	public static List<TBAttribute> getPoints(byte[] points, Map<Integer, TBAttribute> propertyMap){
		
		List<TBAttribute> plst = new ArrayList<TBAttribute>();
		Integer index = 0;
		try {
			// A null or empty propertyMap skips definition checks, giving the same result as the
			// one-argument overload.
			getPoint(points, index, plst, propertyMap);
		} catch (Exception e) {
			
			e.printStackTrace();
			
			Log.i("ITV", e.getMessage());
		}
		return plst;
	}

	
	/**
	 * Maps the value bytes to a Java value by type. BOOL is read the same way as SIGNED_BYTE, and
	 * BYTE_ARRAY becomes hex text, the form TBAttribute stores byte arrays in. A type with no
	 * branch gives null.
	 */
	private static Object getValue(byte[] valueByte, DataTypeEnum type) {
		
		Object value = null;
		
		switch(type)
		{
			case BYTE:
				
			    value = Tools.byte2Int1(valueByte, 0);
				
			    break;
			    
			case SIGNED_BYTE:
			case BOOL:
				
			    value = Tools.signedByte2Int1(valueByte,0);
				
			    break;
			    
			case SHORT:
				
			    value = Tools.byte2Int2(valueByte,0);
				
			    break;
			    
			case SIGNED_SHORT:
				
			    value = Tools.signedByte2Int2(valueByte,0);
				
			    break;
			    
			case INT:
				
			    value = Tools.getUnsignedIntt(valueByte,0);
				
			    break;
			    
			case SIGNED_INT:
				
			     value = Tools.bytes2Int21(valueByte,0);
				
			     break;
			     
			case FLOAT:
				
			        value = Tools.byte2float(valueByte,0);
				
			    break;
			    
			case VARCHAR:
				
			    value = Tools.bytesToString(valueByte);
				
			    break;
			    
			case BYTE_ARRAY:
				
				value = Tools.BinaryToHexString(valueByte);
				
				break;
			
			default:
				return null;
		}
		
		return value;
	}

	/**
	 * Only the definition's type is consulted, and the type of p2 is not compared with it. For
	 * types other than VARCHAR and BYTE_ARRAY, the outgoing value must be neither null nor an
	 * empty string.
	 */
	private static boolean comparePoint(TBAttribute p1, TBAttribute p2) {

        //取定义的数据类型
        DataTypeEnum dt = DataTypeEnum.getDataType(p1.getT());
        //如果是字符串和byte 数组则不比较
        if(dt == DataTypeEnum.VARCHAR || DataTypeEnum.BYTE_ARRAY == dt) {
            return true;
        }
		
		Object value = p2.getV();
		
		if(null == value || "".equals(value))
		{
			Log.i("ITV", "index=" + p2.getI() + " 的 value is null，无法下发");
			return false;
		}
		
		return true;
			
	}
	/**
	 * 将attrbit 转换成字节数组，固定数据格式：属性Id + 属性类型 + 属性长度 + 属性值
	 */
	private static byte[] getPointByte(TBAttribute attrbit)
	{
		
		byte[] attrValue = null;
        byte[] indexbyte = null;
        byte[] tSbyte = null;
        byte[] valueByte = null;
        byte[] lenBytes = null;
        int totalLen = 0;

        // Index and type are both required; a null here makes parseByteArray abort the whole list.
        if(attrbit.getI() == null || attrbit.getT() == null)
        {
            return null;
        }
        
        //1、将index 转换成两个字节的数据
        indexbyte = Tools.itob(attrbit.getI().intValue(), 2);
        //2、将数据类型转换成一个字节的数据
        tSbyte = new byte[1];
        // Only the low 8 bits of T are written, matching the single type byte that getPoint reads.
        tSbyte[0] =(byte) attrbit.getT().intValue();
        
        //3、将属性值转换成字节流
        valueByte = getValueByte(attrbit);

        if(valueByte == null)
        {
            return null;
        }
        
        // The length prefix added below covers only VARCHAR and BYTE_ARRAY; for example, a SHORT
        // record is 2 + 1 + 2 = 5 bytes.
        totalLen = indexbyte.length + tSbyte.length + valueByte.length;

        //3、如果是字符串/byte 数组，则先将属性值的 长度转化成两个字节的数据
        if(DataTypeEnum.VARCHAR.getValue() == attrbit.getT().intValue() || DataTypeEnum.BYTE_ARRAY.getValue() == attrbit.getT().intValue())
        {
        	// The prefix is the encoded byte count, not TBAttribute's len field, so it always
        	// agrees with the bytes actually written.
        	lenBytes = Tools.itob(valueByte.length,2);
        	totalLen += lenBytes.length;
        }

        attrValue = new byte[totalLen];
        
        //4、index byte，字节的复制

        System.arraycopy(indexbyte, 0, attrValue, 0, indexbyte.length);

        //5、type byte，字节的复制
        System.arraycopy(tSbyte, 0, attrValue, indexbyte.length, tSbyte.length);

        //6、len bytes，字节的复制
        if(lenBytes != null)
        {
        	// With a prefix, the value goes after the length bytes; otherwise it goes directly
        	// after the type byte.
        	System.arraycopy(lenBytes, 0, attrValue, indexbyte.length + tSbyte.length, lenBytes.length);
        	
            System.arraycopy(valueByte, 0, attrValue, indexbyte.length + tSbyte.length + lenBytes.length, valueByte.length);
        }
        else
        {
            System.arraycopy(valueByte, 0, attrValue, indexbyte.length + tSbyte.length, valueByte.length);
        }

        
		return attrValue;
	}

	
	/**
	 * 将属性值转换成字节流
	 */
	private static byte[] getValueByte(TBAttribute tp) {
	
		byte[] valueByte = null;
		
		// A null value or an unknown type is logged and returns null, which aborts encoding of the
		// whole list.
		if(tp.getV() == null)
		{
			Log.i("ITV", "put down data to device, the index " + tp.getI() + ", value is null");
			return null;
		}
		
		DataTypeEnum type = DataTypeEnum.getDataType(tp.getT());

		if(type == null)
		{
			Log.i("ITV", "put down data to device, the index " + tp.getI() + ", type " + tp.getT() + " is unknow");
			return null;
		}
		
		switch(type)
		{
			case BYTE:
				
				// A Byte is copied as is. Any other value goes through its string form, so both
				// the Short stored by newByteAttribute and numeric text work. Non-numeric text
				// throws NumberFormatException out of parseByteArray.
				if(tp.getV() instanceof Byte)
				{
                    valueByte = new byte[1];
					
                    valueByte[0] = (byte)tp.getV();
				}
				else
				{
					Integer value = Integer.parseInt(String.valueOf(tp.getV()));
				
                    valueByte = Tools.itob(value,1);
				}
				
				break;
				
			
			case SIGNED_BYTE:
			case BOOL:
				
				if(tp.getV() instanceof Byte)
				{
                    valueByte = new byte[1];
					
                    valueByte[0] = (byte)tp.getV();
				}
				else
				{
                    valueByte  = new byte[1];
				
                    // A non-Byte value is cast to Integer, so it must be an Integer, such as the 1
                    // or 0 that newBoolAttribute stores.
                    valueByte[0] =((Integer)tp.getV()).byteValue();
				}
				
				break;
				
			case SHORT:
				
				 Integer value = Integer.parseInt(String.valueOf(tp.getV()));
				
                valueByte = Tools.itob(value,2);
			    
			    break;

            case SIGNED_SHORT:

                // Parsing as short limits the value to -32768..32767; anything outside throws
                // NumberFormatException.
                Short signedShort = Short.parseShort(String.valueOf(tp.getV()));

                valueByte = Tools.itob(signedShort,2);

                break;
			    
			case INT:
				
                // Parsed as long, so unsigned values up to 4294967295 are accepted before being
                // written to 4 bytes.
                Long lonvalue = Long.parseLong(String.valueOf(tp.getV()));
				
                valueByte = Tools.itob(lonvalue,4);
			    
			    break;

			case SIGNED_INT:

                Integer signedInt = Integer.parseInt(String.valueOf(tp.getV()));

                valueByte = Tools.itob(signedInt,4);

                break;
			    
			case FLOAT:
				
				// Going through toString lets a Float, a Double or numeric text all be accepted.
				Float fvalue = Float.parseFloat(tp.getV().toString());
				
                valueByte = Tools.float2byte(fvalue);

			    break;
			    
			case VARCHAR:
				
                // The value must be a String; any other type throws ClassCastException here.
                valueByte = Tools.StringToByte((String)tp.getV());
			    
			    break;
			    
			case BYTE_ARRAY:
				
				// The value is expected as hex text, as newByteArrayAttribute and setByteArrayV
				// store it.
				valueByte = Tools.hexStringToBytes(tp.getV().toString());
				
				break;
				
		    default:
		    	
		    	Log.i("ITV", "put down data to device, the index " + tp.getI() + ", type " + tp.getT() + " is unknow");
				return null;
		}
		
		return valueByte;
	}
	
	/**
	 * @deprecated 该接口不建议使用，请使用{@link #parseBase64(List)}
	 */
	@Deprecated
	public static String parseHex(List<TBAttribute> propertys){
		// Passing no map skips the definition checks.
		return parseHex(propertys, null);
	}
	
	/**
	 * 将 属性列表转换成 对应的hex 字符串
	 */
	public static String parseHex(List<TBAttribute> propertys, Map<Integer, TBAttribute> propertyMap){
		
		byte[] rt = parseByteArray(propertys, propertyMap);
		
		if(null != rt)
		{
			return Tools.BinaryToHexString(rt);
		}
		else return null;
	}
	
	/**
	 * 将 属性列表转换成 对应的 字节数组
	 */
	public static byte[] parseByteArray(List<TBAttribute> propertys){
		return parseByteArray(propertys, null);
	}
	
	/**
	 * 将 属性列表转换成 对应的 字节数组
	 */
	public static byte[] parseByteArray(List<TBAttribute> propertys, Map<Integer, TBAttribute> propertyMap){
		
		byte[] rt = null;
		
		// A null list throws NullPointerException. An empty list leaves rt null, so the method
		// returns null, just as it does on failure.
		for(TBAttribute p:propertys)
		{
			if(null != propertyMap)
			{
				// An empty map is treated like no map: nothing is validated.
				if(propertyMap.size() > 0)
				{
					TBAttribute pv = propertyMap.get(p.getI());
					if(null == pv)//属性未在属性定义中，直接返回 null
					{
						Log.i("ITV", "index = " + p.getI() + "未被定义");
						return null;
					}
					
					// The first attribute that fails validation discards everything built so far;
					// no partial output is returned.
					if(!comparePoint(pv,p))
					{
						return null;
					}
				}
			}
			
			
			byte[] pb = getPointByte(p);

			if(null == pb)
			{
				return null;
			}
			
			if(null == rt)
			{
				rt = pb;
			}	
			else
			{
				// Each encoded record is appended by concatenating it onto the result built so
				// far.
				rt = Tools.concat(rt, pb);
			}
		}
		return rt;
	}
	
	
	/**
	 * 将属性列表转成对应的字节数据，再将字节数据转base64 字符串
	 */
	public static String parseBase64(List<TBAttribute> propertys){
		return parseBase64(propertys, null);
	}

	/**
	 * 将属性列表转成对应的字节数据，再将字节数据转base64 字符串
	 */
	public static String parseBase64(List<TBAttribute> propertys, Map<Integer, TBAttribute> propertyMap){
		// A null from parseByteArray, for an empty list or a failure, is passed through as null
		// rather than "".
		byte[] rt = parseByteArray(propertys, propertyMap);
		
		if(null != rt)
		{
			return Base64Util.encodeToString(rt);
		}
		else return null;
	}

}
