/*
 * Holds the tag of a TDS representation for a global element or attribute under one message set
 * representation, read from a DOM element or given directly. The static lookup scans a component's
 * extensibility elements for the entry whose representation name matches, and otherwise builds a
 * default with an empty tag.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.List;

import org.w3c.dom.Element;

public class MRBaseTDSElementRepCache extends MRBaseRepCache {

    public static final String copyright = "Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - "
            + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    public final static String _TAG_ = "tag";

    private String fTag;
    private String fMessageSetDefaultRep;

    protected MRBaseTDSElementRepCache(Element element) {
        super(element);
        // Under the DOM rules getAttribute returns an empty string for a missing attribute, so
        // fTag from this constructor is never null.
        fTag = element.getAttribute(_TAG_) != null ? element.getAttribute(_TAG_) : "";
    }

    protected MRBaseTDSElementRepCache(String tag, String messageSetDefaultRep) {
        super(messageSetDefaultRep);
        fTag = tag;
    }

    public String getTag() {
        return fTag;
    }

    public static MRBaseTDSElementRepCache getMRXMLMessageRepCache(IMSGNamedComponent mxsdContainer, String messageSetRepName) {
        if(messageSetRepName != null) {
            List list = mxsdContainer.getExtensibilityElements();
            // The first match in list order wins; entries of other types in the same list are
            // skipped.
            for (Object object : list) {
                if (object instanceof MRBaseTDSElementRepCache) {
                    MRBaseTDSElementRepCache mRXMLMessageRepCache = (MRBaseTDSElementRepCache) object;
                    if (messageSetRepName.equals(mRXMLMessageRepCache.getMRMessageSetRepName())) {
                        return mRXMLMessageRepCache;
                    }
                }
            }
        }
        // Reached when the name is null or nothing matches; the default is not stored back, so
        // each call returns a new object.
        return new MRBaseTDSElementRepCache("", messageSetRepName);
    }

}
