package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

/**
 * Builds ESQL-ready display names for schema, message and database objects, quoting names that are
 * not valid identifiers and qualifying them with namespace prefixes.
 */
public class MappingItemNameHelper {
	
public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Returns the component name for the given XSDAttributeDeclaration. 
	 * @param attrSchema - the attribute declaration
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the attribute declaration
	 */
	public String getNameForAttributeDeclaration(XSDAttributeDeclaration attrSchema,
														         Collection namespaces,
														         Collection routineNamespaces) {
		// A component not attached to any schema has no root version to qualify against, so it
		// falls through to the localized absent-name label.
		XSDSchema xsdSchema = ((XSDConcreteComponent)attrSchema).getSchema();
		String attrName = null;
		
		if (xsdSchema != null) {
			xsdSchema = xsdSchema.getRootVersion();
			// References are followed to their declarations, so a ref and its target produce the
			// same qualified name.
			attrSchema = attrSchema.getResolvedAttributeDeclaration();
			attrName = composeQName(attrSchema, xsdSchema, namespaces, routineNamespaces);
		}
		
		if (attrName == null) {
			EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
			// Unlike the element path, this fallback label is returned without quoting.
			attrName = ((MFTAbstractUIPlugin)esqlPlugin).getResourceBundle().getString("Provider.messages.AbsentName.label"); //$NON-NLS-1$
		}
				
		return attrName;
	}

	
	/**
	 * Returns the component name for the given XSDAttributeGroupDefinition. 
	 * @param agd - the attribute group definition
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the attribute group definition
	 */
	public String getNameForAttributeGroupDefinition(XSDAttributeGroupDefinition agd,
												          Collection namespaces,
												          Collection routineNamespaces) {
		XSDSchema xsdSchema = ((XSDConcreteComponent)agd).getSchema();
		String attrName = null;
		
		if (xsdSchema != null) {
			xsdSchema = xsdSchema.getRootVersion();
			agd = agd.getResolvedAttributeGroupDefinition();
			attrName = composeQName(agd, xsdSchema, namespaces, routineNamespaces);
		}
		
		if (attrName == null) {
			EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
			attrName = ((MFTAbstractUIPlugin)esqlPlugin).getResourceBundle().getString("Provider.messages.AbsentName.label"); //$NON-NLS-1$
		}
				
		return attrName;
	}

	
	/**
	 * Returns the component name for the given XSDComplexTypeDefinition. 
	 * If the type is not a top-level schema component, its name consists
	 * of the names of its named parents.
	 * @param ctSchema - the complex type definition
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the complex type definition
	 */
	public String getNameForComplexTypeDefinition(XSDComplexTypeDefinition ctSchema,
														      Collection namespaces,
														      Collection routineNamespaces) {
		if (ctSchema == null) {
			return ""; //$NON-NLS-1$
		}
		
		EObject container = ctSchema.eContainer();
		XSDSchema xsdSchema = null;
	
		// Only a top-level type gets a qualified name of its own; a nested type is named by
		// walking up its chain of containers.
		if (container instanceof XSDSchema) {
			xsdSchema = ((XSDConcreteComponent)ctSchema).getSchema();
			if (xsdSchema != null) {
				xsdSchema = xsdSchema.getRootVersion();
			}
		}
		
		String tailName = null;
		if (xsdSchema != null) {
			return composeQName(ctSchema, xsdSchema, namespaces, routineNamespaces);
		} else {
			tailName = ""; //$NON-NLS-1$
			
			// Get name of elements parent structure.
			while (!(container instanceof XSDSchema)) {
				if (container instanceof XSDElementDeclaration) {
					tailName = getNameForElementDeclaration((XSDElementDeclaration)container,namespaces,routineNamespaces) + "." + tailName;  //$NON-NLS-1$
				}
				else if (container instanceof XSDAttributeDeclaration) {
					tailName = getNameForAttributeDeclaration((XSDAttributeDeclaration)container,namespaces,routineNamespaces) + "." + tailName;  //$NON-NLS-1$
				}
				else if (container instanceof XSDAttributeGroupDefinition) {
					tailName = getNameForAttributeGroupDefinition((XSDAttributeGroupDefinition)container,namespaces,routineNamespaces) + "." + tailName;  //$NON-NLS-1$
				}
				else if (container instanceof XSDModelGroupDefinition) {
					tailName = getNameForModelGroupDefinition((XSDModelGroupDefinition)container,namespaces,routineNamespaces) + "." + tailName;  //$NON-NLS-1$
				}
				else if (container instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition parentType = (XSDComplexTypeDefinition)container;
					// Anonymous parent types contribute nothing, so the nearest named element
					// supplies the path segment instead.
					if (!XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(parentType)) {
						tailName = composeQName(parentType, ((XSDConcreteComponent)parentType).getSchema(), namespaces, routineNamespaces) + "." + tailName;  //$NON-NLS-1$
					}
				}
				
				// Stops the walk at a null container or one outside the XSD model, which would
				// otherwise loop or fail on the cast.
				if (container == null || !(container instanceof XSDConcreteComponent)) {
					break;
				}
				container = ((XSDConcreteComponent)container).getContainer();
			}
			
			// Each step appends a trailing dot, so one trailing dot is removed; an empty path
			// stays "".
			if (tailName.endsWith(".")) { //$NON-NLS-1$
				tailName = tailName.substring(0,tailName.length()-1);
			}
		}
		
		return tailName;
	}


