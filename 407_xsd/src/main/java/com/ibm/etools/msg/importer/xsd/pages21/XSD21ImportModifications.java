/*
 * Rewrites an XSD schema in place during import, so that constructs the message model cannot take
 * are removed or simplified. A model walker calls the listener methods, and a few of them forward
 * to a handleXSD21 method. Each handleXSD21 method reads one Integer preference: a value of 1
 * leaves the schema as it is, and any other value makes the change and records an info entry in
 * fReport. Imports become includes of the same file name, redefines are dropped, list and union
 * simple types are swapped for string-based types, and abstract flags on complex types and
 * elements are cleared. Every listener method returns null.
 */
package com.ibm.etools.msg.importer.xsd.pages21;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

public class XSD21ImportModifications implements IMXSDModelListener {
	final public static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Import settings keyed by preference name. Each key that a handleXSD21 method reads must map
	 * to an Integer, or the cast and unboxing throw.
	 */
	private Map fImportPreferences;
	/**
	 * Receives one info entry for each change made; only the constructor taking a report assigns
	 * it.
	 */
	private IMSGReport fReport;

	/**
	 * Stores only the preferences, so fReport stays null with this constructor, and the schema and
	 * monitor are not kept.
	 */
	public XSD21ImportModifications(XSDSchema xsdSchema, Map importPreferences, IProgressMonitor monitor) {
		fImportPreferences = importPreferences;
	}

	/**
	 * @param xsdSchema
	 *            the schema which is to be produced as a result of the XSD import
	 * @param importPreferences
	 *            the import settings, keyed by preference name
	 * @param report
	 *            the report that receives a note for each change made
	 */
	public XSD21ImportModifications(XSDSchema xsdSchema, Map importPreferences, IMSGReport report) {
		fImportPreferences = importPreferences;
		fReport = report;
	}

