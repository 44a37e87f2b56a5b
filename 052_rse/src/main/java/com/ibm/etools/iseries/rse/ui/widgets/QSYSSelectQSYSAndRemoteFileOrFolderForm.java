package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesRecord;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteCommandMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteFieldMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteFileMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteLibraryMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteMemberMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteObjectMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteProcedureMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteProgramModuleMatcher;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteRecordMatcher;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSUIActionSelectionResources;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSUnNamedFilterDialog;
import com.ibm.etools.iseries.rse.ui.view.SelectQSYSAndRemoteObjectAPIProvider;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProcedure;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.SystemRemoteObjectMatcher;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.files.ui.ISystemAddFileListener;
import org.eclipse.rse.internal.core.filters.SystemFilter;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.internal.files.ui.ISystemFileConstants;
import org.eclipse.rse.internal.files.ui.view.SystemViewRemoteFileAdapter;
import org.eclipse.rse.internal.subsystems.files.core.SystemFileResources;
import org.eclipse.rse.internal.ui.view.SystemPropertySheetForm;
import org.eclipse.rse.internal.ui.view.SystemViewForm;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.util.SystemRemoteFileMatcher;
import org.eclipse.rse.ui.IRemoteSelectionAddListener;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemSelectRemoteObjectAPIProviderCaller;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * An internal class.
 * A reusable form class containing a viewer for selecting iSeries
 *  Library/Objects <b>or</b> Remote folders from within the subsystems.
 * It works together with SelectQSYSAndRemoteObjectAPIProvider, which supplies the tree input.
 * <p>    
 * Depending on what selection type is requested, a corresponding verbiage is
 * used for the panel and the supplied filter is used for filtering the
 * displayed objects in the tree.
 * <p>
 * A panel is also displayed which allows the user to
 *  apply quick filters of their choosing.
 */
