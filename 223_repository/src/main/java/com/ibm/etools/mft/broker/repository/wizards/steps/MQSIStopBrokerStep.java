/*
 * Stops a broker with the STOP_BROKER script, using the runtime the manager has recorded for its
 * name. It rolls back by running START_BROKER with the same parameters, and each run is followed
 * by a refresh of the runtime state.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;

public class MQSIStopBrokerStep extends CommandStep {

	private String brokerName;
	
	public MQSIStopBrokerStep(String brokerName)
	{
		super(RepositoryMessages.progressStopBroker, CommandConstants.STOP_BROKER);
		parameters.add(brokerName);
		this.brokerName = brokerName;
	}

	protected String getBrokerName() 
	{
		return brokerName;
	}
	
	@Override
	public void run() throws Exception 
	{
		// The refresh in finally runs on success and on failure, and any exception from the script
		// still reaches the caller.
		try {
			super.run();
		} finally {
			// we need to refresh now to see if any servers are running before continuing
			RepositoryRuntimeManager.getInstance().getRefresher().checkOnce();
		}
	}

	@Override
	public void doRollback(boolean inMiddle) throws Exception
	{
		// The step is turned into a start of the same broker by changing only command and name.
		// The refresh in run applies to this rollback run too.
		if (!inMiddle)
		{
			command = CommandConstants.START_BROKER;
			name = RepositoryMessages.progressStartBroker;
			this.run();
		}
		else 
		{
			log( RepositoryMessages.rollbackFailedInMiddle);
		}
	}
	
	@Override
	public String getRollbackName() 
	{
		return RepositoryMessages.rollbackStopBroker;
	}
}
