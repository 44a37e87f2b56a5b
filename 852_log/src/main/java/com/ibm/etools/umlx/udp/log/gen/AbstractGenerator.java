package com.ibm.etools.umlx.udp.log.gen;

import com.ibm.etools.umlx.udp.log.data.LogData;

import java.util.Iterator;
import java.util.List;

/**
 * This class is the representation of the processor responsible of processing
 * a set of logs associated with a specific udp class.
 * 
 *
 */
public abstract class AbstractGenerator {

	protected Object target = null;
	private int numberOfLogElements;
	private GenericDispatcher dispatcher;
	
	public AbstractGenerator(Object t){
		super();
		// Sends each log entry to a "generate" method of this object through the dispatcher.
		dispatcher = new GenericDispatcher(this,"generate");
		this.target=t;
	}
	
	/**
	 * Does nothing when there is no target; otherwise before() runs once, then each entry is
	 * dispatched in list order, then after() runs once.
	 */
	public void generate(List l/*of LogData*/) {
		if (this.target!=null){
			numberOfLogElements = l.size();
			this.before();
			for(Iterator i= l.iterator();i.hasNext();){
				LogData ld = (LogData)i.next();
				dispatcher.dispatch(ld);
			}
			this.after();
		}
	}

	public void setTarget(Object t){
		this.target = t;
	}
	
	/**
	 * Pads the number with zeros. Example: 10 entries and sequence 5 gives 10 - ceil(ln 5) + 1 =
	 * 10 - 2 + 1 = 9 zeros.
	 */
	protected String prettyPrintSequence(int sequenceNumber){
		StringBuffer sb = new StringBuffer(2);
		// The count uses the natural log and the number of entries, not the digit count of the
		// largest sequence.
		int diff = numberOfLogElements - (int)Math.ceil(Math.log(sequenceNumber))+1;
		for(int i = 0;i<diff;i++)sb.append('0');
		sb.append(sequenceNumber);
		return sb.toString();
	}
	
	protected abstract void before();
	protected abstract void after();
}
