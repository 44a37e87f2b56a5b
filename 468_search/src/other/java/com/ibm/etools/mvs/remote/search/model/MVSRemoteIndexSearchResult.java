/*
 * Wraps an MVS file resource as an index search result whose children are the match entries stored
 * in that resource under the search-results contents type. Display text, name, ordering and
 * equality all come from the wrapped file, which setFile or updateFile can replace. In the context
 * menu it swaps the standard open and open-with entries for search-aware ones. Opening the result
 * opens the file through its view adapter, then queues a deferred action built from this result
 * and the file. openMarkers finds the editor showing that file and highlights each match in it.
 */
package com.ibm.etools.mvs.remote.search.model;

import com.ibm.etools.mvs.remote.search.ui.actions.MVSRemoteIndexSearchEditFilesAction;
import com.ibm.etools.mvs.remote.search.ui.actions.MVSRemoteIndexSearchOpenWithMenu;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.PositionSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.rse.mvs.client.ui.actions.SystemMVSEditFilesAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.files.ui.FileResources;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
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

public class MVSRemoteIndexSearchResult extends RemoteIndexSearchResult {

	/**
	 * May be null; getChildren then returns null, and getText and getName return an empty string
	 * instead of reading it.
	 */
	private MVSFileResource file;

	public MVSRemoteIndexSearchResult(IHostSearchResultConfiguration searchResultConfiguration, Object element, SystemSearchString userString, MVSFileResource file) {
		super(searchResultConfiguration, element, userString, null);
		this.file = file;
		// By default, do not display any information for the file
		hiddenPropertyDescriptors.add("id_create");
		hiddenPropertyDescriptors.add("id_userid");
		hiddenPropertyDescriptors.add("id_ext");
		hiddenPropertyDescriptors.add("id_blksize");
		hiddenPropertyDescriptors.add("id_dsntype");
		hiddenPropertyDescriptors.add("id_dsorg");
		hiddenPropertyDescriptors.add("id_extents");
		hiddenPropertyDescriptors.add("id_primary");
		hiddenPropertyDescriptors.add("id_recfm");
		hiddenPropertyDescriptors.add("id_secondary");
		hiddenPropertyDescriptors.add("id_lrecl");
		hiddenPropertyDescriptors.add("id_volume");
		hiddenPropertyDescriptors.add("id_spaceunits");
		hiddenPropertyDescriptors.add("id_propertyGroup");
		hiddenPropertyDescriptors.add("id_overrideSet");
	}

	/**
	 * Children are read from the file on every call, so an order written back by sortChildren is
	 * what later callers see; with no file the result is null, not an empty array.
	 */
	public Object[] getChildren() {
		if(file!=null){
			return file.getContents(RemoteSearchResultsContentsType.getInstance());
		}
		return null;
	}
	
	/**
	 * A null child array and an empty one both count as no children; each call fetches the full
	 * child array from the file.
	 */
	public boolean hasChildren(){
		Object[] children = getChildren();
		if(children!=null && children.length>0)
			return true;
		else
			return false;
	}

	public IAdaptable getFile() {
		return file;
	}


	public String getFileName() {
		return file.getAbsolutePath();
	}
	
	
	public void sortChildren() {
		Object[] children = getChildren();
		// Sorting happens only with at least two children whose first one is Comparable;
		// Collections.sort then compares all of them, so every child must be comparable to the
		// others.
		if (children != null && children.length > 1 && children[0] instanceof Comparable) {
			List childList = new ArrayList(children.length);
			for (Object child : children)
				childList.add(child);
			// Collections.sort is stable, so children that compare as equal keep their relative
			// order when written back to the file.
			Collections.sort(childList);
			// The results are set back in the appropriate order.
			file.setContents(RemoteSearchResultsContentsType.getInstance(), null, childList.toArray());
		} 
	}

	public String getText() {
		if(file==null){
			return "";
		}
		
		// A count of exactly 1 picks the singular message, and 0 or more than 1 the plural; for 3
		// matches the text is the file name, a space, then the plural message filled in with 3.
		int matches = getNumChildren();
		String matchesFoundText = null;
		if (matches == 1) {
			matchesFoundText = Messages.getSubstitutedString(Messages.RemoteIndexSearch_MatchFound, new Object[] { new Integer(matches) });
		} else {
			matchesFoundText = Messages.getSubstitutedString(Messages.RemoteIndexSearch_MatchesFound, new Object[] { new Integer(matches) });
		}
		return file.getName()+" "+matchesFoundText;
	}

