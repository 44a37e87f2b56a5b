/*
 * Maps CL parameter type names and relation keywords to integer codes, and decides whether a
 * relation holds between a tested value, a comparison value and a default. compare normalizes the
 * values by data type, then hands off to one of two comparisons. Numeric-like types go to
 * compareLong, which parses through Double in radix 10. Other types go to compareString or
 * compareStringWithoutTrimming, which order text by its cp037 byte values through ebcdicCompare.
 * DATE and TIME read the separators held in ClPanel.m_timeSeparator and m_dateSeparator, and only
 * after ClSyntax.getDateAndTimeFormats has returned true. The class also holds message-number
 * constants and two prompting constants.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/**
 * Every member is static and the class is final, so it holds no instance state and is used only
 * through static calls.
 */
public final class ClTypes {

   public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

   /* Relationship between 2 argument values. */
   static final int      ALWAYS = 200;
   /**
    * SPCFD and UNSPCFD test whether the tested value was given at all rather than comparing two
    * values; their codes start at 200 so they never clash with the type codes 1 to 24 that getType
    * returns.
    */
   static final int      SPCFD =  201;
   static final int      UNSPCFD =  202;

   /**
    * Relation codes 203 to 210; NG is handled as LE in both numeric and string comparisons.
    */
   static final int      GT     = 203;
   static final int      EQ     = 204;
   static final int      NL     = 205;
   static final int      LT     = 206;
   static final int      NE     = 207;
   static final int      LE     = 208;
   static final int      NG     = 209;
   static final int      GE     = 210;

   /* Returned by getType for a missing type name. */
   static final int      NONE   = 999;

   /**
    * Matching is exact and case-sensitive, so "dec" returns 0, not 1. Null or empty gives NONE
    * (999), known type names give 1 to 24, relation keywords give their 200-range constants, and
    * anything else gives 0, which compare treats as an unknown type: it logs and returns false.
    */
   static final int getType(String typeName) {

      if (typeName == null || typeName.equals(""))
         return NONE;

      if (typeName.equals("DEC")) {
         return 1;
      } else if (typeName.equals("LGL")) {
         return 2;
      } else if (typeName.equals("CHAR")) {
         return 3;
      } else if (typeName.equals("NAME")) {
         return 4;
      } else if (typeName.equals("SNAME")) {
         return 5;
      } else if (typeName.equals("CNAME")) {
         return 6;
      } else if (typeName.equals("PNAME")) {
         return 7;
      } else if (typeName.equals("GENERIC")) {
         return 8;
      } else if (typeName.equals("CMDSTR")) {
         return 9;
      } else if (typeName.equals("DATE")) {
         return 10;
      } else if (typeName.equals("TIME")) {
         return 11;
      } else if (typeName.equals("HEX")) {
         return 12;
      } else if (typeName.equals("X")) {
         return 13;
      } else if (typeName.equals("INT2")) {
         return 14;
      } else if (typeName.equals("INT4")) {
         return 15;
      } else if (typeName.equals("VARNAME")) {
         return 16;
      } else if (typeName.equals("CMD")) {
         return 17;
      } else if (typeName.equals("ELEM")) {
         return 18;
      } else if (typeName.equals("QUAL")) {
         return 19;
      } else if (typeName.equals("ZELEM")) {
         return 20;
      }else if (typeName.equals("UINT2")) {
         return 21;
      } else if (typeName.equals("UINT4")) {
         return 22;
      } else if (typeName.equals("LABEL")) {
         return 23;
      } else if (typeName.equals("COMMENT")) {
         return 24;
      }

      /* We return the special values here, because they are used as if they
       * were types in the special parameters. In fact they are not actually
       * types; they are the "Special rules" for the "if" conditions. */
      else if (typeName.equals("ALWAYS")) {
         return ALWAYS;
      } else if (typeName.equals("SPCFD")) {
         return SPCFD;
      } else if (typeName.equals("UNSPCFD")) {
         return UNSPCFD;
      } else if (typeName.equals("GT")) {
         return GT;
      } else if (typeName.equals("GE")) {
         return GE;
      } else if (typeName.equals("EQ")) {
         return EQ;
      } else if (typeName.equals("NL")) {
         return NL;
      } else if (typeName.equals("LT")) {
         return LT;
      } else if (typeName.equals("NE")) {
         return NE;
      } else if (typeName.equals("LE")) {
         return LE;
      } else if (typeName.equals("NG")) {
         return NG;
      } else {
         return 0;
      }
   }

