// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event.impl,
// the maker's library): a plain EndEvent.
package com.ibm.wbit.comptest.common.models.event.impl;

import com.ibm.wbit.comptest.common.models.event.EndEvent;

public class EndEventImpl extends EventElementImpl implements EndEvent {

	private static final long serialVersionUID = 1L;
}
