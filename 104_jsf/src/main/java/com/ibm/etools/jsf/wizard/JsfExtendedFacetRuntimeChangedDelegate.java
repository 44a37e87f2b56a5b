/*
 * Reacts to a facet runtime change on a JSF project by rerunning the odc wizard operation when the
 * project moves onto or off a 5.1 server runtime. execute classifies the old and new runtimes with
 * isWAS51Server and calls doODCWizardOperation only when the two results differ. That operation is
 * redone only in dynamic web projects where it was already run.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.IRuntimeChangedEvent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class JsfExtendedFacetRuntimeChangedDelegate implements
		IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		if(!JsfProjectUtil.isJsfProject(project)){
			return;
		}
		if(config instanceof IRuntimeChangedEvent){
			IRuntimeChangedEvent event = (IRuntimeChangedEvent)config;
			IRuntime newRuntime = event.getNewRuntime();
			IRuntime oldRuntime = event.getOldRuntime();
			//check if new runtime is WAS 5.1
			//if so, check if odc is installed
			boolean wasWAS51 = isWAS51Server(oldRuntime);
			boolean isWAS51 = isWAS51Server(newRuntime);
			// True exactly when the two flags differ. Old 5.1 and new 6.0 gives false == !true,
			// which is true, so the operation runs. Both 5.1 gives true == false, which is false,
			// so nothing runs.
			if(isWAS51 == !wasWAS51){
				//if xor is true then run operation
				doODCWizardOperation(project, new NullProgressMonitor());
			}
		}
	}
	
	
	
	private boolean isWAS51Server(IRuntime runtime){
		boolean isWAS51 = false;
		// A null runtime counts as not 5.1, so moving from no runtime onto 5.1 still triggers the
		// operation.
		if(runtime != null){
			List runtimeComponents = runtime.getRuntimeComponents();
			Iterator componentsIter = runtimeComponents.iterator();
			IRuntimeComponent component = null;
			while(componentsIter.hasNext()){
				component = (IRuntimeComponent)componentsIter.next();
				if("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())){
					if("5.1".equals(component.getRuntimeComponentVersion().getVersionString())){
						isWAS51 = true;
						break;
					}
				}
			}
		}
		return isWAS51;
	}
	
	private void doODCWizardOperation(IProject project, IProgressMonitor monitor){
		// Projects that are not dynamic web projects are left untouched.
		if(J2EEProjectUtilities.isDynamicWebProject(project)){
			JsfWizardOperationBase base = WizardUtil.getWizardOperation("jsf.odc", project);
			base.setTargetProject(project);
			//if they haven't run it before, we don't want to change that for them
			if(base.isAlreadyRun(project)){
				// Earlier output is deleted before the rerun. Checked exceptions from run are
				// discarded, so execute does not report them.
				base.doDelete(monitor);
				try {
					base.run(monitor);
				} catch (InterruptedException e) {
				} catch (InvocationTargetException e) {
				} catch (CoreException e) {
				}
				
			}
		}
		
	}

}
