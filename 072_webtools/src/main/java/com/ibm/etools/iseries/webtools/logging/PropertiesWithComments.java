package com.ibm.etools.iseries.webtools.logging;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Keeps comment lines from the loaded file tied to the first key that follows them, so they can be
 * written back.
 */
public class PropertiesWithComments extends Properties {
	public static final String Copyright =	"(C) Copyright IBM Corporation 2005.  All Rights Reserved.";

	private Hashtable propertyComments = null;

	private static final String whiteSpaceChars = " \t\r\n\f"; //$NON-NLS-1$

	private String propertiesFileName;

	public PropertiesWithComments(String fileToLoadFromName) {
		propertiesFileName = fileToLoadFromName;
		propertyComments = new Hashtable();
	}
	
	public void addPropertyComment(String propertyKey, String comment) {
		propertyComments.put(propertyKey, comment);
	}

	public void removePropertyComment(String propertyKey) {
		// Keeps the key but maps it to null; Hashtable rejects null values, so this throws
		// NullPointerException.
		propertyComments.put(propertyKey, null);
	}
	
	/**
	 * Update a specified property comment to a new property key and/or comment.
	 * If the new comment is null, use the existing comment for the update property.
	 * if the new property name is null, use the existing property name.
	 * Only valid for properties loaded from a file and possessing a associated comment.
	 * 
	 * @param existingPropertyKey The property key to update
	 * @param updatePropertyKey The updated property key
	 * @param updatePropertyComment The updated property comment, null to use existing comment from loaded file
	 */
	public void updatePropertyComment(String existingPropertyKey, String updatePropertyKey, String updatePropertyComment) {
		String updateComment;
		if (updatePropertyComment == null) {
			// If the existing key had no comment, this is null and the put below throws
			// NullPointerException.
			updateComment = (String)propertyComments.get(existingPropertyKey);
		} else {
			updateComment = updatePropertyComment;
		}
		
		this.propertyComments.remove(existingPropertyKey);
		
		if (updatePropertyKey == null) {
			this.propertyComments.put(existingPropertyKey, updateComment);
		} else {
			this.propertyComments.put(updatePropertyKey, updateComment);
		}
	}
	
	/**
	 * Stores the properties like java.util.Properties.store(), trying to preserve comments from a preceding loadWithComments() call.
	 * In order for an output Comment to appear, the original comment must have been loaded or added,
	 * then the key name saved must not be changed from when it was originally loaded.
	 */
	public synchronized void storeWithComments(OutputStream out, String header) throws IOException {
		BufferedWriter awriter;
		awriter = new BufferedWriter(new OutputStreamWriter(out, "ISO-8859-1")); //$NON-NLS-1$
		if (header != null) {
			boolean noDelimChar = true;
			for (int i = 0; i < whiteSpaceChars.length(); i++) {
				// A header that is exactly one whitespace character is written as-is; any other
				// header becomes a # comment line.
				if (header.equals(whiteSpaceChars.substring(i, i+1))) {
					awriter.write(header);
					noDelimChar = false;
				}
			}

			// Make a comment.
			if (noDelimChar) {
				writeln(awriter, "#" + header);
			}
		}
		// Entries come out in hash-table order, not the order they had in the file.
		for (Enumeration e = keys(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			String val = (String)get(key);
			String comment = (String)propertyComments.get(key);
			if (comment != null) { 
				writeln(awriter, comment);
			}
			// Keys and values are written without Properties escaping, so a value holding a
			// newline or special character is written unescaped.
			writeln(awriter, key + "=" + val); //$NON-NLS-1$
		}
		awriter.flush();
	}

	public synchronized void loadWithComments(InputStream inStream) throws IOException {
		super.load(inStream);

		// now load in the comments
		// reopen the properties file to read it a second time
		inStream = new FileInputStream(propertiesFileName);
		loadPropertyComments(inStream);

		// close the filestream, we are done with it
		if (inStream != null)
			inStream.close();
	}

	private void loadPropertyComments(InputStream inStream) throws IOException {
		BufferedReader in = null;
		StringBuffer sBuffer = null;

		in = new BufferedReader(new InputStreamReader(inStream, "ISO-8859-1"));

		while (true) {
			String line = in.readLine();
			if (line == null)
				break;

			if (line.length() > 0) {
				
				if(sBuffer == null) {
					sBuffer = new StringBuffer();
				}

				// Find start of key
				int len = line.length();
				int keyStart;
				// Skips leading whitespace to find where the key begins.
				for (keyStart = 0; keyStart < len; keyStart++) {
					if (whiteSpaceChars.indexOf(line.charAt(keyStart)) == -1) {
						break;
					}
				}

				// Blank lines are ignored
				if (keyStart == len)
					continue;

				// Comment lines start with '#' or '!'
				char firstChar = line.charAt(keyStart);
				if ((firstChar == '#') || (firstChar == '!')) {

					// starting with a comment, add it to our comment StringBuffer
					sBuffer.append(line);
					// Comment lines are joined with \r; the trailing one is removed before the
					// comment is stored.
					sBuffer.append('\r');
				} else {
					
					// not a comment, could be a property key
					// check to see if it can be found in our key-value list
					Enumeration propertyKeys = keys();
					String propKey;

					
					while (propertyKeys.hasMoreElements()) {
						propKey = (String)propertyKeys.nextElement();
						// Substring match: the comment attaches to the first key found anywhere in
						// the line, in table order, which can pick a shorter key that a longer one
						// contains.
						if (line.indexOf(propKey) != -1) {
							// we have a comment to save and a key to save it with 
							if (sBuffer.length() != 0) {
								char lastChar = sBuffer.charAt(sBuffer.length() - 1);
								// remove trailing '\r' 
								if (lastChar == '\r') {
									sBuffer.deleteCharAt(sBuffer.length() - 1);
								}
								addPropertyComment(propKey, sBuffer.toString());
								// sBuffer is reset to null after a comment is stored, so a comment
								// line that follows a property throws NullPointerException on
								// append.
								sBuffer = null;
							}
							break;
						}
					}
				}
			}
		}
	}

	
	private static void writeln(BufferedWriter bw, String s) throws IOException {
		bw.write(s);
		bw.newLine();
	}
	

}
