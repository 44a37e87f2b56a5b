package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.ISystemTypes;
import com.ibm.etools.systems.core.SystemFileTransferModeRegistry;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.archiveutils.ArchiveHandlerManager;
import com.ibm.etools.systems.core.clientserver.FileTypeMatcher;
import com.ibm.etools.systems.core.clientserver.IMatcher;
import com.ibm.etools.systems.core.clientserver.NamePatternMatcher;
import com.ibm.etools.systems.core.clientserver.SystemEncodingUtil;
import com.ibm.etools.systems.core.clientserver.SystemSearchString;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.subsystems.IFileConstants;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.IRemoteFileFactory;
import com.ibm.etools.systems.subsystems.IRemoteFileMutable;
import com.ibm.etools.systems.subsystems.IRemoteSearchResultConfiguration;
import com.ibm.etools.systems.subsystems.IRemoteSearchResultConfigurationFactory;
import com.ibm.etools.systems.subsystems.RemoteChildrenContentsType;
import com.ibm.etools.systems.subsystems.RemoteFileCancelledException;
import com.ibm.etools.systems.subsystems.RemoteFileIOException;
import com.ibm.etools.systems.subsystems.RemoteFileSecurityException;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFolderNotEmptyException;
import com.ibm.etools.systems.subsystems.ServerLauncher;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.impl.AbstractSystemManager;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemImpl;
import com.ibm.etools.systems.subsystems.util.ILanguageUtilityFactory;
import com.ibm.etools.systems.universal.IUniversalSubSystem;
import com.ibm.etools.systems.universal.UniversalSystem;
import com.ibm.etools.systems.universal.UniversalSystemManager;
import com.ibm.etools.systems.universal.UniversalSystemPlugin;
import com.ibm.etools.systems.universal.miners.IUniversalDataStoreConstants;
import com.ibm.etools.systems.universal.util.DownloadListener;
import com.ibm.etools.systems.universal.util.FileTransferStatusListener;
import com.ibm.etools.systems.universal.util.RemoteFilePropertyChangeListener;
import com.ibm.etools.systems.universal.util.SearchResultsChangeListener;
import com.ibm.etools.systems.universal.util.StatusMonitor;
import com.ibm.etools.systems.universal.util.StatusMonitorFactory;
import com.ibm.etools.systems.universal.util.UniversalLanguageUtilityFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemImpl;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.swt.widgets.Display;

/**
 * Generic implementation of UniversalFileSubSystem interface. 
 */
