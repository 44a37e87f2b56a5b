package com.ibm.etools.validate.wsdl.manager;

import com.ibm.etools.validate.wsdl.manager.validators.IWSDLValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Validates the extensibility elements of a WSDL definition: each element goes to the validator
 * registered for its namespace (elements of other namespaces are passed over), with its ancestors
 * innermost first, and the validators report their findings here.
 */
public class ValidatorManager {

	/** One finding: the element it is about and its text. */
	public static class Message {
		public final Object element;
		public final String text;
		public final boolean error;

		Message(Object element, String text, boolean error) {
			this.element = element;
			this.text = text;
			this.error = error;
		}

		public String toString() {
			return (error ? "error: " : "warning: ") + text; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private final Map validators = new HashMap();
	private final List messages = new ArrayList();

	/** Registers the validator of the extensibility elements of a namespace. */
	public void addValidator(String namespace, IWSDLValidator validator) {
		validators.put(namespace, validator);
	}

	public void addErrorMessage(Object element, String message) {
		messages.add(new Message(element, message, true));
	}

	public void addWarningMessage(Object element, String message) {
		messages.add(new Message(element, message, false));
	}

	/** The findings so far, in the order they were reported. */
	public List getMessages() {
		return messages;
	}

	public boolean hasErrors() {
		for (Iterator it = messages.iterator(); it.hasNext();) {
			if (((Message) it.next()).error)
				return true;
		}
		return false;
	}

	/** Reads the WSDL document at a URI and validates it. */
	public void validate(String uri) throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
		validate(reader.readWSDL(uri));
	}

	/** Validates the extensibility elements of the ports, bindings and binding operations. */
	public void validate(Definition definition) {
		for (Iterator s = definition.getServices().values().iterator(); s.hasNext();) {
			Service service = (Service) s.next();
			for (Iterator p = service.getPorts().values().iterator(); p.hasNext();) {
				Port port = (Port) p.next();
				validateElements(port.getExtensibilityElements(), new Object[] { port, service, definition });
			}
		}
		for (Iterator b = definition.getBindings().values().iterator(); b.hasNext();) {
			Binding binding = (Binding) b.next();
			validateElements(binding.getExtensibilityElements(), new Object[] { binding, definition });
			for (Iterator o = binding.getBindingOperations().iterator(); o.hasNext();) {
				BindingOperation operation = (BindingOperation) o.next();
				validateElements(operation.getExtensibilityElements(), new Object[] { operation, binding, definition });
				if (operation.getBindingInput() != null)
					validateElements(operation.getBindingInput().getExtensibilityElements(),
							new Object[] { operation.getBindingInput(), operation, binding, definition });
				if (operation.getBindingOutput() != null)
					validateElements(operation.getBindingOutput().getExtensibilityElements(),
							new Object[] { operation.getBindingOutput(), operation, binding, definition });
				for (Iterator f = operation.getBindingFaults().values().iterator(); f.hasNext();) {
					BindingFault fault = (BindingFault) f.next();
					validateElements(fault.getExtensibilityElements(), new Object[] { fault, operation, binding, definition });
				}
			}
		}
	}

	private void validateElements(List elements, Object[] parents) {
		for (Iterator it = elements.iterator(); it.hasNext();) {
			ExtensibilityElement element = (ExtensibilityElement) it.next();
			IWSDLValidator validator = (IWSDLValidator) validators.get(element.getElementType().getNamespaceURI());
			if (validator != null)
				validator.validate(element, Arrays.asList(parents), this);
		}
	}
}
