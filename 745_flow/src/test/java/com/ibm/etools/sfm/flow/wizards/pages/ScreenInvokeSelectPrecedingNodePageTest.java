package com.ibm.etools.sfm.flow.wizards.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.ListResourceBundle;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.junit.Test;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.impl.TerminalToNodeLinkImpl;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;

/**
 * An invoke node precedes the new screen invoke when one of its replies carries the operation's
 * input message and that reply's terminal is not wired yet.
 */
public class ScreenInvokeSelectPrecedingNodePageTest {

	static class Msg extends EObjectImpl implements Message {
		final QName qName;
		Msg(QName qName) { this.qName = qName; }
		public QName getQName() { return qName; }
		public Map getParts() { return Collections.EMPTY_MAP; }
	}

	static class In extends EObjectImpl implements Input {
		final Message message;
		In(Message message) { this.message = message; }
		public Message getEMessage() { return message; }
	}

	private static Reply reply(Invoke invoke, Message message) {
		Reply reply = SeqFlowFactory.eINSTANCE.createReply();
		reply.setMessage(message);
		invoke.getComposition().getNodes().add(reply);
		return reply;
	}

	private static FCMBlock node(Composition flow, Invoke type) {
		FCMBlock block = EflowFactory.eINSTANCE.createFCMBlock();
		((InternalEObject) block).eSetClass(type);
		flow.getNodes().add(block);
		return block;
	}

	@Test
	public void offersInvokesWithAnUnwiredReplyOfTheInputMessage() throws Exception {
		// outside the platform the flow model's terminal names come from an empty bundle (the keys)
		Field bundle = FCBPlugin.class.getDeclaredField("bundle"); //$NON-NLS-1$
		bundle.setAccessible(true);
		bundle.set(null, new ListResourceBundle() {
			protected Object[][] getContents() { return new Object[0][]; }
		});
		final Message request = new Msg(new QName("urn:bank", "balanceRequest")); //$NON-NLS-1$ //$NON-NLS-2$
		Invoke lookup = (Invoke) SeqFlowFactory.eINSTANCE.create(SeqFlowPackage.eINSTANCE.getInvoke());
		lookup.setComposition(EflowFactory.eINSTANCE.createComposition());
		lookup.getESuperTypes().add(EflowPackage.eINSTANCE.getFCMBlock()); // a node type, as a loaded flow gives it
		Reply matching = reply(lookup, new Msg(new QName("urn:bank", "balanceRequest"))); //$NON-NLS-1$ //$NON-NLS-2$
		reply(lookup, new Msg(new QName("urn:bank", "other"))); //$NON-NLS-1$ //$NON-NLS-2$

		Composition flow = EflowFactory.eINSTANCE.createComposition();
		FCMBlock free = node(flow, lookup);
		FCMBlock wired = node(flow, lookup);
		FCMConnection conn = EflowFactory.eINSTANCE.createFCMConnection();
		conn.setSourceNode(wired);
		for (Object t : wired.getOutTerminals()) {
			if (((OutTerminal) t).getTerminalNode() == matching) ((TerminalToNodeLinkImpl) conn).setSourceTerminalGen((OutTerminal) t); // the link outside a saved file
		}
		flow.getConnections().add(conn);

		ScreenInvokeCreation creation = new ScreenInvokeCreation();
		creation.composition = flow;
		creation.operation = new OperationImpl() {
			public String getName() { return "inquire"; } //$NON-NLS-1$
			public void setName(String n) { }
			public Input getInput() { return new In(request); }
		};

		List candidates = new ScreenInvokeSelectPrecedingNodePage(creation).getPrecedingNodeCandidates();
		assertEquals(1, candidates.size());
		assertSame(free, candidates.get(0));
	}
}
