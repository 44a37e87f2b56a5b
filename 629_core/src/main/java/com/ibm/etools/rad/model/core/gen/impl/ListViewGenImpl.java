/*
 * Holds the six single-valued features of a list view model object: line count, page size, header
 * and cell colors, a selection-type enumeration literal and a layout string. Each feature is kept
 * as a value field paired with a boolean set flag. Getters return the field only while its flag is
 * set and otherwise fall back to the default stored on the feature's metadata. Typed setters hand
 * the current field to inherited refSetValueFor* helpers, while refBasicSetValue and
 * refBasicUnsetValue write fields and flags directly and return a notification. The reflective
 * ref* methods route by feature id to these typed members.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.gen.ListViewGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.DataViewImpl;

public abstract class ListViewGenImpl extends DataViewImpl implements ListViewGen, DataView {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";

/**
 * Each value field is meaningful only while its set flag is true. The flag lets an explicitly
 * stored null be told apart from an unset feature, because unsetting also resets the field to
 * null.
 */
protected Integer nbLines = null;
protected Integer pageSize = null;
protected RGBValue headerColor = null;
protected RGBValue cellColor = null;
protected EEnumLiteral selectionType = null;
protected String layout = null;
// for special sets of single-valued features
protected boolean setNbLines = false;
protected boolean setPageSize = false;
protected boolean setHeaderColor = false;
protected boolean setCellColor = false;
protected boolean setSelectionType = false;
protected boolean setLayout = false;
	/**
	 * Construction is left to subclasses, which must then call initInstance so the object is bound
	 * to its metaobject.
	 */
	protected ListViewGenImpl() {
		super();
	}

	/**
	 * Sets the ListView metaobject first, then initializes the delegates, and returns this so
	 * creation can be chained.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassListView());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassListView() {
		return ePackageModel().getListView();
	}
	
	/**
	 * Looks the package up in the registry under "core.xmi" on every call. No reference is cached,
	 * so every feature accessor in this class repeats the lookup.
	 */
	public ModelPackage ePackageModel(){
		return(ModelPackage)RefRegister.getPackage("core.xmi");
	}
/**
 * When the flag is set, the stored field is returned even if it is null. Otherwise the result is
 * the feature's metadata default, which may itself be null.
 */
public Integer getNbLines() {
		if (setNbLines) 
			return nbLines;
		else
			return (Integer)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_NbLines()).refGetDefaultValue();
	}
	/**
	 * Maps a null result to 0, so an unset feature without a default reads the same as an explicit
	 * 0. Use isSetNbLines to tell the two apart.
	 */
	public int getValueNbLines() {
		Integer wrapperNbLines  = getNbLines();
		return wrapperNbLines != null ? wrapperNbLines.intValue() : 0;
	}
	/**
	 * Passes the current field as the old value to the inherited simple-feature helper, which
	 * performs the store.
	 */
	public void setNbLines(Integer newValue) {
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getListView_NbLines(), this.nbLines, newValue);
	}
	public void setNbLines(int newValue) {
		setNbLines(new Integer(newValue));
	}
	/**
	 * refBasicUnsetValue clears the field and the flag. The notification it returns, whose new
	 * value is the feature default, is then passed to notify.
	 */
	public void unsetNbLines() {
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getListView_NbLines()));
	}
	public boolean isSetNbLines() {
		return setNbLines;
	}
public Integer getPageSize() {
		if (setPageSize) 
			return pageSize;
		else
			return (Integer)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_PageSize()).refGetDefaultValue();
	}
	public int getValuePageSize() {
		Integer wrapperPageSize  = getPageSize();
		return wrapperPageSize != null ? wrapperPageSize.intValue() : 0;
	}
	public void setPageSize(Integer newValue) {
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getListView_PageSize(), this.pageSize, newValue);
	}
	/**
	 * Boxes the primitive and takes the same path as the Integer overload.
	 */
	public void setPageSize(int newValue) {
		setPageSize(new Integer(newValue));
	}
	public void unsetPageSize() {
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getListView_PageSize()));
	}
	public boolean isSetPageSize() {
		return setPageSize;
	}
/**
 * While the feature is set and non-null, the stored object is resolved as a proxy relative to this
 * object, and the result replaces the field. If resolution yields null, the flag is cleared so
 * later calls return the default. Any exception returns null, including the ClassCastException
 * raised when the stored object is not an InternalProxy.
 */
