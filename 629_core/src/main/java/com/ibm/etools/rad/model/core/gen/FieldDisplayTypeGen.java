/*
 * Int codes 0 to 6, from INPUT to OUTPUT; FormDisplayTypeGen repeats these seven with the same
 * values and adds 7 to 13.
 */
package com.ibm.etools.rad.model.core.gen;

public interface FieldDisplayTypeGen 
{
   public final static String copyright = "(c) Copyright Example Vendor 2002.";

   public final static int INPUT = 0;
   public final static int TEXT_AREA = 1;
   public final static int SELECT_ONE = 2;
   public final static int SELECT_MANY = 3;
   public final static int BUTTON = 4;
   public final static int SECRET = 5;
   public final static int OUTPUT = 6;
}
