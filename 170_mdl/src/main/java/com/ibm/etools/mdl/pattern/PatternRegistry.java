package com.ibm.etools.mdl.pattern;

import com.ibm.etools.mdl.pattern.basic.DetailCreatePattern;
import com.ibm.etools.mdl.pattern.basic.DetailPattern;
import com.ibm.etools.mdl.pattern.basic.ListDetailCreateDeletePattern;
import com.ibm.etools.mdl.pattern.basic.ListDetailCreatePattern;
import com.ibm.etools.mdl.pattern.basic.ListDetailDeletePattern;
import com.ibm.etools.mdl.pattern.basic.ListDetailPattern;
import com.ibm.etools.mdl.pattern.basic.ListPattern;
import com.ibm.etools.mdl.pattern.basic.OneFilterListDetailCreateDeletePattern;
import com.ibm.etools.mdl.pattern.basic.OneFilterListDetailCreatePattern;
import com.ibm.etools.mdl.pattern.basic.OneFilterListDetailDeletePattern;
import com.ibm.etools.mdl.pattern.basic.OneFilterListDetailPattern;
import com.ibm.etools.mdl.pattern.basic.OneFilterListPattern;
import com.ibm.etools.mdl.pattern.basic.PreFilterListDetailCreateDeletePattern;
import com.ibm.etools.mdl.pattern.basic.PreFilterListDetailCreatePattern;
import com.ibm.etools.mdl.pattern.basic.PreFilterListDetailDeletePattern;
import com.ibm.etools.mdl.pattern.basic.PreFilterListDetailPattern;
import com.ibm.etools.mdl.pattern.basic.PreFilterListPattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailCreateDeletePattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailCreatePattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailDeletePattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailPattern;
import com.ibm.etools.mdl.pattern.basic.TwoFilterListPattern;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class manages the different Patterns available in the Wizard. Here Patterns are known before the execution of
 * the wizard.
 * 
 */
public class PatternRegistry {
	public final static String copyright = "(c) Copyright Example Corp 2002, 2003, 2004.";//$NON-NLS-1$
	private static final String TAG_PATTERN = "pattern"; //$NON-NLS-1$

	// Filter patterns
	public final static String WITHOUT_FILTER = "_WITHOUT_FILTER";//$NON-NLS-1$
	public final static String WITH_PRE_FILTER = "_WITH_PRE_FILTER";//$NON-NLS-1$
	public final static String WITH_FILTER_SAME_PAGE = "_WITH_FILTER_SAME_PAGE";//$NON-NLS-1$
	public final static String WITH_FILTER_ANOTHER_PAGE = "_WITH_FILTER_ANOTHER_PAGE";//$NON-NLS-1$

	/**
	 * Static, so it is shared by every registry instance; getFilteredPatterns overwrites it on
	 * each call, even with an unknown filter.
	 */
	private static String currentFilter = WITHOUT_FILTER;

	// Patterns
	private Vector allPatterns = null;
	private Vector allFilters = null;

	private Vector basicPatterns; // Patterns loaded in the constructor
	private Vector basicFilters;

	private Vector userPatterns; // Patterns loaded from external plugins

	// sets of pattern depending on the filter
	private Vector allPreFilterPatterns = null;
	private Vector allOneFilterPatterns = null;
	private Vector allTwoFilterPatterns = null;

	private Vector preFilterPatterns;
	private Vector oneFilterPatterns;
	private Vector twoFilterPatterns;

