/*
 * Runs before a server publish to validate the workspace projects that use the batch facet, among
 * the modules being published. execute reads the module paths from the task model, keeps the
 * projects with the batch facet, and runs the validation framework over them. Any error becomes an
 * ERROR status whose text joins every validator message. The modified flag is set only when
 * validation passes, and isModifyModules and getModifiedModules read it, so both reflect the most
 * recent execute call.
 */
package com.ibm.etools.wcg.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.PublisherDelegate;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ValidationResults;
import org.eclipse.wst.validation.ValidatorMessage;

public class WCGPrePublisher extends PublisherDelegate  {
	
	// Whether project was modified or not
	private boolean modified = false;
	
    /*
     * (non-Javadoc)
     * @see org.eclipse.wst.server.core.model.PublisherDelegate#execute(int, org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus execute(int kind, IProgressMonitor monitor, IAdaptable info) throws CoreException {
    	Set<IModule> allModules = new HashSet<IModule>();
        List<IProject> projectsToValidate = new ArrayList<IProject>();

        // The task model's "modules" entry is a list of module paths, each an array of modules. It
        // is used without a null check, so it must be present.
        @SuppressWarnings("unchecked")
		List < IModule [] > curModuleLst = (List < IModule [] >) (getTaskModel().getObject("modules"));
        // When there are no modules to publish, there is nothing to validate. The flag is reset
        // here so that a true value from an earlier run does not carry over.
        if (curModuleLst.isEmpty()) {
        	modified = false;
            return Status.OK_STATUS;
        }
        
       // Flattens all paths into one set and skips null entries, so a module that appears in
       // several paths is checked only once.
       for  ( IModule[] curModule : curModuleLst )   {
        	for (int i=0;i< curModule.length;i++){
        		if(curModule[i]!= null )
        			allModules.add(curModule[i]);
        	}
        }
        
          for  (Iterator iterator = allModules.iterator(); iterator.hasNext();) {
        	IModule iModule = (IModule) iterator.next();
        	IProject curProject = iModule.getProject();
        	// Modules with no project, or whose project lacks the batch facet, are left out.
        	if(curProject != null && BatchProjectUtilities.usesBatchFacet(curProject))
        		projectsToValidate.add(curProject);
        }
        
        
    	if (projectsToValidate.isEmpty()) {
        	modified = false;
            return Status.OK_STATUS;
        }
    	ValidationResults res = validateProjects(projectsToValidate,monitor);
    	// Any error-severity result fails the whole step; warnings and info messages alone still
    	// count as success.
    	if(res.getSeverityError()>0){
    		String errorString = new String();
    		// Joins every message, not only the errors, and ends each one with a carriage return.
    		// For two messages A and B the text is A\rB\r.
    		for (int i=0; i< res.getMessages().length;  i++ ) {  			
    			ValidatorMessage message = res.getMessages()[i];
    			errorString = errorString + message.getAttribute("message") + '\r'; //$NON-NLS-1$
    		}
    		
    		IStatus stat = new Status(IStatus.ERROR, WCGCorePlugin.PLUGIN_ID, errorString);
    		return stat;
    	}
    	else{
	        // Only a successful validation of at least one batch project sets the flag that tells
	        // the publish framework the modules were changed.
	        modified = true;
	        return Status.OK_STATUS;
    	}
    }
    
    /**
     * Holds the workspace root as the scheduling rule, which covers every project that validation
     * may touch.
     */
    public ISchedulingRule getRule() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

    
	/**
	 * Turns the list into an array and validates all projects in one call to the validation
	 * framework, with the caller's monitor.
	 */
	public ValidationResults validateProjects(List<IProject> projectsToValidate, IProgressMonitor monitor) throws CoreException {
		ValidationResults res = ValidationFramework.getDefault().validate( projectsToValidate.toArray(new IProject[projectsToValidate.size()]), true, false, monitor);
		return res;
	}
	
	/*
     * (non-Javadoc)
     * @see org.eclipse.wst.server.core.model.PublisherDelegate#isModifyModules()
     */
    public boolean isModifyModules() {
        return modified;
    }
    
    /**
     * Rebuilds the batch module list from the task model instead of keeping one from execute. It
     * returns each whole module path that contains at least one module whose project uses the
     * batch facet. For example, given [a, b], where only b's project has the facet, and [c], with
     * no batch project, only [a, b] is returned. Returns null instead of an empty list when the
     * flag is false or nothing matches.
     */
    public List < IModule [] > getModifiedModules() {
        if (modified) {
            @SuppressWarnings("unchecked")
    		List < IModule [] > curModuleLst = (List < IModule [] >) (getTaskModel().getObject("modules"));
            List < IModule [] > batchModuleLst = new ArrayList< IModule [] >();
            if (curModuleLst.isEmpty()) {
                return null;
            }
            
            for  ( IModule[] curModule : curModuleLst )   {
            	for (int i=0;i< curModule.length;i++){
            		if(curModule[i]!= null ){
            			IProject curProject = curModule[i].getProject();
                    	if(curProject != null && BatchProjectUtilities.usesBatchFacet(curProject)){
                    		batchModuleLst.add(curModule);
                    		// Stops at the first match, so a path is added only once even if
                    		// several of its modules belong to batch projects.
                    		break;
                    	}
            		}
            	}
            }
            if(!batchModuleLst.isEmpty())
            	return batchModuleLst;
        }
        return null;
    }

}
