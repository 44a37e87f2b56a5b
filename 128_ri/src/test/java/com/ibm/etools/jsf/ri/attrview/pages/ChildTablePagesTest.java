package com.ibm.etools.jsf.ri.attrview.pages;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

/** The selectOne* basics pages list the select's f:selectItem/f:selectItems children, the view's Metadata page its f:viewParams. */
public class ChildTablePagesTest {
	static void platform() throws Exception {
		Display.getDefault();
		org.eclipse.jface.resource.ImageRegistry images = new com.ibm.etools.jsf.JsfPlugin().getImageRegistry();
		for (String icon : new String[] { "class", "compute", "style" }) // the browse icons (no bundle here)
			if (images.get(icon) == null)
				images.put(icon, org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor());
		// the class browse button's icon comes from the web edit common plug-in's bundle (none here: a bundle with no entries)
		java.lang.reflect.Field bundle = org.eclipse.core.runtime.Plugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		bundle.set(new com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin(), java.lang.reflect.Proxy.newProxyInstance(
				ChildTablePagesTest.class.getClassLoader(), new Class[] { org.osgi.framework.Bundle.class }, (p, m, a) -> null));
	}

	@Test
	public void choicesTableListsTheSelectItems() throws Exception {
		platform();
		String[] tags = { "selectOneMenu", "selectOneListbox", "selectOneRadio" };
		JsfPage[] pages = { new SelectOneMenuPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; CORE_PREFIX = "f:"; } protected void postCreate() { } },
				new SelectOneListboxPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; CORE_PREFIX = "f:"; } protected void postCreate() { } },
				new SelectOneRadioPage() { protected void setupPrefixes() { HTML_PREFIX = "h:"; CORE_PREFIX = "f:"; } protected void postCreate() { } } };
		for (int i = 0; i < pages.length; i++)
			assertEquals(tags[i], "[Red, r, , #{pc.colors}]", show(pages[i], tags[i]));
	}

	@Test
	public void metadataPageListsTheViewParams() throws Exception {
		platform();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element view = doc.createElement("f:view");
		doc.appendChild(view);
		Element metadata = doc.createElement("f:metadata");
		view.appendChild(metadata);
		Element param = doc.createElement("f:viewParam");
		param.setAttribute("name", "id");
		param.setAttribute("value", "#{pc.id}");
		metadata.appendChild(param);
		assertEquals("[id, #{pc.id}]", show(new ViewMetadataPage() { protected void setupPrefixes() { CORE_PREFIX = "f:"; } protected void postCreate() { } }, param));
	}

	static String show(JsfPage page, String tag) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element select = doc.createElement("h:" + tag);
		doc.appendChild(select);
		Element item = doc.createElement("f:selectItem");
		item.setAttribute("itemLabel", "Red");
		item.setAttribute("itemValue", "r");
		select.appendChild(item);
		Element items = doc.createElement("f:selectItems");
		items.setAttribute("value", "#{pc.colors}");
		select.appendChild(items);
		return show(page, item);
	}

	static String show(JsfPage page, Node selected) {
		Shell shell = new Shell();
		try {
			page.createContents(shell);
			page.updateData(context(selected));
			page.updateControl();
			List<String> out = new ArrayList<String>();
			collect(shell, out);
			return out.toString();
		} finally {
			shell.dispose();
		}
	}

	static AVEditorContextProvider context(final Node node) {
		final AVEditorContextProvider[] context = new AVEditorContextProvider[1];
		final NodeSelection selection = new HTMLNodeSelection(null, null) {
			public NodeList getNodeList() {
				return new NodeList() {
					public Node item(int index) {
						return index == 0 ? node : null;
					}

					public int getLength() {
						return 1;
					}
				};
			}

			public AVEditorContextProvider getEditorContextProvider() {
				return context[0];
			}
		};
		context[0] = new AbstractEditorContextProvider(null) {
			public AVSelection getSelection() {
				return selection;
			}
		};
		return context[0];
	}

	static void collect(Control c, List<String> out) {
		if (c instanceof Table)
			for (int i = 0; i < ((Table) c).getItemCount(); i++)
				for (int j = 0; j < ((Table) c).getColumnCount(); j++)
					out.add(((Table) c).getItem(i).getText(j));
		if (c instanceof Composite)
			for (Control ch : ((Composite) c).getChildren())
				collect(ch, out);
	}
}
