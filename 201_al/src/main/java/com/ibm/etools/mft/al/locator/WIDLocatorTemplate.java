package com.ibm.etools.mft.al.locator;

import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.wsspi.al.ArtifactLocator;
import com.ibm.wsspi.al.LocatorDefinition;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * A project specific ArtifactLocator that searches the source
 * folders of the project found in the bootstrap context for files
 * with a given extension and a given targetNamespace.
 */

public class WIDLocatorTemplate implements ArtifactLocator {

	/**
	* The copyright statement for this field.
	*/

	public static final String copyright = LocatorDefinitionImpl.copyright;

	private LocatorDefinition locatorDefinition = null;
	private Map bootstrapContext = null;
	
	/**
	 * Constructor to instantiate this LocatorService.
	 */
	public WIDLocatorTemplate() {
		super();
	}

	/**
	 * Initialize this ArtifactLocator by remembering the bootstrap
	 * context and the locator definition.
	 * <p>
	 * @param bootstrapContext a Map containing information 
	 * 				necessary to operate. The project to search is
	 * 				taken from its "Project" entry.
	 * @param locatorDefinition the locatorDefinition object which
	 * 				initially defined and created this instance.
	 */
	@Override
	public void initialize(Map bootstrapContext, 
               LocatorDefinition locatorDefinition) {
		LogFacility.initEntry (new Object[]{"bootstrapContext", "locatorDefinition"},
				new Object[]{bootstrapContext, locatorDefinition},
				"Initializing TEMPLATE WID LOCATOR");
        this.locatorDefinition = locatorDefinition;
        this.bootstrapContext = bootstrapContext;
	}
	/**
	 * This method is called to query the artifacts provided by
	 * this locator.  Given the mime type and targetNamespace 
	 * information, an implementation of this method returns 
	 * a Collection that contains the platform resource URI strings
	 * of all matching files in the project.  The results are not sorted.
	 * 
	 * @param mime 
	 *         the mime type, used as file extension
	 * @param targetNamespace 
	 *         specific target namespace being requested.
	 *         
	 * @return a Collection that contains the URI strings of all matching files.
	 */
	@Override
	public Collection<String> query(String mime, String targetNamespace) {
		LogFacility.resolutionEntry(new Object[]{"mime", "targetNamespace"},
				new Object[]{mime, targetNamespace},
				"Template locator searching for URLs");
		Collection urls = new ArrayList();
		// Step 0: Grab any resources (IFiles) that exists within the specified project
		// and place them in lstResources

		IProject project = getProject();
		List lstResources = new BasicEList();
		try {
			// Starts with fromSrc false so that only files under Java source folders of the
			// project are collected; a failure here is logged and the query returns whatever was
			// gathered.
			getIResources(project, new String[]{mime}, lstResources, false);
		} catch (CoreException ce) {
			ArtifactLoaderPlugin.log(ce);
		}
		
		// Step 1: Itterate through lstResources and:
		//	- Read the file content into tmpUrlData
		//	- If its namespace matches targetNamespace, add it to urls 
		
		for (Iterator i = lstResources.iterator(); i.hasNext();) {
			IFile tmpIFile = (IFile) i.next();
			InputStream fs = null;
			InputStreamReader srcReader = null;
			try {
				if(tmpIFile != null && tmpIFile.exists()) {
					fs = tmpIFile.getContents();
					srcReader = new InputStreamReader(new BufferedInputStream(fs), ResourcesPlugin.getEncoding());
					StringBuffer tmpUrlData = new StringBuffer();
					char[] s = new char[2048];
					int length = srcReader.read(s);
					// Reading stops on end of stream (-1); the whole file is held in memory before
					// the namespace search.
					while (length > 0) {
						tmpUrlData.append(s, 0, length);
						length = srcReader.read(s);
					}
					// This will grab the header where the namespace is located. 
					int indexOfTargetNamespace = tmpUrlData.indexOf("targetNamespace");
					if (indexOfTargetNamespace != -1) {
						// Scanning starts right after the first occurrence of "targetNamespace" in
						// the file, whether it is an attribute or not.
						String nmSpaceSubstr = tmpUrlData.substring(indexOfTargetNamespace + "targetNamespace".length());
						StringTokenizer strToker = new StringTokenizer(nmSpaceSubstr);
						String tmpToken = "";
						String tmpFullNSDecl = "";
						// "=" may be its own token (whitespace before the value).
						// If it is, operate on the next token and drop its opening quote.
						// Else, drop the leading '="' of the current token.
						if ("=".equals(tmpToken = (String) strToker.nextElement())) {
							String incompleteNS = (String) strToker.nextElement();
							tmpFullNSDecl = incompleteNS.substring(1);
						} else {
							// Drops the two leading characters, which are expected to be '=' and
							// the opening quote, e.g. ="urn:a" becomes urn:a".
							tmpFullNSDecl = tmpToken.substring(2);
						}
	
						// This will grab the namespace declaration
						tmpFullNSDecl = tmpFullNSDecl.substring(0, tmpFullNSDecl.indexOf('"'));
						
						// create a URL if it matches.
						if (tmpFullNSDecl.equals(targetNamespace)) {
							// Matches are returned as platform resource URI strings built from the
							// workspace path of the file.
							urls.add(URI.createPlatformResourceURI(tmpIFile.getFullPath().toString()).toString());
						}

					}
				} // if(file extists)
			} catch (IOException e) {
				ArtifactLoaderPlugin.log(e);
			} catch (CoreException e2) {
				ArtifactLoaderPlugin.log(e2);
			} finally {
				try {
					// Closing the reader also closes the wrapped streams; the raw stream is closed
					// directly only when the reader was never created.
					if (srcReader != null) {
						srcReader.close();
					} else if (fs != null) {
						fs.close();
					}
				} catch (IOException er) {
					ArtifactLoaderPlugin.log(er);
				}
			}
		
		} // for(iterator)
		LogFacility.resolutionExit(urls);
		return urls;
	}

