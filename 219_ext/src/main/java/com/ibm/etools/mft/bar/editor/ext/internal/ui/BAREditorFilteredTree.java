/*
 * Builds the build page's checkbox resource tree on top of the Eclipse FilteredTree, with three
 * viewer filters that an element must all pass: the text pattern, a working-set filter and an
 * applications filter set by two radio buttons. Text edits, radio clicks, combo picks and
 * working-set manager events all schedule one shared WorkbenchJob. That job copies the widget
 * state into the filters, refreshes and expands the viewer, and then asks the owning page to
 * refresh its check states. A static paint listener redraws grayed rows so that their checkbox
 * area is painted over. The widgets must exist before ApplicationsFilter is built, so the order of
 * creation inside init matters.
 */
package com.ibm.etools.mft.bar.editor.ext.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppDomainCompilerTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppDomainTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ApplicationTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.CompilerTreeObjectInterface;
import com.ibm.etools.mft.bar.editor.ext.tree.model.LibraryChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.LibraryTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ParentCompilerTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ProjectResourcesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIResourcesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPITreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceResourcesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.SharedLibReferenceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.SharedLibReferencesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.SharedLibraryTreeObject;
import com.ibm.etools.mft.bar.editor.internal.ui.EditorWidgetFactory;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.progress.WorkbenchJob;

public class BAREditorFilteredTree extends org.eclipse.ui.dialogs.FilteredTree{


/**
 * Combo entry meaning "no working-set restriction". It is also used as a working-set name when
 * asking the manager, and the job does that whenever the combo is hidden.
 */
public static final String DEFAULT_WS_LABEL = BAREditorMessages.BarEditor_BuildPage_FilterLabelAllResources; 

		/**
		 * Both filters are created lazily by their getters and are then shared by the viewer, the
		 * refresh job and resetTreeviewer.
		 */
		protected WorkingSetFilter workingSetFilter;

		protected ApplicationsFilter applicationsFilter;
		
		protected Button fApps;

		protected Button fNoApps;
		
		protected CCombo fwsCombo;

		protected Label fwsFilterText;
		
		protected IWorkingSetManager fIwsManager;
		
		/**
		 * These listeners are kept in fields so that the same instance can be removed and added
		 * again, as populateWorkingSetCombo does, or removed on dispose.
		 */
		protected SelectionListener fwsComboListener;
		
		protected SelectionListener fApplicationsChangeListener;

		protected IPropertyChangeListener fwsManagerListener;

		protected IPropertyChangeListener fResourcesManagerListener;
		
		/**
		 * The single job that every filter change goes through. It stays null while init runs,
		 * because the constructor creates it only afterwards, so each scheduling call checks it
		 * for null first.
		 */
		private WorkbenchJob refreshJob;

		private BarEditorBuildPage page;

		EditorWidgetFactory fFactory;
		
		/**
		 * Both labels also act as mode keys for ApplicationsFilter, which compares them with
		 * equals.
		 */
		public static final String APPLICATIONS_ONLY_LABEL = BAREditorMessages.BarEditor_BuildPage_FilterLabelAppOnlyResources; 
		
		public static final String NO_APPLICATIONS_LABEL = BAREditorMessages.BarEditor_BuildPage_FilterLabelNoApplications; 
		
	public BAREditorFilteredTree(Composite parent, int treeStyle,BarEditorBuildPage barEditorBuildPage) {
		// The two-argument super constructor does not build the widgets. init then runs
		// createControl, which lays out the controls and calls createTreeControl.
		super(parent,false);
		this.page = barEditorBuildPage;
		// By this point createControl has created fApps, which the ApplicationsFilter constructor
		// reads when createTreeControl asks for that filter.
		init(treeStyle, new PatternFilter());
		this.setInitialText(BAREditorMessages.defaultPatternText);
		// Created after init, so any resetTreeviewer call made while the combo is first filled
		// only skips the scheduling instead of failing.
		this.createRefreshJob();
		
	}
		
	/**
	 * Requests a refresh almost at once, after 1 ms, through the shared job.
	 */
	public void refreshTree() {
		if (refreshJob != null)
			refreshJob.schedule(1);
	}
	
