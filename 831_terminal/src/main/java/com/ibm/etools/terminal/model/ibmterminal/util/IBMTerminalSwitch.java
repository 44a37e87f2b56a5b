package com.ibm.etools.terminal.model.ibmterminal.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
import com.ibm.etools.terminal.model.ibmterminal.AttribExField;
import com.ibm.etools.terminal.model.ibmterminal.AttribField;
import com.ibm.etools.terminal.model.ibmterminal.BackGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 */
public class IBMTerminalSwitch {
	public static final String copyright = "Licensed Materials - Property of Acme " //$NON-NLS-1$
			+ "AIMCSFM00 (C) Copyright Acme 2005 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static IBMTerminalPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public IBMTerminalSwitch() {
		// The package is cached in a static field shared by every instance. Racing constructors
		// would all store the same singleton, so the unguarded check only avoids repeated
		// assignment. Later dispatch compares against this exact object, so it must hold the
		// package instance and not a copy.
		if (modelPackage == null) {
			modelPackage = IBMTerminalPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Dispatch starts from the object's runtime class. A null argument fails here with a
		// NullPointerException, not in defaultCase.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes whose container is this package are resolved by classifier ID. Any other
		// class, such as a subclass defined in another package, falls to the supertype walk below.
		// Comparing by identity means a different package instance with the same content is
		// treated as foreign.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// Only the first supertype is followed, so a foreign class reaches this package's
			// cases only through its first-supertype chain. Mixins listed after it are ignored. A
			// chain that runs out of supertypes before reaching this package ends in defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject)
					: doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each case number must equal the classifier ID the package assigns to that class. If the
		// IDs shift while these labels stay, the cast in a case throws ClassCastException or sends
		// the object to the wrong handler.
		switch (classifierID) {
		// Each case calls the most specific handler first and then every supertype's handler in a
		// fixed order. The first non-null result wins, so a subclass handler overrides the more
		// general ones.
		case 0: {
			// For this type the chain passes through the structure rep, MR and Ecore handlers. A
			// non-null result from caseTerminalStructureRep therefore also covers group reps
			// unless caseTerminalGroupRep answers first.
			TerminalGroupRep terminalGroupRep = (TerminalGroupRep) theEObject;
			Object result = caseTerminalGroupRep(terminalGroupRep);
			if (result == null)
				result = caseTerminalStructureRep(terminalGroupRep);
			if (result == null)
				result = caseMRStructureRep(terminalGroupRep);
			if (result == null)
				result = caseMRBaseRep(terminalGroupRep);
			if (result == null)
				result = caseMRBaseModelElement(terminalGroupRep);
			if (result == null)
				result = caseMRBase(terminalGroupRep);
			if (result == null)
				result = caseENamedElement(terminalGroupRep);
			if (result == null)
				result = caseEModelElement(terminalGroupRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			// This chain goes through caseMRInclusionRep and not the structure-rep handlers.
			// Overriding caseMRStructureRep has no effect on this type.
			FieldDesc fieldDesc = (FieldDesc) theEObject;
			Object result = caseFieldDesc(fieldDesc);
			if (result == null)
				result = caseMRInclusionRep(fieldDesc);
			if (result == null)
				result = caseMRBaseRep(fieldDesc);
			if (result == null)
				result = caseMRBaseModelElement(fieldDesc);
			if (result == null)
				result = caseMRBase(fieldDesc);
			if (result == null)
				result = caseENamedElement(fieldDesc);
			if (result == null)
				result = caseEModelElement(fieldDesc);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			// The attribute family ends at caseTerminalRecoDesc and never reaches the MR or Ecore
			// handlers.
			TerminalAttrib terminalAttrib = (TerminalAttrib) theEObject;
			Object result = caseTerminalAttrib(terminalAttrib);
			if (result == null)
				result = caseTerminalRecoDesc(terminalAttrib);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			TerminalInputFields terminalInputFields = (TerminalInputFields) theEObject;
			Object result = caseTerminalInputFields(terminalInputFields);
			if (result == null)
				result = caseTerminalRecoDesc(terminalInputFields);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			TerminalNumFields terminalNumFields = (TerminalNumFields) theEObject;
			Object result = caseTerminalNumFields(terminalNumFields);
			if (result == null)
				result = caseTerminalRecoDesc(terminalNumFields);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			// This is the shared root handler for the recognition-descriptor types. Cases 2–6,
			// 22–28 and 30 all fall back to it before defaultCase.
			TerminalRecoDesc terminalRecoDesc = (TerminalRecoDesc) theEObject;
			Object result = caseTerminalRecoDesc(terminalRecoDesc);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			TerminalText terminalText = (TerminalText) theEObject;
			Object result = caseTerminalText(terminalText);
			if (result == null)
				result = caseTerminalRecoDesc(terminalText);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			// No supertype handlers exist for this type, so a null result here goes straight to
			// defaultCase.
			MacroActions macroActions = (MacroActions) theEObject;
			Object result = caseMacroActions(macroActions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			MacroAction macroAction = (MacroAction) theEObject;
			Object result = caseMacroAction(macroAction);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			MacroInput macroInput = (MacroInput) theEObject;
			Object result = caseMacroInput(macroInput);
			if (result == null)
				result = caseMacroAction(macroInput);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			MacroPrompt macroPrompt = (MacroPrompt) theEObject;
			Object result = caseMacroPrompt(macroPrompt);
			if (result == null)
				result = caseMacroAction(macroPrompt);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			// This is a three-level chain: caseMacroAidkeyInput, then caseMacroInput, then
			// caseMacroAction. An override of caseMacroInput also handles aidkey and static inputs
			// unless their own handlers answer first.
			MacroAidkeyInput macroAidkeyInput = (MacroAidkeyInput) theEObject;
			Object result = caseMacroAidkeyInput(macroAidkeyInput);
			if (result == null)
				result = caseMacroInput(macroAidkeyInput);
			if (result == null)
				result = caseMacroAction(macroAidkeyInput);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			MacroStaticInput macroStaticInput = (MacroStaticInput) theEObject;
			Object result = caseMacroStaticInput(macroStaticInput);
			if (result == null)
				result = caseMacroInput(macroStaticInput);
			if (result == null)
				result = caseMacroAction(macroStaticInput);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			MacroExtract macroExtract = (MacroExtract) theEObject;
			Object result = caseMacroExtract(macroExtract);
			if (result == null)
				result = caseMacroAction(macroExtract);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			// Presentation and field references both fall back to casePositionReference.
			PresentationReference presentationReference = (PresentationReference) theEObject;
			Object result = casePresentationReference(presentationReference);
			if (result == null)
				result = casePositionReference(presentationReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 15: {
			PositionReference positionReference = (PositionReference) theEObject;
			Object result = casePositionReference(positionReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 16: {
			FieldReference fieldReference = (FieldReference) theEObject;
			Object result = caseFieldReference(fieldReference);
			if (result == null)
				result = casePositionReference(fieldReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 17: {
			MacroScreen macroScreen = (MacroScreen) theEObject;
			Object result = caseMacroScreen(macroScreen);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 18: {
			Documentation documentation = (Documentation) theEObject;
			Object result = caseDocumentation(documentation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 19: {
			Appinfo appinfo = (Appinfo) theEObject;
			Object result = caseAppinfo(appinfo);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 20: {
			// This is the same chain as case 0 minus the group-rep step. Keep the two in the same
			// order so group reps and plain structure reps resolve alike.
			TerminalStructureRep terminalStructureRep = (TerminalStructureRep) theEObject;
			Object result = caseTerminalStructureRep(terminalStructureRep);
			if (result == null)
				result = caseMRStructureRep(terminalStructureRep);
			if (result == null)
				result = caseMRBaseRep(terminalStructureRep);
			if (result == null)
				result = caseMRBaseModelElement(terminalStructureRep);
			if (result == null)
				result = caseMRBase(terminalStructureRep);
			if (result == null)
				result = caseENamedElement(terminalStructureRep);
			if (result == null)
				result = caseEModelElement(terminalStructureRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 21: {
			// Type reps fall back to caseTerminalStructureRep, so one override there covers cases
			// 0, 20 and 21.
			TerminalTypeRep terminalTypeRep = (TerminalTypeRep) theEObject;
			Object result = caseTerminalTypeRep(terminalTypeRep);
			if (result == null)
				result = caseTerminalStructureRep(terminalTypeRep);
			if (result == null)
				result = caseMRStructureRep(terminalTypeRep);
			if (result == null)
				result = caseMRBaseRep(terminalTypeRep);
			if (result == null)
				result = caseMRBaseModelElement(terminalTypeRep);
			if (result == null)
				result = caseMRBase(terminalTypeRep);
			if (result == null)
				result = caseENamedElement(terminalTypeRep);
			if (result == null)
				result = caseEModelElement(terminalTypeRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 22: {
			TerminalCurPos terminalCurPos = (TerminalCurPos) theEObject;
			Object result = caseTerminalCurPos(terminalCurPos);
			if (result == null)
				result = caseTerminalRecoDesc(terminalCurPos);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 23: {
			// The color chain runs from the specific color, to caseAttribColor, to
			// caseTerminalAttrib, to caseTerminalRecoDesc. Foreground and background colors share
			// every step after the first.
			ForeGroundColor foreGroundColor = (ForeGroundColor) theEObject;
			Object result = caseForeGroundColor(foreGroundColor);
			if (result == null)
				result = caseAttribColor(foreGroundColor);
			if (result == null)
				result = caseTerminalAttrib(foreGroundColor);
			if (result == null)
				result = caseTerminalRecoDesc(foreGroundColor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 24: {
			BackGroundColor backGroundColor = (BackGroundColor) theEObject;
			Object result = caseBackGroundColor(backGroundColor);
			if (result == null)
				result = caseAttribColor(backGroundColor);
			if (result == null)
				result = caseTerminalAttrib(backGroundColor);
			if (result == null)
				result = caseTerminalRecoDesc(backGroundColor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 25: {
			AttribColor attribColor = (AttribColor) theEObject;
			Object result = caseAttribColor(attribColor);
			if (result == null)
				result = caseTerminalAttrib(attribColor);
			if (result == null)
				result = caseTerminalRecoDesc(attribColor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 26: {
			AttribField attribField = (AttribField) theEObject;
			Object result = caseAttribField(attribField);
			if (result == null)
				result = caseTerminalAttrib(attribField);
			if (result == null)
				result = caseTerminalRecoDesc(attribField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 27: {
			AttribExField attribExField = (AttribExField) theEObject;
			Object result = caseAttribExField(attribExField);
			if (result == null)
				result = caseTerminalAttrib(attribExField);
			if (result == null)
				result = caseTerminalRecoDesc(attribExField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 28: {
			TerminalBlock terminalBlock = (TerminalBlock) theEObject;
			Object result = caseTerminalBlock(terminalBlock);
			if (result == null)
				result = caseTerminalRecoDesc(terminalBlock);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 29: {
			// This type has no recognition-descriptor fallback, unlike the other Terminal* text
			// types.
			TerminalString terminalString = (TerminalString) theEObject;
			Object result = caseTerminalString(terminalString);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 30: {
			TerminalFieldsChecksum terminalFieldsChecksum = (TerminalFieldsChecksum) theEObject;
			Object result = caseTerminalFieldsChecksum(terminalFieldsChecksum);
			if (result == null)
				result = caseTerminalRecoDesc(terminalFieldsChecksum);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 31: {
			// This chain skips caseMRBaseRep and goes from caseMRMessageSetRep straight to
			// caseMRBaseModelElement. An override of caseMRBaseRep is never reached for
			// message-set reps.
			TerminalMSGSetRep terminalMSGSetRep = (TerminalMSGSetRep) theEObject;
			Object result = caseTerminalMSGSetRep(terminalMSGSetRep);
			if (result == null)
				result = caseMRMessageSetRep(terminalMSGSetRep);
			if (result == null)
				result = caseMRBaseModelElement(terminalMSGSetRep);
			if (result == null)
				result = caseMRBase(terminalMSGSetRep);
			if (result == null)
				result = caseENamedElement(terminalMSGSetRep);
			if (result == null)
				result = caseEModelElement(terminalMSGSetRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 32: {
			// Message reps do pass through caseMRBaseRep, unlike the message-set reps in case 31.
			TerminalMSGRep terminalMSGRep = (TerminalMSGRep) theEObject;
			Object result = caseTerminalMSGRep(terminalMSGRep);
			if (result == null)
				result = caseMRMessageRep(terminalMSGRep);
			if (result == null)
				result = caseMRBaseRep(terminalMSGRep);
			if (result == null)
				result = caseMRBaseModelElement(terminalMSGRep);
			if (result == null)
				result = caseMRBase(terminalMSGRep);
			if (result == null)
				result = caseENamedElement(terminalMSGRep);
			if (result == null)
				result = caseEModelElement(terminalMSGRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// IDs with no case land here, for example classifiers of the package that are not classes.
		// They get only defaultCase, with no typed handler.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Group Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Group Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalGroupRep(TerminalGroupRep object) {
		// Returning null continues to the next supertype handler. Return a non-null value to stop
		// the switch with that result.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Field Desc</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Field Desc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFieldDesc(FieldDesc object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Attrib</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Attrib</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalAttrib(TerminalAttrib object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Input Fields</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Input Fields</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalInputFields(TerminalInputFields object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Num Fields</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Num Fields</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalNumFields(TerminalNumFields object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Reco Desc</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Reco Desc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalRecoDesc(TerminalRecoDesc object) {
		// Many chains end at this handler before defaultCase, so a non-null result here claims
		// every recognition-descriptor subtype whose own handler returns null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Text</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Text</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalText(TerminalText object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Actions</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Actions</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroActions(MacroActions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Action</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Action</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroAction(MacroAction object) {
		// This is the common fallback for every macro action subtype in cases 9–13.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Input</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Input</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroInput(MacroInput object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Prompt</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Prompt</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroPrompt(MacroPrompt object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Aidkey Input</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Aidkey Input</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroAidkeyInput(MacroAidkeyInput object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Static Input</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Static Input</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroStaticInput(MacroStaticInput object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Extract</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Extract</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroExtract(MacroExtract object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Presentation Reference</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Presentation Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePresentationReference(PresentationReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Position Reference</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Position Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePositionReference(PositionReference object) {
		// This is the common fallback for presentation and field references.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Field Reference</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Field Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFieldReference(FieldReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Macro Screen</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Macro Screen</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMacroScreen(MacroScreen object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Documentation</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Documentation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDocumentation(Documentation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Appinfo</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Appinfo</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAppinfo(Appinfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Structure Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Structure Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalStructureRep(TerminalStructureRep object) {
		// This is reached from cases 0, 20 and 21, so an override here affects group, structure
		// and type reps.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Type Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Type Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalTypeRep(TerminalTypeRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Cur Pos</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Cur Pos</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalCurPos(TerminalCurPos object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Fore Ground Color</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Fore Ground Color</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseForeGroundColor(ForeGroundColor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Back Ground Color</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Back Ground Color</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseBackGroundColor(BackGroundColor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attrib Color</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attrib Color</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAttribColor(AttribColor object) {
		// This is reached from both color subtypes as well as plain AttribColor objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attrib Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attrib Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAttribField(AttribField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attrib Ex Field</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attrib Ex Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAttribExField(AttribExField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Block</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalBlock(TerminalBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal String</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal String</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalString(TerminalString object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal Fields Checksum</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal Fields Checksum</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalFieldsChecksum(TerminalFieldsChecksum object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal MSG Set Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal MSG Set Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalMSGSetRep(TerminalMSGSetRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminal MSG Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminal MSG Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTerminalMSGRep(TerminalMSGRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EModel Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EModel Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEModelElement(EModelElement object) {
		// This is the last typed handler in every chain that includes Ecore types. A non-null
		// result here covers all MR-based types in this package that reach it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ENamed Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ENamed Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseENamedElement(ENamedElement object) {
		// This is called just before caseEModelElement in the MR-based chains. A non-null result
		// here hides the later handler.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRBase(MRBase object) {
		// Every MR-based case in this package calls this handler, including message-set reps.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Base Model Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Base Model Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRBaseModelElement(MRBaseModelElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Base Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Base Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRBaseRep(MRBaseRep object) {
		// Message-set reps never reach this handler; see case 31.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Structure Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Structure Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRStructureRep(MRStructureRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Inclusion Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Inclusion Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRInclusionRep(MRInclusionRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Message Set Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Message Set Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRMessageSetRep(MRMessageSetRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MR Message Rep</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MR Message Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRMessageRep(MRMessageRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// With every handler left at null, doSwitch returns null for every input. Callers must
		// accept a null result unless a subclass overrides at least one case.
		return null;
	}

}
