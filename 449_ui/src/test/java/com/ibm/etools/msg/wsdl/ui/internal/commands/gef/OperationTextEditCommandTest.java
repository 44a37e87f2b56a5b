package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;

/**
 * Renaming a document literal wrapped operation from its label: the operation, its wrapper elements
 * and its binding operation take the new name, and undo gives the old one back; a name that is no
 * valid artifact name leaves the model as it was.
 */
public class OperationTextEditCommandTest {

	private static final String TNS = "http://example.org/quotes"; //$NON-NLS-1$

	private Definition definition;
	private Operation operation;
	private BindingOperation bindingOperation;
	private Part inPart;
	private Part outPart;

	private void build() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		XSDSchema schema = XSDSchemaImpl.createSchema(factory.newDocumentBuilder().parse(new InputSource(new StringReader(
				"<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='" + TNS + "'>" //$NON-NLS-1$ //$NON-NLS-2$
						+ "<xsd:element name='getQuote' type='xsd:string'/>" //$NON-NLS-1$
						+ "<xsd:element name='getQuoteResponse' type='xsd:string'/></xsd:schema>"))).getDocumentElement()); //$NON-NLS-1$

		definition = WSDLFactory.eINSTANCE.createDefinition();
		definition.setTargetNamespace(TNS);
		inPart = part(schema.getElementDeclarations().get(0));
		outPart = part(schema.getElementDeclarations().get(1));
		operation = (Operation) definition.createOperation();
		operation.setName("getQuote"); //$NON-NLS-1$
		Input input = (Input) definition.createInput();
		input.setMessage(message("getQuoteRequest", inPart)); //$NON-NLS-1$
		operation.setInput(input);
		Output output = (Output) definition.createOutput();
		output.setMessage(message("getQuoteResponse", outPart)); //$NON-NLS-1$
		operation.setOutput(output);
		javax.wsdl.PortType portType = definition.createPortType();
		portType.setQName(new QName(TNS, "Quotes")); //$NON-NLS-1$
		portType.addOperation(operation);
		portType.setUndefined(false);
		definition.addPortType(portType);
		bindingOperation = (BindingOperation) definition.createBindingOperation();
		bindingOperation.setName("getQuote"); //$NON-NLS-1$
		bindingOperation.setOperation(operation);
		Binding binding = (Binding) definition.createBinding();
		binding.setQName(new QName(TNS, "QuotesSOAP_HTTP_Binding")); //$NON-NLS-1$
		binding.setPortType(portType);
		binding.addBindingOperation(bindingOperation);
		definition.addBinding(binding);
	}

	private Part part(XSDElementDeclaration element) {
		Part part = WSDLFactory.eINSTANCE.createPart();
		part.setName("parameters"); //$NON-NLS-1$
		part.setElementDeclaration(element);
		part.setElementName(new QName(TNS, element.getName()));
		return part;
	}

	private Message message(String name, Part part) {
		Message message = WSDLFactory.eINSTANCE.createMessage();
		message.setQName(new QName(TNS, name));
		message.addPart(part);
		definition.addMessage(message);
		return message;
	}

	/** The operation's label (the stand-in model has no name feature to wrap). */
	private CommonTextWrapper label() {
		return new CommonTextWrapper(operation, null) {
			public String getText() {
				return operation.getName();
			}
		};
	}

	private void assertNames(String operationName) {
		assertEquals(operationName, operation.getName());
		assertEquals(operationName, bindingOperation.getName());
		assertEquals(operationName, inPart.getElementDeclaration().getName());
		assertEquals(new QName(TNS, operationName), inPart.getElementName());
		assertEquals(operationName + "Response", outPart.getElementDeclaration().getName()); //$NON-NLS-1$
		assertEquals(new QName(TNS, operationName + "Response"), outPart.getElementName()); //$NON-NLS-1$
	}

	@Test
	public void renamesWrappedOperationAndUndoes() throws Exception {
		build();
		OperationTextEditCommand command = new OperationTextEditCommand(label(), "getPrice", null); //$NON-NLS-1$
		command.execute();
		assertNames("getPrice"); //$NON-NLS-1$
		command.undo();
		assertNames("getQuote"); //$NON-NLS-1$
	}

	@Test
	public void invalidNameLeavesModel() throws Exception {
		build();
		new OperationTextEditCommand(label(), "get Price", null).execute(); //$NON-NLS-1$
		assertNames("getQuote"); //$NON-NLS-1$
	}
}
