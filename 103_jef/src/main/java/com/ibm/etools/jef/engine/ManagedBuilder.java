package com.ibm.etools.jef.engine;

/**
 * ManagedBuilder represents one builder for a specific type of file
 * It can be called by visitor for building, loading and storing a file.
 * 
 * This interface is expected to be implemented by real builder classes, for each type 
 * of specific file, that is one builder which can build/read/write a build component.
 * 
 * @see Builder
 * @see Visitor
 */
public interface ManagedBuilder extends Builder
{
   public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004."; //$NON-NLS-1$
   
   // get Display name for this file type
   public String getDisplayName();
   
   // get description for the resources for a specified file
   public String getDescription();
   
   // set description for the resources to a specified file
   public void   setDescription(String descri);   

   // Return the name for this resource. This should be the fullname
   // for this resource
   public String getName();

   // Return the unique identifier for this resource.
   public Object objectId();

   
   // Load the content from a resource depends on the specific file type.
   public void load()throws JefException;
   
   // Store the content out to resource depends on the specific file type.
   // It would be called by Visitor for actual asked to build the file
   public void store()throws JefException;


   // Tells if it has the reconciliation process.
   public boolean hasReconciliation();
   
   public VisitorContext getVisitorContext();   
   
   public void setVisitorContext(VisitorContext context);
   
   // If this method returns true, visitor will issue warning or ask user
   // whether to proceed when of this builder's file already exist.
   
   public boolean getWarningIfExist();
    
   public void setWarningIfExist(boolean warning);

   
   
}
