package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.systems.core.ui.wizards.ISystemNewConnectionWizardPage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.impl.SubSystemFactoryImpl;
import com.ibm.etools.systems.universal.UniversalSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalCmdSubSystemFactoryGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.impl.UniversalCmdSubSystemFactoryGenImpl;
import com.ibm.etools.systems.universalcmdsubsys.gen.impl.UniversalcmdsubsysFactoryGenImpl;

import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Batch of methods to get universal command subsystem started.
 */
public class UniversalCmdSubSystemFactoryImpl
	extends UniversalCmdSubSystemFactoryGenImpl
	implements UniversalCmdSubSystemFactory, UniversalCmdSubSystemFactoryGen {
	/**
	 * Plug-in copyright statement
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/* If true, MOF has already been initialized...otherwise, do it */
	protected static boolean initOurMOF = false;

	/**
	 * Set once by initSubSystemMOF and shared by every instance; createSubSystemInternal depends
	 * on it being non-null, so MOF init must run before any subsystem is created.
	 */
	protected static UniversalcmdsubsysFactoryImpl factory = null;

	/**
	 * Kept only so the package object built around the factory stays reachable; nothing else here
	 * reads it.
	 */
	protected static UniversalcmdsubsysPackageImpl pkg = null;

	/**
	 * Do we support the user id property?
	 */
	public boolean supportsUserId() {
		return true;
	}

	/**
	 * Do we support the connect and disconnect actions at the subsystem level?
	 */
	public boolean supportsSubSystemConnect() {
		return true;
	}

	/**
	 * Do we support the port property?
	 */
	public boolean isPortEditable() {
		return true;
	}

	/**
	 * Do we support running commands?
	 */
	public boolean supportsCommands() {
		return true;
	}

	/**
	 * Do we support the Properties viewer/Property Pages property page?
	 */
	public boolean supportsProperties() {
		// Properties are off, so no property page is offered for this subsystem even though
		// commands, filters and user id are supported.
		return false;
	}

	/**
	 * Do we support SystemFilters?
	 */
	public boolean supportsFilters() {
		return true;
	}

	/** 
	 * Do we support Nested SystemFilters?
	 */
	public boolean supportsNestedFilters() {
		// Filters are supported but cannot be nested under other filters.
		return false;
	}

	/** 
	 * Return a new filter action
	 */
	protected IAction getNewFilterPoolFilterAction(
		SystemFilterPool selectedPool,
		Shell shell) {
		return super.getNewFilterPoolFilterAction(selectedPool, shell);
	}

	/** 
	 * Return a new nested filter action
	 */
	protected IAction getNewNestedFilterAction(
		SystemFilter selectedFilter,
		Shell shell) {
		return super.getNewNestedFilterAction(selectedFilter, shell);
	}

	/** 
	 * Return a change filter action
	 */
	protected IAction getChangeFilterAction(
		SystemFilter selectedFilter,
		Shell shell) {
		return super.getChangeFilterAction(selectedFilter, shell);
	}

	/** 
	 * Return vector of additional actions for the given SystemFilterPool selection.
	 * These will be inserted into the context menu.
	 * @param selectedPool the selected filter pool
	 * @param shell the current shell
	 */
	protected Vector getAdditionalFilterPoolActions(SystemFilterPool selectedPool, Shell shell) {
		return super.getAdditionalFilterPoolActions(selectedPool, shell);
	}

	/** 
	 * Return vector of additional filter pool reference actions
	 * for the given SystemFilterPool selection. These will be inserted into the context menu.
	 * @param selectedPool the selected filter pool
	 * @param shell the current shell
	 */
	protected Vector getAdditionalFilterPoolReferenceActions(SystemFilterPool selectedPool, Shell shell) {
		return super.getAdditionalFilterPoolReferenceActions(selectedPool, shell);
	}

	/** 
	 * Return additional actions for the selected filter in this subsystem.
	 * @param selectedFilter the selected filter. Use to check filter types.
	 * @param shell the current shell
	 */
	protected Vector getAdditionalFilterActions(SystemFilter selectedFilter, Shell shell) {
		return super.getAdditionalFilterActions(selectedFilter, shell);
	}

	/**
	 * Return additional actions for the selected filter string belonging to this subsystem.
	 * @param filterString the selected filter string
	 * @param shell the current shell
	 */
	public IAction[] getFilterStringActions(SystemFilterString filterString, Shell shell) {
		return super.getFilterStringActions(filterString, shell);
	}

	/**
	 * Return the translated value of the filter type property.
	 */
	public String getTranslatedFilterTypeProperty(SystemFilter selectedFilter) {
		return super.getTranslatedFilterTypeProperty(selectedFilter);
	}

	/**
	 * Return additional custom actions relevant to the selected context.
	 */
	protected Vector getAdditionalSubSystemActions(SubSystem selectedSubSystem, Shell shell) {
		return super.getAdditionalSubSystemActions(selectedSubSystem, shell);
	}

	/**
	 * Create our hidden connection private subsystem.
	 * @param conn the owning SystemConnection object
	 */
	protected SubSystem createSubSystemInternal(SystemConnection conn) {
		// The cast goes through the generated factory type to reach createUniversalCmdSubSystem;
		// conn is not used, so the new subsystem is not tied to the connection here.
		SubSystem subsys = ((UniversalcmdsubsysFactoryGenImpl)factory).createUniversalCmdSubSystem();
		return subsys;
	}

	/**
	 * Initialize the subsystem after it is created.
	 * @param ss the subsystem we are trying to init
	 * @param yourNewConnectionWizardPages an array of all the wizard pages contributed
	 *     to the new connection wizard
	 */
	protected void initializeSubSystem(SubSystem ss, ISystemNewConnectionWizardPage[] yourNewConnectionWizardPages) {
		super.initializeSubSystem(ss, yourNewConnectionWizardPages);
							
	}

	/**
	 * Initialize all of slice's MOF objects. 
	 */
	protected void initSubSystemMOF() {
		/* init if not already done */
		if (!initOurMOF) {
			/* init all of MOF */
			Init.init();

			/* same with our resource */
			factory = new UniversalcmdsubsysFactoryImpl();
			// The package is built from the same factory instance so both describe one shared
			// model.
			pkg = new UniversalcmdsubsysPackageImpl(factory);

			/* mark as done */
			initOurMOF = true;
		}
	}

	/**
	 * Update userId and port, if changed
	 * @param shell the shell in case we have error to report
	 * @param subsystem the subsystem we are editing
	 * @param updateUserId true if userid update also requested
	 * @param userId the new user id
	 * @param updatePort true if port update also requested
	 * @param port the new port to change the port to
	 */
	public void updateSubSystem(Shell shell, 
								SubSystem subsystem,
								boolean updateUserId, String userId,
								boolean updatePort, Integer port)
	{
		/* check update was actually requested */
		if (needsUpdate(subsystem, updateUserId, userId,
					updatePort, port))
		{
			// The base update runs first, then the universal system is updated with the same
			// values, so the command subsystem and its universal system keep matching user id and
			// port.
			super.updateSubSystem(shell, subsystem, updateUserId, userId, updatePort, port);
			// update the associated universal system(s)
			UniversalSystemFactory.getUniversalSystemFactory().updateSubSystems(shell, subsystem, updateUserId, userId, updatePort, port);
			
		}
	}
}
