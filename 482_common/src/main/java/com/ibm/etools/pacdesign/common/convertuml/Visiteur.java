package com.ibm.etools.pacdesign.common.convertuml;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;
import com.ibm.etools.pacdesign.common.modelpacd.AgentExternePacD;
import com.ibm.etools.pacdesign.common.modelpacd.ColonneRespPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ConstraintPacD;
import com.ibm.etools.pacdesign.common.modelpacd.DomainePacD;
import com.ibm.etools.pacdesign.common.modelpacd.EcranPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.EntreeSortiePacD;
import com.ibm.etools.pacdesign.common.modelpacd.EtatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.Evenement_ResultatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ObjetPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OperationPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OrgUnitPacD;
import com.ibm.etools.pacdesign.common.modelpacd.PhasePacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProcessusPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProgrammePacD;
import com.ibm.etools.pacdesign.common.modelpacd.RelationPacD;
import com.ibm.etools.pacdesign.common.modelpacd.SegmentPacD;
import com.ibm.etools.pacdesign.common.modelpacd.StructureStockPacD;
import com.ibm.etools.pacdesign.common.modelpacd.SynchroPacD;
import com.ibm.etools.pacdesign.common.modelpacd.TextePacD;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Visiteur de base traduisant un graphe PacDesign en modèle UML.
 *
 */
public abstract class Visiteur {

	/** Attribut contenant le copyright*/
	public static final String copyright=
"Licensed Materials - Property of IBM\n"
+ "5725-H03\n"
+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Classe de mapping entre les diagrammes de PacDesign et les éléments UML*/
	public MapUMLtoEltPacD mapUMLtoEltPacD;
	/** Nom du modèle*/
	public String modelName;
	
	/** Projet dans lequel se trouve le modèle*/
	final IProject projet;
	/** Profil correspondant au modèle*/
	Profile profil;
	/** Modèle correspondant*/
	final Model[] mod= new Model[1];
	/** Graphe correspondant*/
	public final GraphePacD grParcouru;
	/** Diagramme associé*/
	protected Diagram diagram;
	/** Booléen précisant si l'on doit utiliser le mode strict pour tester les types de correctness*/
	protected static boolean isTypeCorrectStrict = "true".equals(System.getProperty("pacDesignTypeCorrectStrict")); //$NON-NLS-1$
	/** Package du modèle*/
	private org.eclipse.uml2.uml.Package packageXMI;
	/** Factory UML*/
	private UMLFactory usineUML;
	/**
	 * Constructeur.
	 * @param P Projet dans lequel se trouve le modèle.
	 * @param gr Graphe correspondant au modèle.
	 * @param nomModel Nom du modèle.
	 */
	public Visiteur ( IProject P, GraphePacD gr, String nomModel )
	{
		// The project, model name and graph are kept for VisiteurRecordingCommand, which reads
		// them when the command runs. The model itself is only created there, in mod[0].
		this.projet = P;
		this.modelName= nomModel;
		this.grParcouru = gr;
		
		this.usineUML= UMLFactory.eINSTANCE;
		this.packageXMI= usineUML.createPackage( );
		// The working package is named from the graph id, so a graph with id 12 gives "pack12". It
		// is separate from the model, and recupPackElt searches only its owned elements.
		this.packageXMI.setName( "pack"+gr.getIdGraphe( ) ); //$NON-NLS-1$
		
		this.mapUMLtoEltPacD= new MapUMLtoEltPacD();
	}

	/**
	 * Renvoie le Model créé.
	 * @return {@link Model}
	 */
	public Model getModel()
	{
		return mod[0];
	}
	
