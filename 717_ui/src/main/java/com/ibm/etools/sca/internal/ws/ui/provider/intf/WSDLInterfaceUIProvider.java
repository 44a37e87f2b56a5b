/*
 * Supplies the WSDL port type variant of the composite editor's interface UI: a type label, a
 * reader for the interface or callback value of an existing port type, and factories for editor
 * actions. Each action factory accepts only a Contract, binds the new action to the editor that
 * ScaUtil reports as active, and otherwise returns null, so callers must expect null. appliesTo is
 * the test that decides whether this provider handles a given interface object.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.intf;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.actions.SCAAddAndSetWSDLInterfaceAction;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.actions.SCAAddWSDLInterfaceAction;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.actions.SCAEditInterfaceAction;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

public class WSDLInterfaceUIProvider implements IInterfaceUIProvider {
	/**
	 * Bundle-relative icon path, resolved through Activator when the add-and-set action is built.
	 */
	private static final String WSDL_INTERFACE_PATH = "icons/wsdl_interface_obj.gif"; //$NON-NLS-1$
	@Override
	public String getTypeLabel() {
		return InterfaceProviderMessages.WSDL;
	}

	@Override
	public String getInterfaceValue(InterfaceKind callbackOrIntf, Interface intf) {
		// A null intf fails instanceof, so null input and non-WSDL interfaces both reach the null
		// return.
		if (intf instanceof WSDLPortType) {
			WSDLPortType wsdlInterface = (WSDLPortType)intf;
			// A kind matched by neither case also falls out of the switch to the null return.
			switch (callbackOrIntf) {
			case INTERFACE:
				return wsdlInterface.getInterface();
			case CALLBACK:
				return wsdlInterface.getCallbackInterface();
			}
		}
		return null;
	}

	@Override
	public boolean appliesTo(Object intf) {
		return (intf instanceof WSDLPortType);
	}

	@Override
	public Action getAddInterfaceAction(Object serviceOrReference) {
		if (serviceOrReference instanceof Contract) {
			IEditorPart part = ScaUtil.getActiveEditor();
			return new SCAAddWSDLInterfaceAction(part, serviceOrReference);
		}
		return null;
	}
	
	@Override
	public Action getEditInterfaceAction(InterfaceKind callbackOrIntf, Object serviceOrReference, String newValue) {
		if (serviceOrReference instanceof Contract) {
			IEditorPart part = ScaUtil.getActiveEditor();
			// newValue is passed through as given; the edit action itself turns a blank or
			// whitespace-only value into null.
			return new SCAEditInterfaceAction(callbackOrIntf, part, (Contract)serviceOrReference, newValue);
		}
		return null;
	}

	@Override
	public Action getAddAndSetInterfaceAction(InterfaceKind callbackOrIntf, Object serviceOrReference) {
		if (serviceOrReference instanceof Contract) {
			IEditorPart part = ScaUtil.getActiveEditor();
			Action action = new SCAAddAndSetWSDLInterfaceAction(callbackOrIntf, part, (Contract)serviceOrReference);
			// Only this action gets the WSDL icon; the add and edit actions are returned without
			// an image.
			ImageDescriptor imageDescriptor = Activator.getBundledImageDescriptor(WSDL_INTERFACE_PATH);
			action.setImageDescriptor(imageDescriptor);
			return action;
		}
		return null;
	}

}
