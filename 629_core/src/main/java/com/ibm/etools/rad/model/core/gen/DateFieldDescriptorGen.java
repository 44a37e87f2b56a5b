/*
 * Declares a FieldDescriptor for dates that adds a date format string and an initial value string,
 * each with get, set, unset and isSet accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface DateFieldDescriptorGen extends FieldDescriptor {
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassDateFieldDescriptor();

   public String getDateFormat();
   public void setDateFormat(String value);
   public void unsetDateFormat();
   public boolean isSetDateFormat();

   /**
    * The initial value is typed as a String, not as a date object.
    */
   public String getInitialValue();
   public void setInitialValue(String value);
   public void unsetInitialValue();
   public boolean isSetInitialValue();
}
