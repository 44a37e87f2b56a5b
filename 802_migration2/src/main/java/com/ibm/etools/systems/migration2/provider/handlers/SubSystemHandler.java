/*
 * Turns the SAX events of an old RSE workspace file for one connection into RSEDOMNode children of
 * that connection's node. startElement dispatches on the element name. A SubSystem element creates
 * the current subsystem node. Later filter pool reference and environment variable elements attach
 * to that node, so they must come after it. The factory id recorded while building the subsystem
 * is later used by the migrator's filter pool rename. The server launcher and port are stored on
 * the connection node itself, not on the subsystem.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import com.ibm.etools.systems.migration2.provider.IRSEWorkspaceMigrator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubSystemHandler extends RSEXMIHandler {

    /**
     * Separates the profile name from the pool name in a reference name, as in "prof___pool"; it
     * is the same text as DELIM_VENDOR_NAME.
     */
    private static final String FILTER_POOL_REFERENCE_DELIMITER =
            "___";

    /**
     * These three delimiters describe the vendorAttributes string that parseVendorAttributes
     * splits, for example "A___x===1;;;A___y===2".
     */
    public static final String DELIM_VENDOR_ATTRS = ";;;";
    public static final String DELIM_VENDOR_ATTR_VALUE = "===";
    public static final String DELIM_VENDOR_NAME = "___";

    /**
     * The most recently created subsystem node; referencingObjectList and envVars elements need it
     * to be set already.
     */
    protected RSEDOMNode _subSystem;

    protected IRSEWorkspaceMigrator _migrator;

    /**
     * The factory id as read from the file, before migrateFactoryId; filter pool names are looked
     * up by this old id.
     */
    private String oldFactoryId;

    public SubSystemHandler(RSEDOMNode connectorService, IRSEWorkspaceMigrator migrator)
    {
        super(connectorService);
        _migrator = migrator;
    }

    /**
     * Element names are compared by local name only, and any name containing "SubSystem" counts as
     * a subsystem element.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        if (localName.equals("remoteServerLauncher"))
        {
            String xsiType = attributes.getValue("xsi:type");
            // Launcher elements are migrated only when their xsi:type value contains
            // "ServerLauncher"; that attribute must be present.
            if (xsiType.contains("ServerLauncher"))
            {
                createServerLauncher(attributes);
            }
        }
        else if (localName.contains("SubSystem"))
        {
            _subSystem = createSubSystem(attributes);
        }
        else if (localName.equals("filterPoolReferenceManager"))
        {
            // The reference manager element itself carries nothing to migrate
        }
        else if (localName.equals("referencingObjectList"))
        {
            // The name must contain the delimiter; "prof___pool" gives profile "prof" and base
            // name "pool", splitting at the first occurrence.
            String filterPoolReferenceName = attributes.getValue("referencedObjectName");
            int pos = filterPoolReferenceName.indexOf(FILTER_POOL_REFERENCE_DELIMITER);
            String profileName = filterPoolReferenceName.substring(0, pos);
            pos += FILTER_POOL_REFERENCE_DELIMITER.length();
            String filterPoolBaseName = filterPoolReferenceName.substring(pos);
            // The new reference carries the migrated subsystem type as refID, while the lookup
            // below uses the old, unmigrated factory id.
            String factoryId = _subSystem.getAttribute("type").getValue();

            // Look up the new name of the filter pool
            String poolName = _migrator.retrieveMigratedFilterPoolName(oldFactoryId, filterPoolBaseName, profileName);

            // Compose the full filter pool reference name
            String refName = new StringBuilder(profileName).append(FILTER_POOL_REFERENCE_DELIMITER).append(poolName).toString();

            // Create filter pool reference
            RSEDOMNode filterPoolReference = new RSEDOMNode(_subSystem, "FilterPoolReference", refName);
            filterPoolReference.addAttribute("refID", factoryId);
        }
        else if (localName.equals("envVars"))
        {
            // Each variable becomes a String Property under a PropertySet named
            // EnvironmentVariables on the current subsystem.
            String varName = attributes.getValue("name");
            String varValue = attributes.getValue("value");
            RSEDOMNode propertySet = new RSEDOMNode(_subSystem, "PropertySet", "EnvironmentVariables");
            propertySet.addAttribute("description", "");
            RSEDOMNode property = new RSEDOMNode(propertySet, "Property", varName);
            property.addAttribute("value", varValue);
            property.addAttribute("type", "java.lang.String");
        }
    }

    /**
     * Only the first launcher for a connection is kept: once a "Remote Server Launcher" child
     * exists, later launcher elements are ignored.
     */
    protected void createServerLauncher(Attributes attributes)
    {
        RSEDOMNode remoteServerLauncher = _node.getChild("ServerLauncher", "Remote Server Launcher");
        if (remoteServerLauncher == null)
        {
            remoteServerLauncher = new RSEDOMNode(_node, "ServerLauncher", "Remote Server Launcher");
            RSEDOMNode launcherProperties = new RSEDOMNode(remoteServerLauncher, "PropertySet", "Launcher Properties");
            launcherProperties.addAttribute(
                    "description",
                    "The Server Launcher is an object for storing configuration details about how to launch servers on the remote host.");

            createLauncherProperties(launcherProperties, attributes);
        }
    }

    /**
     * Copies five launcher attributes as raw strings, declaring the two ports as Integer, and
     * takes no default when an attribute is absent.
     */
    protected void createLauncherProperties(RSEDOMNode launcherProperties, Attributes attributes)
    {
        RSEDOMNode serverPath = new RSEDOMNode(launcherProperties, "Property", "server.path");
        serverPath.addAttribute("value", attributes.getValue("serverPath"));
        serverPath.addAttribute("type", "java.lang.String");
        RSEDOMNode serverScript = new RSEDOMNode(launcherProperties, "Property", "server.script");
        serverScript.addAttribute("value", attributes.getValue("serverScript"));
        serverScript.addAttribute("type", "java.lang.String");
        RSEDOMNode daemonPort = new RSEDOMNode(launcherProperties, "Property", "daemon.port");
        daemonPort.addAttribute("value", attributes.getValue("daemonPort"));
        daemonPort.addAttribute("type", "java.lang.Integer");
        RSEDOMNode rexecPort = new RSEDOMNode(launcherProperties, "Property", "rexec.port");
        rexecPort.addAttribute("value", attributes.getValue("rexecPort"));
        rexecPort.addAttribute("type", "java.lang.Integer");

        RSEDOMNode serverLaunchType = new RSEDOMNode(launcherProperties, "Property", "server.launch.type.name");
        serverLaunchType.addAttribute("value", attributes.getValue("serverLaunchType"));
        // The launch type is typed by getLauncherType, so subclasses can widen the allowed
        // enumeration.
        serverLaunchType.addAttribute("type", getLauncherType());
    }

    protected String getLauncherType()
    {
        return "enumeration:Daemon,Rexec,Running";
    }

    protected RSEDOMNode createSubSystem(Attributes attributes)
    {
        String name = attributes.getValue("name");
        RSEDOMNode subSystem = new RSEDOMNode(_node, "SubSystem", name);

        // The connection takes its port from the first subsystem whose port is set and not "0";
        // later subsystems never overwrite it.
        String port = attributes.getValue("port");
        if ((port != null) && !port.equals("0")) {
            // Check if connection already has a port assigned
            if (_node.getAttribute("port") == null) {
                // No. Set the port to this subsystem's port.
                _node.addAttribute("port", port);
            }
        }

        String factoryId = attributes.getValue("factoryId");
        // Stored before migration so that later referencingObjectList elements can find pools
        // under their old factory id.
        oldFactoryId = factoryId;
        if (factoryId != null)
        {
            factoryId = _migrator.migrateFactoryId(factoryId);
        }
        // A missing factoryId yields a null type attribute, since only non-null ids are migrated.
        subSystem.addAttribute("type", factoryId);

        String hidden = attributes.getValue("hidden");
        if (hidden == null)
        {
            hidden = "false"; // default value
        }
        subSystem.addAttribute("hidden", hidden);

        String vendorAttributes = attributes.getValue("vendorAttributes");
        if (vendorAttributes != null)
        {
            // Each vendor becomes one PropertySet holding its keys as String properties; HashMap
            // order means the sets and properties come out in no fixed order.
            Map<String, Map<String, String>> vendorMap = parseVendorAttributes(vendorAttributes);
            for (String vendor : vendorMap.keySet())
            {
                RSEDOMNode propertySet = new RSEDOMNode(subSystem, "PropertySet", vendor);
                propertySet.addAttribute("description", "");
                Map<String, String> attributeMap = vendorMap.get(vendor);
                for (String key : attributeMap.keySet())
                {
                    RSEDOMNode property = new RSEDOMNode(propertySet, "Property", key);
                    String value = attributeMap.get(key);
                    property.addAttribute("value", value);
                    property.addAttribute("type", "java.lang.String");
                }
            }
            return subSystem;
        }
        return subSystem;
    }

    /**
     * Splits "vendor___key===value" entries joined by ";;;" into vendor -> key -> value;
     * "A___x===1;;;A___y===2" gives {A={x=1, y=2}}, and a repeated key keeps its last value.
     */
    protected Map<String, Map<String, String>> parseVendorAttributes(String vendorAttributes)
    {
        Map<String, Map<String, String>> vendorMap = new HashMap<String, Map<String, String>>();
        while (vendorAttributes.length() > 0)
        {
            String attr;
            int pos = vendorAttributes.indexOf(DELIM_VENDOR_ATTRS);

            // Extract next attribute set
            if (pos > 0)
            {
                attr = vendorAttributes.substring(0, pos);
                vendorAttributes = vendorAttributes.substring(pos + DELIM_VENDOR_ATTRS.length());
            }
            else
            {
                attr = vendorAttributes;
                vendorAttributes = "";
            }
            // Get vendor name from attribute set
            pos = attr.indexOf(DELIM_VENDOR_NAME);
            // Vendor and key each end at the first delimiter, so each entry needs both delimiters;
            // the value keeps everything after "===".
            String name = attr.substring(0, pos);
            attr = attr.substring(pos + DELIM_VENDOR_NAME.length());

            // Get key/value attribute pair
            pos = attr.indexOf(DELIM_VENDOR_ATTR_VALUE);
            String key = attr.substring(0, pos);
            String value = attr.substring(pos + DELIM_VENDOR_ATTR_VALUE.length());

            // Store name, key, value triplet
            Map<String, String> attrMap = vendorMap.get(name);
            if (attrMap == null)
            {
                attrMap = new HashMap<String, String>();
                vendorMap.put(name, attrMap);
            }
            attrMap.put(key, value);
        }
        return vendorMap;
    }
}
