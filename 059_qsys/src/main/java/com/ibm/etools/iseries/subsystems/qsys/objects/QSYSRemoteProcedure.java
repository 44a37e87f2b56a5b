package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedure;
import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProcedure;

/**
 * A procedure of a module as the remote systems views show it: the host procedure (name, type,
 * module and module library) with the module it was listed under as its parent.
 */
public class QSYSRemoteProcedure extends ISeriesHostProcedure implements IQSYSProcedure
{
	private IQSYSModule parent;

	public IQSYSModule getParent()
	{
		return parent;
	}

	public void setParent(IQSYSModule module)
	{
		parent = module;
	}
}
