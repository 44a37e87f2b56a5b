/*
 * Runs after the facet is installed, driven by the install data model passed as config. When J2EE
 * generation is requested, it reuses or creates the EJB project, may create the EAR project, and
 * records the EJB project name on the batch project's virtual component. It then schedules a job
 * that calls addWCGToEJBProject on the EJB project and, when an EAR name is given, adds EAR
 * references and updates the EJB manifest. A second job adds the utility facet to a batch project
 * that has no J2EE type and is not already a utility project. Both jobs start 2000 ms after
 * scheduling, so they run after execute returns, and their errors are logged rather than thrown.
 */
package com.ibm.etools.wcg.core.facet;

import com.ibm.etools.j2ee.J2EEProjectUtilities;
import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 *  WCG Configuration post install
 */
public class WCGFacetPostInstallDelegate extends WCGFacetInstallDelegate implements IDelegate {
    
    
    /**
     * config must be an IDataModel; otherwise the ClassCastException is caught and logged below,
     * and nothing is done.
     */
    @Override
    public void execute(final IProject project, final IProjectFacetVersion fv, final Object config,
                        final IProgressMonitor monitor) throws CoreException {
        // The monitor may be null, so every use of it is guarded; one unit of work is reported at
        // the end.
        if (monitor != null) {
            monitor.beginTask("", 1); //$NON-NLS-1$
        }
        
        try {
            IDataModel model = (IDataModel) config;    
            // The batch project is looked up by the model's facet project name, not taken from the
            // project parameter.
            String batchProjectName = model.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
            IProject batchProject = ProjectUtilities.getProject(batchProjectName);
            boolean generateJ2EE = model.getBooleanProperty(WCGFacetInstallDataModelProperties.GENERATE_J2EE_PROJECTS);
            
            if (generateJ2EE) {
            	String ejbName = model.getStringProperty(WCGFacetInstallDataModelProperties.EJB_PROJECT_NAME);
            	String earName = model.getStringProperty(WCGFacetInstallDataModelProperties.EAR_PROJECT_NAME);
            	IProject ejbProject = ProjectUtilities.getProject(ejbName);
            	// An existing EJB project is reused, and only the EAR step runs, and only when a
            	// non-empty EAR name is given.
            	if (ejbProject != null && ejbProject.exists()) {
            		// EJB project already exists
            		
            		if ( earName != null && !earName.isEmpty() ) {	
            		// Create EAR Project if does not exist            			
                		
                		J2EEProjectUtilities.createEARProject(earName);
                		
                	}
            		
            	} else {
    	        	// Create EJB project for the batch application
                	
                	IFacetedProject facetProj = ProjectFacetsManager.create(project, false, new NullProgressMonitor());
        			// A new EJB project gets the EAR name and the runtime of the faceted project
        			// that wraps the project parameter.
        			ejbProject = J2EEProjectUtilities.createEJBProject(ejbName, earName, 14, false, true, facetProj.getRuntime());
        				
             	}
            	
            	// The ejb-project meta property is set only when the batch component exists, so a
            	// missing component is silently skipped.
            	IVirtualComponent component = ComponentCore.createComponent(batchProject);
                if(component.exists()) {
                	component.setMetaProperty("ejb-project", ejbName);	
                }
                
                // Configure the EJB and EAR projects in a deferred job
                submitFacetChangeJob(project, monitor, model);
                
            }
                      
	    	// This check runs whether or not J2EE generation was requested.
	    	String javaEEType = JavaEEProjectUtilities.getJ2EEProjectType(batchProject);
	    	
	    	// The utility facet job is submitted only when the project type is an empty string and
	    	// the project is not already a utility project.
	    	if (! JavaEEProjectUtilities.isUtilityProject(batchProject) && javaEEType.equals("") ) {
	    		submitAddUtilFacetJob(batchProject, monitor, model);    		
	    	}
	    	
            // Work is reported only on success; on an exception, control goes straight to the
            // catch and finally blocks.
            if (monitor != null) {
                monitor.worked(1);
            }
        } catch (Exception e) {
        	// All failures end here and are not rethrown, so the facet install itself never fails
        	// because of this step.
        	J2EEPlugin.logError(e);
        } finally {
            if (monitor != null) {
                monitor.done();
            }
        }
    }

  

