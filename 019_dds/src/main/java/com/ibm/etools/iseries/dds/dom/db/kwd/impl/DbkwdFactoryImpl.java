package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdFactory;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <p>
 * This is a factory for creating objects in the model.
 * This class is a factory for keywords which may contain keyword data in addition to the keyword data inherited from KeywordImpl.
 * </p>
 *
 * @generated
 */
public class DbkwdFactoryImpl extends EFactoryImpl implements DbkwdFactory
{
	
	public static final String copyright =
		" (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * An implementation of the model Factory.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DbkwdFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case 0: return createDB_CCSID();
			case 1: return createDB_CHECK();
			case 2: return createDB_COLHDG();
			case 3: return createDB_REFSHIFT();
			case 4: return createDB_VARLEN();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * This factory will produce an instance of a DB_CCSID
	 * </p>
	 *
	 * @generated
	 */
	public DB_CCSID createDB_CCSID()
	{
		DB_CCSIDImpl dB_CCSID = new DB_CCSIDImpl();
		return dB_CCSID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * This factory will produce an instance of a DB_CHECK
	 * </p>
	 *
	 * @generated
	 */
	public DB_CHECK createDB_CHECK()
	{
		DB_CHECKImpl dB_CHECK = new DB_CHECKImpl();
		return dB_CHECK;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * This factory will produce an instance of a DB_COLHDG
	 * </p>
	 *
	 * @generated
	 */
	public DB_COLHDG createDB_COLHDG()
	{
		DB_COLHDGImpl dB_COLHDG = new DB_COLHDGImpl();
		return dB_COLHDG;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * This factory will produce an instance of a DB_REFSHIFT
	 * </p>
	 *
	 * @generated
	 */
	public DB_REFSHIFT createDB_REFSHIFT()
	{
		DB_REFSHIFTImpl dB_REFSHIFT = new DB_REFSHIFTImpl();
		return dB_REFSHIFT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * This factory will produce an instance of a DB_VARLEN
	 * </p>
	 *
	 * @generated
	 */
	public DB_VARLEN createDB_VARLEN()
	{
		DB_VARLENImpl dB_VARLEN = new DB_VARLENImpl();
		return dB_VARLEN;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DbkwdPackage getDbkwdPackage()
	{
		return (DbkwdPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static DbkwdPackage getPackage()
	{
		return DbkwdPackage.eINSTANCE;
	}

	/**
	 * Instantiation factory method. Returns the correct implementation class for the
	 * keyword included in the KeywordId.
	 *
	 * @param id The keyword ID for the keyword we are creating.
	 * @return Keyword The correct concrete implementation of a Keyword, or null if none.
	 */
	public com.ibm.etools.iseries.dds.dom.Keyword createKeywordSubclassForId(KeywordId id)
	{
		// The keyword that will be returned
		com.ibm.etools.iseries.dds.dom.Keyword kwd = null;

		// Switch based on keyword ID value
		switch (id.getValue())
		{
			case 382 : // CCSID
				kwd = createDB_CCSID();
				break;
			case 68 : // CHECK
				kwd = createDB_CHECK();
				break;
			case 386 : // COLHDG
				kwd = createDB_COLHDG();
				break;
			case 404 : // REFSHIFT
				kwd = createDB_REFSHIFT();
				break;
			case 412 : // VARLEN
				kwd = createDB_VARLEN();
				break;
		}

		// Return whatever we ended up with
		return kwd;
	}

	/**
	 * Instantiation factory method. Returns the correct implementation class for the
	 * keyword included in the KeywordId.  This is the one to call to get a keyword.  This
	 * will call the concrete instantiation class which may be either DB or DSP, falling
	 * back to a plain keyword.
	 *
	 * @param id The keyword ID for the keyword we are creating.
	 * @return Keyword The correct concrete implementation of a Keyword.
	 */
	public com.ibm.etools.iseries.dds.dom.Keyword createKeywordForId(KeywordId id)
	{
		Keyword kwd = createKeywordSubclassForId(id);
		if (kwd == null)
		{
			// If kwd is null, then the keyword was not found in the database file list
			// so try the DSP keywords
			kwd = DspkwdPackage.eINSTANCE.getDspkwdFactory().createKeywordSubclassForId(id);

			if (kwd != null)
			{
				// It was a DSP keyword, so just return
				return kwd;
			}
			else
			{
				// If we get to this point, we haven't been able to find an appropriate keyword implementation
				// that supports any of the DDS keywords - so we need to have the default implementation to
				// fall back on
				kwd = DomPackage.eINSTANCE.getDomFactory().createKeyword();
				kwd.setId(id);
				kwd.setDdsType(DdsType.PF_LITERAL);
			}
		}
		return kwd;
	}
} //DbkwdFactoryImpl
