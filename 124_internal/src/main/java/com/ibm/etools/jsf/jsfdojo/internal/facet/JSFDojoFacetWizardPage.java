/*
 * Builds the facet install page, which asks for the zip archive path and a Dojo source, and binds
 * its widgets to the data model supplied to the page. On creation the page restores the zip path
 * last saved in the plugin preference store, keeping it only when the model judges it valid.
 * isPageComplete writes a valid path back to that store, so the two share that preference between
 * uses of the page. Text fields and radio buttons are tied to model properties through the synch
 * helper, and the page validates the two properties it lists. setConfig swaps in a new model and
 * rebuilds the listener and the bindings.
 */
package com.ibm.etools.jsf.jsfdojo.internal.facet;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoConstants;
import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistributionManager;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.web.ui.internal.wizards.DataModelFacetInstallPage;

public class JSFDojoFacetWizardPage extends DataModelFacetInstallPage {
	
	/**
	 * Holds the zip archive path; it is bound to the zip property and is also read directly by
	 * isPageComplete.
	 */
	private Text fileName;
	private Button providedRadioButton;
	private Button onDiskRadioButton;
	private Text onDiskText;
	private Button archiveFileButton;
	private Button directoryButton;

	public JSFDojoFacetWizardPage() {
		super("jsf.jsfdojo.install"); //$NON-NLS-1$
		
		setTitle(Messages.JSFDojoFacetWizardPage_0);
		setDescription(Messages.JSFDojoFacetWizardPage_1); 
	}

	/**
	 * Lays out a single-column page; the zip preference is written to the model before the text
	 * field is bound to that property near the end.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite page = new Composite(parent,SWT.NONE);
		
		/* Set up the layout and layout data for the main composite */
		GridLayout layout = new GridLayout(1, false);
		GridData data = new GridData(GridData.FILL, GridData.CENTER, true, true);
		page.setLayout(layout);
		page.setLayoutData(data);
		
