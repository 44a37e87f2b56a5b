/*
 * Keeps an XML index of XSD schema documents in a DOM document, with one XSDCollection element per
 * schema under the MessageBroker root. Each collection records the schema's href, prefix and
 * target namespace, its include and import references, and one child per global element, type,
 * group, attribute and attribute group. The constructor walks an existing document, and the walk's
 * handleElement callbacks fill the href-keyed collection table and find the MessageBroker element.
 * The load and refresh methods parse schemas through a shared resource set and rebuild that
 * schema's collection, while a separate in-memory table keeps each schema's document-root element
 * declarations. Query methods select collections by href and namespace, wrap each matching DOM
 * child in a cache class built by reflection, and resolve it back to an XSD model object through
 * getResourceSet(), which stays null until a load or refresh method has run.
 */
package com.ibm.etools.msg.dfdlmodel.utilities.cache.impl;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ModelGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.TypeDefinitionCache;

import com.ibm.dfdl.model.api.DFDLModelHelper;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.modelwalker.DOMWalker;
import com.ibm.etools.msg.coremodel.modelwalker.IDOMListener;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.DFDLXSDUtils;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.IMBNamedComponent;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.IMessageBrokerCache;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.IMessageBrokerCacheListener;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.IMessageBrokerNamespaceCache;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.IXSDCache;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.XSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.dfdlmodel.utilities.resource.DFDLResourceHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements IDOMListener so that the DOMWalker built in the constructor can report each element
 * of the loaded cache document back through handleElement.
 */
public class MessageBrokerCache implements IMessageBrokerCache, IDOMListener {
    /**
     * Trace utility
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageBrokerCache.class,
            "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Orders named components by name with a locale-aware Collator; addToSortedList uses it for
     * binary insertion and sortMBNamedComponents uses it for full sorts.
     */
    public static class Comparator implements java.util.Comparator {

        /**
         * Collator.getInstance() uses the default locale, so the order follows that locale's
         * collation rules rather than raw character codes; each Comparator gets its own collator.
         */
        protected Collator collator = Collator.getInstance();

        /**
         * Two comparators count as equal only when they are the same instance; any other object
         * gives false, including another Comparator.
         */
        @Override
        public boolean equals(Object compareTo) {
            // If identical objects
            if (this == compareTo) {
                return true;
            }

            // If comparing different objects
            return false;
        }

        /**
         * compare
         * <p>
         * 
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments are cast to MBNamedComponent to read their names. A null name sorts
            // after every named component and two null names tie, so [null, "b", "a"] sorts to
            // ["a", "b", null]. Any exception, such as a ClassCastException for an object of
            // another type, is caught and leaves result at 0, so that pair counts as equal.
            String s1;
            String s2;
            int result = 0;

            try {
                s1 = ((MBNamedComponent) o1).getName();
                s2 = ((MBNamedComponent) o2).getName();

                // If same name
                if ((s1 == null) && (s2 == null)) {
                    return 0;
                }

                // If no name
                if (s1 == null) {
                    return 1;
                }
                if (s2 == null) {
                    return -1;
                }

                // Compare names
                result = collator.compare(s1, s2);
            } catch (Exception ignore) {
            }

            return result;
        }
    }

    /**
     * Tag and attribute names of the cache XML. The MessageBroker element carries id, name and
     * parser. Each XSDCollection carries href, prefix and targetNamespace and holds include,
     * import and named component children; the component children carry name and href, and some
     * also carry type, baseType or variety.
     */
    public static final String _MessageBroker_ = "MessageBroker"; //$NON-NLS-1$
    public static final String _MessageBrokerID_ = "id"; //$NON-NLS-1$
    public static final String _Name_ = "name"; //$NON-NLS-1$
    public static final String _MessageBrokerRuntimeParser_ = "parser"; //$NON-NLS-1$
    public static final String _TargetNameSpace_ = "targetNamespace"; //$NON-NLS-1$
    public static final String _XSDInclude_ = "include"; //$NON-NLS-1$
    public static final String _XSDImport_ = "import"; //$NON-NLS-1$
    public static final String _Prefix_ = "prefix"; //$NON-NLS-1$
    public static final String _Href_ = "href"; //$NON-NLS-1$
    public static final String _XSDCollection_ = "XSDCollection"; //$NON-NLS-1$
    public static final String _DOCROOTCollection_ = "DocRootCollection"; //$NON-NLS-1$
    public static final String _Type_ = "type"; //$NON-NLS-1$
    public static final String _BASE_Type_ = "baseType"; //$NON-NLS-1$
    public static final String _Variety_ = "variety"; //$NON-NLS-1$

    /**
     * Destination of serializeCache; when it is null nothing is written.
     */
    private File fCacheFile;

    /**
     * The cache document; XSDCollection elements are appended to and removed from its document
     * element.
     */
    private Document fDocument;

    /**
     * Walks fDocument once, in the constructor, and reports elements to handleElement.
     */
    private DOMWalker fDOMWalker;

    /**
     * Maps a schema href string to its XSDCollection element. It is filled from the existing
     * document during the constructor walk, and refreshCache and removeXSDFileFromCache keep it in
     * step with the DOM.
     */
    protected Hashtable fXSDCollectionTable;

    /** Private list of listeners */
    protected List fListeners;

    /**
     * The MessageBroker element found by the constructor walk. The getMessageBroker accessors read
     * attributes from it, so they need the document to contain such an element.
     */
    protected Element fMessageBroker = null;

    /**
     * Maps a schema resource URI string to a HashMap from element name to XSDElementDeclaration
     * for that schema's document roots. It lives only in memory and is not rebuilt from the
     * document in the constructor, unlike fXSDCollectionTable.
     */
    protected Hashtable documentRootCollectionTable;

    /**
     * Shared resource set used to load schemas and to resolve cached components back into model
     * objects. loadXSDFile and loadXSDFiles set it only while it is null; the public refreshCache
     * overwrites it.
     */
    protected ResourceSet resourceSet;

    /**
     * Instruct when DFDLSchemaObjects are being removed.
     * */
    private boolean fAreDFDLModelsRemovedFromCache = false;

