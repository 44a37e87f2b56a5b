/*
 * Produces EMF adapters for bidi model objects by passing each target through a ModelSwitch whose
 * case methods call this factory's create methods. isFactoryForType accepts the model package
 * itself, or any EObject whose class belongs to that package. createAdapter walks the switch's
 * fallback chain, from the most specific type toward defaultCase. Every create method here returns
 * null, so a subclass supplies real adapters by overriding the ones it needs.
 */
package com.ibm.etools.wdz.bidi.model.util;

import com.ibm.etools.wdz.bidi.model.ArabicOptions;
import com.ibm.etools.wdz.bidi.model.BidiConversion;
import com.ibm.etools.wdz.bidi.model.BidiConversionFile;
import com.ibm.etools.wdz.bidi.model.BidiConversionSpec;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/*
 * AdapterFactory for the model.
 * 
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The copy right info
	 */
	public static final String copyright = "5724-L44 (C) Copyright Example Vendor 2006"; //$NON-NLS-1$
	/**
	 * The cached model package
	 */
	protected static ModelPackage modelPackage;

	/**
	 * Construct an instance that supports the model behavior.
	 */
	public ModelAdapterFactory() {
		// The package reference is static and shared by every instance, so only the first
		// construction reads ModelPackage.eINSTANCE.
		if (modelPackage == null)
			modelPackage = ModelPackage.eINSTANCE;
	}

	/**
	 * return true if the object is supported for the model
	 */
	public boolean isFactoryForType(Object object) {
		// A null or non-EObject argument yields false because instanceof fails for it.
		if (object == modelPackage)
			return true;
		else
			return (object instanceof EObject) ? ((EObject)object).eClass().getEPackage() == modelPackage : false;
	}

	/**
	 * similar to the EMF switch pattern.
	 */
	protected ModelSwitch modelSwitch = new ModelSwitch() {
		// Each case maps to one create method, and a null return lets the switch fall through to
		// the next, more general case.
		public Object caseBidiConversionOptions(IBidiOptions object) {
			return createBidiConversionOptionsAdapter();
		}
		public Object caseBidiConversionFile(BidiConversionFile object) {
			return createBidiConversionFileAdapter();
		}
		public Object caseBidiConversionSpec(BidiConversionSpec object) {
			return createBidiConversionSpecAdapter();
		}
		public Object caseBidiConversion(BidiConversion object) {
			return createBidiConversionAdapter();
		}
		public Object caseArabicOptions(ArabicOptions object) {
			return createArabicOptionsAdapter();
		}
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Delegate to the model switch.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, as the cast requires.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createBidiConversionOptionsAdapter() {
		return null;
	}
	public Adapter createBidiConversionFileAdapter() {
		return null;
	}
	public Adapter createBidiConversionSpecAdapter() {
		return null;
	}
	public Adapter createBidiConversionAdapter() {
		return null;
	}
	public Adapter createArabicOptionsAdapter() {
		return null;
	}
	public Adapter createEObjectAdapter() {
		return null;
	}
}
