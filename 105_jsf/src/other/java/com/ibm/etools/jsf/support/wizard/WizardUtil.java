/*
 * Creates registered wizard operation classes by id, either to check that a wizard and its
 * dependencies have already been applied to the current JSF project, or to build one composed
 * operation that runs the missing dependencies before the wizard itself.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.iwt.webproject.WebProjectInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WizardUtil
{
	private WizardUtil() {
	}

	/**
	 * Returns false for a null id and true for an id with no registered operation class. It also
	 * returns false if the wizard or any of its dependencies has not run, or if creating an
	 * instance fails. The thread's context class loader is switched to the wizard class's loader
	 * and restored in finally.
	 */
	public static boolean verifyTaglibResources(String wizardId) {
		if (wizardId == null) {
			return false;
		}
		ExtensionRegistry registry = ExtensionRegistry.getRegistry();
		Class wizardClass = registry.getWizardOperationClass(wizardId);
		if (wizardClass == null) {
			return true;
		}
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			IProject project = JsfProjectUtil.getProject();
			Thread.currentThread().setContextClassLoader(wizardClass.getClassLoader());
			JsfWizardOperationBase base = (JsfWizardOperationBase) wizardClass.newInstance();
			if (!base.isAlreadyRun(project)) {
				return false;
			}
			Class[] deps = registry.getWizardOperationDependencies(wizardClass);
			for (int i = 0; i < deps.length; i++) {
				base = (JsfWizardOperationBase) deps[i].newInstance();
				if (!base.isAlreadyRun(project)) {
					return false;
				}
			}
			return true;
		}
		catch (IllegalAccessException ex) {
		}
		catch (InstantiationException ex) {
		}
		finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
		return false;
	}
	
    /**
     * Dependencies already applied to the project are left out, and the rest are added in registry
     * order before the wizard, which checks itself when executed. Returns null if any class cannot
     * be instantiated.
     */
    public static IRunnableWithProgress buildWizardOperation(String wizardId, WebProjectInfo info) {
    	ExtensionRegistry registry = ExtensionRegistry.getRegistry();
        Class wizardClass = registry.getWizardOperationClass(wizardId);
        IProject project = info.getProject();
        try {
            IWebProjectFeatureOperation wizard = (IWebProjectFeatureOperation) wizardClass.newInstance();
            wizard.setWebProjectInfo(info);
            Class[] deps = registry.getWizardOperationDependencies(wizard.getClass());
            int len = deps.length;
        	WorkspaceModifyComposedOperation parent = new ComposedWebProjectFeatureOperation();
        	((ComposedWebProjectFeatureOperation)parent).setWebProjectInfo(info);
            for (int i = 0; i < len; i++) {
            	JsfWizardOperationBase op = (JsfWizardOperationBase) deps[i].newInstance();
            	if (!op.isAlreadyRun(project)) {
	                op.setWebProjectInfo(info);
	            	parent.addRunnable(op);	            	
            	}
            }
            parent.addRunnable(wizard);
            return parent;
        }
        catch (IllegalAccessException ex) {
        }
        catch (InstantiationException ex) {
        }
        return null;
    }

}
