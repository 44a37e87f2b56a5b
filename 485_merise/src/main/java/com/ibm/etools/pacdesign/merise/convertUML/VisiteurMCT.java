package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.AgentExternePacD;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.Evenement_ResultatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OperationPacD;
import com.ibm.etools.pacdesign.common.modelpacd.SynchroPacD;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.RedefinableElement;

 /*
 * ActivityPartition pour les agents externes
 */
public class VisiteurMCT extends Visiteur {

	public static final String copyright = "Licensed Materials - Property of Acme Software\n5725-H03\n" + //$NON-NLS-1$
	"(C) Copyright Acme Software 2015.   All rights reserved.\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	/**
	 * The activity is created when the field is initialised, before the constructor body runs, so
	 * the constructor can already name it and attach it to the package.
	 */
	private Activity act = getUsineUML().createActivity();
	private EntPacDesign lastObjPacD;
	private NamedElement lastObjUML; // dernier element UML traite
	/**
	 * Constructeur du VisiteurMCT.
	 * @param P le projet où sera le modèle transformé
	 * @param gr le graphe à transformer
	 * @param nomModel le nom du modèle 
	 */
	public VisiteurMCT(IProject P, GraphePacD gr,String nomModel) {
		super(P,gr,nomModel);
		// Suffixing the graph id gives each transformed graph its own activity name.
		getActivityPrinc().setName("ACTIVITYMCT_" + gr.getIdGraphe());
		getActivityPrinc().setPackage(getPackageXMI());
	}
	
	/**
	 * Only Evenement_ResultatPacD entities are accepted as a correct type; every other kind
	 * returns false.
	 */
	public boolean isTypeCorrect(EntPacDesign ent){
		if(ent instanceof Evenement_ResultatPacD){
			return true;
		}
			
		return false;
	}
	
	
	@Override
	public void addEltInUMLModel(){		
		//ajout du nouvel elt dans le modele
		((org.eclipse.uml2.uml.Package)getModel()).getPackagedElements().add(getPackageXMI());
	}
	
	private Activity getActivityPrinc(){
		return act; 
	}

	private EntPacDesign getLastObjPacD() {
		return lastObjPacD;
	}
	
	private void setLastObjPacD(EntPacDesign ent){
		lastObjPacD=ent;
	}
	
	private NamedElement getLastObjUML() {
		return lastObjUML;
	}
	
	private void setLastObjUML(NamedElement obj){
		lastObjUML=obj;
	}
	

	/**
	 *  teste si ent1 est l'elt source de ent2
     *
	 *@param ent1 l'elt source potentielle (op ou evt)
	 *@param ent2 l'elt destination potentiel (op ou evt)
	 * 
	 */
	private boolean estEltSource(EntPacDesign ent1,EntPacDesign ent2){
		boolean trouve=false;
		int i=0;
		
		// The links are compared by identity with ent1, not by name, so two distinct entities that
		// share a name never match.
		LienPacD[] tabLiensS=ent2.getLiensDest().toArray(new LienPacD[0]);
		
		while(!trouve && i<tabLiensS.length){
			if(tabLiensS[i].getEntpacdesign() == ent1 ){
				trouve=true;
			}	
				i++;
		}
		
		return trouve;
	}
	
	
	/**
	 *  teste si ent1 est l'elt destination dans ent2
     *
	 *@param ent1 l'elt destination potentielle (op ou evt)
	 *@param ent2 l'elt source potentiel (op ou evt)
	 *@see #estEltSource
	 */
	private boolean estEltDest(EntPacDesign ent1,EntPacDesign ent2){
		boolean trouve=false;
		int i=0;
		// Here the destination link of ent2 is checked through getEntpacdesign2, which mirrors
		// estEltSource, where getEntpacdesign is read from ent2's destination links.
		LienPacD[] tabLiensD=ent2.getLiensSource().toArray(new LienPacD[0]);
		
		while(!trouve && i<tabLiensD.length){
			if(tabLiensD[i].getEntpacdesign2() == ent1)
				trouve=true;
				i++;
		}
		return trouve;
	}
	
