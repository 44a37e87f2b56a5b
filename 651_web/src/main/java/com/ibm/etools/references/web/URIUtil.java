package com.ibm.etools.references.web;

import com.ibm.etools.references.services.providers.ProviderArguments;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;

public class URIUtil {

    /**
     * Five optional parts in order: scheme before ':', authority after '//', path, query after
     * '?', fragment after '#'. Groups 2, 4, 5, 7 and 9 hold the values.
     */
    private static Pattern PARSER = Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");
    /**
     * Shared result for rejected input. It is built from the empty string, so its path is "" and
     * every other part is null. Callers must not modify it.
     */
    private static ParsedURI ERROR = parse("");

    public static class ParsedURI {
        public String scheme;
        public String authority;
        public String path;
        public String query;
        public String fragment;
        
        /**
         * Always writes "://" after the scheme, so a "mailto:x" style URI comes back with added
         * slashes.
         */
        @Override
        public String toString(){
            String newString = "";
            if(scheme != null){
                newString += scheme+"://";
            }
            if(authority != null){
                newString += authority;
            }
            if(path != null){
                newString += path;
            }
            if(query != null){
                newString += "?"+query;
            }
            if(fragment != null){
                newString += "#"+fragment;
            }
            
            return newString;
        }
    }

    /**
     * <p>
     * @deprecated use combineURI that takes a strings
     * </p>
     * @param currentURL
     * @param relativeURL
     * @return
     */
    @Deprecated
    public static String makeAbsoluteURI(String currentURL, String relativeURL){
        return combineURI(currentURL, relativeURL);
    }
    
    /**
     * Combine the URI relativeURI with the URI baseURI.
     * 
     * @param baseURI A URI that will be resolved
     * @param relativeURI A URI that will be appended
     * @return The result of adding relativeURI to the end of baseURI
     */
    public static String combineURI(String baseURI, String relativeURI){
        ParsedURI base = parse(baseURI);
        ParsedURI resolvee = parse(relativeURI);
        
        // <scheme>:<scheme-specific-part>
        // if the resolvee has a scheme, just return that URI
        if(resolvee.scheme != null){
            // A relative URI that carries its own scheme is already absolute and is returned
            // untouched.
            return relativeURI;
        }
        
        String newString = "";
        
        if(base.scheme != null){
            newString += base.scheme;
        }
        
        // <authority>
        if(resolvee.authority != null && resolvee.authority.length() > 0){
            // A network-path reference replaces the base authority and path entirely.
            newString += resolvee.authority;
            newString += resolvee.path;
        
        }else{
            // <path>
            if(base.authority != null){
                newString += base.authority;
            }
            
            // if the resolvee path is absolute or empty, use it as is
            if(resolvee.path != null && (resolvee.path.startsWith("/") || resolvee.path.length() == 0)){
                // An empty relative path keeps the empty path rather than the base path.
                newString += resolvee.path;
                
            }else{
                String resolveePathString = resolvee.path == null ? "" : resolvee.path; 
                IPath resolveePath = new Path(resolveePathString);
                
                String basePathString = base.path == null ? "" : base.path;
                IPath basePath = new Path(basePathString);
                // Drops the base file name before appending, e.g. base "/a/b.html" plus "c.html"
                // gives "/a/c.html".
                basePath = basePath.removeLastSegments(1);
                basePath = basePath.append(resolveePath);
                newString += basePath.toString();
            }
        }
        
        // <query>
        if(resolvee.query != null){
            newString += "?"+resolvee.query;
        }
        
        // <fragment>
        if(resolvee.fragment != null){
            newString += "#"+resolvee.fragment;
        }
        
        
        return newString;
    }

    /**
     * @param project
     *            The workspace project that the link is in.
     * @param relativeToWorkspaceFile
     *            The URL of the file which the link targets are relative to (not always the file in which the link appears). Should be
     *            a relative URL as defined by RFC-2396
     * @param originalUri
     *            The URL of the link. Should be a relative URI as defined by RFC-2396
     * @param targetFile
     *            The workspace file that the <code>uri</code> targets.
     * @param newContextRoot
     *            First element of the server-root relative location. This is only needed when a new context root is retargeted.
     *            Otherwise it can be null.
     * 
     * @return The new location of the link that points to <code>targetFile</code>
     * 
     */
    public static String rename(Set<ProviderArguments> args, IProject project, String relativeToWorkspaceFile, String originalUri, IFile targetFile, String newContextRoot){
    	
    	// Find server-root-relative location of target
    	String targetPathServerRootRelative = WebUtil.getServerRootRelativePath(new Path(targetFile.getFullPath().toString())).toString();
    	
    	return rename(args,project,relativeToWorkspaceFile,originalUri,targetPathServerRootRelative,newContextRoot);
    }
    
