package com.ibm.etools.systems.subsystems.impl;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ValidatorUserId;
import com.ibm.etools.systems.core.ui.wizards.ISystemNewConnectionWizardPage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.subsystems.gen.impl.SubSystemFactoryGenImpl;

/**
 * The base of the subsystem factories: each makes and holds the subsystems of the connections of
 * its system types (the system registry lists them), and offers the hooks the kinds of factory fill
 * in: the subsystem object, its set-up, the default filter pool, actions of their own.
 */
import com.ibm.etools.systems.subsystems.ISubSystemFactoryProxy;

public abstract class SubSystemFactoryImpl extends SubSystemFactoryGenImpl implements SubSystemFactory {

	private ISubSystemFactoryProxy proxy;

	protected SubSystemFactoryImpl() {
		super();
	}

	public void setSubSystemFactoryProxy(ISubSystemFactoryProxy proxy) {
		this.proxy = proxy;
	}

	public ISubSystemFactoryProxy getSubSystemFactoryProxy() {
		return proxy;
	}

	public String getId() {
		return proxy == null ? null : proxy.getId();
	}

	public String[] getSystemTypes() {
		return proxy == null ? null : proxy.getSystemTypes();
	}

	/** Makes the model objects the factory's subsystems are made of; called before each is made. */
	protected void initSubSystemMOF() {
	}

	/** The new subsystem object of the factory's kind, for the connection. */
	protected abstract SubSystem createSubSystemInternal(SystemConnection connection);

	/** Sets up a new subsystem from the new connection wizard's pages; nothing here. */
	protected void initializeSubSystem(SubSystem ss, ISystemNewConnectionWizardPage[] yourNewConnectionWizardPages) {
	}

	/** Makes, sets up and holds the subsystem of the connection. */
	public SubSystem createSubSystem(SystemConnection connection, boolean creatingConnection, ISystemNewConnectionWizardPage[] pages) {
		initSubSystemMOF();
		SubSystem ss = createSubSystemInternal(connection);
		ss.setParentConnection(connection);
		ss.setParentSubSystemFactory(this);
		getSubSystemList().add(ss);
		initializeSubSystem(ss, pages);
		return ss;
	}

	/** The factory's subsystem of the connection; made when there is none and force is set. */
	public SubSystem[] getSubSystems(SystemConnection connection, boolean force) {
		List list = getSubSystemList();
		for (int i = 0; i < list.size(); i++)
			if (((SubSystem) list.get(i)).getSystemConnection() == connection)
				return new SubSystem[] { (SubSystem) list.get(i) };
		return force ? new SubSystem[] { createSubSystem(connection, false, null) } : new SubSystem[0];
	}

	public void updateSubSystem(Shell shell, SubSystem subsystem, boolean updateUserId, String userId, boolean updatePort, Integer port) {
		if (updateUserId)
			subsystem.setUserId(userId);
		if (updatePort)
			subsystem.setPort(port);
		SystemPlugin.getTheSystemRegistry().saveConnection(subsystem.getSystemConnection());
	}

	/** Whether the user id / port change really differs from the subsystem's values (callers update only then). */
	protected boolean needsUpdate(SubSystem subsystem, boolean updateUserId, String userId, boolean updatePort, Integer port) {
		if (updatePort) {
			Integer old = subsystem.getPort();
			updatePort = (old == null ? 0 : old.intValue()) != (port == null ? 0 : port.intValue());
		}
		if (!updatePort && updateUserId) {
			String oldUserId = subsystem.getLocalUserId();
			updateUserId = (userId == null || userId.trim().length() == 0) ? oldUserId != null : !userId.equals(oldUserId);
		}
		return updatePort || updateUserId;
	}

	public IInputValidator getUserIdValidator() {
		return new ValidatorUserId(false);
	}

	public IInputValidator getPasswordValidator() {
		return null;
	}

	// ---- hooks of the kinds of factory: their own filter pool and popup menu actions (the base has none)

	/** The filter pool a new profile gets with the factory's default filters; none here. */
	protected SystemFilterPool createDefaultFilterPool(SystemFilterPoolManager mgr) {
		return null;
	}

	protected IAction getNewFilterPoolFilterAction(SystemFilterPool selectedPool, Shell shell) {
		return null;
	}

	protected IAction getNewNestedFilterAction(SystemFilter selectedFilter, Shell shell) {
		return null;
	}

	protected IAction getChangeFilterAction(SystemFilter selectedFilter, Shell shell) {
		return null;
	}

	protected Vector getAdditionalFilterPoolActions(SystemFilterPool selectedPool, Shell shell) {
		return null;
	}

	protected Vector getAdditionalFilterPoolReferenceActions(SystemFilterPool selectedPool, Shell shell) {
		return null;
	}

	protected Vector getAdditionalFilterActions(SystemFilter selectedFilter, Shell shell) {
		return null;
	}

	public IAction[] getFilterStringActions(SystemFilterString selectedFilterString, Shell shell) {
		return null;
	}

	protected Vector getAdditionalSubSystemActions(SubSystem selectedSubSystem, Shell shell) {
		return null;
	}

	/** The "type" property of a filter shown in the property sheet. */
	public String getTranslatedFilterTypeProperty(SystemFilter selectedFilter) {
		return SystemPlugin.getString("com.ibm.etools.systems.ui.filterType.value"); //$NON-NLS-1$
	}
}