	/**
	 * Retourne la partition du nom donné ou null
	 * @param nomPart le nom de la partition à vérifier
	 * @return la partition ou null
	 */
	private ActivityPartition existePartition(String nomPart){
		boolean partExiste=false;
		int cpt=0;
		// Returns the first partition with that exact name; non-partition groups are skipped.
		while(!partExiste && cpt<getActivityPrinc().getGroups().size()){	
			if( getActivityPrinc().getGroups().get(cpt) instanceof ActivityPartition && 
					((ActivityPartition)getActivityPrinc().getGroups().get(cpt)).getName().equals(nomPart)){
				partExiste=true;
				return (ActivityPartition)getActivityPrinc().getGroups().get(cpt);
			}
			cpt++;
		}
		return null;
		
	}


	/**
	 * Etablir le lien entre eltS et eltD en créant un flux 
	 *(referencement + l'ajouter à la MAP)
	 *@param eltS l'element source
	 *@param eltD l'element destination
	 *@param lienPacD le lien de référence dans la map
	 */
	private void lier(NamedElement eltS, NamedElement eltD, LienPacD lienPacD){

		// Linking an element to itself creates nothing.
		if(eltS!=eltD){
			//permet de lier un flux deja cree a une source ou destination
			if( eltS instanceof ActivityEdge){
				ActivityEdge monFlux =(ActivityEdge )eltS;
				monFlux.setTarget((ActivityNode)eltD);
				lierFluxASource(monFlux);
				if(!getActivityPrinc().getEdges().contains(monFlux))
					monFlux.setActivity(getActivityPrinc());
			}
			else if(eltD instanceof ActivityEdge){
				ActivityEdge monFlux =(ActivityEdge )eltD;
				monFlux.setSource((ActivityNode)eltS);
				lierFluxATarget(monFlux);
				if(!getActivityPrinc().getEdges().contains(monFlux))
					monFlux.setActivity(getActivityPrinc());
			}
			else {
				ControlFlow fluxNodes = getUsineUML().createControlFlow();
				fluxNodes.setSource((ActivityNode)eltS);
				fluxNodes.setTarget((ActivityNode)eltD);
				if(!getActivityPrinc().getEdges().contains(fluxNodes))
					fluxNodes.setActivity(getActivityPrinc());
				// Only flows created in this branch are recorded against the link; the edges
				// completed above were already mapped when the event was visited.
				mapUMLtoEltPacD.addLinkedElement(lienPacD, fluxNodes);
			}
			
		}
	}
	
	/**
	 * Lier le flux aux objets source lastObj
	 * passé en paramètre (referencement)
	 *@param fl le  flux a finaliser
	 *@see lierFluxATarget(ActivityEdge fl)
	 */
	private void lierFluxASource(ActivityEdge fl){
		  
		// Takes the first destination link of the last visited entity, so that entity must have at
		// least one destination link.
		LienPacD[] tabLiensD =getLastObjPacD().getLiensDest().toArray(new LienPacD[0]);		
		EntPacDesign obj =tabLiensD[0].getEntpacdesign();
		
		// If no node with that name exists yet, visiting the object creates it. Otherwise the flow
		// starts from the last UML element mapped to it, which is its exit side.
		if(getActivityPrinc().getNode(obj.getNom()) == null){//alors l'objet n a pas ete creer
			obj.accept(this); //le creer
		}
		else{
			// For an operation the map order is join, action, decision. With two or more outgoing
			// links, the last element is the decision node, not the action.
			int indexLastElt=mapUMLtoEltPacD.getUMLFromEltPacDesign(obj).size()-1;
			//lier
            ActivityNode sou=(ActivityNode)(mapUMLtoEltPacD.getUMLFromEltPacDesign(obj).get(indexLastElt));
		    fl.setSource(sou);
		}
	}
	
