/*
 * Opens a DOH test page in a workbench browser on behalf of the server tooling. supports accepts a
 * launchable only when it is a DohLaunchable whose getURL() is not null. launch joins that
 * launchable's base URL string and path into one address and opens it in a new browser that has a
 * navigation bar. Any exception during launch comes back as an error status and is not thrown.
 */
package com.ibm.etools.webtools.doh.ui.internal.launch;

import com.ibm.etools.webtools.doh.core.internal.launch.DohLaunchable;
import com.ibm.etools.webtools.doh.ui.internal.DohActivator;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;

/**
 * Client for launching Dojo Unit Testing framework (DOH) tests in a web
 * browser.
 * 
 */
public class DohTestClient extends ClientDelegate {

        /**
         * A null or foreign launchable fails the instanceof test and is rejected before the cast,
         * so the cast below cannot fail.
         */
        public boolean supports(IServer server, Object launchable, String launchMode) {

                if (!(launchable instanceof DohLaunchable))
                        return false;

                // if the launchable does not have a URL, it's bogus.
                if (((DohLaunchable) launchable).getURL() != null)
                        return true;
                return false;
        }

        public IStatus launch(IServer server, Object launchable, String launchMode, ILaunch launch) {

                try {

                        DohLaunchable remoteHttp = (DohLaunchable) launchable;

                        // The address is a plain concatenation with no separator added, so any
                        // slash has to come from the parts; for example, base "B/" and path
                        // "t.html" give "B/t.html".
                        StringBuffer sb = new StringBuffer();
                        sb.append(remoteHttp.getBaseUrlString());
                        sb.append(remoteHttp.getPath());

                        IWorkbenchBrowserSupport browserSupport = DohActivator.getDefault()
                                        .getWorkbench().getBrowserSupport();

                        IWebBrowser browser = browserSupport.createBrowser(
                                        IWorkbenchBrowserSupport.NAVIGATION_BAR, null, null, null);

                        // new URL throws MalformedURLException when the joined string is not a
                        // valid URL; the catch below turns that into an error status.
                        browser.openURL(new URL(sb.toString()));

                        // Success is reported as null rather than as an OK status object, so
                        // callers must treat null as success.
                        return null;
                } catch (Exception e) {
                        // The message embeds the server and launchable through their toString, and
                        // the original exception is kept as the status cause.
                        return new Status(
                                        IStatus.ERROR,
                                        "com.ibm.etools.webtools.doh.ui", "Failure to launch TestClient. server=" + server + "; launchable=" + launchable, e);  //$NON-NLS-1$//$NON-NLS-2$
                }
        }
}
