/*
 * Static helpers for bidirectional text in the workbench. They hold shared constant keys and flag
 * sets, and they pass property, message and Smart Logical lookups on to the plug-in activator.
 * Most of the code converts text between logical, visual and Smart Logical order through the
 * BidiText/BidiTransform classes. Strings, document lines, byte arrays, streams and whole files
 * all go through a few core routines: doLVTransform and doVLTransform for plain logical/visual
 * pairs, reorderVisualString for visual to (Smart) logical, and bidiStringReorder, which builds
 * source and target flag sets from FLAG_* bit masks. The file-level methods read line by line,
 * transform each line, rejoin the lines with newLine and write to a temp or target file. The one
 * piece of mutable shared state is the listener table keyed by StyledText.
 */
package com.ibm.etools.wdz.common.bidi;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;
import com.ibm.bidiTools.bdlayout.BidiTransform;
import com.ibm.etools.wdz.common.bidi.controls.VisualStyledTextSwitcher;
import com.ibm.etools.wdz.common.bidi.search.BidiDocumentCharSequence;
import com.ibm.etools.wdz.common.bidi.shaping.BidiShape;
import com.ibm.etools.wdz.sl.SmartLogicalTools;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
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
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.search.internal.ui.SearchPlugin;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Every member is static, so callers use the class name directly; the flag sets and most constants
 * are public non-final statics shared by all callers.
 */
public class CommonBidiTools {

	// Common constants 
	public static String wdzBidiCategoryActivity=
						   "com.ibm.websphere.developer_bidi.category";
	/**
	 * These ids are written into the search plug-in preferences by setPreferredEngine; the two
	 * default ids that follow are written back by resetPreferredEngine.
	 */
	public static String wdzBidiTextSearchQueryProvider=
		   				 "com.ibm.etools.wdz.common.bidi.textSearchQueryProvider";
	public static String wdzBidiTextSearchEngine=
		   				 "com.ibm.etools.wdz.common.bidi.textSearchEngine";	
	public static String defaultTextSearchQueryProvider=
			 				 "org.eclipse.search.textSearchQueryProvider";  
	public static String defaultTextSearchEngine=
		 					 "org.eclipse.search.textSearchEngine";
	
	/**
	 * Keys passed to getProperty, which reads them through the activator; BIDI_GEN_PROPERTY backs
	 * isBidiEnabled and BIDI_COMPARE_PROPERTY backs isBidiCompareEnabled.
	 */
	public static String BIDI_SEARCH_PROPERTY = "bidi.search.property";
	public static String BIDI_GEN_PROPERTY = "bidi.general.property";
	public static String BIDI_COMPARE_PROPERTY = "bidi.compare.property";
	public static String SEARCH_VISUAL_PATTERN = "search.visual.pattern";
	public static String REPLACE_VISUAL_PATTERN = "replace.visual.pattern";
	public static String SEARCH_LANGUAGE_STRUCTURE = "search.language.structure";
	public static String REPLACE_LANGUAGE_STRUCTURE = "replace.language.structure";	

	
	/**
	 * Activity id whose enabled state checkAndSetBidiEnablement reads through isActivityEnabled.
	 */
	public static String BIDI_GENERAL_ACTIVITY = 
											"com.ibm.websphere.general.bidi";

	public static String BIDI_ACTIVITY = "com.ibm.websphere.developer.bidi";

	public static String BIDI_COMPARE_ACTIVITY = 
									"com.ibm.websphere.developer.bidi1";
	
	public static String GEN_ACTIVITY = "com.ibm.websphere.developer.dummy";

	public static String DIAL_ACTIVITY = "com.ibm.websphere.developer.dummy1";

	public static String COMPARE_EACH_OTHER_ACTIVITY = 
									"com.ibm.websphere.developer.dummy2";

	public static String COMPARE_VIEWER_CREATOR = 
									"com.ibm.websphere.developer.dummy3";

	public static String COMPARE_WITH_HISTORY_ACTIVITY = 
									"com.ibm.websphere.developer.dummy4";
	
	public static String REPLACE_FROM_HISTORY_ACTIVITY = 
									"com.ibm.websphere.developer.dummy5";
	
	public static String SHOW_LOCAL_HISTORY_ACTIVITY = 
									"com.ibm.websphere.developer.dummy6";

	// Text search and history storage keys
	public static String BIDI_SEARCH_PAGE_NAME = "BidiTextSearchPage";
	public static String BIDI_STORE_CASE_SENSITIVE = "CASE_SENSITIVE";
	public static String BIDI_STORE_IS_REG_EX_SEARCH = "REG_EX_SEARCH";
	public static String BIDI_STORE_SEARCH_DERIVED = "SEARCH_DERIVED";
	public static String BIDI_STORE_VISUAL_SEARCH = "VISUAL_SEARCH";
	public static String BIDI_STORE_VISUAL_PATTERN = "VISUAL_PATTERN";
	public static String BIDI_STORE_HISTORY_SIZE = "HISTORY_SIZE";
	public static String BIDI_STORE_HISTORY = "HISTORY";
	public static int BIDI_HISTORY_SIZE = 12;

	
	// Text Search page dialog - IDs of buttons and input fields
	public static String SEARCH_PAGE_TEXT_PATTERN = "search.page.text.pattern";
	public static String SEARCH_PAGE_TEXT_PATTERN_HINT = 
									"search.page.text.pattern.hint";
	public static String SEARCH_PAGE_TEXT_SENCETIVE = 
									"serach.page.text.case.sencetive";
	public static String SEARCH_PAGE_TEXT_REG_EXPRESSION = 
									"search.page.text.regular.expression";
	public static String SEARCH_PAGE_TEXT_VISUAL = "search.page.text.visual";
	public static String SEARCH_PAGE_FILES_PATTERN = "search.page.files.pattern";
	public static String SEARCH_PAGE_CHOOSE = "search.page.choose";
	public static String SEARCH_PAGE_FILES_PATTERN_HINT = 
									"search.page.files.pattern.hint";
	public static String SEARCH_PAGE_FILES_DERIVED = 
									"search.page.files.derived";
	public static String SEARCH_PAGE_SEARCH_VISUAL = 
									"search.page.files.visual.search";
	public static String REPLACE_PAGE_TEXT_VISUAL = "replace.page.text.visual";

	// Replace bidi action
	public static String BASE_REPLACE_ACTION = "text.ReplaceAction";
	//Search result viewer - IDs of menu items
	public static String SEARCH_RESULT_MENU_BIDI_GROUP = 
										"search.results.menu.bidi.group";
	public static String SEARCH_RESULT_MENU_BIDI_LABEL = 
										"serach.results.page.show.logical";

	//System properties names
	public static String BIDI_SEARCH_SYSTEM_PROPERTY = 
										"wdz.bidi.search.property";
	public static String BIDI_ENABLED_SYSTEM_PROPERTY =
										"wdz.bidi.general.property";
	public static String BIDI_COMPARE_SYSTEM_PROPERTY = 
										"wdz.bidi.compare.property";

	
	// String keys for preferences pages and dialogs
	public static final String ENABLED   = "Enabled";
	public static final String DISABLED  = "Disabled";
	public static final String VISUAL_TEXT_VISUAL_FORMAT = 
		"visualText.visualFormat";
	public static final String VISUAL_TEXT_FIELD_REVERSE = 
		"visualText.fieldReverse";
	public static final String VISUAL_TEXT_AUTO_PUSH = "visualText.autoPush";
	public static final String VISUAL_TEXT_PUSH_ON = "visualText.pushOn";
	public static final String VISUAL_TEXT_PUSH_OFF = "visualText.pushOff";
	public static final String VISUAL_TEXT_TOGGLE_HINDI = "visualText.hindi";
	
	
	
	// smart logical constants
	public static String BIDI_INPUT = "bidiInput";
	/**
	 * Ordering scheme names compared with equals in performBidiFileTransform and
	 * performBidiTransformationOfSrc; the match is case sensitive, so any other spelling is
	 * treated as unknown there.
	 */
	public static String SMART_LOGICAL = "SMART_LOGICAL";
	public static String LOGICAL = "LOGICAL";
	public static String VISUAL = "VISUAL";
	public static String SET_CONTENT = "bidi.node.set.content";
	public static String SL_TYPE = "sl";
	public static String SL_NAME_SUF = " <SL>";
	/**
	 * Language that isSmartLogicalCondition requires (ignoring case) and that
	 * getLanguageFromExtension returns when no parser is enabled.
	 */
	public static String DEFAULT_LANGUAGE = "text";
	
	// input field direction indicator symbols
	public static final String LRM = "\u200E";
	/**
	 * Char form of LRM, compared per character by hasLRM and reorderVisualStringWithMaps.
	 */
	public static final char CHAR_LRM = '\u200E';

	public static final String RLM = "\u200f";
	public static final char CHAR_RLM = '\u200f';
	/**
	 * LRO is put in front of each line by the visual-format writers when forDisplay or addLRO is
	 * set, and textArrayToLogicalFormat strips it from the start of a line.
	 */
	public static final String LRO = "\u202d";
	public static final String RLO = "\u202e";
	// empty string
	public static final String EMPTY_STRING = "";

	/**
	 * Read buffer length for isBinaryFile, counted in chars: 128 * 1024 = 131072.
	 */
	public static int MAX_BUFFER_SIZE = 128 * 1024;
	//
	// Flags for the bidiStringReorder method.
	//
	public static final int VISUAL_TO_LOGICAL = 0;
	/**
	 * Type codes for reorderVisualString and its map variant; only the first two select a
	 * transform there, and any other value returns the text unchanged. reorderAndCopyLine compares
	 * its type with the literal 3, which is the value of SMART_LOGICAL_TO_VISUAL.
	 */
	public static final int VISUAL_TO_SMART_LOGICAL = 1;
	public static final int LOGICAL_TO_VISUAL = 2;
	public static final int SMART_LOGICAL_TO_VISUAL = 3;
	public static final int LOGICAL_TO_SMART_LOGICAL = 4;
	public static final int SMART_LOGICAL_TO_LOGICAL = 5;

	/**
	 * Distinct bits combined into sourceAttrs and targetAttrs for bidiStringReorder; for example
	 * FLAG_LOGICAL|FLAG_SL = 0x22 is the Smart Logical scheme in performBidiTransformationOfSrc.
	 */
	public static final int FLAG_LOGICAL = 0x02;
	public static final int FLAG_RTL = 0x04;
	public static final int FLAG_SYMSWAP = 0x08;
	public static final int FLAG_NUMSWAP = 0x10;
	public static final int FLAG_SL = 0x20;
	public static final int FLAG_VISUAL = 0x40;

