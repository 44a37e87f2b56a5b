/*
 * Builds adapters for objects of the MFS model by dispatching on their model type.
 * isFactoryForType accepts the MFS package itself, or any RefObject whose meta object belongs to
 * that package. createAdapter hands the target to a type switch whose case methods each call one
 * create method per model type, including two types from the tdlang package. Each create method
 * shown here returns null.
 */
package com.ibm.etools.mfs.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSCursor;
import com.ibm.etools.mfs.MFSDevice;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSDevicePage;
import com.ibm.etools.mfs.MFSDivision;
import com.ibm.etools.mfs.MFSExit;
import com.ibm.etools.mfs.MFSExtendedAttributes;
import com.ibm.etools.mfs.MFSFeatures;
import com.ibm.etools.mfs.MFSFormat;
import com.ibm.etools.mfs.MFSFunctionKey;
import com.ibm.etools.mfs.MFSFunctionKeyList;
import com.ibm.etools.mfs.MFSIfCondition;
import com.ibm.etools.mfs.MFSLogicalPage;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPageFormat;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSPen;
import com.ibm.etools.mfs.MFSPhysicalPage;
import com.ibm.etools.mfs.MFSPosition;
import com.ibm.etools.mfs.MFSSegment;
import com.ibm.etools.mfs.MFSStatement;
import com.ibm.etools.mfs.MFSTable;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangModelElement;

