/*
 * Builds the page for a comment node, with one CommentPair for the comment text. It turns off both
 * style hooks, and it routes edits of that pair to a ChangeCommentCommand instead of the inherited
 * handling.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.CommentPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeCommentCommand;

public class CommentPage extends HTMLPage {
	private CommentPair commentPair;

	public CommentPage() {
		super(ResourceHandler._UI_CoP_0);
	}
	/**
	 * Both style hooks return false for comment nodes.
	 */
	public boolean canUseStyleButton() {
		return false;
	}
	protected boolean canUseStylePair() {
		return false;
	}
	protected void create() {
		tagNames = new String[] { "#COMMENT" }; //$NON-NLS-1$
		commentPair = new CommentPair(this, tagNames, getPageContainer(), ResourceHandler._UI_CoP_1, null);
		addPairComponent(commentPair);
	}
	public void dispose() {
		super.dispose();

		dispose(commentPair); commentPair = null;
	}
	public void fireValueChange(AVData data) {
		// This is an identity check: only the CommentPair's own data object is sent to
		// ChangeCommentCommand, and any other data falls through to the inherited handling.
		if (data == commentPair.getData()) {
			ChangeCommentCommand command = new ChangeCommentCommand(data, getNodeListPicker(data));
			launchCommand(command);
		} else {
			super.fireValueChange(data);
		}
	}
}
