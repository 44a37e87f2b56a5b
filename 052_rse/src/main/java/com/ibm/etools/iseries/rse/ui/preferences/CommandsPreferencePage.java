/*
 * Shows two checkboxes, for command message help and for double-click behaviour, bound to keys in
 * the QSYS subsystem plugin's preference store. The superclass loads and saves their values, and
 * the same help context is attached to both the page control and the field editor composite.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 *  Preference page for commands
 */
public class CommandsPreferencePage
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage
{
	public static String
	  copyright = "\u00a9 Copyright Example Vendor 2008."; //$NON-NLS-1$	


	/**
	 * Constructor
	 */
	public CommandsPreferencePage()
	{
		// GRID layout lets the superclass arrange the checkboxes in columns.
		super(FieldEditorPreferencePage.GRID);
        // Shares the plugin store used by the command execution page, so values saved here go to
        // the same place.
        setPreferenceStore(QSYSSubSystemPlugin.getDefault().getPreferenceStore()); 
	}


	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
		super.createControl(parent);
		// Attached after super.createControl, since getControl has no control before that call.
		SystemWidgetHelpers.setHelp(getControl(), "com.ibm.etools.iseries.rse.ui.iscp0000");//$NON-NLS-1$
	}
    
    /**
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    protected void createFieldEditors()
    {
    	  Composite parent = getFieldEditorParent();
    	  SystemBooleanFieldEditor
    	    msgHelpEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.commandmessagehelp", //$NON-NLS-1$
    	                              IBMiUIResources.RESID_PREFS_CMDSUBSYS_RETRIVEMSGHELP_LABLE, parent);
    	  msgHelpEditor.setToolTipText(IBMiUIResources.RESID_PREFS_CMDSUBSYS_RETRIVEMSGHELP_TOOLTIP);
    	  // Superclass code loads, stores and resets each added editor.
    	  addField(msgHelpEditor);
    	  SystemBooleanFieldEditor
  	        dblClickEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.commanddoubleclick", //$NON-NLS-1$
  	                              IBMiUIResources.RESID_PREFS_CMDSUBSYS_ACTIONINRUN_LABLE, parent);
    	  dblClickEditor.setToolTipText(IBMiUIResources.RESID_PREFS_CMDSUBSYS_ACTIONINRUN_TOOLTIP);
    	  addField(dblClickEditor);


	    // Process the '&' mnemonics of all labels and checkboxes on this page
 		new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);

		// Gives the field editor composite the same help context as the page control.
		SystemWidgetHelpers.setCompositeHelp(parent, "com.ibm.etools.iseries.rse.ui.iscp0000"); //$NON-NLS-1$
	  }

    
    /**
     * Nothing to initialise; the preference store is set in the constructor.
     */
    public void init(IWorkbench workbench)
    {
    }
    
}
