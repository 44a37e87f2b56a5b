/*
 * Keeps an older public entry point for link building and DOM and text helpers by forwarding each
 * static method, with the same arguments, to WebReferencesUtil. The createLink convenience
 * overloads pack their arguments into a CreateLinkParameter and route through
 * createLink(CreateLinkParameter), so every link made here ends in WebReferencesUtil.createLink.
 * The class implements IProvider but holds no fields, so its calls share no state and need no
 * order.
 */
package com.ibm.etools.references.web;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.IProvider;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @deprecated - All of these methods are now on {@link WebReferencesUtil}. Please use
 *             {@link WebReferencesUtil} directly.
 */
@Deprecated
public class AbstractWebProvider implements IProvider {
    
    /**
     * @see WebReferencesUtil#createLink(CreateLinkParameter)
     * @deprecated
     */
    @Deprecated
    public static ILink createLink(CreateLinkParameter parameterObject) {
        // All the other createLink overloads end up here, and the result is whatever
        // WebReferencesUtil.createLink returns for the same parameter object; this method adds no
        // checks of its own.
        return WebReferencesUtil.createLink(parameterObject);
    }
    
    /**
     * @see WebReferencesUtil#createLink(CreateLinkParameter)
     * @deprecated
     */
    @Deprecated
    public static ILink createLink(ReferenceElementFactory factory, IStructuredDocument structuredDocument, IDOMElement domElement, IDOMAttr attr, String linkType, String name) {
        // The five-argument CreateLinkParameter constructor leaves endPoint false, so links made
        // through these overloads are not marked as endpoints.
        CreateLinkParameter param = new CreateLinkParameter(factory, domElement, attr, linkType, name);
        return createLink(param);
    }
    
    /**
     * @see WebReferencesUtil#createLink(CreateLinkParameter)
     * @deprecated     
     */
    @Deprecated
    public static ILink createLink(ReferenceElementFactory factory, IDOMElement contextNode, IDOMAttr attribute, String linkId, String name) {
        // Eclipse Assert.isNotNull throws an AssertionFailedException on null, so a missing
        // factory, context element or link type id fails here before any parameter object is
        // built; attribute and name are not checked and may still be null.
        Assert.isNotNull(factory, "factory can not be null");
        Assert.isNotNull(contextNode, "contextNode can not be null");
        Assert.isNotNull(linkId, "linkId can not be null");
        
        CreateLinkParameter param = new CreateLinkParameter(factory, contextNode, attribute, linkId, name);
        return createLink(param);
    }

    /**
     * @see WebReferencesUtil#createLink(CreateLinkParameter)
     * @deprecated     
     */
    @Deprecated
    public static ILink createLink(ReferenceElementFactory factory, IDOMElement contextNode, IDOMElement linkChild, String linkId, String name) {
        // These are the same checks as the attribute overload, and the two overloads differ only
        // in the type of the fourth argument. A caller passing a bare null there must cast it to
        // IDOMAttr or IDOMElement, or the call is ambiguous and will not compile.
        Assert.isNotNull(factory, "factory can not be null");
        Assert.isNotNull(contextNode, "contextNode can not be null");
        Assert.isNotNull(linkId, "linkId can not be null");
        
        // An element is accepted as the link node because CreateLinkParameter stores it as the
        // wider IDOMNode type.
        CreateLinkParameter param = new CreateLinkParameter(factory, contextNode, linkChild, linkId, name);
        return createLink(param);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#getTextContent
     */
    @Deprecated
    public static String getTextContent(IDOMElement element){
        return WebReferencesUtil.getTextContent(element);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#getTextContentForAttribute
     */
    @Deprecated
    public static String getTextContentForAttribute(IDOMAttr linkAttribute){
        return WebReferencesUtil.getTextContentForAttribute(linkAttribute);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#trimQuotes
     */
    @Deprecated
    public static String trimQuotes(String string){
        return WebReferencesUtil.trimQuotes(string);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#getQuoteChar
     */
    @Deprecated
    public static String getQuoteChar(String string){
        return WebReferencesUtil.getQuoteChar(string);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#hasQuotes
     */
    @Deprecated
    public static boolean hasQuotes(String string){
        return WebReferencesUtil.hasQuotes(string);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#getNode
     */
    @Deprecated
    public static IDOMElement getNode(NodeList childNodes, String string){
        // getNode yields one IDOMElement and getNodes a List of them; both take the same child
        // list and string and only forward.
        return WebReferencesUtil.getNode(childNodes, string);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#getNodes
     */
    @Deprecated
    public static List<IDOMElement> getNodes(NodeList childNodes, String string){
        return WebReferencesUtil.getNodes(childNodes, string);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#getAttributeValueForTag
     */
    @Deprecated
    public static String getAttributeValueForTag(Node tagNode, String tagName, String attributeName){
        return WebReferencesUtil.getAttributeValueForTag(tagNode, tagName, attributeName);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#addLinksForTagAndAttributes
     */
    @Deprecated
    public static void addLinksForTagAndAttributes(IDOMElement domElement, String tagName, String[] attributeNames, List<ILink> links, ReferenceElementFactory factory, String linkType){
        // This returns nothing, so whatever the call produces reaches the caller only through the
        // links list passed in, which is handed straight through.
        WebReferencesUtil.addLinksForTagAndAttributes(domElement, tagName, attributeNames, links, factory, linkType);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#isDynamicLink
     */
    @Deprecated
    public static boolean isDynamicLink(String linkString){
        return WebReferencesUtil.isDynamicLink(linkString);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#createTrimmedRange
     */
    @Deprecated
    public static TextRange createTrimmedRange(ILink link){
        return WebReferencesUtil.createTrimmedRange(link);
    }
    
    /**
     * @deprecated
     * @see WebReferencesUtil#createTrimmedRange
     */
    @Deprecated
    public static TextRange createTrimmedRange(ILink link, String trimmed){
        // This form lets the caller supply the trimmed text; each createTrimmedRange overload
        // forwards to the matching WebReferencesUtil overload.
        return WebReferencesUtil.createTrimmedRange(link, trimmed);
    }
}
