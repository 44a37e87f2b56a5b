/*
 * Supplies icons and text for the choices listed in the statement modification dialog: element
 * candidates (an element declaration or a wildcard wrapped by the action), attribute declarations,
 * attribute wildcards and database columns. getImage and getText test the element's kind in the
 * same order. Because of that order, a wildcard reached through a candidate counts as an element
 * wildcard, while a bare XSDWildcard counts as an attribute wildcard. Qualified names come from
 * the namespace provider passed to the constructor. Images are served through a cache tied to the
 * editor class, which the instance initializer looks up before the constructor body runs.
 */
package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.actions.map.AbstractStatementModificationAction;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.ImageCache;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Label provider for the Statement Modification dialog.
 * 
 */
public class StatementModificationLabelProvider extends LabelProvider
{
	/**
	 * Turns schema components into qualified names for getText; it is set once by the constructor.
	 */
	private INamespaceProvider nsProvider;
	/**
	 * Constructs a new label provider.
	 * @param nsProvider provider used to build qualified names
	 */
	protected StatementModificationLabelProvider(INamespaceProvider nsProvider)
	{
		super();
		this.nsProvider = nsProvider;
	}
	
	/**
	 * Image cache obtained through the editor class; getImage hands every descriptor it picks to
	 * this cache rather than creating images itself.
	 */
	private ImageCache fImgCache;
	{	    
	    // The editor class is loaded by name on the first instance and kept in the static field,
	    // so later instances reuse it without another lookup.
	    Class clazz = mapEditorClass == null ?
			(mapEditorClass = loadClass("com.ibm.etools.mapping.editor.MapEditor")) : // $JL-WRAP-2$
			 mapEditorClass;
	    
			fImgCache = ImageCache.getInstance(clazz);
    }
	
	static Class mapEditorClass;
	
	/**
	 * Rethrows the checked ClassNotFoundException as the unchecked NoClassDefFoundError, so the
	 * lookup can be called from the instance initializer.
	 */
	static Class loadClass(String name) {
    	try {
    		return Class.forName(name);
    	}
    	catch (ClassNotFoundException ex) {
    		throw new NoClassDefFoundError(ex.getMessage());
    	}
    }
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element)
	{
		ImageDescriptor des = null;
		// Candidates are tested first: one wrapping an element declaration gets the element icon,
		// one wrapping a message wildcard gets the message icon, and any other gets the element
		// wildcard icon.
		if(element instanceof AbstractStatementModificationAction.ElementCandidate)
		{
			XSDConcreteComponent resolved = ((AbstractStatementModificationAction.ElementCandidate)element).getElement();
			if(resolved instanceof XSDElementDeclaration)
				des = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); // $JL_IMAGE$,
			else if(MXSDMessageWildcardHelper.getInstance().isMessageWildcard((XSDWildcard)resolved))
				des = MappingPlugin.getInstance().getImageDescriptor("obj16/wildcard_message_obj.gif"); // $JL-IMAGE$
			else
				des = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_wildcard_element_obj.gif"); // $JL-IMAGE$
		}
		else if(element instanceof XSDAttributeDeclaration)
		{
			des = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_attribute_declaration_obj.gif"); // $JL-IMAGE$
		}
		else if( element instanceof XSDWildcard )
		{
			des = MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_wildcard_attribute_obj.gif"); // $JL-IMAGE$
		}
		else if( element instanceof RDBColumn )
		{
			des = MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_column_obj.gif"); // $JL-IMAGE$
		}
		// Kinds not matched above fall back to the base provider's image.
		if( des != null )
			return fImgCache.getImage(des);
		else
			return super.getImage(element);
	}

	/**
	 * The label shown for an attribute wildcard.
	 */
	private static final String _wildcardAttribute = MaplangPlugin.getInstance().getResourceBundle().getString( "StmtLabel.Wildcard_Attribute" ); //$JL-I18N$
	
	/**
	 * The label shown for an element wildcard.
	 */
	private static final String _wildcardElement = MaplangPlugin.getInstance().getResourceBundle().getString( "StmtLabel.Wildcard_Element" ); //$JL-I18N$

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element)
	{
		if(element instanceof AbstractStatementModificationAction.ElementCandidate)
		{
			AbstractStatementModificationAction.ElementCandidate candidate = (AbstractStatementModificationAction.ElementCandidate)element;
			XSDConcreteComponent resolved = candidate.getElement();
			// For a typed element the label combines both names, so an element named ns:order with
			// type ns:OrderType shows as element(ns:order, ns:OrderType); without a type only the
			// element's name is shown.
			if(resolved instanceof XSDElementDeclaration)
			{
			    XSDTypeDefinition type = candidate.getType();
			    if (type == null)
			        return nsProvider.getQName(((XSDElementDeclaration)resolved).getResolvedElementDeclaration());
			    else
				    return new StringBuffer().append("element(").append(nsProvider.getQName(((XSDElementDeclaration)resolved).getResolvedElementDeclaration())).append(", ").append(nsProvider.getQName(type)).append(')').toString(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else return _wildcardElement;
		}
		if(element instanceof XSDAttributeDeclaration)
		{
			return nsProvider.getQName(((XSDAttributeDeclaration)element).getResolvedAttributeDeclaration());
		}
		// Reached only for objects that are not candidates, so a plain XSDWildcard here is
		// labelled as an attribute wildcard.
		if(element instanceof XSDWildcard)
		{
			return _wildcardAttribute;
		}
		if( element instanceof RDBColumn )
		{
			return ((RDBColumn)element).getName();
		}
		// Any other object gets the base provider's text.
		return super.getText(element);
	}

}
