/*
 * Binds one pattern property, described by an XSD attribute or element declaration plus its
 * metadata node list, to an IPropertyEditor and the SWT controls that editor builds. An initialize
 * overload first fills in the name, display name, type, default, watermark, enumeration and
 * layout, and populateEditor picks the editor; only after that can createEditor build the
 * controls, push the default, decorate enablement, hook mouse and focus listeners and register
 * this adapter as an Observer of the editor. Editor changes come back through update(Observable,
 * Object), which dispatches configured events, strips watermark text and notifies listeners.
 * Events from other adapters come through update(IPOVEditorEvent) to move focus, combine
 * enablement or forward changes. Values are translated between schema enumeration names and their
 * display names, and validate combines the custom editor check with registered validators.
 */
package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.POVEditorRegistry;
import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.model.dependency.IPOVActionHandler;
import com.ibm.etools.patterns.model.dependency.IPOVDependencyHandler;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorChangeEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorInitEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorLogic;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetEnableEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetFocusEvent;
import com.ibm.etools.patterns.model.validate.IPOVValidator;
import com.ibm.etools.patterns.properties.ComplexPropertyEditor;
import com.ibm.etools.patterns.properties.ICustomPropertyEditor;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.etools.patterns.utils.DocumentUtils;
import com.ibm.etools.patterns.utils.XSDUtils;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.etools.patterns.utils.ui.FormToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.NodeList;

public class POVEditorAdapter implements IPOVEditorAdapter, Observer, IPOVEditorListener {

    /**
     * Identifier returned by getId for every instance; setId does not change it.
     */
    public static final String ID = "com.ibm.etools.patterns.model.edit.POVEditorAdapter"; //$NON-NLS-1$

    /**
     * Chosen by populateEditor or replaced through setPatternEditImpl; while null, createEditor
     * returns null and the value accessors do nothing or return null.
     */
    IPropertyEditor editor;

    protected boolean required;

    protected String parentId;

    protected String patternId;

    protected String resourceKey;

    protected String sectionId;

    protected IPOVSection section;

    protected String longName;

    protected String propertyName;

    protected String propertyType;

    /**
     * Either null or a string wrapped in angle brackets by setWatermark; getValue treats an editor
     * value equal to it as no value.
     */
    protected String watermarkValue;

    /**
     * Schema enumeration values, parallel to enumLongNames: index i of one matches index i of the
     * other, and both stay null when the type has no enumeration.
     */
    protected String[] enumNames;

    /**
     * Display names looked up for each entry of enumNames; these are what the editor shows and
     * returns.
     */
    protected String[] enumLongNames;

    /**
     * A plain value for simple properties, or for tabular ones possibly the whole metadata
     * NodeList.
     */
    protected Object defaultValue;

    protected Object propertyOverrideType;

    /**
     * Composite passed to createEditor; all of its children are treated as this property's
     * controls when enabling, decorating, focusing and hiding.
     */
    protected Object parentObject;

    protected Map<String, Object> parameters;

    protected boolean spanEntireRow;

    /**
     * Label shown next to the controls; showField expects its layout data to be a GridData.
     */
    private Control label = null;

    /**
     * Last enable state reported by each adapter that sent a POVEditorWidgetEnableEvent, combined
     * with OR or AND logic in respondPOVEditorWidgetEnableEvent.
     */
    Map<IPOVEditorAdapter, Boolean> adaptersEnabled = new HashMap<IPOVEditorAdapter, Boolean>();

    protected List<IPOVEditorAdapter> childAdapters;

    /**
     * Each receives a new POVEditorChangeEvent on every change the editor reports.
     */
    protected List<IPOVEditorListener> listeners;

    /**
     * Validator ids are kept unique by addValidator, and the mandatory validator is kept at index
     * 0.
     */
    protected List<IPOVValidator> validators;

    protected List<IPOVDependencyHandler> dependHandlers;

    /**
     * Created once on first use and then shared by every text or combo control of this property.
     */
    protected MouseListener mouseListener;

    protected FocusListener focusLostListener;

    protected String editorId;

    /**
     * Both enable and visible must be true for validate to run any check.
     */
    protected boolean enable = true;

    protected boolean visible = true;

    /**
     * Listeners grouped by event type string; fireEvents looks them up by each event's
     * getEventType.
     */
    protected HashMap<String, List<IPOVEditorListener>> eventListeners;

    protected List<IPOVActionHandler> actionHandlers;

    protected List<IPOVActionHandler> initHandlers;

    public IPropertyEditor getEditor() {
        return this.editor;
    }

    /**
     * Create the property editor controls in the given parent composite
     */
    public Object createEditor(Object parentObject) {
        // If the composite carries a PatternUIInstance as its data, it is passed on as the model
        // so the editor receives it as its property.
        if (parentObject instanceof Composite) {
            Object object = ((Composite) parentObject).getData();
            if (object instanceof PatternUIInstance) {
                return createEditor(parentObject, object);
            }
        }
        return createEditor(parentObject, null);
    };

