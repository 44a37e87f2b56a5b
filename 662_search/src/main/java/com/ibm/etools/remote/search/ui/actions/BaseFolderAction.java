package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * An abstract class used to provide common functionality
 * for the index searching actions.
 *
 * When an action is performed, it will search through the
 * selection, finding all of the possible containers and
 * file filters (such as *.log or *.msg) that are either 
 * associated with the selection or the container.
 */

public abstract class BaseFolderAction implements IViewActionDelegate
{
	// List of ContainerObjects
	protected List<ContainerObject> _folders;
	
	// Shell pointer
    protected Shell shell;
    
    // Map of ContainerObjects to their String filters
    protected Map<ContainerObject, String> _fileNameFilters;
    
    // If there was a filter on the selection
    protected boolean _filterSelected = false;
    
    // The selection provided by RSE
    protected IStructuredSelection _selection;

    // The names of the selection
    protected List<String> _selectionNames;
    
    /**
     * Not read here; getRemoteIndexSearchDisabled works out its answer in a local variable.
     */
    protected boolean disableRIS; 

    /**
     * The default maximum number of containers that can be requested on an action.
     */
    protected static int MAX_CONTAINERS = 1;
    
    /**
     * Constructor
     */
    public BaseFolderAction() {
    	super();
    	// The collections are made once and reused, and updateFoldersFromSelection clears them on
    	// each run. _fileNameFilters is never cleared, so an entry from an earlier run stays until
    	// the same container overwrites it.
    	_folders = new ArrayList<ContainerObject>();
    	_fileNameFilters = new HashMap<ContainerObject, String>();
    	_selectionNames = new ArrayList<String>();
    }
    
    /**
     * The main method for the actions, starting all of the work. All of the action's work is done base on the _folders
     * and _fileNameFilters data structures.
     */
    public void run() {   	
    	// Attempt to update the containers based on the selection
    	if (updateFoldersFromSelection()) {
    	 	// If that worked, run the actual action, whatever it is defined to be.
    		runAction();
    	}
    }
  
    /**
     * The main method, which is implemented by the extending action.
     */
    protected abstract void runAction();
    
    /**
     * May return null when the host has no search subsystem; ContainerObject is built with
     * whatever comes back.
     */
    public abstract ISearchSubSystem getSearchSubSystem(IHost host);
    
    /**
     * Returns the shell for this action.
     * 
     * @return The shell for this action.
     */
    public Shell getShell() {
        return shell;
    }

    /**
     * Update the current selection with the specified selection.
     * 
     * @param selection The updated selection. This selection could be null.
     * 
     * @return TRUE if the action should continue, or FALSE to stop processing.
     */
    public boolean updateSelection(IStructuredSelection selection) {
    	// Only stores the selection; the folders are worked out when run is called. Subclasses may
    	// override and return false to stop the action.
    	_selection = selection;
        return true;
    }
    
    /**
     * Return the absolute path name associated with the specified selection object.
     * 
     * @param adapter The adapter used to get the absolute name.
     * @param target The selected object.
     * 
     * @return The absolute name of the selected object.
     */
    protected String getPathFromAdapter(ISystemViewElementAdapter adapter, Object target) {
    	
    	// Returns null when the target has no view adapter, and callers then skip that target.
    	if (adapter != null) {
    		return adapter.getAbsoluteName(target);
    	}
    	else {
    		return null;
    	}   
    }
    
