package com.ibm.etools.wdz.common.bidi.compare;

/**
 * The <code>BidiReplaceAction</code> is the replace variant of
 * <code>BidiEditionAction</code>, based on ReplaceWithEditionAction.
 */
public class BidiReplaceAction extends BidiEditionAction{
	/**
	 * The true flag selects the replace behaviour; the class name identifies the wrapped compare
	 * action.
	 */
	public BidiReplaceAction(){
		super(true,
				"org.eclipse.compare.internal.ReplaceWithEditionAction"); //$NON-NLS-1$
	}
}
