/*
 * Reacts to a facet runtime change on a JSF project. Unless the new runtime has a server component
 * at version 6.0 or 6.1, it runs the base and ri wizard operations, but only when the project has
 * no JSF implementation yet.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.IRuntimeChangedEvent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class JsfBaseFacetRuntimeChangedDelegate implements
		IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		if(!JsfProjectUtil.isJsfProject(project)){
			return;
		}
		if(config instanceof IRuntimeChangedEvent){
			IRuntimeChangedEvent event = (IRuntimeChangedEvent)config;
			IRuntime newRuntime = event.getNewRuntime();
			//if new runtime is null, new runtime is not WAS 6.0/6.1
			if(newRuntime == null){
				addJsfRiIfNecessary(project);
				return;
			}
			//check if new runtime is WAS 6.0/6.1
			boolean isWAS6x = false;
			List runtimeComponents = newRuntime.getRuntimeComponents();
			Iterator componentsIter = runtimeComponents.iterator();
			IRuntimeComponent component = null;
			// Stops at the first component of the checked server type whose version string is
			// exactly 6.0 or 6.1. A component of that type reporting 7.0 or 6.0.2 does not match,
			// which leaves isWAS6x false.
			while(componentsIter.hasNext()){
				 component = (IRuntimeComponent)componentsIter.next();
				if("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())){
					if("6.0".equals(component.getRuntimeComponentVersion().getVersionString()) || 
							"6.1".equals(component.getRuntimeComponentVersion().getVersionString())){
						isWAS6x = true;
						break;
					}
				}
			}
			// An empty component list also leaves isWAS6x false, so the implementation may be
			// added.
			if(!isWAS6x){
				addJsfRiIfNecessary(project);
			}
			
		}
		
			
	}
	
	
	private void addJsfRiIfNecessary(IProject project){
		// Skips all work when an implementation is already present, so repeated runtime changes do
		// not add it twice.
		if(!JsfProjectUtil.isJsfImplInProject(project)){
			JsfWizardOperationBase apiOp = WizardUtil.getWizardOperation("jsf.base", project);
			JsfWizardOperationBase riOp = WizardUtil.getWizardOperation("jsf.ri", project);
			try{
				// The base operation runs before the ri one. Any Throwable from either is caught
				// and discarded, and if the base one throws, the ri one never runs.
				apiOp.run(new NullProgressMonitor());
				riOp.run(new NullProgressMonitor());
			}catch (Throwable t){
			}
		}
		
	}

}
