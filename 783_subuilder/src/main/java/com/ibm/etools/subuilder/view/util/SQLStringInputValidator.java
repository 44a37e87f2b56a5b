/*
 * Checks a Text widget's content as an SQL identifier for a given type, operating system, database
 * version and language. The constructor stores those settings and derives from them a maximum
 * length and a platform code. Each edit or focus loss recomputes the maximum and runs
 * checkSQLIdentifier. That method strips enclosing double quotes, checks emptiness and length, and
 * for some type and language pairs checks each character. The message it builds is stored with
 * setErrormsg before the base class shows it on the page.
 */
package com.ibm.etools.subuilder.view.util;

import com.ibm.db2.tools.common.smartx.support.SmartResources;
import com.ibm.db2.tools.common.smartx.support.SmartUtil;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.db2.tools.common.support.SQLIdentifier;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/** 
 * besides protecting the hard limit (128) for strings this validator evaluates the string input
 */
public class SQLStringInputValidator extends StringInputValidator
{
    private int type = -1;
    private int os = -1;
    /**
     * Set only by setOS, derived from os, and passed to the SQLIdentifier character checks.
     */
    private int platform_common;
    private int db2_version = -1;
    private String language = "";    
    
    /**
     * 
     * @param text text widget to check input for
     * @param parentPage dialog page the text widget is associated with
     * @param errormsg text to display on invalid input
     * @param observedControls controls to dis-/enable based on whether input is valid
     * @param type data call type 
     * @param os operating system 
     * @param db2_version db2 version
     * @param min_length lower bound for string length
     */
    public SQLStringInputValidator(Text text, DialogPage parentPage, String errormsg, Control[] observedControls,
            int type, int os, int db2_version, String language, int min_length)
    {        
        // 128 is only a starting maximum; the next line replaces it from the arguments, because
        // the type, os and version fields are not yet set here.
        super(text,parentPage, errormsg, observedControls, min_length, 128);        
        setMaxLength(determineMaxLength(type, os, db2_version));
        setOS(os);
        setDBVersion(db2_version);
        setType(type);
        setLanguage(language);
    }
        
    protected boolean validateValue(String input_value)
    {       
       return validateString(input_value);       
    }

