package com.ibm.etools.iseries.rse.ui.view.datatable;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.DBCSGraphicFieldDescription;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.QSYSViewHelpers;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table Content Provider for the File Table View.
 * <ol>
 *   <li>Retrieves the record format fields from the file.
 *   <li>Creates a column adapter for each field.
 *   <li>Set up table item data content. Creates the rows and fills up the cell values.
 *   <li>Handle slider events to move through the file.
 * </ol>
 */
public class ISeriesDataTableViewProvider implements
		ITableLabelProvider,
		IStructuredContentProvider,
		SelectionListener {
	
	public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	private Shell shell;
	protected Viewer viewer;

	private ISeriesDataTableView view;
	
	public boolean isSequentialFile;
	
	/**
	 * Empty arrays are assigned on every init, but before the first init this is still null.
	 */
	private ISeriesDataTableColumnAdapter[] columns = null;   // do not access this directly! use getColumns() instead!

	private ISeriesDataTableColumnAdapter[] keyCA = null;
	
	public int numberOfFlds;
	
	public int numberOfKeys;	
	
	private RecordFormat recordFormat;
	
	private DataTableRow[] tableRows;


	// -- The open file --

	private MemberElement targetMember;
	
	private VirtualFile vfile;


	/**
	 * Created lazily and shared by all providers; never disposed here.
	 */
	private static Image nullfieldImage;

	private static Image errorfieldImage;


	// Constructors
	
	/**
	 * Constructor. 
	 */
	public ISeriesDataTableViewProvider(ISeriesDataTableView idtv, Shell shell) {
		super();
		this.view = idtv;
		this.shell = shell;
	}


	// Methods
	
	public static Image getNullfieldImage() {
		if (nullfieldImage == null) {
			ImageDescriptor imageDescriptor = IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NULL_FIELD_OBJ_ID);
			nullfieldImage = imageDescriptor.createImage();
		}
		return nullfieldImage;
	}
	
	
	private static Image getErrorfieldImage() {
		if (errorfieldImage == null) {
			ImageDescriptor imageDescriptor = IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_SEVERITY_ERROR_ID);
			errorfieldImage = imageDescriptor.createImage();
		}
		return errorfieldImage;
	}
	

	/**
	 *  Methods in ITableLabelProvider interface
	 */
	public Image getColumnImage(Object element, int column) {
		final DataTableRow row = (DataTableRow)element;
		// A null-field icon takes precedence over an error icon for the same cell.
		if(columns[column].isNullValueField(row.record)) {
			return getNullfieldImage();
		} else if (row.hasFieldError && row.fieldInvalid[column]) {
			return getErrorfieldImage();
		}
		return null;
	}


	/**
	 * Get a table cells text for display. Note element passed in is one of the DataTableRow objects returned by
	 * getElements() below -- however there is no direct lookup a la vector.elementAt(row) or some such.
	 */
	public String getColumnText(Object element, int column)
	{
		final DataTableRow row = (DataTableRow)element;
		try {
			// Any conversion failure shows *ERROR in the cell instead of breaking the whole table
			// paint.
			return columns[column].getColumnTextForFld(row.record);
		}
		catch(Exception e) {
			markCellInvalid((DataTableRow)element, column);
			return "*ERROR"; //$NON-NLS-1$
		}
	}


	public boolean isLabelProperty(Object element, String property) {
		return true;
	}

	
	public void dispose() {
		if (vfile != null) {
			vfile.close();
		}
	}


	/**
	 *  Listener methods of the label provider interface
	 */
	public void addListener(ILabelProviderListener listener) {
	}


	public void removeListener(ILabelProviderListener listener) {
	}


	/**
	 * Remember the viewer this provider is attached to.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}


	/**
	 * Method from IStructuredContentProvider interface.  
	 * Return DataTableRow objects representing the current view. Only a single page is ever 
	 * displayed.
	 */
	public Object[] getElements(Object input) {

		if (vfile == null) {
			tableRows = new DataTableRow[0];
			return tableRows;
		}

		// Rows are rebuilt from the virtual file's current page on every viewer refresh.
		final Object[] viewRecords = vfile.getPage(view.getPageSize());
		final int maxrow = viewRecords.length;
		tableRows = new DataTableRow[maxrow];
		for (int i=0; i<maxrow; i++) {
			tableRows[i] = new DataTableRow(i, (Record)viewRecords[i]);
		}
		// The cursor is redrawn because the row objects behind it were just replaced.
		view.redrawTableCursor();

		return tableRows;

	}


	/**
	 * Mark a table item cell as containing an error.
	 * Change the cells image and record the cell numbers.
	 */
	private void markCellInvalid(DataTableRow row, int column) {
		// rowIndex is the position within the page, which matches the table item index.
		TableItem ti = view.getTable().getItem(row.rowIndex);
		if (ti == null) {
			return;
		}
		ti.setImage(column, getErrorfieldImage());
		if (!row.hasFieldError) {
			row.hasFieldError = true;
			// Sized to the current column count; a later column beyond that size is ignored below.
			row.fieldInvalid = new boolean[columns.length];
		}
		if (column >= row.fieldInvalid.length) {
			return;
		}
		row.fieldInvalid[column] = true;
	}


	/**
	 * Called when the page length is reset, so the cache can grow accordingly.
	 */
	public void pageResized(int newPageLen) {
		if (vfile != null) {
			vfile.growCacheLimit_OnPageResze(newPageLen);
		}
	}
	
	
	/**
	 * Refresh the open virtual file.
	 */
	public void refresh() {
		if (vfile != null) {
			vfile.refresh();
		}
	}
	
	
	/**
	 * Go to the next page of records in the file.
	 */
	public void positionToNextPage() {
		if (vfile != null) {
			if (vfile.viewNextPage()) {
				viewer.refresh();
			}
		} 
	}


	/**
	 * Go to the previous page of records in the file.
	 */
	public void positionToPreviousPage() {
		if (vfile != null) {
			if (vfile.viewPreviousPage()) {
				viewer.refresh();
			}
		}
	}


	/**
	 * Go to the next record in the file.
	 */
	public void positionToNextRecord() {
		if (vfile != null) {
			if (vfile.viewNextRecord()) {
				viewer.refresh();
			} 
		} 
	}


	/**
	 * Go to the previous record in the file.
	 */
	public void positionToPreviousRecord() {
		if (vfile != null) {
			if (vfile.viewPreviousRecord()) {
				viewer.refresh();
			}
		}
	}


	/**
	 * Position to the top of the file.
	 */
	private void positionBOF() {
		if (vfile != null) {
			if (vfile.viewBOF()) {
				viewer.refresh();
			}
		}
	}


	/**
	 * Position to the end of the file.
	 */
	private void positionEOF() {
		if (vfile != null) {
			if (vfile.viewEOF()) {
				viewer.refresh();
			}
		}
	}


	/** 
	 * Using the Slider component, position to the appropriate record.  
	 */
	private void positionSlide(int selection) {
		if (vfile != null) {
			if (vfile.viewSlide(selection)) {
				viewer.refresh();
			}
		}
	}


	/**
	 * Position the page to the record identified by the given key. 
	 * @param keys - This object is expected to have the Java objects array the matches
	 * the key definition read from the file.
	 */
	public void positionToRecord(Object[] keys) {
		if (vfile == null) {
			return;
		}
		// The viewer is refreshed even when no record matches, but the cursor moves only on a
		// match.
		boolean recFound = vfile.positionViewToRecord(keys);
		viewer.refresh();
		if (recFound)
			view.resetTableCursorPosition();
	}


	/**
	 * Initialize the content provider to read the passed-in file member.
	 * Get the file description, create the field columns and set up the virtual file.
	 * @param target - The file member to view.
	 */
	public void init(MemberElement target) throws Exception {

		// The previous file is closed before any state is reset, so only one virtual file is open
		// at a time.
		if (vfile != null) {    // Close the open file.
			vfile.close();
			vfile = null;
		}
		numberOfFlds = 0;
		numberOfKeys = 0;
		columns = new ISeriesDataTableColumnAdapter[0];
		keyCA = new ISeriesDataTableColumnAdapter[0];
		// The model is cleared before the target null check, so init(null) leaves an empty view.
		view.slider.clear();
		targetMember = target;
		if (target == null) {
			return;
		}
		
		// Get the file description for the given file member.
		loadFileDescription_Message = null;
		try
		{
			IRunnableContext context = QSYSViewHelpers.getRunnableContext();
			if (context != null) {
				IRunnableWithProgress runnable = new LoadFileDescription_Runnable(target);
				// Forked and cancellable; loadFileDescription runs off the UI thread and reports
				// back through fields.
				context.run(true, true, runnable);
			}
			else {
				loadFileDescription(target, null);
			}
		}
		catch(InterruptedException e) {
		}
		catch(InvocationTargetException e) {
		}
		// The flag stays false on cancel, on any exception and on an unsupported key field.
		if (!loadFileDescription_Success) {
			numberOfFlds = 0;
			numberOfKeys = 0;
			columns = new ISeriesDataTableColumnAdapter[0];
			keyCA = new ISeriesDataTableColumnAdapter[0];
			// A specific message exists only when a null-capable key field was rejected.
			if (loadFileDescription_Message != null) {
				SystemMessageDialog.displayErrorMessage(shell, loadFileDescription_Message);
			}
			else {
				SystemMessage msg = new SimpleSystemMessage(
						"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
						"EVFN1035", //$NON-NLS-1$
						4, 
						NLS.bind(IBMiUIResources.MSG_DTV_GET_FILE_INFO_ERROR, targetMember.getMemberNameFormatted()));
				SystemMessageDialog.displayErrorMessage(shell, msg);
			}
			// Callers learn of the failure only through this bare exception; the user has already
			// seen the dialog.
			throw new Exception();
		}
		
		// Create a virtual file to provide a seekable view on the target read-only file.
		vfile = new VirtualFile(shell, targetMember, isSequentialFile, view.slider, view, startupRecordCount);

	}

	
	/**
	 * Implementation of IRunnableWithProgress.
	 */
	private class LoadFileDescription_Runnable implements IRunnableWithProgress
	{
		private MemberElement target;
		
		public LoadFileDescription_Runnable(MemberElement target)
		{
			this.target = target;
		}
		
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		{
			// The total work is unknown, so the monitor shows indeterminate progress.
			monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			try
			{
				loadFileDescription(target, monitor);
			}
			catch(InterruptedException e)
			{
			}
			catch(Exception e)
			{
				IBMiRSEPlugin.logError("ISseriesDataTableView: Load file description", e); //$NON-NLS-1$
			}
			monitor.done();
		}
	}
	
	
	private SystemMessage loadFileDescription_Message;
	private boolean loadFileDescription_Success;
	private int startupRecordCount;

	/**
	 * Load and parse the record description. Create array of column objects for the fields in the 
	 * record. 
	 */
	private void loadFileDescription(MemberElement target, IProgressMonitor monitor) throws InterruptedException {
		// Reset first so any early return or exception leaves the load marked failed.
		loadFileDescription_Success = false;
		try {
			AS400 as400 = targetMember.getAs400();
			AS400FileRecordDescription myFileDescription = new AS400FileRecordDescription(as400, targetMember.getQsysPath());
			RecordFormat[] myFormat = myFileDescription.retrieveRecordFormat();
			// Only the first record format of the file is used.
			recordFormat = myFormat[0];
			numberOfFlds = recordFormat.getNumberOfFields();
			int numKeys = recordFormat.getNumberOfKeyFields();
			numberOfKeys = numKeys;
			List qrylist = target.queryFieldList();
			// A file with no key fields is treated as sequential and gets a leading record number
			// column.
			if (numKeys == 0) {
				isSequentialFile = true;
				// One extra slot for that column, so field i lives at columns[i+1].
				this.columns = new ISeriesDataTableColumnAdapter[numberOfFlds+1];
				FieldDescription flds[] = recordFormat.getFieldDescriptions();
				columns[0] = new ISeriesDataTableColumnAdapter();
				columns[0].initRecordNumberColumn();
				for (int i=0; i<numberOfFlds; i++) {
					ISeriesHostFieldBasic qryfld = target.getMatchingFieldFromList(qrylist, i, flds[i].getFieldName());
					columns[i+1] = new ISeriesDataTableColumnAdapter(flds[i], false, i, qryfld, targetMember);
				}
			}
			else {
				isSequentialFile = false;
				// Keyed files have no extra column, so field i lives at columns[i].
				this.columns = new ISeriesDataTableColumnAdapter[numberOfFlds];
				FieldDescription flds[] = recordFormat.getFieldDescriptions();
				for (int i=0; i<numberOfFlds; i++) {
					ISeriesHostFieldBasic qryfld = target.getMatchingFieldFromList(qrylist, i, flds[i].getFieldName());
					columns[i] = new ISeriesDataTableColumnAdapter(flds[i], false, i, qryfld, targetMember);
				}
				keyCA = new ISeriesDataTableColumnAdapter[numKeys];
				FieldDescription keyflds[] = recordFormat.getKeyFieldDescriptions();
				for (int coli=0; coli<numKeys; coli++) {
					String kfldName = keyflds[coli].getFieldName();
					// Null-capable keys are rejected; the early return keeps the success flag
					// false.
					if (keyflds[coli].getALWNULL()) {
						IBMiRSEPlugin.logWarning("iSeries Data Table View: Does not support files with null-capable key fields."); //$NON-NLS-1$
						loadFileDescription_Message = new SimpleSystemMessage(
								"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
								"EVFN1052", //$NON-NLS-1$
								1, 
								NLS.bind(IBMiUIResources.MSG_DTV_FIELD_ATTR_NOT_SUPPORT, new String[] {kfldName, targetMember.getMemberNameFormatted()}),
								IBMiUIResources.MSG_DTV_FIELD_ATTR_NOT_SUPPORT_DETAILS);
						return;
					}
					if ((keyflds[coli] instanceof DBCSGraphicFieldDescription)) {
						if (((DBCSGraphicFieldDescription)keyflds[coli]).isVariableLength()) {
							target.hasVarlenGraphicKey = true;
						}
					}
					// Key fields are matched to data columns by name, so that column can be
					// flagged as a key.
					int fldindex = recordFormat.getIndexOfFieldName(kfldName);
					ISeriesHostFieldBasic qryfld = target.getMatchingFieldFromList(qrylist, fldindex, kfldName);
					keyCA[coli] = new ISeriesDataTableColumnAdapter(keyflds[coli], true, fldindex, qryfld, targetMember);
					columns[fldindex].isKey = true;
				}
			}
			// Read last, so it is set only after all columns and keys were built.
			startupRecordCount = target.getRecordCount();
		}
		catch(SystemMessageException e) {
			IBMiRSEPlugin.logError("ISseriesDataTableView: Query file description failed.", e); //$NON-NLS-1$
			return;
		}
		catch(InterruptedException e) {
			throw e;
		}
		catch(Exception e) {
			IBMiRSEPlugin.logError("ISseriesDataTableView: Query file description failed.", e); //$NON-NLS-1$
			return;
		}
		loadFileDescription_Success = true;
	}
	

	/**
	 * Get the model array of columns.
	 * Callers should use this method rather than accessing the columns field directly,
	 * because it never returns null.
	 */
	public ISeriesDataTableColumnAdapter[] getColumns() {
		// Lazily replaces null with an empty array so callers can always iterate.
		if (columns != null) {
			return columns;
		}
		columns = new ISeriesDataTableColumnAdapter[0];
		return columns;
	}


	/**
	 * Get the description of the key field(s). This is set as a result of loading the file description.
	 */
	public ISeriesDataTableColumnAdapter[] getKeyCA() {
		// May return null before the first init.
		return this.keyCA;
	}


	// -- Methods in SelectionListener interface

	public void widgetDefaultSelected(SelectionEvent e) {
		return;
	}


	/**
	 * Handle events from the Slider component.
	 */
	public void widgetSelected(SelectionEvent e) {
		switch(e.detail) {
		case SWT.PAGE_UP:
			positionToPreviousPage();
			break;
		case SWT.PAGE_DOWN:
			positionToNextPage();
			break;
		case SWT.ARROW_DOWN:
			positionToNextRecord();
			break;
		case SWT.ARROW_UP:
			positionToPreviousRecord();
			break;
		case SWT.HOME:
			positionBOF();
			break;
		case SWT.END:
			positionEOF();
			break;
		// Detail 0 means the thumb was dragged.
		case 0:
			Slider slider = (Slider)e.widget;
			int index = slider.getSelection();
			// When the visible thumb reaches the maximum, jump straight to end of file; for
			// example selection 90, thumb 10, maximum 100 goes to EOF.
			if (index + slider.getThumb() >= slider.getMaximum()) {
				positionEOF();
			}
			else {
				positionSlide(index);
			}
			break;
		}
	}

}
