/*
 * Supplies the concrete wizard and the title key for the base action, which builds, initialises
 * and opens the dialog.
 */
package com.ibm.etools.mft.esql.editor.action;

import com.ibm.etools.mft.esql.editor.wizards.NewEsqlWizard;

import org.eclipse.jface.wizard.Wizard;

/**
 * 
 * This class opens ESQL wizard.
 *
 */
public class OpenEsqlWizardAction extends AbstractOpenWizardAction {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * @see AbstractOpenWizardAction#createWizard()
     */
    protected Wizard createWizard() {
	// A new wizard is built on each run, so no page state carries over between openings.
	return new NewEsqlWizard();
    }

    /**
     * @see AbstractOpenWizardAction#getTitleKey()
     */
    protected String getTitleKey() {
	// Key looked up in the plugin resource bundle for the dialog title.
	return "NewMFSQLWizard.title"; //$NON-NLS-1$
    }
}
