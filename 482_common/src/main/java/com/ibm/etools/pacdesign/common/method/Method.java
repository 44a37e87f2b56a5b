package com.ibm.etools.pacdesign.common.method;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.PacdesignToUmlView;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.diagram.builder.DiagramBuilder;
import com.ibm.etools.pacdesign.common.diagram.builder.OffScreenEditor;
import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;
import com.ibm.etools.pacdesign.common.filereader.PacdesignFileReader;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.uml2.uml.Model;

/**
 * Class managing the steps of definition of the model and the representation diagram
 */

public abstract class Method {

    public static final String copyright = 
        "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
        + "5725-H03\n" //$NON-NLS-1$
        + "(C) Copyright IBM Corp. 2015." //$NON-NLS-1$
        + "   All rights reserved.\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use, duplication or disclosure restricted" //$NON-NLS-1$
        + " by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public Model model = null;

    //Variable for the project used.
    public final IProject[] project = new IProject[1];


    /**
     * graph currently being published
     */
    public GraphePacD grPublish;

    /**
     * get the list of pacd graph
     * @param filePacD
     * @param pacdUI
     * @param monitor
     * @return
     */
    public List<GraphePacD> getGraphePacDs(String filePacD,
            final PacdesignToUmlView pacdUI, IProgressMonitor monitor) {
        // The start of the transition is reported before the file is read, so it appears even if
        // extraction fails.
        pacdUI.printStartTransition(filePacD);

        // Extract GraphePacD from the PACD file
        List<GraphePacD> listGraphes = PacdesignFileReader.extractGraphesPacD(filePacD, monitor);

        // Sort nodes by name
        Collections.sort(listGraphes, new Comparator<GraphePacD>() {
            public int compare(GraphePacD g1, GraphePacD g2) {
                // Graphs are ordered by id in their natural String order. A null id would throw
                // NullPointerException here.
                return g1.getIdGraphe().compareTo(g2.getIdGraphe());
            }
        });

        return listGraphes;
    }

    /**
     * Process conversion of PACD graphic node into an UML model
     * 
     * @param projectName
     * @param filePacD
     * @param listGraphes
     * @param nomModel
     * @param coeffEspace
     * @param pacdUI
     * @param monitor
     */
    @SuppressWarnings("boxing")
    public void convert(final String projectName, String filePacD, List<GraphePacD> listGraphes, String nomModel, 
            int coeffEspace, final PacdesignToUmlView pacdUI, IProgressMonitor monitor) {
        //Project initialization
        try {
            // The project is created if it is missing and then opened, inside a single workspace
            // operation. Any CoreException is rethrown unchecked, which aborts the whole
            // conversion before any graph is processed.
            ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException {
                    project[0] = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                    if (!project[0].exists()){
                        project[0].create(monitor);
                    }
                    project[0].open(monitor);
                }
            }, new NullProgressMonitor());
        } catch (CoreException e1) {
            throw new RuntimeException(e1);
        }

        //Conversion of each node
        Iterator<GraphePacD> iterListGraphes = listGraphes.iterator();
        // Cancellation is checked only between graphs, so a graph already in progress runs to
        // completion. A null monitor means the loop is never cancelled.
        while(iterListGraphes.hasNext() && ((monitor==null) || (!monitor.isCanceled()))){
            grPublish = iterListGraphes.next();
            // The nomModel parameter is overwritten for each graph, so the value the caller passes
            // is never used. The id is trimmed here, while BlockN model names use the untrimmed
            // id.
            nomModel = grPublish.getLibrary()+"_"+grPublish.getIdGraphe().trim(); //$NON-NLS-1$
            if(monitor != null){
                monitor.subTask(nomModel);
            }

            //Check if the model already exists
            boolean createModel = true;
            // An existing model file with the same name is only replaced if the user confirms. If
            // they decline, the graph is skipped but still counted as worked.
            IFile file = project[0].getFile(nomModel+UMLModeler.getInstance().getModelExtension());
            if (file.exists()) {
                createModel = pacdUI.askForOverwrite(nomModel);                
            }

            if(createModel){
                //Visiteur initialization
                Visiteur visiteur = createVisiteur(nomModel, grPublish, project[0]);

                if(visiteur!=null){
                    //Conversion of pacd file into an uml structure
                    try{
                        visiteur.initAndCompleteModel();

                        //Conversion of uml structure into a uml view
                        DiagramBuilder diagramBuilder = createDiagramBuilder(visiteur.getModel(), visiteur.mapUMLtoEltPacD, grPublish, coeffEspace);
                        if (diagramBuilder != null) {
                            // A null builder means the UML model is produced without a diagram.
                            diagramBuilder.createDiagram();
                        }
                    } catch(Exception e){
                        // A failure affects only this graph. The error is reported, the model
                        // resource is closed as far as possible, and the loop continues with the
                        // next graph.
                        pacdUI.printErrorDuringTransition(nomModel, e.getMessage(), e);
                        try {
                            UMLModeler.getInstance().closeModelResource(visiteur.getModel());
                        } catch (Exception e1 ) {
                            //Do nothing
                        }
                    }
                } else {
                    // A null visiteur means the subclass has no migration for this graph. This is
                    // reported as an error and is not thrown.
                    pacdUI.printErrorDuringTransition(nomModel, "The migration for this graphe is not implemented",null);
                }

            }

            if(monitor != null){
                // Progress advances by one unit per graph, whether it was converted, skipped or
                // failed.
                monitor.worked(1);
            }
        }

        // The shared off-screen editor is released once after all graphs, including when the loop
        // stopped because of cancellation.
        OffScreenEditor.killInstance();
        pacdUI.printEndTransition(filePacD);
    }

    /**
     * Method to implement in each subclass to create a visiteur appropriated for
     * the PACD node migration.
     * 
     * @param nomModel
     * @param grPublish2
     * @param project2
     * @return
     */
    protected abstract Visiteur createVisiteur(String nomModel,
            GraphePacD grPublish2, IProject project2);

    /**
     * Method to implement in each subclass to create a diagramBuilder appropriated for
     * the PACD node migration.
     * 
     * @param model
     * @param mapUMLtoEltPacD
     * @param grPublish2
     * @param coeffEspace
     * @return
     */
    protected abstract DiagramBuilder createDiagramBuilder(Model model,
            MapUMLtoEltPacD mapUMLtoEltPacD, GraphePacD grPublish2,
            int coeffEspace);
}
