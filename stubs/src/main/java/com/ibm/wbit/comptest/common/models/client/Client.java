// Stand-in for the component test framework's client model (com.ibm.wbit.comptest.common.models.client,
// the maker's library): a test client, known to the controller by its id.
package com.ibm.wbit.comptest.common.models.client;

public interface Client {

	String getID();
}