    public Object createEditor(Object parentObject, Object modelObject) {
        // Without an editor or a parent nothing is created and none of the adapter's state is
        // touched.
        if (this.editor == null || parentObject == null)
            return null;

        this.parentObject = parentObject;

        if (this.editor != null && parentObject instanceof Composite) {
            this.editor.setPropertyName(this.propertyName);
            // Only a PatternUIInstance model is handed to the editor; any other model object is
            // ignored and only the controls are built.
            if (modelObject != null
                    && modelObject instanceof PatternUIInstance) {
                this.editor.setProperty(modelObject);
                this.editor.createControls((Composite) parentObject);
            } else {
                this.editor.createControls((Composite) parentObject);
            }
        }
        // With an enumeration, the default is shown as its display name, e.g. enumNames {"a","b"}
        // and enumLongNames {"Alpha","Beta"} with default "b" shows "Beta".
        if (this.defaultValue != null) {

            /*
             * if editor has enum values, try find registered enum long name
             * match default value
             */
            if (this.enumNames != null && this.enumLongNames != null) {
                String enumDefault = this.getEnumLongName(this.defaultValue
                        .toString());
                // A default that matches no enumeration value is shown raw only for union types,
                // which accept free text; otherwise no value is written.
                if (enumDefault != null)
                    this.setEditorValue(enumDefault);
                else if ("TYPE_UNION".equals(this.propertyType)) { //$NON-NLS-1$
                    this.setEditorValue(this.defaultValue);
                }
            } else
                this.setEditorValue(this.defaultValue);
        } else {
            // No default clears the editor value.
            this.setEditorValue(null);
        }
        // Observing starts last, so writing the initial value above does not call back into update
        // and fire change events.
        this.decorateEnableField(this.enable);
        this.addListenerToControl();
        this.startObserving();

        return this.editor;
    }

    /**
     * Returns the stored form of the editor value: null when only the watermark is shown,
     * otherwise display names mapped back to enumeration names.
     */
    public Object getValue() {

        Object value = this.getEditorValue();
        /*
         * return null if property value = watermark value.
         */
        if (value != null && value.equals(this.watermarkValue))
            return null;

        if (this.enumNames == null || this.enumLongNames == null)
            return value;

        // Linear search for the first display name equal to the value; with enumLongNames
        // {"Alpha","Beta"} and value "Beta" the result is enumNames[1].
        int hitIndex = -1;
        for (int i = 0; i < this.enumLongNames.length; i++) {
            String eachLongName = this.enumLongNames[i];
            if (eachLongName != null && eachLongName.equals(value)) {
                hitIndex = i;
                break;
            }
        }
        if (hitIndex >= 0) {
            return this.enumNames[hitIndex];
        }
        // A value matching no display name, such as free text in a union, is returned unchanged.
        return value;
    }

    /**
     * Null is ignored, so this cannot clear the field; with an enumeration the value is converted
     * to its display name, and an unknown name reaches the editor as null.
     */
    public void setValue(Object value) {
        if (value == null)
            return;

        if (this.enumNames == null || this.enumLongNames == null) {
            this.setEditorValue(value);
        } else {
            this.setEditorValue(this.getEnumLongName(value.toString()));
        }
    }

    protected void setEditorValue(Object value) {
        if (this.editor == null) {
            return;
        }

        this.editor.setCurrentValue(value);
    }

    /**
     * Writes the watermark through the same path as any value; decorateRequiredField uses it to
     * show the watermark.
     */
    protected void setEditorValueWatermark(String value) {
        this.setEditorValue(value);
    }

    protected Object getEditorValue() {
        if (this.editor != null)
            return this.editor.getValue();

        return null;
    }

    /**
     * Normalizes the watermark to angle brackets, e.g. "name" becomes "<name>" and "<x" becomes
     * "<x>"; null or blank input removes the watermark.
     */
    protected void setWatermark(String value) {
        if (value == null || value.trim().length() == 0) {
            this.watermarkValue = null;
            return;
        }

        if (!value.startsWith("<")) { //$NON-NLS-1$ 
            value = "<".concat(value); //$NON-NLS-1$  
        }
        if (!value.endsWith(">")) { //$NON-NLS-1$ 
            value = value.concat(">"); //$NON-NLS-1$ 
        }
        this.watermarkValue = value;
    }

    /**
     * A null validatorId runs every registered validator, otherwise only the one with that id; a
     * hidden or disabled property always returns OK.
     */
    public IStatus validate(String validatorId) {
        IStatus status = Status.OK_STATUS;

        List<IStatus> sList = new ArrayList<IStatus>();

        if (this.visible && this.enable
                && this.editor instanceof ICustomPropertyEditor) {

            /*
             * validate custom editors only when the property is visible
             * and enabled
             */
            String isValid = this.editor.isValid();
            // A non-null message from a custom editor's isValid is turned into an error status.
            if (isValid != null) {
                IStatus s = new Status(IStatus.ERROR,
                        "com.ibm.etools.patterns.ui", //$NON-NLS-1$
                        IStatus.ERROR, isValid, null);
                sList.add(s);
            }
        }
        // validate only when property is visible.
        // required POVMandatoryValidator always the first in the list
        if (this.visible && this.enable && this.validators != null
                && !this.validators.isEmpty()) {
            for (IPOVValidator v : this.validators) {
                if (v == null)
                    continue;
                String vId = v.getId();
                if (validatorId == null
                        || (validatorId != null && validatorId.equals(vId))) {
                    IStatus vs = null;
                    // A validator that throws is treated as if it passed and returned no status.
                    try {
                        vs = v.validate(this);
                    } catch (Throwable e) {
                    }
                    if (vs != null && !vs.isOK()) {
                        // The mandatory validator also drives the required-field decoration: a
                        // failure shows the watermark colors, a pass restores the parent colors.
                        if ("com.ibm.etools.patterns.model.validate.POVMandatoryValidator".equals(vId)) { //$NON-NLS-1$
                            this.decorateRequiredField(true);
                        }
                        sList.add(vs);
                    } else if ("com.ibm.etools.patterns.model.validate.POVMandatoryValidator".equals(vId)) //$NON-NLS-1$
                        this.decorateRequiredField(false);
                }
            }
        }

        // No problems gives OK_STATUS, one problem is returned as is, and several are wrapped in a
        // MultiStatus whose message names this property's display name.
        if (!sList.isEmpty()) {
            if (sList.size() == 1)
                status = sList.get(0);
            else
                status = new MultiStatus("com.ibm.etools.patterns.ui", //$NON-NLS-1$
                        IStatus.OK, sList
                        .toArray(new IStatus[sList.size()]), NLS.bind(
                        PatternUIMessages.ValidationPOVMultiMessage, longName),
                        null);
        }

        sList.clear();
        sList = null;

        return status;
    }

