/*
 * Edits a flow node's IDL file property through a text field with in-field help text and a browse
 * dialog, resolving each entered name to an .idl file visible from the flow's project. Typing,
 * focus loss, setCurrentValue and isValid all go through validateProperty. It clears and then
 * refills the shared state: the resolved file, the CORBA model helper built from the loaded IDL,
 * and the last message with its severity. isValid turns that state into the text shown to the
 * user, and getLastMessageSeverity reports the severity it leaves behind.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.flow.WSDLConstants;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.FileResourceTreeNode;
import com.ibm.etools.mft.quickstartwizards.wsdlandxsd.ImportWSDLfileWizard;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Property editor for selecting an IDL file, including IDL files from a message set.
 */
public class IDLNamePropertyEditor extends FileNamePropertyEditor implements FocusListener, GroupedProperties, WSDLConstants, ILastMessageDetailsPropertyEditor {
	
   /**
    * Built from the IDL resource loaded by checkIDLFile; validateProperty sets it back to null at
    * the start of every validation, so it is null after any value that could not be found or
    * loaded.
    */
   protected CORBAModelHelper 	corbaModelHelper = null;		// Access point for data model
	
   private final String imagePath = "full/obj16/corba_idl_file_obj.gif"; //$NON-NLS-1$
   /**
    * File the current value last resolved to; cleared at the start of each validation and assigned
    * again only after the lookup and checkIDLFile report success; textChanged compares typed text
    * against its project-relative path.
    */
   private IFile idlFile;
   /**
    * True between a focusGained call and the following focusLost.
    */
   private boolean focusGained = false;
   
   private String errorMessage = "";          //$NON-NLS-1$
   // Severity: 0 = none, 1 = information, 4 = error
   private int errorStatus = 0;
   /**
    * Set by modifyText when an outbound connection leaves the node's out terminal; stays set until
    * isValid returns the flow-update notice once and clears it.
    */
   private boolean displayInfo = false;
   
   /**
    * Result of the last checkIDLFile call; false while validation runs and whenever the name is
    * empty, is the placeholder or is not found.
    */
   private boolean valueValidated = true;
   
	/**
	 * Matching ignores case, so "IDL" and "Idl" extensions are accepted as well.
	 */
	protected boolean equalsFileNameExtension(String extension) {
		return extension.equalsIgnoreCase("idl"); //$NON-NLS-1$
	}

	protected String getImageFilePath() {
		return imagePath;
	}

	/**
	 * Returns null until a value has been validated and its IDL loaded.
	 */
	public CORBAModelHelper getData() {
		return corbaModelHelper;
	}

	protected String getSelectTitle() {
		return IBMNodesResources.IDLNamePropertyEditor_selectTitle;
	}

	protected String getSelectMessage() {
		return IBMNodesResources.IDLNamePropertyEditor_selectMessage;
	}

	/*
	 * Returns the message set name of the project holding the current IDL file,
	 * an empty string if that project is not a message set project, or null.
	 */
	public final String getMessageSetName() {
		Object value = getValue();
		if (value != null) {
			// Resolves through the one-argument lookup inherited from the parent editor, not the
			// flow-project search defined further down.
			IFile file = findProjectRelativeFile(value);
			if (file != null) {
				if (!WorkspaceHelper.isMessageSetProject(file.getProject())) {
					return ""; //$NON-NLS-1$
				}
				// Only the project's first message set folder is consulted; if it yields no
				// message set, control falls through to the null return.
				IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder(file.getProject());
				MSGMessageSetHelper helper = new MSGMessageSetHelper(messageSetFolder);
				if (helper.getMessageSet() != null) {
					return helper.getMessageSetName();
				}
			}
		}
		return null;
	}

/*
** Sets the in field help text and listens for focus changes on the text box
*/
	public void createControls(Composite parent) {
		
		// The parent creates the text widget, so the help text and the focus listener can only be
		// applied after this call.
		super.createControls(parent);
		// Change the 'in field help text'!
		//
		this.setInFieldHelpText(IBMNodesResources.IDLInFieldHelpText);
		if (text != null){
			if(text.getText().length() == 0){
				// An empty field shows the help text instead, which validateProperty later treats
				// the same as an empty value.
				setFieldToInFieldHelpText();
			}
			text.addFocusListener(this);
		}
	}

