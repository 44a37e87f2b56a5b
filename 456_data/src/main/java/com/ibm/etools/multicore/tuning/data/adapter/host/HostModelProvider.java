/*
 * Wraps an already built host model so it can travel through a data stream as an element.
 */
package com.ibm.etools.multicore.tuning.data.adapter.host;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostModelProvider;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

public class HostModelProvider implements IHostModelProvider, IDataStreamElement {

    private final IHostModel _hostModel;

    public HostModelProvider(IHostModel hostModel) {
        _hostModel = hostModel;
    }

    /**
     * The element is its own provider, so callers can cast the result to IHostModelProvider.
     */
    public Object getDataProvider() {
        return this;
    }

    public IHostModel getHostModel() {
        return _hostModel;
    }

}
