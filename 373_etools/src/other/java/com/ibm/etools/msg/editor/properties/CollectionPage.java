package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * --------------------------------------------------------------
 *                  CollectionPage
 * --------------------------------------------------------------
 * 
 * This class represents a collection page.
 * 
 *
 */
public class CollectionPage extends PropertiesPage {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	//description
	protected String fDescription = null;
	
	//type of message shown when no description is set
	private int PROP_NA = 0;
	public static final int PROP_NOT_AVAILABLE = 0;
	public static final int PROP_NOT_APPLICABLE = 1;

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param model model that will be used for the new page
	 * @param title title of this page
	 * @param naType one of PROP_NOT_AVAILABLE or PROP_NOT_APPLICABLE
	 */
	public CollectionPage(DomainModel model, String title, int naType) {
		super(model, title);
		PROP_NA = naType;
	}
	
	/**
	 * @see com.ibm.etools.msg.editor.properties.PropertiesPage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected void createContents(Composite parent) {
		Composite infoComposite = getWidgetFactory().createComposite(parent, SWT.NONE);

		// A set description always takes priority over the not-available or not-applicable label.
		if(fDescription != null) {			
			getWidgetFactory().createWrapLabel(infoComposite, fDescription);
		}
		else {
			switch(PROP_NA) {

			case PROP_NOT_AVAILABLE:
				createLabel(infoComposite, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
		 		break;
		    
			// Any value other than PROP_NOT_AVAILABLE, including values out of range, shows the
			// not-applicable label.
			default:
				createLabel(infoComposite, "Messages.Prop.Node.NotApplicable.Title"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Read only when the contents are created, so it must be set before createContents runs.
	 */
	public void setDescription(String description) {
		fDescription = description;
	}
}