	protected boolean removeOuterContainer() {
		return false;
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart part, FCMBlock owner, EAttribute attribute, IEditorInput input) {
		return null;
	}

	/*
	 * Checks to see if the text box has changed.
	 */
	private boolean textChanged(String newValue) {
		
		// With no resolved file, any non-null text counts as a change, even an empty string.
		if (idlFile == null){
			if (newValue != null){
				return true;
			}else{
				return false;
			}
		}
		
		// Compares against the project-relative path, e.g. "IDL/bank.idl"; null text never counts
		// as a change.
		if (newValue != null && !newValue.equals(idlFile.getProjectRelativePath().toString())){
			return true;
		}else{
			return false;
		}	
	}
   
    private boolean checkIDLFile(IFile idlFile) {
        boolean validFile = true;
        if (validFile) {
            // Loads the file from its absolute file-system location; a null resource means loading
            // failed, and the helper's stored exception, when present, supplies the detail placed
            // in the message.
            CORBAResourceHelper resourceHelper = CORBAResourceHelper.getInstance();
		    IDLResourceImpl idlResource = 
		    	resourceHelper.loadIDLFile(new Path(idlFile.getLocation().toOSString()));
		    if (null == idlResource) {
		    	Throwable t = resourceHelper.getException(); 
		    	if (t != null) {
	                errorMessage = NLS.bind(IBMNodesResources.Error_loading_IDL_file2, new Object[] {(String)getValue(),
	                                t.getLocalizedMessage()});
		    	} else {
	    			errorMessage = NLS.bind(IBMNodesResources.Error_loading_IDL_file1, (String)getValue());
		    	}
    			errorStatus = 4;
		    } else {
			    IDLResourceImpl impl = (IDLResourceImpl) idlResource;
			    // Keeps the loaded model for getData callers; a successful load clears any message
			    // and severity.
			    corbaModelHelper = new CORBAModelHelper(impl);
    			errorMessage   = "";
		    	errorStatus    = 0;
		    }
        } else {
            errorMessage = "";	//$NON-NLS-1$
            errorStatus = 4;
        }
        return validFile;
    }

	/*
	** Records that the text box has focus
	*/
	public void focusGained(FocusEvent e){
		// Ignores focus events that arrive while in-field help text work is in progress.
		if (this.getPerformingInFieldHelpTextWork()){
			return;
		}
		// Clear the text field ready for typing
		this.prepareTextBoxForTyping();
		focusGained = true;
	}

	/*
	** Validates user-entered values
	*/
	public void focusLost(FocusEvent e){
		if(e.getSource() instanceof Text){
			String newValue = text.getText();
			focusGained = false;
				
			// Commits only when the text differs from the resolved file, so moving focus away
			// without an edit neither revalidates nor rewrites the property.
			if( textChanged(newValue) ){
				setCurrentValue(newValue);
			}
			
			this.updateHelponEmptyText();
		}
	}
	
	/*
	** Invokes validation when the value in the text box is modified.
	*/
	public void modifyText(ModifyEvent e){
		
		// Skips modify events while in-field help text work is in progress, so the placeholder
		// itself is not validated here.
		if (this.getPerformingInFieldHelpTextWork()){
			return;
		}
		
		if(e.getSource() instanceof Text){
		
			String newValue = text.getText().trim();
			validateProperty(newValue);
			
			/*
			** display an informational message to inform user to update flow if the 
			** out terminal is connected.
			*/
			String sourceID = null;
			// Looks for an outbound connection whose source terminal ID is "OutTerminal.out";
			// finding one sets displayInfo for isValid. The flag is never cleared here, and a null
			// ivNode skips the scan.
			if (ivNode != null) {
				List fcmcs = ivNode.getOutbound();
				
				for (int i = 0; i < fcmcs.size(); i++) {
				    FCMConnection fcmc = (FCMConnection)fcmcs.get(i);
				    sourceID = MOF.getTerminalID(fcmc.getSourceTerminal());
				    
				    if ((sourceID != null) && sourceID.equals("OutTerminal.out")) { //$NON-NLS-1$
				        displayInfo = true;
				        break;
				    }
				}
			}
            // Observers are told of every edit, valid or not, after validateProperty has refreshed
            // the state.
            setChanged();
            notifyObservers();
		}		
	}
	
