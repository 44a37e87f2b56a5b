/*
 * Shows a dialog in which the user picks one Struts form bean from one module of a project, or
 * creates a new one on the spot. The tree viewer is filled by FormBeanContentProvider, which
 * searches the module's scope for form bean links. Picking a link sets the dialog result and
 * enables OK. The New button runs FormBeanWizard, preset with the module, component, package and
 * config file names; when the wizard finishes, the dialog asks the reference manager to reanalyse
 * the module's config files, then refreshes the list and selects the new bean. The dialog listens
 * to the reference manager from construction until close and refreshes asynchronously when form
 * bean links change.
 */
package com.ibm.etools.struts.dialog;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.wizards.formbeans.FormBeanWizard;
import com.ibm.etools.struts.wizards.formbeans.IFormBeanRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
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

public class FormBeanSelectionDialog extends SelectionDialog implements IReferenceListener
{
    /**
     * Flat tree of form bean links; it is built in createDialogArea and later refreshed from
     * runnables queued with asyncExec.
     */
    private TreeViewer listViewer;
    private IProject project;
    /**
     * The link currently selected in the viewer, or null when nothing or a non-link is selected;
     * it gates both the OK button and double-click.
     */
    private ILink formBeanHandle;
    /**
     * Module name shared by the content provider, the wizard's region data and the config-file
     * searches.
     */
    private final String module;

    public FormBeanSelectionDialog(Shell shell, IProject project, String module) {
        super(shell);
        this.project = project;
        this.module = module;
        setTitle(ResourceHandler.FormBeanSelection);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        // Registered here and removed in close, so form bean changes made while the dialog is open
        // refresh the list.
        ReferenceManager.getReferenceManager().addReferenceListener(this);
    }
    
    public boolean close()
    {
        ReferenceManager.getReferenceManager().removeReferenceListener(this);
        return super.close();
    }

    protected Control createButtonBar(Composite parent) 
    {
        Control control = super.createButtonBar(parent);
        // The dialog area, and with it the viewer's first fill, is built before the button bar. OK
        // therefore starts disabled, and only handleSelectionChanged enables it once a link is
        // picked.
        getOkButton().setEnabled(false);
        return control;
    }
    