public class QSYSSelectQSYSAndRemoteFileOrFolderForm implements ISelectionChangedListener,
		IIBMiConstants, ISystemFileConstants, IQSYSSelectionTypes, ISystemMessages, ISystemSelectRemoteObjectAPIProviderCaller, IDoubleClickListener {
	public static final String copyright = "(c) Copyright IBM Corporation 2004."; //$NON-NLS-1$
	protected static final int PROMPT_WIDTH = 400;
	protected Label verbageLabel;
	protected Label spacer1, spacer2;
	protected Text nameEntryValue;
	protected SystemViewForm tree;
	protected SystemPropertySheetForm ps;
	protected ISystemMessageLine msgLine;
	protected Composite outerParent;
	protected Composite ps_composite;
	protected ISystemRegistry sr = null;
	protected String verbage = null;
	protected String treeTip = null;
	protected int selectionType;
	protected boolean showPropertySheet = false;
	protected boolean multipleSelectionMode = false;
	protected Vector listeners = new Vector(); // listener list if list arrives
												// before tree does
	protected IValidatorRemoteSelection selectionValidator; // callback to
															// validate
															// selection
	protected boolean srcFilesOnly;
	protected boolean showLiblFilter = true;
	protected boolean showYourLibrariesPrompt = false;
	protected boolean forceDefaultFiltersNull = false;
	protected boolean addMode = false;
	protected SystemRemoteObjectMatcher iSeriesObjectMatcher = null;
	protected IRemoteSelectionAddListener iSeriesAddButtonCallback;
	protected IHost defaultConnection;
	protected String locationPrompt = ""; //$NON-NLS-1$
	protected String fileTypes; // eg "*.java,*.gif,*.jpg"
	protected boolean fileMode; // true if select files, false if select folders
	protected boolean valid = true; // ready to leave page?
	protected boolean filesOnlyMode; // no subfolders?
	protected boolean showRootFilter = true;
	protected boolean alwaysEnableOK = false;
	protected boolean allowForMultipleParents = false;
	protected boolean showLocationPrompt = false;
	protected boolean allowFolderSelection = true;
	protected ISystemAddFileListener remoteAddButtonCallback = null;
	protected SystemRemoteObjectMatcher remoteObjectMatcher = null;
	protected Object[] outputObjects = null;
	protected IHost outputConnection = null;
	protected ResourceBundle rb;
	protected SystemFilter preSelectFilter;
	protected boolean initDone;
	protected boolean contentsCreated;
	protected SelectQSYSAndRemoteObjectAPIProvider inputProvider = null;
	protected SystemFilterSimple liblQuickFilter;
	protected Hashtable convertedObjects = new Hashtable(); // cache of
															// converted
															// iSeries
															// objects
	protected SystemFilter[] defaultFilters;
	protected String preSelectFilterChild;
	protected boolean preSelectRoot;
	protected Object caller;
	protected boolean callerInstanceOfWizardPage, callerInstanceOfSystemPromptDialog;
	protected int autoExpandDepth = 0; // auto-expand this many levels deep
	protected Object previousSelection = null;
	protected List viewerFilters = new ArrayList();

	/**
	 * Constructor when instantiated from a dialog.
	 */
	public QSYSSelectQSYSAndRemoteFileOrFolderForm(ISystemMessageLine msgLine, Object caller, int selectionType,
			boolean srcFilesOnly, boolean fileMode) {
		super();

		this.msgLine = msgLine;
		this.caller = caller;
		this.selectionType = selectionType;
		this.srcFilesOnly = srcFilesOnly;
		this.fileMode = fileMode;
		this.callerInstanceOfWizardPage = (caller instanceof WizardPage);
		this.callerInstanceOfSystemPromptDialog = (caller instanceof SystemPromptDialog);

		// determine type of object being prompted for...
		sr = RSECorePlugin.getTheSystemRegistry();
		String typeCategory = null;
		switch (selectionType) {
		case 2:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTLIBRARY_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTLIBRARY_SELECT_TOOLTIP;
			typeCategory = "LIBRARIES"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteLibraryMatcher.getLibraryTypeMatcher();
			break;
		case 4:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTOBJECT_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTOBJECT_SELECT_TOOLTIP;
			typeCategory = "OBJECT*"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteObjectMatcher.getObjectTypeMatcher(true);
			break;
		case 8:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTFILE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTFILE_SELECT_TOOLTIP;
			typeCategory = "OBJECTFILES"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteFileMatcher.getFileTypeMatcher();
			break;
		case 16:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMSGF_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMSGF_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*MSGF", null, false);
			break;
		case 32:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTDTAQ_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTDTAQ_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*DTAQ", null, false);
			break;
		case 64:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTDTAARA_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTDTAARA_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*DTAARA", null, false);
			break;
		case 128:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTJOBD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTJOBD_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*JOBD", null, false);
			break;
		case 256:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTJOBQ_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTJOBQ_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*JOBQ", null, false);
			break;
		case 512:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPROGRAM_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPROGRAM_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
	  		iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "%ast.PGM", null, false);
			break;
		case 1024:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTSRVPGM_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTSRVPGM_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*SRVPGM", null, false);
			break;
		case 2048:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPGMSRVPGM_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPGMSRVPGM_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*PGM", null, false);
			break;
		case 4096:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMODULE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMODULE_SELECT_TOOLTIP;
			typeCategory = "OBJECTS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, "*MODULE", null, false);
			break;
		case 8192:
		case 2097152:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTCMD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTCMD_SELECT_TOOLTIP;
			typeCategory = "COMMANDS"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteCommandMatcher.getCommandTypeMatcher();
			break;
		case 16384:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_SELECT_TOOLTIP;
			typeCategory = "MEMBERS"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteMemberMatcher.getMemberTypeMatcher(srcFilesOnly);
			break;
		case 32768:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTRECORD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTRECORD_SELECT_TOOLTIP;
			typeCategory = "RECORDS"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteRecordMatcher.getRecordTypeMatcher();
			break;
		case 65536:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTFIELD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTFIELD_SELECT_TOOLTIP;
			typeCategory = "FIELDS"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteFieldMatcher.getFieldTypeMatcher();
			break;
		case 262144:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPGMMODULE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPGMMODULE_SELECT_TOOLTIP;
			typeCategory = "MODULE_INTERNAL"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteProgramModuleMatcher.getProgramModuleTypeMatcher();
			break;
		case 524288:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPROCEDURE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPROCEDURE_SELECT_TOOLTIP;
			typeCategory = "PROCEDURES"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteProcedureMatcher.getProcedureTypeMatcher();
			break;
		case 1048576:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMSG_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMSG_SELECT_TOOLTIP;
			typeCategory = "MESSAGE_DESCRIPTIONS"; //$NON-NLS-1$
			iSeriesObjectMatcher = new QSYSRemoteObjectMatcher(null, typeCategory, "MESSAGE", null);
			break;
		default:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_SELECT_TOOLTIP;
			typeCategory = "MEMBERS"; //$NON-NLS-1$
			iSeriesObjectMatcher = QSYSRemoteMemberMatcher.getMemberTypeMatcher(true);
			break;
		}

		// get the remoteObjectMatcher
		verbage = fileMode ? SystemFileResources.RESID_SELECTFILE_VERBIAGE : 
			SystemFileResources.RESID_SELECTDIRECTORY_VERBIAGE;
		treeTip = fileMode ? SystemFileResources.RESID_SELECTFILE_SELECT_TOOLTIP : 
			SystemFileResources.RESID_SELECTDIRECTORY_SELECT_TOOLTIP;

		inputProvider = new SelectQSYSAndRemoteObjectAPIProvider();
		
		((SelectQSYSAndRemoteObjectAPIProvider)inputProvider).setCaller(
				(ISystemSelectRemoteObjectAPIProviderCaller) this);
		
		// File mode starts with the plain "*" filter string, and folder mode appends the " /nf"
		// switch to it, giving "* /nf".
		String initialFilterString = "*";
		inputProvider.setFilterString(fileMode? initialFilterString : (initialFilterString+" /nf"));
		if (fileMode)
			remoteObjectMatcher = SystemRemoteFileMatcher.getFileOnlyMatcher();
		else
			remoteObjectMatcher = SystemRemoteFileMatcher.getFolderOnlyMatcher();

		// set the object types shown for the selection type

		if (selectionType == 8)
			setObjectTypes(new String[] { "*FILE:*" });
		else if (selectionType == 16384)
			setObjectTypes(new String[] { "*FILE:PF-*" });
		else if (selectionType == 1048576)
			setObjectTypes(new String[] { "*MSGF:*" });
		else if (selectionType == 16)
			setObjectTypes(new String[] { "*MSGF:*" });
		else if (selectionType == 32)
			setObjectTypes(new String[] { "*DTAQ:*" });
		else if (selectionType == 64)
			setObjectTypes(new String[] { "*DTAARA:*" });
		else if (selectionType == 512)
			setObjectTypes(new String[] { "*PGM:*" });
		else if (selectionType == 1024)
			setObjectTypes(new String[] { "*SRVPGM:*" });
		else if (selectionType == 2048)
			setObjectTypes(new String[] { "*PGM:*" });
		else if (selectionType == 4096)
			setObjectTypes(new String[] { "*MODULE:*" });
		else if (selectionType == 256)
			setObjectTypes(new String[] { "*JOBQ:*" });
		else if (selectionType == 128)
			setObjectTypes(new String[] { "*JOBD:*" });
		else if (selectionType == 65536)
		{
			setObjectTypes(new String[] { "*FILE:PF-DTA" });
			// causes tree to return the records and fields of a member
			inputProvider.setRecordAndFieldMode(true);
		}
		else if (selectionType == 32768)
		{
			setObjectTypes(new String[] { "*FILE:DSPF", "*FILE:PRTF" });
			// causes tree to return the records and fields of a member
			inputProvider.setRecordAndFieldMode(true);
		}
		else if (selectionType == 8192)
		{
			// Command selection returns early. Its filters go through addFilters, which drops a
			// "*LIBL" entry while showLiblFilter is still true, so that filter is supplied by the
			// default quick filters instead.
			setObjectTypes(new String[] { "*CMD" });
			setShowYourLibrariesPrompt(false);
			String[] filters = IBMiWidgetHelpers.getSpecialCommandFilterStrings();

			Vector v = new Vector();
			for (int idx = 0; idx < filters.length; idx++)
				v.addElement(filters[idx]);
			addFilters(v);
			return;
		}
		else if (selectionType == 2097152)
		{
			// showLiblFilter is turned off before addFilters so a "*LIBL" entry in these strings
			// is kept. forceDefaultFiltersNull stops getQuickFilters from building defaults, so
			// the filter list holds only these command filters.
			setObjectTypes(new String[] { "*CMD" });
			setShowYourLibrariesPrompt(false);
			setShowLiblFilter(false);
			forceDefaultFiltersNull = true;
			String[] filters = IBMiWidgetHelpers.getCrtCommandFilterStrings();

			Vector v = new Vector();
			for (int idx = 0; idx < filters.length; idx++)
				v.addElement(filters[idx]);
			addFilters(v);
			return;
		}
	}

	/**
	 * Allow this form to support multiple parents.
	 * By default, this is OFF.
	 */
	public void setAllowForMultipleParents(boolean flag) {
		this.allowForMultipleParents = flag;
	}

	/**
	 * Set the connection to show in the tree. This also hides the
	 * new connection prompt and makes the connection the default one.
	 */
	public void setSystemConnection(IHost conn) {
		inputProvider.setSystemConnection(conn, true);
		setShowNewConnectionPrompt(false);
		defaultConnection = conn;
	}

	/**
	 * Set the connection to select initially in the tree.
	 */
	public void setDefaultConnection(IHost conn) {
		this.defaultConnection = conn;
	}

	/**
	 * Indicate whether the user should be able to create a new connection
	 * from the selection tree.
	 * 
	 * @param show true if user should be able to request the New Connection wizard.
	 */
	public void setShowNewConnectionPrompt(boolean show) {
		inputProvider.setShowNewConnectionPrompt(show);
	}

	/**
	 * Set the types of systems that are shown in the system selection popup, when prompting
	 *  for a system.
	 * @param systemTypes an array of system types
	 */
	public void setSystemTypes(IRSESystemType[] systemTypes) {
		inputProvider.setSystemTypes(systemTypes);
	}

	/**
	 * Set a reference IHost connection and an absolute folder path above which nothing can be selected.
	 * 
	 * This method should be called BEFORE setPreSelection.
	 */
	public void setRootFolder(IHost connection, String folderAbsolutePath) {
		setSystemConnection(connection);
		setShowNewConnectionPrompt(false);
		setAutoExpandDepth(1);

		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(connection);
		RemoteFileSubSystem ss = null;
		IRemoteFileSubSystemConfiguration cf = null;
		RemoteFileFilterString rffs = null;
		for (int i = 0; i < sses.length; i++) {
			if (sses[i] instanceof IRemoteFileSubSystem) {
				ss = (RemoteFileSubSystem) sses[i];
				break;
			}
		}
		if (ss != null) {
			cf = (IRemoteFileSubSystemConfiguration) ss.getSubSystemConfiguration();
			rffs = new RemoteFileFilterString(cf);
			rffs.setShowFiles(fileMode);
			// Subfolders stay visible unless both fileMode and filesOnlyMode are set.
			rffs.setShowSubDirs(!fileMode || !filesOnlyMode);
			if (fileTypes != null)
				rffs.setFile(fileTypes);
		}

		String filterName = null;
		SystemFilterSimple filter = null;
		// With the root filter shown and no root preselection there are two filters: the root
		// filter and the path filter. Either flag alone gives one.
		int filterCount = showRootFilter ? 2 : 1;
		if (preSelectRoot)
			filterCount = 1;
		SystemFilter[] filters = new SystemFilter[filterCount];

		int idx = 0;
		if (showRootFilter) {
			// cf is only assigned when the connection has a remote file subsystem.
			if (cf.isUnixStyle()) {
				if (!preSelectRoot)
					filterName = fileMode ? SystemFileResources.RESID_FILTER_ROOTFILES : SystemFileResources.RESID_FILTER_ROOTFOLDERS;
				else
					filterName = SystemFileResources.RESID_FILTER_ROOTS;
			} else {
				filterName = fileMode ? SystemFileResources.RESID_FILTER_DRIVES : SystemFileResources.RESID_FILTER_DRIVES;
			}
			filter = new SystemFilterSimple(filterName);
			filter.setSubSystem(ss);
			filter.setFilterString(rffs.toString());
			filters[idx++] = filter;
			// When the root itself is preselected, the root filter is the preselected filter and
			// the path is the child to expand under it.
			if (preSelectRoot) {
				preSelectFilter = filter;
				preSelectFilterChild = folderAbsolutePath;
			}
		}
		// Otherwise the path filter fills the last slot, which is index 1 after a root filter or
		// index 0 without one, and becomes the preselected filter.
		if (!preSelectRoot) {
			rffs.setPath(folderAbsolutePath);
			filter = new SystemFilterSimple(rffs.toStringNoSwitches());
			filter.setSubSystem(ss);
			filter.setFilterString(rffs.toString());
			filters[idx] = filter;
			preSelectFilter = filter; // goes directly to path under filter
		}
		// A null filter string switches off the automatic filter, so the tree shows only the quick
		// filters built here.
		inputProvider.setFilterString(null); // turn automatic off
		inputProvider.setRemoteQuickFilters(filters);
	}

	/**
	 * Set a reference IRemoteFile to be used as the root of what's viewable in the subtree.
	 * 
	 * This method should be called BEFORE setPreSelection.
	 */
	public void setRootFolder(IRemoteFile rootFolder) {
		setRootFolder(rootFolder.getHost(), rootFolder.getAbsolutePath());
	}

	/**
	 * Preselect the given remote file. Its parent folder becomes the root folder
	 * and the file is selected under it; if there is no parent, the file itself
	 * becomes the root.
	 * 
	 * @param selection the remote file to preselect
	 */
	public void setPreSelection(IRemoteFile selection) {
		IBMiRSEPlugin.logInfo("given: '" + selection.getAbsolutePath() + "'");
		IRemoteFile parentFolder = selection.getParentRemoteFile();
		if (parentFolder != null)
			IBMiRSEPlugin.logInfo("parent of given: '" + parentFolder.getAbsolutePath() + "'");
		else
			IBMiRSEPlugin.logInfo("parent of given is null");
		// as parent of root is root, need this check
		if ((parentFolder != null) && (selection.getAbsolutePath().equals("/")) && (parentFolder.getAbsolutePath() != null) //$NON-NLS-1$
				&& (parentFolder.getAbsolutePath().equals("/"))) //$NON-NLS-1$
			parentFolder = null;
		if (parentFolder != null) {
			RemoteFileSubSystemConfiguration cf = (RemoteFileSubSystemConfiguration) selection
					.getParentRemoteFileSubSystem().getSubSystemConfiguration();
			// only restrict folders on unix style systems
			boolean isUnix = cf.isUnixStyle();
			// Folder restriction is applied only on Unix-style systems, and only when the parent
			// is the root.
			if (isUnix)
				setRestrictFolders(parentFolder.isRoot());
			setRootFolder(parentFolder);
			preSelectFilterChild = selection.getName();
		} else {
			IBMiRSEPlugin.logInfo("preSelectRoot is true");
			// preSelectRoot has to be set before setRootFolder, because setRootFolder reads it to
			// size and build the filters.
			preSelectRoot = true;
			setRestrictFolders(false);
			setRootFolder(selection);
			// preSelectFilterChild remains null
		}
		// In the root case preSelectFilterChild was set inside setRootFolder to the selection's
		// own path.
		inputProvider.setPreSelectFilterChild(preSelectFilterChild);
	}

	/**
	 * Clients can force the form to filter the result list by the given file types.
	 * 
	 * @param array of file type strings
	 */
	public void setFileTypes(String[] fileTypes) {
		String fts = null;
		if (fileTypes != null) {
			fts = RemoteFileFilterString.getTypesString(fileTypes);
		}
		setFileTypes(fts);
	}

	/**
	 * Clients can force the form to filter the result list by the given file types.
	 * 
	 * @param comma-delimited file type string
	 */
	public void setFileTypes(String fileTypes) {
		this.fileTypes = fileTypes;
		inputProvider.setFilterString("/" + fileTypes); //$NON-NLS-1$
	}

	/**
	 * Clients can force that only children are viewable, parents (including grandparents) are not.
	 * By default, this is false.
	 */
	public void setRestrictFolders(boolean restrict) {
		showRootFilter = !restrict;
	}

	/**
	 * Set the callback to use in add mode for remote files.
	 */
	public void enableAddMode(ISystemAddFileListener caller) {
		this.remoteAddButtonCallback = caller;
	}

	/**
	 *  Should the text prompt for user space libraries be displayed?
	 */
	public void setShowYourLibrariesPrompt(boolean show) {
		showYourLibrariesPrompt = show;
	}

	/**
	 * Should the *LIBL filter be shown?
	 * <p>
	 * Default: true
	 */
	public void setShowLiblFilter(boolean show) {
		showLiblFilter = show;
	}

	/**
	 * Override the default label message
	 */
	public void setMessage(String message) {
		verbage = message;
		if (verbageLabel != null)
			verbageLabel.setText(message);
	}

	/**
	 * Set the tooltip text for the selection area
	 */
	public void setSelectionTreeToolTipText(String tip) {
		treeTip = tip;
		if (tree != null)
			tree.setToolTipText(tip);
	}

	/**
	 * Add a single simple filter given just the filter string.
	 * This is in addition to the filters automatically defined for you based on the
	 *  selection criteria.
	 */
	public void addFilter(String filterString) {
		// "*LIBL" is ignored here while showLiblFilter is true, because the default quick filters
		// already supply it.
		if (showLiblFilter && filterString.equals("*LIBL"))
			return;
		addQuickFilter(createQuickFilter(filterString, filterString));
	}

	/**
	 * Add a single filter given a physical SystemFilter.
	 * Allows you to do filter by name as well as by filter string.
	 * This is in addition to the filters automatically defined for you based on the
	 *  selection criteria.
	 */
	public void addFilter(SystemFilter filter) {
		addQuickFilter(filter);
	}

	/**
	 * Add a bunch of simple filter strings or filters.
	 * This is in addition to the filters automatically defined for you based on the
	 *  selection criteria.
	 */
	public void addFilters(Vector filterStrings) {
		if ((filterStrings == null) || (filterStrings.size() == 0))
			return;
		if (showLiblFilter) { // if showing *LIBL, we do that through
								// showLiblFilter, and not through this.
								// So remove it if in the filter set
			boolean foundLibl = false;
			// Only the first "*LIBL" string is removed, and it is removed from the caller's vector
			// itself.
			for (int idx = 0; !foundLibl && (idx < filterStrings.size()); idx++) {
				if ((filterStrings.elementAt(idx) instanceof String)
						&& ((String) filterStrings.elementAt(idx)).equals("*LIBL")) {
					filterStrings.remove(idx);
					foundLibl = true;
				}
			}
		}
		SystemFilter[] filters = getQuickFilters();
		SystemFilter[] newFilters = (SystemFilter[]) null;
		if (filters != null) {
			// Existing filters keep their positions and new ones follow in vector order. For
			// example, 2 existing filters plus 3 strings give 5 slots, and indexes 2 to 4 take
			// vector elements 0 to 2.
			newFilters = new SystemFilter[filters.length + filterStrings.size()];
		} else {
			newFilters = new SystemFilter[filterStrings.size()];
		}
		int vectorIdx = 0;
		Object object = null;
		for (int idx = 0; idx < newFilters.length; idx++) {
			if ((filters != null) && (idx < filters.length))
				newFilters[idx] = filters[idx];
			else {
				object = filterStrings.elementAt(vectorIdx++);
				if (object instanceof String) {
					newFilters[idx] = createQuickFilter((String) object, (String) object);
				} else
					newFilters[idx] = (SystemFilter) object;
			}
		}
		// getQuickFilters is called first, so unless forceDefaultFiltersNull is set, the default
		// filters are created and kept at the front of the list.
		defaultFilters = newFilters;
	}

	/**
	 * Set the reference IHost connection to use, and show only the given library
	 */
	public void setRootLibrary(IHost connection, String libraryName) {
		setSystemConnection(connection);
		setShowNewConnectionPrompt(false);
		setShowYourLibrariesPrompt(false);
		setShowLiblFilter(false);
		setAutoExpandDepth(2); // show library contents plus parent
		defaultFilters = null;
		// Without this flag, getQuickFilters would rebuild the library prompt and *LIBL defaults
		// when the contents are created.
		forceDefaultFiltersNull = true; // don't let code add back default filters
		inputProvider
				.setFilterString(libraryName);
	}

	public void setRootLibrary(IQSYSLibrary library) {
		IHost connection = ((IRemoteObjectContextProvider) library).getRemoteObjectContext()
				.getObjectSubsystem().getHost();
		setRootLibrary(connection, library.getName());
	}

	/**
	 * Set the default connection, and preselect a library
	 */
	public void setPreSelection(IHost connection, String libraryName) {
		setDefaultConnection(connection);
		SystemFilter filter = createQuickFilter(libraryName, libraryName);
		addFilter(filter); // also add as filter to this form
		preSelectFilter = filter; // remember to preselect this filter
		inputProvider.setPreSelectFilterChild(libraryName); // and to expand and
															// select this child
															// object
	}

	/**
	 * Set the default connection, and preselect an object in a library
	 */
	public void setPreSelection(IHost connection, String libraryName, String objectName) {
		setDefaultConnection(connection);
		String filterString = inputProvider.getObjectFilterStringUsingNameAndTypeFilter(libraryName);
		SystemFilter filter = createQuickFilter(filterString, filterString);
		addFilter(filter); // also add as filter to this form
		preSelectFilter = filter; // remember to preselect this filter
		inputProvider.setPreSelectFilterChild(objectName); // and to expand and
															// select this child
															// object
	}

	/**
	 * Set the object types to show in the tree.
	 */
	public void setObjectTypes(String[] objTypes) {
		inputProvider.setObjectNameAndTypeFilter("*", objTypes); //$NON-NLS-1$
	}

	/**
	 * Set the member types to show in the tree.
	 */
	public void setMemberTypes(String[] mbrTypes) {
		inputProvider.setMemberNameAndTypeFilter("*", mbrTypes); //$NON-NLS-1$
	}

	/**
	 * Set the number of levels to automatically expand in the tree.
	 */
	public void setAutoExpandDepth(int depth) {
		// The stored level is one more than requested, so setAutoExpandDepth(2) stores 3. Only a
		// requested depth of -1 would store 0, and 0 skips auto-expansion in createContents.
		this.autoExpandDepth = depth + 1;
	}

	/**
	 * Set whether the property sheet is shown. Normally off.
	 */
	public void setShowPropertySheet(boolean show) {
		this.showPropertySheet = show;
	}

	/**
	 * Enable add mode with the given callback.
	 */
	public void enableAddMode(IRemoteSelectionAddListener caller) {
		this.iSeriesAddButtonCallback = caller;
		enableAddMode(caller != null);
	}

	/**
	 * Turn add mode on or off.
	 */
	private void enableAddMode(boolean enable) {
		addMode = enable;
		if (enable) {
			// In add mode the iSeries matcher is dropped, so any iSeries object passes the
			// selection check and is then judged by okToEnableAddButton.
			iSeriesObjectMatcher = null;
		}
	}

	/**
	 * Allow multiple selection in this viewer. Off unless requested.
	 */
	public void setMultipleSelectionMode(boolean multiple) {
		multipleSelectionMode = multiple;
		if (multiple) {
			// Multiple selection clears both matchers, so every selected object is accepted by
			// type.
			iSeriesObjectMatcher = null;
			remoteObjectMatcher = null;
		}
	}

	/**
	 * Add an interested listener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener l) {
		// Listeners registered before createContents are queued and attached to the tree once it
		// exists.
		if (tree != null)
			tree.addSelectionChangedListener(l);
		else
			listeners.addElement(l);
	}

	/**
	 * Remove a listener
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener l) {
		if (tree != null)
			tree.removeSelectionChangedListener(l);
		else
			listeners.removeElement(l);
	}

	/**
	 * Define an optional callback to validate the selection.
	 */
	public void setSelectionValidator(IValidatorRemoteSelection selectionValidator) {
		this.selectionValidator = selectionValidator;
	}

	/**
	 * Return the first selected object, or null if nothing is selected.
	 */
	public Object getSelectedObject() {
		// Only the first output object is converted, and remote file objects are returned
		// unconverted.
		if ((outputObjects != null) && (outputObjects.length >= 1)) {
			Object outputObject = outputObjects[0];
			ISystemRemoteElementAdapter adapter = getRemoteAdapter(outputObject);
			if (!(adapter instanceof SystemViewRemoteFileAdapter))
				return getISeriesObjectFromRemoteObject(outputObject, adapter);
			else
				return outputObject;
		}
		return null;
	}

	/**
	 * Return the set of selected objects. If single selection mode, this is
	 *  a single element array.
	 */
	public Object[] getSelectedObjects() {
		Object[] outputs = (Object[]) null;
		if (outputObjects != null) {
			outputs = new Object[outputObjects.length];
			for (int idx = 0; idx < outputObjects.length; idx++) {
				ISystemRemoteElementAdapter adapter = getRemoteAdapter(outputObjects[idx]);
				// Objects whose adapter is not the remote file adapter are converted to their
				// iSeries form, which may be null when outputConnection is null.
				if (!(adapter instanceof SystemViewRemoteFileAdapter))
					outputs[idx] = getISeriesObjectFromRemoteObject(outputObjects[idx], adapter);
				else
					outputs[idx] = outputObjects[idx];
			}
			return outputs;
		}
		return outputs;
	}

	/**
	 * Get a reference to the selected connection, after the OK or Finish button
	 *  is pressed.
	 */
	public IHost getSelectedConnection() {
		return outputConnection;
	}

	/**
	 * Get a handle to the tree viewer
	 */
	public SystemViewForm getSystemViewForm() {
		return tree;
	}

	/**
	 * Return true if multiple selection allowed.
	 */
	public boolean getMultipleSelectionMode() {
		return multipleSelectionMode;
	}

	/**
	 * Set the message line to use
	 */
	public void setMessageLine(ISystemMessageLine msgLine) {
		this.msgLine = msgLine;
	}

	/**
	 * Return the control to get initial focus: the tree control
	 */
	public Control getInitialFocusControl() {
		return tree.getTreeControl();
	}

	/**
	 * Toggle the property sheet form
	 */
	public boolean toggleShowPropertySheet(Shell shell, Control contents) {
		// Preferred sizes are taken before and after the change, so the shell's width grows or
		// shrinks by the property sheet's width and its height is kept. For example, with a 600
		// wide shell and contents going from 400 to 650, the new width is 850.
		Point windowSize = shell.getSize();
		Point oldSize = contents.computeSize(-1, -1);
		if (showPropertySheet) {
			ps.dispose();
			spacer1.dispose();
			spacer2.dispose();
			ps_composite.dispose();
			ps = null;
			spacer2 = null;
			spacer1 = null;
			ps_composite = null;
			((GridLayout) outerParent.getLayout()).numColumns = 1;
		} else {
			((GridLayout) outerParent.getLayout()).numColumns = 2;
			createPropertySheet(outerParent, shell);
		}
		Point newSize = contents.computeSize(-1, -1);
		shell.setSize(new Point(windowSize.x + (newSize.x - oldSize.x), windowSize.y));
		// A newly created sheet is seeded with the current tree selection so it does not start
		// empty.
		if (ps != null) {
			ISelection s = tree.getSelection();
			if (s != null)
				ps.selectionChanged(s);
		}
		// The flag is flipped only after the widgets are built or disposed, because the branch
		// above reads its old value.
		showPropertySheet = !showPropertySheet;
		return showPropertySheet;
	}

	/**
	 * Create the property sheet
	 */
	private void createPropertySheet(Composite outerParent, Shell shell) {
		ps_composite = SystemWidgetHelpers.createFlushComposite(outerParent, 1);
		((GridData) ps_composite.getLayoutData()).grabExcessVerticalSpace = true;
		((GridData) ps_composite.getLayoutData()).verticalAlignment = GridData.FILL;

		spacer1 = SystemWidgetHelpers.createLabel(ps_composite, "", 1); //$NON-NLS-1$
		spacer2 = SystemWidgetHelpers.createLabel(ps_composite, "", 1); //$NON-NLS-1$

		ps = new SystemPropertySheetForm(shell, ps_composite, SWT.BORDER, msgLine);
	}

	/**
	 * Create the top-level content for the dialog/wizard page
	 */
	public Control createContents(Shell shell, Composite parent) {

		// outerParent first holds the caller's parent and is then replaced by the new outer
		// composite, which is the one the property sheet toggle changes.
		contentsCreated = true;
		this.outerParent = parent;

		// create outer container...
		outerParent = SystemWidgetHelpers.createComposite(parent, (showPropertySheet ? 2 : 1));

		// create prompt-owning composite...
		int gridColumns = 2;
		Composite composite_prompts = SystemWidgetHelpers.createFlushComposite(outerParent, gridColumns);

		if (showPropertySheet)
			createPropertySheet(outerParent, shell);

		int promptWidth = PROMPT_WIDTH;

		int nameSpan = gridColumns;
		verbageLabel = SystemWidgetHelpers
				.createVerbiage(composite_prompts, verbage, gridColumns, false, promptWidth);
		SystemWidgetHelpers.createLabel(composite_prompts, "", gridColumns); // spacer
		nameSpan = gridColumns;
		nameEntryValue = SystemWidgetHelpers.createReadonlyTextField(composite_prompts);
		((GridData) nameEntryValue.getLayoutData()).horizontalSpan = nameSpan;

		// add system defined filters
		if (defaultFilters == null) {
			getQuickFilters(); // create filter array if not previously
								// defined/overridden
		}
		if (defaultFilters != null) {
			inputProvider.setISeriesQuickFilters(defaultFilters);
		}

		// instantiate tree for selection
		ViewerFilter[] initViewerFilters =(ViewerFilter[]) null;
		if(viewerFilters != null){
			initViewerFilters = new ViewerFilter[viewerFilters.size()];
			Iterator iter = viewerFilters.iterator();
			int idx = 0;
			while(iter.hasNext()){	
				ViewerFilter filter = (ViewerFilter)iter.next();
				initViewerFilters[idx] = filter;
				idx++;
			}
		}
		else
			initViewerFilters = new ViewerFilter[0];

		tree = new SystemViewForm(shell, composite_prompts, SWT.NONE, inputProvider,
				!multipleSelectionMode, msgLine, gridColumns, 1, initViewerFilters);
		// Runs only on the first creation. It must come after the name field exists, because
		// setPageComplete reads that field.
		if (!initDone) // haven't defined initial content yet?
			doInitializeFields();
		tree.addSelectionChangedListener(this);
		if (listeners.size() > 0) {
			for (int idx = 0; idx < listeners.size(); idx++)
				tree.addSelectionChangedListener((ISelectionChangedListener) listeners.elementAt(idx));
		}

		// After the expand level changes, the tree is reset so its input is read again with the
		// new depth.
		if (autoExpandDepth != 0) {
			tree.getSystemTree().setAutoExpandLevel(autoExpandDepth);
			tree.reset(inputProvider);
		}

		// Selection goes from the connection to the preselected filter and then to its child
		// object. The child is only available once the filter has been expanded.
		if (defaultConnection != null) {
			tree.select(defaultConnection, true);
		}
		if (preSelectFilter != null) {
			tree.select(preSelectFilter, true);
			Object preSelectFilterChildObject = inputProvider.getPreSelectFilterChildObject();
			if (preSelectFilterChildObject != null) {
				tree.select(preSelectFilterChildObject, false);
			}
		}
		tree.addDoubleClickListener(this);
		return composite_prompts;
	}

	/**
	 * Verify everything on the page is complete and correct.
	 */
	public boolean verify() {
		// verify always succeeds. It only records the connection that owns the tree's root.
		msgLine.clearErrorMessage();
		outputConnection = internalGetConnection();
		return true;
	}

	/** 
	 * Returns the connection for the current selection.
	 */
	private IHost internalGetConnection() {
		IHost connection = null;
		// the root parent of the tree is the connection
		connection = (IHost) (tree.getSystemTree()).getRootParent();
		return connection;
	}

	/**
	 * Set the contents of the name field
	 */
	protected void setNameText(String text) {
		nameEntryValue.setText(text);
	}

	/**
	 * Return the current name field entry
	 */
	private String getNameText() {
		return nameEntryValue.getText();
	}

	/**
	 * Return handle to the name widget
	 */
	private Control getNameControl() {
		return nameEntryValue;
	}

	/**
	 * Initialize all fields in the dialog/wizard: updates the page completion state.
	 */
	private void doInitializeFields() {

		setPageComplete();
		initDone = true;
	}

	protected ISystemViewElementAdapter getAdapter(Object o) {
		return SystemAdapterHelpers.getViewAdapter(o);
	}

	protected ISystemRemoteElementAdapter getRemoteAdapter(Object o) {
		return SystemAdapterHelpers.getRemoteAdapter(o);
	}

	/**
	 * User selected something in the tree: validate it and fill in the name field.
	 */
	public void selectionChanged(SelectionChangedEvent e) {
		ISelection selections = e.getSelection();
		if (ps != null)
			ps.selectionChanged(selections);
		// The error, name field, completion state and output objects are cleared first, so any
		// early return below leaves the page incomplete with nothing selected.
		clearErrorMessage();
		setNameText("");
		setPageComplete();
		outputObjects = null;
		// multiple selection is only accepted when all have the same parent
		if ((((IStructuredSelection) selections).size() > 1) && !tree.sameParent())
			return;
		Object selectedObject = getFirstSelection(selections);
		if (selectedObject != null) {
			ISystemRemoteElementAdapter remoteAdapter = getRemoteAdapter(selectedObject);
			if (remoteAdapter != null) {
				boolean doesApply = false;
				// Remote files are checked with the file or folder matcher, and everything else
				// with the iSeries matcher. A null matcher accepts everything.
				if (remoteAdapter instanceof SystemViewRemoteFileAdapter)
					doesApply = (remoteObjectMatcher == null)
							|| remoteObjectMatcher.appliesTo(remoteAdapter, selectedObject);
				else
					doesApply = (iSeriesObjectMatcher == null)
							|| iSeriesObjectMatcher.appliesTo(remoteAdapter, selectedObject);
				if (doesApply) {
					outputConnection = internalGetConnection();
					if (addMode) {
						// In add mode the selection is converted to iSeries objects first. Any
						// non-null result from okToEnableAddButton is shown as an error instead of
						// filling the name.
						Object errMsg = okToEnableAddButton(outputConnection,
								getISeriesObjectsFromRemoteObjects(getSelections(selections), remoteAdapter));
						if (errMsg != null) {
							if (errMsg instanceof SystemMessage)
								setErrorMessage((SystemMessage) errMsg);
							else
								setErrorMessage(errMsg.toString());
						} else
							setNameTextFromSelection(selections, selectedObject, remoteAdapter);
					} else {
						SystemMessage selectionMsg = null;
						if (selectionValidator != null)
							selectionMsg = selectionValidator.isValid(outputConnection, getSelections(selections),
									getRemoteAdapters(selections));
						if (selectionMsg == null)
							setNameTextFromSelection(selections, selectedObject, remoteAdapter);
						else
							setErrorMessage(selectionMsg);
					}
				}
			}
		}
	}

	private ISystemRemoteElementAdapter[] getRemoteAdapters(ISelection selection) {
		Object[] selectedObjects = getSelections(selection);
		ISystemRemoteElementAdapter[] adapters = new ISystemRemoteElementAdapter[selectedObjects.length];
		for (int idx = 0; idx < adapters.length; idx++)
			adapters[idx] = getRemoteAdapter(selectedObjects[idx]);
		return adapters;
	}

	/**
	 * Returns null if adding is allowed for the given objects, an empty error otherwise.
	 */
	private Object okToEnableAddButton(IHost selectedConnection, Object[] selectedObjects) {
		// Adding is refused when no selected object could be converted. The non-null return value
		// is what signals the refusal.
		if ((selectedObjects != null) && (selectedObjects.length != 0))
			return null;
		return "";
	}

	private void setNameTextFromSelection(ISelection selection, Object selectedObject,
			ISystemRemoteElementAdapter remoteAdapter) {
		// Setting the name text before recomputing completion is what makes the page complete,
		// since completeness depends on that text.
		setNameText(remoteAdapter.getAbsoluteName(selectedObject));
		outputObjects = getSelections(selection);
		setPageComplete();
	}

	/**
	 * Convert a remote object to its iSeries object type, caching the result
	 * per profile, connection and absolute name.
	 */
	private Object getISeriesObjectFromRemoteObject(Object object, ISystemRemoteElementAdapter adapter) {
		Object iseriesObject = null;
		// No conversion happens until a connection has been recorded by selectionChanged or
		// verify.
		if (outputConnection == null)
			return iseriesObject;
		// The cache key combines profile, connection alias and absolute name, for example
		// "prof.conn:MYLIB/MYOBJ", so the same name on different connections is cached separately.
		String key = outputConnection.getSystemProfileName() + "." + outputConnection.getAliasName() + ":"
				+ adapter.getAbsoluteName(object);
		iseriesObject = convertedObjects.get(key);
		if (iseriesObject == null) {
			String typeCategory = adapter.getRemoteTypeCategory(object);
			// The type category chooses the interface to cast to. An object that does not
			// implement that interface throws ClassCastException.
			if (typeCategory.equals("LIBRARIES"))
				iseriesObject = (IQSYSLibrary) object;
			else if (typeCategory.equals("MEMBERS"))
				iseriesObject = (IQSYSMember) object;
			else if (typeCategory.equals("MESSAGE_DESCRIPTIONS"))
				iseriesObject = (IQSYSMessageDescription) object;
			else if (typeCategory.equals("RECORDS"))
				iseriesObject = (IISeriesRecord) object;
			else if (typeCategory.equals("FIELDS"))
				iseriesObject = (IQSYSFileField) object;
			else if (typeCategory.equals("MODULE_INTERNAL"))
				iseriesObject = (IQSYSModule) object;
			else if (typeCategory.equals("PROCEDURES"))
				iseriesObject = (IQSYSProcedure) object;
			else
				iseriesObject = (IISeriesHostObjectBrief) object;
			if (iseriesObject != null)
				convertedObjects.put(key, iseriesObject);
		}
		return iseriesObject;
	}

	private Object[] getISeriesObjectsFromRemoteObjects(Object[] objects, ISystemRemoteElementAdapter adapter) {
		Vector v = new Vector();
		for (int idx = 0; idx < objects.length; idx++) {
			Object iseriesObject = getISeriesObjectFromRemoteObject(objects[idx], adapter);
			if (iseriesObject != null)
				v.addElement(iseriesObject);
		}
		Object[] iseriesObjects = new Object[v.size()];
		for (int idx = 0; idx < iseriesObjects.length; idx++)
			iseriesObjects[idx] = v.elementAt(idx);
		return iseriesObjects;
	}

	protected Object getFirstSelection(ISelection selection) {
		IStructuredSelection sSelection = (IStructuredSelection) selection;
		if (sSelection != null) {
			Iterator selectionIterator = sSelection.iterator();
			if (selectionIterator.hasNext())
				return selectionIterator.next();
			return null;
		}
		return null;
	}

	protected Object[] getSelections(ISelection selection) {
		IStructuredSelection sSelection = (IStructuredSelection) selection;
		if (sSelection != null) {
			// The array is sized from the selection and filled in iterator order.
			Object[] selectedObjects = new Object[sSelection.size()];
			Iterator selectionIterator = sSelection.iterator();
			int idx = 0;
			while (selectionIterator.hasNext())
				selectedObjects[idx++] = selectionIterator.next();
			return selectedObjects;
		}
		return null;
	}

	public boolean isPageComplete() {
		// The page counts as complete exactly when the name field is not empty.
		if (getNameText().length() > 0)
			return true;
		return false;
	}

	public void setPageComplete() {

		// Callers that are neither a wizard page nor a prompt dialog are not notified.
		if (callerInstanceOfWizardPage) {
			((WizardPage) caller).setPageComplete(isPageComplete());
		} else if (callerInstanceOfSystemPromptDialog)
			((SystemPromptDialog) caller).setPageComplete(isPageComplete());
	}

	/**
	 * Clear error message from message line
	 */
	protected void clearErrorMessage() {
		if (msgLine != null)
			msgLine.clearErrorMessage();
	}

	/**
	 * Display error message on message line
	 */
	protected void setErrorMessage(String msg) {
		if (msgLine != null) {
			if (msg != null)
				msgLine.setErrorMessage(msg);
			else
				msgLine.clearErrorMessage();
		}
	}

	/**
	 * Display error message on message line
	 */
	protected void setErrorMessage(SystemMessage msg) {
		if (msgLine != null) {
			if (msg != null)
				msgLine.setErrorMessage(msg);
			else
				msgLine.clearErrorMessage();
		}
	}

	// -------------------------------------------------
	// QUICK FILTERS...
	// -------------------------------------------------
	/**
	 * Retrieve the quick filters we provide user to select from.
	 * <p>
	 * The first time through, this creates the default quick filters.
	 */
	protected SystemFilter[] getQuickFilters() {
		// If they have not already been defined, and we haven't forced
		// them to stay null, then define the defaults.
		if ((defaultFilters == null) && !forceDefaultFiltersNull) {
			// The array has one slot, or two when the libraries prompt is shown. The prompt filter
			// comes first and the *LIBL filter is always last, whatever showLiblFilter says.
			defaultFilters = new SystemFilter[showYourLibrariesPrompt ? 2 : 1];
			int filterIdx = 0;
			if (showYourLibrariesPrompt) {
				defaultFilters[filterIdx] = createQuickFilter(
						QSYSResources.RESID_DEFAULT_FILTERPROMPT_LIBRARIES, "dummy");
				defaultFilters[filterIdx].setPromptable(true);
				defaultFilters[filterIdx].setType("Library.Prompt"); //$NON-NLS-1$
				filterIdx++;
			}
			defaultFilters[filterIdx++] = getLiblQuickFilter();
		}

		return defaultFilters;
	}

	protected SystemFilter[] addQuickFilter(SystemFilter newFilter) {
		SystemFilter[] filters = getQuickFilters();
		// Each addition copies the whole array and appends one filter at the end.
		SystemFilter[] newFilters = new SystemFilter[filters.length + 1];
		for (int idx = 0; idx < filters.length; idx++)
			newFilters[idx] = filters[idx];
		newFilters[filters.length] = newFilter;
		this.defaultFilters = newFilters;
		return newFilters;
	}

	protected SystemFilterSimple createQuickFilter(String name, String filterString) {
		SystemFilterSimple filter = new SystemFilterSimple(name);
		filter.setFilterString(filterString);
		filter.setSubSystem(null);
		return filter;
	}

	// lazily created *LIBL quick filter
	protected SystemFilterSimple getLiblQuickFilter() {
		if (liblQuickFilter == null) {
			// A single *LIBL filter instance is created once and reused every time the defaults
			// are rebuilt.
			liblQuickFilter = createQuickFilter("*LIBL", "*LIBL");
		}
		return liblQuickFilter;
	}

	/**
	 * Prompt the user for a filter string for the given filter, which is of 
	 *  type Library, Object or Member. If the user does not press cancel, a new
	 *  quick filter is created from the string and added to the tree.
	 * 
	 * @param filterPrompt The selected filter prompt
	 * @param shell Shell for parenting
	 * @return The newly created filter or null if user pressed cancel
	 */
	public SystemFilter createFilterByPrompting(SystemFilter filterPrompt, Shell shell) throws Exception {
		QSYSUnNamedFilterDialog dlg = null;
		String filterType = filterPrompt.getType();
		SystemFilterSimple filter = (SystemFilterSimple) filterPrompt;
		// The new filter takes the prompt filter's subsystem, and the dialog takes that
		// subsystem's host.
		SubSystem subsystem = (SubSystem)filter.getSubSystem();
		
		IHost connection = subsystem.getHost();
		boolean showConnectionPrompt = false;
		if (filterType.equals("Library.Prompt")) //$NON-NLS-1$
			dlg = new QSYSUnNamedFilterDialog(shell, "Library", showConnectionPrompt, connection); //$NON-NLS-1$
		else if (filterType.equals("Object.Prompt")) //$NON-NLS-1$
			dlg = new QSYSUnNamedFilterDialog(shell, "Object", showConnectionPrompt, connection); //$NON-NLS-1$
		else if (filterType.equals("Member.Prompt")) //$NON-NLS-1$
			dlg = new QSYSUnNamedFilterDialog(shell, "Member", showConnectionPrompt, connection); //$NON-NLS-1$
		dlg.setBlockOnOpen(true);
		dlg.open();
		
		String newFilterString=null;
		// A cancelled dialog, or one that returns no string, produces no filter.
		if (!dlg.wasCancelled())
			newFilterString = dlg.getFilterString();
		
		if (newFilterString == null)
			return null;
			
		SystemFilterSimple newFilter = createQuickFilter(newFilterString, newFilterString);
		newFilter.setSubSystem(subsystem);
		addQuickFilter(newFilter);
		
		// The enlarged filter array is pushed to the provider, and then the tree is notified so
		// the new filter shows without recreating the form.
		inputProvider.setISeriesQuickFilters(defaultFilters);
		SystemResourceChangeEvent event = new SystemResourceChangeEvent(newFilter, 50, (IHost)connection);
		((ISystemResourceChangeListener)tree
				.getSystemTree()).systemResourceChanged(event);

		return newFilter;
	}
		
	protected Shell getShell() {
		if (callerInstanceOfWizardPage) {
			return ((WizardPage) caller).getShell();
		} else if (callerInstanceOfSystemPromptDialog) {
			return ((SystemPromptDialog) caller).getShell();
		}
		return null;
	}

	public void doubleClick(DoubleClickEvent event) {
		ISelection sel = event.getSelection();
		// Double-clicking re-runs the selection logic first, so the name field and output objects
		// reflect the clicked item.
		if (!sel.isEmpty() && (sel instanceof IStructuredSelection)) {
			IStructuredSelection selection = (IStructuredSelection) sel;
			selection.getFirstElement();

			selectionChanged(new SelectionChangedEvent((ISelectionProvider)tree
					.getSystemTree(), sel));
			// The double-click is passed on to the caller only when the selection completed the
			// page.
			if (isPageComplete() && caller instanceof IDoubleClickListener){
				((IDoubleClickListener)caller).doubleClick(event);
			}
		}

	}

	/**
	 * The ISystemFilter variant of the caller interface returns null and does not prompt.
	 */
	@Override
	public ISystemFilter createFilterByPrompting(ISystemFilter filterPrompt, Shell shell) throws Exception 
	{	return null; }
}