	public void setCurrentValue(Object newValue) {
		// A null value is ignored entirely: no validation and no change to the stored value.
		if( newValue == null ){
			return;
		}
		
		String originalValue = (String)newValue;
		String correctedValue = originalValue.trim();
		
		// Validation runs on the trimmed text before the parent stores it, so the file and message
		// state match the stored value; e.g. "  IDL/a.idl " is stored as "IDL/a.idl".
		validateProperty(correctedValue);

		super.setCurrentValue(correctedValue);
		
		if( (text != null) && (correctedValue != null) && !(correctedValue.equals("")) ){ //$NON-NLS-1$
			// A null foreground gives the widget its default colour once it holds a real value.
			text.setForeground(null);
		}
	}
	
	/**
	 * Returns all IDL files.
	 */
	protected ArrayList getAllSchemaFiles() {
		return (ArrayList) CORBAUTils.getAllIDLFiles();
	}

	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader
	** Returns group header title
	*/
	public String getInnerGroupHeader() {
		return IBMNodesResources.IDL_GROUP_HEADER;
	}

	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupId
	** Returns group id
	*/
	public String getInnerGroupId() {
		// Fixed, non-localised identifier for the group, unlike the localised header text.
		return "IDL_GROUP_HEADER"; //$NON-NLS-1$
	}
	
	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupDescription
	** Returns group description
	*/
	public String getInnerGroupDescription() {
		return null;
	}
	
	/**
	 * Returns the IFile for this IDL file at the time when isValid() was last
	 * called.
	 * @return
	 */
	public IFile getIDLFile(){
		return idlFile;
	}
	
	
	private void validateProperty(String idlNameValue) {
							
		//************************************************************************
		// Validate the value
		//************************************************************************
		valueValidated = false;
		// Every validation starts from a clean state, so a file, model helper or message left from
		// an earlier value cannot survive a failed check.
		idlFile = null;
		corbaModelHelper = null;
		errorMessage = ""; //$NON-NLS-1$
		errorStatus = 0;
		
		if( (idlNameValue != null) && (! "".equals(idlNameValue)) ){ //$NON-NLS-1$
			// Text equal to the in-field help text is the placeholder, so it gets the same
			// empty-value error.
			if( (this.getInFieldHelpText() != null) && (idlNameValue.equals(this.getInFieldHelpText()))){
				errorMessage = IBMNodesResources.IDLNameProperty_fileCannotbeEmpty;
				errorStatus = 4;
			} else {
				
				// Searches the IDL files visible from the flow's project; this local shadows the
				// field, which is assigned only below.
				IFile idlFile = this.findProjectRelativeFile(idlNameValue, ivMsgFlowProject);
				
				if(idlFile == null){
					errorMessage = NLS.bind( IBMNodesResources.IDLNameProperty_fileNotFound , new Object[]{idlNameValue});
					errorStatus = 4;
				} else {
				
					valueValidated = this.checkIDLFile(idlFile);
					if (valueValidated){
						this.idlFile = idlFile;
					}
				}
			}
		} else {
	        // Null or empty input is an error with severity 4.
	        errorMessage = IBMNodesResources.IDLNameProperty_fileCannotbeEmpty;
	        errorStatus = 4;
        }
	}
	
