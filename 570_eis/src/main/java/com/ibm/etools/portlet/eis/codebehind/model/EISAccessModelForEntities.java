/*
 * Supplies the entity-specific parts of an AbstractEISAccessModel: its naming conventions, which
 * generated methods are created for a given action code, and the bodies of the result getter and
 * action method. Each body comes from a template fed an anonymous adapter. The adapter's getters
 * read the superclass fields (action, mediatorGetter, resultField, resultGetter, paramsGetter,
 * argNamesField, scope values) when the template calls them, so those fields must be set before a
 * body is generated. The action code picks the create template (1) or the RUD template (2, 3, 4)
 * for the action-specific part.
 */
package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.portlet.eis.codebehind.templates.entities.ISDOActionMethodBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.ISDOCodeForCreateInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.ISDOCodeForRUDInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.ISDODataGetterBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.SDOActionMethodBodyTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.SDOCodeForCreateTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.SDOCodeForRUDTemplate;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.SDODataGetterBodyTemplate;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The code format for entity SDO datas
 */
public abstract class EISAccessModelForEntities extends AbstractEISAccessModel {

	/**
	 * Three construction forms, all passed unchanged to the superclass. This one takes a
	 * connection name and parameter map, the next a sub path with a scope name and key, and the
	 * last only the SDO name and a code-behind JavaModel.
	 */
	public EISAccessModelForEntities(short action, String sdoName, String sdoDataFieldType, String metadataFilePath, String sdoToolsFactoryId,  String connName,
			Map paramsMap, JavaModel model, Map suggestedIds) throws IllegalArgumentException, CoreException, IOException {

		super(action, sdoName, sdoDataFieldType, metadataFilePath, sdoToolsFactoryId, connName, paramsMap, model, suggestedIds);
	}

	public EISAccessModelForEntities(short action, String sdoName, String sdoDataFieldType, String metadataFilePath, String subPath,
			String scopeName, String scopeRetrievalKey, String sdoToolsFactoryId, JavaModel model, Map suggestedIds) throws IllegalArgumentException, CoreException, IOException {

		super(action, sdoName, sdoDataFieldType, metadataFilePath, subPath, scopeName, scopeRetrievalKey, sdoToolsFactoryId, model, suggestedIds);
	}

	public EISAccessModelForEntities(String sdoName, JavaModel cbModel, Map suggestedIds) throws IllegalArgumentException, JavaModelException, CoreException, IOException {
		super(sdoName, cbModel, suggestedIds);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.AbstractEISAccessModel#createNamingConventions(java.lang.String)
	 */
	protected NamingConvention createNamingConventions(String sdoName) {
		// Overrides the superclass hook so that names derive from the SDO name through
		// NamingConventionForEntities.
		return new NamingConventionForEntities(sdoName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.AbstractEISAccessModel#shouldCreateActionMethod()
	 */
	protected boolean shouldCreateActionMethod() {
		// An action method is generated for every action code except 2; for example, action 1 or 3
		// gives true and action 2 gives false.
		if(action != 2)
			return true;
		else
			return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.AbstractEISAccessModel#shouldCreateParamsGetterMethod()
	 */
	protected boolean shouldCreateParamsGetterMethod() {

		// The parameter getter is skipped only for action 1; getCodeForRUD applies this same test
		// before naming paramsGetter.
		if(action != 1)
			return true;
		else
			return false;
	}

	/**
	 * The generated text is the result getter's body, built from the adapter returned below.
	 */
	protected String getResultGetterMethodBody() {
		Interface itrf = getResultGetterBodyTemplateInterface(); 
		SDODataGetterBodyTemplate template = new SDODataGetterBodyTemplate();
		return template.generate(itrf);
	}

	/**
	 * @return the interface for handling the result getter template
	 */
	protected ISDODataGetterBodyInterface getResultGetterBodyTemplateInterface() {

		return new ISDODataGetterBodyInterface(){

			public String getMediatorGetterName() {
				return mediatorGetter.name;
			}

			public String getSDODataFieldName() {
				return resultField.name;
			}

			public String getSDODataFieldType() {
				return resultField.type;
			}

			public short getAction() {
				return action;
			}

			public String getActionSpecificCode() {

				// Actions 2, 3 and 4 embed the RUD template output, while action 1 embeds the
				// create template output. Any other code leaves the action-specific code null.
				short action = getAction();	
				String resultSource = null;
				if((action == 2) || (action == 3) || (action == 4)){
					resultSource = new SDOCodeForRUDTemplate().generate(getCodeForRUD());
				}else if(action == 1){
					resultSource = new SDOCodeForCreateTemplate().generate(getCodeForCreate());
				}
				return resultSource;

			}

			// Passes through the superclass's existingSDOData flag together with the scope name
			// and retrieval key that belong with it.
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
	 * Builds the action method body from the entities SDOActionMethodBodyTemplate using the
	 * adapter below.
	 */
	protected String getActionMethodBody() {
		Interface itrf = getActionMethodBodyTemplateInterface();
		SDOActionMethodBodyTemplate template = new SDOActionMethodBodyTemplate();
		return template.generate(itrf);
	}

	/**
	 *@return the interface for handling the action method template
	 */
	private ISDOActionMethodBodyInterface getActionMethodBodyTemplateInterface(){

		return new ISDOActionMethodBodyInterface(){

			public short getAction() {
				return action;
			}

			public String getMediatorGetterName() {
				return mediatorGetter.name;	
			}

			// The action body calls the generated result getter by name, so resultGetter must
			// already be named.
			public String getSDODataGetterName() {
				return resultGetter.name;
			}

			public boolean isExistingSDOFromScope() {
				return existingSDOData;
			}
		};
	}


	/**
	 * Adapter for the RUD template; getActionSpecificCode builds it only for actions 2 to 4.
	 */
	protected ISDOCodeForRUDInterface getCodeForRUD() {
		return new ISDOCodeForRUDInterface() {
			public String getParamsFieldName() {
				return argNamesField.name;
			}
			public String getSDODataFieldName() {
				return resultField.name;
			}
			public String getParamsGetterName() {
				// Returns null when shouldCreateParamsGetterMethod is false (action 1), so the
				// template never names a getter that is not generated.
				if(shouldCreateParamsGetterMethod())
					return paramsGetter.name;
				else
					return null;
			}
			// Only a result type spelled exactly "List" counts as a record list; any other string,
			// a qualified name included, is treated as a single record.
			public boolean isRecordList() {
				return resultField.type.equals("List"); //$NON-NLS-1$
			}
			public String getListFeatureName() {
				// Delegates to the outer method, so a subclass overriding getListFeatureName
				// changes the generated code.
				return EISAccessModelForEntities.this.getListFeatureName();
			}
		};
	}
	
	/**
	 * @return the name of the list feature holding the entity records
	 */
	protected String getListFeatureName(){
		// Default list feature name for entity records; subclasses may return a different one.
		return "values"; //$NON-NLS-1$
	}

	/**
	 * Adapter for the create template, exposing only the result field's name and whether it is a
	 * list.
	 */
	protected ISDOCodeForCreateInterface getCodeForCreate() {
		return new ISDOCodeForCreateInterface() {
			public String getSDODataFieldName() {
				return resultField.name;
			}
			public boolean isRecordList() {
				return resultField.type.equals("List"); //$NON-NLS-1$
			}
		};
	}
}
