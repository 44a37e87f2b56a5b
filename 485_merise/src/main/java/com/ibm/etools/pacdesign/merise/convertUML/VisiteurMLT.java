/*
 * Converts a PacD graph into one UML activity by visiting it. Each responsibility column becomes
 * an activity partition and each phase an opaque action. Each synchro becomes a join or merge
 * node, and each event or result becomes an accept-event action, merge, decision, final node or
 * bare control flow, depending on its link counts. The walk starts from searchFirstElt and
 * recurses depth-first through incoming and outgoing links. Every PacD element is recorded in
 * mapUMLtoEltPacD before its neighbours are visited, so each one is built once. The fields
 * lastObjPacD and lastObjUML carry the hand-off between visits: the caller stores itself before
 * accept, and the visited element leaves in lastObjUML the UML element that lier must join to the
 * caller.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.AgentExternePacD;
import com.ibm.etools.pacdesign.common.modelpacd.ColonneRespPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.Evenement_ResultatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OrgUnitPacD;
import com.ibm.etools.pacdesign.common.modelpacd.PhasePacD;
import com.ibm.etools.pacdesign.common.modelpacd.SynchroPacD;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.RedefinableElement;

public class VisiteurMLT extends Visiteur {

    /**
     * Single activity that receives every node, edge and partition built here; the constructor
     * names it after the graph id.
     */
    private Activity act = getUsineUML().createActivity();

    /**
     * Hand-off state between recursive visits: the caller records itself here before accept, and
     * the visited element uses it to tell whether the caller is its predecessor or successor.
     */
    private EntPacDesign lastObjPacD;
    /**
     * UML element the last visit leaves for its caller to link: set before accept to the caller's
     * entry or exit, then overwritten by the visited element with its own entry or exit.
     */
    private NamedElement lastObjUML;

    public VisiteurMLT(IProject P, GraphePacD gr, String nomModel) {
        super(P, gr, nomModel);

        act.setName("ACTIVITYMLT_" + gr.getIdGraphe());
        // This package is the one addEltInUMLModel adds to the model, so the activity reaches the
        // model through it.
        getActivityPrinc().setPackage(getPackageXMI());
    }

    @Override
    public boolean isTypeCorrect(EntPacDesign ent) {
        // Only events/results and phases count as correct types; synchros, columns and every other
        // entity return false.
        if (ent instanceof Evenement_ResultatPacD) {
            return true;
        }
        if (ent instanceof PhasePacD) {
            return true;
        }

        return false;
    }

    @Override
    protected void startTransfoPacDUML() {
        // Columns are visited first, so every partition exists before any node is created.
        List<ColonneRespPacD> listCol = grParcouru.getListeCols();
        for (int i = 0; i < listCol.size(); i++) {
            listCol.get(i).accept(this);
        }

        // Conversion starts from a single element and reaches the rest only through links, so
        // elements not connected to it produce nothing.
        EntPacDesign entPacDesign = searchFirstElt(grParcouru);
        // Without a start element only an error is printed, but visiteFini still runs.
        if (entPacDesign == null) {
            ViewPacdConsole.getInstance().printErrorDuringTransition(modelName,
                    Messages.getString("Visiteur.TRANSFROM_ERROR"), null);
        } else {
            entPacDesign.accept(this);
        }

        visiteFini();
    }

    @Override
    public void addEltInUMLModel() {
        getModel().getPackagedElements().add(getPackageXMI());
    }

    private Activity getActivityPrinc() {
        return act;
    }

    private EntPacDesign getLastObjPacD() {
        return lastObjPacD;
    }

    private void setLastObjPacD(EntPacDesign ent) {
        lastObjPacD = ent;
    }

    private NamedElement getLastObjUML() {
        return lastObjUML;
    }

    private void setLastObjUML(NamedElement obj) {
        lastObjUML = obj;
    }

    /**
     * Permet de déterminer si l'élément pacd (ent1) est un prédécesseur de l'élément pacd ent2
     */
    private boolean estEltSource(EntPacDesign ent1, EntPacDesign ent2) {
        boolean trouve = false;
        int i = 0;
        // Scans ent2's incoming links and stops at the first whose source end is ent1; the
        // comparison is by identity.
        LienPacD[] tabLiensS = ent2.getLiensDest().toArray(new LienPacD[0]);

        while (!trouve && i < tabLiensS.length) {
            if (tabLiensS[i].getEntpacdesign() == ent1) {
                trouve = true;
            } else {
                i++;
            }
        }

        return trouve;
    }

    /**
     * Permet de déterminer si l'élément pacd (ent1) est un successeur de l'élément pacd ent2
     */
    private boolean estEltDest(EntPacDesign ent1, EntPacDesign ent2) {
        boolean trouve = false;
        int i = 0;
        // Scans ent2's outgoing links for one whose destination end is ent1, by identity.
        LienPacD[] tabLiensD = ent2.getLiensSource().toArray(new LienPacD[0]);

        while (!trouve && i < tabLiensD.length) {
            if (tabLiensD[i].getEntpacdesign2() == ent1) {
                trouve = true;
            } else {
                i++;
            }
        }

        return trouve;
    }

    /**
     * Returns the first partition of the activity whose name equals nomPart, or null when none
     * matches; other group kinds are skipped.
     */
    private ActivityPartition existePartition(String nomPart) {
        boolean partExiste = false;

        for (int cpt = 0; !partExiste && cpt < act.getGroups().size(); cpt++) {
            if (act.getGroups().get(cpt) instanceof ActivityPartition) {
                if (((ActivityPartition) act.getGroups().get(cpt)).getName().equals(nomPart)) {
                    partExiste = true;

                    return (ActivityPartition) act.getGroups().get(cpt);
                }
            }
        }

        return null;
    }

    /**
     * Création du lien entre eltS et eltD s'ils sont différents, sinon ne fait rien
     *
     * @param eltS
     * @param eltD
     * @param lien
     */
    private void lier(NamedElement eltS, NamedElement eltD, LienPacD lien) {
        // Equal ends occur when a visit leaves lastObjUML unchanged, so the caller's entry comes
        // back as its own source; skipping it avoids a self-loop flow.
        if (eltS == eltD) {
            return;
        }

        // An event drawn as a bare control flow arrives here as the source: its target becomes
        // eltD and its source is resolved from the event's predecessor by lierFluxASource.
        if (eltS instanceof ActivityEdge) {
            ActivityEdge monFlux = (ActivityEdge) eltS;

            monFlux.setTarget((ActivityNode) eltD);
            lierFluxASource(monFlux);

            // The edge is attached to the activity only once, even though lier can reach it from
            // both of its neighbours.
            if (!getActivityPrinc().getEdges().contains(monFlux)) {
                monFlux.setActivity(getActivityPrinc());
            }

        } else {
            // Mirror case: the edge is the target, so eltS becomes its source and its target is
            // resolved from the event's outgoing link.
            if (eltD instanceof ActivityEdge) {
                ActivityEdge monFlux = (ActivityEdge) eltD;

                monFlux.setSource((ActivityNode) eltS);
                lierFluxATarget(monFlux);

                if (!getActivityPrinc().getEdges().contains(monFlux)) {
                    monFlux.setActivity(getActivityPrinc());
                }

            } else {
                // si aucune activité flow
                ControlFlow fluxNodes = getUsineUML().createControlFlow();
                // The new flow is mapped to the PacD link, so the link has a UML counterpart.
                mapUMLtoEltPacD.addLinkedElement(lien, fluxNodes);

                fluxNodes.setSource((ActivityNode) eltS);
                fluxNodes.setTarget((ActivityNode) eltD);

                if (!getActivityPrinc().getEdges().contains(fluxNodes)) {
                    fluxNodes.setActivity(getActivityPrinc());
                }
            }
        }
    }

    private void lierFluxASource(ActivityEdge fl) {
        // Uses the first incoming link of the last visited PacD element, so at least one is
        // needed; with none the array access throws.
        LienPacD[] tabLiensD = getLastObjPacD().getLiensDest().toArray(new LienPacD[0]);
        EntPacDesign obj = tabLiensD[0].getEntpacdesign();

        // An unconverted predecessor is visited instead, and the edge source is not set here.
        if (!mapUMLtoEltPacD.contains(obj)) {
            obj.accept(this);

        } else {
            ActivityNode sou;
            // A converted predecessor's exit is its last mapped element, e.g. the decision node
            // after a phase with two or more outgoing links, so the edge starts there.
            int indexLastElt = mapUMLtoEltPacD.getUMLFromEltPacDesign(obj).size() - 1;
            sou = (ActivityNode) mapUMLtoEltPacD.getUMLFromEltPacDesign(obj).get(indexLastElt);

            fl.setSource(sou);
        }
    }

    private void lierFluxATarget(ActivityEdge fl) {
        // Reads the first outgoing link of the last visited PacD element and takes that link's
        // getEntpacdesign end. If that end is unconverted it is visited; otherwise its first
        // mapped element becomes the target when it is an activity node.
        LienPacD[] tabLiensS = getLastObjPacD().getLiensSource().toArray(new LienPacD[0]);
        EntPacDesign obj = tabLiensS[0].getEntpacdesign();

        if (!mapUMLtoEltPacD.contains(obj)) {
            obj.accept(this);

        } else {
            Element elt = (Element) mapUMLtoEltPacD.getUMLFromEltPacDesign(obj).get(0);
            if (elt instanceof ActivityNode) {
                fl.setTarget((ActivityNode) elt);
            }
        }
    }

    /**
     * Gives the caller ent's entry or exit: a predecessor gets the first mapped element, a
     * successor the last. A phase with two incoming and two outgoing links maps to [JoinNode,
     * OpaqueAction, DecisionNode], so a predecessor links to the join and a successor links from
     * the decision. If the caller is neither, lastObjUML is left as it is.
     */
    private void setLastObjUMLOpEvt(EntPacDesign ent) {
        // si lastObjPacD est une entrée sur ent
        if (estEltSource(getLastObjPacD(), ent)) {
            setLastObjUML((NamedElement) mapUMLtoEltPacD.getUMLFromEltPacDesign(ent).get(0));

        } else {
            // si lastObjPacD est une sortie sur ent
            if (estEltDest(getLastObjPacD(), ent)) {
                int indexLastElt = mapUMLtoEltPacD.getUMLFromEltPacDesign(ent).size() - 1;
                setLastObjUML((NamedElement) mapUMLtoEltPacD.getUMLFromEltPacDesign(ent).get(indexLastElt));
            }
        }
    }

    public void visit(PhasePacD Ph) {

        // Entry and exit of the phase; both are the action unless a join or a decision is added.
        RedefinableElement lastObjDest = null;
        RedefinableElement lastObjSource = null;
        if (!mapUMLtoEltPacD.contains(Ph)) {

            OpaqueAction opAct = getUsineUML().createOpaqueAction();
            setEltUmlNameAndAlias(opAct, Ph);
            opAct.addKeyword(Ph.getTypePhase());
            opAct.setActivity(getActivityPrinc());
            setLastObjUML(opAct);
            setLastObjPacD(Ph);
            lastObjDest = opAct;
            lastObjSource = opAct;

            // Two or more incoming links put a join in front of the action, fed by every
            // predecessor.
            if (Ph.getNbDest() >= 2) {
                JoinNode jN = getUsineUML().createJoinNode();
                jN.setActivity(getActivityPrinc());
                ControlFlow fluxJnOp = getUsineUML().createControlFlow();
                fluxJnOp.setSource(jN);
                fluxJnOp.setTarget(opAct);
                fluxJnOp.setActivity(getActivityPrinc());
                // The join is mapped before the action, so it is the first mapped element and the
                // one predecessors link to.
                mapUMLtoEltPacD.addLinkedElement(Ph, jN);
                addActivityNodeInPartition(Ph, jN);

                lastObjDest = jN;
            }
            // Mapping happens before any neighbour is visited, so a neighbour that visits this
            // phase back finds it mapped and takes the else branch instead of recursing endlessly.
            mapUMLtoEltPacD.addLinkedElement(Ph, opAct);
            addActivityNodeInPartition(Ph, opAct);

            // Two or more outgoing links add a decision after the action; mapped last, it is the
            // exit that successors link from.
            if (Ph.getNbSource() >= 2) {
                DecisionNode dN = getUsineUML().createDecisionNode();
                dN.setActivity(getActivityPrinc());
                ControlFlow fluxOpDn = getUsineUML().createControlFlow();
                fluxOpDn.setSource(opAct);
                fluxOpDn.setTarget(dN);
                fluxOpDn.setActivity(getActivityPrinc());
                mapUMLtoEltPacD.addLinkedElement(Ph, dN);
                addActivityNodeInPartition(Ph, dN);

                lastObjSource = dN;
            }

            LienPacD[] tabLiensDest = Ph.getLiensDest().toArray(new LienPacD[0]);
            // Lien entre les entrees et la phase

            for (int i = 0; i < tabLiensDest.length; i++) {
                // Each predecessor is visited with this phase as the hand-off, answers with its
                // exit in lastObjUML, and lier joins that exit to the phase entry.
                setLastObjUML(lastObjDest);
                setLastObjPacD(Ph);
                tabLiensDest[i].getEntpacdesign().accept(this);
                lier(getLastObjUML(), lastObjDest, tabLiensDest[i]);
            }
            // lastObjPacD still holds the last neighbour visited, so this leaves the phase entry
            // in lastObjUML when that neighbour is a predecessor.
            setLastObjUMLOpEvt(Ph);
            setLastObjPacD(Ph);

            LienPacD[] tabLiensSource = Ph.getLiensSource().toArray(new LienPacD[0]);
            // Lien entre les sorties et la phase
            for (int i = 0; i < tabLiensSource.length; i++) {
                // Successors are linked from the phase exit to the entry each one leaves in
                // lastObjUML.
                setLastObjUML(lastObjSource);
                setLastObjPacD(Ph);
                tabLiensSource[i].getEntpacdesign2().accept(this);
                lier(lastObjSource, getLastObjUML(), tabLiensSource[i]);
            }
            setLastObjUMLOpEvt(Ph);
            setLastObjPacD(Ph);
        } else {
            // An already converted phase only hands its entry or exit back to the caller.
            setLastObjUMLOpEvt(Ph);
            setLastObjPacD(Ph);
        }

    }

    public void visit(SynchroPacD S) {
        if (!mapUMLtoEltPacD.contains(S)) {
            ControlNode contN = null;
            // A synchro named ET, in any letter case, becomes an unnamed join node; any other name
            // gives a merge node that carries the synchro's name and alias.
            if (S.getNom().toUpperCase().equals("ET")) { //$NON-NLS-1$
                contN = getUsineUML().createJoinNode();
            } else {
                contN = getUsineUML().createMergeNode();
                setEltUmlNameAndAlias((NamedElement) contN, S);
            }
            contN.setActivity(getActivityPrinc());
            mapUMLtoEltPacD.addLinkedElement(S, contN);
            addActivityNodeInPartition(S, contN);

            setLastObjPacD(S);
            setLastObjUML((NamedElement) contN);

            LienPacD[] tabLiensDest = S.getLiensDest().toArray(new LienPacD[0]);

            for (int i = 0; i < tabLiensDest.length; i++) {
                // Each predecessor is visited with the node as the hand-off, and its exit is
                // linked into the node.
                setLastObjPacD(S);
                setLastObjUML((NamedElement) contN);
                tabLiensDest[i].getEntpacdesign().accept(this);
                lier(getLastObjUML(), (NamedElement) contN, tabLiensDest[i]);
            }

            setLastObjPacD(S);
            setLastObjUML((NamedElement) contN);
            LienPacD[] tabLiensSource = S.getLiensSource().toArray(new LienPacD[0]);

            // Successors are only visited; no flow is created here for outgoing links.
            for (int i = 0; i < tabLiensSource.length; i++) {
                tabLiensSource[i].getEntpacdesign2().accept(this);
            }
            // The node is restored as the hand-off, so the caller links to it whatever the
            // successor visits left behind.
            setLastObjPacD(S);
            setLastObjUML((NamedElement) contN);

        } else {
            // A converted synchro hands back its first mapped element, the control node, on either
            // side.
            setLastObjUML((NamedElement) mapUMLtoEltPacD.getUMLFromEltPacDesign(S).get(0));
            setLastObjPacD(S);
        }
    }

    public void visit(Evenement_ResultatPacD EvR) {
        // Entry and exit of the event. They stay null when no element is built, e.g. with one
        // incoming link from an external agent and one outgoing link.
        NamedElement lastObjDest = null;
        NamedElement lastObjSource = null;
        if (!mapUMLtoEltPacD.contains(EvR)) {
            // With no incoming link the event starts the flow as an accept-event action, followed
            // by a decision node when it has more than one outgoing link.
            if (EvR.getNbDest() == 0) {
                AcceptEventAction accEvtAct = getUsineUML().createAcceptEventAction();
                setEltUmlNameAndAlias(accEvtAct, EvR);
                accEvtAct.setActivity(getActivityPrinc());
                mapUMLtoEltPacD.addLinkedElement(EvR, accEvtAct);
                addActivityNodeInPartition(EvR, accEvtAct);
                setLastObjPacD(EvR);
                setLastObjUML(accEvtAct);
                lastObjDest = accEvtAct;
                lastObjSource = accEvtAct;

                if (EvR.getNbSource() > 1) {
                    DecisionNode decN = getUsineUML().createDecisionNode();
                    decN.setName("DEC " + EvR.getNom());
                    decN.setActivity(getActivityPrinc());
                    ControlFlow fluxEvtFkN = getUsineUML().createControlFlow();
                    fluxEvtFkN.setSource(accEvtAct);
                    fluxEvtFkN.setTarget(decN);
                    fluxEvtFkN.setActivity(getActivityPrinc());
                    mapUMLtoEltPacD.addLinkedElement(EvR, decN);
                    addActivityNodeInPartition(EvR, decN);

                    lastObjSource = decN;
                }

            } else {

                // Several incoming links are gathered by a merge node, which is both entry and
                // exit unless a decision follows.
                if (EvR.getNbDest() > 1) {
                    if (!mapUMLtoEltPacD.contains(EvR)) {
                        MergeNode mgN = getUsineUML().createMergeNode();
                        setEltUmlNameAndAlias(mgN, EvR);
                        mgN.setActivity(getActivityPrinc());
                        mapUMLtoEltPacD.addLinkedElement(EvR, mgN);
                        addActivityNodeInPartition(EvR, mgN);

                        lastObjDest = mgN;
                        lastObjSource = mgN;
                    }

                } else {
                    LienPacD[] tabLiensDest = EvR.getLiensDest().toArray(new LienPacD[0]);
                    EntPacDesign otherObj = tabLiensDest[0].getEntpacdesign();
                    // Exactly one incoming link (not from an external agent) and one outgoing
                    // link: the event becomes a named control flow, with no node, mapped to itself
                    // and to both links. Its ends are filled later by lier's edge branches.
                    if (EvR.getNbDest() == 1 && EvR.getNbSource() == 1 && !(otherObj instanceof AgentExternePacD)) {

                        ControlFlow fluxEvt = getUsineUML().createControlFlow();
                        setEltUmlNameAndAlias(fluxEvt, EvR);
                        mapUMLtoEltPacD.addLinkedElement(EvR, fluxEvt);
                        mapUMLtoEltPacD.addLinkedElement((EltPacD) EvR.getLiensDest().toArray()[0], fluxEvt);
                        mapUMLtoEltPacD.addLinkedElement((EltPacD) EvR.getLiensSource().toArray()[0], fluxEvt);
                        setLastObjPacD(EvR);

                        lastObjDest = fluxEvt;
                        lastObjSource = fluxEvt;

                    }
                }
                // More than one outgoing link adds a decision node. It follows the merge with a
                // flow when a merge was built; otherwise it is both entry and exit.
                if (EvR.getNbSource() > 1) {
                    DecisionNode decN = getUsineUML().createDecisionNode();
                    decN.setName("DEC " + EvR.getNom());
                    mapUMLtoEltPacD.addLinkedElement(EvR, decN);
                    addActivityNodeInPartition(EvR, decN);
                    decN.setActivity(getActivityPrinc());

                    if (lastObjDest != null && lastObjDest instanceof ActivityNode) {
                        ControlFlow fluxEvtDec = getUsineUML().createControlFlow();
                        fluxEvtDec.setSource((ActivityNode) lastObjDest);
                        fluxEvtDec.setTarget(decN);
                        fluxEvtDec.setActivity(getActivityPrinc());

                        lastObjSource = decN;

                    } else {
                        lastObjDest = decN;
                        lastObjSource = decN;
                    }

                } else {
                    // No outgoing link ends the flow with a final node, placed after the merge
                    // when there is one.
                    if (EvR.getNbSource() == 0) {
                        ActivityFinalNode finN = getUsineUML().createActivityFinalNode();
                        setEltUmlNameAndAlias(finN, EvR);
                        mapUMLtoEltPacD.addLinkedElement(EvR, finN);
                        addActivityNodeInPartition(EvR, finN);
                        finN.setActivity(getActivityPrinc());

                        if (lastObjDest != null && lastObjDest instanceof ActivityNode) {
                            ControlFlow fluxEvtFinN = getUsineUML().createControlFlow();
                            fluxEvtFinN.setSource((ActivityNode) lastObjDest);
                            fluxEvtFinN.setTarget(finN);
                            fluxEvtFinN.setActivity(getActivityPrinc());

                            lastObjSource = finN;

                        } else {
                            lastObjDest = finN;
                        }
                    }
                }
            }

            // Neighbours on both sides are visited, but no flow is created here; phases and
            // synchros create the flows in their own visits.
            LienPacD[] tabLiensDest = EvR.getLiensDest().toArray(new LienPacD[0]);
            /* traitement des entrées de l'evenement */
            for (int j = 0; j < tabLiensDest.length; j++) {
                setLastObjUML(lastObjDest);
                setLastObjPacD(EvR);
                tabLiensDest[j].getEntpacdesign().accept(this);
            }
            setLastObjUMLOpEvt(EvR);
            setLastObjPacD(EvR);

            LienPacD[] tabLiensSource = EvR.getLiensSource().toArray(new LienPacD[0]);

            /* traitement des sorties de l'evenement */

            for (int j = 0; j < tabLiensSource.length; j++) {
                setLastObjUML(lastObjSource);
                setLastObjPacD(EvR);
                tabLiensSource[j].getEntpacdesign2().accept(this);
            }

            setLastObjUMLOpEvt(EvR);
            setLastObjPacD(EvR);
        } else {

            // A converted event hands its entry or exit back to the caller, as a phase does.
            setLastObjUMLOpEvt(EvR);
            setLastObjPacD(EvR);
        }

    }

    /**
     * Organisational units produce no UML element here.
     */
    public void visit(OrgUnitPacD OrgUn) {

    }

    public void visit(ColonneRespPacD col) {
        // Each column becomes a partition named after it and mapped to the column.
        ActivityPartition part = getActivityPrinc().createPartition(col.getName());
        mapUMLtoEltPacD.addLinkedElement(col, part);
    }

    @Override
    protected void applyStereotype() {
        // no-op
    }
}
