/*
 * Dialog that collects a single file path for a JSP include directive. A value seeded with
 * setAttribute("file", ...) is shown in the text field and then cleared, and okPressed stores the
 * entered text for getAttribute to return. The DocumentUtil, and the FileUtil taken from it for
 * browsing, can be given to the constructor or attached later with setDocumentUtil.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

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

public class InsertJSPIncludeDirectiveDialog extends InsertDialog {

	private String	LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertJSPIncludeDirective_Insert_JSP_Include_Directive_1;//@@ EXTERNALIZE
	private String	LABEL_FILE = ResourceHandler.UI_INSDLG_InsertJSPIncludeDirective__File_name__2;//@@ EXTERNALIZE
	private String	LABEL_BROWSE = ResourceHandler.UI_INSDLG_InsertJSPIncludeDirective__Browse_3;//@@ EXTERNALIZE

    private Text fileText;
    private Button browseButton;
    private String file = null;
	private FileUtil	fileUtil = null;


	/**
	 * Constructor for InsertJSPIncludeDirectiveDialog.
	 * @param parentShell
	 */
	public InsertJSPIncludeDirectiveDialog(Shell parentShell) {
		// Delegates with a null DocumentUtil, so fileUtil stays null until setDocumentUtil
		// supplies one.
		this(parentShell, null);
	}

	public InsertJSPIncludeDirectiveDialog(Shell parentShell, DocumentUtil docUtil) {
		super(parentShell, docUtil);
		title = LABEL_TITLE;
        if (docUtil != null) fileUtil = docUtil.getFileUtil();
	}

    private void browseSelected() {
        // If the selection returns null, the text field keeps its current contents.
        String url = fileUtil.selectFileInProject(getShell(), "jsp:directive.include", "file", 1, true);//@@ EXTERNALIZE
        if (url != null) {
            fileText.setText(url);
        }
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
	 	// Three columns: label, text field and browse button.
	 	int	numColumns = 3;
		Composite composite = createBaseComposite(parent, numColumns, false);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0285");//@@ EXTERNALIZE
		Label label = new Label(composite, SWT.NULL);
		label.setText(LABEL_FILE);
		fileText = new Text(composite, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.widthHint = convertHorizontalDLUsToPixels(200);
        fileText.setLayoutData(gridData);
        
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
        // initFields must run after fileText exists. Focus then goes to the field so the user can
        // type at once.
        initFields();
        fileText.setFocus();
        return composite;
	}
	
    /**
     * Matches "file" case-insensitively; any other name yields null.
     */
    public String getAttribute(String attr) {
        if (attr.equalsIgnoreCase("file")) {//@@ EXTERNALIZE
            return file;
        }
        return null;
    }

    /**
     * The seed is cleared once it has been copied into the field. If the dialog is then cancelled,
     * getAttribute("file") returns null rather than the seeded value.
     */
    private void initFields() {
        if (file != null) {
            fileText.setText(file);
            file = null;
        }
    }

    /**
     * The text is read before super.okPressed closes the dialog and disposes the field.
     */
    protected void okPressed() {
        file = fileText.getText();
        super.okPressed();
    }

    /**
     * @see com.ibm.etools.webedit.commands.IExtendable#setAttribute(String, String)
     */
    public void setAttribute(String attr, String value) {
        if (attr.equalsIgnoreCase("file")) {//@@ EXTERNALIZE
            file = value;
        }
    }

    /**
     * Replaces the inherited docUtil. A null argument leaves the previously derived fileUtil in
     * place.
     */
    public void setDocumentUtil(DocumentUtil docUtil) {
        this.docUtil = docUtil;
        if (docUtil != null) fileUtil = docUtil.getFileUtil();
    }
}
