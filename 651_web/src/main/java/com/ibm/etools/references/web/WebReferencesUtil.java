package com.ibm.etools.references.web;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.TextRange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides various utility methods for the convenience of the creator of WST references. The main function
 * is creating links conveniently, using helper functions to transform nodes and nodeLists to Location objects.
 */
public final class WebReferencesUtil {

    /**
     * Reluctant match so that each comment is removed on its own, keeping text between two
     * comments. Without DOTALL, a comment spanning a line break is not matched.
     */
    static final Pattern commentPattern = Pattern.compile("<!--.*?-->"); //$NON-NLS-1$

    /**
     * Retrieve the {@link TextRange} for a given element. You can retrieve the value text only, or tag and value text.
     * 
     * @param element The element for which to retrieve the Range
     * @param includeTags true if the Range includes the tag text as well as the value text
     * @return The element's Range
     */
    static TextRange getDOMElementRange(IDOMElement element, boolean includeTags) {
        int vlines;
        int offset, length;
        // A null element yields a range of offset 0, length 0 and one line rather than failing.
        // With includeTags the range spans the whole element, start tag through end tag; otherwise
        // it spans only the content between them.
        IStructuredDocument doc = element == null ? null : element.getStructuredDocument();

        if (includeTags) {
            offset = element == null ? 0 : element.getStartOffset();
            length = element == null ? 0 : element.getEndOffset() - offset;
            try {
                // The line count runs from the document start to the end of the range, so a
                // multi-line element reports the line where it ends. Any BadLocationException
                // falls back to 1.
                vlines = element == null ? 1 : doc.getNumberOfLines(0, offset + length);
            } catch (BadLocationException e) {
                vlines = 1;
            }
        } else {
            // Content spans from the end of the start tag to the start of the end tag. For example
            // "<a>xy</a>" at offset 10 gives offset 13 and length 2.
            offset = element == null ? 0 : element.getStartEndOffset();
            length = element == null ? 0 : element.getEndStartOffset() - offset;
            try {
                vlines = element == null ? 1 : doc.getNumberOfLines(0, offset + length);
            } catch (BadLocationException e) {
                vlines = 1;
            }
        }

        return new TextRange(offset, length, vlines);
    }

    /**
     * Retrieve a {@link TextRange} for the given DOM attribute
     * 
     * @param attribute The attribute object
     * @return The attribute range
     */
    static TextRange getAttributeValueRange(IDOMAttr attribute) {
        IStructuredDocument doc = attribute.getStructuredDocument();

        int offset = attribute.getValueRegionStartOffset();
        // An attribute without value text gives length 0 at the value region start.
        int length = attribute.getValueRegionText() == null ? 0 : attribute.getValueRegionText().length();

        int vlines;
        try {
            vlines = doc.getNumberOfLines(0, offset + length);
        } catch (BadLocationException e) {
            vlines = 1;
        }

        return new TextRange(offset, length, vlines);
    }