	/**
	 * Line delimiters tested by isLineDelimiter, which insertMarkers uses to reset its per-line
	 * state.
	 */
	public static char LINE_FEED = '\n';
	public static char CARRIAGE_RETURN = '\r';
	/**
	 * Placeholder that reorderVisualStringWithMaps stores for marker chars, which have no position
	 * among the non-marker chars.
	 */
	public static int EMPTY = -1;

	public static final int COPY_CODE = 'c';
	public static final int PASTE_CODE = 'v';
	public static final int CUT_CODE = 'x';
	public static final int SELECT_ALL_CODE = 'a';

	// Filename or files extension to be used.
	public static final String TEMPLATES_ENTRY = "/templates/"; //$NON-NLS-1$
	public static final String BCT_TEMPLATE = "bct.tpl"; //$NON-NLS-1$
	public static final String BCT_EXTENSION = "*.bct"; //$NON-NLS-1$

	// mapping group constants
	public static final String BO_TYPE_SPEC = "SPEC:";
	/**
	 * Length of BO_TYPE_SPEC: "SPEC:" has 5 characters.
	 */
	public static final int BO_TYPE_LENGTH = 5;
	public static final String BO_HOCT_CP = "HOST";
	public static final String BO_LOCAL_CP = "LOCAL";
	
	// replace/compare with history action array indexes
	public static final int REPLACE_ARR_SRC_INDX = 0;
	/**
	 * Indexes into each String[] pair in the replaceArrList of performBidiFileTransform: the code
	 * searches for element 0 and replaces it with element 1.
	 */
	public static final int REPLACE_ARR_TRG_INDX = 1;
	

	// Constants for bidi transformations
	public static BidiFlagSet flagsVis = new BidiFlagSet(BidiFlag.TYPE_VISUAL,
		BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO,
		BidiFlag.TEXT_SHAPED, BidiFlag.NUMERALS_NOMINAL);
	
	public static BidiFlagSet flagsVisUnsh = new BidiFlagSet(BidiFlag.TYPE_VISUAL,
											BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO,
											BidiFlag.TEXT_NOMINAL, BidiFlag.NUMERALS_NOMINAL);
	
