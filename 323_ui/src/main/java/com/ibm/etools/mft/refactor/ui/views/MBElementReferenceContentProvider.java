package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.wbit.refactor.util.IEditorLocation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content provider for the Element References view.
 * 
 * This creates a tree of nodes which build a hierachical structure of the
 * matches, grouped by the project and file of each match.
 */
class MBElementReferenceContentProvider implements ITreeContentProvider
{

	public Object[] getChildren(Object parentElement)
	{
		// Elements that are not tree items get an empty array, never null.
		Object[] childArray = new Object[0];
		if (parentElement instanceof MBElementReferencesSearchPageTreeItem)
		{
			ArrayList children = ((MBElementReferencesSearchPageTreeItem) parentElement)
					.getChildren();
			childArray = (MBElementReferencesSearchPageTreeItem[]) children
					.toArray(new MBElementReferencesSearchPageTreeItem[children
							.size()]);

		}
		return childArray;
	}

	public Object getParent(Object element)
	{
		Object parent = null;
		if (element instanceof MBElementReferencesSearchPageTreeItem)
		{
			MBElementReferencesSearchPageTreeItem item = (MBElementReferencesSearchPageTreeItem) element;
			parent = item.getParent();

		}
		return parent;
	}

	public boolean hasChildren(Object element)
	{
		if (element instanceof MBElementReferencesSearchPageTreeItem)
		{
			MBElementReferencesSearchPageTreeItem item = (MBElementReferencesSearchPageTreeItem) element;
			ArrayList children = item.getChildren();
			if (children == null || children.isEmpty())
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Builds the tree for the matches of the search result. Each match is
	 * placed under its project and file items, with one child per editor
	 * location, or one child for the match itself if it has no editor locations.
	 */
	public Object[] getElements(Object inputElement)
	{
		MBElementReferencesSearchPageTreeItem items[] = new MBElementReferencesSearchPageTreeItem[0];

		if (inputElement instanceof MBElementReferenceSearchResult)
		{
			ArrayList<MBElementReferencesSearchPageTreeItem> matches = new ArrayList<MBElementReferencesSearchPageTreeItem>();
			ArrayList searchResultElements = ((MBElementReferenceSearchResult) inputElement)
					.getMatches();
			for (int a = 0; a < searchResultElements.size(); a++)
			{
				MBElementReferenceSearchMatch aMatch = (MBElementReferenceSearchMatch) searchResultElements
						.get(a);
				MBElementReferencesSearchPageTreeItem fileItem = addFileMatchToTree(
						matches, aMatch);
				// A match with editor locations gets one child per location,
				// otherwise the match itself is added as the child.
				List editorLocations =
					aMatch.getEditorLocationsForChange();
				// Each editor location adds one occurrence to the file item; a match with no
				// locations adds exactly one.
				if ((editorLocations != null) && (!editorLocations.isEmpty()))
				{
					for (int i = 0; (editorLocations != null)
							&& (i < editorLocations.size()); i++)
					{
						MBElementReferencesSearchPageTreeItem matchItem = 
							new MBElementReferencesSearchPageTreeItem(
								(IEditorLocation) editorLocations.get(i));
						// The child is attached only through setParent, which is assumed to add it
						// to the parent's children.
						matchItem.setParent(fileItem);
						fileItem.incrementOccurances();
					}
				}
				else
				{
					MBElementReferencesSearchPageTreeItem matchItem =
						new MBElementReferencesSearchPageTreeItem(
							aMatch);
					matchItem.setParent(fileItem);
					fileItem.incrementOccurances();
				}
			}

			items = (MBElementReferencesSearchPageTreeItem[]) matches
					.toArray(new MBElementReferencesSearchPageTreeItem[matches
							.size()]);
		}

		return items;
	}

	/**
	 * Adds the file of the specified match to the current tree. It adds any
	 * missing tree items - project, IFile.
	 * 
	 * @param matches -
	 *            the current top level tree items
	 * @param aMatch -
	 *            the new match
	 * @return the tree item for the file of the match, either added or
	 *         existing. If the match has no file it returns null.
	 */
	private MBElementReferencesSearchPageTreeItem addFileMatchToTree(
			ArrayList<MBElementReferencesSearchPageTreeItem> matches,
			MBElementReferenceSearchMatch aMatch)
	{
		MBElementReferencesSearchPageTreeItem existingItem = null;

		// Extract any additional containment structure from the match's
		// paths.
		if (aMatch != null)
		{
			// The cast assumes the match's resource is a file; a match with no file gets a null
			// file item.
			IFile file = (IFile) aMatch.getFile();
			if (file != null)
			{
				ArrayList<IResource> path = new ArrayList<IResource>();
				// Always add the file.
				path.add(file);
				IResource aParentFolder = file.getParent();
				// The parent walk keeps only projects; folders are skipped, so files appear
				// directly under their project. For p/a/b/x.msgflow the path becomes [x.msgflow,
				// p].
				while (aParentFolder != null)
				{
					if (	aParentFolder instanceof IFile ||
							aParentFolder instanceof IProject)
					{
						path.add(aParentFolder);
					}
					if (aParentFolder instanceof IProject)
						break;
					aParentFolder = aParentFolder.getParent();
				}
				// Walk the path from the top down and add any missing items.
				for (int i = path.size() - 1; i >= 0; i--)
				{
					IResource aResource = (IResource) path.get(i);
					ArrayList<MBElementReferencesSearchPageTreeItem> levelItemsList = 
						matches;
					if (existingItem != null)
						levelItemsList = existingItem.getChildren();
					MBElementReferencesSearchPageTreeItem existingChild = 
						getResourceBasedTreeItemOnSingleLevel(
								levelItemsList, aResource);
					
					if (existingChild == null)
					{
						// Does not exist at this level, create a new child and add.
						existingChild = new MBElementReferencesSearchPageTreeItem(aResource);
						// Only new top-level items go into the matches list; deeper items are
						// attached through setParent.
						if (existingItem != null)
						{
							existingChild.setParent(existingItem);
						}
						else
						{
							matches.add(existingChild);
						}
					}
					
					// Get prepared to continue the loop. Get ready for adding 
					// the next resource.
					existingItem = existingChild;
				}

			}
		}

		return existingItem;
	}

	/**
	 * Using the current tree level items check if any existing item is one
	 * for the specified resource. If not present return null.
	 * 
	 * @param matches -
	 *            the items of the current tree level.
	 * @param compareElem -
	 *            the resource to check for in the list of items.
	 * 
	 * @return the item for the specified resource, if present otherwise null.
	 */
	private MBElementReferencesSearchPageTreeItem getResourceBasedTreeItemOnSingleLevel(
			ArrayList<MBElementReferencesSearchPageTreeItem> matches,
			IResource compareElem)
	{
		MBElementReferencesSearchPageTreeItem existingMatch = null;

		// If all the elements are not specified we cannot check for
		// them all.
		if (matches != null && compareElem != null)
		{
			for (int i = 0; i < matches.size(); i++)
			{
				MBElementReferencesSearchPageTreeItem matchElem = (MBElementReferencesSearchPageTreeItem) matches
						.get(i);
				IResource matchResource = matchElem.getResource();
				// As the current elements are being compared get go out of the
				// loop once found.
				if (compareElem.equals(matchResource))
				{
					existingMatch = matchElem;
					break;
				}
			}
		}
		return existingMatch;
	}

	public void dispose()
	{
		// Do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		// Do nothing
	}

}
