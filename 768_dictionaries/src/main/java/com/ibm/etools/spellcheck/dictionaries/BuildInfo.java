package com.ibm.etools.spellcheck.dictionaries;

public class BuildInfo {
		public static final String	copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Ltd., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$
		/**
		 * Build level string reported by both accessors; changing it changes what each returns.
		 */
		public static final String	fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA"; //$NON-NLS-1$

		/**
		 * Returns the same build level string as getWSABuildLevel, so both callers always see one
		 * value.
		 */
		public static String level() {
			return fgBuildLevel;
		}
		
		/**
		 * <p>Gets the current build level of the product.</p>
		 * 
		 * @return A string describing the build level of this product.
		 */
		public static String getWSABuildLevel() {
			return fgBuildLevel;
		}

}
