/*
 * Keeps a tree of MFS adapters in step with an Eclipse text document, in both directions. When a
 * document is attached, init splits the text into partitions and parses each statement partition
 * into an adapter. initAdapters links each adapter into the format, device, division, page and
 * field chain or the message, logical page, segment and field chain, and the adapters list records
 * each one with its document offset and length. Text edits arrive through documentChanged and are
 * applied to that list by handleInsert, handleRemove and handleReplace; adapter edits arrive
 * through modelAdded, modelChanged and modelRemoved, which write statements back into the text.
 * The disableEvents flag stops one direction from echoing into the other, and adaptersInParent
 * keys fields by screen position so new statements are inserted in row and column order. A static
 * map holds one model per document, and change notices are passed to the editor as
 * EditModelEvents.
 */
package com.ibm.etools.mfseditor.ui.editors.model;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.emf.mfs.util.MFSResourceImpl;
import com.ibm.etools.emf.mfs.util.MFSSave;
import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.mfs.importer.TokenMgrError;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsIfConditionAdapter;
import com.ibm.etools.mfseditor.adapters.MfsModelEvent;
import com.ibm.etools.mfseditor.adapters.MfsTableAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTuiAdapterFactory;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.EditModelEvent;
import com.ibm.etools.mfseditor.ui.editors.IEditModelListener;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.util.MfsDebugUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.projects.core.impl.logical.LogicalPropertyManager;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.core.impl.PhysicalPropertyManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;

/**
 * Listens to three sources: events from the adapter factory (ITuiModelListener), text edits
 * (IDocumentListener), and the EditModelEvents this class builds itself (IEditModelListener),
 * which it hands on to the editor.
 */