    /**
     * Reads the groupId attribute from the metadata; when it is absent the current sectionId is
     * kept.
     */
    protected void populateSectionId(NodeList pList) {
        String groupId = DocumentUtils.getNodeAttributeStringValue(pList,
                "groupId", null); //$NON-NLS-1$
        if (groupId != null)
            this.sectionId = groupId;
    }

    /**
     * Initializes a simple property. A propertyName already set by an attribute overload
     * (parent.attribute) is kept, otherwise the feature name is used.
     */
    protected void initialize(XSDFeature xsdFeature,
            IPOVEditorResourceHandler handler, NodeList pList,
            Object overrideDefault) {
        XSDTypeDefinition td = xsdFeature.getType();
        this.propertyName = this.propertyName == null ? xsdFeature.getName()
                : this.propertyName;
        this.longName = handler.lookupDisplayName(this.propertyName);
        this.required = XSDUtils.isRequired(xsdFeature);
        // The schema type name is stored before populateEnumeration runs, because that method uses
        // it as the lookup key for display names before replacing it.
        this.propertyType = td.getName();



        String lookupDefaultValue = null;
        Object xsdFeatureValue = xsdFeature.getValue();
        // The resource handler is only asked for a default when the schema declares a non-blank
        // value.
        if (xsdFeatureValue != null
                && xsdFeatureValue.toString().trim().length() > 0)
            lookupDefaultValue = handler.lookupDefaultValue(this.propertyName,
                    xsdFeatureValue.toString());

        // An override NodeList supplies the text of its first node; an empty list, or no override,
        // falls back to the schema-derived default below.
        if (overrideDefault != null) {
            if (overrideDefault instanceof NodeList) {
                NodeList defaultNodeList = (NodeList) overrideDefault;
                if (defaultNodeList.getLength() > 0)
                    this.defaultValue = DocumentUtils.getNodeValue(
                            defaultNodeList.item(0), null);
            } else
                this.defaultValue = overrideDefault;
        }
        if (this.defaultValue == null)
            this.defaultValue = lookupDefaultValue;

        this.setWatermark(handler.lookupWatermarkValue(this.propertyName));

        // Order matters here: findCustomEditor must run before populateEditor so that a configured
        // editorId takes priority over the type-based choice.
        this.populateEnumeration(td.getSimpleType(), handler);
        this.populateSectionId(pList);
        this.populateWidgetLayout(pList);
        this.findCustomEditor(pList);
        this.populateEditor();
    }

    /**
     * Reads the editorId attribute from the metadata, or null when absent.
     */
    private void findCustomEditor(NodeList pList) {
        this.editorId = DocumentUtils.getNodeAttributeStringValue(pList,
                "editorId", null); //$NON-NLS-1$ 
    }

    /**
     * Initializes a tabular property whose rows are made of child adapters; the type is always
     * TYPE_TABULAR.
     */
    protected void initialize(XSDFeature xsdFeature,
            List<IPOVEditorAdapter> children, IPOVEditorResourceHandler handler,
            NodeList pList, Object overrideDefault) {

        this.propertyType = "TYPE_TABULAR"; //$NON-NLS-1$
        this.propertyName = xsdFeature.getName();
        this.longName = handler.lookupDisplayName(this.propertyName);
        this.required = XSDUtils.isRequired(xsdFeature);

        this.childAdapters = children;
        // This path does not read editorId from the metadata, so the editor comes from the
        // registry for TYPE_TABULAR unless editorId was already set.
        this.populateEditor();

        // Without an override default, the metadata node list itself becomes the default value.
        if (overrideDefault != null) {
            this.defaultValue = overrideDefault;
        } else if (pList != null) {
            this.defaultValue = pList;
        }

        // A complex editor receives the display name and metadata nodes only when metadata exists,
        // and the child adapters only when there are some.
        if (this.editor != null && this.editor instanceof ComplexPropertyEditor) {
            ComplexPropertyEditor complex = (ComplexPropertyEditor) this.editor;

            if (pList != null) {
                complex.setDisplayName(this.longName);
                complex.setPovMetaXMLNodes(pList);
            }
            if (children != null && !children.isEmpty()) {
                complex.setChildAdapters(children);
            }
        }

        this.populateWidgetLayout(pList);
        this.populateSectionId(pList);
    }

