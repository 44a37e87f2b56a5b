/*
 * Base for the XSD helper classes: its constructor looks up the XSD package and factory once
 * through EMFUtilBase and keeps them in protected fields, so each subclass instance, such as the
 * complex type helper, can build new schema components without fetching the factory itself.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;

import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;

/**
 * Provides useful behaviour for XSDConcreteComponent.
 * 
 */
public abstract class ConcreteComponentHelper {
	/**
	 * Contains the internal copyright.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected XSDPackage fXSDPackage = null;
	/**
	 * Set only by the constructor; subclasses call it to create new components, as
	 * createComplexTypeWithSimpleContent does for the type and its simple content.
	 */
	protected XSDFactory fXSDFactory = null;

	/**
	 * Protected to prevent instantiation of this class.
	 */
	protected ConcreteComponentHelper() {
		super();
		this.fXSDPackage = EMFUtilBase.getXSDPackage();
		this.fXSDFactory = EMFUtilBase.getXSDFactory();
	}

}
