/*
 * Shows the properties of a selected SCA component or composite as a master table with per-row
 * detail pages inside a tabbed property sheet. createControls builds a managed form and a
 * master-details block, and hands it the content and label providers, the details pages and the
 * add and remove listeners. setInput passes the first input object to the block. The content
 * provider groups model properties by name into wrapper rows sorted by name. Model notifications
 * refresh the block asynchronously, and the workbench part kept from setInput is passed to the add
 * and remove actions.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAAddPropertiesAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCARemovePropertiesAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.BindingScrolledMasterProperties;
import com.ibm.etools.sca.internal.composite.editor.custom.listeners.TableViewerInputSelectionListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PropertyValueWrapper;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PropertyWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCAPropertiesPropertySection extends SCANonAdvancedBasePropertySection {

	/**
	 * Null until setInput runs; both button listeners pass it to the actions they create.
	 */
	private IWorkbenchPart part;
	
	/**
	 * Created in createControls, so the refresh posted by doUpdate depends on createControls
	 * having run first.
	 */
	protected BindingScrolledMasterProperties block;
	protected ManagedForm form;
	
	/**
	 * ADD and REMOVE events from the editing domain stop here; every other event type reaches the
	 * superclass.
	 */
	protected void update(TransactionalEditingDomain domain, Notification notification) {
		if (notification.getEventType() != Notification.REMOVE && notification.getEventType() != Notification.ADD) {
			super.update(domain, notification);
		} 
	}
	
	/**
	 * For a PropertyValue or Property, a change to feature ID 4 refreshes the table, and other
	 * features go to the superclass. A notification for any other element type also refreshes the
	 * table.
	 */
	public void update(Notification changes, EObject element) {
		if (((element instanceof PropertyValue) && (changes.getFeatureID(element.getClass()) == 4))
			|| ((element instanceof Property) && (changes.getFeatureID(element.getClass()) == 4))) {
			doUpdate(changes);
		} else if((element instanceof PropertyValue) || (element instanceof Property)) {
			super.update(changes, element);
		} else {
			doUpdate(changes);
		}
	}
	
	/**
	 * The runnable runs later through postUpdateRequest, so disposal is checked both before
	 * posting and again when it runs.
	 */
	private void doUpdate(final Notification notification) {
		// we need to make sure that we're not disposed before trying to update.
		if (!isDisposed()) {
			postUpdateRequest(new Runnable() {
				public void run() {
					// we need to make sure that we're not disposed before trying to update.
					if (!isDisposed()) {
						isNotifierDeleted(notification);
					}
					block.refresh();
				}});
		}
	}
	
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		
		// FILL_BOTH lets the form grow with the property sheet in both directions.
		GridData gd = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gd);
		
		form = new ManagedForm(parent);
		
		// Pages, providers and listeners are all handed to the block before createContent builds
		// its content on the form.
		block = new BindingScrolledMasterProperties(CustomSheetMessages.SCAPropertiesPropertySection_0, true);
		block.setPagesToRegister(getPagesToRegister());
		block.setMasterContentProvider(new MasterContentProvider());
		block.setMasterLabelProvider(new MasterLabelProvider());
		block.setAddButtonListener(new AddButtonListener());
		block.setRemoveButtonListener(new RemoveButtonListener());
		
		block.createContent(form);		
	}
	
	/**
	 * The keys are the two wrapper classes that MasterContentProvider creates: PropertyWrapper for
	 * composite rows and PropertyValueWrapper for component rows.
	 */
	private HashMap<Class<?>, IDetailsPage> getPagesToRegister() {
		HashMap<Class<?>, IDetailsPage> map = new HashMap<Class<?>, IDetailsPage>();
		map.put(PropertyWrapper.class, new SCAPropertiesDetailsPropertiesPage());
		map.put(PropertyValueWrapper.class, new SCAPropertiesValueDetailsPropertiesPage());
		return map;
	}
	
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Only the first selected object is shown. If the selection is empty, the block keeps its
		// previous input.
		if (inputObjects.size() > 0) {
			block.setInput(part, inputObjects.get(0));
		}
		this.part = part;
	}
	
	public void dispose() {
		// Both checks cover a dispose that happens without createControls having built the block
		// and form.
		if (this.block != null) {
			this.block.dispose();
		}
		if (this.form != null) {
			this.form.dispose();
		}
		super.dispose();
	}
	
	/**
	 * Sorts rows by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
	 * "alpha". A pair that is not two wrappers compares equal, and a null name throws.
	 */
	private class PropertiesComparator implements Comparator {

		public int compare(Object o1, Object o2) {
			if ((o1 instanceof BasePropertyWrapper) && (o2 instanceof BasePropertyWrapper)) {
				String n1 = ((BasePropertyWrapper)o1).getName();
				String n2 = ((BasePropertyWrapper)o2).getName();
				return n1.compareTo(n2);
			}
			return 0;
		}
	}
		
	class MasterContentProvider implements IStructuredContentProvider {
		/**
		 * The fully qualified Composite avoids a clash with the imported SWT Composite. Any other
		 * input gives an empty table.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Component) {
				List<PropertyValue> list = createPropertyValueWrappers(((Component) inputElement).getProperties());  
				Collections.sort(list, new PropertiesComparator());
				return list.toArray();
			} else if (inputElement instanceof com.ibm.etools.sca.Composite){
				List<Property> list = createPropertyWrappers(((com.ibm.etools.sca.Composite) inputElement).getProperties());
				Collections.sort(list, new PropertiesComparator());
				return list.toArray();
			}
			return new Object[0];
		}
		
		/**
		 * Grouping by name merges same-named entries into one row. For properties a, b, a the
		 * result is two wrappers, and "a" holds two objects.
		 */
		private List createPropertyWrappers(List<Property> list) {
			// Create map of name to list of Property objects
			Map<String, List> map = new HashMap<String, List>();
			Iterator<Property> it = list.iterator();
			while (it.hasNext()) {
				Property p = it.next();
				addToMap(map, p.getName(), p);
			}
			return createWrappers(map, true);
		}
		
		/**
		 * Component entries are grouped the same way as composite properties, but are wrapped as
		 * PropertyValueWrapper instead.
		 */
		private List createPropertyValueWrappers(List<PropertyValue> list) {
			// Create map of name to list of PropertyValue objects
			Map<String, List> map = new HashMap<String, List>();
			Iterator<PropertyValue> it = list.iterator();
			while (it.hasNext()) {
				PropertyValue pv = it.next();
				addToMap(map, pv.getName(), pv);
			}
			return createWrappers(map, false);
		}
		
		/**
		 * Rows come out in HashMap key order, which has no defined sequence, so getElements sorts
		 * the list afterwards.
		 */
		private List<PropertyValueWrapper> createWrappers(Map<String, List> map, boolean isPropertyWrapper) {
			List list = new ArrayList();
			Iterator<String> it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				List itemList = map.get(key);
				BasePropertyWrapper wrapper = null;
				if (isPropertyWrapper) {
					wrapper = new PropertyWrapper(key);
				} else {
					wrapper = new PropertyValueWrapper(key);
				}
				Iterator it2 = itemList.iterator();
				while (it2.hasNext()) {
					wrapper.addPropertyObject(it2.next());
				}
				list.add(wrapper);
			}
			return list;
		}
		
		/**
		 * The list for a name is created on first sight. Because HashMap accepts a null key,
		 * entries with null names share one group.
		 */
		private void addToMap(Map<String, List> map, String name, Object object) {
			List list = map.get(name);
			if (list == null) {
				list = new ArrayList();
				map.put(name, list);
			}
			list.add(object);
		}
		
		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}

	
	class MasterLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		/**
		 * Any object that is not a property or a wrapper shows a fixed message. The column index
		 * is ignored, so every column shows the same text.
		 */
		public String getColumnText(Object obj, int index) {
			String name = CustomSheetMessages.SCAPropertiesPropertySection_1;
			if (obj instanceof PropertyValue) {
				name = ((PropertyValue) obj).getName();
			} else if (obj instanceof Property) {
				name = ((Property) obj).getName();
			} else if (obj instanceof BasePropertyWrapper) {
				name = ((BasePropertyWrapper) obj).getName();
			}
			return name;
		}
		
		public Image getColumnImage(Object obj, int index) {
			return null;
		}
	
	}
	
	/**
	 * Runs the add action on the first input object, then refreshes and selects the last table
	 * row.
	 */
	private class AddButtonListener implements SelectionListener, TableViewerInputSelectionListener {

		private TableViewer viewer;
		
		public void setTableViewer(TableViewer tableViewer) {
			this.viewer = tableViewer;
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			// do nothing
		}

		public void widgetSelected(SelectionEvent e) {
			// Requires at least one input object; an empty inputObjects list makes get(0) throw.
			SCAAddPropertiesAction action = new SCAAddPropertiesAction(part, (EObject)inputObjects.get(0));
			action.run();
			
			if (viewer != null) {
				Table table = viewer.getTable();
				viewer.refresh();
				if (table.getItemCount() > 0) {
					table.deselectAll();
					table.select(table.getItemCount()-1);
					// Table.select does not send selection events in SWT, so one is fired here to
					// let listeners react to the new row.
					table.notifyListeners(SWT.Selection, null);
				}
			}
		}
		
	}
	
	/**
	 * Removes each selected wrapper with its own action, then keeps a nearby row selected.
	 */
	private class RemoveButtonListener implements SelectionListener, TableViewerInputSelectionListener {

		private TableViewer viewer;
		
		public void setTableViewer(TableViewer tableViewer) {
			this.viewer = tableViewer;
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();
			// The selection is read once before the loop, so every wrapper selected at click time
			// is processed even though the table refreshes inside the loop.
			Iterator<?> it = sel.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				SCARemovePropertiesAction action = new SCARemovePropertiesAction(part, (BasePropertyWrapper)obj);
				action.run();

				if (viewer != null) {
					Table table = viewer.getTable();
					// The index is read before the refresh. For example, with five rows and row 4
					// selected, removal leaves four rows, so index 4 is out of range and row 3 is
					// selected. An index of -1 selects nothing.
					int oldIndex = table.getSelectionIndex();
					viewer.refresh();
					// If still a valid index, then select it, otherwise
					// select the one before it
					if (oldIndex >= 0 && oldIndex < table.getItemCount()) {
						table.select(oldIndex);
					} else if (oldIndex-1 >= 0 && oldIndex-1 < table.getItemCount()) {
						table.select(oldIndex-1);
					}
				}
			}
		}		
	}
}
