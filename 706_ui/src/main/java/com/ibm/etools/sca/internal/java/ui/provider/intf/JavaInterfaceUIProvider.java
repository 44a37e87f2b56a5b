/*
 * Supplies the composite editor with what it needs for Java interfaces on services and references.
 * It reads the interface or callback type name from a JavaInterface and reports which objects it
 * handles. It also builds the add, edit and add-and-set actions. Each action factory checks for a
 * Contract first and binds the action to the currently active editor.
 */
package com.ibm.etools.sca.internal.java.ui.provider.intf;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.java.ui.Activator;
import com.ibm.etools.sca.internal.java.ui.provider.intf.actions.SCAAddAndSetJavaInterfaceAction;
import com.ibm.etools.sca.internal.java.ui.provider.intf.actions.SCAAddJavaInterfaceAction;
import com.ibm.etools.sca.internal.java.ui.provider.intf.actions.SCAEditInterfaceAction;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

public class JavaInterfaceUIProvider implements IInterfaceUIProvider {
	
	private static final String JAVA_INTERFACE_ICON_PATH = "icons/java_interface_obj.gif"; //$NON-NLS-1$

	public String getTypeLabel() {
		return InterfaceProviderMessages.JAVA;
	}

	/**
	 * Returns the interface type name for INTERFACE and the callback type name for CALLBACK. Any
	 * other interface type, or a kind with no case here, gives null.
	 */
	public String getInterfaceValue(InterfaceKind callbackOrIntf, Interface intf) {
		if (intf instanceof JavaInterface) {
			JavaInterface javaInterface = (JavaInterface) intf;

			switch (callbackOrIntf) {
			case INTERFACE:
				return javaInterface.getInterface();
			case CALLBACK:
				return javaInterface.getCallbackInterface();
			}
		}

		return null;
	}

	/**
	 * The argument is checked to be a Contract but is passed on as a plain Object, which is the
	 * type this action stores.
	 */
	public Action getAddInterfaceAction(Object serviceOrReference) {
		if (serviceOrReference instanceof Contract) {
			IEditorPart part = ScaUtil.getActiveEditor();
			return new SCAAddJavaInterfaceAction(part, serviceOrReference);
		}

		// A null return means the provider offers no action for this object.
		return null;
	}

	public Action getEditInterfaceAction(InterfaceKind callbackOrIntf, Object serviceOrReference, String newValue) {
		if (serviceOrReference instanceof Contract) {
			IEditorPart part = ScaUtil.getActiveEditor();
			return new SCAEditInterfaceAction(callbackOrIntf, part, (Contract) serviceOrReference, newValue);
		}

		return null;
	}

	public Action getAddAndSetInterfaceAction(InterfaceKind callbackOrIntf, Object serviceOrReference) {
		if (serviceOrReference instanceof Contract) {
			IEditorPart part = ScaUtil.getActiveEditor();
			Action action = new SCAAddAndSetJavaInterfaceAction(callbackOrIntf, part, (Contract) serviceOrReference);
			// Only this action gets an icon, loaded from the plug-in by its relative path.
			ImageDescriptor desc = Activator.getImageDescriptor(JAVA_INTERFACE_ICON_PATH);
			action.setImageDescriptor(desc);
			return action;
		}

		return null;
	}

	/**
	 * True only for JavaInterface instances, including subclasses; false for null.
	 */
	public boolean appliesTo(Object intf) {
		return intf instanceof JavaInterface ? true : false;
	}
}
