package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

/**
 * base accessibility page for media objects
 */
public class PlayersAccessibilityBase extends AccessibilityPageBase {
	private StringPair alternateTextPair = null;
	/**
	 * While true, align() falls back to the superclass, because the alternate text pair does not
	 * exist yet.
	 */
	private boolean tooEarlyToAlign = true;
public  PlayersAccessibilityBase() {
	super(ResourceHandler.getString("PlayersAccessibilityBase.Accessibility_1")); // //$NON-NLS-1$

}

protected void create() {
	tooEarlyToAlign = true;
	// The superclass create may call align(), which at that point must not reach the null
	// alternate text pair.
	super.create();
	alternateTextPair = new StringPair(this, new String[]{tagName},"alt", parent, ALT);
	resetPairContainer(alternateTextPair,1,3);
	tooEarlyToAlign = false;
	// next line to actually do the alignment
	align();
	addPairComponent(alternateTextPair);
}

/**
 * Uses the superclass alignment until the alternate text pair exists.
 */
protected void align() {
	// The wider alignment takes in the alternate text pair, so it runs only once that pair exists.
	if (tooEarlyToAlign)
		super.align();
	else
		alignWidth(new HTMLPair[]{accessKeyPair,tabIndexPair,titleTextPair,alternateTextPair});
}
public void dispose() {
	dispose(alternateTextPair);
	alternateTextPair=null;
	super.dispose();
}


}
