/*
 * Provides a master-details block whose master is a tree with Add and Remove buttons and whose
 * details pages are chosen by the selected element's class. The content and label providers,
 * button listeners and page map are passed in through setters, and createMasterPart and
 * registerPages read them while the block builds its content, so they must be set beforehand.
 * setInput hands the model to the tree and to every registered page. Tree selections go either
 * through the managed form, when the master sits in its own section, or straight to the details
 * part. The tree uses a comparer that matches TreeWrapper elements by label, so expanded nodes
 * stay expanded when refresh rebuilds the wrappers.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.BindingMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.listeners.TreeViewerInputSelectionListener;
import com.ibm.etools.sca.internal.composite.editor.custom.sheet.SCABaseBindingPropertySection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class TreeScrolledMasterProperties extends MasterDetailsBlock {

	private String sectionTitle;
	
	private TreeViewer viewer;
	private Button addButton;
	private Button removeButton;

	private HashMap<Class<?>, IDetailsPage> pagesToRegister;
	
	/**
	 * When false, the tree is placed directly in the parent with no titled section and no
	 * SectionPart, and selections skip the managed form.
	 */
	private boolean createMasterSection = true;
	public TreeScrolledMasterProperties( String title, boolean createMasterSection ) {
		sectionTitle = title;
		this.createMasterSection = createMasterSection;
	}
	
	
	
	
	public TreeViewer getViewer() {
		return viewer;
	}

	
	/**
	 * Filled only by registerPages and emptied by dispose. setInput relies on it to reach every
	 * details page.
	 */
	List<IDetailsPage> pages = new ArrayList<IDetailsPage>();
	private IStructuredContentProvider masterContentProvider;	
	private BaseLabelProvider masterLabelProvider;
	private TreeViewerInputSelectionListener addButtonListener;
	private TreeViewerInputSelectionListener removeButtonListener;
	
	
	public void setInput(IWorkbenchPart part, Object model) {
		 viewer.setInput(model);
		 
		Iterator<IDetailsPage> it = pages.iterator();
		while(it.hasNext()){
			IDetailsPage item= (IDetailsPage)it.next();
			item.setFormInput(model);
		}
		
	}

	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		FormToolkit toolkit = managedForm.getToolkit();
		
		Composite theParent = parent;
		if ( createMasterSection ) {
			Section section = toolkit.createSection(parent, Section.TITLE_BAR);
			section.setText(sectionTitle);
			section.marginWidth = 10;
			section.marginHeight = 5;
			theParent = section;
		}
		
		Composite client = toolkit.createComposite(theParent, SWT.WRAP);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 2;
		layout.marginHeight = 2;
		client.setLayout(layout);
		
		Tree t = toolkit.createTree(client, SWT.MULTI);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Small size hints together with FILL_BOTH and grabbing let the tree take whatever space
		// the form gives it, instead of sizing itself to its content.
		gd.heightHint = 20;
		gd.widthHint = 100;
		gd.grabExcessVerticalSpace = true;
		t.setLayoutData(gd);
		toolkit.paintBordersFor(client);
		
		Composite buttonComposite = toolkit.createComposite(client);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		layout = new GridLayout();
		layout.marginHeight =0;
		buttonComposite.setLayout(layout);
		
		addButton = toolkit.createButton(buttonComposite, BindingMessages.BindingScrolledMasterProperties_0, SWT.PUSH);
		addButton.setAlignment(SWT.CENTER);
		gd = new GridData(GridData.FILL_BOTH);
		addButton.setLayoutData(gd);
		
		removeButton = toolkit.createButton(buttonComposite, BindingMessages.BindingScrolledMasterProperties_1, SWT.PUSH);
		addButton.setAlignment(SWT.CENTER);
		
		viewer = new TreeViewer(t);
		
		
		// If the master part is in a section, register a SectionPart so that
		// selections are fired through the managed form
		if ( createMasterSection ) {
			Section section = (Section)theParent;
			section.setClient(client);
			final SectionPart lpart = new SectionPart(section);
			
			managedForm.addPart(lpart);
			
			// The managed form passes the SectionPart's selection on to the details part, which
			// shows the page registered for the selected element's class.
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					if ( createMasterSection ) {
						managedForm.fireSelectionChanged(lpart, event.getSelection());
					}
				}
			});
		} else {
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					
					// detailsPart is the block's own details part, and the null source part is
					// fine because the selection is delivered directly.
					TreeScrolledMasterProperties.this.detailsPart.selectionChanged(null, event.getSelection());
				}
			});
		}
		
		viewer.setContentProvider(masterContentProvider);
		viewer.setLabelProvider(masterLabelProvider);
		// Without this comparer, freshly built wrappers would never equal the old ones, and
		// expansion and selection would be lost on refresh.
		viewer.setComparer(new TreeWrapperComparer());

		// A button gets no behaviour unless its listener was set before the master part was built.
		// Each listener is also given the viewer so it can act on the tree's input.
		if ( addButtonListener != null ) {
			addButton.addSelectionListener(addButtonListener);
			addButtonListener.setTreeViewer(viewer);
		}
		if ( removeButtonListener != null ) {
			removeButton.addSelectionListener(removeButtonListener);
			removeButtonListener.setTreeViewer(viewer);
		}
	}
	
	public void setPagesToRegister( HashMap<Class<?>,IDetailsPage> map ) {
		pagesToRegister = map;
	}
	
	public void setMasterContentProvider(IStructuredContentProvider provider) {
		masterContentProvider = provider;
	}
	
	public void setMasterLabelProvider(BaseLabelProvider provider) {
		masterLabelProvider = provider;
	}
	
	public void setAddButtonListener( TreeViewerInputSelectionListener listener) {
		addButtonListener = listener;
	}
	
	public void setRemoveButtonListener( TreeViewerInputSelectionListener listener) {
		removeButtonListener = listener;
	}

	protected void createToolBarActions(final IManagedForm managedForm) {
	}

	/**
	 * Registers each class-to-page pair from the supplied map, which must not be null, and records
	 * the page so setInput and dispose can reach it.
	 */
	protected void registerPages(DetailsPart detailsPart) {
		Iterator<Class<?>> keysIt = pagesToRegister.keySet().iterator();
		while(keysIt.hasNext()){
			Object key= (Object)keysIt.next();
			Object value = pagesToRegister.get(key);
			detailsPart.registerPage( (Class<?>)key, (IDetailsPage) value);
			pages.add((IDetailsPage)value);
		}
	}
	
	/**
	 * refresh may recreate the tree's elements, so the expanded elements are read first and
	 * applied again afterwards, and the label comparer matches them to the new items.
	 */
	public void refresh() {
		
		// We want to preserve the expansion state of the tree.
		// Get the expansion state from the viewer
 		Object[] state = viewer.getExpandedElements();
 		viewer.refresh();
 		
 		viewer.setExpandedElements(matchObjects(state, viewer));
 	
	}
	
	/**
	 * Compares each previously expanded wrapper with the top-level tree items by label. It returns
	 * the old array, which setExpandedElements resolves through the label comparer.
	 */
	private Object[] matchObjects(Object[] oldObjects, TreeViewer viewer) {
		// Loop thru the TreeWrappers and try to match them up
		List<SCABaseBindingPropertySection.TreeWrapper> list = new ArrayList<SCABaseBindingPropertySection.TreeWrapper>();
		TreeItem[] items = viewer.getTree().getItems();
		for(int i = 0 ; i < oldObjects.length ; i++) {
			Object oldObject = oldObjects[i];
			if(oldObject instanceof SCABaseBindingPropertySection.TreeWrapper) {
				for(int j = 0 ; j < items.length ; j++) {
					if(items[j].getData() instanceof SCABaseBindingPropertySection.TreeWrapper) {
						SCABaseBindingPropertySection.TreeWrapper wrapper = (SCABaseBindingPropertySection.TreeWrapper) items[j].getData();
						SCABaseBindingPropertySection.TreeWrapper wrapper2 = (SCABaseBindingPropertySection.TreeWrapper) oldObjects[i];
						if(wrapper.getLabel().equals(wrapper2.getLabel())) {
							list.add(wrapper);
							break;
						}
					}
				}
			}
		}
		return oldObjects;
		
	}

	public void dispose() {
		Iterator<IDetailsPage> it = pages.iterator();
		while(it.hasNext()){
			IDetailsPage page= (IDetailsPage)it.next();
			page.dispose();
		}
		// Clearing the list means a later setInput or dispose does not touch pages that are
		// already disposed.
		pages.clear(); // remove references to pages
		
	}
	
	private class TreeWrapperComparer implements IElementComparer {

		
		/**
		 * Two TreeWrapper instances are equal when their labels match, for example two distinct
		 * wrappers both labelled "Bindings". Any other pair falls back to the elements' own
		 * equals.
		 */
		public boolean equals(Object element1, Object element2) {
			
			if(element1 instanceof SCABaseBindingPropertySection.TreeWrapper && element2 instanceof SCABaseBindingPropertySection.TreeWrapper) {
				String label1 = ((SCABaseBindingPropertySection.TreeWrapper)element1).getLabel();
				String label2 = ((SCABaseBindingPropertySection.TreeWrapper)element2).getLabel();
				return label1.equals(label2);
			}
			return element1.equals(element2);

		}

		
		/**
		 * Returning one constant for every element means any two elements the comparer calls equal
		 * always share a hash code, whatever the label.
		 */
		public int hashCode(Object element) {
			
			return 0;
		}

	}
}
