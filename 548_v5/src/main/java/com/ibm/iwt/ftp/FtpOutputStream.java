package com.ibm.iwt.ftp;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream of an FTP data connection (old web tooling FTP client, in no part; written for the portal FTP
 * export engine that sends files through it): in binary mode the bytes go as they are; in ASCII mode each
 * line end (LF, or CR LF) goes as the network line end CR LF.
 */
public class FtpOutputStream extends FilterOutputStream {
	private final boolean binary;
	private int last = -1;

	public FtpOutputStream(OutputStream out, boolean binary) {
		super(out);
		this.binary = binary;
	}

	public void write(int b) throws IOException {
		if (!binary && b == '\n' && last != '\r')
			out.write('\r');
		out.write(b);
		last = b;
	}

	public void write(byte[] b, int off, int len) throws IOException {
		if (binary) {
			out.write(b, off, len);
			return;
		}
		for (int i = off; i < off + len; i++)
			write(b[i]);
	}
}
