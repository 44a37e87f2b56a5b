/*
 * Property page for a project resource that hands its whole UI and stored state to a
 * ProjectVersionComposite built from the project's name. The page lays out its parent as one
 * column and embeds the composite. OK, Apply and Defaults are forwarded to the composite's setter
 * methods. handleEvent swaps a description text when a version combo changes between 8.2 and 9.1.
 */
package com.ibm.etools.webservice.dadxtools.ui.property;

import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.ui.common.ProjectVersionComposite;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * DADX Project Property Page
 */
public class ProjectPropertyPage extends PropertyPage implements Listener {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    // Description
    private static final String DESCRIPTION_V82 =    DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V82_DESC;
    private static final String DESCRIPTION_V91 =    DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V91_DESC;

    // Controls
    private Combo versionCombo;      
    private Text descText;
    /**
     * Created in createContents, so performOk, performApply and performDefaults rely on
     * createContents having run first.
     */
    ProjectVersionComposite projectVersionComposite;   

    public ProjectPropertyPage() {
        super();
    }

    /**
     * Creates the page's controls.
     * @see PreferencePage#createControl
     */
    protected Control createContents(Composite parent) {
    	// The page element is cast to IResource, and its name is passed on as the project name.
    	IResource resource = (IResource)getElement();
    	String projectName = resource.getName();
    	GridData data = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);		
		data.grabExcessHorizontalSpace = false;
		data.grabExcessVerticalSpace = false;
		// The same GridData object is set here and on mainComposite below, so the fill and grab
		// changes made after this also apply to parent.
		parent.setLayoutData(data); 		
    	projectVersionComposite = new ProjectVersionComposite(projectName);
    	Composite mainComposite = projectVersionComposite.createComposite(parent);   	
	    // Set layout data with appropriate weight to fill the composite dialog area.
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		mainComposite.setLayoutData(data);
        // When a version is already recorded for the project, the Defaults and Apply buttons are
        // removed from the page.
        if(DadxUtil.getWorfVersion(projectName) != null){
            noDefaultAndApplyButton();
        }

        return parent;
    }
    
    public void handleEvent(Event evt) {
        if (evt.widget.equals(versionCombo)) {
            // Combo items other than 8.2 and 9.1 leave the description unchanged.
            int selectionIndex = versionCombo.getSelectionIndex();
            if ("8.2".equals(versionCombo.getItem(selectionIndex))) {
                // Each version sets its own limit to its description's length, so switching
                // versions also resets the limit.
                descText.setTextLimit(DESCRIPTION_V82.length());
                descText.setText(DESCRIPTION_V82);
            }
            else if (versionCombo.getItem(selectionIndex).equals("9.1")) {
                descText.setTextLimit(DESCRIPTION_V91.length());
                descText.setText(DESCRIPTION_V91);
            }
        }                                    
    }
    
    /* 
     * @see IPreferencePage#performOk
     */
    public boolean performOk() {
        // The composite writes the chosen version as the project property, and returning true lets
        // the dialog close.
        projectVersionComposite.setWorfVersionProperty();
        return true;
    }         

    /**
     * @see IPreferencePage#performDefaults
     */
    public void performDefaults() {
        projectVersionComposite.setDefaultWorfVersion();
    }

    /**
     * @see IPreferencePage#performApply
     */
    public void performApply() {
        projectVersionComposite.setWorfVersionProperty();
        // After saving, both Apply and Defaults are disabled on this page.
        getApplyButton().setEnabled(false);
        getDefaultsButton().setEnabled(false);
    }
}
