/*
 * Stand-in for JET's template loader extension (org.eclipse.jet.JET2TemplateLoaderExtension, EMF
 * Model-to-Text), which no registry serves: a loader that falls back to another one.
 */
package org.eclipse.jet;

public interface JET2TemplateLoaderExtension {
	JET2TemplateLoader getDelegateLoader();

	void setDelegateLoader(JET2TemplateLoader loader);
}
