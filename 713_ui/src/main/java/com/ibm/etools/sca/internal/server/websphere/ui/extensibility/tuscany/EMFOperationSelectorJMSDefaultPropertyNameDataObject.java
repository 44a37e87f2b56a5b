/*
 * Adapts the property name of a Tuscany JMS user-property operation selector to string data for a
 * text field. getData reads the name from the binding currently selected in the parent page.
 * getOperationSelector turns an edited string back into a selector object for the base class to
 * apply. Both methods depend on parentPage.getSelection() returning the binding being edited.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.EMFOperationSelectorDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;

public class EMFOperationSelectorJMSDefaultPropertyNameDataObject extends EMFOperationSelectorDataObject {

    public EMFOperationSelectorJMSDefaultPropertyNameDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
        super(container, parentPage);
    }

    @Override
    protected OperationSelectorJMSUserPropType getOperationSelector(String value) {
        OperationSelectorJMSUserPropType returnObj;
        OperationSelector operationSelector = parentPage.getSelection().getOperationSelector();
        if (operationSelector != null && operationSelector instanceof OperationSelectorJMSUserPropType) {
            returnObj = (OperationSelectorJMSUserPropType) operationSelector;
        } else {
            returnObj = TuscanyFactory.eINSTANCE.createOperationSelectorJMSUserPropType();
        }
        returnObj.setPropertyName(value);

        return returnObj;
    }

    @Override
    public String getData() {
        OperationSelector operationSelector = parentPage.getSelection().getOperationSelector();
        if (operationSelector != null && operationSelector instanceof OperationSelectorJMSUserPropType) {
            OperationSelectorJMSUserPropType operationSelectorJMSUserPropType = (OperationSelectorJMSUserPropType) operationSelector;

            String propertyName = operationSelectorJMSUserPropType.getPropertyName();
            return (propertyName == null ? "" : propertyName);
        }
        return "";
    }

}