	public String getName() {
		if(file==null){
			return "";
		}
		return file.getName();
	}


	public void setFile(MVSFileResource resource){
		file = resource;
	}
	
	/**
	 * Only an MVSFileResource is accepted; any other element, including null, leaves the current
	 * file in place and returns false, so the caller knows nothing changed.
	 */
	public boolean updateFile(Object element){
			if(element instanceof MVSFileResource){
				this.file = (MVSFileResource)element;
				return true;
			}
			else return false;
	}

	/**
	 * Results are ordered by their files; anything that is not an MVSRemoteIndexSearchResult, or a
	 * result whose own file is null, compares as equal and returns 0.
	 */
	public int compareTo(Object obj) {
		
		if (obj instanceof MVSRemoteIndexSearchResult) {
			MVSRemoteIndexSearchResult rhs = (MVSRemoteIndexSearchResult) obj;
			if(getFile() instanceof MVSFileResource){
				MVSFileResource thisMVS = (MVSFileResource)getFile();
				
				return thisMVS.compareTo(rhs.getFile());
				
			}
		}
		return 0;
	}
	
	/**
	 * Another RemoteIndexSearchResult is equal when its file equals this one's; a bare
	 * MVSFileResource is compared directly with the wrapped file, so a result also matches the
	 * resource it wraps.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult rhs = (RemoteIndexSearchResult) obj;
			return getFile().equals(rhs.getFile());
		} else if (obj instanceof MVSFileResource && file!=null) {
			MVSFileResource rhs = (MVSFileResource) obj;
			return file.equals(rhs);
		} else {
			return false;
		}
	}
	
	
	/**
	 * Replaces the Edit Files menu items with menu items that will open a different internal editor (or different
	 * position within an internal editor) depending upon the selected element. 
	 */
	public void replaceEditFilesAction(SystemMenuManager menu, Shell shell, IStructuredSelection selection){
	// Without a menu, its underlying manager or a shell there is nothing to rebuild, so the menu
	// is left as it is.
	if(menu==null ||
			menu.getMenuManager()==null ||
			shell==null)
			return;

		// The item array is taken once up front, so removing entries inside the loop does not
		// disturb the iteration.
		IContributionItem[] contributionItems = menu.getMenuManager().getItems();
		for (int i = 0; i < contributionItems.length; i++) {
			if (contributionItems[i] != null) {
				// Removes any MenuManager whose id is group.open or group.openwith, ignoring case,
				// and any action item that wraps the standard MVS edit-files action.
				if ((contributionItems[i].getId() != null && 
						((contributionItems[i].getId().equalsIgnoreCase("group.open") || contributionItems[i].getId().equalsIgnoreCase("group.openwith")) && contributionItems[i] instanceof MenuManager))
						||
						(contributionItems[i] instanceof ActionContributionItem && ((ActionContributionItem)contributionItems[i]).getAction() instanceof SystemMVSEditFilesAction)
				) {
					menu.getMenuManager().remove(contributionItems[i]);
				}
			}
		}
		
	 	String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
	 	String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP;
	 	
		// The search-aware edit action takes the removed action's place in the open group; the
		// open-with submenu is rebuilt around the current selection and appended to the
		// group.openwith group.
		menu.add("group.open",new MVSRemoteIndexSearchEditFilesAction(label,tooltip,shell));
		MenuManager openWithMenuMgr = new MenuManager(FileResources.ResourceNavigator_openWith,"group.openwith");
		MVSRemoteIndexSearchOpenWithMenu openWithMenu = new MVSRemoteIndexSearchOpenWithMenu();
		openWithMenu.updateSelection(selection);
		openWithMenuMgr.add(openWithMenu);
		menu.getMenuManager().appendToGroup("group.openwith", openWithMenuMgr);
	}

