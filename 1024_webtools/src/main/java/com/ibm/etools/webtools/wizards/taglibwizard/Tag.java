/*
 * Holds a tag's name, its description text and a list of Attribute objects, filled while a TLD
 * document is parsed.
 */
package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.icu.util.StringTokenizer;

import java.util.LinkedList;

public class Tag
{
   protected String name;
   protected String info;
   protected LinkedList attribute;

   public LinkedList getAttribute()
   {
      return attribute;
   }
   public String getInfo()
   {
      return info;
   }

   public String getName()
   {
      return name;
   }

   public void setAttribute(LinkedList newAttribute)
   {
      attribute = newAttribute;
   }

   public void setInfo(String newInfo)
   {
      info = newInfo;
   }

   public void setName(String newName)
   {
      name = newName;
   }
   /**
    * Collapses every run of whitespace into one space and trims both ends; for example "  a\n   b
    * " becomes "a b". Null is returned unchanged.
    */
   public String formatString(String property) {
       if (property != null)
       {
           StringTokenizer token = new StringTokenizer(property);
           StringBuffer buf = new StringBuffer(""); //$NON-NLS-1$
           while (token.hasMoreTokens()) {
               buf.append(token.nextToken());
               buf.append(" "); //$NON-NLS-1$
           }            
           return buf.toString().trim();
       }
       return property;
   }//formatString()
}
