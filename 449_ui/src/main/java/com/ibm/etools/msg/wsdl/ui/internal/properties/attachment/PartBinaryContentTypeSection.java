/*
 * Builds a property-sheet section that shows a WSDL part's binary content types in a one-column
 * table and lets the user add or remove them. setInput turns the selected wrapper into an
 * XSDTypeDefinitionWrapper and keeps its part. refresh reads that part's content-type attribute,
 * splits it with AttachmentUtility.deserialize and hands the resulting String array to the table
 * viewer. The add and remove buttons each build an UpdateBinaryContentTypeCommand for the part,
 * run it on the command stack and then call refresh, so the table shows the attribute as it is
 * after each edit. createControls has to run before refresh, because refresh uses the viewer and
 * buttons it creates.
 */
package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.properties.AbstractSection;
import com.ibm.etools.msg.wsdl.ui.internal.utils.PropertiesUtil;
import com.ibm.wbit.visual.editor.common.CommonWrapper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Part;
import org.w3c.dom.Attr;

public class PartBinaryContentTypeSection extends AbstractSection {
		 private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Inc. 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$   
	
	/**
	 * Wraps binaryContentTypeTable; refresh sets its input to a String array, and its selection
	 * lists the names the remove button deletes.
	 */
	private TableViewer tableViewer;
	
	protected Table binaryContentTypeTable;
	protected Button addButton, removeButton;
	protected Composite composite;
	/**
	 * Assigned only in setInput when the wrapper resolves to a type wrapper. Every add and delete
	 * command targets it, and refresh reads it.
	 */
	private Part wsdlPart;
	private Fault wsdlFault;
	
