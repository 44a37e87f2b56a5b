package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.PhysicalRepModelWalker;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class processes the refactoring of MXSD resources.
 */
public class MXSDRefactor extends MSGModelRefactor {

    /** Copyright */
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 

    /**
     * The DeleteWireFormat class will examine the MRMsgCollections and 
     * remove any wire formats that are not contained in the list of wire formats.
     * 
     *
     */
    public class DeleteWireFormat extends PhysicalRepModelWalker {

        /** Copyright */
        public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 
        
        /**
         * This list holds the wire format names to keep. Reps whose default rep is not in the list
         * are removed.
         */
        public List fMSetWireFormats;

        /**
         * Constructor.
         * @param mrMsgCollection  The MRMsgCcolection.
         * @param msetWireFormats The wire format names of the message set to keep.
         */
        public DeleteWireFormat(MRMsgCollection mrMsgCollection, List msetWireFormats) {
            super(mrMsgCollection);
            fMSetWireFormats = msetWireFormats;
        }

        /**
         * @see com.ibm.etools.msg.coremodel.modelwalker.ModelWalker#wireFormat(java.util.List)
         */
        public void wireFormat(List mrBaseRepList) {

            // Removal is done in two passes so the list being iterated is not changed during the
            // walk.
            List removeList = new ArrayList();

            // Add all the MRBaseRep(s) whose default wire format does not match the
            // message set wire format list to removeList
            Iterator iter = mrBaseRepList.iterator();
            while (iter.hasNext()) {
                MRBaseRep baseRep = (MRBaseRep) iter.next();
                // An empty list removes every rep. A null default rep name is removed unless the
                // list contains null.
                if (!fMSetWireFormats.contains(baseRep.getMessageSetDefaultRep())) {
                    removeList.add(baseRep);
                }
            }

            // Remove all MRBaseReps whose default wire format
            // do not match wire formats in the message set specified.
            iter = removeList.iterator();
            while (iter.hasNext()) {
                MRBaseRep baseRep = (MRBaseRep) iter.next();
                mrBaseRepList.remove(baseRep);
            }
        }
    }
    
    /**
     * Constructor.
     */
    public MXSDRefactor() {
    }

    /**
     * Handle a copied MXSD file.
     * 
     * @param oldFile               The original mxsd.
     * @param newFile               The mxsd to create
     * 
     * @see com.ibm.etools.msg.editor.refactor.MSGModelRefactor#copyAction(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile)
     */
    protected void copyAction(IFile oldFile, IFile newFile, IProgressMonitor monitor) throws CoreException {

        // Remove all wire formats in the new file mxsd file that
        // are not listed in the MessageSet
        if (!MSGMessageSetUtils.areFilesInSameMessageSet(oldFile, newFile)) {
            try {
                MSGMessageSetHelper newMessageSetHelper = new MSGMessageSetHelper(newFile);
                
                List wireFormatList = new ArrayList();
                // The names to keep come from the target message set's wire formats, not from the
                // source set's.
                Iterator iter = newMessageSetHelper.getMRMessageSetWireFormatRep().iterator();
                while(iter.hasNext()){
                    wireFormatList.add(((MRMessageSetWireFormatRep)iter.next()).getName());
                }

                MRMsgCollection msgCollection = newMessageSetHelper.getResourceSetHelper().loadMRMsgCollection(newFile);
                DeleteWireFormat alignWF = new DeleteWireFormat(msgCollection, wireFormatList);
                alignWF.walkModel();
                newMessageSetHelper.getResourceSetHelper().saveEMFFile(monitor, msgCollection, newFile, 1);
                
            } catch (Exception exe) {
                // Any failure is rethrown as a CoreException carrying the original cause.
                throw new CoreException(createStatus(exe.getMessage(), exe));
            }
        }
    }
    
    /**
     * Returns true, if the file is and MXSD file.
     * 
     * @param file The file to check.
     * @return Returns true, if the file is and MXSD file.
     */
    protected boolean isValidFileType(IFile file){
        return MSGResourceHelper.isMXSDFile(file); 
    }
    
    
}
