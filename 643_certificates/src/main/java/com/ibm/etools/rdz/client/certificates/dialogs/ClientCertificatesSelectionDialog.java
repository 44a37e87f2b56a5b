/*
 * Shows a message dialog whose custom area is a single-selection table of client certificates and
 * records which certificate the user picks. The constructor stores the container. When the dialog
 * builds its area, createCustomArea creates the table, wraps it in a viewer with the label and
 * content providers, sets the container as the viewer's input and registers the dialog itself as
 * selection listener. Each selection change overwrites selectedItem, which callers read through
 * getSelectedItem.
 */
package com.ibm.etools.rdz.client.certificates.dialogs;

import com.ibm.etools.rdz.client.certificates.RDzClientCertificatesActivator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * 
 * Client Certificates Selection Dialog is a subclass of the Eclipse defined
 * MessageDialog. It displays a Client Certificate table that is used to
 * select a client certificate.
 *
 */
public class ClientCertificatesSelectionDialog extends MessageDialog
		implements ISelectionChangedListener {
    
	/**
	 * Preferred table height, passed as the grid heightHint, so the table keeps room for several
	 * rows even if the dialog would otherwise lay it out smaller.
	 */
	private int HEIGHT_HINT = 200;
	
	//NLS here for Table Column Headers:
	private String[] columnHeaders = { 
			RDzClientCertificatesActivator.getResourceString("alias"), 
			RDzClientCertificatesActivator.getResourceString("issuedTo"),
			RDzClientCertificatesActivator.getResourceString("issuedBy"),
			};
	
	/**
	 * Used as the viewer input only once, in createCustomArea; calling setCertificatesContainer
	 * after the area is built does not change the rows shown.
	 */
	private ClientCertificatesContainer certificatesContainer;	
	/**
	 * Null until the user selects a row; afterwards it holds the first element of the latest
	 * selection.
	 */
	private ClientCertificateItem selectedItem;
	
	private TableViewer viewer;
	
	private Table table;
	

	
	public ClientCertificatesSelectionDialog(Shell parentShell,
			String dialogTitle, Image dialogTitleImage, String dialogMessage,
			int dialogImageType, String[] dialogButtonLabels,
			int defaultIndex, ClientCertificatesContainer certificatesContainer) {

		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);
		
		this.certificatesContainer = certificatesContainer;
	}




    /**
     * MessageDialog calls this while it builds the dialog, so the container has to be set by this
     * point, because it becomes the viewer input here.
     */
    protected Control createCustomArea(Composite parent) {
        Composite composite = new Composite(parent,SWT.NONE);

        // GridLayout with 1 column
        GridLayout layout = new GridLayout(1, false);
        composite.setLayout(layout);
        
        // GridData with FILL_BOTH
        GridData gridData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gridData);

		table = createTable(composite);

		viewer = createTableViewer(table);

		// Both providers are installed before setInput, because the viewer asks the content
		// provider for its elements as soon as input is given.
		viewer.setLabelProvider(new ClientCertificatesLabelProvider());
		viewer.setContentProvider(new ClientCertificatesContentProvider());
		viewer.setInput(this.certificatesContainer);
		
		// track the selected certificate
		viewer.addSelectionChangedListener(this);
		
		return composite;
    }
    
    
	private Table createTable(Composite composite) {
		// SINGLE allows only one selected row, which fits selectionChanged keeping just the first
		// element; FULL_SELECTION highlights the whole row, not only the first cell.
		int style = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER;
		
		Table table = new Table(composite, style);

		// config. table layout and columns
		TableLayout layout = new TableLayout(); // set layout for the table
		table.setLayout(layout);
		// One column per header, each with the same weight of 160, so the three columns share the
		// table width equally.
		for (int i = 0; i < columnHeaders.length; i++) {
			layout.addColumnData(new ColumnWeightData(160)); // define each
																// column width

			TableColumn tc = new TableColumn(table, SWT.LEFT, i); // define
																	// data
																	// alignment
			tc.setResizable(true);
			tc.setText(columnHeaders[i]); // display column header value
		}

		// GridData with FILL_BOTH SWT Style
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = HEIGHT_HINT;
		table.setLayoutData(gridData);

		// Table has lines and header visible
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		return table;
	}

	
	private TableViewer createTableViewer(final Table table) {
		
		final TableViewer viewer = new TableViewer(table);

		// The header strings double as column property names, so the cell modifier receives these
		// labels as its property arguments.
		viewer.setColumnProperties(columnHeaders);

		// Enable mapping from SelectionEvents to the underlying model object
		viewer.setUseHashlookup(true);

		// CellEditors
		CellEditor[] editors = new CellEditor[columnHeaders.length];

		// Only the first two of the three columns get text editors; the third slot in the array
		// stays null, so that column has no editor.
		TextCellEditor textEditor = new TextCellEditor(table);
		editors[0] = textEditor;

		textEditor = new TextCellEditor(table);
		editors[1] = textEditor;

		viewer.setCellEditors(editors);
		viewer.setCellModifier(new ClientCertificatesCellModifier());

		return viewer;
	}
    
	

	public ClientCertificatesContainer getCertificatesContainer() {
		return certificatesContainer;
	}

	public void setCertificatesContainer(
			ClientCertificatesContainer certificatesContainer) {
		this.certificatesContainer = certificatesContainer;
	}

	public ClientCertificateItem getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(ClientCertificateItem selectedItem) {
		this.selectedItem = selectedItem;
	}


	/**
	 * An empty selection makes getFirstElement return null, which resets selectedItem to null.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection currentSelection = (IStructuredSelection) event.getSelection(); 
		// Only the item for the selected client certificate is kept
	    selectedItem = ((ClientCertificateItem)currentSelection.getFirstElement());
	}
}
