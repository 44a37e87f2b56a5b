/*
 * Dialog that collects the target page, a list of parameters and a flush flag for a jsp:include
 * element. Callers seed values with setAttribute and setParamList before the dialog opens, and
 * createDialogArea copies them into the widgets. okPressed then copies the widget state back into
 * the same fields, and callers read the results through getAttribute and getParamList. The flush
 * checkbox is forced on and disabled unless a DocumentUtil is present and reports a JSP 1.2
 * project.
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
import org.eclipse.ui.PlatformUI;

public class InsertJSPIncludeDialog extends InsertDialog {

	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertJSPInclude_Insert_JSP_Include_1;//@@ EXTERNALIZE
	private String LABEL_PAGE = ResourceHandler.UI_INSDLG_InsertJSPInclude_File__name__2;//@@ EXTERNALIZE
	private String LABEL_BROWSE = ResourceHandler.UI_INSDLG_InsertJSPInclude__Browse_3;//@@ EXTERNALIZE
	private String LABEL_FLUSH = ResourceHandler.UI_INSDLG_InsertJSPInclude__Flush_4;//@@ EXTERNALIZE

    private Text pageText;
    private Button browseButton;
    private Composite paramGroup;
    private Button flushButton;
    /**
     * Each of page and flush holds the value passed to setAttribute until OK is pressed, when it
     * is overwritten with what the user entered. After OK, flush is always "true" or "false".
     */
    private String page = null;
    private String flush = null;
    private ParamListEditor paramEditor;
	/**
	 * Handed to the parameter editor when the dialog area is built, and replaced by the editor's
	 * list when OK is pressed.
	 */
	private Iterator paramList;
	private FileUtil	fileUtil = null;


	/**
	 * Constructor for InsertJSPIncludeDialog.
	 * @param parentShell
	 */
	public InsertJSPIncludeDialog(Shell parentShell, DocumentUtil docUtil) {
		super(parentShell, docUtil);
		title = LABEL_TITLE;
        // With no DocumentUtil, fileUtil stays null.
        if (docUtil != null) fileUtil = docUtil.getFileUtil();
	}

    private void browseSelected() {
        // A null result, as from a cancelled selection, leaves the current text untouched.
        String url = fileUtil.selectFileInProject(getShell(), "jsp:include", "page", 13, true);//@@ EXTERNALIZE
        if (url != null) {
            pageText.setText(url);
        }
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
	 	// The three columns hold the label, the text field and the browse button. The parameter
	 	// group and the flush box each span all three columns.
	 	int	numColumns = 3;
		Composite composite = createBaseComposite(parent, numColumns, false);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0280");//@@ EXTERNALIZE
		
        //create page label and text
		Label label = new Label(composite, SWT.NULL);
		label.setText(LABEL_PAGE);
		pageText = new Text(composite, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.widthHint = convertHorizontalDLUsToPixels(200);
        pageText.setLayoutData(gridData);
        // The field is filled only when setAttribute("page", ...) supplied a value earlier.
        if (page != null) {
            pageText.setText(page);
        }
        
        //create button
        Composite dummy = ButtonContainerUtil.create(composite, LABEL_BROWSE, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.END;
        dummy.setLayoutData(gridData);
		browseButton = ButtonContainerUtil.getButton(dummy);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browseSelected();
			}
		});

        paramGroup = createParamGroup(composite);
        gridData = new GridData();
        gridData.horizontalSpan = numColumns;
        gridData.horizontalAlignment = GridData.FILL;
        paramGroup.setLayoutData(gridData);
        
        dummy = ButtonContainerUtil.create(composite, LABEL_FLUSH, SWT.CHECK);
        gridData = new GridData();
        gridData.horizontalSpan = numColumns;
        dummy.setLayoutData(gridData);
        flushButton = ButtonContainerUtil.getButton(dummy);
        // Without JSP 1.2 support, the box is checked and disabled, so okPressed always records
        // "true". Otherwise the box is checked only when the seeded value is exactly "true"; the
        // comparison is case-sensitive. A null seed, or something like "TRUE", leaves it
        // unchecked.
        if (docUtil == null || !docUtil.isJSP12Project()) {
	        flushButton.setSelection(true);
	        flushButton.setEnabled(false);
        } else {
        	if (flush != null) {
        		if (flush.equals("true")) flushButton.setSelection(true);//@@ EXTERNALIZE
        	}
        }
        return composite;
	}
	
    private Composite createParamGroup(Composite parent) {
        // A seeded parameter iterator is passed to the editor before its area is created, and the
        // operation labels are assigned before createArea is called.
        paramEditor = new ParamListEditor(this, 5);
        if (paramList != null) {
            paramEditor.setList(paramList);
        }        
        paramEditor.opEditName = ResourceHandler.UI_INSDLG_InsertJSPInclude_Edit__Name_1;//@@ EXTERNALIZE
        paramEditor.opEditValue = ResourceHandler.UI_INSDLG_InsertJSPInclude_Edit__Value_2;//@@ EXTERNALIZE
        paramEditor.opMoveUp = ResourceHandler.UI_INSDLG_InsertJSPInclude__Up_3;//@@ EXTERNALIZE
        paramEditor.opMoveDown = ResourceHandler.UI_INSDLG_InsertJSPInclude__Down_4;//@@ EXTERNALIZE
        paramEditor.opDelete = ResourceHandler.UI_INSDLG_InsertJSPInclude__Remove_5;//@@ EXTERNALIZE
        paramEditor.opNew = ResourceHandler.UI_INSDLG_InsertJSPInclude__Add_6;//@@ EXTERNALIZE
        paramEditor.listTitle = ResourceHandler.UI_INSDLG_InsertJSPInclude__Parameters__7;//@@ EXTERNALIZE
        
        Composite composite = paramEditor.createArea(parent);
        return composite;
    }
    
    /**
     * Attribute names match case-insensitively, so "PAGE" returns page. Unknown names return null.
     * Before OK, this returns whatever setAttribute stored.
     */
    public String getAttribute(String attr) {
        if (attr.equalsIgnoreCase("page")) {//@@ EXTERNALIZE
            return page;
        }
        if (attr.equalsIgnoreCase("flush")) {//@@ EXTERNALIZE
            return flush;
        }
        return null;
    }

    public Iterator getParamList() {
        return paramList;
    }

    /**
     * Widget values are read before super.okPressed, because the JFace implementation closes the
     * dialog and its widgets are disposed afterwards.
     */
    protected void okPressed() {
        page = pageText.getText();
        paramList = paramEditor.getList();        
        if (flushButton.getSelection()) {
            flush = "true";//@@ EXTERNALIZE
        } else {
            flush = "false";//@@ EXTERNALIZE
        }
        super.okPressed();
    }

    /**
     * @see com.ibm.etools.webedit.commands.IExtendable#setAttribute(String, String)
     */
    public void setAttribute(String attr, String value) {
        // Names match case-insensitively and unknown names are ignored. Values only reach the
        // widgets if set before the dialog area is created.
        if (attr.equalsIgnoreCase("page")) {//@@ EXTERNALIZE
            page = value;
        }
        if (attr.equalsIgnoreCase("flush")) {//@@ EXTERNALIZE
            flush = value;
        }
    }

    public void setParamList(Iterator iter) {
        paramList = iter;
    }

}