    /**
     * Editor selection order: a configured editorId, then the enumeration editor when enumeration
     * values exist, then the registry editor for propertyType.
     */
    protected void populateEditor() {

        if (this.editorId != null && this.editorId.length() > 0) {
            this.editor = EventActionsConfigurationManager
                    .getEditorId(this.editorId);
            return;
        }

        if (this.enumNames != null) {
            this.editor = POVEditorRegistry
                    .getEditor("TYPE_ENUMERATION"); //$NON-NLS-1$
            this.editor.setEnumChoices(this.enumLongNames);
            // Enumeration choices are read-only except for unions, where the combo also accepts
            // typed values.
            if (this.propertyType == null || !"TYPE_UNION".equals(this.propertyType)) { //$NON-NLS-1$
                this.editor.setEditable(false);
            }
        } else {
            this.editor = POVEditorRegistry.getEditor(this.propertyType);
        }
    }

    /**
     * Collects enumeration values from the type's own facets or, failing that, from every member
     * type of a union, in member order.
     */
    protected void populateEnumeration(XSDSimpleTypeDefinition std,
            IPOVEditorResourceHandler handler) {

        boolean isUnion = false;
        List<String> enumeration = XSDUtils.getEnumeration(std);

        if (enumeration == null || enumeration.isEmpty()) {
            // Example: a union of members with enumerations {a,b} and {c} yields names [a,b,c] and
            // type TYPE_UNION; members without enumerations add nothing.
            List<?> members = std.getMemberTypeDefinitions();
            if (members != null && !members.isEmpty()) {
                enumeration = new ArrayList<String>();
                for (Object object : members) {
                    XSDSimpleTypeDefinition memberType = (XSDSimpleTypeDefinition) object;
                    List<String> memberEnum = XSDUtils.getEnumeration(memberType);
                    if (memberEnum != null && !memberEnum.isEmpty())
                        enumeration.addAll(memberEnum);
                }
                isUnion = true;
            }
        }
        // With no values found the arrays stay null and propertyType keeps the schema type name.
        if (enumeration == null || enumeration.isEmpty()) {
            return;
        }

        this.enumNames = new String[enumeration.size()];
        this.enumLongNames = new String[enumeration.size()];
        for (int i = 0; i < enumeration.size(); i++) {
            String key = enumeration.get(i);
            enumNames[i] = key;
            // Display names are looked up under the schema type name still held in propertyType;
            // it is replaced only after this loop.
            enumLongNames[i] = handler.lookupEnumDisplayName(this.propertyType,
                    key);
        }

        if (isUnion) {
            this.propertyType = "TYPE_UNION"; //$NON-NLS-1$
        } else {
            this.propertyType = "TYPE_ENUMERATION"; //$NON-NLS-1$
        }

        enumeration.clear();
        enumeration = null;
    }

    /**
     * Returns the display name of the first matching enumeration value, or null for no match or
     * null input; callers only reach it once enumNames is set.
     */
    protected String getEnumLongName(String enumName) {
        if (enumName == null)
            return null;

        for (int i = 0; i < this.enumNames.length; i++) {
            String e = enumNames[i];
            if (enumName.equals(e))
                return enumLongNames[i];
        }
        return null;
    }

    public String getName() {
        return this.propertyName;
    }

    public void setName(String name) {
        this.propertyName = name;
    }

    public String getType() {
        return this.propertyType;
    }

    public String getDisplayName() {
        return this.longName;
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getWatermarkValue() {
        return this.watermarkValue;
    }

    /**
     * Stores the flag, updates the controls' look and fires the configured "enablement" events
     * carrying the new flag.
     */
    public void enable(boolean enable) {
        this.enable = enable;
        this.decorateEnableField(enable);

        // simply fire an "enablement" event when this field is enabled or
        // disabled
        List<IPOVEditorEvent> events = EventActionsConfigurationManager
                .getEventsForMethod("enablement", new Boolean(enable)); //$NON-NLS-1$ 
        this.fireEvents(events);
    }

    /**
     * Dispatches each event to the listeners registered for its event type; events whose type has
     * no listeners are skipped, and nothing happens when no listeners are registered.
     */
    private void fireEvents(List<IPOVEditorEvent> events) {
        if (events == null || events.isEmpty())
            return;

        for (Iterator<IPOVEditorEvent> iter = events.iterator(); iter.hasNext();) {
            IPOVEditorEvent povEditorEvent = iter.next();
            String eventType = povEditorEvent.getEventType();
            if (this.eventListeners != null && !this.eventListeners.isEmpty()) {
                List<IPOVEditorListener> listeners = this.eventListeners
                        .get(eventType);
                if (listeners == null)
                    continue;
                for (IPOVEditorListener listener : listeners) {
                    listener.editorChanged(povEditorEvent);
                }
            }
        }
    }

    public boolean isEnable() {
        return this.enable;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSection(IPOVSection section) {
        this.section = section;
    }

    public boolean isRequired() {
        return this.required;
    }

    /**
     * Called by the editor when its value changes. Configured events in the argument are stamped
     * with this adapter as their source before dispatch.
     */
    public void update(Observable o, Object arg) {

        if (arg != null && arg instanceof List && !((List) arg).isEmpty()) {
            this.addAdapterToEvents((List) arg, this);
            this.fireEvents((List) arg);
        }

        // Any watermark text left in the typed value is stripped before listeners see the change.
        this.manageWatermarkReplace();

        // loop through all listeners and fire event
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator i = this.listeners.iterator();
            while (i.hasNext()) {
                IPOVEditorListener listener = (IPOVEditorListener) i.next();
                listener.editorChanged(new POVEditorChangeEvent(this));
            }
        }
    }

    private void addAdapterToEvents(List<IPOVEditorEvent> events,
            POVEditorAdapter povEditorAdapter) {
        for (Iterator<IPOVEditorEvent> iter = events.iterator(); iter.hasNext();) {
            IPOVEditorEvent event = iter.next();
            event.setAdapter(povEditorAdapter);
        }
    }

    /**
     * The same listener can be added more than once and is then notified once per addition.
     */
    public void addListener(IPOVEditorListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<IPOVEditorListener>();
        }
        this.listeners.add(listener);

    }