    /**
     * The collection table must exist before walkDocument runs, because the walk calls
     * handleElement, which fills it. The listener list and the document-root table are created
     * afterwards; the walk does not touch them.
     */
    protected MessageBrokerCache(File cacheFile, Document document) {
        super();

        fDocument = document;
        fCacheFile = cacheFile;

        // Initialize XSD Collection Hash Table
        fXSDCollectionTable = new Hashtable();

        // Walk the DOM document element
        fDOMWalker = new DOMWalker(fDocument);
        fDOMWalker.addListener(this);
        fDOMWalker.walkDocument();

        // Initialize listeners
        fListeners = new ArrayList();

        documentRootCollectionTable = new Hashtable();

    }

    /**
     * Returns the live document, so a caller's edits change what serializeCache writes.
     */
    public Document getDocument() {

        return fDocument;
    }

    /**
     * DOM getAttribute returns an empty string for a missing attribute, so the result is the
     * attribute value or "".
     */
    @Override
    public String getMessageBrokerName() {

        String result = fMessageBroker.getAttribute(_Name_);
        return (result != null) ? result : ""; //$NON-NLS-1$
    }

    /**
     * Same lookup as getMessageBrokerName, reading the id attribute instead.
     */
    @Override
    public String getMessageBrokerID() {

        String result = fMessageBroker.getAttribute(_MessageBrokerID_);
        return (result != null) ? result : ""; //$NON-NLS-1$
    }

    /**
     * Same lookup as getMessageBrokerName, reading the parser attribute.
     */
    @Override
    public String getMessageBrokerParserDomain() {

        String result = fMessageBroker.getAttribute(_MessageBrokerRuntimeParser_);
        return (result != null) ? result : ""; //$NON-NLS-1$
    }

    /**
     * getTargetNamespaceURIs
     */
    @Override
    public HashSet getTargetNamespaceURIs() {
        // Collects the distinct non-empty targetNamespace values across every XSDCollection in the
        // table. Schemas without a target namespace add nothing, so the set never contains "".
        HashSet namespaces = new HashSet();

        Enumeration elements = fXSDCollectionTable.elements();
        while (elements.hasMoreElements()) {
            Element element = (Element) elements.nextElement();
            String namespace = element.getAttribute(_TargetNameSpace_);
            if ((namespace != null) && (!namespace.equals(""))) //$NON-NLS-1$
            {
                namespaces.add(namespace);
            }
        }

        return namespaces;
    }

    /**
     * Builds a new namespace view on every call, without checking that any collection uses this
     * namespace.
     */
    @Override
    public IMessageBrokerNamespaceCache getNamespace(String namespaceURI) {
        return new MessageBrokerNamespaceCache(this, namespaceURI);
    }

    @Override
    public List getNamespaces() {
        HashSet uris;
        List namespaces;
        Iterator i;
        String uri;

        uris = getTargetNamespaceURIs();

        namespaces = new ArrayList();
        // The no-namespace entry "" always comes first, even when every schema has a target
        // namespace. The others follow in HashSet order, which is unspecified.
        // getTargetNamespaceURIs drops "", so it is not listed twice.
        namespaces.add(new MessageBrokerNamespaceCache(this, ""));
        i = uris.iterator();
        while (i.hasNext()) {
            uri = (String) i.next();
            namespaces.add(new MessageBrokerNamespaceCache(this, uri));
        }

        return namespaces;
    }

    /**
     * getGlobalElementDeclarations
     */
    @Override
    public List<XSDElementDeclaration> getGlobalElementDeclarations(String uri) {

        Element collection;
        String targetNamespace = "";
        String prefix = "";
        List list = new ArrayList();

        // The argument is a key of fXSDCollectionTable, i.e. a collection href, and an unknown key
        // gives an empty list. The collection's own targetNamespace and href are passed on, so the
        // result holds resolved XSDElementDeclaration objects from every collection whose href
        // contains that href and whose namespace is the same. A DOMException leaves the list
        // empty.
        collection = (Element) fXSDCollectionTable.get(uri);
        if (collection != null) {
            try {
                targetNamespace = collection.getAttribute(_TargetNameSpace_);
                uri = collection.getAttribute(_Href_);
                list = internalGetAllGlobalConstructs(ElementDeclarationCache.class, "element", targetNamespace, uri); //$NON-NLS-1$
            } catch (DOMException de) {
            }
        }

        return list;
    }

    /**
     * getGlobalComplexTypeDefinitions
     */
    @Override
    public List<XSDComplexTypeDefinition> getGlobalComplexTypeDefinitions(String uri) {

        Element collection;
        String targetNamespace = "";
        String prefix = "";
        List list = new ArrayList();

        // Same collection lookup as getGlobalElementDeclarations, searching complexType children
        // and keeping XSDComplexTypeDefinition objects.
        collection = (Element) fXSDCollectionTable.get(uri);
        if (collection != null) {
            try {
                targetNamespace = collection.getAttribute(_TargetNameSpace_);
                uri = collection.getAttribute(_Href_);
                list = internalGetAllGlobalConstructs(ComplexTypeDefinitionCache.class, "complexType", //$NON-NLS-1$
                        targetNamespace, uri);
            } catch (DOMException de) {
            }
        }

        return list;
    }

    /**
     * getGlobalAttributeDeclarations
     */
    @Override
    public List<XSDAttributeDeclaration> getGlobalAttributeDeclarations(String uri) {

        Element collection;
        String targetNamespace = "";
        String prefix = "";
        List list = new ArrayList();

        // Same collection lookup as getGlobalElementDeclarations, searching attribute children and
        // keeping XSDAttributeDeclaration objects.
        collection = (Element) fXSDCollectionTable.get(uri);
        if (collection != null) {
            try {
                targetNamespace = collection.getAttribute(_TargetNameSpace_);
                uri = collection.getAttribute(_Href_);

                list = internalGetAllGlobalConstructs(AttributeDeclarationCache.class, "attribute", targetNamespace, uri); //$NON-NLS-1$
            } catch (DOMException de) {
            }
        }

        return list;
    }

    /**
     * getGlobalAttributeGroupDefinitions
     */
    @Override
    public List<XSDAttributeGroupDefinition> getGlobalAttributeGroupDefinitions(String uri) {
        Element collection;
        String targetNamespace = "";
        String prefix = "";
        List list = new ArrayList();

        // Same collection lookup as getGlobalElementDeclarations, searching attributeGroup
        // children and keeping XSDAttributeGroupDefinition objects.
        collection = (Element) fXSDCollectionTable.get(uri);
        if (collection != null) {
            try {
                targetNamespace = collection.getAttribute(_TargetNameSpace_);
                uri = collection.getAttribute(_Href_);

                list = internalGetAllGlobalConstructs(AttributeGroupDefinitionCache.class, "attributeGroup", //$NON-NLS-1$
                        targetNamespace, uri);

            } catch (DOMException de) {
            }
        }

        return list;
    }

