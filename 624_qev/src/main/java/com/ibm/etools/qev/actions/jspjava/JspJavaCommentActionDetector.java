/*
 * Supplies the JSP comment delimiters <%-- and --%> through the getBeginComment and getEndComment
 * hooks of CommentActionDetector.
 */
package com.ibm.etools.qev.actions.jspjava;

import com.ibm.etools.qev.actions.CommentActionDetector;

public class JspJavaCommentActionDetector extends CommentActionDetector
{
    /*
     * @see CommentActionDetector#getBeginComment()
     */
    protected String getBeginComment()
    {
        return "<%--";
    }

    /*
     * @see CommentActionDetector#getEndComment()
     */
    protected String getEndComment()
    {
        return "--%>";
    }
}
