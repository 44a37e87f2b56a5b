/*
 * Lets the user pick a deployment file, loads a generation packet for it, and embeds the UI of
 * that packet's runtime deployer into a wizard page. The constructor seeds the project, WSDL and
 * target location from its arguments and loads a packet when a WSDL is given. createControl builds
 * the widgets through updateControl, and the browse handler rebuilds them after replacing the
 * shared selection fields with the dialog's choices. The page is complete only when a packet
 * exists and the file name is non-empty; the remote-generation check box decides whether
 * getNextPage hands over to the deployer's first page.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.sfm.dialogs.DeployFileSelectionDialog;
import com.ibm.etools.sfm.events.ProjectChangeEvent;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.generator.INeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.generator.NeoGenerationInfoPacket;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.wizards.NeoRuntimeGeneratorWizard;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class NeoRuntimeGeneratorPage extends BaseWizardPage implements
        ProjectChangeListener, Listener {
    public static final String copyright = "Licensed Materials - Property of Example Corp. "
            + "AIMCSFM00 "
            + "(C) Copyright Example Corp. 2005 All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Example Corp.";

    protected static boolean debug = true;

    private Label deployFileLabel;

    private Text deployFileText;

    private Button deployFileBrowse;

    private Button remoteGenerationButton;

    /**
     * Replaced by the project chosen in the browse dialog, so it can differ from the constructor's
     * destination project.
     */
    private IProject chosenProject;

    private IFile chosenWSDL;

    private IFile chosenFlow;

    /**
     * Workspace-relative full path of the target container, passed to the deployer as its default
     * target path.
     */
    private IPath targetPath;

    /**
     * Root composite of the page's controls; updateControl disposes it and creates a new one on
     * every rebuild.
     */
    private Composite container;

    /**
     * Parent handed to createControl, kept so the browse handler can rebuild the page inside the
     * same parent.
     */
    private Composite mainContainer;

    private Composite pageContributionContainer;

    /**
     * Group contributed by the runtime deployer inside pageContributionContainer; disposed and
     * recreated with each contribution.
     */
    private Group pageContribution;

    /**
     * File-system location of the target container in OS form; empty when the constructor gets
     * neither a WSDL nor a project.
     */
    private String targetDirectory;

    private String chosenFileName;

    /**
     * Copy of the check box state, refreshed only by dialogChanged when the check box is selected.
     */
    private boolean remoteGeneration;

    /** Extension providers */
    private INeoRuntimeProvider[] fExtensionProviders;

    private INeoRuntimeDeployer runtimeDeployer;

    /**
     * Null means no usable selection; verifyFields then keeps the page incomplete.
     */
    private NeoGenerationInfoPacket generationPacket;

    public NeoRuntimeGeneratorPage(IProject destinationProject, IFile chosenWSDL) {
        super("NeoRuntimeGeneratorPage"); //$NON-NLS-1$

        IContainer initialTarget = null;

        fExtensionProviders = neoPlugin.getDefault().getExtensionProviders();
        setTitle(neoPlugin.getString("RUNGEN_WIZ_FILEPAGE_TITLE")); //$NON-NLS-1$
        setDescription(neoPlugin.getString("RUNGEN_WIZ_FILEPAGE_DESCRIPTION")); //$NON-NLS-1$

        chosenProject = destinationProject;
        // Starts as an empty string so later length checks in verifyFields never see null.
        setChosenFileName(""); //$NON-NLS-1$
        // The target is the WSDL's folder if a WSDL is given, else the project; for a WSDL at
        // /proj/svc/a.wsdl the target path becomes /proj/svc and the file name a.wsdl.
        if (chosenWSDL != null) {
            this.chosenWSDL = chosenWSDL;
            initialTarget = chosenWSDL.getParent();
            setChosenFileName(this.chosenWSDL.getName());
        } else if (destinationProject != null) {
            initialTarget = destinationProject;
        } else {
            targetDirectory = ""; //$NON-NLS-1$
        }
        if (initialTarget != null) {
            targetPath = initialTarget.getFullPath();
            targetDirectory = initialTarget.getLocation().toOSString();
        }

        generationPacket = null;
        // loadGenerationPacket reads chosenProject, chosenFileName and chosenWSDL, so all three
        // must be set before this call.
        if (chosenWSDL != null) {
            generationPacket = loadGenerationPacket();

            if (generationPacket != null) {
                INeoRuntimeDeployer runtimeDeployer = generationPacket.getRuntimeDeployer();
                // The deployer is initialized before its default target location and path are set.
                runtimeDeployer.init();
                runtimeDeployer.setDefaultTargetLocation(getTargetDirectory());
                runtimeDeployer.setDefaultTargetPath(targetPath);
            }
        }

        // Null widget references let the first updateControl call skip disposal.
        pageContribution = null;
        pageContributionContainer = null;
        container = null;
        mainContainer = null;

        // Stays incomplete until verifyFields runs while the controls are built.
        setPageComplete(false);
    }

    /**
     * Creates the graphic for page. This method is called by the wizard
     * framework
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        mainContainer = parent;
        updateControl(parent);
    }

    /**
     * Builds, or rebuilds, the page: a three-column row of label, text and browse button, a
     * remote-generation group, and an area for the deployer's contribution.
     */
    public void updateControl(Composite parent) {
        if (container != null) {
            container.dispose();
        }
        container = new Composite(parent, SWT.NONE);
        container.setFont(parent.getFont());
        container.setLayout(initGridLayout(new GridLayout(1, false), true));
        container.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        Composite groupContainer = new Composite(container, SWT.NONE);
        groupContainer.setFont(container.getFont());
        groupContainer.setLayout(initGridLayout(new GridLayout(3, false),
                false));
        groupContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        deployFileLabel = new Label(groupContainer, SWT.HORIZONTAL);
        deployFileLabel.setText(neoPlugin
                .getString("RUNGEN_WIZ_FILEPAGE_FILE_NAME")); //$NON-NLS-1$
        deployFileLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        deployFileText = new Text(groupContainer, SWT.BORDER | SWT.SINGLE);
        deployFileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Each edit stores the typed name and re-verifies; typing does not reload the packet, so a
        // page with no packet stays incomplete whatever is typed.
        deployFileText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                setChosenFileName(deployFileText.getText());
                dialogChanged();
                verifyFields();
            }
        });

        deployFileBrowse = new Button(groupContainer, SWT.PUSH);
        deployFileBrowse.setText(neoPlugin.getString("RUNGEN_WIZ_BROWSE")); //$NON-NLS-1$
        deployFileBrowse.addListener(SWT.Selection, this);
        deployFileBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        Group remoteGroup = new Group(container, SWT.NONE);
        remoteGroup.setText(neoPlugin.getString("RUNGEN_WIZ_REMOTE_GENERATION")); //$NON-NLS-1$
        remoteGroup.setLayout(new GridLayout());

        remoteGenerationButton = new Button(remoteGroup, SWT.CHECK);
        remoteGenerationButton.setText(neoPlugin
                .getString("RUNGEN_WIZ_REMOTE_TARGET_LOCATION")); //$NON-NLS-1$
        remoteGenerationButton.setFont(parent.getFont());
        remoteGenerationButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                dialogChanged();
                verifyFields();
            }

            public void widgetSelected(SelectionEvent e) {
                dialogChanged();
                verifyFields();
            }
        });

        pageContributionContainer = new Composite(container, SWT.NONE);
        pageContributionContainer.setFont(container.getFont());
        pageContributionContainer.setLayout(initGridLayout(new GridLayout(1,
                false), false));
        pageContributionContainer.setLayoutData(new GridData(
                GridData.FILL_HORIZONTAL));

        // Must run after remoteGenerationButton exists, because the contribution enables or
        // disables it.
        addFirstPageContribution();

        // Setting the text fires the modify listener, which verifies and may show an error; the
        // verifyFields(true) call below then clears that message so the page does not open with an
        // error.
        setInitialValues();
        WorkbenchHelp.setHelp(container, "com.ibm.etools.sfm.gene0003"); //$NON-NLS-1$
        verifyFields(true);
        setControl(container);
        // Lays out the parent again so the replacement container takes its place.
        mainContainer.layout();
    }

    /**
     * Re-initializes the packet's deployer with the current target, embeds its first-page
     * contribution, and enables the check box only when the deployer offers wizard pages.
     */
    private void addFirstPageContribution() {
        if (pageContribution != null) {
            pageContribution.dispose();
        }
        pageContribution = null;

        if (generationPacket != null) {
            INeoRuntimeDeployer runtimeDeployer = generationPacket.getRuntimeDeployer();
            runtimeDeployer.init();
            runtimeDeployer.setDefaultTargetLocation(getTargetDirectory());
            runtimeDeployer.setDefaultTargetPath(getTargetPath());
            pageContribution = runtimeDeployer
                    .addGenerationWizardFirstPageContribution(pageContributionContainer);
            pageContributionContainer.layout();
            if (runtimeDeployer.getPages(getWizard()) != null) {
                remoteGenerationButton.setEnabled(true);
            } else {
                remoteGenerationButton.setEnabled(false);
                // Clearing the check also makes getNextPage return null, so Next stays disabled.
                remoteGenerationButton.setSelection(false);
            }
        }
    }

    private void dialogChanged() {
        remoteGeneration = remoteGenerationButton.getSelection();
    }

    /**
     * Can only flip to next page if a next page exists
     */
    public boolean canFlipToNextPage() {
        return getNextPage() != null;
    }

    public boolean isPageComplete() {
        // Without a next page only this page's own status counts; otherwise both must be complete.
        IWizardPage page = getNextPage();
        return super.isPageComplete() && (page == null || page.isPageComplete());
    }

    /**
     * Refreshes the deployer's default target before asking for pages, so the pages see the latest
     * selection; called from canFlipToNextPage and isPageComplete as well as by the wizard.
     */
    public IWizardPage getNextPage() {
        IWizardPage retVal = null;
        if (remoteGenerationButton.getSelection()) {
            if (generationPacket != null) {
                INeoRuntimeDeployer runtimeDeployer = generationPacket
                        .getRuntimeDeployer();
                runtimeDeployer.setDefaultTargetLocation(getTargetDirectory());
                runtimeDeployer.setDefaultTargetPath(targetPath);
                IWizardPage[] pages = runtimeDeployer.getPages(getWizard());
                if (pages != null) {
                    retVal = pages[0];
                }
            }
        }
        return retVal;
    }

    private void setInitialValues() {
        if (chosenWSDL != null)
            deployFileText.setText(chosenWSDL.getName());
    }

    /**
     * Verifies whether constraints on required fields are falling
     */
    private void verifyFields() {
        verifyFields(false);
    }

    /**
     * An error is set when no packet is loaded or the file name is empty; for example, a typed
     * name "x" with no packet still fails.
     */
    private void verifyFields(boolean hideError) {
        String errorMessage = null;

        if ((generationPacket == null)
                || (getChosenFileName().length() == 0)) {
            errorMessage = neoPlugin.getString("RUNGEN_WIZ_ERROR_NO_FILENAME"); //$NON-NLS-1$
        }

        updateStatus(errorMessage, hideError);
    }

    /**
     * Updates Status based on whether there is a message
     * 
     * @param errorMessage
     *            Null, if there is no error message to set
     * 
     */
    private void updateStatus(String errorMessage, boolean hideError) {
        // Hiding the message does not change completeness; an error still marks the page
        // incomplete.
        setErrorMessage(hideError ? null : errorMessage);
        setPageComplete(errorMessage == null);
    }

    public IProject getDestinationProject() {
        return chosenProject;
    }

    /**
     * Clearing the text fires the modify listener, which empties the file name and marks the page
     * incomplete; the packet itself is kept.
     */
    public void projectChanged(ProjectChangeEvent pce) {
        deployFileText.setText(""); //$NON-NLS-1$
        chosenWSDL = null;
        ((NeoRuntimeGeneratorWizard) getWizard()).setChosenFlow(null);
    }

    public void handleEvent(Event event) {
        // Only the browse button registers this page as its listener.
        if (event.widget == deployFileBrowse) {
            handleDeployFileBrowseButtonPressed();
        }
    }

    /**
     * Opens the deploy file selection dialog.
     */
    protected void handleDeployFileBrowseButtonPressed() {
        String chosenFileName = getChosenFileName();

        // The dialog is rooted at the workspace root's file-system location and receives the
        // extension providers so it can build a generation packet.
        DeployFileSelectionDialog dialog = new DeployFileSelectionDialog(
                deployFileBrowse.getShell(), false, false);

        dialog.setTitle(neoPlugin.getString("RUNGEN_WIZ_DEPLOY_PROPERTIES")); //$NON-NLS-1$
        dialog.setMessage(neoPlugin
                .getString("RUNGEN_WIZ_SELECT_DEPLOY_PROPERTIES")); //$NON-NLS-1$
        dialog.setInput(TerminalPlugin.getWorkspace().getRoot().getLocation()
                .toFile());
        dialog.setExtensionProviders(fExtensionProviders);
        if (dialog.open() == Window.OK) {
            Object[] files = dialog.getResult();
            // Only the first selected file is used.
            File file = (File) files[0];
            generationPacket = dialog.getGenerationPacket();
            IPath newPath = new Path(file.getPath());
            String result = newPath.makeAbsolute().toOSString();

            chosenWSDL = dialog.getChosenWSDL();
            chosenFlow = dialog.getChosenFlow();
            targetPath = dialog.getTargetPath();
            targetDirectory = dialog.getTargetDirectory();
            chosenProject = dialog.getChosenProject();
            // The rebuild creates a new text field and sets it to the WSDL name through
            // setInitialValues; the two following lines then replace the name with the selected
            // file's name, and setText re-runs verification on the new widget.
            updateControl(mainContainer);
            chosenFileName = file.getName();
            deployFileText.setText(chosenFileName);
        }
    }

    /**
     * Loads the generation packet for the chosen project and WSDL file
     * 
     * @return a fully loaded generation pack or null, if there are critical
     *         errors
     */
    private NeoGenerationInfoPacket loadGenerationPacket() {
        NeoGenerationInfoPacket retVal = null;

        String modelFile = null;
        chosenProject = getDestinationProject();
        modelFile = getChosenFileName();
        IFile chosenWSDL = getChosenWSDL();

        retVal = new NeoGenerationInfoPacket();
        if (retVal.loadGenerationPacket(chosenProject, chosenWSDL, modelFile,
                fExtensionProviders)) {
            setChosenFlow(retVal.getChosenFlow());
        } else {
            retVal = null;
        }
        return retVal;
    }

    /**
     * Set up the layout according to this page subclass.
     */
    protected GridLayout initGridLayout(GridLayout layout, boolean margins) {
        // Uses 4-DLU spacing; nested composites get zero margins so they line up with the outer
        // container's 7-DLU margins.
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
        layout.verticalSpacing = convertVerticalDLUsToPixels(4);
        if (margins) {
            layout.marginWidth = convertHorizontalDLUsToPixels(7);
            layout.marginHeight = convertVerticalDLUsToPixels(7);
        } else {
            layout.marginWidth = 0;
            layout.marginHeight = 0;
        }
        return layout;
    }

    public String getTargetDirectory() {
        return targetDirectory;
    }

    public void setTargetDirectory(String targetDirectory) {
        this.targetDirectory = targetDirectory;
    }

    public IPath getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(IPath targetPath) {
        this.targetPath = targetPath;
    }

    /**
     * The stored flag reflects the check box only as of the last dialogChanged call.
     */
    public boolean isRemoteGeneration() {
        return remoteGeneration;
    }

    /**
     * Does not change the check box, and the next check box selection overwrites this value.
     */
    public void setRemoteGeneration(boolean remoteGeneration) {
        this.remoteGeneration = remoteGeneration;
    }

    public NeoGenerationInfoPacket getGenerationPacket() {
        return generationPacket;
    }

    /**
     * Neither rebuilds the deployer contribution nor re-verifies the page.
     */
    public void setGenerationPacket(NeoGenerationInfoPacket generationPacket) {
        this.generationPacket = generationPacket;
    }

    /**
     * May differ from the text field, since the browse handler assigns it directly before updating
     * the field.
     */
    public String getChosenFileName() {
        return chosenFileName;
    }

    public void setChosenFileName(String chosenFileName) {
        this.chosenFileName = chosenFileName;
    }

    public IProject getChosenProject() {
        return chosenProject;
    }

    public void setChosenProject(IProject chosenProject) {
        this.chosenProject = chosenProject;
    }

    public IFile getChosenWSDL() {
        return chosenWSDL;
    }

    public void setChosenWSDL(IFile chosenWSDL) {
        this.chosenWSDL = chosenWSDL;
    }

    public IFile getChosenFlow() {
        return chosenFlow;
    }

    public void setChosenFlow(IFile chosenFlow) {
        this.chosenFlow = chosenFlow;
    }
}
