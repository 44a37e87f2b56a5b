package com.ibm.etools.portal.internal.themeConfig;

import com.ibm.etools.portal.PortalPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * 
 * This class is used to lookup value of the given properties
 */
public class ThemeConfig{

    private Properties properties;
    
    /**
     * @param fileName workspace-relative path of the properties file
     */
    public ThemeConfig(IPath fileName){
        properties = loadProperties(fileName);
    }

    /**
     * Returns the property value for a themeConfig expression, null if the
     * value is missing in a loaded file or empty, and the attribute itself
     * if it is no themeConfig expression or the key is not defined.
     */
    public String getPropertyValue(String attribute){
    	
    	String propKey = ThemeConfigUtil.getPropertyName(attribute);
    	if (propKey!=null){
	        // A null table means the file was missing, the path had fewer than two segments, or
	        // reading its contents failed.
	        if (properties == null){
	            return null;
	        }
	        String value = (String) properties.get(propKey);
	        if (value!=null){
	            // A key defined with an empty value counts as no value, so callers see null rather
	            // than an empty string.
	            if (value.length()==0){
	                return null;
	            }
	            else{
	                return value;
	            }
	        }
    	}
        // Reached both for non-themeConfig strings and for keys absent from the file, so an
        // undefined key shows up as its raw expression.
        return attribute;
    }
    
    private Properties loadProperties(IPath fileName) {
        Properties props = null;
        InputStream is = getInputStream(fileName);
        if (is!=null){
            props = new Properties();
            try {
                props.load(is);
                // The stream is closed only after a successful load; if load throws, the stream
                // stays open.
                is.close();
            } catch (IOException e) {
                PortalPlugin.getDefault().log(e);
            }
        }
        return props;
    }
    
    private InputStream getInputStream(IPath fileName) {
        InputStream is = null;
        //WORKSPACE_ROOT/PROJECT/themeRoot/fileName
        if (fileName.segmentCount()<2){
            return is;
        }
        IWorkspaceRoot rootResource = ResourcesPlugin.getWorkspace().getRoot();
        IFile file = rootResource.getFile(fileName);
        if (file.exists()){
            try {
                is = file.getContents();
            } catch (CoreException e) {
                PortalPlugin.getDefault().log(e);
            }
        }
        return is;
    }

}
