/*
 * Holds a generation result code and its message, and setGenerationResult sets both together.
 */
package com.ibm.etools.rad.codegen;

public interface RADGeneratorResult {

public int getGenerationResult();
public String getErrorMessage();
public void setGenerationResult(int result, String details);

}
