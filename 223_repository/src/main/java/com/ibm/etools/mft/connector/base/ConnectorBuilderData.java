package com.ibm.etools.mft.connector.base;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * What a connector service's builder records for one service file: the main service entry (the
 * "service:" symbol with the service type and the "#/-/"-separated operations) and further symbols.
 */
public class ConnectorBuilderData {

	/** The main service entry of a service file. */
	public static class MainServiceEntry {
		private final String serviceName;
		private final String serviceOperations;
		private final String serviceType;

		public MainServiceEntry(String serviceName, String serviceOperations, String serviceType) {
			this.serviceName = serviceName;
			this.serviceOperations = serviceOperations;
			this.serviceType = serviceType;
		}

		public String getServiceName() {
			return serviceName;
		}

		public String getServiceOperations() {
			return serviceOperations;
		}

		public String getServiceType() {
			return serviceType;
		}
	}

	private final List<ConnectorBuilderSymbolData> symbols = new ArrayList<ConnectorBuilderSymbolData>();
	private final IFile serviceFile;
	private MainServiceEntry mainServiceEntry;

	public ConnectorBuilderData(IFile serviceFile) {
		this.serviceFile = serviceFile;
	}

	/** @return the service file the data is for */
	public IFile getServiceFile() {
		return serviceFile;
	}

	public void setMainServiceEntry(String serviceName, String serviceOperations, String serviceType) {
		mainServiceEntry = new MainServiceEntry(serviceName, serviceOperations, serviceType);
	}

	public MainServiceEntry getMainServiceEntry() {
		return mainServiceEntry;
	}

	public void addSymbol(ConnectorBuilderSymbolData symbol) {
		symbols.add(symbol);
	}

	public ConnectorBuilderSymbolData[] getSymbols() {
		return symbols.toArray(new ConnectorBuilderSymbolData[symbols.size()]);
	}
}
