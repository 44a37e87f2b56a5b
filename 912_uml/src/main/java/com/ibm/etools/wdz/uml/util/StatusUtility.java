package com.ibm.etools.wdz.uml.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/** Statuses of the transformation's checks. */
public class StatusUtility {

	/** Status codes of a context validation (one bit for each part found wrong). */
	public static final int INVALID_SOURCE = 1;
	public static final int INVALID_TARGET = 2;
	public static final int INVALID_PROPERTIES = 4;

	private StatusUtility() {
	}

	/**
	 * The status of a transform context's validation: OK when source, target and properties are all
	 * right; otherwise an error whose code has a bit for each wrong part and whose children give the
	 * messages of the wrong source and target.
	 */
	public static IStatus createTransformContextValidationStatus(String pluginId, boolean sourceOk, String sourceMessage,
			boolean targetOk, String targetMessage, boolean propertiesOk) {
		if (sourceOk && targetOk && propertiesOk)
			return new Status(IStatus.OK, pluginId, 0, "", null); //$NON-NLS-1$
		int code = (sourceOk ? 0 : INVALID_SOURCE) | (targetOk ? 0 : INVALID_TARGET) | (propertiesOk ? 0 : INVALID_PROPERTIES);
		StringBuffer message = new StringBuffer();
		MultiStatus status = new MultiStatus(pluginId, code, new IStatus[0], "", null); //$NON-NLS-1$
		if (!sourceOk) {
			status.add(new Status(IStatus.ERROR, pluginId, INVALID_SOURCE, sourceMessage, null));
			message.append(sourceMessage);
		}
		if (!targetOk) {
			status.add(new Status(IStatus.ERROR, pluginId, INVALID_TARGET, targetMessage, null));
			if (message.length() > 0)
				message.append(' ');
			message.append(targetMessage);
		}
		MultiStatus result = new MultiStatus(pluginId, code, status.getChildren(), message.toString(), null);
		return result;
	}
}
