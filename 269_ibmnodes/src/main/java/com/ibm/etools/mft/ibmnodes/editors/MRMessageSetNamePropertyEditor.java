/*
 * Lets the user pick a message set in scope of the edited file, showing each as "name (ID)" while
 * the property stores the ID. getComboValues fills the display list and, at the same indexes, the
 * IDs in realNames. getDisplayName turns a stored ID into its label, and getValue turns a label
 * back into the ID through getModelValue. notifyChanged derives the same three modes from the
 * domain editor's value as the message format editor does.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * 
 * Property editor for the message set, shown as "name (ID)" and stored as the message set ID.
 * 
 */
public class MRMessageSetNamePropertyEditor extends AbstractComboTextPropertyEditor {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
    + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$  

    public void notifyChanged(IPropertyEditor propertyEditor) {
            
            if(propertyEditor instanceof MRMessageDomainPropertyEditor){            
                Object obj = ((MRMessageDomainPropertyEditor)propertyEditor).getValue();
                if(obj!=null){                
                    String domain = (String)obj;              
                    
                    // MRM, IDOC and domains without a parser extension: mode 1
                    if( domain.equals("MRM") || domain.equals("IDOC") ||  //$NON-NLS-1$ //$NON-NLS-2$
                            !MRParserExtensions.getInstance().getMRDomains().contains(domain) ){
                        // Mode 1 refreshes on every domain change, even when already in mode 1.
                        mode = 1;
                        if (null != comp && !comp.isDisposed()) {
                            updateUI();
                        }
                        return;
                    }

                    // Other extension-managed domains: mode 2
                    if( MRParserExtensions.getInstance().getMRDomains().contains(domain) && 
                             (!domain.equals("MRM") || !domain.equals("IDOC") ) ) { //$NON-NLS-1$ //$NON-NLS-2$
                        // Mode 2 rebuilds the UI only when switching into it.
                        if (mode != 2) {
                            mode = 2;
                            if (null != comp && !comp.isDisposed()) {
                                updateUI();
                            }
                        }
                        return;
                    }
                }

                // No domain set
                mode = 0;
                if (null != comp && !comp.isDisposed()) {
                    updateUI();
                }
            }
    }

    protected String[] getComboValues(Vector realNames){
        //List the message sets visible from the edited file as "name (ID)"; realNames receives the IDs
        IFile cprojf = null; 
        // For non-file inputs cprojf stays null and the search path is built from null.
        if(getEditorInput() instanceof FileEditorInput){
              cprojf = ((FileEditorInput)getEditorInput()).getFile();
        }	    
        WorkspaceSearchPath path = new WorkspaceSearchPath(cprojf);
        IProtocolResolver resolver = new FileProtocolResolver();
        
        //If it's in scope... add it.
        ArrayList values = new ArrayList();
        List msets = MSGMessageSetUtils.getAllMessageSetFiles();
        for (Iterator iter = msets.iterator(); iter.hasNext();) {
            IFile mset = (IFile) iter.next();                
            // A set counts as in scope when its project-relative path resolves to at least one
            // match on the edited file's search path.
            if((resolver.resolveURI(URI.createURI(mset.getProjectRelativePath().toString()), path)).length>0){                 
                MSGMessageSetHelper helper = new MSGMessageSetHelper(mset);
                MRMessageSet set = helper.getMessageSet();
                // A set named "Orders" with ID "S1" shows as "Orders (S1)", and "S1" goes to
                // realNames at the same index.
                values.add(set.getName()+" ("+helper.getCurrentMessageSetIDString()+")"); //$NON-NLS-1$ //$NON-NLS-2$
                realNames.add(helper.getCurrentMessageSetIDString()); //actual/real
            }
        }        
    
        //Copy into an array
        String[] arrayValues = new String[values.size()];
        int k=0;
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            arrayValues[k++] = (String) iterator.next();
        }                       
        
        return arrayValues;
    }
         
    protected String getDisplayName(String comboName) {
            
            // Scans all message set files, not only those in scope; the first set whose ID matches
            // gives the label, and an unknown ID comes back unchanged.
            String result = comboName;
            List msets = MSGMessageSetUtils.getAllMessageSetFiles();
            for (Iterator iterator = msets.iterator(); iterator.hasNext();) {
                IFile mset = (IFile) iterator.next();                
                MSGMessageSetHelper helper = new MSGMessageSetHelper(mset);
                if(helper.getCurrentMessageSetIDString().equals(comboName)){
                    result=helper.getMessageSet().getName()+" ("+helper.getCurrentMessageSetIDString()+")"; //$NON-NLS-1$ //$NON-NLS-2$
                    break;
                }                
            }
            return result;
    }
    
    /*
     * Maps the displayed name back to the message set ID
     */
    public Object getValue() {
        
        // The superclass value is treated as a display label and translated back to a set ID
        // before it is stored.
        String name = (String)super.getValue();
        return getModelValue(name);
    }
      
    /* 
     * @return the ID of the message set whose display name matches, otherwise the name itself
     */
    private Object getModelValue(String name) {

            // A null name passes through as null. Otherwise each set's "name (ID)" label is
            // rebuilt and compared, and the first match returns its ID; with no match the text is
            // returned as typed, so an entered raw ID survives.
            if(name!=null){
                
                    //Just recompute the selection value...
                List msets = MSGMessageSetUtils.getAllMessageSetFiles();
                for (Iterator iterator = msets.iterator(); iterator.hasNext();) {
                    IFile mset = (IFile) iterator.next();                
                    MSGMessageSetHelper helper = new MSGMessageSetHelper(mset);
                    String setID=helper.getCurrentMessageSetIDString();
                    if(name.equals(helper.getMessageSet().getName()+" ("+setID+")")){ //$NON-NLS-1$ //$NON-NLS-2$
                        return setID;
                    }
                }  
                //Else return the name unchanged
            }
           
            return name;
    } //getModelValue

}
