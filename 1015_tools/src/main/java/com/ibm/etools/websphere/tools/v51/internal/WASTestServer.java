package com.ibm.etools.websphere.tools.v51.internal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The WebSphere 5.1 test server's own settings as the server editor's commands read and change them
 * (each change is announced under the setter's name). Starting, stopping and publishing are not here.
 */
public class WASTestServer {
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private String name;
	private String javaLibraryPath;
	private int javaLibraryPathOption;
	private int racPortNum;
	private String jmsProvider;
	private boolean jspSrcDebug;
	private boolean hotMethodReplace;
	private boolean bsfDebugging;
	private final WASServerConfiguration configuration = new WASServerConfiguration();

	public WASTestServer(String name) {
		this.name = name;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/** The server's configuration. */
	public WASServerConfiguration getWASServerConfiguration() { return configuration; }
	/** The server's configuration as held here (its configuration documents are not read; see the class comment). */
	public WASServerConfiguration loadWASServerConfiguration() { return configuration; }
	public String getName() { return name; }
	public String getJavaLibraryPath() { return javaLibraryPath; }
	public int getJavaLibraryPathOption() { return javaLibraryPathOption; }
	public int getRacPortNum() { return racPortNum; }
	public String getJmsProvider() { return jmsProvider; }
	public boolean getIsEnableJspSrcDebug() { return jspSrcDebug; }
	public boolean isHotMethodReplaceEnabled() { return hotMethodReplace; }
	public boolean isBSFDebuggingEnabled() { return bsfDebugging; }

	public void setJavaLibraryPath(String path) {
		String old = javaLibraryPath;
		listeners.firePropertyChange("setJavaLibraryPath", old, javaLibraryPath = path); //$NON-NLS-1$
	}

	public void setJavaLibraryPathOption(int option) {
		int old = javaLibraryPathOption;
		listeners.firePropertyChange("setJavaLibraryPathOption", old, javaLibraryPathOption = option); //$NON-NLS-1$
	}

	public void setRacPortNum(int port) {
		int old = racPortNum;
		listeners.firePropertyChange("setRacPortNum", old, racPortNum = port); //$NON-NLS-1$
	}

	public void setJmsProvider(String provider) {
		String old = jmsProvider;
		listeners.firePropertyChange("setJmsProvider", old, jmsProvider = provider); //$NON-NLS-1$
	}

	public void setIsEnableJspSrcDebug(boolean b) {
		boolean old = jspSrcDebug;
		listeners.firePropertyChange("setIsEnableJspSrcDebug", old, jspSrcDebug = b); //$NON-NLS-1$
	}

	public void setIsHotMethodReplaceEnabled(boolean b) {
		boolean old = hotMethodReplace;
		listeners.firePropertyChange("setIsHotMethodReplaceEnabled", old, hotMethodReplace = b); //$NON-NLS-1$
	}

	public void setBSFDebuggingEnabled(boolean b) {
		boolean old = bsfDebugging;
		listeners.firePropertyChange("setBSFDebuggingEnabled", old, bsfDebugging = b); //$NON-NLS-1$
	}
}
