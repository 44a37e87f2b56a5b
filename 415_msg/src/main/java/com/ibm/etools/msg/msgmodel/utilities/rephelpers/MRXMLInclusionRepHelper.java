/*
 * Resolves the effective XML settings of an inclusion: format, encoding, XML name, ID attribute
 * value and render. Values explicitly set on the wrapped inclusion rep come first. Next comes the
 * XML rep of the schema element or attribute behind the given XSD component, and some getters end
 * with message set level defaults. The private lookup resolves an XSD feature to its target, finds
 * the message collection for the feature's schema and gets the element or attribute rep helper
 * through MRXMLPhysicalRepHelper. The constructors create a rep when none is given and keep the
 * parent message set rep for the fallbacks.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDNamedComponentImpl;

public class MRXMLInclusionRepHelper extends MRInclusionRepHelper
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Either the caller's inclusion rep or one created by the constructor, which lets the getters
	 * read it directly.
	 */
	protected MRXMLInclusionRep fMRXMLInclusionRep;

	/**
	 * Parent message set rep, possibly null; it is the last fallback in getFormat and is handed to
	 * the element and attribute rep helpers.
	 */
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	/**
	 * @param xmlInclusionRep
	 *            may be null.
	 */
	public MRXMLInclusionRepHelper(MRXMLInclusionRep xmlInclusionRep,
			MRXMLMessageSetRep parentMRXMLMessageSetRep)
	{
		fMRXMLInclusionRep = xmlInclusionRep;
		// With no rep supplied, a new one is created from the factory and, when a parent exists,
		// seeded through setMessageSetDefaults, so the helper still has a rep to query.
		if (fMRXMLInclusionRep == null)
		{
			fMRXMLInclusionRep = getMSGModelFactory()
					.createMRXMLInclusionRep();
			if (parentMRXMLMessageSetRep != null)
			{
				fMRXMLInclusionRep
						.setMessageSetDefaults(parentMRXMLMessageSetRep);
			}
		}
		// The parent is stored in every case, including when the caller supplied the rep.
		fMRXMLMessageSetRep = parentMRXMLMessageSetRep;
	}

	/**
	 * @param xmlInclusionRep
	 *            may be null.
	 */
	public MRXMLInclusionRepHelper(MRXMLInclusionRep xmlInclusionRep)
	{
		this(xmlInclusionRep, null);
	}

	/**
	 * @param parentMRXMLMessageSetRep
	 *            may be null.
	 */
	public MRXMLInclusionRepHelper(MRXMLMessageSetRep parentMRXMLMessageSetRep)
	{
		this(null, parentMRXMLMessageSetRep);
	}

	public MRXMLInclusionRep getMRXMLInclusionRep()
	{
		return fMRXMLInclusionRep;
	}

	public String getFormat(XSDNamedComponent originalXSDComponent)
	{
		if (fMRXMLInclusionRep != null && fMRXMLInclusionRep.isSetFormat())
		{
			return fMRXMLInclusionRep.getFormat();
		}
		// Second source: the XML rep of the referenced element or attribute, used only if its
		// format is explicitly set there.
		MRBaseXMLElementRepHelper mrBaseXMLElementRepHelper = getMRBaseXMLElementRepHelper(originalXSDComponent);
		if (mrBaseXMLElementRepHelper != null
				&& mrBaseXMLElementRepHelper.getMRBaseXMLElementRep().isSetFormat())
		{
			return mrBaseXMLElementRepHelper.getMRBaseXMLElementRep()
					.getFormat();
		}
		// For a feature whose resolved type reduces to a simple type, the format comes from
		// getDateTimeFormat for that simple type and the message set rep.
		if (originalXSDComponent instanceof XSDFeature)
		{
			XSDTypeDefinition xsdTypeDef = ((XSDFeature) originalXSDComponent)
					.getResolvedFeature().getType();
			XSDSimpleTypeDefinition simpleTypeDef = XSDHelper
					.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
							xsdTypeDef);
			if (simpleTypeDef != null)
			{
				return getDateTimeFormat(simpleTypeDef, fMRXMLMessageSetRep);
			}
		}
		// Reached for components that are not features and for features with no simple type.
		return fMRXMLMessageSetRep.getDefaultDateTimeFormat();
	}

	public String getStringEncoding(XSDNamedComponent originalXSDComponent)
	{
		if (fMRXMLInclusionRep != null && fMRXMLInclusionRep.isSetEncoding())
		{
			return fMRXMLInclusionRep.getEncoding().getName();
		}
		// Unlike getFormat, the component's rep is used whenever one is found, without an
		// isSetEncoding check, so its current encoding name is returned.
		MRBaseXMLElementRepHelper mrBaseXMLElementRepHelper = getMRBaseXMLElementRepHelper(originalXSDComponent);
		if (mrBaseXMLElementRepHelper != null)
		{
			return mrBaseXMLElementRepHelper.getMRBaseXMLElementRep()
					.getEncoding().getName();
		}
		return null;
	}

	public String getXmlName(XSDNamedComponent originalXSDComponent)
	{
		if (fMRXMLInclusionRep != null && fMRXMLInclusionRep.isSetXmlName())
		{
			return fMRXMLInclusionRep.getXmlName();
		}
		MRBaseXMLElementRepHelper mrBaseXMLElementRepHelper = getMRBaseXMLElementRepHelper(originalXSDComponent);
		if (mrBaseXMLElementRepHelper != null)
		{
			// Delegates to the component's rep helper, passing the original component so it can
			// work out the name.
			return mrBaseXMLElementRepHelper.getXmlName(originalXSDComponent);
		}
		return null;
	}

	public String getIdAttrValue(XSDNamedComponent originalXSDComponent)
	{
		if (fMRXMLInclusionRep != null && fMRXMLInclusionRep.isSetIdAttrValue())
		{
			return fMRXMLInclusionRep.getIdAttrValue();
		}
		else if (originalXSDComponent instanceof XSDNamedComponentImpl)
		{
			// With no explicit value, the ID defaults to the name of the component this one
			// resolves to, such as the declaration a reference points at.
			return ((XSDNamedComponentImpl) originalXSDComponent)
					.getResolvedNamedComponent().getName();
		}
		return null;
	}

	public String getStringRender(XSDNamedComponent originalXSDComponent)
	{
		// No null check here; the constructors put a rep in place.
		if (fMRXMLInclusionRep.isSetRender())
		{
			return fMRXMLInclusionRep.getRender().getName();
		}
		else if (originalXSDComponent instanceof XSDAttributeDeclaration)
		{
			// An attribute with no render set is reported as XMLAttribute instead of the rep's own
			// render value.
			return "XMLAttribute"; //$NON-NLS-1$
		}
		// Otherwise the rep's current render is returned even though it was not explicitly set.
		return fMRXMLInclusionRep.getRender().getName();
	}

	private MRBaseXMLElementRepHelper getMRBaseXMLElementRepHelper(
			XSDNamedComponent originalXSDComponent)
	{
		// Only features, meaning element and attribute declarations, have a rep to look up; any
		// other named component yields null.
		if (originalXSDComponent instanceof XSDFeature)
		{
			// Resolving first makes an element or attribute reference use the declaration it
			// refers to.
			XSDFeature origXSDFeature = ((XSDFeature) originalXSDComponent)
					.getResolvedFeature();
			if (origXSDFeature.getSchema() == null)
			{
				// Feature not contained in a schema: no message collection to look up.
				return null;
			}
			// The schema's message collection supplies both the mapper, whose getOrCreateAndAdd
			// calls produce the MR global or local object for the declaration, and the physical
			// rep helper that wraps that object's XML rep.
			MRMsgCollectionAdapter msgCollectionAdapter = MRMsgCollectionAdapter
					.getMRMsgCollectionAdapter(origXSDFeature
							.getSchema());
			MRMapperHelper mrMapperHelper = msgCollectionAdapter
					.getMRMapperHelper();
			MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper(
					msgCollectionAdapter.getMRMsgCollection());
			// Global and local declarations map to different MR objects; in each branch, anything
			// that is not an element declaration is cast as an attribute declaration.
			if (origXSDFeature.isGlobal())
			{
				if (origXSDFeature instanceof XSDElementDeclaration)
				{
					// MRXMLPhysicalRepHelper builds a new helper even when the element has no XML
					// rep, so a feature inside a schema gets a non-null helper here.
					return mrXMLPhysicalRepHelper
							.getMRXMLElementRepHelper(
									mrMapperHelper
											.getOrCreateAndAddMRGlobalElement((XSDElementDeclaration) origXSDFeature),
									fMRXMLMessageSetRep);
				}
				return mrXMLPhysicalRepHelper
						.getMRXMLAttributeRepHelper(
								mrMapperHelper
										.getOrCreateAndAddMRGlobalAttribute((XSDAttributeDeclaration) origXSDFeature),
								fMRXMLMessageSetRep);
			}
			if (origXSDFeature instanceof XSDElementDeclaration)
			{
				return mrXMLPhysicalRepHelper
						.getMRXMLElementRepHelper(
								mrMapperHelper
										.getOrCreateAndAddMRLocalElement((XSDElementDeclaration) origXSDFeature),
								fMRXMLMessageSetRep);
			}
			return mrXMLPhysicalRepHelper
					.getMRXMLAttributeRepHelper(
							mrMapperHelper
									.getOrCreateAndAddMRLocalAttribute((XSDAttributeDeclaration) origXSDFeature),
							fMRXMLMessageSetRep);
		}
		return null;
	}

	
}
