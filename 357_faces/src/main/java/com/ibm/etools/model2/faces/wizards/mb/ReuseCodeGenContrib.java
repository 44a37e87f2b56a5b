/*
 * Code-generation contributor for reuse, built on MBCodeGenContrib: it reports that no class may
 * be created but a mapping may, and sends any call to createFiles to Assert.notReached.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.faces.wizards.WizardResourceHandler;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A specialized version of CodeGen that never creates java code.
 */
public class ReuseCodeGenContrib extends MBCodeGenContrib {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
	protected static final String FQNAME = "com.ibm.etools.model2.faces.wizards.mb.ReuseCodeGenContrib"; //$NON-NLS-1$

	public static final String BEGINTASK_MESSAGE = WizardResourceHandler.getString("wizard.formbean.reuse.codegen.task.begin"); //$NON-NLS-1$

	/**
	 * Returning false keeps this contributor from creating a Java class, while allowCreateMapping
	 * below still permits the mapping.
	 */
	protected boolean allowCreateClass() {
		return false;
	}

	protected boolean allowCreateMapping() {
		return true;
	}

	/**
	 * Reuse mode makes no files, so any call here reaches Assert.notReached instead of touching
	 * the progress monitor.
	 */
	public void createFiles(IProgressMonitor progressMonitor) {
		Assert.notReached("should not be creating files in reuse model"); //$NON-NLS-1$
	}

}
