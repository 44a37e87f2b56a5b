/*
 * Keeps a DdsLine's fixed-column data area and an EMF model object in step by registering as an
 * EMF adapter on both. Each mapped feature gets a FeatureEntry that pairs it with a column range
 * and a StringConvertor. addFeature chooses the entry type, runs a first sync in one direction and
 * stores the entry in _features. A line notification fans out to every entry, which refreshes its
 * model feature only when its own columns changed. A model notification goes to the one entry with
 * the matching feature ID, which rewrites its columns. Each sync detaches this adapter from the
 * notifier being written and re-attaches it only if it was attached, so a sync never echoes back
 * through notifyChanged.
 */
package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl;
import com.ibm.etools.iseries.dds.util.DecimalPositionOutOfBoundException;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

public class LineSynchronizer implements Adapter {
    public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006. All rights reserved.";

    /**
     * Shared by every instance and used only to report DecimalPositionOutOfBoundException as
     * compile errors when WARNING is loggable.
     */
    static Logger _logger = Logger.getLogger(LengthStringConvertor.class.getName());

    /**
     * The inner entries read _line and _modelObject directly, so both must be set before any entry
     * is built, as the constructor does.
     */
    protected DdsLine _line = null;
    protected EObject _modelObject = null;
    /**
     * Holds FeatureEntry objects in insertion order; lookups by feature ID return the first match,
     * so a feature added twice is served by its earlier entry.
     */
    protected Vector _features = null;
    protected Notifier _target = null;

    /**
     * Binds one model feature to the inclusive column range first()..second() of the line and
     * converts between the text in those columns and the feature value.
     */
    class FeatureEntry
    {
        protected EStructuralFeature _feature;
        protected Pair _pair;
        protected StringConvertor _convertor;

        /**
         * Sets the feature before any convertor is created, because EMFStringConvertor's
         * constructor reads getFeature() to find its EDataType.
         */
        protected void FEInit(EStructuralFeature feature, Pair pair)
        {
            _feature = feature;
            _pair = pair;
        }

        /**
         * Default entries trim the slice before parsing, so a slice of only blanks becomes an
         * empty string and the feature is unset.
         */
        FeatureEntry(EStructuralFeature feature, Pair pair)
        {
            FEInit(feature, pair);
            _convertor = new TrimCheckEMFConvertor();
        }
        FeatureEntry(EStructuralFeature feature, Pair pair, StringConvertor convertor)
        {
            FEInit(feature, pair);
            _convertor = convertor;
        }
        /**
         * Compares this entry's columns in the current and the old data area, so an edit elsewhere
         * on the line leaves the feature alone; for example, an entry on columns 5..10 ignores a
         * change at column 20.
         */
        public void updateModelObjectIfChanged(String oldDataArea) {
            if (!_line.getPaddedDataArea(_pair.first(), _pair.second()).equals(
                _line.getPaddedArea(oldDataArea, _pair.first(), _pair.second())))
                updateModelObject();
        }
        public void updateModelObject()
        {
            // Detaching first stops eSet/eUnset from reaching notifyChanged and writing the value
            // straight back into the line; remove reports whether the adapter was attached, so it
            // is re-added only in that case.
            boolean wasListening = _modelObject.eAdapters().remove(LineSynchronizer.this);
            Object newObj = _convertor.createFromString(getLineSubstring());
            // A null result from the convertor unsets the feature instead of storing null.
            if (newObj == null)
                _modelObject.eUnset(_feature);
            else
                _modelObject.eSet(_feature, newObj);
            if (wasListening)
                _modelObject.eAdapters().add(LineSynchronizer.this);
        }
        protected String getLineSubstring()
        {
            return _line.getPaddedDataArea(_pair.first(), _pair.second());
        }

        public void updateLine(Notification notification) throws DecimalPositionOutOfBoundException
        {
            updateLine((Object)notification.getNewValue());
        }

        public void updateLine(Object newValue) throws DecimalPositionOutOfBoundException
        {

            // Detached from the line so that writing the slice does not raise a line notification
            // that would parse the slice back into the model.
            boolean wasListening = _line.eAdapters().remove(LineSynchronizer.this);

            _line.setOneAreaInDataArea(_convertor.convertToString(newValue), _pair.first(), _pair.second(), true);

            if (wasListening)
                _line.eAdapters().add(LineSynchronizer.this);
        }

        /**
         * Returns a fresh convertor that does not trim, used for the text feature so its blanks
         * reach the EMF factory unchanged.
         */
        public EMFStringConvertor getEMFStringConvertor()
        {
            return new EMFStringConvertor();
        }