	/**
	 * Returns the component name for the given XSDElementDeclaration. 
	 * @param elmtSchema - the element declaration
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the element declaration
	 */
	public String getNameForElementDeclaration(XSDElementDeclaration elmtSchema,
														      Collection namespaces,
														      Collection routineNamespaces) {
		XSDSchema xsdSchema = ((XSDConcreteComponent)elmtSchema).getSchema();
		String elemName = null;
		
		if (xsdSchema != null) {
			xsdSchema = xsdSchema.getRootVersion();
			elmtSchema = elmtSchema.getResolvedElementDeclaration();
			elemName = composeQName(elmtSchema, xsdSchema, namespaces, routineNamespaces);
		}
		
		if (elemName == null) {
			EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
			// The fallback label is quoted here so the result is always a usable ESQL identifier.
			elemName = quoteInvalidIdentifier(((MFTAbstractUIPlugin)esqlPlugin).getResourceBundle().getString("Provider.messages.AbsentName.label")); //$NON-NLS-1$
		}
				
		return elemName;
	}


	/**
	 * Return the name of an XML Schema (XSD) component.
	 * @param component - an XSD component
	 */
	public String getNameForXSDObject(EObject component, Collection namespaces, Collection routineNamespaces) {
		String name = ""; //$NON-NLS-1$
		// Attribute Declaration
		if (component instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration)component;
			// The declaration is resolved here and again in the callee; resolving an already
			// resolved declaration returns the same object.
			name = getNameForAttributeDeclaration(attrDecl.getResolvedAttributeDeclaration(), namespaces, routineNamespaces);
		}
		// Attribute Group Definition
		else if (component instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attrGrpDef = (XSDAttributeGroupDefinition)component;
			name = getNameForAttributeGroupDefinition(attrGrpDef.getResolvedAttributeGroupDefinition(), namespaces, routineNamespaces);
		}
		// Complex Type Definition
		else if(component instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ctDef = (XSDComplexTypeDefinition)component;
			// A complex type returns its raw name with no qualification or quoting, unlike
			// getNameForComplexTypeDefinition.
			name = ctDef.getName();
		}
		// Element Declaration
		else if (component instanceof XSDElementDeclaration) {
			XSDElementDeclaration elmtDecl = (XSDElementDeclaration)component;
			name = getNameForElementDeclaration(elmtDecl.getResolvedElementDeclaration(), namespaces, routineNamespaces);
		}
		// Model Group
		else if (component instanceof XSDModelGroup) {
			XSDModelGroup mdlGrp = (XSDModelGroup)component;
			name = getNameForModelGroup(mdlGrp);
		}
		// Model Group Definition
		else if (component instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition mdlGrpDef = (XSDModelGroupDefinition)component;
			name = getNameForModelGroupDefinition(mdlGrpDef.getResolvedModelGroupDefinition(), namespaces, routineNamespaces);
		}
		// Wildcard
		else if (component instanceof XSDWildcard) {	
			XSDWildcard wildcard = (XSDWildcard)component;
			name = getNameForWildcard(wildcard);
		}
		
