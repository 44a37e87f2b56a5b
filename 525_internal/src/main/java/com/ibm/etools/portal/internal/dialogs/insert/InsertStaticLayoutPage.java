/*
 * Collects the inputs for inserting a static layout page: a page title, a layout file name that is
 * either typed or taken from a chosen zip or HTML file, and a display option. createControl builds
 * the widgets and registers handleEvent as the shared listener for the validated ones. Each event
 * updates one of four IStatus fields; the most severe of them sets the wizard message area and
 * whether the page is complete. Zip or HTML paths go through
 * setHistoryVerifyZipFileAndFillLayoutCombo, which checks the file, fills the layout combo and
 * stores paths that passed in the dialog settings history. The getters hand the gathered values to
 * the wizard.
 */
package com.ibm.etools.portal.internal.dialogs.insert;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.selection.StaticPageEnableUtil;
import com.ibm.etools.portal.internal.utils.FileUtil;
import com.ibm.etools.webedit.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Serves as its own Listener, so one handleEvent covers the title, file name, zip combo, zip
 * checkbox and layout combo; the browse button, markup checkbox and display option combo use
 * anonymous listeners instead.
 */
public class InsertStaticLayoutPage extends WizardPage implements Listener {

    /**
     * getDisplayOption returns one of these, chosen by the display option combo index: 0 inline, 1
     * iframe, 2 ajax.
     */
    public static final String DISPLAY_OPTION_INLINE = "inline"; //$NON-NLS-1$
    public static final String DISPLAY_OPTION_IFRAME = "iframe"; //$NON-NLS-1$
    public static final String DISPLAY_OPTION_AJAX = "ajax"; //$NON-NLS-1$

    /**
     * getMarkup returns this value whatever the markup checkbox shows.
     */
    public static final String MARKUP_HTML = "html"; //$NON-NLS-1$

    /**
     * verifyZipAndFillLayoutCombo and isCorrectLayoutFilename compare these extensions ignoring
     * case, but populateLayoutFileCombo compares them exactly.
     */
    public static final String ZIP = "zip"; //$NON-NLS-1$
    public static final String HTML = "html"; //$NON-NLS-1$
    public static final String HTM = "htm"; //$NON-NLS-1$

    /**
     * generateFilterString turns each array into a FileDialog filter, e.g. HTML_FILTER_EXTENSION
     * becomes "*.html;*.htm".
     */
    private final String[] ZIP_FILTER_EXTENSION = { ZIP };
    private final String[] HTML_FILTER_EXTENSION = { HTML, HTM };
    private final String[] ALL_FILTER_EXTENSIONS = { "*.*" }; //$NON-NLS-1$

    private static final String description = Messages.InsertStaticLayoutPage_7;

    private static final String INITIAL_FILE_NAME = "index.html"; //$NON-NLS-1$
    /**
     * Dialog settings key for the list of zip or HTML paths that passed verification, newest
     * first.
     */
    private static final String VALID_FILE_BROWSE_HISORY = "valid_file_browse_history"; //$NON-NLS-1$

    private Button markupCheckbox;
    private Text titleText;
    private Text fileNameText;
    private Button zipFileSelectionCheckbox;
    private Group zipSelectionGroup;
    private CCombo zipFileCombo;
    private Button browseButton;
    private CCombo layoutFileCombo;
    private CCombo displayOptionCombo;

    private String pageTitle;
    private String layoutFileName;
    /**
     * Path of the chosen zip or HTML file; it is set to null when verification gets a null path,
     * and isCorrectZipOrHtmlFilePath treats null as invalid.
     */
    private String zipFileName = ""; //$NON-NLS-1$
    private String displayOption = DISPLAY_OPTION_INLINE;
    private boolean isZipSelected = false;
    private Boolean isUpdate = false;

    /**
     * One status per input, all starting as OK in the constructor; findMostSevereStatus picks the
     * one the page reports.
     */
    private IStatus titleStatus;
    private IStatus fileNameStatus;
    private IStatus zipFileNameStatus;
    private IStatus layoutFileNameStatus;