    /**
     * Complex editors manage their own controls; for others only Text, Combo and CCombo children
     * of the parent get the listeners.
     */
    public void addListenerToControl() {
        if (this.editor != null && this.editor instanceof ComplexPropertyEditor)
            return;

        if (this.parentObject == null || !(this.parentObject instanceof Composite))
            return;

        Control[] children = ((Composite) this.parentObject).getChildren();
        if (children == null)
            return;

        for (int i = 0; i < children.length; i++) {
            Control control = children[i];
            if (control == null
                    || !(control instanceof Text || control instanceof Combo || control instanceof CCombo))
                continue;

            if (this.mouseListener == null) {

                this.mouseListener = new MouseListener() {
                    public void mouseDoubleClick(MouseEvent e) {
                    }

                    public void mouseDown(MouseEvent e) {
                    }

                    // Releasing the mouse over a field clears a displayed watermark so the user
                    // starts typing into an empty field.
                    public void mouseUp(MouseEvent e) {
                        POVEditorAdapter.this.manageWatermarkRemove();
                    }
                };

            }

            if (this.focusLostListener == null) {
                this.focusLostListener = new FocusListener() {
                    public void focusGained(FocusEvent e) {
                    }

                    public void focusLost(FocusEvent e) {
                        // Leaving a field runs only the mandatory validator, refreshing the
                        // required-field decoration without running the other checks.
                        POVEditorAdapter.this.validate("com.ibm.etools.patterns.model.validate.POVMandatoryValidator"); //$NON-NLS-1$
                    }
                };
            }

            control.addFocusListener(this.focusLostListener);
            control.addMouseListener(this.mouseListener);
        }
    }

    /**
     * A validator whose id is already registered is ignored, keeping the first one.
     */
    public void addValidator(IPOVValidator validator) {
        String validatorId = validator.getId();
        if (this.validators == null)
            this.validators = new ArrayList<IPOVValidator>();
        else {
            for (IPOVValidator v : this.validators) {
                if (v.getId().equals(validatorId))
                    return;
            }
        }

        // always add mandatory validator at the beginning
        if ("com.ibm.etools.patterns.model.validate.POVMandatoryValidator".equals(validatorId)) //$NON-NLS-1$
            this.validators.add(0, validator);
        else
            this.validators.add(validator);
    }

