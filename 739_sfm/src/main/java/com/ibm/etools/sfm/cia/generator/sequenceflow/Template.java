package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/***
 * Template generation class.  This is only a 'helper' class.
 * scans the text from a file and creates a series of substrings
 * By default, scans the text looking for "%variable names%".
 * If text has the form %variablename,default% then the variable
 * is looked up and, if found, replaces the variable name; if not found
 * the default replaces it.
 **/
public class Template extends Hashtable {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

	private String[] maszStrings = null;
	private String mszVarStart = VAR_START;
	private String mszVarEnd = VAR_END;
	
	/**
	 * Start and end markers are the same "%", so the closing marker is simply the next "%" after
	 * the opening one.
	 */
	private static final String VAR_START = "%";
	private static final String VAR_END = "%";

    public Template(String filename) throws IOException {
        load(filename);
    }
    public
	Template(InputStream is) throws IOException {		
		DataInputStream dis = new DataInputStream(is);
		// available() may report less than the whole stream, so only those bytes are read;
		// decoding uses the platform default charset.
		byte[] buf = new byte[dis.available()];
		dis.readFully(buf);
		dis.close();
		String sBuf = new String(buf, 0, buf.length);
		splitString( sBuf );
	}


/**
 * expand message
 * Place values of current input Hashtable
 * into the message at places specified
 * to be modified.  Then return
 * expanded message.
 */
public StringBuffer expand(Hashtable env) throws Exception {

    Object	obTmp;
    StringBuffer objReturn = new StringBuffer();
    int		i;
    String	msVal;
    int		nIndex = -1;

    String idMethod = "expand(Hashtable)";

    // Each variable piece still holds its leading marker but not the trailing one, for example
    // "%name,dflt", so the key lies between the marker and the first comma.
    for (i=0; i < this.maszStrings.length; i++) {
        msVal = this.maszStrings[i];
        if (msVal.startsWith(this.mszVarStart)) {
            nIndex = msVal.indexOf(",");
            if ( nIndex == -1 ) {
                obTmp = env.get(msVal.substring(mszVarStart.length()));
                if (obTmp != null) {
                    msVal = obTmp.toString();
                }
            } else {
                obTmp = env.get(msVal.substring(mszVarStart.length(), nIndex));
                if (obTmp != null) {
                    msVal = obTmp.toString();
                } else {
						/**
						* use default message from template
						*/
						msVal = msVal.substring(nIndex+1);
				}
			}
		}
		objReturn.append(msVal);
	}
	return objReturn;
}

protected void
	load(String filename) throws IOException	{
    // The file is read the same way as a stream, whole, through available().
    FileInputStream filestream = new FileInputStream(filename);		
	DataInputStream parser = new DataInputStream(filestream);
	 byte[] buf =  new byte[parser.available()];
	parser.readFully(buf);
	parser.close();
	
	String sbuf = new String(buf,0,buf.length);
	splitString( sbuf );
}

private void
splitString( String sbuf ) {
        int         i;
        int         pos;
        int         cnt;
        int         posTag;
        Vector     strs;

	strs = new Vector();
	pos = 0;
	// Alternates literal text and variable pieces; a literal piece may be empty when two variables
	// are adjacent.
	while (pos < sbuf.length() && ((posTag=sbuf.indexOf(this.mszVarStart,pos)) >= 0)) {
		strs.addElement(sbuf.substring(pos,posTag));
		cnt = sbuf.indexOf(this.mszVarEnd,posTag+this.mszVarStart.length());
		if (cnt < 0) {
			// No closing marker: the variable ends at the next whitespace.
			cnt = posTag + this.mszVarStart.length();
			while ((cnt < sbuf.length()) && !Character.isWhitespace(sbuf.charAt(cnt))) {
				cnt++;
			}
		}
		strs.addElement(sbuf.substring(posTag,cnt));
		pos = cnt + this.mszVarEnd.length();
	}

	if (pos < sbuf.length()) {
		// Text after the last variable is kept; text with no markers becomes a single piece.
		strs.addElement(sbuf.substring(pos));
	}

	this.maszStrings = new String[strs.size()];
	for (i = 0; i < this.maszStrings.length; i++) {
		this.maszStrings[i] = (String)strs.elementAt(i);
	}
}
}
