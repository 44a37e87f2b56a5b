package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.AgentExternePacD;
import com.ibm.etools.pacdesign.common.modelpacd.DomainePacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.Evenement_ResultatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

/**
 * Converts a CFL graph into a UML collaboration whose interaction holds one lifeline per external
 * agent or domain, and one connector with a message per event/result link between them.
 */
public class VisiteurCFL extends Visiteur {

    private Collaboration colla;
    private Interaction inter;
    /**
     * Entity the visit is currently walking from. Event/result relationships read it to find their
     * other ends, so it must be set before a relationship is accepted.
     */
    private EntPacDesign lastEnt;
    private NamedElement lastElement;

    public VisiteurCFL(IProject P, GraphePacD gr, String nomModel) {
        super(P, gr, nomModel);
        /*
         * Creation of a collaboration.
         */
        colla = getUsineUML().createCollaboration();
        // Both the collaboration and its interaction take the graph id as their name.
        colla.setName(gr.getIdGraphe());
        /*
         * Creation of the interaction related to the collaboration
         */
        inter = (Interaction) colla.createOwnedBehavior(gr.getIdGraphe(), (getUsineUML().createInteraction().eClass()));

        /*
         * Put the collaboration in a package
         */
        colla.setPackage(getPackageXMI());
    }

    /**
     * Check of an Entity type. Only an external agent is accepted.
     */
    @Override
    public boolean isTypeCorrect(EntPacDesign ent) {
        boolean result = false;

        if (ent instanceof AgentExternePacD) {
            result = true;
        }

        return result;
    }

    /**
     * Accessor - Retrieval of the last considered entity during the visit
     * 
     * @return the lastEntity
     */
    private EntPacDesign getLastEnt() {
        return lastEnt;
    }

    /**
     * Accessor - Update of the last considered entity during the visit
     * 
     * @param ent the entity to set
     */
    private void setLastEnt(EntPacDesign ent) {
        this.lastEnt = ent;
    }

    /**
     * Accessor - Retrieval of the last considered element during the visit
     * 
     * @return the lastElement
     */
    private NamedElement getLastElement() {
        return this.lastElement;
    }

    /**
     * Accessor - Update of the last considered element during the visit
     * 
     * @param lastElement the lastElement to set
     */
    private void setLastElement(NamedElement lastElement) {
        this.lastElement = lastElement;
    }

    /**
     * Transformation rule for an external agent to an actor represented by a lifeline.
     */
    @Override
    public void visit(AgentExternePacD AgEx) {
        // Creation of an UML actor
        Actor actor = getUsineUML().createActor();

        // An element with this name already in the package means the agent was converted earlier.
        // In that case only the cursor is moved to its existing lifeline, which prevents duplicate
        // lifelines and endless recursion through cycles of relationships.
        if ((NamedElement) recupPackElt(AgEx.getNom()) == null) {
            // Put the name of the entity
            actor.setName(AgEx.getNom());
            // Put the actor in the good package
            actor.setPackage(getPackageXMI());

            // Creation of an attribute on the actor
            Property property = (Property) colla.createOwnedAttribute("", actor);
            // Creation of a lifeline
            Lifeline lifeLine = (Lifeline) inter.createLifeline(AgEx.getNom());
            // Representation of a lifeline as an attribute on the actor
            lifeLine.setRepresents(property);
            // Addition of this link between the method element and the UML one
            mapUMLtoEltPacD.addLinkedElement(AgEx, lifeLine);

            // Must be set before the relationships are accepted, because each one resolves its
            // other ends relative to this agent.
            setLastElement(lifeLine);
            setLastEnt(AgEx);

            // Retrieval of the result-event relationships of an external agent
            Evenement_ResultatPacD[] tabRels = AgEx.getEvenementResultatPacD().toArray(new Evenement_ResultatPacD[0]);
            for (int i = 0; i < tabRels.length; i++) {
                // Importation of the relationship
                tabRels[i].accept(this);
            }

            if (tabRels.length > 0) {
                // After the loop, the cursor is left on the far end of the last relationship. With
                // no relationship, it stays on this agent and a warning is printed.
                setLastEnt(tabRels[tabRels.length - 1].getOtherEntFrom(AgEx));
            } else {
                // Warning when no relationship can give the last entity
                ViewPacdConsole.getInstance().printWarningDuringTransition(this.modelName, "Cannot set last entity!!!");
            }

            setLastElement(lifeLine);
        } else {
            setLastElement(inter.getLifeline(AgEx.getNom()));
            setLastEnt(AgEx);
        }

    }

