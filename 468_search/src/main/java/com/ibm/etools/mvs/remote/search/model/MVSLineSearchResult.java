/*
 * Models one line-level match in an MVS search result tree and opens it in an editor. Results sort
 * by line number, and getFileName and openMarkers both work from the parent MVSFileResource.
 * openMarkers looks for open file-backed text editors whose remote path equals that file's
 * absolute path. For each match it highlights every sibling line result, jumps to this result's
 * line through a temporary marker and turns on search-annotation navigation.
 */
package com.ibm.etools.mvs.remote.search.model;

import com.ibm.etools.mvs.remote.search.ui.actions.MVSRemoteIndexSearchOpenWithMenu;
import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchEditFilesAction;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.dstore.core.model.DataElement;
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
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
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
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.editors.text.AnnotationsPreferencePage;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class is a leaf node of a search result set. It represents a line-match
 * within a file; its parent is the MVSFileResource containing the match.
 */
public class MVSLineSearchResult extends LineSearchResult {

	/**
	 * Constructor
	 * 
	 * @param configUs :
	 *            IHostSearchResultConfiguration that produced the results
	 * @param parent :
	 *            the parent of the search result
	 * @param element :
	 *            the data element that contains the information for this result
	 * @param searchString :
	 *            the SystemSearchString used for the search
	 */
	public MVSLineSearchResult(IHostSearchResultConfiguration configUs,
			Object parent, DataElement element, SystemSearchString searchString) {
		super(configUs, parent, element, searchString);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
		if (o instanceof MVSLineSearchResult) {
			MVSLineSearchResult other = (MVSLineSearchResult) o;
			Integer myNumber = new Integer(getLine());
			Integer otherNumber = new Integer(other.getLine());
			return myNumber.compareTo(otherNumber);
		}
		return 0;
	}

	/**
	 * The parent must be an MVSFileResource or the cast fails; asyncExec queues the goto runnable
	 * to run later on the SWT UI thread rather than inside the caller.
	 */
	public void openInEditor() {
		LineSearchResult.DelayedGotoSearchResult dgoto = new DelayedGotoSearchResult(
				(MVSFileResource) getParent());
		Display.getDefault().asyncExec(dgoto);
	}
	
	/**
	 * Returns the parent file's absolute path, or null when there is no parent or it is not an
	 * MVSFileResource.
	 */
	public String getFileName()
	{
		Object parent = this.getParent();
		if (parent != null && parent instanceof MVSFileResource)
		{
			MVSFileResource mvsFile = (MVSFileResource)parent;
			return mvsFile.getAbsolutePath();
		}
		return null;
	}

	public void replaceEditFilesAction(SystemMenuManager menu, Shell parent,
			IStructuredSelection selection) {
		// Does nothing unless the menu, its underlying manager and the shell are all present.
		if (menu != null && menu.getMenuManager() != null && parent != null) {
			IContributionItem[] contributionItems = menu.getMenuManager()
					.getItems();
			for (int i = 0; i < contributionItems.length; i++) {
				// Removes open and open-with submenus, matched by id regardless of case, and any
				// SystemEditFilesAction entry, so the default entries do not appear beside the
				// replacements added below.
				if (contributionItems[i] != null
						&& ((contributionItems[i].getId() != null
								&& contributionItems[i] instanceof MenuManager && (contributionItems[i]
								.getId().equalsIgnoreCase("group.open") || contributionItems[i]
								.getId().equalsIgnoreCase("group.openwith")))
								|| (contributionItems[i] instanceof ActionContributionItem && ((ActionContributionItem) contributionItems[i])
										.getAction() instanceof SystemEditFilesAction)))
					menu.getMenuManager().remove(contributionItems[i]);
			}
			String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
			String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP;
			menu.add("group.open",
					new RemoteIndexSearchEditFilesAction(label, tooltip, parent));
			// The open-with submenu is filled from the current selection and appended to the
			// group.openwith group.
			MenuManager submenu = new MenuManager(
					FileResources.ResourceNavigator_openWith, "group.openwith");
			MVSRemoteIndexSearchOpenWithMenu openWithMenu = new MVSRemoteIndexSearchOpenWithMenu();

			openWithMenu.updateSelection(selection);
			submenu.add(openWithMenu);
			menu.getMenuManager().appendToGroup("group.openwith", submenu);
		}
	}

