/*
 * Serves a tree viewer as both its content provider and its label provider. Top elements and
 * children come from a search node's child list, and parents and child flags come from the node
 * itself. Anything that is not a search node has no children and no parent. Images are created
 * lazily through a resource manager on JFace's resources and freed in dispose.
 */
package com.ibm.etools.remote.search.ui.view;

import com.ibm.etools.remote.search.model.ISearchNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Content and label provider of the search test views: the tree of search nodes under the view's
 * input, labelled with each node's text and the image a subclass gives it.
 */
public class SearchTestViewProvider extends LabelProvider implements ITreeContentProvider {

	protected SearchTestViewPart _viewPart;

	private LocalResourceManager _images;

	public SearchTestViewProvider(SearchTestViewPart viewPart) {
		_viewPart = viewPart;
	}

	public Object[] getElements(Object object) {
		if (object instanceof ISearchNode)
			return ((ISearchNode) object).getChildren().toArray();
		return new Object[0];
	}

	public Object[] getChildren(Object object) {
		// Children are found the same way as the top elements, so the input node's own children
		// form the roots.
		Object[] children = getElements(object);
		return children == null ? new Object[0] : children;
	}

	public Object getParent(Object object) {
		if (object instanceof ISearchNode)
			return ((ISearchNode) object).getParent();
		return null;
	}

	public boolean hasChildren(Object object) {
		if (object instanceof ISearchNode)
			return ((ISearchNode) object).hasChildren();
		return false;
	}

	/**
	 * Subclasses override this to supply images; while it returns null, getImage shows no image
	 * and never creates the resource manager.
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return null;
	}

	public String getText(Object object) {
		if (object instanceof ISearchNode)
			return ((ISearchNode) object).getText();
		return super.getText(object);
	}

	public Image getImage(Object object) {
		ImageDescriptor descriptor = getImageDescriptor(object);
		if (descriptor == null)
			return null;
		// The manager is created on first use, so a provider whose descriptors are all null
		// allocates nothing.
		if (_images == null)
			_images = new LocalResourceManager(JFaceResources.getResources());
		return _images.createImage(descriptor);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
		if (_images != null) {
			// Disposing the manager frees every image it created; clearing the field lets a later
			// getImage build a fresh one.
			_images.dispose();
			_images = null;
		}
		super.dispose();
	}
}