    /**
     * @param targetPathServerRootRelative
     *            This parameter should be a URI as defined by RFC-2396 that targets a file (not a folder, can be a broken link)
     * 
     */
    public static String rename(Set<ProviderArguments> args, IProject project, String relativeToWorkspaceFile, String originalUri, 
                                String targetPathServerRootRelative, String newContextRoot){
        Assert.isLegal(project != null, "project param can't be null");
        Assert.isLegal(relativeToWorkspaceFile != null, "relativeToPath param can't be null");
        Assert.isLegal(originalUri != null, "uriToRename param can't be null");
        Assert.isLegal(targetPathServerRootRelative != null, "uriOfTarget param can't be null");
        
        ProviderArguments style = null;
        // Precedence when several styles are present is absolute, then preserve, then relative. No
        // style or a null set means preserve.
        if ((args != null) && (args.contains(ProviderArguments.LINKSTYLE_ABSOLUTE))) {
            style = ProviderArguments.LINKSTYLE_ABSOLUTE;
        }
        else if ((args != null) && (args.contains(ProviderArguments.LINKSTYLE_PRESERVE))) {
            style = ProviderArguments.LINKSTYLE_PRESERVE;
        }
        else if ((args != null) && (args.contains(ProviderArguments.LINKSTYLE_RELATIVE))) {
            style = ProviderArguments.LINKSTYLE_RELATIVE;
        }
        else {
            style = ProviderArguments.LINKSTYLE_PRESERVE;
        }
        
        boolean originalIsAbsolute = false;
        
        ParsedURI targetParsedURI = parse(targetPathServerRootRelative);
		ParsedURI uri = parse(originalUri);
		ParsedURI relativeTo = parse(relativeToWorkspaceFile);
		
		// A file: URI that maps to a workspace file is rewritten to its workspace full path and
		// treated as absolute.
		if("file".equals(uri.scheme)){
			// The URI is an absolute external file URI.
		    // try to find the file in the workspace
			IPath path = new Path(uri.path);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			if(file != null){
			    // found it
			    uri.path = file.getFullPath().toString();
			    uri.scheme = null;
			    originalIsAbsolute = true;
			}
			// otherwise, we won't convert the file:/// URI to an absolute path and
			// instead will use absolute external file URI that already exists.
		}
		
		if("file".equals(targetParsedURI.scheme)){
			// The target URI is an absolute external file URI.
		    // try to find the file in the workspace
			IPath path = new Path(targetParsedURI.path);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			if(file != null){
			    // found it
			    targetParsedURI.path = file.getFullPath().toString();
			    targetParsedURI.scheme = null;
			}
		}
		
		// When the target is not a file URI, the scheme is dropped so the result does not become a
		// file URI.
		if(targetParsedURI.scheme == null && "file".equals(uri.scheme)){
			// The target is not a file URI;
			// override the scheme so we don't return a file uri
			uri.scheme = null;
		}
		
		if(uri.path.startsWith("/") || uri.path.startsWith("\\")){
			// The uri has an absolute path so it is either
			// referencing a file by a server doc root path
			// referencing a file by
			// a workspace path
			originalIsAbsolute = true;
		}else{
			// A relative original is resolved against the file it is relative to, so later code
			// sees a full path.
			uri = parse(combineURI(relativeToWorkspaceFile, originalUri).toString());
		}
		
		
		if(!targetParsedURI.path.startsWith("/") && !targetParsedURI.path.startsWith("\\")) {
			// The new link target is not absolute
		    try{
	            // A relative target is resolved the same way and turned into a
	            // server-root-relative path. Any failure leaves the link unchanged.
	            IPath targetServerRootRealtivePath = WebUtil.getServerRootRelativePath(new Path(combineURI(relativeToWorkspaceFile,targetPathServerRootRelative)));
	            targetParsedURI = parse(targetServerRootRealtivePath.toString());
		    }
		    catch(Exception e) {
                // An error occurred in finding the server root relative path.
		        // We shouldn't touch the URI
		        return originalUri;
		    }
        }
		
		String newString = "";
		
		if(uri.scheme != null){
		    newString += uri.scheme;
		    
		    if("file".equals(uri.scheme)){
		    	// when dealing with file URIs, there are 3 forward slashes, not 2
		    	newString += ":///";
		    }else{
		    	newString += "://";
		    }
			
		}
		
		if(uri.authority != null){
            newString += uri.authority;
        }
		
		if (uri.path != null) {
			IPath targetPath = new Path(targetParsedURI.path);
			
			if(originalIsAbsolute){
				if ((style == ProviderArguments.LINKSTYLE_ABSOLUTE) || (style == ProviderArguments.LINKSTYLE_PRESERVE)) {
				    // original is absolute, style should be absolute or preserve original style
				    try { 
					    // If the absolute form cannot be built, the target path is written as is.
					    newString += createAbsolutePath(project, targetPath, newContextRoot);
				    }
				    catch (RuntimeException exc) {
				    	// unable to make the path absolute.  Probably because it is not under a docroot.
				    	// So just go with the file system path.
					    newString += targetPath;
				    }
				}
				else{
					if(uri.scheme != null){
						// We were unable to find the uri as a file in the workspace
					    newString += targetPath.toString();
						
					}else if(uri.path.length() == 0){
					    newString += uri.path;
						
					}else{
					    newString += createRelativePath(relativeTo.path, targetParsedURI, newContextRoot);
					}
				}

			}else{
				// original is relative, style should be relative or preserve original style
				if ((style == ProviderArguments.LINKSTYLE_RELATIVE) || (style == ProviderArguments.LINKSTYLE_PRESERVE)) {
				    if(uri.scheme != null){
						// We were unable to find the uri as a file in the workspace
					    newString += targetPath.toString();
						
					}else if(uri.path.length() == 0){
					    newString += uri.path;
						
					}else{
					    newString += createRelativePath(relativeTo.path, targetParsedURI, newContextRoot);
					}
					
				}else{
				    // Original is relative, style should be absolute
				    try {
					    newString += createAbsolutePath(project, targetPath, newContextRoot);
				    }
				    catch (RuntimeException exc) {
				    	// unable to make the path absolute.  Probably because it is not under a docroot.
				    	// So just go with the file system path.
					    newString += targetPath;
				    }
				}
			}
			
			
		}
		
		// The query and fragment always come from the original link, never from the target.
		if(uri.query != null){
			newString += "?" + uri.query;
		}
		
		if(uri.fragment != null){
			newString += "#" + uri.fragment;
		}
		
		return newString;
	}
    