    /**
     * isUpdate decides in createTitle whether the title is a fixed default or read from the
     * current page element and made read-only.
     */
    protected InsertStaticLayoutPage(String pageName, String titleMessage, boolean isUpdate) {
        super(pageName, titleMessage, null);
        setDescription(description);
        setImageDescriptor(PortalEditorPlugin.getDefault().getImageDescriptor("wizban/spa_wiz")); //$NON-NLS-1$
        this.isUpdate = isUpdate;
        // An OK status with an empty message, which applyToStatusLine turns into a cleared message
        // area.
        titleStatus = new Status(IStatus.OK, "com.ibm.etools.portal.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
        fileNameStatus = new Status(IStatus.OK, "com.ibm.etools.portal.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
        zipFileNameStatus = new Status(IStatus.OK, "com.ibm.etools.portal.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
        layoutFileNameStatus = new Status(IStatus.OK, "com.ibm.etools.portal.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Creates the controls of this page.
     */

    @Override
    public void createControl(Composite parent) {
        // Widgets are built top to bottom: markup checkbox, title, file name, line, zip checkbox,
        // a group holding the zip path and layout file combos, line, display option.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        // Preferred width in pixels for the whole page.
        gridData.widthHint = 500;
        composite.setLayout(layout);
        composite.setLayoutData(gridData);
        createMarkup(composite);

        createTitle(composite);
        createFileNameComposite(composite);

        createLine(composite, 1);

        createFromZipChkBox(composite);
        zipSelectionGroup = new Group(composite, SWT.NONE);
        zipSelectionGroup.setText(Messages.InsertStaticLayoutPage_13);

        layout = new GridLayout(1, false);
        gridData = new GridData(GridData.FILL_BOTH);
        zipSelectionGroup.setLayout(layout);
        zipSelectionGroup.setLayoutData(gridData);

        createZipFileSelectionComposite(zipSelectionGroup);
        createLayoutFileSelectionCombo(zipSelectionGroup);

        createLine(composite, 1);
        createDisplayOptionCombo(composite);

        // The zip inputs start disabled to match the unchecked zip checkbox.
        setZipEnabled(false);
        setControl(composite);
        // Listeners are attached last because addListeners needs every widget to exist, and so the
        // initial texts set during creation do not reach handleEvent.
        addListeners();
    }

    private void addListeners() {
        // Text fields report Modify; the zip combo reports both typing and list picks; the layout
        // combo is not editable, so only Selection can change it.
        titleText.addListener(SWT.Modify, this);
        fileNameText.addListener(SWT.Modify, this);
        zipFileCombo.addListener(SWT.Modify, this);
        zipFileCombo.addListener(SWT.Selection, this);
        // The anonymous listener from createFromZipChkBox was added earlier, so SWT runs
        // enableZipFileComposite before handleEvent for the same click.
        zipFileSelectionCheckbox.addListener(SWT.Selection, this);
        layoutFileCombo.addListener(SWT.Selection, this);
    }

    private void createLine(Composite parent, int ncol) {
        Label line = new Label(parent, 259);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = ncol;
        line.setLayoutData(gridData);
    }

    private void createMarkup(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.verticalSpacing = 6;
        composite.setLayout(gridLayout);
        Label markupLabel = new Label(composite, SWT.NONE);
        markupLabel.setText(Messages._UI_InsertStaticPageDialog_15);
        // Checked by default; its listener only forwards to handlleMarkupCheckBox.
        markupCheckbox = new Button(composite, SWT.CHECK);
        markupCheckbox.setText(Messages._UI_InsertStaticPageDialog_10);
        markupCheckbox.setSelection(true);
        markupCheckbox.addListener(SWT.Selection, new Listener() {
            @Override
            public void handleEvent(Event e) {
                handlleMarkupCheckBox(e);
            }
        });
    }

    /**
     * Body is empty; being protected, a subclass can override it to react to the markup checkbox.
     */
    protected void handlleMarkupCheckBox(Event e) {

    }

    private void createTitle(Composite parent) {
        // New pages get a default title; updates read the title of the element from
        // StaticPageEnableUtil.getPageElement.
        if (!isUpdate) {
            pageTitle = Messages.InsertStaticLayoutPage_14;
        } else {
            pageTitle = ModelUtil.getTitleString(ModelUtil.getTitle(StaticPageEnableUtil.getPageElement()));
        }

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        Label titleLabel = new Label(composite, SWT.NONE);
        titleLabel.setText(Messages._UI_InsertPageDialog_1);
        titleText = new Text(composite, SWT.BORDER);
        {
            GridData gridData = new GridData(GridData.FILL_BOTH);
            titleText.setLayoutData(gridData);
        }
        titleText.setText(pageTitle);
        // Selects the whole default so typing replaces it.
        titleText.setSelection(0, pageTitle.length());
        // On update, the title cannot be changed, so the title status stays OK.
        composite.setEnabled(!isUpdate);
        titleText.setEditable(!isUpdate);
    }

    /**
     * Create fileNameText
     */
    private void createFileNameComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        Label fileNameLabel = new Label(composite, SWT.NONE);
        fileNameLabel.setText(Messages._UI_InsertStaticPageDialog_3);
        fileNameText = new Text(composite, SWT.BORDER);
        {
            GridData gridData = new GridData(GridData.FILL_BOTH);
            fileNameText.setLayoutData(gridData);
        }
        // Seeds layoutFileName so getFileName has a value before the user edits anything.
        layoutFileName = INITIAL_FILE_NAME;
        fileNameText.setText(layoutFileName);
    }

    private void createFromZipChkBox(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, true));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        zipFileSelectionCheckbox = new Button(composite, SWT.CHECK);
        zipFileSelectionCheckbox.setLayoutData(new GridData(GridData.FILL_BOTH));
        zipFileSelectionCheckbox.setText(Messages._UI_InsertStaticPageDialog_5);
        zipFileSelectionCheckbox.addListener(SWT.Selection, new Listener() {
            @Override
            public void handleEvent(Event e) {
                enableZipFileComposite(e);
            }
        });
    }

    /**
     * Switches the file name source between the typed text field and the layout combo, disabling
     * the one not in use.
     */
    protected void enableZipFileComposite(Event e) {
        boolean selection = zipFileSelectionCheckbox.getSelection();
        isZipSelected = selection;
        setZipEnabled(selection);
        fileNameText.setEnabled(!selection);
        if (selection) {
            // The empty argument matters only when zipFileName already ends in .zip, .htm or
            // .html; on the first check zipFileName is still "", so the path check fails and the
            // zip combo is refilled from the stored history.
            setHistoryVerifyZipFileAndFillLayoutCombo(""); //$NON-NLS-1$
            // In zip mode the name comes from whatever the layout combo now shows.
            layoutFileName = layoutFileCombo.getText().trim();
        } else {
            layoutFileName = fileNameText.getText().trim();
        }

    }

    private void createZipFileSelectionComposite(Composite parent) {
        Composite zipFileComposite = new Composite(parent, SWT.NONE);
        // Three columns: label, path combo, browse button.
        GridLayout gl = new GridLayout(3, true);
        gl.makeColumnsEqualWidth = false;
        zipFileComposite.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        zipFileComposite.setLayoutData(gd);

        Label zipFileLabel = new Label(zipFileComposite, SWT.NONE);
        zipFileLabel.setText(Messages._UI_InsertStaticPageDialog_4);

        zipFileCombo = new CCombo(zipFileComposite, SWT.BORDER);
        {
            GridData gridData = new GridData(GridData.FILL_BOTH);
            gridData.grabExcessHorizontalSpace = true;
            zipFileCombo.setLayoutData(gridData);
        }

        browseButton = new Button(zipFileComposite, SWT.PUSH);
        browseButton.setText(Messages._UI_InsertStaticPageDialog_7);
        GridData data1 = new GridData();
        data1.horizontalAlignment = GridData.END;
        browseButton.setLayoutData(data1);
        browseButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                browseSelected();
            }
        });
    }

    protected void browseSelected() {
        // Cleared before the dialog opens; a successful verification below sets it again from the
        // layout combo.
        layoutFileName = null;
        FileDialog fdialog = new FileDialog(zipSelectionGroup.getShell());
        // The filter arrays line up by index with filterNames: zip, HTML, all files.
        String[] filterExtensions = { generateFilterString(ZIP_FILTER_EXTENSION), generateFilterString(HTML_FILTER_EXTENSION), generateFilterString(ALL_FILTER_EXTENSIONS) };
        String[] filterNames = { Messages._UI_InsertStaticPageDialog_8, Messages._UI_InsertStaticPageDialog_16, Messages._UI_InsertStaticPageDialog_9 };
        fdialog.setFilterExtensions(filterExtensions);
        fdialog.setFilterNames(filterNames);

        // open returns the selected absolute path, or null when the dialog is cancelled.
        String absoluteURL = fdialog.open();
        if (absoluteURL != null) {
            zipFileCombo.setText(absoluteURL);
        }
        // The path check inside reads the zipFileName field, not absoluteURL, so the outcome
        // depends on the value handleEvent last stored from the combo; on cancel the null argument
        // either fails verification, clearing zipFileName, or triggers a refill of the combo from
        // history.
        setHistoryVerifyZipFileAndFillLayoutCombo(absoluteURL);

        // The refill branch calls zipFileCombo.removeAll, which can clear the shown text, so the
        // chosen path is written back.
        if (absoluteURL != null && !zipFileCombo.getText().equals(absoluteURL)) {
            zipFileCombo.setText(absoluteURL);
        }
    }

    /**
     * Returns true only when zipFileName has an accepted extension and verifyZipAndFillLayoutCombo
     * succeeds; only then is absoluteURL added to the history.
     */
    private boolean setHistoryVerifyZipFileAndFillLayoutCombo(String absoluteURL) {
        boolean result = false;
        IDialogSettings settings = getDialogSettings();
        String[] history = settings.getArray(VALID_FILE_BROWSE_HISORY);

        if (isCorrectZipOrHtmlFilePath()) {
            result = verifyZipAndFillLayoutCombo(absoluteURL);
            if (result) {
                // On the first success the path is only stored in the settings; later new paths
                // are also added to the zip combo list.
                if (history == null) {
                    history = new String[] { absoluteURL };
                    settings.put(VALID_FILE_BROWSE_HISORY, history);
                } else if (!existIn(history, absoluteURL)) {
                    // Prepends the new path, e.g. history [b, c] plus a gives [a, b, c]; existIn
                    // keeps an exact duplicate from being stored twice.
                    String[] newHistory = new String[history.length + 1];
                    System.arraycopy(history, 0, newHistory, 1, history.length);
                    newHistory[0] = absoluteURL;
                    settings.put(VALID_FILE_BROWSE_HISORY, newHistory);
                    zipFileCombo.add(absoluteURL);
                }
            }
        } else {
            // When the current path is not acceptable, the combo list is rebuilt from the stored
            // history.
            zipFileCombo.removeAll();
            if (history != null) {
                for (String entry : history) {
                    zipFileCombo.add(entry);
                }
            }
        }
        return result;
    }

    /**
     * Exact, case-sensitive string match; absoluteURL is non-null here because verification
     * already accepted it.
     */
    private boolean existIn(String[] history, String absoluteURL) {
        for (String entry : history) {
            if (absoluteURL.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts an existing file: a zip fills the layout combo with its HTML entries, an .htm or
     * .html file becomes the only entry; sets zipFileName and returns true. Success does not reset
     * zipFileNameStatus; handleEvent does that on a true result.
     */
    private boolean verifyZipAndFillLayoutCombo(String absoluteURL) {
        if (absoluteURL == null) {
            zipFileName = null;
            return false;
        }

        IPath path = new Path(absoluteURL);
        File file = path.toFile();

        if (file.exists()) {
            if (ZIP.equalsIgnoreCase(path.getFileExtension())) {
                ZipFile zipFile;
                try {
                    zipFile = new ZipFile(file);
                    long size = FileUtil.calculateZipFileSize(zipFile);
                    // A zip whose size from FileUtil.calculateZipFileSize exceeds 1048576 is
                    // rejected with an error status, and zipFileName keeps its old value.
                    if (size > 1048576L) {
                        zipFileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages._UI_FileSizeWarning_2, null); //$NON-NLS-1$
                        return false;
                    }
                    populateLayoutFileCombo(zipFile);
                } catch (ZipException e) {
                    Logger.log(e);
                } catch (IOException e) {
                    Logger.log(e);
                }
            } else if (HTM.equalsIgnoreCase(path.getFileExtension()) || HTML.equalsIgnoreCase(path.getFileExtension())) {
                layoutFileCombo.removeAll();
                // An HTML file is its own layout, so the combo holds just its name, e.g.
                // "C:/site/home.htm" gives "home.htm".
                layoutFileCombo.add(file.getName());
                layoutFileCombo.setText(file.getName());
                layoutFileName = layoutFileCombo.getText();
                layoutFileNameStatus = new Status(IStatus.OK, "com.ibm.etools.portal.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
            }
            zipFileName = absoluteURL;
            return true;
        } else {
            zipFileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages.InsertStaticLayoutPage_16, null); //$NON-NLS-1$
            // A missing file empties the layout combo text so a name from an earlier file is not
            // shown.
            layoutFileCombo.setText(""); // to clear old //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Lists the zip entries with an exact lowercase html or htm extension and shows the first;
     * e.g. entries css/a.css, index.html, b.HTM give the single item index.html.
     */
    private void populateLayoutFileCombo(ZipFile zipFile) {
        layoutFileCombo.removeAll();
        List<String> allFiles = FileUtil.getFilesInZip(zipFile);
        List<String> htmlFiles = new ArrayList<String>();
        for (String fileName : allFiles) {
            IPath newFile = new Path(fileName);
            if (HTML.equals(newFile.getFileExtension()) || HTM.equals(newFile.getFileExtension())) {
                htmlFiles.add(fileName);
                layoutFileCombo.add(fileName);
            }
        }

        // With no HTML entries the combo shows a notice text and the layout status turns to error;
        // layoutFileName then holds that notice text.
        if (htmlFiles.size() == 0) {
            layoutFileCombo.setText(Messages._UI_InsertStaticPageDialog_18);
            layoutFileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages.InsertStaticLayoutPage_25, null); //$NON-NLS-1$
        } else {
            layoutFileCombo.setText(layoutFileCombo.getItem(0));
        }
        layoutFileName = layoutFileCombo.getText();
    }

    /**
     * Returns null for a null or empty array; otherwise each extension is prefixed with "*." and
     * joined with ";".
     */
    private String generateFilterString(String[] extensions) {
        if (extensions == null || extensions.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < extensions.length; i++) {
            if (i > 0) {
                sb.append(";"); //$NON-NLS-1$
            }
            sb.append("*.").append(extensions[i]); //$NON-NLS-1$
        }
        return sb.toString();
    }

    private void setZipEnabled(boolean state) {
        // Used by createControl and enableZipFileComposite to keep the group's inputs in step with
        // the zip checkbox.
        zipSelectionGroup.setEnabled(state);
        zipFileCombo.setEnabled(state);
        browseButton.setEnabled(state);
        layoutFileCombo.setEnabled(state);
    }

    private void createLayoutFileSelectionCombo(Composite parent) {
        Composite layoutFileSelectionComposite = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout(2, false);
        gl.makeColumnsEqualWidth = false;
        layoutFileSelectionComposite.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        layoutFileSelectionComposite.setLayoutData(gd);

        Label dispayOptionLabel = new Label(layoutFileSelectionComposite, SWT.NONE);
        dispayOptionLabel.setText(Messages._UI_InsertStaticPageDialog_17);

        layoutFileCombo = new CCombo(layoutFileSelectionComposite, SWT.BORDER);
        {
            GridData gridData = new GridData(GridData.FILL_BOTH);
            gridData.grabExcessHorizontalSpace = true;
            layoutFileCombo.setLayoutData(gridData);
            // Read-only, so the layout name can only be one of the listed files.
            layoutFileCombo.setEditable(false);
        }
    }

    private void createDisplayOptionCombo(Composite parent) {
        Composite displayOptionComposite = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout(2, false);
        gl.makeColumnsEqualWidth = false;
        displayOptionComposite.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        displayOptionComposite.setLayoutData(gd);

        Label dispayOptionLabel = new Label(displayOptionComposite, SWT.NONE);
        dispayOptionLabel.setText(Messages._UI_InsertStaticPageDialog_11);

        displayOptionCombo = new CCombo(displayOptionComposite, SWT.BORDER);
        {
            GridData gridData = new GridData(GridData.FILL_BOTH);
            gridData.grabExcessHorizontalSpace = true;
            displayOptionCombo.setLayoutData(gridData);
        }

        // Items are added in the order the index switch below expects, and the initial text
        // matches the initial DISPLAY_OPTION_INLINE.
        displayOptionCombo.add(Messages._UI_InsertStaticPageDialog_12);
        displayOptionCombo.add(Messages._UI_InsertStaticPageDialog_13);
        displayOptionCombo.add(Messages._UI_InsertStaticPageDialog_14);
        displayOptionCombo.setText(Messages._UI_InsertStaticPageDialog_12);
        displayOptionCombo.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // An index of -1, when no item is selected, falls to the default branch and yields
                // inline.
                int selection = displayOptionCombo.getSelectionIndex();
                switch (selection) {
                    case 0:
                        displayOption = DISPLAY_OPTION_INLINE;
                        break;
                    case 1:
                        displayOption = DISPLAY_OPTION_IFRAME;
                        break;
                    case 2:
                        displayOption = DISPLAY_OPTION_AJAX;
                        break;
                    default:
                        displayOption = DISPLAY_OPTION_INLINE;
                        break;
                }

            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // Same mapping as widgetSelected, so a default selection keeps displayOption in
                // step.
                int selection = displayOptionCombo.getSelectionIndex();
                switch (selection) {
                    case 0:
                        displayOption = DISPLAY_OPTION_INLINE;
                        break;
                    case 1:
                        displayOption = DISPLAY_OPTION_IFRAME;
                        break;
                    case 2:
                        displayOption = DISPLAY_OPTION_AJAX;
                        break;
                    default:
                        displayOption = DISPLAY_OPTION_INLINE;
                        break;
                }

            }
        });

    }

    /**
     * An empty message becomes null so the message area is cleared; any severity other than OK,
     * WARNING or INFO is shown as an error.
     */
    private void applyToStatusLine(IStatus status) {
        String message = status.getMessage();

        if (message.length() == 0) {
            message = null;
        }
        switch (status.getSeverity()) {
            case IStatus.OK:
                setErrorMessage(null);
                setMessage(message);
                break;
            case IStatus.WARNING:
                setErrorMessage(null);
                setMessage(message, WizardPage.WARNING);
                break;
            case IStatus.INFO:
                setErrorMessage(null);
                setMessage(message, WizardPage.INFORMATION);
                break;
            default:
                setErrorMessage(message);
                setMessage(null);
                break;
        }
    }

    /**
     * Errors in title, file name and zip path are returned first, in that order; otherwise the
     * loop returns the highest severity, keeping the earliest on ties because of the strict
     * comparison. E.g. all OK except layout ERROR gives the layout status.
     */
    private IStatus findMostSevereStatus() {

        if (titleStatus.matches(IStatus.ERROR)) {
            return titleStatus;
        }
        if (fileNameStatus.matches(IStatus.ERROR)) {
            return fileNameStatus;
        }
        if (zipFileNameStatus.matches(IStatus.ERROR)) {
            return zipFileNameStatus;
        }

        IStatus[] statusArray = new IStatus[] { titleStatus, fileNameStatus, zipFileNameStatus, layoutFileNameStatus };
        IStatus mostSevereStatus = titleStatus;
        for (int i = 1; i < statusArray.length; ++i) {
            if (mostSevereStatus.getSeverity() < statusArray[i].getSeverity()) {
                mostSevereStatus = statusArray[i];
            }
        }
        return mostSevereStatus;
    }

    /**
     * Splits at the first dot: ".html" fails on the empty name, "page.txt" and "a.b.html" fail on
     * the extension, "page" and "page." both become "page.html" and pass. Only failures set
     * fileNameStatus; callers set OK on true.
     */
    public boolean isCorrectLayoutFilename() {
        boolean isCorrect = true;
        // Callers store a trimmed name, so the index found here stays valid for the trimmed
        // substrings below.
        int index = layoutFileName.indexOf("."); //$NON-NLS-1$

        String namePart;
        String extensionPart;
        if (index >= 0) {
            namePart = layoutFileName.trim().substring(0, index);
            extensionPart = layoutFileName.trim().substring(index + 1);
            if (namePart.isEmpty()) {
                fileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages._UI_FileNameError, null); //$NON-NLS-1$
                isCorrect = false;
            } else if (!HTML.equalsIgnoreCase(extensionPart) && !HTM.equalsIgnoreCase(extensionPart)) {
                fileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages._UI_FileExtensionError, null); //$NON-NLS-1$
                isCorrect = false;
            }
        } else {
            namePart = layoutFileName;
            extensionPart = ""; //$NON-NLS-1$
        }

        if (extensionPart.isEmpty()) {
            extensionPart = HTML;
            layoutFileName = new StringBuilder(namePart).append(".").append(extensionPart).toString(); //$NON-NLS-1$
        }

        return isCorrect;
    }

    /**
     * Case-sensitive suffix test on the stored path, so "site.ZIP" fails here although
     * verifyZipAndFillLayoutCombo compares the extension ignoring case.
     */
    private boolean isCorrectZipOrHtmlFilePath() {
        if (zipFileName == null) {
            return false;
        }
        if (zipFileName.endsWith(".zip") || zipFileName.endsWith(".htm") || zipFileName.endsWith(".html")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return true;
        }
        return false;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Comes from the text field or the layout combo, depending on which mode last set it.
     */
    public String getFileName() {
        return layoutFileName;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public String getMarkup() {
        return MARKUP_HTML;
    }

    public String getDisplayOption() {
        return displayOption;
    }

    public boolean isZipSelected() {
        return isZipSelected;
    }

    @Override
    public void handleEvent(Event event) {
        // One shared OK status is reused for every input that passes.
        Status okStatus = new Status(IStatus.OK, "com.ibm.etools.portal.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
        if (event.widget == titleText) {
            pageTitle = titleText.getText().trim();
            if (pageTitle.isEmpty()) {
                titleStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages._UI_InsertPageDialog_5, null); //$NON-NLS-1$
            } else {
                titleStatus = okStatus;
            }
        }
        if (event.widget == fileNameText) {
            layoutFileName = fileNameText.getText().trim();
            if (layoutFileName.isEmpty()) {
                fileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages._UI_InsertStaticPageDialog_0, null); //$NON-NLS-1$
            } else {
                if (isCorrectLayoutFilename()) {
                    fileNameStatus = okStatus;
                }

            }
        }
        // Runs when the checkbox is checked or unchecked and when the zip combo changes.
        if (event.widget == zipFileSelectionCheckbox || event.widget == zipFileCombo) {
            if (zipFileSelectionCheckbox.getSelection()) {
                zipFileName = zipFileCombo.getText().trim();
                if (zipFileName.isEmpty()) {
                    zipFileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages._UI_InsertStaticPageDialog_6, null); //$NON-NLS-1$
                    layoutFileCombo.setText("");// to clear old //$NON-NLS-1$
                } else if (!isCorrectZipOrHtmlFilePath()) {
                    zipFileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages.InsertStaticLayoutPage_23, null); //$NON-NLS-1$
                    layoutFileCombo.setText("");// to clear old //$NON-NLS-1$
                } else {
                    // The path is verified from the raw combo text; if verification fails, the
                    // error status it set remains.
                    if (setHistoryVerifyZipFileAndFillLayoutCombo(zipFileCombo.getText())) {
                        zipFileNameStatus = okStatus;
                    }
                }
                // In zip mode the file name field is disabled, so its earlier error must not block
                // the page.
                fileNameStatus = okStatus;
            } else {
                // Back in text mode the typed name is checked again and any zip or layout errors
                // are cleared.
                layoutFileName = fileNameText.getText().trim();
                if (layoutFileName.isEmpty()) {
                    fileNameStatus = new Status(IStatus.ERROR, "com.ibm.etools.portal.editor", IStatus.OK, Messages.InsertStaticLayoutPage_24, null); //$NON-NLS-1$
                } else {
                    if (isCorrectLayoutFilename()) {
                        fileNameStatus = okStatus;
                    }

                }
                zipFileNameStatus = okStatus;
                layoutFileNameStatus = okStatus;
            }
        }
        if (event.widget == layoutFileCombo) {
            // The layout name follows the picked item; its status becomes OK only while the zip
            // path is OK and the combo has items.
            int selection = layoutFileCombo.getSelectionIndex();
            layoutFileName = layoutFileCombo.getItem(selection);
            if (zipFileNameStatus.getSeverity() == IStatus.OK) {
                if (layoutFileCombo.getItemCount() < 1) {
                } else {
                    layoutFileNameStatus = okStatus;
                }
            }

        }
        // The message area and page completion are recomputed after every event from all four
        // statuses.
        IStatus mostSevereStatus = findMostSevereStatus();
        applyToStatusLine(mostSevereStatus);
        setPageComplete(isOK(mostSevereStatus));
        // Refreshes the wizard's Back, Next and Finish buttons to match the new page-complete
        // state.
        getWizard().getContainer().updateButtons();
    }

    /**
     * Only OK severity counts, so a WARNING or INFO status also keeps the page incomplete.
     */
    private boolean isOK(IStatus mostSevereStatus) {
        switch (mostSevereStatus.getSeverity()) {
            case IStatus.OK:
                return true;
        }
        return false;
    }
}
