/*
 * Lists display-file source members in a one-column table and passes the selected entry to a
 * KeywordSection. createClient builds the table, a context menu, a TableViewer with the nested
 * content and label providers, and a selection listener, then calls initialize. initialize sets
 * the editor stats' DSPFInfo as the viewer input. The content provider turns that input into the
 * array of its DSPFs. The label provider renders each IDDSFile as library/file(member) with one
 * shared image. The menu's single action opens the first selected entry through OpenLPEXAction.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.model.DSPFInfo;
import com.ibm.etools.webfacing.ui.actions.OpenLPEXAction;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class DspfSection extends StatFormSection implements IModelListener {
    public static final String COPYRIGH = new String("(C) Copyright Example Vendor 1999-2005 all rights reserved");
    private TableViewer libraryTable;
    /**
     * Obtained once in the constructor and returned by the label provider for every row. It is
     * released in dispose.
     */
    private Image libraryImage;
    /**
     * Receives the first selected table element each time the selection changes. The selection can
     * also be empty.
     */
    private KeywordSection keywordSection;

    public DspfSection(ManifestKeywordPage page, KeywordSection section) {
        super(page);
        this.keywordSection = section;
        setHeaderText(getFormPage().getEditor().getResourceBundle().getString("DspfSection.title"));
        setDescription(getFormPage().getEditor().getResourceBundle().getString("DspfSection.desc"));
        this.libraryImage = WebFacingImagePlugin.getImageObject("filedspf.gif");
        getFormPage().getEditor().addListener(this);
    }

    public void dispose() {
        // Releases the image obtained in the constructor. After this, the label provider would
        // hand out a disposed image.
        this.libraryImage.dispose();
    }

    /**
     * The argument is ignored: the input is always the current DSPFInfo from the editor stats.
     * Setting it makes the viewer ask TableContentProvider.getElements for the rows.
     */
    public void initialize(Object model) {
        DSPFInfo dspfInfo = getFormPage().getEditor().getStats().getDSPFInfo();
        this.libraryTable.setInput(dspfInfo);
    }

    public Composite createClient(Composite parent, FormWidgetFactory factory) {
        Composite client = factory.createComposite(parent);
        GridData td = new GridData(1808);
        client.setLayoutData(td);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 2;
        layout.horizontalSpacing = 2;
        client.setLayout(layout);
        Table table = factory.createTable(client, 65536);
        TableLayout tableLayout = new TableLayout();
        // The table has a single column. The label provider ignores the column index, so every row
        // shows one text and one image there.
        TableColumn column = new TableColumn(table, 0);
        column.setText("Point Name");
        column.setWidth(250);
        table.setLayout(tableLayout);
        MenuManager menuMgr = new MenuManager();
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {
                DspfSection.this.fillContextMenu(manager);
            }
        });
        // The menu is emptied before each showing, so the action that fillContextMenu adds does
        // not pile up once per right-click.
        menuMgr.setRemoveAllWhenShown(true);
        table.setMenu(menuMgr.createContextMenu(table));
        // The viewer needs both providers before initialize sets its input, so these calls must
        // stay ahead of the initialize call below.
        this.libraryTable = new TableViewer(table);
        this.libraryTable.setContentProvider(new TableContentProvider());
        this.libraryTable.setLabelProvider(new TableLabelProvider(this));
        factory.paintBordersFor(client);
        // Show the keywords of the selected display file
        this.libraryTable.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                // getFirstElement is null when the selection is empty, and that null goes straight
                // to keywordSection.initialize.
                Object selected = selection.getFirstElement();
                DspfSection.this.keywordSection.initialize(selected);
            }
        });
        GridData cData = new GridData(768);
        cData.heightHint = 400;
        table.setLayoutData(cData);
        // Called here so the table is filled as soon as it is built. By this point the viewer and
        // both providers exist.
        initialize(null);
        return client;
    }

    public void expandTo(Object object) {
        // Selects the given object and asks the viewer to reveal it. It also fires the selection
        // listener, which updates keywordSection.
        this.libraryTable.setSelection(new StructuredSelection(object), true);
    }

    private void fillContextMenu(IMenuManager manager) {
        // The menu has one action. Its label is the bundle string under the key
        // CvtRecordSection.text2, and running it calls handleOpen.
        manager.add(new Action(getFormPage().getEditor().getResourceBundle().getString("CvtRecordSection.text2")) {
            @Override
            public void run() {
                DspfSection.this.handleOpen();
            }
        });
    }

    /**
     * Acts only on the first selected element, and only when that element is IAdaptable. It then
     * casts the element to IDDSFile for OpenLPEXAction.openFile. An empty selection does nothing.
     */
    final void handleOpen() {
        ISelection selection = this.libraryTable.getSelection();
        if (!selection.isEmpty()) {
            IStructuredSelection sel = (IStructuredSelection) selection;
            Object object = sel.getFirstElement();
            if (object instanceof IAdaptable) {
                OpenLPEXAction.openFile((IDDSFile) object);
            }
        }
    }

    public void setFocus() {
        this.libraryTable.getTable().setFocus();
    }

    /**
     * A static nested class, so it holds the owning section explicitly, only to reach its shared
     * image.
     */
    static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
        private final DspfSection section;

        TableLabelProvider(DspfSection section) {
            this.section = section;
        }

        @Override
        public String getColumnText(Object obj, int columnIndex) {
            if (obj instanceof IDDSFile) {
                IDDSFile file = (IDDSFile) obj;
                String result = "";
                // The leading empty result adds nothing, so the text is the library name followed
                // by a slash.
                String result2 = new StringBuffer().append(result).append(file.getLibraryName()).append("/").toString();
                // The file and member names are appended as file(member). For example, library
                // QGPL, file QDDSSRC and member MYSCREEN give QGPL/QDDSSRC(MYSCREEN). Elements
                // that are not IDDSFile fall back to toString.
                return new StringBuffer().append(result2).append(new StringBuffer().append(file.getSrcpfName()).append("(").append(file.getMemberName()).append(")").toString()).toString();
            }
            return obj.toString();
        }

        @Override
        public Image getColumnImage(Object obj, int columnIndex) {
            // Returns the same image for every element and column, whatever the element's type.
            return this.section.libraryImage;
        }
    }

    class TableContentProvider implements IStructuredContentProvider {
        TableContentProvider() {
        }

        @Override
        public Object[] getElements(Object inputElement) {
            // Any input that is not a DSPFInfo yields no rows.
            if (inputElement instanceof DSPFInfo) {
                DSPFInfo dspf = (DSPFInfo) inputElement;
                Vector recs = dspf.getDSPFs();
                // A null or empty vector also gives an empty array, so the viewer is never handed
                // null.
                if (recs != null && recs.size() > 0) {
                    return recs.toArray();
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
