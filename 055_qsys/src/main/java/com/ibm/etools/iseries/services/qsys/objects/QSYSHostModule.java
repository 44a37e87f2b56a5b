/*
 * Represents a program module whose identity is its name and library. Every module-specific getter
 * and setter throws UnsupportedOperationException: library name, debug flag, procedure list and
 * language ID. Only the inherited object attributes and equals are usable.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;

import java.util.List;

	public class QSYSHostModule extends QSYSHostObject implements IQSYSModule
	{
		
		public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

	 	 public String getModuleLibraryName()
		 {
			throw new UnsupportedOperationException();
	    
		 }
	
	 	 public boolean isDebuggable()
		 {
			throw new UnsupportedOperationException();
	    
		 }
	
	 	 public java.lang.Object[] getProcedureList()
		{
			 throw new UnsupportedOperationException();
		}
	 		     
		    
	   public int getLanguageID()
	   {
		   throw new UnsupportedOperationException();
                
	   }
	   /**
	    * Setting is rejected too, so code that fills in modules must not call any of these
	    * setters.
	    */
	   public void setProcedureList(List procedureList)
	   {
		   throw new UnsupportedOperationException();
           
	   }
	  
	   public void setDebuggable(boolean canDebug)
	   {
		   throw new UnsupportedOperationException();
               
        }
	      
	     public void setLanguageID(int languageID)
	     {
	        throw new UnsupportedOperationException();
	      }
	       
	       public void setModuleLibraryName(String moduleLibName)
	       {
		        throw new UnsupportedOperationException();
	        	
	       }
	
	/**
	 * Equal only when name and library are non-null on both sides and match pairwise. For example,
	 * MYLIB/MOD1 equals any other MYLIB/MOD1 whatever its other attributes; unlike the record
	 * format, no file part is compared.
	 */
	public boolean equals(Object moduleObject) {
    
		if (this == moduleObject) return true;
		if (!(moduleObject instanceof QSYSHostModule)) return false;		
			    	
		if ((this.getName() == null) || ((QSYSHostModule)moduleObject).getName() == null) return false;
        if (!this.getName().equals(((QSYSHostModule)moduleObject).getName())) return false;
        
        if ((this.getLibrary() == null) || ((QSYSHostModule)moduleObject).getLibrary() == null) return false;
        if (!this.getLibrary().equals(((QSYSHostModule)moduleObject).getLibrary())) return false;
        
        
		return true;
		
	}

}
