/*
 * Wizard page that collects a working-set name and a checked list of workspace projects, and
 * builds or updates the working set from them. Every name edit or check change goes through
 * validateInput, which sets the error text and page completion. finish gathers the checked
 * projects, optionally adds every project they reference (transitively), then creates or updates
 * the set and stores the user's own checked projects in BrokerWorkingSetUtils under the set's
 * name. initializeCheckedState later reads that store back, so editing a set restores the user's
 * picks rather than the added dependents.
 */
package com.ibm.etools.mft.navigator.workingsets;

import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetPage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class BrokerWorkingSetPage extends WizardPage implements IWorkingSetPage {

    private static final String PAGE_TITLE = WorkingSetMessages.getString("BrokerWorkingSetPage.title"); //$NON-NLS-1$
    private static final String PAGE_ID = "brokerWorkingSetPage"; //$NON-NLS-1$
        
    private static final String BROKER_WORKINGSET_IMAGEPATH = "icons/full/wizban/broker_workingset_wiz.gif";
    private static final ImageDescriptor BROKER_WORKINGSET_IMAGE = AbstractUIPlugin
		.imageDescriptorFromPlugin("com.ibm.etools.mft.navigator",BROKER_WORKINGSET_IMAGEPATH);
    
    private Text fWorkingSetName;
    private Button fDependProj;
    
	private CheckboxTableViewer fList;
	private IStructuredContentProvider fListContentProvider;
	                
    /**
     * True until the first validation, so an empty name on first display disables Finish without
     * showing an error.
     */
    private boolean fFirstCheck;
    
    /**
     * Null while creating a new set; set by setSelection when an existing set is edited.
     */
    private IWorkingSet fWorkingSet;
    
    /**
     * Creates a new BrokerWorkingSetPage.
     */
    public BrokerWorkingSetPage() {
    	super(PAGE_ID, PAGE_TITLE, BROKER_WORKINGSET_IMAGE);
    	setDescription(WorkingSetMessages.getString("BrokerWorkingSetPage.workingSet.description")); //$NON-NLS-1$
    	fFirstCheck= true;
    }
        
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
    
    	initializeDialogUnits(parent);
    	Composite composite = new Composite(parent, SWT.NONE);
    	GridLayout layout = new GridLayout();
    	layout.numColumns = 2;
    	composite.setLayout(layout);
    	composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    	setControl(composite);

		new Label(composite, SWT.NONE).setText(WorkingSetMessages.getString("BrokerWorkingSetPage.workingSet.name")); //$NON-NLS-1$		
		
		fWorkingSetName= new Text(composite, SWT.SINGLE | SWT.BORDER);
		fWorkingSetName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fWorkingSetName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});
		fWorkingSetName.setFocus();

		Label child = new Label(composite, SWT.WRAP);
		child.setText(WorkingSetMessages.getString("BrokerWorkingSetPage.workingSet.content")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gridData.horizontalSpan = 2;
		child.setLayoutData(gridData);

		fDependProj = new Button(composite, SWT.CHECK);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		fDependProj.setLayoutData(gridData);
		fDependProj.setText(WorkingSetMessages.getString("BrokerWorkingSetPage.workingSet.dependProject")); //$NON-NLS-1$
		// Dependent projects are included by default.
		fDependProj.setSelection(true);

		fList = CheckboxTableViewer.newCheckList(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		gridData= new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan= 2;
		gridData.heightHint= convertHeightInCharsToPixels(15);
		fList.getControl().setLayoutData(gridData);
		
		fListContentProvider= new BrokerWorkingSetPageContentProvider();
		fList.setContentProvider(fListContentProvider);
		fList.setLabelProvider(new DecoratingTreeLabelProvider());
		fList.setSorter(new ResourceSorter(0));
		fList.addFilter(new ResourceFilter(null, false));
		fList.setUseHashlookup(true);		
		// With the workspace root as input, the content provider lists every existing project as a
		// top-level row.
		fList.setInput(ResourcesPlugin.getWorkspace().getRoot());

		fList.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				handleCheckStateChange(event);
			}
		});
		
		// Covers setSelection being called before the controls existed; it could then only store
		// the set, so its name is applied here.
		if (fWorkingSet != null) {
	    	fWorkingSetName.setText(fWorkingSet.getName());
	    }
		
		// Checks are restored before validating because validation fails when nothing is checked.
		initializeCheckedState();
		validateInput();
				
		Dialog.applyDialogFont(composite);
	}
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.IWorkingSetPage#getSelection()
     */
    public IWorkingSet getSelection() {
    	return fWorkingSet;
    }    
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.IWorkingSetPage#setSelection(org.eclipse.ui.IWorkingSet)
     */
    public void setSelection(IWorkingSet workingSet) {
    	
    	Assert.isNotNull(workingSet, "Working set must not be null"); //$NON-NLS-1$
    	fWorkingSet = workingSet;
    	
    	// Widgets are updated only once the page is built; otherwise createControl applies the
    	// stored set later.
    	if (getContainer() != null && getShell() != null && fWorkingSetName != null) {
    		
    		// Cleared so that an empty name on an edited set is reported at once, not silently
    		// allowed on the first check.
    		fFirstCheck = false;
    		fWorkingSetName.setText(fWorkingSet.getName());
			initializeCheckedState();
    		validateInput();
    	}
    }
       
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.IWorkingSetPage#finish()
     */
    public void finish() {
    	
		ArrayList checkedElements = new ArrayList();
		// Collects only checked top-level rows, which are projects, so the IProject cast below
		// holds.
		findCheckedElements(checkedElements, fList.getInput());
		
		Set allSelectedProjects= new HashSet();
		allSelectedProjects.addAll(checkedElements);
		
		// Example: with A checked, A referencing B and B referencing C, the set becomes {A, B, C},
		// while only [A] is stored as checked.
		if (fDependProj.getSelection()) {			
			for (int i = 0; i < checkedElements.size(); i++) {
				includeDependentProjects((IProject) checkedElements.get(i), allSelectedProjects);
			}
		}
		
		String wsName = fWorkingSetName.getText();
		// Null means a new set is created through the workbench manager; otherwise the edited set
		// is renamed and its elements replaced.
		if (fWorkingSet == null) {
			fWorkingSet= PlatformUI.getWorkbench().getWorkingSetManager().createWorkingSet(wsName, (IAdaptable[]) allSelectedProjects.toArray(new IAdaptable[allSelectedProjects.size()]));
		} else {
			fWorkingSet.setName(wsName);
			fWorkingSet.setElements((IAdaptable[]) allSelectedProjects.toArray(new IAdaptable[allSelectedProjects.size()]));
		}
		
		BrokerWorkingSetUtils.getInstance().putWSCheckedElements(wsName, (IAdaptable[]) checkedElements.toArray(new IAdaptable[checkedElements.size()]));   	
    }

    /*
     * Validates the working set name entered by the user.
     */
    private void validateInput() {
		
		String errorMessage= null;
		String newText= fWorkingSetName.getText();
		// Error priority: whitespace or empty name first, then a duplicate name, then no checked
		// project; each later check runs only if no earlier error was found.
		if (!newText.equals(newText.trim()))
			errorMessage= WorkingSetMessages.getString("BrokerWorkingSetPage.warning.nameWhitespace"); //$NON-NLS-1$

		if (newText.equals("")) { //$NON-NLS-1$
			// Example: the first call with "" only disables Finish; a later call with "" shows the
			// must-not-be-empty message.
			if (fFirstCheck) {
				setPageComplete(false);
				fFirstCheck= false;
				return;
			} else {
				errorMessage= WorkingSetMessages.getString("BrokerWorkingSetPage.warning.nameMustNotBeEmpty"); //$NON-NLS-1$
			}
		}
		
		fFirstCheck= false;
				
		// A new or renamed working set must not reuse an existing name
		if (errorMessage == null && (fWorkingSet == null || !newText.equals(fWorkingSet.getName()))) {  
			IWorkingSet[] workingSets= PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets();
			for (int i= 0; i < workingSets.length; i++) {
				if (newText.equals(workingSets[i].getName()))
					errorMessage= WorkingSetMessages.getString("BrokerWorkingSetPage.warning.workingSetExists"); //$NON-NLS-1$
			}
		}
		
		if (errorMessage == null && !hasCheckedElement()) {
			errorMessage = WorkingSetMessages.getString("BrokerWorkingSetPage.warning.resourceMustBeChecked");
		}
		
		setErrorMessage(errorMessage);
		setPageComplete(errorMessage == null);
    }   
    
    private boolean hasCheckedElement() {
		
		Object[] checkedElements = fList.getCheckedElements();
		
		if (checkedElements.length != 0) {
			return true;
		}
		return false;
	}

    private void findCheckedElements(List checkedResources, Object element) {
		
		// Looks one level below the given element only; with the workspace root that means the
		// project rows.
		Object[] children= fListContentProvider.getElements(element);
		
		for (int i= 0; i < children.length; i++) {
			if (fList.getChecked(children[i]))
				checkedResources.add(children[i]);
		}
	}
    
    void handleCheckStateChange(final CheckStateChangedEvent event) {
		
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {			
			public void run() {
				
				// Reapplies the event's state and revalidates under a busy cursor, so the
				// none-checked error follows each check change.
				IAdaptable element = (IAdaptable)event.getElement();
				boolean state = event.getChecked();
				fList.setChecked(element, state);
				validateInput();
			}
		});
	}

    private void initializeCheckedState() {
		
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			
			public void run() {
				
				// A new set has no stored checks to restore.
				if (fWorkingSet == null) {
					return;
				}
				
				IAdaptable[] elements = BrokerWorkingSetUtils
						.getInstance().getWSCheckedElements(
								fWorkingSet.getName());
				fList.setCheckedElements(elements);
			}
		});
	}
    
	private void includeDependentProjects(IProject project, Set allSelectedProjects) {
		
		// A missing or closed project has no readable description, so it adds nothing.
		if (!project.exists() || !project.isAccessible()) {
			return;
		}
		
		try {			
			IProject[] referencedProjects = project.getDescription().getReferencedProjects();			
			for (int i= 0; i < referencedProjects.length; i++) {				
				IProject curr= referencedProjects[i];
				// Skipping projects already in the set ends the recursion on reference cycles,
				// such as A referencing B and B referencing A; missing or closed references are
				// left out.
				if (curr.exists() && curr.isOpen() && !allSelectedProjects.contains(curr)) {
					allSelectedProjects.add(curr);
					includeDependentProjects(curr, allSelectedProjects);
				}
			}
			return;
		} catch (CoreException e) {
			// ignore
		}
	}
}
