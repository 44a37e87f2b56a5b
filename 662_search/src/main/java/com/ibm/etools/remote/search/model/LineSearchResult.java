/*
 * One matching line of a remote file search in the RSE model. The line number is attribute 5 of
 * the backing DataStore element, and the element name supplies the text when none was set.
 * openInEditor posts a DelayedGotoSearchResult to the UI thread, which polls until an editor for
 * the parent remote file is open. openMarkers then jumps to this line and highlights every matched
 * line in that file. replaceEditFilesAction swaps the stock open actions in the context menu for
 * the index-search ones.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchEditFilesAction;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchOpenWithMenu;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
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
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResult;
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
 * Line number in a file that matched the search string
 */
public class LineSearchResult extends RemoteSearchResult implements Comparable
{
	/**
	 * Defers going to the search result until the file's editor is open,
	 * retrying later while it is not.
	 */
	protected class DelayedGotoSearchResult implements Runnable
	{
		/**
		 * Parent remote file to open, kept as Object so openMarkers can check that it is an
		 * IRemoteFile.
		 */
		private Object _file;

		public DelayedGotoSearchResult(Object file)
		{
			_file = file;
		}
		
		/**
		 * Runs on the display thread. If no matching editor is open yet, a job waits one second
		 * and posts a fresh runnable, so the check repeats about once a second until an editor for
		 * the file appears.
		 */
		public void run()
		{
			if (checkEditorOpen())
			   openMarkers(_file);			   
			else
			{
				Job waitJob = new Job(""){ //$NON-NLS-1$
	  			    protected IStatus run(IProgressMonitor arg0) {
	  					DelayedGotoSearchResult gotoSearchResult = new DelayedGotoSearchResult(_file);
		            	// The job runs off the UI thread, so the retry is handed back to the
		            	// display with asyncExec before it touches workbench state.
		            	Display.getDefault().asyncExec(gotoSearchResult);	            	
						return Status.OK_STATUS;
				  }
				};
				waitJob.schedule(1000);		   		
			}
		}

		/**
		 * Compares each editor's stored remote path with the result's file name after turning
		 * backslashes into slashes, so "a\\b.c" matches "a/b.c". getEditor(false) returns null for
		 * editors that are not yet restored, and those are skipped rather than activated.
		 */
		private boolean checkEditorOpen() 
		{
			IWorkbench desktop = PlatformUI.getWorkbench();
	        IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
	        String fileName = getFileName();
	        IEditorReference editors[] = persp.getEditorReferences();
	        for (int i = 0; i < editors.length; i++) {
		        IEditorReference ref = editors[i];
		        IEditorPart editorp = (IEditorPart) ref.getEditor(false);
		        if (editorp != null)
		        {
		          IEditorInput einput = editorp.getEditorInput();
		          if (einput instanceof IFileEditorInput)
		          {
		          	IFileEditorInput input = (IFileEditorInput)einput;
		            IFile efile = input.getFile();
		            SystemIFileProperties properties = new SystemIFileProperties(efile);
		            String comparePath = properties.getRemoteFilePath();
		            if (comparePath != null)
					{
		            	if (comparePath.replace('\\', '/').equals(fileName.replace('\\', '/')))							
		            		return true;
					}					
		          }
		        }
	        }
			return false;
		}

	}

    /**
     * Backing DataStore element. dispose sets it to null, after which getText returns only the
     * text it already stored.
     */
    private DataElement _element;
    /**
     * Raw attribute string, shown unchanged by the view and parsed by getLine on every call.
     */
    private String _lineNo;

	public int getLine()
    {
      // Throws NumberFormatException if the stored text is not a decimal number.
      return Integer.parseInt(_lineNo);
    }
    
    public String getLineText()
    {
      return _lineNo;
    }

    public LineSearchResult(IHostSearchResultConfiguration configuration, Object parent, DataElement element, SystemSearchString searchString)
	{
    	super(configuration, parent, searchString);
    	_element = element;    	
    	// Read once at construction, so later changes to the element's attribute are not seen.
    	_lineNo = _element.getAttribute(5); 
	}

