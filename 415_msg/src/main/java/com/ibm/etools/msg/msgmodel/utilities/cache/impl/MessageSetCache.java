/*
 * Keeps an in-memory DOM document that describes a message set. The document has one root element
 * holding the set's name, id and parser domain, and one MRMsgCollection child per schema file
 * listing its includes, imports, messages and global schema components. At construction a
 * DOMWalker walks the supplied document and calls back handleElement, which records the root
 * element and indexes each collection element by its href in a table; later refreshes, removals
 * and namespace queries find collections through that table. refreshCache rebuilds one collection
 * from its XSD schema. The getters turn cached child elements into typed cache objects, sorted by
 * name with a collator, and let registered extensions resolve extra child elements. Nothing
 * reaches disk until serializeCache writes the document to the cache file.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.modelwalker.DOMWalker;
import com.ibm.etools.msg.coremodel.modelwalker.IDOMListener;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MessageSetCacheManagerExtension;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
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
import java.util.Map;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This class is used to maintain a cache of the namespaces and global XML schema declarations for a Message Set. When changes to
 * a Message Set occur the caches are updated but the file itself is not saved.
 * 
 *  
 */
public class MessageSetCache implements IMessageSetCache, IDOMListener
{

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Trace component for this class; refreshCache, removeMRMsgCollectionFromCache,
     * internalGetAllGlobalConstructs and serializeCache log removals and caught exceptions through
     * it.
     */
    private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageSetCache.class, "WBIMessageModel");

    // The File object for the cache
    // used to go from memory to disk XML structure
    private File fCacheFile;

    // The Document that holds the XML structure
    private Document fDocument;

    // The DOM parsing object
    private DOMWalker fDOMWalker;

    // The Top Level object for a cache
    public static final String _MRMessageSet_ = "MRMessageSet";

    // Attribute for the Message Set id
    public static final String _MessageSetID_ = "id";

    // Attribute for the Message Set parser domain
    public static final String _MessageSetRuntimeParser_ = "parser";

    // Name X SD Attribute
    public static final String _Name_ = "name";

    // targetNamespaceX SD Attribute
    public static final String _TargetNameSpace_ = "targetNamespace";

    // Include X SD Attribute value
    public static final String _XSDInclude_ = "include";

    // Import X SD Attribute value
    public static final String _XSDImport_ = "import";

    // Prefix for the targetNamespace
    public static final String _Prefix_ = "prefix";

    // Href X SD Attribute
    public static final String _Href_ = "href";

    // Namespace level objects Message Collection
    public static final String _MRMsgCollection_ = "MRMsgCollection";

    // Element Declaration
    public static final String _Type_ = "type";

    // Complex Type Definition
    // Simple Type Definition
    public static final String _BASE_Type_ = "baseType";

    // Simple Type Definition
    public static final String _Variety_ = "variety";

    // The listeners
    protected List fListeners;

    //----------------------------------------------------------------
    //					Namespace
    //----------------------------------------------------------------
    // Table to hold references to the MRMsgCollection Element objects
    protected Hashtable fMRMsgCollectionTable;

    //----------------------------------------------------------------
    // MRMessageSet element
    //----------------------------------------------------------------
    protected Element fMRMessageSet;

    /**
     * Builds the cache over an already parsed document; cacheFile is only kept for serializeCache
     * and may be null, in which case serializing writes nothing. The document is expected to
     * contain an MRMessageSet element, because the name, id and parser getters and both message
     * set refreshes dereference the field that handleElement sets for it.
     */
    protected MessageSetCache(File cacheFile, Document document)
    {
        super();
        this.fDocument = document;
        this.fCacheFile = cacheFile;

        // Save a table of namespaces and global constructs
        fMRMsgCollectionTable = new Hashtable();

        // The DOM walker does the parsing
        this.fDOMWalker = new DOMWalker(this.fDocument);
        // Registering this object before walking means handleElement sees every element and fills
        // fMRMsgCollectionTable and fMRMessageSet before the constructor returns, so the table has
        // to exist before this point.
        this.fDOMWalker.addListener(this);
        this.fDOMWalker.walkDocument();

        // handleElement touches only the table and the root field, so creating the listener list
        // after the walk does not affect what the walk records.
        this.fListeners = new ArrayList();

    }

    /**
     * @return The Document that makes up the MessageSetCache.
     */
    public Document getDocument()
    {
        return fDocument;
    }

    /**
     * @return Returns the message set name.
     */
    public String getMessageSetName()
    {
        String name = fMRMessageSet.getAttribute(MessageSetCache._Name_);
        // An absent attribute comes back from the DOM as an empty string, so an unrefreshed root
        // yields ""; the null branch also maps any null to "".
        return (name != null) ? name : "";
    }

    public String getMessageSetID()
    {
        // The id is whatever refreshCache(MRMessageSet) or refreshPluginCache last wrote, as a
        // string.
        String id = fMRMessageSet.getAttribute(MessageSetCache._MessageSetID_);
        return (id != null) ? id : "";
    }

    public String getMessageSetParserDomain()
    {
        // Holds the parser domain copied from the message set at the last root refresh.
        String parserDomain = fMRMessageSet.getAttribute(MessageSetCache._MessageSetRuntimeParser_);
        return (parserDomain != null) ? parserDomain : "";
    }

    // ============================================================================================
    // MessageSetCacheExtensions
    // ============================================================================================
    private void appendMessageSetCacheExtensions(MRMessageSet mrMessageSet, EObject object, Element element)
    {
        // Every registered extension, in the iteration order of the manager's map, gets the chance
        // to add child elements under the cache element just built for object. refreshCache calls
        // this after appending that element to its collection.
        Collection mscExtensions = MessageSetCacheManagerExtension.getInstance().getMessageSetCacheExtensions().values();

        Iterator iterator = mscExtensions.iterator();
        while (iterator.hasNext())
        {
            IMessageSetCacheExtension mscExtension = (IMessageSetCacheExtension) iterator.next();
            mscExtension.addExtensibilityElements(mrMessageSet, object, element);
        }
    }

    // Let the registered extensions resolve the extension child elements of a cached component
    private void resolveMessageSetCacheExtensions(IMSGNamedComponent named, Element element)
    {
        // Only Element children are considered; text and other nodes are skipped. The manager's
        // map is keyed by tag name, so an extension gets back just those children whose tag equals
        // its key, along with the named component, and children with no matching key are ignored.
        NodeList childNodes = element.getChildNodes();
        Element childElement = null;
        Node childNode = null;
        if (childNodes != null)
        {
            for (int j = 0; j < childNodes.getLength(); j++)
            {
                childNode = childNodes.item(j);
                if (childNode instanceof Element)
                {
                    // Element objects represent the Message Set Cache extension objects
                    childElement = (Element) childNode;

                    // The extension map is fetched again for each child element rather than once
                    // per call.
                    Map mscExtensionMap = MessageSetCacheManagerExtension.getInstance().getMessageSetCacheExtensions();
                    IMessageSetCacheExtension mscExtension = (IMessageSetCacheExtension) mscExtensionMap.get(childElement
                            .getTagName());
                    if (mscExtension != null)
                    {
                        mscExtension.resolveExtensibilityElement(named, childElement);
                    }
                }
            }
        }

    }

    /**
     * Given the specified MRMsgCollection, refresh the cache.
     */

    public Element refreshCache(MRMessageSet messageSet, MRMsgCollection mrMsgCollection)
    {
        // With no collection or no schema, the method returns null and leaves the existing cache
        // entry for that file untouched.
        if (mrMsgCollection == null || mrMsgCollection.getXSDSchema() == null)
        {
            // We cannot refresh the cache if the MRMsgCollection is null or
            // there is no XSDSchema in the Msg coll.
            return null;
        }

        String messageSetName = messageSet.getName();

        XSDSchema xsdSchema = mrMsgCollection.getXSDSchema();
        MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema).getMRMapperHelper();

        MSGResourceHelper.getHref(xsdSchema);

        // The href without its fragment is both the table key and the collection's href attribute,
        // so refreshing the same schema file replaces its earlier entry instead of adding a second
        // one.
        URI fileHref = MSGResourceHelper.getURIWithoutRef(xsdSchema);

        XSDElementDeclaration messageDeclaration = null;
        MRMessage mrMessage = null;
        URI mrMessageURI = null;
        URI hrefURI = null;
        String name = null;
        String href = null;
        Element messageElement = null;
        Element mrMessageSetElement = null;
        Element mrMsgCollectionElement = null;

        StringBuffer errorBuf = null;

        // remove the old MRMsgCollection from the cache
        mrMessageSetElement = fDocument.getDocumentElement();
        // The previous element for this file, if any, is detached from the root. The finally block
        // drops the table entry even when removeChild throws, and because the DOMException is only
        // logged, the rebuild goes on either way.
        mrMsgCollectionElement = (Element) fMRMsgCollectionTable.get(fileHref.toString());
        if (mrMsgCollectionElement != null)
        {
            try
            {
                mrMessageSetElement.removeChild(mrMsgCollectionElement);
            }
            catch (DOMException e)
            {
                errorBuf = new StringBuffer("refreshCache(), Error removing Element = ");
                errorBuf.append(mrMsgCollectionElement.getAttribute("href"));
                tc.error(errorBuf.toString(), new Object[]
                { e });
            }
            finally
            {
                fMRMsgCollectionTable.remove(fileHref.toString());
            }

            // This info message is logged whether or not the removal above threw.
            errorBuf = new StringBuffer("refreshCache(), Removing old cache objects MRMsgCollection = ");
            errorBuf.append(mrMsgCollectionElement.getAttribute("href"));
            tc.info(errorBuf.toString());
        }

        // recreate the MRMsgCollection in the cache
        String targetNamespace = xsdSchema.getTargetNamespace();
        // A schema without a target namespace is stored as "", which is the value the namespace
        // queries use for that case and which getTargetNamespaceURIs leaves out.
        if (targetNamespace == null)
        {
            targetNamespace = "";
        }
        MXSDSchemaHelper schemaHelper = MXSDSchemaHelper.getInstance();

        mrMsgCollectionElement = fDocument.createElement(MessageSetCache._MRMsgCollection_);
        mrMsgCollectionElement.setAttribute(MessageSetCache._Href_, fileHref.toString());
        // The prefix is obtained from MXSDSchemaHelper for this namespace and schema, and
        // getTargetNamespacePrefixURIPairs later reads it back.
        mrMsgCollectionElement.setAttribute(MessageSetCache._Prefix_, schemaHelper.getPrefix(targetNamespace, xsdSchema));
        mrMsgCollectionElement.setAttribute(MessageSetCache._TargetNameSpace_, targetNamespace);

        // populate the MRMsgCollection subsections
        // include
        List includes = schemaHelper.getIncludes(xsdSchema);
        // An include is recorded only if its schema resolves and its schemaLocation resolves to a
        // workspace file. The name attribute then holds the URI of the file returned by
        // getMXSDFileFromLangFile, together with the included schema's target namespace.
        Iterator iterator = includes.iterator();
        while (iterator.hasNext())
        {
            XSDInclude include = (XSDInclude) iterator.next();
            XSDSchema linkedSchema = include.getResolvedSchema();
            if (linkedSchema != null)
            {
                String includeTargetNamespace = linkedSchema.getTargetNamespace();
                String xsdLocation = include.getSchemaLocation();
                IFile file = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(xsdSchema, xsdLocation);
                if (file != null)
                {
                    IFile mxsdFile = MSGResourceHelper.getMXSDFileFromLangFile(file);
                    String includeHref = MSGResourceHelper.getURIForResource(mxsdFile);
                    Element namedElement = fDocument.createElement(MessageSetCache._XSDInclude_);
                    mrMsgCollectionElement.appendChild(namedElement);
                    namedElement.setAttribute(MessageSetCache._Name_, includeHref);
                    namedElement.setAttribute(MessageSetCache._TargetNameSpace_, includeTargetNamespace);
                }
            }
        }

        // import
        List imports = schemaHelper.getImports(xsdSchema);
        Iterator iterator2 = imports.iterator();
        while (iterator2.hasNext())
        {
            // Entries from getImports are cast to XSDImportImpl, so any other import
            // implementation would throw ClassCastException here.
            XSDImportImpl xsdImport = (XSDImportImpl) iterator2.next();
            // resolve the imported schema before reading it
            xsdImport.importSchema();
            XSDSchema linkedSchema = xsdImport.getResolvedSchema();
            if (linkedSchema != null)
            {
                String importTargetNamespace = linkedSchema.getTargetNamespace();
                String xsdLocation = xsdImport.getSchemaLocation();
                // As with includes, an import whose location does not resolve to a file is left
                // out of the cache.
                IFile file = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(xsdSchema, xsdLocation);
                if (file != null)
                {
                    IFile mxsdFile = MSGResourceHelper.getMXSDFileFromLangFile(file);
                    String importHref = MSGResourceHelper.getURIForResource(mxsdFile);
                    Element namedElement = fDocument.createElement(MessageSetCache._XSDImport_);
                    mrMsgCollectionElement.appendChild(namedElement);
                    namedElement.setAttribute(MessageSetCache._Name_, importHref);
                    namedElement.setAttribute(MessageSetCache._TargetNameSpace_, importTargetNamespace);
                }
            }
        }

        // add cacheElement back into the tree and the Table
        mrMessageSetElement.appendChild(mrMsgCollectionElement);
        // The element goes into the tree and the table before its messages and components are
        // added; later appends modify this same object, so both the tree and the table see them.
        fMRMsgCollectionTable.put(fileHref.toString(), mrMsgCollectionElement);

        // exit if the message collection is null
        if (mrMsgCollectionElement == null)
        {
            return null;
        }

        // Now cache the messages and the global components of the schema
        Iterator it;
        Element namedElement = null;

        // Cache a MRMessage
        it = mrMsgCollection.getMRMessage().iterator();
        // A message is cached under the name of its element declaration and with its own href. A
        // message with no declaration or no href gets no entry at all.
        while (it.hasNext())
        {
            mrMessage = (MRMessage) it.next();
            name = "";
            messageDeclaration = MXSDSchemaHelper.getInstance().getXSDElementDeclaration(mrMessage);
            if (messageDeclaration != null)
            {
                name = messageDeclaration.getName();
                mrMessageURI = MSGResourceHelper.getHref(mrMessage);
                if (mrMessageURI != null)
                {
                    messageElement = createNamedElement("message", name, mrMessageURI.toString());
                    mrMsgCollectionElement.appendChild(messageElement);
                    // Extensions are applied to the message element after it is attached, so
                    // anything they append ends up inside the collection.
                    appendMessageSetCacheExtensions(messageSet, mrMessage, messageElement);
                }
            }
        }

        // Cache a XSDElementDeclaration
        XSDElementDeclaration xsdElementDeclaration = null;
        // Each global element with an href becomes an "element" entry. When it uses a named type
        // rather than an anonymous one, a type attribute is added, composed from the message set
        // name, the type's root schema target namespace and its name.
        it = MXSDSchemaHelper.getInstance().getGlobalElements(xsdSchema).iterator();
        while (it.hasNext())
        {
            xsdElementDeclaration = (XSDElementDeclaration) it.next();
            name = xsdElementDeclaration.getName();

            hrefURI = MSGResourceHelper.getHref(xsdElementDeclaration);
            if (hrefURI != null)
            {
                href = hrefURI.toString();
                namedElement = createNamedElement("element", name, href);
                // saving the named type of an element that has no anonymous type
                if (xsdElementDeclaration.getAnonymousTypeDefinition() == null)
                {
                    XSDTypeDefinition typeDefinition = xsdElementDeclaration.getTypeDefinition();
                    // A type definition without a container is not written, so the element gets no
                    // type attribute in that case.
                    if (typeDefinition.eContainer() != null)
                    {
                        String typeName = typeDefinition.getName();
                        String typeTargetNamespace = typeDefinition.getSchema().getRootVersion().getTargetNamespace();
                        // A null type name is passed to the URI composer as "".
                        if (typeName == null)
                        {
                            typeName = "";
                        }

                        String typeHRef = null;
                        MXSDPublicGlobalSymbolsAdapter mxsdPublicSymbolAdapter = new MXSDPublicGlobalSymbolsAdapter();
                        // Complex types go through composeUriForGlobalComplexType and all other
                        // type definitions through composeUriForGlobalSimpleType. For example, a
                        // complex type "Address" in namespace "urn:a" within set "S" is composed
                        // from ("S", "urn:a", "Address").
                        if (typeDefinition instanceof XSDComplexTypeDefinition)
                        {
                            typeHRef = mxsdPublicSymbolAdapter.composeUriForGlobalComplexType(messageSetName, typeTargetNamespace, typeName);
                        }
                        else
                        {
                            typeHRef = mxsdPublicSymbolAdapter.composeUriForGlobalSimpleType(messageSetName, typeTargetNamespace, typeName);
                        }

                        namedElement.setAttribute(MessageSetCache._Type_, typeHRef);
                    }
                }

                // Append the element, then its extension information
                mrMsgCollectionElement.appendChild(namedElement);
                appendMessageSetCacheExtensions(messageSet, xsdElementDeclaration, namedElement);
            }
        }

        // Cache a XSDComplexTypeDefinition
        XSDComplexTypeDefinition xsdComplexTypeDefinition = null;
        // Each global complex type with an href becomes a "complexType" entry. Its baseType
        // attribute is set after the entry is appended, which works because the appended node and
        // namedElement are the same object.
        it = MXSDSchemaHelper.getInstance().getGlobalComplexTypes(xsdSchema).iterator();
        while (it.hasNext())
        {
            xsdComplexTypeDefinition = (XSDComplexTypeDefinition) it.next();
            name = xsdComplexTypeDefinition.getName();
            hrefURI = MSGResourceHelper.getHref(xsdComplexTypeDefinition);
            if (hrefURI != null)
            {
                href = hrefURI.toString();
                namedElement = createNamedElement("complexType", name, href);
                mrMsgCollectionElement.appendChild(namedElement);

                //saving base type in complex type cache;
                XSDTypeDefinition baseTypeDefinition = xsdComplexTypeDefinition.getBaseTypeDefinition();

                // The baseType attribute is written only for a base type that has a container and
                // is not a built-in simple type; otherwise the entry has no baseType attribute.
                if (baseTypeDefinition.eContainer() != null)
                {
                    if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(baseTypeDefinition))
                    {
                        String typeName = baseTypeDefinition.getName();
                        String baseTargetNamespace = baseTypeDefinition.getSchema().getRootVersion().getTargetNamespace();
                        if (typeName == null)
                        {
                            typeName = "";
                        }

                        String typeHRef = null;
                        MXSDPublicGlobalSymbolsAdapter mxsdPublicSymbolAdapter = new MXSDPublicGlobalSymbolsAdapter();
                        // A complex base uses the complex type URI composer and any other base
                        // uses the simple one, following the same rule as the element type
                        // attribute.
                        if (baseTypeDefinition instanceof XSDComplexTypeDefinition)
                        {
                            typeHRef = mxsdPublicSymbolAdapter.composeUriForGlobalComplexType(messageSetName, baseTargetNamespace, typeName);
                        }
                        else
                        {
                            typeHRef = mxsdPublicSymbolAdapter.composeUriForGlobalSimpleType(messageSetName, baseTargetNamespace, typeName);
                        }
                        namedElement.setAttribute(MessageSetCache._BASE_Type_, typeHRef);

                    }
                }
                // Extensions run after the baseType attribute is set, so they see the complete
                // entry.
                appendMessageSetCacheExtensions(messageSet, xsdComplexTypeDefinition, namedElement);
                
            }
        }

        // Cache a XSDSimpleTypeDefinition
        XSDSimpleTypeDefinition xsdSimpleTypeDefinition = null;
        // Each global simple type with an href becomes a "simpleType" entry carrying the name of
        // its variety from getVariety.
        it = MXSDSchemaHelper.getInstance().getGlobalSimpleTypes(xsdSchema).iterator();
        while (it.hasNext())
        {
            xsdSimpleTypeDefinition = (XSDSimpleTypeDefinition) it.next();
            name = xsdSimpleTypeDefinition.getName();
            hrefURI = MSGResourceHelper.getHref(xsdSimpleTypeDefinition);
            if (hrefURI != null)
            {
                href = hrefURI.toString();
                String variety = xsdSimpleTypeDefinition.getVariety().getName();
                namedElement = createNamedElement("simpleType", name, href);
                namedElement.setAttribute(MessageSetCache._Variety_, variety);
                mrMsgCollectionElement.appendChild(namedElement);

                //saving base type in simple type cache;
                XSDTypeDefinition baseTypeDefinition = xsdSimpleTypeDefinition.getBaseTypeDefinition();
                // The base type filter matches the complex type case: only a contained,
                // non-built-in base is recorded.
                if (baseTypeDefinition.eContainer() != null)
                {
                    if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(baseTypeDefinition))
                    {
                        String typeName = baseTypeDefinition.getName();
                        String baseTargetNamespace = baseTypeDefinition.getSchema().getRootVersion().getTargetNamespace();
                        if (typeName == null)
                        {
                            typeName = "";
                        }

                        MXSDPublicGlobalSymbolsAdapter mxsdPublicSymbolAdapter = new MXSDPublicGlobalSymbolsAdapter();
                        // The base of a simple type is always composed as a simple type URI, with
                        // a null name passed as "".
                        String typeHRef = mxsdPublicSymbolAdapter.composeUriForGlobalSimpleType(messageSetName, baseTargetNamespace, typeName);

                        namedElement.setAttribute(MessageSetCache._BASE_Type_, typeHRef);
                    }
                }
                appendMessageSetCacheExtensions(messageSet, xsdSimpleTypeDefinition, namedElement);
            }
        }

        // Cache a XSDModelGroupDefinition
        XSDModelGroupDefinition xsdModelGroupDefinition = null;
        // Global model groups are stored as "group" entries holding only name and href plus
        // whatever the extensions add.
        it = MXSDSchemaHelper.getInstance().getGlobalGroups(xsdSchema).iterator();
        while (it.hasNext())
        {
            xsdModelGroupDefinition = (XSDModelGroupDefinition) it.next();
            name = xsdModelGroupDefinition.getName();
            hrefURI = MSGResourceHelper.getHref(xsdModelGroupDefinition);
            if (hrefURI != null)
            {
                href = hrefURI.toString();
                namedElement = createNamedElement("group", name, href);
                mrMsgCollectionElement.appendChild(namedElement);
                appendMessageSetCacheExtensions(messageSet, xsdModelGroupDefinition, namedElement);
            }
        }

        // Cache a XSDAttributeDeclaration
        XSDAttributeDeclaration xsdAttributeDeclaration = null;
        // Global attributes are stored as "attribute" entries holding only name and href plus
        // extensions.
        it = MXSDSchemaHelper.getInstance().getGlobalAttributes(xsdSchema).iterator();
        while (it.hasNext())
        {
            xsdAttributeDeclaration = (XSDAttributeDeclaration) it.next();
            name = xsdAttributeDeclaration.getName();
            hrefURI = MSGResourceHelper.getHref(xsdAttributeDeclaration);
            if (hrefURI != null)
            {
                href = hrefURI.toString();
                namedElement = createNamedElement("attribute", name, href);
                mrMsgCollectionElement.appendChild(namedElement);
                appendMessageSetCacheExtensions(messageSet, xsdAttributeDeclaration, namedElement);
            }
        }

        // Cache a XSDAttributeGroupDefinition
        XSDAttributeGroupDefinition xsdAttributeGroupDefinition = null;
        // Global attribute groups are stored as "attributeGroup" entries holding only name and
        // href plus extensions.
        it = MXSDSchemaHelper.getInstance().getGlobalAttributeGroups(xsdSchema).iterator();
        while (it.hasNext())
        {
            xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition) it.next();
            name = xsdAttributeGroupDefinition.getName();
            hrefURI = MSGResourceHelper.getHref(xsdAttributeGroupDefinition);
            if (hrefURI != null)
            {
                href = hrefURI.toString();
                namedElement = createNamedElement("attributeGroup", name, href);
                mrMsgCollectionElement.appendChild(namedElement);
                appendMessageSetCacheExtensions(messageSet, xsdAttributeGroupDefinition, namedElement);
            }
        }

        // The event carries the URI of the schema's resource, not the cache key fileHref.
        fireContentChanged(xsdSchema.eResource().getURI().toString());

        // The returned element is the live node in the document, so changes made to it by a caller
        // show up in the cache.
        return mrMsgCollectionElement;
    }

    /**
     * Copies the set's name, id and parser domain onto the root element. The id comes from
     * MSGMessageSetUtils here, whereas refreshCache(MRMessageSet) uses MSGMessageSetHelper, and
     * this variant calls no fire method.
     */
    public Element refreshPluginCache(MRMessageSet messageSet) throws Exception
    {
        if (messageSet == null)
        {
            // We cannot refresh the cache if the MRMessageSet is null
            return null;
        }
        String messageSetName = messageSet.getName();
        String id = MSGMessageSetUtils.getMessageSetIDString(messageSet.getCurrentMessageSetId());
        fMRMessageSet.setAttribute(MessageSetCache._Name_, messageSetName);
        fMRMessageSet.setAttribute(MessageSetCache._MessageSetID_, id);
        fMRMessageSet.setAttribute(MessageSetCache._MessageSetRuntimeParser_, messageSet.getParserDomain());
        return fMRMessageSet;
    }

    /**
     * Updates the same three root attributes as refreshPluginCache, then fires a content change
     * with the message set resource's URI. Returns null without changes when messageSet is null.
     */
    public Element refreshCache(MRMessageSet messageSet) throws Exception
    {
        if (messageSet == null)
        {
            // We cannot refresh the cache if the MRMessageSet is null
            return null;
        }

        MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(messageSet);

        String messageSetName = messageSet.getName();
        String id = messageSetHelper.getCurrentMessageSetIDString();

        fMRMessageSet.setAttribute(MessageSetCache._Name_, messageSetName);
        fMRMessageSet.setAttribute(MessageSetCache._MessageSetID_, id);
        fMRMessageSet.setAttribute(MessageSetCache._MessageSetRuntimeParser_, messageSetHelper.getMessageSet()
                .getParserDomain());

        fireContentChanged(messageSet.eResource().getURI().toString());

        return fMRMessageSet;
    }

    /**
     * The table key is the workspace URI of the given file. Unlike refreshCache, a DOMException is
     * rethrown here after logging, while the finally block still drops the table entry.
     */
    public void removeMRMsgCollectionFromCache(IFile langFile) throws Exception
    {
        String uri = MSGResourceHelper.getURIForResource(langFile);
        Element mrMessageSetElement = fDocument.getDocumentElement();
        Element mrMsgCollectionElement = (Element) fMRMsgCollectionTable.get(uri.toString());
        if (mrMsgCollectionElement != null)
        {
            try
            {
                mrMessageSetElement.removeChild(mrMsgCollectionElement);

                StringBuffer errorBuf = new StringBuffer("refreshCache(), Removing old cache objects MRMsgCollection = ");
                errorBuf.append(mrMsgCollectionElement.getAttribute("href"));
                tc.info(errorBuf.toString());

            }
            catch (DOMException e)
            {
                StringBuffer errorBuf = new StringBuffer("refreshCache(), Error removing Element = ");
                errorBuf.append(mrMsgCollectionElement.getAttribute("href"));
                tc.error(errorBuf.toString(), new Object[]
                { e });
                throw e;
            }
            finally
            {
                fMRMsgCollectionTable.remove(uri.toString());
            }
        }

        // The removal event fires even when nothing was cached under this URI.
        fireResourceRemoved(uri);
    }
    
    /**
     * Drops the cached MRMsgCollection (MXSD) entries stored under the message set folder, e.g.
     * before the folder moves; the message set element itself stays.
     */
    public void cleanMXSDCache(IFolder messageSetFolder)
    {
        // The prefix is the folder's project-relative path with a trailing separator. For example,
        // folder "sets/A" gives "sets/A/", which matches "sets/A/x.mxsd" but not "sets/AB/x.mxsd".
        // Keys are compared as plain strings, so only hrefs written in that same form match.
        String prefix = messageSetFolder.getProjectRelativePath().addTrailingSeparator().toString();
        // Iterating over a copy of the key set lets the loop remove entries from the Hashtable
        // while it runs.
        for (Iterator it = new ArrayList(fMRMsgCollectionTable.keySet()).iterator(); it.hasNext();)
        {
            String href = (String) it.next();
            if (href.startsWith(prefix))
            {
                Element element = (Element) fMRMsgCollectionTable.remove(href);
                // The parent check skips detaching when the element is already out of the tree.
                if (element.getParentNode() != null)
                    element.getParentNode().removeChild(element);
                fireResourceRemoved(href);
            }
        }
    }

    // ================================================================================
    // IDOMListener interface
    // ================================================================================
    public void handleElement(Element element)
    {
        // The DOMWalker calls this once for each element it visits. If two collections share an
        // href, the one visited later replaces the earlier in the table. If several MRMessageSet
        // elements exist, the last one visited becomes the root field.
        if (element.getNodeName().equals(_MRMsgCollection_))
        {
            String uri = element.getAttribute(_Href_);
            if (uri != null)
            {
                // A collection with no href attribute is indexed under the empty string that
                // getAttribute returns for an absent attribute.
                fMRMsgCollectionTable.put(uri, element);
            }
        }
        else if (element.getNodeName().equals(_MRMessageSet_))
        {
            this.fMRMessageSet = element;
        }
    }

    /**
     * Get a HashSet of targetNamespaces that are itemized in the list of MRMsgCollections
     * 
     * @return A HashSet of the non-empty targetNamespaces
     */
    public HashSet getTargetNamespaceURIs()
    {
        // The set removes duplicate namespaces across collections, and the no-namespace value ""
        // is never included.
        HashSet hashSet = new HashSet();
        String value = null;
        Enumeration elements = fMRMsgCollectionTable.elements();
        Element element = null;

        while (elements.hasMoreElements())
        {
            element = (Element) elements.nextElement();
            value = element.getAttribute(MessageSetCache._TargetNameSpace_);
            if (value != null && !value.equals(""))
            {
                hashSet.add(value);
            }
        }
        return hashSet;
    }

    /**
     * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache#getTargetNamespacePrefixURIPairs()
     */
    public List getTargetNamespacePrefixURIPairs()
    {
        // Unlike getTargetNamespaceURIs, the result has one pair per collection, so two files
        // sharing a namespace give two pairs, each with the prefix stored on its own collection.
        List list = new ArrayList();
        NamespacePreferredPrefixPair pair = null;
        String value = null;
        Element element = null;
        Enumeration elements = fMRMsgCollectionTable.elements();
        while (elements.hasMoreElements())
        {
            element = (Element) elements.nextElement();
            value = element.getAttribute(MessageSetCache._TargetNameSpace_);
            if (value != null && !value.equals(""))
            {
                pair = new NamespacePreferredPrefixPair(element.getAttribute(_Prefix_), value, true);
                list.add(pair);
            }
        }
        return list;
    }

    /**
     * Return a sorted list of the cached messages for the given namespace, or for all namespaces if it is "*".
     */
    public List getMRMessages(String targetNS)
    {
        // Messages are read from "message" entries in every collection whose namespace matches,
        // with "*" meaning all, and their extension children are resolved before the list is
        // returned.
        List list = internalGetAllGlobalConstructs(MRMessageCache.class, "message", targetNS);
        for(Iterator it = list.iterator(); it.hasNext(); )
        {
            MSGNamedComponent named = (MSGNamedComponent)it.next();
            resolveMessageSetCacheExtensions(named, named.getElement());
        }

        return list;
    }

    /**
     * A null namespace is treated as "". The whole sorted list for that namespace is rebuilt on
     * each call and scanned for the first exact name match; name must not be null, and a miss
     * returns null.
     */
    public AttributeDeclarationCache getGlobalAttributeDeclaration(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";

        List attrDeclList = getGlobalAttributeDeclarations(targetNS);

        Iterator it = attrDeclList.iterator();
        AttributeDeclarationCache item;
        while (it.hasNext())
        {
            item = (AttributeDeclarationCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * Uses the same rebuild-then-scan lookup as getGlobalAttributeDeclaration, over
     * "attributeGroup" entries.
     */
    public AttributeGroupDefinitionCache getGlobalAttributeGroupDefinition(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";

        List attrGrpDefList = getGlobalAttributeGroupDefinitions(targetNS);

        Iterator it = attrGrpDefList.iterator();
        AttributeGroupDefinitionCache item;
        while (it.hasNext())
        {
            item = (AttributeGroupDefinitionCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * Looks up a complex type by exact name within one namespace. getDerivedTypeDefinitions and
     * getNamedComponent both rely on it.
     */
    public ComplexTypeDefinitionCache getGlobalComplexTypeDefinition(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";

        List complexTypeList = getGlobalComplexTypeDefinitions(targetNS);

        Iterator it = complexTypeList.iterator();
        ComplexTypeDefinitionCache item;
        while (it.hasNext())
        {
            item = (ComplexTypeDefinitionCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    public List getDerivedTypeDefinitions(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";
        // The named type is searched first among complex types and then among simple types; when
        // neither exists, null is returned instead of an empty list.
        ComplexTypeDefinitionCache complexTypeCache = getGlobalComplexTypeDefinition(targetNS, name);
        SimpleTypeDefinitionCache simpleTypeCache = null;

        if (complexTypeCache == null)
        {
            simpleTypeCache = getGlobalSimpleTypeDefinition(targetNS, name);
        }

        if (complexTypeCache == null && simpleTypeCache == null)
        {
            return null;
        }

        List derivedTypeList = new ArrayList();

        // Candidates come from every namespace, because a derived type can live in a different
        // namespace from its base. The sorted simple types are appended after the sorted complex
        // types in a fresh list.
        List complexTypeList = getGlobalComplexTypeDefinitions("*");
        List simpleTypeList = getGlobalSimpleTypeDefinitions("*");

        complexTypeList.addAll(simpleTypeList);

        Iterator it = complexTypeList.iterator();
        TypeDefinitionCache item;
        while (it.hasNext())
        {
            item = (TypeDefinitionCache) it.next();
            TypeDefinitionCache typeDef = item.getBaseTypeDefinition();

            // Only direct derivations match, on the base's name and namespace. For example, with B
            // and C based on A in "urn:x", asking for ("urn:x", "A") returns B and C, but not a D
            // that is based on B.
            if (typeDef != null && typeDef.getName().equals(name) && typeDef.getTargetNamespace().equals(targetNS))
            {
                derivedTypeList.add(item);
            }
        }

        return derivedTypeList;
    }

    /**
     * Uses the same rebuild-then-scan lookup over "element" entries, returning the first element
     * declaration with an equal name in the namespace.
     */
    public ElementDeclarationCache getGlobalElementDeclaration(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";

        List elementDeclList = getGlobalElementDeclarations(targetNS);

        Iterator it = elementDeclList.iterator();
        ElementDeclarationCache item;
        while (it.hasNext())
        {
            item = (ElementDeclarationCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * Uses the same rebuild-then-scan lookup over "group" entries.
     */
    public ModelGroupDefinitionCache getGlobalModelGroupDefinition(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";

        List modelGrpDefList = getGlobalModelGroupDefinitions(targetNS);

        Iterator it = modelGrpDefList.iterator();
        ModelGroupDefinitionCache item;
        while (it.hasNext())
        {
            item = (ModelGroupDefinitionCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * Uses the same rebuild-then-scan lookup over "simpleType" entries; getDerivedTypeDefinitions
     * calls it when no complex type matches.
     */
    public SimpleTypeDefinitionCache getGlobalSimpleTypeDefinition(String targetNS, String name)
    {
        targetNS = (targetNS != null) ? targetNS : "";

        List simpleTypeList = getGlobalSimpleTypeDefinitions(targetNS);

        Iterator it = simpleTypeList.iterator();
        SimpleTypeDefinitionCache item;
        while (it.hasNext())
        {
            item = (SimpleTypeDefinitionCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    public MRMessageCache getMRMessage(String name)
    {
        // Messages are looked up by name across all namespaces. When two share a name, the one
        // that sorts first is returned.
        List mrMessageList = getMRMessages("*");

        Iterator it = mrMessageList.iterator();
        MRMessageCache item;
        while (it.hasNext())
        {
            item = (MRMessageCache) it.next();
            if (name.equals(item.getName()))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * Return a sorted list of the cached global element declarations matching a given namespace. If the namespace parm == "*"
     * then return all constructs.
     * 
     * @return An ArrayList of ElementDeclarationCache objects for the passed in namespace
     *  
     */
    public List getGlobalElementDeclarations(String targetNS)
    {
        // Each call builds new ElementDeclarationCache objects from the current document, so
        // earlier results do not reflect later refreshes.
        List list = internalGetAllGlobalConstructs(ElementDeclarationCache.class, "element", targetNS);
        for(Iterator it = list.iterator(); it.hasNext(); )
        {
            MSGNamedComponent named = (MSGNamedComponent)it.next();
            resolveMessageSetCacheExtensions(named, named.getElement());
        }

        return list;
    }

    public List getGlobalComplexTypeDefinitions(String targetNS)
    {
        // Builds ComplexTypeDefinitionCache objects for "complexType" entries and resolves their
        // extension children.
        List list = internalGetAllGlobalConstructs(ComplexTypeDefinitionCache.class, "complexType", targetNS);
        for(Iterator it = list.iterator(); it.hasNext(); )
        {
            MSGNamedComponent named = (MSGNamedComponent)it.next();
            resolveMessageSetCacheExtensions(named, named.getElement());
        }

        return list;
    }

    public List getGlobalAttributeDeclarations(String targetNS)
    {
        // Builds AttributeDeclarationCache objects for "attribute" entries and resolves their
        // extension children.
        List list = internalGetAllGlobalConstructs(AttributeDeclarationCache.class, "attribute", targetNS);
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            MSGNamedComponent named = (MSGNamedComponent) it.next();
            resolveMessageSetCacheExtensions(named, named.getElement());
        }

        return list;
    }

    public List getGlobalAttributeGroupDefinitions(String targetNS)
    {
        // Builds AttributeGroupDefinitionCache objects for "attributeGroup" entries and resolves
        // their extension children.
        List list = internalGetAllGlobalConstructs(AttributeGroupDefinitionCache.class, "attributeGroup", targetNS);
        for(Iterator it = list.iterator(); it.hasNext(); )
        {
            MSGNamedComponent named = (MSGNamedComponent)it.next();
            resolveMessageSetCacheExtensions(named, named.getElement());
        }

        return list;
    }

    public List getGlobalSimpleTypeDefinitions(String targetNS)
    {
        // Builds SimpleTypeDefinitionCache objects for "simpleType" entries and resolves their
        // extension children.
        List list = internalGetAllGlobalConstructs(SimpleTypeDefinitionCache.class, "simpleType", targetNS);
        
            for(Iterator it = list.iterator(); it.hasNext(); )
            {
                    MSGNamedComponent named = (MSGNamedComponent)it.next();
                    resolveMessageSetCacheExtensions(named, named.getElement());
            }
            
            return list;
    }
    public List getGlobalModelGroupDefinitions(String targetNS)
    {
        // Builds ModelGroupDefinitionCache objects for "group" entries and resolves their
        // extension children.
        List list = internalGetAllGlobalConstructs(ModelGroupDefinitionCache.class, "group", targetNS);
        for(Iterator it = list.iterator(); it.hasNext(); )
        {
                MSGNamedComponent named = (MSGNamedComponent)it.next();
                resolveMessageSetCacheExtensions(named, named.getElement());
        }
        return list;
    }

    /**
     * Internal method for getting all of the global constructs for a matching namespace
     * 
     * @return An ArrayList of MSGNamedComponents that for the given namespace or all of the namespaces if the passed in
     *         targetns is "*"
     */
    private final List internalGetAllGlobalConstructs(Class providerClass, String providerType, String targetNS)
    {

        // A null namespace counts as "", and only "*" selects every collection. The result is
        // sorted by sortMSGNamedComponents.
        List nodeList = new ArrayList();
        targetNS = targetNS != null ? targetNS : "";

        Enumeration elements = fMRMsgCollectionTable.elements();
        Element mrMsgCollectionElem = null;

        // Cache these objects for each MRMsgCollection child element
        Map mxsdCache = new HashMap();
        while (elements.hasMoreElements())
        {
            mrMsgCollectionElem = (Element) elements.nextElement();
            String targetNSString = mrMsgCollectionElem.getAttribute("targetNamespace");
            if (("*".equals(targetNS) || targetNS.equals(targetNSString)))
            {
                mrMsgCollectionElem.getAttribute("prefix");
                String href = mrMsgCollectionElem.getAttribute(_Href_);
                MXSDCache cache = (MXSDCache) mxsdCache.get(href);
                if (cache == null)
                {
                    cache = new MXSDCache(this, href);
                    mxsdCache.put(href, cache);
                }

                // Get the child elements of the requested kind for each of the selected message collections
                NodeList childNodes = mrMsgCollectionElem.getElementsByTagName(providerType);
                if (childNodes != null)
                {
                    // Create a cache object of the provider class for each found element
                    for (int x = 0; x < childNodes.getLength(); x++)
                    {
                        try
                        {
                            // Reflection requires providerClass to have a public constructor
                            // taking (MXSDCache, Element). If construction fails, the error is
                            // logged and that entry is skipped, so the list can be shorter than
                            // the number of matching entries.
                            nodeList.add((MSGNamedComponent) providerClass.getConstructor(new Class[]
                            { MXSDCache.class, Element.class }).newInstance(new Object[] { cache,
                                    (Element) childNodes.item(x) }));
                        }
                        catch (Exception e)
                        {
                            tc.error("internalGetAllGlobalConstructs", new Object[]
                            { e });
                        }
                    }
                }
            }
        }
        return sortMSGNamedComponents(nodeList);
    }

    /**
     * Returns a new cache view for the given href on every call, without checking whether the
     * table contains that href.
     */
    public IMXSDCache getMXSDCache(String mxsdHref)
    {
        return new MXSDCache(this, mxsdHref);
    }

    protected Hashtable getMRMsgCollectionTable()
    {
        // Returns the live table rather than a copy, so callers that change it change the index
        // used by every query.
        return fMRMsgCollectionTable;
    }

    /**
     * @param list of (MSGElementNamedComponent and MSG TypeDefinitionComponents)
     * @return A filtered list of (MSGElementNamedComponent and MSG TypeDefinitionComponents)
     */
    public List filterWMQI21SimpleTypes(List list)
    {
        // Builds the path "<message set name>/" followed by WMQI21Helper.WMQI21_MXSD in OS form,
        // and removes the components whose file href equals that path.
        String wmqi21Mxsd = new Path(getMessageSetName()).append(WMQI21Helper.WMQI21_MXSD).toOSString();
        return filterList(wmqi21Mxsd, list);
    }

    /**
     * @param mxsd_href this is the string rep of the IFile location of the mxsd file that will be filtered from
     *                  the resulting list of MSGNamedComponent objects
     * @param list    This is a list of MSGNamedComponent objects 
     * @return A filtered list of (MSGNamedComponents );
     */
    public List filterList(String mxsd_href, List list)
    {
        //List to return
        List filterdList = new ArrayList();
        // With both arguments null the result is an empty list; items that are not
        // IMSGNamedComponent are always dropped.
        if (mxsd_href == null && list == null)
        {
            return filterdList;
        }
        
        // Hrefs are compared as Path objects rather than raw strings, and a component is kept only
        // when its file path differs from this one.
        IPath hrefPath = new Path(mxsd_href);
        if (list != null)
        {
            IPath path;
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                Object obj = iter.next();
                if ((obj instanceof IMSGNamedComponent))
                {
                    MSGNamedComponent thisTd = (MSGNamedComponent) obj;
                    path = new Path(thisTd.getMXSDFileHref());
                    if (!hrefPath.equals(path))
                    {
                        filterdList.add(thisTd);
                    }
                }
            }
        }
        return filterdList;
    }

    /**
     * The list must already be sorted with this comparator. A negative search result r means
     * insertion point -(r+1); for example r = -3 inserts at index 2. When a component with an
     * equal name is found, the new one goes at that found index, ahead of it.
     */
    public static void addToSortedList(List list, MSGNamedComponent component)
    {
        MessageSetCache.Comparator component_comp = new MessageSetCache.Comparator();
        int searchResult = Collections.binarySearch(list, component, component_comp);
        list.add((searchResult < 0) ? (-(searchResult + 1)) : searchResult, component);
    }

    /**
     * 
     * @param correctedArrayList
     * @return A sorted ArrayList
     */
    public List sortMSGNamedComponents(Collection correctedArrayList)
    {
        // Arrays.sort on objects is stable, so components with equal names keep their input order.
        // The result is a new list and the input collection is left unchanged.
        Object[] elementArray = correctedArrayList.toArray();
        Arrays.sort(elementArray, new MessageSetCache.Comparator());

        List sortedList = new ArrayList();
        for (int i = 0; i < elementArray.length; i++)
        {
            sortedList.add(elementArray[i]);
        }
        return sortedList;
    }

    /**
     * Method to create the named type of Element
     * 
     * @param type the Element type
     * @param name the Element name
     * @param href the Element URI
     * @return The newly create Element
     */
    private Element createNamedElement(String type, String name, String href)
    {
        // The element is created in this cache's document but not attached; callers append it to a
        // collection themselves.
        Element element = fDocument.createElement(type);
        element.setAttribute(MessageSetCache._Name_, name);
        element.setAttribute(MessageSetCache._Href_, href);
        return element;
    }

    public void addMessageSetCacheListener(IMessageSetCacheListener listener)
    {
        // Listeners go into a plain list, so adding the same listener twice stores it twice, and
        // remove takes out one occurrence at a time.
        fListeners.add(listener);
    }

    public void removeMessageSetCacheListener(IMessageSetCacheListener listener)
    {
        fListeners.remove(listener);
    }

    public void fireContentChanged(String resourceURI)
    {
        for (Iterator iter = this.fListeners.iterator(); iter.hasNext();)
        {
            IMessageSetCacheListener element = (IMessageSetCacheListener) iter.next();
        }
    }

    public void fireResourceRemoved(String resourceURI)
    {
        for (Iterator iter = this.fListeners.iterator(); iter.hasNext();)
        {
            IMessageSetCacheListener element = (IMessageSetCacheListener) iter.next();
        }
    }

    /**
     * Write the internal cache document to the cache file
     */
    public final void serializeCache() throws Exception
    {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try
        {
            // When there is no cache file, nothing is written and no error is raised.
            if (fCacheFile != null)
            {
                // The document is written with two-space indentation through a UTF-8 writer, using
                // the "xml" serializer from the Xerces serializer factory.
                OutputFormat format = new OutputFormat(fDocument); // specify document to serialize
                format.setIndenting(true);
                format.setIndent(2);
                fos = new FileOutputStream(fCacheFile);
                osw = new OutputStreamWriter(fos, "utf-8");
                SerializerFactory sfactory = SerializerFactory.getSerializerFactory("xml");
                Serializer serializer = sfactory.makeSerializer(osw, format);
                serializer.asDOMSerializer().serialize(fDocument);
            }
        }
        catch (Exception e)
        {
            // On failure the error is logged with the cache file's absolute path and then rethrown
            // to the caller.
            StringBuffer errorBuf = new StringBuffer("serializeCache(), Error saving cache file ");
            errorBuf.append(fCacheFile.getAbsoluteFile().toString());
            tc.error(errorBuf.toString(), new Object[]
            { e });
            throw e;
        }
        finally
        {
            // Errors while closing the streams are swallowed, so they never replace an exception
            // being rethrown.
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
                if (osw != null)
                {
                    osw.close();
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache#getNamedComponent(String, String, String)
     */
    public IMSGNamedComponent getNamedComponent(String type, String targetNS, String name)
    {
        // The type strings are the same tag names that refreshCache writes. "message" ignores
        // targetNS and searches every namespace, and an unrecognised type returns null.
        if ("message".equals(type))
        {
            return getMRMessage(name);
        }
        else if ("complexType".equals(type))
        {
            return getGlobalComplexTypeDefinition(targetNS, name);
        }
        else if ("simpleType".equals(type))
        {
            return getGlobalSimpleTypeDefinition(targetNS, name);
        }
        else if ("attributeGroup".equals(type))
        {
            return getGlobalAttributeGroupDefinition(targetNS, name);
        }
        else if ("group".equals(type))
        {
            return getGlobalModelGroupDefinition(targetNS, name);
        }
        else if ("element".equals(type))
        {
            return getGlobalElementDeclaration(targetNS, name);
        }
        else if ("attribute".equals(type))
        {
            return getGlobalAttributeDeclaration(targetNS, name);
        }

        return null;
    }

    /**
     * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache#getNamespace(String)
     */
    public IMessageSetNamespaceCache getNamespace(String targetNS)
    {
        // Creates a new namespace view on each call, even for a namespace that has no cached
        // collections.
        return new MessageSetNamespaceCache(this, targetNS);
    }

    /**
     * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache#getNamespaces()
     */
    public List getNamespaces()
    {
        // The no-namespace view "" always comes first, even when no collection has an empty
        // namespace; the other namespaces follow in HashSet order, which is not sorted.
        HashSet namespacesHashSet = getTargetNamespaceURIs();
        List list = new ArrayList();
        list.add(new MessageSetNamespaceCache(this, ""));
        Iterator it = namespacesHashSet.iterator();
        while (it.hasNext())
        {
            list.add(new MessageSetNamespaceCache(this, (String) it.next()));
        }
        return list;
    }

    /**
     * @return the listeners
     */
    public List getMessageSetCacheListener()
    {
        // Returns the live listener list, so callers can change registrations through it.
        return fListeners;
    }

    // Inner Classes
    /**
     * Maintain a Collator comparison of MSGNamedComponent objects during sorting and binary searches
     */
    public static class Comparator implements java.util.Comparator
    {

        public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

        /**
         * The collator comes from Collator.getInstance, so name order follows the default locale's
         * collation rules.
         */
        protected Collator collator;

        public Comparator()
        {
            collator = Collator.getInstance();
        }

        /**
         * Two comparators are equal only when they are the same instance.
         */
        public boolean equals(Object c)
        {
            return this == c;
        }

        public int compare(Object o1, Object o2)
        {

            try
            {
                // Null names sort after all others and two null names count as equal; for example,
                // names "b", null, "a" sort to "a", "b", null. Any exception, such as a
                // ClassCastException for objects that are not MSGNamedComponent, makes the pair
                // compare as equal.
                MSGNamedComponent xol = (MSGNamedComponent) o1;
                MSGNamedComponent xor = (MSGNamedComponent) o2;
                String left_string = xol.getName();
                String right_string = xor.getName();

                if (left_string == null && right_string == null)
                    return 0;
                if (left_string == null)
                    return 1;
                if (right_string == null)
                    return -1;

                return collator.compare(left_string, right_string);
            }
            catch (Exception e)
            {
                return 0;
            }
        }
    } // end class Comparator


}
