/*
 * Collects heading/value text pairs and then builds an SWT group that shows each pair on its own
 * row with the value in bold, followed by a details link and a push button. Pairs can be added
 * directly, or derived from a facet install data model by the second constructor, which reads the
 * chosen deployment mode and adds rows for the source, target or remote location and metadata.
 * Setters for button text, listeners and link visibility only take effect if called before
 * createDojoSummaryComposite, which reads these fields once while creating widgets.
 */
package com.ibm.etools.webtools.dojo.u.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupModelUtil;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/*
 * Builds a summary group of heading:value pairs with an optional details link and a change button.
 */
public class DojoSummaryCompositeFactory {
	/**
	 * Parallel lists: entry i of headings and entry i of headingValues form one displayed row.
	 */
	private List<String> headings = new ArrayList<String>();
	private List<String> headingValues = new ArrayList<String>();
	/**
	 * The link is always created; this flag only decides whether it is left visible.
	 */
	private boolean showDetailsLink = false;
	/**
	 * With the empty default the button shows no label unless setChangeButtonText is called before
	 * building.
	 */
	private String changeButtonText = "";
	/**
	 * Null means no listener is attached to the link.
	 */
	private SelectionAdapter detailsLinkListener = null;
	/**
	 * Null means no listener is attached to the button.
	 */
	private SelectionAdapter changeButtonListener = null;

    public DojoSummaryCompositeFactory() {
    	
    }

    /**
     * Checks the deployment choices in order: copy into the project, use Dojo from another
     * project, then remote deployment. If none match, no rows are added and the group holds only
     * the link and the button.
     */
    public DojoSummaryCompositeFactory(IDataModel facetInstallDataModel) {

    	// build the summary utilizing the user inputs
    	if(ProjectSetupModelUtil.isCopyToProject(facetInstallDataModel)) {
    		// copy Dojo
    		if(ProjectSetupModelUtil.isCopyProvidedDojoToProject(facetInstallDataModel)) {
    			DojoDistribution distro = (DojoDistribution) facetInstallDataModel.getProperty("ProjectSetupProperties.provided.dojos");
    			addHeadingValuePair(Messages.DojoFacetInstallWizardPage_3, distro.getLabel());
    		} else if(ProjectSetupModelUtil.isCopyDojoFromDisk(facetInstallDataModel)) {
    			String path = facetInstallDataModel.getStringProperty("ProjectSetupProperties.dojo.on.disk.path");
    			
    			addHeadingValuePair(Messages.DojoFacetInstallWizardPage_4, path);
    		}
    		// Added in copy mode whichever source branch ran, even if neither matched, so copy
    		// mode always yields at least this target-folder row.
    		String pathToCopyTo = facetInstallDataModel.getStringProperty("ProjectSetupProperties.dojo.target.folder");
    		addHeadingValuePair(Messages.DojoFacetInstallWizardPage_5, pathToCopyTo);
    	} else if(ProjectSetupModelUtil.isDojoDeployedFromAnotherProject(facetInstallDataModel)) {
    		String pathToDojo = facetInstallDataModel.getStringProperty("ProjectSetupProperties.path.to.dojo.in.another.project");
    		addHeadingValuePair(Messages.DojoFacetInstallWizardPage_6, pathToDojo);
    	} else if(ProjectSetupModelUtil.isDojoDeployedRemotely(facetInstallDataModel)) {
    		// Remote deployment is either from a URI or from a CDN; each adds a location row, then
    		// at most one metadata row.
    		if(ProjectSetupModelUtil.isDojoDeployedRemotelyFromARemoteURI(facetInstallDataModel)) {
    			String rootURL = facetInstallDataModel.getStringProperty("ProjectSetupProperties.runtime.root.url");
    			addHeadingValuePair(Messages.DojoFacetInstallWizardPage_7, rootURL);
    			
    			String correspondingDojoVersion = "";
    			// Provided metadata is shown by its distribution version, on-disk metadata by its
    			// path; with neither, only the location row appears.
    			if(ProjectSetupModelUtil.isUseProvidedMetadataForRemoteDeploy(facetInstallDataModel)) {
    				DojoDistribution distro = (DojoDistribution) facetInstallDataModel.getProperty("ProjectSetupProperties.provided.metadata");
    				correspondingDojoVersion = distro.getVersion();
    				addHeadingValuePair(Messages.DojoProjectSetupPropertiesPage_7, correspondingDojoVersion);
    			} else if(ProjectSetupModelUtil.isUseOnDiskMetadataForRemoteDeploy(facetInstallDataModel)) {
    				String providedLabel = facetInstallDataModel.getStringProperty("ProjectSetupProperties.path.to.metadata");
    				addHeadingValuePair(Messages.DojoFacetInstallWizardPage_9, providedLabel);
    			}
    		} else if(ProjectSetupModelUtil.isDojoDeployedRemotelyFromACDN(facetInstallDataModel)) {
    			String cdnName = facetInstallDataModel.getStringProperty("ProjectSetupProperties.cdn.text");
    			// For example, a CDN with provided metadata yields two rows: the CDN name, then
    			// the version.
    			addHeadingValuePair(Messages.DojoSummaryCompositeFactory_2, cdnName);
    			
    			String correspondingDojoVersion = "";
    			if(ProjectSetupModelUtil.isUseProvidedMetadataForRemoteDeploy(facetInstallDataModel)) {
    				DojoDistribution distro = (DojoDistribution) facetInstallDataModel.getProperty("ProjectSetupProperties.provided.metadata");
    				correspondingDojoVersion = distro.getVersion();
    				addHeadingValuePair(Messages.DojoProjectSetupPropertiesPage_7, correspondingDojoVersion);
    			} else if(ProjectSetupModelUtil.isUseOnDiskMetadataForRemoteDeploy(facetInstallDataModel)) {
    				String providedLabel = facetInstallDataModel.getStringProperty("ProjectSetupProperties.path.to.metadata");
    				addHeadingValuePair(Messages.DojoFacetInstallWizardPage_9, providedLabel);
    			}
    		}
    	}
    }
    
