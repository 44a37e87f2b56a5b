/*
 * Builds a wizard page where the user names a new message set, chooses whether it uses namespaces,
 * and may pick an existing message set as a base. createControl lays out a two-column composite,
 * fills a combo from the workspace's message set folders, and registers the page as the name
 * field's modify listener. validatePage checks a non-blank trimmed name against workspace
 * folder-name rules and sets or clears the page error. The getters read the widgets, so they give
 * meaningful answers only after createControl has run.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Allow a user to enter a message set 
 */
public class NewMessageSetProjectPage2  extends BaseWizardPage{

    
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$
    
    private Text fMessageSetName;
    
    private Button fUseNamespaces;
       
    
    /**
     * One LabelValuePair per message set folder, labelled with the folder's full workspace path
     * and carrying the IFolder itself as the value the combo returns.
     */
    private List fBaseMSets = new ArrayList();
    private EnumLabelValueFieldEditor fBaseMSetCombo;
    
    

    public NewMessageSetProjectPage2(String pageId) {
        super(pageId);
    }

    
    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
    	
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard");

        //following example base this wizard page on BaseWizardPage 
        //iniside which there is a getWidgetFactory which can be used to 
        //create displayable elements
        
        Composite pageBaseObject = getWidgetFactory().createComposite(parent, SWT.NULL,2);
        
        String fieldText = IMSGNLConstants._UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_NAME_LABEL;
        String labelText = NLS.bind(fieldText, null);         
        getWidgetFactory().createLabel(pageBaseObject, labelText);

        // The field starts empty, so the validatePage call below finds no name and treats the page
        // as valid.
        fMessageSetName = getWidgetFactory().createText(pageBaseObject, "");
        
        fieldText = IMSGNLConstants.UI_PROP_MSET_USE_NAMESPACES;
        labelText = NLS.bind(fieldText, null);         
        fUseNamespaces = getWidgetFactory().createCheckButton(pageBaseObject, labelText);
        GridData gdata = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        // Spanning both grid columns puts the checkbox on its own row, so the base-set label and
        // combo that follow start a fresh label/field row.
        gdata.horizontalSpan = 2;
        fUseNamespaces.setLayoutData(gdata);
        
        List allMessageSets = MSGMessageSetUtils.getAllMessageSets();
        for(Iterator it = allMessageSets.iterator();it.hasNext();){
        	IFolder folder = (IFolder) it.next();
        	fBaseMSets.add(new LabelValuePair(folder.getFullPath().toString(), folder));

        }
        
        
        fieldText =  IMSGNLConstants._UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_LABEL ;     	
		labelText = NLS.bind(fieldText,null);
        getWidgetFactory().createLabel(pageBaseObject, labelText);
        
        fBaseMSetCombo = new EnumLabelValueFieldEditor(getWidgetFactory(),pageBaseObject);
        fBaseMSetCombo.populateCombo(fBaseMSets, true);

        
        fMessageSetName.addModifyListener(this);

        // Any message set during validation is then cleared by the next two calls, so the page
        // always opens with no error or message shown.
        validatePage();
                
        setErrorMessage(null);
        setMessage(null);
        setControl(pageBaseObject);
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard");
    }
    
    /**
     * Returns null until createControl has built the combo; otherwise it returns the value of the
     * selected pair, cast to IFolder.
     */
    public IFolder getBaseMessageSet(){
    	if (fBaseMSetCombo != null) {
    		return (IFolder) fBaseMSetCombo.getSelectedValue();
    	}
    	return null;
    }
    
    public boolean useNamespaces(){
    	// There is no null check, so this must only be called after createControl has created the
    	// checkbox.
    	return fUseNamespaces.getSelection();
    }
    
    @Override
	public boolean validatePage(){
     
      
      boolean pageIsValid = true;
      String errorMessage = null;
 
      // A missing or blank name is not an error here: it leaves pageIsValid true. A name such as
      // "my/set" fails the FOLDER name check, and its status message becomes the page error.
      if (getNewMessageSetName() != null) {
          final IStatus status =
              WorkbenchUtil.getWorkspace().validateName(getNewMessageSetName(), IResource.FOLDER);
          if (!status.isOK()) {
              errorMessage = status.getMessage();
              pageIsValid = false; 
          }
      }  
      

      // Only two outcomes occur: invalid shows the error text, valid clears both the message and
      // the error.
      if(errorMessage != null ){
              setErrorMessage(errorMessage); 
      }  else if ( true == pageIsValid) {
              setMessage(null);
              setErrorMessage(null);
      }       
  
      
      return pageIsValid; 
    }
    
    
    
    
    protected String getNewMessageSetName() {
        // Names are trimmed, so "  ABC " is returned as "ABC", while an all-space entry counts as
        // no name and gives null.
        if (null == fMessageSetName || fMessageSetName.getText().trim().length() < 1) {
            return null;
        }
        return fMessageSetName.getText().trim();
    }
    

   @Override
	public void setVisible(boolean visible) {
	    super.setVisible(visible);
	    // Focus moves to the name field each time the page is shown, which assumes createControl
	    // has already run.
	    if( visible){
	    	fMessageSetName.setFocus();
	    }
    }
              
}
