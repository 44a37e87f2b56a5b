/*
 * Wraps an array value received from the debugger as a JSDI array reference. Each raw element is
 * converted into a CrossfireValue once, at construction. Index, length and string requests are
 * then answered from that cached list.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.jsdt.debug.core.jsdi.ArrayReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.FunctionReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.ObjectReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.Property;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;

public class CrossfireArrayReference extends CrossfireObjectReference implements ArrayReference {

	private List<Value> values;
	public CrossfireArrayReference(String type, List value, CrossfireStackFrame frame, String name) {
		super(type, value, frame, name);
		// The value must be an ArrayList; any other List type fails this cast with a
		// ClassCastException.
		ArrayList vals = (ArrayList)value;
		this.values = new ArrayList<Value>();
		for(Object val : vals) {
			CrossfireValue cval = CrossfireValue.createValue(val, frame, "");
			values.add(cval);
		}
	}

	public Value getValue(int index) throws IndexOutOfBoundsException {
		return this.values.get(index);
	}

	/**
	 * Returns the live internal list, so changes made through it also change what length and
	 * getValue report.
	 */
	public List getValues() {
		return this.values;
	}

	public int length() {
		return this.values.size();
	}

	@Override
	public String className() {
		return null;
	}

	@Override
	public FunctionReference constructor() {
		return null;
	}

	@Override
	public ObjectReference prototype() {
		return null;
	}

	@Override
	public Value getValue(Property property) {
		// The property name is read as a decimal index: a name of "2" yields the third element,
		// and a non-numeric name throws NumberFormatException.
		int idx = new Integer(property.name());
		return values.get(idx);
	}

	@Override
	public List properties() {
		List props = new ArrayList();
		
		for(int i=0; i<values.size(); i++) {
		}
		return props;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("[ ");
		// The trailing separator is skipped by comparing each element by reference with the last
		// one, so two values print as "[ a, b ]" and an empty array prints as "[  ]".
		Value last = values.isEmpty() ? null : values.get(values.size()-1);
		for(Value value : values) {
			buff.append(value.toString());
			if(value != last) {
				buff.append(", ");
			}
		}
		buff.append(" ]");
		return buff.toString();
	}

	@Override
	public Number id() {
		return 0;
	}

	@Override
	public String valueString() {
		return toString();
	}

}
