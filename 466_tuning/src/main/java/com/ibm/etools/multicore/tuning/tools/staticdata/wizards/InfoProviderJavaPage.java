/*
 * Gives the Java-properties wizard code a host, a temporary folder and Java options, from either a
 * new-session wizard page or an existing session. Each constructor sets only one source; the
 * getters use whichever is set and return null or 0 otherwise.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizardFirstPage;

import java.util.List;
import java.util.Map;

import org.eclipse.rse.core.model.IHost;

public class InfoProviderJavaPage {
	private NewSessionWizardFirstPage _firstPage = null;
	private Session _session = null;

	public InfoProviderJavaPage(NewSessionWizardFirstPage firstPage) {
		_firstPage = firstPage;
	}
	
	public InfoProviderJavaPage(Session session) {
		_session = session;
	}

	public IHost getRuntimeHost() {
		if (null != _firstPage) {
			return _firstPage.getRuntimeHost();	
		}
		if (null != _session) {
			return _session.getRuntimeHost();
		}
		return null;
	}

	public String getTempDataDirectory() {
		if (null != _firstPage) {
			return _firstPage.getTempDir(); 
		}
		if (null != _session) {
			// For a session, its data directory serves as the temporary folder.
			return _session.getDataDirectory(); 
		}
		return null;
	}

	public int getJavaPercent(){
		if (_session != null) {
			Map<String, String> sessionOptions = _session.getSessionOptions();
			JavaOptions options = new JavaOptions(sessionOptions);
			// The stored fraction is turned into a percentage with truncation, e.g. 0.255 gives
			// 25.
			return (int) (options.getProportion() * 100.0);
		}
		return 0;
	}
	
	public List<String> getSelectedJavaPaths(){
		if (_session != null) {
			Map<String, String> sessionOptions = _session.getSessionOptions();
			JavaOptions options = new JavaOptions(sessionOptions);
			return options.getJavaPaths();
		}
		// Without a session there is no selection, and null is returned rather than an empty list.
		return null;
	}
	
	public Session getSession(){
		return _session;
	}
	
}
