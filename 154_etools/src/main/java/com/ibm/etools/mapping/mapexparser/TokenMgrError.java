package com.ibm.etools.mapping.mapexparser;

/**
 * Thrown by the MapExParser tokenizer for characters that start no token (for example an
 * unterminated string literal).
 */
public class TokenMgrError extends Error {
  private static final long serialVersionUID = 1L;

  public TokenMgrError(String message) {
    super(message);
  }
}
