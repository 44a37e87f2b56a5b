/*
 * Turns a graph of programs, states and storage structures into a UML collaboration that owns an
 * interaction. Each visited node becomes a class, a collaboration attribute typed by that class,
 * and a lifeline representing the attribute. Each link becomes a connector carrying a message.
 * startTransfoPacDUML accepts this visitor on a first element, and each visit method accepts the
 * node at the far end of every link before linking, so one start walks the whole connected graph.
 * The inherited map mapUMLtoEltPacD holds lifelines and connectors per graph element and is read
 * back for linking and, through addEltInUMLModel, for applying stereotypes.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.EtatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProgrammePacD;
import com.ibm.etools.pacdesign.common.modelpacd.StructureStockPacD;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Class to realize a Chain schema (UML2Collaboration) from the international Model
 *  
 */
public class VisiteurDessinChaine extends Visiteur {
	
	public final static String copyright = "Licensed Materials - Property of Example Corp.\n5725-H03\n(C) Copyright Example Corp. 2015.   All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Collaboration that receives one attribute per visited node; it is set into the XMI package
	 * in the constructor and again in addEltInUMLModel.
	 */
	private Collaboration colla;
	/**
	 * Interaction owned by the collaboration; it holds every lifeline, connector and message built
	 * during the visit.
	 */
	private Interaction inter;
	
	/**
	 * Builds a class name from id and name: id "P01" with name "Payroll" gives "P01", a line
	 * break, then "Payroll", while id "P01" with name "P01" gives just "P01". A null id fails in
	 * the StringBuilder constructor.
	 */
	private static String getQualifiedName(String id, String name) {
		StringBuilder buffer = new StringBuilder(id);
		if (!id.equals(name))	buffer.append('\n').append(name);
		return buffer.toString();
	}
	
	//==========================================================================
	/**
	 * Creation of a Chain schema including the data of the international schema
	 * @param P : project
	 * @param gr : graph to convert
	 * @param nomModel : name of the file defined by the user
	 */
	public VisiteurDessinChaine(IProject P, GraphePacD gr, String nomModel) {
		super(P, gr, nomModel);
		this.colla = getUsineUML().createCollaboration();
		this.colla.setName(gr.getIdGraphe());
		// The interaction is created as the collaboration's owned behaviour, named like the graph;
		// the factory-made interaction only supplies its EClass, so the object kept in inter is
		// the one the collaboration owns.
		this.inter = (Interaction)
			colla.createOwnedBehavior(gr.getIdGraphe(),
					getUsineUML().createInteraction().eClass());
		colla.setPackage(getPackageXMI());
	}
	
	//==========================================================================
	/**
	 * @param ent in the graph : EntPacDesign
	 * @return return if class the element ent
	 */
	public boolean isTypeCorrect(EntPacDesign ent) {
		// With strict checking off every entity is accepted; with it on, only programs are.
		if (!this.isTypeCorrectStrict) {
			return true;
		}
		if (ent instanceof ProgrammePacD) {
			return true;
		}
		return false;
	}
	
	
	//==========================================================================
	public  void addEltInUMLModel() {
		this.colla.setPackage(getPackageXMI());
		((org.eclipse.uml2.uml.Package)getModel()).getPackagedElements().add(getPackageXMI());
		// Stereotypes are applied after the package is placed in the model, because UML2 applies a
		// stereotype only to an element whose owning package has the profile applied.
		this.applyStereotype();
	}
	