	/**
	 * Anonymous simple types get the same list and union rewrite as global ones.
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleType, MRSimpleType anonymousSimpleType) {
		handleXSD21ListAndUnion(xsdSimpleType);
		return null;
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRLocalAttribute localAttribute) {
		return null;
	}

	public Object handleLocalElement(XSDElementDeclaration xsdElementDeclaration, MRLocalElement localElement) {
		// Local elements get only the abstract handling; global elements also go through the
		// substitution-group hook.
		handleXSD21AbstractElements(xsdElementDeclaration);
		return null;
	}

	public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup localGroup) {
		return null;
	}

	public Object handleGlobalElement(XSDElementDeclaration xsdElementDeclaration, MRGlobalElement globalElement) {
		handleXSD21AbstractElements(xsdElementDeclaration);
		// handleXSD21SubstitutionGroup has an empty body, so in this class global and local
		// elements end up treated alike.
		handleXSD21SubstitutionGroup(xsdElementDeclaration);
		return null;
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRGlobalAttribute globalAttribute) {
		return null;
	}

	public Object handleGlobalGroup(XSDModelGroupDefinition xsdModelGroupDefinition, MRGlobalGroup globalGroup) {
		return null;
	}

	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroupDefinition, MRAttributeGroupRef attributeGroupReference) {
		return null;
	}

	public Object handleMessage(MRMessage message) {
		return null;
	}

	public Object handleElementRef(XSDElementDeclaration xsdElementDeclaration, MRElementRef elementRef) {
		return null;
	}

	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttributeDeclaration, MRAttributeRef attributeRef) {
		return null;
	}

	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType globalComplexType) {
		handleXSD21AbstractComplexTypes(xsdComplexTypeDefinition);
		return null;
	}

	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleType, MRSimpleType globalSimpleType) {
		handleXSD21ListAndUnion(xsdSimpleType);
		return null;
	}

	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroupDefinition, MRAttributeGroup globalAttributeGroup) {
		return null;
	}

	public Object handleGroupRef(XSDModelGroupDefinition xsdModelGroupDefinition, MRGroupRef groupRef) {
		return null;
	}

	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType anonymousComplexType) {
		handleXSD21AbstractComplexTypes(xsdComplexTypeDefinition);
		return null;
	}

	public Object handleWildCardAttribute(XSDWildcard xsdWildcard) {
		return null;
	}

	public Object handleWildCardElement(XSDWildcard xsdWildcard) {
		return null;
	}

	public Object handleRecursion(RecursionAnalysis recursion) {
		// handleXSD21Recursion is empty, so recursion reported by the walker causes no change
		// here.
		handleXSD21Recursion(recursion);
		return null;
	}

	public void handleXSD21Recursion(RecursionAnalysis recursion) {
	}

	public Object handleSchema(MRMsgCollection mrMessageCollection, XSDSchema schema) {
		return null;
	}

	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
		// Only imports and redefines are acted on; includes and any other directive pass through
		// untouched.
		if (schemaDirective instanceof XSDImport) {
			handleXSD21Import((XSDImport) schemaDirective);
		} else if (schemaDirective instanceof XSDRedefine) {
			handleXSD21Redefine((XSDRedefine) schemaDirective);
		}
		return null;
	}

	public void handleXSD21Import(XSDImport xsdImport) {
		// A value of 1 keeps the import unchanged.
		if (((Integer) fImportPreferences.get("UI_IMPORT_SETTING_PREF")).intValue() == 1) {
			return;
		}
		XSDSchema schema = xsdImport.getSchema();
		// The import is removed before its location is checked, so an import without a
		// schemaLocation is dropped with no include added and no report entry.
		schema.getContents().remove(xsdImport);

		// replace the import with an include of the same file name
		if (xsdImport.getSchemaLocation() != null) {
			XSDInclude include = EMFUtil.getXSDFactory().createXSDInclude();

			String importLocation = xsdImport.getSchemaLocation();
			// Path splits the location into segments so that only the file name is kept, for
			// example "../common/types.xsd" gives "types.xsd" as the include location.
			IPath path = new Path(importLocation);

			// The report records the full original location, before it is cut down to its last
			// segment.
			fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED, new String[] { xsdImport.getSchemaLocation() });
			include.setSchemaLocation(path.lastSegment());

			// Inserting at index 0 places the new include ahead of the rest of the schema
			// contents.
			schema.getContents().add(0, include);

			fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED, new String[] { include.getSchemaLocation() });
		}
	}

	public void handleXSD21Redefine(XSDRedefine xsdRedefine) {
		if (((Integer) fImportPreferences.get("UI_REDEFINE_SETTING_PREF")).intValue() == 1) {
			return;
		}
		xsdRedefine.getSchema().getContents().remove(xsdRedefine);
		fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED, new String[] { xsdRedefine.getSchemaLocation() });
	}

	public void handleXSD21ListAndUnion(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		// A single preference governs both lists and unions here; a value of 1 leaves them as they
		// are.
		if (((Integer) fImportPreferences.get("UI_LIST_SETTING_PREF")).intValue() == 1) {
			return;
		}

		// Only the list and union varieties are replaced; atomic types fall through unchanged.
		boolean isListOrUnion = XSDVariety.LIST_LITERAL.equals(xsdSimpleTypeDefinition.getVariety());
		if (!isListOrUnion) {
			isListOrUnion = XSDVariety.UNION_LITERAL.equals(xsdSimpleTypeDefinition.getVariety());
		}
		if (isListOrUnion) {
			// build a string-based replacement that keeps name, annotation and final
			XSDSimpleTypeDefinition xstd = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
			// Anonymous types have no name, so their replacement stays anonymous.
			if (xsdSimpleTypeDefinition.getName() != null) {
				xstd.setName(xsdSimpleTypeDefinition.getName());
			}
			if (xsdSimpleTypeDefinition.getAnnotation() != null) {
				xstd.setAnnotation(xsdSimpleTypeDefinition.getAnnotation());
			}

			// The final setting is carried over in its lexical string form, and only when the
			// original declares one.
			if (!xsdSimpleTypeDefinition.getFinal().isEmpty()) {
				xstd.setStringLexicalFinal(xsdSimpleTypeDefinition.getStringLexicalFinal());
			}

			// The built-in string type is looked up through the original type's schema. That
			// lookup runs while the original is still attached, before it is detached below.
			xstd.setBaseTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSimpleTypeDefinition.getSchema(), "string"));
			// The report argument is the type name, which is null for an anonymous type.
			fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED, new String[] { xsdSimpleTypeDefinition.getName() });

			// The container decides how the replacement is swapped in; each branch detaches the
			// original and attaches xstd in its place.
			XSDConcreteComponent xsdConcreteCpt = xsdSimpleTypeDefinition.getContainer();

			if (xsdConcreteCpt instanceof XSDSchema) {
				XSDSchema xsdSchema = (XSDSchema) xsdConcreteCpt;
				// Removing and then appending moves a rewritten global type to the end of the
				// schema contents.
				xsdSchema.getContents().remove(xsdSimpleTypeDefinition);
				xsdSchema.getContents().add(xstd);
			} else if (xsdConcreteCpt instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition xsdctd = (XSDComplexTypeDefinition) xsdConcreteCpt;
				// The existing content is cleared before the replacement is set as the complex
				// type's content.
				xsdctd.setContent(null);
				xsdctd.setContent(xstd);
			} else if (xsdConcreteCpt instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition xstdParent = (XSDSimpleTypeDefinition) xsdConcreteCpt;
				xstdParent.getContents().remove(xsdSimpleTypeDefinition);
				xstdParent.getContents().add(xstd);
			} else if (xsdConcreteCpt instanceof XSDElementDeclaration) {

				XSDElementDeclaration xsdElement = (XSDElementDeclaration) xsdConcreteCpt;

				// Setting the anonymous type replaces the element's inline type in a single call.
				// For a container other than these five, no swap is made, though the report entry
				// above has already been added.
				xsdElement.setAnonymousTypeDefinition(xstd);
			} else if (xsdConcreteCpt instanceof XSDRedefine) {
				XSDRedefine xsdRedefine = (XSDRedefine) xsdConcreteCpt;
				xsdRedefine.getContents().remove(xsdSimpleTypeDefinition);
				xsdRedefine.getContents().add(xstd);
			}
		}
		return;
	}

	public void handleXSD21AbstractComplexTypes(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		// A value of 1 keeps abstract complex types as they are.
		if (((Integer) fImportPreferences.get("UI_ABSTRACT_CT_SETTING_PREF")).intValue() == 1) {
			return;
		}

		// isSetAbstract is true whenever the attribute is present, even as abstract="false", so an
		// explicit false also gets reset and reported.
		if (xsdComplexTypeDefinition.isSetAbstract()) {
			xsdComplexTypeDefinition.setAbstract(false);
			fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED, new String[] { xsdComplexTypeDefinition.getName() });
		}
	}

	/**
	 * Used for both local and global elements, with its own preference key.
	 */
	public void handleXSD21AbstractElements(XSDElementDeclaration xsdElementDeclaration) {
		if (((Integer) fImportPreferences.get("UI_ABSTRACT_ELEMENT_SETTING_PREF")).intValue() == 1) {
			return;
		}

		if (xsdElementDeclaration.isSetAbstract()) {
			xsdElementDeclaration.setAbstract(false);
			fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED, new String[] { xsdElementDeclaration.getName() });
		}
	}

	/**
	 * Empty body; substitution groups are left as they are.
	 */
	public void handleXSD21SubstitutionGroup(XSDElementDeclaration xsdElementDeclaration) {
	}

	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration xsdElementDeclaration, MRLocalElement localElement) {
		return null;
	}
}
