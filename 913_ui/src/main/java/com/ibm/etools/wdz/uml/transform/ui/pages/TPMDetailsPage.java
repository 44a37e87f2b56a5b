/*
 * Base for transform-parameter details pages that keep their own dirty flag and enable bidi
 * settings by code page. customInitialize must run first: it stores the managed form that setDirty
 * notifies and the form page that selection lookups use. The UML model's ModelParms contribution
 * is found by walking from the subclass data model up to its Transform and TransformModel. Its MVS
 * deployment code page decides whether the bidi section is enabled, and handleEvent re-checks it
 * on each event.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages;

import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.tpm.framework.ui.editor.pages.AbstractTPMEditorDetailsPage;
import com.ibm.etools.tpm.framework.ui.editor.pages.TPMEditorFormPage;
import com.ibm.etools.tpm.framework.ui.utilities.TPExtensionUtility;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;

public abstract class TPMDetailsPage 
	extends AbstractTPMEditorDetailsPage
	implements ModifyListener {

	private boolean		isDirty = false;
	/**
	 * While true, setDirty is a no-op, so widgets filled under this flag do not mark the page
	 * dirty.
	 */
	protected boolean	ignoreEvents = false;
	private TPMEditorFormPage	fFormPage = null;
	private IManagedForm form = null;

	public void setDirty(boolean newState) {
		if (!ignoreEvents) {
			isDirty = newState;
			// Requires customInitialize to have stored a non-null form; otherwise this throws
			// NullPointerException.
			form.dirtyStateChanged();
		}
	}
	
	public boolean isDirty() {
		return isDirty;
	}
	
	public boolean isStale() {
		// Reports stale on every query, unlike the blank page.
		return true;
	}
	
	public void selectionChanged(IFormPart part, ISelection selection) {
	}
	
	public void customInitialize(IManagedForm newForm) {
		form = newForm;
		if (form != null) {
			// The container is assumed to be a TPMEditorFormPage; any other container throws
			// ClassCastException.
			fFormPage = (TPMEditorFormPage)form.getContainer();
		}
	}
	
	public IManagedForm getForm() {
		return form;
	}
	
	public TPMEditorFormPage getFormPage() {
		return fFormPage;
	}
	
	// Utility methods
	
	protected static final String safeString(String unsafe) {
		// Maps null to an empty string so widget setters never receive null.
		return unsafe == null ? "" : unsafe;
	}
	
	public abstract TransformParameter getDataModel();

	/**
	 * Get the UML2 Model object
	 * 
	 * @return	- UML2 Model object
	 */
	protected abstract org.eclipse.uml2.uml.Model getUMLModelObject() ;

	/**
	 * Get the transform parameter for the UML2 Model object - "ModelParms".
	 */
	protected TransformParameter getUMLModelTransformParameter() {
		Model model = getUMLModelObject() ;
		if( model != null ) {
			// The data model's EMF container is assumed to be its Transform, and that transform's
			// model object's container the TransformModel searched.
			Transform transform = (Transform) getDataModel().eContainer() ;
			String transID = transform.getTransformID() ;
			TransformModel tpModel = (TransformModel)(transform.getModelObject().eContainer()) ;
	
			// The lookup is keyed by transform ID and the UML model object; null is returned when
			// there is no model.
			return TPExtensionUtility.findTransformContribution(tpModel, transID, model) ;
		}
		
		return null ;
	}

	/**
	 * Get the transform parameter from for the parent of the current selected model element
	 * 
	 * For example, 
	 *    - If the selected model element type is an operation, 
	 *      get the transform parameter for the model class containing this operation
	 *    - If the selected model element type is a parameter (of an operation), 
	 *      get the transform parameter for the operation containing this parameter
	 */
	protected TransformParameter getParentTransformParameters() {
		EModelElement uml2ModelElement = getFormPage().getEModelElementFromSelection() ;
		if( uml2ModelElement != null ) {
			// A null container, as for a root element, makes this return null.
			Element container = (Element) uml2ModelElement.eContainer() ;
			if( container != null ) {
				// The transform here comes from the form page's current selection, not from
				// getDataModel.
				Transform transform = getFormPage().getTransformContributionFromSelection() ;
				String transID = transform.getTransformID() ;
				TransformModel tpModel = (TransformModel)(transform.getModelObject().eContainer()) ;
		
				return TPExtensionUtility.findTransformContribution(tpModel, transID, container) ;
			}
		} 
		
		return null ;
	} 

	protected abstract void createBidiSection(Composite parent, FormToolkit toolkit) ;
    protected void updateBidiSection()
    {
    	// The bidi section is enabled only when the resolved code page is a bidi code page.
    	enableBidiSection(BidiUtil.isBidiCodepage(getCodePage())) ;
    }
    protected abstract void enableBidiSection(boolean flag) ;

    protected abstract void updateBidiInputFields() ;

	protected String getCodePage() {
		// The cast assumes the UML model's contribution is a ModelParms.
		ModelParms parms = (ModelParms) this.getUMLModelTransformParameter() ;
		if (parms != null) {
			ProjectDeployment projDeploy = parms.getDeploymentOptions();
		
			// Path: ModelParms, then deployment options, then MVS deployment, then its code page.
			return projDeploy.getMvsDeployment().getCodepage() ;
		}
		// With no ModelParms found, a fixed default code page is used instead.
		return "IBM-037" ;
	}
	public void handleEvent(Event event) {
		
		// Marks the page dirty first, unless ignoreEvents is set, then reads the code page again
		// so a changed deployment setting is picked up.
		setDirty(true);		
		boolean flag = BidiUtil.isBidiCodepage(getCodePage()) ;
		enableBidiSection(flag) ;
		updateBidiInputFields() ;
		
	}	
	
	  public static final int CONTENT_ATTRS = 0;
	  public static final int META_ATTRS = 1;
	  public static final int SCHEMA_ATTRS = 2;
}
