/*
 * Deduplicates constraint values into sorted lists, one per primitive kind, and writes them as a
 * single table whose rows are numbered across all kinds. Each register method wraps its input and
 * binary-searches the matching list, using the wrapper itself as comparator. It returns the
 * existing equal Value or the newly inserted one, so callers share one Value per distinct value.
 * After all registration, index() numbers every Value consecutively in a fixed kind order. build()
 * writes a row count and then one column per non-empty kind in that same order, so a Value's index
 * is its row in the built table.
 */
package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.validation.type.XSDDateTimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;

/**
 * tag = 25 This is a foundation table used in all types of processing. It
 * contains a list of all values used in an instance in order to indicate the
 * (base) primitive type (ie int, string, decimal, etc). Uses there in consist
 * of values (leafs, attributes, ...). Uses here are values (enumerations, fix
 * values, ...). Values are aligned into unique columns, by primitive type.
 * <p>
 * The index for these values is the next unique set of table slots.<br>
 * The exposed utilities registerValue will build the table (return the value)
 * that holds this value. If the same value is in the system (perhaps the value 1
 * appears in an instance/RTD mulitple time} one spot is used an all refs are to
 * that spot.
 * <p>
 * Values are kept ordered as they are registered; they are indexed and then
 * built.
 * 
 *  
 */
public class Values extends Table {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

	/**
	 * Each list is kept sorted ascending by its element comparator and holds no duplicates.
	 * Positions shift as values are inserted, so indexes are valid only when index() runs after
	 * the last registration.
	 */
	private List _stringValues = new ArrayList();
	private List _integerValues = new ArrayList();
	private List _doubleValues = new ArrayList();
	private List _booleanValues = new ArrayList();
	private List _datetimeValues = new ArrayList();
	private List _decimalValues = new ArrayList();
	private List _intervalValues = new ArrayList();

	static final int ROW_COUNT = 2000;
	static final String ROW_COUNT_T = "Row Count"; //$NON-NLS-1$
	static final int STRING_VAL = 2501;
	static final String STRING_VAL_T = "String Value"; //$NON-NLS-1$
	static final int INTEGER_VAL = 2502;
	static final String INTEGER_VAL_T = "Integer Value"; //$NON-NLS-1$
	static final int DOUBLE_VAL = 2503;
	static final String DOUBLE_VAL_T = "Float Value"; //$NON-NLS-1$
	static final int BOOL_VAL = 2505;
	static final String BOOL_VAL_T = "Boolean Value"; //$NON-NLS-1$
	static final int DATETIME_VAL = 2506;
	static final String DATETIME_VAL_T = "Datetime Value"; //$NON-NLS-1$
	static final int DECIMAL_VAL = 2507;
	static final String DECIMAL_VAL_T = "Decimal Value"; //$NON-NLS-1$
	static final int INTERVAL_VAL = 2508;
	static final String INTERVAL_VAL_T = "Interval Value"; //$NON-NLS-1$

	/**
	 * Owning RTD, used by registerDateTimeValue to reach the identification table.
	 */
	private RTD _rtd;


	public Values(RTD rtd) {
		super(true);
		_rtd = rtd;
	}


	public int tag() {
		return 25;
	}


	public String textTag() {
		return "Values"; //$NON-NLS-1$
	}


	public RTD getRTD() {
		return _rtd;
	}


	public Value registerValue(String value) {
		// The new wrapper serves both as the search key and as the comparator.
		StringValue v = new StringValue(value);

		// binarySearch returns the match position, or -(insertion point) - 1 when the value is
		// absent; (pos + 1) * -1 turns that back into the insertion point. For list [a, c] and key
		// b the search returns -2, giving insertion at 1.
		int pos = Collections.binarySearch(_stringValues, v, v);
		if (pos >= 0) {
			// An equal value already exists, so the fresh wrapper is dropped and the stored one
			// returned; every reference then shares its index.
			v = (StringValue) _stringValues.get(pos);
		} else
			_stringValues.add((pos + 1) * -1, v);

		return v;
	}


	/**
	 * Also receives int arguments, because int widens to long in preference to double; both land
	 * in the same integer list.
	 */
	public Value registerValue(long value) {
		IntegerValue v = new IntegerValue(value);

		int pos = Collections.binarySearch(_integerValues, v, v);
		if (pos >= 0) {
			v = (IntegerValue) _integerValues.get(pos);
		} else
			_integerValues.add((pos + 1) * -1, v);

		return v;
	}


