/*
 * Incremental builder for pushable projects. On clean or full builds it revisits every project
 * resource and then reparses the .RemoteMapping file. On every build it fetches the project's
 * LocalPushableProject, creates a validator for .RemoteMapping if none is stored, and validates
 * the resource tree depth-first.
 */
package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.PushableProjectManager;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.impl.LocalPushableProjectImpl;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class PushableProjectBuilder extends IncrementalProjectBuilder {
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
	
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		IProject proj = getProject();
		// Only clean and full builds rebuild the model; other kinds reuse it and just revalidate.
		if(kind == IncrementalProjectBuilder.CLEAN_BUILD || kind == IncrementalProjectBuilder.FULL_BUILD){
			proj.accept(new PushableResourceVisitor());
			PushableParser.parseFile(proj.getFile(".RemoteMapping"),monitor);//$NON-NLS-1$
		}
		LocalPushableProject lpProj = PushableProjectManager.getLocalPushableProject(proj);
		PushableProjectValidator validator = ((LocalPushableProjectImpl)lpProj).getValidator();
		// The validator is stored on the project so later builds reuse it and clean can reach it.
		if(validator==null)
			((LocalPushableProjectImpl)lpProj).setValidator(validator = new PushableProjectValidator(proj.getFile(".RemoteMapping")));//$NON-NLS-1$
		validate(lpProj,validator);
		// Returning null asks for no resource deltas from other projects.
		return null;
	}
	
	/**
	 * Validates each resource before its children, recursing through every container.
	 */
	protected void validate(LocalPushableResource res, PushableProjectValidator validator) throws CoreException{
		validator.validateLocalPushableResource(res);
		
		if(res instanceof LocalPushableContainer)
		{
			LocalPushableContainer cont = (LocalPushableContainer)res;
			for(int i=0; i<cont.getChildren().size(); i++)
			{
				validate((LocalPushableResource)cont.getChildren().get(i),validator);
			}
		}
	}
	
	protected void clean(IProgressMonitor monitor) throws CoreException {
		// The project is read before its entry is set to null, so its validator can still be
		// cleaned.
		LocalPushableProjectImpl proj = (LocalPushableProjectImpl)PushableProjectManager.getLocalPushableProject(getProject());
		PushableProjectManager.setLocalPushableProject(getProject(),null);
		if(proj!=null && proj.getValidator()!=null)
			proj.getValidator().clean();
		super.clean(monitor);
	}

}
