/*
 * Holds one shared action group per navigator that keeps the current working set and contributes
 * working set actions to the view menu. The menu gets select, clear and edit actions, then a list
 * of recent working sets that is rebuilt before each showing. setWorkingSet is the single path for
 * changing the selection: it updates the action enablement, the working set combo and the
 * WorkingSetFilter, and can notify the change listener passed in at creation. Events from the
 * workbench working set manager are sent to that same listener. The chosen set's name is saved to
 * and restored from a memento, and dispose unregisters the menu and manager listeners.
 */
package com.ibm.etools.mft.navigator.workingsets;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionGroup;

/**
 * The WorkingSetActionGroup contributes menu items for grouping by working set. The menu contributions made by this ActionGroup are:
 * - Actions to select and edit a working set
 * - Past recent selected working sets
 */
public class WorkingSetActionGroup extends ActionGroup
{	
	private NamespaceNavigator                   fNavigator; 
	private IWorkingSet                       fWorkingSet = null;

	private SelectWorkingSetAction               fSelectWorkingSetAction;
	private ClearWorkingSetAction                fClearWorkingSetAction;
	private EditWorkingSetAction                 fEditWorkingSetAction;

	private IPropertyChangeListener              fWorkingSetListener;		
	private IPropertyChangeListener              fChangeListener;	
	private WorkingSetFilter                     fWorkingSetFilter;

	//Dynamic Working set actions fields.
	private int                                  fLRUMenuCount;
	private static final String                  TAG_WORKING_SET_NAME= "workingSetName";  //$NON-NLS-1$
	private static final String             SEPARATOR_ID= "workingSetGroupSeparator"; //$NON-NLS-1$		
	private IMenuManager                         fMenuManager;
	private IMenuListener                        fMenuListener;
	/**
	 * Shared instance, replaced whenever an action group is requested for a different navigator.
	 */
	private static WorkingSetActionGroup          fInstance = null;
	
	
	/**
	 * Returns null until createWorkingSetActionGroup has been called once.
	 */
	public static final WorkingSetActionGroup getInstance()
	{
		return fInstance;
	}
    
	public static WorkingSetActionGroup createWorkingSetActionGroup(Shell shell, NamespaceNavigator navigator, IPropertyChangeListener changeListener)
	{
		// The navigator is compared by identity, so a different navigator object always gets a new
		// group, and that group then becomes what getInstance returns.
		if (null == fInstance || 
			fInstance.fNavigator != navigator)
		{
			fInstance = new WorkingSetActionGroup(shell, navigator, changeListener);
		} 
		return fInstance;
	}

