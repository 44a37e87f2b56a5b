/*
 * Builds a page with one comment pair bound to "#COMMENT" nodes and placed directly on the page
 * container. Every reported change becomes a ChangeCommentCommand passed to launchCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeCommentCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CommentPair;

public class CommentPage extends HTMLPage {

	private CommentPair commentPair;
	
	public CommentPage() {
		super(ResourceHandler.getString("_UI_CoP_0")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		String tagnames[] = { "#COMMENT" }; //$NON-NLS-1$
		
		// The pair takes no attribute name and gets null as its last argument.
		commentPair = new CommentPair(this, tagnames, getPageContainer(), ResourceHandler.getString("_UI_CoP_1"), null); //$NON-NLS-1$
		
		addPairComponent(commentPair);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// The superclass disposal runs before the pair is released and the field set to null.
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(commentPair);
		commentPair = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// No check is made on which data changed, since this page holds only one pair.
		launchCommand(new ChangeCommentCommand(data, getNodeListPicker(data)));
	}
}
