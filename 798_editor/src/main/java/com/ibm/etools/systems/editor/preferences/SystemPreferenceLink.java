/*
 * Wraps an SWT Link that, when clicked inside a PreferenceDialog, takes the user to the preference
 * page whose id it was given. On click it searches the dialog's own preference tree for that id.
 * If the id is absent, it copies the matching top-level node from the workbench preference manager
 * into the dialog, refreshes the dialog's filtered tree, and removes the node again when that tree
 * is disposed. It then opens a preference dialog on the id and, if asked, expands the selected
 * tree node one level. Clicks in any other kind of container do nothing.
 */
package com.ibm.etools.systems.editor.preferences;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePageContainer;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * A Link Widget to navigate to a Preference Page
 */
public class SystemPreferenceLink
{
	/**
	 * The wrapped widget; the setters at the end of the class forward to it.
	 */
	private Link _link;

	/**
	 * Same as the full constructor with expandLink set to true.
	 */
	public SystemPreferenceLink(Composite parent, String text, int style, final IPreferencePageContainer container, final String preferencePageID)
	{
		this(parent, text, style, container, preferencePageID, true);
	}

	public SystemPreferenceLink(Composite parent, String text, int style, final IPreferencePageContainer container, final String preferencePageID, final boolean expandLink)
	{
		_link = new Link(parent, style);
		_link.setText(text);

		_link.addSelectionListener(new SelectionAdapter()
                                   {
			public void widgetSelected(SelectionEvent e)
			{
				// Only a PreferenceDialog exposes the PreferenceManager and shell used below, so
				// any other container makes the click a no-op.
				if (container instanceof PreferenceDialog)
				{
					final PreferenceDialog dialog = (PreferenceDialog) container;

					final PreferenceManager manager = dialog.getPreferenceManager();
					// Depth-first search of the whole dialog tree, not just its roots, so a page
					// nested under another page is still found.
					IPreferenceNode pageNode = findNode(manager.getRootSubNodes(), preferencePageID);

					if (pageNode == null)
					{
						// The page is not in this dialog, so search the workbench-wide manager. A
						// root matches if the id is anywhere in its subtree, so the whole root,
						// with all its children, is added.
						PreferenceManager workbenchMgr = WorkbenchPlugin.getDefault().getPreferenceManager();
						IPreferenceNode[] rootNodes = workbenchMgr.getRootSubNodes();
						for (int i = 0; i < rootNodes.length; i++)
						{
							final IPreferenceNode prefNode = rootNodes[i];
							if (matches(prefNode, preferencePageID))
							{
								// Only the first matching root is added, because of the break
								// below.
								manager.addToRoot(prefNode);

								FilteredTree tree = findTree(dialog.getShell());
								if (tree != null)
								{
									// Refresh the treeviewer after adding other nodes.
									TreeViewer viewer = tree.getViewer();
									// The tree viewer does not show the newly added root until it
									// is refreshed.
									viewer.refresh();

									// Ties the borrowed node to the tree's lifetime, so the
									// dialog's manager is back to its own nodes once the dialog
									// closes.
									tree.addDisposeListener(new DisposeListener()
                                                            {
										public void widgetDisposed(DisposeEvent e)
										{
											// remove the added preference
											// node again when the tree is disposed. 
											manager.remove(prefNode);
										}
									});
								}
								else
								{
									RSEUIPlugin
											.logError("SystemTextEditorLinkPreference:Tree not found in pref page:" + dialog.getSelectedPage()); //$NON-NLS-1$
								}
								break;
							}
						}
					}

					// Opens the page by id; the node added above is what makes an id from outside
					// this dialog reachable.
					PreferencesUtil.createPreferenceDialogOn(dialog.getShell(), preferencePageID, null, null);

					// expand the selected node
					// in the preference page tree
					if (expandLink)
					{
						// Looks the tree up again and expands the first selected element one
						// level, so the child pages under the selected page become visible.
						FilteredTree tree = findTree(dialog.getShell());
						if (tree != null)
						{
							TreeViewer viewer = tree.getViewer();
							ISelection selection = viewer.getSelection();
							if (selection instanceof TreeSelection)
							{
								TreeSelection treeSelection = (TreeSelection) selection;
								viewer.expandToLevel(treeSelection.getFirstElement(), 1);
							}
						}
						else
						{
							RSEUIPlugin
									.logError("SystemTextEditorLinkPreference:Tree not found in pref page:" + dialog.getSelectedPage()); //$NON-NLS-1$
						}
					}
				}
			}

			// Returns the first node whose id equals the given one, or null if there is none. An
			// empty array returns null at once. The loop stops as soon as a recursive call finds a
			// match.
			private IPreferenceNode findNode(IPreferenceNode[] nodes, String preferencePageID)
			{
				IPreferenceNode result = null;

				for (int i = 0; i < nodes.length && result == null; i++)
				{
					if (nodes[i].getId().equals(preferencePageID))
					{
						result = nodes[i];
					}
					else
					{
						result = findNode(nodes[i].getSubNodes(), preferencePageID);
					}
				}

				return result;
			}

			// True if this node, or any node below it, has the given id. A branch stops being
			// searched after the first hit.
			private boolean matches(IPreferenceNode prefNode, String preferencePageID)
			{
				boolean result = false;

				String prefNodeID = prefNode.getId();
				if (prefNodeID.equals(preferencePageID))
				{
					result = true;
				}
				else
				{
					IPreferenceNode[] subNodes = prefNode.getSubNodes();
					for (int i = 0; i < subNodes.length && !result; i++)
					{
						result = matches(subNodes[i], preferencePageID);
					}
				}

				return result;
			}

			// Walks the widget's children depth-first and returns the first FilteredTree found. A
			// widget that is neither a Shell nor a Composite has no children here, so it yields
			// null.
			private FilteredTree findTree(Widget widget)
			{
				Object[] children = null;

				if (widget instanceof Shell)
				{
					children = ((Shell) widget).getChildren();
				}
				else if (widget instanceof Composite)
				{
					children = ((Composite) widget).getChildren();
				}

				FilteredTree result = null;

				int childLen = 0;

				if (children != null)
				{
					childLen = children.length;
				}

				for (int i = 0; i < childLen && result == null; i++)
				{
					if (children[i] instanceof FilteredTree)
					{
						result = (FilteredTree) children[i];
					}
					else if (children[i] instanceof Composite)
					{
						result = findTree((Composite) children[i]);
					}
				}

				return result;
			}
		});
	}

	/**
	 * @see Control
	 */
	public void setLayoutData(Object data)
	{
		_link.setLayoutData(data);
	}

	/**
	 * @see Link
	 */
	public Link getLink()
	{
		return _link;
	}

	/**
	 * @see Control
	 */
	public void setEnabled(boolean enabled)
	{
		_link.setEnabled(enabled);
	}

}
