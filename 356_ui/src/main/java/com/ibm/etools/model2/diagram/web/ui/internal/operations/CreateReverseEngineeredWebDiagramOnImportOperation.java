/*
 * Runs after a project is created or imported and, unless the facet map holds the portlet or
 * jst.ear facet, creates a diagram file named after the project in the project root. execute reads
 * the project name and facet map from the operation's data model and creates the file with empty
 * content through WebEditorUtil.createAndOpenWebDiagram. It then makes sure the master project
 * model carries the nested CreateDiagramDataModelProvider model and stores the new file under its
 * FILE property, so later steps can find it. undo and redo only report success.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.operations;

import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramFileCreator;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebEditorUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.osgi.framework.FrameworkUtil;

/**
 * After project creation, this operation is called to create a new diagram
 */
public class CreateReverseEngineeredWebDiagramOnImportOperation extends AbstractDataModelOperation {

    /**
     * Suffix appended to the project name to form the file name. For project "Shop" the file is
     * "Shop's Web MDiagram.gph" at the project's full path.
     */
    private static final String FILE_NAME_FRAGMENT = "'s Web MDiagram.gph"; //$NON-NLS-1$
    /**
     * Data model provider that adds one FILE property, so the created diagram file can be carried
     * on the master project model.
     */
    public static class CreateDiagramDataModelProvider extends AbstractDataModelProvider {
        public static final String MODEL_NAME = "com.ibm.etools.model2.diagram.web.CreateDiagramDataModelProvider"; //$NON-NLS-1$
        public static final String FILE = "CreateDiagramDataModelProvider.FILE"; //$NON-NLS-1$
        
        @Override
        public Object getDefaultProperty(String propertyName) {
            // FILE has no default and stays null until execute sets it, while any other name falls
            // back to the base provider.
            if (FILE.equals(propertyName)) {
                return null;
            }
            return super.getDefaultProperty(propertyName);
        }
        
        @Override
        public Set<String> getPropertyNames() {
            // Adds to the inherited name set rather than replacing it, so the base properties stay
            // recognized.
            Set<String> propertyNames = super.getPropertyNames();
            propertyNames.add(FILE);
            return propertyNames;
        }
    }
    @SuppressWarnings("restriction")
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // The project name serves twice: to look up the workspace project and to build the file
        // name.
        String projName = (String) model.getProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$

        // no diagram is created for portlet and EAR projects
        model.isProperty("IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION"); //$NON-NLS-1$
        boolean doLaunch = true;
        // Facet map keyed by facet id. When it is null, no facet check runs and the diagram is
        // created.
        Map map = (Map) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
        if (map != null) {
            Set facets = map.keySet();
            for (Iterator iter = facets.iterator(); iter.hasNext();) {
                String facetId = (String) iter.next();
                // Either the portlet or the jst.ear facet suppresses the diagram, and the loop
                // stops at the first match because one is enough.
                if ("portlet".equals(facetId)) { //$NON-NLS-1$
                    doLaunch = false;
                    break;
                } else if ("jst.ear".equals(facetId)) { //$NON-NLS-1$
                    doLaunch = false;
                    break;
                }
            }
        }
        if (doLaunch) {
            IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
            IFile file = null;
            try {
                // Writes an empty stream as the initial content, using the first workbench window
                // and the given monitor.
                file = WebEditorUtil.createAndOpenWebDiagram(WebDiagramFileCreator.getInstance(),proj.getFullPath(), 
                        projName + FILE_NAME_FRAGMENT, 
                        new ByteArrayInputStream(new byte[0]), 
                        "com.ibm.etools.model2.diagram.web.WebDiagram", //$NON-NLS-1$
                        PlatformUI.getWorkbench().getWorkbenchWindows()[0],
                        monitor, false, false, /*All*/null);
            } catch (CoreException e) {
                // A CoreException's own status becomes the operation result. An IOException is
                // wrapped in an ERROR status that carries this bundle's symbolic name.
                return e.getStatus();
            } catch (IOException e) {
                return new Status( IStatus.ERROR, FrameworkUtil.getBundle(this.getClass()).getSymbolicName() , IStatus.ERROR, "IO Exception", e );
            }
            // The file is published only when one was produced and the model has the master
            // project property. Otherwise the diagram exists but is not recorded.
            if (file !=null && model.isProperty("FacetInstallDataModelProvider.MASTER_PROJECT_DM")) { //$NON-NLS-1$
                IDataModel projectModel = (IDataModel) model.getProperty("FacetInstallDataModelProvider.MASTER_PROJECT_DM" ); //$NON-NLS-1$
                // The nested model is added once. On a later run the existing one is reused, so
                // the master model still recognizes FILE and only its value is overwritten.
                if (!projectModel.isNestedModel(CreateDiagramDataModelProvider.MODEL_NAME)) {
                    IDataModel nestedModel = DataModelFactory.createDataModel(new CreateDiagramDataModelProvider());
                    projectModel.addNestedModel(CreateDiagramDataModelProvider.MODEL_NAME, nestedModel);
                }
                projectModel.setProperty(CreateDiagramDataModelProvider.FILE, file);
            }
        }
        return OK_STATUS;
    }

    /**
     * Nothing is repeated or reverted, and a created file stays in place after undo.
     */
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return OK_STATUS;
    }

    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return OK_STATUS;
    }
}
