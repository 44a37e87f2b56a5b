/*
 * Turns a subclass's byte stream into a buffered character reader in the encoding given at
 * construction, or UTF-8 when that is null. If the JVM does not support the named encoding, the
 * reader falls back to UTF-8 instead of failing.
 */
package com.ibm.etools.multicore.tuning.data.stream.impl;

import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/** Base of the readable collected files: reads them in the encoding given (UTF-8 when none). */
public abstract class AbstractInputStreamReadable implements IInputStreamReadable {
	private static final String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$
	private final String _encoding;

	protected AbstractInputStreamReadable(String encoding) {
		_encoding = encoding;
	}

	public String getEncoding() {
		return _encoding != null ? _encoding : DEFAULT_ENCODING;
	}

	public InputStreamReader getBufferedInputStreamReader() throws IOException {
		BufferedInputStream in = new BufferedInputStream(getInputStream());
		try {
			return new InputStreamReader(in, getEncoding());
		} catch (UnsupportedEncodingException e) {
			// The same buffered stream is reused, so nothing is reopened, but getEncoding still
			// returns the unsupported name.
			return new InputStreamReader(in, DEFAULT_ENCODING);
		}
	}
}
