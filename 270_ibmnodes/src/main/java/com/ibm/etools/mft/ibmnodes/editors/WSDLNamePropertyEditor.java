/*
 * Edits a flow node's WSDL file property: a browsed or typed path is resolved to a workspace file,
 * checked as WSDL, and handed to the parent file-name editor. setCurrentValue is the central path.
 * It resolves the value against the flow's project, the first application or library that
 * references that project, or a shared library named by the node's message set qualifier. On
 * success it records the file and its validator and updates the node's message set property. On
 * failure it clears both and stores an error message and severity, which isValid and
 * getLastMessageSeverity report later. The focus and modify listeners decide when text is
 * committed and when observers hear of it. Gateway mode on SOAP nodes disables the field and skips
 * validation.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.flow.WSDLConstants;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.flow.compiler.SymbolAndReferenceTableUtils;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLFileValidator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.actions.WSDLEditorOpenAction;
import com.ibm.etools.mft.ibmnodes.editors.soap.SOAPGatewayEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.FileResourceTreeNode;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class WSDLNamePropertyEditor extends FileNamePropertyEditor implements
		FocusListener, GroupedProperties, WSDLConstants, ILastMessageDetailsPropertyEditor, IPropertyLevelHelpEnabledEditor {

	/**
	 * Validator from the last WSDL check that passed; getWSDLData, getTargetNamespace and
	 * getMessageSetName all read through it, and setCurrentValue sets it back to null when a value
	 * is rejected.
	 */
	private WSDLFileValidator wsdlOp = null;
	final private String imagePath = "full/obj16/wsdl_file.gif"; //$NON-NLS-1$
	/**
	 * File behind the last accepted value; textChanged compares typed text with its
	 * project-relative path, and setWSDLProperty_MessageSet chooses the node's qualifier from its
	 * project.
	 */
	private IFile wsdlFile;
	/**
	 * True from focus gain until focus loss, so modifyText does not notify observers for every
	 * keystroke while the user types.
	 */
	private boolean focusGained = false;
	/**
	 * An empty message means no error; isValid returns any non-empty message as the validation
	 * error.
	 */
	private String errorMessage = ""; //$NON-NLS-1$
	private int errorStatus = IStatus.OK;
	/**
	 * Set by modifyText when the node has an outbound connection from "OutTerminal.out"; isValid
	 * reports the flow-update notice once and then resets it.
	 */
	private boolean displayInfo = false;
	protected String fLastSetValue = null;
	/**
	 * Last file passed to super.setCurrentValue; setParentCurrentValue uses it to skip forwarding
	 * the same file twice in a row.
	 */
	private IFile fLastSetFile = null;

	/*
	 * @see FileNamePropertyEditor#equalsFileNameExtension(String)
	 */
	protected boolean equalsFileNameExtension(String x) {
		// Case-insensitive, so "WSDL" and "Wsdl" are accepted as well.
		return x.equalsIgnoreCase("wsdl"); //$NON-NLS-1$
	}

	/*
	 * @see FileNamePropertyEditor#getImageFilePath()
	 */
	protected String getImageFilePath() {
		return imagePath;
	}

	/*
	 * @see FileNamePropertyEditor#getSelectTitle()
	 */
	protected String getSelectTitle() {
		return IBMNodesResources.WSDLNamePropertyEditor_selectTitle;
	}

	/*
	 * @see FileNamePropertyEditor#getSelectMessage()
	 */
	protected String getSelectMessage() {
		return IBMNodesResources.WSDLNamePropertyEditor_selectMessage;
	}

	public void createControls(Composite aParent) {
		super.createControls(aParent);

		// The help text depends on gateway mode because the field is disabled in that mode.
		boolean gatewayModeEnabled = WSDLGatewayUtils
				.isSOAPNodeGatewayModeEnabled(ivNode);
		setInFieldHelpText(gatewayModeEnabled ? IBMNodesResources.WSDL_Gateway_WSDLInFieldHelpText
				: IBMNodesResources.WSDLInFieldHelpText);
		if (text != null) {
			// Help text is shown only in an empty field, so an existing value is never
			// overwritten.
			if (text.getText().length() == 0)
				setFieldToInFieldHelpText();
			
			text.addFocusListener(this);
		}
		
		// Required editors get "*" added to the label text taken from the "Property.<attribute
		// name>" resource; the label is left alone when the attribute, its class or that resource
		// is null.
		if(isRequiredEditor()) {
			EAttribute ea = (EAttribute) getProperty();
			if(ea != null) {
				EClass eclass = ea.getEContainingClass();
				if(eclass != null) {
					String s = getResourceString("Property." + ea.getName()); //$NON-NLS-1$
					if(s != null) {
						s += "*"; //$NON-NLS-1$
						label.setText(s);	
					}
				}
			}
		}
		setEnabled(!gatewayModeEnabled);

		// With the field read-only, focusLost returns before committing, so values arrive through
		// selectFile or direct setCurrentValue calls.
		text.setEditable(false);
	}

	protected boolean removeOuterContainer() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.abstractimpl.AbstractPropertyEditor#getPropertyAction
	 */
	public IAction getPropertyAction(EMFGraphicalEditorPart part,
			FCMBlock anNode, EAttribute eAtt, IEditorInput input) {
		return new WSDLEditorOpenAction(part, anNode, eAtt, input,this);
	}

	/**
	 * Only FCMBlock nodes from the SOAP or SCA input packages are touched. A WSDL file in a
	 * message set project sets the WSDL message set name. A file in a shared library other than
	 * the flow's own project sets a "{name}" qualifier; for library Lib1 that is "{Lib1}". Every
	 * other case, including no resolved file, clears the property.
	 */
	private void setWSDLProperty_MessageSet() {
		if (ivNode != null) {
			String nsURI = ivNode.eClass().getEPackage().getNsURI();
			boolean isSOAPNode = WSDLUtils.isSOAPNode(nsURI)
					|| WSDLUtils.isSCAInputNode(nsURI);
			if (!(ivNode instanceof FCMBlock) || !isSOAPNode)
				return;

			FCMBlock naNode = (FCMBlock) ivNode;
			if (wsdlFile != null
					&& WorkspaceHelper.isMessageSetProject(wsdlFile
							.getProject()))
				WSDLUtils.setWSDL_MessageSet(naNode, getMessageSetName());
			else if (wsdlFile != null
					&& WorkspaceHelper.isSharedLibraryProject(wsdlFile
							.getProject())
					&& !(wsdlFile.getProject().equals(this.ivMsgFlowProject)))
				WSDLUtils.setMessageSetProperty(naNode, "{"
						+ wsdlFile.getProject().getName() + "}");
			else
				WSDLUtils.setMessageSetProperty(naNode, null);

		}
	}
    
    public String getTargetNamespace() {
        if (getWSDLData()!=null)
        {
            return getWSDLData().getTargetNamespaceForWSDL();
        }
        return "";
    }

	/**
	 * Returns "" when there is no WSDL data, or when the name is a shared-library qualifier while
	 * the WSDL file sits in the flow's own project, so the node never points to its own project as
	 * a library.
	 */
	public String getMessageSetName() {
        if (getWSDLData()!=null)
        {
            String name = this.getWSDLData().getMessageSetName();
            if (WorkspaceHelper.isSharedLibQualifier(name) && this.getWSDLData().getWSDLFile().getProject().equals(this.ivMsgFlowProject))
                name = null;
            if (name!=null)
                return name;
        }
        return "";
	}
    
    /**
     * only returns true if the textfield changes
     * 
     * @param newText
     * @return
     */
	private boolean textChanged(String newText) {
        
		// With no resolved file, any non-null text counts as a change; otherwise the text must
		// differ from the file's project-relative path, such as "wsdl/Order.wsdl". Null text is
		// never a change.
		if (wsdlFile == null) {
			if (newText!=null)
            return true;
        else 
            return false;
        }
		else if (newText!=null && !newText.equals(wsdlFile.getProjectRelativePath().toString()))
        {
			return true;
        }
        else
            return false;
	}

	private boolean checkWSDLFile(IFile file) {
		// A new validator is made for each check and kept only when the file passes, so
		// getWSDLData always reflects the last valid file. On failure, the validator's own message
		// becomes the error.
		WSDLFileValidator op = getWSDLValidator();
		boolean isValidWSDLFile = op.validateWSDLFile(file, false, true);
		if (isValidWSDLFile) {
			wsdlOp = op;
			errorMessage = ""; //$NON-NLS-1$
			errorStatus = IStatus.OK;
		} else {
			errorMessage = op.getWSDLFileErrorMessage();
			errorStatus = IStatus.ERROR;
		}
		return isValidWSDLFile;
	}
    
	/**
	 * Protected, so a subclass can supply a differently configured validator.
	 */
	protected WSDLFileValidator getWSDLValidator() {
		return new WSDLFileValidator(false);
	}

	public WSDLDropOnFlowCanvasUserData getWSDLData() {
		return wsdlOp == null ? null : wsdlOp.getWSDLData();
	}

	public void focusGained(FocusEvent e) {
		// Focus events caused by swapping the in-field help text in or out are ignored; otherwise
		// the box is made ready for typing and modifyText is muted.
		if (getPerformingInFieldHelpTextWork())
			return;

		prepareTextBoxForTyping();
		focusGained = true;
	}

	public void focusLost(FocusEvent e) {

		if (e.getSource() instanceof Text) {
			// Read-only fields never commit on focus loss.
			if (((Text) e.getSource()).getEditable() == false)
				return;

			String str = text.getText();
			focusGained = false;
			// Committing only real changes avoids revalidating and re-forwarding an unchanged
			// value; the help text then comes back if the field was left empty.
			if(textChanged(str))
				setCurrentValue(str);
			updateHelponEmptyText();
		}
	}
	
	public void modifyText(ModifyEvent e) {
		// Only changes made while the field lacks focus, such as a browsed value, reach observers;
		// typing and help-text swaps are filtered out here.
		if (focusGained == true || getPerformingInFieldHelpTextWork())
			return;
		if (e.getSource() instanceof Text) {
			FCMConnection outputConnection = null;
			String terminalString = ""; //$NON-NLS-1$
			if (ivNode != null) {
				List outputConnections = ivNode.getOutbound();
				// A connection from "OutTerminal.out" means a new WSDL may require flow changes,
				// so the next isValid shows an information message.
				for (int i = 0; i < outputConnections.size(); i++) {
					outputConnection = (FCMConnection) outputConnections.get(i);
					terminalString = outputConnection.getSourceTerminalName();
					if (terminalString != null && terminalString.equals("OutTerminal.out")) { //$NON-NLS-1$
						displayInfo = true;
						break;
					}
				}
			}
			setChanged();
			notifyObservers();
		}
	}

	/*
	 * @see IPropertyEditor#setCurrentValue(Object)
	 */
	public void setCurrentValue(Object value) {
        
        // A null value is ignored and leaves all state unchanged; a blank string is stored as the
        // "cannot be empty" error.
        if (value==null)
            return;
        
		boolean okItem = true;
		if ("".equals(((String) value).trim())) { //$NON-NLS-1$
			errorMessage = 
				IBMNodesResources.WSDLNameProperty_fileCannotbeEmpty;
			errorStatus = IStatus.ERROR;
			okItem = false;
		} else {
			try {
				// Lookup project, in order: the flow's project; then the first application or
				// library referencing it, if there is one; then the shared library named in the
				// node's qualifier, which overrides both.
				IProject proj = this.ivMsgFlowProject;
				String libName = WorkspaceHelper
						.getSharedLibNameFromQualifier(getMessageSetProperty(ivNode));
				
				if (ApplicationLibraryHelper
						.doesProjectBelongToAnApplicationOrLibrary(this.ivMsgFlowProject)) {
					proj = ApplicationLibraryHelper
							.getFirstApplicationOrLibraryReferencingProject(this.ivMsgFlowProject);
				}
				if (libName != null) {
					IWorkspace ws = ResourcesPlugin.getWorkspace();
					IWorkspaceRoot wr = ws.getRoot();
					proj = wr.getProject(libName);

				}
				// A null result means no file matches the symbol in that project.
				IFile file = SymbolAndReferenceTableUtils.getFileFromSymbol(
						value.toString(), proj);
				if (file == null) {
					errorMessage = 
					 	NLS.bind(IBMNodesResources.WSDLNameProperty_fileNotFound,
								new Object[] { value });
					errorStatus = IStatus.ERROR;
					okItem = false;
				} else {
					okItem = this.checkWSDLFile(file);
					if (okItem) {
						// The file is recorded before setWSDLProperty_MessageSet runs, because
						// that method reads the file's project to choose the qualifier.
						wsdlFile = file;
						setWSDLProperty_MessageSet();
						
						if (text != null) {
							text.setForeground(null);
						}
						setParentCurrentValue(file, value);

					}

				}
			} catch (PropertyCompilerException e) {
				// The resolver's multiple-files error becomes a "duplicate" message that names the
				// value.
				if (e.getMessage().equals(SymbolAndReferenceTableUtils.getMultipleFilesError())) {
					errorMessage = 
					 	NLS.bind(IBMNodesResources.WSDLNamePropertyCompiler_duplicate,
								value);
					errorStatus = IStatus.ERROR;
					okItem = false;
				}
			}
		}
        
		// On rejection, the validator and file are cleared, so the node's qualifier is cleared
		// too. The value still goes to the parent with a null file so the field keeps showing what
		// the user chose.
		if (!okItem) {

			wsdlOp = null;
			wsdlFile = null;
			setWSDLProperty_MessageSet();

			if (text != null) {
				// Make sure the user set value is not null AND not empty.
				if (value != null && !((String)value).trim().equals("")) { //$NON-NLS-1$
					text.setForeground(null);
				}
			}

			setParentCurrentValue(null, value);

		}

	}

	/**
	 * Skips forwarding when the file has the same full path as the last forwarded file. A null
	 * file is always forwarded and resets fLastSetFile, so the next valid file is forwarded even
	 * if it is the same one.
	 */
	public void setParentCurrentValue(IFile file, Object value) {
		
		if( ( file != null) &&
			( fLastSetFile != null) && 
			file.getFullPath().toString().equals(fLastSetFile.getFullPath().toString())){
			return;
		}
		fLastSetFile = file;
		super.setCurrentValue(value);
		
	}

	protected String getDisplayText(String file) {
		// For a shared-library qualifier, the library name is appended, e.g. "Order.wsdl in Shared
		// Library Lib1".
		String qualifier = getMessageSetProperty(ivNode);
		if (WorkspaceHelper.isSharedLibQualifier(qualifier)) {
			file += " in Shared Library " + WorkspaceHelper.getSharedLibFromQualifier(qualifier).getName();
		}
		return file;
	}
	
	public Object getValue() {
		return currentValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.PropertyEditor#getAllSchemaFiles()
	 */
	protected ArrayList getAllSchemaFiles() {
		return WSDLUtils.getAllWSDLImportedFiles();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.GroupedProperties#getInnerGroupHeader
	 * ()
	 */
	public String getInnerGroupHeader() {
		return IBMNodesResources.WSDL_GROUP_HEADER;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.GroupedProperties#getInnerGroupId()
	 */
	public String getInnerGroupId() {
		return "WSDL_GROUP_HEADER"; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.GroupedProperties#getInnerGroupDescription
	 * ()
	 */
	public String getInnerGroupDescription() {
		return null;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft
	 * .api.IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {
		// Only gateway editor changes get special handling: enablement and help text follow the
		// new mode. A field that currently shows either help text is refreshed to the help text
		// for the new mode, and the superclass is notified in every case.
		String text = IBMNodesResources.WSDLInFieldHelpText;
		if (propertyEditor instanceof SOAPGatewayEditor) {
			boolean gatewayModeEnabled = WSDLGatewayUtils
					.isSOAPNodeGatewayModeEnabled(((SOAPGatewayEditor) propertyEditor)
							.getLiteralValue());
			setEnabled(!gatewayModeEnabled);
			setInFieldHelpText(gatewayModeEnabled ? IBMNodesResources.WSDL_Gateway_WSDLInFieldHelpText : IBMNodesResources.WSDLInFieldHelpText);
			// this.text is the widget; the local variable text shadows it inside this method.
			if (this.text != null && !this.text.isDisposed()) {
				text = this.text.getText().trim();
				if (text.equals(IBMNodesResources.WSDL_Gateway_WSDLInFieldHelpText)
						|| text.equals(IBMNodesResources.WSDLInFieldHelpText))
					setFieldToInFieldHelpText();
			}
		} 
		super.notifyChanged(propertyEditor);
	}

	public String isValid() {
		// Checks run in order: gateway mode is always valid; a stored error wins next; then an
		// empty field or one showing the standard help text gives the required-field error; then
		// the one-time information notice; and last the superclass result.
		setEnabled(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(ivNode));
		// no need to run any checks for Gateway mode for WSDL name property
		if (WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(ivNode))
			return null;
		if (errorMessage != null && !"".equals(errorMessage)) { //$NON-NLS-1$
			errorStatus = IStatus.ERROR;
			return errorMessage;
		} else {
			String check = super.isValid();
			if (text!=null && !text.isDisposed() && (text.getText().equals("") || IBMNodesResources.WSDLInFieldHelpText.equals(text.getText()))){

				errorStatus = IStatus.ERROR;
				return IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
				
			} else if (check == null && displayInfo == true) {
				errorStatus = IStatus.INFO;
				displayInfo = false;
				return IBMNodesResources.WSDLNameChange_flowNeedUpdates;

			}
			errorStatus = IStatus.ERROR;
			return check;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.flow.properties.PropertyEditor#hasAssociatedImportWizard
	 * ()
	 */
	protected boolean hasAssociatedImportWizard() {
		return true;
	}

	protected boolean supportsNamespaceDetails() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor#
	 * getLastMessageSeverity()
	 */
	public int getLastMessageSeverity() {
		return errorStatus;
	}
		  
	public void runResourceWizard() {
		// The importer wizard starts with the flow file selected when one is known, otherwise with
		// an empty selection.
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow activeWindow = workbench.getActiveWorkbenchWindow();
		if (workbench != null && activeWindow != null && activeWindow.getActivePage()!=null) {
			GenMsgDefinitionWizard wsdlImportWizard = new GenMsgDefinitionWizard(
					"com.ibm.etools.msg.importer.wsdl.WsdlProvider"); //$NON-NLS-1$
			wsdlImportWizard.init(workbench, ivMsgFlowFile != null ? new StructuredSelection(
					ivMsgFlowFile) : new StructuredSelection());
			Shell shell = activeWindow.getShell();
			
			WizardDialog dlg = new WizardDialog(shell, wsdlImportWizard);
			dlg.create();
			Shell dialogShell = dlg.getShell();
			Point shellSize = dialogShell.computeSize(
				SWT.DEFAULT, SWT.DEFAULT);
			// The dialog is at least 560 pixels wide, even when its computed size is smaller.
			shellSize.x = Math.max(shellSize.x, 560);
			Point location =
				getInitialLocation(dialogShell, shellSize);
			dialogShell.setBounds(
				location.x,
				location.y,
				shellSize.x,
				shellSize.y);
			
			dlg.open();
		}
	}	
	
	/**
	 * Centres horizontally and places a third of the spare height above the dialog, clamped at 0.
	 * For a parent at (0,0) of 1000x900 and a 560x600 dialog, x=(1000-560)/2=220 and
	 * y=(900-600)/3=100. A dialog larger than its container gets 0.
	 */
	public static Point getInitialLocation(Shell dialogShell, Point initialSize) {
		Composite parent = dialogShell.getParent();
		Rectangle containerBounds =
			(parent != null)
				? parent.getBounds()
				: dialogShell.getDisplay().getClientArea();
		int x =
			Math.max(0, containerBounds.x + (containerBounds.width - initialSize.x) / 2);
		int y =
			Math.max(0, containerBounds.y + (containerBounds.height - initialSize.y) / 3);
		return new Point(x, y);
	}
	
	/**
	 * Disposed or missing widgets are skipped, so this is safe to call after the controls are
	 * gone.
	 */
	public void setEnabled(boolean enabled) {
		if (browseButton != null && !browseButton.isDisposed())
			browseButton.setEnabled(enabled);
		if (this.text != null && !this.text.isDisposed())
			this.text.setEnabled(enabled);
		}
	
	protected boolean isRequiredEditor() {
		return true;
	}
	
	/*Browse for WSDL from other project*/	
	public Object selectFile() {
			int result;
			ExternalResourceSelectionDialog fileDialog = null;
			// Message broker projects use the application/library dialog, which allows only
			// ".wsdl" files and offers a library qualification option; other projects pick from
			// getFiles().
			if (WorkspaceHelper
					.isMessageBrokerProject(this.ivMsgFlowProject)) {
				fileDialog = new ExternalAppLibResourceSelectionDialog(
						this.ivMsgFlowProject, this,
						this.getResourceImage(),
						supportsNamespaceDetails(), hasAssociatedImportWizard()) {

					protected String getLibraryQualificationGroupTitle() {

						return IBMNodesResources.WSDLNamePropertyEditor_LibQualifierTitle;
					}

					protected String getLibraryQualificationGroupDetails() {
						return IBMNodesResources.WSDLNamePropertyEditor_LibQualifierDetails;
					}

					protected String getLibraryQualificationGroupCheckboxText() {
						return IBMNodesResources.WSDLNamePropertyEditor_LibQualifierCheckbox;
					}

					protected String getSupportedExtensions() {
						return "wsdl";
					}

				};
			} else {
				fileDialog = new ExternalResourceSelectionDialog(
						getFiles(), this, getResourceImage(),
						supportsNamespaceDetails(), hasAssociatedImportWizard());
			}
			
			fileDialog.setTitle(getSelectTitle());
			fileDialog.setHelpContextId(""+"com.ibm.etools.mft.ibmnodes.WSDLFile_Browse");
			fileDialog.setMessage(getSelectMessage());

			result = fileDialog.open();
			Object res = null;
			// Cancel returns null without changing the property.
			if (result == Window.CANCEL) {
				return res;
			}
			res = fileDialog.getFirstResult();
			ExternalResourceObject rider = null;
			// A file outside the project is turned into a path relative to this property.
			if (res != null && res instanceof ExternalResourceObject) {
				rider = (ExternalResourceObject) res;
				IPath path = new Path(rider.getFileName());
				IWorkspaceRoot wr = ResourcesPlugin.getWorkspace().getRoot();
				IFile file = wr.getFile(path);
				
				res = this.getPropertyRelativePathFor(file);
			}
			if(fileDialog instanceof ExternalAppLibResourceSelectionDialog ) {
				// Picking a file also updates the node's qualifier: a file in another shared
				// library project sets that library, and any other file clears it.
				if(res instanceof FileResourceTreeNode){
					IFile f = ((FileResourceTreeNode)res).getFile();
					res = ((FileResourceTreeNode)res).getFile().getProjectRelativePath().toString();
					if (!(WorkspaceHelper.isSharedLibraryProject(f.getProject())) ||
						(f.getProject().equals(this.ivMsgFlowProject))){
						setSharedLib (null);
					}
					else{
						setSharedLib (f.getProject().getName());
					}
				}
				IProject qualifiedProject = ((ExternalAppLibResourceSelectionDialog)fileDialog).getQualifiedLibrary();
				if (qualifiedProject != null) {
					// When the dialog reports a qualifying library, the result is prefixed with
					// its name, e.g. "{Lib1}orders/Order.wsdl".
					res = "{" + qualifiedProject.getName() + "}" + res;
				}
			}
			
			if (res != null) {
				// Only a non-null result is handed to setFile.
				this.setFile(res.toString());
			}
			return res;
			
	}
	
	// The node's message set or shared library qualifier (its "messageSetProperty", which
	// WSDLUtils.setMessageSetProperty sets), or null
	private static String getMessageSetProperty(FCMNode node) {
		// Nodes that are not FCMBlocks, or that lack the attribute, give null.
		EAttribute messageSetAtt = node instanceof FCMBlock ? MOF.getEAttribute((FCMBlock) node, "messageSetProperty") : null; //$NON-NLS-1$
		return messageSetAtt == null ? null : (String) node.eGet(messageSetAtt);
	}

	// Stores the shared library qualifier on SOAP and SCA input nodes
	private void setSharedLib (String sharedLibName){
		if(ivNode!=null) {
			String nsURI = ivNode.eClass().getEPackage().getNsURI();
			boolean isSOAPNode = WSDLUtils.isSOAPNode(nsURI) || WSDLUtils.isSCAInputNode(nsURI);
			if(!(ivNode instanceof FCMBlock) || !isSOAPNode)
				return;
	
			// A name is wrapped in braces, so Lib1 becomes "{Lib1}", the same form
			// setWSDLProperty_MessageSet writes; null clears the property.
			WSDLUtils.setMessageSetProperty((FCMBlock) ivNode, sharedLibName != null? "{" + sharedLibName + "}": null);
		}
		
	}
	
	/**
	 * Property-level help is attached to the path text field.
	 */
	public Control getControlForPropertyLevelHelp() {
			return text;
		  }
	
}
