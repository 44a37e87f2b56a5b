package com.ibm.etools.mft.integration.perspective.internal.views;

import com.ibm.etools.mft.integration.perspective.internal.bc.BaseBreadcrumbObject;
import com.ibm.etools.mft.integration.perspective.internal.bc.BreadcrumbContentProvider;
import com.ibm.etools.mft.integration.perspective.internal.bc.BreadcrumbLabelProvider;
import com.ibm.etools.mft.integration.perspective.internal.bc.FileBreadcrumbObject;
import com.ibm.etools.mft.integration.perspective.internal.bc.ProjectBreadcrumbObject;
import com.ibm.etools.mft.integration.perspective.internal.bc.WorkspaceBreadcrumbObject;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItem;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItemEvent;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbViewer;
import com.ibm.wbit.visual.utils.breadcrumb.IBreadcrumbItemListener;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows a workspace → project → file breadcrumb and keeps it refreshed when shown resources
 * change.
 */
public class BreadcrumbView extends ViewPart {
	
	public final static String copyright = 
		"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
		"Copyright Sample Vendor 2014, 2015 - " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor."; //$NON-NLS-1$
	
	/*
	 * An object at the root of the breadcrumb tree
	 */
	private WorkspaceBreadcrumbObject fWorkspaceObject = null;
	
	/*
	 * Main composite to host all components of this view
	 */
	private Composite fMainComposite;
	
	private BreadcrumbViewer fBreadcrumbViewer;
	
	private IBreadcrumbItemListener fBreadcrumbItemListener;
	
	private IResourceChangeListener fResourceChangeListener = null;
	
	/*
	 * Create resource change listener
	 */
	private IResourceChangeListener getOrCreateResourceChangeListener() {
		if (fResourceChangeListener == null) {
			// Created once and reused so that dispose removes the same instance that
			// createPartControl registered.
			fResourceChangeListener = new IResourceChangeListener() {
				public void resourceChanged(IResourceChangeEvent event) {
					if (event != null) {
						if (event.getDelta() != null) {
							// Resource events arrive on arbitrary threads; the breadcrumb widgets
							// may only be touched on the UI thread.
							Display.getDefault().asyncExec(new Runnable() {

								@Override
								public void run() {
									// Only the top-level children of the workspace delta are
									// checked, so changes deeper in the tree than projects are
									// matched only if a project item itself is in the breadcrumb.
									IResourceDelta[] subDeltas = event.getDelta().getAffectedChildren();
									if (subDeltas != null && subDeltas.length>0) {
										boolean updateBreadcrumb = false;
										for (int i=0; i<subDeltas.length; i++) {
											IResource res = subDeltas[i].getResource();
											if (isInBreadcrumb(res)) {
												updateBreadcrumb = true;
												break;
											}
										} // end of for-loop
										
										if (updateBreadcrumb) {
											fBreadcrumbViewer.update();
											
											// make sure the separators are shown
											showSeparatorsInBreadcrumb();
										} // end if update breadcrumb is necessary
										
									} // end if sub Deltas found
								} // end of method
								
							});
						} // end of delta != null
					} // end of event != null
				} // end of method
				
			};
		} // end if create new
		
		return fResourceChangeListener;
	} // end of method
	
	/*
	 *  Returns the root object of the breadcrumb navigator hierarchy
	 */
	private WorkspaceBreadcrumbObject getOrCreateWorkspaceObject() {
		if (fWorkspaceObject == null) {
			fWorkspaceObject = new WorkspaceBreadcrumbObject(ResourcesPlugin.getWorkspace().getRoot());
		} // end if workspace root == null
		return fWorkspaceObject;
	} // end of method
	
