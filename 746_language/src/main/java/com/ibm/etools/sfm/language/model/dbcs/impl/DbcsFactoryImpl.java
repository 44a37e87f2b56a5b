/*
 * Creates the four DBCS model object types and converts the package's two enumeration data types
 * to and from strings, picking the case by classifier ID. IDs 0–3 map to new implementation
 * objects and IDs 4–5 to the enumerations. Any other ID throws IllegalArgumentException. These IDs
 * must match the ones the package assigns.
 */
package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class DbcsFactoryImpl extends EFactoryImpl implements DbcsFactory {
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Creates an instance of the factory.
	 */
	public DbcsFactoryImpl() {
		super();
	}

	/**
	 * The classifier ID selects the implementation class; for example, ID 3 yields a new
	 * DbcsDescImpl.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createDbcsMessageSetRep();
			case 1: return createDbcsMessageRep();
			case 2: return createDbcsStructureRep();
			case 3: return createDbcsDesc();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The enumeration's get lookup turns the text into a literal. A null result means the text
	 * names no literal and is reported with both the value and the type name.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 4: {
				NSymbolEnumeration result = NSymbolEnumeration.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 5: {
				FieldAttributeEnumeration result = FieldAttributeEnumeration.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Null converts to null, and any other value to its toString form. The value is not checked
	 * against the data type.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 4:
				return instanceValue == null ? null : instanceValue.toString();
			case 5:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public DbcsMessageSetRep createDbcsMessageSetRep() {
		DbcsMessageSetRepImpl dbcsMessageSetRep = new DbcsMessageSetRepImpl();
		return dbcsMessageSetRep;
	}

	public DbcsMessageRep createDbcsMessageRep() {
		DbcsMessageRepImpl dbcsMessageRep = new DbcsMessageRepImpl();
		return dbcsMessageRep;
	}

	public DbcsStructureRep createDbcsStructureRep() {
		DbcsStructureRepImpl dbcsStructureRep = new DbcsStructureRepImpl();
		return dbcsStructureRep;
	}

	public DbcsDesc createDbcsDesc() {
		DbcsDescImpl dbcsDesc = new DbcsDescImpl();
		return dbcsDesc;
	}

	/**
	 * Casts the package that EMF associated with this factory instance.
	 */
	public DbcsPackage getDbcsPackage() {
		return (DbcsPackage)getEPackage();
	}

	/**
	 * Returns the package singleton directly and does not depend on any factory instance.
	 */
	public static DbcsPackage getPackage() {
		return DbcsPackage.eINSTANCE;
	}

} //DbcsFactoryImpl
