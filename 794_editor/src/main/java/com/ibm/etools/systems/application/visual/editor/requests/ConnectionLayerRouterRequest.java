package com.ibm.etools.systems.application.visual.editor.requests;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.gef.Request;

/**
 * Class to hold the new router type and the Connection Layer on which it should be set.
 */
public class ConnectionLayerRouterRequest extends Request {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006.";	
	
    private ConnectionLayer connectionLayer = null;
    private ConnectionRouter router = null;
            
    /**
     * The request type is passed through to the GEF request; layer and router are held as given,
     * and either may be null.
     */
    public ConnectionLayerRouterRequest(Object type, ConnectionLayer connectionLayer, ConnectionRouter router) {
        super(type);
        this.connectionLayer = connectionLayer;
        this.router = router;
    }
    
    public ConnectionRouter getRouter() {
        return router;
    }
    
    public ConnectionLayer getLayer() {
        return connectionLayer;
    }

}
