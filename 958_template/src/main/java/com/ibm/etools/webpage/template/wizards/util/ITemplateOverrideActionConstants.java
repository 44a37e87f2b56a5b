/*
 * Override-action ids that select the extended command run when a sample template is imported.
 */
package com.ibm.etools.webpage.template.wizards.util;

public interface ITemplateOverrideActionConstants {

	public static final String OC_IMPORT_SAMPLE_TEMPLATE_DESIGNTIME = "command.import.sampletemplate.designtime";
	public static final String OC_IMPORT_SAMPLE_TEMPLATE_DYNAMIC = "command.import.sampletemplate.dynamic";

}
