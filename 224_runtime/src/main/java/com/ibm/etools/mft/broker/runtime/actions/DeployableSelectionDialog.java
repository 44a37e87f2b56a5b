/*
 * Lets the user choose deployable content in one of four radio-selected modes: applications and
 * libraries from a flat workspace list, message flows or BAR files from the inherited workspace
 * tree, or a BAR path from the file system. A page book holds three pages, and the dialog listens
 * to the radios, the browse button and the application tree. The tree page writes its selection
 * straight into the result, file system mode sets a one-element path result on OK, and the flow
 * and BAR modes rely on select, match and the inherited OK handling.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.dialog.WorkspaceSelectionDialog;
import com.ibm.etools.mft.navigator.TreeLabelProvider;

import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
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
 * A dialog that selects deployable content: applications or libraries,
 * message flows or BAR files from the workspace, or a BAR file from the
 * file system.
 *
 */
@SuppressWarnings("restriction")
public class DeployableSelectionDialog extends WorkspaceSelectionDialog
    implements SelectionListener, ISelectionChangedListener {

  /**
   * Mode radios; match and okPressed read their state on each call, so the current mode is taken
   * from them.
   */
  private Button showMessageFlows;
  private Button showBAR;
  private Button browseFileSystem;
  private PageBook pageBook;
  /**
   * The page book's three pages: the application and library list, the inherited tree shared by
   * the flow and BAR modes, and the path field.
   */
  private Composite workspaceProjectControl;
  private Composite workspaceFileControl;
  private Composite fileSystemControl;
  private Text fileText;
  private Button browseButton;
  private Button showAppLib;
  private TreeViewer appOrLibViewer;

  /**
   * Constructor.
   * @param shell
   *          the parent shell
   * @param rootResource
   *          the resource
   * @param displayMask
   *          the mask where we want things displayed
   */
  public DeployableSelectionDialog( Shell shell, IContainer rootResource,
      int displayMask ) {
    super(shell, rootResource, displayMask);
  }

  
  /**
   * Select BAR files and message flows containing input nodes.
   * 
   * @see com.ibm.etools.mft.dialog.WorkspaceSelectionDialog#select(IResource)
   */
  protected boolean select( IResource resource ) {

    // Accepts a message flow only when checkInputtness also holds for it, and accepts any BAR
    // file; which of the two kinds is shown is left to match.
    if ( (BAMessageFlowUtil.isMsgFlowFile(resource) && BrokerRuntimeManager.checkInputtness(resource) /* MessageFlowCompiler (154) is left out */)
        || BrokerArchiveUtil.isBARFile( resource )) {
      return true;
    } else {
      return false;
    }
  }

  @Override
protected Control createDialogArea( Composite parent ) {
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
    GridLayout layout = new GridLayout(4, false);
    composite.setLayout(layout);
    showAppLib = new Button(composite, SWT.RADIO);
    showAppLib.setText(BrokerRuntimeMessages.browseAppLibFromWorkspace);
    showMessageFlows = new Button(composite, SWT.RADIO);
    showMessageFlows.setText(BrokerRuntimeMessages.browseFlowsFromWorkspace);
    // Message flows are the initial mode, which matches the inherited tree page shown below.
    showMessageFlows.setSelection(true);
    showBAR = new Button(composite, SWT.RADIO);
    showBAR.setText(BrokerRuntimeMessages.browseBARsFromWorkspace);
    browseFileSystem = new Button(composite, SWT.RADIO);
    browseFileSystem.setText(BrokerRuntimeMessages.browseBARsFromFileSystem);

    Group group = new Group( outer, SWT.NONE );
    group.setLayoutData( new GridData( GridData.FILL_BOTH ) );
    group.setLayout( new GridLayout() );

    pageBook = new PageBook( group, SWT.NONE );
    GridData gridData = new GridData( GridData.FILL_BOTH );
    gridData.heightHint = 400;
    pageBook.setLayoutData( gridData );

    // All three pages are built up front; switching modes only changes which one is shown.
    workspaceFileControl = (Composite) super.createDialogArea( pageBook );
    fileSystemControl = createFileSystemControl( pageBook );
    workspaceProjectControl = createWorkspaceProjectControl( pageBook );

    pageBook.showPage( workspaceFileControl );

    browseFileSystem.addSelectionListener( this );
    showBAR.addSelectionListener( this );
    showMessageFlows.addSelectionListener( this );
    showAppLib.addSelectionListener( this );

    return outer;
  }

  protected Composite createWorkspaceProjectControl( Composite parent ) {
    Composite composite = new Composite( parent, SWT.NONE );
    composite.setLayout( new GridLayout( 1, false ) );

    new Label( composite, SWT.NONE ).setText( BrokerRuntimeMessages.appOrLib );
    appOrLibViewer = new TreeViewer( composite, SWT.BORDER );
    appOrLibViewer.getControl().setLayoutData( new GridData( GridData.FILL_BOTH ) );
    appOrLibViewer.getTree().setLinesVisible( false );
    appOrLibViewer.setContentProvider(  new AppOrLibContentProvider() );
    appOrLibViewer.setLabelProvider( new TreeLabelProvider() );
    // The content provider returns no children, so each application and library from the helper is
    // a top-level item with nothing beneath it.
    appOrLibViewer.setInput( ApplicationLibraryHelper.getAllApplicationsAndLibrariesInWorkspace() );
    // Selection changes go to selectionChanged, which copies them into the result.
    appOrLibViewer.addSelectionChangedListener( this );
    
    return composite;
  }
  
  protected Composite createFileSystemControl( Composite parent ) {
    Composite composite = new Composite( parent, SWT.NONE );
    composite.setLayout( new GridLayout( 3, false ) );

    new Label( composite, SWT.NONE ).setText( BrokerRuntimeMessages.bar );

    fileText = new Text( composite, SWT.READ_ONLY | SWT.BORDER );
    fileText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

    browseButton = new Button( composite, SWT.NONE );
    browseButton.setText( BrokerRuntimeMessages.browse );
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
    // Any of the three workspace radios lands here; the page is chosen from showAppLib's current
    // state, not from which radio fired.
    if (e.getSource() == showMessageFlows || e.getSource() == showBAR || e.getSource() == showAppLib) {
    	if (showAppLib.getSelection()) {
    		// Entering application mode copies the tree's current selection into the result, so an
    		// earlier pick survives switching away and back.
    		this.setResult(((IStructuredSelection)appOrLibViewer.getSelection()).toList());
    	}
      pageBook.showPage( showAppLib.getSelection() ? workspaceProjectControl : workspaceFileControl );
      // On each change among the workspace modes, the inherited filter text and pattern are reset
      // and textChanged is called.
      pattern.setText( "" ); //$NON-NLS-1$
      patternString = null;
      textChanged();
    } else if (e.getSource() == browseFileSystem ) {
      pageBook.showPage( fileSystemControl );
    } else {
      // Only the browse button remains as a source; a null path from a cancelled file dialog keeps
      // the old text.
      FileDialog dialog = new FileDialog( getShell() );
      dialog.setFilterExtensions( new String[] { "*.bar" } ); //$NON-NLS-N$
      String fileName = dialog.open();
      if ( null != fileName ) {
        fileText.setText( fileName );
      }
    }
  }

  /**
   * Only matches message flows or BAR files, depending on the selected option.
   * 
   * @see com.ibm.etools.mft.dialog.WorkspaceSelectionDialog#match(java.lang.String)
   */
  protected boolean match( String segment ) {
    // Example: with flows chosen, Order.MSGFLOW passes the lowercase check and goes on to the
    // inherited match, while Order.bar returns false; with BAR chosen, the reverse holds.
    // Application mode rejects every segment.
    boolean flowType = showMessageFlows.getSelection();
    if (showAppLib.getSelection())
    	return false;
    else if ((flowType && segment.toLowerCase().endsWith( ".msgflow" )) || 
    		(!flowType && segment.toLowerCase().endsWith( ".bar" )))
    	return super.match( segment );
    else
    	return false;
  }

  @Override
protected void okPressed() {
    // File system mode returns the path text as the only result, empty if Browse was never used,
    // and closes directly; every other mode goes to the inherited handler.
    if ( browseFileSystem.getSelection() ) {
      setResult( Arrays.asList( new Object[] { fileText.getText() } ) );
      setReturnCode( OK );
      close();
    } else {
      super.okPressed();
    }
  }

  /**
   * Turns the input array or collection into a flat tree: ArrayContentProvider supplies the
   * top-level elements, and no element has a parent or children.
   */
  public class AppOrLibContentProvider extends ArrayContentProvider implements ITreeContentProvider {
	@Override
	public Object[] getChildren(Object parentElement) {
		return new Object[]{};
	}
	@Override
	public Object getParent(Object element) {
		return null;
	}
	@Override
	public boolean hasChildren(Object element) {
		return false;
	}
  }

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Only events from the application tree update the result, which becomes the list of
		// selected elements, empty when nothing is selected.
		if (event.getSource() == appOrLibViewer) {
			this.setResult(((IStructuredSelection)event.getSelection()).toList());
		}
	}

}