public RGBValue getHeaderColor() {
		try {
				if (setHeaderColor) {
					if (headerColor == null) 
						return null;
					headerColor = (RGBValue)((InternalProxy)headerColor).resolve(this);
					if (headerColor == null)
						setHeaderColor = false;
					return headerColor;
				} else
					return (RGBValue)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_HeaderColor()).refGetDefaultValue();
		} catch (Exception ex) {
			return null;
		}
			
	}
	public void setHeaderColor(RGBValue newValue) {
		refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getListView_HeaderColor(), this.headerColor, newValue);
	}
	/**
	 * When a color object is held, the unset is done by detaching that object from its container
	 * and notifying the result. Only when the field is null does it go through refBasicUnsetValue.
	 */
	public void unsetHeaderColor() {
		if (headerColor != null)
			notify(((Internals) headerColor).refSetContainer(null, null));
		else
			notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getListView_HeaderColor()));
	}
	public boolean isSetHeaderColor() {
		return setHeaderColor;
	}
/**
 * Works like getHeaderColor: resolve and cache while set, clear the flag when resolution yields
 * null, and return null on any exception.
 */
public RGBValue getCellColor() {
		try {
				if (setCellColor) {
					if (cellColor == null) 
						return null;
					cellColor = (RGBValue)((InternalProxy)cellColor).resolve(this);
					if (cellColor == null)
						setCellColor = false;
					return cellColor;
				} else
					return (RGBValue)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_CellColor()).refGetDefaultValue();
		} catch (Exception ex) {
			return null;
		}
			
	}
	public void setCellColor(RGBValue newValue) {
		refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getListView_CellColor(), this.cellColor, newValue);
	}
	/**
	 * Like unsetHeaderColor, a held object is detached from its container rather than cleared
	 * through refBasicUnsetValue.
	 */
	public void unsetCellColor() {
		if (cellColor != null)
			notify(((Internals) cellColor).refSetContainer(null, null));
		else
			notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getListView_CellColor()));
	}
	public boolean isSetCellColor() {
		return setCellColor;
	}
/**
 * The raw literal while set, otherwise the metadata default. The Integer, int and String views
 * below all derive from this.
 */
public EEnumLiteral getLiteralSelectionType() {
		if (setSelectionType) 
			return selectionType;
		else
			return (EEnumLiteral)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_SelectionType()).refGetDefaultValue();
	}
	/**
	 * Boxes the literal's integer value and returns null when there is no literal, whether unset
	 * or with no default.
	 */
	public Integer getSelectionType() {
		RefEnumLiteral literal  = getLiteralSelectionType();
		if (literal != null) {
			return new Integer(literal.intValue());
		}
		return null;
	}
	/**
	 * Returns 0 when there is no literal, which cannot be told apart from a literal whose value is
	 * 0.
	 */
	public int getValueSelectionType() {
		RefEnumLiteral literal  = getLiteralSelectionType();
		if (literal != null) {
			return literal.intValue();
		}
		return 0;
	}
	/**
	 * Returns the literal's toString form, or null when there is no literal.
	 */
	public String getStringSelectionType() {
		RefEnumLiteral literal  = getLiteralSelectionType();
		if (literal != null) {
			return literal.toString();
		}
		return null;
	}
	public void setSelectionType(EEnumLiteral newValue) throws EnumerationException {
		refSetValueForEnumAttribute(((ModelPackageGen)ePackageModel()).getListView_SelectionType(), this.selectionType, newValue);
	}
	/**
	 * Converts the number to a literal of the feature's enumeration type. An unknown value throws
	 * EnumerationException before anything is stored. A null argument fails with
	 * NullPointerException at intValue.
	 */
	public void setSelectionType(Integer newValue) throws EnumerationException {
		EEnumLiteral newLiteral = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_SelectionType()).refType()).refLiteralFor(newValue.intValue());
		if (newLiteral == null) {
			throw new EnumerationException();
		}
		setSelectionType(newLiteral);
	}
	/**
	 * Same lookup as the Integer overload, without the risk of unboxing a null.
	 */
	public void setSelectionType(int newValue) throws EnumerationException {
		EEnumLiteral newLiteral = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_SelectionType()).refType()).refLiteralFor(newValue);
		if (newLiteral == null) {
			throw new EnumerationException();
		}
		setSelectionType(newLiteral);
	}
	/**
	 * Looks the literal up by name in the feature's enumeration type. An unknown name throws
	 * EnumerationException and leaves the feature unchanged.
	 */
	public void setSelectionType(String newValueName) throws EnumerationException {
		EEnumLiteral newLiteral = (EEnumLiteral)((RefEnum)(((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_SelectionType()).refType())).refLiteralFor(newValueName);
		if (newLiteral == null) {
			throw new EnumerationException();
		}
		setSelectionType(newLiteral);
	}
	public void unsetSelectionType() {
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getListView_SelectionType()));
	}
	public boolean isSetSelectionType() {
		return setSelectionType;
	}
