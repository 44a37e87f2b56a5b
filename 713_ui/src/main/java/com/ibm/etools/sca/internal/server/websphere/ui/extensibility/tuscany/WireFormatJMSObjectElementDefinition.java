/*
 * Describes the JMS object wire format as a pluggable element for the binding editor. It supplies
 * the model reference the element is stored under, a localized name, a factory for new instances,
 * an optional editing section, and a test of whether a selected binding already uses this format.
 * The editing section carries a wrap-single enumeration control only when it is hosted in an SCA
 * binding details page.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EnumControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WrapSingleType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WireFormatJMSObjectElementDefinition implements IAbstractElementDefinition {

	public WireFormatJMSObjectElementDefinition() {
		super();		
	}

	public EReference getEReference() {
		return TuscanyPackage.eINSTANCE.getDocumentRoot_WireFormatJmsObject();
	}

	public String getTranslatableName() {
		return Messages.WF_JMS_OBJECT;
	}

	public EObject createExtension() {
		WireFormatJMSObjectType returnObj = TuscanyFactory.eINSTANCE.createWireFormatJMSObjectType();
		// Every new instance starts with wrap-single set to FALSE rather than leaving the
		// attribute unset.
		returnObj.setWrapSingle(WrapSingleType.FALSE);
		return returnObj;
	}

	public EMFSection getEMFSection(EMFReferenceContainer wfContainer, FormToolkit toolkit, EventTimer timer, IDetailsPage parentPage) {
		EMFSection wfSection = new EMFSection(toolkit);
		// Any other page type gets back an empty section with no widgets, because the data
		// object's constructor takes the binding details page.
		if (parentPage instanceof SCABindingDetailsPropertiesPage) {
			SCABindingDetailsPropertiesPage parentBindingDetailsPage = (SCABindingDetailsPropertiesPage) parentPage;
			EMFWireFormatJMSObjectWrapSingleDataObject data = new EMFWireFormatJMSObjectWrapSingleDataObject(wfContainer, parentBindingDetailsPage);
			wfSection.addWidget(new EnumControlWidget(Messages.WRAP_SINGLE, data,
					TuscanyPackage.eINSTANCE.getWrapSingleType(), timer));
		}
		return wfSection;
	}

	public boolean isSet(EObject selection) {
		if (selection instanceof Binding) {
			WireFormat wireFormat = ((Binding) selection).getWireFormat();
			if (wireFormat != null) {
				// True when the binding's wire format is this model type or a subtype of it. A
				// binding with no wire format, or a selection that is not a binding, yields false.
				return wireFormat instanceof WireFormatJMSObjectType;
			}
		}
		return false;
	}

}
