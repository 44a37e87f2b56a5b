/*
 * Recognises one XSD schema pattern: a local element whose anonymous mixed complex type holds a
 * two-particle sequence. One particle is a prohibited element typed by a name from
 * fComIbmMrm_BaseValue, and the other refers to a model group whose resolved definition has a
 * container. Three public methods walk this same test and return the group reference, the
 * base-value element, or a boolean; all three use the private isMRMBaseTypeElement check. Separate
 * checks test a name by reserved prefix, or a prohibited local element by the names in
 * fComIbmMrm_Anon. Only static constant data is shared, and every method traces its entry and
 * exit.
 */
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class WMQI21BaseHelper
{

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Inc."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
		WMQI21BaseHelper.class,
		"WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Fourteen type names that isMRMBaseTypeElement matches by exact equality against each simple
	 * type in an element's base-type chain.
	 */
	public static final String[] fComIbmMrm_BaseValue = new String[] { "ComIbmMrm_BaseValueString", "ComIbmMrm_BaseValueInt", "ComIbmMrm_BaseValueFloat", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"ComIbmMrm_BaseValueBinary", "ComIbmMrm_BaseValueBoolean", "ComIbmMrm_BaseValueDecimal", "ComIbmMrm_BaseValueTime", "ComIbmMrm_BaseValueDateTime", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"ComIbmMrm_BaseValueDate", "ComIbmMrm_BaseValueGYear", "ComIbmMrm_BaseValueGYearMonth", "ComIbmMrm_BaseValueGMonth", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		"ComIbmMrm_BaseValueGMonthDay", "ComIbmMrm_BaseValueGDay" //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Seven type names that isMRMEmbeddedSimpleType matches by exact equality against an element's
	 * own named type; no base types are consulted.
	 */
	public static final String[] fComIbmMrm_Anon = new String[] { "ComIbmMrm_AnonString", "ComIbmMrm_AnonInt", "ComIbmMrm_AnonFloat", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"ComIbmMrm_AnonBinary", "ComIbmMrm_AnonBoolean", "ComIbmMrm_AnonDecimal", "ComIbmMrm_AnonDateTime" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	public static String WMQI21_MXSD = ".wmqi21.mxsd"; //$NON-NLS-1$

	/**
	 * Matches by prefix, not against the two tables, so any name beginning with either prefix
	 * returns true even if no table lists it; null returns false.
	 */
	public boolean isWMQI21ReservedType(String propName)
	{
		tc.entry("isWMQI21ReservedType", new Object[] { propName }); //$NON-NLS-1$
		if (propName != null)
		{
			if (propName.startsWith("ComIbmMrm_Anon") || propName.startsWith("ComIbmMrm_BaseValue")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				tc.exit("isWMQI21ReservedType", Boolean.TRUE); //$NON-NLS-1$
				return true;
			}
		}
		tc.exit("isWMQI21ReservedType", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

	/**
	 * Returns the group-reference particle's content only when the whole pattern holds; every
	 * failed step falls through to the shared null exit.
	 */
	public XSDModelGroupDefinition getGroupRefUnderElementWithMRMBaseType(XSDElementDeclaration parentElement)
	{
		tc.entry("getGroupRefUnderElementWithMRMBaseType", new Object[] { parentElement }); //$NON-NLS-1$
		if (MXSDSchemaHelper.getInstance().isLocalElement(parentElement))
		{
			XSDTypeDefinition type = parentElement.getAnonymousTypeDefinition();
			if (type instanceof XSDComplexTypeDefinition)
			{
				XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) type;
				if (ct.isMixed())
				{
					XSDModelGroup seq = MXSDSchemaHelper.getInstance().getXSDModelGroup(ct);
					// The compositor must be a sequence; choice or all groups are rejected even
					// with the right two particles.
					if (seq != null && "sequence".equals(seq.getCompositor().getName())) //$NON-NLS-1$
					{
						List particles = seq.getContents();
						// Exactly two particles are required, in either order. Two base-type
						// elements leave hasGroupRef false, and two group references leave
						// isMrmBaseType false. Either case fails, so both flags true means one
						// particle of each kind.
						if (particles.size() == 2)
						{
							boolean isMrmBaseType = false;
							boolean hasGroupRef = false;
							XSDModelGroupDefinition groupRef = null;
							for (Iterator it = particles.iterator(); it.hasNext();)
							{
								XSDParticle particle = (XSDParticle) it.next();
								XSDParticleContent content = particle.getContent();
								if (content instanceof XSDElementDeclaration)
								{
									if (isMRMBaseTypeElement((XSDElementDeclaration) particle.getContent()))
									{
										isMrmBaseType = true;
									}
								}
								else if (content instanceof XSDModelGroupDefinition)
								{
									XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) content;
									// A group reference counts only if its resolved definition
									// sits inside a container; a resolved definition with no
									// container is ignored.
									if (mgd.getResolvedModelGroupDefinition().eContainer() != null)
									{
										hasGroupRef = true;
										groupRef = (XSDModelGroupDefinition) particle.getContent();
									}
								}
							}
							// If neither particle matches, both flags stay false and null is
							// returned, same as for a shape mismatch.
							if ((isMrmBaseType == true) && (hasGroupRef == true))
							{
								tc.exit("getGroupRefUnderElementWithMRMBaseType", groupRef); //$NON-NLS-1$
								return groupRef;
							}
						}
					}
				}
			}
		}
		tc.exit("getGroupRefUnderElementWithMRMBaseType", null); //$NON-NLS-1$
		return null;
	}

	/**
	 * Same pattern test as getGroupRefUnderElementWithMRMBaseType, but returns the base-value
	 * element declaration instead of the group reference.
	 */
	public XSDElementDeclaration getMRMBaseTypeUnderElementWithMRMBaseType(XSDElementDeclaration parentElement)
	{
		tc.entry("getMRMBaseTypeUnderElementWithMRMBaseType", new Object[] { parentElement }); //$NON-NLS-1$
		if (MXSDSchemaHelper.getInstance().isLocalElement(parentElement))
		{
			XSDTypeDefinition type = parentElement.getAnonymousTypeDefinition();
			if (type instanceof XSDComplexTypeDefinition)
			{
				XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) type;
				if (ct.isMixed())
				{
					XSDModelGroup seq = MXSDSchemaHelper.getInstance().getXSDModelGroup(ct);
					if (seq != null && "sequence".equals(seq.getCompositor().getName())) //$NON-NLS-1$
					{
						List particles = seq.getContents();
						if (particles.size() == 2)
						{
							boolean isMrmBaseType = false;
							boolean hasGroupRef = false;
							XSDElementDeclaration mrmBaseElement = null;
							for (Iterator it = particles.iterator(); it.hasNext();)
							{
								XSDParticle particle = (XSDParticle) it.next();
								XSDParticleContent content = particle.getContent();
								if (content instanceof XSDElementDeclaration)
								{
									XSDElementDeclaration ed = (XSDElementDeclaration) particle.getContent();
									if (isMRMBaseTypeElement(ed))
									{
										isMrmBaseType = true;
										mrmBaseElement = ed;
									}
								}
								else if (content instanceof XSDModelGroupDefinition)
								{
									XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) content;
									// Only the flag is needed here; the reference itself is not
									// kept because this method returns the element side.
									if (mgd.getResolvedModelGroupDefinition().eContainer() != null)
									{
										hasGroupRef = true;
									}
								}
							}
							if ((isMrmBaseType == true) && (hasGroupRef == true))
							{
								tc.exit("getMRMBaseTypeUnderElementWithMRMBaseType", mrmBaseElement); //$NON-NLS-1$
								return mrmBaseElement;
							}
						}
					}
				}
			}
		}
		tc.exit("getMRMBaseTypeUnderElementWithMRMBaseType", null); //$NON-NLS-1$
		return null;
	}

	/**
	 * Boolean form of the same pattern test. It is true exactly when the two getters above would
	 * return non-null.
	 */
	public boolean hasMRMMBaseType(XSDElementDeclaration parentElement)
	{
		tc.entry("hasMRMMBaseType", new Object[] { parentElement }); //$NON-NLS-1$
		if (MXSDSchemaHelper.getInstance().isLocalElement(parentElement))
		{
			XSDTypeDefinition type = parentElement.getAnonymousTypeDefinition();
			if (type instanceof XSDComplexTypeDefinition)
			{
				XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) type;
				if (ct.isMixed())
				{
					XSDModelGroup seq = MXSDSchemaHelper.getInstance().getXSDModelGroup(ct);
					if (seq != null && "sequence".equals(seq.getCompositor().getName())) //$NON-NLS-1$
					{
						List particles = seq.getContents();
						if (particles.size() == 2)
						{
							boolean isMrmBaseType = false;
							boolean hasGroupRef = false;
							for (Iterator it = particles.iterator(); it.hasNext();)
							{
								XSDParticle particle = (XSDParticle) it.next();
								XSDParticleContent content = particle.getContent();
								if (content instanceof XSDElementDeclaration)
								{
									if (isMRMBaseTypeElement((XSDElementDeclaration) particle.getContent()))
									{
										isMrmBaseType = true;
									}
								}
								else if (content instanceof XSDModelGroupDefinition)
								{
									XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) content;
									if (mgd.getResolvedModelGroupDefinition().eContainer() != null)
									{
										hasGroupRef = true;
									}
								}
							}
							if ((isMrmBaseType == true) && (hasGroupRef == true))
							{
								tc.exit("hasMRMMBaseType", Boolean.TRUE); //$NON-NLS-1$
								return true;
							}
						}
					}
				}
			}
		}
		tc.exit("hasMRMMBaseType", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

	/**
	 * Tests one particle's element. It must be prohibited, and some simple type in its base-type
	 * chain, starting from its own type, must carry a name from fComIbmMrm_BaseValue.
	 */
	private boolean isMRMBaseTypeElement(XSDElementDeclaration element)
	{
		tc.entry("isMRMBaseTypeElement", new Object[] { element }); //$NON-NLS-1$
		if (element != null)
		{
			// Defaults of 1 mean a declaration that is not held in a particle can never pass the
			// 0..0 test below.
			int minOccurs = 1;
			int maxOccurs = 1;
			if (element.eContainer() instanceof XSDParticle)
			{
				XSDParticle particle = (XSDParticle) element.eContainer();
				minOccurs = particle.getMinOccurs();
				maxOccurs = particle.getMaxOccurs();
			}
			// Only prohibited elements (minOccurs and maxOccurs both 0) qualify; for example, 0..1
			// or 0..unbounded return false.
			if (minOccurs == 0 && maxOccurs == 0)
			{
				XSDTypeDefinition eddType = element.getTypeDefinition();
				// Walks up the base types until it reaches null, anySimpleType or anyType. For
				// example, a simple type named X restricting a table type fails on X, then matches
				// on its base and returns true.
				while (eddType != null && !(MXSDSchemaHelper.getInstance().isAnySimpleType(eddType)) && !(MXSDSchemaHelper.getInstance().isAnyType(eddType)))
				{
					// Complex types in the chain are not name-checked, but their base type is
					// still followed.
					if (eddType instanceof XSDSimpleTypeDefinition)
					{
						String name = eddType.getName();
						for (int i = 0; i < fComIbmMrm_BaseValue.length; ++i)
						{
							if (fComIbmMrm_BaseValue[i].equals(name))
							{
								tc.exit("isMRMBaseTypeElement", Boolean.TRUE); //$NON-NLS-1$
								return true;
							}
						}
					}
					eddType = eddType.getBaseType();
				}
			}
		}
		tc.exit("isMRMBaseTypeElement", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

	/**
	 * True for a local element that refers to a named simple type listed in fComIbmMrm_Anon and is
	 * prohibited (0..0). Anonymous types and elements without a local container are rejected
	 * first.
	 */
	public boolean isMRMEmbeddedSimpleType(XSDElementDeclaration xsdElement)
	{
		tc.entry("isMRMEmbeddedSimpleType", new Object[] { xsdElement }); //$NON-NLS-1$
		if (xsdElement != null && xsdElement.getAnonymousTypeDefinition() == null && MXSDSchemaHelper.getInstance().isLocalElement(xsdElement))
		{
			// The cast relies on isLocalElement having confirmed that the element's container is a
			// particle.
			XSDParticle particle = (XSDParticle) xsdElement.eContainer();
			if (particle.getMinOccurs() == 0 && particle.getMaxOccurs() == 0)
			{
				XSDTypeDefinition typeDef = xsdElement.getTypeDefinition();
				// Only the element's direct type name is compared. A type derived from a listed
				// name does not match, unlike in isMRMBaseTypeElement.
				if (typeDef instanceof XSDSimpleTypeDefinition)
				{
					String name = typeDef.getName();
					for (int i = 0; i < fComIbmMrm_Anon.length; ++i)
					{
						if (fComIbmMrm_Anon[i].equals(name))
						{
							tc.exit("isMRMEmbeddedSimpleType", Boolean.TRUE); //$NON-NLS-1$
							return true;
						}
					}
				}
			}
		}
		tc.exit("isMRMEmbeddedSimpleType", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}
}
