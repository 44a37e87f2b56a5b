/*
 * Writes a caller-supplied string, followed by one newline, as the whole body of a remote script.
 * The inherited create() opens the remote stream and then calls createScript, so setScriptContents
 * must be called first or the file is left empty.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Create a script that was passed directly in.
 * 
 *
 */
public class StringScriptCreator extends AbstractToolScriptCreator {

	private String _script;
	
	@Override
	protected void createScript(OutputStream out, IProgressMonitor monitor) throws IOException {
		// With no contents nothing is written, but create() has already opened the remote file,
		// which therefore stays empty.
		if (_script == null) {
			return;		}
		
		SubMonitor progress = SubMonitor.convert(monitor);

		OutputStreamWriter output;

		try {
			output = new OutputStreamWriter(out, getOutputEncoding());
		} catch (UnsupportedEncodingException e) {
			Activator.logError(
					"Unsupported output encoding for env script, falling back to default: " //$NON-NLS-1$
							+ getOutputEncoding(), e);
			// The fallback is stored in the creator, so any later script from this instance also
			// uses the default encoding.
			setOutputEncoding(DEFAULT_OUTPUT_ENCODING);
			output = new OutputStreamWriter(out, getOutputEncoding());
		}

		output.write(_script);
		output.write('\n');

		// Flush but don't close: create() owns the stream and closes it after this returns.
		output.flush();
		progress.done();
	}

	/**
	 * @param script The raw script that is being generated.
	 */
	public void setScriptContents(String script) {
		_script = script;
	}

}
