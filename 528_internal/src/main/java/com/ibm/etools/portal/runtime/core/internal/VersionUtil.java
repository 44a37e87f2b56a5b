package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.icu.util.StringTokenizer;

/**
 * Version comparison utility methods
 */
public class VersionUtil {
    
    /**
     * Get version to digit number specified e.g. 
     * <li>getVersion(5.0.0,3) returns 5.0.0</li>
     * <li>getVersion(5.0.0,2) returns 5.0</li>
     * <li>getVersion(5.0,3) returns 5.0.0</li>
     *
     * @param input version 
     * @param number of digits
     * @return
     */
    public static String getVersion( String input , int digits) {
        if ( input == null) {
            return null;
        }
        
        String ret = "";
        // The tokenizer skips empty parts, so "5..1" yields "5" and "1" and pads as if they were
        // adjacent.
        StringTokenizer strTok = new StringTokenizer(input, ".");
        
        // Extra parts beyond digits are dropped and missing ones become "0"; with digits of zero
        // or less the result is empty.
        for ( int i = 0; i < digits ; i++ ) {
            if ( i > 0 ) {
                ret += ".";
            }
            if ( strTok.hasMoreTokens() ) {
                ret += strTok.nextToken();
            }
            else
            {
                ret += "0";
            }
        }
        
        return ret;
    }
    
    /**
     * get number of digits in version    
     * 1.0.0 = 3
     * 5.0.0 = 3
     * 
     * @param ver
     * @return
     */
    public static int getNumDigits(String ver) {
                
        // An empty version has zero parts, and padding it with getVersion gives all zeros.
        if ( (ver == null ) || ver.equals("") ) {
            return 0;
        }

        int num = 1;
        int pos = 0;
        // Counts each '.', so "5..0" gives 3; a leading or trailing dot also adds a count even
        // though the tokenizer skips empty parts.
        while ( ((pos = ver.indexOf('.',pos)+1) != 0) ) {
            num++;
        }
        
        return num;        
    }
    
    /**
     * Return max digits in both versions
     *  
     * @param ver1
     * @param ver2
     * @return
     */
    public static int getMaxDigits( String ver1, String ver2) {
        int digits1 = getNumDigits(ver1);
        int digits2 = getNumDigits(ver2);
        
        if ( digits1 > digits2 ) {
            return digits1;
        }
        return digits2;
    }    
    
    /**
     * compare versions 
     * 
     * @param ver1
     * @param ver2
     * @return
     */
    public static boolean isEqual( String ver1, String ver2) {
                
        // Unlike compare, a null version is never equal, even to another null.
        if ( (ver1 == null ) || (ver2 == null )){
            return false;
        }
        
        // Padding to the longer length makes "5" equal to "5.0.0", but the parts are compared as
        // text, so "05" is not equal to "5".
        int digits = getMaxDigits(ver1, ver2);
        return getVersion(ver1, digits).equals(getVersion(ver2, digits));       
    }
    
    /**
     * This method compares two versions and returns true if they are compatible, 
     * each version is the same up to 2 digits (major version) and then if they are 
     * a 5.0.x the third digit is compared also. This will allow 5.0.x to be 
     * incompatible with 5.1.x but 5.1.x with 5.1.0.x to be compatible       
     * 
     * @param ver1
     * @param ver2
     * @return
     */
    public static boolean isCompatible( String ver1, String ver2) {
        
        // A null version surfaces here as a NullPointerException from equals and is reported as
        // not compatible.
        try {
            // Compare down to second digit
            String version = getVersion( ver1, 2);
            if (  !version.equals(getVersion( ver2, 2)) ) {
                return false;
            }
            
            // if 5.0 compare third digit
            if ( version.equals("5.0")){
                return getVersion(ver1, 3).equals(getVersion( ver2, 3));
            }
            
            return true;
        }
        catch ( NullPointerException e ) {
        }
        return false;       
    }
    
    /**
     * Returns difference in version numbers 
     * 5.0.0 and 5.1.0 = -1 because it is lower
     * 5.0.0 and 5.0.0 returns 0 because they are equal
     *    
     * @param ver1
     * @param ver2
     * @return
     */
    public static int compare( String ver1, String ver2 ) {
        
        // A null version counts as equal here, so every ordering check below treats null as equal
        // to anything.
        if ( (ver1 == null ) || (ver2 == null )){
            return 0;
        }
        
        // Both sides are padded to the same length, so "5.1" and "5.1.0" compare as equal.
        int digits = getMaxDigits(ver1, ver2); 

        ver1 = getVersion(ver1, digits);
        ver2 = getVersion(ver2, digits);

        StringTokenizer strTok1 = new StringTokenizer(ver1, ".");
        StringTokenizer strTok2 = new StringTokenizer(ver2, ".");
        
        while ( strTok1.hasMoreTokens() && strTok2.hasMoreTokens() ) {
            
            int num1, num2;
           
            num1 = Integer.parseInt(strTok1.nextToken());
            // Every token is parsed as a decimal int, so a part like "1a" or one past the int
            // range throws NumberFormatException to the caller.
            num2 = Integer.parseInt(strTok2.nextToken());
            
            if ( num1 > num2 ) { 
                return 1;
            }
            else
            if ( num1 < num2 ) { 
                return -1;
            }
        }
        return 0;
    }

    /**
     * Returns true if the version 1 is greater than version 2
     * 
     * @param ver1
     * @param ver2
     * @return
     */
    public static boolean isGreater( String ver1, String ver2) {
        if ( compare( ver1, ver2 ) > 0 ) {
            return true;
        }
        
        return false;
    }
    
    public static boolean isLower( String ver1, String ver2) {
        if ( compare( ver1, ver2 ) < 0 ) {
            return true;
        }
        
        return false;
    }
    
    public static boolean isGreaterThanOrEqualTo( String ver1, String ver2) {
        if ( compare( ver1, ver2 ) >= 0 ) {
            return true;
        }
        
        return false;
    }
    
    public static boolean isLessThanOrEqualTo( String ver1, String ver2) {
        if ( compare( ver1, ver2 ) <= 0 ) {
            return true;
        }
        
        return false;
    }    

}