    protected Control createDialogArea(Composite parent) 
    {
		Composite composite= new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        GridLayout gl = new GridLayout();
        gl.marginWidth = 8;
        gl.marginHeight = 8;
        composite.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 300;
        gd.widthHint = 300;
        composite.setLayoutData(gd);
      
        Label label = new Label(composite, SWT.LEFT);
        label.setText(ResourceHandler.SelectAFormBean);

        Composite col2 = new Composite(composite, SWT.NONE);
        gl = new GridLayout();
        // Two columns: the tree in the first and the button column beside it.
        gl.numColumns = 2;
        col2.setLayout(gl);
        col2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        listViewer = new TreeViewer(col2, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        listViewer.setLabelProvider(new FormBeanLabelProvider());
        // The provider keeps the module so that getElements searches only that module's scope.
        listViewer.setContentProvider(new FormBeanContentProvider(module));
        listViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                handleDoubleClick();
            }
        });
        listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
        	public void selectionChanged(SelectionChangedEvent event) {
        		handleSelectionChanged(event);
        	}
        });
        listViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
        
        Composite buttonBar = new Composite(col2, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        buttonBar.setLayout(layout);
        // Keeps the New button at the top of its column instead of centred beside the tree.
        buttonBar.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        
        Button newAction = new Button(buttonBar, SWT.NONE);
        newAction.setText(ResourceHandler.New);
        newAction.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));      
        newAction.addSelectionListener(new SelectionAdapter() 
        {
          public void widgetSelected(SelectionEvent e)
          {
              FormBeanWizard wizard = new FormBeanWizard();
              IFormBeanRegionData regionData = (IFormBeanRegionData)wizard.getRegionData();
              regionData.setOpenEditorOnFinish(false);
              regionData.setModuleName(module);
			  // Default values
			  String packageName = WizardUtils.getDefaultJavaPackageFragmentName(regionData);

			  StructuredSelection ss = new StructuredSelection();
			  // The wizard gets an empty selection; the project, module and component it needs are
			  // pushed in through the region data instead.
			  wizard.init(PlatformUI.getWorkbench(), ss);

			  regionData.setGenerateBacking();
			  
			  // The component found for the project is stored in the region data and also supplies
			  // the project for the config-file search below.
			  IVirtualComponent component = Model2Util.findComponent(project);
			  regionData.setComponent(component);
			  
			  // Config file names are filled in only when the project's Struts version is at least
			  // 1; otherwise the region data gets none.
			  if (StrutsProjectCoreUtil.getStrutsVersion(project) >= 1)
			  {
				  // get the module config file name			
				  Set<ILink> scLinks;			
				  try
				  {			           	  
					  scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), module, null);
				  }
				  catch(ReferenceException ee)
				  {
					  // A failed search is printed and treated as no config files, so the wizard
					  // gets an empty list and no default file.
					  ee.printStackTrace();
					  scLinks = Collections.emptySet();
				  }						
				  // Links become files, then doc-root-relative paths, then strings, keeping the
				  // order the collection yields them.
				  Collection<String> configFileNames = StrutsSearchUtil.convertPathsToStrings(
						  	StrutsSearchUtil.convertFilesToDocRootRelativePaths(
							StrutsSearchUtil.convertLinksToFiles(scLinks)));
				  List<String> listCnfig = new ArrayList<String>(configFileNames);
				  regionData.setStrutsConfigFileNames(listCnfig);			
				  // The first name becomes the wizard's default config file. With two files in the
				  // module, the first one returned is preselected and the other stays in the list.
				  if (!configFileNames.isEmpty())
				  {
					  String scfn = (String)listCnfig.get(0);
					  WizardUtils.setStrutsConfigFileName(regionData, scfn);
				  }
			  }

			  regionData.setJavaPackageName(packageName);
              
              WizardDialog dialog = new WizardDialog(getShell(), wizard);
              dialog.create();
              // Only a finished wizard triggers the reanalysis and reselection; cancelling leaves
              // the list as it was.
              if (dialog.open() == Window.OK)
              {
                  // The bean name is captured now so the deferred runnable can look it up after
                  // this handler returns.
                  final String formBeanName = wizard.getActionFormRegionData().getFormBeanName();
                  // Queued with asyncExec so the work runs after the wizard dialog has closed and
                  // this listener has returned.
                  getShell().getDisplay().asyncExec(new Runnable() {
                      public void run()
                      {
    					  Set<ILink> moduleConfigLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(project, module, null);
    					  for (ILink configLink : moduleConfigLinks)
    					  {
    						  // Each config file of the module is queued for change analysis, so
    						  // that the lookup and refresh that follow can find the new form
    						  // bean's link.
    						  ReferenceManager.getReferenceManager().requestChangeAnalysis(
    								  new ResourceChange(configLink.getContainer().getResource(),
    										  4), null);
    					  }
    					  
                          ILink formBeanLink = StrutsSearchUtil.getFormBeanLink(project, formBeanName, module, null);
                          StructuredSelection sel = new StructuredSelection(formBeanLink);
                          // Refreshing first makes the new link an item of the tree. setSelection
                          // then reveals it and notifies the selection listener, which sets the
                          // result and enables OK.
                          listViewer.refresh();
                          listViewer.setSelection(sel, true);
                      }});
              }
                
          }
        });
        // Replaces the layout data given when the button was created, so the button fills the
        // width of its column.
        newAction.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Input is set last, after both providers are installed; the project input triggers
        // FormBeanContentProvider.getElements.
        listViewer.setInput(project);
        
		return composite;
    }
    
    private void handleDoubleClick()
    {
        // Double-click acts as OK only when the selection listener has recorded a link.
        if (formBeanHandle != null) okPressed();
    }

    public void handleReferenceEvents(List<ReferenceEvent> events)
    {
        for(ReferenceEvent referenceEvent : events)
        {
            // Only link elements can be form beans here; other reference elements are skipped.
            if(referenceEvent.getReferenceElement().getElementType() != IReferenceElement.ElementType.LINK) continue;
            ILink link = (ILink)referenceEvent.getReferenceElement();
            if("struts.formbean.link".equals(link.getSpecializedType().getId()))
            {
            	updateViewer();
            	// One refresh covers the whole batch, so scanning stops at the first form bean
            	// link.
            	break;
            }
        }
    }
    
    private void handleSelectionChanged(SelectionChangedEvent event)
    {
		ISelection selection = event.getSelection();
		ILink newSelected = null;
		if (selection instanceof IStructuredSelection)
		{
			// Only the first element counts; an empty selection or a non-link leaves newSelected
			// null.
			Object object = ((IStructuredSelection) selection).getFirstElement();
			if (object instanceof ILink)
			{
				newSelected = (ILink)object;
			}
		}
		// The result is set even when nothing is selected, so in that case it holds a single null
		// while OK is disabled.
		setResult(Collections.singletonList(newSelected));  
		formBeanHandle = newSelected;
       	Button okButton = getOkButton();
       	okButton.setEnabled(formBeanHandle != null);
    }
    
    /* 
     * Refreshes the viewer on the UI thread; used when reference manager
     * events arrive. 
     */
    protected void updateViewer()
    {
        getShell().getDisplay().asyncExec(new Runnable() { public void run() { listViewer.refresh(); }});
    }
    
    /**
     * Supplies the viewer with a flat list: the top-level elements are the module's form bean
     * links, and no element has children or a parent.
     */
    private static class FormBeanContentProvider implements ITreeContentProvider
    {
    	private String mod;
    	
        public FormBeanContentProvider(String module) 
        {
        	mod = module;
        }

        public Object[] getChildren(Object parentElement)
        {
            return new Object[0];
        }

        public Object[] getElements(Object inputElement)
        {
            // Only an IProject input yields elements; any other input gives an empty list.
            if (inputElement instanceof IProject)
            {
                IProject project = (IProject)inputElement;
                Set<ILink> links = Collections.emptySet();
				try {
					SearchScope scope = StrutsReferencesUtil.getModuleScope(project, mod, null);
					links = StrutsSearchUtil.getAllFormBeans(scope, null);
				} catch (ReferenceException e) {
					// A failed scope lookup or search gives an empty list rather than an error in
					// the viewer.
					links = Collections.emptySet();
				}
                return links.toArray(new ILink[links.size()]);
            }
            return new Object[0];
        }

        public Object getParent(Object element)
        {
            return null;
        }

        public boolean hasChildren(Object element)
        {
            return false;
        }

        public void dispose()
        {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }
    }

    /**
     * Shows each link with the form bean icon and its name. It keeps no listeners and never asks
     * for relabelling on property changes.
     */
    private static class FormBeanLabelProvider implements ILabelProvider
    {
        public void addListener(ILabelProviderListener listener)
        {
        }

        public void dispose()
        {
        }

        public Image getImage(Object element)
        {
            if (element instanceof ILink)
            {
                return Images.getFormBean16();
            }
            return null;
        }

        public String getText(Object element)
        {
            if (element instanceof ILink)
            {
            	return ((ILink)element).getName();
            }
            // Non-link elements get no icon and empty text.
            return ""; //$NON-NLS-1$
        }

        public boolean isLabelProperty(Object element, String property)
        {
            return false;
        }

        public void removeListener(ILabelProviderListener listener)
        {
        }
    }
}
