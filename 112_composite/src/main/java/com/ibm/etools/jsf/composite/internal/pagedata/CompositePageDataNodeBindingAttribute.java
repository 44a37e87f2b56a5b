/*
 * Supplies the binding name for composite attribute page data nodes through one shared instance.
 * It keeps the superclass's binding behaviour but puts a fixed prefix in front of each name.
 */
package com.ibm.etools.jsf.composite.internal.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.JBBindingAttribute;

/**
 * Custom binding behaviors for composite attribute nodes
 * 
 *
 */
public class CompositePageDataNodeBindingAttribute extends
		JBBindingAttribute {

	private CompositePageDataNodeBindingAttribute(){
		super();
	}
	private static CompositePageDataNodeBindingAttribute instance = null;
	
	/**
	 * Created on first call; every later call returns that same object.
	 */
	public static CompositePageDataNodeBindingAttribute getInstance(){
		if (instance == null) {
			instance = new CompositePageDataNodeBindingAttribute();
		}
		return instance;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getName(IPageDataNode object) {
		
		// The inherited name gets the prefix "component.", so a node named "user" binds as
		// "component.user".
		String tag = new StringBuilder("component.").append(super.getName(object)).toString(); //$NON-NLS-1$
		return tag;

	}
	
	/**
	 * Returns the singleton instance typed as an IBindingAttribute
	 * @return the singleton instance
	 */
	public static IBindingAttribute getInstance_2(){
	
		// Returns the same singleton as getInstance, typed only as the interface.
		return getInstance();
	}

}
