package com.ibm.etools.terminal.beans;

import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;

import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

/**
 * The scrolling SWT frame of a host terminal bean: it keeps the bean's properties (the subclass's
 * defaults overlaid by the given ones), builds the bean's children through init() and holds its trace
 * listeners and level.
 */
public abstract class HostTerminal extends ScrolledComposite {
	protected Properties properties;
	protected Vector traceListeners = new Vector();
	protected int traceLevel;

	protected HostTerminal(Composite parent, Properties props, int style) throws PropertyVetoException {
		super(parent, style);
		properties = BeanUtil.combine(initDefaults(), props);
		init();
	}

	protected abstract void init() throws PropertyVetoException;

	protected abstract Properties initDefaults();

	public abstract String getTraceName();

	public void addTraceListener(TraceListener l) {
		traceListeners.addElement(l);
	}

	public void removeTraceListener(TraceListener l) {
		traceListeners.removeElement(l);
	}

	public void setTraceLevel(int level) throws PropertyVetoException {
		traceLevel = level;
	}

	public int getTraceLevel() {
		return traceLevel;
	}

	/** Paint callback for subclasses that listen to their own paint events: the frame itself draws nothing (its screen child paints the host text). */
	public void paintControl(org.eclipse.swt.events.PaintEvent e) {
	}

	/** Gives the keyboard focus to the terminal (the AWT name the bean API keeps). */
	public void requestFocus() {
		setFocus();
	}
}
