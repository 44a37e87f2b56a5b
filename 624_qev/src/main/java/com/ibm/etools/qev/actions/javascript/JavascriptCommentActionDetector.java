/*
 * Finds the end marker of an inserted action in JavaScript, where markers live in // comments
 * closed by a newline. findActionPostfix scans the window from offset to offset+length for
 * "actionEnd: ", reads the action id up to the comment's end and returns that comment's absolute
 * region, or null.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.actions.CommentActionDetector;
import com.ibm.etools.qev.actions.InfoRegion;

public class JavascriptCommentActionDetector extends CommentActionDetector
{
    public String getBeginComment()
    {
        return "//";
    }

    public String getEndComment()
    {
        return "\n";
    }
    
    public InfoRegion findActionPostfix(String script, int offset, int length, String actionID)
    {
        boolean completed = false;
        int startOffset = offset;

        // Each pass looks at one marker only. completed is reset to false only when that marker's
        // id did not match, so a missing marker, a marker with no // before it, or too short a
        // comment ends the loop with null.
        while (startOffset < offset + length - 1 && !completed)
        {
            completed = true;
            
            String subscript = script.substring(startOffset, offset + length);
        
            // Look for the action end tag
            int end = subscript.indexOf("actionEnd: ");
            if (end > -1)
            {
                // Look for the BeginComment before the action end tag
                int commentBegin = subscript.lastIndexOf( getBeginComment(), end );
                if (commentBegin > -1)
                {
                    // Look for the EndOfComment
                    int endComment = subscript.indexOf( getEndComment(), commentBegin + getBeginComment().length()-1 );
                    // A last comment with no closing newline runs to the end of the window.
                    if (endComment == -1) endComment = subscript.length();
                    if (endComment > -1 && endComment >= end + "actionEnd: ".length())
                    {
                        // Found the end of the comment
                        
                        // Parse the ActionID
                        String id = subscript.substring(end + "actionEnd: ".length()-1, endComment).trim();
                        
                        if (actionID == null || actionID.equals(id))
                        {
                            // Adjust for the offset
                            int beginCommentOffset = commentBegin + startOffset;
                            int commentLength = endComment + getEndComment().length() - commentBegin;
                            
                            Debug.trace("actions", "CommentActionDetector#findEndComment: begin=" + beginCommentOffset + " length=" + commentLength + " actionID=" + actionID);
                            
                            return new InfoRegion(beginCommentOffset, commentLength, id);
                        }
                        else
                        {
                            // endComment is relative to the subscript, so this moves startOffset
                            // onto the newline that closes the rejected comment, and the next pass
                            // searches from there.
                            startOffset = startOffset + endComment + getEndComment().length() - 1;
                            completed = false;
                        }
                    }
                }
            }
        }
        
        return null;
    }
}
