package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * This class is used for any actions that need to be done to a project that
 * will become an message set project
 *
 */
public class NewMessageSetProjectHelper {

    protected IProject fMessageSetProject;

    public NewMessageSetProjectHelper() throws Exception {
    }

    /**
     * Create a new Message Set Project
     * @param sProjectName the name of the project
     * @throws CoreException
     */
    public IProject createMessageSetProject(String sProjectName) throws CoreException {
        NullProgressMonitor monitor = new NullProgressMonitor();
        fMessageSetProject = WorkbenchUtil.getWorkspaceRoot().getProject(sProjectName);
        IProjectDescription prjdesc = WorkbenchUtil.getWorkspace().newProjectDescription(fMessageSetProject.getName());
        // create fails if a project of this name already exists; the project must also be opened
        // before its description and natures can be changed.
        fMessageSetProject.create(prjdesc, monitor);
        fMessageSetProject.open(monitor);
        // Add the natures
        addProjectNatures(monitor, fMessageSetProject);
        return fMessageSetProject;
    }

    /**
     * Add the Message Set Project Naturs
     * @param monitor progress monitor
     * @param deployProj the project
     * @throws CoreException
     */
    public static void addProjectNatures(IProgressMonitor monitor, IProject deployProj) throws CoreException {
        IProjectDescription description = deployProj.getDescription();
        String[] natures = description.getNatureIds();

        // The nature is appended only when missing, so calling this twice does not add a duplicate
        // entry.
        if(!deployProj.hasNature("com.ibm.etools.msg.validation.msetnature")){
            String[] newNatures = new String[natures.length + 1];
            System.arraycopy(natures, 0, newNatures, 0, natures.length);
            description.setNatureIds(newNatures);
            newNatures[natures.length] = "com.ibm.etools.msg.validation.msetnature";
            // Natures only take effect once the description is written back below; setting them on
            // the copy alone changes nothing.
            description.setNatureIds(newNatures);
        }

        deployProj.setDescription(description, monitor);
    }

    public IProject getMessageSetProject() {
        return fMessageSetProject;
    }

    /**
     * Do NOT call this method with projects that you do not want deleted!
     */
    public static void deleteMessageSetProject(String sProjectName) throws Exception{
        if(sProjectName == null)
            throw new IllegalArgumentException();

        try{
            // A leading slash makes the path absolute from the workspace root, so the name
            // resolves to a top-level project.
            String msetProjPath = "/" + sProjectName;
            IProject prj = WorkbenchUtil.getProject(new Path(msetProjPath));
            // Deletes contents on disk as well and forces removal even if out of sync; a missing
            // project is a no-op.
            if(prj.exists())
                prj.delete(true, true, new NullProgressMonitor());
        }catch(Exception e){
            throw e;
        }
    }

    /**
     * @param projName The name of the project to check.
     * @return true if the project exists in the workspace, else false.
     * @throws IllegalArgumentException if the project name is <b>null</b>.
     */
    public static boolean doesMessageSetProjectExist(String projName){
        if(projName == null)
            throw new IllegalArgumentException();

        String msetProjPath = "/" + projName;
        IProject prj = WorkbenchUtil.getProject(new Path(msetProjPath));
        return prj.exists();
    }
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor " 
        + "5724-E11, 5724-E26 " 
        + "(c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. " 
        + "US Government Users Restricted Rights - Use,duplication or disclosure " 
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
