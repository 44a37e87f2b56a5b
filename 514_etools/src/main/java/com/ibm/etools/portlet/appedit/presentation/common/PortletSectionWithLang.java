/*
 * Abstract form section that adds a language chooser to a portlet editor section, for either a
 * JSR168 (1.0) or a JSR286 (2.0) portlet application. A subclass calls one of the createLangArea
 * variants. That variant builds the matching lang part, registers this section as its language
 * selection listener, and makes the part the language provider read by getSelectedLang. The
 * portlet API type read from the artifact edit decides which part enableWidgets and refresh act
 * on. The width, enable and resource bundle helpers do nothing while their part is null.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.util.UIPartsUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.presentation.common.LangPart20;
import com.ibm.etools.portlet.appedit20.util.UIPartsUtil20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.internal.emfworkbench.integration.ModelModifier;

public abstract class PortletSectionWithLang extends PortletCommonFormSection {
	/**
	 * One of the two should be set by the extender.
	 * The PortletCommonFormSection classes will use this
	 * to get the language selection. If non is set it
	 * simply will not work.
	 */
	private LangPart fLangPart;
	private LangPart20 fLangPart20;
	
	/**
	 * Holds whichever lang part was created last. It is null until a lang area is built, and
	 * getSelectedLang then returns null.
	 */
	protected LanguageProvider fLangProvider;
	protected ModelModifier modifier;
	/**
	 * Instance field initializers run only after the superclass constructor returns, so a call to
	 * enableWidgets or refresh made during that constructor sees null here; both methods therefore
	 * read the type again when it is null.
	 */
	private String portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
	
	public PortletSectionWithLang(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}
	
	protected Composite createLangArea(Composite c, int numColumns) {
		fLangPart = UIPartsUtil.createLangFlatPart(getWf(), (PortletArtifactEdit)getArtifactEdit(), null);
		return createLangPartArea(c, numColumns);
	}

	protected Composite createLangArea20(Composite c, int numColumns) {
		fLangPart20 = UIPartsUtil20.createLangFlatPart(getWf(), (PortletArtifactEdit)getArtifactEdit(), null);
		return createLangPartArea20(c, numColumns);
	}

	protected Composite createLangArea(Composite c, int numColumns, PortletInfoManager pim) {
		fLangPart = UIPartsUtil.createLangFlatPart(getWf(), (PortletArtifactEdit)getArtifactEdit(), pim);
		return createLangPartArea(c, numColumns);
	}
	
	protected Composite createLangArea(Composite c, int numColumns, PortletInfoManager20 pim) {
		fLangPart20 = UIPartsUtil20.createLangFlatPart(getWf(), (PortletArtifactEdit)getArtifactEdit(), pim);
		return createLangPartArea20(c, numColumns);
	}
	
	private Composite createLangPartArea(Composite c, int numColumns) {
		Composite comp = fLangPart.createPart(c, 3);
		fLangPart.addLangSelectionListener(this);
        fLangProvider = this.fLangPart;
		return comp;
	}

	private Composite createLangPartArea20(Composite c, int numColumns) {
		Composite comp = fLangPart20.createPart(c, 3);
		fLangPart20.addLangSelectionListener(this);
        fLangProvider = this.fLangPart20;
		return comp;
	}
	
	protected void updateLangPart10(boolean b){
		if ( fLangPart != null ){
			fLangPart.setEnable(b);
		}
	}

	protected void updateLangPart20(boolean b){
		if ( fLangPart20 != null ){
			fLangPart20.setEnable(b);
		}
	}
	
	protected int getLangLabelWidth(){
		if ( fLangPart != null ){
			return fLangPart.getLabelWidth();
		}
		return 0;
	}

	protected int getLangLabelWidth20(){
		if ( fLangPart20 != null ){
			return fLangPart20.getLabelWidth();
		}
		return 0;
	}
	
	protected void setLangLabelWidth(int w){
		if ( fLangPart != null ){
			fLangPart.setLabelWidth(w);
		}
	}

	protected void setLangLabelWidth20(int w){
		if ( fLangPart20 != null ){
			fLangPart20.setLabelWidth(w);
		}
	}

	protected NLChangeListener getNLChangeListener(){
		return fLangPart;
	}
	
	protected NLChangeListener getNLChangeListener20(){
		return fLangPart20;
	}
	
	protected void enableWidgets(boolean b) {
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}

		// Only "JSR168" and "JSR286" are handled; any other type leaves both lang parts unchanged.
		if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
			updateLangPart10(b);
		} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
			updateLangPart20(b);
		}
	}
	
	protected void setResourceBundleManagerToLangPart(PortletInfoManager aMgr){
		if ( fLangPart != null ){
			fLangPart.setResourceBundleManager(aMgr);
		}
	}
	
	protected void setResourceBundleManagerToLangPart(PortletInfoManager20 aMgr){
		if ( fLangPart20 != null ){
			fLangPart20.setResourceBundleManager(aMgr);
		}
	}

	public void refresh() {
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}

		if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
			// The lang part is enabled only while the main section has a selected element.
			updateLangPart10(getSelectedOjectFromMainSection() != null);
		} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
			updateLangPart20(getSelectedOjectFromMainSection() != null);
		}
		if (textAdapter != null) {
			// An adapter tracking several objects is detached first, so that after adaptTo it
			// follows just the current selection. The selection is cast to EObject, so it must be
			// an EObject or null.
			if (textAdapter.hasMultipleTargets()) {
				textAdapter.removeFromTarget();
			}
			textAdapter.adaptTo((EObject) getSelectedOjectFromMainSection());
		}
		// The superclass refresh runs last, after the lang part and text adapter are set up for
		// the new selection.
		super.refresh();
	}
	
    public String getSelectedLang(){
    	if ( fLangProvider != null ){
    		return fLangProvider.getSelectedLang();
    	}
    	return null;
    }
	
}
