/*
 * Code-generation model for Peoplesoft SDO access, built on the EIS entity access model. It
 * supplies the Peoplesoft mediator getter template, the imports that generated code needs, and a
 * result getter template that reads the superclass's mediator getter, result field, action and
 * scope fields. The list feature name depends on the action: none for 1, a name derived from the
 * component interface for 3, found by loading the metadata through a fresh PSSDOToolsFactory, and
 * the superclass's choice for any other value.
 */
package com.ibm.etools.portlet.eis.peoplesoft.codebehind.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.EISAccessModelForEntities;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.ISDODataGetterBodyInterface;
import com.ibm.etools.portlet.eis.codebehind.templates.entities.SDOCodeForRUDTemplate;
import com.ibm.etools.portlet.eis.peoplesoft.IPSConstants;
import com.ibm.etools.portlet.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.portlet.eis.peoplesoft.templates.PSSDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class PSAccessModel extends EISAccessModelForEntities {

    public PSAccessModel(String sdoFieldName, JavaModel cuModel,
            Map configInfo) throws IllegalArgumentException,
            JavaModelException, CoreException, IOException {
        super(sdoFieldName, cuModel, configInfo);
    }

    public PSAccessModel(short action, String oid, String sdoDataType,
        String mediatorDescriptionFilePath, String connFactoryJndiName,
        Map metaDataParams, JavaModel cuModel, Map configInfo)
        throws IllegalArgumentException, CoreException, IOException {
        // The Peoplesoft SDO tools factory id goes between the mediator description path and the
        // JNDI name in the superclass arguments.
        super(action, oid, sdoDataType,
                mediatorDescriptionFilePath,
                IPSConstants.SDO_TOOLS_FACTORY_ID,
                connFactoryJndiName, metaDataParams, cuModel, configInfo);
    }

    public PSAccessModel(short action, String sdoFieldName,
            String sdoDataType, String metadataFile, String subPath,
            String scopeName, String scopeKey, JavaModel cuModel, Map suggestedIds)
            throws CoreException, IOException {
        super(action, sdoFieldName, sdoDataType, metadataFile,
                subPath, scopeName, scopeKey,
                IPSConstants.SDO_TOOLS_FACTORY_ID, cuModel, suggestedIds);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.portlet.eis.codebehind.model.AbstractEISAccessModel#
     * getMediatorGetterBodyTemplate()
     */
    protected IGenerationTemplate getMediatorGetterBodyTemplate() {
        return new PSSDOMediatorGetterBodyTemplate();
    }

    protected String[] getAdditionalImportStatements() {
        // The generated code needs these packages and the connection factory class.
        return new String[] {
                "com.ibm.wps.wpai.mediator.peoplesoft.*", //$NON-NLS-1$
                "javax.naming.*", //$NON-NLS-1$
                "com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory" }; //$NON-NLS-1$
    }

    protected boolean shouldCreateParamsGetterMethod() {
        // Returns true, so a parameters getter is generated; PSPromptTableAccessModel turns this
        // off.
        return true;
    }

    protected ISDODataGetterBodyInterface getResultGetterBodyTemplateInterface() {
        // The anonymous view reads the model's fields each time the template calls a getter, so it
        // sees their values at generation time, not at creation.
        return new ISDODataGetterBodyInterface() {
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
                // The action-specific body comes from running SDOCodeForRUDTemplate over the data
                // from getCodeForRUD.
                return new SDOCodeForRUDTemplate().generate(getCodeForRUD());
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

    protected String getListFeatureName() {
        // Action 1 has no list feature.
        if (action == 1)
            return null;
        else if (action == 3) {
            // A new factory gets this model's module and metadata file so it can read the
            // component interface name. For example, the name XYZ gives Ref_XYZ, the same name
            // PSSDOToolsFactory looks for in a schema.
            EISSDOToolsFactory factory = new PSSDOToolsFactory();
            factory.setModule(module);
            factory.setMetadataFileName(metadataFilePath);
            PeoplesoftMediatorMetaData metaData = (PeoplesoftMediatorMetaData) factory
					.getMetaDataModel();
            return new StringBuffer("Ref_") //$NON-NLS-1$
							.append(metaData.getComponentInterfaceName()).toString();
        }
        // Any action other than 1 and 3 uses the superclass's name.
        return super.getListFeatureName();
    }
}
