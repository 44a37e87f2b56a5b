package com.ibm.etools.mft.runtime.builder;

import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An instance of this class represents a test server project nature.
 */
public class TestServerNature implements IProjectNature {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
     * The id of the test server nature
     */
    public static final String TEST_SERVER_NATURE_ID = MBRuntimePlugin._PLUGIN_ID_
            + ".mbtestnature"; //$NON-NLS-1$

    /**
     * The id of the test server builder
     */
    public static final String TEST_SERVER_BUILDER_ID = MBRuntimePlugin._PLUGIN_ID_
            + ".mbtestbuilder"; //$NON-NLS-1$

    /**
     * The Project
     */
    protected IProject fProject;

    public TestServerNature() {
		super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IProjectNature#configure()
     */
    public void configure() throws CoreException {
        // Appends the builder to the end of the build spec only if absent, so repeated calls are
        // idempotent. For example, [A, B] becomes [A, B, test].
        IProjectDescription description = fProject.getDescription();
        ICommand[] commands = description.getBuildSpec();
        boolean found = false;

        // Check for the builder, in case it is already added
        for (int i = 0; i < commands.length; ++i) {
            if (commands[i].getBuilderName().equals(TEST_SERVER_BUILDER_ID)) {
                found = true;
                break;
            }
        }
        if (!found) { // add builder to project
            ICommand command = description.newCommand();
            command.setBuilderName(TEST_SERVER_BUILDER_ID);
            ICommand[] newCommands = new ICommand[commands.length + 1];
            // Add it after the other builders.
            System.arraycopy(commands, 0, newCommands, 0, commands.length);
            newCommands[commands.length] = command;
            description.setBuildSpec(newCommands);
            fProject.setDescription(description, null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IProjectNature#deconfigure()
     */
    public void deconfigure() throws CoreException {
        // Removes only the first matching entry. For example, [A, test, B] with i = 1 copies A,
        // then B, giving [A, B].
        IProjectDescription description = fProject.getDescription();
        ICommand[] commands = description.getBuildSpec();
        boolean found = false;
        int i = 0;

        for (i = 0; i < commands.length; ++i) {
            if (commands[i].getBuilderName().equals(TEST_SERVER_BUILDER_ID)) {
                found = true;
                break;
            }
        }
        if (found) { // remove builder from project
            ICommand[] newCommands = new ICommand[commands.length - 1];
            // Skipped when the match is the first entry, since nothing precedes it.
            if (i > 0) {
                System.arraycopy(commands, 0, newCommands, 0, i);
            }
            // Skipped when the match is the last entry, since nothing follows it.
            if (i < newCommands.length) {
                System.arraycopy(commands, i + 1, newCommands, i,
                        (newCommands.length - i));
            }
            description.setBuildSpec(newCommands);
            fProject.setDescription(description, null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IProjectNature#getProject()
     */
    public IProject getProject() {
        return fProject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IProjectNature#setProject(org.eclipse.core.resources.IProject)
     */
    public void setProject(IProject project) {
        fProject = project;
    }

    /**
     * Get a project's test server project nature, or <code>null</code> if
     * none found.
     * 
     * @param project
     *            The project
     * @return TestServerNature instance
     */
    public static TestServerNature getNature(IProject project) {
        // Returns null for a null project, or when getNature throws, for example on a closed
        // project.
        TestServerNature nature = null;

        if (project != null) {
            try {
                nature = (TestServerNature) project
                        .getNature(TEST_SERVER_NATURE_ID);
            } catch (CoreException ex) {
                // not found, return null
            }
        }
        return nature;
    }

    /**
     * Returns true if the given project has the test server nature
     * 
     * @param theProject
     *            the project
     * @return true if the given project has the test server nature
     */
    public static boolean hasNature(IProject theProject) {
        return hasNature(theProject, TEST_SERVER_NATURE_ID);
    }

    /**
     * Returns true if the given project has the given nature id
     * 
     * @param theProject
     *            the project
     * @param natureId
     *            the nature id
     * @return true if the given project has the given nature
     */
    public static boolean hasNature(IProject theProject, String natureId) {
        // Null arguments and a CoreException both report false, never an exception.
        if (theProject == null || natureId == null) {
            return false;
        }
        try {
            return theProject.hasNature(natureId);
        } catch (CoreException e) {
            // treat as if project does not exist
        }
        return false;
    }

    /**
     * The project must exist and be open, or getDescription throws. A null monitor is replaced.
     * setDescription always runs, even when the nature is already present.
     */
    public static void addProjectNature(IProgressMonitor monitor,
            IProject project) throws CoreException {
        IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
        IProjectDescription desc = project.getDescription();
        String[] newIds;

        // For example, natures [a, b] become [a, b, TEST_SERVER_NATURE_ID], with the new id
        // appended at the end.
        String[] currentNatures = desc.getNatureIds();
        if (!hasNature(project)) {
            newIds = new String[currentNatures.length + 1];
            System.arraycopy(currentNatures, 0, newIds, 0,
                    currentNatures.length);
            desc.setNatureIds(newIds);

            newIds[currentNatures.length] = TEST_SERVER_NATURE_ID;
            desc.setNatureIds(newIds);
        }
        project.setDescription(desc, pm);
    }


}
