/*
 * Defines the OCM data type whose values are Dimension objects, parsed from a "width,height"
 * literal. initInstance gives the type its identity, sets its Ecore meta object and the Dimension
 * instance class, and then runs delegate setup. ePackageOCM looks up the OCM package on its first
 * call and reuses it afterwards.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EDataType;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EDataTypeImpl;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ViewDimension;
import com.ibm.etools.ocm.model.Dimension;

import java.util.StringTokenizer;

public class ViewDimensionImpl extends EDataTypeImpl implements ViewDimension, EDataType, InternalXMI11 {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private com.ibm.etools.ocm.OCMPackage viewDimensionPackage = null;

	protected ViewDimensionImpl() {
		super();
	}
	/**
	 * @return The meta package, looked up once and cached
	 */
	public com.ibm.etools.ocm.OCMPackage ePackageOCM() {
		if (viewDimensionPackage == null) {
			viewDimensionPackage = (com.ibm.etools.ocm.OCMPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("OCM.xmi");
		}
		return viewDimensionPackage;
	}
	/**
	 * Initialize the instance
	 */
	public RefObject initInstance() {
	
		//initialize properties
		refSetUUID("com.ibm.etools.ocm.ViewDimension");
		refSetID("ViewDimension");
	
		//initialize e structural features
		refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(7));
		// The Dimension class is loaded by name on first use and kept in the static field, so
		// later calls reuse it.
		setInstanceClass(class$Dimension == null ? class$Dimension = classForName("com.ibm.etools.ocm.model.Dimension") : class$Dimension);
		
		initInstanceDelegates();
		OCMPackage ocmp = (OCMPackage) RefRegister.getPackage("OCM.xmi");
		return this;
	}
	public String getXMI11Name() {
		return "ViewDimension";
	}
	/**
	 * Create a Dimension from a "width,height" literal
	 * @param literal The literal value
	 * @return The newly created object, or null if the literal is not valid
	 */
	public java.lang.Object createFromString(java.lang.String literal) {
		
		// StringTokenizer skips empty tokens and only the first two are read, so "3,,4" gives 3x4
		// and "3,4,5" also gives 3x4.
		StringTokenizer tokens = new StringTokenizer(literal,",");
		int width;
		int height;
		try {
			if (tokens.hasMoreTokens())
				width = Integer.parseInt(tokens.nextToken());
			else 
				return null; 
			if (tokens.hasMoreTokens())
				height = Integer.parseInt(tokens.nextToken());
			else 
				return null;
		} catch (NumberFormatException e) {
			// A token that is not a plain integer, even one with a space such as " 20" in "10,
			// 20", makes the result null instead of throwing.
			return null;
		}
		return new Dimension(width,height);	
	}

	static Class class$Dimension;
	
	/**
	 * A missing class becomes an unchecked NoClassDefFoundError, so callers need no checked
	 * exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}
}
