package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterPoolManager;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.internal.ui.view.SystemViewPart;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.rse.ui.view.ContextObject;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * This is a set of static helper methods that run using resources in the Remote Systems explorer view.
 */
public class QSYSViewHelpers {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	/**
	 * Handles expanding part of the RSE tree and selecting the requested object 
	 */
	public static class RevealAndSelectUIJob extends UIJob {
	
		protected SystemView systemView;
		protected SubSystem objSubsys;
	
		protected ISystemFilter libraryFilter;  
		protected IBMiAbsoluteName absName;
		protected String absNameOfObjectToReveal;
		protected String libraryName;
		protected int objType;	
		
	    /**
	     * Constructor for RevealAndSelectUIJob.
	     */
	    public RevealAndSelectUIJob(SystemView systemView, SubSystem objSubsys, ISystemFilter libraryFilter, IBMiAbsoluteName absName, String absNameOfObjectToReveal, String libraryName, int objType) {
	        super("Reveal And Select"); //$NON-NLS-1$
			this.systemView = systemView;
			this.objSubsys = objSubsys;
			
			this.libraryFilter = libraryFilter;
			this.absName = absName;
			this.absNameOfObjectToReveal = absNameOfObjectToReveal;

			this.libraryName = libraryName;
			this.objType = objType;
	    }
	
	    /**
	     * @see org.eclipse.ui.progress.UIJob#runInUIThread(IProgressMonitor)
	     */
	    public IStatus runInUIThread(IProgressMonitor monitor) {
	    	
			RSECorePlugin.getDefault().getSystemRegistry();
	
			// **
			// We first need to show the library filter string
			// 1. revealAndExpand
			// 	- This will expand the connection node
			//  - It will return filter reference
			// 2. expandRemoteObject
			// 3. then selectRemoteObjects

			// Step 1.
			ISystemFilterReference filterRef = systemView.revealAndExpand(objSubsys, libraryFilter);

			// If we are looking for a library, then select it and return
			if(objType == 5) {
				systemView.select(libraryFilter, false);
				return Status.OK_STATUS;
			}
			
			// Now, the library
			Object parentTreeItem = systemView.expandRemoteObject(libraryName, objSubsys, filterRef);
			// Expansion returns null when the node cannot be found or expanded; the job ends
			// quietly with OK rather than reporting an error.
			if(parentTreeItem == null) {
				return Status.OK_STATUS;
			}

			// Now, if we are looking for an object in the library it is a child of the current node
			if(objType == 4) {
				systemView.selectRemoteObjects(absNameOfObjectToReveal, objSubsys, parentTreeItem);
				return Status.OK_STATUS;
			}
			
			// For the remaining types the object in the library must be expanded first, because
			// the target sits below it.
			String absParentName = absName.getObjectAbsoluteName();
			parentTreeItem = systemView.expandRemoteObject(absParentName, objSubsys, parentTreeItem);
			if(parentTreeItem == null) {
				return Status.OK_STATUS;
			}

			switch(objType) {
				case 1:
					
					// Type 1 needs one more level: the record node, built from the library,
					// object, record and host names, is expanded before selecting.
					String recordName = IBMiAbsoluteName.getAbsoluteRecordName(absName.getLibraryName(), absName.getObjectName(), absName.getRecordName(), objSubsys.getHostName());
					
					parentTreeItem = systemView.expandRemoteObject(recordName, objSubsys, parentTreeItem);
					if(parentTreeItem == null) {
						return Status.OK_STATUS;
					}
					
					break;
					
				case 2:
				case 3:
				case 6:
					
					// nothing to do in these cases, the parent is already expanded
					break;
					
				// Any type not listed ends here without selecting anything.
				default:
					// nothing to select
					return Status.OK_STATUS;
			}
			

			systemView.selectRemoteObjects(absNameOfObjectToReveal, objSubsys, parentTreeItem);
			
			return Status.OK_STATUS;
	    }
	}

	/**
	 * Handles expanding part of the RSE tree and selecting the requested object.
	 * Now includes checks for completion
	 */
	public static class RevealAndSelectUIJobSync extends UIJob {
	
		protected SystemView systemView;
		protected SubSystem objSubsys;
	
