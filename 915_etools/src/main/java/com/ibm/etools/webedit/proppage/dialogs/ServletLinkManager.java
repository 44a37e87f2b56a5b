/*
 * Lazily created singleton that answers servlet-mapping requests by asking providers contributed
 * to the ServletMappingProvider extension point. Providers without an enablement child are created
 * at construction. The rest wait in notLoadedProviderElements until their enablement expression,
 * evaluated against the document's project, is true. Each getServletMapping call first loads any
 * newly enabled providers, then asks the loaded providers in list order and returns the first
 * non-null answer.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Shell;

public class ServletLinkManager {

	private final static String SMP_EXTENSION = "ServletMappingProvider"; //$NON-NLS-1$
	private final static String SMP_EXT_PROVIDER = "provider"; //$NON-NLS-1$
	private final static String SMP_EXT_PROVIDER_CLASS_NAME = "class"; //$NON-NLS-1$
	private final static String NODE_ENABLEMENT = "enablement"; //$NON-NLS-1$
	/**
	 * Created on the first getServletMapping call and reused afterward.
	 */
	private static ServletLinkManager _insatnce = null;
	private List providers = new ArrayList();
	/**
	 * Holds provider elements with an enablement child that are not yet loaded, plus elements
	 * whose class could not be created.
	 */
	private List notLoadedProviderElements = new ArrayList();
	/**
	 * Parsed enablement expressions keyed by configuration element, so each is converted once;
	 * markProviderAsLoaded drops the entry once the provider is loaded.
	 */
	private final HashMap expressionsCache = new HashMap();
	
	private ServletLinkManager(){
		loadSMPProviders();
	}

	private void loadSMPProviders() {
		IExtensionPoint smpProviderPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.webedit.editor", SMP_EXTENSION); //$NON-NLS-1$
		providers = new ArrayList();
		if(smpProviderPoint!=null){
			IConfigurationElement [] elements = smpProviderPoint.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement providerElem = elements[i];
				String name = providerElem.getName();
				if(name.equals(SMP_EXT_PROVIDER)){
					// Only the presence of an enablement child defers loading; its expression is
					// evaluated later, per call, against the project.
					IConfigurationElement [] enablements = providerElem.getChildren(NODE_ENABLEMENT);
					if(enablements!=null && enablements.length>0){
						notLoadedProviderElements.add(providerElem);
					}
					else{
						loadProvider(providerElem);
					}
				}
			}
		}
	}
	
	/**
	 * On CoreException the element stays in, or is added once to, the waiting list rather than
	 * being lost.
	 */
	private void loadProvider(IConfigurationElement providerElem){
		try {
			ServletMappingProvider provider = (ServletMappingProvider)providerElem.createExecutableExtension(SMP_EXT_PROVIDER_CLASS_NAME);
			providers.add(provider);
			markProviderAsLoaded(providerElem);
		} catch (CoreException ce) {
			if(!notLoadedProviderElements.contains(providerElem))
				notLoadedProviderElements.add(providerElem);
			ce.printStackTrace();
		} 
	}
	
	private void markProviderAsLoaded(IConfigurationElement testerElem) {
		notLoadedProviderElements.remove(testerElem);
		expressionsCache.remove(testerElem);
	}

	private IConfigurationElement getEnablement(IConfigurationElement element) {
		IConfigurationElement[] enablements = element.getChildren(NODE_ENABLEMENT);
		if (enablements != null && enablements.length > 0)
			return enablements[0];
		return null;
	}

	/**
	 * Returns null when conversion fails; in that case nothing is cached, so conversion is retried
	 * on the next call.
	 */
	private Expression getEnablementExpression(IConfigurationElement element) {
		Expression exp = (Expression) expressionsCache.get(element);
		if(exp==null){
			try {
				exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), getEnablement(element));
				if(exp!=null)
					expressionsCache.put(element, exp);
			} catch (CoreException e) {
				Logger.log(e.getStatus());
			}
		}
		return exp;
	}
	
	public static String getServletMapping(Shell parentShell, DocumentUtil docUtil, String tagName, String attrName){
		if(_insatnce == null){
			_insatnce = new ServletLinkManager();
			if(_insatnce==null)
				return null;
		}
		if(docUtil==null)
			return null;

		Object context = docUtil.getProject();
		// Uses the list size on each pass because successful loads shrink the list during
		// iteration.
		for (int j = 0; j < _insatnce.notLoadedProviderElements.size(); j++) {
			IConfigurationElement elem = (IConfigurationElement)_insatnce.notLoadedProviderElements.get(j);
			try {
				// The document's project becomes the default variable the enablement expression
				// tests.
				EvaluationContext econtext = new EvaluationContext(null, context);

				Expression exp = _insatnce.getEnablementExpression(elem);
				if (exp != null) {
					boolean enabled = EvaluationResult.TRUE.equals(exp.evaluate(econtext));
					if (enabled) {
						_insatnce.loadProvider(elem);
						// A successful load removes elem, shifting the next element into index j.
						// For example, with [A, B], loading A leaves [B], and j steps back to 0 so
						// B is still checked.
						j--; // refresh the index because the list has been changed
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		// Providers are asked in load order: those without enablement first, in registry order,
		// then others as they became enabled.
		for (int i = 0; i < _insatnce.providers.size(); i++) {
			String servletMapping = ((ServletMappingProvider)_insatnce.providers.get(i)).getServletMapping(parentShell, docUtil, tagName, attrName);
			if(servletMapping!=null){
				return servletMapping;
			}				
		}
		return null;
	}
}
