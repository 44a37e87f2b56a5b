// Stand-in for the application server's runtime server (com.ibm.ws.runtime.StandardServer, the
// maker's): no application server runs here. The server is "run" on its configuration file, which
// must be a readable file; it hosts no applications of its own.
package com.ibm.ws.runtime;

import java.io.File;
import java.io.FileNotFoundException;

public class StandardServer {

	private final String configFile;
	private boolean running;

	public StandardServer(String configFile) {
		this.configFile = configFile;
	}

	public void start() throws FileNotFoundException {
		if (configFile == null || !new File(configFile).isFile() || !new File(configFile).canRead()) {
			throw new FileNotFoundException("Server configuration file not found: " + configFile);
		}
		running = true;
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}
}
