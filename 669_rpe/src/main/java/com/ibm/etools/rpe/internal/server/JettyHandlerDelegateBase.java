package com.ibm.etools.rpe.internal.server;

import com.ibm.etools.rpe.extension.AbstractRequestHandlerParticipant;
import com.ibm.etools.rpe.internal.model.ModelContainer;
import com.ibm.etools.rpe.internal.util.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.osgi.framework.Bundle;

/**
 * Partial implementation of jetty handler
 * 
 */
public abstract class JettyHandlerDelegateBase {
	
	// --------------------------------------------------------------------------

	private ReentrantReadWriteLock handlerLock = new ReentrantReadWriteLock();
		
	// --------------------------------------------------------------------------
	
	public void handle(String target, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

			String s = "[srv] request: " + target; //$NON-NLS-1$
			Debug.trace(s, "server"); //$NON-NLS-1$
		
			// disable client caching
			response.addHeader("Cache-Control", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
			response.addHeader("Pragma", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
			response.addHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
	
			// Page-load requests are answered from the registered model and never reach the
			// workspace lookup below.
			if (target.endsWith("__loadpage")) { //$NON-NLS-1$
				handleMainPageLoad(target, request, response);
				return;
			}
			
			/*
			 * A css class-dependent content assistant needs a decorated stylesheet url
			 * (not a plain workspace resource) in order to recognize it.  The decoration
			 * is stripped here and the in-memory content of the stylesheet is served.
			 */
			if (target.endsWith("_dyncss")) { //$NON-NLS-1$
				String actualFilePath = target.substring(0, target.lastIndexOf("_dyncss")); //$NON-NLS-1$
				// The remaining suffix after the last "_" is dropped as well, so
				// "/p/a.css_123_dyncss" becomes "/p/a.css".
				target = actualFilePath.substring(0, actualFilePath.lastIndexOf("_"));			 //$NON-NLS-1$
				if (handleCSSInMemory(target, true, request, response)) {
					return;
				}
			} 
			/*
			 * This is "really" a hack.  We have to append the "_rpe_lastmodified" to the
			 * request url from the client editor so that it doesn't cache it and so that we
			 * know not to give incorrect class-dependent content assistant.  But for cases other than the stylesheet,
			 * we don't want to send stylesheets with the decorated url.  So, we strip it out here.
			 */
			else if (Pattern.matches(".*_rpe_\\d*$", target)) { //$NON-NLS-1$
				 // Only the "_rpe_<digits>" suffix is removed; the stripped target then continues
				 // through the normal lookup, so "/p/img.png_rpe_42" is served as "/p/img.png".
				 target = target.substring(0, target.lastIndexOf("_rpe_")); //$NON-NLS-1$
			} else if (target.endsWith(".css")) { //$NON-NLS-1$
				// A plain stylesheet is served from memory only when its editor model is dirty;
				// otherwise it falls through to the file on disk.
				if (handleCSSInMemory(target, false, request, response)) {
					return;
				}
			}
			
			// it's possible that an editor loaded via registered path has an img with src link to
			// image
			if (JettyServer.getInstance().pathToContentsMap.containsKey(target)) {
				String contents = JettyServer.getInstance().pathToContentsMap.get(target);
				if (contents != null) {
					response.getWriter().write(contents);
					response.getWriter().flush();
					setHandled(request);
					return;
				}
			}
			
			// check if we have an extension contributor to handle resources stored outside of eclipse workspace
			if (handleResourceMappingExtensions(target, response)) {
				return;
			}
			
			// file from eclipse workspace
			IPath targetPath = new Path(target);
			String device = null;
			
			if (!targetPath.isRoot()) {
				
				IPath location = getTargetPath(target, request, response);				
	
				// Path.EMPTY is the sentinel for "a participant already wrote the response"; null
				// means no project matched.
				if (Path.EMPTY.equals(location)) {
					// already handled
					return;
				}				
				
				if (location != null) {
					// reduce directory structure to only the file name (= last segment)
					targetPath = targetPath.removeFirstSegments(targetPath.segmentCount() - 1);
				}
				
				// Add the relative path
				target = new Path("/").append(location).append(targetPath).makeAbsolute().toString(); //$NON-NLS-1$
	
				if (location != null) {
					// The device (such as a drive letter) is passed on so superHandle can switch
					// the resource base when it differs.
					device = location.getDevice();
				}
			}
			
			// The wrapper carries the rewritten target so the delegate serves the resolved path
			// instead of the client URL.
			RPEHttpServletRequest updateRequest = new RPEHttpServletRequest(request, target);		
			superHandle(device, target, updateRequest, response);
			/*
			 * superHandle works on a new RPEHttpServletRequest wrapper, so the original
			 * request is marked as handled here as well.
			 */
			setHandled(request);
	}
	
	// --------------------------------------------------------------------------

	@SuppressWarnings("deprecation")
	private IPath getTargetPath(String target, HttpServletRequest request, HttpServletResponse response) {
		// get project
		IProject project = getContainingProject(target);
		
		// Returns null for unknown projects so the caller keeps the original target path
		// unchanged.
		if (project != null && project.exists()) {
			// get path in project by eliminating the context root
			IPath targetPath = new Path(target);
			
			// let the registered handler participants handle the request first
			Iterator<AbstractRequestHandlerParticipant> participantsIter = RequestHandlerParticipantRegistryReader.getInstance().getRequestHandlerParticipants(project).iterator();
			while(participantsIter.hasNext()) { 
				AbstractRequestHandlerParticipant participant = participantsIter.next(); 
				participant.internalSetup(this);								
				try {
					// The first participant that returns true wins; exceptions from a participant
					// are ignored and the next one is tried.
					if (participant.handle(target, request, response)) {
						setHandled(request);
						return Path.EMPTY;
					}
				} catch(Exception e) {}
			}
						
			// get folder
			targetPath = targetPath.removeFirstSegments(1);

			IContainer containingFolder = getContainingFolder(project, targetPath);
			if(containingFolder == null){
				// When no folder resolves, the first segment is dropped and the lookup retried, so
				// a target with extra leading segments can still match a project further in; each
				// call removes one segment, so the recursion ends once no project matches.
				return getTargetPath(targetPath.toString(), request, response);
			}

			  return containingFolder.getLocation();
		}
		
		return null;
	}
	
	// --------------------------------------------------------------------------

	/*
	 * Get the project containing the given file.
	 * A valid location is e.g. contextRoot/<path-to-file-in-project>
	 */
	public IProject getContainingProject(String target) {
		IPath targetPath;
		targetPath = new Path(target);

		String projectName = targetPath.segment(0);

		// getProject never returns null; a missing project shows up as a null location.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IPath location = project.getLocation();
		
		if (location == null) {
			// if there is no project with the given location already,
			// this may be because either the target name is different
			// from the project name or the target name is in fact the
			// context root which may be different from the project name
			// we can only figure it out by consulting each project's 
			// context-root property

			IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for (int i = 0; i < allProjects.length; i++) {
				IProject checkProject = allProjects[i];
				
				try {
					IVirtualComponent component = ComponentCore.createComponent(checkProject);
					if (component != null) {
						Properties p = component.getMetaProperties();
						if(p != null){
							String contextRoot = p.getProperty("context-root"); //$NON-NLS-1$
							// The first segment may be a context root rather than a project name,
							// so each project's "context-root" meta property is compared; the
							// first match wins.
							if(projectName.equals(contextRoot)) {
								return checkProject;
							}
						}
					}
				} catch (Exception e) {
				}
				
			}
		}
		
		// When nothing matches, the handle of the nonexistent project is still returned; callers
		// check exists().
		return project;
	}

	// --------------------------------------------------------------------------
	
	/**
	 * Find the IFolder within the given files target location that contains a
	 * local uri that best matches the given http target in <code>path</code>.
	 * @param targetPath The target http path such as my/local/directory/file.jpg
	 * @return The resolved container that should be used to get a file to load at the http address.
	 */
	@SuppressWarnings("deprecation")
	public IContainer getContainingFolder(IProject project, IPath targetPath) {
		try {
			IVirtualComponent component = ComponentCore.createComponent(project);
			if (component != null) {
				IVirtualFolder folder = component.getRootFolder();
				if (folder != null) {
					IContainer deepestMatchingFolder = null;
					int deepestMatchingSegmentCount = 0;
					IContainer[] underlyingFolders = folder.getUnderlyingFolders();
					for (int i = 0; i < underlyingFolders.length; i++) {
						IPath folderPath = underlyingFolders[i].getProjectRelativePath();
						int matchingSegs = folderPath.matchingFirstSegments(targetPath);
						// Only folders whose whole path is a prefix of the target count, and the
						// deepest such prefix wins, e.g. "WebContent/a" beats "WebContent" for
						// "WebContent/a/x.jpg".
						if (matchingSegs > deepestMatchingSegmentCount && matchingSegs == folderPath.segmentCount()) {
							deepestMatchingFolder = underlyingFolders[i];
							deepestMatchingSegmentCount = matchingSegs;
						}
					}

					if (deepestMatchingFolder != null) {
						IPath newTarget = targetPath.removeFirstSegments(deepestMatchingSegmentCount).makeAbsolute();
						IFile realFile = deepestMatchingFolder.getFile(newTarget);
						// A real file under the matched folder is preferred; otherwise the virtual
						// component mapping is consulted.
						if (realFile.exists()) {
							return realFile.getParent();
						} else {
							IVirtualFile virtualFile = folder.getFile(newTarget);
							if (virtualFile.exists()) {
								return virtualFile.getUnderlyingResource().getParent();
							} else {
								return null;
							}
						}
					} else {
						IVirtualFile virtualFile = folder.getFile(targetPath);
						if (virtualFile.exists()) {
							return virtualFile.getUnderlyingResource().getParent();
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			} else {
				// Without a virtual component the target is taken as a plain project-relative
				// path.
				if (project == null) {
					return null;
				}
				IResource target = project.getFile(targetPath);
				if (target == null) {
					return null;
				}
				return target.getParent();
			}
		} catch (Exception e) {
			/*
			 * There are some instances when the above does not work; no container
			 * is resolved then.
			 */
			return null;
		}
	}
	
	// --------------------------------------------------------------------------

	private void handleMainPageLoad(String target, HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setContentType("text/html"); //$NON-NLS-1$
		response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setCharacterEncoding("UTF-8"); //$NON-NLS-1$
		response.setStatus(HttpServletResponse.SC_OK);
		// The registered key is the target without its "__loadpage" suffix.
		ModelContainer modelContainer = JettyServer.getInstance().pathToModelMap.get(target.substring(0, target.length()-"__loadpage".length())); //$NON-NLS-1$
		if (modelContainer != null) {
			Charset charset = Charset.forName("UTF-8"); //$NON-NLS-1$
			ByteBuffer byteBuffer = charset.encode(modelContainer.getTransformerManager().getNodeSource(modelContainer.getVisualizationModel().getDocument()));
			byte[] bytes;
			// The backing array may be longer than the encoded content, so only up to limit() is
			// copied.
			if (byteBuffer.hasArray()) {
		        bytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.limit());
		    } else {
		        bytes = new byte[byteBuffer.limit()];
		        byteBuffer.get(bytes);
		    }
			response.getOutputStream().write(bytes);
			response.getOutputStream().flush();
			setHandled(request);
			// The entry is removed under the full target, which still carries the "__loadpage"
			// suffix, while it was looked up without it.
			JettyServer.getInstance().pathToModelMap.remove(target);
		}
	}
	
	// --------------------------------------------------------------------------
	
	private boolean handleCSSInMemory(String target, boolean isDynamic, HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setStatus(HttpServletResponse.SC_OK);
		response.setContentType("text/css");		 //$NON-NLS-1$

		
		IPath cssFilePath = new Path(target);
		IFile cssFile = ResourcesPlugin.getWorkspace().getRoot().getFile(cssFilePath);
		/*
		 * The below may happen if we're dealing with plugin-served files
		 * and are requesting the editor page with a stylesheet path that looks like:
		 * /Test7/<included-file> 
		 */
		if (!cssFile.exists()) {
			// Falls back to project-relative and then component-folder lookups for paths that do
			// not name a workspace file directly.
			IProject project = getContainingProject(target);
			// Eliminate the leading /<Project-name>/  
			cssFilePath = cssFilePath.removeFirstSegments(1).makeAbsolute();
			cssFile = project.getFile(cssFilePath);
			
			/*
			 * If the trimmed-down file path still doesnt work, it's possible it's
			 * a css file included in a separate plugin with bundle references:
			 * /Project/plugin-xyz/OtherFolder/resources/MainCSS.css 
			 */
			if (!cssFile.exists()) {
				IContainer containingFolder = getContainingFolder(project, cssFilePath);
				// containing folder can be null
				if (containingFolder != null && containingFolder instanceof IFolder) {
					cssFile = ((IFolder)containingFolder).getFile(cssFilePath.removeFirstSegments(cssFilePath.segmentCount() - 1));		
				}
			}
		}	
		
		if (cssFile.exists()) {
			response.getWriter().flush();
			IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(cssFile);
			if (model != null) {
				try {
					final IStructuredDocument doc = model.getStructuredDocument();
					if (doc != null) {
						if (!isDynamic) {
							// For non-dynamic requests an unchanged model adds nothing over the
							// file on disk, so false lets the normal file serving run.
							if (!model.isDirty()) {
								return false;
							}
						}
						response.getWriter().write(doc.get());
						response.getWriter().flush();
						setHandled(request);
						return true;
					}
				} finally {
					// Every getExistingModelForRead is paired with a release, including on the
					// early return.
					model.releaseFromRead();
				}
			}
		}	

		return false;
	}

	// --------------------------------------------------------------------------
	
	private boolean handleResourceMappingExtensions(String target, HttpServletResponse response) {
		ResourceMappingRegistryReader.LocationContainer loc = ResourceMappingRegistryReader.getInstance().getLocation(target);
		if (loc != null) {
			Bundle bundle = Platform.getBundle(loc.getPluginId());
			if (bundle != null){
				URL rawUrl = bundle.getEntry(loc.getResourcePath());
				if(rawUrl != null) {
					try {
						URL url = FileLocator.toFileURL(rawUrl);
						if (url == null) {
							return false;
						}
						String filePath = url.getPath().toString();
						File f = new File(filePath);
						FileReader fileReader = null;
						try {
							fileReader = new FileReader(f);
						} catch (FileNotFoundException e) {}
						
						// If the file was not found, fileReader stays null and reading fails
						// inside the loop, where the IOException is swallowed and true is still
						// returned.
						BufferedReader reader = new BufferedReader(fileReader);
						PrintWriter writer = response.getWriter();
						response.setCharacterEncoding("UTF-8"); //$NON-NLS-1$
						if (filePath.endsWith(".css")) { //$NON-NLS-1$
							response.setContentType("text/css");		 //$NON-NLS-1$
						}
						
						int c;
						char[] chars = new char[2048];
						
						try {
							// Copies in 2048-character chunks until end of stream (-1).
							while ((c = reader.read(chars)) >= 0) {
								writer.write(chars, 0, c);
							}
						} catch (IOException e) {
						} finally {					
							try {
								if (reader != null) {
									reader.close();
								}
							} catch (IOException e) {}
							try {
								if (fileReader != null) {
									fileReader.close();
								}
							} catch (IOException e) {}
						}
						
						response.getWriter().flush();
						return true;
					} catch (IOException e1) {
						return false;
					}
				}
			}
		}

		
		return false;
	}
	
	// --------------------------------------------------------------------------

	public void superHandle(String device, String target, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		// check for required device path segment
		if (device == null || getResourceBase().toLowerCase().contains(device.toLowerCase())) {			
			handlerLock.readLock().lock();
			try {
				superHandleImpl(target, request, response);
			} finally {
				handlerLock.readLock().unlock();
			}
		} else {
			// Swapping the shared resource base needs the exclusive lock so no concurrent request
			// sees the temporary base.
			handlerLock.writeLock().lock();
			try {
				String oldBase = getResourceBase();
				setResourceBase(device + "/"); //$NON-NLS-1$
				superHandleImpl(target, request, response);
				// The old base is restored only on normal return; if superHandleImpl throws, the
				// temporary base stays in place.
				setResourceBase(oldBase);
			} finally {
				handlerLock.writeLock().unlock();
			}			
		}
	}

	/**
	 * Marks the given request as handled.
	 * @param httpServletRequest
	 */
	protected abstract void setHandled(HttpServletRequest httpServletRequest);
	
	/**
	 * Gets resource base of server
	 */
	protected abstract String getResourceBase();
	/**
	 * Set base
	 * @param resourceBase
	 */
	protected abstract void setResourceBase(String resourceBase);
	
	protected abstract void superHandleImpl(String path, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException;
	
}
