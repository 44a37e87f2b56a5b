/*
 * Shows compile-error markers in an Eclipse view, with one table page for each configured marker
 * file and one page for the workspace root, all held in a PageBook that shows one page at a time.
 * The five Vectors files, tableViewers, removedMessages, evfNames and errorMarkerListener stay
 * index-aligned, and currentCounter picks the shown entry, or is -1 while the root page is up.
 * configure adds or reuses an entry, goBack and goForward move currentCounter, and remove,
 * removeCurrent and removeAll shrink the lists; each of these ends by updating the title and the
 * toolbar enablement. Severity, message-level, auto-remove, auto-insert and annotation choices are
 * read from dialog settings once the actions exist, and written back in dispose. Opening messages
 * and clearing or filtering annotations go to an ICompileEditManager that is fetched from the
 * EditManager factory on every call.
 */
package com.ibm.etools.iseries.rse.ui.view.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewAutoInsertAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewAutoRemoveAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewGoAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewMessageAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewRemoveAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewSeverityAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.QSYSErrorListViewStyleAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.msg.QSYSErrorListViewCopyMessageAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.msg.QSYSErrorListViewOpenMessageAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.msg.QSYSErrorListViewRemoveMessageAction;
import com.ibm.etools.iseries.rse.ui.actions.errorlist.msg.QSYSErrorListViewShowMessageHelpAction;
import com.ibm.etools.iseries.rse.ui.compile.EditManager;
import com.ibm.etools.iseries.rse.ui.compile.ICompileEditManager;
import com.ibm.etools.iseries.rse.ui.compile.ICompileEditManagerFactory;
import com.ibm.etools.iseries.rse.ui.compile.QSYSErrorMarkerListener;
import com.ibm.etools.iseries.rse.util.ISeriesHostMessage;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.systems.editor.SystemTextEditorHelpHandler;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.StatusLineManagerAdapter;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

/**
 * Implements IMenuListener so that menuAboutToShow rebuilds the table context menu each time it
 * opens, and DisposeListener so that disposed menus are dropped from menusWithListenerAdded.
 * IIBMiConstants supplies the icon IDs used in addActions.
 */
public class QSYSErrorListViewPart extends ViewPart implements IMenuListener, IIBMiConstants, DisposeListener {

    // Save menu item section keys
    private static final String SHOW_SEVERITY_SECTION = "showSeveritySection"; //$NON-NLS-1$
    /**
     * Keys inside the severity section, one boolean per severity level. initPullDownActions reads
     * them into the shared filter and savePullDownActions writes them back from it.
     */
    private static final String SHOW_SEVERITY_INFORMATION_KEY = "showSeverityInformationKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_WARNING_KEY = "showSeverityWarningKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_ERROR_KEY = "showSeverityErrorKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_SEVERE_KEY = "showSeveritySevereKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_TERMINATING_KEY = "showSeverityTerminatingKey"; //$NON-NLS-1$
    /**
     * The message-level section holds a single string key, whose value is handed to
     * setMessageLevel on startup.
     */
    private static final String MESSAGE_LEVEL_SECTION = "messageLevelSection"; //$NON-NLS-1$
    private static final String MESSAGE_LEVEL_KEY = "messageLevelKey"; //$NON-NLS-1$
    /**
     * The auto-remove section stores the two flags behind getRemoveOldErrors and
     * getRemoveAddressedErrors.
     */
    private static final String AUTO_REMOVE_SECTION = "autoRemoveSection"; //$NON-NLS-1$
    private static final String AUTO_REMOVE_OLD_MSGS_KEY = "autoRemoveOldMsgsKey"; //$NON-NLS-1$
    private static final String AUTO_REMOVE_ADDRESSED_MSGS_KEY = "autoRemoveAddressedMsgsKey"; //$NON-NLS-1$
    /**
     * The stored strings for the "open" entries differ from the constant names. Changing either
     * string makes previously saved values unreadable, so the pair must stay as it is to keep
     * existing settings.
     */
    private static final String AUTO_INSERT_SECTION = "autoInsertSection"; //$NON-NLS-1$
    private static final String AUTO_INSERT_ALL_MSGS_KEY = "autoInsertAllKey"; //$NON-NLS-1$
    private static final String AUTO_INSERT_OPEN_MSGS_KEY = "autoInsertOldKey"; //$NON-NLS-1$
    /**
     * Check keys hold the menu check state kept by autoInsertAction, stored apart from the two
     * insert flags themselves.
     */
    private static final String AUTO_INSERT_ALL_MSGS_CHECK_KEY = "autoInsertAllCheckKey"; //$NON-NLS-1$
    private static final String AUTO_INSERT_OPEN_MSGS_CHECK_KEY = "autoInsertOldCheckKey"; //$NON-NLS-1$
    /**
     * The editor-style section holds one boolean that controls whether messages are shown as
     * editor annotations.
     */
    private static final String EDITOR_STYLE_SECTION = "editorStyleSection"; //$NON-NLS-1$
    private static final String EDITOR_STYLE_SHOW_ANNOTATION_KEY = "isShowAnnotationEnabledKey"; //$NON-NLS-1$

    /**
     * The view ID.
     */
    public static final String ID = "com.ibm.etools.iseries.rse.ui.ErrorListView"; //$NON-NLS-1$
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * Used in addActions to look up toolbar icon descriptors.
     */
    private IBMiRSEPlugin plugin;
    /**
     * Page Book.
     */
    private PageBook fPageBook;

    /**
     * The table in Error List View
     */
    private Table currentTable;

    /**
     * TableViewer in Error List View
     */
    private TableViewer currentViewer;

    /**
     * Filter for Message View
     */
    private QSYSErrorListFilter filter;

    /**
     * Message Level for Message View
     */
    private String messageLevel = "level.showing"; //$NON-NLS-1$

    /**
     * A list of already initialized menu managers.
     */
    private Vector menusWithListenerAdded = new Vector();

    // Column headers and layouts
    private String[] columnHeaders = new String[8];
    /**
     * Index-aligned with columnHeaders. createAndShowTable loops over columnHeaders.length and
     * reads layoutDatas at the same index, so both arrays must keep the same length and order.
     */
    private ColumnLayoutData[] layoutDatas = new ColumnLayoutData[8];

    /**
     * A list of IFile's which contain a list of markers for its
     * corresponding TableViewer in tableViewers. 
     * It is an 1-1 mapping relationship with the elements in tableViewers.
     */
    private Vector<IFile> files = new Vector();

    /**
     * A list of TableViewer's that is created - one for each configured EVF. 
     * It is an 1-1 mapping relationship with the elements in files.
     */
    private Vector<TableViewer> tableViewers = new Vector();

    /**
     * Workspace Root
     */
    private IResource WorkbenchRoot;

    /**
     * Table Viewer associated with the WorkbenchRoot
     */
    private TableViewer WorkbenchRootViewer;

    /**
     * A list of remote event file paths. 
     * It is an 1-1 mapping relationship with the elements in files.
     */
    private Vector<String> evfNames = new Vector();

    /**
     * doShowMessageHelp picks one of these table and doc plugin sets by the prefix of the message
     * ID and hands them to SystemTextEditorHelpHandler.
     */
    public static final String RPGILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit"; //$NON-NLS-1$
    public static final String RPGILE_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_rpg_ile_messages.properties"; //$NON-NLS-1$
    public static final String RPGILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.messages.f1.doc"; //$NON-NLS-1$

    public static final String COBOLILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit"; //$NON-NLS-1$
    public static final String COBOLILE_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_cobol_ile_messages.properties"; //$NON-NLS-1$
    public static final String COBOLILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.ilecbl.doc"; //$NON-NLS-1$

    public static final String DDS_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit"; //$NON-NLS-1$
    public static final String DDS_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_dds_messages.properties"; //$NON-NLS-1$
    public static final String DDS_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.codedsn.doc"; //$NON-NLS-1$

    public static final String RPGOPM_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit"; //$NON-NLS-1$
    public static final String RPGOPM_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_rpg_opm_messages.properties"; //$NON-NLS-1$
    public static final String RPGOPM_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.rpg400.doc"; //$NON-NLS-1$
    static final String RPGOPM_STRING_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.langref.doc"; //$NON-NLS-1$

    /**
     * QSYSErrorListRemovedMessagesFilter associated with the files
     */
    private Vector<QSYSErrorListRemovedMessagesFilter> removedMessages = new Vector();

    /**
     * Index of the current table in the Error List Page
     */
    private int currentCounter = -1;