		protected ISystemFilter libraryFilter;  
		protected IBMiAbsoluteName absName;
		protected String absNameOfObjectToReveal;
		protected int objType;	
		protected IQSYSViewHelperStatusHandler statusHandler;
		
	    /**
	     * Constructor for RevealAndSelectUIJobSync.
	     */
	    public RevealAndSelectUIJobSync(SystemView systemView, SubSystem objSubsys, ISystemFilter libraryFilter, IBMiAbsoluteName absName, String absNameOfObjectToReveal, int objType, IQSYSViewHelperStatusHandler statusHandler) {
	        super("Reveal And Select"); //$NON-NLS-1$
			this.systemView = systemView;
			this.objSubsys = objSubsys;
			this.libraryFilter = libraryFilter;
			this.absName = absName;
			this.absNameOfObjectToReveal = absNameOfObjectToReveal;
			this.objType = objType;
			this.statusHandler = statusHandler;
	    }
	
	    /**
	     * @see org.eclipse.ui.progress.UIJob#runInUIThread(IProgressMonitor)
	     */
	    public IStatus runInUIThread(IProgressMonitor monitor) {
	    	
			RSECorePlugin.getDefault().getSystemRegistry();
	
			// **
			// We first need to show the library filter string
			// 1. find filter reference
			// 2. get the children of the filter reference
			// Step 1.
			ISystemFilterReference filterRef = findFilterReference(objSubsys, libraryFilter);
			// A filter created in a pool that this subsystem does not reference has no reference;
			// the job then ends with OK and the status handler is not called.
			if(filterRef == null) {
				return Status.OK_STATUS;
			}
			ContextObject contextObject = new ContextObject(filterRef, objSubsys, filterRef);
			Object[] children = QSYSViewHelpers.getAdapter((IAdaptable) filterRef).getChildren(contextObject, monitor);
			
			// The child fetch can be cancelled through the monitor; only this path reports false
			// to the status handler here.
			if(monitor.isCanceled()) {
				if(statusHandler != null) {
					statusHandler.handleStatus(false);	
				}
				return Status.CANCEL_STATUS;
			}
			// Show the system view and give it focus
			SystemViewPart viewPart = activateSystemView();			
			SystemView systemTree = viewPart.getSystemView();
			
			// Showing and selecting the children is posted asynchronously to the display thread;
			// the status handler is passed on and gets its result from there, not from this job.
			Display.getDefault().asyncExec(new QSYSShowChildrenInTree(filterRef, children, filterRef, systemTree, absNameOfObjectToReveal, statusHandler));			
	
			return Status.OK_STATUS;
	    }
	}

	
	/**
	 * Expands the library filter of the object subsystem in the given view and selects the object with the passed in abs name.
	 * 
	 * This is equivalent to selectAndReveal(rsView, conn400, absNameOfObjectToReveal, false)
	 * 
	 * @param rsView - the view in which to reveal the object
	 * @param conn400 - connection containing the subsystem in which to reveal the object
	 * @param absNameOfObjectToReveal - the object to shown/selected
	 * @return true if the job revealing the object was scheduled. false for any runtime error
	 */	
	public static boolean selectAndReveal(SystemView rsView, IBMiConnection conn400, String absNameOfObjectToReveal) {
		//Process abs name of file
		IBMiAbsoluteName absName = new IBMiAbsoluteName(absNameOfObjectToReveal);
		int objType = absName.getObjectNameType();
		if(objType == 0) {
			return false;	
		}
		// For a library the object name is the library name
		String libraryName = (5 == objType) ? absName.getObjectName() : absName.getLibraryName();
		if(libraryName == null) {
			return false;
		}
		if(conn400 == null) {
			return false;
		}
		IHost conn = conn400.getHost();
		conn.getSystemProfile();
		
		// Get the object subsystem
		SubSystem fileSubsys = conn400.getQSYSObjectSubSystem();
		if(fileSubsys == null) {
			return false;
		}

		// Use the connection's private pool as the default pool
		ISystemFilterPool defaultPool = fileSubsys.getConnectionPrivateFilterPool(false);
		// Get all of the pools I can filter
		ISystemFilterPool[] pools = fileSubsys.getFilterPoolReferenceManager().getReferencedSystemFilterPools();
		
		if(defaultPool == null) {
			if(pools == null || pools.length == 0) {
				return false;
			}
			// Stops at the first default pool found; later default pools are never considered.
			for(int idx = 0; defaultPool == null && idx < pools.length; idx++) {
				if(pools[idx].isDefault()) {
					defaultPool = pools[idx];
				}
			}			
		}

		/// First, find or create the filter containing the initial library to display
		// Name of the filter string
		String filterName = NLS.bind(IBMiUIResources.RESID_DEFAULT_FILTER_NEWLIBRARY, libraryName);

		ISystemFilter libraryFilter = null;
		
		// Look in the default pool
		if(defaultPool != null) {
			libraryFilter = defaultPool.getSystemFilter(filterName);
		}
		// If not there, try other pools
		for(int idx = 0; libraryFilter == null && idx < pools.length; ++idx) {
			if(!pools[idx].isDefault()) {
				libraryFilter = pools[idx].getSystemFilter(filterName);
			}
		}
		// Not found
		if(libraryFilter == null) {
			// If there is no workable pool, just use the first one.
			if(defaultPool == null) {
				// Reached only when no default pool exists; the first referenced pool then
				// receives the new filter.
				defaultPool = pools[0];
			}
			// There is a pool I can work in
			ISystemFilterPoolManager dftPoolMgr = fileSubsys.getFilterPoolReferenceManager().getDefaultSystemFilterPoolManager();
			Vector<String> filterStrings = new Vector<String>();
			filterStrings.add(new ISeriesLibraryFilterString(libraryName).toString());
			try {
				// The filter holds a single library filter string; on failure the error is logged
				// and the caller gets false, so no job is scheduled.
				libraryFilter = dftPoolMgr.createSystemFilter(defaultPool, filterName, filterStrings, "Library"); //$NON-NLS-1$
			}
			catch (Exception exc) {
				IBMiRSEPlugin.logError("Error creating filter to show libary", exc); //$NON-NLS-1$
				return false;
			}
		}
		
		// The tree is changed only in the UI job, so this method can run off the UI thread and
		// returns before anything is revealed.
		RevealAndSelectUIJob job = new RevealAndSelectUIJob(rsView, fileSubsys, libraryFilter, absName, absNameOfObjectToReveal, libraryName, objType);
		job.schedule();

		return true;
	}		

	
	/**
	 * Expands a filter of the object subsystem and selects the object with the passed in abs name in the system view.
	 * @param rsView the remote systems view.
	 * @param conn400 the connection to use to select the object.
	 * @param absNameOfObjectToReveal - the object to shown/selected.
	 * @param useAppropriateFilter If true, uses the appropriate filter based on object type (e.g. a file filter for a file instead of a library filter). If false, just calls selectAndReveal(rsView, conn400, absNameOfObjectToReveal).
	 * @param statusHandler A class to call with the result. If null, will not be called.
	 * @return true if the job revealing the object was scheduled. false for any runtime error
	 */	
	public static boolean selectAndReveal(SystemView rsView, IBMiConnection conn400, String absNameOfObjectToReveal, boolean useAppropriateFilter, IQSYSViewHelperStatusHandler statusHandler) {
		// With false the library filter path is used and statusHandler is never called.
		if(!useAppropriateFilter) {
			return selectAndReveal(rsView, conn400, absNameOfObjectToReveal);
		}
		//Process abs name of file
		IBMiAbsoluteName absName = new IBMiAbsoluteName(absNameOfObjectToReveal);
		int objType = absName.getObjectNameType();
		if(objType == 0) {
			return false;	
		}
		// Every type, including libraries, is checked for a library name here, unlike the other
		// selectAndReveal, which checks the object name for type 5.
		if(absName.getLibraryName() == null) {
			return false;
		}
		if(conn400 == null) {
			return false;
		}
		
		// Get the object subsystem
		SubSystem fileSubsys = conn400.getQSYSObjectSubSystem();
		if(fileSubsys == null) {
			return false;
		}
		
		// Get all of the pools I can filter
		ISystemFilterPool[] pools = fileSubsys.getFilterPoolReferenceManager().getReferencedSystemFilterPools();
		
		// Without any referenced pool there is nowhere to look for or create a filter.
		if(pools == null || pools.length == 0) {
			return false;
		}

		/// First, find or create the filter containing the initial library to display
		// Name of the filter string
		String filterName = getFilterName(absName);
		
		ISystemFilter libraryFilter = null;
		ISystemFilterPool defaultPool = null;
		
		for(int idx = 0; defaultPool == null && idx < pools.length; idx++) {
			if(pools[idx].isDefault()) {
				defaultPool = pools[idx];
			}
		}			
		// Look in the default pool
		if(defaultPool != null) {
			libraryFilter = defaultPool.getSystemFilter(filterName);
		}
		// If not there, try other pools
		for(int idx = 0; libraryFilter == null && idx < pools.length; ++idx) {
			if(!pools[idx].isDefault()) {
				libraryFilter = pools[idx].getSystemFilter(filterName);
			}
		}
		// Not found
		if(libraryFilter == null) {
			// If there is no workable pool, just use the first one.
			if(defaultPool == null) {
				defaultPool = pools[0];
			}
			// There is a pool I can work in
			libraryFilter = createFilter(fileSubsys, defaultPool, filterName, absName);
			if(libraryFilter == null) {
				return false;
			}
		}
		
		// The statusHandler may be null; the job checks for that before calling it.
		RevealAndSelectUIJobSync job = new RevealAndSelectUIJobSync(rsView, fileSubsys, libraryFilter, absName, absNameOfObjectToReveal, objType, statusHandler);
		job.schedule();

		return true;
	}
	
