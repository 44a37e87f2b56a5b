/*
 * Contributes the job control settings, two deployment wizard pages and the deploy step for
 * generated resources. init must run first: it loads the custom deployers, decides from the root
 * node's properties and those deployers whether USS deployment is needed, reads the saved
 * settings, and builds the remote page and the ADM page that getPages later attaches to the
 * wizard. The first-page controls and the selection listener keep the job control fields and the
 * check-box strings in step with the ADM page; updateProperties copies them into the root node and
 * saveDialogSettings stores them. deploy writes an ADM manifest of the generated files, runs each
 * location's deploy and each custom deployer's, passes the statuses to ADMFacade, and then submits
 * jobs or region actions chosen by root node properties.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.local.contributors.LocalADMDeploymentSystem;
import com.ibm.etools.adm.local.contributors.LocalADMDestination;
import com.ibm.etools.adm.local.contributors.LocalADMFileResource;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.ADMDeploymentManifest;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDestination;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.generator.util.CiaSymbolicTable;
import com.ibm.etools.sfm.common.DBCSNameVerifier;
import com.ibm.etools.sfm.common.HLQVerifier;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.custominvokes.ICustomDeploy;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.neoPlugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Runtime deployer that supplies the job control settings, the remote connection
 * settings page and the ADM deployment settings page, and deploys the generated resources.
 */
