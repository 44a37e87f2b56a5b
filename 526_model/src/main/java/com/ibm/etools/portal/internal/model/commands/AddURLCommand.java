/*
 * Builds a command that creates a URL link application element of type URL_LINK and places it in
 * the URL application tree found from the owner. The create overloads and constructors all funnel
 * into the eight-argument forms. Those forms default label, title and locale to null and index to
 * -1. The constructor keeps the link data in a Detail and then calls the inherited createCommands.
 * The three protected methods supply the new element, the object it goes into and the feature it
 * is added through.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddURLCommand extends AbstractNodeCommand {
	/**
	 * Plain holder of the link arguments. The factory passes one as the CommandParameter value,
	 * and the constructor builds its own copy in detail; label may be overwritten while the
	 * element is created.
	 */
	public static class Detail {
		public String type;
		public String url;
		public String label;
		public String title;
		public Locale locale;
		
		public Detail(String type, String url) {
			this(type, url, null, null, null);
		}
		
		public Detail(String type, String url, String title, Locale locale) {
			this(type, url, null, title, locale);
		}
		
		public Detail(String type, String url, String label, String title, Locale locale) {
			this.type = type;
			this.url = url;
			this.label = label;
			this.title = title;
			this.locale = locale;
		}
	};
	
	private Detail detail;
	
	public static Command create(EditingDomain domain, EObject owner, String type, String url) {
		return create(domain, owner, type, url, null, null, null, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, String type, String url, String title, Locale locale) {
		return create(domain, owner, type, url, null, title, locale, -1);
	}

	public static Command create(EditingDomain domain, EObject owner, String type, String url, String label) {
		return create(domain, owner, type, url, label, null, null, -1);
	}

	public static Command create(EditingDomain domain, EObject owner, String type, String url, String label, String title, Locale locale) {
		return create(domain, owner, type, url, label, title, locale, -1);
	}

	public static Command create(EditingDomain domain, EObject owner, String type, String url, int index) {
		return create(domain, owner, type, url, null, null, null, index);
	}

	public static Command create(EditingDomain domain, EObject owner, String type, String url, String title, Locale locale, int index) {
		return create(domain, owner, type, url, null, title, locale, index);
	}

	public static Command create(EditingDomain domain, EObject owner, String type, String url, String label, int index) {
		return create(domain, owner, type, url, label, null, null, index);
	}

	/**
	 * Every other create overload lands here, using index -1 when none is given; the Detail fills
	 * the value slot of the CommandParameter and the collection slot stays null.
	 */
	public static Command create(EditingDomain domain, EObject owner, String type, String url, String label, String title, Locale locale, int index) {
		Detail detail = 
			new Detail(type, url, label, title, locale);
		return domain.createCommand(AddURLCommand.class, new CommandParameter(owner, detail, null, index));
	}
	
	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url) {
		this(domain, owner, type, url, null, null, null, -1);
	}
	
	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String title, Locale locale) {
		this(domain, owner, type, url, null, title, locale, -1);
	}

	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label) {
		this(domain, owner, type, url, label, null, null, -1);
	}
	
	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label, String title, Locale locale) {
		this(domain, owner, type, url, label, title, locale, -1);
	}
	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, int index) {
		this(domain, owner, type, url, null, null, null, index);
	}
	
	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String title, Locale locale, int index) {
		this(domain, owner, type, url, null, title, locale, index);
	}

	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label, int index) {
		this(domain, owner, type, url, label, null, null, index);
	}
	
	/**
	 * All constructors end here. title, locale and index go to the superclass, and type, url and
	 * label are kept in detail. detail is assigned before createCommands is called, so anything
	 * reached from that call sees the link data.
	 */
	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label, String title, Locale locale, int index) {
		super(domain, owner, title, locale, index);
		super.setLabel(Messages._UI_AddURLCommand_1);
		detail = new Detail(type, url, label, title, locale);
		createCommands();
	}

	protected EObject createReferencedElement(int ordinal) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		ApplicationElement ae = factory.createApplicationElement();
		if (ae != null) {
			// The unique name is a fresh UID built from the URL_LINK type name. The same value is
			// written as the uniquename parameter and can become the default label.
			ae.setUniqueName(ModelUtil.getUID(ApplicationElementType.URL_LINK_LITERAL.getName()));
			ae.setType(ApplicationElementType.URL_LINK_LITERAL);
			// Uses the inherited title field; the element gets no title when createTitle returns
			// null.
			Title t = createTitle("_UI_AddURLCommand_0", title); //$NON-NLS-1$
			if (t != null) {
				ae.setTitle(t);
			}
			ae.getParameter().add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$ //$NON-NLS-2$
			// The caller's ordinal is stored as a decimal string, so 3 becomes "3".
			ae.getParameter().add(ModelUtil.createParameter("ordinal", Integer.toString(ordinal))); //$NON-NLS-1$
			ae.getParameter().add(ModelUtil.createParameter("type", detail.type)); //$NON-NLS-1$
			ae.getParameter().add(ModelUtil.createParameter("url", detail.url)); //$NON-NLS-1$
			ae.getParameter().add(ModelUtil.createParameter("uniquename", ae.getUniqueName())); //$NON-NLS-1$
			ArrayList markups = new ArrayList();
			// Both branches add html, so supported-markup is always the one-item list [html]. Only
			// internal links get a label parameter. detail.type must be non-null, or equals throws
			// a NullPointerException.
			if (detail.type.equals("internal")) {  //$NON-NLS-1$
				markups.add("html"); //$NON-NLS-1$
				if (detail.label == null) {
					// Writes back into detail, so a later call on the same command reuses this
					// label instead of taking the new element's name.
					detail.label = ae.getUniqueName();
				}
				ae.getParameter().add(ModelUtil.createParameter("label", detail.label)); //$NON-NLS-1$
			} else
				markups.add("html");		 //$NON-NLS-1$
			ae.getParameter().add(ModelUtil.createParameter("supported-markup", markups)); //$NON-NLS-1$
			
			// Looks up a navigation element for the owner and the URL. When one exists and has a
			// layout element reference, that reference is attached as the internalurl.refobjectid
			// metadata parameter.
			NavigationElement navElem = ModelUtil.getNavigationElement(this.owner, this.detail.url);
			String layoutElemRef = (navElem != null) ? navElem.getLayoutElementRef() : null;
			if(layoutElemRef != null){
				ae.getParameter().add(ModelUtil.createMetadataParameter("internalurl.refobjectid", layoutElemRef, true)); //$NON-NLS-1$
			}
		}
		// Returns null if the factory returned null.
		return ae;
	}

	protected EObject getReferencedElementOwner() {
		// The element goes into the URL application tree found from the owner, not into the owner
		// itself.
		return ModelUtil.getUrlApplicationTree(owner);
	}

	protected EStructuralFeature getReferencedElementFeature() {		
		return TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement();
	}

}
