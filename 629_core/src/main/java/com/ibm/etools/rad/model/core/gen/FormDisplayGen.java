/*
 * Declares a RADDisplay with one enumerated display type, which can be read as an Integer, int,
 * String or EEnumLiteral and set in the same four forms.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADDisplay;

public interface FormDisplayGen extends RADDisplay
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassFormDisplay();
   
   public Integer getDisplayType();
   public int getValueDisplayType();
   public String getStringDisplayType();
   public EEnumLiteral getLiteralDisplayType();
   /**
    * Each setter declares the checked EnumerationException, so callers must catch it or rethrow
    * it, whichever form they pass.
    */
   public void setDisplayType( EEnumLiteral eel ) throws EnumerationException;
   public void setDisplayType( Integer inew ) throws EnumerationException;
   public void setDisplayType( int inew ) throws EnumerationException;
   public void setDisplayType( String anew ) throws EnumerationException;
   public void unsetDisplayType();
   public boolean isSetDisplayType();
}
