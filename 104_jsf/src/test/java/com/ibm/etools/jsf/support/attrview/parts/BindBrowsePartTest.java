package com.ibm.etools.jsf.support.attrview.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapterFactory;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

/** A bind/browse part takes the page data model of the selected element's page and shows the attribute's value. */
public class BindBrowsePartTest {
	@Test
	public void updateTakesThePagesDataModel() {
		DOMModelImpl page = new DOMModelImpl() { // no change events: their logger needs a running platform
			public void aboutToChangeModel() {
			}

			public void changedModel() {
			}
		};
		PageDataModelAdapterFactory.addTo(page); // as the source editor does for every page
		IDOMDocument doc = page.getDocument();
		Element out = doc.createElement("h:outputText");
		doc.appendChild(out);
		out.setAttribute("value", "#{pc_Page.name}");
		StringData data = new StringData("value");
		NodeListImpl nodes = new NodeListImpl();
		nodes.add(out);
		data.update(nodes);
		Shell shell = new Shell();
		try {
			BindBrowsePart part = new BindBrowsePart(new Composite(shell, 0), "Value:") {
				protected org.eclipse.swt.widgets.Button createBrowseButton(Composite parent) {
					return new org.eclipse.swt.widgets.Button(parent, 0); // (the plug-in's icon needs a bundle)
				}

				protected void browse(org.eclipse.swt.events.TypedEvent e) {
				}
			};
			part.update(data);
			assertSame(PageDataModelUtil.getPageDataModel(out), part.model);
			assertEquals("#{pc_Page.name}", part.text.getText());
		} finally {
			shell.dispose();
		}
	}
}
