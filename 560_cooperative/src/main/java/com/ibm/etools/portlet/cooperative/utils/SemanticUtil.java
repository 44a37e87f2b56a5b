package com.ibm.etools.portlet.cooperative.utils;

import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.utilities.DOMUtilities;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Common code useful for dealing with Semantic Text.
 * 
 *
 */
public class SemanticUtil {
	
	/**
	 * Prefix of the local default namespace.
	 */
	private static final String LOCAL_NAMESPACE_PREFIX = "http://";

	/**
	 * searches a resource for jsp or jspf files.
	 * @param resource
	 * @param jspFiles
	 * @return
	 */
	public static List getJSPFiles(IResource resource, List jspFiles) {
		// A null list yields null, whereas a null resource returns the list unchanged.
		if(jspFiles == null)
			return null;
		if(resource == null)
			return jspFiles;
		// Files, folders and projects recurse; any other resource type adds nothing. A folder that
		// fails to list its members is logged and skipped, keeping files found so far.
		switch (resource.getType()) {
			case IResource.FILE:
				if("jsp".equals(resource.getFileExtension()) ||
				   "jspf".equals(resource.getFileExtension())){
					jspFiles.add(resource);
				}
				return jspFiles;
			case IResource.FOLDER:
				try {
					IResource[] children = ((IFolder) resource).members();
					for (int i = 0; i < children.length; i++) {
						getJSPFiles(children[i], jspFiles);
					}
				} catch (CoreException e) {
					PortletDesignTimePlugin.getLogger().log(e);
				}
				return jspFiles;
			case IResource.PROJECT:
				try {
					IResource[] children = ((IProject) resource).members();
					for (int i = 0; i < children.length; i++) {
						getJSPFiles(children[i], jspFiles);
					}
				} catch (CoreException e) {
					PortletDesignTimePlugin.getLogger().log(e);
				}
				return jspFiles;
		}
		return jspFiles;
	}
	
	/**
	 * Returns the document model for the given file, opened for read.
	 * @return
	 */
	public static IDOMModel getModel(IFile file) {
		IDOMModel model = null;
		IModelManager modelManager = StructuredModelManager.getModelManager();	
		try {
			// The model is obtained for read; on an I/O or core failure the error is logged and
			// null is returned.
			model = (IDOMModel) modelManager.getModelForRead(file);
		} catch (IOException e1) {
			PortletDesignTimePlugin.getLogger().log(e1);
		} catch (CoreException e2) {
			PortletDesignTimePlugin.getLogger().log(e2);
		}
		return model;
	}
	
	/**
	 * Finds the node that matches the class attribute given a className.
	 * @param parent
	 * @param className
	 * @return
	 */
	public static Element searchSemanticTag(Element parent, String className) {

		
		//Process each child
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
				
			// Depth first in document order: an element's own class is checked before its
			// children, so the outermost first match wins.
			if( n.getNodeType() == Node.ELEMENT_NODE){
					Element e = (Element)n;
					
					if(e.hasAttribute("class")){
						String attr = e.getAttribute("class");
						
						// Substring match, so "c2a" also matches a class of "c2a:typename" or
						// "myc2a".
						if(attr.indexOf( className) >= 0){
							return e;
						}
					}
					//Search for children
					if(e.hasChildNodes()){
						e= searchSemanticTag(e,className);
						if( e!= null ){
							return e;
						}
					}
			}
		}
		return null;
	}
	

	/**
	 * Calculates the default namespace for the a jsp. The default namespace
	 * is taken from the web project name (e.g. http://webProjects).
	 * 
	 * @param module
	 * 
	 */
	public static String getDefaultTargetNamespace(IVirtualComponent module) {

		return LOCAL_NAMESPACE_PREFIX + module.getName().toLowerCase();
	}
	
	/**
	 * Return a typeName that has not yet been used in one of the JSP files for the current namespace.
	 * 
	 * @param util
	 * @param namespace
	 */
	public static String getUniqueDataType(C2AWizardUtil util, String namespace){
		List vals = new ArrayList();
		List files = new ArrayList();
		//get a list of the jsps in the c2aWizard's module
		files = SemanticUtil.getJSPFiles(util.getModule().getRootFolder().getUnderlyingResource(),files);
		// Collects the text of every SPAN with class "c2a:typename" (case-insensitive) across all
		// JSP and JSPF files, each value once.
		if( files != null && !files.isEmpty() ){
			for (Iterator ite = files.iterator(); ite.hasNext();) {
				IFile file = null;
				try{
					file = (IFile)ite.next();
				}catch( ClassCastException ex){
					// Skip entries that are not files
					continue;
				}	
				// Assumes the model opens; a file whose model cannot be read yields null here.
				Document doc = SemanticUtil.getModel(file).getDocument();
				NodeList nodeList = doc.getElementsByTagName("SPAN");
				for(int i=0; i< nodeList.getLength();i++)
				{
					Node node = nodeList.item(i);
					if(node.getNodeType() == Node.ELEMENT_NODE){
						Element e = (Element) node;
						if(e.hasAttribute("class") && e.getAttribute("class").equalsIgnoreCase("c2a:typename")){
							String v = DOMUtilities.getChildText(e);
							if(!vals.contains(v))
								vals.add(v);
						}
					}
				}
			}
		}
		return generateDataType(vals,namespace);
	}
	/**
	 * Generate a unique datatype that is not already in the list.
	 * @param vals
	 * @return
	 */
	private static String generateDataType(List vals, String namespace){
		List dataTypeStrings = new ArrayList();
		String baseName = "MyDatatype";
		boolean found =false;
		int i=0;//this will be appended to base name
		// With no values found the plain "MyDatatype" is returned with no number appended.
		if(!vals.isEmpty()){
			//get list only of those strings starting with the local namespace prefix
			for (Iterator iterator = vals.iterator(); iterator.hasNext();) {
				String string = (String) iterator.next();
				if(string.startsWith(LOCAL_NAMESPACE_PREFIX)){
					dataTypeStrings.add(string);
				}
			}
			//if the list contains basename, get a new one
			while(!found){
				// Finds the lowest i from 0 whose "namespace#MyDatatype<i>" is unused, e.g. if
				// MyDatatype0 is taken this returns "MyDatatype1"; the namespace is not part of
				// the result.
				if(!dataTypeStrings.contains(namespace+"#" + baseName+ i))
				{
					found=true;
					baseName+=i;
				}
				i++;
			}
		}
		return baseName;
	}
	
}
