package com.ibm.etools.iwd.ui.internal.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.ui.AbstractUIControl;
import org.junit.Test;

/**
 * The server tools jobs of the IWD UI that run without a workbench: the Servers view's state
 * labels of an appliance, the new server wizard's host field control, and the licence check
 * that every appliance job asks first.
 */
public class IWDServerUIJobsTest {

	@Test
	public void applianceStatesReadAsConnection() {
		IWDServerLabelProvider labels = new IWDServerLabelProvider();
		assertEquals(Messages.LABEL_CONNECTED, labels.getServerStateLabel(server(IServer.STATE_STARTED)));
		assertEquals(Messages.LABEL_DISCONNECTED, labels.getServerStateLabel(server(IServer.STATE_STOPPED)));
		assertEquals(Messages.IWDServerLabelProvider_CONNECTING, labels.getServerStateLabel(server(IServer.STATE_STARTING)));
		// other states keep the server tools' own label
		assertEquals("Stopping", labels.getServerStateLabel(server(IServer.STATE_STOPPING)));
		assertNull(labels.getServerStateLabel(null));
	}

	/** Another server type chosen: the host field is enabled again; the mistake, no event, changes nothing. */
	@Test
	public void hostFieldFollowsTheServerType() {
		IWDServerWizardUIController controller = new IWDServerWizardUIController();
		final List<Map<String, AbstractUIControl.UIControlEntry>> fired = new ArrayList<Map<String, AbstractUIControl.UIControlEntry>>();
		controller.setUIControlListener(new AbstractUIControl.IUIControlListener() {
			public void handleUIControlMapChanged(Map<String, AbstractUIControl.UIControlEntry> controlMap) {
				fired.add(controlMap);
			}
		});
		controller.handlePropertyChanged(null);
		assertTrue(fired.isEmpty());

		controller.handlePropertyChanged(new PropertyChangeEvent(this, "PROP_SERVERTYPE", null, serverType("com.ibm.etools.was.server")));
		assertEquals(1, fired.size());
		AbstractUIControl.UIControlEntry host = fired.get(0).get("PROP_HOSTNAME");
		assertTrue(host.isEnabled());
		assertNull(host.getNewTextValue());
	}

	/** The licence check stays in force: the appliance jobs are refused with its message. */
	@Test
	public void applianceJobsAreRefusedByTheLicenceCheck() {
		String refusal = IWDUIUtil.getDefault().getComponentLicenseInfo(false);
		assertNotNull(refusal);
		assertFalse(refusal.isEmpty());
	}

	private static IServer server(final int state) {
		final IServerType type = serverType("com.ibm.iwd.v10.server.base");
		return (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class<?>[] { IServer.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getServerState".equals(method.getName())) {
							return state;
						}
						return "getServerType".equals(method.getName()) ? type : null;
					}
				});
	}

	private static IServerType serverType(final String id) {
		return (IServerType) Proxy.newProxyInstance(IServerType.class.getClassLoader(), new Class<?>[] { IServerType.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getId".equals(method.getName()) ? id : null;
					}
				});
	}
}
