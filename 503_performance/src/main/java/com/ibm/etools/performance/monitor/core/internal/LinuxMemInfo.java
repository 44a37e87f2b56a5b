/*
 * Takes a snapshot of system memory by running free -b and parsing its memory line into six
 * counts. create returns null when the command cannot be run or waiting for it is interrupted.
 */
package com.ibm.etools.performance.monitor.core.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public final class LinuxMemInfo {

	public final long total;
	public final long used;
	public final long free;
	public final long shared;
	public final long buffers;
	public final long cache;

	
	private LinuxMemInfo(long total, long used, long free, long shared,
			long buffers, long cache) {
		super();
		this.total = total;
		this.used = used;
		this.free = free;
		this.shared = shared;
		this.buffers = buffers;
		this.cache = cache;
	}


	public static LinuxMemInfo create() {
		LinuxMemInfo mi = null;
		BufferedReader rdr = null;
		try {
			// The -b option makes free report bytes, so every field is a byte count.
			Process p = Runtime.getRuntime().exec("/usr/bin/free -b"); //$NON-NLS-1$
			p.waitFor();

			rdr = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = rdr.readLine();

			// second line holds the memory figures
			line = rdr.readLine();
			StringTokenizer st = new StringTokenizer(line);
			// Skips the row label, then reads the columns in the order total, used, free, shared,
			// buffers, cache; for 'Mem: 100 60 40 0 5 20' total is 100 and cache is 20.
			st.nextToken();
			mi = new LinuxMemInfo(Long.parseLong(st.nextToken()),
					Long.parseLong(st.nextToken()),
					Long.parseLong(st.nextToken()),
					Long.parseLong(st.nextToken()),
					Long.parseLong(st.nextToken()),
					Long.parseLong(st.nextToken()));

			return mi;
		} catch (IOException e) {
			// no memory information available
		} catch (InterruptedException e) {
			// no memory information available
		} finally {
			if (rdr != null) {
				try {
					rdr.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}

		return mi;
	}
}
