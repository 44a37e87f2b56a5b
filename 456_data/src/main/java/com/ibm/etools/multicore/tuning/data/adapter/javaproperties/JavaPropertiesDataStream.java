/*
 * Reads Java properties records from the .sjp inputs and, before handing each one out, rewrites
 * its JRE index entries with locations from the list read from the .jre file. Each record is then
 * wrapped in a JavaPropertiesProvider.
 */
package com.ibm.etools.multicore.tuning.data.adapter.javaproperties;

import com.ibm.etools.multicore.tuning.data.api.HostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
import com.ibm.etools.multicore.tuning.data.stream.api.IJavaPropertiesDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.PropertiesDataStream;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

public class JavaPropertiesDataStream extends PropertiesDataStream implements IJavaPropertiesDataStream {

    /**
     * Line-ordered JRE locations from the .jre file; may be null when no such file was found.
     */
    List<String> jreList;

    JavaPropertiesDataStream(Collection<IInputStreamReadable> collection, List<String> jreList) {
        super(collection);
        this.jreList = jreList;
    }

    @Override
    public IDataStreamElement getNext() {
        IDataStreamElement element = super.getNext();
        // Null is returned at the end of the stream and for any element whose provider is not a
        // Properties object.
        if (element != null ) {
            Object obj = element.getDataProvider();
            if (obj != null && obj instanceof Properties) {
                Properties properties = (Properties)obj;
                // replace JRE indexes in the properties with the locations read from the .jre file
                HostModelJavaInfo.substituteIndexWithJRELocation(properties, jreList);
                return new JavaPropertiesProvider(properties);
            }
        }
        return null;
    }


    public DataSourceType getDataSourceType() {
        return DataSourceType.HostDataSource;
    }

}
