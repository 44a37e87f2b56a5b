package com.ibm.etools.mft.rad.model;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADMemento;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.util.Server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * A server that is one execution group of a broker, reached through the broker's Configuration
 * Manager. Its settings (broker, execution group, the Configuration Manager's host, listener port and
 * queue manager, and the optional security exit class and jar) are the attributes of the
 * execGrpServer element of its server file, the document the execution group editor
 * (ExecGroupEditor / ExecGroupModel) edits. Made by ExecGrpServerFactory.
 */
public class ExecGrpServer extends Server implements RADConstants {

	/** The root element of the server file (the element ExecGroupModel reads). */
	private static final String SERVER_ELEMENT = "execGrpServer"; //$NON-NLS-1$

	/** The server name: the name of its file without the extension. */
	private String fName;
	private String fBroker;
	private String fExecutionGroup;
	private String fHost;
	private String fListenerPort;
	private String fQueueManager;
	private String fSecurityExit;
	private String fSecurityExitJar;

	private ConfigManagerProxy fConfigManagerProxy;
	private ExecutionGroupProxy fExecGrpProxy;

	public ExecGrpServer() {
		super();
	}

	public String getName() {
		return fName;
	}

	/**
	 * The id of the factory that made this server: the id of the registered extension whose class
	 * is ExecGrpServerFactory; null while no such extension is registered.
	 */
	public String getFactoryId() {
		String factoryClass = ExecGrpServerFactory.class.getName();
		IExtensionPoint[] points = Platform.getExtensionRegistry().getExtensionPoints();
		for (int i = 0; i < points.length; i++) {
			IExtension[] extensions = points[i].getExtensions();
			for (int j = 0; j < extensions.length; j++) {
				IConfigurationElement[] elements = extensions[j].getConfigurationElements();
				for (int k = 0; k < elements.length; k++) {
					if (factoryClass.equals(elements[k].getAttribute("class"))) //$NON-NLS-1$
						return elements[k].getAttribute("id"); //$NON-NLS-1$
				}
			}
		}
		return null;
	}

