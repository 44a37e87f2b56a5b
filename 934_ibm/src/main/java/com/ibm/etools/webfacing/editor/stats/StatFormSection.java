/*
 * Abstract form section that keeps the stats form page it was created for.
 */
package com.ibm.etools.webfacing.editor.stats;

import com.ibm.etools.webfacing.editor.stats.forms.FormSection;

public abstract class StatFormSection extends FormSection {
	private StatFormPage formPage;
public StatFormSection(StatFormPage formPage) {
	super();
	this.formPage = formPage;
}
public StatFormPage getFormPage() {
	return formPage;
}
}
