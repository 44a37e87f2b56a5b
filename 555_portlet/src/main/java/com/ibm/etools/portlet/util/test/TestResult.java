package com.ibm.etools.portlet.util.test;

/**
 * Collects failure text across checks. size counts only failures added through addMessage(String),
 * which is what callers test to decide pass or fail.
 */
public class TestResult {
	
	private StringBuffer buffer = new StringBuffer();
	private int size = 0;

	/**
	 * Adds the message.
	 * 
	 * @param msg the msg
	 */
	public void addMessage(String msg) {
		buffer.append("\n\t"+msg+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		size++;	
	}
	
	/**
	 * Adds the message.
	 * 
	 * @param msg the msg
	 * @param expectedValue the expected value
	 * @param actualValue the actual value
	 */
	public void addMessage(String msg, String expectedValue, String actualValue) {
		// This form does not increment size, so a message added this way alone will not make a
		// size-based check fail.
		buffer.append("\n\t"+msg+":\n\t\tExpected value: "+expectedValue+"\n\t\tActual value: "+actualValue+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	
	}

	/**
	 * Adds the sub task.
	 * 
	 * @param name the name
	 */
	public void addSubTask(String name) {
		buffer.append("\n\n"+name+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}	
	
	/**
	 * Gets the result.
	 * 
	 * @return the result
	 */
	public String getResult() {
		return buffer.toString();
	}
	
	/**
	 * Checks if is empty.
	 * 
	 * @return true, if is empty
	 */
	public boolean isEmpty() {
		// True only when nothing at all, including sub-task headers, has been appended; it can be
		// false while size() is still 0.
		if (buffer.length()==0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Size.
	 * 
	 * @return the int
	 */
	public int size() {
		return size;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return buffer.toString();
	}

}
