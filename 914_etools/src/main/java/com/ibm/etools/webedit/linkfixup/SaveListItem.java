/*
 * Models one linked file that is copied along with a document saved to a new place. It keeps the
 * source as a path and URL, and the target both as an absolute path and URL and as a project
 * location plus file name. Setting the absolute path recomputes location and name through
 * updateToFile, and setting location or name recomputes the absolute path through updateToAbs, so
 * the two forms stay in step. copyLink writes the source bytes to the target file in the new
 * project. parseSubModel parses a linked page or style sheet into a virtual model so its links can
 * be read, and closeSubModel removes that model again.
 */
package com.ibm.etools.webedit.linkfixup;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.common.utils.ModelUtil;
import com.ibm.etools.webedit.internal.nodemodelprovider.VirtualModelNodeProvider;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.util.JavaUtil;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;

public class SaveListItem {
	/**
	 * Key prefix shared by the constants below.
	 */
	public static final String PREFIX		= "com.ibm.iwt.edit.linkfixup.SaveListItem.";
	public static final String FILENAME		= PREFIX+"FILENAME";
	public static final String CURLOC 		= PREFIX+"CURLOC";
	public static final String COPY			= PREFIX+"COPY";
	public static final String COPYNAME		= PREFIX+"COPYTONAME";
	public static final String COPYLOC		= PREFIX+"COPYLOC";
	
	/**
	 * Source as a file URL; the constructor derives fromAbsPath from it.
	 */
	private String fromAbsURL = null;	//From URL
	private IPath fromAbsPath = null;
	private String toAbsURL = null;		//To URL
	private IPath toAbsPath = null;
	
	// UI String value
	private boolean docopy = true;
	/**
	 * When true, copyLink replaces an existing target's contents instead of creating the file.
	 */
	private boolean dooverwrite = false;
	private boolean copyDone = false;
	private String toFileName = null;
	private String toFileLoc = null;
	private IProject newProject = null;
	private boolean iscss = false;
	private IStructuredModel subModel = null;
	/**
	 * Workspace file handle with a random name under the target location; parseSubModel registers
	 * a virtual model for it and closeSubModel removes it.
	 */
	private IFile dummy;
	private final ILink link;
	
	public SaveListItem(IProject orgProject, IPath orgDocPath, IProject newProject, IPath newDocPath, String fromAbsURL, ILink link, IFile container) throws InvalidURLException {
		super();
		this.fromAbsURL	= fromAbsURL;
		this.link       = link;
		FileURL fromAbsFileURL = new FileURL(fromAbsURL);
		this.fromAbsPath = fromAbsFileURL.getPath();
		this.newProject	= newProject;
		// By default the target keeps the source file name but sits next to the new document; for
		// a new document /ws/Proj/web/a/page.html and a source /x/img/logo.gif the target becomes
		// /ws/Proj/web/a/logo.gif.
		IPath destinatioDirPath = newDocPath.removeLastSegments(1);
		IPath destinationAbsPath = destinatioDirPath.append(fromAbsPath.lastSegment());
		setToAbsURLPath(destinationAbsPath);
		
		// Determine if added link is a CSS file (type 5); for type 14 the class file is the target
		int fileType = FileTypeUtil.whatKindOfFile(fromAbsPath);
		if (fileType == 5)
			this.iscss = true;
		else if(fileType == 14){
			// The class name becomes package folders under the new document's folder, so
			// com.foo.Bar gives that folder plus com/foo/Bar.class; a null or empty class name
			// keeps the default target.
			String className = JavaUtil.getClassName(fromAbsPath.toString(),true);
			if(className!=null && className.length()>0){
				String classPath = className.replace('.', '/');
				IPath destinationAbsClassPath = destinatioDirPath.append(classPath + ".class");
				setToAbsURLPath(destinationAbsClassPath);
			}
		}
			
	}

