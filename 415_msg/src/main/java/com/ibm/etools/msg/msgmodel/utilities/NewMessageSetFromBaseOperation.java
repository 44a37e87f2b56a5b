package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This operation creates a copy of a message set (including its
 * MRMessageSetReps) given a new folder target path and a base mset folder source path.
 */
public class NewMessageSetFromBaseOperation {

    /**
     * Constructor
     * @param newMSetFolder The IFolder in which the base message set's contents will be copied to.
     *  A Folder with this path will be created if it does not exist.
     * @param baseMSetFolder The IFolder containing the message set to copied
     */
    public NewMessageSetFromBaseOperation(IFolder newMSetFolder, IFolder baseMSetFolder) {
        fNewMSetFolder = newMSetFolder;
        fBaseMSetFolder = baseMSetFolder;
    }

    /**
     * Specifies if the newly created mset should use namespaces. Default is false
     * @param useNamespaces useNamespaces
     */
    public void setUseNamespaces(boolean useNamespaces) {
        fUseNamespaces = useNamespaces;
    }

    /**
     * Add a cwf layer to the new message set.  The base
     * message set may already have a layer of the same type,
     * and if it does, then it will not be copied again.
     *
     * If the layer does not exist, it will be added.
     *
     * @param sName sName
     */
    public void addCWFLayer(String sName) {
        if (sName == null || "".equals(sName)) {
            // nothing to do
            return;
        }

        fCWFLayers.add(sName);
    }

    /**
     * Add a XML layer to the new message set.  The base
     * message set may already have a layer of the same type,
     * and if it does, then it will not be copied again.
     *
     * If the layer does not exist, it will be added.
     *
     * @param sName
     */
    public void addXMLLayer(String sName) {
        if (sName == null || "".equals(sName)) {
            // nothing to do
            return;
        }

        fXMLLayers.add(sName);
    }

    /**
     * Add a TDS layer to the new message set.  The base
     * message set may already have a layer of the same type,
     * and if it does, then it will not be copied again.
     *
     * If the layer does not exist, it will be added.
     *
     * @param sName
     */
    public void addTDSLayer(String sName) {
        if (sName == null || "".equals(sName)) {
            // nothing to do
            return;
        }

        fTDSLayers.add(sName);
    }

