/*
 * Shows one comment pair for nodes matched by the tag name "#COMMENT" and turns edits to it into a
 * ChangeCommentCommand. Any other value change goes to HTMLPage. The style button and the style
 * pair are both switched off for this page.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.CommentPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeCommentCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class CommentPage extends HTMLPage{
	private CommentPair commentPair;

	public CommentPage(){
		super(ResourceHandler._UI_CoP_0); 
	}

	@Override
	public boolean canUseStyleButton(){
		return false;
	}
	@Override
	protected boolean canUseStylePair(){
		return false;
	}
	
	protected void create(){
		// The pair receives this array, so it has to be set before the pair is built.
		tagNames = new String[]{"#COMMENT"}; //$NON-NLS-1$

		commentPair = new CommentPair(this, tagNames, getPageContainer(), ResourceHandler._UI_CoP_1, null);
		
		addPairComponent(commentPair);
	}

	@Override
	public void dispose() {
		super.dispose();
		
		dispose(commentPair);
		commentPair = null;
	}
	
	@Override
	public void fireValueChange(AVData data) {
		// This is an identity check: only the AVData object owned by commentPair reaches the
		// comment command, and it returns before the base handler runs.
		if(data == commentPair.getData()) {
			launchCommand(new ChangeCommentCommand(data, getNodeListPicker(data)));
			return;
		}
		super.fireValueChange(data);
	}
	
}
