package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the space-separated values of one attribute in the WebSphere namespace.
 */
public class WASAnyAttributeContentProvider implements IStructuredContentProvider {
	public static String WAS_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/sca/1.1";
	public static String WS_POLICY_SET_ATTRIBUTE_NAME = "wsPolicySet";
	public static String WS_REFERENCE_POLICY_SET_ATTRIBUTE_NAME = "wsReferencePolicySetBinding";
	public static String WS_SERVICE_POLICY_SET_ATTRIBUTE_NAME = "wsServicePolicySetBinding";
	
	private String attribute;
	
	/**
	 * Creates a provider for the given attribute in the WebSphere namespace.
	 */
	public WASAnyAttributeContentProvider(String attribute){
		this.attribute = attribute;
	}
	
	public Object[] getElements(Object inputElement) {
        // The input must be an EObject, or the cast throws ClassCastException.
        String attributeValue = WASAnyAttributeUtil.getAttributeValue((EObject) inputElement, attribute, WAS_NAMESPACE);
        if (attributeValue != null){
        	// The value is split on single spaces, so "a b" becomes two items.
        	List<String> items = ScaUtil.getListStringItems(attributeValue, " ");  
        	return items.toArray();
        }
        else {
        	// An unset attribute gives an empty array rather than null, so the viewer shows no
        	// rows.
        	return new Object[0];
        }
	}
	
	/**
	 * Get the raw string value of the requested attribute
	 * with no stripping or otherwise modifying the results
	 * @param inputElement the element holding the attribute
	 * @param attribute the attribute name
	 * @return the attribute value, or null if not set
	 */
	public static String getRawAttributeValues(Object inputElement, String attribute){
		String attributeValue = WASAnyAttributeUtil.getAttributeValue((EObject) inputElement, attribute, WAS_NAMESPACE);
        return attributeValue;
	}
	
	public void dispose() {
		//do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		//do nothing
	}

}
