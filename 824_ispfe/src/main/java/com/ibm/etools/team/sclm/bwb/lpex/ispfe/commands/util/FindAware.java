package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFBoundsCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.FindType;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.InclusionType;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.Label;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.TokenType;
import com.ibm.lpex.core.LpexView;

import java.util.regex.Pattern;

/**
 * Interface containing several key constants used by the find mechanism.
 * 
 *
 */
public interface FindAware {

	/**
	 * Messages are read once when the interface is first loaded.
	 */
	static final String TOP_REACHED    = NLS.getString("Find.TopReached");
	static final String BOTTOM_REACHED = NLS.getString("Find.BottomReached");

	/**
	 * Holds find and change settings and persists them as user parameters on the view, so they
	 * survive between command runs.
	 */
	public static class Configuration {

		// Keys for userParameters used to store user configurations
        private static final String KEY_COLUMN_START       = "userParameter.view.FindAware.colStart";
        private static final String KEY_COLUMN_END         = "userParameter.view.FindAware.colEnd";
        private static final String KEY_FIND_TYPE          = "userParameter.view.FindAware.findType";
        private static final String KEY_IGNORE_CASE        = "userParameter.view.FindAware.ignoreCase";
        private static final String KEY_TOKEN_TYPE         = "userParameter.view.FindAware.tokenType";
        private static final String KEY_PATTERN            = "userParameter.view.FindAware.pattern";
        private static final String KEY_REPLACEMENT        = "userParameter.view.FindAware.replacement";
        private static final String KEY_FIRST_LINE         = "userParameter.view.FindAware.firstLine";
        private static final String KEY_LAST_LINE          = "userParameter.view.FindAware.lastLine";
        private static final String KEY_INCLUSION_TYPE     = "userParameter.view.FindAware.inclusionType";
        private static final String KEY_REGEX              = "userParameter.view.FindAware.regularExpression";
        private static final String KEY_CHANGES            = "userParameter.view.FindAware.changes";
        private static final String KEY_LAST_PATTERN       = "userParameter.view.FindAware.lastPattern";
        private static final String KEY_COLS_PROVIDED		= "userParameter.view.FindAware.colsProvided";
        private static final String KEY_PICTURE 			= "userParameter.view.FindAware.picture";
        private static final String KEY_DISPLAY_STRING 	= "userParameter.view.FindAware.displayString";
        private static final String KEY_HIGHLIGHTING 		= "userParameter.view.FindAware.highlighting";
        private static final String KEY_IS_CHANGE			= "userParameter.view.FindAware.ischange";
		// The find configuration will remember various settings
        public  LpexView view;			// View to use
        public  FindType findType;		// Find forwards or backwards
        public  InclusionType inclusionType; // Include/Exclude/Both in search
		public  String pattern;			// Search pattern
		public  String replacement;		// Replacement pattern
		public  Pattern regPattern;		// Compiled regular expression
        public  TokenType tokenType;	// Find character string or hex string
        public  int colStart;			// Start column
        public  int colEnd;				// End column
        public  Label firstLine;		// File scope, specify first line number
        public  Label lastLine;			// File scope, specify last line number
        public  boolean blanketExclude;	// Whether or not search is to hide found lines on success or not
        public  boolean regularExpression; // Is pattern a regular expression or not
        public  boolean searchChanged;	// Has user changed the search parameters?
        public  boolean colsProvided;	// Were columns specified?
        public  boolean ignoreCase;		// Ignore case in searches
        public  boolean picture;		// Uses regex types in wildcards
        public  boolean highlighting;	// whether or not highlighting is on
        public  boolean isChange;       // State for change command
        public  String displayString;	// Pattern specified in terms of ZONE/LABEL
        
        /**
         * Constructor takes a view and configures it to the initial settings
         * @param v
         */
        public Configuration(LpexView v) {
        	view = v;
        	reset();
        }

        /**
         * Sets the configuration back to the startup settings
         */
        public void reset() {
        	findType = FindType.createFindType("next");
        	tokenType = TokenType.createTokenType("chars");
        	inclusionType = new InclusionType();
        	pattern = "";
        	replacement = "";
        	ignoreCase  = true;
        	regularExpression = false;
        	blanketExclude = false;
        	searchChanged = true;
        	colsProvided = false;
        	picture = false;
        	// Zero columns together with colsProvided false mean no column bounds were given.
        	colEnd = 0;
        	colStart = 0;
        	firstLine = new Label(".zfirst");
        	lastLine  = new Label(".zlast");
        	regPattern = null;
        	displayString = "";
        	isChange = false;
        	
        	// Highlighting is the one setting reset() reads back from the view, so the user's
        	// choice outlives a reset.
        	try {
        		highlighting = Boolean.parseBoolean(getValueOrBlank(KEY_HIGHLIGHTING));
        	} catch(Exception e) {
        		highlighting = false;
        	}
        	
        }
        
