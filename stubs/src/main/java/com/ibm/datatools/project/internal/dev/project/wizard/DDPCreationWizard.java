/*
 * Stand-in for the maker's new data development project wizard
 * (com.ibm.datatools.project.internal.dev.project.wizard.DDPCreationWizard, IBM Data Studio), which no registry
 * serves: the workbench's new project wizard, for a project that will hold objects of the given model class.
 * Only the members the project calls (init and getNewProject come from BasicNewProjectResourceWizard).
 */
package com.ibm.datatools.project.internal.dev.project.wizard;

import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class DDPCreationWizard extends BasicNewProjectResourceWizard
{
    private final Class objectType;

    public DDPCreationWizard(Class objectType)
    {
        this.objectType = objectType;
    }
}
