package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Task that registers the page code class as a request-scoped managed bean named "pc_" plus the
 * file's base name.
 */
public class CreateManagedBeanEntryTask extends AbstractJavaModelTask {

	private String beanName;
	IResource sourceResource;

	/**
	 * @deprecated Use the CreateManagedBeanEntryTask(IResource) constructor
	 */
	@Deprecated
	public CreateManagedBeanEntryTask() {
	}

	/**
	 * Create an instance.
	 * 
	 * @param sourceResource
	 *            The IResource representing the faces-config file, if there is
	 *            more than one.
	 */
	public CreateManagedBeanEntryTask(IResource sourceResource)
	{
		this.sourceResource = sourceResource;
	}

	/**
	 * Run the task.
	 */
	public void executeTask(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {
		// The file has no primary type, so no bean is registered and getBeanName stays null.
		if (context.getType() == null) // problem with file
			return;

		String name = context.getJavaFile().getName();
		// The name is cut at the first dot. For example, "Foo.bar.java" gives "Foo", so the bean
		// is "pc_Foo". A name with no dot makes indexOf return -1, and substring throws.
		name = name.substring(0, name.indexOf('.'));
		name = "pc_" + name; //$NON-NLS-1$	

		// find existing bean - if there is one already, don't create another one
		String className = context.getQualifiedTypeName();
		// If the class already has a bean, that existing name is returned and nothing is written.
		beanName = FacesConfigUtil.createManagedBean(context.getProject(),
				sourceResource, name, className, "request", true);//$NON-NLS-1$	

	}

	/**
	 * @return The bean name. May return null if no bean was created or found.
	 */
	public String getBeanName() {
		return beanName;
	}

	/**
	 * Return the display name.
	 */
	public String getDisplayName() {
		return Messages.CreateManagedBeanEntryTask_0; 
	}
}
