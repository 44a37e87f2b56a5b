package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.preferences.ISeriesTableViewPreferencePage;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * This Handler is responsible for toggling the Quick Panel from the Open Table View. 
 *
 */
public class ObjTableQuickFilterToggleCommand extends AbstractHandler 
{

	 /** 
     * Allow command; Invoke Quick Panel ...
     * @see org.eclipse.core.commands.IHandler#execute(ExecutionEvent)
     */
	public Object execute(ExecutionEvent arg0) throws ExecutionException 
	{
		// The preference is toggled even when the view cannot be opened afterwards.
		ISeriesTableViewPreferencePage.toggleUseQuickFilterPreference();
		ObjectTableView view = null;

		// Open the table view
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try 
		{
			  view = (ObjectTableView)page.showView("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
		} catch (Exception e) {return null;}

		if(view != null) view.setColumnOrderChanged();
		return null;
	}

}
