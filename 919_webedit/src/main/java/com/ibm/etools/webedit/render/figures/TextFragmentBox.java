/*
 * Text fragment box recording an offset, length, letter spacing and locale-font flag;
 * getRemainingWidth reports how much of the recommended width is still unused.
 */
package com.ibm.etools.webedit.render.figures;

class TextFragmentBox extends FragmentBox {
	int offset;
	int length;
	int letter_spacing;
    boolean localeFont = false;
	
	public TextFragmentBox(){
		offset = length = 0;
		setBorder(15,false);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#clear()
	 */
	void clear() {
		super.clear();
		setBorder(15,false);
	}

	public int getRemainingWidth() {
		return recommendedWidth - width;
	}

}
