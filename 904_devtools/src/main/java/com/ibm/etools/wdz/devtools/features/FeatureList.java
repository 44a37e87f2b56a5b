package com.ibm.etools.wdz.devtools.features;

import com.ibm.etools.wdz.devtools.Messages;

import java.util.ArrayList;
import java.util.Random;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * 
 * Collection of Feature objects
 * 
 */
public class FeatureList extends ArrayList {

	// for stifling compiler warning
	private static final long serialVersionUID = -547070471372272552L;

	// Configuration
	public static final String FEATURE_COUNT = "cobolFeatureCount";
	public static final String FEATURE_LIST = "cobolFeatureList";	

	public static String getListTag(int i) {
		// Key for list position i, e.g. "cobolFeatureList.2"; it holds a feature id, not the
		// feature itself.
		return FEATURE_LIST + "." + i;
	}

	/**
	 * Ids 0 to 3 are used by the built-in default features; generated ids stay at or above this
	 * value to avoid them.
	 */
	private static final int STARTING_USER_DEFINED_ID = 10000;	
	protected int nextUserDefinedId = STARTING_USER_DEFINED_ID;
	
	/*
	 * Override ArrayList.add(int,Object) so we can auto-generate id
	 * if one isn't provided
	 */
	public void add(int index, Object element) {
		Feature f = (Feature)element;
		// -1 is the unset id from Feature; any other id, including duplicates, is kept as given.
		if (f.getId() == -1) {
			f.setId(getNewFeatureId());
		}
		// Both add overrides cast to Feature, so adding any other type throws ClassCastException.
		super.add(index, element);
	}

	/*
	 * Override ArrayList.add(Object) so we can auto-generate id
	 * if one isn't provided
	 */
	public boolean add(Object element) {
		Feature f = (Feature)element;
		if (f.getId() == -1) {
			f.setId(getNewFeatureId());
		}
		return super.add(element);
	}

	private Random randomGen = new Random();
	// Random id at or above the user-defined range start
	private int getNewFeatureId() {
		// The first draw is discarded; the loop always draws again.
		int r = randomGen.nextInt();
		do {
			// Rejects negatives and values below 10000 so the result lies in
			// 10000..Integer.MAX_VALUE; uniqueness within the list is not checked.
			r = randomGen.nextInt();
		} while (r < STARTING_USER_DEFINED_ID);	
		return r;
	}
				
	/*
	 * factory method initializing the FeatureList from preferences
	 */
	public static FeatureList createFromPreferences(IPreferenceStore prefs) {
		// An absent count reads as 0, which gives an empty list.
		int featurecount = prefs.getInt(FEATURE_COUNT);
		FeatureList self = new FeatureList();
		for (int i = 0; i < featurecount; i++) {
			// feature id is the id tag stored in the tag (not the order in the list)
			int featureId = prefs.getInt(getListTag(i));
			// Loaded features have ids set, so add() keeps them and does not generate new ones.
			Feature f = Feature.createFromPreferences(prefs,featureId);			
			self.add(f);
		}
		return self;
	}

	/**
	 * FeatureList persistence method. Write a list of Features to the preferences
	 * 
	 * @see saveToPreferences(IPreferenceStore, boolean) for details
	 * @param prefs
	 *          preference store to write to.
	 */
	public void saveToPreferences(IPreferenceStore prefs) {
		saveToPreferences(prefs,false);
	}
	
	/**
	 * FeatureList persistence method. Write a list of Features to the preferences
	 * 
	 * If caller sets forceSave=true then all Feature items in the list are saved.
	 * Otherwise only features marked as dirty are saved.
	 * 
	 * @param prefs
	 *          preference store to write to.
	 * @param forceSave
	 *          if true then save all features into global preference db; else only
	 *          ones marked as having been 'dirty'(ie. changed)
	 */
	public void saveToPreferences(IPreferenceStore prefs, boolean forceSave) {
		// The count and every list slot are rewritten each time, so reordering or removals persist
		// even when no feature is dirty.
		prefs.setValue(FEATURE_COUNT, this.size());
		for (int i = 0; i < this.size(); i++) {
			Feature f = (Feature)this.get(i);
			// First save the id tag that is the list index
			prefs.setValue(getListTag(i), f.getId());
			// Only if changed (or forcing save) do we save actual feature sections
			if (forceSave | f.isDirty()) {
				f.saveToPreferences(prefs);
			}
		}
	} /* saveToPreferences() */

	/*
	 * helper method for determining how many individual features in this list have an enabled status
	 * @return count of how many individual features in this list are enabled as an int
	 */
	public int howManyEnabled() {
		int howmany = 0;
		for (int i = 0; i < this.size(); i++) {
			Feature f = (Feature)this.get(i);
			if (f.isEnabled()) {
				howmany++;
			}
		}
		return howmany;
	}
	