	/*
	 * Check if the specified resource is represented by an item in the breadcrumb
	 */
	private boolean isInBreadcrumb(Object object) {
		boolean inBreadcrumb = false;

		if (object != null && fBreadcrumbViewer != null
				&& fBreadcrumbViewer.getBreadcrumb() != null
				&& !fBreadcrumbViewer.getBreadcrumb().isDisposed()) {
			List items = (List) fBreadcrumbViewer.getBreadcrumb().getItems();
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i) instanceof BreadcrumbItem) {
						BreadcrumbItem item = (BreadcrumbItem) items.get(i);
						BaseBreadcrumbObject boj = (BaseBreadcrumbObject) item
								.getData();
						// Identity comparison: the item must wrap the very same resource handle
						// that the delta reports.
						if (boj.getObject() == object) {
							return true;
						}
					} // end if object is from type BreadcrumbItem
				} // end of for-loop

			} // end if list of breadcrumbs are not empty
		} // end if breadcrumb control is in good condition
		// Always false at this point; a match returns true from inside the loop.
		return inBreadcrumb;
	} // end of method
	
	
	@Override
	public void createPartControl(Composite parent) {
		
		// register a resource change listener
		ResourcesPlugin.getWorkspace().addResourceChangeListener(getOrCreateResourceChangeListener());
		
		// layout the main composite
		fMainComposite = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 1;
		fMainComposite.setLayout(mainLayout);
		
		fBreadcrumbViewer = new BreadcrumbViewer(fMainComposite, SWT.NONE);
		fBreadcrumbViewer.setShowTwistie(false);
		fBreadcrumbViewer.setAutoRefreshNext(true);
		fBreadcrumbViewer.setNagivationMode(true);
		fBreadcrumbViewer.setShowItemMenu(false);
		GridData controlLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		fBreadcrumbViewer.getBreadcrumb().setLayoutData(controlLayoutData);
		
		fBreadcrumbViewer.setLabelProvider(new BreadcrumbLabelProvider());
		fBreadcrumbViewer.setContentProvider(new BreadcrumbContentProvider());
		
		// register item selection listener
		fBreadcrumbViewer.addBreadcrumbItemListener(getOrCreateBreadcrumbListener());
		
		// set root item
		fBreadcrumbViewer.setInput(getOrCreateWorkspaceObject());
	} // end of method
	
	/*
	 * Returns the listener for changes in the breadcrumb
	 * Selecting an item in the breadcrumb focuses on the object it represents
	 */
	protected IBreadcrumbItemListener getOrCreateBreadcrumbListener() {
		if (fBreadcrumbItemListener == null) {
			fBreadcrumbItemListener = new IBreadcrumbItemListener() {

				@Override
				public void lastItemCreated(BreadcrumbItemEvent event) {
					// check last item in the breadcrumb
					// then select this item 
					BreadcrumbItem itm = (BreadcrumbItem)event.getSource();
					if (itm.getData() instanceof FileBreadcrumbObject) {
						FileBreadcrumbObject fileObj = (FileBreadcrumbObject)itm.getData();
						// now focus on the file
						PerspectiveContextHelper.getInstance().focusOn(fileObj.getObject());
					}
				}

				@Override
				public void itemActivated(BreadcrumbItemEvent event) {
					// focus on the object behind the activated item
					BreadcrumbItem itm = (BreadcrumbItem)event.getSource();
					BaseBreadcrumbObject icon = (BaseBreadcrumbObject)itm.getData(); 
					PerspectiveContextHelper.getInstance().focusOn(icon.getObject());
				}
			};
		} // end if breadcrumb item listener != null
		
		return fBreadcrumbItemListener;
	} // end of method
	
	/*
	 * Update the breadcrumb navigator to display the hierarchy of
	 * the specified resource
	 */
	public void setObject(Object object) {
		if (object instanceof IWorkspaceRoot) {
			// reset the breadcrumb to the workspace root
			getOrCreateWorkspaceObject().setNext(null);
			fBreadcrumbViewer.refresh();
		}else if (object instanceof IProject) {
			IProject project = (IProject)object;
			
			// link a new project object after the workspace object
			WorkspaceBreadcrumbObject workspace = getOrCreateWorkspaceObject();
			ProjectBreadcrumbObject projectObj = new ProjectBreadcrumbObject(project);
			// A project selection replaces any previous project and its file, since the new
			// project object has no successor.
			workspace.setNext(projectObj);
			projectObj.setPrevious(workspace);
			
			fBreadcrumbViewer.refresh();
			
			// make sure the separators are shown
			showSeparatorsInBreadcrumb();
		}else if (object instanceof IFile) {
			IFile file = (IFile)object;

			// check the workspace object
			WorkspaceBreadcrumbObject workspace = getOrCreateWorkspaceObject();
			// An existing project item is reused as-is, even when it belongs to a different
			// project than the file; only a missing one is created from the file's own project.
			BaseBreadcrumbObject pbo = workspace.getNext();
			
			// check if there is already a project 
			if (pbo == null) {
				// create and link the corresponding project box
				pbo = new ProjectBreadcrumbObject(file.getProject());
				workspace.setNext(pbo);
				pbo.setPrevious(workspace);
			}
			
			// add a file after the project
			FileBreadcrumbObject fileObj = new FileBreadcrumbObject(file);
			pbo.setNext(fileObj);
			fileObj.setPrevious(pbo);

			fBreadcrumbViewer.refresh();
			
			// make sure the separators are shown
			showSeparatorsInBreadcrumb();
		}
	} // end of method
	
	/*
	 * Make sure that the separators for the first and second items 
	 * are visible 
	 */
	private void showSeparatorsInBreadcrumb() {
		if (fBreadcrumbViewer != null
				&& fBreadcrumbViewer.getBreadcrumb() != null
				&& !fBreadcrumbViewer.getBreadcrumb().isDisposed()) {
			List items = (List) fBreadcrumbViewer.getBreadcrumb().getItems();
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i) instanceof BreadcrumbItem) {
						BreadcrumbItem item = (BreadcrumbItem) items.get(i);
						
						// Only the first two separators are forced visible, and only when an item
						// follows them; the last item's separator is left as the viewer sets it.
						if (i == 0 && items.size() > 1) {
							item.getSeparator().setVisible(true);
						}else if (i == 1 && items.size() > 2) {
							item.getSeparator().setVisible(true);
						}
						
					}

				} // end of for-loop
			} // end if list of breadcrumbs are not empty
		} // end if breadcrumb control is in good condition
	} // end of method
		
	@Override
	public void setFocus() {
		// does this view support focus ?
	}
	
	public Control getControl() {
			// Fails with a NullPointerException if called before createPartControl has built the
			// viewer.
			return fBreadcrumbViewer.getControl();
	}
	
	@Override
	public void dispose() {
		// remove resource change listener
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(getOrCreateResourceChangeListener());
		
		// finally destroy underlying objects
		if (fWorkspaceObject != null) {
			fWorkspaceObject.dispose();
			fWorkspaceObject = null;
		}
    	
		super.dispose();
	}
}