    /**
     * The go back action
     */
    private QSYSErrorListViewGoAction backAction;

    /**
     * The go forward action
     */
    private QSYSErrorListViewGoAction forwardAction;

    /**
     * The "Severity" Pull-down Action
     */
    private QSYSErrorListViewSeverityAction sevAction;

    /**
     * The "Editor Style" Pull-down Action
     */
    private QSYSErrorListViewStyleAction editorStyleAction;

    /**
     * The "Messages" Pull-down Action
     */
    private QSYSErrorListViewMessageAction messageAction;

    /**
     * The auto remove Pull-down Action
     */
    private QSYSErrorListViewAutoRemoveAction autoRemoveAction;

    /**
     * The auto insert Pull-down Action
     */
    private QSYSErrorListViewAutoInsertAction autoInsertAction;

    /**
     * Reads ID, message text, severity text, location and connection name from markers for
     * copying, help, menus and auto-insert.
     */
    private QSYSMarkerUtil markerUtil;

    /**
     * The "Remove" Action
     */
    private QSYSErrorListViewRemoveAction removeAction;

    /**
     * The "Remove All" Action
     */
    private QSYSErrorListViewRemoveAction removeAllAction;

    /**
     * The Remove Old flag
     */
    private boolean autoRemoveOldMessages;

    /**
     * The Remove Addressed flag
     */
    private boolean autoRemoveAddressedMessages;

    /**
     * The Insert Open flag
     */
    private boolean autoInsertOpenMessages;

    /**
     * The Insert All flag
     */
    private boolean autoInsertAllMessages;

    /**
     * The Display Annotation as Message flag
     */
    private boolean isDisplayMessageAsAnnotationEnabled;

    /**
     * One listener per tracked file, index-aligned with files. doOpenMessage passes the current
     * one to the editor manager, and configure, remove and removeAll clear its marks.
     */
    private Vector<QSYSErrorMarkerListener> errorMarkerListener = new Vector();

    /**
     * Sets up column data and fetches singletons. No widgets exist until createPartControl runs.
     */
    public QSYSErrorListViewPart() {
        super();
        this.plugin = IBMiRSEPlugin.getDefault();
        // Header texts and layouts must be filled before createAndShowTable builds columns from
        // them.
        init();
        markerUtil = QSYSMarkerUtil.getDefault();
    }

    /**
     * Columns 0 and 1 are fixed 20-pixel, non-resizable and untitled. The other six share the
     * remaining width by weight: 30, 100, 15, 15, 50 and 30 add up to 240, so the message column
     * gets 100/240 of the weighted space.
     */
    private void init() {
        columnHeaders[0] = "";	//$NON-NLS-1$
        columnHeaders[1] = "";	//$NON-NLS-1$
        columnHeaders[2] = IBMiUIResources.RESID_ERRORLIST_COL_ID;
        columnHeaders[3] = IBMiUIResources.RESID_ERRORLIST_COL_MESSAGE;
        columnHeaders[4] = IBMiUIResources.RESID_ERRORLIST_COL_SEVERITY;
        columnHeaders[5] = IBMiUIResources.RESID_ERRORLIST_COL_LINE;
        columnHeaders[6] = IBMiUIResources.RESID_ERRORLIST_COL_LOCATION;
        columnHeaders[7] = IBMiUIResources.RESID_ERRORLIST_COL_CONNECTION;

        // ColumnPixelData with false makes these two icon columns non-resizable;
        // createAndShowTable copies that flag to each TableColumn.
        layoutDatas[0] = new ColumnPixelData(20, false);
        layoutDatas[1] = new ColumnPixelData(20, false);
        // ColumnWeightData built with a weight only is resizable, which createAndShowTable applies
        // to the column.
        layoutDatas[2] = new ColumnWeightData(30);
        layoutDatas[3] = new ColumnWeightData(100);
        layoutDatas[4] = new ColumnWeightData(15);
        layoutDatas[5] = new ColumnWeightData(15);
        layoutDatas[6] = new ColumnWeightData(50);
        layoutDatas[7] = new ColumnWeightData(30);
    }

    /**
     * Passes the focus request to the viewer's control.
     */
    public void setFocus() {
        // Depends on createPartControl having created currentViewer. After that, focus goes to
        // whichever table page is currently shown.
        currentViewer.getControl().setFocus();
    }