        /**
         * Saves the configuration on the attached view.  
         * This allows the settings to persist to the next time the command
         * is used.
         */
        public void save() {
        	
        	if(view == null) throw new RuntimeException("NULL VIEW CONFIGURATION OBJECT- save()");
        	
        	// Columns are stored as real column numbers and turned back into effective ones by
        	// load(), so the two conversions must stay paired.
        	String start    = Integer.toString(ISPFBoundsCommand.getRealColumnNumber(view, colStart));
        	String end      = Integer.toString(ISPFBoundsCommand.getRealColumnNumber(view, colEnd));
        	String find     = findType.toString();
        	String ignore   = Boolean.toString(ignoreCase);
        	String token    = tokenType.toString();
        	String lineA    = firstLine.toString();
        	String lineB    = lastLine.toString();
        	String ex       = inclusionType.toString();
        	String regex    = Boolean.toString(regularExpression);
        	String colsHere = Boolean.toString(colsProvided);
        	String pic      = Boolean.toString(picture);
        	String change   = Boolean.toString(isChange);
        	
        	// Compared against the stored values before they are overwritten; order matters. A
        	// first save with nothing stored always flags a change. Replacement, column-flag and
        	// change-state keys are not part of this test.
        	searchChanged = start.compareTo(getValueOrBlank(KEY_COLUMN_START)) != 0   ||
        			        end.compareTo(getValueOrBlank(KEY_COLUMN_END)) != 0       ||
        			        find.compareTo(getValueOrBlank(KEY_FIND_TYPE)) != 0       || 
        			        ignore.compareTo(getValueOrBlank(KEY_IGNORE_CASE)) != 0   ||
        			        token.compareTo(getValueOrBlank(KEY_TOKEN_TYPE)) != 0     ||
        			        lineA.compareTo(getValueOrBlank(KEY_FIRST_LINE)) != 0     ||
        			        lineB.compareTo(getValueOrBlank(KEY_LAST_LINE)) != 0      ||
        			        ex.compareTo(getValueOrBlank(KEY_INCLUSION_TYPE)) != 0    ||
        			        regex.compareTo(getValueOrBlank(KEY_REGEX)) != 0          ||
        			        pattern.compareTo(getValueOrBlank(KEY_PATTERN)) != 0      ||
        			        pic.compareTo(getValueOrBlank(KEY_PICTURE)) != 0          ||
        			        displayString.compareTo(getValueOrBlank(KEY_DISPLAY_STRING)) != 0;
        	
        	view.doCommand("set " + KEY_COLUMN_START + " " + start);
        	view.doCommand("set " + KEY_COLUMN_END   + " " + end);
        	view.doCommand("set " + KEY_FIND_TYPE    + " " + find);
        	view.doCommand("set " + KEY_IGNORE_CASE  + " " + ignore);
        	view.doCommand("set " + KEY_TOKEN_TYPE   + " " + token);
        	// Values go into a command string as they are, so text with spaces is passed whole
        	// after the key.
        	view.doCommand("set " + KEY_PATTERN      + " " + pattern);
        	view.doCommand("set " + KEY_REPLACEMENT  + " " + replacement);
        	view.doCommand("set " + KEY_FIRST_LINE   + " " + lineA);
        	view.doCommand("set " + KEY_LAST_LINE    + " " + lineB);
        	view.doCommand("set " + KEY_INCLUSION_TYPE + " " + ex);
        	view.doCommand("set " + KEY_REGEX + " " + regex);
        	view.doCommand("set " + KEY_COLS_PROVIDED + " " + colsHere);
        	view.doCommand("set " + KEY_PICTURE + " " + pic);
        	view.doCommand("set " + KEY_DISPLAY_STRING + " " + displayString);
        	view.doCommand("set " + KEY_IS_CHANGE + " " + change);
        }

