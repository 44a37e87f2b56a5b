/*
 * Turns a graph of screens into a UML state machine with a single region, held in a package of its
 * own. startTransfoPacDUML accepts this visitor on a first screen. visit maps each screen to a
 * vertex, accepts every screen linked to it, and then adds a transition for the link, so the walk
 * covers all screens connected to the start. Vertices and transitions are recorded in
 * mapUMLtoEltPacD, which linkEltsInUML reads to find both ends, and addEltInUMLModel puts the
 * package into the model.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.EcranPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

/**
 * Class to realize a state chart schema (UML2StateMacchine) from the International model
 */

public class VisiteurEEC extends Visiteur{
	
	public final static String copyright = "Licensed Materials - Property of Example Corp.\n5725-H03\n(C) Copyright Example Corp. 2015.   All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * State machine named after the graph; its one region receives every vertex and transition.
	 */
	StateMachine stateMachine;
	Region region;
	private org.eclipse.uml2.uml.Package pack;
	
	public VisiteurEEC(IProject P, GraphePacD gr, String nomModel){
		super(P, gr, nomModel);
		// The machine lives in its own package, which addEltInUMLModel later adds to the model.
		this.pack = getUsineUML().createPackage();
		this.stateMachine = getUsineUML().createStateMachine();
		this.stateMachine.setName(gr.getIdGraphe());
		this.region = this.stateMachine.createRegion("test"); //$NON-NLS-1$
		this.stateMachine.setPackage(this.pack);
	}
	
	/**
	 * Strict checking accepts only screens; without it any entity is accepted.
	 */
	public boolean isTypeCorrect(EntPacDesign ent) {
		if (!this.isTypeCorrectStrict) {
			return true;
		}
		if (ent instanceof EcranPacD) {
			return true;
		}
		return false;
	}
	
	public  void addEltInUMLModel(){
		this.stateMachine.setPackage(this.pack);
		((org.eclipse.uml2.uml.Package) getModel()).getPackagedElements().add(this.pack);
	}
	
	/**
	 * Link the UML elements of the two elements ecr1 and ecr2
	 * @param ecr1 : EcranPacDesign
	 * @param ecr2 : EcranPacDesign
	 * @param lienPacD : link between the two elements EcranPacDesign
	 */
	private void linkEltsInUML(EcranPacD ecr1,EcranPacD ecr2, LienPacD lienPacD){
		// A link already recorded is skipped, so a link reached again from its other screen adds
		// no second transition.
		if (eltVisited(lienPacD)) return;
			// Both vertices exist by now because visit accepts the other screen before calling
			// here.
			Vertex vertexEcr1 = (Vertex)getUMLFromEltPacDesign(ecr1).get(0);
			Vertex vertexEcr2 = (Vertex)getUMLFromEltPacDesign(ecr2).get(0);
			Transition transition = getUsineUML().createTransition();
			// The screen that owns the link is the source and the other screen the target,
			// whichever side the visit came from.
			if (lienPacD.getEntpacdesign().equals(ecr1)) {
				transition.setSource(vertexEcr1);
				transition.setTarget(vertexEcr2);
			}else{
				transition.setSource(vertexEcr2);
				transition.setTarget(vertexEcr1);
			}
			String label = lienPacD.getLabel();
			// A null or blank label, such as two spaces, leaves the transition unnamed.
			if (label != null && label.trim().length() > 0) {
				transition.setName(lienPacD.getLabel());
				
			}
			this.region.getTransitions().add(transition);
			mapUMLtoEltPacD.addLinkedElement(lienPacD,transition);
	}
	
	//==========================================================================
	/**
	 * Visit of the elements Screen
	 */
	public void visit(EcranPacD ec) {
		if (!eltVisited(ec)){
			// The tests run in order. An unnamed screen with no source links becomes a final state
			// named by its id, an unnamed screen with no destination links becomes a pseudostate,
			// and any other screen becomes a state. An unnamed screen with no links at all passes
			// the first test and ends up final.
			if (ec.getLiensSource().isEmpty() && ec.getNom().equals("")){
				FinalState finalState = getUsineUML().createFinalState();
				finalState.setName(ec.getId());
				this.region.getSubvertices().add(finalState);
				mapUMLtoEltPacD.addLinkedElement(ec,finalState);
			}else if (ec.getLiensDest().isEmpty() && ec.getNom().equals("")){
				Pseudostate pseudoState = getUsineUML().createPseudostate();
				this.region.getSubvertices().add(pseudoState);
				mapUMLtoEltPacD.addLinkedElement(ec,pseudoState);
			}else{
				State state = getUsineUML().createState();
				setEltUmlNameAndAlias(state, ec);
				// Besides its name and alias the state carries two keywords: a fixed screen
				// keyword from the bundle and the trimmed screen id.
				state.addKeyword(Messages.getString("VisiteurEEC.SCREEN")); //$NON-NLS-1$
				state.addKeyword(ec.getId().trim()); 
				this.region.getSubvertices().add(state);
				mapUMLtoEltPacD.addLinkedElement(ec,state);
			}
			LienPacD[] tabLiens = ec.getLienpacd().toArray(new LienPacD [0]);
			for (int tl = 0; tl < tabLiens.length; tl ++){
				EntPacDesign design = tabLiens[tl].getEntPacDFrom(ec);
				// Only links whose other end is a screen are followed and turned into transitions.
				if (design instanceof EcranPacD) {
					EcranPacD otherObj = (EcranPacD) design;
					otherObj.accept(this);
					linkEltsInUML(ec, otherObj, tabLiens[tl]);
				}
			}
		}
	}
	
	//==========================================================================
	protected void startTransfoPacDUML() {
		//= on recherche le premier element que l'on parcourera...
		EntPacDesign entPacDesign = searchFirstElt(this.grParcouru);
		// A missing first screen prints an error; visiteFini runs either way.
		if (entPacDesign == null) {
			ViewPacdConsole.getInstance().printErrorDuringTransition(
					this.modelName, 
					Messages.getString("Visiteur.TRANSFROM_ERROR"), //$NON-NLS-1$
					null);
		} else {
			// nous lancons le premier appel...
			entPacDesign.accept(this);
		}
		//= ...et la conversion s'execute automatiquement !
		this.visiteFini();
	}
	
	//==========================================================================
	/**
	 * {@inheritDoc}
	 */
	protected void applyStereotype() {
		//TODO cette méthode n'a pas été définie
	}

}
