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

import java.util.Iterator;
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
 * Error List View .
 */
public class QSYSErrorListViewPart extends ViewPart implements IMenuListener, IIBMiConstants, DisposeListener
{
    public  static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    // view ID
    public static final String	ID = "com.ibm.etools.iseries.rse.ui.ErrorListView";  //$NON-NLS-1$

    // DIALOG SETTINGS KEYS SO WE CAN SAVE/RESTORE SETTINGS BETWEEN SESSIONS
    private static final String SHOW_SEVERITY_SECTION = "showSeveritySection"; //$NON-NLS-1$

    private static final String SHOW_SEVERITY_INFORMATION_KEY = "showSeverityInformationKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_WARNING_KEY = "showSeverityWarningKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_ERROR_KEY = "showSeverityErrorKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_SEVERE_KEY = "showSeveritySevereKey"; //$NON-NLS-1$
    private static final String SHOW_SEVERITY_TERMINATING_KEY = "showSeverityTerminatingKey"; //$NON-NLS-1$

    private static final String MESSAGE_LEVEL_SECTION = "messageLevelSection"; //$NON-NLS-1$
    private static final String MESSAGE_LEVEL_KEY = "messageLevelKey"; //$NON-NLS-1$

    private static final String AUTO_REMOVE_SECTION = "autoRemoveSection"; //$NON-NLS-1$
    private static final String AUTO_REMOVE_OLD_MSGS_KEY = "autoRemoveOldMsgsKey"; //$NON-NLS-1$
    private static final String AUTO_REMOVE_ADDRESSED_MSGS_KEY = "autoRemoveAddressedMsgsKey"; //$NON-NLS-1$

    private static final String AUTO_INSERT_SECTION = "autoInsertSection"; //$NON-NLS-1$
    private static final String AUTO_INSERT_ALL_MSGS_KEY = "autoInsertAllKey"; //$NON-NLS-1$
    private static final String AUTO_INSERT_OPEN_MSGS_KEY = "autoInsertOldKey"; //$NON-NLS-1$

    private static final String AUTO_INSERT_ALL_MSGS_CHECK_KEY = "autoInsertAllCheckKey"; //$NON-NLS-1$
    private static final String AUTO_INSERT_OPEN_MSGS_CHECK_KEY = "autoInsertOldCheckKey"; //$NON-NLS-1$
    private static final String EDITOR_STYLE_SECTION = "editorStyleSection"; //$NON-NLS-1$
    private static final String EDITOR_STYLE_SHOW_ANNOTATION_KEY = "isShowAnnotationEnabledKey"; //$NON-NLS-1$

    private IBMiRSEPlugin plugin = null;

    private PageBook fPageBook;
    private Table currentTable;
    private TableViewer currentViewer;
    private QSYSErrorListFilter filter;
    
    /**
     * "level.showing" is the level where doOpenMessage applies both filters before opening.
     */
    private String messageLevel = "level.showing"; //$NON-NLS-1$

    private Vector menusWithListenerAdded = new Vector();

    /**
     * These eight headers and layouts are paired by index; the two first columns are fixed
     * 20-pixel icon columns that cannot be resized.
     */
    private String[] columnHeaders = new String[8];
    private ColumnLayoutData[] layoutDatas = new ColumnLayoutData[8];

    // event files shown in the error list
    private Vector<IFile> files = new Vector<IFile>();

    // Vector of table viewers for each eventFile
    private Vector<TableViewer> tableViewers = new Vector<TableViewer>();

    // workbench root and its table viewer
    private IResource WorkbenchRoot;
    private TableViewer WorkbenchRootViewer;

    private Vector<String> evfNames = new Vector<String>();

    // message help information for RNF
	final static String RPGILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit";
	final static String RPGILE_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_rpg_ile_messages.properties";
	final static String RPGILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.ilerpg.doc";

    // message help information for LNC
	final static String COBOLILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit";
	final static String COBOLILE_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_cobol_ile_messages.properties";
	final static String COBOLILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.ilecbl.doc";

	
    // message help information for DDS
	final static String DDS_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit";
	final static String DDS_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_dds_messages.properties";
	final static String DDS_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.codedsn.doc";

    // message help information for QRG
	final static String RPGOPM_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID = "com.ibm.etools.iseries.edit";
	final static String RPGOPM_STRING_MESSAGE_HELP_TABLE_FILENAME = "lsh_rpg_opm_messages.properties";
	final static String RPGOPM_STRING_MESSAGE_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.rpg400.doc";
	final static String RPGOPM_STRING_HELP_DOC_PLUGIN_ID = "com.ibm.etools.iseries.langref.doc";

    // Vector of QSYSErrorListRemovedMessagesFilter
    private Vector<QSYSErrorListRemovedMessagesFilter> removedMessages = new Vector<QSYSErrorListRemovedMessagesFilter>();

    // index of current table
    private int currentCounter = -1;

    // actions
    private QSYSErrorListViewGoAction backAction;
    private QSYSErrorListViewGoAction forwardAction;
    private QSYSErrorListViewSeverityAction sevAction;
    private QSYSErrorListViewMessageAction messageAction;
    
    private QSYSErrorListViewAutoRemoveAction autoRemoveAction;
    private QSYSErrorListViewAutoInsertAction autoInsertAction;
    private QSYSErrorListViewStyleAction editorStyleAction;
    private boolean isDisplayMessageAsAnnotationEnabled;

    private QSYSMarkerUtil markerUtil;
    
    private QSYSErrorListViewRemoveAction removeAction;
    private QSYSErrorListViewRemoveAction removeAllAction;

    private boolean autoRemoveOldMessages;
    private boolean autoRemoveAddressedMessages;
    private boolean autoInsertOpenMessages;
    private boolean autoInsertAllMessages;

    private Vector<QSYSErrorMarkerListener> errorMarkerListener = new Vector<QSYSErrorMarkerListener>();

    // Selection/mouse adapters ============================================================
    private SelectionListener headerListener = new SelectionAdapter()
    {
        public void widgetSelected(SelectionEvent e)
        {
            TableColumn selectedHeader = (TableColumn) e.widget;

            int column = currentTable.indexOf(selectedHeader);

            QSYSErrorListSorter oldSorter = (QSYSErrorListSorter)currentViewer.getSorter();

            // Clicking the sorted column again reverses the order in place; another column gets a
            // new sorter in its default order.
            if (oldSorter != null && column == oldSorter.getColumnNumber())
            {
                oldSorter.setReversed(!oldSorter.isReversed());
                currentViewer.refresh();
            }
            else
            {
                currentViewer.setSorter(new QSYSErrorListSorter(column));
            }
        }
    };

    // context menu actions
    private QSYSErrorListViewCopyMessageAction copyMessageAction;
    private QSYSErrorListViewOpenMessageAction openMessageAction;
    private QSYSErrorListViewRemoveMessageAction removeMessageAction;
    private QSYSErrorListViewShowMessageHelpAction showMessageHelpAction;
    
