package com.ibm.etools.linkscollection.util;

import com.ibm.etools.linkscollection.LinksCollectionPlugin;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.IURI;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.linksmanagement.util.ContextRootManager;
import com.ibm.etools.linksmanagement.util.ContextRootManager.LinkContainer;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ModuleUtil;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionContainer;
import org.eclipse.wst.sse.core.internal.util.PathHelper;

public class LinkRefactorUtil {

	/**
	 * This static field is shared by both getPublishableFolder methods, and each call overwrites
	 * it. The value returned is always the one the same call just computed.
	 */
	private  static String rootPublishableFolder = null;

	/** Use the full context root to resolve the link.  */
	public static final int FULL_CONTEXT_ROOT_SENSITIVE = 0;

	/** Use the relative context root to resolve the link.*/
	public static final int RELATIVE_CONTEXT_ROOT_SENSITIVE = 1;
	
	/**
	 * Do not use the full context root to resolve the link.
	 * Do not use the relative context root to resolve the link.
	 */
	public static final int NON_CONTEXT_ROOT_SENSITIVE = 3;

	/** Use the workspace root to resolve the link.  */
	public static final int WORKSPACE_ROOT_SENSITIVE = 4;
	
	public static final String INHERENT_EXTENSION = ".class";
	
	public static final String FILE = "file:///"; //$NON-NLS-1$
	public static final String FILE2 = "file://"; //$NON-NLS-1$

	private static IFile getFile(String fileLocation) {
		IPath path = new Path(fileLocation);
		return getFile(path);
	}

