/*
 * A text Position with attribute bits, whose helpers change its bounds in place.
 */
package com.ibm.etools.sqlj.editor.format;

import org.eclipse.jface.text.Position;

public class SQLJRange extends Position {

	private int fAttributes = 0;
	
	public SQLJRange(final int offset, final int length) {
		super(offset, length);
	}

	protected final boolean hasAttribute(final int attribute) {
		if ((fAttributes & attribute) == attribute)
			return true;
		return false;
	}

	public final void move(final int distance) {
		offset+= distance;
	}

	protected final void setAttribute(final int attribute) {
		fAttributes |= attribute;
	}

	/**
	 * Keeps the end fixed while moving the start; move instead keeps the length and shifts both
	 * ends.
	 */
	public final void trimBegin(final int trim) {
		offset+= trim;
		length-= trim;
	}

	public final void trimEnd(final int trim) {
		length+= trim;
	}
}
