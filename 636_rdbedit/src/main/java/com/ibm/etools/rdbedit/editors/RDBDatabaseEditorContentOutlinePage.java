/*
 * Gives the database editor an outline with a single Overview entry: buildTree puts one composed
 * adapter factory behind both the label provider and the content provider, then sets a root item
 * provider holding that entry as the viewer's input. On dispose the page reports its closing to
 * the editor before the base page is disposed.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorContentOutlinePage;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;

import java.util.Vector;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * The database editor's outline (written: the part's database editor names it, no part holds it; as the
 * schema editor's outline page).
 */
public class RDBDatabaseEditorContentOutlinePage extends RDBEditorContentOutlinePage {
	private RDBDatabaseEditor fEditor;

	public RDBDatabaseEditorContentOutlinePage(RDBDatabaseEditor editor) {
		super();
		fEditor = editor;
	}

	/** One entry, the editor's Overview page. */
	public void buildTree(RDBEditorOutlineViewer viewer) {
		// Resource items and schema items are both served by this one factory, so the labels and
		// the children come from the same item providers.
		ComposedAdapterFactory factory = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		factory.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		viewer.setLabelProvider(new RSCAdapterFactoryLabelProvider(factory));
		viewer.setContentProvider(new AdapterFactoryContentProvider(factory));
		ItemProvider root = new ItemProvider(factory);
		// The entry's text and icon come from the plugin's string and image lookups; its parent is
		// the root, and the empty Vector gives it no children.
		root.getElements().add(new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_OVERVIEWTITLE_STR_UI_"), //$NON-NLS-1$
				RDBEditPlugin.getRDBEditPlugin().getImage("page_obj"), root, new Vector())); //$NON-NLS-1$
		viewer.setInput(root);
	}

	/**
	 * Selections in the outline are ignored.
	 */
	public void selectionChanged(Object selection) {
	}

	/**
	 * A page built without an editor returns here, so neither the editor is told nor the base page
	 * disposed.
	 */
	public void dispose() {
		if (fEditor == null)
			return;
		fEditor.outlinePageClosed();
		super.dispose();
	}
}
