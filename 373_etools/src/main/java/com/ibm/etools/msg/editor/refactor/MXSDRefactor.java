/*
 * Handles copies of MXSD files into a message set. When the target lies in a different message
 * set, the copied file is loaded, the nested walker removes every representation whose default
 * wire format is not one of the target set's formats, and the file is saved back. Deletes and
 * moves use the base class's empty hooks.
 */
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
 * This class allows to do deletion ,copy or move operations on xsd-files within MRM-message sets ...
 */
public class MXSDRefactor extends MSGModelRefactor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * In case of f.ex. copying a file into the same message, there are no refactoring considerations. We only need to
	 * care about when copying across message sets.
	 * 
	 * @param sourceFile
	 * @param targetFile
	 * @param monitor
	 * @throws CoreException
	 */
	protected void copyAction(IFile sourceFile, IFile targetFile, IProgressMonitor monitor) throws CoreException {
		// Within one message set the wire formats already match, so the copy needs no change.
		if(MSGMessageSetUtils.areFilesInSameMessageSet(sourceFile,targetFile)){
			return;
		}else{
			try{
				MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(targetFile);
				
				// Only the format names are kept, because the walker compares them with each
				// representation's default-format name.
				List msetWireFormats = messageSetHelper.getMRMessageSetWireFormatRep();
				List nameOfWireFormats = new ArrayList();
				
				for(Iterator it = msetWireFormats.iterator();it.hasNext();) {
					MRMessageSetWireFormatRep obj = (MRMessageSetWireFormatRep)it.next();;
					nameOfWireFormats.add(obj.getName());
				}
				
				
				// The copy is edited in place: it is loaded through the target set's resource set
				// and saved back to targetFile.
				MRMsgCollection mrMsgCollection = messageSetHelper.getResourceSetHelper().loadMRMsgCollection(targetFile);
				DeleteWireFormat deleteWireFormatWalker = new DeleteWireFormat(this, mrMsgCollection,nameOfWireFormats);
				deleteWireFormatWalker.walkModel();
				messageSetHelper.getResourceSetHelper().saveEMFFile(monitor, mrMsgCollection, targetFile, 1);
			}
			catch(Exception ex){
				// Any failure surfaces as a single CoreException that carries the cause.
				throw new CoreException(createStatus(ex.getMessage() , ex));
			}
		}
	}

	
	protected boolean isValidFileType(IFile sourceFile) {
		// Limits refactor to MXSD files, so copies of other files are ignored.
		return MSGResourceHelper.isMXSDFile(sourceFile);
	} 
	
	/**
	 * Removes the representations whose wire format is not defined in the target message set.
	 */
	static public class DeleteWireFormat extends PhysicalRepModelWalker {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
		private final MXSDRefactor refactor;
		
		public List fMSetWireFormats;

		public DeleteWireFormat(final MXSDRefactor refactor, MRMsgCollection mrMsgCollection,
		        List temp) {
			super(mrMsgCollection);
			this.refactor = refactor;
			this.fMSetWireFormats = temp;
		}

		/**
		 * A representation is kept only if its default format name is in the target list. With
		 * target formats [A, B], for example, representations defaulting to A and C leave only A.
		 * Removal happens after the scan, so the list is not changed while it is being iterated.
		 */
		public void wireFormat(List list) {
			List tobeDeletedList = new ArrayList();
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				MRBaseRep msgRep = (MRBaseRep) iter.next();
		        String repDefaultType = msgRep.getMessageSetDefaultRep();
				if (!fMSetWireFormats.contains(repDefaultType)) {
					tobeDeletedList.add(msgRep);
				}
			}
			for (Iterator tobeDeletedIter = tobeDeletedList.iterator(); tobeDeletedIter.hasNext();) {
				MRBaseRep objectToDelete = (MRBaseRep) tobeDeletedIter.next();
				list.remove(objectToDelete);
			}
			
		}
	}
}
