/*
 * Asks the user a Yes/No question about modifying links for a project, with Yes as the default
 * button, and adds a checkbox under the message. The checkbox starts checked. Each time it is
 * toggled, handleEvent writes its state as the project's show-confirmation preference, whichever
 * button later closes the dialog.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * Creates the dialog to prompt the user to confirm a link modification.
 */
public class ModifyLinkDialog extends MessageDialog implements Listener {
	/**
	 * The button order fixes the return codes: index 0 is Yes and index 1 is No.
	 */
	private final static String[] buttonLabels = {ResourceHandler.Yes_UI_,	ResourceHandler.No_UI_};
	private Button continueToPrompt;
	private IProject project;
	private boolean contextRootChanged;

	public ModifyLinkDialog(Shell shell, String message, String title, IProject proj, boolean contextRootChanged) {

		super(shell, title, null, message, MessageDialog.QUESTION, buttonLabels, 0);
		project = proj;
		this.contextRootChanged = contextRootChanged;
	}
	
	/**
	 * Creates a correctly configured composite and add it.
	 * 
	 * parent <code>Composite</code>
	 * returns the created composite
	 */
	protected Control createCustomArea(Composite parent) {

		// The help context attached to the area depends on whether the prompt is for a
		// context-root change or for another link change.
		if (contextRootChanged)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.webtools.lnkut0002");
		else
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.webtools.lnkv0002");

		Composite promptGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		promptGroup.setLayout(layout);
		promptGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		continueToPrompt = new Button(promptGroup, SWT.CHECK);
		continueToPrompt.setText(ResourceHandler.WTMSG__continue_UI_);
		continueToPrompt.setSelection(true);
		GridData data = new GridData();
		continueToPrompt.setLayoutData(data);
		// The dialog is its own listener, so handleEvent receives the checkbox's selection events.
		continueToPrompt.addListener(SWT.Selection, this);
		return promptGroup;
	}

	/**
	 * Handle Selection events
	 *   
	 */
	public void handleEvent(Event event) {

		Widget source = event.widget;
		// Only the checkbox is registered, but the source is still checked before the preference
		// is written.
		if (source == continueToPrompt) {
			LinksBuilderPlugin.getLinksBuilderPlugin().setPreferenceShowConfirmDialog(project, continueToPrompt.getSelection());
		}
	}
	
}
