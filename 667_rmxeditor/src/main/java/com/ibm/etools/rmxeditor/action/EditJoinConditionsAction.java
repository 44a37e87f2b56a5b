/*
 * Action that opens the join-condition wizard for the mapping root of the active RMX editor. run()
 * checks the editor kind through the action-bar contributor, then wraps generate() in a
 * WorkspaceModifyOperation so the wizard runs inside a workspace-modifying operation. generate()
 * looks the editor up again, reads the mapping root from its mapping domain and opens the wizard
 * dialog. Errors in either step are written to the plugin's message logger, followed by
 * writeCurrentThread(), and not rethrown. The icon and tooltip are loaded in the constructor, so
 * the plugin instance must already exist.
 */
package com.ibm.etools.rmxeditor.action;

import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.mapping.util.action.BaseAction;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.RMXResource;
import com.ibm.etools.rmxeditor.presentation.RMXEditor;
import com.ibm.etools.rmxeditor.wizards.GenerateJoinConditionWizard.GenerateJoinConditionWizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Opens the wizard for editing the join conditions of the mapping.
 */
public class EditJoinConditionsAction extends BaseAction  {
	public final static String copyright =
		"(c) Copyright Acme Tools Inc. 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Written by generate; run declares a local of the same name that hides it.
	 */
	IEditorPart part;


	public EditJoinConditionsAction(String name, IEditorActionBarContributor contributor) {
		super(name);
		// The icon is loaded relative to the plugin class, so RMXEditorPlugin.instance() must be
		// non-null when this action is built.
		super.setImageDescriptor(ImageDescriptor.createFromFile(RMXEditorPlugin.instance().getClass(), RMXResource.JOIN_CONDITION));
		super.setToolTipText(RMXEditorPlugin.getRMXString("_UI_TOOLTIP_EDIT_JOIN"));
		super.setEnabled(true);
		super.setContextContributor(contributor);
	}

	public void run() {
		final RMXEditor.ActionBarContributor c = (RMXEditor.ActionBarContributor) getContextContributor();
		// This local hides the field; generate repeats the same lookup and type check.
		IEditorPart  part= c.getEditorPart();
		if (part instanceof RMXEditor) {
			WorkspaceModifyOperation wmo = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException {   		 
					generate(monitor);
				}
			};
			
			try  {
				// Runs execute, and so generate, inside a workspace operation, with no progress
				// monitor.
				wmo.run(null);			
			} catch (Exception e)	{
				// generate catches its own exceptions, so this handles failures raised by the
				// operation wrapper itself.
				RMXEditorPlugin.getPlugin().getMsgLogger().write("### INTERNAL ERROR in EditJoinConditionsAction: action failed.");
				RMXEditorPlugin.getPlugin().getMsgLogger().writeCurrentThread();

			}
		}
	}

	public void generate(IProgressMonitor progressMonitor) {
		try {
			  part = ((RMXEditor.ActionBarContributor) getContextContributor()).getEditorPart();
			  if (part instanceof RMXEditor) { 
				 PluginAdapterFactoryMappingDomain domain = (PluginAdapterFactoryMappingDomain)((RMXEditor) part).getMappingDomain();
                 // This wizard receives the mapping root, whereas the add-tables wizard receives
                 // the editing domain.
                 MappingRoot mapping = (MappingRoot) domain.getMappingRoot();
                 GenerateJoinConditionWizard wizard = new GenerateJoinConditionWizard(mapping);
				 Shell shell = Display.getCurrent().getActiveShell();
				 WizardDialog dialog = new WizardDialog(shell,wizard);
				 dialog.create();
				 // The return value is ignored, so finishing and cancelling lead to the same
				 // outcome here.
				 dialog.open();
			  }
		} catch (Exception e) {
			RMXEditorPlugin.getPlugin().getMsgLogger().write("### INTERNAL ERROR in EditJoinConditionsAction: action failed.");
			RMXEditorPlugin.getPlugin().getMsgLogger().writeCurrentThread();
			
		}
	}
}
