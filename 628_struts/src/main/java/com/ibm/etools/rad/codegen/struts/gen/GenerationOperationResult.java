/*
 * Collects the outcome of a generation run as an integer code plus an error message. The code only
 * moves upward through setGenerationResult until resetGenerationResult puts it back to zero.
 */
package com.ibm.etools.rad.codegen.struts.gen;

import com.ibm.etools.rad.codegen.RADGeneratorResult;

public class GenerationOperationResult implements RADGeneratorResult {

    private int generationResult = 0;
    private String errorMessage = "";

    public int getGenerationResult() {
        return generationResult;
    }

    public void setGenerationResult(int i) {
        // Keeps the larger of the old and new codes, so setting 2 and then 1 leaves 2.
        generationResult = Math.max(i, generationResult);
    }

    public void resetGenerationResult() {
        generationResult = 0;
    }

    public void setErrorMessage(String s) {
        errorMessage = s;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setGenerationResult(int i, String msg) {
        this.setGenerationResult(i);
        this.setErrorMessage(msg);
    }
}
