package com.ibm.etools.wdz.devtools.features;

import com.ibm.etools.wdz.devtools.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;

/**
 * 
 * Abstraction representation for a COBIX template and its various sections
 * 
 * Most of the sections are the sub-sections of the various COBOL program
 * sections (ENVIRONMENT, DATA and PROCEDURE) so there is no attempt to keep the
 * sections strictly synced with how the various parts each of those are
 * arranged...
 * 
 */
public class Feature {

	// Configuration properties
	// Prefix to use for name tag value
	public static final String NAME_TAG = "name";

	// Root of hierarchy
	public static final String FEATURE_SET_ROOT = "cobolFeature";
	// List tag for whether feature set is in effect
	public static final String ENABLED_TAG = "enabled";

	// Property names (NB reference 'partsXXX' class constants for actual codegen
	// section values)
	// ENVIRONMENT (CONFIGURATION/INPUT-OUTPUT)
	public static final String ENVPARTS_TAG = "partsEnv";
	// FILE section
	public static final String FILEPARTS_TAG = "partsFile";
	// WORKING-STORAGE section
	public static final String WSPARTS_TAG = "partsWS";
	// LINKAGE section
	public static final String LSPARTS_TAG = "partsLS";
	// LINKAGE item parms
	public static final String LINKPARTS_TAG = "partsLink";
	// Procedural
	public static final String PROCPARTS_TAG = "partsProc";

	// Number of codegen sections encompassed by a single feature item
	public static final int NUMBER_OF_FEATURE_CODEGEN_SECTIONS = 6;

	/**
	 * Indexed by the same part number as CODEGEN_SECTION_TAG, so both arrays must keep the same
	 * order and length as NUMBER_OF_FEATURE_CODEGEN_SECTIONS.
	 */
	public static final String[] CODEGEN_SECTION_TITLE = {
			Messages.Feature_ENV_SECTION_TITLE,
			Messages.Feature_FILE_SECTION_TITLE,
			Messages.Feature_WS_SECTION_TITLE,
			Messages.Feature_LS_SECTION_TITLE,
			Messages.Feature_LINKAGE_SECTION_TITLE,
			Messages.Feature_PROC_SECTION_TITLE };

	// List of completion templates encompassed by a single feature item
	public static final String[] CODEGEN_SECTION_TAG = new String[] {
			ENVPARTS_TAG, FILEPARTS_TAG, WSPARTS_TAG, LSPARTS_TAG,
			LINKPARTS_TAG, PROCPARTS_TAG };

	/*
	 * Return the edit feature category tag value for the supplied parameters
	 */
	public static String getFeatureTag(int id, String tag) {
		// The char '.' is concatenated after a String, so it appends a dot rather than adding a
		// code point; id 3 with "name" gives "cobolFeature.3.name".
		return FEATURE_SET_ROOT + '.' + id + '.' + tag;
	}

	/*
	 * Return the edit feature category tag value for the supplied parameters
	 */
	public static String getFeatureTag(int id, int part) {
		// part must be 0..5; any other value throws ArrayIndexOutOfBoundsException.
		return getFeatureTag(id, CODEGEN_SECTION_TAG[part]);
	}

	/*
	 * Return the edit feature category tag value for the supplied parameters This
	 * version doesn't require supplying the id. ie. uses internal id
	 */
	public String getFeatureTag(String tag) {
		// If setId() was never called this builds keys under id -1, e.g. "cobolFeature.-1.name".
		return getFeatureTag(getId(), tag);
	}

	/*
	 * Return the edit feature category tag value for the supplied parameters This
	 * version doesn't require supplying the id. ie. uses internal id
	 */
	public String getFeatureTag(int part) {
		return getFeatureTag(getId(), CODEGEN_SECTION_TAG[part]);
	}

	public static final String LINESEP = System.getProperties().getProperty(
			"line.separator"); //$NON-NLS-1$

