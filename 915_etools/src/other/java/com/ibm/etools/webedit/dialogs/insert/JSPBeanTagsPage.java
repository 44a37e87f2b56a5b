/*
 * Backs the tag-list page of the insert useBean dialog: a table of jsp:include and
 * jsp:directive.include elements that the user can add, edit and remove. createControl builds a
 * group holding a two-column table (tag label, generated source), Edit and Remove buttons, a
 * read-only tag-type combo and an Add button, and fills the table from the container's tagsList.
 * Add and Edit open the matching include dialog and build a fresh InsertElementImpl from the
 * values it returns. Each table row keeps its IInsertElement as item data, and getList returns
 * those in row order. Button enablement is recomputed after every selection, combo change and
 * removal.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.UIStrings;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Page for the tag list of the Insert useBean Dialog
 */
public class JSPBeanTagsPage extends InsertPage implements ModifyListener {
    static final String tabLabel = ResourceHandler.UI_INSDLG_JSPBeanTagsPage_Tags_1;
    
    /**
     * Pairs each display label with its tag name, so the combo and table show labels while
     * addSelected and addData convert between the two forms through getValueString and
     * getDisplayString.
     */
    class TagType extends ComboDataType {
        protected void initData() {
            initTable(2);
            add(LABEL_TAGNAME_INCLUDE, "jsp:include"); //$NON-NLS-1$
            add(LABEL_TAGNAME_DIRECTIVE_INCLUDE, "jsp:directive.include"); //$NON-NLS-1$
        }
    }
    
    /**
     * Static, so both labels are set when the class initializes, before any instance builds its
     * TagType table from them.
     */
    private static final String LABEL_TAGNAME_INCLUDE = UIStrings.getDisplayString("usebean.tagspage.tagtype.jsp.include"); //$NON-NLS-1$ 
    private static final String LABEL_TAGNAME_DIRECTIVE_INCLUDE = UIStrings.getDisplayString("usebean.tagspage.tagtype.jsp.directive.include"); //$NON-NLS-1$
    
    private String LABEL_TAGLIST = ResourceHandler.UI_INSDLG_JSPBeanTagsPage_JSP_Tag_List_in_jsp_useBean_4;
    private String LABEL_TAGTYPE = UIStrings.getDisplayString("usebean.tagspage.header.tagtype"); //$NON-NLS-1$
    private String LABEL_SOURCE = UIStrings.getDisplayString("usebean.tagspage.header.source"); //$NON-NLS-1$
    private String LABEL_TYPE = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Tag_type__7;
    private String LABEL_ADD = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Add_8;
    private String LABEL_EDIT = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Edit_9;
    private String LABEL_DELETE = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Remove_10;

    protected Table dataTable;
    protected Combo typeCombo;
    protected Button addButton;
    protected Button editButton;
    protected Button deleteButton;
    
    /**
     * One mapping per page, shared by the combo, addData and addSelected.
     */
    private TagType types = new TagType();
    
    /**
     * The same object as the constructor's container, kept with its concrete type so tagsList and
     * getDocumentUtil can be reached.
     */
    private InsertJSPBeanDialog jspBeanContainer = null;
    
    /**
     * construct JSPBeanTagsPage
     */
    protected JSPBeanTagsPage(InsertMultipageDialog container) {
        super(container);
        
        // The cast throws ClassCastException if any other kind of InsertMultipageDialog is passed,
        // so this page only works inside InsertJSPBeanDialog.
        jspBeanContainer = (InsertJSPBeanDialog)container;
    }
    
    /**
     * Appends one row: column 0 is the display label for the element's name and column 1 its
     * generated source. The element itself is stored as item data, which getList, editSelected and
     * replaceData read back.
     */
    private void addData(IInsertElement ie) {
        String source = createSourceString(ie);
        String[] stringLine = new String[2];
        stringLine[0] = types.getDisplayString(ie.getName());
        stringLine[1] = source;
        TableItem item = new TableItem(dataTable, SWT.NONE);
        item.setText(stringLine);
        item.setData(ie);
    }
    
