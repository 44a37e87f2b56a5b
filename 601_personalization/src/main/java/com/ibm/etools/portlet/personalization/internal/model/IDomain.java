package com.ibm.etools.portlet.personalization.internal.model;

/**
 * A data source that can be connected and that supplies tables, views and optionally schemas.
 */
public interface IDomain {
    
    public ISchema[] getSchemas();
    
    public void addDomainTable(IResourceTable table);
    
    public IResourceTable[] getDomainTables();
    
    /**
     * Views are not part of the main list of tables when requesting schema/table info,
     * and they have different treetable content, so we list them separately. Also,
     * not all domain typess support views. 
     */
    public IResourceTable[] getDomainViews();
    
    /**
     * As opposed to view tables
     */
    public IResourceTable[] getDomainBaseTables();
    
    /**
     * Compared case-insensitively elsewhere, for example "LDAP" to turn off joins.
     */
    public String getProtocol();

    public boolean supportsSchemas();
    
    /**
     * Connects this domain, throwing an exception if it could not be connected
     * 
     * @throws Exception
     */
    void connect() throws Exception;
    
    /**
     * Disconnects this domain.
     */
    void disconnect();

    public IDomainSettings createDomainSettings();
}