	/**
	 * Feature object constructor
	 * 
	 * @param newname
	 *            Name to use for this feature
	 * @param status
	 *            Enabled or disabled (true/false)
	 * @param parts
	 *            Collection of sections partial codegen.ie. several may be blank
	 */
	public Feature(String newname, boolean status, Hashtable<String, String> parts) {

		name = newname;
		enabled = status;

		if (parts != null) {
			// The caller's table is kept, not copied, so later changes through either reference
			// are shared.
			featureParts = parts;
		} else {
			featureParts = new Hashtable<String, String>();
		}
		// A new Feature starts clean even when given parts; callers must set dirty themselves for
		// it to be saved by a non-forced list save.
		dirty = false;
	}

	/*
	 * Feature-enablement status
	 */
	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/*
	 * Code generation sections
	 */
	private Hashtable<String, String> featureParts;

	public Hashtable<String, String> getFeatureParts() {
		// Returns the live table; edits made through it do not mark the feature dirty.
		return featureParts;
	}

	public void setFeatureParts(Hashtable<String, String> featureParts) {
		this.featureParts = featureParts;
	}

	/*
	 * Assume any existing feature item text should have a line separator on the end
	 * (so can keep adding lines of text)
	 */
	public void appendFeaturePart(int partnum, String itemText) {
		// getFeaturePart never returns null, so equals("") is safe here; the separator is added
		// after every appended item, so text grows line by line.
		String existingItem = getFeaturePart(partnum);
		setFeaturePart(CODEGEN_SECTION_TAG[partnum],
				existingItem.equals("") ? itemText + LINESEP //$NON-NLS-1$
						: existingItem + itemText + LINESEP);
	}

	public void setFeaturePart(int partnum, String itemText) {
		setFeaturePart(CODEGEN_SECTION_TAG[partnum], itemText);
	}

	/*
	 * Put a feature item text; a null text is stored as empty
	 */
	public void setFeaturePart(String partname, String itemText) {
		if (partname != null) {
			if (itemText == null) {
				// Hashtable rejects null values, so null text is stored as empty instead of
				// throwing.
				itemText = "";
			}
			featureParts.put(partname, itemText);
		}
	}

	/*
	 * Return feature item text, or empty if none is set
	 */
	public String getFeaturePart(String partname) {
		// Missing parts yield "" so callers can test with equals("") without a null check.
		String itemText = (String) featureParts.get(partname);
		if (itemText == null) {
			itemText = ""; //$NON-NLS-1$
		}
		return itemText;
	}

	/*
	 * Return feature item text, or empty if none is set
	 */
	public String getFeaturePart(int partnum) {
		return getFeaturePart(CODEGEN_SECTION_TAG[partnum]);
	}

	/*
	 * Name of this feature item (retrieved from edit category property)
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/*
	 * Unique id of this feature item (retrieved from edit category property)
	 * Initialized to -1 meaning it hasn't been set yet via setId()
	 */
	private int id = -1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Factory method: Get a Feature and primary attributes from the Preferences
	 * 
	 * @param prefs
	 *            preference store to pull from.
	 * @param featureId
	 *            (refers to tag id, not id list)
	 * @return Feature object.
	 */
	public static Feature createFromPreferences(IPreferenceStore prefs,
			int featureId) {

		// Passing null parts gives the feature its own empty table before the section values are
		// filled in.
		Feature f = new Feature(prefs.getString(getFeatureTag(featureId, NAME_TAG)),
				prefs.getBoolean(getFeatureTag(featureId, ENABLED_TAG)), null);
		f.setId(featureId);

		// NB iterate on parts array and include each of the feature parts
		for (int p = 0; p < NUMBER_OF_FEATURE_CODEGEN_SECTIONS; p++) {
			// Every section is written, including blank ones, so each part key exists after
			// loading.
			f.setFeaturePart(p, prefs.getString(f.getFeatureTag(p)));
		}
		return f;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("Feature #" + id + ": name=" + name + ", enabled=" + isEnabled());
		return b.toString();
	}