        /**
         * Parses and prints values through the EMF factory of the feature's own package; the
         * feature's type must be an EDataType or the cast fails.
         */
        private class EMFStringConvertor implements StringConvertor
        {
            EDataType _dataType;
            EFactory _fac;

            EMFStringConvertor()
            {
                _dataType = (EDataType) getFeature().getEType();
                EPackage ePackage = _dataType.getEPackage();
                _fac = ePackage.getEFactoryInstance();
            }
            public Object createFromString(String value)
            {
                // Empty text maps to null so updateModelObject unsets the feature, and null maps
                // back to empty text in convertToString.
                if ("".equals(value))
                {
                    return null;
                }
                return _fac.createFromString(_dataType, value);
            }
            public String convertToString(Object obj)
            {

                if (obj == null)
                {
                    return "";
                }
                return _fac.convertToString(_dataType, obj);
            }
        }

        private class TrimCheckEMFConvertor extends EMFStringConvertor
        {
            private TrimCheckEMFConvertor()
            {
                super();
            }
            public Object createFromString(String value)
            {
                // Trimming makes a blank slice such as three spaces map to null; value must not be
                // null.
                String trimmedValue = value.trim();
                return super.createFromString(trimmedValue);
            }
        }
        public StringConvertor getConvertor()
        {
            return _convertor;
        }
        public void setConvertor(StringConvertor convertor)
        {
            _convertor = convertor;
        }
        public EStructuralFeature getFeature()
        {
            return _feature;
        }

        public Pair getPair()
        {
            return _pair;
        }

        public void setPair(Pair pair)
        {
            _pair = pair;
        }

        /**
         * Equality depends only on the feature ID, not the column range, so Vector.remove in
         * removeFeature drops the first entry for the same feature.
         */
        public boolean equals(Object fe)
        {
            boolean isEqual = false;
            if (fe instanceof LineSynchronizer.FeatureEntry)
            {
                if (this.getFeature().getFeatureID() == ((FeatureEntry) fe).getFeature().getFeatureID())
                {
                    isEqual = true;
                }
            }
            return isEqual;
        }

        public String toString()
        {
            return new StringBuilder("FeatureEntry( ").append(getFeature().getName()).append(" @ ").append(getPair().toString()).append(")").toString();
        }

    }

    /**
     * Maps the decimal-position columns. The LengthStringConvertor width is the size of the range,
     * so columns 36..37 give width 2. Its DecimalsOverrideStatus is built from the field held in
     * _modelObject.
     */
    class FieldDecimalPositionFeatureEntry extends FeatureEntry
    {
        FieldDecimalPositionFeatureEntry(EStructuralFeature feature, Pair pair)
        {
            super(feature, pair,
            new LengthStringConvertor(pair.second() - pair.first() + 1, new DecimalsOverrideStatus((NamedField) _modelObject)));
        }

        public void updateModelObject()
        {
            boolean wasListening = _modelObject.eAdapters().remove(LineSynchronizer.this);
            // Get the decimal position from the line.
            String lineSubstring = getLineSubstring();
            Object newObj = _convertor.createFromString(lineSubstring);

            // Update the field.
            NamedField field = (NamedField) _modelObject;

            // newObj is passed even when null, as for a blank slice, rather than unsetting the
            // feature as the base class does.
            field.setDecimalPositionGenWithSynch((Length) newObj);

            // With a reference, a blank slice clears the decimals override and re-resolves so the
            // referenced value applies again; a non-blank slice marks the decimals as overridden.
            Reference reference = field.getReference();
            if (reference != null)
            {
                boolean setToBlank = lineSubstring.trim().length() == 0;
                reference.setOverrideDecimals(!setToBlank);
                reresolveReference(reference, setToBlank);
            }

            if (wasListening)
                _modelObject.eAdapters().add(LineSynchronizer.this);
        }

    }

    /*
     * For references. Re-resolves reference if any of the literal override
     * values are blank.
     */
    private void reresolveReference(Reference reference, boolean setToBlank)
    {
        // Nothing happens when the slice is non-blank or the field has no model; resolution uses
        // the model's own reference-resolving visitor.
        DdsModel model = ((NamedField) _modelObject).getModel();
        if (setToBlank && (model != null))
        {
            reference.resolve(model, model.getReferenceResolvingVisitor());
        }
    }

