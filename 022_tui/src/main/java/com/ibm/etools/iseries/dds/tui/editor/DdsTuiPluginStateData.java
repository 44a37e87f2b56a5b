/*
 * Keeps at most one stored object per class in a list that is serialized as a whole, so that
 * plugin state can be saved and restored between sessions.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Holds serializable data for this plugin, at most one instance per class,
 *  so that it can be saved and restored between sessions.
 * 
 */

public class DdsTuiPluginStateData implements Serializable {
	
	public static final String copyright = "© Copyright IBM Corporation 2006, 2008.";
	
	private static final long serialVersionUID = -5777264165979971490L;
	protected ArrayList _list = new ArrayList();
	
	/**
	 * Returns the first stored element that is an instance of the class, subclasses included.
	 * Otherwise it builds a new one with the no-argument constructor, and returns null if that
	 * fails.
	 */
	public Serializable getSerializable(Class serializableClass) {
		
		Object object = null;
		if (!_list.isEmpty()) {
			for (Iterator i = _list.iterator(); i.hasNext();) {
				Object objectTemp = i.next();
				if (serializableClass.isInstance(objectTemp)) {
					object = objectTemp;
					break;
				}
			}		
		}
		
		if (object == null) {
			try {
				object = serializableClass.newInstance();
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}	
		}
		if (object instanceof Serializable) {
		    return (Serializable)object;
		}
		return null;
	}

	/**
	 * Removes only the first element that is an instance of the new object's class, then appends
	 * the new object at the end.
	 */
	public void putSerializable(Serializable serializable) {
		
		Object object = null;
		if (!_list.isEmpty()) {
			for (Iterator i = _list.iterator(); i.hasNext();) {
				Object objectTemp = i.next();
				if (serializable.getClass().isInstance(objectTemp)) {
					object = objectTemp;
					break;
				}
			}		
			if (object != null) {
				_list.remove(object);
			}
		}
		_list.add(serializable);
	}

}