	// Flag for persisting changes to global template/preference store.
	// Default dirty flag to false, meaning that when a Feature object is first
	// created in memory it is not flagged as dirty.
	private boolean dirty;

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Feature object persistence method. Write a Feature to the preference store
	 * 
	 * @param prefs
	 *            preference store to write to
	 */
	public void saveToPreferences(IPreferenceStore prefs) {
		prefs.setValue(getFeatureTag(NAME_TAG), getName());
		prefs.setValue(getFeatureTag(ENABLED_TAG), isEnabled());

		// NB iterate on parts array and include each of the feature parts
		for (int p = 0; p < NUMBER_OF_FEATURE_CODEGEN_SECTIONS; p++) {
			// Blank sections are stored as empty strings, keeping the key set the same as
			// createFromPreferences reads.
			prefs.setValue(getFeatureTag(p), getFeaturePart(p));
		}
		// no longer dirty
		setDirty(false);
	}

	/**
	 * Define a Collection with a list of TemplatePersistanceData to be used by a
	 * TemplateStore for loading or storing features into the global templates &
	 * preference store
	 * 
	 * @return Collection containing a TemplatePersistenceData item per template
	 *         contained within this object (ie. a collection of templates that are
	 *         part of the feature)
	 */
	public Collection getJFaceTemplates() {

		/*
		 * Build collection containing all the TemplatePersistanceData items. First
		 * element will be the name, followed by one TemplatePersistanceData per
		 * non-blank section.
		 */
		Collection<TemplatePersistenceData> collect = new ArrayList<TemplatePersistenceData>(
				NUMBER_OF_FEATURE_CODEGEN_SECTIONS + 4);

		/* NUMBER_OF_FEATURE_CODEGEN_SECTIONS + 4 as an initial size */

		// Put category name template into collection
		Template t = new Template(FEATURE_SET_ROOT + '.' + id, getName(),
				"cobolFeature.name",
				"*ROOT*", true);
		// The name template carries the enabled state; each section template below repeats it.
		TemplatePersistenceData data = new TemplatePersistenceData(t, isEnabled());

		// The name template is always first, so readers can find the feature root before its
		// sections.
		collect.add(data);

		// Loop thru each valid/non-blank item and save to collection
		for (int p = 0; p < NUMBER_OF_FEATURE_CODEGEN_SECTIONS; p++) {
			String itemText = getFeaturePart(p);
			// Blank sections are skipped, so the collection holds between 1 and 7 entries.
			if (!itemText.equals("")) {
				// Template name is the full feature tag, e.g. "cobolFeature.3.partsWS";
				// createFromTemplateData matches sections by this exact name.
				t = new Template(getFeatureTag(getId(), p), CODEGEN_SECTION_TAG[p],
						FEATURE_SET_ROOT + '.' + CODEGEN_SECTION_TAG[p], itemText, true);
				data = new TemplatePersistenceData(t, isEnabled());
				collect.add(data);
			}
		}
		return collect;
	}

	public static Feature createFromTemplateData(TemplatePersistenceData data,
			TemplatePersistenceData[] datas) {
		Feature f = null;
		int id = 0;
		// Only the root name template starts a Feature; section templates passed as data give
		// null.
		if (data.getTemplate().getContextTypeId().equals(
				"cobolFeature.name")) {
			try {
				f = new Feature(data.getTemplate().getDescription(), data.isEnabled(),
						null);
				String name = data.getTemplate().getName();
				// Takes everything after the first dot, so "cobolFeature.3" gives "3"; a name with
				// no dot keeps the whole name and fails to parse.
				String idnumberStr = name.substring(name.indexOf(".") + 1); //$NON-NLS-1$
				id = Integer.parseInt(idnumberStr);
				f.setId(id);

				System.out.println("Imported feature = " + f); //$NON-NLS-1$

				// Loop thru parts of template within a feature encompassed
				for (int p = 0; p < NUMBER_OF_FEATURE_CODEGEN_SECTIONS; p++) {
					for (int i = 0; i < datas.length; i++) {
						TemplatePersistenceData data2 = (TemplatePersistenceData) datas[i];
						// Scans all templates for each section; if several share the name, the
						// last one in datas wins.
						if (data2.getTemplate().getName().equals(getFeatureTag(id, p))) {
							f.setFeaturePart(p, data2.getTemplate().getPattern());
						}
					} /* endfor */
				} /* endfor */
			} catch (NumberFormatException e) {
				// An unparsable id discards the whole feature rather than returning one with id 0.
				f = null;
			}

		}
		return f;
	}

} /* end class Feature */
