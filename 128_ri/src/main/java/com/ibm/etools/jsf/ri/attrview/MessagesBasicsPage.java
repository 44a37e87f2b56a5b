package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.BasicsPage;

/**
 * Implementation of a Basic attribute view on the JSF Messages entry.
 */

public class MessagesBasicsPage extends BasicsPage {

    /**
     * The Messages tag has no value or size group; only the id group, without binding, is created.
     */
    protected void createGroupValue() {
        //DND do nothing
    }

    protected void createGroupSize() {
        //DND do nothing
    }
    
    protected void createGroupId() {
        setCreateBind(false);
        super.createGroupId();
    }
}