	public String getText()
	{
		String text = super.getText();
	
		// The first time text is asked for, the element name is copied into the inherited text,
		// skipping deleted elements. Later calls return that stored value, even after dispose.
		if(text == null && _element != null && !_element.isDeleted() && _element.getName() != null)
		{
			String name = _element.getName();
			this.setText(name);
			return name;
		}
		
		return text;
	}

	public void dispose()
	{
		// Deletes the element through its DataStore and detaches it from its parent. Because the
		// field is then null, a second dispose throws.
		_element.getDataStore().deleteObject(_element.getParent(), _element);
		_element.getParent().removeNestedData(_element);
		_element = null;
	}

	public int compareTo(Object o)
    {
		// Orders results by parsed line number, for example 7 before 30. Any object that is not a
		// LineSearchResult compares as 0.
		if(o instanceof LineSearchResult)
		{
			LineSearchResult other = (LineSearchResult)o;
            Integer myNumber = new Integer(getLine());            
            Integer otherNumber = new Integer(other.getLine());
            return (myNumber.compareTo(otherNumber));
		}
		
		return 0;
    }
    
    public void openInEditor()
    {
        // The parent must be an IRemoteFile, or this cast throws ClassCastException.
        DelayedGotoSearchResult dgoto = new DelayedGotoSearchResult((IRemoteFile)getParent());
        Display.getDefault().asyncExec(dgoto);    		    	
    }

    /**
     * Absolute path of the parent remote file, or null when the parent is missing or of another
     * type.
     */
    public String getFileName()
    {
    	Object parent = getParent();
    	if (parent != null && parent instanceof IRemoteFile)
    	{
    	  IRemoteFile parent1 = (IRemoteFile)getParent();
    	  return ((IRemoteFile)parent).getAbsolutePath();
    	}
        return null;
    }
    
    /**
     * Removes every "group.open" submenu and every SystemEditFilesAction item. It then adds the
     * index-search edit action to group.open and appends an Open With submenu, fed the same
     * selection, to group.openwith. Nothing changes unless the menu, its manager and the shell are
     * all present.
     */
    public void replaceEditFilesAction(SystemMenuManager menu, Shell parent, IStructuredSelection selection)
    {
    	if (menu != null && menu.getMenuManager() != null && parent != null)
	    {		
	    	// The items are copied into an array first, so removing them during the loop does not
	    	// disturb the iteration.
	    	IContributionItem[] contributionItems = menu.getMenuManager().getItems();
	
			for (int i = 0; i < contributionItems.length; i++)
			{			
				if (contributionItems[i] != null && 
				    (((contributionItems[i].getId() != null && contributionItems[i].getId().equalsIgnoreCase("group.open")) && contributionItems[i] instanceof MenuManager) //$NON-NLS-1$
					 || 
				     (contributionItems[i] instanceof ActionContributionItem && ((ActionContributionItem)contributionItems[i]).getAction() instanceof SystemEditFilesAction)
				    )
				)
				{
					menu.getMenuManager().remove(contributionItems[i]);

					
				}
			}
			
			String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
			String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP;	
			menu.add("group.open", new RemoteIndexSearchEditFilesAction(label, tooltip, parent)); //$NON-NLS-1$
			MenuManager submenu = new MenuManager(FileResources.ResourceNavigator_openWith,"group.openwith"); //$NON-NLS-1$
	        RemoteIndexSearchOpenWithMenu openWithMenu = new RemoteIndexSearchOpenWithMenu();
	        openWithMenu.updateSelection(selection);
	        submenu.add(openWithMenu);
	        menu.getMenuManager().appendToGroup("group.openwith", submenu ); //$NON-NLS-1$		
	    }
    }
    
