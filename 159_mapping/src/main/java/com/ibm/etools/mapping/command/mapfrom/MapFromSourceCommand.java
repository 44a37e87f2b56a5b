/*
 * Command that maps a target from all of the chosen source references. getMapFromExpression joins
 * the source paths into one expression text, choosing the joining operator from the target's
 * schema type found by getOperation, and parses it. The map item also yields the guard condition
 * and the repeat handler passed to the base command.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.model.gplang.Expression;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * A MapFromSourceCommand is responsible for preparing a statement whereby
 * a given target is 'map from' some number of sources.
 */
public class MapFromSourceCommand extends BaseMapFromCommand
{
	public MapFromSourceCommand(EditDomain editDomain, EList mapItem, MappableReferenceExpression mapTarget)
	{
		// The helper is static because it runs inside the super call, before the object exists;
		// the same map item feeds both the expression and the condition.
		super(
			editDomain,
			mapTarget,
			MapFromHandlerFactory.createMapFromFunctionHandler(editDomain, mapItem, getMapFromExpression(editDomain, mapItem, mapTarget)),
			RepeatHandlerFactory.createRepeatHandler(editDomain, mapItem, mapTarget)
		);
		
		this.setLabel(bundle.getString("EditorAction.Map.Commands.MapFromSource.undoRedo"));
	}
	
	/**
	 * Codes returned by getOperation that choose how several source paths are joined.
	 */
	private static final int OPERATION_UNKNOWN = 0;
	private static final int OPERATION_BOOLEAN_AND = 1;
	private static final int OPERATION_DATETIME_ADD = 2;
	private static final int OPERATION_NUMERIC_ADD = 3;
	private static final int OPERATION_STRING_CONCAT = 4;
	
	private static final String XS_TYPE_NAME_DATE = "date";  //$NON-NLS-1$
	private static final String XS_TYPE_NAME_TIME = "time";  //$NON-NLS-1$
	private static final String XS_TYPE_NAME_STRING = "string";  //$NON-NLS-1$
	private static final String XPATH_CONCAT_FUNCTION_NAME = "fn:concat";  //$NON-NLS-1$
	private static final String XPATH_AND_OPERATOR = "and";  //$NON-NLS-1$
	
	private static Expression getMapFromExpression(EditDomain editDomain, EList mapItem, MappableReferenceExpression mappableReferenceExpression)
	{
		String mapFromExpr = null;
		// Every item is cast to MappableReferenceExpression, so the list must hold only those;
		// with no sources the expression text is empty and with one it is that source's path.
		switch (mapItem.size())
		{
			case 0:
				mapFromExpr = ""; //$NON-NLS-1$
				break;

			case 1:
				mapFromExpr = ((MappableReferenceExpression)mapItem.get(0)).getPath();
				break;

			default:
			{
				switch (getOperation(editDomain, mappableReferenceExpression))
				{
					// Numeric, date or time targets, and any target whose type is unknown, join
					// the paths with plus, for example "$a + $b + $c".
					case OPERATION_UNKNOWN:
					case OPERATION_NUMERIC_ADD:
					case OPERATION_DATETIME_ADD:
					{
						Iterator it = mapItem.iterator();
						mapFromExpr = ((MappableReferenceExpression)it.next()).getPath();
						while (it.hasNext())
						{
							MappableReferenceExpression mre = (MappableReferenceExpression)it.next();
							mapFromExpr = new StringBuffer().append(mapFromExpr).append(" + ").append(mre.getPath()).toString(); //$NON-NLS-1$
						}
						break;
					}
						
					case OPERATION_BOOLEAN_AND:
					{
						Iterator it = mapItem.iterator();
						mapFromExpr = ((MappableReferenceExpression)it.next()).getPath();
						while (it.hasNext())
						{
							MappableReferenceExpression mre = (MappableReferenceExpression)it.next();
							mapFromExpr = new StringBuffer().append(mapFromExpr).append(" and ").append(mre.getPath()).toString(); //$NON-NLS-1$
						}
						break;
					}
						
					// String targets get a single concat call over all paths, for example
					// "fn:concat($a, $b)".
					case OPERATION_STRING_CONCAT:
					{
						Iterator it = mapItem.iterator();
			
						MappableReferenceExpression mre = (MappableReferenceExpression)it.next();
						mapFromExpr = new StringBuffer().append(XPATH_CONCAT_FUNCTION_NAME).append('(').append(mre.getPath()).toString(); //$NON-NLS-1$
						while (it.hasNext())
						{
							mre = (MappableReferenceExpression)it.next();
							mapFromExpr = (new StringBuffer()).append(mapFromExpr).append(", ").append(mre.getPath()).toString(); //$NON-NLS-1$
						}
						mapFromExpr = (new StringBuffer()).append(mapFromExpr).append(')').toString();
						break;
					}
				}
			}
		}

		return (new MappingExpressionParser(mapFromExpr)).getExpression();
	}
	
	private static int getOperation(EditDomain editDomain, MappableReferenceExpression mre)
	{
		// The target type comes from the last path segment; a message root is first resolved
		// through the edit domain, and anything other than an element or attribute declaration
		// yields unknown.
		Object obj = mre.getLastSegment().getMappable();
		if (obj instanceof IMsgMapRoot)
		{
			obj = editDomain.getMappable((IMsgMapRoot)obj);
		}
		if (obj instanceof XSDElementDeclaration)
		{
			obj = ((XSDElementDeclaration)obj).getResolvedElementDeclaration().getTypeDefinition();
		}
		else if (obj instanceof XSDAttributeDeclaration)
		{
			obj = ((XSDAttributeDeclaration)obj).getResolvedAttributeDeclaration().getTypeDefinition();		
		}
		else
		{
			obj = null;
		}
		
		if (obj instanceof XSDSimpleTypeDefinition)
		{
			XSDSimpleTypeDefinition dataType = (XSDSimpleTypeDefinition)obj;
			
			// The numeric check runs before the name checks, so a type the helper reports as
			// numeric always adds.
			if (XSDApiHelper.getInstance().isNumericDataType(dataType))
			{
				return OPERATION_NUMERIC_ADD;
			}
			
			// Only the built-in XML Schema string, date and time types are matched by name; a
			// simple type in another namespace falls to unknown unless it is numeric.
			if ("http://www.w3.org/2001/XMLSchema".equals(dataType.getTargetNamespace())) //$NON-NLS-1$
			{
				String name = ((XSDSimpleTypeDefinition)obj).getName();
				
				if (XS_TYPE_NAME_STRING.equals(name))
				{
					return OPERATION_STRING_CONCAT;
				}
				else if (XS_TYPE_NAME_DATE.equals(name) || XS_TYPE_NAME_TIME.equals(name))
				{
					return OPERATION_DATETIME_ADD;
				}
			}
		}
		
		return OPERATION_UNKNOWN;
	}
}