	/**
	 * Expands a filter of the object subsystem and selects the object with the passed in abs name in the system view.
	 * @param rsView the remote systems view.
	 * @param conn400 the connection to use to select the object.
	 * @param absNameOfObjectToReveal - the object to shown/selected.
	 * @param useAppropriateFilter If true, uses the appropriate filter based on object type (e.g. a file filter for a file instead of a library filter). If false, just calls selectAndReveal(rsView, conn400, absNameOfObjectToReveal).
	 * @return true if the job revealing the object was scheduled. false for any runtime error
	 */	
	public static boolean selectAndReveal(SystemView rsView, IBMiConnection conn400, String absNameOfObjectToReveal, boolean useAppropriateFilter) {
		return selectAndReveal(rsView, conn400, absNameOfObjectToReveal, useAppropriateFilter, null);
	}

	/**
	 * Create a filter name based on the abs name.
	 * @param absName
	 */
	private static String getFilterName(IBMiAbsoluteName absName) {
		String filterName = null;
		
		// Names must match the names createFilter is given, since an existing filter with this
		// name is reused instead of creating a new one.
		switch (absName.getObjectNameType()) {
			case 1 :
			case 2 :
				filterName = absName.getLibraryName() + " FILE"; //$NON-NLS-1$
				break;
			case 3 :
				// For type 3 the name joins library and object with an underscore, giving one
				// member filter per file.
				filterName = absName.getLibraryName() + "_" + absName.getObjectName(); //$NON-NLS-1$
				break;
			case 5 :
				filterName = NLS.bind(IBMiUIResources.RESID_DEFAULT_FILTER_NEWLIBRARY, absName
						.getObjectName());
				break;
			case 6 :
				filterName = absName.getLibraryName() + " MSGF"; //$NON-NLS-1$
				break;
			default :
				// Drops the first character of the object type, so a type like "*PGM" yields a
				// name ending in " PGM"; assumes the type is not null or empty.
				filterName = absName.getLibraryName() + " " + absName.getObjectType().substring(1); //$NON-NLS-1$
				break;
		}
		
		return filterName;
	}

