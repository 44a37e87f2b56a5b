/*
 * Exercises the data-dojo-props completion logic of the type attribute proposal computer on a
 * one-element document. Private methods are invoked by name and private fields are read through
 * reflection, so the test follows the computer's steps in order. These steps are: decide whether
 * the offset lies in the props value, find the widget type, record the typed prefix and where it
 * starts, and filter candidate property names by that prefix. An offset inside the data-dojo-type
 * value is expected to yield no proposals at all.
 */
package com.ibm.etools.webtools.dojo.ui.internal.contentassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.document.StructuredDocumentFactory;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.junit.Test;

/** Where data-dojo-props completion applies and which typed prefix it completes (the computer's region logic). */
public class DojoTypeAttributeProposalComputerTest {

	private final DojoTypeAttributeProposalComputer computer = new DojoTypeAttributeProposalComputer();

	/**
	 * Invokes the first declared method with the given name; overloads are not told apart, and an
	 * exception thrown by the call comes back wrapped by reflection.
	 */
	private Object call(String name, Object... args) throws Exception {
		for (Method m : DojoTypeAttributeProposalComputer.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m.invoke(computer, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private Object field(String name) throws Exception {
		Field f = DojoTypeAttributeProposalComputer.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(computer);
	}

	@Test
	public void completesThePropertyBeingTypedInDataDojoProps() throws Exception {
		String text = "<div data-dojo-type=\"dijit.form.Button\" data-dojo-props=\"label: 'a, b', ti, disabled: true\"></div>";
		IStructuredDocument document = StructuredDocumentFactory.getNewStructuredDocumentInstance(new XMLSourceParser());
		document.set(text);
		// indexOf finds the t of ti, and adding 2 puts the cursor just after ti, before its comma.
		// With that offset the prefix is expected to be ti and to start two characters back,
		// unaffected by the comma inside 'a, b'.
		int position = text.indexOf("ti,") + 2;
		IStructuredDocumentRegion region = document.getRegionAtCharacterOffset(position);
		ITextRegion value = region.getRegionAtCharacterOffset(position);

		assertEquals(Boolean.TRUE, call("isInPropsAttribute", region, value, position));
		assertEquals("dijit.form.Button", call("getWidgetType", region));
		call("initializeOffsetInformation", region, value, position);
		assertEquals("ti", field("currentValue"));
		assertEquals(position - 2, field("replacementOffset"));
		assertEquals(Boolean.TRUE, call("shouldCreateProposalFor", "title"));
		assertEquals(Boolean.FALSE, call("shouldCreateProposalFor", "label"));

		int inType = text.indexOf("dijit.form");
		assertFalse((Boolean) call("isInPropsAttribute", region, region.getRegionAtCharacterOffset(inType), inType));
		// The context gets no viewer, so getDocument is overridden to hand over the parsed
		// document; the null second argument is the progress monitor.
		assertTrue(computer.computeCompletionProposals(new org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext(null, inType) {
			public org.eclipse.jface.text.IDocument getDocument() { return document; }
		}, null).isEmpty());
	}
}
