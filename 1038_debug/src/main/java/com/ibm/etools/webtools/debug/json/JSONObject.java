/*
 * A JSON object kept in a hash map, with regex-based parsing and string output. Parsing removes
 * line breaks, then parseObject scans for each "key": value pair and parseValue turns the value
 * text into null, Boolean, a nested JSONObject, an Object[] from parseArray, a String, or a Number
 * from parseNumber. Output goes the other way: toJSON walks the keys and toJSONValue recurses into
 * nested objects and arrays. keys() keeps a cached list that put and delete mark stale.
 */
package com.ibm.etools.webtools.debug.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple JSONObject class that supports the most commonly used JSON functions
 */
public class JSONObject 
{
	/**
	 * The map holds every property, and HashMap iteration sets the key order, so the order of
	 * toJSON output and keys() is unspecified.
	 */
	private Map<String, Object> map;
	private List<String> _keys;
	/**
	 * Starts true so the first keys() call builds the list.
	 */
	private boolean keysInvalid = true;

	public JSONObject()
	{
		map = new HashMap<String, Object>();
	}

	public JSONObject(String json) throws JSONParseException
	{
		this();
		parse(json);
	}

	public Object get(String key)
	{
		return map.get(key);
	}

	/**
	 * Parses the given JSON string, returning an empty object if parsing fails.
	 */
	public static JSONObject post(String json)
	{
		// An empty input and a parse failure both give an object with no properties, so callers
		// cannot tell them apart.
		try {
			return new JSONObject(json);
		} catch(JSONParseException e){
			return new JSONObject();
		}
	}

	public void put(String key, Object value)
	{
		map.put(key, value);
		keysInvalid = true;
	}

	public Object delete(String key)
	{
		keysInvalid = true;
		return map.remove(key);
	}
	
	/**
	 * Returns the same list instance until the next put or delete, so a caller that changes it
	 * also changes the cache.
	 */
	public List<String> keys()
	{
		if( keysInvalid ) {
			_keys = new ArrayList<String>();
			for( String key : map.keySet() ) {
				_keys.add(key);
			}
			keysInvalid = false;
		}
		return _keys;
	}
	
	public String toJSON()
	{
		StringBuilder json = new StringBuilder();
		json.append('{');
		// i is one-based, so the comma is left out only after the last key, as in {"a":1,"b":2}.
		int i = 1;
		int size = map.keySet().size();
		for (String key : map.keySet()) {
			json.append('"').append(key).append('"').append(':');
			json.append(toJSONValue(map.get(key)));
			if (i != size)
				json.append(',');
			i++;
		}
		json.append('}');
		return json.toString();
	}
	
	@Override
	public String toString()
	{
		return toJSON();
	}

	/**
	 * Strings go inside double quotes as they are, and other values use toString, so Boolean.TRUE
	 * gives true and Double 1.5 gives 1.5.
	 */
	private StringBuilder toJSONValue(Object value)
	{
		StringBuilder json = new StringBuilder();
	
		if (value == null) {
			json.append("null");
		} else if (value instanceof JSONObject) {
			JSONObject jsonValue = (JSONObject)value;
			json.append(jsonValue.toJSON());
		} else if (value instanceof Object[]) {
			Object[] arrayValue = (Object[])value;
			json.append('[');
			for (int i = 0; i < arrayValue.length; i++){
				json.append(toJSONValue(arrayValue[i]));
				// Puts a comma between elements only, so {1,"a"} becomes [1,"a"].
				if( i < arrayValue.length - 1 ){
					json.append(',');
				}
			}
			json.append(']');
		} else if (value instanceof String){
			json.append('"').append(value).append('"');			
		} else {
			json.append(value.toString());
		}
		return json;
	}
	
	public static class JSONParseException extends Exception 
	{
		
		private static final long serialVersionUID = 1L;

		public JSONParseException(String s, Throwable t) {
			super(s, t);
		}
		
		public JSONParseException(String s) {
			super(s);
		}
	}

