/*
 * Builds guard conditions for mapping statements from the source references of a map item. For
 * each reference, getConditionText walks the message path segments. It adds an fn:exists test on
 * the full path when a non-repeating head element or trailing wildcard is found, and an
 * msgmap:exact-type test for each segment carrying an xsi type. The getCondition overloads join
 * these texts with "and" and parse the result, returning null when no test is needed; subclass
 * factories use that to choose conditional or unconditional handlers.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.gplang.Expression;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * A MapHandler is responsible for looking at a mapms. expression
 * and preparing a strategy for dealing with it (target 'map from' action
 * in relation to a target if the target is already the 'map from' item).
 */
class BaseMapHandlerFactory
{
	/**
	 * Either side may be null, meaning no condition; for example "a" and null give "a", while "a"
	 * and "b" give "a and b".
	 */
	private static String combineCondition(String cond1, String cond2)
	{
		if (cond1 == null)
		{
			return cond2;
		}
		else if (cond2 == null)
		{
			return cond1;
		}
		else
		{
			return new StringBuffer().append(cond1).append(" and ").append(cond2).toString();
		}
	}

	protected static Expression getCondition(EditDomain editDomain, EList mapItem)
	{
		String condition = null;
		// Items that are not MappableReferenceExpression are skipped; the texts of all references
		// are joined into one condition and parsed once.
		Iterator it = mapItem.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof MappableReferenceExpression)
			{
				condition = combineCondition(condition, getConditionText(editDomain, (MappableReferenceExpression) obj));
			}
		}
		if (condition != null)
		{
			MappingExpressionParser parser = new MappingExpressionParser(condition);
			return parser.getExpression();
		}
		else
		{
			return null;
		}
	}

	protected static Expression getCondition(EditDomain editDomain, MappableReferenceExpression mre)
	{
		String condition = getConditionText(editDomain, mre);
		if (condition != null)
		{
			MappingExpressionParser parser = new MappingExpressionParser(condition);
			return parser.getExpression();
		}
		else
		{
			return null;
		}
	}

	/**
	 * The path is cut off after mps so the repeatability helper judges the reference as if it
	 * ended at this segment, then the original tail is put back so the reference is unchanged.
	 */
	private static boolean isRepeat(EditDomain editDomain, MappableReferenceExpression mre, MapPathSegment mps)
	{
		MapPathSegment nextSegment = mps.getNextSegment();
		mps.setNextSegment(null);
		boolean ret = (new MappableReferenceRepeatabilityHelper(editDomain))
				.isReferencedMsgMappableRepeatInContainer(mre);
		mps.setNextSegment(nextSegment);
		return ret;
	}

	private static String getConditionText(EditDomain editDomain, MappableReferenceExpression mre)
	{
		// existsAdded tracks whether an fn:exists test on the full path is required
		boolean existsAdded = false;
		String expr = null;
		MapPathSegment mps = mre.getNextSegment();
		while (mps instanceof MsgPathComponent)
		{
			MsgPathComponent mpc = (MsgPathComponent)mps;
			// Once an exists test is pending, each later segment re-checks it, so a later
			// repeating segment cancels it until another head element or trailing wildcard turns
			// it on again.
			if (existsAdded)
			{
				existsAdded = !isRepeat(editDomain, mre, mps);
			}
			else if (mpc.getHeadElement() != null)
			{
				existsAdded = !isRepeat(editDomain, mre, mps);
			}
			else if (mpc.getNextSegment() == null && mpc.getMappable() instanceof XSDWildcard)
			{
				existsAdded = !isRepeat(editDomain, mre, mps);
			}
			XSDTypeDefinition xsiType = (XSDTypeDefinition)mpc.getXsiType();
			String xsiName = mpc.getDerivedTypeName();
			if (xsiType instanceof XSDTypeDefinition)
			{
				XSDTypeDefinition xsdTypeDef = (XSDTypeDefinition)xsiType;
				// get partial xpath
				MapPathSegment tail = mpc.getNextSegment();
				mpc.setNextSegment(null);
				mpc.setXsiType(null, null);
				String exprTail = mre.getPath();
				mpc.setNextSegment(tail);
				mpc.setXsiType(xsiName, xsdTypeDef);

				// get the qualified name of the xsi:type
				String xsiNsUri = editDomain.getNamespaceProvider().getQName(xsdTypeDef);
				// derive its prefix
				String xsiNsPrefix = editDomain.getNamespaceProvider().getQNamePrefix(xsiNsUri);

				if (xsiNsPrefix == null)
					xsiNsPrefix = "";

				// get the local name of the xsdTypeDef
				String xsiLocalName = xsdTypeDef.getName();

				expr = combineCondition(expr, new StringBuffer().append("msgmap:exact-type(")
						.append(exprTail).append(", '").append(xsiNsPrefix).append("', '")
						.append(xsiLocalName).append("')").toString());
			}
			mps = mps.getNextSegment();
		}
		
		// The exists test is placed before the type tests, giving for example "fn:exists(p) and
		// msgmap:exact-type(q, 'ns', 'T')".
		if (existsAdded)
		{
			expr = combineCondition(new StringBuffer().append("fn:exists(")
					.append(mre.getPath()).append(')').toString(), expr);
		}
		
		return expr;
	}

	private final static String existsFunction = "fn:exists"; //$NON-NLS-1$
	private final static String typeTestFunction = "msgmap:exact-type"; //$NON-NLS-1$
}
