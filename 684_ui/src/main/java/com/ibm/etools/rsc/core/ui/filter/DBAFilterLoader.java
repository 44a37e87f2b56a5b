/*
 * Converts filter table rows into EMF FilterElement model objects and finds a model element that
 * matches another one. loadFilterElements clears the target list first, so its result replaces the
 * list's old contents rather than merging with them.
 */
package com.ibm.etools.rsc.core.ui.filter;

import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.FilterOperator;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.FilterType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

public class DBAFilterLoader {

	public static void loadFilterElements(EList filterElementList, Vector vector) {
		FilterTarget target;
		FilterType predicate;
		FilterOperator operator;
		RDBSchemaFactory factory = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory();

		// remove old statements
		filterElementList.clear();
		for (int i =0; i<vector.size(); ++i) {
			DBAFilterTableElement filterElement = (DBAFilterTableElement) vector.elementAt(i);
			FilterElement newFilterElement = factory.createFilterElement();
			newFilterElement.setEnabled(filterElement.getEnable());
			// Table strings show spaces where the FilterTarget and FilterType literal names have
			// underscores, so each space becomes an underscore before the lookup.
			target = FilterTarget.get(filterElement.getTarget().replace(' ', '_'));	
            newFilterElement.setTarget(target);
			newFilterElement.setText(filterElement.getText());
			predicate = FilterType.get(filterElement.getPredicate().replace(' ', '_'));
            newFilterElement.setPredicate(predicate);
			String opString = filterElement.getOperator();
			// Both a null operator and an empty operator fall back to AND.
			if (opString==null || opString.length()==0) {
				// no operator given, default to AND
				operator = FilterOperator.AND_LITERAL;
			} else {
				operator = FilterOperator.get(filterElement.getOperator());
			}
            newFilterElement.setOperator(operator);
			filterElementList.add(newFilterElement);
		}

	}
	/**
	 * Two elements match when their toString results are equal. Returns the first match in list
	 * order, or null when there is none or the list is empty.
	 */
	static FilterElement exists(EList list, FilterElement filterElement) {
		FilterElement element=null;
		for (Iterator i = list.iterator(); i.hasNext();) {
			FilterElement currentElement = (FilterElement) i.next();
			if (currentElement.toString().equals(filterElement.toString())) {
				element = currentElement;
				break;
			}
		}
		return element;
	}
}