	/**
	 * Used as the table's width and height hints in pixels.
	 */
	protected static final int MIN_LIST_WIDTH = 250, MIN_LIST_HEIGHT = 100;
	
	
	public void createControls(final Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		composite = PropertiesUtil.getFirstSectionComposit(parent, factory); 
		// Four columns: the label, the table spanning two columns, and the button panel.
		GridLayout gridLayout = new GridLayout(4, false);
		composite.setLayout(gridLayout);
		GridData data = new GridData();
		
		Label label = factory.createLabel(composite, IEMessages.properties_interface_binaryContentType);
		
		// Top alignment keeps the label level with the table's first row instead of centred
		// against the taller table.
		data.verticalAlignment = SWT.TOP;
		label.setLayoutData(data);
		
		/* create our table */
		data = new GridData(MIN_LIST_WIDTH, MIN_LIST_HEIGHT);
		binaryContentTypeTable = factory.createTable(composite, SWT.FLAT | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.READ_ONLY);
		data.horizontalSpan=2;
		binaryContentTypeTable.setLayoutData(data);
		Composite rightButtonPanel = factory.createComposite(composite);
		rightButtonPanel.setLayout(new GridLayout(1, false));
		data = new GridData();
		data.verticalAlignment = SWT.TOP;
		rightButtonPanel.setLayoutData(data);

		binaryContentTypeTable.addDisposeListener(new DisposeListener (){
			public void widgetDisposed(DisposeEvent event){
				
			}
		});
		
		addButton = factory.createButton(rightButtonPanel, IEMessages.properties_interface_binaryContentType_add, SWT.PUSH);
		removeButton = factory.createButton(rightButtonPanel, IEMessages.properties_interface_binaryContentType_remove, SWT.PUSH);

	
		// Both buttons are measured at their preferred size, and the wider one sets the add
		// button's width hint; for example, 60 and 75 pixels give a hint of 75.
		Point addButtonSize = addButton.computeSize(-1, -1);
		Point removeButtonSize = removeButton.computeSize(-1, -1);
		
		int maxWidth = (addButtonSize.x > removeButtonSize.x) ? addButtonSize.x : removeButtonSize.x;
		data = new GridData();
		data.verticalAlignment = SWT.TOP;
		data.widthHint = maxWidth;
		addButton.setLayoutData(data);

		binaryContentTypeTable.setHeaderVisible(false);
		binaryContentTypeTable.setLayout(new TableLayout());

		// This is the only column, so its weight data claims the table's width when the
		// TableLayout lays it out.
		new TableColumn(binaryContentTypeTable, SWT.NULL).setWidth(200);
		ColumnWeightData columnWeightData1 = new ColumnWeightData(200, true);
		((TableLayout) binaryContentTypeTable.getLayout()).addColumnData(columnWeightData1);

		// Setup viewer.
		tableViewer = new TableViewer(binaryContentTypeTable);
		tableViewer.setLabelProvider(new BinaryContentTypeLabelProvider());
		tableViewer.setContentProvider(new BinaryContentTypeContentProvider());


		// Each change of row selection re-evaluates whether the remove button is enabled.
		binaryContentTypeTable.addSelectionListener(new SelectionListener (){
			public void widgetDefaultSelected(SelectionEvent event){
				/* not in use */
			}
			public void widgetSelected(SelectionEvent event){
				refreshButtons_forInput();
			}
		});
		addButton.addSelectionListener(new SelectionListener (){
			public void widgetDefaultSelected(SelectionEvent event){
				/* not in use */
			}
			public void widgetSelected(SelectionEvent event){
				// addButtonSelected signals a cancelled dialog with InterruptedException, so
				// swallowing it here makes cancel a no-op.
				try {
					addButtonSelected();
				} catch (InterruptedException e) {
					/* intentionally not in use */
				}
			}
		});
		removeButton.addSelectionListener(new SelectionListener (){
			public void widgetDefaultSelected(SelectionEvent event){
				/* not in use */
			}
			public void widgetSelected(SelectionEvent event){
				ISelection selection = tableViewer.getSelection();
				// Each selected string gets its own delete command and refresh. The iterator runs
				// over the selection captured before the first refresh resets the viewer, so with
				// two rows selected both are still deleted, as two separate commands on the stack.
				if (selection instanceof StructuredSelection && ((StructuredSelection)selection).size() > 0){
					StructuredSelection ssel = (StructuredSelection)selection;
					Iterator it = ssel.iterator();
					while (it.hasNext()){
						Object obj = it.next();
						if (obj instanceof String){
							String value = (String) obj;
							UpdateBinaryContentTypeCommand updateBinaryContentTypeCommand = new UpdateBinaryContentTypeCommand(wsdlPart, value, UpdateBinaryContentTypeCommand.ACTION_DELETE);
							getCommandStack().execute(updateBinaryContentTypeCommand);
							refresh();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Opens the content-type dialog and adds the chosen name through an ACTION_ADD command. Cancel
	 * ends early through InterruptedException, and a null selection leaves the model unchanged.
	 */
	private void addButtonSelected() throws InterruptedException {
		BinaryContentTypeDialog dialog = new BinaryContentTypeDialog(composite.getShell());
		
		// Open the dialog.
		if (dialog.open() == Window.CANCEL)
		  throw new InterruptedException();
		
		// Add the content type selected in the dialog.
		String selectedType = dialog.getSelectedType();
		if (selectedType != null){
			UpdateBinaryContentTypeCommand updateBinaryContentTypeCommand = new UpdateBinaryContentTypeCommand(wsdlPart, selectedType,UpdateBinaryContentTypeCommand.ACTION_ADD);
			getCommandStack().execute(updateBinaryContentTypeCommand);
			refresh();
		}
	}
	
	/**
	 * Resolves the selection to the part whose attribute this section edits. If the wrapper is of
	 * neither handled type, wsdlPart keeps its earlier value.
	 */
	public void setInput(IWorkbenchPart aPart, ISelection aSelection) {
		super.setInput(aPart, aSelection);
		// A name wrapper stands for its sibling type wrapper
		CommonWrapper cWrapper = getWrapper();
		// A selected name wrapper is swapped for its sibling type wrapper, so selecting the name
		// edits the same part.
		if (cWrapper instanceof NameWrapper) {
			cWrapper = ((NameWrapper)cWrapper).getSiblingTypeWrapper();
		}
		
		if (cWrapper instanceof XSDTypeDefinitionWrapper) {
			// Reference the part from the wrapper.
			XSDTypeDefinitionWrapper xsdTypeDefinitionWrapper = ((XSDTypeDefinitionWrapper)cWrapper);
			this.setModel(xsdTypeDefinitionWrapper);
			wsdlPart = ((XSDTypeDefinitionWrapper)cWrapper).getPart();			
		} 
	}
	

	/**
	 * Rebuilds the table from the part's current attribute value and sets the button states.
	 */
	public void refresh() {		
		super.refresh();
		// refresh can arrive after the table is gone, and touching a disposed control would fail.
		if (tableViewer.getControl().isDisposed())
			return;
		Attr attr = AttachmentUtility.getAttachmentContentTypeAttribute(wsdlPart);
		if (attr == null){
			// The providers are installed again if the viewer has lost its content provider,
			// because setInput needs one.
			if(tableViewer.getContentProvider() == null) {
				tableViewer.setLabelProvider(new BinaryContentTypeLabelProvider());
				tableViewer.setContentProvider(new BinaryContentTypeContentProvider());
			}
			// With no attribute the table is empty and there is nothing to remove, so only add
			// stays enabled.
			tableViewer.setInput(null);
			addButton.setEnabled(true);
			removeButton.setEnabled(false);
		}else{
			List<String> types = AttachmentUtility.deserialize(attr.getValue(),AttachmentUtility.separator_type_coma);
			if(tableViewer.getContentProvider() == null) {
				tableViewer.setLabelProvider(new BinaryContentTypeLabelProvider());
				tableViewer.setContentProvider(new BinaryContentTypeContentProvider());
			}
			tableViewer.setInput(types.toArray(new String[types.size()]));
			// The last type is selected, so with three types row index 2 is highlighted.
			tableViewer.getTable().setSelection(types.size()-1);
			addButton.setEnabled(true);
			// Remove is enabled only when the attribute yielded at least one type.
			if(types.size()==0)
				removeButton.setEnabled(false);
			else
				removeButton.setEnabled(true);					
		}
	}
	/** 
	 * Enable/Disable buttons based on whether there is a valid input.
	 */
	protected void refreshButtons_forInput() {
		  if (tableViewer.getSelection() instanceof StructuredSelection)
			      removeButton.setEnabled(true);
			    else
			      removeButton.setEnabled(false);
			    addButton.setEnabled(true);		
	}	
}
