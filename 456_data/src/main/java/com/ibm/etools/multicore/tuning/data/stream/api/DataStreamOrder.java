package com.ibm.etools.multicore.tuning.data.stream.api;

import java.util.Arrays;
import java.util.List;

/**
 * The order in which the data context pumps stream classes (by class name): host data before host
 * environments and Java properties (which refine the host models); the profile's process stream before the
 * process lists and process environments that refine its processes.
 */
public final class DataStreamOrder {
	private static final String ADAPTER = "com.ibm.etools.multicore.tuning.data.adapter."; //$NON-NLS-1$
	private static final List<String> ORDER = Arrays.asList(
			ADAPTER + "host.HostDataStream", //$NON-NLS-1$
			ADAPTER + "env.HostEnvDataStream", //$NON-NLS-1$
			ADAPTER + "javaproperties.JavaPropertiesDataStream", //$NON-NLS-1$
			ADAPTER + "vpa.VpaSystemDataStream", //$NON-NLS-1$
			ADAPTER + "vpa.VpaProcessDataStream", //$NON-NLS-1$
			ADAPTER + "ps.PsDataStream", //$NON-NLS-1$
			ADAPTER + "env.PsProcessEnvDataStream", //$NON-NLS-1$
			ADAPTER + "env.ProcProcessEnvDataStream", //$NON-NLS-1$
			ADAPTER + "vpa.VpaThreadDataStream", //$NON-NLS-1$
			ADAPTER + "vpa.VpaModuleDataStream"); //$NON-NLS-1$

	private DataStreamOrder() {}

	/** The rank of a stream class, or -1 when it has no place in the order. */
	public static int indexOf(Class<?> streamClass) {
		return indexOf(streamClass.getName());
	}

	/** The rank of a stream class by its name, or -1 when it has no place in the order. */
	public static int indexOf(String streamClassName) {
		return ORDER.indexOf(streamClassName);
	}

	/** Sorts streams by their rank; unranked streams keep their order after the ranked ones. */
	public static void sort(List<IDataStream> streams) {
		java.util.Collections.sort(streams, new java.util.Comparator<IDataStream>() {
			public int compare(IDataStream a, IDataStream b) {
				return rank(a) - rank(b);
			}
			private int rank(IDataStream s) {
				int i = indexOf(s.getClass());
				return i < 0 ? ORDER.size() : i;
			}
		});
	}
}
