/*
 * Builds a wizard page that lists the bindings offered by one or more WSDL import option sets in a
 * two-level checkbox tree, with file paths at the top and bindings beneath, and writes the checked
 * bindings back onto those options. setImportOptions supplies the options. populate gathers each
 * option's bindings, drops duplicates by resource URI and qualified name, groups them by file into
 * fPathToBindings and fBindingToPath, rebuilds the tree and restores earlier checks. Each user
 * check change goes through the listener, which keeps file and binding checks in step, then
 * through updateSelectedBindingsOnImportOptions and validatePage. createControl must run before
 * populate, validatePage or getAllTreeItems, because they all use the tree viewer it creates.
 */
package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;
import com.ibm.etools.msg.importer.wsdl.operation.ValidateWSDLAndGetNamespacesOperation;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSParseException;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;

/**
 * A page for selecting bindings. It is able to generate a single binding or
 * multiple bindings. See the property "singleBindingSelection".
 */
public class GenWSDLBindingSelectionPage extends BaseWizardPage {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
    /**
     * Definitions passed to the validation operation on the last run. They are compared with the
     * current options' definitions so an unchanged set is not validated twice, and
     * setImportOptions clears them when the options change.
     */
    private Set<Definition> fLastDefinitionsValidated;
    /**
     * Two-level checkbox tree holding IPath elements for files and binding elements under them; it
     * is created in createBindingsTreeViewer, so it is null until createControl has run.
     */
    protected CheckboxTreeViewer fTreeViewer;
    /**
     * Maps each file path to the bindings it holds and is filled by populate. The content provider
     * is handed this map when it is created, and populate and setImportOptions only clear it and
     * never reassign it.
     */
    protected Map<IPath, List<Binding>> fPathToBindings;
    /**
     * Reverse lookup from a binding to its file path. The check listener uses it to find a
     * binding's parent, and validatePage uses it to gather the checked files.
     */
    protected Map<javax.wsdl.Binding, IPath> fBindingToPath;
    /**
     * Maps a binding to the import options that first offered it. When two options offer the same
     * binding (same resource URI and QName), only the first option's entry is recorded, so that
     * binding's selection is credited to that option alone.
     */
    protected Map<Object, WSDLImportOptions> fBindingsToOptions; // must be a
                                                                 // Map<Binding,
                                                                 // WSDLImportOptions>
    protected String fHelpContextToSet = ""; //$NON-NLS-1$
    /**
     * Option sets whose bindings are listed. The constructor wraps a non-null option into a
     * one-element array; a null argument leaves this null until setImportOptions is called, and
     * populate and updateSelectedBindingsOnImportOptions need it set.
     */
    protected WSDLImportOptions[] fImportOptions;
    /**
     * When true, validatePage rejects a second checked binding.
     */
    protected boolean singleBindingSelection = false;
    /**
     * When true, validatePage also refuses SOAP/JMS bindings, RPC-style bindings and bindings that
     * no port references.
     */
    protected boolean isService = false;

    /**
     * A class that captures the key information from a binding operation needed
     * for comparison between operations on a binding.
     */
    protected class BindingOperationDescriptor {
        public String fOperationName;
        public String fInputName;
        public QName fInputMessageName;
        public String fOutputName;
        public QName fOutputMessageName;
        public javax.wsdl.Binding fReferencingBinding;
        public String fBindingStyle;

        /**
         * The style is read from the binding. Input and output may each be null, for example when
         * an operation has no output, and then their name and message QName stay null; an input or
         * output that has no message leaves only its message QName null.
         */
        public BindingOperationDescriptor(String operationName, Input input, Output output, javax.wsdl.Binding binding) {
            fOperationName = operationName;
            fReferencingBinding = binding;
            fBindingStyle = WSDLOperationsHelper.getInstance().getStyle(binding);
            if (input != null) {
                fInputName = input.getName();
                if (input.getMessage() != null) {
                    fInputMessageName = input.getMessage().getQName();
                }
            }
            if (output != null) {
                fOutputName = output.getName();
                if (output.getMessage() != null) {
                    fOutputMessageName = output.getMessage().getQName();
                }
            }
        }

