package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesFile;
import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * An RBFile represents a file in a library on the host.
 */
public abstract class RBFile extends RBQSYSResource
{

   // Copyright
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   /**
    * Constructor with an instance of AbstractISeriesNativeObject
    * @param nativeObject
    */
   public RBFile(AbstractISeriesNativeObject nativeObject)
   {
      super(nativeObject);
   }

   /**
    * Constructor with name, size and time stamp
    * @param name
    * @param size
    * @param timeStamp
    */
   public RBFile(String name, long size, long timeStamp)
   {
      super(name, size, timeStamp);
   }

   /**
    * @see RBQSYSResource#getObjectName()
    */
   public String getObjectName()
   {
      // A file's object name is its own resource name.
      return getName();
   }

   /**
    * @see RBQSYSResource#getSimpleObjectType()
    */
   public String getSimpleObjectType()
   {
      return "FILE"; //$NON-NLS-1$
   }

   /**
    * @see RBResource#getQualifiedName()
    */
   public CLQualifiedName getQualifiedName()
   {
      // The library comes first and the object second, as in LIB/FILE.
      String objName = getObjectName();
      String libName = getLibraryName();
      CLQualifiedName result = new CLQualifiedName();
      result.add(libName);
      result.add(objName);
      return result;
   }

   /**
    * @see RBResource#getProjectRelativePath()
    */
   public IPath getProjectRelativePath()
   {
      return new Path(getName());
   }

   /**
    * @see RBResource#getIFSName()
    */
   public String getIFSName()
   {
      // Example: a library with IFS name "/QSYS.LIB/MYLIB.LIB" and a file "qrpglesrc" give
      // "/QSYS.LIB/MYLIB.LIB/QRPGLESRC.FILE". The file name is upper-cased here but not in
      // getQSYSName.
      String libPath = getParent().getIFSName();
      String myPath = getObjectName().toUpperCase() + ".FILE"; //$NON-NLS-1$
      return libPath + "/" + myPath; //$NON-NLS-1$
   }

   /**
    * @see RBResource#getQSYSName()
    */
   public String getQSYSName()
   {
      String libPath = getParent().getQSYSName();
      String myPath = getName();
      return libPath + "/" + myPath; //$NON-NLS-1$
   }

   /**
    * Checks if the name of this RBFile is a valid name.
    */
   public RBStatus checkName()
   {
      // RBFile: DB file or source physical file name (nominal case)
      RBStatus status = RBStatus.OK;
      String name = getObjectName();
      // isValid returns null for a valid name and a message otherwise.
      boolean valid = ((ValidatorISeriesObject) new ValidatorISeriesFile(false, false)).isValid(name) == null; // no
                                                                            // special
                                                                            // names
                                                                            // for
                                                                            // DB
                                                                            // file
                                                                            // names
                                                                            // --
                                                                            // may
                                                                            // be
                                                                            // a
                                                                            // LF
      if (!valid)
      {
         // 3111 is the same status code that RBLibrary and RBMember use for an invalid name.
         status = new RBStatus(3111, name);
      }
      return status;
   }

   /**
    * @see RBResource#existsOn(RBSystem)
    */
   public boolean existsOn(RBSystem system)
   {
      return system.checkFile(this);
   }
}
