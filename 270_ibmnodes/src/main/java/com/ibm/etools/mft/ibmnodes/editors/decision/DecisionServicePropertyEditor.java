package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.flow.compiler.SymbolAndReferenceTableUtils;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.actions.NewDecisionServiceOpenAction;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.FileResourceTreeNode;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.wmb.rulesmodel.DecisionService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Property editor for a node's decision service (.rules) file. It validates every value set, loads
 * the DecisionService model, and shows in-field help text while the field is empty.
 */
public class DecisionServicePropertyEditor extends FileNamePropertyEditor
		implements FocusListener, ILastMessageDetailsPropertyEditor, IPropertyLevelHelpEnabledEditor {

	private final String EmptyString = ""; //$NON-NLS-1$

	/*
	 * The icon adopted for corba idl file properties.
	 */
	private final String imagePath = "full/obj16/corba_idl_file_obj.gif";

	private IFile decisionServiceFile;
	private DecisionService ds = null;

	ILOGHelper ilogHelper = null;

	/**
	 * This is true while the text box has focus; modifyText uses it to hold back observer
	 * notifications until focus is lost.
	 */
	private boolean focusGained = false;

	private String errorMessage = ""; //$NON-NLS-1$
	/**
	 * A value of 4 marks an error, and 0 means the last validation passed.
	 */
	private int errorStatus = 0;
	private boolean displayInfo = false;

	private boolean valueValidated = true;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#equalsFileNameExtension
	 * (java.lang.String)
	 */
	protected boolean equalsFileNameExtension(String string) {
		return string.equalsIgnoreCase("rules"); //$NON-NLS-1$
	}

	public DecisionServicePropertyEditor() {
		super();
		ilogHelper = new ILOGHelper();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getImageFilePath()
	 */
	protected String getImageFilePath() {
		return imagePath;
	}

	public DecisionService getDecisionService() {
		return ds;
	}

	public ILOGHelper getILOGHelper() {
		return ilogHelper;
	}

	/**
	 * This bypasses the validating override and stores the value directly through the superclass.
	 */
	public void setParentCurrentValue(Object newValue) {
		super.setCurrentValue(newValue);
	}

	/**
	 * Locates all .rules files in the open broker projects of the workspace and
	 * returns them in a list ; subclasses may override this method to locate the
	 * files using their own criteria.
	 */
	protected ArrayList getAllSchemaFiles() {
		return (ArrayList) DecisionServiceUtils.getAllDecisionServiceFiles();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.BaseFCMBlockPropertyEditor#getPropertyAction
	 * (com.ibm.etools.gef.emf.EMFGraphicalEditorPart,
	 * com.ibm.etools.eflow.FCMBlock, org.eclipse.emf.ecore.EAttribute,
	 * org.eclipse.ui.IEditorInput)
	 */
	public IAction getPropertyAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute attribute,
			IEditorInput input) {
		return new NewDecisionServiceOpenAction(part, node, attribute, input);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectTitle()
	 */
	protected String getSelectTitle() {
		return IBMNodesResources.DecisionServicePropertyEditor_selectTitle;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectMessage()
	 */
	protected String getSelectMessage() {
		return IBMNodesResources.DecisionServicePropertyEditor_selectMessage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor#
	 * getLastMessageSeverity()
	 */
	public int getLastMessageSeverity() {
		return errorStatus;
	}

	/**
	 * Reports a change when no file is held and the value is non-null, or when the value differs
	 * from the held file's portable project-relative path. A null value never counts as a change.
	 */
	private boolean textChanged(String currentValue) {

		boolean status = false;

		if (decisionServiceFile == null) {
			if (currentValue != null) {
				status = true;
			}
		} else {
			if (currentValue != null) {
				if (!currentValue.equals(decisionServiceFile.getProjectRelativePath().toPortableString())) {
					status = true;
				}
			}
		}

		return status;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#hasAssociatedImportWizard
	 * ()
	 */
	protected boolean hasAssociatedImportWizard() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.properties.BaseLabelTextPropertyEditor#isValid()
	 */
	public String isValid() {
		// The severity is set here as well as in validation, so a message that is still pending
		// keeps reporting severity 4.
		if (errorMessage != null && !"".equals(errorMessage)) //$NON-NLS-1$
		{
			errorStatus = 4;
			return errorMessage;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#removeOuterContainer()
	 */
	protected boolean removeOuterContainer() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.
	 * ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Observers are only notified while the user is not typing in the field.
		if (!focusGained && !getPerformingInFieldHelpTextWork()) {
			setChanged();
			notifyObservers();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#supportsNamespaceDetails
	 * ()
	 */
	protected boolean supportsNamespaceDetails() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.BaseLabelTextPropertyEditor#setCurrentValue(
	 * java.lang.Object)
	 */
	public void setCurrentValue(Object newValue) {

		// The value must be a String, or this cast fails. Trimming before validation means "
		// a.rules " is checked and stored as "a.rules".
		String valueString = (String) newValue;
		if (newValue != null) {
			valueString = ((String) valueString).trim();
		}

		// Validation runs first, so ds and decisionServiceFile match the value before it is
		// stored.
		validateProperty(valueString);

		setParentCurrentValue(valueString);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.
	 * FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		// Focus changes caused by swapping in the help text are ignored, so they do not clear the
		// field or set the focus flag.
		if (getPerformingInFieldHelpTextWork()) {
			return;
		}

		if (getInFieldHelpText() != null) {
			prepareTextBoxForTyping();
		}
		focusGained = true;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.properties.BasePropertyEditor#createControls
	 * (org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
		// The empty labels fill grid cells so the licensing link and the superclass controls fall
		// into the expected columns.
		Label dummyLabel = new Label(parent, SWT.NULL);
		dummyLabel.setText(ILOGHelper.EMPTY_STRING);

		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		final Hyperlink link = toolkit.createHyperlink(parent, IBMNodesResources.DS_Node_Licensing_HyperLinkText,
				SWT.NONE);

		link.addHyperlinkListener(new HyperlinkAdapter() {
			public void linkActivated(HyperlinkEvent event) {
				// The numeric argument is passed to LicensingInfoPopUp as it stands. The width and
				// height are in pixels.
				LicensingInfoPopUp licensingInfoPopUp = new LicensingInfoPopUp(link, 21572);
				licensingInfoPopUp.setTitle(IBMNodesResources.DS_Node_Licensing_Bubble_Title);
				licensingInfoPopUp.setText(IBMNodesResources.DS_Node_Licensing_Bubble_Desc);
				licensingInfoPopUp.setMessageType(MessageDialog.INFORMATION);
				licensingInfoPopUp.setWidthHint(700);
				licensingInfoPopUp.setHeightHint(120);
				licensingInfoPopUp.setPreferredBalloonAnchor(SWT.BOTTOM | SWT.LEFT);
				licensingInfoPopUp.open();
			}
		});

		Label dummyLabel2 = new Label(parent, SWT.NULL);
		dummyLabel2.setText(ILOGHelper.EMPTY_STRING);
		Label dummyLabel3 = new Label(parent, SWT.NULL);
		dummyLabel3.setText(ILOGHelper.EMPTY_STRING);
		super.createControls(parent);

		// An empty field starts out showing the help text. The focus listener drives change
		// detection, because typing itself does not notify observers.
		if (text != null) {
			if (text.getText().length() == 0 && getInFieldHelpText() != null) {
				setFieldToInFieldHelpText();
			}
			text.addFocusListener(this);
		}
	}

	/**
	 * If the textbox loses focus then the user may have altered the value - if
	 * it has changed, the value is validated and stored.
	 */
	public void focusLost(FocusEvent e) {

		if (e.getSource() instanceof Text) {
			String currentValue = text.getText();
			focusGained = false;

			// The restricted-to marker is set before the value is stored and validated, but only
			// when the value changed.
			if (textChanged(currentValue)) {
				set_Hidden_RESTRICTED_TO_property();
				setCurrentValue(currentValue);
			}

			// if the box is backed by in-field help, show the help text when the field is empty.
			if (getInFieldHelpText() != null) {
				updateHelponEmptyText();
			}
		}

	}

	public Object selectFile() {
		ExternalResourceSelectionDialog dlg;
		if (WorkspaceHelper.isMessageBrokerProject(ivMsgFlowProject)) {
			dlg = new ExternalAppLibResourceSelectionDialog(ivMsgFlowProject, this,
					getResourceImage(), supportsNamespaceDetails(), hasAssociatedImportWizard()) {

				protected String getLibraryQualificationGroupTitle() {
					return ""; //$NON-NLS-1$
				}

				protected String getLibraryQualificationGroupDetails() {
					return ""; //$NON-NLS-1$
				}

				protected String getLibraryQualificationGroupCheckboxText() {
					return ""; //$NON-NLS-1$
				}

				/*
				 * (non-Javadoc)
				 * 
				 * @see com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog#
				 * getSupportedExtensions()
				 */
				protected String getSupportedExtensions() {
					return "rules"; //$NON-NLS-1$
				}
			};
		} else {
			dlg = new ExternalResourceSelectionDialog(getFiles(), this,
					getResourceImage(), supportsNamespaceDetails(), hasAssociatedImportWizard());
		}

		dlg.setTitle(getSelectTitle());
		dlg.setHelpContextId(DecisionServicePropertyEditorContextIDs.BROWSE_DECISION_SERVICE_FILE);
		dlg.setMessage(getSelectMessage());

		if (dlg.open() == Dialog.CANCEL) {
			return null;
		}
		Object file = dlg.getFirstResult();

		if (file != null && file instanceof ExternalResourceObject) {
			ExternalResourceObject resource = (ExternalResourceObject) file;
			IPath filePath = new Path(resource.getFileName());
			file = getPropertyRelativePathFor(ResourcesPlugin.getWorkspace().getRoot().getFile(filePath));
		}
		// Only library-aware selections are made project-relative and then prefixed with the
		// chosen library name in braces, for example "{MyLib}rules/a.rules".
		if (dlg instanceof ExternalAppLibResourceSelectionDialog) {
			if (file instanceof FileResourceTreeNode) {
				file = ((FileResourceTreeNode) file).getFile().getProjectRelativePath().toString();
			}
			IProject proj = ((ExternalAppLibResourceSelectionDialog) dlg).getQualifiedLibrary();
			if (proj != null) {
				file = "{" + proj.getName() + "}" + file;
			}
		}
		// A non-null result is stored through setFile and marks the node as restricted to decision
		// services.
		if (file != null) {
			setFile(file.toString());
			set_Hidden_RESTRICTED_TO_property();
		}
		return file;
	}

	/**
	 * Validate the decision service file location entered by the user. Checks
	 * that the value is not empty, that it is a valid decision service name, that
	 * a file of the specified name actually exists and that it can be loaded.
	 * 
	 * @param propertyPathString
	 */
	private void validateProperty(String propertyPathString) {

		// The state is reset first, so a failure in any branch leaves ds and decisionServiceFile
		// null at the end.
		valueValidated = true;
		errorMessage = "";
		errorStatus = 0;

		if (propertyPathString != null && !"".equals(propertyPathString)//$NON-NLS-1$
		) {
			// The help text is treated as empty, so the placeholder can never be saved as a real
			// file name.
			if (getInFieldHelpText() != null && propertyPathString.equals(getInFieldHelpText())) {
				// the value is the in-field help text - this is not a value we allow - so fail validation.
				errorMessage = IBMNodesResources.DecisionServiceNameProperty_fileCannotbeEmpty;
				errorStatus = 4;
				valueValidated = false;
			} else {

				// A non-null result is the error message returned for an invalid name.
				String filePathStr = NavigatorFlowUtils.validateDecisionServiceName(propertyPathString, true);
				// Just check that the property meets the criteria for a valid value:
				if (filePathStr != null) {

					errorMessage = filePathStr;
					errorStatus = 4;
					valueValidated = false;

				} else {
					// Now check that the specified property value actually exists as a file:

					IFile file = findFile(propertyPathString);

					if (file == null) {
						errorMessage = NLS.bind(IBMNodesResources.DecisionServiceNameProperty_fileNotFound,
								new Object[] { propertyPathString });
						errorStatus = 4;
						valueValidated = false;
					} else {
						decisionServiceFile = file;
						DecisionService _ds = getDecisionService(decisionServiceFile);

						if (_ds == null) {
							errorMessage = NLS.bind(Messages.DSE_Error_Loading_File2,
									file.getFullPath().toPortableString());
							errorStatus = 4;
							valueValidated = false;
						} else {
							// ds is replaced only after the load succeeds.
							ds = _ds;
						}
					}
				}
			}
		} else {
			// Cannot be empty
			errorMessage = IBMNodesResources.DecisionServiceNameProperty_fileCannotbeEmpty;
			errorStatus = 4;
			valueValidated = false;
		}

		if (valueValidated == false) {
			ds = null;
			decisionServiceFile = null;
		}
	}

	protected IFile findFile(String propertyValueString) {
		IFile file = null;
		// Lookups start in the flow's own project, or in the first application or library that
		// references it.
		IProject proj = ivMsgFlowProject;

		// Discover if the project that holds the .msgflow is in an applib
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(ivMsgFlowProject)) {
			proj = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(ivMsgFlowProject);
		}

		// First try using the referenced name symbol technique
		try {

			// The symbol table lookup is tried first. A plain member lookup in the project is the
			// fallback.
			file = SymbolAndReferenceTableUtils.getFileFromSymbol(propertyValueString, proj);

			// Otherwise look for the value as a member of the same project.
			if (file == null) {

				// The cast assumes the member is a file; if a folder matches the value, a
				// ClassCastException is thrown.
				if (proj.findMember(propertyValueString) != null
						&& proj.findMember(propertyValueString).exists())
					file = (IFile) proj.findMember(propertyValueString);
			}
		} catch (PropertyCompilerException e) {
			// A compiler exception is logged and findFile returns null, which the caller reports
			// as file not found.
			IBMNodesPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}

		return file;
	}

	/**
	 * Answers the first rules file whose path, without its project segment,
	 * equals the supplied value with the .rules extension added.
	 * @param propertyValueString the string the user supplied in the property
	 * editor
	 * @param searchProject not used
	 * @return the file object, or null if the file is not found
	 */
	protected IFile findProjectRelativeFile(String propertyValueString, IProject searchProject) {
		IFile file = null;

		List files = getAllSchemaFiles();
		if (files != null) {
			Iterator iter = files.iterator();
			Object element = null;
			Object previousElement = null;
			while (iter.hasNext()) {
				IResource existingFile = (IResource) iter.next();

				String filePath;
				{
					IPath p = existingFile.getFullPath();
					// The project segment is dropped, so "/P/x/a.rules" is compared as "x/a.rules"
					// against the value "x/a" plus ".rules".
					p = p.removeFirstSegments(1);
					filePath = p.toString();
					if (filePath.equals(new Path(propertyValueString + ".rules").toString())) {
						file = (IFile) existingFile;
						break;
					}
				}
			}
		}

		return file;
	}

	/**
	 * If there is a Hidden RESTRICTED_TO property in the node set the value to be
	 * "DecisionServices"; otherwise leave the node alone.
	 */
	private void set_Hidden_RESTRICTED_TO_property() {
		// find the node's restrictedTo Structural Feature
		EStructuralFeature restrictedToProp = MOF.getEStructuralFeature((FCMBlock) ivNode, "restrictedTo"); //$NON-NLS-1$

		// it is a hidden property so only set it if we can recognise it on the node.
		if (restrictedToProp != null) {
			// This property is not shown to the user. Nodes without it are left unchanged.
			ivNode.eSet(restrictedToProp, "DecisionServices"); //$NON-NLS-1$
		}

	}

	/**
	 * @param file
	 *            a valid .rules file
	 * @return A DecisionService deserialized object or null,
	 */
	private DecisionService getDecisionService(IFile file) {
		DecisionService result = null;
		try {
			// Any load failure is logged and null is returned, so the caller can report its own
			// error.
			result = JAXBUtils.deserialize_DecisionService(file);
		} catch (Exception e) {
			String message = NLS.bind(Messages.Error_loading_DecisionService_file,
					new Object[] { file.getFullPath().toString() });
			CoreException ce = new CoreException(DecisionServiceUI.createIStatus(e, message));
			IBMNodesPlugin.getLogger().log(Level.SEVERE, ce.getLocalizedMessage(), ce);
		}

		return result;

	}

}
