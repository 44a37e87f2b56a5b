package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An InputStreamReader whose encoding is chosen from the file's name, falling back
 * to the default encoding of the file's system, or to the given fallback charset
 * if that encoding is not valid.
 */
public class ToolFileReader extends InputStreamReader {

	public ToolFileReader(IToolFile file, String charsetName, IProgressMonitor monitor) throws IOException {
		super(file.getInputStream(monitor), charsetName);
	}

	public ToolFileReader(IToolFile file, Charset cs, IProgressMonitor monitor) throws IOException {
		super(file.getInputStream(monitor), cs);
	}

	/**
	 * The stream is opened before the encoding is chosen; a name-based encoding from
	 * getNamedEncoding takes precedence over the fallback.
	 */
	public static ToolFileReader create(IToolFile file, Charset fallback, IProgressMonitor monitor)
			throws IOException {
		InputStream in = file.getInputStream(monitor);
		String fallbackEncoding = file.getDefaultSystemEncoding(fallback.name());
		try {
			// check that fallbackEncoding is well formed
			Charset.forName(fallbackEncoding);
		} catch (IllegalArgumentException e) {
			// it's not, so fall back to the default again
			fallbackEncoding = fallback.name();
		}
		String encoding = UNIXPathUtils.getNamedEncoding(file.getName(), fallbackEncoding);
		return new ToolFileReader(in, Charset.forName(encoding));
	}

	private ToolFileReader(InputStream in, Charset cs) {
		super(in, cs);
	}

}
