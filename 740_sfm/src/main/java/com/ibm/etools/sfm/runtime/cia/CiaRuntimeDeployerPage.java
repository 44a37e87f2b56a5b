/*
 * Lets the user choose where generated output goes: folders in the local workspace, or remote MVS
 * data sets and USS directories reached through an application deployment manager. The constructor
 * restores earlier choices from plugin settings, some keyed by system connection name, and
 * createControl builds a local and a remote group stacked under two radio buttons. dialogChanged
 * reloads the connected systems and re-validates whichever group is showing. Remote validation
 * publishes a deployment to each chosen location, keeps the resulting destinations and MVS code
 * pages, and getLocations packs them into runtime location objects. saveDialogSettings writes the
 * choices back under the same keys, and the "cicssfrv3r2" runtime and the two USS deployment flags
 * add extra location fields throughout.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDestination;
import com.ibm.etools.est.common.ui.composites.RSEMultiSelectComposite;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.common.HLQVerifier;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratorPage;
import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * Wizard Page for CreateRuntime to choose the deployment location of the
 * generated file
 *
 */
public class CiaRuntimeDeployerPage extends WizardPage implements ISelectionChangedListener, INeoRuntimeGeneratorPage {
    public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static boolean debug = false;
    /**
     * One manager, created in the constructor, serves every system lookup by category or name,
     * every publish in the two destination helpers, and the duplicate-resource setting pushed by
     * updateRemoteSystemsOptions.
     */
    private ApplicationDeploymentManager deploymentManager = null;
    // Remote controls & variables
    private Text remoteSourceCodeLocationText;
    private Text remoteCopyMemberLocationText;
    private Text remoteJCLLocationText;
    /**
     * Results of the last HLQ format check on each remote MVS text box. All three start true, and
     * checkRemoteMVSFormats reports the first false one in source, copy member, JCL order.
     */
    private boolean isRemoteSourceCodeLocationCorrectFormat;
    private boolean isRemoteCopyMemberLocationCorrectFormat;
    private boolean isRemoteJCLLocationCorrectFormat;
    /**
     * Combos rather than text boxes, so the saved value and the directories gathered by the
     * background jobs in createControl can be offered as items.
     */
    private Combo remoteWSBINDLocationText;
    private Combo remoteWSDLLocationText;
    private Text remoteSFPLocationText;
    // Local controls & variables
    private Text localWSBINDLocationText;
    private Text localWSDLLocationText;
    private Text localSFPLocationText;
    /**
     * String mirrors of the location controls, kept current by modify listeners and the verify
     * methods; the getters return them and saveDialogSettings stores them.
     */
    private String remoteWSBINDLocation;
    private String remoteWSDLLocation;
    private String remoteSFPLocation;
    private String remoteUSSSystemLocation;
    private String localWSBINDLocation;
    private String localWSDLLocation;
    private String localSFPLocation;
    private Text localSourceCodeLocationText;
    private Text localCopyMemberLocationText;
    private Text localJCLLocationText;
    private Combo remoteSystemLocationCombo;
    private Combo remoteUSSSystemLocationCombo;
    private Composite mainComp;

    private Group localGroup;
    private Group remoteGroup;
    // Widgets variables
    private Button remoteTargetButton;
    private Button localProjectButton;
    private Button replaceResourceButton;
    private boolean replaceOption;
    private String highLevelQualifer; // hi level qualifier for eg: qualifier.CPYMBRLIB
    /**
     * Appended to highLevelQualifer to build a default data set name when no name is saved for the
     * chosen MVS system; a qualifier of ABC gives ABC.USER.SRCLIB for source.
     */
    private String sourceCodeLibrarySuffix = ".USER.SRCLIB";//$NON-NLS-1$
    private String copyMemberLibrarySuffix = ".USER.COPYLIB";//$NON-NLS-1$
    private String jclLibrarySuffix = ".USER.JCLLIB";//$NON-NLS-1$

    // Remote settings
    private String remoteSourceCodeLocation;
    private String remoteCopyMemberLocation;
    private String remoteJCLLocation;
    private String remoteSystemLocation;

    // Local variables
    private String localSourceCodeLocation;
    private String localCopyMemberLocation;
    private String localJCLLocation;

    /**
     * Last value validated for each remote field, and the system it was validated on.
     * verifyRemoteFields skips the publish check for a field whose text still equals its previous
     * value, and clears these when the system changes so every field is checked again.
     */
    private String previousSourceCodeLocation;
    private String previousCopyMemberLocation;
    private String previousJCLLocation;
    private String previousWSBindLocation;
    private String previousWSDLLocation;
    private String previousSFPLocation;
    private String previousMVSSystemLocation;
    private String previousUSSystemLocation;
    /**
     * Set only from outside; getLocations turns a non-empty defaultTargetPath into a local folder
     * location that uses that path for every slot.
     */
    private String defaultTargetLocation;
    private IPath defaultTargetPath;

    /**
     * Rebuilt from the deployment manager on every loadRemoteSystems call, one entry per system in
     * the category, connected or not.
     */
    private MVSADMDeploymentSystem[] mvsDeploymentSystems;
    private USSADMDeploymentSystem[] ussDeploymentSystems;
    /**
     * Destinations produced by the publish checks in verifyRemoteFields; a failed check leaves
     * null, and getLocations hands these straight to the remote location objects.
     */
    private IADMDestination jclDestination;
    private IADMDestination copyMemberDestination;
    private IADMDestination sourceDestination;
    private IADMDestination wsBindDestination;
    private IADMDestination wsdlDestination;
    private IADMDestination sfpDestination;
    /**
     * Category names passed to the deployment manager to list or look up MVS and USS systems.
     */
    private final String mvsSystemCategoryName = "WDZ-MVS";//$NON-NLS-1$
    private final String ussSystemCategoryName = "WDZ-USS";//$NON-NLS-1$
    /**
     * The system whose name matches the combo text, ignoring case, as found by the last
     * verifyRemoteFields run; null when no match was found.
     */
    private MVSADMDeploymentSystem mvsDeploymentSystem;
    private USSADMDeploymentSystem ussDeploymentSystem;
    /**
     * True when the remote radio is chosen. The constructor seeds it from settings or from whether
     * any system is connected, and dialogChanged resyncs it from the radio.
     */
    private boolean remoteLocation;
    // Dialog variables
    private boolean uSSDeployment;
    private boolean cicsWebServicesUSSDeployment;
    /**
     * The three MVS encodings come from the code pages of the validated destinations; the three
     * USS encodings change only through their setters.
     */
    private String sourceCodeEncoding;
    private String jclEncoding;
    private String copyMemberEncoding;
    private String wsBindEncoding;
    private String wsdlEncoding;
    private String sfpEncoding;
    /**
     * Saved job control qualifier, upper-cased, with a trailing dot. setHighLevelQualifer looks
     * for this prefix on remote data set names and swaps it for the new qualifier.
     */
    private String orignalMatchingHLQ = ""; //$NON-NLS-1$
    // Drop Down Items:
    private Composite selectComp;
    /**
     * Holds the local and remote groups on top of each other; topControl decides which one is
     * visible.
     */
    private StackLayout selectStackLayout;
    private RSEMultiSelectComposite remoteSelect;
    private RSEMultiSelectComposite localSelect;
    private String runtimeShortName;
    /**
     * Guard against re-entry. dialogChanged sets combo text through loadRemoteSystems and
     * verifyRemoteFields, which fires modify listeners that call dialogChanged again.
     */
    private boolean dialogChanging;

