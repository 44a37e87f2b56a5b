/*
 * Starts a broker with the START_BROKER script, using the runtime the manager has recorded for its
 * name. It rolls back by running STOP_BROKER with the same parameters, and each run is followed by
 * a refresh of the runtime state.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;

public class MQSIStartBrokerStep extends CommandStep {

	private String brokerName;
	
	public MQSIStartBrokerStep(String brokerName)
	{
		super(RepositoryMessages.progressStartBroker, CommandConstants.START_BROKER);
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
		// The refresh in finally runs whether the script succeeded or threw, and any exception
		// still propagates afterwards.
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
		// Only command and name change, so parameters still hold [brokerName]. this.run goes
		// through the overriding run, so the refresh follows the stop as well.
		if (!inMiddle)
		{
			command = CommandConstants.STOP_BROKER;
			name = RepositoryMessages.progressStopBroker;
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
		return RepositoryMessages.rollbackStartBroker;
	}
}
