package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.SCAAnyAttributeUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Lookup helper for attributes that may sit on the element itself or among a binding's any
 * attributes.
 */
public class WASAnyAttributeUtil {


	/**
	 * get the attribute value. If the element itself does not carry it and is a binding,
	 * the any attributes of the binding are searched.
	 * 
	 * @param element
	 * @param attributeName
	 * @param attributeNamespace
	 * @return String value
	 */
	public static String getAttributeValue(EObject element, String attributeName, String attributeNamespace) {
		String value = null;
		
		// The element's own attribute wins; the binding's any attributes are only searched when
		// this gives null.
		value = SCAAnyAttributeUtil.getAttributeValue(element, attributeName, attributeNamespace);
		if (value!=null) {
			return value;
		}
		// For anything other than a Binding, null from the first lookup is the final answer.
		if  (element instanceof Binding) {
			Binding wsBinding = (Binding)element;
			FeatureMap fm = wsBinding.getAnyAttribute();
			value = SCAAnyAttributeUtil.getAttributeValue(fm, attributeName, attributeNamespace);		
		}		
		return value;
	}
}
