/*
 * AllAttributesPage subclass that adds only value lists for boolean attributes: true and false
 * when the attribute is required, with the default entry first when it is optional.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.attrview.Strings;

public class ODCAllAttributesPage extends AllAttributesPage {
    protected static final String[] REQUIRED_BOOLEAN_CHOICES = { "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$
	protected static final String[] OPTIONAL_BOOLEAN_CHOICES = { Strings.DEFAULT, "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

}
