/*
 * Produces the default SELECT text for SDO JDBC metadata by configuring a SelectBuilder with that
 * metadata and an RDBSchema built from it, then evaluating the builder's default statement.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.ws.sdo.mediator.jdbc.queryengine.QueryEngineException;
import com.ibm.ws.sdo.mediator.jdbc.queryengine.SelectBuilder;
import com.ibm.ws.sdo.mediator.jdbc.queryengine.schema.RDBSchema;

public class DefaultQueryUtil {
	/**
	 * Builds the default SELECT statement for the given metadata,
	 * ignoring any order-bys.
	 */
    public static String createDefaultQuery(Metadata meatdata) throws QueryEngineException {        
        String select = "";
        SelectBuilder aBuilder = new SelectBuilder();
        aBuilder.setMetadata(meatdata);
        aBuilder.setSchema(new RDBSchema(meatdata));
        aBuilder.setToIgnoreOrderBys();
        // initialize runs after all three configuration calls and before defaultStatement is
        // requested, and this order is kept here.
        aBuilder.initialize();
        select = aBuilder.defaultStatement().evaluate();        
        return  select;
    }    
}
