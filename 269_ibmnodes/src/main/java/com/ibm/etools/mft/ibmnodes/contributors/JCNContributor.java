/*
 * Validates a Java class dropped in the flow editor and turns it into a command that either
 * creates a node with its javaClass property set or sets that property on an existing JavaCompute
 * node. Both entry points derive a class name from the dropped resource name the same way and
 * return null unless the project has the Java nature and JCNUtil reports no problem with the
 * class.
 */
package com.ibm.etools.mft.ibmnodes.contributors;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.commands.FCBDndAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.jcn.util.JCNUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

/**
 * This class handles validation against the dnd'ing of a java class into a node 
 * or when the default open editor behaviour has been overridden.
 * 
 */
public class JCNContributor implements IDNDContributor {


	/**
	 * Standard node attribute for javaclass
	 */
	private final String attribute = "javaClass"; 
	
	/**
	 * Constant for the default java compute node
	 */
	private final String type = "ComIbmJavaCompute.msgnode"; //$NON-NLS-1$
	
	
	/**
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getAddCommand(Object, DndCreateRequest)
	 */
	public Command getAddCommand(Object targetEditPart,
			DndCreateRequest request) {
			String className;	
			Object newObjTyp = request.getNewObjectType();
			int lastDotOccurance = newObjTyp.toString().lastIndexOf("."); //$NON-NLS-1$
			int lastSlashOccurance = newObjTyp.toString().lastIndexOf("/"); //$NON-NLS-1$
			IFile file = request.getResource();
			// For pkg/MyClass.java the slash is at 3 and the dot at 11, so MyClass is validated
			// and the class name becomes pkg.MyClass.
			if (lastSlashOccurance != -1 && lastDotOccurance != -1) {
				if (!isValidMbJavaComputeClass(newObjTyp.toString().substring(lastSlashOccurance+1, lastDotOccurance),file.getProject()))
					return null;
				// Swapping one character keeps the length, so lastDotOccurance is still the index
				// of the extension dot.
				className = newObjTyp.toString().replaceFirst("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
				className = className.substring(0, lastDotOccurance);
			} else if (lastDotOccurance != -1) {
				// No slash: MyClass.java gives MyClass, which is validated as is.
				className = newObjTyp.toString().substring(0, lastDotOccurance); 
				if (!isValidMbJavaComputeClass(className,file.getProject())) return null;
			} else{
				// Neither slash nor dot: the whole name is taken as the class name.
				className = newObjTyp.toString(); 
				if (!isValidMbJavaComputeClass(newObjTyp.toString(),file.getProject())) return null;
			}
			return new FCBDndAddNodeCommand(targetEditPart, 
					request.getNewObject(), 
					request.getLocation(),
					className,
					attribute);//create the node and set the className
	}

	/**
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getUpdateCommand(DndUpdateRequest)
	 */
	public Command getUpdateCommand(DndUpdateRequest request) {
		// Only JavaCompute nodes accept a dropped class; any other node type gets no command.
		if ( !type.equals(request.getNodeNsURI())) return null;
			Object nodeObj = request.getNodeToUpdate();
			// The name comes from getResourceName here, unlike the add path, but is parsed the
			// same way.
			String newObjTyp = request.getResourceName();
			String className;
			IFile file = request.getResource();
			int lastDotOccurance = newObjTyp.toString().lastIndexOf("."); //$NON-NLS-1$
			int lastSlashOccurance = newObjTyp.toString().lastIndexOf("/"); //$NON-NLS-1$
			if (lastSlashOccurance != -1 && lastDotOccurance != -1){
				if (!isValidMbJavaComputeClass(newObjTyp.toString().substring(lastSlashOccurance+1, lastDotOccurance),file.getProject()))
					return null;
				className = newObjTyp.toString().replaceFirst("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
				className = className.substring(0, lastDotOccurance);
			} else if (lastDotOccurance != -1){
				className = newObjTyp.toString().substring(0, lastDotOccurance); 
				if (!isValidMbJavaComputeClass(className,file.getProject())) return null;
			}else{				
				className = newObjTyp.toString(); 
				if (!isValidMbJavaComputeClass(newObjTyp.toString(),file.getProject())) return null;
			}
			return new FCBUpdateNodePropertyCommand(
					nodeObj, 
					className, 
					attribute);
	}
	
	private boolean isValidMbJavaComputeClass(String className, IProject project){
		try {
			// Without the Java nature the class cannot be checked, so it is rejected.
			if (!project.hasNature("org.eclipse.jdt.core.javanature")) //$NON-NLS-1$
				return false;
		} catch (CoreException e) {
			// hasNature throws for a project that is missing or closed; that also counts as
			// invalid.
			return false;
		}
		IProgressMonitor monitor = new NullProgressMonitor();
		// A null result from JCNUtil means valid; any other result rejects the class.
		if (JCNUtil.isValidMbJavaComputeClass(className,project,monitor) == null)
			return true;
		return false;
	}


}
