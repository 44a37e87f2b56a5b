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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage
 * @generated
 */
public class IBMTerminalAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static IBMTerminalPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IBMTerminalAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = IBMTerminalPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IBMTerminalSwitch modelSwitch =
		new IBMTerminalSwitch() {
			public Object caseTerminalGroupRep(TerminalGroupRep object) {
				return createTerminalGroupRepAdapter();
			}
			public Object caseFieldDesc(FieldDesc object) {
				return createFieldDescAdapter();
			}
			public Object caseTerminalAttrib(TerminalAttrib object) {
				return createTerminalAttribAdapter();
			}
			public Object caseTerminalInputFields(TerminalInputFields object) {
				return createTerminalInputFieldsAdapter();
			}
			public Object caseTerminalNumFields(TerminalNumFields object) {
				return createTerminalNumFieldsAdapter();
			}
			public Object caseTerminalRecoDesc(TerminalRecoDesc object) {
				return createTerminalRecoDescAdapter();
			}
			public Object caseTerminalText(TerminalText object) {
				return createTerminalTextAdapter();
			}
			public Object caseMacroActions(MacroActions object) {
				return createMacroActionsAdapter();
			}
			public Object caseMacroAction(MacroAction object) {
				return createMacroActionAdapter();
			}
			public Object caseMacroInput(MacroInput object) {
				return createMacroInputAdapter();
			}
			public Object caseMacroPrompt(MacroPrompt object) {
				return createMacroPromptAdapter();
			}
			public Object caseMacroAidkeyInput(MacroAidkeyInput object) {
				return createMacroAidkeyInputAdapter();
			}
			public Object caseMacroStaticInput(MacroStaticInput object) {
				return createMacroStaticInputAdapter();
			}
			public Object caseMacroExtract(MacroExtract object) {
				return createMacroExtractAdapter();
			}
			public Object casePresentationReference(PresentationReference object) {
				return createPresentationReferenceAdapter();
			}
			public Object casePositionReference(PositionReference object) {
				return createPositionReferenceAdapter();
			}
			public Object caseFieldReference(FieldReference object) {
				return createFieldReferenceAdapter();
			}
			public Object caseMacroScreen(MacroScreen object) {
				return createMacroScreenAdapter();
			}
			public Object caseDocumentation(Documentation object) {
				return createDocumentationAdapter();
			}
			public Object caseAppinfo(Appinfo object) {
				return createAppinfoAdapter();
			}
			public Object caseTerminalStructureRep(TerminalStructureRep object) {
				return createTerminalStructureRepAdapter();
			}
			public Object caseTerminalTypeRep(TerminalTypeRep object) {
				return createTerminalTypeRepAdapter();
			}
			public Object caseTerminalCurPos(TerminalCurPos object) {
				return createTerminalCurPosAdapter();
			}
			public Object caseForeGroundColor(ForeGroundColor object) {
				return createForeGroundColorAdapter();
			}
			public Object caseBackGroundColor(BackGroundColor object) {
				return createBackGroundColorAdapter();
			}
			public Object caseAttribColor(AttribColor object) {
				return createAttribColorAdapter();
			}
			public Object caseAttribField(AttribField object) {
				return createAttribFieldAdapter();
			}
			public Object caseAttribExField(AttribExField object) {
				return createAttribExFieldAdapter();
			}
			public Object caseTerminalBlock(TerminalBlock object) {
				return createTerminalBlockAdapter();
			}
			public Object caseTerminalString(TerminalString object) {
				return createTerminalStringAdapter();
			}
			public Object caseTerminalFieldsChecksum(TerminalFieldsChecksum object) {
				return createTerminalFieldsChecksumAdapter();
			}
			public Object caseTerminalMSGSetRep(TerminalMSGSetRep object) {
				return createTerminalMSGSetRepAdapter();
			}
			public Object caseTerminalMSGRep(TerminalMSGRep object) {
				return createTerminalMSGRepAdapter();
			}
			public Object caseEModelElement(EModelElement object) {
				return createEModelElementAdapter();
			}
			public Object caseENamedElement(ENamedElement object) {
				return createENamedElementAdapter();
			}
			public Object caseMRBase(MRBase object) {
				return createMRBaseAdapter();
			}
			public Object caseMRBaseModelElement(MRBaseModelElement object) {
				return createMRBaseModelElementAdapter();
			}
			public Object caseMRBaseRep(MRBaseRep object) {
				return createMRBaseRepAdapter();
			}
			public Object caseMRStructureRep(MRStructureRep object) {
				return createMRStructureRepAdapter();
			}
			public Object caseMRInclusionRep(MRInclusionRep object) {
				return createMRInclusionRepAdapter();
			}
			public Object caseMRMessageSetRep(MRMessageSetRep object) {
				return createMRMessageSetRepAdapter();
			}
			public Object caseMRMessageRep(MRMessageRep object) {
				return createMRMessageRepAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep <em>Terminal Group Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep
	 * @generated
	 */
	public Adapter createTerminalGroupRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc <em>Field Desc</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc
	 * @generated
	 */
	public Adapter createFieldDescAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib <em>Terminal Attrib</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib
	 * @generated
	 */
	public Adapter createTerminalAttribAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields <em>Terminal Input Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields
	 * @generated
	 */
	public Adapter createTerminalInputFieldsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields <em>Terminal Num Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields
	 * @generated
	 */
	public Adapter createTerminalNumFieldsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc <em>Terminal Reco Desc</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc
	 * @generated
	 */
	public Adapter createTerminalRecoDescAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText <em>Terminal Text</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText
	 * @generated
	 */
	public Adapter createTerminalTextAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions <em>Macro Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions
	 * @generated
	 */
	public Adapter createMacroActionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAction <em>Macro Action</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroAction
	 * @generated
	 */
	public Adapter createMacroActionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroInput <em>Macro Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroInput
	 * @generated
	 */
	public Adapter createMacroInputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroPrompt <em>Macro Prompt</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroPrompt
	 * @generated
	 */
	public Adapter createMacroPromptAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput <em>Macro Aidkey Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput
	 * @generated
	 */
	public Adapter createMacroAidkeyInputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput <em>Macro Static Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput
	 * @generated
	 */
	public Adapter createMacroStaticInputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroExtract <em>Macro Extract</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroExtract
	 * @generated
	 */
	public Adapter createMacroExtractAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.PresentationReference <em>Presentation Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.PresentationReference
	 * @generated
	 */
	public Adapter createPresentationReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.PositionReference <em>Position Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.PositionReference
	 * @generated
	 */
	public Adapter createPositionReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference <em>Field Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.FieldReference
	 * @generated
	 */
	public Adapter createFieldReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen <em>Macro Screen</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen
	 * @generated
	 */
	public Adapter createMacroScreenAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.Documentation <em>Documentation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.Documentation
	 * @generated
	 */
	public Adapter createDocumentationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo <em>Appinfo</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.Appinfo
	 * @generated
	 */
	public Adapter createAppinfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep <em>Terminal Structure Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep
	 * @generated
	 */
	public Adapter createTerminalStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep <em>Terminal Type Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep
	 * @generated
	 */
	public Adapter createTerminalTypeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos <em>Terminal Cur Pos</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos
	 * @generated
	 */
	public Adapter createTerminalCurPosAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor <em>Fore Ground Color</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor
	 * @generated
	 */
	public Adapter createForeGroundColorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.BackGroundColor <em>Back Ground Color</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.BackGroundColor
	 * @generated
	 */
	public Adapter createBackGroundColorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.AttribColor <em>Attrib Color</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AttribColor
	 * @generated
	 */
	public Adapter createAttribColorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField <em>Attrib Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AttribField
	 * @generated
	 */
	public Adapter createAttribFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField <em>Attrib Ex Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AttribExField
	 * @generated
	 */
	public Adapter createAttribExFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock <em>Terminal Block</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock
	 * @generated
	 */
	public Adapter createTerminalBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalString <em>Terminal String</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalString
	 * @generated
	 */
	public Adapter createTerminalStringAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum <em>Terminal Fields Checksum</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum
	 * @generated
	 */
	public Adapter createTerminalFieldsChecksumAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep <em>Terminal MSG Set Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep
	 * @generated
	 */
	public Adapter createTerminalMSGSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep <em>Terminal MSG Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep
	 * @generated
	 */
	public Adapter createTerminalMSGRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 * @generated
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 * @generated
	 */
	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 * @generated
	 */
	public Adapter createMRBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseModelElement <em>MR Base Model Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 * @generated
	 */
	public Adapter createMRBaseModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 * @generated
	 */
	public Adapter createMRBaseRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRStructureRep <em>MR Structure Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 * @generated
	 */
	public Adapter createMRStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRInclusionRep <em>MR Inclusion Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 * @generated
	 */
	public Adapter createMRInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageSetRep <em>MR Message Set Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 * @generated
	 */
	public Adapter createMRMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageRep <em>MR Message Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 * @generated
	 */
	public Adapter createMRMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return  the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //IBMTerminalAdapterFactory
