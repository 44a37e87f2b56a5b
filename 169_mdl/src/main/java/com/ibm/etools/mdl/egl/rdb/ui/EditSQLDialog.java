/*
 * Provides a modal dialog for picking one of a data set's domain actions, viewing and editing the
 * SQL text stored on its RDB extension, and checking an edit before it is kept. Choosing an action
 * in the combo loads its stored text through DDL2XMI into the shared SQL wizard domain model and
 * source viewer. Typing clears the parse flag and disables Run and OK until Parse succeeds. A
 * successful parse also validates each host variable against the data set's extract fields, fields
 * and key fields, then writes the text back to the action and recomputes its default flag. The
 * constructor snapshots each action's SQL so the cancel branch can restore it, and a host-variable
 * table lists the data set's field mappings with their column and host variable names.
 */
package com.ibm.etools.mdl.egl.rdb.ui;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.MdlPlugin;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSourceMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDomainActionDescriptorExtension;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBExtractFieldExtension;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBFieldMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBHostVariable;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlparse.SqlParserException;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLInsertClause;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLSearchCondition;
import com.ibm.etools.sqlquery.SQLSetClause;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLWhereClause;
import com.ibm.etools.sqlwizard.SQLWizardDomainModel;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.views.SWSourceViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Listens for selection, modify and verify events from its own widgets, and handleEvent dispatches
 * them by comparing the event's widget.
 */
public class EditSQLDialog extends Dialog implements Listener {
    public static final String copyright = "(c) Copyright Example Corp. 2003.";
    /**
     * Text control of the source viewer; handleEvent treats both Modify and Verify events from it
     * as edits.
     */
    private Control fText;
    protected Button okButton;
    private Button cancelButton;
    private Button resetButton;
    private Button parseButton;
    protected Button runButton;
    private Combo selectSQLCombo;
    private Label selectSQLImage;
    private Button defaultSQL;

    /**
     * True after the current text was loaded from a stored statement or passed parseStmt; any edit
     * resets it, and it gates the Run and OK buttons.
     */
    boolean parseOK = false;
    /**
     * Set by the first edit after a load and cleared by a load or resetEdit; callers read it
     * through getSourceEdited.
     */
    boolean sourceEdited = false;
    int originalType = -9;
    /**
     * Snapshot taken when an action is chosen in the combo; resetEdit restores the action's
     * default flag from it.
     */
    private boolean originalDefaultSQL;
    /**
     * Statement loaded on selection, which resetEdit puts back into the model and viewer.
     */
    private SQLStatement originalSQLStatement;
    /**
     * Text shown right after the action was loaded; after a parse, equal text keeps the action
     * marked default and any difference clears that mark.
     */
    private String originalSQLStatementText;

    protected SWSourceViewer sourceViewer;
    /**
     * Shared with the source viewer; setSQLModel pushes the database and statement into it, and
     * getSQLModel reads the statement back.
     */
    protected SQLWizardDomainModel domainModel = new SQLWizardDomainModel();
    /**
     * Database of the data set's source mapping; it is reloaded from the mapping on each action
     * selection or default regeneration, and parseStmt parses the editor text against it.
     */
    protected RDBDatabase db = null;
    protected final DataSet dataset;
    /**
     * Action currently chosen in the combo; the default, parse and reset branches and the
     * host-variable checks read it, so a selection must come first.
     */
    private DomainActionDescriptor dad;

    /**
     * Read only by getStatementType; while it is null that method reports 1.
     */
    protected Combo statementTypeCB;
    /**
     * Per-action SQL text captured in the constructor, index-aligned with dadsWithExtension, so
     * the cancel branch can put each action's text back.
     */
    private String[] saveSQL;
    /**
     * Dynamic-extract flag of the type-5 action; with several such actions the last one in the
     * list wins.
     */
    private boolean saveIsDynamicExtract;
    /**
     * Count of the data set's actions before the caller added any; the combo branch compares the
     * current count against it to decide whether the editor is locked.
     */
    private int numberDadsPrevious;
    /**
     * Combo entry to select when the dialog area is built; a negative value leaves the combo
     * unselected.
     */
    private int indexAction;
    private EList dadsWithExtension;
    private boolean continueExecution;

    /**
     * Feeds the host-variable table; only an EList input yields rows, and any other input gives
     * null.
     */
    private class HostTableContentProvider implements IStructuredContentProvider {
        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public Object[] getElements(Object o) {
            if (o instanceof EList) {
                return ((EList)o).toArray();
            }
            return null;
        }
    }

