package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElements;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Interface to the dialog settings of the report wizard pages. Holds the
 * section and key names used to store and retrieve the page settings.
 */
public class ReportDialogSettings {
    final static String COPYRIGHT = "Acme Confidential \r\n" + " OCO Source Materials \r\n" + " 5724-I66 \r\n"
            + " \u00a9 Copyright Acme Corp 2004, 2011.";

    /**
     * The plugin's dialog settings; every section read or written here lives inside it.
     */
    private IDialogSettings dSettings = null;
    
	//note: for each page where the name of the settings space to be found changes, a constant to be added
	//      and the setting place in getDialogSection method
	
    private final String REPORT_PAGE_SETTINGS = "ReportPageSettings";
    /**
     * Upper bound on the report history, used when trimming on store and when validating on read;
     * a stored size above it is ignored on read.
     */
    public final static int HISTORY_REPORT_SIZE = 5;
    
    private final String REPORT_PAGE_AUTHOR = "AuthorName";
    private final String REPORT_PAGE_TITLE ="ReportTitle";
    private final String REPORT_PAGE_HISTORY_SIZE ="NumberOfReportHistory";
    /**
     * History entries are stored under this key plus "_" and an index, e.g. HistoryReport_0 for
     * the newest, up to the stored size minus one.
     */
    private final String REPORT_PAGE_HISTORY_REPORT ="HistoryReport";
    
    private final String CONTENT_SETTINGS_PAGE_SETTINGS = "ContentSettingsPageSettings";
    private final String REFERENCED_FILES = "referencedFiles";

    private final String LAYOUT_PAGE_SETTINGS = "LayoutPageSettings";
    private final String SELECTED_PAGE_SIZE_INDEX ="pageSizeIndex";
    private final String SELECTED_ORIENTATION = "orientation";
    private final String SELECTED_TOC_LEVEL_INDEX = "TOCLevelIndex";
    private final String LAYOUT_SETTINGS_ACTIVE = "LayoutSettingsActive";
    private final String PLAIN_TEXT_FONT_INDEX = "plainTextFontIndex";
    private final String PLAIN_TEXT_FONT_SIZE_INDEX = "plainTextFontSizeIndex";
    private final String PLAIN_TEXT_FONT_STYLE_INDEX = "plainTextFontStyleIndex";
    private final String CHAPTER_TITLE_FONT_INDEX = "chapterTitleFontIndex";
    private final String CHAPTER_TITLE_FONT_SIZE_INDEX = "chapterTitleFontSizeIndex";
    private final String CHAPTER_TITLE_FONT_STYLE_INDEX = "chapterTitleFontStyleIndex";
    private final String SOURCE_CODE_TEXT_FONT_INDEX = "sourceCodeTextFontIndex";
    private final String SOURCE_CODE_TEXT_FONT_SIZE_INDEX = "sourceCodeTextFontSizeIndex";
    private final String SOURCE_CODE_TEXT_FONT_STYLE_INDEX = "sourceCodeTextFontStyleIndex";
    private final String CAPTION_TEXT_FONT_INDEX = "captionTextFontIndex";
    private final String CAPTION_TEXT_FONT_SIZE_INDEX = "captionTextFontSizeIndex";
    private final String CAPTION_TEXT_FONT_STYLE_INDEX = "captionTextFontStyleIndex";
    private final String DEFINITION_TEXT_FONT_INDEX = "definitionTextFontIndex";
    private final String DEFINITION_TEXT_FONT_SIZE_INDEX = "definitionTextFontSizeIndex";
    private final String DEFINITION_TEXT_FONT_STYLE_INDEX = "definitionTextFontStyleIndex";
    private final String HEADER_TEXT_FONT_INDEX = "headerTextFontIndex";
    private final String HEADER_TEXT_FONT_SIZE_INDEX = "headerTextFontSizeIndex";
    private final String HEADER_TEXT_FONT_STYLE_INDEX = "headerTextFontStyleIndex";
    private final String TOC_FONT_INDEX = "tocTextFontIndex";
    private final String TOC_FONT_SIZE_INDEX = "tocTextFontSizeIndex";
    private final String TOC_FONT_STYLE_INDEX = "tocTextFontStyleIndex";

    

