/*
 * Gives the template root of one document, with the flat structured document, structured model,
 * XML declaration, location and session behind it. Rebuilding reports its tasks through a
 * TemplateTaskReporter.
 */
package com.ibm.etools.webpage.template.model;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/** The page template structure of one document. */
public interface TemplateModel {
	boolean isTemplate();

	boolean rebuildContent(TemplateTaskReporter report);

	void getRebuildingContentReport(TemplateTaskReporter report);

	IStructuredDocument getFlatModel();

	IStructuredModel getStructuredModel();

	TplRoot getRoot();

	String getXmlDeclaration();

	String getLocation();

	TemplateModelSession getSession();

	void clean();
}