    /**
	 * Using the _selection object from RSE, get all of the possible containers from the right-clicked
	 * selection and each file filters for those folders as well.
	 * 
	 * @return A boolean to tell if the action should continue
	 */
	protected boolean updateFoldersFromSelection() {
		
		// Clear everything out
		_filterSelected = false;
		// _filterSelected, _folders and _selectionNames are reset so that one run never mixes with
		// the selection of an earlier run.
		_folders.clear();
		_selectionNames.clear();
		
		// If there is a selection
		if (_selection != null) {
			
			// Iterate over every item selected (we support multiple selection!)
			Iterator<?> it = _selection.iterator();
			Object obj;
			while (it.hasNext()) {
				obj = it.next();
				
				// SERVER_FILE_PATH retrieval
				// If the selected object is a IRemoteFile
				if (obj instanceof IRemoteFile) {
					
					// Cast it to a IRemoteFile and get the path from that file
					IRemoteFile remote = (IRemoteFile) obj;
					// Duplicates are checked with contains, so ContainerObject equality decides
					// whether the same folder picked twice is kept once.
					ContainerObject container = new ContainerObject(remote.getAbsolutePath(), getSearchSubSystem(remote.getHost()));
					if (!_folders.contains(container)) {
						_folders.add(container);
						_selectionNames.add(remote.getAbsolutePath());
					}
				}
				
				// FILTER retrieval
				// If the object is a ISystemFilterReference
				else if (obj instanceof ISystemFilterReference) {
					// Set before the targets are resolved, so it stays true even if resolving them
					// fails.
					_filterSelected = true;
					// Cast it to a filter reference, and set its name
					ISystemFilterReference filterReference = (ISystemFilterReference) obj;
					// The filter name is recorded once for the whole filter, not once per folder
					// it resolves to.
					_selectionNames.add(filterReference.getName());
					
					// Get the adapter so it can make a connection to the MVS systems via the IRemoteFiles
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable) filterReference)
							.getAdapter(ISystemViewElementAdapter.class);
					
					// The adapter may be null here; the failure is caught below, traced, and the
					// rest of the selection is still processed.
					try {
						// Get the sub-system
						ISubSystem subSystem = adapter.getSubSystem(filterReference);
						IHost connection = subSystem.getHost();
						// Get the IRemoteFiles
						Object[] targets = (Object[]) getIRemoteFileFromFilter(subSystem, filterReference);
						
						// If there are files
						if (targets != null) {
							
							// For each IRemoteFile obtained from the filter
							for (Object target : targets) {
								// Get the path to the target
								
								ISystemViewElementAdapter tadapter = (ISystemViewElementAdapter) ((IAdaptable) target)
																	 .getAdapter(ISystemViewElementAdapter.class);
								// Each filter string produces its own target, so a filter over
								// several folders yields several containers.
								String path = getPathFromAdapter(tadapter, target);
								
								// If the path to that target is not null
								if (path != null) {
									// Create a new Container variable from that path
									ContainerObject the_container = new ContainerObject(path, getSearchSubSystem(connection));
									// If this container not in the list
									if (!_folders.contains(the_container)) {
										// Add the new container
										_folders.add(the_container);
									}
									
									/* Filter processing */
									// Get all of the filter strings from the reference
									ISystemFilterStringReference[] filterStrings = filterReference.getSystemFilterStringReferences();
									
									// The current and modified filter
									String currentFilter = "";
									
									// Iterating through the filter strings
									for (ISystemFilterStringReference fsr : filterStrings) {
										
										// In case there are more than one and only some refer to that container
										if (fsr.getString().contains(path)) {
											
											// The modified string
											String modString = fsr.getString();
											
											// If this filter string ends with " /ns"
											if (modString.endsWith(" /ns")) {
												// Chop off " /ns"
												modString = modString.substring(0, modString.length() - 4);
											}
											
											// Grab everything after the last "/"
											String workingFilter = modString.substring(modString.lastIndexOf("/") + 1);
											
											// Adding to the current filter with the latest converted modified portion
											currentFilter = currentFilter.concat(convertFilterFormat(workingFilter));
										}
									}

									// If no filter was processed, default to * (to search all files)
									if (currentFilter.length() == 0) {
										currentFilter = "*";
									}
									
									// Remember the filter for this container
									_fileNameFilters.put(the_container, currentFilter);
								}
							}
						}
					} catch (Exception ex) {
						// The error is only traced, so the action still goes on with whatever
						// containers were collected before it.
						TraceUtil.getInstance().write(this.getClass().getName(), "Error retrieving filter targets:" + ex.getMessage());
					}
				}
				
				// Literally any other RSE object
				else if (obj instanceof IAdaptable) {
					// For other elements the display name, not the absolute path, is used as the
					// container path.
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable) obj).getAdapter(ISystemViewElementAdapter.class);
					if (adapter != null) {
						String path = adapter.getName(obj);
						if (path != null) {
							ISubSystem subSystem = adapter.getSubSystem(obj);
							if (subSystem != null) {
								IHost connection = subSystem.getHost();
								ContainerObject con = new ContainerObject(path, getSearchSubSystem(connection));
								if (!_folders.contains(con)) {
									_folders.add(con);
									_selectionNames.add(con.getPath());
								}
							}
						}
					}
				}
			}
			// The selection processed successfully
			return true;
		}
		// No selection, so the action does not continue
		else {
			// With a null selection, run does not call runAction.
			return false;
		}
    }
	
	// Returns whether Remote Index Search is disabled for the selection, using the
	// setting shown in the property pages of the MVS file subsystem of the selected
	// elements' connection. The search/index View Action is disabled if true.
	public boolean getRemoteIndexSearchDisabled() {
		// The value found last wins. A break stops scanning on the first MVS file subsystem
		// reached directly from a filter or element, but not on one reached from an IRemoteFile.
		boolean _disableRIS = false;
		if (_selection != null) {
			
			// Iterate over every item selected (we support multiple selection!)
			Iterator<?> it = _selection.iterator();
			Object obj;
			while (it.hasNext()) {
				obj = it.next();
				
				// SERVER_FILE_PATH retrieval
				// If the selected object is a IRemoteFile
				if (obj instanceof IRemoteFile) {
					try {
						// Cast it to a IRemoteFile and get the path from that file
						IRemoteFile remote = (IRemoteFile) obj;
						ISearchSubSystem searchSubSystem = getSearchSubSystem(remote.getHost());
						if (searchSubSystem != null) {
							ISubSystem fileSubSystem = (ISubSystem) searchSubSystem.getFileSubSystem();
							// The search's file subsystem itself holds the setting. Otherwise the
							// first MVS file subsystem registered on the same host is used.
							if (fileSubSystem instanceof MVSFileSubSystem) {
								_disableRIS = ((MVSFileSubSystem)fileSubSystem).getFileSystem().getDisableRemoteIndexSearch();
							} else if (fileSubSystem != null) {
								IHost connection = fileSubSystem.getHost();
								ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						 		ISubSystem[] sses = sr.getSubSystems(connection);
						 		for (int i=0; i < sses.length; i++) {
						 			if (sses[i] instanceof MVSFileSubSystem) {
						 				// get the value displayed from the property page of the file subsystem
						 					_disableRIS = ((MVSFileSubSystem)sses[i]).getFileSystem().getDisableRemoteIndexSearch();
						 					// This break leaves only the registry loop; the scan
						 					// of the selection carries on.
						 					break;
						 			 	}	
						 			}
							}
						}
					} catch (Exception ex) {
						TraceUtil.getInstance().write(this.getClass().getName(), "Error retrieving setting for enable/disable Remote Index Search:" + ex.getMessage());
					}
				}
				
				// FILTER retrieval
				// If the object is a ISystemFilterReference
				else if (obj instanceof ISystemFilterReference) {
					// Cast it to a filter reference
					ISystemFilterReference filterReference = (ISystemFilterReference) obj;
					
					// Get the adapter so it can make a connection to the MVS systems via the IRemoteFiles
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable) filterReference)
							.getAdapter(ISystemViewElementAdapter.class);
					
					try {
						// Get the sub-system
						ISubSystem subSystem = adapter.getSubSystem(filterReference);
						if (subSystem instanceof MVSFileSubSystem) {
							// get the value displayed from the property page
							 _disableRIS = ((MVSFileSubSystem)subSystem).getFileSystem().getDisableRemoteIndexSearch();
							 // This break ends the scan of the whole selection, so later elements
							 // are not checked.
							 break;
						} else if (subSystem != null) {
							IHost connection = subSystem.getHost();
							ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						 	ISubSystem[] sses = sr.getSubSystems(connection);
						 	for (int i=0; i < sses.length; i++) {
						 		if (sses[i] instanceof MVSFileSubSystem) {
						 			// get the value displayed from the property page of the file subsystem
						 			_disableRIS = ((MVSFileSubSystem)sses[i]).getFileSystem().getDisableRemoteIndexSearch();
						 			break;
						 		}
						 	}
						}
					} catch (Exception exc) {
						TraceUtil.getInstance().write(this.getClass().getName(), "Error retrieving setting for enable/disable Remote Index Search:" + exc.getMessage());
					}
				}
					
				// Literally any other RSE object
				else if (obj instanceof IAdaptable) {
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable) obj).getAdapter(ISystemViewElementAdapter.class);
					if (adapter != null) {
						ISubSystem subSystem = adapter.getSubSystem(obj);						
						if (subSystem instanceof MVSFileSubSystem) {
							// get the value displayed from the property page
							 _disableRIS = ((MVSFileSubSystem)subSystem).getFileSystem().getDisableRemoteIndexSearch();
							 break;
						} else if (subSystem != null) {
							IHost connection = subSystem.getHost();
							ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						 	ISubSystem[] sses = sr.getSubSystems(connection);
						 	for (int i=0; i < sses.length; i++) {
						 		if (sses[i] instanceof MVSFileSubSystem) {
						 			// get the value displayed from the property page of the file subsystem
						 			_disableRIS = ((MVSFileSubSystem)sses[i]).getFileSystem().getDisableRemoteIndexSearch();
						 			break;
						 		}
						 	}
						}
					}
				}
			}
		}
		else {
			// No selection disables the action.
			_disableRIS = true;
		}
		return _disableRIS;
	}
	
	/**
	 * Converts a filter matching the format
	 * (([a-zA-Z]*|[*]{1}){1}[,]{1})+ to a comma separated
	 * list where each entry starts with "*.".
	 * 
	 * @param recorded_filter the filter string 
	 * to be converted
	 * 
	 * @return the converted filter, or the original filter if it could not be converted
	 */
	private String convertFilterFormat(String recorded_filter) {
		// Example: "log,trc," becomes "*.log,*.trc". The input must end with a comma to match;
		// "log,trc" does not match and is returned unchanged.
		StringBuffer adjustedFilter = new StringBuffer();
		
		Pattern oldPattern = 
			Pattern.compile("(([a-zA-Z]*|[*]{1}){1}[,]{1})+");
		
		Matcher matcher = oldPattern.matcher(recorded_filter);
		
		if (matcher.matches()) {
			StringTokenizer tokenizer = new StringTokenizer(recorded_filter, ",");
			
			while (tokenizer.hasMoreTokens()) {
				String filter = tokenizer.nextToken();
				if (filter.length() > 0) {
					// Tokens that already start with "*." are not prefixed again, and a lone "*"
					// becomes "*.*".
					if (!filter.startsWith("*.")) {
						filter = "*." + filter;
					}
					if (adjustedFilter.length() > 0) {
						adjustedFilter.append(",");
					}
					adjustedFilter.append(filter);
				}
			}
		}
		
		// If something's wrong, just return the original filter
		if (adjustedFilter.length() == 0) {
			// Also reached when the match gives no tokens, for example an input of only commas.
			return recorded_filter;
		} else {
			// Good things, so we return the FINALLY converted filter
			return adjustedFilter.toString();
		}

	}
	
	/**
	 * Returns all of the containers after the first one as an array.
	 * 
	 * @param obj: The primary container
	 * 
	 * @return Returns the secondary containers always as an array
	 */
	protected ContainerObject[] getSecondaryContainers(ContainerObject obj) {
		
		// The given container is ignored; the first entry of _folders is always taken as the
		// primary one. With zero or one folder the result is an empty array.
		List<ContainerObject> returnList = new ArrayList<ContainerObject>();
		
		// Iterate through all of the containers, but skip the primary container
		for (int i = 1; i < _folders.size(); i++) {
			ContainerObject cobj = _folders.get(i);
			returnList.add(cobj);
		}
		
		int i = 0;
		ContainerObject[] returnArray = new ContainerObject[returnList.size()];
		
		// Moving out the values in the list into the array
		for (ContainerObject tmp : returnList) {
			returnArray[i++] = tmp;
		}
		return returnArray;
	}
	
	/**
	 * Show the view associated with the given viewID.
	 * 
	 * @param viewID The ID of the view to show.
	 * 
	 * @return The view, or null if it could not be shown.
	 */
	protected IViewPart showView(String viewID) {

		final String view_id = viewID;
		// A one-element array lets the UI-thread runnable hand its result back, since a local
		// variable can't be assigned from inside it.
		final IViewPart[] iv = new IViewPart[1];
		
		// syncExec blocks until the runnable has run on the UI thread, so iv[0] is set before it
		// is returned.
		Display.getDefault().syncExec(new Runnable() {
	
			@Override
			public void run() {
				IViewPart temp_view = null;
		        
		        IWorkbenchWindow window = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();
		        if (window == null) {
		        	return;
		        }
		        
		        IWorkbenchPage page = window.getActivePage();
		        if (page == null) {
		        	return;
		        }

		        try {
                    IViewPart view = page.findView(view_id);
                    if (view == null)
                    {	                            	
                        // showView with VIEW_CREATE makes the view without moving focus. The
                        // previous part is activated again so the user's focus does not change.
                        IWorkbenchPart activePart = page.getActivePart();
                        view = page.showView(view_id, null, IWorkbenchPage.VIEW_CREATE);
                        page.activate(activePart);
                    }
                    if (view != null) {
                        page.bringToTop(view);
                    }
        		    // Any failure leaves the result null, which is the documented "could not be
        		    // shown" value.
        		    temp_view = view;		                    
		        }
		        catch (Exception e) { }
			
			    iv[0] = temp_view;
			}
       });
	   return iv[0];
	}
    
    /**
     * This function initializes the action when it is called.
     */
    public void init(IViewPart view) {
        // A null view means the action came from the global menu, so the active workbench shell is
        // used.
        if (view != null)
        {
        	shell = view.getSite().getShell();
        }
        else
        {
        	// from global menu
            shell = RSEUIPlugin.getActiveWorkbenchShell();
        }
    }

    /**
     * This function runs the action when it is called.
     */
    public void run(IAction action) {
        run();
    }

    /**
     * This function is called whenever the selection is updated.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // The cast fails if the selection is not structured. The enable state is worked out again
        // on every change, so it follows the Remote Index Search setting of the current selection.
        updateSelection((IStructuredSelection)selection);
    		action.setEnabled(! getRemoteIndexSearchDisabled());
    }
    
    /**
	 * Return objects associated with the specified file filter.
	 * 
	 * @param subsystem The sub-system that is the root of the file filter.
	 * @param filterRef The filter reference to be evaluated.
	 * @return A list of associated target objects.
	 */
	protected Object[] getIRemoteFileFromFilter(ISubSystem subsystem, ISystemFilterReference filterRef) {

		// Only file sub-systems are handled
		
		if( !(subsystem instanceof IRemoteFileSubSystem) && !(subsystem.getSubSystemConfiguration() instanceof IRemoteFileSubSystemConfiguration)){
			// Returns null for a subsystem that is neither a file subsystem nor configured as one,
			// and the caller then skips the filter.
			return null;
		}

		// Create dummy filters to determine what's associated with the selected
		// filter.
		String filterStrings[] = filterRef.getReferencedFilter().getFilterStrings();
		// One target per filter string, in order; an entry may be null or an array, depending on
		// getTargetForFilter.
		Object targets[] = new Object[filterStrings.length];
		for (int i = 0; i < filterStrings.length; i++)
		{
			// A temporary filter holding just one string, so that each string's target can be
			// resolved on its own.
			ISystemFilter filter = new SystemFilterSimple(filterStrings[i]);

			ISystemFilterReference sysFilterRef = SystemFilterReference.createSystemFilterReference(subsystem, filterRef, filter, false);
			sysFilterRef.getReferencedFilter().addFilterString(filterStrings[i]);

			// Get the targets associated with the dummy filter
			targets[i] = subsystem.getTargetForFilter(sysFilterRef);
		}
		return targets;
	}
    
}