    /**
     * Returns what the view adapter reports for the double-click; markers are scheduled only when
     * it reports that the file opened.
     */
    public boolean openInEditor() {
    	
    	boolean opened = false;
    	ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
		opened = adapter.handleDoubleClick(file);
		if (opened) {
					// Markers are added later, once the editor has been opened
					Runnable run = new DelayedOpenMarkersAction(this, file);
					// asyncExec runs the action later on the UI thread, after the current event
					// finishes, so the editor can open before markers are placed.
					Display.getDefault().asyncExec(run);
		}					
    	return opened;
    }
    
	
	
	/**
	 * Find the open editor of the file associated with this resource and create markers that reflect the search results
	 * positions within the file.
	 * 
	 * @param file An {@link MVSFileResource} object.
	 */
	protected  void openMarkers(Object file) {
		if (!(file instanceof MVSFileResource)) {
			return;
		};
		MVSFileResource resource = (MVSFileResource)file;
		String fileName  = resource.getAbsolutePath();

		IWorkbench desktop = PlatformUI.getWorkbench(); 
		desktop.getWorkbenchWindows();

		// Get the active page for the window
		IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
		// Only editors that are already instantiated are checked, because getEditor(false) does
		// not restore them; each must be a text editor with a file input.
		IEditorReference[] editors = persp.getEditorReferences();
		for (int i = 0; i < editors.length; i++) {
			IEditorReference ref = editors[i];
			IEditorPart editorPart = ref.getEditor(false);

			if (editorPart != null && editorPart instanceof ITextEditor) { 
				ITextEditor textEditor = (ITextEditor)editorPart;
				IEditorInput einput = textEditor.getEditorInput();
				if (einput!=null && einput instanceof IFileEditorInput) {
					IFileEditorInput input = (IFileEditorInput) einput;	
					// Get the editor document, so you can get the line offset and length
					IDocument document = textEditor.getDocumentProvider().getDocument(input);
					// Get the file from the input
					IFile efile = input.getFile();
					// Check if we are dealing with the correct file by comparing the full path of the file
					SystemIFileProperties properties = new SystemIFileProperties(efile);
					String comparePath = properties.getRemoteFilePath();
					// Backslashes are turned into forward slashes on both sides before comparing,
					// so a remote path recorded with either separator still matches the resource
					// path.
					if (comparePath!=null && comparePath.replace('\\', '/').equals(fileName.replace('\\', '/'))) {
						//  Bring the correct file to the top
						persp.bringToTop(textEditor);

						// Now create a list with all the search match positions
						List<Match> matches = new ArrayList<Match>();
						// Retrieve the child elements
						Object[] children = getChildren();
						// Every child is turned into a match, and the highlighter receives all of
						// them at once below.
						for (int j = 0; j < children.length; j++) {
							if (children[j] instanceof PositionSearchResult) {
								// This is a postion match
								PositionSearchResult psr = (PositionSearchResult)children[j];
								// A position match maps straight to a character range; start 10
								// and end 15 give a match of length 5 at offset 10.
								Match match = new Match(efile, psr.getCharStart(), psr.getCharEnd() - psr.getCharStart());
								matches.add(match);
							}
							else if (children[j] instanceof LineSearchResult) {
								//This is a line match
								try {
								LineSearchResult result = (LineSearchResult)children[j];
								int line = result.getLine();
								// Note that line numbers start at 1 so we need to adjust the line number when retrieving the line offset.
								if (line>0) {
									int offset = document.getLineOffset(line-1);
									Match match = new Match(efile, offset, document.getLineLength(line-1));
									matches.add(match);
								}
								}
								catch(Exception e) {
									SystemBasePlugin.logError("Error occured trying to create a marker", e);
								}
							}
						}

						MarkerHighlighter highlighter = new MarkerHighlighter(efile);
						// Markers from an earlier highlight of this file are cleared, so only the
						// current matches remain.
						highlighter.removeAll(); // Remove first so we create new target location for the markers
						highlighter.addHighlights(matches.toArray(new Match[matches.size()])); 
						
						//Make the search results the go-to-next navigation target
						AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
						IPreferenceStore pstore = annotationsPage.getPreferenceStore();
						// The preference store is reached through a newly built annotations
						// preference page, and the flag is set again for every editor that matches
						// the file.
						pstore.setValue("isSearchResultGoToNextNavigationTarget", true);
					}
				}
			}
		}
	}

}
