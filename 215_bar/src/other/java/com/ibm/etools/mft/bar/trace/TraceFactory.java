package com.ibm.etools.mft.bar.trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Passes trace calls on to every registered trace object.
 *
 */
public class TraceFactory {

    /**
     * Public constant carrying the licence text; it is not read anywhere in this class.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Registration order is call order: every forwarding method walks this list from first to
	 * last, and a duplicate registration gets each call twice.
	 */
	private List fTraceObjects = new ArrayList();
	
    /**
     * Shared instance built once at class load, so the Eclipse logger trace is always the first
     * registered entry.
     */
    public static TraceFactory eINSTANCE = new TraceFactory();
    
    /**
     * Private so that eINSTANCE stays the only factory and every caller shares one list of trace
     * objects.
     */
    private TraceFactory() {
    	// Register the Eclipse logger trace by default
    	register(new EclipseLoggerTrace());
    }
    
    /**
     * No null or duplicate check; a null entry fails inside each forwarding call and is then
     * skipped by its catch.
     */
    public void register(ITrace trace) {
    	fTraceObjects.add(trace);
    }
    
    /**
     * Removes only the first entry equal to the argument, so a trace registered twice stays
     * registered once.
     */
    public void unRegister(ITrace trace) {
    	fTraceObjects.remove(trace);
    }
    
    /**
     * Every forwarding method follows this pattern: one failing trace object is skipped and the
     * rest still get the call; an Error is not caught and stops the loop.
     */
    public void entry(Class className, String methodName) {
    	// Calling register or unRegister from inside a trace callback changes the list during this
    	// walk, and the next call to next() then throws ConcurrentModificationException outside
    	// the try.
    	Iterator iter = fTraceObjects.iterator();
    	while (iter.hasNext()) {
    		ITrace trace = (ITrace) iter.next();
    		try {
    			trace.entry(className, methodName);
    		} catch (Exception e) {
    			// if trace writing fails, happily move onto the next registered trace object
    		}
    	}
    }

	/**
	 * The objects array is passed through as is; each trace object decides how to treat a null
	 * array.
	 */
	public void entry(Class className, String methodName, Object[] objects) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.entry(className, methodName, objects);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}
    
	public void exit(Class className, String methodName) {
	    Iterator iter = fTraceObjects.iterator();
	    while (iter.hasNext()) {
		    ITrace trace = (ITrace) iter.next();
		    try {
			    trace.exit(className, methodName);
		    } catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
		    }
	    }
    }

    public void exit(Class className, String methodName, Object obj) {
	    Iterator iter = fTraceObjects.iterator();
	    while (iter.hasNext()) {
		    ITrace trace = (ITrace) iter.next();
		    try {
			    trace.exit(className, methodName, obj);
		    } catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
		    }
	    }
    }

    public void info(Class className, String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.info(className, message);
			} catch (Exception e) {
				// if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

    public void info(Class className, String message, Object[] objects) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.info(className, message, objects);
            } catch (Exception e) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }

    public void warning(Class className, String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.warning(className, message);
			} catch (Exception e) {
				// if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

	public void warning(String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.warning(message);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

	public void info(String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.info(message);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

	public void warning(Class className, String message, Object[] objects) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.warning(className, message, objects);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

	public void error(String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.error(message);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

	public void error(Class className, String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.error(className, message);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

    public void error(Class className, String message, Object[] objects) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.error(className, message, objects);
            } catch (Exception e) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }

    public void fatal(Class className, String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.fatal(className, message);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

	public void fatal(String message) {
		Iterator iter = fTraceObjects.iterator();
		while (iter.hasNext()) {
			ITrace trace = (ITrace) iter.next();
			try {
				trace.fatal(message);
			} catch (Exception e) {
			    // if trace writing fails, happily move onto the next registered trace object
			}
		}
	}

    public void fatal(Class className, String message, Object[] objects) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.fatal(className, message, objects);
            } catch (Exception e) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }

    /**
     * The message argument is never forwarded; trace objects get only the class and the throwable.
     */
    public void FFDC(Class className, String message, Throwable e) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.FFDC(className, e);
            } catch (Exception e1) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }

    /**
     * Catches Exception as e1 because the name e is already taken by the Throwable parameter.
     */
    public void FFDC(Class className, Throwable e) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.FFDC(className, e);
            } catch (Exception e1) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }

    /**
     * Unlike the Class overload above, this one forwards the message to the trace objects.
     */
    public void FFDC(String className, String message, Throwable e) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.FFDC(className, message, e);
            } catch (Exception e1) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }

    public void FFDC(String className, Throwable e) {
        Iterator iter = fTraceObjects.iterator();
        while (iter.hasNext()) {
            ITrace trace = (ITrace) iter.next();
            try {
                trace.FFDC(className, e);
            } catch (Exception e1) {
                // if trace writing fails, happily move onto the next registered trace object
            }
        }
    }
}
