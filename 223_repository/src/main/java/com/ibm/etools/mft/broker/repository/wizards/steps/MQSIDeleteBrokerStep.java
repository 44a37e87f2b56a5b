/*
 * Deletes a broker by running the DELETE_BROKER script. Its rollback never undoes anything;
 * whatever inMiddle is, it only logs the rollback-failed message.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;

public class MQSIDeleteBrokerStep extends CommandStep 
{
	private String brokerName;
	
	/**
	 * The parameters are [brokerName], or [brokerName, -q] when quiet is set.
	 */
	public MQSIDeleteBrokerStep(String brokerName, boolean quiet)
	{
		super(RepositoryMessages.progressDeleteBroker, CommandConstants.DELETE_BROKER);
		parameters.add(brokerName);
		if (quiet) {
			parameters.add("-q");
		}
		this.brokerName = brokerName;
	}
	@Override
	protected void doRollback(boolean inMiddle) throws Exception
	{
		log(RepositoryMessages.rollbackFailedInMiddle);
	}
	
	protected String getBrokerName() 
	{
		return brokerName;
	}
}
