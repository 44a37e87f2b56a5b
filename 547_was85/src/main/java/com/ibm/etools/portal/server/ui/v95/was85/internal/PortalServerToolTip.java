/*
 * Adds a line to the server tooltip when the server adapts to IWPServer and auto-login is turned
 * off; for any other server the tooltip gets nothing from this class.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.internal.provisional.IServerToolTip;

public class PortalServerToolTip implements IServerToolTip {

	  public PortalServerToolTip() {
	    super();
	  }
	  
	  /*
	   * @see IServerToolTip#createContent(Composite, IServer)
	   */
	  public void createContent(Composite parent, IServer server) {
      IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
      if (wpServer != null && !wpServer.isUseAutoLogin() ) {
        // Non-editable text with the parent's background, so it reads as a label inside the
        // tooltip.
        Text wasInfo = new Text(parent, SWT.NONE);
        wasInfo.setEditable(false);
        wasInfo.setText(WPSCommonUIPlugin.getResourceStr("L-AutoLoginInfo"));
        wasInfo.setBackground(parent.getBackground());
      }
	  }
}