    // ================================================================
    // END OF DATA /  BEGIN METHODS

    /**
     * Constructor
     */
    public QSYSErrorListViewPart()
    {
    	super();
        plugin = IBMiRSEPlugin.getDefault();
        init();
        markerUtil = QSYSMarkerUtil.getDefault();
    }

    /**
     * Initialize the data 
     */
    private void init()
    {
        columnHeaders[0] = ""; //$NON-NLS-1$
        columnHeaders[1] = ""; //$NON-NLS-1$
        columnHeaders[2] = IBMiUIResources.RESID_ERRORLIST_COL_ID;
        columnHeaders[3] = IBMiUIResources.RESID_ERRORLIST_COL_MESSAGE;
        columnHeaders[4] = IBMiUIResources.RESID_ERRORLIST_COL_SEVERITY;
        columnHeaders[5] = IBMiUIResources.RESID_ERRORLIST_COL_LINE;
        columnHeaders[6] = IBMiUIResources.RESID_ERRORLIST_COL_LOCATION;
        columnHeaders[7] = IBMiUIResources.RESID_ERRORLIST_COL_CONNECTION;

        layoutDatas[0] = new ColumnPixelData(20,false);
        layoutDatas[1] = new ColumnPixelData(20,false);
        layoutDatas[2] = new ColumnWeightData(30);
        layoutDatas[3] = new ColumnWeightData(100);
        layoutDatas[4] = new ColumnWeightData(15);
        layoutDatas[5] = new ColumnWeightData(15);
        layoutDatas[6] = new ColumnWeightData(50);
        layoutDatas[7] = new ColumnWeightData(30);
    }

    /**
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus()
    {
        currentViewer.getControl().setFocus();
    }

	/**
	 * This method is called by the context menu action.
	 * Responsible for copying messages into memory, system clipboard style
     */
    public void doCopyMessages()
    {
        IStructuredSelection selection = (IStructuredSelection) currentViewer.getSelection();
        String text = null;
        Object obj = null;
        IMarker marker = null;
        Iterator iter = selection.iterator();
        while (iter.hasNext()) 
        {
            obj = iter.next();
            if (obj instanceof IMarker) 
            {
            	marker = (IMarker)obj;
            	
                if (text != null) 
                {
                    // Messages are joined with CRLF, each written as id, a space, then message
                    // text; non-marker elements are skipped and nothing is copied when none
                    // remain.
                    text = text + "\r\n" + markerUtil.getID(marker) + ' ' + markerUtil.getMessage(marker);
                }
                else 
                {
                    text = markerUtil.getID(marker) + ' ' + markerUtil.getMessage(marker);
                }
            }
        }
        if (text != null) 
        {
            Clipboard clipboard = new Clipboard(IBMiRSEPlugin.getActiveWorkbenchShell().getDisplay());
            clipboard.setContents(new Object[]{text}, new Transfer[]{TextTransfer.getInstance()});
            // The clipboard is disposed at once; the text is already placed on the system
            // clipboard.
            clipboard.dispose();
        }
    }

	/**
	 * This method is called for the context menu Open, and by double-click
	 */
    public IEditorPart doOpenMessage(Object selectedElement)
    {
    	return doOpenMessage(selectedElement, true);
    }

	/**
	 * This method is called for the context menu Open, and by double-click
	 */
    public IEditorPart doOpenMessage(Object selectedElement, boolean openIfClosed)
    {
        // HERE WE ASK THE CURRENT COMPILE EDIT MANAGER TO TRY TO OPEN AN EDITOR FOR THIS MESSAGE
        
        if (selectedElement instanceof IMarker) 
        {
            // define which messages we'll pass into the manager
            Object[] allElements = getAllElements();
            Object[] messageShowing = null;

            if (messageLevel.equals("level.showing")) 
            {
            	if (filter != null)
            	{
                    // apply first filter
            		messageShowing = filter.filter(currentViewer, currentViewer.getInput(), allElements);
            	}
            	else 
            	{
            		messageShowing = allElements;
            	}
            	
                // apply second filter
                messageShowing = (removedMessages.elementAt(currentCounter)).filter(currentViewer, currentViewer.getInput(), messageShowing);
            }
            else 
            {
            	messageShowing = allElements;
            }

            // define the compile edit manager responsible for opening this error's editor
            ICompileEditManagerFactory fact = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager compileEditMgr = fact.createCompileEditManager();
            // The marker listener at currentCounter must exist, so this is only valid while an
            // event file list is shown, not the root table.
            IEditorPart editor = compileEditMgr.openEditor(messageShowing, selectedElement, messageLevel, true, 
            		                                       (QSYSErrorMarkerListener)errorMarkerListener.get(currentCounter),
            		                                       openIfClosed);
            return editor;
        }

        return null;
    }

    /**
     * Delete messages from view and list stored
     */
    public void doRemoveMessages()
    {
        IStructuredSelection selection = (IStructuredSelection) currentViewer.getSelection();

        // adds removed messages to list
        (removedMessages.elementAt(currentCounter)).addRemovedMessages(selection);

        // remove it from view
        currentViewer.remove(selection.toArray());

    	refresh();
    }