	private WorkingSetActionGroup(Shell shell, NamespaceNavigator navigator, IPropertyChangeListener changeListener)
	{
		fNavigator                     = navigator;		
		fChangeListener                = changeListener;

		fSelectWorkingSetAction               = new SelectWorkingSetAction(this, shell);
		fClearWorkingSetAction                = new ClearWorkingSetAction(this);
		fEditWorkingSetAction                 = new EditWorkingSetAction(this, shell);

		// Forwards working set manager events to doPropertyChange, and holds the listener so
		// dispose can remove that same object.
		fWorkingSetListener                   = ( final PropertyChangeEvent event) -> 
		{
			doPropertyChange(event);		
		};

		fWorkingSetFilter     = new WorkingSetFilter();		
		PlatformUI.getWorkbench().getWorkingSetManager().addPropertyChangeListener(fWorkingSetListener);
		
		// Register the BrokerWSResourceChangeListener
		BrokerWSResourceChangeListener brokerWSResourceChangeListener = new BrokerWSResourceChangeListener(shell);
		// Receives only POST_CHANGE events, which are delivered after workspace changes complete.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(brokerWSResourceChangeListener, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Inverts the filter's decision and passes a null viewer. With no working set selected, select
	 * returns true, so nothing is filtered.
	 */
	public boolean isFiltered(Object parent, Object element)
	{
		if  (fWorkingSetFilter == null)
		{
			return false;
		}
		return !fWorkingSetFilter.select(null, parent, element);
	}

	public IWorkingSet getWorkingSet()
	{
		return fWorkingSet;
	}

	/**
	 * Clear and edit are enabled only while a set is selected. The filter is updated before
	 * listeners are notified. The notification goes out as a content change whose new value is the
	 * set, which may be null.
	 */
	public void setWorkingSet(IWorkingSet workingSet, boolean updateLRU)
	{
		fClearWorkingSetAction.setEnabled(workingSet != null);
		fEditWorkingSetAction.setEnabled(workingSet != null);
		fWorkingSet = workingSet;
		BrokerWorkingSetUtils.getInstance().updateWorkingSetCombo();
		
		fWorkingSetFilter.setWorkingSet(workingSet);
		if (updateLRU)
		{
			fChangeListener.propertyChange(new PropertyChangeEvent(this, IWorkingSetManager.CHANGE_WORKING_SET_CONTENT_CHANGE, null, workingSet));
		}
	}
  
	/**
	 * With no selection, an empty name is stored.
	 */
	public void saveState(IMemento memento)
	{
		String name = "";     //$NON-NLS-1$
		if (fWorkingSet != null)
		{
			name = fWorkingSet.getName();
		}
		memento.putString(TAG_WORKING_SET_NAME, name);
	}

	/**
	 * Both paths pass updateLRU true, so listeners always hear the restored state. If lookup
	 * throws, the selection is cleared.
	 */
	public void restoreState(IMemento memento)
	{
		try
		{
			String name= memento.getString(TAG_WORKING_SET_NAME);
			IWorkingSet workingSet= PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSet(name);
			setWorkingSet(workingSet, true);
		}
		catch (Exception e)
		{
			
			setWorkingSet(null, true);
		}
	}

	@Override
	public void fillActionBars(IActionBars actionBars)
	{
		contributeToToolBar(actionBars.getToolBarManager());
		contributeToMenu(actionBars.getMenuManager());
	}

	public void contributeToToolBar(IToolBarManager toolBar)
	{
		//Nothing yet	
	}

	/**
	 * The named separator is the anchor for the recent entries, which are inserted before it so
	 * they sit between the two separators.
	 */
	public void contributeToMenu(IMenuManager mgr)
	{
		mgr.add(fSelectWorkingSetAction);
		mgr.add(fClearWorkingSetAction);
		mgr.add(fEditWorkingSetAction);
		mgr.add(new Separator());
		mgr.add(new Separator(SEPARATOR_ID));
		addLRUWorkingSetActions(mgr);		
		// The manager and listener are kept so dispose can detach the listener.
		fMenuManager =  mgr;
		// Before each showing, the entries from the last build are removed by id and rebuilt from
		// the manager's current recent list.
		fMenuListener =  ( final IMenuManager newMgr) -> 
	{
		removePreviousLRUWorkingSetActions(newMgr);
		addLRUWorkingSetActions(newMgr);			
	};
	fMenuManager.addMenuListener(fMenuListener);		
	}


	// ---------- Support for recently selected working sets -----		
	private void removePreviousLRUWorkingSetActions(IMenuManager mgr)
	{
		// Ids run from 1 to fLRUMenuCount, matching the numbers assigned in
		// addLRUWorkingSetActions.
		for(int i = 1; i <= fLRUMenuCount ; i++)
		{
			mgr.remove(WorkingSetMenuContributionItem.getId(i));
		}
	}

	private void addLRUWorkingSetActions(IMenuManager menuManager)
	{
		List lruWorkingSets= Arrays.asList(PlatformUI.getWorkbench().getWorkingSetManager().getRecentWorkingSets());		
		// The list is backed by the array, so sorting reorders it in place. Entries are then
		// ordered by name, not by recency.
		Collections.sort(lruWorkingSets, new WorkingSetComparator());
		int lruMenuCount = 0;
		for(Iterator iterator = lruWorkingSets.iterator(); iterator.hasNext();)
		{
			IWorkingSet workingSet= (IWorkingSet) iterator.next();
			// Null entries get no item and no number, so ids stay contiguous.
			if (workingSet !=null)
			{		
				IContributionItem item= new WorkingSetMenuContributionItem(++lruMenuCount, this, workingSet);
				// Each insert goes directly before the anchor, so the entries keep the sorted
				// order. For example, A then B gives A, B, separator.
				menuManager.insertBefore(SEPARATOR_ID, item);		
			}
		}
		// Recorded so that the next removal knows how many ids to remove.
		fLRUMenuCount = lruMenuCount;
	}



	public void dispose()
	{		
		if (fMenuManager != null)
		{
			fMenuManager.removeMenuListener(fMenuListener);
		}
		if (fWorkingSetListener != null)
		{
			PlatformUI.getWorkbench().getWorkingSetManager().removePropertyChangeListener(fWorkingSetListener);
			fWorkingSetListener = null;
		}
		fChangeListener = null;
		super.dispose();
	}


	public ViewerFilter getWorkingSetFilter()
	{
		return fWorkingSetFilter;
	}

	private void doPropertyChange(PropertyChangeEvent event)
	{
		String property= event.getProperty();
		// A name change is forwarded for any working set.
		if (IWorkingSetManager.CHANGE_WORKING_SET_NAME_CHANGE.equals(property))
		{
			fChangeListener.propertyChange(event);
		}
		else if (IWorkingSetManager.CHANGE_WORKING_SET_CONTENT_CHANGE.equals(property))
		{
			IWorkingSet workingSet= (IWorkingSet)event.getNewValue();
			// A content change is forwarded only when it concerns the currently selected set.
			if (workingSet.equals(fWorkingSet))
			{
				fChangeListener.propertyChange(event);
			}
		}
	}

	public NamespaceNavigator getNavigator()
	{
		return fNavigator;
	}
}
