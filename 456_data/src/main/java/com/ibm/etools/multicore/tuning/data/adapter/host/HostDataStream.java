/*
 * Adapts the generic properties stream to host data by wrapping each Properties record read from
 * the .syd inputs in a HostPropertiesProvider.
 */
package com.ibm.etools.multicore.tuning.data.adapter.host;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IHostDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
import com.ibm.etools.multicore.tuning.data.stream.impl.PropertiesDataStream;

import java.util.Collection;
import java.util.Properties;

public class HostDataStream extends PropertiesDataStream implements IHostDataStream {

    HostDataStream(Collection<IInputStreamReadable> collection) {
        super(collection);
    }

    @Override
    public IDataStreamElement getNext() {
        IDataStreamElement element = super.getNext();
        // Null is returned both when the underlying stream is exhausted and when an element's
        // provider is not a Properties object.
        if (element != null ) {
            Object obj = element.getDataProvider();
            if (obj != null && obj instanceof Properties) {
                Properties properties = (Properties)obj;
                return new HostPropertiesProvider(properties);
            }
        }
        return null;
    }


    /**
     * Reported as the host type, matching HostDataSource.
     */
    public DataSourceType getDataSourceType() {
        return DataSourceType.HostDataSource;
    }

}
