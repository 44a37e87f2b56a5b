package com.ibm.etools.webservice.was.creation.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractWSDL2JavaCommand;
import com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;

/**
 * Computes the name of the skeleton implementation bean from the WSDL process definition
 */
public class ComputeWASSkeletonBeanCommand extends SimpleCommand
{
	private List classNames;
	private String wsdlURI;
	private WebServicesParser webServicesParser;
	private JavaWSDLParameterBase javaWSDLParam_;
	private AbstractWSDL2JavaCommand wsdl2JavaCommand_;
	
	/**
	 * Default empty constructor for ComputeWASSkeletonBeanCommand
	 */
	public ComputeWASSkeletonBeanCommand()
	{
		super();
	}

	/**
	 * Builds one implementation bean name per WSDL binding. The list is replaced on every run, so
	 * it is empty, never null, when the definition cannot be loaded. The status is always the
	 * empty-message one.
	 */
	public Status execute(Environment aEnv)
	{
		BuildWSDLPort2ImplBeanMappingTask bwpt = new BuildWSDLPort2ImplBeanMappingTask();
		bwpt.setWSParser(webServicesParser);
		bwpt.setWsdl2JavaCommand((AbstractEmitterCommand) wsdl2JavaCommand_);
		// Reset before the lookup so a repeated run never keeps names from an earlier WSDL.
		classNames = new Vector();
		Definition definition = bwpt.getDefinition(wsdlURI);
		if (definition != null)
		{
			Map bindings = definition.getBindings();
			Iterator iter = bindings.values().iterator();
			
			while (iter.hasNext())
			{
				Binding binding = (Binding) iter.next();
				// The package comes from the binding together with the user's namespace-to-package
				// mappings, so javaWSDLParam must be set before execute.
				String packageName = 
						WSDLUtils.getPackageName(
								binding,
								javaWSDLParam_.getMappings());
				// The binding's local name, not its namespace, is what the bean class name is
				// built from.
				String localValue = binding.getQName().getLocalPart();
				classNames.add(
						bwpt.genImplBeanName(packageName, localValue));
				
			}
		}
		return new SimpleStatus("");
	}
	
	/**
	 * Returns the class names computed in the execute()
	 * 
	 * @return java.util.List of java.lang.String representing the class names
	 */
	public List getClassNames()
	{
		return classNames;
	}
	
	/**
	 * Sets the web services parser to be used by the command
	 * 
	 * @param webServicesParser, the web services parser
	 */
	public void setWebServicesParser(WebServicesParser webServicesParser)
	{
		this.webServicesParser = webServicesParser;
	}
	
	/**
	 * Sets the WSDL URI to be used by the command
	 * 
	 * @param wsdlURI, the WSDL URI
	 */
	public void setWsdlURI (String wsdlURI) {
		this.wsdlURI = wsdlURI;
	}
	
	/**
	 * Sets the javaWSDLParam to be used by the command
	 * 
	 * @param javaWSDLParam, the JavaWSDLParam
	 */
	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		javaWSDLParam_ = javaWSDLParam;
	}
	
	/**
	 * Set the <code>AbstractWSDL2JavaCommand</code>
	 * 
	 * @param wsdl2JavaCommand
	 */
	public void setWsdl2JavaCommand(AbstractEmitterCommand wsdl2JavaCommand) {
		// Any other emitter command is ignored and leaves the earlier value in place, which may
		// still be null.
		if (wsdl2JavaCommand instanceof AbstractWSDL2JavaCommand) {
			wsdl2JavaCommand_ = (AbstractWSDL2JavaCommand) wsdl2JavaCommand;
		}
	}
}
