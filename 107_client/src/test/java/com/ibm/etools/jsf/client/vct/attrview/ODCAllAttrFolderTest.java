/*
 * Checks that a JsfVct configured with ODCAllAttrFolder as its folder class builds the custom
 * attribute view and fills it from a selected tag. After an update from an hx:outputLinkEx element
 * with a title, the view must have exactly one tab. The title must also appear in some Text
 * control, found by walking every control under the parent.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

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
import com.ibm.etools.jsf.support.vct.JsfVct;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;

/** The client components' all-attributes folder fills its pages from the selected tag. */
public class ODCAllAttrFolderTest {
	@Test
	public void folderUpdatesItsPagesFromTheTag() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The element is namespaced with the extended HTML URI and carries the prefixed name
		// matching the "outputLinkEx" tag name given to the vct.
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:outputLinkEx");
		tag.setAttribute("title", "Tree node");
		doc.appendChild(tag);

		// No page specs are given, yet the folder must still show exactly one tab.
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { "outputLinkEx" }, AccessibilityPage.class.getName(), null,
				new PageSpec[0], ODCAllAttrFolder.class.getName()) {
		};
		Shell shell = new Shell();
		try {
			Composite parent = new Composite(shell, 0);
			vct.createCustomAttributeView(parent);
			// The view is created first, so the update has controls to fill.
			vct.updateCustomAttributeView(tag);
			List texts = new ArrayList();
			collect(parent, texts);
			// The folder is expected as the parent's first child.
			assertEquals(1, ((TabFolder) parent.getChildren()[0]).getItemCount());
			assertTrue(texts.toString(), texts.contains("Tree node"));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Adds the text of every Text control under c, depth first, to out.
	 */
	private static void collect(Control c, List out) {
		if (c instanceof Text)
			out.add(((Text) c).getText());
		if (c instanceof Composite) {
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++)
				collect(children[i], out);
		}
	}
}
