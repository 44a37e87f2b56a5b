package com.ibm.etools.team.sclm.bwb.bidi;

import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.editors.utils.BidiText;
import com.ibm.editors.utils.BidiTransform;
import com.ibm.etools.icerse.universal.bidiTools.smartlogical.BidiSmartLogicalTransform;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;

/**
 * Tools for BIDI support.
 */

public class BidiTools {

	 public static final String copyright = "Licensed Materials - Property of IBM 5724-T07" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	 /**
	  * SCLM BIDI enablement key.
	  */
    public static final String SCLM_BIDI_ENABLED = "sclm bidi enabled";
    
    /**
     * Smart logical languages key.
     * Entries are separated by SEPARATOR, entry attributes by SEPARATOR2.
     */
    public static final String SCLM_BIDI_LANGUAGES = "sclm bidi languages";
    
    public static final String SCLM_BIDI_TEST_PROJ = "sclm_bidi_test";
    
    /**
     * Default language entry.
     */
    public static final String SCLM_BIDI_DEFAULT_LANGUAGE = "DEFAULT=2";
    
    public static final String SCLM_BIDI_DEF_LANGUAGE = "DEFAULT";
    
    public static final String SCLM_BIDI_NEW_LANGUAGE = "NEW";

    /**
     * Delimiter.
     */
    public static final String SEPARATOR = "|";
    
    /**
     * Delimeter.
     */
    public static final String SEPARATOR2 = "=";
    
    /**
     * Search result is empty.
     */
    public static final String DOESNT_FOUND = "";
    
    public static final String EMPTY_STRING = "";
    
	/**
	 * SL file format.
	 */
	public static final String SL_FORMAT = "SL"; 

    /**
     * General BIDI activity id.
     */
    public static String BIDI_GENERAL_ACTIVITY = "com.ibm.websphere.general.bidi";

    /**
     * "Do not convert" value.
     */
    public static final int DO_NOT_CONVERT = 1;

    /**
     * The mask highlighting that text is logical (not visual).
     */
    public static final int FLAG_LOGICAL = 2;

    /**
     * The mask highlighting that string is right to left.
     */
    public static final int FLAG_RTL = 4;

    /**
     * The mask highlighting that string is going to swapped.
     */
    public static final int FLAG_SYMSWAP = 8;

    /**
     * The mask highlighting that numeric is going to swapped.
     */
    public static final int FLAG_NUMSWAP = 16;

    /**
     * Do not set anything in the computed bidi flag set.
     */
    public static final int DO_NOT_SET = 32;

    /**
     * Whether the insertion/removal of bidi marks has to be allowed.
     */
    public static final int FLAG_ALLOW_BIDI_MARKERS_INSERTION = 64;

    /**
     * Whether the upload is done as SL or not.
     */
    public static final int FLAG_UPLOAD_AS_SL = 128;

    public static final int VAL_LOGICAL = 0;

    public static final int VAL_VISUAL = 1;

    public static final int VAL_LTR = 0;

    public static final int VAL_RTL = 1;

    public static final int VAL_NO = 0;

    public static final int VAL_YES = 1;

    public static final int ERROR = -1;

    /**
     * BIDI project default language key.
     */
    public static final String BIDI_PROJDEF_LANG_KEY = "LANG";

    /**
     * BIDI project default textual type key.
     */
    public static final String BIDI_PROJDEF_TYPE_KEY = "TextType";

    /**
     * Keyword "Logical" - BIDI project default textual type = Logical.
     */
    public static final String BIDI_PROJDEF_TYPE_LOGICAL = "Logical";

    /**
     * BIDI project default textual type = Smart Logical.
     */
    public static final String BIDI_PROJDEF_TYPE_SMART_LOGICAL = "AllowsMarkers";

    /**
     * Keyword "Visual" - BIDI project default textual type, attribute value.
     */
    public static final String BIDI_PROJDEF_TYPE_VISUAL = "Visual";

    /**
     * BIDI project default textual orientation key.
     */
    public static final String BIDI_PROJDEF_ORIENT_KEY = "TextOrient";

