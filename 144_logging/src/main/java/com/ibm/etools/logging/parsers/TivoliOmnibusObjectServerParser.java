package com.ibm.etools.logging.parsers;

/**
 * <P>
 * <code>TivoliOmnibusObjectServerParser</code> is the parser class for the IBM Tivoli Netcool/OMNIbus Object Server.
 *  
 */

public class TivoliOmnibusObjectServerParser extends TivoliOmnibusLogParser {

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.parsers.TivoliOmnibusLogParser#setSourceDetail()
     */
    protected void setSourceDetail() {
        // Also overrides any subcomponent taken from a message id, since this runs after the
        // message id is parsed.
        this.component = "IBM Tivoli Netcool Object Server";
        this.componentType = "IBM Tivoli Netcool Object Server";
        this.subcomponent = "IBM Tivoli Netcool Object Server log";

    }

    public String getName() {
        return "IBM Tivoli Netcool Object Server";
    }

}