    /**
     * getGlobalSimpleTypeDefinitions
     */
    @Override
    public List<XSDSimpleTypeDefinition> getGlobalSimpleTypeDefinitions(String uri) {
        Element collection;
        String targetNamespace = "";
        String prefix = "";
        List list = new ArrayList();

        // Same collection lookup as getGlobalElementDeclarations, searching simpleType children
        // and keeping XSDSimpleTypeDefinition objects.
        collection = (Element) fXSDCollectionTable.get(uri);
        if (collection != null) {
            try {
                targetNamespace = collection.getAttribute(_TargetNameSpace_);
                uri = collection.getAttribute(_Href_);

                list = internalGetAllGlobalConstructs(SimpleTypeDefinitionCache.class, "simpleType", targetNamespace, uri); //$NON-NLS-1$

            } catch (DOMException de) {
            }
        }

        return list;
    }

    /**
     * getGlobalModelGroupDefinitions
     */
    @Override
    public List<XSDModelGroupDefinition> getGlobalModelGroupDefinitions(String uri) {
        Element collection;
        String targetNamespace = "";
        String prefix = "";
        List list = new ArrayList();

        // Same collection lookup as getGlobalElementDeclarations, searching group children and
        // keeping XSDModelGroupDefinition objects.
        collection = (Element) fXSDCollectionTable.get(uri);
        if (collection != null) {
            try {
                targetNamespace = collection.getAttribute(_TargetNameSpace_);
                uri = collection.getAttribute(_Href_);

                list = internalGetAllGlobalConstructs(ModelGroupDefinitionCache.class, "group", targetNamespace, uri); //$NON-NLS-1$

            } catch (DOMException de) {
            }
        }

        return list;
    }

    /**
     * getGlobalAttributeDeclaration
     */
    public AttributeDeclarationCache getGlobalAttributeDeclaration(String uri, String name) {

        // A null uri becomes "", so it then matches only a collection stored under an empty href.
        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Linear scan that returns the first entry whose name equals name, or null if none does;
        // name must not be null, because equals is called on it.
        Iterator i = getGlobalAttributeDeclarations(uri).iterator();
        while (i.hasNext()) {
            AttributeDeclarationCache c = (AttributeDeclarationCache) i.next();
            if (name.equals(c.getName())) {
                return c;
            }
        }

        return null;
    }

    /**
     * getGlobalAttributeGroupDefinition
     */
    public AttributeGroupDefinitionCache getGlobalAttributeGroupDefinition(String uri, String name) {

        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Same first-match scan by name over the attribute group list, returning null when nothing
        // matches.
        Iterator i = getGlobalAttributeGroupDefinitions(uri).iterator();
        while (i.hasNext()) {
            AttributeGroupDefinitionCache c = (AttributeGroupDefinitionCache) i.next();
            if (name.equals(c.getName())) {
                return c;
            }
        }

        return null;
    }

    /**
     * getGlobalComplexTypeDefinition
     */
    public ComplexTypeDefinitionCache getGlobalComplexTypeDefinition(String uri, String name) {

        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Same first-match scan by name over the complex type list, returning null when nothing
        // matches.
        Iterator i = getGlobalComplexTypeDefinitions(uri).iterator();
        while (i.hasNext()) {
            ComplexTypeDefinitionCache c = (ComplexTypeDefinitionCache) i.next();
            if (name.equals(c.getName())) {
                return c;
            }
        }

        return null;
    }

    @Override
    public List getDerivedTypeDefinitions(String uri, String name) {

        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Get global type
        TypeDefinitionCache type = getGlobalComplexTypeDefinition(uri, name);
        if (type == null) {
            type = getGlobalSimpleTypeDefinition(uri, name);
        }

        // Returns null, not an empty list, when uri has no global complex or simple type called
        // name; the complex type is tried first.
        if (type == null) {
            return null;
        }

        // For each global type
        List result = new ArrayList();
        // The candidates come from the lookups under the key "*". A candidate is kept when its
        // base type has exactly this name and target namespace, so a type that restricts uri:name
        // is added, while one whose base has the same name in another namespace is not.
        List types = getGlobalComplexTypeDefinitions("*");
        // addAll changes the list returned for complex types; each lookup creates that list fresh,
        // so no shared state is modified.
        types.addAll(getGlobalSimpleTypeDefinitions("*"));
        Iterator i = types.iterator();
        while (i.hasNext()) {
            TypeDefinitionCache d = (TypeDefinitionCache) i.next();
            TypeDefinitionCache b = d.getBaseTypeDefinition();
            if (b != null) {
                if (b.getName().equals(name) && b.getTargetNamespace().equals(uri)) {
                    result.add(d);
                }
            }
        }

        return result;
    }

    /**
     * getGlobalElementDeclaration
     */
    public ElementDeclarationCache getGlobalElementDeclaration(String uri, String name) {

        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Same first-match scan by name over the global element list, returning null when nothing
        // matches.
        Iterator i = getGlobalElementDeclarations(uri).iterator();
        while (i.hasNext()) {
            ElementDeclarationCache c = (ElementDeclarationCache) i.next();
            if (name.equals(c.getName())) {
                return c;
            }
        }

        return null;
    }

    /**
     * getGlobalModelGroupDefinition
     */
    public ModelGroupDefinitionCache getGlobalModelGroupDefinition(String uri, String name) {

        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Same first-match scan by name over the model group list, returning null when nothing
        // matches.
        Iterator i = getGlobalModelGroupDefinitions(uri).iterator();
        while (i.hasNext()) {
            ModelGroupDefinitionCache c = (ModelGroupDefinitionCache) i.next();
            if (name.equals(c.getName())) {
                return c;
            }
        }

        return null;
    }

