package com.ibm.etools.msg.msgmodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDGlobalConstructsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Add functionalities to XSDGlobalConstructsAdapter.
 */
public class MSGXSDGlobalConstructsAdapter extends XSDGlobalConstructsAdapter {

	/**
	 * Create an adapter for the given XSDSchema.
	 *
	 */
	public MSGXSDGlobalConstructsAdapter(XSDSchema target) {
		super(target);
	}

	/**
	 * Return the adapter associated with a given XSDSchema.
	 *
	 * @param target
	 *            the XSDSchema to fetch the adapter for.
	 */
	public static MSGXSDGlobalConstructsAdapter getMSGXSDGlobalConstructsAdapter(
			XSDSchema target) {
		if (target == null)
			return null;
		// The lookup runs on the original version of the schema, so every version shares one
		// adapter once it is registered.
		MSGXSDGlobalConstructsAdapter result = (MSGXSDGlobalConstructsAdapter) EcoreUtil
				.getRegisteredAdapter(target.getOriginalVersion(), MSGXSDGlobalConstructsAdapter.class);
		if (result == null) {
			result = new MSGXSDGlobalConstructsAdapter(target);
			// The new adapter is attached to the schema that was passed in, not to its original
			// version.
			target.eAdapters().add(result);
		}
		return result;
	}

	/**
	 * Return a list of XSDSimpleTypeDefinition not belonging to any WMQI21
	 * predefined simple types.
	 * 
	 * @return All XSDSimpleTypeDefinitions in the target schema except WMQI21
	 *         predefined simple types.
	 */
	public List getAllSimpleTypeDefinitionsWithoutWMQI21Types() {

		List result = new ArrayList();

		for (Iterator iterator = fAllSimpleTypeDefinitions.iterator(); iterator.hasNext();) {

			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) iterator.next();
			// Types are filtered by name, so any user type whose name matches a reserved WMQI21
			// name is left out as well.
			if (!WMQI21Helper.getInstance().isWMQI21ReservedType(simpleType.getName())) {

				result.add(simpleType);

			}

		}

		// Callers get a read-only snapshot; changing fAllSimpleTypeDefinitions afterwards does not
		// change it.
		return Collections.unmodifiableList(result);

	}

}
