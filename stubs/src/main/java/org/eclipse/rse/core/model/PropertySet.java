/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** A property set kept in memory, its properties and nested sets in the order they were added. */
public class PropertySet implements IPropertySet
{
    private static class Property implements IProperty
    {
        private final String key;
        private String label;
        private String value;
        private IPropertyType type;
        private boolean enabled = true;

        Property(String key, String value, IPropertyType type)
        {
            this.key = key;
            this.value = value;
            this.type = type;
        }

        public String getKey() { return key; }
        public String getLabel() { return label == null ? key : label; }
        public void setLabel(String label) { this.label = label; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public IPropertyType getType() { return type; }
        public void setType(IPropertyType type) { this.type = type; }
        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
    }

    private String name;
    private String description;
    private final Map<String, IProperty> properties = new LinkedHashMap<String, IProperty>();
    private final Map<String, IPropertySet> sets = new LinkedHashMap<String, IPropertySet>();

    public PropertySet(String name)
    {
        this.name = name;
    }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String[] getPropertyKeys() { return properties.keySet().toArray(new String[properties.size()]); }

    public IProperty getProperty(String key) { return properties.get(key); }

    public String getPropertyValue(String key)
    {
        IProperty p = properties.get(key);
        return p == null ? null : p.getValue();
    }

    public IPropertyType getPropertyType(String key)
    {
        IProperty p = properties.get(key);
        return p == null ? null : p.getType();
    }

    public IProperty addProperty(String key, String value)
    {
        return addProperty(key, value, PropertyType.getStringPropertyType());
    }

    public IProperty addProperty(String key, String value, IPropertyType type)
    {
        IProperty p = properties.get(key);
        if (p == null)
        {
            p = new Property(key, value, type);
            properties.put(key, p);
        }
        else
        {
            p.setValue(value);
            p.setType(type);
        }
        return p;
    }

    public boolean removeProperty(String key)
    {
        return properties.remove(key) != null || sets.remove(key) != null;
    }

    public Map getProperties()
    {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (IProperty p : properties.values())
            m.put(p.getKey(), p.getValue());
        return m;
    }

    public IPropertySet[] getPropertySets() { return sets.values().toArray(new IPropertySet[sets.size()]); }

    public IPropertySet getPropertySet(String setName) { return sets.get(setName); }

    public IPropertySet createPropertySet(String setName) { return createPropertySet(setName, null); }

    public IPropertySet createPropertySet(String setName, String setDescription)
    {
        PropertySet set = new PropertySet(setName);
        set.setDescription(setDescription);
        sets.put(setName, set);
        return set;
    }

    public boolean addPropertySet(IPropertySet set)
    {
        sets.put(set.getName(), set);
        return true;
    }

    public boolean removePropertySet(String setName) { return sets.remove(setName) != null; }
}
