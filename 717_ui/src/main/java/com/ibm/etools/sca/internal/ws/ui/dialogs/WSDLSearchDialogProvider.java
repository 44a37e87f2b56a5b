/*
 * Builds four WSDL browse dialogs, for bindings, services, ports and port types, on top of the WST
 * component search dialog. Each factory method pairs a search list provider with a description
 * provider and localized labels. The search list provider is an inner class that asks for one WSDL
 * meta name outside the current resource. The method then wraps these in an SCA scoped search
 * dialog anchored on the file given to the constructor. The service and port dialogs use the
 * nested description provider, so their matches get service or port icons. Each call returns a new
 * dialog that has not been opened; callers open it themselves.
 */
package com.ibm.etools.sca.internal.ws.ui.dialogs;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.SCAScopedComponentSearchListDialog;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.core.search.SearchMatch;
import org.eclipse.wst.common.core.search.pattern.QualifiedName;
import org.eclipse.wst.common.core.search.scope.SearchScope;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSearchListDialog;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSearchListDialogConfiguration;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentList;
import org.eclipse.wst.common.ui.internal.search.dialogs.ScopedComponentSearchListDialog;
import org.eclipse.wst.wsdl.ui.internal.WSDLEditorPlugin;
import org.eclipse.wst.wsdl.ui.internal.edit.WSDLBaseSearchListProvider;
import org.eclipse.wst.wsdl.ui.internal.edit.WSDLComponentDescriptionProvider;
import org.eclipse.wst.wsdl.ui.internal.search.IWSDLSearchConstants;

/**
 * Provides WSDL browse dialogs whose search providers look only outside
 * the current resource.
 */
public class WSDLSearchDialogProvider {

    /**
     * Local names of the WSDL service and port elements, combined with the WSDL 1.1 namespace into
     * the meta names that the searches and the icon lookup compare against.
     */
    private static final String SERVICE_ELEMENT = "service";
    
    private static final String PORT_ELEMENT = "port";
    
    private static final QualifiedName SERVICE_META_NAME = new QualifiedName("http://schemas.xmlsoap.org/wsdl/", SERVICE_ELEMENT);
    
    private static final QualifiedName PORT_META_NAME = new QualifiedName("http://schemas.xmlsoap.org/wsdl/", PORT_ELEMENT);
    
    /**
     * The icons are fetched from the WSDL editor plugin when this class is initialized, so the
     * plugin instance must exist by then.
     */
    private static final Image SERVICE_IMAGE = WSDLEditorPlugin.getInstance().getImage("icons/service_obj.gif");

    private static final Image PORT_IMAGE = WSDLEditorPlugin.getInstance().getImage("icons/port_obj.gif");
    
    /**
     * Current resource for each dialog; when it is null, no current resource is set on the
     * dialogs.
     */
    private IFile iFile;
    
    public WSDLSearchDialogProvider(IFile iFile) {
        super();
        this.iFile = iFile;
    }

    /**
     * Create the WSDL Binding Browse Dialog
     * @return ComponentSearchListDialog
     */
    public ComponentSearchListDialog getWSDLBindingBrowseDialog() {
        
        ComponentSearchListDialog dialog = null;
        // The dialog is parented on the active workbench window's shell, so this must run on the
        // UI thread while a workbench window is active.
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        WSDLComponentDescriptionProvider descriptionProvider = new WSDLComponentDescriptionProvider();
        // The binding dialog keeps the WST description provider, so its matches do not go through
        // the nested icon mapping.
        WSDLBindingSearchProvider searchListProvider = new WSDLBindingSearchProvider();
        ComponentSearchListDialogConfiguration configuration = new ComponentSearchListDialogConfiguration();
        
        configuration.setFilterLabelText(WSDLDialogsMessages.NAME_PATTERN_LABEL);
        configuration.setListLabelText(WSDLDialogsMessages.MATCHED_BINDINGS_LABEL);
        configuration.setDescriptionProvider(descriptionProvider);
        configuration.setSearchListProvider(searchListProvider);
        
        String dialogTitle = WSDLDialogsMessages.BINDING_SELECTION_DIALOG_TITLE;
        SCAScopedComponentSearchListDialog d = new SCAScopedComponentSearchListDialog(shell, dialogTitle, configuration);
        // Every factory here sets this flag to false, alongside providers that search outside the
        // current resource.
        d.setShowCurrentResourceSearchScopeBug250815(false);
        
        if (null != iFile) {
        	d.setCurrentResource(iFile);
        }
        dialog = d;
        return dialog;
    }
    
