/*
 * Models a deployed application and its nested objects, keeping a cached running state. The
 * constructor, and each completed start or stop, loads the children through updateDeployedContent
 * and then reorders them with updateDisplayedContent. start and stop run as background
 * LongOperations that send the command and poll the proxy every 250 ms until the state changes.
 * onCompletion then reloads the children and notifies listeners of the model change.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ApplicationProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.osgi.util.NLS;

/**
 * Model Object for a Application.
 *
 */
public class ApplicationModel extends AggregateModel {
	protected ApplicationProxy application;
	/**
	 * Cached copy of the proxy's state, set at construction and updated only by the polling in
	 * start and stop, so isRunning never asks the broker.
	 */
	private boolean isRunning;

	public ApplicationModel(ExecutionGroupModel executionGroup, ApplicationProxy application, Object parent) throws ConfigManagerProxyPropertyNotInitializedException {
		super(executionGroup, application, parent);
		this.application = application;
		this.name = application.getName();
		this.isRunning = application.isRunning();
		updateDeployedContent();
        updateDisplayedContent();
	}

	public ApplicationProxy getApplication() {
		return application;
	}
	
	protected void updateDeployedContent(){	
		//Retrieve the nested deployed objects
		try {
			// Cleared first because addContent only appends; if retrieval fails, the error is
			// shown and content may be left empty or partial.
			content.clear();
			addContent(application.getDeployedObjects());
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}		
	}
	
	public boolean isRunning() {
		return isRunning;
	}

	public void start() {
		new LongOperation(NLS.bind(BrokerRuntimeMessages.operationStartApplication, 
				new String[]{getName(), getExecutionGroup().getName(), getExecutionGroup().getBroker().getNameLabel()})){

			public void run() {
				try {
					application.start();
					// Loops with no time limit until the proxy reports running, and interrupts are
					// ignored, so the wait goes on.
					while (true) {		
						isRunning = application.isRunning();
						if(isRunning){
							break;
						}
						try {
							Thread.sleep(250);
						} catch (InterruptedException e) {
							// ignore
						}
					}
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}

			}
			public void onCompletion(LongOperation operation){
				ApplicationModel.this.updateDeployedContent();
				ApplicationModel.this.updateDisplayedContent();
				BrokerRuntimeManager.getInstance().notifyModelChange(ApplicationModel.this);
			}
		}.start();
	}

	public void stop() {
		new LongOperation(NLS.bind(BrokerRuntimeMessages.operationStopApplication, 
				new String[]{getName(), getExecutionGroup().getName(), getExecutionGroup().getBroker().getNameLabel()})){
			
			public void run() {
				try {
					application.stop();				 
					while (true) {		
						isRunning = application.isRunning();
						if(!isRunning){
							break;
						}
						try {
							Thread.sleep(250);
						} catch (InterruptedException e) {
							// ignore
						}
					}
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
			
			public void onCompletion(LongOperation operation){
				ApplicationModel.this.updateDeployedContent();
				ApplicationModel.this.updateDisplayedContent();
				BrokerRuntimeManager.getInstance().notifyModelChange(ApplicationModel.this);
			}
		}.start();
	}
	
}
