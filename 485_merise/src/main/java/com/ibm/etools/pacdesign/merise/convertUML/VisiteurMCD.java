package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.ConstraintPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ObjetPacD;
import com.ibm.etools.pacdesign.common.modelpacd.RelationPacD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.ValueSpecification;

public class VisiteurMCD extends Visiteur {

	public static final String copyright = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"5725-H03" + //$NON-NLS-1$
			"\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Dernier objet PACD visité.
	 */
	private ObjetPacD lastObject; // suivant le traitement, l'objet utilisé peut servir

	/**
	 * Element UML qui correspond à l'objet derrière la relation.
	 */
	private NamedElement lastObjectClass; // suivant le traitement, l'objet utilisé peut servir

	/**
	 * Constructeur 
	 */
	public VisiteurMCD(IProject project, GraphePacD gr, String nomModel) {
		super(project, gr, nomModel);
	}

	/**
	 * Un Visiteur est votré à un type d'entité PACDesign particulier. Les entités du graphe sont du type EntPacDesign, il faut donc vérifier 
	 * que l'on peut caster une EntPacDesign en ObjetPacD, ou en Acteur, etc. Rappel : 
	 * ObjetPacD et Acteur n'hérite pas d'une même classe ce qui explique le besoin de ce genre de méthode. Dans cette méthode, on doit donc vérifier si le  
	 * type de l'EntPacDesign passée en paramètre correspond au type qui doit être visité par le visiteur du MCD. 
	 * Pour "ObjetPacD", on doit donc vérifier si l'EntPacDesign est de type "ObjetPacD"
	 * @param ent : le type d'EntPacDesign à vérifier
	 * @return true si le type est correct, false sinon
	 */
	public boolean isTypeCorrect(EntPacDesign ent) {
		boolean isTypeCorrect = false;
		// This is true only for ObjetPacD. Relations and links are reached through the objects,
		// not checked here.
		if (ent instanceof ObjetPacD) // forcement vrai car la methode accept de objetPacD est appelée en premier
			isTypeCorrect = true;

		return isTypeCorrect;
	} // fin de isTypeCorrect

	/**
	 * Traite les etapes finales qui ajoute des elements au model UML
	 */
	@Override
	public void addEltInUMLModel() {
		// Constraints are added before the package is attached to the model, and they rely on
		// mappings made during the visit.
		addConstraint();
		((Package) getModel()).getPackagedElements().add(getPackageXMI()); // ajout du package au model
	} // fin de addEltInUMLModel

	/**
	 * Ajout les contraintes 
	 */
	private void addConstraint() {

		// Récupération des liens d'inclusion ou d'exclusion de l'objet
		List<ConstraintPacD> listeCons = grParcouru.getConstraintsPacD();
		int i = 0;
		for (i = 0; i < listeCons.size(); i++) {
			// Each constraint is expected to link at least two entities. Only the first two are
			// used, and each must already have a UML element mapped, which means addConstraint
			// must run after the graph visit.
			List<EntPacDesign> listEnt = listeCons.get(i).getEntPacDLie(); // les 2 entités liées de la contrainte
			EntPacDesign ent1 = listEnt.get(0);
			EntPacDesign ent2 = listEnt.get(1);
			// recuperation de l'element UML correspondant à l'ObjetPacd
			Element elt1 = (Element) getUMLFromEltPacDesign(ent1).get(0);
			Element elt2 = (Element) getUMLFromEltPacDesign(ent2).get(0);
			Constraint cons = createUmlConstraint(listeCons.get(i));
			cons.getConstrainedElements().add(elt1);
			cons.getConstrainedElements().add(elt2);
			mapUMLtoEltPacD.addLinkedElement(listeCons.get(i), cons);
		}
	}

	/**
	 * Creer une contrainte UML à partir d'une contrainte PACD
	 * @param constraintPacD la contrainte PACD à traduire
	 * @return  la contrainte UML
	 */
	private Constraint createUmlConstraint(ConstraintPacD constraintPacD) {
		// The constraint belongs to the package through createOwnedRule, and its name starts
		// empty. Names other than "I" or "X" get no keyword.
		Constraint cons = getPackageXMI().createOwnedRule(""); //$NON-NLS-1$
		if (constraintPacD.getNom().equals("I")) //$NON-NLS-1$
			cons.addKeyword(Messages.getString("VisiteurMCD.INCLUSION")); //$NON-NLS-1$
		else if (constraintPacD.getNom().equals("X")) cons.addKeyword(Messages.getString("VisiteurMCD.ECLUSIVITY")); //$NON-NLS-1$ //$NON-NLS-2$
		// An empty opaque expression is attached so that every constraint has a specification.
		ValueSpecification specif = getUsineUML().createOpaqueExpression();
		cons.setSpecification(specif);
		return cons;
	}

