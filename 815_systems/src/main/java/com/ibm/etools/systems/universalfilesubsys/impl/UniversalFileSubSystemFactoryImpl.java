package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.systems.core.ui.wizards.ISystemNewConnectionWizardPage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.universal.UniversalSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalFileSubSystemFactoryGen;
import com.ibm.etools.systems.universalfilesubsys.gen.impl.UniversalFileSubSystemFactoryGenImpl;
import com.ibm.etools.systems.universalfilesubsys.gen.impl.UniversalfilesubsysFactoryGenImpl;

import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Implementation class provided by factory Customize the brains of the Universal File Subsystem and to pick up the
 * subsystem factory extension point
 */
public class UniversalFileSubSystemFactoryImpl extends UniversalFileSubSystemFactoryGenImpl implements UniversalFileSubSystemFactory, UniversalFileSubSystemFactoryGen {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Initialized to null here; this class never assigns it.
	 */
	protected String osName = null; // holds the os name

	// MOF initialization state, shared by all instances
	protected static boolean initOurMOF = false;
	/**
	 * Shared by every instance and set only by initSubSystemMOF, so createSubSystemInternal relies
	 * on that having run first.
	 */
	protected static UniversalfilesubsysFactoryImpl factory = null;
	protected static UniversalfilesubsysPackageImpl pkg = null;

	/**
	 * Constructor for UniversalFileSubSystemFactoryImpl
	 */
	public UniversalFileSubSystemFactoryImpl() {
		super();
		// This factory defaults to Unix style; the Windows subclass turns it off after this call.
		setIsUnixStyle(true);
	}

	// -----------------------------------------------------------------------
	// Capabilities for this factory: allow/disallow certain
	// types of objects
	// -----------------------------------------------------------------------
	
	/**
	 * For Universal we support user ids
	 */
	public boolean supportsUserId() {
		return true;
	}

	/**
	 * For Universal we support subsystem connections
	 */
	public boolean supportsSubSystemConnect() {
		return true;
	}

	/**
	 * For Universal the port number is editable
	 */
	public boolean isPortEditable() {
		return true;
	}

	public boolean supportsCommands() {
	return false;
}

	public boolean supportsProperties() {
		return false;
	}

	public boolean supportsFilters() {
		return true;
	}

	/**
	 * Nested filters are not supported
	 */
	public boolean supportsNestedFilters() {
		return false;
	}

	/**
	 * Returns the parent's action to create a new filter in a filter pool for this subsystem factory.
	 */
	protected IAction getNewFilterPoolFilterAction(SystemFilterPool selectedPool, Shell shell) {
		return super.getNewFilterPoolFilterAction(selectedPool, shell);
	}

	protected IAction getNewNestedFilterAction(SystemFilter selectedFilter, Shell shell) {
		return super.getNewNestedFilterAction(selectedFilter, shell);
	}

	protected IAction getChangeFilterAction(SystemFilter selectedFilter, Shell shell) {
		return super.getChangeFilterAction(selectedFilter, shell);
	}

	/**
	 * Returns the parent's list of actions for a filter pool for this subsystem factory.
	 */
	protected Vector getAdditionalFilterPoolActions(SystemFilterPool selectedPool, Shell shell) {
		return super.getAdditionalFilterPoolActions(selectedPool, shell);
	}

	/**
	 * Returns the parent's list of actions for a filter pool reference for this subsystem factory.
	 */
	protected Vector getAdditionalFilterPoolReferenceActions(SystemFilterPool selectedPool, Shell shell) {
		return super.getAdditionalFilterPoolReferenceActions(selectedPool, shell);
	}

	/**
	 * Returns the parent's list of actions for a filter for this subsystem factory.
	 */
	protected Vector getAdditionalFilterActions(SystemFilter selectedFilter, Shell shell) {
		return super.getAdditionalFilterActions(selectedFilter, shell);
	}

	/**
	 * Returns the parent's list of actions for the given filter string.
	 */
	public IAction[] getFilterStringActions(SystemFilterString filterString, Shell shell) {
		return super.getFilterStringActions(filterString, shell);
	}

	/**
	 * Returns the parent's translated filter type
	 */
	public String getTranslatedFilterTypeProperty(SystemFilter selectedFilter) {
		return super.getTranslatedFilterTypeProperty(selectedFilter);
		
	}

	/**
	 * Returns the parent's list of actions for a subsystem for this subsystem factory.
	 */
	protected Vector getAdditionalSubSystemActions(SubSystem selectedSubSystem, Shell shell) {
    	return super.getAdditionalSubSystemActions(selectedSubSystem,shell);
	}

	/**
	 * Create our subsystem object
	 */
	protected SubSystem createSubSystemInternal(SystemConnection conn) {
		// A ClassCastException is thrown if the shared factory is not the generated
		// implementation, and a NullPointerException if MOF setup has not run.
		SubSystem subsys = ((UniversalfilesubsysFactoryGenImpl) factory).createUniversalFileSubSystem();
		return subsys;
	}

	/**
	 * Used to initialize subsystem prior to using it; delegates to the parent.
	 */
	protected void initializeSubSystem(SubSystem ss, ISystemNewConnectionWizardPage[] yourNewConnectionWizardPages) {
		super.initializeSubSystem(ss, yourNewConnectionWizardPages);
	}

	protected void initSubSystemMOF() {
		// The check-then-set on a static flag is not synchronized, so two threads entering at once
		// could both run the setup.
		if (!initOurMOF) {
			// General EMF setup must come before the package is built from this factory.
			Init.init(); // ensure everything else is initialized
			factory = new UniversalfilesubsysFactoryImpl();
			pkg = new UniversalfilesubsysPackageImpl(factory);
			initOurMOF = true;
		}

	}


	/**
	 * Updates the subsystem only when the port or user id really changed, and then also
	 * passes the update on to the universal system factory.
	 */
	public void updateSubSystem(final Shell shell, final SubSystem subsystem, final boolean updateUserId, final String userId, final boolean updatePort, final Integer port)
	{
		if (needsUpdate(subsystem, updateUserId, userId, updatePort, port)) {
			// Both this subsystem and the universal system factory's subsystems get the same
			// change, so they stay in step.
			super.updateSubSystem(shell, subsystem, updateUserId, userId, updatePort, port);
			UniversalSystemFactory.getUniversalSystemFactory().updateSubSystems(shell, subsystem, updateUserId, userId, updatePort, port);
		}
	}

	protected boolean needsUpdate(SubSystem subsystem, boolean updateUserId, String userId, boolean updatePort, Integer port) {
		
		// Do any changes really need to be updated
		// check port first
		if (updatePort)
		{
			Integer oldPortInt = subsystem.getPort();
			// A null port counts as 0, so moving from null to 0 is not treated as a change.
			int oldPort = (oldPortInt == null) ? 0 : oldPortInt.intValue();
			int newPort = (port == null) ? 0 : port.intValue();
			// A real port change forces an update, and the user id comparison below is then
			// skipped.
			updatePort = oldPort != newPort;
		}

		if (!updatePort && updateUserId)
		{
			// A blank new user id needs an update only when a local id is currently set.
			if (userId == null || userId.trim().length() == 0)
				updateUserId = subsystem.getLocalUserId() != null;
			else
			{
				String oldUserId = subsystem.getLocalUserId();
				// With no old id, any non-blank new id keeps the update requested.
				if (oldUserId != null)
				{
					updateUserId = !userId.equals(oldUserId); 
				}
			}
		}
		if (!updatePort && !updateUserId) return false;
		return true;
	}
}
