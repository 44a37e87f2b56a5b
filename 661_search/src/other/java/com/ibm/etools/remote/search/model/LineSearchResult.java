/*
 * Models one line hit inside a remote file's search results, built from a DataStore element that
 * supplies the line number and, if no text was set, the display text. Opening it is a two-stage UI
 * flow. openInEditor posts a DelayedGotoSearchResult to the display thread, which retries every
 * second through a background job until an editor for the remote file is open. Then openMarkers
 * moves that editor to this line and highlights every line hit listed under the same file.
 * replaceEditFilesAction swaps the standard open entries in the context menu for this plugin's own
 * open and open-with entries.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchEditFilesAction;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchOpenWithMenu;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.Document;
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
import org.eclipse.rse.ui.ISystemContextMenuConstants;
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
import org.eclipse.ui.internal.editors.text.AnnotationsPreferencePage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart;

public class LineSearchResult extends RemoteSearchResult implements Comparable
{
    /**
     * The line number is kept as the raw attribute string; getLine parses it on each call.
     */
    private String _lineNo;
    /**
     * The backing element is cleared by dispose, after which getText no longer consults it, so
     * dispose must be the last call that needs it.
     */
    private DataElement _element;


    
    public int getLine()
    {
        // Throws NumberFormatException when the attribute is absent or not numeric.
        return Integer.parseInt(_lineNo);
    }

    public String getLineText()
    {
        return _lineNo;
    }

    public LineSearchResult(IHostSearchResultConfiguration configuration,
                    Object parent, DataElement element,
                    SystemSearchString searchString)
    {
        super(configuration, parent, searchString);
        _element=element;
        // Attribute 5 is read only once here, so later changes to the element do not update the
        // line number.
        _lineNo=_element.getAttribute(5);
    }

    public String getText()
    {

        String text=super.getText();
        // The element's name is used only when no text was set and the element is still live.
        // setText stores that name, so later calls get it straight from the superclass.
        if (text==null&&_element!=null&&!_element.isDeleted()
                        &&_element.getName()!=null)
        {
            String name=_element.getName();
            this.setText(name);
            return name;
        }
        else
        {
            return text;
        }
    }

    public void dispose()
    {
        // Deletes the element through its DataStore, detaches it from its parent's nested data,
        // then drops the reference.
        _element.getDataStore().deleteObject(_element.getParent(), _element);
        _element.getParent().removeNestedData(_element);
        _element = null;
    }

    public int compareTo(Object o)
    {
        // Line hits are ordered by numeric line, e.g. 4 before 12. Any other object compares as
        // equal (0).
        if (o instanceof LineSearchResult)
        {
            LineSearchResult other=(LineSearchResult) o;
            Integer myNumber=new Integer(this.getLine());
            Integer otherNumber=new Integer(other.getLine());
            return myNumber.compareTo(otherNumber);
        }
        return 0;
    }
    
    /**
     * Runnable run on the UI thread that moves the remote file's editor to this result once that
     * editor exists, retrying itself until then.
     */
    protected class DelayedGotoSearchResult implements Runnable
    {
        private Object _file;
        public DelayedGotoSearchResult(Object file)
        {
             this._file=file;
        }
        public void run()
        {
           // If an editor for the file is already open, the markers are placed now. Otherwise a
           // job waits 1000 ms and posts a fresh instance back to the display thread. This repeats
           // each second until the editor is found.
           if(checkEditorOpen())
           {
            openMarkers(_file);
           }
           else
           {
               // The job runs off the UI thread, so it does nothing but hand a new runnable to
               // Display.asyncExec; all workbench access stays on the UI thread.
               Job waitJob = new Job("") { //$NON-NLS-1$
                   @Override
                   protected IStatus run(IProgressMonitor monitor) {
                       DelayedGotoSearchResult gotoSearchResult = new DelayedGotoSearchResult(_file);
                       Display.getDefault().asyncExec(gotoSearchResult);
                       return Status.OK_STATUS;
                   }
               };
               waitJob.schedule(1000);
           }
        }
        
        /**
         * Scans the active page's editors for one whose workspace file maps to the same remote
         * path as this result's parent file.
         */
        private boolean checkEditorOpen()
        {
            IWorkbench desktop = org.eclipse.ui.PlatformUI.getWorkbench();
            org.eclipse.ui.IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
                            .getActivePage();
            String fileName = getFileName();
            IEditorReference[] editors = persp.getEditorReferences();
            for (int i = 0; i < editors.length; i++)
            {
                IEditorReference ref = editors[i];
                // Passing false skips editors that were never restored instead of creating them.
                IEditorPart editorp = ref.getEditor(false);
                if (editorp!=null)
                {
                    IEditorInput einput = editorp.getEditorInput();
                    if (einput instanceof IFileEditorInput)
                    {
                        IFileEditorInput input = (IFileEditorInput)einput;
                        IFile efile = input.getFile();
                        SystemIFileProperties properties = new SystemIFileProperties(
                                        efile);
                        String comparePath = properties
                                        .getRemoteFilePath();
                        // Backslashes become slashes on both sides, so e.g. C:\src\a.c and
                        // C:/src/a.c count as the same file.
                        if (comparePath!=null
                                        &&comparePath.replace('\\', '/')
                                                        .equals(fileName
                                                                        .replace('\\',
                                                                                        '/')))
                        {
                            return true;
                        }
                        
                    }
                }
            }
            return false;
        }
    }

    /**
     * The parent must be an IRemoteFile, or the cast throws. Because the goto is posted through
     * asyncExec, it runs later on the UI thread, after a caller such as the double-click handler
     * has started opening the file.
     */
    public void openInEditor()
    {
        DelayedGotoSearchResult dgoto = new DelayedGotoSearchResult(
                        (IRemoteFile)getParent());
        Display.getDefault().asyncExec(dgoto);
    }
    
    /**
     * Returns the parent file's absolute path, or null when the parent is not a remote file.
     */
    public String getFileName()
    {
        Object parent = getParent();
        if (parent!=null && parent instanceof IRemoteFile)
        {
            IRemoteFile parent1 = (IRemoteFile) getParent();
                return ((IRemoteFile)parent).getAbsolutePath();
        }
        return null;
    }
    
    public void replaceEditFilesAction(SystemMenuManager menu, Shell parent, IStructuredSelection selection)
    {
        // Runs only when the menu, its manager and a shell are all present.
        if ((menu!=null)&&(menu.getMenuManager()!=null)&&(parent!=null))
        {
            IContributionItem[] contributionItems = menu.getMenuManager().getItems();
            for (int i=0;i<contributionItems.length;i++)
            {
                // Removes every item that is either the open-group submenu or an action item
                // wrapping SystemEditFilesAction, so the entries added below take their place
                // instead of sitting beside them.
                if (contributionItems[i]!=null&&((contributionItems[i].getId()!=null&&
                        (contributionItems[i].getId().equalsIgnoreCase(ISystemContextMenuConstants.GROUP_OPEN))&&
                                        (contributionItems[i] instanceof MenuManager))||(contributionItems[i] instanceof ActionContributionItem)&&
                                        ((ActionContributionItem)contributionItems[i]).getAction() instanceof SystemEditFilesAction))
                {
                   menu.getMenuManager().remove(contributionItems[i]);
                }
            }
            String label = SystemResources.ACTION_CASCADING_OPEN_LABEL;
            String tooltip = SystemResources.ACTION_CASCADING_OPEN_TOOLTIP; 
            menu.add(ISystemContextMenuConstants.GROUP_OPEN, new RemoteIndexSearchEditFilesAction(label, tooltip, parent));
            
            MenuManager submenu = new MenuManager(
                FileResources.ResourceNavigator_openWith,
                ISystemContextMenuConstants.GROUP_OPENWITH);
            // The open-with submenu is filled from the current selection before it is appended to
            // the open-with group.
            RemoteIndexSearchOpenWithMenu openWithMenu = new RemoteIndexSearchOpenWithMenu();
            openWithMenu.updateSelection(selection);
            submenu.add(openWithMenu);
            menu.getMenuManager().appendToGroup(ISystemContextMenuConstants.GROUP_OPENWITH, submenu);
            
        }
    }

    /**
     * Does nothing unless given a remote file. For each open editor whose file maps to the same
     * remote path, it brings that editor forward and moves it to this result's line through a
     * throwaway text marker. It then replaces the file's search highlights with one per line hit
     * found in the parent's search contents.
     */
    protected void openMarkers(Object remoteFile)
    {
        if (! (remoteFile instanceof IRemoteFile))
        {
            return;
        }
        IRemoteFile rFile = (IRemoteFile)remoteFile;
            IWorkbench desktop = org.eclipse.ui.PlatformUI.getWorkbench();
            org.eclipse.ui.IWorkbenchPage persp = desktop.getActiveWorkbenchWindow()
                            .getActivePage();
            org.eclipse.ui.IEditorPart editor = null;
            String fileName = rFile.getAbsolutePath();
            IEditorReference[] editors = persp.getEditorReferences();
            for (int i = 0; i < editors.length; i++)
            {
                IEditorReference ref = editors[i];
                IEditorPart editorp = ref.getEditor(false);
                // Editors that are not instantiated yield no input and are skipped.
                IEditorInput editorInput = editorp!=null ? editorp.getEditorInput() : null;
                if (editorInput!=null && editorInput instanceof IFileEditorInput)
                {
                    IFileEditorInput input = (IFileEditorInput) editorInput;
                    IFile file = input.getFile();
                    IDocument o = null;
                    // A document is needed to turn line numbers into offsets. Text editors supply
                    // theirs, and for the XML multi-page editor the workspace file is read
                    // instead. Any other editor leaves the document null, so no highlights are
                    // added, though the goto still runs.
                    if (editorp!=null&&editorp instanceof ITextEditor)
                    {
                        o = ((ITextEditor)editorp).getDocumentProvider().getDocument(input);
                    }
                    else
                    {
                        if (editorp!=null&&editorp instanceof XMLMultiPageEditorPart)
                        {
                            String text = ""; //$NON-NLS-1$
                            try
                            {
                                InputStream is = file.getContents();
                                // Reading tokens split on the NUL character and joining them gives
                                // the whole text of an ordinary file. A CoreException while
                                // reading leaves the document null.
                                Scanner scan = new Scanner(is)
                                                .useDelimiter("\0"); //$NON-NLS-1$
                                while (scan.hasNext())
                                {
                                    text += scan.next();
                                }
                                o = new Document(text);
                            }
                            catch (CoreException e)
                            {
                                o = null;
                            }
                        }
                    }
                    SystemIFileProperties properties = new SystemIFileProperties(
                                    file);
                    String comparePath = properties
                                    .getRemoteFilePath();
                    // Uses the same slash-normalised path comparison as checkEditorOpen.
                    if (comparePath!=null
                                    &&comparePath.replace('\\', '/')
                                                    .equals(fileName
                                                                    .replace('\\',
                                                                                    '/')))
                    {
                        editor = editorp;
                        persp.bringToTop(editor);
                        try
                        { 
                            List<Match> matches = new ArrayList<Match>();
                           
                                Object par = this.getParent();
                                // The parent is cast to RemoteFile so its cached search-result
                                // contents can be read. A parent of another type throws here and
                                // ends up in the catch below.
                                RemoteFile parent = (RemoteFile)par;
                                Object[] allMarkers = parent.getContents(RemoteSearchResultsContentsType.getInstance());
                                if (allMarkers!=null && allMarkers.length>0)
                                {
                                    for (int j = 0; j<allMarkers.length; j++)
                                    {
                                        if (allMarkers[j] instanceof LineSearchResult)
                                        {
                                            LineSearchResult result = (LineSearchResult)allMarkers[j];
                                            int line=result.getLine();
                                            if (line>0&&o!=null)
                                            {
                                                int offset = o.getLineOffset(line-1);
                                    
                                                matches.add(new Match(
                                                                file,
                                                                offset,
                                                                o.getLineLength(line-1)));
                                            }
                                        }
                                    }
                                }
                            
                           
                            // temporary marker used to move the editor to this line
                            IMarker firstMarker = file.createMarker(
                            "org.eclipse.core.resources.textmarker");
                            // The marker carries this result's own line, so gotoMarker scrolls to
                            // and selects it.
                            firstMarker.setAttribute("lineNumber", this.getLine());
                            org.eclipse.ui.ide.IDE.gotoMarker(editor, firstMarker);
                            MarkerHighlighter highlighter = new MarkerHighlighter(file);
                            // Earlier highlights are cleared first so only the current hits show.
                            // The text markers are deleted right after the goto, so the temporary
                            // marker does not persist on the file.
                            highlighter.removeAll();
                            file.deleteMarkers("org.eclipse.core.resources.textmarker", true, 2);
                            highlighter.addHighlights(matches.toArray(new Match[matches.size()])); 
                            
                            // A fresh preference page instance is created only to reach its
                            // preference store.
                            AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
                            IPreferenceStore pstore = annotationsPage.getPreferenceStore();
                            pstore.setValue("isSearchResultGoToNextNavigationTarget", true);
                            
                        }
                        catch (Exception e)
                        {
                          // Any failure in this block, including a bad cast or line offset, is
                          // logged, and the loop moves on to the next editor.
                          SystemBasePlugin.logError("Error occured trying to create a marker.", e);
                          
                        }
                    }
                    
                    
                }
            }
        
    }

}
