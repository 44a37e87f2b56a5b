/*
 * Holds the matches of one SearchQuery and adapts them to the search view's editor and file
 * support. Each match's element is an ILink, and a match belongs to the resource of its link's
 * container. The label and query come from the owning query, and the image is an icon from this
 * code's own bundle.
 */
package com.ibm.etools.webedit.css.search;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ILink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.IEditorMatchAdapter;
import org.eclipse.search.ui.text.IFileMatchAdapter;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Acts as its own editor and file match adapter, so both adapter getters return this instance.
 */
public class SearchResult extends AbstractTextSearchResult implements IEditorMatchAdapter, IFileMatchAdapter {

	private final SearchQuery query;

	public SearchResult(SearchQuery query) {
		this.query = query;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchResult#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return AbstractUIPlugin.imageDescriptorFromPlugin(InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(),
				"icons/obj16/link_reuslt.gif"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.search.ui.ISearchResult#getLabel()
	 */
	public String getLabel() {
		return query.getLabel();
	}

	/**
	 * @see org.eclipse.search.ui.ISearchResult#getQuery()
	 */
	public ISearchQuery getQuery() {
		return query;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchResult#getTooltip()
	 */
	public String getTooltip() {
		return ""; //$NON-NLS-1$
	}

	public IEditorMatchAdapter getEditorMatchAdapter(){
		return this;
	}

	public IFileMatchAdapter getFileMatchAdapter(){
		return this;
	}

	/**
	 * A match counts as shown only when the editor holds a file input equal to the link
	 * container's resource. A link with no container, or a container with no resource, yields
	 * false.
	 */
	public boolean isShownInEditor(Match match, IEditorPart editor){
		  IEditorInput ei = editor.getEditorInput ();
	      if (ei instanceof IFileEditorInput) {
	         IFileEditorInput fi = (IFileEditorInput) ei;
        	ILink link = (ILink)match.getElement();
        	if ( link.getContainer() == null )
        		return false;
        	else if ( link.getContainer().getResource() != null )
        		return link.getContainer().getResource().equals(fi.getFile());
	      }
	      return false;
	}
	
	/**
	 * Non-file editor inputs get an empty array; file inputs are delegated to the file overload.
	 */
	public Match[] computeContainedMatches(AbstractTextSearchResult result, IEditorPart editor) {
		  IEditorInput ei = editor.getEditorInput ();
	      if (ei instanceof IFileEditorInput) {
	         IFileEditorInput fi = (IFileEditorInput) ei;
	         return computeContainedMatches(result, fi.getFile());
	      }
	      return new Match[0];
	}		
	
	   /**
	    * Scans every element and keeps all matches of valid links whose container resource equals
	    * the given file. Invalidated links and links without a container are skipped.
	    */
	   public Match[] computeContainedMatches(AbstractTextSearchResult result, IFile file) {
	      List<Match> matches= new ArrayList<Match>();
	      for( Object object : getElements () ) {
	    	ILink link = (ILink)object;
	    	//It is possible that the link has been invalidated while the job is in progress
	    	if ( link.isValid() && link.getContainer() != null  ) { 
		        IResource linkFile = link.getContainer().getResource();
		        if( linkFile.equals(file) ) {
		        	matches.addAll( Arrays.asList(getMatches(link)) );
		        }
	    	}
	      }
	      return matches.toArray( new Match[matches.size ()] );
	   }		

	   /**
	    * Returns the container's resource only when it is a file, so a link contained in a folder
	    * or project, and any non-link element, gives null.
	    */
	   public IFile getFile(Object element){
	      if (element instanceof ILink) {
	    	if ( ((ILink)element).getContainer() == null )
	    		return null;
	    	IResource file = ((ILink)element).getContainer().getResource();
	    	if ( file.getType() == IResource.FILE )	      
	    		return (IFile) file;
	      }
	      return null;
	   }
	
}
