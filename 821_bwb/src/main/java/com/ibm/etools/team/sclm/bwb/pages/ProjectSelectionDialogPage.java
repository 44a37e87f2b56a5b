package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.NewProjectAction;

/**
 * ProjectSelectionDialogPage The page where the user makes a selection of a workspace project.
 * @see org.eclipse.jface.wizard.WizardPage
 */
public class ProjectSelectionDialogPage extends SCLMPage
{
  public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * This must match the position of the "New" label returned by getButtons.
   */
  private final int CREATE_NEW_PROJECT_BUTTON_INDEX = 0;
  private IProject selectedProject;
  private List list;
  private int currentSelection;
  private String[] data;
  private IProject[] projects;

  /**
   * ProjectSelectionDialogPage constructor comment.
   */
  public ProjectSelectionDialogPage()
  {
    super(ProjectSelectionDialogPage.class.getName(), null, null);

    setTitle(NLS.getString("ProjectSelectionDialogPage.Title"));
    setDescription(NLS.getString("ProjectSelectionDialogPage.Description"));
  }

  /**
   * createControl method comment.
   * This method is called a single time by the wizard framework for each wizard page.
   * The second time the user hits the back button and then the next button to reenter this
   * page the original page object is reused.
   * @param parent Composite
   */
  public void createControl(Composite parent)
  {
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Proj_Select_Pg");

    Composite composite = createComposite(parent, 1);

    list = new List(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.WRAP);
    list.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent event)
      {
        currentSelection = list.getSelectionIndex();
        // The list items are built in the same order as the projects array, so the selection index
        // maps straight to the project.
        selectedProject = projects[currentSelection];
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
      }
    });

    new ListViewer(list);

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    // The size is set to about 20 lines tall and 40 characters wide, based on the font height in
    // points.
    data.heightHint = list.getFont().getFontData()[0].getHeight() * 20;
    data.widthHint = list.getFont().getFontData()[0].getHeight() * 40;
    list.setLayoutData(data);

    updateProjectList();

    setControl(composite);
  }

  /**
   * This is where just the list viewer of projects is refreshed.
   * The Finish button has to be able to get the definition of this viewer.
   */
  private void updateProjectList()
  {
    // The snapshot is kept in projects so a later button press can find which project was added.
    projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

    data = new String[projects.length];
    for(int i = 0; i < projects.length; i++)
    {
      data[i] = projects[i].getName();
    }

    list.setItems(data);
    list.redraw();

    if (data.length > 0)
    {
      list.select(0);
      // currentSelection is still 0 on the first fill, which matches select(0). After a refresh it
      // can point to the old index.
      selectedProject = projects[currentSelection];
    }
    else
    {
      selectedProject = null;
    }
  }

  /**
   * This method sets the buttons for the page.
   * @return ArrayList
   */
  public ArrayList getButtons()
  {
    ArrayList buttons = new ArrayList();
    buttons.add(NLS.getString("SCLM.New"));    // index 0
    return(buttons);
  }

  /**
   * getNewProjectIndex method
   * @param oldProjects
   * @param newProjects
  */
  private int getNewProjectIndex(IProject[] oldProjects, IProject[] newProjects)
  {
    for (int i=0; i<newProjects.length; i++)
    {
      // Projects are compared by reference. The first project not found in the old snapshot is
      // taken as the new one.
      if (!projectExist(oldProjects, newProjects[i]))
      {
        return(i);
      }
    }

    return(-1);
  }

  /**
   * projectExist method
   * @param projects
   * @param aProject
  */
  private boolean projectExist(IProject[] projects, IProject aProject)
  {
    for (int i=0; i<projects.length; i++)
    {
      if (projects[i] == aProject)
      {
        return(true);
      }
    }

    return(false);
  }

  /**
   * finish method comment.
   * This method is called back to the wizard when the finish button is selected.
   * All pages in the wizard will be called with finish()
   * The finish method in the wizard class will be called after all pages are finished successfully.
   */
  public boolean finish()
  {
    if (selectedProject == null)
    {
      setMessage(NLS.getString("ProjectSelectionDialogPage.NoProjSel"),ERROR);
      return(false);
    }
    else
    {
	    setMessage(getDescription());
    }
    return(true);
  }


  /**
   * getSelectedProject method comment.
   * This method is called back to the wizard for the selected workspace project.
   * @return selectedProject IProject
   */
  public IProject getSelectedProject()
  {
    return(selectedProject);
  }

  /**
   * buttonPressed method comment.
   * @param buttonId int
   */
  public void buttonPressed(int buttonId)
  {
    switch (buttonId)
    {
      case CREATE_NEW_PROJECT_BUTTON_INDEX:
        IProject[] oldProjects = projects;
        NewProjectAction action = new NewProjectAction();
        // This runs the new project wizard and waits for it to close before the workspace is
        // scanned again.
        action.run();

        int newProjectIndex = getNewProjectIndex(oldProjects, ResourcesPlugin.getWorkspace().getRoot().getProjects());
        // If the wizard is cancelled, nothing new is found, so the list and the selection stay as
        // they were.
        if (newProjectIndex != -1)
        {
          updateProjectList();
          list.select(newProjectIndex);
          selectedProject = projects[newProjectIndex];
        }

        break;
     }
  }
}