    /**
     * Transformation rule for a result-event relationship to a connector. If more than two entities are linked to a
     * relationship, transformation rule might create more than one connector.
     */
    @Override
    public void visit(Evenement_ResultatPacD EvR) {
        // Other ends of the relationship, seen from the entity currently being visited.
        Vector<EntPacDesign> otherEnt = EvR.getOtherSEntSFrom(getLastEnt());
        for (int j = 0; j < otherEnt.size(); j++) {
            // Unvisited domains and agents are converted first, so their lifelines exist before
            // connectors refer to them. Entities of other types are skipped.
            if (!eltVisited(otherEnt.elementAt(j))) {
                if (otherEnt.elementAt(j) instanceof DomainePacD) {
                    // A domain is linked to the event/result
                    // Transformation of the domain
                    DomainePacD entDom = (DomainePacD) otherEnt.elementAt(j);
                    entDom.accept(this);
                } else if (otherEnt.elementAt(j) instanceof AgentExternePacD) {
                    // An external agent is linked to the event/result
                    // Transformation of the external agent
                    AgentExternePacD entAge = (AgentExternePacD) otherEnt.elementAt(j);
                    entAge.accept(this);
                }
            }
        }

        // The body does not use i. The eltVisited test further down limits the actual connector
        // creation to the first pass in which the relationship is still unvisited.
        for (int i = 0; i < otherEnt.size(); i++) {

            Vector<ObjetLien> vCotes = new Vector<ObjetLien>();
            LienPacD[] tabLiens = EvR.getLienpacd().toArray(new LienPacD[0]);

            for (int tl = 0; tl < tabLiens.length; tl++) {
                // For all links of the event/result relationship,
                EntPacDesign entLie = tabLiens[tl].getEntPacDFrom(EvR);
                if ((entLie instanceof DomainePacD) || (entLie instanceof AgentExternePacD)) {
                    // A link is connected to a domain or an external agent

                    Element elt = (Element) inter.getLifeline(entLie.getNom());
                    NamedElement eltNE = (NamedElement) elt;
                    Element eltCote = eltNE;

                    ObjetLien ol = new ObjetLien();
                    ol.setLienPacd(tabLiens[tl]);
                    ol.setEntPacd(entLie);
                    ol.setEvrElt(eltCote);

                    vCotes.add(ol);
                }
            }
            /*
             * Test is made again: the relationship may already have been transformed while visiting the linked
             * entities.
             */
            if (!eltVisited(EvR)) {
                // With more than two ends, each link is classed as a source when the entity is the
                // link's first end, or as a destination when it is the second end. Every source is
                // then connected to every destination. For example, 2 sources and 2 destinations
                // give 4 connectors.
                if (vCotes.size() > 2) {
                    List<ObjetLien> objLieSource = new ArrayList<ObjetLien>();
                    List<ObjetLien> objLieDest = new ArrayList<ObjetLien>();
                    for (int j = 0; j < vCotes.size(); j++) {
                        if (vCotes.elementAt(j).getLienPacd().getEntpacdesign().equals(vCotes.elementAt(j).getEntPacd()))
                            objLieSource.add(vCotes.elementAt(j));
                        else if (vCotes.elementAt(j).getLienPacd().getEntpacdesign2().equals(vCotes.elementAt(j).getEntPacd()))
                            objLieDest.add(vCotes.elementAt(j));
                    }

                    for (int j = 0; j < objLieSource.size(); j++) {
                        for (int k = 0; k < objLieDest.size(); k++) {
                            createConnector(objLieSource.get(j), objLieDest.get(k), EvR);
                        }
                    }
                } else {
                    // With two ends, a single connector joins the first and last collected ends.
                    // With exactly one end, the same lifeline is at both ends. With no ends,
                    // firstElement throws NoSuchElementException.
                    ObjetLien clDroite = vCotes.firstElement();
                    ObjetLien clGauche = vCotes.lastElement();
                    createConnector(clDroite, clGauche, EvR);
                }
            }

        }
    }

    private void createConnector(ObjetLien clDroite, ObjetLien clGauche, Evenement_ResultatPacD EvR) {
        // The connector and its message both carry the relationship name.
        Connector c = (Connector) inter.createOwnedConnector(EvR.getNom());
        ConnectorEnd cEnd1 = c.createEnd();
        ConnectorEnd cEnd2 = c.createEnd();

        // Each connector end plays the property that the end's lifeline represents, not the
        // lifeline itself.
        cEnd1.setRole(((Lifeline) clDroite.getEvrElt()).getRepresents());
        cEnd2.setRole(((Lifeline) clGauche.getEvrElt()).getRepresents());

        Message message = getUsineUML().createMessage();

        message.setConnector(c);
        message.setInteraction(inter);
        message.setName(EvR.getNom());

        // The relationship and both of its links map to the same connector, so later diagram
        // building can resolve any of them.
        mapUMLtoEltPacD.addLinkedElement(EvR, c);
        mapUMLtoEltPacD.addLinkedElement(clDroite.getLienPacd(), c);
        mapUMLtoEltPacD.addLinkedElement(clGauche.getLienPacd(), c);
    }

