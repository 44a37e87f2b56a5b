/*
 * Base for view action delegates that turn the current workbench selection into folders to act on,
 * each paired with a search subsystem supplied by the subclass. The workbench hands selections to
 * selectionChanged, which only stores them. Invoking the action calls run(), which rebuilds
 * _folders, _selectionNames and the filter flag from the stored selection and then calls the
 * subclass's runAction. Remote files, filter references and other adaptable view elements are each
 * resolved to paths. Filter references also record a file-name pattern per folder in
 * _fileNameFilters. getShell returns null until init has run.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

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
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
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
 * Base class for any action that needs to get folder(s) from host
 * selection.
 */
public abstract class BaseFolderAction implements IViewActionDelegate {
	/**
	 * Folders in selection order, without duplicates as judged by ContainerObject equality; index
	 * 0 serves as the primary container for getSecondaryContainers.
	 */
	protected List<ContainerObject> _folders;
	protected Shell shell;
	/**
	 * File-name pattern for each folder reached through a filter reference, e.g. "*.c,*.h", or "*"
	 * when no filter string matched.
	 */
	protected Map<ContainerObject, String> _fileNameFilters;
	protected IStructuredSelection _selection;
	/**
	 * Display names: absolute paths for files and view elements, and filter names for filter
	 * references, added once per reference even when it resolves to no folder.
	 */
	protected List<String> _selectionNames;
	/**
	 * True when the last collection met at least one filter reference.
	 */
	protected boolean _filterSelected = false;
	

	
	public BaseFolderAction() {
		super();
		_folders = new ArrayList<ContainerObject>();
		_fileNameFilters = new HashMap<ContainerObject, String>(); 
		_selectionNames = new ArrayList<String>();
	}
	
	/**
	 * Collects the folder(s) from the selection and, if successful,
	 * calls the runAction() function of the subclass
	 */
	public void run() {	
		// runAction is skipped only when no selection has been stored yet.
		if (updateFoldersFromSelection()) {
			runAction();
		}
	}

	/**
	 * Base Action should be generic and capable of providing folder from any view
	 * Subclasses to extract the Search SubSystem specific to the connection to be used
	 * @return Compatible search subsystem if available
	 */
	public abstract ISearchSubSystem getSearchSubSystem(IHost host);

	/**
	 * Called once the folder(s) of the selection have been collected
	 */
	protected abstract void runAction();

	public Shell getShell() {
		return shell;
	}
	
	/**
	 * The selection is expected to contain:
	 * - IRemoteFile
	 * - ISystemFilterReference (implements IAdaptable)
	 * - any other IAdaptable that adapts to a view element with a subsystem
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		// Only stores the selection; folders are resolved later, when the action runs.
		_selection = selection;
		return true;
	}

	protected String getPathFromAdapter(ISystemViewElementAdapter adapter, Object target) {
		// A null adapter yields a null path, which makes the caller skip that filter target.
		if (adapter != null) {
			return adapter.getAbsoluteName(target);
		}
		return null;
	}


	protected boolean updateFoldersFromSelection() {
		// State from the previous run is reset first, so the result reflects only the current
		// selection.
		_filterSelected = false;
		_folders.clear();
		_selectionNames.clear();
		if (_selection != null) {
			Iterator it = _selection.iterator();
			while (it.hasNext()) {
				Object object = it.next();
				// Remote files use their absolute path directly.
				if (object instanceof IRemoteFile) {
					IRemoteFile obj = (IRemoteFile) object;
					ContainerObject containerObj = new ContainerObject(obj.getAbsolutePath(), 
							this.getSearchSubSystem(obj.getHost()));
					if (!_folders.contains(containerObj)) {
						_folders.add(containerObj);	
						_selectionNames.add(obj.getAbsolutePath());
					}
				} else if (object instanceof ISystemFilterReference) {
					_filterSelected = true;
					ISystemFilterReference ref = (ISystemFilterReference) object;
					_selectionNames.add(ref.getName());
	                // The filter's subsystem and host come from its view adapter. Any failure
	                // resolving them or the targets is traced and this element is skipped, while
	                // the remaining selected elements are still processed.
	                ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable)ref).getAdapter(ISystemViewElementAdapter.class);
	                try {	                	
						ISubSystem subsystem = adapter.getSubSystem(ref);
						IHost connection = subsystem.getHost();
						Object[] targets = getIRemoteFileFromFilter(subsystem, ref);
						if (targets != null) {
							for (Object target : targets) {
				                ISystemViewElementAdapter tadapter = (ISystemViewElementAdapter) ((IAdaptable)target).getAdapter(ISystemViewElementAdapter.class);
	
								String path = getPathFromAdapter(tadapter, target);
								if (path != null){				
									ContainerObject con = new ContainerObject(path, getSearchSubSystem(connection));
									if (!_folders.contains(con)){
										_folders.add(con);
									}
									ISystemFilterStringReference[] references = ref.getSystemFilterStringReferences();
									String filter = "";
									for (ISystemFilterStringReference reference : references){
										if (reference.getString().contains(path)){
											String completeFilter = reference.getString();
											if (completeFilter.endsWith(" /ns")){
												completeFilter = completeFilter.substring(0, completeFilter.length() - 4);
											}
											String filterAddition = completeFilter.substring(completeFilter.lastIndexOf("/") + 1);
											filter = filter.concat(convertFilterFormat(filterAddition));
										}
									}
									// No matching filter string means all files.
									if (filter.length() == 0){
										filter = "*";
									}
									_fileNameFilters.put(con, filter);
								}
							}
						}
					} catch (Exception e) {
	                	TraceUtil.getInstance().write(this.getClass().getName(), "Error retrieving filter targets:" + e.getMessage());
					} 
				} else if (object instanceof IAdaptable) {
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable)object).getAdapter(ISystemViewElementAdapter.class);
					if (adapter != null) {
						// Other view elements use the adapter's getName as the path and are
						// skipped when that name or their subsystem is null.
						String path = adapter.getName(object);
						if (path != null) {
							ISubSystem subsys = adapter.getSubSystem(object);
							if (subsys != null) {
								IHost connection = subsys.getHost();
								ContainerObject containerObj = new ContainerObject(path, getSearchSubSystem(connection));
								if (!_folders.contains(containerObj)) {
									_folders.add(containerObj);
									_selectionNames.add(containerObj.getPath());	
								}
							}
						}
					}
				}
			}
			// True is returned for any stored selection, even one that produced no folders.
			return true;
		}		
		return false;
	}
	
	/**
	 * Turns a comma-terminated list of extensions into a list of "*." patterns;
	 * any other filter is returned unchanged.
	 */
	private String convertFilterFormat(String filter){
		StringBuffer convertedFilter = new StringBuffer(); 
	  	  
		  // The pattern accepts only a run of comma-terminated items, each made of letters only or
		  // a single "*". E.g. "c,h," becomes "*.c,*.h" and "*,java," becomes "*.*,*.java". "java"
		  // without a trailing comma, or "*.java,", does not match.
		  Pattern pattern = Pattern.compile("(([a-zA-Z]*|[*]{1}){1}[,]{1})+");
		  Matcher matcher = pattern.matcher(filter);
		  if (matcher.matches()){
			  StringTokenizer tokenizer = new StringTokenizer(filter, ",");
			  while (tokenizer.hasMoreTokens()){
				  String token = tokenizer.nextToken();
				  if (token.length() > 0){
					  if (!token.startsWith("*.")){
						  token = "*." + token;
					  }
					  if (convertedFilter.length() > 0){
						  convertedFilter.append(",");
					  }
					  convertedFilter.append(token);
				  }
			  }
		  }
		  // An empty conversion returns the input as is; this covers non-matching filters and ","
		  // (which matches but has no tokens).
		  if (convertedFilter.length() == 0){
			  return filter;
		  } else {
			  return convertedFilter.toString();
		  }
	}

