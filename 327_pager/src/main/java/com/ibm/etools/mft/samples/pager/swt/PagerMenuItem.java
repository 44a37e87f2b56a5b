package com.ibm.etools.mft.samples.pager.swt;

/**
 * An entry of the pager's options menu: the text the list shows, and what choosing it does.
 */
public abstract class PagerMenuItem {

	/** The text the menu list shows; an item may change it when it is run. */
	protected String text;

	public PagerMenuItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Carries out the item.
	 * 
	 * @return the state the pager goes to next
	 */
	public abstract PagerState run();
}
