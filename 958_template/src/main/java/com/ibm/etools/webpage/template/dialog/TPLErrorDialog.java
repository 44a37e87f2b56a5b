/*
 * Abstract error dialog that lists template errors in a table with three columns: folder path,
 * file name and description. Subclasses supply the description text through getMessage, keyed by
 * the ERROR_TYPE constants. initialize needs the dialog's table to exist, so it has to be called
 * after the dialog area has been created. Before that, the column and table calls return early and
 * nothing is shown.
 */
package com.ibm.etools.webpage.template.dialog;

import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class TPLErrorDialog extends TableMessageDialog implements IMsgReplaceTemplateErrorInfo{

	/**
	 * Error type codes handed to getMessage. initialize passes the codes from SYNTAX through
	 * CYCLIC, one for each error flag that is set on an ITemplateErrorInfo.
	 */
	protected final static int ERROR_TYPE_FILE_TEMPLATE = 0;
	protected final static int ERROR_TYPE_SYNTAX = 1;
	protected final static int ERROR_TYPE_ENCODING = 2;
	protected final static int ERROR_TYPE_MAPPING = 3;
	protected final static int ERROR_TYPE_COMMAND = 4;
	protected final static int ERROR_TYPE_UNEXPECTED = 5;
	protected final static int ERROR_TYPE_CYCLIC = 6;
	
	
	public TPLErrorDialog(Shell parentShell, String dialogTitle,
			Image dialogTitleImage, String dialogMessage, int dialogImageType,
			String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);
		// Adds maximize and resize to the inherited shell style so a long error list can be
		// enlarged.
		int style = getShellStyle();
		setShellStyle( style|SWT.MAX| SWT.RESIZE);
	}

	/**
	 * Builds the columns, sizes them, then adds rows. One error info can produce several rows: a
	 * file flagged with both a syntax and an encoding error gets two rows with the same path and
	 * name. Infos with no proxy, a null file or a file that no longer exists are skipped without
	 * any message.
	 */
	public void initialize(ITemplateErrorInfo[] infoArray) {		
		TableColumn[] columns;
		//create columns
		String[] columnsName = new String[]{FILE_PATH, FILE_NAME, DESCRIPTION};
		for (int i = 0; i<columnsName.length ;i++)
			this.createColumn(columnsName[i], null, true, SWT.NONE, 20, i);
		
		
		Table table = getTable();
		if (table == null)
			return;
		// Packing happens before any rows are added, so the column widths fit the header labels
		// rather than the row text.
		columns = table.getColumns();
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (!columns[i].isDisposed())
				columns[i].pack();
		}	
		
		
		// Null or empty input leaves a table that has headers and no rows.
		if (infoArray == null || infoArray.length == 0)
			return;
		// initialize info of each file to table item
		for (int i = 0; i < infoArray.length; i++ ) {
			String filePath = "";		
			String fileName = "";
			ITemplateErrorInfo info = (ITemplateErrorInfo) infoArray[i];
			 
			
			FileModelProxy proxy = info.getErrorFileModelProxy();
			if (proxy == null)
				continue;
			
			
				// get the error file from the proxy of the ITemplateErrorInfo
				IFile errorFile = proxy.getFile();
				if (errorFile == null || !errorFile.exists())
					continue;
				
				fileName = errorFile.getName();
				// The path is the project-relative folder with a trailing separator. For example,
				// a file at web/pages/index.html gives filePath web/pages/ and fileName
				// index.html.
				filePath = errorFile.getProjectRelativePath().removeLastSegments(1).addTrailingSeparator().toString();
				
				// These checks are independent ifs rather than else-ifs, so every flag that is set
				// adds its own row.
				if (info.isSyntaxError()) {
					String[] row = {filePath, fileName, getMessage(ERROR_TYPE_SYNTAX)};
					createNewTableItem().setText(row);	
				}
				if (info.isEncodingError()) {
					String[] row = {filePath, fileName, getMessage(ERROR_TYPE_ENCODING)};
					createNewTableItem().setText(row);	
				}
				if (info.isMappingError()) {
					String[] row = {filePath, fileName, getMessage(ERROR_TYPE_MAPPING)};
					createNewTableItem().setText(row);	
				}
				if (info.isCommandError()) {
					String[] row = {filePath, fileName, getMessage(ERROR_TYPE_COMMAND)};
					createNewTableItem().setText(row);	
				}

				if (info.isUnexpactedError()) {
					String[] row = {filePath, fileName, getMessage(ERROR_TYPE_UNEXPECTED)};
					createNewTableItem().setText(row);	
				}
				if (info.isCyclicNestingError()) {
					String[] row = {filePath, fileName, getMessage(ERROR_TYPE_CYCLIC)};
					createNewTableItem().setText(row);	
				}
		}
	}

	/**
	 * get message by the error type
	 * @param errorType
	 */
	protected abstract String getMessage(int errorType);

}