	/**
	 * Lier le flux  aux objets  dest lastObj
	 * @param fl le flux ateffectuer
	 */
	private void lierFluxATarget(ActivityEdge fl){
		
		LienPacD[] tabLiensS =getLastObjPacD().getLiensSource().toArray(new LienPacD[0]);		
		EntPacDesign obj =tabLiensS[0].getEntpacdesign();
		
		if(getActivityPrinc().getNode(obj.getNom()) == null){	
			obj.accept(this);
		}
		else{
			// Unlike lierFluxASource, the target is found by name, so it resolves to the node
			// carrying the entity's name rather than to its last mapped element.
			fl.setTarget(getActivityPrinc().getNode(obj.getNom()));
		}
	}
	
	/**
	 * Lier ent a l'ojet sur le quel on va effectuer le accept par la suite
     * determine également le l'ojet UML sur le quel on va ajouter un autre par la suite accept
	 * @see visit
	 */
	private void setLastObjUMLOpEvt(EntPacDesign ent){
		// When the previous entity feeds ent, it links into ent's entry side, which is element 0
		// (the join if one exists). When ent feeds the previous entity, the link leaves from ent's
		// exit side, which is the last element. If neither holds, lastObjUML is left unchanged.
		if(estEltSource(getLastObjPacD(), ent)){
			setLastObjUML((NamedElement)mapUMLtoEltPacD.getUMLFromEltPacDesign(ent).get(0));
		}
		else if (estEltDest(getLastObjPacD(), ent)){
			int indexLastElt=mapUMLtoEltPacD.getUMLFromEltPacDesign(ent).size()-1;
			setLastObjUML((NamedElement)mapUMLtoEltPacD.getUMLFromEltPacDesign(ent).get(indexLastElt));
		}
		
	}
	
	/**
	 * Visiter l'operation et creer ses elements correspondants en UML 
	 * associer a cet operation un OpaqueAction, un Jn (s'il y a plusieurs 
	 * flux entrants) et un Dn (s'il y a plusieurs flux sortants) en les ajoutant 
	 * a la map
	 */
	public void visit(OperationPacD Op) {	
		// lastObjDest is where incoming flows attach and lastObjSource is where outgoing flows
		// leave. Both start on the action and are moved to the join or decision node when those
		// are created.
		RedefinableElement lastObjDest=null;
		RedefinableElement lastObjSource=null; 
		
		// The operation is put in the map before its neighbours are visited. A cycle that returns
		// here therefore takes the else branch instead of recursing without end.
		if(!mapUMLtoEltPacD.contains(Op)){
			
			//construction de l'action opaque
			OpaqueAction opAct=getUsineUML().createOpaqueAction();
			setEltUmlNameAndAlias(opAct, Op);
			opAct.setActivity(getActivityPrinc());
			setLastObjUML(opAct);
			setLastObjPacD(Op);
			lastObjDest=opAct;
			lastObjSource=opAct;
			
		
			//construction des noeuds de fonction d'attente et des flux
			if(Op.getNbDest() >= 2){
				
				JoinNode jN=getUsineUML().createJoinNode();
				jN.setActivity(getActivityPrinc());
				
				ControlFlow fluxJnOp= getUsineUML().createControlFlow();
				fluxJnOp.setSource(jN);
				fluxJnOp.setTarget(opAct);
				fluxJnOp.setActivity(getActivityPrinc());
				
				// The join is mapped before the action and the decision after it.
				// setLastObjUMLOpEvt and lierFluxASource rely on this order: index 0 is the entry
				// and the last index is the exit.
				mapUMLtoEltPacD.addLinkedElement(Op, jN);
				//precision du nouveau dest
				lastObjDest=jN;
			}

			mapUMLtoEltPacD.addLinkedElement(Op, opAct);
			
			if(Op.getNbSource() >= 2){
		
				DecisionNode dN= getUsineUML().createDecisionNode();
				dN.setActivity(getActivityPrinc());
				
				ControlFlow fluxOpDn= getUsineUML().createControlFlow();
				fluxOpDn.setSource(opAct);
				fluxOpDn.setTarget(dN);
				fluxOpDn.setActivity(getActivityPrinc());
	
				mapUMLtoEltPacD.addLinkedElement(Op, dN);
				//precision du nouveau source
				lastObjSource=dN;
			}
		
			//visiter les elements destination 
			LienPacD[] tabLiensDest =Op.getLiensDest().toArray(new LienPacD[0]);
			
			for(int i=0; i < tabLiensDest.length ; i++){
				// The shared last-object fields are reset before each accept, because the
				// recursive visit overwrites them.
				setLastObjUML(lastObjDest);
				setLastObjPacD(Op);
				tabLiensDest[i].getEntpacdesign().accept(this);
				
				//le lier à l'autre élt
				lier(getLastObjUML(),lastObjDest,tabLiensDest[i]);
			}	
			
			setLastObjUMLOpEvt(Op);
			setLastObjPacD(Op);

			//la meme chose pour le dest
			LienPacD[] tabLiensSource=Op.getLiensSource().toArray(new LienPacD[0]);
			for(int i=0; i < tabLiensSource.length ; i++){

				setLastObjUML(lastObjSource);
				setLastObjPacD(Op);
				tabLiensSource[i].getEntpacdesign2().accept(this);
				// Outgoing links go from the exit side (the decision node or the action) to
				// whatever the neighbour exposed.
				lier(lastObjSource, getLastObjUML(),tabLiensSource[i]);
			}	
			
			setLastObjUMLOpEvt(Op);
			setLastObjPacD(Op);
		}
		else{
			setLastObjUMLOpEvt(Op);
			setLastObjPacD(Op);
			
		}
	}

