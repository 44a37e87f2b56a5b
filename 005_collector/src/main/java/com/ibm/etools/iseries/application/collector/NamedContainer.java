package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * A generic iSeries data model base container for a named entity found during parsing.
 */
public class NamedContainer 
{
      
      private int elementNumber = -1;
      private String name = null;
      private String typeName = null;
      
      public NamedContainer(int elementNumber, String name, String typeName) 
      {
            super();
            this.elementNumber = elementNumber;
            this.name = name;
            this.typeName = typeName;
            
      }
      
     
      /**
       * Return the element number
       */
      public int getElementNumber()
      {
            return this.elementNumber;
      }
      
      /**
       * Return the name of the entity stored in the container, in upper case
       */
      public String getName() 
      {
    	  // A null name stays null, so callers must check for null before using it.
    	  if (name != null)
    	  {
    		  // The name is stored as given and upper-cased each time it is read, so comparing
    		  // getName results ignores case.
    		  return NlsUtil.toUpperCase(this.name);
    	  }
    	  else
    	  {
    		  return null;
    	  }
      }
      
      /**
       * Return the type of the entity 
       */
      public String getType() 
      {
            return this.typeName;
      }

      /**
       * Return information about the entity in a string format
       */
      @Override
      public String toString() 
      {
            // Uses the stored name, not the upper-cased one, so the case matches the source text.
            String container = "Element Number: " + this.elementNumber + " " + this.getType() + " Name: " + this.name + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            return container;
      }
}
