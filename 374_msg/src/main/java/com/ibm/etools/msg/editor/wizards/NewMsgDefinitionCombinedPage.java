/*
 * A wizard page that collects what is needed to create a new message definition file: a message
 * set picked from a read-only combo, a file name, a prefix for the XML Schema namespace and an
 * optional target namespace with its own prefix. Edits in the combo and in the file name, prefix
 * and namespace fields all go through modifyText, which updates the shared NewMsgDefinitionOptions
 * and reruns validatePage. validatePage sets the error message and page completion, and writes the
 * chosen message set and file name into the options only after every check passes. A working-set
 * toggle refills the combo from either every project or the active working set, keeping the
 * current combo text.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseNewWizardInMBProjectPage;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.MessageSetSelectorHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorPreferenceHelper;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The page registers itself as the ModifyListener on the combo and text fields, so a single
 * modifyText handler sees every edit and tells the sources apart by widget identity.
 */
public class NewMsgDefinitionCombinedPage extends BaseNewWizardInMBProjectPage implements ModifyListener {
	private Text fMSDFileText;
	/**
	 * Options object shared with the wizard; this page writes the namespace URI, the selected
	 * message set folder and the file name into it.
	 */
	private NewMsgDefinitionOptions fOptions;
	private Group fTargetNamespaceGroup = null;
	/**
	 * Stays false until the file name field is first edited, so a fresh page reports itself
	 * incomplete without showing an error.
	 */
	private boolean fMSDNameModified = false;
	private Text fTargetNamespacePrefix;
	private Text fTargetNamespace;
	private Button fUseTargetNamespace;
	private Text fSchemaForSchemaPrefix;

	public NewMsgDefinitionCombinedPage(IStructuredSelection selection, NewMsgDefinitionOptions options) {
		super("NewMsgDefinitionCombinedWizardPage.id", selection); //$NON-NLS-1$
		fOptions = options;
		fSelection = selection;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite page = getWidgetFactory().createComposite(parent);
		// msetLabel is configurable
		Label msetLabel = getWidgetFactory().createLabel(page, NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_MSET_LABEL, (Object[])null));
		// The combo starts filled from the active working set only; the toggle listener below can
		// switch it to all projects.
		fMessageBrokerProject = getWidgetFactory().createCombo(page, SWT.DROP_DOWN | SWT.READ_ONLY);
		fillMessageSetCombo(false);
		NewWizardUtils.updateProjectTextBasedOnNavigatorMode(msetLabel, (Combo) null);

		// The selected project name is applied before the modify listener is attached at the next
		// step, so this change does not trigger modifyText.
		if (fSelection != null && !fSelection.isEmpty()) {
			IProject project = NavigatorUtils.getSelectedProject(fSelection);
			if (project != null)
				setProjectText(project.getName());
		}

		fMessageBrokerProject.addModifyListener(this);