	   /**
     * When the pattern changes rebuilds the model and redraws.
     */
    public void createRefreshJob() {
        refreshJob = new WorkbenchJob(BAREditorMessages.BarEditor_BuildPage_RefreshJobName) { 
            /* (non-Javadoc)
             * @see WorkbenchJob#runInUIThread(IProgressMonitor)
             */
        	
            public IStatus runInUIThread(IProgressMonitor monitor) {

                // The job runs later on the UI thread, so the tree may already have been disposed,
                // for example when the editor has closed.
                if (treeViewer.getControl().isDisposed()){
                    return Status.CANCEL_STATUS;
                }

                if (fApps != null && fNoApps != null || !fApps.isDisposed() && !fNoApps.isDisposed()){
                    ApplicationsFilter filter = getApplicationsFilter();    	
                	// Works out the mode from the two radio buttons. With "apps" checked and "no
                	// apps" unchecked the mode is applications-only and the working-set controls
                	// are hidden. Every other combination gives no-applications mode with the
                	// controls shown.
                	boolean isAppSelected = fApps.getSelection();
                	boolean isNoAppsSelected = fNoApps.getSelection();
                	
                	String selection = APPLICATIONS_ONLY_LABEL;
                	
                	boolean workingSetEnabled = false;
                	if (!isAppSelected || isNoAppsSelected) {
                		selection = NO_APPLICATIONS_LABEL;
                		workingSetEnabled = true;
                	}
                		
                	filter.setSelection(selection);
                	fwsFilterText.setVisible(workingSetEnabled);
                	fwsCombo.setEnabled(workingSetEnabled);
                	fwsCombo.setVisible(workingSetEnabled);
                	
                    // The working set comes from the combo text and is paired with the current
                    // radio state. When the controls are hidden, the set looked up by the default
                    // label replaces it. If the manager has no set of that name, a null working
                    // set results, and WorkingSetFilter then passes every element.
                    if (fwsCombo != null) {
                        WorkingSetFilter wsfilter = getWorkingSetFilter();
                        if (fwsCombo.getText() != null)
                        wsfilter.setWorkingSet(fIwsManager.getWorkingSet(fwsCombo.getText()),fApps.getSelection());
                        if (!workingSetEnabled) {
                        	wsfilter.setWorkingSet(fIwsManager.getWorkingSet(DEFAULT_WS_LABEL),fApps.getSelection());	
                        }
                    }

                    // When the filter box still shows its placeholder text, it means "match all",
                    // so the pattern "*" is used in place of the literal placeholder.
                    boolean matchEverything = BAREditorFilteredTree.this.getFilterControl().getText().equals(BAREditorFilteredTree.this.initialText) ? true : false;
                     
                    if (matchEverything)
                        BAREditorFilteredTree.this.getPatternFilter().setPattern("*");
                    else
                    	BAREditorFilteredTree.this.getPatternFilter().setPattern(BAREditorFilteredTree.this.getFilterControl().getText());

                    // Redraw is switched off around the full refresh, which also updates labels,
                    // so the tree repaints once rather than for each changed item.
                    treeViewer.getControl().setRedraw(false);
                    treeViewer.refresh(true);
                    treeViewer.getControl().setRedraw(true);

                    // The expansion and graying must happen after the refresh, because refresh
                    // rebuilds the items that collapse walks through.
                    BAREditorFilteredTree.this.collapse();

                    page.refreshCheckedTreeViewer(null);
                    return Status.OK_STATUS;
                }

                return Status.CANCEL_STATUS;

            }

        };
        
        // A system job, so it does not appear in the progress UI.
        refreshJob.setSystem(true);
    }


	
	/**
	 * Lays out three rows from top to bottom: the two application radio buttons, then a row with
	 * the text filter and the working-set label and combo, then the tree. It also registers the
	 * working-set manager listener, which the tree's dispose listener removes.
	 */
	protected void createControl(Composite parent, int treeStyle) {
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		setBackground(parent.getBackground());
		
		fFactory = new EditorWidgetFactory(getDisplay());

		fIwsManager = PlatformUI.getWorkbench().getWorkingSetManager();
		fIwsManager.addPropertyChangeListener(getWorkingSetListener());
		
		Composite applicationsComp = fFactory.createComposite(this);
		GridLayout appLayout = new GridLayout(2,false);
		appLayout.marginHeight = 0;
		applicationsComp.setLayout(appLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalAlignment = SWT.LEFT;
		applicationsComp.setLayoutData(gd);

		fApps = fFactory.createButton(applicationsComp, BAREditorMessages.BarEditor_BuildPage_FilterLabelAppOnlyResources, SWT.RADIO);
		fApps.setToolTipText(BAREditorMessages.BarEditor_BuildPage_FilterLabelAppsOnlyToolTip);
		fApps.addSelectionListener(getApplicationsChangeListener());
	     
		fNoApps = fFactory.createButton(applicationsComp, BAREditorMessages.BarEditor_BuildPage_FilterLabelNoApplications, SWT.RADIO);
		fNoApps.setToolTipText(BAREditorMessages.BarEditor_BuildPage_FilterLabelNoAppsToolTip);
		fNoApps.addSelectionListener(getApplicationsChangeListener());

		 // Checks whether any workspace project is an application project. The loop stops at the
		 // first one found.
		 IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	     boolean hasAppProjects = false;
	     boolean hasDeployedApplications = false;
	     for (int i=0;i<projects.length;i++) {
	    	 IProject project = projects[i];
	    	 if (ApplicationLibraryHelper.isApplicationProject(project)) {
	    		 hasAppProjects = true;
	    		 break;
	    	 }
	     }
	     
	     // The deployed resources count as applications when the page's table holds entries under
	     // the applications, service descriptor or REST API descriptor compiler ids.
	     Hashtable resourcesByCompiler = page.getDeployedResourcesByCompilerId();
	     if (resourcesByCompiler != null && resourcesByCompiler.isEmpty() == false && (resourcesByCompiler.get("com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler") != null || resourcesByCompiler.get("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler") != null || resourcesByCompiler.get("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler") != null))
	    	 hasDeployedApplications = true;
	     
	     // Since && binds tighter than ||, "apps only" is chosen when an application project
	     // exists and nothing has been deployed yet, or when application-type content is already
	     // deployed. Example: no application projects and a table holding only the library
	     // compiler gives "no applications".
	     if (hasAppProjects && (resourcesByCompiler == null || resourcesByCompiler.isEmpty()) || hasDeployedApplications) {
			 fApps.setSelection(true);
			 fNoApps.setSelection(false);
		 }
		 else {
			 fNoApps.setSelection(true);
			 fApps.setSelection(false);
		 }
	     
		 Composite filterComp = fFactory.createComposite(this);
		 GridLayout filterLayout = new GridLayout(5,false);
		 filterLayout.marginHeight = 0;
		 filterComp.setLayout(filterLayout);
		 gd = new GridData(SWT.FILL,SWT.BOTTOM,true,false);
		 gd.horizontalAlignment = SWT.LEFT;
		 filterComp.setLayoutData(gd);

		 Label label = fFactory.createLabel(filterComp, BAREditorMessages.BarEditor_BuildPage_TextBuilderLabel);
		 
		// showFilterControls and filterComposite come from FilteredTree. A mouse-down selects the
		// whole filter text, so typing replaces the current pattern.
		if (this.showFilterControls) {
			filterComposite = fFactory.createComposite(filterComp);
			filterComposite.setLayout(new GridLayout(2, false));

			GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			data.minimumWidth = 200;
			filterComposite.setLayoutData(data);

			createFilterControls(filterComposite);

			filterText.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					filterText.selectAll();
				}
			});
		}

		 
		 fwsFilterText = fFactory.createLabel(filterComp, BAREditorMessages.BarEditor_BuildPage_FilterLabel);
		 fwsFilterText.setToolTipText(BAREditorMessages.BarEditor_BuildPage_WSFilterToolTip);
		 fwsCombo = fFactory.createCombo(filterComp, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		 GridData gd2 = new GridData(SWT.LEFT,SWT.CENTER,true,false);
		 gd2.minimumWidth = 200;
		 fwsCombo.setLayoutData(gd2);
		 // The combo starts on the default entry. Whether it is shown and enabled then depends
		 // only on the radio state: it is hidden in apps-only mode, as in the refresh job.
		 populateWorkingSetCombo(DEFAULT_WS_LABEL);	
		 fwsCombo.setEnabled(false);

		 boolean enableWS = true;		 
		 if (getIsAppFilterOn()) {
			enableWS = false;
		}
		 fwsFilterText.setVisible(enableWS);
		 fwsCombo.setEnabled(enableWS);
		 fwsCombo.setVisible(enableWS);
		 
		 Composite toFilter =  fFactory.createComposite(this);
		 GridLayout toFilterLayout = new GridLayout();
		 toFilterLayout.marginWidth = 0;
		 toFilterLayout.marginHeight = 0;
		 toFilter.setLayout(new GridLayout());
		 GridData toFilterData = new GridData(SWT.FILL, SWT.FILL, true, true);
		 toFilterData.widthHint = 200;
		 toFilterData.heightHint = 100;
		 toFilter.setLayoutData(toFilterData);

		 // createTreeControl is overridden below, so the checkbox viewer and the three filters are
		 // attached here.
		 createTreeControl(toFilter, treeStyle);
		 this.setBackground(parent.getBackground());	 
		 // With a leading wildcard the pattern matches text anywhere in an item's label, not just
		 // at its start.
		 this.getPatternFilter().setIncludeLeadingWildcard(true);
	}
	
	
	/**
	 * Asks the page to refresh its check states, then expands the tree. In no-applications mode,
	 * each top-level project-resources node is expanded fully and grayed, and every other
	 * top-level node opens one level. In apps-only mode the whole tree opens to depth 2. The cast
	 * is valid because createTreeControl always creates the gray-aware viewer.
	 */
	public void collapse() {
	    page.refreshCheckedTreeViewer(null);

	    if (!getIsAppFilterOn())
	    {
		    Tree tree = treeViewer.getTree();
		    for (int i = 0; i < tree.getItemCount(); i++) {
		        TreeItem zItem = tree.getItems()[i];
		        if (zItem.getData() instanceof ProjectResourcesTreeObject)
		        {
		            treeViewer.expandToLevel(zItem.getData(), TreeViewer.ALL_LEVELS);
		            if (!((CheckboxTreeViewerWithGray)treeViewer).getGrayed(zItem.getData()))
		                ((CheckboxTreeViewerWithGray) treeViewer).setGrayed(zItem.getData(), true);
		        }else
		        {
		            treeViewer.expandToLevel(zItem.getData(), 1);
		        }
		    }
		}
	    else
	    {
	        treeViewer.expandToLevel(2);
	    }
	}

	/**
	 * Checkbox viewer whose setGrayed also colors the row text, and the static paint listener
	 * reads the grayed state when drawing.
	 */
	class CheckboxTreeViewerWithGray extends CheckboxTreeViewer {
		public CheckboxTreeViewerWithGray(Composite parent,int style) {
			super(parent,style);
		}
		public boolean setGrayed(Object element,boolean grayed) {
			Assert.isNotNull(element);
			// internalExpand builds the item for the element, expanding its ancestors as needed,
			// so a not-yet-created child can still be grayed. When no TreeItem comes back, it
			// returns false.
			Widget w = internalExpand(element,false);
			if (w instanceof TreeItem) {
				TreeItem ti = (TreeItem)w;
				ti.setGrayed(grayed);
				// Grayed rows are drawn dark gray, except project-resources nodes, which stay
				// black even when grayed, as do all ungrayed rows.
				if (grayed && !(ti.getData() instanceof ProjectResourcesTreeObject))
					ti.setForeground(getShell().getDisplay().getSystemColor(
							SWT.COLOR_DARK_GRAY));
				else 
					ti.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));	
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Shared by every instance. It is registered for both EraseItem and PaintItem on each tree
	 * built by createTreeControl.
	 */
	public static Listener paintListener = new Listener() {

		public void handleEvent(Event event) {
			switch (event.type) {
			case SWT.EraseItem: {
				// Clearing the FOREGROUND bit stops the native drawing of the image and text, so
				// that the PaintItem branch below draws them itself.
				event.detail &= ~SWT.FOREGROUND;
				break;
			}
			case SWT.PaintItem: {
				GC theGC = event.gc;
				TreeItem item = (TreeItem) event.item;
				// Scale is horizontal DPI divided by 100, never below 1. Example: at 96 DPI, 0.96
				// is raised to 1.0. At 144 DPI the scale is 1.44, so checkWidth=26, stepOver=3,
				// stepOverAndBox=29 and addToWidth=7.
				double scale = item.getDisplay().getDPI().x * 0.01d;
				if (scale < 1.0)
					scale = 1.0;
				boolean isGrayed = item.getGrayed();
				Image image = item.getImage();
				String text = item.getText();
				if (isGrayed) {
					long checkWidth = Math.round(18 * scale);
					long stepOver = Math.round(2 * scale);
					long stepOverAndBox = Math.round(20 * scale);
					long addToWidth = Math.round(5 * scale);
					// For a grayed row the drawing origin moves left by the checkbox width. The
					// fill, in the GC's current background color, starts stepOver pixels further
					// left and is widened by checkWidth+addToWidth, which paints over the
					// checkbox. The image and text are then drawn just after the new origin.
					event.x -= Math.round(checkWidth);
					theGC.fillRectangle(event.x - Math.round(stepOver),event.y, event.width + Math.round(checkWidth+addToWidth), event.height);
					if (image != null) {
						theGC.drawImage(image, event.x + Math.round(stepOver), event.y);
					}
					theGC.drawText(text, event.x + Math.round(stepOverAndBox), event.y, false);
				} else {
					// Ungrayed rows keep the native checkbox and use fixed offsets: the image 2 px
					// right and 1 px down, the text 22 px right.
					if (image != null) {
						theGC.drawImage(image, event.x + 2, event.y + 1);
					}
					theGC.drawText(text, event.x + 22, event.y + 1, false);
				}
			} default:break;
			}
		}
	};

	
	protected Control createTreeControl(Composite parent, int style) {
	        treeViewer = new CheckboxTreeViewerWithGray(parent, style);
	        // On dispose, the pending refresh is cancelled, the working-set manager listener added
	        // in createControl is removed, and the widget factory is disposed.
	        treeViewer.getControl().addDisposeListener(new DisposeListener() {
	        	public void widgetDisposed(DisposeEvent e) {
	        		if (refreshJob != null) {
	        			refreshJob.cancel();
	        		}
	        		if (fIwsManager != null)
	        			fIwsManager.removePropertyChangeListener(fwsManagerListener);
	        		if (fFactory != null )
	        			fFactory.dispose();
	        	}
	        });
	        // An element is shown only when all three filters select it: the pattern filter first,
	        // then the working-set filter, then the applications filter. Creating the applications
	        // filter here reads fApps, which already exists at this point.
	        treeViewer.addFilter(getPatternFilter());
	        treeViewer.addFilter(getWorkingSetFilter());
	        treeViewer.addFilter(getApplicationsFilter());

	        treeViewer.getControl().addListener(SWT.PaintItem, paintListener);
	        treeViewer.getControl().addListener(SWT.EraseItem, paintListener);
	        GridData gd = new GridData(GridData.FILL_BOTH );
        	treeViewer.getControl().setLayoutData(gd);
	        return treeViewer.getControl();
	}
	
	/**
	 * Besides the base class behavior, the full refresh is scheduled 300 ms later.
	 */
	protected void textChanged() {
	    super.textChanged();
        
        if (refreshJob != null) {
            refreshJob.schedule(300);
        }

    }
	
	public WorkingSetFilter getWorkingSetFilter() {
		if (workingSetFilter == null) {
			workingSetFilter = new WorkingSetFilter();
		}
		return workingSetFilter;
	}

	public ApplicationsFilter getApplicationsFilter() {
		if (applicationsFilter == null) {
			applicationsFilter = new ApplicationsFilter();
		}
		return applicationsFilter;
	}

	/**
	 * Rebuilds the combo with the default entry first, followed by every working set except
	 * application-library ones. A matching application-library set still counts as found. The
	 * selection listener is detached during the rebuild and added again afterwards, so it is
	 * registered exactly once.
	 */
	protected void populateWorkingSetCombo(String itemToSelect) {
		if (fwsCombo == null || fwsCombo.isDisposed())
			return;
		fwsCombo.removeSelectionListener(getWSComboListener());
		fwsCombo.removeAll();
		boolean isSelected = false;
		fwsCombo.add(DEFAULT_WS_LABEL);
		IWorkingSet[] workingSets = fIwsManager.getWorkingSets();
		if (workingSets != null) {
			for (int i=0;i<workingSets.length;i++) {
				String label = new String(workingSets[i].getName());
				//check if the label to be expected matches this working set
				//if yes set this to be selected
				if (label.equals(itemToSelect))
					isSelected = true;
				
				if (!ApplicationLibraryHelper.isApplicationLibraryWorkingSet(label))
					fwsCombo.add(label);
			}
		}
		
		// If the wanted name was not found and is empty or not the default label, the working-set
		// filter is reset, which puts the default entry in the combo and schedules a refresh.
		// Example: after a set named X is deleted, the call with X takes this branch, while a call
		// with the default label just sets the text.
		if (isSelected == false && (itemToSelect == null || itemToSelect.trim().length() == 0 || !itemToSelect.equalsIgnoreCase(DEFAULT_WS_LABEL)))
			resetTreeviewer(getWorkingSetFilter());
		else
			fwsCombo.setText(itemToSelect);
		fwsCombo.addSelectionListener(getWSComboListener());
	}
	
	protected IPropertyChangeListener getWorkingSetListener() {
		if (fwsManagerListener == null) {
			fwsManagerListener = new IPropertyChangeListener() {

				// Responds to working-set manager events by property name, compared without regard
				// to case. The combo's current text is taken first, so the rebuild can restore it.
				public void propertyChange(PropertyChangeEvent event) {
					if (fwsCombo.isDisposed())
						return;
					
					String selection = fwsCombo.getText();
					
					String property = event.getProperty();
          // If the removed set was the one selected, the filter goes back to the default. The
          // combo is then rebuilt, and populateWorkingSetCombo falls back to the default itself
          // once the old name is gone.
          if (property.equalsIgnoreCase("workingSetRemove")) { //$NON-NLS-1$
              String oldWorkingSetName = ((IWorkingSet)event.getOldValue()).getLabel();
              if (oldWorkingSetName.equalsIgnoreCase(selection)) {
                  resetTreeviewer(getWorkingSetFilter());
              }
              populateWorkingSetCombo(selection);
          } else if(property.equalsIgnoreCase("workingSetContentChange")) { //$NON-NLS-1$
              // Only a change to the currently selected set matters. A null filter makes
              // resetTreeviewer just schedule a refresh.
              String workingSetName = ((IWorkingSet)event.getNewValue()).getLabel();
              if (workingSetName.equalsIgnoreCase(selection))
                  resetTreeviewer(null);
          } else if(property.equalsIgnoreCase("workingSetNameChange") || property.equalsIgnoreCase("workingSetAdd")) { //$NON-NLS-1$  //$NON-NLS-2$
              populateWorkingSetCombo(selection);
          } 
				}
				
			};
		}
		return fwsManagerListener;
	}

	protected SelectionListener getWSComboListener() {
		if (fwsComboListener == null) {
			fwsComboListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleWorkingSetChange();
				}
			};
		}
		return fwsComboListener;
	}

	public SelectionListener getApplicationsChangeListener() {
		if (fApplicationsChangeListener == null) {
			fApplicationsChangeListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleApplicationsChange();
				}
			};
		}
		return fApplicationsChangeListener;
	}

	/**
	 * Radio changes refresh after 1 ms and combo picks after 10 ms. Only text edits and resets
	 * wait 300 ms.
	 */
	public void handleApplicationsChange() {

		if (refreshJob != null) {
			refreshJob.schedule(1);
		}
	}
	
	public void handleWorkingSetChange() {
			
		if (refreshJob != null) {
			refreshJob.schedule(10);
		}
	}


	/**
	 * Puts the given filter back to its "show everything" state and updates its widget to match.
	 * For a null or unrecognized filter only the refresh is scheduled. For the applications filter
	 * the radio state is set to apps-only.
	 */
	protected void resetTreeviewer(ViewerFilter filter) {
		if (filter instanceof PatternFilter) {
			((PatternFilter)filter).setPattern("*");
		} else if (filter instanceof WorkingSetFilter) {
			fwsCombo.setText(DEFAULT_WS_LABEL);
			((WorkingSetFilter)filter).setWorkingSet(null,true);
		}
		else if (filter instanceof ApplicationsFilter) {
			fApps.setSelection(true);
			fNoApps.setSelection(false);
			((ApplicationsFilter)filter).setSelection(APPLICATIONS_ONLY_LABEL);
		}

		if (refreshJob != null) {
			refreshJob.schedule(300);
		}

	}

	public void clearFilterString() {
		super.setFilterText("*");
	}
	
	/**
	 * Prefixes the text with a wildcard, and an empty or null string becomes "*". Example: "abc"
	 * becomes "*abc".
	 */
	public void setFilterTextString(String str) {
		if (str == null || str.length() == 0)
			super.setFilterText("*");
		else
			super.setFilterText("*"+str);
	}
	
	/**
	 * Keeps an element whose resource belongs to one of the working set's projects. No working set
	 * means no restriction.
	 */
	public class WorkingSetFilter extends ViewerFilter {

		private IWorkingSet fWorkingSet = null;
	    private boolean isApplicationFilterOn = true;
		/**
		 * @return Returns the workingSet.
		 */
		public IWorkingSet getWorkingSet() {
			return fWorkingSet;
		}

		/**
		 * @param workingSet The workingSet to set.
		 */
		public void setWorkingSet(IWorkingSet workingSet,boolean applicationFilterOn) {
			fWorkingSet = workingSet;
            isApplicationFilterOn = applicationFilterOn;
		}

		public boolean select(Viewer viewer, Object parentElement, Object element) {
			return isElementVisible(viewer, element);
		}

		/**
		 * Works recursively. A compiler grouping node is visible only when at least one of its
		 * child resources is. A project-resources node always passes. Any other element is mapped
		 * to a workspace resource by the page, and that resource is compared with each project in
		 * the set.
		 */
		public boolean isElementVisible(Viewer viewer, Object element) {
			boolean visible = false;
			if (fWorkingSet == null) {
				return true;
			}
			try {
				if (element instanceof CompilerTreeObjectInterface) {
					CompilerTreeObjectInterface targetElementImp = (CompilerTreeObjectInterface) element;
					Object child;
					List listofItems = targetElementImp.getChildResources();
					if (listofItems != null) {
						Iterator elements = listofItems.iterator();
						while ((elements.hasNext())) {
							child = elements.next();
							if (isElementVisible(viewer, child))
								return true;
						}
					}
					return false;
				}	else if (element instanceof ProjectResourcesTreeObject) {
				    return true;
				} else
				{
					IResource elementAsResource = page.getResourceFromObject(element);
					IAdaptable[] elements = fWorkingSet.getElements();
					// A match is either the project itself or an IFile in that project. Java
					// projects are matched through their underlying IProject as well. Other
					// resources, such as folders, count only when equal to the project.
					for (int i=0;i<elements.length;i++) {
						if (elements[i] instanceof IProject) {
							IProject project = (IProject) elements[i];
							if (elementAsResource.equals(project))
								return true;
							if (elementAsResource instanceof IFile) {
								IFile file = (IFile)elementAsResource;
								if (project.equals(file.getProject())) {
									return true;
								}
							}
						}
						if (elements[i] instanceof IJavaProject) {
							IJavaProject project = (IJavaProject) elements[i];
							if (elementAsResource.equals(project))
								return true;
							if (elementAsResource.equals(project.getProject()))
									return true;
							if (elementAsResource instanceof IFile) {
								IFile file = (IFile)elementAsResource;
								if (project.getProject().equals(file.getProject())) {
									return true;
								}

							}
						}
					}
				}
			} catch (Exception e) {}
			// Reached when nothing matched or when an exception was caught, and in both cases the
			// element is hidden.
			return visible;
		}
	}
	
	/**
	 * Sets the pattern straight from the filter text. A null text, the placeholder text or an
	 * empty text means "*".
	 */
	public void setPatternFilterText() {

		if (this.filterText.getText() == null 
				|| filterText.getText().equals(BAREditorMessages.defaultPatternText)	
				|| this.filterText.getText().equals(""))
			getPatternFilter().setPattern("*");
		else
			getPatternFilter().setPattern(this.filterText.getText());
	}

	/**
	 * Hides or shows elements by type according to the radio mode. Each mode lists the node types
	 * it keeps, and anything not listed, or any other mode string, is hidden.
	 */
	public class ApplicationsFilter extends ViewerFilter {
		
	    /**
	     * Field initializers run before this body, so the null initializer below does not
	     * overwrite the mode chosen here. The mode is taken from the apps radio, which must
	     * already exist.
	     */
	    public ApplicationsFilter() {
	        if (fApps.getSelection()) {
	            fDeploymentOption = APPLICATIONS_ONLY_LABEL;
	        }
	        else {
	            fDeploymentOption = NO_APPLICATIONS_LABEL;
	        }
	    }
	    
	    private String fDeploymentOption = null;

		public String getSelection() {
			return fDeploymentOption;
		}
		
		public void setSelection(String newSelection) {
			fDeploymentOption = newSelection;
		}
	
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			return isElementVisible(viewer, element);
		}

		public boolean isElementVisible(Viewer viewer, Object element) {
			boolean visible = false;
			if (fDeploymentOption == null) {
				return true;
			}
			// Apps-only mode keeps application, shared-library, service and REST API nodes and
			// their resource and reference children. It also keeps compiler nodes for those four
			// compilers, application-domain nodes, and generic children whose parent is one of
			// these kinds.
			if (fDeploymentOption.equals(APPLICATIONS_ONLY_LABEL)) {
				try {
					if (element instanceof ApplicationTreeObject || element instanceof SharedLibraryTreeObject || element instanceof LibraryChildTreeObject)
						return true;
					if (element instanceof ServiceTreeObject || element instanceof ServiceResourcesTreeObject || element instanceof SharedLibReferencesTreeObject || element instanceof SharedLibReferenceTreeObject 
									|| element instanceof ServiceChildTreeObject || element instanceof RESTAPITreeObject || element instanceof RESTAPIResourcesTreeObject 
									|| element instanceof RESTAPIChildTreeObject)
						return true;
					// A compiler node always returns here, so it never reaches the checks below.
					// Example: the library compiler's node is hidden in this mode.
					if (element instanceof ParentCompilerTreeObject) {
						ParentCompilerTreeObject compilerObject = (ParentCompilerTreeObject) element;
						String id = compilerObject.getCompilerId();
						if (id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler") || id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler") || id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler")  || id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler"))
							return true;
						return visible;
					}
					if (element instanceof AppDomainCompilerTreeObject) {
						return true;
					}
					if (element instanceof AppDomainTreeObject) {
						return true;
					}
					if (element instanceof ChildTreeObject) {
					    if (((ChildTreeObject) element).hasParentApplication() || ((ChildTreeObject) element).hasParentSharedLibrary() || ((ChildTreeObject) element).hasParentService() || ((ChildTreeObject) element).hasParentRESTAPI())
						    return true;
					}
								
				} catch (Exception e) {}
			}	else if (fDeploymentOption.equals(NO_APPLICATIONS_LABEL)) {
				// No-applications mode keeps library and project-resources nodes, only the library
				// compiler's node, application-domain nodes, and every generic child that is not
				// under an application. For example, a child of a shared library stays visible.
				try {
					if (element instanceof LibraryTreeObject || element instanceof ProjectResourcesTreeObject)
						return true;
					if (element instanceof ParentCompilerTreeObject) {
						ParentCompilerTreeObject compilerObject = (ParentCompilerTreeObject) element;
						String id = compilerObject.getCompilerId();
						if (id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.LibraryCompiler"))
							return true;
						return visible;
					}
					if (element instanceof AppDomainCompilerTreeObject) {
						return true;
					}
					if (element instanceof AppDomainTreeObject) {
						return true;
					}
					if (element instanceof ChildTreeObject) {
						if (((ChildTreeObject) element).hasParentApplication())
							return false;
						else
							return true;
					}
					
				} catch (Exception e) {}
			}
			return visible;
		}
	}
	
	/**
	 * Reads the radio button directly, so it can be called only after createControl has created
	 * fApps.
	 */
	public boolean getIsAppFilterOn() {
		return fApps.getSelection();
	}
	
}
