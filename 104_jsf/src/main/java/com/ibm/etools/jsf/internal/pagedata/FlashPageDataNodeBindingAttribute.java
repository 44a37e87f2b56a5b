/*
 * Supplies the binding attribute for flash nodes as a single shared instance whose binding name is
 * the JavaBean name with "flash." in front.
 */
package com.ibm.etools.jsf.internal.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.JBBindingAttribute;

public class FlashPageDataNodeBindingAttribute extends JBBindingAttribute {

	private static FlashPageDataNodeBindingAttribute instance;
	
	private FlashPageDataNodeBindingAttribute () {
		// empty
	}
	
	public static FlashPageDataNodeBindingAttribute getInstance() {
		if ( instance == null ) instance = new FlashPageDataNodeBindingAttribute();
		return instance;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.javabean.JBBindingAttribute#getName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getName(IPageDataNode object) {
		String name = super.getName(object);
		// For example, a JavaBean name of "cart" becomes "flash.cart".
		return new StringBuilder("flash.").append(name).toString(); //$NON-NLS-1$	
	}
	
	/**
	 * Returns the same shared instance as getInstance, typed as the binding interface.
	 */
	public static IBindingAttribute getBindingInstance() {
		return getInstance();	
	}

}