    /**
     * getGlobalSimpleTypeDefinition
     */
    public SimpleTypeDefinitionCache getGlobalSimpleTypeDefinition(String uri, String name) {

        if (uri == null) {
            uri = ""; //$NON-NLS-1$
        }

        // Same first-match scan by name over the simple type list, returning null when nothing
        // matches.
        Iterator i = getGlobalSimpleTypeDefinitions(uri).iterator();
        while (i.hasNext()) {
            SimpleTypeDefinitionCache c = (SimpleTypeDefinitionCache) i.next();
            if (name.equals(c.getName())) {
                return c;
            }
        }

        return null;
    }

    /**
     * handleElement
     */
    @Override
    public void handleElement(Element parentElement) {
        String nodeName = parentElement.getNodeName();
        // DOMWalker calls this for each element during the constructor walk. XSDCollection
        // elements are indexed by href; getAttribute gives "" for a missing attribute, so a
        // collection without an href is stored under "", and a later collection with the same href
        // replaces the earlier one. If several MessageBroker elements occur, the last one visited
        // is kept.
        if (nodeName.equals(_XSDCollection_)) {
            String location = parentElement.getAttribute(_Href_);
            if (location != null) {
                fXSDCollectionTable.put(location, parentElement);
            }
        }

        else if (nodeName.equals(_MessageBroker_)) {
            fMessageBroker = parentElement;
        }

    }

    /**
     * Creates a new XSDCache wrapper on every call instead of reusing one.
     */
    @Override
    public IXSDCache getXSDCache(String hrefURI) {

        return new XSDCache(this, hrefURI);

    }

    /**
     * Returns the live table rather than a copy.
     */
    public Hashtable getXSDCollectionTable() {
        return fXSDCollectionTable;
    }

    /**
     * Returns the live table rather than a copy.
     */
    public Hashtable getDocumentRootCollectionTable() {
        return documentRootCollectionTable;
    }

    /**
     * addToSortedList
     * <p>
     * Insert an MBNamedComponent object into a sorted list of MBNamedComponent objects
     * <p>
     * 
     * @param list is the list of MBNamedComponent objects
     * @param object is the MBNamedComponent object to insert
     */
    public static void addToSortedList(List list, MBNamedComponent object) {
        int index;

        // Find insertion point
        index = Collections.binarySearch(list, object, new MessageBrokerCache.Comparator());
        // The list must already be sorted with the same Comparator. A negative binarySearch result
        // encodes -(insertionPoint) - 1: inserting "b" into ["a", "c"] returns -2, which gives
        // index 1. A non-negative result means an equal name exists, and the new object goes in at
        // that position, so duplicates are kept.
        if (index < 0) {
            index = -(index + 1);
        }

        // Insert object
        list.add(index, object);
    }