    /**
     * Constructor.
     *
     * @param runtimeShortName the short name of the target runtime
     */
    public CiaRuntimeDeployerPage(String runtimeShortName) {
        super("NeoRuntimeGeneratorPage");//$NON-NLS-1$
        this.deploymentManager = new ApplicationDeploymentManager();
        this.runtimeShortName = runtimeShortName;
        setTitle(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_PAGE_TITLE"));//$NON-NLS-1$
        setDescription(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_PAGE_DESCRIPTION"));//$NON-NLS-1$
        // Per-system keys are the system name, a colon and the field name; for a system named SYSA
        // the source key is SYSA:remoteSourceCodeLocation. MVS fields are keyed by the MVS system
        // and the WSBIND, WSDL and SFP fields by the USS system.
        this.remoteSystemLocation = neoPlugin.getSettingsString("remoteSystemLocation"); //$NON-NLS-1$
        this.remoteUSSSystemLocation = neoPlugin.getSettingsString("remoteUSSSystemLocation"); //$NON-NLS-1$
        this.remoteSourceCodeLocation = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteSourceCodeLocation"); //$NON-NLS-1$
        this.remoteCopyMemberLocation = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteCopyMemberLocation"); //$NON-NLS-1$
        this.remoteJCLLocation = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteJCLLocation"); //$NON-NLS-1$
        this.remoteWSBINDLocation = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSBINDLocation"); //$NON-NLS-1$
        this.remoteWSDLLocation = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSDLLocation"); //$NON-NLS-1$

        // SFP values are loaded only for the cicssfrv3r2 runtime; for other runtimes the field
        // stays null and no SFP control is built.
        if (runtimeShortName.equals("cicssfrv3r2")) {
            this.remoteSFPLocation = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteSFPLocation"); //$NON-NLS-1$
        }

        this.localSourceCodeLocation = neoPlugin.getSettingsString("localSourceCodeLocation"); //$NON-NLS-1$
        this.localCopyMemberLocation = neoPlugin.getSettingsString("localCopyMemberLocation"); //$NON-NLS-1$
        this.localJCLLocation = neoPlugin.getSettingsString("localJCLLocation"); //$NON-NLS-1$
        this.localWSBINDLocation = neoPlugin.getSettingsString("localWSBINDLocation"); //$NON-NLS-1$
        this.localWSDLLocation = neoPlugin.getSettingsString("localWSDLLocation"); //$NON-NLS-1$

        if (runtimeShortName.equals("cicssfrv3r2")) {
            this.localSFPLocation = neoPlugin.getSettingsString("localSFPLocation"); //$NON-NLS-1$
        }

        this.replaceOption = neoPlugin.getSettingsBoolean("replaceOption");//default = false //$NON-NLS-1$
        // Empty previous values make the first remote validation check every field that has text.
        this.previousSourceCodeLocation = "";//$NON-NLS-1$
        this.previousCopyMemberLocation = "";//$NON-NLS-1$
        this.previousJCLLocation = "";//$NON-NLS-1$
        this.previousWSBindLocation = "";//$NON-NLS-1$
        this.previousWSDLLocation = "";//$NON-NLS-1$
        this.previousSFPLocation = "";//$NON-NLS-1$
        // The two previous system names start as a single space, so an empty combo text or a real
        // system name compares as different on the first validation, which then loads that
        // system's saved values.
        this.previousMVSSystemLocation = " ";//$NON-NLS-1$
        this.previousUSSystemLocation = " "; //$NON-NLS-1$
        this.highLevelQualifer = null;

        // With no saved choice, the page defaults to remote when any MVS system is connected, and
        // checks the USS systems only when none is. An exception is logged and leaves the default
        // local, because the flag is set just before the loop stops calling out.
        String remoteLocationStr = neoPlugin.getSettingsString("remoteLocation"); //$NON-NLS-1$
        if (remoteLocationStr == null || remoteLocationStr.equals("")) //$NON-NLS-1$
        {
            boolean remoteConnectionExists = false;

            try {
                List list = this.deploymentManager.getDeploymentSystemsForCategory(this.mvsSystemCategoryName);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof MVSADMDeploymentSystem) {
                        if (((MVSADMDeploymentSystem) list.get(i)).isConnected()) {
                            remoteConnectionExists = true;
                            break;
                        }
                    }
                }
                if (!remoteConnectionExists) {
                    list = this.deploymentManager.getDeploymentSystemsForCategory(this.ussSystemCategoryName);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof USSADMDeploymentSystem) {
                            if (((USSADMDeploymentSystem) list.get(i)).isConnected()) {
                                remoteConnectionExists = true;
                                break;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Ras.writeMsg(4, e.getMessage(), e);
            }
            this.remoteLocation = remoteConnectionExists;
        } else {
            // Only the exact string "true", as written by saveDialogSettings, selects remote; any
            // other saved value selects local.
            this.remoteLocation = remoteLocationStr.equals("true");//$NON-NLS-1$
        }
        // Cleared here and filled only when remote validation succeeds.
        this.sourceCodeEncoding = null;
        this.jclEncoding = null;
        this.copyMemberEncoding = null;

        // check if the local locations still exist in the workspace
        this.localSourceCodeLocation = VerifyLocalLocation(this.localSourceCodeLocation);
        this.localCopyMemberLocation = VerifyLocalLocation(this.localCopyMemberLocation);
        this.localJCLLocation = VerifyLocalLocation(this.localJCLLocation);
        this.localWSBINDLocation = VerifyLocalLocation(this.localWSBINDLocation);
        this.localWSDLLocation = VerifyLocalLocation(this.localWSDLLocation);
        if (runtimeShortName.equals("cicssfrv3r2")) {
            this.localSFPLocation = VerifyLocalLocation(this.localSFPLocation);
        }

        // A saved qualifier of abc becomes ABC. here.
        this.orignalMatchingHLQ = neoPlugin.getSettingsString("jobControlHLQ") + "."; //$NON-NLS-2$//$NON-NLS-1$
        this.orignalMatchingHLQ = this.orignalMatchingHLQ.toUpperCase();

        this.isRemoteSourceCodeLocationCorrectFormat = true;
        this.isRemoteCopyMemberLocationCorrectFormat = true;
        this.isRemoteJCLLocationCorrectFormat = true;

        this.remoteSystemLocationCombo = null;
        this.remoteUSSSystemLocationCombo = null;
        this.dialogChanging = false;
    }

    // override createControl
    @Override
    public void createControl(Composite parent) {
        // The saved system names are captured before any widget exists, because loadRemoteSystems
        // and the combo listeners overwrite the fields; they are written back into the combos
        // after validation.
        String _remoteSystemLocation = this.remoteSystemLocation == null ? "" : this.remoteSystemLocation; //$NON-NLS-1$
        String _remoteUSSSystemLocation = this.remoteUSSSystemLocation == null ? "" : this.remoteUSSSystemLocation; //$NON-NLS-1$

        Composite container = new Composite(parent, SWT.NULL);
        container.setLayout(new GridLayout());
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        neoPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.sfm.gene0004");//$NON-NLS-1$

        mainComp = new Composite(container, SWT.NONE);
        GridLayout mainLayout = new GridLayout();
        mainLayout.numColumns = 1;
        mainComp.setLayout(mainLayout);
        GridData mainGridData = new GridData(GridData.FILL_BOTH);
        mainGridData.heightHint = 500;
        mainGridData.widthHint = 610;
        mainComp.setLayoutData(mainGridData);

        Composite buttonsComp = new Composite(mainComp, SWT.NONE);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.numColumns = 2;
        buttonsComp.setLayout(buttonLayout);
        buttonsComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Both groups are children of this composite; the stack layout shows one at a time, and
        // the radio handlers swap topControl and lay the composite out again.
        selectComp = new Composite(mainComp, SWT.NONE);
        selectStackLayout = new StackLayout();
        selectComp.setLayout(selectStackLayout);
        selectComp.setLayoutData(new GridData(GridData.FILL_BOTH));

        localGroup = new Group(selectComp, SWT.NONE);
        GridLayout localGLayout = new GridLayout();
        localGLayout.numColumns = 1;
        localGroup.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_SELECTION"));
        localGroup.setLayout(localGLayout);
        localGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

        remoteGroup = new Group(selectComp, SWT.NONE);
        GridLayout remoteGLayout = new GridLayout();
        remoteGLayout.numColumns = 1;
        remoteGroup.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_SELECTION"));
        remoteGroup.setLayout(remoteGLayout);
        remoteGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

        localSelect = new RSEMultiSelectComposite(localGroup, SWT.NULL, 0, 500, true, true, false, true, false, false, false, false);
        // USS entries are added to the remote composite for the cicssfrv3r2 runtime or when either
        // USS flag is set, which is why the flags have to be set before this method runs.
        boolean showUSS = runtimeShortName.equals("cicssfrv3r2") || this.uSSDeployment || this.cicsWebServicesUSSDeployment;
        remoteSelect = new RSEMultiSelectComposite(remoteGroup, SWT.NULL, 0, 500, true, true, false, false, true, false, showUSS, false);
        selectComp.layout();
        // Browsing in the remote composite reaches selectionChanged, which moves the system combos
        // to the connection of the chosen resource.
        remoteSelect.addSelectionChangedListener(this);

        // Entries are added in a fixed order, WSBIND, WSDL, SFP, then source, copy member and JCL;
        // text boxes are fetched later by the same label strings, so label and lookup must use the
        // same resource key.
        if (uSSDeployment || cicsWebServicesUSSDeployment) {
            localSelect.addLocalEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_WSBIND_LOCATION"));
            localSelect.addLocalEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_WSDL_LOCATION"), false, true, false);
        }
        if (runtimeShortName.equals("cicssfrv3r2")) {
            localSelect.addLocalEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_SFP_LOCATION"));
        }
        localSelect.addLocalEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_SOURCE_LOCATION"), false, false, false);
        localSelect.addLocalEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_COPY_MEMBER_LOCATION"), false, false, false);
        localSelect.addLocalEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_JCL_LOCATION"), false, false, false);

        // Declared final so the anonymous listeners can capture them. An entry that is not built
        // gets index 0, and the listeners use WSBIND and WSDL indexes only under the same flags
        // that built them.
        final int remoteWsbindIndex;
        final int remoteWsdlIndex;
        final int remoteSfpIndex;
        final int mvsSystemComboIndex;
        final int remoteSourceIndex;
        final int remoteCopyMemberIndex;
        final int remoteJclIndex;

        if (uSSDeployment || cicsWebServicesUSSDeployment || runtimeShortName.equals("cicssfrv3r2")) {
            remoteSelect.addEntriesSubGroup(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_USS_GROUP_DESCRIPTION"));
            remoteSelect.addGenericEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_USS_LOCATION"), true, false, true);
        }
        if (!uSSDeployment && !cicsWebServicesUSSDeployment) {
            remoteWsbindIndex = 0;
            remoteWsdlIndex = 0;
        } else {
            remoteWsbindIndex = remoteSelect.addUssEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_WSBIND_LOCATION"), true, false, false);
            remoteWsdlIndex = remoteSelect.addUssEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_WSDL_LOCATION"), true, true, false);
        }
        if (runtimeShortName.equals("cicssfrv3r2")) {
            remoteSfpIndex = remoteSelect.addUssEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_SFP_LOCATION"));
        } else {
            remoteSfpIndex = 0;
        }
        remoteSelect.addEntriesSubGroup(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_MVS_GROUP_DESCRIPTION"));
        // The index returned here is the only handle on the MVS system combo; it is fetched with
        // it further down.
        mvsSystemComboIndex = remoteSelect.addGenericEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_MVS_LOCATION"), true, false, true);
        remoteSourceIndex = remoteSelect.addMvsEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_SOURCE_LOCATION"));
        remoteCopyMemberIndex = remoteSelect.addMvsEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_COPY_MEMBER_LOCATION"));
        remoteJclIndex = remoteSelect.addMvsEntry(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_JCL_LOCATION"));

        // Select radio button for local deployment
        localProjectButton = new Button(buttonsComp, SWT.RADIO);
        localProjectButton.setSelection(!remoteLocation);
        localProjectButton.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_LOCAL_PROJECT"));// Local Project
        localProjectButton.addSelectionListener(new SelectionAdapter() {
            // handle selection
            @Override
            public void widgetSelected(SelectionEvent e) {
                remoteLocation = false;
                if (selectStackLayout.topControl == remoteGroup) {
                    selectStackLayout.topControl = localGroup;
                    selectComp.layout();
                    replaceResourceButton.setEnabled(false);
                    dialogChanged();
                }
            }
        });
        // Setup the texbox for this location
        localSourceCodeLocationText = (Text) localSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_SOURCE_LOCATION"));
        localSourceCodeLocationText.setText(localSourceCodeLocation);
        localSourceCodeLocationText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                localSourceCodeLocation = localSourceCodeLocationText.getText();
                setPageComplete(true);
                setErrorMessage(null);
            }
        });
        localSourceCodeLocationText.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                dialogChanged();
            }
        });

