package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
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
import com.ibm.etools.wsdl.impl.WSDLPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class IBMTerminalPackageImpl extends EPackageImpl implements
        IBMTerminalPackage {
    public static final String copyright = "Licensed Materials - Property of Example Corp. "
        + "AIMCSFM00 "
        + "(C) Copyright Example Corp. 2005 All Rights Reserved. "
        + "US Government Users Restricted Rights - " //$NON-NLS-1$
        + "Use, duplication or disclosure restricted by " //$NON-NLS-1$
        + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private EClass terminalGroupRepEClass = null;

    private EClass fieldDescEClass = null;

    private EClass terminalAttribEClass = null;

    private EClass terminalInputFieldsEClass = null;

    private EClass terminalNumFieldsEClass = null;

    private EClass terminalRecoDescEClass = null;

    private EClass terminalTextEClass = null;

    private EClass macroActionsEClass = null;

    private EClass macroActionEClass = null;

    private EClass macroInputEClass = null;

    private EClass macroPromptEClass = null;

    private EClass macroAidkeyInputEClass = null;

    private EClass macroStaticInputEClass = null;

    private EClass macroExtractEClass = null;

    private EClass presentationReferenceEClass = null;

    private EClass positionReferenceEClass = null;

    private EClass fieldReferenceEClass = null;

    private EClass macroScreenEClass = null;

    private EClass documentationEClass = null;

    private EClass appinfoEClass = null;

    private EClass terminalStructureRepEClass = null;

    private EClass terminalTypeRepEClass = null;

    private EClass terminalCurPosEClass = null;

    private EClass foreGroundColorEClass = null;

    private EClass backGroundColorEClass = null;

    private EClass attribColorEClass = null;

    private EClass attribFieldEClass = null;

    private EClass attribExFieldEClass = null;

    private EClass terminalBlockEClass = null;

    private EClass terminalStringEClass = null;

    private EClass terminalFieldsChecksumEClass = null;

    private EClass terminalMSGSetRepEClass = null;

    private EClass terminalMSGRepEClass = null;

    private EEnum macroScreenTypeEEnum = null;

    private EEnum recoColorTypeEEnum = null;

    private EEnum recoHighlightTypeEEnum = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private IBMTerminalPackageImpl() {
        // Registers this package in the global registry under its namespace URI with the shared
        // factory; init() relies on that lookup, so the URI must match the one used there and in
        // initializePackageContents.
        super("http://www.ibm.com/terminalmodel/2003/IBMTerminal", IBMTerminalFactory.eINSTANCE);
    }

    /**
     * Set to mark if initialized.
     */
    private static boolean isInited = false;

    /**
     * Creates the package and initializes all package contents.
     * This method is guarded to allow for unique creation of the package.
     * 
     * @return the initialized package
     */
    public static IBMTerminalPackage init() {
        // Check for already initialized.
        if (isInited)
            return (IBMTerminalPackage) EPackage.Registry.INSTANCE
                    .get("http://www.ibm.com/terminalmodel/2003/IBMTerminal");

        // Lookup for the package
        IBMTerminalPackageImpl theIBMTerminalPackage = (IBMTerminalPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://www.ibm.com/terminalmodel/2003/IBMTerminal") instanceof IBMTerminalPackageImpl ? EPackage.Registry.INSTANCE
                .get("http://www.ibm.com/terminalmodel/2003/IBMTerminal")
                : new IBMTerminalPackageImpl());

        // Set before the dependent packages are initialized, so that a dependency that calls back
        // into init() gets the registry entry instead of starting a second build of this package.
        isInited = true;

        // Obtain or create and register interdependencies
        WSDLPackageImpl.init();
        // These packages must be registered before initializePackageContents runs, because it
        // looks them up by namespace URI to take supertypes and reference targets from them.
        XSDPackageImpl.init();
        EcorePackageImpl.init();
        MSGCoreModelPackageImpl.init();

        // Create package meta-data objects
        theIBMTerminalPackage.createPackageContents();

        // Initialize created meta-data
        theIBMTerminalPackage.initializePackageContents();

        // Creation has to finish before initialization: supertypes and reference types point at
        // EClass objects that only exist once createPackageContents has run.
        return theIBMTerminalPackage;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep <em>Terminal Group Rep</em>}'.
     * @return the meta object for class '<em>Terminal Group Rep</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep
     */
    public EClass getTerminalGroupRep() {
        return terminalGroupRepEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getRows <em>Rows</em>}'.
     * @return the meta object for the attribute '<em>Rows</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getRows()
     * @see #getTerminalGroupRep()
     */
    public EAttribute getTerminalGroupRep_Rows() {
        // Feature getters index into this class's own features in the order createPackageContents
        // created them, not by feature ID; reordering the create calls silently changes which
        // feature each getter returns.
        return (EAttribute) terminalGroupRepEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getColumns <em>Columns</em>}'.
     * @return the meta object for the attribute '<em>Columns</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getColumns()
     * @see #getTerminalGroupRep()
     */
    public EAttribute getTerminalGroupRep_Columns() {
        return (EAttribute) terminalGroupRepEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getCodePage <em>Code Page</em>}'.
     * @return the meta object for the attribute '<em>Code Page</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getCodePage()
     * @see #getTerminalGroupRep()
     */
    public EAttribute getTerminalGroupRep_CodePage() {
        return (EAttribute) terminalGroupRepEClass.getEStructuralFeatures()
                .get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getMapset <em>Mapset</em>}'.
     * @return the meta object for the attribute '<em>Mapset</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getMapset()
     * @see #getTerminalGroupRep()
     */
    public EAttribute getTerminalGroupRep_Mapset() {
        return (EAttribute) terminalGroupRepEClass.getEStructuralFeatures()
                .get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getMap <em>Map</em>}'.
     * @return the meta object for the attribute '<em>Map</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getMap()
     * @see #getTerminalGroupRep()
     */
    public EAttribute getTerminalGroupRep_Map() {
        return (EAttribute) terminalGroupRepEClass.getEStructuralFeatures()
                .get(4);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getPosition <em>Position</em>}'.
     * @return the meta object for the attribute '<em>Position</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getPosition()
     * @see #getTerminalGroupRep()
     */
    public EAttribute getTerminalGroupRep_Position() {
        return (EAttribute) terminalGroupRepEClass.getEStructuralFeatures()
                .get(5);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc <em>Field Desc</em>}'.
     * @return the meta object for class '<em>Field Desc</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc
     */
    public EClass getFieldDesc() {
        return fieldDescEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldBiDi <em>Field Bi Di</em>}'.
     * @return the meta object for the attribute '<em>Field Bi Di</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldBiDi()
     * @see #getFieldDesc()
     */
    public EAttribute getFieldDesc_FieldBiDi() {
        return (EAttribute) fieldDescEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldPosition <em>Field Position</em>}'.
     * @return the meta object for the attribute '<em>Field Position</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldPosition()
     * @see #getFieldDesc()
     */
    public EAttribute getFieldDesc_FieldPosition() {
        return (EAttribute) fieldDescEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldHidden <em>Field Hidden</em>}'.
     * @return the meta object for the attribute '<em>Field Hidden</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldHidden()
     * @see #getFieldDesc()
     */
    public EAttribute getFieldDesc_FieldHidden() {
        return (EAttribute) fieldDescEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldProtected <em>Field Protected</em>}'.
     * @return the meta object for the attribute '<em>Field Protected</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldProtected()
     * @see #getFieldDesc()
     */
    public EAttribute getFieldDesc_FieldProtected() {
        return (EAttribute) fieldDescEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib <em>Terminal Attrib</em>}'.
     * @return the meta object for class '<em>Terminal Attrib</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib
     */
    public EClass getTerminalAttrib() {
        return terminalAttribEClass;
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib#getPositionReference <em>Position Reference</em>}'.
     * @return the meta object for the reference '<em>Position Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib#getPositionReference()
     * @see #getTerminalAttrib()
     */
    public EReference getTerminalAttrib_PositionReference() {
        return (EReference) terminalAttribEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields <em>Terminal Input Fields</em>}'.
     * @return the meta object for class '<em>Terminal Input Fields</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields
     */
    public EClass getTerminalInputFields() {
        return terminalInputFieldsEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields#getCount <em>Count</em>}'.
     * @return the meta object for the attribute '<em>Count</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields#getCount()
     * @see #getTerminalInputFields()
     */
    public EAttribute getTerminalInputFields_Count() {
        return (EAttribute) terminalInputFieldsEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields <em>Terminal Num Fields</em>}'.
     * @return the meta object for class '<em>Terminal Num Fields</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields
     */
    public EClass getTerminalNumFields() {
        return terminalNumFieldsEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields#getCount <em>Count</em>}'.
     * @return the meta object for the attribute '<em>Count</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields#getCount()
     * @see #getTerminalNumFields()
     */
    public EAttribute getTerminalNumFields_Count() {
        return (EAttribute) terminalNumFieldsEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc <em>Terminal Reco Desc</em>}'.
     * @return the meta object for class '<em>Terminal Reco Desc</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc
     */
    public EClass getTerminalRecoDesc() {
        return terminalRecoDescEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc#getInvertMatch <em>Invert Match</em>}'.
     * @return the meta object for the attribute '<em>Invert Match</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc#getInvertMatch()
     * @see #getTerminalRecoDesc()
     */
    public EAttribute getTerminalRecoDesc_InvertMatch() {
        return (EAttribute) terminalRecoDescEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc#getOptional <em>Optional</em>}'.
     * @return the meta object for the attribute '<em>Optional</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc#getOptional()
     * @see #getTerminalRecoDesc()
     */
    public EAttribute getTerminalRecoDesc_Optional() {
        return (EAttribute) terminalRecoDescEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText <em>Terminal Text</em>}'.
     * @return the meta object for class '<em>Terminal Text</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText
     */
    public EClass getTerminalText() {
        return terminalTextEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText#getNegate <em>Negate</em>}'.
     * @return the meta object for the attribute '<em>Negate</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText#getNegate()
     * @see #getTerminalText()
     */
    public EAttribute getTerminalText_Negate() {
        return (EAttribute) terminalTextEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText#getExactCase <em>Exact Case</em>}'.
     * @return the meta object for the attribute '<em>Exact Case</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText#getExactCase()
     * @see #getTerminalText()
     */
    public EAttribute getTerminalText_ExactCase() {
        return (EAttribute) terminalTextEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText#getWrap <em>Wrap</em>}'.
     * @return the meta object for the attribute '<em>Wrap</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText#getWrap()
     * @see #getTerminalText()
     */
    public EAttribute getTerminalText_Wrap() {
        return (EAttribute) terminalTextEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText#getValue <em>Value</em>}'.
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText#getValue()
     * @see #getTerminalText()
     */
    public EAttribute getTerminalText_Value() {
        return (EAttribute) terminalTextEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText#getPositionReference <em>Position Reference</em>}'.
     * @return the meta object for the reference '<em>Position Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText#getPositionReference()
     * @see #getTerminalText()
     */
    public EReference getTerminalText_PositionReference() {
        return (EReference) terminalTextEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions <em>Macro Actions</em>}'.
     * @return the meta object for class '<em>Macro Actions</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions
     */
    public EClass getMacroActions() {
        return macroActionsEClass;
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getMacroAidkeyInput <em>Macro Aidkey Input</em>}'.
     * @return the meta object for the reference '<em>Macro Aidkey Input</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getMacroAidkeyInput()
     * @see #getMacroActions()
     */
    public EReference getMacroActions_MacroAidkeyInput() {
        return (EReference) macroActionsEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getPromptAll <em>Prompt All</em>}'.
     * @return the meta object for the attribute '<em>Prompt All</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getPromptAll()
     * @see #getMacroActions()
     */
    public EAttribute getMacroActions_PromptAll() {
        return (EAttribute) macroActionsEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getName()
     * @see #getMacroActions()
     */
    public EAttribute getMacroActions_Name() {
        return (EAttribute) macroActionsEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getUnsolicited <em>Unsolicited</em>}'.
     * @return the meta object for the attribute '<em>Unsolicited</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getUnsolicited()
     * @see #getMacroActions()
     */
    public EAttribute getMacroActions_Unsolicited() {
        return (EAttribute) macroActionsEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getReusable <em>Reusable</em>}'.
     * @return the meta object for the attribute '<em>Reusable</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getReusable()
     * @see #getMacroActions()
     */
    public EAttribute getMacroActions_Reusable() {
        return (EAttribute) macroActionsEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getMacroAction <em>Macro Action</em>}'.
     * @return the meta object for the reference list '<em>Macro Action</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getMacroAction()
     * @see #getMacroActions()
     */
    public EReference getMacroActions_MacroAction() {
        return (EReference) macroActionsEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getNextScreen <em>Next Screen</em>}'.
     * @return the meta object for the reference '<em>Next Screen</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getNextScreen()
     * @see #getMacroActions()
     */
    public EReference getMacroActions_NextScreen() {
        return (EReference) macroActionsEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getOperation <em>Operation</em>}'.
     * @return the meta object for the reference '<em>Operation</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getOperation()
     * @see #getMacroActions()
     */
    public EReference getMacroActions_Operation() {
        return (EReference) macroActionsEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions#getMessage <em>Message</em>}'.
     * @return the meta object for the reference '<em>Message</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions#getMessage()
     * @see #getMacroActions()
     */
    public EReference getMacroActions_Message() {
        return (EReference) macroActionsEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAction <em>Macro Action</em>}'.
     * @return the meta object for class '<em>Macro Action</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroAction
     */
    public EClass getMacroAction() {
        return macroActionEClass;
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAction#getPositionReference <em>Position Reference</em>}'.
     * @return the meta object for the reference '<em>Position Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroAction#getPositionReference()
     * @see #getMacroAction()
     */
    public EReference getMacroAction_PositionReference() {
        return (EReference) macroActionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroInput <em>Macro Input</em>}'.
     * @return the meta object for class '<em>Macro Input</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroInput
     */
    public EClass getMacroInput() {
        return macroInputEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroInput#getValue <em>Value</em>}'.
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroInput#getValue()
     * @see #getMacroInput()
     */
    public EAttribute getMacroInput_Value() {
        return (EAttribute) macroInputEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroPrompt <em>Macro Prompt</em>}'.
     * @return the meta object for class '<em>Macro Prompt</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroPrompt
     */
    public EClass getMacroPrompt() {
        return macroPromptEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroPrompt#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroPrompt#getName()
     * @see #getMacroPrompt()
     */
    public EAttribute getMacroPrompt_Name() {
        return (EAttribute) macroPromptEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroPrompt#getValue <em>Value</em>}'.
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroPrompt#getValue()
     * @see #getMacroPrompt()
     */
    public EAttribute getMacroPrompt_Value() {
        return (EAttribute) macroPromptEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroPrompt#getEncrypted <em>Encrypted</em>}'.
     * @return the meta object for the attribute '<em>Encrypted</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroPrompt#getEncrypted()
     * @see #getMacroPrompt()
     */
    public EAttribute getMacroPrompt_Encrypted() {
        return (EAttribute) macroPromptEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput <em>Macro Aidkey Input</em>}'.
     * @return the meta object for class '<em>Macro Aidkey Input</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput
     */
    public EClass getMacroAidkeyInput() {
        return macroAidkeyInputEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput <em>Macro Static Input</em>}'.
     * @return the meta object for class '<em>Macro Static Input</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput
     */
    public EClass getMacroStaticInput() {
        return macroStaticInputEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput#getName()
     * @see #getMacroStaticInput()
     */
    public EAttribute getMacroStaticInput_Name() {
        return (EAttribute) macroStaticInputEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput#getEncrypted <em>Encrypted</em>}'.
     * @return the meta object for the attribute '<em>Encrypted</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput#getEncrypted()
     * @see #getMacroStaticInput()
     */
    public EAttribute getMacroStaticInput_Encrypted() {
        return (EAttribute) macroStaticInputEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroExtract <em>Macro Extract</em>}'.
     * @return the meta object for class '<em>Macro Extract</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroExtract
     */
    public EClass getMacroExtract() {
        return macroExtractEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroExtract#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroExtract#getName()
     * @see #getMacroExtract()
     */
    public EAttribute getMacroExtract_Name() {
        return (EAttribute) macroExtractEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.PresentationReference <em>Presentation Reference</em>}'.
     * @return the meta object for class '<em>Presentation Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.PresentationReference
     */
    public EClass getPresentationReference() {
        return presentationReferenceEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.PresentationReference#getRow <em>Row</em>}'.
     * @return the meta object for the attribute '<em>Row</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.PresentationReference#getRow()
     * @see #getPresentationReference()
     */
    public EAttribute getPresentationReference_Row() {
        return (EAttribute) presentationReferenceEClass
                .getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.PresentationReference#getCol <em>Col</em>}'.
     * @return the meta object for the attribute '<em>Col</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.PresentationReference#getCol()
     * @see #getPresentationReference()
     */
    public EAttribute getPresentationReference_Col() {
        return (EAttribute) presentationReferenceEClass
                .getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.PresentationReference#getLength <em>Length</em>}'.
     * @return the meta object for the attribute '<em>Length</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.PresentationReference#getLength()
     * @see #getPresentationReference()
     */
    public EAttribute getPresentationReference_Length() {
        return (EAttribute) presentationReferenceEClass
                .getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.PositionReference <em>Position Reference</em>}'.
     * @return the meta object for class '<em>Position Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.PositionReference
     */
    public EClass getPositionReference() {
        return positionReferenceEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference <em>Field Reference</em>}'.
     * @return the meta object for class '<em>Field Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldReference
     */
    public EClass getFieldReference() {
        return fieldReferenceEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference#getRef <em>Ref</em>}'.
     * @return the meta object for the attribute '<em>Ref</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldReference#getRef()
     * @see #getFieldReference()
     */
    public EAttribute getFieldReference_Ref() {
        return (EAttribute) fieldReferenceEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference#getPattern <em>Pattern</em>}'.
     * @return the meta object for the attribute '<em>Pattern</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.FieldReference#getPattern()
     * @see #getFieldReference()
     */
    public EAttribute getFieldReference_Pattern() {
        return (EAttribute) fieldReferenceEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen <em>Macro Screen</em>}'.
     * @return the meta object for class '<em>Macro Screen</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen
     */
    public EClass getMacroScreen() {
        return macroScreenEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getType <em>Type</em>}'.
     * @return the meta object for the attribute '<em>Type</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getType()
     * @see #getMacroScreen()
     */
    public EAttribute getMacroScreen_Type() {
        return (EAttribute) macroScreenEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getName()
     * @see #getMacroScreen()
     */
    public EAttribute getMacroScreen_Name() {
        return (EAttribute) macroScreenEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getUuid <em>Uuid</em>}'.
     * @return the meta object for the attribute '<em>Uuid</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getUuid()
     * @see #getMacroScreen()
     */
    public EAttribute getMacroScreen_Uuid() {
        return (EAttribute) macroScreenEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getMacroActions <em>Macro Actions</em>}'.
     * @return the meta object for the reference list '<em>Macro Actions</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getMacroActions()
     * @see #getMacroScreen()
     */
    public EReference getMacroScreen_MacroActions() {
        return (EReference) macroScreenEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getNextScreen <em>Next Screen</em>}'.
     * @return the meta object for the reference list '<em>Next Screen</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen#getNextScreen()
     * @see #getMacroScreen()
     */
    public EReference getMacroScreen_NextScreen() {
        return (EReference) macroScreenEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.Documentation <em>Documentation</em>}'.
     * @return the meta object for class '<em>Documentation</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.Documentation
     */
    public EClass getDocumentation() {
        return documentationEClass;
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.Documentation#getAppinfo <em>Appinfo</em>}'.
     * @return the meta object for the reference '<em>Appinfo</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.Documentation#getAppinfo()
     * @see #getDocumentation()
     */
    public EReference getDocumentation_Appinfo() {
        return (EReference) documentationEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo <em>Appinfo</em>}'.
     * @return the meta object for class '<em>Appinfo</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.Appinfo
     */
    public EClass getAppinfo() {
        return appinfoEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo#getSource <em>Source</em>}'.
     * @return the meta object for the attribute '<em>Source</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.Appinfo#getSource()
     * @see #getAppinfo()
     */
    public EAttribute getAppinfo_Source() {
        return (EAttribute) appinfoEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo#getMacroScreen <em>Macro Screen</em>}'.
     * @return the meta object for the reference '<em>Macro Screen</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.Appinfo#getMacroScreen()
     * @see #getAppinfo()
     */
    public EReference getAppinfo_MacroScreen() {
        return (EReference) appinfoEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep <em>Terminal Structure Rep</em>}'.
     * @return the meta object for class '<em>Terminal Structure Rep</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep
     */
    public EClass getTerminalStructureRep() {
        return terminalStructureRepEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep <em>Terminal Type Rep</em>}'.
     * @return the meta object for class '<em>Terminal Type Rep</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep
     */
    public EClass getTerminalTypeRep() {
        return terminalTypeRepEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep#getUuid <em>Uuid</em>}'.
     * @return the meta object for the attribute '<em>Uuid</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep#getUuid()
     * @see #getTerminalTypeRep()
     */
    public EAttribute getTerminalTypeRep_Uuid() {
        return (EAttribute) terminalTypeRepEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep#getTerminalRecoDesc <em>Terminal Reco Desc</em>}'.
     * @return the meta object for the reference list '<em>Terminal Reco Desc</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep#getTerminalRecoDesc()
     * @see #getTerminalTypeRep()
     */
    public EReference getTerminalTypeRep_TerminalRecoDesc() {
        return (EReference) terminalTypeRepEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos <em>Terminal Cur Pos</em>}'.
     * @return the meta object for class '<em>Terminal Cur Pos</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos
     */
    public EClass getTerminalCurPos() {
        return terminalCurPosEClass;
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos#getPositionReference <em>Position Reference</em>}'.
     * @return the meta object for the reference '<em>Position Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos#getPositionReference()
     * @see #getTerminalCurPos()
     */
    public EReference getTerminalCurPos_PositionReference() {
        return (EReference) terminalCurPosEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor <em>Fore Ground Color</em>}'.
     * @return the meta object for class '<em>Fore Ground Color</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor
     */
    public EClass getForeGroundColor() {
        return foreGroundColorEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor#getLight <em>Light</em>}'.
     * @return the meta object for the attribute '<em>Light</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor#getLight()
     * @see #getForeGroundColor()
     */
    public EAttribute getForeGroundColor_Light() {
        return (EAttribute) foreGroundColorEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.BackGroundColor <em>Back Ground Color</em>}'.
     * @return the meta object for class '<em>Back Ground Color</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.BackGroundColor
     */
    public EClass getBackGroundColor() {
        return backGroundColorEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.AttribColor <em>Attrib Color</em>}'.
     * @return the meta object for class '<em>Attrib Color</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribColor
     */
    public EClass getAttribColor() {
        return attribColorEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribColor#getColor <em>Color</em>}'.
     * @return the meta object for the attribute '<em>Color</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribColor#getColor()
     * @see #getAttribColor()
     */
    public EAttribute getAttribColor_Color() {
        return (EAttribute) attribColorEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField <em>Attrib Field</em>}'.
     * @return the meta object for class '<em>Attrib Field</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribField
     */
    public EClass getAttribField() {
        return attribFieldEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#getProtected <em>Protected</em>}'.
     * @return the meta object for the attribute '<em>Protected</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribField#getProtected()
     * @see #getAttribField()
     */
    public EAttribute getAttribField_Protected() {
        return (EAttribute) attribFieldEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#getNumeric <em>Numeric</em>}'.
     * @return the meta object for the attribute '<em>Numeric</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribField#getNumeric()
     * @see #getAttribField()
     */
    public EAttribute getAttribField_Numeric() {
        return (EAttribute) attribFieldEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#getHighlighted <em>Highlighted</em>}'.
     * @return the meta object for the attribute '<em>Highlighted</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribField#getHighlighted()
     * @see #getAttribField()
     */
    public EAttribute getAttribField_Highlighted() {
        return (EAttribute) attribFieldEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#getPenselect <em>Penselect</em>}'.
     * @return the meta object for the attribute '<em>Penselect</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribField#getPenselect()
     * @see #getAttribField()
     */
    public EAttribute getAttribField_Penselect() {
        return (EAttribute) attribFieldEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#getModified <em>Modified</em>}'.
     * @return the meta object for the attribute '<em>Modified</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribField#getModified()
     * @see #getAttribField()
     */
    public EAttribute getAttribField_Modified() {
        return (EAttribute) attribFieldEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField <em>Attrib Ex Field</em>}'.
     * @return the meta object for class '<em>Attrib Ex Field</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribExField
     */
    public EClass getAttribExField() {
        return attribExFieldEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField#getDoubleByte <em>Double Byte</em>}'.
     * @return the meta object for the attribute '<em>Double Byte</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribExField#getDoubleByte()
     * @see #getAttribExField()
     */
    public EAttribute getAttribExField_DoubleByte() {
        return (EAttribute) attribExFieldEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField#getHighlight <em>Highlight</em>}'.
     * @return the meta object for the attribute '<em>Highlight</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.AttribExField#getHighlight()
     * @see #getAttribExField()
     */
    public EAttribute getAttribExField_Highlight() {
        return (EAttribute) attribExFieldEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock <em>Terminal Block</em>}'.
     * @return the meta object for class '<em>Terminal Block</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock
     */
    public EClass getTerminalBlock() {
        return terminalBlockEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getExactCase <em>Exact Case</em>}'.
     * @return the meta object for the attribute '<em>Exact Case</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getExactCase()
     * @see #getTerminalBlock()
     */
    public EAttribute getTerminalBlock_ExactCase() {
        return (EAttribute) terminalBlockEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getNegate <em>Negate</em>}'.
     * @return the meta object for the attribute '<em>Negate</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getNegate()
     * @see #getTerminalBlock()
     */
    public EAttribute getTerminalBlock_Negate() {
        return (EAttribute) terminalBlockEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getPositionReference <em>Position Reference</em>}'.
     * @return the meta object for the reference list '<em>Position Reference</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getPositionReference()
     * @see #getTerminalBlock()
     */
    public EReference getTerminalBlock_PositionReference() {
        return (EReference) terminalBlockEClass.getEStructuralFeatures()
                .get(2);
    }

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getTerminalString <em>Terminal String</em>}'.
     * @return the meta object for the reference list '<em>Terminal String</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock#getTerminalString()
     * @see #getTerminalBlock()
     */
    public EReference getTerminalBlock_TerminalString() {
        return (EReference) terminalBlockEClass.getEStructuralFeatures()
                .get(3);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalString <em>Terminal String</em>}'.
     * @return the meta object for class '<em>Terminal String</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalString
     */
    public EClass getTerminalString() {
        return terminalStringEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalString#getValue <em>Value</em>}'.
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalString#getValue()
     * @see #getTerminalString()
     */
    public EAttribute getTerminalString_Value() {
        return (EAttribute) terminalStringEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum <em>Terminal Fields Checksum</em>}'.
     * @return the meta object for class '<em>Terminal Fields Checksum</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum
     */
    public EClass getTerminalFieldsChecksum() {
        return terminalFieldsChecksumEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum#getChecksum <em>Checksum</em>}'.
     * @return the meta object for the attribute '<em>Checksum</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum#getChecksum()
     * @see #getTerminalFieldsChecksum()
     */
    public EAttribute getTerminalFieldsChecksum_Checksum() {
        return (EAttribute) terminalFieldsChecksumEClass
                .getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep <em>Terminal MSG Set Rep</em>}'.
     * @return the meta object for class '<em>Terminal MSG Set Rep</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep
     */
    public EClass getTerminalMSGSetRep() {
        return terminalMSGSetRepEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep <em>Terminal MSG Rep</em>}'.
     * @return the meta object for class '<em>Terminal MSG Rep</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep
     */
    public EClass getTerminalMSGRep() {
        return terminalMSGRepEClass;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreenType <em>Macro Screen Type</em>}'.
     * @return the meta object for enum '<em>Macro Screen Type</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreenType
     */
    public EEnum getMacroScreenType() {
        return macroScreenTypeEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.etools.terminal.model.ibmterminal.RecoColorType <em>Reco Color Type</em>}'.
     * @return the meta object for enum '<em>Reco Color Type</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.RecoColorType
     */
    public EEnum getRecoColorType() {
        return recoColorTypeEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType <em>Reco Highlight Type</em>}'.
     * @return the meta object for enum '<em>Reco Highlight Type</em>'.
     * @see com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType
     */
    public EEnum getRecoHighlightType() {
        return recoHighlightTypeEEnum;
    }

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    public IBMTerminalFactory getIBMTerminalFactory() {
        return (IBMTerminalFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Guarded so that a second call neither recreates classes nor resets the fields the
        // getters return.
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features; feature IDs count inherited
        // features first
        terminalGroupRepEClass = createEClass(0);
        // Feature IDs count inherited features first. TerminalGroupRep inherits 12 features
        // through TerminalStructureRep, so its own six run from 12 (rows) to 17 (position); list
        // indices 0 to 5 match them in the same order.
        createEAttribute(terminalGroupRepEClass, 12);
        createEAttribute(terminalGroupRepEClass, 13);
        createEAttribute(terminalGroupRepEClass, 14);
        createEAttribute(terminalGroupRepEClass, 15);
        createEAttribute(terminalGroupRepEClass, 16);
        createEAttribute(terminalGroupRepEClass, 17);

        fieldDescEClass = createEClass(1);
        createEAttribute(fieldDescEClass, 12);
        createEAttribute(fieldDescEClass, 13);
        createEAttribute(fieldDescEClass, 14);
        createEAttribute(fieldDescEClass, 15);

        terminalAttribEClass = createEClass(2);
        // TerminalRecoDesc contributes two features (IDs 0 and 1), so the first feature of each
        // direct subtype gets ID 2.
        createEReference(terminalAttribEClass, 2);

        terminalInputFieldsEClass = createEClass(3);
        createEAttribute(terminalInputFieldsEClass, 2);

        terminalNumFieldsEClass = createEClass(4);
        createEAttribute(terminalNumFieldsEClass, 2);

        terminalRecoDescEClass = createEClass(5);
        // A root class with no supertype, so its IDs start at 0.
        createEAttribute(terminalRecoDescEClass, 0);
        createEAttribute(terminalRecoDescEClass, 1);

        terminalTextEClass = createEClass(6);
        // IDs 2 to 5 are negate, exactCase, wrap and value after the two inherited ones; the
        // position reference follows as 6.
        createEAttribute(terminalTextEClass, 2);
        createEAttribute(terminalTextEClass, 3);
        createEAttribute(terminalTextEClass, 4);
        createEAttribute(terminalTextEClass, 5);
        createEReference(terminalTextEClass, 6);

        macroActionsEClass = createEClass(7);
        createEReference(macroActionsEClass, 0);
        createEAttribute(macroActionsEClass, 1);
        createEAttribute(macroActionsEClass, 2);
        createEAttribute(macroActionsEClass, 3);
        createEAttribute(macroActionsEClass, 4);
        createEReference(macroActionsEClass, 5);
        createEReference(macroActionsEClass, 6);
        createEReference(macroActionsEClass, 7);
        createEReference(macroActionsEClass, 8);

        macroActionEClass = createEClass(8);
        // MacroAction is the base of the macro classes; its position reference takes ID 0.
        createEReference(macroActionEClass, 0);

        macroInputEClass = createEClass(9);
        // One inherited feature from MacroAction, so value is ID 1.
        createEAttribute(macroInputEClass, 1);

        macroPromptEClass = createEClass(10);
        createEAttribute(macroPromptEClass, 1);
        createEAttribute(macroPromptEClass, 2);
        createEAttribute(macroPromptEClass, 3);

        // No own features; everything comes from MacroInput.
        macroAidkeyInputEClass = createEClass(11);

        macroStaticInputEClass = createEClass(12);
        // MacroInput holds two features (the inherited position reference plus value), so name and
        // encrypted take IDs 2 and 3.
        createEAttribute(macroStaticInputEClass, 2);
        createEAttribute(macroStaticInputEClass, 3);

        macroExtractEClass = createEClass(13);
        createEAttribute(macroExtractEClass, 1);

        presentationReferenceEClass = createEClass(14);
        // PositionReference declares no features, so its subtypes start their IDs at 0.
        createEAttribute(presentationReferenceEClass, 0);
        createEAttribute(presentationReferenceEClass, 1);
        createEAttribute(presentationReferenceEClass, 2);

        positionReferenceEClass = createEClass(15);

        fieldReferenceEClass = createEClass(16);
        createEAttribute(fieldReferenceEClass, 0);
        createEAttribute(fieldReferenceEClass, 1);

        macroScreenEClass = createEClass(17);
        createEAttribute(macroScreenEClass, 0);
        createEAttribute(macroScreenEClass, 1);
        createEAttribute(macroScreenEClass, 2);
        createEReference(macroScreenEClass, 3);
        createEReference(macroScreenEClass, 4);

        documentationEClass = createEClass(18);
        createEReference(documentationEClass, 0);

        appinfoEClass = createEClass(19);
        createEAttribute(appinfoEClass, 0);
        createEReference(appinfoEClass, 1);

        terminalStructureRepEClass = createEClass(20);

        terminalTypeRepEClass = createEClass(21);
        // Same inherited count of 12 as TerminalGroupRep, since both sit under
        // TerminalStructureRep: uuid is 12 and the reco-desc list is 13.
        createEAttribute(terminalTypeRepEClass, 12);
        createEReference(terminalTypeRepEClass, 13);

        terminalCurPosEClass = createEClass(22);
        createEReference(terminalCurPosEClass, 2);

        foreGroundColorEClass = createEClass(23);
        // AttribColor already holds 4 features: the two from TerminalRecoDesc, the position
        // reference from TerminalAttrib and color at 3. TerminalAttrib is reached twice as a
        // supertype but counted once, so light is ID 4.
        createEAttribute(foreGroundColorEClass, 4);

        backGroundColorEClass = createEClass(24);

        attribColorEClass = createEClass(25);
        // Three inherited features (two from TerminalRecoDesc plus TerminalAttrib's position
        // reference), so color is ID 3.
        createEAttribute(attribColorEClass, 3);

        attribFieldEClass = createEClass(26);
        // Also 3 inherited features, so the five flags take IDs 3 to 7.
        createEAttribute(attribFieldEClass, 3);
        createEAttribute(attribFieldEClass, 4);
        createEAttribute(attribFieldEClass, 5);
        createEAttribute(attribFieldEClass, 6);
        createEAttribute(attribFieldEClass, 7);

        attribExFieldEClass = createEClass(27);
        createEAttribute(attribExFieldEClass, 3);
        createEAttribute(attribExFieldEClass, 4);

        terminalBlockEClass = createEClass(28);
        // Two inherited from TerminalRecoDesc; exactCase and negate are 2 and 3, then the two
        // reference lists are 4 and 5.
        createEAttribute(terminalBlockEClass, 2);
        createEAttribute(terminalBlockEClass, 3);
        createEReference(terminalBlockEClass, 4);
        createEReference(terminalBlockEClass, 5);

        terminalStringEClass = createEClass(29);
        createEAttribute(terminalStringEClass, 0);

        terminalFieldsChecksumEClass = createEClass(30);
        // Two inherited from TerminalRecoDesc, so checksum is ID 2.
        createEAttribute(terminalFieldsChecksumEClass, 2);

        terminalMSGSetRepEClass = createEClass(31);

        terminalMSGRepEClass = createEClass(32);

        // Create enums
        macroScreenTypeEEnum = createEEnum(33);
        recoColorTypeEEnum = createEEnum(34);
        recoHighlightTypeEEnum = createEEnum(35);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Guarded so that supertypes and literals are added only once; running again would append
        // duplicates to the supertype and literal lists.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("ibmterminal");
        setNsPrefix("ibmterminal");
        setNsURI("http://www.ibm.com/terminalmodel/2003/IBMTerminal");

        // Obtain other dependent packages
        MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) EPackage.Registry.INSTANCE
                .getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
        WSDLPackageImpl theWSDLPackage = (WSDLPackageImpl) EPackage.Registry.INSTANCE
                .getEPackage("http://www.ibm.com/wsdl/2003/WSDL");

        // Add supertypes to classes
        terminalGroupRepEClass.getESuperTypes().add(
                this.getTerminalStructureRep());
        fieldDescEClass.getESuperTypes().add(
                theMSGCoreModelPackage.getMRInclusionRep());
        terminalAttribEClass.getESuperTypes().add(this.getTerminalRecoDesc());
        terminalInputFieldsEClass.getESuperTypes().add(
                this.getTerminalRecoDesc());
        terminalNumFieldsEClass.getESuperTypes().add(this.getTerminalRecoDesc());
        terminalTextEClass.getESuperTypes().add(this.getTerminalRecoDesc());
        macroInputEClass.getESuperTypes().add(this.getMacroAction());
        macroPromptEClass.getESuperTypes().add(this.getMacroAction());
        macroAidkeyInputEClass.getESuperTypes().add(this.getMacroInput());
        macroStaticInputEClass.getESuperTypes().add(this.getMacroInput());
        macroExtractEClass.getESuperTypes().add(this.getMacroAction());
        presentationReferenceEClass.getESuperTypes().add(
                this.getPositionReference());
        fieldReferenceEClass.getESuperTypes().add(this.getPositionReference());
        terminalStructureRepEClass.getESuperTypes().add(
                theMSGCoreModelPackage.getMRStructureRep());
        terminalTypeRepEClass.getESuperTypes().add(
                this.getTerminalStructureRep());
        terminalCurPosEClass.getESuperTypes().add(this.getTerminalRecoDesc());
        // Two supertypes: AttribColor first, then TerminalAttrib, which AttribColor already
        // extends, so no features are added twice.
        foreGroundColorEClass.getESuperTypes().add(this.getAttribColor());
        foreGroundColorEClass.getESuperTypes().add(this.getTerminalAttrib());
        backGroundColorEClass.getESuperTypes().add(this.getAttribColor());
        attribColorEClass.getESuperTypes().add(this.getTerminalAttrib());
        attribFieldEClass.getESuperTypes().add(this.getTerminalAttrib());
        attribExFieldEClass.getESuperTypes().add(this.getTerminalAttrib());
        terminalBlockEClass.getESuperTypes().add(this.getTerminalRecoDesc());
        terminalFieldsChecksumEClass.getESuperTypes().add(
                this.getTerminalRecoDesc());
        terminalMSGSetRepEClass.getESuperTypes().add(
                theMSGCoreModelPackage.getMRMessageSetRep());
        terminalMSGRepEClass.getESuperTypes().add(
                theMSGCoreModelPackage.getMRMessageRep());

        // Initialize classes and features; add operations
        initEClass(
                terminalGroupRepEClass,
                TerminalGroupRep.class,
                "TerminalGroupRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalGroupRep_Rows(),
                ecorePackage.getEIntegerObject(),
                "rows", null, 0, 1, TerminalGroupRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalGroupRep_Columns(),
                ecorePackage.getEIntegerObject(),
                "columns", null, 0, 1, TerminalGroupRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalGroupRep_CodePage(),
                ecorePackage.getEString(),
                "codePage", null, 0, 1, TerminalGroupRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalGroupRep_Mapset(),
                ecorePackage.getEString(),
                "mapset", null, 0, 1, TerminalGroupRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalGroupRep_Map(),
                ecorePackage.getEString(),
                "map", null, 0, 1, TerminalGroupRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalGroupRep_Position(),
                ecorePackage.getEIntegerObject(),
                "position", null, 0, 1, TerminalGroupRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                fieldDescEClass,
                FieldDesc.class,
                "FieldDesc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getFieldDesc_FieldBiDi(),
                ecorePackage.getEBooleanObject(),
                "fieldBiDi", null, 0, 1, FieldDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getFieldDesc_FieldPosition(),
                ecorePackage.getEIntegerObject(),
                "fieldPosition", null, 0, 1, FieldDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getFieldDesc_FieldHidden(),
                ecorePackage.getEBooleanObject(),
                "fieldHidden", null, 0, 1, FieldDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getFieldDesc_FieldProtected(),
                ecorePackage.getEBooleanObject(),
                "fieldProtected", null, 0, 1, FieldDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalAttribEClass,
                TerminalAttrib.class,
                "TerminalAttrib", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Lower and upper bound 1: every TerminalAttrib must own exactly one position reference,
        // and it is contained, so removing it from the owner detaches it.
        initEReference(
                getTerminalAttrib_PositionReference(),
                this.getPositionReference(),
                null,
                "PositionReference", null, 1, 1, TerminalAttrib.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalInputFieldsEClass,
                TerminalInputFields.class,
                "TerminalInputFields", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalInputFields_Count(),
                ecorePackage.getEIntegerObject(),
                "Count", null, 0, 1, TerminalInputFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalNumFieldsEClass,
                TerminalNumFields.class,
                "TerminalNumFields", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalNumFields_Count(),
                ecorePackage.getEIntegerObject(),
                "Count", null, 0, 1, TerminalNumFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalRecoDescEClass,
                TerminalRecoDesc.class,
                "TerminalRecoDesc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Boxed Boolean with default "false"; an unset value reads as false, while the object type
        // still lets null be stored explicitly.
        initEAttribute(getTerminalRecoDesc_InvertMatch(), ecorePackage
                .getEBooleanObject(), "invertMatch", "false", 0, 1,
                TerminalRecoDesc.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getTerminalRecoDesc_Optional(), ecorePackage
                .getEBooleanObject(), "optional", "false", 0, 1,
                TerminalRecoDesc.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        initEClass(
                terminalTextEClass,
                TerminalText.class,
                "TerminalText", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalText_Negate(),
                ecorePackage.getEBooleanObject(),
                "negate", null, 0, 1, TerminalText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalText_ExactCase(),
                ecorePackage.getEBooleanObject(),
                "exactCase", null, 0, 1, TerminalText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalText_Wrap(),
                ecorePackage.getEString(),
                "wrap", null, 0, 1, TerminalText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalText_Value(),
                ecorePackage.getEString(),
                "value", null, 0, 1, TerminalText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(
                getTerminalText_PositionReference(),
                this.getPositionReference(),
                null,
                "PositionReference", null, 1, 1, TerminalText.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroActionsEClass,
                MacroActions.class,
                "MacroActions", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(
                getMacroActions_MacroAidkeyInput(),
                this.getMacroAidkeyInput(),
                null,
                "MacroAidkeyInput", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroActions_PromptAll(),
                ecorePackage.getEBooleanObject(),
                "promptAll", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroActions_Name(),
                ecorePackage.getEString(),
                "name", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroActions_Unsolicited(),
                ecorePackage.getEIntegerObject(),
                "unsolicited", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroActions_Reusable(),
                ecorePackage.getEBooleanObject(),
                "reusable", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Upper bound -1 means unbounded; the list contains its actions and may be empty since the
        // lower bound is 0.
        initEReference(
                getMacroActions_MacroAction(),
                this.getMacroAction(),
                null,
                "MacroAction", null, 0, -1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Non-composite cross reference that resolves proxies, so the target screen may live
        // elsewhere and is loaded on access; it is not owned by the actions.
        initEReference(
                getMacroActions_NextScreen(),
                this.getMacroScreen(),
                null,
                "nextScreen", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Points into the WSDL package rather than this one; also a resolving, non-owning
        // reference.
        initEReference(
                getMacroActions_Operation(),
                theWSDLPackage.getOperation(),
                null,
                "Operation", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(
                getMacroActions_Message(),
                theWSDLPackage.getMessage(),
                null,
                "Message", null, 0, 1, MacroActions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroActionEClass,
                MacroAction.class,
                "MacroAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(
                getMacroAction_PositionReference(),
                this.getPositionReference(),
                null,
                "PositionReference", null, 1, 1, MacroAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroInputEClass,
                MacroInput.class,
                "MacroInput", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getMacroInput_Value(),
                ecorePackage.getEString(),
                "value", null, 0, 1, MacroInput.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroPromptEClass,
                MacroPrompt.class,
                "MacroPrompt", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getMacroPrompt_Name(),
                ecorePackage.getEString(),
                "name", null, 0, 1, MacroPrompt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroPrompt_Value(),
                ecorePackage.getEString(),
                "value", null, 0, 1, MacroPrompt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroPrompt_Encrypted(),
                ecorePackage.getEBooleanObject(),
                "encrypted", null, 0, 1, MacroPrompt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroAidkeyInputEClass,
                MacroAidkeyInput.class,
                "MacroAidkeyInput", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(
                macroStaticInputEClass,
                MacroStaticInput.class,
                "MacroStaticInput", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getMacroStaticInput_Name(),
                ecorePackage.getEString(),
                "name", null, 0, 1, MacroStaticInput.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroStaticInput_Encrypted(),
                ecorePackage.getEBooleanObject(),
                "encrypted", null, 0, 1, MacroStaticInput.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroExtractEClass,
                MacroExtract.class,
                "MacroExtract", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getMacroExtract_Name(),
                ecorePackage.getEString(),
                "name", null, 0, 1, MacroExtract.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                presentationReferenceEClass,
                PresentationReference.class,
                "PresentationReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getPresentationReference_Row(),
                ecorePackage.getEIntegerObject(),
                "row", null, 0, 1, PresentationReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getPresentationReference_Col(),
                ecorePackage.getEIntegerObject(),
                "col", null, 0, 1, PresentationReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getPresentationReference_Length(),
                ecorePackage.getEIntegerObject(),
                "length", null, 0, 1, PresentationReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                positionReferenceEClass,
                PositionReference.class,
                "PositionReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(
                fieldReferenceEClass,
                FieldReference.class,
                "FieldReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getFieldReference_Ref(),
                ecorePackage.getEString(),
                "ref", null, 0, 1, FieldReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getFieldReference_Pattern(),
                ecorePackage.getEString(),
                "pattern", null, 0, 1, FieldReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                macroScreenEClass,
                MacroScreen.class,
                "MacroScreen", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getMacroScreen_Type(),
                this.getMacroScreenType(),
                "type", null, 0, 1, MacroScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroScreen_Name(),
                ecorePackage.getEString(),
                "name", null, 0, 1, MacroScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getMacroScreen_Uuid(),
                ecorePackage.getEString(),
                "uuid", null, 0, 1, MacroScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(
                getMacroScreen_MacroActions(),
                this.getMacroActions(),
                null,
                "MacroActions", null, 0, -1, MacroScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Same non-owning, proxy-resolving style as the actions' nextScreen, but a list here; a
        // screen may point to itself because the target type is MacroScreen.
        initEReference(
                getMacroScreen_NextScreen(),
                this.getMacroScreen(),
                null,
                "nextScreen", null, 0, -1, MacroScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                documentationEClass,
                Documentation.class,
                "Documentation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(
                getDocumentation_Appinfo(),
                this.getAppinfo(),
                null,
                "Appinfo", null, 0, 1, Documentation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                appinfoEClass,
                Appinfo.class,
                "Appinfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getAppinfo_Source(),
                ecorePackage.getEString(),
                "source", null, 0, 1, Appinfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Containment: an Appinfo owns its screen, unlike nextScreen, which only refers to one.
        initEReference(
                getAppinfo_MacroScreen(),
                this.getMacroScreen(),
                null,
                "MacroScreen", null, 0, 1, Appinfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalStructureRepEClass,
                TerminalStructureRep.class,
                "TerminalStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(
                terminalTypeRepEClass,
                TerminalTypeRep.class,
                "TerminalTypeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalTypeRep_Uuid(),
                ecorePackage.getEString(),
                "uuid", null, 0, 1, TerminalTypeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(
                getTerminalTypeRep_TerminalRecoDesc(),
                this.getTerminalRecoDesc(),
                null,
                "TerminalRecoDesc", null, 0, -1, TerminalTypeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalCurPosEClass,
                TerminalCurPos.class,
                "TerminalCurPos", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(
                getTerminalCurPos_PositionReference(),
                this.getPositionReference(),
                null,
                "PositionReference", null, 1, 1, TerminalCurPos.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                foreGroundColorEClass,
                ForeGroundColor.class,
                "ForeGroundColor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Primitive boolean, not the boxed type, so this attribute can never hold null; default is
        // false.
        initEAttribute(getForeGroundColor_Light(), ecorePackage
                .getEBoolean(), "light", "false", 0, 1, ForeGroundColor.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                backGroundColorEClass,
                BackGroundColor.class,
                "BackGroundColor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(
                attribColorEClass,
                AttribColor.class,
                "AttribColor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getAttribColor_Color(),
                this.getRecoColorType(),
                "color", null, 0, 1, AttribColor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                attribFieldEClass,
                AttribField.class,
                "AttribField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Primitive booleans with no default literal; they read as false when never set.
        initEAttribute(
                getAttribField_Protected(),
                ecorePackage.getEBoolean(),
                "protected", null, 0, 1, AttribField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getAttribField_Numeric(),
                ecorePackage.getEBoolean(),
                "numeric", null, 0, 1, AttribField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getAttribField_Highlighted(),
                ecorePackage.getEBoolean(),
                "highlighted", null, 0, 1, AttribField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getAttribField_Penselect(),
                ecorePackage.getEBoolean(),
                "penselect", null, 0, 1, AttribField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getAttribField_Modified(),
                ecorePackage.getEBoolean(),
                "modified", null, 0, 1, AttribField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                attribExFieldEClass,
                AttribExField.class,
                "AttribExField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Primitive boolean with an explicit "false" default, unlike the AttribField flags above,
        // which have none.
        initEAttribute(
                getAttribExField_DoubleByte(),
                ecorePackage.getEBoolean(),
                "doubleByte", "false", 0, 1, AttribExField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getAttribExField_Highlight(),
                this.getRecoHighlightType(),
                "highlight", null, 0, 1, AttribExField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalBlockEClass,
                TerminalBlock.class,
                "TerminalBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalBlock_ExactCase(),
                ecorePackage.getEBooleanObject(),
                "exactCase", null, 0, 1, TerminalBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(
                getTerminalBlock_Negate(),
                ecorePackage.getEBooleanObject(),
                "negate", null, 0, 1, TerminalBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Exactly two position references are required (lower and upper bound 2).
        initEReference(
                getTerminalBlock_PositionReference(),
                this.getPositionReference(),
                null,
                "PositionReference", null, 2, 2, TerminalBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // At least one string is required; there is no upper limit.
        initEReference(
                getTerminalBlock_TerminalString(),
                this.getTerminalString(),
                null,
                "TerminalString", null, 1, -1, TerminalBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalStringEClass,
                TerminalString.class,
                "TerminalString", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(
                getTerminalString_Value(),
                ecorePackage.getEString(),
                "value", null, 0, 1, TerminalString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                terminalFieldsChecksumEClass,
                TerminalFieldsChecksum.class,
                "TerminalFieldsChecksum", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Boxed integer defaulting to "0", so an unset checksum reads as 0.
        initEAttribute(getTerminalFieldsChecksum_Checksum(),
                ecorePackage.getEIntegerObject(), "checksum", "0", 0, 1,
                TerminalFieldsChecksum.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        // Declares an operation returning a primitive int; the body lives in the implementation
        // class.
        addEOperation(terminalFieldsChecksumEClass,
                ecorePackage.getEInt(), "getFieldsChecksum");

        // A null return type declares a void operation.
        addEOperation(terminalFieldsChecksumEClass, null,
                "setFieldsChecksum");

        initEClass(
                terminalMSGSetRepEClass,
                TerminalMSGSetRep.class,
                "TerminalMSGSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(
                terminalMSGRepEClass,
                TerminalMSGRep.class,
                "TerminalMSGRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEEnum(
                macroScreenTypeEEnum,
                MacroScreenType.class,
                "MacroScreenType");
        // Literals are registered in the order listed here.
        addEEnumLiteral(macroScreenTypeEEnum, MacroScreenType.UNDEFINED_LITERAL);
        addEEnumLiteral(macroScreenTypeEEnum, MacroScreenType.INITIAL_LITERAL);
        addEEnumLiteral(macroScreenTypeEEnum, MacroScreenType.FINAL_LITERAL);

        initEEnum(recoColorTypeEEnum, RecoColorType.class,
                "RecoColorType");
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.BLANK_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.BLUE_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.GREEN_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.CYAN_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.RED_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.MAGENTA_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.BROWN_LITERAL);
        addEEnumLiteral(recoColorTypeEEnum, RecoColorType.WHITE_LITERAL);

        initEEnum(recoHighlightTypeEEnum, RecoHighlightType.class,
                "RecoHighlightType");
        addEEnumLiteral(recoHighlightTypeEEnum, RecoHighlightType.NORMAL_LITERAL);
        addEEnumLiteral(recoHighlightTypeEEnum, RecoHighlightType.BLINK_LITERAL);
        addEEnumLiteral(recoHighlightTypeEEnum,
                RecoHighlightType.REVERSE_LITERAL);
        addEEnumLiteral(recoHighlightTypeEEnum,
                RecoHighlightType.UNDERLINE_LITERAL);

        // Create resource
        createResource("http://www.ibm.com/terminalmodel/2003/IBMTerminal");

    }

} //IBMTerminalPackageImpl
