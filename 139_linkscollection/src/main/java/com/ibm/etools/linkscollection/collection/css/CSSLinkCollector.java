package com.ibm.etools.linkscollection.collection.css;

import com.ibm.etools.linkscollection.collection.xml.XMLLinkCollector;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;

import org.eclipse.wst.css.core.internal.provisional.contenttype.ContentTypeIdForCSS;

/**
 *  The CSSLinkCollector collects all external link data based on the info in the LinksModel. The bulk
 * of the work is done in the super class. All that is left here is the initialization of
 * ContentTypeIdForCSS as the collector content type ID.
 */
public class CSSLinkCollector extends XMLLinkCollector
{

    /**
     * One parser per collector; it keeps per-run state in fields, so a collector instance must not
     * run two collections at once.
     */
    private CSSParser cssParser;

    /**
     * Constructor must call super class constructor, then set own ID
     */
    public CSSLinkCollector()
    {
        super();
        cssParser = new CSSParser();
        // Set after super() so the CSS content type replaces whatever ID the XML superclass
        // assigned.
        collectorContentTypeID = ContentTypeIdForCSS.ContentTypeID_CSS;
    }

    /**
     * this collector doesn't require any intialization
     */
    public void initialize()
    {

    }

    /**
     * Populates the links model with link data if the types of links are found in CSS.
     * @param linksModel links model, parent for the links data
     */
    protected void getLinksFromModel(LinksModel linksModel)
    {
        // The parser resets its own state before and after, so repeated calls on this collector do
        // not leak identifiers between files.
        cssParser.getLinks(linksModel);
    }
}
