/*
 * Models a match known by character offsets within an MVS file and opens it in an editor. Results
 * sort by line number, which openMarkers derives from the start offset while it is still 0.
 * Opening looks for open file-backed text editors whose remote path equals the parent
 * MVSFileResource's absolute path. For each one it highlights the exact character range of every
 * sibling result, jumps to this result through a marker from createMarker and turns on
 * search-annotation navigation.
 */
package com.ibm.etools.mvs.remote.search.model;

import com.ibm.etools.mvs.remote.search.ui.actions.MVSRemoteIndexSearchOpenWithMenu;
import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.PositionSearchResult;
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
 * This class is the sub-class of a search result object. It represents a match
 * within a file.
 */
public class MVSPositionSearchResult extends PositionSearchResult 
{	  	
	public MVSPositionSearchResult(
			IHostSearchResultConfiguration configUs,
			Object parent, DataElement element, SystemSearchString searchString) {
		super(configUs, parent, element, searchString);
	}

	/**
	 * The parent must be an MVSFileResource for the cast; the goto runnable is queued on the SWT
	 * UI thread and runs after this returns.
	 */
	public void openInEditor() {
		LineSearchResult.DelayedGotoSearchResult dgoto = new DelayedGotoSearchResult(
				(MVSFileResource) getParent());
		Display.getDefault().asyncExec(dgoto);
	}

	/**
	 * Gives the parent file's absolute path, or null when the parent is missing or of another
	 * type.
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
		// Skipped entirely when the menu, its manager or the shell is null.
		if (menu != null && menu.getMenuManager() != null && parent != null) {
			IContributionItem[] contributionItems = menu.getMenuManager()
					.getItems();
			for (int i = 0; i < contributionItems.length; i++) {
				// Drops default open and open-with submenus, whose ids are compared
				// case-insensitively, and SystemEditFilesAction items before the search-specific
				// replacements are added.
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
			MenuManager submenu = new MenuManager(
					FileResources.ResourceNavigator_openWith, "group.openwith");
			MVSRemoteIndexSearchOpenWithMenu openWithMenu = new MVSRemoteIndexSearchOpenWithMenu();

			openWithMenu.updateSelection(selection);
			submenu.add(openWithMenu);
			// The open-with submenu, filled from the given selection, is appended to the
			// group.openwith group.
			menu.getMenuManager().appendToGroup("group.openwith", submenu);
		}
	}

	protected void openMarkers(Object remoteFile) {
		// Non-MVS arguments are ignored.
		if (!(remoteFile instanceof MVSFileResource)) {
			return;
		}
		MVSFileResource resource = (MVSFileResource) remoteFile;
		getParent();
		String fileName = resource.getAbsolutePath();

		IWorkbench desktop = PlatformUI.getWorkbench();
		// Reads the active window's page, so this has to run on the UI thread while a workbench
		// window is active.
		IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
				.getActivePage();

		IEditorReference[] editors = persp.getEditorReferences();

		for (int i = 0; i < editors.length; i++) {
			IEditorReference reference = editors[i];
			// Only editors already created are considered, because getEditor(false) does not
			// restore them, and they must be text editors on a workspace file; each one whose path
			// matches is handled.
			IEditorPart editorPart = reference.getEditor(false);
			if (editorPart != null && editorPart instanceof ITextEditor) {

				ITextEditor textEditor = (ITextEditor) editorPart;

				IEditorInput editorInput = textEditor.getEditorInput();
				if (editorInput != null
						&& editorInput instanceof IFileEditorInput) {
					IFileEditorInput input = (IFileEditorInput) editorInput;

					IDocument document = textEditor.getDocumentProvider()
							.getDocument(input);

					IFile efile = input.getFile();
					SystemIFileProperties properties = new SystemIFileProperties(
							efile);
					// The remote path stored on the workspace file ties the local copy to the
					// searched MVS resource.
					String comparePath = properties.getRemoteFilePath();

					// Paths are compared after normalizing the separators.
					if ((comparePath != null)
							&& comparePath.replace('\\', '/').equals(
									fileName.replace('\\', '/'))) {
						persp.bringToTop(textEditor);

						// This result's own start and end offsets become the navigation target.
						int firstStartOffset = _offset;
						int firstEndOffset = _endOffset;

						try {
							int firstLine = getLine();

							// line number not set yet: derive it from the start offset
							if (firstLine == 0)
							{
								// getLineOfOffset is 0-based, so an offset in the third document
								// line gives 2 and the stored line becomes 3; setLine keeps it so
								// later compareTo calls sort by it.
								firstLine = document.getLineOfOffset(firstStartOffset) + 1;
								setLine(firstLine);
							}
							List<Match> allMatches = new ArrayList<Match>();
							MVSFileResource parent1 = (MVSFileResource)this.getParent();
							// Every result under the same parent file is highlighted, not only
							// this one.
							Object[] allMarkers = parent1.getContents(RemoteSearchResultsContentsType.getInstance());
							int jLen = allMarkers != null ? allMarkers.length : 0;
							if (allMarkers != null && jLen > 0) {
								for (int j = 0; j < jLen; j++) {
									if (allMarkers[j] instanceof LineSearchResult) {
										LineSearchResult result = (LineSearchResult) allMarkers[j];
										// Highlights use each result's exact character range: a
										// match from 120 to 127 becomes a Match at offset 120 with
										// length 7.
										int offset = result.getCharStart();
										int offsetEnd = result.getCharEnd();
										allMatches.add(new Match(
												efile,
												offset, offsetEnd-offset));
									}
								}
							}
				
							// createMarker receives the line and the start and end offsets, and
							// the returned marker is what IDE.gotoMarker navigates to.
							IMarker firstMarker = createMarker(efile,  firstLine, firstStartOffset, firstEndOffset);
							
							IDE.gotoMarker(textEditor, firstMarker);
							
							MarkerHighlighter instance = new MarkerHighlighter(
									efile);

							// Earlier highlights and every text marker on the file, including the
							// one just navigated to, are removed before the new highlights go in,
							// so only the current result set is shown.
							instance.removeAll();
							efile.deleteMarkers(
									"org.eclipse.core.resources.textmarker", //$NON-NLS-1$
									true,
									IResource.DEPTH_INFINITE);
							instance.addHighlights(allMatches
									.toArray(new Match[allMatches.size()]));

							// enable go-to-next navigation for search result annotations
							AnnotationsPreferencePage annot = new AnnotationsPreferencePage();
							IPreferenceStore pstore = annot
									.getPreferenceStore();
							pstore
									.setValue(
											"isSearchResultGoToNextNavigationTarget",
											true);
						} catch (Exception e) {
							// A failure, such as an offset outside the document, is logged and the
							// loop moves on to the next editor.
							SystemBasePlugin.logError(
									"Error occured trying to create a marker", //$NON-NLS-1$
									e);
						}
					}
				}
			}
		}
	}

	public int compareTo(Object o) {
		if (o instanceof MVSPositionSearchResult) {
			MVSPositionSearchResult other = (MVSPositionSearchResult) o;
			Integer myLineNumber = new Integer(getLine());
			Integer otherLineNumber = new Integer(other.getLine());
			return myLineNumber.compareTo(otherLineNumber);
		}

		return 0;
	}

}
