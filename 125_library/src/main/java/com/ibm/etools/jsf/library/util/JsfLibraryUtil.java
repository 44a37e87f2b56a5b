package com.ibm.etools.jsf.library.util;

import com.ibm.etools.jsf.library.internal.facelet.FaceletsUtil;
import com.ibm.etools.jsf.library.internal.facelet.FileUtil;
import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.DropIntentType;
import com.ibm.etools.jsf.library.internal.model.LibraryConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.internal.model.TagTypeType;
import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.LibraryGenerationUtil;
import com.ibm.etools.jsf.util.TextNodeUtil;
import com.ibm.etools.jsf.util.TldEntityResolver;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.AttributesType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.LibraryFactory;
import com.ibm.etools.webtools.library.core.model.MappingType;
import com.ibm.etools.webtools.library.core.model.MappingsType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.etools.webtools.library.core.model.VisualizationType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Utility class that manages relationships between JLD definition files and JSP Tag Libraries.
 * 
 */
public class JsfLibraryUtil {
    
    /**
     * A minimal library-definition document with no content, written as the initial body of a new
     * JLD file.
     */
    private static final String EMPTY_LIBRARY_DEFINITION =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + //$NON-NLS-1$
        "<library-definition" + //$NON-NLS-1$
        " xmlns=\"http://www.ibm.com/facesLibrary\"" + //$NON-NLS-1$
        " xmlns:xmi=\"http://www.omg.org/XMI\"" + //$NON-NLS-1$
        " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + //$NON-NLS-1$
        " xsi:schemaLocation=\"http://www.ibm.com/facesLibrary http://www.ibm.com/facesLibrary.xsd\"></library-definition>"; //$NON-NLS-1$
    
    /**
     * These suffixes identify taglib entries when scanning a jar and decide whether a definition
     * is treated as facelet-based.
     */
    private static final String TLD = ".tld"; //$NON-NLS-1$
    private static final String TAGLIB_XML = ".taglib.xml"; //$NON-NLS-1$
    
    private JsfLibraryUtil() {
        // Do not allow instances to be created
    }
    
    /**
     * Creates an empty JLD definition file in the specified location.
     * 
     * @param project project to hold the JLD file
     * @param projectRelativePath path to the file relative to the project
     * @return the created file resource, the existing file, or null if it could not be created 
     */
    public static IResource createLibraryDefinitionFile(IProject project, IPath projectRelativePath) {
        
        // The library nature is ensured before the existence check, so an existing file also
        // leaves the project marked as a library project.
        if (!LibraryUtil.isLibraryProject(project)) {
            LibraryUtil.addLibraryNature(project);
        }
        
        IFile file = project.getFile(projectRelativePath);

        // An existing file is returned as is, never overwritten with the empty template.
        if (file.exists()) {
            return file;
        }

        // The template is ASCII-only, so the platform default encoding still yields bytes that
        // match the UTF-8 declaration.
        ByteArrayInputStream stream = new ByteArrayInputStream(EMPTY_LIBRARY_DEFINITION.getBytes());

        try {
            // A creation failure is reported as null rather than thrown.
            file.create(stream, true, null);
            return file;
        } catch (CoreException e) {
            return null;
        }

    }
    
    /**
     * Returns the highest version library definition for the specified faces taglib URI.
     * 
     * @param taglibUri the taglib URI
     * @param context any project in the same workspace as the library definition
     * 
     * @return the library definition for the specified taglib or <code>null</code> if a matching
     *         library definition could not be found
     */
    public static LibraryDefinitionType getLibraryDefinition(String taglibUri, IProject context) {
        // The context project does not narrow the lookup; the highest version registered for the
        // URI under the "JSF" category is returned.
        return (LibraryDefinitionType) 
            LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(taglibUri, "JSF"); //$NON-NLS-1$
    }
    
    /**
     * Returns the tag definition for the specified JSP taglib tag.
     * 
     * @param taglibUri the URI for the tag to be retrieved
     * @param tagName
     * @param context
     * @return the tag definition for the specified JSP taglib tag
     */
    public static TagType getTagModel(String taglibUri, String tagName, IProject context) {
        // The element is looked up by URI, tag name and the "JSF" category. The version argument
        // comes from getInstalledLibraryVersion.
        return (TagType) LibraryUtil.getElementModel(taglibUri, tagName, "JSF", //$NON-NLS-1$
                getInstalledLibraryVersion(taglibUri,context));
    }
    
    /**
     * Returns the tag definition for the tag with the specified name in the specified library.
     * 
     * @param libraryDefinition
     * @param tagName
     * @return the tag definition for the tag
     */
    public static TagType getTagModel(LibraryDefinitionType libraryDefinition, String tagName) {
        return (TagType) LibraryUtil.getElementModel(libraryDefinition, tagName);
    }
    
    private static String getInstalledLibraryVersion(String taglibUri, IProject context) {
        return null;
    }
    
