package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An OutputStreamWriter whose encoding is chosen from the file's name, falling back
 * to the default encoding of the file's system, or to the given fallback charset
 * if that encoding is not valid.
 */
public class ToolFileWriter extends OutputStreamWriter {

	public ToolFileWriter(IToolFile file, String charsetName, IProgressMonitor monitor) throws IOException {
		super(file.getOutputStream(monitor), charsetName);
	}

	public ToolFileWriter(IToolFile file, Charset cs, IProgressMonitor monitor) throws IOException {
		super(file.getOutputStream(monitor), cs);
	}

	/**
	 * The stream is opened before the encoding is chosen; a name-based encoding from
	 * getNamedEncoding takes precedence over the fallback.
	 */
	public static ToolFileWriter create(IToolFile file, Charset fallback, IProgressMonitor monitor)
			throws IOException {
		OutputStream out = file.getOutputStream(monitor);
		String fallbackEncoding = file.getDefaultSystemEncoding(fallback.name());
		try {
			// check that fallbackEncoding is well formed
			Charset.forName(fallbackEncoding);
		} catch (IllegalArgumentException e) {
			// it's not, so fall back to the default again
			fallbackEncoding = fallback.name();
		}
		String encoding = UNIXPathUtils.getNamedEncoding(file.getName(), fallbackEncoding);
		return new ToolFileWriter(out, Charset.forName(encoding));
	}

	private ToolFileWriter(OutputStream out, Charset cs) {
		super(out, cs);
	}
}
