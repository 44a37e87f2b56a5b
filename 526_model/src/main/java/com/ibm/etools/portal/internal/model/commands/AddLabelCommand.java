/*
 * Adds a label application element to a label application tree and lets AbstractNodeCommand handle
 * the rest of the add. The static create methods go through the editing domain's createCommand,
 * while the constructors build the command directly. The three protected overrides are hooks for
 * AbstractNodeCommand: they supply the new element for a given ordinal, the tree that owns it
 * (found from the owner by ModelUtil.getLabelApplicationTree) and the ApplicationTree feature it
 * is added to.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddLabelCommand 
	extends AbstractNodeCommand
{			
	/**
	 * Value holder that pairs a locale with a title string.
	 */
	public static class Detail {
		public Locale locale;
		public String title;
		
		public Detail(Locale locale, String title) {
			this.title = title;
			this.locale = locale;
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
		// The locale travels in the CommandParameter's feature slot and the value slot is null, so
		// the domain receives owner, locale and index only.
		return domain.createCommand(AddLabelCommand.class, new CommandParameter(owner, locale, null, index));
	}
	
	public AddLabelCommand(EditingDomain domain, EObject owner)
	{
		this(domain, owner, null, -1);
	}
	
	public AddLabelCommand(EditingDomain domain, EObject owner, Locale locale)
	{
		this(domain, owner, locale, -1);
	}
	
	public AddLabelCommand(EditingDomain domain, EObject owner, int index)
	{
		this(domain, owner, null, index);
	}
	
	public AddLabelCommand(EditingDomain domain, EObject owner, Locale locale, int index)
	{		
		// Uses a null title, which is passed on to AbstractNodeCommand and then to createTitle.
		this(domain, owner, locale, index, null);
	}
	
	public AddLabelCommand(EditingDomain domain, EObject owner, Locale locale, int index, String title)
	{
		super(domain, owner, title, locale, index);
		// Shown as the command's label, for example in undo menus.
		super.setLabel(Messages._UI_AddLabelCommand_1);
	}
	
	/**
	 * The ordinal is written as a string parameter, so an ordinal of 300 becomes "300"; the
	 * uniquename parameter repeats the UID just generated from the LABEL type name.
	 */
	protected EObject createReferencedElement(int ordinal) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		ApplicationElement ae = factory.createApplicationElement();
		if (ae != null) {
			ae.setUniqueName(ModelUtil.getUID(ApplicationElementType.LABEL_LITERAL.getName()));
			ae.setType(ApplicationElementType.LABEL_LITERAL);
			// The resource key and the title field go to createTitle; a null result leaves the
			// element without a title.
			Title t = createTitle("_UI_AddLabelCommand_0", title);
			if (t != null)
				ae.setTitle(t);
			ae.getParameter().add(ModelUtil.createParameter("active", "true"));
			ae.getParameter().add(ModelUtil.createParameter("ordinal", Integer.toString(ordinal)));
			ae.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
			ae.getParameter().add(ModelUtil.createParameter("themeref", "undefined"));			
			ae.getParameter().add(ModelUtil.createParameter("supported-markup", "html"));
			ae.getParameter().add(ModelUtil.createParameter("uniquename", ae.getUniqueName()));
		}
		return ae;
	}
	
	protected EObject getReferencedElementOwner() { 		
		return ModelUtil.getLabelApplicationTree(owner); 
	}
	
	/**
	 * The ApplicationTree-to-ApplicationElement reference that receives the new label.
	 */
	protected EStructuralFeature getReferencedElementFeature() { return TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(); }
}