    /**
     * Fills in the initial tag definitions and attributes for the specified taglib URI and TLD.
     * 
     * @param libraryDefinition the model for the palette
     * @param tldDoc the "live" document model of the TLD
     * @param categoryName the category name to assign to the palette drawer
     * @param jarPath location of the jar file containing the tag implementation classes
     * @param extraJars location of additional jar files referenced by the tags (used for determining tag behavior)
     * @param componentLibraryProject component library project containing the jsp custom components
     * @param monitor the progress monitor
     */
    public static void fillTagsFromTLD(LibraryDefinitionType libraryDefinition, 
            Document tldDoc, String categoryName, String jarPath, String[] extraJars, IProject componentLibraryProject,
            IProgressMonitor monitor) {
        
        try {
        
            // The first existing library container is reused, so repeated runs add to it instead
            // of creating a second palette drawer.
            BaseLibraryType categoryType = null;
            
            // We don't delete existing stuff
            if(libraryDefinition.getLibrary().size() > 0) {
                categoryType = (BaseLibraryType) libraryDefinition.getLibrary().get(0);
            } else {
                categoryType = LibraryFactory.eINSTANCE.createBaseLibraryType();
                libraryDefinition.getLibrary().add(categoryType);
            }

            // Drill down to the basic tags in the taglib: ...
            NodeList nodes = tldDoc.getElementsByTagName("taglib"); //$NON-NLS-1$
            
            // No taglib element means nothing is generated. The jar cache is still released in the
            // finally block.
            if (nodes.getLength() == 0) {
                return;
            }
            
            Element taglib = (Element) nodes.item(0); //$NON-NLS-1$
            
            Node uriNode = findChildNamed(taglib,"uri"); //$NON-NLS-1$
            
            if (uriNode == null) {
                return;
            }
            
            Node uriText = TextNodeUtil.findChildTextNode(uriNode);
            
            if (uriText == null) {
                return;
            }
            
            String taglibUri = uriText.getNodeValue();
            
            // If the category name is not set, use the TLD display name, or else the taglib uri
            if (categoryName == null) {
                Node displayNameNode = findChildNamed(taglib,"display-name"); //$NON-NLS-1$
                if (displayNameNode != null) {
                    Node displayNameText = TextNodeUtil.findChildTextNode(displayNameNode);
                    if (displayNameText != null) {
                        categoryName = displayNameText.getNodeValue();
                    } else {
                        categoryName = taglibUri;
                    }
                } else {
                    categoryName = taglibUri;
                }
            }
            
            // Name the taglib after its category name
            categoryType.setLabel(categoryName); 
            
            Node tldDescriptionNode = findChildNamed(taglib, "description");  //$NON-NLS-1$
            if (tldDescriptionNode != null) {
                Node tldDescriptionText = TextNodeUtil.findChildTextNode(tldDescriptionNode);
                if (tldDescriptionText != null) {
                    categoryType.setDescription(tldDescriptionText.getNodeValue());
                }
            }
            
            // Select the default pin / visible options
            categoryType.setInitiallyOpened(true);
            categoryType.setInitiallyPinned(false);
            categoryType.setVisible(true);
    
            
            // Process each tag
            nodes = taglib.getElementsByTagName("tag"); //$NON-NLS-1$
            
            if(monitor != null) {
                monitor.subTask(Messages.LibraryUtil_ProcessingTags); 
            }
            
            List<String> tagNames = new ArrayList<String>();
            Map<String, TagType> tagNameToDefMap = new HashMap<String, TagType>();
            
            // Note: during this creation process, attributes and tags will NOT be merged with any existing model
            // for the tag category  
            for (int i = 0; i < nodes.getLength(); i++) {
                
                Element tldTag = (Element) nodes.item(i);
                
                Node nameNode = findChildNamed(tldTag, "name");  //$NON-NLS-1$
                if (nameNode != null) {
                    Node nameText = TextNodeUtil.findChildTextNode(nameNode);
                    
                    if (nameText != null) {
                        String tagName = nameText.getNodeValue();
    
                        TagType jldTag = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagType();
                        jldTag.setName(tagName);
                        
                        // Use the tag display-name as the palette item label
                        Node displayNameNode = findChildNamed(tldTag,"display-name"); //$NON-NLS-1$
                        if (displayNameNode != null) {
                            Node displayNameText = TextNodeUtil.findChildTextNode(displayNameNode);
                            if (displayNameText != null) {
                                String palName = displayNameText.getNodeValue();
                                jldTag.setLabel(palName);
                            }
                        }
                        
                        // Use the description as the tag's description in the model
                        Node descriptionNode = findChildNamed(tldTag,"description"); //$NON-NLS-1$
                        if (descriptionNode != null) {
                            Node descriptionText = TextNodeUtil.findChildTextNode(descriptionNode);
                            if (descriptionText != null) {
                                jldTag.setDescription(descriptionText.getNodeValue());
                            }
                        }
                        
                        jldTag.setPaletteVisibility(PaletteVisibilityType.VISIBLE);
                        
                         // Attributes -------------------------------------------------------------------

                        AttributesType attrs = LibraryFactory.eINSTANCE.createAttributesType();
                        jldTag.setAttributes(attrs);
                        
                        // DataBinding -------------------------------------------------------------------
                        DataBindingType binding = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createDataBindingType();
                        jldTag.setDataBinding(binding);
                        
                        // Drop info -------------------------------------------------
                        TagDropInfoType dropInfo = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagDropInfoType();
                        jldTag.setDropInfo(dropInfo);
                        
                        // Visualization -------------------------------------------------
                        VisualizationType vis = LibraryFactory.eINSTANCE.createVisualizationType();
                        jldTag.setVisualization(vis);
                        
                        // Process the TLD attributes
                        NodeList attrNodes = tldTag.getElementsByTagName("attribute"); //$NON-NLS-1$
                        List<String> attrNames = new ArrayList<String>();
                        Map<String, String> attrNameDescMap = new HashMap<String, String>();
                        
                        for (int attrIndex = 0; attrIndex < attrNodes.getLength(); attrIndex++) {
                            
                            String attrName = null;
                            Element attr = (Element) attrNodes.item(attrIndex);
                            
                            NodeList names = attr.getElementsByTagName("name"); //$NON-NLS-1$
                            if (names.getLength() > 0) {
                                Node attrNameNode = names.item(0);
                                if (attrNameNode != null) {
                                    Node attrNameText = TextNodeUtil.findChildTextNode(attrNameNode);
                                    if (attrNameText != null) {
                                        attrName = attrNameText.getNodeValue();
                                    }
                                }
                            }
                            
                            NodeList descriptions = attr.getElementsByTagName("description"); //$NON-NLS-1$
                            String attrDesc = null;
                            if (descriptions.getLength() > 0) {
                                Node attrDescNode = descriptions.item(0);
                                Node attrDescTextNode = TextNodeUtil.findChildTextNode(attrDescNode);
                                if (attrDescTextNode != null) {
                                    attrDesc = attrDescTextNode.getNodeValue();
                                }
                            }
                            
                            if (attrName != null) {
                                attrNames.add(attrName);
                                attrNameDescMap.put(attrName, attrDesc);
                            }
                        }
                        
                        // Attributes are added in alphabetical order, not in TLD order.
                        Collections.sort(attrNames);
                        
                        // Process the TLD attributes
                        for (int attrCount = 0; attrCount < attrNames.size(); attrCount++) {
                            AttributeDefinitionType attrType = LibraryFactory.eINSTANCE.createAttributeDefinitionType();
                            
                            attrs.getAttribute().add(attrType);
                            
                            String attrName = attrNames.get(attrCount);
                            attrType.setName(attrName);
                            
                            String typeString = getDefaultAttrType(attrName);
                            if (typeString != null) {
                                attrType.setType(typeString);
                            }
                            
                            String attrDesc = (String) attrNameDescMap.get(attrName);
                            if (attrDesc != null) {
                                attrType.setDescription(attrDesc);
                            } 
                            
                        }
                        
                        // Determine the type of tag 
                        
                        // Drill down to the tag-class property that expresses the Java class implementing the tag
                        Node tagClassNode = findChildNamed(tldTag, "tag-class"); //$NON-NLS-1$
                        
                        // A tag without a tag-class element is still added, but with no tag type
                        // or drop rules set. A tag-class element with no text skips the tag
                        // entirely.
                        if (tagClassNode != null) {
                            Node tagClassNameNode = TextNodeUtil.findChildTextNode(tagClassNode);
                        
                            if (tagClassNameNode == null) {
                                continue;
                            }
                          
                            String tagClassName = tagClassNameNode.getNodeValue();
                            
                            // Without a component library project, behavior is decided by loading
                            // the tag class from jarPath and the extra jars. Otherwise it is
                            // decided by the JSP component project's metadata.
                            if (componentLibraryProject == null) {
                               if (LibraryGenerationUtil.isUIComponentTag(tagClassName, jarPath, extraJars)) {
                                   dropInfo.setTagType(TagTypeType.UICOMPONENT);
                               } else if (LibraryGenerationUtil.isConverterTag(tagClassName, jarPath, extraJars)) {
                                   dropInfo.setTagType(TagTypeType.CONVERTER);
                               } else if (LibraryGenerationUtil.isValidatorTag(tagClassName, jarPath, extraJars)) {
                                   dropInfo.setTagType(TagTypeType.VALIDATOR);
                               } else {
                                   dropInfo.setTagType(TagTypeType.NON_JSF);
                               }
                               dropInfo.setAllowsChildren(LibraryGenerationUtil.allowsChildren(tagClassName, jarPath, extraJars));
                               // The "form" tag itself never requires an enclosing form
                               if (tagName.equals("form")) { //$NON-NLS-1$
                                   dropInfo.setRequiresForm(false);
                               } else {
                                   dropInfo.setRequiresForm(LibraryGenerationUtil.requiresForm(tagClassName, jarPath, extraJars));
                               }
                               
                               // Tags for UIData components get a multi-valued binding
                               if (LibraryGenerationUtil.checkComponentSuperClass(tagClassName, "javax.faces.component.UIData", jarPath, extraJars)) { //$NON-NLS-1$
                                   
                                   if (hasAttributeName(tldTag, "var")) { //$NON-NLS-1$
                                       binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$
                                   }
                                   binding.setMultiValuedBinding(true);
                               }
                               
                               
                           } else {  // JSP compiled components
                               if (JsfComponentUtil.isJsfTag(taglibUri, tagName, componentLibraryProject)) {
                                   dropInfo.setTagType(TagTypeType.UICOMPONENT);
                               } else if (JsfComponentUtil.isConverterTag(taglibUri, tagName, componentLibraryProject)) {
                                   dropInfo.setTagType(TagTypeType.CONVERTER);
                               } else if (JsfComponentUtil.isValidatorTag(taglibUri, tagName, componentLibraryProject)) {
                                   dropInfo.setTagType(TagTypeType.VALIDATOR);
                               } else {
                                   dropInfo.setTagType(TagTypeType.NON_JSF);
                               }
                               dropInfo.setAllowsChildren(JsfRenderingUtil.getRendersChildren(taglibUri, tagName, componentLibraryProject, null));
                               // Every JSP-compiled component is marked as requiring a form.
                               dropInfo.setRequiresForm(true);
                               
                               // Tags for UIData components get a multi-valued binding
                               if (JsfComponentUtil.checkComponentSuperclass(taglibUri, tagName, componentLibraryProject,
                                       "javax.faces.component.UIData")) { //$NON-NLS-1$
                                   
                                   if (hasAttributeName(tldTag, "var")) { //$NON-NLS-1$
                                       binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$
                                   }
                                   binding.setMultiValuedBinding(true);
                               }
                               
                               
                           }
                           
                           binding.setDropIntent(DropIntentType.BIND);        
                           
                           // The main binding attribute is set only when the tag declares an
                           // attribute named exactly "value".
                           if (attrNames.contains("value")) { //$NON-NLS-1$
                               binding.setMainBindingAttribute("value"); //$NON-NLS-1$
                           }

                           // Add this tag definition to our list (the list is sorted later)
                           tagNames.add(tagName);
                           tagNameToDefMap.put(tagName, jldTag);
                           
                           if(monitor != null) {
                               // Progress advances only for tags that were fully processed.
                               monitor.worked(1);
                           }
                        }
                    } 
                }
            }
            
            // We defer the tag creation until after the complete list of tags has been generated to commit the 
            // tag definitions in alphabetical order
            EList<AbstractPaletteItemType> tags = categoryType.getPaletteItem();  
            
            // Sorting the names, not the definitions, sets the final palette order.
            Collections.sort(tagNames);             
            Iterator<String> names = tagNames.iterator();
            while (names.hasNext()) {
                tags.add(tagNameToDefMap.get(names.next()));
            }

        } finally {
            // Release the cached jar resources
            LibraryGenerationUtil.freeCachedResources(jarPath);
        }
    }
    
