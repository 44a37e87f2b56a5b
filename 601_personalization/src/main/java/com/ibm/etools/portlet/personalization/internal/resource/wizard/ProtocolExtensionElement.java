package com.ibm.etools.portlet.personalization.internal.resource.wizard;

import com.ibm.etools.portlet.personalization.RegistryReader;
import com.ibm.etools.portlet.personalization.internal.codegen.templates.IGenerator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/**
 * Holds the parsed attributes of one protocol extension, and creates its provider and manager
 * generator classes lazily from the configuration element.
 */
public class ProtocolExtensionElement {

    private IConfigurationElement configElement;
    private String protocolId;
    private String label;
    private boolean isProvider;
    private String tableSelect;
    private boolean allowJoins;
    private String description;
    private boolean isDefault;
    private IDataModelProvider modelProvider;
    private IGenerator managerGenerator;
    
    /**
     * Only the configuration element is stored here; the attribute fields stay at defaults until
     * the registry reader sets them.
     */
    public ProtocolExtensionElement(IConfigurationElement element) {
        configElement = element;
    }
    
    IConfigurationElement getConfigurationElement() {
        return configElement;
    }
    
    /**
     * Get allowJoins.
     * @return allowJoins 
     */
    public boolean isAllowJoins() {
        return allowJoins;
    }

    /**
     * Set allowJoins.
     * @param allowJoins allowJoins to set
     */
    public void setAllowJoins(boolean allowJoins) {
        this.allowJoins = allowJoins;
    }

    
    /**
     * Get description.
     * @return description 
     */
    public String getDescription() {
        return description;
    }

    
    /**
     * Set description.
     * @param description description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    
    /**
     * Get isProvider.
     * @return isProvider 
     */
    public boolean isProvider() {
        return isProvider;
    }

    
    /**
     * Set isProvider.
     * @param isProvider isProvider to set
     */
    public void setIsProvider(boolean isProvider) {
        this.isProvider = isProvider;
    }

    
    /**
     * Get label.
     * @return label 
     */
    public String getLabel() {
        return label;
    }

    
    /**
     * Set label.
     * @param label label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    
    /**
     * Get protocolId.
     * @return protocolId 
     */
    public String getProtocolId() {
        return protocolId;
    }

    
    /**
     * Set protocolId.
     * @param protocolId protocolId to set
     */
    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    
    /**
     * Get tableSelect.
     * @return tableSelect 
     */
    public String getTableSelect() {
        return tableSelect;
    }

    
    /**
     * Set tableSelect.
     * @param tableSelect tableSelect to set
     */
    public void setTableSelect(String tableSelect) {
        this.tableSelect = tableSelect;
    }

    
    /**
     * Get isDefault.
     * @return isDefault 
     */
    public boolean isDefault() {
        return isDefault;
    }

    
    /**
     * Set isDefault.
     * @param isDefault isDefault to set
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
    
    /**
     * The generator is created on first call and reused afterwards; if creation leaves the slot
     * empty, the field stays null and creation is tried again on the next call.
     */
    public IGenerator getManagerGenerator() {
        if (managerGenerator==null) {
            // A one-element array serves as the output slot that the registry helper fills.
            IGenerator[] generator = new IGenerator[1];
            RegistryReader.createClass(configElement, generator, ProtocolRegistryReader.ATTR_MANAGER_GENERATOR);
            managerGenerator = generator[0];
        }
        return managerGenerator;
    }
    
    /**
     * Same lazy pattern, using the class attribute; each protocol element therefore shares one
     * provider instance across callers.
     */
    public IDataModelProvider getModelProvider() {
        if (modelProvider==null) {
            IDataModelProvider[] provider = new IDataModelProvider[1];
            RegistryReader.createClass(configElement, provider, ProtocolRegistryReader.ATTR_CLASS);
            modelProvider = provider[0];
        }
        return modelProvider;
    }

};
