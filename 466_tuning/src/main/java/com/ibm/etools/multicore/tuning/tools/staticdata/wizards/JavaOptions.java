package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.multicore.tuning.tools.IToolFile;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * A helper class to handle all JavaOptions: the proportion of time to collect
 * java samples and the java executables to collect them for.
 */
public class JavaOptions {

	/**
	 * The prefix for all JavaOptions <code>sessionOptions</code> properties.
	 */
	public static final String JAVA_OPTIONS_PREFIX = "JavaOptions";
	
	/**
	 * The proportion of time that we should collect java samples.
     *
     * The value is expected to be a double value in the range [0, 1].
     * 0 means 0% and 1 means 100%.
	 */
	public static final String PROPORTION = JAVA_OPTIONS_PREFIX + ".proportion";

    /**
     * The full paths to the java executables to collect stacks for.
     *
     * It is stored as a comma seperated list of paths.
     */
    public static final String JAVA_PATHS = JAVA_OPTIONS_PREFIX + ".javaPaths";
	
    /**
     * The MIME encoding that everything will be encoded as.
     */
    protected static final String ENCODING_UTF_8 = "UTF-8";
    
	/**
	 * The name, sans extension, of the file that the java executable paths are saved to. 
	 */
	protected static final String FILE_NAME_APPLICATION = "application";
    
    /**
     * The file extension of the file that the java executable paths are saved to.
     */
    protected static final String JRE_HOMES_EXT = ".jre";
    
    /**
     * The name of the environment variable that points to a text file that contains a list of newline
     * seperated java executable paths. This is the file that contains the java executables for application collection.
     */
    public static final String ENV_NAME_JRE_HOMES_PATHS_FILE = "IBM_RDPPA_JRES_FILE";
    
    /**
     * The name of the environment variable that contains the percentage of time that we should collect java samples.
     * The value is expected to be between 0 and 100, where 0 means 0% and 100 means 100%.
     */
    public static final String ENV_NAME_JAVA_PERCENTAGE = "IBM_RDPPA_JAVA_PERCENTAGE";
    
    /**
     * A value between [0,1] that represents the percentage of time that we should collect
     * java stacks for.
     */
    private final double proportion;
    
    private final List<String> javaPaths;
    
    public JavaOptions(double proportion, List<String> javaPaths){
    	// The proportion is clamped to [0, 1], for example 1.7 becomes 1.0 and -0.2 becomes 0.0.
    	if (proportion < 0.0) proportion = 0.0;
    	else if (proportion > 1.0) proportion = 1.0;
    	
    	// A zero proportion and an empty path list always travel together: either side being empty
    	// clears the other.
    	if (proportion == 0.0 || javaPaths == null || javaPaths.isEmpty()){
    		proportion = 0.0;
    		javaPaths = Collections.emptyList();
    	}
    	
    	this.proportion = proportion;
    	this.javaPaths = javaPaths;
    }
    
    /**
     * Rebuilds the options from session properties with the same rule: any missing or bad value
     * disables java sampling.
     */
    public JavaOptions(Map<String, String> sessionOptions){
    	double proportionTmp = 0.0;
    	
    	String percentString = sessionOptions.get(PROPORTION);
    	if (percentString != null && !percentString.isEmpty()){
	    	try{
	    		proportionTmp = Double.parseDouble(percentString);
	        }
	    	catch (NumberFormatException e){
	    		Activator.logError(e.getLocalizedMessage(), e);
	    		proportionTmp = 0.0;
	        }
    	}

    	// NaN also falls through this check, because NaN <= 0.0 is false; only a parsed number
    	// above 1 is clamped below.
    	if (proportionTmp <= 0.0){
    		// Bogus values, or null value.
    		proportion = 0.0;
    		javaPaths = Collections.emptyList();
    		
    		return;
    	}
    	if (proportionTmp > 1.0) proportionTmp = 1.0;
    	
		List<String> javaPathsTmp = Collections.emptyList();
		String javaPathsString = sessionOptions.get(JAVA_PATHS);
		// A positive proportion with no paths is still reset to zero.
		if (javaPathsString != null && !javaPathsString.isEmpty()){
			try{
				// This unchecked cast assumes the converter returns a list of strings for the
				// comma separated form.
				javaPathsTmp = (List<String>)PropertyConverter.COMMA_SEPERATED.fromProperty(javaPathsString);
				if (javaPathsTmp == null || javaPathsTmp.isEmpty()){
					javaPathsTmp = Collections.emptyList();
					proportionTmp = 0.0;
				}
			}
			catch (CoreException e){
				Activator.logError(e.getLocalizedMessage(), e);
				javaPathsTmp = Collections.emptyList();
				proportionTmp = 0.0;
			}
		}
		else{
			proportionTmp = 0.0;
		}
    		
		proportion = proportionTmp;
		javaPaths = javaPathsTmp;
    }
    
    /**
     * Get the java sampling proportion as a value between [0,1]. 0 means no java sampling.
     * @return The java sampling proportion of samples. The return value will be between 0 and 1.
     */
    public double getProportion(){
    	return this.proportion;
    }
    