	//==========================================================================
	/**
	 * Link the UML elements of the two elements ent and otherEnt
	 * @param ent : EntPacDesign
	 * @param otherEnt : EntPacDesign
	 */
	private void linkEltsInUML(EntPacDesign ent,EntPacDesign otherEnt, LienPacD lienPacD){
		// The link is recorded in the map at the end of this method, and eltVisited guards entry,
		// so a link reached again from its other end is not converted twice.
		if (!eltVisited(lienPacD)){
			try{
			// Both lifelines must already be mapped; the visit methods accept the other end before
			// calling here, and get(0) takes the first UML element recorded for each entity.
			Lifeline lifeLineEnt = (Lifeline)getUMLFromEltPacDesign(ent).get(0);
			Lifeline lifeLineOtherEnt = (Lifeline)getUMLFromEltPacDesign(otherEnt).get(0);
			
			Connector c = this.inter.createOwnedConnector(lienPacD.getLabel());
			ConnectorEnd 	cEnd1 = c.createEnd();
			ConnectorEnd 	cEnd2 = c.createEnd();
			// End 1 plays the role of the entity that owns the link (getEntpacdesign) and end 2
			// the other one, so the connector's direction follows the link whichever side the
			// visit came from.
			if (lienPacD.getEntpacdesign().equals(ent)) {
				cEnd1.setRole(lifeLineEnt.getRepresents()); 
				cEnd2.setRole(lifeLineOtherEnt.getRepresents());
			} else {
				cEnd1.setRole(lifeLineOtherEnt.getRepresents());  
				cEnd2.setRole(lifeLineEnt.getRepresents()); 
			}
			// The message is tied to the connector and the interaction and is named by the link
			// label; only the connector is stored in the map for the link.
			Message message = getUsineUML().createMessage();
			message.setConnector(c);
			message.setInteraction(this.inter);
			message.setName(lienPacD.getLabel());
			mapUMLtoEltPacD.addLinkedElement(lienPacD,c);
			}catch (Exception e){}
		}
	}
	
	//==========================================================================
	/**
	 * Visit of the elements ProgramPacDesign
	 */
	public  void visit(ProgrammePacD pg){
			org.eclipse.uml2.uml.Class classProg = getUsineUML().createClass();
			// Returns when recupPackElt already finds an element under this program's qualified
			// name, before any attribute, lifeline or link is made for it.
			if (recupPackElt(getQualifiedName(pg.getId(), pg.getNom())) != null)
				return;		// la classe existe deja,  nous arretons
			classProg.setName(getQualifiedName(pg.getId(), pg.getNom()));
			classProg.setPackage (getPackageXMI());
			// The attribute has an empty name and is typed by the new class; the lifeline
			// represents it, which is how applyStereotype later reaches the class from the
			// lifeline.
			Property property = this.colla.createOwnedAttribute("", classProg); //$NON-NLS-1$
			Lifeline lifeLine = this.inter.createLifeline(pg.getNom());
			lifeLine.setRepresents(property);
			mapUMLtoEltPacD.addLinkedElement(pg, lifeLine);
			// Every neighbour is visited before its connector is drawn, so its lifeline is in the
			// map when linkEltsInUML reads it.
			LienPacD[] tabLiens = pg.getLienpacd().toArray(new LienPacD [0]);
			for (int tl = 0; tl < tabLiens.length; tl ++){
				EntPacDesign otherEnt = tabLiens[tl].getEntPacDFrom(pg);
				otherEnt.accept(this);
				linkEltsInUML(pg, otherEnt, tabLiens[tl]);
			}  
		
	}
	
	//==========================================================================
	/**
	 * Visit of the elements EtatPacDesign
	 */
	public  void visit(EtatPacD etat){
			org.eclipse.uml2.uml.Class classEtat = getUsineUML().createClass();
			classEtat.setName(getQualifiedName(etat.getId(), etat.getNom()));
			classEtat.setPackage (getPackageXMI());
			Property property = this.colla.createOwnedAttribute("", classEtat); //$NON-NLS-1$
			Lifeline lifeLine = this.inter.createLifeline(etat.getNom());
			lifeLine.setRepresents(property);
			// Mapping the state to its lifeline lets linkEltsInUML and applyStereotype find it
			// later.
			mapUMLtoEltPacD.addLinkedElement(etat, lifeLine);
			LienPacD[] tabLiens = etat.getLienpacd().toArray(new LienPacD [0]);
			for (int tl = 0; tl < tabLiens.length; tl ++){
				EntPacDesign otherEnt = tabLiens[tl].getEntPacDFrom(etat);
				otherEnt.accept(this);
				linkEltsInUML(etat, otherEnt, tabLiens[tl]);
			} 
	}
	