    /**
     * BIDI project default textual orientation default "left to right" value - LTR.
     */
    public static final String BIDI_PROJDEF_ORIENT_LTR = "LTR";

    /**
     * BIDI project default textual orientation "right to left" value - RTL.
     */
    public static final String BIDI_PROJDEF_ORIENT_RTL = "RTL";

    /**
     * BIDI project default symmetric swap key.
     */
    public static final String BIDI_PROJDEF_SYMSWAP_KEY = "SymetricSwap";

    /**
     * BIDI project default numeric swap key.
     */
    public static final String BIDI_PROJDEF_NUMSWAP_KEY = "NumericSwap";

    /**
     * BIDI project default allows markers key.
     * Smart logical marks insertion/removal are allowed.
     */
    public static final String BIDI_PROJDEF_INSERTMARKS_KEY = "AllowsMarkers";

    /**
     * BIDI project default value for ON flag.
     */
    public static final String BIDI_PROJDEF_FLAG_ON = "On";

    /**
     * BIDI project default value for OFF flag.
     */
    public static final String BIDI_PROJDEF_FLAG_OFF = "Off";

    /**
     * Record format F.
     */
    public static final String FIXED_RECORD_LENGTH = "F";
    
    public static final String SL_PROPERTY_NAME = "SmartLogical";

    public static char ORDER_VISUAL = 'V';
    
    public static char ORDER_NATIVE_LOGICAL = 'N';

    /**
     * Logical from visual representation.
     */
    public static char ORDER_LOGICAL_FROM_VISUAL = 'L';

    public static char L_NONE = ' ';
    
    public static char L_COBOL = 'B';
    
    public static char L_HLASM = 'H';
    
    public static char L_PLI = 'P';
    
    public static char L_C = 'C';
    
    /**
     * C and C++ share one parser character, so only a single default name, N_C, is registered for
     * both.
     */
    public static char L_CPP = L_C;
    
    public static char L_XML = 'X';
    
    public static String N_NONE = "-none-";
    
    public static String N_COBOL = "-cobol-";
    
    public static String N_HLASM = "-hlasm-";
    
    public static String N_PLI = "-pli-";
    
    public static String N_C = "-c/cpp-";
    
    public static String N_XML = "-xml-";
    
    static char defLanguages[] = {L_NONE,L_COBOL,L_HLASM,L_PLI,L_C,L_XML};
    
    static String defLangNames[] = {N_NONE,N_COBOL,N_HLASM,N_PLI,N_C,N_XML};
    
    /**
     * The list of languages that are supported by BIDI
     */
    public static HashMap<String, Character > bidiLanguages = new HashMap<String, Character>();
    
    static {
    	// Parse the parsers given by the system property, then add the missing default ones
    	String propVal = System.getProperty(SL_PROPERTY_NAME);
    	if (propVal != null) {
    		StringTokenizer langTokens = new StringTokenizer(propVal,SEPARATOR);
    		while (langTokens.hasMoreTokens()) {
    			String langAttrs = langTokens.nextToken();
    			StringTokenizer attrTokens = new StringTokenizer(langAttrs,SEPARATOR2);
    			// Each entry of the SmartLogical system property has the form name=char; only the
    			// first character of the value is kept. An entry without "=" makes the second
    			// nextToken throw NoSuchElementException, which fails class initialization.
    			bidiLanguages.put(attrTokens.nextToken(), attrTokens.nextToken().charAt(0));
    		}
    	}
    	// Each default language is added only when no entry from the system property already maps
    	// to its character, so a property entry such as "MyCobol=B" replaces "-cobol-" instead of
    	// adding beside it.
    	for (int i = 0; i < defLanguages.length; i++) {
        	if (!bidiLanguages.containsValue(new Character(defLanguages[i]))) {
        		bidiLanguages.put(defLangNames[i] , new Character(defLanguages[i]));
    		}
    	}
    }
    /**
     * Id of BIDI plugin.
     */
    public static final String COMMON_BIDI_ID = "com.ibm.etools.common.bidi";

    /**
     * Smart logical persistent property.
     */
    private static QualifiedName QFileFormat = new QualifiedName(COMMON_BIDI_ID, "BidiFormat");

    private static String SMART_LOGICAL_FORMAT = "SmartLogical";

