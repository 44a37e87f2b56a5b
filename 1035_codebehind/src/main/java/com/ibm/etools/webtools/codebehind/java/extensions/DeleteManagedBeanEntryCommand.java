/*
 * A model task that removes the faces managed bean entry for the model's type. It is identified by
 * the project, the page resource and the model's qualified type name.
 */
package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.webtools.codebehind.java.FacesConfigUtil;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Deletes the managed bean entry for the codebehind class.
 */
public class DeleteManagedBeanEntryCommand extends AbstractJavaModelTask {

	/**
	 * Page resource whose bean entry is removed; it is set once in the constructor.
	 */
	IResource sourceResource = null;

	/**
	 * @param sourceResource
	 */
	public DeleteManagedBeanEntryCommand( IResource sourceResource ) {
		super();
		this.sourceResource = sourceResource;
	}

	public void executeTask( JavaModel context, IProgressMonitor monitor ) throws JavaModelException {

		// With a MockJavaCBModel the qualified type name is null, so that null is what gets passed
		// on.
		FacesConfigUtil.deleteManagedBean( context.getProject(), sourceResource, null, context.getQualifiedTypeName() );
	}

	public String getDisplayName() {
		return Messages.DeleteManagedBeanEntryCommand_0; 
	}
}