    /**
     * Static nested provider holding the dialog explicitly so that column 1 can look up the data
     * set's extract fields.
     */
    private static class HostTableLabelProvider
        extends LabelProvider
        implements ITableLabelProvider {

        private final EditSQLDialog dialog;

        private HostTableLabelProvider(EditSQLDialog dialog) {
            super();
            this.dialog = dialog;
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        public Image getColumnImage(Object element, int columnIndex) {
            if (element instanceof FieldMapping) {
                return getColumnImage((FieldMapping) element, columnIndex);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText(Object element, int columnIndex) {
            if (element instanceof FieldMapping) {
                return getColumnText((FieldMapping) element, columnIndex);
            }
            return "";
        }

        /**
         * Column 0 picks a key, foreign-key or plain column icon for the mapped RDB column, and
         * column 1 shows a variable icon. Each element is cast to RDBFieldMapping, so rows must be
         * RDB mappings.
         */
        public Image getColumnImage(FieldMapping element, int columnIndex) {
            switch (columnIndex) {
                case 0: {
                    RDBColumn rdbColumn = ((RDBFieldMapping) element).getRDBColumn();
                    RDBAbstractTable rdbTable = rdbColumn.getOwningTable();
                    boolean primaryKey = false;
                    boolean foreignKey = false;
                    // Only an RDBTable can yield a key icon; any other owning table kind falls
                    // through to the plain column icon.
                    if (rdbTable instanceof RDBTable && ((RDBTable) rdbTable).getPrimaryKey() != null) {
                        primaryKey = ((RDBTable) rdbTable).getPrimaryKey().getMembers().contains(rdbColumn);
                    }
                    if (rdbTable instanceof RDBTable && ((RDBTable) rdbTable).getForeignKeys().size() > 0) 
                        foreignKey = ((RDBTable) rdbTable).getForeignKeys().contains(rdbColumn);
                    // The primary-key icon wins when a column matches both checks.
                    if (primaryKey) 
                        return MdlRDBPlugin.getImage("pkKeyColumn.gif");
                    else if (foreignKey) 
                        return MdlRDBPlugin.getImage("fKeyColumn.gif");
                    else 
                        return MdlRDBPlugin.getImage("column.gif");
                }
                case 1:
                    return MdlRDBPlugin.getImage("variable.gif");
            }
            return null;
        }
        
        /**
         * Column 0 renders the mapped column as TABLE.COLUMN, for example CUSTOMER.ID.
         */
        public String getColumnText(FieldMapping element, int columnIndex) {
            switch (columnIndex) {
                case 0: {
                    RDBColumn rdbColumn = ((RDBFieldMapping) element).getRDBColumn();
                    return rdbColumn.getOwningTable().getName() + "." + rdbColumn.getName();
                }
                case 1: {
                    // Finds the extract field whose name equals the mapped persistent field's name
                    // and lists its host variables; when no extract field matches, the persistent
                    // field's own name is shown.
                    PersistentField field = element.getPersistentField();
                    int nef = dialog.dataset.getExtractFields().size();
                    for (int i = 0; i < nef; i++) {
                        ExtractField ef = (ExtractField) dialog.dataset.getExtractFields().get(i);
                        if (ef.getName().equals(field.getName())) {
                            int numHostVariables = ((RDBExtractFieldExtension) ef.getExtractFieldExtension()).getHostVariables().size();
                            String hostVariableText = "";
                            // The flag becomes true after the first name is appended, so a comma
                            // goes before every later name: host variables a and b give "a,b", and
                            // an extract field with none gives an empty string.
                            boolean firstTime = false;
                            for (int j = 0; j < numHostVariables; j++) {
                                if (firstTime) 
                                    hostVariableText = hostVariableText + ",";
                                
                                RDBHostVariable hostVariable = (RDBHostVariable) ((RDBExtractFieldExtension) ef.getExtractFieldExtension()).getHostVariables().get(j);
                                hostVariableText += hostVariable.getName();
                                firstTime = true;
                            }
                            return hostVariableText;
                        }
                    }
                    
                    return field.getName();
                }
            }
            return null;
        }
    }

    /**
     * Needs a data set whose data source mapping is an RDBDataSourceMapping and actions with RDB
     * extensions, since both are cast without checks. It snapshots each action's SQL text before
     * any edit happens.
     */
    public EditSQLDialog(Shell parentShell, DataSet theDataset, EList dadsWithExtension, int numDadsPrevious,int index) {
        super(parentShell);
        dataset = theDataset;
        indexAction = index;
        numberDadsPrevious = numDadsPrevious;
        this.dadsWithExtension = dadsWithExtension;
        db = ((RDBDataSourceMapping) theDataset.getDataSourceMapping()).getRDBDatabase();
        int size = dadsWithExtension.size();
        saveSQL = new String[size];
        for (int i = 0; i < size; i++) {
            DomainActionDescriptor dad = (DomainActionDescriptor) dadsWithExtension.get(i);
            saveSQL[i] = ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).getSQLStatement();
            // Type 5 is the action whose default SQL is built from the extract fields, and it is
            // the only one whose dynamic-extract flag is saved.
            if (dad.getActionType().getValue() == 5) {
                saveIsDynamicExtract = ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).isDynamicExtract();
            }
        }
    }

    /**
     * Casts the technology manager's model tool, so the active technology must supply an
     * RDBModelTool; the default branch uses it to regenerate statements.
     */
    public RDBModelTool getRDBModel() {
        return (RDBModelTool) (MdlContext.getTechManager()).getModelTool();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Titles the shell with the SQL wizard's statement title string.
        newShell.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTTITLE"));
    }

    /**
     * Builds three parts top to bottom: a row with the action icon, action combo and default-SQL
     * button; the statement label, source viewer and Run, Parse and Reset buttons; and the
     * two-column host-variable table. It ends by preselecting indexAction, which loads that
     * action's statement.
     */
    public Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        WorkbenchHelp.setHelp(composite, ContextIds.WORK_WITH_SQL_STATEMENT);

        Composite stmtTypeCom = new Composite(composite, SWT.NONE);
        GridLayout stmtTypeLayout = new GridLayout();
        // Three columns hold the action icon, the combo and the default-SQL button in one row.
        stmtTypeLayout.numColumns = 3;
        stmtTypeLayout.marginHeight = 0;
        stmtTypeCom.setLayout(stmtTypeLayout);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.verticalAlignment = GridData.FILL;
        stmtTypeCom.setLayoutData(data);

        selectSQLImage = WidgetTool.createImage(stmtTypeCom, MdlUIPlugin.getImage("actionIcon.gif"), 1);
        selectSQLCombo = WidgetTool.createCombo(stmtTypeCom, 1);   
        // Entries are added in list order, so a combo index is also an index into
        // dadsWithExtension and saveSQL.
        Iterator actions = dadsWithExtension.iterator();
        while (actions.hasNext()) {
            DomainActionDescriptor dad = (DomainActionDescriptor) actions.next();
            String name = dad.getName();
            selectSQLCombo.add(name);
        }
        
        selectSQLCombo.addListener(SWT.Selection, this);
        defaultSQL = WidgetTool.createPushButton(stmtTypeCom, MdlRDBPlugin.getResourceString("_DEFAULT_SQL"), true);
        // Hidden until an action is chosen, because the button acts on the chosen action.
        defaultSQL.setVisible(false);
        defaultSQL.addListener(SWT.Selection, this);

        Composite command = new Composite(composite, SWT.NONE);
        GridLayout commandLayout = new GridLayout();
        commandLayout.numColumns = 2;
        commandLayout.marginHeight = 0;
        command.setLayout(commandLayout);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.verticalAlignment = GridData.FILL;
        data.grabExcessVerticalSpace = true;
        command.setLayoutData(data);

        Label sqlLabel = new Label(command, SWT.NONE);
        data = new GridData();
        data.horizontalSpan = 2;
        sqlLabel.setLayoutData(data);
        sqlLabel.setText(MdlRDBPlugin.getResourceString("_STATEMENT"));

        createSourceViewer(command);
        fText = sourceViewer.getControl();

        // Modify and Verify both reach handleEvent, which treats them alike and clears the parse
        // flag.
        fText.addListener(SWT.Modify, this);
        fText.addListener(SWT.Verify, this);

        Composite buttons = new Composite(command, SWT.NONE);
        buttons.setLayout(new GridLayout());
        buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        runButton = new Button(buttons, SWT.PUSH);
        runButton.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RUN"));
        runButton.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RUNDESC"));
        // Run stays disabled until a statement is loaded or parsed.
        runButton.setEnabled(false);
        runButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        runButton.addListener(SWT.Selection, this);

        parseButton = new Button(buttons, SWT.PUSH);
        parseButton.setText(MdlRDBPlugin.getResourceString("_UI_PARSE"));
        parseButton.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_PARSEDESC"));
        parseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        parseButton.addListener(SWT.Selection, this);

        resetButton = new Button(buttons, SWT.PUSH);
        resetButton.setText(MdlRDBPlugin.getResourceString("_UI_RESET"));
        resetButton.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_RESETDESC"));
        resetButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        resetButton.addListener(SWT.Selection, this);

        // Gathers the field mappings of the primary data set mapping followed by those of each
        // additional mapping, but only when the data set has a data source mapping.
        EList hostMappings = new BasicEList();
        if (dataset.getDataSourceMapping() != null) { 
            hostMappings.addAll(dataset.getDataSetMapping().getFieldMappings());
            Iterator iter = dataset.getDataSetMappings().iterator();
            while (iter.hasNext()) {
                DataSetMapping dataSetMapping = (DataSetMapping) iter.next();
                hostMappings.addAll(dataSetMapping.getFieldMappings());
            }
        }
        
        Table hostVariables = new Table(command, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
        hostVariables.setHeaderVisible(true);
        hostVariables.setLinesVisible(true);

        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        // Sized to show about six rows.
        data.heightHint = hostVariables.getItemHeight() * 6;
        hostVariables.setLayoutData(data);

        TableViewer viewer = new TableViewer(hostVariables);
        viewer.setContentProvider(new HostTableContentProvider());
        viewer.setLabelProvider(new HostTableLabelProvider(this));

        TableColumn tblCol;
        TableLayout tl = new TableLayout();

        tblCol = new TableColumn(hostVariables, SWT.NONE);
        tblCol.setText(MdlRDBPlugin.getResourceString("_COLUMN"));
        // Both columns take equal weight with a 200-pixel minimum and can be resized.
        tl.addColumnData(new ColumnWeightData(40, 200, true));
        tblCol = new TableColumn(hostVariables, SWT.NONE);
        tblCol.setText(MdlRDBPlugin.getResourceString("_HOST_VARIABLE"));
        tl.addColumnData(new ColumnWeightData(40, 200, true));

        hostVariables.setLayout(tl);

        viewer.setInput(hostMappings);
        // handleEvent checks only the event's widget, so any Modify event raised while selecting
        // is handled as a combo selection and loads the chosen action; the temporary listener is
        // then removed so later Modify events from the combo are ignored.
        if (indexAction > -1) {
            selectSQLCombo.addListener(SWT.Modify, this);
            selectSQLCombo.select(indexAction);  
            selectSQLCombo.removeListener(SWT.Modify, this);
        } 
        
        return composite;
    }

    private void createSourceViewer(Composite parent) {
        // The viewer edits through the shared domain model, and its content provider comes from
        // that model.
        sourceViewer = new SWSourceViewer((SQLWizardDomainModel) getSQLDomainModel(), parent);
        sourceViewer.setContentProvider(getSQLDomainModel().createContentProvider());
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        // The fill grid data goes on the parent of the viewer's control rather than on the control
        // itself.
        sourceViewer.getControl().getParent().setLayoutData(gridData);
    }

    protected void createButtonsForButtonBar(Composite parent) {
        // Only OK and Cancel are added, with OK as the default; the text handler and parseStmt
        // toggle okButton, so the button bar must exist before those events arrive.
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    protected void enableEdit() {
        resetButton.setEnabled(true);
    }

    public boolean getSourceEdited() {
        return sourceEdited;
    }

    public String getSQLStatementText() {
        // Returns the raw editor text, which may differ from the last parsed statement.
        return sourceViewer.getText();
    }

    public void handleEvent(Event event) {
        // Dispatches on the widget that raised the event, not on the event type.
        if (event.widget == selectSQLCombo) {  
            int index = ((Combo)event.widget).getSelectionIndex();
 
            // The combo index maps straight into dadsWithExtension because both share the same
            // order.
            dad = (DomainActionDescriptor) dadsWithExtension.get(index);
 
            String DEFAULT_DESCRIPTION = MdlPlugin.getResourceString("_NEW_DESCRIPTION", new String[] { "", MdlContext.getPattern().getName()});
            // The editor is locked when the data set has gained actions beyond numberDadsPrevious
            // and the chosen action's description lacks the default new-action text. For example,
            // with 3 previous actions and 4 now, such an action cannot be edited; otherwise the
            // editor is enabled.
            if (dataset.getDomainActionDescriptors().size() > numberDadsPrevious && dad.getDescription().indexOf(DEFAULT_DESCRIPTION) == -1) { 
                sourceViewer.getControl().setEnabled(false);
            } else {
                sourceViewer.getControl().setEnabled(true);
            }
            db = ((RDBDataSourceMapping) dataset.getDataSourceMapping()).getRDBDatabase();
            SQLStatement stmt = null;
            // The extension holds SQL text, and DDL2XMI parses it against the database into a
            // statement model; on failure the trace is printed and stmt stays null.
            String uriHost = ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).getSQLStatement();

            try {
                stmt = (SQLStatement) DDL2XMI.load(db, uriHost);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setSQLModel(stmt);

            defaultSQL.setVisible(true);
            // The button can be pressed only while the action is not default, and its selection
            // mirrors the default flag.
            defaultSQL.setEnabled(!dad.isDefault());
            defaultSQL.setSelection(dad.isDefault());
            originalDefaultSQL = dad.isDefault();
 
            // Types 1, 2 and 5 share the select icon, while 0 is insert, 4 delete and 3 update,
            // matching the statements the default branch generates for each type.
            if (dad.getActionType().getValue() == 2) {
                selectSQLImage.setImage(MdlUIPlugin.getImage("selectIcon.gif"));
            } else if (dad.getActionType().getValue() == 1) {
                selectSQLImage.setImage(MdlUIPlugin.getImage("selectIcon.gif"));
            } else if (dad.getActionType().getValue() == 0) {
                selectSQLImage.setImage(MdlUIPlugin.getImage("insertIcon.gif"));
            } else if (dad.getActionType().getValue() == 4) {
                selectSQLImage.setImage(MdlUIPlugin.getImage("deleteIcon.gif"));
            } else if (dad.getActionType().getValue() == 3) {
                selectSQLImage.setImage(MdlUIPlugin.getImage("updateIcon.gif"));

            } else if (dad.getActionType().getValue() == 5) {
                selectSQLImage.setImage(MdlUIPlugin.getImage("selectIcon.gif"));
            }
            // With the input cleared, the check below passes, so the freshly loaded statement is
            // shown and treated as parsed, with Run enabled.
            sourceViewer.setInput(null);
            originalSQLStatement = (SQLStatement) stmt;
            if ((sourceViewer.getInput() == null) || (parseOK)) {
                sourceViewer.setInput(stmt);
                sourceEdited = false;
                parseOK = true;
                runButton.setEnabled(true);
            }
            // Captured after the statement is shown, so the parse branch compares later text with
            // the viewer's rendering of the stored SQL.
            originalSQLStatementText = this.getSQLStatementText();
        } else if (event.widget == defaultSQL) {

            // Marks the action default, regenerates its SQL with the model tool method for its
            // type, then reloads the stored text into the model and viewer; load failures here are
            // ignored and leave a null statement.
            dad.setDefault(true);

            if (dad.getActionType().getValue() == 0) {
                getRDBModel().createSQLInsertStatement(dataset, dad);
            } else if (dad.getActionType().getValue() == 1) {
                getRDBModel().createSQLEditStatement(dataset, dad);
            } else if (dad.getActionType().getValue() == 2) {
                getRDBModel().createSQLEditStatement(dataset, dad);
            } else if (dad.getActionType().getValue() == 3) {
                getRDBModel().createSQLUpdateStatement(dataset, dad);
            } else if (dad.getActionType().getValue() == 4) {
                getRDBModel().createSQLDeleteStatement(dataset, dad);
            } else if (dad.getActionType().getValue() == 5) {
                getRDBModel().createSQLSelectByExtractFields(dataset, dad);
            }
 
            db = ((RDBDataSourceMapping) dataset.getDataSourceMapping()).getRDBDatabase();
            SQLStatement stmt = null;
            String uriHost = ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).getSQLStatement();

            try {
                stmt = (SQLStatement) DDL2XMI.load(db, uriHost);
            } catch (Exception e1) {
            }

            setSQLModel(stmt);
            sourceViewer.setInput(stmt);

            // Disabled because the action is now default; a parse that yields different text
            // enables it again.
            defaultSQL.setEnabled(false);
        } else if (event.widget == fText) {
            /**
             * Any change in text invalidates the parse flag
             */
            parseOK = false;
            // Both buttons are disabled because parseOK was just cleared.
            if (!sourceEdited) {
                sourceEdited = true;
            }
            runButton.setEnabled(parseOK);
            okButton.setEnabled(parseOK);
        } else if (event.widget == cancelButton) {
            // Writes each snapshot taken by the constructor back to its action, including the
            // type-5 dynamic-extract flag.
            EList dads = dadsWithExtension;
            int size = dads.size();
 
            for (int i = 0; i < size; i++) {
                DomainActionDescriptor dad = (DomainActionDescriptor) dads.get(i);
                ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).setSQLStatement(saveSQL[i]);
                if (dad.getActionType().getValue() == 5) {
                    ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).setDynamicExtract(saveIsDynamicExtract);
                }
            }
        } else if (event.widget == runButton) {
            runStmt();
        } else if (event.widget == parseButton) {
            // On success, writes the editor text into the chosen action and marks the action
            // default only when the text still equals the text loaded on selection; any change
            // clears the mark and enables the default button.
            parseOK = parseStmt();
            if (parseOK) {
                MessageDialog.openInformation(
                    Display.getCurrent().getActiveShell(),
                    SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_PARSEDESC"),
                    SQLBuilderPlugin.getSQLString("_UI_VALIDATE_DONE"));

                String validationSuccess = SQLBuilderPlugin.getSQLString("_UI_VALIDATE_DONE");
                 
                ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension()).setSQLStatement(getSQLStatementText());
                dad.setDefault(originalSQLStatementText.equals(getSQLStatementText()));
                defaultSQL.setSelection(dad.isDefault());
                defaultSQL.setEnabled(!dad.isDefault());
            }
        } else if (event.widget == resetButton) {
            resetEdit();
        }

    }

    /**
     * Queries report their own markers. Update statements contribute SET then WHERE markers,
     * inserts their insert-clause markers and deletes their WHERE markers, all appended to one
     * vector; any other statement kind yields an empty vector.
     */
    private Vector getParameterMarkers(SQLStatement sql) {
        Vector hostVars = new Vector();
        SQLUpdateStatement us;
        SQLDeleteStatement ds;
        SQLWhereClause wc;
        SQLSetClause sc;
        SQLInsertClause insertClause;

        if (sql instanceof SQLQuery) {
            return sql.getParameterMarkers();
        } else {
            SQLSearchCondition where = null;
            if (sql instanceof SQLUpdateStatement) {
                us = (SQLUpdateStatement) sql;
 
                //Pick up host variables from the Set clause if it's there
                sc = us.getSetClause();
                if (sc != null) {
                    sc.getParameterMarkers(hostVars);
                }
                //Pick up host variables from the where clause if it's there
                wc = us.getWhereClause();
                if (wc != null) {
                    where = wc.getCondition();
                    if (where != null) {
                        where.getParameterMarkers(hostVars);
                    }
                }
            }
            if (sql instanceof SQLInsertStatement) {
                insertClause = ((SQLInsertStatement) sql).getInsertClause();
                if (insertClause != null) {
                    insertClause.getParameterMarkers(hostVars);
                }
            }
            if (sql instanceof SQLDeleteStatement) {
                ds = (SQLDeleteStatement) sql;
                wc = ds.getWhereClause();
                if (wc != null) {
                    where = wc.getCondition();
                    if (where != null) {
                        where.getParameterMarkers(hostVars);
                    }
                }
            }
        }
        return hostVars;
    }

    /**
     * Collects the columns of all tables referenced by the statement.
     */
    public EList getRDBColumnsForSQLStatement(SQLStatement statementModel) {
        // Correlations contribute the columns of the table they refer to, tables contribute their
        // own columns, and other entries add nothing; a table referenced twice contributes its
        // columns twice.
        EList tables = new BasicEList();
        Vector v = statementModel.getReferencedTables();
        for (int i = 0; i < v.size(); i++) {
            Object obj = v.get(i);
            if (obj instanceof SQLCorrelation) {
                EList cols = ((SQLCorrelation) obj).getReferencedTable().getColumns();
                tables.addAll(cols);
            }
            if (obj instanceof RDBAbstractTable) {
                EList cols = ((RDBAbstractTable) obj).getColumns();
                tables.addAll(cols);
            }
        }
        return tables;
    }

    private boolean isFieldNameExists(String fieldName) {
        boolean found = false;
        int nef = 0, i = 0;
        // First searches the host variables of each extract field and stops at the first match.
        EList extractFields = dataset.getExtractFields();
        nef = extractFields.size();
        //get field name from extract fields
        for (i = 0; i < nef; i++) {
            ExtractField ef = (ExtractField) extractFields.get(i);
            EList hostVariables = ((RDBExtractFieldExtension) ef.getExtractFieldExtension()).getHostVariables();
            int nhv = hostVariables.size();
            for (int j = 0; j < nhv; j++) {
                RDBHostVariable hv = (RDBHostVariable) hostVariables.get(j);
                if (fieldName.equals(hv.getName())) {
                    found = true;
                    break;
                }
            }
            if (found) 
                break;
            
        }
        // A match ends the search, and so does any search for a type-5 action, so a type-5 action
        // accepts only extract-field host variable names, not plain field names.
        if (found || (dad.getActionType().getValue() == 5)) 
            return found;
        
        //get field name from fields 
        EList fields = dataset.getFields();
        nef = fields.size();

        for (i = 0; i < nef; i++) {
            Field ef = (Field) fields.get(i);
            if (fieldName.equals(ef.getName())) {
                found = true;
                break;
            }
        }

        return found;
    }

    //Check to see if the field name exists as a key field
    private boolean isKeyField(String fieldName) {
        boolean found = false;
        EList keyFields = dataset.getKeyFields();
        int numKeyFields = keyFields.size();
        for (int i = 0; i < numKeyFields; i++) {
            KeyField kf = (KeyField) keyFields.get(i);
            // Compares against each key field's persistent field name; the first match ends the
            // scan.
            if (kf.getPersistentField().getName().equals(fieldName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Validates the host variables of the statement and returns the name of the
     * first invalid one, or an empty string.
     */
    public String checkHostVariablesInSQLStatement(SQLStatement stmtModel) {
        //Get the host variables used in the statement
        Vector hostVariables = getParameterMarkers(stmtModel);
        String hostVarName;
        String errorName = "";

        ArrayList hostVariableNames = new ArrayList();
        EList colList = getRDBColumnsForSQLStatement(stmtModel);
        // Markers are checked in order, and the first failure shows an error dialog, stops the
        // loop and is returned; an empty result means every marker passed.
        for (int i = 0; i < hostVariables.size(); i++) {
            String name = ((SQLExpression) hostVariables.get(i)).getParameterMarkerName();
            // Drops the first character of the marker name, so a marker written as :custId is
            // checked as custId.
            hostVarName = name.substring(1, name.length());

            // A name already accepted earlier in the statement is reported as a duplicate; a name
            // matching no host variable or field is reported as unknown.
            if (hostVariableNames.contains(hostVarName) || !isFieldNameExists(hostVarName)) {
                String problem = "";
                if (hostVariableNames.contains(hostVarName)) {
                    problem = MdlRDBPlugin.getResourceString("_HOSTVAR_EXIST_ERROR");
                } else {
                    problem = MdlRDBPlugin.getResourceString("_HOSTVAR_NAME_ERROR");
                }

                String pluginID = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                String diagTitle = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE");
                IStatus status = new Status(IStatus.ERROR, pluginID, 0, hostVarName + " " + problem, null);
                ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), diagTitle, status);
                errorName = hostVarName;
                break;

            }
            //make sure hostVarName doesn't reference a non-key field
            else if ((dad.getActionType().getValue() == 4 || dad.getActionType().getValue() == 2 || dad.getActionType().getValue() == 1) && (!isKeyField(hostVarName))) {
                // For action types 1, 2 and 4, which the default branch builds with the edit and
                // delete generators, each host variable must also name a key field.
                String problem = "";
                problem = MdlRDBPlugin.getResourceString("_HOSTVAR_NAME_ERROR");
                String pluginID = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                String diagTitle = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE");
                IStatus status = new Status(IStatus.ERROR, pluginID, 0, hostVarName + " " + problem, null);
                ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), diagTitle, status);
                errorName = hostVarName;
                break;

            } else {
                // Only names that passed are recorded, so duplicates are detected against names
                // already accepted.
                hostVariableNames.add(hostVarName);
            }
        }
        return errorName;

    }

    boolean parseStmt() {
        // Runs the parse synchronously under a busy cursor, so parseOK is final when showWhile
        // returns and the method returns it. Each failure path shows an error, disables Run and
        // OK, and turns reparsing off before returning; success replaces the model and viewer
        // input with the new statement.
        BusyIndicator.showWhile(getDialogArea().getDisplay(), new Runnable() {
            public void run() {

                // Marks the viewer as reparsing while the text is parsed; each exit of the
                // runnable turns it back off.
                sourceViewer.setReparsing(true);
                Object stmt;
                try {
                    stmt = DDL2XMI.load(getRDBDatabase(), getSQLStatementText());
                } catch (SqlParserException e) {
                    // The minor code picks a message prefix, for example 3 selects the
                    // bad-statement text and 5 the unexpected-token text; a code with no branch
                    // leaves the prefix empty, so only the parser's own text is shown.
                    long minorError = e.minorError();
                    String diagMsg = "";
                    if (minorError == 0L) {
                        diagMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_UNKNOWN");
                    } else if (minorError == 1L) {
                        diagMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_FILENOTFOUND");
                    } else if (minorError == 3L) {
                        diagMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_BADSTMT");
                    } else if (minorError == 4L) {
                        diagMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_CLAUSENOTSUPT");
                    } else if (minorError == 5L) {
                        diagMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_UNEXPECTEDTOKEN");
                    }

                    diagMsg = diagMsg + e.optionalParserText();
                    String pluginID = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                    String diagTitle = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE");
                    IStatus status = new Status(IStatus.ERROR, pluginID, 0, diagMsg, null);
                    ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), diagTitle, status);
                    parseOK = false;
                    runButton.setEnabled(parseOK);
                    okButton.setEnabled(parseOK);
                    sourceViewer.setReparsing(false);
                    return;
                } catch (Exception e1) {
                    String diagMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE");
                    String pluginID = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                    IStatus status = new Status(IStatus.ERROR, pluginID, 0, e1.toString(), null);
                    ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), diagMsg, status);
                    parseOK = false;
                    runButton.setEnabled(parseOK);
                    okButton.setEnabled(parseOK);
                    sourceViewer.setReparsing(false);
                    return;
                }

                 
                // A parse that returns no model is reported as an invalid statement.
                if (stmt == null) {
                    String pluginID = SQLWizardPlugin.getPlugin().getBundle().getSymbolicName();
                    IStatus status = new Status(IStatus.ERROR, pluginID, 0, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_INVALIDSTMT"), null);
                    ErrorDialog.openError(Display.getCurrent().getActiveShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OPERATIONFAILED"), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_ERROR_PARSE"), status);
                    parseOK = false;
                    runButton.setEnabled(parseOK);
                    okButton.setEnabled(parseOK);
                    sourceViewer.setReparsing(false);
                    return;
                }

                SQLStatement stmtModel = (SQLStatement) stmt;
                // The check has already shown its own error dialog, so only the flags and
                // reparsing state are reset here.
                String hostVariableError = checkHostVariablesInSQLStatement(stmtModel);
                if (!hostVariableError.equals("")) {
                    parseOK = false;
                    runButton.setEnabled(parseOK);
                    okButton.setEnabled(parseOK);
                    sourceViewer.setReparsing(false);
                    return;
                }
                // Reparsing ends before the model and viewer input are replaced.
                sourceViewer.setReparsing(false);

                setSQLModel((SQLStatement) stmt);
                sourceViewer.setInput(stmt);
                parseOK = true;
                runButton.setEnabled(parseOK);
                okButton.setEnabled(parseOK);
            }
        });

        return parseOK;
    }

    void resetEdit() {
        // Restores the default flag and the statement loaded when the action was chosen, and
        // enables Run and OK without reparsing because that statement came from stored text. It
        // reads dad, so an action must be chosen first, and it leaves parseOK unchanged.
        dad.setDefault(originalDefaultSQL);
        defaultSQL.setSelection(dad.isDefault());
        defaultSQL.setEnabled(!dad.isDefault());
        setSQLModel(originalSQLStatement);
        sourceViewer.setInput(getSQLModel());
        sourceEdited = false;
        runButton.setEnabled(true);
        okButton.setEnabled(true);
    }

    void runStmt() {
        // Creates the execute viewer with this dialog as owner, sizes it to 700 by 600 pixels and
        // presses its first button before opening it; the viewer opens, blocking, only when
        // continueExecution is true after that press.
        ExecuteViewer viewer = new ExecuteViewer(this);
        viewer.create();
        viewer.getShell().setSize(700, 600);
        viewer.setBlockOnOpen(true);
        viewer.buttonPressed(0);

        if (isContinueExecution()) {
            viewer.open();
        }

    }

    public SQLDomainModel getSQLDomainModel() {
        return domainModel;
    }

    public SQLStatement getSQLModel() {
        // Returns the statement last passed to setSQLModel, read back from the shared domain
        // model.
        return domainModel.getSQLStatement();
    }

    protected String getStatementDocumentName(RDBDatabase database, String type) {
        // Builds a statement document path from the database's document path and a separator, then
        // the first connection's host and an underscore when a connection exists, then the
        // database name, type and .sqx. With path /ws, host h1, database SAMPLE and type select on
        // a system using /, this gives /ws/h1_SAMPLE_select.sqx, or /ws/SAMPLE_select.sqx without
        // a connection.
        RDBConnection connection = null;
        Iterator connections = database.getConnection().iterator();
        if (connections.hasNext()) {
            connection = (RDBConnection) connections.next();
        }
        String attrs = database.getDocumentPath() + File.separator;
        if (connection != null) {
            attrs += connection.getHost() + "_";
        }
        attrs += database.getName() + "_" + type + ".sqx";

        return attrs;
    }

    public int getStatementType() {
        // With no type combo the code is 1.
        if (statementTypeCB == null) {
            return 1;
        }

        // Positions 0 to 3 map to the codes 1, 5, 2 and 3; any other position, including -1 for no
        // selection, maps to 4.
        int idx = statementTypeCB.getSelectionIndex();
        if (idx == 0) {
            return 1;
        } else if (idx == 1) {
            return 5;
        } else if (idx == 2) {
            return 2;
        } else if (idx == 3) {
            return 3;
        }
        return 4;

    }

    public void setRDBDatabase(RDBDatabase rdb) {
        // The new database reaches the domain model only at the next setSQLModel call, and
        // selecting an action or regenerating the default replaces it with the data set's
        // database.
        db = rdb;
    }

    public RDBDatabase getRDBDatabase() {
        return db;
    }

    public void setSQLModel(SQLStatement stmt) {
        // Sets the database before the statement, so the model already has it when the statement
        // arrives.
        domainModel.setDatabase(db);
        domainModel.setSQLStatement(stmt);
    }

    public boolean isContinueExecution() {
        return continueExecution;
    }

    public void setContinueExecution(boolean continueExecute) {
        // runStmt reads this flag after pressing the execute viewer's first button to decide
        // whether to open the viewer.
        continueExecution = continueExecute;
    }

}
