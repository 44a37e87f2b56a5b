/*
 * Describes the Tuscany JMS default operation selector element to the binding editor: its
 * document-root reference, its display label, a factory for new instances, and a check for whether
 * a binding already uses it. It contributes no settings controls, because getEMFSection returns
 * null.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OperationSelectorJMSDefaultElementDefinition implements IAbstractElementDefinition {

    @Override
    public EReference getEReference() {
        // Reference from the Tuscany package's document root under which this selector element is
        // held.
        return TuscanyPackage.eINSTANCE.getDocumentRoot_OperationSelectorJmsdefault();
    }

    @Override
    public String getTranslatableName() {
        return Messages.OS_JMS_DEFAULT;
    }

    @Override
    public EObject createExtension() {
        // Creates a fresh OperationSelectorJMSDefaultType on each call, with no state shared
        // between calls.
        return TuscanyFactory.eINSTANCE.createOperationSelectorJMSDefaultType();
    }

    @Override
    public EMFSection getEMFSection(EMFReferenceContainer wfContainer, FormToolkit toolkit, EventTimer timer,
            IDetailsPage parentPage) {
        return null;
    }

    @Override
    public boolean isSet(EObject selection) {
        if (selection instanceof Binding) {
            OperationSelector operationSelector = ((Binding) selection).getOperationSelector();
            if (operationSelector != null) {
                return operationSelector instanceof OperationSelectorJMSDefaultType;
            }
        }
        return false;
    }

}
