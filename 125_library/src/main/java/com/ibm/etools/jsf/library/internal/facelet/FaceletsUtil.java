/*
 * Finds facelet composite files under the web root's resources folder, reads their composite
 * interface and attribute declarations through the structured DOM model, and packages one
 * composite folder into a jar. getFaceletCompositeFolders walks the resources folder through
 * getFaceletCompositeSubFolders and containsFacelets, while getCompositesInLibrary lists the
 * composites of one library subfolder. createJar stages copies under the project's META-INF
 * through FileUtil, adds a generated taglib.xml, exports on the display thread with validation
 * suspended, then removes META-INF if it created it. Failures inside the try blocks are logged
 * through Activator, and the methods return whatever they gathered before the failure.
 */
package com.ibm.etools.jsf.library.internal.facelet;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.ui.jarpackager.IJarExportRunnable;
import org.eclipse.jdt.ui.jarpackager.JarPackageData;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FaceletsUtil {
	
	/**
	 *  Files created by Library wizard
	 * 
	 *  <project>
	 *  		+ resources
	 *  			+ <library name>
	 *  					facelet composite files
	 *  					Taglib.xml
	 *  		 
	 */
	
	/**
	 * Returns a list of facelet composite documents that are packaged into the specified       library name
	 * 
	 * @param compositesPrj    any prepared web project
	 * @param libraryName      any facelet tag library name
	 *    
	 * @return                 a list of facelet composite documents
	 */
	
	public static List<IFile> getCompositesInLibrary(IProject compositesPrj, String libraryName) {
		
		List<IFile> composites = new ArrayList<IFile>();
		
		// A null project or name gives an empty list, not null, so callers can iterate without a
		// check.
		if (compositesPrj == null || libraryName == null) 
		  return composites;
	        
		// Get the web folder
		IVirtualComponent component = ComponentCore.createComponent(compositesPrj);
		IVirtualFolder virtualFolder = component.getRootFolder();    
		// The cast expects the web root to be a folder; getFaceletCompositeFolders tests this with
		// instanceof instead of casting.
		IFolder webContentFolder = (IFolder) virtualFolder.getUnderlyingFolder();
		// For library "mylib" this resolves to <web root>/resources/mylib.
		IFolder libraryFolder =   webContentFolder.getFolder("/resources/" + libraryName);
		
		if  (!libraryFolder.exists()) 
			return composites;
		 	
		try {				   
			IResource[] members = libraryFolder.members();
			
			 // Only direct members are examined: existing files that JsfComponentUtil recognises
			 // as composites are kept, and subfolders are not descended into.
			 for (int i=0; i < members.length; i++)  {
				IResource iResource = members[i];
				if (iResource.getType() == IResource.FILE &&
					iResource.exists() &&
					(JsfComponentUtil.isFaceletComposite((IFile) iResource)))
					composites.add((IFile) iResource);
		    }
		} catch (Exception e) {
				// Composites collected before the exception are still returned.
				Activator.log(e);
		}
		
		return composites;
	}
	
	/**
	 * Returns a list of facelet composite attributes.
	 * 
	 * @param faceletComposite    any composite document
	 *    
	 * @return                a list of facelet composite attributes
	 */
	public static List<CompositeAttributeInfo> getCompositeAttributes(IFile faceletComposite) {
		
		List<CompositeAttributeInfo> attributes = new ArrayList<CompositeAttributeInfo>();
		
		// We have no document to parse
		if (faceletComposite == null || !faceletComposite.exists())
		  return attributes;
	    
		IStructuredModel model = null;
		try {
		   IModelManager manager = StructuredModelManager.getModelManager();
		   // getModelForRead takes a shared read reference; the finally block releases it on every
		   // exit path, including exceptions, so the model manager's count stays balanced.
		   model = manager.getModelForRead(faceletComposite);	   	
		   if (model instanceof IDOMModel) {
		   	  IDOMModel domModel = (IDOMModel)model;
		   	  Document d = domModel.getDocument();
		   	  // Matching is by namespace URI and local name, so whatever prefix the file binds to
		   	  // that namespace is accepted; results come in document order.
		   	  NodeList attributeNodes = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "attribute");
		   	  for (int i=0; i<attributeNodes.getLength(); i++) {
		   		  Element attrEl = (Element)attributeNodes.item(i);
		   		  String name = attrEl.getAttribute("name");
		   		  // getAttribute returns an empty string for a missing attribute, so attributes
		   		  // without a name are dropped.
		   		  if (name==null || "".equals(name)) continue;
		   		  String displayName = attrEl.getAttribute("displayName");
		   		  String description = attrEl.getAttribute("shortDescription");
		   		  String type = attrEl.getAttribute("type");
		   		  String required = attrEl.getAttribute("required");
		   		  // Any value other than "true" in any letter case becomes "false": "TRUE" is kept
		   		  // as written, while "yes" or a missing value becomes "false".
		   		  if (!Boolean.TRUE.toString().equalsIgnoreCase(required))
		   		  	required = Boolean.FALSE.toString();
		   		  
		   		  // displayName, description and type are passed exactly as read, as empty strings
		   		  // when absent.
		   		  CompositeAttributeInfo attrInfo = new CompositeAttributeInfo(name, displayName, description, type, required);
		   		  attributes.add(attrInfo);
		   	  }
		     }
		} catch (Exception e) {
				Activator.log(e);
		} finally {
		    if (model != null) {
		        model.releaseFromRead();
			    model = null;
			}
		}
			
		return attributes;
     }
	
	/**
	 * Returns information about the facelet composite.
	 * 
	 * @param faceletComposite    any composite document
	 *    
	 * @return                information about the facelet composite
	 */
	public static CompositeInterfaceInfo getCompositeInterface(IFile faceletComposite) {
		// Stays null when the model is not a DOM model, the file has no interface element, or
		// reading fails.
		CompositeInterfaceInfo interfaceInfo = null;		
		// We have no document to parse
		if (faceletComposite == null || !faceletComposite.exists())
		  return null;
	    
		IStructuredModel model = null;
		try {
		   IModelManager manager = StructuredModelManager.getModelManager();
		   model = manager.getModelForRead(faceletComposite);	   	
		   if (model instanceof IDOMModel) {
			  IDOMModel domModel = (IDOMModel)model;
		   	  Document d = domModel.getDocument(); 
		   	  NodeList interfaceNodes = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
		   	  // Only the first interface element is used; any later ones are ignored.
		   	  if (interfaceNodes.getLength()>0) {
		   		  Element attrEl = (Element)interfaceNodes.item(0);
		   		  String name = attrEl.getAttribute("name");
		   		  if (name==null || "".equals(name)) {
		   		    // Without a name attribute the file name minus its last extension is used:
		   		    // "button.xhtml" gives "button", "a.b.xhtml" gives "a.b", and a name with no
		   		    // dot is used whole.
		   		    name=faceletComposite.getName();
		   		    int nPos = name.lastIndexOf(".");
		   		    if (nPos!=-1)	  
		   		     name = name.substring(0, nPos);
		   		  }
		   		  String displayName = attrEl.getAttribute("displayName");
		   		  String shortDescription = attrEl.getAttribute("shortDescription");
		   		  interfaceInfo = new CompositeInterfaceInfo(name, displayName, shortDescription);
		     }
		   }
		} catch (Exception e) {
				Activator.log(e);
		} finally {
		    if (model != null) {
			   model.releaseFromRead();
			   model = null;
			}
		}
		
		return interfaceInfo; 
	}
	
	/**
	 * Creates jar file for the facelet composites.
	 * 
	 * @param compositesPrj       project where assets are stored
	 * @param compositesFolder    folder where composites are located
	 * @param jarPath             location for the jar file
	 * @param monitor             progress monitor
	 * 
	 */
	public static void createJar(IProject compositesPrj, IFolder compositesFolder, IPath jarPath, IProgressMonitor monitor) {
		
		// Ten work units are allocated; creating META-INF takes one, and FileUtil draws further
		// child units while staging.
		SubMonitor subMonitor = SubMonitor.convert(monitor, NLS.bind(Messages.LibraryWizard_Processing, compositesPrj.getName()), 10);
		
		try {
			
			// Set up jar package data
			final JarPackageData jarPackageData = new JarPackageData();
			// No manifest is saved
			jarPackageData.setSaveManifest(false);
			jarPackageData.setExportJavaFiles(true);
			jarPackageData.setOverwrite(true);
			jarPackageData.setExportClassFiles(true);
			jarPackageData.setBuildIfNeeded(true);
			jarPackageData.setExportErrors(true);
			jarPackageData.setExportWarnings(true);
	    	jarPackageData.setCompress(true);
	    	jarPackageData.setIncludeDirectoryEntries(false);
	    	jarPackageData.setUseSourceFolderHierarchy(false);
	    	jarPackageData.setExportOutputFolders(false);
			jarPackageData.setJarLocation(jarPath);
			
			// Records whether META-INF is created here so that the cleanup below removes only a
			// folder this call made.
			boolean deleteMetaInfFolder = false;
			
			IFolder metaInfFolder = compositesPrj.getFolder(new Path("META-INF"));
			if (!metaInfFolder.exists()) {
				deleteMetaInfFolder = true;
				// META-INF must exist before FileUtil stages copies beneath it.
				metaInfFolder.create(true, true, subMonitor.newChild(1));
			}
			
			// Create taglib.xml
			IFile taglibXml = TaglibXmlUtil.createTaglibXmlFile(compositesPrj, compositesFolder);
						
			// Prepare facelet files
			ArrayList<IFile> files = FileUtil.prepareFilesInFolder(compositesPrj, compositesFolder, subMonitor);
			
			// If taglib.xml could not be created, the jar holds only the staged files.
			if (taglibXml != null) 
				files.add(taglibXml);
			
			// The exported elements are the staged copies that FileUtil returns, not the original
			// composite files.
			jarPackageData.setElements(files.toArray());
			
			final IJarExportRunnable runnable = jarPackageData.createJarExportRunnable(null);
			// syncExec runs the export on the display thread and blocks until it returns, so the
			// META-INF cleanup below runs only after the export finishes.
			Display.getDefault().syncExec(new Runnable() {		
				public void run() {
					// Export with no progress bar while validation is suspended
					boolean validationState = ValidationFramework.getDefault().isSuspended();
					try {			
						ValidationFramework.getDefault().suspendAllValidation(true);
						runnable.run(new NullProgressMonitor());		
					} catch (Exception e) {
						Activator.log(e);
					} finally {
						ValidationFramework.getDefault().suspendAllValidation(validationState);
					}
				}
			});
			
			// A META-INF folder that existed before this call is left in place.
			if (deleteMetaInfFolder) {
				// clean up
				if (metaInfFolder.exists())
					FileUtil.deleteFolder(metaInfFolder);
			}
			
		} catch(Exception e) {
			Activator.log(e);
		}
		
		// Reached after both success and a logged failure, so the monitor is always marked done.
		subMonitor.done();
	
	}
	
	/**
	 * Returns the direct child folders of resources that directly hold at least one composite
	 * file; deeper levels are not searched.
	 */
	private static List<IFolder>  getFaceletCompositeSubFolders(IFolder resourcesFolder) {
		
		List<IFolder> subFolders = new ArrayList<IFolder>();
		
		try {
			
			IResource[] members  = resourcesFolder.members();

			for (int i=0; i<members.length; i++) {
				IResource member = members[i];
				if (member.getType() == IResource.FOLDER)
					if (containsFacelets((IFolder)member))
						 subFolders.add((IFolder)member);
			}
		} catch (CoreException e) {
			Activator.log(e); 
		}
		
		return subFolders; 	
	}

	/**
	 * Returns at the first composite file found among the immediate members; on a CoreException it
	 * logs and answers false.
	 */
	private static boolean containsFacelets(IFolder folder) {

		try {
			
			IResource[] members  = folder.members();

			for (int i=0; i<members.length; i++) {
				IResource member = members[i];
				if (member.getType() == IResource.FILE)
					if (JsfComponentUtil.isFaceletComposite((IFile)member))
						 return true;
			}
		} catch (CoreException e) {
			Activator.log(e);
		}
		
		return false; 
	}
	
	/**
	 * Returns null, not an empty list, when the project, component or root folder is missing, the
	 * root is not a folder, or resources does not exist; callers must test for null.
	 */
	public static List<IFolder> getFaceletCompositeFolders(IProject compositesPrj) {

		IFolder webContentFolder = null;
		
		if (compositesPrj != null) {
			// Get the web folder
			IVirtualComponent component = ComponentCore.createComponent(compositesPrj);
			if (component != null) {
				IVirtualFolder virtualFolder = component.getRootFolder();
				if (virtualFolder != null) {
					IContainer underlyingFolder = virtualFolder.getUnderlyingFolder();			
					if (underlyingFolder instanceof IFolder)
						webContentFolder = (IFolder) underlyingFolder;
				}
			}
		}
		
		if (webContentFolder == null) 
			return null;

		IFolder resourceFolder = webContentFolder.getFolder("resources");

		if (resourceFolder != null && resourceFolder.exists())
			return FaceletsUtil.getFaceletCompositeSubFolders(resourceFolder);
		 	
		return null;
	}

}
