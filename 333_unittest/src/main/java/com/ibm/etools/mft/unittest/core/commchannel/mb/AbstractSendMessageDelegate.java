package com.ibm.etools.mft.unittest.core.commchannel.mb;

import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.wbit.comptest.common.PropertyConstants;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wbit.comptest.common.models.Property;
import com.ibm.wbit.comptest.common.models.deployment.DeploymentLocation;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;
import com.ibm.wbit.comptest.common.models.parm.ParmFactory;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Base class for delegates to send request messages
 *
 */
public abstract class AbstractSendMessageDelegate implements PropertyConstants {
	private InputNodeInvocationEvent fEvent;
	private FlowTestScope fTestScope;
	private TestMsgFlow fTestMsgFlow;
	private MBMonitorSession fSession = null;
	
	/**
	 * @param event
	 * @param session
	 * @param testScope
	 * @param testMsgFlow
	 */
	public AbstractSendMessageDelegate(InputNodeInvocationEvent event, MBMonitorSession session, 
			FlowTestScope testScope, TestMsgFlow testMsgFlow) {
		this.fEvent = event;
		this.fSession = session;
		this.fTestScope = testScope;
		this.fTestMsgFlow = testMsgFlow;
	}
	
	/**
	 * @return resource set for models
	 */
	public ResourceSet getResourceSet() {
		return getSession().getContext().getResourceSet();
	}
	
	/**
	 * @return MB monitor session
	 */
	protected MBMonitorSession getSession() {
		return this.fSession;
	}
	
	/**
	 * @return current broker archive in the test scope
	 */
	public BrokerArchiveFile getBrokerArchive() {
		// Returns null when the scope has no "barFile" property, so callers must handle a missing
		// archive.
		Property barFileProperty = getTestScope().getProperty("barFile");
		if (barFileProperty == null) {
			return null;
		}
		
		String barFileName = barFileProperty.getStringValue();
		// The property value is resolved as a workspace path; a name that does not map to an
		// existing workspace file also yields null.
		IFile barFile = WorkbenchUtil.getFile(new Path(barFileName));

		if (barFile != null && barFile.exists()) {
			BrokerArchiveFile brokerArchive = new BrokerArchiveFile(barFile);
			// A new archive is created and loaded on every call, with no caching between calls.
			brokerArchive.load();
			return brokerArchive;
		} else {
			return null;
		}
	}

	/**
	 * @param flowName
	 * @return runtime instance for given message flow
	 */
	public MBRuntimeInstance getRuntimeInstance(String flowName) {
		if (flowName != null) {
			// Only the first module whose name matches is used; if that module has no deployment
			// location the search goes on to later modules.
			Iterator it = getTestScope().getTestModules().iterator();
			while (it.hasNext()) {
				TestMsgFlow testModule = (TestMsgFlow)it.next();
				if (flowName.equals(testModule.getName())) {
					DeploymentLocation location = testModule.getDeploymentLocation();
					if (location != null) {
						IRuntimeInstance runtime = location.getRuntime();
						// A runtime of any other type gives null rather than a cast failure.
						return runtime instanceof MBRuntimeInstance ? (MBRuntimeInstance)runtime : null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * @param flowName
	 * @return test server for given message flow
	 */
	public MBTestServer getMBTestServer(String flowName) {
		MBRuntimeInstance instance = getRuntimeInstance(flowName);
		return instance != null ? instance.getMBTestServer() : null;
	}

	/**
	 * Send value elements or plain text in test scope
	 * @return any event for this message
	 */
	public final StatusEvents sendMessage() {
		ParameterList parm = getRequest();
		// With no request on the event, getRequest supplies an empty list, so the plain-text check
		// always has a list to inspect.
		if (!PropertyUtils.isPlainText(getRequest())) {
			return sendValueElements(parm);
		}
		
		Property messageProperty = this.getRequest().getProperty("plainText");
		// A plain-text request with no "plainText" property is sent as an empty string, not null.
		String text = messageProperty != null ? messageProperty.getStringValue() : "";
		return sendPlainText(text);
	}
	
	/**
	 * Send plain text
	 * @param message
	 * @return any event for this message
	 */
	protected abstract StatusEvents sendPlainText(String message);

	/**
	 * Send value elements
	 * @param parm
	 * @return any event for this message
	 */
	protected abstract StatusEvents sendValueElements(ParameterList parm);

	/**
	 * @return event for this message
	 */
	public InputNodeInvocationEvent getEvent() {
		return this.fEvent;
	}

	/**
	 * @return test scope for this message
	 */
	public FlowTestScope getTestScope() {
		return this.fTestScope;
	}

	/**
	 * @return request parameter list for this message
	 */
	protected ParameterList getRequest() {
		ParameterList parm = getEvent().getRequest();
		// Never returns null; a missing request is replaced by a new empty ParameterList each
		// time, which is not stored back on the event.
		return parm != null ? parm : ParmFactory.eINSTANCE.createParameterList();
	}
	
	/**
	 * @return test message flow for this message
	 */
	public TestMsgFlow getTestMsgFlow() {
		return this.fTestMsgFlow;
	}
}
