/*
 * First wizard page: collects a WSDL URI and, in local mode, an existing file path. Validation
 * needs a non-empty URI in both modes, plus a real file in local mode. On Next it parses the WSDL
 * with WSDL4J, fills the port page's tree, and stores the URI text and the Definition on the
 * wizard. The radio buttons drive useLocal through toggleState. Validation and parsing both read
 * that flag.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.xml.sax.InputSource;

class ODCSelectWSDLPage extends ODCWSDLWizardPageBase {

    private static final String TITLE_SELECT_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_Select_WSDL_file_1"); //$NON-NLS-1$
    private static final String DESCRIPTION_IMPORT_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_Import_WebService_described_in_WSDL_file._2"); //$NON-NLS-1$
    private static final String LABEL_WSDL_URI = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_&WSDL_file_URI__3"); //$NON-NLS-1$
    private static final String LABEL_GROUP = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_WSDL_file_location_4"); //$NON-NLS-1$
    private static final String LABEL_DOWNLOAD = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_&Download_5"); //$NON-NLS-1$
    private static final String LABEL_LOCAL_FILE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_Use_&Local_file_6"); //$NON-NLS-1$
    private static final String LABEL_BROWSE_WSDL_FILE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_&Browse_7"); //$NON-NLS-1$

    private static final int BASE_COLS_NUM = 3;

    private Text urlText;
    private Text fileNameText;
    private Button browseButton;

    /**
     * The uri passed by the wizard; when it is non-null the page starts in local mode with the
     * file field filled in.
     */
    private String initialFileName;

    /**
     * Mirrors the selected radio button; set only through toggleState.
     */
    private boolean useLocal;

    /**
     * Rebuilt from the chosen location on every Next.
     */
    InputSource wsdlSource;

    private static final String ERR_TITLE_INVALID_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_Import_WSDL_Error_8"); //$NON-NLS-1$
    private static final String ERR_TITLE_NOT_FOUND_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectWSDLPage_Not_found_WSDL_Error_9"); //$NON-NLS-1$

    public ODCSelectWSDLPage(String pageName, String uri) {
        super(pageName);
        setTitle(TITLE_SELECT_WSDL);
        initialFileName = uri;
    }

    public void createControl(Composite parent) {
        Composite composite = this.createComposite(parent, BASE_COLS_NUM);
        urlText = ODCAttrPage.createTextField(composite, LABEL_WSDL_URI);
        urlText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                setPageComplete(canFlipToNextPage());
            }
        });

        // The group has its own three-column grid. The download radio spans a whole row; the local
        // radio, the file field and the Browse button share the next row.
        int numColumns = 3;
        Group group = new Group(composite, SWT.NONE);
        group.setText(LABEL_GROUP);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        group.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = BASE_COLS_NUM;
        group.setLayoutData(data);

        Button downloaded = new Button(group, SWT.RADIO);
        downloaded.setText(LABEL_DOWNLOAD);
        data = new GridData();
        data.horizontalSpan = numColumns;
        downloaded.setLayoutData(data);
        // Exactly one radio starts selected, depending on whether an initial file name was given.
        downloaded.setSelection(initialFileName == null);
        downloaded.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                toggleState(false);
            }
        });

        Button local = new Button(group, SWT.RADIO);
        local.setText(LABEL_LOCAL_FILE);
        local.setSelection(initialFileName != null);
        local.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                toggleState(true);
            }
        });

        fileNameText = new Text(group, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fileNameText.setLayoutData(data);
        fileNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                setPageComplete(canFlipToNextPage());
            }
        });

        browseButton = new Button(group, SWT.NONE);
        browseButton.setText(LABEL_BROWSE_WSDL_FILE);
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                selectWSDLFile();
            }
        });

        // The file field is filled before toggleState so that the first validation sees it.
        if (initialFileName != null) {
            fileNameText.setText(initialFileName);
        }
        toggleState(initialFileName != null);
        setPageComplete(canFlipToNextPage());
    }

    /**
     * Enables the file controls only in local mode and re-validates, since the rules differ by
     * mode.
     */
    void toggleState(boolean useLocal) {
        fileNameText.setEnabled(useLocal);
        browseButton.setEnabled(useLocal);
        this.useLocal = useLocal;
        setPageComplete(canFlipToNextPage());
    }

    void selectWSDLFile() {
        FileDialog fdlg = new FileDialog(getShell());
        // A cancelled dialog returns null and the field is left as it was. setText on a chosen
        // path fires the modify listener, which re-validates.
        String file = fdlg.open();
        if (file == null) {
            return;
        }
        fileNameText.setText(file);
    }

    /**
     * The URI field is required even in local mode. In local mode the path must also name an
     * existing regular file, so a directory or a missing path fails isFile and sets the file-name
     * message.
     */
    public boolean canFlipToNextPage() {
        String url = urlText.getText();
        if (url == null || url.equals("")) { //$NON-NLS-1$
            setErrorMessage(ERRMSG_INPUT_WSDL_FILE_URI);
            return false;
        }

        if (this.useLocal) {
            String file = fileNameText.getText();
            File f = new File(file);
            if (!f.isFile()) {
                setErrorMessage(ERRMSG_INPUT_WSDL_FILE_NAME);
                return false;
            }
        }

        setDescription(DESCRIPTION_IMPORT_WSDL);
        setErrorMessage(null);
        return true;
    }

    /**
     * Returns the text unchanged if it already parses as a URL, or if it does not name an existing
     * file. Otherwise it returns the file's URL: for example "/tmp/a.wsdl" has no protocol, so new
     * URL throws, the file exists, and "file:/tmp/a.wsdl" is returned.
     */
    public String getURLLocation(String s) {
        URL url = null;
        try {
            url = new URL(s);

        } catch (MalformedURLException e) {
            File f = new File(s);
            if (!f.exists()) {
                return s;
            }

            try {
                url = f.toURL();
            } catch (MalformedURLException e1) {
                return s;
            }
        }
        return url.toString();
    }

    protected boolean onClickNext() {
        Definition definition = null;
        String s = "";   //$NON-NLS-1$
        // Local mode reads from the file path turned into a URL; download mode reads the URI text
        // as typed.
        if (this.useLocal) {
            s = getURLLocation(fileNameText.getText());
        } else {
            s = urlText.getText();
        }

        WSDLReader wsdlReader = null;
        try {
            WSDLFactory fact = WSDLFactory.newInstance();
            wsdlReader = fact.newWSDLReader();
            this.wsdlSource = new InputSource(s);

            // In local mode the reader does not follow imports itself. ODCWSDLImportExtracter
            // reads them instead. It is given three document bases: the definition's own base URI,
            // the raw file text and the URI text.
            if (this.useLocal) {
                wsdlReader.setFeature("javax.wsdl.importDocuments", false); //$NON-NLS-1$
                definition = wsdlReader.readWSDL(s, this.wsdlSource);
                ODCWSDLImportExtracter ext = new ODCWSDLImportExtracter(fact, definition);
                ext.addDocumentBase(definition.getDocumentBaseURI());
                ext.addDocumentBase(fileNameText.getText());
                ext.addDocumentBase(urlText.getText());
                ext.readImports();
            } else
                definition = wsdlReader.readWSDL(s, this.wsdlSource);
        } catch (WSDLException e) {
            String code = e.getFaultCode();
            if (code.equals("INVALID_WSDL")) { //$NON-NLS-1$
                this.setErrorMessage(ERR_TITLE_NOT_FOUND_WSDL);
            } else if (code.equals("PARSER_ERROR")) { //$NON-NLS-1$
                this.setErrorMessage(ERR_TITLE_INVALID_WSDL);
            } else {
                this.setErrorMessage(ERR_TITLE_INVALID_WSDL);
            }
            return false;
        }

        // The next page must be the port page, because of the wizard's add order; its tree is
        // filled before it is shown.
        ODCSelectPortPage iwsdlp = (ODCSelectPortPage) getNextPage();
        iwsdlp.fillTree(definition);

        ODCImportWSDLWizard wiz = (ODCImportWSDLWizard) getWizard();
        // The factory receives the URI text, not the local file path, as the WSDL URL, even in
        // local mode.
        wiz.getFactory().setWsdlURL(urlText.getText());
        wiz.setDefinition(definition);
        return true;
    }

}
