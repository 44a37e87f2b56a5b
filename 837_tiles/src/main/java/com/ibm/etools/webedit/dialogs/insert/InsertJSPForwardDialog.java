/*
 * Builds a three-column form with the page field, a Browse button and the parameter table. The
 * page and paramList fields hold results only after okPressed copies them out of the widgets.
 * createDialogArea puts any values already in those fields back into the new widgets. Callers read
 * the results through getAttribute and getParamList once the dialog has closed.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The Insert Forward dialog of InsertJSPForwardAction: the page to forward to (typed or browsed in
 * the project) and the jsp:param list (ParamListEditor of the forward type). After OK the page is
 * read with getAttribute("page") and the parameters with getParamList().
 */
public class InsertJSPForwardDialog extends InsertDialog {

	private Text pageText;
	private ParamListEditor paramEditor;
	/**
	 * Stays null until OK is pressed, so a cancelled dialog answers null for "page".
	 */
	private String page;
	private Iterator paramList;
	/**
	 * Null when the dialog got no DocumentUtil; the Browse button is then disabled, so its
	 * listener never runs with a null fileUtil.
	 */
	private FileUtil fileUtil;

	public InsertJSPForwardDialog(Shell parentShell, DocumentUtil docUtil) {
		super(parentShell, docUtil);
		title = com.ibm.etools.webedit.editor.ResourceHandler._UI_Insert_Forward;
		if (docUtil != null)
			fileUtil = docUtil.getFileUtil();
	}

	protected Control createDialogArea(Composite parent) {
		// The columns are the label, the text field and the Browse wrapper; the parameter group
		// below spans all three.
		int numColumns = 3;
		Composite composite = createBaseComposite(parent, numColumns, false);
		new Label(composite, SWT.NULL).setText(ResourceHandler.UI_INSDLG_InsertJSPInclude_File__name__2);
		pageText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		pageText.setLayoutData(gridData);
		if (page != null)
			pageText.setText(page);

		// Wrapping the button lets the grid align the wrapper at END while the button keeps its
		// natural size.
		Composite dummy = ButtonContainerUtil.create(composite, ResourceHandler.UI_INSDLG_InsertJSPInclude__Browse_3, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		dummy.setLayoutData(gridData);
		Button browseButton = ButtonContainerUtil.getButton(dummy);
		browseButton.setEnabled(fileUtil != null);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String url = fileUtil.selectFileInProject(getShell(), "jsp:forward", "page", 13, true); //$NON-NLS-1$ //$NON-NLS-2$
				// A null result, such as a cancelled selection, leaves the typed page as it was.
				if (url != null)
					pageText.setText(url);
			}
		});

		paramEditor = new ParamListEditor(this, ParamListEditor.TYPE_JSPFORWARD);
		// Refills the table only when paramList holds the list from an earlier OK.
		if (paramList != null)
			paramEditor.setList(paramList);
		paramEditor.opEditName = ResourceHandler.UI_INSDLG_InsertJSPInclude_Edit__Name_1;
		paramEditor.opEditValue = ResourceHandler.UI_INSDLG_InsertJSPInclude_Edit__Value_2;
		paramEditor.opMoveUp = ResourceHandler.UI_INSDLG_InsertJSPInclude__Up_3;
		paramEditor.opMoveDown = ResourceHandler.UI_INSDLG_InsertJSPInclude__Down_4;
		paramEditor.opDelete = ResourceHandler.UI_INSDLG_InsertJSPInclude__Remove_5;
		paramEditor.opNew = ResourceHandler.UI_INSDLG_InsertJSPInclude__Add_6;
		paramEditor.listTitle = ResourceHandler.UI_INSDLG_InsertJSPInclude__Parameters__7;
		Composite paramGroup = paramEditor.createArea(composite);
		gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		gridData.horizontalAlignment = GridData.FILL;
		paramGroup.setLayoutData(gridData);
		return composite;
	}

	/** "page" (case-insensitive) gives the page entered; other names give null. */
	public String getAttribute(String attr) {
		// Calling equalsIgnoreCase on the constant means a null attr gives null instead of
		// throwing.
		return "page".equalsIgnoreCase(attr) ? page : null; //$NON-NLS-1$
	}

	public Iterator getParamList() {
		return paramList;
	}

	protected void okPressed() {
		// The widget values are read here, before super.okPressed closes the dialog and disposes
		// the widgets, so the getters still work after the dialog is gone.
		page = pageText.getText();
		paramList = paramEditor.getList();
		super.okPressed();
	}
}
