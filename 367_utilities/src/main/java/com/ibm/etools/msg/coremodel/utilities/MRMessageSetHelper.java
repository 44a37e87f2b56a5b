/*
 * Wraps one message set folder in the workspace and gives access to its model. It loads the
 * MRMessageSet through a ResourceSetHelper and caches it, finds mxsd and category files under the
 * folder, and loads message collections and WSDL-kind categories. It can also save the set and
 * build message set IDs from strings. The constructors fix the folder and the resource set helper.
 * getMessageSet then loads the model on first use into fMRMessageSet, and most other methods reach
 * the model through it. Load and scan failures are mostly caught, so callers get null, false or
 * shorter lists instead of exceptions.
 */
package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class MRMessageSetHelper {

	public static final String copyright =  //$NON-NLS-1$
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Example Corp."; //$NON-NLS-1$
  
	/**
	 * Trace component used to log a failed message set load and a failed nature check.
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MRMessageSetHelper.class, "WBIMessageModel");  //$NON-NLS-1$

  /**
   * Cached model: it stays null until getMessageSet loads it or the MRMessageSet constructor
   * supplies it.
   */
  protected  MRMessageSet fMRMessageSet;
  
  /**
   * Root for every lookup here: the message set file, the mxsd and category scans, and the project
   * nature check all start from this folder.
   */
  protected  IFolder            fMsgSetFolder;
  protected  MSGCoreModelFactory  fMsgFactory;
  /**
   * Loads and saves the EMF files; reusing one helper lets later loads share its resource set.
   */
  protected ResourceSetHelper fResourceSetHelper;
  
  /**
   * Adds a message domain to the set's other supported domains, unless it is the set's parser
   * domain or already listed. Only the model in memory changes; callers save it.
   */
  public static void addSupportedMessageDomains(MRMessageSet messageSet, String domain) {
    // The parser domain is tested first, so the main domain is never copied into the other list;
    // adding "XML" twice leaves one entry.
    if (domain.equals(messageSet.getParserDomain()) || messageSet.getOtherSupportedDomains().contains(domain)) return;
    messageSet.getOtherSupportedDomains().add(domain);
  }

  /**
   * True when the domain is the message set's parser domain or one of its other supported domains;
   * false when the message set cannot be loaded.
   */
  public boolean hasSupportedMessageDomain(String domain) {
    MRMessageSet messageSet = getMessageSet();
    // Calling getMessageSet may load the model; a null domain throws NullPointerException from
    // equals.
    return messageSet != null && (domain.equals(messageSet.getParserDomain()) || messageSet.getOtherSupportedDomains().contains(domain));
  }

  // /////////////////////////////////////////////////////////////////////////////
  //
  // CONSTRUCTORS
  //
  // /////////////////////////////////////////////////////////////////////////////
  
  public MRMessageSetHelper() {
    super();
    // With this constructor fMsgSetFolder and fResourceSetHelper stay null, so getMessageSet
    // catches the failure, logs it and returns null.
    fMsgFactory = EMFUtilBase.getMSGCoreModelFactory();
  }
  
  public MRMessageSetHelper(IFile file) {
  	// The resource set helper is looked up from the file itself, while the folder is derived from
  	// it.
  	this(MessageSetUtils.getMessageSetFolder(file), MSGResourceSetHelperFactory.getResourceSetHelper(file));
  }
  
  public MRMessageSetHelper(IFolder file) {
  	// Passing null makes the main constructor derive the helper from the message set folder.
  	this(MessageSetUtils.getMessageSetFolder(file), null);
  }
  
  /**
   * 
   * @param file
   * @param rSetHelper
   */
  public MRMessageSetHelper(IFile file, ResourceSetHelper rSetHelper) {
  	this(MessageSetUtils.getMessageSetFolder(file), rSetHelper);
  }

  /**
   * 
   * @param msetFolder
   * @param rSetHelper
   */
  public MRMessageSetHelper(IFolder msetFolder, ResourceSetHelper rSetHelper) {
    super();
    fMsgSetFolder = msetFolder;
    fMsgFactory = EMFUtilBase.getMSGCoreModelFactory();
    fMRMessageSet = null;
    // A null helper means the folder decides which resource set helper is used.
    if (rSetHelper != null)
    {
    	fResourceSetHelper = rSetHelper;
    }
    else
    {
  	  fResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fMsgSetFolder);
    }
  }
  
  /**
   * 
   * @param mrMessageSet
   */
  public MRMessageSetHelper(MRMessageSet mrMessageSet) {
    super();
    // Both checks throw NullPointerException: first for a null model, then when no message set
    // folder is found for the model's file.
    if (mrMessageSet == null)
      throw new NullPointerException();
    //get the message set folder;
    URI uri = CoreModelResourceHelper.getNormalizedURIFromEObject(mrMessageSet);
    IFile msetFile = CoreModelResourceHelper.getIFileFromURI(uri);
    fMsgSetFolder = MessageSetUtils.getMessageSetFolder(msetFile);
    if (fMsgSetFolder == null)
      throw new NullPointerException();
    fMsgFactory = EMFUtilBase.getMSGCoreModelFactory();
    fMRMessageSet = mrMessageSet;
  	// If the model already sits in a resource set, a helper over that set is used so later loads
  	// share it; the argument 1 is passed on as is.
  	if (mrMessageSet.eResource().getResourceSet()!=null)
  	  fResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(),1);
  	else
  	  fResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fMsgSetFolder);
  }

    /**
     * Load the Message set file
     * 
     * @return
     */
    public MRMessageSet getMessageSet() {
        // Lazy load; after a failure the field stays null, so the next call tries again.
        if (fMRMessageSet == null) {
            try {
                fMRMessageSet = fResourceSetHelper.loadMessageSet(fMsgSetFolder);
            } catch (Exception exe) {
            		tc.info("Could not get Message Set.", new Object[]{exe});  //$NON-NLS-1$
            }
        }
        return fMRMessageSet;
    }

    /**
     * Recursively collects the files with the given extension
     * 
     * @param resource
     * @param msgFileList
     * @return
     */
    private List internalFilesUnderMessageSet(IResource resource, List msgFileList, String extension) {
        try {
            // Each recursive call has its own try, so a failure on one file or folder skips only
            // that entry and the scan goes on with its siblings.
            if (resource.getType() == IResource.FILE) {
                IFile    currentFile = (IFile) resource;
                // The extension match is case-sensitive: "a.mxsd" matches "mxsd", but "a.MXSD"
                // does not.
                if ( currentFile.getFileExtension().equals(extension))
                    msgFileList.add(currentFile);
            } else if (resource.getType() == IResource.FOLDER) {
                // Subfolders are walked depth first, and matches are added in member order to the
                // one shared list.
                IResource[]    resources = ((IFolder) resource).members();
                for (int i = 0; i < resources.length; i++) {
                    internalFilesUnderMessageSet(resources[i], msgFileList, extension);
                }
                return msgFileList;
            }
        } catch (Exception e) {
            // Do nothing...
        }
        return msgFileList;
    }

	private static final String DERIVED_MSET_PROJECT_NATURE = "com.ibm.etools.msg.validation.msetnature";
	public boolean isMessageSet() {
		try{
			// True only when the folder's project has the derived message set nature and the
			// message set file exists; any exception, such as from getNature, is logged and gives
			// false.
			IProjectNature projectNature = fMsgSetFolder.getProject().getNature(DERIVED_MSET_PROJECT_NATURE);
			if (projectNature != null && getMessageSetFile() != null && getMessageSetFile().exists())
				return true;
	        return false;
		}
		catch(Exception exe){
			tc.error("isMessageSet(), Error check if IProject is a Message Set "+fMsgSetFolder.getName(), new Object[]{exe});  //$NON-NLS-1$
		}
		return false;
	}
		
    /**
     * Get the list of MXSD files
     * 
     * @return
     */
    public List getMessageSetMXSDFiles() {
        List msgFileList = new ArrayList();
        try {
            // Scanning each member of the folder covers files directly inside it as well as nested
            // ones, for example folder/a.mxsd and folder/sub/b.mxsd.
            IResource[] members = fMsgSetFolder.members();
            for (int i = 0; i < members.length; i++) {
                internalFilesUnderMessageSet(members[i], msgFileList, "mxsd");
            }
            return msgFileList;
        } catch (Exception e) {
            // Do nothing!
        }
        return msgFileList;
    }

    /**
     * Get the list of MessageCategory files
     * 
     * @return
     */
    public List getMessageCategoryFiles() {
        // Same scan as for mxsd files, with the "category" extension.
        List msgFileList = new ArrayList();
        try {
            IResource[] members = fMsgSetFolder.members();
            for (int i = 0; i < members.length; i++) {
                internalFilesUnderMessageSet(members[i], msgFileList, "category");
            }
            return msgFileList;
        } catch (Exception e) {
            // Do nothing!
        }
        return msgFileList;
    }

    /**
     * Load and get and resolve all MRMMsgCollections under message set
     * @param monitor
     * @return List of MRMMsgCollection
     */
    public List getMessageSetMRMesageCollections(IProgressMonitor monitor) {
    	if (monitor == null)
    		monitor = new NullProgressMonitor();
        // get a list of message collection files
        List msgCollectionFiles = getMessageSetMXSDFiles();
        List mrMsgCollections = new ArrayList();
        for (Iterator iter = msgCollectionFiles.iterator(); iter.hasNext();) {
            try{
              // Each mxsd file is loaded on its own, so one file that fails to load is skipped
              // without stopping the rest.
              MRMsgCollection collection = this.getResourceSetHelper().loadMRMsgCollection((IFile)iter.next());
              mrMsgCollections.add(collection);
            }
            catch(Exception ee){
              // Do nothing!
            }
        }
        return mrMsgCollections;
    }

    // /////////////////////////////////////////////////////////////////////////////
    //
    // PUBLIC
    //
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * 
     * @throws Exception
     */
    public void saveMessageSet() throws Exception {
        saveMessageSet( new NullProgressMonitor());
    }

    /**
     * 
     * @param monitor
     * @throws Exception
     */
    public void saveMessageSet(IProgressMonitor monitor) throws Exception {
        getMessageSetFile().getFullPath().toString();

        // Writes the model to the message set file, loading the model first if it is not yet
        // cached; 1 is passed to saveEMFFile as is.
        getResourceSetHelper().saveEMFFile(monitor, getMessageSet(), getMessageSetFile(),
            1);
    }
    
    /**
     * 
     * @return ResourceSetHelper
     */
    public ResourceSetHelper getResourceSetHelper()
    {
    	return fResourceSetHelper;
    }

    /**
     * 
     * @return boolean
     */
    public boolean isNamespaceEnabled() {
        MRMessageSet msgSet = getMessageSet();
        // Reads the namespaces flag from the loaded model.
        if (msgSet.isNamespacesEnabled())
            return true;
        return false;
    }
    
    /**
     * Returns the message set folder 
     * 
     * @return IFolder
     */
    public IFolder getMessageSetFolder() {
        return fMsgSetFolder;
    }

    /**
     * Get a MRMessageSetID
     * @param messageSetIDString
     * @return MRMessageSetID
     */
    public MRMessageSetID createMessageSetIDFromString(String messageSetIDString) {
    	// Packs the string into one long five bits per character: the first character's bits are
    	// encoded with false and every later one with true. An empty string throws
    	// ArrayIndexOutOfBoundsException at ca[0].
    	char[] ca = messageSetIDString.toCharArray();
    	long msetID1 = MessageSetUtils.getEncodingBitsForChar(ca[0], false); 
    	for (int i = 1; i < ca.length; i++) 
    	{
        // Each shift frees five low bits for the next character. After more than twelve shifts the
        // earliest bits move past bit 63 and are lost.
        msetID1 = msetID1<<5; 
        short thisChar = MessageSetUtils.getEncodingBitsForChar(ca[i], true); 
        msetID1 = msetID1 | ((long) (thisChar));
    	}
    	MRMessageSetID mrMessageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
      long open = 0x00ff;
      // openOpen is (0xFF << 8) + 0xFF = 0xFFFF, and openOpenOpen is (0xFFFF << 16) + 0xFFFF =
      // 0xFFFFFFFF.
      long openOpen = (open<<8) + open;
      long openOpenOpen = (openOpen<<16)+ openOpen;
    	// The long splits into a level (bits 0-15), a message set id (bits 16-31) and a repository
    	// id (bits 32-63). For example 0x0000000500030002 gives level 2, id 3 and repository 5. A
    	// level of 0xFFFF becomes -1 through shortValue.
    	mrMessageSetID.setLevel(new Long((msetID1 & openOpen)).shortValue());
    	// The id goes through its decimal text into Short, which accepts only 0 to 32767 here; a
    	// higher value throws NumberFormatException.
    	mrMessageSetID.setMessageSetId(new Short(new Long((msetID1 >>> 16) & openOpen ).toString())); // zero-extending shift
    	// intValue wraps repository values above 0x7FFFFFFF to negative ints.
    	mrMessageSetID.setRepositoryId(new Integer(new Long((msetID1 >>> 32) & openOpenOpen).intValue())); // zero-extending shift
    	return mrMessageSetID;
    }
    
    /**
     * Get a MRMessageSetID
     * @param messageSetStringID
     * @return MRMessageSetID
     */
    public MRMessageSetID createAndSetMessageSetIDFromString(String messageSetStringID) {
    	// The new ID is appended to the set's ID list and made current; the change stays in memory
    	// until saveMessageSet runs.
    	MRMessageSetID mrMessageSetID = createMessageSetIDFromString(messageSetStringID);
    	getMessageSet().getMRMessageSetID().add(mrMessageSetID);
    	getMessageSet().setCurrentMessageSetId(mrMessageSetID);
    	return mrMessageSetID;
    }
    
	/**
	 * 
	 * @return String
	 */
	public String getCurrentMessageSetIDString() {
		MRMessageSet msgSet = getMessageSet();
		MRMessageSetID messageSetID = msgSet.getCurrentMessageSetId();
		// The current ID is turned back into text by MessageSetUtils, the reverse of
		// createMessageSetIDFromString.
		return MessageSetUtils.getMessageSetIDString(messageSetID);
	}	
    
    /**
     * Validates a message set folder and its contents.
     * Message set validation is needed to determine if the message set folder 
     * and its contents are valid.  
     * 
     * @return boolean
     */
    public boolean isMessageSetValid() {
    	return MessageSetUtils.isMessageSetValid(getMessageSetFolder());
    }

    /**
     * 
     * @return String
     */
    public String getMessageSetName() {
      MRMessageSet msgSet = getMessageSet();
    	// An empty string covers both a model that cannot load and a model with no name.
    	if ((msgSet != null) && (msgSet.getName() != null))
    		return msgSet.getName();
    	else
        	return ""; //$NON-NLS-1$
    }
    
    /**
     * 
     * @return Resource
     */
    public Resource getResource() {
      MRMessageSet msgSet = getMessageSet();
      if (msgSet!=null)
        return getMessageSet().eResource();
      else
        return null;
    }
    
    /**
     * 
     * @return IFile
     */
    public IFile getMessageSetFile() {
        // The file is looked up from the folder on every call and is not cached.
        return MessageSetUtils.getMessageSetIFile(fMsgSetFolder);
    }
    
    /**
     * 
     * @return List
     */
    public List getWSDLMessageCategoryFiles(IProgressMonitor monitor) {
    	if (monitor == null)
    		monitor = new NullProgressMonitor();
        // get a list of message category files
        List msgCategoryFiles = getMessageCategoryFiles();
        List wsdlMsgCategories = new ArrayList();
        for (Iterator iter = msgCategoryFiles.iterator(); iter.hasNext();) {
            try
            {
              IFile catFile = (IFile)iter.next();
              // Each category file is loaded and tested on its own; one that fails to load is
              // skipped.
              MRMessageCategory msgCategory = this.getResourceSetHelper().loadMRMessageCategory(catFile);
              // The constant is on the left, so a null category kind just fails the test. Only the
              // IFile is kept, not the loaded category.
              if (MRMessageCategoryKind.WSDL_LITERAL.equals(msgCategory.getMessageCategory()))
              {
            	  wsdlMsgCategories.add(catFile);
              }
            }
            catch(Exception ee){
              // Do nothing!
            }
        }
        return wsdlMsgCategories;
    }
}