	public String isValid() {
		
		String value = null;
		// Prefers the live widget text, trimmed; once the widget is missing or disposed, the
		// stored current value is validated instead.
		if( (this.text != null) && (!this.text.isDisposed())){
			value = text.getText().trim();
		} else {
			value = (String) currentValue;
		}
		
		validateProperty(value);
		
		// The parent's checks run only when this class found no problem; if they also pass and a
		// notice is queued, the result is an informational message with severity 1 and the notice
		// is consumed.
		if ((null == errorMessage) || ("".equals(errorMessage))){ //$NON-NLS-1$
			String validText = super.isValid();
			
			if ((validText == null ) && (displayInfo)){
				errorStatus = 1;
				displayInfo = false;
				return IBMNodesResources.IDLNameChange_flowNeedUpdates;
			}else{
				errorStatus = 4;
				return validText;
			}			
		}else{
			errorStatus = 4;
		}
		return errorMessage;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#hasAssociatedImportWizard()
	 */
	protected boolean hasAssociatedImportWizard() {
	    // wizard for IDL files not available
		return false;
	}
	
	protected boolean supportsNamespaceDetails() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor#getLastMessageSeverity()
	 */
	public int getLastMessageSeverity() {
		return errorStatus;
	}
	
	
	public void runResourceWizard() {

		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window =  workbench.getActiveWorkbenchWindow();
		
		// Returns without opening anything when there is no active window or page to host the
		// wizard.
		if( (workbench == null) || (window == null)|| (window.getActivePage() == null ) ){ 
			return;
		}
			
		ImportWSDLfileWizard childWizard = new ImportWSDLfileWizard();
		childWizard.init( workbench, StructuredSelection.EMPTY );
	    
	    IDialogSettings workbenchSettings = NavigatorPlugin.getInstance().getDialogSettings();

	    // create the dialog settings for this wizard
	    IDialogSettings wizardSettings = workbenchSettings.getSection("NewWizardAction"); //$NON-NLS-1$
	    // The "NewWizardAction" section of the navigator plug-in's settings is reused when present
	    // and created on first use, so the wizard's saved settings carry over between runs.
	    if (wizardSettings == null){
			wizardSettings = workbenchSettings.addNewSection("NewWizardAction");	//$NON-NLS-1$
	    }
	    
	    childWizard.setDialogSettings(wizardSettings);
		
	    // create the wizard dialog
		Shell shell = window.getShell();
		
		WizardDialog wizardDialog =
		    new WizardDialog(shell, childWizard);
		wizardDialog.create();
		
		// Clear the starting page description while sizing the dialog, then restore it.
		IWizardPage startPage = childWizard.getStartingPage();
		String originalDescription = null;
	    if (startPage != null) {
			originalDescription = startPage.getDescription();
			startPage.setDescription("");//$NON-NLS-1$
	    }

	    Shell createdShell = wizardDialog.getShell();
	    // computeSize(-1, -1) asks for the preferred size; the width is then floored at 560, so a
	    // preferred 420 x 500 becomes 560 x 500.
	    Point initialSize = createdShell.computeSize(-1, -1);
	    initialSize.x = Math.max(initialSize.x, 560);
	    Point startLocation = getInitialLocation(createdShell, initialSize);
	    createdShell.setBounds(startLocation.x, startLocation.y, initialSize.x, initialSize.y);
	    
	    if (originalDescription != null) {
	    	startPage.setDescription(originalDescription);
	    }
	    
	    wizardDialog.open();
	}
	
   /**
    * Centres the shell horizontally over its parent, or over the display's client area when it has
    * no parent, and places it a third of the way down. Example: bounds 0,0,1200,900 with size 560
    * x 300 give x = (1200 - 560) / 2 = 320 and y = (900 - 300) / 3 = 200. Both coordinates are
    * clamped at 0, so a shell larger than the area starts at its edge.
    */
   public static Point getInitialLocation(Shell shellToPosition, Point initialSize) {
        Composite parent = shellToPosition.getParent();
        
        Rectangle parentBounds = (parent == null) ? 
                shellToPosition.getDisplay().getClientArea() : 
                    parent.getBounds();
    
        int x = Math.max(0, 
                parentBounds.x + (parentBounds.width - initialSize.x) / 2);
        int y = Math.max(0, 
                parentBounds.y + (parentBounds.height - initialSize.y) / 3);
        	   
        return new Point(x, y);
        
    }

	/**
	 * Chooses the dialog by project type: a Message Broker project gets the application-library
	 * picker limited to "idl" files with a library-qualification group, and any other project gets
	 * the plain picker over getFiles(). The choice is stored with setFile and returned; cancelling
	 * returns null and leaves the property unchanged.
	 */
	public Object selectFile() {
		
		Object resourcePicker = null;
		
		// If we have a Message Broker Project at the other end,
		// then invoke the resource picker dialog.
		if (WorkspaceHelper.isMessageBrokerProject(ivMsgFlowProject)) {
			
			resourcePicker = new ExternalAppLibResourceSelectionDialog(ivMsgFlowProject, this, getResourceImage(), supportsNamespaceDetails(), hasAssociatedImportWizard()) {
		
				// The qualification texts are shared with the WSDL name editor.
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
					return  "idl"; //$NON-NLS-1$
				}
		
			};
		
			
		} else {
			resourcePicker = new ExternalResourceSelectionDialog(getFiles(), this, getResourceImage(),supportsNamespaceDetails(), hasAssociatedImportWizard());
		}
		((ExternalResourceSelectionDialog) resourcePicker).setTitle(getSelectTitle());
		((ExternalResourceSelectionDialog) resourcePicker).setHelpContextId("com.ibm.etools.mft.ibmnodes.IDLFile_Browse");//$NON-NLS-1$
		((ExternalResourceSelectionDialog) resourcePicker).setMessage(getSelectMessage());
		
		// 1 is the cancel return code
		if (((ExternalResourceSelectionDialog) resourcePicker).open() != 1) {
			
			Object pickedResource = ((ExternalResourceSelectionDialog) resourcePicker).getFirstResult();
				
			// A picked ExternalResourceObject names a workspace path, which
			// getPropertyRelativePathFor turns into the form the property stores.
			if ((pickedResource != null) && (pickedResource instanceof ExternalResourceObject)) {
				ExternalResourceObject ero = (ExternalResourceObject) pickedResource;
				
				Path pickedResourcePath = new Path(ero.getFileName());
				
				IFile pickedFile =
					ResourcesPlugin.getWorkspace().getRoot().getFile(pickedResourcePath);
				
				pickedResource = getPropertyRelativePathFor(pickedFile);
				
			} 
	    	
	    	if (resourcePicker instanceof ExternalAppLibResourceSelectionDialog) {
	    	
	    		// The application-library picker can return a tree node instead; its file's
	    		// project-relative path is used.
	    		if (pickedResource instanceof FileResourceTreeNode) {
	    			
	    			pickedResource = ((FileResourceTreeNode)pickedResource).getFile().getProjectRelativePath().toString();
	    		}
	    		
	    		IProject  qualifiedLibrary = ((ExternalAppLibResourceSelectionDialog)resourcePicker).getQualifiedLibrary();
			    
	    		if (qualifiedLibrary != null) {
	    			
	    			// A qualifying library is prefixed in braces, e.g. library Lib1 and
	    			// "IDL/bank.idl" give "{Lib1}IDL/bank.idl".
	    			pickedResource = "{" + qualifiedLibrary.getName() + "}" + pickedResource;//$NON-NLS-1$//$NON-NLS-2$
	    			
	    		} 
	    	}
	    	
	    	if (pickedResource != null) {
				setFile(pickedResource.toString());
			}
			
			
	    	return pickedResource;
		} else {
			return null;
		}
	}
	
