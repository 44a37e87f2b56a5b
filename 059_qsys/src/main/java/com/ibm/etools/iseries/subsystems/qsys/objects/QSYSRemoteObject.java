package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectExhaustive;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * A Object of the QSYS object subsystem: the service's host object with the remote context (the
 * object subsystem it was listed through); adapts through the platform's adapter manager (as the
 * Properties dialog and the Remote Systems view need).
 */
public class QSYSRemoteObject extends QSYSHostObject implements IRemoteObjectContextProvider, IAdaptable
{
	private IRemoteObjectContext context;
	private boolean additionalDetails;

	public IRemoteObjectContext getRemoteObjectContext()
	{
		return context;
	}

	public void setRemoteObjectContext(IRemoteObjectContext context)
	{
		this.context = context;
	}

	public <T> T getAdapter(Class<T> adapter)
	{
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/**
	 * Fetches the object's full description (from the cache or the host, through the object
	 * subsystem that listed it, as the filter "LIB/NAME OBJTYPE(type) DETAILS(*ALL)") into this
	 * object's exhaustive fields (owner, creation, usage, save, source and service data, and the
	 * basic dates and size). A failure (no context, offline without cache, host error) is logged
	 * and leaves the object as it was; hasAdditionalDetails() then tells whether details are here.
	 */
	public void getExhaustiveProperties()
	{
		if (context == null || context.getObjectSubsystem() == null)
			return;
		String filter = getLibrary() + "/" + getName() + " OBJTYPE(" + getType() + ") DETAILS(*ALL)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try
		{
			Object[] results = context.getObjectSubsystem().internalResolveFilterString(filter, new NullProgressMonitor());
			for (int i = 0; results != null && i < results.length; i++)
			{
				if (results[i] instanceof ISeriesHostObjectExhaustive && results[i] != this
						&& getName().equals(((ISeriesHostObjectExhaustive)results[i]).getName()))
				{
					copyDetails((ISeriesHostObjectExhaustive)results[i]);
					additionalDetails = true;
					return;
				}
			}
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("QSYSRemoteObject#getExhaustiveProperties: " + filter, e); //$NON-NLS-1$
		}
	}

	/** True once getExhaustiveProperties has filled in the object's full description. */
	public boolean hasAdditionalDetails()
	{
		return additionalDetails;
	}

	// copies every field the detailed listing sets (those of the exhaustive and basic host object)
	private void copyDetails(ISeriesHostObjectExhaustive source) throws IllegalAccessException
	{
		for (Class<?> c : new Class<?>[] {ISeriesHostObjectExhaustive.class, ISeriesHostObjectBasic.class})
		{
			for (Field f : c.getDeclaredFields())
			{
				if (!Modifier.isStatic(f.getModifiers()))
				{
					f.setAccessible(true);
					f.set(this, f.get(source));
				}
			}
		}
	}
}