    /**
     * Left-to-Right Mark.
     */
    public static final String LRM = "\u200E";

    public static final char CHAR_LRM = '\u200E';

    /**
     * Right-to-Left Mark.
     */
    public static final String RLM = "\u200F";

    public static final char CHAR_RLM = '\u200F';

    public static final String LRO = "\u202D";

    public static final String RLO = "\u202E";
    
    /**
     * VM system property which indicates that BIDI should be enabled. 
     */
    public static final String BIDI_ENABLED_SYSTEM_PROPERTY = "wdz.bidi.general.property";
    
    /**
     * VM system property which indicates that SCLM BIDI should be enabled. 
     */
    public static final String SCLM_BIDI_ENABLED_SYSTEM_PROPERTY = "sclm.bidi.enabled.system.property";
    
    /**
     * Values of the enablement system properties. 
     */
    public static final String ENABLED = "Enabled";
    
    public static final String DISABLED = "Disabled";
    
    public static String SL_TYPE = "sl";
    
    public static String SL_NAME_SUF = " <SL>";
    
    public static String VISUAL="VISUAL";

    /**
     * BIDI reordering.
     * 
     * @param String text - input text
     * @param int hostAttrs - host attributes
     * @param int localAttrs - local attributes
     * @param boolean isInput - execute input transform.
     * @param boolean isSL - it is SL file or not    
     * @param slEngine - smart logical engine
     */
    public static String bidiReorder(String text, int hostAttrs, int localAttrs, 
    		boolean isInput, boolean isSL, BidiSmartLogicalTransform slEngine) {

        BidiFlagSet flagsIn = null;
        BidiFlagSet flagsOut = null;
        BidiFlagSet flagsVis = null;
        BidiFlagSet flagsLog = null;

        int inAttrs = 0;
        int outAttrs = 0;

        // On input the text goes from host to local, so the host attributes describe the source.
        // On output the roles are swapped.
        inAttrs = isInput ? hostAttrs : localAttrs;
        outAttrs = isInput ? localAttrs : hostAttrs;


        String strOut = text;

        try {

            // Create required flag sets.
            flagsIn =
                new BidiFlagSet(
                    ((inAttrs & FLAG_LOGICAL) == 0) ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT,
                    ((inAttrs & FLAG_RTL) != 0) ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR,
                    ((inAttrs & FLAG_SYMSWAP) != 0) ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO,
                    BidiFlag.TEXT_SHAPED,
                    ((inAttrs & FLAG_NUMSWAP) != 0) ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_NOMINAL);
                    
            flagsOut =
                new BidiFlagSet(
                    ((outAttrs & FLAG_LOGICAL) == 0) ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT,
                    ((outAttrs & FLAG_RTL) != 0) ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR,
                    ((outAttrs & FLAG_SYMSWAP) != 0) ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO,
                    BidiFlag.TEXT_SHAPED,
                    ((outAttrs & FLAG_NUMSWAP) != 0) ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_NOMINAL);
                    
            // flagsVis and flagsLog are plain intermediate forms with no swapping or shaping. The
            // two-pass smart logical paths below go through them, taking orientation from the
            // input and output attributes respectively.
            flagsVis =
                new BidiFlagSet(BidiFlag.TYPE_VISUAL,
                    (inAttrs & FLAG_RTL) != 0 ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR,
                	BidiFlag.SWAP_NO,
                	BidiFlag.TEXT_NOMINAL,
                	BidiFlag.NUMERALS_NOMINAL);
                	
            flagsLog =
                new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
                        (outAttrs & FLAG_RTL) != 0 ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR,
                        BidiFlag.SWAP_NO,
                        BidiFlag.TEXT_NOMINAL,
                        BidiFlag.NUMERALS_NOMINAL);

        } catch (Exception e) {
            return text;
        }        

