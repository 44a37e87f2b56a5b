/*
 * SWT construction shortcuts. createButton and createComposite apply text, layout and layout data
 * only when they are given. The two createLang methods build a LangPart20 either from a widget
 * factory, edit model and info manager, or from an edit model alone.
 */
package com.ibm.etools.portlet.appedit20.util;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.presentation.common.LangPart20;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class UIPartsUtil20 {
	
	/**
	 * A null parent returns null instead of creating a button. Null text or null layout data
	 * leaves the widget's defaults in place.
	 */
	public static Button createButton(Composite parent, String text, int style, GridData gridData){
		if(parent==null) {
			return null;
		}
		Button button = new Button(parent, style);
		if(text!=null) {
			button.setText(text);
		}
		if(gridData!=null) {
			button.setLayoutData(gridData);
		}
		return button;
	}
	
	/**
	 * Unlike createButton, this method does not check parent for null.
	 */
	public static Composite createComposite(Composite parent, int style, GridLayout gridLayout, GridData gridData){
		Composite composite = new Composite(parent, style);
		if(gridLayout != null) {
			composite.setLayout(gridLayout);
		} 
		if(gridData != null) {
			composite.setLayoutData(gridData);
		}
		return composite;
	}
	
	public static LangPart20 createLangFlatPart(WidgetFactory fWf, PortletArtifactEdit editModel, PortletInfoManager20 manager){
		return new LangPart20(fWf, editModel, manager);
	}
	
	public static LangPart20 createLangPart(PortletArtifactEdit editModel){
		return new LangPart20(editModel);
	}
}
