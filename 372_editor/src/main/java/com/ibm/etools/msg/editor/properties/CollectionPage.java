package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Page that shows a description, or a message saying that no properties are shown.
 */
public class CollectionPage extends PropertiesPage {

    static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
		    + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
		    + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected String fDescription = null;
    /**
     * Flag indicating why the properties are not shown.
     * - Not available (default)
     * - Not applicable
     */
    public static final int PROP_NOT_AVAILABLE = 0;
    public static final int PROP_NOT_APPLICABLE = 1;
	private int PROP_NA = PROP_NOT_AVAILABLE;
	
    /**
     * prop_na is stored as given, without checking it against the two PROP_ constants.
     */
    public CollectionPage(DomainModel domainModel, String title, int prop_na) {
        super(domainModel, title);
		PROP_NA = prop_na;
    }

    protected void createContents(Composite parent) {

        Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL);
        
        // A description set before the contents are built takes precedence over either not-shown
        // message.
        if (fDescription != null){
        	getWidgetFactory().createWrapLabel(composite, fDescription);
        } else {
        	// Unknown values fall through to the not-applicable label, so only PROP_NOT_AVAILABLE
        	// gives the not-available message.
        	switch (PROP_NA){
        	case PROP_NOT_AVAILABLE:
        		createLabel(composite, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
        		break;
        	case PROP_NOT_APPLICABLE:
        	default:
        		createLabel(composite, "Messages.Prop.Node.NotApplicable.Title"); //$NON-NLS-1$
        	break;
        	}
        }
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        // Takes effect only if called before createContents builds the page, since the label is
        // created once from this field.
        fDescription = description;
    }

}
