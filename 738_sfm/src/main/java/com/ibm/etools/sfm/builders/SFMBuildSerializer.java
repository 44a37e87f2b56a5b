/*
 * Writes an SFMDependencyTable to a versioned XML file in the plugin's state location and reads it
 * back into the same table. save turns the table into a DOM tree by recursing through
 * createElement: the table becomes the root, each node becomes a full element, and each buildable
 * object with unmatched dependencies becomes an element of references, and the tree is then
 * written indented. load finds a build file of a known version, parses it, and rebuilds nodes in
 * two passes before adding them and their unmatched dependencies to the table. Every node and
 * reference is identified by the toString of its buildable object, so that string must be unique
 * and must survive a save and load unchanged. The builder and document fields are shared state
 * that each load or save replaces, and createElement reads document, so it must be set first.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class can load and save the SFMDependencyTable from/to an XML file.
 */
public class SFMBuildSerializer {
    /**
     * Copyright.
     */
    public static final String copyright = "Licensed Materials - Property of Examplesoft "
        + "AIMCSFM00 5724T07 " + "(C) Copyright Examplesoft Ltd. 2005, 2008 All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

    /**
     * Element names make up the file's schema; renaming any of them stops files that were already
     * written from loading.
     */
    private static final String ELEM_DEPTABLE = "SFMDependencyTable";
    private static final String ELEM_NODES = "nodes";
    private static final String ELEM_UNMATCHED= "unmatchedDependencies";
    private static final String ELEM_DEPNODE = "SFMDependencyNode";
    private static final String ELEM_DEPENDENTS = "dependents";
    private static final String ELEM_DEPENDENCIES = "dependencies";
    private static final String ELEM_DEPNODEREF = "SFMDependencyNodeRef";
    private static final String ELEM_BUILDABLE = "BuildableObject";

    /**
     * Attribute names read by the populate methods; they must match what createElement writes.
     */
    private static final String ATTR_OBJ = "object";
    private static final String ATTR_OBJTYPE = "objectType";
    private static final String ATTR_BUILT = "built";

    /**
     * The file name is this prefix plus a version, for example "sfmbuild_7.0.0".
     */
    private static final String BUILDFILE = "sfmbuild_";
    private static final String BUILDFILEVERSION700 = "7.0.0";
    /**
     * Version that save always writes; it should also appear in BUILDFILEVERSIONS, or load will
     * never find the file that save just wrote.
     */
    private static final String BUILDFILEVERSIONLATEST = BUILDFILEVERSION700;
    /**
     * Versions that load accepts, tried in array order by getExistingBuildFile, so the first one
     * that exists wins.
     */
    private static final String[] BUILDFILEVERSIONS = {
        BUILDFILEVERSION700,
    };

    /**
     * Table that load fills and save reads; the serializer holds the caller's reference.
     */
    private SFMDependencyTable table = null;
    private DocumentBuilderFactory factory = null;
    private DocumentBuilder builder = null;
    /**
     * DOM of the last load or save; createElement builds its elements from it.
     */
    private Document document = null;

    /**
     * Constructor that takes the SFMDependencyTable as a parameter.
     */
    public SFMBuildSerializer(SFMDependencyTable table) {
        this.table = table;
        // One factory is created per serializer and reused by every later load and save.
        this.factory = DocumentBuilderFactory.newInstance();
        // the build file never carries a DOCTYPE, so refuse one to keep external entities out
        try {
            this.factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // parser without that feature: at least do not expand entity references
            this.factory.setExpandEntityReferences(false);
        }

        this.builder = null;
        this.document = null;
    }

