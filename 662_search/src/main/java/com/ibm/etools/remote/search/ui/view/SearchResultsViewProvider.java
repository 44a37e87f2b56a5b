/*
 * Feeds the search results tree: file nodes and the all-files node are handled first, other
 * ISearchNode types answer for themselves, and icons come from AbstractSearchNode.
 */
package com.ibm.etools.remote.search.ui.view;

import com.ibm.etools.remote.search.model.AbstractSearchNode;
import com.ibm.etools.remote.search.model.AllFilesNode;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.ISearchNode;

import org.eclipse.jface.resource.ImageDescriptor;

public class SearchResultsViewProvider extends SearchTestViewProvider {

	public SearchResultsViewProvider(SearchTestViewPart viewPart) {
		super(viewPart);
	}

	public boolean hasChildren(Object object) {
		// File and all-files nodes report children without checking their lists, so they always
		// show as expandable.
		if (object instanceof FileSearchNode)
			return true;
		else if (object instanceof AllFilesNode)
			return true;
		else if (object instanceof ISearchNode) {
			return ((ISearchNode) object).hasChildren();
		}

		return false;
	}

	public Object[] getElements(Object object) {
		if (object instanceof FileSearchNode)
			return ((FileSearchNode) object).getChildren().toArray();
		else if (object instanceof AllFilesNode)
			return ((AllFilesNode) object).getAllFiles().toArray();
		else if (object instanceof ISearchNode)
			return ((ISearchNode) object).getChildren().toArray();
		// Objects that are not ISearchNode yield null, not an empty array.
		return null;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		ImageDescriptor theOne = null;
		// Objects outside AbstractSearchNode get a null icon.
		if (object instanceof AbstractSearchNode)
			theOne = ((AbstractSearchNode) object).getImageDescriptor();

		return theOne;
	}

}
