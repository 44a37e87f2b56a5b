package com.ibm.etools.iseries.services.qsys.splf;

import com.ibm.etools.iseries.comm.ISeriesListSpoolFiles;
import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListSpoolFileFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListSpoolFileFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostSpoolFileNameOnly;
import com.ibm.etools.iseries.services.qsys.QSYSAbstractService;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSplfFactory;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Remote spool file host service in QSYS subsystem
 */
public class QSYSSplfService extends QSYSAbstractService implements IQSYSSplfService
{
	public static String copyright = "(C) Copyright IBM Corp 2009."; 

	private IQSYSSplfFactory factory;

	public QSYSSplfService(IToolboxSessionProvider toolboxProvider)
	{
		super(toolboxProvider);
	}
	/**
	 * List the requested splf names on the host that match the filter string.
	 * @param filterString filter string
	 * @param fact factory used to create the splfs
	 * @param monitor the progress monitor
	 */
	public IQSYSSplf[] listSplfs(ISeriesSplfFilterString filterString, IQSYSSplfFactory fact, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		try
		{
			// Returns null, not an empty array, when nothing matches or the filter is null.
			IQSYSSplf[] splfs = lookupSplfsByHostService(filterString, fact);
			return splfs;
		}
		catch (SystemMessageException e)
		{			
			throw e;
		}
		catch (Exception exc)
		{					
			// Any other failure is routed to handleError; if that returns normally, the method
			// falls through and returns null.
			handleError("QSYSSplfService.listSplfs(" + filterString + ")", filterString, exc); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}
	
	
	/**
	 * Filter the list of spool files on the host and return them.
	 * Note: a null filter string returns null
	 */
	public ISeriesHostSpoolFileNameOnly[] listSpoolFiles(ISeriesSplfFilterString filterString,
			IISeriesHostListSpoolFileFactory extraData, IProgressMonitor monitor) throws SystemMessageException, InterruptedException 
	{		
		// A null filter yields null, whereas no matches or a handled failure yields an empty
		// array.
		if (filterString == null) return null;		
		// The list call works through a user space on the host, which is removed in the finally
		// block whatever the outcome.
		ISeriesListSpoolFiles api = new ISeriesListSpoolFiles(sessionProvider.getAS400());
		try
		{
			List results = api.getSpoolFileList(filterString, extraData);
			if ((results == null) || (results.size() == 0))
				return new ISeriesHostSpoolFileNameOnly[0];
			// This cast holds only if every list element is an ISeriesHostSpoolFileNameOnly;
			// otherwise toArray throws ArrayStoreException.
			return (ISeriesHostSpoolFileNameOnly[]) results.toArray(new ISeriesHostSpoolFileNameOnly[results.size()]);
		}
		catch (Exception e)
		{			
			handleError("QSYSObjectService.listSpoolFiles(" + filterString + ")", filterString, e); //$NON-NLS-1$ //$NON-NLS-2$
			return new ISeriesHostSpoolFileNameOnly[0];
		}
		finally
		{
			if (api != null)
				api.deleteUserSpace();
		}
	}

	
	/**
	 * Use Host Application Service Layer (ASL services) to process request and return
	 * list of remote spoolfiles strings matching.
	 */
	private IQSYSSplf[] lookupSplfsByHostService(ISeriesSplfFilterString fsObj, IQSYSSplfFactory factory) throws Exception  
	{
		// list the matching spool files	
		ISeriesHostListSpoolFileFactory f = new ISeriesHostListSpoolFileFactory();
		
		// Passes a null monitor, so this lookup reports no progress.
		ISeriesHostSpoolFileNameOnly[] splfNames = listSpoolFiles(fsObj,f, null);
		// Both null and empty results collapse to null for the caller.
		if (splfNames == null || splfNames.length == 0)
		{
			return null;
		}
		else
		{
			int numberEntries = splfNames.length;
			IQSYSSplf[] splfs = new IQSYSSplf[numberEntries];

			for(int i=0; i<numberEntries; i++)
			{					
				ISeriesHostSpoolFileNameOnly s = splfNames[i];
	
				// Uses the factory passed in, not the field of the same name.
				IQSYSSplf splf = factory.createSplf();
				splf.setSplfIdentity(s.getFileName(),s.getJobName(),s.getJobUser(),s.getJobNumber(),s.getSplfNumber());
	
				splfs[i] = splf;
			}
			return splfs;
		}			
	} 		

}