    /**
     * Loads XML file to the SFMDependencyTable.
     */
    public void load() throws Exception {
        try {
            // Null when no file of a known version exists; load then returns without touching the
            // table.
            File f = getExistingBuildFile();
            if( f != null ) {
                getBuildFileVersion( f );
                // TODO deal with multiple versions when they arise.
                // For now, the same code handles all our known versions.
                InputStream inStream = new FileInputStream(f);
                // A fresh builder for each load, which also replaces document with the parsed
                // tree.
                this.builder = this.factory.newDocumentBuilder();
                this.document = this.builder.parse(inStream);
                inStream.close();
                
                // populate the dependency table with nodes and their dependencies from the .xml file
                Element docElement = this.document.getDocumentElement();
                // The root must be the table element that save writes.
                AssertUtil.Assert( docElement.getTagName().equals("SFMDependencyTable"), "Unexpected element", true, true );
                
                // Children are handled in file order. populateUnmatched looks up nodes already
                // added to the table, so the nodes section has to come before
                // unmatchedDependencies, which is the order save writes them in.
                NodeList children = docElement.getChildNodes();
                for( int i = 0; i < children.getLength(); i++ ) {
                    // Skips text nodes such as the whitespace that the indented output puts
                    // between elements.
                    if( children.item(i) instanceof Element ) {
                        Element child = (Element)children.item(i);
                        if( child.getTagName().equals(ELEM_NODES) ) {
                            populateNodes(child.getChildNodes());
                        } else if( child.getTagName().equals(ELEM_UNMATCHED) ) {
                            populateUnmatched(child.getChildNodes());
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including Errors and reflection failures from populateNodes, reaches
            // the caller as one Exception with the original kept as its cause.
            throw new Exception("Build load failed", t);
        }
    }
    
    /**
     * Saves the SFMDependencyTable to the XML file.
     */
    public void save() throws Exception {
        try {
            this.builder = this.factory.newDocumentBuilder();
            // document must be assigned before createElement runs, since every element is created
            // from it.
            this.document = builder.newDocument();
            Element docElement = createElement(this.table);
            this.document.appendChild(docElement);
            // Always the latest-version name, whatever version was loaded.
            File f = getBuildFile();
            FileOutputStream outStream = new FileOutputStream(f);
            OutputFormat format = new OutputFormat(this.document);
            // Indents nested elements by three spaces; the parser's whitespace text nodes are
            // skipped on load.
            format.setIndenting(true);
            format.setIndent(3);
            org.apache.xml.serialize.XMLSerializer serializer = 
                new org.apache.xml.serialize.XMLSerializer(outStream, format);
            serializer.asDOMSerializer();
            serializer.serialize(this.document);
            outStream.close();
        } catch (Throwable t) {
            throw new Exception("Build save failed", t);
        }
    }
    
    /**
     * Chooses the element by the runtime type of obj and returns null for any other type; the
     * table loops drop null children, so such items are left out of the file.
     */
    private Element createElement(Object obj) {
        Element elem = null;
        if( obj instanceof SFMDependencyTable ) {
            elem = this.document.createElement(ELEM_DEPTABLE);
            
            Element elemNodes = this.document.createElement(ELEM_NODES);
            // Each node in the table is written in full exactly once here; every other mention of
            // it is a reference holding only its object string.
            Enumeration enumNodes = this.table.getEnumeratedNodes();
            while( enumNodes.hasMoreElements() ) {
                Object o = enumNodes.nextElement();
                Element child = createElement(o);
                if( child != null ) {
                    elemNodes.appendChild(child);
                }
            }
            elem.appendChild(elemNodes);

            Element elemUnmatched = this.document.createElement(ELEM_UNMATCHED);
            // Items from this enumeration are passed to createElement and are written only if they
            // are buildable objects.
            Enumeration enumUnmatched = this.table.getEnumeratedUnmatchedDependencies();
            while( enumUnmatched.hasMoreElements() ) {
                Object o = enumUnmatched.nextElement();
                Element child = createElement(o);
                if( child != null ) {
                    elemUnmatched.appendChild(child);
                }
            }
            elem.appendChild(elemUnmatched);
            
        } else if( obj instanceof SFMDependencyNode ) {
            SFMDependencyNode node = (SFMDependencyNode)obj;
            
            elem = this.document.createElement(ELEM_DEPNODE);
            // The object string plus the class name let populateNodes rebuild the object through
            // that class's public constructor taking one Object. The class must rebuild an equal
            // toString from that string, or the second pass will not find the node.
            elem.setAttribute(ATTR_OBJ, node.getBuildableObject().toString());
            elem.setAttribute(ATTR_OBJTYPE, node.getBuildableObject().getClass().getName());
            // Written as "true" or "false", which populateNodes compares against "true".
            elem.setAttribute(ATTR_BUILT, Boolean.toString(node.isBuilt()));
            
            Element elemDependents = this.document.createElement(ELEM_DEPENDENTS);
            // Dependents and dependencies are saved as name-only references, so links between
            // nodes can be rebuilt after all nodes exist.
            for( int i = 0; i < node.getDependents().size(); i++ ) {
                SFMDependencyNode dep = (SFMDependencyNode)node.getDependents().get(i);
                Element child = this.document.createElement(ELEM_DEPNODEREF);
                child.setAttribute(ATTR_OBJ, dep.getBuildableObject().toString());
                elemDependents.appendChild(child);
            }
            elem.appendChild(elemDependents);
            
            Element elemDependencies = this.document.createElement(ELEM_DEPENDENCIES);
            for( int i = 0; i < node.getDependencies().size(); i++ ) {
                SFMDependencyNode dep = (SFMDependencyNode)node.getDependencies().get(i);
                Element child = this.document.createElement(ELEM_DEPNODEREF);
                child.setAttribute(ATTR_OBJ, dep.getBuildableObject().toString());
                elemDependencies.appendChild(child);
            }
            elem.appendChild(elemDependencies);
            
        } else if( obj instanceof BuildableObject ) {
            BuildableObject buildable = (BuildableObject)obj;
            
            elem = this.document.createElement(ELEM_BUILDABLE);
            elem.setAttribute(ATTR_OBJ, buildable.toString());
            
            // Each unmatched dependency is a node, saved by its object string and resolved against
            // the table on load.
            List unmatched = this.table.getUnmatchedDependencies(buildable);
            for( int i = 0; i < unmatched.size(); i++ ) {
                SFMDependencyNode dep = (SFMDependencyNode)unmatched.get(i);
                Element child = this.document.createElement(ELEM_DEPNODEREF);
                child.setAttribute(ATTR_OBJ, dep.getBuildableObject().toString());
                elem.appendChild(child);
            }
        }
        return elem;
    }
    
    private void populateNodes(NodeList nodelist) throws Exception {
        // Maps object string to rebuilt node. If two elements share a string, the later one
        // replaces the earlier one.
        HashMap nodes = new HashMap();
        
        // reconstruct the SFMDependencyNodes in the list
        for( int i = 0; i < nodelist.getLength(); i++ ) {
            if( nodelist.item(i) instanceof Element ) {
                Element elem = (Element)nodelist.item(i);
                if( elem.getTagName().equals(ELEM_DEPNODE) ) {
                    String obj = elem.getAttribute(ATTR_OBJ);
                    String objType = elem.getAttribute(ATTR_OBJTYPE);
                    String built = elem.getAttribute(ATTR_BUILT);
                    
                    BuildableObject buildableObject = null;
                    // Class.forName throws for an unknown class name, and getConstructor throws
                    // NoSuchMethodException when there is no public (Object) constructor. Either
                    // one aborts the whole load through the wrapper in load.
                    Class cl = Class.forName(objType);
                    Constructor constructor = cl.getConstructor(new Class[]{Object.class});
                    
                    if( constructor != null ) {
                        buildableObject = (BuildableObject)constructor.newInstance(new Object[]{obj});
                    }
                    
                    if( buildableObject != null ) {
                        SFMDependencyNode node = buildableObject.createSFMDependencyNode(false);
                        // Only the exact value "true" marks the node built; any other value, or a
                        // missing attribute, gives false.
                        node.setBuilt(Boolean.toString(true).equals(built));
                        // Keyed by the rebuilt object's toString. For example, an object saved as
                        // "A" must again print "A", or references to it are dropped as unknown.
                        nodes.put(buildableObject.toString(),node);
                    }
                }
            }
        }

        // now go through .xml file and create links between nodes just created
        for( int i = 0; i < nodelist.getLength(); i++ ) {
            // A second pass is needed because a reference may name a node that appears later in
            // the file, so every node must exist before any link is made.
            if( nodelist.item(i) instanceof Element ) {
                Element elem = (Element)nodelist.item(i);
                if( elem.getTagName().equals(ELEM_DEPNODE) ) {
                    String obj = elem.getAttribute(ATTR_OBJ);
                    SFMDependencyNode node = (SFMDependencyNode)nodes.get(obj);
                    
                    // Null when the first pass did not register this object string.
                    if( node != null ) {
                        NodeList children = elem.getChildNodes();
                        for( int j = 0; j < children.getLength(); j++ ) {
                            if( children.item(j) instanceof Element ) {
                                Element child = (Element)children.item(j);
                                if( child.getTagName().equals(ELEM_DEPENDENTS) ) {
                                    addDependents(nodes, node, child);
                                } else if( child.getTagName().equals(ELEM_DEPENDENCIES) ) {
                                    addDependencies(nodes, node, child);
                                }
                            }
                        }
                    }
                }
            }
        }

        // now add the nodes and reported dependencies to the table
        Iterator it = nodes.values().iterator();
        while( it.hasNext() ) {
            SFMDependencyNode node = (SFMDependencyNode)it.next();
            this.table.addSFMDependencyNode(node);
        }
    }
   
    /**
     * Rebuilds the table's unmatched dependencies from BuildableObject elements. Each reference is
     * resolved against nodes already in the table, so it relies on populateNodes having run.
     * References that do not resolve are skipped without error.
     */
    private void populateUnmatched(NodeList nodelist) {
        // nodelist is the set of BuildableObjects reported in the XML representation of the table's unmatchedDependencies
        for( int i = 0; i < nodelist.getLength(); i++ ) {
            if( nodelist.item(i) instanceof Element ) {
                Element elem = (Element)nodelist.item(i);
                if( elem.getTagName().equals(ELEM_BUILDABLE) ) {
                    String obj = elem.getAttribute(ATTR_OBJ);
                    BuildableObject buildable = new GenericBuildableObject(obj); // TODO hard-wired to GenericBuildableObject
                    NodeList children = elem.getChildNodes();
                    for( int j = 0; j < children.getLength(); j++ ) {
                        if( children.item(j) instanceof Element ) {
                            Element child = (Element)children.item(j);
                            if( child.getTagName().equals(ELEM_DEPNODEREF) ) {
                                String key = child.getAttribute(ATTR_OBJ);
                                // TODO potential logic hole: do we assume the all the buildable objects were *already* in the SFMDependencyTable.
                                // Otherwise, the following will return null:
                                SFMDependencyNode node = this.table.getSFMDependencyNode(new GenericBuildableObject(key)); // TODO hard-wired to GenericBuildableObject
                                if( node != null ) {
                                    this.table.addUnmatchedDependency(buildable, node);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Adds to node's dependents each referenced node found in the map. References to unknown
     * strings are skipped, so a partly damaged file still loads with fewer links.
     */
    private void addDependents(HashMap nodes, SFMDependencyNode node, Element depElement) {
        NodeList children = depElement.getChildNodes();
        for( int i = 0; i < children.getLength(); i++ ) {
            if( children.item(i) instanceof Element ) {
                Element child = (Element)children.item(i);
                if( child.getTagName().equals(ELEM_DEPNODEREF) ) {
                    String obj = child.getAttribute(ATTR_OBJ);
                    SFMDependencyNode depNode = (SFMDependencyNode)nodes.get(obj);
                    if( depNode != null ) {
                        node.addDependent(depNode);
                    }
                }
            }
        }
    }
    
    /**
     * Same lookup as addDependents, but fills node's dependency list. Each link is listed under
     * both of its nodes in the file, and each side is restored by the method for that list.
     */
    private void addDependencies(HashMap nodes, SFMDependencyNode node, Element depElement) {
        NodeList children = depElement.getChildNodes();
        for( int i = 0; i < children.getLength(); i++ ) {
            if( children.item(i) instanceof Element ) {
                Element child = (Element)children.item(i);
                if( child.getTagName().equals(ELEM_DEPNODEREF) ) {
                    String obj = child.getAttribute(ATTR_OBJ);
                    SFMDependencyNode depNode = (SFMDependencyNode)nodes.get(obj);
                    if( depNode != null ) {
                        node.addDependency(depNode);
                    }
                }
            }
        }
    }

    /**
     * Resolves to the plugin state location plus "sfmbuild_7.0.0" for the current latest version.
     */
    private File getBuildFile() {
        IPath path = neoPlugin.getDefault().getStateLocation();
        path = path.append(BUILDFILE + BUILDFILEVERSIONLATEST);
        File f = new File(path.toOSString());
        return f;
    }
    
    public File getExistingBuildFile() {
        IPath path = neoPlugin.getDefault().getStateLocation();
        IPath versionPath = null;
        File f = null;
        for( int i = 0; i < BUILDFILEVERSIONS.length; i++ ) {
            versionPath = path.append(BUILDFILE + BUILDFILEVERSIONS[i]);
            f = new File(versionPath.toOSString());
            // A path that exists but is a directory does not count as a build file.
            if( f.exists() && f.isFile() ) {
                break;
            }
            // else null it in preparation for next iteration
            f = null;
        }
            
        // Null when no version's file exists as a regular file.
        return f;
    }
    
    /**
     * Matches the file name's suffix against the known versions; for example "sfmbuild_7.0.0" ends
     * with "7.0.0" and gives "7.0.0". Returns null when no version matches.
     */
    private String getBuildFileVersion( File buildFile ) {
        String name = buildFile.getName();
        String version = null;
        for( int i = 0; i < BUILDFILEVERSIONS.length; i++ ) {
            if( name.endsWith(BUILDFILEVERSIONS[i]) ) {
                version = BUILDFILEVERSIONS[i];
                break;
            }
        }
        return version;
    }
}
