package com.ibm.etools.multicore.tuning.data.oprofile;

import com.ibm.vpa.profile.core.readers.IBinaryBytesParser;
import com.ibm.vpa.profile.core.readers.IProfileReader;
import com.ibm.vpa.profile.core.readers.ProfileReadException;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Parse OProfile report with bytes elements.
 *
 */
public class BinaryBytesParser implements IBinaryBytesParser {

	/**
	 * Source of the raw report text; set once by the constructor.
	 */
	private IProfileReader reader = null;

	/**
	 * Constructor.
	 * @param reader Reader associated with this parser.
	 */
	public BinaryBytesParser(IProfileReader reader) {
		this.reader = reader;
	}

	/**
	 * Read bytes elements from the OProfile report data.
	 * @param offset Offset to the binary bytes data.
	 * @param length Length of the binary bytes data.
	 * @return byte array for the binary 
	 */
	public byte[] parseBinaryBytes(long offset, int length)
			throws ProfileReadException {
		// Every early exit returns this empty array rather than null.
		byte[] ret = new byte[0] ;
		// An offset of zero or less means the symbol has no bytes section, so nothing is read.
		if (offset <= 0) return ret ;
		
		String bytesString = reader.readRawContent(offset, length) ;
		if (bytesString == null) return ret ;
		if (bytesString.length() == 0) return ret ;

		int nPosition = -1 ;
		// Keeps only the text between the opening "<bytes" marker and "/bytes>"; if either marker
		// is missing, that side of the text is left as is.
		nPosition = bytesString.indexOf("<bytes") ;
		if (nPosition >= 0)
			bytesString = bytesString.substring(nPosition + "<bytes".length()) ; 
		nPosition = bytesString.indexOf("/bytes>") ;
		if (nPosition >= 0)
			bytesString = bytesString.substring(0, nPosition) ;

		ArrayList<Byte> bytesList = new ArrayList<Byte>() ;
		
		// Tokens are split on whitespace; each token is a run of hex digit pairs, for example
		// "4e80" gives bytes 0x4e and 0x80.
		StringTokenizer st = new StringTokenizer(bytesString) ;
		while (st.hasMoreTokens()) {
			String bytesLine = st.nextToken() ;
			nPosition = 0 ;
			while (nPosition < bytesLine.length()) {
				// Assumes an even token length; an odd length makes substring throw.
				String bytesSub = bytesLine.substring(nPosition, nPosition + 2) ;
				int bytesInt = Integer.parseInt(bytesSub, 16) ;
				// The cast keeps the low 8 bits, so "ff" (255) becomes -1.
				bytesList.add(new Byte((byte) bytesInt)) ;
				nPosition += 2 ;
			}
		}
		ret = new byte[bytesList.size()] ;
		for (int i=0; i<bytesList.size(); i++) {
			Byte bytesByte = bytesList.get(i) ;
			ret[i] = bytesByte.byteValue() ;
		}
		return ret ;
	}

}
