/*
 * Is an IOException that carries the URI that could not be resolved. Its message is the URI text,
 * while getLocalizedMessage returns the resolver-supplied text.
 */
package com.ibm.etools.mft.uri;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;

public class UnresolvedPublicSymbolException extends IOException
{
    private URI _uri;
    private String _localizedMessage;
    
    
    public UnresolvedPublicSymbolException( URI uri, String localizedMessage )
    {
        super( uri.toString() );
        _uri = uri;
        _localizedMessage = localizedMessage;
    }
    
    public URI getUnresolvedSymbol() { return _uri; }
 
    public String getLocalizedMessage() { return _localizedMessage; }
}