        /**
         * This is to satisfy the equals/hashCode contract when a
         * BindingOperationDescriptor is used as a key in hash map. Two
         * BindingOperationDescriptors with the same name, input, output,
         * fBindingStyle, none of which are null must be equal. If a string is
         * null in this object, it must also be null in the other object in order
         * for the equals comparison to succeed.
         */
        @Override
        public boolean equals(Object o) {
            // Stays true, because every mismatch below returns false early; reaching the end means
            // all six compared fields matched. Each field uses the same rule: a non-null value
            // must equal the other's, and a null value needs the other to be null. For example, a
            // null fInputName against "req" fails at the third check of that group.
            boolean equals = true;
            if (!(o instanceof BindingOperationDescriptor)) {
                return false;
            }
            BindingOperationDescriptor bod = (BindingOperationDescriptor) o;

            if (fOperationName != null && !fOperationName.equals(bod.fOperationName)) {
                return false;
            }
            if (fOperationName != null) {
                if (bod.fOperationName == null) {
                    return false;
                }
            }
            if (fOperationName == null) {
                if (bod.fOperationName != null) {
                    return false;
                }
            }

            if (fInputName != null && !fInputName.equals(bod.fInputName)) {
                return false;
            }
            if (fInputName != null) {
                if (bod.fInputName == null) {
                    return false;
                }
            }
            if (fInputName == null) {
                if (bod.fInputName != null) {
                    return false;
                }
            }

            if (fInputMessageName != null && !fInputMessageName.equals(bod.fInputMessageName)) {
                return false;
            }
            if (fInputMessageName != null) {
                if (bod.fInputMessageName == null) {
                    return false;
                }
            }
            if (fInputMessageName == null) {
                if (bod.fInputMessageName != null) {
                    return false;
                }
            }

            if (fOutputName != null && !fOutputName.equals(bod.fOutputName)) {
                return false;
            }
            if (fOutputName != null) {
                if (bod.fOutputName == null) {
                    return false;
                }
            }
            if (fOutputName == null) {
                if (bod.fOutputName != null) {
                    return false;
                }
            }

            if (fOutputMessageName != null && !fOutputMessageName.equals(bod.fOutputMessageName)) {
                return false;
            }
            if (fOutputMessageName != null) {
                if (bod.fOutputMessageName == null) {
                    return false;
                }
            }
            if (fOutputMessageName == null) {
                if (bod.fOutputMessageName != null) {
                    return false;
                }
            }

            if (fBindingStyle != null && !fBindingStyle.equals(bod.fBindingStyle)) {
                return false;
            }
            if (fBindingStyle != null) {
                if (bod.fBindingStyle == null) {
                    return false;
                }
            }
            if (fBindingStyle == null) {
                if (bod.fBindingStyle != null) {
                    return false;
                }
            }
            return equals;
        }

        @Override
        public int hashCode() {
            // Concatenates the name, the input and output names and the message QNames. A null
            // name appends the text "null", while a null QName appends nothing. Example: operation
            // "get", input "in", no input message and no output gives "getinnull". Style is left
            // out, which still keeps the contract, because equal descriptors share every part used
            // here.
            StringBuffer b = new StringBuffer();

            b.append(fOperationName);
            b.append(fInputName);
            if (fInputMessageName != null) {
                b.append(fInputMessageName.toString());
            }
            b.append(fOutputName);
            if (fOutputMessageName != null) {
                b.append(fOutputMessageName.toString());
            }

            return b.toString().hashCode();
        }
    }

    public GenWSDLBindingSelectionPage(String pageName, IStructuredSelection selection, WSDLImportOptions importOptions) {
        super(pageName, selection);
        if (importOptions != null) {
            this.fImportOptions = new WSDLImportOptions[] { importOptions };
        }
        // All four maps are created once here and kept for the page's life; later resets clear
        // them in place.
        fPathToBindings = new HashMap<IPath, List<Binding>>();
        fBindingToPath = new HashMap<javax.wsdl.Binding, IPath>();
        fBindingsToOptions = new HashMap<Object, WSDLImportOptions>();
        fLastDefinitionsValidated = new HashSet<Definition>();
    }

