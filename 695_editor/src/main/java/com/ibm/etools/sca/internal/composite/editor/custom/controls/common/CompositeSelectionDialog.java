/*
 * Shows a resizable title-area dialog in which the user picks SCA composites from a tree. Nearly
 * all tree behaviour is delegated to a wrapped selection control. setCheckedTree and
 * setCurrentResource must be called before initialize, which creates the dialog, builds either a
 * checked or a single-select tree control, and wires listeners so that selection, select-all,
 * deselect-all and scope changes update the OK button. On OK, the chosen objects and composites
 * are taken from the control and stored, and they later feed the project reference command built
 * for a source project.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.ResourceProjectReferenceCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;
import com.ibm.etools.sca.internal.ui.controls.common.AbstractSelectionListener;
import com.ibm.etools.sca.internal.ui.controls.common.IPackButtonAction;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class CompositeSelectionDialog extends TitleAreaDialog implements ICompositeSelectionDialog {
	/**
	 * Wrapped control that most methods delegate to; it stays null until initialize or
	 * setCompositeSelectionControl sets it, so any delegating call made earlier dereferences null.
	 */
	ICompositeSelectionControl compositeSelection;

	/**
	 * Only initialize reads this flag, so it must be set before that call to choose a checked
	 * multi-select tree over a single-select tree.
	 */
	public void setCheckedTree(boolean isCheckedTree) {
		this.isCheckedTree = isCheckedTree;
	}

	/**
	 * Both lists are filled only by okPressed, so they stay null if the dialog is cancelled or
	 * never confirmed.
	 */
	List<Object> selected = null;
	List<ISCAComposite> selectedComposites = null;

	private boolean isCheckedTree = false;
	/**
	 * When non-null, validate warns about selected composites whose parent is not in projectSet;
	 * setCurrentResource sets it together with projectSet.
	 */
	private IProject project = null;
	/**
	 * Holds the project plus the projects it references, as built by createProjectSet.
	 */
	private Set<IProject> projectSet = null;
	private IResource currentResource = null;
	
	protected CompositeSelectionDialog(Shell parentShell) {
		super(parentShell);
	}


	@Override
	public void addListenerObject(Object listener) {
		compositeSelection.addListenerObject(listener);
	}
	
	@Override
    public void addSelectionListenerToDeselectAll(AbstractSelectionListener addAction) {
	    compositeSelection.addSelectionListenerToDeselectAll(addAction);
    }
	
	@Override
    public void addSelectionListenerToSelectAll(AbstractSelectionListener addAction) {
	    compositeSelection.addSelectionListenerToSelectAll(addAction);
    }

	@Override
    public void enableExpansionButtons(boolean enabled) {
		compositeSelection.enableExpansionButtons(enabled);
    }

	@Override
    public void enableSelectionButtons(boolean enabled) {
		compositeSelection.enableSelectionButtons(enabled);
    }

	@Override
    public List<Object> getSelected() {
	    return selected;
    }


	@Override
    public List<ISCAComposite> getSelectedComposites() {
	    return selectedComposites;
    }

	@Override
	protected Control createDialogArea(Composite parent) {
		// Runs inside create(), and the returned empty child becomes the dialog area that
		// initialize later fills through getDialogArea.
		setTitle(CompositeControlsMessages.LABEL_SELECT_COMPOSITE);
		setMessage(CompositeControlsMessages.MSG_SELECT_COMPOSITE);
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite child = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		child.setLayout(layout);

		return child;
	}

	@Override
    public void initialize() {
		// create() must run first so that the dialog area and the OK button exist before the
		// control is built and getButton is called.
		create();

		if (isCheckedTree) {
            compositeSelection = CompositeSelectionControlFactory.createCompositeSelectionControlAsCheckedTree(
            		(Composite) getDialogArea(),
            		CompositeControlsMessages.FOUND_ELEMENTS_LABEL, CompositeControlsMessages.MSG_SELECT_COMPOSITE);
		}
		
		else {
            compositeSelection = CompositeSelectionControlFactory.createCompositeSelectionControlAsSingleSelectTree(
            		(Composite) getDialogArea(),
            		CompositeControlsMessages.FOUND_ELEMENTS_LABEL, CompositeControlsMessages.MSG_SELECT_COMPOSITE);		
		}
				
		// The resource is handed over before the control's own initialize call.
		compositeSelection.setCurrentResource( currentResource );		
		compositeSelection.initialize();	    
		// Lays out the control's buttons with the dialog's standard button sizing.
		compositeSelection.packButtons(new IPackButtonAction() {

			@Override
			public void pack(Button b) {
				setButtonLayoutData(b);
			}
		});

		// Full-width separator placed 12 pixels below the tree.
		Label serviceSeparator = new Label((Composite) getDialogArea(), SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.horizontalSpan = 3;
		griddata.verticalIndent = 12;
		serviceSeparator.setLayoutData(griddata);

		initializeBounds();
		setBlockOnOpen(true);
		// OK starts disabled because nothing is selected yet; the listeners below re-enable it.
		getButton(CompositeSelectionDialog.OK).setEnabled(false);
		
		// The select-all and deselect-all handlers only check whether anything is selected; they
		// do not run validate.
		compositeSelection.addSelectionListenerToSelectAll(new AbstractSelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				getButton(CompositeSelectionDialog.OK).setEnabled(!isNothingSelected());
			}
		});
		compositeSelection.addSelectionListenerToDeselectAll(new AbstractSelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				getButton(CompositeSelectionDialog.OK).setEnabled(!isNothingSelected());
			}
		});
		// Checked trees report changes through check-state events and single-select trees through
		// selection-change events, so the listener type must match the tree kind.
		if (isCheckedTree) { 
			compositeSelection.addListenerObject(new ICheckStateListener() {

				@Override
                public void checkStateChanged(CheckStateChangedEvent event) {
					validate();                
                }			
			});
		}
		else {
			compositeSelection.addListenerObject(new ISelectionChangedListener () {

				@Override
                public void selectionChanged(SelectionChangedEvent event) {
					validate();                
                }		
			});
		}
		
		addSearchScopeListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				CompositeSelectionDialog.this.validate();
			}
		
		});
	}
	
	/**
	 * Stops at the first duplicate composite QName: it shows an error and disables OK. Otherwise,
	 * if any selected composite lies outside projectSet, it shows a warning naming the project but
	 * keeps OK enabled. In every other case it restores the default message and enables OK only
	 * when something is selected. For example, two composites both named {ns}X give the error.
	 */
	private void validate() {
		List<QName> seenQNames = new ArrayList<QName>();
		boolean hasSelectedOutsideProjectSet = false;
		
		for (ISCAComposite composite : compositeSelection.getSelectedComposites()) {
			// List.contains makes this check quadratic in the selection size, and it relies on
			// QName equality over namespace and local part.
			if (seenQNames.contains(composite.getName())) {
				setErrorMessage(CompositeControlsMessages.ERROR_DUP_QNAME);
				setMessage(null);
				getButton(CompositeSelectionDialog.OK).setEnabled(false);
				return;
			}
			seenQNames.add(composite.getName());
			// projectSet is non-null whenever project is, because setCurrentResource assigns both
			// together.
			if (project != null && !projectSet.contains(composite.getParent())) {
				hasSelectedOutsideProjectSet = true;
			}
		}
		if (project != null && hasSelectedOutsideProjectSet) {				
			setErrorMessage(null);
			setMessage(NLS.bind(CompositeControlsMessages.WARN_NOT_IN_DEPENDENT_PROJECT, project.getName()), IStatus.WARNING);				
			// Reaching this branch means at least one composite is selected, so enabling OK is
			// consistent with the non-blocking warning.
			getButton(CompositeSelectionDialog.OK).setEnabled(true);
		} else {
			setErrorMessage(null);
			setMessage(CompositeControlsMessages.MSG_SELECT_COMPOSITE);
			getButton(CompositeSelectionDialog.OK).setEnabled(!isNothingSelected());
		}
	}
	
	@Override
	public boolean isEmpty() {
	    return compositeSelection.isEmpty();
	}

	@Override
    public boolean isNothingSelected() {
		return compositeSelection.isNothingSelected();
    }

	@Override
    public void packButtons(IPackButtonAction pack) {
		compositeSelection.packButtons(pack);
    }

	@Override
    public void removeListenerObject(Object listener) {
		compositeSelection.removeListenerObject(listener);
    }

	@Override
    public void select(Object element) {
		compositeSelection.select(element);
    }

	@Override
    public void setRootObject(Object root) {
		compositeSelection.setRootObject(root);
    }

	@Override
    public void setSelectionListener(ISelectionChangedListener selectionListener) {
		compositeSelection.setSelectionListener(selectionListener);
    }

	@Override
    public void setTreeContentProvider(ITreeContentProvider treeContentProvider) {
		compositeSelection.setTreeContentProvider(treeContentProvider);
    }

	@Override
    public void setTreeLabelProvider(IBaseLabelProvider treeLabelProvider) {
		compositeSelection.setTreeLabelProvider(treeLabelProvider);
    }

	@Override
    public void updateRootObject(Object root) {
		compositeSelection.updateRootObject(root);
    }

	@Override
    public void updateTreeViewer(Object[] elements, String[] properties) {
		compositeSelection.updateTreeViewer(elements, properties);
    }

	@Override
	protected boolean isResizable() {
		return true;
	}
	
	@Override
	protected void okPressed() {
		// The lists are read before super.okPressed closes the dialog, so getSelected and
		// getSelectedComposites still return them afterwards.
		selected = compositeSelection.getSelected();
		selectedComposites = compositeSelection.getSelectedComposites();
		super.okPressed();
	}

	@Override
	protected Control getDialogArea() {
	    // Redeclared so that classes in this package can reach the dialog area, since a protected
	    // member is visible throughout its declaring class's package.
	    return super.getDialogArea();
	}
	

	/**
	 * initialize replaces whatever control is set here with a factory-built one.
	 */
	public void setCompositeSelectionControl(ICompositeSelectionControl control) {
		this.compositeSelection = control;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(CompositeControlsMessages.TITLE_DIALOG_COMPOSITE_SELECTION);
	}

	@Override
    public void setIgnoredQNames(List<QName> qnames) {
		compositeSelection.setIgnoredQNames(qnames);
    }
	
	/**
	 * The project is always included. Referenced projects are added only when the project is
	 * accessible. If getReferencedProjects throws, the exception is traced only in debug mode and
	 * the set holds just the project.
	 */
	private void createProjectSet(){
		projectSet = new HashSet<IProject>();
		projectSet.add(project);
		if (project.isAccessible()) {			
			try {
				for(IProject referencedProject : project.getReferencedProjects())
				{
					projectSet.add(referencedProject);				
				}
				
		    } catch (CoreException e) {
		    	if (Trace.DEBUG) {
			    	AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
		    	}
		    }
		}
	}
	
	@Override
    public void setCurrentResource(IResource resource) {
		// A null resource leaves the previous project and projectSet in place while
		// currentResource becomes null.
		if(resource != null){
			project = resource.getProject();
			createProjectSet();			
		}
		currentResource = resource;
    }
	
	@Override
	public void setSearchScope(ISelectionControl.SCOPE scope, boolean enabled){
		compositeSelection.setSearchScope( scope, enabled );
	}

	@Override
	public void addSearchScopeListener(SelectionListener listener){
		compositeSelection.addSearchScopeListener( listener );
	}

	/**
	 * The argument is ignored, and getVisible always reports true.
	 */
	public void setVisible(boolean visible){		
	}
	
	public boolean getVisible(){
		return true;
	}
	
    /**
     * Wraps the composites stored by okPressed; before OK the stored list is null and the
     * ArrayList constructor throws.
     */
    public List<ISCAArtifact<?>> getSelectedArtifacts() {
        return new ArrayList<ISCAArtifact<?>>(getSelectedComposites());
    }
    
    @Override
    public void clearSelection() {
    	compositeSelection.clearSelection();
    }
	@Override
	public ProjectReferenceCommand getProjectReferenceCommand(
			IProject sourceProject) {
		// The command depends on selectedComposites, so it is only usable after OK has been
		// pressed.
		return new ResourceProjectReferenceCommand(sourceProject, getReferencedProjects());
	}

	/**
	 * Collects the distinct projects of the chosen composites in first-seen order and skips
	 * composites that have no resource; composites in P1, P2, P1 yield [P1, P2].
	 */
	private List<IProject> getReferencedProjects() {
		ArrayList<IProject> referencedProjects = new ArrayList<IProject>(selectedComposites.size());
		for (ISCAComposite scaComposite : selectedComposites) {
			IResource resource = scaComposite.getResource();
			if (null!=resource) {
				IProject referencedProject = resource.getProject();
				if (!referencedProjects.contains(referencedProject)) {
					referencedProjects.add(referencedProject);
				}
			
			}
		}
		return referencedProjects;
	}
}
