/*
 * Renders attribute view pages and folders of the JSF tags on a throwaway shell and checks the
 * texts they show. Each test element lives in a structured DOM model whose document carries a
 * proxy model query adapter, so every tag's content model declares the same four CDATA attributes.
 * show wraps the pages in an anonymous JsfVct, creates and updates the view from the element, and
 * collects every trimmed text before disposing the shell. pageRulesPickTheAttributeEditors instead
 * calls fillAttributeData on a table tree item and reads the editor kind and enum values stored on
 * it.
 */
package com.ibm.etools.jsf.ri.attrview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.ssemodelquery.ModelQueryAdapter;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.vct.JsfVct;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;

/**
 * The all-attributes pages (104's AllAttributesPage) list the attributes the tag's content model declares with the
 * tag's values; the input/output folders show the basics, format and all pages together.
 */
public class AllPagesTest {
	/**
	 * Every proxied content model declares these names in this order; no test element sets width,
	 * so finding it shows that pages list declared attributes even without a value.
	 */
	static final String[] ATTRS = { "id", "styleClass", "value", "width" };

	/** A proxy answering the content model calls the page makes: every tag declares ATTRS (CDATA). */
	static Object cm(final Class type, final Object arg) {
		// One handler serves every content model interface, and each lookup returns a further
		// proxy, so the chain from adapter to model query, element declaration, attribute map,
		// attribute declaration and data type ends in CDATA; arg is the name a proxy gives from
		// getNodeName.
		return Proxy.newProxyInstance(AllPagesTest.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object p, java.lang.reflect.Method m, Object[] a) {
				String n = m.getName();
				// Only a lookup for ModelQueryAdapter is claimed, so the document offers this
				// proxy for that type alone.
				if (n.equals("isAdapterForType")) return Boolean.valueOf(a[0] == ModelQueryAdapter.class);
				if (n.equals("getModelQuery")) return cm(ModelQuery.class, null);
				if (n.equals("getCMElementDeclaration")) return cm(CMElementDeclaration.class, null);
				if (n.equals("getAttributes")) return cm(CMNamedNodeMap.class, null);
				if (n.equals("getLength")) return Integer.valueOf(ATTRS.length);
				// The index stays within getLength, so item(i) wraps ATTRS[0] to ATTRS[3].
				if (n.equals("item")) return cm(CMAttributeDeclaration.class, ATTRS[((Integer) a[0]).intValue()]);
				if (n.equals("getNodeName")) return arg;
				if (n.equals("getAttrType")) return cm(CMDataType.class, null);
				if (n.equals("getDataTypeName")) return "CDATA";
				// Identity-based hashCode and equals let the proxies sit in adapter lists and maps
				// like ordinary objects.
				if (n.equals("hashCode")) return Integer.valueOf(System.identityHashCode(p));
				if (n.equals("equals")) return Boolean.valueOf(p == a[0]);
				// Any other method gets false, 0 or null by return type, because returning null
				// for a primitive boolean or int result would fail on unboxing.
				return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
			}
		});
	}

	/** A page-editor DOM element h:tag (id, value, styleClass) with a child, whose document has the content model above. */
	static Element element(String tag, String child) {
		org.eclipse.wst.xml.core.internal.document.DOMModelImpl page = new org.eclipse.wst.xml.core.internal.document.DOMModelImpl() {
			public void aboutToChangeModel() { // change events need the platform's logger
			}

			public void changedModel() {
			}
		};
		com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapterFactory.addTo(page); // as the source editor does
		Document doc = page.getDocument();
		Element e = doc.createElement("h:" + tag);
		e.setAttribute("id", "theId");
		e.setAttribute("value", "#{pc.order.amount}");
		e.setAttribute("styleClass", "someClass");
		// The element becomes the document root, with one child whose pattern attribute gives the
		// format pages a value to show.
		doc.appendChild(e);
		Element c = doc.createElement(child);
		c.setAttribute("pattern", "#,##0.00");
		e.appendChild(c);
		((INodeNotifier) doc).addAdapter((ModelQueryAdapter) cm(ModelQueryAdapter.class, null));
		return e;
	}

	static List show(Element e, String allPage, PageSpec[] specs, Class folder) {
		Shell shell = new Shell();
		// An unstarted JsfPlugin instance supplies the image registry; each browse icon absent
		// from it is filled with the missing-image descriptor, so page creation finds an image
		// under every name.
		org.eclipse.jface.resource.ImageRegistry images = new com.ibm.etools.jsf.JsfPlugin().getImageRegistry();
		String[] icons = { "class", "compute", "style", "lookup", "PDV_bean", "Lookup_file", "configure" };
		for (int i = 0; i < icons.length; i++)
			if (images.get(icons[i]) == null) // the browse icons (no bundle here)
				images.put(icons[i], org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor());
		// The anonymous subclass gets the element's local name, the all page's class name, the
		// page specs and the folder class name, or null when no folder is given.
		JsfVct vct = new JsfVct(new VisualizerBase(), new String[] { e.getLocalName() }, allPage, "Folder", specs,
				folder == null ? null : folder.getName()) {
		};
		try {
			Composite parent = new Composite(shell, 0);
			// The view is created, then updated from the element, and texts are collected only
			// after both; the finally block disposes the shell even when a page throws.
			vct.createCustomAttributeView(parent);
			vct.updateCustomAttributeView(e);
			List texts = new ArrayList();
			BasicsPagesTest.collect(parent, texts);
			// Trimming in place lets padded labels match the expected strings.
			for (int i = 0; i < texts.size(); i++)
				texts.set(i, ((String) texts.get(i)).trim());
			return texts;
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void allPagesListDeclaredAttributesWithTheTagsValues() {
		// Each row pairs an all page class with the tag it is shown for; the last row shows
		// ConvertNumberAttrsPage for outputText.
		Object[][] pages = { { SelectAllPage.class, "selectOneMenu" }, { OutputLinkAllPage.class, "outputLink" },
				{ CommandAllPage.class, "commandButton" }, { FormAllPage.class, "form" }, { ColumnAllPage.class, "column" },
				{ DataTableAllPage.class, "dataTable" }, { MessageAllPage.class, "message" }, { OutputLabelAllPage.class, "outputLabel" },
				{ PanelGridAllPage.class, "panelGrid" }, { SelectBooleanCheckboxAllPage.class, "selectBooleanCheckbox" },
				{ InputSecretAllPage.class, "inputSecret" }, { InputOutputAllPage.class, "inputText" },
				{ ConvertNumberAttrsPage.class, "outputText" } };
		for (int i = 0; i < pages.length; i++) {
			// The child is f:attribute, and neither extra pages nor a folder are given, so only
			// the all page renders.
			List t = show(element((String) pages[i][1], "f:attribute"), ((Class) pages[i][0]).getName(), new PageSpec[0], null);
			// The expected texts hold each attribute name next to the element's value for it, plus
			// width, which has no value.
			assertTrue(pages[i][0] + " " + t, t.containsAll(Arrays.asList("id", "theId", "styleClass", "someClass", "value", "width")));
		}
	}

	@Test
	public void pageRulesPickTheAttributeEditors() {
		Shell shell = new Shell();
		try {
			// One item is reused, and each fillAttributeData call overwrites its Type and
			// ENUMValues data.
			TableTreeItem item = new TableTreeItem(new TableTree(shell, 0), 0);
			assertTrue(new InputOutputAllPage().fillAttributeData(item, "type"));
			assertEquals("ENUM", item.getData("Type"));
			assertArrayEquals(new String[] { "date", "time", "both" }, (String[]) item.getData("ENUMValues"));
			// The return value of the dateStyle call is not checked, only the values it stores.
			new InputOutputAllPage().fillAttributeData(item, "dateStyle");
			assertEquals(Arrays.asList("Short", "Medium", "Long", "Full"), Arrays.asList((String[]) item.getData("ENUMValues")));
			assertTrue(new DataTableAllPage().fillAttributeData(item, "rules"));
			// Only the first of the rules values is checked.
			assertEquals("none", ((String[]) item.getData("ENUMValues"))[0]);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void foldersShowTheirPagesTogether() {
		Element out = element("outputText", "f:convertDateTime");
		PageSpec[] specs = { new PageSpec("OUTPUT_TEXT_PAGE", "Output", null, null, OutputTextBasicsPage.class.getName()),
				new PageSpec("OUTPUT_FORMAT_PAGE", "Format", null, null, InputOutputFormatPage.class.getName()) };
		// With the output folder, the basics, format and all pages render together, so the texts
		// of all three appear in one list, the Date/Time label among them.
		List t = show(out, InputOutputAllPage.class.getName(), specs, OutputFolder.class);
		assertTrue(t.toString(), t.containsAll(Arrays.asList("theId", "#{pc.order.amount}", "Date/Time", "#,##0.00", "styleClass", "someClass")));
		t = show(element("selectOneMenu", "f:selectItem"), SelectAllPage.class.getName(),
				new PageSpec[] { new PageSpec("SELECT_PAGE", "Menu", null, null, SelectOneMenuBasicsPage.class.getName()) }, SelectFolder.class);
		assertTrue(t.toString(), t.containsAll(Arrays.asList("theId", "#{pc.order.amount}", "styleClass", "someClass")));
		// (the input folder always rebuilds its validation page, which searches the active editor: not run here)
		t = show(element("inputText", "f:convertNumber"), InputBasicsPage.class.getName(), new PageSpec[0], null);
		assertTrue(t.toString(), t.containsAll(Arrays.asList("theId", "#{pc.order.amount}", "someClass")));
	}
}