    /**
     * Adds a schema document to the cache. If an entry for the schema URI already exists it is removed first and the new entry is inserted.
     * 
     * @throws Exception
     */
    private Element refreshCache(String projectName, XSDSchema xsdSchema) throws Exception {
        // A null schema returns null before any state changes, so the removed-models flag keeps
        // its value.
        if (xsdSchema == null) {
            return null;
        }

        // Cleared so that the next removeDFDLModelObjectsFromCache call strips DFDL model objects
        // again, now that another schema has been loaded.
        fAreDFDLModelsRemovedFromCache = false;

        // The schema resource URI string is the key in both tables and the href of the new
        // collection element; an existing entry is replaced, not merged.
        URI uri = xsdSchema.eResource().getURI();
        Element messageBrokerElement = fDocument.getDocumentElement();
        Element existingElement = (Element) fXSDCollectionTable.get(uri.toString());
        if (existingElement != null) {

            try {

                // The finally removes the table entry even when removing the DOM child fails, so
                // the table never keeps pointing at the old element.
                messageBrokerElement.removeChild(existingElement);
            }

            catch (DOMException domError) {
                tc.error("refreshCache(), Error removing Element = " + existingElement.getAttribute(_Href_), //$NON-NLS-1$
                        new Object[] { domError });
            }

            finally {
                fXSDCollectionTable.remove(uri.toString());
            }

            tc.info("refreshCache(), Removing old cache objects = " + existingElement.getAttribute(_Href_));
        }

        // The old document roots for this URI are dropped before they are recomputed.
        if (documentRootCollectionTable.get(uri.toString()) != null) {

            try {

                documentRootCollectionTable.remove(uri.toString());
            }

            catch (DOMException domError) {
                tc.error("refreshCache(), Error removing document root = " + uri.toString()); //$NON-NLS-1$
            }

            tc.info("refreshCache(), Removing old cache objects = " + uri.toString());

        }

        // Get the target namespace of the schema document

        String targetNamespace = xsdSchema.getTargetNamespace();
        if (targetNamespace == null) {
            targetNamespace = ""; //$NON-NLS-1$
        }

        // Add the schema to the document roots table
        HashMap<String, XSDElementDeclaration> docRoots = new HashMap<String, XSDElementDeclaration>();
        // Document roots are keyed by name, so of two roots with the same name only the last is
        // kept. The map is stored only when at least one root exists; otherwise getAllDocumentRoot
        // returns an empty list for this URI.
        List<XSDElementDeclaration> allDocRoot = DFDLXSDUtils.getAllDocRoots(xsdSchema);

        for (XSDElementDeclaration xsdElementDeclaration : allDocRoot) {
            URI xsdURI = CoreModelResourceHelper.getHref(xsdElementDeclaration);
            String name = xsdElementDeclaration.getName();

            docRoots.put(name, xsdElementDeclaration);
        }

        if (!allDocRoot.isEmpty()) {
            documentRootCollectionTable.put(uri.toString(), docRoots);
        }

        // Create an empty collection element
        Element collectionElement = fDocument.createElement(_XSDCollection_);
        // The href, prefix and target namespace written here are what later queries filter on:
        // internalGetAllGlobalConstructs matches the href by substring and the target namespace
        // exactly.
        collectionElement.setAttribute("href", uri.toString());
        String prefix = DFDLSchemaHelper.getInstance().getPrefix(targetNamespace, xsdSchema);
        collectionElement.setAttribute(_Prefix_, prefix);
        collectionElement.setAttribute(_TargetNameSpace_, targetNamespace);

        // The element is indexed before it has children or is attached. It joins the MessageBroker
        // element only after its references and components are added.
        fXSDCollectionTable.put(uri.toString(), collectionElement);

        // Add the include references
        List<XSDInclude> xsdIncludes = (List<XSDInclude>) (List) DFDLSchemaHelper.getInstance().getIncludes(xsdSchema);
        // An include child is added only when the included schema resolved and its location maps
        // to a workspace file. The child records that file's DFDL resource URI and the included
        // schema's target namespace.
        for (XSDInclude xsdInclude : xsdIncludes) {
            XSDSchema incSchema = xsdInclude.getResolvedSchema();
            if (incSchema != null) {
                String incTargetNamespace = incSchema.getTargetNamespace();
                String schemaLocation = xsdInclude.getSchemaLocation();

                IFile incFile = DFDLSchemaHelper.getInstance().resolveSchemaLocation(xsdSchema, schemaLocation);
                if (incFile != null) {
                    Element includeElement = fDocument.createElement(_XSDInclude_);
                    collectionElement.appendChild(includeElement);

                    includeElement.setAttribute("name", DFDLResourceHelper.getURIForDFDLResource(incFile));

                    // Collection element for an included schema without a target
                    // namespace; it is not added to the cache
                    if (incTargetNamespace == null) {
                        if (!targetNamespace.equals("")) {
                            Element incCollectionElement = fDocument.createElement(_XSDCollection_);
                            incCollectionElement.setAttribute("href", incSchema.eResource().getURI().toString());
                            String incPrefix = MXSDSchemaHelper.getInstance().getPrefix(targetNamespace, xsdSchema);
                            incCollectionElement.setAttribute(_Prefix_, incPrefix);
                            incCollectionElement.setAttribute(_TargetNameSpace_, targetNamespace);
                        }
                    }

                    includeElement.setAttribute(_TargetNameSpace_, incTargetNamespace);
                }
            }
        }

        // Add the import references
        List<XSDImportImpl> xsdImports = (List<XSDImportImpl>) (List) DFDLSchemaHelper.getInstance().getImports(xsdSchema);
        for (XSDImportImpl xsdImport : xsdImports) {
            // For an import that has a namespace or a location, importSchema runs first so that
            // getResolvedSchema can return the imported schema. The import child records the
            // file's resource URI and the imported namespace.
            if (xsdImport.getNamespace() != null || xsdImport.getSchemaLocation() != null) {
                xsdImport.importSchema();

                XSDSchema impSchema = xsdImport.getResolvedSchema();
                if (impSchema != null) {
                    String impTargetNamespace = impSchema.getTargetNamespace();

                    String schemaLocation = xsdImport.getSchemaLocation();
                    IFile incFile = DFDLSchemaHelper.getInstance().resolveSchemaLocation(xsdSchema, schemaLocation);
                    if (incFile != null) {
                        Element importElement = fDocument.createElement(_XSDImport_);
                        collectionElement.appendChild(importElement);

                        importElement.setAttribute("name", DFDLResourceHelper.getURIForResource(incFile));
                        importElement.setAttribute(_TargetNameSpace_, impTargetNamespace);
                    }
                }
            }
        }

        // Attaching the collection to the document element puts it into what serializeCache
        // writes.
        messageBrokerElement.appendChild(collectionElement);

        if (collectionElement == null) {
            return null;
        }

        List<XSDElementDeclaration> xsdGlobalElements = new ArrayList<XSDElementDeclaration>();
        List<XSDComplexTypeDefinition> xsdComplexTypes = new ArrayList<XSDComplexTypeDefinition>();
        List<XSDSimpleTypeDefinition> xsdSimpleTypes = new ArrayList<XSDSimpleTypeDefinition>();
        List<XSDModelGroupDefinition> xsdGlobalGroups = new ArrayList<XSDModelGroupDefinition>();
        List<XSDAttributeDeclaration> xsdGlobalAttributes = new ArrayList<XSDAttributeDeclaration>();
        List<XSDAttributeGroupDefinition> xsdAttributeGroups = new ArrayList<XSDAttributeGroupDefinition>();

        // Global elements whose href from CoreModelResourceHelper is null are skipped. For an
        // element with a named type, the type attribute holds a URI composed from the project
        // name, the namespace of the type's root schema and the type name, with separate compose
        // methods for complex and simple types. Anonymous types and types without a container get
        // no type attribute.
        xsdGlobalElements.addAll(DFDLSchemaHelper.getInstance().getGlobalElements(xsdSchema));
        for (XSDElementDeclaration element : xsdGlobalElements) {
            String name = element.getName();
            URI xsdURI = CoreModelResourceHelper.getHref(element);

            // Only components with an href are cached
            if (xsdURI != null) {
                Element elementElement = createNamedElement("element", name, xsdURI.toString()); //$NON-NLS-1$

                // If no anonymous type definitions, add a type attribute to
                // cache
                if (element.getAnonymousTypeDefinition() == null) {
                    XSDTypeDefinition type = element.getTypeDefinition();
                    if (type.eContainer() != null) {
                        String typeName = type.getName();
                        String typeTargetNamespace = type.getSchema().getRootVersion().getTargetNamespace();

                        if (typeName == null) {
                            typeName = ""; //$NON-NLS-1$
                        }

                        String typeHref = null;
                        XSDPublicGlobalSymbolsAdapter gsa = new XSDPublicGlobalSymbolsAdapter();

                        if (type instanceof XSDComplexTypeDefinition) {
                            typeHref = gsa.composeUriForGlobalComplexType(projectName, typeTargetNamespace, typeName);

                        } else {
                            typeHref = gsa.composeUriForGlobalSimpleType(projectName, typeTargetNamespace, typeName);

                        }
                        elementElement.setAttribute(_Type_, typeHref);
                    }
                }
                collectionElement.appendChild(elementElement);
            }
        }

        // Complex types get a baseType URI, composed in the same way, unless the base type has no
        // container or is a built-in simple type.
        xsdComplexTypes.addAll(DFDLSchemaHelper.getInstance().getGlobalComplexTypes(xsdSchema));
        for (XSDComplexTypeDefinition type : xsdComplexTypes) {
            String name = type.getName();
            URI xsdURI = CoreModelResourceHelper.getHref(type);

            // Only components with an href are cached
            if (xsdURI != null) {
                Element typeElement = createNamedElement("complexType", name, xsdURI.toString()); //$NON-NLS-1$
                collectionElement.appendChild(typeElement);

                // Add base type property if this is not a built-in type
                XSDTypeDefinition baseType = type.getBaseTypeDefinition();
                if (baseType.eContainer() != null && !XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(baseType)) {
                    String typeName = baseType.getName();
                    String typeTargetNamespace = baseType.getSchema().getRootVersion().getTargetNamespace();

                    if (typeName == null) {
                        typeName = ""; //$NON-NLS-1$
                    }

                    String typeHref = null;
                    XSDPublicGlobalSymbolsAdapter gsa = new XSDPublicGlobalSymbolsAdapter();

                    if (baseType instanceof XSDComplexTypeDefinition) {
                        typeHref = gsa.composeUriForGlobalComplexType(projectName, typeTargetNamespace, typeName);

                    } else {
                        typeHref = gsa.composeUriForGlobalSimpleType(projectName, typeTargetNamespace, typeName);

                    }
                    typeElement.setAttribute(_BASE_Type_, typeHref);
                }
            }
        }

        // Simple types also record the name of their variety from the XSD model. They get a
        // baseType URI under the same conditions as complex types, always composed as a simple
        // type.
        xsdSimpleTypes.addAll(DFDLSchemaHelper.getInstance().getGlobalSimpleTypes(xsdSchema));
        for (XSDSimpleTypeDefinition type : xsdSimpleTypes) {
            String name = type.getName();
            URI xsdURI = CoreModelResourceHelper.getHref(type);

            // Only components with an href are cached
            if (xsdURI != null) {
                String variety = type.getVariety().getName();

                Element typeElement = createNamedElement("simpleType", name, xsdURI.toString()); //$NON-NLS-1$
                typeElement.setAttribute(_Variety_, variety);
                collectionElement.appendChild(typeElement);

                // Add base type property if this is not a built-in type
                XSDTypeDefinition baseType = type.getBaseTypeDefinition();
                if (baseType.eContainer() != null && !XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(baseType)) {
                    String typeName = baseType.getName();
                    String typeTargetNamespace = baseType.getSchema().getRootVersion().getTargetNamespace();

                    if (typeName == null) {
                        typeName = ""; //$NON-NLS-1$
                    }

                    String typeHref = null;
                    XSDPublicGlobalSymbolsAdapter gsa = new XSDPublicGlobalSymbolsAdapter();

                    typeHref = gsa.composeUriForGlobalSimpleType(projectName, typeTargetNamespace, typeName);

                    typeElement.setAttribute(_BASE_Type_, typeHref);
                }
            }
        }

        // Model groups, attributes and attribute groups record only their name and href.
        xsdGlobalGroups.addAll(DFDLSchemaHelper.getInstance().getGlobalGroups(xsdSchema));
        for (XSDModelGroupDefinition group : xsdGlobalGroups) {
            String name = group.getName();
            URI xsdURI = CoreModelResourceHelper.getHref(group);

            // Only components with an href are cached
            if (xsdURI != null) {
                Element groupElement = createNamedElement("group", name, xsdURI.toString()); //$NON-NLS-1$
                collectionElement.appendChild(groupElement);
            }
        }

        xsdGlobalAttributes.addAll(DFDLSchemaHelper.getInstance().getGlobalAttributes(xsdSchema));
        for (XSDAttributeDeclaration attribute : xsdGlobalAttributes) {
            String name = attribute.getName();
            URI xsdURI = CoreModelResourceHelper.getHref(attribute);

            // Only components with an href are cached
            if (xsdURI != null) {
                Element attributeElement = createNamedElement("attribute", name, xsdURI.toString()); //$NON-NLS-1$
                collectionElement.appendChild(attributeElement);
            }
        }

        xsdAttributeGroups.addAll(DFDLSchemaHelper.getInstance().getGlobalAttributeGroups(xsdSchema));
        for (XSDAttributeGroupDefinition group : xsdAttributeGroups) {
            String name = group.getName();
            URI xsdURI = CoreModelResourceHelper.getHref(group);

            // Only components with an href are cached
            if (xsdURI != null) {
                Element groupElement = createNamedElement("attributeGroup", name, xsdURI.toString()); //$NON-NLS-1$
                collectionElement.appendChild(groupElement);
            }
        }
        
        // Listeners are notified with the schema resource URI once the collection is complete.
        fireContentChanged(xsdSchema.eResource().getURI().toString());

        return collectionElement;
    }

