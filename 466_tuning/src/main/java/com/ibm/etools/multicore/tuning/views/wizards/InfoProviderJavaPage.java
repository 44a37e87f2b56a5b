/*
 * Supplies the Java wizard page with the runtime host, a temporary directory, a Java percent and
 * selected Java paths. These come either from the new-session wizard's first page or from an
 * existing Session, whichever constructor was used. Only a Session provides the percent and paths;
 * a page-backed provider returns 0 and null for them.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.JavaOptions;
import com.ibm.etools.multicore.tuning.model.Session;

import java.util.List;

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
		if (_firstPage != null) {
			return _firstPage.getRuntimeHost();
		}
		else if (_session != null) {
			return _session.getRuntimeHost();
		}
		
		return null;
	}
	
	public String getTempDataDirectory() {
		if (_firstPage != null) {
			return _firstPage.getTempDir();
		}
		else if (_session != null) {
			return _session.getDataDirectory();
		}
		
		return null;
	}
	
	public int getJavaPercent() {
		if (_session != null) {
			JavaOptions javaOptions = _session.getJavaOptions();
			if (javaOptions != null) {
				// For example, 0.25 gives 25; the cast truncates, so 0.257 also gives 25.
				return (int)(javaOptions.getPercent() * 100.0);
			}
		}
		
		return 0;
	}
	
	public List<String> getSelectedJavaPaths() {
		if (_session != null) {
			JavaOptions javaOptions = _session.getJavaOptions();
			if (javaOptions != null) {
				return javaOptions.getJavaPaths();
			}
		}
		
		return null;
	}
	
	public Session getSession() {
		return _session;
	}
}
