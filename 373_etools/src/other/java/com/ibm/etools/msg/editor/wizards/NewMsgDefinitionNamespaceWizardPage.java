/*
 * Collects the namespace settings for a new message definition: a schema-for-schema prefix, a
 * check box choosing whether a target namespace is used, and that namespace's prefix and URI.
 * Initial values come from MSGEditorPreferenceHelper. Each text field registers the page itself
 * for Modify events. validatePage decides completion, writes the target namespace URI into the
 * shared NewMsgDefinitionOptions (null when unchecked), and reads the chosen message set folder
 * and file name from that same object to reject a duplicate definition file. The getters return
 * trimmed text, or an empty string before the controls exist.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorPreferenceHelper;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class NewMsgDefinitionNamespaceWizardPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + //$NON-NLS-1$  
			"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$  
			"US Government Users Restricted Rights - " + //$NON-NLS-1$  
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$  
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

// Attributes
	private Text fTargetNamespacePrefix;
	private Text fTargetNamespace;
	/**
	 * Package-visible check box. Its state selects which validation branch runs and whether the
	 * two target namespace fields are enabled.
	 */
	Button fUseTargetNamespace;
	private Text fSchemaForSchemaPrefix;
	/**
	 * Shared with the wizard. validatePage writes the namespace URI here and reads the message set
	 * folder and file name for the duplicate check.
	 */
	private NewMsgDefinitionOptions fOptions;

	private boolean isUpdateingURI = false;

	public NewMsgDefinitionNamespaceWizardPage(IStructuredSelection selection, NewMsgDefinitionOptions opts) {
		super("NewMsgDefinitionNamespaceWizardPage.id", selection); //$NON-NLS-1$
		fOptions = opts;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite comp = getWidgetFactory().createComposite(parent, SWT.NONE, 1);

		Composite schemaForSchemaGroup =
			getWidgetFactory().createGroupFillHorizontal(
				comp,
				MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SchemaForSchemaSettings.Group"),
				2);

		getWidgetFactory().createLabel(
			schemaForSchemaGroup,
			MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Prefix"));
		fSchemaForSchemaPrefix = getWidgetFactory().createText(schemaForSchemaGroup);
		fSchemaForSchemaPrefix.setText(
			MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardSchemaForSchemaPrefix());
		// The page itself receives the Modify events of this field, as it does for the two target
		// namespace fields.
		fSchemaForSchemaPrefix.addListener(SWT.Modify, this);

		getWidgetFactory().createLabel(
			schemaForSchemaGroup,
			MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace"));
		// Read-only display of the fixed XML Schema namespace that the schema-for-schema prefix is
		// bound to.
		Text namespaceURI = getWidgetFactory().createText(schemaForSchemaGroup);
		namespaceURI.setText("http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
		namespaceURI.setEnabled(false);

		getWidgetFactory().createClearHorizontalSeparator(comp, 1);
		
		// setup use TargetNamespace check button
		fUseTargetNamespace =
			getWidgetFactory().createCheckButton(
				comp,
				MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.UseTargetNamespaceURI"));
		fUseTargetNamespace.setLayoutData(new GridData());
		// This one preference value sets both the check box and the enabled state of the prefix
		// and URI fields below, so they start consistent.
		boolean useTargetNS = MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardUseTargetNamespace();
		fUseTargetNamespace.setSelection(useTargetNS);
		fUseTargetNamespace.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.widget == fUseTargetNamespace) {
					setUseTargetNamespace(fUseTargetNamespace.getSelection());
				}
			}
		});

		Composite targetNamespaceGroup =
			getWidgetFactory().createGroupFillHorizontal(
				comp,
				MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.TargetNamespaceSettings.Group"),
				2);

		getWidgetFactory().createLabel(
			targetNamespaceGroup,
			MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Prefix"));
		fTargetNamespacePrefix = getWidgetFactory().createText(targetNamespaceGroup);
		fTargetNamespacePrefix.setText(
			MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardTargetNamespacePrefix());
		fTargetNamespacePrefix.setEnabled(useTargetNS);
		fTargetNamespacePrefix.addListener(SWT.Modify, this);

		getWidgetFactory().createLabel(
			targetNamespaceGroup,
			MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace"));
		fTargetNamespace = getWidgetFactory().createText(targetNamespaceGroup);
		fTargetNamespace.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardTargetNamespace());
		fTargetNamespace.setEnabled(useTargetNS);
		fTargetNamespace.addListener(SWT.Modify, this);

		// Runs validation only for its side effect on fOptions, then clears any message so the
		// page opens without error text. Completion is set later by setVisible.
		validatePage();
		setErrorMessage(null);
		setMessage(null);

		setControl(comp);
	}

	/**
	 * Handles the result of select use Target Namespace
	 * when the check button for using the target namespace
	 * is clicked.
	 * @param use - true if use Target Namespace is enabled.
	 */
	final void setUseTargetNamespace(boolean use) {
		if (use && fTargetNamespacePrefix != null && fTargetNamespace != null ) {
			fTargetNamespacePrefix.setEnabled(true);
			fTargetNamespace.setEnabled(true);
		} else {
			fTargetNamespacePrefix.setEnabled(false);
			fTargetNamespace.setEnabled(false);
			// ensure SchemaForSchemaPrefix is set when no target namespace is used
			if ("".equals(getSchemaForSchemaPrefix())) { //$NON-NLS-1$
				fSchemaForSchemaPrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardSchemaForSchemaPrefix());
			}
		}
		setPageComplete(validatePage());	
	}

	/**
	 * False before the check box is created, so early validation takes the no-namespace branch.
	 */
	public boolean useTargetNamespace() {
		return fUseTargetNamespace != null && fUseTargetNamespace.getSelection();
	}

	public String getSchemaForSchemaPrefix() {
		return fSchemaForSchemaPrefix != null ? fSchemaForSchemaPrefix.getText().trim() : ""; //$NON-NLS-1$
	}

	public String getTargetNamespacePrefix() {
		return fTargetNamespacePrefix != null ? fTargetNamespacePrefix.getText().trim() : ""; //$NON-NLS-1$
	}

	public String getTargetNamespace() {
		return fTargetNamespace != null ? fTargetNamespace.getText().trim() : ""; //$NON-NLS-1$
	}

	/**
	 * Two branches. Without a target namespace, only the schema-for-schema prefix must be a
	 * non-empty NCName. With one, the URI, the reserved namespaces, the two prefixes and an
	 * existing file are checked in turn, and each step runs only if the earlier ones passed. The
	 * first failing check's text becomes the error message.
	 */
	public boolean validatePage() {
		boolean pageComplete = true;
		String msg = null;
		// Handle NOT using targetnamespace case
		if (!useTargetNamespace()) {
			fOptions.setNamespaceURI(null);
			String attrName =
				MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SchemaForSchemaPrefix");
			String value = getSchemaForSchemaPrefix();
			// An empty prefix fails with msg still null, so the page is just incomplete and shows
			// no error text.
			if (value.equals("")) { //$NON-NLS-1$
				pageComplete = false;
			} else {
				msg = AttributeValidatorHelper.getInstance().isValidNCName(attrName, value);
				if (msg != null) {
					pageComplete = false;
				}
			}

		} else {
			// Handle embedded targetnamespace case
			// Validation of target namespace uri
			fOptions.setNamespaceURI(getTargetNamespace());
		
			URIToPackageGenerator uriValidator = URIToPackageGenerator.getInstance();
			if (!uriValidator.isValidURI(getTargetNamespace())) {
				msg = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.InvalidTargetNamespaceURI");
				pageComplete = false;
			} else {
				// Validation of reserved target namespace
				for (int i = 0; i < IXSDModelConstants.XSD_RESERVED_NAMESPACES.length; i++) {
					if (IXSDModelConstants.XSD_RESERVED_NAMESPACES[i].equals(getTargetNamespace())) {
						msg =
							MSGEditorPlugin.getPlugin().getMessageFormat(
								"Messages.WizardPage.NewMsgDefinition.ReservedTargetNamespace",
								getTargetNamespace());
						pageComplete = false;
						break;
					}
				}
			}

			if (pageComplete) {
				String schemaSchemaPrefix = getSchemaForSchemaPrefix();
				String targetNSPrefix = getTargetNamespacePrefix();

				// Ensure both or one of the prefixes are set.
				if ("".equals(schemaSchemaPrefix) && "".equals(targetNSPrefix)) {
					msg = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.NoPrefixSet.Error");
					pageComplete = false;
				}
				// Prefixes must not be the same.
				else if ((!"".equals(schemaSchemaPrefix)) && schemaSchemaPrefix.equals(targetNSPrefix)) {
					msg = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SForSPrefixSameAsTNSPrefix");
					pageComplete = false;
				} else {
					if (!"".equals(schemaSchemaPrefix)) {
						// Validation of Schema for Schema Prefix NCName value
						String attrName =
							MSGEditorPlugin.getMSGString(
							"Messages.WizardPage.NewMsgDefinition.SchemaForSchemaPrefix");
						msg =
							AttributeValidatorHelper.getInstance().isValidNCName(attrName, schemaSchemaPrefix);
						if (msg != null) {
							pageComplete = false;
						}
					}
					// The target prefix is checked only if the schema prefix passed. It must be an
					// NCName first, then must not match any entry in XSD_RESERVED_PREFIXES.
					if (pageComplete && !"".equals(targetNSPrefix)) {
						// Validation of TargetNamespace Prefix NCName value
						String attrName =
							MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.TargetNamespacePrefix");
						msg = AttributeValidatorHelper.getInstance().isValidNCName(attrName, targetNSPrefix);
						if (msg == null) {
							// Validation of TargetNamepspace Prefix Reserved Values
							for (int i = 0; i < IXSDModelConstants.XSD_RESERVED_PREFIXES.length; i++) {
								if (IXSDModelConstants.XSD_RESERVED_PREFIXES[i].equals(targetNSPrefix)) {
									msg =
										MSGEditorPlugin.getPlugin().getMessageFormat(
											"Messages.WizardPage.NewMsgDefinition.ReservedPrefixUsed", targetNSPrefix);
									pageComplete = false;
									break;
								}
							}
						} else {
							pageComplete = false;
						}
					}
				}
			}
			// Reached only in the target namespace branch. It resolves the definition file from
			// the selected message set, the namespace and the file name, and an existing file
			// blocks completion with its full path in the message.
			if (pageComplete) {
				// Check if duplicate mxsd exists.
				String filename = fOptions.getNewMessageDefinitionFileName();
				IFile msdFile =
					MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(
						fOptions.getSelectedMessageSet(),
						getTargetNamespace(),
						filename);
				if (msdFile != null && msdFile.exists()) {
					pageComplete = false;
					msg =
						MSGEditorPlugin.getPlugin().getMessageFormat(
							"Messages.WizardPage.NewMsgDefinition.DupMSDErrorMessage",
							msdFile.getFullPath().toString());
				}
			}
		}

		// On failure msg may be null, which clears the error text while still marking the page
		// incomplete.
		if (pageComplete) {
			setMessage(null);
			setErrorMessage(null);
		} else {
			setMessage(null);
			setErrorMessage(msg);
		}

		return pageComplete;
	}

	/**
	 * Revalidates the page whenever its visibility changes.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Revalidates each time the page is shown, so the duplicate check uses whatever message
		// set and file name fOptions holds at that moment.
		setPageComplete(validatePage());
	}

}
