package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps the web-xml-edit element of a library configuration, kept under the given feature: the
 * context parameters, servlets and filters that installing the library adds to web.xml.
 */
public class WebXmlEditTranslator extends Translator {
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public WebXmlEditTranslator(EStructuralFeature objectFeature) {
		super("web-xml-edit", objectFeature); //$NON-NLS-1$
	}

	protected Translator[] getChildren() {
		return new Translator[] {
				new ParamTranslator("context-param", COMMON_PKG.getWebXmlEditType_ContextParam()), //$NON-NLS-1$
				new ServletTranslator(),
				new FilterTranslator()
		};
	}

	private static class ParamTranslator extends Translator {
		ParamTranslator(String domNameAndPath, EStructuralFeature objectFeature) {
			super(domNameAndPath, objectFeature);
		}

		protected Translator[] getChildren() {
			return new Translator[] {
					new Translator("name", COMMON_PKG.getParamType_Name(), 1), //$NON-NLS-1$
					new Translator("value", COMMON_PKG.getParamType_Value(), 1), //$NON-NLS-1$
					new Translator("description", COMMON_PKG.getParamType_Description()) //$NON-NLS-1$
			};
		}
	}

	private static class ServletTranslator extends Translator {
		ServletTranslator() {
			super("servlet", COMMON_PKG.getWebXmlEditType_Servlet()); //$NON-NLS-1$
		}

		protected Translator[] getChildren() {
			return new Translator[] {
					new Translator("name", COMMON_PKG.getServletType_Name(), 1), //$NON-NLS-1$
					new Translator("class-name", COMMON_PKG.getServletType_ClassName(), 1), //$NON-NLS-1$
					new Translator("load-on-startup", COMMON_PKG.getServletType_LoadOnStartup(), 1) { //$NON-NLS-1$
						// The value may come in as an Integer; the feature holds a BigInteger.
						public void setMOFValue(EObject owner, Object newValue) {
							if (newValue instanceof Integer)
								newValue = new BigInteger(newValue.toString());
							super.setMOFValue(owner, newValue);
						}
					},
					new ListTranslator("mappings", COMMON_PKG.getServletType_Mappings(), "mapping-url", COMMON_PKG.getServletMapping_MappingUrl()) //$NON-NLS-1$ //$NON-NLS-2$
			};
		}
	}

	private static class FilterTranslator extends Translator {
		FilterTranslator() {
			super("filter", COMMON_PKG.getWebXmlEditType_Filter()); //$NON-NLS-1$
		}

		protected Translator[] getChildren() {
			return new Translator[] {
					new Translator("name", COMMON_PKG.getFilterType_Name(), 1), //$NON-NLS-1$
					new Translator("class", COMMON_PKG.getFilterType_Class(), 1), //$NON-NLS-1$
					new Translator("description", COMMON_PKG.getFilterType_Description()), //$NON-NLS-1$
					new ListTranslator("url-mappings", COMMON_PKG.getFilterType_UrlMappings(), null, null) { //$NON-NLS-1$
						protected Translator[] getChildren() {
							return new Translator[] { new FilterPatternTranslator("pattern", COMMON_PKG.getFilterUrlMappingType_Pattern()) }; //$NON-NLS-1$
						}
					},
					new ListTranslator("servlet-mappings", COMMON_PKG.getFilterType_ServletMappings(), null, null) { //$NON-NLS-1$
						protected Translator[] getChildren() {
							return new Translator[] { new FilterPatternTranslator("servlet-name", COMMON_PKG.getFilterServletMappingType_ServletName()) }; //$NON-NLS-1$
						}
					},
					new ParamTranslator("init-param", COMMON_PKG.getFilterType_InitParam()) //$NON-NLS-1$
			};
		}
	}

	/** A pattern (element text) with its dispatchers attribute. */
	private static class FilterPatternTranslator extends Translator {
		FilterPatternTranslator(String domNameAndPath, EStructuralFeature objectFeature) {
			super(domNameAndPath, objectFeature);
		}

		protected Translator[] getChildren() {
			return new Translator[] {
					new Translator(TEXT_ATTRIBUTE_VALUE, COMMON_PKG.getFilterPatternType_Value()),
					new Translator("dispatchers", COMMON_PKG.getFilterPatternType_Dispatchers(), 1) //$NON-NLS-1$
			};
		}
	}

	/** An element holding one kind of repeated child. */
	private static class ListTranslator extends Translator {
		private final String childName;
		private final EStructuralFeature childFeature;

		ListTranslator(String domNameAndPath, EStructuralFeature objectFeature, String childName, EStructuralFeature childFeature) {
			super(domNameAndPath, objectFeature);
			this.childName = childName;
			this.childFeature = childFeature;
		}

		protected Translator[] getChildren() {
			return new Translator[] { new Translator(childName, childFeature) };
		}
	}
}
