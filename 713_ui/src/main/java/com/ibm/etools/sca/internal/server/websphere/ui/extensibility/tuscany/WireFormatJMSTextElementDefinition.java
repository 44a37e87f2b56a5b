/*
 * Describes the JMS text wire format as a pluggable element for the binding editor. It supplies
 * the model reference the element is stored under, its localized name, a factory for bare
 * instances with no attributes set, and a test of whether a selected binding uses it.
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
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WireFormatJMSTextElementDefinition implements IAbstractElementDefinition {

	public WireFormatJMSTextElementDefinition() {
		super();		
	}

	public EReference getEReference() {
		return TuscanyPackage.eINSTANCE.getDocumentRoot_WireFormatJmsText();
	}

	public String getTranslatableName() {
		return Messages.WF_JMS_TEXT;
	}

	public EObject createExtension() {
		return TuscanyFactory.eINSTANCE.createWireFormatJMSTextType();
	}

	public EMFSection getEMFSection(EMFReferenceContainer wfContainer, FormToolkit toolkit, EventTimer timer, IDetailsPage parentPage) {
		// Returns null rather than an empty section, unlike the default and object formats, so
		// callers get no section at all for this format.
		return null;
	}

	public boolean isSet(EObject selection) {
		if (selection instanceof Binding) {
			WireFormat wireFormat = ((Binding) selection).getWireFormat();
			if (wireFormat != null) {
				// False for selections that are not bindings and for bindings without a wire
				// format.
				return wireFormat instanceof WireFormatJMSTextType;
			}
		}
		return false;
	}

}
