/*
 * Gives structured-model nodes a URL fixup adapter that rewrites link attribute values so they
 * point from the page being edited to the linked file. The factory creates one adapter per node
 * and captures the page's workspace path from the document model. The adapter turns each value
 * into a file URI and may copy a file from outside the project into the workspace. It then builds
 * a path relative to the page, or a context-root path when the file lives in another project, and
 * lets registered link modifiers replace the result. Values whose scheme is not file pass through
 * with only spaces encoded.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.extension.AbstractLinkModifier;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.URLFixupper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.html.core.internal.document.DocumentStyleImpl;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

public class URLFixupAdapterFactory implements INodeAdapterFactory {
	
	/**
	 * Holds the workspace full path of the page, such as /proj/WebContent/index.html; every fixup
	 * resolves links against it, and it is empty when the node did not come from a
	 * DocumentStyleImpl.
	 */
	public static class CompatibilityFixupper implements URLFixupper, INodeAdapter {
		
		private String baseLocation;
		
		public CompatibilityFixupper (String baseLocation) {
			this.baseLocation = baseLocation;
		}

		/**
		 * The adapter answers only to requests for URLFixupper.
		 */
		public boolean isAdapterForType(Object type) {
			return URLFixupper.class.equals(type);
		}

		public void notifyChanged(INodeNotifier notifier, int eventType,
				Object changedFeature, Object oldValue, Object newValue, int pos) {
		}

		/**
		 * The string-only overload does no fixup and returns its input as given.
		 */
		public String performLinkFixup(String fixup, Shell shell) {
			return fixup;
		}

		public boolean performLinkFixup(String nodeName, List attrs, Shell shell) {
			return performLinkFixup(nodeName, attrs, null, shell);
		}

		/**
		 * Each attribute with a non-null value is rewritten with copying turned off; the method
		 * returns true as soon as any value is non-null, even if the rewritten text is unchanged.
		 */
		public boolean performLinkFixup(String nodeName, List attrs, String destDir, Shell shell) {
			Iterator iterator = attrs.iterator();
			boolean isModified = false;

			while (iterator.hasNext()) {
				AttributeValue attr = (AttributeValue) iterator.next();
				String val = attr.getValue();

				if (val != null) {
					if (val.startsWith("file://")) {
						val = val.substring(7);
						if (val.indexOf(':') > -1) {
							while (val.startsWith("/")) {
								val = val.substring(1);
							}
						}
					}
					
					
					File f = new File(val);
					String fixedPath = performLinkFixup(nodeName, attr
							.getAttribute(), f.toURI().toString(), destDir, shell, false);
					attr.setValue(fixedPath);
					isModified = true;
				}
			}

	
			return isModified;
		}
	
		public String performLinkFixup(String nodeName, String attrName, String val, Shell shell) {
			return performLinkFixup(nodeName, attrName, val, null, shell);
		}
		
		public String performLinkFixup(String nodeName, String attrName, String linkURI, String destURI, Shell shell) {
			// Copying into the project is turned off only for the exact uppercase names A, SCRIPT
			// and LINK; every other element, such as IMG, may have its external file copied.
			return performLinkFixup(nodeName, attrName, linkURI, destURI, shell, !(("A".equals(nodeName)) || ("SCRIPT".equals(nodeName)) || ("LINK".equals(nodeName))));
		}

		/**
		 * The default result comes from calculateFixedLinkURL; the link modifiers registered for
		 * the page's project are then asked in order, and the first one that returns a non-null,
		 * different value wins.
		 */
		public String performLinkFixup(String nodeName, String attrName, String linkURI, String destURI, Shell shell, boolean copyFileIfRequired) {
			
			// perform default fixup
			String fixed = calculateFixedLinkURL(nodeName, attrName, linkURI,
					destURI, shell, copyFileIfRequired);
			
			// calculate workspace relative paths for passing to link modifiers
			if (nodeName == null) {
				// Null names become empty strings so that link modifiers never receive null.
				nodeName = "";
			}
			if (attrName == null) {
				attrName = "";
			}
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IFile pageFile = root.getFile(new Path(baseLocation));
			IPath wsDocPath = pageFile.getFullPath();
			IProject project = pageFile.getProject();
			
			// query link modifiers
			List<AbstractLinkModifier> linkModifiers = LinkModifierRegistryReader.getInstance().getLinkModifiers(project);
			for (Iterator<AbstractLinkModifier> iter = linkModifiers.iterator(); iter.hasNext();) {
				AbstractLinkModifier lm = (AbstractLinkModifier) iter.next();
				String modifiedFixup = lm.modifyLinkURL(fixed, nodeName, attrName, wsDocPath);
				if (modifiedFixup != null && !modifiedFixup.equals(fixed)) {
					return modifiedFixup;
				}
			}
			
			return fixed;
		}
		
		private String calculateFixedLinkURL(String nodeName, String attrName,
				String linkURI, String destURI, Shell shell, boolean copyFileIfRequired) {
			
			// Spaces are encoded and drive paths get a leading slash here, because java.net.URI
			// rejects raw spaces.
			linkURI = makeSafeFileUri(linkURI);
			
			try {
				
				URI uri = new URI(linkURI);
				
				// we don't care what the location is if it is not a file:// location
				if (!"file".equalsIgnoreCase(uri.getScheme())) {
					// The encoded form is returned, not the caller's original string.
					return linkURI;
				}

				// get the location of the base path
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				IFile pageFile = workspaceRoot.getFile(new Path(baseLocation));
				IPath basePath= pageFile.getLocation();
				IPath locationPath = new Path(uri.getPath());
				IFile file = workspaceRoot.getFileForLocation(locationPath);

				// the first test is to cover the case that the location does not come from the 
				// workspace
				//
				// the second test is to cover the case that the location does not come from the 
				// same project as the page that we are inserting into.
				if ((file == null) || (!file.exists() && new File(
						locationPath.toOSString()).exists())
						|| (file.getProject() != pageFile.getProject())) {

					// The link counts as external when it maps to no workspace file, when the
					// workspace file is missing but the disk file exists, or when it belongs to
					// another project; the copy target then defaults to the page path.
					IPath resolved = new Path(baseLocation);
					
					// if we have a destination folder then resolve the copy target against it
					if (destURI != null) {
						destURI = makeSafeFileUri(destURI);
						uri = new URI(destURI);
						if (uri.getScheme().equalsIgnoreCase("file")) {
							IPath destPath = new Path(uri.getPath());
							// Without a matching workspace container, the raw file-system
							// destination path is used as the copy target.
							resolved = destPath;
							IContainer folder = workspaceRoot.getContainerForLocation(destPath);
							if (folder != null) {
								resolved = folder.getFullPath();
							}
						}
					}
					
					// otherwise the file is resolved as the page file
					
					// copy the external resource into the workspace when allowed
					final File f = new File(locationPath.toOSString());
					
					// With the page path as target, copyFile swaps the page name for the source
					// name, so /tmp/logo.png lands at /proj/WebContent/logo.png.
					if (f.exists() && resolved != null && copyFileIfRequired) {
						IFile copiedFile = copyFile(locationPath.toString(),
								resolved);
						if (copiedFile != null) {
							// If the copy fails, the link keeps its external location.
							locationPath = copiedFile.getLocation();
						}
					}
				}
				
				// if link is the same as page, just use the page name
				if (locationPath == basePath) {
					return basePath.lastSegment();
				}

				// Calculate workspace-relative paths for the page file and link file in order
				// to calculate the relative path
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				// getFileForLocation maps disk locations back to workspace files; base is the
				// page's folder.
				IFile pageIFile = workspace.getRoot().getFileForLocation(Path.fromOSString(basePath.toString()));
				IFile linkIFile = workspace.getRoot().getFileForLocation(Path.fromOSString(locationPath.toString()));

				IPath linkWorkspaceRelativePath = linkIFile.getFullPath();
				IPath base = pageIFile.getFullPath().removeLastSegments(1);

				// map paths to their deployed locations (components and sub-components)
				boolean crossProjects = false;
				if (pageIFile != null && linkIFile != null
						&& pageIFile.exists() && linkIFile.exists()) {

					IProject baseProject = pageIFile.getProject();
					IProject targetProject = linkIFile.getProject();
					if (baseProject != null && targetProject != null
							&& !baseProject.equals(targetProject)) {
						// A link into another project becomes absolute: a context-root of "shop"
						// and a deployed path of /img/a.png give /shop/img/a.png; without a
						// component or meta properties, the workspace full path is kept.
						crossProjects = true;
						// if there's a component file, then it's component
						// stuff.

						IVirtualComponent component = ComponentCore
								.createComponent(targetProject);
						if (component != null) {
							Properties properties = component
									.getMetaProperties();
							if (properties != null) {
								String context = properties
										.getProperty("context-root");
								linkWorkspaceRelativePath = new Path("/"
										+ context).append(getDeployedPath(
										targetProject, linkWorkspaceRelativePath));
							}
						}
					} else {
						// Within one project, both paths are mapped to their deployed locations
						// before the relative path is computed.
						base = getDeployedPath(baseProject, base);
						linkWorkspaceRelativePath = getDeployedPath(
								baseProject, linkWorkspaceRelativePath);
					}

				}

				// Calculate the path
				IPath result = null;
				if (!crossProjects) {
					// For example, base /pages and link /img/a.png give ../img/a.png.
					result = linkWorkspaceRelativePath.makeRelativeTo(base);
				} else {
					result = linkWorkspaceRelativePath;
				}
				
				return result.toString();
			} catch (URISyntaxException e) {
			}
			// On a URI syntax error the encoded URI is returned unchanged.
			return linkURI;
		}

			
		
		/**
		 * The first segment of the target is the project name, and it is dropped before matching
		 * against the component's root folders. A folder counts only if all of its segments match,
		 * and the longest such folder wins; /proj/WebContent/img/a.png with root folder WebContent
		 * strips two segments and gives /img/a.png. With no component or no matching folder, the
		 * target is returned unchanged.
		 */
		private IPath getDeployedPath(IProject project, IPath target) {
			IPath result = target;
			IVirtualComponent component = null;
			try {
				component = ComponentCore.createComponent(project);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			if(component != null) {
				IVirtualFolder folder = component.getRootFolder();
				IContainer matchedFolder = null;
				int matched = 0;
				IContainer[] folders = folder.getUnderlyingFolders();
				for (int i = 0; i < folders.length; i++) {
					IPath folderPath = folders[i].getProjectRelativePath();
					int m = folderPath.matchingFirstSegments(target.removeFirstSegments(1));
					if(m > matched) {
						if(m == folderPath.segmentCount()) {
							matched = m;
							matchedFolder = folders[i];
						}
					}
				}
				if(matchedFolder != null) {
					result = target.removeFirstSegments(matched+1).makeAbsolute();
				}
			}
			return result;
		}
		
		private String makeSafeFileUri(String original) {
			String val = original;
			if (val.startsWith("file://")) {
				String tempPath = val.substring(7);
				if (tempPath.indexOf(':') > -1) {
					while (tempPath.startsWith("/")) {
						tempPath = tempPath.substring(1);
					}
					tempPath = "/" + tempPath;
				}
				val = "file://" + tempPath.replace(" ", "%20");
			}
			return val;
		}
		
		/**
		 * srcFile is a disk path separated by '/'; the copy replaces the last segment of
		 * targetPath, overwrites any existing workspace file, and returns null on an I/O or
		 * workspace failure.
		 */
		private IFile copyFile(String srcFile, IPath targetPath) {
			try {
				// The substring keeps its leading slash, which append accepts as a single segment.
				String newFileName = srcFile.substring(srcFile.lastIndexOf("/"));
				targetPath = targetPath.removeLastSegments(1).append(newFileName);
				IFile copyFile = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(targetPath);
				FileInputStream fis = new FileInputStream(srcFile);
				if (!copyFile.exists()) {
					copyFile.create(fis, true, null);
				} else {
					copyFile.setContents(fis, true, false, null);
				}
				fis.close();
				return copyFile;
			} catch (IOException ioe) {
			} catch (CoreException ce) {
			}
			return null;
		}

		/**
		 * The fixed link is appended to the page path itself; Path folds "..", so
		 * /proj/WebContent/index.html plus ../img/a.png gives /proj/WebContent/img/a.png. Any
		 * exception, such as a file with no location, yields null.
		 */
		public String resolveAbsLocation(String nodeName, String attrName,
				String linkURI) {
			try {
				String fixed = performLinkFixup(nodeName, attrName, linkURI, null);
				IPath path = new Path(baseLocation).makeAbsolute().append(fixed);
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
				return file.getLocation().toString();
			} catch (Exception e) {}
			return null;
		}
		
	}

	/**
	 * Only DocumentStyleImpl nodes supply a base location; every other node gets an adapter with
	 * an empty base.
	 */
	public INodeAdapter adapt(INodeNotifier object) {
		String baseLocation = "";
		// get the baseLocation from the Model associated with
		// this object
		if (object instanceof DocumentStyleImpl)
			baseLocation = ((DocumentStyleImpl)object).getModel().getBaseLocation();
		return new CompatibilityFixupper(baseLocation);
	}

	/**
	 * The factory holds no per-model state, so the same instance is shared instead of duplicated.
	 */
	public INodeAdapterFactory copy() {
		return this;
	}

	public boolean isFactoryForType(Object type) {
		if (URLFixupper.class.equals(type))
			return true;
		return false;
	}

	public void release() {
	}

}