    public void removeListener(IPOVEditorListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }

    }

    /**
     * Removes by object equality, unlike addValidator, which compares ids.
     */
    public void removeValidator(IPOVValidator validator) {
        if (this.validators != null) {
            this.validators.remove(validator);
        }

    }

    /**
     * Complex and custom editors enable themselves; otherwise every child control is enabled or
     * disabled, taking the parent's background or the system light shadow color.
     */
    protected void decorateEnableField(boolean flag) {
        if (this.editor != null
                && (this.editor instanceof ComplexPropertyEditor || this.editor instanceof ICustomPropertyEditor)) {
            this.editor.setEnable(flag);
            return;
        }

        if (this.parentObject == null || !(this.parentObject instanceof Composite))
            return;

        Composite parentComposite = (Composite) this.parentObject;
        Control[] children = parentComposite.getChildren();
        for (int i = 0; i < children.length; i++) {
            Control control = children[i];
            if (control == null)
                continue;

            control.setEnabled(flag);
            if (flag)
                control.setBackground(parentComposite.getBackground());
            else
                control.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
        }
    }

    /**
     * Tabular properties get no decoration. Observing is suspended while the watermark is written,
     * so update does not immediately strip it again and notify listeners; every exit path restores
     * observing.
     */
    protected void decorateRequiredField(boolean flag) {
        if ("TYPE_TABULAR".equals(this.propertyType)) //$NON-NLS-1$
            return;

        this.stopObserving();

        if (this.parentObject == null || !(this.parentObject instanceof Composite)) {
            this.startObserving();
            return;
        }

        Composite parentComp = (Composite) this.parentObject;
        Control[] children = parentComp.getChildren();
        if (children == null) {
            this.startObserving();
            return;
        }

        for (int i = 0; i < children.length; i++) {
            Control control = children[i];

            // Disabled controls keep their disabled look and are not decorated.
            if (control == null || !control.getEnabled())
                continue;

            if (flag) {
                // The watermark text and color are applied only when a watermark exists, while the
                // warning background is applied in either case.
                if (this.watermarkValue != null) {

                    this.setEditorValueWatermark(this.watermarkValue);
                    // special treatement for CombinedWidgets
                    if (this.editor instanceof ICustomPropertyEditor)
                        ((ICustomPropertyEditor) this.editor).setForeground(this
                                .getPalette().getWatermarkForeground());
                    else
                        control.setForeground(this.getPalette()
                                .getWatermarkForeground());
                }
                // special treatement for CombinedWidgets
                if (this.editor instanceof ICustomPropertyEditor)
                    ((ICustomPropertyEditor) this.editor).setBackground(this
                            .getPalette().getWatermarkBackground());
                else
                    control.setBackground(this.getPalette()
                            .getWatermarkBackground());
            } else {
                // Clearing the decoration copies the parent's foreground and background back onto
                // the field.
                if (this.editor instanceof ICustomPropertyEditor) {
                    ((ICustomPropertyEditor) this.editor).setForeground(parentComp
                            .getForeground());
                    ((ICustomPropertyEditor) this.editor).setBackground(parentComp
                            .getBackground());
                } else {
                    control.setForeground(parentComp.getForeground());
                    control.setBackground(parentComp.getBackground());
                }
            }
        }

        this.startObserving();
    }

    protected FormToolkit getToolkit() {
        return PatternsUIPlugin.getInstance().getToolkit();
    }

    /**
     * All decoration colors come from the plugin toolkit's default palette.
     */
    protected FormPalette getPalette() {
        return this.getToolkit().getFormPalette("PALETTE_DEFAULT"); //$NON-NLS-1$
    }

    public String getId() {
        return POVEditorAdapter.ID;
    }

    /**
     * Ignored; getId always returns ID.
     */
    public void setId(String id) {
    }

    /**
     * Routes events from other adapters by class; any other event type is ignored.
     */
    public void update(IPOVEditorEvent event) {
        if (event == null)
            return;

        if (event instanceof POVEditorWidgetFocusEvent) {
            this.respondPOVEditorWidgetFocusEvent();
        } else if (event instanceof POVEditorWidgetEnableEvent) {
            this.respondPOVEditorWidgetEnableEvent((POVEditorWidgetEnableEvent) event);
        } else if (event instanceof POVEditorChangeEvent) {
            this.respondPOVEditorChangeEvent((POVEditorChangeEvent) event);
        }

    }

    /**
     * Only custom editors react, receiving the editor of the adapter that changed.
     */
    protected void respondPOVEditorChangeEvent(POVEditorChangeEvent event) {
        if (this.editor != null && this.editor instanceof ICustomPropertyEditor) {
            IPOVEditorAdapter adapter = event.getAdapter();
            this.editor.notifyChanged(adapter.getEditor());
        }

    }

    /**
     * Gives focus to the first control and moves the caret to the end of its value.
     */
    protected void respondPOVEditorWidgetFocusEvent() {
        if (!this.enable)
            return;

        if (this.parentObject == null || !(this.parentObject instanceof Composite))
            return;

        Composite parentComp = (Composite) this.parentObject;
        Control[] children = parentComp.getChildren();
        if (children == null)
            return;

        // Only the first child gets focus because the loop breaks after it; with value "abc" the
        // caret goes to position 3, as Point(3,3) for combos.
        for (int i = 0; i < children.length; i++) {
            Control control = children[i];
            control.setFocus();
            Object value = this.getEditorValue();
            if (value != null) {
                int len = value.toString().length();
                if (control instanceof Text)
                    ((Text) control).setSelection(len);
                else if (control instanceof CCombo)
                    ((CCombo) control).setSelection(new Point(len, len));
                else if (control instanceof Combo)
                    ((Combo) control).setSelection(new Point(len, len));

            }
            break;
        }
    }

    /**
     * Records the sending adapter's state, then combines all recorded states with the event's
     * logic.
     */
    protected void respondPOVEditorWidgetEnableEvent(
            POVEditorWidgetEnableEvent event) {
        /**
         * call enable here.. combine the states with the OR / AND logic
         */
        IPOVEditorAdapter adapter = event.getAdapter();
        boolean enable = event.getEnable();
        this.adaptersEnabled.put(adapter, enable);

        POVEditorLogic logic = event.getLogic();
        boolean isEnable = false;
        // Example: recorded states {A=false, B=true} enable this field under OR but disable it
        // under AND; any other logic leaves the result false and disables it.
        if (logic == POVEditorLogic.OR) {
            for (Boolean v : this.adaptersEnabled.values()) {
                if (v) {
                    isEnable = true;
                }
            }
        } else if (logic == POVEditorLogic.AND) {
            isEnable = true;
            for (Boolean v : this.adaptersEnabled.values())
                if (!v) {
                    isEnable = false;
                }
        }

        this.enable(isEnable);
        // Every dependency handler is re-run after the enablement changes.
        this.handleDependency(null);
    }

    /**
     * A null handlerId runs every dependency handler, otherwise only those with the matching id.
     */
    public void handleDependency(String handlerId) {
        if (this.dependHandlers == null || this.dependHandlers.isEmpty())
            return;

        for (IPOVDependencyHandler handler : this.dependHandlers) {
            if (handler == null)
                continue;

            String id = handler.getId();
            if (handlerId == null || (handlerId != null && handlerId.equals(id))) {
                handler.editorChanged(this);
            }
        }
    }

    /**
     * Duplicates are not checked, so a handler added twice runs twice.
     */
    public void addDependencyHandler(IPOVDependencyHandler dependencyHandler) {
        if (this.dependHandlers == null)
            this.dependHandlers = new ArrayList<IPOVDependencyHandler>();

        this.dependHandlers.add(dependencyHandler);
    }

    public void removeDependencyHandler(
            IPOVDependencyHandler dependencyHandler) {
        if (this.dependHandlers != null)
            this.dependHandlers.remove(dependencyHandler);
    }

    /**
     * Paired with startObserving around programmatic value writes so they do not re-enter update;
     * both only act when the editor is an Observable.
     */
    protected void stopObserving() {
        if (this.editor != null && this.editor instanceof Observable) {
            ((Observable) this.editor).deleteObserver(this);
        }
    }

    protected void startObserving() {
        if (this.editor != null && this.editor instanceof Observable) {
            ((Observable) this.editor).addObserver(this);
        }
    }

    /**
     * Stores the given map itself.
     */
    public void setParameters(Map<String, Object> properties) {
        this.parameters = properties;
    }

    public Map<String, Object> getParameters() {
        return this.parameters;
    }

    public IPropertyEditor getPatternEditImpl() {
        return this.editor;
    }

    /**
     * Replaces the editor without rebuilding controls or moving the observer registration made by
     * createEditor.
     */
    public void setPatternEditImpl(IPropertyEditor propertyEditor) {
        this.editor = propertyEditor;
    }

    /**
     * Reads the spanRow attribute from the metadata, false when absent.
     */
    protected void populateWidgetLayout(NodeList pList) {
        boolean spanEntireRow = DocumentUtils.getNodeAttributeBooleanValue(
                pList, "spanRow", false); //$NON-NLS-1$ 
        this.setSpanEntireRow(spanEntireRow);
    }

    public void setSpanEntireRow(boolean spanEntireRow) {
        this.spanEntireRow = spanEntireRow;

    }

    public boolean getSpanEntireRow() {
        return this.spanEntireRow;
    }

    /**
     * Clears the field only when its whole value equals the watermark, with observing suspended so
     * the clearing does not trigger update.
     */
    protected void manageWatermarkRemove() {
        this.stopObserving();
        Object value = this.getEditorValue();
        if (value != null && this.watermarkValue != null) {
            String text = value.toString();
            if (this.watermarkValue.equals(text))
                this.setEditorValue(""); //$NON-NLS-1$ 
        }
        this.startObserving();
    }

    /**
     * Removes every occurrence of the watermark inside the value, e.g. typing "x" after "<name>"
     * gives "<name>x", which becomes "x", and then moves the caret to the end.
     */
    protected void manageWatermarkReplace() {
        this.stopObserving();
        Object value = this.getEditorValue();
        if (value != null && this.watermarkValue != null) {
            String text = value.toString();
            if (text.indexOf(this.watermarkValue) >= 0) {
                this.setEditorValue(text.replace(this.watermarkValue, "")); //$NON-NLS-1$ 
                this.respondPOVEditorWidgetFocusEvent();
            }
        }
        this.startObserving();
    }

    /**
     * Listeners are grouped by event type; the list is created on first use for that type and the
     * same listener can appear twice.
     */
    public void addEventListener(IPOVEditorListener povEditorListener,
            String event) {
        if (this.eventListeners == null) {
            this.eventListeners = new HashMap<String, List<IPOVEditorListener>>();
        }
        List<IPOVEditorListener> listeners = this.eventListeners.get(event);
        if (listeners == null) {
            listeners = new ArrayList<IPOVEditorListener>();
        }
        listeners.add(povEditorListener);
        this.eventListeners.put(event, listeners);
    }

    /**
     * Called when this adapter acts as a listener; the event is passed to each action handler in
     * insertion order, with this adapter as the target.
     */
    public void editorChanged(IPOVEditorEvent event) {
        if (this.actionHandlers == null)
            return;
        for (int i = 0; i < this.actionHandlers.size(); i++) {
            this.actionHandlers.get(i).handleEvent(this, event);
        }
    }

    public void addEventHandler(IPOVActionHandler handler) {
        if (this.actionHandlers == null)
            this.actionHandlers = new ArrayList<IPOVActionHandler>();
        this.actionHandlers.add(handler);
    }

    public void selectWidget() {
        this.respondPOVEditorWidgetFocusEvent();

    }

    /**
     * Runs every dependency handler, then sends a change event to every registered event listener
     * across all types, once per registration.
     */
    public void initDependency() {
        if (this.dependHandlers != null && !this.dependHandlers.isEmpty()) {
            for (IPOVDependencyHandler handler : this.dependHandlers) {
                if (handler == null)
                    continue;

                handler.editorChanged(this);
            }
        }

        if (this.eventListeners == null || this.eventListeners.isEmpty())
            return;

        for (List<IPOVEditorListener> listeners : this.eventListeners.values()) {
            for (IPOVEditorListener listener : listeners) {
                listener.editorChanged(new POVEditorChangeEvent(this));
            }
        }
    }

    public void addInitHandler(IPOVActionHandler handler) {
        if (this.initHandlers == null)
            this.initHandlers = new ArrayList<IPOVActionHandler>();
        this.initHandlers.add(handler);
    }

    /**
     * Each init handler receives its own new POVEditorInitEvent with this adapter as the target.
     */
    public void initActions() {
        if (this.initHandlers == null || this.initHandlers.isEmpty())
            return;

        for (IPOVActionHandler handler : this.initHandlers) {
            handler.handleEvent(this, new POVEditorInitEvent());
        }
    }

    /**
     * Visible only when the field's own flag is set and its section, if any, is visible.
     */
    public boolean isVisible() {
        if (this.visible && this.isParentSectionVisible())
            return true;
        else
            return false;
    }

    protected boolean isParentSectionVisible() {
        // this adapter hasn't point into parent section
        if (this.section == null)
            return true;
        return this.section.isVisible();
    }

    /**
     * Hides or shows the controls, then fires the "enablement" events with the current enable
     * state, not the visibility flag.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        this.showField(visible);

        List<IPOVEditorEvent> events = EventActionsConfigurationManager
                .getEventsForMethod("enablement", new Boolean(this.enable)); //$NON-NLS-1$ 
        this.fireEvents(events);
    }

    /**
     * Complex and custom editors hide themselves and only the label's layout exclusion is handled
     * here; otherwise each child control is excluded from its GridData layout and hidden.
     */
    protected void showField(boolean flag) {

        if (this.editor != null) {
            if (this.editor instanceof ComplexPropertyEditor) {
                if (this.label != null) {
                    GridData gridData = (GridData) this.label.getLayoutData();
                    gridData.exclude = !flag;
                    this.label.setVisible(flag);
                }
                ((ComplexPropertyEditor) this.editor).setVisible(flag);
                return;
            } else if (this.editor instanceof ICustomPropertyEditor) {
                if (this.label != null) {
                    GridData gridData = (GridData) this.label.getLayoutData();
                    gridData.exclude = !flag;
                    this.label.setVisible(flag);
                }
                ((ICustomPropertyEditor) this.editor).setVisible(flag);
                return;
            }
        }

        if (this.parentObject == null || !(this.parentObject instanceof Composite))
            return;

        Composite parentComp = (Composite) this.parentObject;
        Control[] children = parentComp.getChildren();
        for (int i = 0; i < children.length; i++) {
            Control control = children[i];
            if (control == null)
                continue;
            // exclude hidden control from the layout
            GridData gridData = (GridData) control.getLayoutData();
            gridData.exclude = !flag;

            control.setVisible(flag);
            // set control/adapter label visibility
            if (this.label != null) {
                GridData gridDataLabel = (GridData) this.label.getLayoutData();
                gridDataLabel.exclude = !flag;
                this.label.setVisible(flag);
            }
            // Re-lays out the control's great-great-grandparent when it exists, otherwise its
            // great-grandparent; with fewer ancestors no layout pass is run.
            if (control.getParent() != null && control.getParent().getParent() != null
                    && control.getParent().getParent().getParent() != null) {
                if (control.getParent().getParent().getParent().getParent() != null)
                    control.getParent().getParent().getParent().getParent().layout(true);
                else
                    control.getParent().getParent().getParent().layout(true);
            }
        }
    }

    public void setLabel(Control control) {
        this.label = control;

    }

    /**
     * Prefixes the attribute name with its parent, e.g. "conn" and "port" give "conn.port"; a null
     * parentName gives "null.port". The simple initialize keeps this preset name.
     */
    public void initialize(XSDAttributeDeclaration xsdAttribute,
            String parentName, IPOVEditorResourceHandler resourceHandler,
            NodeList pList, Object overrideDefault) {
        this.propertyName = new StringBuilder(String.valueOf(parentName)).append(".").append( //$NON-NLS-1$
                xsdAttribute.getName()).toString();
        this.initialize((XSDFeature) xsdAttribute, resourceHandler, pList,
                overrideDefault);
    }

    /**
     * The POV nodes act as the override default, so the text of their first node wins over the
     * schema default.
     */
    public void initialize(XSDElementDeclaration xsdAttribute,
            IPOVEditorResourceHandler resourceHandler, NodeList pList,
            NodeList povNodes) {
        this.initialize((XSDFeature) xsdAttribute, resourceHandler, pList,
                povNodes);
    }

    /**
     * Passes the attribute with its child adapters to the tabular initialize, with the override
     * default passed through.
     */
    public void initialize(XSDAttributeDeclaration xsdAttribute,
            String parentName, List<IPOVEditorAdapter> children,
            IPOVEditorResourceHandler resourceHandler, NodeList pList,
            Object overrideDefault) {
        this.propertyName = new StringBuilder(String.valueOf(parentName)).append(".").append( //$NON-NLS-1$
                xsdAttribute.getName()).toString();
        this.initialize((XSDFeature) xsdAttribute, children, resourceHandler,
                pList, overrideDefault);
    }

    /**
     * The POV node list becomes the override default, and so the tabular default value, when it is
     * not null.
     */
    public void initialize(XSDElementDeclaration xsdAttribute,
            List<IPOVEditorAdapter> children,
            IPOVEditorResourceHandler resourceHandler, NodeList pList,
            NodeList povNodes) {
        this.initialize((XSDFeature) xsdAttribute, children, resourceHandler,
                pList, povNodes);

    }

}
