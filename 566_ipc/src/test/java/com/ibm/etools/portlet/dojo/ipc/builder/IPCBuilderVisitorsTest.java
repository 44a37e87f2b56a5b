/*
 * Parses small scripts and runs the IPC builder's visitors over the tree: IPCPublishVisitor fills
 * a JavaScriptFile model with publishers and subscribers, and PublishTopicVisitor adds topic names
 * to a Function model.
 */
package com.ibm.etools.portlet.dojo.ipc.builder;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.junit.Test;

import com.ibm.etools.portlet.dojo.ipc.model.events.EventsFactory;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;

/** The IPC builder's script visitors: dojo.connect publishers, dojo.subscribe subscribers, dojo.publish topics. */
public class IPCBuilderVisitorsTest {

	/**
	 * Parses at the JLS3 level; the null passed to createAST is the progress monitor.
	 */
	private static ASTNode parse(String js) {
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(js.toCharArray());
		return parser.createAST(null);
	}

	@Test
	public void publishersAndSubscribersComeFromConnectAndSubscribeCalls() {
		JavaScriptFileType file = EventsFactory.eINSTANCE.createJavaScriptFileType();
		// A four-argument dojo.connect, a three-argument dojo.connect and one dojo.subscribe; the
		// counts below show that only the first connect becomes a publisher.
		parse("function publishSubscribe() {\n"
				+ " dojo.connect(this.portlet.byId(\"btn\"), \"onclick\", this, \"sendOrder\");\n"
				+ " dojo.connect(a, \"onclick\", this);\n"
				+ " dojo.subscribe(\"orders\", this, \"this.onOrder\");\n"
				+ "}").accept(new IPCPublishVisitor(file));
		assertEquals(1, file.getPublisher().size());
		PublisherType publisher = (PublisherType) file.getPublisher().get(0);
		assertEquals("onclick", publisher.getEvent());
		// The object expression this.portlet.byId("btn") is recorded as dojo.byId("btn"), not as
		// written in the script.
		assertEquals("dojo.byId(\"btn\")", publisher.getObject());
		assertEquals("sendOrder", publisher.getPublisherFunction());
		assertEquals(1, file.getSubscriber().size());
	}

	@Test
	public void topicsAreTheTwoArgumentPublishCalls() {
		FunctionType function = EventsFactory.eINSTANCE.createFunctionType();
		// The one-argument dojo.publish("bad") adds no topic, so only "orders" is listed.
		parse("function sendOrder(order) { dojo.publish(\"orders\", [order]); dojo.publish(\"bad\"); }")
				.accept(new PublishTopicVisitor(function));
		assertEquals(Arrays.asList("orders"), function.getTopicName());
	}
}