    /**
     * Copy the selected messages to the clipboard
     */
    public void doCopyMessages() {
        // Works on the selection of the shown table only.
        IStructuredSelection selection = (IStructuredSelection) currentViewer.getSelection();
        String text = null;

        // Items that are not IMarker are skipped. A selection with no markers leaves text null and
        // nothing is copied.
        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof IMarker) {
                IMarker marker = (IMarker) obj;
                if (text != null) {
                    // Lines are joined with CRLF. Two markers give "ID1 msg1\r\nID2 msg2", each
                    // line being the ID, one space, then the message.
                    text = text + "\r\n" + markerUtil.getID(marker) + " " + markerUtil.getMessage(marker); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    text = markerUtil.getID(marker) + " " + markerUtil.getMessage(marker); //$NON-NLS-1$
                }
            }
        }

        // A Clipboard holds a native resource, so it is created, filled with plain text and
        // disposed in the same call.
        if (text != null) {
            Clipboard clipboard = new Clipboard(IBMiRSEPlugin.getActiveWorkbenchShell().getDisplay());
            clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
            clipboard.dispose();
        }
    }

    /**
     * Open and display the message for the selected message
     */
    public IEditorPart doOpenMessage(Object selectedElement) {
        // Opens the editor even when it is closed, by passing openIfClosed true.
        return doOpenMessage(selectedElement, true);
    }

    /**
     * Builds the list of markers the editor may step through, then asks the compile edit manager
     * to open the editor at the selected one. Any element that is not an IMarker returns null.
     */
    public IEditorPart doOpenMessage(Object selectedElement, boolean openIfClosed) {
        if (selectedElement instanceof IMarker) {
            // This list may already exclude removed messages when annotations are on; see
            // getAllElements.
            Object[] elements = getAllElements();
            Object[] elementsShowing = null;
            // At "level.showing" the list is cut by the shared severity filter and then by the
            // current file's removed-messages filter, so navigation covers only rows that are
            // visible. Any other level passes every element.
            if (this.messageLevel.equals("level.showing")) { //$NON-NLS-1$
                if (filter != null) {
                    elementsShowing = filter.filter(currentViewer, currentViewer.getInput(), elements);
                } else {
                    elementsShowing = elements;
                }
                //We filter this list to provide navigation within errors that are still showing in the error list view.
                elementsShowing = ((QSYSErrorListRemovedMessagesFilter) removedMessages.elementAt(currentCounter)).filter(
                        currentViewer, currentViewer.getInput(), elementsShowing);
            } else {
                elementsShowing = elements;
            }

            // A new manager is created from the factory on each call. No manager instance is kept
            // by the view.
            ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager manager = factory.createCompileEditManager();
            // Indexes removedMessages and errorMarkerListener by currentCounter, so a configured
            // file must be current when a marker is opened.
            return manager.openEditor(elementsShowing, selectedElement, messageLevel, true, errorMarkerListener
                    .get(currentCounter), openIfClosed);
        }
        return null;
    }

    /**
     * Remove the selected messages
     */
    public void doRemoveMessages() {
        // Removes the selected rows from the current table only.
        IStructuredSelection selection = (IStructuredSelection) currentViewer.getSelection();
        // Recording the selection in the removed filter keeps these markers hidden on later
        // refreshes. Without it, the next refresh would bring them back from the content provider.
        removedMessages.elementAt(currentCounter).addRemovedMessages(selection);
        // Drops the rows at once without waiting for a refresh.
        currentViewer.remove(selection.toArray());

        // Annotations are cleared only when annotation mode is on, since only then were they drawn
        // for these markers.
        if (isDisplayMessageAsAnnotationEnabled()) {
            ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager manager = factory.createCompileEditManager();
            manager.clearSelectedAnnotations(selection.toArray());
        }
        // Refreshes afterwards so the all-lines-filtered row check sees the new item count.
        refresh();
    }

    /**
     * Display help for the selected messages
     */
    public void doShowMessageHelp() {
        // Help is shown for the first selected element only.
        IStructuredSelection selection = (IStructuredSelection) currentViewer.getSelection();
        // Non-marker selections do nothing.
        Object obj = selection.getFirstElement();
        if (obj instanceof IMarker) {
            IMarker marker = (IMarker) obj;
            String id = markerUtil.getID(marker);
            String strHelpMessageTokenTablePluginID = null;
            String strHelpMessageTokenTableFileName = null;
            String strHelpMessageDocPluginID = null;
            // The prefix chooses the source of help. RNF uses the RPG ILE table, LNC COBOL ILE,
            // DDS the DDS table, and GRP or QRG the RPG OPM table. CP and SQL use a host message
            // dialog and EVFF5132 a local dialog; any other ID shows nothing.
            if (id.startsWith("RNF")) { //$NON-NLS-1$
                strHelpMessageTokenTablePluginID = RPGILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
                strHelpMessageTokenTableFileName = RPGILE_STRING_MESSAGE_HELP_TABLE_FILENAME;
                strHelpMessageDocPluginID = RPGILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            } else if (id.startsWith("LNC")) { //$NON-NLS-1$
                strHelpMessageTokenTablePluginID = COBOLILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
                strHelpMessageTokenTableFileName = COBOLILE_STRING_MESSAGE_HELP_TABLE_FILENAME;
                strHelpMessageDocPluginID = COBOLILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            } else if (id.startsWith("DDS")) { //$NON-NLS-1$
                strHelpMessageTokenTablePluginID = DDS_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
                strHelpMessageTokenTableFileName = DDS_STRING_MESSAGE_HELP_TABLE_FILENAME;
                strHelpMessageDocPluginID = DDS_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            } else if (id.startsWith("GRP") || id.startsWith("QRG")) { //$NON-NLS-1$ //$NON-NLS-2$
                strHelpMessageTokenTablePluginID = RPGOPM_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
                strHelpMessageTokenTableFileName = RPGOPM_STRING_MESSAGE_HELP_TABLE_FILENAME;
                strHelpMessageDocPluginID = RPGOPM_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            } else if (id.startsWith("CP") || id.startsWith("SQL")) { //$NON-NLS-1$ //$NON-NLS-2$
                // CP IDs are looked up in QCPFMSG and SQL IDs in QSQLMSG. For example, "SQL0204"
                // selects QSQLMSG.
                String msgf = "QCPFMSG"; //$NON-NLS-1$
                // The connection is found by the name stored on the marker, so help is fetched
                // from the system that produced the message.
                String connectionName = markerUtil.getConnectionName((IMarker) obj);
                IBMiConnection connection = IBMiConnection.getConnection(connectionName);
                ISeriesHostMessage msg;
                if (id.startsWith("SQL")) //$NON-NLS-1$
                    msgf = "QSQLMSG"; //$NON-NLS-1$

                try {
                    // Looks the ID up in the given message file through the library list *LIBL.
                    msg = new ISeriesHostMessage(connection, "*LIBL", msgf, id); //$NON-NLS-1$
                    SystemMessageDialog dialog = new SystemMessageDialog(IBMiRSEPlugin.getActiveWorkbenchShell(), msg);
                    // openWithDetails shows the message together with its detail text.
                    dialog.openWithDetails();
                } catch (Exception e) {
                    // Failures while fetching or showing the host message are logged and do not
                    // reach the caller.
                    IBMiRSEPlugin.logError("Error displaying error list message help: " + id, e); //$NON-NLS-1$
                }
                // Returns here because the dialog replaces the help-page lookup below.
                return;
            } else if (id.equalsIgnoreCase("EVFF5132")) { //$NON-NLS-1$
                // The text and details come from local resources, so no host connection is needed
                // for this ID.
                String msgTxt = IBMiUIResources.RESID_ERRORLIST_NO_ERROR_IN_EVENT_FILE;
                String msgDetails = IBMiUIResources.RESID_ERRORLIST_NO_ERROR_IN_EVENT_FILE_DETAILS;
                SystemMessage msg = new SimpleSystemMessage("EVFF5132", 0, msgTxt, msgDetails); //$NON-NLS-1$
                SystemMessageDialog dialog = new SystemMessageDialog(IBMiRSEPlugin.getActiveWorkbenchShell(), msg);
                dialog.openWithDetails();
                return;
            } else {
                // IDs with no known prefix produce no help at all.
                return;
            }
            // Only the token table plugin, its file name and the doc plugin are supplied. The
            // handler maps the message token to a help page from these.
            SystemTextEditorHelpHandler helpHandler = new SystemTextEditorHelpHandler(null, null, null,
                    strHelpMessageTokenTablePluginID, strHelpMessageTokenTableFileName, strHelpMessageDocPluginID,
                    null);
            String strHelpPage = helpHandler.getHelpPageFromMessageToken(id);
            // A null page becomes an empty string, so displayHelpResource is always called with a
            // non-null argument.
            if (strHelpPage == null) {
                strHelpPage = ""; //$NON-NLS-1$
            }
            WorkbenchHelp.displayHelpResource(strHelpPage);
        }
    }

    /**
     * Create the Table in Error List View
     * 
     * @see org.eclipse.ui.IWorkbenchPart#createPartControl
     */
    public void createPartControl(Composite parent) {
        // Every table page, root or per file, is created as a child of this PageBook.
        fPageBook = new PageBook(parent, SWT.NONE);
        // The root table is built first. It also creates the shared filter, which
        // initPullDownActions needs for the setShow calls.
        createAndShowTable(getRoot());
        // Actions must exist before configureActions and initPullDownActions, which enable them
        // and call updateState on them.
        addActions();
        // With no files yet, currentCounter is -1, so back and remove start disabled.
        configureActions();
        // Restores the saved choices after the filter and actions exist. Moving this earlier would
        // dereference null fields.
        initPullDownActions(IBMiRSEPlugin.getDefault().getDialogSettings());
        // Attaches context help to the parent using the view's help ID.
        SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui." + "errorListView0000"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Initialize the pull-down menus
     *
     * @param settings IDialogSettings
     */
    protected void initPullDownActions(IDialogSettings settings) {
        // With no settings the method returns early, so the defaults set below (auto-remove-old
        // on, annotations on) are not applied either. Both flags then stay false.
        if (settings == null) {
            return;
        }

        // A missing section keeps the filter's starting values, which are all true.
        IDialogSettings sevSettings = settings.getSection(SHOW_SEVERITY_SECTION);

        if (sevSettings != null) {
            // The setters forward to the shared filter, which must already exist here.
            setShowInformation(sevSettings.getBoolean(SHOW_SEVERITY_INFORMATION_KEY));

            setShowWarning(sevSettings.getBoolean(SHOW_SEVERITY_WARNING_KEY));

            setShowError(sevSettings.getBoolean(SHOW_SEVERITY_ERROR_KEY));

            setShowSevere(sevSettings.getBoolean(SHOW_SEVERITY_SEVERE_KEY));

            setShowTerminating(sevSettings.getBoolean(SHOW_SEVERITY_TERMINATING_KEY));
        }

        IDialogSettings msgSettings = settings.getSection(MESSAGE_LEVEL_SECTION);

        if (msgSettings != null) {
            // A missing key gives null and leaves messageLevel at "level.showing".
            String msgLevel = msgSettings.get(MESSAGE_LEVEL_KEY);

            if (msgLevel != null) {
                // setMessageLevel also updates the message action check and the auto-insert action
                // state.
                setMessageLevel(msgLevel);
            }
        }

        // A missing section turns only auto-remove-old on; auto-remove-addressed stays false.
        // getBoolean on a missing key returns false.
        IDialogSettings autoremoveSettings = settings.getSection(AUTO_REMOVE_SECTION);
        if (autoremoveSettings != null) {
            autoRemoveOldMessages = autoremoveSettings.getBoolean(AUTO_REMOVE_OLD_MSGS_KEY);
            autoRemoveAddressedMessages = autoremoveSettings.getBoolean(AUTO_REMOVE_ADDRESSED_MSGS_KEY);
            autoRemoveAction.updateState();
        } else {
            // This default applies only on first use, before any section has been saved.
            autoRemoveOldMessages = true;
            autoRemoveAction.updateState();
        }

        // Without this section the insert flags and menu checks keep their starting values, and
        // updateState is skipped.
        IDialogSettings autoInsertSettings = settings.getSection(AUTO_INSERT_SECTION);
        if (autoInsertSettings != null) {
            autoInsertAllMessages = autoInsertSettings.getBoolean(AUTO_INSERT_ALL_MSGS_KEY);
            autoInsertOpenMessages = autoInsertSettings.getBoolean(AUTO_INSERT_OPEN_MSGS_KEY);
            // Menu check states are restored apart from the flags, since both are saved
            // separately.
            autoInsertAction.setInsertAllCheck(autoInsertSettings.getBoolean(AUTO_INSERT_ALL_MSGS_CHECK_KEY));
            autoInsertAction.setInsertOpenCheck(autoInsertSettings.getBoolean(AUTO_INSERT_OPEN_MSGS_CHECK_KEY));
            autoInsertAction.updateState();
        }

        // Run after the severity flags are set, so the menu reflects the restored filter.
        sevAction.updateState();

        // Annotation display defaults to on when nothing has been saved.
        IDialogSettings editorStyleSettings = settings.getSection(EDITOR_STYLE_SECTION);
        if (editorStyleSettings != null) {
            isDisplayMessageAsAnnotationEnabled = editorStyleSettings.getBoolean(EDITOR_STYLE_SHOW_ANNOTATION_KEY);
        } else {
            isDisplayMessageAsAnnotationEnabled = true;
        }
        // Syncs the style menu with the flag just loaded.
        editorStyleAction.updateState();
    }

    /**
     * Save Pulldown bar items
     */
    public void savePullDownActions(IDialogSettings settings) {
        // Mirrors initPullDownActions key for key, so a value saved here is read back under the
        // same section and key.
        if (settings == null) {
            return;
        }

        // Each section is created on first save and reused afterwards.
        IDialogSettings sevSettings = settings.getSection(SHOW_SEVERITY_SECTION);

        if (sevSettings == null) {
            sevSettings = settings.addNewSection(SHOW_SEVERITY_SECTION);
        }

        // Severity flags are read from the shared filter, not from separate fields.
        if (sevSettings != null) {
            sevSettings.put(SHOW_SEVERITY_INFORMATION_KEY, getShowInformation());
            sevSettings.put(SHOW_SEVERITY_WARNING_KEY, getShowWarning());
            sevSettings.put(SHOW_SEVERITY_ERROR_KEY, getShowError());
            sevSettings.put(SHOW_SEVERITY_SEVERE_KEY, getShowSevere());
            sevSettings.put(SHOW_SEVERITY_TERMINATING_KEY, getShowTerminating());
        }

        IDialogSettings msgSettings = settings.getSection(MESSAGE_LEVEL_SECTION);

        if (msgSettings == null) {
            msgSettings = settings.addNewSection(MESSAGE_LEVEL_SECTION);
        }

        if (msgSettings != null) {
            // Stores the raw level string, for example "level.showing".
            msgSettings.put(MESSAGE_LEVEL_KEY, messageLevel);
        }

        IDialogSettings autoRemoveSettings = settings.getSection(AUTO_REMOVE_SECTION);

        if (autoRemoveSettings == null) {
            autoRemoveSettings = settings.addNewSection(AUTO_REMOVE_SECTION);
        }

        if (autoRemoveSettings != null) {
            // Both auto-remove flags are written together so that the next start restores them as
            // a pair.
            autoRemoveSettings.put(AUTO_REMOVE_OLD_MSGS_KEY, autoRemoveOldMessages);
            autoRemoveSettings.put(AUTO_REMOVE_ADDRESSED_MSGS_KEY, autoRemoveAddressedMessages);
        }

        IDialogSettings autoInsertSettings = settings.getSection(AUTO_INSERT_SECTION);
        if (autoInsertSettings == null) {
            autoInsertSettings = settings.addNewSection(AUTO_INSERT_SECTION);
        }

        if (autoInsertSettings != null) {
            autoInsertSettings.put(AUTO_INSERT_ALL_MSGS_KEY, autoInsertAllMessages);
            // The check states come from autoInsertAction, while the flags come from fields; both
            // are saved because they can differ.
            autoInsertSettings.put(AUTO_INSERT_ALL_MSGS_CHECK_KEY, autoInsertAction.getInsertAllCheck());
            autoInsertSettings.put(AUTO_INSERT_OPEN_MSGS_KEY, autoInsertOpenMessages);
            autoInsertSettings.put(AUTO_INSERT_OPEN_MSGS_CHECK_KEY, autoInsertAction.getInsertOpenCheck());
        }

        IDialogSettings editorStyleSettings = settings.getSection(EDITOR_STYLE_SECTION);
        if (editorStyleSettings == null) {
            editorStyleSettings = settings.addNewSection(EDITOR_STYLE_SECTION);
        }
        // The annotation flag is written last, under its own section.
        editorStyleSettings.put(EDITOR_STYLE_SHOW_ANNOTATION_KEY, isDisplayMessageAsAnnotationEnabled);
    }

    /**
     * Add actions
     */
    public void addActions() {
        // The toolbar gets remove, remove-all, back and forward in that order. The view menu gets
        // five pull-down submenus.
        IActionBars bars = getViewSite().getActionBars();
        IToolBarManager tbManager = bars.getToolBarManager();

        Shell shell = IBMiRSEPlugin.getActiveWorkbenchShell();

        // The same action class serves remove and remove-all and is told apart by the boolean
        // argument, false here and true for removeAllAction.
        removeAction = new QSYSErrorListViewRemoveAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_LABEL,
                IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_TOOLTIP,
                plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_ID), shell, false, this);
        removeAllAction = new QSYSErrorListViewRemoveAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_ALL_LABEL,
                IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_ALL_TOOLTIP,
                plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_ALL_ID), shell, true, this);
        // Back and forward also share one class, with true passed for back and false for forward.
        backAction = new QSYSErrorListViewGoAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_PREVIOUS_LABEL,
                IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_PREVIOUS_TOOLTIP,
                plugin.getImageDescriptor(ICON_ERRORLIST_GO_BACK_ID), shell, true, this);
        forwardAction = new QSYSErrorListViewGoAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_NEXT_LABEL,
                IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_NEXT_TOOLTIP,
                plugin.getImageDescriptor(ICON_ERRORLIST_GO_FORWARD_ID), shell, false, this);

        // Disabled icons are shown when configureActions turns these actions off.
        backAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_GO_BACK_DISABLE_ID));
        forwardAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_GO_FORWARD_DISABLE_ID));
        removeAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_DISABLE_ID));
        removeAllAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_ALL_DISABLE_ID));

        // Order of add calls sets the order of toolbar buttons.
        tbManager.add(removeAction);
        tbManager.add(removeAllAction);
        tbManager.add(backAction);
        tbManager.add(forwardAction);

        // The pull-down actions are added as submenus of the view menu.
        IMenuManager mManager = bars.getMenuManager();

        // sevAction holds the menu for the severity filters; initPullDownActions calls updateState
        // on it after loading.
        sevAction = new QSYSErrorListViewSeverityAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_LABEL,
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_TOOLTIP, null, shell, this);
        mManager.add(sevAction.getSubMenu());

        messageAction = new QSYSErrorListViewMessageAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_LABEL,
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_TOOLTIP, null, shell, this);
        mManager.add(messageAction.getSubMenu());

        autoRemoveAction = new QSYSErrorListViewAutoRemoveAction(
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_MESSAGES_LABEL,
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_MESSAGES_TOOLTIP, null, shell, this);
        mManager.add(autoRemoveAction.getSubMenu());

        autoInsertAction = new QSYSErrorListViewAutoInsertAction(
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_MESSAGES_LABEL,
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_MESSAGES_TOOLTIP, null, shell, this);
        mManager.add(autoInsertAction.getSubMenu());

        editorStyleAction = new QSYSErrorListViewStyleAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_LABEL,
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_TOOLTIP, null, shell, this);
        mManager.add(editorStyleAction.getSubMenu());

        // Attached to the view menu so that its items get the RSE menu handling.
        mManager.addMenuListener(new SystemViewMenuListener(true));

        // Makes the toolbar and menu additions visible.
        bars.updateActionBars();

        // Context-menu actions are built once here; menuAboutToShow adds them to the rebuilt menu
        // each time it opens.
        copyMessageAction = new QSYSErrorListViewCopyMessageAction(shell, this);
        openMessageAction = new QSYSErrorListViewOpenMessageAction(shell, this);
        removeMessageAction = new QSYSErrorListViewRemoveMessageAction(shell, this);
        showMessageHelpAction = new QSYSErrorListViewShowMessageHelpAction(shell, this);
    }

    /**
     * Create and Display the Table 
     */
    public void createAndShowTable(IResource resource) {
        // Each call makes a new Table page. MULTI allows the multi-row selections that copy and
        // remove act on.
        currentTable = new Table(fPageBook, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION
                | SWT.FULL_SELECTION);
        currentTable.setLinesVisible(true);

        // The context menu is emptied before each showing, and menuAboutToShow on this view
        // refills it from the current selection.
        MenuManager menuMgr = new MenuManager();
        Menu menu = menuMgr.createContextMenu(currentTable);
        currentTable.setMenu(menu);
        menuMgr.addMenuListener(this);
        menuMgr.setRemoveAllWhenShown(true);

        // currentViewer now points at the new table, so later code in this method works on it.
        currentViewer = new TableViewer(currentTable);

        // Hash lookup maps elements to table items through a hash table, which the remove(marker)
        // and remove(array) calls use.
        currentViewer.setUseHashlookup(true);
        TableLayout layout = new TableLayout();
        currentTable.setLayout(layout);
        currentTable.setHeaderVisible(true);

        // Builds eight columns from columnHeaders and layoutDatas. Each header gets headerListener
        // so that a click sorts by that column.
        for (int i = 0; i < columnHeaders.length; i++) {
            layout.addColumnData(layoutDatas[i]);
            TableColumn tc = new TableColumn(currentTable, SWT.NONE, i);
            tc.setResizable(layoutDatas[i].resizable);
            tc.setText(columnHeaders[i]);
            tc.addSelectionListener(headerListener);
        }

        // The content provider receives this view, and the label provider fills the eight columns.
        currentViewer.setContentProvider(new QSYSErrorListContentProvider(this));
        currentViewer.setLabelProvider(new QSYSErrorListLabelProvider());
        // Initial sort is on column 4, which is the severity column in columnHeaders.
        currentViewer.setSorter(new QSYSErrorListSorter(4));

        // Initialize the filter on first time
        if (filter == null) {
            // The filter is created once and shared by every table, so severity choices apply to
            // all pages alike.
            filter = new QSYSErrorListFilter(true, true, true, true, true);
        }

        // Removed-message filters are added later by configure; the root page has only this shared
        // filter.
        currentViewer.addFilter(filter);
        // Input is the root or a tracked file, which the content provider turns into markers.
        currentViewer.setInput(resource);

        // Runs while currentCounter still points at the previously current entry.
        refresh();

        //Add a double click listener

        currentViewer.addDoubleClickListener(new IDoubleClickListener() {
            // A double click opens the message through doOpenMessage, then brings the returned
            // editor's input to the front.
            public void doubleClick(DoubleClickEvent event) {
                ISelection selection = event.getSelection();
                if (selection instanceof IStructuredSelection) {
                    IStructuredSelection sel = (IStructuredSelection) selection;
                    Object selectedElement = sel.getFirstElement();
                    // doOpenMessage returns null for non-marker rows, and nothing more happens.
                    IEditorPart editor = doOpenMessage(selectedElement);
                    if (editor != null) {
                        if (editor.getEditorInput() != null) {
                            try {
                                // MATCH_INPUT reuses an editor already open on the same input, and
                                // true activates it.
                                editor.getEditorSite().getPage().openEditor(editor.getEditorInput(),
                                        "com.ibm.etools.systems.editor", true, IWorkbenchPage.MATCH_INPUT); //$NON-NLS-1$
                            } catch (PartInitException e) {
                                IBMiRSEPlugin.logError("Error opening editor on Double Click from Error List view", e); //$NON-NLS-1$
                            }
                        }
                    }
                }
            }
        });

        // The new table becomes the visible page.
        fPageBook.showPage(currentTable);

        // A root page is remembered so findAndShowTable can return to it without building another.
        if (resource.equals(getRoot())) {
            WorkbenchRoot = getRoot();
            WorkbenchRootViewer = currentViewer;
        }
    }

    /**
     * Find out if there is an existing table showing for the resource,
     * if NOT, create and show one for it. 
     * 
     * @param resource The resource whose corresponding table viewer we are looking for.
     * @return True if we indeed find an existing one, false if we have to create a new one
     */
    public boolean findAndShowTable(IResource resource) {
        // if we are looking for the workspace root, return it
        if (WorkbenchRoot != null && WorkbenchRootViewer != null && WorkbenchRoot.equals(resource)) {
            // The root table is reused. currentCounter is left unchanged, so callers set it before
            // or after as needed.
            currentViewer = WorkbenchRootViewer;
            currentTable = WorkbenchRootViewer.getTable();
            refresh();
            fPageBook.showPage(currentTable);
            return true;
        }

        // Searches from the end, so with duplicate entries the last matching one is shown.
        for (int i = files.size() - 1; i >= 0; i--) {
            if (((IResource) files.get(i)).equals(resource)) {
                // Switches the current viewer and table fields, then refreshes and shows that
                // page.
                currentViewer = (TableViewer) tableViewers.get(i);
                currentTable = ((TableViewer) tableViewers.get(i)).getTable();
                refresh();
                fPageBook.showPage(currentTable);
                return true;
            }
        }

        // must create a table for this file
        createAndShowTable(resource);
        // A new page was built. This method does not record it in files or tableViewers.
        return false;
    }

    /**
     * Get all elements from the current tableviewer
     */
    public Object[] getAllElements() {
        // Works on the shown viewer. Returns null when the provider is not a structured content
        // provider.
        IContentProvider contentProvider = currentViewer.getContentProvider();
        if (contentProvider != null && contentProvider instanceof IStructuredContentProvider) {
            IStructuredContentProvider structuredProvider = (IStructuredContentProvider) contentProvider;
            Object[] allElements = structuredProvider.getElements(currentViewer.getInput());
            // With annotations on and a file current, removed messages are taken out. For example,
            // 5 markers with 2 removed returns 3. Otherwise removed markers stay in the list and
            // only the viewer filter hides them.
            if (isDisplayMessageAsAnnotationEnabled && currentCounter > -1) {
                Object[] removedElements = ((QSYSErrorListRemovedMessagesFilter) removedMessages.elementAt(currentCounter))
                        .getAllRemovedMessages();
                // Wrapped in ArrayList because Arrays.asList gives a fixed-size list that cannot
                // removeAll.
                List allList = new ArrayList(Arrays.asList(allElements));
                List removedList = new ArrayList(Arrays.asList(removedElements));
                // removeAll returns false when nothing was removed, and then the original array is
                // returned unchanged.
                if (allList.removeAll(removedList)) {
                    return allList.toArray();
                } else {
                    return allElements;
                }
            } else {
                return allElements;
            }
        }
        // Callers such as autoInsertMessages read the length of the result, so a null here reaches
        // them.
        return null;
    }

    /**
     * sets the header content description based on the current content description
     */
    private void updateTitle() {
        // The root page shows an empty description; a tracked file shows its remote event file
        // path.
        if (currentCounter == -1) {
            setContentDescription(""); //$NON-NLS-1$
        } else {
            // evfNames is index-aligned with files, so currentCounter indexes it directly.
            setContentDescription(evfNames.get(currentCounter));
        }
    }

    /**
     * Returns the number of corresponding table viewer in tableViewers for the
     * specified IFile
     */
    private int findInFilesList(IFile file) {
        // Linear search by equals that returns the first match, or -1.
        for (int i = 0; i < files.size(); i++) {
            IFile tempFile = files.get(i);
            if (tempFile.equals(file)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of corresponding table viewer in tableViewers for the
     * specified event file name
     */
    private int findInNamesList(String name) {
        // Compares paths exactly and case-sensitively; returns -1 when absent.
        for (int i = 0; i < evfNames.size(); i++) {
            if (name.equals(evfNames.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Remove the Error List View table
     */
    public void remove(IFile file) {
        // Does nothing for a file that is not tracked.
        int counter = findInFilesList(file);

        if (counter >= 0) // if found in the files list
        {
            // With more than one entry, the view first moves off the entry being removed so that a
            // tracked page stays shown.
            if (files.size() > 1) // When more than one table in the Error List Page
            {
                // if we are removing the top one, go back one spot
                if (counter == currentCounter) {
                    // Going back leaves currentCounter one below the removed index, which stays
                    // valid after the lists shift.
                    if (currentCounter - 1 >= 0) {
                        goBack();
                    } else {
                        // At index 0 there is no previous entry. goForward shows entry 1, and the
                        // decrement returns currentCounter to 0, where that table sits once index
                        // 0 is removed. For example, with 3 entries and index 0 removed, the
                        // counter ends at 0 showing the old second table.
                        goForward();
                        currentCounter--;
                    }
                }

                // Removes the first equal file, which is the same index findInFilesList returned,
                // so the five lists stay aligned.
                files.remove(file);
                tableViewers.remove(counter);
                removedMessages.remove(counter);
                evfNames.remove(counter);

                // Re-enables the buttons for the new size and counter.
                configureActions();

            } else
            // Remove the last table from the Error List Page
            {
                // Removing the last entry resets to the root page.
                files.remove(file);
                tableViewers.remove(counter);
                removedMessages.remove(counter);
                evfNames.remove(counter);
                // Set before findAndShowTable so that refresh and updateTitle treat the view as
                // showing the root.
                currentCounter = -1;
                // Switches back to the remembered root viewer.
                findAndShowTable(getRoot());
                updateTitle();
                configureActions();

                // Now clear the table
                int items = currentTable.getItemCount();
                // The root table's items are removed directly so that no markers remain on screen.
                if (items > 0) {
                    // Table.remove(start, end) is inclusive, hence items - 1.
                    currentTable.remove(0, items - 1);
                }
            }
            // The listener at the removed index is cleared, then removed last so it lines up with
            // the other lists that were already shrunk.
            errorMarkerListener.elementAt(counter).clearMarks();
            errorMarkerListener.remove(counter);
        }
    }

    /**
     * Configure the Error List View for current filter before puts it in front
     * 
     * @param file The file whose corresponding table viewer we are looking for.
     * @param remoteEvfQSYSPath The event file containing the compile listing results.
     */
    public void configure(IFile file, String remoteEvfQSYSPath) {
        // Three cases. A known file is reused. A new file under a known event-file path takes over
        // that slot. Anything else appends a new entry to all five lists.
        int counter = findInFilesList(file);

        if (counter >= 0) //  if found a matching filter
        {
            // Runs before currentCounter and currentViewer switch, so it works on the elements of
            // the table shown at call time.
            autoClearOldMessages();
            // A new compile result makes earlier user removals invalid, so the removed list is
            // emptied.
            removedMessages.elementAt(counter).clearMessageList();
            currentCounter = counter;
            // Clears the markers held by this entry's listener before the table is shown again.
            errorMarkerListener.elementAt(counter).clearMarks();
            // Shows the table at the matched index and refreshes it.
            retrieveTable(currentCounter);

            // Input is reset only when it differs, which avoids a needless full reload.
            if (!currentViewer.getInput().equals(file)) {
                currentViewer.setInput(file);
                currentViewer.refresh();
            }

            // The same file may now come from a different event file, so the stored path is
            // replaced.
            evfNames.set(currentCounter, remoteEvfQSYSPath);
        } else {
            // Matches on the event-file path when the IFile is new.
            counter = findInNamesList(remoteEvfQSYSPath);
            if (counter >= 0) //  if found a matching filter
            {
                removedMessages.elementAt(counter).clearMessageList();

                currentCounter = counter;
                errorMarkerListener.elementAt(counter).clearMarks();
                // A new listener for the new file replaces the old one at the same index.
                errorMarkerListener.setElementAt(new QSYSErrorMarkerListener(file), currentCounter);
                retrieveTable(currentCounter);

                // The reused table is pointed at the new file's markers.
                currentViewer.setInput(file);
                currentViewer.refresh();

                evfNames.set(currentCounter, remoteEvfQSYSPath);
            } else {
                // Appended before the other lists grow, and all five end up the same length, so
                // the new entry's index matches in each.
                errorMarkerListener.add(new QSYSErrorMarkerListener(file));
                // Builds and shows a new page; its internal refresh still sees the old
                // currentCounter.
                createAndShowTable(file);

                files.add(file);
                tableViewers.add(currentViewer);
                removedMessages.add(new QSYSErrorListRemovedMessagesFilter());
                // Each file's viewer carries its own removed-messages filter next to the shared
                // severity filter.
                currentViewer.addFilter((QSYSErrorListRemovedMessagesFilter) removedMessages
                        .elementAt(removedMessages.size() - 1));
                evfNames.add(remoteEvfQSYSPath);

                // The new entry becomes current as the last index.
                currentCounter = tableViewers.size() - 1;
                // Refreshes again now that the removed filter is attached.
                currentViewer.refresh();
            }
        }

        // The title and buttons reflect whichever branch ran.
        updateTitle();
        configureActions();
    }

    /**
     * Enable/Disable buttons
     */
    private void configureActions() {
        // Back is enabled only when currentCounter is 1 or more. With 3 entries, counter 0 gives
        // back off and forward on, counter 2 gives back on and forward off.
        if ((currentCounter != -1) && (currentCounter != 0)) {
            backAction.setEnabled(true);
        } else {
            backAction.setEnabled(false);
        }

        // With no entries and counter -1, -1 equals size - 1, so forward is disabled.
        if (currentCounter == (tableViewers.size() - 1)) {
            forwardAction.setEnabled(false);
        } else {
            forwardAction.setEnabled(true);
        }

        // Remove acts on the current entry and needs one.
        removeAction.setEnabled(!(currentCounter == -1));
        // Remove-all needs at least one entry.
        removeAllAction.setEnabled(tableViewers.size() > 0);
    }

    /**
     * Maps a local filesystem path to its workspace file. Returns it only if it is tracked,
     * otherwise null, which includes paths outside the workspace.
     */
    public IFile getFile(IPath path) {
        // getFileForLocation gives null for paths outside the workspace, and no tracked file
        // equals null.
        IFile tempFile = getRoot().getFileForLocation(path);
        for (int i = 0; i < files.size(); i++) {
            IFile file = files.get(i);
            if (file.equals(tempFile)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Go back to the Previous Error List Page
     */
    public void goBack() {
        // At index 0 or on the root page there is nothing before, so nothing happens.
        if (currentCounter <= 0) {
            return;
        }

        // Shows the previous table before the counter is moved. Its refresh therefore still sees
        // the old index.
        retrieveTable(currentCounter - 1);
        // The counter is moved only after the table is shown, to keep goBack paired with
        // retrieveTable.
        currentCounter--;

        updateTitle();
        configureActions();
    }

    /**
     * Move to the Next Error List Page
     */
    public void goForward() {
        // From -1 with entries present this moves to entry 0; at the last entry it does nothing.
        if (currentCounter == (tableViewers.size() - 1)) {
            return;
        }

        // Shows the next table, then advances the counter.
        retrieveTable(currentCounter + 1);
        currentCounter++;

        updateTitle();
        configureActions();
    }

    /**
     * Find the Corresponding Table and Show it
     * @param index The Array Index in the table list
     */
    private void retrieveTable(int index) {
        // The index must be valid for tableViewers; callers check it first.
        TableViewer viewer = (TableViewer) tableViewers.get(index);

        currentViewer = viewer;
        currentTable = currentViewer.getTable();

        // Brings the chosen table to the front of the PageBook.
        fPageBook.showPage(currentTable);
        // Callers update currentCounter after this call, so refresh checks the file at the
        // previous index.
        refresh();
    }

    /**
     * Returns The Workspace
     */
    public IWorkspace getWorkspace() {
        // Returns the workspace from the resources plugin.
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * Returns The Workbench Root
     */
    public IWorkspaceRoot getRoot() {
        // Root of the workspace; its table is the page shown when no file is current.
        return getWorkspace().getRoot();
    }

    /**
     * Returns The Current Table
     */
    public Table getCurrentTable() {
        return currentTable;
    }

    /**
     * Returns The Current Table Viewer
     */
    public TableViewer getCurrentTableViewer() {
        return currentViewer;
    }

    /**
     * Sorts the table by the selected column header
     */
    private SelectionListener headerListener = new SelectionAdapter() {
        /**
         * Handles the case of user selecting the
         * header area.
         * <p>If the column has not been selected previously, 
         * it will set the sorter of that column to be
         * the current tableViewer sorter.  Repeated
         * presses on the same column header will
         * toggle sorting order (ascending/descending).
         */
        public void widgetSelected(SelectionEvent e) {
            // column selected - need to sort
            int column = currentTable.indexOf((TableColumn) e.widget);
            // Acts on the shown table, which is the one whose header was clicked.
            QSYSErrorListSorter oldSorter = (QSYSErrorListSorter) currentViewer.getSorter();
            // Clicking the already sorted column flips its direction. For example, sorted by
            // column 4, a click on Severity reverses it, while a click on Line installs a new
            // sorter on column 5.
            if (oldSorter != null && column == oldSorter.getColumnNumber()) {
                // Reversing does not re-sort by itself, so the viewer is refreshed.
                oldSorter.setReversed(!oldSorter.isReversed());
                currentViewer.refresh();
            } else {
                // setSorter refreshes the viewer, so no separate refresh is needed.
                currentViewer.setSorter(new QSYSErrorListSorter(column));
            }
        }
    };

    /**
     * These severity setters and getters forward to the shared filter, so a change affects every
     * table. They do not refresh; the caller must.
     */
    public void setShowInformation(boolean showInformation) {
        filter.setShowInformation(showInformation);
    }

    public boolean getShowInformation() {
        return filter.getShowInformation();
    }

    public void setShowWarning(boolean showWarning) {
        filter.setShowWarning(showWarning);
    }

    public boolean getShowWarning() {
        return filter.getShowWarning();
    }

    public void setShowError(boolean showError) {
        filter.setShowError(showError);
    }

    public boolean getShowError() {
        return filter.getShowError();
    }

    public void setShowSevere(boolean showSevere) {
        filter.setShowSevere(showSevere);
    }

    public boolean getShowSevere() {
        return filter.getShowSevere();
    }

    public void setShowTerminating(boolean showTerminating) {
        filter.setShowTerminating(showTerminating);
    }

    public boolean getShowTerminating() {
        return filter.getShowTerminating();
    }

    /**
     * Refresh the current View. Also check to see if there are any markers
     * and set filter accordingly
     */
    public void refresh() {
        // make sure current counter is valid prior to refreshing
        if (currentCounter >= files.size()) {
            // Pulls an out-of-range counter back to the last index and logs it. With no files this
            // gives -1.
            currentCounter = (files.size() - 1);
            // The logged values help trace an out-of-range counter.
            IBMiRSEPlugin.logError("QSYSErrorListViewPart.refresh currentCounter " + (currentCounter) //$NON-NLS-1$
                    + " files.size() " + files.size()); //$NON-NLS-1$
        }

        // save for later
        boolean exists = currentCounter > -1 && files.elementAt(currentCounter).exists();
        // The viewer is refreshed only when the current file still exists in the workspace.
        if (exists) {
            currentViewer.refresh();
        }

        // check if we should filter All Lines filtered message out
        TableItem[] items = currentViewer.getTable().getItems();
        // Zero items, or exactly one item with severity text "EL", shows the all-lines-filtered
        // row; any other content hides it. For example, two items of any kind gives false.
        if (items != null && items.length != 0) {
            Object marker = items[0].getData();
            // Checks only the first item, and only when it is the sole row.
            if (items.length == 1 && marker instanceof IMarker
                    && markerUtil.getSeverityText((IMarker) marker).equals("EL")) { //$NON-NLS-1$
                // Lets the lone "EL" row stay visible.
                filter.setShowAllLinesFilteredMessage(true);
            } else {
                filter.setShowAllLinesFilteredMessage(false);
            }
        } else {
            // An empty table turns the all-lines-filtered row on.
            filter.setShowAllLinesFilteredMessage(true);
        }

        // The file is resynced from disk to depth one, then the viewer is refreshed again if the
        // file existed. CoreException is ignored.
        try {
            if (currentCounter > -1) {
                // Pulls outside changes to the marker file into the workspace before the second
                // refresh.
                files.elementAt(currentCounter).refreshLocal(IResource.DEPTH_ONE, null);
                if (exists) {
                    currentViewer.refresh();
                }
            }
        } catch (CoreException e) {
            // No operation
        }

    }

    /**
     * The level string decides in doOpenMessage and filterAnnotations whether only showing rows
     * are used.
     */
    public String getMessageLevel() {
        return messageLevel;
    }

    /**
     * Set the Message Level of the Current Viewer
     */
    public void setMessageLevel(String messageLevel) {
        // Stores the level, then updates the message action's check and the auto-insert state.
        // Both actions must already exist.
        this.messageLevel = messageLevel;
        // Keeps the Messages menu check in step with the stored level.
        messageAction.determineCheck();
        autoInsertAction.updateState();
    }

    /**
     * Dispose
     */
    public void dispose() {
        // save persistent properties
        savePullDownActions(IBMiRSEPlugin.getDefault().getDialogSettings());

        // Settings were saved first, while the actions whose check states are read still exist.
        // After super.dispose, every tracked file is deleted with force and no progress monitor,
        // and failures are ignored.
        super.dispose();
        // Walks every tracked file.
        for (int i = 0; i < files.size(); i++) {
            IFile tempFile = files.get(i);

            try {
                // Errors while deleting are swallowed so that the remaining files are still tried.
                tempFile.delete(true, null);
            } catch (CoreException e) {
            }
        }
    }

    /**
     * Removes the current member from the Error List view
     */
    public void removeCurrent() {
        // Does nothing on the root page.
        if (currentCounter >= 0) {
            // The file is captured first because remove changes currentCounter.
            IFile currentFile = files.get(currentCounter);
            // Disposes this entry's content provider before its lists are shrunk.
            tableViewers.get(currentCounter).getContentProvider().dispose();
            // Runs the shared remove path, which moves to a neighbour or the root page.
            remove(currentFile);

            try {
                // The backing file is deleted from the workspace after removal; errors are
                // ignored.
                currentFile.delete(true, null);
            } catch (CoreException e) {
            }
        }
    }

    /**
     * Remove all entries from the Error List view
     */
    public void removeAll() {
        // Every content provider is disposed before the lists are cleared.
        Iterator<TableViewer> i = tableViewers.iterator();
        while (i.hasNext()) {
            i.next().getContentProvider().dispose();
        }

        // Each listener's marks are cleared before its file is deleted. A failed delete is ignored
        // and the loop continues.
        for (int j = 0; j < files.size(); j++) {
            try {
                IFile currentFile = files.get(j);
                // errorMarkerListener is read by the same index j as files.
                errorMarkerListener.get(j).clearMarks();
                currentFile.delete(true, null);
            } catch (CoreException e) {
            }
        }
        // All five lists are emptied together so they stay aligned.
        files.removeAllElements();
        tableViewers.removeAllElements();
        evfNames.removeAllElements();
        errorMarkerListener.removeAllElements();
        removedMessages.removeAllElements();

        // The view returns to the root page with the title and buttons reset.
        currentCounter = -1;
        // Switches back to the remembered root viewer.
        findAndShowTable(getRoot());
        updateTitle();
        configureActions();

        // Now clear the table
        int items = currentTable.getItemCount();
        // Clears any rows left on the root table.
        if (items > 0) {
            currentTable.remove(0, items - 1);
        }
    }

    /**
     * Returns the messageAction.
     * @return QSYSErrorListViewMessageAction
     */
    public QSYSErrorListViewMessageAction getMessageAction() {
        return messageAction;
    }

    /**
     * Returns the sevAction.
     * @return QSYSErrorListViewSeverityAction
     */
    public QSYSErrorListViewSeverityAction getSevAction() {
        return sevAction;
    }

    private QSYSErrorListViewCopyMessageAction copyMessageAction;
    private QSYSErrorListViewOpenMessageAction openMessageAction;
    private QSYSErrorListViewRemoveMessageAction removeMessageAction;
    private QSYSErrorListViewShowMessageHelpAction showMessageHelpAction;

    /*
     * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(IMenuManager)
     */
    public void menuAboutToShow(IMenuManager manager) {
        // Builds the context menu from the current selection each time it opens, since the manager
        // is emptied first. An empty selection gives an empty menu.
        if (currentViewer != null) {
            boolean specialMessage = false;
            IStructuredSelection messageSelection = (IStructuredSelection) currentViewer.getSelection();
            // Returns before adding anything, so no menu items appear.
            if (messageSelection.isEmpty()) {
                return;
            }
            int size = messageSelection.size();
            // A single marker with severity text "EL" or "A" counts as special. It gets no open,
            // copy or remove, only message help.
            if (size == 1) {
                Object item = messageSelection.getFirstElement();
                // Only a single selected marker can be special.
                if (item instanceof IMarker
                        && (markerUtil.getSeverityText((IMarker) item).equals("EL") || markerUtil //$NON-NLS-1$
                                .getSeverityText((IMarker) item).equals("A"))) { //$NON-NLS-1$
                    specialMessage = true;
                }

                // Open is offered only for a single non-special row.
                if (!specialMessage) {
                    manager.add(openMessageAction);
                }
            }

            // Copy is offered for any non-special selection, including multiple rows.
            if (!specialMessage) {
                manager.add(copyMessageAction);
            }
            // Help is offered for single selections only.
            if (size == 1) {
                manager.add(showMessageHelpAction);
                // The cast assumes the lone selected element is a marker.
                IMarker marker = (IMarker) messageSelection.getFirstElement();
                String id = markerUtil.getID(marker);
                // Help is enabled for IDs starting RNF, CP, SQL, QRG, GRP, DDS or LNC, and for any
                // special message. For example, "CPF1234" is enabled and a non-special "ABC1" is
                // disabled.
                if (!id.startsWith("RNF") && !id.startsWith("CP") //$NON-NLS-1$ //$NON-NLS-2$
                        && !id.startsWith("SQL") && !id.startsWith("QRG") //$NON-NLS-1$ //$NON-NLS-2$
                        && !id.startsWith("GRP") && !specialMessage //$NON-NLS-1$
                        && !id.startsWith("DDS") //$NON-NLS-1$
                        && !id.startsWith("LNC")) //$NON-NLS-1$
                    showMessageHelpAction.setEnabled(false);
                else
                    showMessageHelpAction.setEnabled(true);
            }
            if (!specialMessage) {
                manager.add(removeMessageAction);
            }

            // Each distinct SWT Menu gets one tooltip listener and one dispose listener. The list
            // keeps a menu from receiving them twice.
            if (manager instanceof MenuManager) {
                Menu m = ((MenuManager) manager).getMenu();
                // Skips menus already set up.
                if ((m != null) && !menusWithListenerAdded.contains(m)) {
                    menusWithListenerAdded.add(m);
                    // The listener shows item tooltips on the view's status line.
                    SystemViewMenuListener ml = new SystemViewMenuListener();
                    ml
                            .setShowToolTipText(true, new StatusLineManagerAdapter(getViewSite()
                                    .getActionBars().getStatusLineManager()));
                    m.addMenuListener(ml);
                    // widgetDisposed drops the menu from the list when it is disposed.
                    m.addDisposeListener(this);
                }
            }
        }
    }

    /**
     * If the menu we are listening on is disposed then remove it from our list.
     */
    public void widgetDisposed(DisposeEvent e) {
        // Lets a disposed menu leave the list so it is not held.
        menusWithListenerAdded.remove(e.widget);
    }

    /**
     * Returns the current remove old flag
     * @return boolean
     */
    public boolean getRemoveOldErrors() {
        return autoRemoveOldMessages;
    }

    /**
     * Set the remove old flag
     * @param value boolean
     */
    public void setRemoveOldErrors(boolean value) {
        autoRemoveOldMessages = value;
    }

    /**
     * Returns the Auto Remove Action
     * @return QSYSErrorListViewAutoRemoveAction
     */
    public QSYSErrorListViewAutoRemoveAction getAutoRemoveAction() {
        return autoRemoveAction;
    }

    /**
     * Removed all old errors remaining
     */
    public void autoClearOldMessages() {
        // Only with auto-remove-old on. It passes every element of the shown table, less removed
        // ones in annotation mode, to the manager.
        if (autoRemoveOldMessages) {
            ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager manager = factory.createCompileEditManager();
            // Uses getAllElements, so removed messages are left out when annotations are on.
            Object[] elements = getAllElements();
            manager.clearOldMessages(elements);
        }
    }

    /**
     * Returns the current remove addressed flag
     * @return boolean
     */
    public boolean getRemoveAddressedErrors() {
        return autoRemoveAddressedMessages;
    }

    /**
     * Set the remove addressed flag
     * @param value boolean
     */
    public void setRemoveAddressedErrors(boolean value) {
        autoRemoveAddressedMessages = value;
    }

    /**
     * Remove a marker
     * 
     * @param marker the marker to remove
     * @param view the editor view showing the marker's message
     */
    public void removeMarker(IMarker marker, LpexView view) {
        // Only with auto-remove-addressed on. It finds the tracked file owning the marker's ID,
        // hides the marker in that file's table even if it is not shown, then clears the editor
        // message.
        if (autoRemoveAddressedMessages) {
            int counter = -1;
            // The counter test stops the loop at the first file that has the marker.
            for (int i = 0; i < files.size() && (counter == -1); i++) {
                try {
                    // findMarker returns null when the file holds no marker with that ID.
                    if (files.elementAt(i).findMarker(marker.getId()) != null) {
                        counter = i;
                    }
                } catch (CoreException e) {
                    IBMiRSEPlugin.logInfo("QSYSErrorListViewPart." + "removeMarker " + e); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }

            // When no file holds the marker, only the editor message is cleared.
            if (counter != -1) {
                removedMessages.elementAt(counter).addRemovedMessage(marker);
                ((TableViewer) tableViewers.elementAt(counter)).remove(marker);
            }
            // Clears the editor message whether or not a tracking file was found.
            ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager manager = factory.createCompileEditManager();
            // Removes this marker's message from the given editor view.
            manager.clearMessageForMarker(view, marker);
        }
    }

    /**
     * set the insert open flag
     * @param value boolean
     */
    public void setInsertOpenMessages(boolean value) {
        autoInsertOpenMessages = value;
    }

    /**
     * get the insert open flag
     * @return boolean
     */
    public boolean getInsertOpenMessage() {
        return autoInsertOpenMessages;
    }

    /**
     * set the insert all flag
     * @param value boolean
     */
    public void setInsertAllMessages(boolean value) {
        autoInsertAllMessages = value;
    }

    /**
     * get the insert all flag
     * @return boolean
     */
    public boolean getInsertAllMessage() {
        return autoInsertAllMessages;
    }

    /**
     * insert open/all messages
     */
    public void autoInsertMessages() {
        // Opens messages for each distinct non-empty location once. For example, locations A, A, B
        // and "" open for the first A and for B. autoInsertAllMessages is passed as openIfClosed.
        if (autoInsertOpenMessages || autoInsertAllMessages) {
            // Uses all elements of the shown table, less removed ones in annotation mode.
            Object[] markers = getAllElements();
            String memberName;
            Vector<String> memberList = new Vector();
            // Non-marker elements are skipped.
            for (int i = 0; i < markers.length; i++) {
                if (markers[i] instanceof IMarker) {
                    memberName = markerUtil.getLocation((IMarker) markers[i]);
                    // The location is the de-duplication key, so a member is opened only once.
                    if (!memberList.contains(memberName) && memberName.length() > 0) {
                        // One marker per member is enough for the manager to insert that member's
                        // messages.
                        doOpenMessage(markers[i], autoInsertAllMessages);
                        memberList.add(memberName);
                    }
                }
            }
        }
    }

    /**
     * Returns true if Display Message as Annotation is enabled.
     * 
     * @return boolean
     */
    public boolean isDisplayMessageAsAnnotationEnabled() {
        return this.isDisplayMessageAsAnnotationEnabled;
    }

    /**
     * Set the isDisplayMessageAsAnnotationEnabled flag
     * @param isEnabled the isEnabled to set
     */
    public void setDisplayMessageAsAnnotationEnabled(boolean isEnabled) {
        // Stores the flag locally and forwards it to a new manager. The saved setting follows this
        // field.
        this.isDisplayMessageAsAnnotationEnabled = isEnabled;
        ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
        ICompileEditManager manager = factory.createCompileEditManager();
        // Tells the manager to switch annotation display on or off.
        manager.setDisplayMessageAsAnnotation(isEnabled);
    }

    /**
     * clear existing error annotations
     */
    public void clearExistingErrorAnnotations() {
        // Passes every element of the shown table to the manager for annotation clearing.
        ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
        ICompileEditManager manager = factory.createCompileEditManager();
        Object[] markers = getAllElements();
        manager.clearAllAnnotations(markers);
    }

    /**
     * Applies only with annotations on at "level.showing". The manager gets all elements, the ones
     * passing the severity filter, and whether auto-insert is on.
     */
    public void filterAnnotations() {
        // Other levels or annotation mode off leave annotations untouched.
        if (isDisplayMessageAsAnnotationEnabled && messageLevel.equals("level.showing")) { //$NON-NLS-1$
            ICompileEditManagerFactory factory = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager manager = factory.createCompileEditManager();
            Object[] markersShowing;
            if (this.filter != null) {
                // Removed messages are not filtered here again because getAllElements already
                // drops them in annotation mode when a file is current.
                markersShowing = filter.filter(currentViewer, currentViewer.getInput(), getAllElements());
            } else {
                markersShowing = getAllElements();
            }
            // Auto-insert counts as on when either insert flag is set.
            boolean isAutoInsert = autoInsertOpenMessages || autoInsertAllMessages;

            // The full list and the showing list let the manager tell which annotations to keep
            // and which to hide.
            manager.filterAnnotations(getAllElements(), markersShowing, isAutoInsert);
        }
    }
}
