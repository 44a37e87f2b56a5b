package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.synch.WithinLineMaintainer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <p>
 * The implementation of a condition based on the primary or alternate display.
 * </p>
 */
public class DisplaySizeConditionImpl extends ConditionImpl implements
		DisplaySizeCondition {
	public static final String copyright = " \u00a9 Copyright Example Vendor 2004, 2006. All rights reserved.";

	/**
	 * The DdsLine in the source that is associated with this element
	 */
	protected DdsLine line = null;

	/**
	 * A null index is never stored; setIndex maps null back to this default, so eIsSet reports the
	 * index as set only when it differs from DSZ_BOTH_LITERAL.
	 */
	protected static final Device INDEX_EDEFAULT = Device.DSZ_BOTH_LITERAL;
	protected Device index = INDEX_EDEFAULT;

	protected static final boolean NEGATED_EDEFAULT = false;
	protected boolean negated = false;
	protected LineSynchronizer _lineSynch;

	/** Reference to a source maintainer, always maintain a single per element */
	private WithinLineMaintainer _source;

	/**
	 * Create a source maintainer and return it
	 */
	public ISourceMaintainer getSourceMaintainer() {
		if (_source == null) {
			// Created lazily and then reused, so every caller shares one maintainer; it spans
			// columns 6 to 10, the same span that getSourceLocation reports.
			_source = new WithinLineMaintainer(this, 6, 10);
		}
		return _source;
	}

	/**
	 * Constructs a DisplaySizeConditionImpl - initialize the default feature
	 * values and create required instances, if any
	 */
	protected DisplaySizeConditionImpl() {
		super();
	}

	/**
	 * Constructs a DisplaySizeConditionImpl with the specified display size
	 * 
	 * @param dsz -
	 *            the display size this condition refers to
	 */
	public DisplaySizeConditionImpl(Device dsz) {
		this();
		setIndex(dsz);
	}

	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getDisplaySizeCondition();
	}

	/**
	 * Returns the value of the '<em>Index</em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.iseries.dds.dom.dev.Device}.
	 * 
	 * @return the value of the '<em>Index</em>' attribute.
	 * @see com.ibm.etools.iseries.dds.dom.dev.Device
	 * @see #setIndex(com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public Device getIndex() {
		return index;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition#getIndex <em>Index</em>}' attribute.
	 * A null value resets the index to its default.
	 * @param newIndex the new value of the '<em>Index</em>' attribute.
	 * @see com.ibm.etools.iseries.dds.dom.dev.Device
	 * @see #getIndex()
	 */
	public void setIndex(Device newIndex) {
		Device oldIndex = index;
		// Null is replaced by the default before notifying, so listeners see DSZ_BOTH_LITERAL as
		// the new value and never null.
		index = newIndex == null ? INDEX_EDEFAULT : newIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIndex, index));
	}

	/**
	 * Returns the value of the '<em>Negated</em>' attribute.
	 * The default value is <code>"false"</code>.
	 * 
	 * @return the value of the '<em>Negated</em>' attribute.
	 * @see #setNegated(boolean)
	 */
	public boolean isNegated() {
		return negated;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition#isNegated <em>Negated</em>}' attribute.
	 * @param newNegated the new value of the '<em>Negated</em>' attribute.
	 * @see #isNegated()
	 */
	public void setNegated(boolean newNegated) {
		boolean oldNegated = negated;
		negated = newNegated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNegated, negated));
	}

	/**
	 * Generic internal helper
	 */
	public DdsLine getLine() {
		return line;
	}

	/**
	 * Generic internal helper - same as getLine
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.Condition#getFirstLine()
	 */
	public DdsLine getFirstLine() {
		return line;
	}

	/**
	 * Generic internal helper - same as getLine
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.Condition#getLastLine()
	 */
	public DdsLine getLastLine() {
		return line;
	}

	/**
	 * Sets the value of the line to the new DdsLine
	 */
	public void setLine(DdsLine newLine) {
		DdsLine oldLine = line;
		line = newLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLine, line));
	}

	/**
	 * Sets the value of the line to the new DdsLine and synchronizes the
	 * negated and index features with their columns on that line
	 */
	public void setLine(DdsLine newLine, boolean addListeners) {
		setLine(newLine);
		// Each call replaces the previous synchronizer without detaching it; negated lives in
		// column 7 and index in columns 8 to 15 of the condition area.
		_lineSynch = new LineSynchronizer(newLine, this, addListeners);
		_lineSynch.addFeature(
				DevPackage.eINSTANCE.getDisplaySizeCondition_Negated(),
				7, 7);
		_lineSynch.addFeature(
				DevPackage.eINSTANCE.getDisplaySizeCondition_Index(),
				8, 15);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers are feature IDs 0 to 3: inError, line, index and negated. They must
		// stay in step with the IDs used in the setters' notifications.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getLine();
		case 2:
			return getIndex();
		case 3:
			return isNegated() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setLine((DdsLine) newValue);
			return;
		case 2:
			setIndex((Device) newValue);
			return;
		case 3:
			setNegated(((Boolean) newValue).booleanValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(false);
			return;
		case 1:
			setLine((DdsLine) null);
			return;
		case 2:
			setIndex(INDEX_EDEFAULT);
			return;
		case 3:
			setNegated(NEGATED_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return inError != false;
		case 1:
			return line != null;
		case 2:
			// Identity comparison is enough because Device values are enumeration literals.
			return index != INDEX_EDEFAULT;
		case 3:
			return negated != NEGATED_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Returns the display file level that holds the display size names, found
	 * either through the containing keyword's model or through the record
	 * containing the field of the containing field position. Returns null if
	 * there is none.
	 */
	public DspfFileLevel getFileLevel() {
		DspfFileLevel fileLevel = null;
		DdsModel model = null;
		FileLevel superFileLevel = null;
		// A condition owned by a keyword reaches its file level through the keyword's model; one
		// owned by a field position climbs field, record, then file level. Any other container, or
		// a break in either chain, yields null.
		if (eContainer != null && eContainer instanceof Keyword) {
			model = ((Keyword) eContainer).getModel();
			if (model != null) {
				superFileLevel = model.getFileLevel();
				if (superFileLevel instanceof DspfFileLevel) {
					fileLevel = (DspfFileLevel) superFileLevel;
				}
			}
		} else if (eContainer != null && eContainer instanceof FieldPosition) {
			EObject parent = ((FieldPosition) eContainer).getParentField();
			if (parent instanceof IDspfField) {
				parent = ((IDspfField) parent).eContainer();
				if (parent instanceof DspfRecord) {
					parent = ((DspfRecord) parent).eContainer();
					if (parent instanceof DspfFileLevel) {
						fileLevel = (DspfFileLevel) parent;
					}
				}
			}
		}
		return fileLevel;
	}

	/**
	 * Return the name that should be written into the DDS source for this
	 * reference.
	 */
	public String getDisplaySizeName(DspfFileLevel fileLevel) {
		String name = "";
		if (fileLevel != null) {
			name = fileLevel.getDisplaySizeName(index);
		} else {
			// 'nice' formatting if no file level
			switch (index.getValue()) {
			case 0:
				name = "*DS3";
				break;
			case 1:
				name = "*DS4";
				break;
			default:
				name = ""; // nothing if both
				break;
			}
		}
		return name;
	}

	public String toString() {
		return toDdsString(null);
	}

	/**
	 * Return the name that should be written into the DDS source for this
	 * object, prefixed with "N" when negated or a blank otherwise.
	 */
	public String toDdsString(DspfFileLevel fileLevel) {
		// The first character is the negation column: "N" when negated, a blank otherwise. For
		// example, a negated index 0 with no file level gives "N*DS3".
		if (negated) {
			return "N" + getDisplaySizeName(fileLevel); //$NON-NLS-1$
		}
		return " " + getDisplaySizeName(fileLevel); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.dev.Condition#isSatisfiedBy(com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord)
	 */
	public boolean isSatisfiedBy(WrittenRecord writeContext) {
		return isSatisfiedBy(writeContext.getGroup().getCurrentDevice());
	}

	/**
	 * Whether this condition is completely satisfied by the given device. Set
	 * "negated" items to be positive assertions.
	 */
	public boolean isSatisfiedBy(Device selectedDsz) {
		Device toMatch = null;
		if (negated) {
			toMatch = getIndex().getOppositeDisplaySize();
		} else {
			toMatch = getIndex();
		}

		// if matching both and the selected dsz is specific, match
		boolean matches = (toMatch == selectedDsz)
				|| ((selectedDsz != null)
						&& (getIndex() == Device.DSZ_BOTH_LITERAL) && selectedDsz
						.isSpecificDisplaySize());
		return matches;
	}

	/**
	 * Test whether this is satisfied only by the given device
	 */
	public boolean isExclusivelySatisfiedBy(Device deviceToMatch, DeviceFileLevel dFileLevel) {
		// Unlike isSatisfiedBy, negation is ignored here. A condition on both sizes counts as
		// exclusive only when the file declares just a primary size and that size is the device.
		boolean matches = (getIndex() == deviceToMatch)
				|| ((getIndex() == Device.DSZ_BOTH_LITERAL) && matchesOnlyValidDisplaySize(
						deviceToMatch, dFileLevel));
		return matches;
	}

	/**
	 * Helper to check whether this display size condition matches only a valid
	 * display size. If a secondary DSZ is specified, then this is false.
	 * Otherwise the primary must match.
	 */
	private boolean matchesOnlyValidDisplaySize(Device deviceToMatch, DeviceFileLevel dFileLevel) {
		// The cast assumes any non-null device file level here is a display file level; anything
		// else throws ClassCastException.
		DspfFileLevel dspfFileLevel = (DspfFileLevel) dFileLevel;
		if (dspfFileLevel != null) {
			if (dspfFileLevel.isSecondaryDszSpecified()) {
				return false;
			} else {
				return dspfFileLevel.getPrimaryDsz() == deviceToMatch;
			}
		} else {
			return false;
		}
	}

	/**
	 * Check whether the condition is partially satisfied by the given device:
	 * the condition covers both display sizes and the device is a specific
	 * display size.
	 */
	public boolean isPartiallySatisfiedBy(Device device) {
		// A null device throws NullPointerException unless the index is something other than both
		// sizes.
		return ((getIndex() == Device.DSZ_BOTH_LITERAL) && device
				.isSpecificDisplaySize());
	}

	/**
	 * Reduce the condition to the display size opposite to the given one.
	 * For instance, if the device to remove is DSZ_ALTERNATE, then the
	 * condition would reduce to DSZ_PRIMARY only.
	 */
	public void removeDevice(Device deviceToRemove) {
		// This replaces the index outright, without considering the current index or the negation.
		setIndex(deviceToRemove.getOppositeDisplaySize());
	}

	/**
	 * Start listening for source changes
	 */
	public void createListeners() {
		getSourceMaintainer().startListening();
	}

	/**
	 * Stop listening for source changes and drop the source maintainer.
	 */
	public void removeListeners() {
		// This throws NullPointerException unless createListeners or getSourceMaintainer has run
		// since the last removal.
		_source.stopListening();
		_source = null;
	}

	/**
	 * Remove this condition from the source through its source maintainer.
	 */
	public void removeFromSource(IDdsElement owner) {
		// The owner argument is unused. This needs an existing maintainer, or it throws
		// NullPointerException.
		_source.removeSource();
	}

	/**
	 * This method is called to generate DDS source from the DOM. It's the
	 * responsibility of the DOM object to actually make any needed changes to
	 * the source line it creates.
	 * 
	 * @param generateTarget
	 *            the target
	 */
	public void generateSource(ISourceGenerationTarget generateTarget) {
		// Set the DisplaySizeCondition as a whole
		DdsLine ddsLine = generateTarget.getCurrentLine();
		// The extra leading blank comes before the negation character from toDdsString, so the
		// text begins one column before the negation flag.
		ddsLine.setConditionArea(" " + toDdsString(getFileLevel())); //$NON-NLS-1$
		generateTarget.setDefiningLine(ddsLine);
	}

	/**
	 * Overridden to compare this against another display size condition, based
	 * on index and negated fields only.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (!(o instanceof DisplaySizeConditionImpl)) {
			return false;
		}

		DisplaySizeConditionImpl that = (DisplaySizeConditionImpl) o;
		// Equality ignores the line and the error state. hashCode is not overridden, so equal
		// conditions may still hash differently.
		if (index.equals(that.index) && negated == that.negated) {
			return true;
		}
		return false;
	}

	public void initializeSourceReferences()
	{
		return;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getSourceLocation()
	 */
	public SourceLocation getSourceLocation() {
		// The column span must match the one given to the WithinLineMaintainer in
		// getSourceMaintainer.
		return DomPackage.eINSTANCE.getDomFactory().createSourceLocation(
				getLine(), 6, 10);
	}

	/**
	 * @return - the list of the only child features that contribute to the source
	 * generation.  Order is not important.
	 * In this case, no child elements are involved in the source generation.
	 * An empty list is returned
	 */
	public List<EStructuralFeature> getChildFeaturesContainingSource()
	{
		// A new mutable list is returned on each call, so a caller may change it freely.
		return new ArrayList<EStructuralFeature>();
	}
}
