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
import org.eclipse.swt.widgets.Composite;

/**
 * Outline for the schema editor. The tree has only one entry, an overview item under a hidden
 * root.
 */
public class RDBSchemaEditorContentOutlinePage  extends RDBEditorContentOutlinePage {

	private RDBSchemaEditor fEditor = null;
	ItemProvider fOverviewFolder;
	private ItemProvider root;


	/*
	 * This is called when the tree needs to be built or rebuilt.  It is built
	 * by creating each of the tree items and setting their properties.
	 */	
	public void buildTree(RDBEditorOutlineViewer viewer) {
	
		//make a tree adapter factory with all available adapters
		ComposedAdapterFactory componeadapt = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		// Resource and schema item providers are combined, so labels and children work for either
		// kind of object.
		componeadapt.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());

		//set tree content and label providers
		AdapterFactoryContentProvider provider = new AdapterFactoryContentProvider(componeadapt);
		viewer.setLabelProvider(new RSCAdapterFactoryLabelProvider(componeadapt));

		viewer.setContentProvider(provider);

		//to have anything appear in the tree, you must build the tree model, starting with a dummy
		//root object
		root = new ItemProvider(componeadapt); //no children

		//the next lines add one child, the overview tree item
		fOverviewFolder   = new ItemProvider(componeadapt,
			RDBEditPlugin.getString("RDBEDIT_OVERVIEWTITLE_STR_UI_"),
			RDBEditPlugin.getRDBEditPlugin().getImage("page_obj"),
			root,
			new Vector() ); // no children

		//the order of adding children determines the order they appear in the tree
		root.getElements().add(fOverviewFolder);
			
		
		//give the tree this model.
		viewer.setInput(root); //triggers label and contents providers 

	}

	public RDBSchemaEditorContentOutlinePage(RDBSchemaEditor editor) {
		super();
		setEditor(editor);
	}

	public void dispose() {
		// A page with no editor set has nothing to notify, so dispose returns without disposing
		// the superclass.
		if (fEditor == null)
			return;
		fEditor.outlinePageClosed();
		super.dispose();
	}

	public void setEditor(RDBSchemaEditor editor) {
		fEditor = editor;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	public void selectionChanged(Object selection){
	}

	/*
	 * Select an object in the tree.
	 */
	public void setSelected(Object selection){
		super.setSelected(selection);
	}
	
}
