/*
 * Shows a modal SWT dialog in which the user picks a .NET assembly file, chooses one of its
 * classes and ticks which of that class's methods to enable, writing the choices into a private
 * copy of an EMF model. The constructor deep-copies the incoming DocumentRoot; open builds the
 * widgets, fills them from the copy and runs the event loop until the shell closes, returning true
 * only after OK. Choosing or refreshing a file rescans the assembly into a new model and refills
 * the dialog. The method table's data slot holds the class whose methods are shown, and the rows'
 * checked states are written back to the model when another class is chosen or OK is pressed.
 */
package com.ibm.etools.mft.pattern.dotnet.code.editors;

import com.ibm.etools.mft.dotnet.utility.AssemblyUtility;
import com.ibm.etools.mft.dotnet.utility.MessageUtility;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.dotnet.utility.TypeUtility;
import com.ibm.etools.mft.pattern.dotnet.code.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.DocumentRoot;
import com.ibm.patterns.dotnet.MethodType;
import com.ibm.patterns.dotnet.ParameterType;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Callers construct it with the model to edit, call open, and read getDocumentRoot when open
 * returns true; the widget fields stay null until open runs createContents.
 */
public class DotNetDialog extends Dialog {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Attribute name looked up in a method's attribute list to fill the web method column with yes
     * or no.
     */
    private static final String WEB_METHOD_ATTRIBUTE_NAME = "System.Web.Services.WebMethodAttribute";
    /**
     * Tooltip restored on the information label whenever its message is hidden.
     */
    private static final String DEFAULT_TOOLTIP_TEXT = "";

    /**
     * Assembly of the current documentRoot; it is reassigned together with documentRoot so the two
     * refer to the same model.
     */
    private Assembly assembly;
    /**
     * Value returned by open: set true only by the OK button and false by Cancel, so closing the
     * window any other way leaves it at its default of false.
     */
    private boolean result;
    private Shell shlDotNetDialog;
    private Text txtAssemblyFileName;
    private Table tableMethods;
    private Combo comboClasses;
    private Table tableParameters;
    private Button btnOK;
    private Button btnRefresh;
    /**
     * Private copy of the model being edited; replaced wholesale when an assembly file is scanned,
     * so getDocumentRoot may return a different object from the one built in the constructor.
     */
    private DocumentRoot documentRoot;
    private Button btnCancel;
    private Label lblInformationIcon;
    private Label lblInformationMessage;
    private Button btnSelectAll;
    private Button btnClearAll;

    /**
     * DotNetDialog constructor
     *
     * @param parent
     *            the parent
     * @param style
     *            the style
     * @param documentRoot
     *            the document root
     * @wbp.parser.constructor
     */
    public DotNetDialog(Shell parent, int style, DocumentRoot documentRoot) {
        super(parent, style);
        setText(Messages.getString("DotNetDialog.this.text"));

        // Ensure that there are no references between the object that is being passed in
        // and the model that will be manipulated through this dialog box
        EcoreUtil.Copier copier = new EcoreUtil.Copier();
        // The copier duplicates the containment tree first; copyReferences then points
        // cross-references inside the copy at the copied objects, so edits made here never reach
        // the caller's model and Cancel needs no undo.
        this.documentRoot = (DocumentRoot) copier.copy(documentRoot);
        copier.copyReferences();

        // Setup the assembly object
        assembly = this.documentRoot.getAssembly();

    }