  public ILink getLink() {
    return link;
  }
	public void closeSubModel() {
		if(subModel!=null){
			// Releases this item's edit reference to the model, if it holds one.
			subModel.releaseFromEdit();	
		}
		subModel = null;
		
		// Removes the virtual model that parseSubModel registered for the dummy file.
		if (dummy != null){
			VirtualModelNodeProvider.getInstance().removeVirualModel( dummy);
		}
	}
	/**
	 * @see #closeSubModel()
	 */
	public void closeCSSModel() {
		closeSubModel();
	}
	public void copyLink(){
		// The relative target starts with the project's own segments, so dropping that many leaves
		// a path inside the project; /Proj/web/a.css becomes web/a.css.
		IPath newFilePath = getToRelURLPath().removeFirstSegments(newProject.getFullPath().segmentCount());
		IFile newFile = newProject.getFile(newFilePath);
		if (subModel==null) {
			FileInputStream fromStream = null;
			try {
				File filetoCopy = getFromAbsURLPath().toFile();
				// A missing source is skipped without logging, and copyDone stays false.
				if(!filetoCopy.exists()){
					return;
				}
				fromStream = new FileInputStream(filetoCopy);  
				if (doOverwrite()) {
					newFile.setContents(fromStream, true, false, null);
				} else {
					// Creating a new file needs its parent folders, so any that are missing are
					// made first.
					ContainerGenerator generator = new ContainerGenerator(newFile.getParent().getFullPath());
					generator.generateContainer(new NullProgressMonitor());	
					newFile.create(fromStream, true, null);  
				}
				// Reached only when the write succeeds; failures are logged and leave copyDone
				// false.
				setCopyDone(true);
			} catch (FileNotFoundException e) {
				Logger.log(e);
			} catch (CoreException e) {
				Logger.log(e);
			} finally {
				try {
					if (fromStream != null)
						fromStream.close();
				} catch (IOException e) {
					Logger.log(e);
				}
			}
		} else {
			try {
				// When a sub model is held, the source is opened through its file URL instead of
				// the stored path.
				FileURL fromURL = new FileURL(getFromAbsURL());
				FileInputStream fromStream = new FileInputStream(fromURL.getJavaIoFile());
				if (doOverwrite()) {
					newFile.setContents(fromStream, true, false, null);
				} else {
					newFile.create(fromStream, true, null);
				}
				fromStream.close();
				setCopyDone(true);
			} catch (Exception e) {
				Logger.log(e);
			}

		}

	}
	/* (non-Javadoc)
	 * @return true if copy
	 */
	public boolean doCopy() {
		return docopy;
	}

	/* (non-Javadoc)
	 * @return true if overwrite
	 */
	public boolean doOverwrite() {
		return dooverwrite;
	}
	
	/* (non-Javadoc)
	 * @return true if copy done
	 */
	public boolean getCopyDone() {
		return copyDone;
	}
	
	/* (non-Javadoc)
	 * @return the Absolute URL, if we don't know it, return null
	 */
	public String getFromAbsURL() {
		if (fromAbsURL!=null)
			return fromAbsURL;
		return null;
	}
	
	public IPath getFromAbsURLPath() {
		if (fromAbsPath!=null)
			return fromAbsPath;
		return null;
	}

	/* (non-Javadoc)
	 * Get the current file location
	 * @return the file location
	 */
	public String getFromFileLocName() {
		if(fromAbsPath!=null)
			return fromAbsPath.removeLastSegments(1).toString();
		return "";
	}
	
	/* (non-Javadoc)
	 * Get the current name of the file
	 * @return the file name
	 */
	public String getFromFileName() {
		if(fromAbsPath!=null)
			return fromAbsPath.lastSegment().toString();
		return "";
	}	

	/* (non-Javadoc)
	 * @return the Absolute To URL, or null if we don't know it yet.
	 */
	public String getToAbsURL() {
		if (toAbsURL!=null)
			return toAbsURL;
		return null;
	}
	
	public IPath getToAbsURLPath() {
		if (toAbsPath!=null)
			return toAbsPath;
		return null;
	}
	
	/**
	 * @return the name of the To file location
	 */
	public String getToFileLocName() {
		// If location and name are still null, they are filled from the absolute target on first
		// request.
		if (toFileLoc!=null) {
			return toFileLoc;
		}
		updateToFile();
		return toFileLoc;
	}
	
	/**
	 * Get the name of the new file
	 * @return the name of the new file
	 */
	public String getToFileName() {
		if(toFileName!=null)
			return toFileName;
		updateToFile();
		return toFileName;
	}

	
	/**
	 * Get the To path built from the To location and file name when the
	 * absolute To path lies inside the project location, otherwise the
	 * absolute To path itself.
	 */
	public IPath getToRelURLPath() {
		IPath ret;
		IPath docroot = newProject.getLocation();
		// When the absolute target lies under the project's location, the result joins the stored
		// location and file name, for example /Proj/web and a.css give /Proj/web/a.css; otherwise
		// the absolute path is returned as it is.
		if (docroot.isPrefixOf(toAbsPath)) {
			IPath folder = new Path(toFileLoc);
			IPath filename = new Path(toFileName);
			ret = folder.append(filename);
		} else {
			ret = toAbsPath;
		}
		return ret;

	}
	
	/* (non-Javadoc)
	 * @return true if is CSS
	 */
	public boolean isCSS() {
		return iscss;
	}
	
