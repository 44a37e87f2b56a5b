/*
 * Base form section for the portlet application editor that keeps a sub-section in step with the
 * selection of its main section. selectionChanged reads the main section's first selected element.
 * When there is none it turns the widgets off; otherwise it enables them and refreshes, and
 * subclasses supply enableWidgets and the focus hooks. Text widgets registered through
 * addFocusListener share one listener that forwards focus events to handleFocusGained and
 * handleFocusLost. Other helpers fetch the plugin's 1.0 and 2.0 model packages and factories and
 * cast the artifact edit's root model to either version.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.AbstractViewerFocusListener;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.PropertySheet;

public class PortletCommonFormSection extends CommonFormSection implements ISelectionChangedListener {
	
	/**
	 * Shared focus listener. On gain, the base viewer focus handling runs before the subclass
	 * hook; on loss, only the subclass hook runs.
	 */
	class PAPFocusListener extends AbstractViewerFocusListener {
		  public void focusGained(FocusEvent e) {	  
		    	super.focusGained(e);
		    	handleFocusGained(e);
		  }
		    
		  public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		  }
		}
	
	private PAPFocusListener fFocusListener;
	
	public PortletCommonFormSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}
	
	protected boolean fInFocusLost = false;
	
	/**
	 * Utility method which provides to the concrete SubSection 
	 * the first element of the selection which was set in the MainSection
	 * 
	 * @return the first selected element, or null if nothing is selected
	 */
	protected Object getSelectedOjectFromMainSection() {
		IStructuredSelection s = getMainSection().getStructuredSelection();
		// A missing selection and an empty one both give null, so callers need only one null
		// check.
		if (s != null && !s.isEmpty()) {
			return s.getFirstElement();
		}
		return null;
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		try {
			// The event itself is ignored; the state is always re-read from the main section.
			Object selectedObject = getSelectedOjectFromMainSection();
			if (selectedObject == null) {
				enableWidgets(false);
				return;
			}
			enableWidgets(true);
			refresh();
		} catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	protected void enableWidgets(boolean enable) {
		//no op
	}
	
	protected void addFocusListener(Text w) {
		// One listener instance is created on first use and attached to every widget passed in
		// later.
		if (fFocusListener==null) {
			fFocusListener = new PAPFocusListener();
		}
		w.addFocusListener(fFocusListener);
	}
	 
	protected void handleFocusLost(FocusEvent e) {
		//no ops
	}
	
	protected void handleFocusGained(FocusEvent e) {
		//no ops
	}
	
	protected JSRPortletPackage getPortletApplicationPackage(){
		return PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
	}
	
	protected JSRPortletFactory getPortletApplicationFactory(){
		return PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
	}
	
	protected JSRPortlet20Package getPortletApplication20Package(){
		return PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
	}
	
	protected JSRPortlet20Factory getPortletApplication20Factory(){
		return PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
	}
	
	protected PortletAppType getPortletAppModel() {
		PortletAppType root = null;
		
		try {
			// If the root model is not the 1.0 type, the cast throws, the exception is logged and
			// null is returned; getPortletApp20Model behaves the same way for the 2.0 type.
			root = (PortletAppType)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		} catch(Exception ex) {
			PortletApplicationPlugin.getLogger().log(ex);
		}
		
		return root;
	}

	protected com.ibm.etools.portal.model.app20.PortletAppType getPortletApp20Model() {
		com.ibm.etools.portal.model.app20.PortletAppType root = null;
		
		try {
			root = (com.ibm.etools.portal.model.app20.PortletAppType)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		} catch(Exception ex) {
			PortletApplicationPlugin.getLogger().log(ex);
		}
		
		return root;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		if (getStructuredViewer()==null) {
			//we notify the PropertySheetPage, if this SubSection
			//is not the MainSection.		
			PropertySheet ps = PortletapplicationUtil.getPropertySheetView();
			if (ps!=null) {
				// The active part of the active page is passed as the source of the selection.
				ps.selectionChanged(PortletapplicationUtil.getActivePage().getActivePart(), selection);
			}
		}
	}
	
	protected boolean canRefresh(){
		// Display.getCurrent() is null on a thread without a display, so this returns false when
		// called off the section's UI thread as well as after disposal.
		if ( isDisposed() ||
			 (Display.getCurrent() != getDisplay()) )
				return false;
		return true;
	}
	
}
