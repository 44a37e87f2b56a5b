/*
 * Creates a managed bean from data model values. execute reads the component and, only for JSF
 * projects, first adds a managed-bean entry to the chosen faces-config file, then adds an action
 * method stub to the bean class. The config entry is written through a faces-config artifact edit,
 * which is saved and then always disposed. The method stub is inserted through the Java model, and
 * a UI job is scheduled to save open editors on the class's resource. Failures in the method step
 * return quietly, and execute reports OK in every case that does not throw.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MBCreationOperation extends AbstractDataModelOperation implements
		IMBDataModelProperties {

	public MBCreationOperation(IDataModel model) {
		super(model);
	}

	/**
	 * A non-JSF component does nothing but still returns OK_STATUS. The mapping is written before
	 * the method step, so a failed method lookup leaves the new config entry in place.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		try {
			IVirtualComponent comp = (IVirtualComponent) model
					.getProperty(COMPONENT);    		
			if (JsfProjectUtil.isJsfProject(comp.getProject())) {
				addMapping(model, comp);
				
				addMethod(model, comp);
			}
		} finally {
			// Runs even when a step throws, so the monitor is always closed.
			monitor.done();
		}

		return OK_STATUS;
	}

	private void addMethod(IDataModel model, IVirtualComponent comp) {
		String className = model.getStringProperty(IMBDataModelProperties.BEAN_CLASS);
		String actionMethod = model.getStringProperty(IMBDataModelProperties.ACTION);
		IProject prj = comp.getProject();
		IJavaProject jp = JavaCore.create(prj);
		IType t = null;
		try {
			// A Java model error while resolving the class silently skips the method step.
			t = jp.findType(className);
		} catch (JavaModelException e) {
			return;
		}

		// A null type means the class was not found, so no method is added.
		if (t == null || t.equals("")) { //$NON-NLS-1$
			return;
		}

		// An existing method with this name is left untouched, so running again adds no duplicate.
		if (!FacesWizardUtils.methodExists(t, actionMethod)) {
			IJavaElement e = t;
			try {
					// A null sibling places the new method last in the type. The final null means
					// no progress monitor is used.
					t.createMethod(generateMethod(actionMethod, e), null, true, null);
					IPath path = t.getPath();								
					IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
					// The save runs in a UIJob because editors must be saved on the UI thread.
					// Being scheduled, it runs after this method returns.
					Job job = new SaveEditorJob(res);
					job.schedule();
			} catch (JavaModelException e1) {
				return;				
			}
		}		
	}
	
    private String generateMethod(String methodName, IJavaElement element) {
        // "\n" is kept when the element has no openable or the separator lookup fails.
        String lineDelimiter = "\n"; //$NON-NLS-1$
        String comment = "//"; //$NON-NLS-1$
        IOpenable openable = element.getOpenable();
        if (openable != null) {
            try {
                lineDelimiter = openable.findRecommendedLineSeparator();
            } catch (JavaModelException e) {
            }
        }

        // Stub body: a placeholder comment and a condition that returns "success", otherwise
        // "failure", each line indented by one tab.
        String helperCode = new StringBuffer("\t").append(comment).append("Put your logic here, returning appropriate outcome strings.").append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        	.append("\t").append("boolean condition=true;").append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        	.append("\t").append("if (condition) {").append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        	.append("\t\t").append("return \"success\";").append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        	.append("\t").append("}").append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	.append("\t").append("return \"failure\";").append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	.toString(); 

        // For method name "doLogin", this yields a blank line, then "public String doLogin() {", a
        // blank line, the stub body, another blank line, and "}". The leading delimiter separates
        // the method from the member before it.
        return new StringBuffer(String.valueOf(lineDelimiter)).append("\t").append("public String " + methodName + "() {").append(lineDelimiter).append(lineDelimiter) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            .append(helperCode).append(lineDelimiter).append('}').append(lineDelimiter)
            .toString();
    }
    
    private final static class SaveEditorJob extends UIJob {
	    private final IResource resource;	
		private SaveEditorJob(IResource res) {
			super(ResourceHandler.wizard_save_dirty_editors);
			resource = res;
		}
		public IStatus runInUIThread(IProgressMonitor monitor) {
			IResource[] resources = {resource};
			// false saves the editors without asking the user to confirm.
			IDE.saveAllEditors(resources, false);
			return Status.OK_STATUS;		
			
		}
	}

	private void addMapping(IDataModel model, IVirtualComponent comp) {
		FacesConfigArtifactEdit edit = null;
		try {
			// Stays empty when the property is neither a descriptor nor a String, and that empty
			// path is passed to the artifact edit lookup.
			String configFile = "";
			Object cf = model
					.getProperty(IMBDataModelProperties.CONFIG_FILE);
			if (cf instanceof DataModelPropertyDescriptor) {
				configFile = ((DataModelPropertyDescriptor) cf).toString();
			} else if (cf instanceof String) {
				configFile = (String) cf;

			}
			// get face config
			edit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForWrite(comp.getProject(),
							configFile);
			// If no faces-config model is returned, nothing is added or saved, but the edit is
			// still disposed.
			FacesConfigType facesConfig = edit.getFacesConfig();
			if (facesConfig != null) {

				EList managedBeans = facesConfig.getManagedBean();
				FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
				FacesConfigFactory facesConfigFactory = facesConfigPackage
						.getFacesConfigFactory();
				ManagedBeanType newManagedBean = facesConfigFactory.createManagedBeanType();
				assert (newManagedBean != null);

				newManagedBean
						.setManagedBeanClass(model
								.getStringProperty(IMBDataModelProperties.BEAN_CLASS));
				newManagedBean
						.setManagedBeanName(model
								.getStringProperty(IMBDataModelProperties.BEAN_NAME));
				Object obj = model.getProperty(IMBDataModelProperties.SCOPE);
				String sc = "";
				if (obj instanceof DataModelPropertyDescriptor) {
					// Reads the SCOPE property a second time. This is the same object already
					// checked as obj.
					sc = ((DataModelPropertyDescriptor) model
							.getProperty(IMBDataModelProperties.SCOPE))
							.toString();
				} else if (obj instanceof String) {
					sc = (String) obj;
				}

				// Scope is set to an empty string when the property is neither a descriptor nor a
				// String.
				newManagedBean.setManagedBeanScope(sc);

				// insert a new managedbean
				if (!FacesWizardUtils.containsManagedBean(managedBeans,
						newManagedBean))
					managedBeans.add(newManagedBean);
				edit.save(new NullProgressMonitor());
			}
		} finally {
			// Disposing in finally releases the edit even if reading properties or saving throws.
			if (edit != null)
				edit.dispose();
		}

	}
}
