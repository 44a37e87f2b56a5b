/*
 * A submenu titled "Advanced Options" whose items are rebuilt from the selection each time it
 * updates. When the first selected element is a WebFacing element, it holds a refresh-cache action
 * and a convert-with-cache action; otherwise it stays empty and reports itself disabled.
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;

import java.util.Iterator;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AdvancedOptionsMenu extends MenuManager
{
	private ISelectionProvider fSelectionProvider;
	public AdvancedOptionsMenu(ISelectionProvider provider)
	{
		super("Advanced Options");
		fSelectionProvider = provider;
	}

	public void update(boolean force, boolean recursive)
	{
		// Clearing first stops items from accumulating across updates.
		removeAll();

		IStructuredSelection selection = (IStructuredSelection)fSelectionProvider.getSelection();

		if (selection != null)
		{
			Object resource = selection.getFirstElement();

			if (resource instanceof IWebFacingElement)
			{
				ActionRefreshCache rcAction = new ActionRefreshCache();
				ActionConvertWithCache cwcAction = new ActionConvertWithCache();

				int count = 0;
				Iterator it = selection.iterator();
				while(it.hasNext())
				{
					Object o = it.next();
					if(count > 1 && o != null)
					{
						break;
					}
					count++;
				}
				// Both actions get the whole selection here, which their run methods read through
				// getStructuredSelection.
				rcAction.selectionChanged(selection);
				cwcAction.selectionChanged(selection);
				add(rcAction);
				add(cwcAction);


			}
		}

		super.update(force, recursive);
	}

	public boolean isEnabled()
	{
		return !isEmpty();
	}
}
