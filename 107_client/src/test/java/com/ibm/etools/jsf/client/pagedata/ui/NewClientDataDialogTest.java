/*
 * Builds an in-memory page data model with five top-level nodes of different kinds, opens the Add
 * Client Data dialog on it without blocking, and drives its controls directly. Of the labelled
 * JavaBean, JSP scripting, plain, unlabelled JavaBean and WDO nodes, only the labelled JavaBean
 * and the WDO node must be listed, in that order. The test then selects the WDO node, types a
 * model name and presses the default button. It expects OK, the chosen node, the id given to the
 * constructor and the typed name.
 */
package com.ibm.etools.jsf.client.pagedata.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.junit.Test;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapterFactory;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.jspscripting.JSPScriptingPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.wdo.WDOPageDataNode;

/** The Add Client Data dialog lists the page's top-level WDO and JavaBean data (not JSP scripting data, not unlabelled
 *  data) and answers the chosen node, id and model name. */
public class NewClientDataDialogTest {

	/** The view's label of a node: its name, or none. */
	private static IPageDataNodeUIAttribute ui(final String label) {
		// Every answer except the label is null or false, because the dialog is only checked on
		// its labels.
		return new IPageDataNodeUIAttribute() {
			public Image getIcon(IPageDataNode node) { return null; }
			public String getLabel(IPageDataNode node) { return label; }
			public String getDescription(IPageDataNode node) { return null; }
			public String getDNDTransferID() { return null; }
			public boolean expandOnAdd(IPageDataNode node) { return false; }
		};
	}

	/**
	 * Returns the index-th control of the type in a depth-first, pre-order walk; index 0 means the
	 * first match.
	 */
	private static <T extends Control> T find(Composite c, Class<T> type, int index) {
		// The counter is held in a one-element array so that the recursive calls share it and
		// decrement it.
		int[] n = { index };
		return find(c, type, n);
	}

	private static <T extends Control> T find(Composite c, Class<T> type, int[] n) {
		for (Control child : c.getChildren()) {
			// The post-decrement compares before lowering the count. With index 1, the first Text
			// found drops the count to 0 and is skipped, and the second Text is returned.
			if (type.isInstance(child) && n[0]-- == 0) return type.cast(child);
			if (child instanceof Composite) {
				T t = find((Composite) child, type, n);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void listsServerDataAndAnswersTheChoice() {
		DOMModelImpl page = new DOMModelImpl() { // no change events: their logger needs a running platform
			public void aboutToChangeModel() {
			}

			public void changedModel() {
			}
		};
		PageDataModelAdapterFactory.addTo(page);
		IPageDataModel model = PageDataModelUtil.getPageDataModel(page.getDocument());
		PageDataNode root = (PageDataNode) model.getRoot();
		final IPageDataNodeUIAttribute beanUi = ui("bean"), wdoUi = ui("orders"), jspUi = ui("scripted"), plainUi = ui("plain");
		// Nodes are added without notification, so no model listeners run. Each anonymous subclass
		// answers its view attribute only for the UI attribute key.
		root.addChildWithoutNotification(new JavaBeanPageDataNode(model, root, null) {
			public Object getAdapter(Class key) { return key == IPageDataNodeUIAttribute.ADAPTER_KEY ? beanUi : null; }
		});
		root.addChildWithoutNotification(new JSPScriptingPageDataNode(model, root, null) {
			public Object getAdapter(Class key) { return key == IPageDataNodeUIAttribute.ADAPTER_KEY ? jspUi : null; }
		});
		root.addChildWithoutNotification(new PageDataNode(model, root) {
			public Object getAdapter(Class key) { return key == IPageDataNodeUIAttribute.ADAPTER_KEY ? plainUi : null; }
		});
		// This node is a JavaBean node like the listed one, but it has no label, and the dialog
		// must leave it out.
		root.addChildWithoutNotification(new JavaBeanPageDataNode(model, root, null)); // no view adapter
		WDOPageDataNode orders = new WDOPageDataNode(model, root) {
			public Object getAdapter(Class key) { return key == IPageDataNodeUIAttribute.ADAPTER_KEY ? wdoUi : null; }
		};
		root.addChildWithoutNotification(orders);

		Shell shell = new Shell(Display.getDefault());
		try {
			NewClientDataDialog d = new NewClientDataDialog(shell, page.getDocument(), "clientData1");
			// Not blocking lets open return at once, so the test can reach the widgets while the
			// dialog is showing.
			d.setBlockOnOpen(false);
			d.open();
			Tree tree = find(d.getShell(), Tree.class, 0);
			TreeItem[] items = tree.getItems();
			// Bean comes before orders because that is the order they were added to the root; the
			// nodes in between are skipped.
			assertArrayEquals(new String[] { "bean", "orders" }, new String[] { items[0].getText(), items[1].getText() });
			assertEquals(2, items.length);
			// The first Text holds the id passed to the constructor; the second, filled below,
			// holds the model name.
			Text id = find(d.getShell(), Text.class, 0);
			assertEquals("clientData1", id.getText());
			find(d.getShell(), Text.class, 1).setText("ordersModel");
			tree.setSelection(items[1]);
			// Sending Selection to the default button acts like pressing OK: the dialog takes the
			// selected node and the texts and sets its return code.
			d.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
			assertEquals(Window.OK, d.getReturnCode());
			assertSame(orders, d.getPdNode());
			assertEquals("clientData1", d.getId());
			assertEquals("ordersModel", d.getModelName());
		} finally {
			// Disposing the parent shell also disposes the dialog's child shell if an assertion
			// fails while it is still open.
			shell.dispose();
		}
	}
}
