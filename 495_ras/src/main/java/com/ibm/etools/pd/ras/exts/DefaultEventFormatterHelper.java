package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.perftrace.TRCDefaultEvent;
import com.ibm.etools.perftrace.TRCProperty;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DefaultEventFormatterHelper {
	private static final String kCBIBMCopyright =
		"Example Corp Confidential OCO Source Materials 5724-D14 "
			+ "(c) Copyright Example Corp. 2000, 2002";
	
    /**
     * Children alternate, so array element n sits at child position 2*index+1; e.g. index 2 gives
     * child 5. Returns null on a negative or out-of-range index, because iter.next() throws and
     * the exception is caught.
     */
    private static TRCDefaultEvent getDefaultEventWithIndex (int index, TRCDefaultEvent event) { 
    	try {    		
			TRCDefaultEvent result = null;
			List childList = event.getChild();
			Iterator iter = childList.iterator();
			// Skip ahead to the child at position 2*index + 1
			for (int i = 0; iter.hasNext() && i != 2*index + 1; i++) {				
				iter.next();
			}
			result =  (TRCDefaultEvent)iter.next();
			return result;
    	} catch (Exception e) { return null; }			
    }
    
    /**
     * Returns the first child whose "Instance.name" property equals the key, or null when none
     * matches.
     */
    private static TRCDefaultEvent getDefaultEventWithKey (String key, TRCDefaultEvent event) {
    	TRCDefaultEvent result = null;
    	List childList = event.getChild();
		Iterator iter = childList.iterator();
		while (iter.hasNext()) {
			result = (TRCDefaultEvent) iter.next();
			String value = resolveSubstitutionKey("Instance.name", result);
			if (value != null && value.equals(key)) {
				return result;
			}
		}
    	return null;
    }
    
    /**
     * Walks a dotted key one segment at a time, going down by child name or name[n]. Only a final
     * plain segment is resolved to a property value; a chain that breaks, or ends in an array
     * segment, is written back as "{key}".
     */
    private static void handleComplexKey (String keyValue, TRCDefaultEvent event, StringBuffer buffer) {
    	int firstDot = keyValue.indexOf('.');    	
		String resolved = null;
		TRCDefaultEvent nextEvent = event;
		String key = null;
		String nextKeyValue = keyValue;
		while (firstDot != -1) {
			key = nextKeyValue.substring(0, firstDot);
			if (! key.endsWith("]")) {
				// searching within the child of this TRCDefaultEvent to find 
				// child that matches word between innermost set of brackets	  
				nextEvent = getDefaultEventWithKey(key, nextEvent);				
			} else {		
				int index = indexOfArrayKey(key);
				if (index != -1) {
					nextEvent = getDefaultEventWithKey(key.substring(0, (key.indexOf('['))), nextEvent);					
					nextEvent = getDefaultEventWithIndex(index, nextEvent);
				}					
			}									
			if (nextEvent != null) {
				nextKeyValue = nextKeyValue.substring(firstDot + 1);	
			} else {
				break;
			}								
			firstDot = nextKeyValue.indexOf('.');
		}  
		
		if (firstDot == -1 && nextEvent != null) { // this is the last key portion 
			key = nextKeyValue;	
			if (! key.endsWith("]")) {			
				resolved = resolveSubstitutionKey(key, nextEvent);
			} else {				
				int index = indexOfArrayKey(key);
				if (index != -1) {
					nextEvent = getDefaultEventWithKey(key.substring(0, (key.indexOf('['))), nextEvent);					
					nextEvent = getDefaultEventWithIndex(index, nextEvent);
				}
			}
		}	
		if (resolved != null) {
			buffer.append(resolved);
		} else {
			buffer.append("{" + keyValue + "}");	
		}
    }
    
    private static String handleSimpleKey (String keyValue, TRCDefaultEvent trcEvent) {
    	// If the key has no dot, we search the TRCProperty's list for the key;
		// array keys of format name[n] are looked up in the Child's list
		
    	if (keyValue.indexOf('.') == -1) { 
			String resolved = null; 
			if (! keyValue.endsWith("]")) { //simple key name				
				resolved = resolveSubstitutionKey(keyValue, trcEvent);				
				if (resolved != null) return resolved;
			} else { //key of format name[n]
				int index = indexOfArrayKey(keyValue);				
				if (index != -1) {
					TRCDefaultEvent nextEvent = getDefaultEventWithKey(keyValue.substring(0, (keyValue.indexOf('['))), trcEvent);					
					if (nextEvent != null) {
						resolved = resolveArraySubstitutionKey(nextEvent, index);
						if (resolved != null) return resolved;
					}
				}									
			}  
			return "{" + keyValue + "}";
			
		} else { // key is a complex key like Value.foo.foo1.foo2
			return null;
		}
    }
    
    /**
     * Returns the number between the first '[' and last ']', or -1 if that text is missing or not
     * an integer.
     */
    private static int indexOfArrayKey(String arrayKey) {
    	try { 
	    	return Integer.parseInt (
	    	arrayKey.substring (arrayKey.indexOf('[') + 1, arrayKey.lastIndexOf(']')));
    	}catch (Exception e) { return -1; }			
    }
    
	/**
	 * Concatenates the entry elements; a key with no dot goes through handleSimpleKey, and
	 * handleComplexKey is used only when that returns null.
	 */
	public static String processAsString(
		CatalogEntry catalogEntry,
		TRCDefaultEvent trcEvent) {
			
		((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(5,"DefaultEventFormatterHelper: processAsString");		
		StringBuffer buffer = new StringBuffer();
		Vector elements = catalogEntry.getElementVector();
		for (int idx = 0; idx < elements.size(); idx++) {
			if (!(elements.elementAt(idx) instanceof SubstitutionKey))
				buffer.append(elements.elementAt(idx));
			else {
				String keyValue = ((SubstitutionKey)elements.elementAt(idx)).getKeyValue();
																	
				// A key without a dot is resolved as a simple key
				
				String resolved = handleSimpleKey(keyValue, trcEvent);
				if (resolved != null) {
					buffer.append(resolved);
				} else {
					// The key is complex like Value.foo.foo1.foo2
					// This implementation assumes that the complex key is composed as follows
					// keyName = TRCEvent.TRCProperty | TRCEvent.TRCDefaultEvent1.........TRCDefaultEventn 
					// where n >= 1
					handleComplexKey(keyValue, trcEvent, buffer);
				}				 
			}
		}		
		return buffer.toString();
	}
	
	/**
	 * if the key name is an array of format x[10], the given event's children are searched for
	 * the Value property of the nth element. If n is invalid, null is returned.
	 * @param event the event holding the array elements
	 * @param index the index of the array
	 * @return String containing the element at the nth index
	 */
	private static String resolveArraySubstitutionKey(TRCDefaultEvent event, int index) {
    	try {    		
    		String result = null;
			List childList = event.getChild();
			Iterator iter = childList.iterator();
			// Skip ahead to the child at position 2*index + 1
			for (int i = 0; iter.hasNext() && i != 2*index + 1; i++) {				
				iter.next();
			}
			result =  resolveSubstitutionKey("Value",(TRCDefaultEvent)iter.next());
			((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write
				(5,"DefaultEventFormatterHelper: resolveArraySubstitutionKey: At index " + index + " we got " + result);
			return result;
    	} catch (Exception e) { return null; }		
	}
    
	/**
	 * Returns the value of the first property named idx, or null when the parent has none.
	 */
	private static String resolveSubstitutionKey(String idx, TRCDefaultEvent parent) {
		((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write
			(5,"DefaultEventFormatterHelper: resolveSubstitutionKey:" + 
			parent.getName() + " " + idx);
		List list = parent.getProperties();
		String key =  idx;
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			TRCProperty prop = (TRCProperty) iter.next();
			if (prop.getName().equals(key)) {
				return prop.getValue();
			}
		}

		return null;

	}

}
