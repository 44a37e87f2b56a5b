/*
 * Answers two property tests for a Session by handing the session's runtime host to X86LinuxUtil.
 * A receiver that is not a Session, or any other property name, gives false, and the args and
 * expected value are never read.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.util.X86LinuxUtil;

import org.eclipse.core.expressions.PropertyTester;

/**
 * A property tester handler to determine session-related statuses and states.
 * 
 */
public class SessionPropertyTester extends PropertyTester {

	private static final String IS_X86_LINUX = "isX86Linux"; //$NON-NLS-1$
	private static final String IS_LOCAL_X86_LINUX = "isLocalX86Linux"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (! (receiver instanceof Session)) {
			return false;
		}
		
		Session session = (Session) receiver;
		
		if (property.equals(IS_X86_LINUX)) {
			return X86LinuxUtil.isX86Linux(session.getRuntimeHost());
		} else if (property.equals(IS_LOCAL_X86_LINUX)) {
			return X86LinuxUtil.isLocalLinux(session.getRuntimeHost());
		} else {
			return false;
		}
	}
}
