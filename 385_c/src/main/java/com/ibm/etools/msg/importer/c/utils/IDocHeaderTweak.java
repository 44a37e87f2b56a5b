package com.ibm.etools.msg.importer.c.utils;

import com.ibm.etools.msg.importer.framework.IFileTweaker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cuts a C header down to its typedef struct bodies and rewrites their Char array fields as char
 * fields. For ALE_IDOC it also pads each struct to 1000 bytes.
 */
public class IDocHeaderTweak implements IFileTweaker {

	public static final String COPYRIGHT = "Copyright Sample Vendor Ltd 2007, 2012";

	public static String NONE = "none";
	public static String ALE_IDOC = "ale_idoc";
	public static String FILE_IDOC = "file_idoc";
	/**
	 * One matcher shared by every instance and by both tweak and write; it is reset to each line
	 * before use.
	 */
	private static Matcher typeDefPatternMatcher =
		Pattern.compile("\\b(typedef\\s+struct\\s+)([\\w]+)(.*)").matcher(""); //$NON-NLS-1$

	private String type;
	
	public IDocHeaderTweak(String templateType) {
		this.type = templateType;
	}

	public static String finalStatus = 
				"IDocHeaderTweak completed OK";
	/**
	 * Static and never cleared here, so once any call has seen a typedef struct it stays true for
	 * later calls.
	 */
	public static boolean recsFound = false; // set once a typedef struct has been seen

	public InputStream tweak(InputStream stream) {
		// With NONE the caller gets the very same stream back, unread.
		if (NONE.equals(type)) {
			return stream;
		}

		
		List lines1 = new ArrayList();

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

			ArrayList lines = new ArrayList();
			boolean record = false; // used to save the record's lines in an array list
	
			// ready() stops the loop as soon as no data is available without blocking.
			while(reader.ready()) {
				String line = reader.readLine();
				lines1.add(line);
				
				try {
					typeDefPatternMatcher.reset(line);
					if (typeDefPatternMatcher.find()) {
						// Set before the closing-brace check below, so the typedef line itself is
						// kept.
						record=true;
						recsFound = true;
					}
				} catch (IllegalStateException e) {
				}
				// A closing-brace line is added here and record is cleared, so the record branch
				// below cannot add it a second time. A line holding both a typedef and a brace is
				// kept once.
				if (line.indexOf("}")!=-1) {
					lines.add(line);
					record=false; // end processing of the record's lines
				}
				// keep the lines inside a typedef struct
				if (record) {
					lines.add(line);
				}
			}
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Any exception from write, including an unparsable Char field, lands in the catch
			// below.
			write(baos, lines);
			
			reader.close();
			return new ByteArrayInputStream(baos.toByteArray());
			
		} catch (Exception ex) {
			// fall back to the lines read so far
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			try {
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(baos));
				// Writes every line read before the failure, not only the struct lines.
				for (int i = 0; i < lines1.size(); i++) {
					String line = (String) lines1.get(i);
					out.write(line);					
				}
				out.flush();
				out.close();
			} catch (IOException e) {
			}
			
