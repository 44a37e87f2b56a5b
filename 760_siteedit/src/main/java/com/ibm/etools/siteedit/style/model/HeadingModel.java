package com.ibm.etools.siteedit.style.model;

/**
 * Heading model for style editor.
 * 
 * 
 */
public class HeadingModel {

	/**
	 * Each heading slot starts null and stays null until its setter is called; callers must check
	 * for null before use.
	 */
	private H1Model h1 = null;
	private H2Model h2 = null;
	private H3Model h3 = null;

	/**
	 * Sets the h1
	 * 
	 * @param h1
	 *            The h1 to set
	 */
	public void setH1(H1Model h1) {
		this.h1 = h1;
	}

	/**
	 * Returns the h1
	 * 
	 * @return H1Model
	 */
	public H1Model getH1() {
		return h1;
	}

	/**
	 * Sets the h2
	 * 
	 * @param h2
	 *            The h2 to set
	 */
	public void setH2(H2Model h2) {
		this.h2 = h2;
	}

	/**
	 * Returns the h2
	 * 
	 * @return H2Model
	 */
	public H2Model getH2() {
		return h2;
	}

	/**
	 * Sets the h3
	 * 
	 * @param h3
	 *            The h3 to set
	 */
	public void setH3(H3Model h3) {
		this.h3 = h3;
	}

	/**
	 * Returns the h3
	 * 
	 * @return H3Model
	 */
	public H3Model getH3() {
		return h3;
	}
}
