package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.NotImplementedException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.OCMAbstractString;
import com.ibm.etools.ocm.OCMPackage;

/**
 * Base for OCM string values; the value itself comes only from subclasses.
 */
public class OCMAbstractStringImpl
extends RefObjectImpl
implements OCMAbstractString, RefObject {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	protected OCMAbstractStringImpl() {
		super();
	}


	/**
	 * Sets the meta object and initializes the instance delegates.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassOCMAbstractString());
		initInstanceDelegates();
		return this;
	}


	/**
	 * eClassOCMAbstractString
	 *
	 * @return The EClass for OCMAbstractString.
	 */
	public EClass eClassOCMAbstractString() {
		return (EClass) ePackageOCM().getOCMAbstractString();
	}


	/**
	 * ePackageOCM
	 *
	 * @return The defining package
	 */
	public OCMPackage ePackageOCM() {
		return (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}


    /**
     * Subclasses must implement; this implementation always throws.
     */
    public String getStringValue() {
        // Concrete string types must override this; calling it on the base class always fails.
        throw new NotImplementedException("Subclasses must implement");
    }


}
