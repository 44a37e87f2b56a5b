package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;

/**
 * ZAPG specific model information
 */
public interface ZapgModel extends AppModel {
    /**
     * @return Web application or service
     */
    public ApplicationType getApplicationType();

    /**
     * @param value
     */
    public void setApplicationType(ApplicationType value);

    /**
     * @return host application bidi attributes
     */

    BidiAttributes getHostBidiAttributes();

    /**
     * Sets the host application bidi attributes for the whole model.
     */
    void setHostBidiAttributes(BidiAttributes value);

    /**
     * @return web service bidi attributes
     */
    BidiAttributes getWebServiceBidiAttributes();

    /**
     * Sets the web service bidi attributes for the whole model.
     */
    void setWebServiceBidiAttributes(BidiAttributes value);

    /**
     * @return database connection bidi attributes
     */
    BidiAttributes getDbBidiAttributes();

    /**
     * Sets the bidi attributes of the application database connection.
     */
    void setDbBidiAttributes(BidiAttributes value);

    /**
     * @return bidi attributes for the SQL metadata database connection
     */
    BidiAttributes getDbMetadataBidiAttributes();

    /**
     * Sets the bidi attributes of the connection that reads SQL metadata, kept apart from the
     * application database connection.
     */
    void setDbMetadataBidiAttributes(BidiAttributes value);

    /**
     * @return bidi processing enabled
     */
    boolean isBidiEnabled();

    /**
     * @param state
     */
    void setBidiEnabled(boolean state);

    /**
     * @return optional property override for the application codepage
     */
    String getCodepage();

    /**
     * Null or unset leaves the application codepage without this override.
     */
    void setCodepage(String codepage);

    /**
     * @return reference to deployment options and library information
     */
    public ProjectDeployment getDeploymentOptions();

    /**
     * @param value
     */
    public void setDeploymentOptions(ProjectDeployment value);

    /**
     * @return boolean for generate JCL
     */
    boolean isGenerateJCL();

    /**
     * @param generateJCL
     */
    void setGenerateJCL(boolean generateJCL);

    /**
     * @return JCL Prefix
     */
    String getJclPrefix();

    /**
     * @param JCLPrefix
     */
    void setJclPrefix(String JCLPrefix);

    /**
     * @return DB2 version
     */
    String getDb2Version();

    /**
     * @param value
     */
    void setDb2Version(String value);

}
