package com.ibm.etools.mft.service.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.junit.Test;

import com.ibm.etools.mft.descriptor.app.model.ApplicationPackage;

/** An integration service described, saved and read back as the service editor does. */
public class ServiceModelTest {

	private static final ServiceFactory F = ServiceFactory.eINSTANCE;

	private static XMLResource resource() {
		XMLResource r = new XMLResourceImpl(URI.createURI("test.service"));
		r.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, ExtendedMetaData.INSTANCE);
		r.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, ExtendedMetaData.INSTANCE);
		return r;
	}

	@Test
	public void savesAndReadsAService() throws Exception {
		Service service = F.createService();
		service.setName("OrderService");
		service.setWsdlFileName("OrderService.wsdl");
		Operations operations = F.createOperations();
		Operation submit = F.createOperation();
		submit.setName("submit");
		submit.setType(OperationType.REQUEST_RESPONSE);
		Flows flows = F.createFlows();
		Flow request = F.createFlow();
		request.setName("OrderService_submit");
		request.setType(FlowType.REQUEST_RESPONSE);
		request.setLocation("gen/OrderService_submit.subflow");
		flows.getFlows().add(request);
		submit.setFlows(flows);
		operations.getOperations().add(submit);
		service.setOperations(operations);
		DocumentRoot root = F.createDocumentRoot();
		root.setService(service);

		XMLResource out = resource();
		out.getContents().add(root);
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		out.save(xml, null);
		assertTrue(xml.toString("UTF-8"), xml.toString("UTF-8").contains("requestResponse"));

		XMLResource in = resource();
		in.load(new ByteArrayInputStream(xml.toByteArray()), null);
		Service read = ((DocumentRoot) in.getContents().get(0)).getService();
		assertEquals("OrderService.wsdl", read.getWsdlFileName());
		Operation op = read.getOperations().getOperations().get(0);
		assertEquals(OperationType.REQUEST_RESPONSE, op.getType());
		assertEquals("gen/OrderService_submit.subflow", op.getFlows().getFlows().get(0).getLocation());
	}

	@Test
	public void theDescriptorModelsShareTheServicePackage() {
		ApplicationPackage.eINSTANCE.eClass();
		assertSame(ServicePackage.eINSTANCE, org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage(ServicePackage.eNS_URI));
		Operation op = F.createOperation();
		assertFalse(op.isSetType());
		assertEquals(OperationType.ONE_WAY, op.getType());
	}
}