	/**
	 * Retourne l'objet PACD qui a été visité en dernier
	 */
	private ObjetPacD getLastObject() {
		return this.lastObject;
	} // fin de getLastObject

	/**
	 * Mémorise dans le Visiteur le dernier objet PACD visité
	 */
	private void setLastObject(ObjetPacD O) {
		this.lastObject = O;
	} // fin de setLastObject

	/**
	 * Retourne l'element UML qui correspond au dernier objet visité
	 */
	public NamedElement getLastObjectClass() {
		return this.lastObjectClass;
	} // fin de getLastObjectClass

	/**
	 * Mémorise dans le Visiteur l'élement UML qui correspond à l'objet PACD visité
	 */
	public void setLastObjectClass(NamedElement oC) {
		this.lastObjectClass = oC;
	} // fin de setLastObjectClass

	/**
	 * Visite un objet PACD et le transforme en classe UML.
	 */
	public void visit(ObjetPacD O) {

		Class clObj = getUsineUML().createClass(); // classe representant l'objet

		// verifier si l'objet n'a pas été déjà visité via un autre chemin
		// verifier si l'objet existait déjà
		Type eltUMLRecup = recupPackElt(O.getId()); // rechercher l'objet PACD correspondant dans le fichier UML
		// If a class with this id already exists in the UML package, it is reused rather than
		// duplicated. The object is mapped to it only if no mapped object has the same local id,
		// so that several visits leave only one mapping entry.
		if (eltUMLRecup != null) { // l'objet a été trouvé dans le fichier UML
			clObj = (Class) eltUMLRecup; // transtypage
			// si il n'y est pas déjà, relier UML à PacD
			List<EltPacD> listEnt = this.mapUMLtoEltPacD.getEltPacDesignFromUML(clObj);
			Iterator<EltPacD> iter = listEnt.iterator();
			boolean objTrouve = false; // l'objet PACD est-il trouvé dans la map entre le PACD et l'UML
			while (iter.hasNext()) {
				// The cast assumes that every element mapped to a class is an ObjetPacD. A
				// relation class mapped to R would break this if it were ever returned here.
				ObjetPacD obj = (ObjetPacD) iter.next();
				// c'est le bon objet PACD
				if (obj.getIdLocal().equals(O.getIdLocal())) {
					objTrouve = true;
					break;
				}
			}
			if (!objTrouve) this.mapUMLtoEltPacD.addLinkedElement(O, clObj);
			// positionner cet objet comme le dernier objet visité
			// et positionner la classe UML qui correspond à l'objet
			this.setLastObjectClass(clObj);
			// The early return skips visiting the relations, which stops endless recursion when
			// the object graph has cycles.
			this.setLastObject(O);
			return;
		} // fin if l'objet existe déjà dans le fichier

		// si l'objet n'existe pas
		clObj = getUsineUML().createClass(); // classe representant l'objet

		// elements Ajout du nommage de l'objet et de ses alias			
		setEltUmlNameAndAlias(clObj, O);

		// The class must be in the package and recorded in the mapping before its relations are
		// visited. recupPackElt and eltVisited on the way back from the recursion depend on it.
		clObj.setPackage(getPackageXMI()); // insertion de la classe dans la racine de la packageXMI du model UML

		this.mapUMLtoEltPacD.addLinkedElement(O, clObj); // stockage PACD-UML impératif pour connaître l'objet qui correspond à une classe uml

		// stockage dans le visiteur de l'objet PACD visité
		// préparer pour les prochains contacts avec les relations
		// stockage de l'objet UML
		ArrayList<NamedElement> l = new ArrayList<NamedElement>();
		l.add(clObj);
		// This is set before the relations are visited, and set again at the end because the
		// recursive visits overwrite it.
		this.setLastObjectClass(clObj);
		// propagation du visiteur aux contacts relationnels de l'objet
		this.setLastObject(O); // enregistrement de l'objet visité (nécessaire pour l'algorithme des relations)
		// The relations are copied into an array before iterating. Visiting a relation can visit
		// other objects recursively, and that can touch the same relation list while this loop is
		// still running.
		Object relations[] = O.getRelations().toArray(); // effectuer une copie de la liste des liens relationnels depuis l'objet.
		RelationPacD[] tabRels = Arrays.asList(relations).toArray(new RelationPacD[0]); // transtype
		for (int i = 0; i < tabRels.length; i++)
			tabRels[i].accept(this); // visiter la relation sans se soucier du sens de la relation   
		if (tabRels.length > 0) {
			// After visiting the relations, the last object becomes the other end of the last
			// relation in the copied array, not O itself. Code that runs after this visit and
			// reads getLastObject() therefore sees that neighbour, which matters when handling
			// associative objects.
			ObjetPacD objetPacD = tabRels[tabRels.length - 1].getOtherObjFrom(O);
			this.setLastObject(objetPacD); // l'objet est le dernier objet visité (traitement sur les objets associatifs)
		} else
			// objet sans relation : aucun autre objet ne peut être mémorisé
			ViewPacdConsole.getInstance().printWarningDuringTransition(modelName, "Cannot set last object!!!"); //$NON-NLS-1$

		this.setLastObjectClass(clObj); // mémorisation de la dernière classe visité pour faire les associations sur elles

	} // fin de visit(ObjetPacD o)

