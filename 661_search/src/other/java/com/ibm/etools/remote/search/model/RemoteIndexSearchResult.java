/*
 * Represents one file hit from a server-side index search, with the file's individual matches as
 * children. The children are not held here: getChildren reads them from the linked RemoteFile's
 * contents under RemoteSearchResultsContentsType each time, and sortChildren writes them back
 * there. Opening goes through three steps. openInEditor opens the file through its view adapter's
 * double-click handling. DelayedOpenMarkersAction then polls on the UI thread until an editor for
 * the file's remote path exists. Finally openMarkers turns each child into a Match range and
 * paints them with MarkerHighlighter. The class also swaps the standard Open and Open With menu
 * entries for index-search ones, and orders and compares results by their files.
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
 *  The remote search result object containing the file and a list of it's
 *  children search results when you do a server-side index search.
 */
public class RemoteIndexSearchResult extends RemoteSearchResult 
                                     implements Comparable
{
	/**
	 * May be null; getChildren, getText and getName treat null as having no file, while
	 * getFileName, equals and openInEditor dereference it directly.
	 */
	private RemoteFile file;
	/**
	 * Property descriptor ids returned by getHiddenPropertyDescriptors; filled once in the
	 * constructor with a fixed set of RSE and JFace ids.
	 */
	protected List<String> hiddenPropertyDescriptors;

	/**
	 * Opens the text markers once the editor for the file is open.
	 * If it is not open yet, the check is retried after 1 second.
	 */
	protected class DelayedOpenMarkersAction implements Runnable
	{
		/**
		 * The remote file handed on to openMarkers, and copied into each retry instance so the
		 * retry targets the same file.
		 */
		private Object _file;
		
		public DelayedOpenMarkersAction(Object file)
		{
			_file = file;
		}

		/*
		 *  Clears markers & adds new ones for the just opened file.
		 */
		public void run()
		{
			// Runs on the UI thread through asyncExec. If no matching editor is open yet, a Job
			// waits 1000 ms and posts a new instance back to the display thread, so the check
			// repeats about once a second until the editor appears.
			if (checkEditorOpen()) {
				openMarkers(_file);
			}
			else {
				// The job body only re-posts work through asyncExec, because the editor lookup
				// uses workbench UI objects that must be reached on the display thread.
				Job job = new Job("")
				{
					protected IStatus run(IProgressMonitor monitor)
					{
						Runnable run = new DelayedOpenMarkersAction(_file);
						Display.getDefault().asyncExec(run);
						return Status.OK_STATUS;
					}
				};
				job.schedule(1000);
			}
		}
		
		/**
		 * Check to see if the editor is open before attempting to open the
		 * markers.
		 * 
		 * @return If the editor corresponding to the one in the search result is
		 *  open, return true, otherwise return false.
		 *  
		 */
		private boolean checkEditorOpen() {
	        IWorkbench desktop = PlatformUI.getWorkbench();
	        IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
	        // Uses the enclosing result's getFileName rather than _file; openInEditor passes that
	        // same file, so both name the same path there.
	        String fileName = getFileName();
	        IEditorReference[] editors = persp.getEditorReferences();

	        for (int i = 0; i < editors.length; i++) 
	        {
	        	IEditorReference ref = editors[i];
	            // getEditor(false) does not restore editors that have not been instantiated yet,
	            // so such editors return null and are skipped here.
	            IEditorPart editorp = ref.getEditor(false);
	            if (editorp != null) {
	            	IEditorInput einput = editorp.getEditorInput();
	                if (einput instanceof IFileEditorInput) {
	                	IFileEditorInput input = (IFileEditorInput) einput;
	                    IFile efile = input.getFile();
	    		                
	                    SystemIFileProperties properties = new SystemIFileProperties(efile);
	                    String comparePath = properties.getRemoteFilePath();

	                    // Separators are normalised before comparing, so a stored path
	                    // "C:\src\a.c" matches a file path "C:/src/a.c"; editors with no remote
	                    // path property are ignored.
	                    if ((comparePath != null) && (comparePath.replace('\\', '/').equals(fileName.replace('\\', '/')))) {
	                        // The file is already open. 
	                        return true;
	                    }
	                }
	            }        	
	        }
	        
	        return false;
		}
	}	
	
	public RemoteIndexSearchResult(IHostSearchResultConfiguration object, Object parent, SystemSearchString searchString, RemoteFile file) 
	{
		super(object, parent, searchString);
		
		this.file = file;
		
		// Built fresh per instance, so changes to one result's list do not affect other results.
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
		hiddenPropertyDescriptors.add("org.eclipse.rse.ui.file.classification"); //$NON-NLS-1$
		hiddenPropertyDescriptors.add("org.eclipse.jface.text"); //$NON-NLS-1$
	}
	
	/**
	 * Returns null, not an empty array, when no file is linked; callers such as getNumChildren and
	 * hasChildren map that to zero or false.
	 */
	public Object[] getChildren()
	{
		if (file == null)
			return null;
		else
			return file.getContents(RemoteSearchResultsContentsType.getInstance());
	}
	
	public int getNumChildren()
	{
		Object[] children = getChildren();
		if (children == null)
			return 0;
		else
			return children.length;
	}
	
	/**
	 * Overrides the superclass method to return true if the file has one or
	 * more children.
	 */
	public boolean hasChildren()
	{
		Object[] children = getChildren();
		if ((children == null) || (children.length <= 0))
			return false;
		else
			return true;		
	}

	/**
	 * Overrides the superclass method.
	 */
	public String getText()
	{
		if (file == null)
			return ""; //$NON-NLS-1$
		
		// The message key depends on the count: exactly 1 child selects the singular message, and
		// 0 or 3 select the plural one. The count is substituted in, and the file name is put in
		// front, separated by a space.
		int matches = getNumChildren();
		String suffix = (matches == 1) ?
						Messages.getSubstitutedString(Messages.RemoteIndexSearch_MatchFound, new Object[] { new Integer(matches) }) :
						Messages.getSubstitutedString(Messages.RemoteIndexSearch_MatchesFound, new Object[] { new Integer(matches) });
				
		return file.getName() + " " + suffix; //$NON-NLS-1$
	}
	
	/**
	 * Overrides the superclass method.
	 */
	public String getName()
	{
		if (file == null)
			return ""; //$NON-NLS-1$
		
		return file.getName();
	}
		
	/**
	 * Overrides the super class method. Compares the file paths of the two objects.
	 */
	public int compareTo(Object o)
	{
		// Orders by delegating to the IRemoteFile comparison of the two files. Returns 0 for
		// non-results and for a null file, since null fails the instanceof check.
		RemoteIndexSearchResult other;
		
		if (o instanceof RemoteIndexSearchResult)
		{
			other = (RemoteIndexSearchResult)o;
			if (getFile() instanceof IRemoteFile)
			{
				IRemoteFile remoteFile = (IRemoteFile)getFile();
				return remoteFile.compareTo(other.getFile());
			}
		}

		return 0;
	}
	
	/**
	 * Compares the file paths of the two objects.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RemoteIndexSearchResult)
		{
			RemoteIndexSearchResult other = (RemoteIndexSearchResult)obj;
			// Equality rests solely on the linked files, so two result objects for the same file
			// are equal.
			return getFile().equals(other.getFile());
		}
		
		return false;
	}
	
	/**
	 * Sets the linked file object.
	 */
	public void setFile(RemoteFile file)
	{
		this.file = file;
	}
	
	/**
	 * Gets the linked file object
	 */
	public IAdaptable getFile()
	{
		return file;
	}
	
	/**
	 * Gets the linked file's absolute path.
	 */
	public String getFileName()
	{
		// Throws NullPointerException if no file is linked.
		return file.getAbsolutePath();
	}
	
	/**
	 * Sorts the children by their natural order, if they are comparable.
	 */
	public void sortChildren()
	{
		// Fewer than two children need no sorting. Only the first child's type is tested, so a mix
		// of comparable and non-comparable children fails inside Collections.sort.
		Object[] children = getChildren();
		
		if ((children == null) || (children.length <= 1))
			return;
		
		if (children[0] instanceof Comparable)
		{
			List childList = new ArrayList(children.length);
			for (Object child : children) {
				childList.add(child);
			}
			Collections.sort(childList);
			// Writing the sorted array back into the file's contents makes later getChildren calls
			// return it in sorted order. For example, PositionSearchResult children end up in
			// ascending offset order.
			file.setContents(RemoteSearchResultsContentsType.getInstance(), null, childList.toArray());
		}
	}
	
	/**
	 * Overrides the superclass method.
	 */
	protected List<String> getHiddenPropertyDescriptors() 
	{
		return hiddenPropertyDescriptors;
	}

	/*
	 * Replaces the linked file if the input is a remote file.
	 */
	public boolean updateFile(Object input)
	{
		// Non-RemoteFile input leaves the current file untouched and reports false.
		if (input instanceof RemoteFile)
		{
			file = (RemoteFile)input;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
   * Replaces the Open and Open With menu entries with the index search ones.
   */
  public void replaceEditFilesAction(SystemMenuManager menu,
                                             Shell parent,
                                             IStructuredSelection selection) 
  {  
	  
	    // Without a menu, a menu manager or a shell, the menu is left unchanged.
	    if (menu == null || menu.getMenuManager() == null ||  parent == null) return;
	        // Remove the Open and OpenWith actions from the SystemView
	        IContributionItem[] contributionItems = menu.getMenuManager().getItems();
	        // getItems returns an array, so removing entries from the manager during this loop
	        // does not disturb the iteration.
	        for (int i=0; i<contributionItems.length; i++)
	        {
	            if (contributionItems[i] != null) 
	            { 
	                // Matching ids are compared case-insensitively. Besides the two submenu
	                // groups, any plain SystemEditFilesAction entry is removed too, so only the
	                // index-search Open actions remain.
	                if((contributionItems[i].getId() != null) && (contributionItems[i] instanceof MenuManager)) {
	                    if(contributionItems[i].getId().equalsIgnoreCase("group.open") //$NON-NLS-1$
	                    		|| contributionItems[i].getId().equalsIgnoreCase("group.openwith")) //$NON-NLS-1$
	                    {
	                            menu.getMenuManager().remove(contributionItems[i]);
	                    }
	                }
	                else if (contributionItems[i] instanceof ActionContributionItem && ((ActionContributionItem)contributionItems[i]).getAction() instanceof SystemEditFilesAction)
	                {
	                        menu.getMenuManager().remove(contributionItems[i]);
	                }
	            }
	        }  
	        // add the remote index search Open action
	  		       
	        String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
	        String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP;
	        // Added only after the standard entries are removed, so the index-search Open action
	        // is not shown next to the stock one.
	        menu.add("group.open", new RemoteIndexSearchEditFilesAction(label, tooltip, parent)); //$NON-NLS-1$
        		 
	        // add the remote index search OpenWith action
	        MenuManager submenu = new MenuManager(FileResources.ResourceNavigator_openWith, "group.openwith");  //$NON-NLS-1$
	   		// Given the current selection so the Open With submenu is built for the selected
	   		// items.
	   		RemoteIndexSearchOpenWithMenu openWithMenu = new RemoteIndexSearchOpenWithMenu();          
	        openWithMenu.updateSelection(selection);
	        submenu.add(openWithMenu);	    
	        menu.getMenuManager().appendToGroup("group.openwith", submenu); //$NON-NLS-1$
	  
  }
	
	/**
	 * Opens the file in an editor.
	 * 
	 * @return true if the file was opened
	 */
	public boolean openInEditor()
	{	
		boolean opened = false;		
		// Opening is delegated to the file's view adapter, as for a double-click. The markers are
		// posted asynchronously because the editor may not exist yet; DelayedOpenMarkersAction
		// waits for it.
		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
		opened = adapter.handleDoubleClick(file);

		if (opened)
		{
			Runnable addMarkers = new DelayedOpenMarkersAction(file);
			Display.getDefault().asyncExec(addMarkers);			
		}
		
		return opened;
	}
	
	/**
	 * Highlights all matches of this result in the open editor for the file.
	 */
	protected void openMarkers(Object file)
	{
	    // Anything that is not an IRemoteFile is ignored.
	    if (!(file instanceof IRemoteFile)) return;
	    
        IRemoteFile remoteFile = (IRemoteFile)file;
        String fileName = remoteFile.getAbsolutePath();
        IWorkbench desktop = PlatformUI.getWorkbench();
        desktop.getWorkbenchWindows();
        IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
                
        IEditorReference[] editors = persp.getEditorReferences();
        // Every open text editor whose remote path matches the file is brought to the top and
        // highlighted.
        for (int i = 0; i < editors.length; i++) 
        {
            IEditorReference ref = editors[i];
            IEditorPart editorPart = ref.getEditor(false);
            if ((editorPart != null) && (editorPart instanceof ITextEditor)) 
            {
                ITextEditor textEditor = (ITextEditor)editorPart;
                IEditorInput einput = textEditor.getEditorInput();
                if ((einput != null) && (einput instanceof IFileEditorInput)) {
                    IFileEditorInput input = (IFileEditorInput) einput;
                    IDocument document = textEditor.getDocumentProvider().getDocument(input);
                    
                    IFile efile = input.getFile();
                    SystemIFileProperties properties = new SystemIFileProperties(efile);
                    String comparePath = properties.getRemoteFilePath();

                    if ((comparePath != null) && (comparePath.replace('\\', '/').equals(fileName.replace('\\', '/')))) {
                        // The file is already open, bring it to the top. 
                        persp.bringToTop(textEditor);
                        List<Match> matches = new ArrayList<Match>();
                        Object[] children = getChildren();
                        for (int j = 0; j< children.length; j++) {
							// PositionSearchResult is tested first because it extends
							// LineSearchResult. Its character range maps directly: start 120 and
							// end 127 give Match(efile, 120, 7).
							if (children[j] instanceof PositionSearchResult) {
								PositionSearchResult psr = (PositionSearchResult) children[j];
								Match match = new Match(efile, psr.getCharStart(), psr.getCharEnd()-psr.getCharStart());
								matches.add(match);
							} else if (children[j] instanceof LineSearchResult) {

								try {
									LineSearchResult result = (LineSearchResult) children[j];
									int line = result.getLine();

									if (line > 0) {
										int offset = document.getLineOffset(line-1);

										Match match = new Match(efile, offset, document.getLineLength(line-1));
										matches.add(match);
									}
								} catch (Exception e) {
									SystemBasePlugin.logError("Error occured trying to create a marker", e);  //$NON-NLS-1$
								}
								
							} 
                        }
                        MarkerHighlighter highlighter = new MarkerHighlighter(efile);
                    	// Existing highlights on the file are cleared first, so highlights from an
                    	// earlier open or search are not left behind.
                    	highlighter.removeAll();
                    	highlighter.addHighlights((Match[])matches.toArray(new Match[matches.size()]));                         	                            

                    	// Sets the editor annotation preference keyed
                    	// isSearchResultGoToNextNavigationTarget to true after highlighting, in
                    	// the store obtained from a new AnnotationsPreferencePage.
                    	AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
                        IPreferenceStore pstore = annotationsPage.getPreferenceStore();
                    	pstore.setValue("isSearchResultGoToNextNavigationTarget", true); //$NON-NLS-1$
                    }
                }
            }
        }
        
	}		
}