	public void visit(SynchroPacD S) {
		if(!mapUMLtoEltPacD.contains(S)){
			
			//construction du FusN
			MergeNode fusN= getUsineUML().createMergeNode();
			setEltUmlNameAndAlias(fusN, S);
			fusN.setActivity(getActivityPrinc());
			mapUMLtoEltPacD.addLinkedElement(S, fusN);
			setLastObjPacD(S);
			setLastObjUML(fusN);
			
			//construction des noeuds de fonction d'attente et des flux
			//source
				LienPacD[] tabLiensDest =S.getLiensDest().toArray(new LienPacD[0]);
				
				for(int i=0; i < tabLiensDest.length ; i++){
					setLastObjPacD(S);
					setLastObjUML(fusN);
					tabLiensDest[i].getEntpacdesign().accept(this);
					
					//le lier à l'autre élt
					lier(getLastObjUML(),fusN,tabLiensDest[i]);
				}	
				
				setLastObjPacD(S);
				setLastObjUML(fusN);
				
			//la meme chose pour la destination
				LienPacD[] tabLiensSource=S.getLiensSource().toArray(new LienPacD[0]);
				// Outgoing links of a synchro are only visited here, not linked. Their flows are
				// made from the neighbour's side through lier.
				for(int i=0; i < tabLiensSource.length ; i++){
					tabLiensSource[i].getEntpacdesign2().accept(this);
				}	
				
				setLastObjPacD(S);
				setLastObjUML(fusN);
		}
		else {// SynchroPacD deja visite
			// An already visited synchro is found again by its name in the activity.
			setLastObjUML(getActivityPrinc().getNode(S.getNom()));
			setLastObjPacD(S);
		}
	}

