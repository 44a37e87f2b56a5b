package com.ibm.etools.logging.parsers;

/**
 * <P>
 * <code>TivoliOmnibusProbeSimnetlogParser</code> is the parser class for the IBM-Tivoli Netcool/OMNIbus Probe Simnet.
 *  
 */

public class TivoliOmnibusProbeSimnetlogParser extends TivoliOmnibusLogParser {

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.parsers.TivoliOmnibusLogParser#setSourceDetail()
     */
    protected void setSourceDetail() {
        // The subcomponent set here replaces any subcomponent taken from a message id.
        this.component = "IBM-Tivoli Netcool/OMNIbus Probe";
        this.componentType = "IBM-Tivoli Netcool/OMNIbus Probe Simnet";
        this.subcomponent = "Simnet Probe";
    }

    public String getName() {
        return "IBM-Tivoli Netcool/OMNIbus Probe Simnet";
    }

}
