package com.ibm.etools.pme.snippets;

import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionPage;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionWizard;

/**
 * Simple wrapper class around EJBReferenceSelectionWizard.
 * 
 *
 */
public class EJBRefOnlySelectionWizard extends EJBReferenceSelectionWizard {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	/**
	 * Kept separately because doAddPages needs the model to build the selection page.
	 */
	private EJBReferenceSelectionModel model;
	private static final String SELECTION_PG_NAME = "selection"; //$NON-NLS-1$
	
	
	public EJBRefOnlySelectionWizard(EJBReferenceSelectionModel model) {
		super(model);
		this.model = model;
	}
	
	/**
	 * Replaces the base page set with one selection page with an empty title, so no other pages
	 * appear.
	 */
	public void doAddPages() {
		//This is the only method overridden, only select the ejb reference.  No ears, projects, or property pages.
		addPage(new EJBReferenceSelectionPage(SELECTION_PG_NAME, "", model));
	}

}
