/*
 * Extends the workbench FilteredTree with a read-only combo that limits a checkbox tree to one
 * workbench working set, on top of the usual text pattern. Both filters sit on the viewer
 * together, so an element shows only when it passes the pattern and WorkingSetFilter. The combo
 * lists a default "all resources" label followed by each working set name; picking an entry runs
 * handleWorkingSetChange, and a listener on the working set manager rebuilds the combo or
 * refreshes the tree when sets are added, renamed, removed or changed. resetTreeviewer is the
 * shared path that clears one filter, refreshes the tree and expands it.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;

import java.lang.reflect.Field;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class BAREditorFilteredTree extends FilteredTree {

	public static final String DEFAULT_WS_LABEL = BAREditorMessages.BarEditor_BuildPage_FilterLabelAllResources;
	protected WorkingSetFilter workingSetFilter;
	protected CCombo fwsCombo;
	protected IWorkingSetManager fIwsManager;
	protected SelectionListener fwsComboListener;
	protected IPropertyChangeListener fwsManagerListener;
	
	public BAREditorFilteredTree(Composite parent, int treeStyle) {
		super(parent, treeStyle, new PatternFilter());
	}

	/**
	 * Lays out a three-column row of label, working-set combo and (when filter controls are shown)
	 * the pattern controls, with the tree below; the working set manager listener is attached
	 * here.
	 */
	protected void createControl(Composite parent, int treeStyle) {
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		setBackground(parent.getBackground());

		EditorWidgetFactory factory = new EditorWidgetFactory(getDisplay());
		
		// Attach listeners for Working Set
		fIwsManager = PlatformUI.getWorkbench().getWorkingSetManager();
		fIwsManager.addPropertyChangeListener(getWorkingSetListener());

		// Create working sets Combo
		Composite composite = factory.createComposite(this);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData( new GridData(GridData.FILL_HORIZONTAL ));

		factory.createLabel(composite, BAREditorMessages.BarEditor_BuildPage_FilterLabel);

		fwsCombo = factory.createCombo(composite, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		// When the default label is non-blank, this call takes the setText branch and does not
		// reach resetTreeviewer, which matters because the tree viewer is created only further
		// down.
		populateWorkingSetCombo(DEFAULT_WS_LABEL);

		if (showFilterControls) {
			filterComposite = factory.createComposite(composite);
			filterComposite.setLayout(new GridLayout(3, false));
			filterComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			createFilterControls(filterComposite);
			factory.createClearHorizontalSeparator(filterComposite, 1);
		}

		createTreeControl(this, treeStyle);
		setBackground(parent.getBackground());

	}
	
	protected Control createTreeControl(Composite parent, int style) {
		// A CheckboxTreeViewer replaces the plain viewer so the tree shows check boxes; the
		// pattern filter and the shared WorkingSetFilter are both added to it.
		treeViewer = new CheckboxTreeViewer(parent, style);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		treeViewer.getControl().setLayoutData(gridData);
		treeViewer.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// make sure the refreshJob in FilteredTree is canceled
				if (getRefreshJob() != null) {
					getRefreshJob().cancel();
				}
			}});
		treeViewer.addFilter(getPatternFilter());
		treeViewer.addFilter(getWorkingSetFilter());

		return treeViewer.getControl();
	}
	
	// FilteredTree keeps its refresh job private, so it is read reflectively
	private Job getRefreshJob() {
		try {
			// Any failure, such as the field not existing or access being refused, returns null,
			// and the dispose listener then cancels nothing.
			Field f = FilteredTree.class.getDeclaredField("refreshJob"); //$NON-NLS-1$
			f.setAccessible(true);
			Job refreshJob = (Job)f.get(this);
			return refreshJob;
		} catch (Exception e) {
			return null;
		}
	}

  	protected void textChanged() {
  		// An empty filter string clears the pattern and refreshes directly instead of going
  		// through super.textChanged(); a null string, or a viewer not yet created, falls through
  		// to the superclass.
  		if (treeViewer != null && getFilterString()!= null && getFilterString().equals("")) //$NON-NLS-1$
  			resetTreeviewer(getPatternFilter());
  		else
  			super.textChanged();
  	}
   
   public WorkingSetFilter getWorkingSetFilter() {
      // Created once and reused, so the instance on the viewer is the same one that setWorkingSet
      // later changes.
      if (workingSetFilter == null)
         workingSetFilter = new WorkingSetFilter();
      return workingSetFilter;
   }
   
   protected void populateWorkingSetCombo(String currentText) {
      if (fwsCombo != null && !fwsCombo.isDisposed()) {
         // The combo listener is removed and added back around the rebuild, which keeps it
         // registered only once however often this runs.
         fwsCombo.removeSelectionListener(getWSComboListener());
         fwsCombo.removeAll();
         fwsCombo.add(DEFAULT_WS_LABEL);
         
         boolean found = false;
         IWorkingSet[] wsArr = fIwsManager.getWorkingSets();
         if (wsArr != null) {
            for (int index = 0; index < wsArr.length; index++) {
               String wsName = new String(wsArr[index].getName());
               if (wsName.equals(currentText))
                  found = true;
            	fwsCombo.add(wsName);
            }
         }
         // Example: with sets A and B, currentText "A" selects A, and the default label in any
         // case is kept; a name that is no longer present, such as a set just renamed from A,
         // resets the combo to the default and clears the working set filter.
         if (found || 
             (currentText != null && currentText.trim().length() > 0 && currentText.equalsIgnoreCase(DEFAULT_WS_LABEL)))
            fwsCombo.setText(currentText);
         else {
            resetTreeviewer(getWorkingSetFilter());
         }
         fwsCombo.addSelectionListener(getWSComboListener());
      }
   }
   
   protected IPropertyChangeListener getWorkingSetListener() {
      if(fwsManagerListener == null) {
         fwsManagerListener = new IPropertyChangeListener() {            
            public void propertyChange(PropertyChangeEvent event) {
               if (fwsCombo.isDisposed())
                  return;
               
               // Get current text in the ws combo
               String curText = fwsCombo.getText();
               
               String propName = event.getProperty();
               // curText is read before any reset, so after the selected set is removed, the
               // rebuild looks for a name that no longer exists and takes the reset path as well.
               if (propName.equalsIgnoreCase("workingSetRemove")) { //$NON-NLS-1$
            	   IWorkingSet ws = (IWorkingSet)event.getOldValue();
            	   if (ws.getLabel().equalsIgnoreCase(curText))
            		   resetTreeviewer(getWorkingSetFilter());       
            	   populateWorkingSetCombo(curText);
               }
               else if (propName.equalsIgnoreCase("workingSetContentChange")) { //$NON-NLS-1$
            	   IWorkingSet ws =(IWorkingSet)event.getNewValue();
            	   // resetTreeviewer(null) matches neither filter type, so it only refreshes and
            	   // expands, which re-evaluates the selected set's new contents.
            	   if (ws.getLabel().equalsIgnoreCase(curText)) 
            		   resetTreeviewer(null);            		   
               }
               else if (propName.equalsIgnoreCase("workingSetNameChange") || propName.equalsIgnoreCase("workingSetAdd")) //$NON-NLS-1$ //$NON-NLS-2$
            	   populateWorkingSetCombo(curText);
            }
         };
      }
      return fwsManagerListener;
   }
   
   protected SelectionListener getWSComboListener() {
      if(fwsComboListener == null) {
      	fwsComboListener = new SelectionAdapter() {
      		public void widgetSelected(SelectionEvent se) {
      			handleWorkingSetChange();
      		}
      	};
      }
      return fwsComboListener;
   }
   
   public void handleWorkingSetChange() {
	   if (fwsCombo != null) {
		   WorkingSetFilter filter = getWorkingSetFilter();
		   String selectedWS = fwsCombo.getText();
		   // Choosing the default label clears the working set; any other name is looked up by
		   // name, and a name the manager cannot find gives a null set, which lets every element
		   // through.
		   if (selectedWS == null || selectedWS.equalsIgnoreCase(BAREditorMessages.BarEditor_BuildPage_FilterLabelAllResources)) { // no working set selected: show all resources
			   resetTreeviewer(filter);
		   }else{ 
			   filter.setWorkingSet(fIwsManager.getWorkingSet(fwsCombo.getText()));
			   treeViewer.refresh();
			   treeViewer.expandAll();
		   }
	   }
   }
   
   protected void resetTreeviewer(ViewerFilter filter) {
	   // A pattern filter loses its pattern; a working set filter loses its set and the combo
	   // returns to the default label; any other value, including null, leaves both filters as
	   // they are.
	   if (filter instanceof PatternFilter) {
		   ((PatternFilter)filter).setPattern(null);
	   } else if (filter instanceof WorkingSetFilter){
		   fwsCombo.setText(DEFAULT_WS_LABEL);
		   ((WorkingSetFilter)filter).setWorkingSet(null);
	   }
	   treeViewer.refresh();
	   treeViewer.expandAll();
   }   
   
   public class WorkingSetFilter extends ViewerFilter {

      private IWorkingSet fWorkingSet = null;
	   
      public IWorkingSet getWorkingSet(){
		   return fWorkingSet; 
	   }
      public void setWorkingSet(IWorkingSet ws) { 
    	  fWorkingSet = ws; 
      }

      public boolean select(Viewer viewer, Object parentElement, Object element ) {
         return isElementVisible(viewer, element );
      }
      
      public boolean isElementVisible( Viewer viewer, Object element ) {
         boolean visible = false;
         try {
            // With no working set, every element passes.
            if(fWorkingSet == null )
            	return true;
            IAdaptable[] elements = fWorkingSet.getElements();
            // An element shows when it is one of the set's elements, an IFile whose project is one
            // of them, or an IBarGeneratorDelegate. Example: for the set {P1}, P1 and a file in P1
            // pass, but a folder in P1 or a file in P2 does not. An empty set hides everything,
            // delegates included.
            for ( int i = 0; i < elements.length; i++ ) {
                IProject project = (IProject) elements[i];
                if(element.equals(project) )
                	return true;
                else if(element instanceof IFile && project.equals(((IFile)element).getProject())) {
                	return true;
                }
                else if (element instanceof IBarGeneratorDelegate) {
                    return true;
                }
            }
         } catch (Exception excp) {
         }
         // An exception during the check, for example from casting an element that is not an
         // IProject, leaves visible false, so the element is hidden.
         return visible;
      }
   }
   
	/**
	 * clearFilterString empties the filter text through FilteredTree's clearText, and
	 * setFilterTextString sets it through setFilterText.
	 */
	public void clearFilterString() {
		clearText();
	}
	public void setFilterTextString(String filter){
		setFilterText(filter);
	}
}
