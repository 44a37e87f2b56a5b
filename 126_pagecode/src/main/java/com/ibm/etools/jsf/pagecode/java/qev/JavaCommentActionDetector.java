/*
 * Supplies Java line-comment delimiters, a double slash opening and a newline closing, to the
 * inherited comment-action detection.
 */
package com.ibm.etools.jsf.pagecode.java.qev;

import com.ibm.etools.qev.actions.CommentActionDetector;

public class JavaCommentActionDetector extends CommentActionDetector {

	protected String getBeginComment() {
		return "//"; //$NON-NLS-1$
	}

	protected String getEndComment() {
		return "\n"; //$NON-NLS-1$
	}

}