/**
 * Returns the raw string while set, otherwise the metadata default.
 */
public String getLayout() {
		if (setLayout) 
			return layout;
		else
			return (String)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getListView_Layout()).refGetDefaultValue();
	}
	public void setLayout(String newValue) {
		refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getListView_Layout(), this.layout, newValue);
	}
	public void unsetLayout() {
		notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getListView_Layout()));
	}
	public boolean isSetLayout() {
		return setLayout;
	}
	/**
	 * Reflective read that goes through the typed getters, so defaults and proxy resolution apply.
	 * A feature that is not an EStructuralFeature, or whose id falls outside 0 to 5, is handled by
	 * the superclass. Selection type comes back as the literal, not as an Integer.
	 */
	public Object refValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refValue(refFeature);
		}
		Object result = null;
		// getEFeatureId gives the feature's index within the ListView class. Ids 0 to 5 map in
		// order to nbLines, pageSize, headerColor, cellColor, selectionType and layout.
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 :
				return getNbLines(); 
			case 1 :
				return getPageSize(); 
			case 2 :
				return getHeaderColor(); 
			case 3 :
				return getCellColor(); 
			case 4 :
				return getLiteralSelectionType(); 
			case 5 :
				return getLayout(); 
		}
		return super.refValue(refFeature);
	}
	/**
	 * Returns stored values without defaults or proxy resolution, and null when a feature is
	 * unset. A held color whose object reports itself deleted is dropped first: the field becomes
	 * null and the flag false, so the call returns null and later isSet checks report false.
	 */
	public Object refBasicValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicValue(refFeature);
		}
		Object result = null;
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 :
				return setNbLines ? nbLines : null;
			case 1 :
				return setPageSize ? pageSize : null;
			case 2 :
				if (setHeaderColor && headerColor != null) {
					if (((InternalProxy) headerColor).refIsDeleted()) {
						headerColor = null;
						setHeaderColor = false;
					}
					return headerColor;
				}
				else return null;
			case 3 :
				if (setCellColor && cellColor != null) {
					if (((InternalProxy) cellColor).refIsDeleted()) {
						cellColor = null;
						setCellColor = false;
					}
					return cellColor;
				}
				else return null;
			case 4 :
				return setSelectionType ? selectionType : null;
			case 5 :
				return setLayout ? layout : null;
		}
		return super.refBasicValue(refFeature);
	}
	/**
	 * Reports only the set flags, so a feature holding its default value through the fallback
	 * counts as unset.
	 */
	public boolean refIsSet(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refIsSet(refFeature);
		}
		Object result = null;
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 :
				return isSetNbLines(); 
			case 1 :
				return isSetPageSize(); 
			case 2 :
				return isSetHeaderColor(); 
			case 3 :
				return isSetCellColor(); 
			case 4 :
				return isSetSelectionType(); 
			case 5 :
				return isSetLayout(); 
		}
		return super.refIsSet(refFeature);
	}
	/**
	 * For both numeric features a String is accepted and parsed with Integer.valueOf, so "20" is
	 * stored as 20, while a non-numeric string throws NumberFormatException. Every other value is
	 * cast, so a wrong type throws ClassCastException. Selection type requires an EEnumLiteral
	 * here; no number or name conversion is done.
	 */
	public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refSetValue(refFeature, newValue);
			return;
		}
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 :
				setNbLines(newValue instanceof String ? (Integer.valueOf((String)newValue)) : (Integer) newValue); 
			return;
			case 1 :
				setPageSize(newValue instanceof String ? (Integer.valueOf((String)newValue)) : (Integer) newValue); 
			return;
			case 2 :
				setHeaderColor((RGBValue) newValue); 
			return;
			case 3 :
				setCellColor((RGBValue) newValue); 
			return;
			case 4 :
				setSelectionType((EEnumLiteral) newValue); 
			return;
			case 5 :
				setLayout((String) newValue); 
			return;
		}
		super.refSetValue(refFeature, newValue);
	}
	/**
	 * Stores the value directly, marks the feature set and returns a notification of type 1
	 * holding the old and new values, with refDelegateOwner as its source. The notification is not
	 * passed to notify here; that is left to the caller.
	 */
	public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(refFeature, newValue);
		}
		// single-valued feature		
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 :
				Integer oldNbLinesValue = nbLines;
				nbLines = (Integer) newValue;
				setNbLines = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getListView_NbLines(), oldNbLinesValue, newValue);
			case 1 :
				Integer oldPageSizeValue = pageSize;
				pageSize = (Integer) newValue;
				setPageSize = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getListView_PageSize(), oldPageSizeValue, newValue);
			case 2 :
				RGBValue oldHeaderColorValue = headerColor;
				headerColor = (RGBValue) newValue;
				setHeaderColor = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getListView_HeaderColor(), oldHeaderColorValue, newValue);
			case 3 :
				RGBValue oldCellColorValue = cellColor;
				cellColor = (RGBValue) newValue;
				setCellColor = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getListView_CellColor(), oldCellColorValue, newValue);
			case 4 :
				EEnumLiteral oldSelectionTypeValue = selectionType;
				selectionType = (EEnumLiteral) newValue;
				setSelectionType = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getListView_SelectionType(), oldSelectionTypeValue, newValue);
			case 5 :
				String oldLayoutValue = layout;
				layout = (String) newValue;
				setLayout = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getListView_Layout(), oldLayoutValue, newValue);
		}
		return super.refBasicSetValue(refFeature, newValue);
	}
	/**
	 * Routes to the typed unset methods, so a held color is detached from its container instead of
	 * being cleared directly.
	 */
	public void refUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refUnsetValue(refFeature);
			return;
		}
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 :
				unsetNbLines(); 
			return;
			case 1 :
				unsetPageSize(); 
			return;
			case 2 :
				unsetHeaderColor(); 
			return;
			case 3 :
				unsetCellColor(); 
			return;
			case 4 :
				unsetSelectionType(); 
			return;
			case 5 :
				unsetLayout(); 
			return;
		}
		super.refUnsetValue(refFeature);
	}
	/**
	 * Clears the field and the flag before building a notification of type 2. Its new value is
	 * read back through the getter after clearing, so it is the metadata default. For example,
	 * nbLines set to 10 yields old 10 and new equal to the default.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(refFeature);
		}
		switch (((InternalEClassifier) eClassListView()).getEFeatureId(feature)) {
			case 0 : // single-valued feature
				Integer oldNbLinesValue = nbLines;
				nbLines = null;
				setNbLines = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getListView_NbLines(), oldNbLinesValue, getNbLines());
			case 1 : // single-valued feature
				Integer oldPageSizeValue = pageSize;
				pageSize = null;
				setPageSize = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getListView_PageSize(), oldPageSizeValue, getPageSize());
			case 2 : // single-valued feature
				RGBValue oldHeaderColorValue = headerColor;
				headerColor = null;
				setHeaderColor = false;
				// After the field is cleared, getHeaderColor takes the default branch, so the
				// reported new value is the feature default rather than null.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getListView_HeaderColor(), oldHeaderColorValue, getHeaderColor());
			case 3 : // single-valued feature
				RGBValue oldCellColorValue = cellColor;
				cellColor = null;
				setCellColor = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getListView_CellColor(), oldCellColorValue, getCellColor());
			case 4 : // single-valued feature
				EEnumLiteral oldSelectionTypeValue = selectionType;
				selectionType = null;
				setSelectionType = false;
				// Reports the default literal as the new value, not its integer form.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getListView_SelectionType(), oldSelectionTypeValue, getLiteralSelectionType());
			case 5 : // single-valued feature
				String oldLayoutValue = layout;
				layout = null;
				setLayout = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getListView_Layout(), oldLayoutValue, getLayout());
		}
		return super.refBasicUnsetValue(refFeature);
	}
	/**
	 * Lists only the set features among nbLines, pageSize, selectionType and layout, printing the
	 * raw fields; the two colors are never shown. For example, with only nbLines 5 and layout
	 * "grid" set, the result is the superclass text followed by " (nbLines: 5, layout: grid)".
	 */
	public String toString() {
		StringBuffer out = new StringBuffer("(");
		boolean firstItem = true;
		boolean noFeatures = true;
		if (isSetNbLines()) {
			noFeatures = false;
			// firstItem suppresses the separator before the first listed feature, so it never
			// begins with a comma.
			out.append((firstItem) ? "" : ", ");
			firstItem = false;
			out.append("nbLines: ").append(nbLines);
		}
		if (isSetPageSize()) {
			noFeatures = false;
			out.append((firstItem) ? "" : ", ");
			firstItem = false;
			out.append("pageSize: ").append(pageSize);
		}
		if (isSetSelectionType()) {
			noFeatures = false;
			out.append((firstItem) ? "" : ", ");
			firstItem = false;
			out.append("selectionType: ").append(selectionType);
		}
		if (isSetLayout()) {
			noFeatures = false;
			out.append((firstItem) ? "" : ", ");
			firstItem = false;
			out.append("layout: ").append(layout);
		}
		out.append(")");
		// When no listed feature is set, the empty parentheses are dropped and only the superclass
		// text is returned.
		return (noFeatures) ? super.toString() : new StringBuffer(super.toString()).append(" ").append(out.toString()).toString();
	}
}
