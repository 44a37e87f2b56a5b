/*
 * Gives labels and images for properties-view elements. It asks the message flow editor's provider
 * first, then the WSDL interface editor's provider, and then uses service-model rules of its own.
 * Each step answers only when the earlier ones give nothing usable.
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.mft.flow.xproperties.SectionLabelProvider;
import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.mft.service.ui.model.ServiceBinding;
import com.ibm.etools.mft.service.ui.model.ServiceInputNode;
import com.ibm.etools.msg.wsdl.ui.IEMessages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ServicePropertiesLabelProvider extends LabelProvider {

	private SectionLabelProvider flowEditorLabelProvider = null;
	private com.ibm.etools.msg.wsdl.ui.internal.properties.LabelProvider interfaceEditorLabelProvider = null;

	public ServicePropertiesLabelProvider() {
		flowEditorLabelProvider = new SectionLabelProvider();
		interfaceEditorLabelProvider = new com.ibm.etools.msg.wsdl.ui.internal.properties.LabelProvider();
	}

	public Image getImage(Object element) {
		Image image = null;
		// A null image means the provider does not know the element; the last fallback is the
		// JFace default, which gives null.
		image = flowEditorLabelProvider.getImage(element);
		if (image != null) {
			return image;
		}

		image = interfaceEditorLabelProvider.getImage(element);
		if (image != null) {
			return image;
		}

		return super.getImage(element);
	}

	public String getText(Object element) {
		String text = null;
		text = flowEditorLabelProvider.getText(element);
		// An empty string counts as no answer, the same as null.
		if (text != null && text.length() > 0) {
			return text;
		}

		// skip the interface editor's text for unknown objects
		text = interfaceEditorLabelProvider.getText(element);
		// The interface provider's "unknown" text is treated as no answer, so the service rules
		// below can still name the element.
		if (text != null && text.length() > 0
				&& !IEMessages.properties_unknown.equals(text)) {
			return text;
		}

		// Selections and edit parts are unwrapped to their model object before the service types
		// are checked.
		element = ServiceTypeMapper.mapObject(element);
		if (element instanceof ServiceInputNode) {
			return Messages.ServiceEditor_ServiceInput;
		}
		if (element instanceof ServiceBinding) {
			ServiceBinding serviceBinding = (ServiceBinding) element;
			// A binding is labelled by its binding type, not its name.
			return serviceBinding.getBindingType();
		}

		return super.getText(element);
	}

}
