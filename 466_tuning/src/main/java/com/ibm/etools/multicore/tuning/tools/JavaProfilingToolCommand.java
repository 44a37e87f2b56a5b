package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.GetJavaPropertiesRunnable;
import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaOptions;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.model.IHost;

/**
 * This {@link IToolCommand} works out the Java profiling launch of a hotspot collection (the chains
 * add it only when the activity's options enable the JVM profiling launch): when the session names
 * one JRE, the JRE's bit mode ("32" or "64"), read from its Java properties on the runtime host, is
 * the launch string; it goes to the IBM_RDPPA_PROFILE_JAVA_LAUNCH variable and, through
 * {@link IJavaProfiling}, to the execute command's application launch. Profiling a 32-bit JRE on a
 * 64-bit Linux host is warned about. An unknown JRE leaves the launch string null; the command
 * never fails the collection.
 */
public class JavaProfilingToolCommand extends AbstractToolCommand implements IJavaProfiling {

	private final Activity _activity;
	private String _javaLaunchString = null;

	public JavaProfilingToolCommand(Activity activity, IToolCommand prevCommand) {
		super(prevCommand);
		_activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IHost host = _activity.getSession().getRuntimeHost();
		List<String> jreHomes = new JavaOptions(_activity.getSessionSnapshot().getSessionOptions()).getJavaPaths();
		String tmpdir = null;
		IToolFile tmpDataDir = getTmpDataDirectory();
		if (tmpDataDir != null) {
			tmpdir = tmpDataDir.getAbsolutePath();
		}

		String launch = null;
		// The bit mode is read only when exactly one JRE home is configured. With several homes,
		// only a 32-bit JRE on a 64-bit Linux host is warned about.
		if (jreHomes.size() == 1) {
			Set<IHostModelJavaInfo> jres = new HashSet<IHostModelJavaInfo>(2);
			try {
				new GetJavaPropertiesRunnable(host, tmpdir, jreHomes, jres).run(progress.newChild(90));
				if (jres.size() == 1) {
					String bits = getBitMode(jres.iterator().next());
					if ("32".equals(bits) || "64".equals(bits)) { //$NON-NLS-1$ //$NON-NLS-2$
						launch = bits;
						if ("32".equals(bits) && RemoteUtils.isHost64BitLinux(host)) { //$NON-NLS-1$
							listener.addCollectionMessage(CollectionMessage.warn("NL_Warning_Linux_x86_64_Java32_Profiling")); //$NON-NLS-1$
						}
					}
				}
			} catch (InterruptedException e) {
				Activator.logError(getClass().getName() + ": reading the Java properties was interrupted", e); //$NON-NLS-1$
			}
		} else if (!jreHomes.isEmpty() && RemoteUtils.isHost64BitLinux(host)) {
			Set<IHostModelJavaInfo> jres = new HashSet<IHostModelJavaInfo>(jreHomes.size() * 4 / 3 + 1);
			try {
				new GetJavaPropertiesRunnable(host, tmpdir, jreHomes, jres).run(progress.newChild(90));
				for (IHostModelJavaInfo jre : jres) {
					if ("32".equals(getBitMode(jre))) { //$NON-NLS-1$
						listener.addCollectionMessage(CollectionMessage.warn("NL_Warning_Linux_x86_64_Java32_Profiling")); //$NON-NLS-1$
						break;
					}
				}
			} catch (InterruptedException e) {
				Activator.logError(getClass().getName() + ": reading the Java properties was interrupted", e); //$NON-NLS-1$
			}
		}

		setJavaLaunchString(launch);
		if (launch != null) {
			addEnvVar("IBM_RDPPA_PROFILE_JAVA_LAUNCH", launch); //$NON-NLS-1$
		}
		progress.done();
		return new ToolStatus(true);
	}

	/** The IBM VM's bit mode property, else the generic data model property. */
	private static String getBitMode(IHostModelJavaInfo jre) {
		Properties properties = jre.getProperties();
		String bits = properties.getProperty("com.ibm.vm.bitmode"); //$NON-NLS-1$
		if (bits == null) {
			bits = properties.getProperty("sun.arch.data.model"); //$NON-NLS-1$
		}
		return bits;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getJavaLaunchString() {
		return _javaLaunchString;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setJavaLaunchString(String javaString) {
		_javaLaunchString = javaString;
	}
}