    /**
     * Constructor. only get hold of the dialog settings of the plugin
     * 
     */
    public ReportDialogSettings() {
        // ReportPlugin.getDefault must return the running plugin before this object is created.
        dSettings = ReportPlugin.getDefault().getDialogSettings();
    }
        
    /**
     * stores the wizard dialog settings. Each wizard page holds data to be stored
     * in the dialog settings. This includes the data the user has set manually
     * or selected from some drop down box or list in some page of the wizard.
     * 
     * @return the result of storing the layout page settings
     */
    public boolean storeDialogSettings(ReportWizard reportWizard, ReportWizardBean reportWizardBean){
        boolean overallSuccess = true;

        // The returned value reflects only the layout page store; the report page store result is
        // not part of it.
        storeSectionReportPage(reportWizardBean);
        overallSuccess = storeSectionLayoutPage(reportWizardBean);
        
        return overallSuccess;
    }
    
    /**
     * Retrieves the report page settings data from the wizard data and
     * stores it into the dialog settings
     */
    private boolean storeSectionReportPage(ReportWizardBean reportWizardBean){
        boolean overallSuccess = true;

        // getDialogSection creates the section when it does not exist yet, so a first store works
        // on a fresh settings file.
        IDialogSettings targetSection = getDialogSection(REPORT_PAGE_SETTINGS);
        
        overallSuccess = storeAuthor(reportWizardBean, targetSection);
        
        overallSuccess = storeTitle(reportWizardBean, targetSection);

        return storeLocationHistoryList(reportWizardBean, targetSection);
    }

    /**
     * Retrieves the layout page settings data from the wizard data and
     * stores it into the dialog settings
     */
    private boolean storeSectionLayoutPage(ReportWizardBean reportWizardBean){
        boolean overallSuccess = true;

        IDialogSettings targetSection = getDialogSection(LAYOUT_PAGE_SETTINGS);
        
        overallSuccess = storePageSize(reportWizardBean, targetSection);
        overallSuccess = storeOrientation(reportWizardBean, targetSection);
        overallSuccess = storeTOCLevel(reportWizardBean, targetSection);
        overallSuccess = storeLayoutSettingsActive(reportWizardBean, targetSection);
        overallSuccess = storeFont(reportWizardBean, targetSection);

        return overallSuccess;
    }

    // ====================================================================
    // ===========store dialog settings to dialog settings ================
    // ====================================================================

