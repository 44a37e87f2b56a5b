/*
 * Models the screen position of a display-file field. On top of the base position it adds three
 * things: the row shift from a record's FIXSLNO increment, the wrap of columns that run past a
 * device's width, and special source handling for the secondary display size. getResolvedPosition
 * returns either this object or a per-device WrappedPosition, an inner view that folds an
 * overflowing column into extra rows and sends every other call back to its target. When the
 * position's device is the file level's secondary DSZ, source generation, the first line and the
 * source maintainer are all narrowed to the single line this position owns. setLine and setDevice
 * rebuild the source maintainer because that choice depends on both the line and the device.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.LinesMaintainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;

public class DspfFieldPositionImpl extends FieldPositionImpl implements
                                               DspfFieldPosition
{

    public static final String copyright =
            " © Copyright IBM Corp 2004, 2007. All rights reserved."; //$NON-NLS-1$
    protected DspfFieldPositionImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // Identifies this object to EMF as a DspfFieldPosition, the metaclass against which the
        // reflective switches below resolve feature IDs.
        return DevPackage.eINSTANCE.getDspfFieldPosition();
    }

    public int getRowWithSlno()
    {
        // Adds the record's FIXSLNO increment to the stored row; applySlnoIncrement does the
        // arithmetic.
        return applySlnoIncrement(getRow());
    }

    public void setRowWithSlno(int row)
    {
        // Inverse of getRowWithSlno: with a FIXSLNO increment of 5, a requested row of 5 is stored
        // as 5 - 5 + 1 = 1. Relative rows are left unchanged, and so are positions with no
        // containing field.
        if (!isRelativeRow())
        {
            IDspfField f = (IDspfField) eContainer;
            if (f != null)
            {
                DspfRecord r = (DspfRecord) f.getParent();
                if (r != null && r.isFixedSlnoSpecified())
                {
                    setRow(row - r.getFixedSlnoIncrement() + 1);
                }
                else
                {
                    setRow(row);
                }
            }
        }
    }

    /**
     * @param row
     * @return easy access to row numbers with FIXSLNO increments applied.
     */
    protected int applySlnoIncrement(int row)
    {
        // The container is cast to IDspfField and its parent to DspfRecord, so this position must
        // sit in a display-file field whose parent is a display record. Without a field, a record
        // or a FIXSLNO, the row is returned as is.
        IDspfField f = (IDspfField) eContainer;
        if (f != null)
        {
            DspfRecord r = (DspfRecord) f.getParent();
            if (r != null && r.isFixedSlnoSpecified())
            {
                // Row 1 with an increment of 5 becomes 1 + 5 - 1 = 5, so the first row of the
                // record lands on the FIXSLNO line itself.
                return row + r.getFixedSlnoIncrement() - 1;
            }
        }

        return row;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A non-negative ID names a feature of this object, and feature 2 is the display size
        // condition, cleared through basicSetCondition(null). A negative ID means the container is
        // being removed, so the container reference is cleared instead.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 2:
                    return basicSetCondition(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // Feature IDs 0 to 4 map to inError, line, condition, specRow and specCol; any other
        // feature falls through to EMF's dynamic storage. inError is boxed because eGet returns
        // Object.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getLine();
            case 2:
                return getCondition();
            case 3:
                return getSpecRow();
            case 4:
                return getSpecCol();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        // Mirrors eGet. newValue is cast to the feature's type without a check, and a null for
        // feature 0 fails when unboxed.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1:
                setLine((DdsLine) newValue);
                return;
            case 2:
                setCondition((DisplaySizeCondition) newValue);
                return;
            case 3:
                setSpecRow((String) newValue);
                return;
            case 4:
                setSpecCol((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature)
    {
        // Resets each feature to its default: false, no line, no condition, an empty specRow, and
        // SPEC_COL_EDEFAULT for specCol. These defaults must match the comparisons in eIsSet, or
        // an unset feature would still report as set.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(false);
                return;
            case 1:
                setLine((DdsLine) null);
                return;
            case 2:
                setCondition((DisplaySizeCondition) null);
                return;
            case 3:
                setSpecRow(""); //$NON-NLS-1$
                return;
            case 4:
                setSpecCol(SPEC_COL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return inError;
            case 1:
                return line != null;
            case 2:
                return condition != null;
            case 3:
                // The left side of the conditional is never true, so specRow counts as set
                // whenever it differs from the empty string, including when it is null.
                return "" == null ? specRow != null : !"".equals(specRow); //$NON-NLS-1$ //$NON-NLS-2$
            case 4:
                return SPEC_COL_EDEFAULT == null ? specCol != null : !SPEC_COL_EDEFAULT.equals(specCol);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * View of a position on one device whose column exceeds that device's maximum; it answers row
     * and column as if the field wrapped onto following lines. As an inner class it calls the
     * enclosing position's getColForDevice and applySlnoIncrement, and that enclosing position is
     * the target when the wrapper comes from getWrappedPosition. Every other method, including
     * equals, hashCode and toString, forwards to the target, so the wrapper shares the target's
     * comparison and hashing.
     */
    public class WrappedPosition implements DspfFieldPosition
    {

        private DspfFieldPosition _target;
        private Device            _device;

        /**
         * Cached results of getCol and getRow. UNDEFINED (-1) marks a value not yet computed; once
         * computed, a value is kept for the life of the wrapper.
         */
        private int _col = UNDEFINED;
        private int _row = UNDEFINED;

        private static final int UNDEFINED = -1;

        public WrappedPosition(DspfFieldPosition target, Device device)
        {
            super();
            _target = target;
            _device = device;
        }

        DspfFieldPosition getTarget()
        {
            return _target;
        }

        public DdsLine getLineBefore()
        {
            return _target.getLineBefore();
        }

        public Object eInvoke(org.eclipse.emf.ecore.EOperation operation, org.eclipse.emf.common.util.EList<?> arguments) throws java.lang.reflect.InvocationTargetException
        {
            return _target.eInvoke(operation, arguments);
        }

        public int getCol()
        {
            if (_col == UNDEFINED)
            {
                // Only the remainder past whole device widths is kept: with a maximum column of 80
                // and a device column of 85, the column becomes 85 % 80 = 5.
                _col = getColForDevice(_device) % _device.getMaximumColumn();
            }
            return _col;
        }

        public int getRow()
        {
            if (_row == UNDEFINED)
            {
                // Each full device width in the column adds one row to the target's row: column 85
                // on an 80-column device adds 85 / 80 = 1, so row 10 becomes 11.
                _row = _target.getRow()
                        + (getColForDevice(_device) / _device.getMaximumColumn());
            }
            return _row;
        }

        public Device getDevice()
        {
            return _device;
        }

        public int getRowWithSlno()
        {
            // Adds the FIXSLNO increment to the wrapped row, not the target's row, so wrapped row
            // 11 with an increment of 5 gives 15.
            return applySlnoIncrement(getRow());
        }

        public void setRowWithSlno(int row)
        {
            // Writes go straight to the target; the cached _row, computed on first read, is not
            // recomputed here.
            _target.setRowWithSlno(row);
        }

        public EList eAdapters()
        {
            return _target.eAdapters();
        }

        public TreeIterator eAllContents()
        {
            return _target.eAllContents();
        }

        public EClass eClass()
        {
            return _target.eClass();
        }

        public EObject eContainer()
        {
            return _target.eContainer();
        }

        public EStructuralFeature eContainingFeature()
        {
            return _target.eContainingFeature();
        }

        public EReference eContainmentFeature()
        {
            return _target.eContainmentFeature();
        }

        public EList eContents()
        {
            return _target.eContents();
        }

        public EList eCrossReferences()
        {
            return _target.eCrossReferences();
        }

        public boolean eDeliver()
        {
            return _target.eDeliver();
        }

        public Object eGet(EStructuralFeature feature)
        {
            return _target.eGet(feature);
        }

        public Object eGet(EStructuralFeature feature, boolean resolve)
        {
            return _target.eGet(feature, resolve);
        }

        public boolean eIsProxy()
        {
            return _target.eIsProxy();
        }

        public boolean eIsSet(EStructuralFeature feature)
        {
            return _target.eIsSet(feature);
        }

        public void eNotify(Notification notification)
        {
            _target.eNotify(notification);
        }

        @Override
        public boolean equals(Object obj)
        {
            return _target.equals(obj);
        }

        public Resource eResource()
        {
            return _target.eResource();
        }

        public void eSet(EStructuralFeature feature, Object newValue)
        {
            _target.eSet(feature, newValue);
        }

        public void eSetDeliver(boolean deliver)
        {
            _target.eSetDeliver(deliver);
        }

        public void eUnset(EStructuralFeature feature)
        {
            _target.eUnset(feature);
        }

        public ISourceMaintainer getSourceMaintainer()
        {
            return _target.getSourceMaintainer();
        }

        public DdsStatement getClosestDdsStatement()
        {
            return _target.getClosestDdsStatement();
        }

        public DisplaySizeCondition getCondition()
        {
            return _target.getCondition();
        }

        public DdsLine getFirstLine()
        {
            return _target.getFirstLine();
        }

        public DdsLine getLastLine()
        {
            return _target.getLastLine();
        }

        public IPositionableField getParentField()
        {
            return _target.getParentField();
        }

        public DisplaySizeCondition getDisplaySizeCondition()
        {
            return _target.getDisplaySizeCondition();
        }

        public DdsLine getLine()
        {
            return _target.getLine();
        }

        public int getRelativeColumn()
        {
            return _target.getRelativeColumn();
        }

        @Override
        public int hashCode()
        {
            return _target.hashCode();
        }

        public boolean isRelativeColumn()
        {
            return _target.isRelativeColumn();
        }

        public boolean isRelativeRow()
        {
            return _target.isRelativeRow();
        }

        public void move(int deltaX, int deltaY)
        {
            _target.move(deltaX, deltaY);
        }

        public void removePositionForDevice(Device deviceToRemove,
                                            DeviceFileLevel fileLevel)
        {
            _target.removePositionForDevice(deviceToRemove, fileLevel);
        }

        public void setCol(int value)
        {
            _target.setCol(value);
        }

        public void setCondition(DisplaySizeCondition value)
        {
            _target.setCondition(value);
        }

        public void setDevice(Device value)
        {
            _target.setDevice(value);
        }

        public void setLine(DdsLine value)
        {
            _target.setLine(value);
        }

        public void setLine(DdsLine value, boolean addListeners)
        {
            _target.setLine(value, addListeners);
        }

        public void setRelativeColumn(int value)
        {
            _target.setRelativeColumn(value);
        }

        public void setRow(int value)
        {
            _target.setRow(value);
        }

        public String getSpecCol()
        {
            return _target.getSpecCol();
        }

        public String getSpecRow()
        {
            return _target.getSpecRow();
        }

        public void setSpecCol(String value)
        {
            _target.setSpecCol(value);
        }

        public void setSpecRow(String value)
        {
            _target.setSpecRow(value);
        }

        @Override
        public String toString()
        {
            return _target.toString();
        }


        public FieldPosition getResolvedPosition(Device device)
        {
            return _target.getResolvedPosition(device);
        }

        public boolean isInError()
        {
            return _target.isInError();
        }

        public void setInError(boolean value)
        {
            _target.setInError(value);
        }

        public IDdsElement getParent()
        {
            return _target.getParent();
        }

        public void setParent(IDdsElement parent)
        {
            _target.setParent(parent);
        }

        public IDdsElementWithSource getParentWithSource()
        {
            return _target.getParentWithSource();
        }

        public DdsModel getModel()
        {
            return _target.getModel();
        }

        public void createListeners()
        {
            _target.createListeners();
        }

        public void removeListeners()
        {
            _target.removeListeners();
        }

        public DdsLine generateSecondaryPositionLine(ISourceGenerationTarget target)
        {
            return _target.generateSecondaryPositionLine(target);
        }

        public void generateSource(ISourceGenerationTarget target)
        {
            _target.generateSource(target);
        }

        public void generateSource()
        {
            _target.generateSource();
        }

        public void removeFromSource(IDdsElement parent)
        {
            _target.removeFromSource(parent);
        }

        public List<EStructuralFeature> getChildFeaturesContainingSource()
        {
            return _target.getChildFeaturesContainingSource();
        }
    };

    /**
     * Wrappers created by getWrappedPosition, keyed by Device. The map is null until the first
     * device needs a wrapper, and after that each device reuses its single wrapper.
     */
    Map _wrappedPositions = null;

    /**
     * @see com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getResolvedPosition(com.ibm.etools.iseries.dds.dom.dev.Device)
     */
    public FieldPosition getResolvedPosition(Device device)
    {
        // Only a column strictly past the device's maximum is wrapped: with a maximum of 80,
        // column 80 returns this position and column 81 returns the device's WrappedPosition.
        if (getColForDevice(device) > device.getMaximumColumn())
        {
            return getWrappedPosition(device);
        }

        return this;
    }

    private FieldPosition getWrappedPosition(Device device)
    {
        // Created lazily, so positions that never overflow carry no map.
        if (_wrappedPositions == null)
        {
            _wrappedPositions = new HashMap();
        }

        WrappedPosition pos =
            (WrappedPosition) _wrappedPositions.get(device);
        if (pos == null)
        {
            // The wrapper keeps this position as its target and holds the requested device, which
            // sets the width its row and column are computed against.
            pos = new WrappedPosition(this, device);
            _wrappedPositions.put(device, pos);
        }
        return pos;
    }

    @Override
    public void generateSource(ISourceGenerationTarget generationTarget)
    {
        // If this is a secondary DSZ then we don't want to touch any other lines

        if (isSecondaryDsz())
        {
            generateSecondaryPositionLine(generationTarget);
        }
        else
        {
            super.generateSource(generationTarget);
        }
    }

    @Override
    public DdsLine getFirstLine()
    {
        // A secondary position owns only its own line, so that line is reported as its first line
        // in place of the base class's answer.
        if (isSecondaryDsz())
        {
            return getLine();
        }
        return super.getFirstLine();
    }

    private boolean isSecondaryDsz()
    {
        DspfFileLevel fileLevel = getFileLevel();
        if (fileLevel != null)
        {
            // A position is secondary when its device equals the secondary DSZ named at file
            // level. Without a model there is no file level, and the position is treated as
            // primary.
            return getDevice().equals(fileLevel.getSecondaryDsz());
        }
        return false;
    }

    public DspfFileLevel getFileLevel()
    {
        DdsModel model = getModel();
        if (model != null)
        {
            // The cast assumes the model belongs to a display file, whose file level is a
            // DspfFileLevel.
            return (DspfFileLevel) model.getFileLevel();
        }
        return null;
    }

    public DdsLine generateSecondaryPositionLine(ISourceGenerationTarget positionTarget)
    {
        //We only want to change this one line - add it at the end of the parent

        DdsLine ddsLine = positionTarget.addLineAtParentsEnd();
        // Making the new line current means super.generateSource writes the row and column into
        // it, not into the field's existing lines.
        positionTarget.setCurrentLine(ddsLine);
        super.generateSource(positionTarget);

        // The condition gets its own generation target pointed at the same line, so the DSZ
        // condition is written beside the position. The condition must be set, because it is used
        // without a null check.
        ISourceGenerationTarget conditionTarget =
            positionTarget.getGenerationTargetFor(getCondition());
        conditionTarget.setCurrentLine(ddsLine);
        getCondition().generateSource(conditionTarget);

        return ddsLine;
    }

    /**
     * Creates and initializes a new source maintainer for this position.
     */
    @Override
    public void initSourceMaintainer()
    {
        // A secondary position gets a maintainer whose first and last line are both its own line;
        // every other position uses the base class's maintainer.
        if (isSecondaryDsz())
        {  
            // For secondary DSZ lines, we don't
            // want any other lines with this position moved around.
            _source = new LinesMaintainer(this, getLine(), getLine());
        }
        else
        {
            super.initSourceMaintainer();
        }
    }

    /**
     * Sets the DDS line of this position and reinitializes its source maintainer.
     * @param newLine
     */
    @Override
    public void setLine(DdsLine newLine, boolean staySynchronized,
                        boolean bUpdateModel)
    {
        // The maintainer is rebuilt after the line changes because, for a secondary DSZ, it is
        // bound to the current line and would otherwise still span the old one.
        super.setLine(newLine, staySynchronized, bUpdateModel);
        initSourceMaintainer();
    }

    @Override
    public void removeFromSource(IDdsElement parent)
    {
        super.removeFromSource(parent);
        // Once the position is taken out of the source, its condition is detached from its line as
        // well, so neither keeps a source line.
        if (getCondition() != null)
        {
            getCondition().setLine(null);
        }
    }

    /**
     * @see com.ibm.etools.iseries.dds.dom.dev.FieldPosition#setDevice(com.ibm.etools.iseries.dds.dom.dev.Device)
     */
    @Override
    public void setDevice(Device value)
    {
        super.setDevice(value);
        // Whether the position counts as secondary depends on the device, so the maintainer is
        // rebuilt after the device changes; this step is skipped while the position has no parent.
        if (getParent() != null)
        {
            initSourceMaintainer();
        }

    }

    @Override
    public List<EStructuralFeature> getChildFeaturesContainingSource()
    {
        // Returns a new empty list on every call, so no child feature is reported as holding its
        // own source, and a caller that changes the list affects nothing here.
        return new ArrayList<EStructuralFeature>();
    }

}
