/*
 * Shows the errors held by an IErrorInfo in a four-column table, with three buttons choosing
 * compile errors, convert errors, or both. initialize stores its argument in objectBase and makes
 * it the viewer input. Each button sets state and calls initialize again with the same objectBase,
 * so the content provider rebuilds the rows under the new filter. The label provider maps LogError
 * fields to columns and marks the severity column with a warning or error image. A context-menu
 * action opens help for the first selected LogError's second-level text through ShowHelp.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.log.parser.IErrorInfo;
import com.ibm.etools.webfacing.log.parser.LogError;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ErrorSection extends StatFormSection implements IModelListener {
    private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
    /**
     * Kept from the createClient call. Nothing else in this class reads it.
     */
    private FormWidgetFactory factory;
    private TableViewer libraryTable;
    private Image errorImage;
    private Image warnImage;
    private Button allButton;
    private Button cmpButton;
    private Button cvtButton;
    // 0 = all errors, 1 = compile errors only, 2 = convert errors only
    int state = 0;
    /**
     * Holds the last input given to initialize so the filter buttons can reload it. It stays null
     * until initialize is called, and the table stays empty meanwhile.
     */
    Object objectBase;

    public ErrorSection(ManifestDSPFLogPage page) {
        super(page);
        this.warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");
        this.errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif");
        setHeaderText(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.title"));
        setDescription(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.desc"));
        getFormPage().getEditor().addListener(this);
    }

    public void dispose() {
        // Both images were obtained in the constructor and are handed out by the label provider,
        // so they are released only here.
        this.warnImage.dispose();
        this.errorImage.dispose();
    }

    public Composite createClient(Composite parent, FormWidgetFactory factory) {
        this.factory = factory;
        Composite client = factory.createComposite(parent);
        GridData td = new GridData(1808);
        client.setLayoutData(td);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 2;
        layout.horizontalSpacing = 2;
        layout.verticalSpacing = 2;
        client.setLayout(layout);
        this.allButton = factory.createButton(client, getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text1"), 16);
        GridData sBdata = new GridData(768);
        this.allButton.setLayoutData(sBdata);
        // Starts with the "all" button chosen, matching the initial state of 0, so the buttons and
        // the filter agree before any click.
        this.allButton.setSelection(true);
        this.allButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ErrorSection.this.state = 0;
                // Re-applies the stored input so the content provider runs again with state 0.
                // Each of the other two button handlers follows the same pattern with its own
                // state value.
                ErrorSection.this.initialize(ErrorSection.this.objectBase);
            }
        });
        this.cmpButton = factory.createButton(client, getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text2"), 16);
        GridData cSdata = new GridData(768);
        this.cmpButton.setLayoutData(cSdata);
        this.cmpButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ErrorSection.this.state = 1;
                ErrorSection.this.initialize(ErrorSection.this.objectBase);
            }
        });
        this.cvtButton = factory.createButton(client, getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text3"), 16);
        GridData conSdata = new GridData(768);
        this.cvtButton.setLayoutData(conSdata);
        this.cvtButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ErrorSection.this.state = 2;
                ErrorSection.this.initialize(ErrorSection.this.objectBase);
            }
        });
        Table table = factory.createTable(client, 65536);
        TableLayout tableLayout = new TableLayout();
        // Column order must match the indices in TableLabelProvider. Index 0 is the id, 1 the line
        // number, 2 the severity (the only column with an image) and 3 the first-level text.
        TableColumn column = new TableColumn(table, 0);
        column.setText(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text4"));
        column.setWidth(70);
        TableColumn column2 = new TableColumn(table, 0);
        column2.setText(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text5"));
        column2.setWidth(50);
        TableColumn column3 = new TableColumn(table, 0);
        column3.setText(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text6"));
        column3.setWidth(100);
        TableColumn column4 = new TableColumn(table, 0);
        column4.setText(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text7"));
        column4.setWidth(350);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        table.setLayout(tableLayout);
        MenuManager menuMgr = new MenuManager();
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {
                ErrorSection.this.fillContextMenu(manager);
            }
        });
        // Clears the menu before each showing, so fillContextMenu adds exactly one help action
        // each time.
        menuMgr.setRemoveAllWhenShown(true);
        table.setMenu(menuMgr.createContextMenu(table));
        this.libraryTable = new TableViewer(table);
        this.libraryTable.setContentProvider(new TableContentProvider());
        // The label provider keeps this section so it can reach warnImage and errorImage.
        this.libraryTable.setLabelProvider(new TableLabelProvider(this));
        factory.paintBordersFor(client);
        GridData cData = new GridData(768);
        cData.heightHint = 200;
        table.setLayoutData(cData);
        // Unlike the display-file section, nothing is loaded here. Rows appear only once a caller
        // passes an IErrorInfo to initialize.
        return client;
    }

    public void expandTo(Object object) {
        // Selects the given object and reveals it, as long as the object is among the current,
        // filtered rows.
        this.libraryTable.setSelection(new StructuredSelection(object), true);
    }

    private void fillContextMenu(IMenuManager manager) {
        manager.add(new Action(getFormPage().getEditor().getResourceBundle().getString("ErrorSection.text8")) {
            @Override
            public void run() {
                ErrorSection.this.handleHelp();
            }
        });
    }

    /**
     * Only the first selected element is used, and only when it is a LogError. Its secondLvl text
     * is passed to ShowHelp.startHelp. An empty selection or any other element type does nothing.
     */
    final void handleHelp() {
        ISelection selection = this.libraryTable.getSelection();
        if (!selection.isEmpty()) {
            IStructuredSelection sel = (IStructuredSelection) selection;
            Object object = sel.getFirstElement();
            if (object instanceof LogError) {
                new ShowHelp().startHelp(((LogError) object).secondLvl);
            }
        }
    }

    /**
     * Needs createClient to have run first, because libraryTable is created there. The argument is
     * stored before it is set, so the buttons can later re-filter the same object.
     */
    public void initialize(Object object) {
        this.objectBase = object;
        this.libraryTable.setInput(this.objectBase);
    }

    public void setFocus() {
        this.libraryTable.getTable().setFocus();
    }

    static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
        private final ErrorSection errorSection;

        TableLabelProvider(ErrorSection section) {
            this.errorSection = section;
        }

        @Override
        public String getColumnText(Object obj, int columnIndex) {
            // Elements that are not LogError, and any column index beyond 3, get a single space
            // rather than null.
            if (obj instanceof LogError) {
                LogError log = (LogError) obj;
                if (columnIndex == 0) {
                    return log.id;
                }
                if (columnIndex == 1) {
                    return log.lineNum;
                }
                if (columnIndex == 2) {
                    return log.severity;
                }
                if (columnIndex == 3) {
                    return log.firstLvl;
                }
            }
            return " ";
        }

        @Override
        public Image getColumnImage(Object obj, int columnIndex) {
            // An image appears only in the severity column (index 2). For example, a LogError with
            // infoNotError true shows warnImage, and one with false shows errorImage. Every other
            // cell gets null, meaning no image.
            if (columnIndex == 2 && (obj instanceof LogError)) {
                LogError log = (LogError) obj;
                if (log.infoNotError) {
                    return this.errorSection.warnImage;
                }
                return this.errorSection.errorImage;
            }
            return null;
        }
    }

    class TableContentProvider implements IStructuredContentProvider {
        TableContentProvider() {
        }

        @Override
        public Object[] getElements(Object inputElement) {
            // Any input that is not an IErrorInfo, including the null objectBase before the first
            // initialize, yields no rows.
            if (inputElement instanceof IErrorInfo) {
                IErrorInfo log = (IErrorInfo) inputElement;
                Vector errors = new Vector();
                // States 1 and 2 return the log's own vectors. Any other value, including the
                // default 0, builds a new vector with the compile errors first, then the convert
                // errors. For example, 2 compile and 3 convert errors give 5 rows in state 0.
                if (ErrorSection.this.state == 1) {
                    errors = log.getCompileErrors();
                } else if (ErrorSection.this.state == 2) {
                    errors = log.getConvertErrors();
                } else {
                    errors.addAll(log.getCompileErrors());
                    errors.addAll(log.getConvertErrors());
                }
                // A null or empty result becomes an empty array, so the viewer always gets an
                // array back.
                if (errors != null && errors.size() > 0) {
                    return errors.toArray();
                }
                return new Object[0];
            }
            return new Object[0];
        }

        @Override
        public void dispose() {
        }

        @Override
        public void inputChanged(Viewer viewer, Object old, Object newObj) {
        }
    }
}
