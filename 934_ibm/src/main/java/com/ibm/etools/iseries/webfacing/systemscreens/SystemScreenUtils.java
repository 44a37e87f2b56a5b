/*
 * Walks a field buffer counting display columns. A DBCS character takes two columns, and each
 * switch between SBCS and DBCS adds one more column for the shift. buffInc returns the index
 * reached once numchars columns are used; buffVal makes the same walk and also collects the
 * characters, with a space at each shift. The IDisplayRecord overloads first read the named
 * field's value.
 */
package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.runtime.view.IDisplayRecord;

public class SystemScreenUtils
{
	public static final String COPYRIGHT = new String ("\u00a9 Copyright IBM Corp. 2005, 2007 All Rights Reserved");
	
	/**
	 * low[i] and high[i] bound the same range, so high must be at least as long as low, whose
	 * length alone sets len.
	 */
	private static final char[] low = {};//for each dbcs range
	private static final char[] high = {};//for each dbcs range
	private static final int len = low.length;
	
	private static final boolean SBCS = false, DBCS = true;
	private static final char SPACE = 0x20;
	
	//A character is DBCS when it falls within any low[i]..high[i] range.
	//Triple-byte characters are not detected.
	private static boolean isDBCS( char c ) {
		boolean rv = SBCS;
		// Stops at the first range that contains c.
		for ( int i = 0; i < len && !rv; ++i ) {
			if ( c >= low[i] && c <= high[i] ) rv = DBCS;
		}
		return rv;
	}
	
	public static int buffInc( int numchars, int startpos, IDisplayRecord record, String field ) {
		return buffInc( numchars, startpos, record.getFieldValue( field ) );
	}//buffInc()

	/**
	 * Pre-increments, so the first character read is at startpos+1 and the result is the index of
	 * the last one consumed. For "abcdef" with numchars 3 and startpos 0, indices 1, 2 and 3 are
	 * read, count reaches 3, and 3 is returned.
	 */
	public static int buffInc( int numchars, int startpos, String bufr )	{
		int rv = startpos;
		int count = 0;
		boolean dbcs = SBCS;
		boolean lastchar = SBCS;
		String buffer = bufr;
		char c;
		int len = buffer.length();
		while ( count < numchars && rv < len ) {
			++rv;
			// When rv reaches len, charAt throws; the catch lets the loop end with rv equal to
			// len.
			try {
				c = buffer.charAt( rv );
				dbcs = isDBCS( c );
				if ( dbcs == DBCS ) {
					count += 2;
					if ( lastchar == SBCS ) ++count;
					lastchar = DBCS;
				} else {
					++count;
					if ( lastchar == DBCS ) ++count;
					lastchar = SBCS;
				}
			} catch ( Throwable tded ) { //a character that can't be read is skipped
			}
		}        
		return rv;
	}//buffInc()
	
	public static SystemScreensRV buffVal( int numchars, int startpos, IDisplayRecord record, String field ) {
		return buffVal( numchars, startpos, record.getFieldValue( field ) );
	}//buffVal()

	/**
	 * Makes the same walk as buffInc; the result carries both the final position and the collected
	 * text.
	 */
	public static SystemScreensRV buffVal( int numchars, int startpos, String bufr )	{
		SystemScreensRV rv = new SystemScreensRV(startpos, "");
		int count = 0;
		boolean dbcs = SBCS;
		boolean lastchar = SBCS;
		String buffer = bufr;
		char c;
		int len = buffer.length();
		while ( count < numchars && rv.intValue() < len ) {
			rv.incrementPos();
			try {
				c = buffer.charAt( rv.intValue() );
				dbcs = isDBCS( c );
				if ( dbcs == DBCS ) {
					count += 2;
					if ( lastchar == SBCS ) {
						++count;
						// The space stands for the shift column in the returned text.
						rv.addChar(SPACE);
					}
					rv.addChar(c);
					lastchar = DBCS;
				} else {
					++count;
					if ( lastchar == DBCS ) {
						++count;
						rv.addChar(SPACE);
					}
					rv.addChar(c);
					lastchar = SBCS;
				}
			} catch ( Throwable tded ) { //a character that can't be read is skipped
			}
		}        
		return rv;
	}//buffVal()
 	
}
