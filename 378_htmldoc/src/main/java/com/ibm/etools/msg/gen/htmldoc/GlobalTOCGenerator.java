/*
 * Builds the XML table of contents that maps each global definition of a message set to its anchor
 * in the generated HTML pages. The constructor does all the work: for each schema file of the set
 * it takes the file's cache, writes comments naming the file and its includes and imports, then
 * one kvpair entry per global message, element, attribute, complex type, simple type, group and
 * attribute group. All text goes into one shared buffer through appendXmlBuffer; call xml() once,
 * after construction and any extra appends, to close the toc element and get the document.
 */
package com.ibm.etools.msg.gen.htmldoc;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ModelGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

public class GlobalTOCGenerator
{

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Starts with the XML declaration and an open toc element; xml() adds the closing tag, so
     * entries must be appended before it is called.
     */
    private StringBuffer _xmlBuffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<toc>\n");

    /**
     * Both paths are reset for each schema file in the constructor loop; the full path is used
     * only in comments, the short one for the HTML file name.
     */
    private String _fullPathMxsd;
    private String _shortPathMxsd;

    public GlobalTOCGenerator(MRMessageSet ms, MSGMessageSetHelper msgSetHelper) throws DocumentationException
    {

        Iterator jjj;

        String globalFileName;
        IMXSDCache mxsdCache;

        // imports declarations Cache for target namespace
        List allMappedImportDeclarations;

        // Include declarations Cache for target namespace
        List allMappedIncludeDeclarations;

        // One comment naming the message set precedes all schema files.
        appendXmlBuffer(new StringBuffer("\n<!-- Project File:\t").append(ms.getName()).append(" -->\n").toString());

        // -------- Process all XSD and message files of a message set --------
        List allMessageSetMxsdObjs = msgSetHelper.getMessageSetMXSDFiles();

        for (Iterator oxsds = allMessageSetMxsdObjs.iterator(); oxsds.hasNext();)
        {
            IFile ifile = (IFile) oxsds.next();

            // The file's message set folder selects which set of caches is asked, and the file's
            // resource URI picks its schema cache within it.
            IFolder messageSet = MSGMessageSetUtils.getMessageSetFolder(ifile);
            mxsdCache = MessageSetCacheManager.getInstance().getMessageSetCache(messageSet)
                    .getMXSDCache(MSGResourceHelper.getURIForResource(ifile));

            // For a file at /Proj/Set/dir/order.mxsd the steps below give Set/dir/order.mxsd as
            // the full path and dir/order.mxsd as the short path, so entries point to
            // dir/order.mxsd.main.html; if a step finds no further slash, indexOf gives -1 and the
            // string is kept whole.
            _fullPathMxsd = (ifile.getFullPath()).toString();

            // drop the leading "/"
            _fullPathMxsd = _fullPathMxsd.substring(1, _fullPathMxsd.length());

            // drop the first path segment
            _fullPathMxsd = _fullPathMxsd.substring(_fullPathMxsd.indexOf('/') + 1, _fullPathMxsd.length());

            // the short path also drops the next path segment
            _shortPathMxsd = _fullPathMxsd.substring(_fullPathMxsd.indexOf('/') + 1, _fullPathMxsd.length());
            globalFileName = _shortPathMxsd + ".main.html";

            // pick up used includes and imports from MXSD object
            appendXmlBuffer(new StringBuffer("\n<!-- Schema File:\t").append(_fullPathMxsd).append(" -->\n").toString());

            // Include and import lists may be null, in which case nothing is written; each entry
            // is cast to String and written only as an XML comment, not as a kvpair.
            allMappedIncludeDeclarations = mxsdCache.getIncludes();
            if (allMappedIncludeDeclarations != null)
            {
                for (jjj = allMappedIncludeDeclarations.iterator(); jjj.hasNext();)
                {
                    appendXmlBuffer(new StringBuffer("<!-- Includes:\t\t").append((String) jjj.next()).append(" -->\n").toString());
                }
            }

            allMappedImportDeclarations = mxsdCache.getImports();
            if (allMappedImportDeclarations != null)
            {
                for (jjj = allMappedImportDeclarations.iterator(); jjj.hasNext();)
                {
                    appendXmlBuffer(new StringBuffer("<!-- Imports:\t\t").append((String) jjj.next()).append(" -->\n").toString());
                }
            }

            {

                // messages (if any)
                List mrMessages = mxsdCache.getMRMessages();
                // Messages get a null check, but the lists read below are iterated directly, so
                // the cache must return non-null lists for them; each section label comment is
                // written only when its list has at least one entry.
                if (mrMessages != null)
                {
                    Iterator messageIter = mrMessages.iterator();
                    if (messageIter.hasNext())
                    {
                        appendXmlBuffer("<!-- Global Messages -->\n");
                    }
                    while (messageIter.hasNext())
                    {
                        MRMessageCache message = (MRMessageCache) messageIter.next();
                        appendXmlBuffer(hrefAdd(message.getTargetNamespace(), message.getName(), globalFileName, "messages/message"));
                    }
                }


                // elements
                List properties = mxsdCache.getGlobalElementDeclarations();
                Iterator elementIter = properties.iterator();
                // Place Label for the Global Elements section when we have at
                // least one entry:
                if (elementIter.hasNext())
                {
                    appendXmlBuffer("<!-- Global Elements -->\n");
                }
                while (elementIter.hasNext())
                {
                    ElementDeclarationCache nextProperty = (ElementDeclarationCache) elementIter.next();
                    appendXmlBuffer(hrefAdd(nextProperty.getTargetNamespace(), nextProperty.getName(), globalFileName, "elementsAndAttributes/element"));
                }

                // attributes
                List attributeProperties = mxsdCache.getGlobalAttributeDeclarations();
                Iterator attributeIter = attributeProperties.iterator();
                // Place Label for the Global Attributes section when we have at
                // least one entry:
                if (attributeIter.hasNext())
                {
                    appendXmlBuffer("<!-- Global Attributes -->\n");
                }
                while (attributeIter.hasNext())
                {
                    AttributeDeclarationCache nextAProperty = (AttributeDeclarationCache) attributeIter.next();
                    appendXmlBuffer(hrefAdd(nextAProperty.getTargetNamespace(), nextAProperty.getName(), globalFileName, "elementsAndAttributes/attribute"));
                }

                // complex types
                List complexTypes = mxsdCache.getGlobalComplexTypeDefinitions();
                Iterator complexIter = complexTypes.iterator();
                if (complexIter.hasNext())
                {
                    appendXmlBuffer("<!-- Global Complex Types -->\n");
                }
                while (complexIter.hasNext())
                {
                    ComplexTypeDefinitionCache next = (ComplexTypeDefinitionCache) complexIter.next();
                    // Complex and simple types both use the types/type prefix, so they share one
                    // key space: a complex and a simple type with the same namespace and name give
                    // identical keys.
                    appendXmlBuffer(hrefAdd(next.getTargetNamespace(), next.getName(), globalFileName, "types/type"));
                }

                // simple types
                List simpleTypes = mxsdCache.getGlobalSimpleTypeDefinitions();
                Iterator simpleIter = simpleTypes.iterator();
                if (simpleIter.hasNext())
                {
                    appendXmlBuffer("<!-- Global Simple Types -->\n");
                }
                while (simpleIter.hasNext())
                {
                    SimpleTypeDefinitionCache next = (SimpleTypeDefinitionCache) simpleIter.next();
                    appendXmlBuffer(hrefAdd(next.getTargetNamespace(), next.getName(), globalFileName, "types/type"));
                }

                // groups
                List groups = mxsdCache.getGlobalModelGroupDefinitions();
                Iterator groupIter = groups.iterator();
                if (groupIter.hasNext())
                {
                    appendXmlBuffer("<!-- Global Groups -->\n");
                }
                while (groupIter.hasNext())
                {
                    ModelGroupDefinitionCache next = (ModelGroupDefinitionCache) groupIter.next();
                    appendXmlBuffer(hrefAdd(next.getTargetNamespace(), next.getName(), globalFileName, "groups/group"));
                }

                // attribute groups
                List attributeGroups = mxsdCache.getGlobalAttributeGroupDefinitions();
                Iterator attributeGroupIter = attributeGroups.iterator();
                if (attributeGroupIter.hasNext())
                {
                    appendXmlBuffer("<!-- Global Attribute Groups -->\n");
                }
                while (attributeGroupIter.hasNext())
                {
                    AttributeGroupDefinitionCache next = (AttributeGroupDefinitionCache) attributeGroupIter.next();
                    appendXmlBuffer(hrefAdd(next.getTargetNamespace(), next.getName(), globalFileName, "groups/attributeGroup"));
                }
            }
        }

    }