	protected void openMarkers(Object remoteFile) {
		// Only MVS files are handled; any other argument returns silently.
		if (!(remoteFile instanceof MVSFileResource)) {
			return;
		}
		MVSFileResource resource = (MVSFileResource) remoteFile;

		String fileName = resource.getAbsolutePath();

		IWorkbench desktop = PlatformUI.getWorkbench();
		// Must run on the UI thread with an active workbench window, whose active page supplies
		// the open editor references.
		IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
				.getActivePage();
		IEditorPart editor = null;
		IEditorReference[] editors = persp.getEditorReferences();

		List<Match> matches = null;

		for (int i = 0; i < editors.length; i++) {
			IEditorReference ref = editors[i];

			// getEditor(false) does not restore editors, so only already-created text editors on a
			// workspace file are checked, and every matching editor in the loop is processed, not
			// just the first.
			IEditorPart editorp = ref.getEditor(false);
			if (editorp != null && editorp instanceof ITextEditor) {

				ITextEditor editorPart = (ITextEditor) editorp;

				IEditorInput editorInput = editorp.getEditorInput();
				if (editorInput != null
						&& editorInput instanceof IFileEditorInput) {
					IFileEditorInput input = (IFileEditorInput) editorInput;
					IFile file = input.getFile();

					IDocument document = editorPart.getDocumentProvider()
							.getDocument(input);

					SystemIFileProperties properties = new SystemIFileProperties(
							file);

					// The remote path stored on the workspace file is what links the local editor
					// copy to the searched MVS resource.
					String comparePath = properties.getRemoteFilePath();

					// Paths are compared after normalizing the separators.
					if ((comparePath != null)
							&& comparePath.replace('\\', '/').equals(
									fileName.replace('\\', '/'))) {
						editor = editorp;
						persp.bringToTop(editor);
						numOfMatches();
						try {

							matches = new ArrayList<Match>();
							MVSFileResource parent = (MVSFileResource) getParent();
							// Collects every search result held by the parent file, so all sibling
							// matches get highlighted, not only this one.
							Object[] allMarkers = parent
									.getContents(RemoteSearchResultsContentsType
											.getInstance());
							
							// create the "match" objects here

							int offset, line;
							if (allMarkers != null && allMarkers.length > 0) {
								for (int j = 0; j < allMarkers.length; j++) {
									if (allMarkers[j] instanceof LineSearchResult) {
										LineSearchResult result = (LineSearchResult) allMarkers[j];
										line = result.getLine();

										if (line > 0) {
											offset = document
													.getLineOffset(line - 1);
											matches.add(new Match(
													file,
													offset,
													document.getLineLength(line - 1)));
										}

									}
									
								}
							}

							// A temporary text marker on this result's line lets IDE.gotoMarker
							// scroll the editor and place the caret there.
							IMarker firstMarker = file
									.createMarker("org.eclipse.core.resources.textmarker"); //$NON-NLS-1$
							firstMarker.setAttribute(IMarker.LINE_NUMBER,
									getLine());

							IDE.gotoMarker(editor, firstMarker);

							MarkerHighlighter instance = new MarkerHighlighter(
									file);

							// Old highlights are cleared and all text markers on the file are
							// deleted, including the one just used for navigation, so only the
							// freshly built matches stay highlighted.
							instance.removeAll();
							file.deleteMarkers(
									"org.eclipse.core.resources.textmarker", //$NON-NLS-1$
									true,
									IResource.DEPTH_INFINITE);
							instance.addHighlights(matches
									.toArray(new Match[matches.size()]));

							// enable go-to-next navigation for search result annotations
							AnnotationsPreferencePage annot = new AnnotationsPreferencePage();
							IPreferenceStore pstore = annot
									.getPreferenceStore();
							pstore
									.setValue(
											"isSearchResultGoToNextNavigationTarget",
											true);

						} catch (Exception e) {
							// Any failure, such as a line beyond the document end, is logged and
							// the loop goes on to the next editor.
							SystemBasePlugin.logError(
									"Error occured trying to create a marker.",
									e);
						}
					}
				}
			}
		}
	}

}
