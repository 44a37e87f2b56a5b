/*
 * Constants shared by the resource wizard: schema names, the key of the nested protocol data
 * model, the file-type codes FileEntry switches on, and XML element and attribute names.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard;

public interface IResourceConstants {
    // Schema names
    String USER = "USER";
    String CONTENT = "CONTENT";
    /**
     * Key that ResourceCreationOperation uses to fetch the nested protocol model whose default
     * operation it runs.
     */
    String NESTED_PROTOCOL_DM = "nested_protocol_data_model";
        
    // File types    
    int HRF = 0;
    int BEAN = 1;
    int BEAN_INFO = 2;
    int MANAGER = 3;
    int CONTENT_SPOT = 4;

    //XML element names
    String DOMAIN_SETTINGS_NODE = "DomainSettings";
    String CLASS_ATTR = "class";
    String ID_ATTR = "id";
    String URL_NODE = "Url";
    String USER_ID_NODE = "UserId";
    String PASSWORD_NODE = "Password";
    
}
