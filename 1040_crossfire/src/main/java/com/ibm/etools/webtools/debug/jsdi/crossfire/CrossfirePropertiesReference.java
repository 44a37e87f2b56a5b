/*
 * A property whose value is fetched lazily. It holds a numeric handle parsed from the raw value,
 * and the first call to value, properties, getValue or toString sends a lookup for that handle
 * through the thread's context commands. The result, converted by CrossfireValue.createValue,
 * replaces the raw value. The lookedUp flag stops further lookups once one has completed.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.jsdt.debug.core.jsdi.Property;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;

public class CrossfirePropertiesReference extends CrossfireValue implements
		Property {
	private Long handle;
	private String name;
	private boolean lookedUp = false;
	private List properties;

	public CrossfirePropertiesReference(String type, Object value,
			CrossfireStackFrame frame, String name) {
		super(type, value, frame);
		// The raw value must print as a decimal long; other text throws NumberFormatException, and
		// a null value throws NullPointerException.
		this.handle = Long.valueOf(value.toString());
		properties = new ArrayList();
		// A null name is stored as an empty string, so name() does not return null.
		if (name == null)
			this.name = "";
		else
			this.name = name;
	}

	public Value getValue(Property property) {
		if (!lookedUp) {
			lookup();
		}
		// An object result answers per property; any other looked-up value is returned whole,
		// whichever property is asked for.
		if (value instanceof CrossfireObjectReference) {
			return ((CrossfireObjectReference) value).getValue(property);
		} else {
			return ((Value) value);
		}
	}

	public List properties() {
		if (!lookedUp) {
			lookup();
		}
		return properties;

	}

	private void lookup() {
		Map val = frame.getThread().getContext().getCommands()
				.lookup(handle);
		value = CrossfireValue.createValue(val, frame, null);
		if (value instanceof CrossfireObjectReference) {
			// Shares the object's sorted property list; when the result is not an object, the
			// empty list built in the constructor stays.
			properties = ((CrossfireObjectReference) value).properties();
		} else if (value instanceof CrossfireArrayReference) {
			System.out.println("Failed to get array properties!**********");
		}
		lookedUp = true;
	}

	public String toString() {
		if (!lookedUp) {
			lookup();
		}
		return value.toString();
	}

	public String name() {
		return name;
	}

	public Value value() {
		if (!lookedUp) {
			lookup();
		}
		return (Value) value;
	}

	public String valueString() {
		return toString();
	}
}
