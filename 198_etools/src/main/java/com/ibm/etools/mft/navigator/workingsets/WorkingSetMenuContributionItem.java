/*
 * Draws one radio menu entry for a recent working set, numbered by its position in the menu.
 * Selecting it makes the set current through the action group, which notifies listeners, and
 * records it as recent with the workbench manager. The item reports itself as dynamic, so fill
 * runs again each time the menu is rebuilt.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;

public class WorkingSetMenuContributionItem extends ContributionItem
{		
	private int fId;
	IWorkingSet fWorkingSet;
	WorkingSetActionGroup fActionGroup;
	private Image fImage;
	
	public WorkingSetMenuContributionItem(int id, WorkingSetActionGroup actionGroup, IWorkingSet workingSet) 
	{
		super(getId(id));
		fId = id;
		fActionGroup = actionGroup;
		fWorkingSet  = workingSet;	
	}

	@Override
	public void fill(Menu menu, int index)
	{
		MenuItem menuItem = new MenuItem(menu, SWT.RADIO, index);
		// The text is "&" followed by the number, a space and the name, for example "&2 Reports",
		// so the number acts as the mnemonic.
		menuItem.setText(new StringBuffer("&").append(fId).append(" ").append(fWorkingSet.getName()).toString()); //$NON-NLS-1$ //$NON-NLS-2$		
		if (fImage == null)
		{
			// The image is created once per item and reused across fills. It is an SWT resource
			// owned by this item, and dispose frees it.
			fImage  = fWorkingSet.getImage().createImage();
		}
		menuItem.setImage(fImage);
		// The entry is checked when its set equals the action group's current set.
		menuItem.setSelection(fWorkingSet.equals(fActionGroup.getWorkingSet()));
		menuItem.addSelectionListener(new SelectionAdapter()
		{
		    @Override
			public void widgetSelected(SelectionEvent event)
		    {
				IWorkingSetManager workingSetManager = PlatformUI.getWorkbench().getWorkingSetManager();
				fActionGroup.setWorkingSet(fWorkingSet, true);					
				workingSetManager.addRecentWorkingSet(fWorkingSet);			    
		    }
		});
	}	
	
	public void dispose()
	{
		if (fImage != null && !fImage.isDisposed())
		{
			fImage.dispose();
		}
		fImage = null;
		super.dispose();
	}

	@Override
	public boolean isDynamic()
	{
		return true;
	}	
	
	/**
	 * Builds the class name plus "." plus the number, for example
	 * ...WorkingSetMenuContributionItem.3, the same id used for removal.
	 */
	static String getId(final int id) 
	{
		return new StringBuffer(WorkingSetMenuContributionItem.class.getName()).append(".").append(id).toString(); //$NON-NLS-1$
	}
}