		String fileNameLabel = NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_MSDFILENAME_LABEL, (Object[])null);
		getWidgetFactory().createLabel(page, fileNameLabel);
		fMSDFileText = getWidgetFactory().createText(page, null);
		fMSDFileText.addModifyListener(this);

		getWidgetFactory().createLabel(page, ""); //$NON-NLS-1$

		// Schema schema prefix/namespace
		String schemaForSchemaLabel = NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_GROUP, (Object[])null);
		int schemaForSchemaColumns = 2;
		Group schemaGroup = getWidgetFactory().createGroupFillHorizontal(page, schemaForSchemaLabel, schemaForSchemaColumns);
		schemaGroup.setLayout(new GridLayout(schemaForSchemaColumns, false));

		getWidgetFactory().createLabel(schemaGroup, NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_SCHEMA_PREFIX, (Object[])null));
		fSchemaForSchemaPrefix = getWidgetFactory().createText(schemaGroup);
		fSchemaForSchemaPrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardSchemaForSchemaPrefix());
		fSchemaForSchemaPrefix.addModifyListener(this);
		fSchemaForSchemaPrefix.setData("tptp.persistent.id", "fSchemaForSchemaPrefix"); //$NON-NLS-1$ //$NON-NLS-2$

		// The XML Schema namespace is fixed; it is shown in a disabled field so only its prefix
		// can be edited.
		getWidgetFactory().createLabel(schemaGroup, NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_SCHEMA_NAMESPACE, (Object[])null)).setEnabled(false);
		Text tempText = getWidgetFactory().createText(schemaGroup);
		tempText.setText("http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
		tempText.setData("tptp.persistent.id", "schemaForSchema"); //$NON-NLS-1$ //$NON-NLS-2$
		tempText.setEnabled(false);

		getWidgetFactory().createLabel(page, ""); //$NON-NLS-1$

		// Target namespace prefix/namespace fields
		int targetNamespaceColumns = 2;
		String targetNamespaceName = NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_TARGET_NAMESPACE_GROUP, (Object[])null);

		fTargetNamespaceGroup = getWidgetFactory().createGroupFillHorizontal(page, targetNamespaceName, targetNamespaceColumns);
		fTargetNamespaceGroup.setLayout(new GridLayout(targetNamespaceColumns, false));

		// initial state of fUseTargetNamespace comes from the preferences
		fUseTargetNamespace =
			getWidgetFactory().createCheckButton(
				fTargetNamespaceGroup,
				NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_USE_TARGET_NAMESPACE, (Object[])null));
		GridData data = new GridData();
		data.horizontalSpan = targetNamespaceColumns;
		fUseTargetNamespace.setLayoutData(data);

		boolean b = MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardUseTargetNamespace();
		fUseTargetNamespace.setSelection(b);
		fUseTargetNamespace.addSelectionListener(new final_use_targetnamespace_listener());

		getWidgetFactory().createLabel(fTargetNamespaceGroup, NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_PREFIX, (Object[])null));
		fTargetNamespacePrefix = getWidgetFactory().createText(fTargetNamespaceGroup);
		fTargetNamespacePrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardTargetNamespacePrefix());
		fTargetNamespacePrefix.addModifyListener(this);
		fTargetNamespacePrefix.setData("tptp.persistent.id", "fTargetNamespacePrefix"); //$NON-NLS-1$ //$NON-NLS-2$

		getWidgetFactory().createLabel(fTargetNamespaceGroup, NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_NAMESPACE, (Object[])null));
		fTargetNamespace = getWidgetFactory().createText(fTargetNamespaceGroup);
		fTargetNamespace.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardTargetNamespace());
		fTargetNamespace.setData("tptp.persistent.id", "fTargetNamespace"); //$NON-NLS-1$ //$NON-NLS-2$
		fTargetNamespace.addModifyListener(this);

		// Applies the preference-driven checkbox state to the group's other controls and to the
		// options before the first validation.
		setUseTargetNamespace(fUseTargetNamespace.getSelection());

		// Picks the combo entry matching the selected message set folder, or the first entry.
		setMSetComboDefaultSelection();

		final WorkingSetFilterToggleControl wsFilter = new WorkingSetFilterToggleControl();
		// Enabling the filter refills from the active working set, disabling it refills from all
		// projects; in both cases the previous combo text is put back after the refill.
		wsFilter.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
				String currentText = fMessageBrokerProject.getText();
				fillMessageSetCombo(false);
				fMessageBrokerProject.setText(currentText);
			}
			public void workingSetFilterDisabled() {
				String currentText = fMessageBrokerProject.getText();
				fillMessageSetCombo(true);
				fMessageBrokerProject.setText(currentText);
			}});
		// The chosen folder is only checked when working sets are enabled but filtering is toggled
		// off, which is when the combo can list projects outside the working set.
		fMessageBrokerProject.addSelectionListener(new WorkingSetFilterToggleSelectionListener(wsFilter){
			public void widgetSelected(SelectionEvent e) {
				// If toggle filtering enabled, no check needed
				if (!WorkingSetUtil.getHelper().hasWorkingSetEnabled() || wsFilter.isFilteringEnabled()) {
					return;
				}
				Combo combo = (Combo)e.getSource();
				// Combo entries have the form "project/folder", so the text is used directly as a
				// workspace-relative folder path.
				IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(combo.getText()));
				checkIResource(folder);
			}
		});
		// The toggle control may not be created, in which case no layout data is applied.
		Composite toggleControlParent = wsFilter.create(page);
		if (toggleControlParent != null) {
			GridData toggleControlGridData = new GridData(GridData.FILL_HORIZONTAL);
			toggleControlGridData.horizontalSpan = 3;
			toggleControlParent.setLayoutData(toggleControlGridData);
		}

		// On first display fMSDNameModified is still false, so the page starts incomplete; if no
		// message set is selected, the no-selection error is shown instead.
		setPageComplete(validatePage());
		setControl(page);
		fMSDFileText.setFocus();
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, setting its message and
	 * returning false: message set selected, name edited, name valid, namespace URI valid and not
	 * reserved, no existing file at the target location, schema prefix valid, not both prefixes
	 * empty, target prefix valid and different from the schema prefix.
	 */
	public boolean validatePage() {
		IFolder selectedMessageSet = getSelectedMessageSet();
		if (selectedMessageSet != null) {
			setErrorMessage(null);
			if (!fMSDNameModified)
				return false;

			String fileName = getFileName();

			String message = null;
			if ((message = MSGFilenameValidator.validateMessageArtifactName(fileName)) != null) {
				setErrorMessage(message);
				return false;
			}

			// The extension is appended only to a local copy used for the duplicate lookup; the
			// options later receive the name as typed. For example "order" is looked up as
			// "order." plus the extension.
			if (!fileName.endsWith(getFileExtension()))
				fileName = fileName + "." + getFileExtension(); //$NON-NLS-1$

			// use namespace
			if (useTargetNamespace()) {
				// validate the namespace URI first
				if (!URIToPackageGenerator.getInstance().isValidURI(getTargetNamespace())) {
					setErrorMessage(NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_INVALID_NAMESPACE_URI, (Object[]) null));
					return false;
				}
				// make sure the namespace is not reserved for xsi etc
				for (int i = 0; i < IXSDModelConstants.XSD_RESERVED_NAMESPACES.length; i++) {
					if (IXSDModelConstants.XSD_RESERVED_NAMESPACES[i].equals(getTargetNamespace())) {
						setErrorMessage((MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants._UI_NEW_MSGDEF_RESERVED_TARGET_NAMESPACE,
								getTargetNamespace())));
						return false;
					}
				}
			}

			IFile targetResource = null;

			try{
				// The target file is resolved from the message set folder, the namespace URI held
				// in the options (null when the target namespace is unused) and the file name.
				targetResource = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(selectedMessageSet, fOptions.getNamespaceURI(), fileName);
			}
			catch(IllegalArgumentException e){
				// targetResource stays null and the duplicate check is skipped
			}
		
			if (targetResource != null && targetResource.exists()) {
				setErrorMessage((MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants._UI_NEW_MSGDEF_DUP_ERROR,
						targetResource.getFullPath().toString())));
				return false;
			}
			// schemaForSchemaPrefix - validate
			String schemaForSchemaPrefixStr = getSchemaForSchemaPrefix();
			// The schema prefix is checked only as an NCName; the reserved-prefix list is applied
			// to the target prefix alone.
			message = checkPrefix(IMSGNLConstants._UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_PREFIX, schemaForSchemaPrefixStr, false);
			if (message != null) {
				setErrorMessage(message);
				return false;
			}

			// both prefixes may not be empty
			if ("".equals(schemaForSchemaPrefixStr)) { //$NON-NLS-1$
				if (!useTargetNamespace() || "".equals(getTargetNamespacePrefix())) { //$NON-NLS-1$
					// both namespaces are not set. Error
					setErrorMessage((NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_NO_PREFIX_SET_ERROR, (Object[]) null)));
					return false;
				}
			}

			if (useTargetNamespace()) {
				String targetPrefix = getTargetNamespacePrefix();
				if (targetPrefix.equals("") && !schemaForSchemaPrefixStr.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
					// don't check default ns, only if other is set
					message = null;
				} else {
					message = checkPrefix(IMSGNLConstants._UI_NEW_MSGDEF_TARGET_NAMESPACE_PREFIX, targetPrefix, true);
				}
				if (message != null) {
					setErrorMessage(message);
					return false;
				}
				// Example: "xsd" for both prefixes is rejected. Two empty prefixes never reach
				// this point because the check above already failed them.
				if (schemaForSchemaPrefixStr.equals(targetPrefix)) {
					setErrorMessage((NLS.bind(IMSGNLConstants._UI_NEW_MSGDEF_BOTH_PREFIX_EQUAL_ERROR, (Object[])null)));
					return false;
				}
			}

			// Only reached after every check has passed, so the options never hold a message set
			// or file name from a page state that failed validation.
			fOptions.setSelectedMessageSet(selectedMessageSet);
			fOptions.setNewMessageDefinitionFileName(getFileName());
			setMessage(null);
			setErrorMessage(null);
		} else {
			setErrorMessage(IMSGNLConstants._UI_NEW_MSGSET_WIZARD_PAGE_TITLE);
			return false;
		}
		return true;
	}

	/**
	 * Validates a namespace prefix as an NCName and optionally against the reserved prefixes.
	 * @param prefixName  to be used in the message if validation fails.
	 * @param prefixValue is the prefix to validate
	 * @param reserved cannot allow for any of these values
	 **/
	private String checkPrefix(String prefixName, String prefixValue, boolean reserved) {
		String rc;
		if ((rc = AttributeValidatorHelper.getInstance().isValidNCName(prefixName, prefixValue)) != null)
			return rc;
		if (reserved) {
			// we may need to check if a prefix is reserved
			// for example, the xml prefix is reserved by
			// default in the XML spec.
			for (int i = 0; i < IXSDModelConstants.XSD_RESERVED_PREFIXES.length; i++) {
				if (IXSDModelConstants.XSD_RESERVED_PREFIXES[i].equals(prefixValue)) {
					return (MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants._UI_NEW_MSGDEF_RESERVED_PREFIX, prefixValue));
				}
			}
		}
		return null;
	}

	protected void setMSetComboDefaultSelection() {
		IFolder selectedMsgSetFolder = MessageSetSelectorHelper.getMessageSetFolder(fSelection);
		// Index 0 is kept when the selection yields no message set folder or no entry matches, so
		// the first entry becomes the default.
		int index = 0;
		if (selectedMsgSetFolder != null) {
			// locate the combo entry "project/messageSetFolder" by comparing item by item
			String selectItem = selectedMsgSetFolder.getProject().getName() + '/' + selectedMsgSetFolder.getName();
			String[] items = fMessageBrokerProject.getItems();
			for (int i = 0; i < items.length; i++) {
				String item = items[i];
				if (item.equals(selectItem)) {
					index = i;
					break;
				}
			}
		}
		fMessageBrokerProject.select(index);
	}

	/**
	 * Fill message set combo with available message sets
	 */
	protected void fillMessageSetCombo(boolean all) {
		// all selects every workspace project; false limits the list to projects in the active
		// working set.
		List projects = all ? WorkingSetUtil.getHelper().getAllProjects() : WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet();

		List msetWorkspaces = new ArrayList();
		Iterator iter = projects.iterator();
		while (iter.hasNext()) {
			IProject iProject = (IProject) iter.next();
			// Each message set project contributes only its first message set folder, and a
			// project without one is skipped.
			if (MessageSetUtils.isMessageSetProject(iProject)) {
				IFolder msetFolder = MessageSetUtils.getFirstMessageSetFolder(iProject);
				if (msetFolder == null)
					continue;
				msetWorkspaces.add("" + iProject.getName() + '/' + MessageSetUtils.getFirstMessageSetFolder(iProject).getName());
			}
		}
		String[] msetWorkspaceStrings = (String[]) msetWorkspaces.toArray(new String[] {});
		// Replacing the items clears the current text and selection, which is why the toggle
		// listener saves and restores the text around this call.
		fMessageBrokerProject.removeAll();
		fMessageBrokerProject.setItems(msetWorkspaceStrings);
	}

	/*
	 * Convenience method to access the stored message set selection.
	 */
	public IFolder getSelectedMessageSet() {

		// A selection index of -1 means no entry is chosen; otherwise the entry text is resolved
		// as a workspace folder path.
		if (fMessageBrokerProject.getSelectionIndex() != -1) {
			return WorkbenchUtil.getFolder(new Path(fMessageBrokerProject.getText()));
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Name edits only set the edited flag; a message set change shows or hides the target
		// namespace group depending on whether that message set has namespaces enabled; target
		// namespace edits are copied into the options so the duplicate check uses the current URI.
		// Every branch then revalidates.
		if (e.widget == fMSDFileText) {
			fMSDNameModified = true;
		} else if (e.widget == fMessageBrokerProject && getSelectedMessageSet() != null) {
			boolean msetNamespace = new MSGMessageSetHelper(getSelectedMessageSet()).getMessageSet().isNamespacesEnabled();
			fTargetNamespaceGroup.setVisible(msetNamespace);
		} else if (e.widget == fTargetNamespace) {
			fOptions.setNamespaceURI(getTargetNamespace());
		}
		setPageComplete(validatePage());
	}

	public String getFileName() {
		// Trimmed text, or null before createControl has created the field.
		return (fMSDFileText != null) ? fMSDFileText.getText().trim() : null;
	}

	/**
	 * If the filename does not end with the specified pattern, then it is set to the correct format.
	 */
	public void ensureCorrectExtension() {
		// Example: "order" becomes "order." followed by the configured extension. Setting the text
		// fires modifyText, which revalidates the page.
		if (!getFileName().endsWith("." + getFileExtension())) { //$NON-NLS-1$
			// correct the filename
			fMSDFileText.setText(getFileName() + "." + getFileExtension()); //$NON-NLS-1$
		}
	}

	/*
	 * Convenience method to get the expected file extension for this type of file.
	 */
	private String getFileExtension() {
		// The extension comes from the core model preferences rather than a constant, so it
		// follows whatever is configured there.
		return CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();
	}

	/**
	 * Enables or disables every control in the group except the checkbox itself, which must stay
	 * clickable to turn the namespace back on.
	 */
	private void setUseTargetNamespace(boolean enable) {
		Control[] controls = fTargetNamespaceGroup.getChildren();
		for (int i = 0; i < controls.length; i++) {
			Control current = controls[i];
			if (current != null && current != fUseTargetNamespace)
				current.setEnabled(enable);
		}
		if (enable) {
			fOptions.setNamespaceURI(getTargetNamespace());
		} else {
			// With the namespace off, the file is located without a namespace URI. An empty schema
			// prefix is refilled from preferences because, with no target prefix in use, an empty
			// schema prefix would fail the both-empty check.
			fOptions.setNamespaceURI(null);
			if ("".equals(getSchemaForSchemaPrefix())) { //$NON-NLS-1$
				fSchemaForSchemaPrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardSchemaForSchemaPrefix());
			}
		}
		setPageComplete(validatePage());
	}
	
	/**
	 * Reacts only to events whose source is the checkbox.
	 */
	private class final_use_targetnamespace_listener extends SelectionAdapter {
		public void widgetSelected(
			SelectionEvent e) {
			if(e.widget == fUseTargetNamespace){
			setUseTargetNamespace(fUseTargetNamespace.getSelection());
			}
		}
	};

	public boolean useTargetNamespace() {
		// False before the checkbox exists, so the validation namespace checks are skipped until
		// then.
		return (fUseTargetNamespace != null && fUseTargetNamespace.getSelection());
	}

	public String getSchemaForSchemaPrefix() {
		// These getters return "" rather than null before the fields exist, so the string
		// comparisons in validatePage never see null.
		return (fSchemaForSchemaPrefix != null) ? fSchemaForSchemaPrefix.getText().trim() : "";  //$NON-NLS-1$
	}

	public String getTargetNamespacePrefix() {
		return (fTargetNamespacePrefix != null) ? fTargetNamespacePrefix.getText().trim() : "";  //$NON-NLS-1$
	}

	public String getTargetNamespace() {
		return (fTargetNamespace != null) ? fTargetNamespace.getText().trim() : ""; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Each time the page is shown, focus returns to the file name field.
		fMSDFileText.setFocus();
	}

}