	public static BidiFlagSet flagsIVis = new BidiFlagSet(BidiFlag.TYPE_VISUAL,
											BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO,
											BidiFlag.TEXT_ISOLATED, BidiFlag.NUMERALS_NOMINAL);	
	public static BidiFlagSet flagsLog = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
											BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES,
											BidiFlag.TEXT_NOMINAL, BidiFlag.NUMERALS_NOMINAL);
	
	public static BidiFlagSet flagsLogUnsh = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
											BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES,
											BidiFlag.TEXT_SHAPED, BidiFlag.NUMERALS_NOMINAL);
	
	public static BidiFlagSet flagsILog = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
											BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES,
											BidiFlag.TEXT_ISOLATED, BidiFlag.NUMERALS_NOMINAL);
	
	// listeners map
	private static Hashtable listsMap = new Hashtable();

		
	//********************************************************************
	// Utility methods
	//********************************************************************    

	// Checks if an activity is enabled.
	public static boolean isActivityEnabled(String activityID)
	{ 
		// Get the activity manager
		IActivityManager manager = 
						PlatformUI.getWorkbench().getActivitySupport().getActivityManager();
		// Get the enabled activities
		Set enabledActs = manager.getEnabledActivityIds();
		// Checks against the ids the workbench activity manager reports as enabled right now, so
		// the workbench must be running when this is called.
		return enabledActs.contains(activityID);
	}


	/**
	 * The boolean, text and int lookups all read through Activator.getDefault(), so their results
	 * depend entirely on that instance.
	 */
	public static boolean getProperty(String key) {
		return Activator.getDefault().getProperty(key);
	}

	public static String getTextProperty(String key) {
		return Activator.getDefault().getTextProperty(key);
	}
	
	public static int getIntProperty(String key) {
		return Activator.getDefault().getIntProperty(key);
	}	
	
	// checks if Bidi is enabled
	public static boolean isBidiEnabled()
	{
		// Same lookup as the defvalue form, but here a failure propagates instead of turning into
		// a default.
		return getProperty(BIDI_GEN_PROPERTY);
	}

	public static boolean isBidiEnabled(boolean defvalue)
	{
		// Any exception from the lookup, checked or runtime, yields defvalue instead.
		try {
			return getProperty(BIDI_GEN_PROPERTY);
		} catch (Exception e) {
			return defvalue;
		}
	}

	// checks if Bidi compare is enabled
	public static boolean isBidiCompareEnabled()
	{
		return getProperty(BIDI_COMPARE_PROPERTY);
	}

	// Get formatted string
	public static String getFormattedString(String key, Object[] args)
	{
		return Activator.getFormattedString(key,args);
	}
	
	public static String getFormattedString(String key, String arg)
	{
		return Activator.getFormattedString(key,new Object[]{(Object)arg});
	}
	
	// returns the array of activitiies connected to the given one
	public static String[] getConnectedActivities(String activityID)
	{
		return Activator.getDefault().getConnectedActivities(activityID);
	}

	// returns the string from Messgaes by the key given as parameter
	public static String getString(String key)
	{
		return Activator.getString(key);
	}
	
    // set the preferred engine when Bidi is on
    public static void setPreferredEngine()
    {
		// Writes the bidi query provider and engine ids under the standard search preference keys,
		// then hides the search view.
		Preferences prefs = SearchPlugin.getDefault().getPluginPreferences();
		prefs.setValue("org.eclipse.search.textSearchQueryProvider", wdzBidiTextSearchQueryProvider);
		prefs.setValue("org.eclipse.search.textSearchEngine", wdzBidiTextSearchEngine);
		clearSearchResultView();
    }
    
    // set the default search engine when Bidi is off
    public static void resetPreferredEngine()
    {	 		
    	// Mirror of setPreferredEngine that writes back the stock ids.
    	Preferences prefs = SearchPlugin.getDefault().getPluginPreferences();
		prefs.setValue("org.eclipse.search.textSearchQueryProvider", defaultTextSearchQueryProvider);
		prefs.setValue("org.eclipse.search.textSearchEngine", defaultTextSearchEngine);	
		clearSearchResultView();
    }
    
    /**
     * Hides the search view through asyncExec on the UI thread, so callers may be on any thread.
     * It returns at once when there is no usable display. The queued runnable does nothing unless
     * a search result view, an active window and a matching view reference all exist.
     */
    private static void clearSearchResultView(){
    	
	    Display display = Display.getDefault();
	    
		if (display == null || display.isDisposed()) {
			return;
		}

		display.asyncExec(new Runnable() {
			public void run() {

		    	if (NewSearchUI.getSearchResultView() == null) 
		    		return;
		    	
		    	IWorkbenchWindow ww = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();			
				if (ww==null) return;
		    	IWorkbenchPage page = ww.getActivePage();
		        IViewReference ref= page.findViewReference(
		        		"org.eclipse.search.ui.views.SearchView"); //$NON-NLS-1$
		 		if (ref != null) 
 	    		page.hideView(ref);
			}
		});		
    }

    /**
     * Runs on the caller's thread, unlike clearSearchResultView; off the UI thread
     * getActiveWorkbenchWindow returns null and the method just returns.
     */
    public static void clearHistoryView(){
        IWorkbenchWindow ww = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();			
		if (ww==null) return;
    	IWorkbenchPage page = ww.getActivePage();
        IViewReference ref= page.findViewReference(
        		"org.eclipse.team.ui.GenericHistoryView"); //$NON-NLS-1$
 		if (ref != null) 
			page.hideView(ref);
    }    
    
    // set the file as Smart Logical
	public static void setSmartLogical(IResource res){
		// The activator keeps the Smart Logical marks for each resource; these three wrappers add
		// nothing of their own.
		Activator.getDefault().setSmartLogical(res);
	}
	
	// return the flag about Smart Logical state of the file
	public static boolean isSmartLogical(IResource res){
		return Activator.getDefault().isSmartLogical(res);
	}

	// remove the file from the Smart Logical file list
	public static void removeSmartLogical(IResource res){
		Activator.getDefault().removeSmartLogical(res);
	}

	// checks if the file transfer case is SmartLogical to Visual
	public static boolean isSmartLogicalCondition(IBidiOptions options) {
		// Uses DEFAULT_LANGUAGE as the transfer, so only the text-language check applies.
		return isSmartLogicalCondition(options,DEFAULT_LANGUAGE);
	}

	// checks if the file transfer case is SmartLogical to Visual
	public static boolean isSmartLogicalCondition(IBidiOptions options, String transfer) {
		// True only for a "text" transfer (in any case) whose source set is implicit, whose
		// destination set is visual and whose options ask for no round trip; null options or a
		// null transfer give false. Both sets are cast to BidiFlagSet, so options must supply that
		// type.
		if (options == null || transfer==null || !transfer.equalsIgnoreCase(DEFAULT_LANGUAGE)) return false;
		BidiFlagSet destFlagSet = (BidiFlagSet) options.getDestFlagSet();
		BidiFlagSet srcFlagSet = (BidiFlagSet) options.getSrcFlagSet();
		if ((destFlagSet.getType() == BidiFlag.TYPE_VISUAL) &&
		    (srcFlagSet.getType() == BidiFlag.TYPE_IMPLICIT) && !options.isRoundTrip()) 
			return true;
		else 
			return false;
	}

	// checks if the file transfer case is SmartLogical to Visual
	public static boolean isSmartLogicalCondition(IBidiOptions options, 
					boolean withInterTokenMarks) {
		
		// Adds one more test to the base condition: when inter-token marks are wanted, the source
		// orientation must also be left-to-right.
		if (!isSmartLogicalCondition(options))
		    return false;
		if (!withInterTokenMarks)
			return true;
		BidiFlagSet srcFlagSet = (BidiFlagSet) options.getSrcFlagSet();
		if (srcFlagSet.getOrientation() != BidiFlag.ORIENTATION_LTR ) 
		    return false;
		return true;
	}

	/**
	 * Applies the same tests as the marks variant with marks on, then asks SmartLogicalTools,
	 * built for the extension in logical-from-visual order, whether a parser is enabled.
	 */
	public static boolean isSLWithParser(IBidiOptions options,
						final String extension) {

		if (!isSmartLogicalCondition(options))
		    return false;
		BidiFlagSet srcFlagSet = (BidiFlagSet) options.getSrcFlagSet();
		if (srcFlagSet.getOrientation() != BidiFlag.ORIENTATION_LTR ) 
		    return false;
		
		SmartLogicalTools slTools = new SmartLogicalTools(extension, SmartLogicalTools.ORDER_LOGICAL_FROM_VISUAL);
		return slTools.isParserEnabled();
	}

	// checks if the file transfer case is RTL
	public static boolean isRTL(IBidiOptions options, boolean checkSrc) {
		// Any orientation other than LTR counts as RTL; checkSrc true tests the source set and
		// false tests the destination set.
		if (options == null) return false;
		BidiFlagSet srcFlagSet = (BidiFlagSet) options.getSrcFlagSet();
		BidiFlagSet destFlagSet = (BidiFlagSet) options.getDestFlagSet();
		
		BidiFlagSet set = checkSrc?srcFlagSet:destFlagSet;
		if (set.getOrientation() != BidiFlag.ORIENTATION_LTR ) 
    		return true;
		else 
			return false;
	}

	// checks if LRM in the text
	public static boolean hasLRM(String str) {

		// Linear scan for CHAR_LRM only; an RLM does not count.
		if (str == null) return false;

		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == CHAR_LRM) {
				return true;
			}
		}
		return false;
	}

	// checks if the text is line delimiter
	public static boolean isLineDelimiter(char c)
	{
		if ((c == CARRIAGE_RETURN) || (c == LINE_FEED))
			return true;
		else 
			return false;
	
	}

	//
	// Method to remove BIDI markers and reorder the text if it's
	// logical. The reording is done using BidiTextAPI 
	// from BidiKernel package
	//
	public static String reorderAndCopyLine(char[] buf, int start, int length, 
	                                        int type,                                        
	                                        char[] tBuf, short[] pBuf, int tPos) 
	{
		// Copies length + 1 chars from start, so length is the offset of the last char, not a
		// count: with start 4 and length 2, chars 4, 5 and 6 are taken.
		String result = String.copyValueOf(buf, start, length + 1);
		int[] map = null;
		// Only type 3 (SMART_LOGICAL_TO_VISUAL) with length above 1 is reordered, from implicit to
		// unshaped visual with markers removed; every other call copies the text unchanged.
		if (length > 1) {
			if (type == 3) {
				BidiText textIn = new BidiText(flagsLog, result);
				BidiTransform bdx = new BidiTransform();
				bdx.flags = flagsVisUnsh;
				bdx.removeMarkers = true;
				bdx.dstToSrcMapRequired = true;
				BidiText textOut = textIn.transform(bdx); 
				result = textOut.toString();
				// dstToSrcMap gives, for each output char, its index in the text before the
				// transform; only the first result.length() entries are copied.
				map = new int[result.length()];
				System.arraycopy(bdx.dstToSrcMap, 0, map, 0, result.length());
			}
		}		
		// Writes the text into tBuf and the matching source positions into pBuf, both starting at
		// tPos. No bound is checked here, so both arrays must have room for result.length()
		// entries past tPos. Without a map the positions are simply 0, 1, 2, ...
		result.getChars(0, result.length(), tBuf, tPos);
		for (int i = 0; i < result.length(); i++) {
			if (map != null) {
				pBuf[tPos + i] = (short) map[i];
			} else {
				pBuf[tPos + i] = (short) i;
			}
		}
		return result;
	}
		
	//
	// Method to construct the maps from iBidiKernel and copy the
	// text from document to internal buffers. When deshape is set
	// the Arabic characters are converted to their isolated forms.
	//
 	public static String reorderAndCopyDocumentLine(String lineContent,
												 char[] fBuf, short[] sBuf, int cPos, int maxLength)
												 {
		// Same as the six-argument form with deshaping off.
		return reorderAndCopyDocumentLine(lineContent, fBuf, sBuf, cPos, maxLength, false);
		}

 	/**
 	 * Document-line version of reorderAndCopyLine: any line longer than one char is reordered from
 	 * implicit to unshaped visual, lines that would overflow the buffers are rejected, and Arabic
 	 * text can be deshaped on request.
 	 */
 	public static String reorderAndCopyDocumentLine(String lineContent,													
						char[] fBuf, short[] sBuf, int cPos, int maxLength, boolean deshape) {						
		String result = lineContent;
		int[] map = null;

		// A null line returns null and leaves the buffers untouched, the same outcome as an
		// overflow.
		if (result == null) return result;
		
		if (result.length() > 1) {
			BidiText textIn = new BidiText(flagsLog, result);
			BidiTransform bdx = new BidiTransform();
			bdx.flags = flagsVisUnsh;
			bdx.removeMarkers = true;
			bdx.dstToSrcMapRequired = true;
			BidiText textOut = textIn.transform(bdx); 
			result = textOut.toString();
			map = new int[result.length()];
			System.arraycopy(bdx.dstToSrcMap, 0, map, 0, result.length());									
		}
																		
		// The check uses the reordered length: with cPos 100, a 30-char result and maxLength 128,
		// 130 > 128, so null is returned and nothing is written.
		if (cPos + result.length() > maxLength) {
			return null;
		}
		
		// Conversion to isolated forms runs after the map was built, and only when BidiShape finds
		// Arabic chars.
		if (deshape && (BidiShape.findArabicChars(result)))
			result = BidiShape.convertToIsolatedChars(result);
		
		// For lines of one char or fewer no map exists and identity positions are stored;
		// otherwise sBuf[cPos+i] holds the pre-transform index of result char i, cast to short.
		result.getChars(0, result.length(), fBuf, cPos);
		for (int i = 0; i < result.length(); i++) {
			if (map != null) {
				sBuf[cPos + i] = (short) map[i];
			} else {
				sBuf[cPos + i] = (short) i;
			}
		}
		return result;
	}
 	

	//
	// Use BidiKernel to reorder the string from visual to 
	// logical order and re-insert the Smart Logical markers
	//
	public static String reorderVisualString(String str, int type) {

		return reorderVisualString(str, type, null);
	}

	/**
	 * Converts visual to logical, either with the fixed LTR flag sets or through the Smart Logical
	 * tools when they are given, enabled and asked for by the type.
	 */
	public static String reorderVisualString(String str, int type, SmartLogicalTools slTools) {

		String result = str;
		// Any type other than the two visual-to-logical codes leaves the string unchanged.
		if (type != VISUAL_TO_LOGICAL && 
		    type != VISUAL_TO_SMART_LOGICAL) return result;	

		// The plain path is also taken for VISUAL_TO_SMART_LOGICAL when slTools is null or its
		// transform is disabled; unlike doVLTransform, it sets roundTrip.
		if ((type == VISUAL_TO_LOGICAL) ||
			 (slTools == null) ||		
			 (!slTools.isTransformEnabled())) {
	
			
			BidiText textIn = new BidiText(flagsVis, result);
			BidiTransform bdx = new BidiTransform();
			bdx.flags = flagsLog;
			bdx.roundTrip = true;
			BidiText textOut = textIn.transform(bdx); 			
			result = textOut.toString();										
		} else {
			// Only VISUAL_TO_SMART_LOGICAL can reach this point, because the guard filtered out
			// other types and VISUAL_TO_LOGICAL took the plain path.
			if (type == VISUAL_TO_SMART_LOGICAL) {					
				result = slTools.transform(result);					
			}			
		}
		return result;
	}

	/**
	 * Chooses its path the same way as reorderVisualString, but returns a BidiTransformMap holding
	 * the text and the position maps between source and result; for an unhandled type the map has
	 * only the result set.
	 */
	public static BidiTransformMap reorderVisualStringWithMaps(String str, int type, SmartLogicalTools slTools) {
		BidiTransformMap map = new BidiTransformMap();

		String result = str;
		if (type != VISUAL_TO_LOGICAL && 
		    type != VISUAL_TO_SMART_LOGICAL) {
			map.setResult(str);
			return map;
		}
		
		if ((type == VISUAL_TO_LOGICAL) ||
				 (slTools == null) ||		
				 (!slTools.isTransformEnabled())) {			
			BidiText textIn = new BidiText(flagsVis, result);
			BidiTransform bdx = new BidiTransform();
			bdx.flags = flagsLog;
			bdx.roundTrip = true;				
			// require map's creation
			bdx.srcToDstMapRequired = true;
			bdx.dstToSrcMapRequired = true;
			BidiText textOut = textIn.transform(bdx); 			
			result = textOut.toString();
			// set the results and maps
			map.setResult(result);
			map.setMaps(bdx.srcToDstMap, bdx.dstToSrcMap);
		
		// The plain path returns here; the final return serves the Smart Logical path.
		return map;
	}				
	else { // SL case			
		if (type == VISUAL_TO_SMART_LOGICAL) {
	
			// The parsed line is what gets transformed; its LRM and RLM chars are tracked
			// separately below.
			String nLine = slTools.parse(result);

			// For each char of nLine, sBuf holds its index counted over non-marker chars only, or
			// EMPTY for an LRM or RLM; for nLine "a" LRM "b" it is [0, -1, 1].
			int[] sBuf = new int[nLine.length()];
			int j = 0;
			for (int i=0; i< nLine.length(); i++) {
				if (nLine.charAt(i) == CHAR_LRM || 
					nLine.charAt(i) == CHAR_RLM)
					sBuf[i] = EMPTY;
				else
					sBuf[i] = j++;
			}

			// BidiText object from nLine string 
			BidiText textIn = new BidiText(flagsVis, nLine);
			// Set the BidiTransform
			BidiTransform bdx = new BidiTransform();
			// This path sets insertMarkers where the plain paths set roundTrip; both maps are
			// requested and then combined with sBuf by createMapsFromReferences.
			bdx.flags = flagsLog;
			bdx.insertMarkers = true;
			bdx.srcToDstMapRequired = true;
			bdx.dstToSrcMapRequired = true;
			// Apply the transform
			BidiText textOut = textIn.transform(bdx); 			
			result = textOut.toString();
			map.setResult(result);
			map.createMapsFromReferences(bdx.srcToDstMap, bdx.dstToSrcMap, sBuf);
		}
	}
	return map;
}				




// Use BidiKernel to reorder the string from logical to 
// visual order 
public static String doLVTransform(String sourceString) {
	// Same as doLVTransform(s, false), so markers are removed.
	return doLVTransform(sourceString, false);
}

public static String doLVTransform(String sourceString, boolean saveMarkers) {

  String result = BidiShape.convertToIsolatedChars(sourceString);

	String res = result;
	// transform from logical to visual
	BidiText textIn = new BidiText(flagsILog, sourceString);
	// Converts logical to visual with the isolated-form sets, so both sides use TEXT_ISOLATED
	// shaping.
	BidiTransform bdx = new BidiTransform();
	bdx.flags = flagsIVis;
	// Markers are dropped unless saveMarkers is true.
	if (!saveMarkers) {
    	bdx.removeMarkers = true;
    }
	BidiText textOut = textIn.transform(bdx); 			
	result = textOut.toString();

	 // When Arabic chars remain, the text is rebuilt one char at a time. Each step appends char i
	 // of res to the text produced so far and passes the whole prefix to BidiShape.ara_type at
	 // index i, so every char is handled with all earlier, already processed chars in front of it.
	 // The text from the last step becomes the result.
	 if (hasArabicChar(result)) {
		res = result;
		StringBuffer tmpBuf = new StringBuffer();
		for (int i=0; i<res.toString().length(); i++) {
			tmpBuf.append(res.charAt(i));
			String tmpStr = tmpBuf.toString();
			tmpStr = (new BidiShape()).ara_type(i, tmpStr, false);
			tmpBuf = new StringBuffer(tmpStr);
			result = tmpStr;
	 	}
	 }
	return result;
}

