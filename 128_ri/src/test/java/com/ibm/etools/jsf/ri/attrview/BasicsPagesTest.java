/*
 * Checks that attribute pages display the selected tag's attributes and children. show builds one
 * element that carries every attribute and child any page here reads, then hosts the given page
 * class as the main page of a tag visualizer's attributes view in a throwaway shell. It fills the
 * view from the element and collect gathers the text of every field. Each test runs a table of
 * page classes through show and looks for the expected strings in the gathered list.
 */
package com.ibm.etools.jsf.ri.attrview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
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
 * The basics pages (on 104's BasicsPage: id, bound value, style, classes) show the tag's attributes; the items
 * pages list the select's f:selectItem children; the hidden fields page lists the form's h:inputHidden children.
 */
public class BasicsPagesTest {
	/**
	 * Namespace URIs for the html and core tag elements, paired with the h: and f: prefixes in
	 * createElementNS.
	 */
	static final String H = "http://java.sun.com/jsf/html", F = "http://java.sun.com/jsf/core";

	/** Shows page for tag (with id, value, style and styleClass) and a child; gives the texts of its fields. */
	static List show(Class page, String tag, Element[] child) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element e = doc.createElementNS(H, "h:" + tag);
		e.setAttribute("id", "theId");
		e.setAttribute("value", "#{pc.bean.name}");
		e.setAttribute("style", "color: red");
		e.setAttribute("styleClass", "someClass");
		// Only the data table pager page is checked against rows; it must show "7".
		e.setAttribute("rows", "7");
		doc.appendChild(e);
		// The select item, hidden field, parameter and column children all go under the same
		// element, so each child-list page finds the child it lists whatever tag it is shown for.
		Element item = doc.createElementNS(F, "f:selectItem");
		item.setAttribute("itemLabel", "firstLabel");
		item.setAttribute("itemValue", "firstValue");
		e.appendChild(item);
		Element hidden = doc.createElementNS(H, "h:inputHidden");
		hidden.setAttribute("id", "hiddenId");
		hidden.setAttribute("value", "hiddenValue");
		e.appendChild(hidden);
		Element param = doc.createElementNS(F, "f:param");
		param.setAttribute("name", "paramName");
		param.setAttribute("value", "paramValue");
		e.appendChild(param);
		Element col = doc.createElementNS(H, "h:column");
		col.setAttribute("id", "columnId");
		e.appendChild(col);
		// Hands the select item back through the caller's one-slot array; the two-argument
		// overload passes a fresh array and drops it.
		child[0] = item;
		// Every widget is created under this shell, so disposing it in the finally block frees the
		// whole view even when building or updating it throws.
		Shell shell = new Shell();
		org.eclipse.jface.resource.ImageRegistry images = new com.ibm.etools.jsf.JsfPlugin().getImageRegistry();
		String[] icons = { "class", "compute", "style" };
		// Registers a placeholder only for keys not yet present, so later calls in the same run
		// keep the first entry.
		for (int i = 0; i < icons.length; i++)
			if (images.get(icons[i]) == null) // the browse icons (no bundle here)
				images.put(icons[i], org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor());
		// Shows only the named page class for this one tag name, with no extra page specs; the
		// empty anonymous body is the instance that gets created.
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { tag }, page.getName(), null,
				new com.ibm.etools.jsf.support.attrview.PageSpec[0], null) {
		};
		try {
			Composite parent = new Composite(shell, 0);
			// The view's widgets must exist before updateCustomAttributeView can fill them from
			// the element, so this order is required.
			vct.createCustomAttributeView(parent);
			vct.updateCustomAttributeView(e);
			List texts = new ArrayList();
			collect(parent, texts);
			return texts;
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Walks the control tree depth first, adding a control's own text before its children's.
	 * Tables add every cell row by row across all columns, so a one-row, two-column table gives
	 * label then value.
	 */
	static void collect(Control c, List out) {
		if (c instanceof Text)
			out.add(((Text) c).getText());
		if (c instanceof org.eclipse.swt.widgets.Combo)
			out.add(((org.eclipse.swt.widgets.Combo) c).getText());
		if (c instanceof org.eclipse.swt.widgets.Table) {
			org.eclipse.swt.widgets.TableItem[] items = ((org.eclipse.swt.widgets.Table) c).getItems();
			for (int i = 0; i < items.length; i++)
				for (int j = 0; j < ((org.eclipse.swt.widgets.Table) c).getColumnCount(); j++)
					out.add(items[i].getText(j));
		}
		if (c instanceof Composite) {
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++)
				collect(children[i], out);
		}
	}

	/**
	 * Overload for callers that don't need the select item back.
	 */
	static List show(Class page, String tag) throws Exception {
		return show(page, tag, new Element[1]);
	}

	@Test
	public void basicsPagesShowIdValueStyleAndClasses() throws Exception {
		// Each row pairs a page class with the tag name it is shown for.
		Object[][] pages = { { InputTextAreaBasicsPage.class, "inputTextarea" }, { OutputLabelBasicsPage.class, "outputLabel" },
				{ SelectBooleanCheckboxBasicsPage.class, "selectBooleanCheckbox" }, { SelectManyCheckboxlistBasicsPage.class, "selectManyCheckbox" },
				{ SelectOneListboxBasicsPage.class, "selectOneListbox" }, { SelectOneMenuBasicsPage.class, "selectOneMenu" },
				{ SelectOneRadioBasicsPage.class, "selectOneRadio" }, { OutputMessageBasicsPage.class, "outputFormat" } };
		for (int i = 0; i < pages.length; i++) {
			List t = show((Class) pages[i][0], (String) pages[i][1]);
			// The failure message names the page and lists everything it showed.
			assertTrue(pages[i][0] + " " + t, t.containsAll(Arrays.asList("theId", "#{pc.bean.name}", "color: red", "someClass")));
		}
	}

	@Test
	public void pagesWithoutBoundValueShowIdAndStyle() throws Exception {
		// These pages must show id, style and class but not the bound value.
		Object[][] pages = { { PanelGridBasicsPage.class, "panelGrid" }, { MessageBasicsPage.class, "message" },
				{ MessagesBasicsPage.class, "messages" }, { FormPage.class, "form" }, { CommandHyperlinkPage.class, "commandLink" } };
		for (int i = 0; i < pages.length; i++) {
			List t = show((Class) pages[i][0], (String) pages[i][1]);
			assertTrue(pages[i][0] + " " + t, t.containsAll(Arrays.asList("theId", "color: red", "someClass")));
			assertFalse(pages[i][0] + " " + t, t.contains("#{pc.bean.name}"));
		}
		// The hidden input and data table pages do show the bound value.
		assertTrue(show(InputHiddenBasicsPage.class, "inputHidden").containsAll(Arrays.asList("theId", "#{pc.bean.name}")));
		assertTrue(show(DataTablePage.class, "dataTable").containsAll(Arrays.asList("theId", "#{pc.bean.name}")));
	}

	@Test
	public void childListPagesListTheirChildren() throws Exception {
		// Every items page is shown for selectOneMenu; each must list the label and value of the
		// one select item.
		Class[] pages = { SelectItemsPage.class, SelectManyCheckboxlistItemsPage.class, SelectOneListboxItemsPage.class, SelectOneRadioItemsPage.class };
		for (int i = 0; i < pages.length; i++) {
			List t = show(pages[i], "selectOneMenu");
			assertTrue(pages[i] + " " + t, t.containsAll(Arrays.asList("firstLabel", "firstValue")));
		}
		assertTrue(show(FormHiddenFieldsPage.class, "form").containsAll(Arrays.asList("hiddenId", "hiddenValue")));
		List p = show(OutputMessageParameterPage.class, "outputFormat");
		assertTrue(p.toString(), p.containsAll(Arrays.asList("paramName", "paramValue")));
		assertTrue(show(DataTableColumnsPage.class, "dataTable").contains("columnId"));
		List pager = show(DataTablePagerPage.class, "dataTable");
		// The pager page must show the rows attribute, set to 7 by show.
		assertTrue(pager.toString(), pager.contains("7"));
	}
}