    private void addSelected() {
        // The combo shows labels, so its text is mapped back to the tag name before the
        // case-insensitive checks below; a cancelled dialog adds nothing.
        String tagName = types.getValueString(typeCombo.getText());
        if (tagName.equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
            InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(getShell(), docUtil());
            if( dlg.open() == Window.OK ) {
                // An attribute is pushed only when the dialog returns a non-null value, so unset
                // attributes stay off the element.
                InsertElementImpl ie = new InsertElementImpl("jsp:include"); //$NON-NLS-1$
                String value = dlg.getAttribute("page"); //$NON-NLS-1$
                if( value != null )
                    ie.pushAttribute("page", value); //$NON-NLS-1$
                value = dlg.getAttribute("flush"); //$NON-NLS-1$
                if( value != null )
                    ie.pushAttribute("flush", value); //$NON-NLS-1$
                // The dialog's param entries become the element's children.
                Iterator childList = dlg.getParamList();
                ie.setChildList(childList);
                addData(ie);
            }
        } else if (tagName.equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
            // The directive form only carries a file attribute and no children.
            InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(getShell(), docUtil());
            if( dlg.open() == Window.OK ) {
                InsertElementImpl ie = new InsertElementImpl("jsp:directive.include"); //$NON-NLS-1$
                String value = dlg.getAttribute("file"); //$NON-NLS-1$
                if( value != null )
                    ie.pushAttribute("file", value); //$NON-NLS-1$
                addData(ie);
            }
        }
    }
    
    /**
     * create top control
     */
    public void createControl(Composite parent)
    {
        // get initial metrics
        initializeDialogUnits(parent);
        // A single column, so the tag-list group gets the full width.
        int numColumns = 1;

        Composite composite = new Composite(parent, SWT.NONE);

        // gridlayout to place widgets
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = numColumns;
        composite.setLayout(gridLayout);

        Composite taglistGroup = createTaglistGroup(composite);

        GridData gridData = new GridData();
        gridData.horizontalSpan = numColumns;
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        taglistGroup.setLayoutData(gridData);

        // Nothing is selected yet, so Edit and Remove start disabled.
        enableButtons();
        
        setControl(composite);
    }

    /**
     * Returns an empty string when no XMLGeneratorUtil is available or the name matches neither
     * tag. The names are compared case-sensitively here.
     */
    private String createSourceString(IInsertElement ie) {
        XMLGeneratorUtil xmlGeneratorUtil = getXMLGeneratorUtil();
        String source = ""; //$NON-NLS-1$
        if (xmlGeneratorUtil != null) {
            String name = ie.getName();
            if (name.equals("jsp:include")) { //$NON-NLS-1$
                source = xmlGeneratorUtil.generateSource(xmlGeneratorUtil.createJSPIncludeElement(ie));
            } else if (name.equals("jsp:directive.include")) { //$NON-NLS-1$
                source = xmlGeneratorUtil.generateSource(xmlGeneratorUtil.createJSPIncludeDirectiveElement(ie));
            }
        }
        return source;
    }

    /**
     * create taglist group
     */
    private Composite createTaglistGroup(Composite parent)
    {
        // Four equal columns carry every row: the table spans 4, the Edit/Remove strip spans 4,
        // and label (1) + combo (2) + Add (1) make 4.
        int numColumns = 4;

        Group composite = new Group(parent, SWT.NONE);
        composite.setText(LABEL_TAGLIST);

        // layout
        GridLayout layout = new GridLayout();
        // These DLU conversions rely on initializeDialogUnits, which createControl calls before
        // building this group.
        layout.marginHeight = verticalDLUsToPixels(7);
        layout.marginWidth = horizontalDLUsToPixels(7);
        layout.verticalSpacing = verticalDLUsToPixels(4);
        layout.horizontalSpacing  = horizontalDLUsToPixels(4);
        layout.numColumns = numColumns;
        layout.makeColumnsEqualWidth  = true;
        composite.setLayout(layout);

        // table
        int style = SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;
        dataTable = new Table(composite, style);
        dataTable.setHeaderVisible(true);
        dataTable.setLinesVisible(true);
        
        // Both columns start 100 dialog units wide, in the same order as the titles below.
        int[] columnWidths = {horizontalDLUsToPixels(100), horizontalDLUsToPixels(100)};
        String[] columnTitles = {LABEL_TAGTYPE, LABEL_SOURCE};
        for (int i = 0; i < columnTitles.length; i++) {
	        TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);
	        tableColumn.setWidth(columnWidths[i]);
	        tableColumn.setText(columnTitles[i]);
        }
        
        GridData gridData = new GridData();
        gridData.horizontalSpan = numColumns;
        gridData.grabExcessHorizontalSpace = true;
        // The table is 48 dialog units tall and scrolls vertically beyond that.
        gridData.heightHint = verticalDLUsToPixels(48);
        gridData.horizontalAlignment = GridData.FILL;
        dataTable.setLayoutData(gridData);
        
