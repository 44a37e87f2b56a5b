/*
 * Marker type for Facelet template wizards, which the selection page casts its wizard to.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards;

import com.ibm.etools.webpage.template.wizards.model.TemplateWizard;

public interface FaceletTemplateWizard extends TemplateWizard {

}
