/*
 * Int codes 0 to 13 for form display kinds, numbered in declaration order with no gaps.
 */
package com.ibm.etools.rad.model.core.gen;

public interface FormDisplayTypeGen
{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public final static int INPUT = 0;
   public final static int TEXT_AREA = 1;
   public final static int SELECT_ONE = 2;
   public final static int SELECT_MANY = 3;
   public final static int BUTTON = 4;
   public final static int SECRET = 5;
   public final static int OUTPUT = 6;
   /**
    * Codes 0 to 6 match FieldDisplayTypeGen by both name and value; SUBMIT through RADIO extend
    * the range to 13.
    */
   public final static int SUBMIT = 7;
   public final static int CHECKBOX = 8;
   public final static int LABEL = 9;
   public final static int E_MAIL = 10;
   public final static int URL = 11;
   public final static int IMAGE = 12;
   public final static int RADIO = 13;
}
