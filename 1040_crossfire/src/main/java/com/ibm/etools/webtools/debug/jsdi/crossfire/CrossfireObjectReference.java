/*
 * Turns a remote object, delivered as a map from property name to raw value, into a JSDI
 * ObjectReference whose properties are CrossfireVariable objects sorted by name. The constructor
 * builds each child value through CrossfireValue.createValue. It keeps the variables both in the
 * sorted list and in a name-keyed map, which getValue consults before falling back to the raw map.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.model.IVariable;
import org.eclipse.wst.jsdt.debug.core.jsdi.FunctionReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.ObjectReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.Property;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;

public class CrossfireObjectReference extends CrossfireValue implements
		ObjectReference {
	private List properties;
	private Map valueMap;
	private String name;
	private HashMap<String, CrossfireVariable> varMap = new HashMap<String, CrossfireVariable>();

	public CrossfireObjectReference(String type, Object value,
			CrossfireStackFrame frame, String name) {
		super(type, value, frame);
		// Only a HashMap is unpacked; any other raw value, including null, leaves the property
		// list empty and valueMap null.
		if(value instanceof HashMap) {
			valueMap = (HashMap) value;
			int size = valueMap.keySet().size();
			Object[] props = new Object[size];
			Iterator it = valueMap.keySet().iterator();
			// The iterator is advanced exactly size times, so props gets one variable per key, in
			// the map's iteration order until the sort below.
			for (int i = 0; i < size; i++) {
				Object key = it.next();
				CrossfireValue val = CrossfireValue.createValue(
						valueMap.get(key), frame, key.toString());
				CrossfireVariable var = new CrossfireVariable(key.toString(),
						frame, val, (CrossfireVirtualMachine) virtualMachine());
				varMap.put(key.toString(), var);
				props[i] = var;
			}
			class PropertiesComparator implements Comparator {

				public int compare(Object arg0, Object arg1) {
					CrossfireVariable prop0 = (CrossfireVariable)arg0;
					CrossfireVariable prop1 = (CrossfireVariable)arg1;
					return prop0.name().compareTo(prop1.name());
				}
				
			}
			// Sorting by variable name makes the order independent of hash order: keys b, a, c
			// give a, b, c. Arrays.asList returns a fixed-size list backed by props.
			Arrays.sort(props, new PropertiesComparator());
			properties = Arrays.asList(props);
		} else {
			properties = new ArrayList();
		}
	}

	public String className() {
		return null;
	}

	public FunctionReference constructor() {
		return null;
	}

	public ObjectReference prototype() {
		return new CrossfireObjectReference("object", "not available", frame,
				"[proto]");
	}

	public Value getValue(Property property) {
		String name = property.name();
		Value value = null;
		// A name built in the constructor returns that same stored value object each time; any
		// other name is converted afresh from the raw map on every call.
		if (varMap.containsKey(name)) {
			value = varMap.get(name).value();
		} else {
			Object thing = valueMap.get(name);
			value = CrossfireValue.createValue(thing, frame, name);
		}
		return value;
	}

	public List properties() {
		return properties;
	}

	public String toString() {
		if (name != null) {
			return name;
		}
		return "Object";
	}

	public boolean hasVariables() {
		return !properties.isEmpty();
	}

	public IVariable[] getVariables() {
		// toArray fills an IVariable array sized to the list, so every element must be storable as
		// an IVariable.
		return (IVariable[]) properties
				.toArray(new IVariable[properties.size()]);
	}

	public Number id() {
		return 0;
	}

	public String valueString() {
		return toString();
	}
}
