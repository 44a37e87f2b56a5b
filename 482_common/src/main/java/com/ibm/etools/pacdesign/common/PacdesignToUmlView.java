/*
 * Callbacks through which a conversion reports progress and asks whether to overwrite.
 * ImportMultiGraphe calls setIProgressMonitor first, then printStartImportDirectory, then one
 * printStep per file, then printEndImportDirectory.
 */
package com.ibm.etools.pacdesign.common;

import org.eclipse.core.runtime.IProgressMonitor;

public interface PacdesignToUmlView {

	public final static String copyright = 
			"Licensed Materials - Property of IBM\n"
					+ "5725-H03\n"
					+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public abstract void printStartTransition(String nomFichier);
	
	public abstract void printEndTransition(String nomFichier);
	
	/**
	 * Returns true when an existing model of that name may be overwritten.
	 */
	public abstract boolean askForOverwrite(String nomModel);
	
	public abstract void printStartImportDirectory(String nomDossier, int nbgraphe);
	
	/**
	 * i is zero-based, as passed by the folder loop, and nbgraphe is the number of files in the
	 * folder.
	 */
	public abstract void printStep(int i, int nbgraphe);

	public abstract void printEndImportDirectory(String nomDossier);

	
	public abstract void setIProgressMonitor(IProgressMonitor monitor);

	public abstract void printErrorDuringTransition(String nomModel, String message, Exception exception);

	public abstract void printWarningDuringTransition(String nomModel,String message);
}
