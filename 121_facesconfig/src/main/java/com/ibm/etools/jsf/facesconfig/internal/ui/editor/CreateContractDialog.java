/*
 * Modal dialog that lets the user build a list of contract names in a one-column table, editing
 * rows in place and adding or removing them. A single TableEditor is reused: each row selection
 * disposes the previous text editor and overlays a fresh one whose edits are copied straight into
 * the row. Names can be preloaded with setContracts followed by updateTable. On OK the row texts
 * are joined into one raw string, which getContractsRaw returns.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.contracts.ContractsUtil;
import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class CreateContractDialog extends Dialog {
    private Table table = null;
    private TableColumn tblContractColumn = null;
    /**
     * Names parsed by setContracts; they appear in the table only once updateTable runs.
     */
    private String[] existingContracts;
    private TableItem[] tableItems;
    /**
     * Stays null until OK is pressed, so getContractsRaw returns null after a cancel.
     */
    private String tableItemsString;
    /**
     * The text editor overlaying the selected row; it is kept as a field so the Remove handler can
     * dispose it.
     */
    private Text newEditor;


    public CreateContractDialog(Shell parentShell) {
        super(parentShell);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);

    container.setLayout(new GridLayout(2, false));

    table = new Table(container, SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    // Spans one column and two rows, so the Add and Remove buttons stack in the second column
    // beside the table.
    GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2);
    table.setLayoutData(gd_table);

    // create new editor
    final TableEditor editor = new TableEditor(table);

    tblContractColumn = new TableColumn(table, SWT.NONE);

    tblContractColumn.setResizable(false);
    tblContractColumn.setWidth(200);
    tblContractColumn.setText(Messages.Contracts_Label);
    // Resizes the single column to the table's client width so it always fills the visible area.
    table.addListener(SWT.Resize, new Listener(){
        @Override
        public void handleEvent(Event event) {
            tblContractColumn.setWidth(table.getClientArea().width);
        }});

    editor.horizontalAlignment = SWT.LEFT;
    editor.grabHorizontal = true;
    table.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          // Clean up any previous editor control
          Control oldEditor = editor.getEditor();
          if (oldEditor != null)
            oldEditor.dispose();

          // Identify the selected row
          TableItem item = (TableItem) e.item;
          if (item == null)
            return;

          newEditor = new Text(table, SWT.NONE);
          newEditor.setText(item.getText(0));
          newEditor.addModifyListener(new ModifyListener() {
              @Override
              public void modifyText(ModifyEvent e) {
                  // Each text change is written back to column 0 of the row the editor is attached
                  // to, so no commit step is needed before OK.
                  Text text = (Text) editor.getEditor();
                  editor.getItem().setText(0, text.getText());
              }
          });
          // The editor starts with the row's current text fully selected, so typing replaces it.
          newEditor.selectAll();
          newEditor.setFocus();
          editor.setEditor(newEditor, item, 0);
        }
    });

    Button btnAdd = new Button(container, SWT.NONE);
    btnAdd.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
          // New rows start with a placeholder name, and the last row, which is the new one, is
          // selected.
          TableItem tableItem = new TableItem(table, SWT.NONE);
          tableItem.setText(Messages.Contracts_NewContract);
          table.select(table.getItemCount() - 1);
      }
    });
    btnAdd.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
    btnAdd.setText(Messages.Contracts_Add);

    Button btnRemove = new Button(container, SWT.NONE);
    btnRemove.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
            // Redraw is suspended while rows are removed and the editor is disposed, so the table
            // repaints once at the end.
            table.setRedraw(false);
            table.remove(table.getSelectionIndices());
            // The editor is disposed because the row it covered may just have been removed.
            if (newEditor != null)
                newEditor.dispose();
            table.setRedraw(true);
        }
    });
    btnRemove.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
    btnRemove.setText(Messages.Contracts_Remove);

    return container;
  }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected Point getInitialSize() {
        return new Point(450, 300);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(Messages.Contracts_AddOrRemove);
    }

    public void setContracts(String contractsCreated) {
      existingContracts = ContractsUtil.rawContractNamesToArray(contractsCreated);
    }

    public String getContractsRaw() {
        return tableItemsString;
    }

    /**
     * Must run after createDialogArea has built the table. Rows are appended to any already there,
     * and nothing is added when no names were preloaded.
     */
    public void updateTable() {
        if (existingContracts != null) {
            for (String contract : existingContracts) {
                TableItem item = new TableItem(table, SWT.NONE);
                item.setText(contract);
            }
        }
    }

    @Override
    protected void okPressed() {
        // Row texts are collected in table order, so the joined string keeps the user's ordering.
        tableItems = table.getItems();
        String[] tableItemsArray = new String[tableItems.length];
        for (int i=0; i<tableItems.length; i++){
            tableItemsArray[i] = tableItems[i].getText().toString();
        }
        tableItemsString = ContractsUtil.contractsArrayToString(tableItemsArray);
        super.okPressed();
    }

}
