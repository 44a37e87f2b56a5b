/*
 * Creates the message model's objects. init returns the factory registered for the package
 * namespace URI or, failing that, a new one. Each createX method passes the class name X to
 * newInstance, which loads and constructs com.ibm.etools.msg.msgmodel.impl.XImpl by reflection.
 * create(EClass) serves reflective callers by invoking the matching public createX method, so the
 * EClass name, the create method name, the interface name and the Impl class name must all agree.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The message model's factory (written for the build: MSGModelFactory.eINSTANCE calls init(); one
 * create method per concrete class of the package, and create(EClass) for the reflective callers).
 */
public class MSGModelFactoryImpl extends EFactoryImpl implements MSGModelFactory {

	public static MSGModelFactory init() {
		try {
			// A registered object that is not an MSGModelFactory, a missing entry, or an exception
			// during lookup all lead to a new factory, which this code does not register.
			Object f = EPackage.Registry.INSTANCE.getEFactory(MSGModelPackageImpl.eNS_URI);
			if (f instanceof MSGModelFactory)
				return (MSGModelFactory) f;
		} catch (Exception e) {
		}
		return new MSGModelFactoryImpl();
	}

	/**
	 * This public no-argument constructor is what init uses when no registered factory is found.
	 */
	public MSGModelFactoryImpl() {
		super();
	}

