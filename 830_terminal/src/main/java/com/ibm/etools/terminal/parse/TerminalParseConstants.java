/*
 * Collects string constants naming folders by single segment names, with no behavior; MFMAP_FOLDER
 * and MAPPING_FOLDER hold the same value, so either refers to the same folder.
 */
package com.ibm.etools.terminal.parse;

public class TerminalParseConstants {


 
        public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * The //$NON-NLS-1$ markers tell Eclipse string externalization to leave these literals
         * untranslated; HOSTS_FOLDER and MAPPING_FOLDER carry none.
         */
        public static final String MXSD_MESSAGESET_FOLDER = "Schema";	//$NON-NLS-1$
        public static final String ESQL_FOLDER = "esql";		//$NON-NLS-1$
        public static final String MFMAP_FOLDER = "seqmap";			//$NON-NLS-1$
        public static final String FLOWS_FOLDER = "flow";		//$NON-NLS-1$
        public static final String DEPLOYMENTS_FOLDER = "deployment";	//$NON-NLS-1$
        public static final String WSDL_FOLDER = "wsdl"; 			//$NON-NLS-1$
        public static final String HOSTS_FOLDER = "host";
        public static final String MAPPING_FOLDER = "seqmap";
        
      }