    /**
     * 
     * @deprecated Use rename that takes a set of args
     * @param project
     * @param relativeToWorkspaceFile
     * @param originalUri
     * @param targetURI
     * @return
     */
    @Deprecated
    public static String rename(Set<ProviderArguments> args, IProject project, String relativeToWorkspaceFile, String originalUri, String targetURI){
		return rename(args,project,relativeToWorkspaceFile,originalUri,targetURI,null);
	}
    
	private static String createRelativePath(String relativeToPath, ParsedURI targetPath, String newContextRoot){
	    IPath renamed = null;
	    IPath anchorPoint = new Path(relativeToPath);
	    IFile relativeToFile = ResourcesPlugin.getWorkspace().getRoot().getFile(anchorPoint);
	    IContainer relativeToDocRoot = WebUtil.getDocumentRootContainer(relativeToFile.getProject());
	    IPath workspaceRelativeTargetPath = WebUtil.getWorkspacePathForServerContextURI(relativeToFile, targetPath);
	    IContainer targetDocRoot = WebUtil.getDocumentRootContainer(ResourcesPlugin.getWorkspace().getRoot()
                    .getProject(workspaceRelativeTargetPath.segment(0)));
        String newPath = "";
        
	    // Counts the leading segments the anchor file path shares with the target's workspace
	    // path.
	    int matchingSegments = anchorPoint.matchingFirstSegments(workspaceRelativeTargetPath);
	    if (matchingSegments != anchorPoint.segmentCount()) {
	        // The anchor path is not fully contained in the target path
	        if (anchorPoint.segment(0).equals(workspaceRelativeTargetPath.segment(0))) {
	            // The links must be in the same project because they have the same first segment.
	            // The anchor and target are in the same project but have differing paths from the common base
	        	// just go up exactly what we came down in order to get to the target.
                renamed = anchorPoint.removeFirstSegments(matchingSegments);
                IPath targetPathDiff = workspaceRelativeTargetPath.removeFirstSegments(matchingSegments);
                // Now add a ../ for each segment of the remaining part of the anchor path
                // NOTE: if the anchor is to a file then its filename has to be removed
                int numberOfDoubleDots = renamed.segmentCount() - 1;
                for (int i=0; i<numberOfDoubleDots; i++) {
                    newPath += "../";
                }
                return newPath + targetPathDiff.toString();
	        }
	        else {
	            // First match every segment up until their doc roots.  Then
	            // create ../ for each remaining segment of the path
	            // get rid of the common part of the paths
	            int smatches = relativeToDocRoot == null ? 0 : anchorPoint.matchingFirstSegments(relativeToDocRoot.getFullPath());
	            // In different projects each path is cut back to its document root. When there is
	            // no document root nothing is removed.
	            int tmatches = targetDocRoot == null ? 0 : workspaceRelativeTargetPath.matchingFirstSegments(targetDocRoot.getFullPath());
	            
	            renamed = anchorPoint.removeFirstSegments(smatches);
	            IPath targetPathDiff = workspaceRelativeTargetPath.removeFirstSegments(tmatches);
	            
	            // Here every remaining anchor segment, the file name included, gets a "../", and
	            // the context root is added before the target part.
	            int numberOfDoubleDots = renamed.segmentCount();
                for (int i=0; i<numberOfDoubleDots; i++) {
                    newPath += "../";
                }
                
                newPath += getContextRoot(ResourcesPlugin.getWorkspace().getRoot().
                        getProject(workspaceRelativeTargetPath.segment(0)),newContextRoot)+"/";
    
                return newPath + targetPathDiff.toString();
	        }
	    }
	    else {
	        // The whole anchor path matches the start of the target path
	        newPath = workspaceRelativeTargetPath.lastSegment();
	        return newPath;
	    }
	}
    