    /**
     * Performs Message Help
     */
    public void doShowMessageHelp()
    {
        IStructuredSelection selection = (IStructuredSelection) currentViewer.getSelection();

        Object firstSelectedElement = selection.getFirstElement();

        if (firstSelectedElement instanceof IMarker) 
        {
            IMarker marker = (IMarker)firstSelectedElement;

            String msgID = markerUtil.getID(marker);
            String strHelpMessageTokenTablePluginID = null;
            String strHelpMessageTokenTableFileName = null;
            String strHelpMessageDocPluginID = null;

            // message id's begin with RNF...so this is RPGILE
            if (msgID.startsWith("RNF")) 
            {
            	strHelpMessageTokenTablePluginID = RPGILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
    		    strHelpMessageTokenTableFileName = RPGILE_STRING_MESSAGE_HELP_TABLE_FILENAME;
    		    strHelpMessageDocPluginID = RPGILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            }
            // message id's begin with LNC...so this is CBLILE
            else if (msgID.startsWith("LNC")) 
            {
            	strHelpMessageTokenTablePluginID = COBOLILE_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
    		    strHelpMessageTokenTableFileName = COBOLILE_STRING_MESSAGE_HELP_TABLE_FILENAME;
    		    strHelpMessageDocPluginID = COBOLILE_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            }
		    // message id's begin with DDS...so this is DDS
            else if (msgID.startsWith("DDS")) 
            {
            	strHelpMessageTokenTablePluginID = DDS_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
    		    strHelpMessageTokenTableFileName = DDS_STRING_MESSAGE_HELP_TABLE_FILENAME;
    		    strHelpMessageDocPluginID = DDS_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            }
		    // message id's begin with GRP or QRG...so this is RPGOPM
            else if (msgID.startsWith("GRP") || msgID.startsWith("QRG")) 
            {
            	strHelpMessageTokenTablePluginID = RPGOPM_STRING_MESSAGE_HELP_TABLE_PLUGIN_ID;
    		    strHelpMessageTokenTableFileName = RPGOPM_STRING_MESSAGE_HELP_TABLE_FILENAME;
    		    strHelpMessageDocPluginID = RPGOPM_STRING_MESSAGE_HELP_DOC_PLUGIN_ID;
            }
            // message id's begin with CP...so this could be CLLE, but better use ISeries messages
			else if (msgID.startsWith("CP") || msgID.startsWith("SQL")) 
            {
			    String msgFile = "QCPFMSG";

			    String connectionName = markerUtil.getConnectionName((IMarker)firstSelectedElement);
			    IBMiConnection conn = IBMiConnection.getConnection(connectionName);

                if (msgID.startsWith("SQL")) 
                {
                    msgFile = "QSQLMSG";
                }

                try 
                {
                    ISeriesHostMessage hostMessage = new ISeriesHostMessage(conn, "*LIBL", msgFile, msgID); //$NON-NLS-1$
                    SystemMessageDialog msgDialog = new SystemMessageDialog(IBMiRSEPlugin.getActiveWorkbenchShell(), hostMessage);
                    msgDialog.openWithDetails();
                }
                catch (Exception e) 
                {
                	IBMiRSEPlugin.logError("Error displaying error list message help: " + msgID, e);
                }
                return;
            }
            else if (msgID.equalsIgnoreCase("EVFF5132"))
            {
                // No error identified in event file: show the prepackaged message help
				String msgText = IBMiUIResources.RESID_ERRORLIST_NO_ERROR_IN_EVENT_FILE;
				String msgDetails = IBMiUIResources.RESID_ERRORLIST_NO_ERROR_IN_EVENT_FILE_DETAILS;
				// This id has no host or help table entry, so a message built from local resources
				// is shown.
				SystemMessage msg = new SimpleSystemMessage("EVFF5132", 0, msgText, msgDetails);
				SystemMessageDialog msgDialog = new SystemMessageDialog(IBMiRSEPlugin.getActiveWorkbenchShell(), msg);
				msgDialog.openWithDetails();
				return;
            }
            else
            {
            	// unknown type of message id...ignore
            	return;
            }
            
            // Locate message help for the above properties
		    SystemTextEditorHelpHandler helpHandler = new SystemTextEditorHelpHandler(null, null, null, 
				                                                                      strHelpMessageTokenTablePluginID,
				                                                                      strHelpMessageTokenTableFileName, 
				                                                                      strHelpMessageDocPluginID,
				                                                                      null);

            // Translate message ID of this messsage into a help page
		    String strHelpPage = helpHandler.getHelpPageFromMessageToken(msgID);
            // A missing help page is replaced with an empty string before display.
            if (strHelpPage == null) 
            {
                strHelpPage = "";  //$NON-NLS-1$
            }

            // Display the page associated with this messaged ID
			WorkbenchHelp.displayHelpResource(strHelpPage);
		}
    }

	/**
	 * Create and configure comoposites of various objects in this viewer
	 */
    public void createPartControl(Composite parent)
    {
        fPageBook = new PageBook(parent, SWT.NONE);

        // Create initial serverView Page
        createAndShowTable(getRoot());

        // Add Toolbar and dropdown actions
        addActions();
        
        // enable/disable the toolbar actions
        configureActions();
        
        initPullDownActions(IBMiRSEPlugin.getDefault().getDialogSettings());

        // ------------------
		// WORKBENCH HELP...
        // ------------------
        SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.errorListView0000");
    }

    /**
     * Creates/updates actions
     * @param settings
     */
    protected void initPullDownActions(IDialogSettings settings) 
    {
        // Called after addActions, because it updates the actions it creates.
        if (settings == null) {
            return;
        }
        
        IDialogSettings sevSettings = settings.getSection(SHOW_SEVERITY_SECTION);

        if (sevSettings != null) 
        {
            setShowInformation(sevSettings.getBoolean(SHOW_SEVERITY_INFORMATION_KEY));
            setShowWarning(sevSettings.getBoolean(SHOW_SEVERITY_WARNING_KEY));
            setShowError(sevSettings.getBoolean(SHOW_SEVERITY_ERROR_KEY));
            setShowSevere(sevSettings.getBoolean(SHOW_SEVERITY_SEVERE_KEY));
            setShowTerminating(sevSettings.getBoolean(SHOW_SEVERITY_TERMINATING_KEY));
        }

        IDialogSettings msgSettings = settings.getSection(MESSAGE_LEVEL_SECTION);
        String msgLevel = null;
        if(msgSettings != null)
         {
	        msgLevel = msgSettings.get(MESSAGE_LEVEL_KEY);
			if (msgLevel != null) 
			{
				setMessageLevel(msgLevel);
			}
        }

        IDialogSettings autoremoveSettings = settings.getSection(AUTO_REMOVE_SECTION);
        if(autoremoveSettings != null)
        {
            autoRemoveOldMessages = autoremoveSettings.getBoolean(AUTO_REMOVE_OLD_MSGS_KEY);
            autoRemoveAddressedMessages = autoremoveSettings.getBoolean(AUTO_REMOVE_ADDRESSED_MSGS_KEY);
            autoRemoveAction.updateState();
        }
        else
        {
        	// no saved settings: remove old messages by default
        	autoRemoveOldMessages = true;
        	autoRemoveAction.updateState();
        }

        IDialogSettings autoInsertSettings = settings.getSection(AUTO_INSERT_SECTION);
        if(autoInsertSettings != null)
        {
            autoInsertAllMessages     = autoInsertSettings.getBoolean(AUTO_INSERT_ALL_MSGS_KEY);
            autoInsertOpenMessages    = autoInsertSettings.getBoolean(AUTO_INSERT_OPEN_MSGS_KEY);
        
            autoInsertAction.setInsertAllCheck  ( autoInsertSettings.getBoolean(AUTO_INSERT_ALL_MSGS_CHECK_KEY ));
            autoInsertAction.setInsertOpenCheck ( autoInsertSettings.getBoolean(AUTO_INSERT_OPEN_MSGS_CHECK_KEY ));
            autoInsertAction.updateState();
        }
        
        sevAction.updateState();

        // annotations are on unless the saved settings turned them off
        IDialogSettings editorStyleSettings = settings.getSection(EDITOR_STYLE_SECTION);
        isDisplayMessageAsAnnotationEnabled = editorStyleSettings == null || editorStyleSettings.getBoolean(EDITOR_STYLE_SHOW_ANNOTATION_KEY);
    }