	/**
	 * On initialise le modéle et on le remplit.
	 */
	public void initAndCompleteModel(){
		// The whole conversion runs as one RecordingCommand on the editing domain's command stack,
		// so every change to the UML model happens inside a transaction.
		final TransactionalEditingDomain ted= UMLModeler.getInstance( ).getEditingDomain();
		VisiteurRecordingCommand recordCommand;
		CommandStack comandStack;
		recordCommand= new VisiteurRecordingCommand(ted, this, "create UML model"); //$NON-NLS-1$
		comandStack= ted.getCommandStack();
		comandStack.execute(recordCommand);
		// The command is disposed once it has executed, which drops its reference to this visitor.
		recordCommand.dispose( );
	}
	
	/** 
	 * Méthode qui démarre la traduction du modèle de PacDesign vers UML.
	 * */
	protected abstract void startTransfoPacDUML();

	/**
	 * Teste si un EltPacDesign est correct au niveau du modèle UML à construire.
	 */
	public boolean isTypeCorrect(EntPacDesign ent){
		return true;
	}
	
	/**
	 * Ajoute tous les éléments du GraphePacD dans le modèle UML correspondant.
	 */
	public abstract void addEltInUMLModel();
	
	
	/**
	 * Cherche un premier élément correct dans le graphe PacDesign.
	 * @param gr GraphePacD dans lequel chercher le premier élément.
	 */
	public EntPacDesign searchFirstElt(GraphePacD gr){
		// Returns the first entity, in the order the keys are enumerated, that isTypeCorrect
		// accepts. It returns null when the graph is empty or nothing qualifies. With the default
		// isTypeCorrect, that is simply the first key's entity.
		Enumeration<String> listeCles= gr.getEntpacdesign( ).keys();
		boolean trouveObj= false;
		EntPacDesign entRecup;

		while(!trouveObj && listeCles.hasMoreElements( )){
			entRecup= gr.getEntpacdesign( ).get(listeCles.nextElement( ));
			if(isTypeCorrect(entRecup)){
				trouveObj= true;
				return entRecup;
			}
		}
		return null;
	}
	
	/**
	 * Accesseur getPackage.
	 * @return {@link org.eclipse.uml2.uml.Package}
	 */
	public org.eclipse.uml2.uml.Package getPackageXMI() {
		return packageXMI;
	}
	/**
	 * Accesseur setPackage.
	 * @param thePackageXMI - package à passer en paramètres.
	 */
	public void setPackageXMI(org.eclipse.uml2.uml.Package thePackageXMI) {
		this.packageXMI = thePackageXMI;
	}
	
	/**
	 * Accesseur getUsineUML.
	 * @return {@link UMLFactory}
	 */
	public UMLFactory getUsineUML() {
		return usineUML;
	}
	/**
	 * Accesseur setUsineUML.
	 * @param theUsineUML - Factory à passer en paramètre.
	 */
	public void setUsineUML(UMLFactory theUsineUML) {
		this.usineUML = theUsineUML;
	}
	
	public void visit(EntPacDesign Ent){
		return;
	}
	
	public void visit(ProcessusPacD prc){
		return;
	}
	
	public void visit(ObjetPacD O){
		return;
	}
	
	public void visit(DomainePacD D){
		return;
	}
	
	public void visit(ConstraintPacD C){
		return;
	}

	public void visit(RelationPacD R) {
		return;
	}
	
	public void visit(Evenement_ResultatPacD EvR) {
		return;
	}

	public void visit(SynchroPacD Sync) {
		return;
	}

	public void visit(OperationPacD Op) {
		return;
	}
	
	public void visit(AgentExternePacD AgEx){
		return;
	}
	
	public void visit(LienPacD L){
		return;
	}
	
	public void visit(OrgUnitPacD L){
		return;
	}
	
	public void visit(PhasePacD L){
		return;
	}
	
	public void visit(SegmentPacD sG){
		return;
	}
	
	public void visit(ProgrammePacD sG){
		return;
	}
	
	public void visit(EtatPacD sG){
		return;
	}
	
	public void visit(StructureStockPacD sG){
		return;
	}
	
	public void visit(EcranPacD sG){
		return;
	}

