package com.ibm.etools.model2.diagram.faces.internal;

import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.javamodel.internal.tasks.ExecuteSingleJavaCommandTask;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class FacesUtils {
	
	/**
	 * Returns if the method already exists
	 * 
	 * @param project -
	 *            the project
	 * @param actionMethod -
	 *            the name of the method to check for
	 * @param javaFile -
	 *            the compilation unit to check if the method exists
	 * @return true if the action method exists
	 */
	public static boolean methodExists(IProject project, String actionMethod,
			IFile javaFile) {
		IJavaElement jE = JavaCore.create(javaFile);
		if (jE instanceof ICompilationUnit) {
			IType type = ((ICompilationUnit) jE).findPrimaryType();
			if (type != null) {
				// Only a public-style action counts: same name, no parameters, returning String.
				IMethod method = FacesUtils.getActionMethod(type, actionMethod);
				if (method != null)
					return true;
			}
		}

		return false;
	}

	/**
	 * Logic to add an action to a managed bean
	 * 
	 * @param pageCodeFile -
	 *            the pageCode file of the JSP to add the action to
	 * @param actionMethod -
	 *            name of the action method
	 * @param contents -
	 *            method contents
	 */
	public static boolean addActionToManagedBean(IFile pageCodeFile,
			String actionMethod, String contents) {
		// The page code path is made absolute within the project because the model manager looks
		// it up that way.
		IPath javaPath = pageCodeFile.getProjectRelativePath().makeAbsolute();
		IProject project = pageCodeFile.getProject();
		JavaModel model = JavaModelManager.getInstance().getModel(
				"codebehind", project, javaPath); //$NON-NLS-1$
        try
        {
    		// The release in finally runs on every path, including the early return and exceptions
    		// from the task.
    		if (model == null)
    			return false;
    
    		CreateMethodCommand cmd = new CreateMethodCommand();
    		// setForce(false) is passed through; what the command does with an existing method of
    		// that name is left to it.
    		cmd.setForce(false);
    		cmd.setIdentifier(actionMethod);
    		cmd.setReturnType("String"); //$NON-NLS-1$
    		cmd.setModifier("public"); //$NON-NLS-1$
    		cmd.setContents(contents);
    		ExecuteSingleJavaCommandTask task = new ExecuteSingleJavaCommandTask(cmd);
    		model.runBlockingJavaTask(task, null, null);
    		model.saveNow(null);
        }
        finally
        {
        	if (model != null)
        	{
        		model.release();
        	}
        }
		// True is returned once the task has run; the method does not check whether it actually
		// created anything.
		return true;
	}
	
	public static boolean renameManagedBeanAction(IProject project, String className, String oldActionName, String newActionName, IProgressMonitor monitor)
	{
		
		IJavaProject jp = JavaCore.create(project);
		IType t = null;
		try
		{
			t = jp.findType(className);
		}
		catch (JavaModelException e)
		{
			return false;
		}
		if (t == null)
			return false;
		
		IMethod m = getActionMethod(t, oldActionName);
		// Returns true even when no matching method exists, so a missing old action is not treated
		// as failure.
		if (m != null)
		{
			try
			{
				// The second argument of rename is the force flag, set to true here.
				m.rename(newActionName, true, monitor);
			}
			catch (JavaModelException e)
			{
				return false;
			}
		}
		
		
		return true;
	}
	
	/**
	 * @param project The project
	 * @param className class name in DD format
	 * @param actionName action we are looking for
	 * @param monitor
	 * @return The contents of this method (as text)
	 */
	public static String getActionMethodContents(IProject project, String className, String actionName, IProgressMonitor monitor)
	{
		
		IJavaProject jp = JavaCore.create(project);
		IType t = null;
		try
		{
			t = jp.findType(className);
		}
		catch (JavaModelException e)
		{
			return null;
		}
		if (t == null)
			return null;
		
		IMethod m = getActionMethod(t, actionName);
		if (m != null)
		{
			try
			{
				return m.getSource();
			}
			catch (JavaModelException e)
			{
				return null;
			}
		}
	
		return null;
	}
	public static void removeManagedBeanAction(IFile pageCodeFile,
			String actionMethod) {
		IPath javaPath = pageCodeFile.getProjectRelativePath().makeAbsolute();
		IProject project = pageCodeFile.getProject();
		JavaModel model = JavaModelManager.getInstance().getModel(
				"codebehind", project, javaPath); //$NON-NLS-1$
        try
        {
    		// If no model is found, nothing is deleted and the call returns silently.
    		if (model == null)
    			return;
    
    		DeleteMethodCommand cmd = new DeleteMethodCommand();
    		cmd.setIdentifier(actionMethod);
    		cmd.setModifier("public"); //$NON-NLS-1$
    		ExecuteSingleJavaCommandTask task = new ExecuteSingleJavaCommandTask(cmd);
    		model.runBlockingJavaTask(task, null, null);
    		model.saveNow(null);
        }
        finally
        {
        	if (model != null)
        	{
        		model.release();
        	}
        }
	}
	
	public static IType getType(IProject project, String className)
	{
		IJavaProject jp = JavaCore.create(project);
		try
		{
			return jp.findType(className);
		}
		catch (JavaModelException e)
		{
			return null;
		}
	}
	
	/**
	 * @param project Project
	 * @param className Full class name
	 * @param methodName method name
	 * @return the found method or null if the method doesn't exist or can't be
	 *         found for any reason
	 */
	public static IMethod getActionMethod(IProject project, String className,
			String methodName) {
		IType t = getType(project, className);
		if (t == null)
			return null;
		return getActionMethod(t, methodName);
	}

	/**
	 * @param t Type
	 * @param methodName method name
	 * @return the found method or null if the method doesn't exist or can't be
	 *         found for any reason
	 */
	public static IMethod getActionMethod(IType t, String methodName) {

		// These are only asserts, so with assertions disabled a null type throws a
		// NullPointerException at getMethods.
		assert t != null;
		assert ((methodName != null) && (methodName.length() > 0));

		IMethod[] ma;
		try {
			ma = t.getMethods();
		} catch (JavaModelException e) {
			return null;
		}
		if (ma == null)
			return null;
		if (ma.length == 0)
			return null;

		for (int i = 0; i < ma.length; i++) {
			IMethod m = ma[i];
			if (m == null)
				continue;

			String mn = m.getElementName();
			if ((mn == null) || (mn.length() == 0))
				continue;

			if (!mn.equals(methodName))
				continue;

			// this is the right name, so we can do the arg checking and
			// return checking

			String[] pta = m.getParameterTypes();
			// Only methods with no parameters count as actions, so an overload that takes
			// arguments is skipped.
			if ((pta != null) && (pta.length != 0))
				continue;

			String rt = null;
			try {
				rt = m.getReturnType();
			} catch (JavaModelException e) {
				// ignore
				continue;
			}
			if ((rt == null) || (rt.trim().length() == 0))
				continue;

			// The return type is compared as an unresolved signature, so only the source form
			// "String" matches, not "java.lang.String".
			if (!rt.equals("QString;")) //$NON-NLS-1$
				continue;

			return m;
		}

		return null;
	}
}
