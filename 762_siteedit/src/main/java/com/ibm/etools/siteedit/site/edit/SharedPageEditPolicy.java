package com.ibm.etools.siteedit.site.edit;

/**
 * @see org.eclipse.gef.EditPolicy
 */
public class SharedPageEditPolicy extends SiteComponentEditPolicy {

}
