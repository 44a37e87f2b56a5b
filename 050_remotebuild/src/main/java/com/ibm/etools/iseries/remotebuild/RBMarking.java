/*
 * Holds six flags marking which kinds of change to push; copy makes a separate duplicate, and add
 * merges another marking into this one by OR.
 */
package com.ibm.etools.iseries.remotebuild;

public class RBMarking
{
   public boolean pushDelete = false;
   public boolean pushCreate = false;
   public boolean pushVerify = false;
   public boolean pushSourceType = false;
   public boolean pushContents = false;
   public boolean pushProperties = false;

   public RBMarking copy()
   {
      RBMarking copy = new RBMarking();
      copy.pushDelete = pushDelete;
      copy.pushCreate = pushCreate;
      copy.pushVerify = pushVerify;
      copy.pushSourceType = pushSourceType;
      copy.pushProperties = pushProperties;
      copy.pushContents = pushContents;
      return copy;
   }

   /**
    * A flag that is already true stays true, so add can only set flags and never clears them.
    */
   public void add(RBMarking aMarking)
   {
      pushDelete |= aMarking.pushDelete;
      pushCreate |= aMarking.pushCreate;
      pushVerify |= aMarking.pushVerify;
      pushSourceType |= aMarking.pushSourceType;
      pushContents |= aMarking.pushContents;
      pushProperties |= aMarking.pushProperties;
   }
}
