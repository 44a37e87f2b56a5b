/*
 * Creates installs under a temporary folder, defines two Portal v8.5 runtimes on them and appends
 * one line per check to a text that Expected.RESULT must match line for line. The runtimes are
 * validated, then the valid one goes through the classpath provider, the index JAR provider and
 * its WPSRuntime adapter for a JRE. Last, a test environment is placed under a runtimes folder
 * named by the was.runtime property, the startup job runs, and the default runtime it defines is
 * polled for. Paths are printed relative to the temporary root so the text does not depend on
 * where that folder lands.
 */
package com.ibm.etools.portal.runtime.core.test.scenario;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.core.internal.indexing.WPSRuntimeJARProvider;
import com.ibm.etools.portal.runtime.core.internal.provider.WPSRuntimeClasspathProvider85;
import com.ibm.etools.portal.runtime.core.internal.startup.WPSStartup85;

/**
 * Runs inside the platform: installs of my own (a WebSphere Application Server with an SDK, a
 * portal profile, a Portal v8.5 and a Portal of version 8.0), two Portal v8.5 runtimes on them and
 * what the tools make of them; then the startup job on a Portal v8.5 test environment.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder b = new StringBuilder();
		File root = Files.createTempDirectory("portal-runtime").toFile();
		File was = new File(root, "was");
		write(new File(was, "properties/version/WAS.product"), "<product><version>8.5.0.0</version></product>\n");
		// The jars are empty; only their presence and paths matter.
		write(new File(was, "lib/bootstrap.jar"), "");
		write(new File(was, "plugins/com.ibm.ws.runtime.jar"), "");
		write(new File(was, "java_1.7_64/release"), "JAVA_VERSION=\"1.7.0\"\n");
		File profile = new File(root, "wp_profile");
		write(new File(profile, "ConfigEngine/properties/wkplc.properties"), "WasHome=" + was.getAbsolutePath() + "\n");
		File portal = new File(root, "portal85");
		write(new File(portal, "wps.properties"), "version=8.5.0.0\nProfileName=wp_profile\nProfileDirectory=" + profile.getAbsolutePath() + "\n");
		File portal80 = new File(root, "portal80");
		// This portal differs from the valid one only in its version, which makes validation fail.
		write(new File(portal80, "wps.properties"), "version=8.0.0.0\nProfileName=wp_profile\nProfileDirectory=" + profile.getAbsolutePath() + "\n");

		IRuntimeType type = ServerCore.findRuntimeType("com.ibm.ws.ast.st.runtime.v85.portal");
		b.append("runtime type: ").append(type.getName()).append('\n');

		IRuntimeWorkingCopy runtime = define(type, "portal85", was, portal);
		// A null progress monitor is passed; the status is printed as severity word and message.
		b.append("valid runtime: ").append(status(runtime.validate(null))).append('\n');
		// the mistake: a Portal install of another version
		IRuntimeWorkingCopy other = define(type, "portal80", was, portal80);
		b.append("runtime on Portal 8.0: ").append(status(other.validate(null))).append('\n');

		WPSRuntimeClasspathProvider85 provider = new WPSRuntimeClasspathProvider85();
		b.append("container: ").append(provider.getClasspathContainerLabel(runtime)).append(", ").append(provider.getId()).append('\n');
		b.append("base jars: ").append(names(provider.getResolvedBaseJarFiles(runtime, null), root)).append('\n');
		StringBuilder files = new StringBuilder();
		for (File f : new WPSRuntimeJARProvider().getRuntimeFiles(runtime)) {
			files.append(files.length() == 0 ? "" : " ").append(relative(new Path(f.getAbsolutePath()), root));
		}
		b.append("indexed jars: ").append(files).append('\n');

		// The WPSRuntime delegate is got through the runtime's adapter.
		WPSRuntime wps = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
		IVMInstall vm = wps.getVMInstall();
		// With no JRE found the line reads "JRE: null".
		b.append("JRE: ").append(vm == null ? null : vm.getName() + " at " + relative(new Path(vm.getInstallLocation().getAbsolutePath()), root)).append('\n');

		// the startup job on a test environment of Portal v8.5 in the runtimes folder
		File stubs = new File(root, "runtimes");
		File testWas = new File(stubs, "portal_v85/appserver");
		write(new File(testWas, "properties/version/WAS.product"), "<product><version>8.5.5.0</version></product>\n");
		write(new File(stubs, "portal_v85/PortalServer/wps.properties"), "version=8.5.0.0\n");
		// Must be set before the startup job runs, as that is where it looks for the test
		// environment.
		System.setProperty("was.runtime", stubs.getAbsolutePath());
		new WPSStartup85().startup();
		IRuntime defined = null;
		// The job runs asynchronously, so the runtime is polled for at most 200 times 100 ms,
		// about 20 seconds; if still absent the line reads "null".
		for (int i = 0; i < 200 && defined == null; i++) {
			Thread.sleep(100);
			defined = ServerCore.findRuntime("wps.base.v85");
		}
		b.append("default runtime: ").append(defined == null ? null : defined.getName() + " on " + relative(defined.getLocation(), root)
				+ ", stub " + defined.isStub() + ", read-only " + defined.isReadOnly() + ", portal "
				+ relative(((WPSRuntime) defined.loadAdapter(WPSRuntime.class, null)).getWpsLocation(), root)).append('\n');
		return b.toString();
	}

	/**
	 * The working copy is never saved; its id also serves as its name.
	 */
	private static IRuntimeWorkingCopy define(IRuntimeType type, String id, File was, File portal) throws Exception {
		IRuntimeWorkingCopy runtime = type.createRuntime(id, null);
		runtime.setName(id);
		runtime.setLocation(new Path(was.getAbsolutePath()));
		WPSRuntime wps = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
		wps.setWpsLocation(new Path(portal.getAbsolutePath()));
		return runtime;
	}

	private static String status(IStatus status) {
		// The array is indexed by IStatus severity, where ERROR is 4, so index 3 stays empty; a
		// blank message adds nothing after the word.
		String[] severities = { "OK", "INFO", "WARNING", "", "ERROR" };
		return severities[status.getSeverity()] + (status.getMessage().length() == 0 ? "" : " \"" + status.getMessage() + "\"");
	}

	private static String names(List<IPath> paths, File root) {
		StringBuilder s = new StringBuilder();
		for (IPath p : paths) {
			s.append(s.length() == 0 ? "" : " ").append(relative(p, root));
		}
		return s.toString();
	}

	private static String relative(IPath p, File root) {
		// For root /tmp/r and path /tmp/r/was/lib/bootstrap.jar this gives
		// "was/lib/bootstrap.jar".
		return p.makeRelativeTo(new Path(root.getAbsolutePath())).toString();
	}

	private static void write(File f, String text) throws IOException {
		// Parent folders are created first; empty text gives an empty file.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
