/*
 * Lets the user pick a web service runtime and a server for the chosen web service type, plus the
 * Web project and, when needed, an EJB project. internalize loads the type and project from the
 * shared WebServiceElement model, fills two runtime trees and two server trees from the
 * server/runtime type registry, and picks defaults; externalize writes the chosen server type,
 * runtime, existing server and projects back to the same model. Four radio buttons switch a
 * StackLayout between a read-only default summary, a runtimes-above-servers view, a
 * servers-above-runtimes view and a side-by-side view. selectedRuntime_, selectedServer_ and
 * isExistingServer_ carry the choice from one view to the next. getPageStatus checks the project
 * and the server/runtime combination, and SRTypeProcessorTask later hands the initial workbench
 * selection to the chosen server runtime type.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.server.core.ICreationManager;
import com.ibm.etools.server.core.IDefaultServer;
import com.ibm.etools.server.core.IServerCategory;
import com.ibm.etools.server.core.IServerResourceFactory;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.ServerLabelProvider;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.ServerUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.internal.WebServiceRuntime;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * Acts as the Listener for the four radio buttons and both project combos, so all of them route
 * through handleEvent; tree selections go through the inner selection listener classes instead.
 */
public class WebServiceRuntimeSelectionPage extends WebServicePage implements
		Listener {

	public final static String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	/**
	 * Each INFOPOP_ constant is a help context id attached through WorkbenchHelp, and each
	 * TOOLTIP_ constant is a %-prefixed key passed to getMessage for the tooltip text.
	 */
	private static final String INFOPOP_PWRS_PAGE = "com.ibm.etools.webservice.consumption.ui.PWRS0001";
	private static final String TOOLTIP_PWRS_PAGE = "%TOOLTIP_PWRS_PAGE";

	// Runtimes-Servers group
	private Tree runtimesList_;
	/**
	 * runtimesList_ and runtimesList2_ hold the same runtime labels in the same order; the first
	 * sits in primaryGroup_ (runtime and explore views), the second in secondaryGroup_ (server
	 * view).
	 */
	private Tree runtimesList2_;

	private static final String INFOPOP_PWRS_LIST_RUNTIMES = "com.ibm.etools.webservice.consumption.ui.PWRS0002";
	private static final String TOOLTIP_PWRS_LIST_RUNTIMES = "%TOOLTIP_PWRS_LIST_RUNTIMES";

	private Tree serversList_;
	/**
	 * Both server trees are built by ServersList with the same shape: item 0 holds existing
	 * servers by name, and item 1 holds server-type category folders whose children are server
	 * types. Code throughout indexes root[0] and root[1] on that order.
	 */
	private Tree serversList2_;

	private static final String INFOPOP_PWRS_LIST_SERVERS = "com.ibm.etools.webservice.consumption.ui.PWRS0003";
	private static final String TOOLTIP_PWRS_LIST_SERVERS = "%TOOLTIP_PWRS_LIST_SERVERS";
	
    private Group viewSelectionGroup_;
    /**
     * Parent with a StackLayout; only one of primaryGroup_, secondaryGroup_ or defaultGroup_ is
     * shown at a time, chosen by the view handlers through topControl.
     */
    private Composite runtimeServerGroup_;
	/**
	 * primaryGroup_ holds runtimes then servers, and its column count switches between 1 (runtime
	 * view, stacked) and 2 (explore view, side by side); secondaryGroup_ holds servers then
	 * runtimes in one column; defaultGroup_ shows read-only text of the default choices.
	 */
	private Composite primaryGroup_;
    private Composite secondaryGroup_;
	private Composite defaultGroup_;

    private Group runtimesGroup_;
    private Group runtimesGroup2_;
    private Group serversGroup_;
	private Group serversGroup2_;
	/**
	 * One instance of each listener is shared by both trees of its kind; the handler gets the tree
	 * from the event source.
	 */
	private SelectionListener runtimeListListener;
	private SelectionListener serverListListener;

	// Web Module Project
	private Composite projectGroup_;
	/**
	 * Read-only texts showing the runtime and server that were picked as defaults; each is resized
	 * to its tree's size whenever a value is written.
	 */
	private Text defaultServersListLabel_;
	private Text defaultRuntimesListLabel_;
	private Button viewSelectionByDefaultButton_;
	private static final String INFOPOP_PWRS_RADIO_DEFAULT = "com.ibm.etools.webservice.consumption.ui.PWRS0004";
	private static final String TOOLTIP_PWRS_RADIO_DEFAULT = "%TOOLTIP_PWRS_RADIO_DEFAULT";
	
	private Button viewSelectionByRuntimeButton_;
	private static final String INFOPOP_PWRS_RADIO_RUNTIME = "com.ibm.etools.webservice.consumption.ui.PWRS0005";
	private static final String TOOLTIP_PWRS_RADIO_RUNTIME = "%TOOLTIP_PWRS_RADIO_RUNTIME";
	
	private Button viewSelectionByServerButton_;
	private static final String INFOPOP_PWRS_RADIO_SERVER = "com.ibm.etools.webservice.consumption.ui.PWRS0006";
	private static final String TOOLTIP_PWRS_RADIO_SERVER = "%TOOLTIP_PWRS_RADIO_SERVER";
	
	private Button viewSelectionByExploreButton_;
	private static final String INFOPOP_PWRS_RADIO_EXPLORE = "com.ibm.etools.webservice.consumption.ui.PWRS0007";
	private static final String TOOLTIP_PWRS_RADIO_EXPLORE = "%TOOLTIP_PWRS_RADIO_EXPLORE";
	
	private Combo webModuleCombo_;
	private static final String INFOPOP_PWRS_COMBO_PROJECT = "com.ibm.etools.webservice.consumption.ui.PWRS0008";
	private static final String TOOLTIP_PWRS_COMBO_PROJECT = "%TOOLTIP_PWRS_COMBO_PROJECT";
	
	// EJB Project
	private Label ejbModuleLabel_;

	private Combo ejbModuleCombo_;
	private static final String INFOPOP_PWRS_COMBO_EJB_PROJECT = "com.ibm.etools.webservice.consumption.ui.PWRS0009";
	private static final String TOOLTIP_PWRS_COMBO_EJB_PROJECT = "%TOOLTIP_PWRS_COMBO_EJB_PROJECT";

	/**
	 * Web project taken from the model or the web module combo, null when the combo is empty.
	 * ejbProject_ is a workspace handle for the name in the EJB combo and may name a project that
	 * does not yet exist.
	 */
	private IProject project_;
	private IProject ejbProject_;

	/**
	 * Set only in internalize; later refreshes change the combos' enabled state but not these
	 * flags.
	 */
	private boolean requiresEJBProject_;
	private boolean requiresWebProject_;

	/**
	 * False while internalize fills the widgets, so getPageStatus returns null until setup
	 * completes.
	 */
	private boolean validateOn_ = false;
	
	/**
	 * True when selectedServer_ names an existing server rather than a server-type label;
	 * getServerSelectionFactoryId and externalize branch on it, so it must be kept in step with
	 * selectedServer_.
	 */
	private boolean isExistingServer_ = false;
	
	/**
	 * selectedRuntime_ is the registry runtime for the chosen label; selectedServer_ is the text
	 * of the chosen tree item, either an existing server name or a server-type label, and serves
	 * as the key into serverLabels_ or existingServersTable_.
	 */
	private IWebServiceRuntime selectedRuntime_;
	private String selectedServer_;
	private IWebServiceType webServiceType_;
	
	/**
	 * serverLabels_ maps server-type labels to factory ids; existingServersTable_ maps existing
	 * server names to IServer. Both are replaced in refreshServersGroup and filled while the trees
	 * are built; a name seen twice keeps the last entry.
	 */
	private Hashtable serverLabels_;
	private Hashtable existingServersTable_;
	/**
	 * Default servers from the creation manager, read in internalize and searched by factory id in
	 * getServerValidityMessage.
	 */
	private List defaultServersList;
	/**
	 * Workbench selection the wizard started from, or null when the wizard is not a
	 * WebServiceWizard; used to list projects and by SRTypeProcessorTask.
	 */
	private IStructuredSelection initialSelection_;
	/**
	 * Fetched on the first internalize and reused afterwards.
	 */
	private WebServiceServerRuntimeTypeRegistry wssrtRegistry;

	// this indicates which radio button is currently selected.
	// initializing it 0 == using default.
	private byte mode_ = 0;
	/**
	 * Values of mode_; the default branch of setViewSelectionRadioButton treats any other value as
	 * MODE_DEFAULT.
	 */
	public final static byte MODE_DEFAULT = 0;
	public final static byte MODE_RUNTIME = 1;
	public final static byte MODE_SERVER = 2;
	public final static byte MODE_EXPLORE = 3;
	private static final String SERVER_TYPES_ICON = "icons/servers/servers_obj.gif";
	private static final String EXISTING_SERVERS_ICON = "icons/servers/existing_server_obj.gif";
	public WebServiceRuntimeSelectionPage() {
		super(
				"WebServiceRuntimeSelectionPage", //$NON-NLS-1$ 
				getMessage("%PAGE_TITLE_WS_RUNTIME_SELECTION"), getMessage("%PAGE_DESC_WS_RUNTIME_SELECTION")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Builds widgets only; no data is loaded until internalize. The radio buttons and combos
	 * notify this page as Listener, and the four trees use the two shared selection listeners.
	 */
	public void addControls(Composite top) {

		Composite container = top;

		container.setToolTipText(getMessage(TOOLTIP_PWRS_PAGE));
		WorkbenchHelp.setHelp(container, new DialogPageContextComputer(this,
																	   INFOPOP_PWRS_PAGE));
		// Radio group selecting the view; setViewSelectionRadioButton later checks a button, and
		// only its default branch does so.
		viewSelectionGroup_ = new Group(container, SWT.NONE);
		GridLayout viewSelectionLayout_ = new GridLayout();
		viewSelectionLayout_.marginHeight = 0;
		viewSelectionLayout_.marginWidth = 0;
		viewSelectionGroup_.setLayout(viewSelectionLayout_);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		viewSelectionGroup_.setLayoutData(data);
		viewSelectionGroup_.setText(getMessage("%LABEL_SELECTION_VIEW_TITLE"));
			
		viewSelectionByDefaultButton_ = new Button(viewSelectionGroup_,SWT.RADIO);
		viewSelectionByDefaultButton_.setText(getMessage("%LABEL_SELECTION_VIEW_DEFAULT"));
		viewSelectionByDefaultButton_.addListener(SWT.Selection, this);
		viewSelectionByDefaultButton_.setToolTipText(getMessage(TOOLTIP_PWRS_RADIO_DEFAULT));
		WorkbenchHelp.setHelp(viewSelectionByDefaultButton_, new DialogPageContextComputer(this,
			 INFOPOP_PWRS_RADIO_DEFAULT));
		
		viewSelectionByRuntimeButton_ = new Button(viewSelectionGroup_,SWT.RADIO);
		viewSelectionByRuntimeButton_.setText(getMessage("%LABEL_SELECTION_VIEW_RUNTIME"));
		viewSelectionByRuntimeButton_.addListener(SWT.Selection, this);
		viewSelectionByRuntimeButton_.setToolTipText(getMessage(TOOLTIP_PWRS_RADIO_RUNTIME));
		WorkbenchHelp.setHelp(viewSelectionByRuntimeButton_, new DialogPageContextComputer(this,
		  INFOPOP_PWRS_RADIO_RUNTIME));
			
		viewSelectionByServerButton_ = new Button(viewSelectionGroup_,SWT.RADIO);
		viewSelectionByServerButton_.setText(getMessage("%LABEL_SELECTION_VIEW_SERVER"));
		viewSelectionByServerButton_.addListener(SWT.Selection, this);
		viewSelectionByServerButton_.setToolTipText(getMessage(TOOLTIP_PWRS_RADIO_SERVER));
		WorkbenchHelp.setHelp(viewSelectionByServerButton_, new DialogPageContextComputer(this,
		   INFOPOP_PWRS_RADIO_SERVER));
		   
		viewSelectionByExploreButton_ = new Button(viewSelectionGroup_,SWT.RADIO);
		viewSelectionByExploreButton_.setText(getMessage("%LABEL_SELECTION_VIEW_EXPLORE"));
		viewSelectionByExploreButton_.addListener(SWT.Selection, this);
		viewSelectionByExploreButton_.setToolTipText(getMessage(TOOLTIP_PWRS_RADIO_EXPLORE));
		WorkbenchHelp.setHelp(viewSelectionByExploreButton_, new DialogPageContextComputer(this,
		   INFOPOP_PWRS_RADIO_EXPLORE));
		
		new Label(container, SWT.HORIZONTAL);
		
		// StackLayout stacks all three child composites in the same area and shows only
		// topControl.
		runtimeServerGroup_ = new Composite(container,SWT.NONE);
		StackLayout stackLayout= new StackLayout();
		stackLayout.marginHeight = 0;
		stackLayout.marginWidth = 0;
		runtimeServerGroup_.setLayout(stackLayout);
		data= new GridData(GridData.FILL_BOTH);
		runtimeServerGroup_.setLayoutData(data);
		runtimeListListener = new RuntimeSelectionListener();
		serverListListener = new ServerSelectionListener();
		primaryGroup_ = new Composite(runtimeServerGroup_,SWT.NONE);
		secondaryGroup_ = new Composite(runtimeServerGroup_,SWT.NONE);
		defaultGroup_ = new Composite(runtimeServerGroup_,SWT.NONE);
		// Two equal columns so the runtime and server summaries get the same width.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		data = new GridData(GridData.FILL_BOTH);
		defaultGroup_.setLayout(layout);
		defaultGroup_.setLayoutData(data);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		data = new GridData(GridData.FILL_BOTH);
		primaryGroup_.setLayout(layout);
		primaryGroup_.setLayoutData(data);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// One column, and the servers group is created before the runtimes group, so servers
		// appear on top in the server view.
		layout.numColumns = 1;
		data = new GridData(GridData.FILL_BOTH);
		secondaryGroup_.setLayout(layout);
		secondaryGroup_.setLayoutData(data);
				
		Composite list= new Composite(defaultGroup_, SWT.NONE);
		list.setLayout(new GridLayout());
		list.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label listLabel= new Label(list, SWT.WRAP);
		listLabel.setText(getMessage("%LABEL_RUNTIMES_LIST"));
		defaultRuntimesListLabel_ = new Text(list, SWT.READ_ONLY);
		
		list= new Composite(defaultGroup_, SWT.NONE);
		list.setLayout(new GridLayout());
		list.setLayoutData(new GridData(GridData.FILL_BOTH));

		listLabel= new Label(list, SWT.WRAP);
		listLabel.setText(getMessage("%LABEL_SERVERS_LIST"));
		defaultServersListLabel_ = new Text(list, SWT.READ_ONLY);
		
		runtimesGroup_ = new Group(primaryGroup_, SWT.NONE);
		layout = new GridLayout();
		runtimesGroup_.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		runtimesGroup_.setLayoutData(data);
		runtimesGroup_.setText(getMessage("%LABEL_RUNTIMES_LIST"));
		
		// SWT.SINGLE means getSelection returns at most one item, which the handlers read as
		// element 0.
		runtimesList_ = new Tree(runtimesGroup_, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		runtimesList_.setLayoutData(data);
		runtimesList_.addSelectionListener(runtimeListListener);
		runtimesList_.setToolTipText(getMessage(TOOLTIP_PWRS_LIST_RUNTIMES));
		WorkbenchHelp.setHelp(runtimesList_, new DialogPageContextComputer(this,
										  INFOPOP_PWRS_LIST_RUNTIMES));
		
		serversGroup_ = new Group(primaryGroup_, SWT.NONE);
		layout = new GridLayout();
		serversGroup_.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		serversGroup_.setLayoutData(data);
		serversGroup_.setText(getMessage("%LABEL_SERVERS_LIST"));
		
		serversList_ = new Tree(serversGroup_, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		serversList_.setLayoutData(data);
		serversList_.addSelectionListener(serverListListener);
		serversList_.setToolTipText(getMessage(TOOLTIP_PWRS_LIST_SERVERS));
		WorkbenchHelp.setHelp(serversList_, new DialogPageContextComputer(this,
										  INFOPOP_PWRS_LIST_SERVERS));
		serversGroup2_ = new Group(secondaryGroup_, SWT.NONE);
		layout = new GridLayout();
		serversGroup2_.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		serversGroup2_.setLayoutData(data);
		serversGroup2_.setText(getMessage("%LABEL_SERVERS_LIST"));
		// Same listener as serversList_; handleServersListEvent works on whichever tree fired.
		serversList2_ = new Tree(serversGroup2_, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		serversList2_.setLayoutData(data);
		serversList2_.addSelectionListener(serverListListener);
		serversList2_.setToolTipText(getMessage(TOOLTIP_PWRS_LIST_SERVERS));
		WorkbenchHelp.setHelp(serversList2_, new DialogPageContextComputer(this,
											  INFOPOP_PWRS_LIST_SERVERS));

		runtimesGroup2_ = new Group(secondaryGroup_, SWT.NONE);
		layout = new GridLayout();
		runtimesGroup2_.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		runtimesGroup2_.setLayoutData(data);
		runtimesGroup2_.setText(getMessage("%LABEL_RUNTIMES_LIST"));

		runtimesList2_ = new Tree(runtimesGroup2_, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		runtimesList2_.setLayoutData(data);
		runtimesList2_.addSelectionListener(runtimeListListener);
		runtimesList2_.setToolTipText(getMessage(TOOLTIP_PWRS_LIST_RUNTIMES));
		WorkbenchHelp.setHelp(runtimesList2_, new DialogPageContextComputer(this,
										  INFOPOP_PWRS_LIST_RUNTIMES));

		// add a blank label here.
		new Label(container, SWT.HORIZONTAL);
	    
		// Two columns: a label and combo for the Web project, then a label and combo for the EJB
		// project.
		projectGroup_ = new Composite(container, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 0;
		projectGroup_.setLayout(gridLayout);
		projectGroup_.setLayoutData(new GridData(
												GridData.FILL_HORIZONTAL));
		
		Label wmLabel = new Label(projectGroup_, SWT.WRAP | SWT.HORIZONTAL);
		wmLabel.setText(getMessage("%LABEL_WEB_PROJECT_NAME"));
		wmLabel.setToolTipText(getMessage(TOOLTIP_PWRS_COMBO_PROJECT));
		
		// Read-only, so its text is one of the listed projects or empty after removeAll; each
		// Modify event updates project_ and revalidates through handleEvent.
		webModuleCombo_ = new Combo(projectGroup_, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData comboData = new GridData(GridData.FILL_HORIZONTAL);
		comboData.widthHint = 256;
		webModuleCombo_.setLayoutData(comboData);
		webModuleCombo_.addListener(SWT.Modify, this);
		webModuleCombo_.setToolTipText(getMessage(TOOLTIP_PWRS_COMBO_PROJECT));
		WorkbenchHelp.setHelp(webModuleCombo_, new DialogPageContextComputer(this,
											  INFOPOP_PWRS_COMBO_PROJECT));
		
		// Grid layout
		ejbModuleLabel_ = new Label(projectGroup_, SWT.WRAP);
		ejbModuleLabel_.setText(getMessage("%LABEL_EJB_PROJECT_NAME"));
		ejbModuleLabel_.setToolTipText(getMessage(TOOLTIP_PWRS_COMBO_EJB_PROJECT));
		
		// Editable unlike the web combo, so the user may type the name of an EJB project that is
		// not listed; each edit refreshes ejbProject_ and revalidates.
		ejbModuleCombo_ = new Combo(projectGroup_, SWT.SINGLE | SWT.DROP_DOWN | SWT.BORDER);
		GridData comboData2 = new GridData(GridData.FILL_HORIZONTAL);
		comboData2.widthHint = 256;
		ejbModuleCombo_.setLayoutData(comboData2);
		ejbModuleCombo_.addListener(SWT.Modify, this);
		ejbModuleCombo_.setToolTipText(getMessage(TOOLTIP_PWRS_COMBO_EJB_PROJECT));
		WorkbenchHelp.setHelp(ejbModuleCombo_, new DialogPageContextComputer(this,
											  INFOPOP_PWRS_COMBO_EJB_PROJECT));
	
	}
	
	/**
	 * Loads model state into the widgets. The order matters: runtimes are filled before servers
	 * and before the view handler so selectedRuntime_ exists, and setViewSelectionRadioButton must
	 * set selectedServer_ before isWebProjectRequired and isEJBProjectRequired look up the
	 * server's factory id.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, ""); // //$NON-NLS-1$

		WizardPage wp = (WizardPage) this;
		IWizard wizard = wp.getWizard();
	
		// Reset on each call; stays null when the wizard is not a WebServiceWizard.
		initialSelection_ = null;
		if (wizard instanceof WebServiceWizard) {
			initialSelection_ = ((WebServiceWizard) wizard).getSelection();
		}

		if (wssrtRegistry == null)
			wssrtRegistry = WebServiceServerRuntimeTypeRegistry.getInstance();

		validateOn_ = false;

		WebServiceElement wse = WebServiceElement.getWebServiceElement(getModel());
		webServiceType_ = wssrtRegistry.getWebServiceTypeById(wse
				.getWebServiceType());
		project_ = wse.getServiceProject();
		
		refreshRuntimesGroup();
		refreshServersGroup();
		// Read before validation is turned on, since getServerValidityMessage iterates this list.
		defaultServersList = ServerCore.getCreationManager().getDefaultServers();
		
		setViewSelectionRadioButton(mode_);
		requiresWebProject_ = isWebProjectRequired();
		refreshWebModuleTextEnabledState();
		setWebModuleGroupFromSelection();
		// Syncs project_ with the combo text; an empty combo, as left when no server or runtime is
		// chosen, sets project_ to null.
		processProjectComboSelection();

		requiresEJBProject_ = isEJBProjectRequired();
		initEJBModuleComboState();
		setEJBModuleGroupFromSelection();

		validateOn_ = true;
	}
	
	/**
	 * Needs a chosen server and runtime. Converts the selected server label to a factory id, then
	 * to the registry server id, and stores the server-runtime-type name for that server, runtime
	 * and web service type.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, ""); // //$NON-NLS-1$

		WebServiceElement wse = WebServiceElement.getWebServiceElement(getModel());

		String serverId;
		//if this is a default srt, there is a label associated with the selection
		String factoryId = getServerSelectionFactoryId(selectedServer_);
		IWebServiceServer wssrv = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
		serverId = wssrv.getId();
		String runtimeId = selectedRuntime_.getId();
		String srtString = wssrtRegistry
				.getWebServiceServerRuntimeTypeName(serverId, runtimeId,
						webServiceType_.getId());
		wse.setWebServiceServerRuntimeType(srtString);
		wse.setServiceServerTypeID(factoryId);
		wse.setServiceRuntimeID(selectedRuntime_.getId());
		
		// The existing server is stored only when the label is an existing server name and
		// isExistingServer_ is set; otherwise null is stored, clearing any earlier choice in the
		// model.
		if (!(existingServersTable_.get(selectedServer_)==null)&& isExistingServer_)
			wse.setServiceExistingServer((IServer) existingServersTable_.get(selectedServer_));
		else
			wse.setServiceExistingServer(null);
		
		wse.setServiceProject(project_);
		// The EJB project name is written only when an EJB project is required and the combo is
		// enabled.
		if (requiresEJBProject_ && ejbModuleCombo_.isEnabled()) {
			wse.setEJBProjectName(ejbProject_.getName());
		}
	}

	/**
	 * Restores the view for a stored mode at page entry and after setWebModuleGroupFromSelection
	 * changes the model's server. Only the default branch checks its radio button; the other
	 * branches only switch the stacked view.
	 */
	private void setViewSelectionRadioButton(byte mode) {
		switch (mode) {
		case MODE_RUNTIME:
			handleRuntimeViewSelectionEvent();
			break;
		case MODE_SERVER:
			handleServerViewSelectionEvent();
			break;
		case MODE_EXPLORE:
			handleExploreViewSelectionEvent();
			break;
		case MODE_DEFAULT:
		default:
			handleDefaultViewSelectionEvent();
			viewSelectionByDefaultButton_.setSelection(true);
			break;
		}
	}
	
	/**
	 * (non-Javadoc) Method declared on Listener.
	 */
	public void handleEvent(Event event) {
		// Dispatches by widget identity. Only the default radio and the two combos revalidate
		// here; the other view handlers change the displayed trees and their selection without
		// calling validatePageToStatus.
		if (viewSelectionByDefaultButton_ == event.widget) {
			handleDefaultViewSelectionEvent();
			((TaskWizardPage)this).validatePageToStatus();
		} else if (viewSelectionByRuntimeButton_ == event.widget) {
			handleRuntimeViewSelectionEvent();
		} else if (viewSelectionByServerButton_ == event.widget) {
			handleServerViewSelectionEvent();
		} else if (viewSelectionByExploreButton_ == event.widget) {
			handleExploreViewSelectionEvent();
		} else if (webModuleCombo_ == event.widget) {
			processProjectComboSelection();
			((TaskWizardPage)this).validatePageToStatus();
		} else if (ejbModuleCombo_ == event.widget) {
			processEJBProjectComboSelection();
			((TaskWizardPage)this).validatePageToStatus();
		}
	}
	
	/**
	 * Fills the default summary with the first runtime and a server taken from the model's
	 * existing server or from the registry's default server for the web service type, then shows
	 * defaultGroup_. Relies on the server tree having an existing-servers node at index 0 and a
	 * server-types node with at least one category at index 1.
	 */
	private void handleDefaultViewSelectionEvent() {
		mode_ = MODE_DEFAULT;
		// Needs at least one runtime item; the first label becomes the default runtime.
		String s = runtimesList_.getItems()[0].getText();
		if (s!=null){
			defaultRuntimesListLabel_.setText(s);
			defaultRuntimesListLabel_.setSize(runtimesList_.getSize());
			selectedRuntime_ = wssrtRegistry.getWebServiceRuntimeByLabel(s);
		}
		
		//get the servers list and find the server available by default
		TreeItem[] root = serversList_.getItems();
		// Factory items of the first category only; server types in other categories are not
		// considered here.
		TreeItem[] serverSubTree = root[1].getItems()[0].getItems(); //the server subtree
		WebServiceElement wse1 = WebServiceElement.getWebServiceElement(getModel());
		IServerResource rs = wse1.getServiceExistingServer();
		String serverName = null;
		// With no existing server in the model, the item whose registry server id equals the
		// type's default server id is picked. Example: for items A, B, C with only B matching, u
		// becomes 1; with no match u stays 0 and A is used; with several matches the last one
		// wins.
		if (rs == null){
			int u = 0;
			String id = wse1.getWebServiceType();
			String fId = wssrtRegistry.getDefaultServerValueFor(id);
			for(int i = 0; i<serverSubTree.length; i++ ){
				// getServerSelectionFactoryId reads serverLabels_ only while isExistingServer_ is
				// false; otherwise it looks the label up in existingServersTable_.
				String serverLabel = getServerSelectionFactoryId(serverSubTree[i].getText());
				String serverRegId = wssrtRegistry.getWebServiceServerByFactoryId(serverLabel).getId();
				if (serverRegId.equals(fId)){
					u = i;
				}
			}
			serverName = serverSubTree[u].getText();
		} else {
			// Marked as existing for now; the search below resets the flag when no existing-server
			// item carries this name.
			serverName = rs.getName();
			isExistingServer_ = true;
		}	
		if (serverName!=null){
			//This is an existing server
			TreeItem[] existingSubTree = root[0].getItems();
			boolean eq = false;
			for(int i = 0; i< existingSubTree.length;i++){
				// Skips items with no table entry; this lookup is case-sensitive while the match
				// below ignores case.
				if (existingServersTable_.get(existingSubTree[i].getText())==null)
					continue;
				if (existingSubTree[i].getText().equalsIgnoreCase(serverName)) {
					eq = true;
					defaultServersListLabel_.setText(existingSubTree[i].getText());
					defaultServersListLabel_.setSize(serversList_.getSize());
					selectedServer_= existingSubTree[i].getText();
					isExistingServer_ = true;
					break;
				}
		
			}
			// No existing server matched, so the name is kept as a server-type label.
			if (!eq){
				defaultServersListLabel_.setText(serverName);
				defaultServersListLabel_.setSize(serversList_.getSize());
				selectedServer_= serverName;
				isExistingServer_ = false;
			}
		}
		((StackLayout) runtimeServerGroup_.getLayout()).topControl = defaultGroup_;
    	runtimeServerGroup_.layout();
	}
	
	/**
	 * Runtime-first view: primaryGroup_ in one column puts the runtimes tree above the servers
	 * tree, and the current choice is then selected in the primary trees.
	 */
	private void handleRuntimeViewSelectionEvent() {
		mode_ = MODE_RUNTIME;
		((GridLayout) primaryGroup_.getLayout()).numColumns = 1;
		primaryGroup_.layout();
		syncRuntimeAndServerChecked(runtimesList_, serversList_);
		((StackLayout) runtimeServerGroup_.getLayout()).topControl = primaryGroup_;
    	runtimeServerGroup_.layout();
	}

	/**
	 * Server-first view on secondaryGroup_, syncing the selection into the secondary trees; unlike
	 * the other handlers it leaves primaryGroup_'s column count unchanged.
	 */
	private void handleServerViewSelectionEvent() {
		mode_ = MODE_SERVER;
		syncRuntimeAndServerChecked(runtimesList2_, serversList2_);
		((StackLayout) runtimeServerGroup_.getLayout()).topControl = secondaryGroup_;
    	runtimeServerGroup_.layout();
	}

	/**
	 * Explore view: the same trees as the runtime view, side by side in two columns.
	 */
	private void handleExploreViewSelectionEvent() {
		mode_ = MODE_EXPLORE;
		((GridLayout) primaryGroup_.getLayout()).numColumns = 2;
		primaryGroup_.layout();
		syncRuntimeAndServerChecked(runtimesList_, serversList_);
		((StackLayout) runtimeServerGroup_.getLayout()).topControl = primaryGroup_;
    	runtimeServerGroup_.layout();
	}
	
	/**
	 * Copies the page's current choice into the selection of the given pair of trees. With a
	 * server chosen it selects the matching existing-server or server-type item; with none it
	 * adopts the model's existing server name or the first server type and records it. It then
	 * makes sure a runtime is chosen and selects its label in runtimesList.
	 */
	private void syncRuntimeAndServerChecked(Tree runtimesList, Tree serversList){
		if (selectedServer_!= null){ 
			//mode was default, and user simply changed mode
			//or the user changed combo view selection
			TreeItem[] root = serversList.getItems();
			TreeItem[] serverSubTree = root[0].getItems(); //the existing server subtree
			if (isExistingServer_){
				// Walks every table key that matches selectedServer_ ignoring case, then selects
				// the existing-server item whose IServer name matches; the break leaves only the
				// inner loop.
				Enumeration enumeration = existingServersTable_.keys();
				while (enumeration.hasMoreElements()){
					String name = (String)enumeration.nextElement();
					if (name.equalsIgnoreCase(selectedServer_)){
						for(int i = 0; i< serverSubTree.length; i++){
							// Each child of the existing-servers node has a table entry, because
							// setExistingServersTree creates items only for names read from that
							// table.
							String serverName = ((IServer)existingServersTable_.get(serverSubTree[i].getText())).getName();
							if (serverName.equalsIgnoreCase(name)){
								root[0].setExpanded(true);
								serversList.setSelection(new TreeItem[]{serverSubTree[i]});	
								break;
							}
						}
					}
				}
			}else {
				// Server-type labels sit one level deeper, under category folders, so both levels
				// are scanned; the break exits only the inner loop, so a later category holding
				// the same label would win.
				String name = selectedServer_;
				root = serversList.getItems();
				serverSubTree = root[1].getItems();
				for(int i = 0; i<serverSubTree.length; i++){
					TreeItem[] serverSubTree1 = serverSubTree[i].getItems();
					for(int l = 0; l< serverSubTree1.length; l++){
						if (serverSubTree1[l].getText().equalsIgnoreCase(name)){
							root[1].setExpanded(true);
							serversList.setSelection(new TreeItem[]{(serverSubTree1[l])});
							break;
						}
					}
				}
			}
		} else {
			// Reads serversList_ whichever pair is passed in, and sets isExistingServer_ to false
			// for either choice made below.
			TreeItem[] root = serversList_.getItems();
			TreeItem[] serverSubTree = root[1].getItems()[0].getItems(); //the first server type subtree
			WebServiceElement wse1 = WebServiceElement.getWebServiceElement(getModel());
			IServerResource rs = wse1.getServiceExistingServer();
			String serverName = null;
			if (rs != null)
				serverName = rs.getName();
			else
				serverName = serverSubTree[0].getText();
			if (serverName!=null){
				defaultServersListLabel_.setText(serverName);
				defaultServersListLabel_.setSize(serversList_.getSize());
				selectedServer_= serverName;
				isExistingServer_ = false;
			}
			serverSubTree[0].setExpanded(true);
			serversList.setSelection(new TreeItem[]{serverSubTree[0]});
		}

		// Falls back to the first runtime label when none was chosen, then selects the chosen
		// runtime's label in the given tree, comparing case-insensitively.
		if (selectedRuntime_ == null){
			String str = runtimesList_.getItems()[0].getText();
			if (str!=null){
				defaultRuntimesListLabel_.setText(str);
				defaultRuntimesListLabel_.setSize(runtimesList_.getSize());
				selectedRuntime_ = wssrtRegistry.getWebServiceRuntimeByLabel(str);
			}
		}
		TreeItem[] runtimeSubTree = runtimesList.getItems();
		for (int i = 0; i< runtimeSubTree.length;i++){
			if ((runtimeSubTree[i].getText()).equalsIgnoreCase(selectedRuntime_.getLabel())){
				runtimesList.setSelection(new TreeItem[]{runtimeSubTree[i]});
				break;
			}
		}
	}

	// Tree items are currently never shown as disabled.
	private void disableTreeItem(TreeItem item, boolean disable) {
	}
	
	/**
	 * Takes the first selected label as the new runtime. In the runtime-first and explore views
	 * the server tree is re-marked for compatibility with that runtime; in the server-first view
	 * nothing is re-marked. The project combos follow, because whether they are needed depends on
	 * the server-runtime pair.
	 */
	private void handleRuntimesListEvent(Tree runtimeList) {
		// enable all items
		TreeItem[] items = runtimeList.getItems();
		for (int i = 0; i < items.length; i++) {
				disableTreeItem((TreeItem) items[i], false);
		}
		TreeItem[] selectedList = runtimeList.getSelection();

		// An empty selection keeps the previous runtime.
		if (selectedList != null && selectedList.length > 0) {
								
			String label = selectedList[0].getText();
			selectedRuntime_ = wssrtRegistry.getWebServiceRuntimeByLabel(label);
		}
		switch(mode_){
			case MODE_RUNTIME:  refreshServersGroupFromSelection();
				break;
			case MODE_EXPLORE: refreshServersGroupFromSelection();
				break;
			case MODE_DEFAULT: 
			case MODE_SERVER:
			default:
				break;
		}
		
		refreshEJBModuleTextEnabledState();
		refreshWebModuleTextEnabledState();
		((TaskWizardPage)this).validatePageToStatus();
	}

	/**
	 * Selecting a root node or category folder leaves selectedServer_ unchanged, since only
	 * server-type labels and existing server names are accepted, yet isExistingServer_ is still
	 * recomputed from the item's parent.
	 */
	private void handleServersListEvent(Tree serverList) {
		// enable all items
		TreeItem[] items = serverList.getItems();
		for (int i = 0; i < items.length; i++) {
			disableTreeItem((TreeItem) items[i], false);
		}
		TreeItem[] selectedList = serverList.getSelection();

		if (selectedList != null && selectedList.length > 0) {
			
			String serverLabel = selectedList[0].getText();
			
			if (serverLabels_.containsKey(serverLabel)||existingServersTable_.containsKey(serverLabel)) {
				selectedServer_ = serverLabel;
			}
			
			Item parent = selectedList[0].getParentItem();
			// Existing-server items are children of the node whose text is the existing-servers
			// label; top-level nodes have no parent item and count as not existing.
			if (parent!=null && parent.getText().equalsIgnoreCase(getMessage("%LABEL_TREE_EXISTING_SERVERS")))
				isExistingServer_ = true;
			else
				isExistingServer_ = false;
		}
		// Mirror of the runtime handler: only the views where the server tree leads re-mark the
		// runtimes.
		switch(mode_){
		case MODE_SERVER:  refreshRuntimesGroupFromSelection();
					break;
		case MODE_EXPLORE: refreshRuntimesGroupFromSelection();
					break;
		case MODE_DEFAULT: 
		case MODE_RUNTIME:
		default:
				break;
		}

		refreshEJBModuleTextEnabledState();
		refreshWebModuleTextEnabledState();
		((TaskWizardPage)this).validatePageToStatus();
	}

	/**
	 * Rebuilds both server trees and both lookup tables. The tables must be replaced before
	 * ServersList runs, since building the trees fills them; building two trees puts each entry
	 * twice with the same value.
	 */
	private void refreshServersGroup() {
		ServerCore.getCreationManager();
		serversList_.removeAll();
		serversList2_.removeAll();
		serverLabels_ = new Hashtable();
		existingServersTable_ = new Hashtable();
		
		ServersList s = new ServersList();
		s.setServerTreeItems(serversList_);
		s.setServerTreeItems(serversList2_);
	}
	
	/**
	 * Uses the factory ids the registry allows for the selected runtime and walks only
	 * serversList_, the tree shown in the runtime and explore views.
	 */
	private void refreshServersGroupFromSelection() {
		// get the server factory ids supported by the selected runtime
		String[] selServers = wssrtRegistry
				.getServerFactoryIDByRuntimeID(selectedRuntime_.getId());
		TreeItem[] items = serversList_.getItems();
		for (int i = 0; i < items.length; i++) {
			disableServerListItems((TreeItem) items[i], selServers);
		}
	
	}
		
	/**
	 * Resolves the item text to a factory id through serverLabels_ and the registry, or through
	 * existingServersTable_. A resolved item is marked enabled when its id is among keys and
	 * disabled otherwise; an unresolved item, such as a root node or category folder, is not
	 * marked itself, but its children are visited recursively.
	 */
	private void disableServerListItems(TreeItem item, String[] keys){
		TreeItem[] items2 = item.getItems();
		String itemName = item.getText();
		String factoryID= null;
		if (serverLabels_.containsKey(itemName)){
			IWebServiceServer ws = wssrtRegistry.getWebServiceServerByLabel(itemName);
			factoryID = ws.getFactoryId();
			
		} else if (existingServersTable_.containsKey(itemName)){
			IServer s = (IServer)existingServersTable_.get(itemName);
			factoryID = s.getFactoryId();	
		}
		
		if (factoryID != null){
			for (int j = 0; j < keys.length; j++) {
				// if the server matches any of the supported
				// factory ids, then enable else disable 
				if (factoryID.equals(keys[j])) {
					 //enable this item
					disableTreeItem(item, false);
					return;
				}
			}
			 //disable this item
			disableTreeItem(item, true);
		} else {
		//check all the child items with this tree item
			for(int i = 0; items2!=null && i< items2.length; i++){
					disableServerListItems(items2[i], keys);
			}
		}
	}

	/**
	 * Default selection (double click or Enter) is handled the same as a plain selection.
	 */
	public class RuntimeSelectionListener implements SelectionListener{
		public RuntimeSelectionListener() {
			super();
		}
		public void widgetSelected(SelectionEvent e) {
			handleRuntimesListEvent((Tree)e.getSource());
		}
		public void widgetDefaultSelected(SelectionEvent e) {
			
			handleRuntimesListEvent((Tree)e.getSource());
		}
	}
	
	public class ServerSelectionListener implements SelectionListener{
		public ServerSelectionListener() {
			super();
		}
		public void widgetSelected(SelectionEvent e) {
			handleServersListEvent((Tree)e.getSource());
		}
		public void widgetDefaultSelected(SelectionEvent e) {
			
			handleServersListEvent((Tree)e.getSource());
		}
	}

	
	/**
	 * Fills both runtime trees with the labels of the runtimes registered for the current web
	 * service type, in registry order, and makes the first one selectedRuntime_. The runtime trees
	 * are flat; no item has children.
	 */
	private void refreshRuntimesGroup() {

		runtimesList_.removeAll();
		runtimesList2_.removeAll();
		
		String[] subRuntimeKeys = wssrtRegistry
				.getRuntimesByType(webServiceType_.getId());
		
		TreeItem [] treeItems = new TreeItem[subRuntimeKeys.length];
		TreeItem [] treeItems2 = new TreeItem[subRuntimeKeys.length];
		if (subRuntimeKeys != null) {
			
			for (int w = 0; w < subRuntimeKeys.length; w++) {
				// get the label from the db object
				WebServiceRuntime wsr = (WebServiceRuntime) wssrtRegistry
						.getWebServiceRuntimeById(subRuntimeKeys[w]);
				String wsLabel = wsr.getLabel();
				treeItems[w] = new TreeItem(runtimesList_, SWT.NULL);
				treeItems[w].setText(wsLabel);
				treeItems2[w] = new TreeItem(runtimesList2_, SWT.NULL);
				treeItems2[w].setText(wsLabel);
			}
			TreeItem[] selectedList = runtimesList_.getItems();
			String label = selectedList[0].getText();
			selectedList[0].setChecked(true);
			if (label != null)
				selectedRuntime_ = wssrtRegistry.getWebServiceRuntimeByLabel(label);
		}
		
	}

	/**
	 * Uses the runtime ids the registry allows for the selected server's factory id and marks only
	 * items in runtimesList_.
	 */
	private void refreshRuntimesGroupFromSelection() {
		// get the runtime ids supported by the selected server
		String factoryID = getServerSelectionFactoryId(selectedServer_);
		String[] selRuntimes = wssrtRegistry
				.getRuntimeIDsByServerFactoryID(factoryID);
		TreeItem[] items = runtimesList_.getItems();
		for (int i = 0; i < items.length; i++) {
			disableRuntimeListItems((TreeItem) items[i], selRuntimes);
		}
	
	}
		
	/**
	 * Looks the runtime up by its label, then marks it enabled when its id is among keys and
	 * disabled otherwise.
	 */
	private void disableRuntimeListItems(TreeItem item, String[] keys){
		String runtimeLabel = item.getText();
		IWebServiceRuntime ws = wssrtRegistry.getWebServiceRuntimeByLabel(runtimeLabel);
		String runtimeId = ws.getId();
		for (int j = 0; j < keys.length; j++) {
			// if the runtime matches any of the supported
			// runtime ids, then enable else disable 
			if (runtimeId.equals(keys[j])) {
				 //enable this item
				disableTreeItem(item, false);
				return;
			}
		}
		 //disable this item
		disableTreeItem(item, true);
	}

	/**
	 * Repopulates the web project combo with the open Web projects that the chosen server-runtime
	 * type offers for the initial selection, keeping the previous choice when it is still listed.
	 * With no server or runtime chosen, the combo is left empty.
	 */
	private void setWebModuleGroupFromSelection() {
		String selectedProject = webModuleCombo_.getText();
		// Empty combo text falls back to the model's project, so the first fill can select it.
		if (selectedProject.length() == 0 && project_ != null) {
			selectedProject = project_.getName();
		}

		webModuleCombo_.removeAll();

		if (selectedServer_ != null && selectedRuntime_!= null) {
			String factoryId = getServerSelectionFactoryId(selectedServer_);
			IWebServiceServer ws = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
			String webServiceServerId = ws.getId();
			WebServiceServerRuntimeType wssrt = wssrtRegistry
					.getWebServiceServerRuntimeType(webServiceServerId,
							selectedRuntime_.getId(), webServiceType_.getId());
			
			
			IProject[] allProjects = wssrt.getProjects(initialSelection_);

			if (allProjects != null) {
				for (int i = 0; i < allProjects.length; i++) {
					// Closed projects and non-Web projects are left out.
					if (allProjects[i].isOpen() && (ResourceUtils.isWebProject(allProjects[i]))) {
						webModuleCombo_.add(allProjects[i].getName());
					}
				}
			}

			// Example: a previous choice listed at index 2 is reselected; if it is gone, index 0
			// is used and the model may be given that project's default existing server.
			int ix = webModuleCombo_.indexOf(selectedProject);
			if (webModuleCombo_.getItemCount() > 0) {
				if (ix >= 0){
					webModuleCombo_.select(ix);
				} else {
					webModuleCombo_.select(0);
					//if the existing server is in the list we need to set it
					IProject proj = ResourceUtils.getWorkspaceRoot().getProject(webModuleCombo_.getText());
					// If the newly picked project has a default existing server, it is stored in
					// the model and the current view handler is rerun; the default view reads the
					// model's existing server when it runs.
					IServer server = ServerUtils.getInstance().getDefaultExistingServer(proj);
					if(server != null) {
						WebServiceElement wse = WebServiceElement.getWebServiceElement(getModel());
						wse.setServiceExistingServer(server);
						wse.setServiceServerTypeID(server.getFactoryId());
						// refresh the current view with the new server
						setViewSelectionRadioButton(mode_);
					}
				}
			}
			processProjectComboSelection();
		} 
	}

	/**
	 * Turns the combo text into a workspace project handle, or null when it is blank.
	 */
	private void processProjectComboSelection() {
		String projectName = (webModuleCombo_.getText());
		if (projectName.length() == 0) {
			project_ = null;
		} else
			project_ = ResourceUtils.getWorkspaceRoot().getProject(projectName);
	}

	private void refreshWebModuleTextEnabledState() {

		if (isWebProjectRequired()) {
			webModuleCombo_.setEnabled(true);
		} else {
			webModuleCombo_.setEnabled(false);
		}
	}

	/**
	 * Needs a chosen server and runtime; asks the registry whether the combination of server,
	 * runtime and web service type requires a web module.
	 */
	public boolean isWebProjectRequired() {
		
		String factoryId = getServerSelectionFactoryId(selectedServer_);
		IWebServiceServer ws = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
		String webServiceServerId = ws.getId();
		boolean required = wssrtRegistry.requiresWebModuleFor(webServiceServerId,
				selectedRuntime_.getId(), webServiceType_.getId());
		return required;
	}

	/**
	 * Runs only when an EJB project is required. Lists every open EJB project in the workspace and
	 * keeps the previous choice when still present, otherwise the first.
	 */
	private void setEJBModuleGroupFromSelection() {

		if (!requiresEJBProject_) {
			return;
		}

		String selectedProject = ejbModuleCombo_.getText();
		if (selectedProject.length() == 0 && ejbProject_ != null) {
			selectedProject = ejbProject_.getName();
		}

		ejbModuleCombo_.removeAll();

		IProject[] allProjects = ResourceUtils.getWorkspaceRoot()
				.getProjects();

		if (allProjects != null) {
			for (int i = 0; i < allProjects.length; i++) {
				if (allProjects[i].isOpen() && (ResourceUtils.isEJBProject(allProjects[i]))) {
					ejbModuleCombo_.add(allProjects[i].getName());
				}
			}
		}

		int ix = ejbModuleCombo_.indexOf(selectedProject);

		if (ejbModuleCombo_.getItemCount() > 0) {
			// Select the text in the current dialog
			if (ix >= 0)
				ejbModuleCombo_.select(ix);
			else
				ejbModuleCombo_.select(0);
		} else {
			// No EJB project exists yet, so the web project's name plus "EJB" is proposed, e.g.
			// ShopWeb gives ShopWebEJB; project_ must be set here.
			ejbModuleCombo_.add(project_.getName() + "EJB");
			ejbModuleCombo_.select(0);

		}

		// Keeps ejbProject_ in step with whatever ended up selected.
		processEJBProjectComboSelection();
	}

	private void processEJBProjectComboSelection() {
		// Trimmed, so a name of only spaces counts as blank and clears ejbProject_.
		String projectName = ejbModuleCombo_.getText().trim();
		if (projectName.length() == 0) {
			ejbProject_ = null;
		} else
			ejbProject_ = ResourceUtils.getWorkspaceRoot().getProject(
					projectName);
	}
	/**
	 * When no EJB project is required, the combo is disabled and emptied, but its visibility stays
	 * as initEJBModuleComboState set it.
	 */
	private void refreshEJBModuleTextEnabledState() {
		if (isEJBProjectRequired()) {
			ejbModuleCombo_.setVisible(true);
			ejbModuleLabel_.setVisible(true);
			ejbModuleCombo_.setEnabled(true);
		} else {
			ejbModuleCombo_.setEnabled(false);//default
			//if combo is disabled, empty it
			ejbModuleCombo_.removeAll();
			
		}
	}

	/**
	 * Visibility follows requiresEJBProject_ as computed in internalize.
	 */
	private void initEJBModuleComboState() {
		if ( !requiresEJBProject_  ) {
			ejbModuleCombo_.setVisible(false); 
			ejbModuleLabel_.setVisible(false);
		} else {
			ejbModuleCombo_.setVisible(true);
			ejbModuleLabel_.setVisible(true);
		}
	}

	/**
	 * Same lookup as isWebProjectRequired, asking whether an EJB module is required.
	 */
	public boolean isEJBProjectRequired() {
		String factoryId = getServerSelectionFactoryId(selectedServer_);
		IWebServiceServer ws = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
		String webServiceServerId = ws.getId();
		boolean required = wssrtRegistry.requiresEJBModuleFor(webServiceServerId,
				selectedRuntime_.getId(), webServiceType_.getId());
		return required;
	}
	

	/**
	 * Returns null when the project and the server-runtime choice are acceptable and a message
	 * when they are not. An empty string is returned for cases that block the page without text:
	 * no project, or an EJB project required but left blank. The checks run in order, so the first
	 * one to fail decides the message.
	 */
	private String getValidMessage() {
		if (project_ == null)
			return ""; //$NON-NLS-1$
		if (!project_.exists())
			return getMessage("%PAGE_MSG_PROJECT_DOES_NOT_EXIST"); //$NON-NLS-1$
		if (!project_.isOpen())
			return getMessage("%PAGE_MSG_PROJECT_IS_NOT_OPEN"); //$NON-NLS-1$
		// Web projects only, matching the filter used to fill the combo.
		if(!ResourceUtils.isWebProject(project_)){
			return getMessage("%PAGE_MSG_PROJECT_IS_NOT_WEB");
		}
		
		if (requiresEJBProject_ && ejbModuleCombo_.getText().trim().length() == 0 ){
			return "";
		}
		
		// Skipped when any part is missing; the registry must know a server-runtime type for this
		// server, runtime and web service type.
		if (wssrtRegistry != null && selectedServer_ != null ) {
			String factoryId = getServerSelectionFactoryId(selectedServer_);
			IWebServiceServer ws = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
			if (ws != null && selectedRuntime_ != null && webServiceType_ != null )
				if ( !wssrtRegistry.webServiceServerRuntimeTypeExists(ws.getId(),
							selectedRuntime_.getId(), webServiceType_.getId())) {
					return getMessage("%MSG_ERROR_INVALID_SRT_SELECTIONS"); //$NON-NLS-1$
			}
		}
		Log.write(this, "getValidityMessage", 1, "Returning "
				+ " null");
		return null;
	}


	/**
	 * Returns OK, WARNING or ERROR for the chosen server against project_. The server label comes
	 * from selectedServer_ in the default view and from the selected item of the tree shown in the
	 * other views, which must have a selection.
	 */
	private IStatus getServerValidityMessage() {
		//validate if sr combination can add to the selected module
		WebServiceServerRuntimeType srt2 = null;
		String factoryId;
		// get the selected server from the right tree...
		String server;
		if (mode_==MODE_DEFAULT){
			factoryId =getServerSelectionFactoryId(selectedServer_);
			server = selectedServer_;
		} else {
			Tree tree;
			if (mode_==MODE_SERVER){
				tree = serversList2_;
			}else {
				tree = serversList_;
			}
			
			TreeItem[] items = tree.getSelection();

			server = items[0].getText();

		}
		
		// A root node or category folder is not a server, so this gives an error with an empty
		// message.
		if (serverLabels_.containsKey(server) || existingServersTable_.containsKey(server)) {
			factoryId =getServerSelectionFactoryId(server);
		} else {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0,
					getMessage(""), null);
		} 
		if (factoryId == null || selectedRuntime_ == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0,
					getMessage("%MSG_ERROR_INVALID_SRT_SELECTIONS"), null);
		}else{
			IWebServiceServer ws = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
			String webServiceServerId = ws.getId();
			srt2 = wssrtRegistry.getWebServiceServerRuntimeType(webServiceServerId,
								selectedRuntime_.getId(), webServiceType_.getId());
		}
		
		// No server-runtime type exists for this server, runtime and web service type together.
		if (srt2 == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0,
					getMessage("%MSG_ERROR_INVALID_SRT_SELECTIONS"), null);
		}
		
		// is it an existing server or a server label?
		if (existingServersTable_.containsKey(server) && isExistingServer_ ){
			// Get the list of existing servers associated with this deployable project
			IServer[] existingServers = ServerUtil.getServersByDeployable(ResourceUtils.getDeployable(project_));
			// Existing-server path: OK when the server is already associated with the project's
			// deployable, WARNING when it could be added, and ERROR naming the project and server
			// otherwise. Names are compared ignoring case.
			for(int i = 0; i< existingServers.length; i++){
				String adjustedName = ((IServer) existingServers[i]).getName();
				if(adjustedName.equalsIgnoreCase(server)){
					//the existing server is already in this project
						return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0,
									getMessage(""), null);
				}
			}

			IServer[] serverList = ServerUtil.getAvailableServersForDeployable(ResourceUtils.getDeployable(project_));
			for (int i = 0; i<serverList.length; i++){
				String adjustedName = serverList[i].getName();
				if (adjustedName.equalsIgnoreCase(server)) {
					return new Status(IStatus.WARNING, "com.ibm.etools.webservice.consumption.ui", 0,
								getMessage("%MSG_INFO_CAN_ADD_SERVER"), null);//warning
				}
			}
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0,
							getMessage("%MSG_ERROR_CANNOT_ADD_SERVER", new String[]{((IResource)project_).getName(), server}), null);
		}
		
		//check if the selected server type has a default server that can be created
		boolean projectValidityCheck = false;
		// Server-type path: the type needs an entry in the default servers list with the same
		// factory id, case ignored. The first match with an existing project returns that default
		// server's own availability status; matches seen while the project is missing are skipped
		// and the method falls through to OK; no match at all is an error.
		if (serverLabels_.containsKey(server)) {
			for (int i = 0; i < defaultServersList.size(); i++) {
				IDefaultServer defServer = (IDefaultServer)defaultServersList.get(i);
				if (factoryId.equalsIgnoreCase(defServer.getServerFactoryId())) {
					projectValidityCheck = true;
					if (project_== null || !project_.exists()){
						continue;
					} else {
						//verify that the selected default server object can work with the selected project
						return defServer.isDefaultAvailable(ResourceUtils.getDeployable(project_));
					}
				}
			}
			if (!projectValidityCheck)
				return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0,
							getMessage("%MSG_ERROR_CANNOT_CREATE_SERVER", new String[]{server}), null);
		}
		return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0,
					getMessage(""), null);  
	}
	
	/**
	 * Returns null while validation is off or when every check passes. A non-null message from
	 * getValidMessage, even an empty one, becomes an ERROR. Of the server statuses only ERROR and
	 * INFO are passed on; OK and WARNING, such as the can-add-server warning, give null.
	 */
	protected IStatus getPageStatus(){
		if (!validateOn_){
			return null;
		}
		
		String message = getValidMessage();
		//if this is an invalid module, return here anyway
		if (message != null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, message, null);
		}
		
		IStatus results = getServerValidityMessage();
		int severity = results.getSeverity();
		if (severity == IStatus.ERROR || severity == IStatus.INFO ) {
			//pass this status back to the parent status monitor
			return results;
		}
		
		return null;
	}
	
	/**
	 * False unless the web service type allows finishing; otherwise the registry decides whether
	 * the initial selection suits the type. The answer is stored with the type's label, and a
	 * stored answer is returned only when cachedWebServiceType_ equals webServiceType_.
	 */
	public boolean canFinish() {
		
		if (webServiceType_ != null && webServiceType_.getCanFinish()) {
			if (cachedWebServiceType_ != null
					&& cachedWebServiceType_.equals(webServiceType_))
				return cachedResult_;
			
			// Cache the last computed value.
			
			cachedWebServiceType_ = webServiceType_.getLabel();
			cachedResult_ = wssrtRegistry.isInitialSelectionValidForChosenType(
							initialSelection_, webServiceType_.getId());
			return cachedResult_;
		}
		return false;
	}
	
	/**
	 * Cache for canFinish: the label of the type last checked and the answer computed for it.
	 */
	private String cachedWebServiceType_;
	private boolean cachedResult_;

	/**
	 * Resolves a tree label to a server factory id: a server-type label maps through serverLabels_
	 * unless isExistingServer_ is set, and anything else must be an existing server name in
	 * existingServersTable_. Example: with isExistingServer_ true, even a server-type label is
	 * looked up as an existing server.
	 */
	private String getServerSelectionFactoryId(String selection){
		String factoryId = null;
		if (serverLabels_.containsKey(selection) && !isExistingServer_) {
			factoryId =(String) serverLabels_.get(selection);
		} else {
			IServer s = (IServer)existingServersTable_.get(selection);
			factoryId = s.getFactoryId();	
		}
		return factoryId;
	}
	
	/**
	 * Builds the two top-level nodes of a server tree; setServerTreeItems adds existing servers
	 * first and server types second, giving the root[0]/root[1] order that the page's handlers
	 * index. The stored arrays hold the nodes of the last tree built.
	 */
	public class ServersList{
		
	    private TreeItem[] existingServersTree;
		private TreeItem[] serverTypesTree;

		public void setServerTreeItems(Tree serverTree){
			setExistingServersTree(serverTree);
			setServerTypesTree(serverTree);
		}

		/**
		 * Adds the existing-servers node and one child per known server. A server whose factory
		 * the creation manager does not know gets no item, but keeps its table entry.
		 */
		public void setExistingServersTree(Tree serverTree){
			ICreationManager cm = ServerCore.getCreationManager();
			String [] existingServers = getAllExistingServers();
			existingServersTree = new TreeItem[1];			
			TreeItem [] treeItems = new TreeItem[existingServers.length];
			//Create a tree item 
			existingServersTree[0] = new TreeItem(serverTree, SWT.NULL);
			existingServersTree[0].setText(getMessage("%LABEL_TREE_EXISTING_SERVERS"));
			ImageDescriptor image = WebServiceConsumptionUIPlugin
			.getImageDescriptor(EXISTING_SERVERS_ICON);
			if (image != null)
				existingServersTree[0].setImage(image.createImage());
			for(int i = 0; i< existingServers.length; i++){
				IServerResourceFactory factory = cm.getServerResourceFactory(((IServer)existingServersTable_.get(existingServers[i])).getFactoryId());
				if (factory != null){
					//Create a tree item 
					treeItems[i] = new TreeItem(existingServersTree[0], SWT.NULL);
					treeItems[i].setText(existingServers[i]);
					treeItems[i].setImage(ServerLabelProvider.getInstance().getImage(factory));
				}
				
			}
			
		}
		
		/**
		 * Adds the server-types node, then groups the server factories registered for the web
		 * service type by category. The first factory seen in a category creates its folder and
		 * later factories of that category join it; a factory seen twice is added once. Ids for
		 * which ServerUtils gives no label are left out.
		 */
		public void setServerTypesTree(Tree serverTree){
			
			ICreationManager cm = ServerCore.getCreationManager();
			serverTypesTree = new TreeItem[1];			
			serverTypesTree[0] = new TreeItem(serverTree, SWT.NULL);
			serverTypesTree[0].setText(getMessage("%LABEL_TREE_SERVER_TYPES"));
			ImageDescriptor image = WebServiceConsumptionUIPlugin.getImageDescriptor(SERVER_TYPES_ICON);
			if (image != null)
				serverTypesTree[0].setImage(image.createImage());
			
			Hashtable categoryToFactory = new Hashtable();
			Hashtable categoryToTree = new Hashtable();
			String[] web_service_server_keys = wssrtRegistry
					.getServerFactoryIdsByType(webServiceType_.getId());
			TreeItem [] treeItemFolders = new TreeItem[web_service_server_keys.length];
			TreeItem [] treeItems = new TreeItem[web_service_server_keys.length];

			if (web_service_server_keys != null) {
				
				for (int w = 0; w < web_service_server_keys.length; w++) {
					// get the label from the db object
					String wssLabel = ServerUtils.getInstance().getServerLabelForId(
						web_service_server_keys[w]);
					if (wssLabel != null) {
							// Records the ServerUtils label, while the tree item text below comes
							// from ServerLabelProvider; lookups by item text depend on both giving
							// the same string.
							serverLabels_.put(wssLabel, web_service_server_keys[w]);
							IServerResourceFactory factory = cm.getServerResourceFactory(web_service_server_keys[w]);
							IServerCategory category = cm.getServerResourceFactoryCategory(factory);
							//Check if this factory was already added
							if (!categoryToFactory.containsKey(factory)){
								categoryToFactory.put(factory,category);
								if (categoryToTree.get(category) == null){
									String ctLabel = ServerLabelProvider.getInstance().getText(category);
									
									Image ctImage = ServerLabelProvider.getInstance().getImage(category);
									treeItemFolders[w] = new TreeItem(serverTypesTree[0], SWT.NULL);
									treeItemFolders[w].setText(ctLabel);
									treeItemFolders[w].setImage(ctImage);
									categoryToTree.put(category,treeItemFolders[w]);				
								}else {
									//the category already has a tree item, add the new item to it
									treeItemFolders[w] = (TreeItem)categoryToTree.get(category);
								}
								
								wssLabel = new String(ServerLabelProvider.getInstance().getText(factory));
								Image cimage = ServerLabelProvider.getInstance().getImage(factory);
								treeItems[w] = new TreeItem(treeItemFolders[w], SWT.NULL);
								treeItems[w].setText(wssLabel);
								treeItems[w].setImage(cimage);
								//populate factory
								treeItems[w].setData(factory);
							}
					}
				}
			}
					
		}
		
		/**
		 * Collects the names of all servers known to the resource manager and records each name's
		 * IServer in existingServersTable_; with duplicate names the table keeps the last one, but
		 * the returned array lists both.
		 */
		private String[] getAllExistingServers() {
			Vector servers = new Vector();
			List /* <server> */servers2 = ServerCore.getResourceManager().getServers();
			if (servers2 != null && !servers2.isEmpty()) {
				for (int z = 0; z < servers2.size(); z++) {
					
					servers.add(((IServer)servers2.get(z)).getName());
					existingServersTable_.put(((IServer)servers2.get(z)).getName(), (IServer)servers2.get(z));
				}
			}
			return (String[]) servers.toArray(new String[servers.size()]);
		}


	}



	/**
	 * Task run after the page has stored its choice: it reads the server factory id, runtime id
	 * and web service type from the model, where externalize writes the first two, and lets the
	 * matching server-runtime type process the page's initial selection.
	 */
	public static class SRTypeProcessorTask extends Task {
		private final WebServiceRuntimeSelectionPage page;
		public SRTypeProcessorTask(WebServiceRuntimeSelectionPage page) {
			super("","");
			this.page = page;
		}
		
		public void execute() {
			WebServiceServerRuntimeTypeRegistry wssrtRegistry =
							WebServiceServerRuntimeTypeRegistry.getInstance();
		    WebServiceElement webService = WebServiceElement.getWebServiceElement(getModel());
			
			String factoryId = webService.getServiceServerTypeID();
			IWebServiceServer ws = wssrtRegistry.getWebServiceServerByFactoryId(factoryId);
			String webServiceServerId = ws.getId();
							
			WebServiceServerRuntimeType wssrt
				= wssrtRegistry.getWebServiceServerRuntimeType(
								  webServiceServerId, webService.getServiceRuntimeID(),webService.getWebServiceType());

			IStructuredSelection selection = page.initialSelection_;
			Log.write(this, "execute", 0, "wssrt="
					+ wssrt);

			// With no server-runtime type found, nothing is done. Otherwise processSelection
			// always runs; its status is reported to the page's status monitor only when the type
			// supplies no selection handler task, else that task is executed and the status is not
			// reported.
			if (wssrt != null) {
			final IStatus processSelectionStatus = wssrt.processSelection(selection);
			final Task selectionHandlerTask = wssrt.getSelectionHandlerTask(selection);
			if(selectionHandlerTask == null) {
				TaskWizardPage tp = ((TaskWizardPage)page);
				tp.getStatusMonitor().reportStatus(processSelectionStatus);
			} else {
				this.executeTask(selectionHandlerTask);
			}
			
			}
		}

		
		/**
		 * Not runnable from a command line, so writeCommandLine writes nothing.
		 */
		public boolean hasCommandLine() {
			
			return false;
		}

		public void writeCommandLine(OutputStream output) {
			
		}
		
	}
	

}
