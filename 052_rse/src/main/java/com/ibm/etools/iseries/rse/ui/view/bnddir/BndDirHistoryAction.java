/*
 * A history menu entry labelled with the input's full object name and its connection name in angle
 * brackets; running it reloads that input in the view, passing the entry's history index.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import org.eclipse.jface.action.Action;

public class BndDirHistoryAction extends Action 
{

	private BndDirView bdView;
	private BndDirViewInput histEntry;
	private int histNum;

	public BndDirHistoryAction(BndDirView bdView, int histNum, BndDirViewInput histEntry) 
	{
		this.bdView = bdView;
		this.histEntry = histEntry;
		this.histNum = histNum;
 		setText(histEntry.obj.getFullName() + "   <" + histEntry.connection.getConnectionName() + ">" );
    }

	public void run() 
	{
		bdView.setInput(histEntry, histNum);
	}
}
