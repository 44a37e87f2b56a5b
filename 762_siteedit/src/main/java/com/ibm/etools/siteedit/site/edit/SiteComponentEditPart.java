/*
 * Edit part that exposes the site model component it displays.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.gef.EditPart;

public interface SiteComponentEditPart extends EditPart{
	public SiteComponent getSiteComponent();

}
