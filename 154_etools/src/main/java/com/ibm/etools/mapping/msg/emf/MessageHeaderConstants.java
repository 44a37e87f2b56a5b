package com.ibm.etools.mapping.msg.emf;

import java.util.ArrayList;
import java.util.List;

/**
 * Message header constants.
 */
public class MessageHeaderConstants {

  /**
   * constant for Properties folder
   */
  public final static String Properties_FOLDER = "Properties";

  /**
   * constant for LocalEnvironment folder
   */
  public final static String LocalEnvironment_FOLDER = "LocalEnvironment";
  
  
  /**
   * MQ constants
   * mq message header
   */
  public final static String MQMD_HEADER = "MQMD";
  /**
   * mq command format header.
   */
  public final static String MQCFH_HEADER = "MQCFH";
  /**
   * mq command format group element.
   */
  public final static String MQPCF_ROOTELEM = "MQPCF";
  /**
   * mq cics information header.
   */
  public final static String MQCIH_HEADER = "MQCIH";
  /**
   * mq dead letter header.
   */
  public final static String MQDLH_HEADER = "MQDLH";
  /**
   * IMS information header.
   */
  public final static String MQIIH_HEADER = "MQIIH";
  /**
   * MQ extension properties header.
   */
  public final static String MQMDE_HEADER = "MQMDE";
  /**
   * mq header.
   */
  public final static String MQRFH_HEADER = "MQRFH";
  /**
   * mq header 2.
   */
  public final static String MQRFH2_HEADER = "MQRFH2";
  /**
   * mq header 2 group element.
   */
  public final static String MQRFH2_ROOTELEM = "MQRFH2";
  /**
   * mq header 2 with folder contained by.
   */
  public final static String MQRFH2C_HEADER = "MQRFH2C";
  /**
   * mq header 2 with folder contained by group element.
   */
  public final static String MQRFH2C_ROOTELEM = "MQRFH2C";
  /**
   * mq header 2 or mq header 2 with folder contained by.
   */
  public final static String MQRFH2_OR_MQRFH2C_HEADER = "MQRFH2_or_MQRFH2C";
  /**
   * mq header 2 or mq header 2 with folder contained by.
   */
  public final static String MQRFH2_OR_MQRFH2C_ROOTELEM = "MQRFH2";
  /**
   * mq reference message.
   */
  public final static String MQRMH_HEADER = "MQRMH";
  /**
   * sap information header.
   */
  public final static String MQSAPH_HEADER = "MQSAPH";
  /**
   * workload information header.
   */
  public final static String MQWIH_HEADER = "MQWIH";
  
  /**
   * Internal Store & Forward header.
   */
  public final static String SMQ_BMH_HEADER = "SMQ_BMH";

  public final static String EMAIL_OUTPUT_HEADER = "EmailOutputHeader";

  public final static String HTTP_INPUT_HEADER = "HTTPInputHeader";

  public final static String HTTP_REPLY_HEADER = "HTTPReplyHeader";

  public final static String HTTP_REQUEST_HEADER = "HTTPRequestHeader";

  public final static String HTTP_RESPONSE_HEADER = "HTTPResponseHeader";
  
  public final static String JMS_TRANSPORT_HEADER = "JMSTransport";
  