	/**
	 * Compared with < and ==, so 0.0 and -0.0 count as equal and share one entry.
	 */
	public Value registerValue(double value) {
		DoubleValue v = new DoubleValue(value);

		int pos = Collections.binarySearch(_doubleValues, v, v);
		if (pos >= 0) {
			v = (DoubleValue) _doubleValues.get(pos);
		} else
			_doubleValues.add((pos + 1) * -1, v);

		return v;
	}


	/**
	 * Booleans are stored as IntegerValue 1 or 0 in their own list, apart from integers, so this
	 * list holds at most two entries and true gets a different index from the integer 1.
	 */
	public Value registerValue(boolean value) {
		IntegerValue v;
		if (value) {
			v = new IntegerValue(1);
		} else {
			v = new IntegerValue(0);
		}

		int pos = Collections.binarySearch(_booleanValues, v, v);
		if (pos >= 0) {
			v = (IntegerValue) _booleanValues.get(pos);
		} else
			_booleanValues.add((pos + 1) * -1, v);

		return v;
	}


	public Value registerDateTimeValue(String value, String typeName) {
		// Datetimes are kept as their original text and ordered by string comparison, not by point
		// in time.
		StringValue v = new StringValue(value);
		// lower the compatibility level when field 7 of the parsed value is set
		try {
			XSDDateTimeType.AccessibleDateTimeDV dateTimeDV = new XSDDateTimeType.AccessibleDateTimeDV();
			// The parse result is expected to be an int array; a value that fails to parse or
			// yields another type is still registered below, because both exceptions are
			// swallowed.
			int dateTimeFields[] = (int[]) dateTimeDV.getActualValue(value, null);
			if (dateTimeFields[7] != 0) {
				String[] args = new String[] {value, typeName};
				_rtd.getIdentificationTable().setCompatibilityLevel(4, 188, args);
			}
		} catch (InvalidDatatypeValueException e) {
			//do nothing
		}
		catch (ClassCastException e) {
			//do nothing
		} 

		int pos = Collections.binarySearch(_datetimeValues, v, v);
		if (pos >= 0) {
			v = (StringValue) _datetimeValues.get(pos);
		} else
			_datetimeValues.add((pos + 1) * -1, v);

		return v;
	}


	/**
	 * Decimals stay as text and are ordered lexically, so "10" sorts before "9", and "1.0" and "1"
	 * are distinct entries.
	 */
	public Value registerDecimalValue(String value) {
		StringValue v = new StringValue(value);

		int pos = Collections.binarySearch(_decimalValues, v, v);
		if (pos >= 0) {
			v = (StringValue) _decimalValues.get(pos);
		} else
			_decimalValues.add((pos + 1) * -1, v);

		return v;
	}


	/**
	 * Intervals are deduplicated on exact text, the same way as decimals.
	 */
	public Value registerIntervalValue(String value) {
		StringValue v = new StringValue(value);

		int pos = Collections.binarySearch(_intervalValues, v, v);
		if (pos >= 0) {
			v = (StringValue) _intervalValues.get(pos);
		} else
			_intervalValues.add((pos + 1) * -1, v);

		return v;
	}


