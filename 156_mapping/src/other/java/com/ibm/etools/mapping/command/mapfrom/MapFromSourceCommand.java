/*
 * Builds the value expression for a map-from command that copies one or more selected source
 * elements or attributes into a target, then hands off to BaseMapFromCommand, which puts that
 * expression into a new mfrom statement in each target structure and lets the chosen schema
 * handler add the source statements. With several sources, the way their paths are joined depends
 * on the target's resolved simple type, worked out by getOperation.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.xsd.XSDApiHelper;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Maps the source schema element/attribute to the target
 * schema element/attribute.
 *
 */
public class MapFromSourceCommand extends BaseMapFromCommand {

	private static final String XS_TYPE_NAME_DATE = "date";
	private static final String XS_TYPE_NAME_TIME = "time";
	private static final String XS_TYPE_NAME_STRING = "string";
	private static final String XPATH_CONCAT_FUNCTION_NAME = "fn:concat";
	private static final String XPATH_AND_OPERATOR = "and";

	/**
	 * Constructs a MapFromSourceCommand with the given EditDomain,
	 * sources and target MappableReferenceExpression.
	 *
	 * @param editDomain
	 * @param sources
	 * @param target
	 */
	public MapFromSourceCommand(EditDomain editDomain,
								EList sources,
								MappableReferenceExpression target) {

		// The expression and schema handler come from static calls because they must exist before
		// the superclass constructor runs; both are given the same sources and target.
		super(editDomain,
  			  sources,
			  target,
			  getMapFromExpression(editDomain, sources, target),
				SchemaHandlerFactory.createSchemaHandler(editDomain, sources, target));

		setLabel(bundle.getString("EditorAction.Map.Commands.MapFromSource.undoRedo"));
	}

	private static String getMapFromExpression(EditDomain editDomain,
											   EList sources,
											   MappableReferenceExpression target) {
		String result = null;

		switch (sources.size()) {
			case 0:
				// With no sources the expression is empty, so mapTargetInExistingStatement in
				// BaseMapFromCommand creates an mfrom statement with no value.
				result = "";
				break;
			case 1:
				MappableReferenceExpression msgMRE = (MappableReferenceExpression)sources.get(0);
				// A single source maps directly by its path, whatever the target's type.
				result = msgMRE.getPath();
				break;
			default:
				StringBuffer sb;
				MappableReferenceExpression mre;
				Iterator i;
				// Only reached with two or more sources, so the first i.next() in each case below
				// always finds an element.
				switch (getOperation(editDomain, target)) {
					case OPERATION_BOOLEAN_AND:

						i = sources.iterator();
						mre = (MappableReferenceExpression)i.next();
						sb = new StringBuffer(mre.getPath());
						while (i.hasNext()) {
							mre = (MappableReferenceExpression)i.next();
							sb.append(" " + XPATH_AND_OPERATOR + " ");
							sb.append(mre.getPath());
						}
						result = sb.toString();
						break;

					// Numeric targets add the paths, e.g. sources a, b and c give "a + b + c".
					case OPERATION_NUMERIC_ADD:

						i = sources.iterator();
						mre = (MappableReferenceExpression)i.next();
						sb = new StringBuffer(mre.getPath());
						while (i.hasNext()) {
							mre = (MappableReferenceExpression)i.next();
							sb.append(" + ");
							sb.append(mre.getPath());
						}
						result = sb.toString();
						break;


					// String targets wrap every path in one concat call, e.g. sources a, b and c
					// give "fn:concat(a, b, c)".
					case OPERATION_STRING_CONCAT:

						i = sources.iterator();
						mre = (MappableReferenceExpression)i.next();
						sb = new StringBuffer(XPATH_CONCAT_FUNCTION_NAME + "(");
						sb.append(mre.getPath());
						while (i.hasNext()) {
							mre = (MappableReferenceExpression)i.next();
							sb.append(", ");
							sb.append(mre.getPath());
						}
						sb.append(')');
						result = sb.toString();
						break;

					// Date/time and unknown targets land here and are joined with " + ", exactly
					// as in the numeric case.
					default:

						i = sources.iterator();
						mre = (MappableReferenceExpression)i.next();
						sb = new StringBuffer(mre.getPath());
						while (i.hasNext()) {
							mre = (MappableReferenceExpression)i.next();
							sb.append(" + ");
							sb.append(mre.getPath());
						}
						result = sb.toString();
						break;
				}
				break;
		}
		return result;
	}


	/**
	 * Codes returned by getOperation and switched on in getMapFromExpression.
	 */
	private static final int OPERATION_UNKNOWN = 0;
	private static final int OPERATION_BOOLEAN_AND = 1;
	private static final int OPERATION_DATETIME_ADD = 2;
	private static final int OPERATION_NUMERIC_ADD = 3;
	private static final int OPERATION_STRING_CONCAT = 4;

	private static int getOperation(EditDomain editDomain,
									MappableReferenceExpression target) {
		int result = OPERATION_UNKNOWN;

		EObject mappable = target.getLastSegment().getMappable();
		// A message map root is replaced by the mappable the edit domain holds for it, so the
		// declaration checks below can match it.
		if (mappable instanceof IMsgMapRoot) {
			mappable = editDomain.getMappable((IMsgMapRoot)mappable);
		}
		XSDTypeDefinition typeDefinition = null;
		if (mappable instanceof XSDElementDeclaration) {
			XSDElementDeclaration declaration = (XSDElementDeclaration)mappable;
			XSDElementDeclaration resolvedDeclaration = declaration.getResolvedElementDeclaration();
			typeDefinition = resolvedDeclaration.getTypeDefinition();
		} else if (mappable instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration declaration = (XSDAttributeDeclaration)mappable;
			XSDAttributeDeclaration resolvedDeclaration = declaration.getResolvedAttributeDeclaration();
			typeDefinition = resolvedDeclaration.getTypeDefinition();
		}

		// choose the operation from the resolved simple type of the target
		if (typeDefinition instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition)typeDefinition;

			// The numeric test comes before the root-type test, so any type the helper calls
			// numeric gets addition.
			boolean isNumeric = XSDApiHelper.getInstance().isNumericDataType(simpleTypeDef);

			if (isNumeric) {
				result = OPERATION_NUMERIC_ADD;
			} else {
				// Only a root type in the XML Schema namespace named string, date or time changes
				// the result; any other root, a null root, a non-simple type or a mappable that is
				// neither element nor attribute leaves OPERATION_UNKNOWN.
				XSDSimpleTypeDefinition rootDeclaration = simpleTypeDef.getRootTypeDefinition();
				if (rootDeclaration != null) {
					String namespace = rootDeclaration.getTargetNamespace();
					String localName = rootDeclaration.getName();
					if ("http://www.w3.org/2001/XMLSchema".equals(namespace)) {
						if (XS_TYPE_NAME_STRING.equals(localName)) {
							result = OPERATION_STRING_CONCAT;
						} else if (XS_TYPE_NAME_DATE.equals(localName) ||
								   XS_TYPE_NAME_TIME.equals(localName)) {
							result = OPERATION_DATETIME_ADD;
						}
					}
				}
			}
		}

		return result;
	}
}