    private static String getContextRoot(IProject project, String newContextRootOverride){
        if(newContextRootOverride != null){
            // An explicit override always wins over the project's configured server context root.
            return newContextRootOverride;
        }else{
            return ComponentUtilities.getServerContextRoot(project);
        }
    }
    
    /**
     * @param targetPath
     *            This parameter should be a URI as defined by RFC-2396 that targets a file (not a folder, can be a broken link)
     * 
     */
	private static String createAbsolutePath(IProject project, IPath targetPath, String newContextRoot){
		// find out which project the target is in
		
		IProject targetProject = project;
		String abPath = "";
		
		// An absolute path with at least a project segment and one more chooses the project by its
		// first segment. Otherwise the caller's project is used.
		if(targetPath.isAbsolute() && targetPath.segmentCount() >= 2){
			targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(targetPath.segment(0));
		}
		
		IPath docRootPath = WebUtil.getWorkspaceRelativeDocRootPath(WebUtil.findComponent(targetProject));
		
		if(docRootPath == null){
			// A RuntimeException is the signal that callers catch in order to fall back to the
			// plain target path.
			throw new RuntimeException("Could not find doc root");
		}
		
		int segments = targetPath.matchingFirstSegments(docRootPath);
		// Removes the leading segments shared with the doc root, e.g. "/p/WebContent/a.html" with
		// doc root "/p/WebContent" gives "/a.html".
		IPath docRootRelative = targetPath.removeFirstSegments(segments).makeAbsolute();
		
		String actualDocRoot = getContextRoot(targetProject, newContextRoot);
		
		if(actualDocRoot != null){
			IPath withContext = new Path(actualDocRoot);
			// The context root goes in front, e.g. context "ctx" gives "/ctx/a.html".
			withContext = withContext.append(docRootRelative).makeAbsolute();
			abPath += withContext.toString();
		}else{
			abPath += docRootRelative.toString();
			// With no context root the method throws, so the partial abPath is never returned.
			throw new RuntimeException("Could not find doc root");
		}
		
		
		return abPath;
	}
	
	/**
	 * Updates a link to a resource as follows:
	 * - The link to a resource should still be a relative link, and updated to be relative to the new link target.
	 * - The link should target the same resource as it did previous. It should still be a broken link if it was a broken link.
	 * 
	 * 
	 * @param relativeToURI
	 * @param project
	 * @param targetURI
	 * @return
	 */
    public static String renameAndMakeRelative(String relativeToURI, IProject project, String originalURI, String targetURI, String newContextRoot){
		return rename(EnumSet.of(ProviderArguments.LINKSTYLE_RELATIVE), project, relativeToURI, originalURI, targetURI, newContextRoot);
	}
    
    /**
     * 
     * @deprecated Use renameAndMakeRelative that takes a newContextRoot
     * @param relativeToURI
     * @param project
     * @param originalURI
     * @param targetURI
     * @return
     */
    @Deprecated
    public static String renameAndMakeRelative(String relativeToURI, IProject project, String originalURI, String targetURI){
        return rename(EnumSet.of(ProviderArguments.LINKSTYLE_RELATIVE), project, relativeToURI, originalURI, targetURI);
    }
	
