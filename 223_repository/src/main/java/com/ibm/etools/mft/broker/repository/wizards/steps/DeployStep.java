/*
 * Deploys one .service file, given as a workspace IFile or a path String, to a RepositoryModel
 * through RepositoryRuntimeManager. It turns the returned log entries into step log lines and a
 * pass or fail result.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;

import java.io.File;
import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class DeployStep extends Step
{

	private RepositoryModel target;	
	
	private Object object;
	
	public DeployStep(Object object, RepositoryModel target)
	{
		super(NLS.bind(RepositoryMessages.progressDeploy, getName(object), target.getName()));
		this.object = object;
		this.target = target;
	}
	/**
	 * Static because the constructor needs it inside the super() call; other object types give
	 * null.
	 */
	private static Object getName(Object obj) 
	{
		if (obj instanceof String) 
		{
			return new File((String)obj).getName();
		}
		if (obj instanceof IResource) 
		{
			return ((IResource)obj).getName();
		}
		return null;
	}
	@Override
	protected void run() throws Exception
	{
		// Anything other than a .service IFile (extension compared ignoring case) or a path to an
		// existing file ending in .service is skipped without deploying or logging.
		if (object instanceof IFile)
		{
			if ("service".equalsIgnoreCase(((IFile)object).getFileExtension())) 
			{
				handleResponse(RepositoryRuntimeManager.getInstance().deployServiceFile(((IResource)object).getName(), object, target));
			}
		} 
		else if (object instanceof String)
		{
			File f = new File((String)object);
			if (f.isFile() && f.getName().endsWith(".service"))
			{
				handleResponse(RepositoryRuntimeManager.getInstance().deployServiceFile(f.getName(), object, target));
			}
		}
	}
	
	private void handleResponse(Enumeration<LogEntry> enume) throws Exception
	{
		log();
		// A null response counts as failure.
		if (enume == null) 
		{
			log(RepositoryMessages.errorUnknownResponse);
			log();
			throw new BrokerRuntimeException(RepositoryMessages.errorUnknownResponse);
		} 

		// All entries are read first, so every error detail is logged before the single failure is
		// thrown; non-error entries are ignored.
		boolean error = false;
		while(enume.hasMoreElements())
		{
			LogEntry entry = (LogEntry) enume.nextElement();
			if (entry.isErrorMessage()) 
			{
				error = true;
				log(entry.getDetail());
				log();
			} 
		}
		if (error) 
		{
			throw new BrokerRuntimeException(RepositoryMessages.errorFailedToDeploy);
		} 
		log(NLS.bind(RepositoryMessages.deploymentSucceed, getName(object)));
		log();
	}
}