public class UniversalFileSubSystemImpl extends RemoteFileSubSystemImpl implements IFileConstants, IUniversalDataStoreConstants, ISystemMessages, ISystemTypes, UniversalFileSubSystem, RemoteFileSubSystem, IUniversalSubSystem
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004.";
    private int        includeFilesOrFolders= 8;
    private NamePatternMatcher matcher=null;
    private NamePatternMatcher folderNameMatcher = null;
    private static final String CLASSNAME = "UniversalFileSubSystemImpl"; //$NON-NLS-1$


    /**
     * Reloaded from the show-hidden preference just before each listing or search command and sent
     * to the server inside the filter or search attributes, so a preference change applies to the
     * next query rather than at construction.
     */
    protected boolean showHidden=false;
    /**
     * Single factory behind every IRemoteFile built in this class; the conversion helpers reach it
     * through getRemoteFileFactory, so overriding that getter changes them all.
     */
    private IRemoteFileFactory factory = new UniversalFileFactory();
    private IRemoteSearchResultConfigurationFactory searchConfigFactory = UniversalSearchResultConfigurationFactory.getInstance();
    /**
     * Built by getDataStore with the shell, system, DataStore and this subsystem, and replaced
     * once getDataStore returns a DataStore other than the one this listener holds.
     */
    private RemoteFilePropertyChangeListener _propertyChangeListener = null;

    /**
     * Server encoding cache, null until getRemoteEncoding first asks the server; after that the
     * method returns this value without sending another command.
     */
    private String _remoteEncoding = null;

    // DataStore miner descriptors
    protected DataElement _minerElement               = null;
    /**
     * The descriptor fields are caches filled on first use by their getter methods and reloaded
     * when the cached element belongs to a different DataStore than the one it is checked against,
     * so a replaced DataStore gets fresh descriptors.
     */
    protected DataElement _downloadDescriptor         = null;
    /**
     * Found by findUploadLog under the file-system miner and handed to the
     * FileTransferStatusListener created for each upload.
     */
    protected DataElement _uploadLogElement           = null;
    protected DataElement _queryAllDescriptor         = null;
    protected DataElement _queryFilesDescriptor       = null;
    protected DataElement _queryFoldersDescriptor     = null;
    protected DataElement _queryRemoteObjectDescriptor = null;


	/**
	 * @return EClass
	 */
	protected EClass eStaticClass() {
		// EMF reflection uses this model class as the object's static type when numbering features
		// for the reflective methods below.
		return UniversalfilesubsysPackage.eINSTANCE.getUniversalFileSubSystem();
	}




    /**
     * For a non-negative feature id, feature 10 (the remote server launcher) first detaches any
     * current launcher by calling its eInverseRemove with -11, so the old launcher stops pointing
     * back here, and then stores the new one; other ids go to dynamic handling. A negative id is a
     * containment link: the object leaves its current container before being attached to otherEnd.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            // Translates an id that may be numbered relative to baseClass into this class's
            // numbering, so the case labels match the ones used by eGet and eSet.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 10:
                    if (remoteServerLauncher != null)
                        msgs = ((InternalEObject)remoteServerLauncher).eInverseRemove(this, -11, null, msgs);
                    return basicSetRemoteServerLauncher((ServerLauncher)otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }




    /**
     * Ids 9 and 10 set the filter pool reference manager or the remote server launcher to null;
     * other non-negative ids go to dynamic handling, and a negative id clears the container link.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 9:
                    return basicSetFilterPoolReferenceManager(null, msgs);
                case 10:
                    return basicSetRemoteServerLauncher(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }




    /**
     * Reflective getter: ids 0 to 11 map to the typed getters, with the two flags boxed as
     * Boolean.TRUE or Boolean.FALSE, so a feature whose derived id is 4 returns the hidden flag.
     * Any other id, together with the resolve flag, goes to eDynamicGet.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getUserId();
            case 2:
                return getPort();
            case 3:
                return getFactoryId();
            case 4:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case 5:
                return isUseSSL() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getVendorAttributes();
            case 7:
                return getAdditionalAttributes();
            case 8:
                return getIbmAttributes();
            case 9:
                return getFilterPoolReferenceManager();
            case 10:
                return getRemoteServerLauncher();
            case 11:
                return getHomeFolder();
        }
        return eDynamicGet(eFeature, resolve);
    }




 
    /**
     * Reflective setter using the same id table as eGet. newValue is cast to each property's type,
     * so a wrong type raises ClassCastException, and a null value for ids 4 or 5 raises
     * NullPointerException when it is unboxed.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setUserId((String)newValue);
                return;
            case 2:
                setPort((Integer)newValue);
                return;
            case 3:
                setFactoryId((String)newValue);
                return;
            case 4:
                setHidden(((Boolean)newValue).booleanValue());
                return;
            case 5:
                setUseSSL(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setVendorAttributes((String)newValue);
                return;
            case 7:
                setAdditionalAttributes((String)newValue);
                return;
            case 8:
                setIbmAttributes((String)newValue);
                return;
            case 9:
                setFilterPoolReferenceManager((SystemFilterPoolReferenceManager)newValue);
                return;
            case 10:
                setRemoteServerLauncher((ServerLauncher)newValue);
                return;
            case 11:
                setHomeFolder((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }




    /**
     * Restores each feature to its default: the *_EDEFAULT constants for name, user id, port,
     * factory id and home folder, false for the two flags, null for the two references, and the
     * unset methods for the three attribute strings.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setUserId(USER_ID_EDEFAULT);
                return;
            case 2:
                setPort(PORT_EDEFAULT);
                return;
            case 3:
                setFactoryId(FACTORY_ID_EDEFAULT);
                return;
            case 4:
                setHidden(false);
                return;
            case 5:
                setUseSSL(false);
                return;
            case 6:
                unsetVendorAttributes();
                return;
            case 7:
                unsetAdditionalAttributes();
                return;
            case 8:
                unsetIbmAttributes();
                return;
            case 9:
                setFilterPoolReferenceManager((SystemFilterPoolReferenceManager)null);
                return;
            case 10:
                setRemoteServerLauncher((ServerLauncher)null);
                return;
            case 11:
                setHomeFolder(HOME_FOLDER_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }



 
    /**
     * Reports whether a feature differs from its default. When a default constant is null the test
     * is simply non-null; otherwise equals decides, so a null default and a name of "dev" give
     * true. Flags count as set only when true, and references only when non-null.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return USER_ID_EDEFAULT == null ? userId != null : !USER_ID_EDEFAULT.equals(userId);
            case 2:
                return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
            case 3:
                return FACTORY_ID_EDEFAULT == null ? factoryId != null : !FACTORY_ID_EDEFAULT.equals(factoryId);
            case 4:
                return hidden != false;
            case 5:
                return useSSL != false;
            case 6:
                return isSetVendorAttributes();
            case 7:
                return isSetAdditionalAttributes();
            case 8:
                return isSetIbmAttributes();
            case 9:
                return filterPoolReferenceManager != null;
            case 10:
                return remoteServerLauncher != null;
            case 11:
                return HOME_FOLDER_EDEFAULT == null ? homeFolder != null : !HOME_FOLDER_EDEFAULT.equals(homeFolder);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Scans in order and stops at the first UniversalCmdSubSystem, so for [other, universal,
     * universal] the second entry wins; if none is present the first element is returned. The
     * array must hold at least one element, or reading element 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected SubSystem selectCommandSubSystem(SubSystem[] qualifiedCmdSubSystems)
    {
        SubSystem theUniversalCmdSubSystem = null;
        for (int i = 0; (theUniversalCmdSubSystem == null) && (i < qualifiedCmdSubSystems.length); i++)
            if (qualifiedCmdSubSystems[i] instanceof UniversalCmdSubSystem)
                theUniversalCmdSubSystem = qualifiedCmdSubSystems[i];
        if (theUniversalCmdSubSystem == null)
            theUniversalCmdSubSystem = qualifiedCmdSubSystems[0]; // guess just take what we get        	
        return theUniversalCmdSubSystem;
    }


    /**
     * Return the system manager for this.
     */
    public AbstractSystemManager getSystemManager()
    {
	// Every instance shares the one manager returned by this static accessor.
	return UniversalSystemManager.getTheUniversalSystemManager();
    }
    

    /**
     * Return the DataStore of this subsystem's system, recreating the property
     * change listener when the DataStore has changed.
     */
    protected com.ibm.etools.systems.dstore.core.model.DataStore getDataStore()
    {	
        // The cast requires the connection's system to be a UniversalSystem. Nothing is cached
        // here: each call asks the system, which is why the descriptor getters compare their
        // cached elements against this result.
        UniversalSystem sys = (UniversalSystem)getSystem();
        DataStore dataStore = sys.getDataStore();
        // A new property change listener is built when none exists or the existing one was made
        // for another DataStore, so the listener follows the DataStore that callers will use.
        if ((_propertyChangeListener == null) || 
            (dataStore != _propertyChangeListener.getDataStore()))
            _propertyChangeListener =
                new RemoteFilePropertyChangeListener(getShell(),
                                                                                 sys, dataStore, this);
        return dataStore;
        	
    }


    /**
     * Called right after the remote-object query wait in both getRemoteFileObject methods; the
     * body is empty here, so nothing is thrown unless a subclass overrides it.
     */
    protected void checkForNetworkErrors() throws SystemMessageException
    {
    }


	/**
	 * Return the factory for RemoteFile objects.
	 */
	public IRemoteFileFactory getRemoteFileFactory()
	{
        return factory;
	}


	// ------------------------------------------------------------------------
	// METHODS TO ACT AS ROOT-LEVEL DRIVERS FOR THE VARIOUS RESOLVE CALLS....
	// ------------------------------------------------------------------------

	/**
	 * List all roots (ie "colums") of this file system.
	 */
	public IRemoteFile[] listRoots(IRemoteFileContext context) throws InterruptedException
	{
		// Sends C_QUERY_ROOTS on a fresh filter object under the file-system miner, blocks until
		// the status updates, then turns the argument's nested elements into remote files. Returns
		// null when the descriptor lookup fails; an InterruptedException from the wait reaches the
		// caller, as the signature declares.
		IRemoteFile[] roots = null;
	    com.ibm.etools.systems.dstore.core.model.DataStore ds = getDataStore();
	    DataElement commandArgument = 
			  ds.createObject(getFileSystemMinerElement(), "universal.FilterObject", "", "", "", false); //$NON-NLS-1$
		  DataElement cmdDescriptor = ds.localDescriptorQuery(commandArgument.getDescriptor(), "C_QUERY_ROOTS"); //$NON-NLS-1$
		  if (cmdDescriptor != null) {
		   // The status element is used only for the wait; after it, the roots are read from
		   // commandArgument's nested data.
		   DataElement cmdStatus = ds.command(cmdDescriptor, commandArgument, true);
           StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),ds);	       
           statusMonitor.waitForUpdate(cmdStatus);
		        Object[] children = commandArgument.getNestedData().toArray();
	            // Roots have no parent, so the context's parent is cleared before conversion.
	            context.setParentRemoteFile(null);
	            // With foldersQuery true, the seven-argument converter tests every root only
	            // against the folder pattern "*"; the "*" file pattern is not consulted.
	            roots = convertObjsToRemoteFiles(context, "*", "*", children, true, true, true); //$NON-NLS-1$ //$NON-NLS-2$
		  }
		  else {
			  SystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in listRoots"); //$NON-NLS-1$
		  }
	    return roots;
	}


	
	
	/**
	 * Perform a search for files and sub-folders matching a given search string, 
	 * returning the search results in a search results viewer upon completion.
	 */
	public void search(IRemoteSearchResultConfiguration searchConfig)
	{
		// The configuration must be the universal implementation, because the status object is
		// stored on it for cancelSearch to use.
		UniversalSearchResultConfigurationImpl config = (UniversalSearchResultConfigurationImpl)searchConfig;
		IRemoteFile target = (IRemoteFile)searchConfig.getSearchTarget();
		target.getAbsolutePath();
		// The search string's fields are unpacked here and passed to setSearchAttributes in a
		// fixed order.
		SystemSearchString ss = searchConfig.getSearchString();
		String textString = ss.getTextString();
		boolean caseSensitive = ss.isCaseSensitive();
		boolean textRegExp = ss.isTextStringRegex();
		String fileNameString = ss.getFileNamesString();
		boolean regExp = ss.isFileNamesRegex();
		boolean includeArchives = ss.isIncludeArchives();
		boolean includeSubfolders = ss.isIncludeSubfolders();
        String classificationString = ss.getClassificationString();
		
		
		// The configuration enters the search history before the descriptor lookup, so it is
		// recorded even when no C_SEARCH command exists.
		_searchHistory.add(searchConfig);

		DataElement searchFolderElement = (DataElement)target.getFile();
		DataStore ds = getDataStore();
		// C_SEARCH is looked up on the target folder's own element descriptor rather than through
		// one of the cached descriptor fields.
		DataElement queryDescriptor = ds.localDescriptorQuery(searchFolderElement.getDescriptor(), "C_SEARCH"); //$NON-NLS-1$
		if (queryDescriptor != null) {
		        showHidden=SystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.preferences.showhidden"); //$NON-NLS-1$
           // The command is sent without waiting, so search returns while the server works; the
           // returned status element is stored on the configuration so cancelSearch can find it.
           config.setStatusObject(ds.command(queryDescriptor, setSearchAttributes(textString, caseSensitive, textRegExp, fileNameString, regExp, includeArchives, includeSubfolders, classificationString, showHidden), searchFolderElement));
		   // The change listener is constructed with the shell and the configuration; this method
		   // keeps no reference to it.
		   new SearchResultsChangeListener(shell, config);
		}
	}
	
	/**
	 * A null status object means no search command was sent for this configuration, and nothing
	 * happens. Otherwise C_CANCEL is sent on the status object's parent, using that element's own
	 * DataStore, so the cancel goes to the store that ran the search even if getDataStore now
	 * returns another.
	 */
	public void cancelSearch(IRemoteSearchResultConfiguration searchConfig)
	{
		UniversalSearchResultConfigurationImpl config = (UniversalSearchResultConfigurationImpl)searchConfig;
        DataElement statusObject = (DataElement)config.getStatusObject();
		if (statusObject != null)
		{
			DataElement status = statusObject.getParent();
	        DataStore ds = status.getDataStore();
		   DataElement cmdDescriptor = ds.localDescriptorQuery(status.getDescriptor(), "C_CANCEL"); //$NON-NLS-1$
		   if (cmdDescriptor != null) 
		    ds.command(cmdDescriptor, status);
		}
	}


	/**
	 * Return IRemoteSearchResultConfigurationFactory
	 */
	public IRemoteSearchResultConfigurationFactory getRemoteSearchResultConfigurationFactory()
	{
		return searchConfigFactory;
	}


	
	/**
	 * Create a remote file for the given object using the remote file factory,
	 * and cache it.
	 */
	protected IRemoteFile convertObjToRemoteFile(IRemoteFileContext context, Object obj, boolean refresh)
	{
		// Null input gives null. The factory gets false where the list converters pass filterOn,
		// plus the caller's refresh flag, and the created file is put into the remote file cache
		// before it is returned.
		if (obj == null)
		  return null;
		IRemoteFileMutable newRFile =  
		  getRemoteFileFactory().createRemoteFile(context, obj, false, refresh);
		cacheRemoteFile(newRFile);
		return newRFile;
	}
    /**
     * Same as the overload above but calls the factory without a refresh argument;
     * getRemoteFileObject uses it when the status text is neither "success" nor "failed with does
     * not exist".
     */
    protected IRemoteFile convertObjToRemoteFile(IRemoteFileContext context, Object obj)
    {
		if (obj == null)
			return null;
		IRemoteFileMutable newRFile =  
				getRemoteFileFactory().createRemoteFile(context, obj, false);
		cacheRemoteFile(newRFile);
		return newRFile;
    }


	/**
	 * Create and cache remote files for the given objects, keeping folders that match
	 * the folder filter, all archives, and files that match the file filter.
	 */
	protected IRemoteFile[] convertObjsToRemoteFiles(IRemoteFileContext context, String loadFilter, String filter, Object[] objs, boolean filterOn, boolean refresh)
	{
		// loadFilter limits folders and filter limits files. Deleted elements are skipped; a
		// directory is kept when loadFilter is null or matches its name; a registered archive is
		// always kept; any other file is kept when filter is null or matches. Null objs gives
		// null, an empty array gives an empty result, and every kept file is cached.
		if (objs == null)
			return null;
		// create the filter first
		Object fileFilter = null;
		NamePatternMatcher remoteFileFilter = null;
		if (filter!=null){
		    // A filter ending in a comma is a list of file types, such as "java,txt,", and goes to
		    // FileTypeMatcher; anything else, such as "*.java", is a name pattern. Both matchers
		    // take isCaseSensitive.
		    if (filter.endsWith(","))
		    {
		      fileFilter =  new FileTypeMatcher(FileTypeMatcher.parseTypes(filter),isCaseSensitive());
		    }
		    else 
		    {
                fileFilter =  new NamePatternMatcher(filter, true, isCaseSensitive());
			}
		}
		
		if (loadFilter!=null){
			// The folder matcher uses the one-argument constructor, so its case handling does not
			// follow isCaseSensitive.
			remoteFileFilter = new NamePatternMatcher(loadFilter);
		}
	    
	    java.util.ArrayList v = new java.util.ArrayList(objs.length);
                
		for (int i=0; i<objs.length;i++)
        {
            DataElement obj = (DataElement)objs[i];
	    	if (!obj.isDeleted())
            {
		      // Directories are tested first, so an archive whose element counts as a directory is
		      // judged by the folder pattern rather than by the archive rule below.
		      if (UniversalFileImpl.isDataElementDirectory(obj))
              {
                if (remoteFileFilter!=null){
                  if (remoteFileFilter.matches((String)obj.getName()))
                  v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
                }
                else
                {
                  v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
                }

              }
              else if (ArchiveHandlerManager.getInstance().isRegisteredArchive(obj.getName())) // always resolve archive files
              {
                v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
              }
              else if (fileFilter==null || ((IMatcher)fileFilter).matches((String)obj.getName()))
              {
                  v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
              }
		    }
		}
		
		// The kept files are copied into a typed array and cached one by one, in the order the
		// DataStore listed them.
		IRemoteFileMutable[] remoteFileObjects = new IRemoteFileMutable[v.size()];
		for (int i=0; i<v.size(); i++)
		{
		  remoteFileObjects[i] =(IRemoteFileMutable) v.get(i);
		  cacheRemoteFile(remoteFileObjects[i]);
		}

		return remoteFileObjects;
	}


    /**
     * In effect foldersQuery alone picks the matcher: true tests every non-deleted element against
     * folderFilter, false tests every element, folder or not, against fileFilter. File filters are
     * built as in the six-argument version, null objs gives null, and each kept file is cached.
     */
    protected IRemoteFile[] convertObjsToRemoteFiles(IRemoteFileContext context, String folderFilter, String fileFilter, Object[] objs, boolean filterOn, boolean refresh, boolean foldersQuery)
    {
        if (objs == null)
            return null;
        // create the filter first
        Object filterFiles = null;
	    NamePatternMatcher filterFolders = null;
        if (fileFilter!=null){
            if (fileFilter.endsWith(","))
            {
                filterFiles =  new FileTypeMatcher(FileTypeMatcher.parseTypes(fileFilter),isCaseSensitive());
            }
            else 
            {
                filterFiles =  new NamePatternMatcher(fileFilter, true, isCaseSensitive());
            }
        }
	    
        if (folderFilter!=null){
		    filterFolders = new NamePatternMatcher(folderFilter);
        }
		
		java.util.ArrayList v = new java.util.ArrayList(objs.length);
                
        for (int i=0; i<objs.length;i++)
        {
            DataElement obj = (DataElement)objs[i];
            if (!obj.isDeleted())
            {
                if (foldersQuery)
                {
                    if (filterFolders==null || filterFolders.matches((String)obj.getName()))
                    {
                        v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
                    }
                }
                else if (foldersQuery && ArchiveHandlerManager.getInstance().isRegisteredArchive(obj.getName()))
                {
                    v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
                }
                else if (filterFiles==null || ((IMatcher)filterFiles).matches((String)obj.getName()))
                {
                    v.add(getRemoteFileFactory().createRemoteFile(context, obj, filterOn, refresh));
                }
            }
		}
		
		IRemoteFileMutable[] returnobjs = new IRemoteFileMutable[v.size()];
		for (int i=0; i<v.size(); i++)
		{
		  returnobjs[i] =(IRemoteFileMutable) v.get(i);
		  cacheRemoteFile(returnobjs[i]);
		}

		return returnobjs;
    }
	// ------------------------------------------------------------------------
	// METHODS TO CATER TO API FROM IRemoteFileSubSystem
	// ------------------------------------------------------------------------

	/**
	 * List all folders (ie "sub-directories") of the given parent folder.
	 */
	public IRemoteFile[] listFolders(IRemoteFile parentFile, String filter, IRemoteFileContext context)
	{
	    // Asks the server for the folder's sub-folders with C_QUERY_VIEW_FOLDERS, waits using the
	    // subsystem's monitor, then converts the parent element's nested children and stores them
	    // as the parent's contents for this filter. Returns null on a reported failure that
	    // carries a message id, or when the descriptor is missing.
	    UniversalFileImpl impl = (UniversalFileImpl) parentFile;
	    DataElement parentFolderDE = (DataElement) impl.getFile();
	    IRemoteFile[] mappedChildren = null;
		 
	    DataStore ds = getDataStore();
	    if (parentFolderDE.getDataStore() != ds) // element belongs to another DataStore; recreate it in the current one
	    {
	        // The copy takes the type and name plus attributes 3 and 4, and the remote file is
	        // re-pointed at it, so this and later calls on the file use the current DataStore.
	        DataElement newElement = ds.createObject(null, parentFolderDE.getType(), parentFolderDE.getName());
	        newElement.setAttribute(4, parentFolderDE.getAttribute(4));
	        newElement.setAttribute(3, parentFolderDE.getAttribute(3));
	        impl.setFile(newElement);
	        parentFolderDE = newElement;
	    }
	    
	    // The descriptor is cached per DataStore by its getter.
	    DataElement cmdDescriptor = getQueryFoldersDescriptor(parentFolderDE); 
	    
	    if (cmdDescriptor != null)
	    {		
		    showHidden=SystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.preferences.showhidden"); //$NON-NLS-1$
	        DataElement statusElement;
           
		    // The filter travels as the single input argument, encoded by setAttributes as
		    // "version_1|filter|showHidden".
		    DataElement filterElement = 
              ds.createObject(null, "attributes", "filter"); //$NON-NLS-1$ //$NON-NLS-2$
		           
            ArrayList inputVector = new ArrayList(1);
   		    setAttributes(filterElement,filter,showHidden);
            inputVector.add(filterElement);
		    
            statusElement = ds.command(cmdDescriptor, inputVector, parentFolderDE);
           
	        StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),ds);	       
	        try {
	            // An interrupted wait is only logged; the method goes on to read whatever nested
	            // data has arrived.
	            statusMonitor.waitForUpdate(statusElement, monitor);
	        } catch (InterruptedException e)
	        {
	        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
	        }
	        // A failure with a message id shows that message asynchronously and returns null, with
	        // RSEF5001 getting the folder path and host name substituted. A failure with a null or
	        // empty id falls through and lists the nested data anyway.
	        if (statusElement.getAttribute(4).equals("failed")) //$NON-NLS-1$
	        {
	            String msgId = statusElement.getAttribute(3);
	            if (msgId!=null && !msgId.equals("")) //$NON-NLS-1$
	            {
	                SystemMessage msg = SystemPlugin.getPluginMessage(msgId);
	                if (msgId.equals("RSEF5001")) //$NON-NLS-1$
	                {
	                    msg.makeSubstitution(parentFile.getAbsolutePath(),getHostName());
	                }
	                displayAsyncMsg(new SystemMessageException(msg));

	                return null;
	            }
	        }
	        Object[] children = null;
	        // The nested list is copied while its lock is held, so other code that synchronizes on
	        // the same list cannot change it mid-copy.
	        ArrayList nestedData = parentFolderDE.getNestedData();
	        synchronized(nestedData)
	        {
	           children = nestedData.toArray();
	        }
	        // filter becomes the folder pattern and files get no filter, so matching folders,
	        // archives and every plain file returned by the server are kept.
	        mappedChildren = convertObjsToRemoteFiles(context, filter,null, children, false, true);
	        // The results are stored on the parent under the children contents type, keyed by the
	        // filter, and the parent is marked as not stale.
	        impl.setContents(RemoteChildrenContentsType.getInstance(), filter, mappedChildren);
	        impl.markStale(false);
	    }
	    else
	    {
	      UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in listFolders"); //$NON-NLS-1$
	    }
	    
	    return mappedChildren;
	}


	/**
	 * List all files (ie "members") of the given parent folder.
	 */
	public IRemoteFile[] listFiles(IRemoteFile parentFile, String filter, IRemoteFileContext context)
	{
	    // Same flow as listFolders with C_QUERY_VIEW_FILES, except that the wait does not take the
	    // subsystem's monitor and conversion uses the seven-argument form with foldersQuery false.
	    UniversalFileImpl impl = (UniversalFileImpl) parentFile;
	    DataElement parentFolderDE = (DataElement) impl.getFile();
	    IRemoteFile[] mappedChildren = null;

	    DataStore ds = getDataStore();
	    if (parentFolderDE.getDataStore() != ds) // element belongs to another DataStore; recreate it in the current one
	    {
	        DataElement newElement = ds.createObject(null, parentFolderDE.getType(), parentFolderDE.getName());
	        newElement.setAttribute(4, parentFolderDE.getAttribute(4));
	        newElement.setAttribute(3, parentFolderDE.getAttribute(3));
	        impl.setFile(newElement);
	        parentFolderDE = newElement;
	    }
	    
	    DataElement cmdDescriptor = getQueryFilesDescriptor(parentFolderDE); 
	       
	    if (cmdDescriptor != null)
	    {
		    showHidden=SystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.preferences.showhidden"); //$NON-NLS-1$
            Object[] children = null;
            DataElement statusElement;
            ArrayList inputVector;
		    
		    DataElement filterElement = 
              ds.createObject(null, "attributes", "filter"); //$NON-NLS-1$ //$NON-NLS-2$
            setAttributes(filterElement,filter,showHidden);
            inputVector=new ArrayList(1);
            inputVector.add(filterElement);
            
            statusElement = ds.command(cmdDescriptor, inputVector, parentFolderDE);
          

	        StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),ds);	       
	        try {
	            statusMonitor.waitForUpdate(statusElement);
	        } catch (InterruptedException e)
	        {
	        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
	        }
	        if (statusElement.getAttribute(4).equals("failed")) //$NON-NLS-1$
	        {
	            String msgId = statusElement.getAttribute(3);
	            if (msgId!=null && !msgId.equals("")) //$NON-NLS-1$
	            {
	                SystemMessage msg = SystemPlugin.getPluginMessage(msgId);
	                if (msgId.equals("RSEF5001")) //$NON-NLS-1$
	                {
	                    msg.makeSubstitution(parentFile.getAbsolutePath(), getHostName());
	                }
	                displayAsyncMsg(new SystemMessageException(msg));
	                return null;
	            }
	        }
	        ArrayList nestedData = parentFolderDE.getNestedData();
	        synchronized(nestedData)
	        {
	           children = nestedData.toArray();
	        }
	        // With foldersQuery false every returned element, folder or file, is tested against
	        // filter.
	        mappedChildren = convertObjsToRemoteFiles(context,null, filter, children, false, true, false);
	        impl.setContents(RemoteChildrenContentsType.getInstance(), filter, mappedChildren);
	        impl.markStale(false);
	    }
	    else
	    {
	      UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in listFiles"); //$NON-NLS-1$
	    }
	    
	    return mappedChildren;
	}


	/**
	 * List all files and folders of the given parent folder.
	 */
	public IRemoteFile[] listFoldersAndFiles(IRemoteFile parentFile, String filter, IRemoteFileContext context)
	{
	    // Same flow with C_QUERY_VIEW_ALL; the parent is flagged as being updated before the
	    // command and the flag is cleared after the contents are stored.
	    UniversalFileImpl impl = (UniversalFileImpl) parentFile;
	    DataElement parentFolderDE = (DataElement) impl.getFile();
	    IRemoteFile[] mappedChildren = null;

	    DataStore ds = getDataStore();
	    if (parentFolderDE.getDataStore() != ds) // element belongs to another DataStore; recreate it in the current one
	    {
	        DataElement newElement = ds.createObject(null, parentFolderDE.getType(), parentFolderDE.getName());
	        newElement.setAttribute(4, parentFolderDE.getAttribute(4));
	        newElement.setAttribute(3, parentFolderDE.getAttribute(3));
	        impl.setFile(newElement);
	        parentFolderDE = newElement;
	    }

	    DataElement cmdDescriptor = getQueryAllDescriptor(parentFolderDE);
	    // remembered so it can be restored when the query fails
	    String previousSource = parentFolderDE.getAttribute(4);

	    if (cmdDescriptor != null)
	    {
	        impl.setIsBeingUpdated(true);
		    showHidden=SystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.preferences.showhidden"); //$NON-NLS-1$

		    DataElement filterElement = 
              ds.createObject(null, "attributes", "filter"); //$NON-NLS-1$ //$NON-NLS-2$
            setAttributes(filterElement,filter,showHidden);
            ArrayList inputVector = new ArrayList(1);
            inputVector.add(filterElement);

            DataElement statusElement = ds.command(cmdDescriptor, inputVector, parentFolderDE);

	        StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),ds);	       
	        try {
	            statusMonitor.waitForUpdate(statusElement, monitor);
	        } catch (InterruptedException e)
	        {
	        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
	        }
	        if (statusElement.getAttribute(4).equals("failed")) //$NON-NLS-1$
	        {
	            parentFolderDE.setAttribute(4, previousSource);
	            String msgId = statusElement.getAttribute(3);
	            if (msgId!=null && !msgId.equals("")) //$NON-NLS-1$
	            {
	                SystemMessage msg = SystemPlugin.getPluginMessage(msgId);
	                if (msgId.equals("RSEF5001")) //$NON-NLS-1$
	                {
	                    msg.makeSubstitution(parentFile.getAbsolutePath(), getHostName());
	                }
	                displayAsyncMsg(new SystemMessageException(msg));
	                return null;
	            }
	        }
	        Object[] children = null;
	        ArrayList nestedData = parentFolderDE.getNestedData();
	        synchronized(nestedData)
	        {
	           children = nestedData.toArray();
	        }
	        // No folder pattern and filter for files: all folders and archives are kept, and other
	        // files must match filter.
	        mappedChildren = convertObjsToRemoteFiles(context, null, filter, children, false, true);
	        impl.setContents(RemoteChildrenContentsType.getInstance(), filter, mappedChildren);
	        impl.markStale(false);
	        impl.setIsBeingUpdated(false);
	    }
	    else
	    {
	      UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in listFoldersAndFiles"); //$NON-NLS-1$
	    }

	    return mappedChildren;
	}

    /**
     * Writes the child count and each child's string form, separated by "; ", to standard output.
     */
    private void printResults(Object[] children)
    {
        System.out.println("Results from DataStore: " + children.length + " children...");
        System.out.println();
        for (int i = 0; i < children.length; i++)
            System.out.print(children[i] + "; ");
        System.out.println();
    }

    public IRemoteFile getParentFolder(IRemoteFile folderOrFile)
    {
        IRemoteFile parentFolder = ((UniversalFileImpl)folderOrFile).getParentRemoteFile();
        if (parentFolder != null)
            return parentFolder;
        return null;
    }

    /**
     * Looks through parent's direct children for a file or folder element whose attribute 3 equals
     * the path before the last slash and whose attribute 2 equals the part after it; for
     * "/home/u/a.txt" that is "/home/u" and "a.txt". A path with no slash, or whose only slash is
     * at index 0, gives null.
     */
    private DataElement findCachedMatch(DataElement parent, String path)
    {
        int lastSlash = path.lastIndexOf("/"); //$NON-NLS-1$
        if (lastSlash > 0)
        {
            String parentPath = path.substring(0, lastSlash);
            String name = path.substring(lastSlash + 1, path.length());
            for (int i = 0; i < parent.getNestedSize(); i++)
            {
                DataElement child = parent.get(i);
                if (child.getAttribute(3).equals(parentPath) && name.equals(child.getAttribute(2)))
                {
                    String type = child.getAttribute(0);
                    if (type.equals("universal.FileObject") || type.equals("universal.FolderObject")) //$NON-NLS-1$ //$NON-NLS-2$
                        return child;
                }
            }
        }
        return null;
    }
    
    
    /**
     * Retrieve an individual file object
     * <p>
     * Return a disconnected remote resource object given a remote resource absolute path. 
     * <p>
     * The assumption is this is a String in the native format of the remote system.
     */
    public IRemoteFile getRemoteFileObject(String remotePathName) throws SystemMessageException
    {    
    	// A cached entry that is not stale is returned before the connection check, so this case
    	// needs no server round trip.
    	IRemoteFile remoteFile = getCachedRemoteFile(remotePathName);

    	// check if the desired remote file is already in the cache
    	if (remoteFile != null && !remoteFile.isStale())
    	{
    		return remoteFile;
    	}
    
    	// Only a cache miss or a stale entry reaches this point, and the subsystem must be
    	// connected before the server is queried.
    	checkIsConnected();
        DataStore dataStore = getDataStore();
    	DataElement dataStoreRootElement = getFileSystemMinerElement();
    
        String pathName = remotePathName;
        // A trailing slash is dropped except on the bare root: "/home/u/" becomes "/home/u" while
        // "/" stays. The cache lookup above used the caller's original string.
        if ((remotePathName.length() > 1) && remotePathName.endsWith("/")) //$NON-NLS-1$
     	   pathName = remotePathName.substring(0, remotePathName.length() - 1);
        
    	DataElement dataElement = null;
    	boolean exists = false;
    	// dataElement is null here, so the else branch runs and a fresh filter object for the path
    	// is created under the miner element.
    	if (dataElement != null)
    	{
	    	exists = true;
    	}
    	else
    	{
	        dataElement = dataStore.createObject(dataStoreRootElement, "universal.FilterObject", pathName, "", "", false); //$NON-NLS-1$
    	}
    	if ( !exists)
    	{		
    		// C_QUERY_GET_REMOTE_OBJECT is cached against the subject's DataStore.
    		DataElement cmdDescriptor = getQueryRemoteObjectDescriptor(dataElement);		
		
	    	if (cmdDescriptor != null)
	    	{		
	        	DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
	        	StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);	       
	        	try {
	        		statusMonitor.waitForUpdate(statusElement);
	       		} catch (InterruptedException e)
	        	{
		            // Unlike the other waits in this class, an interrupt here is logged and then
		            // reported to the caller as message RSEG1067.
		            UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
	        		SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1067"); //$NON-NLS-1$
	        		throw new SystemMessageException(msg);

	        	}
		        checkForNetworkErrors();
	        	// The status text chooses the factory call: "success" builds with refresh true,
	        	// "failed with does not exist" with refresh false, and any other text uses the
	        	// overload without a refresh flag.
	        	if (statusElement.getAttribute(4).equals("success")) //$NON-NLS-1$
	        	{		
	        		IRemoteFileContext context = getDefaultContextNoFilterString();
					remoteFile = convertObjToRemoteFile(context, dataElement, true);
				}
	        	else if (statusElement.getAttribute(4).equals("failed with does not exist")) //$NON-NLS-1$
				{
					IRemoteFileContext context = getDefaultContextNoFilterString();
		        	remoteFile = convertObjToRemoteFile(context, dataElement, false);
				}
				else
				{
					IRemoteFileContext context = getDefaultContextNoFilterString();
		        	remoteFile = convertObjToRemoteFile(context, dataElement);
				}
        		
        		// add the desired remote file to the cache
    			if (remotePathName.equals("."))
    			{
    				// fix up internal state if some subsystem API passes in '.'
    				cacheRemoteFile(remoteFile, remotePathName);
    				// Caching under the resolved absolute path as well lets later lookups by the
    				// real path find the same object.
    				cacheRemoteFile(remoteFile, remoteFile.getAbsolutePath());
    			}
	    	}
	    	else
	    	{
	    		// When the descriptor lookup fails, the method returns what the cache lookup gave,
	    		// which may be a stale entry or null.
	    		UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in getRemoteFileObject"); //$NON-NLS-1$
	    	}
    	}
    	else
    	{
    		IRemoteFileContext context = getDefaultContextNoFilterString();
            remoteFile = convertObjToRemoteFile(context, dataElement, true);
    	}
    	
	    return remoteFile;
    }

    /**
     * Return a remote file object for the given name under the given parent folder.
     */
    public IRemoteFile getRemoteFileObject(IRemoteFile parent, String name) throws SystemMessageException
    {
       	// Here the connection is checked before the cache lookup, unlike the single-path overload.
       	checkIsConnected();
       	DataStore dataStore = getDataStore();

       	DataElement dataStoreRootElement = getFileSystemMinerElement();
        
        // paths inside archives always use '/' as separator
        char separatorChar = parent.getSeparatorChar();
        if (ArchiveHandlerManager.isVirtual(parent.getAbsolutePath()))
          separatorChar = '/';
          
        // For a parent "/home/u" with separator '/' and name "a.txt" the key is "/home/u/a.txt";
        // this plain form is the cache key even when the server is sent a different path below.
        String apath = parent.getAbsolutePath()+separatorChar+name; 
        IRemoteFile remoteFile = getCachedRemoteFile(apath);
    	if (remoteFile != null && !remoteFile.isStale())
    	{
    		return remoteFile;
    	}

           // Inside an archive the server path uses the #virtual#/ marker: parent "/d/x.zip" and
           // name "a.txt" give "/d/x.zip#virtual#/a.txt". An empty name leaves the path alone.
           if (parent.isArchive() && name.length()>0){
               apath = parent.getAbsolutePath()+"#virtual#/"+name; //$NON-NLS-1$
           }

           // The trailing separator test uses the local File.separator, not the remote separator
           // chosen above.
           if (apath.endsWith(File.separator))
             apath = apath.substring(0, apath.length()-1);

        DataElement dataElement = dataStore.createObject(dataStoreRootElement, "universal.FilterObject", apath, "", "", false); //$NON-NLS-1$

	    DataElement cmdDescriptor = getQueryRemoteObjectDescriptor(dataElement);	
	    if (cmdDescriptor != null)
	    {		
	        DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
	        StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);	       
		    try {
		        statusMonitor.waitForUpdate(statusElement);
		    } catch (InterruptedException e)
            {
	        	// An interrupt is only logged here, and the status is then read as it stands.
	        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
		    }
		    checkForNetworkErrors();
	        if (statusElement.getAttribute(4).equals("success")) //$NON-NLS-1$
		    {
		    	remoteFile = convertObjToRemoteFile(getDefaultContextNoFilterString(), dataElement, true);
		    }
		    else if (statusElement.getAttribute(4).equals("failed with does not exist")) //$NON-NLS-1$
		    {
	        	remoteFile = convertObjToRemoteFile(getDefaultContextNoFilterString(), dataElement, false);
		    }
		    else
		    {
	        	remoteFile = convertObjToRemoteFile(getDefaultContextNoFilterString(), dataElement);
		    }
		    
	    }
	    else
	    	UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in getRemoteFileObject"); //$NON-NLS-1$
        return remoteFile;
    }    
    



    	/**
       * Create the given remote file
       */
      public IRemoteFile createFile(IRemoteFile uNewFile) throws RemoteFileSecurityException, RemoteFileIOException
      {
          // Sends C_CREATE_FILE on the file's own element and waits. The file is marked as
          // existing as soon as the wait returns, before the status is checked; an interrupted
          // wait skips that mark but the status is still read.
          DataStore dataStore = getDataStore();
          DataElement dataElement = (DataElement)((UniversalFileImpl)uNewFile).getFile();
          
          DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_CREATE_FILE"); //$NON-NLS-1$

          if (cmdDescriptor != null) {
           DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
                StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
           try {
               statusMonitor.waitForUpdate(statusElement);       
               ((UniversalFileImpl)uNewFile).setExists(true);
           } catch (InterruptedException e)
              {
            	  UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
              }

          // The outcome is read from the status element's source: "failed with exist" raises an IO
          // exception and leaves the file marked existing, "failed" marks it missing and raises a
          // security exception, and any other text returns the file.
          if (statusElement.getSource().equals("failed with exist")) //$NON-NLS-1$
          {
              StringBuffer sb2 = new StringBuffer(1024);
              sb2.append(" Attempting to create remote file ").
                 append(uNewFile.getName()).append(". Operation returned false.");
              SystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", sb2.toString());    		  
              throw new RemoteFileIOException(new IOException());  
          }
          
          else if (statusElement.getSource().equals("failed")) //$NON-NLS-1$
          {
              ((UniversalFileImpl)uNewFile).setExists(false);
              StringBuffer sb2 = new StringBuffer(1024);
              sb2.append(" Attempting to create remote file ").
                 append(uNewFile.getName()).append(". Operation returned false.");
              SystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", sb2.toString());    		  
              throw new RemoteFileSecurityException(new IOException());  
          }
          
          }
          else {
        	  // Without the descriptor nothing is sent and the file object is returned unchanged.
        	  SystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in createFile"); //$NON-NLS-1$
          }
          
          return uNewFile;
      }



    
    /**
     * Create the given remote folder
     */
    public IRemoteFile createFolder(IRemoteFile uNewFolder) throws RemoteFileSecurityException, RemoteFileIOException
    {
	// Marks the object as a directory before sending C_CREATE_FOLDER, then waits and marks it as
	// existing.
	DataStore dataStore = getDataStore();
        ((UniversalFileImpl)uNewFolder).setIsDirectory(true);
        DataElement dataElement = (DataElement)((UniversalFileImpl)uNewFolder).getFile();
    
	DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_CREATE_FOLDER"); //$NON-NLS-1$

	if (cmdDescriptor != null) {
	 DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
         StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
	 try {
	     statusMonitor.waitForUpdate(statusElement);       
             ((UniversalFileImpl)uNewFolder).setExists(true);
	 } catch (InterruptedException e)
	    {
        	 UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
	    }

        
        // Here "failed with exist" only marks the folder as not existing and returns normally,
        // while "failed" raises a security exception.
        if (statusElement.getSource().equals("failed with exist")){ //$NON-NLS-1$
            ((UniversalFileImpl)uNewFolder).setExists(false);            
        }
        else if (statusElement.getSource().equals("failed")){ //$NON-NLS-1$
            UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+uNewFolder.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
            throw new RemoteFileSecurityException(new IOException());  
        }
	} else {
            UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in createFolder"); //$NON-NLS-1$
	}
	return uNewFolder;
            
    }


    /**
     * Create the given remote folder, including any missing parent folders,
     * in one operation.
     */
    public IRemoteFile createFolders(IRemoteFile uNewFolder) throws RemoteFileSecurityException, RemoteFileIOException
    {
        // Sends the same C_CREATE_FOLDER command as createFolder; the two differ only in the
        // status handling below.
        DataStore dataStore = getDataStore();
        ((UniversalFileImpl)uNewFolder).setIsDirectory(true);
        DataElement dataElement = (DataElement)((UniversalFileImpl)uNewFolder).getFile();
    
        DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_CREATE_FOLDER"); //$NON-NLS-1$

        if (cmdDescriptor != null) {
            DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
            StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
            try {
                    statusMonitor.waitForUpdate(statusElement);       
                    ((UniversalFileImpl)uNewFolder).setExists(true);
            } catch (InterruptedException e)
               {
            	   UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
               }

        // Unlike createFolder, "failed with exist" raises an IO exception here; "failed" marks the
        // folder missing and raises a security exception.
        if (statusElement.getSource().equals("failed with exist")){ //$NON-NLS-1$
            UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+uNewFolder.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
            throw new RemoteFileIOException(new IOException());  
        }
        
        else if (statusElement.getSource().equals("failed")){ //$NON-NLS-1$
            UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+uNewFolder.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
            ((UniversalFileImpl)uNewFolder).setExists(false);
            throw new RemoteFileSecurityException(new IOException());  
        }
        } else {
            UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in createFolders"); //$NON-NLS-1$
        }
        return uNewFolder;
    }


	/**
	 * Delete the given remote file or folder. For folders, the contents are
	 *  deleted as well.
	 */
