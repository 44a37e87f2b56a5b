/*
 * Acts as the EMF factory of the Bidi conversion package. init prefers the factory registered for
 * the package's namespace URI. create and the two string conversions each switch on the classifier
 * ID and throw IllegalArgumentException for any ID they do not handle. Enumeration text goes
 * through each enumeration's get and is checked by literal. A file is kept as its path. Flags are
 * read by looking up each name as a BidiFlag field and written as five names in a fixed order.
 */
package com.ibm.etools.wdz.bidi.model.impl;

import java.io.File;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.etools.wdz.bidi.model.ArabicOptions;
import com.ibm.etools.wdz.bidi.model.BidiConversionFile;
import com.ibm.etools.wdz.bidi.model.BidiConversionSpec;
import com.ibm.etools.wdz.bidi.model.LamAlef;
import com.ibm.etools.wdz.bidi.model.ModelFactory;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.etools.wdz.bidi.model.Seen;
import com.ibm.etools.wdz.bidi.model.Tashkeel;
import com.ibm.etools.wdz.bidi.model.YehHamza;

/**
 * Creates the Bidi conversion model objects, and converts the model's enumerations and data types
 * to and from the text they are saved as: a conversion table file as its path, a Bidi flag set as
 * its flag names separated by commas.
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {
	/**
	 * Any failure of the registry lookup, or a null result, falls through to a new unregistered
	 * instance.
	 */
	public static ModelFactory init() {
		try {
			ModelFactory theModelFactory = (ModelFactory) EPackage.Registry.INSTANCE.getEFactory(ModelPackage.eNS_URI);
			if (theModelFactory != null)
				return theModelFactory;
		} catch (Exception exception) {
			// the registry has no factory yet
		}
		return new ModelFactoryImpl();
	}

	public ModelFactoryImpl() {
		super();
	}

	/**
	 * Only the three model classes are made here; any other classifier, such as an enumeration or
	 * data type, throws.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case ModelPackage.BIDI_CONVERSION_FILE:
			return createBidiConversionFile();
		case ModelPackage.BIDI_CONVERSION_SPEC:
			return createBidiConversionSpec();
		case ModelPackage.ARABIC_OPTIONS:
			return createArabicOptions();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String value) {
		switch (eDataType.getClassifierID()) {
		case ModelPackage.LAM_ALEF:
			// Each enumeration's get looks the text up, and literal turns a null result into an
			// IllegalArgumentException naming the text and the type.
			return literal(LamAlef.get(value), eDataType, value);
		case ModelPackage.SEEN:
			return literal(Seen.get(value), eDataType, value);
		case ModelPackage.TASHKEEL:
			return literal(Tashkeel.get(value), eDataType, value);
		case ModelPackage.YEH_HAMZA:
			return literal(YehHamza.get(value), eDataType, value);
		case ModelPackage.BCT_FILE:
			// Null stays null; any other text becomes a File with that path as given, without
			// checking that it exists.
			return value == null ? null : new File(value);
		case ModelPackage.BIDI_FLAGS:
			return createBidiFlagsFromString(value);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Shared null check of the four enumeration cases, so an unmatched text never comes back as
	 * null.
	 */
	private static Object literal(Object literal, EDataType eDataType, String value) {
		if (literal == null)
			throw new IllegalArgumentException("The value '" + value + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return literal;
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case ModelPackage.LAM_ALEF:
		case ModelPackage.SEEN:
		case ModelPackage.TASHKEEL:
		case ModelPackage.YEH_HAMZA:
			return instanceValue == null ? null : instanceValue.toString();
		case ModelPackage.BCT_FILE:
			// getPath gives back the path as it was built, so a relative path stays relative and
			// reading it in again gives an equal File.
			return instanceValue == null ? null : ((File) instanceValue).getPath();
		case ModelPackage.BIDI_FLAGS:
			return convertBidiFlagsToString((BidiFlagSet) instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** "TYPE_VISUAL,ORIENTATION_RTL,..." into a flag set; unknown names are rejected. */
	private static BidiFlagSet createBidiFlagsFromString(String value) {
		if (value == null)
			return null;
		BidiFlagSet set = new BidiFlagSet();
		// Both commas and spaces separate names, so "TYPE_VISUAL, ORIENTATION_RTL" gives two
		// tokens, and an empty string gives an empty set.
		for (StringTokenizer t = new StringTokenizer(value, ", "); t.hasMoreTokens();) { //$NON-NLS-1$
			String name = t.nextToken();
			try {
				// Each token must be the name of a static field of BidiFlag; get(null) reads that
				// static field, and the flag is set in token order.
				set.setOneFlag((BidiFlag) BidiFlag.class.getField(name).get(null));
			} catch (ReflectiveOperationException e) {
				// Any reflective failure, such as no field of that name, becomes
				// IllegalArgumentException naming the token, and the partly filled set is dropped.
				throw new IllegalArgumentException("Unknown Bidi flag " + name); //$NON-NLS-1$
			}
		}
		return set;
	}

	private static String convertBidiFlagsToString(BidiFlagSet set) {
		if (set == null)
			return null;
		// Always writes five parts joined by commas with no spaces, in this order: type,
		// orientation, swap, numerals, text. Reading the result back needs each part to be a
		// BidiFlag field name.
		return set.getType() + "," + set.getOrientation() + "," + set.getSwap() + "," + set.getNumerals() + "," + set.getText(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public BidiConversionFile createBidiConversionFile() {
		return new BidiConversionFileImpl();
	}

	public BidiConversionSpec createBidiConversionSpec() {
		return new BidiConversionSpecImpl();
	}

	public ArabicOptions createArabicOptions() {
		return new ArabicOptionsImpl();
	}

	/**
	 * Returns the package this factory is attached to, cast to the model's package interface.
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage) getEPackage();
	}
}
