/*
 * Builds a wizard page for setting up Dojo in a project, with every input bound to a property of a
 * WST data model through the inherited synchHelper. The user picks one of three sources: a bundled
 * distribution from a combo, a workspace or filesystem folder, or a remote URL. The page also
 * collects the loader script, CSS paths and copy target. Version evaluation for a folder or URL
 * runs in a shared background job; its done callback writes the version into the model and then
 * updates the version link on the UI thread. The page listens to the data model for theme CSS
 * choices, to SWT widgets, and to the job.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.facet.DojoThemeCSSFilter;
import com.ibm.etools.webtools.dojo.core.facet.IDojoFacetInstallDataModelProperties;
import com.ibm.etools.webtools.dojo.core.internal.DojoCoreUtil;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;

/**
 * Deprecated facet wizard page that also implements the property-name constants interface and acts
 * as job listener and text modify listener. Calls from the facet framework to setConfig swap in
 * the real data model, so model and synchHelper may change after construction.
 */
@Deprecated
public class DojoFacetInstallWizardPage extends DataModelWizardPage implements IFacetWizardPage, IDojoFacetInstallDataModelProperties, IJobChangeListener, ModifyListener {

	private Button sourceBrowseWorkspace;
	private Button sourceBrowseLocal;
	private Text sourceText;
	/**
	 * Link that shows the evaluated version or a failure message; after a failed evaluation it
	 * also carries the exception under the data key "ver.exception".
	 */
	private Link verText;
	private Text targetText;
	
	/**
	 * Feeds content assist on the theme CSS field; it is refilled whenever the model's valid theme
	 * CSS values change.
	 */
	private SimpleContentProposalProvider proposalProvider;
	
	private Combo version;
	private Button copy;
	private Button radDojo;
	private Button localDojo;
	private Button remoteDojo;
	private Text remoteText;

