/*
 * Registers an SWT clipboard type named "HTML Format" and packs or unpacks its payload, which is a
 * text header of "Name:value" lines followed by UTF-8 HTML. getHtmlFormatString encodes the
 * fragment with writeUtf, works out the header length ahead of time, and writes six zero-padded
 * 9-digit offsets plus an optional SourceURL line. getFragmentString, getHtmlString and
 * getSelectionString parse header lines until the consumed length reaches StartHTML. Each then
 * cuts its own byte range from the raw input, decodes it with readUtf, and returns it paired with
 * the source URL. readUtf also rewrites some characters as entity references.
 */
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * Singleton transfer: the constructor is private and callers share the instance that getInstance
 * returns.
 */
public class HTMLFormatTransfer extends ByteArrayTransfer {
	// HTML Clipboard constants
	static final private String CF_HTMLFORMAT_NAME = "HTML Format"; //$NON-NLS-1$

	/**
	 * CR and LF are written after every header item and counted in the header length, so both must
	 * stay one character each for the offsets to match.
	 */
	static final private String STR_CR = "\r"; //$NON-NLS-1$
	static final private String STR_LF = "\n"; //$NON-NLS-1$

	/**
	 * Item names are compared with equalsIgnoreCase when parsing, so "startHTML:" matches as well
	 * as "StartHTML:".
	 */
	static final private String ITEM_VERSION = "Version:"; //$NON-NLS-1$		
	static final private String ITEM_STARTHTML = "StartHTML:"; //$NON-NLS-1$
	static final private String ITEM_ENDHTML = "EndHTML:"; //$NON-NLS-1$
	static final private String ITEM_STARTFRAGMENT = "StartFragment:"; //$NON-NLS-1$
	static final private String ITEM_ENDFRAGMENT = "EndFragment:"; //$NON-NLS-1$
	static final private String ITEM_STARTSELECTION = "StartSelection:"; //$NON-NLS-1$
	static final private String ITEM_ENDSELECTION = "EndSelection:"; //$NON-NLS-1$
	static final private String ITEM_SOURCEURL = "SourceURL:"; //$NON-NLS-1$
    