   /*
    * Compares value1 to value2 (and dflt for the special relations).
    *
    * @param valueType - CL data type being compared.
    * @param relation - the comparison.
    * @param value1 - the value being tested.
    * @param value2 - the value value1 is compared to.
    * @param dflt - the default value, used by SPCFD and UNSPCFD.
    * @return - true if the relation is satisfied
    */
   static final boolean compare(
      int valueType,
      int relation,
      String value1,
      String value2,
      String dflt)
   {

      /* Now apply "Rules for Comparing Character and Hexadecimal Data" ie,
       * uppercase & trim unquoted string; just remove quotes from quoted
       * string. Use local variables, so that original value is still
       * unchanged for later use. */

      switch (valueType) {

         // All integer kinds, DEC and LGL are compared as numbers, so DEC fractions are truncated:
         // with EQ, "1.9" and "1" both become 1 and the relation holds.
         case 14 : // INT2
         case 15 : // INT4
         case 21 : // UINT2
         case 22 : // UINT4
         case 1 :  // DEC
         case 2 :  // LGL

            return compareLong(relation, value1, value2, dflt, 10);

         // Unquoted values are uppercased with Locale.ENGLISH, which avoids locale-specific case
         // rules, and then trimmed. Quoted values only lose their quotes, so abc becomes ABC while
         // 'abc' stays abc and the two are not EQ. Null values are left null.
         case 3 : // CHAR

            if (value1 != null) {
               if (!ClSyntax.quoted(value1)) {
                  value1 = ClSyntax.trim(value1.toUpperCase(Locale.ENGLISH));
               } else {
                  value1 = ClSyntax.stripQuotes(value1, false);
               }
            }

            // The default gets the same normalization as the values, so that the equals test
            // against the default in SPCFD and UNSPCFD sees matching forms.
            if (dflt != null) {
               if (!ClSyntax.quoted(dflt)) {
                  dflt = ClSyntax.trim(dflt.toUpperCase(Locale.ENGLISH));
               } else {
                  dflt = ClSyntax.stripQuotes(dflt, false);
               }
            }

            if (value2 != null) {
               if (!ClSyntax.quoted(value2)) {
                  value2 = ClSyntax.trim(value2.toUpperCase(Locale.ENGLISH));
               } else {
                  value2 = ClSyntax.stripQuotes(value2, false);
               }
            }
            break;

         // No transformation for these types

         case 4 :  // NAME
         case 5 :  // SNAME
         case 6 :  // CNAME
         case 7 :  // PNAME
         case 8 :  // GENERIC
         case 9 :  // CMDSTR
         case 13 : // X
         case 16 : // VARNAME
         case 17 : // CMD
            break;
        
         case 10 : // DATE
         case 11 : // TIME
         	try {
                // A false result or an exception means no separators can be relied on, so the
                // relation is reported as not satisfied; the error dialog is shown with a null
                // parent shell.
                if (!ClSyntax.getDateAndTimeFormats())
                   return false;
             } catch (SystemMessageException sme) {
                SystemMessageDialog.displayErrorMessage(
                   null,
                   sme.getSystemMessage());
                return false;
             }
        	// Trimming is ok
        	// Leading 0's do not matter

    		value1 = ClSyntax.stripQuotes(value1, false);
      		String tempString=null;

      		// Every time separator is removed from value1 only, so with a colon separator
      		// "12:30:00" becomes "123000" and is compared as a number. value2 and dflt are passed
      		// on as they are, so they must already be plain digits to parse.
      		if (valueType == 11){
				int  sepLoc = value1.indexOf(ClPanel.m_timeSeparator);
				while (sepLoc != -1) {  				 		
			  		tempString = value1.substring(0,sepLoc) + value1.substring(sepLoc + 1,value1.length());
			  		value1 =  tempString;  		
			  		sepLoc = value1.indexOf(ClPanel.m_timeSeparator);
				}
	  			return compareLong(relation, value1, value2, dflt, 10);
         	}else{
         		// Dates get the same treatment with the date separator, leaving a digit string
         		// that compareLong parses in radix 10.
         		int  sepLoc = value1.indexOf(ClPanel.m_dateSeparator);
				while (sepLoc != -1) {  				 		
			  		tempString = value1.substring(0,sepLoc) + value1.substring(sepLoc + 1, value1.length()); 		
			  		value1 =  tempString;  		
			  		sepLoc = value1.indexOf(ClPanel.m_dateSeparator);
				}
	    		return compareLong(relation, value1, value2, dflt, 10);
			} 

		// Each non-null value is passed through ClSyntax.convertHex. The result replaces the value
		// only when it is non-empty, so an empty conversion keeps the original text. The values
		// are then compared with trimming.
		case 12 : // HEX

			if (value1 != null) {
				String val = ClSyntax.convertHex(value1);				
				if (!val.equals("")){
					value1 = val;
				}
			}

			if (dflt != null) {
				String val = ClSyntax.convertHex(dflt);

				if (!val.equals("")){
					dflt = val;
				}
			}

			if (value2 != null) {
				String val = ClSyntax.convertHex(value2);				
				if (!val.equals("")){	
				value2 = val;			
				}
			}

			return compareString(relation, value1, value2, dflt);
        	 
         case 18 : // ELEM
         	// With no comparison value, compareString turns the null into "" and compares
         	// directly, skipping the conversion below.
         	if (value2==null){
         		return compareString(relation, value1, value2, dflt);
			}
			// Only when the tested value is missing or empty is value2 run through convertHex, and
			// the converted form is kept only if it differs and is made wholly of blanks.
			if ((value1 ==null || value1.equals("")) && value2!=null){
				String val = ClSyntax.convertHex(value2);
				if (val.equals(value2))
					;// OK
				else {
					// Use the converted value only if it is all blanks
					boolean allSpaces = val.length() > 0;
					// allSpaces starts false for an empty conversion, so an empty result never
					// replaces value2; the first non-blank character ends the scan.
					for (int index = 0; index < val.length(); index++){
						if (val.charAt(index) != ' '){
							allSpaces = false;
							break;						
						}
					}
					if (allSpaces){
						value2 = val; //preserve trailing spaces
					}
				}							
			}
			return compareString(relation, value1, value2, dflt);

		case 19 : // QUAL
			
				// Same blank-conversion rule as ELEM; the value2 != null guard here does the job
				// of ELEM's early return.
				if ((value1 ==null || value1.equals("")) && value2!=null){
					String val = ClSyntax.convertHex(value2);
					if (val.equals(value2))
						;// OK
					else {
						boolean allSpaces = val.length() > 0;
						for (int index = 0; index < val.length(); index++){
							if (val.charAt(index) != ' '){
								allSpaces = false;
								break;						
							}
						}
						if (allSpaces){
							value2 = val; //preserve trailing spaces
						}
					}
				}
	            return compareString(relation, value1, value2, dflt);
         // The codes 20 (ZELEM), 23 (LABEL), 24 (COMMENT), 0 and NONE have no case above, so they
         // end here, are logged and count as not satisfied.
         default :

            IBMiRSEPlugin.logError(
               "ClTypes compare: Unknown type in compare " + valueType);
            return false;
      }

      // Keep trailing spaces of a blank hex comparison value
      if ((value1 ==null || value1.equals("")) && value2!=null){
		// Only CHAR and the name-like group reach this step, because every other case returns
		// inside the switch.
		String val = ClSyntax.convertHex(value2);
		if (val.equals(value2))
			;// OK
		else {
			// As in ELEM and QUAL, an empty conversion leaves allSpaces false, so value2 keeps its
			// text.
			boolean allSpaces = val.length() > 0;
			for (int index = 0; index < val.length(); index++){
				if (val.charAt(index) != ' '){
					allSpaces = false;
					break;						
				}
			}
			if (allSpaces){
				value2 = val;
			}
		}
      }
      
      // CHAR skips trimming so that blanks inside a quoted value, kept by stripQuotes, still
      // count; the other types are trimmed by compareString.
      if (3 == valueType) {
          return compareStringWithoutTrimming(relation, value1, value2, dflt);
      } else {
          return compareString(relation, value1, value2, dflt);
      }
      
   }

