/*
 * Holds the matches of one reference search, takes its label and query from the
 * ReferencesSearchQuery that created it, and serves as its own editor and file match adapter. The
 * adapters tie each ILink match to the resource of its container, which lets the search framework
 * find the matches belonging to an open editor or a given file. Links without a container never
 * belong to any file.
 */
package com.ibm.etools.references.ui.internal.search;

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

public class ReferenceSearchResult extends AbstractTextSearchResult implements IEditorMatchAdapter, IFileMatchAdapter {

	private final ReferencesSearchQuery query;

	public ReferenceSearchResult(ReferencesSearchQuery query) {
		this.query = query;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		// Resolves the icon from this class's bundle through its symbolic name.
		return AbstractUIPlugin.imageDescriptorFromPlugin(
				InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(), "icons/obj16/link_reuslt.gif");
	}
	
	@Override
	public String getLabel() {
		return query.getLabel();
	}

	@Override
	public ISearchQuery getQuery() {
		return query;
	}

	@Override
	public String getTooltip() {
		return "";
	}

	@Override
	public IEditorMatchAdapter getEditorMatchAdapter() {
		return this;
	}

	@Override
	public IFileMatchAdapter getFileMatchAdapter() {
		return this;
	}

	@Override
	public boolean isShownInEditor(Match match, IEditorPart editor) {
		IEditorInput input = editor.getEditorInput();
		if( input instanceof IFileEditorInput ) {
			IFileEditorInput fileInput = (IFileEditorInput) input;
			ILink link = (ILink)match.getElement();
			if( link.getContainer() == null ) {
				return false;
			}
			if( link.getContainer().getResource() != null ) {
				return link.getContainer().getResource().equals(fileInput.getFile());
			}
		}
		return false;
	}

	@Override
	public Match[] computeContainedMatches(AbstractTextSearchResult result, IEditorPart editor) {
		IEditorInput input = editor.getEditorInput();
		if( input instanceof IFileEditorInput ) {
			IFileEditorInput fileInput = (IFileEditorInput) input;
			return computeContainedMatches(result, fileInput.getFile());
		}
		return new Match[0];
	}

	@Override
	public Match[] computeContainedMatches(AbstractTextSearchResult result, IFile file) {
		List<Match> matches = new ArrayList<Match>();
		for (Object object : getElements()) {
			ILink link = (ILink)object;
			if( link.isValid() && link.getContainer() != null ) {
				IResource linkFile = link.getContainer().getResource();
				if( linkFile.equals(file) ) {
					matches.addAll(Arrays.asList(getMatches(link)));
				}
			}
		}
		return matches.toArray(new Match[matches.size()]);
	}

	@Override
	public IFile getFile(Object element) {
		if( element instanceof ILink ) {
			if (((ILink) element).getContainer() == null) {
				return null;
			}
			
			IResource file = ((ILink) element).getContainer().getResource();
			
			if( file.getType() == IResource.FILE )
				return (IFile)file;
		}
		return null;
	}

}
