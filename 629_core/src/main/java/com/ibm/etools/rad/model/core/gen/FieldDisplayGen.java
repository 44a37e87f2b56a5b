/*
 * Declares a FormDisplay that adds a required flag, a ViewField reference and a Trigger reference,
 * each with get, set, unset and isSet accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.ViewField;

public interface FieldDisplayGen extends FormDisplay
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassFieldDisplay();

   /**
    * isRequired returns a primitive, and getIsRequired returns a boxed Boolean that can be null;
    * setIsRequired also comes in both forms.
    */
   public boolean isRequired();
   public Boolean getIsRequired();
   public void setIsRequired(Boolean value);
   public void setIsRequired(boolean isNew);
   public void unsetIsRequired();
   public boolean isSetIsRequired();

   public ViewField getViewField();
   public void setViewField(ViewField value);
   public void unsetViewField();
   public boolean isSetViewField();
   
   public Trigger getTrigger();
   public void setTrigger(Trigger value);
   public void unsetTrigger();
   public boolean isSetTrigger();
}
