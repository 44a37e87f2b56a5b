// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event,
// the maker's library): the end of a test invocation.
package com.ibm.wbit.comptest.common.models.event;

public interface EndEvent extends EventElement {
}