public boolean delete(IRemoteFile uOldFile) throws com.ibm.etools.systems.subsystems.RemoteFolderNotEmptyException, RemoteFileSecurityException, RemoteFileIOException {
    // Sends C_DELETE and waits. The file is marked missing and dropped from the cache before the
    // status is read, so both happen on every path that reaches the status check.
    DataStore dataStore = getDataStore();
    UniversalFileImpl universalFile = (UniversalFileImpl)uOldFile;
    boolean state = true;
    DataElement dataElement = (DataElement)universalFile.getFile();
    
    DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_DELETE"); //$NON-NLS-1$

    if (cmdDescriptor != null) {
     DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
     StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
     try {
      statusMonitor.waitForUpdate(statusElement);       
     } catch (InterruptedException e)
        {
            UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
        }
    
    universalFile.setExists(false);   
    removeCachedRemoteFile(universalFile);

    // "failed with does not exist" raises an IO exception with the file still marked missing;
    // "failed" and "failed with exception" mark it existing again and raise a security exception.
    // Any other status returns true, as does a missing descriptor.
    if (statusElement.getSource().equals("failed with does not exist")){ //$NON-NLS-1$
        state = false;
        StringBuffer sb2 = new StringBuffer(1024);
        sb2.append(" Attempting to delete remote file ").
           append(uOldFile.getName()).append(". Operation returned file does not exist");
        SystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", sb2.toString());               
        throw new RemoteFileIOException(new IOException());  
    }
    else if (statusElement.getSource().equals("failed")){ //$NON-NLS-1$
        state = false;
        universalFile.setExists(true);
        StringBuffer sb2 = new StringBuffer(1024);
        sb2.append(" Attempting to delete remote file ").
           append(uOldFile.getName()).append(". Operation returned failed.");
        SystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", sb2.toString());               
        
        throw new RemoteFileSecurityException(new IOException());  
    }
    else if (statusElement.getSource().equals("failed with exception")){ //$NON-NLS-1$
        state = false;
        universalFile.setExists(true);
        StringBuffer sb2 = new StringBuffer(1024);
        sb2.append(" Attempting to delete remote file ").
           append(uOldFile.getName()).append(". Operation returned failed with exception.");
        SystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", sb2.toString());               
        
        throw new RemoteFileSecurityException(new IOException());  
    }
   }
   else {
       SystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in delete"); //$NON-NLS-1$
   }
   
return state;
}







    /**
     * Rename the given remote file or folder
     */
    public boolean rename(IRemoteFile uFile, String newName) throws RemoteFileIOException, RemoteFileSecurityException
    {
	boolean state=false;
        DataStore dataStore = getDataStore();
        UniversalFileImpl universalFile = (UniversalFileImpl)uFile;
        DataElement dataElement = (DataElement)universalFile.getFile();
        // The new name goes into attribute 4 of the element that is sent as the command subject;
        // this write happens even when no descriptor is found.
        dataElement.setAttribute(4,newName);
        
        DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_RENAME"); //$NON-NLS-1$
    
        if (cmdDescriptor != null) {
            // The cache entry under the old name is removed before the command runs.
            removeCachedRemoteFile(universalFile);
            DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
            StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
            try {
               statusMonitor.waitForUpdate(statusElement);       
            } catch (InterruptedException e)
            {
            	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
            }


    	// "failed with exist" raises an IO exception, "success" renames the object and caches it
    	// again, and any other status raises a security exception.
    	if (statusElement.getSource().equals("failed with exist")){ //$NON-NLS-1$
    	    state=true;
              UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+uFile.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
    	    throw new RemoteFileIOException(new IOException());  
    	}
    
    	else if (statusElement.getSource().equals("success")) //$NON-NLS-1$
    	{
    	    state=false;
    	    ((IRemoteFileMutable)uFile).setName(newName);
    	    ((UniversalFileImpl)uFile).setFile(dataElement);
    	    // we need to add this back into the cache so that the new name is associated with the new
    	    // RemoteFile.  If we don't add it back in, then the cache will be associating the new name with
    	    // the old cached RemoteFile.
    	    cacheRemoteFile(uFile);
    	}
    	else
    	{
            UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+uFile.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
    	    throw new RemoteFileSecurityException(new IOException());  
    	}
    	}
        else {
            UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in rename"); //$NON-NLS-1$
        }
    	return state;
    }
    
    public boolean setLastModified(IRemoteFile remotefile, long timestamp) throws RemoteFileSecurityException, RemoteFileIOException {
        boolean state = true;
        if (state) {

            DataStore dataStore = getDataStore();
            DataElement dataElement = (DataElement)((UniversalFileImpl)remotefile).getFile();
            
            DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_SET_LASTMODIFIED"); //$NON-NLS-1$
    
            if (cmdDescriptor != null) {
             // The timestamp is sent as decimal text in attribute 4, so 1000 becomes "1000".
             dataElement.setAttribute(4, Long.toString(timestamp)); 
             DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
             StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
             try {
                statusMonitor.waitForUpdate(statusElement);       
             } catch (InterruptedException e)
                {
				UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e);
                }
    
            // Only "failed" (IO exception) and "failed with security" (security exception) count
            // as errors; any other status, and a missing descriptor, return true.
            if (statusElement.getSource().equals("failed")){ //$NON-NLS-1$
                UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to setLastModifiedDate "+remotefile.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
                throw new RemoteFileIOException(new IOException());  
            }      
            else if (statusElement.getSource().equals("failed with security")){ //$NON-NLS-1$
                UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+remotefile.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
                throw new RemoteFileSecurityException(new IOException());  
            }
            } else {
                UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in setLastModified"); //$NON-NLS-1$
            }
            
        }
            
        return state;
    }
        

    /**
     * Sends C_SET_READONLY and waits. A "failed" status raises a security exception before the
     * local flag is touched; any other status marks the local object as not writable. The method
     * returns true whenever it does not throw.
     */
    public boolean setReadOnly(IRemoteFile remotefile) throws RemoteFileSecurityException, RemoteFileIOException {
        boolean state=true;
        DataStore dataStore = getDataStore();
        if (state) {
            DataElement dataElement = (DataElement)((UniversalFileImpl)remotefile).getFile();
            DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_SET_READONLY"); //$NON-NLS-1$
    
            if (cmdDescriptor != null) {
             DataElement statusElement = dataStore.command(cmdDescriptor, dataElement, true);
             StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);          
             try {
                statusMonitor.waitForUpdate(statusElement);       
             } catch (InterruptedException e)
                {
                	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
                }
    
            if (statusElement.getSource().equals("failed")){ //$NON-NLS-1$
                UniversalSystemPlugin.logDebugMessage("UniversalFileSubSystemImpl:", " Attempting to create remote file "+remotefile.getName()+". Operation returned false.");  //$NON-NLS-1$ //$NON-NLS-2$
                throw new RemoteFileSecurityException(new IOException());  
            }      
            ((IRemoteFileMutable)remotefile).setCanWrite(false);
            } else {
                UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in setReadOnly"); //$NON-NLS-1$
            }
        }
        return state;
    }

    
    protected DataElement getFileSystemMinerElement()
    {
        // The miner element is found by the miner's class name and cached until getDataStore
        // returns a different DataStore.
        if ((_minerElement == null) ||
            (_minerElement.getDataStore() != getDataStore()))
            _minerElement = getDataStore().findMinerInformation(
                                                                "com.ibm.etools.systems.universal.miners.UniversalFileSystemMiner"); //$NON-NLS-1$
        return _minerElement;
    }

    
    protected DataElement getDownloadDescriptor(DataElement subject)
    {
        // The check compares against getDataStore, but the lookup uses the subject's DataStore and
        // descriptor. Once cached, the same element is returned for any subject while the
        // DataStore is unchanged.
        if ((_downloadDescriptor == null) ||
            (_downloadDescriptor.getDataStore()!= getDataStore()))
            _downloadDescriptor = subject.getDataStore().localDescriptorQuery(subject.getDescriptor(), "C_DOWNLOAD_FILE"); //$NON-NLS-1$
        return _downloadDescriptor;
    }

    protected DataElement getQueryAllDescriptor(DataElement subject)
    {
        // Same caching rule as the download descriptor, here for C_QUERY_VIEW_ALL; the files and
        // folders getters below follow it too.
        if ((_queryAllDescriptor == null) ||
            (_queryAllDescriptor.getDataStore() != getDataStore()))
            _queryAllDescriptor = subject.getDataStore().localDescriptorQuery(subject.getDescriptor(), "C_QUERY_VIEW_ALL"); //$NON-NLS-1$
        return _queryAllDescriptor;
    }

    protected DataElement getQueryFilesDescriptor(DataElement subject)
    {
        if ((_queryFilesDescriptor == null) ||
            (_queryFilesDescriptor.getDataStore() != getDataStore()))
            _queryFilesDescriptor = subject.getDataStore().localDescriptorQuery(subject.getDescriptor(), "C_QUERY_VIEW_FILES"); //$NON-NLS-1$
        return _queryFilesDescriptor;
    }     

    protected DataElement getQueryFoldersDescriptor(DataElement subject)
    {
        if ((_queryFoldersDescriptor == null) ||
            (_queryFoldersDescriptor.getDataStore() != getDataStore()))
            _queryFoldersDescriptor = subject.getDataStore().localDescriptorQuery(subject.getDescriptor(), "C_QUERY_VIEW_FOLDERS"); //$NON-NLS-1$
        return _queryFoldersDescriptor;
    }     

    protected DataElement getQueryRemoteObjectDescriptor(DataElement subject)
    {
        // Unlike the other descriptor getters, this one compares against the subject's DataStore
        // rather than getDataStore.
        if ((_queryRemoteObjectDescriptor == null) ||
            (_queryRemoteObjectDescriptor.getDataStore() != subject.getDataStore()))
        {
            _queryRemoteObjectDescriptor = subject.getDataStore().localDescriptorQuery(subject.getDescriptor(), "C_QUERY_GET_REMOTE_OBJECT"); //$NON-NLS-1$
        }
        return _queryRemoteObjectDescriptor;
    }     

    /**
     * Download the given remote file to the given local path.
     */
    public void copy(IRemoteFile sourceFile, String targetPath, String targetName, IProgressMonitor monitor) throws RemoteFileSecurityException, RemoteFileIOException
    {
      UniversalFileImpl universalFile = (UniversalFileImpl)sourceFile;
      DataElement sourceDE = (DataElement)universalFile.getFile();

      DataStore dataStore = getDataStore();
      // Without a DataStore the failure is reported as message RSEG1056 naming the host, wrapped
      // in an IO exception.
      if (dataStore == null){
        SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1056"); //$NON-NLS-1$
        msg.makeSubstitution(getHostName());
        SystemMessageException e = new SystemMessageException(msg);
        throw new RemoteFileIOException(e);
      }
            
      DataElement dataStoreRootElement = getFileSystemMinerElement();
        
      String from = universalFile.getAbsolutePath();
      
      if (monitor != null) {
        SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1280"); //$NON-NLS-1$
        // Paths containing "supertransfer" show a fixed archive label in the task name instead of
        // the path.
        if (from.indexOf("supertransfer")!=-1) //$NON-NLS-1$
        {
           msg.makeSubstitution(SystemPlugin.getString("com.ibm.etools.systems.ui.supertransfer.monitor.archive")); //$NON-NLS-1$
        } else {
           msg.makeSubstitution(from);
        }
        // The monitor's total work is the remote file length in bytes.
        long totalSize = (int)universalFile.getLength();
        monitor.beginTask(msg.getLevelOneText(), (int)totalSize);
      }
      
      File lclFile = new File(targetPath);
      
      // Missing parent folders are created, and any existing local file is deleted and recreated
      // empty, so the download starts from an empty file; failing to create it becomes an IO
      // exception.
      if (!lclFile.exists())
        lclFile.getParentFile().mkdirs();
      
      try{
        if (lclFile.exists())
          lclFile.delete();
        lclFile.createNewFile();
      } catch (IOException e){
    	  UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error creating local file " + targetPath, e); //$NON-NLS-1$
          throw new RemoteFileIOException(e);
      }

      // binary and XML files are downloaded as binary
      int transferMode;
      
      if (sourceFile.isBinary() || SystemEncodingUtil.getInstance().isXML(sourceFile.getAbsolutePath()))
      {
      	// The chosen mode travels as the value of the source element: -2 for binary or XML files,
      	// -1 for everything else.
      	transferMode = -2;
      }
      else
        {
      	  transferMode = -1;
      	}
      
      ArrayList argList = new ArrayList();
      DataElement fromElement = dataStore.createObject(dataStoreRootElement, sourceDE.getType(), from, String.valueOf(transferMode));
      argList.add(fromElement);
      // remember the current root, prepareForDownload replaces it
      String dataStoreRoot = getDataStoreRoot();
      // prepareForDownload splits the local target at the last File.separator, stores the folder
      // as the DataStore root and returns the file name with a leading slash.
      String toName = prepareForDownload(targetPath);
      
      DataElement toElement = dataStore.createObject(dataStoreRootElement, sourceDE.getType(), toName, targetName);
      argList.add(toElement);
      
      // A second element with the same type, path and mode serves as the command subject, while
      // fromElement is the first argument whose children are read below.
      DataElement fromPath = dataStore.createObject(dataStoreRootElement, sourceDE.getType(), from, String.valueOf(transferMode));
      DataElement cmdStatus = dataStore.command(getDownloadDescriptor(fromElement), argList, fromPath);
      if (cmdStatus==null){
          System.out.println("no download descriptor for "+fromElement);   //$NON-NLS-1$
      }
      // The listener gets the status, the local file, the path and the expected length;
      // waitForUpdate blocks on it.
      DownloadListener downloadListener = new DownloadListener(shell,monitor,getSystem(),cmdStatus,lclFile,from,universalFile.getLength());
      try {
        downloadListener.waitForUpdate();
      } catch (InterruptedException e)
      {
    	  UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
      }

      // When not cancelled, the saved root is put back and fromElement's children are scanned in
      // order: the first "universal.download.success" ends the method, while a
      // FileNotFoundException, UnsupportedEncodingException or IOException child is rethrown as
      // that exception, with the child's name as message, wrapped in RemoteFileIOException. If
      // none of these types appears the method returns normally.
      if (!downloadListener.isCancelled()) {
        setDataStoreRoot(dataStoreRoot);
        ArrayList children = fromElement.getNestedData();
        int i=0;
        DataElement child = null;
        while (i < children.size()) {
          child = (DataElement)children.get(i);
          if (child.getType().equals("universal.download.success")) //$NON-NLS-1$
        	  return;

          else if (child.getType().equals("FileNotFoundException")){ //$NON-NLS-1$
            FileNotFoundException theException = new FileNotFoundException(child.getName());
            UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error reading file " + from, theException); //$NON-NLS-1$
            throw new RemoteFileIOException(theException);
          } else if (child.getType().equals("UnsupportedEncodingException")){ //$NON-NLS-1$
            UnsupportedEncodingException theException = new UnsupportedEncodingException(child.getName());
            UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error reading file " + from, theException); //$NON-NLS-1$
            throw new RemoteFileIOException(theException);
          } else if (child.getType().equals("IOException")){ //$NON-NLS-1$
            IOException theException = new IOException(child.getName());
            UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error reading file " + from, theException); //$NON-NLS-1$
            throw new RemoteFileIOException(theException);
          }
          i++;
        } 
      } else {

        throw new RemoteFileCancelledException();
      }
    }    
    
    protected String getDataStoreRoot(){
      // The DataStore's attribute 7 holds the root path used while downloading; copy saves it
      // through this getter and restores it after a completed download.
      return getDataStore().getAttribute(7);
    }  
  
    protected String prepareForDownload(String name){
      // With File.separator "/", "/tmp/dl/a.txt" sets the root to "/tmp/dl/" and returns "/a.txt".
      // A name with no separator gives index -1, an empty root and "/" plus the whole name.
      int index = name.lastIndexOf(File.separator);
      setDataStoreRoot(name.substring(0,index+1));
      
      String toName = name.substring(index+1);
      if ( !toName.startsWith("/")){ //$NON-NLS-1$
    	   toName = "/"+toName; //$NON-NLS-1$
      }
      return  toName;
    }    

    protected void setDataStoreRoot(String dataStoreRootPath){
      getDataStore().setAttribute(7, dataStoreRootPath);
    } 
    
    
    /**
     *  Remote copy of files. In this case the from is local and the
     *  to is remote. 
     */
    public void copy(String localSrc, IRemoteFile remoteTgt, String systemType, IProgressMonitor monitor) throws RemoteFileSecurityException,RemoteFileIOException
    {
    	// getOSType runs first so osName is known, because the upload strips carriage returns for
    	// some server types based on it. The local JVM file encoding is passed as the last
    	// argument.
    	getOSType(remoteTgt);
    	copyLocalToRemote(localSrc, systemType, remoteTgt.getAbsolutePath(), System.getProperty("file.encoding"), monitor); //$NON-NLS-1$
    }

    /**
     * Called from copy(local, remote)
     */
    public void copyLocalToRemote(String localSrc, String systemType, String tgtPath, String tgtSystemType, IProgressMonitor monitor) throws RemoteFileSecurityException,RemoteFileIOException
    {
          // systemType is the charset name used to decode the local file's bytes for text uploads,
          // which are then re-encoded with the server encoding. A null DataStore returns without
          // doing anything.
          DataStore dataStore = getDataStore();
          if (dataStore == null)
        	  return;
          
          BufferedInputStream bi = null;
          
          // Text or binary is decided by the transfer mode registry from the target path's name.
          boolean textTransfer = SystemFileTransferModeRegistry.getDefault().isText(tgtPath);
    	      boolean cancelled = false;
    	      boolean done = false;

    	      Display ourDisplay = Display.getCurrent();
    	      FileTransferStatusListener listener = null;
    	    
            File sourceFile = new File(localSrc);
            
            long totalSize = sourceFile.length();
            
            try { 
               String startEncoding = (String)null;
               if (textTransfer) {
                  startEncoding = getRemoteEncoding();
               }
               
               if (monitor != null) {
                 SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1281"); //$NON-NLS-1$
                 if (tgtPath.indexOf("supertransfer")!=-1) //$NON-NLS-1$
                 {
                      msg.makeSubstitution(SystemPlugin.getString("com.ibm.etools.systems.ui.supertransfer.monitor.archive")); //$NON-NLS-1$
                 } else {
                      msg.makeSubstitution(tgtPath);
                 }
                 monitor.beginTask(msg.getLevelOneText(), (int)totalSize);
               }
                 // The remote object is needed to know whether the target exists when the local
                 // file is empty; an error here is wrapped as an IO exception by the catch blocks
                 // below.
                 IRemoteFile remoteFile = getRemoteFileObject(tgtPath);

               // an empty file is created directly, or else uploaded with one blank character
               if (totalSize == 0) {
                // If the target does not exist it is created and the method returns, ignoring any
                // creation error. Otherwise the blank is written into the local source file
                // itself, so that file becomes one byte long and totalSize becomes 1.
                if (!remoteFile.exists()) {
                    try {
                        createFile(remoteFile);
                        if (monitor != null)
                            monitor.done();
                        // This return happens before any listener is created, which is why the
                        // finally block skips the listener steps when totalSize is zero.
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                FileOutputStream os = new FileOutputStream(sourceFile);
                os.write(" ".getBytes()); //$NON-NLS-1$
                os.close();
                totalSize = sourceFile.length();
               }
               
               DataElement transferStatus = findUploadLog();
               
               // The listener is registered on the DataStore's domain notifier so it can report
               // upload failures while the loop runs; the finally block removes it.
               listener = new FileTransferStatusListener(tgtPath, shell, monitor, getSystem(),dataStore, transferStatus);
               dataStore.getDomainNotifier().addDomainListener(listener);

               FileInputStream fi = new FileInputStream(sourceFile);
               bi = new BufferedInputStream(fi, 4096);

               boolean isFirstSend = true;
               byte[] aBuff = new byte[4096];
               int bytesRead = 0;
               int BUF_SIZE = 4096;  
          
               long writeFPtr = 0;
              
               // Reads in 4096-byte chunks while available() reports more bytes, nothing is
               // cancelled and the listener has seen no failure. For a 10000-byte file with
               // available() reporting the remainder, the chunks are 4096, 4096 and 1808 bytes.
               int avail = bi.available();

	        while (avail > 0 && !cancelled && !listener.uploadHasFailed())
	        {
                      bytesRead = bi.read(aBuff, 0, (avail < BUF_SIZE) ? avail : BUF_SIZE);
                      if (bytesRead == -1) {                             
                         break;
                      }
                               
                 writeFPtr += bytesRead; 
                 
                 if (textTransfer && !SystemEncodingUtil.getInstance().isXML(tgtPath))
                 {
                    // Text chunks are decoded with systemType and re-encoded with the server
                    // encoding, so the bytes sent can differ in count from bytesRead; progress
                    // still counts source bytes.
                    String buff = new String(aBuff, 0, bytesRead, systemType);

                    // strip carriage returns for z/OS and AIX servers
                    if (osName!=null && (osName.startsWith("z") || osName.equalsIgnoreCase("aix")))
                    {
                      // Each carriage return becomes a space rather than being removed, so the
                      // character count is unchanged.
                      buff = buff.replace('\r', ' ');
                    }
                    
                    byte[] convertedBuff = buff.getBytes(startEncoding);

                    // keep the UI responsive while uploading
                    if ((ourDisplay != null) && (monitor != null)) {
						while(ourDisplay.readAndDispatch()) {
						}                
                    }
                    
                    if (isFirstSend){ // Don't append on first send
                        isFirstSend = false;
                        // The first chunk replaces the whole remote file, dropping its old
                        // content; later chunks append.
                        dataStore.replaceFile(tgtPath, convertedBuff, convertedBuff.length, true);
                    } else{
                        dataStore.replaceAppendFile(tgtPath, convertedBuff, convertedBuff.length, true);
                    }
                    
                    if ((ourDisplay != null) && (monitor != null)) {
						while(ourDisplay.readAndDispatch()) { 
                       }                
                        monitor.worked(bytesRead);

                        // Progress is bytes read so far over totalSize, so 5000 of 10000 gives 50;
                        // totalSize is at least 1 here because empty files were handled above.
                        long percComplete = (writeFPtr * 100)/totalSize;
                        SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1290"); //$NON-NLS-1$
                        // Under 1024 bytes the counts are shown in bytes, otherwise in units of
                        // 1024, so 10000 bytes shows as 9 KB. The binary branch below divides by
                        // 1000, so the same file shows as 10 KB there.
                        if (totalSize < 1024){
                          StringBuffer msgText = new StringBuffer().append(writeFPtr).append(" Bytes"); //$NON-NLS-1$
                          StringBuffer maxText = new StringBuffer().append(totalSize).append(" Bytes"); //$NON-NLS-1$
                          StringBuffer percText = new StringBuffer().append(percComplete).append("%"); //$NON-NLS-1$
                          msg.makeSubstitution(msgText.toString(), maxText.toString(), percText.toString());
                        }
                        else{
                          StringBuffer msgText = new StringBuffer().append(writeFPtr/1024).append(" KB"); //$NON-NLS-1$
                          StringBuffer maxText = new StringBuffer().append(totalSize/1024).append(" KB"); //$NON-NLS-1$
                          StringBuffer percText = new StringBuffer().append(percComplete).append("%"); //$NON-NLS-1$
                          msg.makeSubstitution(msgText.toString(), maxText.toString(), percText.toString());
                        }
                        
                        monitor.subTask(msg.getLevelOneText());
                        // Cancellation is checked only when both a display and a monitor exist; on
                        // cancel, pending UI events are drained and the loop ends.
                        cancelled = monitor.isCanceled();
                        if (cancelled)
							while(ourDisplay.readAndDispatch()) { 
                             }
                    }
                 } else {
                    // keep the UI responsive while uploading
                    if ((ourDisplay != null) && (monitor != null)) {
						while(ourDisplay.readAndDispatch()) {
						}                
                    }

                    // Binary chunks are sent exactly as read, with the same replace-then-append
                    // order.
                    if (isFirstSend){ // Don't append on first send
                        isFirstSend = false;
                        dataStore.replaceFile(tgtPath, aBuff, bytesRead, true);
                    } else{
                        dataStore.replaceAppendFile(tgtPath, aBuff, bytesRead, true);
                    }

                    if ((ourDisplay != null) && (monitor != null)) {
						while(ourDisplay.readAndDispatch()) { 
                       }                
                        monitor.worked(bytesRead);

                        long percComplete = (writeFPtr * 100)/totalSize;
                        SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1290"); //$NON-NLS-1$
                        StringBuffer msgText = new StringBuffer().append(writeFPtr/1000).append(" KB"); //$NON-NLS-1$
                        StringBuffer maxText = new StringBuffer().append(totalSize/1000).append(" KB"); //$NON-NLS-1$
                        StringBuffer percText = new StringBuffer().append(percComplete).append("%"); //$NON-NLS-1$
                        msg.makeSubstitution(msgText.toString(), maxText.toString(), percText.toString());

                        monitor.subTask(msg.getLevelOneText());
                        cancelled = monitor.isCanceled();
                        if (cancelled)
							while(ourDisplay.readAndDispatch()) { 
                             }
                    }
                 }
               
                avail = bi.available();   
                               
               }//write bytes while loop

               // A failure reported by the listener is raised through showUploadFailedMessage,
               // which always throws.
               if (listener.uploadHasFailed())
            	{
            		showUploadFailedMessage(listener, localSrc);
            		return;
                }
            	// done is set only when the loop finished without a listener failure, and the
            	// finally block waits on the listener only then.
            	done = true;
               
        }
        catch(FileNotFoundException e)
        {
              // Each failure during the upload is logged with the target path and rethrown as
              // RemoteFileIOException.
              UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error writing file " + tgtPath, e); //$NON-NLS-1$
              throw new RemoteFileIOException(e);
        }
        catch (UnsupportedEncodingException e)
        {
        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error writing file " + tgtPath, e); //$NON-NLS-1$
            throw new RemoteFileIOException(e);
        }
        catch (IOException e)
        {
        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error writing file " + tgtPath, e); //$NON-NLS-1$
            throw new RemoteFileIOException(e);
        }
        catch (Exception e)
        {
        	UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error writing file " + tgtPath, e); //$NON-NLS-1$
            throw new RemoteFileIOException(e);
        }       
        finally
        {
	       try
	       {
	            if (bi != null)
	               bi.close();
	            // A cancellation is raised from the finally block, so it replaces any exception
	            // already leaving the try block.
	            if (cancelled)
	            	throw new RemoteFileCancelledException();
             }catch (IOException e)
	       {
	      	  UniversalSystemPlugin.logError("UniversalFileSubSystemImpl.copy: error writing file " + tgtPath, e); //$NON-NLS-1$
	           throw new RemoteFileIOException(e);
	       }
              // When totalSize is zero the method took the empty-file path, which returns before a
              // listener is created, so the listener steps are skipped.
              if (totalSize>0)
              {
                  if (done)
			    	{
	            	   try {
						// After a complete send the listener is waited on once more, passing null
						// and 2, before it is removed and checked again for failure.
						listener.waitForUpdate(null, 2);
					   } catch (InterruptedException e) {
						   UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e);
					   }
	            }

                  dataStore.getDomainNotifier().removeDomainListener(listener);
                  if (listener.uploadHasFailed())
	          	  {
	            		showUploadFailedMessage(listener, localSrc);
	            }
              }	      
        }
    }

	protected void showUploadFailedMessage(FileTransferStatusListener listener, String filename) throws RemoteFileIOException
	{
		// Always throws. RSEF5006 gets the file name and host substituted; any other id is looked
		// up as a plugin message, and an id with no message becomes a plain exception carrying the
		// id text.
		String sourceType = listener.getErrorMessage();
		SystemMessage msg = null;
		if ((sourceType != null) && sourceType.equals("RSEF5006")) //$NON-NLS-1$
		{
			msg = SystemPlugin.getPluginMessage("RSEF5006"); //$NON-NLS-1$
			msg.makeSubstitution(filename, getHostName());
			SystemMessageException exc = new SystemMessageException(msg);
			throw new RemoteFileIOException(exc);
		}
		else {
			msg = SystemPlugin.getPluginMessage(sourceType);
			if (msg == null)
			 throw new RemoteFileIOException(new Exception(sourceType));
			else {
	    	  SystemMessageException exc = new SystemMessageException(msg);
	    	  throw new RemoteFileIOException(exc);		   
			}
	    }
	}
	
	public String getRemoteEncoding()
	{
        // The first call asks the server with C_SYSTEM_ENCODING on a throwaway temp element
        // through synchronizedCommand, and the element's value read afterwards is cached as the
        // encoding.
        if (_remoteEncoding == null)
        {
	      DataStore dataStore = getDataStore();
	      DataElement tempElement = dataStore.createObject(null, "universal.temp" , ""); //$NON-NLS-1$
	      DataElement cmdDescriptor =
	        dataStore.localDescriptorQuery(tempElement.getDescriptor(), "C_SYSTEM_ENCODING"); //$NON-NLS-1$
	      dataStore.synchronizedCommand(cmdDescriptor, tempElement, true);
	           
          _remoteEncoding = tempElement.getValue();
        }
        return _remoteEncoding;
	}
 
	/**
	 * Return true if this connection is case sensitive.
	 */
	public boolean isCaseSensitive()
	{
        // Case sensitivity follows the parent factory's Unix-style flag; the file matchers built
        // in the converters use this result.
        return getParentRemoteFileSubSystemFactory().isUnixStyle();
	}
    /**
     * Encodes the listing filter into attribute 4 as "version_1|filter|showHidden"; a null filter
     * becomes "*", so (null, false) gives "version_1|*|false".
     */
    public void setAttributes(DataElement targetElement, String filter, boolean showHidden){
        
        String checkString = "version_1";
        StringBuffer previousBW = new StringBuffer(500);
        String correctedFilter = (filter == null ? "*" : filter);

        previousBW = previousBW.append(checkString).append("|").append(correctedFilter).append("|").append(showHidden);                
        targetElement.setAttribute(4, previousBW.toString());        
    }

    /**
     * Packs the search options into three elements under the miner root, each built from three
     * strings in order: the text with its case and regex flags, the file name pattern with its
     * regex flag and the type list, and the archive, subfolder and hidden flags. The list keeps
     * that order for the search command. For text "foo", case-sensitive and not a regex, the first
     * element is built from "foo", "true" and "false".
     */
    public ArrayList setSearchAttributes(String textString, boolean caseSensitive, boolean textRegExp, String fileNameString, boolean regExp, boolean includeArchives, boolean includeSubFolders, String fileTypeString, boolean showHidden){
      
      DataStore dataStore = getDataStore();
        
      DataElement dataStoreRootElement = getFileSystemMinerElement();
      
      DataElement textAttribute = dataStore.createObject(dataStoreRootElement,textString,String.valueOf(caseSensitive),String.valueOf(textRegExp));  
      DataElement fileAttributes = dataStore.createObject(dataStoreRootElement,fileNameString,String.valueOf(regExp),fileTypeString);
      DataElement otherAttributes = dataStore.createObject(dataStoreRootElement,String.valueOf(includeArchives),String.valueOf(includeSubFolders), String.valueOf(showHidden));
      
      ArrayList searchAttributes = new ArrayList();
      searchAttributes.add(textAttribute);
      searchAttributes.add(fileAttributes);
      searchAttributes.add(otherAttributes);
      return searchAttributes;
       
    }
    public UniversalCmdSubSystemImpl getUniversalCmdSubSystem()
    {
   	  // Takes the first subsystem the registry returns under the command subsystem id for this
   	  // connection and casts it to the universal command implementation; null only when the
   	  // registry returns null.
   	  SubSystem css[] = SystemPlugin.getTheSystemRegistry().getSubSystems("ibm.cmds", getSystemConnection()); //$NON-NLS-1$
        if (css != null) 
        	return (UniversalCmdSubSystemImpl) css[0];
			
        return null;
    }
    
    
    /**
     * Sends C_COPY on the target folder's element, with the source element and a "name" element
     * holding newName as arguments, using the target's DataStore. A "failed" status raises an IO
     * exception whose text is attribute 3, except "unexpectedError", which is replaced by the
     * first-level text of RSEF8002; that exception is not an InterruptedException, so it reaches
     * the caller. Otherwise the method returns true, also when no descriptor exists.
     */
    private boolean hostFSCopy(IRemoteFile toCopyRemoteFile, IRemoteFile tgtRemoteFolder,String newName) throws RemoteFileIOException {
      UniversalFileImpl targetFolderFile = (UniversalFileImpl)tgtRemoteFolder;
      DataElement universalObject = (DataElement)((UniversalFileImpl)toCopyRemoteFile).getFile();
      DataElement tgtDataStoreFolder = (DataElement)targetFolderFile.getFile();

      DataStore dataStore = tgtDataStoreFolder.getDataStore();
      DataElement copyCmdDescriptor = dataStore.localDescriptorQuery(tgtDataStoreFolder.getDescriptor(), "C_COPY"); //$NON-NLS-1$

    	if (copyCmdDescriptor != null) {
    		ArrayList cmdArgs = new ArrayList();
    		cmdArgs.add(universalObject);	
    		cmdArgs.add(dataStore.createObject(null, "name", newName)); //$NON-NLS-1$
    		DataElement statusElement = dataStore.command(copyCmdDescriptor, cmdArgs, tgtDataStoreFolder, true);
            StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getSystem(),dataStore);
    		try {
    			statusMonitor.waitForUpdate(statusElement);
                if (statusElement.getAttribute(4).equals("failed")){ //$NON-NLS-1$
                    String failedMessage = statusElement.getAttribute(3);
                    String msgToTest = null;
                    SystemMessage msg = null;
                    if (failedMessage.equals("unexpectedError"))
                    {
                        msg = SystemPlugin.getPluginMessage("RSEF8002");                       
                        msgToTest = msg.getLevelOneText();
                    }
                    else
                    {
                        msgToTest = failedMessage;
                    }
                    throw new RemoteFileIOException(new Exception(msgToTest));
                }
    		} catch (InterruptedException e)
    		{
            	 UniversalSystemPlugin.logError("UniversalFileSubSystemImpl InterruptedException while waiting for command", e); //$NON-NLS-1$
    		}
    	} else {
            UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl cpCmd is null in hostFSCopy"); //$NON-NLS-1$
    	}

    	return true;
    }
    
    /**
     * Copies the item represented by the remote file object into the given
     * folder under the given name.
     *
     * @param toCopy The remote file representing the item file to be copied
     * @param tgtRemoteFolder The remote file representing the target directory.
     * @return boolean <code>true</code> on completion.
     */
    public boolean copy(IRemoteFile toCopy, IRemoteFile tgtRemoteFolder,String newName, IProgressMonitor monitor) throws RemoteFileSecurityException, RemoteFileIOException
    { 
	     return hostFSCopy(toCopy, tgtRemoteFolder, newName);
    }
    
	/**
	 * Virtual or archive items are moved as copy then delete, where a non-empty folder on delete
	 * gives false and other delete errors propagate. Other items are moved by a shell command run
	 * through the command subsystem.
	 */
	public boolean move(IRemoteFile toMove, IRemoteFile tgtRemoteFolder,String newName) throws RemoteFileSecurityException,
			RemoteFileIOException {
		boolean state = false;
		String sourcePath = toMove.getAbsolutePath();
		String targetPath = tgtRemoteFolder.getAbsolutePath()
				+ tgtRemoteFolder.getSeparatorChar() + newName;

		boolean isVirtual = (toMove.isVirtual() || tgtRemoteFolder.isVirtual());
		boolean isArchive = (toMove.isArchive() || tgtRemoteFolder.isArchive());

		if (isVirtual || isArchive) {
			if (copy(toMove, tgtRemoteFolder,newName, null)) {
				try {
					delete(toMove);
					return true;
				} catch (com.ibm.etools.systems.subsystems.RemoteFolderNotEmptyException e) {
					return false;
				}
			} else {
				return false;
			}
		} else {
			String osType = tgtRemoteFolder.getParentRemoteFileSubSystem()
					.getSystem().getSystemType();

			StringBuffer sourcePathBF = new StringBuffer(sourcePath);
			StringBuffer targetPathBF = new StringBuffer(targetPath);

			// Each special character gets a backslash inserted before it, and i is advanced past
			// the backslash so the original character is not escaped again: a$b becomes a\$b.
			for (int i = 0; i < sourcePathBF.length(); i++) {
				if (isSpecialChar(sourcePathBF.charAt(i))) {
					sourcePathBF.insert(i, "\\"); //$NON-NLS-1$
					i++;
				}
			}

			for (int i = 0; i < targetPathBF.length(); i++) {
				if (isSpecialChar(targetPathBF.charAt(i))) {
					targetPathBF.insert(i, "\\"); //$NON-NLS-1$
					i++;
				}
			}

			sourcePath = sourcePathBF.toString();
			targetPath = targetPathBF.toString();

			// quote the paths so that filenames with spaces work
			String quote = "\""; //$NON-NLS-1$
			sourcePath = quote + sourcePath + quote;
			targetPath = quote + targetPath + quote;
			String moveCommand = null;
			// For the Windows system type, a directory whose path starts with a different first
			// character than the target folder, another drive, is copied with xcopy and the source
			// removed with rmdir; anything else uses move. Other system types use mv.
			if (osType.equals("Windows")) //$NON-NLS-1$
			{
				//check if operation is cross-drive, if so use copy instead of
				//move to complete the action
				if (toMove.isDirectory() && toMove.getAbsolutePath().charAt(0) != tgtRemoteFolder.getAbsolutePath().charAt(0))
				moveCommand = "xcopy " + sourcePath + " " + targetPath //$NON-NLS-1$ //$NON-NLS-2$
				+ " /S /E /K /O /Q /H /I && rmdir /S /Q " + sourcePath; //$NON-NLS-1$
				else moveCommand = "move " + sourcePath + " " + targetPath; //$NON-NLS-1$ //$NON-NLS-2$
				} else {
				moveCommand = "mv " + sourcePath + " " + targetPath; //$NON-NLS-1$ //$NON-NLS-2$
				}

			UniversalCmdSubSystemImpl cmdSS = getUniversalCmdSubSystem();
			IRemoteFile rf = toMove;
			// After the command runs, the source's parent and the source are marked stale so the
			// next listing fetches them again; an interrupt during the sleep makes the result
			// false.
			if (cmdSS != null) {
				try {
					state = cmdSS.runRemoteCommand(rf, moveCommand);
					rf.getParentRemoteFile().markStale(true);
					rf.markStale(true);
					// wait at least 500 ms before the directory of the moved object is refreshed
					Thread.sleep(500);
				} catch (InterruptedException e) {
					state = false;
				}
			}
			else {
				// Without a command subsystem nothing runs and false is returned.
				SystemPlugin.logWarning("UniversalFileSubSystemImpl cmdSubSystem is null in move"); //$NON-NLS-1$
	            }

		}

		return state;
	}
    /**
     * Marks the four characters that keep a special meaning inside double quotes in a POSIX shell,
     * which move escapes before quoting its paths.
     */
    protected boolean isSpecialChar(char c){
    	boolean isSpecial = false;
    	switch(c){
    	case '$' :
    	case '`' :
    	case '"' :
    	case '\\':
    		isSpecial = true;
    			
    	}
    	return isSpecial;
    }
    /**
     * Only paths ending in ".class" after trimming are queried. C_QUERY_CLASSNAME runs through
     * synchronizedCommand, and the result is searched one level down for an element whose
     * attribute 0 is "qualifiedClassName"; its name is returned, otherwise null.
     */
    public String getQualifiedClassName(IRemoteFile toRun){
        if (toRun.getAbsolutePath().trim().endsWith(".class")) //$NON-NLS-1$
        {
          DataElement dataElement = ((DataElement)((UniversalFileImpl)toRun).getFile());
          DataStore dataStore = dataElement.getDataStore();
          DataElement cmdDescriptor = dataStore.localDescriptorQuery(dataElement.getDescriptor(), "C_QUERY_CLASSNAME"); //$NON-NLS-1$
          if (cmdDescriptor != null) {
           DataElement cmdData = dataStore.synchronizedCommand(cmdDescriptor, dataElement, true);
           DataElement qualifiedClassName = dataStore.find(cmdData, 0, "qualifiedClassName", 1); //$NON-NLS-1$
           if (qualifiedClassName!=null && !qualifiedClassName.equals("null")) //$NON-NLS-1$
             return qualifiedClassName.getName();
          } else {
              UniversalSystemPlugin.logWarning("UniversalFileSubSystemImpl queryCmd is null in getQualifiedClassName"); //$NON-NLS-1$
          }
        } 
        return null;
    }
   
