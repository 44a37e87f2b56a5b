/*
 * Wizard page that collects the new message set name, whether namespaces are enabled, and an
 * optional existing message set to base it on. createControl builds a two-column form and fills
 * the base combo with every folder returned by MSGMessageSetUtils.getAllMessageSets(), each
 * labelled by its full workspace path. It then registers the page itself as a modify listener on
 * the name field. validatePage lets an empty name pass and rejects a non-empty trimmed name that
 * the workspace refuses as a folder name. The getters read the widgets directly, so they are
 * meaningful only after createControl has run.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This page contains the new message set name, the option to enable namespaces and the choice of
 * an existing message set to base the new one on.
 */

public class NewMessageSetProjectPage2
		extends
			BaseWizardPage {

	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Text fMessageSetName;

	private Button fUseNamespaces;

	/**
	 * Label/value pairs mapping each full-path string to its IFolder. Entries are appended in
	 * createControl and never cleared, so each further call adds the entries again.
	 */
	private List fBaseMSets = new ArrayList();

	private EnumLabelValueFieldEditor fBaseMSetCombo;

	/**
	 * @param pageName
	 */
	public NewMessageSetProjectPage2(String pageName) {
		super(pageName);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.msg.editor.NewMessageSetProjectWizard"); //$NON-NLS-1$

		String label;
		Composite msetComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		label = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.NewMSetName.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(msetComposite, label);
		fMessageSetName = getWidgetFactory().createText(msetComposite, ""); //$NON-NLS-1$

		label = MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.UseNamespaces"); //$NON-NLS-1$
		fUseNamespaces = getWidgetFactory().createCheckButton(msetComposite, label); 
		GridData gd = new GridData(4);
		// Spans both columns of the two-column composite, so the checkbox gets a row of its own
		// instead of sitting in the label column.
		gd.horizontalSpan=2;
		fUseNamespaces.setLayoutData(gd); 
		
		final Iterator iter = MSGMessageSetUtils.getAllMessageSets().iterator();
		while (iter.hasNext()) {
			IFolder msetFolder = (IFolder)iter.next();
			// The label is the folder's full workspace path, which keeps entries apart even when
			// two sets share a folder name in different projects.
			fBaseMSets.add(new LabelValuePair(msetFolder.getFullPath().toString(), msetFolder)); 
		}

		label = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.BaseMSet.Label");  //$NON-NLS-1$
		getWidgetFactory().createLabel(msetComposite, label);

		fBaseMSetCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), msetComposite);
		fBaseMSetCombo.populateCombo(fBaseMSets, true);

		// hook up modify listeners
		fMessageSetName.addModifyListener(this);

		// The first validation runs against the empty name, which passes. The messages are then
		// cleared so the page opens with neither an error nor a prompt.
		validatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(msetComposite);
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.msg.editor.NewMessageSetProjectWizard"); //$NON-NLS-1$
	}

	/**
	 * @return the base IFolder for the message set to base this on
	 */
	public IFolder getBaseMessageSet() {
		// Returns null until createControl has built the combo; after that, it returns whatever
		// folder the combo reports as selected.
		if (fBaseMSetCombo != null) {
			return (IFolder)fBaseMSetCombo.getSelectedValue();
		} else {
			return null;
		}
	}

	/**
	 * @return true if user wants to create a message set with namespaces enabled.
	 */
	public boolean useNamespaces() {
		// Has no null guard, so it must not be called before createControl has created the
		// checkbox.
		return fUseNamespaces.getSelection();
	}

	/**
	 * Checks that the entered message set name is a valid folder name.
	 */
	@Override
	public boolean validatePage() {
		boolean isComplete = true;

		String error = null;
		String name = getNewMessageSetName();

		// A null name, meaning empty or whitespace only, skips the workspace check and counts as
		// complete. For example, "   " returns true with no error shown.
		if (name != null) {
			// Checks the name as a single folder segment. For example, "a/b" gets an error status,
			// and its message becomes the page error.
			IStatus nameStatus = WorkbenchUtil.getWorkspace().validateName(getNewMessageSetName(),
																			IResource.FOLDER);
			if (!nameStatus.isOK()) {
				error = nameStatus.getMessage();
				isComplete = false;
			}
		}

		if (error != null) {
			setErrorMessage(error);
		} else if (isComplete) {
			setMessage(null);
			setErrorMessage(null);
		}
		return isComplete;
	}

	protected String getNewMessageSetName() {
		// Trims before testing, so " Set1 " yields "Set1" and a blank field yields null.
		if (fMessageSetName != null && fMessageSetName.getText().trim().length() >= 1) {
			return fMessageSetName.getText().trim();
		}
		return null;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focuses the name field each time the page is shown, so typing goes straight into it.
		if (visible) {
			fMessageSetName.setFocus();
		}
	}

}