    /**
     * Opens the dialog shell.
     *
     * @return the result
     */
    public boolean open() {
        // Widgets must exist before populateDialogFromModel writes into them.
        createContents();
        shlDotNetDialog.open();
        shlDotNetDialog.layout();

        populateDialogFromModel();

        // Standard SWT modal loop: blocks the caller, dispatching events until OK, Cancel or the
        // window close disposes the shell, then reports the outcome.
        Display display = getParent().getDisplay();
        while (!shlDotNetDialog.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return result;
    }

    /**
     * Create the dialog contents.
     *
     */
    private void createContents() {
        // Fixed 850 by 720 shell with absolute bounds for every control, so moving or resizing one
        // control means adjusting its neighbours' coordinates by hand.
        shlDotNetDialog = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        shlDotNetDialog.setSize(850, 720);
        shlDotNetDialog.setText(Messages.getString("DotNetDialog.shlDotNetDialog.text")); //$NON-NLS-1$

        Label lblPatternImage = new Label(shlDotNetDialog, SWT.NONE);
        lblPatternImage.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.dotnet.code", "icons/dotnet.png"));
        lblPatternImage.setBounds(657, 10, 177, 49);

        Text txtCodeBannerTitle = new Text(shlDotNetDialog, SWT.NONE);
        txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
        txtCodeBannerTitle.setText(Messages.getString("DotNetDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
        txtCodeBannerTitle.setBounds(10, 10, 716, 19);

        Text txtCodeBannerPrompt = new Text(shlDotNetDialog, SWT.WRAP);
        txtCodeBannerPrompt.setText(Messages.getString("DotNetDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
        txtCodeBannerPrompt.setBounds(20, 35, 706, 19);

        Label lblAssemblyFileName = new Label(shlDotNetDialog, SWT.NONE);
        lblAssemblyFileName.setBounds(10, 81, 165, 19);
        lblAssemblyFileName.setText(Messages.getString("DotNetDialog.lblAssemblyFileName.text"));

        txtAssemblyFileName = new Text(shlDotNetDialog, SWT.BORDER);
        // Read-only: the path comes from the file chooser or from the model's location, and
        // Refresh rescans whatever path is shown here.
        txtAssemblyFileName.setEditable(false);
        txtAssemblyFileName.setBounds(181, 78, 401, 23);

        Button btnAssemblyFileName = new Button(shlDotNetDialog, SWT.NONE);
        btnAssemblyFileName.setBounds(714, 76, 120, 27);
        btnAssemblyFileName.setText(Messages.getString("DotNetDialog.btnSelectAssemblyFileName.text")); //$NON-NLS-1$
        btnAssemblyFileName.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                FileDialog dialog = new FileDialog(shlDotNetDialog, SWT.OPEN);
                dialog.setText(Messages.getString("DotNetDialog.btnSelectAssemblyFileName.title")); //$NON-NLS-1$
                // open returns null when the user cancels the chooser, in which case the current
                // model is kept.
                String fileName = dialog.open();
                if (fileName != null) {
                    onSelectFileName(fileName);
                }
            }
        });

        // The group holds the class combo, both tables and the select and clear buttons, and
        // counts as a single stop in the shell's tab list.
        Group group = new Group(shlDotNetDialog, SWT.NONE);
        group.setText(Messages.getString("DotNetDialog.grpAssembly.text")); //$NON-NLS-1$
        group.setBounds(10, 110, 824, 535);

        Label lblClassName = new Label(group, SWT.NONE);
        lblClassName.setBounds(10, 25, 155, 19);
        lblClassName.setText(Messages.getString("DotNetDialog.lblClassName.text")); //$NON-NLS-1$

        // Each item's data, keyed by its display text, is the ClassType it stands for;
        // onSelectClassName reads it back the same way.
        comboClasses = new Combo(group, SWT.READ_ONLY);
        comboClasses.setBounds(171, 22, 643, 24);
        comboClasses.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                onSelectClassName();
            }
        });

        Label lblMethods = new Label(group, SWT.NONE);
        lblMethods.setBounds(10, 60, 804, 19);
        lblMethods.setText(Messages.getString("DotNetDialog.lblMethods.text")); //$NON-NLS-1$

