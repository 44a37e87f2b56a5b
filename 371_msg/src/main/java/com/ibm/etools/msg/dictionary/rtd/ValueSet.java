/*
 * Groups constraint values by XML Schema simple type and writes them out as one flat table of
 * (value index, role) rows. getValueCollection finds or creates the ValueCollection for a type
 * definition. Callers add ValueEntry objects with a role, and each entry registers its value in
 * the shared Values table. index() then gives each collection its starting row, and build() emits
 * the rows. Each non-empty collection is laid out as its entries in sorted order plus one
 * terminator row, so index() and build() must agree on that layout; an empty collection gets index
 * -1 and emits nothing.
 */
package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Each Type is used in an instance must have a unique set of values used in the
 * instance (i.e. 1, 2, 7, yellow)<br>
 * The set contains
 * <li> The set of values
 * <li> The role (minLength, maxLength,
 * enumeration, scale, totalDigits, noNull)
 * 
 *  
 */
public class ValueSet extends Table {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$
	/**
	 * Shared value table; every ValueEntry setter registers through it, so equal values from
	 * different collections resolve to the same Value and row index.
	 */
	public Values _valueTable = null;
	/**
	 * ValueCollection objects in registration order; index() and build() both walk this same
	 * order, which keeps the computed start rows in line with the emitted rows.
	 */
	private List _entries = new ArrayList();

	static final int ROW_COUNT = 2000;
	static final String ROW_COUNT_T = "Row Count"; //$NON-NLS-1$
	static final int VALUE_X = 2401;
	static final String VALUE_X_T = "Value Index"; //$NON-NLS-1$
	static final int ROLE = 2402;
	static final String ROLE_T = "Role"; //$NON-NLS-1$


	/**
	 * Roles of the entries in a value collection
	 */
	public static final int MinInclusive = 1;
	public static final int MaxInclusive = 2;
	public static final int MinLength = 3;
	public static final int MaxLength = 4;
	public static final int Enumeration = 5;
	public static final int DefaultValue = 6;
	public static final int NullPermitted = 7;
	public static final int Scale = 8;
	public static final int DatetimeTemplate = 9;
	public static final int Pattern = 10;
	public static final int TotalDigits = 11;


	public ValueSet(Values valueTable) {
		super(true);
		_valueTable = valueTable;
	}

	public int tag() {
		return 24;
	}

	public String textTag() {
		return "Value Set Table"; //$NON-NLS-1$
	}

	/**
	 * Add a valueCollection to this valueSet
	 * 
	 * @param type
	 *            The XSDSimpleTypeDefinition that defines this value collection
	 * @return ValueCollection
	 */
	private ValueCollection register(XSDSimpleTypeDefinition type) {
		// No lookup is done here; callers go through getValueCollection so that a type gets only
		// one collection.
		ValueCollection value = new ValueCollection(type);
		_entries.add(value);
		return value;
	}

	/**
	 * Find/add a valueCollection to this valueSet
	 * 
	 * @param definition
	 *            The XSDSimpleTypeDefinition that defines this value collection
	 * @return ValueCollection
	 */
	public ValueCollection getValueCollection(XSDSimpleTypeDefinition definition) {

		// Matches by reference identity (==), not equals(), so two distinct definition objects
		// describing the same type get separate collections; a miss appends a new one.
		for (Iterator i = _entries.iterator(); i.hasNext();) {
			ValueCollection set = (ValueCollection) i.next();
			if (set.getType() == definition)
				return set;
		}

		return register(definition);
	}

	public void index() {
		// Start rows are cumulative, and each non-empty collection takes its entry count plus one
		// terminator row. For sizes 2, 0 and 3 the indexes become 0, -1 and 3, and the next free
		// row would be 7.
		int index = 0;
		for (Iterator i = _entries.iterator(); i.hasNext();) {
			ValueCollection collection = (ValueCollection) i.next();
			if (collection.getEntries().size() == 0) {
				collection.setIndex(-1);
			}
			else {
				collection.setIndex(index);
				index = index + collection.getEntries().size() + 1;
			}
		}
	}

	public void build() {
		TableInstance table = new TableInstance();
		addInstance(table);
		int rows = 0;
		Column r = new Column(ROW_COUNT, ROW_COUNT_T, true);
		Column valueIndex = new Column(VALUE_X, VALUE_X_T, true);
		Column roleIndex = new Column(ROLE, ROLE_T, true);

		table.addContent(r);

		// The value and role columns are attached only when the first non-empty collection is
		// reached, so if every collection is empty the instance holds just the row count column
		// with 0.
		boolean first = true;

		for (Iterator i = _entries.iterator(); i.hasNext();) {
			ValueCollection collection = (ValueCollection) i.next();
			// Sorting changes the order of entries but not their count, so the start rows computed
			// by index() still line up.
			collection.sort();
			Iterator entries = collection.getEntries().iterator();
			if (entries.hasNext()) {

				while (entries.hasNext()) {

					ValueEntry ve = (ValueEntry) entries.next();
					// This writes the shared Value's table position, so Values.index() must
					// already have run for these numbers to match rows of the value table.
					valueIndex.addRow(ve.getIndex());
					roleIndex.addRow(ve.getRole());
					rows++;
				}

				// Add an empty entry
				valueIndex.addRow(-1L);
				// Terminator row (value -1, role 0) that closes the collection; it is the extra
				// row counted by index().
				roleIndex.addRow(0L);
				rows++;

				if (first) {
					table.addContent(valueIndex);
					table.addContent(roleIndex);
					first = false;
				}
			}
		}

		// Entry rows plus one terminator per non-empty collection; for sizes 2, 0 and 3 this is 7.
		r.addRow(rows);
	}

