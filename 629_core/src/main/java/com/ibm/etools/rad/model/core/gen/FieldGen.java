/*
 * Declares a SimpleVariable with a required flag, a ValueTable reference and a FieldDescriptor
 * reference, each handled by get, set, unset and isSet accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.ValueTable;

public interface FieldGen extends SimpleVariable
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassField();

   /**
    * Unlike FieldDisplayGen, the boxed reader here is getRequired, not getIsRequired; isRequired
    * is the primitive reader, and setRequired takes either form.
    */
   public boolean isRequired();
   public Boolean getRequired();
   public void setRequired( Boolean newRequired );
   public void setRequired(boolean newRequired);
   public void unsetRequired();
   public boolean isSetRequired();

   public ValueTable getValueTable();
   public void setValueTable( ValueTable value );
   public void unsetValueTable();
   public boolean isSetValueTable();

   public FieldDescriptor getFieldDescriptor();
   public void setFieldDescriptor( FieldDescriptor fd );
   public void unsetFieldDescriptor();
   public boolean isSetFieldDescriptor();
}
