/*
 * Dialog that lets the user pick a web page in the project of a diagram node, or create one with
 * the new web page wizard. The constructor resolves the node's file and project, and keeps the
 * file name when the file does not exist yet. createDialogArea builds a fully expanded tree of the
 * project, with files sorted after other elements. A listener keeps selectedWebPage and the OK
 * button in step with whether an HTMLHandle is selected. The create button runs the wizard and, on
 * finish, selects the new page through the same listener, and getResult returns only
 * selectedWebPage.
 */
package com.ibm.etools.model2.diagram.web.ui.dialogs;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;
import com.ibm.etools.model2.webtools.ImageUtility;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.wizard.NewWebPageWizard;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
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
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class SelectWebPageTreeDialog extends SelectionDialog {

    /**
     * Created in createDialogArea and read later by the selection listener and the create button
     * handler, so it is null until the dialog area exists.
     */
    private TreeViewer viewer;
    /**
     * The node file's project: it is the tree input, the wizard's target project and the source of
     * the web component used to resolve new pages.
     */
    private IProject project;    
    
	/**
	 * Kept in step with the tree selection by the listener in createDialogArea; null means no page
	 * is chosen and getResult then returns an empty array.
	 */
	private HTMLHandle selectedWebPage = null;
	/**
	 * Prefilled as the wizard's file name; stays empty unless the node's file is missing from the
	 * workspace.
	 */
	private String nodeName = "";

    public SelectWebPageTreeDialog(Shell parentShell, MNode node) {
		super(parentShell);
		// Adds resizing to the inherited shell style so the tree can be enlarged.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		// The node must resolve to a file, since its project is taken unconditionally on the next
		// line.
		IFile file = WebProvider.getFileForNode(node);
	    project = file.getProject();
	    
	    // A node whose file is absent stands for a page still to be created, so its name becomes
	    // the wizard default; for an existing file the wizard starts with an empty name.
	    if(!file.exists()) {
	    	nodeName = file.getName();
	    } else {
	    	nodeName = "";
	    }
	    	    	
    }    
		
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.SelectionDialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		shell.setText(Messages.SelectWebPageTreeDialog_1); 
		super.configureShell(shell);
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2,false));
        composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
        
        // set up a single column grid layout for the composite, with correct margins
        GridLayout gl = new GridLayout();
        gl.marginWidth = 5;
        gl.marginHeight = 5;                
        composite.setLayout(gl);

        // set up the dimensions for the composite
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		// Initial size of 300 by 300 for the dialog area; the grab and fill flags let it grow with
		// the shell.
		gd.heightHint = 300;
		gd.widthHint = 300;
		composite.setLayoutData(gd);
		
		Label text = new Label(composite, SWT.LEFT);
		text.setText(Messages.SelectWebPageTreeDialog_2); 
        
        // Holds the tree and the create button.
        Composite col2 = new Composite(composite, SWT.NONE);
        col2.setLayout(new GridLayout());
        col2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));    	    	
          	
	    viewer = new TreeViewer(col2);
	    
	    // Reset the general layout of the composite containing the viewer excluding initial dimensions.
	    gl = new GridLayout();
	    gl.marginWidth = 0;
	    gl.marginHeight = 0;	
	    // Two columns put the tree and the create button on one row.
	    gl.numColumns = 2;          	  	    
	    col2.setLayout(gl);

	    GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
	    // The tree prefers 75 high by 300 wide but fills any extra room in its cell.
	    data.heightHint = 75;
	    data.widthHint = 300;
	    viewer.getTree().setLayoutData(data);		
	    
	    viewer.setLabelProvider(new SelectWebPageTreeLabelProvider());
	    viewer.setContentProvider(new SelectWebPageTreeContentProvider());
	    viewer.addFilter(new EmptyFolderFilter());
	    // File handles get category 1 and everything else 0, so folders and other nodes sort
	    // before files; within a category the default sorter compares label text.
	    viewer.setSorter(new ViewerSorter() {
	       public int category(Object element){
	           if(element instanceof FileHandle)
	               return 1;
	           return 0;
	       }
	    });
				
		// getButton returns null until the button bar exists, and that bar is built after this
		// area, so early selection events change nothing. Otherwise OK is enabled only when the
		// first selected element is an HTMLHandle; any other element or an empty selection
		// disables it and clears selectedWebPage.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = viewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					Button okButton = getButton(IDialogConstants.OK_ID);
					if(okButton != null) {
						Object selectedObj = ((IStructuredSelection)selection).getFirstElement();
						if(selectedObj != null && (selectedObj instanceof HTMLHandle)) {
							okButton.setEnabled(true);
							selectedWebPage = (HTMLHandle)selectedObj;
						} else {
							okButton.setEnabled(false);
							selectedWebPage = null;
						}							
					}
				}
			}
		});
		// Set before setInput so the initial tree opens fully expanded.
		viewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		viewer.setInput(project);
		setResult(Arrays.asList(new Object[] { viewer.getSelection() }));
		
		Button b = new Button(col2, SWT.PUSH);
		b.setText(Messages.SelectWebPageTreeDialog_3); 
		b.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));  
		b.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
            	// Wizard data model preset with the remembered node name and this project.
            	IDataModel dataModel = DataModelFactory.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"); //$NON-NLS-1$            	
            	dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", nodeName); //$NON-NLS-1$
            	dataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", project); //$NON-NLS-1$
            	
            	// Chooses the basic portlet JSP template when the project has either portlet
            	// facet, otherwise the basic JSP template. The first descriptor with a matching ID
            	// wins; if none matches, the model keeps its default template.
            	DataModelPropertyDescriptor[] templateDescs = dataModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
        		IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
        		boolean isPortlet = false;
        		if(fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jsr168.base")) || //$NON-NLS-1$
        			fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("ibmportlet.base"))){ //$NON-NLS-1$
        			isPortlet = true;
        		}
        		for (int i = 0; i < templateDescs.length; i++) {
        			ITemplateDescriptor templateDescriptor = (ITemplateDescriptor)templateDescs[i].getPropertyValue();
        			if(isPortlet){
        				if("com.ibm.etools.portlet.jsp.BasicPortletJSPTemplate".equals(templateDescriptor.getID())){ //$NON-NLS-1$
        					dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
        					break;
        				}        				
        			}else{
        				if("com.ibm.etools.webtools.webpage.BasicJSPTemplate".equals(templateDescriptor.getID())){ //$NON-NLS-1$
        					dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
        					break;
        				}
        			}
        		}
            	
            	NewWebPageWizard wizard = new NewWebPageWizard(dataModel);
            	
            	// The new page is not opened in an editor, so the user stays in this dialog.
            	wizard.setOpenEditorAfterCreation(false);
            	WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(), wizard);
            	// On finish the tree is refreshed so the new file appears, and then its handle is
            	// looked up and selected.
            	if (dialog.open() == Dialog.OK) {
            		viewer.refresh();
            		String fileName = dataModel.getStringProperty("IWebPageDataModelProperties.FILE_NAME"); //$NON-NLS-1$
					String folderName = dataModel.getStringProperty("IWebPageCreationDataModelProperties.FOLDER"); //$NON-NLS-1$
					// Joins the wizard's folder and file name, then strips the leading segments
					// the path shares with the document root. For example,
					// p/WebContent/pages/a.jsp with root p/WebContent leaves pages/a.jsp.
					IPath path = new Path(folderName);
					path = path.append(fileName);
					IVirtualComponent component = Model2Util.findComponent(project);
					IPath rootPath = Model2Util.getWorkspaceRelativeDocRootPath(component);
					if (rootPath != null) {
						// we must have found the part of the path before the document root
						// so now strip that off.
						path = path.removeFirstSegments(path.matchingFirstSegments(rootPath));
					}
					WebComponentHandle compHandle = Model2ImageUtil.getWebComponentHandle(component);
					HTMLHandle webPageHandle = ImageUtility.getWebPageHandle(path.toString(), compHandle);
					// Selecting with reveal scrolls to the page and fires the tree listener, which
					// records it and enables OK. If no handle is found, the previous selection
					// stays.
					if(webPageHandle != null){
						ISelection s =  new StructuredSelection(webPageHandle);
						viewer.setSelection(s, true);
					}
				}
            	Debug.noop();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });	    
		return composite;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button okButton = getButton(IDialogConstants.OK_ID);
		// OK starts disabled; the tree listener enables it once a page is selected.
		okButton.setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.SelectionDialog#getResult()
	 */
	public Object[] getResult() {
		// Ignores anything stored through setResult and reports only the page tracked by the tree
		// listener.
		if (selectedWebPage != null) {
			return new Object[] { selectedWebPage };
		}
		return new Object[0];
	}
	
}
