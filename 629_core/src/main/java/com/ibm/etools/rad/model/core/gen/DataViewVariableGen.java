/*
 * Declares a variable that is both a CompoundVariable and a ViewDataStore, with an external flag
 * and three references: a DataSource, plus two CompoundVariable links for the selected value and
 * the data. Each property comes as a group of get, set, unset and isSet accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.ViewDataStore;

public interface DataViewVariableGen extends CompoundVariable, ViewDataStore{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassDataViewVariable();
   
   /**
    * The flag has a primitive reader, isExternal, and a boxed reader, getIsExternal, with a setter
    * for each form; the boxed reader can return null, but the primitive one cannot.
    */
   public boolean isExternal();
   public Boolean getIsExternal();
   public void setIsExternal(Boolean itsIsExternal);
   public void setIsExternal(boolean flag);
   public void unsetIsExternal();
   public boolean isSetIsExternal();

   public com.ibm.etools.rad.model.core.DataSource getDataSource();
   public void setDataSource(com.ibm.etools.rad.model.core.DataSource value);
   public void unsetDataSource();
   public boolean isSetDataSource();
   
   public com.ibm.etools.rad.model.core.CompoundVariable getSelected();
   public void setSelected(com.ibm.etools.rad.model.core.CompoundVariable value);
   public void unsetSelected();
   public boolean isSetSelected();

   public com.ibm.etools.rad.model.core.CompoundVariable getData();
   public void setData(com.ibm.etools.rad.model.core.CompoundVariable value);
   public void unsetData();
   public boolean isSetData();
}
