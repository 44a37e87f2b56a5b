/*
 * Hosts attributes-view contents inside the Properties view: a page book on its own root composite
 * shows either the contents a contributor gives for the active part's editor context, or a shared
 * not-available page. selectionChanged records the part and calls refresh, which finds the
 * contributor, shows its control, fills it from the context, then fires a contents-changed event
 * through the inner Host. Host is the AttributesView that contributors build into; its
 * refreshContents refills the shown contents in place or falls back to a full refresh. refresh
 * does nothing until createControl has made the book.
 */
package com.ibm.etools.attrview.properties;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVContentsChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVGlobalActionProvider;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesViewContributor;
import com.ibm.etools.attrview.AttributesViewContributorRegistryReader;
import com.ibm.etools.attrview.internal.FlatWidgetFactory;
import com.ibm.etools.attrview.internal.properties.NotAvailableContents;

/**
 * The attributes view, shown in the Properties view for editors whose tabbed property contributor
 * id is "com.ibm.etools.attrview": for the active editor's context (its AVEditorContextProvider
 * adapter) the first contributor of the attributesViewContributor extension point that has
 * contents for it supplies them; they are filled from the editor's selection on every change.
 */
public class AttributesViewTabbedPropertySheetPage extends TabbedPropertySheetPage {
	public static final String PLUGIN_ID = "com.ibm.etools.attrview"; //$NON-NLS-1$
	public static final String EXTENSION_POINT = "attributesViewContributor"; //$NON-NLS-1$
	/**
	 * Static, so every page shares one reader and hence one contributor instance per configuration
	 * element.
	 */
	private static AttributesViewContributorRegistryReader reader;

	private final ITabbedPropertySheetPageContributor contributor;
	private Composite root;
	private PageBook book;
	private final Host host = new Host();
	private IWorkbenchPart part;
	private AVEditorContextProvider editorContext;
	private AVContents contents;
	private NotAvailableContents notAvailable;

	public AttributesViewTabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
		this.contributor = contributor;
	}

	static AttributesViewContributorRegistryReader getReader() {
		if (reader == null)
			reader = new AttributesViewContributorRegistryReader(PLUGIN_ID, EXTENSION_POINT);
		return reader;
	}

	public void createControl(Composite parent) {
		// The inherited tabbed control is still built on the parent, but getControl returns this
		// root, so the root is the page's shown control.
		super.createControl(parent);
		root = new Composite(parent, SWT.NONE);
		root.setLayout(new FillLayout());
		book = new PageBook(root, SWT.NONE);
		// Until a selection arrives, the contributor stands in as the part if it is one.
		if (contributor instanceof IWorkbenchPart)
			part = (IWorkbenchPart) contributor;
		refresh();
	}

	public Control getControl() {
		return root;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Selections from other parts without the adapter are ignored, so the last editor's
		// contents stay shown; a null part passes and clears them.
		if (part != null && part != this.part && part.getAdapter(AVEditorContextProvider.class) == null)
			return;
		this.part = part;
		refresh();
	}

	/** Shows the contents for the current part's editor context, filled from its selection. */
	public void refresh() {
		if (book == null || book.isDisposed())
			return;
		AVEditorContextProvider context = part != null ? (AVEditorContextProvider) part.getAdapter(AVEditorContextProvider.class) : null;
		editorContext = context;
		AVContents found = null;
		if (context != null) {
			IConfigurationElement[] elements = getReader().getConfigurations();
			// Stops at the first contributor, in registry order, whose getContentsFor returns
			// non-null; contributors are created on first use.
			for (int i = 0; i < elements.length && found == null; i++) {
				AttributesViewContributor c = getReader().getContributor(elements[i], true);
				if (c != null)
					found = c.getContentsFor(host, context);
			}
		}
		// Shown before being filled; null contents or a disposed control show the not-available
		// page instead.
		showContents(found);
		if (found != null) {
			found.updateData(context);
			found.updateControl();
		}
		// Fired even when nothing was found, with null contents.
		host.contentsChanged(found, context);
	}

	private void showContents(AVContents newContents) {
		contents = newContents;
		Control control = newContents != null ? newContents.getControl() : null;
		if (control == null || control.isDisposed()) {
			// Made once and reused for later misses.
			if (notAvailable == null)
				notAvailable = new NotAvailableContents(host);
			control = notAvailable.getControl();
		}
		book.showPage(control);
	}

	/** The contents shown now (null: none fits the editor's selection). */
	public AVContents getContents() {
		return contents;
	}

	public void setFocus() {
		if (contents != null)
			contents.setFocus();
		else if (root != null && !root.isDisposed())
			root.setFocus();
	}

	public void dispose() {
		IConfigurationElement[] elements = getReader().getConfigurations();
		for (int i = 0; i < elements.length; i++) {
			// With create false, only contributors already made are told, and the rest are not
			// instantiated.
			AttributesViewContributor c = getReader().getContributor(elements[i], false);
			if (c != null)
				c.viewDestroyed(host);
		}
		if (notAvailable != null)
			notAvailable.dispose();
		if (root != null && !root.isDisposed())
			root.dispose();
		contents = null;
		super.dispose();
	}

	/** The AttributesView the contributors build their contents in. */
	private class Host extends AbstractAttributesView {
		private final Map<Object, Object> data = new HashMap<Object, Object>();
		private AVWidgetFactory factory;

		void contentsChanged(AVContents shown, AVEditorContextProvider context) {
			// Reason 0 and no contributor wrapper, so activeContents equals the shown contents.
			fireContentsChanged(new AVContentsChangedEvent(shown, 0, context));
		}

		public Composite getPageContainer() {
			return book;
		}

		public AVWidgetFactory getWidgetFactory() {
			// Made lazily from the tabbed page's own widget factory, so contributor widgets get
			// the tabbed look.
			if (factory == null) {
				TabbedPropertySheetWidgetFactory toolkit = AttributesViewTabbedPropertySheetPage.this.getWidgetFactory();
				factory = new FlatWidgetFactory(toolkit);
			}
			return factory;
		}

		public IWorkbenchPart getActivePart() {
			return part;
		}

		public AVGlobalActionProvider getGlobalActionProvider() {
			// A new provider is made on each call; it asks the page's action bars to update.
			return new AVGlobalActionProvider() {
				public void updateGlobalAction() {
					IActionBars bars = getActionBars();
					if (bars != null)
						bars.updateActionBars();
				}
			};
		}

		public Object getData(Object key) {
			return data.get(key);
		}

		public void setData(Object key, Object value) {
			data.put(key, value);
		}

		public void removeData(Object key) {
			data.remove(key);
		}

		public void refreshContents() {
			// With contents and a context, refill them in place; otherwise search the contributors
			// again, which may pick new contents.
			if (contents != null && editorContext != null) {
				contents.updateData(editorContext);
				contents.updateControl();
			} else {
				refresh();
			}
		}

		public IWorkbenchSite getSite() {
			return AttributesViewTabbedPropertySheetPage.this.getSite();
		}

		public IActionBars getActionBars() {
			org.eclipse.ui.part.IPageSite site = AttributesViewTabbedPropertySheetPage.this.getSite();
			// Null when the page has no site yet.
			return site != null ? site.getActionBars() : null;
		}
	}
}
