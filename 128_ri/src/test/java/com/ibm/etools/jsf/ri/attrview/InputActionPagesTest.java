/*
 * Checks which areas each input behaviour page shows. show builds an h:inputText with maxlength 12
 * and one assist child carrying a success class and an error class. It hosts the given page in a
 * tag visualizer's attributes view in a throwaway shell and gathers the text of every Text field.
 * The tests look for "12" and the two class names, so a missing string means that page has no such
 * area. A last test calls the maxlength checker directly.
 */
package com.ibm.etools.jsf.ri.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.support.vct.JsfVct;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;

/**
 * The input behaviour pages read the input's hx:inputHelperAssist child (style classes on success/error, shown in
 * the class parts) and the input's maxlength; each subclass leaves out its own areas.
 */
public class InputActionPagesTest {
	/** Shows the page for an h:inputText with maxlength 12 and an assist tag; gives the texts of its fields. */
	private static List show(Class page) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element in = doc.createElementNS("http://java.sun.com/jsf/html", "h:inputText");
		// "12" is the string the maxlength area must show.
		in.setAttribute("maxlength", "12");
		doc.appendChild(in);
		// The assist tag is a child of the input; the class parts read successClass and errorClass
		// from it.
		Element assist = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:inputHelperAssist");
		assist.setAttribute("successClass", "okStyle");
		assist.setAttribute("errorClass", "badStyle");
		in.appendChild(assist);
		Shell shell = new Shell();
		org.eclipse.jface.resource.ImageRegistry images = new com.ibm.etools.jsf.JsfPlugin().getImageRegistry();
		if (images.get("class") == null) // the class parts' browse icon (no bundle here)
			images.put("class", org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor());
		// The page class is the view's only page, shown for inputText.
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { "inputText" }, page.getName(), null,
				new com.ibm.etools.jsf.support.attrview.PageSpec[0], null) {
		};
		try {
			Composite parent = new Composite(shell, 0);
			vct.createCustomAttributeView(parent);
			// The widgets must be built before the view is filled from the input.
			vct.updateCustomAttributeView(in);
			List texts = new ArrayList();
			collect(parent, texts);
			return texts;
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Only Text fields are gathered here; Combos and other controls are skipped.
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

	@Test
	public void actionPageShowsAssistClassesAndMaxLength() throws Exception {
		List t = show(InputActionPage.class);
		assertTrue(t.toString(), t.contains("okStyle") && t.contains("badStyle") && t.contains("12"));
	}

	@Test
	public void secretPageHasNoActionArea() throws Exception {
		// The secret input page keeps maxlength but has no assist classes.
		List t = show(InputSecretBehaviorPage.class);
		assertTrue(t.toString(), t.contains("12"));
		assertFalse(t.toString(), t.contains("okStyle"));
	}

	@Test
	public void textAreaPageHasNeitherMaxLengthNorActions() throws Exception {
		// The text area page must show neither the "12" nor the success class.
		List t = show(InputTextAreaBehaviorPage.class);
		assertFalse(t.toString(), t.contains("12") || t.contains("okStyle"));
	}

	@Test
	public void dateTimePageHasActionsButNoMaxLength() throws Exception {
		// The date/time page shows the assist classes but has no maxlength field.
		List t = show(InputDateTimeActionPage.class);
		assertTrue(t.toString(), t.contains("badStyle"));
		assertFalse(t.toString(), t.contains("12"));
	}

	@Test
	public void maxLengthMustBeDigits() {
		InputActionPage p = new InputActionPage();
		// Leading zeros are dropped, so "007" gives "7"; a minus sign gives null, and so does
		// "9999999999", which is above the int maximum of 2147483647.
		assertEquals("7", p.getValidInt("007"));
		assertEquals(null, p.getValidInt("-3"));
		assertEquals(null, p.getValidInt("9999999999"));
	}
}