	/**
	 * Updates a link to a resource as follows:
	 * - The link to a resource should still be absolute, and updated to be relative to the server-root.
	 * - The link should target the same resource as it did previous. It should still be a broken link if it was a broken link.
	 * 
	 * @param relativeToURI
	 * @param project
	 * @param targetURI
	 * @return
	 */
	public static String renameAndMakeAbsolute(String relativeToURI, IProject project, String originalURI, String targetURI, String newContextRoot){
		return rename(EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE), project, relativeToURI, originalURI, targetURI, newContextRoot);
	}
	
	/**
     * 
     * @deprecated Use renameAndMakeAbsolute that takes a newContextRoot
     * @param relativeToURI
     * @param project
     * @param originalURI
     * @param targetURI
     * @return
     */
	@Deprecated
	public static String renameAndMakeAbsolute(String relativeToURI, IProject project, String originalURI, String targetURI){
        return rename(EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE), project, relativeToURI, originalURI, targetURI);
    }
	
	
	/**
	 * Updates a link to a resource as follows:
	 * - The link should remain relative or absolute depending on it's style before the update.
	 * - The link should target the same resource as it did previously. It should still be a broken link if it was a broken link.
	 * 
	 * @param relativeToURI
	 * @param project
	 * @param targetURI
	 * @return
	 */
	public static String renameAndPreserveStyle(String relativeToURI, IProject project, String originalURI, String targetURI, String newContextRoot){
		return rename(EnumSet.of(ProviderArguments.LINKSTYLE_PRESERVE), project, relativeToURI, originalURI, targetURI, newContextRoot);
	}
	
	/**
     * 
     * @deprecated Use renameAndPreserveStyle that takes a newContextRoot
     * @param relativeToURI
     * @param project
     * @param originalURI
     * @param targetURI
     * @return
     */
	@Deprecated
	public static String renameAndPreserveStyle(String relativeToURI, IProject project, String originalURI, String targetURI){
        return rename(EnumSet.of(ProviderArguments.LINKSTYLE_PRESERVE), project, relativeToURI, originalURI, targetURI);
    }
	
    /**
     * Returns the structure with the components of the RFC 2396 specified URI.
     * 
     * @param uri The URI string
     * @return A structure with the components of the URI string specified.  If scheme or authority are not specified, the value is null.
     */
	public static ParsedURI parse(String uri) {
		String massaged = uri;
		if (massaged == null) {
			massaged = "";
		}
		
		// Any '<' or '>' makes the whole string count as unparseable, and the shared ERROR
		// instance is returned.
		char[] chars = massaged.toCharArray();
		for(int i = 0; i < chars.length; i++){
			if(chars[i] == '<' || chars[i] == '>'){
				return ERROR;
			}
		}
		
		Matcher matcher = PARSER.matcher(massaged);
		ParsedURI pUri = new ParsedURI();
		
		// The pattern is anchored at the start, so the first match covers the whole string. A
		// later empty match at the end only repeats the same groups.
		while (matcher.find()) {
			int groups = matcher.groupCount();
			
			if(groups > 1){
	            pUri.scheme = matcher.group(2);
	            pUri.authority = matcher.group(4);
	            pUri.path = matcher.group(5);
	            pUri.query = matcher.group(7);
	            pUri.fragment = matcher.group(9);
			}
		}

		return pUri;
	}
	
	/**
	 * <p>
	 * deprecated use addURIComponentsToPath
	 * </p>
	 * @param currentResult
	 * @param relativeTo
	 * @param originalURI
	 * @return
	 */
	@Deprecated
    public static String addURIComponents(String currentResult, IFile relativeTo, String originalURI){
        return addURIComponentsToPath(currentResult, originalURI);
    }
	
	/**
	 * Adds the scheme, host, authority, query, and fragment from <code>uri</code> to <code>path</code>.
	 * 
	 * @param path Path to a file
	 * @param uri A string containing the host, scheme, authority, fragment, query components of a URI
	 * @return <code>path</code> with the scheme, host, authority, fragment, query components of <code>uri</code>
	 */
	public static String addURIComponentsToPath(String path, String uri) {
		String result = path;
		ParsedURI parsed = parse(uri);
		
		if(parsed != null){
			if(parsed.scheme != null && parsed.authority != null){
	            // The parts are joined with no ':' or '//' separators added.
	            result = parsed.scheme + parsed.authority + result;
	            
	        }else if(parsed.scheme != null){
	            result = parsed.scheme + result;
	            
	        }else if(parsed.authority != null){
	            result = parsed.authority + result;
	        }
	        
	        if(parsed.query != null){
	            result = result + "?" + parsed.query;
	        }
	
	        if(parsed.fragment != null){
	            result = result + "#" + parsed.fragment;
	        }
		}
		
		return result;
	}

}