        localCopyMemberLocationText = (Text) localSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_COPY_MEMBER_LOCATION"));
        localCopyMemberLocationText.setText(localCopyMemberLocation);
        localCopyMemberLocationText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                localCopyMemberLocation = localCopyMemberLocationText.getText();
                setPageComplete(true);
                setErrorMessage(null);
            }
        });
        localCopyMemberLocationText.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                dialogChanged();
            }
        });

        localJCLLocationText = (Text) localSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_JCL_LOCATION"));
        localJCLLocationText.setText(localJCLLocation);
        localJCLLocationText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                localJCLLocation = localJCLLocationText.getText();
                setPageComplete(true);
                setErrorMessage(null);
            }
        });
        localJCLLocationText.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                dialogChanged();
            }
        });
        // WSBIND and WSDL local boxes exist only for USS deployments; verifyLocalFields reads them
        // under the same condition.
        if (uSSDeployment || cicsWebServicesUSSDeployment) {
            localWSBINDLocationText = (Text) localSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_WSBIND_LOCATION"));
            localWSBINDLocationText.setText(localWSBINDLocation);
            localWSBINDLocationText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent arg0) {
                    localWSBINDLocation = localWSBINDLocationText.getText();
                    setPageComplete(true);
                    setErrorMessage(null);
                }
            });
            localWSBINDLocationText.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    dialogChanged();
                }
            });
            localWSDLLocationText = (Text) localSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_WSDL_LOCATION"));
            localWSDLLocationText.setText(localWSDLLocation);
            localWSDLLocationText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent arg0) {
                    localWSDLLocation = localWSDLLocationText.getText();
                    setPageComplete(true);
                    setErrorMessage(null);
                }
            });
            localWSDLLocationText.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    dialogChanged();
                }
            });
        }

        // The SFP local box exists only for the cicssfrv3r2 runtime; verifyLocalFields and
        // updateLocalStatus read it under the same condition.
        if (runtimeShortName.equals("cicssfrv3r2")) {
            localSFPLocationText = (Text) localSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_SFP_LOCATION"));
            localSFPLocationText.setText(localSFPLocation);
            localSFPLocationText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent arg0) {
                    localSFPLocation = localSFPLocationText.getText();
                    setPageComplete(true);
                    setErrorMessage(null);
                }
            });
            localSFPLocationText.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    dialogChanged();
                }
            });
        }
        // Select radio button for remote deployment
        remoteTargetButton = new Button(buttonsComp, SWT.RADIO);
        // Starts as the opposite of the local radio, so exactly one of the two is selected when
        // the page opens.
        remoteTargetButton.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_REMOTE_LOCATION"));
        remoteTargetButton.setSelection(!localProjectButton.getSelection());
        remoteTargetButton.setEnabled(true);
        remoteTargetButton.addSelectionListener(new SelectionAdapter() {
            // handle selection
            @Override
            public void widgetSelected(SelectionEvent e) {
                localSelect.displayDefaultMessage();
                remoteSelect.displayDefaultMessage();
                if (selectStackLayout.topControl == localGroup) {
                    selectStackLayout.topControl = remoteGroup;
                    selectComp.layout();
                    remoteLocation = true;
                    replaceResourceButton.setEnabled(true);
                    dialogChanged();
                }
            }
        });

        // Enabled only while remote is chosen. Each toggle stores the option and pushes the
        // duplicate-resource action to the chosen systems at once, without waiting for validation.
        replaceResourceButton = new Button(mainComp, SWT.CHECK);
        replaceResourceButton.setEnabled(this.remoteLocation);
        replaceResourceButton.setText(CiaCommonPlugin.getResourceString("RUNGEN_WIZ_FORCE_OVERWRITE")); //$NON-NLS-1$
        replaceResourceButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                replaceOption = replaceResourceButton.getSelection();
                updateRemoteSystemsOptions();
            }
        });
        this.replaceResourceButton.setSelection(this.replaceOption);

        // Text boxes for remote location
        this.remoteSystemLocationCombo = (Combo) remoteSelect.getTextBox(mvsSystemComboIndex);
        // Picking from the list clears the previous MVS system, so the next validation treats it
        // as a change and loads that system's saved data set names.
        this.remoteSystemLocationCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                previousMVSSystemLocation = "";
                dialogChanged();
            }
        });
        this.remoteSystemLocationCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                // When no system was known before, the change runs a full validation; otherwise
                // only the format check runs. Either way the source, copy member and JCL entries
                // are pointed at the new system for browsing.
                boolean noPreviousLocations = (remoteSystemLocation == null || remoteSystemLocation.equals(""))
                        && previousMVSSystemLocation.equals("");
                remoteSystemLocation = remoteSystemLocationCombo.getText();
                if (noPreviousLocations) {
                    dialogChanged();
                }
                remoteSelect.setEntrySystemConnection(remoteSourceIndex, remoteSystemLocation);
                remoteSelect.setEntrySystemConnection(remoteCopyMemberIndex, remoteSystemLocation);
                remoteSelect.setEntrySystemConnection(remoteJclIndex, remoteSystemLocation);
                if (!noPreviousLocations) {
                    checkRemoteMVSFormats();
                }
            }
        });
        // A saved name is shown only when non-empty. The HLQVerifier listener stores each edit,
        // recomputes the format flag for this box and reports through checkRemoteMVSFormats.
        this.remoteSourceCodeLocationText = (Text) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_SOURCE_LOCATION"));
        if (this.remoteSourceCodeLocation != null && this.remoteSourceCodeLocation.length() > 0) {
            this.remoteSourceCodeLocationText.setText(this.remoteSourceCodeLocation);
        }
        isRemoteSourceCodeLocationCorrectFormat = true;
        this.remoteSourceCodeLocationText.addModifyListener(new HLQVerifier() {
            // handle modification to the source location
            @Override
            public void modifyText(ModifyEvent event) {
                remoteSourceCodeLocation = remoteSourceCodeLocationText.getText();
                isRemoteSourceCodeLocationCorrectFormat = verifyHlq(remoteSourceCodeLocationText.getText());
                checkRemoteMVSFormats();
            }
        });
        this.remoteCopyMemberLocationText = (Text) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_COPY_MEMBER_LOCATION"));
        if (this.remoteCopyMemberLocation != null && this.remoteCopyMemberLocation.length() > 0) {
            this.remoteCopyMemberLocationText.setText(this.remoteCopyMemberLocation);
        }
        isRemoteCopyMemberLocationCorrectFormat = true;
        this.remoteCopyMemberLocationText.addModifyListener(new HLQVerifier() {
            // handle modification to the copy member location
            @Override
            public void modifyText(ModifyEvent event) {
                remoteCopyMemberLocation = remoteCopyMemberLocationText.getText();
                isRemoteCopyMemberLocationCorrectFormat = verifyHlq(remoteCopyMemberLocationText.getText());
                checkRemoteMVSFormats();
            }
        });

        this.remoteJCLLocationText = (Text) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_JCL_LOCATION"));
        if (this.remoteJCLLocation != null && this.remoteJCLLocation.length() > 0) {
            this.remoteJCLLocationText.setText(this.remoteJCLLocation);
        }
        isRemoteJCLLocationCorrectFormat = true;
        this.remoteJCLLocationText.addModifyListener(new HLQVerifier() {
            // handle modification to the JCL location
            @Override
            public void modifyText(ModifyEvent event) {
                remoteJCLLocation = remoteJCLLocationText.getText();
                isRemoteJCLLocationCorrectFormat = verifyHlq(remoteJCLLocationText.getText());
                checkRemoteMVSFormats();
            }
        });

        // The USS system combo exists only when some USS entry was added, and behaves like the MVS
        // combo above: picking clears the previous system, and typing into a first value runs full
        // validation.
        if (uSSDeployment || cicsWebServicesUSSDeployment || runtimeShortName.equals("cicssfrv3r2")) {
            this.remoteUSSSystemLocationCombo = (Combo) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_USS_LOCATION"));
            this.remoteUSSSystemLocationCombo.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    previousUSSystemLocation = "";
                    dialogChanged();
                }
            });
            this.remoteUSSSystemLocationCombo.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent arg0) {
                    boolean noPreviousLocations = (remoteUSSSystemLocation == null || remoteUSSSystemLocation.equals(""))
                            && previousUSSystemLocation.equals("");
                    remoteUSSSystemLocation = remoteUSSSystemLocationCombo.getText();
                    if (noPreviousLocations) {
                        dialogChanged();
                    }
                    if (uSSDeployment || cicsWebServicesUSSDeployment) {
                        remoteSelect.setEntrySystemConnection(remoteWsbindIndex, remoteUSSSystemLocation);
                        remoteSelect.setEntrySystemConnection(remoteWsdlIndex, remoteUSSSystemLocation);
                    }
                    if (uSSDeployment || cicsWebServicesUSSDeployment || runtimeShortName.equals("cicssfrv3r2")) {
                        remoteSelect.setEntrySystemConnection(remoteSfpIndex, remoteUSSSystemLocation);
                    }
                    if (!noPreviousLocations) {
                        checkRemoteMVSFormats();
                    }
                }
            });
        }

        if (uSSDeployment || cicsWebServicesUSSDeployment) {
            // A saved WSBIND directory is both shown and added as an item, so the duplicate check
            // in the job below keeps it from appearing twice.
            this.remoteWSBINDLocationText = (Combo) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_WSBIND_LOCATION"));
            if (this.remoteWSBINDLocation != null && this.remoteWSBINDLocation.length() > 0) {
                this.remoteWSBINDLocationText.setText(this.remoteWSBINDLocation);
                this.remoteWSBINDLocationText.add(this.remoteWSBINDLocation);
            }

            // initRun gathers the pickup directory rows and guiRun merges element 2 of each row
            // into the combo, skipping blanks and items already present. If nothing was added, one
            // empty item keeps the list from being empty. Errors in either step are ignored and
            // leave the items as they were.
            GuiJob WsbindJob = new GuiJob(CiaCommonPlugin.getString("RUNGEN_WIZ_PICKUP_JOB")) {
                Vector<String[]> pickupDirectories;

                protected void initRun() {
                    try {
                        pickupDirectories = ADMFacade.getInstance().getAllPickupDirectories();
                    } catch (Exception e) {
                    }
                }

                protected void guiRun() {
                    try {
                        String currentDirectory;
                        boolean exists;
                        for (int i = 0; i < pickupDirectories.size(); i++) {
                            currentDirectory = pickupDirectories.get(i)[2];
                            if (!currentDirectory.equals("")) {
                                exists = false;
                                for (int u = 0; u < remoteWSBINDLocationText.getItemCount(); u++) {
                                    if (remoteWSBINDLocationText.getItem(u).equals(currentDirectory)) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists)
                                    remoteWSBINDLocationText.add(currentDirectory);
                            }
                        }
                        if (remoteWSBINDLocationText.getItemCount() == 0)
                            remoteWSBINDLocationText.add("");
                        remoteWSBINDLocationText.clearSelection();
                    } catch (Exception e) {
                    }
                }
            };
            // As a system job it is kept out of the progress views; it is scheduled and this
            // method goes on without waiting for the items.
            WsbindJob.setSystem(true);
            WsbindJob.schedule();

            this.remoteWSBINDLocationText.addModifyListener(new ModifyListener() {
                // Runs the MVS format check before storing the text, so editing this field clears
                // any error message when the three MVS formats pass.
                public void modifyText(ModifyEvent e) {
                    checkRemoteMVSFormats();
                    remoteWSBINDLocation = remoteWSBINDLocationText.getText();

                }
            });
            this.remoteWSDLLocationText = (Combo) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_WSDL_LOCATION"));
            if (this.remoteWSDLLocation != null && this.remoteWSDLLocation.length() > 0) {
                this.remoteWSDLLocationText.setText(this.remoteWSDLLocation);
                this.remoteWSDLLocationText.add(this.remoteWSDLLocation);
            }

            // Same merge as the WSBIND job, but the source yields plain directory strings instead
            // of rows.
            GuiJob WsdlJob = new GuiJob(CiaCommonPlugin.getString("RUNGEN_WIZ_WSDL_JOB")) {
                Iterator iter;

                protected void initRun() {
                    try {
                        iter = ADMFacade.getInstance().getAllWSDLFileDirectories().iterator();
                    } catch (Exception e) {
                    }
                }

                protected void guiRun() {
                    try {
                        String currentDirectory;
                        boolean exists;
                        while (iter.hasNext()) {
                            currentDirectory = (String) iter.next();
                            if (!currentDirectory.equals("")) {
                                exists = false;
                                for (int u = 0; u < remoteWSDLLocationText.getItemCount(); u++) {
                                    if (remoteWSDLLocationText.getItem(u).equals(currentDirectory)) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists)
                                    remoteWSDLLocationText.add(currentDirectory);
                            }
                        }
                        if (remoteWSDLLocationText.getItemCount() == 0)
                            remoteWSDLLocationText.add("");
                        remoteWSDLLocationText.clearSelection();
                    } catch (Exception e) {
                    }
                }
            };
            WsdlJob.setSystem(true);
            WsdlJob.schedule();

            this.remoteWSDLLocationText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    checkRemoteMVSFormats();
                    remoteWSDLLocation = remoteWSDLLocationText.getText();

                }
            });
        }

        if (runtimeShortName.equals("cicssfrv3r2")) {
            this.remoteSFPLocationText = (Text) remoteSelect.getTextBox(CiaCommonPlugin.getString("RUNGEN_WIZ_SFP_LOCATION"));
            if (this.remoteSFPLocation != null && this.remoteSFPLocation.length() > 0)
                this.remoteSFPLocationText.setText(this.remoteSFPLocation);
            // Like the WSBIND and WSDL listeners, this replaces the page message with the MVS
            // format result before storing the text.
            this.remoteSFPLocationText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    checkRemoteMVSFormats();
                    remoteSFPLocation = remoteSFPLocationText.getText();
                }
            });

        }

        // Systems are loaded and the local fields checked before setControl, so the combos hold
        // the connected system names before the saved names are written back.
        this.setInitialValues();
        this.verifyLocalFields();
        setControl(container);

        if (remoteSystemLocationCombo != null) {
            // The saved names are written before and again after dialogChanged, because validation
            // resets a combo to its first item when its text names no listed system, and the saved
            // choice should win when it is listed.
            this.remoteSystemLocationCombo.setText(_remoteSystemLocation);
        }
        if (remoteUSSSystemLocationCombo != null) {
            this.remoteUSSSystemLocationCombo.setText(_remoteUSSSystemLocation);
        }

        dialogChanged();

        if (remoteSystemLocationCombo != null) {
            this.remoteSystemLocationCombo.setText(_remoteSystemLocation);
        }
        if (remoteUSSSystemLocationCombo != null) {
            this.remoteUSSSystemLocationCombo.setText(_remoteUSSSystemLocation);
        }
        // Points each entry at the system now in its combo, so browsing starts on the chosen
        // connection.
        if (this.remoteSystemLocationCombo != null) {
            remoteSelect.setEntrySystemConnection(remoteSourceIndex, this.remoteSystemLocationCombo.getText());
            remoteSelect.setEntrySystemConnection(remoteCopyMemberIndex, this.remoteSystemLocationCombo.getText());
            remoteSelect.setEntrySystemConnection(remoteJclIndex, this.remoteSystemLocationCombo.getText());
        }
        if (this.remoteUSSSystemLocationCombo != null) {
            if (uSSDeployment || cicsWebServicesUSSDeployment) {
                remoteSelect.setEntrySystemConnection(remoteWsbindIndex, this.remoteUSSSystemLocationCombo.getText());
                remoteSelect.setEntrySystemConnection(remoteWsdlIndex, this.remoteUSSSystemLocationCombo.getText());
            }
            if (uSSDeployment || cicsWebServicesUSSDeployment || runtimeShortName.equals("cicssfrv3r2")) {
                remoteSelect.setEntrySystemConnection(remoteSfpIndex, this.remoteUSSSystemLocationCombo.getText());
            }
        }

        if (this.remoteLocation) {
            selectStackLayout.topControl = remoteGroup;
        } else {
            selectStackLayout.topControl = localGroup;
        }
        selectComp.layout();

        // Focus goes to the first field of the visible group: WSBIND for USS deployments,
        // otherwise source code.
        if (this.remoteTargetButton.getSelection()) {
            if ((uSSDeployment || cicsWebServicesUSSDeployment) && this.remoteWSBINDLocationText != null) {
                this.remoteWSBINDLocationText.setFocus();
            } else {
                this.remoteSourceCodeLocationText.setFocus();
            }
        } else {
            if ((uSSDeployment || cicsWebServicesUSSDeployment) && this.localWSBINDLocationText != null) {
                this.localWSBINDLocationText.setFocus();
            } else {
                this.localSourceCodeLocationText.setFocus();
            }
        }
        // Whatever validation just reported, the page opens complete with no error; messages first
        // show once the user changes a field.
        setPageComplete(true);
        setErrorMessage(null);
    }

    /**
     * Re-validates the page against the currently selected deployment target.
     */
    protected void dialogChanged() {
        // Re-entrant calls caused by combo text changes made below are dropped until this run
        // finishes.
        if (!dialogChanging) {
            dialogChanging = true;
            if (this.remoteTargetButton != null) {
                this.remoteLocation = this.remoteTargetButton.getSelection();
            }
            // Systems are reloaded on both branches so the combos stay current even while the
            // local group is shown.
            if (remoteTargetButton.getSelection()) {
                loadRemoteSystems();
                verifyRemoteFields();
            } else {
                loadRemoteSystems();
                verifyLocalFields();
            }
            // Only ever sets completion to true; the verify methods have already set it false
            // through updateLocalStatus when they found an error.
            if ((this.getErrorMessage() == null) || (this.getErrorMessage().equals(""))) {
                setPageComplete(true);
            }
            dialogChanging = false;
        }
    }

    /**
     * Same dispatch as dialogChanged, but without reloading the systems or the re-entry guard.
     */
    protected void verifyFields() {
        if (remoteTargetButton.getSelection()) {
            verifyRemoteFields();
        } else {
            verifyLocalFields();
        }
    }

    protected void verifyLocalFields() {
        verifyLocalFields(false);
    }

    /**
     * Pulls every local text box into its field, then checks WSBIND (required), WSDL (only when
     * non-empty), SFP (required for cicssfrv3r2), then source, copy member and JCL. The first
     * failure wins: with a missing WSBIND folder and an empty source box, only the WSBIND message
     * is shown. With init true the message is dropped by updateLocalStatus.
     */
    protected void verifyLocalFields(boolean init) {
        String errMsg = null;
        this.localSourceCodeLocation = localSourceCodeLocationText.getText();
        this.localCopyMemberLocation = localCopyMemberLocationText.getText();
        this.localJCLLocation = localJCLLocationText.getText();
        if (runtimeShortName.equals("cicssfrv3r2")) {
            this.localSFPLocation = localSFPLocationText.getText();
        }
        if (uSSDeployment || cicsWebServicesUSSDeployment) {
            this.localWSBINDLocation = localWSBINDLocationText.getText();
            this.localWSDLLocation = localWSDLLocationText.getText();
        }
        if (uSSDeployment || cicsWebServicesUSSDeployment) {
            this.localWSBINDLocation = localWSBINDLocationText.getText();
            this.localWSDLLocation = localWSDLLocationText.getText();
            if (errMsg == null && (null == this.localWSBINDLocation || this.localWSBINDLocation.length() == 0 || !localPathExists(this.localWSBINDLocation))) {
                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_WSBIND_LOCATION");//$NON-NLS-1$
            }
            if (errMsg == null && null != this.localWSDLLocation && this.localWSDLLocation.length() > 0 && !localPathExists(this.localWSDLLocation)) {
                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_WSDL_LOCATION");//$NON-NLS-1$
            }
        }

        if (runtimeShortName.equals("cicssfrv3r2")) {
            this.localSFPLocation = localSFPLocationText.getText();
            if (errMsg == null && (this.localSFPLocation.length() == 0 || !localPathExists(this.localSFPLocation))) {
                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SFP_LOCATION");//$NON-NLS-1$
            }
        }

        if (errMsg == null && (this.localSourceCodeLocation.length() == 0 || !localPathExists(this.localSourceCodeLocation))) {
            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION");//$NON-NLS-1$
        }
        if (errMsg == null && (this.localCopyMemberLocation.length() == 0 || !localPathExists(this.localCopyMemberLocation))) {
            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION"); //$NON-NLS-1$
        }
        if (errMsg == null && (this.localJCLLocation.length() == 0 || !localPathExists(this.localJCLLocation))) {
            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION");//$NON-NLS-1$
        }
        this.updateLocalStatus(errMsg, init);
    }

    protected void verifyRemoteFields() {
        verifyRemoteFields(false);
    }

    /**
     * Entry point used by the generator page interface; it saves the same settings as
     * saveDialogSettings.
     */
    public void savePageSettings() {
        saveDialogSettings();
    }

    /**
     * MVS names are stored under the MVS system key and the USS names under the USS system key, so
     * each connection keeps its own locations. WSBIND and WSDL are stored only for USS deployments
     * and SFP only for cicssfrv3r2, while the local paths are stored every time.
     */
    public void saveDialogSettings() {
        neoPlugin.SetSettingsString(getRemoteSystemLocation() + ":remoteCopyMemberLocation", getRemoteCopyMemberLocation());//$NON-NLS-1$
        neoPlugin.SetSettingsString(getRemoteSystemLocation() + ":remoteJCLLocation", getRemoteJCLLocation()); //$NON-NLS-1$
        neoPlugin.SetSettingsString(getRemoteSystemLocation() + ":remoteSourceCodeLocation", getRemoteSourceCodeLocation()); //$NON-NLS-1$

        if (uSSDeployment || cicsWebServicesUSSDeployment) {
            neoPlugin.SetSettingsString(getRemoteUSSSystemLocation() + ":remoteWSBINDLocation", getRemoteWSBINDLocation());//$NON-NLS-1$
            neoPlugin.SetSettingsString(getRemoteUSSSystemLocation() + ":remoteWSDLLocation", getRemoteWSDLLocation());//$NON-NLS-1$
        }

        if (runtimeShortName.equals("cicssfrv3r2")) {
            neoPlugin.SetSettingsString(getRemoteUSSSystemLocation() + ":remoteSFPLocation", getRemoteSFPLocation());//$NON-NLS-1$
        }

        neoPlugin.SetSettingsString("remoteSystemLocation", getRemoteSystemLocation());//$NON-NLS-1$
        neoPlugin.SetSettingsString("remoteUSSSystemLocation", getRemoteUSSSystemLocation());//$NON-NLS-1$

        neoPlugin.SetSettingsString("localSourceCodeLocation", getLocalSourceCodeLocation()); //$NON-NLS-1$
        neoPlugin.SetSettingsString("localCopyMemberLocation", getLocalCopyMemberLocation()); //$NON-NLS-1$
        neoPlugin.SetSettingsString("localJCLLocation", getLocalJCLLocation()); //$NON-NLS-1$
        neoPlugin.SetSettingsString("localWSBINDLocation", getLocalWSBINDLocation());//$NON-NLS-1$
        neoPlugin.SetSettingsString("localWSDLLocation", getLocalWSDLLocation());//$NON-NLS-1$
        if (runtimeShortName.equals("cicssfrv3r2")) {
            neoPlugin.SetSettingsString("localSFPLocation", getLocalSFPLocation());//$NON-NLS-1$
        }

        neoPlugin.SetSettingsBoolean("replaceOption", this.replaceOption); //$NON-NLS-1$
        // Stored as the string "true" or "false", the form the constructor reads back.
        neoPlugin.SetSettingsString("remoteLocation", this.remoteLocation ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Fills each system combo with the names of connected systems in category order. The combo is
     * rebuilt only when the list differs item by item, keeping the old text if it is still listed,
     * else the first name, else empty. With items [A, B] showing B and connected systems now [A,
     * C], the combo becomes [A, C] showing A.
     */
    private void loadRemoteSystems() {
        ArrayList systemsList = null;
        // The current combo text is copied into the field first, so the getters hold the user's
        // choice even when the combo is rebuilt below.
        this.remoteSystemLocation = remoteSystemLocationCombo.getText();

        this.mvsDeploymentSystems = null;
        Vector<String> newItems = new Vector<String>();
        if (this.mvsDeploymentSystems == null) {
            systemsList = (ArrayList) this.deploymentManager.getDeploymentSystemsForCategory(this.mvsSystemCategoryName);
            if (systemsList != null && !systemsList.isEmpty()) {
                int listSize = systemsList.size();
                this.mvsDeploymentSystems = new MVSADMDeploymentSystem[listSize];
                for (int i = 0; i < listSize; i++) {
                    this.mvsDeploymentSystems[i] = (MVSADMDeploymentSystem) systemsList.get(i);
                }
            }
        }
        if (this.mvsDeploymentSystems != null) {
            for (int i = 0; i < mvsDeploymentSystems.length; i++) {
                if (mvsDeploymentSystems[i].isConnected()) {
                    newItems.add(mvsDeploymentSystems[i].getName());
                }
            }
        }
        boolean equal = true;
        if (newItems.size() == remoteSystemLocationCombo.getItemCount()) {
            for (int i = 0; i < newItems.size(); i++) {
                if (!newItems.get(i).equals(remoteSystemLocationCombo.getItem(i))) {
                    equal = false;
                    break;
                }
            }
        } else {
            equal = false;
        }
        if (!equal) {
            String oldConnection = remoteSystemLocationCombo.getText();
            remoteSystemLocationCombo.removeAll();
            boolean containsName = false;
            for (int i = 0; i < newItems.size(); i++) {
                remoteSystemLocationCombo.add(newItems.get(i));
                if (oldConnection != null) {
                    if (oldConnection.equals(newItems.get(i)))
                        containsName = true;
                }
            }

            if (newItems.size() > 0) {
                if (containsName) {
                    remoteSystemLocationCombo.setText(oldConnection);
                } else {
                    remoteSystemLocationCombo.setText(newItems.get(0));
                }
            } else {
                remoteSystemLocationCombo.setText("");
            }
        }

        // USS systems are loaded only when a USS combo exists. A system whose connection check
        // throws is logged and left out of the list.
        if (uSSDeployment || cicsWebServicesUSSDeployment || runtimeShortName.equals("cicssfrv3r2")) {
            this.remoteUSSSystemLocation = remoteUSSSystemLocationCombo.getText();

            this.ussDeploymentSystems = null;
            if (this.ussDeploymentSystems == null) {
                systemsList = (ArrayList) this.deploymentManager.getDeploymentSystemsForCategory(this.ussSystemCategoryName);
                if (systemsList != null && !systemsList.isEmpty()) {
                    int listSize = systemsList.size();
                    this.ussDeploymentSystems = new USSADMDeploymentSystem[listSize];
                    for (int i = 0; i < listSize; i++) {
                        this.ussDeploymentSystems[i] = (USSADMDeploymentSystem) systemsList.get(i);
                    }
                }
            }
            newItems.clear();
            if (this.ussDeploymentSystems != null) {
                for (int i = 0; i < ussDeploymentSystems.length; i++) {
                    try {
                        if (ussDeploymentSystems[i].isConnected()) {
                            newItems.add(ussDeploymentSystems[i].getName());
                        }
                    } catch (Exception e) {
                        Ras.writeMsg(4, e.getMessage(), e);
                    }
                }
            }
            equal = true;
            if (newItems.size() == remoteUSSSystemLocationCombo.getItemCount()) {
                for (int i = 0; i < newItems.size(); i++) {
                    if (!newItems.get(i).equals(remoteUSSSystemLocationCombo.getItem(i))) {
                        equal = false;
                        break;
                    }
                }
            } else {
                equal = false;
            }
            if (!equal) {
                String oldConnection = remoteUSSSystemLocationCombo.getText();
                remoteUSSSystemLocationCombo.removeAll();
                boolean containsName = false;
                for (int i = 0; i < newItems.size(); i++) {
                    remoteUSSSystemLocationCombo.add(newItems.get(i));
                    if (oldConnection != null) {
                        if (oldConnection.equals(newItems.get(i)))
                            containsName = true;
                    }
                }

                if (newItems.size() > 0) {
                    if (containsName) {
                        remoteUSSSystemLocationCombo.setText(oldConnection);
                    } else {
                        remoteUSSSystemLocationCombo.setText(newItems.get(0));
                    }
                } else {
                    remoteUSSSystemLocationCombo.setText("");
                }
            }
        }

        // Leaves each combo showing one of its items, or empty when it has none.
        updateRemoteSystemLocationCombos();
    }

    /**
     * An empty location is sent as a single space. The destination is checked by publishing a
     * deployment to it, and a non-zero return code in the first response makes the method return
     * null, which verifyRemoteFields reports as a bad location.
     */
    private MVSADMDestination getMVSADMDestination(MVSADMDeploymentSystem mvsDeploymentSystem, String location) {
        if (location == null || location.equals("")) {
            location = " ";
        }
        MVSADMDestination destination = new MVSADMDestination(mvsDeploymentSystem, location, "", 0);

        try {
            ADMDeployment deployment = new ADMDeployment(destination);
            ArrayList responses = this.deploymentManager.publish(deployment);
            ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
            if (response.getReturnCode() != 0) {
                destination = null;
            }
        } catch (Exception e) {
            Ras.writeMsg(4, e.getMessage(), e);
        }
        return destination;
    }

    /**
     * Same check as the MVS helper, without blank substitution; verifyRemoteFields calls it only
     * with non-blank text.
     */
    private USSADMDestination getUSSADMDestination(USSADMDeploymentSystem ussDeploymentSystem, String location) {
        USSADMDestination destination = new USSADMDestination(ussDeploymentSystem, location, "", 0);

        try {
            ADMDeployment deployment = new ADMDeployment(destination);
            ArrayList responses = this.deploymentManager.publish(deployment);
            ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
            if (response.getReturnCode() != 0) {
                destination = null;
            }
        } catch (Exception e) {
            Ras.writeMsg(4, e.getMessage(), e);
        }
        return destination;
    }

    /**
     * Checks the remote side in order: both system combos, the USS fields, the SFP field, then the
     * MVS data sets. Each error is kept only while none is set, except that an empty system combo
     * always ends with the not-connected message. When nothing failed, the replace option is
     * pushed to the systems, and the message goes through updateLocalStatus.
     */
    protected void verifyRemoteFields(boolean init) {
        String errMsg = null;
        String location;
        boolean found = false;

        // Normalizing first ensures the combo text names a listed system before it is compared
        // with the loaded systems.
        updateRemoteSystemLocationCombos();

        // The MVS side counts as connected when systems were loaded or never looked up, and the
        // combo names one of them.
        boolean mvsConnected = (this.mvsDeploymentSystems == null || this.mvsDeploymentSystems.length > 0) // If systems were loaded
                && !remoteSystemLocationCombo.getText().equals(""); // and the text isn't blank

        // A page with no USS fields always passes this check; otherwise the USS combo must name a
        // system, as for MVS.
        boolean ussConnected = ((!uSSDeployment && !cicsWebServicesUSSDeployment && !runtimeShortName.equals("cicssfrv3r2")) || // If not USS deployment
                (this.ussDeploymentSystems == null || this.ussDeploymentSystems.length > 0) // if systems were loaded
                && !remoteUSSSystemLocationCombo.getText().equals("")); // and the text isn't blank

        if (!mvsConnected || !ussConnected) {
            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED"); //$NON-NLS-1$
        }
        if (errMsg == null && (this.uSSDeployment || this.cicsWebServicesUSSDeployment) && remoteUSSSystemLocationCombo.getItemCount() > 0) {
            this.remoteUSSSystemLocation = remoteUSSSystemLocationCombo.getText();
            // When the USS system changed, the previous field values are cleared and that system's
            // saved WSBIND, WSDL and SFP values, when present, replace the text; absent values
            // leave the text as typed.
            if (!previousUSSystemLocation.equals(this.remoteUSSSystemLocation)) {
                previousWSBindLocation = "";
                previousWSDLLocation = "";
                previousSFPLocation = "";
                if (this.remoteUSSSystemLocationCombo != null && this.remoteUSSSystemLocationCombo.getItemCount() > 0) {
                    this.remoteUSSSystemLocation = this.remoteUSSSystemLocationCombo.getText();
                    if (uSSDeployment || cicsWebServicesUSSDeployment) {
                        String settingStr = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSBINDLocation");
                        if (settingStr != null && !settingStr.equals("")) {
                            remoteWSBINDLocationText.setText(settingStr);
                        }
                        settingStr = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSDLLocation");
                        if (settingStr != null && !settingStr.equals("")) {
                            remoteWSDLLocationText.setText(settingStr);
                        }
                        this.remoteWSBINDLocation = this.remoteWSBINDLocationText.getText();
                        this.remoteWSDLLocation = this.remoteWSDLLocationText.getText();
                    }
                    if (runtimeShortName.equals("cicssfrv3r2")) {
                        String settingStr = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteSFPLocation");
                        if (settingStr != null && !settingStr.equals("")) {
                            remoteSFPLocationText.setText(settingStr);
                        }
                        this.remoteSFPLocation = this.remoteSFPLocationText.getText();
                    }
                }
            }
            previousUSSystemLocation = this.remoteUSSSystemLocation;
            found = false;
            ussDeploymentSystem = null;
            // Names are matched ignoring case, so a combo text of sysa finds system SYSA.
            for (int i = 0; i < this.ussDeploymentSystems.length && !found; i++) {
                if (remoteUSSSystemLocation != null && this.remoteUSSSystemLocation.equalsIgnoreCase(this.ussDeploymentSystems[i].getName())) {
                    found = true;
                    this.ussDeploymentSystem = this.ussDeploymentSystems[i];
                    break;
                }
            }
            try {
                if (found && this.ussDeploymentSystem.isConnected()) {
                    if (uSSDeployment || cicsWebServicesUSSDeployment) {
                        if (errMsg == null) {
                            // WSBIND is required: blank text, a failed publish, or an empty stored
                            // value all give the WSBIND message. On success the text becomes the
                            // stored location.
                            location = this.remoteWSBINDLocationText.getText();
                            if (location != null && !location.trim().equals("")) {
                                this.wsBindDestination = getUSSADMDestination(this.ussDeploymentSystem, location);
                                if (this.wsBindDestination == null) {
                                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_WSBIND_LOCATION"); //$NON-NLS-1$
                                } else {
                                    this.remoteWSBINDLocation = location;
                                }
                                this.previousWSBindLocation = this.remoteWSBINDLocation;
                                if (this.previousWSBindLocation.length() == 0)
                                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_WSBIND_LOCATION"); //$NON-NLS-1$
                            } else {
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_WSBIND_LOCATION"); //$NON-NLS-1$
                            }
                        }
                        if (errMsg == null) {
                            // WSDL is optional: empty text clears the destination without an
                            // error, while non-empty text that fails the publish check gives the
                            // WSDL message.
                            location = this.remoteWSDLLocationText.getText();
                            if (location == null)
                                location = "";
                            if (!location.equals("")) {
                                this.wsdlDestination = getUSSADMDestination(this.ussDeploymentSystem, location);
                            } else {
                                this.wsdlDestination = null;
                            }
                            if (this.wsdlDestination == null && !location.equals("")) {
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_WSDL_LOCATION"); //$NON-NLS-1$
                            } else {
                                this.remoteWSDLLocation = location;
                            }
                            this.previousWSDLLocation = this.remoteWSDLLocation;
                        }
                    }
                } else {
                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED"); //$NON-NLS-1$
                }
            } catch (Exception e) {
                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED"); //$NON-NLS-1$
                Ras.writeMsg(4, errMsg, e);
            }
        }
        // Finds the USS system for a cicssfrv3r2 runtime that has no USS deployment flag, so the
        // SFP check below has a system to publish to.
        if (runtimeShortName.equals("cicssfrv3r2") && !uSSDeployment && !cicsWebServicesUSSDeployment && remoteUSSSystemLocationCombo
                .getItemCount() > 0) {
            this.remoteUSSSystemLocation = remoteUSSSystemLocationCombo.getText();
            if (!previousUSSystemLocation.equals(this.remoteUSSSystemLocation)) {
                previousSFPLocation = "";
                if (this.remoteUSSSystemLocationCombo != null && this.remoteUSSSystemLocationCombo.getItemCount() > 0) {
                    this.remoteUSSSystemLocation = this.remoteUSSSystemLocationCombo.getText();
                    if (uSSDeployment || cicsWebServicesUSSDeployment) {
                        String settingStr = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteSFPLocation");
                        if (settingStr != null && !settingStr.equals("")) {
                            remoteSFPLocationText.setText(settingStr);
                        }
                        this.remoteSFPLocation = this.remoteSFPLocationText.getText();
                    }
                }
            }
            previousUSSystemLocation = this.remoteUSSSystemLocation;
            found = false;
            ussDeploymentSystem = null;
            for (int i = 0; i < this.ussDeploymentSystems.length && !found; i++) {
                if (remoteUSSSystemLocation != null && this.remoteUSSSystemLocation.equalsIgnoreCase(this.ussDeploymentSystems[i].getName())) {
                    found = true;
                    this.ussDeploymentSystem = this.ussDeploymentSystems[i];
                    break;
                }
            }
        }
        // The SFP check uses whichever USS system the blocks above found, and runs only for
        // cicssfrv3r2. Like WSBIND, SFP is required and is checked by publishing to the location.
        try {
            if (found && this.ussDeploymentSystem.isConnected()) {
                if (runtimeShortName.equals("cicssfrv3r2")) {
                    if (errMsg == null) {
                        location = this.remoteSFPLocationText.getText();
                        if (location != null && !location.trim().equals("")) {
                            this.sfpDestination = getUSSADMDestination(this.ussDeploymentSystem, location);
                            if (this.sfpDestination == null) {
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SFP_LOCATION"); //$NON-NLS-1$
                            } else {
                                this.remoteSFPLocation = location;
                            }
                            this.previousSFPLocation = this.remoteSFPLocation;
                            if (this.previousSFPLocation.length() == 0)
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SFP_LOCATION"); //$NON-NLS-1$
                        } else {
                            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SFP_LOCATION"); //$NON-NLS-1$
                        }
                    }
                }
            }

        } catch (Exception e) {
            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED"); //$NON-NLS-1$
            Ras.writeMsg(4, errMsg, e);
        }
        // An empty system list on either side overrides any earlier message with the not-connected
        // message.
        if (remoteSystemLocationCombo.getItemCount() == 0 || ((uSSDeployment || cicsWebServicesUSSDeployment || runtimeShortName.equals(
                "cicssfrv3r2")) && remoteUSSSystemLocationCombo.getItemCount() == 0)) {
            errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED"); //$NON-NLS-1$
        }

        if (remoteSystemLocationCombo.getItemCount() > 0) {
            this.remoteSystemLocation = remoteSystemLocationCombo.getText();
            // When the MVS system changed, the previous values are cleared and the names saved for
            // that system fill the boxes. With a qualifier set, a missing saved name falls back to
            // qualifier plus suffix: ABC with no saved source gives ABC.USER.SRCLIB.
            if (!previousMVSSystemLocation.equals(this.remoteSystemLocation)) {
                previousSourceCodeLocation = "";
                previousCopyMemberLocation = "";
                previousJCLLocation = "";
                if (this.remoteSystemLocationCombo.getItemCount() > 0) {
                    this.remoteSystemLocation = this.remoteSystemLocationCombo.getText();
                    String _remoteSourceCodeLocation = neoPlugin.getSettingsString(
                            remoteSystemLocation + ":remoteSourceCodeLocation"); //$NON-NLS-1$
                    String _remoteCopyMemberLocation = neoPlugin.getSettingsString(
                            remoteSystemLocation + ":remoteCopyMemberLocation");//$NON-NLS-1$
                    String _remoteJCLLocation = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteJCLLocation"); //$NON-NLS-1$
                    if (highLevelQualifer != null) {
                        if (_remoteSourceCodeLocation == null || _remoteSourceCodeLocation.equals(""))
                            _remoteSourceCodeLocation = highLevelQualifer + sourceCodeLibrarySuffix;
                        if (_remoteCopyMemberLocation == null || _remoteCopyMemberLocation.equals("")) //$NON-NLS-1$
                            _remoteCopyMemberLocation = highLevelQualifer + copyMemberLibrarySuffix;
                        if (_remoteJCLLocation == null || _remoteJCLLocation.equals(""))
                            _remoteJCLLocation = highLevelQualifer + jclLibrarySuffix;
                    }
                    if (_remoteSourceCodeLocation != null && !_remoteSourceCodeLocation.equals("")) { //$NON-NLS-1$
                        remoteSourceCodeLocationText.setText(_remoteSourceCodeLocation);
                    }
                    if (_remoteCopyMemberLocation != null && !_remoteCopyMemberLocation.equals("")) { //$NON-NLS-1$
                        remoteCopyMemberLocationText.setText(_remoteCopyMemberLocation);
                    }
                    if (_remoteJCLLocation != null && !_remoteJCLLocation.equals("")) {//$NON-NLS-1$
                        remoteJCLLocationText.setText(_remoteJCLLocation);
                    }
                }
            }
            previousMVSSystemLocation = this.remoteSystemLocation;

            this.mvsDeploymentSystem = null;
            found = false;
            for (int i = 0; i < this.mvsDeploymentSystems.length && !found; i++) {
                if (remoteSystemLocation != null && this.remoteSystemLocation.equalsIgnoreCase(this.mvsDeploymentSystems[i].getName())) {
                    this.mvsDeploymentSystem = this.mvsDeploymentSystems[i];
                    found = true;
                    break;
                }
            }

            try {
                if (found && this.mvsDeploymentSystem.isConnected()) {
                    if (errMsg == null) {
                        // A data set is checked only when its text differs, ignoring case, from
                        // the last validated value. The text is upper-cased first, and a failed
                        // check stores an empty location. Unchanged text whose previous value is
                        // empty means the last check failed, so the error is shown again without
                        // another publish.
                        if (!previousSourceCodeLocation.equalsIgnoreCase(remoteSourceCodeLocationText.getText())) {
                            location = remoteSourceCodeLocationText.getText().toUpperCase();
                            if (location != null && !location.trim().equals("")) {
                                this.sourceDestination = getMVSADMDestination(this.mvsDeploymentSystem, location);
                                if (this.sourceDestination == null) {
                                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION"); //$NON-NLS-1$
                                    this.remoteSourceCodeLocation = "";
                                } else {
                                    this.remoteSourceCodeLocation = location;
                                }
                                this.previousSourceCodeLocation = this.remoteSourceCodeLocation;
                            } else {
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION"); //$NON-NLS-1$
                            }
                        } else {
                            if (this.previousSourceCodeLocation.length() == 0)
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION"); //$NON-NLS-1$
                        }
                    }
                    if (errMsg == null) {
                        if (!previousCopyMemberLocation.equalsIgnoreCase(remoteCopyMemberLocationText.getText())) {
                            location = remoteCopyMemberLocationText.getText().toUpperCase();
                            if (location != null && !location.trim().equals("")) {
                                this.copyMemberDestination = getMVSADMDestination(this.mvsDeploymentSystem, location);
                                if (this.copyMemberDestination == null) {
                                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION"); //$NON-NLS-1$
                                    this.remoteCopyMemberLocation = "";
                                } else {
                                    this.remoteCopyMemberLocation = location;
                                }
                                this.previousCopyMemberLocation = this.remoteCopyMemberLocation;
                            } else {
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION"); //$NON-NLS-1$
                            }
                        } else {
                            if (this.previousCopyMemberLocation.length() == 0)
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION"); //$NON-NLS-1$
                        }
                    }
                    if (errMsg == null) {
                        if (!previousJCLLocation.equalsIgnoreCase(remoteJCLLocationText.getText())) {
                            location = remoteJCLLocationText.getText().toUpperCase();
                            if (location != null && !location.trim().equals("")) {
                                this.jclDestination = getMVSADMDestination(this.mvsDeploymentSystem, location);
                                if (this.jclDestination == null) {
                                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION"); //$NON-NLS-1$
                                    this.remoteJCLLocation = "";
                                } else {
                                    this.remoteJCLLocation = location;
                                }
                                this.previousJCLLocation = this.remoteJCLLocation;
                            } else {
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION"); //$NON-NLS-1$
                            }
                        } else {
                            if (this.previousJCLLocation.length() == 0)
                                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION"); //$NON-NLS-1$
                        }
                    }
                }
            } catch (Exception e) {
                errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION"); //$NON-NLS-1$
                Ras.writeMsg(4, errMsg, e);
            }
            // Code pages are read only when all three data sets passed; getLocations hands them to
            // the remote data set location as encodings.
            if (errMsg == null) {
                try {
                    this.sourceCodeEncoding = ((MVSADMDestination) this.sourceDestination).getCodePage();
                    this.jclEncoding = ((MVSADMDestination) this.jclDestination).getCodePage();
                    this.copyMemberEncoding = ((MVSADMDestination) this.copyMemberDestination).getCodePage();
                } catch (Exception e) {
                    errMsg = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION"); //$NON-NLS-1$
                    Ras.writeMsg(4, errMsg, e);
                }
            }
        }
        // The replace option is pushed only after a clean validation, so it reaches the systems
        // the page will deploy to.
        if (errMsg == null) {
            updateRemoteSystemsOptions();
        }
        this.updateLocalStatus(errMsg, init);
    }

    /**
     * Looks up each chosen system by its trimmed combo name, and sets the REPLACE
     * duplicate-resource action when the checkbox is ticked, otherwise 0. Blank names and unknown
     * systems are skipped, and exceptions are logged.
     */
    private void updateRemoteSystemsOptions() {
        try {
            if (this.remoteSystemLocationCombo != null && this.remoteSystemLocationCombo.getItemCount() > 0) {
                String systemName = this.remoteSystemLocationCombo.getText().trim();
                if (systemName.length() > 0) {
                    MVSADMDeploymentSystem system = (MVSADMDeploymentSystem) this.deploymentManager
                            .getDeploymentSystem(systemName, this.mvsSystemCategoryName);
                    if (system != null) {
                        if (this.replaceResourceButton.getSelection()) {
                            system.setDuplicateResourceAction(MVSADMDeploymentSystem.REPLACE);
                        } else {
                            system.setDuplicateResourceAction(0);
                        }
                    }
                }
            }

            if ((this.uSSDeployment || this.cicsWebServicesUSSDeployment || this.runtimeShortName
                    .equals("cicssfrv3r2")) && this.remoteUSSSystemLocationCombo != null && this.remoteUSSSystemLocationCombo
                            .getItemCount() > 0) {
                String systemName = this.remoteUSSSystemLocationCombo.getText().trim();
                if (systemName.length() > 0) {
                    USSADMDeploymentSystem system = (USSADMDeploymentSystem) this.deploymentManager
                            .getDeploymentSystem(systemName, this.ussSystemCategoryName);
                    if (system != null) {
                        if (this.replaceResourceButton.getSelection()) {
                            system.setDuplicateResourceAction(USSADMDeploymentSystem.REPLACE);
                        } else {
                            system.setDuplicateResourceAction(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Ras.writeMsg(4, e.getMessage(), e);
        }
    }

    /**
     * Called once from createControl before the first validation, so the system combos hold items
     * when it runs.
     */
    protected void setInitialValues() {
        loadRemoteSystems();
    }

    protected void updateLocalStatus(String message, boolean init) {
        // During initialisation the message is dropped, so the page opens without an error even
        // when fields are missing.
        String errMsg = (init) ? null : message;

        this.setErrorMessage(errMsg);
        // Complete when there is no error and either remote is chosen or every required local
        // field is non-empty: source, copy member and JCL always, WSBIND only for USS deployments,
        // SFP only for cicssfrv3r2. WSDL is never required.
        boolean pageComplete = (errMsg == null) && (this.remoteTargetButton.getSelection() || ((this.localSourceCodeLocation.length() != 0)
                && (this.localCopyMemberLocation.length() != 0) && (this.localJCLLocation.length() != 0) &&
                ((!uSSDeployment && !cicsWebServicesUSSDeployment) || ((uSSDeployment || cicsWebServicesUSSDeployment) && (this.localWSBINDLocation
                        .length() != 0))) &&
                        ((!runtimeShortName.equals("cicssfrv3r2")) || (this.localSFPLocation.length() != 0))));
        setPageComplete(pageComplete);
    }

    @Override
    public boolean isPageComplete() {
        boolean completedPage = true;

        // Repeats the local-field rule of updateLocalStatus, using the remoteLocation field
        // instead of the radio, and is also false until the controls have been built.
        completedPage = (super.isPageComplete()) && ((this.remoteLocation) || ((this.localSourceCodeLocation.length() != 0)
                && (this.localCopyMemberLocation.length() != 0) && (this.localJCLLocation.length() != 0) &&
                ((!uSSDeployment && !cicsWebServicesUSSDeployment) || ((uSSDeployment || cicsWebServicesUSSDeployment) && (this.localWSBINDLocation
                        .length() != 0))) &&
                        ((!runtimeShortName.equals("cicssfrv3r2")) || (this.localSFPLocation.length() != 0))));
        if (!isCreated()) {
            completedPage = false;
        }
        return completedPage;
    }

    /**
     * Opens a folder dialog over the workspace root and returns the first chosen container's path
     * as a string, or an empty string when the dialog is cancelled or returns nothing.
     */
    public String selectFolder(IProject project) {
        Object[] selection = null;
        String folder = "";//$NON-NLS-1$
        ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(), false,
                CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_PROJECT_FOLDER"));
        if (dialog.open() == ContainerSelectionDialog.OK) {
            selection = dialog.getResult();
            if (selection != null) {
                folder = new Path(selection[0].toString()).toString();
            }
        }
        return folder;
    }

    public String getHighLevelQualifer() {
        return this.highLevelQualifer;
    }

    /**
     * Rewrites remote data set names that start with the old qualifier. With OLD. stored and NEW
     * passed, OLD.USER.SRCLIB becomes NEW plus the text from the dot on, giving NEW.USER.SRCLIB.
     * The text boxes are updated only when they differ, and the stored prefix becomes NEW. so a
     * later call swaps NEW. in turn. Null or empty input changes nothing.
     */
    public void setHighLevelQualifer(String hlq) {
        if (hlq != null && hlq.length() > 0) {
            this.highLevelQualifer = hlq.toUpperCase();
            if (!this.orignalMatchingHLQ.equals(this.highLevelQualifer + ".")) {
                if (remoteSourceCodeLocationText != null)
                    this.remoteSourceCodeLocation = remoteSourceCodeLocationText.getText();
                if (remoteCopyMemberLocationText != null)
                    this.remoteCopyMemberLocation = remoteCopyMemberLocationText.getText();
                if (remoteJCLLocationText != null)
                    this.remoteJCLLocation = remoteJCLLocationText.getText();
                // The substring starts one character before the prefix end so the dot is kept.
                if (remoteSourceCodeLocation.startsWith(orignalMatchingHLQ)) {
                    remoteSourceCodeLocation = this.highLevelQualifer + remoteSourceCodeLocation.substring(orignalMatchingHLQ.length() - 1);
                    if (remoteSourceCodeLocationText != null) {
                        if (!remoteSourceCodeLocationText.getText().equals(remoteSourceCodeLocation))
                            remoteSourceCodeLocationText.setText(remoteSourceCodeLocation);
                    }
                }
                if (remoteCopyMemberLocation.startsWith(orignalMatchingHLQ)) {
                    remoteCopyMemberLocation = this.highLevelQualifer + remoteCopyMemberLocation
                            .substring(orignalMatchingHLQ.length() - 1);
                    if (remoteCopyMemberLocationText != null) {
                        if (!remoteCopyMemberLocationText.getText().equals(remoteCopyMemberLocation))
                            remoteCopyMemberLocationText.setText(remoteCopyMemberLocation);
                    }
                }
                if (remoteJCLLocation.startsWith(orignalMatchingHLQ)) {
                    remoteJCLLocation = this.highLevelQualifer + remoteJCLLocation.substring(orignalMatchingHLQ.length() - 1);
                    if (remoteJCLLocationText != null) {
                        if (!remoteJCLLocationText.getText().equals(remoteJCLLocation))
                            remoteJCLLocationText.setText(remoteJCLLocation);
                    }
                }
                this.orignalMatchingHLQ = this.highLevelQualifer + ".";
            }
        }
    }

    public String getRemoteCopyMemberLocation() {
        return remoteCopyMemberLocation;
    }

    /**
     * A name saved for the current MVS system wins over the argument, which is used only when the
     * saved value is empty; the text box, once built, shows the result and fires its modify
     * listener.
     */
    public void setRemoteCopyMemberLocation(String remoteCopyMemberLocation) {
        String rsc = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteCopyMemberLocation");
        this.remoteCopyMemberLocation = rsc.equals("") ? remoteCopyMemberLocation : rsc; //$NON-NLS-1$
        if (remoteCopyMemberLocationText != null) {
            remoteCopyMemberLocationText.setText(this.remoteCopyMemberLocation);
        }
    }

    public String getRemoteJCLLocation() {
        return remoteJCLLocation;
    }

    public void setRemoteJCLLocation(String remoteJCLLocation) {
        String rsc = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteJCLLocation"); //$NON-NLS-1$
        this.remoteJCLLocation = rsc.equals("") ? remoteJCLLocation : rsc; //$NON-NLS-1$
        if (remoteJCLLocationText != null) {
            remoteJCLLocationText.setText(this.remoteJCLLocation);
        }
    }

    public String getRemoteSourceCodeLocation() {
        return remoteSourceCodeLocation;
    }

    public void setRemoteSourceCodeLocation(String remoteSourceCodeLocation) {
        String rsc = neoPlugin.getSettingsString(remoteSystemLocation + ":remoteSourceCodeLocation");
        this.remoteSourceCodeLocation = rsc.equals("") ? remoteSourceCodeLocation : rsc; //$NON-NLS-1$
        if (remoteSourceCodeLocationText != null) {
            remoteSourceCodeLocationText.setText(this.remoteSourceCodeLocation);
        }
    }

    public String getRemoteSystemLocation() {
        return remoteSystemLocation;
    }

    /**
     * Changes the key prefix used by the remote MVS setters and by saveDialogSettings; the combo
     * itself is not touched.
     */
    public void setRemoteSystemLocation(String remoteSystemLocation) {
        this.remoteSystemLocation = remoteSystemLocation;
    }

    public String getLocalWSBINDLocation() {
        return localWSBINDLocation;
    }

    /**
     * As with the remote setters, the saved value wins over the argument, but no text box is
     * updated, so the change shows only if it happens before createControl.
     */
    public void setLocalWSBINDLocation(String localWSBINDLocation) {
        String rsc = neoPlugin.getSettingsString("localWSBINDLocation");
        this.localWSBINDLocation = rsc.equals("") ? localWSBINDLocation : rsc;
    }

    public String getLocalWSDLLocation() {
        return localWSDLLocation;
    }

    public void setLocalWSDLLocation(String localWSDLLocation) {
        String rsc = neoPlugin.getSettingsString("localWSDLLocation");
        this.localWSDLLocation = rsc.equals("") ? localWSDLLocation : rsc;
    }

    public String getLocalSFPLocation() {
        return localSFPLocation;
    }

    public void setLocalSFPLocation(String localSFPLocation) {
        String rsc = neoPlugin.getSettingsString("localSFPLocation");
        this.localSFPLocation = rsc.equals("") ? localSFPLocation : rsc;
    }

    public String getRemoteUSSSystemLocation() {
        return remoteUSSSystemLocation;
    }

    public void setRemoteUSSSystemLocation(String remoteUSSSystemLocation) {
        this.remoteUSSSystemLocation = remoteUSSSystemLocation;
    }

    public String getRemoteWSBINDLocation() {
        return remoteWSBINDLocation;
    }

    /**
     * Keyed by the USS system, like the other USS setters; a saved WSBIND directory for that
     * system wins over the argument.
     */
    public void setRemoteWSBINDLocation(String remoteWSBINDLocation) {
        String rsc = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSBINDLocation");
        this.remoteWSBINDLocation = rsc.equals("") ? remoteWSBINDLocation : rsc;
        if (remoteWSBINDLocationText != null) {
            remoteWSBINDLocationText.setText(this.remoteWSBINDLocation);
        }
    }

    public String getRemoteWSDLLocation() {
        return remoteWSDLLocation;
    }

    public void setRemoteWSDLLocation(String remoteWSDLLocation) {
        String rsc = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSDLLocation");
        this.remoteWSDLLocation = rsc.equals("") ? remoteWSDLLocation : rsc;
        if (remoteWSDLLocation != null && remoteWSDLLocationText != null) {
            remoteWSDLLocationText.setText(this.remoteWSDLLocation);
        }
    }

    public String getRemoteSFPLocation() {
        return remoteSFPLocation;
    }

    public void setRemoteSFPLocation(String remoteSFPLocation) {
        String rsc = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteSFPLocation");
        this.remoteSFPLocation = rsc.equals("") ? remoteSFPLocation : rsc;
        if (remoteSFPLocation != null && remoteSFPLocationText != null) {
            remoteSFPLocationText.setText(this.remoteSFPLocation);
        }
    }

    public boolean isRemoteLocation() {
        return this.remoteLocation;
    }

    /**
     * Only sets the field; the next dialogChanged resyncs it from the radio buttons once they
     * exist.
     */
    public void setRemoteLocation(boolean remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

    /**
     * The destination getters return what the last remote validation produced; each stays null
     * until its location has passed a publish check.
     */
    public IADMDestination getCopyMemberDestination() {
        return copyMemberDestination;
    }

    public void setCopyMemberDestination(IADMDestination copyMemberDestination) {
        this.copyMemberDestination = copyMemberDestination;
    }

    public IADMDestination getJclDestination() {
        return jclDestination;
    }

    public void setJclDestination(IADMDestination jclDestination) {
        this.jclDestination = jclDestination;
    }

    public IADMDestination getSourceDestination() {
        return sourceDestination;
    }

    public void setSourceDestination(IADMDestination sourceDestination) {
        this.sourceDestination = sourceDestination;
    }

    public IADMDestination getWsBindDestination() {
        return wsBindDestination;
    }

    public void setWsBindDestination(IADMDestination wsBindDestination) {
        this.wsBindDestination = wsBindDestination;
    }

    public IADMDestination getWsdlDestination() {
        return wsdlDestination;
    }

    public void setWsdlDestination(IADMDestination wsdlDestination) {
        this.wsdlDestination = wsdlDestination;
    }

    public String getWsBindEncoding() {
        return wsBindEncoding;
    }

    /**
     * The USS encodings are never derived from a destination; they reach getLocations only through
     * these setters.
     */
    public void setWsBindEncoding(String wsBindEncoding) {
        this.wsBindEncoding = wsBindEncoding;
    }

    public String getWsdlEncoding() {
        return wsdlEncoding;
    }

    public void setWsdlEncoding(String wsdlEncoding) {
        this.wsdlEncoding = wsdlEncoding;
    }

    public String getSfpEncoding() {
        return sfpEncoding;
    }

    public void setSfpEncoding(String sfpEncoding) {
        this.sfpEncoding = sfpEncoding;
    }

    public IADMDestination getSfpDestination() {
        return sfpDestination;
    }

    public void setSfpDestination(IADMDestination sfpDestination) {
        this.sfpDestination = sfpDestination;
    }

    public String getLocalCopyMemberLocation() {
        return localCopyMemberLocation;
    }

    public void setLocalCopyMemberLocation(String localCopyMemberLocation) {
        String rsc = neoPlugin.getSettingsString("localCopyMemberLocation");
        this.localCopyMemberLocation = rsc.equals("") ? localCopyMemberLocation : rsc;
    }

    public String getLocalJCLLocation() {
        return localJCLLocation;
    }

    public void setLocalJCLLocation(String localJCLLocation) {
        String rsc = neoPlugin.getSettingsString("localJCLLocation");
        this.localJCLLocation = rsc.equals("") ? localJCLLocation : rsc;
    }

    public String getLocalSourceCodeLocation() {
        return localSourceCodeLocation;
    }

    public void setLocalSourceCodeLocation(String localSourceCodeLocation) {
        String rsc = neoPlugin.getSettingsString("localSourceCodeLocation");
        this.localSourceCodeLocation = rsc.equals("") ? localSourceCodeLocation : rsc;
    }

    public String getDefaultTargetLocation() {
        return defaultTargetLocation;
    }

    public void setDefaultTargetLocation(String defaultTargetLocation) {
        this.defaultTargetLocation = defaultTargetLocation;
    }

    public IPath getDefaultTargetPath() {
        return defaultTargetPath;
    }

    public void setDefaultTargetPath(IPath defaultTargetPath) {
        this.defaultTargetPath = defaultTargetPath;
    }

    /**
     * A non-empty default path becomes a local folder location with that path in every slot, six
     * for cicssfrv3r2 and five otherwise. With additional locations requested, remote gives a data
     * set location plus a USS file location for cicssfrv3r2 or USS deployments, while local gives
     * a folder location only when source, copy member and JCL are non-blank.
     */
    public INeoRuntimeLocation[] getLocations(boolean includeAdditionalLocations) {
        ArrayList locations = new ArrayList();
        IPath defaultPath = getDefaultTargetPath();

        if ((defaultPath != null) && (!defaultPath.isEmpty())) {
            CiaLocalFolderRuntimeLocation location = null;
            if (this.runtimeShortName.equals("cicssfrv3r2")) {
                location = new CiaLocalFolderRuntimeLocation(defaultPath, defaultPath, defaultPath, defaultPath, defaultPath, defaultPath);
            } else {
                location = new CiaLocalFolderRuntimeLocation(defaultPath, defaultPath, defaultPath, defaultPath, defaultPath);
            }
            locations.add(location);
        }
        if (includeAdditionalLocations) {
            if (this.remoteLocation) {
                CiaRemoteDatasetRuntimeLocation location = new CiaRemoteDatasetRuntimeLocation(this.sourceDestination, this.copyMemberDestination, this.jclDestination, sourceCodeEncoding, jclEncoding, copyMemberEncoding);
                locations.add(location);
                CiaRemoteUSSFileRuntimeLocation uSSLocation = null;
                if (this.runtimeShortName.equals("cicssfrv3r2")) {
                    uSSLocation = new CiaRemoteUSSFileRuntimeLocation(this.wsBindDestination, this.wsdlDestination, this.sfpDestination, wsBindEncoding, wsdlEncoding, sfpEncoding);
                } else if (this.uSSDeployment || this.cicsWebServicesUSSDeployment) {
                    uSSLocation = new CiaRemoteUSSFileRuntimeLocation(this.wsBindDestination, this.wsdlDestination, wsBindEncoding, wsdlEncoding);
                }
                if (uSSLocation != null) {
                    locations.add(uSSLocation);
                }
            } else {
                if ((this.localSourceCodeLocation.trim().length() > 0)
                        && (this.localCopyMemberLocation.trim().length() > 0) && (this.localJCLLocation.trim().length() > 0)) {
                    CiaLocalFolderRuntimeLocation location = null;

                    // WSDL is optional, so an empty local WSDL path is passed on as null rather
                    // than as an empty path.
                    Path wsdlPath = null;
                    if (localWSDLLocation != null && !localWSDLLocation.equals("")) {
                        wsdlPath = new Path(localWSDLLocation);
                    }

                    if (this.runtimeShortName.equals("cicssfrv3r2")) {
                        location = new CiaLocalFolderRuntimeLocation(new Path(localSourceCodeLocation), new Path(localCopyMemberLocation), new Path(localJCLLocation), new Path(localWSBINDLocation), wsdlPath,
                                new Path(localSFPLocation));
                    } else {
                        location = new CiaLocalFolderRuntimeLocation(new Path(localSourceCodeLocation), new Path(localCopyMemberLocation), new Path(localJCLLocation), new Path(localWSBINDLocation),
                                wsdlPath);
                    }
                    locations.add(location);
                }
            }
        }
        return (INeoRuntimeLocation[]) locations.toArray(new INeoRuntimeLocation[locations.size()]);
    }

    /**
     * Same folder dialog as the overload that takes a project.
     */
    public String selectFolder() {
        Object[] selection = null;
        String folder = "";//$NON-NLS-1$
        ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(), false,
                CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_PROJECT_FOLDER"));
        if (dialog.open() == ContainerSelectionDialog.OK) {
            selection = dialog.getResult();
            if (selection != null) {
                folder = new Path(selection[0].toString()).toString();
            }
        }
        return folder;
    }

    public String getCopyMemberEncoding() {
        return copyMemberEncoding;
    }

    public void setCopyMemberEncoding(String copyMemberEncoding) {
        this.copyMemberEncoding = copyMemberEncoding;
    }

    public String getJclEncoding() {
        return jclEncoding;
    }

    public void setJclEncoding(String jclEncoding) {
        this.jclEncoding = jclEncoding;
    }

    public String getSourceCodeEncoding() {
        return sourceCodeEncoding;
    }

    public void setSourceCodeEncoding(String sourceCodeEncoding) {
        this.sourceCodeEncoding = sourceCodeEncoding;
    }

    public boolean isUSSDeployment() {
        return this.uSSDeployment;
    }

    /**
     * Must be called before createControl for the USS controls to be built.
     */
    public void setUSSDeployment(boolean deployment) {
        this.uSSDeployment = deployment;
    }

    // Returns the location if it still exists in the workspace, otherwise an empty string
    private String VerifyLocalLocation(String loc) {
        // The first segment names the project and the rest is checked inside it, so P/src/gen
        // checks folder src/gen in project P.
        if (loc.length() > 0) {
            IPath path = new Path(loc);
            IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));

            if (proj.exists(path.removeFirstSegments(1))) {
                return loc;
            } else {
                return "";
            }
        }
        return "";
    }

    public MVSADMDeploymentSystem getMvsDeploymentSystem() {
        return mvsDeploymentSystem;
    }

    public void setMvsDeploymentSystem(MVSADMDeploymentSystem mvsDeploymentSystem) {
        this.mvsDeploymentSystem = mvsDeploymentSystem;
    }

    public USSADMDeploymentSystem getUssDeploymentSystem() {
        return ussDeploymentSystem;
    }

    public void setUssDeploymentSystem(USSADMDeploymentSystem ussDeploymentSystem) {
        this.ussDeploymentSystem = ussDeploymentSystem;
    }

    public boolean isCicsWebServicesUSSDeployment() {
        return this.cicsWebServicesUSSDeployment;
    }

    /**
     * Reloads the remote WSBIND and WSDL values saved for the current USS system, or blanks them
     * when neither USS flag is set, and does the same for SFP on cicssfrv3r2. Text boxes are
     * updated only when they differ, which avoids firing their modify listeners needlessly.
     */
    public void setCicsWebServicesUSSDeployment(boolean cicsWebServicesUSSDeployment) {
        this.cicsWebServicesUSSDeployment = cicsWebServicesUSSDeployment;
        remoteWSBINDLocation = (!cicsWebServicesUSSDeployment && !uSSDeployment) ? "" : neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSBINDLocation");
        if (remoteWSBINDLocationText != null) {
            if (!remoteWSBINDLocation.equals(remoteWSBINDLocationText.getText())) {
                remoteWSBINDLocationText.setText(remoteWSBINDLocation);
            }
        }
        remoteWSDLLocation = (!cicsWebServicesUSSDeployment && !uSSDeployment) ? "" : neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteWSDLLocation");
        if (remoteWSDLLocationText != null) {
            if (!remoteWSDLLocation.equals(remoteWSDLLocationText.getText())) {
                remoteWSDLLocationText.setText(remoteWSDLLocation);
            }
        }
        if (runtimeShortName.equals("cicssfrv3r2")) {
            remoteSFPLocation = neoPlugin.getSettingsString(remoteUSSSystemLocation + ":remoteSFPLocation");
            if (remoteSFPLocationText != null) {
                if (!remoteSFPLocation.equals(remoteSFPLocationText.getText())) {
                    remoteSFPLocationText.setText(remoteSFPLocation);
                }
            }
        }
    }

    /**
     * Reports the first bad format in source, copy member, JCL order. When all three pass, the
     * page is completed and any message is cleared, including messages left by verifyRemoteFields.
     */
    public void checkRemoteMVSFormats() {

        if (isRemoteSourceCodeLocationCorrectFormat) {
            if (isRemoteCopyMemberLocationCorrectFormat) {
                if (isRemoteJCLLocationCorrectFormat) {
                    setPageComplete(true);
                    setErrorMessage(null);
                } else {
                    setPageComplete(false);
                    setErrorMessage(CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION"));
                }
            } else {
                setPageComplete(false);
                setErrorMessage(CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION"));
            }
        } else {
            setPageComplete(false);
            setErrorMessage(CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION"));
        }
    }

    /**
     * Recomputes all three flags from the current text at once, which the modify listeners
     * otherwise do one box at a time.
     */
    public void verifyMVSFormats() {
        isRemoteSourceCodeLocationCorrectFormat = HLQVerifier.verifyHlq(remoteSourceCodeLocationText.getText());
        isRemoteCopyMemberLocationCorrectFormat = HLQVerifier.verifyHlq(remoteCopyMemberLocationText.getText());
        isRemoteJCLLocationCorrectFormat = HLQVerifier.verifyHlq(remoteJCLLocationText.getText());
        checkRemoteMVSFormats();
    }

    /**
     * mainComp is assigned only in createControl, so this is false until the controls exist.
     */
    protected boolean isCreated() {
        if (mainComp != null) {
            return true;
        }
        return false;
    }

    /**
     * A single segment must name an existing project, and a longer path an existing folder. P
     * passes when project P exists, and P/a only when folder a exists in it. Null, empty or
     * unparsable input returns false.
     */
    public boolean localPathExists(String loc) {
        if (loc != null && !loc.equals("")) {
            try {
                IPath path = new Path(loc);
                if (path.segmentCount() == 1) {
                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
                    if (project == null || !project.exists())
                        return false;
                } else {
                    IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(path);
                    if (folder == null || !folder.exists())
                        return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;

    }

    /**
     * Case-insensitive: text sysa counts as listed when an item is SYSA. Unlisted text is replaced
     * by the first item, or emptied when there are none; the USS combo is handled only when it
     * exists.
     */
    protected void updateRemoteSystemLocationCombos() {
        boolean containsText = false;
        for (int i = 0; i < remoteSystemLocationCombo.getItemCount(); i++) {
            if (remoteSystemLocationCombo.getItem(i).equalsIgnoreCase(remoteSystemLocationCombo.getText())) {
                containsText = true;
                break;
            }
        }
        if (!containsText) {
            if (remoteSystemLocationCombo.getItemCount() > 0) {
                remoteSystemLocationCombo.setText(remoteSystemLocationCombo.getItem(0));
            } else {
                remoteSystemLocationCombo.setText("");
            }
        }
        if (!uSSDeployment && !cicsWebServicesUSSDeployment && !runtimeShortName.equals("cicssfrv3r2")) {
            return;
        }
        containsText = false;
        for (int i = 0; i < remoteUSSSystemLocationCombo.getItemCount(); i++) {
            if (remoteUSSSystemLocationCombo.getItem(i).equalsIgnoreCase(remoteUSSSystemLocationCombo.getText())) {
                containsText = true;
                break;
            }
        }
        if (!containsText) {
            if (remoteUSSSystemLocationCombo.getItemCount() > 0) {
                remoteUSSSystemLocationCombo.setText(remoteUSSSystemLocationCombo.getItem(0));
            } else {
                remoteUSSSystemLocationCombo.setText("");
            }
        }
    }

    public String getRuntimeShortName() {

        return runtimeShortName;
    }

    /**
     * Acts only while remote is chosen. The systems are reloaded, then the combo is moved to the
     * connection of the selected MVS resource, or to the host of the selected USS file, when that
     * name is listed.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        if (this.remoteLocation) {
            if (event.getSelection() instanceof IStructuredSelection) {
                Object obj;
                String name;
                String oldMvsSystem = this.remoteSystemLocationCombo.getText();
                String oldUssSystem = "";
                if (this.remoteUSSSystemLocationCombo != null && (this.uSSDeployment || this.cicsWebServicesUSSDeployment)) {
                    oldUssSystem = this.remoteUSSSystemLocationCombo.getText();
                }
                loadRemoteSystems();
                obj = ((IStructuredSelection) event.getSelection()).getFirstElement();
                name = "";
                if (obj instanceof MVSFileResource) {
                    name = ((MVSFileResource) obj).getSystemConnection().toString();
                    for (String item : this.remoteSystemLocationCombo.getItems()) {
                        if (name.equals(item)) {
                            this.remoteSystemLocationCombo.setText(name);
                        }
                    }
                } else if (obj instanceof IRemoteFile && this.remoteUSSSystemLocationCombo != null && (this.uSSDeployment || this.cicsWebServicesUSSDeployment || this.runtimeShortName
                        .equals("cicssfrv3r2"))) {
                    name = ((IRemoteFile) obj).getHost().toString();
                    for (String item : this.remoteUSSSystemLocationCombo.getItems()) {
                        if (name.equals(item)) {
                            this.remoteUSSSystemLocationCombo.setText(name);
                        }
                    }
                    if (this.remoteUSSSystemLocationCombo.getText() != null) {
                        if (!this.remoteUSSSystemLocationCombo.getText().equals(oldUssSystem)) {
                            // Recording the new system as previous stops verifyRemoteFields from
                            // loading saved per-system values over the text, while the cleared
                            // field values make it check every USS field again.
                            previousUSSystemLocation = this.remoteUSSSystemLocationCombo.getText();
                            previousWSBindLocation = "";
                            previousWSDLLocation = "";
                            previousSFPLocation = "";
                        }
                    }
                }
                if (this.remoteSystemLocationCombo.getText() != null) {
                    if (!this.remoteSystemLocationCombo.getText().equals(oldMvsSystem)) {
                        // Same for MVS: the data set names in the boxes are kept but will all be
                        // checked against the newly selected system.
                        previousMVSSystemLocation = this.remoteSystemLocationCombo.getText();
                        previousSourceCodeLocation = "";
                        previousCopyMemberLocation = "";
                        previousJCLLocation = "";
                    }
                }

            }
        }
    }
}
