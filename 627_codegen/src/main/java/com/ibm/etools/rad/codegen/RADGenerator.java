package com.ibm.etools.rad.codegen;

import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.visual.VisualStore;

/**
 * Contract implemented by the classes contributed to the generator extension points.
 */
public interface RADGenerator {

		/**
		 * Completion states returned by getCompletionState; anything other than GEN_OK counts as
		 * failure.
		 */
		public static final int GEN_OK = 0;
		public static final int GEN_WARNING = 1;
		public static final int GEN_ERROR = 2;

/**
 * Run the generation from a project name, path to the location where the 
 * project should be generated; the RAD project and optional VisualStore contain
 * what to generate 
 */
public void run(String projectName, String location, RADProject project, VisualStore visualStore);
/**
 * Same as the four-argument run, but without a VisualStore.
 */
public void run(String projectName, String location, RADProject project);
/**
 * Generate the resources, commiting project changes as well.
 */
public void run();

/**
 * Returns the state of the last generation run.
 * 
 * @return zero means success, other is failure.  This will be one of the
 * enumerated values shown.
 */
public int getCompletionState();

/**
 * Sets a listener on the generation process for detailed reporting.  This
 * method is not required to support listeners.
 * 
 * @param listener the listener to begin callbacks with.
 */
public int setGenerationListener(GenerationListener listener);

/**
 * If and when a non-successful completion occurs the generator can return
 * a string with a human readable description of the error.  Otherwise 
 * return null.
 * 
 * @return String provided by the generator to describe the 
 * error that occurred.  Null if no error.
 */
public String getErrorDescription();

/**
 * The setters supply the inputs used by the no-argument run().
 */
public void setProjectName(String projectName);
public void setProjectLocation(String location);
public void setRADProject(RADProject radProject);
public void setVisualStore(VisualStore vStore);
public RADGeneratorResult getGenerationResult();
}
