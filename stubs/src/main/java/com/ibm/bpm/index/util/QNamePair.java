// Stand-in for the BPM index framework's qualified name pair (com.ibm.bpm.index.util.QNamePair, the
// maker's library): an indexed element as the qualified name of its type and its own qualified
// name, compared by both.
package com.ibm.bpm.index.util;

public class QNamePair {

	public final QName type;
	public final QName name;

	public QNamePair(QName type, QName name) {
		this.type = type;
		this.name = name;
	}

	public boolean equals(Object o) {
		if (!(o instanceof QNamePair))
			return false;
		QNamePair p = (QNamePair) o;
		return (type == null ? p.type == null : type.equals(p.type)) && (name == null ? p.name == null : name.equals(p.name));
	}

	public int hashCode() {
		return (type == null ? 0 : type.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
	}

	public String toString() {
		return type + " " + name; //$NON-NLS-1$
	}
}
