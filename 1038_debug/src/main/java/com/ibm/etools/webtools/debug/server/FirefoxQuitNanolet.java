package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.IStringAcceptor;

public class FirefoxQuitNanolet extends Nanolet {

	private IStringAcceptor versionAcceptor;

	
	public FirefoxQuitNanolet(String urlPattern, IStringAcceptor versionAcceptor) {
		super("FirefoxQuit", urlPattern);
		this.versionAcceptor = versionAcceptor;
	}

	@Override
	public NanoletResponse serve(String uri) {
		synchronized (versionAcceptor) {
			versionAcceptor.clear();
			versionAcceptor.put("quit");
		}
		
		FireclipsePlugin.getDefault().setConnectedFirebugVersion(null);

		if (debug()) {
			System.out.println(getClass().getName() + " put quit");
		}
		return new NanoletResponse(NanoletResponse.OK, "text/plain", //$NON-NLS-1$
				"Ok, be that way");
	}

}