private void getOSType(IRemoteFile toRun)
{
   // The OS query runs only while osVarsSet is false, so at most one successful query happens per
   // subsystem.
   if (!osVarsSet) {
	   UniversalFileImpl toRunImpl = (UniversalFileImpl)toRun;
	   DataElement dataElement = ((DataElement)(toRunImpl.getFile()));
	   getOSType(dataElement);   
   }
}
   
private void getOSType(DataElement dataElement)
{
    if (!osVarsSet) {
	 DataStore dataStore = getDataStore();
		DataElement tempElement = dataElement;
		DataElement theCmd = null;
	    // C_GET_OSTYPE runs through synchronizedCommand on the given element and its attribute 4
	    // becomes osName. The flags then come from case-sensitive substring tests: "windows 2000"
	    // sets osWindows and osWindowsNT and the shell prefix "cmd /C ", while a name not starting
	    // with "windows" gives an empty prefix.
	    DataElement cmdDescriptor = dataStore.localDescriptorQuery(tempElement.getDescriptor(), "C_GET_OSTYPE"); //$NON-NLS-1$
		if (cmdDescriptor != null) {	      
        	theCmd = dataStore.synchronizedCommand(cmdDescriptor, tempElement, true);
            osName = theCmd.getAttribute(4);
		}
		
		UniversalSystemPlugin.logInfo("DataStore Server running on" +osName);
		osWindows   = osName.startsWith("windows");
		osWindows95 = osWindows && (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0 || osName.indexOf("ME") >= 0);
		osWindowsNT = osWindows && (osName.indexOf("NT")>= 0 ||  osName.indexOf("2000") >= 0 || osName.indexOf("XP") >= 0); //$NON-NLS-1$
		if (osWindowsNT) {
			osCmdShell="cmd /C ";
	   	    } else if (osWindows95) {
			osCmdShell="start /B ";
		} else {
			osCmdShell="";
		}
		osVarsSet = true;
   }
}
    
	protected DataElement findUploadStatusFor(String filename)
	{
		DataElement transferStatus  = findUploadLog();
		
		// Backslashes become forward slashes before searching, so C:\tmp\a.txt becomes
		// C:/tmp/a.txt, and the upload log is searched for an element whose attribute 2 equals
		// that name.
		String newName = filename.replace('\\', '/');
		
		return getDataStore().find(transferStatus, 2, newName);
	}
	protected DataElement findUploadLog()
	{
       	// The upload log is searched from the miner root for an element whose attribute 2 is
       	// "universal.uploadlog", and the result is cached until the DataStore changes.
       	DataElement  minerRoot = getFileSystemMinerElement();
        if (_uploadLogElement == null || 
            _uploadLogElement.getDataStore() != getDataStore())
            _uploadLogElement = getDataStore().find(minerRoot, 2, "universal.uploadlog",2); //$NON-NLS-1$

        return _uploadLogElement;		
	}
    
    public ILanguageUtilityFactory getLanguageUtilityFactory()
    {
      return UniversalLanguageUtilityFactory.getInstance(this);
    }

       /**
    * Return an unused port on the server, or -1 if none was reported.
    */
    public int getUnusedPort()
    {
        // Asks the server with C_QUERY_UNUSED_PORT on a temp element. The value is parsed as a
        // decimal port, so "4035" gives 4035, a null value gives -1, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        DataStore dataStore = getDataStore();
        DataElement tempElement = dataStore.createObject(null, "universal.temp" , ""); //$NON-NLS-1$
        DataElement cmdDescriptor = dataStore.localDescriptorQuery(tempElement.getDescriptor(), "C_QUERY_UNUSED_PORT"); //$NON-NLS-1$
    	
        dataStore.synchronizedCommand(cmdDescriptor, tempElement, true);
        
        String result = tempElement.getValue();
        if (result == null)
        	return -1;
        else
        	return Integer.parseInt(result);
    }

    /**
     * Returns the local address from which connections to this host originate.
     * <p>
     * Connects to the well-known remote ports in turn and uses the first non-loopback
     * local address found; otherwise falls back to the superclass.
     */
    public InetAddress getLocalAddress()
    {
    	InetAddress localAddress = null;
    	int[] ports = getWellKnownRemotePorts();
    	// Ports that refuse or fail are logged and the next one is tried. The loop stops at the
    	// first port that accepts a connection, even when the helper returns null for a loopback
    	// address; later ports are then not tried and the superclass answer is used.
    	for (int i=0; i<ports.length; i++)
    	{
    		try{
    			localAddress = getLocalAddress(ports[i]);
    			break;
    		}
    		catch (ConnectException e)
    		{
    			SystemPlugin.logError("An error occured trying to connect to port "+ports[i],e);
    			localAddress = null;
    		}
    		catch (IOException e)
    		{
    			SystemPlugin.logError("An error occured trying to connect to port "+ports[i],e);
    			localAddress = null;
    		}
    	}
    	if (localAddress == null)
    		return super.getLocalAddress();
    	else
    		return localAddress;
    }
    
    /* 
     * Returns the well-known port numbers (ssh, telnet, ftp, http, echo)
     * tried when looking up the local address.
     */
    protected int[] getWellKnownRemotePorts()
    {
    	int[] array = new int[]{22, 23, 21, 80, 7};
    	return array;    	
    }
    /*
     * Attempts to obtain a connection to the specified port and returns the local
     * address for the bound socket, or null for a loopback address.
     */
   private InetAddress getLocalAddress(int port) throws IOException
   {
   	   // Opens a plain socket to the host and port only to learn which local address was chosen
   	   // for it, then closes it; connection errors propagate to the caller.
   	   InetAddress localAddress = null;
   	   String hostName = getHostName();
   	   Socket socket = new Socket(hostName, port);
   	   localAddress = socket.getLocalAddress();
   	   socket.close();
   	   if (localAddress != null && localAddress.isLoopbackAddress())
   	   	  localAddress = null;
   	   return localAddress;
   }
   
   
}