		Link label1 = new Link(page, SWT.WRAP);
		label1.setText(Messages.bind(Messages.JSFDojoFacetWizardPage_2, "www.dojoserverfaces.org")); //$NON-NLS-1$
		label1.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				Program.launch("http://www.dojoserverfaces.org/"); //$NON-NLS-1$				
			}
		});

		Label label2 = new Label(page, SWT.WRAP);
		label2.setText(Messages.JSFDojoFacetWizardPage_3);
		
		// Need a composite to contain the Text/Browse button for the path to zip file.
		Composite container = new Composite(page, SWT.NONE);
		layout = new GridLayout(2, false);
		data = new GridData(GridData.FILL, GridData.CENTER, true, false);
		container.setLayout(layout);
		container.setLayoutData(data);
		
		// The path to zip file
		fileName = new Text(container,SWT.BORDER);
		data = new GridData(GridData.FILL, GridData.FILL, true, false);
		fileName.setLayoutData(data);
		
		// check JSF Dojo Preference
		String filePref = JsfDojoPlugin.getDefault().getPreferenceStore()
				.getString(JsfDojoConstants.PREFERENCE_ZIP_LOCATION);
		// An empty preference leaves the model untouched, while a stored path that no longer
		// validates is reset to empty rather than kept.
		if (!filePref.isEmpty()) {
			model.setProperty(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY, filePref);
			if (!model
					.isPropertyValid(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY)) {
				model.setProperty(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY, "");
			}
		}
		
		Button browseButton = new Button(container, SWT.PUSH);
		browseButton.setText(Messages.JSFDojoFacetWizardPage_4);
		browseButton.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				FileDialog dlg = new FileDialog(fileName.getShell(),SWT.OPEN);
				dlg.setFilterExtensions(new String[]{"*.zip"}); //$NON-NLS-1$
				String file = dlg.open();
				// A cancelled dialog returns null and leaves the field unchanged; a chosen file
				// goes into the text and from there into the model through the binding below.
				if (file != null) {
					fileName.setText(file);
				}
			}
		});
		
		Label label3 = new Label(page, SWT.WRAP);
		label3.setText(Messages.JSFDojoFacetWizardPage_5);

		/*
		 * Dojo Group
		 */

		Group dojo = new Group(page, SWT.NONE);
		dojo.setText("Dojo"); //$NON-NLS-1$
		GridLayout sourceBuildGroupLayout = new GridLayout(1, false);
		dojo.setLayout(sourceBuildGroupLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		dojo.setLayoutData(gd);

		Composite container2 = new Composite(dojo, SWT.NONE);
		// There are four columns: the provided row fills only two cells, so the two empty labels
		// pad it and the on-disk radio, text and two browse buttons start a fresh row.
		GridLayout container2Layout = new GridLayout(4, false);
		container2.setLayout(container2Layout);
		container2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		providedRadioButton = new Button(container2, SWT.RADIO);
		providedRadioButton.setText(Messages.JSFDojoFacetWizardPage_6);
		Label providedDojoNameLabel = new Label(container2, SWT.NONE);
		providedDojoNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Shows the label of the best-matching Dojo 1.7 distribution, the same lookup the model
		// provider uses for its provided-dojo default.
		DojoDistribution dist = DojoDistributionManager.getBestMatchDojoDistribution("1.7", "dojo"); //$NON-NLS-1$ //$NON-NLS-2$
		providedDojoNameLabel.setText(dist.getLabel());
		new Label(container2, SWT.NONE);
		new Label(container2, SWT.NONE);


		onDiskRadioButton = new Button(container2, SWT.RADIO);
		onDiskRadioButton.setText(Messages.JSFDojoFacetWizardPage_7);
		onDiskText = new Text(container2, SWT.BORDER);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		onDiskText.setLayoutData(gd1);
		archiveFileButton = new Button(container2, SWT.PUSH);
		archiveFileButton.setText(Messages.JSFDojoFacetWizardPage_8);
		archiveFileButton.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        FileDialog dialog = new FileDialog(onDiskText.getShell());
		        String filterPath = onDiskText.getText();
		        IWorkspaceRoot fWorkspaceRoot = ResourcesPlugin
		                .getWorkspace().getRoot();
		        // The dialog opens at the typed path when there is one, and otherwise at the
		        // workspace root's full path.
		        if (filterPath.length() != 0)
		            dialog.setFilterPath(filterPath);
		        else
		            dialog.setFilterPath(fWorkspaceRoot.getFullPath()
		                    .toString());
		        dialog.setFilterExtensions(new String[] {
		                "*.zip;*.tar;*.tar.gz;*.gz*;*.tgz;", "*.*" });
		        String result = dialog.open();
		        if (result != null)
		            onDiskText.setText(result);
		    }
		});
		directoryButton = new Button(container2, SWT.PUSH);
		directoryButton.setText(Messages.JSFDojoFacetWizardPage_9);
		directoryButton.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
		        DirectoryDialog dialog = new DirectoryDialog(
		                onDiskText.getShell());
		        String filterPath = onDiskText.getText();
		        dialog.setFilterPath(filterPath);
		        String result = dialog.open();
		        if (result != null)
		            onDiskText.setText(result);
		    }
		});
		
		// Binds each text to its model property; the on-disk path binding also passes both browse
		// buttons as controls tied to that property.
		synchHelper.synchText(fileName, JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY, null);
		synchHelper.synchText(onDiskText, "ProjectSetupProperties.dojo.on.disk.path", new Control[] { directoryButton, archiveFileButton }); //$NON-NLS-1$
		
		
		// Each radio writes its own boolean property, and isPageComplete reads the from-disk one
		// to decide which fields must be valid.
		synchHelper.synchRadio(providedRadioButton, "ProjectSetupProperties.copy.provided.dojo", null); //$NON-NLS-1$
		synchHelper.synchRadio(onDiskRadioButton, "ProjectSetupProperties.copy.from.disk.dojo", null); //$NON-NLS-1$
		
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(page, "com.ibm.etools.jsf.jsfdojo.JSFDojoFacetPage");  //$NON-NLS-1$
		return page;
	}

	@Override
	protected String[] getValidationPropertyNames() {
		// The page validates only these two properties: the zip path checked by the model provider
		// and the on-disk Dojo path.
		return new String[] {JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY,
				"ProjectSetupProperties.dojo.on.disk.path"}; //$NON-NLS-1$
	}	
	
	@Override
	public boolean isPageComplete() {
		// The field must be non-empty before the model is asked, and only a path that passes is
		// saved to the preference store for the next time the page is built.
		boolean isFileProvided = !fileName.getText().isEmpty()
				&& model.isPropertyValid(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY);
		if (isFileProvided) {
			JsfDojoPlugin
					.getDefault()
					.getPreferenceStore()
					.putValue(JsfDojoConstants.PREFERENCE_ZIP_LOCATION,
							fileName.getText());
		}

		// With the from-disk radio chosen, both paths must be valid; for example, a valid zip with
		// an invalid disk path leaves the page incomplete. Otherwise a valid zip alone completes
		// the page.
		if (model
				.getBooleanProperty("ProjectSetupProperties.copy.from.disk.dojo")) { //$NON-NLS-1$
			if (isFileProvided
					&& model.isPropertyValid("ProjectSetupProperties.dojo.on.disk.path")) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		} else {
			return isFileProvided;
		}
	}
	
	public void setConfig(Object config){
		// Detaches from the old model and disposes the old bindings before replacing the model, so
		// the old model stops notifying this page; the page then listens to and binds the new
		// model.
		model.removeListener(this);
		synchHelper.dispose();

		model = (IDataModel) config;
		model.addListener(this);
		synchHelper = initializeSynchHelper(model);
	}
}
