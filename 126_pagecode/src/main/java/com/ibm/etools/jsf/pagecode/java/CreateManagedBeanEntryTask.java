package com.ibm.etools.jsf.pagecode.java;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;

/**
 * Registers the page code class as a request-scoped managed bean named "pc_" plus the file's base name (written for the
 * build: JavaCBTagListener runs it; the later 1035 webtools.codebehind.java one is the same task).
 */
public class CreateManagedBeanEntryTask extends AbstractJavaModelTask {
	private String beanName;
	private IResource sourceResource;

	/** @param sourceResource the resource the faces-config entry is for */
	public CreateManagedBeanEntryTask(IResource sourceResource) {
		this.sourceResource = sourceResource;
	}

	public void executeTask(JavaModel context, IProgressMonitor monitor) throws JavaModelException {
		if (context.getType() == null)
			return;
		String name = context.getJavaFile().getName();
		name = "pc_" + name.substring(0, name.indexOf('.')); //$NON-NLS-1$
		beanName = FacesConfigUtil.createManagedBean(context.getProject(), sourceResource, name, context.getQualifiedTypeName(), "request", true); //$NON-NLS-1$
	}

	/** The bean name, or null when none was created or found. */
	public String getBeanName() {
		return beanName;
	}

	public String getDisplayName() {
		return Messages.CreateManagedBeanEntryTask_0;
	}
}
