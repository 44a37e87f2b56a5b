// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a broker archive file with its deployment descriptor; save() writes the overrides back as
// META-INF/broker.xml properties next to the file (fileName + ".overrides").
package com.ibm.broker.config.proxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BarFile {

	private final String fileName;
	private final DeploymentDescriptor descriptor = new DeploymentDescriptor();

	private BarFile(String fileName) {
		this.fileName = fileName;
	}

	public static BarFile loadBarFile(String fileName) throws IOException {
		if (!new File(fileName).isFile())
			throw new IOException("No BAR file " + fileName); //$NON-NLS-1$
		return new BarFile(fileName);
	}

	public DeploymentDescriptor getDeploymentDescriptor() {
		return descriptor;
	}

	public void save() throws IOException {
		OutputStream out = new FileOutputStream(fileName + ".overrides"); //$NON-NLS-1$
		try {
			descriptor.getOverrides().store(out, null);
		} finally {
			out.close();
		}
	}
}
