/*
 * Adds up the sizes of the files a stylesheet links to, following links into nested stylesheets.
 * SearchCSSAbsPathAndSize gets a structured model for the stylesheet from the model manager. It
 * then gets a links model from the links builder's collector and records each new, non-empty
 * linked file's absolute path and byte size in the caller's list. Linked stylesheets are handled
 * by a new ParseCSS that shares the same list, so duplicates are skipped across the whole tree and
 * each child's total is added to its parent's. Callers construct the object, call
 * SearchCSSAbsPathAndSize once, then read getCSStotalBytes and the list.
 */
package com.ibm.etools.webedit.editor.estimatepagesize;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.util.ProjectResolver;
import com.ibm.sse.model.util.URIResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class ParseCSS {

	private IProject 		project;

	private String 			cssAbsURL;
	/**
	 * Shared with the caller and every nested ParseCSS; entries are AbsPathAndSize objects.
	 */
	private LinkedList 		CSSlkl;
	/**
	 * Bytes of linked files found so far, nested ones included; the stylesheet's own size is never
	 * added.
	 */
	private long 			CSStotalBytes; 
	
	private IModelManager 			modelManager;	
	private IStructuredModel 		cssmodel;	
	private LinksModel 				cssLinksModel;		
	private LinksCollectorNotifier 	linksCollectorNotifier;
	
	/**
	 * The list is kept by reference, not copied, so results land in the caller's list.
	 */
	public ParseCSS(IProject project, String cssAbsURL, LinkedList CSSlkl) { 
		this.project = null;
		this.cssAbsURL = null;
		this.CSSlkl = null;
		this.CSStotalBytes = 0;
		
		this.modelManager = null;
		this.cssmodel = null;
		this.cssLinksModel = null;
		this.linksCollectorNotifier = null;
		
		this.project = project;
		this.cssAbsURL = cssAbsURL;
		this.CSSlkl = CSSlkl;
	}

	public void SearchCSSAbsPathAndSize() {
		IPath cssIPath = new Path(cssAbsURL);
	
		// 5 is the CSS file kind
		if(FileTypeUtil.whatKindOfFile(cssIPath) != 5)
			return;
		// Only reached for stylesheets; any other file kind returns with a total of zero.
		modelManager = ((IModelManagerPlugin)Platform.getPlugin("com.ibm.sse.model")).getModelManager(); 
	
		IStructuredModel model = null;
		InputStream inputStream = null;
		ILinkCollector collector;

		String cssPath;
		
		try
		{
			IPath path = new Path(cssAbsURL);
			IPath projectLocation=null;
			if(project != null){
				projectLocation = project.getLocation();
			}
			// A path under the project location becomes project-relative, e.g. location /ws/p and
			// path /ws/p/css/a.css leave css/a.css after dropping two segments.
			if (projectLocation != null && projectLocation.isPrefixOf(path)) {
				IPath separateProjectPath = path.removeFirstSegments(projectLocation.segmentCount());
				IFile file = project.getFile(separateProjectPath);
				model = modelManager.getExistingModelForEdit(file);
				// An open model is reused as is; only a newly created one gets its base location
				// set.
				if(model==null){
					model = modelManager.getModelForEdit(file);		
					model.setBaseLocation(file.getLocation().toString());
				}
			}
			else {
				cssPath = path.toString();
				IProject tempPrj = ProjectUtil.getProjectForIPath(path);
				URIResolver resolver = null;
				if(tempPrj == null) {
					// The cssPath is outside of the workspace
					File cssFile = new File(cssAbsURL);
					inputStream = new FileInputStream(cssFile);
					resolver = new ProjectResolver((IProject) null);
				}
				else {
					// The cssPath is inside the workspace, but maybe outside the project:
					IFile file = tempPrj.getFile(path.removeFirstSegments(tempPrj.getLocation().segmentCount()));
					inputStream = file.getContents(true);
					// The URIResolver class is looked up once by name and cached in the static
					// field; if the project gives no adapter, a ProjectResolver is used.
					resolver = (URIResolver) tempPrj.getAdapter(uriResolverClass == null ? (uriResolverClass = classForName("com.ibm.sse.model.util.URIResolver")) : uriResolverClass);
					if(resolver == null)
						resolver = new ProjectResolver(tempPrj);
				}
				
				// Models for files outside the project are looked up by plain path string and
				// built from the opened stream.
				model = modelManager.getExistingModelForEdit(cssPath);
				if(model==null){
					model = modelManager.getModelForEdit(cssPath, inputStream, resolver);
					model.setBaseLocation(cssAbsURL);
				}

			}
			
			cssmodel = model;
			if(model != null)
			{
				// Nested stylesheets are parsed against this project, which may differ from the
				// constructor's project.
				IProject effectiveProject = ProjectUtil.getProjectForLocalFileURL(cssAbsURL);
				ILinkCollectorManager collectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
				String cssPath2 = cssIPath.toString();
				
				collector = collectorManager.getCollector(cssPath2, WebProject.getProjectForIPath(cssIPath));

				if(collector != null) {
					linksCollectorNotifier = new LinksCollectorNotifier();
					IUrlEncoder urlEncoder = null;
					IFile workspaceFile =
						ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(cssIPath);
						// The encoder is passed on only when the file is in the workspace, a
						// project is known and the encoder says the file needs encoding; otherwise
						// null is passed.
						if (workspaceFile != null && effectiveProject != null) {
							urlEncoder = UrlEncoderProvider.getUrlEncoder(effectiveProject);
							if (urlEncoder != null) {
								if (!urlEncoder.needsEncoding(workspaceFile))
									urlEncoder = null;
							}
						}
					cssLinksModel = ((ILinksProcessor)collector).getLinksModel(cssmodel.getStructuredDocument(),
													 cssmodel.getResolver(), cssPath2, effectiveProject, linksCollectorNotifier, urlEncoder);

					if(cssLinksModel!=null) {
						int count = 0;
						for(Enumeration interator = cssLinksModel.getLinks();
						interator.hasMoreElements();) {
							// The counter rises before each link is read, so the ninth pass breaks
							// and at most eight links per stylesheet are examined.
							if(++count > 8){
								break;
							}
							ILinkTag link = (ILinkTag)interator.nextElement();
							String linkCSSAbsPath = ((IGeneralLinkTag)link).getAbsoluteLink();
							File linkCSSAbsPathFile = new File(linkCSSAbsPath); 
							// Paths already in the shared list are skipped, which also stops
							// stylesheets that link to each other from recursing again;
							// File.length() is 0 for missing files, so those are skipped too.
							if(!DoesTheFileAlreadyExistInTheLinkedList(CSSlkl,linkCSSAbsPath) && linkCSSAbsPathFile.length()!=0){
								AbsPathAndSize AbsPaslAndSizeObject = new AbsPathAndSize(linkCSSAbsPath,Long.toString(linkCSSAbsPathFile.length()));
								CSSlkl.add(AbsPaslAndSizeObject); // add to the current object
								CSStotalBytes = CSStotalBytes + linkCSSAbsPathFile.length(); // add to the current total size
								
								if(FileTypeUtil.whatKindOfFile(new Path(linkCSSAbsPath)) == 5) {
									// The child shares CSSlkl, and its own total is added here
									// after it finishes.
									ParseCSS p = new ParseCSS(effectiveProject,linkCSSAbsPath,CSSlkl);
									p.SearchCSSAbsPathAndSize();
									CSStotalBytes += p.getCSStotalBytes();
								}
							}
						}
					}
					// Ends every listener the collector registered while building the links model.
					linksCollectorNotifier.cleanup();
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// Each failure is logged and the method returns with whatever total was built up so
			// far.
			Logger.log(e);
		}
		catch (CoreException e)
		{
			Logger.log(e);
		}
		catch (FileNotFoundException e)
		{
			Logger.log(e);
		}
		catch (IOException e)
		{
			Logger.log(e);
		}
		finally {
			// The stream opened for files outside the project is closed here, and errors on close
			// are ignored.
			if(inputStream != null) {
				try { inputStream.close(); } catch(IOException e) {}
			}
		}
    }

	/**
	 * Matches by exact string equality of absolute paths, scanning a copy of the list.
	 */
	private boolean DoesTheFileAlreadyExistInTheLinkedList(LinkedList CSSlkl,String linkCSSAbsPath) {
		LinkedList tempCSSlkl = new LinkedList(CSSlkl);
		for (Iterator itr = tempCSSlkl.iterator(); itr.hasNext();) {
			AbsPathAndSize object =(AbsPathAndSize)itr.next();
			if(linkCSSAbsPath.compareTo(object.getAbsPath()) == 0){
				return true;
			}
		}
		return false;
	}

    public long getCSStotalBytes(){
		return CSStotalBytes;
	}   
    public LinkedList getAbsPathAndSizeLinkedList(){
		return CSSlkl;
	}  
	class LinksCollectorNotifier implements ILinkCollectorNotifier {
		private LinkedList linkCollectorListeners = new LinkedList();

		/**
		 * Adding a listener that is already present has no effect.
		 */
		public void addListener(ILinkCollectorListener listener) {
			if (!linkCollectorListeners.contains(listener))
				linkCollectorListeners.add(listener);
		}

		public void removeListener(ILinkCollectorListener listener) {
			linkCollectorListeners.remove(listener);
		}

		public void cleanup() {
			// A copy is iterated, so a listener that removes itself in end() does not disturb the
			// loop.
			ListIterator li = ((LinkedList) linkCollectorListeners.clone()).listIterator();
			while (li.hasNext()) {
				ILinkCollectorListener listener = (ILinkCollectorListener) li.next();
				listener.end();
			}
		}
	}	
	
	 static Class uriResolverClass;

	    /**
	     * A missing class is rethrown as NoClassDefFoundError carrying the original message.
	     */
	    static Class classForName(String name) {
	        try {
	            return Class.forName(name);
	        } catch (ClassNotFoundException ex) {
	            // pass the error
	            throw new NoClassDefFoundError(ex.getMessage());
	        }
	    }  
	
}
