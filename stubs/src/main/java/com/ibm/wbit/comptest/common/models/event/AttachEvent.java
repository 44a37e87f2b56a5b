// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event,
// the maker's library): a test client attaching to a running test.
package com.ibm.wbit.comptest.common.models.event;

public interface AttachEvent extends EventElement {
}