   static final boolean compareLong(
      int relation,
      /* the value being tested */
	  String arg1,
      /* the value arg1 is compared to */
	  String argument
   ) {

      // Passes no default and radix 10, so SPCFD and UNSPCFD compare the tested value against a
      // default of 0.
      return compareLong(relation, arg1, argument, null, 10);

   }

   /**
    * Assumes all validation has already been done.  Plus
    * it assumes that unsigned long 4  is not possible.
    *
    */
   static final boolean compareLong(
      int relation,
      /* the value being tested */
	  String arg1,
      /* the value arg1 is compared to */
	  String arg2,
      /* the default value */
	  String dft,
      int radix) {

	  // All three start at 0, so a null, blank or unparsable argument compares as 0. For example,
	  // arg1 "" with GT against "-1" gives 0 > -1, which is true.
	  long value1 = 0;
	  long value2 = 0;
	  long dftValue = 0;
      try {
          if ( arg1 !=null  )
          {    arg1 = arg1.trim();
	          if (!arg1.equals("")) {
	              if ( radix == 10) {
	            	  // Radix 10 parses through Double, so "1.5E2" gives 150 and "-2.9" gives -2,
	            	  // since longValue truncates toward zero. Values beyond the long range clamp
	            	  // to Long.MAX_VALUE or Long.MIN_VALUE.
	            	  value1 = Double.valueOf(arg1).longValue();
	              }
	              else {
	            	  // Any other radix uses Long.valueOf, which rejects decimal points and
	            	  // exponents.
	            	  value1 = Long.valueOf(arg1, radix).longValue();
	              }
	          }
          } // if arg1 !=null
       
          
          if ( arg2 !=null  )
          {    arg2 = arg2.trim();
	          if (!arg2.equals("")) {
	              if ( radix == 10) {
	            	  value2 = Double.valueOf(arg2).longValue();
	              }
	              else {
	            	  value2 = Long.valueOf(arg2, radix).longValue();
	              }
	          }              
          } // arg2 != null
          
          if ( dft !=null  )
          {    dft = dft.trim();
	          if (!dft.equals("")) {
	              if ( radix == 10) {
	            	  dftValue = Double.valueOf(dft).longValue();
	              }
	              else {
	            	  dftValue = Long.valueOf(dft, radix).longValue();
	              }
	          }
          }
      } catch (NumberFormatException e) {

          // Parsing stops at the argument that fails: earlier arguments keep their parsed values,
          // later ones stay 0, and the relation is still evaluated on those numbers.
          IBMiRSEPlugin.logError(
             "ClTypes : Number format exception in compareInt 1:'"
                + arg1
                + "'  2:'"
                + arg2
                + "' d:'"
                + dft
                + "'");
          e.printStackTrace();
      }

      switch (relation)
      /* the relation */
      {
         // ALWAYS ignores all three values.
         case ALWAYS :
            return true;
            /* the special relations */
            case SPCFD :
                /*
                 * An arg that is missing a value is treated as not specified;
                 * a value equal to the default is not specified either.
                 */                
               if ( arg1 == null || arg1.equals("")) {
            	   return false;
               }
               // The default is compared as a number, so a value of "05" with a default of "5"
               // counts as not specified. With a null default, dftValue is 0, so a value of "0"
               // also counts as not specified.
               if (dftValue == value1) {
            	   return false;
               }
               return true;
               
            // UNSPCFD returns the exact opposite of SPCFD for every input.
            case UNSPCFD :
               if ( arg1 == null || arg1.equals("")) {
            	   return true;
               }
               if (dftValue == value1) {
            	   return true;
               }
               return false; 
         case GT :
         case NL :
            if (value1 > value2) {/* GT compare */
               return true;
            }
            return false;

         case EQ :
            if (value1 == value2) {
               return true;
            }
            return false;

         case LT :
            if (value1 < value2) {
               return true;
            }
            return false;

         case NE :

            if (value1 != value2) {
               return true;
            }
            return false;

         case LE :
         // Not greater is the same test as less than or equal.
         case NG :
            if (value1 <= value2) {/* LE compare */
               return true;
            }
            return false;

         case GE :
            if (value1 >= value2) {
               return true;
            }
            return false;

         default :
            /*
             * An undefined relation (e.g. NONE) is logged and treated as satisfied.
             */
            IBMiRSEPlugin.logError(
               "ClTypes: Unknown relation " + relation + " in compareInt");
            return true; //if its garbage I should always return true.
      }

   }

