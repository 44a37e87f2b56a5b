/*
 * Collects named area contents and turns a layout string into HTMLOutput. getHTML parses the
 * layout with XMLParser and hands the parsed document and the area map to TableGenerator. The site
 * path starts as SiteManager.getSiteFile() and can be replaced with setSite, but getLayout uses
 * its own site argument instead.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteManager;

import java.util.HashMap;

public class  LayoutTagProxy {

    private String site = com.ibm.etools.siteedit.site.model.SiteManager.getSiteFile();
    private HashMap areaMap = new HashMap();

    public void setSite(String s) {
        this.site = s;
    }

    public String getSite() {
        return this.site;
    }

    /**
     * Putting the same area name again replaces the earlier content.
     */
    public void putAreaContent (String areaName , Object html) {
        areaMap.put(areaName , html);
    }

    public Object getAreaContent (String areaName) {
        return areaMap.get(areaName);
    }

    public String getLayout (String site , String layoutName) throws ParsingException {
        SiteManager manager = new SiteManager(site);
        return manager.getLayoutOf(layoutName);
    }

    public HTMLOutput getHTML (String layout) throws ParsingException {
        XMLParser parser = new XMLParser();
        parser.parse(layout);
        return new TableGenerator(parser.getDocument() , areaMap).getOutput();
    }
}