		return name;
	}


	/**
	 * Returns the component name for the given XSDModelGroup. 
	 * @param modelGroup - the model group
	 * @return Name of the model group
	 */
	public String getNameForModelGroup(XSDModelGroup modelGroup) {
		// The compositor name, for example sequence or choice, is used as the group name.
		String grpName = quoteInvalidIdentifier(modelGroup.getCompositor().getName());
		
		return (grpName == null ? "" : grpName); //$NON-NLS-1$
	}


	/**
	 * Returns the component name for the given XSDModelGroupDefinition. 
	 * @param modelGroupDefSchema - the model group definition
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the model group definition
	 */
	public String getNameForModelGroupDefinition(XSDModelGroupDefinition modelGroupDefSchema,
														      Collection namespaces,
														      Collection routineNamespaces) {
		XSDSchema xsdSchema = modelGroupDefSchema.getSchema();
		String modelGroupDefName = null;
		
		if (xsdSchema != null) {
			xsdSchema = xsdSchema.getRootVersion();
			// Only a reference is resolved and qualified; a local definition keeps its plain,
			// unquoted name.
			if (modelGroupDefSchema.isModelGroupDefinitionReference()) {
				modelGroupDefSchema = modelGroupDefSchema.getResolvedModelGroupDefinition();
				modelGroupDefName = composeQName(modelGroupDefSchema, xsdSchema, namespaces, routineNamespaces);
			} else {
				modelGroupDefName = modelGroupDefSchema.getName();
			}
		}
		
		if (modelGroupDefName == null) {
			EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
			modelGroupDefName = quoteInvalidIdentifier(((MFTAbstractUIPlugin)esqlPlugin).getResourceBundle().getString("Provider.messages.AbsentName.label")); //$NON-NLS-1$
		}
				
		return modelGroupDefName;
	}


	/**
	 * Returns the component name for the given XSDSimpleTypeDefinition. 
	 * If the type is not a top-level schema component, its own name is
	 * returned, or the name of its base type if it is anonymous.
	 * @param stSchema - the simple type definition
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the simple type definition
	 */
	public String getNameForSimpleTypeDefinition(XSDSimpleTypeDefinition stSchema,
																Collection namespaces,
																Collection routineNamespaces) {
		if (stSchema == null) {
			return ""; //$NON-NLS-1$
		}
		
		EObject container = stSchema.eContainer();
		XSDSchema xsdSchema = null;
	
		if (container instanceof XSDSchema) {
			xsdSchema = ((XSDConcreteComponent)stSchema).getSchema();
			if (xsdSchema != null) {
				xsdSchema = xsdSchema.getRootVersion();
			}
		}
		
		String tailName = null;
		if (xsdSchema != null) {
			return composeQName(stSchema, xsdSchema, namespaces, routineNamespaces);
		} else {
			tailName = ((XSDNamedComponent)stSchema).getName();
			if (tailName == null) {
				// An anonymous simple type takes its base type's name; the base type is assumed to
				// be named.
				tailName = ((XSDNamedComponent)(((XSDTypeDefinition)stSchema).getBaseType())).getName();
			}
		}
		return tailName;
	}


	/**
	 * Returns the component name for the given XSDWildcard. 
	 * @param wildcard - the wildcard
	 * @return Name of the wildcard
	 */
	public String getNameForWildcard(XSDWildcard wildcard) {
		String name = ""; //$NON-NLS-1$
		
		String strNodeName = ((XSDConcreteComponent)wildcard).getElement().getNodeName();
		EsqlPlugin esqlPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
		ResourceBundle bnd = ((MFTAbstractUIPlugin)esqlPlugin).getResourceBundle(); 
		String attribTag = bnd.getString("Provider.messages.attribTag"); //$NON-NLS-1$
				
		// The wildcard's DOM node name is matched against a localized tag to tell an attribute
		// wildcard from an element wildcard.
		if (strNodeName.indexOf(attribTag) >= 0) {
			name += bnd.getString("Provider.messages.AnyAttribute"); //$NON-NLS-1$
		}
		else {
			name += bnd.getString("Provider.messages.AnyElement"); //$NON-NLS-1$
		}
		
		return quoteInvalidIdentifier(name);
	}


	/**
	 * Returns the component type for the given MRMessage. 
	 * @param inputMessage - the message
	 * @return Name of the type for the input message
	 */
	public String getTypeForMRMessage(MRMessage inputMessage, Collection namespaces, Collection routineNamespaces) {
		// Returns "" when the message has no complex type.
		XSDComplexTypeDefinition type = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(inputMessage);
		String typeName = ""; //$NON-NLS-1$
		
		if (type != null) {
			typeName = getNameForComplexTypeDefinition(type, namespaces, routineNamespaces);
		}
		
		return typeName;
	}


	/**
	 * Returns the component type for the XSDAttributeDeclaration or the given 
	 * XSDElementDeclaration. Attribute Wildcards do not return a type.
	 * @param obj - the object
	 * @param namespaces - Collection of NamespaceDefinitions
	 * @param routineNamespaces - Collection of NamespaceDefinitions
	 * @return Name of the type for the object
	 */
	public String getTypeForXSDObject(EObject obj, Collection namespaces, Collection routineNamespaces) {
		XSDTypeDefinition type = null;
		
		if (obj instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration xsdAttrDecl = (XSDAttributeDeclaration)obj;
			type = xsdAttrDecl.getResolvedAttributeDeclaration().getTypeDefinition();
		} else if (obj instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdElemDecl = (XSDElementDeclaration)obj;
			type = xsdElemDecl.getResolvedElementDeclaration().getTypeDefinition();
		}
		
		String typeName = ""; //$NON-NLS-1$
		if (type != null) {
			if (type instanceof XSDSimpleTypeDefinition) {
				typeName = getNameForSimpleTypeDefinition((XSDSimpleTypeDefinition)type, namespaces, routineNamespaces);
			} else if (type instanceof XSDComplexTypeDefinition) {
				typeName = getNameForComplexTypeDefinition((XSDComplexTypeDefinition)type, namespaces, routineNamespaces);
			} else {
				typeName = ""; //$NON-NLS-1$
			}
		}
		
		return typeName;
	}


	/**
	 * Returns name of MRMessage. 
	 * @param message - the message
	 * @return Name of the message
	 */
	public String getNameForMRMessage(MRMessage message) {
		String messageName = MRMessageHelper.getInstance().getMRMessageName(message);
		if (messageName == null) {
			messageName = ""; //$NON-NLS-1$
		}
		return quoteInvalidIdentifier(messageName);
	}


	/**
	 * Returns name of RDBColumn.
	 * @param column - the column
	 * @return Name of the column
	 */
	public String getNameForRDBColumn(RDBColumn column) {
		if (column == null ) {
			return ""; //$NON-NLS-1$
		}
		
		return quoteInvalidIdentifier(((RDBField)column).getName());
	}


	/**
	 * Returns name of RDBTable.
	 * @param table - the table
	 * @return Name of the table
	 */
	public String getNameForRDBTable(RDBTable table) {
		if (table == null ) {
			return ""; //$NON-NLS-1$
		}
		
		return quoteInvalidIdentifier(((RDBAbstractTable)table).getName());
	}


	/**
	 * Returns name for MessageMapping root on canvas
	 * @param inputMessage - target message
	 * @return Name of the message mapping root 
	 */
	public String getMessageMappingRootName(MRMessage inputMessage) {
		return getNameForMRMessage(inputMessage);
	}


	/**
	 * Returns name for DatabaseMapping root on canvas
	 * @param targetTable - table containing target column
	 * @return Name of the database mapping root 
	 */
	public String getDatabaseMappingRootName(RDBTable targetTable) {
		return getNameForRDBTable(targetTable);
	}

	
	/**
	 * Return the name of a mapping node's underlying source or target object.
	 * @param obj - the underlying source or target object for the mapping node
	 */
	public String getMappingNodeDisplayName(EObject obj, Collection namespaces, Collection routineNamespaces) {
		String objName = ""; //$NON-NLS-1$
		
		if (obj == null) {
			return objName;
		}
		
		if (obj instanceof RDBColumn) {
			objName = getNameForRDBColumn((RDBColumn)obj);
		}
		else if (obj instanceof XSDAttributeDeclaration) {
			objName = getNameForAttributeDeclaration((XSDAttributeDeclaration)obj,namespaces,routineNamespaces);
		}
		else if (obj instanceof XSDAttributeGroupDefinition) {
			objName = getNameForAttributeGroupDefinition((XSDAttributeGroupDefinition)obj,namespaces,routineNamespaces);
		}
		else if (obj instanceof XSDElementDeclaration) {
			objName = getNameForElementDeclaration((XSDElementDeclaration)obj,namespaces,routineNamespaces);
		}
		else if (obj instanceof XSDModelGroup) {
			objName = getNameForModelGroup((XSDModelGroup)obj);
		}
		else if (obj instanceof XSDModelGroupDefinition) {
			objName = getNameForModelGroupDefinition((XSDModelGroupDefinition)obj,namespaces,routineNamespaces);
		}
		else if (obj instanceof XSDWildcard) {
			objName = getNameForWildcard((XSDWildcard)obj);
		}
		
		return objName;
	}


	/**
	 * Matches case-sensitively on prefix; the prefix must not be null.
	 */
	public boolean isPrefixInUse(Collection namespaces, String prefix) {
		Iterator pItr = namespaces.iterator();
		while (pItr.hasNext()) {
			NamespaceDefinition nd = (NamespaceDefinition)pItr.next();
			if (prefix.equals(nd.getPrefix())) {
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Returns the first matching definition's prefix, or null when none match; every entry must
	 * have a non-null URI.
	 */
	public String getNamespacePrefixForUri(Collection namespaces, String uri) {
		String prefix = null;
		
		Iterator pItr = namespaces.iterator();
		while (prefix == null && pItr.hasNext()) {
			NamespaceDefinition nd = (NamespaceDefinition)pItr.next();
			if (nd.getUri().equals(uri)) {
				prefix = nd.getPrefix();
			}
		}
		
	    return prefix;
	}


	/**
	 * Returns the first match, or null; every entry must have a non-null prefix.
	 */
	public String getNamespaceUriForPrefix(Collection namespaces, String prefix) {
		String uri = null;
		
		Iterator pItr = namespaces.iterator();
		while (uri == null && pItr.hasNext()) {
			NamespaceDefinition nd = (NamespaceDefinition)pItr.next();
			if (nd.getPrefix().equals(prefix)) {
				uri = nd.getUri();
			}
		}
		
	    return uri;
	}
	
	
	/**
	 * Wraps a name in double quotes when it is not a valid ESQL identifier, doubling any embedded
	 * quotes. For example, a"b becomes "a""b". A value that already starts and ends with a quote
	 * is returned unchanged.
	 */
	private String quoteInvalidIdentifier(String candidate) {
		boolean alreadyQuoted = candidate.startsWith("\""); //$NON-NLS-1$
		alreadyQuoted = alreadyQuoted && candidate.endsWith("\""); //$NON-NLS-1$
		
		// leave already quoted or valid ESQL identifiers unchanged
		if (alreadyQuoted || SqlParser.isValidIdentifier(candidate)) {
			return candidate;
		}
		
		int valLen = candidate.length();
		int next = 0;
		char quoteChar = '"';
		
		// double every embedded quote, then wrap the result in quotes
		int start = 0;
		next = candidate.indexOf(quoteChar, start);
		String unquoted = ""; //$NON-NLS-1$
		
		while (next > -1) {
			// Copies up to and including the quote, then appends a second quote to escape it.
			unquoted += candidate.substring(start, next+1) + quoteChar;
			start = next+1;
			next = candidate.indexOf(quoteChar, start);
		}
		
		// Appends the tail after the last quote, or the whole string when it has no quotes.
		if (start < valLen) {
			unquoted += candidate.substring(start);
		}
		
		candidate = "\"" + unquoted + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		
		return candidate;
	}
	
	
	/**
	 * Produces "qualifier:name", or just the name when there is no namespace. A namespace not yet
	 * mapped gets a fresh unique prefix, which is recorded in routineNamespaces as a side effect.
	 */
	private String composeQName(XSDNamedComponent compSchema, XSDConcreteComponent xsdSchema, Collection namespaces, Collection routineNamespaces) {
		String compName = compSchema.getName(); 

		if (compName != null) {
			compName = quoteInvalidIdentifier(compName);
		}
		if (compName != null && xsdSchema != null) {
			Element schemaEl = xsdSchema.getElement();
			if (schemaEl != null) {
				String nameSpace = compSchema.getTargetNamespace();
				
				// Looks up the prefix that the schema's own DOM element declares for the
				// component's namespace.
				String qualifier = XSDConstants.lookupQualifier(schemaEl,nameSpace);
				
				// A namespace with no declared prefix falls back to the base prefix "prefix",
				// which may then receive a numeric suffix.
				if ((qualifier == null || qualifier.length() == 0) && (nameSpace != null && nameSpace.length() > 0)) {
					qualifier = "prefix"; //$NON-NLS-1$
				}
				
				if (qualifier != null && qualifier.length() != 0) {
					
					if (nameSpace != null && nameSpace.length() > 0) {
						// With no namespace collection, the URI itself is written in braces, for
						// example {urn:x}:name.
						if (namespaces == null ) {
							// No Namespace Declaration found.
							qualifier = "{" + nameSpace + "}";  //$NON-NLS-1$ //$NON-NLS-2$
						}
						else {
							if (!(qualifier.startsWith("\"") && qualifier.endsWith("\"")) && //$NON-NLS-1$ //$NON-NLS-2$
							    !SqlParser.isValidIdentifier(qualifier)) {
								// need to quote if prefix not a valid identifier
								qualifier = '"' + qualifier + '"';
							}
							// check if exists in namespace collection
							
							String uri = getNamespacePrefixForUri(namespaces, nameSpace);
							// Existing mapping-level prefixes take precedence over routine-level
							// ones.
							if (uri == null) {
								uri = getNamespacePrefixForUri(routineNamespaces, nameSpace);
							}

							if (uri != null) {
								qualifier = uri;
							} else {
								// need to generate new prefix
								Collection allNamespaces = new Vector(0);
								// Both collections are checked so the new prefix cannot collide
								// with either set; this assumes routineNamespaces is not null.
								allNamespaces.addAll(namespaces);
								allNamespaces.addAll(routineNamespaces);
								uri = generateUniqueNamespacePrefix(allNamespaces, qualifier);
								qualifier = uri;
								
			                    NamespaceDefinition routineNs = MfmapPackage.eINSTANCE.getMfmapFactory().createRoutineNamespace();
			                    routineNs.setPrefix(uri);
			                    routineNs.setUri(nameSpace);
			                    // Recording the new prefix keeps later calls consistent, so they
			                    // reuse it rather than generate another.
			                    routineNamespaces.add(routineNs);
							}
							qualifier = quoteInvalidIdentifier(qualifier);
						}
					}
					
					compName = qualifier + ":" + compName; //$NON-NLS-1$
				}
			}
		}
		
		// A nameless component yields "".
		if (compName == null) {
			return ""; //$NON-NLS-1$
		}
		
		return compName;
	}


	/**
	 * Appends increasing counters until the prefix is free. For example, if "ns" and "ns1" are
	 * taken, the result is "ns2".
	 */
	private String generateUniqueNamespacePrefix(Collection namespaces, String prefix) {
		String path = prefix;
		int count = 1;
		while (isPrefixInUse(namespaces,path)) {
			path = prefix.concat(Integer.toString(count++));
		}
		
		return path;
	}


} /* end of class MappingItemNameHelper */
