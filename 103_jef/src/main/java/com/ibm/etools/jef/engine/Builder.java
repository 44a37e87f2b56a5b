package com.ibm.etools.jef.engine;

/**
 * A Builder is an abstract way that represents a file and its content. It can
 * be called by the builder code generation.
 * <p>
 * This content is expected to be generated using the Stream class.
 * 
 * @see Stream
 */
public interface Builder
{
   /**
    * Implementations hold the update rule as a plain String; this interface does not check its
    * value.
    */
   public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004."; //$NON-NLS-1$

   /**
    * Returns the update rule for a builder.
    * 
    * @return String update rule value (a static value from Visitor).
    */
   String getUpdateRule();

   /**
    * Updates the update rule for a builder.
    *   
    *  @param updateRule new update rule value (a static value from Visitor).
    */
   void setUpdateRule(String updateRule);
}