	private static final Pattern enclosingParensPattern = Pattern.compile("\\A\\(|\\Z\\)");
	/**
	 * Group 1 is the key, which must start with $, _ or a letter, and group 2 is the raw value
	 * text.
	 */
	private static final Pattern jsonPropsPattern = Pattern.compile("\\s*+\"([\\$\\_a-zA-Z][\\$\\w]*)\"\\s*+\\:\\s*+(\"[^\"]*?\"|true|false|null|-?\\d+[\\.?\\d+]*|\\[.*?\\]|\\{.*\\})\\s*+[\\,|\\}$]"); //$NON-NLS-1$
	private static final Pattern valuesPattern = Pattern.compile("(\"[^\"]*?\"|'[^']*?'|true|false|null|-?\\d+[\\.?\\d+]*|\\[.*?\\]|\\{.*?\\})\\s*\\,?+"); //$NON-NLS-1$
	/**
	 * A value is floating point only with digits on both sides of a dot, as in "-2.5", while "3"
	 * becomes an Integer.
	 */
	private static final Pattern floatPattern = Pattern.compile("\\s*+-?\\d++\\.\\d++\\s*+"); //$NON-NLS-1$
	private static final Pattern trimPattern = Pattern.compile("^\\s*+|\\s*+$"); //$NON-NLS-1$
	
	private void parse(String json) throws JSONParseException
	{
		try
		{
			Matcher m = enclosingParensPattern.matcher(json);
			String jsonString;
			if (m.matches()) {
				jsonString = m.replaceAll("");
			} else {
				jsonString = json;
			}
			
			// By default the regex dot does not match line terminators, so removing them lets a
			// value span what were several lines.
			jsonString = jsonString.replaceAll("\\r|\\n", "");
			parseObject(jsonString, this);
			
		} catch(Throwable t){
			throw new JSONParseException( "Failed to parse JSON String: " + json, t ); //$NON-NLS-1$
		}
	}
	
	private JSONObject parseObject(String jsonString, JSONObject target) throws JSONParseException
	{
		Matcher m = jsonPropsPattern.matcher(jsonString);
		while (m.find())
		{
			String key = m.group(1);
			String valueStr = m.group(2);
			Object value = parseValue(valueStr);
			
			// If a key repeats, put keeps the later value.
			target.put(key, value);
		}
		return target;
	}

	private Object parseValue(String valueStr) throws JSONParseException
	{
		Object value;
		Matcher trimMatcher = trimPattern.matcher(valueStr);
		valueStr = trimMatcher.replaceAll("");
			// JSON value can either be one of: null, Boolean, Object, Array, String, Double, Integer
		if (valueStr.matches("null")) { //$NON-NLS-1$
			value = null;
		} else if (valueStr.contentEquals("true") || valueStr.contentEquals("false")){ //$NON-NLS-1$
			value = new Boolean(valueStr);
		} else if (valueStr.startsWith("{") && valueStr.endsWith("}")) { //$NON-NLS-1$
			// A nested object goes into a new instance, not into the caller's target.
			value = parseObject(valueStr, new JSONObject());
		} else if (valueStr.startsWith("[") && valueStr.endsWith("]")) { //$NON-NLS-1$
			Object[] objectArray = parseArray(valueStr);
			value = objectArray;
		} else if (valueStr.startsWith("\"") && valueStr.endsWith("\"") || valueStr.startsWith("'") && valueStr.endsWith("'")) { //$NON-NLS-1$
			value = valueStr.substring(1, valueStr.length()-1);
		}  else {
			try {
				value = parseNumber(valueStr);
			} catch (NumberFormatException e) {
				throw new JSONParseException("Invalid JSON value: \"" + valueStr + "\""); //$NON-NLS-1$
			}
		}
		return value;
	}
	
	private Object[] parseArray(String values) throws JSONParseException
	{
		if(values.startsWith("[") && values.endsWith("]")){ //$NON-NLS-1$
			values = values.substring(1, values.length()-1); 
		}
		Matcher valuesMatcher = valuesPattern.matcher(values);
		ArrayList<Object> objectValues = new ArrayList<Object>();
		while (valuesMatcher.find()){
			String value = valuesMatcher.group();
			// The match may include the separating comma, so "1,2" gives "1," then "2", and the
			// result is [1, 2] as Integers.
			if( value.endsWith(",") ){ //$NON-NLS-1$
				value = value.substring(0, value.length()-1);
			}
			objectValues.add(parseValue(value));
		}
		return objectValues.toArray();
	}

	private Number parseNumber(final String numStr) throws NumberFormatException
	{
		Number num = null;
		Matcher floatMatcher = floatPattern.matcher(numStr);
		if (floatMatcher.matches()) {
			num = new Double(numStr);
		} else {
			num = new Integer(numStr);
		}
		return num;
	}
}