    /**
     * Writes the same sections and keys initPullDownActions reads, creating any missing section.
     */
    public void savePullDownActions(IDialogSettings settings) 
    {
        if (settings == null) {
            return;
        }

        IDialogSettings sevSettings = settings.getSection(SHOW_SEVERITY_SECTION);

        // if no such section in the dialog settings, then add one
        if (sevSettings == null)
        {
            sevSettings = settings.addNewSection(SHOW_SEVERITY_SECTION);
        }

        if (sevSettings != null) 
        {
            sevSettings.put(SHOW_SEVERITY_INFORMATION_KEY, getShowInformation());
            sevSettings.put(SHOW_SEVERITY_WARNING_KEY, getShowWarning());
            sevSettings.put(SHOW_SEVERITY_ERROR_KEY, getShowError());
            sevSettings.put(SHOW_SEVERITY_SEVERE_KEY, getShowSevere());
            sevSettings.put(SHOW_SEVERITY_TERMINATING_KEY, getShowTerminating());
        }

        IDialogSettings msgSettings = settings.getSection(MESSAGE_LEVEL_SECTION);

        // if no such section in the dialog settings, then add one
        if (msgSettings == null)
        {
            msgSettings = settings.addNewSection(MESSAGE_LEVEL_SECTION);
        }

        if (msgSettings != null) 
        {
            msgSettings.put(MESSAGE_LEVEL_KEY, messageLevel);
        }

        IDialogSettings autoRemoveSettings = settings.getSection(AUTO_REMOVE_SECTION);

        // if no such section in the dialog settings, then add one
        if (autoRemoveSettings == null)
        {
            autoRemoveSettings = settings.addNewSection(AUTO_REMOVE_SECTION);
        }

        if (autoRemoveSettings != null)
        {
            autoRemoveSettings.put(AUTO_REMOVE_OLD_MSGS_KEY, autoRemoveOldMessages);
            autoRemoveSettings.put(AUTO_REMOVE_ADDRESSED_MSGS_KEY, autoRemoveAddressedMessages);        
        }

        IDialogSettings autoInsertSettings = settings.getSection(AUTO_INSERT_SECTION);

        // if no such section in the dialog settings, then add one
        if (autoInsertSettings == null)
        {
            autoInsertSettings = settings.addNewSection(AUTO_INSERT_SECTION);
        }

        if (autoInsertSettings != null)
        {
            autoInsertSettings.put(AUTO_INSERT_ALL_MSGS_KEY, autoInsertAllMessages);
            autoInsertSettings.put(AUTO_INSERT_ALL_MSGS_CHECK_KEY, autoInsertAction.getInsertAllCheck());
            autoInsertSettings.put(AUTO_INSERT_OPEN_MSGS_KEY, autoInsertOpenMessages);
            autoInsertSettings.put(AUTO_INSERT_OPEN_MSGS_CHECK_KEY, autoInsertAction.getInsertOpenCheck());
        }

        IDialogSettings editorStyleSettings = settings.getSection(EDITOR_STYLE_SECTION);
        if (editorStyleSettings == null)
            editorStyleSettings = settings.addNewSection(EDITOR_STYLE_SECTION);
        editorStyleSettings.put(EDITOR_STYLE_SHOW_ANNOTATION_KEY, isDisplayMessageAsAnnotationEnabled);
    }

