package com.ibm.etools.webtools.wizards.cgen.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * One code generation model of a web region wizard: its id, label and description, the pages it
 * adds, its code generation and template. The models of a wizard are read from the extension point
 * {@value #EXTENSION_POINT} (element {@code model}, attribute {@code wizardId}).
 */
public class WebRegionCodeGenModel {

	public static final String EXTENSION_POINT = "com.ibm.etools.model2.base.webRegionCodeGenModels"; //$NON-NLS-1$

	private final String id;
	private final IConfigurationElement element;
	private WebRegionPagesContrib pagesContrib;
	private IWebRegionCodeGenContrib codeGenContrib;
	private IWebRegionDataContrib regionDataContrib;

	public WebRegionCodeGenModel(String id) {
		this(id, null);
	}

	public WebRegionCodeGenModel(String id, IConfigurationElement element) {
		this.id = id;
		this.element = element;
	}

	/** The models registered for that wizard id, in registry order (none outside a running platform). */
	public static WebRegionCodeGenModel[] getModels(String wizardId) {
		List ret = new ArrayList();
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		if (reg != null) {
			IConfigurationElement[] elems = reg.getConfigurationElementsFor(EXTENSION_POINT);
			for (int i = 0; i < elems.length; i++)
				if ("model".equals(elems[i].getName()) && wizardId != null && wizardId.equals(elems[i].getAttribute("wizardId"))) //$NON-NLS-1$ //$NON-NLS-2$
					ret.add(new WebRegionCodeGenModel(elems[i].getAttribute("id"), elems[i])); //$NON-NLS-1$
		}
		return (WebRegionCodeGenModel[]) ret.toArray(new WebRegionCodeGenModel[ret.size()]);
	}

	public String getId() {
		return id;
	}

	public String getAttribute(String name) {
		return element == null ? null : element.getAttribute(name);
	}

	public String getLabel() {
		String l = getAttribute("label"); //$NON-NLS-1$
		return l == null ? id : l;
	}

	public String getDescription() {
		String d = getAttribute("description"); //$NON-NLS-1$
		return d == null ? "" : d; //$NON-NLS-1$
	}

	public boolean isRequiresPackage() {
		return !"false".equals(getAttribute("requiresPackage")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isDefault() {
		return "true".equals(getAttribute("default")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The pages contribution of this model, made once. */
	public WebRegionPagesContrib getPagesContrib() {
		if (pagesContrib == null)
			pagesContrib = (WebRegionPagesContrib) create("pagesContrib"); //$NON-NLS-1$
		return pagesContrib;
	}

	/** The pages contribution of this model (getPagesContrib), under the name the wizard pages use. */
	public WebRegionPagesContrib getWizard_page_contrib() {
		return getPagesContrib();
	}

	/** The data contribution of this model (attribute regionDataContrib), made once; null when it has none. */
	public IWebRegionDataContrib getRegion_data_contrib() {
		if (regionDataContrib == null)
			regionDataContrib = (IWebRegionDataContrib) create("regionDataContrib"); //$NON-NLS-1$
		return regionDataContrib;
	}

	/** The code generation of this model, made once. */
	public IWebRegionCodeGenContrib getCodeGenContrib() {
		if (codeGenContrib == null)
			codeGenContrib = (IWebRegionCodeGenContrib) create("codeGenContrib"); //$NON-NLS-1$
		return codeGenContrib;
	}

	public IWebRegionTemplate createTemplate() {
		return (IWebRegionTemplate) create("template"); //$NON-NLS-1$
	}

	private Object create(String attribute) {
		if (element == null || element.getAttribute(attribute) == null)
			return null;
		try {
			return element.createExecutableExtension(attribute);
		} catch (CoreException e) {
			Platform.getLog(WebRegionCodeGenModel.class).log(e.getStatus());
			return null;
		}
	}
}
