/*
 * Shows the parameters of the chosen main SAP function as table rows and lets the user pair each
 * one with a parameter of the optional pre-function and post-function through combo-box cells. The
 * pairs live in the SAPRegionDataContrib returned by getRContrib, which the label provider, the
 * cell modifier and the combo editors all read. When existing data is configured, the first
 * display of the page loads the stored pairs from the mediator metadata. On finish, the pairs are
 * written into the SAP command metadata. Property-change events for the target object,
 * pre-function or post-function reset the matching pairs.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.sap.SAPUtil;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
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

public class ParamsMappingSelectionPage extends AbstractWizardPage implements IWizardFinishListener, PropertyChangeListener
{
	/**
	 * Supplies the table rows: one element per parameter of the target business object held by the
	 * region contribution.
	 */
	private class TableContentProvider implements IStructuredContentProvider
	{
		public TableContentProvider()
		{
			super();
		}
		/** 
		 * 
		 * @param inputElement Object
		 * @return Object[]
		 */
		public Object[] getElements(Object inputElement)
		{
			// The viewer input is always the region contribution set in setVisible, so the cast
			// holds.
			SAPRegionDataContrib model = (SAPRegionDataContrib) inputElement;
			SAPDiscoveryObject function = (SAPDiscoveryObject) model.getTargetBusinessObject();
			if(function != null)
			{
				return SAPUtil.getSAPFunctionParams(function);
			}
			// With no target function chosen yet, the table gets no rows.
			return null; 
		}
		public void dispose()
		{
			//Do nothing  
		}
		/** 
		 * 
		 * @param viewer Viewer
		 * @param oldInput Object
		 * @param newInput Object
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}

	/**
	 * Lets the user edit the pre and post columns; getValue turns a stored pair into a combo
	 * index, and modify turns a chosen index back into a stored pair.
	 */
	private class TableCellModifier implements ICellModifier
	{
		TableCellModifier()
		{
		}
		/**
		 * Only the "pre" and "post" column properties are editable; "main" (column 0) has a null
		 * cell editor.
		 */
		public boolean canModify(Object element, String property)
		{
			if(property.equals("pre") || property.equals("post")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				return true;
			}
			return false;
		}
		/** 
		 * 
		 * @param element Object
		 * @param property String
		 * @return Object
		 */
		public Object getValue(Object element, String property)
		{
			// The viewer may hand over either the TableItem or the row object itself, so both
			// forms are turned into the row's discovery object.
			SAPDiscoveryObject param = null;
			TableItem item = null;
			if(element instanceof TableItem)
			{
				item = (TableItem) element;
				param = (SAPDiscoveryObject) item.getData();
			}
			else
			{
				param = (SAPDiscoveryObject) element;
			}

			// -1 is returned when the function is missing, the row has no entry in the map, or the
			// mapped value is not among the function's parameters, so the combo shows no
			// selection.
			Integer result = new Integer(-1);

			SAPRegionDataContrib rcontrib = getRContrib();
			if(property.equals("pre") && rcontrib.getPreFunction() != null) //$NON-NLS-1$
			{
				Map map = rcontrib.getPreFunctionFieldMapping();
				SAPDiscoveryObject preFunction = rcontrib.getPreFunction();
				DiscoveryObject[] preParams = SAPUtil.getSAPFunctionParams(preFunction);
				if(map != null && map.containsKey(param))
				{
					SAPDiscoveryObject preParam = (SAPDiscoveryObject) map.get(param);
					for(int i = 0; i < preParams.length; i++)
					{
						// The stored value is matched by identity against the function's current
						// parameter array, and its position there becomes the combo index, e.g. a
						// match at preParams[2] returns 2.
						if(preParams[i] == preParam)
						{
							result = new Integer(i);
							return result;
						}
					}
				}
			}

			else if(property.equals("post") && rcontrib.getPostFunction() != null) //$NON-NLS-1$
			{
				Map map = rcontrib.getPostFunctionFieldMapping();
				SAPDiscoveryObject postFunction = rcontrib.getPostFunction();
				DiscoveryObject[] postParams = SAPUtil.getSAPFunctionParams(postFunction);
				if(map != null && map.containsKey(param))
				{
					SAPDiscoveryObject postParam = (SAPDiscoveryObject) map.get(param);
					for(int i = 0; i < postParams.length; i++)
					{
						if(postParams[i] == postParam)
						{
							result = new Integer(i);
							return result;
						}
					}
				}
			}
			return result; //-1
		}
		/** 
		 * 
		 * @param element Object
		 * @param property String
		 * @param value Object
		 */
		public void modify(Object element, String property, Object value)
		{
			SAPDiscoveryObject param = null;
			TableItem item = null;
			if(element instanceof TableItem)
			{
				item = (TableItem) element;
				param = (SAPDiscoveryObject) item.getData();
			}
			else
			{
				param = (SAPDiscoveryObject) element;
			}
			// The combo editor reports the chosen position as an Integer; a null value is treated
			// like -1.
			int index = (value == null) ? -1 : ((Integer) value).intValue();
			SAPDiscoveryObject mappedParam = null;
			SAPDiscoveryObject[] params = null;
			SAPRegionDataContrib rcontrib = getRContrib();
			if(property.equals("pre") && rcontrib.getPreFunction() != null) //$NON-NLS-1$
			{
				params = SAPUtil.getSAPFunctionParams(rcontrib.getPreFunction());
				// Index -1 yields no mapped parameter, and in that case nothing is stored.
				// Otherwise the chosen parameter's metadata is stored as the value for the row's
				// metadata key.
				mappedParam = (index == -1) ? null : params[index];
				if(param != null && mappedParam != null)
				{
					rcontrib.setPreFunctionFieldMappping((ParamMetaData) param.getSAPObject(), (ParamMetaData) mappedParam.getSAPObject());
				}
			}
			else if(property.equals("post") && rcontrib.getPostFunction() != null) //$NON-NLS-1$
			{
				params = SAPUtil.getSAPFunctionParams(rcontrib.getPostFunction());
				mappedParam = (index == -1) ? null : params[index];
				if(param != null && mappedParam != null)
				{
					rcontrib.setPostFunctionFieldMappping((ParamMetaData) param.getSAPObject(), (ParamMetaData) mappedParam.getSAPObject());
				}
			}
			// Refreshes so the label provider redraws the new pair.
			tableViewer.refresh();
		}
	}

	/**
	 * Column 0 shows the main parameter name. Columns 1 and 2 show the name of the pre-function or
	 * post-function parameter mapped to it, looked up with the row's SAP metadata object as the
	 * key.
	 */
	private class TableLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		public TableLabelProvider()
		{
			super();
		}
		/** 
		 * 
		 * @param element Object
		 * @param columnIndex int
		 * @return Image
		 */
		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}
		/** 
		 * 
		 * @param element Object
		 * @param columnIndex int
		 * @return String
		 */
		public String getColumnText(Object element, int columnIndex)
		{
			Object mainParam = ((SAPDiscoveryObject) element).getSAPObject();
			String text = ""; //$NON-NLS-1$
			if(columnIndex == 0)
			{
				text = ((SAPDiscoveryObject)element).getName();
			}
			else if(columnIndex == 1)
			{
				// The cell stays empty when the row has no entry or its entry maps to null.
				Map map = getRContrib().getPreFunctionFieldMapping();
				if(map != null && map.containsKey(mainParam))
				{
					Object value = map.get(mainParam);
					text = (value != null) ? ((ParamMetaData) value).getName() : ""; //$NON-NLS-1$
				}
			}
			else if(columnIndex == 2)
			{
				Map map = getRContrib().getPostFunctionFieldMapping();
				if(map != null && map.containsKey(mainParam))
				{
					Object value = map.get(mainParam);
					text = (value != null) ? ((ParamMetaData) value).getName() : ""; //$NON-NLS-1$
				}
			}
			return text;
		}
	}

	/**
	 * A combo editor whose item list is rebuilt from the current pre-function or post-function
	 * each time editing starts. This way the choices follow a change of function without
	 * recreating the editor.
	 */
	private class DynamicComboBoxCellEditor extends ComboBoxCellEditor
	{
		/**
		 * True for the pre column's editor, false for the post column's editor; it is set right
		 * after construction in createTableViewer.
		 */
		private boolean preFunction;
		private SAPDiscoveryObject[] params;
		public DynamicComboBoxCellEditor(Composite parent)
		{
			// Starts with no items; activate fills them in.
			super(parent, new String[0]);
		}
		/**
		 * When the selected function is null, the item list is left unchanged.
		 */
		public void activate()
		{
			SAPDiscoveryObject function = preFunction ? getRContrib().getPreFunction() : getRContrib().getPostFunction();
			if(function != null)
			{
				params = SAPUtil.getSAPFunctionParams(function);
				if(params != null && params.length > 0)
				{
					String[] ret = new String[params.length];
					for(int i = 0; i < ret.length; i++)
					{
						ret[i] = params[i].getName();
					}
					if(ret != null && ret.length > 0)
					{
						// keep the current selection while the items are replaced
						Object currentIndex = getValue();
						setItems(ret);
						setValue(currentIndex);
					}
				}
				else
				{
					// A function without parameters gets a single empty item, so the combo never
					// shows a stale list.
					this.setItems(new String[]{""}); //$NON-NLS-1$
				}
			}
		}
		public void setPreFunction(boolean preFunction)
		{
			this.preFunction = preFunction;
		}
	}

	/**
	 * Created in createTableViewer only when the current model carries an SAP contribution;
	 * setVisible and the listeners use it directly.
	 */
	protected TableViewer tableViewer;

	/**
	 * Kept as fields so propertyChange can clear their selection when the pre-function or
	 * post-function changes.
	 */
	private DynamicComboBoxCellEditor preEditor;
	private DynamicComboBoxCellEditor postEditor;
	
	/**
	 * Makes the load of stored mappings in setVisible happen on the first display only.
	 */
	private boolean firstTimeVisible=true;
	/**
	 * UI constructor for wizard
	 */
	public ParamsMappingSelectionPage(String pageName)
	{
		super(pageName, null, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#createPageControl(org.eclipse.swt.widgets.Composite)
	 */
	protected void createPageControl(Composite page)
	{
		// The table is built only when the current code-generation model carries an SAP
		// contribution, but the property listeners are added in either case.
		WebRegionCodeGenModel cgmodel = getRegionData().getCurrentCodeGenModel();
		if (cgmodel != null &&
			  cgmodel.getRegion_data_contrib() instanceof SAPRegionDataContrib)
		{

			Composite parent = new Composite(page, SWT.NONE);
			GridLayout layout = new GridLayout(1, false);
			parent.setLayout(layout);

			GridData gData = new GridData(GridData.FILL_BOTH);
			parent.setLayoutData(gData);

			(new Label(parent, SWT.NONE)).setText(UIResourceHandler.ParamsMappingSelectionPage_UI_mapping);

			createTableViewer(parent);
			tableViewer.setContentProvider(new TableContentProvider());
			tableViewer.setLabelProvider(new TableLabelProvider());
		}

		// The page listens for changes of the target object and of the pre-function and
		// post-function, and propertyChange resets mappings that refer to them.
		getRContrib().addPropertyChangeListener("eis.targetBusObj", this); //$NON-NLS-1$
		getRContrib().addPropertyChangeListener("eis.sap.pre", this); //$NON-NLS-1$
		getRContrib().addPropertyChangeListener("eis.sap.post", this); //$NON-NLS-1$
	}
	/** 
	 * 
	 * @param parent Composite
	 */
	private void createTableViewer(Composite parent)
	{
		// Single, full-row selection lets the traverse listener treat the selected row as the row
		// being edited.
		int style = SWT.SINGLE| SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.BORDER;

		tableViewer = new TableViewer(parent, style);
		
		Table table = tableViewer.getTable();		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = convertHeightInCharsToPixels(20);
		gridData.widthHint = convertWidthInCharsToPixels(80);

		table.setLayoutData(gridData);


		table.setLinesVisible(true);
		table.setHeaderVisible(true);		

		// add the columns
		TableLayout layout = new TableLayout();
		// Column weights 3:2:2 give the main column three sevenths of the width, matching the
		// pixel widths set in setVisible.
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.ParamsMappingSelectionPage_UI_main_func);
		layout.addColumnData(new ColumnWeightData(3, true));

		column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.ParamsMappingSelectionPage_UI_pre_func);
		layout.addColumnData(new ColumnWeightData(2, true));

		column = new TableColumn(table, SWT.NONE);
		column.setText(UIResourceHandler.ParamsMappingSelectionPage_UI_post_func);
		layout.addColumnData(new ColumnWeightData(2, true));
		table.setLayout(layout);
		table.layout(true);
		
		// These property names are what canModify, getValue and modify compare against; index 1 is
		// "pre", index 2 is "post".
		tableViewer.setColumnProperties(new String[] { "main", "pre", "post" });
		tableViewer.setCellModifier(new TableCellModifier());
		this.preEditor = new DynamicComboBoxCellEditor(table);
		preEditor.setPreFunction(true);
		this.postEditor = new DynamicComboBoxCellEditor(table);
		postEditor.setPreFunction(false);
		// The array positions line up with the columns, so getCellEditors()[1] and [2] are the pre
		// and post editors used elsewhere.
		tableViewer.setCellEditors(new CellEditor[]{ null, preEditor, postEditor});
		// One listener serves the table and both editor controls; it tells them apart by the
		// widget type.
		TraverseListener tListener = createTraverseListener();
		this.preEditor.getControl().addTraverseListener(tListener);
		this.postEditor.getControl().addTraverseListener(tListener);
		table.addTraverseListener(tListener);
	}
	/** 
	 * 
	 * @return String
	 */
	protected String getWizardPageID()
	{
		return null;
	}
	public void restoreWidgetValues()
	{
	}
	public void saveWidgetValues()
	{
	}
	/** 
	 * 
	 * @return boolean
	 */	
	protected boolean validatePage()
	{
		// Validation always succeeds, so each setPageComplete call in propertyChange marks the
		// page complete.
		boolean ret = true;
		return ret;
	}
	protected void initContent()
	{
	}
	/** 
	 * 
	 * @param event Event
	 */
	public void handleEvent(Event event)
	{
		
	}
	private SAPRegionDataContrib getRContrib()
	{		
		// Assumes the region data has a current code-generation model whose contribution is an
		// SAPRegionDataContrib.
		return (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}
	
	public void setVisible(boolean visible)
	{		
		super.setVisible(visible);
		if (visible)
		{
			// The input is set on the first display, after the content and label providers are in
			// place; later displays only refresh the rows.
			if(tableViewer.getInput() == null)
			{
				tableViewer.setInput(getRContrib());
			}
			else
			{
				tableViewer.refresh();
			}
			Table table = tableViewer.getTable();
			// Splits the table width, less 5 pixels, in the ratio 3:2:2. For a 710-pixel table,
			// 705*3/7 = 302 and 705*2/7 = 201 for each of the other two columns.
			int width = table.getSize().x - 5;
			table.getColumn(0).setWidth(width * 3 / 7);
			table.getColumn(1).setWidth(width * 2 / 7);
			table.getColumn(2).setWidth(width * 2 / 7);						
			SAPRegionDataContrib model = getRContrib();
			// A column's editor is enabled only once its function is chosen; the traverse listener
			// checks this enabled state to decide where editing may go.
			tableViewer.getCellEditors()[1].getControl().setEnabled(model.getPreFunction() != null);
			tableViewer.getCellEditors()[2].getControl().setEnabled(model.getPostFunction() != null);
			
			// When configuring existing data, load the existing mappings from the mediator metadata.
			EISRegionData eisData=(EISRegionData)getRegionData();			
			// Stored mappings are loaded only when configuring existing data or using an existing
			// file, and only on the first display.
			if( (eisData.isConfigureExistingData() || eisData.isUseExistingFile()) && firstTimeVisible)
			{
				// Only load them the first time the page is shown, so later changes by the user are kept.
				firstTimeVisible=false;
				SAPMediatorMetaData md = (SAPMediatorMetaData)model.getMediatorMetaData();
				if (md != null)  
				{
					FunctionMetaData mainFunction = md.getSAPCommandMetaData().getMainFunctionMetaData();
					FunctionMetaData preFunction  = md.getSAPCommandMetaData().getPreFunctionMetaData();
					FunctionMetaData postFunction = md.getSAPCommandMetaData().getPostFunctionMetaData();
					MappingMetaDataHelper helper  = MappingMetaDataHelper.INSTANCE;
					
					// PreParam Mappings
					List preMapping = md.getSAPCommandMetaData().getPreMainParamMapping();					
					try
					{	
						// Only the first entry of each stored mapping list is read and turned into
						// a pair.
						if ((preMapping != null)&&(preMapping.size()>0))						
						{																														
							MappingMetaData mapping = (MappingMetaData)preMapping.get(0);												    							    							    	
					    	// The stored path is resolved within the main function to its field,
					    	// and from there to the parameter that keys the contribution's map.
					    	FieldMetaData mainfmd   = helper.getFieldMetaData(mainFunction, mapping.getMainPath());
					    	ParamMetaData mainParam = mainfmd.getParamMetaData();	
											
							FieldMetaData prefmd   = helper.getFieldMetaData(preFunction, mapping.getPrePostPath());
							ParamMetaData preParam = prefmd.getParamMetaData(); 							
							getRContrib().setPreFunctionFieldMappping(mainParam,preParam);							
						}
						//PostParam Mappings
						List postMapping = md.getSAPCommandMetaData().getPostMainParamMapping();
						if ((postMapping != null)&&(postMapping.size()>0))
						{						
							MappingMetaData mapping = (MappingMetaData)postMapping.get(0);												    															
					    	FieldMetaData mainfmd   = helper.getFieldMetaData(mainFunction, mapping.getMainPath());
					    	ParamMetaData mainParam = mainfmd.getParamMetaData();	
							
							FieldMetaData postfmd   = helper.getFieldMetaData(postFunction, mapping.getPrePostPath());
							ParamMetaData postParam = postfmd.getParamMetaData(); 							
							getRContrib().setPostFunctionFieldMappping(mainParam,postParam);							
						}						

						// Redraws the table so the loaded pairs appear in the pre and post
						// columns.
						tableViewer.refresh();										
						
					}
					catch(InvalidMetaDataException e)
					{
						// Invalid metadata stops the loading at that point and goes to the
						// plugin's exception handler; a post mapping not yet read is skipped.
						EISToolsPlugin.handleException(e);						
					}			
				}
			}
		}			
	}				
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		// Attaches a context-help id to the page control once the superclass has created it.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.portlet.eis.sap.sapParamMapSelect"); //$NON-NLS-1$
	}
	
	private TraverseListener createTraverseListener() {
		// add traverse listener to move between the editable cells with RIGHT ARROW & LEFT ARROW
		TraverseListener tListener = new TraverseListener() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse.swt.events.TraverseEvent)
			 */
			public void keyTraversed(TraverseEvent e) {
				// A right arrow moves editing to the next enabled mapping column.
				if ((e.detail==SWT.TRAVERSE_ARROW_NEXT)&&(e.keyCode==SWT.ARROW_RIGHT)){
					// Cancels the default traversal so the arrow key only drives this cell
					// movement.
					e.doit = false;
					if (e.widget instanceof Table){
						Table table = (Table)e.widget;
						//there's currently no cell in edit mode 
						Object cell = null;
						// With no selected row, the first row is used, so the table is expected to
						// have at least one row here.
						if(table.getSelectionIndex()<0){
							//set the first row as the active cell
							cell = table.getItem(0).getData();
						}else{	
							//get the selected row object
							cell = table.getSelection()[0].getData();
						}
						if (tableViewer.getCellEditors()[1].getControl().isEnabled()){
							tableViewer.editElement(cell,1);
						}
						else if (tableViewer.getCellEditors()[2].getControl().isEnabled()){
							tableViewer.editElement(cell,2);
						}
					}
					else {
						// Otherwise the event comes from an active combo editor, whose parent is
						// the table.
						Table table = (Table)((Control)e.widget).getParent();
						int numColumns = table.getColumnCount();
						// Finds the column holding the editor by testing each column's bounds in
						// the selected row against the editor's location. From column 1 it moves
						// to the next enabled column; if none is enabled, or the editor is in the
						// last column, editing ends.
						for (int i=1;i<numColumns;i++){
								if (i<numColumns-1){
									//this is not the last column
									Rectangle bounds = table.getSelection()[0].getBounds(i);
									if (bounds.contains(((Control)e.widget).getLocation())){
										//update the current column bound
										//check if the next column is editable
										for (int j=i+1;j<numColumns;j++){
											if (tableViewer.getCellEditors()[j].getControl().isEnabled()){
												tableViewer.editElement(table.getSelection()[0].getData(),j);
												break;
											}
											else if (j==numColumns-1){
												//cancel the current cell when there's no next column available
												table.select(table.getSelectionIndex());
												tableViewer.refresh();
												break;
											}
										}
										break;
									}									
								}else{
									//end edit mode
									table.select(table.getSelectionIndex());
									tableViewer.refresh();
									break;
								}
						}
					}
				}else if ((e.detail==SWT.TRAVERSE_ARROW_PREVIOUS)&&(e.keyCode==SWT.ARROW_LEFT)){
					// A left arrow mirrors the right arrow: from the table it opens the post
					// column first, then the pre column.
					e.doit = false;
					if (e.widget instanceof Table){
						Table table = (Table)e.widget;
						//there's currently no cell in edit mode 
						Object cell = null;
						if(table.getSelectionIndex()<0){
							//set the first row as the active cell
							cell = table.getItem(0).getData();
						}else{	
							//get the selected row object
							cell = table.getSelection()[0].getData();
						}
						if (tableViewer.getCellEditors()[2].getControl().isEnabled()){
							tableViewer.editElement(cell,2);
						}
						else if (tableViewer.getCellEditors()[1].getControl().isEnabled()){
							tableViewer.editElement(cell,1);
						}
					}
					else{
						Table table = (Table)((Control)e.widget).getParent();
						int numColumns = table.getColumnCount();
						// Column 1 has no editable column to its left, so at i = 1 editing ends.
						// The loop then goes on to test column 2, whose editor moves to column 1
						// if that column is enabled.
						for (int i=1;i<numColumns;i++){
								if (i>1){
									//this is not the first editable column
									Rectangle bounds = table.getSelection()[0].getBounds(i);
									if (bounds.contains(((Control)e.widget).getLocation())){
										//update the current column bound
										//check if the previous column is editable
										for (int j=i-1;j>0;j--){
											if (tableViewer.getCellEditors()[j].getControl().isEnabled()){
												tableViewer.editElement(table.getSelection()[0].getData(),j);
												break;
											}
											else if (j==1){
												table.select(table.getSelectionIndex());
												tableViewer.refresh();
												break;
											}
										}
										break;
									}									
								}else{
									//end edit mode
									table.select(table.getSelectionIndex());
									tableViewer.refresh();
								}
						}						
					}
				} 					
			}
		};
		return tListener;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.wizards.IWizardFinishListener#performPreFinish(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException {
		// Writes the pairs into the mediator metadata only when at least one of the two maps has
		// entries; otherwise the metadata is left untouched.
		Map preMapping  = getRContrib().getPreFunctionFieldMapping();
		Map postMapping = getRContrib().getPostFunctionFieldMapping();
		boolean update = false;
		if ((preMapping != null)&&(preMapping.size()>0)){
			update = true;
		}
		else if ((postMapping != null)&&(postMapping.size()>0)){
			update  = true;
		}
		
		if (update){
			// The metadata is fetched only when there is something to write, and each non-empty
			// map is written separately.
			SAPMediatorMetaData sapmd = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();
			SAPCommandMetaData sapcmd = sapmd.getSAPCommandMetaData();
			SAPCommandMetaDataHelper helper = SAPCommandMetaDataHelper.INSTANCE;
			if ((preMapping != null)&&(preMapping.size()>0)){
				setPrePostMapping(preMapping, sapcmd, helper, true);
			}
			if ((postMapping != null)&&(postMapping.size()>0)){
				setPrePostMapping(postMapping, sapcmd, helper, false);						
			}
		}
	}
	
	private void setPrePostMapping(Map mapping, SAPCommandMetaData sapcmd,
			SAPCommandMetaDataHelper helper, boolean pre) throws InterruptedException {
		
		// Each entry pairs a main-function parameter (key) with a pre-function or post-function
		// parameter (value). Their field metadata is handed to the helper as one mapping.
		Iterator entries = mapping.entrySet().iterator();
		while (entries.hasNext()){
			Map.Entry entry = (Map.Entry)entries.next();

			ParamMetaData mainField = (ParamMetaData)entry.getKey();
			ParamMetaData field = (ParamMetaData)entry.getValue();
			
			try {
				if (pre){
					helper.setPreMapping(sapcmd, mainField.getFieldMetaData(), field.getFieldMetaData());
				}else{
					helper.setPostMapping(sapcmd, mainField.getFieldMetaData(), field.getFieldMetaData());
				}
			} catch (MediatorException e) {
				e.printStackTrace();
				String msg= e.getLocalizedMessage();
				// A mediator failure stops the remaining entries and is rethrown as
				// InterruptedException, using the localized message when one exists and the plain
				// message otherwise.
				throw new InterruptedException( msg==null?e.getMessage():msg);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.wizards.IWizardFinishListener#performPostFinish(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void performPostFinish(IProgressMonitor monitor) throws InterruptedException {
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// A new target object changes the row set, so the table is refreshed and both mapping
		// setters are called with a null pair.
		if (evt.getPropertyName().equals("eis.targetBusObj")) //$NON-NLS-1$
		{
			// update the table's contents
			tableViewer.refresh();
			getRContrib().setPreFunctionFieldMappping((ParamMetaData) null, (ParamMetaData) null);
			getRContrib().setPostFunctionFieldMappping((ParamMetaData) null, (ParamMetaData) null);
			this.setPageComplete(this.validatePage());
		}
		else if(evt.getPropertyName().equals("eis.sap.pre")) //$NON-NLS-1$
		{
			getRContrib().setPreFunctionFieldMappping((ParamMetaData) null, (ParamMetaData) null);
			// Clears the pre editor's selection to match the pre-function mapping call just made.
			this.preEditor.setValue(new Integer(-1));
			this.setPageComplete(this.validatePage());
		}
		else if(evt.getPropertyName().equals("eis.sap.post")) //$NON-NLS-1$
		{
			getRContrib().setPostFunctionFieldMappping((ParamMetaData) null, (ParamMetaData) null);
			// Clears the post editor's selection to match the post-function mapping call just
			// made.
			this.postEditor.setValue(new Integer(-1));
			this.setPageComplete(this.validatePage());
		}
	}
}
