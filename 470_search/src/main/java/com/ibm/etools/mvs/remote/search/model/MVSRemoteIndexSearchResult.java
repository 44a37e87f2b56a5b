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

/**
 * Maintains the parsed list of hits returned from an index based query
 * for a PDS
 */
public class MVSRemoteIndexSearchResult extends RemoteIndexSearchResult {
	
	private MVSFileResource file;
	
	

	/**
	 * Takes no path argument of its own; the superclass gets null and this class reads name, path
	 * and children from the MVS file, which may be null.
	 */
	public MVSRemoteIndexSearchResult(IHostSearchResultConfiguration configuration, Object parent, SystemSearchString searchString, MVSFileResource file) {
		super(configuration, parent, searchString, null);
		this.file = file;
		// These property ids are hidden for a search hit, so the data set attributes of the file
		// do not show in its property sheet.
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
	 * The hits are kept as the file's search-result contents, not in this object, so null is
	 * returned when there is no file.
	 */
	public Object[] getChildren(){
		if (file!=null){
			return file.getContents(RemoteSearchResultsContentsType.getInstance()); 
		}
		return null; 
	}
	
	public boolean hasChildren() {
		Object children[] = getChildren();
		if (children != null && children.length > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the file or folder corresponding to this hit.
	 */
	public IAdaptable getFile() {
		return file;
	}
	
	/**
	 * Returns the full path to the file corresponding to this hit.
	 */
	public String getFileName() {
		return file.getAbsolutePath();
	}
	
	/*
	 * Orders the RemoteSearchResultSets in its children in ascending
	 * alphabetical order on the text.
	 */
	public void sortChildren()
	{
		// An empty, null or single-element list is already sorted.
		Object children[] = getChildren();
		if ((children == null) || (children.length < 2))
			return; // nothing to do
		// check to see the first element has the Comparable interface
		if (children[0] instanceof Comparable)
		{
			// Sorting is only attempted when the first child is Comparable; a later child that is
			// not Comparable makes Collections.sort throw ClassCastException.
			List childList = new ArrayList(children.length);
			for (Object child : children) childList.add(child);
			
			Collections.sort(childList); // sort using the natural order by way of Comparable interface.
			//remote file keeps children list in its own copy, so we have to set the sorted list back into it
			file.setContents(RemoteSearchResultsContentsType.getInstance(), null, childList.toArray());
		}
	}
	
	/**
	 * Returns the text for this result to be displayed in the Search view.
	 */
	public String getText()
	{
		if (file == null)
			return ""; //$NON-NLS-1$
		// The singular message is used only for exactly one hit; zero and several both take the
		// plural form, as in "MEMBER 3 matches found".
		int matches = getNumChildren();
		String message;

		if (matches == 1) {
			message = Messages.getSubstitutedString(Messages.RemoteIndexSearch_MatchFound, new Object[] {Integer.valueOf(matches)});
		} else {
			message= Messages.getSubstitutedString(Messages.RemoteIndexSearch_MatchesFound, new Object[] {Integer.valueOf(matches)});
		}
		return file.getName() + " " + message; //$NON-NLS-1$
	}

	/**
	 * Returns the name of the file or folder for this result to be displayed in the Search view.
	 */
	public String getName()
	{
		if (file == null)
			return ""; //$NON-NLS-1$
		return file.getName();
	}
	
	public void setFile(MVSFileResource file) {
		this.file = file;
	}
	
	
	/**
	 * Called when a remote file being listed may have changed in memory,
	 * but with the same name. We just need to update the file object in
	 * this search result object.
	 */
	public boolean updateFile(Object input)
	{
		// Any other input type leaves the stored file unchanged and returns false, so the caller
		// can tell the update was refused.
		if (input instanceof MVSFileResource)
		{
			file = (MVSFileResource) input;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Results whose other side is not of this type compare as equal (0), so sorting a mixed list
	 * keeps those pairs in their relative order.
	 */
	public int compareTo(Object obj) {
	    if ((obj instanceof MVSRemoteIndexSearchResult) && (this.getFile() instanceof MVSFileResource))
	    {
	    	MVSFileResource zosFile = (MVSFileResource) this.getFile();
	    	
	    	return zosFile.compareTo(((MVSRemoteIndexSearchResult)obj).getFile());
	    }
	    else
	    {
	    	return 0;
	    }
	}
	
	/* 
	 * Equality between two RemoteSearchResultSets is simply based on whether their file
	 * references are equal.
	 */
	public boolean equals(Object obj)
	{
		boolean equal = false;
		if (obj instanceof RemoteIndexSearchResult)
		{
			// This side calls getFile().equals, so it throws NullPointerException when this result
			// has no file; only the MVSFileResource branch checks for null.
			equal = getFile().equals(((RemoteIndexSearchResult)obj).getFile());
		}
		else if ((obj instanceof MVSFileResource) && (file != null)) {
			equal = file.equals((MVSFileResource) obj);
		}
		return equal;
	}
	
	/**
	 * Replace the edit files action within an action manager. If the action
	 * already exists, it is replaced. This is being done in this class because 
	 * we change actions on the fly for the remote search result view, but the same
	 * is not the case for other views in this project.
	 */
	public void replaceEditFilesAction(SystemMenuManager menu, Shell parent, IStructuredSelection selection)
	{
		if ((menu != null) && (menu.getMenuManager() != null) && (parent != null))
		{
			IContributionItem items[] = menu.getMenuManager().getItems();
			// Removing while iterating is fine here because the loop walks a copy of the items
			// array taken before the loop.
			for (int i = 0; i < items.length; i++)
			{
				// Only MenuManager entries with the open or open-with group id, or items that wrap
				// the standard MVS edit action, are removed, so other contributions stay in the
				// menu.
				if ((items[i] != null) && 
					(((items[i].getId() != null) && 
					  ((items[i].getId().equalsIgnoreCase("group.open")) || //$NON-NLS-1$
					   (items[i].getId().equalsIgnoreCase("group.openwith"))) && //$NON-NLS-1$
					  (items[i] instanceof MenuManager)) ||
					 ((items[i] instanceof ActionContributionItem) && 
					  (((ActionContributionItem)items[i]).getAction() instanceof SystemMVSEditFilesAction))))
				{
					menu.getMenuManager().remove(items[i]);
				}
			}
			String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
			String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP;
			// The open action is added again under the same group id, so this search-specific
			// action takes the place of the removed one.
			menu.add("group.open", new MVSRemoteIndexSearchEditFilesAction(label, tooltip, parent));  //$NON-NLS-1$
			
			MenuManager submenu = new MenuManager(FileResources.ResourceNavigator_openWith, "group.openwith"); //$NON-NLS-1$
			MVSRemoteIndexSearchOpenWithMenu openWithMenu = new MVSRemoteIndexSearchOpenWithMenu(); 
			// The open-with menu is given the selection before it is shown, because it builds its
			// entries from that selection.
			openWithMenu.updateSelection(selection);
			submenu.add(openWithMenu);
			menu.getMenuManager().appendToGroup("group.openwith", submenu); //$NON-NLS-1$
		}
	}
	
	/**
	 * Call the adapter to do an open in editor operation. However this function returns true once
	 * the asynch job to open the file is started up which is not quite the same thing as expected.
	 * So, we add a delayed open markers action to allow the job to have some time to open the file, 
	 * while we can still execute the next line of code.
	 */
	public boolean openInEditor()
	{
		boolean opened = false;
		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
		// A true result means the open was started, not that an editor exists yet, so markers are
		// added later.
		opened = adapter.handleDoubleClick(file);
		if (opened)
		{
			// if a document is being opened
			Runnable addMarkers = new DelayedOpenMarkersAction(file);
			// Running later on the UI thread gives the editor time to appear before openMarkers
			// looks for it.
			Display.getDefault().asyncExec(addMarkers);
		}
		
		return opened;
	}
	
	/**
	 * If selected for 'open' in an editor window, we add markers to the text of the
	 * file for each match, and set the system to step through each of the matches
	 * when the user presses Ctrl-. or Ctrl-,
	 */
	protected void openMarkers(Object file)
	{
		if (!(file instanceof MVSFileResource))
			return;

		String fileName = ((MVSFileResource)file).getAbsolutePath();
		IWorkbench desktop = PlatformUI.getWorkbench();
		// The returned windows are not used; only the active window's page is searched.
		desktop.getWorkbenchWindows();
		IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
		IEditorReference refs[] = persp.getEditorReferences();
		IEditorReference ref;
		for (int i = 0; i < refs.length; i++) {
			ref = refs[i];
			IEditorPart editorPart = ref.getEditor(false);
			if ((editorPart != null) && (editorPart instanceof ITextEditor))
			{
				ITextEditor textEditor = (ITextEditor)editorPart;
				IEditorInput einput = textEditor.getEditorInput();
				if ((einput != null) && (einput instanceof IFileEditorInput))
				{
					
					//get a reference to the text document
					IDocument document = textEditor.getDocumentProvider().getDocument(einput);
					
					// see if filter names match
					IFileEditorInput input = (IFileEditorInput)einput;
					IFile efile = input.getFile();
					SystemIFileProperties properties = new SystemIFileProperties(efile);
					String comparePath = properties.getRemoteFilePath();
					// Separators are made the same before comparing, so a path with backslashes
					// still matches the same remote path with forward slashes.
					if ((comparePath != null) && 
					(comparePath.replace('\\', '/').equals(fileName.replace('\\', '/'))))
					{
						persp.bringToTop(textEditor);
						List<Match> matches = new ArrayList<Match>();
						Object children[] = getChildren();
						// getChildren returns null when there is no file, but this code is reached
						// only after a MVSFileResource path matched an open editor.
						for (int j = 0; j < children.length; j++)
						{
							if (children[j] instanceof PositionSearchResult)
							{
								PositionSearchResult psr = (PositionSearchResult)children[j];
								Match match = new Match(efile, psr.getCharStart(), (psr.getCharEnd() - psr.getCharStart()));
								matches.add(match);
							}
		                      
							else if (children[j] instanceof LineSearchResult)
							{
								try 
								{
									LineSearchResult result = ((LineSearchResult)children[j]);
									int line = result.getLine();
									// Line numbers start at 1 and the document counts from 0, so
									// line 5 maps to document line 4; 0 or less gives no marker.
									if (line > 0)
									{
										int offset = document.getLineOffset(line - 1);
										Match match = new Match(efile, offset, document.getLineLength(line - 1));
										matches.add(match);
									}
								}
								catch(Exception e) 
								{
									SystemBasePlugin.logError("Error occured trying to create a marker", e);
								}
							}
						}
						
						MarkerHighlighter highlighter = new MarkerHighlighter(efile);
						// Old highlights on the file are removed first, so a second open does not
						// leave stale matches from an earlier search.
						highlighter.removeAll();
						highlighter.addHighlights(matches.toArray(new Match[matches.size()]));
							
						AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
						IPreferenceStore pstore = annotationsPage.getPreferenceStore();
						// Sets the flag so that next/previous navigation steps through these
						// search matches.
						pstore.setValue("isSearchResultGoToNextNavigationTarget", true);
					}
				}
			}	
		}
	}
}
