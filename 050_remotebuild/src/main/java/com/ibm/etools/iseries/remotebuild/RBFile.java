/*
 * Models a QSYS file for remote builds. It derives the object name, library-qualified name and IFS
 * and QSYS paths from its own name and its parent's paths. It also checks the name with the file
 * validator and asks an RBSystem whether the file exists.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesFile;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * An abstract base class for an QSYS file.
 *
 */
public abstract class  RBFile extends RBQSYSResource
{
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   public RBFile(AbstractISeriesNativeObject resource)
   {
      super(resource);
   }

   public RBFile(String name, long localStamp, long targetStamp)
   {
      super(name, localStamp, targetStamp);
   }
   
   public String getObjectName()
   {
      String name = getName(); // quoted names keep their case
      // A name starting with a double quote keeps its case; any other name is uppercased, so
      // qrpglesrc becomes QRPGLESRC.
      if (name.charAt(0) != '"')
      {
         name = name.toUpperCase();
      }
      return name;
   }

   public String getSimpleObjectType()
   {
      return "FILE"; //$NON-NLS-1$
   }

   public CLQualifiedName getQualifiedName()
   {
      String objName = getObjectName();
      String libName = getLibraryName();
      CLQualifiedName result = new CLQualifiedName();
      // The library is added before the object, giving library then object order.
      result.add(libName);
      result.add(objName);
      return result;
   }
   
   public IPath getProjectRelativePath()
   {
      return new Path(getName());
   }
   
   public String getIFSName()
   {
      String head = getParent().getIFSName();
      // The name is uppercased again here, so even a quoted name ends in uppercase with a .FILE
      // suffix.
      String tail = getObjectName().toUpperCase() + ".FILE"; //$NON-NLS-1$
      return head + "/" + tail; //$NON-NLS-1$
   }

   public String getQSYSName()
   {
      String head = getParent().getQSYSName();
      // The QSYS path uses the raw name, without uppercasing.
      String tail = getName();
      return head + "/" + tail; //$NON-NLS-1$
   }

   public RBStatus checkName()
   {
      RBStatus status = RBStatus.OK;
      String name = getObjectName();
      // The validator returns null for a valid name; otherwise status 3113 carries the name.
      boolean valid = (new ValidatorISeriesFile(false, false).isValid(name) == null);
      if (!valid)
      {
         status = new RBStatus(3113, name);
      }
      return status;
   }

   public boolean existsOn(RBSystem system)
   {
      return system.checkFile(this);
   }
}