  /**
   * These lists are public and mutable, so any caller can change them for everyone.
   */
  public final static List<String> MQ_HEADER_NAMES = new ArrayList<String>(14);
  static
  {
    MQ_HEADER_NAMES.add(MQMD_HEADER  );
    MQ_HEADER_NAMES.add(MQCFH_HEADER   );           
    MQ_HEADER_NAMES.add(MQCIH_HEADER   );
    MQ_HEADER_NAMES.add(MQDLH_HEADER   );
    MQ_HEADER_NAMES.add(MQIIH_HEADER   );
    MQ_HEADER_NAMES.add(MQMDE_HEADER   );
    MQ_HEADER_NAMES.add(MQRFH_HEADER   );
    // MQRFH2_HEADER and MQRFH2_ROOTELEM have the same value, so contains() cannot tell header from
    // root element.
    MQ_HEADER_NAMES.add(MQRFH2_HEADER);  //  == "MQRFH2" == MQRFH2_ROOTELEM
    MQ_HEADER_NAMES.add(MQRFH2C_HEADER);          
    // The header name is "MQRFH2_or_MQRFH2C", but its root element is plain "MQRFH2", so these two
    // lists differ at this point.
    MQ_HEADER_NAMES.add(MQRFH2_OR_MQRFH2C_HEADER);
    MQ_HEADER_NAMES.add(MQRMH_HEADER   );
    MQ_HEADER_NAMES.add(MQSAPH_HEADER  );
    MQ_HEADER_NAMES.add(MQWIH_HEADER   );
    MQ_HEADER_NAMES.add(SMQ_BMH_HEADER   );
  }
  
  public final static List<String> HTTP_HEADER_NAMES = new ArrayList<String>(4);
  static
  {
    HTTP_HEADER_NAMES.add(HTTP_INPUT_HEADER);
    HTTP_HEADER_NAMES.add(HTTP_REPLY_HEADER);
    HTTP_HEADER_NAMES.add(HTTP_REQUEST_HEADER);
    HTTP_HEADER_NAMES.add(HTTP_RESPONSE_HEADER);

  }
  
  /**
   * constants for all MQFH header root element name.
   */
  public final static List<String> HEADER_ROOT_ELEMENTS = new ArrayList<String>(20);
  static
  {
    HEADER_ROOT_ELEMENTS.add(MQMD_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQPCF_ROOTELEM);                   // command format group element
    HEADER_ROOT_ELEMENTS.add(MQCIH_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQDLH_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQIIH_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQMDE_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQRFH_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQRFH2_ROOTELEM);                  // aka "MQRFH2" == MQRFH2_ROOTELEM
    HEADER_ROOT_ELEMENTS.add(MQRFH2C_ROOTELEM);                 
    // This adds "MQRFH2" a second time, because MQRFH2_OR_MQRFH2C_ROOTELEM equals MQRFH2_ROOTELEM.
    // The list therefore holds a duplicate, and indexOf finds the first entry.
    HEADER_ROOT_ELEMENTS.add(MQRFH2_OR_MQRFH2C_ROOTELEM);   // aka "MQRFH2" == MQRFH2_OR_MQRFH2C_ROOTELEM
    HEADER_ROOT_ELEMENTS.add(MQRMH_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQSAPH_HEADER);
    HEADER_ROOT_ELEMENTS.add(MQWIH_HEADER);
    HEADER_ROOT_ELEMENTS.add(SMQ_BMH_HEADER);
    HEADER_ROOT_ELEMENTS.add(EMAIL_OUTPUT_HEADER);
    // HTTP_HEADER_NAMES must be filled first. Its static block appears earlier in the class, so it
    // runs first; moving it below would add nothing here.
    HEADER_ROOT_ELEMENTS.addAll(HTTP_HEADER_NAMES);
    HEADER_ROOT_ELEMENTS.add(JMS_TRANSPORT_HEADER);
  }

  /**
   * constants of all folder and header root element names.
   */
  public final static List<String> FOLDER_AND_HEADER_ROOT_ELEMENTS = new ArrayList<String>(22);
  static 
  {
    FOLDER_AND_HEADER_ROOT_ELEMENTS.add(LocalEnvironment_FOLDER);
    FOLDER_AND_HEADER_ROOT_ELEMENTS.add(Properties_FOLDER);
    // This depends on HEADER_ROOT_ELEMENTS already being populated, which the earlier static block
    // guarantees by textual order. The two folder names come before all headers.
    FOLDER_AND_HEADER_ROOT_ELEMENTS.addAll(HEADER_ROOT_ELEMENTS);
  }

}
