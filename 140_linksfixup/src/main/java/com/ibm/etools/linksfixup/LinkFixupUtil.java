package com.ibm.etools.linksfixup;

import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.collection.LinkLocation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;

public class LinkFixupUtil {
	

	/**
	 * Computes the doc-root-relative form of the link and then puts the link back in its original
	 * state, so the call leaves no change behind.
	 */
	public static String getDocRootRelative(Link link) {
		String raw = link.getRawLink();
		// Links starting with "/" and class links are returned as they are.
		if (raw.startsWith("/") || link.isClassLink()) { //$NON-NLS-1$
			//we dont need to do conversions for doc root links/class links
			return raw;
		}
		boolean searchAll = link.getSearchAllProjects();
		CodebaseInfo oldcbi = null;
		String codebase = null;
		LinkLocation codeLoc = null;
		String source = null;
		// Codebase values are saved before the conversion and written back after it.
		if (link.isCodebaseRelative() ) {
			oldcbi = link.getCodebaseInfo();
			if(oldcbi != null) {
				codebase = oldcbi.getCodebase();
				codeLoc = oldcbi.getLoc();
				source = oldcbi.getSource();			
			}		
		}	
		String oldAbs = link.getAbsoluteLink();
		IProject oldTargetProject = link.getTargetProject();
		link.makeDocRootRelative();
		String newRawLink = link.getRawLink();
		
		//the codebase info gets hosed when we set link to be docrootRelative
		if(oldcbi != null) {
			oldcbi.setLoc(codeLoc);
			oldcbi.setSource(source);
			oldcbi.setCodebase(codebase);
		}
		
		//restore the link back
		link.setRawLink(raw);
		//note that setSearchAllProjects(true) will cause a re-resolution
		//and set the abs path to be null
		//so for restoring we have to call this only after storing abs path
		link.setSearchAllProjects(searchAll);
		//clobber the new abs path
		link.setAbsoluteLink(oldAbs);
		link.setTargetProject(oldTargetProject);
		
		
		return newRawLink;
	}

	public static ISelection getRawLinkTextSelection(Link link) {
		int offset = link.getColumnStart();
		// The end column is inclusive, so columns 4 to 9 give offset 4 and length 6.
		int length = link.getColumnEnd() - link.getColumnStart() + 1;
		return new TextSelection(offset, length);
	}
	/**
	 * Method makeResourceAbsLink.
	 * 
	 * @param res
	 * @return String
	 * 
	 */

	public static String makeResourceAbsLink(IResource res) {
		// Builds "/" + context root + "/" + the project-relative path minus its first segment,
		// e.g. WebContent/a/b.html becomes /ctx/a/b.html.
		String ctxroot = WebXmlUtil.getServerContextRoot(res.getProject()).toString();
		IPath path = res.getProjectRelativePath();
		path = path.removeFirstSegments(1);
		String projectRelative = path.toString();
		return new StringBuffer("/").append(ctxroot).append("/").append(projectRelative).toString();//$NON-NLS-1$//$NON-NLS-2$
	}
	
	/**
	 * Rewrites the link to point at absolutePath in the given style, returns the new raw text and
	 * restores the link; any non-blank new codebase is appended to extra.
	 */
	public static String getFixedUpLinkForAbsolutePath(Link canLink, String absolutePath, int style, Candidate candidate, StringBuffer extra) {
		String rawLink = canLink.getRawLink();
		boolean searchAll = canLink.getSearchAllProjects();
		//store codebase info, if any
		CodebaseInfo oldcbi = null;
		String codebase = null;
		LinkLocation codeLoc = null;
		String source = null;
		String oldAbs = canLink.getAbsoluteLink();
		IProject oldTargetProject = canLink.getTargetProject();
		if (canLink.isCodebaseRelative() ) {
			oldcbi = canLink.getCodebaseInfo();
			if(oldcbi != null) {
				codebase = oldcbi.getCodebase();
				codeLoc = oldcbi.getLoc();
				source = oldcbi.getSource();			
			}		
		}	
		
		//set fixup style
		canLink.setSearchAllProjects(true);
		String newRawLink = canLink.updateLinkBasedOnNewAbsoluteTarget(style, absolutePath);
		
		if(canLink.isCodebaseRelative() && extra != null) {
			CodebaseInfo cbi = canLink.getCodebaseInfo();
			if(cbi != null) {
				String codebase2 = cbi.getCodebase();
				if(codebase2 != null && !codebase2.trim().equals("")) {//$NON-NLS-1$
					extra.append(codebase2);
				}	
			}	
		}
		//the codebase info gets hosed when we set link to be projectRelative
		//so we restore it here
		
		if(oldcbi != null) {
			oldcbi.setLoc(codeLoc);
			oldcbi.setSource(source);
			oldcbi.setCodebase(codebase);
		}
		
		//restore the link back to original state
		canLink.setRawLink(rawLink);
		//note that setSearchAllProjects(true) will cause a re-resolution
		//and set the abs path to be null
		//so for restoring we have to call this only after storing abs path
		canLink.setSearchAllProjects(searchAll);
		//clobber the new abs path
		canLink.setAbsoluteLink(oldAbs);
		canLink.setTargetProject(oldTargetProject);
		
		
		return newRawLink;
		
	}
	