public class MfsEditorModel implements ITuiModelListener, IDocumentListener,
        IEditModelListener {

    /**
     * Static registry from IDocument to its model, shared by every editor in the JVM. getModel
     * reuses an existing entry, so two opens of the same document share one model. Entries are
     * removed only through removeModel.
     */
    private static Map documentModels = new HashMap();

    /**
     * Used for dialog and log texts, and for the localized message-type strings that the MFLD code
     * compares with getMessageType to tell input messages from output messages.
     */
    private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
            .getMfsResourceBundle();
    
    /**
     * Receives every forwarded EditModelEvent through fireCustomEvent. The forwarding methods do
     * not check it for null, so setEditor must be called before any adapter event reaches this
     * model.
     */
    private MfsEditor editor;
    
    
    /**
     * Stays -1 until a format adapter is linked. initAdapters sets it from the format size, with
     * 80 as the default, and the position code reloads it from getFormatAdapter() before computing
     * row * width + column.
     */
    private int screenWidth = -1;

    /**
     * Set beside screenWidth in initAdapters from the format size, with 24 as the default when the
     * format has no size.
     */
    private int screenHeight = -1;

    /**
     * Maps a container (a physical page or a DO adapter) to a Hashtable that is keyed by screen
     * position (row * screenWidth + column) and holds the field adapter there.
     * getCorrectChildIndex reads it to find the field that comes just before a new one. A second
     * field at the same position replaces the first, because put overwrites the key.
     */
    private Hashtable<MfsAdapter, Hashtable> adaptersInParent = new Hashtable <MfsAdapter, Hashtable>();
    /**
     * Read each time an event arrives, so a change to the autoGenerateMFLD preference takes effect
     * on the next event without a rebuild.
     */
    private IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
    /**
     * Holds the end-DO adapter built when an ENDDO reaches modelAdded, so the next DO that reaches
     * modelAdded can be linked to it. It keeps its value between calls.
     */
    private MfsDoAdapter endDoAdapter = null;
    

    /**
     * The text that this model mirrors. Offsets in the adapters list are positions in this
     * document.
     */
    protected IDocument document;
    /**
     * Charset used to turn statement text into bytes for the parser and serialized statements back
     * into text. When it is null, parseStatement falls back to the platform default.
     */
    protected String encoding;

    /**
     * Same as the three-argument form with no encoding and no file. If a model already exists for
     * the document, that model is returned unchanged.
     */
    public static MfsEditorModel getModel(IDocument doc) {
        return getModel(doc, null, null);
    }
    
    public void setEditor(MfsEditor editor) {
    	this.editor = editor;
    }
    
    public MfsEditor getEditor() {
    	return editor;
    }

    /**
     * Looks up the registry first. Only when no model exists is a new one built, and building one
     * parses the whole document through setDocument and init, so encoding and file matter only on
     * that first call.
     */
    public static MfsEditorModel getModel(IDocument doc, String encoding, IFile file) {

        MfsEditorModel model = (MfsEditorModel) documentModels.get(doc);

        if (model == null) {
            model = new MfsEditorModel(doc, encoding, file);
            registerEditorModel(model, doc);
        }

        return model;
    }

    public static void registerEditorModel(MfsEditorModel model, IDocument doc) {
        // The constructor already registers through setDocument, so this second put stores the
        // same model again under the same key.
        documentModels.put(doc, model);
    }

    /**
     * After removal, the next getModel call for this document builds a new model and parses the
     * text again.
     */
    public static void removeModel(IDocument doc) {
        documentModels.remove(doc);
    }

    /**
     * Ordered list of RegionedAdapter entries that is meant to follow document order. Almost every
     * lookup depends on its indexes: getIndexOfAdapter finds an entry, getChildren walks forward
     * from a parent's index, and updateOffset shifts every entry from an index to the end.
     */
    protected List adapters = null;

    /**
     * Creates the adapter for each parsed EMF statement. This model registers as its listener, so
     * adapter changes come back through modelAdded, modelChanged and modelRemoved.
     */
    protected MfsTuiAdapterFactory adapterFactory;

    /**
     * Re-entrancy guard. While it is true, documentChanged and the Tui model callbacks return at
     * once, so text written by this model is not parsed again and adapter changes made while
     * handling a text edit are not written back.
     */
    protected boolean disableEvents = false;

    /**
     * Appended to region text before parsing and added to lengths when statements are inserted or
     * removed. Each recorded statement is therefore assumed to be followed by exactly one "\n".
     */
    protected String DELIMETER = "\n"; 

    protected String FILE_EXTENSION = ".mfs";

    protected List modelListeners;
    /**
     * Label-to-value table filled from EQU directives by processAnonStatements. parseStatement
     * uses it to substitute labels into a statement that did not parse as written.
     */
    protected Hashtable EQUTable = new Hashtable();
    /**
     * Set by processCopyStatements to the folder or data set being searched. parseAnonStatement
     * passes it to the parser as the DIRECTORY option so COPY members can be found.
     */
    private String currentDir = null;
    /**
     * The file being edited, or null. processCopyStatements falls back to it when the selection
     * holds no usable file.
     */
    private IFile currentFile = null;

    /**
     * Cursor fields used by initAdapters while statements arrive in document order: each holds the
     * most recent adapter of its kind, which becomes the parent of the next lower-level statement.
     */
    MfsFormatAdapter formatAdapter = null;
    MfsMessageAdapter msg = null;
    MfsLogicalPageAdapter lPage = null;
    MfsSegmentAdapter seg = null;
    MfsMessageFieldAdapter mFld = null;
    MfsDeviceAdapter dev = null;
    MfsDivisionAdapter div = null;
    MfsDevicePageAdapter dPage = null;
    MfsPhysicalPageAdapter pPage = null;
    MfsDoAdapter doAdapter = null;
    MfsTableAdapter table = null;
    MfsIfConditionAdapter cond = null;
    /**
     * Message adapters linked so far. A format that arrives after its messages can still attach to
     * them, and addAdapter checks this list by name before notifying listeners.
     */
    List messages = new ArrayList();

    /**
     * Builds a model with no encoding and no file. The constructor does not register it, but
     * setDocument adds it to the static registry.
     */
    public MfsEditorModel(IDocument doc) {
        this(doc, null, null);
    }

    /**
     * Creates a new model object for the specified IDocument instance.
     * 
     * @param doc
     * @param encoding
     *            file encoding
     */
    public MfsEditorModel(IDocument doc, String encoding, IFile file) {

        // currentFile and the encoding must be set before setDocument, because setDocument runs
        // init, which reads both.
        currentFile = file;
        setEncoding(encoding);
        
        // The factory must exist before setDocument, because init creates every adapter through
        // it.
        adapterFactory = new MfsTuiAdapterFactory();
        
        setDocument(doc);

        // Registered after setDocument, so this model does not listen to the factory while init
        // builds the tree.
        adapterFactory.addModelListener(this);

        // Created after init, so modelListeners is null during the first build and the mapset
        // notices at the end of initAdapters are skipped then. addModelListener also creates the
        // list if it is missing.
        modelListeners = new ArrayList();
        

    }

    /**
     * Sets the file encoding for this environment
     * 
     * @param String
     *            the file encoding
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Retrieves the file encoding for this environment
     * @return String the file encoding
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Builds the adapter list from scratch by walking the document's partitions. Default-content
     * partitions are scanned for EQU and COPY directives; statement partitions are parsed and
     * linked. The cursor fields, messages, EQUTable and adaptersInParent are not cleared here, so
     * a rebuild starts with whatever they held before.
     */
    protected void init() throws Throwable {

        String systemOS = System.getProperty("os.name");
        if (systemOS != null && !systemOS.toUpperCase().startsWith("W"))
            System.setProperty("line.separator", "\r\n");
        // A new list drops every previous RegionedAdapter, so offsets recorded before a rebuild
        // are not kept.
        adapters = new ArrayList();

        // Partitions the whole document from offset 0 to its length; the regions come back in
        // document order, and that order becomes the order of the adapters list.
        ITypedRegion[] regions = document.getDocumentPartitioner()
                .computePartitioning(0, document.getLength());

        MfsAdapter adapter = null;
        try {
            for (int i = 0; i < regions.length; i++) {

                ITypedRegion region = regions[i];

                // Text outside MFS statements can still hold EQU and COPY directives, so it is
                // passed to processAnonStatements rather than skipped.
                if (region.getType() == "__dftl_partition_content_type") {

                    //parse the normal regions for Equates and Includes of copybooks as well
                    String stmt = document.get(region.getOffset(), region
                            .getLength())
                            + DELIMETER;
                    // The selection tells processCopyStatements where COPY members live. With a
                    // known file it is the file's parent container; without one it is the
                    // selection of the active workbench part.
                    ISelection input = null;
                    if (currentFile != null)
                        input = new StructuredSelection(currentFile.getParent());
                    else
                    	input = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                            .getActivePage().getActivePart().getSite()
                            .getSelectionProvider().getSelection();
                    adapter = processAnonStatements(stmt, input, region);
                } else if (region.getType() == "__mfs_statement") {

                    String stmt = document.get(region.getOffset(), region
                            .getLength())
                            + DELIMETER;

                    // The check is a plain substring search, so any statement text that contains
                    // COPY goes through copy processing instead of the normal parse.
                    if (stmt.indexOf("COPY") != -1) {

                        ISelection input = PlatformUI.getWorkbench()
                                .getActiveWorkbenchWindow().getActivePage()
                                .getActivePart().getSite()
                                .getSelectionProvider().getSelection();
                        adapter = processAnonStatements(stmt, input, region);
                    } else {
                        // A plain statement is parsed and then linked at once, so the cursor
                        // fields move forward in the same order as the text.
                        adapter = parseRegion(region, true);

                        initAdapters(adapter);
                    }

                    // Only adapters that were created are recorded, each with its partition's
                    // offset and length. For a COPY region, processAnonStatements has already
                    // recorded each copied adapter against the same region before this line runs.
                    if (adapter != null)
                        adapters.add(new RegionedAdapter(adapter, region
                                .getOffset(), region.getLength()));
                }

            }
            // A document with no format statement is reported to the plug-in log with the macro
            // message. The throw only produces the stack trace; init still returns normally and
            // the model is kept.
            try {
                if (formatAdapter == null) {
                    throw new Throwable();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                DebugUtil.writeLog(MfsUiPlugin.getInstance(), bundle
                        .getString("MFS_Editor_Error_Macro_Incorrect"));
            }
        } catch (Exception e) {
            // An exception stops the walk; adapters recorded before it stay in the list.
            e.printStackTrace();
        }
    }

    /**
     * Links one new adapter under the current cursor: a device under the format, a division under
     * the device, a device page under the division, and so on. Statements must arrive in document
     * order. A child whose parent cursor is still null throws, and the outer catch swallows it, so
     * that adapter is not linked.
     */
    private void initAdapters(MfsAdapter adapter) {
        // Created again on each call, so it holds only the physical pages registered during this
        // call.
        Hashtable physicalPageTable = new Hashtable();
        
        try {
            if (adapter != null) {
                if (adapter instanceof MfsFormatAdapter) {
                    // Handles a format that arrives after its messages: earlier messages whose
                    // format label matches this format's label get it as their format adapter.
                    formatAdapter = (MfsFormatAdapter) adapter;
                    //if format adapter got created later than the message
                    Iterator msgIterator = messages.iterator();
                    while (msgIterator.hasNext()) {
                        MfsMessageAdapter msgAdapter = (MfsMessageAdapter) msgIterator
                                .next();
                        if (msgAdapter != null) {
                            if (((MFSFormat) formatAdapter.getModel()).getLabel().equals(
                                    ((MFSMessage) msgAdapter.getModel()).getFormat()
                                            .getLabel()))
                                msgAdapter.setFormatAdapter(formatAdapter);
                        }
                    }
                    // Screen size comes from the format's size, or 24 rows by 80 columns when the
                    // format has none. Every screen position computed later depends on this width.
                    screenHeight = formatAdapter.getSize() == null ? 24
                            : formatAdapter.getSize().height;
                    screenWidth = formatAdapter.getSize() == null ? 80
                            : formatAdapter.getSize().width;
                } else if (adapter instanceof MfsDeviceAdapter) {
                    // A new device starts a new branch, so the division, page and DO cursors are
                    // cleared; otherwise later fields would attach to the previous device's pages.
                    dev = (MfsDeviceAdapter) adapter;
                    formatAdapter.addChild(dev);
                    div = null;
                    dPage = null;
                    doAdapter = null;
                    pPage = null;
                } else if (adapter instanceof MfsDivisionAdapter) {
                    // A new division clears the page cursors but keeps dev, its parent.
                    div = (MfsDivisionAdapter) adapter;
                    dev.addChild(div);
                    dPage = null;
                    pPage = null;
                } else if (adapter instanceof MfsDevicePageAdapter) {
                    dPage = (MfsDevicePageAdapter) adapter;
                    div.addChild(dPage);
                    pPage = null;
                    // Each physical page already in the device page's EMF model is adapted and
                    // registered by page number. They are not added as children here; a field that
                    // needs one looks it up by number later. pPage is then cleared so the first
                    // field does not inherit the last page.
                    MFSDevicePage devPage = (MFSDevicePage) dPage.getModel();
                    List ppages = devPage.getPhysicalPages();
                    for (Iterator it = ppages.iterator(); it.hasNext();) {
                        MFSPhysicalPage pp = (MFSPhysicalPage) it.next();
                        int pos = pp.getPageNumber();

                        pPage = (MfsPhysicalPageAdapter) adapterFactory.adapt(pp);

                        Hashtable htable = new Hashtable();
                        if (physicalPageTable.get(dPage) != null) {
                            htable = (Hashtable) physicalPageTable.get(dPage);
                        }
                        htable.put(new Integer(pos), pPage);
                        physicalPageTable.put(dPage, htable);

                    }
                    pPage = null;
                } else if (adapter instanceof MfsPhysicalPageAdapter) {
                    // An explicit physical page statement becomes the current page and a child of
                    // the current device page.
                    pPage = (MfsPhysicalPageAdapter) adapter;
                    dPage.addChild(pPage);
                } else if (adapter instanceof MfsDoAdapter) {
                    // A DO with the end flag closes the open DO: the two are linked both ways, and
                    // doAdapter is cleared so later fields are no longer treated as repeated.
                    if (((MFSDo) ((MfsDoAdapter) adapter).getModel()).getEndDo()) {
                        //make sure it is valid
                        if (doAdapter != null) {
                            int doIndex = getIndexOfAdapter(doAdapter);
                            ((MfsDoAdapter) getAdapterAtIndex(doIndex))
                                    .setEndDo((MfsDoAdapter) adapter);
                            ((MfsDoAdapter) adapter)
                                    .setDoForEndDo((MfsDoAdapter) getAdapterAtIndex(doIndex));
                            doAdapter = null;
                        }
                    } else {
                        // An opening DO becomes the open DO. With a device page but no current
                        // page, a physical page is created and added so later fields have a page;
                        // the DO itself is added only to an existing page.
                        doAdapter = (MfsDoAdapter) adapter;

                        if (pPage == null && dPage != null) {
                            MFSPhysicalPage page = MFSFactory.eINSTANCE
                                    .createMFSPhysicalPage();

                            pPage = (MfsPhysicalPageAdapter) adapterFactory.adapt(page);
                            dPage.addChild(pPage);
                        } else if (pPage != null) {
                            pPage.addChild(doAdapter);
                        }
                    }

                } else if (adapter instanceof MfsDeviceFieldAdapter) {
                    MFSDeviceField model = (MFSDeviceField) ((MfsDeviceFieldAdapter) adapter)
                            .getModel();
                    // Screen position is row * screenWidth + column; for example, row 3, column 10
                    // at width 80 gives 250. It is the key used in adaptersInParent.
                    int screenPos = model.getPosition().getRow() * screenWidth
                            + model.getPosition().getColumn();
                    int pos = ((MfsDeviceFieldAdapter) adapter)
                            .getPhysicalPageNumber();

                    // A field with no device page above it gets a new device page (placed under
                    // the division if one exists) and a physical page numbered from the field,
                    // both registered in physicalPageTable.
                    if (dPage == null) {
                        MFSDevicePage devPage = MFSFactory.eINSTANCE
                                .createMFSDevicePage();
                        dPage = (MfsDevicePageAdapter) adapterFactory.adapt(devPage);
                        if (div != null)
                            div.addChild(dPage);
                        MFSPhysicalPage page = MFSFactory.eINSTANCE
                                .createMFSPhysicalPage();

                        pPage = (MfsPhysicalPageAdapter) adapterFactory.adapt(page);

                        page.setPageNumber(pos);
                        dPage.addChild(pPage); //add model

                        pPage.setPhysicalPageNumber(pos);
                        Hashtable htable = new Hashtable();
                        htable.put(new Integer(pos), pPage);
                        physicalPageTable.put(dPage, htable);
                    }
                    // Looks the page up by number in this call's table; when the table has no
                    // entry for the device page, pPage keeps its earlier value.
                    Hashtable pageno = (Hashtable) physicalPageTable.get(dPage);
                    if (pageno != null)
                        pPage = (MfsPhysicalPageAdapter) pageno.get(new Integer(pos));
                    boolean found = false;

                    // No current page, or the current page has another number: search the device
                    // page's EMF pages for one whose number matches.
                    if (pPage == null || (pPage != null && pPage.getPhysicalPageNumber() != pos)) {
                        //means not found

                        MFSDevicePage dpage = (MFSDevicePage) dPage.getModel();
                        List pages = dpage.getPhysicalPages();
                        MFSPhysicalPage page = null;
                        for (Iterator it = pages.iterator(); it.hasNext();) {
                            page = (MFSPhysicalPage) it.next();

                            if (page.getPageNumber() == pos) {
                                page.getCursor();
                                pPage = (MfsPhysicalPageAdapter) adapterFactory
                                        .adapt(page);
                                //check if it already exists in the device page
                                for (Iterator iterator = dPage.getChildren().iterator(); iterator
                                        .hasNext();) {
                                    MfsPhysicalPageAdapter pp = (MfsPhysicalPageAdapter) iterator
                                            .next();

                                    if (pp.getPhysicalPageNumber() == pos) {
                                        found = true;
                                        pPage = pp;
                                    }
                                }

                                if (found) {
                                    dPage.removeChild(pPage);
                                }
                                // The field joins the page and is recorded under the page at its
                                // screen position so later inserts can order against it.
                                pPage.addChild((MfsDeviceFieldAdapter) adapter); //add UI adap

                                dPage.addChild(pPage);

                                pPage.setPhysicalPageNumber(pos);
                                Hashtable htable = new Hashtable();

                                htable.put(new Integer(pos), pPage);
                                physicalPageTable.put(dPage, htable);

                                found = true;
                                Hashtable fieldList = adaptersInParent.get(pPage) == null ? new Hashtable()
                                        : adaptersInParent.get(pPage);
                                fieldList.put(screenPos,
                                        (MfsDeviceFieldAdapter) adapter);
                                adaptersInParent.put(pPage, fieldList);

                                break;
                            }
                        }
                        //when you get out of the loop, check if you need to add a physical Page or not
                        if (pPage == null
                                || (pPage != null && pPage.getPhysicalPageNumber() != pos))
                        // if not found, a new physicalPage model creates a new physicalPage UI
                        {

                            //else (not found), need to add a physical page
                            page = MFSFactory.eINSTANCE.createMFSPhysicalPage();

                            pPage = (MfsPhysicalPageAdapter) adapterFactory.adapt(page);

                            page.setPageNumber(pos);
                            pPage.addChild((MfsDeviceFieldAdapter) adapter); //add UI adap

                            dPage.addChild(pPage);

                            pPage.setPhysicalPageNumber(pos);
                            Hashtable htable = new Hashtable();

                            htable.put(new Integer(pos), pPage);
                            physicalPageTable.put(dPage, htable);
                            Hashtable fieldList = adaptersInParent.get(pPage) == null ? new Hashtable()
                                    : adaptersInParent.get(pPage);
                            fieldList.put(screenPos, (MfsDeviceFieldAdapter) adapter);
                            adaptersInParent.put(pPage, fieldList);
                        }

                    } else if (pPage.getParent() == dPage
                            && pPage.getPhysicalPageNumber() == pos)
                    // add to the existing page in hashtable
                    {
                        pPage.addChild((MfsDeviceFieldAdapter) adapter);
                        Hashtable fieldList = adaptersInParent.get(pPage) == null ? new Hashtable()
                                : adaptersInParent.get(pPage);
                        fieldList.put(screenPos, (MfsDeviceFieldAdapter) adapter);
                        adaptersInParent.put(pPage, fieldList);
                    }

                    // Inside an open DO the field is also a child of the DO, is marked as an array
                    // repeated count times, and is indexed under the DO, so it appears in two
                    // position tables: its page's and its DO's.
                    if (doAdapter != null) //if DO started or a new Adapter has come up
                    {
                        doAdapter.addChild((MfsDeviceFieldAdapter) adapter); //for UI
                        //set the isArray flag in the field
                        ((MfsDeviceFieldAdapter) adapter).setArray(true);
                        int times = ((MFSDo) doAdapter.getModel()).getCount();
                        ((MfsDeviceFieldAdapter) adapter).setDoTimes(times);
                        Hashtable fieldList = adaptersInParent.get(doAdapter) == null ? new Hashtable()
                                : adaptersInParent.get(doAdapter);
                        fieldList.put(screenPos, (MfsDeviceFieldAdapter) adapter);
                        adaptersInParent.put(doAdapter, fieldList);
                    }
                } else if (adapter instanceof MfsMessageAdapter) {
                    // Becomes the current message. When a format with the same label was seen
                    // earlier, the two are linked here; a format that comes later links back in
                    // the format branch.
                    msg = (MfsMessageAdapter) adapter;
                    messages.add(msg);
                    //if we are coming from the MFSPM file
                    if (formatAdapter != null && msg != null
                            && ((MFSMessage) msg.getModel()).getFormat() != null
                            && ((MFSFormat) formatAdapter.getModel()).getLabel().equals(
                                    ((MFSMessage) msg.getModel()).getFormat().getLabel())) {
                        msg.setFormatAdapter(formatAdapter);
                    }
                } else if (adapter instanceof MfsLogicalPageAdapter) {
                    // A logical page goes under the current message and is linked to the current
                    // device page when its EMF model lists that device page.
                    lPage = (MfsLogicalPageAdapter) adapter;
                    msg.addChild(lPage);
                    if (dPage != null) {
                        if (((MFSLogicalPage) lPage.getModel()).getDevicePages()
                                .contains(dPage.getModel()))
                            lPage.addDevicePage(dPage);
                    }
                } else if (adapter instanceof MfsSegmentAdapter) {
                    // A segment in a message with no logical page yet gets a new logical page, so
                    // the segment always has a parent.
                    seg = (MfsSegmentAdapter) adapter;
                    if (msg != null && msg.getChildren().size() == 0) {
                        MFSLogicalPage logPage = MFSFactory.eINSTANCE
                                .createMFSLogicalPage();
                        lPage = (MfsLogicalPageAdapter) adapterFactory.adapt(logPage);
                        msg.addChild(lPage);
                    }
                    lPage.addChild(seg);
                } else if (adapter instanceof MfsDoAdapter) {
                    //get a isSetEndDo
                    if (doAdapter != null
                            && ((MFSDo) ((MfsDoAdapter) adapter).getModel()).isSetEndDo()) {
                        //                      make sure it is valid
                        ((MfsDoAdapter) adapter).setDoForEndDo(doAdapter);
                        doAdapter.setEndDo((MfsDoAdapter) adapter);
                        doAdapter = null;
                    } else {
                        doAdapter = (MfsDoAdapter) adapter;
                        if (seg != null) //case for the messages of all DO and MFLDS
                        {
                            seg.addChild(doAdapter);
                        }
                    }

                } else if (adapter instanceof MfsMessageFieldAdapter) {
                    //if previous adapter was a DoAdapter, no need to null the do adapter
                    mFld = (MfsMessageFieldAdapter) adapter;
                    //create a seg if not seg exists
                    if (seg == null) {
                        MFSSegment segment = MFSFactory.eINSTANCE.createMFSSegment();
                        seg = (MfsSegmentAdapter) adapterFactory.adapt(segment);
                        lPage.addChild(seg);
                    }

                    //then check if its laste element has only the devefld and length 2, if so then invoke a function to set teh attributeMFld of the last MFSMFLD
                    if (seg.getChildren().size() > 0
                            && seg.getChildren().get(seg.getChildren().size() - 1) instanceof MfsMessageFieldAdapter) {
                        if (((MfsMessageFieldAdapter) seg.getChildren().get(
                                seg.getChildren().size() - 1)).getName().equals("")
                                && ((MfsMessageFieldAdapter) seg.getChildren().get(
                                        seg.getChildren().size() - 1)).getDeviceField()
                                        .equals("")
                                && ((MFSMessageField) ((MfsMessageFieldAdapter) seg
                                        .getChildren().get(seg.getChildren().size() - 1))
                                        .getModel()).getLength() == 2)
                            mFld.setAttributeMfld((MfsMessageFieldAdapter) seg
                                    .getChildren().get(seg.getChildren().size() - 1));
                    }

                    //if doAdapter stared
                    if (doAdapter != null) {
                        doAdapter.addChild(mFld);
                        //remove it and re-add it
                        seg.removeChild(doAdapter);
                        seg.addChild(doAdapter);
                    } else
                        //the do adapter has already been added
                        seg.addChild(mFld);
                } else if ((Object) adapter instanceof MfsTableAdapter) {
                    // A table is attached to the device field whose operator control table label
                    // equals the table name; findField searches the recorded adapters. The table
                    // is kept so later IF conditions can join it.
                    table = (MfsTableAdapter) (Object) adapter;
                    //look for the field in the adapter[] and set it
                    MfsDeviceFieldAdapter fld = findField(table.getName());
                    if (fld != null)
                        fld.setTable(table);
                } else if ((Object) adapter instanceof MfsIfConditionAdapter) {
                    // An IF condition joins the most recent table; if no table has been seen, the
                    // condition is left unlinked.
                    cond = (MfsIfConditionAdapter) (Object) adapter;
                    //if previous adapter was a TABLE, then set it, else leave it
                    if (table != null)
                        table.addChild(cond);

                }
                adapter = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //when format adapter gets removed, only Logical pages in the MFSPM file don't point to a format here. Update them when model changes
        if (modelListeners != null) {
            for (int i = 0; i < modelListeners.size(); i++) {
                if (formatAdapter == null) {
                    ((IMfsEditorModelListener) modelListeners.get(i))
                            .mapsetAdapterRemoved();
                } else {
                    ((IMfsEditorModelListener) modelListeners.get(i)).mapsetAdapterAdded();
                }
            }

        }

    }

    /**
     * Resolves a COPY statement to a parsed MFSFile. The member name is the second blank-separated
     * token; for example "         COPY MEMB\n" gives COPY and "MEMB\n", and trim drops the
     * newline. Where it searches depends on the selected element: a workspace file's folder, a
     * remote data set and its SYSLIB list, or a logical member's PDS and its SYSLIB list.
     */
    private MFSFile processCopyStatements(ISelection input, String stmt) {
        MFSFile copyFile = null;
        String filename = null;
        StringTokenizer tkn = new StringTokenizer(stmt, " ");
        int count = tkn.countTokens();
        String[] tokens = new String[3];
        for (int c = 0; c < 3 && c < count; c++)
            tokens[c] = tkn.nextToken();
        filename = tokens[1];
        filename = filename.trim();

        try {

            if (input instanceof IStructuredSelection) {
                IStructuredSelection sel = (IStructuredSelection) input;
                Object first = null;
                // The selection is used only when its first element is a workspace file, a remote
                // MVS file or a logical z/OS member. Otherwise currentFile is used, which covers
                // the parent-container selection that init builds when a file is known.
                if (sel.getFirstElement() != null
                        && (sel.getFirstElement() instanceof org.eclipse.core.internal.resources.File
                                || sel.getFirstElement() instanceof MVSFileResource
                                || sel.getFirstElement() instanceof LZOSDataSetMember))
                    first = sel.getFirstElement();
                else
                    first = currentFile;

                // For a workspace file the parser itself resolves the member: currentDir becomes
                // the file's folder and parseAnonStatement passes it as DIRECTORY. If no anonymous
                // line comes back, control falls through to the not-found dialog.
                if (first instanceof org.eclipse.core.internal.resources.File) {
                    currentDir = ((org.eclipse.core.internal.resources.File) first)
                            .getLocation().removeLastSegments(1).toOSString();
                    MFSAnonymousLine line = parseAnonStatement(stmt);

                    if (line != null) {
                        copyFile = line.getCopyFile();
                        return copyFile;
                    }

                    //we have a hfs or a remote mvs member
                } else if (first instanceof MVSFileResource) {
                    // A remote MVS member is looked for first in its own data set (the parent
                    // path) on the same connection.
                    IPath path = ((MVSFileResource) first).getZOSResource().getFullPath();
                    currentDir = path.removeLastSegments(1).toOSString();
                    InputStream stream = readRemoteFile(
                            ((MVSFileResource) first).getSystemConnection()
                                    .getAliasName(), filename, currentDir);
                    if (stream != null) {
                        MFSParser parser = new MFSParser();
                        copyFile = parser.parseStatement(stream, null);
                        return copyFile;
                    } else {
                        //                     check if MFS.COMPILE.SYSLIB is set for the dataset
                        PhysicalPropertyManager manager = (PhysicalPropertyManager) (Object) PhysicalPropertyManager
                                .getManager();
                        String syslib = manager.getPersistentProperty(
                                ((MVSFileResource) first).getZOSResource(),
                                "MFS.COMPILE.SYSLIB");
                        //check if you can get the SysLIB for the PDS it belongs to
                        if (syslib == null)
                            syslib = manager.getPersistentProperty(
                                    (IPhysicalResource) ((MVSFileResource) first)
                                            .getZOSResource().getParent(),
                                    "MFS.COMPILE.SYSLIB");
                        if (syslib != null) {
                            //tokenize on the blanks
                            StringTokenizer token = new StringTokenizer(syslib, " ");
                            while (token.hasMoreElements()) {
                                currentDir = token.nextToken();
                                stream = readRemoteFile(
                                        ((MVSFileResource) first).getSystemConnection()
                                                .getAliasName(), filename, currentDir);
                                if (stream != null) {
                                    MFSParser parser = new MFSParser();
                                    copyFile = parser.parseStatement(stream, null);
                                    return copyFile;
                                }
                            }
                        }

                    }
                } else if (first instanceof LZOSDataSetMember) {
                    // For a logical member, the SYSLIB property is read from the logical parent,
                    // and the member is looked for in that same PDS before any library is tried.
                    String syslib = null;
                    LogicalPropertyManager manager = (LogicalPropertyManager) (Object) LogicalPropertyManager.getManager();
                    syslib = manager.getPersistentProperty(((LZOSDataSetMember) first)
                            .getLogicalParent(), "MFS.COMPILE.SYSLIB");
                    IPath path = ((LZOSDataSetMember) first).getFullPath().removeLastSegments(1);
                    currentDir = path.toOSString();
                    //check in the same pds for the file
                    IAdaptable member = ((LZOSDataSetMember) first).getLogicalParent()
                            .findMember(filename);
                    if (member != null && (Object) member instanceof LZOSDataSetMember) {
                        InputStream stream = ((LZOSDataSetMember) (Object) member).getContents();
                        MFSParser parser = new MFSParser();
                        copyFile = parser.parseStatement(stream, null);
                    }
                    //if member is not in same pds, then check SYSLIB
                    if (copyFile == null) {
                        if (syslib != null) {
                            StringTokenizer token = new StringTokenizer(syslib, " ");
                            while (token.hasMoreElements()) {
                                currentDir = token.nextToken();
                                ((LZOSDataSetMember) first).getSystem().getName();
                                InputStream stream = readRemoteFile(
                                        ((LZOSDataSetMember) first).getSystem().getName(),
                                        filename, currentDir);
                                if (stream != null) {
                                    MFSParser parser = new MFSParser();
                                    copyFile = parser.parseStatement(stream, null);
                                    return copyFile;
                                }
                            }
                        }
                    }
                }
            }

            // Nothing found: an error dialog names the member, and null is returned to the caller.
            if (copyFile == null) {
                MessageDialog.openError(null, bundle.getString("MFS_Copy_File_Error"),
                        bundle.getString("MFS_Copy_File_Not_Found", filename));
            }
        } catch (Exception e) {
            // Any exception is swallowed, and whatever copyFile held at that point (normally null)
            // is returned.
            System.out.println("Caught exception...");
        }
        return copyFile;
    }

    /**
     * Handles text outside the normal statement parse. A COPY line that does not start with '*'
     * loads the copied file and processes its statements; any other line containing EQU adds one
     * label to EQUTable. Returns the last adapter created from a copied file, or null.
     */
    private MfsAdapter processAnonStatements(String stmt, ISelection input,
            IRegion region) {
        MfsAdapter adapter = null;
        MFSFile copyFile;

        if (stmt.indexOf("COPY") != -1 && !stmt.startsWith("*")) {
            // Drops everything before COPY, such as a label, so the tokenizer in
            // processCopyStatements sees COPY as its first token.
            int index = stmt.indexOf("COPY");
            stmt = stmt.substring(index);
            /** add spaces at the beginning for the parser */
            stmt = "         ".concat(stmt);
            copyFile = processCopyStatements(input, stmt);

            EList copyStmts = copyFile.getMFSSource();

            //do not process comments, left margins, 
            for (Iterator it = copyStmts.iterator(); it.hasNext();) {

                Object next = it.next();

                if (next instanceof MFSStatement) {
                    if (next instanceof MFSAnonymousLine) {
                        if (((MFSAnonymousLine) next).getType() == MFSAnonLineType.EQU_DIRECTIVE_LITERAL) {
                            MFSAnonymousLine line = (MFSAnonymousLine) next;
                            if (line != null) {
                                String key = line.getLabel();
                                String value = line.getLiteral();

                                // Strips the quotes from the EQU literal. 'ABC' gives first 0 and
                                // last 4, so substring(1, 4) is ABC; ''X'' moves first to 1 and
                                // last to 3 because of the doubled quotes, giving X.
                                int firstIndex = value.indexOf("'");
                                int lastIndex = value.lastIndexOf("'");
                                if (firstIndex + 1 < value.length()) {
                                    if (value.charAt(firstIndex + 1) == '\'') {
                                        //                                          its a double quote, to ignore
                                        firstIndex += 1;
                                    }
                                }
                                if (lastIndex - 1 > 0) {
                                    if (value.charAt(lastIndex - 1) == '\'') {
                                        //                                          its a double quote, to ignore
                                        lastIndex -= 1;
                                    }
                                }
                                value = value.substring(firstIndex + 1, lastIndex).trim();
                                EQUTable.put(key, value);
                            }
                        } else if (((MFSAnonymousLine) next).getType() == MFSAnonLineType.COPY_DIRECTIVE_LITERAL) {
                            // A nested COPY returns its own result at once, so statements after it
                            // in the current copied file are not processed.
                            return processAnonStatements(((MFSAnonymousLine) next)
                                    .getLiteral(), input, region);
                        }
                    } else {
                        // Copied statements are flagged as copied so modelChanged does not write
                        // edits to them into this document, where their text does not exist. They
                        // are linked and recorded against the region of the COPY line.
                        adapter = (MfsAdapter) adapterFactory.adapt((MFSStatement) next);
                        adapter.setEncoding(encoding);
                        adapter.setCopied(true);
                        initAdapters(adapter);

                        if (adapter != null)
                            adapters.add(new RegionedAdapter(adapter, region
                                    .getOffset(), region.getLength()));
                    }
                }
            }
        } else if (stmt.indexOf("EQU") != -1) {
            MFSAnonymousLine line = parseAnonStatement(stmt);

            if (line != null) {
                String key = line.getLabel();
                String value = line.getLiteral();

                int firstIndex = value.indexOf("'");
                int lastIndex = value.lastIndexOf("'");
                if (firstIndex + 1 < value.length()) {
                    if (value.charAt(firstIndex + 1) == '\'') {
                        //                          its a double quote, to ignore
                        firstIndex += 1;
                    }
                }
                if (lastIndex - 1 > 0) {
                    if (value.charAt(lastIndex - 1) == '\'') {
                        //                          its a double quote, to ignore
                        lastIndex -= 1;
                    }
                }
                value = value.substring(firstIndex + 1, lastIndex).trim();
                EQUTable.put(key, value);
            }

        }

        return adapter;
    }

    /**
     * Linear search of the recorded adapters for the first device field whose operator control
     * table label equals tableName; returns null if none matches.
     */
    private MfsDeviceFieldAdapter findField(String tableName) {
        MfsDeviceFieldAdapter fld = null;
        for (Iterator it = adapters.iterator(); it.hasNext();) {
            RegionedAdapter adapter = (RegionedAdapter) it.next();
            if (adapter.getAdapter() instanceof MfsDeviceFieldAdapter) {
                MfsDeviceFieldAdapter adap = (MfsDeviceFieldAdapter) adapter.getAdapter();
                if (((MFSDeviceField) adap.getModel()).getOperatorControlTable() != null) {
                    if (((MFSDeviceField) adap.getModel()).getOperatorControlTable()
                            .getLabel().equals(tableName))
                        return adap;
                }

            }
        }
        return fld;
    }

    /**
     * Derives children from the order of the list, not from the adapters' own child lists: it
     * scans the entries that follow the parent's entry and collects those of the child type. For
     * example, with [FMT, DEV1, DIV, DEV2] a format gets DEV1 and DEV2. Device page, physical page
     * and segment scans stop at the first entry of another kind; the other parent types scan to
     * the end and filter by getParent.
     */
    public Object[] getChildren(MfsAdapter parent) {
        List children = new ArrayList();

        int parentIndex = getIndexOfAdapter(parent);
        // A physical page may have been created without being recorded, so the scan starts from
        // its device page's entry instead.
        if (parent instanceof MfsPhysicalPageAdapter)
            parentIndex = getIndexOfAdapter((MfsAdapter) parent.getParent());

        if (parentIndex != -1) {
            for (int i = parentIndex + 1; i < adapters.size(); i++) {
                RegionedAdapter regionedAdapter = (RegionedAdapter) adapters.get(i);
                if (parent instanceof MfsFormatAdapter) {
                    if (regionedAdapter.getAdapter() instanceof MfsDeviceAdapter) {
                        children.add(regionedAdapter.getAdapter());
                    }
                } else if (parent instanceof MfsDeviceAdapter) {
                    if (regionedAdapter.getAdapter() instanceof MfsDivisionAdapter) {
                        children.add(regionedAdapter.getAdapter());
                    }
                } else if (parent instanceof MfsDivisionAdapter) {
                    if (regionedAdapter.getAdapter() instanceof MfsDevicePageAdapter) {
                        children.add(regionedAdapter.getAdapter());
                    }

                } else if (parent instanceof MfsDevicePageAdapter) {

                    // Under a device page, a field contributes the physical page that holds it,
                    // provided that page belongs to this device page, or the DO that holds it.
                    if (regionedAdapter.getAdapter() instanceof MfsPhysicalPageAdapter) {

                        children.add(regionedAdapter.getAdapter());
                    } else if (regionedAdapter.getAdapter() instanceof MfsDeviceFieldAdapter) {
                        MfsDeviceFieldAdapter field = (MfsDeviceFieldAdapter) regionedAdapter
                                .getAdapter();
                        if (field.getParent() instanceof MfsPhysicalPageAdapter) {
                            MfsPhysicalPageAdapter ppage = (MfsPhysicalPageAdapter) field
                                    .getParent();

                            if (ppage.getParent() == parent)
                                children.add(ppage);

                        } else if (field.getParent() instanceof MfsDoAdapter) {

                            children.add((MfsDoAdapter) field.getParent());
                        }

                    } else {
                        // Any other kind of entry ends the device-page scan, so the children are
                        // the run of pages and fields directly after it.
                        break;
                    }
                }
                else if (parent instanceof MfsPhysicalPageAdapter) {
                    if (regionedAdapter.getAdapter() instanceof MfsDeviceFieldAdapter) {
                        children.add(regionedAdapter.getAdapter());
                    } else
                        break;
                } else if (parent instanceof MfsMessageAdapter) {
                    if (regionedAdapter.getAdapter() instanceof MfsLogicalPageAdapter) {
                        if (((MfsLogicalPageAdapter) regionedAdapter.getAdapter())
                                .getParent() != null)
                            if (((MfsLogicalPageAdapter) regionedAdapter.getAdapter())
                                    .getParent() == parent)
                                children.add(regionedAdapter.getAdapter());
                    } else if (regionedAdapter.getAdapter() instanceof MfsSegmentAdapter) {
                        MfsLogicalPageAdapter lPageAdapter = (MfsLogicalPageAdapter) ((MfsSegmentAdapter) regionedAdapter
                                .getAdapter()).getParent();
                        //if only the lPage doesn't have a parent, add it as a child else continue (the children have been added
                        //as the first children to the logical page (when iterating over the first page first segment, else break
                        if (lPageAdapter.getParent() == null) {
                            if (children.indexOf(lPageAdapter) == -1)
                                children.add(lPageAdapter);
                        }
                    }
                } else if (parent instanceof MfsLogicalPageAdapter) {

                    // Segments count when they already have this logical page as their parent, so
                    // unlinked segments are left out.
                    if (regionedAdapter.getAdapter() instanceof MfsSegmentAdapter) {
                        //make sure the children have a parent
                        if (((MfsSegmentAdapter) regionedAdapter.getAdapter())
                                .getParent() != null)
                            if (((MfsSegmentAdapter) regionedAdapter.getAdapter())
                                    .getParent() == parent)
                                children.add(regionedAdapter.getAdapter());
                    }
                }

                else if (parent instanceof MfsSegmentAdapter) {
                    // Message fields count when their parent is this segment; the scan stops at
                    // the first entry that is not a message field.
                    if (regionedAdapter.getAdapter() instanceof MfsMessageFieldAdapter) {
                        //make sure the children have a parent
                        if (((MfsMessageFieldAdapter) regionedAdapter.getAdapter())
                                .getParent() != null)
                            if (((MfsMessageFieldAdapter) regionedAdapter.getAdapter())
                                    .getParent() == parent)
                                children.add(regionedAdapter.getAdapter());
                    } else
                        break;
                }
            }
        }
        return children.toArray();
    }

    public MfsTuiAdapterFactory getAdapterFactory() {
        return adapterFactory;
    }

    /**
     * Returns the first format in list order, or null. Several callers call getSize() on the
     * result without a null check, so they require a format to be present.
     */
    public MfsFormatAdapter getFormatAdapter() {
        for (int i = 0; i < adapters.size(); i++) {
            RegionedAdapter adapt = (RegionedAdapter) adapters.get(i);
            if (adapt.getAdapter() instanceof MfsFormatAdapter) {
                return (MfsFormatAdapter) adapt.getAdapter();
            }
        }
        return null;
    }

    /**
     * Builds a new list in document order on each call; the auto-MFLD code loops over it.
     */
    public List getMessageAdapters() {
        List messageAdapters = new ArrayList();
        for (int i = 0; i < adapters.size(); i++) {
            RegionedAdapter adapt = (RegionedAdapter) adapters.get(i);
            if (adapt.getAdapter() instanceof MfsMessageAdapter)
                messageAdapters.add((MfsMessageAdapter) adapt.getAdapter());
        }
        return messageAdapters;
    }

    public IDocument getDocument() {
        return document;
    }

    /**
     * Returns the offset and length recorded in the list, not a fresh read of the partitioner, as
     * a new Region. Adapters with no entry, such as pages created while linking, give null.
     */
    public IRegion getCorrespondingRegion(MfsAdapter adapter) {
        IRegion region = null;

        int index = getIndexOfAdapter(adapter);

        if (index != -1) {
            RegionedAdapter t = (RegionedAdapter) adapters.get(index);
            return new Region(t.offset, t.length);
        }

        return region;
    }

    /**
     * Bounds-checked, so the -1 that getIndexOfAdapter returns when nothing is found comes back as
     * null.
     */
    private MfsAdapter getAdapterAtIndex(int index) {
        if (index >= 0 && index < adapters.size()) {
            RegionedAdapter regionedAdapter = (RegionedAdapter) adapters.get(index);
            return regionedAdapter.getAdapter();
        } else
            return null;
    }

    /**
     * This returns the first adapter that encapsulates the specified offset.
     * 
     * @param offset
     * @return MfsAdapter representing the statement at the specified offset
     */
    public MfsAdapter getAdapterAtOffset(int offset) {
        if (offset < 0)
            return null;

        RegionedAdapter regionedAdapter = null;
        for (Iterator it = adapters.iterator(); it.hasNext();) {
            regionedAdapter = (RegionedAdapter) it.next();

            // The range is half-open: an entry at offset 10 with length 5 covers 10 to 14, so
            // offset 15 belongs to the next statement or to none.
            if (offset >= regionedAdapter.offset
                    && offset < regionedAdapter.offset + regionedAdapter.length) {

                return regionedAdapter.adapter;
            }
        }
        return null;
    }

    /**
     * Returns the first entry that contains the offset or starts at or after it; with entries
     * [0,20) and [30,40), offset 25 gives 1 and offset 45 gives -1. addAdapter uses it as the
     * insert point and handleInsert and handleRemove as the first entry to shift.
     */
    private int getFirstAvailableAdapterIndex(int offset) {
        if (offset < 0)
            return -1;

        RegionedAdapter regionedAdapter = null;
        for (int i = 0; i < adapters.size(); i++) {
            regionedAdapter = (RegionedAdapter) adapters.get(i);
            if ((offset >= regionedAdapter.offset && offset < regionedAdapter.offset
                    + regionedAdapter.length)
                    || (offset <= regionedAdapter.offset)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Compares by identity, not equals, so a newly parsed adapter for the same text is not found.
     */
    private int getIndexOfAdapter(MfsAdapter adapter) {
        if (adapter == null)
            return -1;
        //check whole list
        RegionedAdapter t = null;
        for (int i = 0; i < adapters.size(); i++) {
            t = (RegionedAdapter) adapters.get(i);
            if (t.getAdapter() == adapter)
                return i;
        }

        return -1;
    }

    /**
     * An adapter with its text span in the document. offset and length are public and are changed
     * in place by updateOffset, updateLength and the insert and remove handlers, so they are the
     * only record of where the statement is.
     */
    private static class RegionedAdapter {
        public int offset = 0;

        public int length = 0;

        private MfsAdapter adapter;

        public RegionedAdapter(MfsAdapter adapter, int offset, int length) {
            super();
            this.offset = offset;
            this.length = length;
            this.adapter = adapter;
        }

        public MfsAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(MfsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Writes a newly added adapter's statement, and its children's, into the document under the
     * guard. With the autoGenerateMFLD preference on, a named device field then gets a matching
     * MFLD in each segment of each message, and a DO on a page gets a mirrored DO of MFLDs.
     * Finally a code 4 event goes to the editor.
     */
    public void modelAdded(TuiModelEvent modelAdded) {
        if (disableEvents) {
            return;
        }
        // Guard on while the text is written, so the document events caused by
        // addAdapterAndChildren are ignored by documentChanged.
        disableEvents = true;

        if (modelAdded.element instanceof MfsAdapter) {
            MfsAdapter adapter = (MfsAdapter) modelAdded.element;
            addAdapterAndChildren(adapter);
        }

        // The guard is cleared before MFLDs are generated, so model events raised by the addChild
        // calls below are handled normally rather than dropped.
        disableEvents = false;
        boolean genMFLD = store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.autoGenerateMFLD");

        if (genMFLD && modelAdded.element instanceof MfsAdapter) {
            MfsAdapter adapter = (MfsAdapter) modelAdded.element;
            MfsDebugUtil.writeTrace(3, "in ModelAdded method...");
            // Create new MFLD if new Device Field has been added
            if (adapter instanceof MfsDeviceFieldAdapter && genMFLD) {
                MfsDeviceFieldAdapter devFld = (MfsDeviceFieldAdapter) adapter;
                List<MfsMessageAdapter> msgs = this.getMessageAdapters();
                for (MfsMessageAdapter msgAdap : msgs) {
                    MfsDebugUtil.writeTrace(3,
                            "in ModelAdded method... iterating messages "
                                    + msgAdap.getName());
                    List<MfsLogicalPageAdapter> children = msgAdap.getChildren();

                    for (MfsLogicalPageAdapter lpAdap : children) {
                        List<MfsSegmentAdapter> segChildren = lpAdap.getChildren();
                        for (MfsSegmentAdapter segAdap : segChildren) {

                            MfsDebugUtil.writeTrace(3,
                                    "in ModelAdded method...iterating Segments");
                            if (!devFld.getName().equals("")) {

                                MFSMessageField mFLD = MFSFactory.eINSTANCE
                                        .createMFSMessageField();
                                MfsDebugUtil.writeTrace(3,
                                        "in ModelAdded method... creating MFLD");
                                // The MFLD length follows the field's display length; an output
                                // message adds 2 and sets attributes, so a field of display length
                                // 8 gives an output MFLD of length 10.
                                mFLD.setLength(devFld.getDisplayLength());
                                if (msgAdap.getMessageType().equals(
                                        bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
                                    //for attrubute byte
                                    mFLD.setLength(devFld.getDisplayLength() + 2);
                                    mFLD.setAttributes(true);
                                }
                                mFLD.getDeviceFields().add(0, devFld.getModel());
                                MfsMessageFieldAdapter newMfld = new MfsMessageFieldAdapter(
                                        mFLD);
                                segAdap.addChild(newMfld);
                                MfsDebugUtil.writeTrace(3,
                                        "Message Name " + msgAdap.getName() + " type "
                                                + msgAdap.getMessageType());
                                // For an input message, a 2-byte attribute MFLD is added right
                                // after the new MFLD, and the two are linked both ways;
                                // initAdapters recognizes the same pattern when it reads it back.
                                if (msgAdap.getMessageType().equals(
                                        bundle.getString("MFS_PROPERTIES_INPUT"))) {

                                    //for input MFLD, create an attribute MFLD and add it as the next object
                                    MfsDebugUtil
                                            .writeTrace(3,
                                                    "Adding an attribute MFLD...");
                                    mFLD = MFSFactory.eINSTANCE.createMFSMessageField();
                                    mFLD.setLength(2);
                                    MfsMessageFieldAdapter attrMfld = new MfsMessageFieldAdapter(
                                            mFLD);
                                    attrMfld.setInputMfld(newMfld); //set an pointer in attrMfld
                                    newMfld.setAttributeMfld(attrMfld);
                                    segAdap.addChild(attrMfld);
                                    MfsDebugUtil.writeTrace(3,
                                            "Finished adding attribute field");
                                }
                            }
                            // Create new MFLD if new Output Device Field has been added
                            else if (!devFld.getName().equals("")
                                    && ((MFSDeviceField) devFld.getModel())
                                            .getAttributes().isSetProtected()) {
                                MfsDebugUtil.writeTrace(3,
                                        "Field is an output field");
                                if (msgAdap.getMessageType().equals(
                                        bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
                                    MFSMessageField mFLD = MFSFactory.eINSTANCE
                                            .createMFSMessageField();
                                    mFLD.setLength(devFld.getDisplayLength() + 2);
                                    mFLD.setAttributes(true);
                                    mFLD.getDeviceFields().add(0, devFld.getModel());
                                    MfsMessageFieldAdapter newMfld = new MfsMessageFieldAdapter(
                                            mFLD);
                                    segAdap.addChild(newMfld);
                                }

                            }

                        }
                    }

                }
            } else if (adapter instanceof MfsDoAdapter
                    && adapter.getParent() instanceof MfsPhysicalPageAdapter
                    && (((MfsDoAdapter) adapter).getChildren().size() > 0
                            && ((MfsDoAdapter) adapter).getChildren().get(0) instanceof MfsDeviceFieldAdapter
                            || ((MFSDo) adapter.getModel()).isSetEndDo()) && genMFLD) {
                MfsDoAdapter doAdapter = (MfsDoAdapter) adapter;
                List<MfsDeviceFieldAdapter> doFields = doAdapter.getChildren();

                List<MfsMessageAdapter> msgs = this.getMessageAdapters();
                for (MfsMessageAdapter msgAdap : msgs) {
                    List<MfsLogicalPageAdapter> children = msgAdap.getChildren();

                    for (MfsLogicalPageAdapter lpAdap : children) {
                        List<MfsSegmentAdapter> segChildren = lpAdap.getChildren();
                        for (MfsSegmentAdapter segAdap : segChildren) {
                            MFSDo mfsDo = MFSFactory.eINSTANCE.createMFSDo();
                            mfsDo.setCount(((MFSDo) doAdapter.getModel()).getCount());
                            MfsDoAdapter doAdap = new MfsDoAdapter(mfsDo);
                            if (doFields.size() > 0
                                    && doFields.get(0) instanceof MfsDeviceFieldAdapter) {
                                for (MfsDeviceFieldAdapter fld : doFields) {
                                    MFSMessageField mFLD = MFSFactory.eINSTANCE
                                            .createMFSMessageField();
                                    mFLD.setLength(fld.getDisplayLength());
                                    if (msgAdap.getMessageType().equals(
                                            bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
                                        //for attrubute byte
                                        mFLD.setLength(fld.getDisplayLength() + 2);
                                        mFLD.setAttributes(true);
                                    }
                                    mFLD.getDeviceFields().add(0, fld.getModel());
                                    MfsMessageFieldAdapter newMfld = new MfsMessageFieldAdapter(
                                            mFLD);
                                    doAdap.addChild(newMfld);

                                    // A pending ENDDO from an earlier event is linked to this new
                                    // DO as its end.
                                    if (endDoAdapter != null) {
                                        doAdap.setEndDo(endDoAdapter);
                                        endDoAdapter.setDoForEndDo(doAdap);
                                    }
                                    if (msgAdap.getMessageType().equals(
                                            bundle.getString("MFS_PROPERTIES_INPUT"))) {

                                        //for input MFLD, create an attribute MFLD and add it as the next object
                                        mFLD = MFSFactory.eINSTANCE
                                                .createMFSMessageField();
                                        mFLD.setLength(2);
                                        MfsMessageFieldAdapter attrMfld = new MfsMessageFieldAdapter(
                                                mFLD);
                                        attrMfld.setInputMfld(newMfld); //set an pointer in attrMfld
                                        newMfld.setAttributeMfld(attrMfld);
                                        doAdap.addChild(attrMfld);

                                    }

                                }
                                // The end DO is added to the segment before the DO itself, and
                                // only when the DO received at least one MFLD.
                                if (doAdap.getChildren().size() > 0) {
                                    if (doAdap.getEndDo() != null) {
                                        segAdap.addChild(doAdap.getEndDo());
                                    }
                                    segAdap.addChild(doAdap);
                                }
                            }
                            //else if you get an EDDO
                            else if (((MFSDo) adapter.getModel()).isSetEndDo()) {
                                MFSDo endDo = MFSFactory.eINSTANCE.createMFSDo();
                                endDo.setEndDo(true);
                                endDoAdapter = new MfsDoAdapter(endDo);
                                endDoAdapter.setDoForEndDo(doAdap);
                                doAdap.setEndDo(endDoAdapter);
                            }
                        }
                    }

                }
            }

        }

        disableEvents = false;
        // Marks that a device field was just created; modelChanged(EditModelEvent) then treats the
        // following name and position events as part of creating that field.
        if (modelAdded.element instanceof MfsDeviceFieldAdapter)
            newField = true;

        EditModelEvent editEvent = new EditModelEvent(4,
                modelAdded.element);

        modelAdded(editEvent);
    }

    /**
     * Deletes an adapter's text plus one delimiter, drops its entry, and shifts later entries back
     * by the same amount; a region of 30 characters removes 31. A device field's screen-position
     * entry is also removed from its parent's table. Children are removed next, and any exception
     * is swallowed.
     */
    protected void removeAdapterAndChildren(MfsAdapter adapter) {
        try {
            IRegion region = getCorrespondingRegion(adapter);
            if (region != null) {
                document.get(region.getOffset(), region.getLength());

                int index = getIndexOfAdapter(adapter);

                document.getLegalLineDelimiters();

                // Assumes exactly one delimiter follows the recorded region, as
                // addAdapterAndChildren writes it.
                int oldLength = region.getLength() + DELIMETER.length();
                document.replace(region.getOffset(), oldLength, "");

                if (index != -1) {
                    adapters.remove(index);
                    // After remove, the next entry sits at the same index, so shifting starts from
                    // that index.
                    updateOffset(index, oldLength * -1);
                }

                //Since the key is the screenPos, the offset is not used for finding the key within the Hashtable
                if (adapter instanceof MfsDeviceFieldAdapter) {
                    screenWidth = getFormatAdapter().getSize().width;

                    int pos = -1;
                    Hashtable fieldList = (Hashtable) adaptersInParent.get(adapter
                            .getParent());
                    // The key is a screen position, so the entry is found by scanning the values
                    // for this adapter. Values may be single adapters or lists of adapters; both
                    // are handled.
                    for (Enumeration e = fieldList.keys(); e.hasMoreElements();) {
                        Object element = e.nextElement();
                        if (fieldList.get(element) instanceof MfsAdapter) {
                            MfsAdapter a = (MfsAdapter) fieldList.get(element);
                            if (a.equals(adapter)) {
                                int oldPos = ((Integer) element).intValue();
                                pos = new Integer(oldPos).intValue();
                                break;
                            }
                        } else if (fieldList.get(element) instanceof List) {
                            List positions = (List) fieldList.get(element);
                            if (positions.indexOf(adapter) != -1) {
                                int oldPos = ((Integer) element).intValue();
                                pos = new Integer(oldPos).intValue();
                                break;
                            }

                        }

                    }
                    if (pos != -1)
                        fieldList.remove(new Integer(pos));

                }

            }

            // Runs even when the adapter had no recorded region, such as a page created while
            // linking, so its recorded children are still removed from the text.
            if (adapter instanceof ITuiContainer) {
                List children = ((ITuiContainer) adapter).getChildren();
                for (int i = 0; i < children.size(); i++) {
                    MfsAdapter child = (MfsAdapter) children.get(i);
                    removeAdapterAndChildren(child);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Treats the adapter as new, so the add event is marked newField.
     */
    protected void addAdapterAndChildren(MfsAdapter adapter) {
        boolean newAdapter = true;
        addAdapterAndChildren(adapter, newAdapter);
    }

    /**
     * Writes an adapter's statement into the document, records it in the list at the matching
     * index and raises an add event, then does the same for its children. Fields, MFLDs and DOs
     * are placed after the sibling that comes before them on screen; other statements go after the
     * parent's last descendant. Models that are EObjects but not statements write nothing
     * themselves and only pass their children on.
     */
    protected void addAdapterAndChildren(MfsAdapter adapter, boolean newAdapter) {
        if (adapter.getModel() instanceof MFSStatement) {
            MFSStatement statement = (MFSStatement) adapter.getModel();
            try {
                MfsAdapter parent = (MfsAdapter) adapter.getParent();

                IRegion parentRegion = getCorrespondingRegion(parent);

                // Walks up until an ancestor with a recorded region is found; for example, a field
                // on a page created while linking uses its device page's region.
                if (parentRegion == null) {
                    while (parent.getParent() != null && parentRegion == null) {
                        parent = (MfsAdapter) parent.getParent();
                        parentRegion = getCorrespondingRegion(parent);
                    }
                }

                if (parentRegion != null) {

                    // An empty result, such as a failed serialization, writes no text, but the
                    // children below are still processed.
                    String newStatement = serializeStatement(statement);
                    int insertPoint = -1;

                    if (newStatement != null && newStatement.length() > 0) {

                        if (adapter instanceof MfsDeviceFieldAdapter) {
                            // Inserts right after the sibling that comes before this one on
                            // screen. For example, parent region at 100 and preceding child at 140
                            // with length 20 give a length of 60, so the insert point is 100 + 60
                            // + 1 = 161, the start of the next line.
                            insertPoint = parentRegion.getOffset()
                                    + getActualLength(parent, adapter) + DELIMETER.length();
                        }

                        else if (adapter instanceof MfsMessageFieldAdapter) {
                            //if MFLD is INPUT insert MFLD,before the attributeMfld
                            if (((MfsMessageFieldAdapter) adapter).getInputMfld() != null) {
                                MfsMessageFieldAdapter attrMfld = ((MfsMessageFieldAdapter) adapter)
                                        .getInputMfld();
                                insertPoint = getCorrespondingRegion(attrMfld).getOffset();
                            } else
                                insertPoint = parentRegion.getOffset()
                                        + getActualLength(parent, adapter)
                                        + DELIMETER.length();
                        } else if (adapter instanceof MfsDoAdapter) {
                            insertPoint = parentRegion.getOffset()
                                    + getActualLength(parent, adapter) + DELIMETER.length();
                        } else { //for all other objects
                            // Other statements go after the text of the parent and every recorded
                            // descendant.
                            insertPoint = parentRegion.getOffset() + getActualLength(parent)
                                    + DELIMETER.length();
                        }

                        // Callers set disableEvents before this, so documentChanged ignores this
                        // edit.
                        document.replace(insertPoint, 0, newStatement + DELIMETER);

                        // The entry takes the partition found at the insert point, so its length
                        // excludes the delimiter.
                        IRegion region = document.getPartition(insertPoint);

                        RegionedAdapter newRegionedAdapter = new RegionedAdapter(adapter,
                                region.getOffset(), region.getLength());

                        // Default list position is after the parent's last descendant; for fields,
                        // MFLDs and DOs it becomes the entry just before the new one on screen.
                        int lastIndex = getLastChildIndex(parent);

                        //if the adapter is of the type Field, correct the lastIndex to reflect the screen position and not the statement order

                        if (adapter instanceof MfsDeviceFieldAdapter
                                || adapter instanceof MfsMessageFieldAdapter
                                || adapter instanceof MfsDoAdapter) {

                            if (adapter instanceof MfsMessageFieldAdapter
                                    && ((MfsMessageFieldAdapter) adapter).getInputMfld() != null) {
                                MfsMessageFieldAdapter attrMfld = ((MfsMessageFieldAdapter) adapter)
                                        .getInputMfld();
                                lastIndex = getCorrectChildIndex(parent, attrMfld);

                            } else
                                lastIndex = getCorrectChildIndex(parent, adapter);

                        }

                        // No earlier sibling was found, so the new entry goes right after its
                        // parent's entry.
                        if (lastIndex == -1) {
                            lastIndex = getIndexOfAdapter(parent);
                        }
                        // For a child of the format (a device), the position moves past the last
                        // descendant of the entry found, so the new device follows the whole
                        // earlier branch.
                        if (adapter.getParent() instanceof MfsFormatAdapter) {
                            //get the last element of mfsDevice page
                            //in the adapters
                            int lastMapIndex = lastIndex;
                            lastIndex = getLastChildIndex(((RegionedAdapter) adapters
                                    .get(lastIndex)).getAdapter());

                            if (lastIndex == -1)
                                lastIndex = lastMapIndex;

                        }

                        // The new entry takes the linked MFLD's index and that MFLD's entry moves
                        // to the next index, matching the text order written above.
                        if (adapter instanceof MfsMessageFieldAdapter
                                && ((MfsMessageFieldAdapter) adapter).getInputMfld() != null) {
                            int idx = getIndexOfAdapter(((MfsMessageFieldAdapter) adapter)
                                    .getInputMfld());

                            IRegion reg = getCorrespondingRegion(((MfsMessageFieldAdapter) adapter)
                                    .getInputMfld());

                            RegionedAdapter attrRegionedAdapter = new RegionedAdapter(
                                    ((MfsMessageFieldAdapter) adapter).getInputMfld(),
                                    reg.getOffset(), reg.getLength());
                            adapters.remove(idx); //this index alreay has the attribute MFLD but the lenght is the length of the Attribute
                            adapters.add(idx, newRegionedAdapter);
                            adapters.add(idx + 1, attrRegionedAdapter);
                        } else
                            adapters.add(lastIndex + 1, newRegionedAdapter);

                        int adapterIndex = lastIndex + 1;

                        // Entries after the new one move by the inserted text plus the delimiter;
                        // a statement of 25 characters shifts them by 26.
                        updateOffset(adapterIndex + 1, newStatement.length()
                                + DELIMETER.length());

                        // The new field is indexed by screen position under its parent, so later
                        // inserts can place themselves around it.
                        if (adapter instanceof MfsDeviceFieldAdapter) {
                            if (newAdapter) {
                                newField = true;
                            } //populate the hash table for fields

                            screenWidth = getFormatAdapter().getSize().width;
                            MFSDeviceField model = (MFSDeviceField) ((MfsDeviceFieldAdapter) adapter)
                                    .getModel();

                            int pos = model.getPosition().getRow() * screenWidth
                                    + model.getPosition().getColumn();

                            Hashtable fieldList = (adaptersInParent
                                    .get(adapter.getParent()) == null) ? new Hashtable()
                                    : (Hashtable) adaptersInParent.get(adapter.getParent());
                            fieldList.put(pos, (MfsDeviceFieldAdapter) adapter);
                            adaptersInParent.put(adapter.getParent(), fieldList);

                        } else if (adapter instanceof MfsDoAdapter
                                && adapter.getParent() instanceof MfsPhysicalPageAdapter) {
                            int pos = -1;
                            MfsDeviceFieldAdapter fld = null;
                            if (((MfsDoAdapter) adapter).getDoForEndDo() != null) {
                                fld = (MfsDeviceFieldAdapter) ((MfsDoAdapter) adapter)
                                        .getDoForEndDo().getChildren().get(0);

                                MFSDeviceField model = (MFSDeviceField) fld.getModel();
                                pos = model.getPosition().getRow() * screenWidth
                                        + model.getPosition().getColumn();
                            } else {
                                fld = (MfsDeviceFieldAdapter) ((MfsDoAdapter) adapter)
                                        .getChildren().get(0);
                                MFSDeviceField model = (MFSDeviceField) fld.getModel();
                                pos = model.getPosition().getRow() * screenWidth
                                        + model.getPosition().getColumn();
                            }
                            Hashtable fieldList = (adaptersInParent
                                    .get(adapter.getParent()) == null) ? new Hashtable()
                                    : (Hashtable) adaptersInParent.get(adapter.getParent());
                            fieldList.put(pos, (MfsAdapter) adapter);
                            adaptersInParent.put(adapter.getParent(), fieldList);
                        }

                        EditModelEvent editEvent = new EditModelEvent(
                                4, adapter);

                        // newField on the event lets listeners tell a brand-new adapter from one
                        // re-added after a move.
                        if (newAdapter) //if you get here with a new Adapter, need to diff between updating and adding a new Adapter (for tree only)
                        {
                            editEvent.newField = true;
                        }

                        modelAdded(editEvent);
                    }

                    // Children are written after their parent so their insert points can be
                    // computed from the parent's recorded region.
                    if (adapter instanceof ITuiContainer) {
                        List children = ((ITuiContainer) adapter).getChildren();
                        for (int i = 0; i < children.size(); i++) {
                            MfsAdapter child = (MfsAdapter) children.get(i);
                            addAdapterAndChildren(child);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getModel() instanceof EObject) {
            try {
                MfsAdapter parent = (MfsAdapter) adapter.getParent();

                if (parent instanceof MfsAdapter) {
                    if (adapter instanceof ITuiContainer) {
                        List children = ((ITuiContainer) adapter).getChildren();
                        for (int i = 0; i < children.size(); i++) {
                            MfsAdapter child = (MfsAdapter) children.get(i);
                            addAdapterAndChildren(child);
                        }
                    }
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Writes an edited statement back in place. It skips copied adapters and MfsModelEvents that
     * do not touch the underlying model, and parses the old text into a separate adapter to detect
     * renames. A position change removes the statement and adds it again so it moves to its
     * screen-order spot; other changes replace the text and shift later offsets. With
     * autoGenerateMFLD on, MFLDs bound to the field are then updated.
     */
    public void modelChanged(TuiModelEvent modelEvent) {

        if (disableEvents) {
            return; //disable updates from the adapter since we so our own updating here.
        }
        disableEvents = true;

        MfsAdapter oldAdap = null;
        boolean nameChanged = false;

        if (modelEvent.element instanceof MfsAdapter
                && (!((Object) modelEvent instanceof MfsModelEvent)
                        || ((MfsModelEvent) (Object) modelEvent).isAffectsUnderlyingModel())) {
            MfsAdapter adapter = (MfsAdapter) modelEvent.element;
            String oldAdapter = null;


            // A copied adapter's region is the COPY line, so writing its statement there would
            // replace the COPY directive.
            if (adapter.isCopied())
                return;

            if (((MfsAdapter) modelEvent.element).getModel() instanceof MFSStatement) {
                MFSStatement statement = (MFSStatement) ((MfsAdapter) modelEvent.element)
                        .getModel();
                try {
                    IRegion region = getCorrespondingRegion(adapter);
                    if (region != null) {
                        region.getLength();
                        String newStatement = serializeStatement(statement);
                        oldAdapter = document.get(region.getOffset(), region.getLength());
                        // The old text is parsed into a new adapter only for comparison; it is not
                        // recorded, and it is null when the old text no longer parses.
                        oldAdap = (parseStatement(oldAdapter) != null) ? (MfsAdapter) adapterFactory
                                .adapt(parseStatement(oldAdapter))
                                : null;
                        if (oldAdap != null)
                            oldAdap.setEncoding(encoding);

                        //we need to track the name change event sent the viewer
                        if (oldAdap instanceof MfsDeviceFieldAdapter
                                && oldAdap.getName() != null) {
                            if (!oldAdap.getName().equals(adapter.getName())) {
                                nameChanged = true;
                            } else
                                nameChanged = false;
                        }

                        if (newStatement != null && newStatement.length() > 0) {
                            int adapterIndex = getIndexOfAdapter(adapter);

                            if (oldAdap instanceof MfsDeviceFieldAdapter
                                    && modelEvent.property != null
                                    && modelEvent.property.equals("position")) {
                                //delete its hashtable entry of row col, get the adapter from the parent, its parent (which is the physical page
                                //if the entry exists
                                Hashtable fieldList = (Hashtable) adaptersInParent
                                        .get(adapter.getParent());
                                int pos = -1;
                                for (Enumeration e = fieldList.keys(); e.hasMoreElements();) {
                                    Object element = e.nextElement();

                                    if (fieldList.get(element) instanceof MfsAdapter) {
                                        MfsAdapter a = (MfsAdapter) fieldList.get(element);
                                        if (a.equals(adapter)) {
                                            int oldPos = ((Integer) element).intValue();
                                            pos = new Integer(oldPos).intValue();
                                            break;
                                        }
                                    } else if (fieldList.get(element) instanceof List) {
                                        List positions = (List) fieldList.get(element);
                                        if (positions.indexOf(adapter) != -1) {
                                            int oldPos = ((Integer) element).intValue();
                                            pos = new Integer(oldPos).intValue();
                                            break;
                                        }

                                    }

                                }
                                if (pos != -1)
                                    fieldList.remove(new Integer(pos));
                                removeAdapterAndChildren(adapter);

                                // Re-added with newAdapter false, so the event is not marked as a
                                // brand-new field.
                                addAdapterAndChildren(adapter, false);
                                modelEvent.property = "position";

                            } else {

                                document.get(region.getOffset(), region
                                        .getLength());

                                // Replaces the text in place; for example, old length 40 and new
                                // length 45 set the entry's length to 45 and shift later entries
                                // by +5.
                                int regLength = region.getLength();
                                document.replace(region.getOffset(), regLength,
                                        newStatement);

                                //            update the length of the corresponding
                                //adapter
                                updateLength(adapterIndex, newStatement.length());

                                updateOffset(adapterIndex + 1, newStatement.length()
                                        - regLength);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            String property = modelEvent.property != null ? (String) modelEvent.property
                    : "";
            if (nameChanged)
                property = "name";

            // The code 3 event carries the old parsed adapter and the property, so listeners can
            // compare before and after.
            EditModelEvent editEvent = new EditModelEvent(
                    3, modelEvent.element, oldAdap,
                    property);
            modelChanged(editEvent);

        }

        // Guard cleared before MFLD sync; the remove and re-add below set it again around their
        // own text edits.
        disableEvents = false;
        // Change name of MFLD if Device Field name has been changed
        boolean genMFLD = store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.autoGenerateMFLD");

        if (genMFLD && modelEvent.element instanceof MfsDeviceFieldAdapter) {
            MfsDeviceFieldAdapter adapter = (MfsDeviceFieldAdapter) modelEvent.element;

            if (adapter instanceof MfsDeviceFieldAdapter) {
                MfsDeviceFieldAdapter devFld = adapter;
                if (!devFld.getName().equals("")) {
                    List<MfsMessageAdapter> msgs = this.getMessageAdapters();
                    for (MfsMessageAdapter msgAdap : msgs) {
                        List<MfsLogicalPageAdapter> children = msgAdap.getChildren();

                        for (MfsLogicalPageAdapter lpAdap : children) {
                            List<MfsSegmentAdapter> segChildren = lpAdap.getChildren();
                            for (MfsSegmentAdapter segAdap : segChildren) {
                                List<MfsMessageFieldAdapter> flds = segAdap.getChildren();

                                for (MfsMessageFieldAdapter f : flds) {
                                    MFSDeviceField dFLD = (MFSDeviceField) adapter
                                            .getModel();

                                    // An MFLD matches when its device field name equals the
                                    // field's label, or after a rename the old name. Only the
                                    // first match in each segment is updated, because of the
                                    // break.
                                    if (f.getDeviceField().equals(dFLD.getLabel())
                                            || (nameChanged && f.getDeviceField().equals(
                                                    oldAdap.getName()))) {

                                        Map properties = new HashMap();

                                        // After a move, the MFLD (and for input messages its
                                        // attribute MFLD too) is removed and re-added so its text
                                        // follows the field's new screen order.
                                        if (modelEvent.property == "position") {

                                            //remove the legacy field from the hash table, and add the new one
                                            if (msgAdap
                                                    .getMessageType()
                                                    .equals(
                                                            bundle
                                                                    .getString("MFS_PROPERTIES_INPUT"))
                                                    && f.getAttributeMfld() != null) {
                                                disableEvents = true;
                                                MfsMessageFieldAdapter attFld = f
                                                        .getAttributeMfld();
                                                this.removeAdapterAndChildren(f);
                                                this.removeAdapterAndChildren(attFld);

                                                f.getDeviceFields().add(0, adapter);
                                                this.addAdapterAndChildren(f, false);

                                                attFld.setInputMfld(f);
                                                this.addAdapterAndChildren(attFld, false);
                                                disableEvents = false;

                                            } else {
                                                disableEvents = true;
                                                this.removeAdapterAndChildren(f);
                                                f.getDeviceFields().add(0, adapter);
                                                this.addAdapterAndChildren(f, false);
                                                disableEvents = false;
                                            }
                                        }

                                        // An input MFLD should match the field length; an output
                                        // MFLD should be 2 longer. For example, an output message
                                        // with field length 10 and MFLD length 10 gets 12.
                                        if (msgAdap
                                                .getMessageType()
                                                .equals(
                                                        bundle
                                                                .getString("MFS_PROPERTIES_INPUT"))
                                                && dFLD.getLength() != ((MFSMessageField) f
                                                        .getModel()).getLength()
                                                || msgAdap
                                                        .getMessageType()
                                                        .equals(
                                                                bundle
                                                                        .getString("MFS_PROPERTIES_OUTPUT"))
                                                && dFLD.getLength() + 2 != ((MFSMessageField) f
                                                        .getModel()).getLength()) {
                                            int length = dFLD.getLength();
                                            if (msgAdap
                                                    .getMessageType()
                                                    .equals(
                                                            bundle
                                                                    .getString("MFS_PROPERTIES_OUTPUT"))) {
                                                length += 2;
                                            }
                                            properties.put(
                                                    MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LENGTH,
                                                    Integer.toString(length));
                                        }
                                        // After a rename, the MFLD's device field reference is set
                                        // to the new label.
                                        if (nameChanged) {
                                            properties
                                                    .put(
                                                            MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_DEVFLD,
                                                            dFLD.getLabel());

                                        }

                                        // Changes go through the adapter's property API, so any
                                        // event it raises comes back here with the guard cleared.
                                        f.applyPropertyValues(properties);
                                        break;
                                    }
                                }
                            }

                        }
                    }

                }
            }
        }

    }

    /**
     * Fetches member filename from data set path on the system with the given alias through the
     * deployment manager. A return code of 0 yields the member's file contents; any other code, or
     * a failure reading contents, yields null. The first response in the list is used.
     */
    private InputStream readRemoteFile(String alias, String filename, String path) {
        ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
        InputStream stream = null;
        IADMDeploymentSystem mvsDeploymentSystem = deploymentManager.getDeploymentSystem(
                alias, "WDZ-MVS");

        IADMDestination mvsDestination = new MVSADMDestination(mvsDeploymentSystem, path,
                filename, 5);

        ADMDeployment deployment = new ADMDeployment(mvsDestination);
        ArrayList responses = deploymentManager.publish(deployment);
        ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
        if (response.getReturnCode() == 0) {
            MVSADMMember member = (MVSADMMember) (Object) response.getResponseData();
            IFile mainFile = member.getFile();
            try {
                stream = mainFile.getContents();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return stream;
    }

    /**
     * Returns exactly fieldLength characters: text is cut or padded with blanks, so ("AB", 4)
     * gives "AB  ", ("ABCDE", 3) gives "ABC", null gives blanks, and 0 gives "".
     */
    protected String padWithSpaces(String originalText, int fieldLength) {
        StringBuffer sb = new StringBuffer(fieldLength);
        char appendChar;
        for (int i = 0; i < fieldLength; i++) {
            if (originalText != null && originalText.length() >= i + 1)
                appendChar = originalText.charAt(i);
            else
                appendChar = ' ';
            sb.append(appendChar);
        }
        return sb.toString();
    }

    /**
     * Removes an adapter's text and entry under the guard, then, with autoGenerateMFLD on, removes
     * the MFLDs bound to a removed device field. The event to the editor carries the parent read
     * from the recorded adapter before removal, because removal detaches it.
     */
    public void modelRemoved(TuiModelEvent modelRemoved) {
        if (disableEvents) {
            return; //disable updates from the adapter since we so our own updating here.
        }
        MfsAdapter parent = null;
        disableEvents = true;
        if (modelRemoved.element instanceof MfsAdapter) {
            MfsAdapter adapter = (MfsAdapter) modelRemoved.element;
            // The parent is looked up only if the adapter is recorded; an unrecorded adapter gives
            // a null parent in the event.
            MfsAdapter oldAdapter = getAdapterAtIndex(getIndexOfAdapter(adapter));
            if (oldAdapter != null)
                parent = (MfsAdapter) oldAdapter.getParent();
            removeAdapterAndChildren(adapter);
        }
        disableEvents = false;

        // Remove MFLD if a Device Field has been removed
        if (modelRemoved.element instanceof MfsDeviceFieldAdapter) {
            MfsDeviceFieldAdapter adapter = (MfsDeviceFieldAdapter) modelRemoved.element;
            boolean genMFLD = store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.autoGenerateMFLD");

            if (genMFLD && adapter instanceof MfsDeviceFieldAdapter) {
                MfsDeviceFieldAdapter devFld = adapter;
                // MFLDs are removed for an input field, or for a named field whose protected
                // attribute is set.
                if (devFld.isInput()
                        || !devFld.getName().equals("")
                        && ((MFSDeviceField) devFld.getModel()).getAttributes()
                                .isSetProtected()) {

                    List<MfsMessageAdapter> msgs = this.getMessageAdapters();
                    for (MfsMessageAdapter msgAdap : msgs) {
                        List<MfsLogicalPageAdapter> children = msgAdap.getChildren();

                        for (MfsLogicalPageAdapter lpAdap : children) {
                            List<MfsSegmentAdapter> segChildren = lpAdap.getChildren();
                            for (MfsSegmentAdapter segAdap : segChildren) {
                                List<MfsMessageFieldAdapter> flds = segAdap.getChildren();

                                for (MfsMessageFieldAdapter f : flds) {
                                    MFSDeviceField dFLD = (MFSDeviceField) adapter
                                            .getModel();

                                    if (f.getDeviceField().equals(dFLD.getLabel())) {
                                        // The segment removals run with the guard cleared, so
                                        // events they raise reach modelRemoved and are handled
                                        // like any other removal.
                                        segAdap.removeChild(f);
                                        if (f.getAttributeMfld() != null) {
                                            segAdap.removeChild(f.getAttributeMfld());
                                        }
                                        // only the first matching field of each segment is removed
                                        break;
                                    }
                                }

                            }
                        }

                    }
                }

            }
        }

        EditModelEvent editEvent = new EditModelEvent(
                5, modelRemoved.element, parent, null);

        modelDeleted(editEvent);
    }

    /**
     * Moves the offset of every entry from startIndex to the end of the list and leaves lengths as
     * they are. For example, entries at 100 and 150 shifted by -31 move to 69 and 119. A zero
     * adjustment returns at once.
     */
    private void updateOffset(int startIndex, int netAdjustment) {
        if (netAdjustment == 0)
            return;

        RegionedAdapter t = null;

        for (int i = startIndex; i < adapters.size(); i++) {
            t = (RegionedAdapter) adapters.get(i);
            t.offset += netAdjustment;
            t.length = t.length;

        }
    }

    /**
     * Bounds-checked; an out-of-range index, such as -1 from a failed lookup, does nothing.
     */
    private void updateLength(int index, int newLength) {

        if (index >= 0 && index < adapters.size()) {
            RegionedAdapter t = (RegionedAdapter) adapters.get(index);
            t.length = newLength;
        }
    }

    /**
     * Length from a container's start to the end of its last recorded descendant, or an adapter's
     * own length for a leaf; -1 when the adapter is not recorded. For example, a device page at
     * 200 whose last descendant is at 290 with length 25 gives 90 + 25 = 115.
     */
    public int getActualLength(MfsAdapter adapter) {
        //          the argument adapter is a ITUICOntainer
        int ret = -1;

        if (adapter != null) {
            int index = getIndexOfAdapter(adapter);

            if (index != -1) {
                IRegion region = getCorrespondingRegion(adapter);

                if (!(adapter instanceof ITuiContainer)) {
                    ret = region.getLength();
                } else {
                    int containerOffset = region.getOffset();

                    // Get last child
                    int lastChildIndex = getLastChildIndex(adapter);

                    if (lastChildIndex != -1) {
                        RegionedAdapter childRegionedAdapter = (RegionedAdapter) adapters
                                .get(lastChildIndex);
                        ret = childRegionedAdapter.offset - containerOffset
                                + getActualLength(childRegionedAdapter.getAdapter());
                    } else {
                        ret = region.getLength();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Like getActualLength(adapter), but the span ends at the sibling that comes before child on
     * screen. With no such sibling it is the container's own length, so the child goes right after
     * the container's line.
     */
    public int getActualLength(MfsAdapter adapter, MfsAdapter child) {
        //        the argument adapter is a ITUICOntainer
        int ret = -1;

        if (adapter != null) {
            int index = getIndexOfAdapter(adapter);

            if (index != -1) {
                IRegion region = getCorrespondingRegion(adapter);

                if (!(adapter instanceof ITuiContainer)) {
                    ret = region.getLength();
                } else {
                    int containerOffset = region.getOffset();

                    // Get child correct index

                    int lastChildIndex = getCorrectChildIndex(adapter, child);

                    if (lastChildIndex != -1) {
                        RegionedAdapter childRegionedAdapter = (RegionedAdapter) adapters
                                .get(lastChildIndex);
                        ret = childRegionedAdapter.offset - containerOffset
                                + getActualLength(childRegionedAdapter.getAdapter());
                    } else {
                        ret = region.getLength();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Finds the list index of the existing sibling that should come just before child. For a
     * device field it is the entry in the parent's position table with the largest position below
     * the child's; for example, width 80 and positions 85, 170, 330 with a new field at row 3,
     * column 0 (240) give 170. MFLDs compare the positions of their bound fields; -1 means none.
     */
    public int getCorrectChildIndex(MfsAdapter adapter, MfsAdapter child) {
        //this operates on the hash table, and does a comparison with the screen positions

        int prev = -1;

        int childIndex = -1;

        MfsAdapter lastChild = null;

        MfsAdapter parentAdapter = null;

        parentAdapter = (MfsAdapter) child.getParent();

        MfsAdapter origAdapter = child;
        // A DO is placed by its first child, or for an end DO by its DO's first child, and
        // searched within the DO's parent.
        if (child instanceof MfsDoAdapter) {
            MfsDoAdapter doAdap = (MfsDoAdapter) child;
            if (((MFSDo) ((MfsDoAdapter) child).getModel()).isSetEndDo())
                doAdap = ((MfsDoAdapter) child).getDoForEndDo();

            if (doAdap != null && doAdap.getChildren().size() > 0) {
                if (doAdap.getChildren().get(0) instanceof MfsDeviceFieldAdapter)
                    child = (MfsDeviceFieldAdapter) doAdap.getChildren().get(0);
                else if (doAdap.getChildren().get(0) instanceof MfsMessageFieldAdapter)
                    child = (MfsMessageFieldAdapter) doAdap.getChildren().get(0);
            }
            parentAdapter = doAdap.getParent();
        }

        if (child instanceof MfsDeviceFieldAdapter) {
            MfsDeviceFieldAdapter fld = (MfsDeviceFieldAdapter) child;
            MFSDeviceField model = (MFSDeviceField) fld.getModel();
            screenWidth = getFormatAdapter().getSize().width;
            int curPos = model.getPosition().getRow() * screenWidth
                    + model.getPosition().getColumn();

            //get the hashtable in this phys page
            Hashtable fieldList = (Hashtable) adaptersInParent.get(parentAdapter);
            if (fieldList == null)
                return -1;
            Enumeration e = fieldList.keys();

            while (e.hasMoreElements()) {
                int pos = ((Integer) (e.nextElement())).intValue();
                MfsAdapter ff = (MfsAdapter) fieldList.get(pos);

                // Skips the child itself, entries at or after its position, and entries not after
                // the best found so far. Hashtable keys come in no set order, so the pos <= prev
                // test is what keeps the closest lower position.
                if (ff.getParent() != child.getParent()
                        && !(ff.getParent() instanceof MfsDoAdapter)
                        && ((MfsDeviceFieldAdapter) child).getDoTimes() > 0
                        && ff.getParent() instanceof MfsDoAdapter
                        && ff.getParent().getParent() != child.getParent()
                        || pos >= curPos || pos <= prev || ff == child) {
                    continue;
                }
                //find the previous closest
                prev = pos;
                lastChild = (MfsAdapter) fieldList.get(prev);

            }
        } // we have a MDFLD to add
        else if (child instanceof MfsMessageFieldAdapter) {
            MfsMessageFieldAdapter mfld = (MfsMessageFieldAdapter) child;
            MFSDeviceField fld = null;
            if (((MFSMessageField) child.getModel()).getDeviceFields().size() > 0) {
                fld = (MFSDeviceField) ((MFSMessageField) child.getModel())
                        .getDeviceFields().get(0);
            }

            // An MFLD with no usable device field falls back to getDevFld, or for an MFLD linked
            // to an input MFLD, that MFLD's device field.
            if (fld == null || fld.getPosition() == null) {
                MfsDeviceFieldAdapter fldAdap = mfld.getDevFld();
                if (fld == null && ((MfsMessageFieldAdapter) child).getInputMfld() != null) {
                    fldAdap = ((MfsMessageFieldAdapter) child).getInputMfld().getDevFld();
                }
                if (fldAdap != null)
                    fld = (MFSDeviceField) fldAdap.getModel();
            }

            prev = -1;
            screenWidth = getFormatAdapter().getSize().width;

            if (fld != null) {

                int curPos = fld.getPosition().getRow() * screenWidth
                        + fld.getPosition().getColumn();
                List<MfsMessageFieldAdapter> mflds = new ArrayList<MfsMessageFieldAdapter>();
                // When a DO is being placed, the siblings are those of the DO's segment rather
                // than the DO's own children.
                if (child instanceof MfsMessageFieldAdapter
                        && origAdapter instanceof MfsDoAdapter
                        && adapter instanceof MfsSegmentAdapter) {
                    MfsSegmentAdapter parent = (MfsSegmentAdapter) origAdapter.getParent();
                    mflds = parent.getChildren();
                } else if (mfld.getParent() instanceof MfsSegmentAdapter) {
                    MfsSegmentAdapter parent = (MfsSegmentAdapter) mfld.getParent();
                    mflds = (List<MfsMessageFieldAdapter>) parent.getChildren();
                } else if (mfld.getParent() instanceof MfsDoAdapter) {
                    MfsDoAdapter parent = (MfsDoAdapter) mfld.getParent();
                    mflds = (List<MfsMessageFieldAdapter>) parent.getChildren();
                }
                for (MfsMessageFieldAdapter mf : mflds) {
                    MfsDeviceFieldAdapter df = mf.getDevFld();
                    if (df != null) {

                        MFSDeviceField dfmodel = (MFSDeviceField) df.getModel();
                        int dfpos = dfmodel.getPosition().getRow() * screenWidth
                                + dfmodel.getPosition().getColumn();
                        if (dfpos < curPos && dfpos > prev) {
                            //find the previous closest
                            prev = dfpos;
                            lastChild = mf;

                        }
                    }
                }
            }

        }
        if (lastChild != null)
            System.out.println(lastChild.toSerializedString() + " parent "
                    + lastChild.getParent());

        // If the sibling found sits inside a DO and the new child does not, the DO's end is used
        // instead, so the new statement goes after the whole DO block.
        if (lastChild != null && !(parentAdapter instanceof MfsDoAdapter)
                && lastChild.getParent() instanceof MfsDoAdapter)
            lastChild = ((MfsDoAdapter) lastChild.getParent()).getEndDo();

        if (lastChild != null)
            childIndex = getIndexOfAdapter(lastChild);

        return childIndex;

    }

    /**
     * Follows the last child down through getChildren until a leaf or an empty container is
     * reached, and returns that entry's index, or -1 when the adapter has no children.
     */
    public int getLastChildIndex(MfsAdapter adapter) {
        int childIndex = -1;

        Object[] children = getChildren(adapter);

        if (children.length > 0) {
            MfsAdapter lastChild = (MfsAdapter) children[children.length - 1];
            childIndex = getIndexOfAdapter(lastChild);
            if (lastChild instanceof ITuiContainer
                    && getChildren(lastChild).length > 0)
                childIndex = getLastChildIndex(lastChild);
        }

        return childIndex;

    }

    /**
     * Serializes a single statement with the model's encoding. Any exception gives an empty
     * string, which callers treat as nothing to write.
     */
    private String serializeStatement(MFSStatement statement) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Map options = new Hashtable();
            options.put("ENCODING", encoding);
            MFSSave save = new MFSSave(null);
            save.saveStatement(statement, bos, options);
            return bos.toString(encoding);
        } catch (Exception e) {
            return "";
        }
    }

    private String serializeStatement(EObject statement) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Map options = new Hashtable();
            options.put("ENCODING", encoding);
            MFSResourceImpl resource = new MFSResourceImpl(URI.createURI(statement
                    .toString()));
            MFSSave save = new MFSSave(resource);
            save.save(bos, options);
            return bos.toString(encoding);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the recorded adapters whose span overlaps [offset, offset + length], with both ends
     * inclusive, or null rather than an empty list. With entries [0,20] and [30,40], offset 18 and
     * length 15 (end 33) returns both. The scan stops at the first entry that starts past the end,
     * which relies on document order.
     */
    public List getAdaptersInRegion(int offset, int length) {
        if (offset == -1 || length < 0)
            return null;

        List ret = null;

        int maxOffset = offset + length;
        int maxAdapterOffset = -1;
        RegionedAdapter regionedAdapter = null;

        for (Iterator it = adapters.iterator(); it.hasNext();) {
            regionedAdapter = (RegionedAdapter) it.next();

            maxAdapterOffset = regionedAdapter.offset + regionedAdapter.length;
            if ((offset <= maxAdapterOffset && offset >= regionedAdapter.offset)
                    || ((maxOffset <= maxAdapterOffset && maxOffset >= regionedAdapter.offset))
                    || (regionedAdapter.offset <= maxOffset && regionedAdapter.offset >= offset)) {
                if (ret == null)
                    ret = new ArrayList();
                ret.add(regionedAdapter.getAdapter());
            } else if (regionedAdapter.offset > offset + length) {
                break;
            }
        }

        return ret;
    }

    public void documentAboutToBeChanged(DocumentEvent event) {

    }

    /**
     * Sorts the edit by the event: length 0 is an insert, empty text is a delete, and anything
     * else is a replace. The guard keeps the adapter changes made below from being written back
     * into the text.
     */
    public void documentChanged(DocumentEvent event) {
        if (disableEvents) {
            return; //disable updates from the document since we so our own updating here.
        }
        disableEvents = true;
        if (event.fLength == 0) {//insert

            handleInsert(event.getOffset(), event.getText());
        } else if (event.getText().equals("")) { //delete
            handleRemove(event.getOffset(), event.getLength());
        } else if (event.getLength() > 0) { //replace
            handleReplace(event.getOffset(), event.getLength(), event.getText());
        }

        disableEvents = false;

    }

    /**
     * Updates the statement that the insertion touched, then shifts the entries after it. If the
     * character before the insertion (or at it) is in a statement that still parses, that adapter
     * gets the new model and length; otherwise it is removed. If no statement was touched, the
     * inserted range is partitioned and new statements are added. For example, 3 characters typed
     * inside a statement shift every later entry by +3.
     */
    protected boolean handleInsert(int offset, String text) {

        MfsAdapter previousAdapter = getAdapterAtOffset(offset - 1);

        if (previousAdapter == null) // to catch case where the current offset is sitting at the beginning of the offset. 2 MeSg mode
            previousAdapter = getAdapterAtOffset(offset);
        int updateIndex = -1;

        if (previousAdapter != null) {
            updateIndex = getIndexOfAdapter(previousAdapter);

            ITypedRegion typedRegion = null;
            try {
                typedRegion = document.getPartition(offset - 1);
            } catch (Exception ex) {
            }
            // The partition is read again after the edit, so the recorded length follows the
            // statement as it now is.
            if (typedRegion != null && typedRegion.getType().equals("__mfs_statement")) {
                RegionedAdapter regionedAdapter = (RegionedAdapter) adapters
                        .get(getIndexOfAdapter(previousAdapter));
                if (regionedAdapter != null) {
                    regionedAdapter.length = typedRegion.getLength();
                    try {
                        String regionText = document.get(typedRegion.getOffset(),
                                typedRegion.getLength())
                                + DELIMETER;
                        MFSStatement statement = parseStatement(regionText);
                        if (statement != null) {
                            regionedAdapter.adapter.setModel(statement);
                            //verify we've still got matching offsets
                            if (regionedAdapter.offset == typedRegion.getOffset()) {
                                regionedAdapter.length = typedRegion.getLength();
                            } else {
                                System.out
                                        .println("YIKES --- (previous) offsets don't match any longer....");
                            }

                        } else {//old version is no longer valid - remove it
                            removeAdapter(previousAdapter);
                            // The removed entry's index now belongs to the next entry, so the
                            // index is moved back one so that +1 below lands on it.
                            updateIndex--;
                        }

                    } catch (Throwable t) {
                    }
                }
            } else {
                removeAdapter(previousAdapter);
                updateIndex--;
            }
        }

        if (previousAdapter == null) {
            //check if there are any new adapters...
            ITypedRegion[] typedRegions = null;
            try {
                // Only the inserted range is partitioned, which can yield several new statements
                // from one paste.
                typedRegions = document.computePartitioning(offset, text.length());
            } catch (Exception ex) {
            }
            if (typedRegions != null) {
                for (int i = 0; i < typedRegions.length; i++) {
                    ITypedRegion typedRegion = typedRegions[i];
                    // The first computed region may start before the insertion, so it is replaced
                    // by the document's own partition at that offset.
                    if (i == 0) {
                        //make sure the region found is in the doc partitioner
                        ITypedRegion correctedRegion = null;
                        try {
                            correctedRegion = document.getPartition(offset);
                        } catch (Exception ex) {
                        }
                        if (correctedRegion != null
                                && !correctedRegion.equals(typedRegion)) {
                            typedRegion = correctedRegion; //use the correct region
                        }
                    }
                    if (typedRegion != null
                            && typedRegion.getType().equals("__mfs_statement")) {

                        MfsAdapter adapter = parseRegion(typedRegion, false);
                        if (adapter != null) {
                            addAdapter(adapter, typedRegion);
                            updateIndex = getIndexOfAdapter(adapter);
                        }

                    }

                } // for more regions

            }
        }

        int updateAdapterIndex;
        if (updateIndex != -1) {
            updateAdapterIndex = updateIndex + 1;
        } else {
            // With no touched adapter, shifting starts from the first entry at or after the end of
            // the inserted text.
            updateAdapterIndex = getFirstAvailableAdapterIndex(offset + text.length());
        }
        if (updateAdapterIndex != -1) {
            updateOffset(updateAdapterIndex, text.length());
        }
        return true;
    }

    /**
     * Updates the list after a deletion. Among the overlapping adapters, the first is removed if
     * it lies wholly inside the deleted range; otherwise it is parsed again from its partition and
     * kept, or removed if that fails. Middle and last ones are removed. Later entries shift back
     * by the deleted length. If nothing overlapped, the deletion may have joined text into a
     * statement, so the partition at offset, then at offset - 1, is parsed and added.
     */
    protected boolean handleRemove(int offset, int length) {

        List list = getAdaptersInRegion(offset, length);
        int updateStartIndex = -1;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MfsAdapter adapter = (MfsAdapter) list.get(i);

                int internalIndex = getIndexOfAdapter(adapter);

                if (internalIndex >= 0) {
                    RegionedAdapter adapterRegion = (RegionedAdapter) adapters
                            .get(internalIndex);

                    int adapterEndOffset = adapterRegion.offset + adapterRegion.length;
                    int eventEndOffset = offset + length;

                    if (i == 0) {
                        updateStartIndex = internalIndex;
                        try {
                            if (adapterRegion.offset >= offset
                                    && adapterEndOffset <= eventEndOffset) {
                                removeAdapter(adapter);
                            } else {
                                ITypedRegion region = document
                                        .getPartition(adapterRegion.offset);
                                if (region.getType() == "__mfs_statement") {
                                    MfsAdapter newAdapter = parseRegion(region, true);
                                    if (newAdapter != null) {
                                        adapter.setModel(newAdapter.getModel());
                                        ((RegionedAdapter) adapters
                                                .get(getIndexOfAdapter(adapter))).length = region
                                                .getLength();
                                        // A kept first entry is not shifted; shifting starts after
                                        // it.
                                        updateStartIndex++;

                                    } else {
                                        removeAdapter(adapter);
                                    }
                                } else {
                                    removeAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (i == list.size() - 1) {
                        removeAdapter(adapter);
                        // Index taken before removal, so after removal it points at the entry that
                        // followed.
                        updateStartIndex = internalIndex;
                    } else { //remove item b/c it's in the range
                        removeAdapter(adapter);
                    }
                }
            }
        } else { //check to see if we need to add a new statement to the model
            updateStartIndex = getFirstAvailableAdapterIndex(offset);
            try {
                ITypedRegion region = document.getPartition(offset);

                if (region.getType() == "__mfs_statement") {
                    MfsAdapter newAdapter = parseRegion(region, true);
                    if (newAdapter != null) {
                        addAdapter(newAdapter, region);
                        updateStartIndex = getIndexOfAdapter(newAdapter) + 1;
                    }
                } else if (offset > 0) {
                    region = document.getPartition(offset - 1);
                    if (region.getType() == "__mfs_statement") {
                        MfsAdapter newAdapter = parseRegion(region, true);
                        if (newAdapter != null) {
                            addAdapter(newAdapter, region);
                            updateStartIndex = getIndexOfAdapter(newAdapter) + 1;
                        }
                    }
                }

            } catch (Exception e) {
            } //do nothing
        }

        if (updateStartIndex != -1) {
            updateOffset(updateStartIndex, -length);
        }

        return true;
    }

    /**
     * Done as a delete then an insert; replacing 5 characters with 8 shifts later entries by -5
     * and then by +8, a net of +3.
     */
    protected boolean handleReplace(int offset, int length, String text) {

        handleRemove(offset, length);
        handleInsert(offset, text);

        return true;
    }

    /**
     * Parses a partition's text plus the delimiter into an adapter with this model's encoding;
     * returns null if the text does not parse or an exception occurs.
     */
    private MfsAdapter parseRegion(ITypedRegion region, boolean reportErrors) {

        MfsAdapter adapter = null;

        try {
            int offset = region.getOffset();

            MFSStatement statement = parseStatement(document.get(offset, region
                    .getLength())
                    + DELIMETER);

            String stmt = document.get(region.getOffset(), region.getLength());
            if (stmt.indexOf(DELIMETER) == -1)
                statement = parseStatement(document.get(region.getOffset(),
                        region.getLength())
                        + DELIMETER);
            else {
                statement = parseStatement(document.get(region.getOffset(), region
                        .getLength())
                        + DELIMETER);

            }

            // A statement becomes an adapter through the factory, so the factory's listener (this
            // model) sees later changes to it.
            if (statement != null) {
                adapter = (MfsAdapter) adapterFactory.adapt(statement);
                adapter.setEncoding(encoding);
            }

        } catch (Exception e) {
        }
        return adapter;

    }

    /**
     * Parses one statement while collecting errors. Clean input returns the first source element.
     * With problems, EQU labels in the text are replaced by their values and the result is parsed
     * again; with no EQU match the first parse result is kept despite the problems; with no EQU
     * table, null is returned. A lexer error (TokenMgrError) is handled below.
     */
    private MFSStatement parseStatement(String statement) {
        MFSStatement ret = null;
        try {

            InputStream inputStream = new ByteArrayInputStream(encoding != null ? statement
                    .getBytes(encoding)
                    : statement.getBytes());

            Map options = new HashMap();
            options.put("COLLECT_ERRORS", "true");
            if (encoding != null)
                options.put("ENCODING", encoding);

            MFSParser parser = new MFSParser(inputStream);
            MFSFile file = parser.parseStatement(inputStream, options);
            if (parser.getParseProblems().size() == 0) {
                ret = (MFSStatement) file.getMFSSource().get(0);
            } else {
                if (EQUTable.size() > 0) { // processing on 71 characters has no problem
                    boolean replaced = false;

                    for (Enumeration keys = EQUTable.keys(); keys.hasMoreElements();) {
                        String key = (String) keys.nextElement();
                        String origStatement = statement;

                        int indexValue = statement.indexOf(key);

                        if (indexValue != -1) {
                            statement.charAt(statement.indexOf(key) + 1);
                            statement = substitute(statement, key, (String) EQUTable
                                    .get(key));
                            if (!statement.equals(origStatement)) {
                                replaced = true;
                            }
                        }
                    }
                    // After a substitution the text is parsed again by recursion; each pass
                    // replaces labels that are still present, so the recursion ends once no label
                    // remains to replace.
                    if (replaced) {
                        if (statement.length() > 71) {
                            int idx = 0;
                            StringBuffer buf = new StringBuffer();
                            if (statement.substring(0, 71).endsWith(" ")
                                    || statement.substring(0, 71).endsWith(",")) {
                                idx = 71;
                                buf.append(statement.substring(0, 71));
                            } else {
                                String firstHalf = statement.substring(0, 71);
                                idx = firstHalf.lastIndexOf(" ");
                                buf.append(statement.substring(0, idx));
                                for (int i = idx; i < 71; i++)
                                    buf.append(" ");
                            }
                            int currentIdx = idx;
                            while (currentIdx <= statement.length()) {
                                String nextLine = "";
                                buf.append("*");
                                buf.append(createStringOfWidth(' ', 8));
                                buf.append("\n");
                                buf.append(createStringOfWidth(' ', 15));
                                if (currentIdx + 56 >= statement.length()) {
                                    nextLine = statement.substring(currentIdx);
                                    buf.append(nextLine);
                                    buf.append("\r\n");
                                    break;
                                }
                                nextLine = statement.substring(currentIdx, currentIdx + 56);
                                currentIdx += 56;
                                buf.append(nextLine);

                            }

                            ret = parseStatement(statement);
                        } else
                            ret = parseStatement(statement);
                    } else
                        ret = (MFSStatement) file.getMFSSource().get(0);

                }

            }

        } catch (TokenMgrError e) {
            //        if statement length is greater than 71, create a buffer of the substring before 71 chars, use the next char to look if a space was implied

            if (statement.length() >= 72) {
                // Joins continued lines into one statement: the first 71 characters of the first
                // line are kept, and while the character at index 71 is not blank the next line
                // adds its characters 15 to 70 (56 of them). A line shorter than 72 adds from 15
                // to its end and ends the join.
                StringBuffer buf = new StringBuffer();

                StringTokenizer tokenizer = new StringTokenizer(statement, "\n");

                String currentToken = tokenizer.nextToken();

                buf.append(currentToken.substring(0, 71));
                Character continuationChar = currentToken.charAt(71);
                while (continuationChar.charValue() != ' ' && tokenizer.hasMoreTokens()) {
                    currentToken = tokenizer.nextToken();
                    String subStatment = "";
                    if (currentToken.length() >= 72) {

                        continuationChar = currentToken.charAt(71);
                        subStatment = currentToken.substring(15, 71);
                        buf.append(subStatment);
                    } else {
                        continuationChar = ' ';
                        subStatment = currentToken.substring(15);
                        buf.append(subStatment);

                    }

                }

                statement = buf.toString();
            }

            // Labels are substituted into the joined text. The replaced flag compares against the
            // text before the loop, so once any label is replaced it stays set.
            if (EQUTable.size() > 0) { // processing on 71 characters has no problem
                boolean replaced = false;

                String origStatement = statement;
                for (Enumeration keys = EQUTable.keys(); keys.hasMoreElements();) {
                    String key = (String) keys.nextElement();

                    if (statement.contains(key)) {
                        statement = substitute(statement, key, (String) EQUTable.get(key));
                    }

                    if (!statement.equals(origStatement)) {
                        replaced = true;
                    }
                }
                if (replaced) {
                    // Long substituted text is wrapped again: 71 characters, then "X", 8 blanks, a
                    // newline and 15 blanks before each further 56 characters, so the non-blank at
                    // index 71 marks a continuation as the join above expects. A 130-character
                    // statement becomes characters 0–70, 71–126 and 127–129 on three lines.
                    if (statement.trim().length() > 71) {
                        StringBuffer buf = new StringBuffer();
                        buf.append(statement.substring(0, 71));
                        int currentIdx = 71;
                        while (currentIdx <= statement.length()) {
                            String nextLine = "";
                            buf.append("X");
                            buf.append(createStringOfWidth(' ', 8));
                            buf.append("\n");
                            buf.append(createStringOfWidth(' ', 15));
                            if (currentIdx + 56 >= statement.length()) {
                                nextLine = statement.substring(currentIdx);
                                buf.append(nextLine);
                                break;
                            }
                            nextLine = statement.substring(currentIdx, currentIdx + 56);
                            currentIdx += 56;
                            buf.append(nextLine);

                        }

                        ret = parseStatement(buf.toString());
                    } else
                        ret = parseStatement(statement);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ret;

    }

    /**
     * Returns c repeated length times; zero or a negative length gives "".
     */
    private static String createStringOfWidth(char c, int length) {
        String ret = "";
        for (int i = 1; i <= length; i++) {
            ret += c;
        }
        return ret;
    }

    /**
     * Replaces oldText with newText where it stands as a whole word outside quoted literals. The
     * left neighbour must be a blank, '(', ',', '.', '=' or the start; the right must be a blank,
     * ')', ',', '.', '=', '\r' or the end, or anything after a '.'. For example, key LN with value
     * 12 turns "DFLD LENGTH=LN," into "DFLD LENGTH=12,".
     */
    private String substitute(String operand, String oldText, String newText) {
        int i = -1;
        while ((i = operand.indexOf(oldText, i + 1)) != -1) {
            char leftChar;
            if (i == 0) //i is the first character
            {
                leftChar = ' ';
            } else {
                leftChar = operand.charAt(i - 1);
            }

            char rightChar;
            if ((i + oldText.length()) == operand.length()) // i is the last character
            {
                rightChar = ' ';
            } else {
                rightChar = operand.charAt(i + oldText.length());
            }

            if ((leftChar == ' ' || leftChar == '(' || leftChar == ','
                    || leftChar == '.' || leftChar == '=')
                    && (leftChar == '.' || rightChar == ' ' || rightChar == ')'
                            || rightChar == ',' || rightChar == '.' || rightChar == '='
                            || rightChar == '\r')) {

                // ============================================
                // Check for string beteeen ''
                // ============================================

                int singleQuoteCount = 0;

                // An odd count of apostrophes before the match means it lies inside a quoted
                // literal, so it is left unchanged.
                for (int j = 0; j < i; j++) {
                    if (operand.charAt(j) == '\'') {
                        singleQuoteCount++;
                    }
                }

                if (singleQuoteCount % 2 == 0) {

                    String newLeftSide = operand.substring(0, i);
                    String newRightSide = operand.substring(i + oldText.length(), operand
                            .length());

                    // When the match follows a '.', that dot is replaced by a blank, and a leading
                    // blank or dot is dropped from the right side.
                    if ((leftChar == '.')
                            && newLeftSide.substring(newLeftSide.length() - 1,
                                    newLeftSide.length()).equals(".")) {
                        newLeftSide = newLeftSide.substring(0, newLeftSide.length() - 1)
                                + " ";
                    }
                    if (newRightSide.startsWith(" ")) {
                        newRightSide = newRightSide.substring(1, newRightSide.length());
                    }
                    operand = newLeftSide + newText + newRightSide;

                    if (newRightSide.startsWith(" ")) {
                        newRightSide = newRightSide.substring(1, newRightSide.length());
                    }
                    if (newRightSide.startsWith(".")) {
                        newRightSide = newRightSide.substring(1, newRightSide.length());
                    }
                    operand = newLeftSide + newText + newRightSide;
                }
            }

        }
        return operand;

    }

    /**
     * Parses a directive line with currentDir as the parser's DIRECTORY option, so a COPY line can
     * resolve its member. Any parse problem, or a first element that is not an anonymous line,
     * gives null after printing the stack trace.
     */
    private MFSAnonymousLine parseAnonStatement(String statement) {
        MFSAnonymousLine ret = null;
        try {

            InputStream inputStream = new ByteArrayInputStream(encoding != null ? statement
                    .getBytes(encoding)
                    : statement.getBytes());

            Map options = new HashMap();
            options.put("DIRECTORY", currentDir);
            options.put("COLLECT_ERRORS", "true");
            if (encoding != null)
                options.put("ENCODING", encoding);

            MFSParser parser = new MFSParser(inputStream);
            MFSFile file = parser.parseStatement(inputStream, options);

            if (parser.getParseProblems().size() == 0) {
                file.getMFSSource();
                ret = (MFSAnonymousLine) file.getMFSSource().get(0);
            } else {
                throw new Throwable();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ret;

    }

    //adapter is a new adapter to be added, offset refers to the offset of its
    //corresponding region in the document
    protected void addAdapter(MfsAdapter adapter, IRegion region) {
        RegionedAdapter regionedAdapter = new RegionedAdapter(adapter,
                region.getOffset(), region.getLength());

        //Add the new adapter to the adapters list
        ITuiContainer newParent = null;
        int insertIndex = getFirstAvailableAdapterIndex(region.getOffset());
        if (insertIndex != -1) {
            adapters.add(insertIndex, regionedAdapter);
        } else {
            adapters.add(regionedAdapter);
        }

        //Indicate the the newParent (the MfsAdapter to which the new adapter
        //should be added as a child) is of type ITuiContainer
        insertIndex = getIndexOfAdapter(adapter);
        // The first entry in the list has no earlier entry to take a parent from, so it is left
        // unparented.
        if (insertIndex > 0) {

            RegionedAdapter previousAdapter = (RegionedAdapter) adapters
                    .get(insertIndex - 1);
            if (previousAdapter.getAdapter() instanceof ITuiContainer) {

                if (adapter instanceof MfsDeviceFieldAdapter
                        && previousAdapter.getAdapter() instanceof MfsDevicePageAdapter) {
                    MfsDevicePageAdapter dpage = (MfsDevicePageAdapter) previousAdapter
                            .getAdapter();
                    // A field after a device page goes to the page at index physical page number -
                    // 1, so field page 2 uses the second child; an empty device page gets a new
                    // physical page first.
                    if (dpage.getChildren().size() > 0)
                        newParent = (ITuiContainer) dpage
                                .getChildren().get(
                                        ((MfsDeviceFieldAdapter) adapter)
                                                .getPhysicalPageNumber() - 1);
                    else {
                        MFSPhysicalPage ppage = MFSFactory.eINSTANCE
                                .createMFSPhysicalPage();
                        MfsPhysicalPageAdapter pPage = (MfsPhysicalPageAdapter) adapterFactory
                                .adapt(ppage);
                        dpage.addChild(pPage);
                        newParent = pPage;
                    }
                } else if (adapter instanceof MfsSegmentAdapter
                        && previousAdapter.getAdapter() instanceof MfsMessageAdapter) {
                    MfsMessageAdapter previousMessage = (MfsMessageAdapter) previousAdapter
                            .getAdapter();
                    List children = ((MfsMessageAdapter) previousAdapter.getAdapter())
                            .getChildren();
                    // A segment after a message joins the message's first logical page, or the
                    // message itself when it has none.
                    if (children.size() > 0)
                        newParent = (ITuiContainer) children.get(0);
                    else
                        newParent = (ITuiContainer) previousAdapter.getAdapter();
                } else {
                    newParent = (ITuiContainer) previousAdapter.getAdapter();
                }

            } else {
                newParent = (ITuiContainer) previousAdapter.getAdapter().getParent();
            }

            if (newParent != null && !newParent.canAddChild((ITuiElement) adapter)) {
                newParent = (ITuiContainer) ((MfsAdapter) newParent).getParent();
            }
        }

        // Entries that getChildren finds after a new container are moved from their old parents
        // into it; for example, a DPAGE typed above existing fields takes them over.
        if (adapter instanceof ITuiContainer) {
            Object[] children = getChildren(adapter);
            for (int i = 0; i < children.length; i++) {
                if (((MfsAdapter) children[i]).getParent() != null)
                    ((ITuiContainer) ((MfsAdapter) children[i]).getParent())
                            .removeChild((ITuiElement) children[i]);
                ((ITuiContainer) adapter).addChild((ITuiElement) children[i]);
            }
        }

        // A format is not given a parent; listeners are told a mapset adapter now exists.
        if (adapter instanceof MfsFormatAdapter) {

            for (int i = 0; i < modelListeners.size(); i++) {

                ((IMfsEditorModelListener) modelListeners.get(i)).mapsetAdapterAdded();
            }
        }

        else if (newParent != null) //add the new adapter to the parent
            newParent.addChild((ITuiElement) adapter);

        if (adapter instanceof MfsMessageAdapter) {
            // Messages are matched by name, so re-adding a message with a name already in the list
            // sends no second notice.
            if (!containsMessage(messages, (MfsMessageAdapter) adapter)) {
                messages.add(adapter);
                for (int i = 0; i < modelListeners.size(); i++) {

                    ((IMfsEditorModelListener) modelListeners.get(i)).mapsetAdapterAdded();
                }
            }
        }
    }

    /**
     * True when a listed message has the same non-null name; a null name in the list never
     * matches.
     */
    private boolean containsMessage(List<MfsMessageAdapter> msgAdapters,
            MfsMessageAdapter msg) {

        for (MfsMessageAdapter msgAdap : msgAdapters) {
            if (msgAdap.getName() != null && msgAdap.getName().equals(msg.getName()))
                return true;
        }
        return false;
    }

    //remove the element and reparent the children of the removed adapter
    protected void removeAdapter(MfsAdapter adapter) {

        int internalIndex = getIndexOfAdapter(adapter);

        if (internalIndex >= 0) {
            adapters.remove(internalIndex);
        }

        //Indicate the the newParent (the MfsAdapter to which the removed adapter's
        //children should be added) is of type ITuiContainer containing the adapter
        //that was removed.  The children will be added to the previous sibling.
        ITuiContainer adapterParent = (ITuiContainer) adapter.getParent();

        if (adapter instanceof ITuiContainer) {
            int index = (adapterParent != null) ? ((adapterParent.getChildren()
                    .indexOf(adapter))) : (-1);
            ITuiContainer newParent = null;
            if (index > 0) {
                newParent = (ITuiContainer) ((adapterParent.getChildren()).get(index - 1));
            }

            List children = ((ITuiContainer) adapter).getChildren();
            List childrenToRemove = new ArrayList();
            for (Iterator it = children.listIterator(); it.hasNext();) {
                MfsAdapter childAdapter = (MfsAdapter) it.next();
                childrenToRemove.add(childAdapter);
            }
            for (Iterator it = childrenToRemove.iterator(); it.hasNext();) {
                MfsAdapter childAdapter = (MfsAdapter) it.next();
                //ITuiContainer.getChildren() returns our own list of children,
                //and removing a child from the container changes that list -
                //this is why we iterate over a copy of the list of children
                ((ITuiContainer) adapter).removeChild((ITuiElement) childAdapter);
                if (newParent != null) {
                    newParent.addChild((ITuiElement) childAdapter);
                }
            }

        }
        if (adapterParent != null) {
            //Now that all of the adapter's children have been reparented, remove
            //the adapter from its parent ITuiContainer
            adapterParent.removeChild((ITuiElement) adapter);
        }

        // Listeners are told the format is gone, so views can clear its tree.
        if (adapter instanceof MfsFormatAdapter) {
            //when format adapter is removed, all descendants get removed in the viewer

            for (int i = 0; i < modelListeners.size(); i++) {

                ((IMfsEditorModelListener) modelListeners.get(i)).mapsetAdapterRemoved();
            }
        }
    }

    /**
     * Reparents the device adapters (for a format) or device field adapters (for a device) found from the
     * specified index onward to the newParent.
     * 
     * @param index
     * @param newParent
     */
    protected void reparentChildrenIndex(int index, MfsAdapter newParent) {
        // Returns at once for an index out of range or a parent that is not a container.
        if (index < 0 || index >= adapters.size() || newParent == null
                || !(newParent instanceof ITuiContainer)) {
            return;
        }

        RegionedAdapter regionedAdapter = null;
        MfsAdapter child = null;

        for (int i = index; i < adapters.size(); i++) {

            //add the existing adapters to the newParent ITUiContainer
            regionedAdapter = (RegionedAdapter) adapters.get(i);
            child = null;
            // For a format, every device from the index to the end of the list is moved; for a
            // device, fields are moved until the first entry that is not a field.
            if (newParent instanceof MfsFormatAdapter) {
                if (regionedAdapter.adapter instanceof MfsDeviceAdapter) {
                    child = regionedAdapter.adapter;
                }

            } else if (newParent instanceof MfsDeviceAdapter) {
                if (regionedAdapter.adapter instanceof MfsDeviceFieldAdapter) {
                    child = regionedAdapter.adapter;
                } else {
                    return;
                }
            }

            if (child != null) {
                // The guard covers only the removal, so a removal event reaching modelRemoved does
                // not delete the child's text; the addChild that follows runs with events on.
                disableEvents = true;
                ((ITuiContainer) child.getParent()).removeChild((ITuiElement) child);
                disableEvents = false;
                ((ITuiContainer) newParent).addChild((ITuiElement) child);
            }
        }
    }

    /** Sets the document for this model. Will rebuild the model to use the new document. */
    public void setDocument(IDocument document) {
        if (document != null) {
            // Removes this listener from the document before adding it back at the end, so a
            // second setDocument on the same document does not register it twice.
            document.removeDocumentListener(this);
        }
        this.document = document;

        // Registered before init so getModel finds this model even while it is still being built.
        registerEditorModel(this, document);

        //build the model initial 
        try {
            init();
        } catch (Throwable e) {
            // If init throws, the registry entry is removed, so the next getModel builds a new
            // model.
            removeModel(document);
        }
        // Listening starts only after init, so reading partitions during the build raises no
        // change events here.
        document.addDocumentListener(this);
    }

    /**
     * Parses the document again into a new adapter list with events suppressed.
     */
    public void rebuild() {
        disableEvents = true;

        //build the model initial 
        try {
            init();
            disableEvents = false;
        } catch (Throwable e) {
        }
    }

    /**
     * Lets callers turn off text and adapter syncing around bulk edits; they must set it back to
     * false for syncing to resume.
     */
    public void suppressEvents(boolean b) {
        disableEvents = b;
    }

    /**
     * Creates the list if it is missing and ignores a listener that is already registered.
     */
    public void addModelListener(IMfsEditorModelListener listener) {
        if (modelListeners == null) {
            modelListeners = new ArrayList();
        }

        if (!modelListeners.contains(listener)) {
            modelListeners.add(listener);
        }
    }

    public void removeModelListener(IMfsEditorModelListener listener) {
        modelListeners.remove(listener);
    }

    private String preprocess_equateOperand(String s) {
        String leftside = "";
        String rightside = "";
        int singlequotecount = 0;
        int unprocessed_string_length = s.length();
        int number_of_spaces = 0;

        for (int i = 0; i < unprocessed_string_length; i++) {
            if (i == s.length())
                return s;
            if (s.charAt(i) == '\'') {
                singlequotecount++;
            }
            if (singlequotecount % 2 == 0) //not inside a quoted string
            {
                if (i == s.length())
                    return s;

                if (s.charAt(i) == ' ') {
                    number_of_spaces++;
                    if (i == 0) {
                        leftside = "";
                        rightside = s.substring(1, unprocessed_string_length);
                    } else if (i == 1) {
                        leftside = s.charAt(0) + "";
                        rightside = s.substring(2, unprocessed_string_length - 1);
                    } else {
                        leftside = s.substring(0, i);
                        rightside = s.substring(i + 1, unprocessed_string_length
                                - number_of_spaces + 1);
                    }
                    s = leftside + rightside;
                    i--;
                }
            }

        }
        return s;
    }

    private int oldIndex = 0;

    private MfsAdapter origAdapter = null;

    private String lastExecutedCommand = "";

    /**
     * Set when a device field is created; modelChanged(EditModelEvent) uses it to turn the next
     * "name" event into "fieldAdd", and clears it on the event after that.
     */
    private boolean newField = false;

    /**
     * Forwards change events to the editor. For a named device field outside a DO, while newField
     * is set, physicalPageNum, position and name events are marked newField, and name becomes
     * "fieldAdd". The next other event after "fieldAdd" clears the flag and is not forwarded.
     * Other events are forwarded only for adapters that have a parent.
     */
    public void modelChanged(EditModelEvent modelEvent) {

        if (modelEvent.element instanceof MfsDeviceFieldAdapter &&
        		((MfsDeviceFieldAdapter)modelEvent.element).getName() != null &&
        		!((MfsDeviceFieldAdapter)modelEvent.element).getName().equals("") && 
        		!(((MfsDeviceFieldAdapter) modelEvent.element)
                .getParent() instanceof MfsDoAdapter)) {//check to make sure its not a new field name but actual name has changed
            if (newField) {
                if (modelEvent.property.equals("physicalPageNum")) {
                    modelEvent.newField = true;
                    editor.fireCustomEvent(modelEvent);
                } else if (modelEvent.property.equals("position")) {
                    modelEvent.newField = true;
                    editor.fireCustomEvent(modelEvent);
                } else if (modelEvent.property.equals("name")) {
                    //this is where creation is done
                    modelEvent.newField = true;
                    modelEvent.property = "fieldAdd";
                    editor.fireCustomEvent(modelEvent);
                    lastExecutedCommand = "fieldAdd";
                } else if (lastExecutedCommand != null
                        && lastExecutedCommand.equals("fieldAdd")) {
                    newField = false;
                    lastExecutedCommand = null;
                }

            } else if (((MfsAdapter) modelEvent.element).getParent() != null) //model change events only for those Adapters with parents
            {
                editor.fireCustomEvent(modelEvent);
            }
        } else if (((MfsAdapter) modelEvent.element).getParent() != null) //model change events only for those Adapters with parents
        {
            editor.fireCustomEvent(modelEvent);
        }

    }

    /**
     * Passed straight to the editor.
     */
    public void modelClosed(EditModelEvent modelEvent) {
        editor.fireCustomEvent(modelEvent);
    }

    public void modelOpened(EditModelEvent modelEvent) {
        editor.fireCustomEvent(modelEvent);
    }

    /**
     * Receives the code 4 events built by modelAdded(TuiModelEvent) and addAdapterAndChildren and
     * passes them to the editor.
     */
    public void modelAdded(EditModelEvent modelEvent) {
        editor.fireCustomEvent(modelEvent);
    }

    /**
     * Receives the code 5 event from modelRemoved, which carries the parent from before removal.
     */
    public void modelDeleted(EditModelEvent modelEvent) {
        editor.fireCustomEvent(modelEvent);
    }

    /**
     * Save events are received but not forwarded to the editor.
     */
    public void modelSaved(EditModelEvent modelEvent) {
    }

}