	Collection<ILink> parseSubModel(IProject project, String subFileAbsURL) {
		try {
			URL	url = new URL(subFileAbsURL);
			InputStream stream = url.openStream();
			BufferedInputStream buf = new BufferedInputStream(stream, 8192);
			// Marks the start of the stream so a reader can reset to it within the first 8192
			// bytes.
			buf.mark(8192);
			ProjectResolver resolver = new ProjectResolver(null);	//TODO need to resolve the project
			IStructuredDocument doc = StructuredModelManager.getModelManager().createStructuredDocumentFor(url.getFile(), buf, resolver);
			stream.close();
			boolean isCSS = false;
			if (subFileAbsURL != null) {
				int fileType = FileTypeUtil.whatKindOfFile(subFileAbsURL);
				if (fileType == 5){
					isCSS = true;
				}
			}
			IPath newPath = new Path(this.toFileLoc);
			// A random UUID name gives each parse its own separate dummy file under the target
			// location.
			newPath = newPath.append(new Path(UUID.randomUUID().toString()));
			 dummy = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
			 LinkNode<IResource> virtual = ReferenceManager.getReferenceManager().getLinkNode((IResource) dummy);
			IStructuredModel	model = null;
			SharedModel shared = null;
			// CSS sources get a CSS model and the CSS node type; anything else is parsed as a web
			// page.
			if (isCSS) {
				model = ModelUtil.getCSSModel(doc, resolver, url.getFile());
				shared = new SharedModel("web.node.css", model, virtual);
			} else {
				model = ModelUtil.getModel(doc, resolver, url.getFile());
				shared = new SharedModel("web.node.webpage", model, virtual);
			}
			// The model stays registered for the dummy file until closeSubModel removes it.
			VirtualModelNodeProvider.getInstance().addVirtualModel( dummy, model);
			Collection<ILink> links = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.<String>emptySet(), shared, null);
			return links;
		} catch (Exception e) {
			Logger.log(e);
			// Any failure, such as a bad URL or an unreadable stream, is logged and gives an empty
			// collection.
			return Collections.<ILink>emptyList();
		}
	}
	
	/* (non-Javadoc)
	 * @param b
	 */
	public void setCopy(boolean b) {
		this.docopy = b;
	}
	
	/* (non-Javadoc)
	 * @param b
	 */
	public void setCopyDone(boolean b) {
		this.copyDone = b;
	}
	/* (non-Javadoc)
	 * @param b
	 */
	public void setOverwrite(boolean b) {
		this.dooverwrite = b;
	}
	
	/* (non-Javadoc)
	 * @param path The To path to set.
	 */
	public void setToAbsURLPath(IPath path) {
		this.toAbsPath = path;
		// Setting the absolute path also refreshes the URL and the derived location and name.
		this.toAbsURL = FileURL.getURL(path);
		updateToFile();
	}
	
	/* (non-Javadoc)
	 * Set the Location according to the current DocRoot
	 * @param string
	 */
	public void setToFileLocName(String s) {
		this.toFileLoc = s;
		// Recomputes the absolute target, so toFileName must already be set.
		updateToAbs();
	}
	
	/* (non-Javadoc)
	 * Set the new file name
	 * @param string the new file name
	 */
	public void setToFileName(String s) {
		this.toFileName = s;
		updateToAbs();
	}
	
	private void updateToAbs() {
		IPath absLoc;
		// The location may be written with or without the leading project segment: /Proj/web and
		// web both resolve to the project location plus web, such as /ws/Proj/web, and then the
		// file name is added.
		IPath docroot = newProject.getFullPath();
		IPath loc = new Path(toFileLoc);
		if (docroot.isPrefixOf(loc)) {
			absLoc = newProject.getLocation().append(loc.removeFirstSegments(docroot.segmentCount()));
		} else {
			absLoc = newProject.getLocation().append(loc);
		}
		IPath filename = new Path(toFileName);
		this.toAbsPath = absLoc.append(filename);
		FileURL toUrl = new FileURL(toAbsPath);
		this.toAbsURL = toUrl.getURL();
	}
	
	private void updateToFile() {
		// When ProjectUtil can map the absolute path, the location becomes project-based and any
		// device, such as a drive letter, is removed; otherwise the absolute parent folder is
		// kept.
		IPath relPath = ProjectUtil.getFullPathOfPath(toAbsPath, newProject);
		
		if(relPath != null) {
			String device = relPath.getDevice();
			if(device != null) {
				relPath = relPath.setDevice(null);
			}
			this.toFileLoc = relPath.removeLastSegments(1).toString();
		} else {
			this.toFileLoc = toAbsPath.removeLastSegments(1).toString();
		}
		this.toFileName = toAbsPath.lastSegment().toString();
	}

	/**
	 * @return  the subModel
	 */
	public IStructuredModel getSubModel() {
		return subModel;
	}
	
	public IFile getDummy() {
		return dummy;
	}
}
