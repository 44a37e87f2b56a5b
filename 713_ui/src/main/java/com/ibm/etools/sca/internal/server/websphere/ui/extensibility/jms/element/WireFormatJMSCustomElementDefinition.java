/*
 * Describes the custom JMS wire format as an editor element: its model reference, its display
 * name, a factory for an empty instance, a check for whether a binding uses it, and a form
 * section. The section pairs a class field that has a browse button with a multi-line defer-load
 * field, each backed by its own data object. Both data objects edit the same wire format object on
 * the binding.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.element;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.SelectTextFieldWithBrowse;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.Messages;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJMSCustomType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WireFormatJMSCustomElementDefinition implements IAbstractElementDefinition {
	public EReference getEReference() {
		return WASPackage.eINSTANCE.getDocumentRoot_WireFormatJmsCustom();
	}
	
	/**
	 * Uses the same JMS_CUSTOM label as the operation selector definition.
	 */
	public String getTranslatableName() {
		return Messages.JMS_CUSTOM;
	}

	public EObject createExtension() {
		return WASFactory.eINSTANCE.createWireFormatJMSCustomType();
	}

	/**
	 * Both widgets are added only when the parent page is an SCABindingDetailsPropertiesPage,
	 * because the data objects read the binding selection from that page; other pages get an empty
	 * section.
	 */
	public EMFSection getEMFSection(EMFReferenceContainer wfContainer, FormToolkit toolkit, EventTimer timer, IDetailsPage parentPage) {
		EMFSection wfSection = new EMFSection(toolkit);
		
		if(parentPage instanceof SCABindingDetailsPropertiesPage) {
			SCABindingDetailsPropertiesPage parentBindingDetailsPage = (SCABindingDetailsPropertiesPage) parentPage;
			EMFCustomClassWireFormatDataObject classData = new EMFCustomClassWireFormatDataObject(wfContainer, parentBindingDetailsPage);
			wfSection.addWidget(new SelectTextFieldWithBrowse(new String[] {Messages.CLASS_LABEL}, classData, timer));

			EMFCustomDeferLoadWireFormatDataObject deferData = new EMFCustomDeferLoadWireFormatDataObject(wfContainer, parentBindingDetailsPage);
			wfSection.addWidget(new TextControlWidget(Messages.WF_JMS_CUSTOM_DEFER_LOAD_LABEL, deferData, timer, SWT.MULTI));
		}
		
		return wfSection;
	}

	/**
	 * True only when the selection is a Binding whose wire format is the JMS custom type. Any
	 * other object, a missing wire format or another wire format type yields false.
	 */
	public boolean isSet(EObject selection) {
		if (selection instanceof Binding) {
			WireFormat wireFormat = ((Binding) selection).getWireFormat();
			if (wireFormat != null) {
				return wireFormat instanceof WireFormatJMSCustomType;
			}
		}
		return false;
	}
}
