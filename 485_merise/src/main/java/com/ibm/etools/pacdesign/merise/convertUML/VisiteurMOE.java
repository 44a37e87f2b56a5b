/*
 * Visitor that builds nothing of its own: its transformation start, model insertion and stereotype
 * steps are empty, and isTypeCorrect returns true for every PacD entity.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import org.eclipse.core.resources.IProject;

public class VisiteurMOE extends Visiteur {

    public VisiteurMOE(IProject P, GraphePacD gr, String nomModel) {
        super(P, gr, nomModel);
    }

    @Override
    protected void startTransfoPacDUML() {
    }

    @Override
    public boolean isTypeCorrect(EntPacDesign ent) {
        return true;
    }

    @Override
    public void addEltInUMLModel() {
    }

    @Override
    protected void applyStereotype() {
        // no-op
    }

}
