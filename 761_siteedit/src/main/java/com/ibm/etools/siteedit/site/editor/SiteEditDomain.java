package com.ibm.etools.siteedit.site.editor;

import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.swt.widgets.Shell;

/**
 * The site designer's edit domain as the site editor hands it out (getAdapter(SiteEditDomain.class)): the site
 * file's model and the shell its dialogs open on. The site editor part implements it.
 */
public interface SiteEditDomain {

	/** The site file's structured model. */
	XMLModel getModel();

	/** The shell the editor's dialogs open on. */
	Shell getDialogParent();
}
