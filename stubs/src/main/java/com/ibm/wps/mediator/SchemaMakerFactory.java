// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

/** A back end's source of SchemaMakers for its command mediator metadata. */
public interface SchemaMakerFactory {
  SchemaMaker createSchemaMaker(CommandMediatorMetaData metaData, boolean isInput) throws InvalidMetaDataException;
}