	/**
	 * Recherche et récupère un élément Type qui n'est autre qu'un élément UML correspondant à l'élément PacDesign le plus proche (en général).
	 * @param nomRech Nom de l'élément à rechercher.
	 */
	public Type recupPackElt(String nomRech){
		boolean trouve= false;
		// Every owned element is cast to NamedElement and a match is cast to Type, so the package
		// must hold only such elements. With duplicate names the first match wins, and null means
		// no element has that name.
		EList listePackElts= this.getPackageXMI( ).getOwnedElements( );
		NamedElement eo;

		for(int cpt=0;!trouve && cpt<listePackElts.size( );cpt++){
			eo= (NamedElement) listePackElts.get(cpt);
			if(nomRech.equals(eo.getName( ))){
				trouve= true;
				return (Type) eo;
			}
		}
		return null;
	}
	
	/**
	 * Renvoie la cardinalité maximale UML qui correspond à la cardinalité de merise choisie.
	 */
	public int maxCardUML(String cardMerise){
		// The input is lowercased, so "1,N" and "1,n" are treated alike. A null input throws
		// NullPointerException.
		String cardM=cardMerise.toLowerCase( );
		if(cardM.equals("1,1")){ //$NON-NLS-1$
			return 1;
		}else if(cardM.equals("1,n")){ //$NON-NLS-1$
			// -1 is the UML value for an unbounded upper limit ("*"). For example "0,n" gives min
			// 0 and max -1.
			return -1;
		}else if(cardM.equals("0,1")){ //$NON-NLS-1$
			return 1;
		}else if(cardM.equals("0,n")){ //$NON-NLS-1$
			return -1;
		}else{
			// Any unrecognised cardinality falls back to an upper bound of 1.
			return 1;
		}
	}

	/**
	 * Renvoie la cardinalité minimale UML qui correspond à la cardinalité de merise choisie.
	 */
	public int minCardUML(String cardMerise){
		String cardM=cardMerise.toLowerCase( );
		if(cardM.equals("1,1")){ //$NON-NLS-1$
			return 1;
		}else if(cardM.equals("1,n")){ //$NON-NLS-1$
			return 1;
		}else if(cardM.equals("0,1")){ //$NON-NLS-1$
			return 0;
		}else if(cardM.equals("0,n")){ //$NON-NLS-1$
			return 0;
		}else{
			// Any unrecognised cardinality falls back to a lower bound of 1, so the default is
			// exactly one.
			return 1;
		}
	}
	/**
	 * Ajoute tous les TextePacD dans le modèle en les associant à leurs Comment UML équivalents.
	 */
	public void addTexteToModel(){
		Enumeration<String> listeCles= grParcouru.getEntpacdesign( ).keys();
		EntPacDesign entRecup;
		Comment c;

		while(listeCles.hasMoreElements( )){
			entRecup= grParcouru.getEntpacdesign( ).get(listeCles.nextElement( ));
			if(entRecup instanceof TextePacD){
				// mod[0] must already exist, so this may only run after the command has created
				// the model. Each text becomes a comment owned by the model, with the entity's
				// name as its body.
				c= mod[0].createOwnedComment( );
				c.setBody(entRecup.getNom());
				// Recording the link marks the text as visited, so visiteFini will not translate
				// it again.
				mapUMLtoEltPacD.addLinkedElement(entRecup, c);
			}
			
		}
	}
	
	/**
	 * Vérifie dans la map MapPacDtoUML si ent est associé à au moins Element UML.
	 * @param ent EltPacDesign source du mapping.
	 */
	public boolean eltVisited(EltPacD ent) {
		return mapUMLtoEltPacD.eltVisited(ent);
	}
	
	/**
	 * Renvoie la liste des Elements XMI associés à l'EltPacDesign en paramètre.
	 * @param ent Source du mapping pour renvoyer les Elements UML associés.
	 * @return Une List d'Elements.
	 */
	public List<Element> getUMLFromEltPacDesign(EntPacDesign ent) {
		return mapUMLtoEltPacD.getUMLFromEltPacDesign(ent);
	}
	
