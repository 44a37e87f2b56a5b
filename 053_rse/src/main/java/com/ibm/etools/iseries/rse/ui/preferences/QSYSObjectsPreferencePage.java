/*
 * Edits QSYS subsystem settings kept in the QSYSSubSystemPlugin preference store. These are
 * checkboxes for file display and expansion, a sequence-number strip editor, a yen-conversion
 * checkbox inside its own group, a two-choice radio group for the member save mode, and a
 * browse-opens option. createFieldEditors builds every editor and registers each with addField, so
 * the inherited page loads, resets and stores all of them. createControl then attaches context
 * help to the finished page. Each preference key is written inline as a literal string rather than
 * taken from IBMiUIPreferenceConstants.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * QSYSObjects preferences / settings
 */

public class QSYSObjectsPreferencePage 
       extends FieldEditorPreferencePage 
       implements IWorkbenchPreferencePage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	private SystemBooleanFieldEditor showExtEditor;
    private SystemBooleanFieldEditor openBrowse;
	
	public QSYSObjectsPreferencePage()
	{
		super(FieldEditorPreferencePage.GRID);		
		// This page uses a different store from the contexts page, so its keys live in the
		// subsystem plugin's preferences.
		setPreferenceStore(QSYSSubSystemPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		// The help id is applied after super.createControl, because getControl is null until the
		// page's control has been built.
		String ISFP0000="com.ibm.etools.iseries.rse.ui.isfp0000"; //$NON-NLS-1$
		Control control = getControl();
		SystemWidgetHelpers.setHelp(control, ISFP0000);	
	}	
	
	protected void createFieldEditors() 
	{
		Composite parent = getFieldEditorParent();
						
		showExtEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.filesshowextension", IBMiUIResources.RESID_PREF_FILES_SHOWEXTENSTION, parent); //$NON-NLS-1$
		addField(showExtEditor);
		showExtEditor.setToolTipText(IBMiUIResources.RESID_PREF_FILES_SHOWEXTENSTION_TOOLTIP);
		
		SystemBooleanFieldEditor showExpProcsOnly = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.fileshowexpprocsonly", IBMiUIResources.RESID_PREF_FILES_SHOWEXPORTEDPROCSONLY, parent); //$NON-NLS-1$
		addField(showExpProcsOnly);
		showExpProcsOnly.setToolTipText(IBMiUIResources.RESID_PREF_FILES_SHOWEXPORTEDPROCSONLY_TOOLTIP);
		
		SystemBooleanFieldEditor expandOnCreation = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.expandoncreate", IBMiUIResources.RESID_PREF_FILES_EXPAND_ON_CREATION_LABEL, parent); //$NON-NLS-1$
		expandOnCreation.setToolTipText(IBMiUIResources.RESID_PREF_FILES_EXPAND_ON_CREATION_TOOLTIP);		
		addField(expandOnCreation);

		StripSequenceNumberFieldEditor strip;
		// The strip editor takes a dialog tooltip and the id string "isfp0001" besides its label
		// and tooltip, and is registered like the others.
		strip = new StripSequenceNumberFieldEditor("com.ibm.etools.iseries.subsystems.qsys.files.strip", IBMiUIResources.RESID_PREF_FILES_STRIP_LABEL, //$NON-NLS-1$
				  									IBMiUIResources.RESID_PREF_FILES_STRIP_TOOLTIP,
				  									IBMiUIResources.RESID_PREF_FILES_STRIP_DIALOG_TOOLTIP,
				  									"isfp0001", //$NON-NLS-1$
				  									parent);
		addField(strip);
		
		
		// JPN - convert to yen field... put in group....
		Group jpnGroup = SystemWidgetHelpers.createGroupComposite(parent,1,IBMiUIResources.RESID_PREF_FILES_JPN); 
		// The cast assumes createGroupComposite gave the group GridData. A span of 2 stretches the
		// group across two columns of the page grid instead of one cell.
		GridData gd = (GridData)jpnGroup.getLayoutData();
		gd.horizontalSpan=2;	
		
		// The parent is jpnGroup, so the checkbox is drawn inside the group while addField still
		// makes the page manage its value.
		SystemBooleanFieldEditor convertToYen = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.jpnConvToYen", IBMiUIResources.RESID_PREF_FILES_CONVERTTOYEN, jpnGroup); //$NON-NLS-1$
		addField(convertToYen);
		convertToYen.setToolTipText(IBMiUIResources.RESID_PREF_FILES_CONVERTTOYEN_TOOLTIP);
		((GridLayout)jpnGroup.getLayout()).marginHeight = 5;
		((GridLayout)jpnGroup.getLayout()).marginWidth  = 5;
		
		// SAVE -- SaveType for Source Files! 
		RadioGroupFieldEditor saveTypeSrcFile;
		//Create the group and its grid data
		saveTypeSrcFile = new RadioGroupFieldEditor("com.ibm.etools.iseries.subsystems.qsys.mbrSave",IBMiUIResources.RESID_PREF_FILES_SAVE, 1,  //$NON-NLS-1$
												new String[][] { 
													{ IBMiUIResources.RESID_PREF_FILES_DIRECTSAVE, "com.ibm.etools.iseries.subsystems.qsys.directSave" }, //$NON-NLS-1$
												    { IBMiUIResources.RESID_PREF_FILES_2PHASESAVE, "com.ibm.etools.iseries.subsystems.qsys.2phaseSave" } //$NON-NLS-1$
												}, 
												parent, true);								
		addField(saveTypeSrcFile);
	
		//Tooltips
		Group saveTypeSrcFileGroup = (Group)saveTypeSrcFile.getRadioBoxControl(parent);
		// The buttons are the group's children in the order of the label/value array, so index 0
		// is direct save and index 1 is two-phase save.
		Control[] buttons = saveTypeSrcFileGroup.getChildren();
		buttons[0].setToolTipText(IBMiUIResources.RESID_PREF_FILES_DIRECTSAVE_TOOLTIP);
		buttons[1].setToolTipText(IBMiUIResources.RESID_PREF_FILES_2PHASESAVE_TOOLTIP);
		
		//Set the margins.
		((GridLayout)saveTypeSrcFileGroup.getLayout()).marginHeight = 5;
		((GridLayout)saveTypeSrcFileGroup.getLayout()).marginWidth  = 5;

        
        // should Browse use Open....
        openBrowse = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.browse.open", IBMiUIResources.PREF_OPEN_BROWSE, parent); //$NON-NLS-1$
		addField(openBrowse);
		openBrowse.setToolTipText(IBMiUIResources.PREF_OPEN_BROWSE_TOOLTIP);

		Mnemonics mn = new Mnemonics();		
		// This runs last so the mnemonic pass sees every label, including those inside the two
		// groups.
		mn.setOnPreferencePage(true).setMnemonics(parent);

	}	

	/**
	 * Initialize the preference page.
	 */
	public void init(IWorkbench workbench) {
		
	}

	/**
	 * @see FieldEditorPreferencePage#initialize()
	 */
	protected void initialize()
	{
		super.initialize();	
	}

	/**
	 * @see IPreferencePage#performOk()
	 */

	public boolean performOk()
	{
		// Storing every registered field editor's value is left entirely to the inherited
		// performOk.
		boolean ok = super.performOk();			
		return ok;
	}		
	
}
