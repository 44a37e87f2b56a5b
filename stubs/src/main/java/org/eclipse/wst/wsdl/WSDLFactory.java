// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// creates the model's objects.
package org.eclipse.wst.wsdl;

public interface WSDLFactory {

	WSDLFactory eINSTANCE = new org.eclipse.wst.wsdl.internal.impl.WSDLFactoryImpl();

	Definition createDefinition();

	default Import createImport() {
		return new org.eclipse.wst.wsdl.internal.impl.ImportImpl();
	}

	default Binding createBinding() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	default BindingOperation createBindingOperation() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	default BindingInput createBindingInput() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	default BindingOutput createBindingOutput() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	default BindingFault createBindingFault() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	default Port createPort() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	default XSDSchemaExtensibilityElement createXSDSchemaExtensibilityElement() {
		return new org.eclipse.wst.wsdl.internal.impl.XSDSchemaExtensibilityElementImpl();
	}

	default UnknownExtensibilityElement createUnknownExtensibilityElement() {
		return new org.eclipse.wst.wsdl.internal.impl.UnknownExtensibilityElementImpl();
	}

	default Service createService() {
		return new org.eclipse.wst.wsdl.internal.impl.NamedElementImpl();
	}

	/** An extension element written as the DOM element it is given (setElement). */
	default ExtensibilityElement createExtensibilityElement() {
		return new org.eclipse.wst.wsdl.internal.impl.UnknownExtensibilityElementImpl();
	}

	default Message createMessage() {
		return new org.eclipse.wst.wsdl.internal.impl.MessageImpl();
	}

	default Part createPart() {
		return new org.eclipse.wst.wsdl.internal.impl.PartImpl();
	}

	default Types createTypes() {
		return new org.eclipse.wst.wsdl.internal.impl.TypesImpl();
	}

	default Input createInput() {
		return new org.eclipse.wst.wsdl.internal.impl.InputImpl();
	}

	default Output createOutput() {
		return new org.eclipse.wst.wsdl.internal.impl.OutputImpl();
	}

	default Fault createFault() {
		return new org.eclipse.wst.wsdl.internal.impl.FaultImpl();
	}
}