    /**
     * The job reads the model when it runs, not when it is scheduled, so it sees the property
     * values present at that later time.
     */
    protected void submitFacetChangeJob(final IProject project, IProgressMonitor monitor, final IDataModel model) throws CoreException, InvocationTargetException, InterruptedException {
    	Job deferredWork = new Job("WCG Project Config") {

    		@Override
    		protected IStatus run(IProgressMonitor monitor) {
    			try {	
    				// Add WCG Facet to the EJB project
    				String ejbProjectName = (String) model.getProperty(WCGFacetInstallDataModelProperties.EJB_PROJECT_NAME);			
					IProject ejbproject= ProjectUtilities.getProject(ejbProjectName);
    				// An exception here skips all the EAR steps below.
    				BatchProjectUtilities.addWCGToEJBProject(ejbproject, monitor );
    				
    				// Add EJB project reference to the EAR project (if any)
    				String earProjectName  = (String)model.getProperty(WCGFacetInstallDataModelProperties.EAR_PROJECT_NAME);
    				if ( earProjectName != null && !earProjectName.isEmpty()) {
    					// Add Batch project as a reference of EAR
    					String batchProjectName= model.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
    					IProject batchProject= ProjectUtilities.getProject(batchProjectName);
        				IVirtualComponent batchComponent=ComponentCore.createComponent(batchProject);
        				List<IVirtualComponent> refs= new ArrayList<IVirtualComponent>();
        				// The batch component is always offered to the EAR.
        				refs.add(batchComponent);
    					
    					IProject earproject= ProjectUtilities.getProject(earProjectName);
    					IVirtualComponent earComp=ComponentCore.createComponent(earproject);
    					// The EJB component is offered only when the EAR has no reference named
    					// after the EJB project.
    					if( earComp.getReference(ejbProjectName) == null ){
    						IVirtualComponent ejbComp=ComponentCore.createComponent(ejbproject);
    						refs.add(ejbComp);	
    					}
    					
                        // This call filters the list again by deployed name, so passing a
                        // component that is already referenced adds no duplicate.
                        runAddBatchToEAROperation(model, refs, monitor);
                        
                     	// The manifest is updated only after the EAR references are added, and
                     	// only on the EAR branch.
                     	BatchProjectUtilities.addToEJBManifest(ejbproject, batchProject);		

    				}
                    	    				  				
    			} catch(CoreException ce) {  
    				// Errors are logged, and the job still returns OK_STATUS.
    				WCGCorePlugin.logError(ce);
                } catch (InvocationTargetException e) {
					WCGCorePlugin.logError(e);
				} catch (InterruptedException e) {
					WCGCorePlugin.logError(e);
				} 
    			return Status.OK_STATUS; 
    		}
    	};
 	// The delay is 2000 ms.
 	deferredWork.schedule(2000);
    }

	/**
	 * Uses the EAR as the source component and adds as targets each component that exists and is
	 * not yet referenced. If the EAR component does not exist, the method does nothing.
	 */
	protected void runAddBatchToEAROperation(IDataModel model, List<IVirtualComponent> compList, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// Add the project as a reference in EAR project
		String earProjectName = (String) model.getProperty(WCGFacetInstallDataModelProperties.EAR_PROJECT_NAME);
		IProject earproject = ProjectUtilities.getProject(earProjectName);
		IVirtualComponent earComp = ComponentCore.createComponent(earproject);
		if (earComp.exists()) {
			IDataModel dm = DataModelFactory.createDataModel(new AddComponentToEnterpriseApplicationDataModelProvider());
			dm.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComp);
			// Starts from the provider's default target list and appends to it.
			List modList = (List) dm.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
			Iterator<IVirtualComponent> iter = compList.iterator();
			while (iter.hasNext()) {
				IVirtualComponent comp = (IVirtualComponent) iter.next();
				if (comp.exists()) {
					String deployedName = comp.getDeployedName();
					IVirtualReference reference = earComp.getReference(deployedName);
					// A component whose deployed name already has a reference in the EAR is
					// skipped.
					if (reference == null) {
						modList.add(comp);
					}
				}
			}
			dm.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", modList);
           	try {
        		// Only ExecutionException is caught here; the other declared exceptions propagate
        		// to the calling job.
        		dm.getDefaultOperation().execute(monitor, null);
        	} catch (ExecutionException e) {
        		WCGCorePlugin.logError(e);
        	} 
		}
	}
	
	/**
	 * Like submitFacetChangeJob, this only schedules a job and returns at once.
	 */
	protected void submitAddUtilFacetJob(final IProject project, IProgressMonitor monitor, final IDataModel model) throws CoreException, InvocationTargetException, InterruptedException {
		Job deferredWork = new Job("Add Utility Facet") {
		@Override
				protected IStatus run(IProgressMonitor monitor) {
					try {
						// A CoreException is logged and the job still reports OK.
						BatchProjectUtilities.addUtilityToBatchProject(project, monitor );
					} catch (CoreException e) {
						WCGCorePlugin.logError(e);
					}
					return Status.OK_STATUS; 
           	
				}
		};
			// Uses the same 2000 ms delay as the facet change job.
			deferredWork.schedule(2000);
		}
}
