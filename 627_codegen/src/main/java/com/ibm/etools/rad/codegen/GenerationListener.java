/*
 * Callback that a generator notifies when a generation step finishes.
 */
package com.ibm.etools.rad.codegen;

public interface GenerationListener {

public void generationStepFinished();
}
