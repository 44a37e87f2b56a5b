/*
 * Displays and edits the general properties of a selected remote QSYS resource: name, library,
 * type, attribute and an editable description, plus record length, CCSID, language ID, encoding
 * and DBCS flag when the resource is a source file. createContentArea loads the resource's
 * exhaustive properties, builds a two-column grid of prompt and value labels, and calls
 * doInitializeFields to fill it. The notCached flag, taken from hasAdditionalDetails, gates all
 * three methods: when it is false the page shows only a notice, and both initialization and
 * performOk return at once. performOk sends a description change to the host only when the trimmed
 * text differs from the value loaded during initialization.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Property page for general attributes for a iSeries object.
 */

public class LibPropertyPage extends SystemBasePropertyPage  
{
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2008.  All Rights Reserved.";

    /**
     * Prompt labels hold fixed captions; the matching value labels start as a blank placeholder
     * and are filled by doInitializeFields.
     */
    protected Label labelNamePrompt;
    protected Label labelLibPrompt;
    protected Label labelTypePrompt;
    protected Label labelAttributePrompt;
    protected Label labelStatusPrompt;    
    protected Label labelTextPrompt;
    protected Label labelType;
    protected Label labelLib;
    protected Label labelAttribute;
    protected Label labelStatus;
    protected Label labelName;
    protected Text textText;
    /**
     * sText is the baseline that performOk compares the edited description against.
     */
    protected String sName;
    protected String sText;    
    protected boolean initDone = false;
    /**
     * Set in createContentArea; doInitializeFields and performOk read it, so they depend on
     * createContentArea having run first.
     */
    protected IQSYSResource resource;
    
    // Widgets for SourceFile info
    protected Label srcFileCcsid, srcFileCcsidPrompt;
    protected Label srcFileRecLen, srcFileRecLenPrompt;
    protected Label srcIsDbcs, srcIsDbcsPrompt;
    protected Label srcLangId, srcLangIdPrompt;
    protected Label srcEncoding, srcEncodingPrompt;
    
    private boolean isSrcFile = false;

    /**
     * True when the resource reports additional details; when false the page builds none of its
     * widgets.
     */
    private boolean notCached = false;

    /**
     * Create the page's GUI contents.
     */
    protected Control createContentArea(Composite parent) 
    {
    	// Fetch the full properties, then check whether the details are available
    	resource = (IQSYSObject) getElement();
    	((QSYSRemoteObject)resource).getExhaustiveProperties();
    	// The exhaustive properties must be fetched before this check.
    	notCached = ((QSYSRemoteObject)resource).hasAdditionalDetails(); 
    	if (!notCached){
    		Label lbl = new Label(parent, SWT.NULL);
    		lbl.setText(QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE);
    		// Returns the parent itself, so every widget field stays null; this is why
    		// doInitializeFields and performOk return early on the same flag.
    		return parent;
    	}
    	
        // Each prompt label followed by its value label fills one row of this two-column grid, so
        // the two must always be created in that order.
        Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, 2);
        
