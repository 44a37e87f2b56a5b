/*
 * Localized message strings for the adapter, loaded once when the class is initialized. NLS fills
 * each public static String field from the properties entry whose key matches the field name, so
 * renaming a field means renaming its key too.
 */
package com.ibm.etools.logging.adapter;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages of the adapter plug-in.
 */
public class LogMessages extends NLS {
  /**
   * Base name of the properties bundle that NLS reads to fill the fields below.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.logging.adapter";
  /**
   * Assigned by NLS during class initialization, not by this code.
   */
  public static String PLUGIN_NAME;	
  public static String PROVIDER_NAME;
  
  /**
   * Logged by the filter classes when preparation fails.
   */
  public static String IBMGAFilter_FilterType_Class_Not_Found_ERROR_;
  public static String IBMGAFilter_FilterType_Class_Instantiation_ERROR_;
  public static String IBMGAFilter_FilterRule_Invalid_No_Value_ERROR_;
  public static String IBMGAFilter_FilterRule_Invalid_Operator_ERROR_;
  public static String IBMGAFilter_Preparation_No_Filter_Element_ERROR_;
  public static String IBMGAFilter_Preparation_Invalid_Filter_Element_ERROR_;		
  public static String IBMGAFilter_FilterRuleBlock_Invalid_Operator_ERROR_;		
  public static String IBMGAFilter_Preparation_Invalid_Filter_Rule_No_Operator_ERROR_;

  public static String IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_;

  public static String IBMGAOutputter_CEI_No_EmitterFactory_ERROR_;	
  public static String IBMGAOutputter_CEI_No_Emitter_ERROR_;

  public static String HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_;
  
  public static String IBMEventProcessUnit_General_Info_ ;
  public static String IBMEERFormatter_General_Info_ ;	
  public static String IBMCEI_Outputter_General_Info_ ;
  
  /**
   * Private because the class only carries static fields.
   */
  private LogMessages() {
    // do not instantiate
  }

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, LogMessages.class);
  }
}
