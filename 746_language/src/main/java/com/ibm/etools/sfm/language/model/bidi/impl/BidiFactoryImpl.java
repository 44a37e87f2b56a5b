/*
 * Creates the four bidirectional-text model classes and converts the four enum data types to and
 * from strings, each chosen by the classifier ID of the Bidi package. IDs 0 to 3 are the classes
 * created by create, and IDs 4 to 7 are the enum types handled by createFromString and
 * convertToString. Any other ID makes these methods throw IllegalArgumentException rather than
 * return null.
 */
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiStructureRep;
import com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class BidiFactoryImpl extends EFactoryImpl implements BidiFactory {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	public BidiFactoryImpl() {
		super();
	}

	/**
	 * Each classifier ID maps to one create method. An EClass from another package whose ID falls
	 * in 0 to 3 would still match here, since only the number is checked.
	 */
	@Override
	public EObject create(EClass eClass) {
		// case labels are the classifier IDs of the Bidi package
		switch (eClass.getClassifierID()) {
		case 0:
			return this.createBidiMessageSetRep();
		case 1:
			return this.createBidiMessageRep();
		case 2:
			return this.createBidiStructureRep();
		case 3:
			return this.createBidiDesc();
		default:
			// The message includes the class name, so the caller can see which classifier was
			// refused.
			throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case 4: {
			BidiTextTypeEnum result = BidiTextTypeEnum.get(initialValue);
			// get returns null for text that matches no literal. That null is turned into an
			// exception, so callers never receive a null enumerator from a non-matching string.
			if (result == null)
				throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return result;
		}
		case 5: {
			BidiTextOrientationEnum result = BidiTextOrientationEnum.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return result;
		}
		case 6: {
			SetBidiAttributesEnum result = SetBidiAttributesEnum.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return result;
		}
		case 7: {
			BidiFieldTextOrientationEnum result = BidiFieldTextOrientationEnum.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return result;
		}
		default:
			throw new IllegalArgumentException(new StringBuilder("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Turns an enumerator back into text with toString; a null value gives null instead of
	 * throwing.
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 4:
			return instanceValue == null ? null : instanceValue.toString();
			case 5:
			return instanceValue == null ? null : instanceValue.toString();
			case 6:
			return instanceValue == null ? null : instanceValue.toString();
			case 7:
			return instanceValue == null ? null : instanceValue.toString();
		default:
			// An ID outside 4 to 7 is refused here too, just as in createFromString.
			throw new IllegalArgumentException(new StringBuilder("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public BidiMessageSetRep createBidiMessageSetRep() {
		BidiMessageSetRepImpl bidiMessageSetRep = new BidiMessageSetRepImpl();
		return bidiMessageSetRep;
	}

	public BidiMessageRep createBidiMessageRep() {
		BidiMessageRepImpl bidiMessageRep = new BidiMessageRepImpl();
		return bidiMessageRep;
	}

	public BidiStructureRep createBidiStructureRep() {
		BidiStructureRepImpl bidiStructureRep = new BidiStructureRepImpl();
		return bidiStructureRep;
	}

	/**
	 * The protected BidiDescImpl constructor is reachable from here because both classes are in
	 * the same package.
	 */
	public BidiDesc createBidiDesc() {
		BidiDescImpl bidiDesc = new BidiDescImpl();
		return bidiDesc;
	}

	/**
	 * Casts the package this factory is registered with. The cast assumes it was registered with
	 * the Bidi package.
	 */
	public BidiPackage getBidiPackage() {
		return (BidiPackage) this.getEPackage();
	}

	/**
	 * Static access to the package singleton, usable without a factory instance.
	 */
	public static BidiPackage getPackage() {
		return BidiPackage.eINSTANCE;
	}

} //BidiFactoryImpl
