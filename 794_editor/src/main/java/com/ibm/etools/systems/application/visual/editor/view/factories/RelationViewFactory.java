package com.ibm.etools.systems.application.visual.editor.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * View factory for the Relation View. Creates a Connection with a ConnectionView and a
 * ConnectorStyle.
 * 
 */
public class RelationViewFactory extends ConnectionViewFactory {

	/** standard copyright */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	
	
	/**
     * Returns a fresh style list holding only a connector style.
     */
    protected List createStyles(View view) {

        // A new list is built instead of calling the parent, so connections carry only the
        // connector style and none of the default connection styles.
        List styles = new ArrayList();
        
        ConnectorStyle relationStyle = NotationFactory.eINSTANCE.createConnectorStyle();
        styles.add(relationStyle);
        
        return styles;

    }

}
