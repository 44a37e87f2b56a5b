/*
 * Checks two value providers of the library definition editor: one offers the attribute names
 * declared by the tag enclosing the edited node, the other a fixed set of drop intents.
 */
package com.ibm.etools.jsf.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.library.internal.ui.editor.DropIntentPossibleValuesProvider;
import com.ibm.etools.jsf.library.internal.ui.editor.TagAttributePossibleValuesProvider;

/** The value lists the library definition editor offers. */
public class LibraryEditorValuesTest {
	@Test
	public void tagAttributesOfTheEnclosingTag() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement("tag");
		Element attributes = doc.createElement("attributes");
		tag.appendChild(attributes);
		// The empty name checks that a blank attribute name is left out of the offered values.
		for (String n : new String[] { "value", "", "id" }) {
			Element a = doc.createElement("attribute");
			a.setAttribute("name", n);
			attributes.appendChild(a);
		}
		Element drop = doc.createElement("drop-info");
		Element attr = doc.createElement("drop-attribute");
		tag.appendChild(drop);
		drop.appendChild(attr);
		Map values = new TagAttributePossibleValuesProvider().getPosibleValues("", attr, attr, null);
		// Declared as value then id, the keys come back as id then value, in alphabetical order,
		// with the blank name gone.
		assertEquals(new ArrayList<Object>(java.util.Arrays.asList("id", "value")), new ArrayList<Object>(values.keySet()));

		Element orphan = doc.createElement("x");
		orphan.appendChild(doc.createElement("y"));
		// A node with no enclosing tag element gives an empty map rather than null.
		assertTrue(new TagAttributePossibleValuesProvider().getPosibleValues("", orphan.getFirstChild(), (Element) orphan.getFirstChild(), null).isEmpty());
	}

	@Test
	public void dropIntents() {
		Map values = new DropIntentPossibleValuesProvider().getPosibleValues("", null, null, null);
		assertEquals(3, values.size());
		assertTrue(values.values().containsAll(java.util.Arrays.asList("bind", "insert", "both")));
	}
}
