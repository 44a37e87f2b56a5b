/*
 * Converts decoded Crossfire data into debugger value mirrors and is the plain value type those
 * mirrors build on. createValue reads maps for their "handle", "type" and "value" entries, turns
 * lists into array references, and wraps bare numbers, booleans, strings and null. Each value
 * keeps its stack frame, and virtualMachine reaches the VM through that frame's thread.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.jsdt.debug.core.jsdi.Value;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;

public class CrossfireValue implements Value {
	
	protected Object value;
	protected String type;
	protected CrossfireStackFrame frame;
	/**
	 * Property name; empty string when built with the three-argument constructor.
	 */
	private String name;
	
	public CrossfireValue(String type, Object value, CrossfireStackFrame frame) {
		this(type,value,frame,""); 
	}

	public CrossfireValue(String type, Object value, CrossfireStackFrame frame, String name ) {
		this.type  = type;
		this.value = value;
		this.name = name;
		this.frame = frame;
	}
	
	public String getValueTypeName() {
		return type;
	}

	public VirtualMachine virtualMachine() {
		return frame.getThread().virtualMachine();
	}
	
	public String toString() {
		return value.toString();
	}

	

	/*
	 * Factory method for creating a CrossfireValue of the correct type.
	 */
	public static CrossfireValue createValue(Object obj, CrossfireStackFrame frame, String propName) {
		CrossfireValue value = null;
		
		// Any input that is not a Map, ArrayList, Number, Boolean, String or null (a LinkedList,
		// for example) matches no branch, and null is returned.
		if (obj instanceof Map<?,?>) {
			Map<?,?> map = null;
			try {
			    map = (HashMap<?,?>)obj;
			} catch (ClassCastException e) {
				// A map that is not a HashMap is treated as a plain object reference
				value = new CrossfireObjectReference("object", obj, frame, propName);
			}
			if (map != null) {
			  // A non-null handle takes priority over any "value" entry:
			  // {"type":"object","handle":5} becomes a properties reference keyed by 5.
			  Object handle    = map.get("handle");
			  Object t = map.get("type");
			  // Without a "type" entry, the whole map is wrapped as an object reference and
			  // returned at once.
			  if (t == null) {
        return new CrossfireObjectReference("object", map, frame, propName);
			  }
        String type  = t.toString();			  
			  if (handle != null) {				
				value = new CrossfirePropertiesReference(type, handle, frame, propName);
			  } else {
			    Object val   = map.get("value");
			    // Structured values are checked before the type string, so a map or list value
			    // becomes a reference whatever its type name; only the reference kinds receive
			    // propName.
			    if (val instanceof HashMap<?,?>) {
			      CrossfireObjectReference objRef = new CrossfireObjectReference(type,val, frame, propName);
			      value   = objRef;
			    } else if (val instanceof ArrayList<?>) {			
			      CrossfireArrayReference arrRef = new CrossfireArrayReference(type, (List) val, frame, propName);
			      value   =  arrRef;
			    } else if (type.contentEquals("number")) {
			      // Example: {"type":"number","value":3} has no handle, and 3 is neither map nor
			      // list, so it becomes a CrossfireNumber.
			      value = new CrossfireNumber(type, val, frame);
			    } else if (type.contentEquals("boolean")) {
			      value = new CrossfireBoolean(type, val, frame);
			    } else if (type.contentEquals("undefined")) {
			      value = new CrossfireUndefinedValue(type,val,frame);
			    } else if (type.contentEquals("string")) {
			      value = new CrossfireString(type,val,frame);
			    } else if (type.contentEquals("function")) {
          value = new CrossfireFunction(type,val,frame);
		    } else {
		      value = new CrossfireValue(type, val, frame);
		    }
			  }
			} 
			
			
		} else if (obj instanceof ArrayList<?>) {
		    CrossfireArrayReference arrRef = new CrossfireArrayReference("object", (List) obj, frame, propName);
		    value   = arrRef;
		    
		} else if (obj instanceof Number) {
			value = new CrossfireNumber("number", obj, frame );
		} else if (obj instanceof Boolean) {
			value = new CrossfireBoolean("boolean", obj, frame);
		} else if (obj instanceof String) {
			value = new CrossfireString("string", obj, frame );
		} else if (obj == null) {
			value = new CrossfireNullValue("null", null, frame);
		}
		return value;
	}

	public String valueString() {
		return toString();
	}

	public String name() {
		return name;
	}

	

}
