package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl.QFViewMode;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSFilterTypes;

/**
 * The Filter tab of the quick filters in member mode: the name field takes LIB/FILE(MBR).
 */
public class PQFilterModeMember extends PQFilterMode
{
	public PQFilterModeMember(PQFilterControl filterControl)
	{
		super(filterControl);
	}

	protected QFViewMode getViewMode()
	{
		return QFViewMode.MEMBER;
	}

	protected int getWorkWith()
	{
		return TABLE_VIEW_WORK_WITH_MBR;
	}

	protected String getNameLabel()
	{
		return IBMiUIResources.ACTION_NFS_WWDIALOG_SRCMBR_LABEL;
	}

	protected String getNameTooltip()
	{
		return IBMiUIResources.ACTION_NFS_WWDIALOG_SRCMBR_TOOLTIP;
	}

	/** All members of the file; without a file the entry is kept. */
	protected String nameFor(String libName, String fileName)
	{
		return fileName == null ? null : libName + "/" + fileName + "(*)"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** LIB/FILE(MBR) of a member filter string. */
	protected String nameFromFilterString(String filterString)
	{
		ISeriesMemberFilterString mfs = new ISeriesMemberFilterString(filterString);
		return mfs.getLibrary() + "/" + mfs.getFile() + "(" + mfs.getMember() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected String getSaveFilterType()
	{
		return IQSYSFilterTypes.FILTERTYPE_MEMBER;
	}

	protected String getSaveLabel()
	{
		return IBMiUIResources.ACTION_NEW_FILTER_MBR_LABEL;
	}

	protected String getSaveTooltip()
	{
		return IBMiUIResources.ACTION_NEW_FILTER_MBR_TOOLTIP;
	}
}