    /**
     * Used to fill the summary area with heading:value pairs on the ends of the lines
     * 
     * @param heading
     * @param value
     * 
     */
    public void addHeadingValuePair(String heading, String value) {
    	// Heading and value are appended together so both lists keep the same length, which the
    	// build loop relies on when it uses a headings index to read headingValues.
    	headings.add(heading);
    	headingValues.add(value);
    }
    
    /**
     * 
     * This sets the text for the change button on the DojoSummaryComposite
     * 
     * @param text
     */
    public void setChangeButtonText(String text) {
    	changeButtonText = text;
    }
    
    /**
     * 
     * @param detailsLinkListener
     * 
     * This listener goes on the details link which appears on the DojoSummaryComposite
     */
    public void setDetailsLinkListener(SelectionAdapter detailsLinkListener) {
    	this.detailsLinkListener = detailsLinkListener;
    }
    
    /**
     * 
     * @param changeButtonListener
     * 
     * This listener goes on the Dojo Summary Composite change button
     */
    public void setChangeButtonListener(SelectionAdapter changeButtonListener) {
    	this.changeButtonListener = changeButtonListener;
    }
    
    /**
     * Creates the summary group holding all heading:value pairs, the details link and the change button.
     * 
     * @param parent
     * @return the outer summary composite
     */
    public Composite createDojoSummaryComposite(Composite parent) {  
    	// One-column outer composite that fills horizontally but keeps its natural height.
    	Composite summaryComposite = new Composite(parent, SWT.NONE);
    	GridLayout summaryLayout = new GridLayout();
    	summaryLayout.numColumns = 1;
    	summaryComposite.setLayout(summaryLayout);
    	GridData summaryData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
    	summaryComposite.setLayoutData(summaryData);
    	
    	Group group = new Group(summaryComposite, SWT.NONE);
    	group.setText(Messages.DojoSummaryCompositeFactory_0);
    	group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	GridLayout layout= new GridLayout();
    	// Zero vertical spacing packs the pair rows tightly.
    	layout.verticalSpacing = 0;
    	group.setLayout(layout);
    	
    	
    	// go through and fill in all heading:value pairs
    	for(int i=0; i<headings.size(); i++) {
        	// Each pair gets its own two-column composite so the heading and its value sit side by
        	// side.
        	Composite pairComposite = new Composite(group, SWT.NONE);
        	GridLayout pairLayout = new GridLayout(2, false);
        	GridData pairLayoutData = new GridData();
        	pairComposite.setLayoutData(pairLayoutData);
        	pairComposite.setLayout(pairLayout);
        	
        	Label headingLabel = new Label(pairComposite, 0);
        	headingLabel.setText(headings.get(i));
        	
        	Label valueLabel = new Label(pairComposite, 65);
        	valueLabel.setText(headingValues.get(i));
        	// The bold font comes from the JFace font registry, which manages it, so it is not
        	// created or disposed here.
        	valueLabel.setFont(JFaceResources.getFontRegistry().getBold(
			JFaceResources.DIALOG_FONT));
    	}
    	
    	// Created after the loop so it appears below all pair rows.
    	Link detailsLink = new Link(group, SWT.NONE);
    	detailsLink.setText(Messages.DojoSummaryCompositeFactory_1);
    	detailsLink.setLayoutData(new GridData(SWT.RIGHT, 1, true, false));
    	if(detailsLinkListener != null) {
    		detailsLink.addSelectionListener(detailsLinkListener);
    	}
    	// Hiding rather than skipping keeps the widget in the group, so setShowDetailsLink must be
    	// set before building to matter.
    	if(!showDetailsLink) {
    		detailsLink.setVisible(false);
    	}

    	Button changeButton = new Button(group, SWT.PUSH);
    	// Text is copied at build time; later calls to setChangeButtonText do not update an
    	// existing button.
    	changeButton.setText(changeButtonText);
    	GridData changeButtonData = new GridData(SWT.LEFT, 1, true, false);
    	changeButton.setLayoutData(changeButtonData);

    	if(changeButtonListener != null) {
    		changeButton.addSelectionListener(changeButtonListener);
    	}
    	// Returns the outer composite, not the group, so callers lay out and dispose the whole
    	// summary through it.
    	return summaryComposite;
    }
    
    /**
     * Use this to set whether or not you want the details link to show or not
     * 
     * @param showDetailsLink
     */
	public void setShowDetailsLink(boolean showDetailsLink) {
		// Affects only composites built after this call.
		this.showDetailsLink = showDetailsLink;
	}
}
