/*
 * Lets the user pick a configurable service file either from the inherited workspace tree or as a
 * path on the file system. Two radio buttons switch a page book between the inherited dialog area
 * and a read-only path field with a browse button, and the dialog listens to all three buttons. On
 * OK, file system mode returns the path string as the only result, and workspace mode leaves the
 * result to the inherited dialog.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.dialog.WorkspaceSelectionDialog;

import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.PageBook;

/**
 * A dialog that selects a configurable service file either from the
 * workspace or from the file system.
 *
 */
public class ConfigurableServiceSelectionDialog extends WorkspaceSelectionDialog
    implements SelectionListener  {

  /**
   * Mode radios; okPressed reads browseFileSystem to decide which kind of result to return.
   */
  private Button browseWorkspace;
  private Button browseFileSystem;
  private PageBook pageBook;
  private Composite workspaceControl;
  private Composite fileSystemControl;
  /**
   * Read-only, so its text changes only when the file dialog returns a path.
   */
  private Text fileText;
  private Button browseButton;

  /**
   * Constructor.
   * @param shell the parent shell
   * @param rootResource the resource
   * @param displayMask the mask where we want things displayed
   */
  public ConfigurableServiceSelectionDialog( Shell shell,
                                          IContainer rootResource,
                                          int displayMask ) {
    super(shell, rootResource, displayMask);
  }


  /**
   * Select only resources with the file extension
   * <code>configurableservice</code>.
   * 
   * @see com.ibm.etools.mft.dialog.WorkspaceSelectionDialog#select(IResource)
   */
  protected boolean select( IResource resource ) {
    // Compares the extension without its dot and case-sensitively, so App.configurableservice
    // passes, while App.CONFIGURABLESERVICE or a file with no extension does not.
    return "configurableservice".equals( resource.getFileExtension() );
  }

  @Override
protected Control createDialogArea( Composite parent ) {
    // The outer composite wraps the radio row and the page group; margins and spacing are given in
    // dialog units so they scale with the font.
    Composite outer = new Composite(parent, SWT.NONE);
    GridLayout outerLayout = new GridLayout();
    outerLayout.marginHeight = convertVerticalDLUsToPixels(7);
    outerLayout.marginWidth = convertHorizontalDLUsToPixels(7);
    outerLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
    outerLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    outer.setLayout(outerLayout);
    outer.setLayoutData(new GridData(GridData.FILL_BOTH));

    Composite composite = new Composite(outer, SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    GridLayout layout = new GridLayout(3, false);
    composite.setLayout(layout);
    browseWorkspace = new Button(composite, SWT.RADIO);
    browseWorkspace.setText(BrokerRuntimeMessages.browseConfigurableServiceFromWorkspace);
    browseFileSystem = new Button(composite, SWT.RADIO);
    browseFileSystem.setText(BrokerRuntimeMessages.browseConfigurableServiceFromFileSystem);

    Group group = new Group( outer, SWT.NONE );
    group.setLayoutData( new GridData( GridData.FILL_BOTH ) );
    group.setLayout( new GridLayout() );

    pageBook = new PageBook( group, SWT.NONE );
    GridData gridData = new GridData( GridData.FILL_BOTH );
    gridData.heightHint = 400;
    pageBook.setLayoutData( gridData );

    // The inherited dialog area is built inside the page book, so it becomes the workspace page
    // instead of filling the whole dialog.
    workspaceControl = (Composite) super.createDialogArea( pageBook );
    fileSystemControl = createFileSystemControl( pageBook );

    pageBook.showPage( workspaceControl );

    browseFileSystem.addSelectionListener( this );
    browseWorkspace.addSelectionListener( this );
    // Setting a selection in code fires no listener, so the page shown above must already match
    // this radio.
    browseWorkspace.setSelection( true );

    return outer;
  }

  protected Composite createFileSystemControl( Composite parent ) {
    Composite composite = new Composite( parent, SWT.NONE );
    composite.setLayout( new GridLayout( 3, false ) );

    new Label( composite, SWT.NONE ).setText( BrokerRuntimeMessages.bar );

    fileText = new Text( composite, SWT.READ_ONLY | SWT.BORDER );
    fileText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

    browseButton = new Button( composite, SWT.NONE );
    browseButton.setText( BrokerRuntimeMessages.browse );
    // The dialog is this button's listener too; widgetSelected treats any source other than the
    // two radios as this button.
    browseButton.addSelectionListener( this );

    return composite;
  }

  /**
   * widgetDefaultSelected
   * 
   * @param e
   *          event
   */
  public void widgetDefaultSelected( SelectionEvent e ) {
    // Do nothing
  }

  /**
   * widgetSelected
   * 
   * @param e
   *          event
   */
  public void widgetSelected( SelectionEvent e ) {
    // Returning to the workspace resets the inherited filter text and pattern, then calls
    // textChanged.
    if ( e.getSource() == browseWorkspace ) {
      pageBook.showPage( workspaceControl );
      pattern.setText( "" );
      patternString = null;
      textChanged();
    } else if ( e.getSource() == browseFileSystem ) {
      pageBook.showPage( fileSystemControl );
    } else {
      // A null path means the file dialog was cancelled, which leaves the previous text in place.
      FileDialog dialog = new FileDialog( getShell() );
      dialog
              .setFilterExtensions( new String[] { "*.configurableservice" } ); //$NON-NLS-N$
      String fileName = dialog.open();
      if ( null != fileName ) {
        fileText.setText( fileName );
      }
    }
  }

  /**
   * Only matches patterns ending with <code>.configurableservice</code>.
   * 
   * @see com.ibm.etools.mft.dialog.WorkspaceSelectionDialog#match(java.lang.String)
   */
  protected boolean match( String segment ) {
    // Unlike select, this check lowercases first, so a segment such as A.ConfigurableService
    // matches.
    return segment.toLowerCase().endsWith( ".configurableservice" );
  }

  @Override
protected void okPressed() {
    // In file system mode the result is a one-element list holding the path text, which is empty
    // if Browse was never used. The return code is set and the dialog is closed directly,
    // bypassing the inherited handler.
    if ( browseFileSystem.getSelection() ) {
      setResult( Arrays.asList( new Object[] { fileText.getText() } ) );
      setReturnCode( OK );
      close();
    } else {
      super.okPressed();
    }
  }

}