        // fill data
        Iterator iter = tagsList();
        if (iter != null) {
            while (iter.hasNext()) {
                IInsertElement ie = (IInsertElement) iter.next();
                addData(ie);
            }
        }
        
        dataTable.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                listItemSelected(e);
            }
        });
        
        // edit buttons
        Composite dummy = createEditButtons(composite);
        gridData = new GridData();
        gridData.horizontalSpan = 4;
        gridData.horizontalAlignment = GridData.FILL;
        dummy.setLayoutData(gridData);

        // combo (Tag type)
        Label label = new Label(composite, SWT.NONE);
        label.setText(LABEL_TYPE);
        typeCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);

        gridData = new GridData();
        // Spans the two middle columns, between the label and the Add button.
        gridData.horizontalSpan = numColumns - 2;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        typeCombo.setLayoutData(gridData);

        // Items are added in TagType order and the first is selected, so Add always has a tag type
        // to use when the list is not empty.
        Object[] o = types.getDisplayStringList().toArray();
        for (int i = 0; i < o.length; i++)
            typeCombo.add((String) o[i]);
        if (o.length > 0) {
           typeCombo.select(0);
        }
        typeCombo.addModifyListener(this);
        typeCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                nameItemSelected();
            }
        });
        
        // ButtonContainerUtil returns a wrapper composite; the button inside it is fetched next so
        // it can be laid out and given a listener.
        dummy = ButtonContainerUtil.create(composite, LABEL_ADD, SWT.PUSH);

        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        dummy.setLayoutData(gridData);

        addButton = ButtonContainerUtil.getButton(dummy);
        
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        addButton.setLayoutData(gridData);
        
        addButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                addSelected();
            }
        });
        
        return composite;
    }

    /**
     *	Creates the Edit and Remove buttons.
     *
     *	@param	parent org.eclipse.swt.widgets.Composite
     *
     *	@return	org.eclipse.swt.widgets.Composite
     */
    private Composite createEditButtons(Composite parent) {
        // layout
        GridLayout layoutParent = (GridLayout) parent.getLayout();

        // composite
        Composite composite = new Composite(parent, SWT.NONE);
        // Four equal columns in which a two-column spacer pushes Edit and Remove into the right
        // half, lining up with the Add column below.
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        // Uses the group's spacing so this strip lines up with the rows around it.
        layout.verticalSpacing = layoutParent.verticalSpacing;
        layout.horizontalSpacing  = layoutParent.horizontalSpacing;
        layout.numColumns = 4;
        layout.makeColumnsEqualWidth  = true;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        Label dummy = new Label(composite, SWT.NONE);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        dummy.setLayoutData(gridData);

        editButton = new Button(composite, SWT.PUSH);
        editButton.setText(LABEL_EDIT);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        editButton.setLayoutData(gridData);
        editButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                editSelected();
            }
        });

        deleteButton = new Button(composite, SWT.PUSH);
        deleteButton.setText(LABEL_DELETE);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        deleteButton.setLayoutData(gridData);
        deleteButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                deleteSelected();
            }
        });

        return composite;
    }

    /**
     * Removes every selected row at once. The buttons are then recomputed because the selection is
     * gone.
     */
    private void deleteSelected() {
        int[] sels = dataTable.getSelectionIndices();
        if (sels.length > 0)
            dataTable.remove(sels);
        enableButtons();
    }

    private void editSelected() {
        // Editing needs exactly one selected row. enableButtons already disables Edit otherwise,
        // and this check repeats that rule.
        int[] sels = dataTable.getSelectionIndices();
        if (sels.length != 1)
            return;

        TableItem ti = dataTable.getItem(sels[0]);
        // The old element's attributes and params are loaded into the dialog so the user starts
        // from the current values.
        IInsertElement ieOld = (IInsertElement) ti.getData();
        String name = ieOld.getName();
        if (name.equals("jsp:include")) { //$NON-NLS-1$
            InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(getShell(), docUtil());
            String value = ieOld.getAttribute("page"); //$NON-NLS-1$
            if (value != null)
                dlg.setAttribute("page", value); //$NON-NLS-1$
            value = ieOld.getAttribute("flush"); //$NON-NLS-1$
            if (value != null)
                dlg.setAttribute("flush", value); //$NON-NLS-1$
            Iterator childList = ieOld.getChildList();
            if (childList != null)
                dlg.setParamList(childList);
            if( dlg.open() == Window.OK ) {
                InsertElementImpl ieNew = new InsertElementImpl("jsp:include"); //$NON-NLS-1$
                value = dlg.getAttribute("page"); //$NON-NLS-1$
                if( value != null )
                    ieNew.pushAttribute("page", value); //$NON-NLS-1$
                value = dlg.getAttribute("flush"); //$NON-NLS-1$
                if( value != null )
                    ieNew.pushAttribute("flush", value); //$NON-NLS-1$
                childList = dlg.getParamList();
                ieNew.setChildList(childList);
                // The old element's attached data carries over to the replacement.
                ieNew.setData(ieOld.getData());

                // isChanged always returns true, so a confirmed dialog always replaces the row.
                if (isChanged(ieOld, ieNew))
                    replaceData(sels[0], ieNew);
            }
        } else if (name.equals("jsp:directive.include")) { //$NON-NLS-1$
            // Only the file attribute is carried into and out of the directive dialog.
            InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(getShell());
            String value = ieOld.getAttribute("file"); //$NON-NLS-1$
            if (value != null)
                dlg.setAttribute("file", value); //$NON-NLS-1$
            if( dlg.open() == Window.OK ) {
                InsertElementImpl ieNew = new InsertElementImpl("jsp:directive.include"); //$NON-NLS-1$
                value = dlg.getAttribute("file"); //$NON-NLS-1$
                if( value != null )
                    ieNew.pushAttribute("file", value); //$NON-NLS-1$
                ieNew.setData(ieOld.getData());

                if (isChanged(ieOld, ieNew))
                    replaceData(sels[0], ieNew);
            }
        }
    }

    /**
     * Remove is enabled for one or more selected rows and Edit only for exactly one. For example,
     * two selected rows enable Remove and disable Edit, and no selection disables both.
     */
    protected void enableButtons() {
        int[] sels = dataTable.getSelectionIndices();
        if (sels.length > 0) {
            deleteButton.setEnabled(true);
            if (sels.length == 1) {
                editButton.setEnabled(true);
            } else {
                editButton.setEnabled(false);
            }
        } else {
            deleteButton.setEnabled(false);
            editButton.setEnabled(false);
        }
    }

    /**
     * get Target list of "Bean tags"
     */
    public Iterator getList() {
        // make list of JSP insert elements
        TableItem[] ti = dataTable.getItems();
        Vector ol = new Vector(ti.length);
        for (int i = 0; i < ti.length; i++) {
            ol.add(ti[i].getData());
        }
        return ol.iterator();
    }
    
    /**
     * May yield null, which createSourceString treats as having no source to show.
     */
    private XMLGeneratorUtil getXMLGeneratorUtil() {
        return jspBeanContainer.getDocumentUtil().getXMLGeneratorUtil();
    }

    private boolean isChanged(IInsertElement ieOld, IInsertElement ieNew) {
        return true;
    }

    protected void listItemSelected(SelectionEvent e) {
        // getSelectionIndex returns -1 when nothing is selected. Otherwise the combo is set to the
        // row's label, so the tag type shown matches the selected row.
        int selId = dataTable.getSelectionIndex();
        if (selId != -1) {
            TableItem ti = dataTable.getItem(selId);
            typeCombo.setText(ti.getText(0));
        }
        enableButtons();
    }

    /**
     * Any change to the combo text re-runs the enable check.
     */
    public void modifyText(ModifyEvent e) {
        enableButtons();
    }

    protected void nameItemSelected() {
        enableButtons();
    }

    /**
     * Only the source column is rewritten. Editing keeps the tag name, so the label in column 0
     * stays valid.
     */
    private void replaceData(int n, IInsertElement ie) {
        TableItem ti = dataTable.getItem(n);
        String src = createSourceString(ie);
        ti.setText(1, src);
        ti.setData(ie);
    }

    /**
     * get Tag List of old Bean tags
     */
    private Iterator tagsList() {
        // Returns null instead of an empty iterator when the container has no list, and both
        // callers check for that.
        return (jspBeanContainer.tagsList != null ? jspBeanContainer.tagsList.iterator() : null);
    }

    /**
     * Discards all rows, including ones added or edited here, and reloads them from the
     * container's tagsList.
     */
    public void refresh() {
        dataTable.removeAll();
        Iterator iter = tagsList();
        if (iter != null) {
            while (iter.hasNext()) {
                IInsertElement ie = (IInsertElement) iter.next();
                addData(ie);
            }
        }
    }
}