	//==========================================================================
	/**
	 * Visit of the elements StructureStockPacDesign
	 */
	public  void visit(StructureStockPacD structStock){
		// eltVisited guards each arrival, including arrivals through the structure's own links
		// coming back to it.
		if (!eltVisited(structStock)){
			org.eclipse.uml2.uml.Class classSDS = null;
			// If an element with the qualified name already exists in the package, an unnamed
			// structure gets a fresh class whose name part is a single space. A named one reuses
			// the existing element if it is a Class and otherwise gets a fresh class. If nothing
			// exists, a fresh class is made.
			if (recupPackElt(getQualifiedName(structStock.getId(), structStock.getNom()))!= null){
				if (structStock.getNom().equals("")){
					classSDS = getUsineUML().createClass();
					classSDS.setName(getQualifiedName(structStock.getId(), " "));
					classSDS.setPackage(getPackageXMI());
				}else{
					Type type = recupPackElt(getQualifiedName(structStock.getId(), structStock.getNom()));
					if (type instanceof org.eclipse.uml2.uml.Class){
						classSDS = (org.eclipse.uml2.uml.Class)type;
					}else{
						classSDS = getUsineUML().createClass();
						classSDS.setName(getQualifiedName(structStock.getId(), structStock.getNom()));
						classSDS.setPackage(getPackageXMI());
					}
				}
			}else{
				classSDS= getUsineUML().createClass();
				classSDS.setName(getQualifiedName(structStock.getId(), structStock.getNom()));
				classSDS.setPackage (getPackageXMI());
			}
	
			Property property = this.colla.createOwnedAttribute("", classSDS); //$NON-NLS-1$
			Lifeline lifeLine = this.inter.createLifeline(structStock.getNom());
			lifeLine.setRepresents(property);
			mapUMLtoEltPacD.addLinkedElement(structStock,lifeLine);
			LienPacD[] tabLiens = structStock.getLienpacd().toArray(new LienPacD [0]);
			for (int tl = 0; tl < tabLiens.length; tl ++){
				EntPacDesign otherEnt = tabLiens[tl].getEntPacDFrom(structStock);
				otherEnt.accept(this);
				linkEltsInUML(structStock, otherEnt,tabLiens[tl]);
			}
		}	
	}
	
	//==========================================================================
	/**
	 * Apply the stereotypes on class elements
	 */
	protected  void applyStereotype() {
		// The map holds both lifelines and connectors; connectors map back to links, which match
		// none of the branches below and are passed over.
		Set<Element> setElt = mapUMLtoEltPacD.getAllEltUML();
		Iterator<Element> iter = setElt.iterator();
		while (iter.hasNext()){
			Element elt = iter.next();
			// get(0) takes the first graph element recorded for this UML element.
			EltPacD eltPacD = mapUMLtoEltPacD.getEltPacDesignFromUML(elt).get(0); 
			org.eclipse.uml2.uml.Class cl;
			Stereotype st;
			if (eltPacD instanceof StructureStockPacD){
				// The class is reached from the lifeline through the attribute it represents, and
				// the stereotype is looked up by the structure's storage type.
				cl = (org.eclipse.uml2.uml.Class) ((Lifeline)elt).getRepresents().getType();
				StructureStockPacD struc = (StructureStockPacD)eltPacD;
				st = getProfil().getOwnedStereotype(struc.getTypeStock());
				try{
					cl.applyStereotype(st);
				}catch(Exception e){
				}
			}else if (eltPacD instanceof EtatPacD){
				cl = (org.eclipse.uml2.uml.Class) ((Lifeline)elt).getRepresents().getType();
				// States and programs each get one fixed stereotype whose name comes from the
				// message bundle.
				st = getProfil().getOwnedStereotype(Messages.getString("VisiteurDessinChaine.6")); //$NON-NLS-1$
				try{
					cl.applyStereotype(st);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if (eltPacD instanceof ProgrammePacD){
				cl = (org.eclipse.uml2.uml.Class) ((Lifeline)elt).getRepresents().getType();
				st = getProfil().getOwnedStereotype(Messages.getString("VisiteurDessinChaine.7")); //$NON-NLS-1$
				try{
					cl.applyStereotype(st);
				}catch(Exception e){
				}	
			}
		}
	}
	
	//==========================================================================
	protected void startTransfoPacDUML() {
		//= on recherche le premier element que l'on parcourera...
		EntPacDesign entPacDesign = searchFirstElt(this.grParcouru);
		// With no starting element an error is printed to the console; visiteFini runs in both
		// cases.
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
	
}