	/**
	 * Visite chaque élément du graphe non encore visité et de type correct, afin qu'il soit traduit.
	 */
	public void visiteFini(){
		Collection<EntPacDesign> listEnt= grParcouru.getEntpacdesign( ).values( );
		Iterator<EntPacDesign> iter= listEnt.iterator( );
		
		EntPacDesign ent;
		
		while(iter.hasNext( )){
			ent= iter.next( );
			// Already mapped entities are skipped, so no entity is translated twice. accept
			// dispatches to the visit overload matching the entity's runtime type.
			if(!(mapUMLtoEltPacD.eltVisited(ent)) && isTypeCorrect(ent)){
				ent.accept(this);
			}
		}
	}

	public void visit(ColonneRespPacD colonneRespPacD) {
		return;
	}

	public void visit(EntreeSortiePacD entreeSortiePacD) {
		return;
	}
	
	/** Fonction qui applique le stéréotype correspondant sur l'élément UML source en paramètre.*/
	protected abstract void applyStereotype();
	
	/** Ajoute l'EltPacDesign associé à l'EltXMI dans la partition correspondante*/
	protected void addActivityNodeInPartition(EntPacDesign entColonne, ActivityNode actNode){
		// Nodes outside any responsibility column are left unplaced.
		ColonneRespPacD col= grParcouru.getColonneRespPacD(entColonne);
		
		if(col!=null){
			// Uses the first UML element mapped to the column. The column must already have been
			// visited and mapped to an ActivityPartition before its nodes are added.
			ActivityPartition part=(ActivityPartition) mapUMLtoEltPacD.getUMLFromEltPacDesign(col).get(0);
			if(part!=null){
				part.getNodes().add(actNode);
			}
		}
	}
	
	/**
	 * Accesseur getProfil.
	 * @return {@link Profile}
	 */
	public Profile getProfil() {
		return profil;
	}

	/**
	 * Modifieur setProfil.
	 * @param profil Profil à passer en paramètre.
	 */
	public void setProfil(Profile profil) {
		this.profil = profil;
	}
	
	/**
	 * Permet de mettre la valeur correspondante du champs 'Nom' de l'objet PacDesign est set soit dans eltUml.setName soit dans eltUml.setAlias suivant certaines conditions.
	 * @param eltUml Element UML.
	 * @param entPacD EntPacDesign.
	 */
	public static void setEltUmlNameAndAlias(NamedElement eltUml, EntPacDesign entPacD){
		// Four cases depending on whether id and name are empty. A null id or name throws
		// NullPointerException.
		if(entPacD.getId().equals("") && entPacD.getNom().equals("")){ //$NON-NLS-1$
			eltUml.setName(entPacD.getId());
		}else if(entPacD.getId().equals("") && !entPacD.getNom().equals("")){ //$NON-NLS-1$
			eltUml.setName(entPacD.getNom()); 
			// When only the name is set, it also becomes the entity's id, so this call changes the
			// entity.
			entPacD.setId(entPacD.getNom());
		}else if(!entPacD.getId().equals("") && entPacD.getNom().equals("")){ //$NON-NLS-1$
			eltUml.setName(entPacD.getId()); 
		}else if(!entPacD.getId().equals("") && !entPacD.getNom().equals("")){ //$NON-NLS-1$
			// When both are set, the id becomes the UML name and the name is stored as the key of
			// a "uml2.alias" annotation, with a null value.
			eltUml.setName(entPacD.getId());	
			EAnnotation aliasEAnnotation = eltUml.createEAnnotation("uml2.alias"); //$NON-NLS-1$
			EMap<String, String> mapNomAlias = aliasEAnnotation.getDetails(); 
			// On ajoute le nom  à l'annotation comme objet alias
			mapNomAlias.put(entPacD.getNom(), null);
		}
	}

}
