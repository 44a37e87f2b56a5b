package com.ibm.etools.linkscollection.collection.css;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linkscollection.util.LineLocator;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.collection.LinkLocation;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.wst.css.core.internal.parser.CSSSourceParser;
import org.eclipse.wst.css.core.internal.provisional.contenttype.ContentTypeIdForCSS;
import org.eclipse.wst.css.core.internal.util.CSSUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.ltk.parser.RegionParser;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegionList;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;

/**
 *  This CSSParser class is used to parse either internal or external css and collect the links
 * (URIs and import strings) found in it.
 */

public class CSSParser
{

    private LinksModel fLinksModel;

    private int fTextOffset;

    private String fLastIdentifier;

    private String fLastPropertyName;

    private Vector links;

    // top line offset of text - used when passing in a subset of
    // external CSS text, otherwise this is assumed 0
    private int topLineOffset;

    private LineLocator lineLocator;

    private boolean cssFile;

    /**
     * creates a new Link object (which implements IGeneralLinkTag)  and sets it's info w/ the
     * passed in parameters. Then sets the link model link info into its location then adds the link
     * to a collection (of links).
     * @param text text of the link (uri)
     * @param offset text offset
     */
    private void addLink(String text, int offset)
    {
        // check for dynamic data
        boolean couldBeDynamic = LinkRefactorUtil.checkLinkJSPAll(text);
        // The identifier and property name come from whatever region preceded this link, so
        // callers must update those fields before calling handleURI or handleSTRING.
        Link link = new Link(fLastIdentifier, fLastPropertyName, text, couldBeDynamic);
        // Inclusive end offset: a four-character link starting at 10 ends at 13.
        int textEnd = offset + text.length() - 1;
        int line = 0;
        if (fLinksModel != null)
        {
            // A links model means a whole CSS file, whose own document already knows absolute
            // lines.
            line = fLinksModel.getFlatModel().getLineOfOffset(offset);
        }
        else
        {
            // Embedded CSS has no model; the line inside the snippet is found from the
            // snippet-relative offset and shifted by the host line, e.g. host line 5 plus snippet
            // line 2 gives 7.
            line = topLineOffset + lineLocator.getLineOfOffset(offset - fTextOffset);
        }
        link.setLocation(new LinkLocation(line, offset, textEnd));

        link.setClassLink(false);
        link.setFullpath2WebApp(false);
        // True only when collecting a standalone CSS file; CSS embedded in HTML keeps the page's
        // base href.
        link.setIgnoreHTMLBaseHref(cssFile); // no htmlBaseHref for internal CSS
        link.setRelative2WebApp(false);
        link.setServletMapping(false);
        link.setUseServerContextRootSensitive(true);
        link.setCodebaseRelative(false);
        link.setAllowExternalValidation(true);

        // Links go to the model for files and to the vector for embedded text; exactly one of the
        // two is set by getLinks or reParse.
        if (fLinksModel != null)
        {
            fLinksModel.addLink(link);
        }
        else
        {
            links.add(link);
        }
    }

    /**
     * Creates a general flat model for Cascading Stylesheet content
     * 
     * @param text
     *                The text string to be parsed
     * @param declaration
     *                true if the text is a declaration list (style attribute value)
     * @return The flat model representation of the text string
     */
    private IStructuredDocument createFlatModel(String text, boolean declaration)
    {
        IModelManager mm = StructuredModelManager.getModelManager();
        IStructuredDocument model = mm
                .createStructuredDocumentFor(ContentTypeIdForCSS.ContentTypeID_CSS);

        if (declaration)
        {
            RegionParser parser = model.getParser();
            // The double cast through Object lets the instanceof check compile whatever the static
            // type; mode 1 is set only on a CSSSourceParser.
            if ((Object) parser instanceof CSSSourceParser)
            {
                // declaration parser mode
                ((CSSSourceParser) (Object) parser).setParserMode(1);
            }
        }
        model.setText(null, text);

        return model;
    }

