// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event.impl,
// the maker's library): a plain StartEvent.
package com.ibm.wbit.comptest.common.models.event.impl;

import com.ibm.wbit.comptest.common.models.event.StartEvent;

public class StartEventImpl extends EventElementImpl implements StartEvent {

	private static final long serialVersionUID = 1L;
}
