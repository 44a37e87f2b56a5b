package com.ibm.etools.logging.parsers;

/**
 * <P>
 * <code>TivoliOmnibusProbelogParser</code> is the parser class for the IBM-Tivoli Netcool/OMNIbus log file.
 *  
 */
public class TivoliOmnibusProbelogParser extends TivoliOmnibusLogParser {

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.parsers.TivoliOmnibusLogParser#setSourceDetail()
     */
    protected void setSourceDetail() {
        // Runs after message id parsing, so this subcomponent replaces the one derived from the
        // id.
        this.component = "IBM-Tivoli Netcool/OMNIbus Probe";
        this.componentType = "IBM-Tivoli Netcool/OMNIbus Probe v7.1";
        this.subcomponent = "IBM-Tivoli Netcool/OMNIbus Probe log";

    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.parsers.AbstractLogParser#getName()
     */
    public String getName() {
        return "IBM-Tivoli Netcool/OMNIbus Probe";
    }

}
