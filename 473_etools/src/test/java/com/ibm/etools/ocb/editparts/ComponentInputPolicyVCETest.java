/*
 * Installs ComponentInputPolicyVCE on a stub child whose stub parent records the request it is
 * asked for and answers a fixed command. The tests compare identities: the command the policy
 * returns against the parent's answer, and the wrapped request against the original.
 */
package com.ibm.etools.ocb.editparts;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.ocb.commands.AlignmentChildCommandRequest;
import com.ibm.etools.ocb.commands.AlignmentCommandRequest;
import com.ibm.etools.ocb.commands.DistributeChildCommandRequest;
import com.ibm.etools.ocb.commands.DistributeCommandRequest;

/**
 * The component policy hands an align or distribute request for its part to the part's parent, wrapped
 * as a child request naming the part and the original request; the parent's command is the answer.
 */
public class ComponentInputPolicyVCETest {

	/**
	 * Keeps the last request it received, or null if it was never asked, and always answers the
	 * same command object, so assertSame can prove the policy passed that answer through
	 * unchanged.
	 */
	static class Parent implements EditPart {
		Request asked;
		final Command answer = new CompoundCommand();

		public List getChildren() {
			return Collections.EMPTY_LIST;
		}

		public Command getCommand(Request request) {
			asked = request;
			return answer;
		}
	}

	/**
	 * Each child makes its own parent, so every test starts with a parent that has not been asked
	 * anything.
	 */
	static class Child implements EditPart {
		final Parent parent = new Parent();

		public List getChildren() {
			return Collections.EMPTY_LIST;
		}

		public EditPart getParent() {
			return parent;
		}
	}

	@Test
	public void alignAndDistributeGoToTheParentAsChildRequests() {
		Child host = new Child();
		ComponentInputPolicyVCE policy = new ComponentInputPolicyVCE();
		policy.setHost(host);

		AlignmentCommandRequest align = new AlignmentCommandRequest(3);
		// Once the policy answers, the parent must have received a wrapper; the cast below would
		// throw if the original request had been forwarded as it was.
		assertSame(host.parent.answer, policy.getCommand(align));
		AlignmentChildCommandRequest a = (AlignmentChildCommandRequest) host.parent.asked;
		assertSame(host, a.getEditPart());
		assertSame(align, a.getAlignmentRequest());

		DistributeCommandRequest distribute = new DistributeCommandRequest();
		// The distribute request is sent to the same parent, replacing the recorded alignment
		// wrapper.
		assertSame(host.parent.answer, policy.getCommand(distribute));
		DistributeChildCommandRequest d = (DistributeChildCommandRequest) host.parent.asked;
		assertSame(host, d.getEditPart());
		assertSame(distribute, d.getDistributeRequest());
	}

	@Test
	public void otherRequestsAreNotSentToTheParent() {
		Child host = new Child();
		ComponentInputPolicyVCE policy = new ComponentInputPolicyVCE();
		policy.setHost(host);
		// A request of any other type gives null, and asked still being null shows the parent was
		// never consulted.
		assertNull(policy.getCommand(new Request("move")));
		assertNull(host.parent.asked);
	}
}