    /**
     *  use the required url or set the item if no url this might be an import or a selector
     * @param nodeList the nodes to preprocess
     */
    private void handleFlatNodes(IStructuredDocumentRegionList nodeList)
    {
        Enumeration e = nodeList.elements();
        IStructuredDocumentRegion prevNode = null;
        while (e.hasMoreElements())
        {
            IStructuredDocumentRegion node = (IStructuredDocumentRegion) e.nextElement();
            if (node == null)
            {
                continue;
            }

            String nodeType = CSSUtil.getStructuredDocumentRegionType(node);
            // Identity comparison works only because the region types are interned constants; a
            // newly built string with the same text would not match.
            if (nodeType == "LBRACE")
            {
                if (prevNode != null)
                {
                    // The node before a brace is taken as the selector text, since whitespace and
                    // comment nodes are never stored as prevNode.
                    fLastIdentifier = prevNode.getText();
                }
            }
            else if (nodeType == "IMPORT")
            {
                // The first region of an import rule, the at-keyword, becomes the identifier, and
                // any earlier property name is cleared.
                fLastIdentifier = node.getText(node.getRegions().get(0));
                fLastPropertyName = null;
                handleImportRule(node);
            }
            else
            {
                // handle non-import sdr
                ITextRegionList regions = node.getRegions();
                int size = regions.size();
                ITextRegion prevRegion = null;
                for (int i = 0; i < size; i++)
                {
                    ITextRegion region = regions.get(i);
                    if (region == null)
                    {
                        continue;
                    }
                    String regionType = region.getType();
                    // A colon separator means the region before it is the property name; the
                    // selector is dropped so the link is tagged by property only.
                    if (regionType == "DECLARATION_SEPARATOR")
                    {
                        if (prevRegion != null)
                        {
                            fLastIdentifier = null;
                            fLastPropertyName = node.getText(prevRegion);
                        }
                    }
                    else if (regionType == "DECLARATION_VALUE_URI"
                            || regionType == "URI")
                    {
                        handleURI(node, region);
                    }
                    // Whitespace and comments are skipped as predecessors so the property name is
                    // the real token before the colon.
                    if (regionType == "S"
                            || regionType == "COMMENT")
                    {
                        continue;
                    }
                    prevRegion = region;
                }
            }
            if (nodeType == "S"
                    || nodeType == "COMMENT")
            {
                continue;
            }
            prevNode = node;
        }
    }

    /**
     *  handle the STRING or URL tokens of an Import rule @param node the node
     */
    private void handleImportRule(IStructuredDocumentRegion node)
    {
        ITextRegionList regions = node.getRegions();
        int size = regions.size();
        for (int i = 0; i < size; i++)
        {
            ITextRegion region = regions.get(i);
            if (region == null)
            {
                continue;
            }
            String type = region.getType();
            if (type == "URI")
            {
                handleURI(node, region);
            }
            else if (type == "STRING")
            {
                handleSTRING(node, region);
            }
        }
    }

    /**
     *  handle a String @param node the sdr @param region the region contain the String
     */
    private void handleSTRING(IStructuredDocumentRegion node, ITextRegion region)
    {
        // create a link model for the STRING url
        String regionText = node.getText(region);
        String text = CSSUtil.extractStringContents(regionText);

        // Finds where the unquoted text starts inside the raw region, e.g. "a.css" at region start
        // 20 gives 21. indexOf returns the first match, which is the contents here.
        int offset = (node.getStartOffset(region) + regionText.indexOf(text));

        // fTextOffset is zero for files and the host offset for embedded CSS.
        addLink(text, offset + fTextOffset);
    }

    /**
     *  handle a URI @param node the sdr whose region is to be processed @param region the region
     * with the url
     *  
     */
    private void handleURI(IStructuredDocumentRegion node, ITextRegion region)
    {
        // create a link model for the uri
        String regionText = node.getText(region);
        String text = CSSUtil.extractUriContents(regionText);

        int offset = (node.getStartOffset(region) + regionText.indexOf(text));

        addLink(text, offset + fTextOffset);
    }

    /**
     * Collects the links of the flat model of the given links model and adds them
     * to that links model.  (Main entry point of the CSS Parser class.)
     *
     * @param linksModel the links model of a CSS file
     */
    public void getLinks(LinksModel linksModel)
    {
        // Passing true marks links as file links, ignoring any HTML base href.
        initialize(true);

        IStructuredDocument flatModel = linksModel.getFlatModel();
        fLinksModel = linksModel;
        handleFlatNodes(flatModel.getRegionList());

        // Clears the state afterwards so the model is not held after the call.
        initialize(false);
    }

    /**
     * re-parse method is responsible for parsing CSS text embedded in another document
     * (style element content or style attribute value).
     *
     * @return a Vector containing the IGeneralLinkTag instances for the found links in the CSS.
     */
    public Vector reParse(String content, boolean styleTag, int offset, int lineOffset)
    {
        // Resets first, which also sets cssFile false so embedded links honour the page base href.
        initialize(false);
        links = new Vector();
        fTextOffset = offset;
        topLineOffset = lineOffset;
        lineLocator = new LineLocator(content);
        lineLocator.initialize();

        IStructuredDocument cssFlatModel = null;
        // A style attribute value is a bare declaration list and needs declaration parser mode;
        // style element text is a full stylesheet.
        if (!styleTag)
        {
            cssFlatModel = createFlatModel(content, true);
        }
        else
        {
            cssFlatModel = createFlatModel(content, false);
        }
        if (cssFlatModel != null)
        {
            handleFlatNodes(cssFlatModel.getRegionList());
        }
        return links;
    }

    /**
     * Initialize all the member variables and counters.
     */
    private void initialize(boolean isCSSFile)
    {
        fLinksModel = null;
        fTextOffset = 0;
        fLastIdentifier = null;
        fLastPropertyName = null;
        links = null;
        topLineOffset = 0;
        lineLocator = null;
        cssFile = isCSSFile;
    }

}
