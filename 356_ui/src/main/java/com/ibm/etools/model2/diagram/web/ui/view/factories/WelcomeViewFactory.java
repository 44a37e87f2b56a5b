/*
 * A shape view factory that, after the standard decoration, fills a new view with welcome child
 * nodes chosen by the semantic hint and the semantic Compartment's type. A compartment typed
 * "wde.title" gets a "wde.text" child and a close child. Any other view whose hint is not one of
 * the five welcome hints gets a text child, two hyperlink children and a checkbox child.
 */
package com.ibm.etools.model2.diagram.web.ui.view.factories;

import com.ibm.etools.diagram.model.internal.emf.Compartment;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.View;

/**
 * view Factory for :
 * Notes : Comments Graphic object.
 * CheckBox - Don't show this
 * Label - Welcome Title
 * 
 */
public class WelcomeViewFactory extends AbstractShapeViewFactory {
    
	/**
	 * These hints are given to the child views as they are created, and they are tested against
	 * incoming hints so that those children do not repeat the generic decoration.
	 */
	public static final String HINT_WELCOME_CHECKBOX_NOSHOW 	= "welcome.checkbox.noshow";
	public static final String HINT_WELCOME_HYPERLINK_PREF		= "welcome.hyperlink.pref";
	public static final String HINT_WELCOME_HYPERLINK_F1 		= "welcome.hyperlink.f1";
	public static final String HINT_WELCOME_TEXT 				= "welcome.text";	
	public static final String HINT_WELCOME_CLOSE 				= "welcome.close";
	
	
	
    /**
     * Returns null, so this factory creates no layout constraint object for the view.
     */
    protected LayoutConstraint createLayoutConstraint() {
        return null;
    }
    
    protected void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);

		// The Compartment class is looked up by name on the first decoration, and the static cache
		// is reused after that.
		if (compartmentClass == null) {
			try {
				compartmentClass = Class
						.forName("com.ibm.etools.diagram.model.internal.emf.Compartment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}		
		// If the adapter cannot supply a Compartment, the title branch is skipped.
		Compartment compartment = (Compartment)semanticAdapter.getAdapter(compartmentClass);
		if (compartment != null){
		    if("wde.title".equals(compartment.getType())){
				// The close child shares the same semantic adapter, and so the same title
				// compartment; without this exclusion, decorating it would create text and close
				// children beneath it again.
				if(!HINT_WELCOME_CLOSE.equals(semanticHint)) {
			//	 Node component
				getViewService().createNode(
							semanticAdapter,   view,  "wde.text", ViewUtil.APPEND, true, PreferencesHint.USE_DEFAULTS);				
				getViewService().createNode(
						semanticAdapter,   view,  HINT_WELCOME_CLOSE, ViewUtil.APPEND, true, PreferencesHint.USE_DEFAULTS);
	   			// Returning here keeps a title compartment to just its two children.
	   			return;
	    		}
			}
		} 

		// ViewUtil.APPEND puts each child at the end of the list, so the children keep this
		// creation order: text, F1 link, preference link, checkbox.
		if(!(HINT_WELCOME_CLOSE.equals(semanticHint) ||
				HINT_WELCOME_TEXT.equals(semanticHint)||
				HINT_WELCOME_CHECKBOX_NOSHOW.equals(semanticHint)||
				HINT_WELCOME_HYPERLINK_F1.equals(semanticHint) ||
				HINT_WELCOME_HYPERLINK_PREF.equals(semanticHint) )){
			//	 Node component
		getViewService().createNode(
					semanticAdapter,   view,  HINT_WELCOME_TEXT, ViewUtil.APPEND, true, PreferencesHint.USE_DEFAULTS);				
	  	getViewService().createNode(
				semanticAdapter,   view, HINT_WELCOME_HYPERLINK_F1, ViewUtil.APPEND, true, PreferencesHint.USE_DEFAULTS);
	  	getViewService().createNode(
				semanticAdapter,   view,  HINT_WELCOME_HYPERLINK_PREF, ViewUtil.APPEND, true, PreferencesHint.USE_DEFAULTS);
	  	getViewService().createNode(
				semanticAdapter,   view,  HINT_WELCOME_CHECKBOX_NOSHOW, ViewUtil.APPEND, true, PreferencesHint.USE_DEFAULTS);
		return;
		}
	}
	
	 public View createView(IAdaptable semanticAdapter, View containerView,
	            String semanticHint, int index, boolean persisted,
	            PreferencesHint preferencesHint) {
	    	View view = super.createView(
	    			semanticAdapter,  containerView,
	        	    semanticHint,  index,  persisted,
	        	    preferencesHint);
	        
	    	return view;
	    }
	 
	    protected void initializeFromPreferences(View view) {
	        super.initializeFromPreferences(view);
	    }

    

	/**
	 * This field is shared by all instances and is filled by the first decorateView call.
	 */
	static Class compartmentClass;


}