			return new ByteArrayInputStream(baos.toByteArray());
		}
		
	}
	
	// Renames Char array fields to legal char fields and pads ALE IDoc records to 1000 bytes.
	private void write(OutputStream baos, ArrayList lines) throws IOException, Exception {
		// Sum of Char array lengths in the current struct; cleared at each closing brace.
		int totalLen = 0; // len of current segment adjusted to ensure 1000
		String prefix = "";
		String prefix2 = "";
		// Counts generated names across the whole call, so a second lone underscore becomes XXX_1.
		int padcnt=0;

		int [] indexArray = new int[3];
		String[] strArray = new String[3];
		String[] prefixArray = new String[3];
		Pattern[] patterns = new  Pattern[3];
		Matcher[] matchers = new Matcher[3];

		// group 2 is the field name, group 4 its length
		strArray[0]="\\b(Char\\s+)([\\S\\s]+)(\\[\\s*)([0-9]+)(\\s*\\])(.*)";
		patterns[0] = Pattern.compile(strArray[0]);
		// characters not allowed in a field name
		strArray[1]="[^a-zA-Z0-9_]";
		patterns[1] = Pattern.compile(strArray[1]);
		// a first character that is neither a letter nor an underscore
		strArray[2]="^[^a-zA-Z_]";
		patterns[2] = Pattern.compile(strArray[2]); 

		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(baos));

		// use group1 group2[group3 group 4] where group3 is [ and group4 is size
		for (int i=0;i<lines.size();i++) {
			String line = (String)lines.get(i);
			int pad =1;

			//get struct name for IDoc - upshift it
			typeDefPatternMatcher.reset(line);
			if (typeDefPatternMatcher.find()) {
			  	// replaceFirst reads the name as a regex; a \w+ name has no metacharacters, so
			  	// only its first occurrence in the line is upper-cased.
			  	line = line.replaceFirst(typeDefPatternMatcher.group(2),
									    	 typeDefPatternMatcher.group(2).toUpperCase()); 
			} else if (line.indexOf("]")!=-1 && line.indexOf("Char ")!=-1) { // a Char array field
				try {
					matchers[0]=patterns[0].matcher("");
					matchers[0].reset(line);
					// If the line has "]" and "Char " but does not fit the pattern, group() below
					// throws IllegalStateException, which becomes the parse error.
					matchers[0].find();
					// get the fld name and length of the Char type
					strArray[0]=matchers[0].group(2); // fld name
					String str2=matchers[0].group(4); // length
					String str3=matchers[0].group(6); // ";" if exists plus the rest of the line
					indexArray[0]=matchers[0].start(1);
					indexArray[1]=matchers[0].start(3);
					indexArray[2]=matchers[0].start(5);

					// rename reserved words
					if (Common.FIELD_MAP.containsKey(strArray[0])) {
						strArray[0]=(String)Common.FIELD_MAP.get(strArray[0]);
					}
					// change all non legal chars to '_'
					matchers[1]=patterns[1].matcher(strArray[0]);
					// For example "a.b" becomes "a_b".
					strArray[1]=matchers[1].replaceAll("_"); // if a field is aa.b.c it will turn to aa_b_c
					matchers[2]=patterns[2].matcher(strArray[1]);
					// For example "9x" becomes "xx"; an underscore is allowed here and is handled
					// by the loop below.
					strArray[2]=matchers[2].replaceAll("x"); // illegal first char becomes x
					String tempStr=strArray[2];
					// tempStr starts as the current name, so a name with no leading underscore
					// passes through unchanged.
					while (strArray[2].indexOf("_")==0) { // strip leading underscores
						if (strArray[2].length()!=1) {
							tempStr=strArray[2].substring(1,strArray[2].length());
						} else { // a lone underscore gets a generated name
							// A name left as only "_", for example from "__", gets a numbered name
							// instead of becoming empty.
							tempStr="XXX_"+padcnt;
							padcnt++;
						}
							strArray[2]=tempStr;
					}
					// A length too large for an int throws NumberFormatException, which is not
					// caught here and reaches tweak's fallback.
					totalLen+=Integer.parseInt(str2);
					// Original indentation is replaced by four spaces and the Char type becomes
					// char.
					line="    char "+tempStr+"["+str2+"]"+str3;
					
				} catch (IllegalStateException e){
					throw new Exception("Error: "+line+" cannot be parsed");
				}
			} else if (line.indexOf("}")!=-1) { // end of struct found
				// pad ALE IDoc records up to 1000 bytes
				if (ALE_IDOC.equals(type)) {
					// For example fields of 30, 3 and 16 bytes give totalLen 49, so the pad line
					// is "char pad951[951];". At 1000 or more, no pad is added.
					if (totalLen < 1000) {
						pad = 1000-totalLen;
						// The pad field goes before the closing-brace line written below, so it
						// falls inside the struct.
						out.write("    char pad"+pad+"["+pad+"];");
						out.write("                             /* Added by IDocHeaderTweak */");
						out.newLine();
					}
				}
				// clear total for the next IDoc
				totalLen =0;
			} 
			out.write(line);
			out.newLine();
		}
		out.close();
	}
	private static boolean verbose = false;
	private static boolean split=false;
	private static String filename=null;

}