public class MFSAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright = "(c) Copyright Acme Software 2003.";

	/**
	 * Static, so it is shared by every factory instance and looked up from the registry only by
	 * the first constructor call that finds it still null.
	 */
	protected static MFSPackage modelPackage;

	public MFSAdapterFactory() {
		super();
		if (modelPackage == null) {
			modelPackage = (MFSPackage) RefRegister.getPackage("MFS.xmi");
		}
	}

	/**
	 * Compares by identity: the package object itself, or a RefObject whose meta object's package
	 * is that same instance, counts as supported. For example, a table from this model gives true,
	 * while a plain String gives false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		} else
			if (object instanceof RefObject) {
				return ((RefBaseObject) ((RefObject) object).refMetaObject()).refPackage()==modelPackage;
			} else {
				return false;
			}
	}

	/**
	 * Each case receives the typed object but ignores it and returns whatever the matching create
	 * method gives, so overriding a create method is enough to change what that type gets.
	 */
	protected MFSSwitch sw = new MFSSwitch() {
		public Object caseMFSAttributes(MFSAttributes object) {
			return createMFSAttributesAdapter();
		}
		public Object caseMFSCursor(MFSCursor object) {
			return createMFSCursorAdapter();
		}
		public Object caseMFSDevice(MFSDevice object) {
			return createMFSDeviceAdapter();
		}
		public Object caseMFSDeviceField(MFSDeviceField object) {
			return createMFSDeviceFieldAdapter();
		}
		public Object caseMFSDevicePage(MFSDevicePage object) {
			return createMFSDevicePageAdapter();
		}
		public Object caseMFSDivision(MFSDivision object) {
			return createMFSDivisionAdapter();
		}
		public Object caseMFSExit(MFSExit object) {
			return createMFSExitAdapter();
		}
		public Object caseMFSExtendedAttributes(MFSExtendedAttributes object) {
			return createMFSExtendedAttributesAdapter();
		}
		public Object caseMFSFeatures(MFSFeatures object) {
			return createMFSFeaturesAdapter();
		}
		public Object caseMFSFormat(MFSFormat object) {
			return createMFSFormatAdapter();
		}
		public Object caseMFSFunctionKey(MFSFunctionKey object) {
			return createMFSFunctionKeyAdapter();
		}
		public Object caseMFSFunctionKeyList(MFSFunctionKeyList object) {
			return createMFSFunctionKeyListAdapter();
		}
		public Object caseMFSIfCondition(MFSIfCondition object) {
			return createMFSIfConditionAdapter();
		}
		public Object caseMFSLogicalPage(MFSLogicalPage object) {
			return createMFSLogicalPageAdapter();
		}
		public Object caseMFSLogicalPageCondition(MFSLogicalPageCondition object) {
			return createMFSLogicalPageConditionAdapter();
		}
		public Object caseMFSMessage(MFSMessage object) {
			return createMFSMessageAdapter();
		}
		public Object caseMFSMessageField(MFSMessageField object) {
			return createMFSMessageFieldAdapter();
		}
		public Object caseMFSOutlining(MFSOutlining object) {
			return createMFSOutliningAdapter();
		}
		public Object caseMFSPageFormat(MFSPageFormat object) {
			return createMFSPageFormatAdapter();
		}
		public Object caseMFSPassword(MFSPassword object) {
			return createMFSPasswordAdapter();
		}
		public Object caseMFSPen(MFSPen object) {
			return createMFSPenAdapter();
		}
		public Object caseMFSPhysicalPage(MFSPhysicalPage object) {
			return createMFSPhysicalPageAdapter();
		}
		public Object caseMFSPosition(MFSPosition object) {
			return createMFSPositionAdapter();
		}
		public Object caseMFSSegment(MFSSegment object) {
			return createMFSSegmentAdapter();
		}
		public Object caseMFSStatement(MFSStatement object) {
			return createMFSStatementAdapter();
		}
		public Object caseMFSTable(MFSTable object) {
			return createMFSTableAdapter();
		}
		// The last two cases handle tdlang types, each with its own create method below.
		public Object caseTDLangElement(TDLangElement object) {
			return createTDLangElementAdapter();
		}
		public Object caseTDLangModelElement(TDLangModelElement object) {
			return createTDLangModelElementAdapter();
		}
	};

	/**
	 * Expects a RefObject target; any other Notifier fails the cast with a ClassCastException
	 * before the switch runs. The switch result is cast to Adapter, so a create method must return
	 * an Adapter or null.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) sw.doSwitch((RefObject) target);
	}

	/**
	 * Returns null; this and the other public create methods below are where a subclass can supply
	 * a real adapter for one model type.
	 */
	public Adapter createMFSAttributesAdapter() {
		return null;
	}
	public Adapter createMFSCursorAdapter() {
		return null;
	}
	public Adapter createMFSDeviceAdapter() {
		return null;
	}
	public Adapter createMFSDeviceFieldAdapter() {
		return null;
	}
	public Adapter createMFSDevicePageAdapter() {
		return null;
	}
	public Adapter createMFSDivisionAdapter() {
		return null;
	}
	public Adapter createMFSExitAdapter() {
		return null;
	}
	public Adapter createMFSExtendedAttributesAdapter() {
		return null;
	}
	public Adapter createMFSFeaturesAdapter() {
		return null;
	}
	public Adapter createMFSFormatAdapter() {
		return null;
	}
	public Adapter createMFSFunctionKeyAdapter() {
		return null;
	}
	public Adapter createMFSFunctionKeyListAdapter() {
		return null;
	}
	public Adapter createMFSIfConditionAdapter() {
		return null;
	}
	public Adapter createMFSLogicalPageAdapter() {
		return null;
	}
	public Adapter createMFSLogicalPageConditionAdapter() {
		return null;
	}
	public Adapter createMFSMessageAdapter() {
		return null;
	}
	public Adapter createMFSMessageFieldAdapter() {
		return null;
	}
	public Adapter createMFSOutliningAdapter() {
		return null;
	}
	public Adapter createMFSPageFormatAdapter() {
		return null;
	}
	public Adapter createMFSPasswordAdapter() {
		return null;
	}
	public Adapter createMFSPenAdapter() {
		return null;
	}
	public Adapter createMFSPhysicalPageAdapter() {
		return null;
	}
	public Adapter createMFSPositionAdapter() {
		return null;
	}
	public Adapter createMFSSegmentAdapter() {
		return null;
	}
	/**
	 * Statement and table each have their own create method, so an override for statements alone
	 * does not change what createMFSTableAdapter returns.
	 */
	public Adapter createMFSStatementAdapter() {
		return null;
	}
	public Adapter createMFSTableAdapter() {
		return null;
	}
	public Adapter createTDLangElementAdapter() {
		return null;
	}
	/**
	 * Returns null like the rest; its case in the switch hands this value back as the adapter for
	 * the matching tdlang type.
	 */
	public Adapter createTDLangModelElementAdapter() {
		return null;
	}
}