    /**
     * Matches on both the containing resource URI and the qualified name. The same binding name
     * loaded from two files therefore counts as two entries, while two options exposing one
     * binding from the same file count once. Each list element and the argument are cast to
     * Binding and their resources dereferenced, so every element needs a resource.
     */
    protected boolean bindingsListcontains(List<javax.wsdl.Binding> bindings, Binding binding) {
        Binding anotherBinding = null;
        boolean contains = false;
        for (int i = 0; i < bindings.size(); i++) {
            anotherBinding = (Binding) bindings.get(i);
            // compare resource uris and qualified names
            if (anotherBinding.eResource().getURI().equals(binding.eResource().getURI())) {
                if (anotherBinding.getQName().equals(binding.getQName())) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    /**
     * @see WizardPage#createControl(Composite)
     */
    public void createControl(Composite parent) {

        Composite composite = getWidgetFactory().createComposite(parent, 1);

        // The tree is created before validatePage runs, because validatePage reads its checked
        // elements.
        createBindingsTreeViewer(composite);

        setControl(composite);
        setPageComplete(validatePage());

        // An empty context means setHelpContext was not called before this point, so no help is
        // attached.
        if (!fHelpContextToSet.equals("")) { //$NON-NLS-1$
            PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContextToSet);
        }
    }

    public void setHelpContext(String string) {
        // Takes effect only if called before createControl, which is where the context is applied
        // to the parent.
        fHelpContextToSet = string;
    }

    /**
     * 
     * @return return a list of the {@link Binding} and {@link IPath} objects
     *         that are the data for all tree items in the tree.
     */
    protected List<Object> getAllTreeItems() {
        // Reads only two levels, the root items and their direct children, which matches the
        // file-then-binding shape. populate calls expandAll before using this, so the binding
        // child items exist to be read.
        List<Object> allTreeItems = new ArrayList<Object>();
        TreeItem[] tItems = fTreeViewer.getTree().getItems();

        for (int i = 0; i < tItems.length; i++) {
            allTreeItems.add(tItems[i].getData());
            TreeItem[] tChildren = tItems[i].getItems();
            for (int j = 0; j < tChildren.length; j++) {
                allTreeItems.add(tChildren[j].getData());
            }
        }

        return allTreeItems;
    }

    /**
     * Rebuilds the tree from the available bindings of all import options and
     * restores the previous check state.
     */
    public void populate() {
        // The checked elements are captured before the maps are cleared and the tree is refreshed,
        // because the re-check step below matches against this snapshot.
        Object[] previouslyChecked = fTreeViewer.getCheckedElements();
        // The page is marked incomplete while rebuilding; the final validatePage call sets the
        // real state.
        setPageComplete(false);
        fPathToBindings.clear();
        fBindingToPath.clear();

        List<javax.wsdl.Binding> bindings = new ArrayList<javax.wsdl.Binding>();
        // The first option to offer a binding wins. A later option offering a binding with the
        // same resource URI and QName is skipped and not recorded in fBindingsToOptions.
        for (int i = 0; i < fImportOptions.length; i++) {
            Vector availableBindings = fImportOptions[i].getAvailableBindings();
            for (int j = 0; j < availableBindings.size(); j++) {
                if (!bindingsListcontains(bindings, (Binding) availableBindings.get(j))) {
                    bindings.add((javax.wsdl.Binding) availableBindings.get(j));
                    fBindingsToOptions.put(availableBindings.get(j), fImportOptions[i]);
                }
            }
        }

        // group the bindings by the file they come from
        for (javax.wsdl.Binding b : bindings) {
            Binding binding = (Binding) b;
            Path path;
            // File URIs become local file-system paths and other URIs keep their full text, so
            // each resource gets its own grouping key.
            if (binding.eResource().getURI().isFile()) {
                path = new Path(binding.eResource().getURI().toFileString());
            } else {
                path = new Path(binding.eResource().getURI().toString());
            }
            if (path != null) {
                List<Binding> bindingsInFile = fPathToBindings.get(path);
                if (bindingsInFile == null) {
                    bindingsInFile = new ArrayList<Binding>();
                    fPathToBindings.put(path, bindingsInFile);
                }
                bindingsInFile.add(binding);
                fBindingToPath.put(binding, path);
            }
        }

        // Refresh rebuilds the items from fPathToBindings, and expandAll makes the binding
        // children exist so getAllTreeItems can read them.
        fTreeViewer.refresh();
        fTreeViewer.expandAll();

        // re-check the items that were checked before the refresh
        List<Object> allTreeItems = getAllTreeItems();
        Set<Object> toCheck = new HashSet<Object>();
        for (int i = 0; i < allTreeItems.size(); i++) {
            if (allTreeItems.get(i) instanceof javax.wsdl.Binding) {
                QName name = ((javax.wsdl.Binding) allTreeItems.get(i)).getQName();
                for (int j = 0; j < previouslyChecked.length; j++) {
                    if (previouslyChecked[j] instanceof javax.wsdl.Binding
                            && name.equals(((javax.wsdl.Binding) previouslyChecked[j]).getQName())) {
                        toCheck.add(allTreeItems.get(i));
                        break;
                    }
                }
            } else if (allTreeItems.get(i) instanceof IPath) {
                IPath path = (IPath) allTreeItems.get(i);
                for (int j = 0; j < previouslyChecked.length; j++) {
                    if (path.equals(previouslyChecked[j])) {
                        toCheck.add(allTreeItems.get(i));
                        break;
                    }
                }
            }
        }
        fTreeViewer.setCheckedElements(toCheck.toArray());

        // a single binding with nothing checked is checked by default
        if (bindings.size() == 1 && toCheck.size() == 0) {
            if (getAllTreeItems().toArray()[0] instanceof IPath) {
                IPath path = (IPath) getAllTreeItems().toArray()[0];
                fTreeViewer.setChecked(path, true);
            }
            javax.wsdl.Binding binding = (javax.wsdl.Binding) bindings.toArray()[0];
            fTreeViewer.setChecked(binding, true);
        }

        // Setting checks from code does not fire the check listener, so the options are updated
        // and the page is validated here directly.
        updateSelectedBindingsOnImportOptions(fTreeViewer.getCheckedElements());
        setPageComplete(validatePage());
    }

    public boolean validatePage() {

        // Old messages are cleared first. Each checked binding is then checked in order, and the
        // method returns false at the first problem, leaving that error showing; checked path
        // elements are skipped.
        setErrorMessage(null);
        setMessage(null);
        Set<IPath> paths = new HashSet<IPath>();
        Object[] selectedItems = fTreeViewer.getCheckedElements();

        boolean foundOne = false;
        // Set once a checked binding's ports disagree with its transport. It only produces a
        // warning and never blocks the page.
        boolean anyProtocolMismatches = false;


        for (int i = 0; i < selectedItems.length; i++) {
            if (selectedItems[i] instanceof javax.wsdl.Binding) {
                // In single-selection mode the second checked binding fails. foundOne is set only
                // after a binding passes the type checks below.
                if(isSingleBindingSelection() && foundOne){
                    setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_BindingChoice_error__canSelectOnlyOne, (Object[]) null));
                    setPageComplete(false);
                    return false;
                }
                Binding binding = (Binding) selectedItems[i];
                List bindingExtensions = binding.getEExtensibilityElements();
                boolean hasOtherBindings = false;
                boolean hasSOAPBinding = false;

                Iterator it = bindingExtensions.iterator();
                while (it.hasNext()) {
                    ExtensibilityElement bindingType = (ExtensibilityElement) it.next();
                    
                    // Only unknown extensibility elements and SOAP 1.1 or 1.2 binding elements are
                    // accepted. Any other element sets hasOtherBindings and ends the loop, which
                    // fails the binding below.
                    if((bindingType instanceof UnknownExtensibilityElement) == true || 
                       (bindingType instanceof SOAPBinding) == true ||
                       (bindingType instanceof SOAP12Binding) == true){
                           if((bindingType instanceof SOAPBinding) == true || 
                              (bindingType instanceof SOAP12Binding) == true){
                                hasSOAPBinding = true;
                           }
                           // For service generation, each accepted element goes through these
                           // three checks, and the first one that fails returns with a message
                           // naming the binding.
                           if(isService() == true){
                                // service generation rejects SOAP/JMS bindings, RPC style
                                // and bindings that no port references
                                if (WSDLBindingsHelper.getInstance().isSOAPJMSBinding(binding)) {
                                    setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_ErrorMessage_InvalidBinding_SOAPJMS, binding.getQName().getLocalPart()));
                                    return false;
                                }
                                if(WSDLBindingsHelper.getInstance().isRPCStyle(bindingType)){
                                    setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_ErrorMessage_InvalidBinding_RPC, binding.getQName().getLocalPart()));
                                    return false;
                                }
                                else if(WSDLBindingsHelper.getInstance().getPortsReferencingBinding(binding).isEmpty()){
                                    setErrorMessage(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_INVALID_BINDING_TYPE_NO_SERVICE_PORT, binding.getQName().getLocalPart()));
                                    return false;
                                }
                           }
                           
                    }
                    else{
                        hasOtherBindings = true;
                        break;
                    }
                }
                // Example: a binding with one SOAP element and one unknown element passes, while a
                // binding with only unknown elements, or with any other element type, gets the
                // invalid binding type error.
                if(hasOtherBindings == false && hasSOAPBinding == true){
                    foundOne = true;
                }else{
                    setErrorMessage(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_INVALID_BINDING_TYPE, binding.getQName().getLocalPart()));
                    return false;
                }
                // A binding with no recorded path is left out of the path set.
                IPath p = (IPath) fBindingToPath.get(binding);
                if (p != null && paths.contains(p) == false) {
                    paths.add((IPath) fBindingToPath.get(binding));
                }
                
                // For SOAP/JMS bindings, each referencing port's JMS URI must parse and must name
                // a destination. The key is "destination" when the helper's style check passes and
                // "destinationName" otherwise, and a "lookupVariant" key is required in both
                // cases.
                if (WSDLBindingsHelper.getInstance().isSOAPJMSBinding(binding)) {
                    for (Iterator iter = WSDLBindingsHelper.getInstance().getPortsReferencingBinding(binding).iterator(); iter.hasNext();) {
                        Port port = (Port) iter.next();

                        String uriProperty = SOAPJMSHelper.getInstance().getSOAPJMSURI(port);
                        Map<String, String> props = null;

                        try {
                            // A parse failure is reported with the port name and the parser's own
                            // message appended.
                            props = SOAPJMSHelper.getInstance().parsePropertiesFromJMSURI(uriProperty, null);
                        } catch (SOAPJMSParseException e) {
                            setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_Loading_WSDL_JMS_URI_invalid + " " + e.getMessage(), port.getName())); //$NON-NLS-1$
                            return false;
                        }
                        boolean required_IBM_JMS_URI_destination_present = (SOAPJMSHelper.getInstance().isJMSFormatURI_IBM_Style(uriProperty) && props
                                .containsKey("destination")); //$NON-NLS-1$
                        boolean optional_NON_IBM_JMS_URI_destination_present = (!SOAPJMSHelper.getInstance().isJMSFormatURI_IBM_Style(uriProperty) && props
                                .containsKey("destinationName")); //$NON-NLS-1$

                        if ((!required_IBM_JMS_URI_destination_present && !optional_NON_IBM_JMS_URI_destination_present)) {
                            setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_Loading_WSDL_JMS_URI_missing_destination,
                                    port.getName()));
                            return false;
                        }

                        if (props.containsKey("lookupVariant") == false) { //$NON-NLS-1$
                            setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_Loading_WSDL_JMS_URI_missing_variant,
                                    port.getName()));
                            return false;
                        }
                    }
                }
                                
            
                // Mismatch checking stops after the first one is found, so later bindings skip
                // this block.
                if (anyProtocolMismatches == false) {
                    Iterator it2 = WSDLBindingsHelper.getInstance().getPortsReferencingBinding(binding).iterator();
                    while (it2.hasNext()) {
                        Port port = (Port) it2.next();
                        String uriProperty = SOAPJMSHelper.getInstance().getSOAPJMSURI(port, false);
                        Hashtable<String, String> props = new Hashtable<String, String>();
                        try {
                            // Parse errors are ignored here because the JMS block above reports
                            // them for SOAP/JMS bindings; on failure props is not reassigned.
                            props = SOAPJMSHelper.getInstance().parsePropertiesFromJMSURI(uriProperty, props);
                        } catch (SOAPJMSParseException e) {
                            // handle the error elsewhere
                        }
                        // && binds tighter than ||, so this tests two cases: a port that has JMS
                        // URI properties on an HTTP SOAP binding, or a port with none on a
                        // SOAP/JMS binding.
                        if (props.size() > 0 && WSDLBindingsHelper.getInstance().isHTTP11or12binding(binding) == true || props.size() == 0
                                && WSDLBindingsHelper.getInstance().isSOAPJMSBinding(binding) == true) {
                            anyProtocolMismatches = true;
                            break;
                        }
                    }
                }
            }
        }

        // When no binding is checked the page is incomplete, but no error is shown.
        if (foundOne == false) {
            return false;
        } else {
            if (anyProtocolMismatches == true) {
                setMessage(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_BindingChoice_warn_mismatched_transports, IMessageProvider.WARNING);
            }
            // The warning stays visible as long as the subclass hook returns true, and the hook's
            // result becomes the page's answer.
            return validateForGenerationConflicts();
        }

    }
    
    private void createBindingsTreeViewer(Composite composite){

        // Builds the label and the checkbox tree, attaches the content provider to
        // fPathToBindings, and installs the listener that keeps file and binding checks
        // consistent.
        Composite c = getWidgetFactory().createComposite(composite, 1);
        c.setLayout(new GridLayout(1, false));
        
        String bindingsLabelText = WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_BINDING_CHOICE_SELECT_BINDING;
        Label topLabel = new Label(c, SWT.LEFT);
        topLabel.setText(bindingsLabelText);
        topLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

        fTreeViewer = new CheckboxTreeViewer(c, SWT.BORDER);

        fTreeViewer.setContentProvider(new BindingsTreeContentProvider(fPathToBindings));
        fTreeViewer.setLabelProvider(new BindingsTreeLabelProvider());

        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalIndent = 15;
        fTreeViewer.getTree().setLayoutData(gd);

        fTreeViewer.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                // Checking a file checks every binding it holds, and unchecking it clears them.
                // The file's gray state is reset because the user chose it outright.
                if (event.getElement() instanceof IPath) { // if the item is a
                                                           // path, check or
                                                           // uncheck all the
                                                           // bindings in the
                                                           // file
                    Object[] checked = fTreeViewer.getCheckedElements();
                    Set<Object> newChecked = new HashSet<Object>();

                    for (int i = 0; i < checked.length; i++) {
                        newChecked.add(checked[i]);
                    }

                    // A path with no list in the map changes only its own check.
                    List<Binding> bindings = (List<Binding>) fPathToBindings.get(event.getElement());
                    if (bindings != null && event.getChecked()) {
                        for (int i = 0; i < bindings.size(); i++) {
                            newChecked.add(bindings.get(i));
                        }
                    } else if (bindings != null && !event.getChecked()) {
                        for (int i = 0; i < bindings.size(); i++) {
                            newChecked.remove(bindings.get(i));
                        }
                    }

                    // ensure that any path selected has grayed status cleared
                    // as the checked state is what the user intends
                    fTreeViewer.setGrayed(event.getElement(), false);
                    fTreeViewer.setCheckedElements(newChecked.toArray());
                } else { // the item is a binding, check the path and then
                         // determine if we need to gray the state of the path
                         // based on other bindings in the path
                    javax.wsdl.Binding binding = (javax.wsdl.Binding) event.getElement();
                    IPath filePath = (IPath) fBindingToPath.get(binding);
                    List<Binding> currentBindings = (List<Binding>) fPathToBindings.get(filePath);
                    boolean allChecked = true;

                    Set<javax.wsdl.Binding> checkedBindings = new HashSet<javax.wsdl.Binding>();
                    Object[] checkedElements = fTreeViewer.getCheckedElements();
                    for (int i = 0; i < checkedElements.length; i++) {
                        if (checkedElements[i] instanceof javax.wsdl.Binding) {
                            checkedBindings.add((javax.wsdl.Binding) checkedElements[i]);
                        }

                    }

                    // Example: a file holds A and B with B checked, and the user unchecks A. A is
                    // not skipped, so allChecked becomes false; the file is dropped and then
                    // re-added grayed because a binding is still checked. If the user instead
                    // checks A, A is skipped, B is checked, and the file is checked without gray.
                    for (javax.wsdl.Binding b : currentBindings) {
                        if (b.equals(binding) && event.getChecked()) {
                            continue;
                        }
                        allChecked = allChecked && checkedBindings.contains(b);
                        if (!allChecked) {
                            break; // as soon as we find one that is
                                   // unchecked, it should be unchecked
                        }
                    }

                    Set<Object> newChecked = new HashSet<Object>();
                    for (int i = 0; i < checkedElements.length; i++) {
                        if (!allChecked && checkedElements[i].equals(filePath)) {
                            continue; // ensure that we remove the path from the
                                      // set if it is unchecked because all
                                      // bindings in it are not selected
                        }
                        newChecked.add(checkedElements[i]);
                    }

                    // The count covers checked bindings across the whole tree, not only the
                    // clicked binding's file.
                    if (checkedBindings.size() >= 1) {
                        newChecked.add(filePath);
                    }

                    if (checkedBindings.size() >= 1) {
                        fTreeViewer.setGrayed(filePath, !allChecked);
                    }

                    fTreeViewer.setCheckedElements(newChecked.toArray());
                }

                // Runs after either branch, so the options and the page state follow every user
                // change.
                Object[] finalSelected = fTreeViewer.getCheckedElements();
                updateSelectedBindingsOnImportOptions(finalSelected);
                setPageComplete(validatePage());
            }
        });
        fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

    }

    /**
     * Runs ValidateWSDLAndGetNamespacesOperation once per option, in a forked and cancellable
     * container run. fLastDefinitionsValidated is refilled before each run, so a run that throws
     * still counts as validated; its exception is printed and the loop continues.
     */
    protected void invokeValidateWsdlAndGetNamespacesOperation() {

        // the definitions are validated again only when their set has changed

        Set names = new HashSet();
        for (int i = 0; i < fImportOptions.length; i++) {
            names.add(fImportOptions[i].getWSDLDefinition());
        }

        // Sets that are equal by size and containment return at once. Example: after a run on {D1,
        // D2}, options with D1 and D2 skip validation, while replacing D2 with D3 reruns both.
        if (fLastDefinitionsValidated.size() == names.size() && fLastDefinitionsValidated.containsAll(names)) {
            return;
        }

        fLastDefinitionsValidated.clear();
        for (int i = 0; i < fImportOptions.length; i++) {
            Definition definition = fImportOptions[i].getWSDLDefinition();
            fLastDefinitionsValidated.add(definition);
            ValidateWSDLAndGetNamespacesOperation op = new ValidateWSDLAndGetNamespacesOperation(fImportOptions[i]
                    .getSourceResourceAbsolutePath(), fImportOptions[i]);
            try {
                getContainer().run(/* fork= */true, /* cancellable= */true, op);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Sets the import options of this page. If the options array has changed,
     * the cached validated definitions, the path to bindings mapping and the
     * bindings to options mapping are cleared.
     * 
     * @param wsdlImportOptions
     *            the new import options.
     */
    public void setImportOptions(WSDLImportOptions[] wsdlImportOptions) {
        // if the resources haven't changed skip out
        if (Arrays.equals(fImportOptions, wsdlImportOptions)) {
            return;
        }
        this.fImportOptions = wsdlImportOptions;
        fLastDefinitionsValidated.clear();
        fPathToBindings.clear();
        fBindingsToOptions.clear();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Revalidates every time the page is shown, so its completeness reflects the options
            // at that moment.
            setPageComplete(validatePage());
        }
    }

    /**
     * A chance to validate additional criteria for the bindings selected
     * between the options in the import options. By default it returns true.
     * 
     * @return true if the bindings can legally be added/generated or not.
     */
    protected boolean validateForGenerationConflicts() {
        // Subclasses can override this. validatePage calls it only when a valid binding is
        // checked, and returns its result as the page's final answer.
        return true;
    }

    /**
     * Given the currently selected binding on the checked tree, updates the
     * selected binding lists on all of the import options and then validates
     * the definitions.
     * 
     * @param selectedElements
     *            the checked tree elements; only the bindings among them are
     *            used.
     */
    protected void updateSelectedBindingsOnImportOptions(Object[] selectedElements) {
        // Checked bindings are grouped under the options that offered them, and only their local
        // names are stored. A binding missing from fBindingsToOptions is grouped under a null key
        // and reaches no option.
        Map<WSDLImportOptions, List<String>> importOptionToSelectedBindingsMap = new HashMap<WSDLImportOptions, List<String>>();
        for (int i = 0; i < selectedElements.length; i++) {
            if (selectedElements[i] instanceof javax.wsdl.Binding) {
                javax.wsdl.Binding binding = (javax.wsdl.Binding) selectedElements[i];
                WSDLImportOptions options = fBindingsToOptions.get(binding);
                List<String> l = importOptionToSelectedBindingsMap.get(options);
                if (l == null) {
                    l = new ArrayList<String>();
                    importOptionToSelectedBindingsMap.put(options, l);
                }
                l.add(((javax.wsdl.Binding) selectedElements[i]).getQName().getLocalPart());
            }
        }
        // Every option receives a list, which is empty when none of its bindings is checked, so
        // that option's earlier selection is cleared. Example: A checked from option 1 and B and C
        // from option 2 gives ["A"] and ["B", "C"].
        for (int i = 0; i < fImportOptions.length; i++) {
            List<String> l = importOptionToSelectedBindingsMap.get(fImportOptions[i]);
            if (l == null) {
                l = new ArrayList<String>();
            }
            fImportOptions[i].setSelectedBindings(l);
        }

        // Runs last, so validation sees the new selections.
        invokeValidateWsdlAndGetNamespacesOperation();
    }

    
    /**
     * Determines if the page allows multiple bindings to be selected or not. If
     * true, only one binding can be selected. If false, as many can be selected
     * as are selected by the user.
     * 
     * @return true if only one binding can be selected or false otherwise.
     */
    public boolean isSingleBindingSelection() {
        return singleBindingSelection;
    }

    /**
     * Sets whether only a single binding may be selected on this page.
     * 
     * @param allow
     *            true if only one binding can be selected or false otherwise.
     */
    public void setSingleBindingSelection(boolean allow) {
        // Read by validatePage on its next run; setting it does not revalidate the page.
        singleBindingSelection = allow;
    }
    
    public boolean isService() {
        return isService;
    }

    public void setService(boolean isService) {
        // Like the single-selection flag, this affects only later validatePage runs.
        this.isService = isService;
    }
    
    // test only method
    public TreeItem[] test_getItemsInTree(){
        // Returns only the root-level items, which are the file paths; the bindings are their
        // children.
        return fTreeViewer.getTree().getItems();
    }
}