    /**
     * Create a reference between two points in a file. The context is the larger of the two points (unless they're
     * equal), for the benefit of hyperlinking behaviors where a subrange of the context range that includes the
     * reference location finds the reference.
     * 
     * @param parameterObject the createLink parameters object
     * @return The reference, or null if it was not created.
     */
    public static ILink createLink(CreateLinkParameter parameterObject) {
        // These asserts fail with an exception rather than returning null. Only a missing document
        // position makes this method return null.
        Assert.isNotNull(parameterObject.factory, "factory can not be null"); //$NON-NLS-1$
        Assert.isNotNull(parameterObject.contextElement, "contextNode can not be null"); //$NON-NLS-1$
        Assert.isNotNull(parameterObject.linkTypeId, "linkId can not be null"); //$NON-NLS-1$

        ILink link = null;
        IStructuredDocument doc = parameterObject.contextElement.getStructuredDocument();

        // Context element range
        TextRange contextRange = getDOMElementRange(parameterObject.contextElement, true);
        TextRange linkRange;
        // Link location range
        if (parameterObject.linkNode == null) {
            linkRange = TextRange.EMPTY;
        } else if (parameterObject.linkNode.getNodeType() == Node.ATTRIBUTE_NODE) {
            IDOMAttr attr = (IDOMAttr) parameterObject.linkNode;
            linkRange = getAttributeValueRange(attr);
        } else if (parameterObject.linkNode.getNodeType() == Node.ELEMENT_NODE) {
            linkRange = getDOMElementRange((IDOMElement) parameterObject.linkNode, false);
        } else {
            // Only attribute and element nodes can be link locations; if assertions are disabled,
            // an empty range is used instead.
            Assert.isLegal(false, "Illegal node type: " + parameterObject.linkNode); //$NON-NLS-1$
            linkRange = TextRange.EMPTY;
        }

        try {
            String contextText, valueText;
            contextText = doc.get(contextRange.getOffset(), contextRange.getLength());
            valueText = doc.get(linkRange.getOffset(), linkRange.getLength());
            if (parameterObject.linkNode != null && parameterObject.linkNode.getNodeType() == Node.ATTRIBUTE_NODE) {
                IDOMAttr attr = (IDOMAttr) parameterObject.linkNode;
                // An attribute written without a value region (no text in the source range) still
                // has a value source; search for that text inside the element text so the link
                // range covers it. Only the first occurrence is found, so an earlier identical
                // substring in the tag wins.
                if (linkRange.getLength() == 0 && attr.getValueRegionText() == null && attr.getValueSource() != null) {
                    // we temporarily point to the null source, so the
                    // range length and linktext should point to attribute value
                    valueText = attr.getValueSource();
                    // If the text is not found the empty link range stays as it is. The offset
                    // found is relative to the element text, so the element start is added to make
                    // it document-absolute.
                    int i = contextText.indexOf(valueText);
                    if (i != -1) {
                        int offset = contextRange.getOffset() + i;
                        int length = valueText.length();
                        int vlines;
                        try {
                            // Unlike the other range helpers, the line count here stops at the
                            // range start, not at its end.
                            vlines = doc.getNumberOfLines(0, offset);
                        } catch (BadLocationException e) {
                            vlines = 1;
                        }
                        linkRange = new TextRange(offset, length, vlines);
                    }
                }
            }
            link = parameterObject.factory.createLink(parameterObject.linkTypeId, parameterObject.name, contextText,
                    contextRange, valueText, linkRange, parameterObject.endPoint);
            // Links inside elements whose children are not editable are marked with param
            // "editable" = "0" so consumers can refuse to rewrite them.
            if (!parameterObject.contextElement.isChildEditable()) {
                parameterObject.factory.addParam(link, "editable", "0"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (BadLocationException e) {
            // Any bad offset while reading the context or link text drops the whole link.
            link = null;
        }

        return link;
    }

    /**
     * Returns the domElement content String.
     * 
     * @param domElement the element
     */
    public static String getTextContent(IDOMElement domElement) {
        if (null == domElement) {
            return null;
        }
        String textContent = null;
        IStructuredDocument doc = domElement.getStructuredDocument();
        int offset, length;
        offset = domElement.getStartEndOffset();
        length = domElement.getEndStartOffset() - offset;
        try {
            textContent = doc.get(offset, length);
        } catch (BadLocationException e) {
            // ignore
        }
        return textContent;
    }

    /**
     * Returns the domAttribute content String.
     * 
     * @param domAttribute the attribute
     */
    public static String getTextContentForAttribute(IDOMAttr domAttribute) {
        if (null == domAttribute) {
            return null;
        }
        String textContent = null;
        // The parsed value is preferred; the raw document text is used only when it is null.
        textContent = domAttribute.getValue();
        if (textContent == null) {
            IStructuredDocument doc = domAttribute.getStructuredDocument();
            int offset = domAttribute.getValueRegionStartOffset();
            int length = domAttribute.getValueRegionText() == null ? 0 : domAttribute.getValueRegionText().length();
            try {
                textContent = doc.get(offset, length);
                // Same fallback as in createLink: a missing value region with a value source
                // yields the source text.
                if (length == 0 && domAttribute.getValueRegionText() == null && domAttribute.getValueSource() != null) {
                    // we temporarily point to the null source, so the
                    // range length and linktext should point to attribute value
                    textContent = domAttribute.getValueSource();
                }
            } catch (BadLocationException e) {
                // ignore
            }
        }
        return textContent;
    }

    /**
     * Strips enclosing quotes. Supports double-quotes and single-quotes. If none are present, returns the original
     * string.
     */
    public static String trimQuotes(String string) {
        if (string == null) {
            return null;
        }
        String result = null;
        // Order matters: outer whitespace is trimmed before the quote check, quotes are stripped,
        // then comments are removed, then the string is trimmed again. For example "  '<!--x-->
        // a.css '  " becomes "a.css".
        result = string.trim();
        // replace beginning and ending single and double quotes
        if (hasQuotes(result)) {
            result = result.substring(1, result.length() - 1);
        }
        // remove comment tags
        Matcher matcher = commentPattern.matcher(result);
        result = matcher.replaceAll(""); //$NON-NLS-1$
        // replace all other white space
        result = result.trim();
        return result;
    }

    /**
     * Returns the <code>'</code> or <code>"</code> char if there is one
     * 
     * @param string the string
     * @return <code>'</code> or <code>"</code>
     */
    public static String getQuoteChar(String string) {
        Assert.isNotNull(string, "String cannot be null"); //$NON-NLS-1$
        String s = string.trim();
        char[] chars = s.toCharArray();
        char res = 0;
        // At least two characters are needed so that a lone quote character is not treated as both
        // opening and closing quotes. The opening and closing quotes must be the same kind.
        if (chars.length >= 2) {
            if (chars[0] == '\'' && chars[chars.length - 1] == '\'' || chars[0] == '\"' && chars[chars.length - 1] == '\"') {
                res = chars[0];
                return Character.toString(res);
            }
        }
        return null;
    }

    /**
     * Checks if there are quotes
     * 
     * @param string the string
     * @return true if there are quotes
     */
    public static boolean hasQuotes(String string) {
        Assert.isNotNull(string, "String cannot be null"); //$NON-NLS-1$
        String s = string.trim();
        char[] chars = s.toCharArray();
        // Same rule as getQuoteChar: matching quotes at both ends of the trimmed text, at least
        // two characters long.
        if (chars.length >= 2) {
            if (chars[0] == '\'' && chars[chars.length - 1] == '\'' || chars[0] == '\"' && chars[chars.length - 1] == '\"') {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks through NodeList to find first node of the specified name. Assumes nodeName is found at most once in
     * the list. Return the matching node (if any), else null.
     */
    public static IDOMElement getNode(NodeList childNodes, String nodeName) {
        Assert.isNotNull(childNodes, "childNodes cannot be null"); //$NON-NLS-1$
        for (int i = 0; i < childNodes.getLength(); i++) {
            // Names are compared without regard to case, as in HTML. Every match is cast to
            // IDOMElement, so a non-element node with a matching name throws ClassCastException.
            if (childNodes.item(i).getNodeName().equalsIgnoreCase(nodeName)) {
                return (IDOMElement) childNodes.item(i);
            }
        }
        return null;
    }

    /**
     * Looks through NodeList to find all nodes of the specified name. Return the matching nodes.
     */
    public static List<IDOMElement> getNodes(NodeList childNodes, String nodeName) {
        Assert.isNotNull(childNodes, "childNodes cannot be null"); //$NON-NLS-1$
        List<IDOMElement> nodes = new ArrayList<IDOMElement>();
        for (int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i).getNodeName().equalsIgnoreCase(nodeName)) {
                nodes.add((IDOMElement) childNodes.item(i));
            }
        }
        return nodes;
    }

    /**
     * Looks for an attribute with the indicated name in the indicated tag node.
     * 
     * @param tagNode
     * @param tagName
     * @param attributeName
     * @return the attribute value if found, else null
     */
    public static String getAttributeValueForTag(Node tagNode, String tagName, String attributeName) {
        Assert.isNotNull(tagNode, "tagNode cannot be null"); //$NON-NLS-1$
        String attributeValue = null;

        // The tag name is compared with case, while the attribute name is compared without case.
        // Only the first matching attribute is used.
        if (tagNode.getNodeName().equals(tagName)) {
            NamedNodeMap attributeNodes = tagNode.getAttributes();
            int length = attributeNodes.getLength();
            for (int i = 0; i < length; i++) {
                Node attributeNode = attributeNodes.item(i);
                String attName = attributeNode.getNodeName();
                if (attName.equalsIgnoreCase(attributeName)) {
                    attributeValue = getTextContentForAttribute((IDOMAttr) attributeNode);
                    if (attributeValue != null)
                        attributeValue = attributeValue.trim();
                    break;
                }
            }
        }
        return attributeValue;
    }

    /**
     * Looks for any one of the attributes with the indicated name in the indicated tag node.
     * 
     * @param domElement
     * @param tagName
     * @param attributeNames
     * @param links
     * @param factory
     * @param linkType
     */
    public static void addLinksForTagAndAttributes(IDOMElement domElement, String tagName, String[] attributeNames, List<ILink> links, ReferenceElementFactory factory, String linkType) {
        Assert.isNotNull(domElement, "domElement cannot be null"); //$NON-NLS-1$
        Assert.isNotNull(tagName, "tagName cannot be null"); //$NON-NLS-1$
        Assert.isNotNull(attributeNames, "attributeNames[] cannot be null"); //$NON-NLS-1$
        Assert.isNotNull(links, "links cannot be null"); //$NON-NLS-1$
        Assert.isNotNull(factory, "factory cannot be null"); //$NON-NLS-1$
        Assert.isNotNull(linkType, "linkType cannot be null"); //$NON-NLS-1$

        String nodeName = domElement.getNodeName();

        // Each attribute adds at most one link, because the inner loop stops after the first
        // matching name. The link can be null and is added anyway.
        if (tagName.equalsIgnoreCase(nodeName)) {
            NamedNodeMap attributeNodes = domElement.getAttributes();
            int length = attributeNodes.getLength();
            for (int i = 0; i < length; i++) {
                Node item = attributeNodes.item(i);
                String attName = item.getNodeName();
                for (String attributeName : attributeNames) {
                    if (attName.equalsIgnoreCase(attributeName)) {
                        IDOMAttr attr = (IDOMAttr) item;
                        CreateLinkParameter param = new CreateLinkParameter(factory, domElement, attr, linkType, null);
                        ILink link = WebReferencesUtil.createLink(param);
                        links.add(link);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Determines if the link string refers to a dynamic file.
     * 
     * @param linkString The link string
     * @return true if the link string indicates jsp, javascript, or other scriplet or expression.
     */
    public static boolean isDynamicLink(String linkString) {
        if (null == linkString) {
            return false;
        }
        boolean isDynamicExpressionScriptlet = isDynamicJspExpressionScriptlet(linkString);
        // Links starting with "javascript:" count as dynamic, compared without regard to case.
        if (!isDynamicExpressionScriptlet && !linkString.toLowerCase().startsWith("javascript:")) { //$NON-NLS-1$
            return false;
        }
        return true;
    }

    /*
     * Determines if the link uri string contains a jsp scriptlet (<% ... ) or an EL expression (${ ... }).
     * 
     * @param linkString The link string
     * 
     * @return true if the link string indicates jsp scriplet or expression.
     */
    static boolean isDynamicJspExpressionScriptlet(String linkString) {
        if (null == linkString) {
            return false;
        }
        // Any "<%" marks a scriptlet. An EL expression needs both "${" and a later "}"; for
        // example "${a" is not dynamic.
        int jspDeclarations = linkString.indexOf("<%"); //$NON-NLS-1$
        boolean jsp = (jspDeclarations > -1);
        if (jsp) {
            return true;
        } else {
            int el = linkString.indexOf("${"); //$NON-NLS-1$
            if (el > -1) {
                int elEnd = linkString.indexOf('}', el);
                if (elEnd > -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a trimmed range
     * 
     * @param link the link
     * @return a trimmed TextRange object.
     */
    public static TextRange createTrimmedRange(ILink link) {
        return createTrimmedRange(link, WebReferencesUtil.trimQuotes(link.getLinkText()));
    }

    /**
     * trimmed should be WebReferencesUtil.trimQuotes(link.getLinkText())
     * 
     * @return the range of the trimmed text within the link text
     */
    public static TextRange createTrimmedRange(ILink link, String trimmed) {
        if (trimmed == null) {
            // Without trimmed text the whole link length is used, starting at offset 0.
            return new TextRange(0, link.getLinkLocation().getLength(), link.getLinkLocation().getLinenumber());
        }
        String original = link.getLinkText();
        // The offset is relative to the link text, not to the document. It is -1 if trimmed text
        // is not found there, which only happens when trimmed was not derived from this link text.
        int offset = original.indexOf(trimmed);
        int length = trimmed.length();
        TextRange range = new TextRange(offset, length, link.getLinkLocation().getLinenumber());
        return range;
    }
}
