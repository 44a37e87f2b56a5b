package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * ProjectSelectionPage The page where the user makes a selection of an existing SCLM project.
 * @see org.eclipse.jface.wizard.WizardPage
 */
public class ProjectSelectionPage extends SCLMPage
{
  public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private Combo projectCombo;
  private String[] projects;

  private String selectedProject;

  /**
   * ProjectSelectionPage constructor.
   */
  public ProjectSelectionPage(String[] projectSelections)
  {
    // This page uses the CheckInPage class name as its page name, not its own.
    super(CheckInPage.class.getName(), null, null);

    setTitle(NLS.getString("ProjectSelectionDialogPage.Title"));
    setDescription(NLS.getString("ProjectSelectionDialogPage.Description"));
    projects = projectSelections;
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
    projectCombo = createCombo(parent);
    projectCombo.setItems(projects);
    // This selects the first project in the combo but does not set selectedProject.
    // getSelectedProject returns null until the user changes the selection.
    projectCombo.select(0);

    projectCombo.addSelectionListener(new SelectionListener()
    {
      public void widgetDefaultSelected(SelectionEvent event)
      {
      }

      public void widgetSelected(SelectionEvent event)
      {
        // Only a user selection updates the returned value.
        selectedProject = projectCombo.getText();
      }
    });
  }

  /**
   * getSelectedProject method comment.
   * This method is called back to the wizard for the selected project.
   * @return selectedProject String
   */
  public String getSelectedProject()
  {
    return(selectedProject);
  }
}
