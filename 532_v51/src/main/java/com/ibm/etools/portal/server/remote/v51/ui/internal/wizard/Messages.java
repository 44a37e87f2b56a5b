/*
 * Loads localized wizard strings into the public static fields when the class initializes, by
 * passing the bundle name and this class to the NLS base class, which fills each field from the
 * bundle key of the same name.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
   private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.messages"; //$NON-NLS-1$
   public static String RFTWizardComposite_12;
   public static String RFTWizardComposite_13;
   public static String RFTWizardComposite_14;
   static Class messagesClass;//$JL-SESS_CNTR$

   static { // initialize resource bundle
      // If the class lookup fails, the checked exception is rethrown as NoClassDefFoundError, so
      // class initialization fails.
      Class tempClass = messagesClass;
      if(tempClass == null) {
         try {
            tempClass = Class.forName("com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.Messages"); //$NON-NLS-1$
         }
         catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }
			messagesClass = tempClass;
      }
      NLS.initializeMessages(BUNDLE_NAME, tempClass);
   }

   private Messages() {
   }
}