public class CiaRuntimeDeployer extends AbstractNeoRuntimeDeployer implements
		SelectionListener {
	

	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00" //$NON-NLS-1$
			+ " 5724T07(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Check box whose selection is mirrored into createRDOJCL_String and the ADM page by
	 * widgetSelected; it exists only after addGenerationWizardFirstPageContribution has run.
	 */
	private Button createRDOJCL;

	private Button createCompileJCL;

	private Button manageRDO;

	/**
	 * Kept as the strings "true" or "false" because the settings store and the node properties
	 * hold strings; Boolean.valueOf turns them back into flags, and any value other than a
	 * case-insensitive "true" reads as false.
	 */
	private String createRDOJCL_String = "true"; //$NON-NLS-1$

	private String createCompileJCL_String = "true"; //$NON-NLS-1$

	/**
	 * Defaults to "false", unlike the two job flags above, and its check box is only created for
	 * one runtime short name.
	 */
	private String manageRDO_String = "false"; //$NON-NLS-1$

	private Label jobControlUserIDLabel;

	private Label jobControlAccountLabel;

	private Label jobControlHLQLabel;

	private Text jobControlUserIDText;

	private Text jobControlAccountText;

	private Text jobControlHLQText;

	/**
	 * Filled from saved settings in init and updated when its text field loses focus, so a value
	 * typed but never blurred is not picked up.
	 */
	private String jobControlUserID;
	
	private String jobControlAccount;

	private String jobControlHLQ;

	/**
	 * Holds the remote page followed by the ADM page, in that order; null until init runs, in
	 * which case getPages returns null.
	 */
	private IWizardPage[] generatorWizardPages;

	/**
	 * Rebuilt on every init; its getNextPage leads on to the ADM page only for a remote location.
	 */
	private CiaRuntimeDeployerPage remoteDeploymentPage;

	private CiaRuntimeADMPage admDeploymentPage;
	
	// flag to control if USS deployment is needed
	private boolean uSSDeployment;

	/**
	 * Root node passed to init; deploy, the first-page contribution and getRuntimeShortName all
	 * read it, so none of them works before init.
	 */
	private Node root;
	
	// flag to control if the non default locations need to be used
	private boolean useNondefaultLocations = false;
	
	/**
	 * Holds ICustomDeploy instances; cleared and refilled by loadCustomDeployers on each init, and
	 * read by needUSSDeployment and deploy.
	 */
	@SuppressWarnings("unchecked")
	private Vector customInvokeDeploy = new Vector();
	
	/**
	 * Passed to each custom deploy factory call so the extensions can build a deployer for this
	 * runtime.
	 */
	private String runtimeId;
	/**
	 * Set only inside needUSSDeployment and reflects the web service property alone, without the
	 * custom deployers' vote.
	 */
	private boolean cicsWebServicesUSSDeployment;
	/**
	 * Constructor
	 */
	public CiaRuntimeDeployer(String runtimeId) {
		// Pages stay null here; nothing page-related can be used until init builds them.
		super();
		remoteDeploymentPage = null;
		admDeploymentPage = null;
		generatorWizardPages = null;
		this.runtimeId = runtimeId;
	}

	/**
	 * Loads the custom deployers
	 */
	private void loadCustomDeployers(){
		// Clearing first stops repeated init calls from stacking duplicate deployers.
		customInvokeDeploy.clear();
		String[] customInvokeIds = CustomInvokeUtil.getCustomInvokeExtensionIDs();
		for (int i=0; i<customInvokeIds.length;i++){
			CustomInvokeExtension extension = CustomInvokeUtil.getCustomInvokeExtension(customInvokeIds[i]);
			try {
				// An extension that fails to create its instance is logged and skipped, and a null
				// result is dropped, so the rest still load.
				ICustomDeploy deploy = CustomInvokeUtil.createCustomDeployInstance(extension, runtimeId);
				if (deploy != null) {
					customInvokeDeploy.add(deploy);
				}
			} catch (CoreException e) {
				Ras.writeMsg(4, e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Initializes the wizard
	 * 
	 * @param root
	 *            the CIA root node
	 */
	public void init(Node root) {
		// Must come before needUSSDeployment, which asks the loaded custom deployers whether they
		// need USS.
		loadCustomDeployers();
		this.root = root;
		uSSDeployment = needUSSDeployment(root); // cache the flow info
		jobControlUserID = neoPlugin.getSettingsString("jobControlUserID"); //$NON-NLS-1$
		jobControlAccount = neoPlugin
				.getSettingsString("jobControlAccount"); //$NON-NLS-1$
		jobControlHLQ = neoPlugin.getSettingsString("jobControlHLQ"); //$NON-NLS-1$

		// An empty stored value means the setting was never saved, so the default is applied; the
		// same pattern follows for the compile and manage flags.
		createRDOJCL_String = neoPlugin.getSettingsString("createRDOJob"); //$NON-NLS-1$
		if (createRDOJCL_String.equals("")) { //$NON-NLS-1$
			createRDOJCL_String = "true"; //$NON-NLS-1$
		}
		createCompileJCL_String = neoPlugin
				.getSettingsString("createCompileJob"); //$NON-NLS-1$
		if (createCompileJCL_String.equals("")) { //$NON-NLS-1$
			createCompileJCL_String = "true"; //$NON-NLS-1$
		}
		manageRDO_String = neoPlugin.getSettingsString("manageRDO"); //$NON-NLS-1$
		if (manageRDO_String.equals("")) { //$NON-NLS-1$
			manageRDO_String = "false"; //$NON-NLS-1$
		}
		// Disposes the control of a page built by an earlier init so re-initialising does not
		// leave its widgets behind.
		if (remoteDeploymentPage != null) {
			Control pageControl = remoteDeploymentPage.getControl();
			if (pageControl != null) {
				pageControl.dispose();
			}
		}
		remoteDeploymentPage = new CiaRuntimeDeployerPage(root
				.getRuntimeShortName()) {
			// Returns the ADM page only when the user chose a remote location; otherwise the
			// wizard ends here. The remote wsbind location is copied across at the moment the user
			// moves on, so the ADM page sees the latest value.
			public IWizardPage getNextPage() {
				if (isRemoteLocation()) {
					// hand the remote wsbind location over to the ADM page
					admDeploymentPage.flowWsbindUri = getRemoteWSBINDLocation();
					return admDeploymentPage;
				} else {
					return null;
				}
			}
		};

		// set boolean flag for USS deployment

		remoteDeploymentPage.setUSSDeployment(uSSDeployment);
		// Must follow needUSSDeployment, which is what sets this flag.
		remoteDeploymentPage.setCicsWebServicesUSSDeployment(cicsWebServicesUSSDeployment);
		
		// Collects the remote wsbind locations of child nodes whose invokeType is "OBWS"; children
		// without the type or without the property are skipped, and a root that is not a NodeSet
		// yields an empty list.
		List<String> wsbinduris = new Vector<String>();
		if (root instanceof NodeSet) {
			List children = ((NodeSet) root).getChildNodes();
			for (int i = 0; i < children.size(); i++) {
				Node child = (Node) children.get(i);
				NodeProperty typeProperty = (NodeProperty) child
						.get("invokeType");
				if (typeProperty != null) {
					if (typeProperty.getValue().equals("OBWS")) {
						NodeProperty np = (NodeProperty) child
								.get("obwsRemoteWSBIND");
						if (np != null) {
							wsbinduris.add(np.getValue());
						}
					}
				}
			}
		}

		admDeploymentPage = new CiaRuntimeADMPage(root.getRuntimeShortName(),
				wsbinduris);

		// Seeds the ADM page with the saved or default flags so it agrees with the check boxes
		// before any of them is touched.
		admDeploymentPage.setCreateRDOJCL(Boolean.valueOf(createRDOJCL_String)
				.booleanValue());
		admDeploymentPage
				.setCreateCompileJCL(Boolean.valueOf(createCompileJCL_String)
						.booleanValue());
		admDeploymentPage.setManageRDO(Boolean.valueOf(manageRDO_String)
				.booleanValue());
		generatorWizardPages = new IWizardPage[] {
				remoteDeploymentPage, admDeploymentPage };
	}

	/**
	 * Returns the deployment wizard pages, attaching them to the given wizard.
	 */
	public IWizardPage[] getPages(IWizard wizard) {
		// Only pages with no wizard yet are attached, so a second call keeps the first owner.
		if (generatorWizardPages != null) {
			for (int i = 0; i < generatorWizardPages.length; i++) {
				IWizardPage currentPage = generatorWizardPages[i];
				if (currentPage.getWizard() == null) {
					currentPage.setWizard(wizard);
				}
			}
			String hlq = getJobControlHLQ();
			// A null or empty HLQ leaves the remote page's own qualifier untouched.
			if (hlq != null && hlq.length() > 0) {
				remoteDeploymentPage.setHighLevelQualifer(getJobControlHLQ());
			}
		}
		return generatorWizardPages;
	}

	/**
	 * Adds the controls for this runtime component to the first page of the runtime generator wizard.
	 */
	public Composite addGenerationWizardFirstPageContribution(Composite ancestor) {

		// Base composite
		Composite retval = new Composite(ancestor, SWT.NONE); // base
		// composite for
		// the wizard tab
		GridLayout retvalLayout = new GridLayout(1, false);
		retval.setLayout(retvalLayout);
		retval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Job control group
		Group jobControlGroup = new Group(retval, SWT.NONE);// group for job
		// control
		GridLayout jobControlLayout = new GridLayout();
		// Three columns: label, field and an empty filler label, which is why a blank Label
		// follows each field.
		jobControlLayout.numColumns = 3;
		jobControlGroup.setText(CiaCommonPlugin
				.getString("RUNGEN_WIZ_JOB_CONTROL_GROUP_DESCRIPTION")); //$NON-NLS-1$
		jobControlGroup.setLayout(jobControlLayout);
		jobControlGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.jobControlUserIDLabel = new Label(jobControlGroup, SWT.NONE);
		this.jobControlUserIDLabel.setText(CiaCommonPlugin
				.getString("RUNGEN_WIZ_JOB_CONTROL_USER_ID")); //$NON-NLS-1$

		this.jobControlUserIDText = new Text(jobControlGroup, SWT.SINGLE
				| SWT.BORDER);
		this.jobControlUserIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Caps the user ID field at 7 characters; the DBCS verifier screens each change as it is
		// typed.
		this.jobControlUserIDText.setTextLimit(7);
		this.jobControlUserIDText.setText(this.jobControlUserID);
		this.jobControlUserIDText.addVerifyListener(new DBCSNameVerifier());
		this.jobControlUserIDText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// Do nothing
			}

			public void focusLost(FocusEvent e) {
				// The field is copied into the deployer only on focus loss; saveDialogSettings and
				// updateProperties then read the copied value.
				setJobControlUserID(jobControlUserIDText.getText());
			}
		});

		new Label(jobControlGroup, SWT.NONE);

		this.jobControlAccountLabel = new Label(jobControlGroup, SWT.NONE);
		this.jobControlAccountLabel.setText(CiaCommonPlugin
				.getString("RUNGEN_WIZ_JOB_CONTROL_ACCOUNT")); //$NON-NLS-1$

		this.jobControlAccountText = new Text(jobControlGroup, SWT.SINGLE
				| SWT.BORDER);
		this.jobControlAccountText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.jobControlAccountText.setText(this.jobControlAccount);
		jobControlAccountText.addVerifyListener(new DBCSNameVerifier());
		this.jobControlAccountText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// Do nothing
			}

			public void focusLost(FocusEvent e) {
				setJobControlAccount(jobControlAccountText.getText());
			}
		});

		
		new Label(jobControlGroup, SWT.NONE);

		this.jobControlHLQLabel = new Label(jobControlGroup, SWT.NONE);
		this.jobControlHLQLabel.setText(CiaCommonPlugin
				.getString("RUNGEN_WIZ_JOB_CONTROL_HLQ")); //$NON-NLS-1$

		this.jobControlHLQText = new Text(jobControlGroup, SWT.SINGLE
				| SWT.BORDER);
		this.jobControlHLQText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.jobControlHLQText.setText(this.jobControlHLQ);
		// The HLQ field uses its own verifier instead of the name verifier used by the user ID and
		// account fields.
		this.jobControlHLQText.addVerifyListener(new HLQVerifier());

		this.jobControlHLQText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// Do nothing
			}

			public void focusLost(FocusEvent e) {
				setJobControlHLQ(jobControlHLQText.getText());
			}
		});

		new Label(jobControlGroup, SWT.NONE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The same GridData object is given to both job check boxes, so they share width and span.
		gd.widthHint = 250;
		gd.horizontalSpan = 2;
		this.createRDOJCL = new Button(jobControlGroup, SWT.CHECK);
		this.createRDOJCL.setText(CiaCommonPlugin
				.getString("RUNGEN_WIZ_CREATE_RDO_JOB")); //$NON-NLS-1$
		// The check box starts from the string loaded in init, so the saved choice or the default
		// "true" is shown.
		this.createRDOJCL.setSelection(new Boolean(createRDOJCL_String)
				.booleanValue());
		this.createRDOJCL.setLayoutData(gd);
		this.createRDOJCL.addSelectionListener(this);

		new Label(jobControlGroup, SWT.NONE); // Blank row.

		this.createCompileJCL = new Button(jobControlGroup, SWT.CHECK);
		this.createCompileJCL.setText(CiaCommonPlugin
				.getString("RUNGEN_WIZ_CREATE_COMPILE_JOB")); //$NON-NLS-1$
		this.createCompileJCL.setSelection(new Boolean(createCompileJCL_String)
				.booleanValue());
		this.createCompileJCL.setLayoutData(gd);
		this.createCompileJCL.addSelectionListener(this);

		new Label(jobControlGroup, SWT.NONE); // Blank row
		// Only show SF RDO check for SF runtime
		if (root.getRuntimeShortName().equals("cicssfrv3r2")) {
			// Only shown for one runtime short name; for other runtimes manageRDO stays null.
			Group sfMgmtGroup = new Group(retval, SWT.NONE);
			GridLayout sfMgmtLayout = new GridLayout();
			sfMgmtLayout.numColumns = 3;
			sfMgmtGroup
					.setText(CiaCommonPlugin
							.getString("RUNGEN_WIZ_SYSTEMS_MGT_GROUP_DESCRIPTION")); //$NON-NLS-1$
			sfMgmtGroup.setLayout(sfMgmtLayout);
			sfMgmtGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.horizontalSpan = 2;
			this.manageRDO = new Button(sfMgmtGroup, SWT.CHECK);
			this.manageRDO.setText(CiaCommonPlugin
					.getString("RUNGEN_WIZ_SYSTEMS_MGT_CREATE_RDO")); //$NON-NLS-1$
			this.manageRDO.setSelection(new Boolean(manageRDO_String)
					.booleanValue());
			this.manageRDO.setLayoutData(gd);
			this.manageRDO.addSelectionListener(this);

			new Label(jobControlGroup, SWT.NONE); // Create a new line.

			sfMgmtGroup.setVisible(true);
		}
		// Lays out the new children immediately so the group sizes are right when the page first
		// appears.
		retval.layout();
		retval.setVisible(true);
		jobControlGroup.setVisible(true);
		return retval;
	}

	/**
	 * Routine called to deploy the resources from the generator to the locations specified via the wizard.
	 */
	public void deploy(IProgressMonitor pm,
			INeoRuntimeGeneratedFiles generatedFiles)
			throws InvocationTargetException {
		// The host code page is prefixed and applied to every kind of generated file on the remote
		// page, so all of them share one encoding.
		String encoding = "IBM-" + deployedHostCodePage;//$NON-NLS-1$
		remoteDeploymentPage.setJclEncoding(encoding);
		remoteDeploymentPage.setSourceCodeEncoding(encoding);
		remoteDeploymentPage.setCopyMemberEncoding(encoding);
		remoteDeploymentPage.setWsBindEncoding(encoding);
		remoteDeploymentPage.setWsdlEncoding(encoding);
		remoteDeploymentPage.setSfpEncoding(encoding);
		// Settings are saved before anything is deployed, so the user's choices persist even if a
		// later step fails.
		saveDialogSettings();
		// The manifest is written first; its failures are reported to the user but do not stop the
		// location deploys below.
		saveDeploymentManifest(pm, generatedFiles);
		IProject deployedProject = this.getDeployedProject();
		// The page decides, from useNondefaultLocations, whether its default or its alternative
		// locations are returned.
		INeoRuntimeLocation[] locations = remoteDeploymentPage.getLocations(useNondefaultLocations);
		Vector<IStatus> responses = new Vector<IStatus>();
		for (int i = 0; i < locations.length; i++) {
			locations[i].setDeployedProject(deployedProject);
			try {
				responses.addAll(locations[i].deploy(pm, generatedFiles));
			} catch (InvocationTargetException te){
				// A failure whose cause is an InterruptedException, such as a cancelled operation,
				// is swallowed and the loop moves to the next location; any other cause aborts
				// deploy.
				if (!(te.getTargetException() instanceof InterruptedException)){
					throw te;
				}
			}
		}
		for (int i=0; i<customInvokeDeploy.size();i++){
			ICustomDeploy deploy = (ICustomDeploy)customInvokeDeploy.get(i);
			// Each custom deployer may add its own locations, or null for none; they get the same
			// project and the same interrupted-versus-failed handling.
			locations = deploy.getRuntimeLocations(this, root, remoteDeploymentPage.isRemoteLocation());
			if (locations != null) {
				for (int j = 0; j < locations.length; j++) {
					locations[j].setDeployedProject(getDeployedProject());
					try {
						responses.addAll(locations[j].deploy(pm, generatedFiles));
					} catch (InvocationTargetException te){
						if (!(te.getTargetException() instanceof InterruptedException)){
							throw te;
						}
					}
				}
			}		
		}
		
		// add the responses to the status list to be displayed
		for (IStatus status : responses){
			// Statuses are handed over only after every location has run, so one failing location
			// does not lose the earlier responses.
			ADMFacade.getInstance().addStatusMessage(status);
		}
		
		// These root properties are read unguarded, so updateProperties and the ADM page must have
		// stored them before deploy runs.
		boolean deployRemote = Boolean.valueOf(((NodeProperty) root
				.getProperties().get("deployRemote")).getValue());
		boolean deployRemoteSystem = Boolean.valueOf(((NodeProperty) root
				.getProperties().get("deployRemoteSystem")).getValue());
		String reqname = ((NodeProperty) root.getProperties()
				.get("navReqName")).getValue();
		// Jobs and region actions run only when both the deployRemote flag and the remote-location
		// flag written by updateProperties are "true".
		if (deployRemote && deployRemoteSystem) { // deploy to remote system
			String jcl_system = remoteDeploymentPage.getRemoteSystemLocation();
			String jcl_dataset = remoteDeploymentPage.getRemoteJCLLocation();

			boolean submitCompile = Boolean.valueOf(
					((NodeProperty) root.getProperties().get("submitCompile"))
							.getValue()).booleanValue();
			boolean submitProperty = Boolean.valueOf(
					((NodeProperty) root.getProperties()
							.get("submitProperty")).getValue()).booleanValue();
			boolean submitRDO = Boolean.valueOf(
					((NodeProperty) root.getProperties().get("submitRdo"))
							.getValue()).booleanValue();

			// Nothing is submitted unless at least one of the three job kinds is selected; the
			// facade gets all three flags in one call.
			if (submitCompile || submitProperty || submitRDO) {
				ADMFacade.getInstance().batchJCLSubmissions(jcl_system,
						jcl_dataset, submitCompile, submitProperty, submitRDO,
						pm);
			}
			boolean writeCICSActionsToManifest = Boolean
					.valueOf(
							((NodeProperty) root.getProperties().get(
									"writeToManifest")).getValue())
					.booleanValue();
			boolean rescanPipelines = Boolean.valueOf(
					((NodeProperty) root.getProperties().get("rescanPipeline"))
							.getValue()).booleanValue();
			boolean createRDO = Boolean.valueOf(
					((NodeProperty) root.getProperties().get("createRDO"))
							.getValue()).booleanValue();
			boolean rescanFlows = Boolean.valueOf(
					((NodeProperty) root.getProperties().get("rescanFlows"))
							.getValue()).booleanValue();
			String cicsSystemRegion = ((NodeProperty) root.getProperties()
					.get("cicsSystemRegion")).getValue();
			// Stays null when pipelines are not rescanned; the later split is guarded by the same
			// flag.
			String selectedPipelines = null;
			if (rescanPipelines) {
				selectedPipelines = ((NodeProperty) root.getProperties()
						.get("selectedPipelines")).getValue();
			}

			// Either the region actions are written into a manifest under the default target path,
			// or they are run one by one below; never both.
			if (writeCICSActionsToManifest) {
				String name = CiaCommonPlugin.getString("RUNGEN_MANIFEST_CREATE");
				pm.setTaskName(name);
				IPath pathToManifest = remoteDeploymentPage
						.getDefaultTargetPath();
				ADMFacade.getInstance().createManifest(deployedProject,
						pathToManifest, cicsSystemRegion, true,
						selectedPipelines, rescanFlows, reqname);

			} else {
				// The pipeline list is split on ";"; for example "P1;P2" scans two pipelines, and
				// an empty list skips the scan.
				if (rescanPipelines && selectedPipelines.length() > 0) {
					String[] pipelines = selectedPipelines.split(";");
					ADMFacade.getInstance().batchPipelineScans(
							cicsSystemRegion, pipelines, pm);
				}
				if (createRDO) {
					ADMFacade.getInstance().batchRDOCreations(
							cicsSystemRegion, pm);
				}
				if (rescanFlows) {
					ADMFacade.getInstance().batchServiceFlowScans(
							cicsSystemRegion, pm);
				}
			}
		}

	}

	/**
	 * Creates the manifest for the deployment
	 * @param pm the progress monitor
	 * @param generatedFiles the generatedFiles
	 * @throws InvocationTargetException
	 */
	@SuppressWarnings("unchecked")
	private void saveDeploymentManifest(IProgressMonitor pm,
			INeoRuntimeGeneratedFiles generatedFiles) throws InvocationTargetException {
		// Gathers one deployment per generated file; the non-USS sets always go in, the USS sets
		// only under the conditions below.
		ADMDeploymentManifest deploymentManifest = new ADMDeploymentManifest();

		//map the non-USS deployments
		addNonUSSDeployments(deploymentManifest, ((CiaGeneratedFiles)generatedFiles).getCobolSourceFiles());
		addNonUSSDeployments(deploymentManifest, ((CiaGeneratedFiles)generatedFiles).getCopyMemberFiles());
		addNonUSSDeployments(deploymentManifest, ((CiaGeneratedFiles)generatedFiles).getJclFiles());

		
		// Needs both the overall USS flag and the web service flag; a USS need raised only by
		// custom deployers does not add the web service files here.
		boolean ussDeployment = remoteDeploymentPage.isUSSDeployment() &&
		remoteDeploymentPage.isCicsWebServicesUSSDeployment();

		// map the USS deployments
		if (ussDeployment) {
			// WSDL files are added only when the page has a WSDL destination; wsbind files are
			// always added, as binary.
			if (remoteDeploymentPage.getWsdlDestination() != null) {
				addUSSDeployments(deploymentManifest, ((CiaGeneratedFiles)generatedFiles).getServiceWsdlFiles(), false);
			}
			addUSSDeployments(deploymentManifest, ((CiaGeneratedFiles)generatedFiles).getServiceWsbindFiles(), true);
			// Service flow files are added only for one runtime short name.
			if (remoteDeploymentPage.getRuntimeShortName().equals("cicssfrv3r2")) {
				addUSSDeployments(deploymentManifest, ((CiaGeneratedFiles)generatedFiles).getServiceSfpFiles(), false);
			}
		}

		final ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
		IProject deployedProject = getDeployedProject();
		// The manifest lives at the project root as the project name plus ".admp"; for a project
		// named Demo that is Demo.admp.
		String manifestFilename = deployedProject.getName() + ".admp"; //$NON-NLS-1$
		IFile file = deployedProject.getFile(new Path(
				manifestFilename));
		try {
			InputStream stream = deploymentManager
					.getManifestAsInputStream(deploymentManifest);

			// An existing manifest is overwritten rather than appended to, so each deploy leaves
			// only its own deployments.
			if (file.exists()) {

				file.setContents(stream, true, true, pm);

			} else {

				file.create(stream, true, pm);
			}

			stream.close();
		} catch (Exception e) { // log the error and report it to the user
			// Errors are logged and shown in a dialog but not rethrown, so deploy carries on with
			// the location deploys.
			Ras.writeMsg(4, e.getMessage(), e);
			Display d = remoteDeploymentPage.getControl().getDisplay();
			final String exMsg = e.getLocalizedMessage() != null ? e
					.getLocalizedMessage() : neoPlugin
					.getString("RUNGEN_WIZ_FAILURE_MESSAGE"); //$NON-NLS-1$
			if (d != null) {
				// The dialog is opened through syncExec on the page's display because deploy may
				// run off the UI thread.
				d.syncExec(new Runnable() {
					public void run() {
						Shell shell = neoPlugin.getPluginWorkbench()
								.getActiveWorkbenchWindow().getShell();
						MessageDialog.openError(shell, neoPlugin
								.getString("RUNGEN_WIZ_FAILURE_TITLE"), //$NON-NLS-1$
								exMsg);
					}
				});
			}
		}
	}

	/**
	 * Adds the specified non-USS deployments to the supplied manifest
	 */
	@SuppressWarnings("unchecked")
	private void addNonUSSDeployments(ADMDeploymentManifest deploymentManifest, Hashtable originationFiles){
		IProject deployedProject = getDeployedProject();
		// Fallback code page used only if reading the project's default charset fails.
		String prjEncoding = "CP1952";	//$NON-NLS-1$
		try {
			prjEncoding = deployedProject.getDefaultCharset();
		} catch (CoreException e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}
		
		IPath defaultTargetPath = remoteDeploymentPage.getDefaultTargetPath();

		// A remote location sends each file to an MVS destination, otherwise to a local directory.
		boolean mvsDeployment = (remoteDeploymentPage.isRemoteLocation())?true:false;

		//map the non-USS deployments
		for (Enumeration en = originationFiles.keys(); en.hasMoreElements();) {
			String resourceName = (String) en.nextElement();
			// the origination keeps the full file name, the destination member name drops the extension
			String resourceNameWithExtension = resourceName;
			// Only the last dot counts: "PROG1.cbl" becomes "PROG1", "a.b.c" becomes "a.b", and a
			// name with no dot is kept whole.
			int extensionLoc = resourceName.lastIndexOf((".")); //$NON-NLS-1$
			if (extensionLoc > -1){
				resourceName = resourceName.substring(0, extensionLoc);
			}
				
			// The origination points at the file under the default target path with its full name,
			// including the extension.
			LocalADMFileResource fileResource = new LocalADMFileResource(
					defaultTargetPath.toString(), resourceNameWithExtension);
			fileResource.setCodePage(prjEncoding);
			fileResource.setContentType(0);
			fileResource.setLocationType(0);
			IADMOrigination origination = new ADMOrigination(fileResource);
			Object o ;
			if (mvsDeployment) {
				// Remote members are named without the extension and written with the page's
				// source code encoding.
				o = new MVSADMDestination(remoteDeploymentPage.getMvsDeploymentSystem(), resourceName,
						remoteDeploymentPage.getRemoteSourceCodeLocation(),
						resourceName,
						remoteDeploymentPage.getSourceCodeEncoding(), 4);
			} else {
				// A local copy keeps the extension, so the file name stays unchanged on disk.
				o = new LocalADMDestination(new LocalADMDeploymentSystem(),
						remoteDeploymentPage.getLocalSourceCodeLocation(),
						resourceNameWithExtension, 4);
			}
			ADMDeployment deployment = new ADMDeployment(origination,
					(IADMDestination) o);
			deploymentManifest.addDeployment(deployment);
		}
	}
	
	/**
	 * Adds the specified USS deployments to the supplied manifest
	 */
	@SuppressWarnings("unchecked")
	private void addUSSDeployments(ADMDeploymentManifest deploymentManifest, Hashtable originationFiles, boolean binary){
		IProject deployedProject = getDeployedProject();
		String prjEncoding = "CP1952";	//$NON-NLS-1$
		// Binary files keep the fallback string and never have a code page set on them; only text
		// files read the project charset.
		if (!binary){
			try {
				prjEncoding = deployedProject.getDefaultCharset();
			} catch (CoreException e) {
				Ras.writeMsg(4, e.getMessage(), e);
			}
		}
		
		IPath defaultTargetPath = remoteDeploymentPage.getDefaultTargetPath();

		//map the USS deployments
		for (Enumeration en = originationFiles.keys(); en.hasMoreElements();) {
			String resourceName = (String) en.nextElement();
			// the origination keeps the full file name, the destination name drops the extension
			String resourceNameWithExtension = resourceName;
			int extensionLoc = resourceName.lastIndexOf((".")); //$NON-NLS-1$
			if (extensionLoc > -1){
				resourceName = resourceName.substring(0, extensionLoc);
			}
				
			LocalADMFileResource fileResource = new LocalADMFileResource(
					defaultTargetPath.toString(), resourceNameWithExtension);
			// Content type 0 marks text with a code page and 1 marks binary, matching the binary
			// flag.
			if (!binary){
				fileResource.setCodePage(prjEncoding);
				fileResource.setContentType(0);
			} else {
				fileResource.setContentType(1);
			}
			fileResource.setLocationType(0);
			IADMOrigination origination = new ADMOrigination(fileResource);
			IADMDestination destination; 
			// Every USS file goes to the remote source code location under its name without
			// extension, whatever its type.
			destination = new USSADMDestination(
					remoteDeploymentPage.getUssDeploymentSystem(),
					resourceName, remoteDeploymentPage
							.getRemoteSourceCodeLocation(), resourceName,
					remoteDeploymentPage.getSourceCodeEncoding(),
					4);
			ADMDeployment deployment = new ADMDeployment(origination,
					destination);
			
			deploymentManifest.addDeployment(deployment);
		}
	}
	
	/**
	 * Passes the remote page's USS system through, so it fails if init has not run.
	 */
	public USSADMDeploymentSystem getUSSADMDeploymentSystem() {
		return remoteDeploymentPage.getUssDeploymentSystem();
	}

	public String getJobControlAccount() {
		return jobControlAccount;
	}

	public void setJobControlAccount(String jobControlAccount) {
		this.jobControlAccount = jobControlAccount;
	}

	public String getJobControlHLQ() {
		return jobControlHLQ;
	}

	public void setJobControlHLQ(String jobControlHLQ) {
		this.jobControlHLQ = jobControlHLQ;
	}

	public String getJobControlUserID() {
		return jobControlUserID;
	}

	public void setJobControlUserID(String jobControlUserID) {
		this.jobControlUserID = jobControlUserID;
	}
	
	public void setDefaultTargetLocation(String defaultTargetLocation){
		this.remoteDeploymentPage.setDefaultTargetLocation(defaultTargetLocation);
	}
	
	public void setDefaultTargetPath(IPath defaultTargetPath){
		this.remoteDeploymentPage.setDefaultTargetPath(defaultTargetPath);
	}
	
	/**
	 * Update node properties with page settings.
	 * 
	 * @param root the root node
	 */
	public void updateProperties(Node root) {
		// Copies the job control values into the root node so generation can read them as node
		// properties.
		root.addProperty("jclUserid", new NodeProperty( //$NON-NLS-1$
				"jclUserid", //$NON-NLS-1$
				getJobControlUserID()));
		root.addProperty("jclAccount", new NodeProperty( //$NON-NLS-1$
				"jclAccount", //$NON-NLS-1$
				getJobControlAccount()));
		root.addProperty("jclHighLevelQualifier", new NodeProperty( //$NON-NLS-1$
				"jclHighLevelQualifier", //$NON-NLS-1$
				getJobControlHLQ()));
		// The bidi user prefix is added only when bidi support is enabled.
		if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) { //$NON-NLS-1$
			root.addProperty("jclBidiUser", new NodeProperty( //$NON-NLS-1$
					"jclBidiUser", //$NON-NLS-1$
					getJobControlBidiUserPrefix()));
		}
		root.addProperty("createRDOJob", new NodeProperty( //$NON-NLS-1$
				"createRDOJob", createRDOJCL_String)); //$NON-NLS-1$
		root.addProperty("createCompileJob", new NodeProperty( //$NON-NLS-1$
				"createCompileJob", createCompileJCL_String)); //$NON-NLS-1$
		root.addProperty("manageRDO", new NodeProperty( //$NON-NLS-1$
				"manageRDO", manageRDO_String)); //$NON-NLS-1$
		// Stores the remote-location choice as "true" or "false"; deploy later reads it back from
		// the root node.
		root.addProperty("deployRemoteSystem", new NodeProperty(
				"deployRemoteSystem", remoteDeploymentPage.isRemoteLocation()+""));//$NON-NLS-1$
		// The ADM page adds its own properties last, so any key it writes replaces one set here.
		admDeploymentPage.updateProperties(root);
	}

	/**
	 * Method used to loop through the node property list to check for MAT_CICS_WEB_SRV specifically 
	 * to determine if USS is required for deployment; custom deployers may also require it.
	 * 
	 * @param root the root node
	 * @return true if USS deployment is required
	 */
	private boolean needUSSDeployment(Node root) {
		// Stays false for a null root, though custom deployers are still asked below.
		boolean ussDeployment = false;
		Properties props;
		if (root != null) {
			NodeProperty np = (NodeProperty) root.get("genAllowWebServ");
			props = new Properties();
			CiaSymbolicTable symTable = new CiaSymbolicTable();
			Set set = root.getProperties().entrySet();
			Iterator it= set.iterator();
			// Stops at the first property that turns USS on, so later entries are not examined.
			while (it.hasNext() && !ussDeployment){
	      		Map.Entry e = (Map.Entry)it.next();
	      		String key = (String)e.getKey();
		     	if ((null != key) && (key != "")) {
		     		String matSymbolic = (String)symTable.get(key);
		     		// Property keys are mapped through the symbolic table; only one whose symbol
		     		// is MAT_CICS_WEB_SRV matters, and any value other than null or "0" turns USS
		     		// on.
		     		if ((null != matSymbolic) && (matSymbolic.equals("MAT_CICS_WEB_SRV"))) {
		     			NodeProperty property1 = (NodeProperty)e.getValue();
		     			String matValue = property1.getValue();
		     			if ((null != matValue) && !matValue.equals("0")) {
		     				ussDeployment = true;
		     			}
		     		}
		     	}
			}
		  }
		// Records the web service result before the custom deployers can raise the overall answer.
		cicsWebServicesUSSDeployment = ussDeployment;
		// Once the answer is true the || short-circuits, so later deployers are not asked.
		for (int i=0; i<customInvokeDeploy.size();i++){
			ICustomDeploy deploy = (ICustomDeploy)customInvokeDeploy.get(i);
			ussDeployment = ussDeployment || deploy.requiresUSSDeployment(this, root);
		}
		
		return ussDeployment;
	}

	/**
	 * Gets the bidi user prefix
	 * 
	 * @return the bidi user prefix
	 */
	public String getJobControlBidiUserPrefix() {
		// Read from the language plugin's bidi settings each time rather than cached.
		return LanguagePlugin.getDefault().getBidiTextProperty(
				"bidiEngineLocation"); 
	}

	/**
	 * Saves the local dialog settings
	 */
	public void saveDialogSettings() {
		// save job control settings
		neoPlugin.SetSettingsString("jobControlUserID", jobControlUserID); //$NON-NLS-1$
		neoPlugin.SetSettingsString("jobControlAccount", jobControlAccount); //$NON-NLS-1$
		neoPlugin.SetSettingsString("jobControlHLQ", jobControlHLQ); //$NON-NLS-1$

		neoPlugin.SetSettingsString("createRDOJob", createRDOJCL_String); //$NON-NLS-1$
		neoPlugin.SetSettingsString("createCompileJob", //$NON-NLS-1$
				createCompileJCL_String);
		neoPlugin.SetSettingsString("manageRDO", manageRDO_String); //$NON-NLS-1$

		// Each page saves only if it has been built, so this is safe to call before init.
		if (remoteDeploymentPage != null) {
			remoteDeploymentPage.saveDialogSettings();
		}
		if (admDeploymentPage != null) {
			admDeploymentPage.saveDialogSettings();
		}
	}

	/**
	 * Sets if non-default deployment locations should be used.
	 * 
	 * @param useNondefaultLocations
	 */
	public void setUseNondefaultLocations(boolean useNondefaultLocations) {
		this.useNondefaultLocations = useNondefaultLocations;
	}
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Keeps each string and the ADM page in step with the check box that fired; events from
		// other sources are ignored.
		Object source = e.getSource();
		if (source == createRDOJCL) {
			createRDOJCL_String = String.valueOf(createRDOJCL.getSelection());
			admDeploymentPage.setCreateRDOJCL(createRDOJCL.getSelection());
		} else if (source == createCompileJCL) {
			createCompileJCL_String = String.valueOf(createCompileJCL
					.getSelection());
			admDeploymentPage
					.setCreateCompileJCL(createCompileJCL.getSelection());
		} else if (source == manageRDO) {
			manageRDO_String = String.valueOf(manageRDO.getSelection());
			admDeploymentPage.setManageRDO(manageRDO.getSelection());
		}
	}
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// A default selection, such as pressing Enter, is treated like a normal click.
		widgetSelected(e);
	}
	/**
	 * Ensures that remote deployment page settings are valid if at least initialized.
	 * 
	 * @return true if remote deployment settings are valid or not initialized, else false if incorrect.
	 */
	public boolean verifyRemoteDeployment() {
		// A page never built is treated as valid; a built page is revalidated and its completeness
		// decides.
		try {
			if (this.remoteDeploymentPage != null
					&& this.remoteDeploymentPage.isCreated()) {
				// Recomputes the page's completeness from its current fields before the check
				// below.
				this.remoteDeploymentPage.dialogChanged(); // Compute remote
															// location validity
				if (this.remoteDeploymentPage.isPageComplete()) {
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}
		// Also reached when validation throws; the error is logged and the settings are accepted.
		return true; // OK not initialized
	}
	/**
	 * @return true if compile JCL is required
	 */
	public boolean isCreateCompileJCLRequired() {
		// Reads the live check box, so it works only after the first-page contribution has created
		// it.
		return createCompileJCL.getSelection();
	}
	/**
	 * @return true if RDO JCL is required
	 */
	public boolean isCreateRDOJCLRequired() {
		return createRDOJCL.getSelection();
	}

	/**
	 * 
	 * @return true if CICS SF RDO creation is required
	 */
	public boolean isManageRDO() {
		return manageRDO.getSelection();
	}

	/**
	 * Reads the root node set by init, so it fails before init.
	 */
	public String getRuntimeShortName() {
		return root.getRuntimeShortName();
	}
}