    /**
     * Adds view menu and toolbar actions
     */
    public void addActions()
    {
        IActionBars bars = this.getViewSite().getActionBars();
        IToolBarManager tbManager = bars.getToolBarManager();

        // pass in dialog window shell
        Shell shell = IBMiRSEPlugin.getActiveWorkbenchShell();

        removeAction = new QSYSErrorListViewRemoveAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_LABEL,
                                                       IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_TOOLTIP,
                                                       plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_ID),
                                                       shell, false, this);

        removeAllAction = new QSYSErrorListViewRemoveAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_ALL_LABEL,
                                                          IBMiUIResources.RESID_ERRORLIST_TOOLBAR_REMOVE_ALL_TOOLTIP,
                                                          plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_ALL_ID),
                                                          shell, true, this);

        backAction = new QSYSErrorListViewGoAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_PREVIOUS_LABEL,
                                                 IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_PREVIOUS_TOOLTIP,
                                                 plugin.getImageDescriptor(ICON_ERRORLIST_GO_BACK_ID),
                                                 shell,true,this);

        forwardAction = new QSYSErrorListViewGoAction(IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_NEXT_LABEL,
                                                    IBMiUIResources.RESID_ERRORLIST_TOOLBAR_GO_NEXT_TOOLTIP,
                                                    plugin.getImageDescriptor(ICON_ERRORLIST_GO_FORWARD_ID),
                                                    shell,false,this);

        backAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_GO_BACK_DISABLE_ID));
        forwardAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_GO_FORWARD_DISABLE_ID));
        removeAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_DISABLE_ID));
        removeAllAction.setDisabledImageDescriptor(plugin.getImageDescriptor(ICON_ERRORLIST_REMOVE_ALL_DISABLE_ID));

        tbManager.add(removeAction);
        tbManager.add(removeAllAction);

        tbManager.add(backAction);
        tbManager.add(forwardAction);

        IMenuManager mManager = bars.getMenuManager();

        sevAction = new QSYSErrorListViewSeverityAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_LABEL,
                                                       IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_TOOLTIP,
                                                       null,shell,this);

        mManager.add(sevAction.getSubMenu());

        messageAction  = new QSYSErrorListViewMessageAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_LABEL,
                                                          IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_TOOLTIP,
                                                          null,shell,this);

        mManager.add(messageAction.getSubMenu());

        // Add the auto remove and auto insert actions which provide sub menus
        autoRemoveAction = new QSYSErrorListViewAutoRemoveAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_MESSAGES_LABEL,
                                                               IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_MESSAGES_TOOLTIP,
                                                               null, shell, this);

        mManager.add(autoRemoveAction.getSubMenu());

        autoInsertAction = new QSYSErrorListViewAutoInsertAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_MESSAGES_LABEL,
                                                               IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_MESSAGES_TOOLTIP,
                                                               null, shell, this);

        mManager.add(autoInsertAction.getSubMenu());

        editorStyleAction = new QSYSErrorListViewStyleAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_LABEL,
                IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_TOOLTIP, null, shell, this);
        mManager.add(editorStyleAction.getSubMenu());

        mManager.addMenuListener(new SystemViewMenuListener(true));

        bars.updateActionBars();

        // Create additional actions
        copyMessageAction = new QSYSErrorListViewCopyMessageAction(shell,this);
        openMessageAction = new QSYSErrorListViewOpenMessageAction(shell,this);
        removeMessageAction = new QSYSErrorListViewRemoveMessageAction(shell,this);
        showMessageHelpAction = new QSYSErrorListViewShowMessageHelpAction(shell,this);
    }

    /**
     * Creates the errorListView table and associated listeners, providers,
     * sections, etc.  This is only called by other Create methods  
     * 
     * @param resource for which to create a new error list table viewer
     */
    public void createAndShowTable(IResource resource)
    {
        currentTable = new Table(fPageBook, SWT.MULTI | SWT.H_SCROLL
                                          | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);

        currentTable.setLinesVisible(true);

        MenuManager menuMgr = new MenuManager();
        Menu menu = menuMgr.createContextMenu(currentTable);
        currentTable.setMenu(menu);
        menuMgr.addMenuListener(this);
        menuMgr.setRemoveAllWhenShown(true);

        currentViewer = new TableViewer(currentTable);
        currentViewer.setUseHashlookup(true);

        TableLayout layout = new TableLayout();

        currentTable.setLayout(layout);
        currentTable.setHeaderVisible(true);

        // columns
        for (int i = 0; i < columnHeaders.length; i++)
        {
            layout.addColumnData(layoutDatas[i]);

            TableColumn tc = new TableColumn(currentTable, SWT.NONE,i);
            tc.setResizable(layoutDatas[i].resizable);
            tc.setText(columnHeaders[i]);

            tc.addSelectionListener(headerListener);
        }

        currentViewer.setContentProvider(new QSYSErrorListContentProvider(this));
        currentViewer.setLabelProvider(new QSYSErrorListLabelProvider());
        // Lists start sorted by column 4, the severity column.
        currentViewer.setSorter(new QSYSErrorListSorter(4));

        // One severity filter is shared by every table, so severity choices apply to all lists.
        if(filter == null)
        {
            filter = new QSYSErrorListFilter(true,true,true,true,true);
        }

        currentViewer.addFilter(filter);
        currentViewer.setInput(resource);

        refresh();

        // add double click listener

        currentViewer.addDoubleClickListener(new IDoubleClickListener() 
        {
            public void doubleClick(DoubleClickEvent event) 
            {
                ISelection selection = event.getSelection();
                if (selection instanceof IStructuredSelection) 
                {
                	IStructuredSelection sel = (IStructuredSelection) selection;
                    Object firstSelectedElement = sel.getFirstElement();

                    IEditorPart part = doOpenMessage(firstSelectedElement);

                    if(part != null && part.getEditorInput() != null) 
                    {
                    	try {
                            // open a system text editor to "bless" this text editor and do all the system stuff associated with it
                            part.getEditorSite().getPage().openEditor(part.getEditorInput(), "com.ibm.etools.systems.editor", true, IWorkbenchPage.MATCH_INPUT);
                    	}
                    	catch (PartInitException e) 
                    	{
                    		IBMiRSEPlugin.logError("Error opening editor on Double Click from Error List view", e);
                    	}
                    }
                }
            }
        });

        fPageBook.showPage(currentTable);

        // set serverView's workBenchRoot to Current
        if(resource.equals(getRoot()))
        {
            WorkbenchRoot = getRoot();
            WorkbenchRootViewer = currentViewer;
        }
    }

    /**
     * Conditionally creates the errors list for the file.  If required, 
     * creates and/or shows the errors list for the file.
     * 
     * @param resource file for which the error list will apply
     */
    public boolean findAndShowTable(IResource resource)
    {
        // check for serverVerView page  
        if(WorkbenchRoot != null && WorkbenchRootViewer != null && WorkbenchRoot.equals(resource))
        {
        	currentViewer    = WorkbenchRootViewer;
        	currentTable     = WorkbenchRootViewer.getTable();
            refresh();
        	fPageBook.showPage(currentTable);
            return true;
        }  

        // Searching from the end finds the newest list for a resource first.
        for( int i=files.size()-1; i>=0; i--) // search from the end
        {
            if(files.get(i).equals(resource))
            {
                currentViewer = tableViewers.get(i);
                currentTable = (tableViewers.get(i)).getTable();
                refresh();
                fPageBook.showPage(currentTable);
                return true;
            }
        }

        // present resource wasn't found, create a new table
        createAndShowTable(resource);
        return false;
    }

    /**
     * @return Object[] of all elements of current table
     */
    public Object[] getAllElements()
    {
        IContentProvider contentProvider = currentViewer.getContentProvider();

        if (contentProvider != null && (contentProvider instanceof IStructuredContentProvider)) 
        {
            IStructuredContentProvider structuredProvider = (IStructuredContentProvider) contentProvider;
            return structuredProvider.getElements(currentViewer.getInput());
        }         

        return null;
    }

    /**
     * Updates the title based on the current error list being displayed
     */
    private void updateTitle()
    {
        // At the root table the title is blank; otherwise it shows the remote event file path.
        if (-1 == currentCounter) 
        {
            setContentDescription(""); //$NON-NLS-1$
        }
        else 
        {
            setContentDescription((String)(evfNames.get(currentCounter)));
        }
    }

    /**
     * Finds the index for the given file in the collection of tables
     * @param the file to find the table for
     * @return the index of the table in the collection
     * 
     */
    private int findInFilesList(IFile file)
    {
        int counter = -1;

        for(int i=0; i<files.size(); i++)
        {
            IFile tempFile = files.get(i);

            if(tempFile.equals(file))
            {
                counter = i;
                break;
            }
        }
       return counter;
    }

    /**
     * Looks for the index of a table using the current event file name name
     * @param the event file name
     * @return the index of the table in the collection
     * 
     */
    private int findInNamesList(String name)
    {
        int counter = -1;

        for(int i=0; i< (evfNames.size()); i++)
        {
            String temp = (String) evfNames.get(i);

            if( name.equals(temp))
            {
                counter = i;
                break;
            }
        }
        return counter;        
    }

    /**
     * Removes any record of the current event file and removes its' markers
     * from the table
     * @param the file object
     */
    public void remove(IFile file)
    {
        int counter = findInFilesList(file);

        if(counter >= 0)
        {
            if( files.size()>1)
            {
                if(counter == currentCounter)
                {
                    // in case the destroyed file is current
                    // window should switch
                    // we first try to go to previous
                    if((currentCounter - 1) >= 0)
                    {
                        // When the removed list is the one shown, the view first moves to the
                        // previous list; goBack lowers currentCounter, so the index stays correct
                        // after removal.
                        goBack();
                    }
                    else //destroyed file = files.elementAt(0)
                    {
                        goForward();
                        // goForward raised currentCounter by one, but the element at index 0 is
                        // about to be removed, so the table shown slides down to index 0 and the
                        // counter must follow it.
                        currentCounter--; //update currentCounter properly
                    }
                }

                // update the data, may not even update if target is already deleted
                files.remove(file);
                tableViewers.remove(counter);
                removedMessages.remove(counter);
                evfNames.remove(counter);
                configureActions();
            }
            else
            {
                // we destroy the only view
                files.remove(file); //files are symmetric
                tableViewers.remove(counter);
                removedMessages.remove(counter);
                evfNames.remove(counter);

                currentCounter = -1;

                // switch to WorkBenchRoot
                findAndShowTable(getRoot());
                updateTitle();
                configureActions();

                // let's get rid of everything
                int items = currentTable.getItemCount();

                if(items > 0) 
                {
                    currentTable.remove(0,(items - 1));
                }
            }

            // remove marker from editor if opened
            (errorMarkerListener.elementAt(counter)).clearMarks();
            errorMarkerListener.remove(counter);
        }
    }

    /**
     * Creates/shows a table based on the given event file information
     * @param file
     * @param remoteEvfQSYSPath
     */
    public void configure(IFile file, String remoteEvfQSYSPath)
    {
        // look if this file has been created in this session
        int counter = findInFilesList(file);

        if(counter >= 0)
        {
        	// Make sure we clear old messages
        	autoClearOldMessages();
        	
            (removedMessages.elementAt(counter)).clearMessageList();

            currentCounter = counter;

            // delete all markers
            (errorMarkerListener.elementAt(counter)).clearMarks();
            retrieveTable(currentCounter);

            // set input again, necessary if destroyed by external agents
            Object temp = currentViewer.getInput();

            // The input is set again only when it differs from the file, for the case where the
            // viewer lost or replaced its input since it was created.
            if(!temp.equals(file))
            {
                currentViewer.setInput(file);
                currentViewer.refresh();
            }

            evfNames.set(currentCounter,remoteEvfQSYSPath);
        }

        else
        {
            // counter = -1, target file not in files list
            // let's look in names list
            counter = findInNamesList(remoteEvfQSYSPath);

            if(counter >= 0)
            {

                // remove existing records and delete all mark
                (removedMessages.elementAt(counter)).clearMessageList();
                currentCounter = counter;

                // remove markers
                (errorMarkerListener.elementAt(counter)).clearMarks();
                // A list found only by its remote event file name gets a fresh marker listener
                // bound to the new local file, replacing the one tied to the old file.
                errorMarkerListener.setElementAt(new QSYSErrorMarkerListener(file), currentCounter);
                retrieveTable(currentCounter);
                currentViewer.setInput(file);
                currentViewer.refresh();
                evfNames.set(currentCounter,remoteEvfQSYSPath);
            }
            else
            {
                // new file,  proceed as usual
                // create marker listener
                errorMarkerListener.add(new QSYSErrorMarkerListener(file));

                // createAndShowTable replaces currentViewer, so the viewer is appended to
                // tableViewers only after the call; the four vectors grow together and
                // currentCounter then points at the new last entry.
                createAndShowTable(file);
                files.add(file);
                tableViewers.add(currentViewer);
                removedMessages.add(new QSYSErrorListRemovedMessagesFilter());
                // Each event file table gets a second filter holding the messages the user
                // removed, on top of the shared severity filter.
                currentViewer.addFilter((QSYSErrorListRemovedMessagesFilter)(removedMessages.elementAt(removedMessages.size() - 1)));
                evfNames.add(remoteEvfQSYSPath);
                currentCounter = tableViewers.size() - 1;

                currentViewer.refresh();
            }
        }
        
        updateTitle();       
        configureActions();
    }

    /**
     * Enables/disables the back/forward actions as well as remove, removeAll action
     */
    private void configureActions()
    {
        // enable or disable the BACK button
        if(currentCounter == -1 || currentCounter == 0)
        {
            backAction.setEnabled(false);
        }
        else
        {
            backAction.setEnabled(true);
        }

        // enable or disable the FORWARD button
        if(currentCounter == (tableViewers.size() - 1))
        {
            forwardAction.setEnabled(false);
        }
        else
        {
            forwardAction.setEnabled(true);
        }

        // enable or disable the REMOVE ALL, REMOVE button
        // delete the current error list
        removeAction.setEnabled(!(currentCounter == -1));

        // delete all error lists
        removeAllAction.setEnabled(!(tableViewers.size() <= 0));
    }

    /**
     * Gets a child file in the workbench matching this path
     * @param path of the file to find
     * @return the file found or null if no file found
     */
    public IFile getFile(IPath path)
    {
        IFile file = null;

        // Only files already in this view's list are returned, even when the workspace holds a
        // file at that location.
        IFile tempFile = getRoot().getFileForLocation(path);

        for(int i=0; i<files.size(); i++)
        {
            file = (IFile)files.get(i);

            if(file.equals(tempFile))
            {
                return file;
            }
        }

        return null;
    }

    /**
     * Perform back action (previous table in stack)
     */
    public void goBack()
    {
        if(currentCounter <= 0)
        {
            return;
        }

        // The table is switched before currentCounter is lowered; refresh inside retrieveTable
        // therefore still uses the old index to look up the event file.
        retrieveTable(currentCounter - 1);

        currentCounter--;

        updateTitle();
        configureActions();
    }

    /**
     * Perform forward action (next table in stack)
     */
    public void goForward()
    {
        if(currentCounter == (tableViewers.size() - 1))
        {
            return;
        }

        // As in goBack, the table changes before the counter, so the refresh in retrieveTable
        // checks the file at the old index.
        retrieveTable(currentCounter + 1);

        currentCounter++;

        updateTitle();
        configureActions();
    }

    /**
     * Retrieve and show table based on the given index
     * @param the index into the files list for one or more tables to retrieval
     */
    private void retrieveTable(int index)
    {
        TableViewer viewer = (TableViewer)tableViewers.get(index);
        currentViewer = viewer;
        currentTable = currentViewer.getTable();

        fPageBook.showPage(currentTable);
        refresh();
    }

    /**
     * @return the current workspace
     */
    public IWorkspace getWorkspace()
    {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * @return the workspacve root for this view
     */
    public IWorkspaceRoot getRoot()
    {
        return getWorkspace().getRoot();
    }

    /**
     * @return the current table of this view
     */
    public Table getCurrentTable()
    {
        return currentTable;
    }

    /**
     * @return the current table viewer of this view
     */
    public TableViewer getCurrentTableViewer()
    {
        return currentViewer;
    }

    /**
     * Sets the filter to show/not show messages of the given severity
     * 
     * @param boolean indicating whether informational messages should be shown
     */
    public void setShowInformation(boolean showInformation)
    {
        filter.setShowInformation(showInformation);
    }

    /**
     * @return boolean indicating whether or not informational messages are being shown
     */
    public boolean getShowInformation()
    {
        return filter.getShowInformation();
    }

    /**
     * Sets the filter to show/not show messages of the given severity
     * 
     * @param boolean indicating whether warning messages should be shown
     */
    public void setShowWarning(boolean showWarning)
    {
        filter.setShowWarning(showWarning);
    }

    /**
     * @return boolean indicating whether or not warning messages are being shown
     */
    public boolean getShowWarning()
    {
        return filter.getShowWarning();
    }

    /**
     * Sets the filter to show/not show messages of the given severity
     * 
     * @param boolean indicating whether error messages should be shown
     */
    public void setShowError(boolean showError)
    {
        filter.setShowError(showError);
    }

    /**
     * @return boolean indicating whether or not error messages are being shown
     */
    public boolean getShowError()
    {
        return filter.getShowError();
    }

    /**
     * Sets the filter to show/not show messages of the given severity
     * 
     * @param boolean indicating whether severe messages should be shown
     */
    public void setShowSevere(boolean showSevere)
    {
        filter.setShowSevere(showSevere);
    }

    /**
     * @return boolean indicating whether or not severe messages are being shown
     */
    public boolean getShowSevere()
    {
        return filter.getShowSevere();
    }

    /**
     * Sets the filter to show/not show messages of the given severity
     * 
     * @param boolean indicating whether terminating messages should be shown
     */
    public void setShowTerminating(boolean showTerminating)
    {
        filter.setShowTerminating(showTerminating);
    }

    /**
     * @return boolean indicating whether or not terminating messages are being shown
     */
    public boolean getShowTerminating()
    {
        return filter.getShowTerminating();
    }

    /**
     * Updates/refreshes the error list
     */
    public void refresh()
    {
    	// Only refresh the current viewer if the shown table is associated with an
    	// existing event file

        boolean exists = currentCounter > -1 && (files.elementAt(currentCounter)).exists(); //true if event file is alive

        if(exists)
        {
        	currentViewer.refresh();
        }

        // if the table is empty, or it only contains the
        // filtered out all lines message, then set the boolean in the
        // filter to true
        // else set it to false

        TableItem[] all = currentViewer.getTable().getItems();
        if( all == null || all.length == 0)
        {
            filter.setShowAllLinesFilteredMessage(true);
        }
        else
        {
            Object temp = all[0].getData();

            // A single row whose marker has severity text "EL" counts as empty, so the filter
            // keeps showing its all-lines-filtered message instead of flipping it off.
            if( all.length == 1 && temp instanceof IMarker &&  (markerUtil.getSeverityText((IMarker)temp).equals("EL")))
            {
                // We have right kind of marker
                filter.setShowAllLinesFilteredMessage(true);
            }
            else
            {
                filter.setShowAllLinesFilteredMessage(false);
            }
        }

        try
        {
             if( (currentCounter > -1) )
             {
	            // refresh the event file so the list shows its current messages
	            (files.elementAt(currentCounter)).refreshLocal(IResource.DEPTH_ONE,null);
	
	            if(exists)
	            {
	                currentViewer.refresh();
	            }
            }
        } 
        catch(CoreException e)
        {
            // ignore
        }
    }

    /**
     * @return the messageLevel applied to this viewer 
     */
    public String getMessageLevel()
    {
        return messageLevel;
    }

    /**
     * Sets the message type for the table
     */
    public void setMessageLevel(String messageLevel)
    {
        // The message action and auto-insert action are updated to match the new level.
        this.messageLevel = messageLevel;
        messageAction.determineCheck();
        autoInsertAction.updateState();
    }

    public void dispose()
    {    
    	// Pull-down settings are saved before the part is disposed, while the actions they read
    	// from still exist.
    	savePullDownActions(IBMiRSEPlugin.getDefault().getDialogSettings());
    	super.dispose();

        IFile tempFile = null;
        // Every event file still listed is deleted when the view closes; a failing delete is
        // ignored so the rest are still tried.
        for(int i=0; i<files.size(); i++)
        {
            tempFile = (IFile)files.get(i);
            try
            {
                // delete temporary member
                tempFile.delete(true,null);
            }
            catch(CoreException e)
            {
                // just do nothing...
            }
        }
    }

    /**
     * Removes the current table/file_object
     */
    public void removeCurrent()
    {
        if( currentCounter >= 0)
        {
            IFile currentFile = (IFile)files.get(currentCounter);

            // Before doing anything first let us dispose the current content provider
            TableViewer currentViewer = (TableViewer)tableViewers.get(currentCounter);
            IContentProvider currentProvider = currentViewer.getContentProvider();
            // The content provider is disposed before the file is removed and deleted, so it does
            // not react to the delete.
            currentProvider.dispose();

            // first remove and switch to previous marker
            remove(currentFile);

            try
            {
                // delete temporary member
                currentFile.delete(true,null);
            }
            catch(CoreException e)
            {
                // should do nothing here
            }
        }
    }

    /**
     * Removes all tables/file_objects
     */
    public void removeAll()
    {
        // removes all the files (from event file viewer) and associated error lists (from error list viewer)
        // delete each of the temporary members

        // Before doing anything first let us dispose the content providers of all tables
        Iterator<TableViewer> views = tableViewers.iterator();
        // All content providers are disposed before any event file is deleted.
        while(views.hasNext())
        {
            TableViewer currentViewer = views.next();
            IContentProvider currentProvider = currentViewer.getContentProvider();
            currentProvider.dispose();
        }

        IFile currentFile = null;
        for(int i=0; i<files.size(); i++)
        {
            try
            {
                currentFile = (IFile)files.get(i);
                // delete all markers first
                (errorMarkerListener.get(i)).clearMarks();
                currentFile.delete(true,null);
            }
            catch(CoreException e)
            {
                // should do nothing here
            }
        }

        files.removeAllElements();
        tableViewers.removeAllElements();
        evfNames.removeAllElements();
        errorMarkerListener.removeAllElements();
        removedMessages.removeAllElements();

        // After all vectors are emptied the counter goes back to -1, the root table.
        currentCounter = -1;

        // switch to WorkBenchRoot
        findAndShowTable(getRoot());

        updateTitle();
        configureActions();

        // let's get rid of everything
        int items = currentTable.getItemCount();

        if(items > 0) 
        {
            currentTable.remove(0,(items - 1));
        }
    }

    /**
     * @return the messageAction belonging to this viewer
     */
    public QSYSErrorListViewMessageAction getMessageAction()
    {
        return messageAction;
    }

    /**
     * @return the severityAction belonging to this viewer
     */
    public QSYSErrorListViewSeverityAction getSevAction()
    {
        return sevAction;
    }

    /** --------------------------------------
     * Adds actions to context menu
     * 
     * These are the context menu additions
     * over top of the regular common/drop down additions
     * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
     */
    public void menuAboutToShow(IMenuManager manager)
    {
        if(currentViewer != null)
        {
            boolean specialMessage = false;
            IStructuredSelection messageSelection = (IStructuredSelection) currentViewer.getSelection();
            if(!messageSelection.isEmpty())
            {
                int size = messageSelection.size();
                if(size == 1)
                {
                    Object item = messageSelection.getFirstElement();
                    // Markers with severity text "EL" or "A" are special rows: they cannot be
                    // opened, copied or removed, and help is disabled for them.
                    if( item instanceof IMarker &&
                        (   (markerUtil.getSeverityText((IMarker)item).equals("EL")) ||
                            (markerUtil.getSeverityText((IMarker)item).equals("A"))
                        )
                      )
                    {
                      specialMessage = true;
                    }
                    if(!specialMessage)manager.add(openMessageAction);
                }
                if(!specialMessage)manager.add(copyMessageAction);

                if(size == 1)
                {
                    manager.add(showMessageHelpAction);

                    IMarker marker = (IMarker)messageSelection.getFirstElement();
                    String id = markerUtil.getID(marker);
                    
                    // only enable help for messages whose help can be found
                    if(!id.startsWith("RNF")
                    	&& !id.startsWith("CP")
                    	&& !id.startsWith("SQL")
                    	&& !id.startsWith("QRG")
                    	&& !id.startsWith("GRP")
                    	&& !specialMessage
   		                && !id.startsWith("DDS")
                        && !id.startsWith("LNC")
                    )
                    {
                        showMessageHelpAction.setEnabled(false);
                    }
                    else
                    {
                        showMessageHelpAction.setEnabled(true);
                    }
                }

                if(!specialMessage)manager.add(removeMessageAction);
            }
            else
            {
                return;
            }

            if(manager instanceof MenuManager)
            {
                // Get the current menu
                // If this is the first time, then we add this menu to those contexts which need to provide messages to the extra popup menu button
                Menu m = ((MenuManager)manager).getMenu();
                // Each popup menu gets the tooltip listener once; the dispose listener drops it
                // from the list when the menu goes away.
                if (m != null && !menusWithListenerAdded.contains(m))
                {
                	// define a new menu listener that supports popup menu config
                    menusWithListenerAdded.add(m);
                    SystemViewMenuListener ml = new SystemViewMenuListener();
                    ml.setShowToolTipText(true, new StatusLineManagerAdapter(getViewSite().getActionBars().getStatusLineManager()));
                    m.addMenuListener(ml);
                    m.addDisposeListener(this);
                }
            }
         }
     }

    /**
     * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
     */
    public void widgetDisposed(DisposeEvent e)
    {
        // Keeps menusWithListenerAdded from holding menus that are already disposed.
        menusWithListenerAdded.remove(e.widget);
    }

    // ***********************************************************************
    // IgcEvfViewer Methods for Preference (Autoremove, AutoInsert)
    // ***********************************************************************

    //============================================================
    // IgcEvfViewer - AutoRemove - Old Errors and Addressed Errors
    //============================================================
    public boolean getRemoveOldErrors()
    {
        return autoRemoveOldMessages;
    }

    public void setRemoveOldErrors(boolean value)
    {
        autoRemoveOldMessages = value;
    }

    public void autoClearOldMessages()
    {
        if( autoRemoveOldMessages )
        {
            // clear all old messages
            ICompileEditManagerFactory fact = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager compileEditMgr = fact.createCompileEditManager();
            Object[] allElements = getAllElements();
            compileEditMgr.clearOldMessages(allElements);
        } 
    }

    public boolean getRemoveAddressedErrors()
    {
        return autoRemoveAddressedMessages;
    }

    public void setRemoveAddressedErrors(boolean value)
    {
        autoRemoveAddressedMessages = value;
    }

    /**
     * To remove a message we simply need to remove that message from the list of currently addressed messages
     * It already exists on the parent resource which allows the save functionality to work
     * when the parent resource asks who has what messages we've simply removed this message
     * from the current list of messages
     */
    public void removeMarker(IMarker marker, LpexView lpexView)
    {
        // Addressed messages are removed only while the auto-remove-addressed option is on;
        // otherwise this does nothing.
        if( autoRemoveAddressedMessages )
        {
            int counter = -1;

            // The loop stops at the first event file holding a marker with this id; a
            // CoreException on one file is logged and the search goes on.
            for (int i=0; i<files.size() && counter == -1; i++)
            {
                try
                {    
                    if((files.elementAt(i)).findMarker(marker.getId()) != null)
                    {
                        counter = i;
                    }
                } 
                catch ( CoreException e )
                {
                    // even if an error occurs...no problem...just continue as if nothing could
                    // be found
                    IBMiRSEPlugin.logInfo("QSYSErrorListViewPart.removeMarker "+e);
                }
            }
            
            // If no event file holds the marker, only the editor marks are cleared through the
            // compile edit manager.
            if( counter != -1)
            {
                (removedMessages.elementAt(counter)).addRemovedMessage(marker);
                (tableViewers.elementAt(counter)).remove(marker);
            } 
   
            // HERE WE ASK THE CURRENT COMPILE EDIT MANAGER TO REMOVE ANY MARKERS  FROM ANY EDITOR FOR THIS MESSAGE
            ICompileEditManagerFactory fact = EditManager.getInstance().getCompileEditManagerFactory();
            ICompileEditManager compileEditMgr = fact.createCompileEditManager();
            compileEditMgr.clearMessageForMarker(lpexView, marker);
        }
    }

    public void setInsertOpenMessages(boolean value)
    {
        autoInsertOpenMessages = value;
    }

    public boolean getInsertOpenMessage()
    {
        return autoInsertOpenMessages;
    }

    public void setInsertAllMessages(boolean value)
    {
        autoInsertAllMessages = value;
    }

    public boolean getInsertAllMessage()
    {
        return autoInsertAllMessages;
    }

    /** Clears the editor annotations of the list's messages (through the compile edit manager). */
    public QSYSErrorListViewAutoRemoveAction getAutoRemoveAction()
    {
        return autoRemoveAction;
    }

    /** Whether the view's messages are also shown as annotations in the editors. */
    public boolean isDisplayMessageAsAnnotationEnabled()
    {
        return isDisplayMessageAsAnnotationEnabled;
    }

    /** Turns showing messages as editor annotations on or off, in the view and in the compile edit manager. */
    public void setDisplayMessageAsAnnotationEnabled(boolean isEnabled)
    {
        isDisplayMessageAsAnnotationEnabled = isEnabled;
        EditManager.getInstance().getCompileEditManagerFactory().createCompileEditManager().setDisplayMessageAsAnnotation(isEnabled);
    }

    public void clearExistingErrorAnnotations()
    {
        EditManager.getInstance().getCompileEditManagerFactory().createCompileEditManager().clearAllAnnotations(getAllElements());
    }

    /**
     * Loop through all the markers inserting them into all the members
     * that are open in an editor.
     */
    public void autoInsertMessages()
    {
    	// Nothing happens unless one of the two auto-insert options is on.
    	if( autoInsertOpenMessages || autoInsertAllMessages )
    	{
	        Object[] markers = getAllElements();
	        
	        // When we do this to all open members we don't want to
	        // add the same marker more than once so we keep a list of
	        // all members used and then we only do the conversion once. We
	        // store the list in a simple vector
	        
	        Vector<String> memberList = new Vector<String>();
	    
	        // Loop through the list of available markers. If we find one that refers to a new member
	        // we insert all the markers for that member.
	        
	        for(int i=0; i<markers.length; i++)
	        {
	            if((markers[i]) instanceof IMarker)
	            {
	                String memberName = markerUtil.getLocation((IMarker)markers[i]);
	    
	                // Each member is opened at most once; markers with an empty location are
	                // skipped. The flag decides whether closed members are opened too.
	                if(!memberList.contains(memberName) && memberName.length() > 0)
	                {
	                	doOpenMessage(markers[i], autoInsertAllMessages);
	
	                    // Add this member to the list of members already done
	                    memberList.add(memberName);
	                }
	            }
	        }
    	}
    }
}
