package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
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
import com.ibm.etools.iseries.rse.ui.view.SelectQSYSObjectAPIProvider;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteLibrary;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.SystemRemoteObjectMatcher;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilter;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.internal.ui.view.SystemPropertySheetForm;
import org.eclipse.rse.internal.ui.view.SystemViewForm;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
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
 * This is the main form for displaying the browse popup prompt for QSYS objects.
 * In multiple selection mode, only objects within the same parent can be selected
 * unless selection with different parents is allowed.
 */
public class QSYSSelectQSYSForm
                implements ISelectionChangedListener, ISystemMessages, IQSYSSelectionTypes,
                ISystemSelectRemoteObjectAPIProviderCaller
{

	public static final String copyright =
	                    "(c) Copyright IBM Corporation 2002, 2003.";

	private static final String IISeriesFilterTypes = null;

	// Controls
	protected Label verbageLabel, spacer1, spacer2;
	protected Text nameEntryValue;
	protected SystemViewForm tree;
	protected SystemPropertySheetForm ps;	
	protected ISystemMessageLine msgLine;
	protected Composite outerParent, ps_composite;

	protected ISystemRegistry sr = null;
	protected String verbage = null;
	protected String treeTip = null;

	protected int selectionType; // iSeries selection type (subset)
	protected boolean srcFilesOnly; //true if src physical files only, used only when selection type is member

	// Set by the methods.
	protected boolean showLiblFilter = true;

	protected boolean showPropertySheet = false;
	protected boolean showYourLibrariesPrompt = true;
	protected boolean forceDefaultFiltersNull = false;

	protected boolean addMode = false;
	protected boolean multipleSelectionMode = false;
	protected boolean multipleSelectionWithDifferentParents = false;

	protected SystemRemoteObjectMatcher objectMatcher = null;

	protected IHost defaultConnection;
	protected IRemoteSelectionAddListener addButtonCallback;
	protected Vector listeners = new Vector();
	protected IValidatorRemoteSelection selectionValidator;
	protected Object[] outputObjects = null;
	protected IHost outputConnection = null;

	protected ResourceBundle rb;

	protected SelectQSYSObjectAPIProvider inputProvider = null;
	protected ISystemFilter liblQuickFilter;
	protected Hashtable convertedObjects = new Hashtable();
	protected ISystemFilter[] defaultFilters;
	protected ISystemFilter preSelectFilter;

	protected boolean initDone, contentsCreated;

	// Other fields.
	protected Object caller;
	protected boolean callerInstanceOfWizardPage, callerInstanceOfSystemPromptDialog;

	protected int autoExpandDepth = 0;

	/**
	 * Constructor
	 */
	public QSYSSelectQSYSForm(ISystemMessageLine msgLine, Object caller, int selectionType, boolean srcFilesOnly)
  {

		this.msgLine = msgLine;
		this.caller = caller;
		this.selectionType = selectionType;
		this.srcFilesOnly = srcFilesOnly;
		callerInstanceOfWizardPage = caller instanceof WizardPage;
		callerInstanceOfSystemPromptDialog = caller instanceof SystemPromptDialog;

		sr = RSECorePlugin.getTheSystemRegistry();

		String typeCategory = null;
		switch (selectionType)
		{
		case 2:
				verbage = QSYSUIActionSelectionResources.RESID_SELECTLIBRARY_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTLIBRARY_SELECT_TOOLTIP;
				typeCategory = "LIBRARIES"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteLibraryMatcher.getLibraryTypeMatcher();
				break;
		case 4:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTOBJECT_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTOBJECT_SELECT_TOOLTIP;
				typeCategory = "OBJECT*"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteObjectMatcher.getObjectTypeMatcher(true);
				break;

		case 8:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTFILE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTFILE_SELECT_TOOLTIP;
				typeCategory = "OBJECTFILES"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteFileMatcher.getFileTypeMatcher();
				break;

		case 16:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMSGF_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMSGF_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, "*MSGF", null, false);
				break;

		case 32:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTDTAQ_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTDTAQ_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, "*DTAQ", null, false);
				break;

		case 64:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTDTAARA_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTDTAARA_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, "*DTAARA", null, false);
				break;
		case 128:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTJOBD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTJOBD_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, "*JOBD", null, false);
				break;
		case 256:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTJOBQ_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTJOBQ_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, "*JOBQ", null, false);
				break;
		 case 512:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPROGRAM_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPROGRAM_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null,  "%ast.PGM", null, false);
				break;
		case 1024:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTSRVPGM_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTSRVPGM_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null,  "*SRVPGM", null, false);
				break;
		case 2048:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPGMSRVPGM_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPGMSRVPGM_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null,  "*PGM", null, false);
				break;
		case 4096:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMODULE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMODULE_SELECT_TOOLTIP;
				typeCategory = "OBJECTS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, "*MODULE", null, false);
				break;
		case 8192:
		// Both command selection types share the same text and matcher and differ only in the
		// filters set up below.
		case 2097152:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTCMD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTCMD_SELECT_TOOLTIP;
				typeCategory = "COMMANDS"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteCommandMatcher.getCommandTypeMatcher();
				break;
		case 16384:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_SELECT_TOOLTIP;
				typeCategory = "MEMBERS"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteMemberMatcher.getMemberTypeMatcher(srcFilesOnly);
				break;
		case 32768:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTRECORD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTRECORD_SELECT_TOOLTIP;
				typeCategory = "RECORDS"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteRecordMatcher.getRecordTypeMatcher();
				break;
		case 65536:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTFIELD_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTFIELD_SELECT_TOOLTIP;
				typeCategory = "FIELDS"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteFieldMatcher.getFieldTypeMatcher();
				break;
		case 262144:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPGMMODULE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPGMMODULE_SELECT_TOOLTIP;
				typeCategory = "MODULE_INTERNAL"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteProgramModuleMatcher.getProgramModuleTypeMatcher();
				break;
		case 524288:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTPROCEDURE_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTPROCEDURE_SELECT_TOOLTIP;
				typeCategory = "PROCEDURES"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteProcedureMatcher.getProcedureTypeMatcher();
				break;
		case 1048576:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMSG_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMSG_SELECT_TOOLTIP;
				typeCategory = "MESSAGE_DESCRIPTIONS"; //$NON-NLS-1$
				objectMatcher = new QSYSRemoteObjectMatcher(null, typeCategory, "MESSAGE", null);
				break;
		// Any unrecognised selection type falls back to member selection, limited to source files
		// no matter what srcFilesOnly says.
		default:
			verbage = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_VERBAGE;
			treeTip = QSYSUIActionSelectionResources.RESID_SELECTMEMBER_SELECT_TOOLTIP;
				typeCategory = "MEMBERS"; //$NON-NLS-1$
				objectMatcher = QSYSRemoteMemberMatcher.getMemberTypeMatcher(true);
				break;
		}

		inputProvider = new SelectQSYSObjectAPIProvider();
		inputProvider.setCaller(this);
		// The selection type also picks the object-type filter for the provider; types with no
		// branch here keep the provider's default filter.
		if (selectionType == 8)
		{
			setObjectTypes(new String[] { "*FILE:*" });
		}
		else if (selectionType == 16384)
		{
			setObjectTypes(new String[] { "*FILE:PF-*" }); //$NON-NLS-1$
		}
		else if (selectionType == 1048576)
		{
			setObjectTypes(new String[] { "*MSGF:*" });
		}
		else if (selectionType == 16)
		{
			setObjectTypes(new String[] { "*MSGF:*" }); //$NON-NLS-1$
		}
		else if (selectionType == 32)
		{
			setObjectTypes(new String[] { "*DTAQ:*" });
		}
		else if (selectionType == 64)
		{
			setObjectTypes(new String[] { "*DTAARA:*" }); //$NON-NLS-1$
		}
		else if (selectionType == 512)
		{
			setObjectTypes(new String[] { "*PGM:*" });
		}
		else if (selectionType == 1024)
		{
			setObjectTypes(new String[] { "*SRVPGM:*" }); //$NON-NLS-1$
		}
		else if (selectionType == 2048)
		{
			setObjectTypes(new String[] { "*PGM:*" });
		}
		else if (selectionType == 4096)
		{
			setObjectTypes(new String[] { "*MODULE:*" }); //$NON-NLS-1$
		}
		else if (selectionType == 256)
		{
			setObjectTypes(new String[] { "*JOBQ:*" });
		}
		else if (selectionType == 128)
		{
			setObjectTypes(new String[] { "*JOBD:*" }); //$NON-NLS-1$
		}
		else if (selectionType == 65536)
		{
			setObjectTypes(new String[] { "*FILE:PF-DTA" }); //$NON-NLS-1$
			// Field and record types switch the provider into record-and-field mode so the tree
			// can expand files below member level.
			inputProvider.setRecordAndFieldMode(true);
		}
		else if (selectionType == 32768)
		{
			setObjectTypes(new String[] { "*FILE:DSPF", "*FILE:PRTF" }); //$NON-NLS-1$
			inputProvider.setRecordAndFieldMode(true);
		}
		else if (selectionType == 8192)
		{
			setObjectTypes(new String[] { "*CMD" }); //$NON-NLS-1$
			// Called before addFilters so that only the command filters and *LIBL form the list,
			// not the "Your libraries" prompt.
			setShowYourLibrariesPrompt(false);
			String[] filters = IBMiWidgetHelpers.getSpecialCommandFilterStrings();
			Vector<String> v = new Vector<String>();
			for (int idx = 0; idx < filters.length; idx++)
				v.addElement(filters[idx]);
			addFilters(v);
			// Command types return early after setting their filters. Nothing else follows in the
			// constructor, so the return only ends the if-chain.
			return;
		}
		else if (selectionType == 2097152)
		{
			setObjectTypes(new String[] { "*CMD" }); //$NON-NLS-1$
			setShowYourLibrariesPrompt(false);
			setShowLiblFilter(false);
			// Set after addFilters has run, this keeps later getQuickFilters calls from adding
			// default entries to the filters given for this type.
			forceDefaultFiltersNull = true;
			String[] filters = IBMiWidgetHelpers.getCrtCommandFilterStrings();
			Vector<String> v = new Vector<String>();
			for (int idx = 0; idx < filters.length; idx++)
				v.addElement(filters[idx]);
			addFilters(v);
			return;
		}
	}

	// ---------------------------------------------------
	// METHODS TO CONTROL INPUT FILTERS TO THE ACTION...
	// ---------------------------------------------------

	/**
	 * Preselect a connection... currently only one can be preselected.
	 * This is optional.
	 */
	public void setSystemConnection(IHost conn)
	{
		// Fixing a connection also hides the "New connection" prompt and makes this connection the
		// one selected at startup.
		inputProvider.setSystemConnection(conn, true);
		setShowNewConnectionPrompt(false);
		defaultConnection = conn;
	}

	/**
	 * Set the connection to select initially
	 */
	public void setDefaultConnection(IHost conn)
	{
		defaultConnection = conn;
	}

	/**
	 * Turn on the "New connection" prompt.
	 */
	public void setShowNewConnectionPrompt(boolean show)
	{
		inputProvider.setShowNewConnectionPrompt(show);
	}

	/**
	 * Turn on the "Your libraries" prompt.
	 * The default is true.
	 * Do not turn on for command prompting.
	 */
	public void setShowYourLibrariesPrompt(boolean show)
	{
		showYourLibrariesPrompt = show;
	}

	/**
	 * Turn on the *LIBL filter
	 */
	public void setShowLiblFilter(boolean show)
	{
		showLiblFilter = show;
	}

	/**
	 * Set the message in the verbage at the top of the form
	 */
	public void setMessage(String message)
	{
		verbage = message;
		if (verbageLabel != null)
			verbageLabel.setText(message);
	}

	/**
	 * Set the selection tree tooltip text.
	 */
	public void setSelectionTreeToolTipText(String tip)
	{
		treeTip = tip;
		if (tree != null)
			tree.setToolTipText(tip);
	}

	/**
	 * Add a filter string to the quick filters of the input provider.
	 */
	public void addFilter(String filterString)
	{
		// check if trying to add *LIBL
		if (showLiblFilter && filterString.equals("*LIBL"))
			return;
		// add unnamed super-filter to list
        addQuickFilter(createQuickFilter(filterString, filterString));
	}

	/**
	 * Add a filter to the quick filters of the input provider.
	 */
	public void addFilter(ISystemFilter filter)
	{
		// add unnamed super-filter to list
		addQuickFilter(filter);
	}

	/**
	 * Add a Vector of filter strings to the default filters.
	 */
	public void addFilters(Vector<String> filterStrings)
	{
		// check for nothing to do!
		if (filterStrings == null || filterStrings.size() == 0)
			return;

		// the *LIBL filter is already shown, so drop a duplicate *LIBL entry
		if (showLiblFilter)
		{
			// Only the first *LIBL entry is removed. The loop stops right after removing it, so
			// the index shift caused by remove() never skips an element.
			boolean foundLibl = false;
			for (int idx = 0; !foundLibl && idx < filterStrings.size(); idx++)
			{
				if (filterStrings.elementAt(idx) instanceof String)
				{
                    if (filterStrings.elementAt(idx).equals("*LIBL"))
					{
						// This edits the caller's Vector in place, so the caller sees the *LIBL
						// entry gone after this returns.
						filterStrings.remove(idx);
						foundLibl = true;
					}
				}
			}
		}
		// Existing filters, including the lazily built defaults, come first and the new strings
		// are appended after them in their original order.
		ISystemFilter[] filters = getQuickFilters();
		ISystemFilter[] newFilters = (ISystemFilter[]) null;
		if (filters != null)
			newFilters = new ISystemFilter[filters.length + filterStrings.size()];
		else
			newFilters = new ISystemFilter[filterStrings.size()];

		int vectorIdx = 0;
		Object object = null;
		for (int idx = 0; idx < newFilters.length; idx++)
		{
			if ((filters != null) && (idx < filters.length))
				newFilters[idx] = filters[idx];
			else
			{
				// vectorIdx counts only the appended part. Its range 0 to filterStrings.size()-1
				// lines up with the indices at and after filters.length.
				object = filterStrings.elementAt(vectorIdx++);
				if (object instanceof String)
				{
					newFilters[idx] = createQuickFilter((String) object, (String) object);
				}
				else
					// assume it is some ISystemFilter...
					newFilters[idx] = (ISystemFilter) object;
			}
		}
		defaultFilters = newFilters;
	}

	/**
	 * Choice to filter on a particular connection and library.
	 * This disables the new connection prompt, the your libs prompt and the *LIBL filter
	 */
	public void setRootLibrary(IHost connection, String libraryName)
	{

		setSystemConnection(connection);
		setShowNewConnectionPrompt(false); // ONLY ALLOW THE INPUT CONNECTION
		setShowYourLibrariesPrompt(false);
		setShowLiblFilter(false);

		// A depth of 2 opens the connection and the library; setAutoExpandDepth stores it as 3.
		setAutoExpandDepth(2); // auto-expand connection and library
		// Earlier defaults are dropped and, through forceDefaultFiltersNull, never rebuilt, so
		// only the root library filter string is left.
		defaultFilters = null;
		forceDefaultFiltersNull = true;
		inputProvider.setFilterString(libraryName);

	}

	/**
	 * Choice to filter on a particular connection and library.
	 * This disables the new connection prompt, the your libs prompt and the *LIBL filter
	 */
	public void setRootLibrary(QSYSRemoteLibrary library)
	{
		setRootLibrary(library.getRemoteObjectContext().getObjectSubsystem().getHost(), library.getName());
	}

	/**
	 * Set a particular connection preselected
	 */
	public void setPreSelection(IHost connection, String libraryName)
	{
		setDefaultConnection(connection);
        ISystemFilter filter = createQuickFilter(libraryName, libraryName);
		addFilter(filter);
		preSelectFilter = filter;
		inputProvider.setPreSelectFilterChild(libraryName);
	}

	/**
	 * Set a particular connection, library and object preselected
	 */
	public void setPreSelection(IHost connection, String libraryName, String objectName)
	{
		setDefaultConnection(connection);
		// add unnamed super-filter to list
		String	filterString = inputProvider.getObjectFilterStringUsingNameAndTypeFilter(libraryName);
		ISystemFilter datFilter = createQuickFilter(filterString, filterString);
		addFilter(datFilter);
		preSelectFilter = datFilter;
		inputProvider.setPreSelectFilterChild(objectName);
	}

	/**
	 * Set the iSeries object types to show.
	 * <p >
	 * The format of each string in the array is <pre>type:attribute</pre>
	 * where type is the OS/400 object type, such as *FILE or *PGM and
	 * attribute is an optional qualification on the type. For *FILE,
	 * attribute may be PF or LF for physical and logical files respectively.
	 * For *PGM, attribute may be CLP (CL program types)
	 * <p >
	 * Examples: *LIB, *FILE, *FILE:PF, *PGM, *JOB, *PGM:CLP
	 * @param objTypes the array of object types and/or attributes
	 */
	public void setObjectTypes(String[] objTypes)
	{
		inputProvider.setObjectNameAndTypeFilter("*", objTypes);
	}

	/**
	 * Set the iSeries member types to show
	 */
	public void setMemberTypes(String[] mbrTypes)
	{
		inputProvider.setMemberNameAndTypeFilter("*", mbrTypes);
	}

	/**
	 * Set how deep to expand the tree...
	 */
	public void setAutoExpandDepth(int depth)
	{
		// The stored value is depth plus one because 0 means no auto-expand in createContents;
		// setAutoExpandDepth(2) stores 3, and setAutoExpandDepth(-1) stores 0 and so turns
		// auto-expand off.
		autoExpandDepth = depth + 1; // +1 cause 0 default is same as not set
	}

	/**
	 * Show the property sheet to start with, default is false
	 */
	public void setShowPropertySheet(boolean show)
	{
		showPropertySheet = show;
	}

	/**
	 * Enable "Add" mode, asking the given listener whether adding the selection is allowed
	 */
	public void enableAddMode(IRemoteSelectionAddListener caller)
	{
		addButtonCallback = caller;
		enableAddMode(caller != null);
	}

	/**
	 * Turn "Add" mode on or off. In "Add" mode, any selected object is accepted by the form.
	 */
	private void enableAddMode(boolean set)
	{
		addMode = set;
		// Add mode drops the matcher, so every object with a remote adapter passes the type check
		// in selectionChanged; restoring the type check needs a new matcher, since turning the
		// mode off does not bring it back.
		if (set)
			objectMatcher = null;
	}

	/**
	 * Those wishing to have multiple objects selectable...
	 * Multiple selection mode allows simultaneous selection of multiple objects, versus traditional mode
	 * where only one selection at a time is possible.
	 */
	public void setMultipleSelectionMode(boolean set)
	{
		setMultipleSelectionMode(set, false);
	}

	/**
	 * Those wishing to have multiple objects selectable...
	 * Multiple selection mode allows simultaneous selection of multiple objects, versus traditional mode
	 * where only one selection at a time is possible.
	 */
	public void setMultipleSelectionMode(boolean set, boolean differentParents)
	{
		multipleSelectionWithDifferentParents = differentParents;
		multipleSelectionMode = set;
		// Multiple selection also clears the matcher, so later selections are not checked by type.
		if (set)
			objectMatcher = null;
	}

	/**
	 * Before createContents builds the tree, listeners are kept in the vector and attached to the
	 * tree once it exists.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener l)
	{
		if (tree != null)
			tree.addSelectionChangedListener(l);
		else
			listeners.addElement(l);
	}

	/**
	 * After the tree exists, listeners are removed from the tree only; any copy kept in the vector
	 * before that stays there.
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener l)
	{
		if (tree != null)
			tree.removeSelectionChangedListener(l);
		else
			listeners.removeElement(l);
	}

	public void setSelectionValidator( IValidatorRemoteSelection v)
	{
		this.selectionValidator = v;
	}

	// -------------------------------------
	// METHODS FOR CALLER TO ACCESS OUTPUT...
	// -------------------------------------
	/**
	 * Return selected object
	 */
	public Object getSelectedObject()
	{
		// Returns null both before any valid selection and after a selection is rejected, because
		// selectionChanged resets outputObjects first.
		if (outputObjects != null && outputObjects.length >= 1)
			return outputObjects[0];
		return null;
	}

	/**
	 * Return selected objects, when in multi-select mode
	 */
	public Object[] getSelectedObjects()
	{
		return outputObjects;
	}

	/**
	 * Return the selected system connection
	 */
	public IHost getSelectedConnection()
	{
		return outputConnection;
	}

	/**
	 * Return the system view form
	 */
	public SystemViewForm getSystemViewForm()
	{
		return tree;
	}

	public boolean getMultipleSelectionMode()
	{
		return multipleSelectionMode;
	}

	/**
	 * This is used in multiple selection mode.
	 *  It will allow the user to select objects that do NOT have the same parent.
	 */
	public boolean getMultipleSelectionWithDifferentParents()
	{
		return multipleSelectionWithDifferentParents;
	}

	/**
	 * Reset the message line, if required
	 */
	public void setMessageLine(ISystemMessageLine msgLine)
	{
		this.msgLine = msgLine;
	}

	/**
	 * Set initial focus in tree
	 */
	public Control getInitialFocusControl()
	{
		// Valid only after createContents; before that, tree is null.
		return tree.getTreeControl();
	}

	/**
	 * Toggle the visibility of the property sheet
	 */
	public boolean toggleShowPropertySheet(Shell shell, Control contents)
	{
		Point windowSize = shell.getSize();
		// The shell width changes by exactly how much the content width changes, so the tree keeps
		// its size when the sheet is shown or hidden; for example, content growing from 400 to 650
		// makes a 500-wide shell 750 wide.
		Point oldSize = contents.computeSize(-1, -1);
		if (showPropertySheet)
		{
			// The property sheet and its spacers are disposed and their fields cleared, so later
			// checks of "ps != null" know the sheet is gone.
			ps.dispose();
			spacer1.dispose();
			spacer2.dispose();
			ps_composite.dispose();
			ps = null;
			spacer2 = null;
			spacer1 = null;
			ps_composite = null;
			((GridLayout) outerParent.getLayout()).numColumns = 1;
		}
		else
		{
			((GridLayout) outerParent.getLayout()).numColumns = 2;
			createPropertySheet(outerParent, shell);
		}
		Point newSize = contents.computeSize(-1, -1);
		shell.setSize(new Point(windowSize.x + (newSize.x - oldSize.x), windowSize.y));
		// A newly created sheet starts empty, so it is filled with the current tree selection.
		if (ps != null)
		{
			ISelection s = tree.getSelection();
			if (s != null)
				ps.selectionChanged(s);
		}
		// The flag is flipped last because the branch above needs its old value.
		showPropertySheet = !showPropertySheet;
		return showPropertySheet;
	}

	private void createPropertySheet(Composite outerParent, Shell shell)
	{
		// create composite for property sheet...
		ps_composite = SystemWidgetHelpers.createFlushComposite(outerParent, 1);
		((GridData) ps_composite.getLayoutData()).grabExcessVerticalSpace = true;
		((GridData) ps_composite.getLayoutData()).verticalAlignment = GridData.FILL;
		// create two spacer labels above the property sheet
		spacer1 = SystemWidgetHelpers.createLabel(ps_composite, "", 1); //$NON-NLS-1$
		spacer2 = SystemWidgetHelpers.createLabel(ps_composite, "", 1); //$NON-NLS-1$

		ps = new SystemPropertySheetForm(shell, ps_composite, SWT.BORDER, msgLine);
	}

	/**
	 * Create the top-level contents of the action dialog.
	 */
	public Control createContents(Shell shell, Composite parent)
	{
		contentsCreated = true;

		// create the outer composite, either 1 or 2 columns wide...
		outerParent = parent;
		// The first assignment is overwritten at once; the form is built inside a new composite
		// under parent, with two columns when the property sheet is shown.
		outerParent = SystemWidgetHelpers.createComposite(parent, showPropertySheet ? 2 : 1);
		Object layoutData = outerParent.getLayoutData();
		if (layoutData instanceof GridData)
			((GridData) layoutData).grabExcessVerticalSpace = true;
		int gridColumns = 2;
		// create composite to hold the prompt fields, controls and buttons all at up top of the table
		Composite composite_prompts =
			SystemWidgetHelpers.createFlushComposite(outerParent, gridColumns);
		layoutData = composite_prompts.getLayoutData();
		if (layoutData instanceof GridData)
			((GridData) layoutData).grabExcessVerticalSpace = true;

		// create the property sheet container
		if (showPropertySheet)
			createPropertySheet(outerParent, shell);

		// create verbage label
		verbageLabel = SystemWidgetHelpers.createLabel(composite_prompts, verbage, gridColumns);
		// blank label to take up space where connection and filter prompts used to be
		SystemWidgetHelpers.createLabel(composite_prompts, "", gridColumns); //$NON-NLS-1$

		// create read-only name field
		Composite composite_row = composite_prompts;
		int nbrColumns = gridColumns;
		nameEntryValue = SystemWidgetHelpers.createReadonlyTextField(composite_row);
		((GridData) nameEntryValue.getLayoutData()).horizontalSpan = nbrColumns;

		// Defaults are built here when no filter call has built them yet, so the provider always
		// gets at least the standard entries unless forceDefaultFiltersNull is set.
		if (defaultFilters == null)
			getQuickFilters(); // force construction of default filters

		if (defaultFilters != null)
			inputProvider.setQuickFilters(defaultFilters);

		// The tree allows only single selection unless multiple selection mode was turned on
		// before this call.
		tree = new SystemViewForm(shell, composite_prompts, SWT.NONE, inputProvider, multipleSelectionMode == false, msgLine, gridColumns, 1);
		tree.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});
		// Runs once so the OK button starts disabled, as the name field is still empty.
		if (!initDone)
			doInitializeFields();

		tree.addSelectionChangedListener(this);
		if (listeners.size() > 0)
		{
			for (int idx = 0; idx < listeners.size(); idx++)
				tree.addSelectionChangedListener((ISelectionChangedListener) listeners.elementAt(idx));
		}

		if (autoExpandDepth != 0)
		{
			tree.getSystemTree().setAutoExpandLevel(autoExpandDepth);
			// Reset so the expand level applies to the provider's current input.
			tree.reset(inputProvider); // in case filter not discovered at time auto-expand value was set
		}
		if (defaultConnection != null)
			tree.select(defaultConnection, true);
		if (preSelectFilter != null)
		{
			// The filter is selected first so its children load, and then the child named by
			// setPreSelection is looked up and added to the selection.
			tree.select(preSelectFilter, true);
			Object preSelectFilterChildObject = inputProvider.getPreSelectFilterChildObject();
			if (preSelectFilterChildObject != null)
				tree.select(preSelectFilterChildObject, false);
		}

		return composite_prompts;
	}

	/**
	 * react to double-click in tree
	 */
	private void handleDoubleClick(DoubleClickEvent event) {
		IStructuredSelection s = (IStructuredSelection) event.getSelection();
		Object element = s.getFirstElement();
		// Members are skipped, so a double-click on a member does not run the adapter's action;
		// the rest of the tree still expands normally.
		if ((element == null) ||	(element instanceof IQSYSMember))
			return;
		ISystemViewElementAdapter adapter =
			(ISystemViewElementAdapter)((IAdaptable)element).getAdapter(ISystemViewElementAdapter.class);
		if (adapter!=null) {
			adapter.handleDoubleClick(element);
		}
	}

	/**
	 * Called when the OK button is pressed. Records the selected connection.
	 */
	public boolean verify()
	{
		msgLine.clearErrorMessage();
		outputConnection = internalGetConnection();
		return true;
	}

	/**
	 * Return the connection from the currently selected input element.
	 */
	protected IHost internalGetConnection() {
		// The connection is the root of the tree path of the current selection, so the cast
		// assumes the roots are IHost objects.
		return (IHost)tree.getSystemTree().getRootParent();
	}

	protected void setNameText(String text) {
		nameEntryValue.setText(text);
	}
	private String getNameText() {
		return nameEntryValue.getText();
	}

	private void doInitializeFields() {
		setPageComplete();
		initDone = true;
	}

	protected ISystemViewElementAdapter getAdapter(Object element){
		return SystemAdapterHelpers.getViewAdapter(element);
	}

	protected ISystemRemoteElementAdapter getRemoteAdapter(Object element){
		return SystemAdapterHelpers.getRemoteAdapter(element);
	}

	/**
	 *  Called when the selection in the tree changes. Validates the selection and
	 *  updates the name field and the output objects.
	 */
	public void selectionChanged(SelectionChangedEvent e)
	{
		ISelection selections = e.getSelection();
		if (ps != null)
			ps.selectionChanged(selections);
		// Each selection change starts from a cleared state (no error, empty name, no output), so
		// a rejected selection leaves the OK button disabled.
		clearErrorMessage();
		setNameText(""); //$NON-NLS-1$
		setPageComplete();
		outputObjects = null;
		// in multiple selection mode, reject selections spanning different parents unless allowed
		if ((getMultipleSelectionMode()) && (!getMultipleSelectionWithDifferentParents()))
		{
			// A selection spanning several parents is rejected silently, with no error shown and
			// outputObjects left null.
			if ((((IStructuredSelection)selections).size() > 1) && (!tree.sameParent()))
			{
					return;
			}
		}

		Object selectedObject = getFirstSelection(selections); // the object
		if (selectedObject != null)
		{
			ISystemRemoteElementAdapter remoteAdapter = getRemoteAdapter(selectedObject);
			if (remoteAdapter != null)
			{
				// Only the first selected object is checked against the matcher; in multiple mode
				// the matcher is null, so everything passes.
				if (objectMatcher == null || objectMatcher.appliesTo(remoteAdapter, selectedObject)) // valid object
				{
					outputConnection = internalGetConnection(); // get the selected connection

					if (addMode)
					{
						// A non-null return blocks the selection; an empty string still counts as
						// a block, so a missing callback or an empty selection disables Add.
						Object errMsg = okToEnableAddButton(outputConnection, getSelections(selections));
						if (errMsg != null)
						{
							if (errMsg instanceof SystemMessage)
								setErrorMessage((SystemMessage) errMsg);
							else
								setErrorMessage(errMsg.toString());
						}
						else
							setNameTextFromSelection(selections, selectedObject, remoteAdapter);
					}
					else
					{
						SystemMessage selectionMsg = null;
						// With no validator set, any object that passes the matcher is accepted.
						if (selectionValidator != null)
							selectionMsg = selectionValidator.isValid(outputConnection, getSelections(selections), getRemoteAdapters(selections));
						if (selectionMsg == null)
							setNameTextFromSelection(selections, selectedObject, remoteAdapter);
						else
							setErrorMessage(selectionMsg);
					}
				}
			}
		}
	}

	private ISystemRemoteElementAdapter[] getRemoteAdapters(ISelection selection)
	{
		Object[] selectedObjects = getSelections(selection);
		ISystemRemoteElementAdapter[] adapters =  new ISystemRemoteElementAdapter[selectedObjects.length];
		for (int idx = 0; idx < adapters.length; idx++)
			adapters[idx] = getRemoteAdapter(selectedObjects[idx]);
		return adapters;
	}

	/**
	 *  Ask the caller (opener) if it is okay to enable the add button now
	 */
	private Object okToEnableAddButton(IHost selectedConnection, Object[] selectedObjects) {
		// An empty string rather than null marks "not allowed", since null means the Add button
		// may be enabled.
		if (selectedObjects == null || selectedObjects.length == 0)
			return ""; //$NON-NLS-1$
		if (addButtonCallback != null)
			return addButtonCallback.okToEnableAddButton(selectedConnection, selectedObjects);
		else
			return ""; //$NON-NLS-1$
	}

	/**
	 * Set the object name field based on the current selection(s)
	 */
	private void setNameTextFromSelection(ISelection selection, Object selectedObject, ISystemRemoteElementAdapter remoteAdapter)
	{
		// The name field shows only the first object, but outputObjects keeps every selected
		// object.
		setNameText(remoteAdapter.getName(selectedObject));
		outputObjects = getSelections(selection);
		setPageComplete();
	}
	/**
	 * Return the first selection, regardless of mode
	 */
	protected Object getFirstSelection(ISelection selection)
	{
		IStructuredSelection sSelection = (IStructuredSelection) selection;
		if (sSelection != null)
		{
			Iterator selectionIterator = sSelection.iterator();
			if (selectionIterator.hasNext())
				return selectionIterator.next();
			else
				return null;
		}
		return null;
	}

	/**
	 * Return the list of selected objects, regardless of mode
	 */
	protected Object[] getSelections(ISelection selection)
	{
		IStructuredSelection sSelection = (IStructuredSelection) selection;
		if (sSelection != null)
		{
			// The array is sized from size(), so the iterator must give exactly that many
			// elements.
			Object[] selectedObjects = new Object[sSelection.size()];
			Iterator selectionIterator = sSelection.iterator();
			int idx = 0;
			while (selectionIterator.hasNext())
				selectedObjects[idx++] = selectionIterator.next();
			return selectedObjects;
		}
		return null;
	}

	/**
	 * Return if enough information has been collected...
	 */
	public boolean isPageComplete()
	{
		// Completeness depends only on a non-empty name field, which is set only after a selection
		// passes validation.
		if (getNameText().length() > 0)
			return true;
		return false;
	}

	/**
	 * Enable OK button based on what's entered...
	 */
	public void setPageComplete()
	{
		// disable ok button until they've entered a name...
		if (callerInstanceOfWizardPage)
			((WizardPage) caller).setPageComplete(isPageComplete());
		else if (callerInstanceOfSystemPromptDialog)
			((SystemPromptDialog) caller).setPageComplete(isPageComplete());
	}

	/**
	 * Clear error message on message line
	 */
	protected void clearErrorMessage()
	{
		if (msgLine != null)
			msgLine.clearErrorMessage();
	}

	/**
	 * Display error message on message line
	 */
	protected void setErrorMessage(String msg)
	{
		if (msgLine != null)
		{
			if (msg != null)
				msgLine.setErrorMessage(msg);
			else
				msgLine.clearErrorMessage();
		}
	}

	protected void setErrorMessage(SystemMessage msg)
	{
		if (msgLine != null)
		{
			if (msg != null)
				msgLine.setErrorMessage(msg);
			else
				msgLine.clearErrorMessage();
		}
	}

	// ----------------------------
	// PRIVATE FILTER METHODS
	// ----------------------------
	/**
	 * The quick filters for libraries
	 */
	protected ISystemFilter[] getQuickFilters()
	{

		// Filters are built lazily, only once, and never after forceDefaultFiltersNull is set, so
		// setRootLibrary and the create-command type keep an empty default list instead of the
		// *LIBL and "Your libraries" entries.
		if (defaultFilters == null && !forceDefaultFiltersNull)
		{ // single-level filter strings such as "*LIBL"
			// The array holds 2 entries when the "Your libraries" prompt is shown (prompt first,
			// *LIBL second) and 1 entry (*LIBL only) otherwise.
			defaultFilters = new SystemFilter[showYourLibrariesPrompt ? 2 : 1];
            int filterIdx = 0;

			if (showYourLibrariesPrompt)
			{
                // The filter string is only a placeholder; this entry is marked promptable and
                // typed "Library.Prompt", which createFilterByPrompting later uses to pick the
                // library dialog.
                defaultFilters[filterIdx] = createQuickFilter(QSYSResources.RESID_DEFAULT_FILTERPROMPT_LIBRARIES, "dummy"); //$NON-NLS-1$
                defaultFilters[filterIdx].setPromptable(true);
                defaultFilters[filterIdx].setType("Library.Prompt"); //$NON-NLS-1$
                filterIdx++;
            }
            // The *LIBL filter is always added here, even when showLiblFilter is false, because
            // getQuickFilters does not look at that flag.
            defaultFilters[filterIdx++] = getLiblQuickFilter();
        }
		return defaultFilters;
	}
	/**
	 * Add a new quick filter
	 */
	protected ISystemFilter[] addQuickFilter(ISystemFilter newFilter)
	{
		// Calling getQuickFilters first ensures the default entries exist before the new one is
		// appended, unless forceDefaultFiltersNull is set, in which case the list starts empty.
		ISystemFilter[] filters = getQuickFilters();
		if (filters == null)
			filters = new ISystemFilter[0];
        // The array is copied into a new one that is one longer, so any array already handed to
        // the input provider stays unchanged until setQuickFilters is called again.
        ISystemFilter[] newFilters = new ISystemFilter[filters.length + 1];
		for (int idx = 0; idx < filters.length; idx++)
			newFilters[idx] = filters[idx];
		newFilters[filters.length] = newFilter;
		defaultFilters = newFilters;
		return newFilters;
	}
	/**
	 * Create a quick filter
	 */
    protected ISystemFilter createQuickFilter(String name, String filterString)
	{
        ISystemFilter filter = new SystemFilterSimple(name);
		filter.addFilterString(filterString);
		// Quick filters start with no subsystem; only filters made by createFilterByPrompting get
		// one afterwards.
		filter.setSubSystem(null);
		return filter;
	}
	protected ISystemFilter getLiblQuickFilter()
	{
		// The *LIBL filter is created once and reused, so every default list built later holds the
		// same instance.
		if (liblQuickFilter == null)
			liblQuickFilter = createQuickFilter("*LIBL", "*LIBL"); //$NON-NLS-1$ //$NON-NLS-2$
		return liblQuickFilter;
	}

	/**
	 * Prompt a library filter from scratch without dependencies on the QSYS subsystem
	 */
	@Override
	public ISystemFilter createFilterByPrompting(ISystemFilter filterPrompt, Shell shell) throws Exception
	{
		QSYSUnNamedFilterDialog dlg = null;

		String filterType = filterPrompt.getType();
		ISystemFilter filter = filterPrompt;

        // Prompt filters must carry a subsystem and a known type; the default filters from
        // createQuickFilter have a null subsystem, and an unknown type leaves dlg null, so this
        // throws in those cases.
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
		String newFilterString = null;
		// Cancelling, or a dialog that returns no string, adds no filter and returns null.
		if (!dlg.wasCancelled())
			newFilterString = dlg.getFilterString();

		if (newFilterString == null)
			return null;

		// create a child filter for this prompt filter
        ISystemFilter newFilter = createQuickFilter(newFilterString, newFilterString);
        // Unlike other quick filters, the prompted filter is tied to the prompt's subsystem so it
        // can resolve against that connection.
        newFilter.setSubSystem(subsystem);
		addQuickFilter(newFilter);
		// The provider keeps its own array, so the grown array has to be given to it again.
		inputProvider.setQuickFilters(defaultFilters);
		// notify the tree that a filter was added (event type 50)
        SystemResourceChangeEvent event = new SystemResourceChangeEvent(newFilter, 50, connection);
		((ISystemResourceChangeListener) tree.getSystemTree()).systemResourceChanged(event);
		return newFilter;
	}

	protected Shell getShell()
	{
		if (callerInstanceOfWizardPage)
			return ((WizardPage) caller).getShell();
		else if (callerInstanceOfSystemPromptDialog)
			return ((SystemPromptDialog) caller).getShell();
		else
			return null;
	}
}