    /**
     * This fills the first library container from the facelet taglib that LibraryGenerationUtil
     * locates for the given URI in the jars. Like fillTagsFromTLD, it adds tags in alphabetical
     * order, and it also detects behavior tags.
     */
    public static void fillTagsFromFaceletLibrary(LibraryDefinitionType libraryDefinition, 
            String categoryName, String uri, String jarPath, String[] extraJars, IProgressMonitor monitor) {
        
        try {
        
            BaseLibraryType categoryType = null;
            
            // We don't delete existing stuff
            if(libraryDefinition.getLibrary().size() > 0) {
                categoryType = (BaseLibraryType) libraryDefinition.getLibrary().get(0);
            } else {
                categoryType = LibraryFactory.eINSTANCE.createBaseLibraryType();
                libraryDefinition.getLibrary().add(categoryType);
            }
            
            Document doc = LibraryGenerationUtil.getFaceletTagLibraryDocument(jarPath, extraJars, uri);
            
            // Drill down to the basic tags in the taglib: ...
            NodeList nodes = doc.getElementsByTagName("facelet-taglib"); //$NON-NLS-1$
            
            if (nodes.getLength() == 0) {
                return;
            }
            
            Element taglib = (Element) nodes.item(0); //$NON-NLS-1$
            
            // Name the taglib after its category name
            categoryType.setLabel(categoryName); 
            
            Node tldDescriptionNode = findChildNamed(taglib, "description");  //$NON-NLS-1$
            if (tldDescriptionNode != null) {
                Node tldDescriptionText = TextNodeUtil.findChildTextNode(tldDescriptionNode);
                if (tldDescriptionText != null) {
                    categoryType.setDescription(tldDescriptionText.getNodeValue());
                }
            }
            
            // Select the default pin / visible options
            categoryType.setInitiallyOpened(true);
            categoryType.setInitiallyPinned(false);
            categoryType.setVisible(true);
    
            
            // Process each tag
            nodes = taglib.getElementsByTagName("tag"); //$NON-NLS-1$
            
            if(monitor != null) {
                monitor.subTask(Messages.LibraryUtil_ProcessingTags); 
            }
            
            List<String> tagNames = new ArrayList<String>();
            Map<String, TagType> tagNameToDefMap = new HashMap<String, TagType>();
            
            // Note: during this creation process, attributes and tags will NOT be merged with any existing model
            // for the tag category  
            for (int i = 0; i < nodes.getLength(); i++) {
                
                Element tagEl = (Element) nodes.item(i);
                
                Node nameNode = findChildNamed(tagEl, "tag-name");  //$NON-NLS-1$
                if (nameNode != null) {
                    Node nameText = TextNodeUtil.findChildTextNode(nameNode);
                    
                    if (nameText != null) {
                        String tagName = nameText.getNodeValue();
    
                        TagType jldTag = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagType();
                        jldTag.setName(tagName);
                        
                        // Use the description as the tag's description in the model
                        Node descriptionNode = findChildNamed(tagEl,"description"); //$NON-NLS-1$
                        if (descriptionNode != null) {
                            Node descriptionText = TextNodeUtil.findChildTextNode(descriptionNode);
                            if (descriptionText != null) {
                                jldTag.setDescription(descriptionText.getNodeValue());
                            }
                        }
                        
                        // Use the tag display-name as the palette item label
                        Node labelNode = findChildNamed(tagEl,"display-name"); //$NON-NLS-1$
                        if (labelNode != null) {
                            Node labelText = TextNodeUtil.findChildTextNode(labelNode);
                            if (labelText != null) {
                                String palName = labelText.getNodeValue(); 
                                jldTag.setLabel(palName);
                            }
                        }
                        
                        jldTag.setPaletteVisibility(PaletteVisibilityType.VISIBLE);
                        
                         // Attributes -------------------------------------------------------------------

                        AttributesType attrs = LibraryFactory.eINSTANCE.createAttributesType();
                        jldTag.setAttributes(attrs);
                        
                        // DataBinding -------------------------------------------------------------------
                        DataBindingType binding = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createDataBindingType();
                        jldTag.setDataBinding(binding);
                        
                        // Drop info -------------------------------------------------
                        TagDropInfoType dropInfo = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagDropInfoType();
                        jldTag.setDropInfo(dropInfo);
                        
                        // Visualization -------------------------------------------------
                        VisualizationType vis = LibraryFactory.eINSTANCE.createVisualizationType();
                        jldTag.setVisualization(vis);
						
	                    // Process the Facelet attributes
	                    List<String> attrNames = new ArrayList<String>();
	                    Map<String, String> attrNameDescMap = new HashMap<String, String>();
	                    Map<String, String> attrNameTypeMap = new HashMap<String, String>();
	                    
	                    readAttributes(tagEl, attrNames, attrNameDescMap, attrNameTypeMap);
	                    
	                    Collections.sort(attrNames);
	                    
	                    for (int attrNamesIndex = 0; attrNamesIndex < attrNames.size(); attrNamesIndex++) {
	                        AttributeDefinitionType attrType = LibraryFactory.eINSTANCE.createAttributeDefinitionType();
	                        attrs.getAttribute().add(attrType);
	                        String attrName = attrNames.get(attrNamesIndex);
	                        setAttributeInfo(attrType, attrName, attrNameDescMap, attrNameTypeMap);
	                        attrs.getAttribute().add(attrType);
	                    }

                        // Determine the type of tag 
                            
                        if (LibraryGenerationUtil.isFaceletUIComponentTag(uri, tagName, jarPath, extraJars)) {
                            dropInfo.setTagType(TagTypeType.UICOMPONENT);
                        } else if (LibraryGenerationUtil.isFaceletConverterTag(uri, tagName, jarPath, extraJars)) {
                            dropInfo.setTagType(TagTypeType.CONVERTER);
                        } else if (LibraryGenerationUtil.isFaceletValidatorTag(uri, tagName, jarPath, extraJars)) {
                            dropInfo.setTagType(TagTypeType.VALIDATOR);
                        } else if (LibraryGenerationUtil.isFaceletBehaviorTag(uri, tagName, jarPath, extraJars)) {
                            dropInfo.setTagType(TagTypeType.BEHAVIOR);
                        } else {
                            dropInfo.setTagType(TagTypeType.NON_JSF);
                        }
                        dropInfo.setAllowsChildren(LibraryGenerationUtil.allowsChildren(uri, tagName, jarPath, extraJars));

                        dropInfo.setRequiresForm(LibraryGenerationUtil.requiresForm(uri, tagName, jarPath, extraJars));

                        // Tags for UIData components get a multi-valued binding
                        if (LibraryGenerationUtil.checkComponentSuperClass(uri, tagName, 
                                "javax.faces.component.UIData", jarPath, extraJars)) { //$NON-NLS-1$
                            
                            if (hasAttributeName(tagEl, "var")) { //$NON-NLS-1$
                                binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$
                            }
                            binding.setMultiValuedBinding(true);
                        }
                        
                        binding.setDropIntent(DropIntentType.BIND);        
                        
                        if (attrNames.contains("value")) { //$NON-NLS-1$
                            binding.setMainBindingAttribute("value"); //$NON-NLS-1$
                        }
                        
                        // We don't allow drop or data binding for behavior tags
                        if (TagTypeType.BEHAVIOR.equals(dropInfo.getTagType())) {
                        	jldTag.setVisualization(null);
                        	jldTag.setDataBinding(null);
                        }

                        // Add this tag definition to our list (the list is sorted later)
                        tagNames.add(tagName);
                        tagNameToDefMap.put(tagName, jldTag);
                        
                        if(monitor != null) {
                            monitor.worked(1);
                        }
                    } 
                }
            }
            
            // We defer the tag creation until after the complete list of tags has been generated to commit the 
            // tag definitions in alphabetical order
            EList<AbstractPaletteItemType> tags = categoryType.getPaletteItem();  
            
            Collections.sort(tagNames);             
            Iterator<String> names = tagNames.iterator();
            while (names.hasNext()) {
                tags.add(tagNameToDefMap.get(names.next()));
            }

        } catch (Throwable e) {
            return;
        } finally {
            // Release the cached jar resources
            LibraryGenerationUtil.freeCachedResources(jarPath);
        }
    }
    
    /**
     * This reads name, description and type for each attribute element under the tag, anywhere
     * among its descendants. Only the first name, description and type of each attribute are used.
     * Attributes without name text are dropped, and a repeated name appears twice in the list
     * while the map keeps the last values.
     */
    private static void readAttributes(Element tagEl,
    		List<String> attrNames, Map<String, String> attrNameDescMap, Map<String, String> attrNameTypeMap) {
    	
        NodeList attrNodes = tagEl.getElementsByTagName("attribute"); //$NON-NLS-1$
        
        for (int attrIndex = 0; attrIndex < attrNodes.getLength(); attrIndex++) {
            
            String attrName = null;
            Element attr = (Element) attrNodes.item(attrIndex);
            
            NodeList names = attr.getElementsByTagName("name"); //$NON-NLS-1$
            if (names.getLength() > 0) {
                Node attrNameNode = names.item(0);
                if (attrNameNode != null) {
                    Node attrNameText = TextNodeUtil.findChildTextNode(attrNameNode);
                    if (attrNameText != null) {
                        attrName = attrNameText.getNodeValue();
                    }
                }
            }
            
            NodeList descriptions = attr.getElementsByTagName("description"); //$NON-NLS-1$
            String attrDesc = null;
            if (descriptions.getLength() > 0) {
                Node attrDescNode = descriptions.item(0);
                Node attrDescTextNode = TextNodeUtil.findChildTextNode(attrDescNode);
                if (attrDescTextNode != null) {
                    attrDesc = attrDescTextNode.getNodeValue();
                }
            }

            // A missing or empty type element records null, and setAttributeInfo then relies on
            // the name default alone.
            NodeList types = attr.getElementsByTagName("type"); //$NON-NLS-1$
            String attrType = null;
            if (types.getLength() > 0) {
                Node attrTypeNode = types.item(0);
                Node attrTypeTextNode = TextNodeUtil.findChildTextNode(attrTypeNode);
                if (attrTypeTextNode != null) {
                    attrType = attrTypeTextNode.getNodeValue();
                }
            }

            if (attrName != null) {
                attrNames.add(attrName);
                attrNameDescMap.put(attrName, attrDesc);
                attrNameTypeMap.put(attrName, attrType);
            }
        }
    }

    /**
     * This fills in a single attribute definition. The name-based default type wins; otherwise the
     * declared Java type is translated into a JLD type name.
     */
    private static void setAttributeInfo(AttributeDefinitionType attrType, String attrName,
    		Map<String,String> attrNameDescMap, Map<String, String> attrNameTypeMap) {
        
        attrType.setName(attrName);

        String typeString = getDefaultAttrType(attrName);
        if (typeString != null) {
            attrType.setType(typeString);
        } else {
            String attrNameType = attrNameTypeMap.get(attrName);
            if (attrNameType != null) {
            	
            	// Translate Java types into JLD types
                
           	
                if (attrNameType.toLowerCase().endsWith("boolean")) { //$NON-NLS-1$
                    typeString = "boolean"; //$NON-NLS-1$
                } else if (attrNameType.toLowerCase().endsWith("int") ||  //$NON-NLS-1$
                        attrNameType.toLowerCase().endsWith("integer"))   { //$NON-NLS-1$
                    typeString = "integer"; //$NON-NLS-1$
                } else if (attrNameType.toLowerCase().endsWith("long")) { //$NON-NLS-1$
                    typeString = "long"; //$NON-NLS-1$
                } else if (attrNameType.toLowerCase().endsWith("double") ||  //$NON-NLS-1$
                		attrNameType.toLowerCase().endsWith("number")) {  //$NON-NLS-1$
                	typeString = "double";  //$NON-NLS-1$
                } else if (attrNameType.equals("java.util.Locale") ||   //$NON-NLS-1$
                		attrNameType.toLowerCase().endsWith("locale")) { //$NON-NLS-1$
                	typeString = "locale"; //$NON-NLS-1$
                } else if (attrNameType.equals("java.lang.String")) { //$NON-NLS-1$
                	typeString = "string"; //$NON-NLS-1$
                } else if (attrNameType.equals("java.lang.String[]")) { //$NON-NLS-1$
                	typeString = "string_list"; //$NON-NLS-1$
                } else if (attrNameType.equals("javax.faces.component.UIComponent")) { //$NON-NLS-1$
                	typeString = "component_binding"; //$NON-NLS-1$
                } else if (attrNameType.equals("java.util.TimeZone")) { //$NON-NLS-1$
                	typeString = "timezone"; //$NON-NLS-1$
                } else if (attrNameType.equals("javax.el.MethodExpression") ||  //$NON-NLS-1$
                		attrNameType.equals("javax.faces.el.MethodBinding")) {   //$NON-NLS-1$
                	typeString = "method_binding"; //$NON-NLS-1$
                }
                
                // typeString is null here when neither the name nor the declared type is
                // recognized, and the attribute's type is then left unset.
                if (typeString != null) {
                    attrType.setType(typeString);
                }
            }
        }
        
        // A description is set only when the attribute declared one.
        String attrDesc = attrNameDescMap.get(attrName);
        if (attrDesc != null) {
            attrType.setDescription(attrDesc);
        }
    }   
    
