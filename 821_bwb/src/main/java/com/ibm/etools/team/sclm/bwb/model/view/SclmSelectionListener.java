/*
 * Relays selection changes among the filter, explorer, developer and table views, which are found
 * by view ID on the UI thread. On each event it first trims cached tree expansion state in the
 * explorer and developer views. An empty filter selection clears the other three views. A new
 * filter selection resets group caches, stores the filter in the static SclmView.FILTER, points
 * the other views at its project and restores their expansion state. A selection in the explorer,
 * developer or table view is handed to the other two through saveSelection.
 */
package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmGroupItemProvider;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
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
 * This is the ISelectionChangedListener implementation which supports the
 * Filter, Explorer, Developer and Table views. A selection change in one of
 * these views is passed on to the other views.
 * 
 */
public class SclmSelectionListener implements
		ISelectionChangedListener {
	
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		
		// Any view may be closed, in which case getPart returns null, so each later use is
		// null-guarded.
		SclmExplorerView explorer = (SclmExplorerView) getExplorer();
		SclmDeveloperView developer = (SclmDeveloperView) getDeveloper();
		SclmTableView table = (SclmTableView) getTable();
		SclmFilterView filter = (SclmFilterView) getFilter();
		//Clear last event data (if needed)
		if(explorer != null) {
	        // Drops expansion state cached for filters that no longer exist, so a later restore
	        // finds only live keys.
	        explorer.getExpansionListener().trimTreeData();
		}
		if(developer != null) {
			developer.getExpansionListener().trimTreeData();
		}
	    
		Object origin = event.getSource();
		//Clear all if nothing is selected.
		if(origin == filter && ((IStructuredSelection) event.getSelection()).getFirstElement() == null) {
			if(developer != null) {
				developer.clearViewerInput();
			}
			if(table != null) {
				table.clearViewerInput();
			}
			if(explorer != null) {
				explorer.clearViewerInput();
			}
			return;
		}
		
		if(origin == filter) {
			IStructuredSelection selection = ((IStructuredSelection) event.getSelection());
			SclmBaseFilter f = (SclmBaseFilter) selection.getFirstElement();
			SclmProject project = f.getProject();
			
			//Clear the cached children of the project's groups.
			if(explorer != null) {
				// Each group's item provider comes from the explorer's adapter factory, and its
				// cached children are cleared so the groups are rebuilt for the chosen filter.
				SclmItemProviderAdapterFactory adapterFactory = explorer.getAdapterFactory();
				Iterator<SclmGroup> iter = project.getGroups().iterator();

				while(iter.hasNext()) {
					SclmGroup group = iter.next();
					
					SclmGroupItemProvider p = (SclmGroupItemProvider) adapterFactory.adapt(
							group,
							IEditingDomainItemProvider.class);

					p.clearChildren();
				}
			}
			
			// This is an identity check: reselecting the stored filter stops here, after the group
			// caches are cleared but before any view is reset.
			if(selection.getFirstElement() == SclmView.FILTER) {
				return;
			}

			// Set before the views update, because the expansion listeners build their cache key
			// from SclmView.FILTER on every expand or collapse.
			SclmView.FILTER = f;


			if(developer != null) {
				developer.setSelectedProject(project, f);
				// Reapplies the expansion saved under this filter's key; this does nothing until
				// the listener has seen at least one tree event.
				developer.getExpansionListener().restore(SclmSelectionListener.getKeyString(f));
			}

			if(explorer != null) {
				explorer.setSelectedProject(project, f);
				explorer.getExpansionListener().restore(SclmSelectionListener.getKeyString(f));
			}
			
			if(table != null) {
				table.setSelectedProject(project, f);
			}
			
			
		}
		// An event from the filter view matches none of these branches, so only the three content
		// views forward their selection here.
		if(origin == explorer) {
			if(developer != null) {
				developer.saveSelection(event.getSelection());
			}
			if(table != null) {
				table.saveSelection(event.getSelection());
			}
		} else if(origin == developer) {
			if(explorer != null) {
				explorer.saveSelection(event.getSelection());
			}
			if(table != null) {
				table.saveSelection(event.getSelection());
			}
		} else if(origin == table) {
			if(developer != null) {
				developer.saveSelection(event.getSelection());
			}
			if(explorer != null) {
				explorer.saveSelection(event.getSelection());
			}
		}
		

	}
	
	/**
	 * Builds the key for per-filter expansion caches. For example, location L, name P, alternate A
	 * and filter string F give "L P A F". Filters with equal fields share one cache entry.
	 */
	public static String getKeyString(SclmBaseFilter f) {
		String filterString = getFilterString(f);
		return f.getProject().getLocation() +" "
		+ f.getProject().getName() + " "
		+ f.getProject().getAlternate() + " " + filterString;
	}
	
	private static String getFilterString(SclmBaseFilter f) {
		// A plain filter joins its six patterns with " , ". An archdef filter reads as
		// project.group.type(name), e.g. P.G.T(N).
		if(f instanceof SclmFilter) {
			SclmFilter filter = (SclmFilter)f;
			return filter.getMemberFilter() + " , "
			+ filter.getGroupFilter() + " , "
			+ filter.getTypeFilter() + " , "
			+ filter.getLanguageFilter() + " , "
			+ filter.getAuthorityCodeFilter() + " , "
			+ filter.getChangeCodeFilter();
		} else if (f instanceof SclmArchdefFilter) {
			SclmArchdefFilter filter = (SclmArchdefFilter)f;
			return filter.getProject().getName() + "."
			+ filter.getArchdefGroupName() + "."
			+ filter.getArchdefTypeName() + "("
			+ filter.getArchdefName() + ")";
		}
		return "";
	}

	/**
	 * Returns the first element of the filter view's selection, or null when the view is closed or
	 * has no selection.
	 */
	public static SclmBaseFilter getSelectedFilter() {
    	SclmFilterView view = (SclmFilterView) getFilter();
    	if(view != null) {
			IStructuredSelection selection = ((IStructuredSelection) view.getSelection());
			if(selection != null) {
				return (SclmBaseFilter) selection.getFirstElement();
			}
    	}
    	return null;
	}
	

	
	
	public static IViewPart getExplorer() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmExplorerView"); //$NON-NLS-1$
	}
	
	public static IViewPart getDeveloper() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmDeveloperView"); //$NON-NLS-1$
	}	
	
	public static IViewPart getTable() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmTableView"); //$NON-NLS-1$
	}
	
	public static IViewPart getFilter() {
		return getPart("com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView"); //$NON-NLS-1$
	}	
	
	/**
	 * The one-element array lets the runnable hand back its result, and syncExec blocks until it
	 * has run on the UI thread. The result stays null if the workbench is not running, there is no
	 * active window or page, the view is not open, or the lookup throws.
	 */
	private static IViewPart getPart(final String ID) {

	
		final IViewPart[] viewPart = new IViewPart[1];
		if (PlatformUI.isWorkbenchRunning()) {
			try {
				//The view lookup is run synchronously on the UI thread.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						IWorkbenchWindow window = SCLMTeamPlugin.getActiveWorkbenchWindow();
						if (window != null) {
							IWorkbenchPage activePage = window.getActivePage();

							if (activePage != null) {
								IViewPart view = activePage.findView(ID);
								viewPart[0] = view;
							}
						}
					}
				});
			} catch (Exception e) {

			}
		}
		return viewPart[0];
	}
	
	
	protected void populateManager(IContributionManager manager,
			Collection<? extends  IAction>actions, String contributionID) {
		if (actions != null) {
			// Actions are inserted in collection order, each before the item with contributionID,
			// or appended when the ID is null.
			for (IAction action : actions) {
				if (contributionID != null) {
					manager.insertBefore(contributionID, action);
				} else {
					manager.add(action);
				}
			}
		}
	}

	protected void depopulateManager(IContributionManager manager,
			 Collection<? extends IAction> actions) {
		if (actions != null) {
			// The item array is fetched once, before any removal in the loop.
			IContributionItem[] items = manager.getItems();

			for (int i = 0; i < items.length; i++) {
				IContributionItem contributionItem = items[i];
				// Wrapper items may be nested, so they are unwrapped fully before the action is
				// compared.
				while (contributionItem instanceof SubContributionItem) {
					contributionItem = ((SubContributionItem)contributionItem).getInnerItem();
				}
				
				if (contributionItem instanceof ActionContributionItem) {
					IAction action = ((ActionContributionItem)contributionItem).getAction();
					if (actions.contains(action)) {
						manager.remove(contributionItem);
					}
				}
			}
		}
	}

	
	
}
