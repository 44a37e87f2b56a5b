/*
 * Adds a new page, modelled as a LayoutElement, to the layout tree of the model root found from
 * the owner. AbstractNodeCommand drives the add and calls the hooks that create the element and
 * name its owner and feature. createReferencedElement gives each page a fixed set of default
 * parameters; the caching flag adds three cache parameters, and haveMetadata passes parameter
 * names through ModelUtil.convertMetadataName. The static create methods carry only the caching
 * flag to the domain, not haveMetadata.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddPageCommand 
	extends AbstractNodeCommand
{
	/**
	 * Value holder grouping locale, title and unique name.
	 */
	public static class Detail {
		public Locale locale;
		public String title;
		public String uniqueName;
		
		public Detail(Locale locale, String title, String uniqueName) {
			this.title = title;
			this.uniqueName = uniqueName;
			this.locale = locale;
		}
	}
	
	/**
	 * Value holder for the two flags that change which parameters and parameter names a new page
	 * gets.
	 */
	public static class VersionDependentValue {
		public boolean caching;
		public boolean haveMetadata;
		
		public VersionDependentValue(boolean caching, boolean haveMetadata) {
			this.caching = caching;
			this.haveMetadata = haveMetadata;
		}
	}

	public static Command create(EditingDomain domain, EObject owner)
	{				
		return create(domain, owner, null, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, Locale locale)
	{				
		return create(domain, owner, locale, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, int index)
	{				
		return create(domain, owner, null, index);
	}
	
	public static Command create(EditingDomain domain, EObject owner, Locale locale, int index)
	{				
		return create(domain, owner, locale, index, false);
	}
	
	public static Command create(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching)
	{				
		// caching is boxed into the CommandParameter's value slot; haveMetadata is not carried.
		return domain.createCommand(AddPageCommand.class, new CommandParameter(owner, locale, Boolean.valueOf(caching), index));
	}
	
	public AddPageCommand(EditingDomain domain, EObject owner)
	{
		this(domain, owner, null, -1);
	}
	
	public AddPageCommand(EditingDomain domain, EObject owner, Locale locale)
	{
		this(domain, owner, locale, -1);
	}
	
	public AddPageCommand(EditingDomain domain, EObject owner, int index)
	{
		this(domain, owner, null, index);
	}
	
	public AddPageCommand(EditingDomain domain, EObject owner, Locale locale, int index)
	{		
		this(domain, owner, locale, index, false, false);
	}
	
	public AddPageCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata)
	{		
		// Without an explicit unique name, a fresh UID built from "page" is made for each
		// construction.
		this(domain, owner, locale, index, caching, haveMetadata, null, ModelUtil.getUID("page"));
	}
	
	public AddPageCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata, String title, String uniqueName)
	{		
		super(domain, owner, title, locale, index);
		super.setLabel(Messages._UI_AddPageCommand_1);
		// Read later by createReferencedElement; the constructor only stores them.
		this.caching = caching;
		this.haveMetadata = haveMetadata;
		this.uniqueName = uniqueName;
	}
	
	protected EObject createReferencedElement(int ordinal) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		LayoutElement le = factory.createLayoutElement();
		if (le != null) {
			// A null uniqueName leaves the unique name the factory gives the new element.
			if (uniqueName != null) 
				le.setUniqueName(uniqueName);
			Title t = createTitle("_UI_AddPageCommand_0", title);
			if (t != null)
				le.setTitle(t);
			le.getParameter().add(ModelUtil.createParameter("active", "true"));
			le.getParameter().add(ModelUtil.createParameter("ordinal", Integer.toString(ordinal)));
			le.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
			le.getParameter().add(ModelUtil.createParameter("themeref", "undefined"));			
			le.getParameter().add(ModelUtil.createParameter("supported-markup", "html"));
			le.getParameter().add(ModelUtil.createParameter("allportletsallowed", "true"));
			String name = "bookmarkable";
			// haveMetadata decides for each parameter whether the converted name or the plain name
			// is stored; the same test is repeated for each cache parameter.
			le.getParameter().add(ModelUtil.createParameter(haveMetadata ? ModelUtil.convertMetadataName(name) : name, "yes"));
			le.getParameter().add(ModelUtil.createParameter("uniquename", le.getUniqueName()));
			// Only caching pages get these three entries, with values "false", "0" and
			// "NON-SHARED".
			if (caching) {
				name = "ignore-access-control-in-caches";
				le.getParameter().add(ModelUtil.createParameter(haveMetadata ? ModelUtil.convertMetadataName(name) : name, "false"));
				name = "remote-cache-expiry";
				le.getParameter().add(ModelUtil.createParameter(haveMetadata ? ModelUtil.convertMetadataName(name) : name, "0"));
				name = "remote-cache-scope"; 
				le.getParameter().add(ModelUtil.createParameter(haveMetadata ? ModelUtil.convertMetadataName(name) : name, "NON-SHARED"));
			}
		}		
		return le;
	}
	
	protected EObject getReferencedElementOwner() { 		
		// Pages are added to the layout tree of the model root that ModelUtil.getRoot finds from
		// the owner, not to the owner itself.
		return ModelUtil.getRoot(owner).getLayoutTree(); 
	}
	
	protected EStructuralFeature getReferencedElementFeature() { return TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement(); }
	
	protected boolean caching;
	protected boolean haveMetadata;
	protected String uniqueName;
}
