/*
 * Holds the matches of a symbol search and also acts as its own editor and file match adapter. It
 * keeps an index from IFile to the set of matches whose SymbolElement lives in that file. Each add
 * and remove override calls the base class first and then updates this index, so the two stay in
 * step. For an IFile argument, getMatches and getMatchCount answer from the index, and for any
 * other element they delegate to the base class. The label text depends on which kinds of search
 * the owning query ran.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.ui.BuilderUiMessages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.IEditorMatchAdapter;
import org.eclipse.search.ui.text.IFileMatchAdapter;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.FileEditorInput;

abstract public class SymbolSearchResult extends AbstractTextSearchResult implements IEditorMatchAdapter, IFileMatchAdapter {

	private SymbolSearchQuery fQuery;
	/**
	 * Maps each IFile to a HashSet of matches, so adding the same match twice leaves a single
	 * entry. Only matches whose element is a SymbolElement are indexed.
	 */
	private HashMap fFiletoMatches;

	public SymbolSearchResult(SymbolSearchQuery query) {
		fQuery= query;
		fFiletoMatches= new HashMap();
	}

	/**
	 * The result argument is ignored and this result's own index answers. Editor inputs not backed
	 * by a file yield an empty array.
	 */
	public Match[] computeContainedMatches(AbstractTextSearchResult result, IEditorPart editor) {
        IEditorInput ei = editor.getEditorInput();
		if (ei instanceof IFileEditorInput) {
            FileEditorInput fi = (FileEditorInput) ei;
			return getMatches(fi.getFile());
        }
		return new Match[0];
	}
   
	public Match[] computeContainedMatches(AbstractTextSearchResult result, IFile file) 
    {
            return getMatches(file);
	}

	public Match[] findContainedMatches(IEditorPart editor) {
		IEditorInput ei = editor.getEditorInput();
		if (ei instanceof IFileEditorInput) {
			FileEditorInput fi= (FileEditorInput) ei;
			return getMatches(fi.getFile());
		}
		return new Match[0];
	}

	public IEditorMatchAdapter getEditorMatchAdapter() {
		return this;
	}
    
    /**
     * An ISymbolElement maps to its file and an IFile maps to itself. Anything else yields null.
     */
    public IFile getFile(Object element)
    {
        if(element instanceof ISymbolElement)
        {
            return ((ISymbolElement)element).getFile();
        }
        else if(element instanceof IFile)
        {
            return (IFile)element;
        }
        else
        {
            return null;
        }
    }

	public IFileMatchAdapter getFileMatchAdapter() {
		return this;
	}

	public abstract ImageDescriptor getImageDescriptor();

	/**
	 * The arguments are the searched symbol, the total match count and the scope description. If
	 * both flags are set the occurrences text is used, declarations alone pick the declaration
	 * text, and any other combination, including neither flag, falls to the references text.
	 */
	public String getLabel() {
        Object[] args = { fQuery.getSymbol(), String.valueOf(getMatchCount()), fQuery.getScope().getDescription() };
		if (fQuery.isSearchingDeclarations() && fQuery.isSearchingReferences())
			return BuilderUiMessages.format("SearchResult.occurrences.label", args); //$NON-NLS-1$
		else if (fQuery.isSearchingDeclarations())
			return BuilderUiMessages.format("SearchResult.declaration.label", args); //$NON-NLS-1$
		else
			return BuilderUiMessages.format("SearchResult.references.label", args); //$NON-NLS-1$
	}

	public ISearchQuery getQuery() {
		return fQuery;
	}

	public String getTooltip() {
		return getLabel();
	}

    /**
     * When the element is a file it is compared with the editor's file directly. Any other
     * element, or an input not backed by a file, yields false.
     */
    public boolean isShownInEditor(Match match, IEditorPart editor)
    {
        IEditorInput ei = editor.getEditorInput();
        
        if(ei instanceof IFileEditorInput)
        {
            FileEditorInput fi = (FileEditorInput) ei;
            IFile file = null;
            
            if(match.getElement() instanceof ISymbolElement)
            {
                file = ((ISymbolElement)match.getElement()).getFile();
            }
            
            if(match.getElement() instanceof IFile)
            {
                file = (IFile)match.getElement();
            }
            
            if(file != null)
            {
                return file.equals(fi.getFile());
            }
        }
        
        return false;
    }
    
    /**
     * A file with no entry returns an empty array, never null. The array comes from a HashSet, so
     * its order is unspecified.
     */
    public Match[] getMatches(Object element)
    {
       if(element instanceof IFile) 
       {
            IFile file = (IFile) element;
            Set matches = (Set) fFiletoMatches.get(file);
            if(matches == null) 
            {
                return new Match[0];
            }
            return (Match[]) matches.toArray(new Match[matches.size()]);
        } 
        else 
        {
            return super.getMatches(element);
        }
    }
    
    public int getMatchCount(Object element) 
    {
        if (element instanceof IFile) 
        {
            IFile file= (IFile) element;
            Set matches= (Set) fFiletoMatches.get(file);
            if (matches == null)
                return 0;
            return matches.size();
        } 
        else
        {
            return super.getMatchCount(element);
        }
    }          
    
    public void addMatch(Match match) 
    {
        super.addMatch(match);
        if (match.getElement() instanceof SymbolElement) 
        {
            addFileMatch(match);
        }
    }
    
    /**
     * Creates the set for a file on its first match.
     */
    private void addFileMatch(Match match) 
    {
        if (match.getElement() instanceof SymbolElement) 
        {
            SymbolElement element= (SymbolElement) match.getElement();
            Set matches= (Set) fFiletoMatches.get(element.getFile());
            if (matches == null) 
            {
                matches= new HashSet();
                fFiletoMatches.put(element.getFile(), matches);
            }
            matches.add(match);
        }
    }
    
    /**
     * An emptied set stays in the map; lookups then report zero matches for that file.
     */
    private void removeFileMatch(Match match) 
    {
        if (match.getElement() instanceof SymbolElement) 
        {
            SymbolElement element= (SymbolElement) match.getElement();
            Set elements= (Set) fFiletoMatches.get(element.getFile());
            if (elements != null) 
            {
                    elements.remove(match);
            }
        }
    }
    
    public void addMatches(Match[] matches) 
    {
        super.addMatches(matches);
        for (int i= 0; i < matches.length; i++) 
        {
            addFileMatch(matches[i]);
        }
    }          

    /**
     * The index must be cleared with the base storage, because run calls removeAll before
     * re-adding matches.
     */
    public void removeAll() 
    {
        super.removeAll();
        fFiletoMatches.clear();
    }

    public void removeMatch(Match match) 
    {
        super.removeMatch(match);
        removeFileMatch(match);
    }
    
    public void removeMatches(Match[] matches)
    {
        super.removeMatches(matches);
        for (int i= 0; i < matches.length; i++) 
        {
            removeFileMatch(matches[i]);
        }
    }
}
