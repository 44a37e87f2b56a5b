package com.ibm.etools.tui.gen;

/**
 * <p>An interface marking the contract of a generation source. This does not
 * deal with whether the source can be processed or not -- that's the job
 * of the handler (thus nothing is dictated here in regards to
 * "canGenerate" or "canHandle").</p>
 *
 */
public interface IGenerationSource {}