    /**
     * Transformation rule for a domain to a component represented by a lifeline.
     */
    @Override
    public void visit(DomainePacD dom) {

        // Creation of an UML component
        Component compDom = getUsineUML().createComponent();

        // The same rule as for agents applies: an existing element with this name only moves the
        // cursor to its lifeline.
        if ((NamedElement) recupPackElt(dom.getNom()) == null) {
            // Put the name of the entity
            compDom.setName(dom.getNom());
            // Put the component in the good package
            compDom.setPackage(getPackageXMI());

            // Creation of an attribute on the component
            Property property = (Property) colla.createOwnedAttribute("", compDom);
            // Creation of a lifeline
            Lifeline lifeLine = (Lifeline) inter.createLifeline(dom.getNom());
            // Representation of a lifeline as an attribute on the component
            lifeLine.setRepresents(property);
            // Addition of this link between the method element and the UML one
            mapUMLtoEltPacD.addLinkedElement(dom, lifeLine);

            setLastElement(lifeLine);
            setLastEnt(dom);

            // Retrieval of the result-event relationships of a domain
            Evenement_ResultatPacD[] tabRels = dom.getEvenementResultatPacD().toArray(new Evenement_ResultatPacD[0]);

            for (int i = 0; i < tabRels.length; i++) {
                // Importation of the relationship
                tabRels[i].accept(this);
            }
            setLastElement(lifeLine);
            // If the domain has no relationships, the last entity becomes null, unlike the agent
            // case, where the agent is kept.
            EntPacDesign pacDesign = tabRels.length > 0 ? tabRels[tabRels.length - 1].getOtherEntFrom(dom) : null;
            setLastEnt(pacDesign);

            if (pacDesign == null) {
                // Warning when no relationship can give the last entity
                ViewPacdConsole.getInstance().printWarningDuringTransition(this.modelName, "Cannot set last entity!!!");
            }
        } else {
            setLastElement((Lifeline) inter.getLifeline(dom.getNom()));
            setLastEnt(dom);
        }

    }

    @Override
    public void addEltInUMLModel() {
        // The collaboration is placed in the package again before the package is added to the
        // model's packaged elements.
        this.colla.setPackage(this.getPackageXMI());
        ((org.eclipse.uml2.uml.Package) getModel()).getPackagedElements().add(this.getPackageXMI());
    }

    /**
     * Internal class allowing to keep a double relationship (entity + link between this entity and an
     * event-result-relationship) in order to create more easily the needed connectors between not directly linked
     * entities.
     * 
     */
    final class ObjetLien {
        /*
         * Reference to the equivalent element in the UML model.
         */
        public Element evrElt;
        /*
         * Reference to the entity.
         */
        public EntPacDesign ent;
        /*
         * Reference to the link.
         */
        public LienPacD lien;

        /*
         * Accessor - retrieval of the equivalent element in the UML model.
         */
        public Element getEvrElt() {
            return this.evrElt;
        }

        /*
         * Accessor - update of the equivalent element in the UML model.
         */
        public void setEvrElt(Element e) {
            this.evrElt = e;
        }

        /*
         * Accessor - update of the linked entity
         */
        public void setEntPacd(EntPacDesign entLie) {
            this.ent = entLie;
        }

        /*
         * Accessor - retrieval of the linked entity
         */
        public EntPacDesign getEntPacd() {
            return this.ent;
        }

        /*
         * Accessor - update of the link
         */
        public void setLienPacd(LienPacD l) {
            this.lien = l;
        }

        /*
         * Accessor - retrieval of the link
         */
        public LienPacD getLienPacd() {
            return this.lien;
        }
    }

    protected void startTransfoPacDUML() {
        // Search of the entry point in order to start a recursive search
        EntPacDesign entPacDesign = searchFirstElt(grParcouru);
        if (entPacDesign == null) {
            // Generation of an error message
            ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, Messages.getString("Visiteur.TRANSFROM_ERROR"), null);
        } else {// Call of the first treatment, given the first element
            entPacDesign.accept(this);
        }
        // End of the visit
        visiteFini();
    }

    protected void applyStereotype() {
        // Nothing is made, no stereotype are applied in a Collaboration Diagram Merise.
    }

}
