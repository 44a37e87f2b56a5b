package com.ibm.etools.spellcheck.dictionaries;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DictionariesPlugin extends AbstractUIPlugin {
	private static DictionariesPlugin plugin;

	private static final String DICT_PATH = "dicts"; //$NON-NLS-1$

	public DictionariesPlugin() {
		super();
		// Holds the most recently constructed instance; getDefault returns null until the platform
		// has created one.
		plugin = this;
	}

	public static DictionariesPlugin getDefault() {
		return plugin;
	}

    
    /**
     * Computes the OS dependent path for the 'dicts' folder.
     *
     * @return the OS dependent path for the 'dicts' folder, null if its not possible to determine
     */
    public String getDictionaryPath() 
    {
        URL url = getBundle().getEntry("/");
        
        if (url == null)
            return null;
        
        // append the dictionary folder to the install location
        String location = url.toString() + DICT_PATH; 

        try { // try to create URL and then local file
            url = new URL(location);
            
            try {
                // Resolves the platform URL to a local file URL; failure returns null rather than
                // a non-local path.
                url = Platform.asLocalURL(url);
            }
            catch(IOException e) { return null; }
        }
        catch (MalformedURLException e) { return null; }

        location = url.getFile();

        if (location == null) //cannot find
            return null; 
        
        // on Windows, strip the leading '/' that the URL file part puts before the drive letter
        String osName = System.getProperty("os.name"); //$NON-NLS-1$
        
        if (osName != null  &&
            osName.indexOf("Windows") != -1) //$NON-NLS-1$
        {
            if  (location.startsWith("/")) //$NON-NLS-1$
                location = location.substring(1);
        } 
        
        // Converts the slash-separated file part to the host's separator style.
        return new Path(location).toOSString();
    }


    /**
     * The folder that holds the dictionaries of a language: 'dicts/<language>' when the plug-in
     * has one (for "en_US" also 'dicts/en'), else the 'dicts' folder itself.
     *
     * @return the folder, null if the 'dicts' folder cannot be found
     */
    public IPath getDictionaryIPath(String language)
    {
        String dicts = getDictionaryPath();
        if (dicts == null || !new File(dicts).isDirectory())
            return null;
        IPath base = new Path(dicts);
        if (language != null && language.length() > 0) {
            if (base.append(language).toFile().isDirectory())
                return base.append(language);
            int sep = language.indexOf('_');
            if (sep > 0 && base.append(language.substring(0, sep)).toFile().isDirectory())
                return base.append(language.substring(0, sep));
        }
        return base;
    }

}
