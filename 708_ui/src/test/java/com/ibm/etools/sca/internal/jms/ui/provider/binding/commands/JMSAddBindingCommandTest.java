package com.ibm.etools.sca.internal.jms.ui.provider.binding.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

/**
 * Add JMS Binding of the composite editor: each run adds a new binding.jms to the reference (or
 * service); on anything else it changes nothing.
 */
public class JMSAddBindingCommandTest {

	@Test
	public void addsAJmsBindingToAReference() throws Exception {
		Reference reference = ScaFactory.eINSTANCE.createReference();
		new JMSAddBindingCommand(new CreateElementRequest(reference, null)).execute(null, null);
		assertEquals(1, reference.getBindings().size());
		assertTrue(reference.getBindings().get(0) instanceof JMSBinding);
	}

	@Test
	public void leavesOtherContainersUntouched() throws Exception {
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		new JMSAddBindingCommand(new CreateElementRequest(composite, null)).execute(null, null);
		assertTrue(composite.eContents().isEmpty());
	}
}