	/**
	 * Method getAbsolutePathForUpdatedLink.
	 * @param canLink
	 * @param newrawLink
	 * @param candidate
	 * @return String
	 */
	public static String getAbsolutePathForUpdatedLink(Link canLink,String newrawLink, Candidate candidate) {
		String rawLink = canLink.getRawLink();
		boolean searchAll = canLink.getSearchAllProjects();
		//store codebase info, if any
		CodebaseInfo oldcbi = null;
		String codebase = null;
		LinkLocation codeLoc = null;
		String source = null;
		String oldAbs = canLink.getAbsoluteLink();
		IProject oldTargetProject = canLink.getTargetProject();
		if (canLink.isCodebaseRelative() ) {
			oldcbi = canLink.getCodebaseInfo();
			if(oldcbi != null) {
				codebase = oldcbi.getCodebase();
				codeLoc = oldcbi.getLoc();
				source = oldcbi.getSource();	
				String newCodebase = candidate.getExtraPathInfo();
				if(newCodebase != null && !newCodebase.trim().equals("")) { //$NON-NLS-1$
					oldcbi.setCodebase(newCodebase);
				}		
			}		
		}	
		
		//set fixup style
		//now the link will be fixedup so that broken link
		//resolves to picked resource			
		canLink.setSearchAllProjects(true);
		canLink.setRawLink(newrawLink);

		//read abs link
					
		String newAbsolute = canLink.getAbsoluteLink();	
		//bring back old cbinfo
		//we will put new codebase info in only if it
		//is computed by us
		
		if(oldcbi != null) {
			oldcbi.setLoc(codeLoc);
			oldcbi.setSource(source);
			oldcbi.setCodebase(codebase);
		}
		//restore the link back to original state
		canLink.setRawLink(rawLink);
		//note that setSearchAllProjects(true) will cause a re-resolution
		//and set the abs path to be null
		//so for restoring we have to call this only after storing abs path
		canLink.setSearchAllProjects(searchAll);
		//clobber the new abs path
		canLink.setAbsoluteLink(oldAbs);
		canLink.setTargetProject(oldTargetProject);
		
		return newAbsolute;
		
	}
	/**
	 * Method getAbsoluteLink.
	 * @param link
	 * @return String
	 */
	public static String getAbsoluteLink(Link link) {
		String rawLink =link.getRawLink(); 
		String result = ""; //$NON-NLS-1$
		if(rawLink != null && !rawLink.equals("")) { //$NON-NLS-1$
			result =  link.getAbsoluteResolvedLink() ;
			if(result == null || result.trim().equals("") || result.equals(rawLink)) { //$NON-NLS-1$
				//try strict resolving
				result = link.getStrictlyResolvedLink();
				if(result == null || result.equals(rawLink)) {
					result = rawLink;
				}
			}
			
		}
		return result;	
	}
	/**
	 * Method getAbsoluteLink.
	 * @param link
	 * @param rawLink
	 * @return String
	 */
	public static String getAbsoluteLink(Link link, String rawLink) {
		String result = null;
		if(link != null && rawLink != null && !rawLink.trim().equals("")) { //$NON-NLS-1$				
			result = LinkRefactorUtil.getStrictlyResolvedAbsoluteLink(rawLink, link.getSourceLocation(), link.getDocRootLocation());
			if(result == null || result.equals(rawLink)) {
				result = rawLink;
			}	
		}
		return result;	
	}
}
