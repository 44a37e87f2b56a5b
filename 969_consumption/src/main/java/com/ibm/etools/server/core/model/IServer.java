package com.ibm.etools.server.core.model;

/**
 * A server of the tools' server core, as the web service model keeps it: the existing server chosen
 * for the service or the sample (WebServiceElement only stores and hands it back).
 */
public interface IServer {
}
