package com.ibm.etools.mft.al.loader.contribution;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;

public class SchemaDescriptor {

    public static final String  copyright =
        "Licensed Material - Property of Acme Vendor  5724-I66 (C) Copyright Acme Vendor Inc. 2005, 2011 "
        + "- All Rights Reserved." + "Note to U.S. Government Users Restricted Rights - Use, "
        + "duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Vendor Inc." //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

                                                                    .intern();
    private String                    type           = null;
    private String                    providerID     = null;
    private URL                       schemaLocation = null;
    /**
     * The contributing element is kept so callers can read further attributes from it later.
     */
    private IConfigurationElement element = null;

    /**
     * Constructor for SchemaDescriptor.
     */
    public SchemaDescriptor(String type, String providerID, String schemaLocation, IConfigurationElement element) throws IOException {
        super();
        this.type = type;
        this.providerID = providerID;
        this.element = element;
        // Build a platform URL inside the provider plug-in and resolve it to a fully qualified URL
        this.schemaLocation = new URL("platform:/plugin/" + getProviderID() + "/" + schemaLocation);
        // Resolving turns the platform URL into a URL the platform can open directly. It throws
        // IOException when resolution fails, so no descriptor is produced in that case.
        this.schemaLocation = FileLocator.resolve(this.schemaLocation);
    }

    /**
     * Returns the providerID.
     * @return String
     */
    public String getProviderID() {
        return providerID;
    }

    /**
     * Returns the schemaLocation.
     * @return URL
     */
    public URL getSchemaLocation() {
        return schemaLocation;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(super.toString()).append("\n\tType: ").append(type);
        buffer.append("\n\tProviderID: ").append(getProviderID());
        // Safe to dereference because a constructed descriptor always holds a resolved location.
        buffer.append("\n\tSchemaLocation: ").append(getSchemaLocation().toString());

        return buffer.toString();
    }

    /**
     * Returns the type.
     * @return String
     */
    public String getType() {
        return type;
    }
    
    /**
     * @return the configuration element that was used to create this descriptor (supplied in the constructor)
     */
    public IConfigurationElement getConfigurationElement() {
        return element;
    }

}
