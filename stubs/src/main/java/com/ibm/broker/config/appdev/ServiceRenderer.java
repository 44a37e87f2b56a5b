// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): reads a service fetched from a broker's service repository into a Service and writes a
// Service out as its files. Reading keeps the service's name. Writing needs the service's interface
// and bindings, which this stand-in does not model, so every service is refused as unsupported.
package com.ibm.broker.config.appdev;

import java.io.IOException;

import com.ibm.broker.config.common.CommonServiceInterface;
import com.ibm.broker.config.common.UnsupportedServiceException;

public class ServiceRenderer {

	public static Service read(CommonServiceInterface service) throws UnsupportedServiceException {
		return new Service(service.getServiceName());
	}

	public static void write(Service service, String directory) throws IOException, UnsupportedServiceException {
		throw new UnsupportedServiceException("Cannot render service " + service.getServiceName() + " to " + directory); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
