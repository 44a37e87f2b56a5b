// Stand-in: the integration bus REST API library (com.ibm.broker.rest, the maker's library): where a REST
// operation's parameter is passed; only the literals callers use.
package com.ibm.broker.rest;

public enum ParameterType {
	PATH, QUERY
}
