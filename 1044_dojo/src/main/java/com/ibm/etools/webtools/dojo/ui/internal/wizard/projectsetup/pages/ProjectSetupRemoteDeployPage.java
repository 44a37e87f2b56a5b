/*
 * Builds the remote-deploy page of the Dojo project setup. One group lets the user give either a
 * CDN URL or a runtime root URL, each as a radio button beside a text field bound to a model
 * property. A second group uses a picker to choose where the Dojo metadata for source and build
 * comes from: a provided distribution or a path on disk. The page forces the on-disk choice when
 * no provided distribution exists. When an existing project was set up for remote CDN deploy, the
 * page restores its earlier root from DojoSettings.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories.ProvidedOrOnDiskPickerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ProjectSetupRemoteDeployPage extends DataModelWizardPage {

	public ProjectSetupRemoteDeployPage(IDataModel model) {
		super(model, "dojo.remote.deploy"); //$NON-NLS-1$
		this.setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		this.setDescription(Messages.ProjectSetupRemoteDeployPage_0);
		this.setTitle(Messages.ProjectSetupRemoteDeployPage_1);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {		
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout areaLayout = new GridLayout(1, false);
		area.setLayout(areaLayout);
		
		Group cdnAndURIComposite = new Group(area, SWT.NONE);
		cdnAndURIComposite.setText(Messages.ProjectSetupRemoteDeployPage_10);
		// Each radio button shares a row with its text field. The description labels span both
		// columns later in this method.
		GridLayout cdnCompositeLayout = new GridLayout(2, false);
		cdnAndURIComposite.setLayout(cdnCompositeLayout);
		cdnAndURIComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The following items are the "CDN" portion of the page, indicating
		// where the Dojo content will be loaded (a text field represents the "CDN" URI).
		Label cdnDesc = new Label(cdnAndURIComposite, SWT.WRAP);
		cdnDesc.setText(Messages.ProjectSetupRemoteDeployPage_11); 

		Button providedCDNButton = new Button(cdnAndURIComposite, SWT.RADIO);
		providedCDNButton.setText(Messages.ProjectSetupRemoteDeployPage_7);
		synchHelper.synchRadio(providedCDNButton, "ProjectSetupProperties.deploy.remote.and.is.from.cdn", null);		 //$NON-NLS-1$
		
		final Text cdnText = new Text(cdnAndURIComposite, SWT.BORDER);
		GridData gd = new GridData (GridData.FILL_HORIZONTAL);
		cdnText.setLayoutData(gd);
		synchHelper.synchText(cdnText, "ProjectSetupProperties.cdn.text", null); //$NON-NLS-1$
		
		// An empty label spanning both columns, 3 pixels high, separates the CDN part from the
		// remote URI part.
		Label blank = new Label(cdnAndURIComposite, SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.heightHint = 3;
		blank.setLayoutData(gd);
		
		// The following items are the remote URI portion of the page
		// (a text field holds the runtime root URL).
		Label remoteURIDesc = new Label(cdnAndURIComposite, SWT.WRAP);
		remoteURIDesc.setText(Messages.ProjectSetupRemoteDeployPage_4);
		
		Button otherURIButton = new Button(cdnAndURIComposite, SWT.RADIO);
		otherURIButton.setText(Messages.ProjectSetupRemoteDeployPage_9); 
		synchHelper.synchRadio(otherURIButton, "ProjectSetupProperties.deploy.remote.and.is.remote.uri", null); //$NON-NLS-1$
		
		// This field is bound to runtime.root.url only after the metadata picker has been set up.
		final Text runtimeRootText = new Text(cdnAndURIComposite, SWT.BORDER);
		gd = new GridData (GridData.FILL_HORIZONTAL);
		runtimeRootText.setLayoutData(gd);
		
		Group sourceBuildGroup = new Group(area, SWT.NONE);
		sourceBuildGroup.setText(Messages.ProjectSetupRemoteDeployPage_5);
		GridLayout sourceBuildGroupLayout = new GridLayout(1, false);
		sourceBuildGroup.setLayout(sourceBuildGroupLayout);
		gd = new GridData (GridData.FILL_HORIZONTAL);
		sourceBuildGroup.setLayoutData(gd);

		Label sourceExplain = new Label(sourceBuildGroup, SWT.WRAP);
		sourceExplain.setText(Messages.ProjectSetupRemoteDeployPage_6);
		
		ProvidedOrOnDiskPickerFactory pickerFactory = new ProvidedOrOnDiskPickerFactory(getShell());
		// The picker is set up so that it does not accept an archive file for the on-disk
		// metadata.
		pickerFactory.setAllowArchiveFile(false);
		pickerFactory.createProvidedOrOnDiskPicker(sourceBuildGroup);
		
		// Without provided metadata, only the on-disk choice is available
		DojoDistribution distro = (DojoDistribution) model.getProperty("ProjectSetupProperties.provided.metadata"); //$NON-NLS-1$
		// With no provided distribution, the model is switched to on-disk metadata and the
		// provided combo and radio button are disabled. Those two controls are never bound in this
		// case, so the on-disk controls are the only usable choice.
		if(distro == null){
			model.setProperty("ProjectSetupProperties.is.on.disk.metadata", true); //$NON-NLS-1$
			model.setProperty("ProjectSetupProperties.is.provided.metadata", false); //$NON-NLS-1$
			pickerFactory.getProvidedCombo().setEnabled(false);
			pickerFactory.getProvidedRadioButton().setEnabled(false);
			pickerFactory.getHelpLink().setVisible(true);
		}
		else{
			synchHelper.synchCombo(pickerFactory.getProvidedCombo(), "ProjectSetupProperties.provided.metadata", null); //$NON-NLS-1$
			synchHelper.synchRadio(pickerFactory.getProvidedRadioButton(), "ProjectSetupProperties.is.provided.metadata", null); //$NON-NLS-1$
		}
		
		synchHelper.synchText(runtimeRootText, "ProjectSetupProperties.runtime.root.url", null); //$NON-NLS-1$
		
		synchHelper.synchRadio(pickerFactory.getOnDiskRadioButton(), "ProjectSetupProperties.is.on.disk.metadata", null); //$NON-NLS-1$
		// The file-system and workspace browse buttons are passed as controls tied to the on-disk
		// path text.
		synchHelper.synchText(pickerFactory.getOnDiskText(), "ProjectSetupProperties.path.to.metadata", //$NON-NLS-1$
				new Control[] { pickerFactory.getFileSystemButton(), pickerFactory.getWorkspaceButton() });	
		// Fire a change on the runtime root URL so that it gets validated
		model.notifyPropertyChange("ProjectSetupProperties.runtime.root.url", 3); //$NON-NLS-1$
				
		// The area's preferred size is measured only after all controls exist. Its y value is then
		// used as the width hint for the three wrapping labels.
		int width = area.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = width;
		sourceExplain.setLayoutData(gd);
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cdnDesc.setLayoutData(gd);
		// The width hint set after setLayoutData still applies, because the label keeps this same
		// GridData object and reads it at the next layout.
		gd.widthHint = width;
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		remoteURIDesc.setLayoutData(gd);
		gd.widthHint = width;
		
		// When reconfiguring an existing project that was set up for remote deploy,
		// restore its previous CDN or remote URI settings
		if(model.isPropertySet("PropjectSetupProperties.existing.project")){ //$NON-NLS-1$
			IProject existingProject = (IProject) model.getProperty("PropjectSetupProperties.existing.project"); //$NON-NLS-1$
			// Settings are read only when the existing project is accessible. Otherwise the fields
			// keep the values set above.
			if(existingProject.isAccessible()){
				try {
					// Get the deploy attribute
					String deployLocation = DojoSettings.getDojoDeployLocationOption(existingProject);
					// Values are restored only when the project's saved deploy option equals the
					// remote-CDN option string.
					if("ProjectSetupProperties.deploy.another.remote.cdn".equals(deployLocation)){ //$NON-NLS-1$
						Object rootObject = DojoSettings.getDojoRoot(existingProject);
						if(rootObject instanceof URL){
							URL rootUrl = (URL) rootObject;
							String loader = DojoSettings.getDojoLoaderJS(existingProject);
							// The CDN text becomes the root URL string with the loader string
							// added directly after it; nothing is inserted between the two.
							if(rootUrl != null && rootUrl.toString().startsWith("http")){ //$NON-NLS-1$
								model.setBooleanProperty("ProjectSetupProperties.deploy.remote.and.is.from.cdn", true); //$NON-NLS-1$
								model.setStringProperty("ProjectSetupProperties.cdn.text", rootUrl.toString()+loader); //$NON-NLS-1$
							}
						}
						else{
							// Any root that is not a URL is treated as an IPath. Its string form
							// is restored as the runtime root with the remote URI radio selected.
							IPath rootPath = (IPath) rootObject;
							model.setBooleanProperty("ProjectSetupProperties.deploy.remote.and.is.remote.uri", true); //$NON-NLS-1$
							model.setStringProperty("ProjectSetupProperties.runtime.root.url", rootPath.toString()); //$NON-NLS-1$
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return area;
	}

	/**
	 * These three properties match the text fields this page binds: the on-disk metadata path, the
	 * runtime root URL and the CDN text.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[ ] {  "ProjectSetupProperties.path.to.metadata", //$NON-NLS-1$
								"ProjectSetupProperties.runtime.root.url", //$NON-NLS-1$
								"ProjectSetupProperties.cdn.text"}; //$NON-NLS-1$
	}

}