    /**
     * Finds the open text editor whose remote path equals this file's path and brings it to the
     * front. It then moves to this result's line and replaces the file's highlights with one per
     * line result of the same file. A parent that is not an IRemoteFile does nothing.
     */
    protected void openMarkers(Object remoteFile)
    {
    	IRemoteFile rFile;
    	if(!(remoteFile instanceof IRemoteFile))
    		return;    		   	
    	
	    rFile = (IRemoteFile)remoteFile;
    	
	    IWorkbench desktop = PlatformUI.getWorkbench();
	    IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
	    IEditorPart editor = null;
	    String fileName = rFile.getAbsolutePath();
	    
	    IEditorReference editors[] = persp.getEditorReferences();
	    for (int i = 0; i < editors.length; i++) 
	    {
	        IEditorReference ref = editors[i];
	        IEditorPart editorp = (IEditorPart) ref.getEditor(false);
	        if (editorp != null && editorp instanceof ITextEditor)
	        {
	        	ITextEditor editorPart = (ITextEditor)editorp;
    		    IEditorInput editorInput = editorp.getEditorInput();
	            if (editorInput != null)
	            {
	            	if(editorInput instanceof IFileEditorInput)
	            	{
	            		IFileEditorInput input = (IFileEditorInput)editorInput;
	            		IFile file = input.getFile();
	            		IDocument document = editorPart.getDocumentProvider().getDocument(input);
		            	SystemIFileProperties properties = new SystemIFileProperties(file);
		            	String comparePath = properties.getRemoteFilePath();
		            	if (comparePath != null)
		            	{	
		            	  if(comparePath.replace('\\', '/').equals(fileName.replace('\\', '/')))
		            	  {
			            	  editor = editorp;
			            	  persp.bringToTop(editor);
			            	  numOfMatches();
							  try
							  {

								  List<Match> matches = new ArrayList<Match>();
									
									Object par = getParent();
									RemoteFile parent = (RemoteFile)par;
								    Object[] allMarkers = parent.getContents(RemoteSearchResultsContentsType.getInstance());
									if(allMarkers != null && allMarkers.length > 0)
									{
										for(int j = 0; j < allMarkers.length; j++)
										{
											if(allMarkers[j] instanceof LineSearchResult)
											{
												LineSearchResult result = (LineSearchResult) allMarkers[j];
												int line = result.getLine() ;
													if(line > 0)
													{
														int offset = document.getLineOffset(line-1);															
														matches.add(new Match(file, offset, document.getLineLength(line-1)));
													}												
											}
										}
									}
									// A text marker is created only to carry this line number to
									// IDE.gotoMarker. The jump must happen before the
									// deleteMarkers call below, which removes all text markers on
									// the file and its children.
									IMarker firstMarker = file.createMarker("org.eclipse.core.resources.textmarker"); //$NON-NLS-1$
									firstMarker.setAttribute(IMarker.LINE_NUMBER, this.getLine() );
									IDE.gotoMarker(editor, firstMarker);
									MarkerHighlighter _highlighter = new MarkerHighlighter(file);
									// Earlier highlights on the file are cleared before the new
									// set is added, so reopening a result does not stack them.
									_highlighter.removeAll();
									file.deleteMarkers("org.eclipse.core.resources.textmarker", true,IResource.DEPTH_INFINITE ); //$NON-NLS-1$
									_highlighter.addHighlights(matches.toArray(new Match[matches.size()]));
									AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
									IPreferenceStore pstore = annotationsPage.getPreferenceStore();
									pstore.setValue("isSearchResultGoToNextNavigationTarget", true ); //$NON-NLS-1$
							  }
							  catch(Exception e)
							  {
								  // A bad line offset or a marker failure is logged. Steps already
								  // done, such as the jump or the bringToTop, are not undone.
								  SystemBasePlugin.logError("Error occured trying to create a marker.", e); //$NON-NLS-1$
							  }
		            	  }
		            	}
	            	}
	            }
	        }	        
	    }    	
    }    	
}