    private boolean validateString(String input_value)
    {
        // Recomputed on every check so that later setType, setOS or setDBVersion calls change the
        // allowed length.
        setMaxLength(determineMaxLength(type, os, db2_version));
        setErrormsg("");
        
        String debugInfo = "";        
        boolean valid = checkSQLIdentifier(input_value, platform_common);
        return valid;       
    }
    
    
    private boolean checkSQLIdentifier(String name_value, int platform)
    {         
        boolean valid = true;  
        boolean has_quotes = false;
        String sx_message = "";
        // 34 is the character code of the double quote, compared against char values below.
        int quote = 34;
        
        // Empty input returns at once with its message, before charAt(0) below could throw.
        if(name_value.length() == 0)
        {
            sx_message = SmartResources.get(73);
            setErrormsg(sx_message);
            return false;
        }
        
        StringBuffer invalid = new StringBuffer();        
        int ichkerr = 0;        
        String str = name_value;
        int nlength = name_value.length();
        
       //------------------------------------------------------------
       // identifier beginning with a double quote
       //------------------------------------------------------------
        
        if (name_value.charAt(0) == quote)
        {	        
            // Used at the character-check condition: quoted names skip those checks for type 5
            // with Java and type 7 with SQL, but not for type 5 with SQL.
            has_quotes = true;
            
           //-- a lone quote is not a valid delimited identifier
	       
	        if(nlength == 1)
	        {	 
	            // str still holds the lone quote here, so the length and character checks below
	            // still run on it.
	            sx_message = SmartResources.get(37);
	            valid = false;               
	        }
	        else
	        {	        
		        //
		        // the enclosing quotes must be at the head and tail of the string
		        //	        
		        str = name_value.substring(1);
		        // After the leading quote is dropped, the last character must also be a quote; for
		        // "AB" in quotes, str is AB plus a quote and last_index is 2.
		        int last_index = str.length()-1;
		        char charN = str.charAt(last_index);
		        
		        if (charN != quote)
		        {
		            sx_message = SmartResources.get(37);
		            valid = false;
		        } 
		        else 
		        {
		            // str becomes the inner content, AB in the example, whose length equals
		            // last_index, so the loop below covers every inner character.
		            str = str.substring(0,last_index);
		            
		            if((type == 5) && language.equals("Java")
			            || (type == 7) && language.equals("SQL"))
			        {
		                int ndbl_quotes = 0;
		                for(int i = 0; i < last_index; i++)
				        {
				            char element = str.charAt(i);
				            if(element == quote)
				                ndbl_quotes++;
				        }
				        
				        // An odd count of inner quotes fails: one quote inside fails, two pass,
				        // none passes.
				        if(ndbl_quotes > 0)
				            if((ndbl_quotes % 2) != 0)
               		        {
               		            sx_message = SmartResources.get(38);
               		            valid = false;
				            }
			        }
		        }
	        }
        }	        
	        
    //-----------------
    // is it empty ?
    //-----------------
	        
        if(str.length() == 0)
        {
            // The empty and length checks measure the unquoted content, so delimiting quotes don't
            // count toward the limit. A quoted name of 20 characters passes an 18-character
            // maximum. This assignment replaces any quote message set above, while the character
            // checks below append to it.
            sx_message = SmartResources.get(73);
            valid = false;
        }
        else
        {
    //------------------------------
    // length within bounds - min|max ?
    //------------------------------
            if(str.length() < getMinLength() || str.length() > getMaxLength())
            {
                sx_message = SmartResources.get(52, new Object[]{ new Integer(getMaxLength())});
                valid = false;
            }
        }	
        
        // && binds tighter than ||, so this means type 5 with SQL whether quoted or not, or type 5
        // with Java or type 7 with SQL when unquoted.
        if( (type == 5 && language.equals("SQL")) ||
	        (type == 5 && language.equals("Java")) && !has_quotes ||
	        (type == 7 && language.equals("SQL")) && !has_quotes)            
	    {    
            // Uppercased first, so lower-case letters are judged by their upper-case form.
            str = AssistManager.toUpperCase(str);	        
        	        
	        if (str.length() > 0)
	        {
	            // Only the first character must be an ordinary character for the platform; digits
	            // and underscores are accepted only after it.
	            if (!SQLIdentifier.isOrdinaryChar(str.charAt(0),platform))
	            {
	                sx_message = sx_message + " " + SmartResources.get(45);
	                valid = false;
	            }
	
		        // The first character is dropped even when it failed, so the loop checks only the
		        // rest.
		        str = str.substring(1);          
		        
	            int nnewlength = str.length();
	            for(int i = 0; i < nnewlength; i++)
	            {                	                	                	                	           
	                char charN = str.charAt(i);	           	               	                
	                
	                if ( charN == '_' ||
	                     SQLIdentifier.isOrdinaryDigit(charN) ||
	                     SQLIdentifier.isOrdinaryChar(charN,platform) )
	                     continue;
	                else
	                {
	                    ichkerr++;
	                    if(invalid.length() > 0)
	                        invalid.append(' ');
	       
	          		// Bad characters are listed separated by spaces, and a space character is
	          		// shown as a resource string so it stays visible. For input A-B C the list
	          		// holds the hyphen and that string, and ichkerr ends at 2.
	          		if ( java.lang.Character.isSpaceChar(charN) ){
                                     invalid.append( SmartUtil.getString(215) );                                       
                                     }
                                else
	                     invalid.append(charN);	      
	                }
	            }
	
	            if (ichkerr > 0)
	            {
	                valid = false;
	                Object[] args = { invalid.toString() };	
	                // Two or more bad characters use message 47 and a single one uses 46; both
	                // take the list as their argument.
	                if (ichkerr>1)
	                    sx_message = sx_message + " " + SmartResources.get(47, args);
	                else
	                    sx_message = sx_message + " " + SmartResources.get(46, args);
	            }
	        }
		} 
        
        // Stored even when valid; showResult displays it only when valid is false and clears the
        // page message otherwise.
        setErrormsg( sx_message ); 
        return valid;
    }
    
        
    private static int determineMaxLength(int type, int os, int db2_version)
    {
        // Defaults to 128. Type 5 gives 18 only for os 1 with version 7, otherwise 128. Type 7
        // gives 128 for os 2 and 18 for any other os. Any other type keeps 128.
        int max_length = 128;     
        
        switch(type)
        {
            case 5:                
                switch(os)
                {
                    case 1:
                        switch(db2_version)
                        {
                            case 7:
                                max_length = 18;
                                break;

                            case 8:
                                max_length = 128;
                                break;

                            default:
                                break;
                        }
                        break;                        
                    
                    default:
                        max_length = 128;
                        break;                        
                }
                
                break;
                
            case 7:                
                    
                switch(os)
                {
                    case 2:
                        max_length = 128;
                        break;                        
                    
                    default:
                        max_length = 18;
                        break;                        
                }
                
                break;
                
        }
        
        return max_length;
    }
    
    
    public boolean isValid(String name_value)
    {                   
        // Checks the given string instead of the widget text and does not recompute the maximum
        // length first; its message still replaces errormsg. The no-argument isValid inherited
        // from StringInputValidator checks length only.
        return checkSQLIdentifier(name_value, platform_common);
    }
    
    public int getType()
    {
        return type;
    }

    public int getOS()
    {
        return os;
    }

    public int getDBVersion()
    {
        return db2_version;
    }
    
    public String getLanguage()
    {
        return language;
    }




    public void setType(int i)
    {
        type = i;
    }

    /**
     * sets the operating system and derives the platform used for identifier checks
     */
    public void setOS(int i)
    {
        os = i;
        // os 1 maps to platform 2, os 2 to 4, os 3 to 1, and any other value to 16. The
        // constructor always calls this method, so platform_common is set before any check runs.
        switch(os)
        {
            case 1:
                platform_common = 2;
                break;
                
            case 2:
                platform_common = 4;
                break;
                
            case 3:
                platform_common = 1;
                break;
                
            default:
                platform_common = 16;
                break;
        }       
        
        
    }

    public void setDBVersion(int i)
    {
        db2_version = i;
    }
    
    public void setLanguage(String string)
    {
        language = string;
    }

}
