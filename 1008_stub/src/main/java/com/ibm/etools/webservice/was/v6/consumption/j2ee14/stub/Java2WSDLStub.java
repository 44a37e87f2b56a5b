/*
 * Runs the Java-to-WSDL emitter for one service bean. It reads the settings held in emitterData_
 * as a JavaWSDLParameter, logs most of them, and copies them onto a Java2WSDL instance, mostly
 * only when they are non-null. The emitter is wrapped in a CommandToCommand and executed with the
 * project's EMF resource set as its Java context, while the thread context class loader is
 * switched to the emitter's own loader. An ERROR status from the run is rebuilt around a generic
 * failure message, and cancellation or an IOException whose message is "ABORT" becomes an error
 * with an empty message.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.stub;

import com.ibm.etools.webservice.command.adapter.CommandToCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.emf.workbench.WasEMFNature;
import com.ibm.etools.webservice.was.utils.StatusUtils;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;
import com.ibm.ws.webservices.tools.wsad.Java2WSDL;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;

public class Java2WSDLStub extends AbstractEmitterCommand {
	/**
	 * Loaded once per instance, and both getMessage helpers read from it; a key missing from the
	 * bundle makes getString throw MissingResourceException.
	 */
	private ResourceBundle resource = ResourceBundle.getBundle("com.ibm.etools.webservice.was.consumption.consumption");

	/**
	 * Returns early with an error if no parameter is set or the Java context cannot be built;
	 * otherwise returns the emitter's status as refined at the end.
	 */
	public IStatus execute(IProgressMonitor progressMonitor, IAdaptable adaptable) {

		IEnvironment environment = super.getEnvironment();
		// emitterData_ is inherited, so the cast throws ClassCastException if it holds some other
		// emitter data type.
		JavaWSDLParameter parameter = (JavaWSDLParameter) emitterData_;
		IStatus status; 

		if (parameter == null) {
			String msg = getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET");
			status = StatusUtils.errorStatus(msg);
			return status;
		}

		String serviceElementName = parameter.getServiceElementName();
		String targetNamespace = parameter.getNamespace();
		String implBeanName = parameter.getBeanName();
		environment.getLog().log(1, 6999, this, "execute", "Bean Name = " + implBeanName);
		String portTypeName = parameter.getPortTypeName();
		environment.getLog().log(1, 6999, this, "execute", "Port Type Name = " + portTypeName);
		String serviceName = parameter.getServiceName();
		environment.getLog().log(1, 6999, this, "execute", "Service Name = " + serviceName);
		String bindingTypes = parameter.getBindingTypes();
		environment.getLog().log(1, 6999, this, "execute", "BindingTypes = " + bindingTypes);
		String methodsString = parameter.getMethodString();
		environment.getLog().log(1, 6999, this, "execute", "Methods String = " + methodsString);
		String style = parameter.getStyle();
		environment.getLog().log(1, 6999, this, "execute", "Style = " + style);
		String use = parameter.getUse();
		environment.getLog().log(1, 6999, this, "execute", "Use = " + use);
		boolean isWrapped = parameter.isWrapped();
		environment.getLog().log(1, 6999, this, "execute", "Wrapped = " + isWrapped);
		String outputWsdlLocation = parameter.getOutputWsdlLocation();
		environment.getLog().log(1, 6999, this, "execute", "Output WSDL Location = " + outputWsdlLocation);

		// The monitor is optional, and the total work is given as UNKNOWN, so progress is shown as
		// indeterminate.
		if (progressMonitor != null) {
			progressMonitor.beginTask(getMessage("MSG_GENERATE_WSDL", implBeanName), IProgressMonitor.UNKNOWN);
		}

		String mimeStyle = parameter.getMimeStyle();
		environment.getLog().log(1, 6999, this, "execute", "MimeStyle = " + mimeStyle);

		String servicePortName = parameter.getServicePortName();
		environment.getLog().log(1, 6999, this, "execute", "ServicePortName = " + servicePortName);
		String soapAction = parameter.getSoapAction();
		environment.getLog().log(1, 6999, this, "execute", "SoapAction = " + soapAction);
		String extraClasses = parameter.getExtraClasses();
		environment.getLog().log(1, 6999, this, "execute", "ExtraClasses = " + extraClasses);
		String stopClasses = parameter.getStopClasses();
		environment.getLog().log(1, 6999, this, "execute", "StopClasses = " + stopClasses);
		String voidReturn = parameter.getVoidReturn();
		environment.getLog().log(1, 6999, this, "execute", "VoidReturn = " + voidReturn);

		Java2WSDL javaWSDL = new Java2WSDL();
		javaWSDL.setVerbose(true);

		javaWSDL.setClassName(parameter.getSEIName());
		javaWSDL.setOutput(outputWsdlLocation);
		javaWSDL.setWrapped(isWrapped);
		String mappings = parameter.getMappings();
		javaWSDL.setMapping(mappings);
		javaWSDL.setImplClass(implBeanName);
		// Optional settings are passed only when non-null, so the emitter's own defaults stay in
		// force for anything left unset.
		if (portTypeName != null) {
			javaWSDL.setPortTypeName(portTypeName);
		}

		if (serviceElementName != null)
			javaWSDL.setServiceElementName(serviceElementName);
		if (servicePortName != null)
			javaWSDL.setServicePortName(servicePortName);
		if (targetNamespace != null)
			javaWSDL.setNamespace(targetNamespace);
		if (mimeStyle != null) {
			javaWSDL.setMIMEStyle(mimeStyle);
			// swaRef is generated unwrapped
			if (mimeStyle.equals("swaRef")) {
				// This must come after the setWrapped(isWrapped) call above, because it overrides
				// that value whenever the MIME style is swaRef.
				javaWSDL.setWrapped(false);
			}
		}
		if (style != null)
			javaWSDL.setStyle(style);
		if (use != null)
			javaWSDL.setUse(use);
		if (soapAction != null)
			javaWSDL.setSoapAction(soapAction);
		if (extraClasses != null)
			javaWSDL.setExtraClasses(extraClasses);
		if (stopClasses != null)
			javaWSDL.setStopClasses(stopClasses);
		if (voidReturn != null)
			javaWSDL.setVoidReturn(voidReturn);

		// if binding type is used, set binding, else set transport.
		if (bindingTypes != null) {
			javaWSDL.setBindingTypes(bindingTypes);
			// Collects a comma-separated key=value list. For example, arbitrary properties
			// {"a=1","b=2"} with HTTP binding name "HB" and nothing else give
			// "a=1,b=2,http.bindingName=HB".
			StringBuffer buf = new StringBuffer();

			String args[] = parameter.getArbitraryProperties();
			// The length check guards args[i] below. The loop appends every element but the last
			// with a trailing comma, then appends the last one bare.
			if (args != null && args.length > 0) {
				int i = 0;
				while (i < args.length - 1)
					buf.append(args[i++]).append(',');
				buf.append(args[i]);
			}

			String binding = parameter.getHttpBindingName();
			if (binding != null) {
				// A comma is added only when something is already buffered, so the list never
				// starts with a comma; each entry below follows the same rule.
				if (buf.length() > 0)
					buf.append(',');
				buf.append("http.bindingName=").append(binding);
			}

			String servPortName = parameter.getHttpServicePortName();
			if (servPortName != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("http.servicePortName=").append(servPortName);
			}

			// setting httpLocation
			String httpLocation = parameter.getUrlLocation();
			if (httpLocation != null) {
				// The HTTP location goes to the emitter directly, not into the property list.
				javaWSDL.setLocation(httpLocation);
			}

			binding = parameter.getJmsBindingName();
			if (binding != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("jms.bindingName=").append(binding);
			}

			servPortName = parameter.getJmsServicePortName();
			if (servPortName != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("jms.servicePortName=").append(servPortName);
			}

			String jmsLoc = parameter.getJmsLocation();
			if (jmsLoc != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("jms.location=").append(jmsLoc);
			}

			binding = parameter.getEjbBindingName();
			if (binding != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("ejb.bindingName=").append(binding);
			}

			servPortName = parameter.getEjbServicePortName();
			if (servPortName != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("ejb.servicePortName=").append(servPortName);
			}

			String ejbLocation = parameter.getEjbLocation();
			if (ejbLocation != null) {
				if (buf.length() > 0)
					buf.append(',');
				buf.append("ejb.location=").append(ejbLocation);
			}

			// Properties are set only when at least one entry was collected.
			if (buf.length() > 0)
				javaWSDL.setProperties(buf.toString());

		} else {
			// get the transport
			String transport = parameter.getTransport();
			environment.getLog().log(1, 6999, this, "execute", "Transport = " + transport);
			javaWSDL.setTransport(transport);

			// determine transport dependent information
			String location = null;
			// For the "jms" transport, the JMS location and target service are used; any other
			// transport uses the URL location.
			if (transport.equals("jms")) {
				location = parameter.getJmsLocation();
				String targetService = parameter.getTargetService();
				// This overrides any service port name set earlier from getServicePortName.
				javaWSDL.setServicePortName(targetService);
				voidReturn = parameter.getVoidReturn();
				javaWSDL.setVoidReturn(voidReturn);
			} else {
				location = parameter.getUrlLocation();
			}
			environment.getLog().log(1, 6999, this, "execute", "URL Location = " + location);
			javaWSDL.setLocation(location);
		}

		// Set up the Java context from the project
		WasEMFNature nature = null;
		try {
			// If building the nature or its resource set throws anything, an error is returned
			// before the emitter runs.
			nature = new WasEMFNature(parameter.getProject());
			javaWSDL.setJavaContext(nature.getResourceSet());
		} catch (Throwable e) {
			// unable to get resource set
			status = StatusUtils.errorStatus(getMessage("MSG_ERROR_JAVA_WSDL_GENERATE"), e);
			return status;
		}

		// invoke the command
		environment.getLog().log(1, 6999, this, "execute", "Calling Java2WSDL with bean = " + implBeanName + " to generate WSDL file " + outputWsdlLocation);

		CommandToCommand javaWSDLBeanCommand = new CommandToCommand(javaWSDL);
		status = null;

		// The caller's loader is saved here and restored in the finally block, so the thread gets
		// it back even when the run throws or returns from the catch.
		ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
		try {
			// The emitter runs with the loader that loaded Java2WSDL, so context-loader lookups
			// during generation go through that loader.
			Thread.currentThread().setContextClassLoader(javaWSDL.getClass().getClassLoader());
			javaWSDLBeanCommand.setEnvironment(environment);
			status = javaWSDLBeanCommand.execute(progressMonitor, adaptable);			
		} catch (Throwable e) {
			status = StatusUtils.errorStatus(getMessage("MSG_ERROR_JAVA_WSDL_GENERATE"), e);
			return status;
		} finally {
			Thread.currentThread().setContextClassLoader(originalLoader);
			// The nature is disposed of once the run ends, and failures while disposing are
			// swallowed so they cannot replace the run's status.
			if (nature != null) {
				try {
					nature.dispose();
				} catch (Throwable t) {
					// ignore
				}
			}
		}

		// refine status
		IStatus newStatus = status;
		String msg = getMessage("MSG_ERROR_JAVA_WSDL_GENERATE");
		// Only non-OK statuses are refined; a null or OK status is returned unchanged.
		if ((status != null) && (status.getSeverity() != IStatus.OK)) {
			if (status.getSeverity() == IStatus.CANCEL) {
				// A cancelled run is reported as an ERROR with an empty message rather than as
				// CANCEL.
				newStatus = StatusUtils.errorStatus("");
			} else if (status.getSeverity() == IStatus.ERROR) {
				Throwable t = status.getException();
				if (t != null) {
					// An IOException with the exact message "ABORT" gets the same empty-message
					// error as cancellation.
					if (t instanceof IOException && "ABORT".equals(((IOException) t).getMessage())) {
						newStatus = StatusUtils.errorStatus("");
					} else {
						// Any other exception is printed to stderr. The status is then rebuilt
						// with the same severity, plugin, and children or exception, but with the
						// generic generation message.
						t.printStackTrace(System.err);
						if (status.isMultiStatus()) {
							newStatus = new MultiStatus(status.getPlugin(), status.getSeverity(), status.getChildren(), msg, null);
						} else {
							newStatus = new Status(status.getSeverity(), status.getPlugin(), 0, msg, status.getException());
						}
					}
				} else {
					// With no exception, the status is rebuilt only when it has a plugin id;
					// otherwise the original status is kept.
					if (status.getPlugin() != null) {
						if (status.isMultiStatus()) {
							newStatus = new MultiStatus(status.getPlugin(), status.getSeverity(), status.getChildren(), msg, null);
						} else {
							newStatus = new Status(status.getSeverity(), status.getPlugin(), 0, msg, null);
						}
					}
				}
			}
			
			// By this point newStatus is non-null, because WARNING and INFO statuses fall through
			// with newStatus still set to the original status.
			environment.getLog().log(4, 6999, this, "execute", newStatus);
			environment.getLog().log(1, 6999, this, "execute", "severity = " + newStatus.getSeverity());
			environment.getLog().log(1, 6999, this, "execute", "message = " + newStatus.getMessage());
		}

		return newStatus;
	}

	/**
	 * Convenience method to get the specified resource bundle string and substitute the specified value.
	 * @param key String the key to lookup.
	 * @param value String the value to substitute
	 * @return String
	 */
	private String getMessage(String key, String value) {
		// Substitutes value for {0} in the bundle pattern; a pattern such as "Generating WSDL for
		// {0}" with "MyBean" yields "Generating WSDL for MyBean".
		return MessageFormat.format(resource.getString(key), new Object[] { value });
	}

	private String getMessage(String key) {
		// Returns the bundle text raw, with no MessageFormat processing.
		return resource.getString(key);
	}
}
