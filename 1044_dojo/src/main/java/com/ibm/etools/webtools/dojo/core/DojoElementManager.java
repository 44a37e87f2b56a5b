package com.ibm.etools.webtools.dojo.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;

/**
 * Reads facts about a Dojo source tree (the Dojo core plug-in is in no part; written with the member the setup pages
 * call).
 */
public class DojoElementManager {

	private static final Pattern PACKAGE_VERSION = Pattern.compile("\"version\"\\s*:\\s*\"([^\"]+)\""); //$NON-NLS-1$
	private static final Pattern KERNEL_VERSION = Pattern.compile("major\\s*:\\s*(\\d+)\\s*,\\s*minor\\s*:\\s*(\\d+)\\s*,\\s*patch\\s*:\\s*(\\d+)"); //$NON-NLS-1$

	private DojoElementManager() {
	}

	/**
	 * Sets the root's version from its dojo/package.json ("version") or, for Dojo before 1.7, from
	 * dojo/_base/_loader/bootstrap.js or dojo/_base/kernel.js (major/minor/patch); the root's version stays as it
	 * is when none is found.
	 */
	public static void addDojoVersion(DojoElement root, IImportStructureProvider provider) {
		DojoElement dojoRoot = DojoConfigurationManager.getDojoRoot(root, provider);
		DojoElement dojo = dojoRoot == null ? null : dojoRoot.getChild("dojo", provider); //$NON-NLS-1$
		if (dojo == null) {
			return;
		}
		String text = read(dojo, provider, "package.json"); //$NON-NLS-1$
		Matcher m = text == null ? null : PACKAGE_VERSION.matcher(text);
		if (m != null && m.find()) {
			root.setVersion(new DojoVersion(m.group(1)));
			return;
		}
		DojoElement base = dojo.getChild("_base", provider); //$NON-NLS-1$
		if (base == null) {
			return;
		}
		text = read(base, provider, "kernel.js"); //$NON-NLS-1$
		if (text == null) {
			DojoElement loader = base.getChild("_loader", provider); //$NON-NLS-1$
			text = loader == null ? null : read(loader, provider, "bootstrap.js"); //$NON-NLS-1$
		}
		m = text == null ? null : KERNEL_VERSION.matcher(text);
		if (m != null && m.find()) {
			root.setVersion(new DojoVersion(m.group(1) + "." + m.group(2) + "." + m.group(3))); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static String read(DojoElement folder, IImportStructureProvider provider, String fileName) {
		DojoElement file = folder.getChild(fileName, provider);
		if (file == null || file.isDirectory()) {
			return null;
		}
		InputStream in = provider.getContents(file.getDojoElementObject());
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8"); //$NON-NLS-1$
		} catch (IOException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
