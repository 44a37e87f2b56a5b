package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

/** New filter (asked name) in the pool listing every member of the selected file: LIB/FILE(*). */
public class QSYSNewMemberFilterFromFileAction extends QSYSNewObjectFilterFromLibAction
{
	public QSYSNewMemberFilterFromFileAction(Shell shell, ISystemFilterPool pool)
	{
		super(shell, pool);
		setText("Member Filter..."); //$NON-NLS-1$
	}

	protected String filterString(IQSYSResource selected)
	{
		ISeriesMemberFilterString fs = new ISeriesMemberFilterString();
		fs.setLibrary(selected.getLibrary());
		fs.setFile(selected.getName());
		fs.setMember("*"); //$NON-NLS-1$
		return fs.toString();
	}

	protected String filterType()
	{
		return "Member"; //$NON-NLS-1$
	}
}
