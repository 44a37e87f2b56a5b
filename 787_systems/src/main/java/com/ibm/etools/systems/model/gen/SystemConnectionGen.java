package com.ibm.etools.systems.model.gen;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.systems.model.meta.MetaSystemConnection;

/**
 * MOF class interface: SystemConnection
 * Connection class. Used for creating and maintaining connections in the Connection Pool
 * Specified class: SystemConnection(com.ibm.etools.systems.model.SystemConnection)
 * @generated
 */
public interface SystemConnectionGen
    
    extends RefObject {


    	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Return the details of this class in the schema
     */
    public MetaSystemConnection metaSystemConnection();

    /**
     * Attribute implementation
     */
    public String getSystemType();
    
    /**
     * Attribute implementation
     */
    public void setSystemType(String newValue);
    
    /**
     * Attribute implementation
     */
    public void unsetSystemType();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetSystemType();
    

    /**
     * Attribute implementation
     */
    public String getAliasName();
    
    /**
     * Attribute implementation
     */
    public void setAliasName(String newValue);
    
    /**
     * Attribute implementation
     */
    public void unsetAliasName();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetAliasName();
    

    /**
     * Attribute implementation
     */
    public String getHostName();
    
    /**
     * Attribute implementation
     */
    public void setHostName(String newValue);
    
    /**
     * Attribute implementation
     */
    public void unsetHostName();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetHostName();
    

    /**
     * Attribute implementation
     */
    public String getDescription();
    
    /**
     * Attribute implementation
     */
    public void setDescription(String newValue);
    
    /**
     * Attribute implementation
     */
    public void unsetDescription();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetDescription();
    

    /**
     * Attribute implementation
     */
    public String getDefaultUserId();
    
    /**
     * Attribute implementation
     */
    public void setDefaultUserId(String newValue);
    
    /**
     * Attribute implementation
     */
    public void unsetDefaultUserId();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetDefaultUserId();
    

    /**
     * Attribute getter implementation - override this to intercept... 
     */
    public boolean isPromptable();
    
    /**
     * Attribute implementation
     */
    public Boolean getPromptable();
    
    /**
     * Attribute setter implementation - override this to intercept... (1)
     */
    public void setPromptable(Boolean newValue);
    
    /**
     * Attribute setter implementation - override this to intercept... (2)
     */
    public void setPromptable(boolean newValue);
    
    /**
     * Attribute implementation - override this to intercept... 
     */
    public void unsetPromptable();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetPromptable();
    


} // SystemConnectionGen
