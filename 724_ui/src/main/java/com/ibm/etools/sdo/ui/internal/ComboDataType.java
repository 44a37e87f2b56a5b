/*
 * Maps display strings (the keys) to values for a combo. It keeps keys in insertion order for the
 * display list and also allows reverse lookup from value to key. The type field picks which getter
 * answers: getValueString works only for TYPE_STRING and getValueInt only for TYPE_INT, so the
 * stored values must match that type.
 */
package com.ibm.etools.sdo.ui.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public abstract class ComboDataType
{

  public static final int TYPE_INT = 1;
  public static final int TYPE_STRING = 2;
  public static final int NOT_FOUND_INT = -1;
  public static final String NOT_FOUND_STRING = null;

  private List keyOrder;
  private Hashtable dataTable;
  protected int type = TYPE_STRING;

  protected ComboDataType()
  {
    // initData runs inside the constructor, so an override that calls add fills the table before
    // any subclass field initializers have run.
    initData();
  }

  protected ComboDataType(int type)
  {
  	this.type = type;
    initData();
  }

  protected void add(String value)
  {
    // The key is the value with each whitespace char turned into a space. For example, "a\tb" gets
    // the key "a b" and keeps the value "a\tb". A null value gets the key "".
    String displayString = createDisplayString(value);
    if (displayString == null)
      displayString = "";
    add(displayString, value);
  }

  protected void add(Object key, Object value)
  {
    // A repeated key keeps its first position in the order list, while its value is replaced.
    if (!keyOrder.contains(key))
    {
      keyOrder.add(key);
    }
    dataTable.put(key, value);
  }

  
  public static String createDisplayString(String text) {
	if (text == null || text.length() < 1)
	  return text;
	char[] chars = text.toCharArray();
	char[] result = new char[chars.length];

	for (int i = 0; i < chars.length; i++) {
	  if (Character.isWhitespace(chars[i]))
		result[i] = ' ';
	  else
		result[i] = chars[i];
	}

	return new String(result);
  }

  
  public String getDisplayString(String target) {
	if (type != TYPE_STRING)
	  return NOT_FOUND_STRING;
	String key;
	String value;

	// Hashtable key order is not defined, so when two keys share the target value, either key may
	// be returned.
	for (Enumeration e = dataTable.keys(); e.hasMoreElements(); ) {
	  key = (String) e.nextElement();
	  value = (String) dataTable.get(key);
	  if (value.equals(target))
	return key;
	}
	return NOT_FOUND_STRING;
  }

  public List getDisplayStringList() {
	return Collections.unmodifiableList(keyOrder);
  }

  /**
   * The stored value is cast to Integer, so values added under TYPE_INT must be Integers.
   */
  public int getValueInt(String displayString)
  {
  	if (type != TYPE_INT)
  		return NOT_FOUND_INT;
    if (dataTable.containsKey(displayString))
      return ((Integer) dataTable.get(displayString)).intValue();
    else
      return NOT_FOUND_INT;
  }

  public String getValueString(String displayString)
  {
  	if (type != TYPE_STRING)
  		return NOT_FOUND_STRING;
    if (dataTable.containsKey(displayString))
      return (String) dataTable.get(displayString);
    else
      return NOT_FOUND_STRING;
  }

  protected void initData()
  {
    initTable(-1);
  }

  protected void initTable(int size)
  {
    if (dataTable != null)
    {
      dataTable.clear();
    }
    // A positive size sets the initial capacity. initData passes -1 to get the defaults.
    dataTable = (size > 0) ? new Hashtable(size) : new Hashtable();
    if (keyOrder != null)
    {
      keyOrder.clear();
    }
    keyOrder = (size > 0) ? new ArrayList(size) : new ArrayList();
  }

}