	/**
	 * Registered once, when the class loads; getTypeIds reports this id to SWT.
	 */
	static final private int CF_HTML = Transfer.registerType(CF_HTMLFORMAT_NAME);
	private static HTMLFormatTransfer _instance = new HTMLFormatTransfer();
private HTMLFormatTransfer() {
	super();
}
/**
 * Convert special characters to entity references
 * -- currently 7F, 20AC
 */
private static char[] convertToEntities(char c) {
	// Builds a fresh array on each call, one char long except in the two entity cases (6 and 7
	// chars), and readUtf copies it into its output.
	char[] ch = null;
	switch (c) {
		case 0x7F:
			ch = new char[] {'&', 'n', 'b', 's', 'p', ';'};
			break;
		case 0x20AC:
			ch = new char[] {'&', '#', '8', '3', '6', '4', ';'};
			break;
		default:
			ch = new char[1];
			ch[0] = c;
			break;
	}
	return ch;
}
/**
 * Double the size of the input character buffer
 */
private static char[] doubleBuffer(char[] input) {
	// Null gives null and an empty array grows to length 1; otherwise the contents are copied to
	// the front of an array twice as long, e.g. 4 chars become an 8-char array.
	if (input != null) {

		int length = input.length;
		if (length != 0)
			length = length * 2;
		else
			length = 1;

		char[] output = new char[length];
		System.arraycopy(input, 0, output, 0, input.length);

		return output;
	}
	return null;
}
/**
 * Creates a new byte array of a selected size. A partition of the
 * input byte buffer is copied to the new one.
 */
private static byte[] getBytes(byte[] input, int start, int end) {
	// The range is start inclusive and end exclusive; a negative length throws
	// NegativeArraySizeException, and a range past the input makes arraycopy throw
	// IndexOutOfBoundsException.
	int length = end - start;
	byte[] bytes = new byte[length];
	System.arraycopy(input, start, bytes, 0, length);
	return bytes;
}
/**
 * Build fragments strings
 */
private static String[] getFragments(String source, String htmlText) {
	// Index 0 holds the source URL, which may be null, and index 1 holds the text; all three
	// parsers return this shape.
	String[] fragments = new String[2];
	fragments[0] = source;
	fragments[1] = htmlText;
	return fragments;
}
static public String[] getFragmentString(byte[] input) {
	if (input == null) return null;

	// Decoded with the platform default charset only to find line breaks, since the header offsets
	// index the raw input bytes, which is where the final slice is taken from.
	String inputString = new String(input);

	// HTML Clipboard format support
	float versionNumber = 0;
	int startHTML = 0;
	int endHTML = 0;
	int startFragment = 0;
	int endFragment = 0;
	int startSelection = 0;
	int endSelection = 0;
	String sourceURL = null;
	// Running count of characters consumed so far, compared against StartHTML to tell when the
	// header has been passed.
	long index = 0;

	// Each pass handles the text before the next LF as one header line.
	int newIndex = inputString.indexOf(STR_LF);
	while (newIndex != -1) {
		String nameValue = inputString.substring(0, newIndex);
		// The first CR is looked up in the whole remaining text; for a CRLF line it sits just
		// before the LF, so the cut removes it.
		int carriageIndex = inputString.indexOf(STR_CR);
		if (carriageIndex != -1)
			nameValue = nameValue.substring(0, carriageIndex);

		// The ==0 or null guards keep only the first occurrence of each item. Each test takes a
		// prefix as long as the item name, so a line shorter than a name it is tested against
		// throws StringIndexOutOfBoundsException, and a non-numeric value makes parseInt or
		// parseFloat throw NumberFormatException.
		if ((versionNumber == 0) && nameValue.substring(0, ITEM_VERSION.length()).equalsIgnoreCase(ITEM_VERSION))
			versionNumber = Float.parseFloat(nameValue.substring(ITEM_VERSION.length(), nameValue.length()));
		else if ((startHTML == 0) && nameValue.substring(0, ITEM_STARTHTML.length()).equalsIgnoreCase(ITEM_STARTHTML))
			startHTML = Integer.parseInt(nameValue.substring(ITEM_STARTHTML.length(), nameValue.length()));
		else if ((endHTML == 0) && nameValue.substring(0, ITEM_ENDHTML.length()).equalsIgnoreCase(ITEM_ENDHTML))
			endHTML = Integer.parseInt(nameValue.substring(ITEM_ENDHTML.length(), nameValue.length()));
		else if ((startFragment == 0) && nameValue.substring(0, ITEM_STARTFRAGMENT.length()).equalsIgnoreCase(ITEM_STARTFRAGMENT))
			startFragment = Integer.parseInt(nameValue.substring(ITEM_STARTFRAGMENT.length(), nameValue.length()));
		else if ((endFragment == 0) && nameValue.substring(0, ITEM_ENDFRAGMENT.length()).equalsIgnoreCase(ITEM_ENDFRAGMENT))
			endFragment = Integer.parseInt(nameValue.substring(ITEM_ENDFRAGMENT.length(), nameValue.length()));
		else if ((startSelection == 0) && nameValue.substring(0, ITEM_STARTSELECTION.length()).equalsIgnoreCase(ITEM_STARTSELECTION))
			startSelection = Integer.parseInt(nameValue.substring(ITEM_STARTSELECTION.length(), nameValue.length()));
		else if ((endSelection == 0) && nameValue.substring(0, ITEM_ENDSELECTION.length()).equalsIgnoreCase(ITEM_ENDSELECTION))
			endSelection = Integer.parseInt(nameValue.substring(ITEM_ENDSELECTION.length(), nameValue.length()));
		else if ((sourceURL == null || sourceURL.length() == 0) && (nameValue.length() > ITEM_SOURCEURL.length())
			&& nameValue.substring(0, ITEM_SOURCEURL.length()).equalsIgnoreCase(ITEM_SOURCEURL))
		{
			// Unlike the numeric items, SourceURL needs a non-empty value; the text is then cut at
			// the earlier of its first CR or LF.
			String sourceString = nameValue.substring(ITEM_SOURCEURL.length(), nameValue.length());
			// get rid of CR & LF
			carriageIndex = sourceString.indexOf(STR_CR);
			if (carriageIndex < 0)
				carriageIndex = sourceString.indexOf(STR_LF);
			else {
				int lineFeedIndex = sourceString.indexOf(STR_LF);
				if (lineFeedIndex >= 0)
					carriageIndex = (carriageIndex < lineFeedIndex) ? carriageIndex : lineFeedIndex;
			}
			if (carriageIndex >= 0) {
				sourceURL = sourceString.substring(0, carriageIndex);
			} else {
				sourceURL = sourceString;
			}
			// decode UTF-8
			if (sourceURL.length() > 0) {
				// The URL's default-charset bytes are decoded again as UTF-8, and an empty decode
				// leaves the raw string in place.
				String str = readUtf(sourceURL.getBytes());
				if (str != null && str.length()>0) {
					sourceURL = str;
				}
			}
		}

		// Drops the consumed line and its LF from the text. For "Version:0.9\r\n", 13 characters,
		// index goes from 0 to 13.
		inputString = inputString.substring(newIndex + 1, inputString.length());
		// setup for the next line
		index = index + newIndex + 1;

		// Is this the last line?
		if ((startHTML == -1) && (endHTML == -1)) break;

		//  If the StartHTML tag has been read and we are past it, return html.
		if ((startHTML > 0) && (index >= startHTML)) {
			// return the html starting from the fragment
			int endOffset = input.length;
			if (endOffset >= endFragment) endOffset = endFragment; // dont outrun the end
			byte[] bytes = HTMLFormatTransfer.getBytes(input, startFragment, endOffset);
			// convert to utf-16
			String htmlText = HTMLFormatTransfer.readUtf(bytes);
			// If readUtf yields nothing, e.g. because the first byte is not a valid UTF-8 start,
			// the bytes are decoded with the default charset instead.
			if (htmlText == null || htmlText.length() == 0) {
				htmlText = new String(bytes);
			}
			return getFragments(sourceURL, htmlText);
		}

		// get the next line...
		newIndex = inputString.indexOf(STR_LF);
	}
	// Reached when no LF is left before StartHTML is passed, or when StartHTML and EndHTML are
	// both -1; the unconsumed tail is returned as it is, without readUtf.
	return getFragments(sourceURL, inputString);
}
static public byte[] getHtmlFormatString(String fragment, String sourceURL) {
	return getHtmlFormatString(fragment, null, null, sourceURL);
}
/**
 * Start offsets (HTML, fragment and selection) all get htmlStart, and the end offsets all get
 * htmlEnd, so the whole body is the fragment.
 */
static public byte[] getHtmlFormatString(String fragment, String source, String title, String sourceURL) {
	// Header: Version, StartHTML, EndHTML, StartFragment, EndFragment,
	// StartSelection, EndSelection (9 digit offsets) and an optional SourceURL
	String tempSrc = "Version:0.9\r\n"; //$NON-NLS-1$

	String urlItem = ""; //$NON-NLS-1$
	if (sourceURL != null && sourceURL.length() > 0) 
		urlItem = ITEM_SOURCEURL + sourceURL + "\r\n"; //$NON-NLS-1$

	// Calc the header length including items
	byte[] fragUtf = writeUtf(fragment);
	// Each item costs its name, 9 digits and CRLF. With no URL: 13 + (10+8+14+12+15+13) + 6*11 =
	// 151. A URL adds 10 + its length + 2.
	int htmlStart = tempSrc.length() + 
		ITEM_STARTHTML.length() + STR_CR.length() + STR_LF.length() + 9 +
		ITEM_ENDHTML.length() + STR_CR.length() + STR_LF.length() + 9 +
		ITEM_STARTFRAGMENT.length() + STR_CR.length() + STR_LF.length() + 9 +
		ITEM_ENDFRAGMENT.length() + STR_CR.length() + STR_LF.length() + 9 +
		ITEM_STARTSELECTION.length() + STR_CR.length() + STR_LF.length() + 9 +
		ITEM_ENDSELECTION.length() + STR_CR.length() + STR_LF.length() + 9 +
		urlItem.length();

	// E.g. an 8-byte fragment "<b>x</b>" with no URL gives htmlEnd = 151 + 8 = 159.
	int htmlEnd = htmlStart + fragUtf.length;

	tempSrc += ITEM_STARTHTML;
	// Zero-padding to 9 digits fixes each item's width, which is why htmlStart could be computed
	// before the numbers were known; 151 is written as "000000151".
	tempSrc += HTMLFormatTransfer.getNumString(htmlStart, 9);
	tempSrc += STR_CR + STR_LF;

	tempSrc += ITEM_ENDHTML;
	tempSrc += HTMLFormatTransfer.getNumString(htmlEnd, 9);
	tempSrc += STR_CR + STR_LF;

	tempSrc += ITEM_STARTFRAGMENT;
	tempSrc += HTMLFormatTransfer.getNumString(htmlStart, 9);
	tempSrc += STR_CR + STR_LF;

	tempSrc += ITEM_ENDFRAGMENT;
	tempSrc += HTMLFormatTransfer.getNumString(htmlEnd, 9);
	tempSrc += STR_CR + STR_LF;

	tempSrc += ITEM_STARTSELECTION;
	tempSrc += HTMLFormatTransfer.getNumString(htmlStart, 9);
	tempSrc += STR_CR + STR_LF;

	tempSrc += ITEM_ENDSELECTION;
	tempSrc += HTMLFormatTransfer.getNumString(htmlEnd, 9);
	tempSrc += STR_CR + STR_LF;

	tempSrc += urlItem;

	// The header is encoded with the default charset and the UTF-8 fragment bytes are appended
	// right after it.
	byte[] hdrUtf = tempSrc.getBytes();

	byte[] utf = new byte[hdrUtf.length + fragUtf.length];
	System.arraycopy(hdrUtf, 0, utf, 0, hdrUtf.length);
	System.arraycopy(fragUtf, 0, utf, hdrUtf.length, fragUtf.length);
  
	return utf;
}
/**
 * Parses the header the same way as getFragmentString, but returns the whole StartHTML..EndHTML
 * range.
 */
static public String[] getHtmlString(byte[] input) {
	if (input == null) return null;

	String inputString = new String(input);

	// HTML Clipboard format support
	float versionNumber = 0;
	int startHTML = 0;
	int endHTML = 0;
	int startFragment = 0;
	int endFragment = 0;
	int startSelection = 0;
	int endSelection = 0;
	String sourceURL = null;
	long index = 0;

	int newIndex = inputString.indexOf(STR_LF);
	while (newIndex != -1) {
		String nameValue = inputString.substring(0, newIndex);
		int carriageIndex = inputString.indexOf(STR_CR);
		if (carriageIndex != -1)
			nameValue = nameValue.substring(0, carriageIndex);

		if ((versionNumber == 0) && nameValue.substring(0, ITEM_VERSION.length()).equalsIgnoreCase(ITEM_VERSION))
			versionNumber = Float.parseFloat(nameValue.substring(ITEM_VERSION.length(), nameValue.length()));
		else if ((startHTML == 0) && nameValue.substring(0, ITEM_STARTHTML.length()).equalsIgnoreCase(ITEM_STARTHTML))
			startHTML = Integer.parseInt(nameValue.substring(ITEM_STARTHTML.length(), nameValue.length()));
		else if ((endHTML == 0) && nameValue.substring(0, ITEM_ENDHTML.length()).equalsIgnoreCase(ITEM_ENDHTML))
			endHTML = Integer.parseInt(nameValue.substring(ITEM_ENDHTML.length(), nameValue.length()));
		else if ((startFragment == 0) && nameValue.substring(0, ITEM_STARTFRAGMENT.length()).equalsIgnoreCase(ITEM_STARTFRAGMENT))
			startFragment = Integer.parseInt(nameValue.substring(ITEM_STARTFRAGMENT.length(), nameValue.length()));
		else if ((endFragment == 0) && nameValue.substring(0, ITEM_ENDFRAGMENT.length()).equalsIgnoreCase(ITEM_ENDFRAGMENT))
			endFragment = Integer.parseInt(nameValue.substring(ITEM_ENDFRAGMENT.length(), nameValue.length()));
		else if ((startSelection == 0) && nameValue.substring(0, ITEM_STARTSELECTION.length()).equalsIgnoreCase(ITEM_STARTSELECTION))
			startSelection = Integer.parseInt(nameValue.substring(ITEM_STARTSELECTION.length(), nameValue.length()));
		else if ((endSelection == 0) && nameValue.substring(0, ITEM_ENDSELECTION.length()).equalsIgnoreCase(ITEM_ENDSELECTION))
			endSelection = Integer.parseInt(nameValue.substring(ITEM_ENDSELECTION.length(), nameValue.length()));
		else if ((sourceURL == null || sourceURL.length() == 0) && (nameValue.length() > ITEM_SOURCEURL.length())
			&& nameValue.substring(0, ITEM_SOURCEURL.length()).equalsIgnoreCase(ITEM_SOURCEURL))
		{
			String sourceString = nameValue.substring(ITEM_SOURCEURL.length(), nameValue.length());
			// get rid of CR & LF
			carriageIndex = sourceString.indexOf(STR_CR);
			if (carriageIndex < 0)
				carriageIndex = sourceString.indexOf(STR_LF);
			else {
				int lineFeedIndex = sourceString.indexOf(STR_LF);
				if (lineFeedIndex >= 0)
					carriageIndex = (carriageIndex < lineFeedIndex) ? carriageIndex : lineFeedIndex;
			}
			if (carriageIndex >= 0) {
				sourceURL = sourceString.substring(0, carriageIndex);
			} else {
				sourceURL = sourceString;
			}
			// decode UTF-8
			if (sourceURL.length() > 0) {
				String str = readUtf(sourceURL.getBytes());
				if (str != null && str.length()>0) {
					sourceURL = str;
				}
			}
		}

		inputString = inputString.substring(newIndex + 1, inputString.length());
		// setup for the next line
		index = index + newIndex + 1;

		// Is this the last line?
		if ((startHTML == -1) && (endHTML == -1)) break;

		//  If the StartHTML tag has been read and we are past it, return html.
		if ((startHTML > 0) && (index >= startHTML)) {
			// return the whole html
			int endOffset = input.length;
			// Caps the end at EndHTML when the input reaches that far; the slice starts at
			// StartHTML.
			if (endOffset >= endHTML) endOffset = endHTML; // dont outrun the end
			byte[] bytes = HTMLFormatTransfer.getBytes(input, startHTML, endOffset);
			// convert to utf-16
			String htmlText = HTMLFormatTransfer.readUtf(bytes);
			if (htmlText == null || htmlText.length() == 0) {
				htmlText = new String(bytes);
			}
			return getFragments(sourceURL, htmlText);
		}

		// get the next line...
		newIndex = inputString.indexOf(STR_LF);
	}
	return getFragments(sourceURL, inputString);
}
public static HTMLFormatTransfer getInstance() {
	return _instance;
}
/**
 * Native clipboard item requirement
 * Zero filled numeric string
 */
private static String getNumString(int value, int fillerLen) {
	// Values longer than fillerLen are not cut: the fill count goes negative and the loop does not
	// run. E.g. 42 with length 9 gives "000000042".
	String numString = Integer.toString(value);
	int fillCount = fillerLen - numString.length();
	for (int i=0; i<fillCount; i++)
		numString = "0" + numString; //$NON-NLS-1$
	return numString;
}
/**
 * Parses the header the same way as getFragmentString, but returns the
 * StartSelection..EndSelection range.
 */
static public String[] getSelectionString(byte[] input) {
	if (input == null) return null;

	String inputString = new String(input);

	// HTML Clipboard format support
	float versionNumber = 0;
	int startHTML = 0;
	int endHTML = 0;
	int startFragment = 0;
	int endFragment = 0;
	int startSelection = 0;
	int endSelection = 0;
	String sourceURL = null;
	long index = 0;

	int newIndex = inputString.indexOf(STR_LF);
	while (newIndex != -1) {
		String nameValue = inputString.substring(0, newIndex);
		int carriageIndex = inputString.indexOf(STR_CR);
		if (carriageIndex != -1)
			nameValue = nameValue.substring(0, carriageIndex);

		if ((versionNumber == 0) && nameValue.substring(0, ITEM_VERSION.length()).equalsIgnoreCase(ITEM_VERSION))
			versionNumber = Float.parseFloat(nameValue.substring(ITEM_VERSION.length(), nameValue.length()));
		else if ((startHTML == 0) && nameValue.substring(0, ITEM_STARTHTML.length()).equalsIgnoreCase(ITEM_STARTHTML))
			startHTML = Integer.parseInt(nameValue.substring(ITEM_STARTHTML.length(), nameValue.length()));
		else if ((endHTML == 0) && nameValue.substring(0, ITEM_ENDHTML.length()).equalsIgnoreCase(ITEM_ENDHTML))
			endHTML = Integer.parseInt(nameValue.substring(ITEM_ENDHTML.length(), nameValue.length()));
		else if ((startFragment == 0) && nameValue.substring(0, ITEM_STARTFRAGMENT.length()).equalsIgnoreCase(ITEM_STARTFRAGMENT))
			startFragment = Integer.parseInt(nameValue.substring(ITEM_STARTFRAGMENT.length(), nameValue.length()));
		else if ((endFragment == 0) && nameValue.substring(0, ITEM_ENDFRAGMENT.length()).equalsIgnoreCase(ITEM_ENDFRAGMENT))
			endFragment = Integer.parseInt(nameValue.substring(ITEM_ENDFRAGMENT.length(), nameValue.length()));
		else if ((startSelection == 0) && nameValue.substring(0, ITEM_STARTSELECTION.length()).equalsIgnoreCase(ITEM_STARTSELECTION))
			startSelection = Integer.parseInt(nameValue.substring(ITEM_STARTSELECTION.length(), nameValue.length()));
		else if ((endSelection == 0) && nameValue.substring(0, ITEM_ENDSELECTION.length()).equalsIgnoreCase(ITEM_ENDSELECTION))
			endSelection = Integer.parseInt(nameValue.substring(ITEM_ENDSELECTION.length(), nameValue.length()));
		else if ((sourceURL == null || sourceURL.length() == 0) && (nameValue.length() > ITEM_SOURCEURL.length())
			&& nameValue.substring(0, ITEM_SOURCEURL.length()).equalsIgnoreCase(ITEM_SOURCEURL))
		{
			String sourceString = nameValue.substring(ITEM_SOURCEURL.length(), nameValue.length());
			// get rid of CR & LF
			carriageIndex = sourceString.indexOf(STR_CR);
			if (carriageIndex < 0)
				carriageIndex = sourceString.indexOf(STR_LF);
			else {
				int lineFeedIndex = sourceString.indexOf(STR_LF);
				if (lineFeedIndex >= 0)
					carriageIndex = (carriageIndex < lineFeedIndex) ? carriageIndex : lineFeedIndex;
			}
			if (carriageIndex >= 0) {
				sourceURL = sourceString.substring(0, carriageIndex);
			} else {
				sourceURL = sourceString;
			}
			// decode UTF-8
			if (sourceURL.length() > 0) {
				String str = readUtf(sourceURL.getBytes());
				if (str != null && str.length()>0) {
					sourceURL = str;
				}
			}
		}

		inputString = inputString.substring(newIndex + 1, inputString.length());
		// setup for the next line
		index = index + newIndex + 1;

		// Is this the last line?
		if ((startHTML == -1) && (endHTML == -1)) break;

		//  If the StartHTML tag has been read and we are past it, return html.
		if ((startHTML > 0) && (index >= startHTML)) {
			// return the SELECTED html
			int endOffset = input.length;
			// Caps the end at EndSelection when the input reaches that far; the slice starts at
			// StartSelection.
			if (endOffset >= endSelection) endOffset = endSelection; // dont outrun the end
			byte[] bytes = HTMLFormatTransfer.getBytes(input, startSelection, endOffset);
			// convert to utf-16
			String htmlText = HTMLFormatTransfer.readUtf(bytes);
			if (htmlText == null || htmlText.length() == 0) {
				htmlText = new String(bytes);
			}
			return getFragments(sourceURL, htmlText);
		}

		// get the next line...
		newIndex = inputString.indexOf(STR_LF);
	}
	return getFragments(sourceURL, inputString);
}
/**
 * Returns the platform ids that can be converted using this transfer agent.
 *
 * @return int[] the platform ids that can be converted using this transfer agent
 *
 */
protected int[] getTypeIds() {
	// SWT matches clipboard data against this id, the one registered for "HTML Format".
	return new int[] {CF_HTML};
}
/**
 * Returns the platform names that can be converted using this transfer agent.
 *
 * @return String[] the platform names that can be converted using this transfer agent
 *
 */
public String[] getTypeNames() {
	return new String[] {CF_HTMLFORMAT_NAME};
}
/**
 * Converts UTF-8 bytes to UTF-16 characters, some characters are
 * written as entity references. Decoding stops at the first invalid sequence.
 * @return decoded string
 * @param utf8 byte[]
 */
private static String readUtf(byte[] utf8)
{
	// Null input gives null, and empty input gives an empty string.
	if (utf8 == null)	return null;

	int length = utf8.length;
	int i = 0;
	int n = 0;
	// i counts bytes read and n counts chars written; entity output can make n grow faster than i.
	char[] out = new char[2 * length];

	boolean error = false;

	// Once error is set the loop ends, and whatever was decoded so far is returned.
	while (!error && i < length) {
		int b0 = utf8[i] & 0xFF;

		// The lead byte's high nibble picks the case: 0-7 is ASCII, 12-13 (0xC0-0xDF) starts two
		// bytes, 14 (0xE0-0xEF) starts three, and anything else is an error.
		switch (b0 >> 4) {
			// one octet, 0-7F
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			{
				i += 1;
				// ASCII still goes through convertToEntities, so 0x7F comes out as "&nbsp;".
				char[] s = convertToEntities((char) b0);
				for (int j=0; j<s.length; j++) out[n++] = s[j];
				continue;
			}
			// two octets
			case 12:
			case 13:
			{
				// i is moved past the whole sequence first, so the bytes that follow are read back
				// as utf8[i-1] and so on.
				i += 2;
				if (i > length) {
					out = doubleBuffer(out);
					length = out.length / 2;
					if (i > length) {
						error = true;
						continue;
					}
				}
				byte b1 = utf8[i - 1];

				// A second byte must have the form 10xxxxxx; otherwise decoding stops here.
				if ((b1 & 0xC0) != 0x80) {
					error = true;
					continue;
				}

				// convert CP1252 illegal code
				char[] s = null;
				// C2 A0, C2 A9 and C2 AE become "&nbsp;", "&copy;" and "&reg;"; any other C2 pair
				// is decoded normally below.
				if (b0 == 0xC2)
				{
					switch (b1 & 0xFF)
					{
						case 160:	//	<space>
							s = new char[] {'&', 'n', 'b', 's', 'p', ';'};
							break;
						case 169:	//	<C>
							s = new char[] {'&', 'c', 'o', 'p', 'y', ';'};
							break;
						case 174:	//	<R>
							s = new char[] {'&', 'r', 'e', 'g', ';'};
							break;
						default:
							break;
					}
				}
				if (s != null)
				{
					for (int j=0; j<s.length; j++) out[n++] = s[j];
					continue;
				}

				// E.g. C3 A9: (0x03 << 6) | 0x29 = 0xE9, which is "é".
				out[n++] = (char) ((b0 & 0x1F) << 6 | b1 & 0x3F);
				continue;
			}
			// three octets
			case 14:
			{
				// Same advance-then-read pattern as the two-byte case, with two continuation bytes
				// checked.
				i += 3;
				if (i > length) {
					out = doubleBuffer(out);
					length = out.length / 2;
					if (i > length) {
						error = true;
						continue;
					}
				}
				byte b1 = utf8[i - 2];
				byte b2 = utf8[i - 1];

				if ((b1 & 0xC0) == 0x80 && (b2 & 0xC0) == 0x80) {
					// Example: E2 82 AC gives 0x20AC, which convertToEntities turns into
					// "&#8364;".
					char[] s = convertToEntities((char) ((b0 & 0x0F) << 12 | (b1 & 0x3F) << 6 | (b2 & 0x3F)));
					for (int j=0; j<s.length; j++) out[n++] = s[j];
					continue;
				}
				error = true;
				continue;
			}
			// continuation byte or more than 3 octets
			default:
				// Covers stray continuation bytes (0x80-0xBF) and 0xF0-0xFF lead bytes.
				error = true;
				continue;
		}
	}

	return new String(out, 0, n);
}
/**
 * Convert UTF-16 from Unicode to UTF-8 
 * @param strSource Source text to convert
 * @return bytes converted, null if the result exceeds 65535 bytes
 */
private static final byte[] writeUtf( String strSource )
{
	// Start at 0
	int offset = 0;
		
	int n, b, i, u;
		
	// s has room for 2n chars, but only the first n are filled and read.
	n = strSource.length();
	String in = strSource;
	
	b = 0;
	char[] s = new char[2*n];
	in.getChars(offset, offset+n, s, 0);

	// First pass sizes the output: 1 byte for 0x01-0x7F, 3 above 0x7FF, otherwise 2, which
	// includes U+0000. E.g. "aé€" needs 1 + 2 + 3 = 6 bytes.
	for (i=0; i<n; i++) {
			
		u = (int)s[i] & 0xFFFF;
  		
		if (u <0x80 && u>0x00)	b++;
		else if (u > 0x7FF) b += 3;
		else b += 2;

	}

	// Output buffer size
	int byteSizeS = 2;
	// Twice the counted size plus 2; the unused tail is dropped by getBytes at the end.
	int byteSize = (byteSizeS * b + 2);
		
	// Too long
	if (b > (1<<16)-1) {
	    // More than 65535 counted bytes returns null, before any buffer is allocated.
	    return null;
	}

	byte[] out = new byte[(int)byteSize];

	b = 0;

	for (i=0; i<n; i++) {
	
		u = (int)s[i] & 0xFFFF;
		
		if (u <0x80 && u>0x00) out[b++] = (byte)u;
		else if (u > 0x7FF) {
			// E.g. U+20AC is written as E2 82 AC.
			out[b++] = (byte)(0xE0 | (u >> 12) & 0x0F);
			out[b++] = (byte)(0x80 | (u >> 06) & 0x3F);
			out[b++] = (byte)(0x80 | (u >> 00) & 0x3F);
		}
		else {
			// E.g. U+00E9 is written as C3 A9.
			out[b++] = (byte)(0xC0 | (u >> 06) & 0x1F);
			out[b++] = (byte)(0x80 | (u >> 00) & 0x3F);
		}

	}

	// Trims the result to the b bytes actually written.
	return getBytes(out,0,b);
}
}
