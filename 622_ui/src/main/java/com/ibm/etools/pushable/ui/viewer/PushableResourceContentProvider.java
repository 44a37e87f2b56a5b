/*
 * Feeds a JFace tree with a LocalPushableProject's resource hierarchy and keeps the tree current
 * by acting as an EMF content adapter on that project. inputChanged moves the adapter from the
 * previous project to the new one. notifyChanged then turns ADD, REMOVE and SET/UNSET
 * notifications into viewer add, remove and update calls, posted asynchronously to the tree's
 * display.
 */
package com.ibm.etools.pushable.ui.viewer;

import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for local pushable resources.
 * 
 */
public class PushableResourceContentProvider extends EContentAdapter implements ITreeContentProvider {

	/**
	 * The copyright.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	/**
	 * Set by inputChanged and used by notifyChanged to post tree updates.
	 */
	private TreeViewer viewer;
	private LocalPushableProject project;

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// A collection input supplies its items directly as roots; any other input shows the
		// children of the tracked project.
		if (inputElement instanceof Collection<?>)
			return ((Collection<?>) inputElement).toArray();
		else
			return getChildren(project);
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {		
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof LocalPushableContainer) {
			return  ((LocalPushableContainer)parentElement).getChildren().toArray();
		}
		// Non-containers are leaves and report no children.
		return null;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof LocalPushableResource) {
			return  ((LocalPushableResource)element).getParent();
		}
		return null;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof LocalPushableContainer) {
			if (((LocalPushableContainer)element).hasChildren())
				return true;
		}
		return false;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = (TreeViewer)viewer;
		// Detaches from the previous project so its changes stop reaching this viewer.
		if (project != null)
			project.eAdapters().remove(this);
		// For a collection input, only its first element is taken as the project.
		if (newInput instanceof Collection<?> && newInput != null)
			newInput = ((Collection<?>)newInput).toArray()[0];
		
		// Only a LocalPushableProject is tracked; adding the adapter makes EContentAdapter follow
		// the project and all its contents.
		if (newInput != null && newInput instanceof LocalPushableProject) {
			project = (LocalPushableProject)newInput;
			if (project != null)
				project.eAdapters().add(this);
		}
    }
	
	@Override
	public void notifyChanged(Notification notification) {
		// The superclass call keeps the adapter attached to added children and removes it from
		// removed ones, so deeper changes keep arriving.
		super.notifyChanged(notification);
		// ADD is only mirrored when a container gained the child, since the viewer needs the
		// parent element for add.
		if (notification.getEventType() == Notification.ADD) {
			final Object obj = notification.getNotifier();
			if (obj instanceof LocalPushableContainer) {
				// asyncExec runs the viewer call on the display thread, whatever thread fired the
				// model notification.
				viewer.getTree().getDisplay().asyncExec(new Runnable() {
					public void run() {
						viewer.add(obj, notification.getNewValue());
					}
				});
			}
		} else if (notification.getEventType() == Notification.REMOVE) {
			viewer.getTree().getDisplay().asyncExec(new Runnable() {
				public void run() {
					// remove locates the old value anywhere in the tree, so the notifier is not
					// needed here.
					viewer.remove(notification.getOldValue());
				}
			});
		} else if (notification.getEventType() == Notification.SET || notification.getEventType() == Notification.UNSET) {
			viewer.getTree().getDisplay().asyncExec(new Runnable() {
				public void run() {
					// The feature name is passed as the changed property, so the label provider's
					// isLabelProperty decides whether the row's labels are redrawn.
					if (notification.getFeature() instanceof EStructuralFeature) {
						viewer.update(notification.getNotifier(), new String[] {((EStructuralFeature)notification.getFeature()).getName()});
					}
				}
			});
		}
	}

}