    /**
     * Updates the tag, attributes, and descriptions specified in a library definition file based on the
     * Jar and TLD files referenced in the definition.
     * 
     * Given the complexity and length of time that this operation can require, the caller should run this
     * within a progress monitor via an IRunnableWithProgress.   
     * 
     * @param jldFile
     * @param monitor
     */
    public static void updateLibraryDefinition(IFile jldFile, IProgressMonitor monitor) {
    	
        // Load the current library definition
        LibraryDefinitionType libraryDefinition = (LibraryDefinitionType) LibraryManager.getInstance().getLibraryDefinitionModel(jldFile);
        // Without a loaded model, namespace or library config, nothing can be matched against a
        // jar, so the method returns without changes.
        if (libraryDefinition == null) {
            return;
        }
        
        // First, verify that the library definition is parseable and contains a Taglib URI and "pseudo TLD".
        
        // If there is no Taglib URI, we can't recover.
        String taglibUri = libraryDefinition.getNamespaceUri();
        if (taglibUri == null) {
            return;
        }
                
        // Next, determine the location of the taglib or mappings file. If this doesn't exist, we can't recover.
        LibraryConfigType config = (LibraryConfigType) libraryDefinition.getLibraryConfig();
        if (config == null) {
            return;
        }
        
        String tldFilePath = libraryDefinition.getTldFile();
        
        boolean isFaceletBased = false;
        // Only a TLD path ending in ".taglib.xml" switches to facelet processing; anything else,
        // including a null path, is treated as a JSP TLD.
        if (tldFilePath != null && tldFilePath.endsWith(TAGLIB_XML)) {
            isFaceletBased = true;
        }
        
        IProject jspComponentLibraryProject = null;
        IProject faceletCompositeProject = null;
        
    	// Check to see if this is a composite taglib URI
        String folderName = null;
    	int index = taglibUri.indexOf("http://java.sun.com/jsf/composite/"); //$NON-NLS-1$
    	if (index == 0) {
    	    folderName = taglibUri.substring("http://java.sun.com/jsf/composite/".length(), taglibUri.length()); //$NON-NLS-1$
        }
    	
        // Composite taglibs have a link back to their definition project. Thus, we need to check
        // each project to see if it claims the taglib.
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        
        // Projects are scanned in workspace order, and the first project matching either check
        // wins. Within one project, the JSP component check is tried before the facelet composite
        // check.
        for (int i = 0; i < projects.length; i++) {
            if (isTaglibDefinedInJspComponentProject(projects[i], taglibUri)) {
                jspComponentLibraryProject = projects[i];
                break;
            } else if (isTaglibDefinedInFaceletCompositeProject(projects[i], folderName)) {
                faceletCompositeProject = projects[i];
                break;
            }
        }
        
        String jarPath = null;
        String[] extraJars = null;
        
        if (jspComponentLibraryProject != null) { // JSP 2.0 custom component

            // Get the JSP component library (a.k.a. JAR project)
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(jspComponentLibraryProject.getName());
            IFolder webContentFolder = (IFolder) ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
            String webContentName = webContentFolder.getName();
      
            // The built path is <project location>/<web content folder name>/<project name>.jar.
            // For example, /ws/comp + WebContent + comp gives /ws/comp/WebContent/comp.jar.
            jarPath = jspComponentLibraryProject.getLocation().addTrailingSeparator().append(webContentName).
            addTrailingSeparator().append(jspComponentLibraryProject.getName())
            .addFileExtension("jar").toOSString(); //$NON-NLS-1$
                    
            // JSP Custom Components are implemented as internal JARs, which must be located within
            // the palette definition project.  If there is a change to an internal
            // palette JAR, we need to reflect these changes in the definition project. If the JAR entry exists
            // then we'll replace it, otherwise we'll add it.
            
            File sourceFile = new File(jarPath);
            String fileName = sourceFile.getName();
             
            // The JSP component jar is copied next to the JLD file, overwriting any earlier copy,
            // so the definition project always carries the current build of the jar. IO or
            // workspace failures here are ignored, and processing continues with the jar at its
            // original location.
            IFolder libraryFolder = (IFolder) jldFile.getParent();
            IFile targetFile = libraryFolder.getFile(fileName);
            try {
                FileInputStream sourceStream = new FileInputStream(sourceFile);
                
                if (!targetFile.exists()) {   
                    targetFile.create(sourceStream, true, null);
                } else { // Overwrite the existing mapping
                    targetFile.setContents(sourceStream, true, false, null);
                }
                
                sourceStream.close();
            } catch (IOException e) {
            } catch (CoreException e) {
            }
                              
            // Facelet detection is not applied on this path; a JSP component library is always
            // searched for .tld entries.
            tldFilePath =checkJarForTld(jarPath, tldFilePath, false, libraryDefinition);
        } else if (faceletCompositeProject != null) {
            
            IProject definitionsProject = jldFile.getProject();
            IFolder libraryFolder = (IFolder) jldFile.getParent();
            MappingsType mappings = config.getFileMappings();
            String sourcePath = null;
            
            // First, look through all of the existing mappings to see if there are any jars that
            // have an explicitly defined tld.  If so, we will use this information below when constructing
            // the jar to store in the definitions project.
            if (mappings != null) {
                List<MappingType> mappingsList = mappings.getMapping();
                Iterator<MappingType> mappingsIter = mappingsList.iterator();
                
                while (mappingsIter.hasNext()) {
                    MappingType mapping = mappingsIter.next();
                    sourcePath = mapping.getSourcePath();
                    
                    if (sourcePath == null || !sourcePath.endsWith(".jar")) { //$NON-NLS-1$
                        continue;
                    }
                    
                    IFile sourceFile = libraryFolder.getFile(new Path(sourcePath));
                    if (sourceFile.exists()) {
                        
                        String fullSourcePath = sourceFile.getLocation().toOSString();
                        tldFilePath = checkJarForTld(fullSourcePath, tldFilePath, isFaceletBased, libraryDefinition);
                        
                        if (tldFilePath != null) {
                            jarPath = fullSourcePath;
                            break;
                        }
                    }
                }
            }
            
            // If there isn't a jar file defined in the mappings, the jar is named after the composite folder.
            String jarName = folderName + ".jar"; //$NON-NLS-1$
            if (jarPath != null) {
                jarName = sourcePath;    
            }
            
            IFile jarFile = definitionsProject.getFile(new Path(libraryFolder.getName()).append(jarName));
            FileUtil.checkoutFileIfNeeded(jarFile);
            
            IFolder webContentFolder = (IFolder) ComponentCore.createComponent(faceletCompositeProject).getRootFolder().getUnderlyingFolder();
            IFolder resourcesFolder = webContentFolder.getFolder("resources"); //$NON-NLS-1$
            IFolder compositesFolder = resourcesFolder.getFolder(folderName);
            
            // jarPath is pointed at the jar in the definitions project before it is rebuilt from
            // the composite resources folder. The tag and attribute update below reads that
            // rebuilt jar.
            jarPath = jarFile.getRawLocation().toOSString();
            FaceletsUtil.createJar(faceletCompositeProject, compositesFolder, jarFile.getRawLocation(), monitor);
        } else {
            List<String> extraJarsList = new ArrayList<String>();
            IFolder definitionFolder = (IFolder) jldFile.getParent();
            MappingsType mappings = config.getFileMappings();
            if (mappings != null) {
                List<MappingType> mappingsList = mappings.getMapping();
                Iterator<MappingType> mappingsIter = mappingsList.iterator();
                
                while (mappingsIter.hasNext()) {
                    MappingType mapping = mappingsIter.next();
                    String sourcePath = mapping.getSourcePath();
                    
                    if (sourcePath == null || !sourcePath.endsWith(".jar")) { //$NON-NLS-1$
                        continue;
                    }
                    
                    IFile sourceFile = definitionFolder.getFile(new Path(sourcePath));
                    if (sourceFile.exists()) {
                        
                        String fullSourcePath = sourceFile.getLocation().toOSString();
                        // The first mapped jar that holds a matching taglib becomes jarPath and
                        // ends the loop. Jars checked before it without a match are kept as extra
                        // jars for class lookups; jars after it are never examined.
                        tldFilePath = checkJarForTld(fullSourcePath, tldFilePath, isFaceletBased, libraryDefinition);
                        
                        if (tldFilePath != null) {
                            jarPath = fullSourcePath;
                            break;
                        } else {
                            extraJarsList.add(fullSourcePath);
                        }
                        
                    }
                }                      
                // extraJars stays null when there are no mappings at all. It is an empty array
                // when mappings exist but none of the jars is extra.
                extraJars = extraJarsList.toArray(new String[0]);
            }
        }
        
        // If no matching Jar file was found, stop processing and return.
        if (tldFilePath == null) {
            return;
        }
        
        
        if (isFaceletBased) {
            // The namespace is read again because checkJarForTld may have rewritten it from the
            // taglib found in the jar.
            taglibUri = libraryDefinition.getNamespaceUri();
            Document taglibXmlDoc = LibraryGenerationUtil.getFaceletTagLibraryDocument(jarPath, extraJars, taglibUri);
            updateTagsAndAttributesFromFaceletLibrary(libraryDefinition, taglibXmlDoc, jarPath, extraJars, faceletCompositeProject, monitor);
        } else {
            Document tldDoc = getTldDoc(jarPath, tldFilePath);
            updateTagsAndAttributesFromTLD(libraryDefinition, tldDoc, jarPath, extraJars, jspComponentLibraryProject, monitor);
        }

        // The model is saved only after the tag and attribute update has run; every early return
        // above leaves the file unchanged.
        LibraryManager.getInstance().saveLibraryDefinitionModel(libraryDefinition);
    }
    
