/*
 * Stand-in for the pattern capture model's Groups (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;
import org.eclipse.emf.common.util.EList;

public class Groups extends CaptureObject {

	public EList<GroupType> getGroup() {
		return list("group");
	}
}
