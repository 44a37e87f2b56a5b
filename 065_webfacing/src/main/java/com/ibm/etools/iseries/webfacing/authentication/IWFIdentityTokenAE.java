package com.ibm.etools.iseries.webfacing.authentication;

import com.ibm.eim.token.IdentityToken;

/*
 * WebFacing Identity Token interface AE.
 * The getIdToken and toToken methods return an IdentityToken Java class
 * instead of a byte array representing one.
 */

 public interface IWFIdentityTokenAE extends IWFIdentityToken {
    
   /**
    * Returns the token as an IdentityToken object rather than as bytes.
    */
   public IdentityToken getIdToken();
    
   /**
    * Rebuilds an IdentityToken from its byte form.
    */
   public IdentityToken toToken(byte[] token);
   
   public String getPrincipal(); 
   
   /**
    * True once the held token is no longer usable.
    */
   public boolean hasExpired();
}
