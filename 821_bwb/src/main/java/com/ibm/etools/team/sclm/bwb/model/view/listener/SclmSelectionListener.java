/*
 * Keeps the four SCLM views in step when a selection changes. selectionChanged looks up the
 * explorer, developer, table and filter views through getPart, which queries the active workbench
 * page on the display thread, so a view that is not open comes back null and is skipped. Choosing
 * a filter clears the groups' cached children, stores the filter in the shared SclmView.FILTER,
 * hands its project to the other views and restores the tree expansion saved under that filter's
 * getKeyString key. A selection in explorer, developer or table is saved into the other two views.
 */
package com.ibm.etools.team.sclm.bwb.model.view.listener;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmGroupItemProvider;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.view.SclmDeveloperView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmExplorerView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmTableView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmFilterColumnIdentifier;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Listen to selection events and update trees(s)
 *
 */
public class SclmSelectionListener implements ISelectionChangedListener {

	public SclmSelectionListener() {
		super();
	}

	/**
	 * Listen for selection changes on viewers and set input on other viewers.
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		// A view that is not open yields a null part, which casts to null and is guarded below.
		SclmExplorerView explorer = (SclmExplorerView)getExplorer();
		SclmDeveloperView developer = (SclmDeveloperView)getDeveloper();
		SclmTableView table = (SclmTableView)getTable();
		SclmFilterView filter = (SclmFilterView)getFilter();
		
		// Trimming runs first, so expansion state whose key no longer matches any filter in the
		// filter resource is dropped before a key is restored below.
		if (explorer!=null) {
			explorer.getExpansionListener().trimTreeData();
		}
		if (developer!=null) {
			developer.getExpansionListener().trimTreeData();
		}

		
		Object origin = event.getSource();
		
		// An empty filter selection clears the three other viewers and stops here, so the
		// SclmBaseFilter cast below never gets a null element.
		if (origin==filter && ((IStructuredSelection)event.getSelection()).getFirstElement()==null) {
			
			if (developer!=null) developer.clearViewerInput();
			if (table!=null) table.clearViewerInput();
			if (explorer!=null) explorer.clearViewerInput();
			
			return;
		}
		
		if (origin==filter) {
			
			IStructuredSelection selection = (IStructuredSelection)event.getSelection();
			SclmBaseFilter selectedFilter = (SclmBaseFilter)selection.getFirstElement();	
			SclmProject project = selectedFilter.getProject();
			
			// Clearing each group's cached children makes the explorer load them again under the
			// newly chosen filter.
			if (explorer!=null) {
				SclmItemProviderAdapterFactory adapterFactory = explorer.getAdapterFactory();
				Iterator<SclmGroup> groupIterator = project.getGroups().iterator();
				while (groupIterator.hasNext()) {				
					SclmGroup group = groupIterator.next();
					SclmGroupItemProvider groupItemProvider = (SclmGroupItemProvider)adapterFactory.adapt(group,IEditingDomainItemProvider.class);
					groupItemProvider.clearChildren();
				}
			}
			
			// This is an identity check. Reselecting the filter already held in SclmView.FILTER
			// stops after the cache clear and skips the project reset and expansion restore.
			if (selection.getFirstElement()==SclmView.FILTER) return;
			// SclmTreeExpansionListener builds its storage key from this field on every expand and
			// collapse, so it must be set before those events fire for the new filter.
			SclmView.FILTER = selectedFilter;

			
			if (developer!=null) {
				developer.setSelectedProject(project,selectedFilter);								
				// restore does nothing until that listener has seen at least one expand or
				// collapse, because only then does it hold a viewer.
				developer.getExpansionListener().restore(getKeyString(selectedFilter));
			}
			if (explorer!=null) {
				explorer.setSelectedProject(project,selectedFilter);								
				explorer.getExpansionListener().restore(getKeyString(selectedFilter));
			}
			if (table!=null)
				table.setSelectedProject(project,selectedFilter);						
			
		}
		
		// Each source view passes its selection to the other two and never back to itself; when
		// the filter view is the source, none of these branches match.
		if (origin==explorer) {
			
			if (developer!=null) developer.saveSelection(event.getSelection());
			if (table!=null) table.saveSelection(event.getSelection());
			
		} else if (origin==developer) {

			if (explorer!=null) explorer.saveSelection(event.getSelection());
			if (table!=null) table.saveSelection(event.getSelection());

		} else if (origin==table) {
			
			if (developer!=null) developer.saveSelection(event.getSelection());
			if (explorer!=null) explorer.saveSelection(event.getSelection());
			
		}
		
	}
	
	/**
	 * Get key String used to uniquely represent a filter, built from:
	 * <li>Location of selected Filter's Project</li>
	 * <li>Name of selected Filter's Project</li>
	 * <li>Alternate of selected Filter's Project</li>
	 * <li>Filter string of selected Filter</li>
	 * @param selectedFilter
	 * @return a keyString identifying a filter
	 */
	public static String getKeyString(SclmBaseFilter selectedFilter) {
		// For example, project location L, name P, alternate A and filter string F give the key "L
		// P A F". trimTreeData rebuilds keys the same way to match them against saved state.
		String filterString = SclmFilterColumnIdentifier.getFilterString(selectedFilter);
		
		return selectedFilter.getProject().getLocation()+" "+
			  selectedFilter.getProject().getName()+" "+
			  selectedFilter.getProject().getAlternate()+" "+
			  filterString;
	}
	
