/*
 * Builds the wizard fragments for generating a web service client. The bindings fragment is a
 * binding selection fragment followed by an optional mappings part. Its departure task generates
 * SOAP and HTTP proxies, plus further steps when proxy code generation is on. The mappings part
 * holds one fragment per registered binding and picks one by the selection page's first shown
 * binding.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToHTTPProxyCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToSOAPProxyCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToXSDBeansTask;
import com.ibm.etools.webservice.consumption.command.common.AddSoapJarsToProjectClasspath;
import com.ibm.etools.webservice.consumption.command.common.BuildProjectTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBindingDescriptor;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBindingRegistry;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBindingSelectionFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBindingSelectionPage;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceMappingsFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceSampleFragment;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceClientFragmentFactory {
	/**
	 * The sample fragment here is built without a scenario context, unlike in
	 * ProxyToSampleApplicationWizard.
	 */
	public WizardFragment createJavaClientProxyFragment(Model model) {
		SequenceFragment seqFrag = new SequenceFragment(null, null) ;
        WizardFragment bindingsFragment = createJavaBindingsFragment( model );
		seqFrag.add( bindingsFragment );        
		WebServiceSampleFragment sampleFragment = new WebServiceSampleFragment( model );
		seqFrag.add( sampleFragment );
		return seqFrag;
	}
	
	public WizardFragment createJavaBindingsFragment(final Model model) {
		NullWizardTaskFactory departureTaskFactory = new NullWizardTaskFactory() {
			// The task is built when this method is called, so the flag is checked then and not
			// when the fragment is built. A wizard can therefore set it after init, as
			// WSDLToJavaBeanProxyWizard.addPages does.
			public Task createDepartureTask() {
				MultiTask createSOAPandHTTPClientTask = new MultiTask(WebServiceConsumptionSOAPUIPlugin.getMessage(""),
																	  WebServiceConsumptionSOAPUIPlugin.getMessage(""));
				createSOAPandHTTPClientTask.add(new ISDModelToSOAPProxyCommand());
			    createSOAPandHTTPClientTask.add(new ISDModelToHTTPProxyCommand());
			    WebServiceElement elem = WebServiceElement.getWebServiceElement(model);
			    // With the flag off, only the SOAP and HTTP proxy commands are added.
			    if(elem.isProxyCodegenEnabled())
			    {
			     	createSOAPandHTTPClientTask.add(new ISDModelToXSDBeansTask("rel_client_isd", false));
			    	createSOAPandHTTPClientTask.add(new AddSoapJarsToProjectClasspath());
			     	createSOAPandHTTPClientTask.add(new BuildProjectTask(elem.getProxyProject(), true));
				}
				createSOAPandHTTPClientTask.setModel(model);
				return createSOAPandHTTPClientTask;
			}
		};

		SequenceFragment seqFrag = new SequenceFragment(null, departureTaskFactory);
		WebServiceBindingSelectionFragment bindingsFragment = new WebServiceBindingSelectionFragment(model);
				
		// The condition looks up the element each time it is evaluated, so the current
		// isShowMapping value decides whether the mappings pages appear.
		BooleanFragment	mappingsFragment = new BooleanFragment(createMappingsFragment(bindingsFragment, model),
			null,
			new Condition() {
				public boolean evaluate(Object context) {
					return WebServiceElement.getWebServiceElement(model).isShowMapping();
				}	
			},null, null);

		
		seqFrag.add(bindingsFragment);
		seqFrag.add(mappingsFragment);
		return seqFrag;
	}

	/**
	 * bindingFrag must be the binding selection fragment, because its page is cast to
	 * WebServiceBindingSelectionPage.
	 */
	private WizardFragment createMappingsFragment(final WizardFragment bindingFrag, final Model model) {
		SequenceFragment seqFrag = new SequenceFragment(null, null);
		WebServiceBindingDescriptor bindingDescs[] = WebServiceBindingRegistry.getInstance().getWebServiceBindingDescriptors();
		// The arrays are parallel: index i holds the ID and the mapping fragment of the i-th
		// registered descriptor. An empty registry gives empty arrays.
		String bindingIDs[] = new String[bindingDescs.length];
		WizardFragment bindingMappingFragments[] = new WizardFragment[bindingDescs.length];
		for(int i = 0; i < bindingDescs.length; ++i) {
			bindingIDs[i] = bindingDescs[i].getID();
			bindingMappingFragments[i] = bindingDescs[i].getWebServiceBinding().createFragment(model);
		}
		// For a page showing descriptors with IDs B then A, the evaluator returns B, the ID paired
		// with one mapping fragment above. With no descriptors shown it returns null.
		ChoiceFragment bindingChoiceFragment = new ChoiceFragment(bindingIDs, bindingMappingFragments, new Evaluate(){
				public Object evaluate(Object context){
					WebServiceBindingSelectionPage page = (WebServiceBindingSelectionPage)bindingFrag.getPage();
					WebServiceBindingDescriptor descs[] = page.getBindingDescriptorsToShow();
					return (descs.length > 0) ? descs[0].getID() : null;
				}
			},null,null);

		WebServiceMappingsFragment mappingFragment = new WebServiceMappingsFragment(model);
		// The general mappings fragment is added ahead of the binding-specific choice.
		seqFrag.add(mappingFragment);
		seqFrag.add(bindingChoiceFragment);
		return seqFrag;
	}
	
}