   /**
    * A null tested or comparison value becomes "" before trimming, so the ordering relations never
    * see null from this path. A null default stays null, so it never equals a value.
    */
   static final boolean compareString(
      /* the relation */
		  int relation,
      /* the value being tested */
		  String arg1,
      /* the value arg1 is compared to */
		  String arg2,
		  String dft) {
      
      String value1 = "";
      String value2 = "";
      
      if (arg1 != null) {
          value1 = ClSyntax.trim(arg1); 
      }
      if (arg2 == null) {
         value2 = "";
      }
      else {
    	  value2 = ClSyntax.trim(arg2);
      }
      if ( dft != null ) {
          dft = ClSyntax.trim(dft);
      }
      return compareStringWithoutTrimming(relation, value1, value2, dft);
   }      
      
   /**
    * The values are used exactly as given, including leading and trailing blanks. EQ and NE call
    * value2.equals, so value2 must be non-null for them.
    */
   static final boolean compareStringWithoutTrimming(
		   /* the relation */
		   int relation,
		   /* the value being tested */
		   String value1,
		   /* the value value1 is compared to */
		   String value2,
		   String dft) {
      switch (relation)
      {
         case ALWAYS :
            return true;

           /* the special relations */
         case SPCFD :

        	 /*
        	  * A missing value, an empty value or a value equal to the
        	  * default counts as not specified.
        	  */    
       		if (value1 == null )  {
        		return false;	
    		} else if (value1.equals(dft) ) {
    			return false;
    		} 
       		else if (value1.length() == 0){
        			return false;
        	}
        	return true;
      
         case UNSPCFD :


            // Mirrors SPCFD: null, equal to the default, or empty all count as unspecified.
            if (value1 == null)  {
            	return true;	
        	}
        	else if (value1.equals(dft) ) {
        		return true;
        	} 
        	else if (value1.length() == 0) {
                    return true;
            }
    	return false;
         
         case GT :
            // Ordering uses unsigned cp037 byte order, not Java char order.
            if (ebcdicCompare(value1, value2)>0){/* GT compare */
               return true;
            } 
            return false;

         case EQ :

            // EQ and NE compare the strings directly, without the convertHex step that
            // ebcdicCompare applies to both sides.
            if (value2.equals(value1)) {
               return true;
            }
            return false;

         // Not less is treated as greater than or equal, which holds when ebcdicCompare returns 0
         // or more.
         case NL :
         case GE :
            if (ebcdicCompare(value1 ,value2)>=0){
               return true;
            } 
            return false;

         case LT :
            if (ebcdicCompare(value1 ,value2)<0) {
               return true;
            }
            return false;

         case NE :

            if (!value2.equals(value1)) {
               return true;
            }
            return false;

         case LE :   
         case NG : 

            // Shared by LE and NG; holds when ebcdicCompare returns 0 or less.
            if (ebcdicCompare(value1 ,value2)<=0){
               return true;
            }
            return false;
            
         default :
            /*
             * An undefined relation (e.g. NONE) is logged and treated as not satisfied.
             */
            IBMiRSEPlugin.logError(
               "ClTypes: Unknown relation " + relation + " in compareString.");
            return false; 

      }
   }