// Use BidiKernel to reorder the string from visual to 
// logical order 
public static String doVLTransform(String sourceString) {
	// Plain visual-to-logical conversion with no Smart Logical handling.
	return doVLTransform(sourceString, null, false);
}

// Use BidiKernel to reorder the string from visual to 
// logical order 
public static String doVLTransform(String sourceString, IFile file) {
	return doVLTransform(sourceString, file, false);
}

// Use BidiKernel to reorder the string from visual to 
// logical order 
public static String doVLTransform(String sourceString, IFile file, boolean isSL) {

	// A null source returns null before any tools are created.
	if (sourceString == null) return null;

	String result = sourceString;
	
	// The file's Smart Logical transform is used only when isSL is set, a file is given and that
	// transform is enabled; in all other cases the flag-set transform below runs.
	if (isSL && (file != null)) {
		SmartLogicalTools slTools = new SmartLogicalTools(file, 'V');
		if (slTools.isTransformEnabled())
		    return slTools.transform(result);
	}

	

	// Unlike reorderVisualString, this sets no roundTrip or marker option.
	BidiText textIn = new BidiText(flagsVis, result);
	BidiTransform bdx = new BidiTransform();
	bdx.flags = flagsLog;
	BidiText textOut = textIn.transform(bdx); 			
	return textOut.toString();
	
}

//Removes the markers from the given string
public static String removeMarkers(String str) {
	// Strips every LRM and RLM. Each constant is a single char with no regex meaning, so
	// replaceAll removes it literally; a null str throws.
	String result = str;
	result = result.replaceAll(LRM, "");
	result = result.replaceAll(RLM, "");
	return result;
}


// Ctrl together with one of the two direction key codes
public static boolean isBidiDialogNeeded(int keyCode, int stateMask)
{
    // True only when keyCode is one of the two listed codes and Ctrl is in stateMask;
    // isChangeOrderKey tests the same codes with Shift, so both return true when both modifiers
    // are held.
    if (((keyCode != 16777299) && (keyCode != 16777301)) ||
    	(stateMask & SWT.CTRL) == 0) return false;

	return true;
}

// Shift together with one of the two direction key codes
public static boolean isChangeOrderKey(int keyCode, int stateMask)
{
    if (((keyCode != 16777299) && (keyCode != 16777301)) ||
    	(stateMask & SWT.SHIFT) == 0) return false;

	return true;
}


public static boolean isBidiChar(char unichar) {

	// The ranges include 0x200E-0x200F, which holds CHAR_LRM and CHAR_RLM, and 0x202A-0x202E,
	// which holds LRO and RLO, so direction marks also count as bidi chars.
	if (unichar >= 0x0590 && unichar <= 0x05FF ||
		unichar >= 0x0600 && unichar <= 0x06FF ||
	    unichar >= 0xFE70 && unichar <= 0xFEFF ||
	    unichar >= 0x200E && unichar <= 0x200F ||
	    unichar >= 0x202A && unichar <= 0x202E) {
		return true;
	}
	return false;
}

public static boolean isArabicChar(char unichar) {

	// Both ranges here are also ranges of isBidiChar, so every char this accepts is a bidi char
	// too.
	if (unichar >= 0x0600 && unichar <= 0x06FF ||
	    unichar >= 0xFE70 && unichar <= 0xFEFF) {
		return true;
	}
	return false;
}

/**
 * Stops at the first char isArabicChar accepts; null gives false.
 */
public static boolean hasArabicChar(String txt) {
	if (txt == null) return false;

	for (int i=0; i<txt.length(); i++) {
		if (isArabicChar(txt.charAt(i))) return true;			
	}
	
	return false;
}


public static boolean isPureChar(char unichar, int stateMask) {

	// Rejects chars below 0x20 and any char typed with Ctrl or Alt held.
	if (((unichar < 0x20)) ||
		(stateMask & SWT.CTRL) != 0 ||
		(stateMask & SWT.ALT) != 0)  return false;

	return true;
}

/**
 * Swaps each ASCII digit with the char at the same index in the hindi table, and the reverse,
 * leaving all other chars alone. "a1" becomes "a" followed by 0x0661, and applying the method
 * twice restores the input.
 */
