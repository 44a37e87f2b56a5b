/*
 * Builds a wizard page where the user picks one version of a schema supplied by plug-in bundles,
 * shows that version's documentation beside the tree, and records the choice in the shared import
 * options for later pages. createControl runs the base page, then initTreeViewer fills a
 * TreeViewer from the bundle-to-schema table and greys out versions that have no file. It then
 * removes the base page's folder and XSD file widgets. A tree selection sets fVersion and fills
 * the import options, then revalidates the page. In repair mode, changing the broker project
 * points the content provider at the new project and refreshes the tree. getNextPage pushes the
 * selection again if the options are out of date, and then resets the next page's selections.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.framework.UIMnemonics;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPageV8;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchema;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPlugin;
import com.ibm.etools.msg.importer.precannedXsd.helpers.PrecannedSchemaHelper;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledFormText;
import org.osgi.framework.Bundle;

/**
 * Wizard page for selecting a plugin-supplied (precanned) XSD to import.
 * The left pane lists the available schemas and their versions, the right
 * pane shows the documentation of the selected version.
 */
public class MSDFromPrecannedXSDWizardPageV8 extends ImporterBaseWizardPageV8 {

  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2012 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
    "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

    /**
     * Width hint in pixels for the sash holding the tree and the documentation pane.
     */
    private static final int SIZING_SELECTION_PANE_WIDTH = 320;
    /**
     * Height hint in pixels for the same sash.
     */
    private static final int SIZING_SELECTION_PANE_HEIGHT = 200;
    /**
     * Key under which the plain documentation string is kept as widget data on fDocumentation, so
     * getDomainMessages can append to it without stacking earlier appended text.
     */
    private static final String DOCUMENTATION_TEXT = "documentationText";
    