    /**
     * Builds one kvpair whose key holds prefix, namespace and name and whose value holds the HTML
     * file plus an anchor of prefix and name only, each ending in a dot. For namespace urn:x, name
     * Order, file dir/order.mxsd.main.html and prefix types/type it gives key
     * types/type/urn:x#Order. and value dir/order.mxsd.main.html#types/type/Order. with all parts
     * inserted as given.
     */
    private String hrefAdd(String namespace, String name, String filename, String prefix)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<kvpair key=\"");
        sb.append(prefix);
        sb.append("/");
        sb.append(namespace);
        sb.append("#");
        sb.append(name);
        sb.append(".\" value=\"");
        sb.append(filename);
        sb.append("#");
        sb.append(prefix);
        sb.append("/");
        sb.append(name);
        sb.append(".\" />\n");
        return sb.toString();

    }

    /**
     * Appends the closing tag every time it is called, so a second call adds another closing toc
     * tag; the returned string is the whole buffer.
     */
    public String xml() throws DocumentationException
    {
        _xmlBuffer.append("\n</toc>");
        return (_xmlBuffer.toString());
    }

    /**
     * Returns the live buffer, not a copy, so changes made through it show up in the output of
     * xml().
     */
    public StringBuffer getXmlBuffer()
    {
        return _xmlBuffer;
    }

    /**
     * Appends text as given; the constructor writes every comment and entry through here.
     */
    public void appendXmlBuffer(String a)
    {
        _xmlBuffer.append(a);
    }
}