	/**
	 * This locator does not support querying target namespaces.
	 * 
	 * @param mime the mime type.
	 * @return always null
	 */
	@Override
	public Collection queryTargetNamespaces(String mime) {
		LogFacility.resolutionEntry(new Object[]{"mime"},
				new Object[]{mime},
				"Universal locator searching for TNSs");
		// Always returns null, so callers cannot list namespaces through this locator.
		Collection urls = null;
		
		LogFacility.resolutionExit(urls);
		return urls;
	}

	/**
	 * Return the original LocatorDefinition object used to create this object.
	 * 
	 * @return the LocatorDefinition used to create this object.
	 */
	@Override
	public LocatorDefinition getLocatorDefinition() {
		return locatorDefinition;
	}
	
	/**
	 * Get the project that this project specific locator resides in.
	 * @return the project
	 */
	private IProject getProject() {
		// Requires the bootstrap context to hold an IProject under "Project"; initialize must run
		// before query.
		return (IProject)bootstrapContext.get("Project");
	}
	private static void getIResources(IContainer ifldr, String[] extensions, List<IResource> vResources, boolean fromSrc) throws CoreException{
		// If we're not from our source directory, determine
		// if we're currently in it so that we can set the information
		// properly.
		if(!fromSrc){
			IJavaElement javaEL = JavaCore.create(ifldr);
			if(javaEL != null){
				// For a project, this folder counts as source if it is the underlying resource of
				// any package fragment root.
				if(javaEL instanceof IJavaProject){
					IPackageFragmentRoot rootEl[] = ((IJavaProject)javaEL).getAllPackageFragmentRoots();
					for(int i = 0; i < rootEl.length;i++){
						IPackageFragmentRoot root = rootEl[i];
						if(root.getUnderlyingResource() != null){
							if(root.getUnderlyingResource().equals(ifldr)){
								fromSrc = true;
								break;
							}
						}
					}
				}else if (javaEL instanceof IPackageFragmentRoot) {
					IPackageFragmentRoot root = (IPackageFragmentRoot) javaEL;
					if(root.getKind() == IPackageFragmentRoot.K_SOURCE){
						fromSrc = true;
					}
				}
			}
		}else{
			// If we're from source see if we care or not.
			// Our source file/folder can't be our output folder.
			if(ifldr instanceof IFolder){
				IJavaElement javaEL = JavaCore.create(ifldr);
				if(javaEL != null ){
					if((javaEL instanceof IPackageFragment) || javaEL instanceof IPackageFragmentRoot){
						// Folders that resolve to the project output location are skipped so
						// compiled copies are not reported.
						if(javaEL.getPath().equals(javaEL.getJavaProject().getOutputLocation())){
							// We're in the output folder which cannot contain source data
							return;
						}
					}else{
						// Other Java elements are not searched
						return;
					}
				}else{
					// Not a Java element: files below here are not treated as source
					fromSrc = false;
				}
			}
		}
		
		IResource[] content = ifldr.members();
		for (int i = 0; i < content.length; i++) {
			IResource element = content[i];
			// A file is collected once per matching extension entry, so duplicate extensions add
			// it more than once.
			if (element instanceof IFile && fromSrc) {
				String fileExt = ((IFile) element).getFileExtension();
				if(fileExt != null){
					for (int j = 0; j < extensions.length; j++) {
						if (fileExt.equals(extensions[j])) {
							vResources.add(element);
						}
					}
				}
			} else if (element instanceof IContainer) {
				getIResources((IContainer) element, extensions, vResources, fromSrc);
			}
		}
	}

}
