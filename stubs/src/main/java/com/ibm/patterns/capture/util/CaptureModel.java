/*
 * Stand-in for the pattern capture model's package and factory (com.ibm.patterns.capture
 * .CapturePackage/CaptureFactory, an EMF model no registry serves). Builds the model as a dynamic
 * EPackage (namespace http://www.ibm.com/patterns/capture) with extended metadata: every feature is
 * an XML element of its own name, the document root holds the root element "plugins". Its factory
 * makes the typed classes of com.ibm.patterns.capture. Only the features callers read are modelled.
 */
package com.ibm.patterns.capture.util;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public final class CaptureModel {

	/** Namespace of the pattern capture model. */
	public static final String NS_URI = "http://www.ibm.com/patterns/capture"; //$NON-NLS-1$

	/**
	 * Classes and their features: a plain name is a string, name:b a boolean, name:i an integer,
	 * name:e an enumeration literal, name:Type a contained object, name:Type* a contained list.
	 */
	private static final String[] MODEL = {
		"DocumentRoot plugins:Plugins",
		"Plugins modelVersion plugin:PluginType*",
		"PluginType pluginId displayName package description version provider patterns:Patterns categories:Categories buildOptions:BuildOptions",
		"Patterns pattern:PatternType*",
		"Categories category:CategoryType*",
		"BuildOptions createTranslationPlugins:b",
		"CategoryType package parentPackage displayName specification:Specification",
		"PatternType patternId package parentPackage displayName groups:Groups patternLists:PatternLists referencedProjects:ReferencedProjects patternExtensions:PatternExtensions specification:Specification patternTables:PatternTables",
		"PatternTables patternTable:PatternTableType*",
		"PatternTableType tableId displayName columns:ColumnsType",
		"ColumnsType column:ColumnType*",
		"ColumnType columnId referenceId displayName helpText default style width mandatory:b",
		"Specification projectName relativePath folders:Folders",
		"Groups group:GroupType*",
		"GroupType groupId displayName generateDocumentation:b description visible:b parameters:Parameters",
		"Parameters parameter:ParameterType*",
		"ParameterType parameterId referenceId defaultTranslated:b displayName default waterMark mandatory:b configurable:b editor parameterTargets:ParameterTargets schema:SchemaType helpText expression visible:b actions:Actions master:Master",
		"ParameterTargets parameterTarget:ParameterTargetType*",
		"ParameterTargetType targetId",
		"SchemaType maxOccurs:i minOccurs:i type",
		"Actions action:ActionType*",
		"ActionType conditionExpression default type valueExpression",
		"Master slave:SlaveType*",
		"SlaveType parameterId events:EventsType",
		"EventsType event:EventType*",
		"EventType type",
		"PatternLists patternList:PatternListType*",
		"PatternListType listId displayName systemList:b patternListItems:PatternListItems systemListItems:PatternListItems",
		"PatternListItems patternListItem:PatternListItemType*",
		"PatternListItemType listItemId displayName value",
		"ReferencedProjects referencedProject:ReferencedProjectType*",
		"ReferencedProjectType referencedProjectId displayName enabled:b folders:Folders",
		"Folders folder:FolderType*",
		"FolderType folderName relativePath enabled:b files:Files folders:Folders",
		"Files file:FileType*",
		"FileType fileName relativePath enabled:b targets:Targets",
		"Targets target:TargetType*",
		"TargetType targetId displayName enabled:b nodeId propertyId schema:SchemaType type:e editorId",
		"PatternExtensions packageExtensions:PackageExtensions generateExtensions:GenerateExtensions",
		"PackageExtensions packageExtension:PackageExtensionType*",
		"GenerateExtensions generateExtension:GenerateExtensionType*",
		"PackageExtensionType extensionId extensionConfiguration:Configuration",
		"GenerateExtensionType extensionId extensionConfiguration:Configuration",
		"Configuration configuration:ConfigurationType*",
		"ConfigurationType key value" };

	private static final EPackage PACKAGE = build();

	private CaptureModel() {
	}

	/**
	 * @return the model's package (registered under its namespace)
	 */
	public static EPackage getPackage() {
		return PACKAGE;
	}

	static EClass getEClass(String name) {
		return (EClass) PACKAGE.getEClassifier(name);
	}

	private static EPackage build() {
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EPackage ePackage = ecore.createEPackage();
		ePackage.setName("capture"); //$NON-NLS-1$
		ePackage.setNsPrefix("capture"); //$NON-NLS-1$
		ePackage.setNsURI(NS_URI);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				try {
					return (EObject) Class.forName("com.ibm.patterns.capture." + eClass.getName()).newInstance(); //$NON-NLS-1$
				} catch (Exception e) {
					throw new IllegalArgumentException(eClass.getName(), e);
				}
			}
		});
		for (String line : MODEL) {
			EClass eClass = ecore.createEClass();
			eClass.setName(line.substring(0, line.indexOf(' ')));
			ePackage.getEClassifiers().add(eClass);
		}
		ExtendedMetaData metaData = ExtendedMetaData.INSTANCE;
		for (String line : MODEL) {
			String[] parts = line.split(" "); //$NON-NLS-1$
			EClass eClass = (EClass) ePackage.getEClassifier(parts[0]);
			metaData.setName(eClass, "DocumentRoot".equals(parts[0]) ? "" : parts[0]); //$NON-NLS-1$ //$NON-NLS-2$
			metaData.setContentKind(eClass, ExtendedMetaData.ELEMENT_ONLY_CONTENT);
			for (int i = 1; i < parts.length; i++) {
				int colon = parts[i].indexOf(':');
				String name = colon < 0 ? parts[i] : parts[i].substring(0, colon);
				String type = colon < 0 ? "" : parts[i].substring(colon + 1); //$NON-NLS-1$
				EStructuralFeature feature;
				if (type.length() <= 1) {
					EAttribute attribute = ecore.createEAttribute();
					attribute.setEType("b".equals(type) ? EcorePackage.Literals.EBOOLEAN //$NON-NLS-1$
							: "i".equals(type) ? EcorePackage.Literals.EBIG_INTEGER : EcorePackage.Literals.ESTRING); //$NON-NLS-1$
					feature = attribute;
				} else {
					EReference reference = ecore.createEReference();
					reference.setContainment(true);
					if (type.endsWith("*")) { //$NON-NLS-1$
						type = type.substring(0, type.length() - 1);
						reference.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
					}
					reference.setEType(ePackage.getEClassifier(type));
					feature = reference;
				}
				feature.setName(name);
				eClass.getEStructuralFeatures().add(feature);
				metaData.setFeatureKind(feature, ExtendedMetaData.ELEMENT_FEATURE);
				metaData.setName(feature, name);
				if ("DocumentRoot".equals(parts[0])) { //$NON-NLS-1$
					metaData.setNamespace(feature, NS_URI);
				}
			}
		}
		EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
		return ePackage;
	}
}