        /**
         * Loads parameters from user params on the view.  Should be called
         * early to check if other commands have changed anything before
         * using the saved settings which may be defunct.
         * 
         * @throws IllegalStateException if the user parameters were never
         * 								 initialized (zero out paramters in this case)
         */
        public void load() {
        	
        	if(view == null) 
        		throw new RuntimeException("NULL VIEW IN CONFIGURATION OBJECT- load()");
        	// The start-column key is the marker that settings were ever saved; without it an
        	// IllegalStateException tells the caller to use defaults.
        	if(view.query(KEY_COLUMN_START) == null)
        		throw new IllegalStateException();
        	
        	// Integer.parseInt throws NumberFormatException if the stored column is blank or not
        	// numeric.
        	colStart = ISPFBoundsCommand.getEffectiveColumnNumber(view, Integer.parseInt(getValueOrBlank(KEY_COLUMN_START)));
        	colEnd   = ISPFBoundsCommand.getEffectiveColumnNumber(view, Integer.parseInt(getValueOrBlank(KEY_COLUMN_END)));
        	
        	findType = FindType.createFindType(getValueOrBlank(KEY_FIND_TYPE));
        	ignoreCase = Boolean.parseBoolean(getValueOrBlank(KEY_IGNORE_CASE));
        	tokenType  = TokenType.createTokenType(getValueOrBlank(KEY_TOKEN_TYPE));
        	pattern    = getValueOrBlank(KEY_PATTERN);
        	replacement = getValueOrBlank(KEY_REPLACEMENT);
        	firstLine   = new Label(getValueOrBlank(KEY_FIRST_LINE));
        	lastLine    = new Label(getValueOrBlank(KEY_LAST_LINE));
        	inclusionType = InclusionType.createInclusionType(getValueOrBlank(KEY_INCLUSION_TYPE));
        	regularExpression = Boolean.parseBoolean(getValueOrBlank(KEY_REGEX));
        	colsProvided = Boolean.parseBoolean(getValueOrBlank(KEY_COLS_PROVIDED));
        	displayString = getValueOrBlank(KEY_DISPLAY_STRING);
        	picture = Boolean.parseBoolean(getValueOrBlank(KEY_PICTURE));
        	isChange = Boolean.parseBoolean(getValueOrBlank(KEY_IS_CHANGE));
        	try {
        		highlighting = Boolean.parseBoolean(getValueOrBlank(KEY_HIGHLIGHTING));
        	} catch(Exception e) {
        		highlighting = false;
        	}

        	// regPattern is only rebuilt when regularExpression is set, so a stale pattern object
        	// from earlier is kept otherwise; an invalid pattern throws PatternSyntaxException
        	// here.
        	if(regularExpression) regPattern = Pattern.compile(pattern);
        	
        	if(replacement == null) replacement = "";
        	
        }
        
        /**
         * returns the contents of a user param or blank
         * @param key the key name
         * @return get value from view
         */
        private String getValueOrBlank(String key) {
        	// Missing keys read as empty so callers can compare and parse without null checks.
        	String val = view.query(key);
        	if(val == null) val = "";
        	return val;
        }
        
        /**
         * Returns the value of the 'changes' CurrentParameter
         * @return changes
         */
        public int getNumberOfChanges() {
            String strChanges = view.query("changes");
            
            // A non-numeric value throws NumberFormatException.
            if(strChanges == null)  return 0;
            else                    return Integer.parseInt(strChanges);
        }
        
        /**
         * Returns the value of 'changes' stored in the saved user parameter
         * @return val of key KEY_CHANGES
         */
        public int getSavedNumberOfChanges() {
        	String strChanges = getValueOrBlank(KEY_CHANGES);
        	
        	if(strChanges.length() == 0)  return 0;
        	else                    return Integer.parseInt(strChanges);
        }
        
        /**
         * Saves the currentParameter 'changes' to a user parameter
         * @return void
         */
        public void saveNumberOfChanges() {
            // If changes cannot be queried the literal text null is stored, and
            // getSavedNumberOfChanges would then fail to parse it.
            view.doCommand("set " + KEY_CHANGES + " " +  
                            view.query("changes"));
        }
        
        /**
         * Gets the 'lastPattern' key from the view
         * @return string or blank
         */
        public String getLastPattern() {
            return getValueOrBlank(KEY_LAST_PATTERN);
        }
        
        /**
         * Gets the 'displayString' key from the view
         * @return displayString or blank
         */
        public String getDisplayPattern(){
        	return getValueOrBlank(KEY_DISPLAY_STRING);
        }
        
        /**
         * Gets the 'pattern' key from the view
         * @return gets pattern from view or blank
         */
        public String getSearchPattern() {
        	return getValueOrBlank(KEY_PATTERN);
        }
        
        /**
         * Represents the replacement pattern
         * @return replacement 
         */
        public String getReplacementPattern() {
        	return getValueOrBlank(KEY_REPLACEMENT);
        }
        
	}
	
}