	/**
	 * Reads the server's settings from its file (the execGrpServer element), and then queries the
	 * state of its execution group on another thread.
	 */
	public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {
		// Set the server name from the file that we load
		fName = resource.getName();
		String extension = resource.getFileExtension();
		if (extension != null && !extension.equals("")) { //$NON-NLS-1$
			fName = fName.substring(0, fName.length() - extension.length() - 1);
		}

		RADMemento root;
		InputStream in = null;
		try {
			in = ((IFile) resource).getContents();
			root = (RADMemento) RADMemento.loadMemento(in);
		} catch (CoreException e) {
			throw new ServerException(e.getStatus());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Trace.trace(Trace.WARNING, resource.getFullPath().toString(), e);
				}
			}
		}
		// A file that cannot be parsed leaves a server with a name and no settings.
		if (root == null)
			return;

		fBroker = root.getString(BROKER);
		fExecutionGroup = root.getString(EXECUTIONGROUP);
		fHost = root.getString(HOST);
		fListenerPort = root.getString(LISTENERPORT);
		fQueueManager = root.getString(QUEUEMANAGER);
		fSecurityExit = root.getString(SECURITYEXIT);
		fSecurityExitJar = root.getString(SECURITYEXITJAR);
		loadState(root);

		new ExecGrpServer$2(this).start();
	}

	/**
	 * Writes the server's settings to the file at path within the project, creating the folders
	 * above it first.
	 */
	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException {
		RADMemento root = RADMemento.createWriteRoot(SERVER_ELEMENT);
		root.putString(BROKER, fBroker);
		root.putString(EXECUTIONGROUP, fExecutionGroup);
		root.putString(HOST, fHost);
		root.putString(LISTENERPORT, fListenerPort);
		root.putString(QUEUEMANAGER, fQueueManager);
		root.putString(SECURITYEXIT, fSecurityExit);
		root.putString(SECURITYEXITJAR, fSecurityExitJar);
		saveState(root);

		IPath folder = project.getFullPath().append(path).removeLastSegments(1);
		try {
			if (folder.segmentCount() > 1)
				new ExecGrpServer$3(this, folder).run(monitor);
			writebytes(project.getFile(path), root.getContents(), monitor);
		} catch (CoreException e) {
			throw new ServerException(e.getStatus());
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			if (cause instanceof CoreException)
				throw new ServerException(((CoreException) cause).getStatus());
			throw new ServerException(errorStatus(cause));
		} catch (InterruptedException e) {
			throw new ServerException(errorStatus(e));
		} catch (IOException e) {
			throw new ServerException(errorStatus(e));
		}
	}

	/** Writes the bytes as the contents of the file, creating the file when it does not exist. */
	public static void writebytes(IFile file, byte[] bytes, IProgressMonitor monitor) throws CoreException {
		if (file.exists())
			file.setContents(new ByteArrayInputStream(bytes), true, true, monitor);
		else
			file.create(new ByteArrayInputStream(bytes), true, monitor);
	}

	/** The connection to the Configuration Manager; made on first use from the server's settings. */
	public ConfigManagerProxy getConfigManagerProxy() throws ConfigManagerProxyLoggedException {
		if (fConfigManagerProxy == null) {
			fConfigManagerProxy = ConfigManagerProxy.getInstance(new MQConfigManagerConnectionParameters(fHost,
					Integer.parseInt(fListenerPort), fQueueManager, fSecurityExit, fSecurityExitJar));
		}
		return fConfigManagerProxy;
	}

	/** The execution group found (or created) by the last state query; null before it. */
	public ExecutionGroupProxy getExecGrpProxy() {
		return fExecGrpProxy;
	}

	/**
	 * Looks the execution group up in its broker, creating it there when the broker has none of
	 * that name. Run on the thread that reload starts; a failure is traced.
	 */
	void obtainExecGroupState() {
		try {
			BrokerProxy broker = getConfigManagerProxy().getTopology().getBrokerByName(fBroker);
			if (broker == null) {
				Trace.trace(Trace.WARNING, fBroker);
				return;
			}
			ExecutionGroupProxy execGrp = broker.getExecutionGroupByName(fExecutionGroup);
			if (execGrp == null)
				execGrp = createExecutionGroup(broker);
			fExecGrpProxy = execGrp;
		} catch (ConfigManagerProxyException e) {
			Trace.trace(Trace.SEVERE, String.valueOf(e.getMessage()), e);
		} catch (NumberFormatException e) {
			Trace.trace(Trace.SEVERE, fListenerPort, e);
		}
	}

	/**
	 * Asks the broker to create the execution group and waits (at most the CMP wait time preference)
	 * until a CreateExecutionGroupListener hears the Configuration Manager's response.
	 * 
	 * @return the new execution group, or null when its creation did not succeed in time
	 */
	private ExecutionGroupProxy createExecutionGroup(BrokerProxy broker) throws ConfigManagerProxyException {
		CreateExecutionGroupListener listener = new CreateExecutionGroupListener(this, fExecutionGroup);
		broker.registerListener(listener);
		try {
			synchronized (this) {
				broker.createExecutionGroup(fExecutionGroup);
				long end = System.currentTimeMillis()
						+ RADPlugin.getInstance().getPreferenceStore().getLong(PREF_CMP_WAIT_TIME_MS);
				while (!listener.getResponseReceived()) {
					long left = end - System.currentTimeMillis();
					if (left <= 0)
						break;
					try {
						wait(left);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
		} finally {
			broker.deregisterListener(listener);
		}
		if (listener.getResponseReceived() && listener.getCompletionCode() == CompletionCodeType.success)
			return broker.getExecutionGroupByName(fExecutionGroup);
		return null;
	}

	private static IStatus errorStatus(Throwable t) {
		return new Status(IStatus.ERROR, RAD_PLUGIN_ID, 0, t.getMessage() == null ? t.toString() : t.getMessage(), t);
	}
}
