package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.parse.Assembler;

/**
 *
 * This abstract base class is the parent class for all DDS token assemblers.
 * 
 */
public abstract class DdsTokenAssembler extends Assembler {
	
	protected IDdsDomFactory _domFactory;
	
	/**
	 * @param factory DDS DOM factory to use
	 */
	public DdsTokenAssembler(IDdsDomFactory factory) {
		this._domFactory = factory;
	}

	/**
	 * Attempt to extract the previous Keyword
	 * @param stack
	 * @return a Keyword for context
	 */
	public Keyword getLastKeyword(java.util.Stack stack) {
		int stacksize = stack.size();
		
		// Scans from the top down, so the innermost, most recently pushed Keyword wins; an empty
		// stack gives null.
		for (int i = 1; i <= stacksize; i++) {
			Object next = stack.get(stacksize - i);
			if (next instanceof Keyword) {
				return (Keyword) next;
			}
		}
		return null;
	}

	/**
	 * Attempt to find the id of the previous Keyword
	 */
	public KeywordId getLastKeywordId(java.util.Stack stack) {
		Keyword kwd = getLastKeyword(stack);
		KeywordId kwdId;
		// A bare parameter with no enclosing keyword still gets an id, so callers never see null.
		if (kwd == null) {
			kwdId = KeywordId.UNKNOWN_LITERAL;
		} else {
			kwdId = kwd.getId();
		}
		return kwdId;
	}
}
