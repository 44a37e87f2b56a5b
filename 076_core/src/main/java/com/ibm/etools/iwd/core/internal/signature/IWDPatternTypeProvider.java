package com.ibm.etools.iwd.core.internal.signature;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.internal.IMemento;

/**
 * Builds pattern types and application model skeletons; persistence is delegated to the shared
 * signature registry.
 */
public class IWDPatternTypeProvider
{
    /**
     * Returns a pattern type (template) for the given information.
     *
     * @param shortName   the pattern type's short name
     * @param fullName    the pattern type's full name
     * @param desc        the pattern type's description
     * @param version     the pattern type's version
     * @param status      the pattern type's status
     *
     * @return a pattern type as described
     */
    public IWDPatternType createIWDPatternType( final String shortName,
                                                final String fullName,
                                                final String desc,
                                                final String version,
                                                final String status )
    {
        // New pattern types start with an empty plugin list, no last-modified value and
        // deprecation disabled.
        final IWDPatternType pt = new IWDPatternType();

        pt.setVersion(version);
        pt.setShortName(shortName);
        pt.setFullName(fullName);
        pt.setDescription(desc);
        pt.setStatus(status);
        pt.setSupportedPlugins(getDefaultSupportedPlugins());
        pt.setCanDeprecate(false);

        return pt;
    }

    /**
     * Returns plugins supported by the pattern type.
     *
     * @return a list of short names plugins. By default an empty list
     */
    protected List<String> getDefaultSupportedPlugins()
    {
        // A fresh mutable list each call, so pattern types never share one list; subclasses may
        // return a populated one.
        return new ArrayList<String>( 6 );
    }

    /**
     * Returns the version of the cloud application model, that is the pattern type version cut
     * before its second dot (1.2.3 becomes 1.2).
     *
     * @param name name of the pattern type
     * @param version version of the pattern type
     *
     * @return the version
     */
    public String getCloudAppModelVersion( final String name, final String version )
    {
        // Keeps text up to, but not including, the second dot: "1.2.3" gives "1.2". With no dot,
        // one dot, or a trailing dot ("1.") the input is returned unchanged. The name argument is
        // not used; a null version throws before the try.
        int i = version.indexOf( '.' );
        if (i != -1)
        {
            try
            {
                final int start = i + 1;
                final String ver = version.substring(start);

                if (ver.isEmpty())
                    return version;

                i = ver.indexOf( '.' );
                if (i == -1)
                    return version;

                // start + i is the index of the second dot in the full string: for "1.2.3" start
                // is 2 and i is 1, giving substring(0, 3).
                return version.substring( 0, start + i );
            }
            catch( final Exception e )
            {
                // Nothing to do
            }
        }

        return version;
    }

    /**
     * Persists the provided pattern type (template) status.
     *
     * @param patternType The pattern type whose characteristics must be persisted in the memento.
     * @param ptsNode The memento where the data must be saved.
     *
     * @return true if success otherwise false.
     */
    public boolean persistPatternType( final IWDPatternType patternType, final IMemento ptsNode )
    {
        return IWDSignatureRegistry.getInstance().persistPatternType( patternType, ptsNode );
    }

    /**
     * Loads a persisted pattern type and updates the provided pattern type instance.
     *
     * @param patternType The instance to be updated with the persisted data.
     * @param ptNode The node representing the pattern type.
     *
     * @return true if the pattern type was successfully updated; otherwhise false.
     */
    public boolean loadPersistedPatternType( final IWDPatternType patternType, final IMemento ptNode )
    {
        return IWDSignatureRegistry.getInstance().loadPersistedPatternType( patternType, ptNode );
    }

    /**
     * Returns an application model skeleton holding the model's name, application type, pattern type
     * and version.
     *
     * @param patternName The name of the "pattern type".
     * @param patternVersion The version of the "pattern type".
     * @param appName The application name.
     * @param description The application description.
     * @param apiVersion The version of the api which is used to build and work on the model.
     *
     * @return a JSON string representation of an application model
     */
    public String getApplicationModelSkeletonString( final String patternName,
                                                     final String patternVersion,
                                                     final String appName, final String description,
                                                     final String apiVersion )
    {
        // An empty or null apiVersion, or one the registry does not know, falls back to default
        // model properties.
        JSONModelProperties properties = null;
        if ((apiVersion != null) && !apiVersion.isEmpty())
            properties = IWDTypeRegistry.getInstance().getJSONProperties(apiVersion);

        if (properties == null)
            properties = new JSONModelProperties();

        // Every property is written into an initially empty JSON object, creating intermediate
        // objects as needed.
        final IWDJSONModelHelper helper = new IWDJSONModelHelper("{}");

        // Set the model's name
        this.setJSONProperty(helper, properties.getProperty("paths/modelName"), appName);

        // Set the application type
        String modelApp_typeProperty = properties.getProperty("paths/modelApp_type"); // $NON-NLS-1$
        String modelApp_typePropertyValue = properties.getProperty("values/applicationType"); // $NON-NLS-1$
        this.setJSONProperty(helper, modelApp_typeProperty, modelApp_typePropertyValue);

        // Set the pattern type
        this.setJSONProperty(helper, properties.getProperty("paths/modelPatterntype"), patternName);

        // Set the model version computed from the pattern type version.
        this.setJSONProperty(helper, properties.getProperty("paths/modelVersion"),
                                           this.getCloudAppModelVersion(patternName, patternVersion));

        return helper.serializeToString();
    }

    // Sets the value at the slash-separated property path in the helper's model.
    protected void setJSONProperty( final IWDJSONModelHelper helper, final String propertyName, final Object value )
    {
        // The path is split on '/': all but the last segment name nested objects, the last segment
        // is the key. A null property name fails here.
        final IPath path = new Path(propertyName);
        final JSONObject jObject = helper.getJSONObject( path.removeLastSegments(1), true);
        jObject.put( path.lastSegment(), value );
    }
}