	/**
	 * Get SclmBaseFilter (Table, Local, Library, Group or Array filters) that is selected in the SclmFilterView
	 * @return SclmBaseFilter that is selected in the SclmFilterView
	 */
	public static SclmBaseFilter getSelectedFilter() {
		
		// Stays null when the filter view is not open or has no selection; an empty selection also
		// yields null from getFirstElement.
		SclmBaseFilter selectedFilter = null;
		SclmFilterView view = (SclmFilterView)getFilter();
		if (view!=null) {
			IStructuredSelection selection = (IStructuredSelection)view.getSelection();
			if (selection!=null) {
				selectedFilter = (SclmBaseFilter)selection.getFirstElement();
			}			 
		}
		
		return selectedFilter;
	}
	
	/**
	 * @return IViewPart for SclmExplorerView
	 */
	public static IViewPart getExplorer() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmExplorerView");
	}
	
	/**
	 * @return IViewPart for SclmDeveloperView
	 */
	public static IViewPart getDeveloper() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmDeveloperView");
	}
	
	/**
	 * @return IViewPart for SclmTableView
	 */
	public static IViewPart getTable() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmTableView");
	}
	
	/**
	 * @return IViewPart for SclmFilterView
	 */
	public static IViewPart getFilter() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView");
	}
	
	/**
	 * @param ID
	 * @return IViewPart with the specified id
	 */
	private static IViewPart getPart(String ID) {
				
		// The one-element array lets the anonymous Runnable pass its result out, and syncExec
		// waits until run has finished on the UI thread.
		final IViewPart[] viewPart = new IViewPart[1];		
		// Without a running workbench, or when syncExec throws (the exception is swallowed), the
		// method returns null.
		if (PlatformUI.isWorkbenchRunning()) {
			try {
				Display
					.getDefault()
						.syncExec( new Runnable() {
							public void run() {
								IWorkbenchWindow window = SCLMTeamPlugin.getActiveWorkbenchWindow();
								if (window!=null) {
									IWorkbenchPage activePage = window.getActivePage();
									if (activePage!=null) {
										// findView gives null when no view with this id is open in
										// the active page.
										viewPart[0] = activePage.findView(ID);
									}
								}
							}
						});
			} catch (Exception e) {}

		}
		
		return viewPart[0];
		
	}
	
	/**
	 * @param manager
	 * @param actions
	 * @param contributionID
	 */
	protected void populateManager(
			IContributionManager manager,
			Collection<? extends IAction> actions, 
			String contributionID) {
		
		// A null collection adds nothing. With a contributionID, each action is inserted just
		// before that item, so the actions keep their collection order ahead of it; otherwise they
		// are appended.
		if (actions!=null) {
			Iterator<? extends IAction> iterator = actions.iterator();
			while(iterator.hasNext()) {

				IAction action = iterator.next();
				if (contributionID!=null) 
					manager.insertBefore(contributionID, action);
				else 
					manager.add(action);
			}
		}
	}
	
	/**
     * Depopulate the manager without disposing of the contained items.
     */
    protected void depopulateManager(IContributionManager manager, 
         Collection<? extends IAction> actions) {
        
    	if (actions!=null) {
	        IContributionItem[] items = manager.getItems();
	        for (int i = 0; i < items.length; i++) {	            
	            IContributionItem contributionItem = items[i];
	            // Unwraps SubContributionItem layers, however deep, to reach the item that
	            // actually holds the action.
	            while (contributionItem instanceof SubContributionItem) {
	                IContributionItem innerItem = 
	                	((SubContributionItem)contributionItem).getInnerItem();
	                contributionItem = innerItem;
	            }
	            
	            if (contributionItem instanceof ActionContributionItem) {
	                IAction action = 
	                	((ActionContributionItem)contributionItem).getAction();
	                
	                // Only items whose action is in the given collection, judged by contains, are
	                // removed; all other items stay.
	                if (actions.contains(action)) {
	                    manager.remove(contributionItem);	                    
	                }
	            }
	            
	        }
    	}
    }
}
