package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

/**
 * Test applied to arbitrary objects; return true to keep the object.
 */
public interface IObjectFilter {

	/**
	 * 
	 * @param input Object to test
	 * @return true to pass de item
	 */
	public boolean accept(Object input);
	
	/**
	 * Special implementation of the <code>IObjectFilter</code> that will pass everything. Useful for when you want to to 
	 * pass everything and then filter some things out. 
	 */
	public static IObjectFilter PASSALLFILTER = new IObjectFilter() {

		public boolean accept(Object input) {
			return true;
		}

	};

}
