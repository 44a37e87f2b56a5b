package com.ibm.etools.mft.index.util;

import com.ibm.etools.mft.index.MBIndexPluginMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.osgi.util.NLS;

public class EsqlLocation {

	private int lineNum = -1;
	/**
	 * Constructor of EsqlLocation.
	 * @param lineNum
	 */
	public EsqlLocation (int lineNum) {
		this.lineNum = lineNum;
	}
	
	/**
	 * Returns the display text for this EsqlLocation.
	 * @return the display text, or null if this line number is less than 0
	 */
	public String getDisplayText() {
		String text = null;
		// A negative line number, including the default -1, has no display text and gives null.
		if (lineNum >= 0)
			text = NLS.bind(MBIndexPluginMessages.ESQL_LINE_LOCATION_DISPLAY_NAME, Integer.valueOf(getLineNumber()));
		return text;
		
	}
	
	/**
	 * Returns the object that represents this line number
	 * @return the object of line number, this EsqlLocation object.
	 */
	public Object getLocationObject() {
		return this;
	}

	/**
	 * Returns a list of EsqlLocation objects from the specified String text, which contains a comma seperated data.
	 * @param text
	 * @return a list of EsqlLocation objects
	 */
	public static List<EsqlLocation> getLineLocations(String text) {
		// Never returns null; a null or empty text yields an empty list.
		List<EsqlLocation> esqlLocations = new ArrayList<EsqlLocation>(); 
		if (null != text) {			
			StringTokenizer st = new StringTokenizer (text, ","); //$NON-NLS-1$
			while (st.hasMoreTokens()) {
				String token = st.nextToken().trim();
				// Tokens that are not plain integers, such as "abc" or an empty piece, are skipped
				// rather than failing the whole parse. So " 3, x ,12" gives lines 3 and 12.
				try {
					int lineNum = Integer.parseInt(token);
					esqlLocations.add(new EsqlLocation(lineNum));
				} catch (NumberFormatException nfe) {
					/*do nothing*/
				}
			}
			return esqlLocations;
		}
		return esqlLocations;
	}
	
	/*
	 * The line number value
 	 */
	public int getLineNumber () {
		return lineNum;
	}
	
}
