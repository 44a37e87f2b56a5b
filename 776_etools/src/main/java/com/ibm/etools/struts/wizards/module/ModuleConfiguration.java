/*
 * Module settings that also keep their own copies of the component, workbench and selection. init
 * discards a component whose project reports a Struts version below 1, so the wizard then starts
 * with no project chosen. setComponent forwards to the base class first, so both copies always
 * stay in step.
 */
package com.ibm.etools.struts.wizards.module;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ModuleConfiguration extends AbstractModuleConfiguration {
    
    private IVirtualComponent component = null;
    private IStructuredSelection selection = null;
    private IWorkbench workbench = null;

    public ModuleConfiguration() {}
    
    public IVirtualComponent getComponent() {
    	return component;
    }
    
    public IStructuredSelection getSelection() {
        return selection;
    }
    
    public IWorkbench getWorkbench() {
        return workbench;
    }
    
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);

        // A version below 1 is treated as not a Struts project.
        if (getComponent()!=null &&
                StrutsProjectCoreUtil.getStrutsVersion(getComponent().getProject()) < 1) {
            setComponent(null);
        }
        
        this.workbench = workbench;
        this.selection = selection;
    }

    public void setComponent(IVirtualComponent component) {
        super.setComponent(component);
        this.component = component;
    }
}
