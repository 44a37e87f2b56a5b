package com.ibm.etools.mft.refactor.ui.views;

import java.util.ArrayList;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.CompoundContributionItem;

/**
 * Handles the creation of the menu for showing the previous analysis history menu items.
 * 
 */
class AnalysisHistoryListMenuCreator implements IMenuCreator
{
	/** 
	 * The previous (history) analysis results for this refactoring change. 
	 */
	private ArrayList<DatedAnalysisResult> history;
	/** 
	 * The view the history actions act on. 
	 */
	private ImpactAnalysisResultsView view;
	/** 
	 * The lazy created top level menu manager. 
	 */
	private MenuManager historyActionDropDown;
	
	/**
	 * Constructor.
	 * @param aHistory the history of the previous impact analyse results.  Must 
	 * not be <code>null</code>.
	 * @param aView the view this is on. Must not be <code>null</code>.
	 */
	public AnalysisHistoryListMenuCreator(ArrayList<DatedAnalysisResult> aHistory, ImpactAnalysisResultsView aView)
	{
		super();
		this.history = aHistory;
		this.view = aView;
	}
	
	/**
	 * Implements a drop down menu, which uses the history list, and shows the analyse results
	 * in a way that can be selected showing the user the past inspectable analyse states for 
	 * the associated WID Change.
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public Menu getMenu(Control parent)
	{
		// The menu manager is built once and reused; dispose() clears it, so the next call builds
		// it again.
		if (historyActionDropDown == null)
		{
			historyActionDropDown = new MenuManager();
			// A compound item asks for its items again each time the menu is shown, so entries
			// added to the shared history list after creation still appear.
			CompoundContributionItem historyContribution = new CompoundContributionItem()
			{
				protected IContributionItem[] getContributionItems()
				{
					return getPreviousAnalysisActions();
				}
			};
			historyActionDropDown.add(historyContribution);
		}
		// A new SWT menu is created for each call from the same manager.
		return historyActionDropDown.createContextMenu(parent);
	}
	
	/**
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Menu)
	 * @return <code>null</code> always.
	 */
	public Menu getMenu(Menu menu)
	{
		// This creator is only a drop-down from a control and provides no cascading submenu.
		return null;
	}
	
	/**
	 * @see org.eclipse.jface.action.IMenuCreator#dispose()
	 */
	public void dispose()
	{
		if (historyActionDropDown != null)
		{
			// The manager is set to null after disposing it, so a later getMenu() does not reuse a
			// disposed manager.
			historyActionDropDown.dispose();
			historyActionDropDown = null;
		}
	}
	
	/**
	 * Compute the previous analysis actions for the history menu (made as a compound 
	 * contributiuon item sub menu).
	 * @return an array containing the contribution items. The array
	 * is never <code>null</code>. The items themselves are never <code>null</code>.
	 */
	private IContributionItem[] getPreviousAnalysisActions()
	{
		ArrayList<IContributionItem> list = new ArrayList<IContributionItem>();
		// The list is walked backwards so the newest entry appears first; with three entries the
		// menu order is index 2, 1, 0. An empty history gives an empty menu.
		for (int i = history.size() -1; i >= 0; i--)
		{
			ShowPreviousHistoryAction action = new ShowPreviousHistoryAction(history.get(i), view);
			list.add(new ActionContributionItem(action));
		}
		return list.toArray(new IContributionItem[list.size()]);
	}
	
}
