package com.ibm.etools.rad.common.model.verification;

import java.util.HashMap;
import java.util.Map;

/**
 * Own gap (held by no part; written for ActionUtil)): the verification handlers of the
 * core model, by the name of the model interface they verify; actions
 * (com.ibm.etools.rad.model.core.Action) are verified by an ActionVerify.
 */
public class CoreVerificationHandlerStore {

	private static CoreVerificationHandlerStore instance;

	protected final Map handlers = new HashMap();

	protected CoreVerificationHandlerStore() {
		registerHandler("com.ibm.etools.rad.model.core.Action", new ActionVerify());
	}

	public static synchronized CoreVerificationHandlerStore getInstance() {
		if (instance == null)
			instance = new CoreVerificationHandlerStore();
		return instance;
	}

	/** The handler of that model interface name, or null. */
	public Object getHandler(String typeName) {
		return handlers.get(typeName);
	}

	public void registerHandler(String typeName, Object handler) {
		handlers.put(typeName, handler);
	}
}
