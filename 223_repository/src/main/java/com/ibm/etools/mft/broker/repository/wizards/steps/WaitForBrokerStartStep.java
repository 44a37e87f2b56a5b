/*
 * Polls the local broker registry every half second until the named broker is found and reports
 * running, then waits five more seconds. Calling cancel sets a flag that run checks on each pass,
 * so run returns early. If the broker reports an unsatisfied link error, run throws a
 * BrokerRuntimeException with a Unix or Windows message, and rollback does nothing.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.repository.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;

public class WaitForBrokerStartStep extends Step { 

	private String brokerName;
	private boolean isCancelled;

		public WaitForBrokerStartStep(String brokerName) {
			super(RepositoryMessages.progressWaitForBrokerStart);
			this.brokerName = brokerName;
		}

		@Override
		public void run() throws Exception {
			RepositoryModel model = null;
			do {
				// The lookup is repeated on every pass, so a broker that is registered later is
				// still found.
				model = (RepositoryModel) RepositoryRuntimeManager.getInstance().getLocalBrokers().get(brokerName);
				// A cancelled run returns without an error and skips the five-second settle wait.
				if (isCancelled)
					return ;
				if (model != null)
					model.refresh(true, false);
				// This is checked right after the refresh, so a link error ends the wait with an
				// exception instead of looping forever.
				if (model != null && model.isUnsatisfiedLinkError())
				{
					 if(ConfigManagerPlatform.isUnixPlatform())
					 {
						throw new BrokerRuntimeException(RepositoryMessages.errorUnsatisfiedLinkErrorLinux); 
					 }
					 else 
					 {
						 throw new BrokerRuntimeException(RepositoryMessages.errorUnsatisfiedLinkErrorWin);
					 }
					
				}
				UIUtils.waitForHalfASecond();
			} while ((model == null || !model.isRunning()));
			UIUtils.waitForSeconds(5);  // allow broker to settle.
		}
			
		@Override
		public void cancel() {
			this.isCancelled = true;
		}
		
		@Override
		public void rollback(boolean fromStart) throws Exception {
		}
		
		@Override
		public String getRollbackName() {
			return RepositoryMessages.rollbackWaitForBrokerStart;
		}
	}
