/*
 * Supplies SAP-specific access models to the generic code-generation contributor. The regular
 * factory methods build a SAPAccessModel from connection parameters, from a scope location, or
 * from a method already in the code-behind model. The auxiliary methods build a
 * SAPHelpValueAccessModel for the command's help values. Its base name comes from
 * HelpValueNamingConventions applied to the method name and the help value metadata, and its
 * filter flag comes from isSetFilter. The metadata passed to the auxiliary methods must be
 * SAPMediatorMetaData, or the cast throws ClassCastException.
 */
package com.ibm.etools.portlet.eis.sap.wizard.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.portlet.eis.sap.codebehind.model.SAPAccessModel;
import com.ibm.etools.portlet.eis.sap.codebehind.model.SAPHelpValueAccessModel;
import com.ibm.etools.portlet.eis.sap.wizard.HelpValueNamingConventions;
import com.ibm.etools.portlet.eis.wizard.model.AbstractCodeGenContrib;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Implementation of the SAP Code Generation Model.
 */
public class SAPCodeGenContrib extends AbstractCodeGenContrib  {

	public SAPCodeGenContrib() {
		super();
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.model.AbstractCodeGenContrib#createNewSDOAccessModel(short, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Map, com.ibm.etools.webtools.javamodel.api.JavaModel, java.util.Map)
	 */
	protected IEISAccessModel createNewSDOAccessModel(short action, String methodName, String sdoType, String inputFile, String connectionName, Map parametersMap, JavaModel cbModel, Map suggestedIds) throws CoreException, IOException {
		// The action and sdoType arguments are not used; the model is built only from the method
		// name, input file, connection, parameters, code-behind model and suggested ids.
		return new SAPAccessModel(methodName, inputFile, connectionName, parametersMap, cbModel, suggestedIds);
	}
	
	/**
	 * @see com.ibm.etools.portlet.eis.wizard.model.AbstractCodeGenContrib#createNewSDOAccessModel(short, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.ibm.etools.webtools.javamodel.api.JavaModel, java.util.Map)
	 */
	protected IEISAccessModel createNewSDOAccessModel(short action, String methodName, String sdoType, String inputFile, String subPath, String scopeName, String scopeRetrievalKey, JavaModel cbModel, Map suggestedIds) throws CoreException, IOException {
		// Variant for data kept in a scope, located by sub path, scope name and retrieval key;
		// action and sdoType are again not used.
		return new SAPAccessModel(methodName, inputFile, subPath, scopeName, scopeRetrievalKey, cbModel, suggestedIds);
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.model.AbstractCodeGenContrib#retrieveExistingSDOAccessModel(java.lang.String, com.ibm.etools.webtools.javamodel.api.JavaModel, java.util.Map)
	 */
	protected IEISAccessModel retrieveExistingSDOAccessModel(String methodName, JavaModel cbModel, Map suggestedIds) throws JavaModelException, CoreException, IOException {
		// Builds the model from the method already present in the code-behind model rather than
		// from new wizard input.
		return new SAPAccessModel(methodName, cbModel, suggestedIds);
	}
	
	protected IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(CommandMediatorMetaData metadata, String methodName, JavaModel cbModel, Map suggestedIds) throws JavaModelException, CoreException, IOException {
		// Both auxiliary methods need SAP metadata to reach the help value metadata that drives
		// naming and filtering.
		SAPMediatorMetaData md = (SAPMediatorMetaData)metadata;
		return new SAPHelpValueAccessModel(HelpValueNamingConventions.
				getHelpValueBaseName(methodName,md.getHelpValueMetaData()),cbModel, suggestedIds, isSetFilter(md));
	}
	
	protected IEISAccessModel createNewAuxiliarySDOAccessModel(CommandMediatorMetaData metadata, String methodName, String inputFile, String connectionName, Map parametersMap, JavaModel cbModel, Map suggestedIds) throws CoreException, IOException {
		SAPMediatorMetaData md = (SAPMediatorMetaData)metadata;
		// The tools factory is passed by its simple class name as a string literal, not as an
		// instance.
		return new SAPHelpValueAccessModel(HelpValueNamingConventions.
				getHelpValueBaseName(methodName,md.getHelpValueMetaData()),inputFile, "SAPSDOToolsFactory", connectionName, parametersMap, 
				cbModel, suggestedIds, isSetFilter(md));
	}
	
	/**
	 * True only when help value metadata exists and its selection list is non-null and non-empty.
	 * For example, one selection entry gives true, while a null help value metadata or an empty
	 * list gives false.
	 */
	private boolean isSetFilter(SAPMediatorMetaData md) {
		HelpValueMetaData hvmd = md.getHelpValueMetaData();
		if (null != hvmd) {
			List selections = hvmd.getSelectionMetaData();
			if (selections!=null && selections.size()>0)
				return true;
		}
		return false;
	}

	protected EISSDOToolsFactory getSDOToolsFactory() {
		// A new factory instance is returned on each call; nothing is cached.
		return new SAPSDOToolsFactory();
	}
}