	class ValueCollectionSort implements Comparator {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		/**
		 * Orders entries by role rank only; entries of equal rank compare as 0, and because
		 * Collections.sort is stable they keep their registration order.
		 */
		public int compare(Object obj1, Object obj2) {
			ValueEntry v1 = (ValueEntry) obj1;
			ValueEntry v2 = (ValueEntry) obj2;

			int o1 = getSortOrder(v1.getRole());
			int o2 = getSortOrder(v2.getRole());
			if (o1 < o2)
				return -1;
			else if (o1 == o2)
				return 0;
			else
				return 1;
		}


		/**
		 * Rank order: DatetimeTemplate 1, Scale 2, TotalDigits 3, any other role 4, Enumeration 5,
		 * so enumerations sort after every other role.
		 */
		private int getSortOrder(int i) {
			if (i == DatetimeTemplate) return 1;
			if (i == Scale) return 2;
			if (i == TotalDigits) return 3;
			if (i == Enumeration) return 5;
			return 4;
		}

	}


	/**
	 * Inner (non-static) class, so each setter reaches the enclosing ValueSet's _valueTable. An
	 * entry holds one role and at most one Value; a later setter call replaces the reference, but
	 * the earlier value stays registered in the value table.
	 */
	public class ValueEntry {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		private Values.Value _value;
		private int _role;

		ValueEntry(int role) {
			_role = role;
		}


		public void setValue(String value) {
			_value = _valueTable.registerValue(value);
		}


		public void setValue(int value) {
			_value = _valueTable.registerValue(value);
		}


		public void setValue(long value) {
			_value = _valueTable.registerValue(value);
		}


		public void setValue(double value) {
			_value = _valueTable.registerValue(value);
		}

		public void setValue(boolean value) {
			_value = _valueTable.registerValue(value);
		}

		public void setDateTimeValue(String value, String type) {
			_value = _valueTable.registerDateTimeValue(value, type);
		}

		public void setDecimalValue(String value) {
			_value = _valueTable.registerDecimalValue(value);
		}
		
		public void setIntervalValue(String value) {
			_value = _valueTable.registerIntervalValue(value);
		}


		/**
		 * Returns -1 when no setter has been called; otherwise the shared Value's position
		 * assigned by Values.index().
		 */
		int getIndex() {
			if (_value != null)
				return _value.getIndex();
			else
				return -1;
		}

		int getRole() {
			return _role;
		}

	}

	/**
	 * Per-type container of entries, with length bounds and a cached 64-bit flag; its start row is
	 * assigned by ValueSet.index().
	 */
	public class ValueCollection {
		public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

		private XSDSimpleTypeDefinition _type;
		private int _index;
		private List _values = new ArrayList();
		private long _minLength = 0;
		/**
		 * _minLength defaults to 0 and _maxLength to -1 until the setters are called.
		 */
		private long _maxLength = -1;
		/**
		 * Filled lazily by contains64BitValues(); null means not yet computed.
		 */
		private Boolean _contains64BitValues = null;

		ValueCollection(XSDSimpleTypeDefinition type) {
			_type = type;
		}

		public XSDSimpleTypeDefinition getType() {
			return _type;
		}
		
		public int getIndex() {
			return _index;
		} 

		/**
		 * Appends a new entry with the given role; repeated roles are allowed, and each entry
		 * becomes its own row.
		 */
		public ValueEntry registerValue(int role) {
			ValueEntry v = new ValueEntry(role);
			_values.add(v);
			return v;
		}

		void setIndex(int index) {
			_index = index;
		}

		/**
		 * Returns the live list, not a copy; ValueSet.index() and build() read its size directly.
		 */
		List getEntries() {
			return _values;
		}


		public void sort() {
			Collections.sort(_values, new ValueCollectionSort());
		}

		public void setMinLength(long l) {
			_minLength = l;
		}

		public long getMinLength() {
			return _minLength;
		}

		public void setMaxLength(long l) {
			_maxLength = l;
		}

		public long getMaxLength() {
			return _maxLength;
		}

		public boolean contains64BitValues() {
			// Checks only IntegerValue entries and reports true at the first value outside the int
			// range, e.g. 3000000000. The answer is cached on the first call, so entries added or
			// values changed afterwards are not reflected.
			if (_contains64BitValues == null) {
				Iterator iter = _values.iterator();
				while (iter.hasNext()) {
					ValueEntry ve = (ValueEntry) iter.next();
					Values.Value value = ve._value;
					if (value instanceof Values.IntegerValue) {
						long val = ((Values.IntegerValue) value).getValue();
						if (val > Integer.MAX_VALUE || val < Integer.MIN_VALUE) {
							_contains64BitValues = new Boolean(true);
							return _contains64BitValues.booleanValue();
						}
					}
				}
				_contains64BitValues = new Boolean(false);
			}
			return _contains64BitValues.booleanValue();
		}
	}

}
