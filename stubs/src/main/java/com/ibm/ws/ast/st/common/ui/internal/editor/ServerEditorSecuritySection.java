// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the base of the server editor's
// security section. It takes the application server (AbstractWASServer) of the edited server, fills the
// user id and password fields a subclass creates from it, refills them when the server changes by other
// means than the fields (undo, redo), and checks that an enabled security has a user id and password.
package com.ibm.ws.ast.st.common.ui.internal.editor;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

public class ServerEditorSecuritySection extends ServerEditorSection {
	protected AbstractWASServer wasServer;
	/** Set while the section itself writes the fields, so that their listeners issue no commands. */
	protected boolean updating;
	protected Label[] securityLabels;
	protected Text securityUserIdText;
	protected Text securityPasswdText;
	private PropertyChangeListener listener;

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (server == null)
			return;
		wasServer = (AbstractWASServer) server.loadAdapter(AbstractWASServer.class, null);
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (!updating)
					initialize();
			}
		};
		server.addPropertyChangeListener(listener);
	}

	public void dispose() {
		if (server != null && listener != null)
			server.removePropertyChangeListener(listener);
		super.dispose();
	}

	/** Fills the fields from the server. */
	protected void initialize() {
		if (wasServer == null)
			return;
		updating = true;
		if (securityUserIdText != null) {
			String userId = wasServer.getSecurityUserId();
			securityUserIdText.setText(userId == null ? "" : userId); //$NON-NLS-1$
		}
		if (securityPasswdText != null) {
			String passwd = wasServer.getSecurityPasswd();
			securityPasswdText.setText(passwd == null ? "" : passwd); //$NON-NLS-1$
		}
		updating = false;
		setErrorMessage(getValidationErrMsg());
	}

	/** The problem with the security settings, or null when there is none. */
	protected String getValidationErrMsg() {
		if (wasServer == null || !wasServer.isSecurityEnabled())
			return null;
		String userId = wasServer.getSecurityUserId();
		if (userId == null || userId.trim().length() == 0)
			return WebSphereServerCommonUIPlugin.getResourceStr("E-SecurityUserIdMissing"); //$NON-NLS-1$
		String passwd = wasServer.getSecurityPasswd();
		if (passwd == null || passwd.length() == 0)
			return WebSphereServerCommonUIPlugin.getResourceStr("E-SecurityPasswdMissing"); //$NON-NLS-1$
		return null;
	}
}
