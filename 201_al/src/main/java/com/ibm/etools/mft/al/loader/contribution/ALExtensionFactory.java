package com.ibm.etools.mft.al.loader.contribution;

import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.etools.mft.al.plugin.LogFacility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ALExtensionFactory {
    public static final String  copyright =
        "Licensed Material - Property of Acme Vendor  5724-I66 (C) Copyright Acme Vendor Inc. 2005, 2011 "
        + "- All Rights Reserved." + "Note to U.S. Government Users Restricted Rights - Use, "
        + "duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Vendor Inc." //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

                                                                    .intern();
    private static ALExtensionFactory instance = null;

    private static final String       ATTRIBUTE_ID = "id"; //$NON-NLS-1$
    private static final String       ATTRIBUTE_SCHEMALOCATION = "schemaLocation"; //$NON-NLS-1$

    public static final String ID_LOCATOR_DEFINITION = "locatorDefinition"; //$NON-NLS-1$
    public static final String ID_BUILDER_DEFINITION = "builderDefinition"; //$NON-NLS-1$

    /**
     * Creates a new instance.
     */
    public ALExtensionFactory() {
        super();
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static ALExtensionFactory instance() {
        if (instance == null) {
            instance = new ALExtensionFactory();
        }

        return instance;
    }

    /**
     * Gets all the available schema definitions for a given extension point.
     * @param extensionPointID ID of the extension point extended by the contributions
     * @return a <tt>List</tt> of <tt>SchemaDescriptor</tt> from all extension providers for the given extension point
     */
    public List getSchemaDefinitions(String extensionPointID) {

        Object[] f_params = { "type" };
        Object[] f_values = { extensionPointID };
        LogFacility.initEntry(f_params, f_values, "Retrieve locator schem definitions from contributors");

        List elements = findExtensionConfigurationElementsByID(extensionPointID);

        List descriptors = new ArrayList();

        if (elements != null && !elements.isEmpty()) {
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                IConfigurationElement element = (IConfigurationElement)iterator.next();
                SchemaDescriptor desc = createSchemaDescriptor(element, extensionPointID);
                // Contributions whose descriptor could not be built are left out. The result is
                // never null and is empty when nothing valid was contributed.
                if (desc != null) {
                    descriptors.add(desc);
                }
            }
        }
        
        LogFacility.initExit(descriptors);
        return descriptors;

    }

    /**
     * @param element the contributed configuration element
     * @param type the extension point ID the element belongs to
     * @return the schema descriptor that was created, or <code>null</code> if it could not be created
     */
    private SchemaDescriptor createSchemaDescriptor(IConfigurationElement element, String type) {

        if (element == null) {
            return null;
        }

        try {
            SchemaDescriptor desc = new SchemaDescriptor
            (type, 
                    element.getAttribute( ATTRIBUTE_ID),
                    element.getAttribute( ATTRIBUTE_SCHEMALOCATION),
                    element);
            // The constructor either resolves the location or throws, so getSchemaLocation is
            // non-null here.
            LogFacility.initInfo("Schema descriptor created for schema: " + desc.getSchemaLocation().toString(), desc);
            return desc;
        } catch (IOException e) {
            // Building or resolving the schema URL failed. The error is logged and null is
            // returned, so one bad contribution is skipped without stopping the others.
            ArtifactLoaderPlugin.log(e);
        }

        return null;

    }

    /**
     * Method findExtensionConfigurationElementsByID.
     * @param extensionPointID
     * @return List of the matching configuration elements, or <code>null</code> if there are none
     */
    private List findExtensionConfigurationElementsByID(String extensionPointID) {

        IExtensionRegistry registry = Platform.getExtensionRegistry();
        // Only contributions to extension points declared under the artifact loader namespace are
        // searched. The extension point ID selects which of them.
        IConfigurationElement[] elements =
            registry.getConfigurationElementsFor("com.ibm.etools.mft.artifact.loader", extensionPointID);

        if (elements == null) {
            return null;
        }

        // The list is created only on the first match. With no matching elements the method
        // returns null rather than an empty list, and callers must check for that.
        List list = null;
        IConfigurationElement element = null;
        for (int i = 0; i < elements.length; i++) {
            element = elements[i];
            // Only elements whose tag name equals the extension point ID are kept, so a
            // contributor must use that ID as the element name. Any other elements in the same
            // contribution are ignored.
            if (element.getName().equals(extensionPointID)) {
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(element);
            }
        }

        return list;

    }

}
