package com.ibm.etools.portal.internal.utils;

import com.ibm.icu.util.StringTokenizer;

import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Utility methods to work with a version
 * 
 */
public class VersionUtil {

	/**
	 * Returns a substring of the given version. 
	 * The number of digits in the version are limited to the given number.
	 * 
	 * @param ver
	 * @param digits The max number of digits in the returned substring version
	 * @return String
	 */
	public static String getVersion(String ver, int digits) {
		if(ver==null) return null;
		String ret = "";
		StringTokenizer strTok = new StringTokenizer(ver, ".");
		for(int i=0; i<digits; i++) {
			if(i>0) ret += "."; 
			if(strTok.hasMoreTokens()) {
				ret += strTok.nextToken();
			} else {
				ret += "0";
			}
		}
		return ret;
	}	
	
	/**
	 * Returns the number of dot-separated digits a given
	 * version has.
	 * @param ver
	 * @return int
	 */
	public static int getNumDigits(String ver) {
		if(ver==null || ver.equals("")) return 0;
	    int num = 1;
	    int pos = 0;
	    while((pos=ver.indexOf('.', pos)+1)!=0) num++;
	    return num;
	}
	
	/**
	 * @param ver1
	 * @param ver2
	 * @return int The max number of digits between the versions
	 */
	public static int getMaxDigits(String ver1, String ver2) {
		int digits1 = getNumDigits(ver1);
		int digits2 = getNumDigits(ver2);		
		if(digits1 > digits2) 
			return digits1;
		return digits2;
	}
	
	/**
	 * 
	 * @param ver1 First version number
	 * @param ver2 Second version number
	 * @return boolean 
	 * If both versions, padded to equal length, have the same digits.
	 */
	public static boolean isEqual(String ver1, String ver2){
		if(ver1==null || ver2==null) return false;
		// Both sides are padded to the longer length, so "6.1" and "6.1.0" count as equal.
		int digits = getMaxDigits(ver1, ver2);
		return getVersion(ver1, digits).equals(getVersion(ver2, digits));
	}
	
	/**
	 * @param ver1 portal or wps or wasce installation version
	 * @param ver2 portal or wps or wasce installation version
	 * @return boolean
	 * 
	 * Compares the first two digits of the current WebSphere Portal installations.
	 * For version 5.0 servers, also compare the third digit. 
	 * For other servers, limit the number of digits to be checked to the first 2.
	 */
	
	public static boolean isCompatible(String ver1, String ver2) {
		try {
			//limit the number of digits to be checked to the first 2
			String version = getVersion(ver1, 2);
			// A null version makes getVersion return null, and the NullPointerException from
			// equals is caught below as "not compatible".
			if(!version.equals(getVersion(ver2, 2))) {
				return false;
			}
			if(!version.equals("5.0")){
				return true;
			} else {
				// Only 5.0 also needs the third segment to match: 5.0.1 and 5.0.2 differ, while
				// 6.1.0 and 6.1.5 match.
				return getVersion(ver1, 3).equals(getVersion(ver2, 3));	
			}
			
		} catch(NullPointerException e) {
			return false;
		}
	}
	
	public static boolean isSimilar(String ver1, String minVersion) {
		try {
			String version = ver1.split(" ")[0];
			version = getVersion(ver1, 3);
			if(!version.equals(getVersion(minVersion, 3))) {
				return false;				
			}
			// A last segment that is not a number throws NumberFormatException, which the catch
			// below does not handle.
			if((Integer.parseInt(ver1.substring(ver1.lastIndexOf(".") + 1))) >= (Integer.parseInt(minVersion.substring(minVersion.lastIndexOf(".") + 1)))) {
				return true;	
			} else {
				return false;
			}
		} catch(NullPointerException e) {
			return false;
		}
	}
	
	/**
	 * 
	 * @param ver1 First version number
	 * @param ver2 Second version number
	 * @return Returns 1 if the first version number is greater than second version number
	 * Returns -1 if the second version number is greater than first version number
	 * Returns 0 if both the version numbers are equal
	 * 
	 */
	public static int compare(String ver1, String ver2){
		// A null on either side compares as equal, so isGreaterThanOrEqualTo and
		// isLessThanOrEqualTo return true for null.
		if(ver1==null || ver2==null) return 0;
		int digits = getMaxDigits(ver1, ver2);
		// Padding with "0" makes both tokenizers give the same count, so "7.0" and "7" compare as
		// 0.
		ver1 = getVersion(ver1, digits);
		ver2 = getVersion(ver2, digits);
		StringTokenizer strTok1 = new StringTokenizer(ver1, ".");
		StringTokenizer strTok2 =new StringTokenizer(ver2, ".") ;		
		while (strTok1.hasMoreTokens() && strTok2.hasMoreTokens()) {
			// Segments compare as numbers, so "6.10" is greater than "6.9"; a segment that is not
			// a number throws NumberFormatException.
			int num1 = Integer.parseInt(strTok1.nextToken());
			int num2= Integer.parseInt(strTok2.nextToken());
			if(num1 > num2)	{
				return 1;
			} else if (num1 < num2) {
				return -1;
			}
		}
			
		return 0;
	}
	
	public static boolean isGreater(String ver1, String ver2)
	{
		if(compare(ver1, ver2) > 0)
		{	
			return true;
		}
		return false;
	}
	
	public static boolean isLower(String ver1, String ver2)
	{
		if(compare(ver1, ver2) < 0)
		{	
			return true;
		}
		return false;
	}
	
	public static boolean isGreaterThanOrEqualTo(String ver1, String ver2)
	{
		if(compare(ver1, ver2) >= 0)
		{	
			return true;
		}
		return false;
	}
	
	public static boolean isLessThanOrEqualTo(String ver1, String ver2)
	{
		if(compare(ver1, ver2) <= 0)
		{	
			return true;
		}
		return false;
	}
	
	public static String getVersionFromRuntime(IRuntime runtime){		
		String portalVersion = null;

		String runtimeLocation = ((org.eclipse.wst.server.core.internal.Runtime)runtime).getAttribute("wps-location", (String)null);
		
		// A null wps-location makes the Path constructor fail outside the try.
		IPath installLoc = new Path(runtimeLocation);
		IPath propertiesPath = installLoc.append("wps.properties");
		try {
			FileInputStream fileIn = new FileInputStream(propertiesPath.toFile());
			Properties wpsProps = new Properties();
			wpsProps.load(fileIn);
			fileIn.close();
			portalVersion = wpsProps.getProperty("version");
		} catch (Exception e) {
		}
		
		return portalVersion;
	}
	
}
