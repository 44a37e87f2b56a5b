package com.ibm.etools.mft.builder.emf;

import com.ibm.etools.emf.resource.ErrorHandler;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.URI;

/**
 * Parse error handler that ignores warnings and rethrows both errors and fatal errors, so any
 * error stops the load.
 */
public class BuilderErrorHandler implements ErrorHandler {
public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * URI that this handler is associated with
   */
  protected URI uri;
  
  /**
   * Resource that this handler is parsing
   */
  protected Resource resource;
  
  /**
   * Constructor.
   */
  public BuilderErrorHandler(URI uri) {
    // This is the URI this handler is associated with
    this.uri = uri;
  }
  
  /**
   * @see com.ibm.etools.emf.resource.ErrorHandler#startDocument(Resource)
   */
  public void startDocument(Resource r) {
    // Save reference to resource being parsed
    this.resource = r;
  }

  /**
   * Warning
   */
  public void warning(Exception e) throws Exception {
    // Ignore warnings
  }

  /**
   * Error
   */
  public void error(Exception e) throws Exception {
    // Errors are fatal
    throw e;
  }

  /**
   * Fatal error
   */
  public void fatalError(Exception e) throws Exception {
    // Errors are fatal
    throw e;
  }

  /**
   * End document
   */
  public void endDocument() {
    // No-op
  }
}
