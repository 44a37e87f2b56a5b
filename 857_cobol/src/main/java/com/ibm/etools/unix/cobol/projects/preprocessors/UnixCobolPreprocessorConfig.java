package com.ibm.etools.unix.cobol.projects.preprocessors;

import java.util.HashMap;
import java.util.Map;

public class UnixCobolPreprocessorConfig {
  private String name;
  private String outputFilename;
  private boolean enabled;
  private boolean filterByInput;
  private String filter;
  private boolean generateOutput;
  private String command;
  private String commandArgs;
  private Map<String, String> envVars;

  public UnixCobolPreprocessorConfig(
    String name,
    String outputFilename,
    boolean enabled,
    String filter,
    String command,
    String commandArgs,
    Map<String, String> envVars) {
    this.name = name;
    this.outputFilename = outputFilename;
    this.enabled = enabled;
    // Both flags are derived once here; setFilter later does not update filterByInput, and only
    // setFilterEnabled changes it.
    this.filterByInput = filter != null && filter.length() > 0;
    this.filter = filter != null ? filter : "";
    this.generateOutput = command != null && command.length() > 0;
    this.command = command != null ? command : "";
    this.commandArgs = commandArgs != null ? commandArgs : "";
    // A null map is replaced by an empty map, so getEnvVars() never returns null for objects built
    // through this constructor.
    this.envVars = (envVars != null) ? envVars : new HashMap<String, String>();
  }

  public UnixCobolPreprocessorConfig(
    String name,
    String outputFilename,
    boolean enabled,
    String filter) {
    this(name, outputFilename, enabled, filter, null, null, null);
  }

  public UnixCobolPreprocessorConfig() {
    this("", "", true, null);
  }

  public String getName() {
    return name;
  }

  public String getOutputFilename() {
    return outputFilename;
  }

  public String getFilter() {
    return filter;
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }

  /**
   * Should the input be fed through the filter for this preprocessor?
   */
  public boolean filterByInput() {
    return filterByInput;
  }

  /**
   * Should the output from this preprocessor be generated from a command?
   */
  public boolean generateOutput() {
    return generateOutput;
  }

  /**
   * The command to execute to 'generate' the output from a preprocessor.
   */
  public String getCommand() {
    return command;
  }

  /**
   * Any arguments to pass to the command that generates the output.
   */
  public String getCommandArgs() {
    return commandArgs;
  }

  /**
   * A set of environment variables to pass to the environment for the command
   * and/or filter.
   */
  public Map<String, String> getEnvVars() {
    return envVars;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * This format is the preference string parsed by createConfigFromPrefString; changing the order
   * or separator breaks stored preferences.
   */
  @Override
  public String toString() {
    return name
      + ":" + (enabled ? "1" : "0")
      + ":" + filter
      + ":" + outputFilename;
  }

  /**
   * Unlike filterByInput(), this reflects the current filter text, including changes made through
   * setFilter.
   */
  public boolean isFilter() {
    if (null != filter) {
      if (filter.length() > 0) {
        return true;
      }
    }
    return false;
  }
  
  public void setFilterEnabled(boolean enable) {
    this.filterByInput = enable;
  }

  /**
   * Create a preprocessor config object from a string stored in preferences
   * 
   * @param string  A string stored in preferences whose format is defined by
   *                toString().
   *                
   * @return  A preprocessor configuration instance.
   */
  public static UnixCobolPreprocessorConfig createConfigFromPrefString(String string) {
    UnixCobolPreprocessorConfig result = null;
    // The limit of 4 keeps any further colons inside the output filename, so "a:1:f:x:y" gives
    // name "a", filter "f" and output "x:y". Fewer than three colons throws
    // ArrayIndexOutOfBoundsException.
    String[] configValues = string.split(":", 4);
    String name = configValues[0];
    // Only the exact text "1" counts as enabled; any other value reads as disabled.
    boolean enabled = configValues[1].equals("1");
    String filter = configValues[2];
    String outputFilename = configValues[3];
    // The four-argument constructor recomputes filterByInput from the filter, and command, args
    // and environment fall back to their defaults, since toString() does not store them.
    result = new UnixCobolPreprocessorConfig(name, outputFilename, enabled, filter);
    return result;
  }
}
