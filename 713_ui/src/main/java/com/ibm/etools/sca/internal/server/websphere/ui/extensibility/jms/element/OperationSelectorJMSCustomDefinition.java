/*
 * Describes the custom JMS operation selector as an element the binding editor can offer. It gives
 * the model reference the selector lives under, its display name, a way to create an empty
 * instance, a check for whether a binding uses it, and the form section for editing it. The
 * section's field is wired to an EMFCustomOperationSelectorDataObject, so edits flow through that
 * data object.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.element;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.SelectTextFieldWithBrowse;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.Messages;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.webshpere.model.extensions.OperationSelectorJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OperationSelectorJMSCustomDefinition implements IAbstractElementDefinition {
	public EReference getEReference() {
		return WASPackage.eINSTANCE.getDocumentRoot_OperationSelectorJmsCustom();
	}
	
	public String getTranslatableName() {
		return Messages.JMS_CUSTOM;
	}

	/**
	 * The class field with its browse button is added only for an SCABindingDetailsPropertiesPage,
	 * because the data object reads the selection from that page; any other page gets an empty
	 * section.
	 */
	public EMFSection getEMFSection(EMFReferenceContainer customContainer, FormToolkit toolkit, EventTimer timer, IDetailsPage parentPage) {
		EMFSection customSection = new EMFSection(toolkit);

		if(parentPage instanceof SCABindingDetailsPropertiesPage) {
			SCABindingDetailsPropertiesPage parentBindingDetailsPage = (SCABindingDetailsPropertiesPage) parentPage;
			EMFCustomOperationSelectorDataObject data = new EMFCustomOperationSelectorDataObject(customContainer, parentBindingDetailsPage);
			customSection.addWidget(new SelectTextFieldWithBrowse(new String[] { Messages.CLASS_LABEL }, data, timer));
		}

		return customSection;
	}

	public EObject createExtension() {
		return WASFactory.eINSTANCE.createOperationSelectorJMSCustomType();
	}

	/**
	 * True only for a Binding whose operation selector is this custom type; non-bindings, null and
	 * other selector types all give false.
	 */
	public boolean isSet(EObject selection) {
		if (selection instanceof Binding) {
			OperationSelector selector = ((Binding) selection).getOperationSelector();
			if (selector != null) {
				return selector instanceof OperationSelectorJMSCustomType;
			}
		}
		return false;
	}
}
