package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.search.ui.text.Match;
import org.eclipse.search2.internal.ui.text.MarkerHighlighter;
import org.eclipse.swt.widgets.Display;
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
 * Result from a search string match that has a start & end position instead of a line number.
 */
public class PositionSearchResult 
       extends LineSearchResult
{
	protected int _offset;
	protected int _endOffset;
	protected DataElement _element;
	
	/**
	 *  Calls the superclass and reads the "start->end" offsets from the element.
	 */
	public PositionSearchResult(IHostSearchResultConfiguration object, Object parent, 
	                            DataElement element, SystemSearchString searchString) 
	{
		super(object, parent, element, searchString);
		
		_element = element;
		// Attribute 5 must hold "start->end"; the delimiter set is '-' and '>', so "12->20" yields
		// 12 and 20. A missing second token or a non-numeric part makes the constructor throw.
		StringTokenizer tokenizer = new StringTokenizer(_element.getAttribute(5), "->");
		_offset = Integer.parseInt(tokenizer.nextToken());
		_endOffset = Integer.parseInt(tokenizer.nextToken());
	}
	
	/**
	 *  Overrides LineSearchResult to return the offset as the line number.
	 *  This is so the text can be highlighted from the offset to offset + match length.
	 */
	public int getLine()
	{
		// The line slot carries the character offset, so anything treating this as a 1-based line
		// number gets an offset instead; openMarkers only converts it to a real line when it is 0.
		return _offset;
	}
	
	/**
	 * Overrides LineSearchResult to return the offset as the start offset.
	 */
	public int getCharStart(int line)
	{
		return _offset;
	}
	
	/**
	 * Overrides LineSearchResult to return the end offset as the end char.
	 */
	public int getCharEnd(int line)
	{
		return _endOffset;
	}
	
	/**
	 * The line text is undefined, provide an error message.
	 */
	public String getLineText()
	{
		return Messages.RemoteIndexSearch_UnavailableLineResult;
	}
	
	/**
	 * Retrieves the text in the line where the search was matched 
	 */
	public String getText()
	{
		String text = super.getText();
		if ((text == null) && (_element != null) && (!_element.isDeleted())) {
			if (_element.getName() != null) {
				text = _element.getName().trim();
				setText(text);
				return text;
			}
		}

		return text;
	}

	/**
	 * Clears result out of the data store.
	 */
	public void dispose()
	{
		// The element is deleted from the data store first and then detached from its parent;
		// after this _element is null, so any later call that reads it throws.
		_element.getDataStore().deleteObject(_element.getParent(), _element);
		_element.getParent().removeNestedData(_element);
		_element = null;
	}	

	/**
	 * Sort the result by line number.
	 */
	public int compareTo(Object o)
	{
		if (o instanceof PositionSearchResult)
		{
			PositionSearchResult other = (PositionSearchResult)o;
			Integer myNumber = new Integer(getLine());
			Integer otherNumber = new Integer(other.getLine());
			// Orders by getLine, which here is the start offset, so results sort by position in
			// the file. Any other type compares as equal.
			return myNumber.compareTo(otherNumber);
		}
		
		return 0;
	}
	
	/**
	 * Open the line that the text was found on in the parent file.
	 * Overrides LineSearchResult to check for an offset instead of a line.
	 */
	public void openInEditor()
	{
		// Runs later on the UI thread so the editor has a chance to open before the jump and
		// highlighting.
		DelayedGotoSearchResult dgoto = new DelayedGotoSearchResult((IRemoteFile) getParent());
		Display.getDefault().asyncExec(dgoto);		

	}
	
	/**
	 * Get the file name of the remote file that this text was found in. 
	 */
	public String getFileName() {
		Object parent = getParent();
		if ((parent != null) && (parent instanceof IRemoteFile)) {
			return ((IRemoteFile)parent).getAbsolutePath();
		}
		else {
			return null;
		}
	}
	
	/*
	 * Creates a text marker on the file for the given line and character range.
	 */
	protected static IMarker createMarker(IFile file, int line, int charStart, int charEnd) throws CoreException {
		IMarker marker= file.createMarker(IMarker.TEXT);
		marker.setAttribute(IMarker.LINE_NUMBER, line);
		marker.setAttribute(IMarker.CHAR_START, charStart);
		marker.setAttribute(IMarker.CHAR_END, charEnd);
		return marker;
	}
	
	/**
	 * Similar to RemoteIndexSearchResult.openMarkers(), except this method first jumps to
	 * this result's startOffset->endOffset pair and then highlights all matches in the file.
	 */
	protected void openMarkers(Object remoteFile)
	{
		if (!(remoteFile instanceof IRemoteFile))
			return;
		
		IRemoteFile rFile = (IRemoteFile)remoteFile;
		IWorkbench desktop = PlatformUI.getWorkbench();
        IWorkbenchPage persp = desktop.getActiveWorkbenchWindow().getActivePage();
        String fileName = rFile.getAbsolutePath();
        IEditorReference[] editors = persp.getEditorReferences();

        for (int i = 0; i < editors.length; i++) 
        {
        	IEditorReference reference = editors[i];
            IEditorPart editorPart = reference.getEditor(false);
            if ((editorPart != null) && (editorPart instanceof ITextEditor)) 
            {
            	ITextEditor textEditor = (ITextEditor)editorPart;
            	IEditorInput editorInput = textEditor.getEditorInput();
            	if ((editorInput != null) && (editorInput instanceof IFileEditorInput)) 
            	{
            		IFileEditorInput input = (IFileEditorInput) editorInput;
            		IDocument document = textEditor.getDocumentProvider().getDocument(input);
                    
                    IFile efile = input.getFile();
                    SystemIFileProperties properties = new SystemIFileProperties(efile);
                    String comparePath = properties.getRemoteFilePath();
                    // Paths are compared with backslashes turned into slashes so Windows and Unix
                    // style separators match.
                    if ((comparePath != null) && (comparePath.replace('\\', '/').equals(fileName.replace('\\', '/')))) {
                    	// The file is already open, bring it to the top. 
                        persp.bringToTop(textEditor);
                        
                        /* Jump to this occurrence as its own step, before
                         * the matches for the whole file are highlighted.
                         */
                        int firstStartOffset = _offset;
                        int firstEndOffset = _endOffset;
                        
                        try {
                            int firstLine = getLine();
                            if (firstLine == 0)
                            {
                            	// getLineOfOffset is 0-based while markers use 1-based lines,
                            	// hence the +1; the result is stored so later calls skip the
                            	// lookup.
                            	firstLine = document.getLineOfOffset(firstStartOffset) + 1;
                            	setLine(firstLine);
                            }
                            
                            /*
                             *  Create a list of markers in the form of Matches for the MarkerHighlighter to be able
                             *   to actually paint them to the screen.
                             */
                            List matches = new ArrayList();
                        	RemoteFile parent = (RemoteFile)getParent();
                            Object[] allMarkers = parent.getContents(RemoteSearchResultsContentsType.getInstance());
                            int matchSize = allMarkers.length;
                            // The null check comes after length is read, so a null array would
                            // already have thrown on the line above.
                            if ((allMarkers != null) && (matchSize > 0)) {
                        		for (int j = 0; j < matchSize; j++) {
                        			if (allMarkers[j] instanceof LineSearchResult) {
		                        		LineSearchResult result = (LineSearchResult)allMarkers[j];
		                        	    int startOffset = result.getCharStart();
		                                int endOffset = result.getCharEnd();
		                                // Match takes a length, not an end, so a result spanning
		                                // 12 to 20 becomes offset 12, length 8.
		                                matches.add(new Match(efile, startOffset, endOffset - startOffset));
                        			}
                        		}
                           	}
                            
                          	// Create the marker for the first occurrence (and go to it). 
                            IMarker firstMarker = createMarker(efile, firstLine, firstStartOffset, firstEndOffset);
                            // The jump happens before the old markers are deleted below; the
                            // delete uses DEPTH_INFINITE on TEXT markers and so also removes the
                            // marker just used for the jump.
                            IDE.gotoMarker(textEditor, firstMarker);
                            
                            MarkerHighlighter highlighter = new MarkerHighlighter(efile);
                        	highlighter.removeAll();
                        	// Clearing existing TEXT markers before adding highlights keeps
                        	// matches from earlier searches from piling up on the file.
                        	efile.deleteMarkers(IMarker.TEXT, true, IResource.DEPTH_INFINITE);
                        	highlighter.addHighlights((Match[])matches.toArray(new Match[matches.size()]));
                            
                        	// Turn on the search result navigation preference
                            AnnotationsPreferencePage annotationsPage = new AnnotationsPreferencePage();
                            IPreferenceStore pstore = annotationsPage.getPreferenceStore();
                        	// Makes the editor's next/previous navigation step through search
                        	// results, so the highlighted matches can be walked.
                        	pstore.setValue("isSearchResultGoToNextNavigationTarget", true);
                        }
                        catch (Exception e) {
                        	SystemBasePlugin.logError("Error occured trying to create a marker", e);
                        }
                    }
            	}
            }
        }
	}
}
