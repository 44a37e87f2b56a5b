package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Create a script on the target host which exports a set of environment variables.
 *
 */
public class EnvScriptCreator extends AbstractToolScriptCreator {

	public static final String ENV_SH = "env.sh"; //$NON-NLS-1$

	/** Newline character (EOL). */
	private static final char NEWLINE = '\n';

	/**
	 * The environment variables to be put into the resulting script. The key is the name of a
	 * variable, and the value the value to which the variable should be set. This helper writes
	 * code to export the variables.
	 * 
	 * @see {@link #setEnvironment(Map)}
	 */
	private Map<String, String> _env;

	@Override
	protected void createScript(OutputStream out, IProgressMonitor monitor) throws IOException {
		// When no environment is set, the script is created empty.
		if (_env != null) {
			// Each variable is 100 units; an empty map gives a total of 0, and nothing is written.
			SubMonitor progress = SubMonitor.convert(monitor, 100 * _env.size());
			BufferedWriter output;

			try {
				// Here the fallback goes through setOutputEncoding, so a bad encoding is reset for
				// this creator as well.
				output = new BufferedWriter(new OutputStreamWriter(out, getOutputEncoding()));
			} catch (UnsupportedEncodingException e) {
				Activator.logError(
						"Unsupported output encoding for env script, falling back to default: " //$NON-NLS-1$
								+ getOutputEncoding(), e);
				setOutputEncoding(DEFAULT_OUTPUT_ENCODING);
				output = new BufferedWriter(new OutputStreamWriter(out, getOutputEncoding()));
			}

			StringBuilder buf = new StringBuilder();

			for (Map.Entry<String, String> entry : _env.entrySet()) {
				// One builder is reused for all the variables; it is cleared before each export.
				buf.setLength(0);
				ScriptUtils.export(buf, entry.getKey(), entry.getValue());

				output.write(buf.toString());
				output.write(NEWLINE);

				progress.worked(100);
			}

			// Only the writer's buffer is flushed; the base class's create flushes and closes the
			// remote stream.
			output.flush();
		}

	}

	/**
	 * Set the environment variables to be added to the script.
	 * 
	 * @param environment
	 *            A {@link Map} whose key are the variable name, and whose value is the value to
	 *            which that variable should be set.
	 */
	public void setEnvironment(Map<String, String> environment) {

		_env = environment;
	}
}
