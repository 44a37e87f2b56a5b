package com.ibm.etools.msg.utilities.msgmodel;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;

public final class MessageSetHelper {

	public static final String copyright = 
			"Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2004 - All Rights Reserved."  //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
			+ " with Northwind Systems"; //$NON-NLS-1$

	// Cached instance of MRMessageSet
	private MRMessageSet fMRMessageSet;

	// The msg factory
	private MSGModelFactory fMsgFactory;

	// The message set folder.
	private IFolder fMsgSetFolder;

	// The resource set helper.
	private MSGResourceSetHelper fResourceSetHelper;

	// Lazily created rep helper for the message set.
	private MRMessageSetRepHelper fMRMessageSetRepHelper;

	// Constructor 
	public MessageSetHelper(IFile anIFile) {
		this(MessageSetUtils.getMessageSetFolder(anIFile), MSGResourceSetHelperFactory.getMSGResourceSetHelper(anIFile));
	}
	
	// Constructor
	public MessageSetHelper(IFolder aMessageSetFolder) {
		this(MessageSetUtils.getMessageSetFolder(aMessageSetFolder), null);
	}

	// Constructor 
	public MessageSetHelper(IFile anIFile, MSGResourceSetHelper aMSGResourceSetHelper) {
		this(MessageSetUtils.getMessageSetFolder(anIFile), aMSGResourceSetHelper);
	}
	