    /**
     * Maps the data-length columns with the same width rule as the decimal entry, so columns
     * 30..34 give width 5. Its DataLengthOverrideStatus is built from the field.
     */
    class FieldDataLengthFeatureEntry extends FeatureEntry
    {
        FieldDataLengthFeatureEntry(EStructuralFeature feature, Pair pair)
        {
            super(feature, pair,
            new LengthStringConvertor(pair.second() - pair.first() + 1, new DataLengthOverrideStatus((NamedField) _modelObject)));
        }

        public void updateModelObject()
        {

            // The base update detaches and re-attaches itself, so the reference flags below are
            // set after this adapter is attached to the field again.
            super.updateModelObject();

            Reference reference = ((NamedField) _modelObject).getReference();
            if (reference != null)
            {
                // A blank slice clears the length override and re-resolves the reference;
                // otherwise the length is marked as overridden.
                boolean setToBlank = getLineSubstring().trim().length() == 0;
                reference.setOverrideLength(!setToBlank);
                reresolveReference(reference, setToBlank);
            }
        }

    }

    class FieldDataTypeShiftCharFeatureEntry extends FeatureEntry
    {
        FieldDataTypeShiftCharFeatureEntry(EStructuralFeature feature, Pair pair)
        {
            super(feature, pair, new CharStringConvertor());
        }

        /**
         * @see com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer$FeatureEntry#updateModelObject()
         */
        public void updateModelObject()
        {
            boolean wasListening = _modelObject.eAdapters().remove(LineSynchronizer.this);

            NamedFieldImpl field = (NamedFieldImpl) _modelObject;

            String lineSubstring = getLineSubstring();
            // Only the first character of the slice is used, so the range must cover at least one
            // column; the three flags are fixed values.
            field.setDataTypeShiftChar(lineSubstring.charAt(0), true,
            true,
            false);

            Reference reference = field.getReference();
            if (reference != null)
            {
                // As for length and decimals, a blank type column clears the type override and
                // re-resolves, while any other character sets it.
                boolean setToBlank = lineSubstring.trim().length() == 0;
                reference.setOverrideType(!setToBlank);
                reresolveReference(reference, setToBlank);
            }

            if (wasListening)
                _modelObject.eAdapters().add(LineSynchronizer.this);

        }

        /**
         * @see com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer$FeatureEntry#updateLine(java.lang.Object)
         */
        public void updateLine(Object newValue) throws DecimalPositionOutOfBoundException
        {

            Reference ref = ((NamedField) _modelObject).getReference();
            // The line is written when there is no reference, when the reference is not in
            // RESOLVING_LITERAL status, or when it overrides the length; otherwise the new value
            // is dropped and the line is not touched.
            if (ref == null || ref.getStatus() != RefStatus.RESOLVING_LITERAL || ref.isOverrideLength())
            {
                super.updateLine(newValue);
                // Sync the reference override flag with the new value
                if (ref != null)
                {
                    // newValue must be a Character here; a space clears the type override and any
                    // other character sets it.
                    ref.setOverrideType(((Character) newValue).charValue() != ' ');
                }
            }

        }
    }

    /**
     * Serves both the negated and the index feature of a DisplaySizeCondition and picks its
     * behaviour from the feature name.
     */
    class DisplaySizeConditionFeatureEntry extends FeatureEntry
    {
        DisplaySizeConditionFeatureEntry(EStructuralFeature feature, Pair pair)
        {
            super(feature, pair);
        }

