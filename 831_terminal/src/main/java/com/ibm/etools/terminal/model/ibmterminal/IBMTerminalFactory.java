package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * ClassName: IBMTerminalFactory
 * 
 * 
 */
public interface IBMTerminalFactory extends EFactory {
    /**
     * Licence constant; IBMTerminalFactory also exposes eINSTANCE below as the shared factory.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * The singleton instance of the factory.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     */
    IBMTerminalFactory eINSTANCE = new IBMTerminalFactoryImpl();

    /**
     * Returns a new object of class '<em>Group Rep</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Group Rep</em>'.
     */
    TerminalGroupRep createTerminalGroupRep();

    /**
     * Returns a new object of class '<em>Field Desc</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Field Desc</em>'.
     */
    FieldDesc createFieldDesc();

    /**
     * Returns a new object of class '<em>Attrib</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Attrib</em>'.
     */
    TerminalAttrib createTerminalAttrib();

    /**
     * Returns a new object of class '<em>Input Fields</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Input Fields</em>'.
     */
    TerminalInputFields createTerminalInputFields();

    /**
     * Returns a new object of class '<em>Num Fields</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Num Fields</em>'.
     */
    TerminalNumFields createTerminalNumFields();

    /**
     * Returns a new object of class '<em>Reco Desc</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Reco Desc</em>'.
     */
    TerminalRecoDesc createTerminalRecoDesc();

    /**
     * Returns a new object of class '<em>Text</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Text</em>'.
     */
    TerminalText createTerminalText();

    /**
     * Returns a new object of class '<em>Macro Actions</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Actions</em>'.
     */
    MacroActions createMacroActions();

    /**
     * Returns a new object of class '<em>Macro Action</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Action</em>'.
     */
    MacroAction createMacroAction();

    /**
     * Returns a new object of class '<em>Macro Input</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Input</em>'.
     */
    MacroInput createMacroInput();

    /**
     * Returns a new object of class '<em>Macro Prompt</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Prompt</em>'.
     */
    MacroPrompt createMacroPrompt();

    /**
     * Returns a new object of class '<em>Macro Aidkey Input</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Aidkey Input</em>'.
     */
    MacroAidkeyInput createMacroAidkeyInput();

    /**
     * Returns a new object of class '<em>Macro Static Input</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Static Input</em>'.
     */
    MacroStaticInput createMacroStaticInput();

    /**
     * Returns a new object of class '<em>Macro Extract</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Macro Extract</em>'.
     */
    MacroExtract createMacroExtract();

    /**
     * Returns a new object of class '<em>Presentation Reference</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Presentation Reference</em>'.
     */
    PresentationReference createPresentationReference();

    /**
     * Returns a new object of class '<em>Position Reference</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Position Reference</em>'.
     */
    PositionReference createPositionReference();

    /**
     * Returns a new object of class '<em>Field Reference</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Field Reference</em>'.
     */
    FieldReference createFieldReference();

    /**
     * Returns a new object of class '<em>Screen</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Screen</em>'.
     */
    MacroScreen createMacroScreen();

    /**
     * Returns a new object of class '<em>Documentation</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Documentation</em>'.
     */
    Documentation createDocumentation();

    /**
     * Returns a new object of class '<em>Appinfo</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Appinfo</em>'.
     */
    Appinfo createAppinfo();

    /**
     * Returns a new object of class '<em>Terminal Structure Rep</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Terminal Structure Rep</em>'.
     */
    TerminalStructureRep createTerminalStructureRep();

    /**
     * Returns a new object of class '<em>Terminal Type Rep</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Terminal Type Rep</em>'.
     */
    TerminalTypeRep createTerminalTypeRep();

    /**
     * Returns a new object of class '<em>Cur Pos</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Cur Pos</em>'.
     */
    TerminalCurPos createTerminalCurPos();

    /**
     * Returns a new object of class '<em>Fore Ground Color</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Fore Ground Color</em>'.
     */
    ForeGroundColor createForeGroundColor();

    /**
     * Returns a new object of class '<em>Back Ground Color</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Back Ground Color</em>'.
     */
    BackGroundColor createBackGroundColor();

    /**
     * Returns a new object of class '<em>Attrib Color</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Attrib Color</em>'.
     */
    AttribColor createAttribColor();

    /**
     * Returns a new object of class '<em>Attrib Field</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Attrib Field</em>'.
     */
    AttribField createAttribField();

    /**
     * Returns a new object of class '<em>Field</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Field</em>'.
     */
    AttribExField createAttribExField();

    /**
     * Returns a new object of class '<em>Text Block</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Text Block</em>'.
     */
    TerminalBlock createTerminalBlock();

    /**
     * Returns a new object of class '<em>Text String</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Text String</em>'.
     */
    TerminalString createTerminalString();

    /**
     * Returns a new object of class '<em>Fields Checksum</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Fields Checksum</em>'.
     */
    TerminalFieldsChecksum createTerminalFieldsChecksum();

    /**
     * Returns a new object of class '<em>Set Rep</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Set Rep</em>'.
     */
    TerminalMSGSetRep createTerminalMSGSetRep();

    /**
     * Returns a new object of class '<em>Msg Rep</em>'. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Msg Rep</em>'.
     */
    TerminalMSGRep createTerminalMSGRep();

    /**
     * Returns the package supported by this factory.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     */
    IBMTerminalPackage getIBMTerminalPackage();

} // IBMTerminalFactory
