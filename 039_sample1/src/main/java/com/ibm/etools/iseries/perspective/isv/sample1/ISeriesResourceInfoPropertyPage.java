/*
 * Shows the selected resource's properties model as a read-only text listing. createContents keeps
 * the page element as selectedResource, builds a one-column layout holding a scrolling text area,
 * then calls performDefaults, which refills that area through initializeDefaults.
 * initializeDefaults picks the model with getPropetriesModel, then writes every stored property
 * and then every modified property, one line each, through appendKey. performOk accepts the page
 * without writing anything back.
 */
package com.ibm.etools.iseries.perspective.isv.sample1;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

import java.util.Enumeration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This Property Page implementation serves as a resource "information" page which prints out
 * all the properties associated with all file attributes.  More specifically, this page
 * prints all properties <b>and</b> the Map cache contents.
 */
public class ISeriesResourceInfoPropertyPage extends PropertyPage {

    private Text textArea = null;

	private AbstractISeriesResource selectedResource = null;

	protected Control createContents(Composite parent) {
    	
		// The element must be an AbstractISeriesResource, or this cast throws ClassCastException.
		selectedResource = (AbstractISeriesResource)getElement();    	
		
		Composite propertiesComposite = new Composite(parent, SWT.NONE);
            
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		propertiesComposite.setLayout(layout);
		
		GridData data = new GridData();
		data.widthHint = parent.getBorderWidth();
		data.verticalAlignment = GridData.FILL_VERTICAL;
		propertiesComposite.setLayoutData(data);

		textArea  = new Text(propertiesComposite, SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER);
				
		GridData textData = new GridData();
		textData.verticalAlignment = GridData.FILL_VERTICAL;
		// A fixed width hint of 500 pixels keeps long property lines readable, with horizontal
		// scrolling for anything wider.
		textData.widthHint = 500;
		textArea.setLayoutData(textData);

        // This call must come after textArea is created, because initializeDefaults writes into
        // it.
        performDefaults();

		return propertiesComposite;

    }

	/**
	 * This method returns an instance of the Properties Model.
	 * Depending on the type of resource selected, this model
	 * class contains all the information associated with the
	 * selected object.
	 */
	public IISeriesPropertiesModel getPropetriesModel(){
		
		
		Object model = null;
		// resource type codes: 2 = project, 128 = native object, 256 = native member
		switch(selectedResource.getType()) {
			case 2:
				model = ((AbstractISeriesProject)selectedResource).getPropertiesModel();
				break;
			case 128:
				model = ((AbstractISeriesNativeObject)selectedResource).getPropertiesModel();
				break;
			case 256:
				model = ((AbstractISeriesNativeMember)selectedResource).getPropertiesModel();
				break;
		
		}
		// For any other type code, model stays null and null is returned.
		return (IISeriesPropertiesModel)model;
	}

    private void initializeDefaults() {
		
		IISeriesPropertiesModel propertiesModel = getPropetriesModel();
		
    	String currentKey;

		// With no model the text area is left as it is and no headers are written.
		if(propertiesModel == null) {
			return;
		}
    	
    	// setText replaces earlier content, so pressing Restore Defaults rebuilds the listing
    	// instead of adding a second copy.
    	textArea.setText("Properties:" + textArea.getLineDelimiter()); //$NON-NLS-1$
    	
    	Enumeration keys = propertiesModel.getProperties();
    	while(keys.hasMoreElements()) {
			currentKey = (String)keys.nextElement();
    		appendKey(currentKey,propertiesModel, false);
    	}

		textArea.append(textArea.getLineDelimiter());

    	textArea.append("Modified Properties:" + textArea.getLineDelimiter()); //$NON-NLS-1$

    	// The "Modified Properties:" header is written in every case, so with no modified
    	// properties that section is simply empty.
    	if(propertiesModel.hasModifiedProperties()) {
    		keys = propertiesModel.getModifiedProperties();
    		while(keys.hasMoreElements()) {
    			currentKey = (String)keys.nextElement();
    			appendKey(currentKey,propertiesModel, true);
    		}
    	}

    }
    
    /**
     * When cached is true the value comes from the modified properties; otherwise it is the stored
     * value. For example, key "a" with value "x" gives "a= x : Predefined= false : Team Shared=
     * false".
     */
    private void appendKey(String key, IISeriesPropertiesModel model, boolean cached) {
		String keyInfo = key;
		
		if (cached) {
			keyInfo += "= " + model.getModifiedProperty(key); //$NON-NLS-1$
		}
		else {
			keyInfo += "= " + model.getProperty(key); //$NON-NLS-1$
		}
		
		keyInfo += " : " + "Predefined= " + model.isPredefinedProperty(key); //$NON-NLS-1$ //$NON-NLS-2$ 
		keyInfo += " : " + "Team Shared= " + model.isTeamShared(key); //$NON-NLS-1$ //$NON-NLS-2$ 
		keyInfo += textArea.getLineDelimiter();
		textArea.append(keyInfo);
    }


	private boolean validatePage() {
        return true;
    }

    protected void performDefaults() {
		super.performDefaults();

		initializeDefaults();
    }

    public boolean performOk() {
        return true;
    }

}
