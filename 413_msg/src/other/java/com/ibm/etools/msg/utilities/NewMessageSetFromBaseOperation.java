/*
 * Copies a base message set folder to a new folder and turns the copy into a separate message set.
 * A caller first sets the namespace flag and any CWF, XML or TDS layer names, then calls execute.
 * execute copies the folder and loads the copied set through a MessageSetHelper. It renames the
 * set after the new folder and swaps its current ID for a freshly created one. It adds a
 * representation for each requested layer the helper does not report as a duplicate, rewrites XML
 * doctype IDs that embed the old ID string, and saves. If a failure is caught, execute deletes the
 * new folder and rethrows; exceptions other than CoreException are wrapped in
 * MSGModelCoreException.
 */
package com.ibm.etools.msg.utilities;
import com.ibm.etools.msg.msgmodel.utilities.StringUtilities;

import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * This class performs the copy of a new Message Set from a base Message Set
 */
public class NewMessageSetFromBaseOperation {

	public static final String copyright = "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private IFolder fNewMSetFolder;
	private IFolder fBaseMSetFolder;
	private MessageSetHelper fMessageSetHelper;
	/**
	 * Layer names are kept in sets, so a name added twice yields a single representation; HashSet
	 * iteration gives the new representations no fixed order.
	 */
	private Set fCWFLayers = new HashSet();
	private Set fXMLLayers = new HashSet();
	private Set fTDSLayers = new HashSet();
	/**
	 * Only read when true, so false leaves the namespace setting copied from the base set
	 * unchanged.
	 */
	private boolean fUseNamespaces;

	public NewMessageSetFromBaseOperation(IFolder newMSetFolder,
			IFolder baseMSetFolder) {
		super();
		fNewMSetFolder = newMSetFolder;
		fBaseMSetFolder = baseMSetFolder;
	}

	public void setUseNamespaces(boolean useNamespaces) {
		fUseNamespaces = useNamespaces;
	}

	/**
	 * Null and empty names are dropped here, as in the XML and TDS variants below.
	 */
	public void addCWFLayer(String layer) {
		if (layer != null && !"".equals(layer)) {
			fCWFLayers.add(layer);
		}
	}

	public void addXMLLayer(String layer) {
		if (layer != null && !"".equals(layer)) {
			fXMLLayers.add(layer);
		}
	}

	public void addTDSLayer(String layer) {
		if (layer != null && !"".equals(layer)) {
			fTDSLayers.add(layer);
		}
	}

	public void execute(IProgressMonitor monitor) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			// With either folder null the whole operation is skipped without error.
			if (fNewMSetFolder != null && fBaseMSetFolder != null) {
				monitor.beginTask("", 5);
				fBaseMSetFolder.copy(fNewMSetFolder.getFullPath(), true,
						monitor);
				fMessageSetHelper = new MessageSetHelper(fNewMSetFolder);
				IFile messageSetFile = fMessageSetHelper.getMessageSetFile();
				MRMessageSet messageSet = fMessageSetHelper
						.getMessageSet();
				messageSet.setName(fNewMSetFolder.getName());
				MRMessageSetID currentMessageSetId = messageSet
						.getCurrentMessageSetId();
				// The old ID is kept in currentMessageSetId after removal because its string form
				// is needed below to rewrite doctype IDs.
				messageSet.getMRMessageSetID().remove(currentMessageSetId);
				MRMessageSetID id = MessageSetUtils.createMessageSetID();
				messageSet.setCurrentMessageSetId(id);
				messageSet.getMRMessageSetID().add(id);
				if (fUseNamespaces) {
					messageSet.setNamespacesEnabled(fUseNamespaces);
				}
				MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(
						messageSet);
				for (Iterator iterator = fCWFLayers.iterator(); iterator
						.hasNext();) {
					String name = (String) iterator.next();
					// A layer name that the rep helper reports as a duplicate is skipped rather
					// than added a second time.
					if (name != null && !repHelper.isDuplicateMRMessageSetRep(name)) {
						MRCWFMessageSetRep rep = repHelper
								.createMRCWFMessageSetRep(name);
						messageSet.getMRMessageSetRep().add(rep);
					}
				}
				for (Iterator iterator = fXMLLayers.iterator(); iterator
						.hasNext();) {
					String name = (String) iterator.next();
					if (name != null && !repHelper.isDuplicateMRMessageSetRep(name)) {
						MRXMLMessageSetRep rep = repHelper
								.createMRXMLMessageSetRep(name);
						messageSet.getMRMessageSetRep().add(rep);
					}
				}
				for (Iterator iterator = fTDSLayers.iterator(); iterator
						.hasNext();) {
					String name = (String) iterator.next();
					if (name != null && !repHelper.isDuplicateMRMessageSetRep(name)) {
						MRTDSMessageSetRep rep = repHelper
								.createMRTDSMessageSetRep(name);
						messageSet.getMRMessageSetRep().add(rep);
					}
				}
				String newMessageSetString = MessageSetUtils
						.getMessageSetIDString(id);
				String currentMessageSetString = MessageSetUtils
						.getMessageSetIDString(currentMessageSetId);
				// For each XML representation, only doctype attributes that are explicitly set are
				// touched. Every occurrence of the old ID string is replaced with the new one, so
				// an ID not containing the old string stays unchanged.
				for (Iterator iterator = fMessageSetHelper
						.getMRXMLMessageSetRep().iterator(); iterator
						.hasNext();) {
					MRXMLMessageSetRep rep = (MRXMLMessageSetRep) iterator
							.next();
					if (rep.isSetDoctypeSystemID()) {
						String value = rep.getDoctypeSystemID();
						value = StringUtilities.replace(value,
								currentMessageSetString, newMessageSetString);
						rep.setDoctypeSystemID(value);
					}
					if (rep.isSetDoctypePublicID()) {
						String value = rep.getDoctypePublicID();
						value = StringUtilities.replace(value,
								currentMessageSetString, newMessageSetString);
						rep.setDoctypePublicID(value);
					}
				}
				fMessageSetHelper.getMSGResourceSetHelper()
						.saveEMFFile(monitor, messageSet, messageSetFile, 10);
				// All five units of the task are reported at once, after the save.
				monitor.worked(5);
			}
		} catch (CoreException e) {
			// Removes the partial copy before rethrowing; a failure of the delete itself is
			// swallowed so the original exception reaches the caller.
			if (fNewMSetFolder.exists()) {
				try {
					fNewMSetFolder.delete(true, monitor);
				}
				catch (CoreException e1) {}
			}
			throw e;
		} catch (Exception e) {
			// Same cleanup for any other exception, but without forcing the delete, and the cause
			// is wrapped so the method still throws only CoreException types.
			if (fNewMSetFolder.exists()) {
				try {
					fNewMSetFolder.delete(false, monitor);
				}
				catch (CoreException e1) {}
			}
			throw new MSGModelCoreException(e);
		}
	}

	/**
	 * Null until execute has got past the folder copy.
	 */
	public MessageSetHelper getMessageSetHelper() {
		return fMessageSetHelper;
	}
}
