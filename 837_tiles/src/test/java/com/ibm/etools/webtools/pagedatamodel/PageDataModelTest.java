package com.ibm.etools.webtools.pagedatamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

/** The page data model: one model per page document, a node tree under its root, life-cycle listeners. */
public class PageDataModelTest {
	/** Records the events and, like the bean listeners, adds a node under the root of each initialized model. */
	static class Recorder implements IPageDataModelLifeCycleListener {
		final List<String> events = new ArrayList<String>();
		public void pageDataModelToBeInitialized(IPageDataModel m) { events.add("toBeInit:" + (m.getRoot() != null)); }
		public void pageDataModelInitialized(IPageDataModel m) {
			events.add("init");
			((PageDataNode) m.getRoot()).addChildWithoutNotification(new PageDataNode(m, null));
		}
		public void pageDataModelToBeReleased(IPageDataModel m) { events.add("toBeReleased"); }
		public void pageDataModelReleased() { events.add("released"); }
	}

	@Test
	public void oneModelPerDocumentFilledByListeners() {
		Recorder r = new Recorder();
		IPageDataModelLifeCycleListener failing = new Recorder() {
			public void pageDataModelInitialized(IPageDataModel m) { throw new IllegalStateException("broken listener"); }
		};
		PageDataModelListenersDispatcher.addPageDataModelListener(failing);
		PageDataModelListenersDispatcher.addPageDataModelListener(r);
		try {
			IDOMDocument doc = new DOMModelImpl().getDocument();
			Element html = doc.createElement("html");
			doc.appendChild(html);
			Element body = doc.createElement("body");
			html.appendChild(body);
			IPageDataModel model = PageDataModelUtil.getPageDataModel(body);
			assertNotNull(model);
			assertSame(model, PageDataModelUtil.getPageDataModel(html));
			assertSame(model, ((PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY)).getPageDataModel());
			assertEquals("[toBeInit:true, init]", r.events.toString());
			assertEquals(1, model.getRoot().getChildren().size());
			assertNull(model.getResource()); // not a workspace page
			((PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY)).release();
			assertEquals("[toBeInit:true, init, toBeReleased, released]", r.events.toString());
		} finally {
			PageDataModelListenersDispatcher.removePageDataModelListener(failing);
			PageDataModelListenersDispatcher.removePageDataModelListener(r);
		}
	}

	@Test
	public void removedListenerHearsNothing() {
		Recorder r = new Recorder();
		PageDataModelListenersDispatcher.addPageDataModelListener(r);
		PageDataModelListenersDispatcher.removePageDataModelListener(r);
		new PageDataModelAdapter().initialize(new DOMModelImpl().getDocument());
		assertTrue(r.events.isEmpty());
	}

	@Test
	public void nodeTreeAndComponentNodes() {
		PageDataModelAdapter a = new PageDataModelAdapter();
		a.initialize(new DOMModelImpl().getDocument());
		IPageDataModel m = a.getPageDataModel();
		PageDataNode bean = new PageDataNode(m, null);
		PageDataNode prop = new PageDataNode(m, null);
		((PageDataNode) m.getRoot()).addChild(bean);
		bean.addChildWithoutNotification(prop);
		assertSame(m.getRoot(), bean.getParent());
		assertSame(bean, prop.getParent());
		assertTrue(PageDataModelUtil.isComponentNode(bean));
		assertFalse(PageDataModelUtil.isComponentNode(prop));
		assertFalse(PageDataModelUtil.isComponentNode(m.getRoot()));
		assertTrue(bean.hasChildren());
		assertTrue(bean.removeChild(prop));
		assertFalse(bean.hasChildren());
		assertFalse(bean.removeChild(prop));
	}
}
