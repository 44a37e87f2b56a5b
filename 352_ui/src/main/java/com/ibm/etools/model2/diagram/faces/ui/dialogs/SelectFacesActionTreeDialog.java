/*
 * Shows a resizable dialog for choosing one Faces action. A main tree lists the project's
 * non-page-code managed beans with their actions, and when a code-behind bean is supplied a second
 * tree lists that bean and its actions. Both trees share one selection listener, which clears the
 * other tree, enables OK only while a FacesActionHandle is selected, and stores it in
 * selectedAction for getResult. OK starts disabled in createButtonsForButtonBar, so a result
 * exists only once an action has been picked. A New button runs the managed bean creation wizard
 * for the project and refreshes the main tree when it finishes with OK.
 */
package com.ibm.etools.model2.diagram.faces.ui.dialogs;

import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.wizards.mb.MBCreationWizard;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class SelectFacesActionTreeDialog extends SelectionDialog 
{
  private TreeViewer viewer;
  private IProject                    project;
  private FacesActionHandle selectedAction = null;
  /**
   * May be null; then the second tree and its label are never built and pageActionsViewer stays
   * null, which the selection listener checks for.
   */
  private final ManagedBeanHandle codebehindHandle;
  private TreeViewer pageActionsViewer;
  
  public SelectFacesActionTreeDialog( Shell parentShell, 
                               IProject I_PROJECT,
                               final ManagedBeanHandle codebehindHandle )
  {
    super( parentShell );
    this.codebehindHandle = codebehindHandle;
    // Adds resizing to the inherited shell style; the trees fill the space they get.
    setShellStyle(getShellStyle() | SWT.RESIZE);
    this.project = I_PROJECT;
  }
  /**
   *  @see Dialog#configureShell(Shell)
   */
  protected void configureShell( Shell shell )
  {
    shell.setText( ResourceHandler.FacesActionSelection  );
    super.configureShell( shell );
  }
  
  /**
   * @see Dialog#createDialogArea(Composite)
   */
  protected Control createDialogArea( Composite parent )
  {
    Composite composite = new Composite( parent, SWT.NONE );
    composite.setLayout(new GridLayout(2, false) );
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
	composite.setLayoutData(data);
    GridLayout gl = new GridLayout();
    gl.marginWidth  = 5;
    gl.marginHeight = 5;
    composite.setLayout( gl );
    
    // The 300 by 300 hints set the initial size of the tree area.
    GridData gd = new GridData( SWT.FILL, SWT.FILL, true, true );
    gd.heightHint = 300;
    gd.widthHint  = 300;
    composite.setLayoutData( gd );
    
    Label text = new Label( composite, SWT.LEFT );
    text.setText( ResourceHandler.SelectAFacesAction  );
    
	Composite col2 = new Composite(composite,SWT.NONE);
	col2.setLayout(new GridLayout());
	col2.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
    
    // SINGLE selection means the first selected element is the whole selection the listener has to
    // look at.
    viewer = new TreeViewer( col2, SWT.BORDER | SWT.SINGLE );
    gl = new GridLayout();
    gl.marginWidth = 0;
    gl.marginHeight = 0;
	// Two columns put the main tree and the New button side by side; the label and tree added
	// later for the code-behind bean span both columns.
	gl.numColumns = 2;
    col2.setLayout(gl);
    
    GridData data2 = new GridData( SWT.FILL, SWT.FILL, true, true );
    viewer.getTree().setLayoutData(data2);

    viewer.setLabelProvider( new SelectFacesActionTreeLabelProvider() );
    // Passing true hides page-code beans in the main tree, while the second tree uses false so the
    // code-behind bean is always shown there.
    viewer.setContentProvider( new SelectFacesActionTreeContentProvider(true) );
    viewer.addSelectionChangedListener(selectionListener);
    // -1 expands every level, and it is set before setInput so the tree opens fully expanded.
    viewer.setAutoExpandLevel(-1);
    viewer.setInput( project );

    setResult( Arrays.asList( new Object[]{ viewer.getSelection() } ) );

	Button b = new Button(col2, SWT.PUSH);
	b.setText(ResourceHandler.New );
	b.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false,false));

	b.addSelectionListener(new SelectionListener(){
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		public void widgetSelected(SelectionEvent e) {
			
			MBCreationWizard wizard = new MBCreationWizard();
            // The project name is set on the wizard's data model before init so the new bean is
            // created in this dialog's project.
            wizard.getDataModel().setStringProperty( "IMBDataModelProperties.PROJECT_NAME", project.getName() );
			StructuredSelection ss = new StructuredSelection(project);
			wizard.init(PlatformUI.getWorkbench(), ss);
			WizardDialog dialog = new WizardDialog(getShell(),wizard);
			dialog.create();
			int ret = dialog.open();
			// Refreshing after OK makes a newly created bean and its actions appear; a cancelled
			// wizard leaves the tree as it was.
			if (ret == WizardDialog.OK)
			{
			  viewer.refresh();
			}
		}
    });
    
    if ( codebehindHandle != null )
    {
	    Label pageCodeText = new Label( col2, SWT.NONE  );
        // Spanning two columns gives the label its own row above the code-behind tree.
        pageCodeText.setLayoutData( new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1) );
	    pageCodeText.setText( ResourceHandler.AvailablePageCodeActions0);
        pageActionsViewer = new TreeViewer( col2, SWT.BORDER | SWT.SINGLE );
        GridData pageActionsData = new GridData( SWT.FILL, SWT.FILL, true, false );
        pageActionsData.heightHint = 50;
        pageActionsData.widthHint  = 300;
        pageActionsViewer.getTree().setLayoutData( pageActionsData );
        pageActionsViewer.setLabelProvider( new SelectFacesActionTreeLabelProvider() );
        pageActionsViewer.setContentProvider( new SelectFacesActionTreeContentProvider(false) );
        // The wrapper makes the code-behind bean the single top node, with its actions beneath it.
        pageActionsViewer.setInput( new SelectFacesActionTreeContentProvider.RootManagedBeanHandle( codebehindHandle ) ); 
        pageActionsViewer.addSelectionChangedListener(selectionListener);
    }
    
    return composite;
  }
  
  protected void createButtonsForButtonBar( Composite parent )
  {
    super.createButtonsForButtonBar( parent );
    // OK stays disabled until the selection listener sees an action selected.
    Button okButton = getButton( IDialogConstants.OK_ID );
    okButton.setEnabled( false );
  }
  
  /**
   * Returns the one chosen action, or an empty array when none is selected.
   */
  public Object[] getResult() 
  {
    if ( selectedAction != null )
      return new Object[]{ selectedAction };
    else
      return new Object[0];
  }

  /**
   * Shared by both trees; the event source decides which tree's selection counts and which tree
   * gets cleared.
   */
  private ISelectionChangedListener selectionListener = new ISelectionChangedListener()
  {
    public void selectionChanged( SelectionChangedEvent event )
    {
      Object source = event.getSource();
      ISelection selection = null;
      if ( source == viewer )
      {
        selection = viewer.getSelection();
        if ( pageActionsViewer != null )
        {
          // Detaching the listener while clearing the other tree keeps that clear from calling
          // this method again, which would otherwise clear the new selection and disable OK.
          pageActionsViewer.removeSelectionChangedListener(this);
          pageActionsViewer.setSelection(null, true);
          pageActionsViewer.addSelectionChangedListener(this);
        }
      }
      else if ( source == pageActionsViewer )
      {
        selection = pageActionsViewer.getSelection();
        viewer.removeSelectionChangedListener(this);
        viewer.setSelection(null, true);
        viewer.addSelectionChangedListener(this);
      }
      
      if ( selection instanceof IStructuredSelection )
      {
        Button okButton = getButton( IDialogConstants.OK_ID );
        // The OK button can be missing before the button bar is created, so no state changes in
        // that case.
        if ( okButton != null )
        {
          Object selectedObj = ((IStructuredSelection)selection).getFirstElement();
          // Example: selecting a bean disables OK and resets selectedAction to null, while
          // selecting one of its actions enables OK and stores that action.
          if ( selectedObj != null && selectedObj instanceof FacesActionHandle)
          {
            okButton.setEnabled( true );
            selectedAction = (FacesActionHandle)selectedObj;
          }
          else
          {
            okButton.setEnabled(false);
            selectedAction = null;
          }
        }
      }
    }
  };
}
