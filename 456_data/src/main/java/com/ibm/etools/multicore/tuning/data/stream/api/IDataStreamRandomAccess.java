package com.ibm.etools.multicore.tuning.data.stream.api;

import java.util.List;

/** A stream that can also answer the elements below one symbol (module, thread, ...). */
public interface IDataStreamRandomAccess extends IDataStream {
	List<IDataStreamElement> getChildElements(Object symbol);
}
