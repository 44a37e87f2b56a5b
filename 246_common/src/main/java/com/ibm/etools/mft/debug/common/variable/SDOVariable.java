/*
 * Represents one attribute or element of an SDO as an Eclipse debug variable, holding its name,
 * stack frame, SDO Property, DebugVariable, parent link and an SDOValue. A table built on first
 * use maps primitive and wrapper classes, plus String, BigDecimal and BigInteger, to the class
 * used to hold them, so callers can test whether a property's type is supported. Local object
 * values pass through setFLocalObjectValue, which writes a changed value into the SDOValue and
 * raises a change flag. So setValue(IValue) must attach the SDOValue before a local value is
 * replaced.
 */
package com.ibm.etools.mft.debug.common.variable;

import com.ibm.etools.mft.debug.common.core.WBIDebugElement;
import com.ibm.wbi.debug.messages.DebugVariable;

import commonj.sdo.Property;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * This class represents variable within a SDO object, which is responsible for holding value reference
 * of an attribute/element within a SDO
 */
public class SDOVariable extends WBIDebugElement implements IVariable {

    /**
     * Keyed by class, whether primitive or wrapper, and filled lazily by getSupportedClasses, so
     * read it only through that method.
     */
    private HashMap fSupportedClass = new HashMap();

    /**
     * Guards the one-time fill of the table; once true, the table is returned as is.
     */
    private boolean supportClassInit = false;

    private IStackFrame fStackFrame;

    /**
     * Set only by setValue(IValue); setFLocalObjectValue writes into it when the local value
     * changes.
     */
    private SDOValue fValue;

    private String fName;

    private String fReferenceType;

    private DebugVariable fDebugVariable;

    /**
     * Refers to this object itself for a root variable, so code walking up the parents stops when
     * a variable's parent equals the variable.
     */
    private SDOVariable fParentVariable;

    /**
     * Tracked for changes by its setter, unlike fGlobalObjectValue.
     */
    private Object fLocalObjectValue;

    private Object fGlobalObjectValue;

    private Property fProperty;

    /**
     * Raised by setFLocalObjectValue when a stored local value is replaced by a different one.
     */
    private boolean fValueChanged;

    /**
     * Creates a variable; a variable without a parent is its own parent.
     */
    public SDOVariable(SDOVariable parent, IStackFrame stackFrame, String name, String referenceType, Property property,
            DebugVariable debugVariable) {
        super(null);
        fStackFrame = stackFrame;
        fName = name;
        fReferenceType = referenceType;
        fProperty = property;
        fDebugVariable = debugVariable;
        // A null parent makes this variable the root; see fParentVariable.
        if (parent == null) {
            fParentVariable = this;
        } else {
            fParentVariable = parent;
        }
    }

    /**
     * Gets the supported class for the property value
     * 
     * @return the map of supported class
     */
    public HashMap getSupportedClasses() {
        // Builds the table on the first call only; later calls return the same map.
        if (!supportClassInit) {
            fSupportedClass.put(Byte.class, Byte.class);
            // Primitive TYPE keys map to their wrapper, so int.class and Integer.class both give
            // Integer.class.
            fSupportedClass.put(Byte.TYPE, Byte.class);

            fSupportedClass.put(Character.class, Character.class);
            fSupportedClass.put(Character.TYPE, Character.class);

            fSupportedClass.put(Boolean.class, Boolean.class);
            fSupportedClass.put(Boolean.TYPE, Boolean.class);

            fSupportedClass.put(Float.class, Float.class);
            fSupportedClass.put(Float.TYPE, Float.class);

            fSupportedClass.put(Double.class, Double.class);
            fSupportedClass.put(Double.TYPE, Double.class);

            fSupportedClass.put(Integer.class, Integer.class);
            fSupportedClass.put(Integer.TYPE, Integer.class);

            fSupportedClass.put(Long.class, Long.class);
            fSupportedClass.put(Long.TYPE, Long.class);

            fSupportedClass.put(Short.class, Short.class);
            fSupportedClass.put(Short.TYPE, Short.class);

            // These non-primitive types map to themselves.
            fSupportedClass.put(String.class, String.class);
            fSupportedClass.put(BigDecimal.class, BigDecimal.class);
            fSupportedClass.put(BigInteger.class, BigInteger.class);

            supportClassInit = true;
        }
        return fSupportedClass;
    }

    /**
     * Checks whether is the supported class of the property value
     * 
     * @return <code>true</code> if it is the supported class; <code>false</code> otherwise
     */
    public boolean isSupportedClassType(Class typeName) {
        // Example: short.class is a key and gives true, while Object.class gives false.
        return getSupportedClasses().containsKey(typeName);
    }