	/**
	 * Visite une relation et la transforme en association UML, ou en classe relationnelle si elle relie plus de deux objets. 
	 */
	public void visit(RelationPacD R) {
		Class clRel;

		// si l'objet en début de relation n'a pas été visité, on le visite !
		Vector<ObjetPacD> otherObj = R.getOtherSObjSFrom(this.getLastObject());
		for (int j = 0; j < otherObj.size(); j++) {
			if (!this.eltVisited(otherObj.elementAt(j))) {
				otherObj.elementAt(j).accept(this); // visiter l'objet
			}
		}
		// The sides are rebuilt once per other object, but eltVisited(R) stops a second
		// association or relation class from being created. That holds as long as the first pass
		// records R in the mapping.
		for (int i = 0; i < otherObj.size(); i++) {

			// objet de liaison entre une classe correspondant à l'objet de fenêtre
			// et la classe correspondant à la relation
			class ObjetLien {
				private Class rel;
				private String relC;
				private EntPacDesign objet;
				private LienPacD lien;

				// Getter et Setter
				public Class getRelClass() {
					return rel;
				} // fin de getRel

				public void setRelClass(Class cl) {
					this.rel = cl;
				} // fin de setRel

				public String getRelCard() {
					return relC;
				} // fin de getRelCard

				public void setRelCard(String card) {
					this.relC = card;
				} // fin de setRelCard

				public void setObjetPacd(EntPacDesign objLie) {
					this.objet = objLie;
				} // fin de setObjetPacd

				public EntPacDesign getObjetPacd() {
					return this.objet;
				} // fin de getObjetPacd

				public void setLienPacd(LienPacD l) {
					this.lien = l;
				} // fin de setLienPacd

				public LienPacD getLienPacd() {
					return this.lien;
				} // fin de getLienPacd

			} // fin de ObjetLien

			Vector<ObjetLien> vCotes = new Vector<ObjetLien>(); // contient les associations entre les classes faites
			// parcours des liens de la relation
			Object[] lk = R.getLienpacd().toArray();
			LienPacD[] tabLiens = (LienPacD[]) Arrays.asList(lk).toArray(new LienPacD[0]);
			for (int tl = 0; tl < tabLiens.length; tl++) {
				// recupérer les objets liés à la relation (et reliés par les liens)
				EntPacDesign objLie = tabLiens[tl].getEntPacDFrom(R);
				// classe du côté de l'objet initial
				if (objLie instanceof ObjetPacD) {
					Type cl = this.recupPackElt(objLie.getId()); // rechercher l'element UMLcorrespondant à l'objet 2 dans le fichier UML
					Class clCote = (Class) cl;

					// memoriser la cardinalité de ce lien
					ObjetLien ol = new ObjetLien();
					ol.setLienPacd(tabLiens[tl]);
					ol.setObjetPacd(objLie);
					ol.setRelClass(clCote);
					ol.setRelCard(tabLiens[tl].getCardinalite());
					vCotes.add(ol);
				}

			} // fin de for (tl...)

			// si la relation n'existe pas déjà, la créer
			if (!this.eltVisited(R)) {
				// si il y a ternarie
				if (vCotes.size() > 2) {
					// créer une classe relationnelle et la connecter à toutes les pattes (avec L'etiquette associativité)
					clRel = getUsineUML().createClass(); // classe de relation	
					ArrayList<NamedElement> l = new ArrayList<NamedElement>();
					l.add(clRel);

					// elements Ajout du nommage de l'objet et de ses alias
					this.setEltUmlNameAndAlias(clRel, R);
					clRel.addKeyword(Messages.getString("VisiteurMCD.RELATION"));
					clRel.setPackage(getPackageXMI()); // insertion de la classe dans la racine de la packageXMI du model UML
					// sauvegarde UML->PacD
					this.mapUMLtoEltPacD.addLinkedElement(R, clRel); // creation d'une nouvelle classe
					// ajout des liens inter-classe relationnelle-Objet
					for (int j = 0; j < vCotes.size(); j++) {
						// This is false when recupPackElt found no class for that object, so that
						// side gets no association.
						if (vCotes.elementAt(j).getRelClass() instanceof Class) {
							Association a = clRel.createAssociation(true, AggregationKind.NONE_LITERAL, clRel.getName().toLowerCase(), 1, 1, vCotes.elementAt(j).getRelClass(), true, AggregationKind.NONE_LITERAL, vCotes.elementAt(j).getRelClass().getName().toLowerCase(), this.minCardUML(vCotes.elementAt(j).getRelCard()), this.maxCardUML(vCotes.elementAt(j).getRelCard()));

							// elements Ajout du nommage de l'objet et de ses alias
							this.setEltUmlNameAndAlias(a, R);
							// sauvegarde UML->PacD
							this.mapUMLtoEltPacD.addLinkedElement(vCotes.elementAt(j).getLienPacd(), a); // creation d'une nouvelle association

						} // fin de si l'objet existe
					} // fin du for
				} // fin de "si ternarie"
				else {
					// sinon, affecter à la relation l'ordre inverse des liens d'association
					ObjetLien clDroite = vCotes.firstElement();
					ObjetLien clGauche = vCotes.lastElement();

					// connecter les deux extrémités de la relation par une association
					Association a = ((Class) clDroite.getRelClass()).createAssociation(true, AggregationKind.NONE_LITERAL, // la fleche est normale
							clDroite.getRelClass().getName().toLowerCase(), // nom de la relation en minuscule
							this.minCardUML(clDroite.getRelCard()), // borne inf
							this.maxCardUML(clDroite.getRelCard()), // borne sup
							clGauche.getRelClass(), // classe à cote
							true, // l'association est navigable
							AggregationKind.NONE_LITERAL, // la fleche est normale
							clGauche.getRelClass().getName().toLowerCase(), // nom de l'attribut à gauche equivalent au nom de la classe
							this.minCardUML(clGauche.getRelCard()), // borne inf
							this.maxCardUML(clGauche.getRelCard()) // borne sup
					);
					// elements Ajout du nommage de l'objet et de ses alias				
					this.setEltUmlNameAndAlias(a, R);

					// Enregistrer a dans le mapping
					this.mapUMLtoEltPacD.addLinkedElement(R, a); // creation d'une nouvelle association
					// tabLiens is taken in the same order as vCotes. This assumes that every link
					// of a two-sided relation points to an ObjetPacD.
					this.mapUMLtoEltPacD.addLinkedElement(tabLiens[0], a); // creation d'une nouvelle association
					if (tabLiens.length > 1) this.mapUMLtoEltPacD.addLinkedElement(tabLiens[1], a); // creation d'une nouvelle association

				} // fin du else
			} // fin du if (relation ne pas visitée
		} // fin de for (i object)
	} // fin de visit(RelationPacD R)

	/**
	 * Les liens sont traités lors de la visite des relations ; cette méthode ne fait rien.
	 */
	public void visit(LienPacD L) {
		// surchage de la méthode obligatoire mais inutilisée
	} // fin de visit(LienPacD L)

	/**
	 * Lancer la transformation du graphe (stocké dans l'attribut de nom grParcouru) du MCD en diagramme de classe
	 */
	protected void startTransfoPacDUML() {
		// Parcourir le graphe en entrée et le transformer en diagramme de classe
		// En accédant d'abord à l'entité de type objet
		EntPacDesign entPacDesign = this.searchFirstElt(grParcouru); // premier objet
		// If the graph has no first object, an error is reported, but visiteFini still runs so
		// that the visit is closed either way.
		if (entPacDesign == null) { // vérification que l'entité a été trouvé dans le graphe		
			ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, Messages.getString("Visiteur.TRANSFROM_ERROR"), null);
		} else
			entPacDesign.accept(this); // propagation du visiteur à tous les objets du graphe
		this.visiteFini();
	} // fin de startTransfoPacDUML

	/**
	 * Aucun stéréotype à appliquer pour le MCD
	 */
	protected void applyStereotype() {

	}

} // fin de VisiteurMCD
