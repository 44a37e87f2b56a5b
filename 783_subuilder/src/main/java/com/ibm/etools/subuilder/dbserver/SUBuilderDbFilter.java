/*
 * Builds a routine filter for a connection from two sources, in order. The constructor creates the
 * filter named for the object type and takes over the schema condition of the connection's
 * "Connection" filter. Only then does it call initFilter to merge in the preference filter. A
 * preference element is added only when no element with the same predicate exists yet, so the
 * connection's schema condition wins over a preference one.
 */
package com.ibm.etools.subuilder.dbserver;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.DbFilter;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLFilter;
import com.ibm.etools.rlogic.RLFilterElement;
import com.ibm.etools.subuilder.preferences.SUBuilderOptionsMgr;

import java.util.Iterator;
import java.util.List;

public class SUBuilderDbFilter extends DbFilter{

/**
 * Copies the preference filter for stored procedures (5) or user-defined functions (7)
 * into the given filter.
 */
protected void initFilter(int myObjectType, RLFilter myRLFilter) {
	RLFilter defaultPrefProcFilter = null;
	if (myObjectType == 5)
		defaultPrefProcFilter = SUBuilderOptionsMgr.getMgr().getSPFilter();
	else if (myObjectType == 7)
		defaultPrefProcFilter = SUBuilderOptionsMgr.getMgr().getUDFFilter();
	if (defaultPrefProcFilter != null) {
		RLFilter pFilter = defaultPrefProcFilter;
		myRLFilter.setEnabled(pFilter.isEnabled());
		myRLFilter.setAll(pFilter.isAll());
		myRLFilter.setName(pFilter.getName());
		List fElements = myRLFilter.getFilterElement();
		for (Iterator i = pFilter.getFilterElement().iterator(); i.hasNext();) {
			RLFilterElement e = (RLFilterElement)i.next();
			// CollID conditions are taken over only when the version reports isDB390. Elements
			// whose predicate is already present are skipped, and copies are added rather than the
			// preference elements themselves.
			if ((myDB2Version.isDB390() || !"CollID".equals(e.getPredicate())) && myRLFilter.findFilterElement(e.getPredicate())==null)
				fElements.add(e.getCopy());
		}
	}
}

/**
 * Creates the filter for the given object type, taking over the schema filter
 * of the connection and the preference defaults.
 */
public SUBuilderDbFilter(DB2Version myDB2Version, int myObjectType, RLDBConnection rlCon) {
	super();
	this.myDB2Version = myDB2Version;
	this.myObjectType = myObjectType;
	String filterName = this.getFilterName(myObjectType);
	// With no name for the object type, the filter is never created and no defaults are applied.
	if (filterName==null) return;
	rlFilter = ModelFactory.getInstance().createFilter(filterName, rlCon);
	RLFilter cFilter = rlCon.findFilter("Connection");
	if (cFilter!=null) {
		RLFilterElement sqForConn = cFilter.findFilterElement("Schema");
		if (sqForConn!=null) {
			RLFilterElement sqForFilter = rlFilter.findFilterElement("Schema");
			if (sqForFilter!=null) {
				sqForFilter.setOperator(sqForConn.getOperator());
				sqForFilter.setText(sqForConn.getText());
			} else {
				// The connection's own element object is attached to the new filter, not a copy of
				// it.
				sqForConn.setFilter(rlFilter);
				((List)rlFilter.getFilterElement()).add(sqForConn);
			}
		}
	}
	// This must run after myDB2Version is assigned, because initFilter reads it to decide on
	// CollID elements.
	initFilter(myObjectType, rlFilter);
}

}
