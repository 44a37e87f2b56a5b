/*
 * Supplies text and icons for message-set or XSD named components in a selection list. A flag word
 * picks whether a row shows the component name or its target namespace.
 */
package com.ibm.etools.mft.xpath.internal.dialog;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.wbit.xpath.ui.plugin.XPathUIPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * Label provider showing either the name or the target namespace of a named component.
 */
public class ElementComponentInfoLabelProvider extends LabelProvider {

	/**
	 * Flag to specify that the display is to use the name of the component only.
	 */
	public static final int SHOW_NAMED_COMPOENT_ONLY= 1<<4;

	/**
	 * Flag to specify that the display is to use the namespace only.
	 */
	public static final int SHOW_NAMESPACE_ONLY= 1<<5;


	private static final Image ELEMENT_ICON  = XPathUIPlugin.getInstance().getImageFromRegistry("icons/obj16/element.gif");//$NON-NLS-1$
	
	private String _NO_TARGET_NS_LABEL_ = "<no target namespace>"; //$NON-NLS-1$
	
	/**
	 * Bit set of the SHOW_ flags. If both bits (16 and 32) are set, name-only mode wins in getText
	 * and getImage; if neither is set, getText yields an empty string for named components.
	 */
	private int fFlags;
	
	public ElementComponentInfoLabelProvider(int flags) {
		fFlags = flags;
	}
	
	private boolean isSet(int flag) { 
		return ((fFlags & flag) != 0);
	}
	
	private String getPackageName(String targetNamespace) {
		String result = targetNamespace; 
		
		if ((result == null) || (result.length() == 0)) {
			result = _NO_TARGET_NS_LABEL_;
		}	
		return result;
	}
	
	public String getText(Object element)
	{
		// Other kinds of element fall back to the default label. For named components, a null name
		// or namespace is turned into an empty string before formatting.
		String componentName = ""; //$NON-NLS-1$
		String targetNamespace = ""; //$NON-NLS-1$
		
		if (element instanceof IMSGNamedComponent) {
			IMSGNamedComponent component = (IMSGNamedComponent)element;
			
			componentName = component.getName();
			targetNamespace = component.getTargetNamespace();
		}
		else if (element instanceof XSDNamedComponent) {
			XSDNamedComponent xsdNamedComponent = (XSDNamedComponent)element;
			
			componentName = xsdNamedComponent.getName();
			targetNamespace = xsdNamedComponent.getTargetNamespace();
		}	
		else {
			return super.getText(element);	
		}
		
		if (componentName == null) {
			componentName = ""; //$NON-NLS-1$;
		}
		
		if (targetNamespace == null) {
			targetNamespace = ""; //$NON-NLS-1$
		}		
		
		StringBuffer buffer= new StringBuffer();
		
		if (isSet(SHOW_NAMED_COMPOENT_ONLY)) {
			buffer.append(componentName);
		}
		else if (isSet(SHOW_NAMESPACE_ONLY)) {
			// An empty namespace, including one that was null, is shown as the no-target-namespace
			// label.
			buffer.append(getPackageName(targetNamespace));
		}	
		return buffer.toString();
	}

	public Image getImage(Object element) {
		
		if (isSet(SHOW_NAMED_COMPOENT_ONLY)) {
			// In name mode only cached element declarations get the element icon; other elements
			// take the default image.
			if (element instanceof ElementDeclarationCache) {
				return ELEMENT_ICON;
			}
		} else if(isSet(SHOW_NAMESPACE_ONLY)) {
			return XPathUIPlugin.getInstance().getImageFromRegistry("icons/obj16/namespace.gif"); //$NON-NLS-1$
		}

		return super.getImage(element);
	}	
}
