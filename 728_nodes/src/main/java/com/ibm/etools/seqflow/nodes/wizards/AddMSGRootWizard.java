/*
 * Two-page wizard: the first page picks a message from a message set, and the second makes sure
 * the project holding it is referenced by the main project. The constructor loads the window title
 * and banner image from the plugin's resource bundle, and addPages builds both pages.
 * performFinish runs the reference page's finish first and the first page's finish only if that
 * succeeds. The first page's finish is what fills in the MRMessage and ESQL string that
 * getMRMessage and getESQLString hand back.
 */
package com.ibm.etools.seqflow.nodes.wizards;

import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;

public class AddMSGRootWizard extends Wizard 
{
	public static final String copyright = "Licensed Materials - Property of Acme Software 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Acme Software 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private static final String UI_ADD_DIALOG_KEY = "AddMessageRootWizard.dialogTitle"; //$NON-NLS-1$	
	private static final String WIZARD_DIALOG_ICON = "full/wizban/message_wiz.gif";	 //$NON-NLS-1$
	private ResourceBundle fBundle;
	
	private boolean fIsFromInputPane;
	private AddMSGRootWizardFirstPage fMainPage;
	private AddMSGRootWizardSecondPage fRefPage;
	private Shell fShell;
	private EditingDomain fEditingDomain;

	private TransformMappingRoot fMappingRoot;
		
	private IProject fMainProject;	

	public AddMSGRootWizard(IProject mainProject) 
	{
		super();
		SequenceFlowNodesPlugin plugin = new SequenceFlowNodesPlugin();
		fBundle = plugin.getResourceBundle();
		setWindowTitle(fBundle.getString(UI_ADD_DIALOG_KEY));
		setDefaultPageImageDescriptor(plugin.getImageDescriptor(WIZARD_DIALOG_ICON));
		fMainProject = mainProject;		
		setNeedsProgressMonitor(true);
	}

	/**
	 * Add pages
	 */
	public void addPages() {
		// Needs an active workbench window, since the help context is set on that window's shell.
		fShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WorkbenchHelp.setHelp(fShell, "com.ibm.etools.seqflow.nodes.NewMessageRootWizard"); //$NON-NLS-1$		
	
		// The second page is built first because the first page takes it in its constructor and
		// pushes the chosen message's project into it.
		fRefPage = new AddMSGRootWizardSecondPage("AddMSGRootWizardSecondPage", fMainProject); //$NON-NLS-1$
		fMainPage = new AddMSGRootWizardFirstPage( fRefPage, fMainProject);
		addPage(fMainPage);
		addPage(fRefPage);
	}

	/**
	 * Return the new MR Message object
	 */
	public MRMessage getMRMessage() {
		return fMainPage.getMRMessage();
	}

	/**
	 * Return the ESQL string for the selected message
	 */
	public String getESQLString() {
		return  fMainPage.getESQLEditorString();
	}
	

	/**
	 * Finish invoked
	 */	
	public boolean performFinish() {
		// Short-circuit: if the reference page fails, the first page's finish never runs and both
		// getters keep their earlier values.
		return fRefPage.performFinish() && fMainPage.performFinish();
	}
}
