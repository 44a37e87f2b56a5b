/*
 * Locates Facelet composite components in a web project and reads their composite:interface
 * section. Every lookup of a single component goes through getCompositeFile, which builds the path
 * <web root>/resources/<library>/<component>.<extension>. Each reader opens the file's structured
 * model for read, walks the first composite:interface element and releases the model in finally.
 * Errors are swallowed, so callers get an empty list, null or 0 and never an exception.
 */
package com.ibm.etools.jsf.facelet.internal.util;

import com.ibm.etools.jsf.facelet.internal.contentmodel.CompositeAttributeInfo;
import com.ibm.etools.jsf.facelet.internal.contentmodel.CompositeInterfaceInfo;
import com.ibm.etools.jsf.util.JsfComponentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FaceletsUtil {

	/**
	 * The extension comes from the first file extension registered for the "jsf.facelet" content
	 * type; if that type is missing or has no extensions, "xhtml" is returned.
	 */
	public static String getDefaultFaceletExtension(IProject project) {
		String faceletsExtension = "xhtml"; //$NON-NLS-1$
		IContentType ct = Platform.getContentTypeManager().getContentType("jsf.facelet"); //$NON-NLS-1$
		if( ct != null ){
			String[] mappings = ct.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
			if( mappings != null && mappings.length > 0 ){
				faceletsExtension = mappings[0];
			}
		}
		return faceletsExtension;
	}
	
	/**
	 * Returns the composites that sit directly in <web root>/resources/<libraryName>; subfolders
	 * are not searched, and a null project or library name gives an empty list.
	 */
	public static List<IFile> getCompositesInLibrary(IProject project, String libraryName) {
		List<IFile> result = new ArrayList<IFile>();
		if( project != null && libraryName != null ){
			IVirtualComponent component = ComponentCore.createComponent(project);
			// The component's root folder maps to the project's web content folder, which anchors
			// the resources path.
			IFolder webContent = (IFolder)component.getRootFolder().getUnderlyingFolder();
			IFolder libraryFolder = webContent.getFolder("/resources/" + libraryName);
			if( libraryFolder.exists() ){
				try {
					IResource[] children = libraryFolder.members();
					for( int i = 0; i < children.length; i++ ){
						IResource child = children[i];
						// Keeps only existing files that JsfComponentUtil recognizes as Facelet
						// composites, so other files in the library folder are skipped.
						if( child.getType() == IResource.FILE && child.exists() && JsfComponentUtil.isFaceletComposite((IFile)child)){
							result.add((IFile)child);
						}
					}
					
				} catch (Exception e) {
				}
			}
		}
		// If listing the folder fails, the exception is ignored and the files collected so far are
		// returned.
		return result;
	}
	
	/**
	 * Same scan as getCompositesInLibrary, but rooted at <web
	 * root>/META-INF/resources/<libraryName>.
	 */
	public static List<IFile> getCompositesInWebFragment(IProject project, String libraryName) {
		List<IFile> result = new ArrayList<IFile>();
		if( project != null && libraryName != null ){
			IVirtualComponent component = ComponentCore.createComponent(project);
			IFolder webContent = (IFolder)component.getRootFolder().getUnderlyingFolder();
			IFolder libraryFolder = webContent.getFolder("/META-INF/resources/" + libraryName);
			if( libraryFolder.exists() ){
				try {
					IResource[] children = libraryFolder.members();
					for( int i = 0; i < children.length; i++ ){
						IResource child = children[i];
						if( child.getType() == IResource.FILE && child.exists() && JsfComponentUtil.isFaceletComposite((IFile)child)){
							result.add((IFile)child);
						}
					}
					
				} catch (Exception e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns null unless all three arguments are non-null and the library folder and component
	 * file both exist.
	 */
	public static IFile getCompositeFile(IProject project, String libraryName, String componentName) {
		IFile result = null;
		if( project != null && libraryName != null && componentName != null ){
			IVirtualComponent component = ComponentCore.createComponent(project);
			IFolder webContent = (IFolder)component.getRootFolder().getUnderlyingFolder();
			IFolder libraryFolder = webContent.getFolder("/resources/" + libraryName);
			if( libraryFolder.exists() ){
				// The file name is the component name plus the default extension; e.g. component
				// "button" in library "lib" with "xhtml" resolves to resources/lib/button.xhtml.
				IFile componentFile = libraryFolder.getFile(componentName + "." + getDefaultFaceletExtension(project));
				if( componentFile.exists() ){
					result = componentFile;
				}
			}
		}
		return result;
	}
	
	/**
	 * Collects one CompositeAttributeInfo per composite:attribute that is a direct child of the
	 * first composite:interface element; returns an empty list if the file is not found or cannot
	 * be read.
	 */
	public static List<CompositeAttributeInfo> getAttributesOfComposite(IProject project, String libraryName, String componentName) {
		List<CompositeAttributeInfo> result = new ArrayList<CompositeAttributeInfo>();
		IFile component = getCompositeFile(project, libraryName, componentName);
		if( component == null ){
			return result;
		}
		
		IStructuredModel model = null;
		
		try {
			IModelManager modelManager = StructuredModelManager.getModelManager();
			// Every model obtained here must be released in the finally block below, on success
			// and on failure alike.
			model = modelManager.getModelForRead(component);
			if( model instanceof IDOMModel ){ //Actually, should be true all the time.
				IDOMModel xmlModel = (IDOMModel)model;
				Document d = xmlModel.getDocument();
				//There should only be one interface element in a composite
				Node interfaceNode = null; 
				// Element lookups use the JSF composite namespace, so attribute and interface
				// elements in other namespaces are ignored.
				NodeList interfaces = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
				if( interfaces != null && interfaces.getLength() > 0 ){
					interfaceNode = interfaces.item(0);
				}
				if( interfaceNode != null ){
					// This returns composite:attribute elements from the whole document, so the
					// parent check below keeps only those declared directly in the interface.
					NodeList attributesList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "attribute");
					for( int i = 0; i < attributesList.getLength(); i++ ){
						Element e = (Element)attributesList.item(i);
						// Nested attributes, such as those inside another element within the
						// interface, fail this identity check and are skipped.
						if( e.getParentNode() == interfaceNode ){
							//We have an attribute defined in the composite's top-level interface section.
							String name = e.getAttribute("name");
							String type = e.getAttribute("type");
							String required = e.getAttribute("required");
							String shortDescription = e.getAttribute("shortDescription");
							// The required flag is true only for the exact string "true"; "TRUE",
							// or an absent attribute (which DOM returns as an empty string), gives
							// false.
							CompositeAttributeInfo attrInfo = new CompositeAttributeInfo(name, type, "true".equals(required), shortDescription);
							result.add(attrInfo);
						}
					}
				}
				
			}
		} catch( Exception e ){
			
		} finally {
			// Releasing the read reference balances getModelForRead; nulling the variable keeps it
			// from being released twice.
			if( model != null ){
				model.releaseFromRead();
				model = null;
			}
		}
		return result;
	}
	
	/**
	 * Finds the first direct child attribute of the interface whose name equals attributeName;
	 * returns null for a missing file, a null name, no match or any error.
	 */
	public static CompositeAttributeInfo getAttributeOfComposite(IProject project, String libraryName, String componentName, String attributeName ) {
		CompositeAttributeInfo result = null;
		IFile component = getCompositeFile(project, libraryName, componentName);
		if( component == null || attributeName == null ){
			return null;
		}
		
		IStructuredModel model = null;
		
		try {
			IModelManager modelManager = StructuredModelManager.getModelManager();
			model = modelManager.getModelForRead(component);
			if( model instanceof IDOMModel ){ //Actually, should be true all the time.
				IDOMModel xmlModel = (IDOMModel)model;
				Document d = xmlModel.getDocument();
				//There should only be one interface element in a composite
				Node interfaceNode = null; 
				NodeList interfaces = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
				if( interfaces != null && interfaces.getLength() > 0 ){
					interfaceNode = interfaces.item(0);
				}
				if( interfaceNode != null ){
					NodeList attributesList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "attribute");
					for( int i = 0; i < attributesList.getLength(); i++ ){
						Element e = (Element)attributesList.item(i);
						if( e.getParentNode() == interfaceNode ){
							String foundName = e.getAttribute("name");
							// Case-sensitive match; stops at the first hit, so a duplicate name
							// later in the document is never returned.
							if( attributeName.equals(foundName) ){
								//We have an attribute defined in the composite's top-level interface section.
								String type = e.getAttribute("type");
								String required = e.getAttribute("required");
								String shortDescription = e.getAttribute("shortDescription");
								result = new CompositeAttributeInfo(attributeName, type, "true".equals(required), shortDescription);
								break;
							}
						}
					}
				}
				
			}
		} catch( Exception e ){
			// Any failure discards a partly built result and the method returns null.
			result = null;
		} finally {
			if( model != null ){
				model.releaseFromRead();
				model = null;
			}
		}
		return result;
	}
	
	
	/**
	 * Reads name, displayName and shortDescription from the first composite:interface element in
	 * document order; returns null if there is no such element or reading fails.
	 */
	public static CompositeInterfaceInfo getInterfaceOfComposite(IProject project, String libraryName, String componentName) {
		CompositeInterfaceInfo result = null;
		IFile component = getCompositeFile(project, libraryName, componentName);
		if( component == null ){
			return null;
		}
		
		IStructuredModel model = null;
		
		try {
			IModelManager modelManager = StructuredModelManager.getModelManager();
			model = modelManager.getModelForRead(component);
			if( model instanceof IDOMModel ){ //Actually, should be true all the time.
				IDOMModel xmlModel = (IDOMModel)model;
				Document d = xmlModel.getDocument();
				NodeList interfaceNodeList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
				if( interfaceNodeList != null && interfaceNodeList.getLength() > 0 ){
					Element e = (Element)interfaceNodeList.item(0);
						String name = e.getAttribute("name");
						String displayName = e.getAttribute("displayName");
						String shortDescription = e.getAttribute("shortDescription");
						// Attributes missing on the element are stored as empty strings rather
						// than null.
						result = new CompositeInterfaceInfo(name, displayName, shortDescription);
				}
				
			}
		} catch( Exception e ){
			result = null;
		} finally {
			if( model != null ){
				model.releaseFromRead();
				model = null;
			}
		}
		return result;
	}
	
	/**
	 * Returns the names of composite:facet elements declared directly in the interface, in
	 * document order; a facet with no name contributes an empty string.
	 */
	public static List<String> getFacetsOfComposite(IProject project, String libraryName, String componentName) {
		List<String> result = new ArrayList<String>();
		IFile component = getCompositeFile(project, libraryName, componentName);
		if( component == null ){
			return result;
		}
		
		IStructuredModel model = null;
		
		try {
			IModelManager modelManager = StructuredModelManager.getModelManager();
			model = modelManager.getModelForRead(component);
			if( model instanceof IDOMModel ){ //Actually, should be true all the time.
				IDOMModel xmlModel = (IDOMModel)model;
				Document d = xmlModel.getDocument();
				//There should only be one interface element in a composite
				Node interfaceNode = null; 
				NodeList interfaces = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
				if( interfaces != null && interfaces.getLength() > 0 ){
					interfaceNode = interfaces.item(0);
				}
				if( interfaceNode != null ){
					NodeList facetsList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "facet");
					for( int i = 0; i < facetsList.getLength(); i++ ){
						Element e = (Element)facetsList.item(i);
						// Facet elements outside the interface, or nested deeper within it, are
						// excluded.
						if( e.getParentNode() == interfaceNode ){
							String name = e.getAttribute("name");
							result.add(name);
						}
					}
				}
				
			}
		} catch (Exception e ){
			
		} finally {
			if( model != null ){
				model.releaseFromRead();
				model = null;
			}
		}
		return result;
	}
	
	/**
	 * Each matching direct child of the interface ORs in its bit; e.g. an interface with
	 * editableValueHolder and actionSource gives 2 | 4 = 6. Repeats of one kind do not change the
	 * result.
	 */
	public static int getComponentBehaviorType(IProject project, String libraryName, String componentName ){
		// Bit flags: 1 = value holder, 2 = editable value holder, 4 = action source
		int result = 0;
		IFile component = getCompositeFile(project, libraryName, componentName);
		if( component == null ){
			return result;
		}
		
		IStructuredModel model = null;
		
		try {
			IModelManager modelManager = StructuredModelManager.getModelManager();
			model = modelManager.getModelForRead(component);
			if( model instanceof IDOMModel ){ //Actually, should be true all the time.
				IDOMModel xmlModel = (IDOMModel)model;
				Document d = xmlModel.getDocument();
				//There should only be one interface element in a composite
				Node interfaceNode = null; 
				NodeList interfaces = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
				if( interfaces != null && interfaces.getLength() > 0 ){
					interfaceNode = interfaces.item(0);
				}
				if( interfaceNode != null ){
					NodeList editableValueHoldersList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "editableValueHolder");
					for( int i = 0; i < editableValueHoldersList.getLength(); i++ ){
						Element e = (Element)editableValueHoldersList.item(i);
						if( e.getParentNode() == interfaceNode ){
							result |= 2;
						}
					}
					NodeList valueHoldersList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "valueHolder");
					for( int i = 0; i < valueHoldersList.getLength(); i++ ){
						Element e = (Element)valueHoldersList.item(i);
						if( e.getParentNode() == interfaceNode ){
							result |= 1;
						}
					}
					NodeList actionSourcesList = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "actionSource");
					for( int i = 0; i < actionSourcesList.getLength(); i++ ){
						Element e = (Element)actionSourcesList.item(i);
						if( e.getParentNode() == interfaceNode ){
							result |= 4;
						}
					}
				}
				
			}
		} catch (Exception e ){
			
		} finally {
			if( model != null ){
				model.releaseFromRead();
				model = null;
			}
		}
		// If no component file is found, no interface exists or reading fails before any match,
		// the result is 0; a failure after a match keeps the bits already set.
		return result;
	}
}
