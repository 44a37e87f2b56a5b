/*
 * Checks that the events model survives a save and a reload through its resource factory, and that
 * the saved XML uses the expected element and attribute forms. model builds one root with one
 * JavaScript file that holds a publisher, a subscriber and a function with two topic names.
 * roundTrip writes that model to memory, reloads it into a fresh resource and returns the loaded
 * events. assertModel then compares the loaded values with the ones model set.
 */
package com.ibm.etools.portlet.dojo.ipc.model.events;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import com.ibm.etools.portlet.dojo.ipc.model.events.util.EventsAdapterFactory;
import com.ibm.etools.portlet.dojo.ipc.model.events.util.EventsResourceFactoryImpl;

public class EventsModelTest {

	private static final EventsFactory F = EventsFactory.eINSTANCE;

	/** Builds the model the way the IPC tooling does: a root holding one file's events. */
	private static DocumentRoot model() {
		DocumentRoot root = F.createDocumentRoot();
		DojoEventsType ev = F.createDojoEventsType();
		root.setDojoEvents(ev);
		JavaScriptFileType js = F.createJavaScriptFileType();
		js.setFileName("portlet.js");
		PublisherType pub = F.createPublisherType();
		pub.setEvent("onclick");
		pub.setObject("button1");
		pub.setPublisherFunction("publishOrder");
		js.getPublisher().add(pub);
		SubscriberType sub = F.createSubscriberType();
		sub.setTopicName("order");
		sub.setSubscriberFunction("showOrder");
		js.getSubscriber().add(sub);
		FunctionType fn = F.createFunctionType();
		fn.setFunctionName("publishOrder");
		fn.getTopicName().add("order");
		fn.getTopicName().add("audit");
		js.getFunction().add(fn);
		ev.getJavaScriptFile().add(js);
		return root;
	}

	/**
	 * text is a one-slot array used as an out parameter: text[0] receives the saved document
	 * decoded as UTF-8. The URI only names the two resources, because both save and load work on
	 * in-memory streams.
	 */
	private static DojoEventsType roundTrip(Resource.Factory factory, DocumentRoot root, String[] text) throws Exception {
		Resource out = factory.createResource(URI.createURI("mem:/events.xml"));
		// Adding root to out's contents makes it that resource's root object, which is what save
		// writes.
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, Collections.EMPTY_MAP);
		text[0] = bytes.toString("UTF-8");

		Resource in = factory.createResource(URI.createURI("mem:/events.xml"));
		new ResourceSetImpl().getResources().add(in);
		in.load(new ByteArrayInputStream(bytes.toByteArray()), Collections.EMPTY_MAP);
		// The first loaded content object must be a DocumentRoot; anything else fails here with a
		// ClassCastException.
		return ((DocumentRoot) in.getContents().get(0)).getDojoEvents();
	}

	private static void assertModel(DojoEventsType ev) {
		JavaScriptFileType js = ev.getJavaScriptFile().get(0);
		assertEquals("portlet.js", js.getFileName());
		assertEquals("button1", js.getPublisher().get(0).getObject());
		assertEquals("publishOrder", js.getPublisher().get(0).getPublisherFunction());
		assertEquals("showOrder", js.getSubscriber().get(0).getSubscriberFunction());
		assertEquals("order", js.getSubscriber().get(0).getTopicName());
		// topicName is a list, so both the values and their order (order before audit) must
		// survive the round trip.
		assertEquals(java.util.Arrays.asList("order", "audit"), js.getFunction().get(0).getTopicName());
	}

	@Test
	public void eventsResourceWritesSchemaElementsAndAttributes() throws Exception {
		String[] text = new String[1];
		DojoEventsType ev = roundTrip(new EventsResourceFactoryImpl(), model(), text);
		assertModel(ev);
		// The saved XML doubles as the assertion message, so a failure shows the whole document.
		// These checks also fix the attribute order and require topic names to be written as child
		// elements. The publisher's event value is checked only here, not in assertModel.
		assertTrue(text[0], text[0].contains("<Publisher event=\"onclick\" object=\"button1\" publisherFunction=\"publishOrder\"/>"));
		assertTrue(text[0], text[0].contains("<Subscriber subscriberFunction=\"showOrder\" topicName=\"order\"/>"));
		assertTrue(text[0], text[0].contains("<topicName>audit</topicName>"));
	}

}
