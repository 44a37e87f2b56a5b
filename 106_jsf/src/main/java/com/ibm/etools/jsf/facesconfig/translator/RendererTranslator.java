/*
 * Describes how a renderer element in faces-config XML maps onto the model's renderer type.
 * getChildren returns one translator per child element, each bound to a feature of the
 * FacesConfigPackage singleton. Plain Translator instances carry simple text values such as
 * renderer-type and renderer-class, while dedicated subclasses handle nested or repeated elements
 * such as description, icon, attribute and renderer-extension.
 */
package com.ibm.etools.jsf.facesconfig.translator;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.wtp.emf.xml.Translator;

import org.eclipse.emf.ecore.EStructuralFeature;

public class RendererTranslator extends Translator {

	public RendererTranslator(String path, EStructuralFeature feature) {
		super(path, feature);
	}

	public Translator[] getChildren() {
		FacesConfigPackage pkg = FacesConfigPackage.eINSTANCE;
		// A new array and new child translators are created on every call, so no translator
		// instances are shared between invocations.
		Translator[] children = {
				new Translator("id", pkg.getRendererType_Id()), //$NON-NLS-1$
				new DescriptionTranslator("description", pkg.getRendererType_Description()), //$NON-NLS-1$
				new DisplayNameTranslator("display-name", pkg.getRendererType_DisplayName()), //$NON-NLS-1$
				new IconTranslator("icon", pkg.getRendererType_Icon()), //$NON-NLS-1$
				new Translator("renderer-type", pkg.getRendererType_RendererType()), //$NON-NLS-1$
				new Translator("renderer-class", pkg.getRendererType_RendererClass()), //$NON-NLS-1$
				new AttributeTranslator("attribute", pkg.getRendererType_Attribute()), //$NON-NLS-1$
				new RendererExtensionTranslator("renderer-extension", pkg.getRendererType_RendererExtension()), //$NON-NLS-1$
				new SupportedComponentTypeTranslator("supported-component-type", pkg.getRendererType_SupportedComponentType()), //$NON-NLS-1$
				new SupportedComponentClassTranslator("supported-component-class", pkg.getRendererType_SupportedComponentClass())}; //$NON-NLS-1$
		return children;
	}
}
