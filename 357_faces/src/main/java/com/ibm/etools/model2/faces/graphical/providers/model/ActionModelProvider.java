/*
 * Represents a JSF action as a diagram node whose single identifying property holds a
 * "bean.method" expression, and keeps the node's realized state in step with the workspace. Label,
 * tree and hover text all come from getName, which seeds a localized default name on first use.
 * Realization and problem checks pass that name to the project's FacesManagedBeanHelper, whose
 * findAction reports only fully resolved action methods, and helpers obtained this way are
 * released afterwards. A direct edit of the label opens a dialog of managed beans and rewrites the
 * name through the diagram's command stack.
 */
package com.ibm.etools.model2.faces.graphical.providers.model;

import com.ibm.etools.model2.base.util.MarkerUtil;
import com.ibm.etools.model2.exceptions.PropertyNotFoundException;
import com.ibm.etools.model2.faces.FacesModelDiagramProperty;
import com.ibm.etools.model2.faces.Images;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.util.FacesUtils;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.model2.providers.model.ModelNodeProvider;
import com.ibm.etools.web.diagram.commands.PropertyUpdateCommand;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ActionModelProvider extends ModelNodeProvider {

    //Name property key
    public static final String NAMEPROPERTYKEY = "faces.action.name";
    
    //The identifying property keys
    private static final String[] identifyingProperties = {NAMEPROPERTYKEY};
    
    /**
     * Any workspace resource change re-runs realization, since the bean class or faces
     * configuration behind the action may have changed; the listener is registered in the
     * constructor and removed only in dispose.
     */
    private IResourceChangeListener resourceListener = new IResourceChangeListener(){

        public void resourceChanged(IResourceChangeEvent event) {
            performRealization();
        }
    };

	/**
	 * Only the "deleteResource" key is singled out; every other request key falls through to the
	 * superclass.
	 */
	public boolean understandsRequest(String key) {
		// an action model cannot be deleted
		if (key.equals("deleteResource"))
			return false;
		else
			return super.understandsRequest(key);
	}
    
    public ActionModelProvider(){
        super();
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
    }
    
    public String getHoverHelpLabelText() {
        return getName();
    }
    
    public String getDirectEditLabelText() {
        return getName();
    }

    /**
     * @see com.ibm.etools.model2.providers.model.ModelNodeProvider#getRealized16Image()
     */
    public Image getRealized16Image(){
        return Images.getFacesAction16Realized();
    }

    public Image getRealized32Image(){
        return Images.getFacesAction32Realized();
    }
    
    /**
     * @see com.ibm.etools.model2.providers.model.ModelNodeProvider#getUnrealized16Image()
     */
    public Image getUnrealized16Image(){
        return Images.getFacesAction16Unrealized();
    }

    public Image getUnrealized32Image(){
        return Images.getFacesAction32Unrealized();
    }

    public String getName() {
        String name = null;

        // On first access the name property does not exist yet, so a localized default is added;
        // later calls find it and leave it alone. If adding fails the error is only logged, and
        // the read below may then fail too, returning null.
        if(!getAllProperties().containsKey(NAMEPROPERTYKEY)){
            try {
                addProperty(NAMEPROPERTYKEY, ResourceHandler.getString("Graphical.new_Action__UI_"));
            } catch (Exception ex) {
                Logger.logException(this.toString(), ex);
            }
        }

        try{
            name = (String) getPropertyValue(NAMEPROPERTYKEY);
        } catch (Exception ex) {
            Logger.logException(this.toString(), ex);
        }
        
        return name;
    }
    
    /**
     * setPropertyValue throws PropertyNotFoundException when the key was never added, which is
     * what routes a first assignment to addProperty.
     */
    public void setName(String name){
        try{
            setPropertyValue(NAMEPROPERTYKEY, name);
        }//if the property doesn't exist, add it...
        catch(PropertyNotFoundException ex){
            try{
                addProperty(NAMEPROPERTYKEY, name);
            }catch(Exception ex0){
                Logger.logException(this.toString(), ex0);
            }
        }
    }
    
    /**
     * Same set-or-add fallback as setName, applied when the label text on the diagram is edited.
     */
    public void setGraphicalText(String text) {
        try{
            setPropertyValue(NAMEPROPERTYKEY, text);
        }
        catch(PropertyNotFoundException ex){
            try{
                addProperty(NAMEPROPERTYKEY, text);
            }
            catch(Exception ex0){
                Logger.logException(this.toString(), ex0);
            }
        }
    }

    public String getGraphicalText() {
        return getName();
    }

    public String getTreeLabel() {
        return getName();
    }

    /**
     * Overridden from ModelNodeProvider
     * @return true if the action resolves to a managed bean method
     */
    public boolean checkRealization() {
        boolean realized = false;
    
        // Outside a faces project the node stays unrealized without any managed bean lookup.
        if (FacesUtils.isFacesProject(getProject())) {
            FacesManagedBeanHelper helper = getManagedBeanHelper();
            try {
                // findAction returns null unless the whole expression resolves to a valid action
                // method, so a non-null result alone means realized; the finally block releases
                // the helper even if the lookup throws.
                FacesManagedBeanHelper.FacesActionHelper facesActionHelper = helper.findAction(getName());
                if (facesActionHelper != null) {
                    realized = true;
                }
            } finally {
                helper.release();
            }
        }
        
        return realized;
    }

    /**
     * The helper is obtained by adapting the project; callers release it when they are done with
     * it.
     */
    private FacesManagedBeanHelper getManagedBeanHelper() {
        FacesManagedBeanHelper helper = (FacesManagedBeanHelper) getProject().getAdapter(
            FacesManagedBeanHelper.class);
        if (helper != null)
            return helper;
        return null;
    }

    /**
     * Get 16x16 error image
     * @return the realized action image
     */    
    public Image get16ErrorImage() {
        // Error, info and warning decorations all reuse the realized 16x16 action image.
        return Images.getFacesAction16Realized();
    }
    
    /**
     * Get 16x16 info image
     * @return the realized action image
     */    
    public Image get16InfoImage() {
        return Images.getFacesAction16Realized();
    }
    
    /**
     * Get 16x16 warning image
     * @return the realized action image
     */
    public Image get16WarningImage() {
        return Images.getFacesAction16Realized();
    }
    
    /**
     * Command to perform the action problem check on the model provider.
     */
    public int performProblemCheck() {
        // -1 is returned when no helper is available or the name does not resolve to an action;
        // otherwise the result is the highest marker severity MarkerUtil reports for the resource
        // of the type that declares the resolved method.
        int markerType = -1;
        
        FacesManagedBeanHelper managedBeanHelper = getManagedBeanHelper();
        
        if (managedBeanHelper != null) {
            FacesManagedBeanHelper.FacesActionHelper helper = managedBeanHelper.findAction(getName());
            
            if(helper != null){
                IResource resource = helper.getEnclosingType().getResource();
                managedBeanHelper.release();
                markerType = MarkerUtil.getHighestSeverityForResource(resource, 2);
            }
        }
    
        return markerType;
    }

    /**
     * Unregisters the workspace listener added in the constructor; until this runs, every resource
     * change keeps triggering realization on this provider.
     */
    public void dispose() {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
        super.dispose();
    }

    /**
     * Returns the shared static array holding only the name key, the one property that identifies
     * an action node.
     */
    public String[] getIdentifierPropertyKeys(){
        return identifyingProperties;
    }
    
    /**
     * Handle direct edit requests.
     * @param request
     */
    public boolean performDirectEdit(DirectEditRequest request) {
        boolean performed = false;
        
        // Only label edits open the dialog, and they report true even if the user cancels, because
        // the request itself was handled.
        if (request.getDirectEditFeature().equals(
            "directEditGraphicalLabel")) {
            doDirectEditDialog();
            performed = true;
        } else {
            // Call super implementation.
            performed = super.performDirectEdit(request);
        }
        
        return performed;
    
    }

    private void doDirectEditDialog() {
        // The dialog is seeded with the current name split by getManagedBeanName and
        // getActionName, e.g. "userBean.login" gives "userBean" and "login".
        ManagedBeanAttributesDialog dialog = new ManagedBeanAttributesDialog(Display.getCurrent().getActiveShell());

        // Set Managed Beans list.
        dialog.setManagedBean(getManagedBeanName());
        dialog.setAction(getActionName());
        // A null bean list is replaced with an empty array so the dialog always receives an array.
        String[] managedBeans = getManagedBeans();
        if (managedBeans == null)
            managedBeans = new String[0];
        dialog.setManagedBeans(managedBeans);

        // Set Actions list.
        String[] actions = getActions();
        // Same null-to-empty substitution for the action list.
        if (actions == null)
            actions = new String[0];

        // Get the FacesManagedBeanHelper for this provider.
        FacesManagedBeanHelper actionHelper = getManagedBeanHelper();

        // Set all actions on the dialog
        dialog.setActions(actions, actionHelper);

        dialog.open();

        // Release helper now
        actionHelper.release();

        // Dispatch command to modify name if user pressed ok.
        if (dialog.getReturnCode() == Window.OK) {

            // Only dispatch command if the name has changed
            if (!(getName().equals(dialog.getManagedBean()) && getActionName().equals(dialog.getAction()))) {
                // The update is wrapped in a compound command so it runs through the provider
                // context's GEF command stack as one undoable step.
                CompoundCommand command = new CompoundCommand();

                //Check to see if the Name is different for property
                if (!(getManagedBeanName().equals(dialog.getManagedBean())
                    && getActionName().equals(dialog.getAction()))) {
                    // The new name is rebuilt as bean + "." + method, e.g. bean "cart" and method
                    // "checkout" give "cart.checkout".
                    command.add(new PropertyUpdateCommand(this, NAMEPROPERTYKEY, dialog.getManagedBean() + "."
                        + dialog.getAction()));
                }
                // Handle Command Execution
                try {
                    ((CommandStack) getProviderContext().getPropertyValue("commandstack")).execute(command);
                } catch (PropertyNotFoundException e) {
                    // If the context has no "commandstack" property the stack trace is printed and
                    // the name is left as it was.
                    e.printStackTrace();
                }
            }
        }

    }

    private String[] getActions() {
        return null;
    }

    /**
     * The helper is released in finally even when reading fails; the result is null when the
     * project has no faces configuration model.
     */
    private String[] getManagedBeans() {

        // Gets the FacesManagedBeanHelper for this ModelNodeProvider.
        FacesManagedBeanHelper helper = getManagedBeanHelper();
        try {
            // Get the Managed Beans
            return helper.getManagedBeans();

        } finally {
            helper.release();
        }
    }

    private String getActionName() {
        String name = getName();
        // Uses the first '.', so "a.b.c" yields "b.c"; a name with no dot, or whose first dot is
        // its last character as in "userBean.", yields an empty string.
        if (name != null && name.indexOf('.') != -1 && name.indexOf('.') < name.length()-1) {
            // extract name beyond '.' character.
            name = name.substring(name.indexOf('.')+1);
        }else{
            name = "";
        }
        
        return name;
    }

    private String getManagedBeanName() {
        String name = getName();
        // Takes the text before the first '.', so "a.b.c" yields "a"; a name with no dot, or with
        // a leading dot as in ".login", yields an empty string.
        if (name != null && name.indexOf('.') != -1 && name.indexOf('.') > 0) {
            // extract name before '.' character
            name = name.substring(0, name.indexOf('.'));
        }else{
            name = "";
        }

        return name;
    }
    
    /**
     * After the superclass stores the context, the faces configuration model of this provider's
     * project is attached to that same context.
     */
    public void setProviderContext(IProviderContext context){
        super.setProviderContext(context);
        FacesModelDiagramProperty.addFacesConfigModelToContext(context, getProject());
    }

}
