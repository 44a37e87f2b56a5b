/*
 * Supplies text and icons for the bundles and schema versions in the precanned XSD tree. A bundle
 * is labelled with its Bundle-Name manifest header and a version with its short description, and
 * each kind gets its own plug-in icon.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPlugin;

import java.util.Hashtable;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class PrecannedXSDLabelProvider implements ILabelProvider {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	
	private Hashtable preCanned = PrecannedXsdPlugin.getPlugin().getCannedXSD();

	/**
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		// Null and unrecognised elements get an empty label rather than null.
		if (element != null)
			if (element instanceof Bundle){
				return (String) ((Bundle)element).getHeaders().get("Bundle-Name");  //$NON-NLS-1$	
			}
			else if (element instanceof PrecannedSchemaVersion){
				return ((PrecannedSchemaVersion)element).getShortDescription();
			}
		return ""; //$NON-NLS-1$
	}

	
	public void addListener(ILabelProviderListener listener) {
		// Do nothing

	}

	public void dispose() {
		// Do nothing

	}

	/**
	 * Labels never depend on element properties, so a property change never calls for a relabel.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		// Do nothing

	}

	/**
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object item) {
		// Icons are looked up from the plug-in by path; any other element gets no image.
		if (item instanceof Bundle)
			return PrecannedXsdPlugin.getPlugin().getImage("icons/full/obj16/xsdplugin_obj.gif"); //$NON-NLS-1$
		else if (item instanceof PrecannedSchemaVersion){
			return PrecannedXsdPlugin.getPlugin().getImage("icons/full/obj16/xsdmodelfile_obj.gif"); //$NON-NLS-1$
		}
		else
			return null;
	}

}
