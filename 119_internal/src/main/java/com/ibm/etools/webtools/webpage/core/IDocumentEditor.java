package com.ibm.etools.webtools.webpage.core;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * Edits a page the web page wizard has just generated (the studio's web page wizard core is in no part;
 * only the members this bundle's implementors have).
 */
public interface IDocumentEditor {
	/** Edits the generated page open in the domain; false when it could not. */
	boolean editDocument(HTMLEditDomain domain);

	/** Whether this editor applies to the wizard's data model. */
	boolean shouldRun(IDataModel model);
}
