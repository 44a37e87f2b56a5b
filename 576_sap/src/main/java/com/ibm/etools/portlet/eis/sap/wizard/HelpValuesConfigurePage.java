/*
 * Lets the user attach one selection (field, external name, sign and operator) to each SAP help
 * value of the chosen target function, then passes those choices into code generation. Each table
 * row is a SAPMediatorMetaData from the region contrib's help-value list. Edits are kept in the
 * entries map, keyed by HelpValueMetaData, which the label provider and cell modifier share.
 * validatePage drops fully empty entries and blocks completion on partial ones. setVisible reloads
 * rows when the target changes and, for existing data, restores saved metadata and entries.
 * performPreFinish writes entries into the metadata and registers one auxiliary metadata info per
 * help value.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.pagedata.SAPCBDataNode;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.model.AuxiliaryMediatorMetaDataInfo;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import commonj.sdo.DataObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class HelpValuesConfigurePage extends AbstractWizardPage implements IWizardFinishListener, 
  PropertyChangeListener {
	/**
	 * Created in createTableViewer only when the current code-gen model holds a
	 * SAPRegionDataContrib; otherwise it stays null.
	 */
	protected TableViewer tableViewer;
	
	/**
	 * Unlike the other combo editors, this one gets its items from the selected row each time it
	 * is activated.
	 */
	private DynamicComboBoxCellEditor selectEditor;
	private TextCellEditor extEditor;
	private ComboBoxCellEditor signEditor;
	private ComboBoxCellEditor opEditor;
	
	/**
	 * Combo editors report an index into these arrays, while entries store the string itself;
	 * getValue maps the string back to its index.
	 */
	private static String[] signItems = new String[] {"Include", "Exclude"};
	private static String[] opItems = new String[] {"EQ", "NE", "GT", "LT", "LE", "CP", "NP"};
	
	/**
	 * Property names for columns 0 to 4, in the order given to setColumnProperties; the cell
	 * modifier and label provider both rely on that order.
	 */
	private static String COL_MAIN = "main";
	private static String COL_SELECT = "select";
	private static String COL_EXT = "ext";
	private static String COL_OP = "op";
	private static String COL_SIGN = "sign";
	
	// key: HelpValueMetaData instance
	// value: HelpValueConfigEntry instance
	private Map entries = new HashMap(0);
	/**
	 * Target business object for which rows were last loaded; setVisible compares it by identity
	 * to decide whether to reload.
	 */
	private SAPDiscoveryObject targetBO = null;
	/**
	 * Static, so it is shared by every page instance. It is created lazily in setVisible, and its
	 * metadata model is reset before each file is read.
	 */
	private static SAPSDOToolsFactory factory;
	
	/**
	 * Translates cell edits into HelpValueConfigEntry values in the entries map, creating an entry
	 * the first time any cell of a row gets a value.
	 */
	private class TableCellModifier implements ICellModifier{

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
		 */
		public boolean canModify(Object element, String property) {
			// Column 0 (COL_MAIN) is read-only; it also has a null cell editor.
			if (!property.equals(COL_SELECT) && !property.equals(COL_EXT) && !property.equals(COL_SIGN) && !property.equals(COL_OP))
				return false;
			
			return true;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
		 */
		public Object getValue(Object element, String property) {
			SAPMediatorMetaData md = null;
			TableItem item = null;
			
			// The element may arrive as a TableItem or as the row's SAPMediatorMetaData, so both
			// forms are unwrapped.
			if (element instanceof TableItem){
				item = (TableItem)element;
				md = (SAPMediatorMetaData)item.getData();
			}
			else
				md = (SAPMediatorMetaData)element;
			
			Object result = null;
			HelpValueMetaData hvmd = md.getHelpValueMetaData();
			// The entry is null for rows the user has never edited.
			HelpValueConfigEntry entry = (HelpValueConfigEntry)entries.get(hvmd);
			
			if (property.equals(COL_MAIN)){
				result = getHelpValueObjectLabel(hvmd);
			}
			else if (property.equals(COL_SELECT)){
				// Combo value is an index into the selected row's result field names; for example,
				// fields {"A","B","C"} with fieldName "B" give 1. -1 means nothing chosen.
				if (entry != null && entry.fieldName != null){
					String [] choices = getHelpValueSelectionFields();
					result = new Integer(getItemIndex(choices, entry.fieldName));
				}
				else
					result = new Integer(-1);
			}
			else if (property.equals(COL_EXT)){
				if (entry != null && entry.externalName != null)
					result = entry.externalName;
				else
					result = "";
			}
			else if (property.equals(COL_SIGN)){
				if (entry != null && entry.sign != null)
					result = new Integer(getItemIndex(signItems, entry.sign));
				else
					result = new Integer(-1);

			}
			else if (property.equals(COL_OP)){
				if (entry != null && entry.op != null)
					result = new Integer(getItemIndex(opItems, entry.op));
				else
					result = new Integer(-1);
			}
			
			return result;
		}
		
		/**
		 * Linear search using compareTo. It returns 0 when no item matches, so a stored value not
		 * in the list shows as the first item.
		 */
		private int getItemIndex(String[] items, String item){
			int index = 0;
			for (int i=0; i<items.length; i++){
				if (items[i].compareTo(item)==0){
					index = i;
					break;
				}
			}
			return index;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
		 */
		public void modify(Object element, String property, Object value) {
			SAPMediatorMetaData md = null;
			TableItem item = null;
			
			if (element instanceof TableItem){
				item = (TableItem)element;
				md = (SAPMediatorMetaData)item.getData();
			}
			else
				md = (SAPMediatorMetaData)element;
			
			HelpValueMetaData hvmd = md.getHelpValueMetaData();
			HelpValueConfigEntry entry = (HelpValueConfigEntry)entries.get(hvmd);
			
			if (property.equals(COL_SELECT)){
				// A null value is treated the same as -1, meaning no item chosen.
				int selection = (value == null) ? -1 : ((Integer)value).intValue();
				
				if (entry != null){
					// The index is resolved against the fields of the currently selected row, the
					// same list the dynamic combo showed.
					entry.fieldName = (selection == -1) ? null : getHelpValueSelectionFields()[selection];
				}
				else {
					if (selection == -1){
						// do nothing, user cleared entry and didn't assign it again
					}
					else {
						// The new entry holds only the field name. validatePage then keeps the
						// page incomplete until the other three columns are set as well.
						entries.put(hvmd, new HelpValueConfigEntry(getHelpValueSelectionFields()[selection], null, null, null));
					}
				}
			}
			else if (property.equals(COL_EXT)){
				// Empty text is stored as null, so clearing the text cell counts as unset for
				// validatePage and can empty the entry entirely.
				String externalName = value.equals("") ? null : (String)value;
				
				if (entry != null){
					entry.externalName = externalName;
				}
				else {
					// always create a new entry in the map
					entries.put(hvmd, new HelpValueConfigEntry(null, externalName, null, null));
				}
			}
			else if (property.equals(COL_SIGN)){
				int selection = ((Integer)value).intValue();
				
				if (entry != null){
					entry.sign = (selection == -1) ? null : signItems[selection];
				}
				else {
					if (selection == -1){
						// do nothing, user cleared entry and didn't assign it again
					}
					else {
						// always create a new entry in the map
						entries.put(hvmd, new HelpValueConfigEntry(null, null, signItems[selection], null));
					}
				}
			}
			else if (property.equals(COL_OP)){
				int selection = ((Integer)value).intValue();
				
				if (entry != null){
					entry.op = (selection == -1) ? null : opItems[selection];
				}
				else {
					if (selection == -1){
						// do nothing, user cleared entry and didn't assign it again
					}
					else {
						// always create a new entry in the map
						entries.put(hvmd, new HelpValueConfigEntry(null, null, null, opItems[selection]));
					}
				}
			}
			// Refreshes this row so the label provider shows the new value, then revalidates
			// because the entry's completeness may have changed.
			tableViewer.refresh(md);
			setPageComplete(validatePage());
		}
	}
	
	/**
	 * The viewer input must be a List (the contrib's help-value list); each element becomes one
	 * row.
	 */
	private class TableContentProvider implements IStructuredContentProvider {

		public Object[] getElements(Object inputElement) {

			return ((List) inputElement).toArray();
		}

		public void dispose() {}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		    // nothing to do
		}
	}
	
	private class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
		/**
		 * columnIndex follows the column property order. A missing entry or null field shows as an
		 * empty cell.
		 */
		public String getColumnText(Object element, int columnIndex) {
			SAPMediatorMetaData child = (SAPMediatorMetaData) element;
			String text = "";
			HelpValueMetaData hvmd = child.getHelpValueMetaData();
			
			if (columnIndex == 0){
				text = getHelpValueObjectLabel(hvmd).toString();
			}
			else if (columnIndex == 1){
				HelpValueConfigEntry entry = (HelpValueConfigEntry) entries.get(hvmd);
				if (entry != null && entry.fieldName != null){
					 text = entry.fieldName;
				}
			}
			else if (columnIndex == 2){
				HelpValueConfigEntry entry = (HelpValueConfigEntry) entries.get(hvmd);
				if (entry != null && entry.externalName != null){
					 text = entry.externalName;
				}
			}
			else if (columnIndex == 3){
				HelpValueConfigEntry entry = (HelpValueConfigEntry) entries.get(hvmd);
				if (entry != null && entry.sign != null){
					 text = entry.sign;
				}
			}
			else if (columnIndex == 4){
				HelpValueConfigEntry entry = (HelpValueConfigEntry) entries.get(hvmd);
				if (entry != null && entry.op != null){
					 text = entry.op;
				}
			}
			return text;
		}
		
	}
	
	/**
	 * Starts with no items; activate fills them in.
	 */
	private class DynamicComboBoxCellEditor extends ComboBoxCellEditor
	{
		public DynamicComboBoxCellEditor(Composite parent)
		{
			super(parent, new String[0]);
		}

		/**
		 * The items are replaced on every activation because the field names depend on which row
		 * is selected. The current index is read before setItems and set again after, so the
		 * chosen field survives the swap. When nothing is selected the previous items stay.
		 */
		public void activate()
		{
			// We create a new set of items everytime the editor is activated. 
			String[] ret = getHelpValueSelectionFields();
			if (ret != null){
				Object currentIndex = this.getValue();

				this.setItems(ret);
				this.setValue(currentIndex);
			}
		}
	}
	
	/**
	 * One row's configuration. A null field means unset, and the entry is complete only when all
	 * four fields are non-null.
	 */
	private class HelpValueConfigEntry {
		public String fieldName;
		public String externalName;
		public String sign;
		public String op;
		public HelpValueConfigEntry(String fieldName, String externalName, String sign, String op){
			this.fieldName = fieldName;
			this.externalName = externalName;
			this.sign = sign;
			this.op = op;
		}
	}
	
	/**
	 * Arrow keys move cell editing along the row: right goes to the next editable column and left
	 * to the previous one. At either end, editing stops.
	 */
	private TraverseListener createTraverseListener(){
		TraverseListener tListener = new TraverseListener() {

			public void keyTraversed(TraverseEvent e) {
				// doit = false cancels the default arrow traversal so the listener controls focus
				// itself.
				if (e.detail == SWT.TRAVERSE_ARROW_NEXT && e.keyCode == SWT.ARROW_RIGHT){
					e.doit = false;
					
					// While the table itself has focus, right arrow starts editing column 1 of the
					// selected row, or of row 0 when nothing is selected.
					if (e.widget instanceof Table){
						Table table = (Table)e.widget;
						if (table.getSelectionIndex()<0)
							tableViewer.editElement(table.getItem(0).getData(), 1);
						else
							tableViewer.editElement(table.getSelection()[0].getData(), 1);
					}
					else {
						// put cursor in current cell being edited
						Table table = (Table)((Control)e.widget).getParent();
						int numColumns = table.getColumnCount();
						for (int i=1; i<numColumns; i++){
							// find the column being edited
							Rectangle bounds = table.getSelection()[0].getBounds(i); 
							if (bounds.contains(((Control)e.widget).getLocation())){
								// For example, an editor in column 2 moves to column 3. From
								// column 4, re-selecting the row and refreshing ends editing
								// instead.
								if (i < numColumns-1){
									tableViewer.editElement(table.getSelection()[0].getData(), ++i);
								}
								else {
									table.select(table.getSelectionIndex());
									tableViewer.refresh();
								}
								break;
							}
						}
					}
				}
				// Mirror of the right-arrow case: from the table, editing starts at column 4. From
				// column 1, editing ends instead of moving into read-only column 0.
				if (e.detail == SWT.TRAVERSE_ARROW_PREVIOUS && e.keyCode == SWT.ARROW_LEFT){
					e.doit = false;
					
					if (e.widget instanceof Table){
						Table table = (Table)e.widget;
						if (table.getSelectionIndex()<0)
							tableViewer.editElement(table.getItem(0).getData(), 4);
						else
							tableViewer.editElement(table.getSelection()[0].getData(), 4);
					}
					else {
						// put cursor in current cell being edited
						Table table = (Table)((Control)e.widget).getParent();
						int numColumns = table.getColumnCount();
						for (int i=1; i<numColumns; i++){
							// find the column being edited
							Rectangle bounds = table.getSelection()[0].getBounds(i); 
							if (bounds.contains(((Control)e.widget).getLocation())){
								if (i > 1){
									tableViewer.editElement(table.getSelection()[0].getData(), --i);
								}
								else {
									table.select(table.getSelectionIndex());
									tableViewer.refresh();
								}
								break;
							}
						}
					}
				}		
			}
		};
		
		return tListener;
	}

	
	/**
	 * Return the label for the specified help value object.
	 * 
	 * @param hvmd the help value meta data
	 * @return String
	 */
	private String getHelpValueObjectLabel(HelpValueMetaData hvmd){
		// Rows are labelled by the help value's parameter name.
		return hvmd.getParameter();
	}


	/**
	 * Passes null for title and image to the superclass.
	 */
	public HelpValuesConfigurePage(String pageName) {
		super(pageName, null, null);
	}

	/**
	 * The table is built only when the code-gen model's contrib is SAPRegionDataContrib. The
	 * listener registration after it calls getRContrib, which casts to that type either way.
	 */
	protected void createPageControl(Composite page) {
		WebRegionCodeGenModel cgmodel = getRegionData().getCurrentCodeGenModel();
		
		if( cgmodel != null && (cgmodel.getRegion_data_contrib() instanceof SAPRegionDataContrib)){
			// Create control on the composite
			Composite parent = new Composite(page, 0);

			GridLayout layout = new GridLayout(1, false);
			parent.setLayout(layout);

			GridData gData = new GridData(GridData.FILL_BOTH);
			parent.setLayoutData(gData);
			
			Label uiMessage = new Label(parent, SWT.NONE); 
			uiMessage.setText(UIResourceHandler.HelpValuesConfigurePage_UI_message);
			
			Table table = createTable(parent);
			
			createTableViewer(table);

			tableViewer.setContentProvider(new TableContentProvider());
			tableViewer.setLabelProvider(new TableLabelProvider());
		}
		
		// Changes to the target business object reach propertyChange, which clears the rows and
		// the contrib's help-value list.
		this.getRContrib().addPropertyChangeListener("eis.targetBusObj", this);
	}

	private Table createTable(Composite parent) {
		// SWT.SINGLE guarantees at most one selected row, which getSelection()[0] in the traverse
		// listener and getHelpValueSelectionFields rely on.
		int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;

		Table table = new Table(parent, style);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = convertHeightInCharsToPixels(20);
		gridData.widthHint = convertWidthInCharsToPixels(80);
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableLayout layout = new TableLayout();

		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.HelpValuesConfigurePage_UI_help_value);
		// Column weights 5,5,5,3,3 (total 21) are repeated by the explicit widths set in
		// setVisible.
		layout.addColumnData(new ColumnWeightData(5, true));

		column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.HelpValuesConfigurePage_SelectionField);
		layout.addColumnData(new ColumnWeightData(5, true));
		
		column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.HelpValuesConfigurePage_UI_ext);
		layout.addColumnData(new ColumnWeightData(5, true));

		column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.HelpValuesConfigurePage_UI_sign);
		layout.addColumnData(new ColumnWeightData(3, true));
		
		column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.HelpValuesConfigurePage_UI_op);
		layout.addColumnData(new ColumnWeightData(3, true));

		table.setLayout(layout);
		
		return table;
	}
	
	private void createTableViewer(Table table)
	{
		tableViewer = new TableViewer(table);
		// Hash lookup lets refresh(md) in the cell modifier find the row item for an element
		// quickly.
		tableViewer.setUseHashlookup(true);
        
		// This order must match the table columns, the cell editor array and the label provider's
		// column indexes.
		tableViewer.setColumnProperties(new String[] {COL_MAIN, COL_SELECT, COL_EXT, COL_SIGN, COL_OP});

		tableViewer.setCellModifier(new TableCellModifier());
		
		selectEditor = new DynamicComboBoxCellEditor(table);
		
		extEditor = new TextCellEditor(table);
		
		signEditor = new ComboBoxCellEditor(table, signItems);
		
		opEditor = new ComboBoxCellEditor(table, opItems);
		
		// A null editor leaves column 0 without in-place editing.
		tableViewer.setCellEditors(new CellEditor[] {null, selectEditor, extEditor, signEditor, opEditor});
		
		TraverseListener tListener = createTraverseListener();
		
		// The same listener goes on every editor control and on the table, so arrow navigation
		// works both before and during editing.
		selectEditor.getControl().addTraverseListener(tListener);
		extEditor.getControl().addTraverseListener(tListener);
		signEditor.getControl().addTraverseListener(tListener);
		opEditor.getControl().addTraverseListener(tListener);
		tableViewer.getTable().addTraverseListener(tListener);
	}

	/**
	 * Returns no page ID.
	 */
	protected String getWizardPageID() {
		return null;
	}

	public void restoreWidgetValues() {
	}

	public void saveWidgetValues() {
	}

	/**
	 * Checks every entry. For example, an entry with fieldName and sign set but externalName and
	 * op null has two nulls, so the page becomes invalid. An entry with all four null is removed
	 * through the iterator, which lets the loop go on.
	 */
	protected boolean validatePage() {
		
		boolean isValidPage = true;
		
		if (!entries.isEmpty()){
			Iterator entriesIterator = entries.entrySet().iterator();
			
			while(entriesIterator.hasNext()){
				Map.Entry currentEntry = (Map.Entry)entriesIterator.next();
				HelpValueConfigEntry currentValue = (HelpValueConfigEntry)currentEntry.getValue();
				
				if (currentValue != null){
					int numNullValues = 0;

					if (currentValue.externalName == null)
						numNullValues++;
					
					if (currentValue.fieldName == null)
						numNullValues++;
					
					if (currentValue.op == null)
						numNullValues++;
					
					if (currentValue.sign == null)
						numNullValues++;
					
					if (numNullValues == 4) {  // user cleared out this entry entirely, so remove it from map
						entriesIterator.remove();						
						continue;
					}
					
					// On the first partial entry the loop stops, so all-empty entries after it
					// stay in the map until the next validation.
					if (numNullValues > 0){ // user partially filled out entry, so prevent page from completing
						isValidPage = false;
						break;
					}
				}
			}
		}
		
		return isValidPage;
	}

	/**
	 * No implementation needed.
	 */
	protected void initContent() {}
	
	/**
	 * No implementation since we don't handle any events in this class
	 */
	public void handleEvent(Event event) {}
	
	private SAPRegionDataContrib getRContrib(){
		// Requires a current code-gen model whose contrib is a SAPRegionDataContrib, or the cast
		// fails.
		return (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}
	
	/**
	 * Rows are reloaded only when the target business object differs from the one last shown. If
	 * the help-value list is null or empty, the table is left as it is.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		
		if (visible){
			SAPDiscoveryObject mainFunction = (SAPDiscoveryObject)getRContrib().getTargetBusinessObject();
			
			if (targetBO != mainFunction){
				targetBO = mainFunction;
				
				List helpValues = getRContrib().getHelpValues();
				if (helpValues != null && helpValues.size() > 0){
					EISRegionData rdata = (EISRegionData)getRegionData();
					
					// When editing existing data, previously generated help values are found among
					// the page data nodes and their saved metadata and selections are restored.
					if (rdata.isConfigureExistingData()){
						
						// get existing help value meta data, selections, and config entries
						IDOMModel model = rdata.getHTMLEditDomain().getActiveModel();
						
						// get the vectors of page data nodes associated with the modules
						IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(model.getDocument());
						// Only direct children of the page data root that are SAPCBDataNode
						// instances are candidates.
						List components = pdModel.getRoot().getChildren();
						
						// build list of SAP data nodes
						List sapCBNodes = new ArrayList();
						for (int j=0; components!=null && j<components.size(); j++){
							if (components.get(j) instanceof SAPCBDataNode) 
								sapCBNodes.add(components.get(j));
						}

						for (int i=0; i<helpValues.size(); i++){
							SAPMediatorMetaData one = (SAPMediatorMetaData)helpValues.get(i);
							HelpValueMetaData hvmd = one.getHelpValueMetaData();
							String baseName = HelpValueNamingConventions.getHelpValueBaseName(rdata.getId(), hvmd); 
							SAPCBDataNode helpValueNode = null;
							
							for (int j=0; j<sapCBNodes.size(); j++){
								SAPCBDataNode node = (SAPCBDataNode)sapCBNodes.get(j);
								IPageDataNodeUIAttribute ui = (IPageDataNodeUIAttribute)node.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
								// A node matches when its UI label starts with this help value's
								// base name; the first match wins.
								if (ui != null && ui.getLabel(node).startsWith(baseName)){
									helpValueNode = node;
									break;
								}	
							}
							if (helpValueNode != null){
							    // get associated serialized file for this component
							    try {
									// The serialized metadata file path is read from the node's
									// code-behind method.
									String path = CBModelUtil.readSDOMetadataFilePath(helpValueNode.getCodeBehindMethod());
									
									if (factory == null)
										factory = new SAPSDOToolsFactory();
									
									// The cached model is cleared before the new file name is set,
									// so getMetaDataModel loads this file rather than returning
									// the previous one.
									factory.setMetaDataModel(null);
									factory.setMetadataFileName(path);
									factory.setModule(rdata.getWebComponent());
									
									Object mdModel = factory.getMetaDataModel();
									
									if (mdModel instanceof SAPMediatorMetaData){
										
										// Merge this existing meta data SAPMediatorMetaData instance with the instance in 
										// helpValues that we're about to place on the region contrib for code gen purposes
										// otherwise we lose ids and cannot modify the generated code for the same Help values
										// as before.
										
										
										HelpValueMetaData existingHVmd = ((SAPMediatorMetaData)mdModel).getHelpValueMetaData();
										if (existingHVmd != null){
											helpValues.set(i, mdModel);
											
											// restore config entries from previous incarnation
											List selections = existingHVmd.getSelectionMetaData();
											if (selections != null &&  selections.size() > 0){
												HVSelectionMetaData selmd = (HVSelectionMetaData)selections.get(0); // only the first selection is used
												// The entry is keyed by the loaded metadata, which
												// now sits in helpValues, so row lookups by
												// md.getHelpValueMetaData() find it.
												entries.put(existingHVmd, new HelpValueConfigEntry(selmd.getSelectFieldName(), selmd.getExternalFieldName(),
													selmd.getSign().toString(), selmd.getOperatorType().toString()));
											}
										}

									}
								} catch (JavaModelException e) {
									// The failure is reported and this help value keeps its
									// discovered metadata with no restored entry.
									EISToolsPlugin.handleException(e);
								}
							}
						}
					}

					// The help-value list becomes the input the first time; later loads refresh
					// the viewer instead.
					if (tableViewer.getInput() == null)
						tableViewer.setInput(helpValues);
					else
						tableViewer.refresh();
					
					Table table = tableViewer.getTable();
					// Width minus 5 is split 5:5:5:3:3 over 21 with integer division. For example,
					// width 425 gives 420, then 100,100,100,60,60.
					int width = table.getSize().x - 5;
					table.getColumn(0).setWidth(width * 5 / 21);
					table.getColumn(1).setWidth(width * 5 / 21);
					table.getColumn(2).setWidth(width * 5 / 21);
					table.getColumn(3).setWidth(width * 3 / 21);
					table.getColumn(4).setWidth(width * 3 / 21);
				}
			}
		}
	}
	
	/**
	 * Attaches the context help ID to the page control after the superclass builds it.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				getControl(), "com.ibm.etools.portlet.eis.sap.sapHelpValuesConfig"); //$NON-NLS-1$
	}
	
	/**
	 * Runs before generation. It first copies each entry into its metadata, then builds one
	 * AuxiliaryMediatorMetaDataInfo per help value.
	 */
	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException { 
		
		// Nothing is configured when an existing SDO from scope is reused.
		if (((ISDOData)getRegionData()).isUseExistingSDOFromScope())
			return;
		
		// first update the HelpValueMetaData instances with config data from UI
		if (entries != null && entries.size()> 0){
			HelpValueMetaDataHelper helper = HelpValueMetaDataHelper.INSTANCE;
			Iterator entrySet = entries.entrySet().iterator();
			
			while(entrySet.hasNext()){
				Map.Entry entry = (Map.Entry)entrySet.next();
				HelpValueMetaData hvmd = (HelpValueMetaData)entry.getKey();
				HelpValueConfigEntry config = (HelpValueConfigEntry)entry.getValue();
				try {
					// Each entry becomes a selection on its metadata. Invalid metadata aborts the
					// finish by being rethrown as InterruptedException with the same message.
					helper.addSelection(hvmd, config.fieldName, config.externalName, config.sign, config.op);
				} catch (InvalidMetaDataException e) {
					throw new InterruptedException(e.getLocalizedMessage());
				}
			}
		}
		
		// next determine paths for help value meta data resources and construct info instances for each
		EISSDOToolsFactory factory = this.getRContrib().getMainSDOToolsFactory();
		String metadataFilePath = factory.getMetadataFileName();

		List helpValueMediators = this.getRContrib().getHelpValues();
		if (helpValueMediators != null){
			// The contrib's auxiliary info is set to null before one info per help value is added.
			this.getRContrib().setAuxiliaryMeidatorMetaDataInfo(null);
			
			for (int i=0; i<helpValueMediators.size(); i++){
				SAPMediatorMetaData one = (SAPMediatorMetaData)helpValueMediators.get(i);
				AuxiliaryMediatorMetaDataInfo info = new AuxiliaryMediatorMetaDataInfo();
				try {
					// The resource path is derived from the main metadata file path and the help
					// value's metadata.
					info.metaDataFilePath = HelpValueNamingConventions.getHelpValueMetaDataResourcePath(metadataFilePath, one.getHelpValueMetaData());
				} catch (IllegalArgumentException e){
					EISToolsPlugin.handleException(e);
					// The error is reported and the method returns, leaving any infos already
					// added for earlier help values in place.
					return;
				}
				info.sdoToolsFactory = factory;
				info.metadata = one;
				this.getRContrib().addAuxiliaryMediatorMetaDataInfo(info);
			}
		}
	}

	public void performPostFinish(IProgressMonitor monitor) throws InterruptedException {

	}
	
	/**
	 * Returns the result field names of the selected row's help value; for example, result
	 * metadata with fields X and Y give {"X","Y"}. Returns null when no row is selected.
	 */
	private String[] getHelpValueSelectionFields(){
		IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
		
		if (selection != null && !selection.isEmpty()){
			Object element = selection.getFirstElement();
			SAPMediatorMetaData md = null;
			
			if (element instanceof TableItem){
				TableItem item = (TableItem)element;
				md = (SAPMediatorMetaData)item.getData();
			}
			else
				md = (SAPMediatorMetaData)element;
			
			HelpValueMetaData hvmd = md.getHelpValueMetaData();
			List result = hvmd.getResultMetaData();
			List ret = new ArrayList(1);
			for (int i=0; i<result.size(); i++){
				String fieldName = ((HVResultMetaData)result.get(i)).getFieldName();
				ret.add(fieldName);
			}
			return (String[])(ret.toArray(new String[0]));
		}
		
		return null;
	}
	
	/**
	 * Does nothing on an empty map. Otherwise it clears all entries, refreshes the rows and
	 * revalidates, which then passes.
	 */
	public void clearEntries(){
		if (!entries.isEmpty()){
			entries.clear();
			tableViewer.refresh();
			setPageComplete(validatePage());
		}
	}
	
	/**
	 * Reacts only to "eis.targetBusObj". A null help-value list makes
	 * retrieveHelpValuesForMainFunction fetch again.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("eis.targetBusObj")){
			// clear table
			tableViewer.getTable().removeAll();
			// clear list
			this.getRContrib().setHelpValues(null);
		}
	}

	/**
	 * Fetches help values through the discovery agent only when the contrib holds none. It returns
	 * whether a list is available afterwards, and a cached list returns true.
	 */
	public boolean retrieveHelpValuesForMainFunction(){
		if (this.getRContrib().getHelpValues() == null){
			List values = null;
			try {
				SAPFunctionDiscoveryAgent agent = (SAPFunctionDiscoveryAgent) getRContrib().getBusinessObjectDiscoveryAgent();
				agent.setBusinessObjectDiscoveryInput(new BusinessObjectDiscoveryInput(getRContrib().getSelectedConnection(), getRContrib().getTargetBusinessObject() ));
				values = agent.getHelpValues();
			} catch (MediatorException e) {
				DataObject fault = e.getFaultObject();
				if( null != fault ){
					// Reads the fault's property at index 1 as an error key. An
					// "objectTypeNotFound" fault is not reported, while other faults and a missing
					// fault object are.
					String errorKey = fault.getString( 1 ); 
					if( !"objectTypeNotFound".equals( errorKey ) ){
						EISToolsPlugin.handleException(e);
					}
				}else{
					EISToolsPlugin.handleException(e);
				}
			} catch (CoreException ce){
				EISToolsPlugin.handleException(ce);
			} catch (ResourceException re){
				EISToolsPlugin.handleException(re);
			} finally {
				// Runs even after an exception, storing null in that case so the next call tries
				// again.
				this.getRContrib().setHelpValues(values);
			}
			if( null != values ){
				return true;
			}else{
				return false;
			}
		}
		return true;
	}
}