	protected ContainerObject[] getSecondaryContainers(ContainerObject primaryContainer) {
		List secondary = new ArrayList();
		// Secondary containers are every folder after index 0, in selection order; e.g. folders
		// [A, B, C] give [B, C] whatever container is passed in.
		for (int i=1; i<_folders.size(); i++) {
			ContainerObject container = _folders.get(i);
			secondary.add(container);
		}
		ContainerObject[] results = new ContainerObject[secondary.size()];
		for (int r=0; r<secondary.size(); r++) {
			results[r] = (ContainerObject)secondary.get(r);
		}
		return results;
	}	

	protected IViewPart showView(final String viewID) {
		// A one-element array carries the view out of the Runnable, since syncExec returns
		// nothing.
		final IViewPart[] views=new IViewPart[1];
		// syncExec runs the lookup on the UI thread and waits for it, so callers may be on any
		// thread.
		Display.getDefault().syncExec(new Runnable() {                  
			public void run() {
					IWorkbenchWindow window = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();
					if (window!=null) {
						IWorkbenchPage page = window.getActivePage();
						if (page!=null) {
							try {
								IViewPart view =page.findView(viewID);
								if (view==null) {
									// A view that isn't open is created with VIEW_CREATE and the
									// previously active part is reactivated, so opening it doesn't
									// take focus; it is still brought to the top.
									IWorkbenchPart activePart = page.getActivePart();
									view = page.showView(viewID,null, IWorkbenchPage.VIEW_CREATE);
									page.activate(activePart);
								}
								if (view!=null)
									page.bringToTop(view);
								// Any exception leaves the slot null, so null is returned; null
								// also results when there is no active window or page.
								views[0]=view;
								} 
							catch (Exception e) {	
							}	
						}
					}
				}
			});
		return views[0];
	}
	
	/*
	 * Called when delegate is initialized
	 */
	public void init(IViewPart view) {
		// Without a view, as when running in a dialog, the active workbench shell is used.
		if (view != null)
			shell = view.getSite().getShell();
		else // running in dialog
			shell = RSEUIPlugin.getActiveWorkbenchShell();		
	}

	/*
	 * Called when action is invoked.  Dispatch to run()
	 */
	public void run(IAction action) {
		run();
	}
	
	/*
	 * Called when selection changes. We need to keep this in our subclass instance
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The cast requires the workbench to pass a structured selection.
		updateSelection((IStructuredSelection)selection);
	}

	protected Object[] getIRemoteFileFromFilter(ISubSystem subsystem, ISystemFilterReference filterRef) {
		// Only file subsystems, recognised by type or by configuration, can resolve filters;
		// others get null and the caller adds no folders.
		if (!((subsystem instanceof IRemoteFileSubSystem) || (subsystem.getSubSystemConfiguration() instanceof IRemoteFileSubSystemConfiguration))) {
			return null;
		}
		
        String[] filterStrings = filterRef.getReferencedFilter().getFilterStrings();
		Object[] targets = new Object[filterStrings.length];
		// Each filter string gets its own single-string filter reference, so the subsystem
		// resolves one target per string and targets[i] matches filterStrings[i].
		for (int i = 0; i < filterStrings.length; i++) {
			ISystemFilter filter = new SystemFilterSimple(filterStrings[i]);

			ISystemFilterReference sysFilterRef = SystemFilterReference.createSystemFilterReference(subsystem, filterRef, filter, false);
			sysFilterRef.getReferencedFilter().addFilterString(filterStrings[i]);
			targets[i] = subsystem.getTargetForFilter(sysFilterRef);
		}
		return targets;
	}
}