	public void index() {
		// Numbering runs on across kinds in the order string, integer, double, boolean, datetime,
		// decimal, interval. With 2 strings and 3 integers, the strings get 0 and 1 and the
		// integers 2, 3 and 4; build() must emit columns in this same order.
		int index = 0;
		for (Iterator i = _stringValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
		for (Iterator i = _integerValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
		for (Iterator i = _doubleValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
		for (Iterator i = _booleanValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
		for (Iterator i = _datetimeValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
		for (Iterator i = _decimalValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
		for (Iterator i = _intervalValues.iterator(); i.hasNext();) {
			Value a = (Value) i.next();
			a.setIndex(index++);
		}
	}


	public void build() {
		TableInstance table = new TableInstance();
		addInstance(table);
		Column s = null;

		Column r = new Column(ROW_COUNT, ROW_COUNT_T, true);
		// The total across all seven lists, which equals the highest assigned index plus one once
		// index() has run.
		r.addRow(_stringValues.size() + _integerValues.size() + _doubleValues.size() + _booleanValues.size() + _datetimeValues.size() + _decimalValues.size() + _intervalValues.size());
		table.addContent(r);

		// Empty kinds get no column at all, so which columns appear depends on the kinds
		// registered, while row numbering still follows index().
		if (_stringValues.size() > 0) {
			s = new Column(STRING_VAL, STRING_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _stringValues.iterator(); i.hasNext();) {
				StringValue a = (StringValue) i.next();
				s.addRow(a.getValue());
			}
		}

		if (_integerValues.size() > 0) {
			s = new Column(INTEGER_VAL, INTEGER_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _integerValues.iterator(); i.hasNext();) {
				IntegerValue a = (IntegerValue) i.next();
				s.addRow(a.getValue());
			}
		}

		if (_doubleValues.size() > 0) {
			s = new Column(DOUBLE_VAL, DOUBLE_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _doubleValues.iterator(); i.hasNext();) {
				DoubleValue a = (DoubleValue) i.next();
				s.addRow(a.getValue());
			}
		}

		if (_booleanValues.size() > 0) {
			s = new Column(BOOL_VAL, BOOL_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _booleanValues.iterator(); i.hasNext();) {
				IntegerValue a = (IntegerValue) i.next();
				// Booleans are written as int rows; the stored value is always 0 or 1.
				s.addRow((int) a.getValue());
			}
		}

		// The following values will be handled as strings
		if (_datetimeValues.size() > 0) {
			s = new Column(DATETIME_VAL, DATETIME_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _datetimeValues.iterator(); i.hasNext();) {
				StringValue a = (StringValue) i.next();
				s.addRow(a.getValue());
			}
		}

		if (_decimalValues.size() > 0) {
			s = new Column(DECIMAL_VAL, DECIMAL_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _decimalValues.iterator(); i.hasNext();) {
				StringValue a = (StringValue) i.next();
				s.addRow(a.getValue());
			}
		}

		if (_intervalValues.size() > 0) {
			s = new Column(INTERVAL_VAL, INTERVAL_VAL_T, true);
			table.addContent(s);
			for (Iterator i = _intervalValues.iterator(); i.hasNext();) {
				StringValue a = (StringValue) i.next();
				s.addRow(a.getValue());
			}
		}
	}


	/**
	 * Common base that gives each distinct value its row position; _tableIndex stays 0 until
	 * index() sets it.
	 */
	public abstract class Value {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		private int _tableIndex;

		public int getIndex() {
			return _tableIndex;
		}

		void setIndex(int index) {
			_tableIndex = index;
		}
	}

	/** string value */
	public class StringValue extends Value implements Comparator {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		private String _value;

		StringValue(String value) {
			_value = value;
		}

		public String getValue() {
			return _value;
		}

		/**
		 * Case-sensitive String.compareTo ordering; registered strings must not be null.
		 */
		public int compare(Object a, Object b) {
			StringValue v1 = (StringValue) a;
			StringValue v2 = (StringValue) b;

			return v1.getValue().compareTo(v2.getValue());
		}
	}

	/** Integer value */
	public class IntegerValue extends Value implements Comparator {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		private long _value;

		/**
		 * Used for the boolean 0 and 1; widens into the same long storage as the long constructor.
		 */
		IntegerValue(int value) {
			_value = value;
		}

		IntegerValue(long value) {
			_value = value;
		}

		public long getValue() {
			return _value;
		}

		/**
		 * Uses explicit comparisons rather than subtraction, so values near the long extremes
		 * still order correctly.
		 */
		public int compare(Object a, Object b) {
			IntegerValue v1 = (IntegerValue) a;
			IntegerValue v2 = (IntegerValue) b;

			if (v1.getValue() < v2.getValue())
				return -1;
			else if (v1.getValue() == v2.getValue())
				return 0;
			else
				return 1;
		}

	}

	/** float value */
	public class DoubleValue extends Value implements Comparator {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		private double _value;

		DoubleValue(double value) {
			_value = value;
		}

		public double getValue() {
			return _value;
		}

		public int compare(Object a, Object b) {
			DoubleValue v1 = (DoubleValue) a;
			DoubleValue v2 = (DoubleValue) b;

			if (v1.getValue() < v2.getValue())
				return -1;
			else if (v1.getValue() == v2.getValue())
				return 0;
			else
				return 1;
		}

	}

}
