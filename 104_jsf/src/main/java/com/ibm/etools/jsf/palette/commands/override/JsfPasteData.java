/*
 * Serializable holder for JSF copy details: taglib URI to prefix mappings, copied tag ids, wizard
 * ids in use and the source project name. The getters return the live collections, which callers
 * fill in place.
 */
package com.ibm.etools.jsf.palette.commands.override;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsfPasteData implements Serializable {
    
    private static final long serialVersionUID = 240702855802043660L;
    private Map taglibUriToPrefixMap = new HashMap();
    private List tagIdsList = new ArrayList();
    private List jsfWizardIdsList = new ArrayList();
    private String sourceProjectName;

    public Map getTaglibUriToPrefixMap() {
        return taglibUriToPrefixMap;
    }

    public List getTagIds() {
        return tagIdsList;
    }

    public List getWizardIds() {
        return jsfWizardIdsList;
    }

    /**
     * The source project name is ignored, so an object with only a name set still counts as empty.
     */
    public boolean isEmpty() {
        if (taglibUriToPrefixMap.isEmpty() 
                && tagIdsList.isEmpty()
                && jsfWizardIdsList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public String getSourceProjectName() {
        return sourceProjectName;
    }
    
    public void setSourceProjectName(String projectName) {
        sourceProjectName = projectName;
    }
    
}