   /**
    * Returns -1, 0 or 1. Both strings first pass through ClSyntax.convertHex and are then encoded
    * in the EBCDIC code page cp037, so digits sort after letters, unlike ASCII order. An encoding
    * failure is logged and gives -1.
    */
   static final int ebcdicCompare(String first, String second) {
      try { byte[] bytesOne = null;
      byte[] bytesTwo = null;
      second = ClSyntax.convertHex(second);
      first = ClSyntax.convertHex(first);
         try {
         // If the lower-case charset name is rejected, the capitalized alias is tried; a second
         // failure reaches the outer catch.
         bytesOne = first.getBytes("cp037");
         bytesTwo = second.getBytes("cp037");
         }
         catch (UnsupportedEncodingException e) {
             bytesOne = first.getBytes("Cp037");
             bytesTwo = second.getBytes("Cp037");          
         }
         // A non-empty value is greater than an empty one
         if (bytesTwo.length == 0 && bytesOne.length > 0) {
            return 1;
         }
         int len = bytesOne.length;      
         for (int i = 0; i < len; i++) {
            // Java bytes are signed, so adding 256 to negative bytes gives their unsigned value:
            // -63 becomes 193, which keeps high code points above low ones.
            int bytesOneInt = bytesOne[i];
            int bytesTwoInt = bytesTwo[i];
            if (bytesOne[i]<0){ 
               bytesOneInt=bytesOneInt+256;
            }
            if (bytesTwo[i]<0){
               bytesTwoInt=bytesTwoInt+256;
            }      
            // At the last byte of second, equal lengths are decided by that byte alone; a longer
            // first returns 1 at that point without comparing the byte. Because the loop returns
            // here, i never runs past the end of bytesTwo.
            if (i==bytesTwo.length-1){
               if (i==bytesOne.length-1){
                  if (bytesOneInt<bytesTwoInt){
                     return -1;
                  } else if (bytesOneInt>bytesTwoInt){
                     return 1;
                  } else {
                     return 0;
                  }
               } else {
                  return 1;
               }
            }
            
            // An earlier differing byte decides the result by its unsigned value.
            if (bytesOneInt<bytesTwoInt){
               return -1;
            } else if (bytesOneInt>bytesTwoInt){
               return 1;
            }
         }
         // Reached when first runs out before second, with an equal prefix so far, and also when
         // both strings are empty.
         return -1;
      }
      catch (UnsupportedEncodingException e) {
         IBMiRSEPlugin.logError("ClTypes: Unsupported Encoding Exception.");
      } 
     // Reached only after the UnsupportedEncodingException has been logged.
     return -1; 
   }