    /**
     * stores the author name to dialog settings
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
     */
	private boolean storeAuthor(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	String authorName = reportWizardBean.getAuthorName();
        	// A null or empty author is stored as an empty string, so after a store the getter
        	// returns "" instead of null.
        	if ((authorName != null) && (authorName.length() > 0)){
        		targetSection.put(REPORT_PAGE_AUTHOR, authorName);
        	} else {
        		targetSection.put(REPORT_PAGE_AUTHOR, "");
        	}
        }
		return success;
	}

	/**
     * stores the title of the report to dialog settings
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
	 */
	private boolean storeTitle(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	String title = reportWizardBean.getReportTitle();
        	// Same rule as the author: null or empty titles are stored as "".
        	if ((title != null) && (title.length() > 0)){
        		targetSection.put(REPORT_PAGE_TITLE, title);
        	} else {
        		targetSection.put(REPORT_PAGE_TITLE, "");
        	}
        }
		return success;
	}

	/**
	 * handles putting the locations of the files for all reports run before into the 
     * dialog settings. This way a list can be built up from the dialog settings file.
     * The list will have at most five members.
     * If the file currently written to already is in the list it goes to top
     * If not and there are still less than five members it will go to top.
     * If not and there already are five members in the list, the last of the list
     * will be dropped and then the entry will go to top.
     * 
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
     */
	private boolean storeLocationHistoryList(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	// getCurrentReport must be non-null here; its string form is the location written to
        	// the history.
        	String location = reportWizardBean.getCurrentReport().toString();
        	Vector locationList = reportWizardBean.getReportHistory();
        	if ((locationList != null) && (locationList.size() > 0)){
        		boolean needRestore = false;
            	int needRestoreIndex = -1;
        		// Entries are compared by their OS-specific path string, so the same location
        		// written with different separators is not added twice.
        		String locationOS = new Path(location).toOSString();
        		for(int i = 0; i < locationList.size(); i++){
        			if (locationOS.equals(((Path)locationList.get(i)).toOSString())){
        				needRestore = true;
        				needRestoreIndex = i;
        				break;
        			}
        		}
        		// E.g. history [a, b, c] and writing b gives [b, a, c]; the size stays the same,
        		// so no trimming is needed.
        		if (needRestore){ //found some, remove and put first
        			locationList.remove(needRestoreIndex);
        			locationList.add(0, new Path(location)); //always at start of list
        		} else {
        			//not in list, add at top
        			locationList.add(0, new Path(location));

        			// now check size: if more than the given size, drop the last
        			// one(s). Move from the back of the list til the template size allows.
        			if (locationList.size() > HISTORY_REPORT_SIZE){
        				// E.g. five entries plus the new one gives six; index 5 is removed,
        				// keeping the newest five.
        				for (int i = locationList.size() -1; i >= HISTORY_REPORT_SIZE; i--){
        					locationList.remove(i);
        				}
        			}
        		}
        		
        		//now write back to store
        		targetSection.put(REPORT_PAGE_HISTORY_SIZE, locationList.size());
        		// Keys are written for indexes 0 to size minus one only; readers go by the stored
        		// size, so keys beyond it are not read.
        		for(int i = 0; i < locationList.size(); i++){
        			targetSection.put(REPORT_PAGE_HISTORY_REPORT + "_" + i, ((Path)locationList.get(i)).toOSString());
        		}
        	} else {
        		//no history yet, write with size of one and the one entry
            	if (location != null && location.length() > 0){
            		// With no history, the first entry is written as the plain location string.
            		targetSection.put(REPORT_PAGE_HISTORY_SIZE, 1);
            		targetSection.put(REPORT_PAGE_HISTORY_REPORT + "_" + 0, location);
            	} else { //something else, write zero size and no entry
            		// A size of 0 makes getReportPageHistory return null.
            		targetSection.put(REPORT_PAGE_HISTORY_SIZE, 0);
            	}
        	}
        }
		return success;
	}

	/**
     * stores the index of the page size selection to dialog settings
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
	 */
	private boolean storePageSize(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	int i = reportWizardBean.getSelectedPageSizeIndex();

        	targetSection.put(SELECTED_PAGE_SIZE_INDEX, i);
        }
		return success;
	}
	
	/**
     * stores the index of the orientation to dialog settings
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
	 */
	private boolean storeOrientation(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	int i = reportWizardBean.getPageOrientation().getOrientation();

        	targetSection.put(SELECTED_ORIENTATION, i);
        }
		return success;
	}
	
	/**
     * stores the TOC nesting level to dialog settings
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
	 */
	private boolean storeTOCLevel(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	int i = reportWizardBean.getTocNestingValue();

        	targetSection.put(SELECTED_TOC_LEVEL_INDEX, i);
        }
		return success;
	}
	
	/**
     * stores the setting for whether the layout settings
     * should be used to dialog settings
     * @param reportWizardBean the source data
     * @param targetSection the target section inside the dialog settings
	 */
	private boolean storeLayoutSettingsActive(ReportWizardBean reportWizardBean,
			IDialogSettings targetSection) {
		boolean success = true;
        if (targetSection == null){
        	success = false;
        } else {
        	boolean onOff = reportWizardBean.isLayoutSettingsActive();
        	//use integer format as boolean not supported
        	if (onOff){
        		// Stored as 1 or 0; getLayoutSettingsActive reads it back as an int with -1
        		// meaning nothing is stored.
        		targetSection.put(LAYOUT_SETTINGS_ACTIVE, 1);
        	} else {
        		targetSection.put(LAYOUT_SETTINGS_ACTIVE, 0);
        	}
        }
		return success;
	}

	// stores font, size and style selection of each layout style element
	private boolean storeFont(ReportWizardBean reportWizardBean, IDialogSettings targetSection) {
		boolean success = true;
		if (targetSection == null){
			success = false;
		} else { // step through elements vector
			java.util.List<?> styleElements = reportWizardBean.getLayoutStyleElements();
			Iterator<?> stylesIterator = styleElements.iterator();
			while (stylesIterator.hasNext()){
				Object next = stylesIterator.next();
				if (next instanceof DocumentationStyleElements){
					DocumentationStyleElements currElement = (DocumentationStyleElements)next;
					// Elements are matched by their localized label text; an element whose name
					// matches no label is not stored.
					if (currElement.getElementName().equals(Messages.ReportingConstants_Label1)){
						targetSection.put(PLAIN_TEXT_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(PLAIN_TEXT_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(PLAIN_TEXT_FONT_STYLE_INDEX, currElement.getStyleSelection());
					} else if (currElement.getElementName().equals(Messages.ReportingConstants_Label2)){
						targetSection.put(CHAPTER_TITLE_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(CHAPTER_TITLE_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(CHAPTER_TITLE_FONT_STYLE_INDEX, currElement.getStyleSelection());
					} else if (currElement.getElementName().equals(Messages.ReportingConstants_Label3)){
						targetSection.put(SOURCE_CODE_TEXT_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(SOURCE_CODE_TEXT_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(SOURCE_CODE_TEXT_FONT_STYLE_INDEX, currElement.getStyleSelection());
					} else if (currElement.getElementName().equals(Messages.ReportingConstants_Label4)){
						targetSection.put(CAPTION_TEXT_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(CAPTION_TEXT_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(CAPTION_TEXT_FONT_STYLE_INDEX, currElement.getStyleSelection());
					} else if (currElement.getElementName().equals(Messages.ReportingConstants_Label5)){
						targetSection.put(DEFINITION_TEXT_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(DEFINITION_TEXT_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(DEFINITION_TEXT_FONT_STYLE_INDEX, currElement.getStyleSelection());
					} else if (currElement.getElementName().equals(Messages.ReportingConstants_Label6)){
						targetSection.put(HEADER_TEXT_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(HEADER_TEXT_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(HEADER_TEXT_FONT_STYLE_INDEX, currElement.getStyleSelection());
					} else if (currElement.getElementName().equals(Messages.ReportingConstants_Label7)){
						targetSection.put(TOC_FONT_INDEX, currElement.getFontSelection());
						targetSection.put(TOC_FONT_SIZE_INDEX, currElement.getSizeSelection());
						targetSection.put(TOC_FONT_STYLE_INDEX, currElement.getStyleSelection());
					}
				}
			}
		}
		return success;
	}
    
    // ====================================================================
    // =====retrieve dialog settings from dialog setting section ===========
    // ====================================================================

    private IDialogSettings getDialogSection(String name){
        // Returns an existing section or adds a new one; a fault is reported only if adding also
        // fails.
        IDialogSettings overallSection = dSettings.getSection(name);

        if (overallSection == null){
        	overallSection = dSettings.addNewSection(name);
        }
            if (overallSection == null){
                // no settings section available for this page
                ReportingManager.handleFault(ReportDialogSettings.class.getName() + "_1",
                        1,
                        1,
                        ReportPlugin.getDefault(),
                        Messages.ReportDialogSettings_noReportPageSection,
                        Messages.getString_en("ReportDialogSettings_noReportPageSection"),
                        Messages.FaultHandler_RestartSolution,
                        Messages.getString_en("FaultHandler_RestartSolution"));
            }
        return overallSection;
    }
    
    /**
     * returns the report page author saved as dialog setting
     * 
     * @return the author name, or null if no settings exist
     */
    public String getReportPageAuthor(){
    	String retVal = null;
        IDialogSettings section = dSettings.getSection(REPORT_PAGE_SETTINGS);

        if (section != null){
            retVal = section.get(REPORT_PAGE_AUTHOR);
        }
    	return retVal;
    }
    
    /**
     * returns the report page title saved as dialog setting
     * 
     * @return the report title, or null if no settings exist
     */
    public String getReportPageTitle(){
    	String retVal = null;
        IDialogSettings section = dSettings.getSection(REPORT_PAGE_SETTINGS);

        if (section != null){
            retVal = section.get(REPORT_PAGE_TITLE);
        }
    	return retVal;
    }
    /**
     * returns the report page reported list saved as dialog setting
     * 
     * @return the history list, or null if none is stored
     */
    public Vector getReportPageHistory(){
    	Vector retVal = null;
        IDialogSettings section = dSettings.getSection(REPORT_PAGE_SETTINGS);

        if (section != null){
        	int size = 0;
        	Vector localRetVal = new Vector();
        	try {
				// getInt throws NumberFormatException when the key is missing or not a number;
				// both cases are treated as an empty history.
				size = section.getInt(REPORT_PAGE_HISTORY_SIZE);
			} catch (NumberFormatException e) {
				size = 0;
			}
        	// A size of 0, a negative size or one above HISTORY_REPORT_SIZE returns null, not an
        	// empty vector.
        	if ((size > 0) && (size <= HISTORY_REPORT_SIZE)){
        		String currVal = null;
        		for (int i = 0; i < size; i++){
        			currVal = section.get(REPORT_PAGE_HISTORY_REPORT + "_" + i);
        			// A missing entry becomes "" so the vector still has one element per stored
        			// index.
        			if (currVal == null){
        				currVal = "";
        			}
        			// Entries come back as strings, while storeLocationHistoryList casts bean
        			// entries to Path, so callers must convert them before storing.
        			localRetVal.add(i, currVal);
        		}
        		retVal = localRetVal;
        	}
        }
    	return retVal;
    }
    
    /**
     * get whether certain files should be included in the report
     * 
     * @return the stored value, or -1 if none
     */
    public int getIncludeReferencedFiles(){
        int returnVal = -1;
        IDialogSettings section = dSettings.getSection(CONTENT_SETTINGS_PAGE_SETTINGS);

        if (section != null){
            try {
				// A missing or non-numeric value yields -1, the same as a missing section.
				returnVal =  section.getInt(REFERENCED_FILES);
			} catch (NumberFormatException e) {
				returnVal = -1;
			}
        }
        return returnVal;
    }

    
    /**
     * get the selected index of the page size
     * 
     * @return the stored index, or -1 if none
     */
    public int getSelectedPageSizeIndex(){
        int returnVal = -1;
        IDialogSettings section = dSettings.getSection(LAYOUT_PAGE_SETTINGS);

        if (section != null){
            try {
				returnVal =  section.getInt(SELECTED_PAGE_SIZE_INDEX);
			} catch (NumberFormatException e) {
				returnVal = -1;
			}
        }
        return returnVal;
    }
    
    /**
     * get the selected index of the orientation
     * 
     * @return the stored orientation, or -1 if none
     */
    public int getOrientation(){
        int returnVal = -1;
        IDialogSettings section = dSettings.getSection(LAYOUT_PAGE_SETTINGS);

        if (section != null){
            try {
				returnVal =  section.getInt(SELECTED_ORIENTATION);
			} catch (NumberFormatException e) {
				returnVal = -1;
			}
        }
        return returnVal;
    }
    
    /**
     * get the selected TOC level
     * 
     * @return the stored level, or -1 if none
     */
    public int getTOCLevelIndex(){
        int returnVal = -1;
        IDialogSettings section = dSettings.getSection(LAYOUT_PAGE_SETTINGS);

        if (section != null){
            try {
				returnVal =  section.getInt(SELECTED_TOC_LEVEL_INDEX);
			} catch (NumberFormatException e) {
				returnVal = -1;
			}
        }
        return returnVal;
    }

    /**
     * get the selected setting for whether any layout settings should be used
     * 
     * @return 1 if active, 0 if not, -1 if none stored
     */
    public int getLayoutSettingsActive(){
        int returnVal = -1;
        IDialogSettings section = dSettings.getSection(LAYOUT_PAGE_SETTINGS);

        if (section != null){
            try {
				returnVal =  section.getInt(LAYOUT_SETTINGS_ACTIVE);
			} catch (NumberFormatException e) {
				returnVal = -1;
			}
        }
        return returnVal;
    }

    /**
     * Shared reader for all font keys; returns -1 when the section or the key is missing or not a
     * number.
     */
    private int getFontSelectionIndex(String elementName){
        int returnVal = -1;
        IDialogSettings section = dSettings.getSection(LAYOUT_PAGE_SETTINGS);

        if (section != null){
            try {
				returnVal =  section.getInt(elementName);
			} catch (NumberFormatException e) {
				returnVal = -1;
			}
        }
        return returnVal;
    }
    
    public int getPlainTextFontIndex(){
    	return getFontSelectionIndex(PLAIN_TEXT_FONT_INDEX);
    }
    
    public int getPlainTextFontSizeIndex(){
    	return getFontSelectionIndex(PLAIN_TEXT_FONT_SIZE_INDEX);
    }
    
    public int getPlainTextFontStyleIndex(){
    	return getFontSelectionIndex(PLAIN_TEXT_FONT_STYLE_INDEX);
    }
    
    public int getChapterTitleFontIndex(){
    	return getFontSelectionIndex(CHAPTER_TITLE_FONT_INDEX);
    }
    
    public int getChapterTitleFontSizeIndex(){
    	return getFontSelectionIndex(CHAPTER_TITLE_FONT_SIZE_INDEX);
    }
    
    public int getChapterTitleFontStyleIndex(){
    	return getFontSelectionIndex(CHAPTER_TITLE_FONT_STYLE_INDEX);
    }
    
    public int getSourceCodeTextFontIndex(){
    	return getFontSelectionIndex(SOURCE_CODE_TEXT_FONT_INDEX);
    }
    
    public int getSourceCodeTextFontSizeIndex(){
    	return getFontSelectionIndex(SOURCE_CODE_TEXT_FONT_SIZE_INDEX);
    }
    
    public int getSourceCodeTextFontStyleIndex(){
    	return getFontSelectionIndex(SOURCE_CODE_TEXT_FONT_STYLE_INDEX);
    }
    
    public int getCaptionTextFontIndex(){
    	return getFontSelectionIndex(CAPTION_TEXT_FONT_INDEX);
    }
    
    public int getCaptionTextFontSizeIndex(){
    	return getFontSelectionIndex(CAPTION_TEXT_FONT_SIZE_INDEX);
    }
    
    public int getCaptionTextFontStyleIndex(){
    	return getFontSelectionIndex(CAPTION_TEXT_FONT_STYLE_INDEX);
    }
    
    public int getDefinitionTextFontIndex(){
    	return getFontSelectionIndex(DEFINITION_TEXT_FONT_INDEX);
    }
    
    public int getDefinitionTextFontSizeIndex(){
    	return getFontSelectionIndex(DEFINITION_TEXT_FONT_SIZE_INDEX);
    }
    
    public int getDefinitionTextFontStyleIndex(){
    	return getFontSelectionIndex(DEFINITION_TEXT_FONT_STYLE_INDEX);
    }
    
    public int getHeaderTextFontIndex(){
    	return getFontSelectionIndex(HEADER_TEXT_FONT_INDEX);
    }
    
    public int getHeaderTextFontSizeIndex(){
    	return getFontSelectionIndex(HEADER_TEXT_FONT_SIZE_INDEX);
    }
    
    public int getHeaderTextFontStyleIndex(){
    	return getFontSelectionIndex(HEADER_TEXT_FONT_STYLE_INDEX);
    }
    
    public int getTOCTextFontIndex(){
    	return getFontSelectionIndex(TOC_FONT_INDEX);
    }
    
    public int getTOCTextFontSizeIndex(){
    	return getFontSelectionIndex(TOC_FONT_SIZE_INDEX);
    }
    
    public int getTOCTextFontStyleIndex(){
    	return getFontSelectionIndex(TOC_FONT_STYLE_INDEX);
    }
}
