/*
 * Builds a BidiOptions from an XML conversion file: the parser's "Client" properties become the
 * source side, its "Server" properties the destination side, and its conversion options supply the
 * Arabic set and both switches. Any exception while parsing is logged with the file name, and null
 * is returned.
 */
package com.ibm.etools.wdz.bidi;

import commonParser.BidiConvProperties;
import commonParser.BidiSystemProperties;
import commonParser.BidiXMLParser;

import org.eclipse.osgi.util.NLS;

/**
 *  Bidi XML option loader
 */
public class BidiOptionsLoader {
   public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, " //$NON-NLS-1$
      + "5724-L44, " //$NON-NLS-1$
      + "(C) Copyright IBM Corp. 2005 All rights reserved.  US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * Never instantiated; load is the only entry point.
    */
   private BidiOptionsLoader() {
   }

   /**
    * Returns null when reading fails, so callers must check before using the result.
    */
   public static BidiOptions load(String fileName) {
      BidiSystemProperties clientProp;
      BidiSystemProperties serverProp;
      BidiConvProperties convProp;

      // All parser calls sit in this block, so a read failure returns before any BidiOptions is
      // created.
      try {
         BidiXMLParser bxParser = new BidiXMLParser(fileName);

         clientProp = bxParser.getSystemProperties("Client"); //$NON-NLS-1$
         serverProp = bxParser.getSystemProperties("Server"); //$NON-NLS-1$
         convProp = bxParser.getConversionOptions();
      }
      catch (Exception e) {
         String msg = NLS.bind(WDzBidiResources.bidiLoader_readError, fileName);
         Activator.logError(msg, e);
         return null;
      }

      // The file name is kept as the conversion table file; the loaded flag sets replace the empty
      // ones made by the constructor.
      BidiOptions bo = new BidiOptions();
      bo.setBidiConversionTableFile(fileName);
      bo.setSourceCodePage(clientProp.getCodePage());
      bo.setSrcFlagSet(clientProp.getBidiFlagSet());
      bo.setDestinationCodePage(serverProp.getCodePage());
      bo.setDestFlagSet(serverProp.getBidiFlagSet());
      bo.setArabicOptionSet(convProp.getArabicOptions());
      bo.setWordBreak(convProp.isWordBreakOn());
      bo.setRoundTrip(convProp.isRoundTripOn());

      return bo;
   }

}