	private static ISystemFilter createFilter(SubSystem subsys, ISystemFilterPool defaultPool, String filterName, IBMiAbsoluteName absName) {
		ISystemFilter filter = null;
		ISystemFilterPoolManager dftPoolMgr = subsys.getFilterPoolReferenceManager().getDefaultSystemFilterPoolManager();

		String fs;
		String fsType;
		
		ISeriesObjectFilterString ofs;
		// The filter string and its type must agree with the name chosen in getFilterName for the
		// same object type.
		switch (absName.getObjectNameType()) {
			case 1 :
			case 2 :
				ofs = new ISeriesObjectFilterString();
				ofs.setLibrary(absName.getLibraryName());
				// Types 1 and 2 both list all *FILE objects of the library, matching the shared "
				// FILE" filter name.
				ofs.setObjectType("*FILE"); //$NON-NLS-1$
				fs = ofs.toString();
				fsType= "Object"; //$NON-NLS-1$
				break;
			case 3 :
				ISeriesMemberFilterString mfs = new ISeriesMemberFilterString();
				mfs.setLibrary(absName.getLibraryName());
				mfs.setFile(absName.getObjectName());
				fs = mfs.toString();
				fsType= "Member"; //$NON-NLS-1$
				break;
			case 5 :
				fs = new ISeriesLibraryFilterString(absName.getObjectName()).toString();
				fsType= "Library"; //$NON-NLS-1$
				break;
			case 6 :
				ofs = new ISeriesObjectFilterString();
				ofs.setLibrary(absName.getLibraryName());
				ofs.setObjectType("*MSGF"); //$NON-NLS-1$
				fs = ofs.toString();
				fsType= "Object"; //$NON-NLS-1$
				break;
			default :
				ofs = new ISeriesObjectFilterString();
				ofs.setLibrary(absName.getLibraryName());
				// Other types filter on the object's own type in its library.
				ofs.setObjectType(absName.getObjectType());
				fs = ofs.toString();
				fsType= "Object"; //$NON-NLS-1$
				break;
		}
	
		Vector<String> filterStrings = new Vector<String>();
		filterStrings.add(fs);
		try {
			filter = dftPoolMgr.createSystemFilter(defaultPool, filterName, filterStrings, fsType);
		}
		catch (Exception exc) {
			IBMiRSEPlugin.logError("Error creating filter to show libary", exc); //$NON-NLS-1$
			return null;
		}
		
		return filter;
	}	
	
