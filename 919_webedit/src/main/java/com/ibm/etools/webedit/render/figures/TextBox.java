/*
 * Leaf box in the render tree that carries an optional string and an ascent.
 */
package com.ibm.etools.webedit.render.figures;

class TextBox extends BlockInfo {
	
	protected int ascent;

    private String text;
	
	TextBox(){
		ascent = -1;
		text = null;
		setBorder(15,false);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#clear()
	 */
	void clear() {
		super.clear();
		setBorder(15,false);
	}

	public int getAscent() {
		// A negative ascent, which is the initial value, means unset, so the full height is
		// reported as the ascent.
		if( ascent<0 ) return height;
		return ascent;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#getBoxType()
	 */
	public int getBoxType() {
		return 4;
	}

	public String getText() {
		return text;
	}

	void setAscent(int newAscent) {
		ascent = newAscent;
	}
	
	void setText(String newText) {
		text = newText;
	}
	
}
