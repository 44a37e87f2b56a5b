// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event,
// the maker's library): the start of a test invocation.
package com.ibm.wbit.comptest.common.models.event;

public interface StartEvent extends EventElement {
}
