package com.ibm.etools.wdz.uml.appmodel;

import org.eclipse.emf.common.util.EList;

/**
 * An SQL Table
 */
public interface SqlTable extends GlobalizedAppNode {
    /**
     * @return columns in the table
     */
    EList getColumns();

    /**
     * @return The schema name
     */
    String getSchema();

    /**
     * @param sqlSchemaName
     */
    void setSchema(String sqlSchemaName);

    /**
     * @return name of the CRUD program
     */
    String getCrudProgramName();

    /**
     * @param name
     */
    void setCrudProgramName(String name);

    /**
     * @return Name of the list program
     */
    String getListProgramName();

    /**
     * @param name
     */
    void setListProgramName(String name);

    /**
     * @return Model containing the table
     */
    AppModel getModel();

    /**
     * Sets the owning model; the model's table list treats this reference as its inverse.
     */
    void setModel(AppModel newModel);

    /**
     * @return define the wsdl/wsbind for the CRUD program
     */
    WebServiceDefinition getCrudWebServiceDefinition();

    /**
     * Replaces the service settings used for the CRUD program.
     */
    void setCrudWebServiceDefinition(WebServiceDefinition value);

    /**
     * @return define the wsdl/wsbind for the list program
     */
    WebServiceDefinition getListWebServiceDefinition();

    /**
     * Replaces the service settings used for the list program.
     */
    void setListWebServiceDefinition(WebServiceDefinition value);

    /**
     * @return specifies the page size of the list
     */
    String getListpagesize();

    /**
     * The page size is kept as text, so it is not checked as a number here.
     */
    void setListpagesize(String pageSize);

    /**
     * @return The list of defined SQL queries
     */
    EList getSqlQueries();

    /**
     * @return whether a web client is generated
     */

    boolean isGenerateWebClient();

    /**
     * @param generate
     *            as above
     */
    void setGenerateWebClient(boolean generate);
}
