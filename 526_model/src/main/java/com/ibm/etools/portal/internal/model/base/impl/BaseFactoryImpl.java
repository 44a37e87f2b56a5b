/*
 * Creates base model objects in two ways: through the typed create methods, or through
 * create(EClass) when EMF asks for an instance of a class, for example while loading XML. Both
 * ways end in the same constructors. Each new object is a dynamic object bound to its BasePackage
 * class.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.NlsRef;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the base model's objects, by class ID for the reflective (XML loading) path.
 */
public class BaseFactoryImpl extends EFactoryImpl implements BaseFactory {
	public BaseFactoryImpl() {
		super();
	}

	/**
	 * The switch depends on the classifier IDs that BasePackageImpl assigns matching the
	 * BasePackage constants. For example, an EClass with ID 2 yields an NlsStringImpl. Any other
	 * ID throws IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case BasePackage.DESCRIPTION: return createDescription();
		case BasePackage.NLS_REF: return createNlsRef();
		case BasePackage.NLS_STRING: return createNlsString();
		case BasePackage.PARAMETER: return createParameter();
		case BasePackage.TITLE: return createTitle();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Description createDescription() {
		return new DescriptionImpl();
	}

	public NlsRef createNlsRef() {
		return new NlsRefImpl();
	}

	public NlsString createNlsString() {
		return new NlsStringImpl();
	}

	public Parameter createParameter() {
		return new ParameterImpl();
	}

	public Title createTitle() {
		return new TitleImpl();
	}

	/**
	 * getEPackage is the package that adopted this factory, that is the BasePackageImpl built with
	 * eINSTANCE, so the cast holds.
	 */
	public BasePackage getBasePackage() {
		return (BasePackage) getEPackage();
	}
}
