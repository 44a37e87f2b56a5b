package com.ibm.etools.webedit.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Keeps display strings in insertion order mapped to values; subclasses fill it in initData.
 * Values are Integers when type is TYPE_INT and Strings when TYPE_STRING.
 */
public abstract class ComboDataType {

	/** Value type : int */
	public static final int TYPE_INT = 1;
	/** Value type : String */
	public static final int TYPE_STRING = 2;
	/** error code : int type value does not exist in the list. */
	public static final int NOT_FOUND_INT = -1;
	/** error code : String type value does not exist in the list. */
	public static final String NOT_FOUND_STRING = null;

	/** Display String and Value list */
	private List keyOrder;
	/** Display String and Value table */
	private Hashtable dataTable;
	/** Value type */
	protected int type = TYPE_STRING;
	/** DocumentUtil */
	protected DocumentUtil docUtil = null;

	/**
	 * ComboDataType constructor with the default value type to String.
	 */
	protected ComboDataType() {
		// initData is called from the constructor before subclass fields are initialized, so
		// overrides must not rely on them; type and docUtil are set first in the other
		// constructors for this reason.
		initData();
	}

	/**
	 * ComboDataType constructor with the specified value type.
	 */
	protected ComboDataType(int type) {
		this.type = type;
		initData();
	}

	/**
	 * ComboDataType constructor with the specified DocumentUtil.
	 */
	protected ComboDataType(DocumentUtil docUtil) {
		this.docUtil = docUtil;
		initData();
	}

	/**
	 * add the specified value to the list.
	 */
	protected void add(String value) {
		// A null value gets an empty display string, but the value stored is still null, which
		// Hashtable rejects with a NullPointerException.
		String str = createDisplayString(value);
		if (str == null)
			str = "";
		add(str, value);
	}

	/**
	 * add the specified value to the list.
	 * @param key : display string
	 * @param value : value
	 */
	protected void add(Object key, Object value) {
		// Re-adding an existing key keeps its first position but replaces its value.
		if (!keyOrder.contains(key))
			keyOrder.add(key);
		dataTable.put(key, value);
	}

	/**
	 * create a display string from the value.
	 */
	public static String createDisplayString(String value) {
		/* return as is if the string is null or empty */
		if (value == null || value.length() < 1) {
			return value;
		}

		/* replace whitespace characters with spaces */
		char p[] = value.toCharArray();
		// Each whitespace character maps to one space, so length is kept: "a\tb" becomes "a b".
		char q[] = new char[p.length];
		for (int i = 0; i < p.length; i++) {
			if (!Character.isWhitespace(p[i])) {
				q[i] = p[i];
			} else {
				q[i] = ' ';
			}
		}

		return new String(q);
	}

	/**
	 * get the display string of the specified value.
	 */
	public String getDisplayString(String id) {
		/* check value type */
		if (type != TYPE_STRING)
			return NOT_FOUND_STRING;
		/* search the list to get a key which is assigned to the specified value */
		for (Enumeration e = dataTable.keys(); e.hasMoreElements();) {
			// Hashtable order is unspecified, so if several keys share the value, any one of them
			// may be returned.
			String key = (String) e.nextElement();
			String val = (String) dataTable.get(key);
			// A null id matches nothing and yields NOT_FOUND_STRING.
			if (val.equals(id)) {
				return key;
			}
		}
		/* return error code because the specified string does not exist in the list */
		return NOT_FOUND_STRING;
	}

	/**
	 * get the display strings as a list.
	 */
	public List getDisplayStringList() {
		/* return a read-only view of the display strings */
		return Collections.unmodifiableList(keyOrder);
	}

	/**
	 * get an int value if the specified string is valid to the list.
	 */
	public int getValueInt(String id) {
		/* check value type */
		if (type != TYPE_INT)
			return NOT_FOUND_INT;
		/* search the list to get a value which is assigned to the specified key */
		if (dataTable.containsKey(id)) {
			// A null id makes containsKey throw, since Hashtable does not allow null keys.
			return ((Integer) dataTable.get(id)).intValue();
		}
		/* return error code because the specified string does not exist in the list */
		return NOT_FOUND_INT;
	}

	/**
	 * get a string value if the specified string is valid to the list.
	 */
	public String getValueString(String id) {
		/* check value type */
		if (type != TYPE_STRING)
			return NOT_FOUND_STRING;
		/* search the list to get a value which is assigned to the specified key */
		if (dataTable.containsKey(id)) {
			return (String) dataTable.get(id);
		}
		/* return error code because the specified string does not exist in the list */
		return NOT_FOUND_STRING;
	}

	/**
	 * data initializer.
	 */
	protected void initData() {
		/* override this method */
		initTable(-1);
	}

	/**
	 * Initialize data table.
	 */
	protected void initTable(int size) {
		/* clear tables if we already have them */
		if (dataTable != null)
			dataTable.clear();
		// A size of zero or less uses the default capacities.
		if (size > 0)
			dataTable = new Hashtable(size);
		else
			dataTable = new Hashtable();

		/* initialize using the specified size */
		if (keyOrder != null)
			keyOrder.clear();
		if (size > 0)
			keyOrder = new ArrayList(size);
		else
			keyOrder = new ArrayList();
	}
}