        // begin common attributes...
        // ...Name label
        labelNamePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_NAME_LABEL +": ");
        // The single-space text gives the value label a placeholder until doInitializeFields sets
        // the real value.
        labelName = SystemWidgetHelpers.createLabel(composite_prompts, " ");
        // ...Library label
        labelLibPrompt =  SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL +": ");
        labelLib = SystemWidgetHelpers.createLabel(composite_prompts, " ");
        // ...Type label
        labelTypePrompt =  SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_TYPE_LABEL +": ");
        labelType = SystemWidgetHelpers.createLabel(composite_prompts, " ");
        // ...Attribute label
        labelAttributePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_ATTRIBUTE_LABEL +": ");
        labelAttribute = SystemWidgetHelpers.createLabel(composite_prompts, " ");
        // ...Text textfield
        labelTextPrompt =  SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_TEXT_LABEL +": ");
        textText = SystemWidgetHelpers.createTextField(composite_prompts, null);
        // Limits what the user can type into the description field to 50 characters.
        textText.setTextLimit(50);
       
        // check if we are on-line
		resource = (IQSYSResource)getElement();                	        
	    // The connection is found through the host of the resource's object subsystem, so the
	    // resource must also be an IRemoteObjectContextProvider or this cast throws.
	    IBMiConnection conn = IBMiConnection.getConnection(((IRemoteObjectContextProvider)resource).getRemoteObjectContext().getObjectSubsystem().getHost());
        boolean disableChanges = conn.isOffline();
        
        // the description is only editable while connected
        disableChanges = disableChanges || !conn.isConnected();
	    // For example, an offline connection, or one that is online but not connected, leaves the
	    // field read-only; only a connected, non-offline connection allows editing.
	    textText.setEditable(!disableChanges); 

       isSrcFile = ResourceTypeUtil.isSourceFile(resource);
	       
       // These rows are added after the description row, so they appear below it in the grid.
       if (isSrcFile) {
           isSrcFile = true;
           // ...records length label
           srcFileRecLenPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_RECLENGTH_LABEL +": ");
           srcFileRecLen = SystemWidgetHelpers.createLabel(composite_prompts, " ");
           // ...database CCSID label
           srcFileCcsidPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_CCSID_LABEL +": ");
           srcFileCcsid = SystemWidgetHelpers.createLabel(composite_prompts, " ");
           srcLangIdPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_LANGID_LABEL +": ");
           srcLangId = SystemWidgetHelpers.createLabel(composite_prompts, " ");
           srcEncodingPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_ENCODING_LABEL +": ");
           srcEncoding = SystemWidgetHelpers.createLabel(composite_prompts, " ");
           srcIsDbcsPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_ISDBCS_LABEL +": ");
           srcIsDbcs = SystemWidgetHelpers.createLabel(composite_prompts, " ");
       }

        // attempt to set defaults...
        if (!initDone) 
        	doInitializeFields();        
        
        // The checks run in order and the first match picks the help context; a resource that
        // matches none gets no help context.
        if (ResourceTypeUtil.isLibrary(resource)) 
        {        	
            SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.nfdl0000");
        }
        else if (ResourceTypeUtil.isFile(resource) || ResourceTypeUtil.isMessageFile(resource)) 
        {
            SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.nfdf0000");
        }
        else if (ResourceTypeUtil.isObject(resource)) 
        {
            SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.nfdo0000");
        }
        else if (ResourceTypeUtil.isMember(resource)) 
        {
            SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.nfdm0000");
        }

        return composite_prompts;
    }
    
    // ---------------------------------------
    // BASE METHODS FOR INITIALIZING PAGE ...
    // ---------------------------------------
    /**
     * Initialize fields based upon the selected iSeries resource ...
     */
    protected void doInitializeFields()
    {
    	// Mirrors the early return in createContentArea, where no labels were created.
    	if (!notCached) return;
        initDone = true;        	                     
        sName = resource.getName();

        labelName.setText(sName);
        labelType.setText(resource.getType());
        labelLib.setText(resource.getLibrary());
        labelAttribute.setText(resource.getSubType());        
        sText = resource.getDescription();
        // This loaded value becomes the baseline that performOk compares against.
        textText.setText(sText);
               
		try 
		{
			if (ResourceTypeUtil.isSourceFile(resource)) {							
				IQSYSSourceFile sourceFile = (IQSYSSourceFile)resource;
				// Uses a NullProgressMonitor, so the fetch reports no progress and cannot be
				// cancelled; a SystemMessageException from it is handled by the outer catch.
				IQSYSDatabaseFileRecordFormat record = sourceFile.getRecordFormat(new NullProgressMonitor());
				srcFileCcsid.setText(String.valueOf(record.getCCSID()));
				srcFileRecLen.setText(String.valueOf(record.getLength()));
				srcLangId.setText(sourceFile.getLangId());
				try {
					// Because this failure is caught here, the encoding label keeps its blank
					// placeholder while the DBCS row below is still filled.
					srcEncoding.setText(ISeriesCodepageConverter.getEncoding(record.getCCSID()));
				}
				catch (Exception e) {
					
					// CCSID 65535 (binary) has no encoding, so it is only logged as info
					if (record.getCCSID()!=65535) {
						IBMiRSEPlugin.logWarning(e.toString());
					}
					else {
						IBMiRSEPlugin.logInfo(e.toString());	
					}
				}
				
				// The DBCS row shows yes or no depending on whether the record format reports DBCS
				// or graphic data.
				if (record.hasDBCSorGraphicData()) {
					srcIsDbcs.setText(IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES);
				}
				else {
					srcIsDbcs.setText(IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);
				}
				
			}
		}
		catch (SystemMessageException e) 
		{
			SystemMessage msg = e.getSystemMessage();
			
			// Messages whose full ID starts with this prefix are dropped without a dialog; every
			// other system message is shown in a modal dialog. Labels set before the failure keep
			// their values.
			if (!msg.getFullMessageID().startsWith("EVFC3020")) {
			
				SystemMessageDialog dialog = new SystemMessageDialog(getShell(), e.getSystemMessage());
				
				dialog.open();
			}
		}
		catch (Exception exc) 
		{
	        // Any other failure is shown through the generic exception dialog.
	        SystemMessageDialog.displayExceptionMessage(getShell(),exc);        
		}


    }

    // ---------------------------------
    // METHODS FOR PERFORMING TASKS ...
    // ---------------------------------

    /**
     * Subclasses can optionally check whether all fields are ok.
     * <p>
     * This is called inside performOk(), as a sanity check
     * @return false to disallow user from navigating off of page.
     */
    protected boolean verifyPageContents()
    {    	
        // no contents on this page need to be validated.
        return true;
    }

    /**
     * When user hits perform or ok, this method is called. If there is anything to do 
     *  at this level, specific to this dialog, do it!
     * <p>
     * Base implementation changes the description, if needed.
     * @return true if ok to proceed, false to prohibit.
     */
    public boolean performOk()
    {
    	
		// With no widgets built there is nothing to save, so returning true lets the dialog close.
		if (!notCached) return true;
    	
        // everything ok...
        boolean closeDialog = verifyPageContents(); // sanity test to ensure all entered OK
        // verifyPageContents returns true in this class; overriding it to return false stops the
        // page before any host command is sent.
        if (!closeDialog)
            return false;

    	SystemMessage     systemMsg = null;
    	Control          errCtl = null;    	
    	// Trimming means that, for example, "Payroll lib  " and a stored "Payroll lib" compare
    	// equal, so no command is sent.
    	String sTextInput = textText.getText().trim();
    	
        clearErrorMessage();
                    
        // Check for change in description
        if (systemMsg==null && !sTextInput.equals(sText)) 
        {
        	QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler(getShell(),true, true);
        	IHost sys = ((IRemoteObjectContextProvider)resource).getRemoteObjectContext().getObjectSubsystem().getHost();
        	// The handler runs its command through the command subsystem of the same connection
        	// that owns the resource.
        	nch.setCommandSubSystem(IBMiConnection.getConnection(sys).getCommandSubSystem());
        	// A return value above zero is treated as a failure; zero or less counts as success
        	// and leaves systemMsg null.
        	if (nch.changeDescription(resource, sTextInput) > 0)
        	{
                // Records which control to focus so the error display below can put the cursor in
                // the description field.
                errCtl = textText;                    
        		systemMsg = nch.getReturnMsg().getSystemMessage();        	        		
        	}            		
        }    	
	     
        
        if (systemMsg != null)
        {
            // Shows the host's return message as the page error and keeps the dialog open by
            // returning false.
            setErrorMessage(systemMsg);
            errCtl.setFocus();
            closeDialog = false;
        }

        // True when the description was unchanged or the change succeeded.
        return closeDialog;
    } 	        
    
}
