/*
 * Inserts a new navigation node under the topology root or under another navigation element. A
 * subclass-built referenced element is added to its own owner, then a NavigationElement that
 * points to it is added to owner at index. The constructor only picks the child feature;
 * createCommands builds the two adds and must run before execute. execute, undo and redo shift the
 * owner's ordinals around the inherited run of the children. The title helpers build localized
 * titles and add an extra entry in the owner's default language when it differs.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public abstract class AbstractNodeCommand extends CompoundCommand {
	protected EditingDomain domain;
	protected EObject owner;
	protected String title;
	protected Locale locale;
	protected int index;

	/**
	 * Navigation child list of owner; null when owner is neither the topology nor a navigation
	 * element.
	 */
	protected EStructuralFeature feature;

    public AbstractNodeCommand(EditingDomain domain, EObject owner, String title, Locale locale, int index)
    {
    	this.domain = domain;
    	this.owner = owner;
    	this.title = title;
    	this.locale = locale;
    	this.index = index;
    	
    	feature = getFeature(owner);
    }
    
    public void execute() 
    {
    	// addOrdinal is called with +100 before the children run; undo reverses it with -100 after
    	// they are undone, and redo repeats it first.
    	CommandUtil.addOrdinal(owner, index, 100);
    	super.execute();
    }

    public void undo()
    {
    	super.undo();
    	CommandUtil.addOrdinal(owner, index, -100);
    }
    
    public void redo()
    {
    	CommandUtil.addOrdinal(owner, index, 100);
    	super.redo();
    }
    
    public void createCommands() 
    {
    	// The referenced element's ordinal is read from owner at index before the navigation
    	// element is inserted.
    	EObject refElement = createReferencedElement(CommandUtil.getOrdinal(owner, index));
    	EObject refOwner = getReferencedElementOwner();
    	EStructuralFeature refFeature = getReferencedElementFeature();
    	NavigationElement ne = createNavigationElement(refElement);

        if (domain  != null) {
            // The referenced element is added without an index, so it is appended; the navigation
            // element goes to index.
            append(AddCommand.create(domain, refOwner, refFeature, refElement));
            append(AddCommand.create(domain, owner, feature, ne, index));
        }
        else {
            append(new AddCommand(domain, refOwner, refFeature, refElement));
            append(new AddCommand(domain, owner, feature, ne, index));
        }    	
    }
    

    protected abstract EObject createReferencedElement(int index);
    protected abstract EObject getReferencedElementOwner();
    protected abstract EStructuralFeature getReferencedElementFeature();
    
    
	protected Title createTitle(String key) {
		// Returns null only when both the title field and locale are null. Otherwise locale is
		// used, so it must be set whenever a title is wanted. The text is looked up by key in that
		// locale.
		return (title == null && locale == null) ? null : addDefaultTitle(ModelUtil.createTitle(locale.getLanguage(), Messages.getString(key, locale)), key);
	}

	protected Title createTitle(String key, String title) {
		// The null test here uses the title parameter, which hides the field.
		return (title == null && locale == null) ? null : addDefaultTitle(ModelUtil.createTitle(locale.getLanguage(), title), key);
	}

	protected Title createTitle() {
		// Uses the title field as the text and adds no default-language entry.
		return (title == null && locale == null) ? null : ModelUtil.createTitle(locale.getLanguage(), title);
	}

	/**
	 * Example: the default "en_US" is treated as "en", so a title in "en" gets no extra entry,
	 * while a title in "de" gets an "en" entry with the key's English text. Underscores become
	 * hyphens, so "pt_BR" is stored as "pt-BR".
	 */
	protected Title addDefaultTitle(Title t, String key) {
		if (owner != null || locale != null) {
			Locale loc = getLocale(ModelUtil.convertLanguage(owner, locale.toString()));
			String defaultLang = ModelUtil.getDefaultLanguage(owner);
			if ("en_US".equals(defaultLang)) {
				defaultLang = "en";
			}
			if (defaultLang != null && (loc == null || !defaultLang.equals(loc.toString()))) {
				NlsString nlsString = ModelUtil.createNlsString(defaultLang.replace('_', '-'), Messages.getString(key, getLocale(defaultLang)));
				t.getNlsString().add(nlsString);
			} 
		}
		return t;
	}

	/**
	 * Each node gets a fresh unique name. A layout element is referenced directly, an application
	 * element is wrapped in a NavigationContent, and any other element leaves the node with no
	 * reference.
	 */
	private NavigationElement createNavigationElement(EObject element) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		NavigationElement ne = factory.createNavigationElement();
		if (ne != null) {
			ne.setUniqueName(ModelUtil.getUID("navigation"));

			if (element instanceof LayoutElement) {
				LayoutElement le = (LayoutElement)element;
				ne.setLayoutElementRef(le.getUniqueName());
			}
			else if (element instanceof ApplicationElement) {
				ApplicationElement ae = (ApplicationElement)element;
				NavigationContent nc = factory.createNavigationContent();
				if (nc != null) {
					nc.setApplicationElementRef(ae.getUniqueName());
					ne.getNavigationContent().add(nc);
				}
			}
		}
		return ne;
	}

    
    private EStructuralFeature getFeature(EObject o) {
    	EStructuralFeature sf = null;
    	
    	if (o instanceof IbmPortalTopology) {
        	sf = TopologyPackage.eINSTANCE.getIbmPortalTopology_NavigationElement();
    	}
    	else if (o instanceof NavigationElement) {
        	sf = TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement();
    	}
    	
    	return sf;    	
    }
    
    /**
     * Splits on underscores into up to three parts, for example "en_US" gives Locale("en", "US").
     * Null, a one-character string, or a string with no tokens gives null.
     */
    private Locale getLocale(String localeString)
	{
		Locale loc = null;
		
		if (localeString != null && localeString.length() > 1)
		{
			StringTokenizer st = new StringTokenizer(localeString, "_");
			int i = 0;
			String [] parts = new String [3];
			while (st.hasMoreTokens())
			{
				parts[i++] = st.nextToken();
			}

			switch (i)
			{
				case 1:
					loc = new Locale(parts[0]);
					break;
				case 2:
					loc = new Locale(parts[0], parts[1]);
					break;
				case 3:
					loc = new Locale(parts[0], parts[1], parts[2]);
					break;
			}
		}
		return loc;
	}
}
