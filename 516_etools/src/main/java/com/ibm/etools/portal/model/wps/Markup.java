/*
 * EMF model object that names a markup and points at four mode objects (view, configure, edit and
 * help), each held as a single reference set through its setter.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Markup extends EObject {
    String getName();
    void setName(String impl);

    View getView();
    void setView(View impl);

    Configure getConfigure();
    void setConfigure(Configure impl);
    
    Edit getEdit();
    void setEdit(Edit impl);
    
    Help getHelp();
    void setHelp(Help impl);
	
} // Markup
