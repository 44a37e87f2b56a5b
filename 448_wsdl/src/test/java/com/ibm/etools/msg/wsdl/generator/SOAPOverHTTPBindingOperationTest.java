package com.ibm.etools.msg.wsdl.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBindingImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBodyImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFactoryImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPOperationImpl;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.junit.Test;

/**
 * The SOAP over HTTP binding step of the WSDL generation job (WSDLGenWizard runs
 * WSDLFromMessageSetOperation, which binds the port type it built with this operation): for a
 * request with a body part and a header part, the binding gets a soap:binding and the binding
 * operation a soap:operation, a soap:body naming the body part and a soap:header naming the
 * message and header part; the definition is written as a WSDL file with its message, port type and
 * binding, and with the mark of a WSDL imported into the message set.
 */
public class SOAPOverHTTPBindingOperationTest {

	private static final String TNS = "http://example.org/orders";

	/** The operations' constructors need the running plug-ins and a message set; the binding steps use no more than these fields. */
	private static <T> T allocate(Class<T> type) throws Exception {
		Class<?> unsafe = Class.forName("sun.misc.Unsafe");
		Field f = unsafe.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return type.cast(unsafe.getMethod("allocateInstance", Class.class).invoke(f.get(null), type));
	}

	private static void set(Object target, Class<?> declaring, String name, Object value) throws Exception {
		Field f = declaring.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	@Test
	public void requestGetsSOAPBindingBodyAndHeader() throws Exception {
		DefinitionImpl definition = (DefinitionImpl) WSDLFactory.eINSTANCE.createDefinition();
		definition.setTargetNamespace(TNS);
		Message message = WSDLFactory.eINSTANCE.createMessage();
		message.setQName(new QName(TNS, "placeOrder_in"));
		Part body = WSDLFactory.eINSTANCE.createPart();
		body.setName("order");
		message.addPart(body);
		Part header = WSDLFactory.eINSTANCE.createPart();
		header.setName("auth");
		message.addPart(header);
		definition.addMessage(message);
		Operation operation = (Operation) definition.createOperation();
		operation.setName("placeOrder");
		Input input = (Input) definition.createInput();
		input.setName("placeOrderRequest");
		input.setMessage(message);
		operation.setInput(input);
		BindingOperation bindingOperation = (BindingOperation) definition.createBindingOperation();
		bindingOperation.setName("placeOrder");
		bindingOperation.setOperation(operation);
		javax.wsdl.PortType portType = definition.createPortType();
		portType.setQName(new QName(TNS, "OrdersPortType"));
		portType.addOperation(operation);
		portType.setUndefined(false);
		definition.addPortType(portType);
		Binding binding = (Binding) definition.createBinding();
		binding.setQName(new QName(TNS, "OrdersSOAP_HTTP_Binding"));
		binding.setPortType(portType);
		binding.addBindingOperation(bindingOperation);
		definition.addBinding(binding);

		SOAPOverHTTPBindingOptions options = new SOAPOverHTTPBindingOptions("document", "document");
		options.setBindingSOAPTransport("http://schemas.xmlsoap.org/soap/http");
		options.setBindingOperationSOAPActionURI("urn:placeOrder");
		options.setEncodingStyle(new HashMap());
		WSDLFromMessageSetOptions wsdlOptions = allocate(WSDLFromMessageSetOptions.class);
		wsdlOptions.setOperationType(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);
		WSDLFromMessageSetDefinitionManager manager = allocate(WSDLFromMessageSetDefinitionManager.class);
		set(manager, WSDLFromMessageSetDefinitionManager.class, "fOptions", wsdlOptions);
		Map roles = new HashMap();
		roles.put("order", MRWSDLRoleUsageKind.BODY_LITERAL);
		roles.put("auth", MRWSDLRoleUsageKind.HEADER_LITERAL);
		SOAPOverHTTPBindingOperation generator = allocate(SOAPOverHTTPBindingOperation.class);
		set(generator, SOAPOverHTTPBindingOperation.class, "fSOAPOverHTTPBindingOptions", options);
		set(generator, SOAPOverHTTPBindingOperation.class, "fSoapFactory", new SOAPFactoryImpl());
		set(generator, SOAPOverHTTPBindingOperation.class, "fMessageRoleUsages", roles);
		set(generator, BaseBindingOperation.class, "fDefinitionManager", manager);

		generator.addBindingContents(definition, binding);
		generator.addBindingOperationContents(definition, bindingOperation);

		SOAPBindingImpl soapBinding = (SOAPBindingImpl) binding.getExtensibilityElements().get(0);
		assertEquals(new QName("http://schemas.xmlsoap.org/wsdl/soap/", "binding"), soapBinding.getElementType());
		assertEquals("document", soapBinding.getStyle());
		assertEquals("http://schemas.xmlsoap.org/soap/http", soapBinding.getTransportURI());
		SOAPOperationImpl soapOperation = (SOAPOperationImpl) bindingOperation.getExtensibilityElements().get(0);
		assertEquals("urn:placeOrder", soapOperation.getSoapActionURI());

		BindingInput bindingInput = (BindingInput) bindingOperation.getBindingInput();
		assertEquals("placeOrderRequest", bindingInput.getName());
		List elements = bindingInput.getExtensibilityElements();
		assertEquals(2, elements.size());
		SOAPBodyImpl soapBody = null;
		SOAPHeader soapHeader = null;
		for (Object element : elements) {
			if (element instanceof SOAPBodyImpl)
				soapBody = (SOAPBodyImpl) element;
			if (element instanceof SOAPHeader)
				soapHeader = (SOAPHeader) element;
			assertSame(definition, ((WSDLElementImpl) element).getEnclosingDefinition());
		}
		assertEquals(Arrays.asList(body), soapBody.getParts());
		assertEquals("literal", soapBody.getUse());
		assertEquals(new QName(TNS, "placeOrder_in"), soapHeader.getMessage());
		assertEquals("auth", soapHeader.getPart());
		assertEquals("literal", soapHeader.getUse());

		// the definition written as a WSDL file, marked as imported into the message set
		definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
		definition.addNamespace("tns", TNS);
		DeployableWSDLHelper.importWSDLToMSet(definition, null);
		WSDLResourceImpl resource = new WSDLResourceImpl(URI.createFileURI("Orders.wsdl"));
		resource.getContents().add(definition);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, null);
		String wsdl = out.toString("UTF-8");
		assertTrue(wsdl, wsdl.contains("<wsdl:message name=\"placeOrder_in\">"));
		assertTrue(wsdl, wsdl.contains("<wsdl:portType name=\"OrdersPortType\">"));
		assertTrue(wsdl, wsdl.contains("<wsdl:input message=\"tns:placeOrder_in\" name=\"placeOrderRequest\"/>"));
		assertTrue(wsdl, wsdl.contains("<soap:body parts=\"order\" use=\"literal\""));
		assertTrue(wsdl, wsdl.contains("MRWSDLAppInfo imported=\"true\""));
	}
}