	public MessageSetHelper(IFolder aMessageSetFolder, MSGResourceSetHelper aMSGResourceSetHelper) {

		fMsgSetFolder = aMessageSetFolder;
		fMsgFactory = EMFUtil.getMSGModelFactory();
		fMRMessageSet = null;

		if (aMSGResourceSetHelper != null) {
			fResourceSetHelper = aMSGResourceSetHelper;
		} else{
			fResourceSetHelper = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fMsgSetFolder);
		}
		
	} 

	// Constructors

	public MessageSetHelper (MRMessageSet mrMessageSet) {
		
		Assert.isNotNull(mrMessageSet);
		
		// Fails the assertion below if the message set's file does not lie inside a message set
		// folder.
		fMsgSetFolder = MessageSetUtils.getMessageSetFolder(MSGResourceHelper.getIFileFromEMFObject(mrMessageSet));
		Assert.isNotNull(fMsgSetFolder);
		fMsgFactory = EMFUtil.getMSGModelFactory();
		fMRMessageSet = mrMessageSet;		

		// Reuses the resource set that already holds this message set, so loaded objects are
		// shared with it; a message set with no resource set falls back to a helper for the
		// folder.
		if (fMRMessageSet.eResource().getResourceSet() != null) {
			fResourceSetHelper = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fMRMessageSet.eResource().getResourceSet(),
				1);
		} else {
			fResourceSetHelper = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fMsgSetFolder);
		}
		
	}

	/**
	 * Answers a boolean, indicating whether this message set is an EDI message set.
	 * @return boolean, True indicates that this message set is an EDI Message set
	 */
	public boolean isEDIMessageSet() {
		boolean result = false;
		List activeMessageSetTDSReps = this.getMRTDSMessageSetRep();

		for (Iterator iter = activeMessageSetTDSReps.iterator(); iter.hasNext();) {
			MRTDSMessageSetRep rep = (MRTDSMessageSetRep) iter.next();
			if (MRMessagingStandardKind.X12_LITERAL.equals(rep.getMessagingStandard())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Answers a flag indicating whether namespaces are enabled.
	 * @return boolean
	 */
	
	public boolean isNamespaceEnabled() {
		return getMessageSet().isNamespacesEnabled();
	}


	/**
	 * @return the message set folder.
	 */
	public IFolder getMessageSetFolder( ) {
		return fMsgSetFolder;
	}

	public String getCurrentMessageSetIDString( ) {
		return MessageSetUtils.getMessageSetIDString(getMessageSet().getCurrentMessageSetId( ));
	}

	/**
	 * Create a The MRMessageSetID object from an ID String.
	 * @param messageSetIDString
	 */
	public MRMessageSetID createMessageSetIDFromString( String messageSetIDString ) {

		// Each character contributes 5 bits, packed from the left. The first character is encoded
		// with the flag false, the rest with true. An empty string throws
		// ArrayIndexOutOfBoundsException.
		char[] charstring = messageSetIDString.toCharArray( );

		long id = MessageSetUtils.getEncodingBitsForChar(charstring[0], false);

		for( int i = 1; i < charstring.length; i++ ) {
			id = (id << 5) | MessageSetUtils.getEncodingBitsForChar(charstring[i], true);
		}

		MRMessageSetID messageSetID = fMsgFactory.createMRMessageSetID( );

		long mask1;
		long mask2;

		// The masks are built by shifting: 0xFF becomes 0xFFFF for mask1, and 0xFFFF becomes
		// 0xFFFFFFFF for mask2.
		mask1 = mask2 = 0xFF;
		mask1 = (mask1 << 8) + mask1;
		// mask1 0xFFFF (low 16 bits)
		mask2 = (mask2 << 8) + mask2;
		mask2 = (mask2 << 16) + mask2;
		// mask2 0xFFFFFFFF (low 32 bits)

		long repID = id >>> 32; // Have to do triple shift to ensure that 0 is placed in leftmost bit in case it was originally a 1 
		long msgSetID = id >>> 16; // Have to do triple shift to ensure that 0 is placed in leftmost bit in case it was originally a 1

		// The intValue truncation keeps the upper 32 bits as a signed int, so a repository id of
		// 0x80000000 or more comes out negative.
		repID = new Long(repID & mask2).intValue( );
		msgSetID = msgSetID & mask1;
		long levelVal = id & mask1;
		short level = new Long(levelVal).shortValue( );
		messageSetID.setLevel(level);
		// A message set id above 32767 makes the Short parse throw NumberFormatException, because
		// it is read back from its decimal text.
		messageSetID.setMessageSetId(new Short(new Long(msgSetID).toString( )));
		messageSetID.setRepositoryId(new Integer(new Long(repID).intValue( )));

		return messageSetID;

	}
	
	/**
	 * This method inserts the created MessageSetID object into the message set and returns a MRMessageSetID object.
	 * @see com.ibm.etools.msg.msgmodel.MSGModelFactory
	 */
	public MRMessageSetID createAndSetMessageSetIDFromString( String messageSetIDString ) {

		MRMessageSetID messageSetID = createMessageSetIDFromString(messageSetIDString);
		// The new id is added to the list of ids and also becomes the current id.
		getMessageSet().getMRMessageSetID( ).add((messageSetID));
		getMessageSet().setCurrentMessageSetId(messageSetID);

		return messageSetID;

	}

	public MRMessageSet getMessageSet() {
		
		// Lazily loaded and cached. If loading fails, null is returned and the load is retried on
		// the next call; callers that dereference the result will throw.
		if (fMRMessageSet == null) {
			try {
				fMRMessageSet = fResourceSetHelper.loadMessageSet(fMsgSetFolder);
			}
			catch (Exception e) {
				MSGTrace.info("Could not get Message Set"); //$NON-NLS-1$
			}
		}
		return fMRMessageSet;
	}

	/**
	 * Answers a boolean to indicate if the message set folder is valid.
	 * Delegates to MessageSetUtils.isMessageSetValid(IFolder).
	 */
	public boolean isMessageSetValid() {

		return MessageSetUtils.isMessageSetValid(this.getMessageSetFolder());
	}

	/**
	 * return the name of the message set.
	 * @return String
	 */
	public String getMessageSetName() {
		MRMessageSet messageSet = this.getMessageSet();
		if (messageSet != null && messageSet.getName() != null) {
			return messageSet.getName();
		}
		return ""; //$NON-NLS-1$
	}


	/**
	 * @return the Resource containing the message set.
	 */
	public Resource getResource( ) {
		MRMessageSet messageSet = this.getMessageSet();
		Resource currentResource = null;
		if( messageSet != null ) {
			currentResource = messageSet.eResource();
		}
		return currentResource;
	}
	
	/**
	 * Add a new CWFMessageSetRep to the message set. If a rep with that name already exists this call
	 * is ignored.
	 * @param projectName The name of the new rep.
	 * @return the new rep, or null if a rep with that name already exists
	 */

	public MRCWFMessageSetRep addMRCWFMessageSetRep( String projectName ) {

		MRCWFMessageSetRep rep = null;
		
		// Names are checked for uniqueness across all rep kinds, not only CWF reps.
		if (! getMRMessageSetRepHelper().isDuplicateMRMessageSetRep(projectName)) {
			rep = getMRMessageSetRepHelper().createMRCWFMessageSetRep(projectName);			
			getMessageSet().getMRMessageSetRep().add(rep);
		}
		
		return rep;
	}


	/**
	 * Add a new XMLMessageSetRep to the message set. If a rep with the same
	 * name already exists in the MessageSet this call will not add the rep.
	 * @return the new rep, or null if a rep with that name already exists
	 */
	public MRXMLMessageSetRep addMRXMLMessageSetRep( String rootElement ) {

		MRXMLMessageSetRep rep = null;

		if (! getMRMessageSetRepHelper().isDuplicateMRMessageSetRep(rootElement)) {
			
			rep = getMRMessageSetRepHelper().createMRXMLMessageSetRep(rootElement);
			getMessageSet().getMRMessageSetRep().add(rep);
		}
		return rep;
	}


	/**
	 * Add a new TDSMessageSetRep to the message set. If a rep with the same
	 * schemaName exists this call will be ignored.
	 * @param schemaName The name of the new rep
	 * @param setName The the setName for this rep.
	 * @return the new rep, or null if a rep with that name already exists
	 */
	public MRTDSMessageSetRep addMRTDSMessageSetRep( String schemaName, String setName ) {
		
		MRTDSMessageSetRep rep = null;
		if (! getMRMessageSetRepHelper().isDuplicateMRMessageSetRep(schemaName)) {
			
			rep = getMRMessageSetRepHelper().createMRTDSMessageSetRep(schemaName, setName);
			getMessageSet().getMRMessageSetRep().add(rep);
		}
		return rep;
	}

	/**
	 * Answers the message set file in the message set folder.
	 * @return IFile  
	 */
	public IFile getMessageSetFile() {

		return MessageSetUtils.getMessageSetIFile(this.fMsgSetFolder);

	}

	/**
	 * return the cwf reps found in the message set
	 * @return List
	 */
	public List getMRCWFMessageSetRep() {
		return getMRMessageSetRepHelper().getMRCWFMessageSetRep();
	}

	/**
	 * Answers whether the message set has a cwf rep.
	 * @return boolean
	 */
	public boolean hasMRCWFMessageSetRep() {
		return !(this.getMRCWFMessageSetRep()).isEmpty();
	}

	/**
	 * return all reps found in the message set
	 * @return List
	 */
	public List getMRProjectRep() {
		
		return getMessageSet().getMRMessageSetRep();
		
	}

	// Cached class of MRMessageSetWireFormatRep.
	static Class mrMessageSetWireFormatRepClass;

	/**
	 * Answers the list of all wire format message set reps.
	 * @return List
	 */
	public List getMRMessageSetWireFormatRep() {
		// The class is looked up by name once and cached in a static field. A missing class
		// surfaces as NoClassDefFoundError.
		return getMRMessageSetRepHelper().getMRMessageSetRep(mrMessageSetWireFormatRepClass == null ?mrMessageSetWireFormatRepClass=loadClass("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep"):mrMessageSetWireFormatRepClass); //$NON-NLS-1$
	}

	/**
	 * return the list of MRTDSMessageSetRep found in the message set
	 * @return List
	 */
	public List getMRTDSMessageSetRep() {
		return getMRMessageSetRepHelper().getMRTDSMessageSetRep();

	}

	/**
	 * Answers whether the message set has a TDS rep.
	 * @return boolean
	 */
	public boolean hasMRTDSMessageSetRep() {

		return !(this.getMRTDSMessageSetRep()).isEmpty();
	}

	/**
	 * return the list of MRXMLMessageSetRep found in the message set
	 * @return List
	 */
	public List getMRXMLMessageSetRep() {
		return getMRMessageSetRepHelper().getMRXMLMessageSetRep();
	}

	/**
	 * Answers whether the message set has an XML rep.
	 * @return boolean
	 */
	public boolean hasMRXMLMessageSetRep() {

		return !(this.getMRXMLMessageSetRep()).isEmpty();
	}

	// Recursively collects the files with the given extension under the resource.
	private List internalFilesUnderMessageSet( IResource res, List theList, String ext ) {

		try {
			switch(res.getType( )){

				case (IResource.FOLDER):
					IResource memberRes[] = ((IFolder)res).members( );
					for( int i = 0; i < memberRes.length; i++ ) {
						internalFilesUnderMessageSet(memberRes[i], theList, ext);
					}
					break;

				case (IResource.FILE):
					IFile file = (IFile)res;
					if( file.getFileExtension( ).equals(ext) ) {
						theList.add(file);
					}
					break;
			}

		}
		catch (Exception e) {
			return theList;
		}

		return theList;
	}
	
	/**
	 * Answers whether the folder's project has the message set nature and the message set file exists.
	 * @return boolean
	 */
	public boolean isMessageSet() {
		boolean isMessageSet = false;
		try {
			
			IProject project = fMsgSetFolder.getProject( );

			IProjectNature messageSetNature = project.getNature("com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$

			boolean hasMessageSetNature = (messageSetNature != null);
			// The nature check is done first, so a project without the nature never looks up the
			// file.
			boolean hasUmxmlmodel = hasMessageSetNature && (getMessageSetFile() != null && getMessageSetFile().exists( ));
			isMessageSet = hasMessageSetNature && hasUmxmlmodel;

		}
		catch (Exception e) {
			MSGTrace.error(this, "isMessageSet()", "Error check if IProject is a Message Set " + ((IResource)fMsgSetFolder).getName( )); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return isMessageSet;
	}
	
	/**
	 * Answers a list of mxsd files owned by this message set.
	 * @return List
	 */


	public List getMessageSetMXSDFiles() {

		IFolder msgSetFolder = this.fMsgSetFolder;

		ArrayList schemaFiles = new ArrayList( );

		try {
			// The folder itself is not matched, only resources under it. Any listing error yields
			// an empty or partial list.
			IResource[] children = ((IContainer)msgSetFolder).members( );
			for( int i = 0; i < children.length; i++ ) {
				internalFilesUnderMessageSet(children[i], schemaFiles, "mxsd"); //$NON-NLS-1$
			}

		}
		catch (Exception e) {}

		return schemaFiles;

	}

	/**
	 * Answers a list of category files owned by this message set.
	 * @return List
	 */

	public List getMessageCategoryFiles() {

		IFolder msgSetFolder = this.getMessageSetFolder();

		ArrayList categoryFiles = new ArrayList( );

		try {
			IResource[] children = ((IContainer)msgSetFolder).members( );
			for( int i = 0; i < children.length; i++ ) {
				internalFilesUnderMessageSet(children[i], categoryFiles, "category"); //$NON-NLS-1$
			}

		}
		catch (Exception e) {}

		return categoryFiles;

	}

	/**
	 * Answers a list of the WSDL message category files owned by this message set.
	 * @param monitor
	 * @return List
	 */

	public List getWSDLMessageCategoryFiles( IProgressMonitor monitor ) {

		// The monitor is defaulted, but it is never reported to.
		if( monitor == null ) {
			monitor = new NullProgressMonitor( );
		}

		List allCats = this.getMessageCategoryFiles( );
		Iterator i = allCats.iterator( );
		List wsdlCats = new ArrayList( );

		while (i.hasNext( )) {
			// Categories that fail to load are skipped silently, not reported.
			try {
				IFile current = (IFile)i.next( );
				MRMessageCategory mrCategory = this.getMSGResourceSetHelper().loadMRMessageCategory(current);
				MRMessageCategoryHelper helper = new MRMessageCategoryHelper(mrCategory);
				if( helper.isWSDLMessageCategory( ) ) {
					wsdlCats.add(current);
				}
			}
			catch (Exception e) {}

		}
		return wsdlCats;

	}
	
	/**
	 * Answers a list of mrmsgcollections of this message set.
	 * @param monitor
	 * @return List
	 */

	public List getMessageSetMRMesageCollections( IProgressMonitor monitor ) {
		if( monitor == null ) {
			monitor = new NullProgressMonitor( );
		}
		List mRMsgCollections = new ArrayList( );
		Iterator schemaFileIter = this.getMessageSetMXSDFiles( ).iterator( );
		while (schemaFileIter.hasNext( )) {
			// Schemas that fail to load are skipped, so the list may be shorter than the number of
			// mxsd files.
			try {
				IFile schemaFile = (IFile)schemaFileIter.next( );
				MRMsgCollection mrMsgCollection = getMSGResourceSetHelper().loadMRMsgCollection(schemaFile);
				mRMsgCollections.add(mrMsgCollection);

			}
			catch (Exception e) {}
		}

		return mRMsgCollections;

	}
	
	/**
	 * Saves the message set and answers a flag, indicating whether or not the save was successful. 
	 * 
	 * @return True if the save was successful. If false, an error has been posted.
	 * @see {@link MessageSetHelper#saveMessageSet(IProgressMonitor)}
	 */

	public boolean saveMessageSet() {
		return  saveMessageSet(new NullProgressMonitor());      
	}

	/**
	 * Saves the message set and answers a flag, indicating whether or not the save was successful. 
	 * @param monitor
	 * 
	 * @see {@link MessageSetHelper#saveMessageSet()}
	 */
	
	public boolean saveMessageSet(IProgressMonitor monitor) {

		String pathString = this.getMessageSetFile().getFullPath().toString();
		boolean saved = true;
		try {
			// FORCE lets the save proceed even when the workspace copy is out of sync with the
			// file system.
			this.getMSGResourceSetHelper().saveEMFFile(monitor, this.getMessageSet(), this.getMessageSetFile(), IResource.FORCE);
		} catch (CoreException e) {
			MSGTrace.error(this, "saveMessageSet()", "Error saving Message Set File: " + getMessageSetFile().getFullPath().toOSString(), e); //$NON-NLS-1$ //$NON-NLS-2$

			String displayTitle = ((MSGAbstractPlugin)MSGUtilitiesPlugin.getPlugin()).getMessageFormat("MSGModel.SaveError.Title", pathString); //$NON-NLS-1$

			Object[] parms = new Object[] { pathString };

			// CoreException passes its status on to the error post; other exceptions are posted
			// without one.
			MSGUtilitiesPlugin.getPlugin().postError(111, displayTitle, parms, null, e, e.getStatus());
			saved = false;
		} 
		catch (Exception e) {
			MSGTrace.error(this, "saveMessageSet()", "Error saving Message Set File: " + getMessageSetFile().getFullPath().toOSString(), e); //$NON-NLS-1$ //$NON-NLS-2$
			String displayTitle = ((MSGAbstractPlugin)MSGUtilitiesPlugin.getPlugin()).getMessageFormat("MSGModel.SaveError.Title", pathString); //$NON-NLS-1$

			Object[] parms = new Object[] { pathString };
			MSGUtilitiesPlugin.getPlugin().postError(111, displayTitle, parms, null, e);
			saved = false;
		}

		return saved;

	}

	/**
	 * @return MSGResourceSetHelper
	 */
	public MSGResourceSetHelper getMSGResourceSetHelper() {

		return fResourceSetHelper;
		
	}

	/**
	 * @return MRMessageSetRepHelper the helper
	 */
	public MRMessageSetRepHelper getMRMessageSetRepHelper() {
		// Built once from the message set loaded at that moment; later changes to that field are
		// not reflected.
		if (fMRMessageSetRepHelper == null) {
			fMRMessageSetRepHelper = new MRMessageSetRepHelper(getMessageSet());
		}
		return fMRMessageSetRepHelper;
	}

	static Class loadClass( String className ) {

		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {

			throw new NoClassDefFoundError(e.getMessage( ));
		}
	}
}
