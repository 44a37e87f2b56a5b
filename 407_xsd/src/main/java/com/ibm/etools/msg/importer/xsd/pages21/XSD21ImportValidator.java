/*
 * Checks an XSD schema during import and raises a diagnostic for each construct that the user
 * chose to reject (a preference value of 1), instead of changing it. Walker callbacks, inherited
 * from BaseXSDLogicalModelValidator, forward to handleXSD21 methods. Each one reads an Integer
 * preference, builds a diagnostic through createMOFObjectDiagnostic and passes it to
 * addDiagnostics. Unlike the modifications listener, lists and unions use separate keys, abstract
 * tests use isAbstract rather than isSetAbstract, and a schema whose default namespace equals its
 * target namespace is also reported. The methods shown here only add diagnostics and never edit
 * the schema.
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
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.BaseXSDLogicalModelValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class XSD21ImportValidator extends BaseXSDLogicalModelValidator {
	final public static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Same preference map and Integer-per-key rule as the modifications listener.
	 */
	private Map fImportPreferences;


	public XSD21ImportValidator(XSDSchema xsdSchema, Map importPreferences) {
		super(xsdSchema, true);
		fImportPreferences = importPreferences;
	}
	
	public XSD21ImportValidator(XSDSchema xsdSchema, Map importPreferences, IProgressMonitor monitor) {
		super(xsdSchema, true, monitor);
		fImportPreferences = importPreferences;
	}

	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleType, MRSimpleType anonymousSimpleType) {
		// List and union are told apart here, because each has its own preference key.
		if (XSDVariety.LIST_LITERAL.equals(xsdSimpleType.getVariety())) {
			handleXSD21List(xsdSimpleType);
		} else if (XSDVariety.UNION_LITERAL.equals(xsdSimpleType.getVariety())) {
			handleXSD21Union(xsdSimpleType);
		}
		return null;
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRLocalAttribute localAttribute) {
		return null;
	}

	public Object handleLocalElement(XSDElementDeclaration xsdElementDeclaration, MRLocalElement localElement) {
		handleXSD21AbstractElements(xsdElementDeclaration);
		return null;
	}

	public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup localGroup) {
		return null;
	}

	public Object handleGlobalElement(XSDElementDeclaration xsdElementDeclaration, MRGlobalElement globalElement) {
		handleXSD21AbstractElements(xsdElementDeclaration);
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
		// Global simple types follow the same split as anonymous ones.
		if (XSDVariety.LIST_LITERAL.equals(xsdSimpleType.getVariety())) {
			handleXSD21List(xsdSimpleType);
		} else if (XSDVariety.UNION_LITERAL.equals(xsdSimpleType.getVariety())) {
			handleXSD21Union(xsdSimpleType);
		}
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

	public Object handleRecursion(RecursionAnalysis recursion) {
		handleXSD21Recursion(recursion);
		return null;
	}

	public void handleXSD21Recursion(RecursionAnalysis recursion) {
	}

	@Override
	public Object handleSchema(MRMsgCollection mrMessageCollection, XSDSchema schema) {
		// The base validator's schema checks run first, then the extra namespace check.
		super.handleSchema(mrMessageCollection, schema);
		handleXSD21Schema(mrMessageCollection, schema);
		return null;
	}
	
	public void handleXSD21Schema(MRMsgCollection mrMessageCollection, XSDSchema schema) {
		
		// With no target namespace there is no binding to compare.
		if (schema.getTargetNamespace() == null) return;
		
		String targetNs =  schema.getTargetNamespace();

		// The XML Schema namespace itself is exempt.
		if (targetNs.equals(schema.getSchemaForSchemaNamespace())) return;
				
		// the target namespace is bound only as the default namespace
		String prefix = (String) schema.getQNamePrefixToNamespaceMap().get(null);
		// The lookup with a null key yields the namespace bound as the default, not a prefix
		// string. For example, xmlns="urn:a" with targetNamespace="urn:a" produces a diagnostic,
		// whether or not some prefix is also bound to "urn:a".
		if (targetNs.equals(prefix)) {
			
			List diagnostics = new ArrayList();
			// An empty but non-null array, so the message text still goes through NLS.bind.
			Object[] messageArguments = new Object[0];
			String message = XSDDefinitionConstants.TARGET_NS_HAS_NO_PREFIX;
			
			EObject eObject = schema;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}
		
	}

	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
		if (schemaDirective instanceof XSDImport) {
			handleXSD21Import((XSDImport) schemaDirective);
		} else if (schemaDirective instanceof XSDRedefine) {
			handleXSD21Redefine((XSDRedefine) schemaDirective);
		}
		return null;
	}

	public void handleXSD21Import(XSDImport xsdImport) {
		// A value of 1 rejects the import. The location argument may be null when no
		// schemaLocation is given.
		if (((Integer) fImportPreferences.get("UI_IMPORT_SETTING_PREF")).intValue() == 1) {
			List diagnostics = new ArrayList();
			Object[] messageArguments = new Object[]{xsdImport.getSchemaLocation()};
			String message = XSDDefinitionConstants.IMPORT_REJECTED;
			
			EObject eObject = xsdImport;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}
	}

	public void handleXSD21Redefine(XSDRedefine xsdRedefine) {
		// Same pattern for redefines, under their own key.
		if (((Integer) fImportPreferences.get("UI_REDEFINE_SETTING_PREF")).intValue() == 1) {
			List diagnostics = new ArrayList();
			Object[] messageArguments = new Object[]{xsdRedefine.getSchemaLocation()};
			String message = XSDDefinitionConstants.REDEFINE_REJECTED;
			
			EObject eObject = xsdRedefine;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}
	}

	public void handleXSD21List(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		if (((Integer) fImportPreferences.get("UI_LIST_SETTING_PREF")).intValue() == 1) {
			List diagnostics = new ArrayList();
			// The component URI identifies which type the diagnostic refers to.
			Object[] messageArguments = new Object[]{xsdSimpleTypeDefinition.getURI()};
			String message = XSDDefinitionConstants.LIST_REJECTED;
			
			EObject eObject = xsdSimpleTypeDefinition;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}		
	}

	public void handleXSD21Union(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		// Unions are rejected under a key separate from lists.
		if (((Integer) fImportPreferences.get("UI_UNION_SETTING_PREF")).intValue() == 1) {
			List diagnostics = new ArrayList();
			Object[] messageArguments = new Object[]{xsdSimpleTypeDefinition.getURI()};
			String message = XSDDefinitionConstants.UNION_REJECTED;
			
			EObject eObject = xsdSimpleTypeDefinition;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}		
	}

	public void handleXSD21AbstractComplexTypes(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		// Non-abstract types return before the preference is read, so the key is only needed once
		// an abstract type is met.
		if (xsdComplexTypeDefinition.isAbstract() == false) {
			return;
		}
		
		if (((Integer) fImportPreferences.get("UI_ABSTRACT_CT_SETTING_PREF")).intValue() == 1) {
			List diagnostics = new ArrayList();
			Object[] messageArguments = new Object[]{xsdComplexTypeDefinition.getURI()};
			String message = XSDDefinitionConstants.ABSTRACT_COMPLEX_TYPE_REJECTED;
			
			EObject eObject = xsdComplexTypeDefinition;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}
	}

	public void handleXSD21AbstractElements(XSDElementDeclaration xsdElementDeclaration) {
		// Elements follow the same early return; both local and global elements arrive here.
		if (xsdElementDeclaration.isAbstract() == false) {
			return;
		}
		
		if (((Integer) fImportPreferences.get("UI_ABSTRACT_ELEMENT_SETTING_PREF")).intValue() == 1) {
			List diagnostics = new ArrayList();
			Object[] messageArguments = new Object[]{xsdElementDeclaration.getURI()};
			String message = XSDDefinitionConstants.ABSTRACT_ELEMENT_REJECTED;
			
			EObject eObject = xsdElementDeclaration;
			MSGDiagnostic diag = createMOFObjectDiagnostic(eObject, message, messageArguments);
			diagnostics.add(diag);
			
			addDiagnostics(diagnostics);
		}
	}

	/**
	 * Empty body; substitution groups raise no diagnostic.
	 */
	public void handleXSD21SubstitutionGroup(XSDElementDeclaration xsdElementDeclaration) {
	}
	
	/**
	 * Builds the diagnostic text and attaches it to the model object. With null arguments the
	 * messageID is used as it is. Otherwise NLS.bind fills in the numbered placeholders, for
	 * example "{0} rejected" with {"a.xsd"} gives "a.xsd rejected".
	 */
	public MSGDiagnostic createMOFObjectDiagnostic(EObject object, String messageID, Object[] messageArguments) {
		String message = "";
		if (messageArguments == null)
			message = messageID;
		else
			message = NLS.bind(messageID, messageArguments);

		// The fixed value 2 and the line number found by DiagnosticFactory for the object go into
		// the diagnostic.
		MSGDiagnostic mofDiag = new EMFObjectDiagnostic(object, message, 2, DiagnosticFactory.getLineNumber(object));
		// Each diagnostic from this class is marked as an unsupported feature.
		mofDiag.setSupportedFeature(false);
		return mofDiag;
	}


}
