/*
 * Builds a wizard panel that maps each template content area, listed in a table, to nodes picked
 * in a DOM tree of the source page, and keeps the data model, two previews and validation state in
 * step with those choices. Table, button and tree listeners all lead into the fire methods, which
 * rewrite the row's text and icon, store the mapping in the data model and a local cache, schedule
 * a delayed mapping preview and re-run validation. Validation stores a message and severity on
 * each row's SelectRegionItem, and pageStatusValidator folds every row into one page state that
 * reaches the subclass through setPageState. setTemplateProxy and createControls must run before
 * initContentAreaInfo, changeRootNode or changeSourceFile, because those read the model, table and
 * tree fields.
 */
package com.ibm.etools.webpage.template.wizards.applytpl.selectregions;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.IApplyTemplateDataModelConstant;
import com.ibm.etools.webpage.template.wizards.selecttpl.ModelPreviewWidget;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.html.ui.internal.contentoutline.JFaceNodeAdapterFactoryForHTML;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.ui.internal.contentoutline.JFaceNodeLabelProvider;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractSpecifyContentDomTreeWidget
        implements ISelectRegionsConstant {
    /**
     * Tag name looked up inside each mapped node when its page directives are compared with the
     * template's page directives.
     */
    private final String pageDirectiveTagName = "jsp:directive.page"; //$NON-NLS-1$
    /**
     * Tag name looked up inside each mapped node when its taglib directives are compared, by
     * prefix, with the template's taglibs.
     */
    private final String tagLibNodeName = "jsp:directive.taglib"; //$NON-NLS-1$
        
    /**
     * Shown in column 0 for any row that has mapped nodes or is not marked as left empty. It is
     * created once per widget instance, and the table's dispose listener releases it.
     */
    final Image mappedIcon = WizardsImageDescriptorUtil
            .createImageDescriptor("full/apply_tpl/mapped.gif") //$NON-NLS-1$
            .createImage();
    /**
     * Icon for rows left empty. With this value, setImage leaves such rows without an image, and
     * the dispose listener's null check skips it.
     */
    final Image unmappedIcon = null;
    /**
     * Height hint shared by the content area table and the DOM tree, so the two sit level in the
     * same row.
     */
    private final int SIZING_TABLE_HEIGHT = 200;
    
    /**
     * Width hint for the table and the tree, also passed as the width of both preview widgets.
     */
    private final int SIZING_TABLE_WIDTH = 200;
    /**
     * Delay in milliseconds before the mapping preview is rebuilt. Each new mapping change within
     * this window cancels the pending rebuild.
     */
    private final int DELAY_MSEC = 1000;
    
    private Table selectTable;
    private TreeViewer treeViewer;
    private Tree domTree;
    private Label labelTreeTitle;
    private Button mapButton;
    private Button unmapButton;
    private ModelPreviewWidget previewSource;
    private ModelPreviewWidget previewMapping;
    // current data model for selectregions dialog.
    private ApplyTemplateDataModel dataModel = null;
    /**
     * Last node list written for each content area name by updateContentMap, including null for
     * areas left empty. initContentAreaInfo replays it when the table is rebuilt without a source
     * change.
     */
    private HashMap selectedRegionsCache = new HashMap(0);
    
    /**
     * Maps a content area name to a Boolean. True means the area is deliberately left empty, and
     * false means nodes are mapped to it. getCheckState reads a missing key as false, so an area
     * with no key and no nodes fails validateSelection.
     */
    private HashMap checkSelectionMap = new HashMap(0);
    /**
     * Node last given to changeRootNode. setDefaultRegionSelect compares it with the tree input to
     * decide whether the root itself becomes a default mapping.
     */
    private IDOMNode rootNode = null;
    
    /**
     * Pending delayed mapping-preview job, or null. updateMappingPreview kills it before it
     * schedules a replacement.
     */
    private MyUpdatePreview runnable;
    
    /**
     * Create controls
     * 
     * @param parent
     *                 parent Contrl
     */
    public void createControls(Composite parent) {
        // Three-column grid: the table area, the map/unmap button column and the tree area fill
        // the middle row in that order, because GridLayout places children in creation order. The
        // label, separator and preview row each span all three columns.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(3, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // section1 label
        Text label = new Text(composite, SWT.READ_ONLY);
        // Spanning three columns keeps the heading on its own row, so the table, buttons and tree
        // that follow start a fresh row.
        GridData gdLabel = new GridData(GridData.FILL_HORIZONTAL);
        gdLabel.horizontalSpan = 3;
        label.setLayoutData(gdLabel);
        label.setText(CONTENT_MAPPING_LABEL_CONTROLS);
        // Gives screen readers the heading text as the accessible name whenever the platform
        // supplies none.
        label.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                if (e.result == null) {
                    e.result = CONTENT_MAPPING_LABEL_CONTROLS;
                }
            }
        });
        
        // 1. table for select content mapping
        createTableArea(composite);
        
        // 2. buttons for map or unmap contents
        createButton(composite);
        
        // 3. tree for select page elements
        createTreeArea(composite);
        
        // separator
        Label sep = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        // Horizontal span 3 stretches the separator across the whole panel, above the preview row.
        GridData gdSep = new GridData(GridData.FILL_HORIZONTAL);
        gdSep.horizontalSpan = 3;
        sep.setLayoutData(gdSep);
        
        // 4. content previews
        createPreviewArea(composite);
    }
    
    /*
     * Creates table area
     */
    private void createTableArea(Composite parent) {
        // The table gets its own one-column composite so that its title label stacks above it
        // inside the grid's first column.
        Composite composite = new Composite(parent, SWT.None);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        createTable(composite);
    }
    
    /*
     * Creates table
     */
    private void createTable(Composite parent) {
        // label
        Label tableLabel = new Label(parent, SWT.None);
        // Title for the table; it sits above the table within the same composite.
        tableLabel.setText(CONTENT_MAPPING_LABEL_TABLE_TITLE);
        tableLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // table
        selectTable = new Table(parent, SWT.SINGLE | SWT.BORDER
                | SWT.FULL_SELECTION);
        // SINGLE selection is what getSelectedItem relies on: it treats any selection count other
        // than one as no selection.
        GridData gdTable = new GridData(GridData.FILL_BOTH);
        gdTable.heightHint = SIZING_TABLE_HEIGHT;
        gdTable.widthHint = SIZING_TABLE_WIDTH;
        gdTable.verticalSpan = 3;
        selectTable.setLayoutData(gdTable);
        
        selectTable.setHeaderVisible(true);
        selectTable.setLinesVisible(true);
        
        // A plain click on a row syncs the tree to that area's stored nodes. Default selection,
        // which is a double click or Enter, maps the current tree selection exactly as the Map
        // button does.
        selectTable.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                fireModifyContentAreaSelection();
            }
            
            public void widgetDefaultSelected(SelectionEvent e) {
                fireModifyInsertedRegions();
            }
        });
        
        // Images made with createImage hold native resources that garbage collection does not
        // free, so they are disposed together with the table. The isDisposed checks avoid a second
        // dispose.
        selectTable.addDisposeListener(new DisposeListener() {
            
            public void widgetDisposed(DisposeEvent e) {
                if (unmappedIcon != null && !unmappedIcon.isDisposed()) {
                    unmappedIcon.dispose();
                }
                
                if (mappedIcon != null && !mappedIcon.isDisposed()) {
                    mappedIcon.dispose();
                }
            }
        });
        
        // Column 0 holds the content area name, which every method reads back with getText(0) as
        // the key into the maps and the data model.
        TableColumn columnContentArea = new TableColumn(selectTable,
                SWT.LEFT, 0);
        columnContentArea.setText(CONTENT_AREA_COLUMN_LABEL);
        columnContentArea.setResizable(true);
        
        // Column 1 shows the mapped node names, or the predefined-file marker, as written by
        // updateTableItem.
        TableColumn columnRegions = new TableColumn(selectTable, SWT.LEFT, 1);
        columnRegions.setText(REGIONS_COLUMN_LABEL);
        columnRegions.setResizable(true);
    }
    
    /*
     * Creates button
     */
    private void createButton(Composite parent) {
        // Vertically centred column that holds the Map and Unmap buttons between the table and the
        // tree.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        GridData gdComposite = new GridData(GridData.FILL_VERTICAL);
        gdComposite.verticalAlignment = GridData.CENTER;
        composite.setLayoutData(gdComposite);
        
        // Enabled only while a row is selected and the tree has a selection (see
        // changeButtonEnable).
        mapButton = new Button(composite, SWT.PUSH);
        mapButton.setText(BUTTON_LABEL_MAP);
        mapButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        
        // Enabled only while the selected area is not already marked as left empty.
        unmapButton = new Button(composite, SWT.PUSH);
        unmapButton.setText(BUTTON_LABEL_UNMAP);
        unmapButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        // Unmap marks the selected area as intentionally empty instead of mapping nodes to it.
        unmapButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                fireLeaveEmpty();
            }
        });
        
        // Map assigns the nodes currently selected in the tree to the selected content area.
        mapButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                fireModifyInsertedRegions();
            }
        });
        
    }
    
    /*
     * Creates tree area
     */
    private void createTreeArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.None);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // Held in a field because changeButtonEnable enables and disables this label together with
        // the tree.
        labelTreeTitle = new Label(composite, SWT.None);
        labelTreeTitle.setText(CONTENT_MAPPING_LABEL_TREE_TITLE);
        labelTreeTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // The viewer's SWT tree is kept so that layout hints and enablement can be applied to it
        // directly.
        domTree = (createTreeViewer(composite)).getTree();
        GridData gdDomTree = new GridData(GridData.FILL_BOTH);
        gdDomTree.heightHint = SIZING_TABLE_HEIGHT;
        gdDomTree.widthHint = SIZING_TABLE_WIDTH;
        domTree.setLayoutData(gdDomTree);
    }
    
    /**
     * Builds the DOM tree viewer with an HTML content provider and the node label provider, and
     * wires its selection and double-click behaviour into the mapping logic.
     */
    private TreeViewer createTreeViewer(Composite parent) {
        
        // MULTI selection lets several page nodes be mapped to one content area in a single Map
        // action.
        treeViewer = new TreeViewer(new Tree(parent, SWT.BORDER
                | SWT.MULTI));
        treeViewer.setContentProvider(new JFaceExplicitHTMLTagContentProvider());
        treeViewer.setLabelProvider(new JFaceNodeLabelProvider());
        // Fires for user clicks and also for programmatic setSelection calls such as those in
        // updateTreeSelection and fireLeaveEmpty. Either way it refocuses the source preview and
        // refreshes button enablement.
        treeViewer.addSelectionChangedListener
        (new ISelectionChangedListener() {
            public void selectionChanged(final SelectionChangedEvent event) {
                fireModifyRegionsSelection();
            }
        });
        
        // Double click only toggles the expansion of each selected node that has children. It does
        // not change any mapping.
        treeViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                if (event == null)
                    return;
                IStructuredSelection selection = (IStructuredSelection) event
                        .getSelection();
                TreeViewer viewer = (TreeViewer) event.getViewer();
                if (selection == null || selection.isEmpty())
                    return;
                Iterator it = selection.iterator();
                while (it.hasNext()) {
                    Object obj = it.next();
                    if (obj instanceof Node) {
                        Node node = ((Node) obj);
                        if (node.hasChildNodes()) {
                            viewer
                                    .setExpandedState(node, !viewer
                                            .getExpandedState(node));
                        }
                    }
                }
            };
        });
        
        return treeViewer;
        
    }
    
    /*
     * Creates preview area
     */
    
    private void createPreviewArea(Composite parent) {
        // Two equal-width columns: the source preview on the left and the mapping result preview
        // on the right. The composite spans all three columns of the parent grid.
        Composite composite = new Composite(parent, SWT.None);
        
        GridLayout layout = new GridLayout(2, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        GridData gdCompo = new GridData(GridData.FILL_BOTH);
        gdCompo.horizontalSpan = 3;
        composite.setLayoutData(gdCompo);
        
        // label
        Text previewLabel = new Text(composite, SWT.READ_ONLY);
        GridData gdLabel = new GridData(GridData.FILL_HORIZONTAL);
        gdLabel.horizontalSpan = 2;
        gdLabel.verticalAlignment = GridData.END;
        previewLabel.setLayoutData(gdLabel);
        previewLabel.setText(CONTENT_MAPPING_PREVIEW_LABEL);
        // Supplies the heading text as the accessible name when the platform gives none, matching
        // the top heading.
        previewLabel.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                if (e.result == null) {
                    e.result = CONTENT_MAPPING_PREVIEW_LABEL;
                }
            }
        });
        
        
        // Shows the source page model, and highlights the tree's current selection through
        // setFocusedNodes.
        previewSource = new ModelPreviewWidget(CONTENT_MAPPING_SOURCE_PREVIEW,
                CONTENT_MAPPING_SOURCE_PREVIEW_NAME,
                CONTENT_MAPPING_SOURCE_PREVIEW_SHORTCUT);
        // source preview
        Composite previewSourceCompo = previewSource
                .createControls(composite, 200, SIZING_TABLE_WIDTH, 32
                                
                        );
        // The cast assumes createControls returns a composite whose layout data is a GridData.
        // Aligning to the bottom keeps both previews level.
        GridData gdPreviewSourceCompo = (GridData) previewSourceCompo
                .getLayoutData();
        gdPreviewSourceCompo.verticalAlignment = GridData.END;
        
        
        // Shows the result model built by the data model's getModelForPreview, which is refreshed
        // after the delay set by DELAY_MSEC.
        previewMapping = new ModelPreviewWidget(CONTENT_MAPPING_RESULT_PREVIEW,
                CONTENT_MAPPING_RESULT_PREVIEW_NAME,
                CONTENT_MAPPING_RESULT_PREVIEW_SHORTCUT);
        // mapping preview
        Composite previewResultCompo = previewMapping
                .createControls(composite, 200, SIZING_TABLE_WIDTH, 32
                                
                        );
        // Same bottom alignment as the source preview, so the two previews line up.
        GridData gdPreviewResultCompo = (GridData) previewResultCompo
                .getLayoutData();
        gdPreviewResultCompo.verticalAlignment = GridData.END;
        
    }
    
    /*
     * Fire events
     */
    
    protected void fireLeaveEmpty() {
        // Does nothing unless exactly one row is selected.
        TableItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        String contentAreaName = selectedItem.getText(0);
        // The area is marked empty before updateTableItem and validate run. updateTableItem picks
        // the unmapped icon from this flag, and validateSelection accepts a null mapping only when
        // the flag is true.
        checkSelectionMap.put(contentAreaName, new Boolean(true));
        updateTableItem(selectedItem, null);
        // A null node list clears the area in the data model and stores null in the local cache,
        // so a later table rebuild replays it as empty.
        updateContentMap(contentAreaName, null);
        updateMappingPreview(contentAreaName);
        // Full revalidation with the page message shown, since the mapping has just changed.
        validate(true, selectedItem, true);
        // Clearing the tree selection fires selectionChanged, which runs
        // fireModifyRegionsSelection before the final enablement pass below.
        treeViewer.setSelection(StructuredSelection.EMPTY);
        // Afterwards Map is disabled because the tree is empty, and Unmap is disabled because the
        // area is now marked empty.
        changeButtonEnable(selectedItem);
    }
    
    protected void fireModifyContentAreaSelection() {
        // Runs when the user picks a table row.
        TableItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        // Moves the tree selection to the nodes stored for this area, which also refocuses the
        // source preview through the tree listener.
        updateTreeSelection();
        // doUpdate false reuses the row's cached message and severity, so merely switching rows
        // does not re-run the checks. The message is still pushed to the page.
        validate(false, selectedItem, true);
        changeButtonEnable(selectedItem);
    }
    
    protected void fireModifyRegionsSelection() {
        // With no row selected, the source preview focus is left unchanged as well.
        TableItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        
        List selectedRegions = ((IStructuredSelection) treeViewer
                .getSelection()).toList();
        if (selectedRegions != null) {
            // The source preview highlights every node currently selected in the tree, before
            // anything is mapped.
            previewSource.setFocusedNodes(selectedRegions);
        }
        
        changeButtonEnable(selectedItem);
    }
    
    protected void fireModifyInsertedRegions() {
        // Maps the tree selection to the selected content area, then updates every view of that
        // mapping.
        if (dataModel == null) {
            return;
        }
        TableItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        
        // The row's name column is the key used for the check map, the data model and the cache.
        String selectedContentArea = selectedItem.getText(0);
        if (selectedContentArea == null) {
            return;
        }
        
        // The selection is taken as a list and sorted in place by Collections.sort below.
        List selectedRegions = ((IStructuredSelection) treeViewer
                .getSelection()).toList();
        
        // sort the selected regions by their offset in the document
        Collections.sort(selectedRegions, new Comparator() {
            
            // Orders nodes by start offset so the mapping keeps document order. For example, nodes
            // at offsets 120 and 40 become 40 then 120. Pairs that are not IndexedRegions compare
            // as equal, and because the sort is stable they keep their selection order.
            public int compare(Object o1, Object o2) {
                if (o1 instanceof IndexedRegion && o2 instanceof IndexedRegion) {
                    int offset1 = ((IndexedRegion) o1).getStartOffset();
                    int offset2 = ((IndexedRegion) o2).getStartOffset();
                    return offset1 - offset2;
                }
                return 0;
            }
            
            public boolean equals(Object obj) {
                return false;
            }
        });
        
        // A non-empty selection marks the area as mapped. An empty one, reachable through the
        // table's default selection, marks it as left empty, which is the same effect as Unmap.
        if (selectedRegions != null && selectedRegions.size() > 0) {
            checkSelectionMap.put(selectedContentArea, new Boolean(false));
        } else {
            checkSelectionMap.put(selectedContentArea, new Boolean(true));
        }
        
        // Row text, data model, cache and preview are all updated before validate, which reads the
        // data model's selected-area info.
        updateTableItem(selectedItem, selectedRegions);
        updateContentMap(selectedContentArea, selectedRegions);
        updateMappingPreview(selectedContentArea);
        validate(true, selectedItem, true);
        changeButtonEnable(selectedItem);
    }
    
    /**
     * Updates the enablement of the buttons and the tree for the selected
     * content area.
     */
    private void changeButtonEnable(TableItem selectedItem) {
        // All flags start false, so with no row selected both buttons and the tree are disabled.
        boolean enableMapButton = false;
        boolean enableUnmapButton = false;
        boolean enablePageElementsTree = false;
        if (selectedItem != null) {
            enablePageElementsTree = true;
            
            // Map needs at least one node selected in the tree.
            if (!treeViewer.getSelection().isEmpty()) {
                enableMapButton = true;
            }
            String contentArea = selectedItem.getText(0);
            // Unmap is offered only while the area is not already marked as left empty.
            if (!getCheckState(contentArea)) {
                enableUnmapButton = true;
            }
        }
        mapButton.setEnabled(enableMapButton);
        unmapButton.setEnabled(enableUnmapButton);
        // Label and tree are enabled together whenever a row is selected, whatever the tree's
        // selection.
        labelTreeTitle.setEnabled(enablePageElementsTree);
        domTree.setEnabled(enablePageElementsTree);
    }
    
    /**
     * Switches the tree to a new root node and recomputes the default mappings for it; a null root
     * only clears the field.
     */
    public void changeRootNode(IDOMNode newRootNode) {
        // Must be assigned before changeSourceFile, because its call to setDefaultRegionSelect
        // compares the tree input with this field.
        this.rootNode = newRootNode;
        if (rootNode != null) {
            // Loads the root's model first, which sets the tree input to the document root and
            // applies the defaults for it.
            changeSourceFile(rootNode.getModel());
            // Then narrows the tree to the given root and reapplies the defaults. Because rootNode
            // now equals the input, only the first table row is mapped to the root, and every
            // other row is left empty.
            treeViewer.setInput(rootNode);
            setDefaultRegionSelect(rootNode);
        }
    }
    
    public void changeSourceFile(IDOMModel model) {
        // Does nothing until both the data model and the tree viewer exist.
        if (dataModel != null && treeViewer != null) {
            // Pushes the current aggregate row state to the page before the source changes.
            pageStatusValidator();
            // clear preview if nothing to show
            if (model == null) {
                previewSource.setModel(null);
                return;
            }
            
            dataModel.setSourceModel(model);
            
            Document doc = model.getDocument();
            if (doc == null) {
                return;
            }
            
            // For a fragment document, the document itself is the tree root. For a full page, the
            // document element is the root, so the tree starts at the top element.
            EditModelQuery query = EditQueryUtil.getEditQuery(doc);
            Node selectedSourceRoot = null;
            if (query.isFragment((Node) doc)) {
                selectedSourceRoot = (Node) doc;
            } else {
                selectedSourceRoot = doc.getDocumentElement();
            }
            
            treeViewer.setInput(selectedSourceRoot);
            
            // Expands each direct child of the root that the query reports as a render root, so
            // the page body shows open at once.
            if (selectedSourceRoot != null) {
                NodeList nodes = selectedSourceRoot.getChildNodes();
                if (nodes != null) {
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        if (node != null && query.isRenderRoot(node)) {
                            treeViewer.setExpandedState(node, true);
                        }
                    }
                }
            }
            
            // update source preview.
            Display dsp = Display.getCurrent();
            // BusyIndicator runs the preview update synchronously on this UI thread and shows a
            // busy cursor while the model is rendered.
            if (dsp != null && !dsp.isDisposed()) {
                BusyIndicator.showWhile(dsp, new SourcePreviewUpdateRunnable(
                        model));
            }
            // Default mappings are recomputed against the new tree root after the input and
            // preview are in place.
            setDefaultRegionSelect(selectedSourceRoot);
        }
    }
    
    /**
     * update tree selection
     */
    private void updateTreeSelection() {
        
        // The same early returns as the fire methods: no single selected row, no name or no data
        // model leaves the tree untouched.
        TableItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        
        String contentAreaName = selectedItem.getText(0);
        if (contentAreaName == null) {
            return;
        }
        
        if (dataModel == null) {
            return;
        }
        
        // Resets the tree heading text on each row change.
        if (labelTreeTitle != null) {
            labelTreeTitle.setText(CONTENT_MAPPING_LABEL_TREE_TITLE);
        }
        
        // The data model's stored node list for this area. With reveal true, the tree scrolls so
        // the first selected node is visible.
        List defaultSelectedNodes = dataModel.getContentAreaInfo(contentAreaName);
        if (domTree != null) {
            if (defaultSelectedNodes != null) {
                treeViewer
                        .setSelection(new StructuredSelection(
                                defaultSelectedNodes), true);
            } else {
                // An area without stored nodes clears the tree selection, which in turn disables
                // the Map button.
                treeViewer.setSelection(StructuredSelection.EMPTY);
            }
        }
    }
    
    /**
     * Controles source preview update job.
     */
    private class SourcePreviewUpdateRunnable implements Runnable {
        
        /**
         * Model handed to the source preview when the busy indicator runs this job.
         */
        private IDOMModel model;
        
        /**
         * constructor
         */
        public SourcePreviewUpdateRunnable(IDOMModel model) {
            super();
            this.model = model;
        }
        
        /*
         * (non-Javadoc) Method declared on Runnable
         */
        public void run() {
            // Delegates to the overridable hook, so the busy cursor covers whatever the hook does.
            doUpdateSourceFile(model);
        }
    }
    
    /**
     * Protected hook invoked under the busy indicator; a subclass can override it to change how
     * the source preview receives the model.
     */
    protected void doUpdateSourceFile(IDOMModel model) {
        previewSource.setModel(model);
    }
    
    /**
     * Getstate of the check box
     * 
     * @param selectedArea
     *                 selected area
     */
    private boolean getCheckState(String selectedArea) {
        // Returns true only for a stored Boolean true. A missing entry or a non-Boolean value
        // counts as not left empty.
        Object obj = checkSelectionMap.get(selectedArea);
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            boolean ret = ((Boolean) obj).booleanValue();
            return ret;
        }
        
        return false;
        
    }
    
    /*
     * Validates
     */

    private int validate(boolean doUpdate, TableItem validateItem, 
            boolean doSetMessage) {

        // Returns the severity found, an IMessageProvider constant. With no row, it runs four
        // page-wide checks; otherwise it validates one row and updates that row's icon. Each chain
        // stops at the first check that yields a message, in this order: empty selection (ERROR),
        // duplicate page directive, duplicate taglib, then content mapping (all WARNING).
        String msg = null;
        int state = IMessageProvider.NONE;
        TableItem selectedItem;
        // A null argument means the table's current selection; if nothing is selected either, the
        // page branch runs.
        if (validateItem == null) {
            selectedItem = getSelectedItem();
        } else {
            selectedItem = validateItem;
        }
        if (selectedItem == null) {
            // page validation.
            {
                // check no-content-mapping area.
                msg = validateSelection(null);
                if (msg != null) {
                    state = IMessageProvider.ERROR;
                }
                // check duplicated page directives.
                if (msg == null) {
                    msg = validateDupPageDirective(null);
                    if (msg != null) {
                        state = IMessageProvider.WARNING;
                    }
                }
                // check duplicated taglibs.
                if (msg == null) {
                    msg = validateDupTaglib(null);
                    if (msg != null) {
                        state = IMessageProvider.WARNING;
                    }
                }
                // check content mapping and error.
                if (msg == null) {
                    msg = validateContentMapping(null);
                    if (msg != null) {
                        state = IMessageProvider.WARNING;
                    }
                }
            }
        } else {
            // item validation.
            String contentAreaName = selectedItem.getText(0);
            // A row that has no SelectRegionItem yet gets one, and doUpdate is forced so its state
            // is computed rather than read from an empty record.
            SelectRegionItem validateData = (SelectRegionItem) selectedItem
                    .getData();
            if (validateData == null) {
                validateData = new SelectRegionItem(contentAreaName);
                selectedItem.setData(validateData);
                doUpdate = true;
            }
            // Without doUpdate, the cached message and severity from the last full check are
            // reused, as when the user simply selects a row.
            if (doUpdate) {
                // check no-content-mapping area.
                msg = validateSelection(contentAreaName);
                if (msg != null) {
                    state = IMessageProvider.ERROR;
                }
                if (msg == null) {
                    // check duplicated page directives.
                    msg = validateDupPageDirective(contentAreaName);
                    if (msg != null) {
                        state = IMessageProvider.WARNING;
                    }
                }
                if (msg == null) {
                    // check duplicated taglibs.
                    msg = validateDupTaglib(contentAreaName);
                    if (msg != null) {
                        state = IMessageProvider.WARNING;
                    }
                }
                if (msg == null) {
                    // check content mapping and error.
                    msg = validateContentMapping(contentAreaName);
                    if (msg != null) {
                        state = IMessageProvider.WARNING;
                    }
                }
                // Stores this result on the row. pageStatusValidator reads it later, so the page
                // state reflects it.
                validateData.updateValidateData(msg, state);
            } else {
                msg = validateData.getErrorMsg();
                state = validateData.getState();
            }
            if (msg != null) {
                // Replaces the message's placeholder with the area name. For example, a template
                // such as "{0} has no content" becomes "Area1 has no content".
                msg = NLS.bind(msg, contentAreaName);
            }
            
            // update table item image.
            Image image = null;
            // Only INFORMATION, WARNING and ERROR replace the row icon. With NONE the mapped or
            // unmapped icon that updateTableItem set earlier stays in place.
            switch (state) {
            case IMessageProvider.INFORMATION:
                image = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO); 
                break;
            case IMessageProvider.WARNING:
                image = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
                break;
            case IMessageProvider.ERROR:
                image = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR); 
                break;
            default:
            }
            if (image != null) {
                selectedItem.setImage(0, image);
            }
        }
        
        // Callers that validate many rows in a loop pass false, so one row's message does not
        // overwrite the page message.
        if(doSetMessage){
        	setMessageToPage(msg, state);
        }
        // Every validation ends by recomputing the page state across all rows.
        pageStatusValidator();
        return state;
    }
    
    /*
     * Sets the page state to the most severe state of all table items.
     * Returns false if any item has an error.
     */
    private boolean pageStatusValidator() {
        // Returns false when the table does not exist yet, the same result as a page with an
        // error.
        if (selectTable == null) {
            return false;
        }
        int returnState = IMessageProvider.NONE;
        TableItem[] allItems = selectTable.getItems();
        
        // Takes the highest stored severity and stops at the first ERROR. The comparison relies on
        // NONE < INFORMATION < WARNING < ERROR. For example, rows with NONE, WARNING and NONE give
        // WARNING, and the method returns true.
        for (int i = 0; i < allItems.length; i++) {
            TableItem item = allItems[i];
            if (item != null) {
                SelectRegionItem validateData = (SelectRegionItem) item
                        .getData();
                // A row without validation data is given a fresh record, and its state is then
                // read from that record.
                if (validateData == null) {
                    validateData = new SelectRegionItem(item.getText(0));
                    item.setData(validateData);
                }
                int state = validateData.getState();
                if (state == IMessageProvider.ERROR) {
                    returnState = state;
                    break;
                } else if (state > returnState) {
                    returnState = state;
                }
            }
        }
        
        // The subclass receives the aggregate severity even when it is unchanged.
        setPageState(returnState);
        if (returnState != IMessageProvider.ERROR) {
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * Validates Selection
     * 
     * @param contentArea
     *                 Content area of the page
     */
    private String validateSelection(String contentArea) {
        // Without a data model every check passes. In the single-area form the returned message is
        // still unbound; validate binds the area name.
        if (dataModel == null) {
            return null;
        }
        Map selectedAreaInfo = dataModel.getSelectedAreaInfo();
        // A single area fails when it has no entry in the selected-area info and is not marked as
        // left empty.
        if (contentArea != null) {
            // validate table item.
            if (selectedAreaInfo.get(contentArea) == null
                    && !getCheckState(contentArea)) {
                // show error status.
                String ret = ERROR_MSG_EMPTY_SELECTION;
                return ret;
            }
        } else {
            // validate all table items
            String errorArea = "";            //$NON-NLS-1$
            TableItem[] tableItems = selectTable.getItems();
            // Collects every failing area. For example, with areas A and B both unmapped and
            // unmarked, the result is the message bound to "A , B".
            String msg = ERROR_MSG_EMPTY_SELECTION;
            
            for (int i = 0; i < tableItems.length; i++) {
                String key = tableItems[i].getText(0);
                SelectRegionItem validateData = (SelectRegionItem) tableItems[i]
                        .getData();
                if (validateData == null) {
                    validateData = new SelectRegionItem(key);
                    tableItems[i].setData(validateData);
                }
                if (selectedAreaInfo.get(key) == null && !getCheckState(key)) {
                    // show error status.
                    if (validateData.getState() < IMessageProvider.ERROR) {
                        validateData.updateValidateData(msg,
                                IMessageProvider.ERROR);
                    }
                    if (errorArea.length() > 0) {
                        errorArea += " , ";   //$NON-NLS-1$
                    }
                    errorArea += key;
                }
            }
            if (errorArea.length() > 0) {
                String ret = NLS.bind(msg, errorArea);
                return ret;
            }
        }
        return null;
    }
    
    /*
     * Validate mapping between content mapping and dom tree
     */
    private String validateContentMapping(String contentArea) {
        // Uses the flags from the data model's getCanMapping: either cannot-contain flag means the
        // mapped content does not fit its place in the template, which is reported as a warning.
        if (dataModel == null) {
            return null;
        }
        if (contentArea != null) {
            // validate table item.
            List flagList = dataModel.getCanMapping(contentArea);
            // The single-area form tolerates a null flag list and then reports nothing.
            if (flagList != null
                    && (flagList
                            .contains(IApplyTemplateDataModelConstant.CANNOT_CONTAIN_CHILDREN) || flagList
                            .contains(IApplyTemplateDataModelConstant.CANNOT_CONTAIN_SELF))) {
                
                // show error status.
                String ret = ERROR_MSG_HTML_SYNTAX;
                return ret;
            }
        } else {
            // validate all table items
            String errorArea = "";            //$NON-NLS-1$
            TableItem[] tableItems = selectTable.getItems();
            String msg = ERROR_MSG_HTML_SYNTAX;
            for (int i = 0; i < tableItems.length; i++) {
                String key = tableItems[i].getText(0);
                SelectRegionItem validateData = (SelectRegionItem) tableItems[i]
                        .getData();
                if (validateData == null) {
                    validateData = new SelectRegionItem(key);
                    tableItems[i].setData(validateData);
                }
                // The page-wide form raises each flagged row to WARNING unless it is already
                // higher, and lists its name.
                List flagList = dataModel.getCanMapping(key);
                if (flagList.contains(IApplyTemplateDataModelConstant.CANNOT_CONTAIN_CHILDREN)
                        || flagList.contains(IApplyTemplateDataModelConstant.CANNOT_CONTAIN_SELF)) {
                    if (validateData.getState() < IMessageProvider.WARNING) {
                        validateData.updateValidateData(msg,
                                IMessageProvider.WARNING);
                    }
                    if (errorArea.length() > 0) {
                        errorArea += " , ";   //$NON-NLS-1$
                    }
                    errorArea += key;
                }
            }
            if (errorArea.length() > 0) {
                String ret = NLS.bind(msg, errorArea);
                return ret;
            }
        }
        return null;
    }
    
    /*
     * Validates Duplicates
     */
    private String validateDupPageDirective(String contentArea) {
        // Compares page directives found inside the mapped nodes against the template's page
        // directives, and warns when they differ.
        if (dataModel == null) {
            return null;
        }
        // Validate the duplication of page directives between the template and
        // the page
        Node[] templatePageDirectives = (Node[])dataModel.getTemplatePageDirectives();
        if (templatePageDirectives != null && templatePageDirectives.length > 0) {
            Map selectedAreaInfo = dataModel.getSelectedAreaInfo();
            // A missing selected-area map also passes the check.
            if (selectedAreaInfo == null) {
                return null;
            }
            if (contentArea != null) {
                // validate table item.
                List nodes = (List) selectedAreaInfo.get(contentArea);
                // An area without mapped nodes has no directives to compare.
                if (nodes == null) {
                    return null;
                }
                // Each page directive found under each mapped node is compared with each template
                // directive. The first pair that isSimilarElement reports as not similar returns
                // the warning at once.
                for (Iterator it = nodes.iterator(); it.hasNext();) {
                    Node node = (Node) it.next();
                    Node[] pageDirectives = SelectRegionsUtil.getSpecifiedNodes(node,
                            pageDirectiveTagName);
                    if (pageDirectives != null) {
                        for (int i = 0; i < pageDirectives.length; i++) {
                            Node instanceDirective = (Node)pageDirectives[i];
                            for (int j = 0; j < templatePageDirectives.length; j++) {
                                Node templateDirective = (Node)templatePageDirectives[j];
                                boolean isSame = PageTemplateCommandUtil.isSimilarElement(
                                        instanceDirective, templateDirective, false);
                                if (!isSame) {
                                    return ERROR_MSG_DUP_PAGE_DIRECTIVE;
                                }
                            }
                        }
                    }
                }
                return null;
            } else {
                // validate all table items
                String errorArea = "";            //$NON-NLS-1$
                // Page-wide form: for each row, the same comparison decides whether that row's
                // name joins the warning list.
                TableItem[] tableItems = selectTable.getItems();
                if (tableItems == null) {
                    return null;
                }
                String msg = ERROR_MSG_DUP_PAGE_DIRECTIVE;
                
                for (int i = 0; i < tableItems.length; i++) {
                    String key = tableItems[i].getText(0);
                    SelectRegionItem validateData = (SelectRegionItem) tableItems[i]
                            .getData();
                    if (validateData == null) {
                        validateData = new SelectRegionItem(key);
                        tableItems[i].setData(validateData);
                    }
                    // Reset for each row. The break below leaves only the template loop; the check
                    // after the directive loop then stops scanning the row's remaining nodes.
                    boolean error = false;
                    List nodes = (List) selectedAreaInfo.get(key);
                    if (nodes != null) {
                        for (Iterator it = nodes.iterator(); it.hasNext();) {
                            Node node = (Node) it.next();
                            Node[] pageDirectives = SelectRegionsUtil
                                    .getSpecifiedNodes(node,
                                            pageDirectiveTagName);
                            if (pageDirectives != null) {
                                for (int j = 0; j < pageDirectives.length; j++) {
                                    Node instanceDirective = pageDirectives[j];
                                    
                                    for (int k = 0; k < templatePageDirectives.length; k++) {
                                        Node templateDirective = templatePageDirectives[k];
                                        boolean isSame = PageTemplateCommandUtil.isSimilarElement(
                                                instanceDirective, templateDirective, false);
                                        if (!isSame) {
                                            error = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (error) {
                                break;
                            }
                        }
                        // A conflicting row is raised to WARNING unless it already holds a higher
                        // state, and it is added to the comma-separated list.
                        if (error) {
                            if (validateData.getState() < IMessageProvider.WARNING) {
                                validateData.updateValidateData(msg,
                                        IMessageProvider.WARNING);
                            }
                            if (errorArea.length() > 0) {
                                errorArea += " , "; //$NON-NLS-1$
                            }
                            errorArea += key;
                        }
                    }
                }
                if (errorArea.length() > 0) {
                    String ret = NLS.bind(msg, errorArea);
                    return ret;
                }
            }
        }
        return null;
    }
    
    /*
     * Validates Duplicates
     */
    private String validateDupTaglib(String contentArea) {
        // Compares taglib directives inside the mapped nodes with the template's taglibs that use
        // the same prefix, and warns when a matching pair differs.
        if (dataModel == null) {
            return null;
        }
        // Validates the duplication of tag libraries between the template and
        // the page
        Node[] templateTagLibs = (Node[])dataModel.getTemplateTagLibs();
        // Without template taglibs, or without selected-area info, the check passes.
        if (templateTagLibs != null && templateTagLibs.length > 0) {
            Map selectedAreaInfo = dataModel.getSelectedAreaInfo();
            if (selectedAreaInfo == null) {
                return null;
            }
            if (contentArea != null) {
                // validate table item.
                List nodes = (List) selectedAreaInfo.get(contentArea);
                if (nodes == null) {
                    return null;
                }
                for (Iterator it = nodes.iterator(); it.hasNext();) {
                    Node node = (Node) it.next();
                    // Nodes with no taglib directives are skipped.
                    Node[] taglibs = SelectRegionsUtil.getSpecifiedNodes(node, tagLibNodeName);
                    if(taglibs==null){
                        continue;
                    }
                    for (int i = 0; i < taglibs.length; i++) {
                        Node taglib = taglibs[i];
                        // Only elements carry a prefix attribute. The template taglib with the
                        // same prefix is looked up, and a prefix that the template does not use is
                        // never a conflict.
                        if(taglib instanceof Element){
                            String prefix = ((Element)taglib).getAttribute("prefix"); //$NON-NLS-1$
                            Element comparePrefixResult = 
                                    PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(Arrays.asList(templateTagLibs), prefix); 
                            if (comparePrefixResult != null) {
                                // A taglib that shares its prefix with a template taglib must be
                                // similar to it; otherwise the warning is returned at once.
                                boolean isSame = PageTemplateCommandUtil.isSimilarElement(
                                        taglib, comparePrefixResult, false);
                                if (!isSame) {
                                    return ERROR_MSG_DUP_PAGE_DIRECTIVE;
                                }
                            }
                        }
                    }
                }
                return null;
            } else {
                // validate all table items
                String errorArea = "";            //$NON-NLS-1$
                // Page-wide form: for each row, the same prefix comparison decides whether the
                // row's name joins the warning list.
                TableItem[] tableItems = selectTable.getItems();
                if (tableItems == null) {
                    return null;
                }
                String msg = ERROR_MSG_DUP_PAGE_DIRECTIVE;
                
                for (int i = 0; i < tableItems.length; i++) {
                    String key = tableItems[i].getText(0);
                    SelectRegionItem validateData = (SelectRegionItem) tableItems[i]
                            .getData();
                    if (validateData == null) {
                        validateData = new SelectRegionItem(key);
                        tableItems[i].setData(validateData);
                    }
                    // Reset for each row. The inner break leaves the taglib loop, and the check
                    // after it stops the node loop for this row.
                    boolean error = false;
                    List nodes = (List) selectedAreaInfo.get(key);
                    if (nodes != null) {
                        for (Iterator it = nodes.iterator(); it.hasNext();) {
                            Node node = (Node) it.next();
                            Node[] taglibs = SelectRegionsUtil.getSpecifiedNodes(node, tagLibNodeName);
                            if(taglibs==null){
                                continue;
                            }
                            for (int j = 0; j < taglibs.length; j++) {
                                Node taglib = taglibs[j];
                                if(taglib instanceof Element){
                                    String prefix = ((Element)taglib).getAttribute("prefix"); //$NON-NLS-1$
                                    Element comparePrefixResult = 
                                            PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(Arrays.asList(templateTagLibs), prefix); 
                                    if (comparePrefixResult != null) {
                                        boolean isSame = PageTemplateCommandUtil.isSimilarElement(
                                                taglib, comparePrefixResult, false);
                                        if (isSame == false) {
                                        	error = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (error) {
                            	break;
                            }
                        }
                        // A conflicting row is raised to WARNING unless already higher, and its
                        // name is appended to the list that gets bound into the message.
                        if (error) {
                            if (validateData.getState() < IMessageProvider.WARNING) {
                                validateData.updateValidateData(msg,
                                        IMessageProvider.WARNING);
                            }
                            if (errorArea.length() > 0) {
                                errorArea += " , "; //$NON-NLS-1$
                            }
                            errorArea += key;
                        }
                    }
                }
                if (errorArea.length() > 0) {
                    String ret = NLS.bind(msg, errorArea);
                    return ret;
                }
            }
        }
        return null;
    }
    
    /*
     * Gets selected items
     */
    private TableItem getSelectedItem() {
        // The table is single-select, so this array holds zero or one item; anything but one
        // yields null.
        TableItem[] selectedItems = selectTable.getSelection();
        if (selectedItems.length == 1) {
            return selectedItems[0];
        }
        // only one is selectable here.
        return null;
    }
    
    /*
     * Store dataModel
     */
    public void setTemplateProxy(ApplyTemplateDataModel dataModel) {
        // Until this is called, most methods return early or skip their work because the data
        // model is null.
        this.dataModel = dataModel;
    }
    
    /**
     * Set content area to content area table.
     */
    public void initContentAreaInfo(boolean doUpdateSource) {
        // Rebuilds the table from the data model's content area names, keeping each surviving
        // area's empty or mapped flag. With doUpdateSource false, it also replays the cached
        // mappings and validates each row.
        if (dataModel == null) {
            return;
        }
        Set contentAreaIdSet = dataModel.getContentAreaInfoKeys();
        // A snapshot of the old flags is taken before the map is cleared, so that areas which no
        // longer exist are dropped.
        HashMap checkSelectionMapCache = new HashMap(checkSelectionMap);
        
        checkSelectionMap.clear();
        List<String> itemList = new ArrayList<String>();
        String key;
        for (Iterator it = contentAreaIdSet.iterator(); it.hasNext();) {
            key = it.next().toString();
            itemList.add(key);
            // Areas seen before keep their flag. New areas start as true, meaning left empty, so
            // they pass validateSelection until they are mapped.
            if (checkSelectionMapCache.get(key) != null) {
                checkSelectionMap.put(key, checkSelectionMapCache.get(key));
            } else {
                checkSelectionMap.put(key, new Boolean(true));
            }
        }
        
        String[] items = new String[itemList.size()];
        items = (String[]) (itemList.toArray(items));
        
        // Removing all rows discards their validation records too; each new row gets a fresh
        // SelectRegionItem.
        selectTable.removeAll();
        for (int i = 0; i < items.length; i++) {
            TableItem tableItem = new TableItem(selectTable, SWT.LEFT);
            tableItem.setText(0, items[i]);
            SelectRegionItem item = new SelectRegionItem(items[i]);
            tableItem.setData(item);
            // restore the cached selection status.
            if (!doUpdateSource) {
                if (selectedRegionsCache != null) {
                    
                    if (selectedRegionsCache.containsKey(items[i])) {
                        
                        // Replays the cached node list, which may be null, through the same steps
                        // as a user mapping, without pushing page messages.
                        List nodes = (List) selectedRegionsCache.get(items[i]);
                        updateTableItem(tableItem, nodes);
                        updateContentMap(items[i], nodes);
                        updateMappingPreview(items[i]);
                        validate(true, tableItem, false);
                    }else{
                        // Rows without a cache entry are still validated, so their state and icon
                        // are set.
                        validate(true, tableItem, false);
                    }
                }
            }
        }
        
        // set table column width
        TableColumn[] columns = selectTable.getColumns();
        // Columns are packed after the rows are filled, so each width fits the widest text.
        for (int i = 0; i < selectTable.getColumnCount(); i++) {
            if (!columns[i].isDisposed()) {
                columns[i].pack();
            }
        }
    }
    
    /**
     * Sets the default mapping of each content area to the root node, the
     * title, the head or the body of the source page.
     */
    private void setDefaultRegionSelect(Node selectedSourceRoot) {
        // For each row, chooses a default node (the source root, the title, the head or the render
        // root) based on where the area sits in the template, then maps it or leaves the area
        // empty.
        if (dataModel == null || selectTable == null) {
            return;
        }
        TableItem[] items = selectTable.getItems();
        // Each flag lets at most one area claim its kind of default. The title, head and body
        // flags clear only after a successful mapping; the root flag clears as soon as the first
        // row takes the root.
        boolean initHeadArea = true;
        boolean initBodyArea = true;
        boolean initTitleArea = true;		
        boolean initRootNodeArea = true;
        for (int i = 0; i < items.length; i++) {
            // validate table item.
            String contentAreaName = items[i].getText(0);
            Node headNode = null;
            Node bodyNode = null;
            Node titleNode = null;
            boolean doSet = false;
            Node node = null;
            
            //if Root node can be a content area, just set the RootNode as the default
            //map 
            Node contentAreaNode = dataModel.getContentAreaNode(contentAreaName);
            // When the tree shows the changeRootNode root, only the first row in table order gets
            // the root, and every other row is left empty.
            if(rootNode != null && rootNode.equals(selectedSourceRoot)){
            	if(initRootNodeArea){
            		node = (Node)rootNode;
            		doSet = true;
            		initRootNodeArea = false;  
            	}
            }else{
	            // find the parent node of the content area in the template
	            Node parentOfTemplate = null;
	    	    // Finds the template node that encloses the area: the owner element for an
	    	    // attribute, the node itself for text, and the parent for an element.
	    	    if(contentAreaNode.getNodeType() == Node.ATTRIBUTE_NODE){
	    	        parentOfTemplate = ((Attr)contentAreaNode).getOwnerElement();
	            }else if(contentAreaNode.getNodeType() == Node.TEXT_NODE){
	            	parentOfTemplate = contentAreaNode;
	            }else if(contentAreaNode.getNodeType() == Node.ELEMENT_NODE){
	            	parentOfTemplate = contentAreaNode.getParentNode();
	            }
	    	    
	            EditModelQuery query = EditQueryUtil.getEditQuery(parentOfTemplate);           
	            // Walks up from that template node to see whether the area lies within the head or
	            // the render root. The title test looks only at the node itself.
	            headNode = getAncestorHead(query, parentOfTemplate);
	            bodyNode = getAncestorBody(query, parentOfTemplate);
	            titleNode = getAncestorTitle(query, parentOfTemplate);
	            // The query is switched to the source side, because the default node is found in
	            // the page being mapped.
	            query = EditQueryUtil.getEditQuery(selectedSourceRoot);
	            // Priority is title, then head, then body. If the source has no TITLE element,
	            // node stays null and the area is left empty even though doSet is true.
	            if(titleNode != null && initTitleArea){
	            	doSet = true;
	            	Document doc = selectedSourceRoot.getOwnerDocument();
	            	if(doc== null){
	            		doc = (Document)selectedSourceRoot;
	            	}
	            	NodeList list = doc.getElementsByTagName("TITLE"); //$NON-NLS-1$
	            	if(list.getLength() > 0){
	            		node = list.item(0);
	            	}
	            }else if (headNode != null && initHeadArea) {
	                doSet = true;
	                // Maps the area to the source's head counterpart.
	                node = query.getHeadCorrespondentNode(selectedSourceRoot, false) ;
	            } else if (bodyNode != null && initBodyArea) {
	                doSet = true;
	                // Maps the area to the source's render root.
	                node = query.getRenderRootNode(selectedSourceRoot, false);
	            }
            }
            
            // An area that has a predefined default map is never given a node here; it is left
            // empty and shows the predefined marker.
            if (dataModel.hasDefaultMap(contentAreaName)) {
                doSet = false;
            }
            
            TableItem ti = items[i];
            if (doSet) {
            	boolean mappingDone = false;
            	
                if (node == null) {
                	// map the content area to empty
                    leaveDefaultMappingEmpty(contentAreaName, ti);
                    mappingDone = true;
                } else {
                    // A mapping that fails validation is undone inside mapDefaultToNode, which
                    // returns false.
                    mappingDone = mapDefaultToNode(contentAreaName, node, ti);
                }
                // Clears the claimed flag only on success. For example, if the first body area's
                // mapping raises a warning, the next body area can still take the render root.
                if(mappingDone){
                	if(titleNode !=null){
                		initTitleArea = false;
                	}else if (headNode != null) {
                    	initHeadArea = false;
                    } else if (bodyNode != null) {
                        initBodyArea = false;
                    }
                }
            } else {
                leaveDefaultMappingEmpty(contentAreaName, ti);
            }
        }
        
        // Finally syncs the tree, row message and buttons with whichever row is selected.
        fireModifyContentAreaSelection();
        changeButtonEnable(getSelectedItem());
    }
    
    /**
     * 
     * @param contentAreaName
     * @param node
     * @param ti
     * @return true if node maps ti
     */
    private boolean mapDefaultToNode(String contentAreaName, Node node, TableItem ti){
        // Marks the area as mapped before updating the row and validating, matching the order used
        // for user mappings.
        checkSelectionMap.put(contentAreaName, new Boolean(false));
        List nodes = Arrays.asList(new Object[] { node });
        updateTableItem(ti, nodes);
        updateContentMap(contentAreaName, nodes);
        updateMappingPreview(contentAreaName);
        int state = validate(true, ti, false);
        // Any severity other than NONE, warnings included, rejects the default and reverts the
        // area to empty.
        if (state != IMessageProvider.NONE){
            leaveDefaultMappingEmpty(contentAreaName, ti);
            return false;
        }else
            return true;
    }
    
    private void leaveDefaultMappingEmpty(String contentAreaName, TableItem ti){
        // Marks the area as empty and clears its row, model entry, cache entry and preview, then
        // revalidates without a page message.
        checkSelectionMap.put(contentAreaName, new Boolean(true));
        updateTableItem(ti, null);
        updateContentMap(contentAreaName, null);
        updateMappingPreview(contentAreaName);
        validate(true, ti, false);
    }
    
    /**
     * Climbs parent links until the query reports a head counterpart. It returns null once it
     * passes the top node, whose parent is null.
     */
    private Node getAncestorHead(EditModelQuery query, Node parentNode){
        if(parentNode == null)
            return null;
        if (query.isHeadCorrespondent(parentNode)) {
            return parentNode;
        } else {
            return getAncestorHead(query, parentNode.getParentNode());
        } 
    }
    
    /**
     * Climbs parent links until the query reports a render root, or returns null when none exists.
     */
    private Node getAncestorBody(EditModelQuery query, Node parentNode){
        if(parentNode == null)
            return null;
        if (query.isRenderRoot(parentNode)){
            return parentNode;
        } else {
            return getAncestorBody(query, parentNode.getParentNode());
        }
    }
    
    /**
     * Returns the node if it is a title element, otherwise null.
     * 
     * @param query
     * @param parentNode
     * @return
     */
    private Node getAncestorTitle(EditModelQuery query, Node parentNode){
    	if(parentNode == null)
    		return null;
    	// Matches only the node itself, case-insensitively, and does not climb. A text area whose
    	// own node is used as the start therefore never matches.
    	if(parentNode.getNodeType() == Node.ELEMENT_NODE && parentNode.getNodeName().equalsIgnoreCase("TITLE")){ //$NON-NLS-1$
    		return parentNode;
    	}else{
    		return null;
    	}
    }
    
    /**
     * Updates the text and the icon of the table item
     */
    private void updateTableItem(TableItem item, List nodes) {
        // Builds column 1 by joining the non-null node names. For example, a div and a p become
        // "div , p".
        String text = "";       //$NON-NLS-1$
        if (item == null) {
            return;
        }
        
        if (nodes != null) {
            for (Iterator it = nodes.iterator(); it.hasNext();) {
                Node node = (Node) it.next();
                if (node == null) {
                    continue;
                }
                String nodeName = node.getNodeName();
                if (text.length() > 0) {
                    text += " , ";    //$NON-NLS-1$
                }
                text += nodeName;
            }
        }
        // Empty text on an area marked empty shows the unmapped icon, and shows the predefined
        // marker when the data model has a default map for it. Otherwise the mapped icon is used,
        // which includes an empty list on an area not marked empty.
        if (text.length() == 0 && getCheckState(item.getText(0))) {
            if (text.length() == 0
                    && dataModel.hasDefaultMap(item.getText(0))) {
                text = "(predefined file)"; //$NON-NLS-1$
            }
            item.setText(1, text);
            item.setImage(0, unmappedIcon);
        } else {
            item.setText(1, text);
            item.setImage(0, mappedIcon);
        }
        
    }
    
    /**
     * Update content map in dataModel.
     * 
     * @param selectedContentAteaKey
     *                 name of area
     */
    protected void updateContentMap(String selectedContentAteaKey,
            List selectedNodes) {
        // A null area key changes nothing.
        if (selectedContentAteaKey == null) {
            return;
        }
        
        // update dataModel.
        if (dataModel != null) {
            // A null node list clears the area's mapping in the data model.
            dataModel.updateContentAreaInfo(selectedContentAteaKey,
                    selectedNodes);
        }
        // Cached even without a data model, so initContentAreaInfo can replay the last choice for
        // each area.
        this.selectedRegionsCache.put(selectedContentAteaKey, selectedNodes);
    }
    
    /**
     * Updates the mapping preview
     */
    private void updateMappingPreview(String selectedContentArea) {
        // Killing only sets a flag. The timer still fires, but the cancelled job returns without
        // work, so rapid edits trigger at most one rebuild.
        if (runnable != null) {
            runnable.kill();
            runnable = null;
        }
        
        if (dataModel == null) {
            return;
        }
        
        if (selectedContentArea != null) {
            // While any row holds an ERROR, the result preview is blanked instead of building a
            // model that cannot be used.
            if (!pageStatusValidator()) {
                previewMapping.setModel(null);
                return;
            }
            // delay update preview.
            runnable = new MyUpdatePreview(DELAY_MSEC);
            runnable.init(dataModel, previewMapping);
        } else {
            // A null area blanks the result preview immediately.
            previewMapping.setModel(null);
        }
    }
    
    /**
     * Controles preview update job.
     */
    private class MyUpdatePreview implements Runnable {
        /**
         * Delay passed to timerExec, in milliseconds.
         */
        private int delayMSec = 0;
        private ModelPreviewWidget previewWid;
        private ApplyTemplateDataModel tplModelProxy;
        /**
         * Set by kill; checked once when the timer fires.
         */
        private boolean killFrag;
        
        /**
         * constructor
         */
        public MyUpdatePreview(int delayMSec) {
            super();
            this.delayMSec = delayMSec;
        }
        
        /**
         * Cancels this job if it has not run yet. A job that has already started is not
         * interrupted.
         */
        public void kill() {
            killFrag = true;
        }
        
        /**
         * Must be called on the UI thread: off that thread Display.getCurrent returns null and
         * nothing is scheduled.
         */
        public void init(ApplyTemplateDataModel tplModelProxy,
                ModelPreviewWidget previewWid) {
            this.tplModelProxy = tplModelProxy;
            this.previewWid = previewWid;
            Display dsp = Display.getCurrent();
            if (dsp != null && !dsp.isDisposed()) {
                // timerExec runs this job on the UI thread after the delay.
                dsp.timerExec(delayMSec, this);
            }
        }
        
        /*
         * (non-Javadoc) Method declared on Runnable
         */
        public void run() {
            // A job cancelled by a later update exits here.
            if (killFrag) {
                return;
            }
            Display dsp = Display.getCurrent();
            if (dsp != null && !dsp.isDisposed()) {
                // The busy cursor covers the model build, which runs synchronously on the UI
                // thread.
                BusyIndicator.showWhile(dsp, new Runnable() {
                    
                    public void run() {
                        doUpdate();
                    }
                });
            }
        }
        
        protected void doUpdate() {
            // Asks the data model for a freshly merged preview model and hands it to the result
            // preview.
            previewWid.setModel(tplModelProxy.getModelForPreview());
        }
    }
    
    /**
     * Releases the thumbnail resources of both previews; either may still be null if
     * createControls never ran.
     */
    public void disposeThumbnail() {
        if (previewSource != null) {
            previewSource.disposeThumbnail();
        }
        if (previewMapping != null) {
            previewMapping.disposeThumbnail();
        }
        
    }
    
    /**
     * set page status , should be implemented by subclass.
     * 
     * @param state
     *                 state info by int val.
     */
    protected abstract void setPageState(int state);
    
    /**
     * set message , should be implemented by subclass.
     * 
     * @param msg
     *                 message.
     */
    protected abstract void setMessageToPage(String msg, int state);
    
    /**
     * Registers an HTML JFace node adapter factory on the model, keyed by this class. A registered
     * factory is reused, so repeated calls leave one factory.
     */
    static void installJFaceFactory(IDOMModel model) {
        
        // Looks up the factory by the same class key that uninstallJFaceFactory uses.
        INodeAdapterFactory factory = model
                .getFactoryRegistry()
                .getFactoryFor(AbstractSpecifyContentDomTreeWidget.class);
        if (factory == null) {
            factory = new JFaceNodeAdapterFactoryForHTML(
                    AbstractSpecifyContentDomTreeWidget.class, false);
            model.getFactoryRegistry().addFactory(factory);
        }
    }
    
    /**
     * Counterpart of installJFaceFactory: removes the factory keyed by this class and releases it.
     * Nothing happens when none is registered.
     */
    static void uninstallJFaceFactory(IDOMModel model) {
        INodeAdapterFactory factory = model
                .getFactoryRegistry()
                .getFactoryFor(AbstractSpecifyContentDomTreeWidget.class);
        if (factory != null) {
            model.getFactoryRegistry().removeFactoriesFor(factory);
            factory.release();
        }
    }
}