        if (!isSL) {  // copy only or simple LV<->VL translation
            BidiText textIn = new BidiText(flagsIn, text);
            BidiText textOut = textIn.transform(flagsOut);
            strOut = textOut.toString();
        } else {   // SL transform
            // Logical to visual: bidi markers are dropped because visual text has no use for them.
            if (((inAttrs & FLAG_LOGICAL) != 0) && ((outAttrs & FLAG_LOGICAL) == 0)) {
                // L->LV (L->VL) from/to file; chop markers
                BidiText textIn = new BidiText(flagsIn, text);
                BidiTransform bdx = new BidiTransform();
                bdx.flags = flagsOut;
                // removeMarkers and insertMarkers are set on bdx, but only bdx.flags is passed to
                // transform, so these switches reach the library only through whatever
                // BidiTransform links to its flags.
                bdx.removeMarkers = true;
                BidiText textOut = textIn.transform(bdx.flags);
                strOut = textOut.toString();
            } else if (((inAttrs & FLAG_LOGICAL) == 0) && ((outAttrs & FLAG_LOGICAL) != 0)) {
                // LV->L from file; insert marks
                
            	// Parser based smart logical engine is available
            	if (slEngine != null) {
	            	// The engine works on the raw text and ignores flagsIn and flagsOut.
	            	strOut = slEngine.transform(text);
            	  
            	} else {
	            	BidiText textIn = new BidiText(flagsIn, text);
	                BidiTransform bdx = new BidiTransform();
	                bdx.flags = flagsOut;
	                bdx.insertMarkers = true;
	                BidiText textOut = textIn.transform(bdx.flags);
	                strOut = textOut.toString();
	            }
            } else if (((inAttrs & FLAG_LOGICAL) != 0) && ((outAttrs & FLAG_LOGICAL) != 0)) {
                // Logical to logical with SL: on input, markers are added by a round trip through
                // visual order, so that the logical text reorders to the same visual result.
                if (isInput) { // SL->L_ to mainframe; insert marks
                	
                	// Parser based smart logical engine is available
                	if (slEngine != null) {
	                	// strOut still equals text at this point, so this is the same input the
	                	// engine receives in the other branch.
	                	strOut = slEngine.transform(strOut);
                	} else {
	                	BidiText textIn = new BidiText(flagsLog, text);
	                    BidiTransform bdx = new BidiTransform();
	                    bdx.flags = flagsVis;
	                    bdx.roundTrip = true;
	                    BidiText textOut = textIn.transform(bdx.flags);
	                    strOut = textOut.toString();
	                    textIn = new BidiText(flagsVis, strOut);
	                    bdx = new BidiTransform();
	                    bdx.flags = flagsLog;
	                    bdx.insertMarkers = true;
	                    textOut = textIn.transform(bdx.flags);
	                    strOut = textOut.toString();
                  	}
                } else { // SL_->L from mainframe; remove and clean marks
                    BidiText textIn = new BidiText(flagsLog, text);
                    BidiTransform bdx = new BidiTransform();
                    bdx.flags = flagsVis;
                    bdx.removeMarkers = true;
                    BidiText textOut = textIn.transform(bdx.flags);
                    strOut = textOut.toString();
                    textIn = new BidiText(flagsVis, strOut);
                    bdx = new BidiTransform();
                    bdx.flags = flagsLog;
                    bdx.roundTrip = true;
                    textOut = textIn.transform(bdx.flags);
                    strOut = textOut.toString();
                }
            }
        }
        return strOut;
    }

    /**
     * Transforms input file to output one using host/local BIDI attributes. 
     * @param bidiProps
     * @return - info message about transform result
     * @throws IOException
     */
    public static String doBidiTransform(File inputFile, File outputFile, 
    		BidiTransformProperties bidiProps) throws IOException {
    	return doBidiTransform(inputFile, outputFile, bidiProps, null);    			
    }

    /**
     * Transforms input file to output one using host/local BIDI attributes. 
     * @param bidiProps
     * @param realEncoding - REAL encoding of input/output file (for "shape" type members)
     * @return - info message about transform result
     * @throws IOException
     */
    public static String doBidiTransform(File inputFile, File outputFile, 
    		BidiTransformProperties bidiProps, String realEncoding) throws IOException {
        BufferedReader reader = null;
        BufferedWriter writer = null;
        
        int localAttrs = bidiProps.getLocalAttributes();
        int hostAttrs = bidiProps.getHostAttributes();
        boolean isInput = bidiProps.isInput();
        boolean isSL = bidiProps.isSL();
        
        BidiSmartLogicalTransform slEngine = null;
        // The parser-based engine is built only for smart logical uploads whose local side is left
        // to right and whose parser is set. In every other case bidiReorder falls back to marker
        // insertion through BidiTransform.
        if (isSL && isInput && ((localAttrs & FLAG_RTL) == 0) && (bidiProps.getParser() != L_NONE)) {
            slEngine = new BidiSmartLogicalTransform();
            slEngine.setFileType(bidiProps.getParser());
            // The engine is told how the host text is ordered: 'N' (ORDER_NATIVE_LOGICAL) when the
            // host is logical, 'V' (ORDER_VISUAL) otherwise.
            if ((hostAttrs & FLAG_LOGICAL) != 0) {
                slEngine.setOrdering('N');
            } else {
                slEngine.setOrdering('V');
            }
            slEngine.setNativeToVisual(true);
        }

        int count = 0;
        String line;
        StringBuffer message = new StringBuffer();

        try {
            reader =
                new BufferedReader(
                    new InputStreamReader(new FileInputStream(inputFile),
                    	realEncoding != null ? realEncoding : bidiProps.getLocalEncoding()));
            writer =
                new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(outputFile), bidiProps.getLocalEncoding()));
        } catch (UnsupportedEncodingException e) {
        	// If encoding is not supported, fall back to the default encoding
            reader = new BufferedReader(new FileReader(inputFile));
            writer = new BufferedWriter(new FileWriter(outputFile));
            message.append(NLS.getString("BidiTransformMessages.unsupportedCP") + "\n");
        }
        while ((line = reader.readLine()) != null) {
        	// Padding applies only to output toward the host when the record format is fixed. For
        	// example, a 3-character line with record length 5 gets two trailing spaces.
        	if ((!bidiProps.isInput) && (bidiProps.getRecordFormat() != null) && 
        			((bidiProps.getRecordFormat()).equals(FIXED_RECORD_LENGTH))) {
        		line = checkLineLength(line,bidiProps.getRecordLength());
    		}
            // A newline goes before every line except the first, so the output has no trailing
            // newline even if the input had one.
            if (count > 0) {
                writer.newLine();
            }
            count++;
            writer.write(bidiReorder(line, hostAttrs, localAttrs, isInput, isSL, slEngine));
        }
        reader.close();
        writer.flush();
        writer.close();

        // On input the source is a temporary copy, so it is deleted after a successful transform.
        // Any IOException thrown earlier leaves it in place and the streams open.
        if (isInput) {
            inputFile.delete();
        }
        message.append(NLS.getString("BidiTransformMessages.success"));
        message.append(" (" + bidiAttributesToString(bidiProps.getHostAttributes()));
        message.append(" / " + bidiAttributesToString(bidiProps.getLocalAttributes()) + ")");
        return message.toString();
    }
    
    /**
     * Converts bidi attributes to string representation.
     * @param flags
     * @return - String representation of bidi attributes
     */
	public static String bidiAttributesToString(int flags) {
		// Keywords are joined with no separator. For example, flags 6 gives "LogicalRTL" and flags
		// 8 gives "VisualLTRSymetricSwap".
		StringBuffer result = new StringBuffer();
		if ((flags & FLAG_LOGICAL) != 0) result.append(BIDI_PROJDEF_TYPE_LOGICAL);
		else                             result.append(BIDI_PROJDEF_TYPE_VISUAL);
		if ((flags & FLAG_RTL) != 0)     result.append(BIDI_PROJDEF_ORIENT_RTL);
		else                             result.append(BIDI_PROJDEF_ORIENT_LTR);
		if ((flags & FLAG_SYMSWAP) != 0) result.append(BIDI_PROJDEF_SYMSWAP_KEY);
		if ((flags & FLAG_NUMSWAP) != 0) result.append(BIDI_PROJDEF_NUMSWAP_KEY);
		if ((flags & FLAG_ALLOW_BIDI_MARKERS_INSERTION) != 0) result.append(BIDI_PROJDEF_INSERTMARKS_KEY);
		return result.toString();
	}    

	/**
	 * Check line length
	 * @param line - line content
	 * @param length - proper line length
	 * @return - line with proper length
	 */
	public static String checkLineLength(String line, int length) {
		StringBuffer buf = new StringBuffer(line);
		// Lines are only padded, never cut. A length of 0 or less, or a line that is already long
		// enough, leaves the line unchanged.
		if ((length > 0) && (line.length() < length)) {
			// The bound reads line.length(), not buf.length(), so it stays fixed while buf grows.
			for (int i=0; i<length - line.length(); i++) {
				buf.append(' ');
			}				
		}
		return buf.toString();
	}
	
	
	/**
	 * Returns names of known languages
	 * @return String[] - old format parsers
	 */
	public static String[] getParsersList() {
		// Map key order is not defined, so the list order can differ between runs.
		Set <String> set = bidiLanguages.keySet();	
		String[] result = new String[set.size()];
		set.toArray(result);
		return result;	 
	}

	/**
	 * Returns character representation of the passed in parser.
	 * @param parserName - parser name
	 * @return parser character representation
	 */
	public static Character getParserType(String parserName) {
		return bidiLanguages.get(parserName);
	}

	/**
	 * Returns the parser type of the first configured language entry that has a parser mapping.
	 * @param lang - language
	 * @return parser type if there is a mapping
	 */
	public static Character getDefaultParserType(String lang) {
		String parser = N_NONE;
		Character result = L_NONE;
		
		boolean isFound = false;
		// Entries are name=SL-flag[=parser]. The first entry that has a third field wins, and an
		// entry with only one field throws NoSuchElementException.
		String pattern = SCLMTeamPlugin.getSCLMData().getString(BidiTools.SCLM_BIDI_LANGUAGES);
		StringTokenizer langTokens = new StringTokenizer(pattern,BidiTools.SEPARATOR);
		while (langTokens.hasMoreTokens()) {
			String langAttrs = langTokens.nextToken().trim();
			StringTokenizer attrTokens = new StringTokenizer(langAttrs,BidiTools.SEPARATOR2);
			// skip the language name and the smart logical attribute
			attrTokens.nextToken().trim();
			attrTokens.nextToken().trim();
			if (attrTokens.hasMoreTokens()) {
				parser = attrTokens.nextToken().trim();
				isFound = true;
				break;
			}
		}
		
		// An unknown parser name, or no entry with a parser at all, gives L_NONE rather than null.
		if (isFound) {
			result = getParserType(parser);
			if (result == null) {
				result = L_NONE;
			}
		}
		return result;
	}
    
    /**
     * Marks the given resource as smart logical.
     * @param res - the resource to be marked
     */
    public static void setSmartLogical(IResource res) {
        try {
            res.setPersistentProperty(QFileFormat, SMART_LOGICAL_FORMAT);
        } catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
        } 

    }

    /**
     * Returns whether the given resource is marked as smart logical or not.
     * @param res - the given resource
     * @return true, if the resource has smart logical property
     */
    public static boolean isSmartLogical(IResource res) {
        try {
            // Any non-null value counts as smart logical; the stored value itself is not compared.
            String item = (String) res.getPersistentProperty(QFileFormat);

            if (item == null) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
        }
        
        return false;
    }
    
    /**
     * Finds the workspace resource for the given file.
     * @param file - the file
     * @return the resource, or null if none is found
     */
    public static IResource checkResource(File file) {
    	String nameAndPath = file.getAbsolutePath();
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

        IResource res = null;
    	String relPath = null;
    	for (int i=0;  i<projects.length; i++) {
    		IProject proj = projects[i];
    		relPath = null;
    		// The test is a substring match on the absolute path, and the first project that
    		// matches wins. The +1 skips the path separator after the project location.
    		if (nameAndPath.contains(proj.getLocation().toOSString())) {
    			relPath = nameAndPath.substring(
    					proj.getLocation().toOSString().length() + 1);
    			res = proj.findMember(relPath);    
    			break;
    		}
    	}
    	
    	return res;
    }

    /**
     * Marks the given file as smart logical.
     * @param file - the file
     */
    public static void setSmartLogical(File file) {
    	IResource res = checkResource(file);
    	if (res != null) setSmartLogical(res);
    }

    /**
     * Returns whether the given file is marked as smart logical or not.
     * @param file - the file
     * @return true, if the resource has smart logical property
     */
    public static boolean isSmartLogical(File file) {
    	IResource res = checkResource(file);
    	if (res != null) return isSmartLogical(res);
    	return false;
    }

    /**
     * Removes the smart logical mark from the given resource.
     * @param res - the resource to be unmarked
     */
    public static void removeSmartLogical(IResource res) {
        try {
            res.setPersistentProperty(QFileFormat, null);
        } catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
        } 

    }
    
    /**
     * Removes the smart logical mark from the given file.
     * @param file - the file to be unmarked
     */
    public static void removeSmartLogical(File file) {
    	IResource res = checkResource(file);
    	if (res != null) removeSmartLogical(res);
    }
    
    public static String getEncoding(File file) {
    	String result = System.getProperty("file.encoding"); //$NON-NLS-1$;
    	IResource res = checkResource(file);
    	// Falls back to the JVM file.encoding when the file is not a workspace file or its charset
    	// cannot be read.
    	if ((res != null) && (res instanceof IFile)) {
            try {
            	result = ((IFile)res).getCharset();
            } catch (Exception e) {
                SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
            }    		
    	}
    	
    	return result;
    }
    
	/**
	 * Changes BIDI attributes of the file which is given as <code>IFile</code>.
	 * @param file
	 */
	public static void changeFileFormat(IFile file, int fromFormat, int toFormat) {
		boolean isSL = isSmartLogical(file);
    	
		MemberInformation memberInformation = new MemberInformation();
    	memberInformation.setShortName(
    			PrptyMng.getPersistentProperty(file, PrptyMng.Qmember));
    	memberInformation.setLocalEncoding(
    			PrptyMng.getPersistentProperty(file, PrptyMng.QlocalEncoding));

    	// A file that is not SL is converted fromFormat to toFormat as an input transform. An SL
    	// file is run as output, with the old format marked for SL upload on the local side.
    	memberInformation.setLocalBidiAttributes( (!isSL) ? toFormat : 
    		(fromFormat | FLAG_UPLOAD_AS_SL));
    	memberInformation.setHostBidiAttributes( (!isSL) ? fromFormat : toFormat);
    	
        if (PrptyMng.getPersistentProperty(file, PrptyMng.QbinaryType) != null) {
        	memberInformation.setBinary(new Boolean (
        			PrptyMng.getPersistentProperty(file, PrptyMng.QbinaryType)));
        }
        // new Integer throws NumberFormatException when the record length property is missing or
        // not numeric. This happens outside the try block, so it reaches the caller.
        memberInformation.setRecordLength(new Integer (
        		PrptyMng.getPersistentProperty(file, PrptyMng.QrecordLength)));
        memberInformation.setRecordFormat(
        		PrptyMng.getPersistentProperty(file, PrptyMng.QrecordFormat));
    	
         BidiTransformProperties bidiProps = null;
         File bidiFile = null;
         try {
        	// The file is refreshed before the raw file is read and again after it is rewritten,
        	// so the workspace state matches the disk.
        	file.refreshLocal(0, null);
            File origFile = file.getRawLocation().toFile();
            
            if (!isSL) {
             	bidiProps = new BidiTransformProperties
         			(memberInformation, file.getRawLocation().toFile(), true);
            	bidiFile = bidiProps.getBidiFile(); 

                // The original is first copied to the bidi work file, because doBidiTransform
                // reads from that copy and overwrites the original in place.
                ResourceOperations.streamToFile(bidiFile, 
                		new FileInputStream(origFile.getPath()));

                BidiTools.doBidiTransform(bidiFile, 
                		file.getRawLocation().toFile(), bidiProps, file.getCharset());
            } else {
            	bidiProps = new BidiTransformProperties
        			(memberInformation, file.getRawLocation().toFile(), false);
           	
            	bidiFile = bidiProps.getBidiFile();
                ResourceOperations.streamToFile(bidiFile, 
                		new FileInputStream(origFile.getPath()));

                BidiTools.doBidiTransform(bidiFile, 
                		file.getRawLocation().toFile(), bidiProps, file.getCharset());
                // Only the output path deletes the work file here; on input, doBidiTransform
                // deletes it itself.
                bidiFile.delete();
            }
            file.refreshLocal(0, null);
		} catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * File copying.
	 * @param in
	 * @param out
	 * @throws IOException
	 */
	public static void copyFile(File in, File out) throws IOException {
		int bytesRead;
		byte[] buffer = new byte[2000];

		FileInputStream input = new FileInputStream(in);
		FileOutputStream output = new FileOutputStream(out);
		bytesRead = 0;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
		input.close();
		output.close();
	}

    /**
     * Removes special markers (Left-To-Right and Right-To-Left) from the given text.
     * @param text
     * @return text without the markers
     */
    public static String removeMarkers(String text) {
    	String result = text;

        // remove markers from the string
        result = result.replaceAll(LRM, ""); //$NON-NLS-1$
        result = result.replaceAll(RLM, ""); //$NON-NLS-1$
        return result;
    }
    
    /**
     * Checks that "wdz.bidi.general.property" system property is set to "Enabled". 
     * If not this property is disabled.
     * @return true - if system property is set to "Enabled"
     */
    public static boolean isZBidiEnabled() {
    	Object property = System.getProperty(BidiTools.BIDI_ENABLED_SYSTEM_PROPERTY);
    	if (property != null) {
    		String value = (String) property;
    		if (value.equals(BidiTools.ENABLED)) return true;
    		else return false;
    	}    	
    	return false;
    }
    
	/**
	 * Gets file content from the specified stream and put it on the file in the file system
	 * @param input - stream to get file content from
	 * @param file - file to write file content to
	 * @throws IOException
	 */
	public static void streamToFile(InputStream input, File file) throws IOException {
		int bytesRead;
		byte[] buffer = new byte[2000];

		FileOutputStream output = new FileOutputStream(file);
		bytesRead = 0;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
		input.close();
		output.close();
	}

	/**
	 * Copies the input file that is given as <code>InputStream</code> from logical to visual format.
	 * @param inputStream
	 * @param outputFile
	 * @param encoding
	 * @throws IOException
	 */
	public static void copyFileFromLogicalToVisualFormat(
    		InputStream inputStream, File outputFile, String encoding) throws IOException {
		copyFileFromLogicalToVisualFormat(inputStream, outputFile, encoding, false);
	}
	
	/**
	 * Copies the input file that is given as <code>InputStream</code> from logical to visual format.
	 * @param inputStream
	 * @param outputFile
	 * @param encoding
	 * @param forDisplay - prefix each line with a Left-to-Right Override
	 * @throws IOException
	 */
	public static void copyFileFromLogicalToVisualFormat(
    		InputStream inputStream, File outputFile, String encoding, boolean forDisplay) throws IOException {
        BufferedReader reader = null;
        BufferedWriter writer = null;
        
        try {
			reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
			// The output is always UTF-8 whatever the input encoding. Only a bad input encoding
			// triggers the fallback to platform defaults.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF8"));
		} catch (UnsupportedEncodingException e) {
	        SCLMTeamPlugin.getDefault().log(new Status(IStatus.ERROR, SCLMTeamPlugin.ID, e.getMessage(), e));
			reader = new BufferedReader(new InputStreamReader(inputStream));
			writer = new BufferedWriter(new FileWriter(outputFile));
		}
		int lines = 0;
		IBIDIHandler bidiHandler = Activator.getBIDIHandler();
		String line = ""; //$NON-NLS-1$
		while ((line = reader.readLine()) != null) {
	        if (lines > 0) {
	            writer.newLine();
	        }
	        lines++;
	        // With forDisplay, each line starts with a Left-to-Right Override so it shows in
	        // stored order. If no handler is registered, lines are copied unchanged.
	        writer.write(((forDisplay) ? LRO : BidiTools.EMPTY_STRING) + 
	        		((bidiHandler != null) ? bidiHandler.doLVTransform(line, false) : line));
		}
		reader.close();
		writer.flush();
		writer.close();

	}
}