    /**
     * If it is the supported class, returns the class it maps to.
     * 
     * @return the mapped class, or <code>null</code> if it is not a supported class
     */
    public Class getSupportRealClassType(Class typeName) {
        // get returns null for a class not in the table, and null fails instanceof, so unsupported
        // classes take the null branch; for example, char.class yields Character.class and
        // Object.class yields null.
        if (getSupportedClasses().get(typeName) instanceof Class) {
            return (Class) getSupportedClasses().get(typeName);
        } else {
            return null;
        }
    }

    /**
     * @see IVariable#getValue()
     */
    public IValue getValue() throws DebugException {
        return fValue;
    }

    /**
     * @see IVariable#getName()
     */
    public String getName() throws DebugException {
        return fName;
    }

    /**
     * @see IVariable#getReferenceTypeName()
     */
    public String getReferenceTypeName() throws DebugException {
        return null;
    }

    /**
     * @see IVariable#hasValueChanged()
     */
    public boolean hasValueChanged() throws DebugException {
        return false;
    }

    /**
     * @see IDebugElement#getModelIdentifier()
     */
    public String getModelIdentifier() {
        // Takes the model identifier from the owning stack frame; with no frame the result is
        // null.
        return (fStackFrame != null) ? fStackFrame.getModelIdentifier() : null;
    }

    /**
     * @see IDebugElement#getDebugTarget()
     */
    public IDebugTarget getDebugTarget() {
        return null;
    }

    /**
     * @see IDebugElement#getLaunch()
     */
    public ILaunch getLaunch() {
        return null;
    }

    /**
     * @see IVariable#setValue(String)
     */
    public void setValue(String expression) throws DebugException {

    }

    /**
     * @see IVariable#setValue(IValue)
     */
    public void setValue(IValue value) throws DebugException {
        // Anything other than an SDOValue, null included, is ignored and the current value kept.
        if (value instanceof SDOValue) {
            fValue = (SDOValue) value;
        }
    }

    /**
     * @see IVariable#supportsValueModification()
     */
    public boolean supportsValueModification() {
        return false;
    }

    /**
     * @see IVariable#verifyValue(String)
     */
    public boolean verifyValue(String expression) throws DebugException {
        return false;
    }

    /**
     * @see IVariable#verifyValue(IValue)
     */
    public boolean verifyValue(IValue value) throws DebugException {
        return false;
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

    public IStackFrame getFStackFrame() {
        return fStackFrame;
    }

    public void setFStackFrame(IStackFrame stackFrame) {
        fStackFrame = stackFrame;
    }

    public String getFReferenceType() {
        return fReferenceType;
    }

    public void setFReferenceType(String referenceType) {
        fReferenceType = referenceType;
    }

    public SDOVariable getFParentVariable() {
        return fParentVariable;
    }

    public void setFParentVariable(SDOVariable parentVariable) {
        fParentVariable = parentVariable;
    }

    public Object getFLocalObjectValue() {
        return fLocalObjectValue;
    }

    public void setFLocalObjectValue(Object localObjectValue) {
        // The first non-null value is only stored, without touching fValue or the change flag.
        if (fLocalObjectValue == null) {
            fLocalObjectValue = localObjectValue;
        } else {
            // Example: storing 5 and then 5 again does nothing; storing 7 next differs, so 7 is
            // stored, written into fValue and the change flag set. fValue must be non-null by
            // then. A later null also differs, is pushed into fValue, and leaves the field empty,
            // so the next call takes the first branch again.
            if (!fLocalObjectValue.equals(localObjectValue)) {
                fLocalObjectValue = localObjectValue;
                fValue.setFValue(localObjectValue);
                fValueChanged = true;
            }
        }
    }

    public Property getFProperty() {
        return fProperty;
    }

    public void setFProperty(Property property) {
        fProperty = property;
    }

    public DebugVariable getFDebugVariable() {
        return fDebugVariable;
    }

    public void setFDebugVariable(DebugVariable debugVariable) {
        fDebugVariable = debugVariable;
    }

    public Object getFGlobalObjectValue() {
        return fGlobalObjectValue;
    }

    public void setFGlobalObjectValue(Object globalObjectValue) {
        // Stored with no comparison or change tracking.
        fGlobalObjectValue = globalObjectValue;
    }

    static public interface ReferenceTypes {
        /**
         * Interface fields are implicitly public, static and final, so these match PARTNER's
         * explicit modifiers.
         */
        static String VARIABLE = "SDO"; //$NON-NLS-1$
        static String CORRELATION = "CORRELATION_INFO"; //$NON-NLS-1$
        public static final String PARTNER = "PARTNER"; //$NON-NLS-1$
    }

    /**
     * Legal notice text, kept as a public constant.
     */
    static public final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n" //$NON-NLS-1$
            + "5724-I66\n" + "(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$ 
}
