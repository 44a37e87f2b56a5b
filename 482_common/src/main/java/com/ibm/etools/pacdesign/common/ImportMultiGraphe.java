/*
 * Converts each file in one folder by passing it to a conversion Method that an Eclipse extension
 * point contributes and that is chosen by its methodName attribute. run reports to the
 * PacdesignToUmlView. Then, for each file, it creates the matching Method on the UI thread and
 * calls getGraphePacDs followed by convert. A file that fails is printed and skipped, and
 * cancellation is checked only between files.
 */
package com.ibm.etools.pacdesign.common;

import com.ibm.etools.pacdesign.common.method.Method;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class ImportMultiGraphe implements IRunnableWithProgress {

	public final static String copyright = 
			"Licensed Materials - Property of IBM\n"
			+ "5725-H03\n"
			+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// chemin du dossier selectione
	String cheminDossier;
	// fenetre actuelle
	private Display display;
	// Nom de la methode
	String methodName;

	// Nom du projet
	String projetNom;
	
	// coefficient d'espace entre les elements
	protected int spaceCoeff;
	
	PacdesignToUmlView pacdUI;

	/**
	 * The display is read at construction, so the workbench must already be running when this
	 * object is built.
	 */
	public ImportMultiGraphe(String dossier, String nameMethod, String projetNom2, int coeffSpace, PacdesignToUmlView pacdUI) {
		this.cheminDossier=dossier;
		this.display=PlatformUI.getWorkbench().getDisplay();
		this.methodName=nameMethod;
		this.projetNom = projetNom2;
		this.spaceCoeff = coeffSpace;
		this.pacdUI = pacdUI;
	}

	public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		this.pacdUI.setIProgressMonitor(monitor);
		// On identifie ici le point d'extension en se basant sur son ID
		String extensionPointId = "com.ibm.etools.pacdesign.common.method";
		// avec ExtensionRegistry on charge le point d'extension
		final IConfigurationElement[] contributions = Platform.getExtensionRegistry().getConfigurationElementsFor(extensionPointId);

		File dossier= new File(this.cheminDossier);
		final File[] lstFile= dossier.listFiles();
		
		int nbgraphe = lstFile.length;
		this.pacdUI.printStartImportDirectory(this.cheminDossier, nbgraphe);

		//on cree les graphes associes aux fichiers de la liste
		for(int i=0;i<lstFile.length;i++){ 
			final String filePacD=lstFile[i].getAbsolutePath();
			String nameFile= lstFile[i].getName();
			String[] nom= nameFile.split("\\.");
			// The model name is the text before the first dot, so "ORDERS.v2.xml" gives "ORDERS".
			final String nomModel= nom[0];

			this.pacdUI.printStep(i, nbgraphe);

			// Instanciation de la methode par l'utilisation de runnable
			display.syncExec(new Runnable(){
				@Override
				public void run(){
					Method methodLauncher = null;
					for(int i = 0; i<contributions.length; i++) {
						String nomPluginMethod = contributions[i].getAttribute("methodName");
						// On execute le bon plugin
						if(!nomPluginMethod.equals(methodName)){
							continue;
						}
						try {
							// A new Method instance is created for every file, from the first
							// contribution whose methodName matches.
							methodLauncher = (Method)contributions[i].createExecutableExtension("class");
						} catch (CoreException e) {
							e.printStackTrace();
						}
						break;
					}
					try {
						// getGraphePacDs is evaluated first, as an argument to convert. Any
						// exception here is printed and the loop moves to the next file, including
						// the one raised when no contribution matched and methodLauncher is still
						// null.
						methodLauncher.convert(projetNom,filePacD, methodLauncher.getGraphePacDs(filePacD, pacdUI, monitor), nomModel, spaceCoeff, pacdUI, monitor);
					} catch (Exception e) {
						e.printStackTrace();
						// on passe a l'autre fichier
						System.out.println("Erreur, passage au graphe suivant");
					}
				}
			});
			if (monitor.isCanceled()) {
				throw new InterruptedException(com.ibm.etools.pacdesign.common.wizards.Messages.getString("ImportMultiGraphe.OPERATION_CANCEL"));
			}
		}
		this.pacdUI.printEndImportDirectory(this.cheminDossier);
		// With an empty folder the loop never runs, so this is the only cancellation check, and
		// the end message has already been printed when it throws.
		if (monitor.isCanceled()) {
			throw new InterruptedException(com.ibm.etools.pacdesign.common.wizards.Messages.getString("ImportMultiGraphe.OPERATION_CANCEL"));
		}
	}
}
