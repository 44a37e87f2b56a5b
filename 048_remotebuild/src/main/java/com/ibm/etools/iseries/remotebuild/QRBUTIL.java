package com.ibm.etools.iseries.remotebuild;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

/*
 * Isolates interface details to miscellaneous utilities in QRBUTIL.SRVPGM
 */

 public class QRBUTIL
 {
   
    // Copyright

   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   /*
    * The package holding the PCML document, kept static in one place for convenience
    */
   private static final String packageName = QRBUTIL.class.getPackage().getName();

   /**
    * The PCML resource is looked up as QRBUTIL in this class's own package through this class's
    * loader.
    */
   private static final String documentName = packageName + ".QRBUTIL";  //$NON-NLS-1$
   
   private static final ClassLoader loader = QRBUTIL.class.getClassLoader();
   /*
    * Client system -- fixed for the lifetime of the object
    */
   // what system
   private AS400 system;
   // the PCML document handle
   private ProgramCallDocument pcml;

   private static final java.util.Map forSystem = new java.util.WeakHashMap();

   /** The helper of the given system, made once per system. */
   public static synchronized QRBUTIL getForSystem(AS400 system)
   {
      QRBUTIL result = (QRBUTIL) forSystem.get(system);
      if (result == null)
         forSystem.put(system, result = new QRBUTIL(system));
      return result;
   }

   public QRBUTIL(AS400 system)
   {
      this.system = system;
      try
      {
         // On failure pcml stays null, and every later call then throws a NullPointerException,
         // which is not caught.
         pcml = new ProgramCallDocument(system, documentName, loader);
      }
      catch (PcmlException ex)
      {// the document could not be loaded
         pcml = null;
      }
   } // QRBUTIL constructor

   /*
    * getNextTag wraps around to the QRBUTIL.SRVPGM module GetNextTag call to manufacture our
    * compilation control ID, the "tag."
    * 
    * The return value is the tag, or null if something went wrong.
    */

   public String getNextTag()
   {
      // -1 and -2 mark failure, and only a tag of 0 or more yields a result. A failed call still
      // falls through to getIntValue, so the value read there decides the outcome.
      int tag = -1;
      String rawTag = null;
      try
      {
         // the program fails
         if (!pcml.callProgram("getNextTag")) //$NON-NLS-1$
         {
            // read the messages...
            AS400Message msglist[] = pcml.getMessageList("getNextTag"); //$NON-NLS-1$
            for (int i = 0; i < msglist.length; ++i)
            {
               String error = (msglist[i].getID());
               String text = msglist[i].getText();
            }
            tag = -1;
         }
         tag = pcml.getIntValue("getNextTag.tag"); //$NON-NLS-1$
      }
      catch (PcmlException ex)
      { 						// should not happen...
         tag = -2;
      }
      // tags have the form Q followed by the last nine digits of the zero-padded number
      if (tag >= 0)
      {
         // Padding and then taking the last nine characters gives a fixed width of nine. Example:
         // 42 gives "Q000000042".
         String tagstr = "0000000000" + tag;
         rawTag = "Q" + tagstr.substring(tagstr.length() - 9); //$NON-NLS-1$
      }
      return rawTag;
   } // getNextTag

   /*
    * makeMetadataFileName wraps around to the QRBUTIL.SRVPGM module makeMetadataFileName call to
    * build the metadata file name for the given tag and suffix. Returns null if something went
    * wrong.
    */
   public String makeMetadataFileName(String tag, String ext)
   {
      // Returns null when the program reports failure or PCML throws. The message IDs and texts
      // are read but not kept.
      try
      {
         // fill in the tag
         pcml.setStringValue("makeMetadataFileName.tag", tag, 0); //$NON-NLS-1$
         pcml.setStringValue("makeMetadataFileName.suffix", ext, 0); //$NON-NLS-1$
         // access the program and return its answer.
         if (!pcml.callProgram("makeMetadataFileName")) //$NON-NLS-1$
         {
            AS400Message msglist[] = pcml.getMessageList("makeMetadataFileName"); //$NON-NLS-1$
            for (int i = 0; i < msglist.length; ++i)
            {
               String error = (msglist[i].getID());
               String text = msglist[i].getText();
            }
            return null;
         }
         else
            return pcml.getStringValue("makeMetadataFileName.buffer", 0); //$NON-NLS-1$
      }
      catch (PcmlException ex)
      {
      }
      return null;
   } // makeMetadataFileName
 
}
