/*
 * Gives the inherited install log parser the agentInstall log's parser name and source component
 * identification, leaving the rest of its behaviour unchanged.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

public class TCAAgentInstallLogParser extends TWSInstallISMPLogParser {

	/**
	 * Method to get parser name.
	 * 
	 * @see org.eclipse.hyades.logging.parsers.ILogParser#getName()
	 * @return The String, parser name.
	 */
	public String getName() {
		return "IBM Tivoli Common Agent (TCA) agentInstall Log Parser";
	}
	/**
	 * Builds a fresh component each call: the component joins a fixed prefix with the inherited
	 * getVersion(), and the subcomponent joins "agentInstall:" with the inherited getClassName().
	 */
	protected ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Common Agent (TCA) ")
		        .append(getVersion()).toString());
		sourceComponentId.setSubComponent(new StringBuffer("agentInstall:").append(
		        getClassName()).toString());
		sourceComponentId
				.setComponentType("IBM Tivoli Common Agent (TCA) Install");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}
}
