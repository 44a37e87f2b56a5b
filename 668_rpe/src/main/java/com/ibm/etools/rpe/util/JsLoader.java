package com.ibm.etools.rpe.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.osgi.framework.Bundle;

/**
 * Written (in no part): loads the JavaScript snippets the editor runs in its design pane browser from a
 * bundle (js/...), filling the placeholders {0}, {1}, ... with the given arguments.
 */
public class JsLoader {

	/**
	 * @param bundle the bundle holding the script
	 * @param path the script's path inside the bundle, e.g. "js/page/DefineEditorFunction.js"
	 * @param args the values for the placeholders {0}, {1}, ... (String.valueOf of each); none or null for a script without placeholders
	 * @return the script text with the placeholders filled, or null when the bundle has no such script
	 */
	public static String getScript(Bundle bundle, String path, Object... args) {
		URL url = bundle.getEntry(path);
		if (url == null) {
			return null;
		}
		String script;
		try {
			InputStream in = url.openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				script = new String(out.toByteArray(), "UTF-8"); //$NON-NLS-1$
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				script = script.replace("{" + i + "}", String.valueOf(args[i])); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return script;
	}
}
