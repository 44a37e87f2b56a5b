/*
 * Stand-in for JET's template loader (org.eclipse.jet.JET2TemplateLoader, EMF Model-to-Text), which
 * no registry serves: finds the compiled template of a template path.
 */
package org.eclipse.jet;

public interface JET2TemplateLoader {
	/** @return the template of that path, or null when the loader does not know it */
	JET2Template getTemplate(String templatePath);
}
