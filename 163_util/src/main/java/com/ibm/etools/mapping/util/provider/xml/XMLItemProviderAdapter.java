/*
 * Base item provider for the XML model that hands its factory to ItemProviderAdapter and supplies
 * the child-creation hooks. createChild and getCreateChildImage return null, and the create-child
 * label is fixed text. Only the tooltip depends on the owner, and createCommand passes everything
 * to the superclass unchanged.
 */
package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.command.CommandParameter;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.edit.provider.ItemProviderAdapter;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;

import org.eclipse.swt.graphics.Image;

public class XMLItemProviderAdapter extends ItemProviderAdapter 
{
public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";

protected XMLItemProviderAdapter(XMLItemProviderAdapterFactory parentAdapterFactory) 
{
	super(parentAdapterFactory);
}

public Object createChild(Object object) 
{
	return null;//this should probably backup and hand up to parent.
}

public String getCreateChildText(Object owner) 
{
	return  "Create Child";
}

public String getCreateChildToolTipText(Object owner) 
{
	// The owner must be a RefObject or the cast throws; the text comes from its meta-object's
	// name, so an owner whose meta-object is named XMLElement gives "Create a new child for the
	// selected XMLElement.".
	String selectedText = ((RefBaseObject) ((RefObject) owner).refMetaObject()).refName();
	return ("Create a new child for the selected " + selectedText + ".");
}

public Image getCreateChildImage(Object owner) 
{
	return null;
}

public Command createCommand(
	Object object,
	EditingDomain domain,
	Class commandClass,
	CommandParameter commandParameter) 
{
    return super.createCommand(object, domain, commandClass, commandParameter);
}

}