    private static boolean isTaglibDefinedInJspComponentProject(IProject project, String taglibUri) {

        // Check to see if this project is a JSP Custom Component Library project
        if (JsfProjectUtil.isCompositeProject(project)) {
            
            IVirtualComponent component = ComponentCore.createComponent(project);
            
            if (component != null) {
               String compositeTaglibUri = (String) component.getMetaProperties().get("JSFComposite.TAGLIB_URI"); //$NON-NLS-1$
               if (taglibUri.equals(compositeTaglibUri)) {
                   return true;
               }
            }
        } 
        
        return false;
    }
    
    private static boolean isTaglibDefinedInFaceletCompositeProject(IProject project, String folderName) {
        
        if (folderName == null) {
            return false;
        }

        // Check to see if this project is a Facelet Custom Component Library project
        if (JsfProjectUtil.isFaceletsProject(project)) {
            
            List<IFolder> compositeFolders = FaceletsUtil.getFaceletCompositeFolders(project);  
            
            if (compositeFolders != null) {
                Iterator<IFolder> iter = compositeFolders.iterator();

                while (iter.hasNext()) {
                    IFolder f = iter.next();
                    if (f != null && f.getName().equals(folderName)) {
                        return true;
                    }
                }
            }
        } 
        
        return false;
    }


