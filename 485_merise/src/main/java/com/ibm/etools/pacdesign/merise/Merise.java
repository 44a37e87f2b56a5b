/*
 * Turns a two-character graph code into a three-letter graph type, then uses that type to pick the
 * visitor that converts a graph into UML and the builder that draws its diagram. Both factory
 * methods call extractTypeGraphe first, so the ten codes it knows are the only ones either factory
 * can serve. An unknown code makes extractTypeGraphe return null, and createVisiteur then returns
 * null too.
 */
package com.ibm.etools.pacdesign.merise;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.diagram.builder.ActivityDiagramBuilder;
import com.ibm.etools.pacdesign.common.diagram.builder.CommunicationDiagramBuilder;
import com.ibm.etools.pacdesign.common.diagram.builder.DiagramBuilder;
import com.ibm.etools.pacdesign.common.diagram.builder.FreeFormDiagramBuilder;
import com.ibm.etools.pacdesign.common.diagram.builder.StateMachineDiagramBuilder;
import com.ibm.etools.pacdesign.common.method.Method;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurCFL;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurDessinChaine;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurEEC;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurMCD;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurMCT;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurMET;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurMLD;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurMLT;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurMOE;
import com.ibm.etools.pacdesign.merise.convertUML.VisiteurSEP;
import com.ibm.etools.pacdesign.merise.diagram.builder.DiagramBuilderCHA;
import com.ibm.etools.pacdesign.merise.diagram.builder.DiagramBuilderMCD;
import com.ibm.etools.pacdesign.merise.diagram.builder.DiagramBuilderMLD;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Model;

/**
 * Supplies the Merise visitor and diagram builder for each graph type that extractTypeGraphe
 * recognises.
 */
public class Merise extends Method {

    /**
     * Method to convert String code for the type of graph in an understandable string for the rest of the process.
     * 
     * @param codeGraphe - The String code of the type of graph
     */
    public static String extractTypeGraphe(String codeGraphe) {
        // Stays null when no code matches, so "2P" gives "CHA" but any code outside the ten gives
        // null. codeGraphe itself must not be null, because equals is called on it.
        String typeGraphe = null;
        if (codeGraphe.equals("2P"))
            typeGraphe = "CHA";
        else if (codeGraphe.equals("1S"))
            typeGraphe = "MCD";
        else if (codeGraphe.equals("2J"))
            typeGraphe = "MLD";
        else if (codeGraphe.equals("1V"))
            typeGraphe = "MCT";
        else if (codeGraphe.equals("2M"))
            typeGraphe = "EEC";
        else if (codeGraphe.equals("1I"))
            typeGraphe = "CFL";
        else if (codeGraphe.equals("1N"))
            typeGraphe = "SEP";
        else if (codeGraphe.equals("2C"))
            typeGraphe = "MET";
        else if (codeGraphe.equals("1B"))
            typeGraphe = "MOE";
        else if (codeGraphe.equals("13"))
            typeGraphe = "MLT";

        return typeGraphe;
    }

    /**
     * Method to create a visitor. The choice of the visitor to create is defined by the type of graph.
     * 
     * @param nomModel - The name of modeler to use to save each information during the transformation.
     * @param grPublish2 - The global root graph to visit and transform.
     * @param project - The project where to save the transformed elements.
     */
    protected Visiteur createVisiteur(String nomModel, GraphePacD grPublish2, IProject project) {

        // The type comes from the graph's own code, so the graph decides which conversion rules
        // apply.
        String typeGraphe = extractTypeGraphe(grPublish2.getTypeGraphe());
        // An unrecognised code yields no visitor, and the caller receives null.
        if (typeGraphe == null)
            return null;
        if (typeGraphe.equals("MCD")) {
            return new VisiteurMCD(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("MLD")) {
            return new VisiteurMLD(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("MCT")) {
            return new VisiteurMCT(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("MLT")) {
            return new VisiteurMLT(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("CHA")) {
            // The CHA type is handled by VisiteurDessinChaine, whose name does not follow the
            // Visiteur plus type pattern used by the other branches.
            return new VisiteurDessinChaine(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("EEC")) {
            return new VisiteurEEC(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("CFL")) {
            return new VisiteurCFL(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("SEP")) {
            return new VisiteurSEP(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("MET")) {
            return new VisiteurMET(project, grPublish2, nomModel);
        } else if (typeGraphe.equals("MOE")) {
            return new VisiteurMOE(project, grPublish2, nomModel);
        }

        // The ten branches above cover every non-null value extractTypeGraphe can return, so this
        // line is reached only if that mapping gains a type without a matching branch here.
        return null;

    }

    @Override
    protected DiagramBuilder createDiagramBuilder(Model modele, MapUMLtoEltPacD mapUMLtoPacD, GraphePacD grPublish2, int coefEspace) {
        DiagramBuilder result = null;

        // Unlike createVisiteur, there is no null check here, so the graph code must be one of the
        // ten recognised ones before this method is called.
        String typeGraphe = extractTypeGraphe(grPublish2.getTypeGraphe());
        if (typeGraphe.equals("MCD")) {
            // Only MCD, MLD and CHA get Merise-specific builders; every other type reuses a
            // builder from the common package.
            result = new DiagramBuilderMCD(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("MLD")) {
            result = new DiagramBuilderMLD(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("MCT")) {
            // MCT, MLT, SEP and MET all share the activity diagram builder, so a change to that
            // builder affects all four types.
            result = new ActivityDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("MLT")) {
            result = new ActivityDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("CHA")) {
            result = new DiagramBuilderCHA(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("EEC")) {
            // EEC graphs are drawn as state machines.
            result = new StateMachineDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("CFL")) {
            // CFL graphs are drawn as communication diagrams, which matches the collaboration,
            // lifelines and connectors that VisiteurCFL creates.
            result = new CommunicationDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("SEP")) {
            result = new ActivityDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("MET")) {
            result = new ActivityDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        } else if (typeGraphe.equals("MOE")) {
            // MOE graphs are given a free-form layout rather than a typed UML diagram.
            result = new FreeFormDiagramBuilder(modele, mapUMLtoPacD, grPublish, coefEspace);
        }
        // Remains null only if a new type is added to extractTypeGraphe without a matching branch
        // here.
        return result;
    }

}
