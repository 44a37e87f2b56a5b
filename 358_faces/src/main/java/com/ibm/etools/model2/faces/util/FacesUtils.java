package com.ibm.etools.model2.faces.util;

import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.javamodel.internal.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.model2.base.util.WizardUtils;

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

/**
 * Class to provide useful functionality for Faces
 */
public class FacesUtils {
    
    
    /**
     * Checks if an action exists in the PageCodeFile
     * @param actionMethod the name of the method to look for
     * @param cuFile - the IFile that contains the action (Java method)
     */
    public static boolean methodExists(IProject project, String actionMethod, IFile cuFile) {
    
        // get the method from the compilation unit
        IJavaElement element = JavaCore.create(cuFile);
        // JavaCore.create returns a non-compilation-unit element or null for other files, so those
        // count as having no method.
        if (element instanceof ICompilationUnit) {
            ICompilationUnit cu = (ICompilationUnit)element;
            IType type = cu.findPrimaryType();
            if (type != null) {
        
                //look for method
                IMethod method = FacesUtils.getActionMethod(type, actionMethod);
                if (method != null)
                    return true;
            }
        }    
        return false;
    }
    
    
    public static boolean addActionToManagedBean(IFile pageCodeFile,  String actionMethod, String contents) {
        
        // The model is keyed by the project-relative path made absolute, for example
        // "/src/pagecode/A.java".
        IPath actionPath = pageCodeFile.getProjectRelativePath().makeAbsolute();
        IProject project = pageCodeFile.getProject();
        JavaModelManager manager = JavaModelManager.getInstance();
        JavaModel model = manager.getModel("codebehind", project, actionPath);
        try {
    
            // A missing model reports failure. Exceptions from the command are not caught and
            // propagate after the model is released.
            if (model == null) {
                return false;
            }
            CreateMethodCommand cmd = new CreateMethodCommand();
            // With force off, the command is not asked to overwrite a method that already exists.
            cmd.setForce(false);
            cmd.setIdentifier(actionMethod);
            cmd.setReturnType("String");
            cmd.setModifier("public");
            cmd.setContents(contents);
            ExecuteSingleJavaCommandTask task = new ExecuteSingleJavaCommandTask(cmd);
            // The task runs to completion before saveNow, so the saved file contains the new
            // method.
            model.runBlockingJavaTask(task, null, null);
            model.saveNow(null);
        }
        finally {
            if (model != null)
                model.release();
        }
        return true;
    }
    
    /**
     * Change the name of a Managed Bean action (a public String Method)
     * @param fqcn - Name of the class that contains the method to be renamed
     * @param oldName - Name of the method you are renaming
     * @param newName - New name for the method
     * @param monitor - Progress monitor, if cancellable
     * @return  - False if the class can't be found or the rename fails, true OTW
     * 
     */
    static public boolean renameManagedBeanAction(IProject project, String fqcn, String oldName, String newName, IProgressMonitor monitor) {
        IJavaProject ijp = JavaCore.create(project);
        IType type = null;
        try {

            type = ijp.findType(fqcn);
        }
        catch (JavaModelException e) {
            return false;
        }

        if (type == null)
            return false;

        IMethod method = FacesUtils.getActionMethod(type, oldName);
        // If no matching action method exists, nothing is renamed but true is still returned.
        if (method != null) {

            try {
                //Do actual rename
                method.rename(newName, true, monitor);
            }
            catch (JavaModelException e) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Retrieve the contents of the action method
     * @param project - Workspace project
     * @param fqcn - fully qualified class name
     * @param actionName - action name of the method, such as "doCommand"
     * @return the source of the method, or null if it can't be found
     */
    static public String getActionMethodContents(IProject project, String fqcn, String actionName, IProgressMonitor monitor) {
        IJavaProject ijp = JavaCore.create(project);
        IType type = null;
        try {

            type = ijp.findType(fqcn);
        }
        catch (JavaModelException e) {
            return null;
        }

        if (type == null)
            return null;

        IMethod method = FacesUtils.getActionMethod(type, actionName);
        if (method != null) {

            try {
                return method.getSource();
            }
            catch (JavaModelException e) {
                return null;
            }
        }
        return null;
    }
    
    
    /**
     * A missing model makes this a silent no-op.
     */
    public static void removeManagedBeanAction(IFile pageCodeFile,  String actionMethod) {
        
        IPath actionPath = pageCodeFile.getProjectRelativePath().makeAbsolute();
        IProject project = pageCodeFile.getProject();
        JavaModelManager manager = JavaModelManager.getInstance();
        JavaModel model = manager.getModel("codebehind", project, actionPath);
        try {
    
            if (model != null) {
                DeleteMethodCommand cmd = new DeleteMethodCommand();
                cmd.setIdentifier(actionMethod);
                cmd.setModifier("public");
                ExecuteSingleJavaCommandTask task = new ExecuteSingleJavaCommandTask(cmd);
                model.runBlockingJavaTask(task, null, null);
                model.saveNow(null);
            }
        }
        finally {
            if (model != null)
                model.release();
        }
    }
    
    public static org.eclipse.jdt.core.IType getType(IProject project, String className) {
        IJavaProject ijp = JavaCore.create(project);
        org.eclipse.jdt.core.IType type = null;
        try {
            type = ijp.findType(className);
        }
        catch (JavaModelException e) {
            return null;
        }
        return type;
    }

    public static IMethod getActionMethod(IProject project, String fqClassName, String methodName) {
        // A type that is not found gives null here, which then trips the assertion in
        // getActionMethod when assertions are enabled, or throws NullPointerException otherwise.
        IType type = getType(project, fqClassName);
        return FacesUtils.getActionMethod(type, methodName);
    }

    public static IMethod getActionMethod(IType type, String methodName) {
        assert (type != null);
        assert (methodName != null && methodName.length() > 0);

        IMethod[] methods = null;
        try {
            methods = type.getMethods();
        }
        catch (JavaModelException e) {
            return null;
        }
        if (methods == null)
            return null;

        if (WizardUtils.isEmpty(methods))
            return null;

        // loop through the methods to see if there exists one with a matching
        // name
        for (int i = 0; i < methods.length; i++) {
            IMethod method = methods[i];
            if (method == null)
                continue;
            String name = method.getElementName();
            if (WizardUtils.isEmpty(name))
                continue;
            if (!name.equals(methodName))
                continue;

            // we have a method with matching name but now check for parameters
            // to see if it's an action method.
            String[] paramTypes = method.getParameterTypes();
            // Any parameter disqualifies the method, because action methods take no arguments.
            if (!WizardUtils.isEmpty(paramTypes))
                continue; // if the method has params it is not an action method

            // is return type not configured correctly? okay, must not be an
            // action method
            String retTypeSig = null;
            try {
                retTypeSig = method.getReturnType();
            }
            catch (JavaModelException e) {
                continue;
            }
            if (WizardUtils.isEmpty(retTypeSig))
                continue;
            // "QString;" is an unresolved source signature. A method declared as java.lang.String
            // would have a different signature and be skipped.
            if (!retTypeSig.equals("QString;"))
                continue; // if the method doesn't return a String, it's not an
            // action method.

            // we have found a method that matches the action method
            // signature, so lets return it
            return method;
        }
        return null;
    }
}
