/*
 * Shows the details of one selected record, either as a two-column name/value table or as a text
 * pane filled by a record formatter that the extension point handler has registered. The book
 * listens for selection changes, picks which page to show, and passes a row selection on to the
 * analysis page book. setAnalysisPageBook must be called before selections arrive, because
 * selectionChanged reads that page's selected row and notifies it.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.exts.ExtensionPointHandler;
import com.ibm.etools.perftrace.TRCDefaultEvent;
import com.ibm.etools.perftrace.TRCDefaultRecord;
import com.ibm.etools.perftrace.TRCLogRecord;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.PageBook;

/**
 * GenericRecordPageBook
 * 
 * This class is a container for the RecordPane TableViewer object.
 *
 */

public class GenericRecordPageBook
	extends PageBook
	implements ISelectionChangedListener, ISelectionProvider {

	/**
	 * Table page of the book, created once in populateUI and wired to this file's content and
	 * label providers.
	 */
	private GenericRecordPaneTViewer fTableViewer;
	private PCDataPane aPCDataPane;
	private ExtensionPointHandler eph;
	private GenericAnalysisPageBook page;
	/**
	 * Last row selection published by the private setSelection; stays null until the first table
	 * selection.
	 */
	private ISelection selection;

	public GenericRecordPageBook(Composite parent, int style) {
		super(parent, style);
		eph = ExtensionPointHandler.getExtensionPointHandler();
		populateUI();
	}

	/**
	 * Add all of the column data to the TableViewer object
	 */

  	private void createColumns() {

		// create the columns
		Table table = (Table) ((TableViewer) fTableViewer).getControl();
		ResourceBundle bundle = RASPlugin.getResourceBundle();
		// Header texts come from the plugin resource bundle; a missing key throws, and populateUI
		// catches and logs it.
		String header1 = bundle.getString("RecordPaneHeader1");
		String header2 = bundle.getString("RecordPaneHeader2");
		
		TableLayout tl = new TableLayout();
		table.setLayout(tl);
		table.setHeaderVisible(true);
		final String[] titles = { header1, header2 };
		// Widths are 150 and 300 pixels and both columns can be resized; titles and layouts are
		// read by the same index.
		final ColumnLayoutData[] layouts = {
			new ColumnPixelData(150, true),
			new ColumnPixelData(300, true)};

		TableColumn[] columns = new TableColumn[titles.length];
		for (int i = 0; i < titles.length; i++) {
			// Layout data is added in the same order the columns are created, so layout entry i
			// sizes column i.
			tl.addColumnData(layouts[i]);
			TableColumn tc = new TableColumn(table, SWT.NONE, i);
			tc.setResizable(layouts[i].resizable);
			tc.setText(titles[i]);
			columns[i] = tc;
		}
	}
	
	public TableViewer getTableControl() { return fTableViewer; }

	/**
	 * Create a new TableViewer object to render the table data and 
	 * add the content and label providers for the row data.  Also, 
	 * call createColumns() to place the column data onto the table.
	 */

	protected void populateUI() {

		// The viewer exists before its providers are set; if setting them fails, the failure is
		// logged and the text pane is still added.
		fTableViewer = new GenericRecordPaneTViewer(this);
		try {
	    ((StructuredViewer) fTableViewer).setContentProvider(new GenericRecordPaneContentProvider());
	    ((TableViewer) fTableViewer).setLabelProvider(new GenericRecordPaneLabelProvider());
	    createColumns();
		} catch (Exception e3) {
			((AbstractMessageLogger) RASPlugin.getDefault().getMsgLogger()).write(4,"GenericRecordPageBook: populateUI:" + e3.getMessage());
		}
		// Second page of this book, used only when a formatter produces text.
		aPCDataPane = new PCDataPane(this, SWT.NULL);
		// The table page is shown first, until a selection picks the other page.
		this.showPage(((TableViewer) fTableViewer).getControl());
	}

	/**
	 * Display the record information for the specified selected row.
	 */

	public void selectionChanged(SelectionChangedEvent event2) {
		
		try {
			Object element = null;
			// This local selection hides the field of the same name, so the field is not changed
			// here.
			ISelection selection = event2.getSelection();
			if (selection instanceof IStructuredSelection) {
				element = ((IStructuredSelection) selection).getFirstElement();
			}
			else return;
			if (element != null) {

				String name = null;
				boolean foundFormatter = false;
				if (element instanceof TRCLogRecord) {
					name = ((TRCLogRecord)element).getName();
					// Log records look up a formatter only by their own name, while events and
					// default records fall back to a generic name.
					foundFormatter = eph.formatterDefinedFor(name);
				} else if (element instanceof TRCDefaultEvent) {
					name = ((TRCDefaultEvent)element).getName();
					foundFormatter = eph.formatterDefinedFor(name);
					if (!foundFormatter) {
						name = "DefaultEvent";
						foundFormatter = eph.formatterDefinedFor(name);
					}
				} else if (element instanceof TRCDefaultRecord) {
					name = ((TRCDefaultRecord)element).getName();
					foundFormatter = eph.formatterDefinedFor(name);
					if (!foundFormatter) {
						name = "DefaultRecord";
						foundFormatter = eph.formatterDefinedFor(name);
					}
				}

				if (foundFormatter) {
					// If the formatter returns null, control falls through to the table view of
					// the same element.
					String pcdata = eph.getRecordFormatter(name).contentAsString(element);
					
					if (pcdata != null) {
						this.showPage(aPCDataPane);
						aPCDataPane.setText(pcdata);
						return;
					}
				}
			}
			( (StructuredViewer) fTableViewer).setInput(element);
				this.showPage(((TableViewer) fTableViewer).getControl());
				// Reuses the row index from the analysis page book so the same row stays selected
				// across records; for example, index 5 with three rows falls back to row 0.
				int selectedRow = page.getSelection();
				Object[] rowObjArray = ((GenericRecordPaneContentProvider)((ContentViewer) fTableViewer).getContentProvider()).getElements(((ContentViewer) fTableViewer).getInput());
				if (selectedRow > -1 && selectedRow < rowObjArray.length) {
					setSelection(selectedRow, rowObjArray);
				}
				else {
					setSelection(0, rowObjArray);
				}
		} catch (Exception e4) {
			((AbstractMessageLogger) RASPlugin.getDefault().getMsgLogger()).write(4,"GenericRecordPageBook: widgetSelected:" + e4.getMessage());
		}
	}
	
	private void setSelection(int selectedRow, Object[] rowObjArray) {
		( (Table) ((TableViewer) fTableViewer).getControl()).setSelection(selectedRow);
		Object selObj = rowObjArray[selectedRow];
		selection = new StructuredSelection(selObj);
		SelectionChangedEvent sce = new SelectionChangedEvent(this, selection);
		page.selectionChanged(sce);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		return selection;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		// Only replaces the stored value; the table widget is not updated and no listener is
		// notified.
		this.selection = selection;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener paramListener) {
		
		((Viewer)fTableViewer).addSelectionChangedListener(paramListener);
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener paramListener) {
		((Viewer)fTableViewer).removeSelectionChangedListener(paramListener);
	}

	/**
	 * Must be set before selection events arrive, since selectionChanged and the private
	 * setSelection both use this page.
	 */
	public void setAnalysisPageBook(GenericAnalysisPageBook analysisPageBook) {
		page = analysisPageBook;
	}

}
