/*
 * Reuses the base ConvertDateTimeAllPage unchanged in the extended package.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

public class ConvertDateTimeAllPage extends com.ibm.etools.jsf.ri.attrview.pages.allpage.ConvertDateTimeAllPage{

}
