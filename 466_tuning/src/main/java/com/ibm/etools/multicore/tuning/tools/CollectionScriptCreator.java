package com.ibm.etools.multicore.tuning.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Create the collection script on the target host by concatenating script fragments
 * stored in the plug-in.
 *
 */
public class CollectionScriptCreator extends AbstractToolScriptCreator {

	/*
	 * The collection script is built from these fragments, in this order:
	 * **Common.begin.sh
	 * **Common.**platform**.sh
	 * **toolname.collect.common.begin.sh
	 * **toolname.collect.**platform**.sh
	 * **toolname.collect.common.end.sh
	 */

	protected static final	String SCRIPT_COMMON = "Common."; //$NON-NLS-1$
	/**
	 * The resulting names are "Common.begin.sh", "<tool>.collect.common.begin.sh",
	 * "<tool>.collect.common.end.sh" and "<tool>.collect.<platform>.sh", all read from the
	 * plug-in's "scripts/" directory.
	 */
	protected static final String SCRIPT_COMMON_BEGIN = SCRIPT_COMMON + "begin" + SCRIPT_SUFFIX; //$NON-NLS-1$
	protected static final String SCRIPT_TYPE =  ".collect."; //$NON-NLS-1$
	protected static final String SCRIPT_BEGIN = SCRIPT_TYPE + "common.begin" + SCRIPT_SUFFIX; //$NON-NLS-1$
	protected static final String SCRIPT_END = SCRIPT_TYPE + "common.end" + SCRIPT_SUFFIX; //$NON-NLS-1$
	private static final Map<String, String> platformMap;

	static {
		// The local system type is mapped to "linux", so a local host is treated as a Linux
		// target.
		platformMap = new HashMap<String, String>(8);
		/* Map RSE system type ids onto the platform names used in script file names. */
		platformMap.put("org.eclipse.rse.systemtype.local", "linux"); //$NON-NLS-1$ //$NON-NLS-2$
		platformMap.put("org.eclipse.rse.systemtype.aix", "aix"); //$NON-NLS-1$ //$NON-NLS-2$
		platformMap.put("org.eclipse.rse.systemtype.powerlinux", "linux"); //$NON-NLS-1$ //$NON-NLS-2$
		platformMap.put("org.eclipse.rse.systemtype.x86linux", "linux"); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/* Platform names used in script file names. */
	private static final String PLATFORM_AIX = "aix"; //$NON-NLS-1$
	private static final String PLATFORM_LINUX = "linux"; //$NON-NLS-1$


	@Override
	protected void createScript(OutputStream out, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 500);

		// The platform comes from the host's system type id; an unmapped id such as a Windows type
		// is used as is, for example "Common.<id>.sh".
		String platform = getDirectory().getHost().getSystemType().getId();

		String mapped = platformMap.get(platform);
		if (mapped != null) {
			/* Unmapped system types keep their id as the platform name. */
			platform = mapped;
		}

		/* **Common.begin.sh */
		copyScript(getPluginFileURL(SCRIPT_DIR + SCRIPT_COMMON_BEGIN), out, progress.newChild(100));

		// The creator checks for cancellation between fragments, so a cancelled script stops after
		// the last complete fragment.
		if (progress.isCanceled()) {
			return;
		}

		/* **Common.**platform**.sh */
		copyScript(getPluginFileURL(SCRIPT_DIR + SCRIPT_COMMON + platform + SCRIPT_SUFFIX), out,
				progress.newChild(100));

		if (progress.isCanceled()) {
			return;
		}
		// A null tool name is turned into the string "null" in the fragment names below.
		String toolName = getToolName();
		/* **toolname.collect.common.begin.sh */
		copyScript(getPluginFileURL(SCRIPT_DIR + toolName + SCRIPT_BEGIN), out,
				progress.newChild(100));

		if (progress.isCanceled()) {
			return;
		}

		/* **toolname.collect.**platform**.sh */
		copyScript(getPluginFileURL(SCRIPT_DIR + toolName + SCRIPT_TYPE + platform + SCRIPT_SUFFIX),
				out, progress.newChild(100));

		if (progress.isCanceled()) {
			return;
		}

		/* **toolname.collect.common.end.sh */
		copyScript(getPluginFileURL(SCRIPT_DIR + toolName + SCRIPT_END), out,
				progress.newChild(100));
	}
}