    /**
     * Create the WSDL Service Browse Dialog
     * @return ComponentSearchListDialog
     */
    public ComponentSearchListDialog getWSDLServiceBrowseDialog() {
        
        ComponentSearchListDialog dialog = null;
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        // The nested provider supplies service and port icons for matches with those meta names.
        SCAWSDLComponentDescriptionProvider descriptionProvider = new SCAWSDLComponentDescriptionProvider();
        WSDLServiceSearchProvider searchListProvider = new WSDLServiceSearchProvider();
        ComponentSearchListDialogConfiguration configuration = new ComponentSearchListDialogConfiguration();
        
        configuration.setFilterLabelText(WSDLDialogsMessages.NAME_PATTERN_LABEL);
        configuration.setListLabelText(WSDLDialogsMessages.MATCHED_SERVICES_LABEL);
        configuration.setDescriptionProvider(descriptionProvider);
        configuration.setSearchListProvider(searchListProvider);
        
        String dialogTitle = WSDLDialogsMessages.SERVICE_SELECTION_DIALOG_TITLE;
        SCAScopedComponentSearchListDialog d = new SCAScopedComponentSearchListDialog(shell, dialogTitle, configuration);
        d.setShowCurrentResourceSearchScopeBug250815(false);
        
        if (null != iFile) {
        	d.setCurrentResource(iFile);
        }
        dialog = d;
        return dialog;
    }

    /**
     * Create the WSDL Port Browse Dialog
     * @return ComponentSearchListDialog
     */
    public ComponentSearchListDialog getWSDLPortBrowseDialog() {
        
        ComponentSearchListDialog dialog = null;
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        SCAWSDLComponentDescriptionProvider descriptionProvider = new SCAWSDLComponentDescriptionProvider();
        WSDLPortSearchProvider searchListProvider = new WSDLPortSearchProvider();
        ComponentSearchListDialogConfiguration configuration = new ComponentSearchListDialogConfiguration();
        
        configuration.setFilterLabelText(WSDLDialogsMessages.NAME_PATTERN_LABEL);
        configuration.setListLabelText(WSDLDialogsMessages.MATCHED_PORTS_LABEL);
        configuration.setDescriptionProvider(descriptionProvider);
        configuration.setSearchListProvider(searchListProvider);
        
        String dialogTitle = WSDLDialogsMessages.PORT_SELECTION_DIALOG_TITLE;
        SCAScopedComponentSearchListDialog d = new SCAScopedComponentSearchListDialog(shell, dialogTitle, configuration);
        d.setShowCurrentResourceSearchScopeBug250815(false);
        
        if (null != iFile) {
        	d.setCurrentResource(iFile);
        }
        dialog = d;
        return dialog;
    }

    /**
     * Create the WSDL Port Type Browse Dialog
     * @return ScopedComponentSearchListDialog
     */
    public ScopedComponentSearchListDialog getPortTypeBrowseDialog() {

        WSDLComponentDescriptionProvider descriptionProvider = new WSDLComponentDescriptionProvider();
        WSDLPortTypeSearchProvider searchListProvider = new WSDLPortTypeSearchProvider();
        ComponentSearchListDialogConfiguration configuration = new ComponentSearchListDialogConfiguration();
        
        configuration.setFilterLabelText(WSDLDialogsMessages.NAME_PATTERN_LABEL);
        configuration.setListLabelText(WSDLDialogsMessages.MATCHED_PORT_TYPES_LABEL);
        configuration.setDescriptionProvider(descriptionProvider);
        configuration.setSearchListProvider(searchListProvider);
        
        String dialogTitle = WSDLDialogsMessages.PORT_TYPE_SELECTION_DIALOG_TITLE;
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // Same construction as the other factories, but returned as the scoped dialog type.
        SCAScopedComponentSearchListDialog scopedDialog = new SCAScopedComponentSearchListDialog(shell, dialogTitle, configuration);
        if (null != iFile) {
        	scopedDialog.setCurrentResource(iFile);
        }
        scopedDialog.setShowCurrentResourceSearchScopeBug250815(false);
        
        return scopedDialog;
    }
    
