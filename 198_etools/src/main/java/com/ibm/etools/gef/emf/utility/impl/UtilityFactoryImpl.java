/*
 * Creates the three concrete utility objects, either directly or by EClass through create. init
 * prefers a factory already registered for the namespace over a new one.
 */
package com.ibm.etools.gef.emf.utility.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

/** Creates the objects of the flow utility model. */
public class UtilityFactoryImpl extends EFactoryImpl implements UtilityFactory {

	public static UtilityFactory init() {
		Object f = EPackage.Registry.INSTANCE.getEFactory(UtilityPackage.eNS_URI);
		// A new factory made here is not put in the registry.
		if (f instanceof UtilityFactory)
			return (UtilityFactory) f;
		return new UtilityFactoryImpl();
	}

	public UtilityFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case UtilityPackage.CONSTANT_STRING:
			return createConstantString();
		case UtilityPackage.TRANSLATABLE_STRING:
			return createTranslatableString();
		case UtilityPackage.GIF_FILE_GRAPHIC:
			return createGIFFileGraphic();
		// ABSTRACT_STRING (0) and GRAPHIC (3) also land here, because those classes are abstract
		// and have no implementation to create.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ConstantString createConstantString() {
		return new ConstantStringImpl();
	}

	public TranslatableString createTranslatableString() {
		return new TranslatableStringImpl();
	}

	public GIFFileGraphic createGIFFileGraphic() {
		return new GIFFileGraphicImpl();
	}

	public UtilityPackage getUtilityPackage() {
		return (UtilityPackage) getEPackage();
	}
}
