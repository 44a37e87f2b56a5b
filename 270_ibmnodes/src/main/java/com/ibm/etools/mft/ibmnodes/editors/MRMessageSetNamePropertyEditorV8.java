/*
 * Edits a message flow node's message set or shared library property as text with a browse button,
 * and follows the node's parser domain to decide what the field accepts. The domain comes from the
 * sibling domain editor through notifyChanged, or is read lazily from the node's parser, and is
 * cached in fCurrentMessageSetDomain. That domain decides which dialog the browse button opens,
 * which titles and help text appear, and whether the field can be edited. Stored values are shown
 * by getDisplayName in 'name (ID)' form, and getModelValue turns that form back into the plain set
 * name.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.dialogs.ExternalAppLibResourceContentProvider;
import com.ibm.etools.fcb.dialogs.ExternalAppLibResourceSelectionDialog;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.fcb.dialogs.ExternalResourceSelectionDialog;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.flow.ParserUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.PromotedPropertyUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceAndMessageSetSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.LibraryProjectTreeNode;
import com.ibm.etools.mft.navigator.dialog.MessageSetAndSharedLibrarySelectionDialog;
import com.ibm.etools.mft.navigator.dialog.MessageSetTreeNode;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;

@SuppressWarnings("rawtypes") public class MRMessageSetNamePropertyEditorV8 extends FileNamePropertyEditor implements FocusListener
{
	private final String imagePath = "full/obj16/wsdl_file.gif";//$NON-NLS-1$
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";//$NON-NLS-1$
	
	/**
	 * Parser domain last reported by the domain editor or read from the node; it stays null until
	 * either happens.
	 */
	protected  String fCurrentMessageSetDomain = null;
	/**
	 * Set once createControls has built the widgets; until then notifyChanged only records the
	 * domain and clears the value.
	 */
	protected boolean controlsCreated = false;
	/**
	 * Button visibility applied by updateUI; it is true only for domains that canEnableField
	 * accepts and that are not new domains.
	 */
	protected boolean showBrowseButton = false;	
	private boolean focusGained =false;
	
	/**
	 * Only files with an xsd extension, in any letter case, are accepted.
	 */
	protected boolean equalsFileNameExtension(String extension){
		return extension.equalsIgnoreCase("xsd"); //$NON-NLS-1$
	}

	protected String getImageFilePath() {
		return imagePath;
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart part,FCMBlock block, EAttribute property,IEditorInput input)
	{
		return null;
		}
	
	
	/**
	 * Title and message use the second resource text only for XMLNSC and DataObject; any other
	 * domain, including null, gets the first.
	 */
	protected String getSelectTitle() {
		String domain = getCurrentMessageSetDomain();
		
		if("XMLNSC".equals(domain) || "DataObject".equals(domain)) { //$NON-NLS-1$ //$NON-NLS-2$
			return IBMNodesResources.MessageModelPropertyEditor_selectTitle2;
		}
		else {
			return IBMNodesResources.MessageModelPropertyEditor_selectTitle1;
		}		
	}

	protected String getSelectMessage() {
		String domain = getCurrentMessageSetDomain();
		
		if("XMLNSC".equals(domain) || "DataObject".equals(domain)) { //$NON-NLS-1$ //$NON-NLS-2$
			return IBMNodesResources.MessageModelPropertyEditor_selectMessage2;
		}
		else {
			return IBMNodesResources.MessageModelPropertyEditor_selectMessage1;
		}
	}


	protected boolean supportsNamespaceDetails(){
		return true;
	}
	// Subclasses may supply message set projects that override the default ones
	protected Collection<IProject> get_overriding_message_set_projects(){
		return null;
	}
	
	/**
	 * Opens the message set and shared library dialog, filtered by shouldShowMessageSets and
	 * shouldShowSharedLibraies. A chosen message set is stored as 'name (ID)', for example 'Orders
	 * (ABC123)', and is returned. A chosen library project is stored as its name in braces, such
	 * as '{LibA}', but the method still returns null for it. Cancelling leaves the value
	 * unchanged.
	 */
	public Object selectMessageSet() 
	{
		Object result = null;
		MessageSetAndSharedLibrarySelectionDialog dialog = new MessageSetAndSharedLibrarySelectionDialog(NavigatorPlugin.getInstance().getShell(),ivMsgFlowProject,get_overriding_message_set_projects(),shouldShowMessageSets(),shouldShowSharedLibraies());
		dialog.setTitle(NavigatorPluginMessages.MessageSetAndSharedLibrarySelectionDialog_Title);		
		if (dialog.open() != Window.CANCEL)
		{
			Object[] stuff = dialog.getResult();
			// Only the first selected node is used.
			Object node = stuff[0];
			if (node instanceof MessageSetTreeNode)
			{
				IFolder folder = ((MessageSetTreeNode)node).getFolder();
				MRMessageSetHelper msgSetHelper = new MRMessageSetHelper(folder);
				String messageSetID = msgSetHelper.getCurrentMessageSetIDString();
				String setName = msgSetHelper.getMessageSetName();
				String messageSetName = setName + " (" + messageSetID + ")";					  //$NON-NLS-1$ //$NON-NLS-2$
				setFile(messageSetName);
				result = messageSetName;				
			}
			else if (node instanceof LibraryProjectTreeNode)
			{
				LibraryProjectTreeNode libraryProjectNode = (LibraryProjectTreeNode)node;
				String projectName = libraryProjectNode.getText();
				String setName = "{"+projectName+"}"; //$NON-NLS-1$ //$NON-NLS-2$
				setFile(setName);
			}
		}
		return result;
		
	}
	/**
	 * Message sets are offered in the file dialog only for XMLNSC and DataObject.
	 */
	protected boolean get_showMessageSets(){
		String domain = getCurrentMessageSetDomain();
		if("XMLNSC".equals(domain) || "DataObject".equals(domain)) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		else {
			return false;
		}				
	}
	/**
	 * The file dialog is limited to XSD files only for DFDL.
	 */
	protected boolean get_showOnlyXSDs(){
		String domain = getCurrentMessageSetDomain();
		if("DFDL".equals(domain)) { //$NON-NLS-1$
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Opens the combined resource and message set dialog and turns the choice into the stored
	 * text. A folder in a message set project becomes 'name (ID)'. An external resource object
	 * becomes a property-relative path, and library resources or other resources become
	 * project-relative paths, with a project reference added where needed. A choice that is not a
	 * message set gets the qualified library name, if any, as a brace prefix, for example
	 * '{LibA}schemas/order.xsd'. Returns null when cancelled.
	 */
	public Object selectFile() {
		Object result = null;
		boolean bShowMessageSets = get_showMessageSets();
		boolean bShowOnlyXSDs = get_showOnlyXSDs();
		ExternalResourceSelectionDialog dialog = new ExternalAppLibResourceAndMessageSetSelectionDialog(ivMsgFlowProject,this,getResourceImage(),
				supportsNamespaceDetails(), hasAssociatedImportWizard(),bShowMessageSets,bShowOnlyXSDs,get_overriding_message_set_projects());
		dialog.setTitle(getSelectTitle());
		dialog.setMessage(getSelectMessage());
		
		boolean bMessageSet = false;
		String domainID = null;
		if (dialog.open() != Window.CANCEL) 
		{
			
			result = dialog.getFirstResult();
		    // Message set folders are recognised by the type of their project, not only by the
		    // result being a folder.
		    if (result instanceof IFolder &&  WorkspaceHelper.isMessageSetProject(((IFolder)result).getProject()))
		    {
		    	bMessageSet = true;
		    	IFolder folder = (IFolder)result;
		    	IProject project = folder.getProject();
		    	MRMessageSetHelper msgSetHelper = new MRMessageSetHelper(folder);
		    	domainID = msgSetHelper.getCurrentMessageSetIDString();
		    	String setName = msgSetHelper.getMessageSetName();
		    	String name = setName + " (" + domainID + ")";					  //$NON-NLS-1$ //$NON-NLS-2$
		    	result=name;
		    }
		    else if (result != null) {
				if (result instanceof ExternalResourceObject) {	
					ExternalResourceObject externalResourceObject = (ExternalResourceObject) result;
					String fileName = externalResourceObject.getFileName();
					Path relativeProjectPath = new Path(fileName);
					// The file name is resolved from the workspace root, so its first segment
					// names the project.
					IFile sharedLibraryFile = ResourcesPlugin.getWorkspace().getRoot().getFile(relativeProjectPath);					
					result = getPropertyRelativePathFor(sharedLibraryFile);
					try{
						// The project reference is added only when the file exists; a
						// CoreException from adding it is logged, and the selection is still kept.
						if(sharedLibraryFile != null){
							if(sharedLibraryFile.exists()){
								IProject localProject = sharedLibraryFile.getProject();				
								addReferencedProject(localProject);
							}
						}						
					} catch(CoreException coreException){													
						IBMNodesPlugin.getLogger().log(Level.SEVERE,coreException.getLocalizedMessage(),coreException);
					}
				}
			}
		    
			// Library resources keep only their path inside the project; the library name is added
			// back as a brace prefix below if the dialog reports a qualified library.
			if (result instanceof ExternalAppLibResourceContentProvider.LibraryResource) {	
				ExternalAppLibResourceContentProvider.LibraryResource libResource = (ExternalAppLibResourceContentProvider.LibraryResource) result;
				IResource iResource = libResource.getResource();				
				result = iResource.getProjectRelativePath().toString();
			}
			else if (result instanceof IResource) {
				// Projects inside an application or library are not given a project reference
				if(!ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(ivMsgFlowProject)){
					try {
						IResource iResource = (IResource) result;
						IProject localProject = iResource.getProject();				
						addReferencedProject(localProject);
					} catch (CoreException coreException) {
						IBMNodesPlugin.getLogger().log(Level.SEVERE,coreException.getLocalizedMessage(),coreException);
					}
				}
				result = ((IResource)result).getProjectRelativePath().toString();
			}
			// Message set names already carry their ID, so they never get a library prefix.
			if(!bMessageSet){
		    	IProject qualifiedProject = ((ExternalAppLibResourceSelectionDialog)dialog).getQualifiedLibrary();
		    	if (qualifiedProject != null)
		    	{
		    		result = "{"+qualifiedProject.getName()+"}" + result;			    		 //$NON-NLS-1$ //$NON-NLS-2$
		    	}
			}
		    // A null first result leaves the field untouched.
		    if (result != null) {
				setFile(result.toString());
			}
		}
		return result;
	}
	
	public void runResourceWizard() 
	{
	}
		
	  
	protected boolean isRequiredEditor(){
		return false;
	}
	

	/**
	 * Builds the widgets through the superclass, then shows help text when there is no value,
	 * shows the current value in display form, listens for focus and applies the domain-driven
	 * enablement.
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		
		// Controls must be flagged as created before the message field is modified or updated
		controlsCreated = true;

		if(currentValue == null 
				&& getInFieldHelpText() != null
				&& getInFieldHelpText() != null){
			setFieldToInFieldHelpText();			
		}
			
		
		if (text != null){
			massageTheTextField((String) currentValue);			
			text.addFocusListener(this);
		}

		// Required editors append an asterisk to the localised property name on the label;
		// isRequiredEditor returns false here, so this runs only where it is overridden.
		if(isRequiredEditor()){
			EAttribute property = (EAttribute) getProperty();
			String propertyName = null;
			if(property != null && property.getEContainingClass() != null){
				propertyName = getResourceString("Property."+property.getName()); //$NON-NLS-1$
			}
			if(propertyName != null) {
				propertyName = propertyName + "*"; //$NON-NLS-1$
				label.setText(propertyName);
			}			
		}

		disableEnable();
	} 
	/**
	 * Enables or disables the text box and button together, skipping any widget that is missing or
	 * disposed.
	 */
	public void setEnabled(boolean val){		
		if(browseButton != null && !browseButton.isDisposed()){
			browseButton.setEnabled(val);
		}
		if(text != null && !text.isDisposed()){
			text.setEnabled(val);
		}
	}

	/**
	 * Ignored while in-field help work is running; otherwise the box is prepared for user input.
	 */
	public void focusGained(FocusEvent e) {
		if(getPerformingInFieldHelpTextWork())
			return;
		prepareTextBoxForTyping();
		focusGained = true;
	}
	
	
	/**
	 * Domains that accept a message set value; domain must not be null, because equals is called
	 * on it.
	 */
	protected boolean canEnableField(String domain){
		if (domain.equals("MRM") ||  //$NON-NLS-1$
				domain.equals("IDOC") ||  //$NON-NLS-1$
				domain.equals("WTX") || //$NON-NLS-1$
				domain.equals("DataObject") || //$NON-NLS-1$
				EditorUtilities.isNewDomain(domain,ivNode) || 
				domain.equals("XMLNSC") ||	 //$NON-NLS-1$
				domain.equals("DFDL")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}			

	/**
	 * On leaving the text box, the typed text becomes the current value, and help text is put back
	 * if the field is left empty.
	 */
	public void focusLost(FocusEvent e) {
		if(e.getSource() instanceof Text){
			String nameText = text.getText();
			focusGained = false;
			setCurrentValue(nameText);
			if(getInFieldHelpText() != null){
				updateHelponEmptyText();	
			}
		}
	}

	/**
	 * Observers are notified of typing, but not of changes made while help text is being placed.
	 */
	public void modifyText(ModifyEvent e) {
		
		if(getPerformingInFieldHelpTextWork())
			return;
		
		if (e.getSource() instanceof Text) {
			setChanged();
			notifyObservers();
		}

	}

	/**
	 * A non-blank value restores the default text colour before the value is stored through
	 * setParentCurrentValue.
	 */
	public void setCurrentValue(Object value) 
	{	
		if(text != null && !text.isDisposed() && value != null){
			if(!((String)value).trim().equals("")){ //$NON-NLS-1$
				text.setForeground(null);//Setting the color back to the default.			
			}			
		}
		setParentCurrentValue(value);		
	}
	/**
	 * Stores the value in the superclass, then shows its display form, without the colour reset
	 * that setCurrentValue does.
	 */
	public void setParentCurrentValue(Object value) {
		super.setCurrentValue(value);
		massageTheTextField((String)value);		
	}
	
	/**
	 * A null value leaves the text box as it is, so clearing the value does not clear the visible
	 * text.
	 */
	protected void massageTheTextField(String value){
		if (value != null && text != null && !text.isDisposed())
		{
			String name = getDisplayName(value);
			text.setText(name);
		}
	}
	
	/**
	 * Applies readOnly and showBrowseButton to the widgets; a hidden button still has its enabled
	 * state follow readOnly.
	 */
	protected void updateUI() {
		if (text != null && !text.isDisposed())
		{
			text.setEnabled(!readOnly);
			text.setEditable(!readOnly);
		}		
		if (browseButton != null && !browseButton.isDisposed()) 
		{
			browseButton.setEnabled(!readOnly);
			browseButton.setVisible(this.showBrowseButton);			
		}
	}
	
		
	/**
	 * Applies enablement for the cached domain. Enabled domains get an editable field, a browse
	 * button unless the domain is a new domain, and domain help text. Other domains make the field
	 * read-only, with help text kept only for DFDL. A null domain leaves the field editable, with
	 * no button and no help. The field is read directly, so a domain not yet cached counts as
	 * null.
	 */
	protected void disableEnable() 
	{
		if(fCurrentMessageSetDomain != null){
			if(canEnableField(fCurrentMessageSetDomain)) {
				if (EditorUtilities.isNewDomain(fCurrentMessageSetDomain,ivNode)) {
					this.showBrowseButton = false;			
				}
				else {
					this.showBrowseButton = true;						
				}
				
				this.setReadOnly(false);
				updateUI();
				setInFieldHelpTextForDomain(getCurrentMessageSetDomain());
				if(getInFieldHelpText() != null ){
					updateHelponEmptyText();
				}				
			}
			else 
			{
				showBrowseButton = false;
				setReadOnly(true);
				updateUI();
				if (fCurrentMessageSetDomain.equals("DFDL")) {
					setInFieldHelpTextForDomain(fCurrentMessageSetDomain);
					if(getInFieldHelpText() != null ){
						updateHelponEmptyText();
					}
				}
				else{
					prepareTextBoxForTyping();
					setInFieldHelpText(null);
				}
			}			
		}
		else{
			showBrowseButton = false;
			setReadOnly(false);
			updateUI();
			prepareTextBoxForTyping();
			setInFieldHelpText(null);
		}
	}
	
	
	/**
	 * Used by notifyChanged when the domain changes; the text box is cleared separately, because a
	 * null value does not clear it.
	 */
	protected void set_current_value_when_domain_changes(String scvt){
		setCurrentValue(scvt);
	}
	protected void set_text_value_when_domain_changes(String value){
		if(text != null && !text.isDisposed()){
			text.setText(value);	
		}		
	}	
	
	/**
	 * Reacts to sibling editors. From the domain editor it caches the new domain. On a real change
	 * from a known domain, for example from MRM to DFDL, it clears the value and, once controls
	 * exist, the text, then applies enablement and help text again. A first report while the cache
	 * is null is not a change, so the value is kept. From the message type editor under DFDL, it
	 * sets the value to the schema's parent shared library in braces, or to empty when none is
	 * found.
	 */
	public void notifyChanged(IPropertyEditor editor) 
	{
		if (editor instanceof AbstractMRMessageDomainPropertyEditor)
		{
			if(PromotedPropertyUtil.ignoreOtherEditor(this,editor)){
				return;
			}
			Object value= (Object) ((AbstractMRMessageDomainPropertyEditor)editor).getValue();
		    if(value != null){
		    	String domain = (String) value;
		    	boolean domainChanged = false;
		    	if((fCurrentMessageSetDomain != null) && (!domain.equals(fCurrentMessageSetDomain))){
		    		domainChanged = true;
		    	}
		    	// Cached before the controlsCreated check, so a domain reported before the widgets
		    	// exist is still used later by createControls through disableEnable.
		    	fCurrentMessageSetDomain = domain;
		    	if(domainChanged){
		    		set_current_value_when_domain_changes(null);
		    	}
		    	if(!controlsCreated){			    		
		    		return;
				}				
		    	if(domainChanged){
		    		set_text_value_when_domain_changes("");
		    	}
		    	if(canEnableField(fCurrentMessageSetDomain) 
						) {
					if (EditorUtilities.isNewDomain(domain,ivNode)) {
						this.showBrowseButton = false;			
					}
					else {
						this.showBrowseButton = true;						
					}
					
					this.setReadOnly(false);
					updateUI();
				}
				else 
				{
					showBrowseButton = false;
					setReadOnly(true);
					updateUI();
					prepareTextBoxForTyping();
					setInFieldHelpText(null);
				}
		    	
				// Runs after both branches, so a disabled domain that has its own help text still
				// shows it.
				setInFieldHelpTextForDomain(getCurrentMessageSetDomain());
				if(getInFieldHelpText() != null ){
					updateHelponEmptyText();
				}
		    }
		    else {
				showBrowseButton = false;
				setReadOnly(false);
				updateUI();
				prepareTextBoxForTyping();
				setInFieldHelpText(null);
			}
		} 
		else if (editor instanceof MRMessageTypePropertyEditorV8) 
		{
			if(PromotedPropertyUtil.ignoreOtherEditor(this,editor)){
				return;
			}
			String domain = getCurrentMessageSetDomain();
			if ("DFDL".equals(domain)){ //$NON-NLS-1$
				MRMessageTypePropertyEditorV8 dfdlEditor = (MRMessageTypePropertyEditorV8) editor;
				IFile dfdlFile = dfdlEditor.getDFDLSchemaFile();
				if (dfdlFile != null){
					// The library is worked out from the schema file, the current model value and
					// the flow project.
					String messageSetName = WorkspaceHelper.calculateParentSharedLib(dfdlFile,getValue(),ivMsgFlowProject);
						if(messageSetName != null){
							messageSetName = "{"+messageSetName+"}";
							setCurrentValue(messageSetName);						
				            }
				            else{
				            	setCurrentValue("");
				            }
			        }
			    }				
			}			
	}
		
	/**
	 * Maps the domain to its help text; a domain without help text clears it and prepares the box
	 * for typing, and null does nothing.
	 */
	protected void setInFieldHelpTextForDomain(String domain) {
		if(domain == null){
			return;
		}		
		if("MRM".equals(domain)){ //$NON-NLS-1$
			setInFieldHelpText(IBMNodesResources.MessageSetInFieldHelpForMRM);
		}
		else if("DFDL".equals(domain)){ //$NON-NLS-1$
			setInFieldHelpText(IBMNodesResources.MessageSetInFieldHelpForDFDL);
		}
		else if("XMLNSC".equals(domain)){  //$NON-NLS-1$
			setInFieldHelpText(IBMNodesResources.MessageSetInFieldHelpForXMLNSC);
		}
		else if("SOAP".equals(domain)){  //$NON-NLS-1$
			setInFieldHelpText(IBMNodesResources.MessageSetInFieldHelpForSOAP);
		}	
		else if("DataObject".equals(domain)){
			setInFieldHelpText(IBMNodesResources.MessageSetInFieldHelpForDataObject);
		}
		else {
			prepareTextBoxForTyping();
			setInFieldHelpText(null);
		}
	}
		
	/**
	 * Fills the cache lazily from the node's parser when no domain editor has reported yet.
	 */
	public String getCurrentMessageSetDomain(){
		if(fCurrentMessageSetDomain == null){
			fCurrentMessageSetDomain = ParserUtils.getDomainParser(ivNode);
		}	
		return fCurrentMessageSetDomain;
	}
	
	/**
	 * DFDL, MRM, XMLNSC and DataObject open the message set dialog on browse; every other domain
	 * opens the file dialog.
	 */
	protected boolean shouldOnlyBringUpMessageSetsDialog() 
	{
		String domain = getCurrentMessageSetDomain();
		if(("DFDL".equals(domain)) || //$NON-NLS-1$ 
				("MRM".equals(domain)) || //$NON-NLS-1$
				("XMLNSC".equals(domain)) || //$NON-NLS-1$
				("DataObject".equals(domain))) { //$NON-NLS-1$
			return true;
		}
		else {
			return false;
		}
	}	
	
	protected boolean shouldShowMessageSets(){
		String domain = getCurrentMessageSetDomain();
		if(("MRM".equals(domain)) ||  //$NON-NLS-1$
				("XMLNSC".equals(domain)) || //$NON-NLS-1$
				("DataObject".equals(domain))) { //$NON-NLS-1$
			return true;
		}
		else {
			return false;
		}
	}	
	
	/**
	 * Shared libraries are hidden only for MRM and DataObject; any other domain, including null,
	 * shows them.
	 */
	protected boolean shouldShowSharedLibraies(){
		String domain = getCurrentMessageSetDomain();
		if(("MRM".equals(domain)) ||  //$NON-NLS-1$
				("DataObject".equals(domain))) { //$NON-NLS-1$
			return false;
		}
		else {
			return true;
		}
	}	
	
	protected void handle_BrowseButton_Pressed() 
	{
		if (shouldOnlyBringUpMessageSetsDialog()) {
			selectMessageSet();							
		}
		else {
			selectFile();
		}		
	}	
	public void widgetSelected(SelectionEvent se) 
	{
		if(se.getSource() instanceof Button) {
			handle_BrowseButton_Pressed();
		}		
	}
	
	/**
	 * Turns a stored set name or ID into 'name (ID)' by scanning every workspace message set file,
	 * and the first match wins. Values ending in xsd are returned as they are, as is any value
	 * with no matching set. Each call scans the workspace again.
	 */
	protected String getDisplayName(String scvt){
		if(scvt == null){
			return scvt;
		}
		
		if(scvt.endsWith("xsd")){ //$NON-NLS-1$
			return scvt;
		}		
		List<IFile> messageSetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
		Iterator<IFile> messageSetFilesItr = messageSetFiles.iterator();
		while(messageSetFilesItr.hasNext()){
	    	IFile file = (IFile)messageSetFilesItr.next();
	    	MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(file);
	    	// Files whose message set cannot be loaded are skipped.
	    	if(msgSetHelper.getMessageSet() == null){
	    		continue;
	    	}
	    	String domainID = msgSetHelper.getCurrentMessageSetIDString();
	    	String messageSetName = msgSetHelper.getMessageSetName();	    		    	
	    	
	    	if(domainID.equals(scvt) || messageSetName.equals(scvt)){
	    		return messageSetName + " (" + domainID + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	    	}
	    }
	    return scvt;
	}	
	public Object getValue(){
		return getModelValue((String)currentValue);
	}
	
	/**
	 * Reverses getDisplayName: a value exactly matching 'name (ID)' for some set becomes just the
	 * name, so 'Orders (ABC123)' gives 'Orders'. Anything else, including braced library names and
	 * paths, is returned unchanged.
	 */
	protected Object getModelValue(String scvt){
		if(scvt != null){		    
			List<IFile> messageSetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
			Iterator<IFile> messageSetFilesItr = messageSetFiles.iterator();
			while(messageSetFilesItr.hasNext()){
		    	IFile file = (IFile)messageSetFilesItr.next();
		    	MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(file);
		    	if(msgSetHelper.getMessageSet() == null){
		    		continue;
		    	}
		    	String domainID = msgSetHelper.getCurrentMessageSetIDString();
		    	String messageSetName = msgSetHelper.getMessageSetName();
		    	
		    	if(scvt.equals(messageSetName + " (" + domainID + ")")){ //$NON-NLS-1$ //$NON-NLS-2$
		    		return messageSetName;
		    	}
		    }
		}
		return scvt;
	}
}
