/*
 * Stand-in for the identity token J2C connector (com.ibm.jca.idtoken), the maker's library, not
 * fetched; the application server that would host it is not here either. Only the members the
 * project calls are present.
 */
package com.ibm.jca.idtoken;

import com.ibm.eim.token.IdentityToken;

/** A connection of the identity token connector: makes tokens for the user it was opened for. */
public interface IdentityTokenFactory
{
    IdentityToken generateIdentityToken() throws javax.resource.ResourceException;
}
