/*
 * Builds an h:form holding an h:commandLink with accesskey and title. It makes a JsfVct for the
 * commandLink tag with an accessibility page class and no further page specs, and checks the
 * folder it reports. It then creates and updates the attributes view inside a shell, gathering
 * widget text from every Text and Combo to see that the tag's values appear.
 */
package com.ibm.etools.jsf.support.vct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.support.attrview.AccessibilityPage;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;

/** A JSF tag visualizer's custom attributes view: folder spec -> folder -> tab pages filled from the tag. */
public class JsfVctTest {

	@Test
	public void attributesViewShowsTheTagsAttributes() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element form = doc.createElementNS("http://java.sun.com/jsf/html", "h:form");
		Element link = doc.createElementNS("http://java.sun.com/jsf/html", "h:commandLink");
		link.setAttribute("accesskey", "K");
		link.setAttribute("title", "Go home");
		form.appendChild(link);
		doc.appendChild(form);

		// allPageSpec is reached through the class, so its folder is static state shared by all
		// JsfVct instances rather than belonging to vct.
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { "commandLink" }, AccessibilityPage.class.getName(), null,
				new PageSpec[0], null);
		// the all-attributes page is appended last and is the folder's only page here
		assertEquals(1, JsfVct.allPageSpec.getFolder().getPages().length);
		// findTag is given the upper-case name and returns the registered lower-camel name, so the
		// lookup ignores case.
		assertEquals("commandLink", JsfVct.allPageSpec.getFolder().findTag("COMMANDLINK"));
		assertTrue(vct.useCustomAttributeView());

		Shell shell = new Shell();
		try {
			Composite parent = new Composite(shell, 0);
			// Creation builds the widgets under parent; updating with link afterwards fills them
			// from its attributes.
			vct.createCustomAttributeView(parent);
			vct.updateCustomAttributeView(link);
			List texts = new ArrayList();
			collect(parent, texts);
			assertTrue(texts.toString(), texts.contains("Go home"));
			assertTrue(texts.toString(), texts.contains("K"));
			// The tab folder is parent's first child, and its single tab matches the one page
			// counted above.
			assertEquals(1, ((TabFolder) parent.getChildren()[0]).getItemCount());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Depth-first collection of the text shown by Text and Combo widgets, parents before their
	 * children.
	 */
	private static void collect(Control c, List out) {
		if (c instanceof Text)
			out.add(((Text) c).getText());
		if (c instanceof Combo)
			out.add(((Combo) c).getText());
		if (c instanceof Composite) {
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++)
				collect(children[i], out);
		}
	}
}
