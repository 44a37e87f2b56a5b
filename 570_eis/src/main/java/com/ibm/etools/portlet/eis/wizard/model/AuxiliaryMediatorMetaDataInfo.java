/*
 * Bundles one auxiliary mediator's metadata, tools factory and file path for saving and code
 * generation.
 */
package com.ibm.etools.portlet.eis.wizard.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.CommandMediatorMetaData;

public class AuxiliaryMediatorMetaDataInfo {
	
	public CommandMediatorMetaData metadata;
	public EISSDOToolsFactory sdoToolsFactory;
	public String metaDataFilePath;

}
