/*
 * Fills an aggregate's content with a library, two flows and a plain deployed object, in mixed
 * order. It then checks the order that updateDisplayedContent gives.
 */
package com.ibm.etools.mft.broker.runtime.model;

import static org.junit.Assert.assertEquals;

import com.ibm.broker.config.proxy.DeployedObject;
import com.ibm.broker.config.proxy.LibraryProxy;
import com.ibm.broker.config.proxy.MessageFlowProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Displayed content: message flows first, then other objects, then libraries, each sorted by name. */
public class AggregateModelTest {

	/**
	 * Anonymous DeployedObject that answers only getName.
	 */
	private static DeployedObject object(final String name) {
		return new DeployedObject() {
			public String getName() { return name; }
		};
	}

	/**
	 * Flow whose name comes from its properties, which MessageFlowModel reads through getName.
	 */
	private static MessageFlowProxy flow(final String name) {
		return new MessageFlowProxy() {
			{ properties.setProperty("name", name); }
		};
	}

	@Test
	public void flowsThenOthersThenLibraries() throws Exception {
		AggregateModel app = new AggregateModel(null, object("app"), null);
		// The library is added first but must end up last.
		app.content.add(new LibraryModel(null, new LibraryProxy() {
			public String getName() { return "libB"; }
		}, app));
		app.content.add(new MessageFlowModel(null, flow("flowZ"), app));
		app.content.add(new DeployedObjectModel(null, object("x"), app));
		app.content.add(new MessageFlowModel(null, flow("FlowA"), app));
		// Content was changed directly, so the displayed list has to be rebuilt before reading it.
		app.updateDisplayedContent();
		List<String> names = new ArrayList<String>();
		for (DeployedObjectModel model : app.getDisplayedContent())
			names.add(model.getName());
		// FlowA comes before flowZ among the flows, then x, then libB, regardless of insertion
		// order.
		assertEquals("[FlowA, flowZ, x, libB]", names.toString());
	}
}
