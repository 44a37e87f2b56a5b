/*
 * Creates a broker by running the CREATE_BROKER script, and on rollback runs the DELETE_BROKER
 * script for the same name. It records the chosen install in the runtime manager at construction
 * and always uses that install's path as the runtime location, bypassing the manager lookup.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;

public class MQSICreateBrokerStep extends CommandStep {

	private String brokerName;
	
	private InstallLocation runtimeLocation;
	
	/**
	 * On a non-Windows platform, the parameters become [brokerName, -q, queueManager]. On Windows,
	 * -i userId -a password follow, plus auto or normal when isBrokerRuntimePriorTo7001 is false
	 * for loc.id.
	 */
	public MQSICreateBrokerStep(String brokerName, String queueManager, String userId, String password, boolean winAutoStart, InstallLocation loc)
	{
		super(RepositoryMessages.progressCreateBroker, CommandConstants.CREATE_BROKER);
		parameters.add(brokerName);
		parameters.add("-q"); 
		parameters.add(queueManager);
		if (ConfigManagerPlatform.isWindowsPlatform()) 
		{
			parameters.add("-i");
			parameters.add(userId);
			parameters.add("-a");
			parameters.add(password);
			if (!RepositoryRuntimeManager.getInstance().isBrokerRuntimePriorTo7001(loc.id)) 
			{
				parameters.add(winAutoStart ? "auto" : "normal");
			}
		}
		this.brokerName = brokerName;
		this.runtimeLocation = loc;
		// This is registered at construction, so later steps that look up the runtime by this
		// broker name find loc.
		RepositoryRuntimeManager.getInstance().setRuntimeToUse(brokerName, loc);
	}
	
	@Override
	public void doRollback(boolean inMiddle) throws Exception
	{
		// Rewrites this step in place into a delete of the same broker with parameters
		// [brokerName, -q], then runs it. A rollback requested in the middle only logs.
		if (!inMiddle)
		{
			command = CommandConstants.DELETE_BROKER;
			parameters.clear();
			parameters.add(brokerName);
			parameters.add("-q");
			name = RepositoryMessages.progressDeleteBroker;
			this.run();
		}
		else 
		{
			log(RepositoryMessages.rollbackFailedInMiddle);
		}
	}
	
	@Override
	public String getRollbackName() 
	{
		return RepositoryMessages.rollbackCreateBroker;
	}
	
	protected String getBrokerName() 
	{
		return brokerName;
	}
	protected String getRuntimeLocation() 
	{
		return runtimeLocation.path;
	}
}
