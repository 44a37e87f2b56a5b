package com.ibm.etools.iseries.app.model.internal;

import com.ibm.etools.systems.application.util.AbstractRuntimeProxy;

/**
 * The runtime support of the iSeries application model: one instance, whose logger the model
 * plug-in sets when it starts (log calls before that are dropped).
 */
public class ISeriesModelRuntimeProxy extends AbstractRuntimeProxy {

	private static ISeriesModelRuntimeProxy instance;

	private ISeriesModelRuntimeProxy() {
		super();
	}

	public static synchronized ISeriesModelRuntimeProxy getInstance() {
		if (instance == null)
			instance = new ISeriesModelRuntimeProxy();
		return instance;
	}
}
