package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Implementation;

import org.eclipse.emf.ecore.EObject;

/**
 * Reads and writes the intents (requires) of the SCA elements that carry them: composites,
 * components, services and references (of composites and components), callbacks, bindings and
 * implementations.
 */
public class RequiresUtils {

	/** The intents the element requires; an empty list when it requires none or carries none. */
	public static List<QName> getRequires(EObject scaObject) {
		List<QName> result = null;
		if (scaObject instanceof Binding) {
			result = ((Binding) scaObject).getRequireQNames();
		} else if (scaObject instanceof Implementation) {
			result = ((Implementation) scaObject).getRequireQNames();
		} else if (scaObject instanceof Callback) {
			result = ((Callback) scaObject).getRequireQNames();
		} else if (scaObject instanceof Contract) {
			result = ((Contract) scaObject).getRequireQNames();
		} else if (scaObject instanceof Component) {
			result = ((Component) scaObject).getRequireQNames();
		} else if (scaObject instanceof Composite) {
			result = ((Composite) scaObject).getRequireQNames();
		}
		if (result == null)
			result = new Vector<QName>(0);
		return result;
	}

	/** Sets the intents the element requires; an empty list clears them. */
	public static void setRequires(EObject scaObject, List<QName> requires) {
		if (requires != null && requires.isEmpty())
			requires = null;
		if (scaObject instanceof Binding) {
			((Binding) scaObject).setRequireQNames(requires);
		} else if (scaObject instanceof Implementation) {
			((Implementation) scaObject).setRequireQNames(requires);
		} else if (scaObject instanceof Callback) {
			((Callback) scaObject).setRequireQNames(requires);
		} else if (scaObject instanceof Contract) {
			((Contract) scaObject).setRequireQNames(requires);
		} else if (scaObject instanceof Component) {
			((Component) scaObject).setRequireQNames(requires);
		} else if (scaObject instanceof Composite) {
			((Composite) scaObject).setRequireQNames(requires);
		}
	}
}