	/**
	 * Return the IRunnableContext which is either the registry's runnable context,
	 * the active workbench window or a progress monitor dialog.
	 */
	public static IRunnableContext getRunnableContext() {
		// Each fallback is tried only when the one before it gave nothing; the result can still be
		// null when there is no current display.
		Object o = null;
		ISystemRegistryUI registry = RSEUIPlugin.getTheSystemRegistryUI();
		if (registry != null)
			o = registry.getRunnableContext();
		if (o == null)
			o = IBMiRSEPlugin.getActiveWorkbenchWindow();
		if (o == null) {
			Display display = Display.getCurrent();
			if (display != null) {
				// A dialog is built only on a thread that owns a display, since Display.getCurrent
				// returns null elsewhere.
				o = new ProgressMonitorDialog(display.getActiveShell());
			}
		}
		return (IRunnableContext) o;
	}
	
	
	public static ISystemViewElementAdapter getAdapter(IAdaptable adaptable) {
		// Returns null when the element has no system view adapter; callers use the result
		// directly.
		return (ISystemViewElementAdapter) adaptable.getAdapter(ISystemViewElementAdapter.class);
	}	
	
	/**
	 * Gets the system view part for Remote System Explorer
	 * @return SystemViewPart the system view or null if a problem occurred
	 */
	public static SystemViewPart activateSystemView() {
		SystemViewPart _systemViewPart = null;
		try
		{
			// Fails if there is no active workbench window, as when called off the UI thread; only
			// PartInitException is caught.
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			_systemViewPart = (SystemViewPart)page.showView("org.eclipse.rse.ui.view.systemView"); //$NON-NLS-1$
			page.bringToTop(_systemViewPart);
		}
		catch (PartInitException e)
		{				
			e.printStackTrace();
			SystemBasePlugin.logError("Can not open system view part",e); //$NON-NLS-1$
		}
		// Null when the view could not be opened; the error is logged and printed.
		return _systemViewPart;
	}
	
	private static ISystemFilterReference findFilterReference(SubSystem subsys, ISystemFilter filter) {
		ISystemFilterPoolReferenceManager refmgr = subsys.getFilterPoolReferenceManager();
		if (refmgr != null) {
			ISystemFilterReference[] refs = refmgr.getSystemFilterReferences(subsys);
			for(int i=0; i<refs.length; i++) {
				ISystemFilterReference ref = refs[i];
				// Matches by identity, so the same filter instance as stored in the pool must be
				// passed.
				if (ref.getReferencedFilter() == filter)
					return ref;
			}
			return null;
		}
		else
			return null;
	}	

}