    /**
     * Returns a new list on every call, empty when the URI has no stored document roots; the
     * values come in HashMap order, which is unspecified. The key must be the schema resource URI
     * string that refreshCache used.
     */
    public List<XSDElementDeclaration> getAllDocumentRoot(String xsdSchemaLocation) {

        List<XSDElementDeclaration> docRootList = new ArrayList<XSDElementDeclaration>();
        HashMap docRootHashMap = (HashMap) documentRootCollectionTable.get(xsdSchemaLocation);

        if (docRootHashMap != null) {
            Collection docRootHashMapValues = docRootHashMap.values();
            for (Object object : docRootHashMapValues) {
                if (object instanceof XSDElementDeclaration) {
                    docRootList.add((XSDElementDeclaration) object);

                }
            }

            return docRootList;

        } else {
            return docRootList;
        }
    }

    /**
     * Maps a construct tag name to the matching single-component lookup; any other type, including
     * null, gives null.
     */
    public IMBNamedComponent getNamedComponent(String type, String uri, String name) {
        if ("complexType".equals(type)) { //$NON-NLS-1$
            return getGlobalComplexTypeDefinition(uri, name);
        }

        else if ("simpleType".equals(type)) { //$NON-NLS-1$
            return getGlobalSimpleTypeDefinition(uri, name);
        }

        else if ("attributeGroup".equals(type)) { //$NON-NLS-1$
            return getGlobalAttributeGroupDefinition(uri, name);
        }

        else if ("group".equals(type)) { //$NON-NLS-1$
            return getGlobalModelGroupDefinition(uri, name);
        }

        else if ("element".equals(type)) { //$NON-NLS-1$
            return getGlobalElementDeclaration(uri, name);
        }

        else if ("attribute".equals(type)) { //$NON-NLS-1$
            return getGlobalAttributeDeclaration(uri, name);
        }

        return null;
    }

    /**
     * An ArrayList allows the same listener to be added twice; remove drops only its first
     * occurrence.
     */
    @Override
    public void addMessageBrokerCacheListener(IMessageBrokerCacheListener newListener) {

        fListeners.add(newListener);
    }

    @Override
    public void removeMessageBrokerCacheListener(IMessageBrokerCacheListener oldListener) {

        fListeners.remove(oldListener);

    }