	/**
	 * A new object of the named class of this model: an instance of its implementation class
	 * com.ibm.etools.msg.msgmodel.impl.<name>Impl, made through its no-argument constructor.
	 */
	protected EObject newInstance(String className) {
		try {
			// For example, "MRCWFIntegerRep" loads
			// com.ibm.etools.msg.msgmodel.impl.MRCWFIntegerRepImpl. A missing class, a missing
			// no-argument constructor or an abstract class ends in the IllegalArgumentException
			// below, with the cause attached.
			java.lang.reflect.Constructor c = Class.forName("com.ibm.etools.msg.msgmodel.impl." + className + "Impl").getDeclaredConstructor(new Class[0]); //$NON-NLS-1$ //$NON-NLS-2$
			// This is needed because implementation constructors such as MRCWFAttributeRepImpl()
			// and MRNamespacePreferenceImpl() are protected.
			c.setAccessible(true);
			return (EObject) c.newInstance(new Object[0]);
		} catch (Exception e) {
			throw new IllegalArgumentException("The class '" + className + "' is not a valid classifier", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public EObject create(EClass eClass) {
		// An EClass from another package skips the lookup and goes straight to the exception.
		if (eClass.getEPackage() == getEPackage()) {
			try {
				// For example, an EClass named MRTDSStructureRep calls createMRTDSStructureRep().
				// A missing method, or any failure inside it, is caught and becomes the exception
				// below, which carries no cause.
				return (EObject) getClass().getMethod("create" + eClass.getName()).invoke(this); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public MRCWFIntegerRep createMRCWFIntegerRep() {
		// The cast throws ClassCastException if the loaded Impl class does not implement the named
		// interface, and the same holds for every create method below.
		return (MRCWFIntegerRep) newInstance("MRCWFIntegerRep");
	}

	public MRCWFStringRep createMRCWFStringRep() {
		return (MRCWFStringRep) newInstance("MRCWFStringRep");
	}

	public MRCWFBinaryRep createMRCWFBinaryRep() {
		return (MRCWFBinaryRep) newInstance("MRCWFBinaryRep");
	}

	public MRCWFFloatRep createMRCWFFloatRep() {
		return (MRCWFFloatRep) newInstance("MRCWFFloatRep");
	}

	public MRXMLMessageSetRep createMRXMLMessageSetRep() {
		return (MRXMLMessageSetRep) newInstance("MRXMLMessageSetRep");
	}

	public MRCWFMessageSetRep createMRCWFMessageSetRep() {
		return (MRCWFMessageSetRep) newInstance("MRCWFMessageSetRep");
	}

	public MRTDSMessageSetRep createMRTDSMessageSetRep() {
		return (MRTDSMessageSetRep) newInstance("MRTDSMessageSetRep");
	}

	public MRCWFStructureRep createMRCWFStructureRep() {
		return (MRCWFStructureRep) newInstance("MRCWFStructureRep");
	}

	public MRTDSStructureRep createMRTDSStructureRep() {
		return (MRTDSStructureRep) newInstance("MRTDSStructureRep");
	}

	public MRXMLStructureRep createMRXMLStructureRep() {
		return (MRXMLStructureRep) newInstance("MRXMLStructureRep");
	}

	public MRCWFElementRep createMRCWFElementRep() {
		return (MRCWFElementRep) newInstance("MRCWFElementRep");
	}

	public MRXMLMessageRep createMRXMLMessageRep() {
		return (MRXMLMessageRep) newInstance("MRXMLMessageRep");
	}

	public MRTDSMessageRep createMRTDSMessageRep() {
		return (MRTDSMessageRep) newInstance("MRTDSMessageRep");
	}

	public MRCWFInclusionRep createMRCWFInclusionRep() {
		return (MRCWFInclusionRep) newInstance("MRCWFInclusionRep");
	}

	public MRXMLElementRep createMRXMLElementRep() {
		return (MRXMLElementRep) newInstance("MRXMLElementRep");
	}

	public MRTDSElementRep createMRTDSElementRep() {
		return (MRTDSElementRep) newInstance("MRTDSElementRep");
	}

	public MRXMLInclusionRep createMRXMLInclusionRep() {
		return (MRXMLInclusionRep) newInstance("MRXMLInclusionRep");
	}

	public MRTDSInclusionRep createMRTDSInclusionRep() {
		return (MRTDSInclusionRep) newInstance("MRTDSInclusionRep");
	}

	public MRCWFSimpleRep createMRCWFSimpleRep() {
		return (MRCWFSimpleRep) newInstance("MRCWFSimpleRep");
	}

	public MRCWFDateTimeRep createMRCWFDateTimeRep() {
		return (MRCWFDateTimeRep) newInstance("MRCWFDateTimeRep");
	}

	public MRCWFMessageRep createMRCWFMessageRep() {
		return (MRCWFMessageRep) newInstance("MRCWFMessageRep");
	}

	public MRCWFExternalDecimalRep createMRCWFExternalDecimalRep() {
		return (MRCWFExternalDecimalRep) newInstance("MRCWFExternalDecimalRep");
	}

	public MRCWFPackedDecimalRep createMRCWFPackedDecimalRep() {
		return (MRCWFPackedDecimalRep) newInstance("MRCWFPackedDecimalRep");
	}

	public MRCWFAggregateRep createMRCWFAggregateRep() {
		return (MRCWFAggregateRep) newInstance("MRCWFAggregateRep");
	}

	public MRLangMessageRep createMRLangMessageRep() {
		return (MRLangMessageRep) newInstance("MRLangMessageRep");
	}

	public MRLangStructureRep createMRLangStructureRep() {
		return (MRLangStructureRep) newInstance("MRLangStructureRep");
	}

	public MRLangElementRep createMRLangElementRep() {
		return (MRLangElementRep) newInstance("MRLangElementRep");
	}

	public MRLangInclusionRep createMRLangInclusionRep() {
		return (MRLangInclusionRep) newInstance("MRLangInclusionRep");
	}

	public MRLangAttributeRep createMRLangAttributeRep() {
		return (MRLangAttributeRep) newInstance("MRLangAttributeRep");
	}

	public MRCWFAttributeRep createMRCWFAttributeRep() {
		return (MRCWFAttributeRep) newInstance("MRCWFAttributeRep");
	}

	public MRXMLAttributeRep createMRXMLAttributeRep() {
		return (MRXMLAttributeRep) newInstance("MRXMLAttributeRep");
	}

	public MRTDSAttributeRep createMRTDSAttributeRep() {
		return (MRTDSAttributeRep) newInstance("MRTDSAttributeRep");
	}

	public MRNamespacePreference createMRNamespacePreference() {
		return (MRNamespacePreference) newInstance("MRNamespacePreference");
	}

	/**
	 * MRBaseTDSElementRep and MRBaseXMLElementRep are created the same way, so their Impl classes
	 * must be concrete and have a no-argument constructor, or this call throws
	 * IllegalArgumentException.
	 */
	public MRBaseTDSElementRep createMRBaseTDSElementRep() {
		return (MRBaseTDSElementRep) newInstance("MRBaseTDSElementRep");
	}

	public MRBaseXMLElementRep createMRBaseXMLElementRep() {
		return (MRBaseXMLElementRep) newInstance("MRBaseXMLElementRep");
	}

	public MRMSGLogicalModelExtension createMRMSGLogicalModelExtension() {
		return (MRMSGLogicalModelExtension) newInstance("MRMSGLogicalModelExtension");
	}

	/**
	 * Returns the package this factory was set up with, cast to MSGModelPackage, and the cast
	 * fails if a package of another type was assigned.
	 */
	public MSGModelPackage getMSGModelPackage() {
		return (MSGModelPackage) getEPackage();
	}

} //MSGModelFactoryImpl
