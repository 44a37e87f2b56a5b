/*
 * Acts as the search-tree node for one remote file. Its children are the result objects stored on
 * that file under RemoteSearchResultsContentsType, and its label adds the child count.
 * openInEditor opens the file through its view adapter's double-click and then posts
 * DelayedOpenMarkersAction. That action re-polls every second until an editor for the file exists,
 * then openMarkers highlights every child, either by exact range or by whole line.
 * replaceEditFilesAction swaps the stock Open and Open With menu entries for index-search
 * versions.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchEditFilesAction;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchOpenWithMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.files.ui.FileResources;
import org.eclipse.rse.internal.files.ui.actions.SystemEditFilesAction;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResult;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.search.ui.text.Match;
import org.eclipse.search2.internal.ui.text.MarkerHighlighter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.editors.text.AnnotationsPreferencePage;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Implements a search result for files which is shown in the remote search
 * tree.
 * <p>
 * This is the node object in the tree which is expanded to show line search
 * results.
 */
public class RemoteIndexSearchResult extends RemoteSearchResult implements
		Comparable {

	/**
	 * May be null. getChildren, getText and getName treat null as no file, while getFileName,
	 * sortChildren and openInEditor need it set.
	 */
	private RemoteFile file;

	/**
	 * Property ids filled in by the constructor and exposed through getHiddenPropertyDescriptors.
	 */
	protected List<String> hiddenPropertyDescriptors;

	/**
	 * Runs on the UI thread and highlights matches once the editor for _file is open, rescheduling
	 * itself until then.
	 */
	protected class DelayedOpenMarkersAction implements Runnable {
		private Object _file;

		/**
		 * Constructor for DelayedOpenMarkersAction.
		 */
		public DelayedOpenMarkersAction(Object file) {
			_file = file;
		}

		public void run() {
			// If no matching editor is open yet, a Job waits 1000 ms and posts a fresh action back
			// to the display thread, because workbench calls must run there. This repeats with no
			// limit until checkEditorOpen succeeds.
			if (checkEditorOpen()) {
				openMarkers(_file);
			} else {
				// editor not open yet, retry later
				Job job = new Job("") //$NON-NLS-1$
				{
					protected IStatus run(IProgressMonitor arg0) {
						Runnable run = new DelayedOpenMarkersAction(_file);
						Display.getDefault().asyncExec(run);
						return Status.OK_STATUS;
					}
				};
				job.schedule(1000);
			}
		}

		/**
		 * Matches against the enclosing result's getFileName(), not _file, and returns true for
		 * any file-backed editor with the same remote path after separators are normalized. Unlike
		 * openMarkers, it does not require a text editor.
		 */
		private boolean checkEditorOpen() {
			IWorkbench desktop = PlatformUI.getWorkbench();
			IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
					.getActivePage();

			String fileName = getFileName();

			IEditorReference[] editors = persp.getEditorReferences();

			for (int i = 0; i < editors.length; i++) {
				IEditorReference ref = editors[i];
				// False keeps unrestored editor tabs from being created just to test them.
				IEditorPart editorp = ref.getEditor(false);
				if (editorp != null) {
					IEditorInput einput = editorp.getEditorInput();
					if (einput instanceof IFileEditorInput) {
						IFileEditorInput input = (IFileEditorInput) einput;
						IFile efile = input.getFile();
						SystemIFileProperties properties = new SystemIFileProperties(
								efile);
						String comparePath = properties.getRemoteFilePath();

						if (comparePath != null) {
							if (comparePath.replace('\\', '/').equals(
									fileName.replace('\\', '/'))) {
								return true;
							}
						}
					}
				}
			}
			return false;
		}
	}

	/**
	 * Create a new search result.
	 * 
	 * @param matchValueConfig
	 *            the search result configuration
	 * @param parent
	 *            container for instances of <code>SearchResult</code>
	 * @param file
	 *            the file associated with these results
	 */
	public RemoteIndexSearchResult(
			IHostSearchResultConfiguration matchValueConfig, Object parent,
			SystemSearchString searchString, RemoteFile file) {
		super(matchValueConfig, parent, searchString);
		this.file = file;
		hiddenPropertyDescriptors = new ArrayList<String>();
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.type"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.nbrChildren"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.filterString"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.path"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.readonly"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.hidden"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.extension"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.permissions"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.owner"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.group"); //$NON-NLS-1$
		hiddenPropertyDescriptors
				.add("org.eclipse.rse.ui.file.classification"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.jface.text"); //$NON-NLS-1$
	}

	/**
	 * Return children objects.
	 * 
	 * @return list of children or null.
	 */
	public Object[] getChildren() {
		// Null is returned when there is no file, which getNumChildren turns into 0 and
		// hasChildren into false.
		if (file == null) {
			return null;
		}
		return file.getContents(RemoteSearchResultsContentsType.getInstance());
	}

	/**
	 * Return number of children objects.
	 * 
	 * @return the number of children or zero.
	 */
	public int getNumChildren() {
		Object[] children = getChildren();
		if (children == null) {
			return 0;
		}
		return children.length;
	}

	public boolean hasChildren() {
		Object[] children = getChildren();
		if (children != null && children.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Formats text for name plus number of children.
	 */
	public String getText() {
		if (file == null) {
			return ""; //$NON-NLS-1$
		}

		int matches = getNumChildren();

		// The singular message is used only for exactly one match; 0 and 2 or more use the plural.
		// For example, a file with three results is labelled with its name, a space, and the
		// plural message filled with 3.
		String suffix = matches == 1 ? Messages.getSubstitutedString(
				Messages.RemoteIndexSearch_MatchFound, new Object[] { Integer
						.valueOf(matches) }) : Messages.getSubstitutedString(
				Messages.RemoteIndexSearch_MatchesFound, new Object[] { Integer
						.valueOf(matches) });
		return file.getName() + " " + suffix; //$NON-NLS-1$
	}

	public String getName() {
		if (file == null) {
			return ""; //$NON-NLS-1$
		}

		return file.getName();
	}

	/**
	 * Compares by the underlying remote file.
	 */
	public int compareTo(Object o) {
		// Delegates to the remote file's own ordering. Any other object compares as equal (0).
		if (o instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult sr = (RemoteIndexSearchResult) o;
			if (getFile() instanceof IRemoteFile) {
				IRemoteFile remoteFile = (IRemoteFile) getFile();
				return remoteFile.compareTo(sr.getFile());
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult rsr = (RemoteIndexSearchResult) obj;

			// Equality depends only on the file, not on the parent or search string. A null file
			// here throws NullPointerException.
			return getFile().equals(rsr.getFile());
		}
		return false;
	}

	public void setFile(RemoteFile file) {
		this.file = file;
	}

	public IAdaptable getFile() {
		return file;
	}

	public String getFileName() {
		return file.getAbsolutePath();
	}

	/**
	 * Sort the children of this node.
	 */
	public void sortChildren() {
		Object[] children = getChildren();
		// Sorting is skipped for fewer than two children or when the first is not Comparable.
		// Collections.sort still throws ClassCastException if later children cannot be compared
		// with each other.
		if (children == null || children.length <= 1
				|| !(children[0] instanceof Comparable)) {
			return;
		}

		List childList = new ArrayList(children.length);
		for (Object child : children) {
			childList.add(child);
		}

		Collections.sort(childList);
		// The sorted array is written back under the same contents type, so getChildren returns
		// the new order.
		file.setContents(RemoteSearchResultsContentsType.getInstance(), null,
				childList.toArray());
	}

	protected List<String> getHiddenPropertyDescriptors() {
		return hiddenPropertyDescriptors;
	}

	/**
	 * Replaces the file only when given a RemoteFile, and reports whether it did.
	 */
	public boolean updateFile(Object input) {
		if (input instanceof RemoteFile) {
			file = (RemoteFile) input;
			return true;
		}
		return false;
	}

	@SuppressWarnings("restriction")
	public void replaceEditFilesAction(SystemMenuManager menu, Shell parent,
			IStructuredSelection selection) {
		// Does nothing unless the menu, its manager and the shell are all present.
		if (menu != null && menu.getMenuManager() != null && parent != null) {

			IContributionItem[] contributionItems = menu.getMenuManager()
					.getItems();

			for (int i = 0; i < contributionItems.length; i++) {
				if (contributionItems[i] != null) {
					// Removes Open and Open With submenus, matched by id ignoring case, along with
					// any stock SystemEditFilesAction item. This prevents the stock entries from
					// appearing next to the replacements.
					if ((contributionItems[i].getId() != null
							&& contributionItems[i] instanceof MenuManager && (contributionItems[i]
							.getId().equalsIgnoreCase("group.open") //$NON-NLS-1$
							|| contributionItems[i].getId().equalsIgnoreCase(
									"group.openwith")) || contributionItems[i] instanceof ActionContributionItem && ((ActionContributionItem) contributionItems[i]).getAction() instanceof SystemEditFilesAction)) {
						menu.getMenuManager().remove(contributionItems[i]);
					}
				}
			}

			String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
			String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP;

			// The replacement edit action goes into the same group id that was just cleared.
			menu.add("group.open", new RemoteIndexSearchEditFilesAction( //$NON-NLS-1$
					label, tooltip, parent));

			MenuManager submenu = new MenuManager(
					FileResources.ResourceNavigator_openWith,
					"group.openwith"); //$NON-NLS-1$

			RemoteIndexSearchOpenWithMenu openWithMenu = new RemoteIndexSearchOpenWithMenu();

			// The submenu is built from the current selection, so it must be refreshed each time
			// the menu is shown.
			openWithMenu.updateSelection(selection);
			submenu.add(openWithMenu);

			menu.getMenuManager().appendToGroup("group.openwith", submenu); //$NON-NLS-1$

		}
	}

	/**
	 * Markers are posted only when the adapter reports that the double-click opened the file. The
	 * editor may appear later, which is why DelayedOpenMarkersAction polls.
	 */
	public boolean openInEditor() {
		boolean opened = false;

		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file
				.getAdapter(ISystemViewElementAdapter.class);
		opened = adapter.handleDoubleClick(file);
		if (opened) {
			Runnable addMarkers = new DelayedOpenMarkersAction(file);
			Display.getDefault().asyncExec(addMarkers);
		}
		return opened;
	}

	/**
	 * Does nothing unless given an IRemoteFile. It acts on the open text editor whose remote path
	 * matches, clears the old highlights and adds one highlight per child, without creating
	 * markers or moving the caret.
	 */
	protected void openMarkers(Object file) {
		if (!(file instanceof IRemoteFile)) {
			return;
		}
		IRemoteFile rFile = (IRemoteFile) file;

		String fileName = rFile.getAbsolutePath();

		IWorkbench desktop = PlatformUI.getWorkbench();
		desktop.getWorkbenchWindows();
		IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
				.getActivePage();

		IEditorReference[] editors = persp.getEditorReferences();
		for (int i = 0; i < editors.length; i++) {
			IEditorReference ref = editors[i];
			IEditorPart editorPart = ref.getEditor(false);

			if (editorPart != null && editorPart instanceof ITextEditor) {
				ITextEditor textEditor = (ITextEditor) editorPart;
				IEditorInput einput = textEditor.getEditorInput();
				if (einput != null && einput instanceof IFileEditorInput) {
					IFileEditorInput input = (IFileEditorInput) einput;
					IDocument document = textEditor.getDocumentProvider()
							.getDocument(input);
					IFile efile = input.getFile();
					SystemIFileProperties properties = new SystemIFileProperties(
							efile);
					String comparePath = properties.getRemoteFilePath();

					if (comparePath != null) {
						if (comparePath.replace('\\', '/').equals(
								fileName.replace('\\', '/'))) {
							persp.bringToTop(textEditor);
							List<Match> matches = new ArrayList<Match>();

							Object[] children = getChildren();
							for (int j = 0; j < children.length; j++) {
								// PositionSearchResult must be tested first, because it is also a
								// LineSearchResult and its getLine returns an offset rather than a
								// line.
								if (children[j] instanceof PositionSearchResult) {
									PositionSearchResult psr = (PositionSearchResult) children[j];
									Match match = new Match(efile, psr
											.getCharStart(), psr.getCharEnd()
											- psr.getCharStart());
									matches.add(match);
								} else if (children[j] instanceof LineSearchResult) {
									try {
										LineSearchResult result = ((LineSearchResult) children[j]);
										int line = result.getLine();
										if (line > 0) {
											int offset = document
													.getLineOffset(line - 1);
											Match match = new Match(efile,
													offset, document
															.getLineLength(line - 1));
											matches.add(match);
										}
									} catch (Exception e) {
										SystemBasePlugin.logError(
												"Error occured trying to create a marker", e); //$NON-NLS-1$
									}
								}

							}

							MarkerHighlighter highlighter = new MarkerHighlighter(
									efile);
							// Previous highlights are removed so only this file's current matches
							// stay highlighted.
							highlighter.removeAll();
							highlighter
									.addHighlights(matches.toArray(new Match[matches
											.size()]));
							AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
							IPreferenceStore pstore = annotationsPage
									.getPreferenceStore();
							// Enables the preference key that lets next/previous navigation stop
							// on search results.
							pstore
									.setValue(
											"isSearchResultGoToNextNavigationTarget", true); //$NON-NLS-1$

						}
					}
				}
			}
		}
	}

}
