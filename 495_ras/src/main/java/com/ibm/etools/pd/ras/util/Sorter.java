package com.ibm.etools.pd.ras.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders records by a list of field names, the first field deciding and each next one breaking
 * ties. A field is read through its getter ("get" + field name), looked up by reflection once and
 * kept in _methods. Values that are not Comparable are compared by their text; nulls come first.
 */
public class Sorter implements Comparator {

	protected List _fields;

	protected Map _methods = new HashMap();

	public Sorter() {
		this(new ArrayList());
	}

	public Sorter(List fields) {
		_fields = fields;
	}

	public int compare(Object o1, Object o2) {
		for (int i = 0; i < _fields.size(); i++) {
			String field = (String) _fields.get(i);
			int result;
			try {
				result = compareValues(value(o1, field), value(o2, field));
			} catch (Exception e) {
				throw new IllegalArgumentException(field, e);
			}
			if (result != 0)
				return result;
		}
		return 0;
	}

	private Object value(Object o, String field) throws Exception {
		if (o == null)
			return null;
		return getMethod(field, o.getClass()).invoke(o, (Object[]) null);
	}

	private static int compareValues(Object v1, Object v2) {
		if (v1 == null || v2 == null)
			return v1 == null ? (v2 == null ? 0 : -1) : 1;
		if (v1 instanceof Comparable && v1.getClass().isInstance(v2))
			return ((Comparable) v1).compareTo(v2);
		return v1.toString().compareTo(v2.toString());
	}

	/**
	 * The getter of fieldName on classType, cached under its method name.
	 */
	protected Method getMethod(String fieldName, Class classType) throws Exception {
		String name = "get" + fieldName; //$NON-NLS-1$
		Method m = (Method) _methods.get(name);
		if (m == null) {
			m = classType.getMethod(name, (Class[]) null);
			_methods.put(name, m);
		}
		return m;
	}
}
