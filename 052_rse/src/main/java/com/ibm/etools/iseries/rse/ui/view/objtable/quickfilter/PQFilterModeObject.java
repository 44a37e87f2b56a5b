package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl.QFViewMode;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSFilterTypes;

/**
 * The Filter tab of the quick filters in object mode: the name field takes LIB/OBJ.
 */
public class PQFilterModeObject extends PQFilterMode
{
	public PQFilterModeObject(PQFilterControl filterControl)
	{
		super(filterControl);
	}

	protected QFViewMode getViewMode()
	{
		return QFViewMode.OBJECT;
	}

	protected int getWorkWith()
	{
		return TABLE_VIEW_WORK_WITH_OBJ;
	}

	protected String getNameLabel()
	{
		return IBMiUIResources.ACTION_NFS_WWDIALOG_OBJ_LABEL;
	}

	protected String getNameTooltip()
	{
		return IBMiUIResources.ACTION_NFS_WWDIALOG_OBJ_TOOLTIP;
	}

	/** All objects of the library (the file, when given, is not an object filter's business). */
	protected String nameFor(String libName, String fileName)
	{
		return libName + "/*"; //$NON-NLS-1$
	}

	/** LIB/OBJ of an object filter string. */
	protected String nameFromFilterString(String filterString)
	{
		ISeriesObjectFilterString ofs = new ISeriesObjectFilterString(filterString);
		return ofs.getLibrary() == null ? ofs.getObject() : ofs.getLibrary() + "/" + ofs.getObject(); //$NON-NLS-1$
	}

	protected String getSaveFilterType()
	{
		return IQSYSFilterTypes.FILTERTYPE_OBJECT;
	}

	protected String getSaveLabel()
	{
		return IBMiUIResources.ACTION_NEW_FILTER_OBJ_LABEL;
	}

	protected String getSaveTooltip()
	{
		return IBMiUIResources.ACTION_NEW_FILTER_OBJ_TOOLTIP;
	}
}