        public void updateModelObject()
        {
            boolean wasListening = _modelObject.eAdapters().remove(LineSynchronizer.this);
            String update = _line.getPaddedDataArea(_pair.first(), _pair.second());
            update = update.trim();

            if ("negated".equals(_feature.getName()))
            {
                // After trimming, any non-blank text sets negated to true and a blank slice sets
                // it to false.
                if (update.equals(""))
                {
                    ((DisplaySizeCondition) _modelObject).setNegated(false);
                }
                else
                {
                    ((DisplaySizeCondition) _modelObject).setNegated(true);
                }
            }
            else if ("index".equals(_feature.getName()))
            {
                // The index is set only when the trimmed text equals the file's primary or
                // secondary size name; with no file level or no match the index keeps its value.
                DspfFileLevel file = ((DisplaySizeCondition) _modelObject).getFileLevel();
                if (file != null)
                {
                    if (update.equals(file.getPrimaryDszName()))
                    {
                        ((DisplaySizeCondition) _modelObject).setIndex(file.getPrimaryDsz());
                    }
                    else if (update.equals(file.getSecondaryDszName()))
                    {
                        ((DisplaySizeCondition) _modelObject).setIndex(file.getSecondaryDsz());
                    }
                }
            }
            if (wasListening)
                _modelObject.eAdapters().add(LineSynchronizer.this);
        }
        public void updateLine(Notification notification) throws DecimalPositionOutOfBoundException
        {

            boolean wasListening = _line.eAdapters().remove(LineSynchronizer.this);
            // The notification's feature name picks the branch; any name other than negated or
            // index writes nothing.
            if (((EStructuralFeature) notification.getFeature()).getName().equals("negated"))
            {
                if (notification.getNewBooleanValue())
                {
                    _line.setOneAreaInDataArea("N", _pair.first(), _pair.second(), true);
                }
                else
                {
                    _line.setOneAreaInDataArea(" ", _pair.first(), _pair.second(), true);
                }

            }
            else if (((EStructuralFeature) notification.getFeature()).getName().equals("index"))
            {
                // Looks up the size name for the device named by the new value and pads it on the
                // right to 8 characters. It then passes the result through the entry's convertor
                // before writing it.
                String name = ((DisplaySizeCondition) _modelObject).getFileLevel().getDisplaySizeName(Device.get(notification.getNewStringValue()));
                PaddedStringBuffer buf = new PaddedStringBuffer(name);
                buf.padRight(' ', 8);
                _line.setOneAreaInDataArea(_convertor.convertToString(buf.toString()), _pair.first(), _pair.second(), true);
            }
            if (wasListening)
                _line.eAdapters().add(LineSynchronizer.this);
        }
    }

    /**
     * When addListeners is false nothing is attached, so the instance reacts only once a caller
     * adds it to the notifiers' adapter lists.
     */
    public LineSynchronizer(DdsLine newLine, EObject ds, boolean addListeners)
    {

        super();
        _line = newLine;
        _modelObject = ds;

        _features = new Vector(1);
        if (addListeners)
        {
            _line.eAdapters().add(this);
            _modelObject.eAdapters().add(this);
        }
    }

    public LineSynchronizer(DdsLine newLine, EObject ds)
    {

        this(newLine, ds, true);
    }