    /**
     * Selected version, or null while nothing usable is chosen; set only in
     * handleSourceFileViewerSelectionChanged, and validatePage treats null as incomplete.
     */
    protected PrecannedSchemaVersion fVersion;
    /**
     * Tree input: schemas grouped by the bundle that supplies them.
     */
    private Hashtable<Bundle, List<PrecannedSchema>> preCannedXSDs;
    protected TreeViewer fSourceFileViewer;
    protected ScrolledFormText fDocumentation;
    /**
     * Display.getCurrent() is null off the UI thread, so the page must be constructed on the UI
     * thread.
     */
    private final Color unavailableItemColor = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);
    /**
     * Repair mode: the tree depends on the selected broker project, and the duplicate-file warning
     * is suppressed.
     */
    private boolean fIsRepair = false;
    private PrecannedXSDContentProvider contentProvider;
    
    /**
     * Filter values handed to the content provider in initTreeViewer; they only take effect if
     * setFilter is called before createControl.
     */
    private String schemaId;
    private String versionName;

    private Label fIbmSuppliedMessageLabel;
    
	public MSDFromPrecannedXSDWizardPageV8(String pageName, IStructuredSelection currentSelection, 
			PrecannedXSDImportOptions importOptions, boolean strictSelection) {
		super(pageName, currentSelection, importOptions, false);
		// Loaded eagerly; initTreeViewer loads it again only if this returned null.
		preCannedXSDs = PrecannedXsdPlugin.getPlugin().getCannedXSD();
	}
    /**
     * @see com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControl(Composite parent) {
        super.createControl(parent);
 
    	// Needs fSourceFileViewer to exist already, so it must run after createFileChooser has
    	// built the tree.
    	initTreeViewer();
    	
        fMessageBrokerProject.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Revalidates on every edit of the project text, whether or not repair mode is on.
                setPageComplete(validatePage());
                
                if (fIsRepair) {
        			// each time broker project changes, its plugin schema info
        			// may be also different. If that is the case, refresh the viewer, etc
            		contentProvider.setProject(getSelectedBrokerProject());
            		// Refresh after setProject so the provider is asked for children again; the
            		// old documentation is cleared because the previous selection may be gone, and
            		// expandAll reopens the nodes.
            		fSourceFileViewer.refresh();
            		//clean up any info from previous selected project
            		fDocumentation.setText(""); //$NON-NLS-1$
            		//contentProvider has new information about project, therefore its children need to be updated

            		fSourceFileViewer.expandAll();
        		}
            }
        });
        // Does the same repair-mode refresh when a project is picked from the list, but unlike the
        // modify listener it does not call validatePage.
        fMessageBrokerProject.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		if (fIsRepair) {
        			// each time broker project changes, its plugin schema info
        			// may be also different. If that is the case, refresh the viewer, etc
        			contentProvider.setProject(getSelectedBrokerProject());
        			fSourceFileViewer.refresh();
        			fDocumentation.setText(""); //$NON-NLS-1$
        			//contentProvider has new information about project, therefore its children need to be updated

        			fSourceFileViewer.expandAll();
        		}
        	}
        }); 
        
         //remove the folder and file widgets of the base page
        fFolderLabel.dispose();
        fFolderText.dispose();
        fFolderButton.dispose();
        fXSDFileLabel.dispose();
        fXSDFile.dispose();
        
        // Runs after the disposals above, so mnemonics are set over the controls that remain.
        UIMnemonics mnemonics = new UIMnemonics();
        mnemonics.setOnWizardPage(true);
        if (getControl() instanceof Composite) {
            mnemonics.setMnemonics((Composite) getControl());
        }
        // Make sure all mnemonics are unique
        String tempNewLabel = mnemonics.setUniqueMnemonic(fIbmSuppliedMessageLabel.getText(), true);
        fIbmSuppliedMessageLabel.setText(tempNewLabel);

        // Lays out again so the space of the disposed widgets goes to the remaining controls.
        parent.layout();
    }

    protected String[] getFilterExtensions() {
        return new String[] {"xsd"}; //$NON-NLS-1$
    }

    @Override
    public boolean validatePage() {
        // Taken before super.validatePage, but both results must hold for the page to be complete.
        final boolean versionSelected = getPrecannedSchemaVersion() != null;
        
        boolean valid = super.validatePage();
        
        IProject project = getSelectedBrokerProject();
        if (project != null) {
            if (fVersion != null) {
                // Runs for every selected version once a project is chosen, and stores the
                // destination path in the options even when no duplicate exists.
                IPath xsdFilePath = PrecannedSchemaHelper.getInstance().getXsdFilePathFromSchema(fVersion);
                boolean dup = PrecannedSchemaHelper.getInstance().isXsdExists(xsdFilePath, project);
                ((PrecannedXSDImportOptions) fImportOptions).setPrecannedDestinationFile(xsdFilePath);
                if (dup) {
                    if (!fIsRepair) {
                        // The duplicate only produces a warning; it does not make the page
                        // invalid.
                        String errorMsg = NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_DUP_WARNING, null); 
                        setMessage(errorMsg, DialogPage.WARNING);
                    }
                }
            }
        }
        
        // Complete only when a version is selected and the base checks pass.
        if (versionSelected && valid) {
            return true;
        } else {
            return false;
        }
    }

    public IFile getXSDFile() {
        // Reads the source file from the import options, not from fVersion.
        return ((PrecannedXSDImportOptions) fImportOptions).getSourceFile();
    }

    protected void createFileChooser(Composite composite) {
        String labelText = NLS.bind(PrecannedXSDDefinitionConstants._UI_NEW_MSGDEF_PRECANNED_PLUGIN_FILES_LABEL, null); 
        // Kept in a field so createControl can make its mnemonic unique later.
        fIbmSuppliedMessageLabel = getWidgetFactory().createLabel(composite, labelText); 

        //here we create the view for a master-detail view
        //left: list of names of available precanned xsds
        //right: information about the entry highlighted in the list
        
        SashForm sashForm = new SashForm(composite, SWT.HORIZONTAL);
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        layoutData.widthHint = SIZING_SELECTION_PANE_WIDTH;
        layoutData.heightHint = SIZING_SELECTION_PANE_HEIGHT;
        sashForm.setLayoutData(layoutData);
        
        //---
        //left part: tree view displaying precanned XSD categories and names
        // this org.eclipse.swt.widgets.Tree should be in the sash
        Tree tree = new Tree(sashForm, SWT.BORDER | SWT.SINGLE);
        // Single-selection tree on the left pane; every selection change goes to
        // handleSourceFileViewerSelectionChanged.
        fSourceFileViewer = new TreeViewer(tree);
        fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                handleSourceFileViewerSelectionChanged();
            }
        });

        //---
        //right part: descriptive text for the highlighted entry
        FormToolkit toolkit = new FormToolkit(sashForm.getDisplay());
        // When the toolkit reports SWT.BORDER, the composite gets no native border and the toolkit
        // paints a tree-style border around it instead (the branch below).
        int border = toolkit.getBorderStyle() == SWT.BORDER ? SWT.NULL : SWT.BORDER;
        Composite documentationComposite = new Composite(sashForm, border);
        FillLayout fillLayout = new FillLayout();
        fillLayout.marginHeight = 1;
        fillLayout.marginWidth = 1;
        documentationComposite.setLayout(fillLayout);
        
        fDocumentation = new ScrolledFormText(documentationComposite, SWT.H_SCROLL | SWT.V_SCROLL, false);
        if (border == SWT.NULL) {
            fDocumentation.setData("FormWidgetFactory.drawBorder", "treeBorder"); //$NON-NLS-1$ //$NON-NLS-2$
            toolkit.paintBordersFor(documentationComposite);
        }
        FormText formText = toolkit.createFormText(fDocumentation, false);
        fDocumentation.setFormText(formText);
        fDocumentation.setExpandHorizontal(true);
        fDocumentation.setExpandVertical(true);
        fDocumentation.setBackground(toolkit.getColors().getBackground());
        fDocumentation.setForeground(toolkit.getColors().getForeground());
        formText.marginWidth = 2;
        formText.marginHeight = 2;
        formText.setHyperlinkSettings(toolkit.getHyperlinkGroup());
        
        // The toolkit is created here for this pane only, so it is disposed together with the
        // documentation widget.
        fDocumentation.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (toolkit != null) {
                    toolkit.dispose();
                }
            }
        });

        // Tree gets 60% of the sash width and the documentation gets 40%.
        sashForm.setWeights(new int [] {60, 40});
    }

    private void initTreeViewer() {
        // A new provider is made on each call; the repair flag, project and filter must be applied
        // before setInput.
        contentProvider =  new PrecannedXSDContentProvider(false);
        contentProvider.setIsRepair(fIsRepair);
        contentProvider.setProject(getSelectedBrokerProject());
        contentProvider.setFilter(schemaId, versionName);
        fSourceFileViewer.setContentProvider(contentProvider);
        
        fSourceFileViewer.setLabelProvider(new PrecannedXSDLabelProvider());
        // get any models previously loaded, or initialise
        if (preCannedXSDs == null) {
            preCannedXSDs = PrecannedXsdPlugin.getPlugin().getCannedXSD();
        }

        fSourceFileViewer.setInput(preCannedXSDs);
        
        // TreeViewer creates items lazily; expanding everything first makes the version items
        // exist for the loop below.
        fSourceFileViewer.expandAll();

        // mark versions whose files are not available
        TreeItem[] items = fSourceFileViewer.getTree().getItems();

        // Top-level items are schemas and their children are versions; the cast assumes every
        // second-level item holds a PrecannedSchemaVersion.
        for (TreeItem leafItem : items){
          TreeItem itemForEachVersion[] = leafItem.getItems();
          for (TreeItem item : itemForEachVersion ) {
            // item data is a PrecannedSchemaVersion
            final PrecannedSchemaVersion version = (PrecannedSchemaVersion) item.getData();
            if (version.getFile() == null){
              // The item stays selectable, but a version without a file never becomes fVersion, so
              // picking it leaves the page incomplete.
              item.setText(item.getText()+ 
                  NLS.bind(PrecannedXSDDefinitionConstants._UI_MESSAGE_MODEL_PRECANNED_FILES_NOT_AVAILABLE, null));
              item.setForeground(unavailableItemColor);
            }  
          }
        }
    }

    /**
     * Something changed on the source file viewer, so check what was chosen and update the model source and the next wizard page
     */
    protected void handleSourceFileViewerSelectionChanged() {

        if (fSourceFileViewer.getSelection() instanceof IStructuredSelection) {

            // Cleared first, so a choice that fails the checks below leaves no stale selection or
            // path behind.
            fVersion = null;
            fImportOptions.setExternalResourcePath(null);

            Object item = ((IStructuredSelection) fSourceFileViewer.getSelection()).getFirstElement();

            if (item instanceof PrecannedSchemaVersion) {
                PrecannedSchemaVersion selectedFile = ((PrecannedSchemaVersion) item);

                if (selectedFile.getFile() != null) {
                    // Accepts only an existing regular file whose name ends in "xsd"; for example,
                    // "order.xsd" passes and "order.txt" does not.
                    if (selectedFile.getFile().exists() && selectedFile.getFile().isFile() && selectedFile.getFile().getName().endsWith("xsd")) { //$NON-NLS-1$
                        fVersion = selectedFile;

                        // provide the input resource info for the import backend operation
                        // (consistent with the fact that the source for this is an external file)
                        fImportOptions.setToUseExternalResource(true);
                        fImportOptions.setExternalResourcePath(new Path(fVersion.getFile().getAbsolutePath()));

                        // provide the plugin source file info for the next wizard page to use
                        ((PrecannedXSDImportOptions)fImportOptions).setPluginSrcFile(fVersion.getFile());
                        // record whether the selected schema is a DFDL schema
                        ((PrecannedXSDImportOptions)fImportOptions).setIsDFDL(fVersion.isDFDL());
                        
                        List additionalFiles = fVersion.getAdditionalFiles();
                        ((PrecannedXSDImportOptions)fImportOptions).setAdditionalFiles(additionalFiles);
                    }
                }
                
                // Documentation is shown even for a version that failed the file checks.
                String docString = ""; //$NON-NLS-1$
                if (selectedFile.getDocumentation() != null ) {
                    docString =  selectedFile.getDocumentation();
                } else {
                    docString = NLS.bind(PrecannedXSDDefinitionConstants._UI_NEW_MSGDEF_PRECANNED_PLUGIN_FILES_NO_DOCUMENTATION, null);
                }
                
                fDocumentation.setText(docString);
                // The plain text is saved so that appended domain text can always be rebuilt from
                // it.
                fDocumentation.setData(DOCUMENTATION_TEXT, docString);
            
                // append domain messages after the main documentation
                getDomainMessages();
                
                // Messages are cleared before validatePage, which may set the duplicate warning
                // again.
                setErrorMessage (null);
                setMessage(null);
                setPageComplete(validatePage());

                
            } else {
                // A schema node (not a version) is selected; fVersion is already null here.
                setPageComplete(false);
            }
        }
    }

    private void getDomainMessages() {
        if (fVersion == null) {
            return;
        }

        final StringBuilder documentationBuf = new StringBuilder(128);
        
        // Appends whatever text checkDomainFound(null) returns, if it returns any.
        final String domainDoc = fVersion.checkDomainFound(null);

        if (domainDoc !=null) {
            documentationBuf.append(domainDoc);
        }

        
        if (documentationBuf.length() > 0) {
            // Built from the saved base text rather than the current text, so repeated calls do
            // not append the domain text twice.
            fDocumentation.setText(fDocumentation.getData(DOCUMENTATION_TEXT) + documentationBuf.toString());
        }
    }

    /*
     * 
     * (non-Javadoc) Method declared on IWizardPage.
     */
    @Override
    public IWizardPage getNextPage() {
        // The cast assumes the next page is a GenMsgBaseSelectMessageSetPage.
        GenMsgBaseSelectMessageSetPage pageTwo = (GenMsgBaseSelectMessageSetPage) super.getNextPage();

        // Expects fVersion to be set. If the stored plug-in file is missing or differs (by
        // File.equals), the options are refilled and the next page's selections are reset so they
        // do not reflect an earlier schema.
        if (((PrecannedXSDImportOptions)fImportOptions).getPluginSrcFile() == null || !((PrecannedXSDImportOptions)fImportOptions).getPluginSrcFile().equals(fVersion.getFile())) {
            ((PrecannedXSDImportOptions)fImportOptions).setPluginSrcFile(fVersion.getFile());
            ((PrecannedXSDImportOptions)fImportOptions).setIsDFDL(fVersion.isDFDL());
            ((PrecannedXSDImportOptions)fImportOptions).setAdditionalFiles(fVersion.getAdditionalFiles());
            
            if (pageTwo != null) {
                pageTwo.resetSelections();
            }
        }

        return pageTwo;
    }

    public File getPluginSourceFile() {
        // Expects fVersion to be non-null.
        return fVersion.getFile();
    }

    protected IPath getSelectedAbsolutePath() {
        // Returns null when the selected version has no file.
        if (fVersion.getFile() != null) {
            return new Path(fVersion.getFile().getAbsolutePath());
        } else {
            return null;
        }
    }

    /**
     * Return the target namespace URI of the XSD file at the given path
     * 
     * @return String
     */
    public String getTargetNameSpaceURI( IPath path) {
        return XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(path);
    }

    public PrecannedSchemaVersion getPrecannedSchemaVersion() {
      return fVersion;
    }

    public void setIsRepair(boolean isRepair) {
        fIsRepair = isRepair;
        // Before createControl no provider exists; the flag is then applied when initTreeViewer
        // creates one.
        if (contentProvider != null) {
            contentProvider.setIsRepair(isRepair);
        }
    }
    
    public void setFilter(String schemaId, String versionName) {
        // Only stored here; initTreeViewer reads these values when it builds the provider.
        this.schemaId = schemaId;
        this.versionName = versionName;
    }

    public TreeViewer getSourceFileViewer() {
        return fSourceFileViewer;
    }

}