    /**
     * Returns the live listener list.
     */
    public List getMessageBrokerCacheListener() {
        return fListeners;
    }

    /**
     * Called at the end of refreshCache with the resource URI of the schema whose collection was
     * rebuilt.
     */
    public void fireContentChanged(String schemaLocationUri) {

        for (Iterator<IMessageBrokerCacheListener> iterator = fListeners.iterator(); iterator.hasNext();) {
            IMessageBrokerCacheListener listener = iterator.next();
        }

    }

    /**
     * Called by removeXSDFileFromCache with the file's absolute URI, whether or not that file was
     * cached.
     */
    public void fireResourceRemoved(String schemaLocationUri) {

        for (Iterator<IMessageBrokerCacheListener> iterator = fListeners.iterator(); iterator.hasNext();) {
            IMessageBrokerCacheListener listener = iterator.next();
        }

    }

    /**
     * 
     * Save the cache XML to the cache file
     * 
     * @throws Exception
     */
    public final void serializeCache() throws Exception {

        try {
            FileOutputStream out = null;
            OutputStreamWriter oswriter = null;

            try {
                // With no cache file, nothing is written and no error is raised.
                if (fCacheFile != null) {
                    out = new FileOutputStream(fCacheFile);
                    oswriter = new OutputStreamWriter(out, "utf-8");

                    // Prepare the DOM document for writing
                    Transformer tr = TransformerFactory.newInstance().newTransformer();
                    tr.setOutputProperty(OutputKeys.INDENT, "yes");
                    // Together with INDENT, this Apache XSLT output property sets the indentation
                    // to two spaces per level.
                    tr.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

                    // Write the DOM document to the file
                    tr.transform(new DOMSource(fDocument), new StreamResult(oswriter));

                }
            }

            finally {
                // Failures while closing are ignored, so they cannot replace an exception from the
                // transform.
                try {
                    if (out != null) {
                        out.close();
                    }

                    if (oswriter != null) {
                        oswriter.close();
                    }
                } catch (Exception ex) {
                }
            }
        }

        catch (Exception ex) {
            // Any failure while writing is logged with the file path and then rethrown to the
            // caller.
            tc.error("serializeCache(), Error saving cache file " + fCacheFile.getAbsoluteFile().toString(),
                    new Object[] { ex });
            throw ex;
        }
    }

    /**
     * createNamedElement
     * 
     * @param type
     * @param name
     * @param hRef
     * @return Element
     */
    private Element createNamedElement(String type, String name, String hRef) {
        Element element;

        // The tag name is the construct kind, such as element or complexType. These are the same
        // names that internalGetAllGlobalConstructs later looks up with getElementsByTagName.
        element = fDocument.createElement(type);
        element.setAttribute(_Name_, name);
        element.setAttribute(_Href_, hRef);

        return element;
    }

