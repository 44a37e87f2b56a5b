// Stand-in for Host On-Demand's trace event (com.ibm.eNetwork.beans.HOD.trace.TraceEvent): the source,
// the kind of entry (0 trace-level change, 1 message, 4 message, 5 exception, 6 log, 12 ...) and its data.
package com.ibm.eNetwork.beans.HOD.trace;

public class TraceEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final int type;
	private final Object[] data;

	public TraceEvent(Object source, TraceProducer producer, int type, Object... data) {
		super(source);
		this.type = type;
		this.data = data;
	}

	public int getType() { return type; }
	public Object[] getData() { return data; }
}
