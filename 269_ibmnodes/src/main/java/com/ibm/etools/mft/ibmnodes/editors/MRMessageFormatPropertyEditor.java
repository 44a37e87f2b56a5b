/*
 * Supplies message format names to the combo-text editor, driven by the domain and message set
 * editors through notifyChanged. A domain change picks mode 1 for MRM, IDOC or domains not
 * registered as parser extensions, mode 2 for other registered domains, and mode 0 when the domain
 * value is null. A message set change records its ID in mSetID. Each change rebuilds the UI when
 * the composite exists, and getComboValues lists wire format names only in mode 1 with a known set
 * ID.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;

/**
 * Updates formats (MRM Message Set Wire Formats) based on domain and message set ID selections.
 * 
 */
public class MRMessageFormatPropertyEditor extends AbstractComboTextPropertyEditor {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
    + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$       
    
    /**
     * Null when the message set editor holds no value or an empty string.
     */
    protected String mSetID=null;

    public void notifyChanged(IPropertyEditor propertyEditor) {       
        
        if(propertyEditor instanceof MRMessageDomainPropertyEditor){
            
            Object obj = ((MRMessageDomainPropertyEditor)propertyEditor).getValue();
            if(obj!=null){                
                String domain = (String)obj;
                
                // MRM, IDOC and domains without a parser extension: mode 1 lists the
                // wire formats of the selected message set
                if( domain.equals("MRM") || domain.equals("IDOC") ||  //$NON-NLS-1$ //$NON-NLS-2$
                        !MRParserExtensions.getInstance().getMRDomains().contains(domain) ) {
                    // Mode 1 refreshes on every domain change, even when already in mode 1.
                    mode = 1;
                    if (comp != null && !comp.isDisposed()) {
                        updateUI();
                    }
                    return;
                }
                
                // Other extension-managed domains: mode 2
                if( MRParserExtensions.getInstance().getMRDomains().contains(domain) && 
                         (!domain.equals("MRM") || !domain.equals("IDOC") ) ){ //$NON-NLS-1$ //$NON-NLS-2$
                    // Mode 2 rebuilds the UI only when switching into it, since its contents do
                    // not depend on the domain.
                    if (mode != 2) {
                        mode = 2;
                        if (comp != null && !comp.isDisposed()) {
                            updateUI();
                        }
                    }
                    return;
                }
            }

            // No domain set
            mode = 0;
            if (comp != null && !comp.isDisposed()) {
                updateUI();
            }
        }   
        else if(propertyEditor instanceof MRMessageSetNamePropertyEditor){            
            Object obj = ((MRMessageSetNamePropertyEditor)propertyEditor).getValue();
            // An empty set name is treated the same as none.
            if(obj!=null && !((String)obj).equals("") ){ //$NON-NLS-1$
                mSetID = (String)obj;
            } else {
                mSetID=null;
            }
            
            // Set new set names.
            if (null != comp && !comp.isDisposed()) {
                updateUI();
            }
        }
    }

    protected String[] getComboValues(Vector realNames){
        ArrayList values = new ArrayList();
        List msets=null;                  

        // Scans every message set file and, for each one whose current ID equals mSetID, adds
        // every wire format name to both lists, so realNames stays index-aligned with the
        // displayed values. In other modes, or without a set ID, the result is empty and realNames
        // is untouched.
        if(mode==1 && mSetID!=null){                
            msets=MSGMessageSetUtils.getAllMessageSetFiles();
            String setID=null;              
            for (Iterator iterator = msets.iterator(); iterator.hasNext();) {
                IFile mset = (IFile) iterator.next();
                MSGMessageSetHelper helper = new MSGMessageSetHelper(mset);
                setID=helper.getCurrentMessageSetIDString();
                if(setID.equals(mSetID)){
                    for (Iterator iter = helper.getMRMessageSetWireFormatRep().iterator(); iter.hasNext();) {
                      MRMessageSetWireFormatRep format = (MRMessageSetWireFormatRep) iter.next();
                      values.add(format.getName()); // *actual/real*
                      realNames.add(format.getName()); // *actual/real*
                    }
                }
            }
        } 
        
        // Copies in list order, keeping each displayed entry at the same index as its real name.
        String[] arrayValues = new String[values.size()]; // *actual/real*
        int k=0;
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            arrayValues[k++] = (String) iterator.next();
        }                       
        
       return arrayValues;
               

    }

    /**
     * Searches the wire formats of the selected set for a matching name; a match yields that same
     * name, so the result equals comboName whether or not one is found.
     */
    protected String getDisplayName(String comboName) {
        
        String result = comboName;
        List msets=null;                  

        if(mode==1 && mSetID!=null){                
            msets=MSGMessageSetUtils.getAllMessageSetFiles();
            String setID=null;              
            out: for (Iterator iterator = msets.iterator(); iterator.hasNext();) {
                IFile mset = (IFile) iterator.next();
                MSGMessageSetHelper helper = new MSGMessageSetHelper(mset);
                setID=helper.getCurrentMessageSetIDString();
                if(setID.equals(mSetID)){
                    for (Iterator iter = helper.getMRMessageSetWireFormatRep().iterator(); iter.hasNext();) {
                        MRMessageSetWireFormatRep format = (MRMessageSetWireFormatRep) iter.next();
                        if(format.getName().equals(comboName)){
                            result=format.getName(); 
                            break out;
                        }
                    }
                }
            }
        }        

        return result;
    }
     
    /* (non-Javadoc)
     * @see AbstractComboTextPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControls(Composite parent) {
      // Only the superclass setup runs; the mode and set ID arrive later through notifyChanged.
      super.createControls(parent);

    }
    
}
