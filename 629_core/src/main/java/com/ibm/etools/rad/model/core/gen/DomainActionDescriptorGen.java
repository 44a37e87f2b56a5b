/*
 * Declares an ActionDescriptor with two enumerated properties, action type and access type, and a
 * reference to an ActionMapping. Each enumerated property can be read as a boxed Integer, a
 * primitive int, a String or an EEnumLiteral, and written in the same four forms. Each setter
 * declares the checked EnumerationException, so callers must catch it or rethrow it.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface DomainActionDescriptorGen extends ActionDescriptor 
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassDomainActionDescriptor();   

   /**
    * getActionType returns a boxed Integer, which can be null, while getValueActionType returns a
    * primitive int.
    */
   public Integer getActionType();
   public int getValueActionType();
   public String getStringActionType();
   public EEnumLiteral getLiteralActionType();
   public void setActionType( EEnumLiteral eel ) throws EnumerationException;
   public void setActionType( Integer inew ) throws EnumerationException;
   public void setActionType( int inew ) throws EnumerationException;
   public void setActionType( String anew ) throws EnumerationException;
   public void unsetActionType();
   public boolean isSetActionType();
   
   public Integer getAccessType();
   public int getValueAccessType();
   public String getStringAccessType();
   public EEnumLiteral getLiteralAccessType();
   public void setAccessType( EEnumLiteral eel ) throws EnumerationException;
   public void setAccessType( Integer inew ) throws EnumerationException;
   public void setAccessType( int inew ) throws EnumerationException;
   public void setAccessType( String anew ) throws EnumerationException;
   public void unsetAccessType();
   public boolean isSetAccessType();

   /**
    * The ActionMapping reference has no enumerated forms, so its setter declares no checked
    * exception.
    */
   public com.ibm.etools.rad.model.core.ActionMapping getActionMapping();
   public void setActionMapping( com.ibm.etools.rad.model.core.ActionMapping value );
   public void unsetActionMapping();
   public boolean isSetActionMapping();
}
