package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;

import org.eclipse.emf.ecore.EObject;

/**
 * Web service configuration
 */
public interface WebServiceDefinition extends EObject {
    /**
     * @return name of the web service
     */
    String getServiceName();

    /**
     * @param name
     */
    void setServiceName(String name);

    /**
     * @return name of the driver configuration
     */
    String getDriverFilename();

    /**
     * Sets the driver configuration file name returned by getDriverFilename.
     */
    public void setDriverFilename(String componentName);

    /**
     * @return name of the WSDL file
     */
    String getWsdlFilename();

    /**
     * Sets the WSDL file name for the service.
     */
    void setWsdlFilename(String wsdlFilename);

    /**
     * @return name of the wsbind file
     */
    public String getWsbindFilename();

    /**
     * Sets the wsbind file name for the service.
     */
    public void setWsbindFilename(String wsbindFilename);

    /**
     * @return Full connection URI used by the web service
     */
    String getFullConnectionUri();

    /**
     * Sets the full connection URI the service uses.
     */
    public void setFullConnectionUri(String fullConnectionUri);

    /**
     * @return WSDL input structure name
     */
    public String getInputStructureName();

    /**
     * Sets the name of the WSDL input structure.
     */
    public void setInputStructureName(String inputStructureName);

    /**
     * @return WSDL output structure name
     */
    public String getOutputStructureName();

    /**
     * Sets the name of the WSDL output structure.
     */
    public void setOutputStructureName(String outputStructureName);

    /**
     * @return wsdl relative sublocation name
     */
    public String getWsdlLocation();

    /**
     * Sets the relative location the WSDL file is placed under.
     */
    public void setWsdlLocation(String wsdlLocation);

    /**
     * @return uri Path
     */
    public String getUriPath();

    /**
     * Sets the URI path of the service.
     */
    public void setUriPath(String uriPath);

    /**
     * @return host application bidi attributes
     */
    BidiAttributes getHostBidiAttributes();

    /**
     * Sets the bidi attributes of the host side of this service.
     */
    void setHostBidiAttributes(BidiAttributes value);

    /**
     * @return webservice bidi attributes
     */
    BidiAttributes getBidiAttributes();

    /**
     * Sets the bidi attributes of the web service side.
     */
    void setBidiAttributes(BidiAttributes value);

}