    /**
     * Inner, non-static providers: each one is created from an instance method and reads the outer
     * meta names. Each call builds a fresh, empty exclusion map, so nothing from one search
     * carries into the next.
     */
    public class WSDLBindingSearchProvider extends WSDLBaseSearchListProvider {
        public void populateComponentList(IComponentList list, SearchScope scope, IProgressMonitor pm) {
        	Map exclusions = new HashMap();
		    // The binding and port type meta names come from the WST constants, while service and
		    // port use the names defined above.
		    searchOutsideCurrentResource(list, scope, IWSDLSearchConstants.BINDING_META_NAME, exclusions);
        }
    }
    
    public class WSDLServiceSearchProvider extends WSDLBaseSearchListProvider {
        public void populateComponentList(IComponentList list, SearchScope scope, IProgressMonitor pm) {
        	Map exclusions = new HashMap();
            searchOutsideCurrentResource(list, scope, SERVICE_META_NAME, exclusions);
        }
    }
    
    public class WSDLPortSearchProvider extends WSDLBaseSearchListProvider {
        public void populateComponentList(IComponentList list, SearchScope scope, IProgressMonitor pm) {
        	Map exclusions = new HashMap();
            searchOutsideCurrentResource(list, scope, PORT_META_NAME, exclusions);
        }
    }
    
    public class WSDLPortTypeSearchProvider extends WSDLBaseSearchListProvider {
        public void populateComponentList(IComponentList list, SearchScope scope, IProgressMonitor pm) {
        	Map exclusions = new HashMap();
            searchOutsideCurrentResource(list, scope, IWSDLSearchConstants.PORT_TYPE_META_NAME, exclusions);
        }
    }
    
    
    /**
     * Overrides only the image lookup; labels and descriptions still come from the WST provider.
     */
    private class SCAWSDLComponentDescriptionProvider extends WSDLComponentDescriptionProvider {
        
        private static final String META_NAME_KEY = "metaName";

        public Image getImage(Object component) {
            Image result = null;
            // Meta names arrive in two shapes: directly on a ComponentSpecification, or in a
            // SearchMatch's map under the metaName key.
            if (component instanceof ComponentSpecification) {
                ComponentSpecification componentSpecification = (ComponentSpecification) component;
                QualifiedName qualifiedName = componentSpecification.getMetaName();
                if (qualifiedName != null) {
                    // Only the service and port meta names are mapped; a binding or port type
                    // match, a missing meta name, or any other object yields null.
                    if (SERVICE_META_NAME.equals(qualifiedName)) {
                        result = SERVICE_IMAGE;
                    } else if (PORT_META_NAME.equals(qualifiedName)) {
                        result = PORT_IMAGE;
                    }
                }
            } else if (component instanceof SearchMatch) {
                SearchMatch searchMatch = (SearchMatch) component;
                QualifiedName qualifiedName = (QualifiedName) searchMatch.map.get(META_NAME_KEY);
                if (qualifiedName != null) {
                    if (SERVICE_META_NAME.equals(qualifiedName)) {
                        result = SERVICE_IMAGE;
                    } else if (PORT_META_NAME.equals(qualifiedName)) {
                        result = PORT_IMAGE;
                    }
                }
            }
            // Null means this entry is shown without an icon.
            return result;
        }
    }
}