	/**
	 * Searches for and returns the given idl file in the given MB project, and any associated projects.
	 * 
	 * @param fileName Path
	 * @return IFile or null
	 */
	protected IFile findProjectRelativeFile(String fileName,  IProject msgFlowProject) {
		
		IFile returnIFile = null;
				
		// Collects each .idl file visible from the flow project; a null list leads straight to a
		// null return.
		List files = ApplicationLibraryContentsHelper.getAllVisibleFiles("idl",msgFlowProject, true, true); //$NON-NLS-1$
		if (files != null) {
			
			for (Iterator iter = files.iterator(); iter.hasNext();) {
				IResource file = (IResource) iter.next();
	
				IPath projectRelativePath = file.getFullPath();
				// Dropping the first segment of the full path removes the project name, e.g.
				// "/MS1/IDL/bank.idl" becomes "IDL/bank.idl".
				projectRelativePath = projectRelativePath.removeFirstSegments(1); //Remove the project;
			
				// Project relative resources are files which exists beneath a root 'IDL' folder.
				if (WorkspaceHelper.isMessageSetProject(file.getProject())) {
				
					// In message set projects only files under a top-level IDL folder can match,
					// while in other projects any path can; both sides are compared as Path
					// strings and the first match is returned.
					if (projectRelativePath.segment(0).equals("IDL")) { //$NON-NLS-1$
						if (projectRelativePath.toString().equals(new Path(fileName).toString())) {
							return (IFile) file;
						}
					}
				// Otherwise we are simply storing resources at the project base level.
				} else if (projectRelativePath.toString().equals(new Path(fileName).toString())) {
					return (IFile) file;
				}
			}
		}

		// Still null here: no visible file matched the name.
		return returnIFile;
		
	}
}
