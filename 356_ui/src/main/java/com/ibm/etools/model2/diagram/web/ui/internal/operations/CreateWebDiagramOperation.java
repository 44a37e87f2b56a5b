/*
 * Decides after project creation whether the project gets a web diagram and, if so, hands the work
 * to two chained jobs. execute returns at once unless the static SHOULD_CREATE flag is set. It
 * then scans the facets on the project working copy and skips EAR, application client, EJB,
 * utility, connector and jsf.composite projects, as well as portlet projects without a struts
 * portlet facet or the JSF facet. For every other project it schedules CheckPreferenceJob. That
 * job reads the open.wde.auto preference in the UI thread and schedules CreateOpenDiagramUIJob,
 * which creates WebDiagram.gph in the project root inside a workspace operation and passes the
 * preference on as the open flag.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.operations;

import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramFileCreator;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebEditorUtil;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;
import org.osgi.framework.FrameworkUtil;

/**
 * After project creation, this operation is called to create a new diagram
 */
public class CreateWebDiagramOperation extends AbstractDataModelOperation {

    /**
     * Facet ids matched in execute. A project carrying any of EAR, application client, EJB,
     * utility or connector gets no diagram.
     */
    public static final String ENTERPRISE_APPLICATION = "jst.ear"; //$NON-NLS-1$	
    public static final String APPLICATION_CLIENT = "jst.appclient"; //$NON-NLS-1$
    public static final String EJB = "jst.ejb"; //$NON-NLS-1$
    public static final String DYNAMIC_WEB = "jst.web"; //$NON-NLS-1$
    public static final String UTILITY = "jst.utility"; //$NON-NLS-1$
    public static final String JCA = "jst.connector"; //$NON-NLS-1$
    public static final String STATIC_WEB = "wst.web"; //$NON-NLS-1$
    
    
    /**
     * Global switch read at the start of every execute, and while it is false no diagram is
     * created. As a mutable public static it is shared by every instance and caller.
     */
    public static boolean SHOULD_CREATE = false;
    /**
     * Provider with a single FILE property that defaults to null, using the same model name and
     * key as the import operation's provider.
     */
    public static class CreateDiagramDataModelProvider extends AbstractDataModelProvider {
        public static final String MODEL_NAME = "com.ibm.etools.model2.diagram.web.CreateDiagramDataModelProvider"; //$NON-NLS-1$
        public static final String FILE = "CreateDiagramDataModelProvider.FILE"; //$NON-NLS-1$
        
        @Override
        public Object getDefaultProperty(String propertyName) {
            if (FILE.equals(propertyName)) {
                return null;
            }
            return super.getDefaultProperty(propertyName);
        }
        
        @Override
        public Set<String> getPropertyNames() {
            Set<String> propertyNames = super.getPropertyNames();
            propertyNames.add(FILE);
			return propertyNames;
        }
    }
    
    
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                 // Checked before the model is read, so when the switch is off no property is
                 // touched.
                 if (!SHOULD_CREATE) {
            return Status.OK_STATUS;
         }
        String projName = (String) model.getProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
        model.isProperty("IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION"); //$NON-NLS-1$
        boolean isPortlet = false;
        boolean hasStrutsPortlet = false;
        boolean hasFacesPortlet = false;
        // The facet set of the working copy drives every check in the loop below.
        FacetedProjectWorkingCopy p = (FacetedProjectWorkingCopy)model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY"); //$NON-NLS-1$
        Set<IProjectFacetVersion> projectFacets = p.getProjectFacets();
        // no diagram for non-web modules, composite projects and plain portlet projects
        for (Iterator<IProjectFacetVersion> iter = projectFacets.iterator(); iter.hasNext();) {
            IProjectFacetVersion facet = iter.next();
            String facetId = facet.getProjectFacet().getId();
            // Any one excluded facet ends execute at once with success and nothing scheduled.
            // Portlet-related facets only set flags, which are weighed after the loop, so the
            // order of facets does not matter.
            if (ENTERPRISE_APPLICATION.equals(facetId) || 
                APPLICATION_CLIENT.equals(facetId) ||
                EJB.equals(facetId) ||
                UTILITY.equals(facetId) ||
                JCA.equals(facetId)) {
           
                    return OK_STATUS;
            } else if ("jsf.composite".equals(facetId) ) {
                return OK_STATUS;
            } else if ("ibmportlet.base".equals(facetId) || "jsr.base".equals(facetId)) {
                isPortlet = true;
            } else if ("ibmportlet.struts".equals(facetId) || "jsr.struts".equals(facetId)) {
                hasStrutsPortlet = true;
            } else if ("jst.jsf".equals(facetId)) {
                hasFacesPortlet = true;
            }
        }
        // Example: facets {jsr.base, jst.web} make isPortlet true with both other flags false, so
        // no diagram is made. Adding jst.jsf sets hasFacesPortlet and the diagram is created. A
        // project without a portlet base facet passes whatever the other two flags are.
        if(isPortlet && !hasStrutsPortlet && !hasFacesPortlet){
        	return OK_STATUS;
        }

        IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
        // Scheduling returns immediately, so execute reports OK before the diagram exists, and
        // failures inside the jobs never reach this operation's status.
        CheckPreferenceJob openEditorJob=new CheckPreferenceJob(proj);      
        openEditorJob.schedule();
        return OK_STATUS;
    }

    /**
     * UI job that only reads the preference and starts the creation job. setUser(true) marks it as
     * user-initiated.
     */
    private static class CheckPreferenceJob extends UIJob {
		private final IProject project;

		public CheckPreferenceJob(IProject project) {
			super(Messages.WebEditorUtil_0);
			setUser(true);
			this.project = project;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			// Instance-scope store keyed by this bundle's symbolic name. The boolean read here
			// only decides whether the new diagram is opened, not whether it is created.
			ScopedPreferenceStore store = new ScopedPreferenceStore(new InstanceScope(),FrameworkUtil.getBundle(this.getClass()).getSymbolicName());
			boolean openEditor = store.getBoolean("open.wde.auto");
			CreateOpenDiagramUIJob openJob = new CreateOpenDiagramUIJob(project, openEditor);
			openJob.schedule();
			return Status.OK_STATUS;
		}
	}

    /**
     * undo and redo report success without acting, so the scheduled jobs and the created file are
     * unaffected.
     */
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return OK_STATUS;
    }

    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return OK_STATUS;
    }

   /**
    * Background job that creates WebDiagram.gph in the project root. setUser(false) marks it as
    * not user-initiated.
    */
   static class CreateOpenDiagramUIJob extends Job {
    	
		final IProject project;
	
		final boolean open;
		
		public CreateOpenDiagramUIJob(IProject project, boolean open) {
			super(Messages.CreateWebDiagramOperation_CreateNewDiagram);
			setUser(false);
			// The rule combines the create and modify rules for the file handle, which need not
			// exist yet. Other work holding a conflicting rule on that file cannot run at the same
			// time as this job.
			IFile fileHandle = project.getFile("WebDiagram.gph"); //$NON-NLS-1$
	        ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRuleFactory().createRule(fileHandle);
	        ISchedulingRule rule2 = ResourcesPlugin.getWorkspace().getRuleFactory().modifyRule(fileHandle);
	        ISchedulingRule multi = MultiRule.combine(rule,rule2);
	        setRule(multi);
			
			this.project = project;
			this.open = open;
		}
	
		@Override
		public IStatus run(IProgressMonitor mon) {
			try {
				// Creation runs as a workspace runnable under the job's own rule. AVOID_UPDATE
				// asks the workspace to hold back interim resource change notifications until the
				// runnable ends.
				IWorkspaceRunnable op = new IWorkspaceRunnable() {
					public void run(IProgressMonitor monitor) throws CoreException {
						try {
							WebEditorUtil.createAndOpenWebDiagram(
									WebDiagramFileCreator.getInstance(), project.getFullPath(),
									"WebDiagram.gph", new ByteArrayInputStream( //$NON-NLS-1$
									/* empty */new byte[0]),
									"wde.element", //$NON-NLS-1$
									PlatformUI.getWorkbench().getWorkbenchWindows()[0], monitor, open, false, null);
						} catch (IOException e) {
							// IOException is not a CoreException, so it is rethrown unchecked and
							// leaves run instead of becoming a returned status.
							throw new RuntimeException(e);
						}
					}
				};
				ResourcesPlugin.getWorkspace().run(op,getRule(),IWorkspace.AVOID_UPDATE, mon);
			} catch (CoreException e) {
				// A CoreException from creation or from the workspace run becomes the job's result
				// status.
				return e.getStatus();
			}
			return AbstractDataModelOperation.OK_STATUS;
		}
	}
    
}
