package com.ibm.etools.emf.resource;

/**
 * Receives the problems met while a resource is parsed: startDocument and endDocument bracket
 * the parse of a resource, and warnings, errors and fatal errors are reported in between;
 * an implementation rethrows the exception to stop the parse.
 */
public interface ErrorHandler {

  void startDocument(Resource resource);

  void warning(Exception e) throws Exception;

  void error(Exception e) throws Exception;

  void fatalError(Exception e) throws Exception;

  void endDocument();
}
