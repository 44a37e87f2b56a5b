package com.ibm.etools.pacdesign.common.convertuml;

import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;

/**	Classe permettant de lancer le traitement du modèle de façon transactionnelle.
 *	Elle étend RecordingCommand. */
public class VisiteurRecordingCommand extends RecordingCommand {

	/** Attribut contenant le copyright*/
	public static final String copyright=
"Licensed Materials - Property of IBM\n"
+ "5725-H03\n"
+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/** Visiteur PacDesign vers UML associé */
	private Visiteur visit;

	/**
	 * Constructeur.
	 * @param domain Domaine d'édition transactionnel
	 * @param visit Visiteur réalisant le parcours du modèle
	 * @param label Label de la commande
	 */
	public VisiteurRecordingCommand(TransactionalEditingDomain domain, Visiteur visit, String label) {
		super(domain, label);
		this.visit= visit;
	}
	
	/**
	 * Exécute la commande de conversion UML.
	 */
	protected void doExecute() {
		IFile file;
		try {
			// Any existing model file with this name is deleted first, so the model is always
			// rebuilt from scratch.
			file = visit.projet.getFile(visit.modelName+UMLModeler.getInstance( ).getModelExtension( ));
			if(file.exists( )){
				file.delete( true, new NullProgressMonitor( ) );
			}
	
			try{
				visit.mod[0] = UMLModeler.getInstance( ).createModelResource(Model.class,file.getLocation( ).toOSString( ));			
				((NamedElement) visit.mod[0]).setName(visit.modelName+UMLModeler.getInstance( ).getModelExtension( ));
				
			} catch (IllegalStateException e){
				// If creation throws IllegalStateException, the resource is opened and closed,
				// then creation is tried once more. A second failure reaches the outer catch.
				file = visit.projet.getFile(visit.modelName+UMLModeler.getInstance( ).getModelExtension( ));
				visit.mod[0]= UMLModeler.getInstance( ).openModelResource(file.getLocation( ).toOSString( ));
				UMLModeler.getInstance( ).closeModelResource(visit.mod[0]);
				
				visit.mod[0] = UMLModeler.getInstance( ).createModelResource(Model.class,file.getLocation( ).toOSString( ));			
				((NamedElement) visit.mod[0]).setName(visit.modelName+UMLModeler.getInstance( ).getModelExtension( ));
			}
			
			// The profile is opened from the project location and applied to the model before any
			// translation, so stereotypes are available during the visits.
			visit.profil= UMLModeler.getInstance( ).openProfile(visit.projet.getLocation( ).toOSString( ));
			((org.eclipse.uml2.uml.Package) visit.mod[0]).applyProfile(visit.profil);
			
			// The order matters: translation starts, then all elements are added, then texts, and
			// the model is saved last so it holds everything.
			visit.startTransfoPacDUML();
			
			visit.addEltInUMLModel();

			visit.addTexteToModel();
		
			// on sauve le modéle
			UMLModeler.getInstance( ).saveModelResource(visit.mod[0]);
			
		} catch (Exception e) {
			e.printStackTrace(System.err);
			// Every failure is rethrown unchecked, so the command stack sees the execution fail
			// instead of it being silently ignored.
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Supprime les références de l'objet
	 */
	@Override
	public void dispose(){
		// Releases the visitor and the model it holds once the command is no longer needed.
		visit = null;
		super.dispose();
	}
	
	
}
