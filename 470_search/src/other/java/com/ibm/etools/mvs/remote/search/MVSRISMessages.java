/*
 * Supplies localized strings for the remote index search code: the static block has NLS fill the
 * public String fields from the bundle, getString reads any key from the same bundle, and
 * getSubstitutedString fills placeholders in a message.
 */
package com.ibm.etools.mvs.remote.search;

import com.ibm.cdz.common.TraceUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * NLS messages for the remote index search miners
 *
 */
public class MVSRISMessages extends NLS {

		private static final String BUNDLE_NAME = "com.ibm.etools.mvs.remote.search.MVSRISMessages"; //$NON-NLS-1$
		private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
		static {
			// initialize resource bundle
			NLS.initializeMessages(BUNDLE_NAME, MVSRISMessages.class);
		}

		/**
		 * Set by NLS.initializeMessages from the bundle key with the same name as the field.
		 */
		public static String RIS_PROPERTIES_DESC;
		public static String RIS_FOLDER_CODEPAGE;
		public static String RIS_FILE_CODEPAGE;
	  
		private MVSRISMessages() {
		}
	
		 public static String getSubstitutedString(String msg, Object[] parms) {
				   if (msg != null) {
					 try {
					      // On a format error the failure is traced and the unformatted message is
					      // returned; for example "{0} files" with {"3"} gives "3 files".
					      msg = MessageFormat.format(msg,parms);
					 } catch (Exception e) {
					         TraceUtil.getInstance().write(
											   MVSRISMessages.class.getName(), 
											   "replacement of "+msg +  " failed: " + e.getMessage());
					 }
				   }
				   return msg;
		 }	

		 public static String getString(String key) {
		        try {
		            return RESOURCE_BUNDLE.getString(key);
		        } catch (MissingResourceException e) {
		            // A missing key yields the key wrapped in exclamation marks, for example
		            // "!X!", instead of an exception.
		            return '!' + key + '!';
		        }
		 }	

}