    /**
     * Given a jar file and match criteria for the results, return the path to the matching TLD
     * file within the jar. For example, if we have jar containing "TLD1.tld", "TLD2.tld", and "TLD3.tld",
     * checkJarForTld("...jar", "TLD2.tld", ...) would return "TLD2.tld".
     * 
     * The lookup strategy is to start with the specified path name and if a matching tld file isn't found,
     * do a linear search through the archive until one with the same URI is found. 
     * @param jarPath OS path to the jar file
     * @param tldFilePath the tld file path, matching the entry path within the archive.
     * @param isFaceletBased true to look for facelet taglib files instead of TLD files
     * @param libDef the library definition whose URI is matched
     * @return the actual tld file path (which may be different from the one specified), or null if the routine wasn't able to find
     * a match  
     */
    private static String checkJarForTld(String jarPath, String tldFilePath, boolean isFaceletBased, LibraryDefinitionType libDef) {
        
        ZipFile zipFile = null;
        
        try {
            zipFile = new ZipFile(jarPath);
            // The enumeration is taken before the exact-path lookup and is only consumed in the
            // fallback scan below.
            Enumeration<?extends ZipEntry> entries = zipFile.entries();
            
            ZipEntry entry;
            
            entries = zipFile.entries();
            
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            // External general entities are switched off and DTDs go through TldEntityResolver, so
            // parsing a TLD does not pull entity content from outside the jar.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            DocumentBuilder builder = dbf.newDocumentBuilder();
            builder.setEntityResolver(new TldEntityResolver());
            
            // First, look for a matching tld file at the designated path. If it exists, use it
            // and take over its URI.
            zipFile.getEntry(tldFilePath);
            // With an exact entry match at the recorded path, that taglib is taken as
            // authoritative, and its URI replaces the definition's namespace if they differ.
            entry = zipFile.getEntry(tldFilePath);
            
            Document doc;
            String fileSuffix;
            
            if (entry != null) {
                InputStream stream = zipFile.getInputStream(entry);
                
                InputSource source = new InputSource("jar:file:///" + jarPath + "!/" + entry.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                source.setByteStream(stream);
                doc = builder.parse(source);
                stream.close(); 
                
                updateUri(libDef, doc, isFaceletBased);
                
                return tldFilePath;
            }
            
            // Otherwise, look for any file with a TLD suffix
            if (isFaceletBased) {
                fileSuffix = TAGLIB_XML;
            } else {
                fileSuffix = TLD;
            }
            
            // In the fallback, every entry with the expected suffix is parsed, and the first one
            // whose URI equals the current namespace is adopted. The definition's TLD path is
            // rewritten to that entry.
            while (entries.hasMoreElements()) {
                
                entry = (ZipEntry) entries.nextElement();
                
                if (entry.getName().endsWith(fileSuffix)) {
                    InputStream stream = zipFile.getInputStream(entry);
                    
                    InputSource source = new InputSource("jar:file:///" + jarPath + "!/" + entry.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                    source.setByteStream(stream);
                    doc = builder.parse(source);
                    stream.close(); 
                    
                    if (sameUri(libDef, doc, isFaceletBased)) {
                        
                        // Update the library definition to point to the new tld file
                        libDef.setTldFile(entry.getName());
                        
                        return entry.getName();
                    }
                }
            }
            
        } catch (IOException e) {
            return null;
        }
        catch (ParserConfigurationException e) {
            
            return null;
        }
        catch (SAXException e) {
            
            return null;
        }
        finally {
            // The archive is closed on every exit path, including the early returns inside the try
            // block.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
        
        return null;
    }
    
    private static void updateUri(LibraryDefinitionType libraryDefinition, Document tldDoc, boolean isFaceletBased) {
        
        // If the current URI is a match, then we are good.
        String currentUri = libraryDefinition.getNamespaceUri();
        String uriElement;
        
        if (isFaceletBased) {
            uriElement = "namespace"; //$NON-NLS-1$
        } else {
            uriElement = "uri"; //$NON-NLS-1$
        }
        
        // Facelet taglibs carry their URI in a "namespace" element and TLDs in "uri". Only the
        // first such element in the document is used, wherever it sits.
        NodeList uriNodes = tldDoc.getElementsByTagName(uriElement);  
        
        if (uriNodes.getLength() > 0) {
            Node uriNode = uriNodes.item(0);
            Node textNode = TextNodeUtil.findChildTextNode(uriNode);
            
            if (textNode != null) {
                // The taglib value is trimmed before comparison, so whitespace around the URI in
                // the file does not count as a mismatch. The current namespace is expected to be
                // non-null; the update path has already returned when it is null.
                String tldUri = textNode.getNodeValue().trim();
                if (currentUri.equals(tldUri)) {
                    return;
                } else {
                    libraryDefinition.setNamespaceUri(tldUri);
                }
            }
        }
    }

        
    /**
     * This is the read-only counterpart of updateUri. It returns true only when the first uri or
     * namespace element has text equal to the current namespace after trimming.
     */
    private static boolean sameUri(LibraryDefinitionType libraryDefinition, Document tldDoc, boolean isFaceletBased) {
        
        String currentUri = libraryDefinition.getNamespaceUri();
        String uriElement;
        
        if (isFaceletBased) {
            uriElement = "namespace"; //$NON-NLS-1$
        } else {
            uriElement = "uri"; //$NON-NLS-1$
        }
        
        NodeList uriNodes = tldDoc.getElementsByTagName(uriElement);  
        
        if (uriNodes.getLength() > 0) {
            Node uriNode = uriNodes.item(0);
            Node textNode = TextNodeUtil.findChildTextNode(uriNode);
            
            if (textNode != null) {
                String tldUri = textNode.getNodeValue().trim();
                if (currentUri.equals(tldUri)) {
                    return true;
                }
            }
        }
        
        return false;
    }
        
    private static Document getTldDoc(String jarPath, String tldPath) {

        ZipFile zipFile = null;
        Document doc = null;
        
        try {
            zipFile = new ZipFile(jarPath);
            ZipEntry entry = zipFile.getEntry(tldPath);
            
            // A missing entry yields null, and the TLD update then receives a null document.
            if (entry == null) {
                return null;
            }
            
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            DocumentBuilder builder = dbf.newDocumentBuilder();
            builder.setEntityResolver(new TldEntityResolver());
            
            InputStream stream = zipFile.getInputStream(entry);
            
            InputSource source = new InputSource("jar:file:///" + jarPath + "!/" + entry.getName()); //$NON-NLS-1$ //$NON-NLS-2$
            source.setByteStream(stream);
            doc = builder.parse(source);
            stream.close();    
        } catch (IOException e) {
            return doc;
        }
        catch (ParserConfigurationException e) {
            return null;
        }
        catch (SAXException e) {
            return null;
        }
        finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
                
        return doc; 
    }
    
    /**
     * This merges a TLD into an existing definition. It requires at least one library container,
     * since the first one is used. New tags are appended after the existing ones, not in sorted
     * position.
     */
    private static void updateTagsAndAttributesFromTLD(LibraryDefinitionType libraryDefinition, Document tldDoc,
            String jarPath, String[] extraJars, IProject componentLibraryProject, IProgressMonitor monitor) {

        
        try {
            BaseLibraryType taglibType = (BaseLibraryType) libraryDefinition.getLibrary().get(0);   
            List<AbstractPaletteItemType> jldItems =  taglibType.getPaletteItem();
            String taglibUri = libraryDefinition.getNamespaceUri();

            // Drill down to the basic tags in the taglib: ...
            NodeList nodes = tldDoc.getElementsByTagName("taglib"); //$NON-NLS-1$
            
            if (nodes.getLength() == 0) {
                return;
            }
            
            Element taglib = (Element) nodes.item(0); //$NON-NLS-1$
            
            // Process each tag
            nodes = taglib.getElementsByTagName("tag"); //$NON-NLS-1$
            
            if(monitor != null) {
                monitor.subTask(Messages.LibraryUtil_ProcessingTags); 
            }
            
            List<String> attrNames = new ArrayList<String>();
            Map<String,String> attrNameDescMap = new HashMap<String,String>();
            
            // New tags without a tag class are skipped
            for (int i = 0; i < nodes.getLength(); i++) {
                
                Element tldTag = (Element) nodes.item(i);
                // These collections are shared across iterations, so they must be reset for each
                // tag. Otherwise attributes from earlier tags would leak into this one.
                attrNames.clear();
                attrNameDescMap.clear();
                
                Node nameNode = findChildNamed(tldTag, "name");  //$NON-NLS-1$
                if (nameNode != null) {
                    Node nameText = TextNodeUtil.findChildTextNode(nameNode);
                    
                    if (nameText != null) {
                        String tagName = nameText.getNodeValue();
    
                        TagType jldTag = null;
                        
                        // We check to see if the tag exists, and if not, create it
                        jldTag = findExistingTag(jldItems, tagName);
                        if (jldTag == null) {
                            jldTag = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagType();
                            jldTag.setName(tagName);
                            
                            // Use the tag display-name as the palette item label
                            Node displayNameNode = findChildNamed(tldTag,"display-name"); //$NON-NLS-1$
                            if (displayNameNode != null) {
                                Node displayNameText = TextNodeUtil.findChildTextNode(displayNameNode);
                                if (displayNameText != null) {
                                    String palName = displayNameText.getNodeValue(); 
                                    jldTag.setLabel(palName);
                                }
                            }
                            
                            // Use the description as the tag's description in the model
                            Node descriptionNode = findChildNamed(tldTag,"description"); //$NON-NLS-1$
                            if (descriptionNode != null) {
                                Node descriptionText = TextNodeUtil.findChildTextNode(descriptionNode);
                                if (descriptionText != null) {
                                    jldTag.setDescription(descriptionText.getNodeValue());
                                }
                            }
                            
                            jldTag.setPaletteVisibility(PaletteVisibilityType.VISIBLE);
                            
                            // Attributes -------------------------------------------------------------------
           
                           
                           AttributesType attrs = LibraryFactory.eINSTANCE.createAttributesType();
                           jldTag.setAttributes(attrs);
                           
                           // DataBinding -------------------------------------------------------------------
                           DataBindingType binding = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createDataBindingType();
                           jldTag.setDataBinding(binding);
                           
                           
                           // Drop info -------------------------------------------------
                           TagDropInfoType dropInfo = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagDropInfoType();
                           jldTag.setDropInfo(dropInfo);
                           
                           // Visualization -------------------------------------------------
                           VisualizationType vis = LibraryFactory.eINSTANCE.createVisualizationType();
                           jldTag.setVisualization(vis);
                           
                           // Drill down to the tag-class property that expresses the Java class implementing the tag
                           Node tagClassNode = findChildNamed(tldTag, "tag-class"); //$NON-NLS-1$
                           
                           // A new tag with no tag-class, or an empty one, is skipped entirely and
                           // never added to the palette. An existing tag reaches the attribute
                           // merge whatever its tag-class.
                           if (tagClassNode == null) {
                               continue;
                           }
                           
                           Node tagClassNameNode = TextNodeUtil.findChildTextNode(tagClassNode);
                           
                           if (tagClassNameNode == null) {
                               continue;
                           }
                         
                           String tagClassName = tagClassNameNode.getNodeValue();
                               
                           if (componentLibraryProject == null) {
                               if (LibraryGenerationUtil.isUIComponentTag(tagClassName, jarPath, extraJars)) {
                                   dropInfo.setTagType(TagTypeType.UICOMPONENT);
                               } else if (LibraryGenerationUtil.isConverterTag(tagClassName, jarPath, extraJars)) {
                                   dropInfo.setTagType(TagTypeType.CONVERTER);
                               } else if (LibraryGenerationUtil.isValidatorTag(tagClassName, jarPath, extraJars)) {
                                   dropInfo.setTagType(TagTypeType.VALIDATOR);
                               } else {
                                   dropInfo.setTagType(TagTypeType.NON_JSF);
                               }
                               dropInfo.setAllowsChildren(LibraryGenerationUtil.allowsChildren(tagClassName, jarPath, extraJars));
                               dropInfo.setRequiresForm(LibraryGenerationUtil.requiresForm(tagClassName, jarPath, extraJars));
                               
                               // Tags for UIData components get a multi-valued binding
                               if (LibraryGenerationUtil.checkComponentSuperClass(tagClassName, 
                                       "javax.faces.component.UIData", jarPath, extraJars)) { //$NON-NLS-1$
                                   
                                   if (hasAttributeName(tldTag, "var")) { //$NON-NLS-1$
                                       binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$
                                   }
                                   binding.setMultiValuedBinding(true);
                               }
                               
                            } else {  // JSP compiled components
                               if (JsfComponentUtil.isJsfTag(taglibUri, tagName, componentLibraryProject)) {
                                   dropInfo.setTagType(TagTypeType.UICOMPONENT);
                               } else if (JsfComponentUtil.isConverterTag(taglibUri, tagName, componentLibraryProject)) {
                                   dropInfo.setTagType(TagTypeType.CONVERTER);
                               } else if (JsfComponentUtil.isValidatorTag(taglibUri, tagName, componentLibraryProject)) {
                                   dropInfo.setTagType(TagTypeType.VALIDATOR);
                               } else {
                                   dropInfo.setTagType(TagTypeType.NON_JSF);
                               }
                               dropInfo.setAllowsChildren(JsfRenderingUtil.getRendersChildren(taglibUri, tagName, componentLibraryProject, null));
                               // All JSP compiled components are assumed to require a form
                               dropInfo.setRequiresForm(true);
                               
                               // Tags for UIData components get a multi-valued binding
                               if (JsfComponentUtil.checkComponentSuperclass(taglibUri, tagName, componentLibraryProject,
                                       "javax.faces.component.UIData")) { //$NON-NLS-1$
                                   
                                   if (hasAttributeName(tldTag, "var")) { //$NON-NLS-1$
                                       binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$
                                   }
                                   binding.setMultiValuedBinding(true);
                               }
                               
                               
                            }
                            
                            binding.setDropIntent(DropIntentType.BIND);        
                            
                            // For new tags, the value attribute check reads the TLD element
                            // directly, because the attribute list is built only after this block.
                            if (hasAttributeName(tldTag, "value")) { //$NON-NLS-1$
                                binding.setMainBindingAttribute("value"); //$NON-NLS-1$
                            }
                            
                            // Add this tag definition
                            ((List) jldItems).add(jldTag);
                            
                        }
                        
                        // Process the TLD attributes
                        NodeList attrNodes = tldTag.getElementsByTagName("attribute"); //$NON-NLS-1$
                        
                        // First, populate a list of the attributes and descriptions
                        for (int attrIndex = 0; attrIndex < attrNodes.getLength(); attrIndex++) {
                            
                            String attrName = null;
                            Element attr = (Element) attrNodes.item(attrIndex);
                            
                            NodeList names = attr.getElementsByTagName("name"); //$NON-NLS-1$
                            if (names.getLength() > 0) {
                                Node attrNameNode = names.item(0);
                                if (attrNameNode != null) {
                                    Node attrNameText = TextNodeUtil.findChildTextNode(attrNameNode);
                                    if (attrNameText != null) {
                                        attrName = attrNameText.getNodeValue();
                                    }
                                }
                            }
                            
                            NodeList descriptions = attr.getElementsByTagName("description"); //$NON-NLS-1$
                            String attrDesc = null;
                            if (descriptions.getLength() > 0) {
                                Node attrDescNode = descriptions.item(0);
                                Node attrDescTextNode = TextNodeUtil.findChildTextNode(attrDescNode);
                                if (attrDescTextNode != null) {
                                    attrDesc = attrDescTextNode.getNodeValue();
                                }
                            }
                            
                            if (attrName != null) {
                                attrNames.add(attrName);
                                attrNameDescMap.put(attrName, attrDesc);
                            }
                        }
                        
                        // Next, sort the list and process them in order, adding each attribute that is not
                        // yet in the library definition; existing attributes are left alone
                        Collections.sort(attrNames);
                        
                        List<AttributeDefinitionType> jldAttrs = jldTag.getAttributes().getAttribute();
                                    
                        for (int attrCount = 0; attrCount < attrNames.size(); attrCount++) {
                            
                            String attrName = attrNames.get(attrCount);
                            
                            AttributeDefinitionType attrType = findExistingAttribute(jldAttrs, attrName);
                            
                            // Attributes already in the model are left untouched, so user edits to
                            // type or description survive an update. Only names not yet defined
                            // are added.
                            if (attrType == null) {
                                
                                attrType = LibraryFactory.eINSTANCE.createAttributeDefinitionType();
                                attrType.setName(attrName);
                                
                                String typeString = getDefaultAttrType(attrName);
                                if (typeString != null) {
                                    attrType.setType(typeString);
                                }
                                
                                String attrDesc = (String) attrNameDescMap.get(attrName);
                                if (attrDesc != null) {
                                    attrType.setDescription(attrDesc);
                                }
                                
                                // Add the attribute definition to the appropriate location in the attribute list, which we
                                // always attempt to maintain in sorted order
                                if (attrCount == 0) {
                                    jldAttrs.add(0, attrType);
                                } else {
                                    // The previous name in the sorted list is either already in
                                    // the model or was inserted on the previous pass, so this
                                    // lookup finds it. The new attribute goes right after it. For
                                    // example, with model [id, value] and sorted names [id,
                                    // rendered, value], "rendered" follows "id" at index 0, so it
                                    // is inserted at 1, giving [id, rendered, value].
                                    String previousAttrName = attrNames.get(attrCount - 1);
                                    AttributeDefinitionType previousAttrType = findExistingAttribute(jldAttrs, previousAttrName);
                                    int newIndex = jldAttrs.indexOf(previousAttrType) + 1;
                                    // When the previous attribute is last in the list, newIndex
                                    // equals the size, so the attribute is appended instead of
                                    // inserted.
                                    if (newIndex < jldAttrs.size()) {
                                        jldAttrs.add(newIndex, attrType);
                                    } else {
                                        jldAttrs.add(attrType);
                                    }
                                }
                            }
                            
                        }
                        
                        if(monitor != null) {
                            monitor.worked(1);
                        }
                    }   
                }
            }
        } finally {
            // Release the cached jar resources
            LibraryGenerationUtil.freeCachedResources(jarPath);
        }
    }    
    
    /**
     * This merges a facelet taglib into an existing definition. New tags get their attributes in
     * sorted order; existing tags only gain attributes they lack.
     */
    private static void updateTagsAndAttributesFromFaceletLibrary(LibraryDefinitionType libraryDefinition, Document tldDoc,
            String jarPath, String[] extraJars, IProject componentLibraryProject, IProgressMonitor monitor) {

        
        try {
            BaseLibraryType taglibType = (BaseLibraryType) libraryDefinition.getLibrary().get(0);   
            List<AbstractPaletteItemType> jldItems =  taglibType.getPaletteItem();
            String uri = libraryDefinition.getNamespaceUri();

            // Drill down to the basic tags in the taglib: ...
            NodeList nodes = tldDoc.getElementsByTagName("facelet-taglib"); //$NON-NLS-1$
            
            if (nodes.getLength() == 0) {
                return;
            }
            
            Element taglib = (Element) nodes.item(0); //$NON-NLS-1$
            
            // Process each tag
            nodes = taglib.getElementsByTagName("tag"); //$NON-NLS-1$
            
            if(monitor != null) {
                monitor.subTask(Messages.LibraryUtil_ProcessingTags); 
            }
            
            for (int i = 0; i < nodes.getLength(); i++) {
                
                Element tldTag = (Element) nodes.item(i);
                
                Node nameNode = findChildNamed(tldTag, "tag-name");  //$NON-NLS-1$
                
                if (nameNode != null) {
                    Node nameText = TextNodeUtil.findChildTextNode(nameNode);
                    
                    if (nameText != null) {
                        
                        String tagName = nameText.getNodeValue();
                        
                        List<String> attrNames = new ArrayList<String>();
                        Map<String,String> attrNameDescMap = new HashMap<String,String>();
                        Map<String,String> attrNameTypeMap = new HashMap<String,String>();
                        
	                    readAttributes(tldTag, attrNames, attrNameDescMap, attrNameTypeMap);
                        
	                    Collections.sort(attrNames);
	                    
	                    TagType jldTag = null;
                        
                        // We check to see if the tag exists, and if not, create it
                        jldTag = findExistingTag(jldItems, tagName);
                        
                        if (jldTag == null) {
                            jldTag = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagType();
                            jldTag.setName(tagName);
                            
                            // Use the description as the tag's description in the model
                            Node descriptionNode = findChildNamed(tldTag,"description"); //$NON-NLS-1$
                            if (descriptionNode != null) {
                                Node descriptionText = TextNodeUtil.findChildTextNode(descriptionNode);
                                if (descriptionText != null) {
                                    jldTag.setDescription(descriptionText.getNodeValue());
                                }
                            }
                            
                            jldTag.setPaletteVisibility(PaletteVisibilityType.VISIBLE);
                            
                            // Attributes -------------------------------------------------------------------
           
                           
                            AttributesType attrs = LibraryFactory.eINSTANCE.createAttributesType();
                            jldTag.setAttributes(attrs);
                           
                            // DataBinding -------------------------------------------------------------------
                            DataBindingType binding = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createDataBindingType();
                            jldTag.setDataBinding(binding);
                           
                           
                            // Drop info -------------------------------------------------
                           TagDropInfoType dropInfo = com.ibm.etools.jsf.library.internal.model.LibraryFactory.eINSTANCE.createTagDropInfoType();
                           jldTag.setDropInfo(dropInfo);
                           
                           // Visualization -------------------------------------------------
                           VisualizationType vis = LibraryFactory.eINSTANCE.createVisualizationType();
                           jldTag.setVisualization(vis);
                           
                           if (LibraryGenerationUtil.isFaceletUIComponentTag(uri, tagName, jarPath, extraJars)) {
                               dropInfo.setTagType(TagTypeType.UICOMPONENT);
                           } else if (LibraryGenerationUtil.isFaceletConverterTag(uri, tagName, jarPath, extraJars)) {
                               dropInfo.setTagType(TagTypeType.CONVERTER);
                           } else if (LibraryGenerationUtil.isFaceletValidatorTag(uri, tagName, jarPath, extraJars)) {
                               dropInfo.setTagType(TagTypeType.VALIDATOR);
                           } else if (LibraryGenerationUtil.isFaceletBehaviorTag(uri, tagName, jarPath, extraJars)) {
                               dropInfo.setTagType(TagTypeType.BEHAVIOR);
                           } else {
                               dropInfo.setTagType(TagTypeType.NON_JSF);
                           }
                           dropInfo.setAllowsChildren(LibraryGenerationUtil.allowsChildren(uri, tagName, jarPath, extraJars));
                           dropInfo.setRequiresForm(LibraryGenerationUtil.requiresForm(uri, tagName, jarPath, extraJars));
                           
                           // Tags for UIData components get a multi-valued binding
                           if (LibraryGenerationUtil.checkComponentSuperClass(uri, tagName, 
                                   "javax.faces.component.UIData", jarPath, extraJars)) { //$NON-NLS-1$
                               
                               if (hasAttributeName(tldTag, "var")) { //$NON-NLS-1$
                                   binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$
                               }
                               binding.setMultiValuedBinding(true);
                           }
                           
                           binding.setDropIntent(DropIntentType.BIND);        
                           
                           if (attrNames.contains("value")) { //$NON-NLS-1$
                               binding.setMainBindingAttribute("value"); //$NON-NLS-1$
                           }
                            
                           for (int attrNamesIndex = 0; attrNamesIndex < attrNames.size(); attrNamesIndex++) {
                               AttributeDefinitionType attrType = LibraryFactory.eINSTANCE.createAttributeDefinitionType();
                               String attrName = attrNames.get(attrNamesIndex);
                               setAttributeInfo(attrType, attrName, attrNameDescMap, attrNameTypeMap);
                               attrs.getAttribute().add(attrType);
                           }

                           // We don't allow drop or data binding for behavior tags
                           if (TagTypeType.BEHAVIOR.equals(dropInfo.getTagType())) {
                        	   jldTag.setVisualization(null);
                        	   jldTag.setDataBinding(null);
                           }
                            
                            // Add this tag definition
                            ((List) jldItems).add(jldTag);
                            
                        } else {
                        
                           List<AttributeDefinitionType> jldAttrs = jldTag.getAttributes().getAttribute();
 
                           // Add the attributes, if necessary
                           for (int attrNamesIndex = 0; attrNamesIndex < attrNames.size(); attrNamesIndex++) {
                            
                               String attrName = (String) attrNames.get(attrNamesIndex);
                            
                               AttributeDefinitionType attrType = findExistingAttribute(jldAttrs, attrName);
                            
                               if (attrType == null) {
                                
                                   attrType = LibraryFactory.eINSTANCE.createAttributeDefinitionType();
                                   setAttributeInfo(attrType, attrName, attrNameDescMap, attrNameTypeMap);
                            
                                   // Add the attribute definition to the appropriate location in the attribute list, which we
                                   // always attempt to maintain in sorted order
                                   if (attrNamesIndex == 0) {
                                       jldAttrs.add(0, attrType);
                                   } else {
                                       // This uses the same placement rule as the TLD update. The
                                       // preceding sorted name is already present or was just
                                       // added, so the new attribute lands immediately after it.
                                       // Attributes that were in the model but are not in the
                                       // library keep their relative positions.
                                       String previousAttrName = attrNames.get(attrNamesIndex - 1);
                                       AttributeDefinitionType previousAttrType = findExistingAttribute(jldAttrs, previousAttrName);
                                       int newIndex = jldAttrs.indexOf(previousAttrType) + 1;
                                       if (newIndex < jldAttrs.size()) {
                                           jldAttrs.add(newIndex, attrType);
                                       } else {
                                           jldAttrs.add(attrType);
                                       }
                                   }
                               }
                            }
                        }
                        
                        if(monitor != null) {
                            monitor.worked(1);
                        }
                    }   
                }
            }
        } finally {
            // Release the cached jar resources
            LibraryGenerationUtil.freeCachedResources(jarPath);
        }
    }    
    
    /**
     * Returns the tag definition of the specified name.
     * 
     * @param jldItems a list of palette items to search within
     * @param tagName
     * @return the corresponding tag definition or null if it wasn't found 
     */
    private static TagType findExistingTag(List<AbstractPaletteItemType> jldItems, String tagName) {
        
        // Items that are not tags are skipped. The first tag with an exactly matching,
        // case-sensitive name is returned.
        Iterator<AbstractPaletteItemType> itemsIter = jldItems.iterator();
        while (itemsIter.hasNext()) {
            AbstractPaletteItemType item = itemsIter.next();
            if (item instanceof TagType) {
                TagType tag = (TagType) item;
                if (tag.getName().equals(tagName)) {
                    return tag;
                }
                
            }
        }
        return null;
    }
    
    /**
     * Returns the attribute definition of the specified name.
     * 
     * @param attrs a list of attributes to search
     * @param attrName
     * @return the corresponding attribute definition or null if it wasn't found 
     */
    private static AttributeDefinitionType findExistingAttribute(List<AttributeDefinitionType> attrs, String attrName) {
        
        Iterator<AttributeDefinitionType> attrsIter = attrs.iterator();
        while (attrsIter.hasNext()) {
            AttributeDefinitionType attr = attrsIter.next();
            
            // Names are compared case-sensitively, so "Value" and "value" count as different
            // attributes.
            if (attr.getName().equals(attrName)) {
                return attr;
            }
        }
        return null;
    }
    
    /**
     * Returns a default attribute type for the specified attribute name.
     *  
     * @param attrName
     * @return the default attibute type for the attribute name, or null if no guidance is provided for the name
     */
    private static String getDefaultAttrType(String attrName) {
        
        // A null name gets no default type.
        if (attrName == null) {
            return null;
        }
        
        // Matching is by attribute name only and ignores case, except for the "color" suffix test
        // below. A result here takes precedence over any type declared in a facelet taglib.
        if ("target".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
            return "enum {_blank, _self, _parent, _top}"; //$NON-NLS-1$
        } else if ("id".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "component_id"; //$NON-NLS-1$
        } else if ("binding".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "component_binding"; //$NON-NLS-1$
        } else if ("immediate".equalsIgnoreCase(attrName) || "rendered".equalsIgnoreCase(attrName) ||  //$NON-NLS-1$ //$NON-NLS-2$
            "disabled".equalsIgnoreCase(attrName) || "readonly".equalsIgnoreCase(attrName) ||  //$NON-NLS-1$ //$NON-NLS-2$
            "escape".equalsIgnoreCase(attrName) || "required".equalsIgnoreCase(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
            // "readonly" is matched ignoring case, so "readOnly" also maps to boolean.
            return "boolean"; //$NON-NLS-1$
        } else if ("border".equalsIgnoreCase(attrName) || "cellpadding".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
                "cellspacing".equalsIgnoreCase(attrName) || "cols".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
                "width".equalsIgnoreCase(attrName) || "height".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
                "rows".equalsIgnoreCase(attrName) || "first".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
                "size".equalsIgnoreCase(attrName) || "tabindex".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
                "hspace".equalsIgnoreCase(attrName) || "vspace".equalsIgnoreCase(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
            return "integer"; //$NON-NLS-1$
        } else if ("converter".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "converter_id"; //$NON-NLS-1$
        } else if ("value".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "value_binding"; //$NON-NLS-1$
        } else if ("dir".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "enum {ltr, rtl}"; //$NON-NLS-1$
        } else if ("align".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "enum {left, center, right}"; //$NON-NLS-1$
        } else if ("valign".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
         	return "enum {top, middle, bottom}"; //$NON-NLS-1$
        } else if ("shape".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "enum {rect, circle, poly}"; //$NON-NLS-1$
        } else if ("frame".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "enum {void, above, below, hsides, vsides, lhs, rhs, box, border}"; //$NON-NLS-1$
        } else if ("rules".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "enum {none, groups, rows, cols, all}"; //$NON-NLS-1$
        } else if ("styleClass".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "css_class"; //$NON-NLS-1$
        } else if ("style".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "css_style"; //$NON-NLS-1$
        } else if (attrName.endsWith("color")) { //$NON-NLS-1$
        	return "color"; //$NON-NLS-1$
        } else if (attrName.equalsIgnoreCase("accesskey")) { //$NON-NLS-1$
        	return "char"; //$NON-NLS-1$
        } else if ("for".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
            return "for"; //$NON-NLS-1$
        } else if ("image".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "web_path"; //$NON-NLS-1$
        } else if ("rel".equalsIgnoreCase(attrName) || "rev".equalsIgnoreCase(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
        	return "link"; //$NON-NLS-1$
        } else if ("action".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "action"; //$NON-NLS-1$
        } else if ("actionListener".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "method_binding {;handle,Action;actionEvent;javax.faces.event.ActionEvent;;}"; //$NON-NLS-1$
        } else if ("valueChangeListener".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "method_binding {;handle,ValueChange;valueChangedEvent;javax.faces.event.ValueChangeEvent;;}"; //$NON-NLS-1$
        } else if ("validator".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "method_binding {;handle,Validate;facescontext,component,object;javax.faces.context.FacesContext,javax.faces.component.UIComponent,java.lang.Object;}"; //$NON-NLS-1$
        } else if ("lang".equalsIgnoreCase(attrName) || "hreflang".equalsIgnoreCase(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
        	return "language"; //$NON-NLS-1$
        } else if ("maxlength".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "length"; //$NON-NLS-1$
        } else if ("onabort".equalsIgnoreCase(attrName) || "onblur".equalsIgnoreCase(attrName) ||  //$NON-NLS-1$ //$NON-NLS-2$
            	"onchange".equalsIgnoreCase(attrName) || "onclick".equalsIgnoreCase(attrName) ||  //$NON-NLS-1$ //$NON-NLS-2$
        		"ondblclick".equalsIgnoreCase(attrName) || "ondragdrop".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onerror".equalsIgnoreCase(attrName) || "onfocus".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onhelp".equalsIgnoreCase(attrName) || "onkeydown".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onkeypress".equalsIgnoreCase(attrName) || "onkeyup".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onload".equalsIgnoreCase(attrName) || "onmousedown".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onmousemove".equalsIgnoreCase(attrName) || "onmouseout".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onmouseover".equalsIgnoreCase(attrName) || "onmouseup".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onmove".equalsIgnoreCase(attrName) || "onreset".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onresize".equalsIgnoreCase(attrName) || "onselect".equalsIgnoreCase(attrName) || //$NON-NLS-1$ //$NON-NLS-2$
        		"onsubmit".equalsIgnoreCase(attrName) || "onunload".equalsIgnoreCase(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
        	return "script"; //$NON-NLS-1$
        } else if ("var".equalsIgnoreCase(attrName)) { //$NON-NLS-1$
        	return "var"; //$NON-NLS-1$
        } else {
        	return null;
        }
    }
    
    /**
     * Returns true if the tag defines an attribute with the specified name.
     * 
     * @param tagElement the tag element
     * @param attrName the attribute name to search for
     * @return true if the tag define the attribute name, false otherwise
     */
    private static boolean hasAttributeName(Element tagElement, String attrName) {
        
        // Process the TLD attributes
        NodeList attributeNodes = tagElement.getElementsByTagName("attribute"); //$NON-NLS-1$
        
        for (int attrIndex = 0; attrIndex < attributeNodes.getLength(); attrIndex++) {
            
            Element attrNode = (Element) attributeNodes.item(attrIndex);
            
            NodeList nameNodes = attrNode.getElementsByTagName("name"); //$NON-NLS-1$
            
            if (nameNodes.getLength() > 0) {
                // Unlike the other readers, this takes the first child node's raw value without
                // trimming. A name written with surrounding whitespace, or preceded by a comment,
                // does not match.
                Node name = nameNodes.item(0);
                
                NodeList children = name.getChildNodes();
                
                if (children.getLength() > 0) {
                    String foundAttrName = children.item(0).getNodeValue();
                    if (attrName.equals(foundAttrName)) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
        
    /**
     * Returns the first child node with the specified name.
     * 
     * @param parentNode the node containing the child being searched for
     * @param childName the child name
     * @return the first child node having the specified name, or null if not found
     */
    private static Node findChildNamed(Node parentNode, String childName) {

        // Only direct children are searched. This is unlike getElementsByTagName, which is used
        // elsewhere for attributes and also matches nested elements.
        NodeList nodes = parentNode.getChildNodes();
        
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (childName.equals(node.getNodeName())) {
                return node;
            }
        }
        
        return null;
    }
    
    /**
     * Returns true if the version of the specified tag library recorded in the project properties compares
     * greater than the version of the available library definition.
     * 
     * @param project
     * @param taglibUri
     * @return true if the installed version compares greater than the available version, otherwise false
     */
    public static boolean checkUpdatableLibraryTaglib(IProject project, String taglibUri) {
        
        if (!JsfProjectUtil.isJsfProject(project)) {
            return false;
        }
        
        IVirtualComponent component = ComponentCore.createComponent(project);
        
        if (component == null) {
            return false;
        }
        
        Properties metaProps = component.getMetaProperties();
        
        // The project's component meta properties store installed library versions keyed by taglib
        // URI. With no entry, the library is not considered updatable.
        if (metaProps.containsKey(taglibUri)) {
            String installedVersion = (String) metaProps.getProperty(taglibUri);
            
            LibraryDefinitionType libDef = getLibraryDefinition(taglibUri, project);
            
            if (libDef != null) {
                String availableVersion = libDef.getVersion();
                
                if (availableVersion != null) {
                    
                    int compare = LibraryUtil.compareVersions(installedVersion, availableVersion);
                    
                    // This is true only when compareVersions reports the installed version as
                    // greater than the available one. An equal or lower installed version, or a
                    // missing available version, gives false.
                    if (compare > 0) {
                        return true;
                    }
                }
            } 
        }
        
        return false;
    }
    
    /**
     * Adds the FacesLibraryNature to the project.
     */
    public static void addOldFacesLibraryNature(IProject project) {
        
        if ( (project == null) || !project.isOpen() )
            return;
        boolean hasOldNature = false;

        try {
          // A failure to query the natures is treated as the nature being absent, and adding it is
          // then attempted.
          hasOldNature = project.hasNature("com.ibm.etools.jsf.library.FacesLibraryNature"); //$NON-NLS-1$
        }
        catch (CoreException e) {}
        
        if ( hasOldNature ) return;
        
        try {
            IProjectDescription description = project.getDescription();
            String[] existingNatures = description.getNatureIds();
            // The nature id is appended after the existing ones, so their order is preserved.
            String[] newNatures = new String[existingNatures.length + 1];
            System.arraycopy(existingNatures, 0, newNatures, 0, existingNatures.length);
            newNatures[existingNatures.length] = "com.ibm.etools.jsf.library.FacesLibraryNature"; //$NON-NLS-1$
            description.setNatureIds(newNatures);
            project.setDescription(description, null);
        } catch (CoreException e) {
            // A failure to update the project description leaves the project unchanged and is not
            // reported.
            return;
        }
    }
    
    /**
     * Returns a list of all tags in the specified namespace URI.
     * 
     * @param taglibUri the namespace URI
     * @param project the project where the namespace is defined
     * @return list of tag names in the specified JSP taglib namespace
     */
    public static List<String> getAllTagsFromLibrary(String taglibUri, IProject project) {
        List<String> tags = new ArrayList<String>();
            
        LibraryDefinitionType libraryDefinition = JsfLibraryUtil.getLibraryDefinition(taglibUri, project);
        
        // Iterate through each object under the library container and look for tags. These tag names will be assumed
        // to be the JSP tag names
        for (int i = 0; i < libraryDefinition.getLibrary().size(); i++) {
            
            BaseLibraryType library = (BaseLibraryType) libraryDefinition.getLibrary().get(i);
            
            if (library != null) {
                Iterator<AbstractPaletteItemType> paletteItems = library.getPaletteItem().iterator();
    
                while (paletteItems.hasNext()) {
                    AbstractPaletteItemType item = paletteItems.next();
    
                    if (item instanceof TagType) {
                        TagType tag = (TagType) item;
                        String tagName = tag.getName();
                        tags.add(tagName);
                    }
                }
            }
        }
        
        return tags;
    }
    
    /**
     * Returns a list of all attributes for the specified tag.
     * 
     * @param taglibUri the namespace URI
     * @param tagName the tag name
     * @param project the project where the tag is defined
     * @return list of all attributes for the specified tag
     */
    public static List<String> getAllAttributesOfTag(String taglibUri, String tagName, IProject project) {
        List<String> attributes = new ArrayList<String>();

        TagType tagType = JsfLibraryUtil.getTagModel(taglibUri, tagName, project);
        
        // An unknown tag yields an empty list. Attribute names keep the order stored in the model.
        if (tagType != null) {
            EList<AttributeDefinitionType> list = tagType.getAttributes().getAttribute();
            for (AttributeDefinitionType attrDefType : list) {
                String attrName = attrDefType.getName();
                attributes.add(attrName);
            }
            return attributes;
        }
        
        return attributes;
    }

}
