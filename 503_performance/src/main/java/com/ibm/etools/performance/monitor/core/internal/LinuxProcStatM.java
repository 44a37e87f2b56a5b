/*
 * Parses the seven whitespace-separated integers of a Linux /proc/<pid>/statm line into public
 * fields, in the order size, resident, shared, trs, drs, lrs, dt. create returns null if the file
 * cannot be opened or read. toString lists all seven as name=value pairs.
 */
package com.ibm.etools.performance.monitor.core.internal;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public final class LinuxProcStatM {

	public final int size;
	public final int resident;
	public final int shared;
	public final int trs;
	public final int drs;
	public final int lrs;
	public final int dt;
	
	private LinuxProcStatM(int size, int resident, int shared, int trs,
			int drs, int lrs, int dt) {
		super();
		this.size = size;
		this.resident = resident;
		this.shared = shared;
		this.trs = trs;
		this.drs = drs;
		this.lrs = lrs;
		this.dt = dt;
	}


	@Override
	public String toString() {
		return "size=" + size + ", resident=" + resident + ", shared=" + shared +  //$NON-NLS-4$//$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$
				", trs=" + trs + ", drs=" + drs + ", lrs=" + lrs + ", dt=" + dt;  //$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$
	}
	
	public static LinuxProcStatM create() {
		// 'self' resolves to the calling process's own /proc entry.
		return create("self"); //$NON-NLS-1$
	}
	
	/**
	 * pid is put into the path as given, so create("1234") reads /proc/1234/statm; the values are
	 * page counts as the kernel reports them.
	 */
	public static LinuxProcStatM create(String pid) {
		BufferedReader rdr = null;
		try {
			rdr = new BufferedReader(new FileReader("/proc/" + pid + "/statm")); //$NON-NLS-2$//$NON-NLS-1$
			String line = rdr.readLine();
			StringTokenizer st = new StringTokenizer(line);
			// Each token is parsed as an int, strictly in field order.
			int size = Integer.parseInt(st.nextToken());
			int resident = Integer.parseInt(st.nextToken());
			int shared = Integer.parseInt(st.nextToken());
			int trs = Integer.parseInt(st.nextToken());
			int drs = Integer.parseInt(st.nextToken());
			int lrs = Integer.parseInt(st.nextToken());
			int dt = Integer.parseInt(st.nextToken());
			return new LinuxProcStatM(size,resident,shared,trs,drs,lrs,dt);
		} catch (IOException e) {
			return null;
		} finally {
			if (rdr != null) {
				try {
					rdr.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
