/*
 * Holds the string identifiers of two commands that import a sample template, one design-time and
 * one dynamic.
 */
package com.ibm.etools.webpage.template.util;

public interface ITemplateOverrideActionConstants {
	public static final String OC_IMPORT_SAMPLE_TEMPLATE_DESIGNTIME = "command.import.sampletemplate.designtime"; //$NON-NLS-1$
	public static final String OC_IMPORT_SAMPLE_TEMPLATE_DYNAMIC = "command.import.sampletemplate.dynamic"; //$NON-NLS-1$
}
