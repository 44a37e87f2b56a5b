/*
 * Wraps an MFS device model object so a text-UI editor can treat it as a renamable, positionable
 * container of division adapters, exposing device settings through a property map.
 * getPropertyValues reads the device's optional settings into a snapshot, and applyPropertyValues
 * writes an edited map back key by key, setting or unsetting model features. Child adapters live
 * in the items list, and several walks descend from divisions through device pages and physical
 * pages down to device field adapters. The size is taken from the parent format whenever one
 * exists, and the generated "DEV" ids and labels require the parent to be set first.
 */
package com.ibm.etools.mfseditor.adapters.format;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.MFSLineFormat;
import com.ibm.etools.emf.mfs.MFSPageFormat;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsModelEvent;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MfsDeviceAdapter extends MfsAdapter implements ITuiElement, ITuiPositionable,
        ITuiContainer, ICustomPropertySupplier {
    /**
     * Division adapters owned by this device, in insertion order; addChild and removeChild keep it
     * in step with the parent links and events, and the field walks below iterate it.
     */
    private List items = new ArrayList();
    /**
     * Stored by setRow and setColumn only; getRow and getColumn do not read row or col and always
     * return 1.
     */
    private int row;
    private int col;
    /**
     * Starts at 80 wide by 24 high; replaced by setSize, and by the parent format's size on every
     * getSize call while a parent exists.
     */
    private Dimension dimension = new Dimension(80, 24);
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_SIZE = "size";

    private IPropertyDescriptor[] propertyDescriptors;
    /**
     * Loaded once when the class initialises, so the plugin singleton must already exist at that
     * point.
     */
    private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();

    private String hexConv = new String("0123456789abcdef");

    /**
     * Width-by-height pairs offered as device sizes; this public array is handed out as is by
     * getSupportedDimensions, so callers share one instance.
     */
    public static final Dimension[] SUPPORTED_DIMENSIONS = new Dimension[] {
            new Dimension(80, 12), new Dimension(80, 24), new Dimension(80, 32),
            new Dimension(80, 43), new Dimension(132, 27) };

    public static final Dimension DEFAULT_DIMENSION = new Dimension(80, 24);
    /**
     * Lazily filled by getFilterableItemId and replaced by setFilterableItemId.
     */
    private String filterId = null;

    public MfsDeviceAdapter(MFSDevice model) {
        super(model);
    }

    /**
     * Computed only on the first call and cached, so later reordering of siblings does not change
     * it. The 1-based position in the parent's child list gives the suffix: index 0 becomes
     * "DEV1", index 2 becomes "DEV3". The first call needs a non-null parent that is an
     * ITuiContainer, and if this adapter is not in that list indexOf returns -1, giving "DEV0".
     */
    public String getFilterableItemId() {
        if (filterId == null) {
            String Id = "";

            int index = ((ITuiContainer) getParent()).getChildren().indexOf(this);

            Id = new StringBuilder("DEV").append(++index).toString();
            setFilterableItemId(Id);
        }
        return filterId;
    }

    public void setFilterableItemId(String id) {
        filterId = id;
    }

    public String getName() {
        // A null label is reported as "", so callers such as setName and getLabelName can call
        // equals on the result without a null check.
        return ((MFSDevice) model).getLabel() != null ? ((MFSDevice) model).getLabel() : ""; //$NON-NLS-1$
    }

    public void setName(String name) {
        String oldName = getName();
        ((MFSDevice) model).setLabel(name);
        // The event of type 0 is dispatched only when the label actually changes; oldName is never
        // null, and a null new name counts as a change.
        if (!oldName.equals(name))
            dispatchModelEvent(new TuiModelEvent(0, this));
    }

    public boolean isNameValid(String name) {
        return true;
    }

    public List getChildren() {
        return items;
    }

    /**
     * Only division adapters are accepted; any other element is returned unchanged without being
     * added or announced.
     */
    public ITuiElement addChild(ITuiElement child) {
        if (child instanceof MfsDivisionAdapter) {
            MfsDivisionAdapter divAdapter = (MfsDivisionAdapter) child;
            // Factory, parent and encoding are set before the child joins the list and event type
            // 1 is dispatched, so listeners see a fully wired child.
            divAdapter.setAdapterFactory(adapterFactory);
            divAdapter.setParent(this);
            divAdapter.setEncoding(getEncoding());
            items.add(divAdapter);
            dispatchModelEvent(new TuiModelEvent(1, child));
        }
        return child;
    }

    public boolean canRename() {
        return true;
    }

    public void removeChild(ITuiElement child) {
        if (child instanceof MfsDivisionAdapter) {
            MfsDivisionAdapter divAdapter = (MfsDivisionAdapter) child;
            items.remove(divAdapter);
            // The removal event of type 2 goes out before the parent link is cleared, so listeners
            // can still reach this device through the child.
            dispatchModelEvent(new TuiModelEvent(2, child));
            divAdapter.setParent(null);
        }
    }

    public boolean canAddChild(ITuiElement child) {
        return child instanceof MfsDivisionAdapter;
    }

    public IPropertyDescriptor[] getPropertyDescriptors() {
        return propertyDescriptors;
    }

    public Object getPropertyValue(Object propName) {
        return null;

    }

    public boolean isOpaque() {
        return true;
    }

    public void setOpaque(boolean opaque) {

    }

    public int getColumn() {
        return 1;
    }

    public int getRow() {
        return 1;
    }

    /**
     * return the size of the device. This is determined by the size of the containing format.
     */
    public Dimension getSize() {
        // The parent must be an MfsFormatAdapter; its size is copied into dimension each time, so
        // a value given to setSize is overridden while a parent exists.
        if (getParent() != null)
            dimension = ((MfsFormatAdapter) getParent()).getSize();
        return dimension;
    }

    public void setColumn(int col) {
        this.col = col;

    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Stores the size and dispatches an MfsModelEvent of type 0; once a parent exists, getSize
     * returns the parent's size instead.
     */
    public void setSize(Dimension size) {
        dimension = size;
        dispatchModelEvent(new MfsModelEvent(0, this, false));
    }

    public boolean canMove(Rectangle constraint, ITuiContainer parent) {
        return true;
    }

    public boolean canMove(Rectangle constraint, ITuiContainer parent, List movingItems) {
        return true;

    }

    /**
     * Keys shared by getPropertyValues and applyPropertyValues; these are mutable public statics,
     * so every reader sees a reassignment.
     */
    public static String MFS_DEVICE_NAME = "name"; //$NON-NLS-1$    
    public static String MFS_DEVICE_WIDTH = "width"; //$NON-NLS-1$
    public static String MFS_DEVICE_TYPE = "type"; //$NON-NLS-1$
    public static String MFS_DEVICE_PAGE_FORMAT = "format"; //$NON-NLS-1$  
    public static String MFS_DEVICE_LINE_DEFINED = "defined"; //$NON-NLS-1$
    public static String MFS_DEVICE_LINE_FLOAT = "float"; //$NON-NLS-1$ 
    public static String MFS_DEVICE_LINE_SPACE = "space"; //$NON-NLS-1$   
    public static String MFS_DEVICE_LINE_FORMAT = "lineFmt"; //$NON-NLS-1$
    public static String MFS_DEVICE_PRINT_LINES = "printLines"; //$NON-NLS-1$
    public static String MFS_DEVICE_SUB = "sub";// substitution //$NON-NLS-1$
    public static String MFS_DEVICE_DSCA = "dsca"; //$NON-NLS-1$
    public static String MFS_DEVICE_FEATURES = "features"; //$NON-NLS-1$
    public static String MFS_DEVICE_FKLIST = "fklist"; //$NON-NLS-1$
    public static String MFS_DEVICE_SYSMSG = "sysmsg"; //$NON-NLS-1$
    public static String MFS_DEVICE_PEN = "pen"; //$NON-NLS-1$
    public static String MFS_DEVICE_CARD = "card"; //$NON-NLS-1$
    public static String MFS_DEVICE_DFLD = "dfld"; //$NON-NLS-1$
    public static String MFS_DEVICE_GROUP = "group"; //$NON-NLS-1$

    public CustomPropertiesContainer getCustomProperties() {
        // Returns a new, empty container titled "Device Properties" on every call.
        CustomPropertiesContainer container = new CustomPropertiesContainer("Device Properties"); //$NON-NLS-1$
        return container;
    }

    /**
     * Builds the property-sheet snapshot in a Hashtable, which rejects null values, so every entry
     * uses a non-null fallback: "" for strings, a bare Object for the function key list and system
     * message. Optional keys appear only when the model marks the feature as set, so an absent key
     * means unset, not empty.
     */
    public Map getPropertyValues() {
        Map propertyValues = new Hashtable();
        MFSDevice dev = (MFSDevice) model;
        propertyValues.put(
                MFS_DEVICE_NAME,
                getName() == null ? new String("") : (Object) getName()); //$NON-NLS-1$
        propertyValues
                .put(
                        MFS_DEVICE_TYPE,
                        ((MFSDevice) model).getType() == null ? new String("") : ((MFSDevice) model).getType()); //$NON-NLS-1$
        // Print lines and line format are both reported only when print lines are set; a page
        // format holding only a line format gives neither key. A value of 55 is stored as the
        // string "55".
        if (dev.isSetPageFormat() && dev.getPageFormat().isSetPrintLines()) {
            propertyValues.put(
                    MFS_DEVICE_PRINT_LINES,
                    (Object) Integer.toString(dev.getPageFormat().getPrintLines()));
            propertyValues.put(MFS_DEVICE_LINE_FORMAT, getLineFormat());
        }
        if (dev.isSetWidth()) {
            propertyValues.put(MFS_DEVICE_WIDTH, Integer.toString(((MFSDevice) model).getWidth()));
        }
        if (dev.isSetSubstitution())
            propertyValues.put(
                    MFS_DEVICE_SUB,
                    (Object) (dev.getSubstitution() != null ? dev.getSubstitution() : "")); //$NON-NLS-1$
        if (dev.isSetDefaultSystemControlArea())
            propertyValues
                    .put(
                            MFS_DEVICE_DSCA,
                            (Object) (dev.getDefaultSystemControlArea() != null ? dev
                                    .getDefaultSystemControlArea() : "")); //$NON-NLS-1$
        // The model's own features object goes in the map, followed by its group as an Integer
        // when the group is set.
        if (dev.isSetFeatures() && dev.getFeatures() != null) {
            propertyValues.put(MFS_DEVICE_FEATURES, dev.getFeatures());
            if (dev.getFeatures().isSetGroup())
                propertyValues.put(MFS_DEVICE_GROUP, new Integer(dev.getFeatures().getGroup()));
        }
        // Under the DFLD key goes the key list's device field object, or "" when the list is null;
        // under FKLIST goes the list of function keys.
        if (dev.isSetFunctionKeyList()) {
            propertyValues.put(
                    MFS_DEVICE_DFLD,
                    (Object) (dev.getFunctionKeyList() != null ? dev.getFunctionKeyList()
                            .getDeviceField() : "")); //$NON-NLS-1$
            propertyValues.put(
                    MFS_DEVICE_FKLIST,
                    dev.getFunctionKeyList() != null ? dev.getFunctionKeyList().getFunctionKeys()
                            : new Object());
        }
        propertyValues.put(MFS_DEVICE_SYSMSG, dev.getSystemMessage() != null ? dev
                .getSystemMessage() : new Object());

        return propertyValues;
    }

    /**
     * Takes the old snapshot before anything changes so the single property-change event can
     * report it, then writes only when validation returns null. Keys are handled in the map's own
     * iteration order, and unknown keys are skipped. Most values must be Strings (the group too);
     * FEATURES needs an MFSFeatures, and FKLIST an MFSFunctionKeyList or a List of MFSFunctionKey.
     */
    public void applyPropertyValues(Map propertyValues) {
        Map oldValues = getPropertyValues();
        MFSDevice dev = (MFSDevice) model;

        IStatus results = validateValues(propertyValues);

        if (results == null) {
            Iterator it = propertyValues.keySet().iterator();
            while (it.hasNext()) {
                String keyname = (String) it.next();

                // setName dispatches the model event; the property change then reports the name
                // read before the update.
                if (keyname.equals(MFS_DEVICE_NAME)) {
                    String oldName = getName();
                    setName((String) propertyValues.get(keyname));
                    firePropertyChange(
                            MFS_DEVICE_NAME,
                            oldName,
                            (String) propertyValues.get(keyname));

                } else if (keyname.equals(MFS_DEVICE_WIDTH)) {
                    String value = (String) propertyValues.get(keyname);
                    // A null or empty width leaves the model untouched; text that is not a decimal
                    // integer throws NumberFormatException.
                    if (value != null && !value.equals("")) //$NON-NLS-1$
                    {
                        int width = Integer.valueOf(value).intValue();
                        dev.setWidth(width);
                    }
                } else if (keyname.equals(MFS_DEVICE_TYPE)) {

                    String devType = (String) propertyValues.get(keyname);
                    // An empty type unsets the type in the model.
                    if (devType.equals(null) || devType.equals(""))//$NON-NLS-1$
                        dev.unsetType();
                    else
                        dev.setType(devType);

                    // Width survives only for types beginning "3270P": "3270P,1" keeps it,
                    // "3270-A2" clears it. Because keys arrive in map order, a width set earlier
                    // in the same call is also cleared by a non-"3270P" type.
                    if (!devType.startsWith("3270P")) //$NON-NLS-1$
                        dev.unsetWidth();
                } else if (keyname.equals(MFS_DEVICE_LINE_FORMAT)) {
                    // Matching is case-insensitive, so the upper-case "DEFN", "FLOAT" and "SPACE"
                    // returned by getLineFormat read back correctly; any other text unsets the
                    // line format.
                    String lfmt = (String) propertyValues.get(MFS_DEVICE_LINE_FORMAT);
                    MFSPageFormat pfmt = dev.getPageFormat() != null ? dev.getPageFormat()
                            : MFSFactory.eINSTANCE.createMFSPageFormat();
                    if (lfmt.equalsIgnoreCase("space")) //$NON-NLS-1$
                        pfmt.setLineFormat(MFSLineFormat.SPACE_LITERAL);
                    else if (lfmt.equalsIgnoreCase("defn")) //$NON-NLS-1$
                        pfmt.setLineFormat(MFSLineFormat.DEFINED_LITERAL);
                    else if (lfmt.equalsIgnoreCase("float")) //$NON-NLS-1$
                        pfmt.setLineFormat(MFSLineFormat.FLOAT_LITERAL);
                    else
                        pfmt.unsetLineFormat();

                    // A page format with neither print lines nor a line format is dropped from the
                    // device, so the model never keeps an empty one.
                    if (!pfmt.isSetPrintLines() && !pfmt.isSetLineFormat())
                        dev.unsetPageFormat();
                    else
                        dev.setPageFormat(pfmt);
                } else if (keyname.equals(MFS_DEVICE_PRINT_LINES)) {
                    MFSPageFormat pfmt = dev.getPageFormat() != null ? dev.getPageFormat()
                            : MFSFactory.eINSTANCE.createMFSPageFormat();
                    String val = (String) propertyValues.get(MFS_DEVICE_PRINT_LINES);
                    // A null or empty value unsets print lines; otherwise the text is parsed as a
                    // decimal int, e.g. "60" sets 60.
                    if (val != null && !val.equals(""))//$NON-NLS-1$
                    {
                        int printLines = Integer.valueOf(val).intValue();
                        pfmt.setPrintLines(printLines);
                    } else
                        pfmt.unsetPrintLines();

                    if (!pfmt.isSetPrintLines() && !pfmt.isSetLineFormat())
                        dev.unsetPageFormat();
                    else
                        dev.setPageFormat(pfmt);
                } else if (keyname.equals(MFS_DEVICE_SUB)) {
                    // Null or empty text unsets the substitution; any other value is stored as a
                    // String.
                    if (propertyValues.get(keyname) == null || propertyValues.get(keyname).equals(""))//$NON-NLS-1$
                        dev.unsetSubstitution();
                    else
                        dev.setSubstitution((String) propertyValues.get(keyname));
                } else if (keyname.equals(MFS_DEVICE_DSCA)) {
                    if (propertyValues.get(keyname) == null || propertyValues.get(keyname).equals(""))//$NON-NLS-1$
                        dev.unsetDefaultSystemControlArea();
                    else
                        dev.setDefaultSystemControlArea((String) propertyValues.get(keyname));
                } else if (keyname.equals(MFS_DEVICE_FEATURES)) {
                    // A null features value unsets features; otherwise the given object is set on
                    // the device.
                    MFSFeatures feat = (MFSFeatures) propertyValues.get(keyname);
                    if (feat == null)
                        dev.unsetFeatures();
                    else
                        dev.setFeatures(feat);
                } else if (keyname.equals(MFS_DEVICE_FKLIST)) {
                    // A complete MFSFunctionKeyList replaces the device's list. A plain List has
                    // its elements copied, in order, into the function keys of either the existing
                    // list or a newly created one. Any other value, including the bare Object
                    // placeholder from getPropertyValues, unsets the list.
                    MFSFunctionKeyList list = dev.getFunctionKeyList() != null ? dev
                            .getFunctionKeyList() : MFSFactory.eINSTANCE.createMFSFunctionKeyList();
                    Object fkList = propertyValues.get(keyname);
                    if (fkList != null && fkList instanceof MFSFunctionKeyList) {
                        MFSFunctionKeyList fkey = (MFSFunctionKeyList) fkList;
                        dev.unsetFunctionKeyList();
                        dev.setFunctionKeyList(fkey);
                    } else if (fkList != null && fkList instanceof List) {
                        List keys = (List) fkList;
                        list.getFunctionKeys().clear();
                        Iterator iter = keys.iterator();
                        while (iter.hasNext()) {
                            list.getFunctionKeys().add((MFSFunctionKey) iter.next());
                        }

                    } else
                        dev.unsetFunctionKeyList();
                } else if (keyname.equals(MFS_DEVICE_DFLD)) {
                    // An empty label clears the key list's device field and drops the whole list
                    // when it holds no keys. Otherwise a new device field carrying that label is
                    // attached, and the list is set on the device.
                    MFSFunctionKeyList list = dev.getFunctionKeyList() != null ? dev
                            .getFunctionKeyList() : MFSFactory.eINSTANCE.createMFSFunctionKeyList();
                    String dfld = (String) propertyValues.get(keyname);
                    if (dfld == null || dfld.equals(""))//$NON-NLS-1$
                    {
                        list.unsetDeviceField();
                        if (list.getFunctionKeys().size() == 0)
                            dev.unsetFunctionKeyList();
                    } else {

                        MFSDeviceField fld = MFSFactory.eINSTANCE.createMFSDeviceField();
                        fld.setLabel(dfld);
                        if (fld != null) {
                            list.setDeviceField(fld);
                            dev.setFunctionKeyList(list);
                        } else
                            list.unsetDeviceField();
                    }
                } else if (keyname.equals(MFS_DEVICE_SYSMSG)) {
                    // Empty text clears every system message entry. Otherwise the layout is
                    // searched for a device field with that name (case-insensitive), and a new one
                    // with that label is created only when none is found.
                    String sysmsg = (String) propertyValues.get(keyname);

                    if (sysmsg == null || sysmsg.equals(""))//$NON-NLS-1$
                        dev.getSystemMessage().clear();
                    else {
                        MFSDeviceField fld = getField(sysmsg);
                        if (fld == null) {
                            fld = MFSFactory.eINSTANCE.createMFSDeviceField();
                            fld.setLabel(sysmsg);
                        }
                        // The field goes to position 0 when the list is empty or when a different
                        // object is at the front; getSysMessage reads only element 0.
                        if (dev.getSystemMessage() != null && dev.getSystemMessage().size() == 0)
                            dev.getSystemMessage().add(0, fld);
                        if (dev.getSystemMessage() != null && dev.getSystemMessage().size() > 0
                                && dev.getSystemMessage().get(0) != fld)
                            dev.getSystemMessage().add(0, fld);

                    }
                } else if (keyname.equals(MFS_DEVICE_PEN)) {
                    // A new device field carrying the label is created on every apply; null or
                    // empty text unsets the pen.
                    String pen = (String) propertyValues.get(keyname);
                    if (pen == null || pen.equals(""))//$NON-NLS-1$
                        dev.unsetPen();
                    else {
                        MFSDeviceField fld = MFSFactory.eINSTANCE.createMFSDeviceField();
                        fld.setLabel(pen);
                        dev.setPen(fld);
                    }
                } else if (keyname.equals(MFS_DEVICE_CARD)) {
                    // Same pattern as pen: null or empty text unsets the card, and other text gets
                    // a newly created field with that label.
                    String card = (String) propertyValues.get(keyname);

                    if (card == null || card.equals(""))//$NON-NLS-1$
                        dev.unsetCard();
                    else {
                        MFSDeviceField fld = MFSFactory.eINSTANCE.createMFSDeviceField();
                        fld.setLabel(card);
                        dev.setCard(fld);
                    }
                } else if (keyname.equals(MFS_DEVICE_GROUP)) {
                    // A features object is attached to the device even when the group text is
                    // empty. Non-empty text is parsed as a decimal int, e.g. "3" sets group 3;
                    // otherwise the group is unset.
                    String group = (String) propertyValues.get(keyname);
                    MFSFeatures features = dev.getFeatures() != null ? dev.getFeatures()
                            : MFSFactory.eINSTANCE.createMFSFeatures();
                    dev.setFeatures(features);
                    if (dev.isSetFeatures() && dev.getFeatures() != null
                            && group != null
                            && !group.equals(""))//$NON-NLS-1$  
                        dev.getFeatures().setGroup(Integer.valueOf(group).intValue());
                    else if (dev.getFeatures() != null)
                        dev.getFeatures().unsetGroup();
                }
            }

            // One aggregated event carries the whole old snapshot and the submitted map, rather
            // than one event per key.
            firePropertyChange(oldValues, propertyValues);
        } else {
            // Only the first child status's message is shown; the dialog has no parent shell.
            MessageDialog.openError(
                    null,
                    "Validation error", //$NON-NLS-1$
                    results.getChildren()[0].getMessage());
        }
    }

    /**
     * Only a null result lets applyPropertyValues write changes. No status is added to this
     * MultiStatus, so it has no children and the method returns null.
     */
    public IStatus validateValues(Map values) {

        String pluginId = "com.ibm.etools.mfseditor"; //$NON-NLS-1$
        MultiStatus multiStatus;
        MFSDevice model = (MFSDevice) this.model;

        multiStatus = new MultiStatus(pluginId, IStatus.ERROR, "", null); //$NON-NLS-1$

        if (multiStatus.getChildren().length > 0) {
            return multiStatus;
        } else if (multiStatus.getChildren().length == 1) {
            return multiStatus.getChildren()[0];
        } else {
            return null;
        }
    }

    public int getPrintLines() {
        // Returns 0 when the device has no page format; otherwise it returns the page format's
        // print-lines value.
        int lines = 0;
        if (((MFSDevice) model).getPageFormat() != null)
            lines = ((MFSDevice) model).getPageFormat().getPrintLines();
        return lines;

    }

    /**
     * return line format for this device.
     */
    public String getLineFormat() {
        // Returns "" when there is no page format or when its line format matches none of the
        // three literals.
        String lfmt = ""; //$NON-NLS-1$
        if (((MFSDevice) model).getPageFormat() != null) {
            if (((MFSDevice) model).getPageFormat().getLineFormat() == MFSLineFormat.DEFINED_LITERAL)
                lfmt = "DEFN";//$NON-NLS-1$
            else if (((MFSDevice) model).getPageFormat().getLineFormat() == MFSLineFormat.FLOAT_LITERAL)
                lfmt = "FLOAT";//$NON-NLS-1$
            else if (((MFSDevice) model).getPageFormat().getLineFormat() == MFSLineFormat.SPACE_LITERAL)
                lfmt = "SPACE";//$NON-NLS-1$
        }
        return lfmt;
    }

    /**
     * return substitution.
     */
    public String getSubstitution() {
        MFSDevice dev = (MFSDevice) model;
        return dev.getSubstitution() != null ? dev.getSubstitution() : ""; //$NON-NLS-1$
    }

    /**
     * return device type.
     */
    public String getType() {
        MFSDevice dev = (MFSDevice) model;
        String type = dev.getType() != null ? dev.getType() : ""; //$NON-NLS-1$
        return type;
    }

    /**
     * return default system control area (DSCA).
     */
    public String getDSCA() {
        MFSDevice dev = (MFSDevice) model;
        return dev.getDefaultSystemControlArea() != null ? dev.getDefaultSystemControlArea() : ""; //$NON-NLS-1$
    }

    /**
     * return device system message.
     */
    public String getSysMessage() {
        MFSDevice dev = (MFSDevice) model;
        // Only the first system message entry is read; an empty list gives "".
        if (dev.getSystemMessage().size() > 0)
            return ((MFSDeviceField) dev.getSystemMessage().get(0)).getLabel();
        return ""; //$NON-NLS-1$
    }

    /**
     * return device card field name
     */
    public String getCard() {
        MFSDevice dev = (MFSDevice) model;
        return dev.getCard() != null ? dev.getCard().getLabel() : ""; //$NON-NLS-1$
    }

    /**
     * return device pen field name
     */
    public String getPen() {
        MFSDevice dev = (MFSDevice) model;
        // Unlike getCard, this also requires the pen feature to be marked as set.
        return dev.isSetPen() && dev.getPen() != null ? dev.getPen().getLabel() : ""; //$NON-NLS-1$
    }

    public String getPfKeyDevField() {
        MFSDevice dev = (MFSDevice) model;
        // Needs a key list whose device field is marked set and non-null; otherwise the result is
        // "".
        if (dev.getFunctionKeyList() != null
                && dev.getFunctionKeyList().isSetDeviceField()
                && dev.getFunctionKeyList().getDeviceField() != null)
            return dev.getFunctionKeyList().getDeviceField().getLabel();
        return ""; //$NON-NLS-1$
    }

    public Object[] getPfKeys() {
        MFSDevice dev = (MFSDevice) model;
        // Returns the function keys as a new array, or an empty array when no key list is set.
        if (dev.isSetFunctionKeyList() && dev.getFunctionKeyList() != null)
            return dev.getFunctionKeyList().getFunctionKeys().toArray();
        return new Object[0];
    }

    public MFSFeatures getFeatures() {
        MFSDevice dev = (MFSDevice) model;
        // With no features on the device, a new unattached MFSFeatures is returned, so changing it
        // does not reach the model unless it is passed back under the FEATURES key.
        return dev.getFeatures() != null ? dev.getFeatures() : MFSFactory.eINSTANCE
                .createMFSFeatures();

    }

    /**
     * Searches depth-first through division, device page, physical page and device field adapters,
     * using instanceof to skip other child types. The first field whose name matches ignoring case
     * wins; null means no match, and applyPropertyValues then creates a field.
     */
    private MFSDeviceField getField(String fldName) {
        Iterator ite = getChildren().iterator();
        while (ite.hasNext()) {
            Object child = ite.next();
            if (child instanceof MfsDivisionAdapter) {
                Iterator ite2 = ((MfsDivisionAdapter) child).getChildren().iterator();
                while (ite2.hasNext()) {
                    Object obj = ite2.next();
                    if (obj instanceof MfsDevicePageAdapter) {
                        MfsDevicePageAdapter adap = (MfsDevicePageAdapter) obj;
                        Iterator ite3 = adap.getChildren().iterator();
                        while (ite3.hasNext()) {
                            Object pp = ite3.next();
                            if (pp instanceof MfsPhysicalPageAdapter) {
                                MfsPhysicalPageAdapter ppage = (MfsPhysicalPageAdapter) pp;
                                Iterator ite4 = ppage.getChildren().iterator();
                                while (ite4.hasNext()) {
                                    Object fld = ite4.next();
                                    if (fld instanceof MfsDeviceFieldAdapter
                                            && ((MfsDeviceFieldAdapter) fld).getName()
                                                    .equalsIgnoreCase(fldName)) {
                                        return (MFSDeviceField) ((MfsDeviceFieldAdapter) fld)
                                                .getModel();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String[] getDeviceTypes() {
        // A new array is built on each call; of these types, only the three starting "3270P" keep
        // a width in applyPropertyValues.
        return new String[] { "3270", "3270,1", "3270,2", "3270-A1", "3270-A2", "3270-A3", //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ 
                "3270-A4", "3270-A7", "3270-A8", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "3270P", "3270P,1", "3270P,2" }; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
    }

    /**
     * returns the list of all the device field names in the device;
     */
    public List getDeviceFields() {
        // Walks the same four levels as getField but casts every child, so any child of another
        // type throws ClassCastException. Empty names are skipped and duplicate names are kept.
        List dfields = new ArrayList();
        Iterator it = getChildren().iterator();
        while (it.hasNext()) {
            MfsDivisionAdapter div = (MfsDivisionAdapter) it.next();
            Iterator it1 = div.getChildren().iterator();
            while (it1.hasNext()) {
                MfsDevicePageAdapter dpage = (MfsDevicePageAdapter) it1.next();
                Iterator it2 = dpage.getChildren().iterator();
                while (it2.hasNext()) {
                    MfsPhysicalPageAdapter ppage = (MfsPhysicalPageAdapter) it2.next();
                    Iterator it3 = ppage.getChildren().iterator();
                    while (it3.hasNext()) {
                        MfsDeviceFieldAdapter fld = (MfsDeviceFieldAdapter) it3.next();
                        if (!(fld.getName().equals("")))//$NON-NLS-1$
                            dfields.add(fld.getName());
                    }
                }
            }
        }
        return dfields;
    }

    /**
     * returns the list of all the device fields in the device;
     */
    public List<MfsDeviceFieldAdapter> getDFLDs() {
        // Same walk and cast rules as getDeviceFields, collecting the adapters themselves instead
        // of their names.
        List<MfsDeviceFieldAdapter> dfields = new ArrayList<MfsDeviceFieldAdapter>();
        Iterator it = getChildren().iterator();
        while (it.hasNext()) {
            MfsDivisionAdapter div = (MfsDivisionAdapter) it.next();
            Iterator it1 = div.getChildren().iterator();
            while (it1.hasNext()) {
                MfsDevicePageAdapter dpage = (MfsDevicePageAdapter) it1.next();
                Iterator it2 = dpage.getChildren().iterator();
                while (it2.hasNext()) {
                    MfsPhysicalPageAdapter ppage = (MfsPhysicalPageAdapter) it2.next();
                    Iterator it3 = ppage.getChildren().iterator();
                    while (it3.hasNext()) {
                        MfsDeviceFieldAdapter fld = (MfsDeviceFieldAdapter) it3.next();
                        if (!(fld.getName().equals("")))//$NON-NLS-1$
                            dfields.add(fld);
                    }
                }
            }
        }
        return dfields;
    }

    public List getFilterableItems() {
        // Adds one entry per division, each being that division's own list, so the result is
        // nested rather than flat.
        List filters = new ArrayList();
        Iterator it = getChildren().iterator();
        while (it.hasNext())
            filters.add(((MfsDivisionAdapter) it.next()).getFilterableItems());
        return filters;
    }

    public Dimension getDefaultDimension() {
        return DEFAULT_DIMENSION;
    }

    public Dimension[] getSupportedDimensions() {
        return SUPPORTED_DIMENSIONS;
    }

    public Object clone() throws CloneNotSupportedException {
        // The model is deep-copied with EcoreUtil.copy, so the clone edits its own device object.
        MFSDevice ppage = (MFSDevice) EcoreUtil.copy((EObject) model);
        MfsDeviceAdapter adapter = new MfsDeviceAdapter(ppage);
        // The factory is null while the cloned divisions are added, so addChild hands each of them
        // a null factory; only the device adapter gets the factory back at the end.
        adapter.setAdapterFactory(null);
        adapter.setEncoding(this.getEncoding());
        // The new adapter has no parent, so its getSize returns the size stored here; setSize also
        // dispatches a model event on the clone.
        adapter.setSize(getSize());

        List children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            MfsDivisionAdapter child = (MfsDivisionAdapter) ((MfsDivisionAdapter) children.get(i))
                    .clone();
            adapter.addChild(child);
        }
        adapter.setAdapterFactory(getAdapterFactory());
        return adapter;
    }

    /*
     * @see com.ibm.etools.mfseditor.adapters.MfsAdapter#getLabelName()
     */
    public String getLabelName() {
        // An empty name falls back to "DEV" plus the 1-based sibling position, and that fallback
        // needs a parent. A parent label "P" with this as second child gives "P_DEV2". Without a
        // parent, the cached filter id is returned, which needs a parent on its first computation.
        String name = getName();
        if (name.equals("")) //$NON-NLS-1$
        {
            int index = ((ITuiContainer) getParent()).getChildren().indexOf(this);
            name = new StringBuilder("DEV").append(++index).toString(); //$NON-NLS-1$
        }
        return getParent() != null ? getParent().getLabelName() + "_" + name : getFilterableItemId();//$NON-NLS-1$
    }
}
