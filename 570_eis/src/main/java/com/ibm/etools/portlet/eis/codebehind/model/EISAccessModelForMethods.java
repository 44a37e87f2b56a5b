/*
 * Supplies the method-result variant of AbstractEISAccessModel. It always asks for both a
 * parameter getter and an action method, names things through NamingConventionForMethods, and
 * generates the result getter and action method bodies from the methods template package. As in
 * the entity variant, each body comes from an anonymous adapter whose getters read the superclass
 * fields when the template calls them. The result type reported to the template, however, is fixed
 * at DataObject.
 */
package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.portlet.eis.codebehind.templates.methods.ISDOActionMethodBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.methods.ISDOResultGetterMethodBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.methods.SDOActionMethodBodyTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.methods.SDOResultGetterBodyTemplate;
import com.ibm.etools.javamodel.model.JavaModel;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The code format for EIS domain method call results
 */
public abstract class EISAccessModelForMethods extends AbstractEISAccessModel {

	/** The type for all result fields is DataObject */
	public static final String RESULT_FIELD_TYPE = "DataObject"; //$NON-NLS-1$

	/**
	 * Same three construction forms as the entity variant, with the name argument called
	 * methodName; every argument goes unchanged to the superclass.
	 */
	public EISAccessModelForMethods(short action, String methodName, String sdoDataFieldType, String metadataFilePath, String sdoToolsFactoryId, String connName,
			Map paramsMap, JavaModel model, Map suggestedIds) throws IllegalArgumentException, CoreException, IOException {

		super(action, methodName, sdoDataFieldType, metadataFilePath, sdoToolsFactoryId, connName, paramsMap, model, suggestedIds);
	}

	public EISAccessModelForMethods(short action, String methodName, String sdoDataFieldType, String metadataFilePath, String subPath,
			String scopeName, String scopeRetrievalKey, String sdoToolsFactoryId, JavaModel model, Map suggestedIds) throws IllegalArgumentException, CoreException, IOException {

		super(action, methodName, sdoDataFieldType, metadataFilePath, subPath, scopeName, scopeRetrievalKey, sdoToolsFactoryId, model, suggestedIds);
	}

	public EISAccessModelForMethods(String methodName, JavaModel cbModel, Map suggestedIds) throws IllegalArgumentException, JavaModelException, CoreException, IOException {
		super(methodName, cbModel, suggestedIds);
	}

	/**
	 * @see com.ibm.etools.portlet.eis.codebehind.model.AbstractEISAccessModel#createNamingConventions(java.lang.String)
	 */
	protected NamingConvention createNamingConventions(String sdoName) {
		// Names are derived from the method name through NamingConventionForMethods.
		return new NamingConventionForMethods(sdoName);
	}

	/**
	 * Both generated methods are wanted for every action code, so action plays no part in which
	 * methods are made.
	 */
	protected boolean shouldCreateParamsGetterMethod() {
		return true;
	}

	protected boolean shouldCreateActionMethod() {
		return true;
	}

	/**
	 * The generated text is the result getter's body, built by SDOResultGetterBodyTemplate from
	 * the adapter below.
	 */
	protected String getResultGetterMethodBody() {
		ISDOResultGetterMethodBodyInterface itf = getResultGetterBodyTemplateInterface();
		SDOResultGetterBodyTemplate template = new SDOResultGetterBodyTemplate();
		return template.generate(itf);
	}

	/**
	 * Returns the object which will be used by the template for 
	 * generating the method body
	 */
	private ISDOResultGetterMethodBodyInterface getResultGetterBodyTemplateInterface() {

		return new ISDOResultGetterMethodBodyInterface(){
			public String getResultFieldName() {
				return resultField.name;
			}
			public String getResultFieldType() {
				// Reports the DataObject constant rather than resultField.type, so the declared
				// type in the generated getter does not depend on the type passed to the
				// constructor.
				return RESULT_FIELD_TYPE;
			}
			public boolean isExistingSDOFromScope() {
				return existingSDOData;
			}
			public String getScopeName() {
				return scopeName;
			}
			public String getScopeRetrievalKey() {
				return scopeRetrievalKey;
			}	
		};
	}
	/**
	 * This body always names paramsGetter, which matches shouldCreateParamsGetterMethod returning
	 * true here.
	 */
	protected String getActionMethodBody() {
		ISDOActionMethodBodyInterface intf = getActionMethodBodyTemplateInterface();
		return new SDOActionMethodBodyTemplate().generate(intf);
	}

	private ISDOActionMethodBodyInterface getActionMethodBodyTemplateInterface(){

		return new ISDOActionMethodBodyInterface(){

			public String getMediatorGetterName() {
				return mediatorGetter.name;
			}

			public String getParamsGetterName() {
				return paramsGetter.name;
			}

			public String getResultFieldName() {
				return resultField.name;
			}

			// Passes through the existingSDOData flag. Unlike the result getter adapter, this one
			// gives the template no scope name or key.
			public boolean isExistingSDOFromScope() {
				return existingSDOData;
			}
		};
	}

}