	/**
	 * Visiter l'evenement (resultat) et creer ses elements correspondants en UML 
	 * 1- s'il ne possede pas de liens dest =>AcceptEventAction
	 * 2-s'il est un résultat
	 *    2.1-avec un seul lien dest et qui est un agent externe => OpaqueAction
	            s'il y a au moins 2 lien source=>dN associe 
	        2.2-avec un seul lien dest et source et dest sont des operations 
	        => flux (moins de creation d'elements)
	 *    2.3-s'il y a pour un evenement resultat 2 liens dest et plus => MergeNode associe 
	       s'il y a au moins 2 lien source=>dN associe
	 */
	public void visit(Evenement_ResultatPacD EvR) {
		NamedElement lastObjDest = null;
		NamedElement lastObjSource = null;
		
		if(!mapUMLtoEltPacD.contains(EvR)){		
			
			// An event with no incoming link becomes an AcceptEventAction, and a decision node is
			// added when it has more than one outgoing link.
			if(EvR.getNbDest() == 0){
			//construction de l'action d'acceptation d'evt
				AcceptEventAction accEvtAct = getUsineUML().createAcceptEventAction();
				setEltUmlNameAndAlias(accEvtAct, EvR);
				accEvtAct.setActivity(getActivityPrinc());
				mapUMLtoEltPacD.addLinkedElement(EvR, accEvtAct);

				setLastObjPacD(EvR);
				setLastObjUML(accEvtAct);

				lastObjDest = accEvtAct;
				lastObjSource = accEvtAct;
				
				if(EvR.getNbSource() > 1){	
				//ajouter un dN pour les source
					DecisionNode decN=getUsineUML().createDecisionNode();
					decN.setName("DEC "+EvR.getNom());
					decN.setActivity(getActivityPrinc());
					
					ControlFlow fluxEvtFkN= getUsineUML().createControlFlow();
					fluxEvtFkN.setSource(accEvtAct);
					fluxEvtFkN.setTarget(decN);
					fluxEvtFkN.setActivity(getActivityPrinc());
					
					mapUMLtoEltPacD.addLinkedElement(EvR, decN);
					lastObjSource=decN;
				}
				
			}
			else {
			
				/*a) construction d'un MergeNode pour plusieurs destinations
					et prendre en compte le nbr de source*/

				if(EvR.getNbDest() > 1){
					// The merge node is created only when no node of that name exists yet in the
					// activity.
					if(getActivityPrinc().getNode(EvR.getNom()) == null){
		
						//2) Cree un merge node pour les Dest
						MergeNode mgN=getUsineUML().createMergeNode();
						setEltUmlNameAndAlias(mgN, EvR);
						mgN.setActivity(getActivityPrinc());
						mapUMLtoEltPacD.addLinkedElement(EvR, mgN);
						lastObjSource=mgN;
						lastObjDest=mgN;
					}
						
				}
				else{
				LienPacD[] tabLiensDest =EvR.getLiensDest().toArray(new LienPacD[0]);

				EntPacDesign otherObj= tabLiensDest[0].getEntpacdesign();
				
				/*b) construction d'un OpaqueAction pour un agent externe source
				 */
				   if(EvR.getNbDest() == 1 && otherObj instanceof AgentExternePacD){
				    //construction de l'OpaqueAction
						OpaqueAction opAct=getUsineUML().createOpaqueAction();
				    	setEltUmlNameAndAlias(opAct, EvR);
				    	opAct.setActivity(getActivityPrinc());
						mapUMLtoEltPacD.addLinkedElement(EvR, opAct);
						setLastObjPacD(EvR);
						lastObjSource=opAct;
						lastObjDest=opAct;
				 	}	
				    else if(EvR.getNbDest() == 1 && 
				    		 EvR.getNbSource() == 1 &&   
				    		 !(otherObj instanceof AgentExternePacD)	){
						/*c) construction d'un flux pour evenement entre operation et
						 *   le lier au flux a l'origine
						 */
						ControlFlow fluxEvt=getUsineUML().createControlFlow();
				    	setEltUmlNameAndAlias(fluxEvt,EvR);
						mapUMLtoEltPacD.addLinkedElement(EvR, fluxEvt);
						// The flow is also mapped to both of its links, so a lookup by either link
						// returns the same edge.
						mapUMLtoEltPacD.addLinkedElement((EltPacD)EvR.getLiensDest().toArray()[0], fluxEvt);
						mapUMLtoEltPacD.addLinkedElement((EltPacD)EvR.getLiensSource().toArray()[0], fluxEvt);
						setLastObjPacD(EvR);
						lastObjSource=fluxEvt;
						lastObjDest=fluxEvt;
				} 
				}
				
				   if(EvR.getNbSource() > 1){	
						//2) Cree un decisionNode pour les source
							DecisionNode decN=getUsineUML().createDecisionNode();
							decN.setName("DEC "+EvR.getNom());
							mapUMLtoEltPacD.addLinkedElement(EvR, decN);
							decN.setActivity(getActivityPrinc());
							//le lier au dest
							if(lastObjDest != null && lastObjDest instanceof ActivityNode){
								ControlFlow fluxEvtDec= getUsineUML().createControlFlow();
								fluxEvtDec.setSource((ActivityNode)lastObjDest);
								fluxEvtDec.setTarget(decN);
								fluxEvtDec.setActivity(getActivityPrinc());
								lastObjSource=decN;
							}
							else {
							lastObjSource=decN;
							lastObjDest=decN;
							}
						}
				   else if(EvR.getNbSource() == 0){
						//3) pas de source : noeud final
						ActivityFinalNode finN= getUsineUML().createActivityFinalNode();
						setEltUmlNameAndAlias(finN, EvR);
						mapUMLtoEltPacD.addLinkedElement(EvR, finN);
						finN.setActivity(getActivityPrinc());

						if(lastObjDest != null && lastObjDest instanceof ActivityNode){
							ControlFlow fluxEvtFinN= getUsineUML().createControlFlow();
							fluxEvtFinN.setSource((ActivityNode)lastObjDest);
							fluxEvtFinN.setTarget(finN);
							fluxEvtFinN.setActivity(getActivityPrinc());
							lastObjSource=finN;
						}
						else {
						lastObjDest=finN;
						}
					}
			
			}		
			//visiter les elements destination 
			LienPacD[] tabLiensDest =EvR.getLiensDest().toArray(new LienPacD[0]);
			// Incoming links are visited only. They are linked from the neighbour's side, through
			// lier in the operation and synchro visits.
			for(int j=0; j < tabLiensDest.length ; j++){
			
				setLastObjUML(lastObjDest);
				setLastObjPacD(EvR);
				tabLiensDest[j].getEntpacdesign().accept(this);
			}	
			setLastObjUMLOpEvt(EvR);
			setLastObjPacD(EvR);
			
			LienPacD[] tabLiensSource=EvR.getLiensSource().toArray(new LienPacD[0]);
			for(int j=0; j < tabLiensSource.length ; j++){
							
			setLastObjUML(lastObjSource);
			setLastObjPacD(EvR);
			tabLiensSource[j].getEntpacdesign2().accept(this);
			}
			
			setLastObjUMLOpEvt(EvR);
			setLastObjPacD(EvR);
		}
		else {
			setLastObjUMLOpEvt(EvR);
			setLastObjPacD(EvR);
		}
	}

