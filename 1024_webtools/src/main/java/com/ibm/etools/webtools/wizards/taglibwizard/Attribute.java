/*
 * Holds a tag attribute's name and whether it is required, as filled in by TagLibContentsHelper
 * from an attribute element of a TLD.
 */
package com.ibm.etools.webtools.wizards.taglibwizard;

public class Attribute
{
   protected String name;
   protected boolean required;

   public String getName()
   {
      return name;
   }

   public boolean isRequired()
   {
      return required;
   }

   public void setName(String newName)
   {
      name = newName;
   }

   public void setRequired(boolean newRequired)
   {
      required = newRequired;
   }
}