	/**
	 * Starts with a data model whose provider defines no properties of its own, and prepares an
	 * empty proposal list that is filled once the controls exist.
	 */
	public DojoFacetInstallWizardPage() {
		super(DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		}), "dojo.v1.install.page");
		setTitle(Messages.DojoFacetInstallWizardPage_Title);
		setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif"));
		setDescription(Messages.DojoFacetInstallWizardPage_Desc); 
		proposalProvider = new SimpleContentProposalProvider(new String[0]);
		// With filtering on, the proposal list narrows to entries that start with the text already
		// typed.
		proposalProvider.setFiltering(true);
	}

	/**
	 * Returns a new horizontally filling GridData on each call, so every caller gets its own
	 * layout data object.
	 */
	private static GridData gdhFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}
	
	protected Composite createTopLevelComposite(Composite parent) {
		// Registering here routes model changes to propertyChanged, which refreshes CSS proposals
		// before passing the event on.
		getDataModel().addListener(this); // we get called on the propertyChanged() method to get further events
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout compositeLayout = new GridLayout(1, false);
		composite.setLayout(compositeLayout);
		
		GridData gdhData = new GridData();
		Group group = new Group(composite, SWT.NONE);
		group.setText(Messages.DojoFacetInstallWizardPage_Source); 
		// Two columns pair each radio button with its input; the two browse buttons together take
		// up one row of their own.
		GridLayout layout = new GridLayout(2, false);
		group.setLayout(layout);
		gdhData = gdhFill();
		group.setLayoutData(gdhData);
		
		// radio button
		radDojo = new Button(group, SWT.RADIO);
		radDojo.setText(Messages.DojoFacetInstallWizardPage_targetRuntime); 
		// The bundled-version radio starts selected, which matches the enableVersion call at the
		// end of this method.
		radDojo.setSelection(true);
		radDojo.addListener(SWT.Selection, this);
		synchHelper.synchRadio(radDojo, "IDojoFacetInstallDataModelProperties.rad", null);
		// combo of available rad versions
		version = new Combo(group, SWT.DROP_DOWN|SWT.READ_ONLY);
		synchHelper.synchCombo(version, "IDojoFacetInstallDataModelProperties.version", null);
		version.addListener(SWT.Modify, this);

		// radio button
		localDojo = new Button(group, SWT.RADIO);
		localDojo.setText(Messages.DojoFacetInstallWizardPage_localDojo); 
		localDojo.addListener(SWT.Selection, this);
		synchHelper.synchRadio(localDojo, "IDojoFacetInstallDataModelProperties.filesystem", null);
		// text box for the location of the dojo installation
		sourceText = new Text(group, SWT.BORDER);
		sourceText.setLayoutData(gdhData);
		synchHelper.synchText(sourceText, "IDojoFacetInstallDataModelProperties.source", null);
		// buttons for browsing the workspace and the filesystem
		sourceBrowseWorkspace = new Button(group, SWT.PUSH);
		sourceBrowseWorkspace.setText(Messages.DojoFacetInstallWizardPage_sourceWorkspace); 
		sourceBrowseWorkspace.addListener(SWT.Selection, this);
		sourceBrowseLocal = new Button(group, SWT.PUSH);
		sourceBrowseLocal.setText(Messages.DojoFacetInstallWizardPage_sourceLocal); 
		sourceBrowseLocal.addListener(SWT.Selection, this);
		
		// radio button for remote url
		remoteDojo = new Button(group, SWT.RADIO);
		remoteDojo.setText(Messages.DojoFacetInstallWizardPage_remoteURL); 
		remoteDojo.addListener(SWT.Selection, this);
		synchHelper.synchRadio(remoteDojo, "IDojoFacetInstallDataModelProperties.remote", null);
		// text box for remote url
		remoteText = new Text(group, SWT.BORDER);
		remoteText.setLayoutData(gdhData);
		synchHelper.synchText(remoteText, "IDojoFacetInstallDataModelProperties.remote.url", null);
		// Typing a URL triggers modifyText, which re-runs the background version check.
		remoteText.addModifyListener(this);
		
		Group group1 = new Group(composite, SWT.NONE);
		group1.setText(Messages.DojoFacetInstallWizardPage_Properties); 
		GridLayout layout2 = new GridLayout(2, false);
		group1.setLayout(layout2);
		gdhData = gdhFill();
		group1.setLayoutData(gdhData);
		
		Label verLabel = new Label(group1, SWT.NONE);
		verLabel.setText(Messages.DojoSettingsPropertiesPage_Version); 
		verText = new Link(group1, SWT.NONE);
		gdhData = gdhFill();
		verText.setLayoutData(gdhData);
		sourceText.addListener(SWT.Modify, this);
		// Clicking the version link shows the stored evaluation error, if there is one.
		verText.addListener(SWT.Selection, this);
		
		
		Label bsLabel = new Label(group1, SWT.NONE);
		bsLabel.setText(Messages.DojoFacetInstallWizardPage_LoaderJS); 
		bsLabel.setToolTipText(Messages.DojoFacetInstallWizardPage_bsTooltip);
		
		Text bsText = new Text(group1, SWT.BORDER);
		gdhData = gdhFill();
		bsText.setLayoutData(gdhData);
		synchHelper.synchText(bsText, "IDojoFacetInstallDataModelProperties.loader.js", null);

		Label dojoCssLabel = new Label(group1, SWT.NONE);
		dojoCssLabel.setText(Messages.DojoFacetInstallWizardPage_DojoCSS); 
		dojoCssLabel.setToolTipText(Messages.DojoFacetInstallWizardPage_dojoCssTooltip);
		
		Text dojoCssText = new Text(group1, SWT.BORDER);
		gdhData = gdhFill();
		dojoCssText.setLayoutData(gdhData);
		synchHelper.synchText(dojoCssText, "IDojoFacetInstallDataModelProperties.dojo.css", null);

		Label dijitCssLabel = new Label(group1, SWT.NONE);
		dijitCssLabel.setText(Messages.DojoFacetInstallWizardPage_DijitCSS); 
		dijitCssLabel.setToolTipText(Messages.DojoFacetInstallWizardPage_dijitCssTooltip);
		
		Text dijitCssText = new Text(group1, SWT.BORDER);
		gdhData = gdhFill();
		dijitCssText.setLayoutData(gdhData);
		synchHelper.synchText(dijitCssText, "IDojoFacetInstallDataModelProperties.dijit.css", null);

		Label themeCssLabel = new Label(group1, SWT.NONE);
		themeCssLabel.setText(Messages.DojoFacetInstallWizardPage_ThemeCSS); 
		themeCssLabel.setToolTipText(Messages.DojoFacetInstallWizardPage_themeCssTooltip);
		
		Text themeCssText = new Text(group1, SWT.BORDER);
		gdhData = gdhFill();
		themeCssText.setLayoutData(gdhData);
		synchHelper.synchText(themeCssText, "IDojoFacetInstallDataModelProperties.theme.css", null);
		// Seeds the proposals from the current valid values; propertyChanged keeps them current
		// afterwards.
		proposalProvider.setProposals(getCSSProposals());
		ContentAssistCommandAdapter contentAssist = new ContentAssistCommandAdapter(
				themeCssText, 
				new TextContentAdapter(), 
				proposalProvider, 
				null, 
				null, 
				true);
		// An accepted proposal replaces the whole field text instead of being inserted at the
		// cursor.
		contentAssist.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);

		Group group2 = new Group(composite, SWT.NONE);
		group2.setText(Messages.DojoFacetInstallWizardPage_Target); 
		GridLayout layout3 = new GridLayout(2, false);
		group2.setLayout(layout3);
		gdhData = gdhFill();

		group2.setLayoutData(gdhData);

		copy = new Button(group2, SWT.CHECK);
		// Spanning both columns puts the checkbox on its own row, so the target label and field
		// share the next row.
		gdhData = gdhFill(); gdhData.horizontalSpan = 2;
		copy.setLayoutData(gdhData);
		copy.setText(Messages.DojoFacetInstallWizardPage_CopyToProject); 
		synchHelper.synchCheckbox(copy, "IDojoFacetInstallDataModelProperties.copy", null);
		
		Label targetLabel = new Label(group2, SWT.NONE);
		targetLabel.setText(Messages.DojoFacetInstallWizardPage_TargetFolder); 
		targetText = new Text(group2, SWT.BORDER);
		gdhData = gdhFill();
		targetText.setLayoutData(gdhData);
		synchHelper.synchText(targetText, "IDojoFacetInstallDataModelProperties.target", new Control[] { targetLabel });

		// Puts the browse buttons and version link into the state for the default bundled-version
		// choice before the combo's first entry is selected.
		enableVersion();
		version.select(0);
		return composite;
	}
	
	/**
	 * These properties are the ones validated for this page; the radio choices, the version and
	 * the remote URL are not among them.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
				"IDojoFacetInstallDataModelProperties.source",
				"IDojoFacetInstallDataModelProperties.loader.js",
				"IDojoFacetInstallDataModelProperties.dojo.css",
				"IDojoFacetInstallDataModelProperties.dijit.css",
				"IDojoFacetInstallDataModelProperties.theme.css",
				"IDojoFacetInstallDataModelProperties.target",
				"IDojoFacetInstallDataModelProperties.copy"
		};
	}

	/**
	 * Detaches from the old model and disposes the old synch helper before the swap, so the old
	 * bindings stop writing into the previous model; then listens to the new model and builds a
	 * fresh helper for it.
	 */
	public void setConfig(Object config) {
		model.removeListener(this); // remove the previous
		synchHelper.dispose();
		this.model = (IDataModel) config;
		model.addListener(this);
		synchHelper = initializeSynchHelper(model);
	}

	public void setWizardContext(IWizardContext context) {
	}

	public void transferStateToConfig() {
	}

	/**
	 * Shows an evaluating message, then either schedules the shared version job for the chosen
	 * source or clears the link when the source is not a valid Dojo source.
	 */
	private void updateDojoVersion() {
		verText.setText(Messages.DojoFacetInstallWizardPage_Evaluating); 
		String source = null;
		// enabled is not the same as visible, so we need to test all three eventualities 
		if (sourceText.isEnabled()) {
			source = sourceText.getText();
		} else
		if (targetText.isEnabled()) {
			source = targetText.getText();
		} else
		if (remoteText.isEnabled()) {
			source = remoteText.getText();
		}
		// The first enabled field in the order source, target, remote wins; if none is enabled the
		// source stays null.
		if (DojoCoreUtil.isValidDojoSource(source)) {
			FetchDojoVersionJob job = FetchDojoVersionJob.getDefault();
			// The job is shared, so any evaluation still running for an older source is cancelled
			// before the new source is set and the job is rescheduled.
			job.cancel();
			job.setDojoSource(source);
			job.setPriority(Job.DECORATE);
			job.addJobChangeListener(this);
			job.schedule();
		} else {
			verText.setText(""); //$NON-NLS-1$
		}
	}

	/**
	 * radDojo = radio button for selecting the rad version of dojo
	 * localDojo = radio button for selecting the location of an external dojo
	 */
	@Override
	public void handleEvent(Event event) {
		// Dispatches on the widget that fired; at most one branch runs, and super.handleEvent runs
		// afterwards in every case.
		if (event.widget.equals(remoteDojo)) {
			enableRemoteField();
		} else
		if (event.widget.equals(localDojo)) {
			enableSourceField();
		} else
		if (event.widget.equals(radDojo)) {
			enableVersion();
		} else
		if (event.widget.equals(version)) {
			// get current version from data model
			String versionText = ((DojoDistribution)model.getProperty("IDojoFacetInstallDataModelProperties.version")).getVersion();
			verText.setText(versionText);
			model.setStringProperty("IDojoFacetInstallDataModelProperties.version.as.string", versionText);
		} else
		if (event.widget.equals(sourceBrowseWorkspace)) {
			ViewerFilter filter = new DojoContainerViewFilter();
			ITreeContentProvider contentProvider = new WorkbenchContentProvider();
			ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(),
					PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
			dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogTitle); 
			dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg); 
			dialog.addFilter(filter);
			dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
			if (dialog.open() == Window.OK) {
				Object element = dialog.getFirstResult();
				if (element instanceof IContainer) {
					IContainer container = (IContainer) element;
					// Stores the workspace-relative full path, for example "/web/WebContent/dojo",
					// not a filesystem location.
					String newContainerPathString = container.getFullPath().toString();
					
					model.setProperty("IDojoFacetInstallDataModelProperties.source", newContainerPathString);
				}
			}
		} else
		if (event.widget.equals(sourceBrowseLocal)) {
			String source = model.getStringProperty("IDojoFacetInstallDataModelProperties.source");
			DirectoryDialog dialog = new DirectoryDialog(getShell());
			dialog.setText(Messages.DojoFacetInstallWizardPage_LocalDialogTitle); 
			dialog.setMessage(Messages.DojoFacetInstallWizardPage_LocalDialogMsg); 
			// The directory dialog opens at the current source value; a cancelled dialog returns
			// null and leaves the model unchanged.
			dialog.setFilterPath(source);
			String result = dialog.open();
			if (result != null) {
				model.setStringProperty("IDojoFacetInstallDataModelProperties.source", result);
			}
		} else
		if (event.widget.equals(verText) && event.type == SWT.Selection) {
			// Set only by the done callback when evaluation failed; with no stored exception the
			// click does nothing.
			Exception e = (Exception)verText.getData("ver.exception");
			if (e != null) {
				MessageDialog.openError(getShell(), Messages.DojoFacetInstallWizardPage_error, e.getMessage()); 
			}
		} else
		if (event.widget.equals(copy)) {
			// The target folder field is editable only while copying into the project is checked.
			targetText.setEnabled(copy.getSelection());
		}
		super.handleEvent(event);
	}

	/**
	 * Turns on both browse buttons, focuses the source field and re-evaluates the version for the
	 * local source.
	 */
	private void enableSourceField() {
		sourceBrowseLocal.setEnabled(true);
		sourceBrowseWorkspace.setEnabled(true);
		sourceText.setFocus();
		updateDojoVersion(); // source is now local
	}

	/**
	 * Turns off the browse buttons and focuses the URL field; the version is re-evaluated as the
	 * URL is edited.
	 */
	private void enableRemoteField() {
		sourceBrowseLocal.setEnabled(false);
		sourceBrowseWorkspace.setEnabled(false);
		remoteText.setFocus();
	}

	/**
	 * Turns off the browse buttons and shows the version of the distribution held in the model,
	 * with no background job.
	 */
	private void enableVersion() {
		sourceBrowseLocal.setEnabled(false);
		sourceBrowseWorkspace.setEnabled(false);
		String modelVersion = ((DojoDistribution)model.getProperty("IDojoFacetInstallDataModelProperties.version")).getVersion();
		verText.setText(modelVersion);
	}

	/**
	 * Refreshes the CSS proposals only when the set of valid theme CSS values changes, not when
	 * the chosen value changes, then lets the base page handle the event.
	 */
	@Override
	public void propertyChanged(DataModelEvent event) {
		if ("IDojoFacetInstallDataModelProperties.theme.css".equals(event.getPropertyName())) {
			if (DataModelEvent.VALID_VALUES_CHG == event.getFlag()) {
				proposalProvider.setProposals(getCSSProposals());
			}
		}
		super.propertyChanged(event);
	}
	
	/**
	 * Keeps each valid theme CSS value that DojoThemeCSSFilter accepts, in descriptor order;
	 * returns an empty array when none qualify.
	 */
	private String[] getCSSProposals() {
		List<String> proposals = new ArrayList<String>();
		DojoThemeCSSFilter themeCSSFilter = new DojoThemeCSSFilter();
		DataModelPropertyDescriptor[] validCSSFiles = 
				getDataModel().getValidPropertyDescriptors("IDojoFacetInstallDataModelProperties.theme.css");
		for(DataModelPropertyDescriptor currentDescriptor : validCSSFiles){
			String potentialProposal = currentDescriptor.getPropertyValue().toString();
			if(themeCSSFilter.select(potentialProposal)){
				proposals.add(potentialProposal);
			}
		}
		return proposals.toArray(new String[proposals.size()]);
	}

	/**
	 * Disposes the data model after the page, including a model that came in through setConfig.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (model != null)
			model.dispose();
	}

	public void aboutToRun(IJobChangeEvent event) {
	}

	public void awake(IJobChangeEvent event) {
	}

	/**
	 * Called on the job's thread when a version evaluation ends. A found version goes into the
	 * model at once; the widget update is posted to the UI thread because SWT widgets may only be
	 * touched there.
	 */
	public void done(final IJobChangeEvent event) {
		final FetchDojoVersionJob job = (FetchDojoVersionJob) event.getJob();
		final DojoRootVersion rootVersion = job.getDojoRootVersion();
		DojoVersion v = rootVersion.getVersion();
		if (v != null) {
			model.setStringProperty("IDojoFacetInstallDataModelProperties.version.as.string", v.toString());
		}
		if (verText != null && !verText.isDisposed()) {
			verText.getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					String currentRoot;
					// Uses whichever of the source or remote URL properties is enabled as the
					// current root; if neither is, the result is dropped.
					if (model.isPropertyEnabled("IDojoFacetInstallDataModelProperties.source")) {
						currentRoot = model.getStringProperty("IDojoFacetInstallDataModelProperties.source");
					} else
					if (model.isPropertyEnabled("IDojoFacetInstallDataModelProperties.remote.url")) {
						currentRoot = model.getStringProperty("IDojoFacetInstallDataModelProperties.remote.url");
					} else {
						return;
					}
					// Applies the result only if the job evaluated the root that is current now;
					// for example, a job for "dojo" finishing after the user typed "dojo2" leaves
					// the link alone.
					if (verText != null && !verText.isDisposed() && currentRoot != null && currentRoot.equals(rootVersion.getDojoRoot())) {
						DojoVersion version = rootVersion.getVersion();
						if (version != null) {
							verText.setText(version.toString());
						} else {
							verText.setText(Messages.DojoFacetInstallWizardPage_failedVersion); 
							Throwable e = job.getResult().getException();
							if (e != null) {
								// Kept on the link so a later click on it can show the error
								// message.
								verText.setData("ver.exception", e); //$NON-NLS-1$
							}
						}
					}
				}
			});
		}
	}

	public void running(IJobChangeEvent event) {
	}
	
	public void scheduled(IJobChangeEvent event) {
	}

	public void sleeping(IJobChangeEvent event) {
	}

	/**
	 * Runs on every edit of the remote URL field.
	 */
	public void modifyText(ModifyEvent e) {
		updateDojoVersion();
	}

}
