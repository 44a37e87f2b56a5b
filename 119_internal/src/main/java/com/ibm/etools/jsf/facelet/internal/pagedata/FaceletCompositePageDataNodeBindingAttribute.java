/*
 * Binding attribute for composite attribute nodes. It takes the JavaBean binding name and prefixes
 * it so expressions resolve against the composite component's attributes. It is a single lazily
 * created shared instance.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBBindingAttribute;

public class FaceletCompositePageDataNodeBindingAttribute extends
		JBBindingAttribute {

	private static FaceletCompositePageDataNodeBindingAttribute instance;
	
	private FaceletCompositePageDataNodeBindingAttribute() {}
	
	public static FaceletCompositePageDataNodeBindingAttribute getInstance() {
		if(instance == null)
			instance = new FaceletCompositePageDataNodeBindingAttribute();
		return instance;
	}
	
	@Override
	public String getName(IPageDataNode object) {
		// Example: an attribute whose JavaBean name is label yields cc.attrs.label.
		return "cc.attrs."+super.getName(object);
	}
}