   /**
    * Message numbers are declared in one statement with gaps between them; each name has a
    * distinct value, so a new constant must pick an unused number.
    */
   static final int 
   MESSAGE_INVALID_EXPR_LOC		= 1,
   MESSAGE_INVALID_SEL_PROMPT_LOC					= 3,
   MESSAGE_INVALID_SEL_PROMPT_BLANK 				= 4,
   MESSAGE_INVALID_COMMENT						= 7,
   MESSAGE_INVALID_MINUS_SEL_PROMPT					= 8,
   MESSAGE_MAX_NESTING							= 10,
   MESSAGE_UNMATCHED_PAREN						= 13,	
   MESSAGE_UNMATCHED_APOST 			 			= 14,
   MESSAGE_INVALID_LABEL_NAME					  	= 15,	
   MESSAGE_INVALID_SELECTIVE_PROMPT				  	= 16, 
   MESSAGE_NO_END_COMMENT = 17,
   MESSAGE_INVALID_NOT_QUOTED = 18,
   MESSAGE_INVALID_BIF					   			= 19,
   MESSAGE_NOTVALID_FOLLOWING 			 			= 20,
   MESSAGE_EXPR_BRACKETS							= 22,
   MESSAGE_LIBRARY_NOT_FOUND					   	= 28,				
   MESSAGE_COMMAND_NOT_FOUND					  	= 30, 
   MESSAGE_NOT_AUTHORIZED_CMD				   	 	= 32,	
   MESSAGE_INVALID_CMD_NAME					   	= 33,				
   MESSAGE_TOO_MANY_LABELS						= 34,
   MESSAGE_INVALID_LIB_NAME						= 35,
   MESSAGE_LABEL_TOO_LONG						= 38,
   MESSAGE_MULTIPLE_SPECIFIED					= 42,
   MESSAGE_INVALID_KEYWORD						= 43,
   MESSAGE_POS_AFTER_KWD						= 44,		
   MESSAGE_TOO_MANY_QUALIFIERS					= 45,		
   MESSAGE_TOO_MANY_VALUES						= 46,				
   MESSAGE_LIST_NOT_NEEDED						= 47,
   MESSAGE_LIST_NOT_NEEDED_QUAL					= 48,
   MESSAGE_TOO_MANY_ITEMS						= 49,
   MESSAGE_EXP_NOT_ALLOWED_PARM				    = 50,
   MESSAGE_BIF_ARG_LEN							= 51,	
   MESSAGE_BIF_ARG_NOT_ALLOWED					= 52,	
   MESSAGE_BIF_VAR_NOT_ALLOWED				 	= 53, 	
   MESSAGE_BIF_ARG_VAR_LEN					 	= 54,
   MESSAGE_BIF_INVALID			  				= 56,
   MESSAGE_BIF_MIN_NUM_PARMS                    = 57,
   MESSAGE_BIF_MAX_NUM_PARMS                    = 58,
   MESSAGE_BIF_VAR_REQUIRED       				= 59,
   MESSAGE_NOT_ENOUGH_IN_LIST					= 62,
   MESSAGE_TOO_MANY_LIST_ITEMS					= 63,
   MESSAGE_TOO_MANY_POS_PARMS					= 65,
   MESSAGE_BIF_ARGUMENT_TYPE					= 66,
   MESSAGE_QUALIFIER_REQUIRED					= 70,
   MESSAGE_PARM_REQUIRED						= 71,
   MESSAGE_VALUE_TOO_LONG						= 74,
   MESSAGE_VALUE_REQ_LENGTH					= 75,
   MESSAGE_VALUE_NOT_NUMERIC					= 76,
   MESSAGE_INVALID_DEC_POINT					= 77,
   MESSAGE_INVALID_NAME							= 78,
   MESSAGE_INVALID_GNAME						= 79,
   MESSAGE_INVALID_LOGICAL						= 80,
   MESSAGE_VARIABLE_REQUIRED					= 81,
   MESSAGE_INVALID_DATE							= 82,      		
   MESSAGE_INVALID_TIME							= 83,				
   MESSAGE_RESTRICTED_VALUE						= 84,			
   MESSAGE_WITHIN_RANGE							= 85,			
   MESSAGE_RANGE_GT							    = 86,	
   MESSAGE_RANGE_EQ							    = 87,	
   MESSAGE_RANGE_GE							    = 88,
   MESSAGE_RANGE_LT							    = 89,
   MESSAGE_RANGE_NE							    = 90,
   MESSAGE_RANGE_LE							    = 91,
   MESSAGE_SPC_VALUE_IN_LIST					= 94,
   MESSAGE_NUM_TOO_LARGE						= 95,
   MESSAGE_INVALID_HEX							= 97,
   MESSAGE_INVALID_DEC							= 98,
   MESSAGE_FLOAT_LARGE							= 100,
   MESSAGE_VAR_NOT_ALLOWED						= 103,
   MESSAGE_EXP_NOT_ALLOWED						= 104,			
   MESSAGE_BIF_NOT_ALLOWED						= 105, 		 			
   MESSAGE_VARIABLE_TOO_LONG					= 106,
   MESSAGE_FLOAT_SMALL							= 111,
   MESSAGE_FLOAT_EXPONENT						= 112,
   MESSAGE_QUESTION_SEL_PROMPT_REQ		     	= 116,
   MESSAGE_REQ_PARM_SEL_PROMPT		 			= 117,
   MESSAGE_EXPRESSION_SYNTAX					= 120,			
   MESSAGE_SIGN									= 127,					
   MESSAGE_EXPRESSION_NOT						= 128,
   MESSAGE_EXPR_CHARACTER					 	= 129,  
   MESSAGE_EXPR_ARITHMATIC						= 130,
   MESSAGE_EXPR_RELATIONAL		 				= 131,				
   MESSAGE_EXPR_LOGICAL							= 132,
   MESSAGE_INVALID_SNAME						= 133,
   MESSAGE_INVALID_CNAME						= 134,
   MESSAGE_REL_GT								= 141,
   MESSAGE_REL_EQ								= 142,
   MESSAGE_REL_GE								= 143,
   MESSAGE_REL_LT								= 144,
   MESSAGE_REL_NE								= 145,
   MESSAGE_REL_LE							    = 146,			  				 									
   MESSAGE_BIF_ARG_INVALID					    = 181,
   MESSAGE_CMD_TOO_LONG							= 183,
   MESSAGE_PATH_ASTERISK						= 186,
   MESSAGE_WILDCARD_IN_PATH					    = 188,  
   MESSAGE_PATH_MISMATCHED 			 			= 189,
                                                
   
   /* this is the message id used by the generic dialog as a place-holder. */
   MESSAGE_NO_CMD                               = 781,	
   MESSAGE_ERROR_HIDDEN_PARM			        = 6824,
   //Element list value is not one of the values specified for this element.
   MESSAGE_VALUE_NOT_ALLOWED                    = 6833,
   MESSAGE_HELP_NOT_DEFINED                     = 6839;

   
   /**
    * Default selective prompt character.
    */
   static final char DEFAULT_SELECTIVE_PROMPT = ' ';
/**
    * The maximum number of "non-special characters" for a data value
    */
   public static final int      NSCHAR        = 25;
}
