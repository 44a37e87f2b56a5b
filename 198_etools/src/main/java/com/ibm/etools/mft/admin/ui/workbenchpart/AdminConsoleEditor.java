package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Abstract implementation for all WMB Admin Console Workbench <code>EditorPart</code>s, i.e. all classes that implement
 * an editor for parts of the Admin Console. <p>
 */
public abstract class AdminConsoleEditor extends EditorPart
		implements
			IAdminConsoleConstants,
			IAdminEditor,
			IMBDANavigModelListener,
			IMBDANavigModelEventConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	private BAWorkbenchModel ivBAModel;
	boolean isEditorClosed = false;

	/**
	 * The list of viewers for all the selection actions.
	 */
	protected ArrayList actionRelatedViewers;

	/**
	 * Holds last refreshed Images for updating title images if the alert
	 * state changes Initially holds the normal title icon (without overlay)
	 */
	protected Map ivIconImages = new HashMap(2);

	/**
	 * Set when the running populate operation must be canceled.
	 */
	private boolean cancelPopulate;
	
	protected AdminConsoleEditor(){
	}
	
	/**
	 *  @see IAdminEditor#getModel()
	 */
	public BAWorkbenchModel getModel() {
	    return ivBAModel;
	}
	
	/**
	 * Sets the <code>BAWorkbenchModel</code> instance for this editor
	 *
	 * @param model New model for this editor
	 */
	protected void setBAModel(BAWorkbenchModel model) {
		ivBAModel = model;
	}
	
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Only IAdminConsoleEditorInput is accepted, because getAdminEditorInput() and the title
		// and icon lookups cast the input to that type without further checks.
		if ( !( input instanceof IAdminConsoleEditorInput ) ) {
			throw new PartInitException( new StringBuffer( "Internal error in " //$NON-NLS-1$
					).append( getClass().getName()
					).append( ".init(); " //$NON-NLS-1$
					).append( "Invalid input" //$NON-NLS-1$
					).toString() );
		}

		// Site and input must be set first, since getAdminEditorInput(), the part name and the
		// icon keys all read them back from the part.
		setSite( site );
		setInput( input );

		setPartName( getAdminEditorInput().getTitle() );

		// The icons are built once here and cached in ivIconImages under their keys;
		// updateTitleImage() only picks one of them and dispose() releases both.
		initTitleImages();

		// This cast is stricter than the check above: an input that implements
		// IAdminConsoleEditorInput but does not extend AdminConsoleEditorInput fails here with a
		// ClassCastException.
		Domain domain = ((AdminConsoleEditorInput) input).getMBDAElement().getDomain();


		BAElementsModel ivModel = BAElementsModel.getInstance();
		// The editor listens to the shared element model for the rest of its life; dispose()
		// removes it again.
		ivModel.addListener( this );
		DomainControler domainControler = ivModel.getDomainModelWith(domain).getDomainControler();

		// createBAModel() must set the model before getModel() is used on the next line, otherwise
		// that call has nothing to register on.
		createBAModel( domainControler );
		getModel().addListener(this);
		// populate() runs last, so the model, the listeners and the title are all in place before
		// content is loaded.
		populate();
	}
	
	
	public boolean closeEditor(final boolean save){
		// syncExec blocks until the page has handled the close on the UI thread, so isEditorClosed
		// already holds the result when it is returned, whichever thread calls this.
		getSite().getShell().getDisplay().syncExec(
				new Runnable(){
					public void run() {
						isEditorClosed = getSite().getPage().closeEditor(AdminConsoleEditor.this,save);
					}
			});
			return isEditorClosed;
	}
	
	public void populate(){
		// The cancel flag is cleared before each populate so a cancel from an earlier run does not
		// stop the new one.
		cancelPopulate = false;
		MbdaModelUtil.populateEditor( this );
	}
	
	public void dispose() {
		// Listeners are removed before the model is reset, so the reset and alert refresh are not
		// reported back to this editor.
		BAElementsModel.getInstance().removeListener( this );
		getModel().removeListener(this);
		getModel().reset();
		getModel().refreshAlerts();	
		// This undoes the registration made in opened(), letting the element model stop tracking
		// this editor's alerts.
		getModel().removeListener(BAElementsModel.getInstance());
		// Both cached title images were created by this editor and are freed here; the workbench
		// does not free images passed to setTitleImage.
		for( Iterator iterator = ivIconImages.values().iterator(); iterator.hasNext(); ) {
		    ((Image) iterator.next()).dispose();
		}

		super.dispose();
	}
	
	/**
	 * @see IAdminEditor#isOnDomainControler(DomainControler)
	 */
	public boolean isOnDomainControler(DomainControler domainControler) {
	    return getModel().isOnDomainControler(domainControler);
	}
	
	/**
	 * @return Returns the selectionActionContributor.
	 */
	public EditorSelectionActionContributor getSelectionActionContributor() {
		IEditorActionBarContributor editorActionBarContributor = this.getEditorSite().getActionBarContributor();
        // Returns null when the site's contributor is of another type, so callers must check for
        // null.
        if(editorActionBarContributor instanceof EditorSelectionActionContributor){
            return (EditorSelectionActionContributor)editorActionBarContributor;
        }else{
            return null;
        }
	}
	
	/**
	 * @see com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor#getAdminEditorInput()
	 */
	public IAdminConsoleEditorInput getAdminEditorInput() {
		return (IAdminConsoleEditorInput) getEditorInput();
	}
	
	/**
	 * 
	 * @see com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor#run(boolean, boolean, org.eclipse.jface.operation.IRunnableWithProgress)
	 */
	public void run( boolean fork, boolean cancelable, IRunnableWithProgress runnable ) {
		AdminConsolePluginUtil.performInMonitor( getSite().getWorkbenchWindow().getShell(), fork, cancelable, runnable );
	}
	
	/**
	 *  @see IAdminEditor#opened()
	 */
	public void opened() {
		getModel().addListener(BAElementsModel.getInstance());
		getModel().refreshAlerts();
	}

	/**
	 * Initializes the title image icons
	 */
	protected void initTitleImages() {

	    // The normal image is created first because the alert image is composed from the same base
	    // descriptor.
	    String iconKey = getNormalTitleIconName();
	    
	    // from the AdminConsoleAction plugin get the icon descriptor
	    ImageDescriptor normalTitleImageDescriptor = AdminConsolePluginUtil.getIconImageDescriptor(
	            MBDAModelMessages.getInstance().getString( iconKey ) );
	    ivIconImages.put( iconKey, normalTitleImageDescriptor.createImage() );
	    
	    // The alert key is the normal key plus ".alert"; for an element key "broker" the keys are
	    // "broker.icon" and "broker.alert".
	    iconKey = getAlertTitleIconName();
	    
	    ImageDescriptor warningDescriptor = MbdaModelUtil.getWarningImageDescriptor();
	    // overlay position bits, see AdminElementImageDescriptor#drawOverlay()
	    AdminElementImageDescriptor alertTitleImageDescriptor =
	            new AdminElementImageDescriptor( normalTitleImageDescriptor,
	                    warningDescriptor,0x4000 | 0x400);
	    
	    // Only 0x400 is tested by drawOverlay(), which puts the overlay at the bottom; 0x4000 is
	    // not tested there, so the overlay stays at the left edge.
	    ivIconImages.put( iconKey, alertTitleImageDescriptor.createImage() );
	}
	
	/**
	 * Returns the icon key for the normal icon used on the editor's workbench tab
	 *
	 * @return the icon key for the normal icon
	 */
	protected String getNormalTitleIconName() {

	    IAdminConsoleEditorInput editorInput = getAdminEditorInput();
	    MBDAElement mbdaElement = editorInput.getMBDAElement();
	    
	    return new StringBuffer( String.valueOf( mbdaElement.getKey() ) ).append( ".icon" //$NON-NLS-1$
	            ).toString();
	}
	
	/**
	 * Returns the icon key for the alert icon used on the editor's workbench tab
	 *
	 * @return the icon key for the alert icon
	 */
	protected String getAlertTitleIconName() {

	    return new StringBuffer( String.valueOf( getNormalTitleIconName() ) ).append( ".alert" //$NON-NLS-1$
	            ).toString();
	}
	
	/**
	 * Updates the editors title image according to the alert state of the given <code>MBDAElement</code> 
	 *
	 * @param element The <code>MBDAElement</code> responsible for the update request
	 */
	protected void updateTitleImage( MBDAElement element ) {

	    // Any alert state above zero shows the overlaid icon; zero or a negative value shows the
	    // normal one.
	    if ( element.getAlertState() > 0 )
	        setTitleImage( (Image) ivIconImages.get( getAlertTitleIconName() ) );
	    else
	        setTitleImage( (Image) ivIconImages.get( getNormalTitleIconName() ) );
	}

	/**
	* Sets the flag indicating that the populate operation must be canceled.<p>
	* 
	*/
	public void cancelPopulate() {
		
		// The flag is only set here; the populate code must poll isPopulateCanceled() to stop.
		cancelPopulate = true;
	}
	
	/**
	* Returns an indication whether the populate operation must be canceled.<p>
	* 
	*/
	public boolean isPopulateCanceled() {
		
		return cancelPopulate;
	}

	
}
