/*
 * Supplies the plugin's localized user-interface strings from the messages properties bundle in
 * two ways. The static initializer hands the class to Eclipse NLS, which assigns each public
 * static String field from the bundle key of the same name, so callers read fields such as
 * Create_Index directly. getString looks up a key at call time through a separately loaded
 * ResourceBundle. getSubstitutedString fills MessageFormat placeholders in a string that has
 * already been loaded. Both mechanisms use the same BUNDLE_NAME, so the fields and the call-time
 * lookups read the same properties file.
 */
package com.ibm.etools.remote.search;

import com.ibm.cdz.common.TraceUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved through the class loader, so
	 * messages.properties in this package and its locale variants such as messages_de.properties
	 * supply the text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.remote.search.messages"; //$NON-NLS-1$
	/**
	 * Loaded during class initialization, before the static block below, because static
	 * initializers run in textual order; if the bundle cannot be found, getBundle throws
	 * MissingResourceException and class initialization fails.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Private so the class is never instantiated; all access goes through its static fields and
	 * methods.
	 */
	private Messages() {
	}

	/**
	 * The field names are the bundle keys. NLS assigns these non-final fields reflectively, so
	 * renaming a field without renaming its key in the properties file leaves that message
	 * unresolved. Making the fields final would stop the assignment.
	 */
	public static String IConstants_0;
	public static String Indexing_1;
	public static String IndexError_OutOfSpace;
	public static String IndexError_Generic;
	public static String IndexError_OutOfMemory;
	public static String IndexError_NoFiles;
	public static String IndexError_Permission;
	public static String Create_Index;
	public static String Create_Index_Instructions;
	public static String Create_Index_Directory;
	public static String Create_Index_Directories;
	public static String Create_Index_Dataset;
	public static String Create_Index_Datasets;
	public static String Create_Index_Filter;
	public static String Create_Index_Filters;
	public static String Create_Index_IndexLocation;
	public static String Create_Index_IndexType;
	public static String Create_Index_Verbose;
	public static String Create_Index_Compact;
	public static String LuceneSearchSubSystem_0;
	public static String LuceneSearchSubSystem_1;
	public static String LuceneSearchSubSystem_2;

	public static String RemoteIndexingPropertyPage_1;
	public static String RemoteIndexingPropertyPage_2;
	public static String RemoteIndexingPropertyPage_3;

	public static String SearchFolderAction_0;
	public static String SearchFolderAction_2;
	public static String SearchFolderAction_3;
	public static String SearchFolderAction_4;
	public static String SearchFolderAction_5;
	public static String SearchFolderAction_6;
	public static String SearchFolderAction_7;
	
	public static String SearchFolderAction_IndexNotFoundTitle;
	public static String SearchFolderAction_IndexNotFoundMessage;
	public static String SearchFolderAction_IndexNotCreatedMessage;
	public static String SearchFolderAction_IndexNotFoundOrChangedMessage;

	public static String Searching_2;
	public static String Search_Index;
	public static String SearchIndexJob_1;
	public static String SearchIndexJob_2;
	public static String SearchIndexJob_3;
	public static String SearchIndexJob_4;
	public static String Search_pattern;
	public static String Search_Menu;
	
	public static String PropertyPage_Index_title;
	public static String PropertyPage_Index_location;
	public static String PropertyPage_Index_date;
	public static String PropertyPage_Index_create;
	public static String PropertyPage_Index_not_indexed;

	public static String RemoteIndexSearch_IndexSubtitle; 
	public static String RemoteIndexSearch_IndexSubtitleSingular;
	public static String RemoteIndexSearch_IndexCreated;
	public static String RemoteIndexSearch_SearchPerformed;
	public static String RemoteIndexSearch_Outdated;
	public static String RemoteIndexSearch_Unknown;
	public static String RemoteIndexSearch_ExpandAllResults;
	public static String RemoteIndexSearch_CollapseAllResults;
	public static String RemoteIndexSearch_ShowNextResult;
	public static String RemoteIndexSearch_ShowPrevResult;
	public static String RemoteIndexSearch_AddIndexLocation;
	public static String RemoteIndexSearch_UnavailableLineResult;
	public static String RemoteIndexSearch_MatchFound;
	public static String RemoteIndexSearch_MatchesFound;
	
	public static String RemoteIndexSearch_DeleteError;
	public static String RemoteIndexSearch_DeleteNoPermission;	
	
	public static String SaveSearchResultsToFileAction_overwritePrompt;
	public static String SaveSearchResultsToFileAction_confirmTitle;
	public static String SaveSearchResultsToFileAction_parseJobTitle;
	public static String SaveSearchResultsToFileAction_noSelectionError;
	public static String SaveSearchResultsToFileAction_noSelectionTitle;
	public static String SaveSearchResultsToFileAction_export;
	public static String SaveSearchResultsToFileAction_print;
	public static String SaveSearchResultsToFileAction_actionError_l1;
	public static String SaveSearchResultsToFileAction_actionError_l2;
	
	public static String SaveSearchResultsToFileDialog_dialogTitle;
	public static String SaveSearchResultsToFileDialog_generalInstructions;
	public static String SaveSearchResultsToFileDialog_locationHeader;
	public static String SaveSearchResultsToFileDialog_locationPrompt;	
	public static String SaveSearchResultsToFileDialog_browseButton;
	public static String SaveSearchResultsToFileDialog_includeLabel;
	public static String SaveSearchResultsToFileDialog_includeAllRadio;
	public static String SaveSearchResultsToFileDialog_includeSelectionRadio;
	public static String SaveSearchResultsToFileDialog_dataFormatHeader;
	public static String SaveSearchResultsToFileDialog_filesOnlyRadio;
	public static String SaveSearchResultsToFileDialog_listLinesRadio;
	
	public static String SaveSearchResultsToFileDialog_fieldSeparatorPrompt;
	public static String SaveSearchResultsToFileDialog_tabRadioButton;
	public static String SaveSearchResultsToFileDialog_otherRadioButton;
	public static String SaveSearchResultsToFileDialog_fieldsToIncludePrompt;
	public static String SaveSearchResultsToFileDialog_nameCheckbox;
	public static String SaveSearchResultsToFileDialog_prefixPrompt;
	public static String SaveSearchResultsToFileDialog_lineNumberCheckbox;
	public static String SaveSearchResultsToFileDialog_lineTextCheckbox;
	public static String SaveSearchResultsToFileDialog_defaultNamePrefix;
	public static String SaveSearchResultsToFileDialog_defaultLineNumbersPrefix;
	public static String SaveSearchResultsToFileDialog_defaultLineTextPrefix;
	public static String SaveSearchResultsToFileDialog_restoreDefaultsButton;
	public static String SaveSearchResultsToFileDialog_noFieldError_l1;
	public static String SaveSearchResultsToFileDialog_noFieldError_l2;
	public static String SaveSearchResultsToFileDialog_noLinesError_l1;
	public static String SaveSearchResultsToFileDialog_noLinesError_l2;
	public static String SaveSearchResultsToFileDialog_errorSaving_l1;
	public static String SaveSearchResultsToFileDialog_errorSaving_l2;
	public static String SaveSearchResultsToFileDialog_successSaving_l1;
	public static String SaveSearchResultsToFileDialog_errorTitle;
	public static String SaveSearchResultsToFileDialog_successTitle;	
	
	public static String RemoteIndexingPropertyPage_addButton;
	public static String RemoteIndexingPropertyPage_removeButton;
	
	public static String IndexJob_1;
	public static String IndexJob_2;
	public static String IndexJob_3;
	public static String IndexJob_4;
	public static String IndexJob_5;
	public static String IndexError_hang;
	public static String IndexJob_6;
	public static String IndexJob_Connection;
	
	public static String RIS_PROPERTIES_DESC;
	public static String RIS_FOLDER_CODEPAGE;
	public static String RIS_FILE_CODEPAGE;
	public static String CODEPAGE_GROUP;
	
	public static String OpenJobName;
	
	public static String Search_Failed_Filter;
	public static String Index_Failed_Filter;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Formats original with MessageFormat, replacing placeholders such as {0} with variables in
	 * order; for example "Found {0} matches in {1}" with {12, "A.COBOL"} gives "Found 12 matches
	 * in A.COBOL". A null original is returned as null without formatting. MessageFormat treats
	 * single quotes as escapes, so literal apostrophes in the pattern must be doubled.
	 */
	public static String getSubstitutedString(String original, Object[] variables)
	  {
	    String newString = original;
	    try
	    {
	      if (newString != null) {
	        newString = MessageFormat.format(newString, variables);
	      }
	    }
	    catch (Exception localException)
	    {
	    	// If formatting throws, for example on a malformed pattern with an unclosed brace, the
	    	// failure is only traced. newString still holds the unformatted original, so that is
	    	// what the caller gets back.
	    	TraceUtil.getInstance().write(
	    			Messages.class.getName(),
	    			"replacement of "+newString+" failed: "+ localException.getMessage());
	    }
	    return newString;
	  }
	
	 /**
	  * Looks key up in the bundle at call time. A key absent from the bundle does not throw; it
	  * returns the key wrapped in exclamation marks, so getString("Missing_Key") yields
	  * "!Missing_Key!" and the missing text stays visible. A null key still throws
	  * NullPointerException from ResourceBundle, because only MissingResourceException is caught.
	  */
	 public static String getString(String key) {
	        try {
	            return RESOURCE_BUNDLE.getString(key);
	        } catch (MissingResourceException e) {
	            return '!' + key + '!';
	        }
	    }
}