    public void notifyChanged(Notification notification)
    {

        // Touch notifications report no actual change and are ignored.
        if (!notification.isTouch())
        {
            if (notification.getNotifier() instanceof DdsLine)
            {
                // Only DdsLine notifications with feature ID 3 are acted on; each entry gets the
                // old data area to compare against its own columns.
                if (3 == notification.getFeatureID(DdsLine.class))
                { // Message must pertain to data area
                    Enumeration e = _features.elements();
                    while (e.hasMoreElements())
                        ((FeatureEntry) e.nextElement()).updateModelObjectIfChanged((String) notification.getOldValue());
                }
            }
            else
            {
                // Any other notifier is treated as the model object, and changes to features with
                // no entry are ignored.
                FeatureEntry featureChanged = getElementWithFeatureID(((EStructuralFeature) notification.getFeature()).getFeatureID());
                if (featureChanged != null)
                {
                    // Update line only if the feature changed is one we are
                    // mapping.
                    try
                    {
                        featureChanged.updateLine(notification);
                    }
                    catch (DecimalPositionOutOfBoundException e)
                    {
                        if (_logger.isLoggable(Level.WARNING))
                        {
                            // The source location starts at the entry's first column with second
                            // minus first as its extent, so range 36..37 gives 36 and 1; the error
                            // is only logged.
                            SourceLocation srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(_line, featureChanged.getPair().first(), featureChanged.getPair().second() -
                                featureChanged.getPair().first());
                            _logger.log(LoggingHelper.createCompileError(e.getMsgID(), e.getMessageData(), srcloc, (IDdsElement) _modelObject));
                        }
                    }
                }
            }
        }
    }
    /**
     * Linear scan that returns the first entry with the given feature ID, or null when none
     * matches.
     */
    protected FeatureEntry getElementWithFeatureID(int featureID)
    {

        FeatureEntry fe = null;
        Enumeration e = _features.elements();
        while (e.hasMoreElements())
        {
            fe = (FeatureEntry) e.nextElement();
            if (featureID == fe.getFeature().getFeatureID())
                break;
            fe = null;
        }
        return fe;
    }
    /**
     * Return the target of the adapter.
     * 
     * @return org.eclipse.emf.common.notify.Notifier
     */
    public Notifier getTarget()
    {
        return _target;
    }
    /**
     * This adapter sits on both the line and the model object and is re-added during syncs, and
     * EMF adapter lists call setTarget on add, so _target is whichever notifier set it last.
     */
    public void setTarget(Notifier newTarget)
    {
        _target = newTarget;
    }
    /**
     * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(Object)
     */
    public boolean isAdapterForType(Object type)
    {
        // Matches only when type is itself a LineSynchronizer instance, so a Class object passed
        // as type does not match.
        return type instanceof LineSynchronizer;
    }
    /**
     * start and end become the inclusive Pair of the new entry.
     */
    public void addFeature(EStructuralFeature feature, int start, int end)
    {

        FeatureEntry fe = getFeatureEntry(feature, start, end);
        // We always want to update the model object, not the line.
        setFeature(feature, fe, true);
    }
    /**
     * With bUpdateModel false, the model's current value is pushed into the line columns instead.
     */
    public void addFeature(EStructuralFeature feature, int start, int end, boolean bUpdateModel)
    {

        FeatureEntry fe = getFeatureEntry(feature, start, end);
        setFeature(feature, fe, bUpdateModel);
    }
    /**
     * The first sync runs before the entry is appended, so a notification raised during it finds
     * no entry. The entry is still appended when the line write throws and is logged.
     */
    protected void setFeature(EStructuralFeature feature, FeatureEntry fe, boolean bUpdateModel)
    {
        if (bUpdateModel)
        {
            fe.updateModelObject();
        }
        else
        {
            try
            {
                fe.updateLine((Object) _modelObject.eGet(feature));
            }
            catch (DecimalPositionOutOfBoundException e)
            {
                if (_logger.isLoggable(Level.WARNING))
                {
                    SourceLocation srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(_line, fe.getPair().first(), fe.getPair().second() - fe.getPair().first());
                    _logger.log(LoggingHelper.createCompileError(e.getMsgID(), e.getMessageData(), srcloc, (IDdsElement) _modelObject));
                }
            }

        }
        // Adding a feature that is already present appends a second entry, which lookups never
        // reach while the first one remains.
        _features.add(fe);
    }
    protected FeatureEntry getFeatureEntry(EStructuralFeature feature, int start, int end)
    {
        FeatureEntry fe;
        // Most features are matched by name, so any feature called text, dataLength and so on gets
        // the special handling whatever its class; select/omit type and row/column positions are
        // matched by identity.
        if ("text".equals(feature.getName()))
        {
            fe = new FeatureEntry(feature, new Pair(start, end));
            // Replaces the trimming default so text keeps its blanks when parsed.
            fe.setConvertor(fe.getEMFStringConvertor());
        }
        else if ("decimalPosition".equals(feature.getName()))
        {
            fe = new FieldDecimalPositionFeatureEntry(feature, new Pair(start, end));
        }
        else if ("dataLength".equals(feature.getName()))
        {
            fe = new FieldDataLengthFeatureEntry(feature, new Pair(start, end));
        }
        else if ("usage".equals(feature.getName()))
        {
            fe = new FeatureEntry(feature, new Pair(start, end), new FieldUsageStringConvertor());
        }
        else if ("dataTypeShiftChar".equals(feature.getName()))
        {
            fe = new FieldDataTypeShiftCharFeatureEntry(feature, new Pair(start, end));
        }
        else if ("referenceField".equals(feature.getName()))
        {
            // referenceField uses a BooleanStringConvertor built with the letter R.
            fe = new FeatureEntry(feature, new Pair(start, end), new BooleanStringConvertor("R"));
        }
        else if ("negated".equals(feature.getName()))
        {
            fe = new DisplaySizeConditionFeatureEntry(feature, new Pair(start, end));
        }
        else if ("index".equals(feature.getName()))
        {
            fe = new DisplaySizeConditionFeatureEntry(feature, new Pair(start, end));
        }
        else if (feature == DbPackage.eINSTANCE.getSelectOmit_Type())
        {
            fe = new FeatureEntry(feature, new Pair(start, end), new SelectOmitTypeStringConvertor());
        }
        else if (feature == DevPackage.eINSTANCE.getFieldPosition_SpecRow() || feature == DevPackage.eINSTANCE.getFieldPosition_SpecCol())
        {
            // Row and column numbers use a PadLeftStringConvertor of width 3.
            fe = new FeatureEntry(feature, new Pair(start, end), new PadLeftStringConvertor(3));
        }
        else
            fe = new FeatureEntry(feature, new Pair(start, end));

        return fe;
    }
    public void removeFeature(EStructuralFeature feature)
    {

        // A feature with no entry removes nothing: the lookup returns null and the vector never
        // holds a null entry.
        _features.remove(getElementWithFeatureID(feature.getFeatureID()));
    }

}
