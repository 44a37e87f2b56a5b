package com.ibm.etools.struts.wizards.forms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of a form class, in entry order: a name maps to its type, or, for a nested name
 * ("address.street"), to the field map of an inner class.
 */
public class FieldMap extends LinkedHashMap {

	private static final long serialVersionUID = 1L;

	public void putField(String name, String type) {
		put(name, type);
	}

	public void removeField(String name) {
		remove(name);
	}

	/** Adds the last of the first {@code size} names, with that type, under inner maps named by the others. */
	public void addNested(List names, String type, int size) {
		FieldMap m = this;
		for (int i = 0; i < size - 1; i++) {
			Object o = m.get(names.get(i));
			if (!(o instanceof FieldMap)) {
				o = new FieldMap();
				m.put(names.get(i), o);
			}
			m = (FieldMap) o;
		}
		m.putField((String) names.get(size - 1), type);
	}

	/** Removes the nested field; inner maps left empty go too. */
	public void removeNested(List names, int size) {
		if (size <= 1) {
			remove(names.get(0));
			return;
		}
		Object o = get(names.get(0));
		if (o instanceof FieldMap) {
			FieldMap inner = (FieldMap) o;
			inner.removeNested(names.subList(1, size), size - 1);
			if (inner.isEmpty())
				remove(names.get(0));
		}
	}

	/** Every plain field, at any depth (nested ones by dotted name). */
	public FieldMap getAllFields() {
		FieldMap ret = new FieldMap();
		collect(ret, "", false); //$NON-NLS-1$
		return ret;
	}

	/** Every inner class field map, at any depth (by dotted name). */
	public FieldMap getAllInners() {
		FieldMap ret = new FieldMap();
		collect(ret, "", true); //$NON-NLS-1$
		return ret;
	}

	private void collect(FieldMap into, String prefix, boolean inners) {
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String name = prefix + e.getKey();
			if (e.getValue() instanceof FieldMap) {
				if (inners)
					into.put(name, e.getValue());
				((FieldMap) e.getValue()).collect(into, name + '.', inners);
			} else if (!inners)
				into.put(name, e.getValue());
		}
	}

	/** The plain fields of this level as accessors. */
	public Collection getAccessors() {
		List ret = new ArrayList();
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() instanceof String)
				ret.add(new Accessor((String) e.getKey(), (String) e.getValue()));
		}
		return ret;
	}
}
