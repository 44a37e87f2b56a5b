/*
 * Single wizard page where the user picks an SCA project, sees the derived META-INF output
 * location, and checks composites to list as deployables. createControl builds the widgets in a
 * fixed order: project combo, new-project button and output text come first. initializeControls
 * then fills the combo from the SCA model and preselects a project taken from the selection. The
 * composite tree is created for that project, and initializeFromSelection checks composites named
 * by the selection. Every widget change calls validate, which sets the page message and
 * completion.
 */
package com.ibm.etools.sca.internal.contribution.ui.wizards;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControlFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionControl;
import com.ibm.etools.sca.internal.contribution.creation.ui.Activator;
import com.ibm.etools.sca.internal.contribution.creation.ui.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.creation.ui.SCACreationUI;
import com.ibm.etools.sca.internal.ui.controls.common.AbstractSelectionListener;
import com.ibm.etools.sca.internal.ui.controls.common.IPackButtonAction;
import com.ibm.etools.sca.internal.ui.navigator.INamespaceNode;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ContributionCreationPage extends WizardPage
{

  /*
   * The help id for the inout page.
   */
  private String INFOPOP_NEWCONTRIBUTION_CREATION = "NEWCONTRIBUTION_CREATION";

  // widgets

  private Combo                        projectsCombo;
  private Button                       newSCAProjectButton;

  private Text                         outputLocationText;
  /**
   * SCA projects in combo order; populateProject adds combo items in this list's order, so a combo
   * index maps to the same list index.
   */
  List<ISCAProject>                    scaProjects;

  //the initial selection
  private IStructuredSelection         selection;

  //the control to display the deployable composites in the same project as the contribution file
  private ICompositeSelectionControl   compositeSelectionControl;

  /**
   * Creates the sca contribution wizard page
   * 
   * @param structuredSelection
   *          the initial selection
   */
  public ContributionCreationPage(String pageName, IStructuredSelection structuredSelection)
  {
    super(pageName); //$JL-EXC$
    this.selection = structuredSelection;
  }

  @Override
  public void createControl(Composite parent)
  {
    UIUtils uiUtils = new UIUtils("com.ibm.etools.sca.contribution.creation.ui");

    Composite pageui = uiUtils.createComposite(parent, 3);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(pageui, "com.ibm.etools.sca.contribution.creation.ui." + INFOPOP_NEWCONTRIBUTION_CREATION); //$NON-NLS-1$ //$NON_NLS-1$

    setErrorMessage(null);
    setMessage(null);

    setControl(pageui);

    createProjectsCombo(uiUtils, pageui);

    createNewSCAProjectButton(uiUtils, pageui);

    createOutputLocationText(uiUtils, pageui);

    // Must run before the composite tree is created: it fills scaProjects and selects the project
    // that getProject reads when the tree is given its resource.
    initializeControls();

    // create the selection control for the composites
    createCompositesSelectionControls(uiUtils, pageui);
    
    // Runs after the tree exists so composites from the selection can be checked; it ends with one
    // validate call that sets the initial completion state.
    initializeFromSelection();

    Dialog.applyDialogFont(pageui);
  }

  /**
   * Returns the project selected by the user
   * 
   * @return
   */
  public IProject getProject()
  {
    int index = projectsCombo.getSelectionIndex();

    // Returns null when there are no SCA projects, when nothing is selected (index -1), or when
    // the index is beyond the list.
    if (scaProjects.size() == 0 || index == -1 || index >= scaProjects.size())
    {
      return null;
    }
    ISCAProject scaProject = scaProjects.get(index);
    return scaProject.getProject();
  }

  /**
   * Returns the typed output location
   * 
   * @return
   */
  public String getOutputLocation()
  {
    return outputLocationText.getText();
  }

  /**
   * Returns the list of referenced composites to be included in <deployable> elements
   * @return
   */
  public List<ISCAComposite> getDeployableComposites()
  {
    // Delegates to the tree control, so it is usable only after createControl has run.
    return compositeSelectionControl.getSelectedComposites();
  }


  private void createProjectsCombo(UIUtils uiUtils, Composite pageui)
  {
    projectsCombo = uiUtils.createCombo(pageui, ContributionWizardMessages.LABEL_NEWCONTRIBUTION_PROJECT, ContributionWizardMessages.TOOLTIP_NEWCONTRIBUTION_PROJECT, null, SWT.BORDER | SWT.READ_ONLY);

    projectsCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // The combo index is used directly as an index into scaProjects.
        int index = projectsCombo.getSelectionIndex();
        ISCAProject scaProject = scaProjects.get(index);
        IProject selectedProject = scaProject.getProject();

        compositeSelectionControl.setCurrentResource(selectedProject);
        // The output location always follows the chosen project; for example, project /Foo gives
        // '/Foo/META-INF'.
        outputLocationText.setText(selectedProject.getFullPath().toString() + '/'+ "META-INF");
        validate();
      }
    });
  }

  /**
   * Creates the New SCA Project button
   * @param uiUtils
   * @param pageui
   */
  private void createNewSCAProjectButton(UIUtils uiUtils, Composite pageui)
  {
    newSCAProjectButton = uiUtils.createPushButton(pageui, ContributionWizardMessages.LABEL_NEWCONTRIBUTION_NEW_PROJECT, ContributionWizardMessages.TOOLTIP_NEWCONTRIBUTION_NEW_PROJECT, null);
    newSCAProjectButton.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // A null result leaves the combo unchanged, because populateProject returns at once for a
        // null project when it is not the initial fill.
        IProject project = SCACreationUI.invokeNewSCAProjectWizard();

        try
        {
          // Reloads the model list so that a newly created project can be found; on failure the
          // old list stays and the error is logged.
          scaProjects = SCAModelManager.getSCAProjectsList();
        } catch (CoreException modelException)
        {
          IStatus errStatus = new Status(IStatus.ERROR, "com.ibm.etools.sca.contribution.creation.ui", ContributionWizardMessages.CANNOT_GET_SCA_PROJECTS_FROM_METAMODEL, modelException); //$NON-NLS-1$
          Activator.getDefault().getLog().log(errStatus);
        }
        
        populateProject(project,false);

        validate();
      }
    });

    setButtonLayoutData(newSCAProjectButton);
  }

  private void createOutputLocationText(UIUtils uiUtils, Composite pageui)
  {
    // Read-only, so the location is never typed by the user and is set only from the chosen
    // project.
    outputLocationText = uiUtils.createText(pageui, ContributionWizardMessages.LABEL_NEWCONTRIBUTION_OUTPUT_LOCATION, ContributionWizardMessages.TOOLTIP_NEWCONTRIBUTION_OUTPUT_LOCATION, null, SWT.BORDER | SWT.READ_ONLY);
  }
  
  
  private void createCompositesSelectionControls(UIUtils uiUtils, Composite pageui)
  {
      //display a composites in your project checked tree control
      Label emptyLabel = new Label(pageui, SWT.NONE);
      Composite selection = uiUtils.createComposite(pageui, 1);
      GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = false;
      // The tree container spans all three columns of the page grid.
      gridData.horizontalSpan = 3;
      selection.setLayoutData(gridData);

      compositeSelectionControl = CompositeSelectionControlFactory.createCompositeSelectionControlAsCheckedTree(selection,ContributionWizardMessages.LABEL_NEWCONTRIBUTION_DEPLOYABLE_COMPOSITE,ContributionWizardMessages.TOOLTIP_NEWCONTRIBUTION_DEPLOYABLE_COMPOSITE);
      // getProject reads the combo selection made by initializeControls, and returns null when no
      // project was preselected.
      compositeSelectionControl.setCurrentResource(getProject());
      compositeSelectionControl.initialize();
      // Each of the control's buttons gets the page's standard button sizing.
      compositeSelectionControl.packButtons(new IPackButtonAction()
      {
        public void pack(Button b)
        {
          setButtonLayoutData(b);
        }        
      }
      );
      
      // Checking or unchecking, select all, deselect all and a search-scope change all revalidate,
      // since each of them can change the selected composite set.
      compositeSelectionControl.addListenerObject(new ICheckStateListener()
      {
        public void checkStateChanged(CheckStateChangedEvent event)
        {
          validate();
        }
      });
      
      compositeSelectionControl.addSelectionListenerToSelectAll(new AbstractSelectionListener()
      {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
          validate();
        }
      });
      compositeSelectionControl.addSelectionListenerToDeselectAll(new AbstractSelectionListener()
      {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
          validate();
        }
      });

      compositeSelectionControl.addSearchScopeListener(new SelectionAdapter()
      {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
          validate();
        }
      });
  }  
  
  
  
  /**
   * Applies rules in order and stops at the first that fails. An empty output location makes the
   * page incomplete with no message, and an existing sca-contribution.xml there is an error. A
   * duplicate composite QName is an error, while composites outside the project and its references
   * give only a warning with the page still complete. If every rule passes, messages are cleared
   * and the page is complete.
   */
  private void validate()
  {  
   //check the output location field for empty string
   String path = outputLocationText.getText();
   // An empty location leaves the page incomplete without an error, which is the state before any
   // project is chosen.
   if (path == null || path.trim().length() == 0)
   {
     setErrorMessage(null);
     setMessage(null);
     setPageComplete(false);
     return;
   }
      
   //need to check if a contribution file exists in the output location
   IFolder outputFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(path));
   IFile contributionFile = outputFolder.getFile("sca-contribution.xml");
   if (contributionFile.exists())
   {
     setErrorMessage(ContributionWizardMessages.ERROR_CONTRIBUTION_EXISTS);
     setMessage(null);
     setPageComplete(false);
     return;
   }
 
   //check the selected composites for duplicate names and for composites outside the project and its dependencies
   List<QName> seenQNames  = new ArrayList<QName>();
   IProject myProject = getProject();
   boolean hasSelectedOutsideProjectSet = false;
   Set<IProject> projectSet = getProjectSet(myProject);   
   
     Iterator<ISCAComposite> iter = compositeSelectionControl.getSelectedComposites().iterator();
     while (iter.hasNext())
     {
       ISCAComposite comp = iter.next();
       QName componentQName = comp.getName();
       if (seenQNames.contains(componentQName))
       {
         setErrorMessage(ContributionWizardMessages.ERROR_DUP_QNAME);
         setMessage(null);
         setPageComplete(false);         
         return;
       }
       seenQNames.add(componentQName);
       
       // A composite whose parent is neither the chosen project nor one of its direct references
       // only raises a warning; the loop continues so duplicates are still checked.
       if (!projectSet.contains(comp.getParent()))
         hasSelectedOutsideProjectSet = true;
     }
 
     if (hasSelectedOutsideProjectSet)
     {
       setErrorMessage(null);
       // The warning text is bound with the chosen project's name.
       setMessage(ContributionWizardMessages.bind(ContributionWizardMessages.WARN_NOT_IN_DEPENDENT_PROJECT, myProject.getName()), DialogPage.WARNING);
       setPageComplete(true);
       return;
     }
     
     setErrorMessage(null);
     setMessage(null);
     setPageComplete(true);
 }
  
  /**
   * Populate the project Combo based on the available SCA projects. Select the preselected one if available.
   * @param preSelectedProject
   */
  private void populateProject(IProject preSelectedProject,boolean initialSelection)
  {
    // After the new-project wizard a null project keeps the current combo; on the initial fill the
    // combo is still populated, just with no selection.
    if (preSelectedProject == null && !initialSelection )
      return;

    // Defaults to 0, but it is only used when a project name actually matched.
    int preSelectedProjectIndex = 0;
    int loop = 0;
    boolean scaProjectSelected = false;

     // Items are cleared before re-adding so that repeated calls don't duplicate entries.
     projectsCombo.removeAll();
      
     //add all SCA projects to the list
      for (ISCAProject scaProject : scaProjects)
      {
        String projectName = scaProject.getProject().getName();
        projectsCombo.add(projectName);

        // Matches by project name; when no SCA project matches, the combo stays unselected and the
        // output location is left as it was.
        if (preSelectedProject != null && projectName.equals(preSelectedProject.getName()))
        {
          preSelectedProjectIndex = loop;
          scaProjectSelected = true;
        }
        loop++;
      }// end for -- scaProjects

      if (scaProjectSelected)
      {
        if (preSelectedProject != null)
        {
          outputLocationText.setText(preSelectedProject.getFullPath().toString() + "/"+ "META-INF");
          projectsCombo.select(preSelectedProjectIndex);
          
          // Null during the initial fill, because the tree is created after initializeControls.
          if (compositeSelectionControl != null)
            compositeSelectionControl.setCurrentResource(preSelectedProject);
        }//end if-- preselected project
      }//end if -- scaproject selected
  }
  


  /**
   * Derives a project from the first selected element. In a tree selection, a file, SCA node, SCA
   * artifact or project each yields a project; in other selections only a project is recognised.
   * It then loads the SCA project list and fills the combo, logging model errors instead of
   * rethrowing them.
   */
  private void initializeControls()
  {
    try
    {
      IProject selectedProject = null;
      if (selection != null)
      {
        if (selection instanceof TreeSelection)
        {
          TreeSelection treeSel = (TreeSelection)selection;
          Object element = treeSel.getFirstElement();
          if (element instanceof IFile)
          {
            IFile selectedFile = (IFile)element;
            selectedProject = selectedFile.getProject();
          }
          else
            if (element instanceof ISCANode)
            {
              ISCANode scaNode = (ISCANode)element;
              selectedProject = scaNode.getProject();
            }
            else
              if (element instanceof ISCAArtifact)
              {
                ISCAArtifact<?> scaArtifact = (ISCAArtifact<?>)element;
                // For an SCA artifact, the parent is taken as its project.
                selectedProject = scaArtifact.getParent();
                
              }
              else
                if (element instanceof IProject)
                {
                  selectedProject = (IProject)element;
                }
        }
        else
        {
          Object element = selection.getFirstElement();
          if (element instanceof IProject)
            selectedProject = (IProject)element;
        }
      }

      // Loaded after the selection is read so that the combo preselection can match its name.
      scaProjects = SCAModelManager.getSCAProjectsList();      
      populateProject(selectedProject,true);
    }      
      
    catch (CoreException modelException)
    {
      IStatus errStatus = new Status(IStatus.ERROR, "com.ibm.etools.sca.contribution.creation.ui", ContributionWizardMessages.MSG_ERROR_INITIALIZE_CONTRIBUTION_WIZARD, modelException); //$NON-NLS-1$
      Activator.getDefault().getLog().log(errStatus);
    }
  }
  
  /**
   * Checks composites for every selected element, not just the first. A namespace node checks all
   * of its children, a composite checks its resource, and a file is passed through as is.
   */
  private void initializeFromSelection()
  {
    if (selection == null)
      return;
    
    Iterator<?> iter = selection.iterator();
    while (iter.hasNext())
    {
      Object selected = iter.next();
      if (selected instanceof INamespaceNode)
      {
        // Each child is cast to ISCAComposite, so a namespace node is expected to hold only
        // composites.
        Object[] compositeList = ((INamespaceNode)selected).getChildren();
        
        for (Object child : compositeList)
        {
          IResource resource = ((ISCAComposite)child).getResource();
          compositeSelectionControl.select(resource);
         }
      }
      else if (selected instanceof ISCAComposite)
      {
        IResource resource = ((ISCAComposite)selected).getResource();
        compositeSelectionControl.select(resource);        
      }
      else if (selected instanceof IFile)
        compositeSelectionControl.select(selected);
    }
    // Validates even when nothing matched, so the completion state reflects the preselected
    // project.
    validate();
  }
      
  
  
  /**
   * Returns the list of this project and all the projects it depends on
   * @param myProject
   * @return
   */
  private Set<IProject> getProjectSet(IProject myProject)
  {
    // The chosen project is always in the set, even when it is closed; referenced projects are
    // added only when it is accessible.
    Set<IProject> myProjSet = new HashSet<IProject>();
    myProjSet.add(myProject);
    
    if (myProject.isAccessible())
    {
      try
      {
        // Adds direct references only; the references of those projects are not followed.
        for (IProject project : myProject.getReferencedProjects())
          myProjSet.add(project);
        
      } catch (CoreException ce)
      {
        // A failure reading references is traced only in debug mode, and the set then holds just
        // the chosen project.
        if (Trace.DEBUG)
        {
          Activator.getTrace().trace(null, ce.getMessage(), ce);
        }
      }
    }
    return myProjSet;
    
  }
}
