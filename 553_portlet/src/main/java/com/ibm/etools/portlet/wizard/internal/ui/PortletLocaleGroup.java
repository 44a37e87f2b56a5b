/*
 * Builds a wizard group that lists a portlet's locales in a checkbox table with Add, Edit and
 * Remove buttons. The table's input is the CommonLocaleSpecificInfo object held in the data model.
 * The content provider turns that object's locale set into a sorted array, and the label provider
 * shows each locale code with a display name and a title. The button handlers open
 * PortletLocaleEditDialog or remove a locale from that same info object, then refresh the viewer
 * so it rereads the set. Row check state is bound to the model's LOCAL property through the
 * supplied DataModelSynchHelper, and a LocaleInfoSynchHelper is also told about each add and
 * remove.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public class PortletLocaleGroup {
	
	private class LocaleContentProvider implements IStructuredContentProvider {		
		
		/**
		 * Copies the locale set into a list and sorts it, so the rows appear in a fixed order
		 * whatever order the set iterates in.
		 */
		public Object[] getElements(Object inputElement) {
			CommonLocaleSpecificInfo supportedLocales = (CommonLocaleSpecificInfo)inputElement;
			final Set locales = supportedLocales.getSpecifiedLocales();
			
			List list = new ArrayList();
			Iterator iter = locales.iterator();
			while(iter.hasNext()){
				Object locale = iter.next();
				list.add(locale);
			}
			
			// the unspecified locale always sorts first
			Comparator comp = new Comparator(){

				// For locales {fr, unspecified, de} the rows come out as unspecified, de, fr.
				// Other entries compare as plain strings, so en sorts before en_US.
				public int compare(Object o1, Object o2) {
					if(o1.equals("unspecified"))
						return -1;
					else if(o2.equals("unspecified"))
						return 1;
					return ((String)o1).compareTo(o2.toString());
				}
				
			};
			Collections.sort(list, comp);
			
			return list.toArray();
		}
		

		public void dispose() {
		}

		/**
		 * Checks the first row when the table reports any children.
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			Table table = viewer.getTable();
			if(table.getChildren().length > 0){
				table.getItem(0).setChecked(true);
			}
		}
		
	}
	
	private class LocaleLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			String locale = (String)element;
			switch(columnIndex){
			case 0: return locale;
			// Expects codes shaped like ll or ll_CC. For en_US, lang is en and country is
			// characters 3 to 5, giving US; plain en gets an empty country. getDisplayName renders
			// the pair in the JVM's default locale.
			case 1:{ 
				if(locale.equals("unspecified"))
					return WizardUI.PortletLocaleGroup_0;
				String lang = locale.substring(0,2);
				String country = "";
				if(locale.length() > 2)
					country = locale.substring(3,5);
				return (new Locale(lang, country)).getDisplayName();
				}
			case 2:{
				// The title is read from the model's current locale info on each call, not from
				// the viewer input.
				CommonLocaleSpecificInfo localeInfo = 
					(CommonLocaleSpecificInfo)PortletDataModelUtil.getProperty(model, "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
				return localeInfo.getTitle(locale);
			}
			}
			// Any column index outside 0 to 2 has no text.
			return null;
		}
		
	}
	
	private Button addButton;
	/**
	 * Shared with both inner providers and all button handlers.
	 */
	private CheckboxTableViewer viewer;
	private IDataModel model;
	/**
	 * Binds check state to LOCAL. When it is a LocaleInfoSynchHelper, the Add and Remove buttons
	 * also report their changes to it.
	 */
	private DataModelSynchHelper localeInfoSynchHelper;
	private Button editButton;
	private Button removeButton;
	private boolean multi;

	/**
	 * The group has two columns. The label spans both, the table fills the first and the button
	 * stack sits in the second.
	 */
	public PortletLocaleGroup(Composite parent, IDataModel model, DataModelSynchHelper helper, boolean multiSelection) {
		this.model = model;
		this.localeInfoSynchHelper = helper;
		Composite comp = new Composite(parent, SWT.NULL);
		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Group localeGroup = new Group(comp, SWT.NULL);
		localeGroup.setLayout(new GridLayout(2, false));
		localeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		localeGroup.setText(WizardUI.PortletLocaleGroup_Group);
		
		Label label = new Label(localeGroup, SWT.LEFT);
		label.setText(WizardUI.PortletLocaleGroup_DefaultLabel);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		createTableViewer(localeGroup, model);
		createButtons(localeGroup, model);
	}
	
	/**
	 * Returns the first selected locale code, or null when nothing is selected.
	 */
	protected String getSelectedLocale(){
		IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
		String locale = null;
		if(!selection.isEmpty())
			locale = (String)selection.getFirstElement();
		return locale;
	}
	private void createButtons(final Composite comp, final IDataModel portletModel) {
		Composite buttonComp = new Composite(comp, SWT.NULL);
		buttonComp.setLayout(new GridLayout());
		buttonComp.setLayoutData(new GridData());
		
		addButton = new Button(buttonComp, SWT.PUSH);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.setText(WizardUI.PortletLocaleGroup_Add);
		addButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Opens the dialog with the flag true, where Edit passes false. The selected
				// locale, possibly null, is passed in either way.
				PortletLocaleEditDialog dialog = 
					new PortletLocaleEditDialog(comp.getShell(), portletModel, getSelectedLocale(), true); 
				int status = dialog.open();
				if(status == Window.OK) {
					viewer.refresh();
					// With a LocaleInfoSynchHelper, the new locale is reported as checked.
					// Otherwise LOCAL is set here only when the set now holds exactly one locale,
					// for example the first one added to an empty list.
					if(localeInfoSynchHelper instanceof LocaleInfoSynchHelper)
						((LocaleInfoSynchHelper)localeInfoSynchHelper).localeCheckChanged("IPortletAPIExtensionDataModelProperties.LOCAL", dialog.getNewLocale(), true);
					else {
						CommonLocaleSpecificInfo info =
							(CommonLocaleSpecificInfo)PortletDataModelUtil.getProperty(portletModel, "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
						Set locales = info.getSpecifiedLocales();
						// the first added locale becomes the default one
						if(locales.size() == 1)
							model.setProperty("IPortletAPIExtensionDataModelProperties.LOCAL", dialog.getNewLocale());
					}
				}
				// Focus returns to the table whether the dialog was confirmed or cancelled.
				viewer.getTable().setFocus();
			}
		});
		
		editButton = new Button(buttonComp, SWT.PUSH);
		editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		editButton.setText(WizardUI.PortletLocaleGroup_Edit);
		// Edit and Remove stay disabled until the selection listener sees a selected row.
		editButton.setEnabled(false);
		editButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {				
				PortletLocaleEditDialog dialog = 
					new PortletLocaleEditDialog(comp.getShell(), portletModel, getSelectedLocale(), false);
				int status = dialog.open();
				if(status == Window.OK) 
					viewer.refresh();
				viewer.getTable().setFocus();
			}
			});
		
		removeButton = new Button(buttonComp, SWT.PUSH);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.setText(WizardUI.PortletLocaleGroup_Remove);
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				CommonLocaleSpecificInfo info =
					(CommonLocaleSpecificInfo)PortletDataModelUtil.getProperty(portletModel, "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
				// Only the first selected element is removed, even if several rows are selected.
				String selection = (String)((IStructuredSelection)viewer.getSelection()).getFirstElement();
				if(selection != null){
					// The helper is notified before the locale leaves the info set.
					if(localeInfoSynchHelper instanceof LocaleInfoSynchHelper)
						((LocaleInfoSynchHelper)localeInfoSynchHelper).localeCheckChanged("IPortletAPIExtensionDataModelProperties.LOCAL", selection, false);
					info.removeLocale(selection);
					viewer.refresh();
				}
				viewer.getTable().setFocus();
			}
			});
	}

	private void createTableViewer(Composite parentComp, IDataModel portletModel) {
		
		int selectionStyle = multi ? SWT.MULTI : SWT.SINGLE;
		Table table = new Table(parentComp, SWT.CHECK | selectionStyle | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL |
				GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL);
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
	    viewer = new CheckboxTableViewer(table);
	    viewer.setLabelProvider(new LocaleLabelProvider());
	    viewer.setContentProvider(new LocaleContentProvider());
	    // Edit is enabled for any selected row. Remove stays disabled for the unspecified row, so
	    // that entry cannot be deleted here.
	    viewer.addSelectionChangedListener(new ISelectionChangedListener() {
	    	
	    	public void selectionChanged(SelectionChangedEvent event) {
	    		IStructuredSelection sele = (StructuredSelection)viewer.getSelection();
				boolean sel = sele.getFirstElement() != null;
				editButton.setEnabled(sel);
				boolean removable = sel;
				if(removable) {
					removable = !sele.getFirstElement().equals("unspecified");
				}
				removeButton.setEnabled(removable);
			}
	    });
	
	    // Weights of 1:2:2 give the locale code column a fifth of the width and the other two
	    // columns two fifths each. The layout takes effect when it is set on the table at the end
	    // of this method.
	    final TableLayout layout = new TableLayout();
	    TableColumn column = new TableColumn(table, SWT.NULL);
	    column.setText(WizardUI.PortletLocaleGroup_Locale);
	    layout.addColumnData(new ColumnWeightData(1, true));
	    column = new TableColumn(table, SWT.NULL);
	    column.setText(WizardUI.PortletLocaleGroup_LocaleInfo);
	    layout.addColumnData(new ColumnWeightData(2, true));
	    column = new TableColumn(table, SWT.NULL);
	    column.setText(WizardUI.PortletLocaleGroup_Title);
	    layout.addColumnData(new ColumnWeightData(2, true));
	    
		// The viewer input is the same info object the buttons change, so a refresh shows the
		// current set.
		CommonLocaleSpecificInfo supportedLocales =
			(CommonLocaleSpecificInfo)PortletDataModelUtil.getProperty(portletModel, "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
		PortletDataModelUtil.setProperty(portletModel,"IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO", supportedLocales);
	    viewer.setInput(supportedLocales);
	    // Runs after setInput, so the rows are already present when check state is bound to LOCAL.
	    localeInfoSynchHelper.synchCheckBoxTableViewer(viewer, "IPortletAPIExtensionDataModelProperties.LOCAL", null);
	    table.setLayout(layout);
	    table.layout(true);
	}

	
}
