/*
 * Wraps an optional property editor held in a package-visible field that subclasses assign. The
 * adapter registers itself as an observer only when that editor is Observable, pushes values into
 * it, and reads values back. When no editor is set, each of these steps does nothing or yields
 * null.
 */
package com.ibm.etools.mft.patterns.model.edit;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.patterns.model.edit.IPOVEditorResourceHandler;
import com.ibm.etools.patterns.model.edit.POVEditorAdapter;

import java.util.Observable;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class POVEditorAdapterBase extends POVEditorAdapter {
	
	public POVEditorAdapterBase() {
		super();
	}
	
	IPropertyEditor editor = null;
	
	protected void populateEnumeration(XSDSimpleTypeDefinition simpleTypeDefn, IPOVEditorResourceHandler resDelegate) {
		//Populate enumeration data
	}
	
	protected void startObserving() {
		if (editor!=null && editor instanceof Observable) {
			((Observable)editor).addObserver(this);
		}
	}
	
	protected void stopObserving() {
		if (editor!=null && editor instanceof Observable) {
			((Observable)editor).deleteObserver(this);
		}
	}
	
	protected void setEditorValue(Object value) {
		if (editor!=null) {
			editor.setCurrentValue(value);
		}
	}
	
	public Object getValue() {
		Object value = getEditorValue();
		// A value equal to the watermark placeholder is returned as null, so it never passes for
		// real input.
		if (value!=null && value.equals(watermarkValue)) {
			return null;
		}
		return value;
	}
	
	protected Object getEditorValue() {
		return editor!=null?editor.getValue():null;
	}
	

}
