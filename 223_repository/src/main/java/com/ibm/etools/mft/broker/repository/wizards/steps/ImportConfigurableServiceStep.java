/*
 * Imports configurable services from one .service file, given as an IFile or a path String, into a
 * broker's ServicesModel and logs a success line.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServicesModel;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class ImportConfigurableServiceStep extends Step {

	private ServicesModel target;
	
	private Object object;

	public ImportConfigurableServiceStep(Object object, ServicesModel target) 
	{
		super(NLS.bind(RepositoryMessages.progressDeployCS, getName(object), target.getBroker().getName()));
		this.object = object;
		this.target = target;
	}
	
	/**
	 * Static so the constructor can use it inside super(); other object types give null.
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
		// Same filter as DeployStep; the IFile branch passes the resource itself, the String
		// branch a File built from the path.
		if (object instanceof IFile)
		{
			if ("service".equalsIgnoreCase(((IFile)object).getFileExtension())) 
			{
				RepositoryRuntimeManager.getInstance().importConfigurableServices(((IResource)object).getName(), object, target);
			}
		} 
		else if (object instanceof String)
		{
			File f = new File((String)object);
			if (f.isFile() && f.getName().endsWith(".service"))
			{
				RepositoryRuntimeManager.getInstance().importConfigurableServices(f.getName(), f, target);
			}
		}
		// Reached whenever no exception escaped, including when neither branch matched.
		log(NLS.bind(RepositoryMessages.importSucceed, getName(object)));
		log();
	}
}
