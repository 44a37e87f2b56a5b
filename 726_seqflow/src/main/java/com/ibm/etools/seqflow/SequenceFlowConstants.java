/*
 * Defines file extensions, filter patterns and a folder name for sequence flow, operation and
 * mapping files; each dotted extension and wildcard pattern is built from its no-dot base.
 */
package com.ibm.etools.seqflow;

public interface SequenceFlowConstants 
{
  public final static String copyright = Copyright.COPYRIGHT_WITH_PRIORS_2002;


  public final static String SEQUENCE_FLOW_EXTENSION_NO_DOT = "seqflow";
  /**
   * Yields ".seqflow"; the pattern below yields "*.seqflow".
   */
  public final static String SEQUENCE_FLOW_EXTENSION = "." + SEQUENCE_FLOW_EXTENSION_NO_DOT;
  public final static String SEQUENCE_FILTER_PATTERN = "*." + SEQUENCE_FLOW_EXTENSION_NO_DOT;

  public final static String OPERATION_EXTENSION_NO_DOT = "wsdl";
  public final static String OPERATION_EXTENSION = "." + OPERATION_EXTENSION_NO_DOT;
  public final static String OPERATION_FILTER_PATTERN = "*." + OPERATION_EXTENSION_NO_DOT;

  public final static String SEQUENCE_FLOW_MAPPING_EXTENSION_NO_DOT = "seqmap";
  public final static String SEQUENCE_FLOW_MAPPING_EXTENSION =
  	"." + SEQUENCE_FLOW_MAPPING_EXTENSION_NO_DOT;

  /**
   * The NON-NLS markers tell Eclipse externalization tools not to translate these literals.
   */
  public final static String COMMON_MAPPING_EXTENSION_NO_DOT = "sfmap";//$NON-NLS-1$
  public final static String COMMON_MAPPING_EXTENSION = "." + COMMON_MAPPING_EXTENSION_NO_DOT;//$NON-NLS-1$

  /**
   * Same text as the mapping base extension, but changing one leaves the other unchanged.
   */
  public final static String MAPPING_FOLDER = "seqmap"; //$NON-NLS-1$
  }
