/*
 * Reuses the base ConvertNumberAllPage unchanged in the extended package.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

public class ConvertNumberAllPage extends com.ibm.etools.jsf.ri.attrview.pages.allpage.ConvertNumberAllPage{

}
