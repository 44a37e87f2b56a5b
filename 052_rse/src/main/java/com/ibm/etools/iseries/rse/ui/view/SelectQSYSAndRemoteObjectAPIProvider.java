package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.local.LocalFileSubSystemConfiguration;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.internal.model.SystemNewConnectionPromptObject;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemSelectRemoteObjectAPIProviderCaller;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAbstractAPIProvider;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * API provider listing QSYS objects and remote file objects.
 * Objects of this class can be passed into SystemSelectRemoteObjectDialog.
 */
public class SelectQSYSAndRemoteObjectAPIProvider extends
		SystemAbstractAPIProvider implements ISystemViewInputProvider, ISystemMessages {

	// ---------------
	// INSTANCE DATA...
	// ---------------

	protected SubSystem subsystem = null;
	protected String filterString = null;
	protected ISystemViewElementAdapter subsystemAdapter = null;
	protected boolean listConnectionsMode = false;
	protected boolean showNewConnectionPrompt = false;
	protected boolean singleConnectionMode = false;
	protected String[] subsystemFactoryCategories;
	protected String filterSuffix;
	protected IRSESystemType[] systemTypes;
	protected String preSelectFilterChild;
	protected Object preSelectFilterChildObject;
	protected ISystemFilter[] iSeriesQuickFilters;
	protected ISystemFilter[] remoteQuickFilters;
	protected IHost[] inputConnections;
	protected SystemNewConnectionPromptObject connPrompt = null;
	protected Object[] connPromptAsArray;
	protected ISystemSelectRemoteObjectAPIProviderCaller caller; 	// callback to prompt user if caller has specified ISystemSelectRemoteObjectFilterPrompter
	protected boolean multiConnections = false;
	
	// name and type filters
	protected ISeriesObjectFilterString objectListFilterString = null;
	protected String objNameFilter;
	protected String[] objTypesFilter;
	protected ISeriesMemberFilterString memberListFilterString = null;
	protected String mbrNameFilter;
	protected String[] mbrTypesFilter;
	protected ISeriesFieldFilterString fldListFilterString = null;
	protected String fldNameFilter;
	protected boolean rcdOrFldMode = false;
	//show Workspace folder
	protected boolean showWorkspaceFolder = false;
	
	private static final String QSYSObjectSubSystemConfigCategory = "nativefiles";

	/**
	 * Constructor when used to list QSYS libraries and objects and remote files
	 */
	public SelectQSYSAndRemoteObjectAPIProvider() {
		super();
		subsystemFactoryCategories = new String[] {
				QSYSObjectSubSystemConfigCategory,
				"files" };		
		showNewConnectionPrompt = true;
		listConnectionsMode = true;
		
	}
	
	/**
	 * Set an optional caller
	 * @param caller
	 */
	public void setCaller(ISystemSelectRemoteObjectAPIProviderCaller caller) {
		this.caller = caller;
	}
	/**
	 * Turn on (or off) display of the prompt at top of list of connections.
	 * On by default.
	 */
	public void setShowNewConnectionPrompt(boolean show) {
	    this.showNewConnectionPrompt = show;		
	}
	/**
	 * Restrict connections to a set of system types.
	 */
	public void setSystemTypes(IRSESystemType[] systemTypes) {
	    this.systemTypes = systemTypes;		
	}
	/**
	 * If you want to set an initial connection
	 */
	public void setSystemConnection(IHost connection, boolean onlyMode) {
	    this.inputConnections= new IHost[] {connection};
	    this.singleConnectionMode = onlyMode;
	    if (onlyMode) multiConnections = false;
	}


	/**
	 * Set a filter string so we bypass the quick filter stuff and use the
	 *  filter string when resolving.
	 */
	public void setFilterString(String filterString) {		
		this.filterString = filterString;
		this.filterSuffix = null;
		if (filterString == null)
			return;
		// added ability to specify quick filter suffix, rather than a full filter string
		if (filterString.endsWith(",")) // it is a filter suffix not a filter string!
		{
			// If a directory was specified in a filter suffix, the suffix applies
			// to an absolute list of files and you don't end up running the quick filters.
			int idx = filterString.indexOf('/');
			if (idx == -1)
			    idx = filterString.indexOf('\\');
			if (idx == -1) this.filterSuffix = filterString;
		}
		// Once a suffix is kept, filterString is cleared so the quick filters drive the listing.
		// decorateFilterString later adds the suffix to each of them. The two fields are never
		// both non-null after this method.
		if (filterSuffix != null) {
			// null out filterString so quickfilters get used, the quickfilters will
			// later be modified with the filterSuffix
			this.filterString = null;
		}
	}
	/**
	 * Set the quick filters to use for listing objects in iSeries subsystems
	 */
	public void setISeriesQuickFilters(ISystemFilter[] quickFilters) {
		this.iSeriesQuickFilters = quickFilters;
	}
	/**
	 * Set the quick filters to use for listing objects cached in a remote file subsystem.
	 */
	public void setRemoteQuickFilters(ISystemFilter[] quickFilters) {
		this.remoteQuickFilters= quickFilters;
	}
	/**
	 * Set a filter within quick filter that should be pre-selected.
	 */
	public void setPreSelectFilterChild(String filterName) {
		this.preSelectFilterChild = filterName;
	}
	/**
	 * Retrieve filter within quick filter that should be pre-selected.
	 */
	public String getPreSelectFilterChild() {
		return preSelectFilterChild;
	}
	/**
	 * Set a filter within quick filter that should be pre-selected.
	 */
	public void setPreSelectFilterChildObject(Object filterObject) {
		this.preSelectFilterChildObject = filterObject;
	}
	/**
	 * Retrieve object within quick filter that should be pre-selected.
	 */
	public Object getPreSelectFilterChildObject() {
		return preSelectFilterChildObject;
	}

	/**
	 * Callback from SystemSelectRemoteObjectDialog to put up the New-filter wizard.
	 */
	public ISystemFilter createFilterByPrompting(ISystemFilter filterPrompt, Shell shell) throws Exception {
		if (caller != null)
		{
			return caller.createFilterByPrompting(filterPrompt, shell);
		}
		else
			return null;
	}
	/**
	 * Decorate the user's input filter string if required.
	 */
	public String decorateFilterString(Object selectedObject, String filterString)
	{
		    if (filterString == null)
		    	return filterString;		    
	    	// The indexOf check stops the suffix from being added a second time when a string that
	    	// already holds it is decorated again.
	    	if ((filterSuffix != null) && (filterString.indexOf(filterSuffix) == -1))
	    	{
	    	     IBMiRSEPlugin.logDebugMessage(getClass().getName(), "*** INPUT FILTER = '" + filterString + "' ***");
	    		 String newString = filterString;
	    		 // determine the correct way to combine suffix with filter so we don't duplicate details
	    		 if (filterSuffix.equals(" /nf")) // iseries
	    	         newString = filterString + filterSuffix;
	             else
	             {
	    	         // This cast assumes the selected object comes from a remote file subsystem
	    	         // configuration. filtersNeedDecoration returns true only for
	    	         // RemoteFileSubSystemConfiguration, and it is called first.
	    	         RemoteFileFilterString mfs = new RemoteFileFilterString((IRemoteFileSubSystemConfiguration)getSubSystemConfiguration(selectedObject), filterString);
	                 mfs.setFile(filterSuffix);
	                 newString =  mfs.toString();
	             }
		        IBMiRSEPlugin.logDebugMessage(getClass().getName(), "*** ADORNED FILTER = '" + newString + "' ***");
		        filterString = newString;
	    	}
		    return filterString;
	}
	/**
	 * Return true if any of the filters in the given selection need decoration,
	 * based on "context" of the source of the filter (eg, connection), not on the filter strings themselves
	 * (which is done by the remote API provider). Always called before decorateFilterString
	 */	
	public boolean filtersNeedDecoration(Object selectedObject)
	{
		// Only filter references and filter string references have a configuration. Any other
		// selection yields null here, so it is never decorated.
		ISubSystemConfiguration ssf = getSubSystemConfiguration(selectedObject);
		if (ssf == null)
			return false;
		else if ((ssf instanceof RemoteFileSubSystemConfiguration) && (filterSuffix != null))
			return true;
		else
		  return false;
	}

	private ISubSystemConfiguration getSubSystemConfiguration(Object selectedObject)
	{
		if (selectedObject instanceof SystemFilterReference)
		{
		  // The provider of the reference is assumed to be a SubSystem. Any other provider type
		  // fails the cast.
		  SubSystem ss = (SubSystem)((SystemFilterReference)selectedObject).getProvider();		
		  return ss.getSubSystemConfiguration();
		}
		else if (selectedObject instanceof ISystemFilterStringReference)
		{
		  SubSystem ss = (SubSystem)((ISystemFilterStringReference)selectedObject).getProvider();		
		  return ss.getSubSystemConfiguration();
		}		
		else
		  return null;

	}
	

    // ---------------------------------------
	// ISYSTEMVIEWINPUTPROVIDER IMPLEMENTATION
	// ---------------------------------------
	public Object[] getSystemViewRoots() {
		// In connection mode the roots are the connections, optionally led by the new-connection
		// prompt. The subsystem fields are not consulted.
		if (listConnectionsMode)
			return getConnections();
		if (subsystemAdapter == null)
			return new Object[0];
		Object[] children = null;
		// With no filter string the subsystem's own children are listed. Otherwise the string is
		// resolved directly, and that call never throws.
		if (filterString == null)
			children = subsystemAdapter.getChildren(subsystem, null);
		else
			children = resolveFilterString(subsystem, filterString);
		return children;
	}
	public boolean hasSystemViewRoots() {
		// In connection mode roots are always reported, even if getConnections would return an
		// empty array. A set filter string also reports roots without resolving it.
		if (listConnectionsMode) return true;
		boolean hasroots = false;
		if (subsystemAdapter == null)
			hasroots = false;
		else if (filterString != null)
			hasroots = true;
		else
		  hasroots = subsystemAdapter.hasChildren(subsystem);
		return hasroots;		
	}
	
	public Object[] getConnectionChildren(IHost selectedConnection) {
		// Returns null rather than an empty array when not in connection mode. The result is also
		// null when the connection has no matching subsystems.
		if (!listConnectionsMode)
			return null;
		Object[] allChildren = null;
		ArrayList allChildrenList= new ArrayList();
        ISubSystem[] subsystems = getSubSystems(selectedConnection);
        if ((subsystems != null) && (subsystems.length > 0))
        {
        	for (int i = 0; i < subsystems.length; i++)
        	{
        		ISubSystem subsystem = subsystems[i];
        		Object[] subsysChildren = null;
        		ISystemFilter[] quickFilters = null;
                // FIXME - this check isn't the correct way to distinguish 
                //         between the iseries quick filters and the remote files
        		//         quick filters
        		boolean isISeries = subsystem.getSubSystemConfiguration().getCategory().equals(QSYSObjectSubSystemConfigCategory);
        		boolean hasQuickFilters = false;
        		if (isISeries) {
        			hasQuickFilters = (iSeriesQuickFilters != null);
        			if (hasQuickFilters) {
        				subsysChildren = new ISystemFilter[iSeriesQuickFilters.length];
        				quickFilters = iSeriesQuickFilters;
        			}
        		}
        		else {
        			hasQuickFilters = (remoteQuickFilters != null);
        			if (hasQuickFilters) {
        				subsysChildren = new ISystemFilter[remoteQuickFilters.length];
        				quickFilters = remoteQuickFilters;
        			}
        		}
            	if (hasQuickFilters)
            	{
            		for (int idx=0; idx<quickFilters.length; ++idx)
            		{
            			ISystemFilter quickFilter = quickFilters[idx];
            			// Each quick filter is copied into a fresh SystemFilterSimple, so the
            			// shared quick filter is never tied to this subsystem. The subsystem is
            			// set after the clone because the clone does not set it.
            			subsysChildren[idx] = new SystemFilterSimple(quickFilter.getName());
            			quickFilter.clone((ISystemFilter)subsysChildren[idx]);
                       ((ISystemFilter)subsysChildren[idx]).setSubSystem(subsystem); // clone does not set subsystem
            		}
            	}
            	else if ((filterString != null) && (filterSuffix == null))
        			subsysChildren = resolveFilterString(subsystem, filterString);
        		else
        		  subsysChildren = subsystem.getChildren();
        		if (subsysChildren != null) {
        			ISubSystemConfiguration subsystemConfig = subsystem.getSubSystemConfiguration();
        			boolean wss = subsystemConfig instanceof LocalFileSubSystemConfiguration;
        			// The workspace folder is added only for local file subsystems, and always
        			// ahead of that subsystem's own children. If the path cannot be resolved, the
        			// error is logged and the folder is left out.
        			if (showWorkspaceFolder && wss) {
        				// add workspace folder
        				IWorkspace workspace = RSEUIPlugin.getWorkspace();
        				IWorkspaceRoot root = workspace.getRoot();
        				String workspacePath = root.getLocation().makeAbsolute().toOSString();
        				IRemoteFile file = null;
        				try {
        					file = ((IRemoteFileSubSystem)subsystem).getRemoteFileObject(workspacePath, null);
        				} catch (SystemMessageException e) {
        					IBMiRSEPlugin.logError("Workspace path could not be resolved using local file subsystem", e);
        					file = null;
        				}
        				if (file != null) {
        					allChildrenList.add(file);
        				}
        			}
        			for (int k = 0; k < subsysChildren.length; k++) {
        				allChildrenList.add(subsysChildren[k]);
        			}
        		}
        	}
        	// Children of all subsystems are concatenated in subsystem order into one flat array.
        	allChildren = allChildrenList.toArray();
        }
		return allChildren;		
	}
	/**
	 *  Setter for attribute showWorkspaceFolder
	 */
	public void setShowWorkspaceFolder(boolean showWorkspaceFolder) {
		this.showWorkspaceFolder = showWorkspaceFolder;
	}
	/**
	 *  Getter for attribute showWorkspaceFolder
	 */
	public boolean getShowWorkspaceFolder() {
		return showWorkspaceFolder;
	}
	
	public boolean hasConnectionChildren(IHost selectedConnection) {
		// every connection is shown as expandable
		return true;
	}	


		
    /**
     * If true, the action bar is made visible.
     * We always return false to this request.
     */
    public boolean showActionBar()
    {
    	return false;
    }
    /**
     * If true, the button bar is made visible.
     * We always return false to this request. 
     */
    public boolean showButtonBar()
    {
    	return false;
    }
    
    /**
     * If true, the actions will be allowed to be shown.
     * We always return true to this request. 
     */
    public boolean showActions()
    {
    	return true;
    }
    /**
     * If true, the model has decided it is showing a list
     * of connection objects at the current time.
     */
    public boolean showingConnections() {
    	return listConnectionsMode;
    }


	// -------------------------
	// DEFERRED IMPLEMENTATIONS
	// -------------------------
	protected Object[] getConnections()
	{
		// A single connection without the prompt is returned as given, and multiConnections is
		// left unchanged.
		if (singleConnectionMode && !showNewConnectionPrompt)
		{
			return inputConnections;
		}
		else if ((connPrompt == null) && showNewConnectionPrompt)
		{
			// The prompt object is created once and then reused on later calls. The system types
			// are pushed onto it on every call.
			connPrompt = new SystemNewConnectionPromptObject();			
			connPromptAsArray = new Object[1];
			connPromptAsArray[0] = connPrompt;
		}
		if ((connPrompt != null) && (systemTypes != null))
			connPrompt.setSystemTypes(systemTypes);
		IHost[] conns = null;
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		// Sources in priority order: the single connection, then system types, then categories,
		// then all hosts.
		if (singleConnectionMode)
			conns = inputConnections;
		else if (systemTypes != null)
			conns = registry.getHostsBySystemTypes(systemTypes); 
		else
		{
			if (subsystemFactoryCategories != null) // more than one category?!
			{
				// A host in several categories appears once, in first-seen order. Example:
				// categories giving {A,B} and {B,C} yield {A,B,C}.
				ArrayList connsList = new ArrayList();
				IHost[] tempConns = null;				
				for (int i=0; i<subsystemFactoryCategories.length; i++)
				{
					tempConns = registry.getHostsBySubSystemConfigurationCategory(subsystemFactoryCategories[i]);
					if (tempConns != null)
					{
						for (int j = 0; j < tempConns.length; j++)
						{
							if (!connsList.contains(tempConns[j]))
								connsList.add(tempConns[j]);
						}
					}
				}
				conns = new IHost[connsList.size()];
				for (int k = 0; k < connsList.size(); k++)
				{
					conns[k] = (IHost) connsList.get(k);
				}				
			}
			else
				conns = registry.getHosts();
		}
		Object[] children = null;

		if (showNewConnectionPrompt)
		{						
			if ((conns == null) || (conns.length == 0))
			{
				// With no connections, the list holds only the prompt.
				children = connPromptAsArray;
			}
			else
			{
				multiConnections = conns.length > 1;
				// The prompt is always first and the connections are shifted by one. Example: two
				// hosts give three entries, and multiConnections becomes true.
				children = new Object[conns.length+1];
				children[0] = connPrompt;
				for (int idx=0; idx<conns.length; ++idx)				
				  children[idx+1] = conns[idx];
			}
		}
		else
		{
			children = conns;
			multiConnections = (conns != null) && (conns.length > 1);
		}
		return children;
	}
	
	protected ISubSystem[] getSubSystems(IHost selectedConnection)
	{
		Vector subsystemsList = new Vector();
		ISubSystem[] subsystems = null;
			
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		ISubSystemConfigurationProxy[] proxies = null;
		// subsystemFactoryCategories is set by the constructor, so it is non-null here unless a
		// subclass clears it.
		for (int i = 0; i < subsystemFactoryCategories.length; i++)
		{					
		    proxies = registry.getSubSystemConfigurationProxiesByCategory(subsystemFactoryCategories[i]);
		    for (int j = 0; j < proxies.length; j++)
		    {
			  // Only configurations that apply to the connection's system type are asked for
			  // subsystems. Their subsystems are then narrowed to this host.
			  if (proxies[j].appliesToSystemType(selectedConnection.getSystemType()))
			  {
		        subsystems = proxies[j].getSubSystemConfiguration().getSubSystems(true);
		        for (int k = 0; k < subsystems.length; k++)
		        {	
			      if (subsystems[k].getHost().equals(selectedConnection))
			      {			      	
				    subsystemsList.add(subsystems[k]);
	              }
		        }
			  }			  	
		    }
		}
		
		// Every collected subsystem must be a SubSystem, or the cast fails.
		SubSystem[] allSubSystems = new SubSystem[subsystemsList.size()];
		for (int k = 0; k < subsystemsList.size(); k++)
				allSubSystems[k] = (SubSystem) subsystemsList.get(k);
			
		
	    return allSubSystems;
	}

	protected Object[] resolveFilterString(ISubSystem subsystem, String filterString)
	{
        Object[] children  = null;
		try
		{
			// Cancellation returns the cancelled message object. Any other exception is logged and
			// returns the failed message object. The method itself never throws.
			children = subsystem.resolveFilterString(filterString, null);
		}
		catch (InterruptedException e)
		{
        	children = getCancelledMessageObject();
		}
		catch (Exception exc)
		{
		    children = getFailedMessageObject();
		    IBMiRSEPlugin.logError("Exception", exc);
		}
		return children;
	}
	protected ISystemViewElementAdapter getAdapter(Object o) {
		return SystemAdapterHelpers.getViewAdapter(o);
	}
	protected ISystemRemoteElementAdapter getRemoteAdapter(Object o) {
		return SystemAdapterHelpers.getRemoteAdapter(o);
	}
	
	// ------------------------------------------------------

	// record and field mode
	public void setRecordAndFieldMode(boolean set){
		rcdOrFldMode = set;
	}
	public boolean isRecordAndFieldMode(){
		return rcdOrFldMode;
	}

  // -------------------------------------
  // ISERIES-SPECIFIC UTILITY APIs...
  // -------------------------------------  
  
	/**
	 * Specify name and type filters. These will be turned into filter strings when
	 *  resolving object and member lists. This way, we only make one RPC call to return
	 *  the entire list and let client-side apply the filtering. The filter string used
	 *  for each request is then just the library, file or object name that is to be expanded.
	 * Cannot mix this with filter strings.
	 */
	public void setObjectNameAndTypeFilter(String objNameFilter, String[] typesFilter)
	{
		// A null name becomes "*", so every object matches.
		if (objNameFilter == null) objNameFilter = "*";
		this.objNameFilter = objNameFilter;
		this.objTypesFilter = typesFilter;
		// dummyLib is a placeholder. getObjectFilterStringUsingNameAndTypeFilter replaces it with
		// the library being expanded.
		objectListFilterString = new ISeriesObjectFilterString("dummyLib/"+objNameFilter);
		if ((typesFilter != null) && (typesFilter.length > 0))
		  objectListFilterString.setObjectTypes(typesFilter);
	}
	
	/**
	 * Specify name and type filters. These will be turned into filter strings when
	 *  resolving object and member lists. This way, we only make one RPC call to return
	 *  the entire list and let client-side apply the filtering. The filter string used
	 *  for each request is then just the library, file or object name that is to be expanded.
	 * Cannot mix this with filter strings.
	 */
	public void setMemberNameAndTypeFilter(String mbrNameFilter, String[] typesFilter)
	{
		if (mbrNameFilter == null) mbrNameFilter = "*";
		this.mbrNameFilter = mbrNameFilter;
		this.mbrTypesFilter = typesFilter;
		// dummyLib and dummyFile are placeholders, replaced when a file is expanded. The member
		// types are set only when a non-empty array is given.
		memberListFilterString = new ISeriesMemberFilterString("dummyLib/dummyFile("+mbrNameFilter+") MBRTYPE(*)");		
		if ((typesFilter != null) && (typesFilter.length > 0))
		  memberListFilterString.setMemberTypes(typesFilter);
	}

	/**
	 * Specify name filter. This will be turned into a filter string when resolving
	 *  the fields list. It's only applicable if rcdOrFldMode is true.
	 */
	public void setFieldNameFilter(String fldNameFilter)
	{
		if (fldNameFilter == null) fldNameFilter = "*";
		this.fldNameFilter = fldNameFilter;
		if (fldListFilterString == null)
		{
			// The library and file are placeholders. getFieldFilterStringUsingNameFilter
			// overwrites them, and the record too, on each call.
			fldListFilterString = new ISeriesFieldFilterString();
			fldListFilterString.setLibrary("dummyLib");
			fldListFilterString.setFile("dummyFile");
			fldListFilterString.setRecord("*");
		}
		else
		  fldListFilterString.setField(fldNameFilter);		
	}	

	/**
	 * Return filter string to use when user has selected, from the system registry,
	 *  a list of object filters, and we have not made a cache call yet. In response,
	 *   we will return to the caller a combined list of object names and types.
	 */
	public String getObjectFilterStringUsingNameAndTypeFilter(String libraryToExpand)
	{		
		if (objectListFilterString == null)
		  return libraryToExpand+"/* OBJTYPE(*:*)";
		// The one shared filter string is changed in place, so each call overwrites the library
		// set by the previous call.
		objectListFilterString.setLibrary(libraryToExpand);
		return objectListFilterString.toString();
	}
	/**
	 * Return filter string to use when user has selected, from the system registry,
	 *  a list of member filters, and we have not made a cache call yet. In response,
	 *   we will return to the caller a combined list of member names and types.
	 */
	public String getMemberFilterStringUsingNameAndTypeFilter(String library, String fileToExpand)
	{		
		// Default when no member filter is set. Example: ("LIB","SRC") gives "LIB/SRC(*)
		// MBRTYPE(*)".
		if (memberListFilterString == null)
		  return library + "/"+fileToExpand+"(*) MBRTYPE(*)";
		memberListFilterString.setLibrary(library);
		memberListFilterString.setFile(fileToExpand);
		return memberListFilterString.toString();
	}	
	/**
	 * Return filter string to use when user has selected, from the system registry,
	 *  a list of field filters, and we have not made a cache call yet. In response,
	 *   we will return to the caller a combined list of field names and types.
	 */
	public String getFieldFilterStringUsingNameFilter(String library, String file, String rcdToExpand)
	{		
		// Created on demand when no field filter was set. The library, file and record are
		// overwritten in place on every call.
		if (fldListFilterString == null)
		  fldListFilterString = new ISeriesFieldFilterString();
		fldListFilterString.setLibrary(library);
		fldListFilterString.setFile(file);
		fldListFilterString.setRecord(rcdToExpand);
		return fldListFilterString.toString();		
	}	

}
