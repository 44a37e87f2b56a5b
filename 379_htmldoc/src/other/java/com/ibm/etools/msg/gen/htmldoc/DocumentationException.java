/*
 * Checked exception for the documentation generator that can hold another exception in its own
 * field and unwind chains of such wrappers with getRootCause.
 */
package com.ibm.etools.msg.gen.htmldoc;

public class DocumentationException extends Exception
{

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private Exception _cause;

    /**
     * Constructor DocumentationException.
     */
    public DocumentationException()
    {
        super();
    }

    /**
     * Constructor DocumentationException.
     */
    public DocumentationException(Exception exception)
    {
        super();
        _cause = exception;
    }

    /**
     * Recurses while the held cause is another DocumentationException and stops at the first other
     * kind: a wrapper around a wrapper around an IOException yields the IOException, and a wrapper
     * holding no cause yields itself.
     */
    public Throwable getRootCause()
    {
        Throwable result;

        if (_cause instanceof DocumentationException)
        {
            DocumentationException e = (DocumentationException) _cause;
            result = e.getRootCause();
        }
        else if (_cause == null)
        {
            result = this;
        }
        else
        {
            result = _cause;
        }

        return result;
    }
}