    /**
     * Get the list of java paths that have been configured.
     * @return A non-null list of java paths. An empty list is used to mean none.
     */
    public List<String> getJavaPaths(){
    	// Never returns null, so callers can iterate without a check.
    	if (this.proportion == 0.0 || this.javaPaths == null) return Collections.emptyList();
    		
    	return this.javaPaths;
    }
    
    /**
     * Convert this object to a Map that can be serialized to a session.
     * @return A non-null value of session properties that express this object. 
     */
    public Map<String, String> getJavaOptions(){
    	Map<String, String> map = new HashMap<String, String>(4);
    	
    	// The proportion written is 0 whenever there are no paths, keeping the two properties
    	// consistent on reload.
    	if (this.javaPaths == null || this.javaPaths.isEmpty()){
    		map.put(PROPORTION, Double.toString(0.0));
    	}
    	else{
    		map.put(PROPORTION, Double.toString(this.proportion));
    	}
    	
    	
    	// Paths are only written when sampling is on; the constructor reads a missing JAVA_PATHS
    	// as disabled.
    	if (this.proportion != 0.0 && this.javaPaths != null && !this.javaPaths.isEmpty()){
    		map.put(JAVA_PATHS, PropertyConverter.COMMA_SEPERATED.toProperty(this.javaPaths));
    	}
    	
    	return map;
    }
    
	/**
	 * Writes the configured java executable paths to a file in the given directory and returns
	 * the java-related environment variables that need to be set when the collection process is run.
	 * The key is the name of an env variable and the value corresponds to the value of that env
	 * variable. Also removes the java properties that were exported to environment variables
	 * from the given set of properties.
	 *
	 * @param dir the directory in which the file with the java executable paths is created
	 * @param properties the session properties, where unnecessary entries will be removed
	 * @param monitor the progress monitor
	 *
	 * @return Non-null map, keyed by Strings that represent environment variable names, and valued
	 * by Strings that represent environment variable values.
	 * 
	 * @throws IOException if a file-related error occurred.
	 * @throws UserCancelledException if the operation was cancelled
	 */
	public Map<String, String> createEnvVars(IToolFile dir, Set<String> properties, IProgressMonitor monitor)
	    throws IOException, UserCancelledException
	{

	    // One unit per path written plus one for opening the file.
	    int workAmount = getJavaPaths().size() + 1;
	    SubMonitor progress = SubMonitor.convert(monitor, workAmount);
	    
		Map<String, String> envVars = new HashMap<String, String>();
		
		String encoding = dir.getDefaultSystemEncoding(ENCODING_UTF_8);
	    
		// The file name carries the encoding, for example application plus the encoding suffix
		// plus .jre.
		IToolFile jreHomesFile = dir.getChild(FILE_NAME_APPLICATION +
			UNIXPathUtils.getNamedEncodingSuffix(encoding) + JRE_HOMES_EXT);
			
		BufferedWriter writer = null;
		
        // Set the java executables we're going to sample into a file so we avoid any potential environment
        // variable size limit.
		
		try {
			writer = new BufferedWriter(new OutputStreamWriter(
				jreHomesFile.getOutputStream(progress.newChild(1)), encoding));
		} catch (UnsupportedEncodingException unsupportedEncoding) {
			// Falls back to UTF-8 when the target reports an encoding this JVM cannot write, but
			// this opens the output stream a second time.
			writer = new BufferedWriter(new OutputStreamWriter(
				jreHomesFile.getOutputStream(progress.newChild(1)), ENCODING_UTF_8));
		}

		try
		{
			for (String line : getJavaPaths())
			{
				writer.write(line);
				writer.write('\n');
				
				progress.worked(1);
			}
		}
		finally
		{
			// The file is closed before the cancel check so it can be deleted.
			if (writer != null) { writer.close(); }
		}

        // Cancellation is only checked after all paths are written, so a cancelled run still does
        // the full write before cleaning up.
        if (progress.isCanceled()){
            jreHomesFile.delete();

            Activator.logError("Env Var creation was cancelled in <" + this.getClass().getName() + ">. ");
            
            throw new UserCancelledException();
        }

        // Points to a file that we saved the java executables paths to.
		envVars.put(ENV_NAME_JRE_HOMES_PATHS_FILE, jreHomesFile.getAbsolutePath());
			
        // No need to keep this in the session now that it's no longer needed
		properties.remove("com.ibm.etools.multicore.tuning.model.session.JavaOptions.javaPaths");
			
		// Truncates toward zero, for example 0.257 gives 25 and 0.999 gives 99.
		int javaPercentage = new Double(getProportion() * 100.0).intValue();
			
		envVars.put(ENV_NAME_JAVA_PERCENTAGE, new Integer(javaPercentage).toString());
			
		// No need to keep this in the session now that it's no longer needed
		properties.remove("com.ibm.etools.multicore.tuning.model.session.JavaOptions.proportion");
		
		return envVars;
	}
}
