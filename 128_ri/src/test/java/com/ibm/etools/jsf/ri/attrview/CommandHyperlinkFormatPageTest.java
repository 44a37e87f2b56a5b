/*
 * Checks that a command link's Format page, with an Accessibility page added as a second tab,
 * shows the link's attributes. The test builds an h:commandLink inside an h:form, hosts both pages
 * in a tag visualizer's attributes view in a throwaway shell and fills it from the link. It then
 * counts the tabs and looks for the link's label, image and title among the text of every Text and
 * Combo field.
 */
package com.ibm.etools.jsf.ri.attrview;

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

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.vct.JsfVct;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;

/** The command hyperlink's Format page and the input Accessibility page, in a tag visualizer's attributes view. */
public class CommandHyperlinkFormatPageTest {
	@Test
	public void pagesShowTheLinksAttributes() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element form = doc.createElementNS("http://java.sun.com/jsf/html", "h:form");
		Element link = doc.createElementNS("http://java.sun.com/jsf/html", "h:commandLink");
		link.setAttribute("label", "Next page");
		link.setAttribute("image", "next.gif");
		link.setAttribute("title", "Go on");
		form.appendChild(link);
		doc.appendChild(form);

		Shell shell = new Shell();
		// the platform creates the JSF plug-in and its bundle gives the browse button's image
		new com.ibm.etools.jsf.JsfPlugin().getImageRegistry().put("Lookup_file",
				org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor());
		// Adds the Accessibility page for commandLink tags, so the view holds two pages, not one.
		PageSpec access = new PageSpec("ACC", "Accessibility", null, new String[] { "commandLink" }, InputAccessibilityPage.class.getName());
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { "commandLink" }, CommandHyperlinkFormatPage.class.getName(), null,
				new PageSpec[] { access }, null) {
		};
		try {
			Composite parent = new Composite(shell, 0);
			vct.createCustomAttributeView(parent);
			// The view is filled from the link element itself, not from its form parent.
			vct.updateCustomAttributeView(link);
			List texts = new ArrayList();
			collect(parent, texts);
			// The view's first child is a tab folder holding one tab per page: the Format page and
			// the added Accessibility page, so two.
			assertEquals(2, ((TabFolder) parent.getChildren()[0]).getItemCount());
			assertTrue(texts.toString(), texts.contains("Next page"));
			assertTrue(texts.toString(), texts.contains("next.gif"));
			assertTrue(texts.toString(), texts.contains("Go on"));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Gathers Text and Combo contents depth first, each control before its children.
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
