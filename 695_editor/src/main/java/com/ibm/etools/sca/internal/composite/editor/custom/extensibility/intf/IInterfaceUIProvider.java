package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf;

import com.ibm.etools.sca.Interface;

import org.eclipse.jface.action.Action;

/**
 * What a kind of SCA interface (Java, WSDL, ...) offers the Interface tab of the composite editor:
 * its label, the value shown for an interface or callback interface, and the actions that add,
 * edit, or add and set an interface of a service or reference. Contributed under the
 * scaInterfaceUIProviders extension point.
 */
public interface IInterfaceUIProvider {

	/** The interface itself or its callback interface. */
	enum InterfaceKind {
		INTERFACE, CALLBACK
	}

	String getTypeLabel();

	/** The interface's (or its callback's) name as shown; null when the interface is not of this kind. */
	String getInterfaceValue(InterfaceKind callbackOrIntf, Interface intf);

	Action getAddInterfaceAction(Object serviceOrReference);

	Action getEditInterfaceAction(InterfaceKind callbackOrIntf, Object serviceOrReference, String newValue);

	Action getAddAndSetInterfaceAction(InterfaceKind callbackOrIntf, Object serviceOrReference);

	/** Whether the interface is of this provider's kind. */
	boolean appliesTo(Object intf);
}
