package com.ibm.etools.struts.emf.strutsconfig.xml;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

/**
 * Maps the struts-config DTD onto the struts-config model: attributes of the model classes are XML attributes
 * (camel case features become the DTD's names: className, extends0 as extends, null0 as null), icons, display
 * name and description are the DTD's child elements, and containment features are child elements, the
 * multi-valued ones of struts-config inside their grouping element (form-beans/form-bean ...).
 */
public class StrutsConfigTranslator extends RootTranslator {

	private static final StrutsconfigPackage PKG = StrutsconfigPackage.eINSTANCE;

	public static final StrutsConfigTranslator INSTANCE = new StrutsConfigTranslator();

	private Translator[] children;

	public StrutsConfigTranslator() {
		super("struts-config", PKG.getStrutsConfig()); //$NON-NLS-1$
	}

	public Translator[] getChildren(Object target, int versionID) {
		if (children == null)
			children = new Translator[] { element("display-name", PKG.getStrutsConfig_DisplayName()), //$NON-NLS-1$
					element("description", PKG.getStrutsConfig_Description()), //$NON-NLS-1$
					object("data-sources/data-source", PKG.getStrutsConfig_DataSources()), //$NON-NLS-1$
					object("form-beans/form-bean", PKG.getStrutsConfig_FormBeans()), //$NON-NLS-1$
					object("global-exceptions/exception", PKG.getStrutsConfig_GlobalExceptions()), //$NON-NLS-1$
					object("global-forwards/forward", PKG.getStrutsConfig_GlobalForwards()), //$NON-NLS-1$
					object("action-mappings/action", PKG.getStrutsConfig_ActionMappings()), //$NON-NLS-1$
					object("controller", PKG.getStrutsConfig_Controller()), //$NON-NLS-1$
					object("message-resources", PKG.getStrutsConfig_MessageResources()), //$NON-NLS-1$
					object("plug-in", PKG.getStrutsConfig_Plugins()) }; //$NON-NLS-1$
		return children;
	}

	private static Translator element(String dom, EStructuralFeature feature) {
		return new Translator(dom, feature);
	}

	/** Translator of a contained model object, its attributes and children taken from its class. */
	static Translator object(String dom, EReference ref) {
		GenericTranslator t = new GenericTranslator(dom, ref);
		EClass cls = ref.getEReferenceType();
		List<Translator> list = new ArrayList<Translator>();
		for (EAttribute a : cls.getEAllAttributes()) {
			String name = a.getName();
			if (name.equals("smallIcon")) //$NON-NLS-1$
				list.add(element("icon/small-icon", a)); //$NON-NLS-1$
			else if (name.equals("largeIcon")) //$NON-NLS-1$
				list.add(element("icon/large-icon", a)); //$NON-NLS-1$
			else if (name.equals("displayName") || name.equals("description")) //$NON-NLS-1$ //$NON-NLS-2$
				list.add(element(name.equals("displayName") ? "display-name" : name, a)); //$NON-NLS-1$ //$NON-NLS-2$
			else
				list.add(new Translator(domName(name), a, DOM_ATTRIBUTE));
		}
		for (EReference r : cls.getEAllContainments())
			list.add(object(domName(r), r));
		t.setChildren(list.toArray(new Translator[list.size()]));
		return t;
	}

	static String domName(String feature) {
		if (feature.endsWith("0")) //$NON-NLS-1$
			return feature.substring(0, feature.length() - 1);
		return feature;
	}

	/** Element name of a contained list: setProperties as set-property, forwards as forward ... */
	static String domName(EReference r) {
		String n = r.getName();
		if (n.endsWith("ies")) //$NON-NLS-1$
			n = n.substring(0, n.length() - 3) + "y"; //$NON-NLS-1$
		else if (r.isMany() && n.endsWith("s")) //$NON-NLS-1$
			n = n.substring(0, n.length() - 1);
		StringBuilder b = new StringBuilder();
		for (char c : n.toCharArray()) {
			if (Character.isUpperCase(c))
				b.append('-').append(Character.toLowerCase(c));
			else
				b.append(c);
		}
		return b.toString();
	}
}
