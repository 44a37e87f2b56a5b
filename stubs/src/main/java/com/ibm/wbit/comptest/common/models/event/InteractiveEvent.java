// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event,
// the maker's library): an event that waits for the user's input.
package com.ibm.wbit.comptest.common.models.event;

public interface InteractiveEvent extends EventElement {
}
