/*
 * Represents an EMF attribute as a page data node, passing null for the third superclass argument.
 * Its type name is derived from the attribute's EMF data type.
 */
package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.dom.Element;

public class ODCAttrPageDataNode extends ODCPageDataNode {

	public ODCAttrPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent,
			EAttribute attr, Element bindingTag) {
		super(pageDataModel, parent, null, attr, bindingTag);
		
	}
	
	public String getType() {
		// Uses the data type's name, falling back to the EMF proxy URI string when the name is
		// null.
		ENamedElement dt = ((EAttribute)super.eStrFeature).getEAttributeType();
		String type = dt.getName();
		if (type == null)
			type = ((EObjectImpl)dt).eProxyURI().toString();
		return type;
	}

	/**
	 * Gets short type name.
	 * @return short name of type
	 */
	public String getShortTypeName() {
		String type = getType();
		// Keeps only the text after the last "#//", so "pkg#//Foo" becomes "Foo"; a type without
		// the marker is returned unchanged.
		int i = type.lastIndexOf("#//"); //$NON-NLS-1$
		if (i < 0)
			return type;
			
		type = type.substring(i+3); // last term of type
		return type;
	}
	
	
	protected boolean populateChildren() {
		return true;
	}
	
	public int getDataType() {
		return 2;
	}

}