public static String doNumSwap(String str) {

	StringBuffer buf = new StringBuffer("");
	char hindi[] = {0x0660, 0x0661, 0x0662, 0x0663, 0x0664,
	      		  	0x0665, 0x0666, 0x0667, 0x0668, 0x0669};
	char arabic[] = {0x30, 0x31, 0x32, 0x33, 0x34,
	      		  	 0x35, 0x36, 0x37, 0x38, 0x39};
	for (int i=0; i<str.length(); i++) {
		char c = str.charAt(i);
		// The inner loop stops at the first match, so a char swapped at this position is not
		// swapped back.
		for (int j=0; j<10; j++) {
			if (c == arabic[j]) {
				c = hindi[j];
				break;
			} else if (c == hindi[j]) {
				c = arabic[j];
				break;
			}
		}
		buf.append(c);
	}

	return buf.toString();
}

	//
	// Add VisualStyledText listener to the specified StyledText
	//
	public static void addLanguageListener(StyledText styledText) {
		
		// Listeners are attached only when the SWT platform name starts with "win"; on other
		// platforms all three listener methods return without effect.
		if (!SWT.getPlatform().startsWith("win")) return;
		
		// listsMap keeps at most one switcher per StyledText; if one already exists it is kept and
		// no new one is made.
		VisualStyledTextSwitcher listener =
			(VisualStyledTextSwitcher) getLanguageListener(styledText);
		if (listener == null) {
			 listener = new VisualStyledTextSwitcher(styledText);
			 listsMap.put(styledText, listener);
		}
	}

	//
	// Add VisualStyledText listener to the specified StyledText
	//
	public static void addLanguageListener(StyledText styledText, boolean setVisual) {
		
		if (!SWT.getPlatform().startsWith("win")) return;

		VisualStyledTextSwitcher listener =
			(VisualStyledTextSwitcher) getLanguageListener(styledText);
		if (listener == null) {
			 // setVisual takes effect only when the switcher is created; a text that already has a
			 // switcher keeps it unchanged.
			 listener = new VisualStyledTextSwitcher(styledText, setVisual);
			 listsMap.put(styledText, listener);
		}
	}

	//
	// Remove VisualStyledText listener to the specified StyledText
	//
	public static void removeLanguageListener(StyledText styledText) {

		if (!SWT.getPlatform().startsWith("win")) return;
		
		VisualStyledTextSwitcher listener =
			(VisualStyledTextSwitcher) getLanguageListener(styledText);
		if (listener != null) {
			 // The switcher is detached and then removed from the table; a text that was never
			 // registered is ignored.
			 listener.detach();			
			 
			 listsMap.remove(styledText);
		}
	}


	
	//
	// Get the listener attached to the text
	//
	public static VisualStyledTextSwitcher getLanguageListener(StyledText styledText) {
			
		// Looks up the Hashtable by the StyledText instance; the result is null when none was
		// added, which is always the case on non-win platforms.
		return (VisualStyledTextSwitcher)
			(listsMap.get(styledText));
	}


	// Paste content from the file in inputStream to the file in targetFile 
	// the inputStream should be opened outside and the method closes it inside
	public static void copyFileFromLogicalToVisualFormat(InputStream in,
                                                   		 File outputFile,
                                                   		 String encoding)
	throws IOException {

		// Closes in when done; with forDisplay off no line gets an LRO prefix.
		copyFileFromLogicalToVisualFormat(in, outputFile, encoding, false);
	}
	
	// Paste content from the file in inputStream to the file in targetFile 
	public static void copyFileFromLogicalToVisualFormat(InputStream in,
			                                           File outputFile,
                                                       String encoding,
                                                       boolean forDisplay)
	throws IOException {
			
		BufferedReader reader;
		BufferedWriter writer;
		
		// Input is decoded with the given encoding and output is always written as UTF8; if the
		// encoding is unsupported, both sides fall back to the platform default charset.
		try {
		reader = new BufferedReader(new InputStreamReader(in, encoding));
		writer = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(outputFile), "UTF8"));
		} catch (java.io.UnsupportedEncodingException e) {
			bidiLogError(e);			
	 		reader = new BufferedReader(new InputStreamReader(in));
			writer = new BufferedWriter(new FileWriter(outputFile));
		}
			
		String line;
		int lines = 0;
			
		// Lines are joined with newLine between them, so the output has no trailing line break
		// even when the input had one, and empty input gives an empty file.
		while((line = reader.readLine()) != null) {
			if (lines > 0) {
				writer.newLine();	
			}	
			lines++;
			// Each line goes through doLVTransform with markers removed, and gets an LRO prefix
			// only for display.
			writer.write((forDisplay?LRO:"")+doLVTransform(line, false));
		}
		
		reader.close();
		writer.flush();
		writer.close();
	}

	// Converts the stream to visual format through a temporary file
	// and returns a stream on that file
	public static InputStream copyStreamFromLogicalToVisualFormat(InputStream in,
                                                   		String encoding, boolean forDisplay) {
		
		// Does the same line conversion as copyFileFromLogicalToVisualFormat, but into a temp file
		// deleted at JVM exit. Any failure is logged and the original stream is returned, so the
		// caller always gets a stream back.
		File bidiFile = null;
			
		try {
		
			bidiFile = File.createTempFile("tmp", ".brnh");
 			bidiFile.deleteOnExit();
		} catch(Exception e) {	
			CommonBidiTools.bidiLogError(e);
			return in; 
		}
		
		BufferedReader reader;
		BufferedWriter writer;
		int lines;

		try {	
			reader = new BufferedReader(new InputStreamReader(in, encoding));
			writer = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(bidiFile), "UTF8"));
			lines = 0;
		} catch(Exception e) {

			CommonBidiTools.bidiLogError(e);
	 		return in;
		}
		try {			
			String line;
			while((line = reader.readLine()) != null) {
				if (lines > 0) {
					writer.newLine();	
				}	
				lines++;
				writer.write((forDisplay?LRO:"")+doLVTransform(line, false));
			}
			
			reader.close();
			writer.flush();
			writer.close();
		} catch(IOException e) {
			CommonBidiTools.bidiLogError(e);
	 		return in;
		}
 		try {
			// The returned stream reads the converted temp file, and the caller is responsible for
			// closing it.
			InputStream result =  new FileInputStream(bidiFile);
 			return result;
		} catch(IOException e) {	
			CommonBidiTools.bidiLogError(e);
			return in; 
		}
	}


	// logical format should be used for logical operations
	public static byte[] textArrayToLogicalFormat(byte[] content,
                                                	String encoding, IFile file, boolean isSL) {

	// Converts visual bytes to logical bytes: decode with encoding, run doVLTransform on each line
	// (Smart Logical when isSL and file allow it), drop one leading LRO, then re-encode. Null
	// content or a null encoding gives null.
	byte result[] = null;
	if (content == null || encoding == null) return null;
	
	ByteArrayInputStream in =
	                      new ByteArrayInputStream(content);
	StringBuffer text = new StringBuffer();
	BufferedReader reader;
	try {
		reader = new BufferedReader(new InputStreamReader(in, encoding));
	} catch (java.io.UnsupportedEncodingException e) {
		bidiLogError(e);			
	 	// An unsupported encoding falls back to the platform default for decoding only; with file
	 	// null, the re-encode below fails on the same name and returns the original content.
	 	reader = new BufferedReader(new InputStreamReader(in));
		}
			
	String line;
	String s;
	int lineCount = 0;
			
	try {			
		while((line = reader.readLine()) != null) {
			// Lines are joined with the system line separator rather than the input's own
			// delimiters, with no trailing separator.
			if (lineCount != 0){
				text.append(System.getProperty("line.separator")); //$NON-NLS-1$
			}
			lineCount++;
			s = doVLTransform(line, file, isSL);
			// Only one LRO at index 0 is removed, which undoes the per-line prefix added by the
			// visual writers.
			if (s.startsWith(LRO))       	
    			s = s.substring(1);
			text.append(s);
			}
		reader.close();
	} catch(IOException e) {
		bidiLogError(e);
	 	return content;
	}
	try {
		// When a file is given, its charset is used for the output bytes instead of encoding; any
		// failure here or while reading returns the untouched input array.
		result = text.toString().getBytes(file==null?encoding:file.getCharset());
	} catch (java.io.UnsupportedEncodingException e) {
		bidiLogError(e);
		return content;
	} catch (CoreException e) {
		bidiLogError(e);
		return content;
	}
    return result;
	}


	/**
	 * Same as the four-argument form with no LRO prefixes.
	 */
	public static byte[] textArrayToVisualFormat(byte[] content,
                                                	String encoding, boolean removeMarkers) {
		return textArrayToVisualFormat(content, encoding, removeMarkers, false);
	}	
	public static byte[] textArrayToVisualFormat(byte[] content,
                                                	String encoding, boolean removeMarkers, boolean addLRO) {

	byte result[] = null;
	// Converts logical bytes to visual bytes; null content or a null encoding gives null, and any
	// read or encode failure returns the input array.
	if (content == null || encoding == null) return null;
	
	ByteArrayInputStream in =
	                      new ByteArrayInputStream(content);
	StringBuffer text = new StringBuffer();
	BufferedReader reader;
	try {
		reader = new BufferedReader(new InputStreamReader(in, encoding));
	} catch (java.io.UnsupportedEncodingException e) {
		bidiLogError(e);			
	 	reader = new BufferedReader(new InputStreamReader(in));
		}
			
	String line;
	int lineCount = 0;
		
	try {			
		while((line = reader.readLine()) != null) {
			if (lineCount != 0) {
				text.append(System.getProperty("line.separator")); //$NON-NLS-1$				
			}
			lineCount++;
			if (addLRO) text.append(LRO);
			// removeMarkers is inverted to give doLVTransform's saveMarkers flag; with addLRO set,
			// each line starts with LRO.
			text.append(doLVTransform(line, !removeMarkers));
			}
		reader.close();
	} catch(IOException e) {
		bidiLogError(e);
	 	return content;
	}
	try {
		// Re-encodes with the same encoding as the input, so an unsupported encoding ends with the
		// input array being returned.
		result = text.toString().getBytes(encoding);
	} catch (java.io.UnsupportedEncodingException e) {
		bidiLogError(e);
	 	return content;
	}
	return result;
	}

	/**
	 * Logs through the activator at ERROR severity; the three-argument form takes the severity and
	 * message from the caller.
	 */
	public static void bidiLogError(Throwable e) 
	{
		Activator.getDefault().log(IStatus.ERROR, e);
	}
		
	public static void bidiLogError(int severity, String msg, Throwable t) 
	{
		Activator.getDefault().log(severity, msg, t);		
	}
		
	public static Shell getShell(){
	    IWorkbench wb = Activator.getDefault().getWorkbench();
	    // The active window is not null-checked, so this needs the UI thread and an active
	    // workbench window.
	    return wb.getActiveWorkbenchWindow().getShell();
	}
	
	/**
	 * Puts an LRM just before each right-to-left char that directly follows a European digit. For
	 * "12R" with R right-to-left, index 2 is recorded and the result is "12", LRM, "R".
	 */
	public static String insertMarkersForWinCompart(String str) {
	    
		ArrayList list = new ArrayList();
		int index = 0;
		boolean isDigit = false;
		int i;
		
		for (i=0; i<str.length(); i++) {
			
			// Any non-digit clears isDigit, so only a right-to-left char immediately after a digit
			// is recorded; a space between them cancels it.
			byte dir = Character.getDirectionality(str.charAt(i));
			if (dir == Character.DIRECTIONALITY_EUROPEAN_NUMBER) {
 				isDigit = true;
			} else if (isDigit) {  
				if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
					dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
					// index always equals list.size() here, so this call appends.
					list.add(index, new Integer(i));
					index++;
				}
 				isDigit = false;
			}
		}						
		
		StringBuffer buf;
		if (index > 0) {

			buf = new StringBuffer(str);

			// Inserts from the last recorded position down to the first, so each insert leaves the
			// earlier positions valid.
			for (i=index-1; i>=0; i--) {
				buf.insert(((Integer)list.get(i)).intValue(), LRM);
			}

			str = buf.toString();
		}
		return str;
	}

	/**
	 * Puts an LRM before the first digit of a number that follows right-to-left text on the same
	 * line, and withdraws it if right-to-left text follows the number again. isNational is -1
	 * before any right-to-left char on the line, 0 inside right-to-left text, and the digit's
	 * index once a marker is recorded.
	 */
	public static String insertMarkers(String str) {
	    
		ArrayList list = new ArrayList();
		int index = 0;
		int isNational = -1;
		
		for (int i=0; i<str.length(); i++) {
			// Line delimiters reset the state, so right-to-left text on one line never causes a
			// marker on the next.
			if (isLineDelimiter(str.charAt(i))) {
				isNational = -1;
				continue;
			}

			byte dir = Character.getDirectionality(str.charAt(i));
			if (isNational == -1) {
				// not started yet
				if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
				    dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
					isNational = 0;
				}
				
				continue;
			} 
			
			// line started
			
			if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
				// A left-to-right char ends the run, and a marker already recorded stays in place.
				isNational = -1;
			} else if (isNational == 0 &&
					dir == Character.DIRECTIONALITY_EUROPEAN_NUMBER) {
				// Only the first digit after right-to-left text is recorded; isNational then stops
				// being 0, so later digits of the same number fall through.
				list.add(index, new Integer(i));
				index++;
				isNational = i;
			} else if (isNational > 1 && 
					(dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
					 dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)) {
				// Right-to-left text after a recorded number drops the last marker by decrementing
				// index; only entries below index are ever inserted. For "AB12C" with A, B and C
				// right-to-left, A sets 0, '1' records index 2, and C withdraws it, so the input
				// comes back unchanged; "AB12" alone becomes "AB", LRM, "12".
				index--;
				isNational = 0;
			}			
		}						
		
		StringBuffer buf;
		if (index > 0) {

			buf = new StringBuffer(str);

			for (int i=index-1; i>=0; i--) {
				buf.insert(((Integer)list.get(i)).intValue(), LRM);
			}
			
			str = buf.toString();
		}
		return str;
	}
	
	
	/**
	 * Decides by content type first and then by scanning for NUL chars; errors count as binary.
	 */
	public static boolean  isBinaryFile (IFile file) {

		try {
			IContentDescription desc = file.getContentDescription();
			if (desc!=null){
				IContentType contentType = desc.getContentType();
				// A content type that is a kind of the runtime text type settles the question as
				// not binary, without reading the file.
				if (contentType != null && contentType.isKindOf(Platform.getContentTypeManager()
						.getContentType(Platform.PI_RUNTIME
						+ ".text"))) return false;
			}
		} catch (Exception ex) {
			bidiLogError(ex);
			// Any failure while reading the description counts as binary.
			return true;
		}
		//check for typical binary or unknown files
		InputStreamReader fReader = null; 
	    try {		    	
			// Without a text content type, the file is decoded with its charset MAX_BUFFER_SIZE
			// chars at a time; the first NUL char found makes it binary, and a file with no NUL is
			// not binary.
			char[] buffer = new char[MAX_BUFFER_SIZE];
			String charset = file.getCharset();
			fReader = new InputStreamReader(file.getContents(), charset);
			int bytesRead = 0;
			while( (bytesRead = fReader.read(buffer) )!= -1 ) {
				for (int i=0; i<bytesRead; i++) {
					if (buffer[i] == 0 ) {
						fReader.close();
						return true;
					}
				}
			}
		} catch (Exception e) {
			bidiLogError(e);
			return true;
		}		
		return false;
	}
	
	/**
	 * Reorders one line between schemes given as FLAG_* masks, in three cases. A Smart Logical
	 * source goes to visual, and back to implicit if the target is logical. A Smart Logical target
	 * is reached through visual text with markers added, either by the transform or by sl.parse.
	 * Anything else is a single transform between flag sets built from the masks, where FLAG_RTL
	 * picks RTL orientation and, for visual sides, FLAG_SYMSWAP and FLAG_NUMSWAP pick swapping and
	 * national numerals.
	 */
	public static String bidiStringReorder(String line, int sourceAttrs,
	                                         int targetAttrs, SmartLogicalTools sl){
		
		String result = line;
		BidiFlagSet in = null;
		BidiFlagSet out;

		// sl is used only when its transform is enabled; otherwise the transform path runs.
		if ((sl!=null) && (!sl.isTransformEnabled()))
		    sl = null;
		
		// A Smart Logical source takes this branch even when the target also has FLAG_SL; markers
		// are removed on the way to visual.
		if ((sourceAttrs & FLAG_SL) != 0) {
			// transformation from embedding to visual 
			in = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
					((sourceAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,
					BidiFlag.SWAP_YES,
					BidiFlag.TEXT_NOMINAL,BidiFlag.NUMERALS_NOMINAL);
			out = new BidiFlagSet(BidiFlag.TYPE_VISUAL,
					((targetAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,
					((targetAttrs & FLAG_SYMSWAP) == 0)?BidiFlag.SWAP_NO:BidiFlag.SWAP_YES,
					BidiFlag.TEXT_SHAPED,
					((targetAttrs & FLAG_NUMSWAP) == 0)?BidiFlag.NUMERALS_NOMINAL:BidiFlag.NUMERALS_NATIONAL);
			BidiText textIn = new BidiText(in, result);
			BidiTransform bdx = new BidiTransform();
			bdx.flags = out;
			bdx.removeMarkers = true;
			BidiText textOut = textIn.transform(bdx); 
			result = textOut.toString();

			// For a logical target, the visual result becomes implicit again with roundTrip on,
			// using the visual set as the new source; with sourceAttrs 0x22 and targetAttrs 0x02
			// both steps run.
			if ((targetAttrs & FLAG_LOGICAL) != 0) {
				// transformation from visual to  embedding logical
				in = out;
				out = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
						      ((targetAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,				
						      BidiFlag.SWAP_YES,				
						      BidiFlag.TEXT_NOMINAL,BidiFlag.NUMERALS_NOMINAL);
				textIn = new BidiText(in, result);
				bdx = new BidiTransform();
				bdx.flags = out;
				bdx.roundTrip = true;
				textOut = textIn.transform(bdx); 
				
				result = textOut.toString();
			}		

		} else if ((targetAttrs & FLAG_SL) != 0) {
			// transformation to embedding format 
			// from  logical or visual
			if ((sourceAttrs & FLAG_LOGICAL) != 0) {
				// logical to embedding 
				in = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
					((sourceAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,				
					BidiFlag.SWAP_YES,				
					BidiFlag.TEXT_NOMINAL,BidiFlag.NUMERALS_NOMINAL);

				// A logical source is first made visual with shaped text and no swapping, so both
				// kinds of source reach the marker step as visual text.
				out = new BidiFlagSet(BidiFlag.TYPE_VISUAL,
					((targetAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,
					BidiFlag.SWAP_NO,
					BidiFlag.TEXT_SHAPED,BidiFlag.NUMERALS_NOMINAL);

				BidiText textIn = new BidiText(in, result);
				BidiTransform bdx = new BidiTransform();
				bdx.flags = out;
				BidiText textOut = textIn.transform(bdx); 
				result = textOut.toString();
			}
			
				// For a left-to-right target, LRM is placed between a digit and the right-to-left
				// text after it before the conversion.
				if ((targetAttrs & FLAG_RTL) == 0) {
					result = insertMarkersForWinCompart(result); 	
				} 

				// Without usable tools, the transform converts visual to implicit and inserts
				// markers itself; with tools, sl.parse produces the Smart Logical line.
				if (sl == null) {
					// visual format
					out = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT,
							((targetAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,				
							BidiFlag.SWAP_YES,				
							BidiFlag.TEXT_NOMINAL,BidiFlag.NUMERALS_NOMINAL);

					in = new BidiFlagSet(BidiFlag.TYPE_VISUAL,
							((targetAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,
							BidiFlag.SWAP_NO,
							BidiFlag.TEXT_SHAPED,BidiFlag.NUMERALS_NOMINAL);

					BidiText textIn = new BidiText(in, result);
					BidiTransform bdx = new BidiTransform();
					bdx.flags = out;
					bdx.insertMarkers = true;
					BidiText textOut = textIn.transform(bdx); 

					result = textOut.toString();
				} else {
					result = sl.parse(result);									
				}
	
		} else {
			// Visual LTR to logical LTR gets the digit markers first. A logical side uses an
			// implicit, swapped set with nominal text and numerals. A visual side uses shaped
			// text, with swapping only when FLAG_SYMSWAP is set and national numerals only when
			// FLAG_NUMSWAP is set. For example, 0x02 to 0x40 runs implicit LTR to visual LTR
			// without swapping.
			if (((sourceAttrs & FLAG_LOGICAL) == 0) &&
					((targetAttrs & FLAG_LOGICAL) != 0) && 
					((sourceAttrs & FLAG_RTL) == 0) &&	
					((targetAttrs & FLAG_RTL) == 0)) {
				result = insertMarkersForWinCompart(result); 	
			}
				
			// transformation between embedding and visual.
			// from embedding to visual and back or from visual to embedding			
			in = new BidiFlagSet((sourceAttrs & FLAG_LOGICAL) != 0?BidiFlag.TYPE_IMPLICIT:
					      BidiFlag.TYPE_VISUAL,
					      ((sourceAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,
					      (((sourceAttrs & FLAG_LOGICAL) == 0) &&
					       ((sourceAttrs & FLAG_SYMSWAP) == 0))?BidiFlag.SWAP_NO:BidiFlag.SWAP_YES,
					      (sourceAttrs & FLAG_LOGICAL) != 0?BidiFlag.TEXT_NOMINAL:
					      BidiFlag.TEXT_SHAPED,
					      (((sourceAttrs & FLAG_LOGICAL) == 0) &&((sourceAttrs & FLAG_NUMSWAP) != 0))?
					      BidiFlag.NUMERALS_NATIONAL:BidiFlag.NUMERALS_NOMINAL);
			out = new BidiFlagSet((targetAttrs & FLAG_LOGICAL) != 0?BidiFlag.TYPE_IMPLICIT:
					      BidiFlag.TYPE_VISUAL,
					      ((targetAttrs & FLAG_RTL) == 0)?BidiFlag.ORIENTATION_LTR:BidiFlag.ORIENTATION_RTL,
					      (((targetAttrs & FLAG_LOGICAL) == 0) &&
					       ((targetAttrs & FLAG_SYMSWAP) == 0))?BidiFlag.SWAP_NO:BidiFlag.SWAP_YES,
					      (targetAttrs & FLAG_LOGICAL) != 0?BidiFlag.TEXT_NOMINAL:
					      BidiFlag.TEXT_SHAPED,
					      (((targetAttrs & FLAG_LOGICAL) == 0) &&((targetAttrs & FLAG_NUMSWAP) != 0))?
					      BidiFlag.NUMERALS_NATIONAL:BidiFlag.NUMERALS_NOMINAL);
			BidiText textIn = new BidiText(in, result);
			BidiTransform bdx = new BidiTransform();
			bdx.flags = out;
			BidiText textOut = textIn.transform(bdx); 			
			result = textOut.toString();				
		} 
		
		return result; 
	}
	

	/**
	 * Copies all bytes in 2000-byte chunks and closes both streams once the copy finishes.
	 */
	public static void streamToFile(InputStream input,
                                   	File file)
                                   	throws IOException {

		byte[] buffer = new byte[2*1000];
		FileOutputStream output = new FileOutputStream(file);
		int bytesRead = 0;
		while ((bytesRead = input.read(buffer)) != -1) {
 			output.write(buffer, 0, bytesRead);
		}
	
		input.close();
		output.close();
	}

	/**
	 * Rewrites the file in place with Smart Logical markers: it copies the file to a temp file,
	 * then reads that copy line by line through SmartLogicalTools.parse and writes the result over
	 * the original.
	 */
	public static void insertMarkers(File file, String encoding, String fExt){
		
		File tmpFile = null;
		
		try {
			// The copy is needed because opening the original for writing below truncates it.
			FileInputStream stream = new FileInputStream(file);
			tmpFile = File.createTempFile(file.getName(), ".mrk");
 			tmpFile.deleteOnExit();
 			streamToFile(stream, tmpFile);
		} catch(Exception e) {	
		    	CommonBidiTools.bidiLogError(e);
			return; 
		}
		BufferedReader reader;
		BufferedWriter writer;

		SmartLogicalTools sl = new SmartLogicalTools(fExt,
	                SmartLogicalTools.ORDER_LOGICAL_FROM_VISUAL);

		try {
		// The same encoding is used for reading and writing, and both fall back to the platform
		// default if it is unsupported; any other open failure returns without writing.
		reader = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile), encoding));
		writer = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(file), encoding));
		} catch (java.io.UnsupportedEncodingException e) {
			try {
		 		reader = new BufferedReader(new FileReader(tmpFile));
				writer = new BufferedWriter(new FileWriter(file));
			} catch (Exception fe) {
				bidiLogError(fe);	
				return;
			}
		} catch (Exception ex) {
			bidiLogError(ex);			
			return;
		}
			
		String line;
		int count = 0;
			
		try {			
			while ((line = reader.readLine()) != null) {
				if (count > 0) {
					writer.newLine();
				}
				count++;
				// Each line is parsed by tools made for the extension in logical-from-visual
				// order, and lines are joined with newLine, with no trailing break.
				writer.write(sl.parse(line));
			}
		
			reader.close();
			writer.flush();
			writer.close();
		} catch (IOException e) {
			bidiLogError(e);
			return;
		}
		// The temp copy is deleted only after a successful rewrite; after an error, deleteOnExit
		// removes it when the JVM exits.
		tmpFile.delete();
	}

	/**
	 * Brings a search or replace string into the ordering of the file being searched. Logical text
	 * for a visual file is made visual with markers removed, visual text for a logical file is
	 * made logical, and logical text for a logical file only loses its markers. Visual text for a
	 * visual file, and null, are returned unchanged.
	 */
	public static String searchStringTransform(String txt, boolean visualFormat, boolean visualFile) {
		String result = txt;
		
		if (txt == null) return result;		

		// should transform to the format of file 
		if (visualFormat != visualFile) {
			if (!visualFormat) { // from logical to visual
				BidiText textIn =  new BidiText(flagsLog, result);
				BidiTransform bdx = new BidiTransform();
				bdx.flags = flagsVis;
				bdx.removeMarkers = true;
				BidiText textOut = textIn.transform(bdx); 			
				result = textOut.toString();				
			} else { // from visual to logical
				BidiText textIn =  new BidiText(flagsVis, result);
				BidiTransform bdx = new BidiTransform();
				bdx.flags = flagsLog;
				BidiText textOut = textIn.transform(bdx); 			
				result = textOut.toString();							
			}
		} else {
			if (!visualFormat) { // logical
				result = removeMarkers(result);
			}
		}
		
		return result;
	} 
	

	/**
	 * Replace strings are handled exactly like search strings.
	 */
	public static String replaceStringTransform(String txt, boolean visualFormat, boolean visualFile) {
		
		return searchStringTransform(txt, visualFormat, visualFile);
	} 

		
	/**
	 * Returns the parser language for the extension when a parser is enabled, and DEFAULT_LANGUAGE
	 * otherwise.
	 */
	public static String getLanguageFromExtension(String fExt){
		String ret = DEFAULT_LANGUAGE;
		SmartLogicalTools sl = new SmartLogicalTools(fExt,
		         SmartLogicalTools.ORDER_VISUAL);
		if (sl.isParserEnabled()) { 			
			ret = sl.getLanguage();
		}
		return ret;
	}
	

	// returns true if Arabic deshaping should be done on read (load) and write (save) file operations
	public static boolean isArabicDeshapingNeeded(IFile file) {
	
		boolean result = false;		
		if (file == null) return result;		
		String extension = file.getFileExtension();
		
		if (extension != null) {
			// Only the bms and mfs extensions, in any case, need deshaping; a null file or a
			// missing extension gives false.
			result = extension.equalsIgnoreCase("bms") || extension.equalsIgnoreCase("mfs");
		}
		
		return result;
	} 
	
	/**
	 * Builds a standalone Document from the full text of a char sequence view over origDoc. The
	 * view is set up for Smart Logical, visual search and deshaping before it is read, and the
	 * cast requires subSequence to return a String.
	 */
	public static IDocument buildVisualDocument(IDocument origDoc, 
						boolean isSL,
						boolean isVisualSearch,
						boolean shape) { 
		BidiDocumentCharSequence documentCharSequence = 
										new BidiDocumentCharSequence(origDoc);
		
		documentCharSequence.setSLFormat(isSL);
		documentCharSequence.setVisualSearch(isVisualSearch);
		documentCharSequence.setNeedArabicDeshaping(shape);
		IDocument result = new Document((String) documentCharSequence.subSequence(0, documentCharSequence.length()));
		return result;
	} 

	
	public static String transformVisualDocument(IDocument doc,
				IFile file, boolean isSL, boolean isVisualSearch) { 

		// The tools are created even when isSL is false, but only the Smart Logical case passes
		// them on.
		SmartLogicalTools slTools = new SmartLogicalTools(file,
	                               SmartLogicalTools.ORDER_VISUAL);

		StringBuffer buf = new StringBuffer();
		String source = "";
		// Each line is taken with its delimiter, because getLineLength includes it, so the joined
		// result keeps the original delimiters.
		for (int i=0; i<doc.getNumberOfLines(); i++) {
			try {
				source = doc.get(doc.getLineOffset(i), doc.getLineLength(i));
			} catch (BadLocationException e) {
				bidiLogError(e);
				// A bad offset is logged, and the untransformed document text is returned.
				return doc.get();
			}
			
			// With neither flag set, lines are copied unchanged; visual search alone reorders them
			// to logical; isSL uses the Smart Logical tools whatever isVisualSearch is.
			if (!isSL && !isVisualSearch) {
				buf.append(source);
			} else if (!isSL) {
				buf.append(reorderVisualString(source,
									CommonBidiTools.VISUAL_TO_LOGICAL));				
			} else {
				buf.append(reorderVisualString(source,
						CommonBidiTools.VISUAL_TO_SMART_LOGICAL,
						slTools));								
			}
		}
    
		return buf.toString();
	}

	public static boolean needsVisualCompare(IResource file) {
		return Activator.getDefault().needsVisualCompare(file);
	}
	
	public static ResourceBundle getResourceBundle() {
	
	    return Activator.getDefault().getResourceBundle();	   
	}

	/**
	 * Returns the current thread's display if it has one, and the default display otherwise.
	 */
	public static Display getStandardDisplay() {
		Display display= Display.getCurrent();
		if (display == null)
			display= Display.getDefault();
		return display;
	}

    public static URL getEntry(String entry) {
    	return Activator.getDefault().getBundle().getEntry(entry);
    }
	
    public static ArrayList<String> getExtensionsForLanguage(String language){
    	return Activator.getDefault().getExtensionsForLanguage(language);
    }
    
    public static ArrayList<String> getLanguagesForExtension(String extension){
    	return Activator.getDefault().getLanguagesForExtension(extension);
    }
    
    /**
     * Null arguments or a null language list give false; the match is exact and case sensitive, as
     * it is in checkExtensionForLanguage.
     */
    public static boolean checkLanguageForExtension(String lang, String ext) {
    	if (lang == null || ext == null) return false;    		
    	ArrayList<String> langs = CommonBidiTools.getLanguagesForExtension(ext);
    	if (langs == null) return false;
    	return langs.contains(lang);
    }

    public static boolean checkExtensionForLanguage(String ext, String lang) {
    	if (lang == null || ext == null) return false;    		
    	ArrayList<String> exts = CommonBidiTools.getExtensionsForLanguage(lang);
    	if (exts == null) return false;
    	return exts.contains(ext);
    }

	/**
	 * The four-argument form uses the file's charset and applies no replacements.
	 */
	public static File performBidiFileTransform(final IFile inIFile,
			final String inOrderingScheme,
			final String outPath,
			final String outOrderingScheme) throws IOException {

		return performBidiFileTransform(inIFile, inOrderingScheme, outPath, outOrderingScheme, null, null);
	}
	

	/**
	 * Transforms a workspace file into outPath line by line and returns the File written, or null
	 * when a scheme is not recognised or the streams cannot be opened.
	 */
	public static File performBidiFileTransform(final IFile inIFile,
			final String inOrderingScheme,
			final String outPath,
			final String outOrderingScheme, String charSetName, List replaceArrList) throws IOException {
		boolean tmpCreated = false;
		final File inFile = new File(inIFile.getLocation().toString());
		final String shortName = inFile.getName();
		String outFileName = outPath + "/" + shortName;
		// When the output path is the input itself, the code writes to a .tmp sibling first, then
		// deletes the input and renames the temp file over it.
		if (inIFile.getLocation().toString().equals(outFileName)) {
			tmpCreated = true;
			outFileName = outFileName + ".tmp"; 
		}
		// mkdir creates only the last path segment, so the parent of outPath must already exist.
		if (!new File(outPath).exists()) {
			new File(outPath).mkdir();
		}
		final File outFile = new File(outFileName);
		
		// An input that does not exist is treated as not Smart Logical.
		boolean isSL = inIFile.exists() ? isSmartLogical(inIFile) : false;

		//figure out the parameters
		int sourceAttrs = 0;
		int targetAttrs = 0;
		SmartLogicalTools slTools = null;
		// Tools are kept only for non-Smart-Logical files whose transform and parser are both
		// enabled; a Smart Logical input is marked with FLAG_SL instead.
		if (!isSL) {
			slTools = new SmartLogicalTools(inIFile,
	                SmartLogicalTools.ORDER_VISUAL);
			if (!slTools.isTransformEnabled() || !slTools.isParserEnabled()) {
				slTools = null; // not needed
			}
		} else {
			sourceAttrs |= FLAG_SL;
		}
		if (inOrderingScheme.equals(LOGICAL) ||
			inOrderingScheme.equals(SMART_LOGICAL)) {
			sourceAttrs |= FLAG_LOGICAL;
		} else if (inOrderingScheme.equals(VISUAL)) {
			// This is a plain assignment, so VISUAL replaces any FLAG_SL set above, while LOGICAL
			// and SMART_LOGICAL add FLAG_LOGICAL to it.
			sourceAttrs = FLAG_VISUAL;
		} 
				
		// Output SMART_LOGICAL maps to FLAG_SL without FLAG_LOGICAL. For LOGICAL in and VISUAL out
		// on a non-Smart-Logical file, sourceAttrs is 0x02 and targetAttrs is 0x40.
		if (outOrderingScheme.equals(LOGICAL)) {
			targetAttrs = FLAG_LOGICAL;				
		} else if (outOrderingScheme.equals(VISUAL)) {
			targetAttrs = FLAG_VISUAL;				
		} else if (outOrderingScheme.equals(SMART_LOGICAL)) {
			targetAttrs = FLAG_SL;
		}

		// An unknown scheme on either side leaves its mask at 0, and nothing is written.
		if (sourceAttrs == 0 || targetAttrs == 0) return null;
		
		BufferedReader reader;
		BufferedWriter writer;

		try {
			if (charSetName == null) {
				charSetName = inIFile.getCharset();
			}
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(inFile), charSetName));
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(outFile), charSetName));		
		} catch (java.io.UnsupportedEncodingException e) {
			// An unsupported charset falls back to the platform default on both sides; other open
			// errors are logged and give null.
			reader = new BufferedReader(new FileReader(inFile));
			writer = new BufferedWriter(new FileWriter(outFile));
		} catch (Exception ex) {
			bidiLogError(ex);			
			return null;
		}

		int count = 0;	
		String line;
		while ((line = reader.readLine()) != null) {
			if (count > 0) {
				writer.newLine();
			}	
			count++;
			// Each source/target pair is applied before reordering. String.replace swaps every
			// literal occurrence, and pairs run in list order, so a later pair sees the results of
			// earlier ones.
			if (replaceArrList != null) {
				String[] stringPair;
				for (Iterator iterator = replaceArrList.iterator(); iterator.hasNext();) {
					stringPair = (String[]) iterator.next();
					if (line.indexOf(stringPair[REPLACE_ARR_SRC_INDX]) >= 0) {
						line = (line.replace(stringPair[REPLACE_ARR_SRC_INDX], stringPair[REPLACE_ARR_TRG_INDX]));
					}
				}
			}
			// Output lines are joined with newLine, with no trailing break.
			writer.write(bidiStringReorder(line, sourceAttrs, targetAttrs,  slTools));
		}
		
		reader.close();
		writer.flush();
		writer.close();
		// In the in-place case the caller gets the original path back.
		if (tmpCreated) {
			inFile.delete();
			outFile.renameTo(inFile);
			return inFile;
		} else {
			return outFile;			
		}
	}


	/**
	 * Rewrites a workspace file in place from one ordering to another and reports whether a Smart
	 * Logical source held LRM or RLM marks. Unknown scheme names throw, while later failures are
	 * logged and not rethrown.
	 */
	public static boolean performBidiTransformationOfSrc(final IFile inIFile,
			final String inOrderingScheme,
			final String outOrderingScheme) throws Exception {
		boolean markersFound = false;
		int sourceAttrs = 0;
		int targetAttrs = 0;

		if (inOrderingScheme.equals(LOGICAL)) {
			sourceAttrs = FLAG_LOGICAL;				
		} else if (inOrderingScheme.equals(SMART_LOGICAL)) {
			// Here Smart Logical maps to FLAG_LOGICAL|FLAG_SL (0x22) on both sides.
			sourceAttrs = FLAG_LOGICAL|FLAG_SL;
		} else if (inOrderingScheme.equals(VISUAL)) {
			sourceAttrs = FLAG_VISUAL;				
		} else {
			throw new Exception("Wrong inOrderingScheme="+inOrderingScheme);
		}
		
		if (outOrderingScheme.equals(LOGICAL)) {
			targetAttrs = FLAG_LOGICAL;				
		} else if (outOrderingScheme.equals(VISUAL)) {
			targetAttrs = FLAG_VISUAL;				
		} else if (outOrderingScheme.equals(SMART_LOGICAL)) {
            targetAttrs = FLAG_LOGICAL|FLAG_SL;				
		} else {
			throw new Exception("Wrong outOrderingScheme="+outOrderingScheme);
		}

		final File inFile = new File(inIFile.getLocation().toString());
		final File outFile;
		
		try {
			// The converted text goes to a temp file first and is written back only after the
			// whole file has been read.
			outFile = File.createTempFile("rdz_bidi", "HCG_GBR");
 			outFile.deleteOnExit();
		} 
		catch (Exception e) {	
			bidiLogError(e);
			return false;
		}

		BufferedReader reader;
		BufferedWriter writer;		
		String charSetName;
		String line;
		int count = 0;
		
		try {
			charSetName = inIFile.getCharset();
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(inFile), charSetName));
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), charSetName));
			while ((line = reader.readLine()) != null) {
				if (count > 0) {
					writer.newLine();
				}	
				count++;
				// Markers are looked for only in a Smart Logical source, and each line is checked
				// before it is reordered.
				if (sourceAttrs == (FLAG_SL|FLAG_LOGICAL) && 
						(line.indexOf(LRM) > -1 ||
							 line.indexOf(RLM) > -1)) {
					markersFound = true;
				}
				// No SmartLogicalTools are passed, so a Smart Logical target is produced by the
				// transform's own marker insertion.
				writer.write(bidiStringReorder(line, sourceAttrs, targetAttrs, null));
			}
			
			reader.close();
			writer.flush();
			writer.close();
			FileInputStream inputStream = new FileInputStream(outFile);
			// setContents is called with force and keep-history both true, so the workspace file
			// is updated even when out of sync and a local history entry is kept.
			inIFile.setContents(inputStream, true, true, null);
			inputStream.close();
		}
		catch (Exception e) {
			// Errors after the temp file exists are only logged, and the markers flag found so far
			// is still returned.
			bidiLogError(e);
		}
		return markersFound;
	}	
		
	/**
	 * Same conversion for a plain file path; with a null charSetName, both passes use the platform
	 * default charset.
	 */
	public static boolean performBidiTransformationOfSrc(final String filename,
			final String inOrderingScheme,
			final String outOrderingScheme, String charSetName) throws Exception {
		boolean markersFound = false;
		int sourceAttrs = 0;
		int targetAttrs = 0;

		if (inOrderingScheme.equals(LOGICAL)) {
			sourceAttrs = FLAG_LOGICAL;				
		} else if (inOrderingScheme.equals(SMART_LOGICAL)) {
			sourceAttrs = FLAG_LOGICAL|FLAG_SL;
		} else if (inOrderingScheme.equals(VISUAL)) {
			sourceAttrs = FLAG_VISUAL;				
		} else {
			throw new Exception("Wrong inOrderingScheme="+inOrderingScheme);
		}
		
		if (outOrderingScheme.equals(LOGICAL)) {
			targetAttrs = FLAG_LOGICAL;				
		} else if (outOrderingScheme.equals(VISUAL)) {
			targetAttrs = FLAG_VISUAL;				
		} else if (outOrderingScheme.equals(SMART_LOGICAL)) {
            targetAttrs = FLAG_LOGICAL|FLAG_SL;				
		} else {
			throw new Exception("Wrong outOrderingScheme="+outOrderingScheme);
		}

		final File inFile = new File(filename);
		final File outFile;
		
		try {
			outFile = File.createTempFile("rdz_bidi", "HCG_GBR");
 			outFile.deleteOnExit();
		} 
		catch (Exception e) {	
			bidiLogError(e);
			return false;
		}

		BufferedReader reader;
		BufferedWriter writer;		
		String line;
		int count = 0;
		
		try {
			if (charSetName!=null) {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(inFile), charSetName));
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), charSetName));
			} else {
			reader = new BufferedReader(new FileReader(inFile));
			writer = new BufferedWriter(new FileWriter(outFile));
				}
			while ((line = reader.readLine()) != null) {
				if (count > 0) {
					writer.newLine();
				}	
				count++;
				if (sourceAttrs == (FLAG_SL|FLAG_LOGICAL) && 
						(line.indexOf(LRM) > -1 ||
							 line.indexOf(RLM) > -1)) {
					markersFound = true;
				}
				line = bidiStringReorder(line, sourceAttrs, targetAttrs, null);
				writer.write(line);
			}
			
			reader.close();
			writer.flush();
			writer.close();
			
			// The temp file is copied back line by line rather than renamed, and the original is
			// rewritten with newLine joins.
			if (charSetName!=null) {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(outFile), charSetName));
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(inFile), charSetName));
			} else {
				reader = new BufferedReader(new FileReader(outFile));
				writer = new BufferedWriter(new FileWriter(inFile));
			}
			count = 0;
			while ((line = reader.readLine()) != null) {
				if (count > 0) writer.newLine();	
				count++;
				writer.write(line);
			}
			
			reader.close();
			writer.flush();
			writer.close();
			
		}
		catch (Exception e) {
			bidiLogError(e);
		}
		return markersFound;
	}	
	
	/**
	 * isHebrewCodepage searches this whole concatenated string for the lowercased name, so any
	 * substring of it counts as a match, not only a whole entry.
	 */
	private static String HebrewCodepages =
								"cp-he" +
								"hebrew " +
								"csisolatinhebrew" +
								"ebcdic-cp-he" +
								"1255 " +
								"cp1255 " +
								"windows-1255 " +
								"iso-8859-8 " +
								"iso8859-8 " +
								"8859-8 " +
								"iso_8859_8 " +
								"iso8859_8 " +
								"8859_8 " +
								"424 " +
								"cp424 " +
								"ibm424 " +
								"ibm-424 " +
								"csibm424" +
								"803 " +
								"cp803 " +
								"ibm803 " +
								"ibm-803 " +
								"csibm803" +
								"916 " +
								"cp916 " +
								"ibm916 " +
								"ibm-916 " +
								"csibm916" +
								"862 " +
								"cp862 " +
								"ibm862 " +
								"ibm-862 " +
								"csibm862";
								
	/**
	 * For example "CP1255" becomes "cp1255", which is found in the list, so the result is true;
	 * null or empty gives false.
	 */
	public static boolean isHebrewCodepage(String str) {
		if (str == null || str.length() == 0) return false;
		if (HebrewCodepages.indexOf(str.toLowerCase()) >= 0)
			return true;
 		return false;
	}
	
	/**
	 * isArabicCodepage searches this concatenation the same way, by substring on the lowercased
	 * name.
	 */
	private static String ArabicCodepages =
		"cp-ar" +
		"arabic " +
		"csisolatinarabic" +
		"ebcdic-cp-ar" +
		"ebcdic-cp-ar1" +
		"ebcdic-cp-ar2" +
		"1256 " +
		"cp1256 " +
		"cp1256s " +
		"windows-1256 " +
		"iso8859-6 " +
		"iso-8859-6 " +
		"8859-6 " +
		"iso8859_6 " +
		"iso_8859-6 " +
		"8859_6 " +
		"cp864 " +
		"ibm864 " +
		"ibm-864 " +
		"ibm-864s " +
		"1089 " +
		"cp1089 " +
		"ibm1089 " +
		"ibm-1089 " +
		"1046 " +
		"cp1046 " +
		"ibm1046 " +
		"ibm-1046 " +
		"420 " +
		"cp420 " +
		"ibm420 " +
		"ibm-420 " +
		"ibm-420s " +
		"csibm420" +
		"asmo-708" +
		"720 " +
		"cp720 " +
		"ibm720 " +
		"ibm-720 " +
		"";
								
	public static boolean isArabicCodepage(String str) {
		if (str == null || str.length() == 0) return false;
		if (ArabicCodepages.indexOf(str.toLowerCase()) >= 0)
			return true;
 		return false;		
	}

	/**
	 * A name counts as Unicode when its lowercased form contains utf, ucs, unicode or 10646; a
	 * null str throws.
	 */
	public static boolean isUnicodeCodepage(String str) {
		String cp=str.toLowerCase();
 		if(cp.indexOf("utf")>-1) return true;
 		if(cp.indexOf("ucs")>-1) return true;
 		if(cp.indexOf("unicode")>-1) return true;
 		if(cp.indexOf("10646")>-1) return true;
 		return false;
	}
	
	public static boolean isBidiCodepage(String str) {
 			if (isHebrewCodepage(str)) return true;
 			if (isArabicCodepage(str)) return true;	
 		return false;
	}
	
	/**
	 * Bidi code pages plus Unicode ones.
	 */
	public static boolean isBidiEnabledCodepage(String str) {
		if (isHebrewCodepage(str)) return true;
		if (isArabicCodepage(str)) return true;	
		if (isUnicodeCodepage(str)) return true;	
 		return false;
	}

	/**
	 * Forces the given preference keys to false whenever the general bidi activity is off. When
	 * the activity is on and the store's first node has no keys yet, it sets them to true. The
	 * store is saved only after such a change, and the method returns the activity state.
	 */
	public static boolean checkAndSetBidiEnablement(String property,
			String[] secondaryProperties,ScopedPreferenceStore store) {
		boolean isBidiEnabled = isActivityEnabled(BIDI_GENERAL_ACTIVITY);

		IEclipsePreferences[] prefs = store.getPreferenceNodes(false);					
		String[] keys = null; 
		try {
			// If the keys cannot be read, the node is treated as empty, which leads to the true
			// defaults when bidi is on.
			keys = prefs[0].keys();
		} catch (Exception e) {
			keys = new String[0];
		}

		boolean save = false;
		
		if (!isBidiEnabled) {
			store.setValue(property, false);
			if (secondaryProperties != null) {
				for (int i = 0; i < secondaryProperties.length; i++) {
					store.setValue(secondaryProperties[i], false);					
				}
			}
			save = true;
		} else if (keys.length == 0 ){
			store.setValue(property , true);
			if (secondaryProperties != null) {
				for (int i = 0; i < secondaryProperties.length; i++) {
					store.setValue(secondaryProperties[i], true);					
				}
			}
			save = true;
		}
		if (save) {
			try {
				// A save failure is ignored, and the values stay set in memory.
				store.save();
			} catch (IOException e) {
			}
		}
		return isBidiEnabled;
	}

	public static boolean checkAndSetBidiEnablement(String property, 
			ScopedPreferenceStore store){
	
		return checkAndSetBidiEnablement(property, null, store);
	}
	
	/**
	 * Joins five message strings, each with its spaces removed, with " | " between them.
	 */
	public static String getSearchBidiHelpStr() {
		return CommonBidiTools.getString(VISUAL_TEXT_FIELD_REVERSE).replaceAll(" ","") + " | " +
				CommonBidiTools.getString(VISUAL_TEXT_AUTO_PUSH).replaceAll(" ","") + " | " +
				CommonBidiTools.getString(VISUAL_TEXT_PUSH_ON).replaceAll(" ","")+ " | " +
				CommonBidiTools.getString(VISUAL_TEXT_PUSH_OFF).replaceAll(" ","") + " | " +
				CommonBidiTools.getString(VISUAL_TEXT_TOGGLE_HINDI).replaceAll(" ","");
	}
	
}
