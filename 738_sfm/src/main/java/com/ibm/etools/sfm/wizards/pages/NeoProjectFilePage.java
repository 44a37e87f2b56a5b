/*
 * Collects the name, an optional description and the disk location for a new project, and
 * revalidates the page whenever the name or location text changes. The location is either the
 * workspace root, captured once in the constructor, or the text field; the checkbox chooses
 * between them and enables or disables the location controls. dialogChanged runs the name and
 * location checks, and updateStatus turns the result into the error message and the page-complete
 * flag. During createControl, errors are computed but not shown, so an empty form blocks
 * completion without showing red text.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.neoPlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class NeoProjectFilePage extends WizardPage {

  public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private Label projectLabel;
  private Text projectText;

  private Label descriptionLabel;
  private Text descriptionText;

  private Button useDefaultLocation;

  private Label locationLabel;
  private Text locationText;
  private Button locationBrowse;

  /**
   * Taken from the workspace root when the page is constructed; it is used both as the initial
   * text of the location field and as the location whenever the checkbox is checked.
   */
  private IPath defaultLocation;

  public NeoProjectFilePage() {
    super( "NeoProjectFilePage" );
    this.defaultLocation = neoPlugin.getWorkspace().getRoot().getLocation();
  }

  /**
   * Creates the UI controls for this page.
   * 
   * @param parent  The parent composite for the controls.
   */
  public void createControl( Composite parent ) {

    Composite table = null;
    TableColumn column = null;

    setTitle( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_TITLE" ) );
    setMessage( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_DESCRIPTION" ) );

    Composite container = new Composite( parent, SWT.NONE );

    GridLayout panelLayout = new GridLayout();
    panelLayout.numColumns = 1;
    panelLayout.verticalSpacing = 9;
    container.setLayout( panelLayout );

    Composite projectNameComposite = new Composite( container, SWT.NULL );
    projectNameComposite.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

    GridLayout pnameLayout = new GridLayout();
    pnameLayout.numColumns = 2;
    pnameLayout.verticalSpacing = 9;
    projectNameComposite.setLayout( pnameLayout );

    projectLabel = new Label( projectNameComposite, SWT.NULL );
    projectLabel.setText( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_PROJ_NAME" ) );
    projectLabel.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ) );

    projectText = new Text( projectNameComposite, SWT.SINGLE | SWT.BORDER );
    projectText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    projectText.addModifyListener( new ModifyListener() {

      public void modifyText( ModifyEvent e ) {
        dialogChanged();
      }
    } );

    descriptionLabel = new Label( projectNameComposite, SWT.NULL );
    descriptionLabel.setText( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_PROJ_DESCRIPTION" ) );
    descriptionLabel.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ) );

    descriptionText = new Text( projectNameComposite, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP | SWT.BORDER );
    GridData data = new GridData( GridData.FILL_HORIZONTAL );
    data.heightHint = 80;
    descriptionText.setLayoutData( data );

    useDefaultLocation = new Button( container, SWT.CHECK );
    useDefaultLocation.setText( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_DEFAULT_LOCATION" ) );
    useDefaultLocation.addSelectionListener( new SelectionListener() {

      public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected( e );
      }

      public void widgetSelected( SelectionEvent e ) {
        // Checked means the default location is used, so the location label, field and Browse
        // button are disabled.
        enableLocationControls( !useDefaultLocation.getSelection() );
      }
    } );

    Composite locationNameComposite = new Composite( container, SWT.NULL );
    locationNameComposite.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

    GridLayout lnameLayout = new GridLayout();
    lnameLayout.numColumns = 3;
    lnameLayout.verticalSpacing = 9;
    locationNameComposite.setLayout( lnameLayout );

    locationLabel = new Label( locationNameComposite, SWT.NULL );
    locationLabel.setText( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_LOCATION" ) );

    locationText = new Text( locationNameComposite, SWT.SINGLE | SWT.BORDER );
    locationText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    // Filling the field with the default path means getLocation gives the same path whichever
    // branch it takes while the page is being built.
    locationText.setText( defaultLocation.toOSString() );
    locationText.addModifyListener( new ModifyListener() {

      public void modifyText( ModifyEvent e ) {
        dialogChanged();
      }
    } );

    locationBrowse = new Button( locationNameComposite, SWT.PUSH );
    locationBrowse.setText( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_BROWSE" ) );
    locationBrowse.addSelectionListener( new SelectionListener() {

      public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected( e );
      }

      public void widgetSelected( SelectionEvent e ) {
        handleBrowse();
      }
    } );

    // This validation runs before the checkbox is set, so getLocation reads the location field
    // here, which already holds the default path. Passing true keeps any error from showing while
    // the page completion state is still updated.
    dialogChanged( true );
    useDefaultLocation.setSelection( true );
    enableLocationControls( false );
    projectText.setFocus();
    WorkbenchHelp.setHelp(projectNameComposite, "com.ibm.etools.sfm.neow0000");
    setControl( container );
  }

  /**
   * Launch directory dialog for setting the location of the project data.
   */
  private void handleBrowse() {
    DirectoryDialog dialog = new DirectoryDialog( locationText.getShell() );
    dialog.setMessage( neoPlugin.getString( "PROJWIZARD_FILE_PAGE_BROWSE_MSG" ) );
    String dirName = locationText.getText();
    // The dialog starts in the typed folder only when that path exists and is a directory;
    // otherwise it keeps its own starting folder.
    if ( !dirName.equals( "" ) ) {
      File path = new File( dirName );
      if ( path.exists() && path.isDirectory() ) {
        dialog.setFilterPath( dirName );
      }
    }

    String selectedDir = dialog.open();
    // On Cancel the field is left as it is; setting the text fires the modify listener, which
    // revalidates the page.
    if ( selectedDir != null ) {
      locationText.setText( selectedDir );
    }
  }

  /**
   * Update the error message
   */
  private void dialogChanged() {
    dialogChanged( false );
  }

  /**
   * 
   * Update the status of the page based on the information the user has 
   * provided.
   */
  private void dialogChanged( boolean initializing ) {

    String error = null;
    String projectName = getProjectName();
    IPath location = new Path( getLocation() );

    // Each check overwrites error, so the last one that fails decides the message: the name checks
    // come first, then the workspace path check, and a bad location replaces any name error.
    if ( projectName.length() == 0 ) {
      error = neoPlugin.getString( "PROJWIZARD_ERROR_NO_PROJECT" );
    } else if ( doesProjectExist( projectName ) ) {
      error = neoPlugin.getString( "PROJWIZARD_ERROR_PROJECT_ALREADY_EXISTS" );
    }

    // The name is checked as a workspace path of project type by prefixing a slash, so a name such
    // as "a/b" becomes "/a/b" and must pass as a single project segment.
    String oknameStatus = "/" + projectName;
    if ( !neoPlugin.getWorkspace().validatePath( oknameStatus, IResource.PROJECT ).isOK() ) {
      error = neoPlugin.getString( "PROJWIZARD_ERROR_INVALID_PROJECT_NAME" );
    }

    boolean valid = true;
    if ( location.toOSString().equals( "" ) )
      valid = false;
    // The location must have a device part that exists on disk; for example, "C:\\work" gives
    // device "C:", which is tested with new File("C:").exists(). A location without a device part
    // is marked invalid.
    String device = location.getDevice();
    if ( device == null ) {
      valid = false;
    } else {
      File file = new File( device );
      if ( !file.exists() ) {
        valid = false;
      }
    }
    if ( !location.isValidPath( location.toOSString() ) ) {
      valid = false;
    }

    if ( !valid ) {
      error = neoPlugin.getString( "PROJWIZARD_ERROR_INVALID_LOCATION" );
    }
    updateStatus( error, initializing );
  }

  /**
   * Returns whether the project already exists
   */
  private boolean doesProjectExist( String projectName ) {
    boolean found = false;
    IProject[] projects = neoPlugin.getWorkspace().getRoot().getProjects();
    for ( int i = 0; i < projects.length; i++ ) {
      // The comparison is exact and case-sensitive against every project in the workspace root.
      if ( projects[i].getName().equals( projectName ) ) {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Enable or disable the location controls on the page.
   */
  private void enableLocationControls( boolean enable ) {
    locationLabel.setEnabled( enable );
    locationText.setEnabled( enable );
    locationBrowse.setEnabled( enable );
  }

  /**
   * Update the message to display and whether this page is
   * complete.
   */
  private void updateStatus( String message, boolean initializing ) {

    // While initializing, the message is hidden, but completeness below still depends on it, so
    // the page stays incomplete until there are no errors.
    setErrorMessage( ( initializing ) ? null : message );

    setPageComplete( message == null );
  }

  /**
   * @return the name of the specified project.
   */
  public String getProjectName() {
    return projectText.getText();
  }

  /**
   * @return the project description.
   */
  public String getDescription() {
    return descriptionText.getText();
  }

  /**
   * @return whether to use the default location for this project.
   */
  public boolean isDefaultLocation() {
    return useDefaultLocation.getSelection();
  }

  /**
   * @return the project location.
   */
  public String getLocation() {
    String location = null;
    // When the checkbox is checked, whatever is typed in the location field is ignored.
    if ( isDefaultLocation() ) {
      location = defaultLocation.toOSString();
    } else {
      location = locationText.getText();
    }
    return location;
  }
}
