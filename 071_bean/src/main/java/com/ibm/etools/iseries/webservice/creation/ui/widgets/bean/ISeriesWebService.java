/*
 * Wraps a Web service runtime chosen by its runtime id and forwards each lifecycle phase
 * (assemble, deploy, develop, install, run) to it. The constructor builds the delegate:
 * AxisWebService directly, or one of two other runtimes loaded by class name through reflection.
 * Only develop adds its own work: it registers data mappings that feed selection, project and
 * resource-context values into ValidateObjectSelectionCommand, puts that command first, and then
 * adds the delegate's develop commands. Classes looked up by name are cached in static fields
 * shared by all instances.
 */
package com.ibm.etools.iseries.webservice.creation.ui.widgets.bean;

import com.ibm.etools.iseries.javatools.ISeriesPlugin;

import java.lang.reflect.Constructor;
import java.util.Vector;

import org.eclipse.jst.ws.internal.axis.creation.ui.wsrt.AxisWebService;
import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.SimpleCommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.AbstractWebService;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.ISelection;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class ISeriesWebService extends AbstractWebService {
	public static final String Copyright = "(C) Copyright Acme Widgets 2006, 2008  All Rights Reserved.";

	/**
	 * Stays null when the runtime id matches none of the three branches or reflective construction
	 * fails; every phase method then returns null instead of a factory.
	 */
	AbstractWebService baseWebService_ = null;

	public ISeriesWebService(WebServiceInfo webServiceInfo) {
		super(webServiceInfo);

		// A compareTo result of 0 means the two strings are exactly equal, so only identical ids
		// select a runtime.
		if (webServiceInfo.getWebServiceRuntimeId().compareTo(
				"org.eclipse.jst.ws.axis.creation.axisWebServiceRT") == 0) //$NON-NLS-1$
		{
			baseWebService_ = new AxisWebService(webServiceInfo);
		} else if (webServiceInfo.getWebServiceRuntimeId().compareTo(
				"com.ibm.ast.ws.wasWebServiceRT") == 0) {
			try {
				// The runtime class is loaded by name at run time; if it is absent, the
				// ClassNotFoundException is caught below and logged, leaving the delegate null.
				Class clazz = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.wsrt.WASWebService");
				Class[] parm = new Class[1];

				// Reads the shared static cache and loads WebServiceInfo only on first use, so
				// later constructions skip the lookup.
				parm[0] = webServiceInfoClass;
				if (parm[0] == null) {
					try {
						parm[0] = webServiceInfoClass = Class
								.forName("org.eclipse.wst.ws.internal.wsrt.WebServiceInfo");
					} catch (ClassNotFoundException e) {
						// NoClassDefFoundError is an Error, not an Exception, so the catch below
						// does not handle it and it escapes the constructor.
						throw new NoClassDefFoundError(e.getMessage());
					}
				}

				// Requires a public constructor taking exactly one WebServiceInfo; a missing
				// constructor or one that throws is caught below and logged.
				Constructor con = clazz.getConstructor(parm);
				Object[] objParm = new Object[1];

				objParm[0] = webServiceInfo;
				baseWebService_ = (AbstractWebService) con.newInstance(objParm);
			} catch (Exception e) {
				// After logging, construction finishes normally with no delegate.
				ISeriesPlugin.logError(e.toString(), e);
			}

		} else if (webServiceInfo.getWebServiceRuntimeId().compareTo(
				"com.ibm.ast.ws.jaxws.WasWebServiceRT") == 0) {
			// Same reflective pattern as the branch above, for a third runtime id.
			try {
				Class clazz = Class
						.forName("com.ibm.ast.ws.jaxws.creation.wsrt.JAXWSWebService");

				Class[] parm = new Class[1];

				parm[0] = webServiceInfoClass;
				if (parm[0] == null) {
					try {
						parm[0] = webServiceInfoClass = Class
								.forName("org.eclipse.wst.ws.internal.wsrt.WebServiceInfo");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}

				Constructor con = clazz.getConstructor(parm);
				Object[] objParm = new Object[1];

				objParm[0] = webServiceInfo;
				baseWebService_ = (AbstractWebService) con.newInstance(objParm);
			} catch (Exception e) {

				ISeriesPlugin.logError(e.toString(), e);
			}
		}
	}

	/**
	 * Passes all arguments through unchanged.
	 */
	public ICommandFactory assemble(IEnvironment environment,
			IContext context, ISelection selection, String domain,
			String project) {
		if (baseWebService_ == null) {
			return null;
		}

		return baseWebService_.assemble(environment, context, selection,
				domain, project);
	}

	public ICommandFactory deploy(IEnvironment environment, IContext context,
			ISelection selection, String domain, String project) {
		if (baseWebService_ == null) {
			return null;
		}

		return baseWebService_.deploy(environment, context, selection, domain,
				project);
	}

	/**
	 * Only scenario value 0 is accepted. Any other value writes an error to standard output and
	 * returns null before any mapping is registered.
	 */
	public ICommandFactory develop(IEnvironment environment, IContext context,
			ISelection selection, String domain, String project) {
		if (baseWebService_ == null) {
			return null;
		}
		Vector commands = new Vector();
		// The cast requires an EclipseEnvironment, because only it exposes the command manager's
		// mapping registry; any other implementation throws ClassCastException.
		EclipseEnvironment env = (EclipseEnvironment) environment;

		DataMappingRegistry registry = env.getCommandManager()
				.getMappingRegistry();

		if (context.getScenario().getValue() != 0) {
			System.out.println("Error - WebServiceScenario is not valid.");
			return null;
		}

		// Copies the static cache into a local, loads the class by name only if the cache is
		// empty, and writes the result back for later calls.
		Class objectSelectionOutputClass = ISeriesWebService.objectSelectionOutputClass;
		if (objectSelectionOutputClass == null) {
			try {
				objectSelectionOutputClass = Class
						.forName("org.eclipse.jst.ws.internal.consumption.ui.widgets.object.ObjectSelectionOutputCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ISeriesWebService.objectSelectionOutputClass = objectSelectionOutputClass;
		}

		Class validateObjectSelectionClass = ISeriesWebService.validateObjectSelectionClass;
		if (validateObjectSelectionClass == null) {
			try {
				validateObjectSelectionClass = Class
						.forName("com.ibm.etools.iseries.webservice.creation.ui.widgets.bean.ValidateObjectSelectionCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ISeriesWebService.validateObjectSelectionClass = validateObjectSelectionClass;
		}

		// Registers the ObjectSelection property from ObjectSelectionOutputCommand for delivery to
		// ValidateObjectSelectionCommand.
		registry.addMapping(objectSelectionOutputClass, "ObjectSelection",
				validateObjectSelectionClass);

		Class serverExtensionDefaultingClass = ISeriesWebService.serverExtensionDefaultingClass;
		if (serverExtensionDefaultingClass == null) {
			try {
				serverExtensionDefaultingClass = Class
						.forName("org.eclipse.jst.ws.internal.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ISeriesWebService.serverExtensionDefaultingClass = serverExtensionDefaultingClass;
		}

		// The cache was already filled above, so this re-check normally just reads the cached
		// class.
		validateObjectSelectionClass = ISeriesWebService.validateObjectSelectionClass;
		if (validateObjectSelectionClass == null) {
			try {
				validateObjectSelectionClass = Class
						.forName("com.ibm.etools.iseries.webservice.creation.ui.widgets.bean.ValidateObjectSelectionCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ISeriesWebService.validateObjectSelectionClass = validateObjectSelectionClass;
		}

		// Maps the ServerProject property onto the target's ServiceProjectName, with null as the
		// fifth argument.
		registry.addMapping(serverExtensionDefaultingClass, "ServerProject",
				validateObjectSelectionClass, "ServiceProjectName", null);

		Class serverWizardWidgetOutputClass = ISeriesWebService.serverWizardWidgetOutputClass;
		if (serverWizardWidgetOutputClass == null) {
			try {
				serverWizardWidgetOutputClass = Class
						.forName("org.eclipse.jst.ws.internal.creation.ui.widgets.ServerWizardWidgetOutputCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ISeriesWebService.serverWizardWidgetOutputClass = serverWizardWidgetOutputClass;
		}

		validateObjectSelectionClass = ISeriesWebService.validateObjectSelectionClass;
		if (validateObjectSelectionClass == null) {
			try {
				validateObjectSelectionClass = Class
						.forName("com.ibm.etools.iseries.webservice.creation.ui.widgets.bean.ValidateObjectSelectionCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ISeriesWebService.validateObjectSelectionClass = validateObjectSelectionClass;
		}

		// Routes the ResourceContext output of the server wizard widget into the validation
		// command.
		registry.addMapping(serverWizardWidgetOutputClass, "ResourceContext",
				validateObjectSelectionClass);

		// Adding it before the delegate's commands places it first in the factory's order.
		commands.add(new ValidateObjectSelectionCommand());

		// Drains the delegate's develop factory one command at a time, appending each in the order
		// it yields them.
		ICommandFactory fac = baseWebService_.develop(environment, context,
				selection, domain, project);

		while (fac.hasNext()) {
			commands.add(fac.getNextCommand());
		}

		// The combined list is returned as one factory, so callers see the validation and the
		// delegate's commands as a single sequence.
		return new SimpleCommandFactory(commands);
	}

	/**
	 * Forwards without adding commands; null when no delegate was built.
	 */
	public ICommandFactory install(IEnvironment environment, IContext context,
			ISelection selection, String domain, String project) {
		if (baseWebService_ == null) {
			return null;
		}

		return baseWebService_.install(environment, context, selection, domain,
				project);
	}

	/**
	 * Forwards without adding commands; null when no delegate was built.
	 */
	public ICommandFactory run(IEnvironment environment, IContext context,
			ISelection selection, String domain, String project) {
		if (baseWebService_ == null) {
			return null;
		}

		return baseWebService_.run(environment, context, selection, domain,
				project);
	}

	/**
	 * Lazily filled class caches; each is set on the first call that needs it and read by later
	 * calls and instances.
	 */
	static Class webServiceInfoClass;

	static Class objectSelectionOutputClass;

	static Class validateObjectSelectionClass;

	static Class serverExtensionDefaultingClass;

	static Class serverWizardWidgetOutputClass;
}
