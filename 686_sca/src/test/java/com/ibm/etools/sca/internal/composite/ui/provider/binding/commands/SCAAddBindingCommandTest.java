package com.ibm.etools.sca.internal.composite.ui.provider.binding.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

/**
 * Add SCA Binding of the composite editor: each run adds a new binding.sca to the service or
 * reference; on anything else it changes nothing.
 */
public class SCAAddBindingCommandTest {

	@Test
	public void addsAnScaBindingToAService() throws Exception {
		Service service = ScaFactory.eINSTANCE.createService();
		new SCAAddBindingCommand(new CreateElementRequest(service, null)).execute(null, null);
		new SCAAddBindingCommand(new CreateElementRequest(service, null)).execute(null, null);
		assertEquals(2, service.getBindings().size());
		assertTrue(service.getBindings().get(0) instanceof SCABinding);
	}

	@Test
	public void leavesOtherContainersUntouched() throws Exception {
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		new SCAAddBindingCommand(new CreateElementRequest(composite, null)).execute(null, null);
		assertTrue(composite.eContents().isEmpty());
	}
}
