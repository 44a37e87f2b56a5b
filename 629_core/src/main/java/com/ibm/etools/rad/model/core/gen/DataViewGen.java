/*
 * Declares a RADView that carries a background colour, a list of displays and one
 * DataViewVariable, along with accessors for its package and EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.RGBValue;

public interface DataViewGen extends RADView{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassDataView();
   
   public RGBValue getBackgroundColor();
   public void setBackgroundColor(RGBValue value);
   public void unsetBackgroundColor();
   public boolean isSetBackgroundColor();

   /**
    * No setter is declared for this list, so the returned EList is the only handle this interface
    * gives on its contents.
    */
   public EList getRADDisplays();

   public DataViewVariable getDataViewVariable();
   public void setDataViewVariable(DataViewVariable value);
   public void unsetDataViewVariable();
   public boolean isSetDataViewVariable();
}
