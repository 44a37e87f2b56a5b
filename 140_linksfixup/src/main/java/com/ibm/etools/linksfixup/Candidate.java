/*
 * Holds one broken link, or a group of them, together with the absolute target chosen for it and
 * the rewritten link text in the requested style. Each make method walks getIterator, which yields
 * either the candidate itself or its grouped members, and writes each member's fixedLink. Relative
 * and doc-root-relative results are cached per member until setAbsoluteLink clears them. The
 * absolute target is set through setAbsoluteLinkGroup before a make call, and a group built by the
 * model has no broken link of its own, so the link-reading methods are meant for members.
 */
package com.ibm.etools.linksfixup;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.util.FileURL;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class Candidate
{
	/**
	 * Status values read by the model's update: only FIX causes the broken link to be rewritten,
	 * and FIX is the default.
	 */
	public static final int	FIX = 1;
	public static final int	NEVERFIX = 2;
	public static final int	SKIP = 3;
	
	protected Link brokenLink;
	protected LinkedList groupedLinks;
	/**
	 * Starts empty rather than null because makeRelative and makeDocRootRelative call startsWith
	 * on it before any fixed link has been set.
	 */
	protected String fixedLink = ""; //$NON-NLS-1$
	protected boolean group;
	protected int status = FIX;
	
	/**
	 * Absolute path of the chosen replacement target; a null value becomes an empty fixed link in
	 * the make methods.
	 */
	protected String absoluteLink;
	
	public final static String FILE_URL			= "file://"; //$NON-NLS-1$
	
	/**
	 * Extra text the fix-up util wrote into its buffer; while non-empty it forces the cached
	 * relative forms to be recomputed on every make call.
	 */
	protected String extraPathInfo;	
	protected String brokenLinkPath; 
	protected String containerFilePath;
	
	/**
	 * Per-style caches of the computed link, cleared by setAbsoluteLink so that a new target is
	 * recomputed.
	 */
	protected String docRelativeFixedLink;
	protected String docRootRelativeFixedLink;
	
	
	/**
	 * Constructor for Candidate.
	 */
	public Candidate()
	{
		super();
	}
	
	public void setBrokenLink(Link brokenLink)
	{
		this.brokenLink = brokenLink;
	}
	public Link getBrokenLink()
	{
		return brokenLink;
	}
	
	
	public String getAbsoluteLink()
	{
		return absoluteLink;
	}
	
	
	/**
	 * Picks the rewrite per member from the model's style codes: 0 gives document-relative, 1
	 * doc-root-relative, and 4 follows each member's own original style. Any other combination
	 * falls back to document-relative, so style 2 alone, or style 4 with an original style of 3,
	 * yields a relative link; style 4 with original style 2 is the only route to makeAbsolute.
	 */
	public void calculateFixedLink(int style)
	{
		Iterator itr = getIterator();
		Candidate candidate;
		
		while(itr.hasNext())
		{
			candidate = (Candidate)itr.next();
			if((style == 0) ||
			   ((style == 4) && (candidate.getOriginalLinkStyle() == 0)))
			{
				candidate.makeRelative();
			}
			else if((style == 1) ||
			        ((style == 4) && (candidate.getOriginalLinkStyle() == 1)))
			{
				candidate.makeDocRootRelative();
			}
			else if((style == 4) && (candidate.getOriginalLinkStyle() == 2))
			{
				candidate.makeAbsolute();
			}
			else 
			{
				candidate.makeRelative();
			}
		}
	}
	/**
	 * Gives every member the same target, which also discards each member's cached relative forms.
	 */
	public void setAbsoluteLinkGroup(String abslink)
	{
		Iterator itr = getIterator();
		Candidate candidate;
		
		while(itr.hasNext())
		{
			candidate = (Candidate)itr.next();
			candidate.setAbsoluteLink(abslink);
		}
	}
	public void setAbsoluteLink(String abslink)
	{
		absoluteLink = abslink;
		docRelativeFixedLink = null;
		docRootRelativeFixedLink = null;
	}
	
	
	public void setFixedLink(String fixedLink)
	{
		this.fixedLink = fixedLink;
	}
	public String getFixedLink()
	{
		return fixedLink;
	}
	
	public void setGroup(boolean group)
	{
		this.group = group;
	}
	public boolean isGroup()
	{
		return group;
	}

	public void setGroupedLinks(LinkedList groupedLinks)
	{
		this.groupedLinks = groupedLinks;
	}
	public LinkedList getGroupedLinks()
	{
		return groupedLinks;
	}
	
	/**
	 * Lets one loop serve both shapes: a group iterates its member list, while a single candidate
	 * yields only itself, once, through SingleIterator.
	 */
	public Iterator getIterator()
	{
		if(group)
		{
			return getGroupedLinks().iterator();
		}
		else
		{
			return new SingleIterator();
		}
	}
	
	/**
	 * Groups have no source file. Otherwise the broken link's source location is mapped to a
	 * workspace file, falling back to the first of possibly several files for that location; the
	 * result is null when none matches.
	 */
	public IFile getSourceFile()
	{
		if(isGroup())return null;
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath sourceLocation = new Path(getBrokenLink().getSourceLocation());
		IFile file = root.getFileForLocation(sourceLocation);
	
		if(file == null)
		{
			IFile[] files = root.findFilesForLocation(sourceLocation);
			if(files.length > 0)
			{
				file = files[0];
			}
		}
		
		return file;
	}
	
	
	public void setStatus(int status)
	{
		this.status = status;
	}
	public int getStatus()
	{
		return status;
	}
	
	/**
	 * Creates the member list lazily, so a group filled through this method always has a list;
	 * duplicates are not checked.
	 */
	public void addGroupedLink(Candidate link)
	{
		if(groupedLinks == null)
		{
			groupedLinks = new LinkedList();	
		}
		
		groupedLinks.add(link);
	}
	
	
	public void makeDocRootRelative()
	{		
		Iterator itr = getIterator();
		Candidate candidate;
		String fixedLink;
	
		while(itr.hasNext())
		{
			candidate = (Candidate)itr.next();
			fixedLink = candidate.getDocRootRelativeFixedLink();
			
			// The cached value is reused only when it is present and no extra path info is
			// pending; otherwise the link is recomputed from the absolute target.
			if(fixedLink == null || 
			   (candidate.getExtraPathInfo() != null && !candidate.getExtraPathInfo().equals(""))) //$NON-NLS-1$
			{
				String abs = candidate.getAbsoluteLink();
				Link canLink = candidate.getBrokenLink();
			
				if(abs == null)abs = ""; //$NON-NLS-1$
			
				// Class links and blank targets take the absolute target unchanged.
				if(!canLink.isClassLink())
				{
					if(!abs.trim().equals("")) //$NON-NLS-1$
					{
						StringBuffer extraBuffer = new StringBuffer();
						String newRawLink = LinkFixupUtil.getFixedUpLinkForAbsolutePath(canLink,abs,LinkFixupModel.DOC_ROOT_RELATIVE_LINK,candidate,extraBuffer);					
						if(newRawLink.startsWith(FILE_URL) && 
						   !candidate.getFixedLink().startsWith(FILE_URL)){
							fixedLink = abs;
						} else {
							fixedLink = newRawLink;	
							String extra = extraBuffer.toString();
							if(!extra.trim().equals("")) //$NON-NLS-1$
									candidate.setExtraPathInfo(extra);			
						}
					}
					else
					{
						fixedLink = abs;
					}
				}
				else
				{
					fixedLink = abs;
				}
				candidate.setDocRootRelativeFixedLink(fixedLink);
			}
			candidate.setFixedLink(fixedLink);
		}
	}
	/**
	 * Uses the absolute target directly, with no caching. When the broken link's own absolute form
	 * has a URI scheme and the target has none, FileURL turns the target into a URL, so a path
	 * such as /ws/site/a.html becomes a file URL.
	 */
	public void makeAbsolute()
	{
		Iterator itr = getIterator();
		Candidate candidate;
	
		while(itr.hasNext())
		{
			candidate = (Candidate)itr.next();
			
			String abs = candidate.getAbsoluteLink();
			Link link = candidate.getBrokenLink();
			
			if(link != null) {				
				String targetAbsoluteLink = link.getAbsoluteLink();
				String scheme = URI.getOnlyScheme(targetAbsoluteLink);
				
				if(abs != null && !abs.trim().equals("") && scheme != null && scheme.length() > 0 ) //$NON-NLS-1$		
				{
					String newscheme = URI.getOnlyScheme(abs);
					
					if(newscheme == null || newscheme.length() == 0){
						abs = FileURL.getURL(new Path(abs));
					}								
				}
			}
			
			if(abs == null)abs = ""; //$NON-NLS-1$
					
			candidate.setFixedLink(abs);
		}
	}
	/**
	 * Reads this candidate's broken link, so it applies to non-group candidates.
	 */
	public int getOriginalLinkStyle()
	{
		return brokenLink.getLinkStyle();
	}
	public void makeOriginal()
	{
		Iterator itr = getIterator();
		Candidate candidate;
		
		while(itr.hasNext())
		{
			candidate = (Candidate)itr.next();
			int style = candidate.getOriginalLinkStyle();
			
			if(style == LinkFixupModel.DOC_ROOT_RELATIVE_LINK)
			{
				makeDocRootRelative();
			}
			else if(style == LinkFixupModel.DOC_RELATIVE_LINK)
			{
				makeRelative();
			}
			else if(style == LinkFixupModel.ABSOLUTE_LINK)
			{				
				makeAbsolute();
			}		
		}
	}
	/**
	 * Same steps as makeDocRootRelative, but asks the util for a document-relative link and fills
	 * the document-relative cache.
	 */
	public void makeRelative()
	{
		Iterator itr = getIterator();
		Candidate candidate;
		String fixedLink;
	
		while(itr.hasNext())
		{
			candidate = (Candidate)itr.next();
			fixedLink = candidate.getDocRelativeFixedLink();
			
			if(fixedLink == null || 
			   (candidate.getExtraPathInfo() != null && !candidate.getExtraPathInfo().equals(""))) //$NON-NLS-1$
			{
			
				String abs = candidate.getAbsoluteLink();
			
				if(abs == null)abs = ""; //$NON-NLS-1$
			
				Link canLink = candidate.getBrokenLink();
			
				if(!canLink.isClassLink())
				{
					if(!abs.trim().equals("")) //$NON-NLS-1$
					{
						StringBuffer extraBuffer = new StringBuffer();
						String newRawLink = LinkFixupUtil.getFixedUpLinkForAbsolutePath(canLink,abs,LinkFixupModel.DOC_RELATIVE_LINK,candidate,extraBuffer);	
						if(newRawLink.startsWith(FILE_URL) && 
						   !candidate.getFixedLink().startsWith(FILE_URL)){
							fixedLink = abs;
						} else {
							fixedLink = newRawLink;	
							String extra = extraBuffer.toString();
							if(!extra.trim().equals("")) //$NON-NLS-1$
									candidate.setExtraPathInfo(extra);		
						}
					}
					else
					{
						fixedLink = abs;
					}
				}
				else
				{
					fixedLink = abs;
				}
				candidate.setDocRelativeFixedLink(fixedLink);
			}
			candidate.setFixedLink(fixedLink);
		}
	}
	
	public String getDocRelativeFixedLink()	
	{
		return docRelativeFixedLink;
	}
	
	public String getDocRootRelativeFixedLink()	
	{
		return docRootRelativeFixedLink;
	}
	
	public void setDocRelativeFixedLink(String fixed)
	{
		docRelativeFixedLink = fixed;
	}
	public void setDocRootRelativeFixedLink(String fixed)
	{
		docRootRelativeFixedLink = fixed;
	}
	
	
	/**
	 * Single-pass iterator over the enclosing candidate: hasNext is true until next has been
	 * called once, and remove has no effect.
	 */
	private class SingleIterator implements Iterator
	{
		boolean next = true;
		public boolean hasNext()
		{
			return next;	
		}
		public Object next()
		{
			next = false;
			return Candidate.this;
		}
		
		
		public void remove()
		{
			
		}
	}


	public String getExtraPathInfo() {
		return extraPathInfo;
	}

	public void setExtraPathInfo(String extraPathInfo) {
		this.extraPathInfo = extraPathInfo;
	}
	
	/**
	 * Returns the last segment of the source location, for example the file name of the page
	 * holding the link; null when the location has no segments.
	 */
	public String getContainerPathForImage()
	{
			String loc = brokenLink.getSourceLocation();
			if (loc == null) loc = ""; //$NON-NLS-1$
			IPath p = new Path (loc);
			return p.lastSegment();
	}

	/**
	 * Computed once and then cached in brokenLinkPath. Takes the last segment of the resolved
	 * absolute link, or of the raw link when that is blank, so /site/images/logo.gif gives
	 * logo.gif; the result is empty when there is no segment.
	 */
	public String getBrokenLinkPathForImage() 
	{
		String absoluteLink = null;
		
		if(brokenLinkPath == null){
			absoluteLink = brokenLink.getAbsoluteResolvedLink();
			if(absoluteLink == null || absoluteLink.trim().equals(""))       //$NON-NLS-1$
			{
				absoluteLink = brokenLink.getRawLink();
				if(absoluteLink == null)absoluteLink = ""; //$NON-NLS-1$
			} 			
			IPath p = new Path(absoluteLink);
			brokenLinkPath = p.lastSegment();
			
			if(brokenLinkPath==null) brokenLinkPath =""; //$NON-NLS-1$
		}
		
		return brokenLinkPath;
	}

	public String getContainerFilePath() {
		return containerFilePath;
	}

	/**
	 * Sets the containerFilePath.
	 * @param containerFilePath The containerFilePath to set
	 */
	public void setContainerFilePath(String containerFilePath) {
		this.containerFilePath = containerFilePath;
	}

}
