/*
 * Loads an HTML or JSP file into a separate copy of its structured DOM model, unwraps
 * script_collector tags from the html_extended taglib, and converts the copy to a requested XML
 * declaration and doctype public id. isValidNavspecFor does the same to a navspec file using the
 * declaration and public id of a given model, then runs the HTML validator while ignoring reports
 * on elements from the IGNORE_URI taglibs. Around each conversion, StyleAttrEncoder hex-encodes
 * ${...} sections of style attributes and decodes them afterwards. Every direct DOM or text edit
 * is bracketed by aboutToChangeModel and changedModel, and models come from the model manager that
 * SiteModelUtil supplies.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.html.core.internal.document.HTMLConverter;
import org.eclipse.wst.html.core.internal.validate.HTMLValidationAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.validate.ErrorInfo;
import org.eclipse.wst.sse.core.internal.validate.ValidationAdapter;
import org.eclipse.wst.sse.core.internal.validate.ValidationMessage;
import org.eclipse.wst.sse.core.internal.validate.ValidationReporter;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public final class HTMLConversionUtil {



    /**
     * Local part of the tag that removeFacesScriptCollectorTag unwraps; the taglib prefix found in
     * the document is joined to it with a colon, e.g. prefix "hx" gives "hx:script_collector".
     */
    static final String NAME_SCRIPT_COLLECTOR = "script_collector";


    /**
     * Returns null if the file is null or missing, has no model, or fails to load; otherwise
     * returns the converted copy, not the shared model.
     */
    public static IDOMModel convertHtml(final IFile target, final String declareation, final String publicId) {

        IDOMModel result = null;
        try {
            // A ClassCastException, CoreException or IOException leaves result null, so the method
            // returns null instead of throwing.
            result = getModelFromFile(target);
        } catch (ClassCastException e) {
        } catch (CoreException e) {
        } catch (IOException e) {
        }

        if (result != null) {
            removeFacesScriptCollectorTag(result);
            // Unwrapping runs before conversion, so the converter never sees the script_collector
            // elements.
            convertHtml(result, declareation, publicId);
        }
        return result;
    }

    /**
     * Takes the shared model for reading only to create an empty model of the same kind, then
     * fills that new model from disk, so the shared model is never edited.
     */
    private static IDOMModel getModelFromFile(final IFile target) throws IOException, CoreException {
        final IModelManager mm = SiteModelUtil.getModelManager();
        IDOMModel result = null;
        if ((target != null) && target.exists()) {
            final IStructuredModel m = mm.getModelForRead(target);
            if (m != null) {
                result = (IDOMModel)m.newInstance();
                // Replaces the new instance's whole text with the file contents read from its
                // filesystem location.
                loadFileToModel(target.getLocation(), result);
                // The read reference is released only after loading succeeds; if loading throws,
                // the exception leaves before this call.
                m.releaseFromRead();
            }
        }
        return result;
    }

    /**
     * Returns true only if the navspec, converted to the declaration and public id of model's
     * document, reports no error of severity 1 or 2 outside the ignored taglib elements; a load
     * failure is logged and gives false.
     */
    public static boolean isValidNavspecFor(final IPath navspec, IDOMModel model) {
        try {
            final IDOMModel tmpModel = (IDOMModel)model.newInstance();
            try {
                loadFileToModel(navspec, tmpModel);
                // The declaration and public id come from the caller's model, not from the
                // navspec, so the navspec is judged as if it were part of that page.
                final Document document = model.getDocument();
                if (document == null) {
                    return false;
                }

                convertHtml(tmpModel, getDeclaration(document), getPublicId(document));

                // The filter is built from tmpModel's own taglib directives, so the prefixes
                // skipped are those the navspec declares.
                return isValidHtml(tmpModel, new CustomTagNodeFilter(tmpModel, IGNORE_URI));
            } finally {
                // The temporary model is released in every case, including the early false return
                // and an IOException.
                if (tmpModel != null) {
                    tmpModel.releaseFromEdit();
                }
            }
        } catch (IOException e) {
            Logger.log(e);
            return false;
        }
    }

    /**
     * A null path or model is reported as an IOException so callers handle it like a read failure.
     */
    private static void loadFileToModel(final IPath target, final IDOMModel model) throws IOException {
        if ((target == null) || (model == null)) {
            throw new IOException();
        }
        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(target.toFile()));
            final IModelManager mm = SiteModelUtil.getModelManager();
            // Parses the stream into a standalone structured document; a null result is also
            // turned into an IOException.
            final IStructuredDocument navspec = mm.createStructuredDocumentFor(target.toString(), is, null, null);
            if (navspec == null) {
                throw new IOException();
            }
            model.aboutToChangeModel();
            // Replaces the range from 0 to the current length, so the model's previous text is
            // discarded entirely.
            model.getStructuredDocument().replaceText(navspec, 0, model.getStructuredDocument().getLength(), navspec.get());
            model.changedModel();
        } finally {
            if (is != null) {
                // The stream is closed even when parsing or replacement throws.
                is.close();
            }
        }
    }

    /**
     * Mutates xml in place; any exception from encoding, conversion or decoding is caught, and the
     * method returns without rethrowing.
     */
    private static void convertHtml(final IDOMModel xml, final String declearation, final String publicId) {
        // Skips all work when both the public id and the declaration already match, with null and
        // empty counted as equal by equalsStringEx.
        if (equalsStringEx(publicId, getPublicId(xml.getDocument())) && equalsStringEx(declearation, getDeclaration(xml.getDocument()))) {
            return;
        }

        try {
            // One encoder instance both encodes before conversion and decodes after it, so ${...}
            // sections in style attributes cross the converter as plain hex text.
            StyleAttrEncoder encoder = new StyleAttrEncoder();

            xml.aboutToChangeModel();
            encoder.encode(xml.getDocument());
            xml.changedModel();

            HTMLConverter conv = new HTMLConverter();

            conv.convert(xml, declearation, publicId);
            // cleanupModel runs before decoding, so the cleanup also sees only the encoded form of
            // style values.
            conv.cleanupModel(xml);

            xml.aboutToChangeModel();
            encoder.decode(xml.getDocument());
            xml.changedModel();
        } catch (Exception e) {
        }
    }



    /**
     * Equality of two strings where null and the empty string count as the same value, e.g. (null,
     * "") and ("", null) are true while ("a", null) is false.
     */
    private static boolean equalsStringEx(String left, String right) {
        if (left == null) {
            return (right == null) || (right.length() == 0);
        } else {
            return ((right == null) && (left.length() == 0)) || left.equals(right);
        }
    }

    /**
     * Protects ${...} expressions inside style attributes by hex-encoding them
     * while the document is converted, and restores them afterwards.
     */
    static class StyleAttrEncoder {

        /**
         * Marker written in place of "${"; decode looks for this exact text, so encoded values
         * must keep it unchanged through conversion.
         */
        private static final String PREFIX = "sitenav_encoded: ";

        /**
         * Marker written in place of the closing "}".
         */
        private static final String SUFFIX = "_encoded_end";

        private static final String STYLE = "style";

        private StyleAttrEncoder() {
            super();
        }

        /**
         * Rewrites each ${...} in every style attribute as PREFIX, four hex digits per character,
         * then SUFFIX, e.g. "${x}" becomes "sitenav_encoded: 0078_encoded_end".
         */
        public void encode(Document doc) {
            convertDoc(doc, new Converter("${", "}", PREFIX, SUFFIX) {

                public String convertCore(String input) {
                    // each character becomes four hex digits
                    StringBuffer sb = new StringBuffer(input.length() * 4);
                    for (int i = 0; i < input.length(); ++i) {
                        String hex = Integer.toHexString(input.charAt(i));
                        // Left-pads each code to four hex digits so decode can cut the text into
                        // fixed four-character groups; 'x' gives "78" (length 2), so "00" is added
                        // first.
                        switch (hex.length()) {
                            case 0:
                                sb.append("0000");
                                break;
                            case 1:
                                sb.append("000");
                                break;
                            case 2:
                                sb.append("00");
                                break;
                            case 3:
                                sb.append("0");
                                break;
                            case 4:
                                break;
                            default:
                                sb.append(hex.substring(hex.length() - 4));
                                break;
                        }
                        sb.append(hex);
                    }
                    return sb.toString();
                }
            });
        }

        public void decode(Document doc) {
            // Reverses encode by turning each PREFIX...SUFFIX section back into ${...}.
            convertDoc(doc, new Converter(PREFIX, SUFFIX, "${", "}") {

                public String convertCore(String input) {
                    StringBuffer sb = new StringBuffer(input.length() / 4);
                    // Reads one character per four hex digits; with a length that is not a
                    // multiple of four, the trailing digits are dropped by the integer division.
                    for (int i = 0; i < input.length() / 4; ++i) {
                        sb.append((char)Integer.parseInt(input.substring(i * 4, (i + 1) * 4), 16));
                    }
                    return sb.toString();
                }
            });
        }

        /**
         * Visits every element of the document and rewrites its style attribute in place through
         * conv.
         */
        private void convertDoc(Document doc, Converter conv) {
            NodeIterator ni = ((DocumentTraversal)doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
            Node n;
            while ((n = ni.nextNode()) != null) {
                Element e = (Element)n;
                String style = e.getAttribute(STYLE);
                // Elements with no style attribute or an empty one are left alone.
                if ((style == null) || (style.length() == 0)) {
                    continue;
                }
                String converted = conv.convert(style);
                // Null means the value held no section to rewrite, so the attribute is not
                // touched.
                if (converted != null) {
                    e.setAttribute(STYLE, converted);
                }
            }
        }

        /**
         * Finds each span from prefix to the next suffix and replaces it with toPrefix,
         * convertCore of the enclosed text, and toSuffix; subclasses supply only convertCore.
         */
        abstract class Converter {

            final String prefix;

            final String suffix;

            final String toPrefix;

            final String toSuffix;

            final StringBuffer result = new StringBuffer();

            public abstract String convertCore(String input);

            public Converter(String prefix, String suffix, String toPrefix, String toSuffix) {
                super();
                this.prefix = prefix;
                this.suffix = suffix;
                this.toPrefix = toPrefix;
                this.toSuffix = toSuffix;
            }

            /**
             * Returns the input with each prefix...suffix section rewritten,
             * or null if no such section was found.
             */
            public String convert(String input) {
                // Stays null until a first complete section is found, which is how "nothing
                // changed" is reported back as null.
                StringBuffer result = null;

                int currentPos = 0;
                int startPos, endPos;
                while ((startPos = input.indexOf(prefix, currentPos)) != -1) {
                    // The suffix search begins after the prefix, so a prefix that itself contains
                    // the suffix text is not taken as closed at once.
                    endPos = input.indexOf(suffix, startPos + prefix.length());
                    if (endPos == -1) {
                        // An opening prefix with no suffix after it stops the scan; it and the
                        // rest of the input are copied unchanged.
                        break;
                    }

                    if (result == null) {
                        result = new StringBuffer();
                    }

                    if (currentPos < startPos) {
                        result.append(input.substring(currentPos, startPos));
                    }
                    result.append(toPrefix);
                    result.append(convertCore(input.substring(startPos + prefix.length(), endPos)));
                    result.append(toSuffix);

                    // Resumes scanning after the suffix, e.g. in "a${b}c${d}", after the first
                    // section the scan restarts at "c".
                    currentPos = endPos + suffix.length();
                }

                if (result == null) {
                    return null;
                }

                // Copies whatever follows the last complete section.
                result.append(input.substring(currentPos));
                return result.toString();
            }
        }
    }

    /**
     * Replaces each script_collector tag by its children.
     */
    private static void removeFacesScriptCollectorTag(final IDOMModel xml) {
        if (xml == null) {
            return;
        }
        // JSP documents in XML syntax are returned from unchanged.
        if (HTMLTaglibDirectiveUtil.isJSPDocuments(xml)) {
            return;
        }
        // Only the prefix declared for the html_extended taglib URI is used; with no such taglib
        // directive nothing is removed.
        final String prefix = getTaglibPrefix(xml, "http://www.ibm.com/jsf/html_extended");
        if (prefix == null) {
            return;
        }
        final String tagname = prefix + ":" + NAME_SCRIPT_COLLECTOR;
        // Matches elements by exact qualified name; rejected nodes are not returned by the
        // iterator, but their descendants still are visited.
        final NodeFilter filter = new NodeFilter() {

            public short acceptNode(final Node node) {
                if (tagname.equals(node.getNodeName())) {
                    return FILTER_ACCEPT;
                }
                return FILTER_REJECT;
            }
        };

        xml.aboutToChangeModel();

        final NodeIterator it = ((DocumentTraversal)xml.getDocument()).createNodeIterator(xml.getDocument(), NodeFilter.SHOW_ELEMENT, filter, false);
        Node node;
        while ((node = it.nextNode()) != null) {
            // Children are copied into an array first because the live NodeList shifts as nodes
            // are removed.
            final NodeList children = node.getChildNodes();
            final Node[] nodes = new Node[children.getLength()];
            for (int i = 0; i < children.getLength(); i++) {
                nodes[i] = children.item(i);
            }
            // All children are detached from the tag before any is reinserted.
            for (int i = nodes.length - 1; i >= 0; i--) {
                node.removeChild(nodes[i]);
            }
            // Inserting each child in turn before the tag keeps the children in their original
            // order in the parent.
            for (int i = 0; i < nodes.length; i++) {
                node.getParentNode().insertBefore(nodes[i], node);
            }
            // The tag is removed last, after its children now sit at its former position.
            node.getParentNode().removeChild(node);
        }

        xml.changedModel();
    }

    /**
     * Returns the prefix of the first taglib directive whose URI equals uri, or null if none
     * matches.
     */
    private static String getTaglibPrefix(final IDOMModel model, final String uri) {
        final Object[] o = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
        for (int i = 0; i < o.length; i++) {
            final ITaglibDirective td = (ITaglibDirective)o[i];
            if (uri.equals(td.getURI())) {
                return td.getPrefix();
            }
        }
        return null;
    }

    /**
     * Returns false when the document lacks the HTML feature or no validation adapter is
     * available, so an unvalidated document never counts as valid.
     */
    private static boolean isValidHtml(final IDOMModel xml, final NodeFilter filter) {
        final IDOMDocument document = xml.getDocument();
        final DocumentTypeAdapter adapter = (document != null) ? (DocumentTypeAdapter)document.getAdapterFor(DocumentTypeAdapter.class) : null;
        if ((adapter == null) || !adapter.hasFeature("HTML")) {
            return false;
        }
        final INodeAdapterFactory factory = HTMLValidationAdapterFactory.getInstance();
        final ValidationAdapter validationAdapter = (ValidationAdapter)factory.adapt(document);
        if (validationAdapter == null) {
            return false;
        }
        // A one-element array lets the anonymous reporter set the result that this method then
        // reads.
        final boolean[] hasError = new boolean[1];
        validationAdapter.setReporter(new ValidationReporter() {

            public void report(final ValidationMessage message) {
                // A report is ignored when the filter does not accept the node at the message
                // offset, which is how taglib elements are left out.
                if ((filter != null) && (filter.acceptNode((IDOMNode)xml.getIndexedRegion(message.getOffset())) != NodeFilter.FILTER_ACCEPT)) {
                    return;
                }

                // Only severities 1 and 2 make the document invalid; other severities are ignored.
                switch (message.getSeverity()) {
                    case 1:
                    case 2:
                        hasError[0] = true;
                        break;
                    default:
                        break;
                }
            }

            public void report(final ErrorInfo info) {
            }
        });
        validationAdapter.validate(document);

        return (hasError[0] == false);
    }

    /**
     * Skips elements whose prefix belongs to one of the given taglib URIs.
     */
    static class CustomTagNodeFilter implements NodeFilter {

        /**
         * Taglib URIs whose elements the filter skips; a null argument becomes an empty array.
         */
        private final String[] uris;

        /**
         * Same index as uris; an entry stays null when the model declares no directive for that
         * URI, and a null entry never matches any prefix.
         */
        private final String[] prefixes;

        public CustomTagNodeFilter(final IDOMModel model, final String[] taglibURIs) {
            super();
            this.uris = ((taglibURIs == null) ? new String[0] : taglibURIs);
            this.prefixes = new String[this.uris.length];

            final Object[] o = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
            for (int i = 0; i < o.length; i++) {
                final ITaglibDirective td = (ITaglibDirective)o[i];
                for (int j = 0; j < uris.length; j++) {
                    // Takes the first directive found for each URI; the inner break only stops
                    // after one URI matches a directive.
                    if (uris[j].equals(td.getURI())) {
                        this.prefixes[j] = td.getPrefix();
                        break;
                    }
                }
            }
        }

        /**
         * Non-elements and unprefixed elements are accepted; an element is skipped only when its
         * prefix equals one found for the given URIs.
         */
        public short acceptNode(final Node node) {
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                return NodeFilter.FILTER_ACCEPT;
            }
            final String prefix = node.getPrefix();
            if ((prefix == null) || (prefix.length() == 0)) {
                return NodeFilter.FILTER_ACCEPT;
            }

            for (int i = 0; i < prefixes.length; i++) {
                if (prefix.equals(prefixes[i])) {
                    return NodeFilter.FILTER_SKIP;
                }
            }
            return NodeFilter.FILTER_ACCEPT;
        }
    }

    /**
     * Returns the data of the first processing instruction named "xml", or null when the document
     * is null or has none.
     */
    private static String getDeclaration(final Document doc) {
        if (doc == null) {
            return null;
        }

        ProcessingInstruction pi = null;
        // Entity references are expanded so a processing instruction inside one is also found.
        final NodeIterator it = ((DocumentTraversal)doc).createNodeIterator(doc, NodeFilter.SHOW_PROCESSING_INSTRUCTION, null, true);
        Node node;
        while ((node = it.nextNode()) != null) {
            if ((node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) && "xml".equals(node.getNodeName())) {
                pi = (ProcessingInstruction)node;
                break;
            }
        }
        return (pi == null) ? null : pi.getData();
    }

    /**
     * Returns null when the document has no doctype; doc itself must not be null here.
     */
    private static String getPublicId(final Document doc) {
        final DocumentType docType = doc.getDoctype();
        return (docType == null) ? null : docType.getPublicId();
    }

    /**
     * Taglib URIs whose prefixed elements CustomTagNodeFilter skips, so validation reports on JSF
     * and JSTL tags do not fail a navspec.
     */
    static final String[] IGNORE_URI = new String[] { "http://java.sun.com/jsf/core", "http://java.sun.com/jsf/html", "http://www.ibm.com/jsf/html_extended", "http://java.sun.com/jstl/core", "http://java.sun.com/jsp/jstl/core", };

}
