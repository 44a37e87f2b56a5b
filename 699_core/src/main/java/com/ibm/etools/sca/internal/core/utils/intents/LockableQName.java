package com.ibm.etools.sca.internal.core.utils.intents;

import javax.xml.namespace.QName;

/**
 * An intent's qualified name with a lock flag: a locked intent is one the user may not remove
 * (for example, one required by the enclosing element).
 */
public class LockableQName {

	private final QName qname;

	private boolean locked;

	public LockableQName(QName qname, boolean locked) {
		this.qname = qname;
		this.locked = locked;
	}

	public QName getQname() {
		return qname;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
