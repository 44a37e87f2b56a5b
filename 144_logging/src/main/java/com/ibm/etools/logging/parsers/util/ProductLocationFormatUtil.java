package com.ibm.etools.logging.parsers.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to determine the type of format the location Id is in
 *
 */
public class ProductLocationFormatUtil {
			
	Pattern regex  = null;
    public static Pattern ipv4regex = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d");    
    Matcher matcher;
    
    /**
     * Entry point method for this class
     * 
     * @param localHostId to be tested
     * @return type of localhost id
     * 
     */
    public static String getLocationType(String localHostId){

    	try{
	        // Any colon is taken as IPv6, so text like host:port is reported as IPV6.
	        if (localHostId.indexOf(':') != -1){
	            return "IPV6";
	        }            
	        
	        // Look for a dotted numeric address
	        
	        Matcher matcher = ipv4regex.matcher(localHostId);
	        if(!matcher.find()){
	        	return "Hostname";
	        }
	        
	        return "IPV4";
    	}catch(Exception e){
    		// A null id lands here through the NullPointerException.
    		return "Unknown Host";
    	}
    }

}
