// Stand-in for the component test framework's event listener (com.ibm.wbit.comptest.common.framework,
// the maker's library): told of each event a communication channel receives.
package com.ibm.wbit.comptest.common.framework;

import com.ibm.wbit.comptest.common.models.event.EventElement;

public interface IEventListener {

	void eventOccurred(EventElement event);
}
