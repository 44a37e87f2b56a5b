/*
 * Turns model type identifiers into new model objects and enum values. create switches on an
 * EClass's classifier ID (0 to 32) and calls the matching create method, which builds a new
 * instance of that Impl class. createFromString and convertToString cover the three enum data
 * types (IDs 33 to 35): they parse a literal through the enum's get method and render a value with
 * toString. Any ID outside these switches raises IllegalArgumentException. The package accessors
 * read the package either from the factory's own state or from the static singleton.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
import com.ibm.etools.terminal.model.ibmterminal.AttribExField;
import com.ibm.etools.terminal.model.ibmterminal.AttribField;
import com.ibm.etools.terminal.model.ibmterminal.BackGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreenType;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;
import com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType;
import com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib;
import com.ibm.etools.terminal.model.ibmterminal.TerminalBlock;
import com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos;
import com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields;
import com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalString;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class IBMTerminalFactoryImpl extends EFactoryImpl implements IBMTerminalFactory {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 (C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Creates an instance of the factory.
	 */
	public IBMTerminalFactoryImpl() {
		super();
	}

	/**
	 * The case numbers must match the classifier IDs the package gives its EClasses; if a type is
	 * added or reordered in the package without updating this switch, a request builds the wrong
	 * object or throws. For example, an EClass whose classifier ID is 16 goes to
	 * createFieldReference and comes back as a new FieldReferenceImpl with ref and pattern both
	 * null.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createTerminalGroupRep();
			case 1: return createFieldDesc();
			case 2: return createTerminalAttrib();
			case 3: return createTerminalInputFields();
			case 4: return createTerminalNumFields();
			case 5: return createTerminalRecoDesc();
			case 6: return createTerminalText();
			case 7: return createMacroActions();
			case 8: return createMacroAction();
			case 9: return createMacroInput();
			case 10: return createMacroPrompt();
			case 11: return createMacroAidkeyInput();
			case 12: return createMacroStaticInput();
			case 13: return createMacroExtract();
			case 14: return createPresentationReference();
			case 15: return createPositionReference();
			case 16: return createFieldReference();
			case 17: return createMacroScreen();
			case 18: return createDocumentation();
			case 19: return createAppinfo();
			case 20: return createTerminalStructureRep();
			case 21: return createTerminalTypeRep();
			case 22: return createTerminalCurPos();
			// ID 23 yields a ForeGroundColorImpl whose light flag starts at false, its declared
			// default.
			case 23: return createForeGroundColor();
			case 24: return createBackGroundColor();
			case 25: return createAttribColor();
			case 26: return createAttribField();
			case 27: return createAttribExField();
			case 28: return createTerminalBlock();
			case 29: return createTerminalString();
			case 30: return createTerminalFieldsChecksum();
			case 31: return createTerminalMSGSetRep();
			case 32: return createTerminalMSGRep();
			// Any ID not listed here lands in this branch, including 33 to 35, which belong to
			// data types rather than classes.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Handles only the enum data types. The enum's get method maps the text to a literal, and a
	 * null result means no literal matched. That case becomes an exception naming both the
	 * rejected text and the data type, so the caller gets an exception and never a null enum
	 * value.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// MacroScreenType.
			case 33: {
				MacroScreenType result = MacroScreenType.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			// RecoColorType, which ForeGroundColorImpl stores in its color feature.
			case 34: {
				RecoColorType result = RecoColorType.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			// RecoHighlightType.
			case 35: {
				RecoHighlightType result = RecoHighlightType.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			// Reached for data type IDs other than the three enums, so plain data types are not
			// converted here.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * This is the reverse of createFromString for the same three IDs. A null value is passed
	 * through as null instead of throwing, which differs from the parsing side, where a failed
	 * lookup is an error.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 33:
				return instanceValue == null ? null : instanceValue.toString();
			case 34:
				return instanceValue == null ? null : instanceValue.toString();
			case 35:
				return instanceValue == null ? null : instanceValue.toString();
			// Mirrors the default branch of createFromString, so a data type that cannot be parsed
			// also cannot be rendered.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Each create method returns a new object on every call and keeps no cache. Two calls
	 * therefore give distinct instances whose fields hold their declared defaults.
	 */
	public TerminalGroupRep createTerminalGroupRep() {
		TerminalGroupRepImpl terminalGroupRep = new TerminalGroupRepImpl();
		return terminalGroupRep;
	}

	public FieldDesc createFieldDesc() {
		FieldDescImpl fieldDesc = new FieldDescImpl();
		return fieldDesc;
	}

	public TerminalAttrib createTerminalAttrib() {
		TerminalAttribImpl terminalAttrib = new TerminalAttribImpl();
		return terminalAttrib;
	}

	public TerminalInputFields createTerminalInputFields() {
		TerminalInputFieldsImpl terminalInputFields = new TerminalInputFieldsImpl();
		return terminalInputFields;
	}

	public TerminalNumFields createTerminalNumFields() {
		TerminalNumFieldsImpl terminalNumFields = new TerminalNumFieldsImpl();
		return terminalNumFields;
	}

	public TerminalRecoDesc createTerminalRecoDesc() {
		TerminalRecoDescImpl terminalRecoDesc = new TerminalRecoDescImpl();
		return terminalRecoDesc;
	}

	public TerminalText createTerminalText() {
		TerminalTextImpl terminalText = new TerminalTextImpl();
		return terminalText;
	}

	public MacroActions createMacroActions() {
		MacroActionsImpl macroActions = new MacroActionsImpl();
		return macroActions;
	}

	/**
	 * MacroActionImpl starts with no position reference and a cached hash code of 0, so its hash
	 * is computed on the first call to hashCode.
	 */
	public MacroAction createMacroAction() {
		MacroActionImpl macroAction = new MacroActionImpl();
		return macroAction;
	}

	public MacroInput createMacroInput() {
		MacroInputImpl macroInput = new MacroInputImpl();
		return macroInput;
	}

	public MacroPrompt createMacroPrompt() {
		MacroPromptImpl macroPrompt = new MacroPromptImpl();
		return macroPrompt;
	}

	public MacroAidkeyInput createMacroAidkeyInput() {
		MacroAidkeyInputImpl macroAidkeyInput = new MacroAidkeyInputImpl();
		return macroAidkeyInput;
	}

	public MacroStaticInput createMacroStaticInput() {
		MacroStaticInputImpl macroStaticInput = new MacroStaticInputImpl();
		return macroStaticInput;
	}

	public MacroExtract createMacroExtract() {
		MacroExtractImpl macroExtract = new MacroExtractImpl();
		return macroExtract;
	}

	public PresentationReference createPresentationReference() {
		PresentationReferenceImpl presentationReference = new PresentationReferenceImpl();
		return presentationReference;
	}

	/**
	 * The Impl constructors are protected, as the ones for FieldReferenceImpl, ForeGroundColorImpl
	 * and MacroActionImpl show. Code outside this package must therefore go through these methods
	 * to get an instance.
	 */
	public PositionReference createPositionReference() {
		PositionReferenceImpl positionReference = new PositionReferenceImpl();
		return positionReference;
	}

	/**
	 * FieldReferenceImpl extends PositionReferenceImpl, so the object returned here can also stand
	 * wherever a PositionReference is expected, for example in MacroAction's position reference.
	 */
	public FieldReference createFieldReference() {
		FieldReferenceImpl fieldReference = new FieldReferenceImpl();
		return fieldReference;
	}

	public MacroScreen createMacroScreen() {
		MacroScreenImpl macroScreen = new MacroScreenImpl();
		return macroScreen;
	}

	public Documentation createDocumentation() {
		DocumentationImpl documentation = new DocumentationImpl();
		return documentation;
	}

	public Appinfo createAppinfo() {
		AppinfoImpl appinfo = new AppinfoImpl();
		return appinfo;
	}

	public TerminalStructureRep createTerminalStructureRep() {
		TerminalStructureRepImpl terminalStructureRep = new TerminalStructureRepImpl();
		return terminalStructureRep;
	}

	public TerminalTypeRep createTerminalTypeRep() {
		TerminalTypeRepImpl terminalTypeRep = new TerminalTypeRepImpl();
		return terminalTypeRep;
	}

	public TerminalCurPos createTerminalCurPos() {
		TerminalCurPosImpl terminalCurPos = new TerminalCurPosImpl();
		return terminalCurPos;
	}

	/**
	 * ForeGroundColorImpl adds the light flag on top of AttribColorImpl's features, so its eGet
	 * switch runs to feature ID 4 while the inherited features keep IDs 0 to 3.
	 */
	public ForeGroundColor createForeGroundColor() {
		ForeGroundColorImpl foreGroundColor = new ForeGroundColorImpl();
		return foreGroundColor;
	}

	public BackGroundColor createBackGroundColor() {
		BackGroundColorImpl backGroundColor = new BackGroundColorImpl();
		return backGroundColor;
	}

	public AttribColor createAttribColor() {
		AttribColorImpl attribColor = new AttribColorImpl();
		return attribColor;
	}

	public AttribField createAttribField() {
		AttribFieldImpl attribField = new AttribFieldImpl();
		return attribField;
	}

	public AttribExField createAttribExField() {
		AttribExFieldImpl attribExField = new AttribExFieldImpl();
		return attribExField;
	}

	public TerminalBlock createTerminalBlock() {
		TerminalBlockImpl terminalBlock = new TerminalBlockImpl();
		return terminalBlock;
	}

	public TerminalString createTerminalString() {
		TerminalStringImpl terminalString = new TerminalStringImpl();
		return terminalString;
	}

	public TerminalFieldsChecksum createTerminalFieldsChecksum() {
		TerminalFieldsChecksumImpl terminalFieldsChecksum = new TerminalFieldsChecksumImpl();
		return terminalFieldsChecksum;
	}

	public TerminalMSGSetRep createTerminalMSGSetRep() {
		TerminalMSGSetRepImpl terminalMSGSetRep = new TerminalMSGSetRepImpl();
		return terminalMSGSetRep;
	}

	/**
	 * This is the last class case (ID 32). A new class would need both a method like this and a
	 * matching case in create.
	 */
	public TerminalMSGRep createTerminalMSGRep() {
		TerminalMSGRepImpl terminalMSGRep = new TerminalMSGRepImpl();
		return terminalMSGRep;
	}

	/**
	 * Casts whatever package EFactoryImpl holds for this factory. If that package is not an
	 * IBMTerminalPackage, the cast throws ClassCastException.
	 */
	public IBMTerminalPackage getIBMTerminalPackage() {
		return (IBMTerminalPackage)getEPackage();
	}

	/**
	 * Unlike getIBMTerminalPackage, this reads no factory state and returns the package singleton
	 * directly. It is the same object that eStaticClass in the Impl classes queries.
	 */
	public static IBMTerminalPackage getPackage() {
		return IBMTerminalPackage.eINSTANCE;
	}

} //IBMTerminalFactoryImpl
