/*
 * Adds an input mapping file, held as a plain settable string, to the Java2WSDL options and
 * command-line string form it inherits.
 */
package com.ibm.etools.webservice.was.v6.emitterdata.j2ee14;

/**
 * User defined options for wsdeploy command line.
 */
public class WSDeployParameter extends JavaWSDLParameter {
    private String inputMappingFile_ = null;

    public WSDeployParameter() {
        super();
    }

    public void setInputMappingFile(String inputMappingFile) {
        this.inputMappingFile_ = inputMappingFile;
    }

    public String getInputMappingFile() {
        return this.inputMappingFile_;
    }

}
