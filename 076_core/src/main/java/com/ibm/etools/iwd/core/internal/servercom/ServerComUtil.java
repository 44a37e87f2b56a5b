package com.ibm.etools.iwd.core.internal.servercom;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;

import org.eclipse.core.runtime.Path;

/**
 * Utilities class for the servercom package
 * 
 *
 */
public class ServerComUtil {

    /**
     * Parses out our "version" number from a JSON string that resembles our about JSON. It is
     * assumed that the JSON is nicely formatted properly already. Will remove anything behind a dash
     * 
     * @param json
     * @return the version, or an empty string if it could not be parsed
     */
    public static String parseVersion(String json) {
        String version = ""; //$NON-NLS-1$
        try {
            if (json != null) {
                IWDJSONModelHelper jsonParser = new IWDJSONModelHelper(json);
                version = jsonParser.getStringValue(new Path("version")).split("-")[0]; //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (Throwable t) {
            CoreLogger.getDefault().logException(t);
        }
        return version;
    }
    
    public static String parseVersion(String json, String connectVersion) {
        JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connectVersion);
        if (jProperties == null) {
            return parseVersion(json);
        }
        
        String version = ""; //$NON-NLS-1$
        try {
            if (json != null) {
                IWDJSONModelHelper jsonParser = new IWDJSONModelHelper(json);
                version = jsonParser.getStringValue(new Path(jProperties.getProperty("paths/version"))).split("-")[0]; //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (Throwable t) {
            CoreLogger.getDefault().logException(t);
        }
        return version;
    }
}