	public void visit(AgentExternePacD AgEx) {
		//verifier s'il y a  une partition de nom agEx.getNom() alors la prendre
		ActivityPartition part=existePartition(AgEx.getNom());
		// Partitions are shared by name, so a second agent with the same name reuses the first
		// partition and is not filled again.
		if(part==null){
			ActivityPartition partAg=getUsineUML().createActivityPartition();
			setEltUmlNameAndAlias(partAg, AgEx);
			partAg.setInActivity(getActivityPrinc());
			mapUMLtoEltPacD.addLinkedElement(AgEx, partAg);
			setLastObjUML(partAg);
			setLastObjPacD(AgEx);
			
			//le remplir au fur et a mesure
			LienPacD[] tabLiensSource =AgEx.getLiensSource().toArray(new LienPacD[0]);
			for(int i=0; i < tabLiensSource.length; i++){
				tabLiensSource[i].getEntpacdesign2().accept(this);
				//ajouter l'elt qui etait dest dans la partition
				ActivityNode a =(ActivityNode)getLastObjUML();
				partAg.getNodes().add(a);
				//ajouter aussi le flux resultant entre l'activite de X et l'etat juste en dessous
				partAg.getEdges().addAll(a.getOutgoings());
			}
			
			setLastObjPacD(AgEx);
			setLastObjUML(partAg);
		}else{
			//prendre la derniere partition de ce nom et lier
			setLastObjUML(part);
			setLastObjPacD(AgEx);
		}
	}

 protected void startTransfoPacDUML() {
 	
	EntPacDesign entPacDesign=searchFirstElt(grParcouru);
			
	if(entPacDesign==null){
		// With no starting element nothing is transformed, but visiteFini is still called.
		ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, Messages.getString("Visiteur.TRANSFROM_ERROR"),null);
	}
	else{
		entPacDesign.accept(this);	
	}
	
	visiteFini();
}


	@Override
	protected void applyStereotype() {
	}
	
}
