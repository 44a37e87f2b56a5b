/*
 * Describes the Tuscany JMS bytes wire format element to the binding editor: the document-root
 * reference it is stored under, its label, creation of new instances, and detection on an existing
 * binding. It has no editable settings, so getEMFSection returns null.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WireFormatJMSBytesElementDefinition implements IAbstractElementDefinition {

    @Override
    public EReference getEReference() {
        // Reference from the Tuscany package's document root that identifies this element.
        return TuscanyPackage.eINSTANCE.getDocumentRoot_WireFormatJmsBytes();
    }

    @Override
    public String getTranslatableName() {
        return Messages.WF_JMS_BYTES;
    }

    @Override
    public EObject createExtension() {
        // Produces a new, unattached WireFormatJMSBytesType on each call.
        return TuscanyFactory.eINSTANCE.createWireFormatJMSBytesType();
    }

    @Override
    public EMFSection getEMFSection(EMFReferenceContainer wfContainer, FormToolkit toolkit, EventTimer timer,
            IDetailsPage parentPage) {
        return null;
    }

    @Override
    public boolean isSet(EObject selection) {
        if (selection instanceof Binding) {
            WireFormat wireFormat = ((Binding) selection).getWireFormat();
            if (wireFormat != null) {
                return wireFormat instanceof WireFormatJMSBytesType;
            }
        }
        return false;
    }

}
