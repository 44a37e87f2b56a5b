/*
 * Describes the Java object wire format element to the binding editor: the EMF document-root
 * reference it sits under, its display label, how to create a new instance, and whether a given
 * binding already uses it. isSet links a selected binding to this definition. No property controls
 * are supplied, since getEMFSection returns null.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.sca;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.Messages;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJavaObjectType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WireFormatJavaObjectElementDefinition implements IAbstractElementDefinition {

    @Override
    public EReference getEReference() {
        // Reference from the WAS extension package's document root that identifies this element.
        return WASPackage.eINSTANCE.getDocumentRoot_WireFormatJavaObject();
    }

    @Override
    public String getTranslatableName() {
        // The label comes from the Messages class in the jms package, not the tuscany one.
        return Messages.WF_JAVA;
    }

    @Override
    public EObject createExtension() {
        // Creates a new, unattached WireFormatJavaObjectType on each call through the package's
        // factory singleton.
        return WASFactory.eINSTANCE.createWireFormatJavaObjectType();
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
                return wireFormat instanceof WireFormatJavaObjectType;
            }
        }
        return false;
    }

}