	/**
	 * Constructor. Here all the different Patterns to be present in the Wizard are registered.
	 * 
	 */
	public PatternRegistry() {
		// Creation of the basic patterns
		this.basicPatterns = new Vector();
		this.basicPatterns.addElement(new ListPattern());
		this.basicPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailPattern());
		this.basicPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailCreatePattern());
		this.basicPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.ListDetailPattern());
		this.basicPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.ListDetailDeletePattern());
		this.basicPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.ListDetailCreatePattern());
		this.basicPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.ListDetailCreateDeletePattern());

		this.preFilterPatterns = new Vector();
		this.preFilterPatterns.addElement(new PreFilterListPattern());
		// Each filter list holds its own new instances of the detail patterns, so the sub-pattern
		// state set on one list's object is not seen in another list.
		this.preFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailPattern());
		this.preFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailCreatePattern());
		this.preFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.PreFilterListDetailPattern());
		this.preFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.PreFilterListDetailDeletePattern());
		this.preFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.PreFilterListDetailCreatePattern());
		this.preFilterPatterns
				.addElement(new com.ibm.etools.mdl.pattern.basic.PreFilterListDetailCreateDeletePattern());

		this.oneFilterPatterns = new Vector();
		this.oneFilterPatterns.addElement(new OneFilterListPattern());
		this.oneFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailPattern());
		this.oneFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailCreatePattern());
		this.oneFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.OneFilterListDetailPattern());
		this.oneFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.OneFilterListDetailDeletePattern());
		this.oneFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.OneFilterListDetailCreatePattern());
		this.oneFilterPatterns
				.addElement(new com.ibm.etools.mdl.pattern.basic.OneFilterListDetailCreateDeletePattern());

		this.twoFilterPatterns = new Vector();
		this.twoFilterPatterns.addElement(new TwoFilterListPattern());
		this.twoFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailPattern());
		this.twoFilterPatterns.addElement(new com.ibm.etools.mdl.pattern.basic.DetailCreatePattern());
		this.twoFilterPatterns.addElement(new TwoFilterListDetailPattern());
		this.twoFilterPatterns.addElement(new TwoFilterListDetailDeletePattern());
		this.twoFilterPatterns.addElement(new TwoFilterListDetailCreatePattern());
		this.twoFilterPatterns.addElement(new TwoFilterListDetailCreateDeletePattern());

		// Creation of user patterns
		loadUserPatterns();

		this.basicFilters = new Vector();
		// These four entries match the WITHOUT_FILTER, WITH_PRE_FILTER, WITH_FILTER_SAME_PAGE and
		// WITH_FILTER_ANOTHER_PAGE constants, which getFilteredPatterns compares with equals.
		this.basicFilters.addElement(new String("_WITHOUT_FILTER"));//$NON-NLS-1$
		this.basicFilters.addElement(new String("_WITH_PRE_FILTER"));//$NON-NLS-1$
		this.basicFilters.addElement(new String("_WITH_FILTER_SAME_PAGE"));//$NON-NLS-1$
		this.basicFilters.addElement(new String("_WITH_FILTER_ANOTHER_PAGE"));//$NON-NLS-1$
	}

	/**
	 * Method to get all the Patterns available when no filter is used.
	 * 
	 * @return A Vector of basic Patterns.
	 */
	public Vector getBasicPatterns() {
		return this.basicPatterns;
	}

	/**
	 * Method to get all the Patterns available.
	 * 
	 * @return A Vector of Patterns.
	 */
	public Vector getAllPatterns() {
		// Built once on first call and cached; later changes to basicPatterns or userPatterns are
		// not reflected, and the returned Vector is the cache itself.
		if (this.allPatterns == null) {
			// Basic patterns come first and user patterns are appended after them, so indexes of
			// the built-in patterns stay the same.
			this.allPatterns = new Vector(this.basicPatterns);
			this.allPatterns.addAll(getUserPatterns());
		}

		return this.allPatterns;
	}

	private Vector getAllPreFilterPatterns() {
		if (this.allPreFilterPatterns == null) {
			this.allPreFilterPatterns = new Vector(this.preFilterPatterns);
			this.allPreFilterPatterns.addAll(getUserPatterns());
		}

		return this.allPreFilterPatterns;
	}

	private Vector getAllOneFilterPatterns() {
		if (this.allOneFilterPatterns == null) {
			this.allOneFilterPatterns = new Vector(this.oneFilterPatterns);
			this.allOneFilterPatterns.addAll(getUserPatterns());
		}

		return this.allOneFilterPatterns;
	}

	private Vector getAllTwoFilterPatterns() {
		if (this.allTwoFilterPatterns == null) {
			this.allTwoFilterPatterns = new Vector(this.twoFilterPatterns);
			this.allTwoFilterPatterns.addAll(getUserPatterns());
		}

		return this.allTwoFilterPatterns;
	}
	/**
	 * This method returns the sub patterns corresponding to a given filter
	 * 
	 * @param filter -
	 *            the kind of filter
	 * @return a vector containing all the subpatterns available when using this filter
	 */
	public Vector getFilteredPatterns(String filter) {
		setCurrentFilter(filter);
		// filter must not be null; an unmatched value returns null after it has already been
		// stored as the current filter.
		if (filter.equals(WITHOUT_FILTER))
			return getAllPatterns();
		if (filter.equals(WITH_PRE_FILTER))
			return getAllPreFilterPatterns();
		if (filter.equals(WITH_FILTER_SAME_PAGE))
			return getAllOneFilterPatterns();
		if (filter.equals(WITH_FILTER_ANOTHER_PAGE))
			return getAllTwoFilterPatterns();
		return null;
	}

	/**
	 * Method to get all the filters available.
	 * 
	 * @return A Vector of filters.
	 */
	public Vector getAllFilters() {
		if (this.allFilters == null)
			this.allFilters = new Vector(this.basicFilters);

		return this.allFilters;
	}

	/**
	 * Method to get all the user-defined Patterns .
	 * 
	 * @return An Vector of Patterns.
	 */
	public Vector getUserPatterns() {
		return this.userPatterns;
	}

	/**
	 * Reads the extension configuration for registered extensions to MDL USe Case.
	 */
	private void loadUserPatterns() {
		this.userPatterns = new Vector();
		// Retrieve the different extensions' configuration defined the plugin.xml file
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Reads the "pattern" extension point of the com.ibm.etools.mdl plugin; if that point is
		// absent, userPatterns stays empty.
		IExtensionPoint ep = registry.getExtensionPoint("com.ibm.etools.mdl", TAG_PATTERN); //$NON-NLS-1$
		if (ep != null) {
			IExtension[] extensions = ep.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] ce = extensions[i].getConfigurationElements();
				for (int j = 0; j < ce.length; j++) {
					IConfigurationElement element = ce[j];
					// Only elements named "pattern" are processed; any other element in the
					// extension is ignored.
					if (element.getName().equals(TAG_PATTERN))
						processPatternElement(element);
				}
			}
		}

	}

	/**
	 * Call to create the User Pattern from the extension configuration.
	 * 
	 * @param element
	 *            The configuration element.
	 */
	private void processPatternElement(IConfigurationElement element) {
		Object ext;
		Pattern up;
		try {
			// Instantiates the class named by the element's "class" attribute; a CoreException is
			// printed and that element is skipped, leaving the other patterns in place.
			ext = element.createExecutableExtension("class");//$NON-NLS-1$
			// A class that does not implement Pattern throws ClassCastException here, which the
			// CoreException handler does not catch.
			up = (Pattern) ext;
			// The duplicate test uses the pattern's equals method, so two separately created
			// instances count as distinct unless that class overrides equals.
			if (!this.userPatterns.contains(up)) // No duplicates!
				this.userPatterns.addElement(up);
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @return the current filter to use.
	 */
	public static String getCurrentFilter() {
		return currentFilter;
	}

	/**
	 * Sets the current filter to be used for Use Case generation. Default value if not set is WITHOUT_FILTER.
	 * 
	 * @param filter
	 *            The filter to be used.
	 */
	public static void setCurrentFilter(String filter) {
		PatternRegistry.currentFilter = filter;
	}

	public static void setWithoutFilter() {
		// Resets to the documented default without needing a registry instance.
		PatternRegistry.currentFilter = WITHOUT_FILTER;
	}
}