	private static IFile getFile(IPath path) {
		// The link is first looked up as a file-system location. If no existing file is found
		// there, it is looked up as a workspace-relative path.
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = wsRoot.getFileForLocation(path);
			if(file == null || !file.exists())
				file = wsRoot.getFile(path);
		return file;
	}

	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param useContextRoot
	 * @return
	 */
	public static String createAbsoluteLinkContextRootAware(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot, boolean useContextRoot) {
		if (useContextRoot) {
			LinkRefactorUtilReturnContainer ret = getTargetProjectBasedOnURL(relLocation, FULL_CONTEXT_ROOT_SENSITIVE, project, sourceLocation, false);
			IProject targetProj = ret.targetProject;
			String targetDocRoot = getDocRootLocation(targetProj, sourceLocation);
			String targetContextRoot = getServerContextRoot(targetProj);
			return createAbsoluteLink(relLocation, sourceLocation, targetDocRoot, targetProj, targetContextRoot, FULL_CONTEXT_ROOT_SENSITIVE);
		} else {
			return createAbsoluteLink(relLocation, sourceLocation, docRoot, project, serverContextRoot, NON_CONTEXT_ROOT_SENSITIVE);
		}
	}

	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param rootLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param useContextRoot
	 * @return
	 */
	public static String createAbsoluteLinkContextRootAware(String relLocation, String sourceLocation, String rootLocation, String docRoot, IProject project, String serverContextRoot, boolean useContextRoot, IUrlEncoder encoder, boolean doEncoding) {
		if (useContextRoot) {
			LinkRefactorUtilReturnContainer ret = getTargetProjectBasedOnURL(relLocation, FULL_CONTEXT_ROOT_SENSITIVE, project, sourceLocation, false);
			IProject targetProj = ret.targetProject;
			String targetDocRoot = getDocRootLocation(targetProj, sourceLocation);
			String targetContextRoot = getServerContextRoot(targetProj);
			return createAbsoluteLink(relLocation, sourceLocation, rootLocation, targetDocRoot, targetProj, targetContextRoot, FULL_CONTEXT_ROOT_SENSITIVE, encoder, doEncoding);
		} else {
			return createAbsoluteLink(relLocation, sourceLocation, rootLocation, docRoot, project, serverContextRoot, NON_CONTEXT_ROOT_SENSITIVE, encoder, doEncoding);
		}
	}
	
	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param useContextRoot
	 * @return
	 */
	public static String createAbsoluteLinkContextRootAware(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot, boolean useContextRoot, IUrlEncoder encoder, boolean doEncoding) {

		return createAbsoluteLinkContextRootAware(relLocation, sourceLocation, sourceLocation, docRoot, project, serverContextRoot, useContextRoot, encoder, doEncoding);
	}

	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @return
	 */
	public static String createAbsoluteLink(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot) {

		// When called without a contextRootType, default to NON_CONTEXT_ROOT_SENSITIVE

		return createAbsoluteLink(relLocation, sourceLocation, docRoot, project, serverContextRoot , NON_CONTEXT_ROOT_SENSITIVE);
	}

	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param contextRootType
	 * @return
	 */
	public static String createAbsoluteLink(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot, int contextRootType) {

		return createAbsoluteLink(relLocation, sourceLocation, docRoot, project, serverContextRoot , contextRootType, null, false);
	}
	

	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param contextRootType
	 * @return
	 */
	public static String createAbsoluteLink(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot, int contextRootType, IUrlEncoder encoder, boolean doEncoding) {
		return createAbsoluteLink(relLocation, sourceLocation, sourceLocation, docRoot, project, serverContextRoot, contextRootType, encoder, doEncoding);
	}
	
	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param rootLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param contextRootType
	 * @return
	 */
	public static String createAbsoluteLink(String relLocation, String sourceLocation, String rootLocation, String docRoot, IProject project, String serverContextRoot, int contextRootType, IUrlEncoder encoder, boolean doEncoding) {
		// If the encoder decodes the link into something different, that result is final and the
		// path resolution below is skipped. If doEncoding is set without an encoder, one is looked
		// up from the source file.
		if (encoder != null || doEncoding) {
			if ((encoder == null) && doEncoding)
		 		encoder = UrlEncoderProvider.getUrlEncoder(getFile(sourceLocation));
	 		if (encoder != null) {
				String decodedUrl = encoder.decodeResourceURL(project, relLocation, sourceLocation, rootLocation);
				if (!decodedUrl.equals(relLocation)) {
					return decodedUrl;
				}
	 		}
		}
		boolean relativeContextRoot = false;
		if (relLocation != null) {
			// Links that carry a scheme, such as "http:" or "mailto:", are returned trimmed but
			// otherwise untouched.
			relLocation = relLocation.trim();         
			String scheme = URI.getOnlyScheme(relLocation);          
			if (scheme != null && scheme.length() > 0) {           
				return relLocation;        
			}   
		}

		String newAbsoluteLink = null;
		// A null or empty link is returned as is. An empty link stays "" after trimming.
		if (relLocation != null && !"".equals(relLocation)) { //$NON-NLS-1$
			if(sourceLocation != null) {
				sourceLocation = PathHelper.getContainingFolderPath(sourceLocation);
			}
			if(docRoot != null) {
				docRoot = PathHelper.getContainingFolderPath(docRoot);
			}
			if (relLocation.startsWith("../")) {
				relativeContextRoot = true;
				IPath relLoc = new Path(relLocation);
				int len = relLoc.segmentCount();
				int dirCount=0;
				// Only the leading ".." segments are removed and counted. The loop always reads
				// segment 0 because each pass removes the first segment.
				for (int index=0;index< len; index++) {
					String segment = relLoc.segment(0);
					if (!segment.equals("..")) {
						break;
					}
					else {
						relLoc = relLoc.removeFirstSegments(1);
						dirCount++;
					}
				}
				// This branch runs only when the first segment after the leading ".." segments
				// equals serverContextRoot. In that case the link may be a context-root link
				// written relative to the source. Example: source folder ".../WebContent/a",
				// docRoot ".../WebContent", "../../ctx/x.html" and context root "ctx" give
				// dirCount 2. Climbing two levels leaves docRoot, so the link becomes
				// "/ctx/x.html".
				if ((serverContextRoot != null) && (relLoc.segmentCount() > 0) && (relLoc.segment(0).toString().equals(serverContextRoot))) {
					String currentSourceLoc = sourceLocation;
					// A source outside docRoot cannot climb back into it, so the link is made
					// absolute at once.
					if (currentSourceLoc.startsWith(docRoot)) {
						for (int i=0; i< dirCount; i++) {
							int lastIndex = currentSourceLoc.lastIndexOf('/');
							if(lastIndex != -1)				
								currentSourceLoc = currentSourceLoc.substring(0, lastIndex);
						}
						// If the climbed source is still under docRoot, the ".." form is a plain
						// relative path, and relLocation is kept unchanged.
						if (!currentSourceLoc.startsWith(docRoot)) {
							relLoc = relLoc.makeAbsolute();          
							relLocation = relLoc.toString();  
						}
					}
					else {
						relLoc = relLoc.makeAbsolute();          
						relLocation = relLoc.toString();    						
					}
				}
			}
			// relLocation is non-empty here, checked above, so charAt(0) is in range. A link made
			// absolute above also starts with '/'.
			if ((relLocation.charAt(0) == '/') || (relLocation.charAt(0) == '\\')) {
				if ((serverContextRoot != null) && (serverContextRoot.length() > 0) ) {
					// A RELATIVE_CONTEXT_ROOT_SENSITIVE link keeps its context root unless it came
					// from a "../" link rewritten above.
					if ( (contextRootType != RELATIVE_CONTEXT_ROOT_SENSITIVE ) || relativeContextRoot ) {
						String webAppPath = getContextRootForPath(serverContextRoot);
						// The context root is stripped so that the link resolves against docRoot.
						// Example: context root "ctx" gives webAppPath "/ctx/", so "/ctx/a/b.html"
						// becomes "a/b.html" and then "/a/b.html".
						if (relLocation.startsWith(webAppPath)) {
							relLocation = relLocation.substring(webAppPath.length());
							// An empty remainder, as when the link equals webAppPath, is left
							// empty rather than turned into "/".
							if ((relLocation.length() > 0) && (relLocation.charAt(0) != '/')) {
								relLocation = '/' + relLocation; 
							}
						}
						// Not under the full context root: leave the link as it is
						else if ( contextRootType == FULL_CONTEXT_ROOT_SENSITIVE) {
							return relLocation;
						}
					}
				}
				else if (contextRootType == WORKSPACE_ROOT_SENSITIVE) {
					IPath relLoc = new Path(relLocation);
					relLoc = relLoc.removeFirstSegments(1);
					relLocation = '/' + relLoc.toString();
				}
			}
			if (sourceLocation != null) {
				LinkURLHelper lnkManager = new LinkURLHelper(sourceLocation,
						docRoot);
				StringBuffer newLink = new StringBuffer(lnkManager
						.toAbsolute(relLocation));
				// The result from toAbsolute is given back the trailing slash of a folder link, so
				// "dir/" still resolves to a folder.
				if (relLocation.endsWith("/") || relLocation.endsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$  
					newLink.append("/"); //$NON-NLS-1$              
				}
				newAbsoluteLink = newLink.toString();
			} else
				newAbsoluteLink = ""; //$NON-NLS-1$
			// A trailing "/./" or "/." is reduced to "/". Example: ".../a/./" becomes ".../a/".
			if(newAbsoluteLink.endsWith("/./")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-"./".length()); //$NON-NLS-1$
			} else if(newAbsoluteLink.endsWith("/.")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-".".length()); //$NON-NLS-1$
			}
			return newAbsoluteLink;
		} else
			return relLocation;
	}

	/**
	 * This method returns the given context root with a leading and a trailing slash.
	 * @param serverContextRoot
	 * @return
	 */
	public static String getContextRootForPath(String serverContextRoot) {
	
		// Examples of results: "ctx", "/ctx" and "ctx/" all give "/ctx/". "/" gives "/", and ""
		// gives "". serverContextRoot must not be null, since length() is called on it first.
		String webAppPath = null;
		
		if ( serverContextRoot.length() == 0) {
			return serverContextRoot;
		}
		// A leading slash is kept, and a trailing slash is added only when one is missing.
		if ( (serverContextRoot.length() > 0) && (serverContextRoot.charAt(0) == '/')) {
			if ( (serverContextRoot.length() > 1) && (serverContextRoot.charAt(serverContextRoot.length()-1) == '/')) {
				webAppPath = serverContextRoot;
			}
			else if ( (serverContextRoot.length() > 1) && (serverContextRoot.charAt(serverContextRoot.length()-1) != '/')) {
				webAppPath = (new StringBuffer()).append(serverContextRoot).append('/').toString();
			}
			else {
				webAppPath = serverContextRoot;
			}
		}
		else {
			// With no leading slash, one is always added. A trailing slash is added unless the
			// root already ends in one, but only when the root is longer than one character. A
			// one-character "c" therefore becomes "/c/".
			if ((serverContextRoot.length() > 1) && (serverContextRoot.charAt(serverContextRoot.length()-1) == '/')) {
				webAppPath =  (new StringBuffer()).append('/').append(serverContextRoot).toString();
			}
			else {
				webAppPath =  (new StringBuffer()).append('/').append(serverContextRoot).append('/').toString();
			}
		}
		return webAppPath;
	}


	/**
	 * This method creates a relative from the absolute link provided.
	 * @param sourceLocation
	 * @param absLocation
	 * @param docRoot
	 * @return
	 */
	public static String createRelativeFromAbsolute(String sourceLocation, String absLocation, String docRoot) {
		String newAbsoluteLink = ""; //$NON-NLS-1$

		if (sourceLocation != null) {
			LinkURLHelper lnkManager = new LinkURLHelper(sourceLocation,
					docRoot);
			StringBuffer newLink = new StringBuffer(lnkManager.toRelative(absLocation, docRoot));
			newAbsoluteLink = newLink.toString();
		}
		
		if(newAbsoluteLink.endsWith("/./")) { //$NON-NLS-1$
			newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-"./".length()); //$NON-NLS-1$
		} else if(newAbsoluteLink.endsWith("/.")) { //$NON-NLS-1$
			newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-".".length()); //$NON-NLS-1$
		}
		
		return newAbsoluteLink;
	}

	/**
	 * This method creates a strictly resolved  absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @return
	 */
	public static String getStrictlyResolvedAbsoluteLink(String relLocation, String sourceLocation, String docRoot) {
		if (relLocation != null) {
			relLocation = relLocation.trim();         
			String scheme = URI.getOnlyScheme(relLocation);          
			if (scheme != null && scheme.length() > 0) {           
				return relLocation;        
			}   
		}

		String newAbsoluteLink = null;
		if (relLocation != null && !"".equals(relLocation)) { //$NON-NLS-1$
			if(sourceLocation != null) {
				sourceLocation = PathHelper.getContainingFolderPath(sourceLocation);
			}
			if(docRoot != null) {
				docRoot = PathHelper.getContainingFolderPath(docRoot);
			}
			if (sourceLocation != null) {
				LinkURLHelper lnkManager = new LinkURLHelper(sourceLocation,
						docRoot);
				StringBuffer newLink = new StringBuffer(lnkManager.toAbsolute(relLocation));
				if (relLocation.endsWith("/") || relLocation.endsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$  
					newLink.append("/"); //$NON-NLS-1$              
			   	}
			   	newAbsoluteLink = newLink.toString();
		   	}
			if(newAbsoluteLink.endsWith("/./")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-"./".length()); //$NON-NLS-1$
			} else if(newAbsoluteLink.endsWith("/.")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-".".length()); //$NON-NLS-1$
			}
			return newAbsoluteLink;
		} else
			return relLocation;
	}
	
	/**
	 * This method creates an absolute link from the relative link provided, 
	 * taking into account whether it is based at project root or at doc root.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param contextRootType
	 * @return
	 */
	public static String createAbsoluteLinkWithBase(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot, int contextRootType) {
		
		if (relLocation != null) {
			relLocation = relLocation.trim();         
			String scheme = URI.getOnlyScheme(relLocation);          
			if (scheme != null && scheme.length() > 0) {           
				return relLocation;        
			}   
		}

		String newAbsoluteLink = null;
		if (relLocation != null && !"".equals(relLocation)) { //$NON-NLS-1$
			if(sourceLocation != null) {
				sourceLocation = PathHelper.getContainingFolderPath(sourceLocation);
			}
			docRoot = sourceLocation;
			
			if ((relLocation.charAt(0) == '/') || (relLocation.charAt(0) == '\\')) {
				
				
				// The source location may not be in URL format.
				// Try to create a URL and extract the protocol if it succeeds.
				String protocol = null;
				try {				
					String temp = PathHelper.appendTrailingURLSlash(sourceLocation);
					URL fBaseUrl = new URL(temp);
					protocol = fBaseUrl.getProtocol();
				}
				catch (MalformedURLException  e) {
					protocol = null;
				}
				
				if (protocol == null || protocol.equals("")) { //$NON-NLS-1$
					if (sourceLocation.length()>1 && 
						Character.isLetter(sourceLocation.charAt(0)) &&
						sourceLocation.charAt(1) == ':') {
							int index = sourceLocation.indexOf('/', 0);
							if(index != -1)				
								docRoot = sourceLocation.substring(0, index);
		
							//If the path begins with // then the base becomes "" (equivalent of root)
							if (relLocation.startsWith("//")) { //$NON-NLS-1$
								docRoot = ""; //$NON-NLS-1$
							}
					}
					else {
						docRoot = ""; //$NON-NLS-1$
						sourceLocation = ""; //$NON-NLS-1$
					}
				}
				else if (protocol.equals("file")) { //$NON-NLS-1$
					
					String fileScheme = null;
					
					if (sourceLocation.startsWith("file:///")) { //$NON-NLS-1$
						fileScheme = "file:///"; //$NON-NLS-1$
					}
					else if (sourceLocation.startsWith("file://")) { //$NON-NLS-1$
						fileScheme = "file://"; //$NON-NLS-1$
					}
					
					if (fileScheme != null) {
						int fileLen = fileScheme.length();
						int sourceLen = sourceLocation.length();
						
						//If the path begins with / then the base becomes doc root
						if (sourceLen > fileLen) {
							int index = sourceLocation.indexOf('/', fileLen);
							if (index != -1)				
								docRoot = sourceLocation.substring(0, index);
						}
						
						//If the path begins with // then the base becomes file:///
						if (relLocation.startsWith("//")) { //$NON-NLS-1$
							docRoot = fileScheme; 
						}
					}

				}
			}
			
			if (sourceLocation != null) { 
				LinkURLHelper lnkManager = new LinkURLHelper(sourceLocation,
						docRoot);
				StringBuffer newLink = new StringBuffer(lnkManager
						.toAbsolute(relLocation));
				if (relLocation.endsWith("/") || relLocation.endsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$  
					newLink.append("/"); //$NON-NLS-1$              
			   	}
			   	newAbsoluteLink = newLink.toString();
		   	}
			
			//Remove the dots at the end if any
			if(newAbsoluteLink.endsWith("./")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-"./".length()); //$NON-NLS-1$
			} else if(newAbsoluteLink.endsWith(".")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-".".length()); //$NON-NLS-1$
			}
			
			return newAbsoluteLink;
		} else
			return relLocation;
	}

	/**
	 * This method returns the folder which needs to be published from the project provided.
	 * @param project
	 * @return
	 */
	public static String getPublishableFolder(IProject project) {

        // The result is never null: a null project or an unknown path both give "".
        if(project != null) {
            rootPublishableFolder = ContextRootManager.getWorkspaceRelativePathAsString(project);
            if (rootPublishableFolder == null)
            	rootPublishableFolder = ""; //$NON-NLS-1$
        }
        else{
        	rootPublishableFolder = ""; //$NON-NLS-1$
        }
        return rootPublishableFolder;
	}

	/**
	 * This method returns the folder which needs to be published for the resource.
	 * @param project
	 * @param resource
	 * @return
	 */
	public static String getPublishableFolder(IProject project, IResource resource) {

		// resource plays no part in the result, which depends on the project alone.
		if(project != null) {
			rootPublishableFolder = ContextRootManager.getWorkspaceRelativePathAsString(project);
			if (rootPublishableFolder == null)
				rootPublishableFolder = ""; //$NON-NLS-1$
		}
		else{
			rootPublishableFolder = ""; //$NON-NLS-1$
		}
		return rootPublishableFolder;
	}

	/**
	 * This method makes the given absolute link relative to the doc-root
	 * @param absoluteLink
	 * @param docRoot
	 * @param serverContextRoot
	 * @return
	 */
	public static String makeDocRootRelative(String absoluteLink, String docRoot, String serverContextRoot) {
		return makeDocRootRelative(null, absoluteLink, docRoot, serverContextRoot, null, null, false, null);
	}

	/**
	 * This method makes the given absolute link relative to the doc-root.
	 * @param project
	 * @param absoluteLink
	 * @param docRoot
 	 * @param serverContextRoot
	 * @param tagname
	 * @param attributeName
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeDocRootRelative(IProject project, String absoluteLink, String docRoot, String serverContextRoot, String tagname, String attributeName, boolean doEncoding, IUrlEncoder encoder) {
		return makeDocRootRelative(project, null, absoluteLink, docRoot, serverContextRoot, tagname, attributeName, doEncoding, encoder);
	}

	/**
	 * This method makes the given absolute link relative to the doc-root.
	 * @param project
	 * @param sourceLocation
	 * @param absoluteLink
	 * @param docRoot
	 * @param serverContextRoot
	 * @param tagname
	 * @param attributeName
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeDocRootRelative(IProject project, String sourceLocation, String absoluteLink, String docRoot, String serverContextRoot, String tagname, String attributeName, boolean doEncoding, IUrlEncoder encoder) {
		return makeDocRootRelative(project, sourceLocation, absoluteLink, docRoot, serverContextRoot, tagname, attributeName, null, doEncoding, encoder);
	}

	/**
	 * This method makes the given absolute link relative to the doc-root.
	 * @param project
	 * @param sourceLocation
	 * @param absoluteLink
	 * @param docRoot
	 * @param serverContextRoot
	 * @param tagname
	 * @param attributeName
	 * @param taglibURI
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeDocRootRelative(IProject project, String sourceLocation, String absoluteLink, String docRoot, String serverContextRoot, String tagname, String attributeName, String taglibURI, boolean doEncoding, IUrlEncoder encoder) {
		if (encoder != null || doEncoding) {
		 	if ((encoder == null) && doEncoding) {
				// When no encoder is given, project must be non-null because its location is read
				// here. A file encoder is looked up only when sourceLocation lies under the
				// project location. Otherwise the project's own encoder is used.
				String projectPath = project.getLocation().toString();
				if (sourceLocation != null) {
					int index = sourceLocation.indexOf(projectPath);
					if (index == 0) {
						String projRelative = sourceLocation.substring(projectPath.length());
						IFile file = project.getFile(projRelative);
						encoder = UrlEncoderProvider.getUrlEncoder(file);
					}
				}
				if (encoder == null) {
					encoder = UrlEncoderProvider.getUrlEncoder(project);
				}
			}
			// Encoding needs a sourceLocation. Without one, the path-based conversion below is
			// used.
			if (encoder != null && sourceLocation != null) {
	 			String encoded = encoder.encodeResourceURL(project, absoluteLink, sourceLocation, tagname, attributeName, taglibURI);
	 			if (!encoded.equals(absoluteLink))
	 				return encoded;
			}
	 	}

		// absoluteLink should be the full Url type. IPath class is used
		// to parse and manipulate a full Url.
		if ((absoluteLink == null) || (absoluteLink.length() == 0)){
			if(absoluteLink != null)
				//absoluteLink is an empty string
				return absoluteLink;
			else // absoluteLink is null
				return ""; //$NON-NLS-1$
		}
		// Any scheme other than none or "file" gives null, meaning the link cannot be made
		// docRoot-relative. null does not mean empty.
		String protocol = URI.getOnlyScheme(absoluteLink).toLowerCase();
		// can only handle normal path or file:// type
		if (!"".equals(protocol) && !"file".equals(protocol)) //$NON-NLS-1$ //$NON-NLS-2$
			return null;

		IPath filePath = null;
		FileURL fileURL = null;
		try {
			// A link that is not a valid file URL is parsed as a plain path instead.
			fileURL = new FileURL(absoluteLink);
		} catch (InvalidURLException e) {
			fileURL = new FileURL(new Path(absoluteLink));
		}
		filePath = fileURL.getPath().makeRelative();
		// Both paths are made relative so that matchingFirstSegments compares them segment by
		// segment, regardless of leading separators.
		IPath docRootPath = new Path(docRoot).makeRelative();

		// Make sure that they have the same device (such as 'F:') or null
		// devices.
		if (!sameDevices(filePath, docRootPath))
			return null;

		// docRoot must be a full segment prefix of the link, or the result is null. Example:
		// docRoot "C:/ws/p/WebContent", link "C:/ws/p/WebContent/a/b.html" and context root "ctx"
		// give "/ctx/a/b.html".
		int docRootSegments = docRootPath.matchingFirstSegments(filePath);
		// if the docRootPath is a full prefix of filePath
		// continue; otherwise return null because the
		// filePath is outside the docRoot.
		if (docRootSegments == docRootPath.segmentCount()) {
			// get the relative filePath from the doc root
			filePath = filePath.removeFirstSegments(docRootSegments);
			// attach the full context root of the server
			if (serverContextRoot != null && serverContextRoot.length() > 0) {
				IPath serverContextRootIPath = new Path(serverContextRoot);
				IPath webAppPath = serverContextRootIPath.makeAbsolute();
				// The device is cleared before appending, so a drive letter never reaches the web
				// path.
				filePath = filePath.setDevice(null);
				filePath = webAppPath.append(filePath);
			}
			return filePath.setDevice(null).makeAbsolute().toString();
		}
		// filePath is outside docRoot
		return null;
	}
	
	/**
	 * This method makes the given absolute link relative to the base file path provided.
	 * @param baseProject
	 * @param baseFilePath
	 * @param targetProject
	 * @param absoluteLink
	 * @return
	 */
	public static String makeRelative(IProject baseProject, IPath baseFilePath, IProject targetProject, String absoluteLink) {
		return makeRelative(baseProject, baseFilePath, targetProject, absoluteLink, null, null, null, false);
	}

	/**
	 * This method makes the given absolute link relative to the base file path provided.
	 * @param baseProject
	 * @param baseFilePath
	 * @param targetProject
	 * @param absoluteLink
	 * @param tagname
	 * @param attributeName
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeRelative(IProject baseProject, IPath baseFilePath, IProject targetProject, String absoluteLink, String tagname, String attributeName, IUrlEncoder encoder, boolean doEncoding) {
		return makeRelative(baseProject, baseFilePath, targetProject, absoluteLink, tagname, attributeName, null, encoder, doEncoding);
	}

	/**
	 * This method makes the given absolute link relative to the base file path provided.
	 * @param baseProject
	 * @param baseFilePath
	 * @param targetProject
	 * @param absoluteLink
	 * @param tagname
	 * @param attributeName
	 * @param taglibURI
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeRelative(IProject baseProject, IPath baseFilePath, IProject targetProject, String absoluteLink, String tagname, String attributeName, String taglibURI, IUrlEncoder encoder, boolean doEncoding) {
		if (encoder != null || doEncoding) {
		 	if ((encoder == null) && doEncoding)
		 		encoder = UrlEncoderProvider.getUrlEncoder(getFile(baseFilePath));
	 		if (encoder != null) {
	 			String encoded = encoder.encodeResourceURL(targetProject, absoluteLink, baseFilePath.toString(), tagname, attributeName, taglibURI);
	 			if (!encoded.equals(absoluteLink))
	 				return encoded;
			}
	 	}
		
		// absoluteLink should be the full Url type. IPath class is used
		// to parse and manipulate a full Url.
		if ((baseFilePath == null) || (absoluteLink == null)
				|| (absoluteLink.length() == 0)) {
			if(absoluteLink != null)
				//absoluteLink is an empty string
				return absoluteLink;
			else // absoluteLink is null
				return ""; //$NON-NLS-1$
		}

		String protocol = URI.getOnlyScheme(absoluteLink).toLowerCase();
		// can only handle normal path or file:// type
		if (!"".equals(protocol) && !"file".equals(protocol)) //$NON-NLS-1$ //$NON-NLS-2$
			return null;

		IPath filePath = null;
		FileURL fileURL = null;
		try {
			fileURL = new FileURL(absoluteLink);
		} catch (InvalidURLException e) {
			fileURL = new FileURL(new Path(absoluteLink));
		}
		filePath = fileURL.getPath().makeRelative();

		// baseFilePath names the file itself, so its last segment is the file name. This is why
		// remaining below is segmentCount minus one.
		IPath baseRelPath = baseFilePath.makeRelative();
		int matching = baseRelPath.matchingFirstSegments(filePath);
		
		// When the link is a prefix of the base, matching is reduced by one so that the last
		// shared segment stays in the result. Example: base "p/a/x.html" and link "p/a" keep "a".
		// A link ending in '/' keeps the full match.
		if (matching == filePath.segmentCount() && matching > 0) {
			if ((absoluteLink == null) || !absoluteLink.endsWith("/")) //$NON-NLS-1$
				matching--;
		}
		// baseProject and targetProject must be non-null here. Links across projects are built as
		// "../" up to the web root, then the target context root, then the target path below its
		// publishable folder.
		if (!baseProject.equals(targetProject)) {
			IPath baseProj = baseProject.getLocation();
			IPath targetProj = targetProject.getLocation();
			// The base project should be at 0th segment
			if (baseProj.isPrefixOf(baseRelPath)) {
				// The project path is removed except for its last segment, so segment 0 is the
				// project name. This is why segment(1) is compared with the publishable folder
				// below.
				baseRelPath = baseRelPath.removeFirstSegments(baseProj.segmentCount()-1);

			}
			if (targetProj.isPrefixOf(filePath)) {
				filePath = filePath.removeFirstSegments(targetProj.segmentCount()-1);
			}

			String publishableFolder = getPublishableFolder(baseProject);
			int remaining = baseRelPath.segmentCount() - 1;
			StringBuffer buffer = new StringBuffer();
			String newBaseRel = baseRelPath.segment(1);
			// The publishable folder of the base is not emitted in the output path, so it needs
			// one fewer "../".
			if (newBaseRel.equals(publishableFolder))
					remaining--;
			for (int i = 0; i < remaining; i++) 
				buffer.append("../"); //$NON-NLS-1$
			
			String contextRoot = getServerContextRoot(targetProject);
			buffer.append(contextRoot);
			publishableFolder = getPublishableFolder(targetProject);
			IPath removedPath = filePath;
			
			// The target's publishable folder is removed when it prefixes the path. Otherwise the
			// project segment is dropped, and the publishable folder is dropped if it comes next.
			int matchingFirstSegments = new Path(publishableFolder).matchingFirstSegments(removedPath);
			if (matchingFirstSegments > 0)
				removedPath = removedPath.removeFirstSegments(matchingFirstSegments).makeAbsolute();
			else {
				removedPath = filePath.removeFirstSegments(1).makeAbsolute();
				if (removedPath.segment(0).toString().equals(publishableFolder))
					removedPath = removedPath.removeFirstSegments(1).makeAbsolute();				
			}
			buffer.append(removedPath.setDevice(null).toString());
			return buffer.toString();
		}
		else {
		// Same project: shared leading segments are dropped, and each folder left in the base
		// becomes one "../". Example: base "p/WebContent/a/x.html" and link
		// "p/WebContent/b/y.html" give "../b/y.html".
		baseRelPath = baseRelPath.removeFirstSegments(matching);
		filePath = filePath.removeFirstSegments(matching);
		int remaining = baseRelPath.segmentCount() - 1;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < remaining; i++) 
			buffer.append("../"); //$NON-NLS-1$
			buffer.append(filePath.setDevice(null).toString());
			return buffer.toString();
		}	
	}

	/**
	 * This method makes the given absolute link relative to the base file path provided. This is based on the FullPath.
	 * @param baseFilePath
	 * @param absoluteLink
	 * @return
	 */
	public static String makeRelative(IPath baseFilePath, String absoluteLink) {
		return makeRelative(baseFilePath, absoluteLink, null, null, null, null, false);
	}

	/**
	 * This method makes the given absolute link relative to the base file path provided. This is based on the FullPath.
	 * @param baseFilePath
	 * @param absoluteLink
	 * @param project
	 * @param tagname
	 * @param attributeName
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeRelative(IPath baseFilePath, String absoluteLink, IProject project, String tagname, String attributeName, IUrlEncoder encoder, boolean doEncoding) {
		return makeRelative(baseFilePath, absoluteLink, project, tagname, attributeName, null, encoder, doEncoding);
	}

	/**
	 * This method makes the given absolute link relative to the base file path provided. This is based on the FullPath.
	 * @param baseFilePath
	 * @param absoluteLink
	 * @param project Container project 
	 * @param tagname
	 * @param attributeName
	 * @param taglibURI
	 * @param doEncoding
	 * @param encoder
	 * @return
	 */
	public static String makeRelative(IPath baseFilePath, String absoluteLink, IProject project, String tagname, String attributeName, String taglibURI, IUrlEncoder encoder, boolean doEncoding) {
		if (encoder != null || doEncoding) {
		 	if ((encoder == null) && doEncoding)
		 		encoder = UrlEncoderProvider.getUrlEncoder(getFile(baseFilePath));
	 		if (encoder != null) {
	 			String encoded = encoder.encodeResourceURL(project, absoluteLink, baseFilePath.toString(), tagname, attributeName, taglibURI);
	 			if (!encoded.equals(absoluteLink))
	 				return encoded;
			}
	 	}
		
		// absoluteLink should be the full Url type. IPath class is used
		// to parse and manipulate a full Url.
		if ((baseFilePath == null) || (absoluteLink == null)
				|| (absoluteLink.length() == 0)) {
			if(absoluteLink != null)
				//absoluteLink is an empty string
				return absoluteLink;
			else // absoluteLink is null
				return ""; //$NON-NLS-1$
		}

		String protocol = URI.getOnlyScheme(absoluteLink).toLowerCase();
		// can only handle normal path or file:// type
		if (!"".equals(protocol) && !"file".equals(protocol)) //$NON-NLS-1$ //$NON-NLS-2$
			return null;

		IPath filePath = null;
		FileURL fileURL = null;
		try {
			fileURL = new FileURL(absoluteLink);
		} catch (InvalidURLException e) {
			fileURL = new FileURL(new Path(absoluteLink));
		}
		filePath = fileURL.getPath().makeRelative();
		// Unlike the project-based overload, links on a different device give null here.
		IPath baseRelPath = baseFilePath.makeRelative();
		// Make sure that they have the same device (such as 'F:') or null devices.
		if(!sameDevices(filePath, baseRelPath))
			return null;

		int matching = baseRelPath.matchingFirstSegments(filePath);

		// Same rule as above: a link that is a prefix of the base keeps its last shared segment.
		// Here this holds even when the link ends with '/'.
		if (matching == filePath.segmentCount() && matching > 0)
			matching--;
		IPath sourceLocProjPath = baseRelPath;
		baseRelPath = baseRelPath.removeFirstSegments(matching);
		filePath = filePath.removeFirstSegments(matching);
		
		// We need to determine if the target location is outside the container project
		// We do this by determining if the base location and target
		// location belong to the same project
		IWorkspace workspace = LinksBuilderPlugin.getWorkspace();
		if (workspace != null) {
			IWorkspaceRoot root = workspace.getRoot();
			// After the common prefix is removed, the first segment of the remaining target path
			// is taken as a candidate project name.
			String projName = filePath.segment(0).toString();
			IProject proj = root.getProject(projName);
			if ((proj != null) && proj.exists()) {
				String contextRoot = getServerContextRoot(proj);
				if (contextRoot != null) {
					// Compare the project locations
					int removecount = baseRelPath.segmentCount();
					if (removecount >1)
						removecount--;
					sourceLocProjPath = sourceLocProjPath.removeLastSegments(removecount).makeAbsolute();
					String sourceProjStr = sourceLocProjPath.segment(sourceLocProjPath.segmentCount()-1);
					IProject sourceProj = root.getProject(sourceProjStr);
					if (sourceProj != null && sourceProj.exists() &&
						sourceProj.getLocation().toString().equals(sourceLocProjPath.toString())) {
						String publishableFolder = getPublishableFolder(sourceProj);
						IPath removedPath;
						// The target project segment is dropped, and its publishable folder is
						// dropped if it comes next. The context root of the target then stands in
						// for both.
						removedPath = filePath.removeFirstSegments(1).makeAbsolute();				
						if (removedPath.segment(0).toString().equals(publishableFolder))
								removedPath = removedPath.removeFirstSegments(1).makeAbsolute();				
						int remaining = baseRelPath.segmentCount() - 1;
						StringBuffer buffer = new StringBuffer();
						String newBaseRel = baseRelPath.segment(1);
						if (newBaseRel.equals(publishableFolder))
								remaining--;
						for (int i = 0; i < remaining; i++) 
							buffer.append("../"); //$NON-NLS-1$
						buffer.append(contextRoot);
						buffer.append(removedPath.setDevice(null).toString());
						return buffer.toString();
					}
				}
			}
		}
		// This is the fallback when the target is not a project with a context root, or the source
		// project does not match. It produces a plain relative path with one "../" per base
		// folder.
		int remaining = baseRelPath.segmentCount() - 1;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < remaining; i++) 
			buffer.append("../"); //$NON-NLS-1$
		buffer.append(filePath.setDevice(null).toString());
		return buffer.toString();
	}

	/**
	 * Splits the raw link into the link, its fragment and its query.
	 * @param newRawLink
	 * @param links receives the link, the fragment and the query
	 */
	public static void parseRawLink(String newRawLink, String[] links) {
		// links must have at least three slots: index 0 is the link, 1 the fragment with its '#',
		// and 2 the query with its '?'. Each slot is "" when that part is missing, never null.
		links[0] = ""; //$NON-NLS-1$
		links[1] = ""; //$NON-NLS-1$
		links[2] = ""; //$NON-NLS-1$

		String query;
		String frag;
		if (newRawLink == null)
			newRawLink = ""; //$NON-NLS-1$
		newRawLink = newRawLink.trim();
		// The query is cut off before the fragment is searched, so a '#' inside the query stays in
		// the query. Example: "p.html#f?x=1" gives link "p.html", fragment "#f" and query "?x=1".
		int extraIndex = newRawLink.indexOf('?');
		if (extraIndex != -1) {
			query = newRawLink.substring(extraIndex);
			newRawLink = newRawLink.substring(0, extraIndex);
		}else{
			query = ""; //$NON-NLS-1$
		}

		// Look for a '#' in the last path segment, scanning backwards
		int i;
		int startIndex = -1;
		int length = newRawLink.length();
		if(length > 0) {
			for(i = length-1; i >=0 ; i--) {
				char ch = newRawLink.charAt(i);
				if(ch == '#') {
					startIndex = i;
					break;
				}
				else if(ch == '/'){
					// A '/' ends the backward scan for '#', so a '#' is only taken from the last
					// path segment. The one exception is a '/' followed by '>', which the scan
					// steps over. A '/' as the very last character also stops the scan. Example:
					// "a/b.html#top" gives link "a/b.html" and fragment "#top", while "a#x/b"
					// gives no fragment.
					if (i == length-1){
						break;
					}
					else if ((i < length-1) && (newRawLink.charAt(i+1) != '>')){
						break;
					}
				}
						
			}
		}
		if(startIndex != -1) {
			frag = newRawLink.substring(startIndex);
			newRawLink = newRawLink.substring(0, startIndex);
		}
		else{
			frag = ""; //$NON-NLS-1$
		}

		links[0] = newRawLink;
		links[1] = frag;
		links[2] = query;
	}


	public static boolean sameDevices(IPath path1, IPath path2) {
		String device1 = path1.getDevice();
		String device2 = path2.getDevice();
		// Devices are equal when both are null. They are also equal when they match after leading
		// '/' is stripped and case is ignored. Example: "/C:" equals "c:".
		if(device1 == null && device2 == null) {
			// the device names are the same, ie. they are both null
			return true;
		} else if(device1 == null || device2 == null) {
			// the device names are not the same, as only one is null
		   return false;
		} else {
			// both the devices are not null
			// first remove all the leading forward slashes from the device names, if any
			while(device1.length() > 0 && device1.charAt(0) == '/')
				device1 = device1.substring(1);
			while(device2.length() > 0 && device2.charAt(0) == '/')
				device2 = device2.substring(1);
			return (device1.toLowerCase().equals(device2.toLowerCase()));
		}
	}
	
	/**
	 * This method will split the link into two parts: code base and the other part. 
	 * @param link
	 * @param links
	 */
	public static void splitToCodeBaseAndOther(String link, String links[]){
		// links needs at least two slots. Both are null when link is null or blank.
		if (links==null) return;
		
		/* initialize to null */
		links[0] = null;
		links[1] = null;
		
		if (link==null || link.trim().length()<=0){
			return;
		}
		IPath ipath = new Path(link.trim());
		int segments = ipath.segmentCount();
		// Example: "a/b/C.class" gives "a/b/" and "C.class". A single segment gives "./" and the
		// link itself.
		if (segments>1) {
			links[0] = ipath.removeLastSegments(1).addTrailingSeparator().toString();
			links[1] = ipath.lastSegment().toString();
		}
		else{
			links[0] = "./"; //$NON-NLS-1$
			links[1] = ipath.toString();
		}
	}

	/**
	 * This method will split the raw link into two parts: code base and the other part. It also checks the orginal raw link for the directory structure.
	 * @param link
	 * @param links
	 * @param orgRawLink
	 * @param orgCodeBase
	 */
	public static void splitToCodeBaseAndOther(String link, String links[], String orgRawLink, String orgCodeBase){
		if (links==null) return;
		
		/* initialize to null */
		links[0] = null;
		links[1] = null;
		
		if (link==null || link.trim().length()<=0){
			return;
		}
		IPath ipath = new Path(link.trim());
		int segments = ipath.segmentCount();
		if ((orgRawLink!=null) && (orgCodeBase!=null)){
			IPath orgRawPath = new Path(orgRawLink.trim());
			IPath orgCodeBasePath = new Path(orgCodeBase.trim());
			// The original code base is reused as links[0] only when the original raw link had
			// more than one segment and the code base prefixes the new link. This keeps a
			// multi-level code base from being split at the last '/'.
			if ( (orgRawPath.segmentCount()>1) && (orgCodeBasePath.isPrefixOf(ipath)) ) {
				IPath origCodeBasePath = new Path(orgCodeBase.trim());
				if (segments>1) {
					int codeBaseSegs = origCodeBasePath.segmentCount();
					links[0] = origCodeBasePath.addTrailingSeparator().toString();
					links[1] = ipath.removeFirstSegments(codeBaseSegs).toString();
				}
				else{
					links[0] = "./"; //$NON-NLS-1$
					links[1] = ipath.toString();
				}
				return;
			}
		}
		if (segments>1) {
			links[0] = ipath.removeLastSegments(1).addTrailingSeparator().toString();
			links[1] = ipath.lastSegment().toString();
		}
		else{
			links[0] = "./"; //$NON-NLS-1$
			links[1] = ipath.toString();
		}
	}

	/**
	 * This method will split the raw link into two parts: code base and the other part. It also checks the orginal raw link for the directory structure.
	 * References to ".class" will be stripped off when inherentClassExtension is set.
	 * @param link
	 * @param links
	 * @param orgRawLink
	 * @param orgCodeBase
	 * @param inherentClassExtension
	 * @param dotPathSeparator
	 */
	public static void splitToCodeBaseAndOther(String link, String links[], String orgRawLink, String orgCodeBase, boolean inherentClassExtension, boolean dotPathSeparator){
		if (links==null) return;
		
		/* initialize to null */
		links[0] = null;
		links[1] = null;
		boolean split = false;
		
		if (link==null || link.trim().length()<=0){
			return;
		}
		IPath ipath = new Path(link.trim());
		int segments = ipath.segmentCount();
		if ((orgRawLink!=null) && (orgCodeBase!=null)){
			IPath orgRawPath = new Path(orgRawLink.trim());
			IPath orgCodeBasePath = new Path(orgCodeBase.trim());
			if ( (orgCodeBasePath.isPrefixOf(ipath)) ) {
				if (orgRawPath.segmentCount()>1) {
					IPath origCodeBasePath = new Path(orgCodeBase.trim());
					if (segments>1) {
						int codeBaseSegs = origCodeBasePath.segmentCount();
						links[0] = origCodeBasePath.addTrailingSeparator().toString();
						links[1] = ipath.removeFirstSegments(codeBaseSegs).toString();
					}
					else{
						links[0] = "./"; //$NON-NLS-1$
						links[1] = ipath.toString();
					}
					split = true;
				}
				else if (dotPathSeparator){
					IPath origCodeBasePath = new Path(orgCodeBase.trim());
					if (segments>1) {
						int codeBaseSegs = origCodeBasePath.segmentCount();
						links[0] = origCodeBasePath.addTrailingSeparator().toString();
						IPath codePath = ipath.removeFirstSegments(codeBaseSegs);
						int codePathLen = codePath.segmentCount();
						String codeLink = ""; //$NON-NLS-1$
						int i;
						// The loop leaves i at the last index, so the last segment is appended
						// without a trailing '.'.
						for (i=0; i< codePathLen-1 ; i++) {
							codeLink = codeLink + codePath.segment(i) + '.';
						}
						codeLink = codeLink + codePath.segment(i) ;
						links[1] = codeLink;
					}
					else{
						links[0] = "./"; //$NON-NLS-1$
						links[1] = ipath.toString();
					}
					split = true;
				}
			}
		}
		if (!split){
			if (segments>1) {
				links[0] = ipath.removeLastSegments(1).addTrailingSeparator().toString();
				links[1] = ipath.lastSegment().toString();
			}
			else{
				links[0] = "./"; //$NON-NLS-1$
				links[1] = ipath.toString();
			}
		}
		// links[1] is always set by this point, because blank links returned early. Example:
		// "com.x.A.class" becomes "com.x.A".
		if (inherentClassExtension){
			//strip off .class from links[1]
			if (links[1].endsWith(INHERENT_EXTENSION)){
				links[1] = links[1].substring(0, links[1].length()-INHERENT_EXTENSION.length());
			}
		}
	}

	/**
	 * Returns true if this link contains JSP declarations
	 * 
	 * @param linkString link to be checked
	 * @return true if linkString contains JSP declarations
	 */
	public static boolean checkLinkJSPDeclarations(String linkString) {

		// linkString must not be null. Each of these checks only looks for the opening marker, not
		// a closing "%>".
		int jspDeclarations = linkString.indexOf("<%!");
		if(jspDeclarations > -1)
			return true;

		return false;
	}

	/**
	 * Returns true if this link contains JSP expression
	 * 
	 * @param linkString link to be checked
	 * @return true if linkString contains a JSP expression
	 */
	public static boolean checkLinkJSPExpression(String linkString) {

		int jspStart = linkString.indexOf("<%=");
		if(jspStart > -1)
			return true;

		return false;
	}

	/**
	 * Returns true if this link contains JSP scriptlets
	 * 
	 * @param linkString link to be checked
	 * @return true if linkString contains JSP scriptlets
	 */
	public static boolean checkLinkJSPScriptlets(String linkString) {

		int strLength = linkString.length();
		int index =0;
		
		// "<%!" and "<%=" are stepped over, three characters each. Any other "<%" counts as a
		// scriptlet. Example: "<%= a %>" gives false, while "<%= a %><% b %>" gives true.
		while(index < strLength){
			int scriptletsStart = linkString.indexOf("<%", index);
			
			if(scriptletsStart == -1)
				break;

			int declarationsStart = linkString.indexOf("<%!", index);
			int expressionStart = linkString.indexOf("<%=", index);
			
			if(scriptletsStart == declarationsStart)
				index = scriptletsStart +3;
			else if(scriptletsStart == expressionStart)
				index = scriptletsStart +3;
			else
				return true;
		}
		return false;
	}


	/**
	 * Returns true if this link contains a known JSP or EL scriptlet
	 * 
	 * @param linkString link to be checked
	 * @return true if linkString contains a JSP declaration, expression, scriptlet or EL expression
	 */
	public static boolean checkLinkJSPAll(String linkString) {

		boolean jsp = false;
		// Any "<%" counts here, whatever kind it is. An EL expression needs a "}" after its "${".
		int jspDeclarations = linkString.indexOf("<%");
		if(jspDeclarations > -1)
			jsp = true;
		if(jsp)
			return true;

		int el = linkString.indexOf("${");
		if(el > -1) {
			int elEnd = linkString.indexOf('}', el);
			if (elEnd > -1)
				return true;
		}

		return false;
	}
	
	/**
	 * This method checks if the text region passed has been defined in a dynamic context.
	 * @param region
	 * @return
	 */
	public static boolean couldBeDynamic(ITextRegion region) {
		if (region == null)
			return false;
		// Only a region container is treated as possibly dynamic. A null region is never dynamic.
		if (region instanceof ITextRegionContainer) {
			return true;
		}
		return false;
	}

	/**
	 * This method gets the server context root defined for a project.
	 * @param project
	 * @return
	 */
	public static String getServerContextRoot(IProject project) {
		return ContextRootManager.getServerContextRoot(project);
	}
		
	public static IPath existsAsFileLink(String absoluteLink) {
		if (absoluteLink == null || absoluteLink.length() == 0) {
			return null;
		}
		else {
			IPath absolutePath = null;
			// The fragment is added back to the path after '#'. The device loses a leading '/', so
			// "/C:" becomes "C:". A link with a scheme other than none or "file" gives null.
			IURI absoluteURI = new URI(absoluteLink);
			String protocol = URI.getOnlyScheme(absoluteLink);
			if ("".equals(protocol)) { //$NON-NLS-1$
				absolutePath = new Path(absoluteLink).makeAbsolute();
			}
			if("file".equals(protocol)) { //$NON-NLS-1$
				absolutePath = absoluteURI.getPath().makeAbsolute();
				if(!"".equals(absoluteURI.getFragment())) { //$NON-NLS-1$
					StringBuffer buffer = new StringBuffer(absolutePath.toString());
					buffer.append("#"); //$NON-NLS-1$
					buffer.append(absoluteURI.getFragment());
					absolutePath = new Path(buffer.toString());
				}
				String device = absolutePath.getDevice();
				if(device != null && device.length() > 0 && device.charAt(0) == '/') {
					device = device.substring(1);
					absolutePath = absolutePath.setDevice(device);
				}
			}
			return absolutePath;
		}
	}
	
	public static String getDocRootLocation(IProject newProject, String sourceLocation) {
        String projDocRootLocation = ""; //$NON-NLS-1$

		// With no project, the doc root is sourceLocation up to and including its last '/'.
		// Example: "/ws/p/a.html" gives "/ws/p/". With no '/', the result is "".
		if(newProject == null){
			int index = sourceLocation.lastIndexOf('/');
			if(index != -1) 				
				projDocRootLocation = sourceLocation.substring(0, index+1);
			return projDocRootLocation;
		}
		projDocRootLocation = ContextRootManager.getRootLocation(newProject);
		if(projDocRootLocation == null) {
			// If no root location is recorded, the project location with a trailing separator is
			// used.
			projDocRootLocation = newProject.getLocation().addTrailingSeparator().toString();
			return projDocRootLocation;
		}

		return projDocRootLocation;
	}
	
	/**
	 * Results are cached by ContextRootManager, keyed on the link, the path kind, the container
	 * and the ambiguity flag. This holds even when the result is just the container project.
	 */
	private static LinkRefactorUtilReturnContainer getDynamicProjectBasedOnURL(IPath relLoc, boolean isAbsolutePath,
																			   IProject containerProject, boolean checkForAmbiguity) {
		LinkRefactorUtilReturnContainer retValue=null;
	    /*
	     * Check if we have recorded the container project against this relative link. The ambiguity flag
	     * will indicate if it is references from multiple ear projects and it will be set only if checkAmbiguity is true.
	     */
		LinkContainer container = ContextRootManager.getValidProjectForContextRoot(relLoc, isAbsolutePath, 
     															   containerProject, checkForAmbiguity);
	    if(container != null){
	    	retValue = new LinkRefactorUtilReturnContainer();
	    	retValue.targetProject = container.project;
	    	retValue.ambiguousProject = container.ambiguousLink;
	    }
	    
	    if(retValue == null){
			IProject targetProject = containerProject;
			boolean ambiguousEarLink = false;
			IProject staticProj = getStaticProjectBasedOnURL(relLoc.toString(), isAbsolutePath);
			if(staticProj != null){
				boolean found = false;
				boolean done = false;
				boolean ambiguousEar = false;
				/* Check if any of the mapped ear projects has this context root.
				 * Note that the param checkForAmbiguity will be true if we
				 * check for the ambiguity of links.
				 */
				IProject earProjects[] = ModuleUtil.getReferencingEarProjects(containerProject);
				// Each referencing EAR is searched for a web module that holds the link. An EAR
				// without such a module marks the link as possibly ambiguous.
				for (int i=0; i< earProjects.length; i++){
					EARArtifactEdit earEdit = EARArtifactEdit.getEARArtifactEditForRead(earProjects[i]);
					try {
						if(earEdit != null){
							IVirtualReference[] j2eeRefsArray = earEdit.getJ2EEModuleReferences();
							/*
							 * We can get a link project and not find it in the ear's list of web modules.
							 * When this happens, we simply set the ambiguous flag.
							 */
							boolean innerfound = false;
							for (int j=0;j< j2eeRefsArray.length && (!innerfound);j++){ //found flag will be set below if the linkproject is found
								IVirtualReference vref = j2eeRefsArray[j];
								String type = J2EEProjectUtilities.getJ2EEComponentType(vref.getReferencedComponent());
								if (type != null && type.equals("jst.web")) { //$NON-NLS-1$
									IProject proj = vref.getReferencedComponent().getProject();
									if ( (proj!=null) && proj.exists()) {
										if(isAbsolutePath){
											IPath fullPath = ProjectUtil.getFullPathOfPath(relLoc, proj);
											if (fullPath != null){
												found = true;
												innerfound = true;
												targetProject = proj;
												break;
											}
										}else{
											IPath scr = WebXmlUtil.getServerContextRoot(proj);
											if(scr.isPrefixOf(relLoc)){
												found = true;
												innerfound = true;
												targetProject = proj;
											}
										}
									}  // existsAsProject
								} // type != null && web
							}// j2eerefs
							if(!innerfound){ //If the linkproject is not found in this ear's list of web modules
								ambiguousEar = true;
							}
							// With checkForAmbiguity, the search is only done once the link is
							// found and some EAR lacked it. That outcome is reported as ambiguous.
							if(found && (!checkForAmbiguity || ambiguousEar)){
								//We have found the link's home and checkForAmbiguity is not true
								//OR it is true and we have tested against at least one other ear for 
								//validity. 
								done = true;
							}
						} // earEdit != null
					} finally {
						// Each EAR edit is disposed even when the search throws.
						if (earEdit != null)
							earEdit.dispose();
					}
				}
				if(done) 
					ambiguousEarLink = true;
				else if(!found){ //Link not found in any of the ears
					// When no EAR holds the link, a static web project is used only if the
					// workspace match is one. Otherwise the container project stays as the target.
					if(ModuleUtil.isStaticWeb(staticProj))
						targetProject = staticProj; //Use the static project's reference.
				}
			}
			retValue = new LinkRefactorUtilReturnContainer();
	    	retValue.targetProject = targetProject;
	    	retValue.ambiguousProject = ambiguousEarLink;
	    	ContextRootManager.addValidProjectForContextRoot(relLoc, isAbsolutePath, 
	    			containerProject, checkForAmbiguity, targetProject, ambiguousEarLink);
	    }
	    return retValue;
	}
	
	private static IProject getStaticProjectBasedOnURL(String relLocation, boolean isAbsolutePath) {
		IProject targetProject= null;
		boolean found = false;
		IWorkspace workspace = LinksCollectionPlugin.getWorkspace();
		IProject projects[] = workspace.getRoot().getProjects();
		// The first matching project in workspace order wins.
		for (int i=0; (!found) && (i< projects.length) ;i++){
			IProject proj = projects[i];
			if(proj!= null)
				if(isAbsolutePath){
					IPath fullPath = ProjectUtil.getFullPathOfPath(new Path(relLocation), proj);
					if (fullPath != null){
						found = true;
						targetProject = proj;
					}
				}else{
					String contextRoot = getServerContextRoot(proj);
					if (contextRoot != null) {
						String webAppPath = getContextRootForPath(contextRoot);
						if (webAppPath != null && webAppPath.length() >0) {
							if (relLocation.startsWith(webAppPath)) {
								found = true;
								targetProject = proj;
							}
						}
					}
				}
		}
		return targetProject;
	}
	
	private static IProject getStaticProjectFromStaticBasedOnURL(IPath relLoc, boolean isAbsolutePath) {
		IProject targetProject= null;
		boolean found = false;
		IWorkspace workspace = LinksCollectionPlugin.getWorkspace();
		IProject projects[] = workspace.getRoot().getProjects();
		for (int i=0; (!found) && (i< projects.length) ;i++){
			IProject proj = projects[i];
			if(proj!= null && proj.exists() && ModuleUtil.isStaticWeb(proj)){
				if(isAbsolutePath){
					IPath fullPath = ProjectUtil.getFullPathOfPath(relLoc, proj);
					if (fullPath != null){
						found = true;
						targetProject = proj;
					}
				}else{
					IPath contextRoot = WebXmlUtil.getServerContextRoot(proj);
					if (contextRoot != null) {
						IPath webAppPath = contextRoot.addTrailingSeparator().makeAbsolute();
						if (webAppPath.isPrefixOf(relLoc)) {
							found = true;
							targetProject = proj;
						}
					}
				}
			}
		}
		return targetProject;
	}
	
	public static IProject getProjectFromAbsoluteLink(IPath absolutePath) {
		IProject project = null;
		if (absolutePath != null) {
			IWorkspace workspace = LinksCollectionPlugin.getWorkspace();
			IProject projects[] = workspace.getRoot().getProjects();
			for (int i = 0; i < projects.length; i++) {
				IProject proj = projects[i];
				if (proj != null && proj.exists()) {
					IPath fullPath = ProjectUtil.getFullPathOfPath(absolutePath, proj);
					if (fullPath != null) {
						project = proj;
						break;
					}
				}
			}
		}
		return project;
	}
	
	/**
	 * This method will return the target project as well as a boolean that will
	 * say whether it is an ambiguous link or not. If the container project is outside an
	 * ear project or if it is inside an ear project and resides within a single ear,
	 * the flag will be false.  Otherwise it will be true.
	 *   
	 * @param relLocation Link Value 
	 * @param contextRootType FULL / RELATIVE / NON
	 * @param containerProject Container Project for the link
	 * @param sourceLocation Absolute Link
	 * @param checkForAmbiguity true if we are checking for ambiguity
	 * 
	 * @return the link project and the ambiguity flag.
	 */
	public static LinkRefactorUtilReturnContainer 
				getTargetProjectBasedOnURL(String relLocation, int contextRootType,
				 						   IProject containerProject, String sourceLocation, boolean checkForAmbiguity) {
		  return getTargetProjectBasedOnURL(relLocation, contextRootType,
				null, containerProject, sourceLocation, checkForAmbiguity, false);
	}
	
	
	public static LinkRefactorUtilReturnContainer 
	getTargetProjectBasedOnURL(String relLocation, int contextRootType,
				 						   IProject containerProject, String sourceLocation,
				 						   boolean checkForAmbiguity, boolean searchAllProjects) {
		  return getTargetProjectBasedOnURL(relLocation, contextRootType,
				null, containerProject, sourceLocation, checkForAmbiguity,
				searchAllProjects);
	}
	
	public static LinkRefactorUtilReturnContainer 
	getTargetProjectBasedOnURL(String relLocation, int contextRootType, IVirtualComponent containerComponent,
					IProject containerProject, String sourceLocation, boolean checkForAmbiguity,boolean searchAllProjects) {
		
		LinkRefactorUtilReturnContainer returnContainer = new LinkRefactorUtilReturnContainer();
		if (relLocation != null) {
			relLocation = relLocation.trim();
		}

		// relLocation must not be null here, since startsWith is called on it directly.
		if(relLocation.startsWith(FILE2)){
			IPath absolutePath = existsAsFileLink(relLocation);
			
			if(absolutePath!=null){
				// Dynamic web containers search through their EARs, unless searchAllProjects asks
				// for a whole-workspace search. An unresolved file link falls back to the
				// container.
				if(ModuleUtil.isDynamicWeb(containerProject) && !searchAllProjects){
					LinkRefactorUtilReturnContainer ret = getDynamicProjectBasedOnURL(absolutePath, true, containerProject, checkForAmbiguity);
					return ret;
				}else{
					IProject targetProject = getProjectFromAbsoluteLink(absolutePath);
					if (targetProject == null)
						targetProject = containerProject;
					returnContainer.targetProject = targetProject;
					returnContainer.ambiguousProject = false;
					return returnContainer;
				}
			}	
			else{
				returnContainer.targetProject = containerProject;
				returnContainer.ambiguousProject = false;
				return returnContainer;
			}
		}
	
		// The first segment of a workspace-root link names the project
		if (contextRootType == WORKSPACE_ROOT_SENSITIVE && relLocation.length() >0) {
			returnContainer.targetProject = containerProject;
			if ((relLocation.charAt(0) == '/') || (relLocation.charAt(0) == '\\')) {
				if (relLocation.length() > 1) {

					int endIndex = relLocation.indexOf('/',1);
					if (endIndex == -1)
						endIndex = relLocation.length();

					String projName = relLocation.substring(1,endIndex);
					IWorkspace workspace = LinksBuilderPlugin.getWorkspace();
					if (workspace != null) {
						IWorkspaceRoot root = workspace.getRoot();
						IProject proj = root.getProject(projName);
						if ((proj != null)) {
							returnContainer.targetProject = proj;
						}
					}
				}
			}
			returnContainer.ambiguousProject = false;
			return returnContainer;
		}
		if (contextRootType == NON_CONTEXT_ROOT_SENSITIVE || relLocation.length() <=0) {
			returnContainer.targetProject = containerProject;
			returnContainer.ambiguousProject = false;
			return returnContainer;
		}

		IPath relLoc = new Path(relLocation);
		// The source folder is climbed once per leading "..". If it is still inside the
		// container's root location, the link stays in the container project. Otherwise it is
		// treated as a root link below.
		if (relLocation.startsWith("../")) {
			int len = relLoc.segmentCount();
			String currentSourceLoc = sourceLocation;
			int lastIndex = currentSourceLoc.lastIndexOf('/');
			if(lastIndex != -1)				
				currentSourceLoc = currentSourceLoc.substring(0, lastIndex);

			for (int index=0;index< len; index++) {
				String segment = relLoc.segment(0);
				if (!segment.equals("..")) {
					break;
				}
				else {
					relLoc = relLoc.removeFirstSegments(1);
					lastIndex = currentSourceLoc.lastIndexOf('/');
					if(lastIndex != -1)				
						currentSourceLoc = currentSourceLoc.substring(0, lastIndex);
				}
			}
			if (containerProject != null) {
				String webModulePath = ContextRootManager.getRootLocation(containerProject);
				if ((webModulePath != null) && sourceLocation.startsWith(webModulePath)) {
					if ((currentSourceLoc.length() > 0) && (currentSourceLoc.charAt(currentSourceLoc.length()-1) != '/') ) 
						currentSourceLoc = new StringBuffer(currentSourceLoc).append('/').toString();
					if (currentSourceLoc.startsWith(webModulePath)) {
						returnContainer.targetProject = containerProject;
						returnContainer.ambiguousProject = false;
						return returnContainer;					
					}
				}
			}
			relLoc = relLoc.makeAbsolute();          
			relLocation = relLoc.toString();          
		}
		else {
			// Relative-context-root links without "../" always stay in the container project.
			if (contextRootType == RELATIVE_CONTEXT_ROOT_SENSITIVE) {
				returnContainer.targetProject = containerProject;
				returnContainer.ambiguousProject = false;
				return returnContainer;
			}
		}
			if ((relLocation.charAt(0) == '/') || (relLocation.charAt(0) == '\\')) {
				// Check if the rel link is for the containerProject itself since there is no other way of refering
				// to the self project except by its context root.
				String containerContextRoot = getServerContextRoot(containerProject);
				if ((containerContextRoot != null) && (containerContextRoot.length() > 0) ) {
					String webAppPath = getContextRootForPath(containerContextRoot);
					if (webAppPath != null && webAppPath.length() >0) {
						if (relLocation.startsWith(webAppPath)) {
							returnContainer.targetProject = containerProject;
							returnContainer.ambiguousProject = false;
							return returnContainer;							
						}
					}
				}
		
				boolean isAbsolute = false;
				if(relLocation.startsWith("file://")){
					isAbsolute = (existsAsFileLink(relLocation)!=null);	}			
				if(ModuleUtil.isDynamicWeb(containerProject) && !searchAllProjects){
					LinkRefactorUtilReturnContainer ret = getDynamicProjectBasedOnURL(relLoc, isAbsolute, containerProject, checkForAmbiguity);
					return ret;
				}else{
					IProject targetProject = getStaticProjectBasedOnURL(relLocation, isAbsolute);
					if (targetProject == null)
						targetProject = containerProject;
					returnContainer.targetProject = targetProject;
					returnContainer.ambiguousProject = false;
					return returnContainer;
				}
			}
		returnContainer.targetProject = containerProject;
		returnContainer.ambiguousProject = false;
		return returnContainer;			
	}
	
	public boolean isContextRootSensitive(String sourceFileLocation, String tagName, String attributeName) {

		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		ILinkCollector collector = linkCollectorManager.getCollector(sourceFileLocation, null);
		// When there is no collector or no general link tag, the result defaults to true. A link
		// with an empty value is built only to ask its tag about context-root sensitivity.
		boolean contextRootSensitive = true;
		if (collector != null) {
			LinkTagAttribute attrs[] = new LinkTagAttribute[1];
			LinkLocation loc = new LinkLocation(0, 0, 0);
			LinkTagAttribute attr = new LinkTagAttribute(attributeName, "", true, loc);
			attrs[0] = attr;
			
			ILinkTag links[] = collector.createNewLink(tagName, attrs, "", loc, 0, sourceFileLocation);
			if (links != null && links.length>0) {
				ILinkTag link = links[0];
				if (link != null && link instanceof IGeneralLinkTag) {
					IGeneralLinkTag gLink = (IGeneralLinkTag) link;
					contextRootSensitive = gLink.isServerContextRootSensitive(); 
				}
			}
		}
		return contextRootSensitive;
	}
	
	public boolean isContextRootSensitive(String sourceFileLocation, IProject project, String tagName, String attributeName) {

		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		ILinkCollector collector = linkCollectorManager.getCollector(sourceFileLocation, project);
		boolean contextRootSensitive = true;
		if (collector != null) {
			LinkTagAttribute attrs[] = new LinkTagAttribute[1];
			LinkLocation loc = new LinkLocation(0, 0, 0);
			LinkTagAttribute attr = new LinkTagAttribute(attributeName, "", true, loc);
			attrs[0] = attr;
			
			ILinkTag links[] = collector.createNewLink(tagName, attrs, "", loc, 0, sourceFileLocation, project);
			if (links != null && links.length>0) {
				ILinkTag link = links[0];
				if (link != null && link instanceof IGeneralLinkTag) {
					IGeneralLinkTag gLink = (IGeneralLinkTag) link;
					contextRootSensitive = gLink.isServerContextRootSensitive(); 
				}
			}
		}
		return contextRootSensitive;
	}
	
	public static IGeneralLinkTag getNewLink(String sourceFileLocation, String rawLink, String tagName, String attributeName, IProject project, String baseTagHref) {

		IGeneralLinkTag gLink = null;
	
		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		ILinkCollector collector = linkCollectorManager.getCollector(sourceFileLocation, project);

		LinkRefactorUtilReturnContainer ret = LinkRefactorUtil.getTargetProjectBasedOnURL(rawLink, FULL_CONTEXT_ROOT_SENSITIVE, project, sourceFileLocation, false);
		IProject targetProj = ret.targetProject;
		String targetDocRoot = getDocRootLocation(targetProj, sourceFileLocation);

		// A link counts as dynamic when it holds a JSP expression, scriptlet or declaration. EL is
		// not checked here.
		boolean couldBeDynamic = checkLinkJSPExpression(rawLink) || checkLinkJSPScriptlets(rawLink) || checkLinkJSPDeclarations(rawLink);
		if (collector != null) {
			LinkTagAttribute attrs[] = new LinkTagAttribute[1];
			LinkLocation loc = new LinkLocation(0, 0, 0);
			ILinkTag[] links = null;
			// With no attribute name, the raw link is passed as the tag content, with type 1,
			// instead of as an attribute value.
			if (attributeName != null){
				LinkTagAttribute attr = new LinkTagAttribute(attributeName, rawLink, couldBeDynamic, loc);
				attrs[0] = attr;
							
				links = collector.createNewLink(tagName, attrs, "", loc, 0, sourceFileLocation, project);
			}
			else {
				links = collector.createNewLink(tagName, attrs, rawLink, loc, 1, sourceFileLocation, project);
			}
			
			if (links != null && links.length>0) {
				ILinkTag link = links[0];
				if (link != null && link instanceof IGeneralLinkTag) {
					gLink = (IGeneralLinkTag) link;
					gLink.setSourceLocation(sourceFileLocation);				
					gLink.setContainerProject(targetProj);
					gLink.setDocRootLocation(targetDocRoot);
					// The base href is marked dynamic only when the link itself is undefined. With
					// no base href, an empty, static base href is set.
					boolean couldBeDynamicBase = gLink.isUndefined();
					if(baseTagHref != null)
						gLink.setBaseTagHref(baseTagHref,couldBeDynamicBase);
					else
						gLink.setBaseTagHref("", false);
				}
			}			
		}
		return gLink;
	}
	
	public static IResource getResolvedResource(String sourceFileLocation, String linkText, String tagName, String attributeName, IProject project, String baseTagHref) {
		IGeneralLinkTag gLink = getNewLink(sourceFileLocation, linkText, tagName, attributeName, project, baseTagHref);
		// getNewLink gives null when there is no collector or no general link tag, and it is
		// dereferenced here directly.
		IResource resource = gLink.getTargetResource();
		return resource;
	}

		
	public static String getResolvedUrl(IProject sourceProject, String sourceAbsoluteLocation, String targetAbsoluteLocation, String tagName, String attributeName, int linkType) {
		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		
		// Construct target location into a URI format
		String destLocation = FileURL.getURL(new Path(targetAbsoluteLocation));
		
		ILinkCollector collector = linkCollectorManager.getCollector(sourceAbsoluteLocation, sourceProject);
		// With no collector, the target is returned as a file URL. linkType values other than the
		// two handled leave the raw link as the collector built it.
		String relLink = destLocation;
		if (collector != null) {
			LinkTagAttribute attrs[] = new LinkTagAttribute[1];
			LinkLocation loc = new LinkLocation(0, 0, 0);
			LinkTagAttribute attr = new LinkTagAttribute(attributeName, destLocation, true, loc);
			attrs[0] = attr;
			
			ILinkTag[] links = collector.createNewLink(tagName, attrs, "", loc, 0, sourceAbsoluteLocation, sourceProject);
			if (links != null && links.length>0) {
				ILinkTag link = links[0];
				if (link != null && link instanceof IGeneralLinkTag) {
					IGeneralLinkTag gLink = (IGeneralLinkTag) link;
					gLink.setSourceLocation(sourceAbsoluteLocation);				
					gLink.setContainerProject(sourceProject);
					if (linkType == RELATIVE_CONTEXT_ROOT_SENSITIVE) {
						gLink.makeDocRootRelative();
					}
					else if (linkType == FULL_CONTEXT_ROOT_SENSITIVE) {
						gLink.makeRelative();
					}
					relLink = gLink.getRawLink();
				}
			}			
		}
		return relLink;
	}
	
	public static String getResolvedUrl(IFile source, IFile target, String tagName, String attributeName, int linkType) {
		// source and target must both have a local location.
		return getResolvedUrl(source.getProject(), source.getLocation().toString(), target.getLocation().toString(), tagName, attributeName, linkType);
	}
	
	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param contextRootType
	 * @return
	 */
	public static String createAbsoluteLinkWithBase(String relLocation, String sourceLocation, String docRoot, IProject project, String serverContextRoot, int contextRootType, IUrlEncoder encoder, boolean doEncoding) {
		return createAbsoluteLinkWithBase(relLocation, sourceLocation, sourceLocation, docRoot, project, serverContextRoot, contextRootType, encoder, doEncoding);
	}

	/**
	 * This method creates an absolute link from the relative link provided.
	 * @param relLocation
	 * @param sourceLocation
	 * @param rootLocation
	 * @param docRoot
	 * @param project
	 * @param serverContextRoot
	 * @param contextRootType
	 * @return
	 */
	public static String createAbsoluteLinkWithBase(String relLocation, String sourceLocation, String rootLocation, String docRoot, IProject project, String serverContextRoot, int contextRootType, IUrlEncoder encoder, boolean doEncoding) {
		if (encoder != null || doEncoding) {
		 	if ((encoder == null) && doEncoding)
		 		encoder = UrlEncoderProvider.getUrlEncoder(getFile(sourceLocation));
	 		if (encoder != null) {
	 			String decodedUrl = encoder.decodeResourceURL(project, relLocation, sourceLocation, rootLocation);
	 			if (!decodedUrl.equals(relLocation)) {
	 				return decodedUrl;
	 			}
	 		}
		}
		if (relLocation != null) {
			relLocation = relLocation.trim();         
			String scheme = URI.getOnlyScheme(relLocation);          
			if (scheme != null && scheme.length() > 0) {           
				return relLocation;        
			}   
		}

		String newAbsoluteLink = null;
		if (relLocation != null && !"".equals(relLocation)) { //$NON-NLS-1$
			if(sourceLocation != null) {
				sourceLocation = PathHelper.getContainingFolderPath(sourceLocation);
			}
			docRoot = sourceLocation;
			
			if ((relLocation.charAt(0) == '/') || (relLocation.charAt(0) == '\\')) {
				
				
				// The source location may not be in URL format.
				// Try to create a URL and extract the protocol if it succeeds.
				String protocol = null;
				try {				
					String temp = PathHelper.appendTrailingURLSlash(sourceLocation);
					URL fBaseUrl = new URL(temp);
					protocol = fBaseUrl.getProtocol();
				}
				catch (MalformedURLException e) {
					protocol = null;
				}
				
				if (protocol == null || protocol.equals("")) { //$NON-NLS-1$
					// Drive paths use the drive as the root. Example: "C:/ws/a" gives "C:". A base
					// with no scheme and no drive is emptied.
					if (sourceLocation.length()>1 && 
						Character.isLetter(sourceLocation.charAt(0)) &&
						sourceLocation.charAt(1) == ':') {
							int index = sourceLocation.indexOf('/', 0);
							if(index != -1)				
								docRoot = sourceLocation.substring(0, index);
		
							//If the path begins with // then the base becomes "" (equivalent of root)
							if (relLocation.startsWith("//")) { //$NON-NLS-1$
								docRoot = ""; //$NON-NLS-1$
							}
					}
					else {
						docRoot = ""; //$NON-NLS-1$
						sourceLocation = ""; //$NON-NLS-1$
					}
				}
				else if (protocol.equals("file")) { //$NON-NLS-1$
					
					String fileScheme = null;
					
					if (sourceLocation.startsWith("file:///")) { //$NON-NLS-1$
						fileScheme = "file:///"; //$NON-NLS-1$
					}
					else if (sourceLocation.startsWith("file://")) { //$NON-NLS-1$
						fileScheme = "file://"; //$NON-NLS-1$						
					}
					
					if (fileScheme != null) {
						int fileLen = fileScheme.length();
						int sourceLen = sourceLocation.length();
						
						//If the path begins with / then the base becomes doc root
						if (sourceLen > fileLen) {
							int index = sourceLocation.indexOf('/', fileLen);
							if (index != -1)				
								docRoot = sourceLocation.substring(0, index);
						}
						
						//If the path begins with // then the base becomes file:///
						if (relLocation.startsWith("//")) { //$NON-NLS-1$
							docRoot = fileScheme; 
						}
					}

				}
			}
			
			if (sourceLocation != null) { 
				LinkURLHelper lnkManager = new LinkURLHelper(sourceLocation,
						docRoot);
				StringBuffer newLink = new StringBuffer(lnkManager
						.toAbsolute(relLocation));
				if (relLocation.endsWith("/") || relLocation.endsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$  
					newLink.append("/"); //$NON-NLS-1$              
			   	}
			   	newAbsoluteLink = newLink.toString();
		   	}
			
			//Remove the dots at the end if any
			if(newAbsoluteLink.endsWith("./")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-"./".length()); //$NON-NLS-1$
			} else if(newAbsoluteLink.endsWith(".")) { //$NON-NLS-1$
				newAbsoluteLink = newAbsoluteLink.substring(0, newAbsoluteLink.length()-".".length()); //$NON-NLS-1$
			}
			
			return newAbsoluteLink;
		} else
			return relLocation;
	}
}
