package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ImageResource;
import com.ibm.etools.server.java.JavaResources;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Builds the shared library section: a single-selection table on the left and a column of move,
 * add and remove buttons on the right. All buttons share one SelectionState so they agree on which
 * row is selected.
 */
public class StringSharedLibEntryUI {

    /**
     * Table control with all shared libs
     */
    protected Table cpTable;

    /**
     * Remove shared lib entry button
     */
    transient Button remove;

    /**
     * shell
     */
    private Shell shell;

    /**
     * The up button
     */
    Button up;

    /**
     * The down button
     */
    Button down;

    /**
     * title for the according section widget, or null for default
     */
    protected String title;

    /**
     * description for the according section widget, or null for default
     */
    protected String description;

    /**
     * A null title or description is replaced by a default resource string when the UI is first
     * created.
     */
    public StringSharedLibEntryUI(Shell shell, String title,
            String description) {
        super();
        this.shell = shell;
        this.title = title;
        this.description = description;
    }

    /**
     * Returns a composite containing the table of shared libs
     * 
     * @param parent the parent composite
     * @return The composite holding the table and its buttons
     */
    public Composite createStringSharedLibEntryUI(Composite parent,
            IStringSharedLibEntryEditor editor) {
        // Passes false for the single flag.
        return createStringSharedLibEntryUI(parent, editor, false);
    }

    /**
     * Returns a composite containing the table of shared libs
     * 
     * @param parent the parent composite
     * @param single flag passed on to the section composite
     * @return The composite holding the table and its buttons
     */

    public Composite createStringSharedLibEntryUI(Composite parent,
            IStringSharedLibEntryEditor editor, boolean single) {
        FormWidgetFactory factory = FormWidgetFactory.getInstance();

        // Create the section
        if (title == null)
            title = JavaResources.getResource("%javaClasspathTitle");
        // The defaults are written back into the fields, so a second call reuses them instead of
        // looking them up again.
        if (description == null)
            description = JavaResources.getResource("%javaClasspathDescription");
        Composite sectionComp = factory.createSectionComposite(parent, title,
                description, single);

        Composite c = factory.createComposite(sectionComp);
        GridLayout layout = new GridLayout();
        // Two columns: the table fills the first and the button composite sits in the second.
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        c.setLayout(layout);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.FILL;
        c.setLayoutData(data);
        factory.paintBordersFor(c);

        // table widget, and to the right the buttons
        Shell curShell = shell;
        // SWT.SINGLE keeps the selection to at most one row, which the listeners rely on when they
        // read a single selection index.
        cpTable = factory.createTable(c, SWT.SINGLE | SWT.H_SCROLL
                | SWT.V_SCROLL);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.FILL;
        // Size hints only; the FILL alignment can still stretch the table beyond 350 by 100.
        data.widthHint = 350;
        data.heightHint = 100;
        cpTable.setLayoutData(data);
        WorkbenchHelp.setHelp(cpTable,
                "com.ibm.etools.portal.server.tools.common.sharedlib0000");

        Composite buttonlayout = factory.createComposite(c);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 5;
        buttonlayout.setLayout(layout);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.BEGINNING;
        buttonlayout.setLayoutData(data);

        // Create embedded selection state to coordinate the various buttons
        SelectionState sel = new SelectionState(this);

        // move up button
        up = factory.createButton(buttonlayout, WPSDebugPlugin.getResourceStr("L-SharedLibEntryUp"), SWT.PUSH);

        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.BEGINNING;
        up.setLayoutData(data);
        // Up, down and remove start disabled because nothing is selected yet; the table selection
        // listener enables them.
        up.setEnabled(false);
        WorkbenchHelp.setHelp(up,
                "com.ibm.etools.portal.server.tools.common.sharedlib0010");

        // move down button
        down = factory.createButton(buttonlayout, WPSDebugPlugin.getResourceStr("L-SharedLibEntryDown"),
                SWT.PUSH);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.BEGINNING;
        down.setLayoutData(data);
        down.setEnabled(false);
        WorkbenchHelp.setHelp(down,
                "com.ibm.etools.portal.server.tools.common.sharedlib0010");

        // The move listeners are attached only after both buttons exist, since each one toggles
        // the other button's state.
        up
                .addSelectionListener(new MoveUpListener(this, sel,
                        editor));
        down.addSelectionListener(new MoveDownListener(
                this, sel, editor));

        // add external jars button
        // pad out first
        factory.createLabel(buttonlayout, "");
        Button jars = factory.createButton(buttonlayout,
                WPSDebugPlugin.getResourceStr("L-SharedLibEntryAddExternalJars"), SWT.PUSH);
        jars.setLayoutData(new GridData(
                GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
        jars
                .addSelectionListener(new AddJarsListener(this,
                        curShell, editor, sel));
        WorkbenchHelp.setHelp(jars,
                "com.ibm.etools.portal.server.tools.common.sharedlib0020");

        // add external folder button
        Button folder = factory.createButton(buttonlayout,
                WPSDebugPlugin.getResourceStr("L-SharedLibEntryAddExternalDir"), SWT.PUSH);
        folder.setLayoutData(new GridData(
                GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
        folder.addSelectionListener(new AddFolderListener(
                this, curShell, editor, sel));
        WorkbenchHelp.setHelp(folder,
                "com.ibm.etools.portal.server.tools.common.sharedlib0030");

        // pad out another button space
        factory.createLabel(buttonlayout, ""); //$NON-NLS-1$

        // remove button
        remove = factory.createButton(buttonlayout,
                WPSDebugPlugin.getResourceStr("L-SharedLibEntryRemove"),
                SWT.PUSH);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.BEGINNING;
        remove.setLayoutData(data);
        remove.setEnabled(false);
        remove.addSelectionListener(new RemoveListener(
                this, editor, sel));
        WorkbenchHelp.setHelp(remove,
                "com.ibm.etools.portal.server.tools.common.sharedlib0040");

        // Attached last, after up, down and remove have been assigned, because the listener
        // enables those fields directly.
        cpTable
                .addSelectionListener(new TableSelectionListener(this, sel));
        return c;
    }

    /**
     * Initialize the table with string shared lib entries
     * 
     * @param strings The list of shared libs
     */
    protected void initializeStringSharedLibEntry(List strings) {
        // Does nothing before the UI has been created or when there is no list. Each entry in the
        // list is cast to String.
        if (cpTable == null || strings == null)
            return;
        // The table is rebuilt from scratch, so items left from an earlier call are cleared first.
        cpTable.removeAll();
        Iterator it = strings.iterator();

        while (it.hasNext()) {
            String entry = (String) it.next();

            TableItem item = new TableItem(cpTable, SWT.NONE);
            // Every entry gets the jar icon, even when it is a folder.
            item.setText(0, entry);
            item.setImage(0, ImageResource.getImage("classpathJar"));
        }
    }

    /**
     * Focus the main listbox
     */
    public void setFocus() {
        // Call this only after createStringSharedLibEntryUI, because cpTable is null until then.
        cpTable.setFocus();
    }

    /**
     * Helper method deselecting the table and disabling the buttons
     */
    final void setEnableButtons() {

        // deselect item and disable the buttons
        cpTable.deselect(cpTable.getSelectionIndex());
        remove.setEnabled(false);
        up.setEnabled(false);
        down.setEnabled(false);
    }
}
