/*
 * Shows a dialog where the user picks a code-behind language and file location for the page open
 * in an HTMLEditDomain, then applies the change to the page. The list offers the registry's valid
 * language factories for the page's project. Selecting one, typing in the location box or browsing
 * for a file updates the location, and each enables OK and the delete-old-file checkbox only when
 * the choice differs from what the page already has. All of them read the page's current state
 * through CodeBehindCoreUtil.getICBLanguage on the domain's DOM document. okPressed confirms with
 * a warning, runs UpdateMetaDataCommand, switches the page's language adapter, marks the model
 * dirty and can delete the old code-behind file.
 */
package com.ibm.etools.webtools.codebehind.internal.ui;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.CodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.internal.commands.UpdateMetaDataCommand;
import com.ibm.etools.webtools.codebehind.internal.nls.Messages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class CodeBehindPropertiesDialog extends Dialog {
    

    /**
     * Edit domain of the page being configured; the listeners and okPressed read the page's DOM
     * document and current code-behind info from its model.
     */
    HTMLEditDomain domain;


    ListViewer fLanguageList;
    Text fLocationText;
    Button fDeleteCBF;
    Button fBrowseButton;
    /**
     * Lets the anonymous listeners reach the dialog's OK button; it returns null while the button
     * bar has not been created yet, so every caller checks for null.
     */
    Button getSuperButton(int id) {
        return super.getButton(id);
    }

    /**
     * Provides the selection listener for the language list.  Ensures that the suggested location is
     * set when selecting a new language and updates the UI to reflect the changes.
     */
    private ISelectionChangedListener languageSelectionListener = new ISelectionChangedListener( ) {
            // Runs for the initial selection made by connectDialogToData and for each user pick;
            // an empty selection changes nothing. OK is decided against the page's stored language
            // and location: picking the current language again enables OK only if its generated
            // path differs from the stored one, while picking a different language always enables
            // OK.
            public void selectionChanged(SelectionChangedEvent event) {
                ISelection selection = event.getSelection();
                if( selection instanceof IStructuredSelection ) {
                    IStructuredSelection ssel = (IStructuredSelection)selection;
                    String language = null;
                    if( !ssel.isEmpty( ) ) {
                        ICBLanguageFactory factory = (ICBLanguageFactory )ssel.getFirstElement( );
                        language = factory.getLanguge( );
                        
                        IDOMDocument xmldoc = domain.getModel().getDocument( );
                        ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage( xmldoc );
                        CBLanguageInfo cbInfo = cbAdapter.getCBInfo( ); 
                        
                        IFile jspFile = CodeBehindUtil.getFileForPage( xmldoc );
                        
                        IPath thePath = null;
                        //Get location of the language we are switching to
                        factory = CodeBehindLanguageRegistry.getRegistry( ).getCodeBehindLanguageFactory( language );
                        ILocationGenerator locGen = factory.getLocationGenerator( );
                        if( locGen != null ) {
                            IPath genPath = locGen.getLocationForJSP( jspFile );
                            thePath = genPath;
                            fLocationText.setEnabled( true );
                        } else {
                            //no location generator, so use an empty location
                            thePath = new Path("");
                            fLocationText.setEnabled( false );
                        }
                        //if the newly selected language equals the current language
                        if( cbInfo.language.equalsIgnoreCase( language ) ) {
                            // Going back to the current language leaves no old file to remove, so
                            // the delete option is cleared and locked.
                            fDeleteCBF.setSelection( false );
                            fDeleteCBF.setEnabled( false );
                            //Check if the location is the same == DISABLE or ENABLE ok button.
                            Button ok = getSuperButton(OK);
                            if ( ok != null ) {
                                // Example: stored location /src/p/Page.java and generated
                                // /src/p/Page.java are equal paths, so OK stays disabled because
                                // nothing would change.
                                if ( thePath.equals( cbInfo.location ) )
                                    ok.setEnabled( false );
                                else
                                    ok.setEnabled( true );
                            }

                        } else {
                            Button ok = getSuperButton(OK);
                            if ( ok != null ) {
                                ok.setEnabled( true );
                            }
                            // if the page currently has no code behind, there is nothing to delete
                            if( "none".equals( cbInfo.language ) ) {
                                fDeleteCBF.setSelection( false );
                                fDeleteCBF.setEnabled( false );
                            } else //otherwise it's deletable
                                fDeleteCBF.setEnabled( true );
                        }
                        
                        // The browse button is usable only when the selected factory supplies a
                        // file chooser for this page.
                        SelectionDialog dialog = factory.getFileChooserUI(jspFile);
                        if (dialog == null) 
                            fBrowseButton.setEnabled( false);
                        else
                            fBrowseButton.setEnabled( true);
                        // Written after the buttons are set; on the initial selection
                        // connectDialogToData then replaces this text with the stored location
                        // when there is one.
                        fLocationText.setText( thePath.toString( ) );
                    }                   
                }
            }
        };


    /**
     * Provides the key listener for the location box.  Enables or disables the OK button and the
     * delete option depending on whether the typed location differs from the generated one.
     */
        private KeyListener locationKeyListener = new KeyListener( ) {
            // Compares the box against the location generated for the page's current language, not
            // the one selected in the list. It does nothing if the page has no language adapter,
            // that language has no registered factory or the factory has no generator.
            public void keyPressed(KeyEvent e) {
                //Check to see if the location text is the same as the generated location for the codebehind.
                //If so, disable OK and the delete option.
                IDOMDocument xmldoc = domain.getModel().getDocument( );
                ICBLanguage language = CodeBehindCoreUtil.getICBLanguage( xmldoc );
                if( language != null ) {
                    CBLanguageInfo cbInfo = language.getCBInfo( );
                    ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry( ).getCodeBehindLanguageFactory( cbInfo.language );
                    if( factory != null ) {
                        ILocationGenerator locGen = factory.getLocationGenerator( );
                        if( locGen != null ) {
                            IFile jspFile = CodeBehindUtil.getFileForPage( xmldoc );
                            IPath location = locGen.getLocationForJSP( jspFile );
                            // A null generated path counts as the empty string, so the text
                            // comparison still works.
                            String locString = location == null ? ""  : location.toString( );  
                            // Example: generated "/src/p/Page.java" and box text
                            // "/src/p/Page.java" disable OK and the delete option; any other text
                            // enables OK.
                            if( fLocationText.getText( ).equals( locString ) ) {
                                fDeleteCBF.setEnabled( false );
                                fDeleteCBF.setSelection( false );
                                Button ok = getSuperButton(OK);
                                if ( ok != null )
                                    ok.setEnabled( false );
                            } else {
                                Button ok = getSuperButton(OK);
                                if ( ok != null ) {
                                    ok.setEnabled( true );
                                }
                                // if the page currently has no code behind, there is nothing to delete
                                if( "none".equals( cbInfo.language ) ) {
                                    fDeleteCBF.setSelection( false );
                                    fDeleteCBF.setEnabled( false );
                                } else //otherwise it's deletable
                                    fDeleteCBF.setEnabled( true );
                            }
                        }
                    }
                }
            }
            // Does nothing; all checks happen on key press.
            public void keyReleased(KeyEvent e) {

            }
        };

    
    /**
     * Listens for events on the browse button.
     */
        private SelectionListener browseButtonSelectionListener = new SelectionListener( ) {
            // Opens the selected factory's file chooser for the page. If the user confirms with a
            // file, its path goes into the location box and the same OK and delete check as in the
            // key listener runs again.
            public void widgetSelected(SelectionEvent e) {
                //Add a selection Dialog to choose where to put it.
                IStructuredSelection sSel = (IStructuredSelection)fLanguageList.getSelection( );
                ICBLanguageFactory languageFactory = (ICBLanguageFactory)sSel.getFirstElement( );
                SelectionDialog dialog = languageFactory.getFileChooserUI(CodeBehindUtil.getFileForPage( domain.getModel( ).getDocument( ) ) );
                if( dialog != null && dialog.open( ) == Window.OK ) {
                    Object[] result = dialog.getResult( );
                    // Only the first result is used, and only if it is a workspace file; a
                    // cancelled chooser or any other result leaves the box unchanged.
                    if( result != null && result.length >= 1 && result[0] instanceof IFile ) {
                        IFile codebehindFile = (IFile)result[0];
                        // Example: a file at src/p/Page.java inside the project becomes
                        // "/src/p/Page.java".
                        IPath thePath = codebehindFile.getProjectRelativePath( ).makeAbsolute( );
                        fLocationText.setText( thePath.toString( ) );

                        // enable / disable ok
                        IDOMDocument xmldoc = domain.getModel().getDocument( );
                        ICBLanguage language = CodeBehindCoreUtil.getICBLanguage( xmldoc );
                        if( language != null ) {
                            CBLanguageInfo cbInfo = language.getCBInfo( );
                            ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry( ).getCodeBehindLanguageFactory( cbInfo.language );
                            if( factory != null ) {
                                ILocationGenerator locGen = factory.getLocationGenerator( );
                                if( locGen != null ) {
                                    IFile jspFile = CodeBehindUtil.getFileForPage( xmldoc );
                                    IPath location = locGen.getLocationForJSP( jspFile );
                                    String locString = location == null ? ""  : location.toString( );  
                                    if( fLocationText.getText( ).equals( locString ) ) {
                                        fDeleteCBF.setEnabled( false );
                                        fDeleteCBF.setSelection( false );
                                        Button ok = getSuperButton(OK);
                                        if ( ok != null )
                                            ok.setEnabled( false );
                                    } else {
                                        Button ok = getSuperButton(OK);
                                        if ( ok != null ) {
                                            ok.setEnabled( true );
                                        }
                                        // if the page currently has no code behind, there is nothing to delete
                                        if( "none".equals( cbInfo.language ) ) {
                                            fDeleteCBF.setSelection( false );
                                            fDeleteCBF.setEnabled( false );
                                        } else //otherwise it's deletable
                                            fDeleteCBF.setEnabled( true );
                                    }
                                }
                            }
                        }  
                    }
                }
            }

            public void  widgetDefaultSelected(SelectionEvent e) { 
                // A default selection on the button acts the same as a click.
                widgetSelected(e);
            }
        };


    /**
     * This class handles the table list contents.
     */
    private static class EventLanguagesContentProvider implements IStructuredContentProvider {
        /**
         * Project whose valid languages are listed; fixed at construction and independent of the
         * viewer's input.
         */
        private IProject project;
        
        public EventLanguagesContentProvider(IProject project) {
            super();
            this.project = project;
        }
        /**
         * Ignores the input element and asks the registry again each time the viewer fetches
         * elements, returning the valid factories for the project as an array.
         */
        public Object[] getElements(Object inputElement) {
            List languages = CodeBehindLanguageRegistry.getRegistry( ).getValidCodeBehindLanguagesFactories( project );
            return languages.toArray(new ICBLanguageFactory[languages.size()]);
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
            // nothing required
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // nothing required
        }

    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider
     */
    static class EventLanguagesLabelProvider implements ILabelProvider {

        /**
         * The list shows no icons.
         */
        public Image getImage(Object element) {
            return null;
        }

        /**
         * Upper-cases only the first character: "java" becomes "Java"; null stays null and an
         * empty string is returned unchanged.
         */
        public String capitalizeFirst(String string) {
            if (string == null)
                return null;
            if (string.length() >= 1) {
                char c = Character.toUpperCase(string.charAt(0));
                return String.valueOf(c) + string.substring(1);
            }
            return string;
        }

        /**
         * Labels each list entry with its factory's language name, first letter capitalized.
         */
        public String getText(Object element) {
            ICBLanguageFactory cbFactory = (ICBLanguageFactory)element;
            return capitalizeFirst(cbFactory.getLanguge( ));
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
         */
        public void addListener(ILabelProviderListener listener) {
            // Nothing required.
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ILabelProvider#dispose()
         */
        public void dispose() {
            // Nothing required.
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
         */
        public boolean isLabelProperty(Object element, String property) {
            // Labels never depend on element properties, so the viewer never has to refresh a
            // label after a property change.
            return false;
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
         */
        public void removeListener(ILabelProviderListener listener) {
            // Nothing required.
        }

    }
    
    
    

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // JFace builds the button bar after the dialog area, so the initial language selection
        // could not reach OK; OK starts disabled here until the user changes the language or
        // location.
        super.createButtonsForButtonBar(parent);
        Button ok = getButton(OK);
        if( ok != null ) 
            ok.setEnabled(false);

    }

    /**
     * Only keeps the domain; the widgets are built when the dialog is created.
     */
    protected CodeBehindPropertiesDialog(Shell parentShell, HTMLEditDomain domain) {
        super(parentShell);
        this.domain = domain;
        
    }

    @Override
    public void create() {
        // The shell exists only after super.create(), so the title is set afterwards.
        super.create();
        getShell().setText(Messages.CodeBehindPropertiesDialog_0 );         
    }
    
    /**
     * Builds a margin composite holding a one-tab folder whose page has two columns: the language
     * list on the left, and on the right the location label, a row with the location box and
     * browse button, and the delete checkbox at the bottom.
     */
    protected Control createDialogArea( Composite parent ) {
        
        Composite margin  = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout( );
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        margin.setLayout( layout );
        margin.setLayoutData( new GridData( GridData.FILL_BOTH ) );

        TabFolder folder = new TabFolder( margin, SWT.NONE );
        folder.setLayoutData( new GridData( GridData.FILL_BOTH ) );
        
        TabItem item = new TabItem( folder, SWT.NONE );
        item.setText( Messages.CodeBehindPropertiesDialog_1 );
        
        Composite dialogArea = new Composite( folder, SWT.NONE );
        dialogArea.setLayout( new GridLayout( 2, false  ) );
        dialogArea.setLayoutData( new GridData( GridData.FILL_BOTH ) );

        item.setControl( dialogArea );
        
        Composite leftSide = new Composite( dialogArea, SWT.NONE );
        leftSide.setLayout ( new GridLayout( ) );
        leftSide.setLayoutData( new GridData( GridData.FILL_VERTICAL ) );

        Label availLangs= new Label( leftSide, SWT.NONE );
        availLangs.setText( Messages.CodeBehindPropertiesDialog_2 );
        GridData data = new GridData( GridData.FILL_HORIZONTAL );
        availLangs.setLayoutData( data );

        fLanguageList = new ListViewer( leftSide,  SWT.BORDER );
        fLanguageList.getList( ).setLayoutData( new GridData( GridData.FILL_BOTH ));

        // The page must resolve to a workspace file, because its project decides which languages
        // are listed.
        IDOMDocument xmldoc = domain.getModel().getDocument( );
        IFile jspFile = CodeBehindUtil.getFileForPage( xmldoc );
        
        fLanguageList.setContentProvider( new EventLanguagesContentProvider(jspFile.getProject()) );
        fLanguageList.setLabelProvider( new EventLanguagesLabelProvider( ) );
        // The listener is added before connectDialogToData sets the initial selection, so that
        // selection fills in the location and the button states.
        fLanguageList.addSelectionChangedListener( languageSelectionListener );
        Composite rightSide = new Composite( dialogArea, SWT.NONE );
        rightSide.setLayout ( new GridLayout( ) );
        rightSide.setLayoutData( new GridData( GridData.FILL_BOTH ) );

        Label cbLocation = new Label( rightSide, SWT.NONE );
        cbLocation.setText( Messages.CodeBehindPropertiesDialog_3 );
        data = new GridData( GridData.FILL_HORIZONTAL );
        cbLocation.setLayoutData( data );


        Composite btnComposite = new Composite(rightSide, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        btnComposite.setLayout(layout);
        btnComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        fLocationText = new Text( btnComposite, SWT.BORDER  );
        data = new GridData( GridData.FILL_HORIZONTAL );
        fLocationText.setLayoutData( data );
        fLocationText.addKeyListener( locationKeyListener );



        fBrowseButton = new Button(btnComposite, SWT.PUSH);
        data = new GridData( GridData.HORIZONTAL_ALIGN_END);
        fBrowseButton.setText("..."); //$NON-NLS-1$
        fBrowseButton.setLayoutData(data);
        fBrowseButton.addSelectionListener(browseButtonSelectionListener );
        
        fDeleteCBF = new Button( rightSide, SWT.CHECK );
        fDeleteCBF.setLayoutData( new GridData( GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_END ) );
        
        fDeleteCBF.setText( Messages.CodeBehindPropertiesDialog_4 );
        
        // Called last because the selection it triggers writes to the location box, the delete
        // checkbox and the browse button, which must already exist.
        connectDialogToData( fLanguageList, fLocationText );
        
        return parent;
		
	}
	
	/**
	 * Fills the list, selects the factory for the page's current language, which fires the
	 * selection listener, and then shows the stored location if the page has one.
	 */
	private void connectDialogToData( ListViewer languageList, Text cbLocationText ) {
	    
	    // The content provider ignores the input, so any non-null object works here to make the
	    // viewer load its elements.
	    languageList.setInput( this ); 
	    
	    IDOMDocument xmldoc = domain.getModel().getDocument( );
	    ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage( xmldoc );
	    CBLanguageInfo cbInfo = cbAdapter.getCBInfo( ); 
	    ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry( ).getCodeBehindLanguageFactory( cbInfo.language );
	    
	    SingleObjectStructuredSelection selection = new SingleObjectStructuredSelection( factory );
	    
	    languageList.setSelection( selection );
	    // Runs after the selection, so the stored location replaces the generated one the listener
	    // wrote; with no stored location the generated path stays.
	    if( cbInfo.location != null ) {
	        cbLocationText.setText( cbInfo.location.toString( ) );
	    }
	}
	
	@Override
    protected Point getInitialSize() {
        // Fixed starting size of 450 by 250 pixels.
        return new Point( 450, 250 );
    }

    
    /**
     * Applies the chosen language and location to the page, then closes the dialog.
     */
    protected void okPressed( ) {
        boolean wasMetadataModified = false;
        IStructuredSelection sSel = (IStructuredSelection)fLanguageList.getSelection( );
        ICBLanguageFactory selectedFactory = (ICBLanguageFactory)sSel.getFirstElement( );
        // Spaces around the text are trimmed, so " /src/p/Page.java " compares equal to a stored
        // /src/p/Page.java.
        IPath selectedPath = new Path( fLocationText.getText( ).trim( ) );
        String selectedLanguage = selectedFactory.getLanguge( );
        
        IDOMDocument xmldoc = domain.getModel().getDocument( );
        ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage( xmldoc );
        CBLanguageInfo cbInfo = cbAdapter.getCBInfo( );
        // If both path and language match the stored info, nothing is applied and the dialog just
        // closes; the language is compared case-sensitively here.
        if( selectedPath.equals( cbInfo.location ) ) {
            if( selectedLanguage.equals( cbInfo.language ) ) {
                close( );
                return;
            }
        }
        

        // Warning with OK and Cancel, OK as default; only a result of 0 (OK) applies the change,
        // otherwise the dialog stays open unchanged.
        MessageDialog dialog = new MessageDialog( getShell( ), Messages.CodeBehindPropertiesDialog_6, null, Messages.CodeBehindPropertiesDialog_7, MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
        if ( dialog.open() == 0) {
            
            IFile jspFile = CodeBehindUtil.getFileForPage( xmldoc );
            
            // The command updates the page's metadata first, and whether it changed anything is
            // passed on to switchLanguage.
            UpdateMetaDataCommand cmd = new UpdateMetaDataCommand( );
            cmd.setDocument( xmldoc );
            cmd.setNewLanguage( selectedLanguage );
            cmd.setNewLocation( selectedPath );
            cmd.execute( );       
            wasMetadataModified = cmd.getMetaDataModified( );

            cbAdapter.switchLanguage( selectedLanguage, selectedPath, true, wasMetadataModified );
            // Marks the model dirty so the editor treats the page as changed.
            xmldoc.getModel().setDirtyState( true );   
            // Read before close() because closing disposes the dialog's widgets.
            boolean deleteFile = fDeleteCBF.getSelection( );

            close( );
            // Switches the editor palette to the selected language's context.
            domain.getPaletteHandler( ).setContext( selectedFactory.getPaletteContext( ) );

            // The old file is found from the stored location relative to the page's project and
            // deleted without force while keeping local history. A failure is printed and reported
            // in an error dialog, and the language switch stays in place.
            if( deleteFile ) {
                try {
                    IFile oldCbFile = jspFile.getProject( ).getFile( cbInfo.location );
                    oldCbFile.delete( false, true, new NullProgressMonitor( ) );
                } catch ( CoreException e ) {
                    e.printStackTrace( );
                    
                    IStatus status = new Status( IStatus.ERROR, CodeBehindPlugin.getDefault( ).getBundle( ).getSymbolicName( ), 0, Messages.CodeBehindPropertiesDialog_12, e );
                     ErrorDialog.openError( getShell( ), Messages.CodeBehindPropertiesDialog_13, null, status );
                }
            }
        } 

    }
    
    
}
