/*
 * Project nature for BAR projects. configure appends the BAR builder to the project's build spec
 * if it is missing, and deconfigure removes its first occurrence. Static helpers test a project
 * for this nature or for others and add this nature to a project. configure and deconfigure work
 * on the project given to setProject, so that call must come first. getNature and hasNature turn a
 * CoreException into null or false.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.util.ProgressUtil;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class BrokerArchiveNature implements IProjectNature {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String BAR_NATURE_ID = "com.ibm.etools.mft.bar.barnature";

    public static final String BAR_BUILDER_ID = "com.ibm.etools.mft.bar.barbuilder"; //$NON-NLS-1$

    protected IProject fProject;

    public void configure() throws CoreException {
        IProjectDescription d = fProject.getDescription();
        ICommand[] commands = d.getBuildSpec();

        boolean found = false;
        // If the builder name appears anywhere in the build spec, the spec is left unchanged, so
        // calling configure again adds no duplicate.
        for (int i = 0; i < commands.length; ++i) {
            if (commands[i].getBuilderName().equals(BAR_BUILDER_ID)) {
                found = true;
                break;
            }
        }
        if (!found) {
            // add builder to project
            ICommand command = d.newCommand();
            command.setBuilderName(BAR_BUILDER_ID);
            // The new command goes last; for example, [A, B] becomes [A, B, BAR], so existing
            // builders keep their order.
            ICommand[] newCommands = new ICommand[commands.length + 1];
            System.arraycopy(commands, 0, newCommands, 0, commands.length);
            newCommands[commands.length] = command;
            d.setBuildSpec(newCommands);
            fProject.setDescription(d, null);
        }
    }

    public void deconfigure() throws CoreException {
        IProjectDescription desc = fProject.getDescription();
        ICommand[] commands = desc.getBuildSpec();
        boolean found = false;
        int nSize = 0;

        // The loop stops at the first BAR builder, so nSize is its index, and any later duplicates
        // stay in the spec.
        for (nSize = 0; nSize < commands.length; ++nSize) {
            if (commands[nSize].getBuilderName().equals(BAR_BUILDER_ID)) {
                found = true;
                break;
            }
        }

        if (found) {
            // remove builder from project
            ICommand[] newCommands = new ICommand[commands.length - 1];
            if (nSize > 0) {
                System.arraycopy(commands, 0, newCommands, 0, nSize);
            }

            if (nSize < newCommands.length) {
                System.arraycopy(commands, nSize + 1, newCommands, nSize,
                        newCommands.length - nSize);
            }
            desc.setBuildSpec(newCommands);
            fProject.setDescription(desc, null);
        }
    }

    public IProject getProject() {

        return fProject;
    }

    public void setProject(IProject project) {

        fProject = project;
    }

    public static BrokerArchiveNature getNature(IProject project) {
        if (project != null) {
            try {
                // getNature returns null when the nature is absent; a CoreException, for example
                // on a closed project, also gives null.
                return (BrokerArchiveNature)project
                        .getNature(BAR_NATURE_ID);
            } catch (CoreException x) {
            }
        }
        return null;
    }

    public static boolean hasNature(IProject project) {
        return hasNature(project, BAR_NATURE_ID);
    }

    public static boolean hasMessageSetNature(IProject project) {
        return hasNature(project, "com.ibm.etools.msg.validation.msetnature");
    }

    public static boolean hasMessageFlowNature(IProject project) {
        return hasNature(project, "com.ibm.etools.mft.flow.messageflownature");
    }

    public static boolean hasJavaNature(IProject project) {
        return hasNature(project, "org.eclipse.jdt.core.javanature");
    }
    
    public static boolean hasNature(IProject project, String natureId) {
        if (project != null && natureId != null) {
            try {
                // A null project or id, or a CoreException from the project, gives false.
                return project.hasNature(natureId);
            } catch (CoreException x) {
            }
        }
        return false;
    }

    public static void addProjectNature(IProgressMonitor monitor,
            IProject project) throws CoreException {
        IProgressMonitor m = ProgressUtil.getMonitorFor(monitor);

        IProjectDescription desc = project.getDescription();
        String[] natures = desc.getNatureIds();
        // The BAR nature id is appended only when absent; for example, [javanature] becomes
        // [javanature, barnature]. The description is written back in either case.
        boolean hasNature = hasNature(project);
        if (!hasNature) {
            // add our nature
            String[] newNatures = new String[natures.length + 1];
            System.arraycopy(natures, 0, newNatures, 0, natures.length);
            desc.setNatureIds(newNatures);
            newNatures[natures.length] = BAR_NATURE_ID;
            desc.setNatureIds(newNatures);
        }
        project.setDescription(desc, m);
    }
    
}