	/*
	 * FeatureList instance for when we don't have any features. By creating
	 * a default feature list we'll ensure some basic templates are pre-defined.
	 */
	public static FeatureList getDefaultFeatureList() {
		Feature f;

		FeatureList fl = new FeatureList();

		/*
		 * Use BMS Source Programming Feature
		 */
		f = new Feature(Messages.FeatureList_FEATURENAME_USE_BMS, true, null);		
		// Fixed ids below STARTING_USER_DEFINED_ID, so add() keeps them and they cannot clash with
		// generated ids.
		f.setId(0);
		// Leading spaces are part of the template text and place code in the COBOL columns the
		// template expects.
		f.setFeaturePart(Feature.WSPARTS_TAG, "           COPY DFHAID." + Feature.LINESEP + "           COPY DFHBMSCA.");		
		fl.add(f);

		/*
		 * Invoke a CICS API Feature
		 */
		f = new Feature(Messages.FeatureList_FEATURENAME_INVOKE_CICS, true, null);
		f.setId(1);
		f.setFeaturePart(Feature.WSPARTS_TAG, 
				"       01 WS-CICS-WORK-AREA." + Feature.LINESEP +
				"          05 WS-CICS-RC        PIC S9(8) COMP.");
		f.setFeaturePart(Feature.PROCPARTS_TAG, 
				"      *    EXEC CICS command-name command-options" + Feature.LINESEP +
				"      *              RESP(WS-CICS-RC)" + Feature.LINESEP +
				"      *    END-EXEC." + Feature.LINESEP +
				"      *    IF WS-CICS-RC NOT = DFHRESP(NORMAL) THEN" + Feature.LINESEP + 
				"      *       " + Feature.LINESEP + 
				"      *    END-IF.");				
		fl.add(f);
		
		 /*
		 * Use SQL Source Programming Feature
		 */
		f = new Feature(Messages.FeatureList_FEATURENAME_USE_SQL, true, null);		
		f.setId(2);
		f.setFeaturePart(Feature.WSPARTS_TAG, "           EXEC SQL INCLUDE SQLCA END-EXEC.");		
		fl.add(f);
		
		/*
		 * Display SQL return codes feature
		 */
		f = new Feature(Messages.FeatureList_FEATURENAME_SQL_RETURNCODES, true, null);
		f.setId(3);
		f.setFeaturePart(Feature.WSPARTS_TAG, 
				"       01  ERROR-MESSAGE." + Feature.LINESEP +
				"           02  ERROR-LEN   PIC S9(4)  COMP VALUE +1320." + Feature.LINESEP +
				"           02  ERROR-TEXT  PIC X(132) OCCURS 10 TIMES" + Feature.LINESEP +
				"                                      INDEXED BY ERROR-INDEX." + Feature.LINESEP +
				"       77  ERROR-TEXT-LEN  PIC S9(9)  COMP VALUE +132.");			
		f.setFeaturePart(Feature.PROCPARTS_TAG, 
				"       EXEC SQL WHENEVER SQLERROR   GOTO DBERROR END-EXEC." + Feature.LINESEP +
				"       EXEC SQL WHENEVER SQLWARNING GOTO DBERROR END-EXEC." + Feature.LINESEP +
				"       EXEC SQL WHENEVER NOT FOUND  CONTINUE     END-EXEC." + Feature.LINESEP +
				" " + Feature.LINESEP +
				" " + Feature.LINESEP +
				" " + Feature.LINESEP +
				"       DBERROR." + Feature.LINESEP +
				"           CALL 'DSNTIAR' USING SQLCA ERROR-MESSAGE ERROR-TEXT-LEN.");					
		fl.add(f);

		return fl;
	}
	
	/*
	 * Determine if a feature id is contained within this FeatureList
	 */
	public boolean containsId(int id) {
		// Linear scan; the first match ends it.
		boolean rc = false;		
		for (int i=0; i<this.size(); i++) {
			Feature f = (Feature)this.get(i);
			if (id == f.getId()) {
		     rc = true;
		     break;
			}
		}
		return rc;
	}

	/*
	 * Return the feature with the given id, or null if none is contained
	 */
	public Feature getId(int id) {
		// Returns the first match only, if ids are duplicated; null when absent.
		Feature feature = null;		
		for (int i=0; i<this.size(); i++) {
			Feature f = (Feature)this.get(i);
			if (id == f.getId()) {
		     feature = f;
		     break;
			}
		}
		return feature;
	}
	
} /* end class FeatureList */
