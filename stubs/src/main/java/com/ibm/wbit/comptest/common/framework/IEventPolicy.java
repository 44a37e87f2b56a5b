// Stand-in for the component test framework's event policy (com.ibm.wbit.comptest.common.framework,
// the maker's library): what a test client may do with each kind of event.
package com.ibm.wbit.comptest.common.framework;

import com.ibm.wbit.comptest.common.models.event.EventElement;

public interface IEventPolicy {

	boolean isReInvocableEvent(EventElement event);

	boolean isDeletableEvent(EventElement event);

	boolean isAutoSelectable(EventElement event);
}
