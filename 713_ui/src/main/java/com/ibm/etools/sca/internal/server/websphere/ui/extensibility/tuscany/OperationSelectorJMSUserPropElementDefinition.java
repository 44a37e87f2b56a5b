/*
 * Describes the Tuscany JMS user-property operation selector to the binding editor and, unlike the
 * default selector, supplies a section for editing its property name. getEMFSection wires a
 * TextControlWidget to an EMFOperationSelectorJMSDefaultPropertyNameDataObject, which reads and
 * writes the name on the selected binding's selector. isSet reports whether a binding currently
 * holds this selector type.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OperationSelectorJMSUserPropElementDefinition implements IAbstractElementDefinition {

    @Override
    public EReference getEReference() {
        return TuscanyPackage.eINSTANCE.getDocumentRoot_OperationSelectorJmsUserProp();
    }

    @Override
    public String getTranslatableName() {
        return Messages.OS_JMS_USER_PROP;
    }

    @Override
    public EObject createExtension() {
        // Returns a new user-property selector with no property name set; the name is supplied
        // later through the data object.
        return TuscanyFactory.eINSTANCE.createOperationSelectorJMSUserPropType();
    }

    @Override
    public EMFSection getEMFSection(EMFReferenceContainer wfContainer, FormToolkit toolkit, EventTimer timer,
            IDetailsPage parentPage) {

        // The section is returned in every case. The property-name widget is added only when the
        // parent page is an SCABindingDetailsPropertiesPage, because the data object needs that
        // page to reach the selected binding. With any other page, or null, the section comes back
        // empty.
        EMFSection osSection = new EMFSection(toolkit);

        if (parentPage instanceof SCABindingDetailsPropertiesPage) {
            SCABindingDetailsPropertiesPage parentBindingDetailsPage = (SCABindingDetailsPropertiesPage) parentPage;

            // Create a data container for use with the form widget
            EMFOperationSelectorJMSDefaultPropertyNameDataObject deferData = new EMFOperationSelectorJMSDefaultPropertyNameDataObject(wfContainer,
                    parentBindingDetailsPage);

            // The widget is labelled from Messages.PROPERTY_NAME and receives the timer, and the
            // data object ties it to the container passed in as wfContainer.
            osSection.addWidget(new TextControlWidget(Messages.PROPERTY_NAME, deferData, timer, 2));
        }
        return osSection;
    }

    @Override
    public boolean isSet(EObject selection) {
        if (selection instanceof Binding) {
            OperationSelector operationSelector = ((Binding) selection).getOperationSelector();
            if (operationSelector != null) {
                return operationSelector instanceof OperationSelectorJMSUserPropType;
            }
        }
        return false;
    }

}