        // CHECK style gives each row a box for enabling the method; each row's data is its
        // MethodType, and the table's own data is the ClassType being shown.
        tableMethods = new Table(group, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
        tableMethods.setBounds(10, 85, 804, 221);
        tableMethods.setHeaderVisible(true);
        tableMethods.setLinesVisible(true);
        tableMethods.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Only the first selected row is used, so with several rows selected the parameter
                // table shows the topmost one.
                TableItem methodItems[] = tableMethods.getSelection();
                if (methodItems.length > 0) {
                    MethodType method = (MethodType) methodItems[0].getData();
                    DotNetDialog.this.populateParameters(method);
                }
            }
        });
        // This second listener on the same table receives check-box toggles, marked by detail
        // CHECK, and plain row selections alike, and recomputes the OK button in either case.
        tableMethods.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                if (event.detail == SWT.CHECK) {
                    TableItem item = (TableItem) event.item;
                    // Overload handling runs first; a service method is then unticked again, so
                    // such rows can never stay ticked by clicking.
                    checkOverloadedMethods(item);
                    if (TypeUtility.isServiceMethod((MethodType) item.getData()) != null) {
                        item.setChecked(false);
                    }
                }
                enableDialogButtons();
            }
        });

        // Columns are created in the order populateMethods fills them with its running index:
        // name, abstract, static, public, private, return type, nullable, web method.
        TableColumn tblclmnMethodName = new TableColumn(tableMethods, SWT.NONE);
        tblclmnMethodName.setWidth(150);
        tblclmnMethodName.setText(Messages.getString("DotNetDialog.tblclmnMethodName.text")); //$NON-NLS-1$

        TableColumn tblclmnAbstractMethod = new TableColumn(tableMethods, SWT.NONE);
        tblclmnAbstractMethod.setWidth(75);
        tblclmnAbstractMethod.setText(Messages.getString("DotNetDialog.tblclmnAbstractMethod.text")); //$NON-NLS-1$

        TableColumn tblclmnStaticMethod = new TableColumn(tableMethods, SWT.NONE);
        tblclmnStaticMethod.setWidth(75);
        tblclmnStaticMethod.setText(Messages.getString("DotNetDialog.tblclmnStaticMethod.text")); //$NON-NLS-1$

        TableColumn tblclmnPublicMethod = new TableColumn(tableMethods, SWT.NONE);
        tblclmnPublicMethod.setWidth(75);
        tblclmnPublicMethod.setText(Messages.getString("DotNetDialog.tblclmnPublicMethod.text")); //$NON-NLS-1$

        TableColumn tblclmnPrivateMethod = new TableColumn(tableMethods, SWT.NONE);
        tblclmnPrivateMethod.setWidth(75);
        tblclmnPrivateMethod.setText(Messages.getString("DotNetDialog.tblclmnPrivateMethod.text")); //$NON-NLS-1$

        TableColumn tblclmnReturnType = new TableColumn(tableMethods, SWT.NONE);
        tblclmnReturnType.setWidth(130);
        tblclmnReturnType.setText(Messages.getString("DotNetDialog.tblclmnReturnType.text")); //$NON-NLS-1$

        TableColumn tblclmnReturnTypeNullable = new TableColumn(tableMethods, SWT.NONE);
        tblclmnReturnTypeNullable.setWidth(75);
        tblclmnReturnTypeNullable.setText(Messages.getString("DotNetDialog.tblclmnReturnTypeNullable.text")); //$NON-NLS-1$

        TableColumn tblclmnWebMethodAttribute = new TableColumn(tableMethods, SWT.NONE);
        tblclmnWebMethodAttribute.setWidth(100);
        tblclmnWebMethodAttribute.setText(Messages.getString("DotNetDialog.tblclmnWebMethod.text")); //$NON-NLS-1$

        Label lblParameters = new Label(group, SWT.NONE);
        lblParameters.setBounds(10, 345, 804, 19);
        lblParameters.setText(Messages.getString("DotNetDialog.lblParameters.text")); //$NON-NLS-1$

        tableParameters = new Table(group, SWT.BORDER | SWT.FULL_SELECTION);
        tableParameters.setBounds(10, 370, 804, 155);
        tableParameters.setHeaderVisible(true);
        tableParameters.setLinesVisible(true);

        // Column order matches the running index in populateParameters: name, type, input, output,
        // reference, optional, nullable.
        TableColumn tblclmnParameterName = new TableColumn(tableParameters, SWT.NONE);
        tblclmnParameterName.setWidth(200);
        tblclmnParameterName.setText(Messages.getString("DotNetDialog.tblclmnParameterName.text")); //$NON-NLS-1$

        TableColumn tblclmnType = new TableColumn(tableParameters, SWT.NONE);
        tblclmnType.setWidth(130);
        tblclmnType.setText(Messages.getString("DotNetDialog.tblclmnType.text")); //$NON-NLS-1$

        TableColumn tblclmnInput = new TableColumn(tableParameters, SWT.NONE);
        tblclmnInput.setWidth(75);
        tblclmnInput.setText(Messages.getString("DotNetDialog.tblclmnInput.text")); //$NON-NLS-1$

        TableColumn tblclmnOutput = new TableColumn(tableParameters, SWT.NONE);
        tblclmnOutput.setWidth(75);
        tblclmnOutput.setText(Messages.getString("DotNetDialog.tblclmnOutput.text")); //$NON-NLS-1$

        TableColumn tblclmnReference = new TableColumn(tableParameters, SWT.NONE);
        tblclmnReference.setWidth(100);
        tblclmnReference.setText(Messages.getString("DotNetDialog.tblclmnReference.text")); //$NON-NLS-1$

        TableColumn tblclmnOptional = new TableColumn(tableParameters, SWT.NONE);
        tblclmnOptional.setWidth(100);
        tblclmnOptional.setText(Messages.getString("DotNetDialog.tblclmnOptional.text")); //$NON-NLS-1$

        TableColumn tblclmnNullable = new TableColumn(tableParameters, SWT.NONE);
        tblclmnNullable.setWidth(75);
        tblclmnNullable.setText(Messages.getString("DotNetDialog.tblclmnNullable.text")); //$NON-NLS-1$

        btnSelectAll = new Button(group, SWT.NONE);
        btnSelectAll.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.dotnet.code", "icons/select.gif"));//$NON-NLS-1$
        btnSelectAll.setBounds(568, 312, 120, 27);
        btnSelectAll.setText(Messages.getString("DotNetDialog.btnSelectAll.text")); //$NON-NLS-1$
        btnSelectAll.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                enableAllMethods(true);
            }
        });
        // Select all and clear all stay disabled until populateMethods shows a class with at least
        // one method.
        btnSelectAll.setEnabled(false);

        btnClearAll = new Button(group, SWT.NONE);
        btnClearAll.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.dotnet.code", "icons/clear.gif"));//$NON-NLS-1$
        btnClearAll.setBounds(694, 312, 120, 27);
        btnClearAll.setText(Messages.getString("DotNetDialog.btnClearAll.text")); //$NON-NLS-1$
        btnClearAll.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                enableAllMethods(false);
            }
        });
        btnClearAll.setEnabled(false);

        btnCancel = new Button(shlDotNetDialog, SWT.NONE);
        btnCancel.setBounds(766, 651, 68, 27);
        btnCancel.setText(Messages.getString("DotNetDialog.btnCancel.text")); //$NON-NLS-1$
        btnCancel.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                result = false;
                shlDotNetDialog.close();
            }
        });

        btnOK = new Button(shlDotNetDialog, SWT.NONE);
        // Enabled only by enableDialogButtons once a class is selected and a method is ticked.
        btnOK.setEnabled(false);
        btnOK.setBounds(692, 651, 68, 27);
        btnOK.setText(Messages.getString("DotNetDialog.btnOK.text")); //$NON-NLS-1$

        // Plain white strip behind the banner image and texts, spanning the full shell width.
        Label label = new Label(shlDotNetDialog, SWT.NONE);
        label.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
        label.setLocation(0, 0);
        label.setSize(844, 68);

        btnRefresh = new Button(shlDotNetDialog, SWT.NONE);
        btnRefresh.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.dotnet.code", "icons/refresh.gif"));//$NON-NLS-1$
        btnRefresh.setBounds(588, 76, 120, 27);
        // Enabled later once a file name is known, by a successful scan or by a model that already
        // carries a location.
        btnRefresh.setEnabled(false);
        btnRefresh.setText(Messages.getString("DotNetDialog.btnRefresh.text"));

        lblInformationIcon = new Label(shlDotNetDialog, SWT.NONE);
        lblInformationIcon.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.dotnet.code", "icons/information.gif"));
        lblInformationIcon.setBounds(10, 593, 16, 16);
        // Icon and message label together form the information line, shown for scan errors,
        // overload conflicts and service-method notices and hidden otherwise.
        lblInformationIcon.setVisible(false);

        lblInformationMessage = new Label(shlDotNetDialog, SWT.NONE);
        lblInformationMessage.setBounds(32, 594, 654, 19);
        lblInformationMessage.setVisible(false);

        //
        // Add the remaining listeners
        //
        btnRefresh.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Rescans the path currently shown, so changes to the assembly file on disk are
                // read again.
                String fileName = txtAssemblyFileName.getText();
                onSelectFileName(fileName);
            }
        });

        btnOK.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                result = true;
                // Writes the ticks of the class on show into the model before closing, since
                // check-box clicks alone only change the table.
                updateModelFromSelectedMethods();
                shlDotNetDialog.close();
            }
        });

        // Where the os.name property does not start with Windows, the browse button stays disabled
        // for the life of the dialog, since nothing re-enables it.
        if (!System.getProperty("os.name").startsWith("Windows")) { //$NON-NLS-1$ //$NON-NLS-2$
            btnRefresh.setEnabled(false);
            btnAssemblyFileName.setEnabled(false);
        }

        // Set the tab order
        shlDotNetDialog.setTabList(new Control[] { txtAssemblyFileName, btnRefresh, btnAssemblyFileName, group, btnOK,
                btnCancel });

    }

    /**
     * Gets the document root.
     *
     * @return the document root
     */
    public DocumentRoot getDocumentRoot() {
        // Returns the working copy or the model from the latest scan; it holds the final ticks
        // only after OK has run updateModelFromSelectedMethods.
        return documentRoot;
    }

    /**
     * Checks overloaded methods or services methods
     *
     * @param item
     */
    private void checkOverloadedMethods(TableItem item) {
        // Service methods are skipped here. For any other row, every other row with the same text
        // in column 0 is unticked and the overload notice is shown, so at most one overload of a
        // name stays ticked; for example ticking the second Foo row clears the first Foo row. This
        // also runs when a row is unticked.
        if (TypeUtility.isServiceMethod((MethodType) item.getData()) == null) {
            String methodName = item.getText();
            TableItem[] tableItems = tableMethods.getItems();
            for (TableItem otherItem : tableItems) {
                if (otherItem != item && otherItem.getText().equals(methodName)) {
                    otherItem.setChecked(false);
                    String text = Messages.getString("DotNetDialog.onlyOneMethodOverload");
                    lblInformationIcon.setVisible(true);
                    lblInformationMessage.setText(text);
                    lblInformationMessage.setVisible(true);
                    lblInformationMessage.setToolTipText(text);
                }
            }
        }
    }

    /**
     * Enable or disable all the methods in the table
     *
     * @param enable
     */
    private void enableAllMethods(boolean enable) {
        // Does nothing when no class is shown.
        ClassType classType = (ClassType) tableMethods.getData();
        if (classType == null) {
            return;
        }

        // A temporary list of method names
        Set<String> methodNames = new HashSet<String>();
        TableItem[] tableItems = tableMethods.getItems();

        // Always disable all the methods then enable where ever necessary
        for (TableItem item : tableItems) {
            MethodType method = (MethodType) item.getData();
            String methodName = method.getName();
            item.setChecked(false);
            method.setEnabled(false);
            if (!methodNames.contains(methodName)) {
                if (TypeUtility.isServiceMethod(method) == null) {
                    methodNames.add(methodName);
                    item.setChecked(enable);
                    // Unlike check-box clicks, this writes straight to the model as well as to the
                    // table.
                    method.setEnabled(enable);
                }
            }
        }

        enableDialogButtons();
    }

    /**
     * Called when an assembly file is selected.
     *
     * @param fileName
     */
    private void onSelectFileName(String fileName) {
        try {

            // Create a new document root
            documentRoot = ModelUtility.loadAssemblyModel(null);
            assembly = documentRoot.getAssembly();

            // Set the file name
            txtAssemblyFileName.setText(fileName);

            // Scan the assembly
            documentRoot = AssemblyUtility.scanAssembly(fileName);
            assembly = documentRoot.getAssembly();
            // A scan that succeeded clears any earlier error from the information line.
            btnRefresh.setEnabled(true);
            lblInformationMessage.setVisible(false);
            lblInformationIcon.setVisible(false);
            lblInformationMessage.setToolTipText(DEFAULT_TOOLTIP_TEXT);

        } catch (Exception error) {
            String msg = error.getMessage();
            if (msg != null) {
                String shortMessage = MessageUtility.shortenText(msg, lblInformationMessage);
                lblInformationIcon.setVisible(true);
                lblInformationMessage.setText(shortMessage);
                lblInformationMessage.setVisible(true);
                lblInformationMessage.setToolTipText(msg);
            }
        }

        // Repopulate the dialog from the model
        populateDialogFromModel();

    }

    /**
     * Called to enable or disable dialog buttons
     */
    private void enableDialogButtons() {
        // OK is disabled first and re-enabled only if a class is selected and at least one method
        // row is ticked, so an empty table or a table with no ticks keeps it off.
        btnOK.setEnabled(false);
        int index = comboClasses.getSelectionIndex();
        if (index >= 0) {
            TableItem[] methodItems = tableMethods.getItems();
            for (TableItem item : methodItems) {
                if (item.getChecked()) {
                    btnOK.setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * Called when a class in the assembly is selected.
     */
    private void onSelectClassName() {
        int index = comboClasses.getSelectionIndex();
        // A negative index means nothing is selected, so nothing changes.
        if (index < 0) {
            return;
        }
        String className = comboClasses.getItem(index);
        // Looks the class up by display text; if two visible classes share a display name, both
        // entries yield the one stored last.
        ClassType newClassType = (ClassType) comboClasses.getData(className);
        ClassType currentClassType = (ClassType) tableMethods.getData();
        // The class being left loses its enabled flag in the model and the new one gains it below.
        if (currentClassType != null) {
            currentClassType.setEnabled(false);
        }

        // First save the settings from the old class
        updateModelFromSelectedMethods();

        // The old class's ticks were saved just above while the table still held that class;
        // populateMethods replaces the table's data, so reversing the order would lose them.
        // Reselecting the same class saves and then reloads it.
        populateMethods(newClassType);
        newClassType.setEnabled(true);

        // Enable the dialog buttons
        enableDialogButtons();
    }

    /**
     * Called to populate the dialog from the model object
     */
    private void populateDialogFromModel() {
        // MAX_VALUE marks that no enabled class has been found yet.
        int index = Integer.MAX_VALUE;
        // Without an assembly the widgets keep whatever they already show.
        if (assembly == null) {
            return;
        }

        // Update the file name
        String fileName = assembly.getLocation();
        txtAssemblyFileName.setText(fileName);

        EList<ClassType> classes = assembly.getClasses().getClass_();

        comboClasses.removeAll();
        tableMethods.removeAll();
        tableParameters.removeAll();
        // Clearing the table's class means the coming onSelectClassName neither disables a class
        // from the previous model nor saves rows that are gone.
        tableMethods.setData(null);
        btnSelectAll.setEnabled(false);
        btnClearAll.setEnabled(false);

        // A stored location means Refresh has a path to rescan.
        if (fileName.length() > 0) {
            btnRefresh.setEnabled(true);
        }

        for (int classIndex = 0; classIndex < classes.size(); classIndex++) {
            ClassType classType = classes.get(classIndex);
            // Only visible classes enter the combo.
            if (classType.isVisible()) {
                String className = ModelUtility.getDisplayName(classType);
                comboClasses.add(className);
                comboClasses.setData(className, classType);

                // Remember the combo position of the last enabled class
                if (classType.isEnabled()) {
                    index = comboClasses.getItemCount() - 1;
                }
            }
        }

        int classIndex = Integer.MAX_VALUE;
        // If no visible class is enabled the first entry is chosen; with an empty combo classIndex
        // stays MAX_VALUE and nothing is selected. Example: visible classes A, B enabled and C
        // enabled give index 2, so C is shown.
        if (index == Integer.MAX_VALUE && comboClasses.getItemCount() > 0) {
            classIndex = 0;
        } else {
            classIndex = index;
        }
        if (classIndex != Integer.MAX_VALUE) {
            String className = comboClasses.getItem(classIndex);
            // On a read-only combo setText selects the matching item, which is what
            // onSelectClassName reads through getSelectionIndex.
            comboClasses.setText(className);
            this.onSelectClassName();
        }

        enableDialogButtons();
    }

    /**
     * calls to populate the model with the changes from the dialog box
     */
    private void updateModelFromSelectedMethods() {
        ClassType classType = (ClassType) tableMethods.getData();
        // Nothing to save when no class is shown.
        if (classType == null) {
            return;
        }

        // Store the checked state of each method in the model
        TableItem[] methodItems = tableMethods.getItems();
        // Every row's tick is copied to its method, so unticked rows are explicitly disabled in
        // the model.
        for (TableItem item : methodItems) {
            boolean selected = item.getChecked();
            MethodType method = (MethodType) item.getData();
            method.setEnabled(selected);
        }
    }

    /**
     * Refills the method table for the given class and records it as the table's class. Ticks come
     * from each method's enabled flag, but only the first enabled overload of a name is ticked;
     * later enabled ones show unticked and become disabled in the model once the ticks are saved.
     * The first row is then selected and its parameters shown, with select all and clear all
     * enabled.
     */
    private void populateMethods(ClassType classType) {
        tableMethods.removeAll();
        tableParameters.removeAll();
        tableMethods.setData(classType);

        // A temporary list of method names
        Set<String> methodNames = new HashSet<String>();

        EList<MethodType> methods = classType.getMethods().getMethod();
        Color grey = SWTResourceManager.getColor(SWT.COLOR_DARK_GRAY);
        for (int i = 0; i < methods.size(); i++) {
            MethodType methodType = methods.get(i);

            // Add a row to the method table
            TableItem tableItem = new TableItem(tableMethods, i);
            String methodName = methodType.getName();
            int m = 0;
            tableItem.setText(m++, methodName);

            boolean methodIsAbstract = methodType.isAbstract();
            tableItem.setText(m++, toYesNoString(methodIsAbstract));

            boolean methodIsStatic = methodType.isStatic();
            tableItem.setText(m++, toYesNoString(methodIsStatic));

            boolean methodIsPublic = methodType.isPublic();
            tableItem.setText(m++, toYesNoString(methodIsPublic));

            boolean methodIsPrivate = methodType.isPrivate();
            tableItem.setText(m++, toYesNoString(methodIsPrivate));

            String returnTypeText = methodType.getBaseType();
            // An empty return type is shown as the localized none text.
            if (returnTypeText.length() == 0) {
                returnTypeText = Messages.getString("DotNetDialog.none");
            }
            tableItem.setText(m++, returnTypeText);

            boolean returnTypeNullable = methodType.isNullable();
            tableItem.setText(m++, toYesNoString(returnTypeNullable));

            boolean isWebMethod = methodType.getAttributes().contains(WEB_METHOD_ATTRIBUTE_NAME);
            tableItem.setText(m++, toYesNoString(isWebMethod));

            boolean enabled = methodType.isEnabled();

            // Only one overload of a method name may be enabled
            if (enabled) {
                if (methodNames.contains(methodName)) {
                    enabled = false;
                }
            }

            // It is safe to add the method to the list here
            if (enabled) {
                methodNames.add(methodName);
            }

            // Grey out service methods
            tableItem.setData(methodType);
            tableItem.setChecked(enabled);
            // isServiceMethod returns a message for service methods and null otherwise; such rows
            // are only greyed here and keep whatever tick their model flag gives them.
            if (TypeUtility.isServiceMethod(methodType) != null) {
                tableItem.setForeground(grey);
            }
        }

        // Populate the parameter list
        if (tableMethods.getItemCount() > 0) {
            // Programmatic setSelection does not fire a selection event in SWT, so the first
            // method's parameters are shown by this explicit call.
            MethodType method = (MethodType) tableMethods.getItem(0).getData();
            populateParameters(method);

            btnSelectAll.setEnabled(true);
            tableMethods.setSelection(0);
            btnClearAll.setEnabled(true);
        }

    }

    /**
     * Maps a flag to the localized yes or no text used in every boolean column.
     */
    private String toYesNoString(boolean value) {
        String theBooleanString = value ? Messages.getString("DotNetDialog.yes") : Messages.getString("DotNetDialog.no");
        return theBooleanString;
    }

    /**
     * Refills the parameter table for one method, one row per parameter, then resets the
     * information line and, for a service method, shows the message isServiceMethod returns.
     * Because of this reset, showing parameters clears any earlier overload notice or scan error.
     */
    private void populateParameters(MethodType method) {
        tableParameters.removeAll();
        EList<ParameterType> methodParameters = method.getParameters().getParameter();
        for (int j = 0; j < methodParameters.size(); j++) {
            ParameterType parameterType = methodParameters.get(j);
            TableItem tableItem1 = new TableItem(tableParameters, j);
            String parameterName = parameterType.getName();
            int p = 0;
            tableItem1.setText(p++, parameterName);

            // Unlike the return type, an empty parameter type is shown as it is.
            String parameterTypeText = parameterType.getBaseType();
            tableItem1.setText(p++, parameterTypeText);

            boolean input = parameterType.isInput();
            tableItem1.setText(p++, toYesNoString(input));

            boolean output = parameterType.isOutput();
            tableItem1.setText(p++, toYesNoString(output));

            boolean reference = parameterType.isReference();
            tableItem1.setText(p++, toYesNoString(reference));

            boolean optional = parameterType.isOptional();
            tableItem1.setText(p++, toYesNoString(optional));

            boolean parameterTypeNullable = parameterType.isNullable();
            tableItem1.setText(p++, toYesNoString(parameterTypeNullable));

            tableItem1.setData(parameterType);
        }

        lblInformationMessage.setVisible(false);
        lblInformationIcon.setVisible(false);
        lblInformationMessage.setToolTipText(DEFAULT_TOOLTIP_TEXT);

        String errorMessage = TypeUtility.isServiceMethod(method);
        if (errorMessage != null) {
            lblInformationIcon.setVisible(true);
            lblInformationMessage.setText(errorMessage);
            lblInformationMessage.setVisible(true);
            lblInformationMessage.setToolTipText(errorMessage);
        }
    }

}
