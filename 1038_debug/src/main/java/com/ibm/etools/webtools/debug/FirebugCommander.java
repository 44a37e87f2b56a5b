/*
 * Turns plugin actions into command strings for Firebug and hands each one to a shared string
 * acceptor. The commands open a page, ask for a reload, quit, or list the URL patterns to watch.
 * Open and quit clear anything still queued before they put, while watch and tryReloading only
 * put. The instance registers itself as a property listener on the plugin when it is built, and
 * sends the watch list again whenever a urlPatterns change arrives.
 */
package com.ibm.etools.webtools.debug;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Present an interface for issuing commands to Firebug.
 * Every command results in a JSON-like string being put
 * on the update acceptor.
 *
 */
public class FirebugCommander implements IPropertyChangeListener {
	/**
	 * Receives every command and also serves as the lock in clearAndPut, so all writers must share
	 * this same object.
	 */
	private IStringAcceptor _update_acceptor;
	/**
	 * True only when the plugin instance exists, the plugin is debugging, and the firebug debug
	 * option equals true in any letter case; it gates the console traces.
	 */
	private static boolean debug() {
		String debugOption = "com.ibm.etools.webtools.debug/debug/firebug"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debugOption);
		if (FireclipsePlugin.getInstance()!= null && FireclipsePlugin.getInstance().isDebugging() && "true".equalsIgnoreCase(optionValue)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * The plugin instance must already exist here, or the registration call throws
	 * NullPointerException.
	 */
	public FirebugCommander(IStringAcceptor update_acceptor) {
		_update_acceptor = update_acceptor;
		FireclipsePlugin.getInstance().addPropertyChangeListener(this);
	}
	
	/**
	 * Each pattern is quoted and followed by a comma and newline, so the patterns a and b give
	 * "a",\n"b",\n before the closing bracket, and an empty array gives an empty list.
	 */
	public void watch(String[] patterns) {
		String json = "{command: \"watch\", \n" + //$NON-NLS-1$
				"patterns: [\n";//$NON-NLS-1$					
		for (int i = 0; i < patterns.length; i++) {
			json += "\"" + patterns[i] + "\",\n";//$NON-NLS-1$//$NON-NLS-2$					
		}

		json += "]\n }";//$NON-NLS-1$
		_update_acceptor.put(json);
	}
	public void open(String href) {
		String json = "{command: \"open\", href: \"" + href + "\"}";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		clearAndPut(json);
		FireclipsePlugin.getInstance().addURLPattern(getURLPattern(href));
	}
		
	public void tryReloading(IResource res) {
		String href = FireclipsePlugin.getLaunchURLSpecFor(res);
		
		String msg = "{"; //$NON-NLS-1$
		msg += "command: \"tryReloading\", "; //$NON-NLS-1$
		msg += "href: \"" + href; //$NON-NLS-1$
		msg += "\"}"; //$NON-NLS-1$
		
		_update_acceptor.put(msg);
		
		if (debug()) {
			System.out.println("FirebugCommander sent " + msg); //$NON-NLS-1$
		}
		FireclipsePlugin.getInstance().addURLPattern(getURLPattern(href));
	}
	
	public void quit() {
		String jsonQuit = "{command: \"quitApplication\" }";//$NON-NLS-1$
		clearAndPut(jsonQuit);
	}

	/**
	 * Holding the acceptor's monitor keeps clear and put together, so another writer that locks
	 * the acceptor cannot slip a command in between them.
	 */
	protected void clearAndPut(String json) {
		synchronized (_update_acceptor) {
			_update_acceptor.clear();
			_update_acceptor.put(json);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Only urlPatterns is handled, and its new value must be a String array or the cast throws
		// ClassCastException.
		if (event.getProperty() == "urlPatterns") { //$NON-NLS-1$
			String[] patterns = (String[]) event.getNewValue();
			this.watch(patterns);
			if (debug()) {
				System.out.println("LaunchFirefoxAction got event urlPatterns with newValue:" + event.getNewValue()); //$NON-NLS-1$
			}
		}
	}

	public String getURLPattern(String href) {
		String patt;
		String [] segs = href.split("/"); //$NON-NLS-1$
		patt = segs[0] + "/" + segs[1] + "/" + segs[2] + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return patt;
	}
}