    /**
     * Copies the collection into an array, sorts it with the name Comparator and returns a new
     * list; the input collection is not changed. Arrays.sort on objects is stable, so items the
     * comparator treats as equal keep their input order.
     */
    public List sortMBNamedComponents(Collection col) {
        Object[] array = col.toArray();

        Arrays.sort(array, new MessageBrokerCache.Comparator());
        List result = new ArrayList();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Convenience form that passes "*" as collectionURI, which matches every collection whatever
     * its href.
     */
    private final List<XSDElementDeclaration> internalGetAllGlobalConstructs(Class clazz, String constructName, String tns) {

        return internalGetAllGlobalConstructs(clazz, constructName, tns, "*");
    }

    /**
     * Scans every XSDCollection in the table. It keeps those whose href contains collectionURI as
     * a substring, or all of them when it is "*", and whose targetNamespace equals tns, with "*"
     * matching any namespace and a null tns meaning no namespace. For example, collectionURI
     * "a.xsd" matches an href ending in "/schemas/a.xsd".
     */
    private final List internalGetAllGlobalConstructs(Class clazz, String constructName, String tns,
            String collectionURI) {

        List result = new ArrayList();

        String targetNamespace = "";
        String prefix = "";
        String location = "";

        if (tns == null) {
            tns = ""; //$NON-NLS-1$
        }

        NodeList childNodes;
        Element childElement;
        MBNamedComponent cachedObject;

        Enumeration elements = fXSDCollectionTable.elements();

        // Holds one XSDCache per collection href for the length of this call, so all components
        // from the same collection share a wrapper.
        HashMap cacheMap = new HashMap();

        while (elements.hasMoreElements()) {

            childElement = (Element) elements.nextElement();
            targetNamespace = childElement.getAttribute(_TargetNameSpace_);
            location = childElement.getAttribute(_Href_);

            if ((location.indexOf(collectionURI) >= 0) || "*".equals(collectionURI)) {
                if ("*".equals(tns) || tns.equals(targetNamespace)) {

                    prefix = childElement.getAttribute(_Prefix_);
                    XSDCache mbxsdC = ((XSDCache) cacheMap.get(location));
                    if (mbxsdC == null) {
                        mbxsdC = new XSDCache(this, location);
                        cacheMap.put(location, mbxsdC);
                    }

                    // getElementsByTagName searches all descendants by tag name, so include and
                    // import children never match a component construct name.
                    childNodes = childElement.getElementsByTagName(constructName);
                    if (childNodes != null) {

                        for (int j = 0; j < childNodes.getLength(); j++) {

                            try {
                                // clazz needs a public constructor that takes (XSDCache, Element).
                                // The wrapper resolves its node to a model object through
                                // getResourceSet(). An object is added only when its model type
                                // fits constructName, so a node that resolves to nothing or to
                                // another kind is dropped.
                                Constructor con = clazz.getConstructor(new Class[] { XSDCache.class, Element.class });

                                Object temp = con.newInstance(new Object[] { mbxsdC, childNodes.item(j) });
                                cachedObject = (MBNamedComponent) temp;

                                EObject eObj = cachedObject.getEMFObject(getResourceSet());
                                if (constructName.equals("element") && (eObj instanceof XSDElementDeclaration)) {
                                    result.add(eObj);
                                }

                                if (constructName.equals("complexType") && (eObj instanceof XSDComplexTypeDefinition)) {
                                    result.add(eObj);
                                }

                                if (constructName.equals("simpleType") && (eObj instanceof XSDSimpleTypeDefinition)) {
                                    result.add(eObj);
                                }

                                if (constructName.equals("attribute") && (eObj instanceof XSDAttributeDeclaration)) {
                                    result.add(eObj);
                                }

                                if (constructName.equals("attributeGroup") && (eObj instanceof XSDAttributeGroupDefinition)) {
                                    result.add(eObj);
                                }

                                if (constructName.equals("group") && (eObj instanceof XSDModelGroupDefinition)) {
                                    result.add(eObj);
                                }

                            } catch (Exception ex) {
                                // A failure on one node is logged, and the scan continues with the
                                // next node.
                                tc.error("internalGetAllGlobalConstructs", new Object[] { ex });

                            }
                        }
                    }
                }
            }
        }
        // The collected objects are passed through sortMBNamedComponents, which returns them in a
        // new list.
        return sortMBNamedComponents(result);
    }

    /**
     * 
     * @param xsdFileClosed
     * @throws Exception
     */
    public void removeXSDFileFromCache(IFile xsdFileClosed) throws Exception {

        // The file's absolute URI is the lookup key. When it is not in the table, the DOM is left
        // as it is and only the removal notice is sent.
        String uriString = DFDLResourceHelper.getAbslouteURI(xsdFileClosed);
        Element messageBrokerElement = fDocument.getDocumentElement();
        Element existingElement = (Element) fXSDCollectionTable.get(uriString.toString());
        if (existingElement != null) {

            try {
                // If removeChild throws, the finally still drops the table entry, and the rethrown
                // DOMException then skips fireResourceRemoved.
                messageBrokerElement.removeChild(existingElement);
                tc.info("refreshCache(), Removing old cache objects MRMsgCollection = " + existingElement.getAttribute(_Href_)); //$NON-NLS-1$

            } catch (DOMException domError) {
                tc.error("refreshCache(), Error removing Element = " + existingElement.getAttribute(_Href_), //$NON-NLS-1$
                        new Object[] { domError });

                throw domError;
            }

            finally {
                fXSDCollectionTable.remove(uriString.toString());
            }
        }
        fireResourceRemoved(uriString);

    }

    /**
     * 
     * @param resourceSet
     * @param project
     * @throws Exception
     */
    public void loadXSDFiles(ResourceSet resourceSet, IProject project) throws Exception
    {
        // Only the first resource set supplied is kept; later calls ignore the argument and reuse
        // it.
        if (this.resourceSet == null)
        {
            this.resourceSet = resourceSet;
        }

        XSDSchema xsdSchema = null;

        // File.list returns only the names directly inside the project folder, so schemas in
        // subfolders are not loaded, and the ".xsd" test is case-sensitive. Each match goes
        // through refreshCache, which replaces any collection it already has, unlike loadXSDFile,
        // which skips cached files.
        String location = project.getLocation().toString();
        File file = new File(location);
        String[] files = file.list();

        for (int i = 0; i < files.length; i++) {
            
            if (files[i].endsWith(".xsd"))
            {
                IFile xsdFile = project.getFile(files[i]);
                xsdSchema = DFDLResourceHelper.loadXSDFile(this.resourceSet, xsdFile);
                refreshCache(project.getName(), xsdSchema);
            }
            
        }

    }

    /**
     * 
     * @param resourceSet
     * @param xsdFile
     * @throws Exception
     */
    public void loadXSDFile(ResourceSet resourceSet, IFile xsdFile) throws Exception {

        if (this.resourceSet == null) {
            this.resourceSet = resourceSet;
        }
        Object xsdDocRoot = documentRootCollectionTable.get(DFDLResourceHelper.getAbslouteURI(xsdFile));
        Object existingElement = this.fXSDCollectionTable.get(DFDLResourceHelper.getAbslouteURI(xsdFile));

        // The file is loaded only when neither table has an entry for its absolute URI, so a
        // schema that is already cached is not reloaded; the public refreshCache forces a reload.
        // The load and the cache rebuild are timed together.
        if (xsdDocRoot == null && existingElement == null) {

            TimeMeasurementUtil tm = TimeMeasurementUtil.getInstance().begin(
                    "loadXSDFileTime : " + xsdFile.getName());
            XSDSchema xsdSchema = DFDLResourceHelper.loadXSDFile(this.resourceSet, xsdFile);
            refreshCache(xsdFile.getProject().getName(), xsdSchema);
            tm.endAndPrintMeasurements();

        }
    }

    /**
     * Always loads and rebuilds, and replaces the stored resource set with the one given, unlike
     * the load methods.
     */
    public void refreshCache(ResourceSet resourceSet, IFile xsdFile) throws Exception
    {
        this.resourceSet = resourceSet;

        XSDSchema xsdSchema = DFDLResourceHelper.loadXSDFile(resourceSet, xsdFile);
        refreshCache(xsdFile.getProject().getName(), xsdSchema);

    }

    /**
     * Null until one of the load or refresh methods has stored a resource set.
     */
    public ResourceSet getResourceSet()
    {
        return this.resourceSet;

    }

    /*
     * Removes the DFDL model objects from every DFDL schema in the resource set. This is done once until the cache is refreshed again.
     */
    public void removeDFDLModelObjectsFromCache()
    {
        // The flag turns repeat calls into no-ops until refreshCache clears it.
        if (fAreDFDLModelsRemovedFromCache)
        {
            return;
        }

        ResourceSet resourceSet = this.getResourceSet();
        if (resourceSet != null && resourceSet.getResources() != null) {
            EList<Resource> resources = resourceSet.getResources();
            // Only XSD resources whose schema DFDLModelHelper recognises as DFDL are changed;
            // other resources are left alone.
            for(int i=0; i<resources.size(); i++)
            {
                Object obj = resources.get(i);
                if(obj instanceof XSDResourceImpl)
                {
                    XSDResourceImpl xsdResourceImpl = (XSDResourceImpl)obj;
                    XSDSchema xsdSchema = xsdResourceImpl.getSchema();
                    if(DFDLModelHelper.isDFDLSchema(xsdSchema))
                    {
                        DFDLModelHelper.removeDFDLModelObjectsFromSchema(xsdSchema, false, false);
                    }
                }
            }
        }

        // Set even when there was no resource set to process, so later calls do nothing until
        // refreshCache runs.
        fAreDFDLModelsRemovedFromCache = true;

    }

}
