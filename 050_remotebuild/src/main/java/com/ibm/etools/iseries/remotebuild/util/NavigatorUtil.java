/*
 * Refreshes given objects in the first navigator view on the active workbench page by passing the
 * selection to a refresh-all action and running it; without such a view nothing happens.
 */
package com.ibm.etools.iseries.remotebuild.util;

import com.ibm.etools.iseries.perspective.internal.actions.RefreshAllAction;
import com.ibm.etools.iseries.perspective.internal.ui.navigator.ISeriesNavigator;
import com.ibm.etools.iseries.remotebuild.RBPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;

public class NavigatorUtil
{
	
	
	/**
	 * Refresh the given objects in the navigator.
	 */
	public static void refresh(IStructuredSelection selection)
	{
		ISeriesNavigator navigator = findNavigator();
		if (navigator != null)
		{
			RefreshAllAction action = new RefreshAllAction(navigator);
			// The action gets the selection before it runs.
			action.selectionChanged(selection);
			action.run();
		}
	}


	/**
	 * Find a navigator view in the active page.
	 */
	private static ISeriesNavigator findNavigator()
	{
		ISeriesNavigator navigator = null;
		IViewReference[] refs = RBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (int i = 0; i < refs.length; i++)
		{
			IViewReference ref = refs[i];
			// True restores views not yet created, so the type check sees them; the first match
			// wins.
			IViewPart part = ref.getView(true);
			if (part instanceof ISeriesNavigator)
			{
				navigator = (ISeriesNavigator) part;
				break;
			}
		}
		return navigator;
	}
	
	
}
