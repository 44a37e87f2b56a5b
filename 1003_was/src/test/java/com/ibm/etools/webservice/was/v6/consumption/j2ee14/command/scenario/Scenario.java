/*
 * Builds a workspace project, Shop, and runs two emitter commands on it the way the wizards'
 * command sequences do: set the input data and environment, then execute or query. The environment
 * passes through the console environment's log and URI factory, but its status handler records
 * every report. Each result and the recorded reports go into one text, which the caller compares
 * line by line.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.command.scenario;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.environment.Choice;
import org.eclipse.wst.common.environment.EnvironmentService;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.ILog;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.environment.uri.IURIFactory;

import com.ibm.etools.webservice.was.emitterdata.EndpointEnablerInput;
import com.ibm.etools.webservice.was.v6.consumption.j2ee14.command.EndpointEnablerCommand;
import com.ibm.etools.webservice.was.v6.consumption.j2ee14.command.WSDL2JavaCommand;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

/**
 * A workspace project with no targeted runtime and the commands run on it as the wizards' sequences
 * run them: emitter data and environment set, then execute; the environment keeps what is reported.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder out = new StringBuilder();
		IProject shop = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
		// Creating the project twice would fail, and a new project is closed, so it is opened in
		// either case. A null monitor means no progress reporting.
		if (!shop.exists()) {
			shop.create(null);
		}
		shop.open(null);

		final List<String> reported = new ArrayList<String>();
		final IEnvironment console = EnvironmentService.getEclipseConsoleEnvironment();
		// Each getStatusHandler call builds a new handler, but every handler appends to the same
		// reported list as "severity message". A report that offers choices always takes the first
		// one.
		IEnvironment env = new IEnvironment() {
			public ILog getLog() { return console.getLog(); }
			public IURIFactory getURIFactory() { return console.getURIFactory(); }
			public IStatusHandler getStatusHandler() {
				return new IStatusHandler() {
					public Choice report(IStatus status, Choice[] choices) { reported.add(status.getSeverity() + " " + status.getMessage()); return choices[0]; }
					public void report(IStatus status) { reported.add(status.getSeverity() + " " + status.getMessage()); }
					public void reportError(IStatus status) { reported.add(status.getSeverity() + " " + status.getMessage()); }
					public void reportInfo(IStatus status) { reported.add(status.getSeverity() + " " + status.getMessage()); }
				};
			}
		};

		// Endpoint enabler input: the project with no targeted runtime, an EAR path, the http
		// transport and a context root.
		EndpointEnablerInput in = new EndpointEnablerInput();
		in.setProject(shop);
		in.setEarPath("/tmp/ShopEAR.ear");
		in.setTransports("http");
		in.setContextRoot("ShopRouter");
		EndpointEnablerCommand enabler = new EndpointEnablerCommand();
		// Emitter data and environment are set before execute, the order the command sequences
		// use.
		enabler.setEmitterData(in);
		enabler.setEnvironment(env);
		IStatus status = enabler.execute(new NullProgressMonitor(), null);
		out.append("endpoint enabler: severity ").append(status.getSeverity()).append(", ").append(status.getMessage()).append('\n');
		out.append("reported: ").append(reported).append('\n');
		// Output is read after execute, so null here means the failed run produced nothing.
		out.append("output: ").append(enabler.getOutput()).append('\n');

		JavaWSDLParameter p = new JavaWSDLParameter();
		p.setProject(shop);
		p.setInputWsdlLocation("/Shop/WebContent/WEB-INF/wsdl/Cart.wsdl");
		WSDL2JavaCommand wsdl2java = new WSDL2JavaCommand();
		// WSDL2Java is not executed. Only getWsdlURI and xmlNameToJava are called, after its
		// parameter and environment are set.
		wsdl2java.setJavaWSDLParam(p);
		wsdl2java.setEnvironment(env);
		out.append("WSDL2Java reads: ").append(wsdl2java.getWsdlURI()).append('\n');
		out.append("Java name of cart-item: ").append(wsdl2java.xmlNameToJava("cart-item")).append('\n');
		return out.toString();
	}
}
