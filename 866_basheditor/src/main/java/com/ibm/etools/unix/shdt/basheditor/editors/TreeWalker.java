/*
 * Base for walkers over a BashParser's tree; subclasses implement walk using the stored parser.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.BashParser;

public abstract class TreeWalker  {

	protected BashParser _sp;
	
	protected TreeWalker(BashParser sp) {
		_sp = sp;		
	}
	
	abstract void walk(); 
	
}
