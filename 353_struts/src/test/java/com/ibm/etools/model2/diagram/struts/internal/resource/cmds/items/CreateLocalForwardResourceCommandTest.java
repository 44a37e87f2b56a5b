package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;

import org.junit.Test;

/** A new local forward is named success, then failure, then newForward with the lowest free suffix. */
public class CreateLocalForwardResourceCommandTest {

	private static void addForward(ActionMapping mapping, String name) {
		Forward f = StrutsconfigFactory.eINSTANCE.createForward();
		f.setName(name);
		mapping.getForwards().add(f);
	}

	@Test
	public void forwardNames() {
		ActionMapping mapping = StrutsconfigFactory.eINSTANCE.createActionMapping();
		assertEquals("success", CreateLocalForwardResourceCommand.createForwardName(mapping));
		addForward(mapping, "success");
		assertEquals("failure", CreateLocalForwardResourceCommand.createForwardName(mapping));
		addForward(mapping, "failure");
		addForward(mapping, "newForward1");
		assertEquals("newForward2", CreateLocalForwardResourceCommand.createForwardName(mapping));
	}
}