    /**
     * Create a new message set based on the base message set
     * @param monitor Progress Monitor to use
     * @throws CoreException if copying or saving the message set fails
     */
    public void execute(IProgressMonitor monitor) throws CoreException {

        if (monitor == null)
            monitor = new NullProgressMonitor();

        try {
			if (fNewMSetFolder == null || fBaseMSetFolder == null)
			    return;

			// Nothing is copied or begun when either folder is null; the monitor is then never
			// started, so callers must not expect beginTask on that path.
			monitor.beginTask("", 5);

			// Copy the base mset folder to the new mset folder name
			fBaseMSetFolder.copy(fNewMSetFolder.getFullPath(), true, monitor);

			// Now get the message set...
			fMessageSetHelper = new MSGMessageSetHelper(fNewMSetFolder);
			IFile messageSetFile = fMessageSetHelper.getMessageSetFile();
			MRMessageSet messageSet = fMessageSetHelper.getMessageSet();

			// set the name on the mset, its id (and remove the old mset id from the collection)
			// and set the current id to the new ID
			messageSet.setName(fNewMSetFolder.getName());
			// The old ID is captured before removal because its string form is still needed later
			// to rewrite doctype IDs in the XML layers.
			MRMessageSetID currentID = messageSet.getCurrentMessageSetId();
			messageSet.getMRMessageSetID().remove(currentID);
			// A fresh ID replaces the copied one so the new set does not share an identity with
			// its base; it is both made current and added to the ID collection.
			MRMessageSetID newID = MSGMessageSetUtils.createMessageSetID();
			messageSet.setCurrentMessageSetId(newID);
			messageSet.getMRMessageSetID().add(newID);

			// Turn on the namespace flag if it is set
			if (fUseNamespaces == true) {
			    // Only ever turns namespaces on; when the flag is false the setting copied from
			    // the base is kept, which may already be enabled.
			    messageSet.setNamespacesEnabled(fUseNamespaces);
			}

			MRMessageSetRepHelper mgr = new MRMessageSetRepHelper(messageSet);

			// Add the CWF layers
			Iterator<String> it = fCWFLayers.iterator();
			String sLayer;
			MRCWFMessageSetRep layer;
			// Layer names are deduplicated twice: the HashSet drops repeated adds, and
			// isDuplicateMRMessageSetRep skips names the copied base already has, including names
			// added by an earlier loop of another type.
			while (it.hasNext()) {
			    sLayer = it.next();
			    if (sLayer != null) {
				    // See if the layer already exists
				    if (!mgr.isDuplicateMRMessageSetRep(sLayer)) {
				        // Create the reference
				        layer = mgr.createMRCWFMessageSetRep(sLayer);

				        // Add it to the collection
				        messageSet.getMRMessageSetRep().add(layer);
				    }
			    }
			}

			// Add the XML layers
			it = fXMLLayers.iterator();
			MRXMLMessageSetRep xmlLayer;
			while (it.hasNext()) {
			    sLayer = it.next();
			    if (sLayer != null) {
				    // See if the layer already exists
				    if (!mgr.isDuplicateMRMessageSetRep(sLayer)) {
				        // Create the reference
					    xmlLayer = mgr.createMRXMLMessageSetRep(sLayer);

					    // Add it to the collection
					    messageSet.getMRMessageSetRep().add(xmlLayer);
				    }
			    }
			}

			// Add the TDS layers
			it = fTDSLayers.iterator();
			MRTDSMessageSetRep tdsLayer;
			while (it.hasNext()) {
			    sLayer = it.next();
			    if (sLayer != null) {
				    // See if the layer already exists
				    if (!mgr.isDuplicateMRMessageSetRep(sLayer)) {
				        // Create the reference
					    tdsLayer = mgr.createMRTDSMessageSetRep(sLayer);

					    // Add it to the collection
					    messageSet.getMRMessageSetRep().add(tdsLayer);
				    }
			    }
			}

			String sNewID = MSGMessageSetUtils.getMessageSetIDString(newID);
			String sOldID = MSGMessageSetUtils.getMessageSetIDString(currentID);

			// Now update the doctype ids of the XML layers with the new id
			List<MRXMLMessageSetRep> xmlReps = fMessageSetHelper.getMRXMLMessageSetRep();
			MRXMLMessageSetRep xmlRep;
			// This walks every XML rep of the helper, both those copied from the base and those
			// just added, so any doctype ID embedding the old set ID is rewritten.
			for (int i=0; i<xmlReps.size(); i++) {
			    xmlRep = (MRXMLMessageSetRep) xmlReps.get(i);

			    if (xmlRep.isSetDoctypeSystemID()) {
				    String s = xmlRep.getDoctypeSystemID();

				    // replace the old id with the new one
				    s = StringUtilities.replace(s, sOldID, sNewID);

				    xmlRep.setDoctypeSystemID(s);
			    }

			    if (xmlRep.isSetDoctypePublicID()) {
				    String s = xmlRep.getDoctypePublicID();

				    // replace the old id with the new one
				    s = StringUtilities.replace(s, sOldID, sNewID);

				    xmlRep.setDoctypePublicID(s);
			    }
			}

			// Saving happens only after all edits; if it throws, the catch blocks delete the whole
			// copied folder.
			fMessageSetHelper.getResourceSetHelper().saveEMFFile(
				monitor,
				messageSet,
				messageSetFile,
				10);

			// Work is reported only once at the end, so progress stays at zero until save
			// finishes.
			monitor.worked(5);
		} catch (CoreException ce){
			// New message set folder was created. Since we didn't finish
			// job remove it.
			if (fNewMSetFolder.exists()) {
				// A delete failure is swallowed so the original CoreException reaches the caller
				// rather than the cleanup error.
				try {
					fNewMSetFolder.delete(true, monitor);
				} catch (CoreException err) {
				}
			}
			throw ce;
		} catch (Exception e) {
			if (fNewMSetFolder.exists()) {
				try {
					// Unlike the CoreException path this delete is not forced, so resources out of
					// sync with the file system may be left behind. Any non-Core failure is
					// wrapped as MSGModelCoreException.
					fNewMSetFolder.delete(false, monitor);
				} catch (CoreException err) {
				}
			}
			throw new MSGModelCoreException(e);
		}
    }

    /**
     * Get the MSGMessageSetHelper for the new message set
     * @return MSGMessageSetHelper
     */
    public MSGMessageSetHelper getMessageSetHelper() {
        return fMessageSetHelper;
    }

    /**
     * Sets of layer names; null and empty names are never added, and a name added twice is kept
     * once.
     */
    private Set fCWFLayers = new HashSet();
    private Set fXMLLayers = new HashSet();
    private Set fTDSLayers = new HashSet();

    private MSGMessageSetHelper fMessageSetHelper;
    private IFolder fNewMSetFolder;
    private IFolder fBaseMSetFolder;
    private boolean fUseNamespaces;
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor " 
        + "5724-E11, 5724-E26 " 
        + "(c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. " 
        + "US Government Users Restricted Rights - Use,duplication or disclosure " 
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
