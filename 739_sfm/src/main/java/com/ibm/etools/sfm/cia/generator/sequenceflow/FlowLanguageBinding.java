/*
 * Declares the generation hooks that a concrete language binding supplies on top of
 * LanguageBinding. There is one build method per flow element kind: blocks, branches, decisions,
 * iterations, nodes, in and out terminals, commands, maps, navigators, references, and the root
 * taken from a FlowController. Each build method returns the generated text as a StringBuffer. The
 * signature methods return plain Strings, and neither they nor buildBlock declare
 * CiaCobolGenerationException, while the other builders may throw it. Implementations also hold
 * the CiaGeneratedFiles output and an inside-iteration-loop flag behind the abstract accessors.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.LanguageBinding;

/**
 * Language binding definition for sequence flow COBOL generation.
 */
public abstract class FlowLanguageBinding extends LanguageBinding {

  private static final String copyright =
    "Licensed Material - Property of Example Corp " + "\n" +
    "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
    + "5655-F25 " + "\n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The name is only handed to LanguageBinding; this class adds no state of its own.
   */
  public FlowLanguageBinding( String name ) {

    super( name );
  }

  protected abstract StringBuffer buildBlock(
    VectorElement rowVector );

  /**
   * The branch, decision and iteration builders share one shape: the row number as a String, the
   * element of the next row, and the last row index as an int.
   */
  protected abstract StringBuffer buildBranch( String rowNum,
    VectorElement nextRow,
    int endRow )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildCommand(
    VNCommandFC command )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildDecision( String rowNum,
    VectorElement nextRow,
    int endRow )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildInTerminal(
    VNInTerminal terminal )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildIteration( String rowNum,
    VectorElement nextRow,
    int endRow )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildMap(
    VNMapFC map )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildNavigator(
    VNNavigator nav )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildNode(
    VectorElement element )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildOutTerminal(
    VNOutTerminal terminal )
    throws CiaCobolGenerationException;

  protected abstract StringBuffer buildRef(
    VectorElement references )
    throws CiaCobolGenerationException;

  public abstract CiaGeneratedFiles getGeneratedFiles();

  protected abstract StringBuffer buildRoot(
    FlowController flowController )
    throws CiaCobolGenerationException;

  protected abstract String buildSignature( VectorElement rowVector,
    int rowEnd );

  protected abstract String buildSignatureEnd( int rowEnd );

  public abstract void setGeneratedFiles(
    CiaGeneratedFiles generatedFiles );

  /**
   * Only the setter is declared here, so callers can switch the flag but cannot read it through
   * this type.
   */
  protected abstract void setInsideIterationLoop(
    boolean newInsideIterationLoop );
}
