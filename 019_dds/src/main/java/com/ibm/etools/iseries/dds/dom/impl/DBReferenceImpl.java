package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldKeyword;
import com.ibm.etools.iseries.comm.interfaces.IISeriesRecord;
import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.PfField;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DateFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RelationalOperator;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TimeFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.dds.util.Timer;

import java.util.Iterator;
import java.util.logging.Level;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>DB Reference</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented: <ul> <li>{@link com.ibm.etools.iseries.dds.dom.impl.DBReferenceImpl#getDatabaseFile
 * <em>Database File</em>}</li> <li>{@link com.ibm.etools.iseries.dds.dom.impl.DBReferenceImpl#getResolvedLibrary
 * <em>Resolved Library</em>}</li> <li>{@link com.ibm.etools.iseries.dds.dom.impl.DBReferenceImpl#isFileFromREF
 * <em>File From REF</em>}</li> <li>{@link com.ibm.etools.iseries.dds.dom.impl.DBReferenceImpl#isRecordFromREF
 * <em>Record From REF</em>}</li> <li>{@link com.ibm.etools.iseries.dds.dom.impl.DBReferenceImpl#getReferencedField
 * <em>Referenced Field</em>}</li> </ul>
 * </p>
 * 
 */
public class DBReferenceImpl 
     extends ReferenceImpl 
  implements DBReference {
  
  /**
   *  Copyright notice
   */
  public final static String copyright = " \u00a9 Copyright IBM Corp 2005, 2006. All rights reserved."; //$NON-NLS-1$

  /**
   * The cached value of the '{@link #getDatabaseFile() <em>Database File</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDatabaseFile()
   * @generated
   * @ordered
   */
  protected ObjectName databaseFile = null;

	/**
	 * The cached value of the '
	 * {@link #getReferencedField() <em>Referenced Field</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getReferencedField()
	 * @generated
	 * @ordered
	 */
	protected NamedField referencedField = null;

	/**
   * The default value of the '{@link #getResolvedLibrary() <em>Resolved Library</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getResolvedLibrary()
   * @generated
   * @ordered
   */
  protected static final String RESOLVED_LIBRARY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getResolvedLibrary() <em>Resolved Library</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getResolvedLibrary()
   * @generated
   * @ordered
   */
  protected String resolvedLibrary = RESOLVED_LIBRARY_EDEFAULT;

  /**
   * The default value of the '{@link #isFileFromREF() <em>File From REF</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isFileFromREF()
   * @generated
   * @ordered
   */
  protected static final boolean FILE_FROM_REF_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isFileFromREF() <em>File From REF</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isFileFromREF()
   * @generated
   * @ordered
   */
  protected boolean fileFromREF = FILE_FROM_REF_EDEFAULT;

  /**
   * The default value of the '{@link #isRecordFromREF() <em>Record From REF</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isRecordFromREF()
   * @generated
   * @ordered
   */
  protected static final boolean RECORD_FROM_REF_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isRecordFromREF() <em>Record From REF</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isRecordFromREF()
   * @generated
   * @ordered
   */
  protected boolean recordFromREF = RECORD_FROM_REF_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated_NOT
   */
  protected DBReferenceImpl() {
    super();
  }

/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated_NOT
	 */
  public DBReferenceImpl(NamedField containingField, REFFLD REFFLDkeyword, REF REFkeyword) {
    super(containingField, REFFLDkeyword, REFkeyword);
    computeDBFile(REFFLDkeyword, REFkeyword);
  }


  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated_NOT
	 */
	protected void computeRecordName(NamedField containingField,
			REFFLD REFFLDkeyword, REF REFkeyword) {
		
    // Derive the record name
    QualifiedFieldName   fieldName  = (REFFLDkeyword == null ? null : REFFLDkeyword.getFieldName());
    
    if (fieldName == null) {
      String recordName = (REFkeyword == null ? null : REFkeyword.getRecord());
      setSpecifiedRecordName(recordName);
      setRecordFromREF(recordName != null);
    }
    else {
      setSpecifiedRecordName(fieldName.getRecordName());
      setRecordFromREF(false);
    }
	}
	
	
	
  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated_NOT
   */
  private void computeDBFile(REFFLD REFFLDkeyword, REF REFkeyword) {

    // Derive the database file name
    ObjectName   reffldDBFile = (REFFLDkeyword == null ? null : REFFLDkeyword.getDatabaseFileName());
    if(reffldDBFile == null) {
      ObjectName dbFile = (REFkeyword == null ? null : REFkeyword.getDatabaseFileName());
      setDatabaseFile(dbFile);
      setFileFromREF(dbFile != null);
    }
    else {
      setDatabaseFile(reffldDBFile);
      setFileFromREF(false);
    }    
  }
   
  
  @Override
	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getDBReference();
	}

	/**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public boolean isFileFromREF() {
    return fileFromREF;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void setFileFromREF(boolean newFileFromREF) {
    boolean oldFileFromREF = fileFromREF;
    fileFromREF = newFileFromREF;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11, oldFileFromREF, fileFromREF));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public boolean isRecordFromREF() {
    return recordFromREF;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void setRecordFromREF(boolean newRecordFromREF) {
    boolean oldRecordFromREF = recordFromREF;
    recordFromREF = newRecordFromREF;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRecordFromREF, recordFromREF));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public ObjectName getDatabaseFile() {
    return databaseFile;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain basicSetDatabaseFile(ObjectName newDatabaseFile, NotificationChain msgs) {
    ObjectName oldDatabaseFile = databaseFile;
    databaseFile = newDatabaseFile;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldDatabaseFile, newDatabaseFile);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated_NOT
   */
  public void setDatabaseFile(ObjectName newDatabaseFile) {
    if (newDatabaseFile != databaseFile) {
      NotificationChain msgs = null;
      if (databaseFile != null)
        msgs = ((InternalEObject)databaseFile).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
      if (newDatabaseFile != null)
        msgs = ((InternalEObject)newDatabaseFile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
      msgs = basicSetDatabaseFile(newDatabaseFile, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, newDatabaseFile, newDatabaseFile));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public String getResolvedLibrary() {
    return resolvedLibrary;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void setResolvedLibrary(String newResolvedLibrary) {
    String oldResolvedLibrary = resolvedLibrary;
    resolvedLibrary = newResolvedLibrary;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldResolvedLibrary, resolvedLibrary));
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
	public NamedField getReferencedField() {
		return referencedField;
	}

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
	public NotificationChain basicSetReferencedField(NamedField newReferencedField, NotificationChain msgs) {
		NamedField oldReferencedField = referencedField;
		referencedField = newReferencedField;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldReferencedField, newReferencedField);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated_NOT
   */
	public void setReferencedField(NamedField newReferencedField) {
		if (newReferencedField != referencedField) {
			NotificationChain msgs = null;
			if (referencedField != null)
				msgs = ((InternalEObject) referencedField).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newReferencedField != null)
				msgs = ((InternalEObject) newReferencedField).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetReferencedField(newReferencedField, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newReferencedField, newReferencedField));
	}

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
	        case 0:
	          return eBasicSetContainer(null, 0, msgs);

	        case 8:
	          return basicSetDatabaseFile(null,msgs);
	          
		    case 9:
		    	return basicSetReferencedField(null,msgs);

	        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove(this, 8, NamedField.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getReferencingField();
      case 1:
        return getSpecifiedRecordName();
      case 2:
        return getResolvedRecordName();
      case 3:
        return getFieldName();
      case 4:
        return getStatus();
      case 5:
        return isOverrideType() ? Boolean.TRUE : Boolean.FALSE;
      case 6:
        return isOverrideLength() ? Boolean.TRUE : Boolean.FALSE;
      case 7:
        return isOverrideDecimals() ? Boolean.TRUE : Boolean.FALSE;
      case 8:
        return getDatabaseFile();
      case 9:
        return getReferencedField();
      case 10:
        return getResolvedLibrary();
      case 11:
        return isFileFromREF() ? Boolean.TRUE : Boolean.FALSE;
      case 12:
        return isRecordFromREF() ? Boolean.TRUE : Boolean.FALSE;
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setReferencingField((NamedField)newValue);
        return;
      case 1:
        setSpecifiedRecordName((String)newValue);
        return;
      case 2:
        setResolvedRecordName((String)newValue);
        return;
      case 3:
        setFieldName((String)newValue);
        return;
      case 4:
        setStatus((RefStatus)newValue);
        return;
      case 5:
        setOverrideType(((Boolean)newValue).booleanValue());
        return;
      case 6:
        setOverrideLength(((Boolean)newValue).booleanValue());
        return;
      case 7:
        setOverrideDecimals(((Boolean)newValue).booleanValue());
        return;
      case 8:
        setDatabaseFile((ObjectName)newValue);
        return;
      case 9:
        setReferencedField((NamedField)newValue);
        return;
      case 10:
        setResolvedLibrary((String)newValue);
        return;
      case 11:
        setFileFromREF(((Boolean)newValue).booleanValue());
        return;
      case 12:
        setRecordFromREF(((Boolean)newValue).booleanValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setReferencingField((NamedField)null);
        return;
      case 1:
        setSpecifiedRecordName(SPECIFIED_RECORD_NAME_EDEFAULT);
        return;
      case 2:
        setResolvedRecordName(RESOLVED_RECORD_NAME_EDEFAULT);
        return;
      case 3:
        setFieldName(FIELD_NAME_EDEFAULT);
        return;
      case 4:
        setStatus(STATUS_EDEFAULT);
        return;
      case 5:
        setOverrideType(false);
        return;
      case 6:
        setOverrideLength(false);
        return;
      case 7:
        setOverrideDecimals(false);
        return;
      case 8:
        setDatabaseFile((ObjectName)null);
        return;
      case 9:
        setReferencedField((NamedField)null);
        return;
      case 10:
        setResolvedLibrary(RESOLVED_LIBRARY_EDEFAULT);
        return;
      case 11:
        setFileFromREF(FILE_FROM_REF_EDEFAULT);
        return;
      case 12:
        setRecordFromREF(RECORD_FROM_REF_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated_NOT
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getReferencingField() != null;
      case 1:
        return SPECIFIED_RECORD_NAME_EDEFAULT == null ? specifiedRecordName != null : !SPECIFIED_RECORD_NAME_EDEFAULT.equals(specifiedRecordName);
      case 2:
        return RESOLVED_RECORD_NAME_EDEFAULT == null ? resolvedRecordName != null : !RESOLVED_RECORD_NAME_EDEFAULT.equals(resolvedRecordName);
      case 3:
        return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
      case 4:
        return status != STATUS_EDEFAULT;
      case 5:
        return overrideType;
      case 6:
        return overrideLength;
      case 7:
        return overrideDecimals;
      case 8:
        return databaseFile != null;
      case 9:
    	return referencedField != null;        
      case 10:
        return RESOLVED_LIBRARY_EDEFAULT == null ? resolvedLibrary != null : !RESOLVED_LIBRARY_EDEFAULT.equals(resolvedLibrary);
      case 11:
        return fileFromREF != FILE_FROM_REF_EDEFAULT;
      case 12:
        return recordFromREF != RECORD_FROM_REF_EDEFAULT;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (resolvedLibrary: "); //$NON-NLS-1$
    result.append(resolvedLibrary);
    result.append(", fileFromREF: "); //$NON-NLS-1$
    result.append(fileFromREF);
    result.append(", recordFromREF: "); //$NON-NLS-1$
    result.append(recordFromREF);
    result.append(')');
    return result.toString();
  }
  
  
  public void computeReferencedField(DdsModel _thisModel, ReferenceResolvingVisitor referenceResolvingVisitor) {
  
    IISeriesFile          theFile   = null;
    IISeriesHostDatabaseField theField  = null;
    
    theFile = resolveFile(_thisModel, referenceResolvingVisitor);
    if (theFile == null) setReferencedField(null);
    else {
      theField = resolveRecord(theFile, referenceResolvingVisitor);
      if (theField == null) setReferencedField(null);
      else {
  		  PfField namedFieldSource = DbPackage.eINSTANCE.getDbFactory().createPfField();
  		  setReferencedField(namedFieldSource);
  		  namedFieldSource = getFieldContaining(theField, namedFieldSource);
  		  setReferencedField(namedFieldSource);
      }
    }
  }
  

  private IISeriesFile resolveFile(DdsModel _thisModel, ReferenceResolvingVisitor referenceResolvingVisitor) {
    
    //  ----------------------------------------------------------
    //  START TIMER #1
    //  ----------------------------------------------------------
    Timer.startSubTimer(1);
    
    String         library                 = null;
    String         file                    = null;    
    
    IISeriesFile      theFile                 = null;
    
    // Resolve the library for the database file
    file         = getDatabaseFile().getObject();
    library      = getDatabaseFile().getLibrary();

    if(library == null) {
      library = "*LIBL"; //$NON-NLS-1$
    }
    
    //  If the file has NOT been processed yet, then go process it
    theFile = referenceResolvingVisitor.getCachedFile(file,  library);
    
    if(theFile == null) {
      IISeriesConnection connection = _thisModel.getSourceFileInfo().getConnection(); 
 	  	
      try {
      	theFile = connection.getISeriesFile(library, file);
      }
      catch (Exception e) {
      	if (_logger.isLoggable(Level.SEVERE)) {
            _logger.log(LoggingHelper.createThrowableError(null, null, e, false));
    	}
      }
      
      // error message
      if(theFile == null) {
    	try {
          connection.checkAuthority(library, file, "*FILE", "*USE      "); //$NON-NLS-1$ //$NON-NLS-2$
    	}
    	catch (Exception e) {
    		if (_logger.isLoggable(Level.SEVERE)) {
                _logger.log(LoggingHelper.createThrowableError(null, null, e, true));
        	}
    	}
        return null;
      }
      
      library = theFile.getLibraryName();
      setResolvedLibrary(theFile.getLibraryName());
      
      // Check to see if it is a PF or LF or DDMF
      String   fileType     = theFile.getFileSubType();
      if (fileType == null ||
          (!fileType.startsWith("PF") &&  //$NON-NLS-1$
           !fileType.startsWith("LF") &&  //$NON-NLS-1$
           !fileType.startsWith("DDMF"))) { //$NON-NLS-1$
        if (_logger.isLoggable(Level.WARNING))  _logger.log(LoggingHelper.createCompileError(
        		"DDS5254", new String[] {library + "\\" + file}, null, null, _thisModel)); //$NON-NLS-1$ //$NON-NLS-2$
        return null; 
      }
      
      //  ----------------------------------------------------------
      //  STOP TIMER #1
      //  ----------------------------------------------------------
      Timer.stopSubTimer("    resolveFile       = ", 1); //$NON-NLS-1$
      
      referenceResolvingVisitor.addFileToCache(theFile,file);
     } // File is cached

    return theFile;
  }
  
  private IISeriesHostDatabaseField resolveRecord(IISeriesFile theFile, ReferenceResolvingVisitor referenceResolvingVisitor) {
    
    IISeriesHostDatabaseField     theField    = null;
    
    if(getSpecifiedRecordName() == null) {
      theField = findReferencedField(theFile, referenceResolvingVisitor);
    }
    else {
      
      theField = findReferencedField(theFile, getSpecifiedRecordName());
    }
    
    if(theField != null) {
      setResolvedRecordName (theField.getRecord());
    }
    
    return theField;
  }
  
  
  
  private IISeriesHostDatabaseField findReferencedField(IISeriesFile theFile, ReferenceResolvingVisitor referenceResolvingVisitor) {
    
    IISeriesRecord myRecords [] = (IISeriesRecord []) null;
    IISeriesHostDatabaseField myFields[] = (IISeriesHostDatabaseField []) null;
    
    IISeriesHostDatabaseField theField = null;
    
    boolean  found = false;
    
    // Get the records
    myRecords = referenceResolvingVisitor.getCachedRecords();
    
    if(myRecords == null) {
      try {
        //  ----------------------------------------------------------
        //  START TIMER #2
        //  ----------------------------------------------------------
        Timer.startSubTimer(2);
        
        myRecords = theFile.listRecords();
        
        //  ----------------------------------------------------------
        //  STOP TIMER #2
        //  ----------------------------------------------------------
        Timer.stopSubTimer("    fRf file.listRecords() ",2); //$NON-NLS-1$
        
        referenceResolvingVisitor.setRecords(myRecords);
      } catch (Exception e) {
		if (_logger.isLoggable(Level.SEVERE)) {
            _logger.log(LoggingHelper.createThrowableError(null, null, e, true));
		}
        return null;
      }
    }
    
    //  ----------------------------------------------------------
    //  START TIMER #2
    //  ----------------------------------------------------------
    Timer.startSubTimer(2);
    
    for(int recIndex=0; found==false && recIndex<myRecords.length; recIndex++) {
      String           fieldName = getFieldName();              
      
      try {
        myFields = myRecords[recIndex].listDatabaseFieldsWithFilter(fieldName);
        if(myFields != null && 
          myFields.length == 1) {
           theField = myFields[0];
           found = true;  
         }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    //  ----------------------------------------------------------
    //  STOP TIMER #2
    //  ----------------------------------------------------------
    Timer.stopSubTimer("    fRf list/find field ",2); //$NON-NLS-1$

    return theField;
  }
  
  
  private IISeriesHostDatabaseField findReferencedField(IISeriesFile theFile, String recordName) {

    IISeriesRecord myRecord = null;
    IISeriesHostDatabaseField myFields[] = (IISeriesHostDatabaseField []) null;
    
    IISeriesHostDatabaseField theField = null;
    
    try {
      myRecord = theFile.getRecord(recordName);
    } catch (Exception e) {
		if (_logger.isLoggable(Level.WARNING)) {
            _logger.log(LoggingHelper.createThrowableError(null, null, e, false));
		}
      return null;
    }
    
    try {
      myFields = myRecord.listDatabaseFields();
    } catch (Exception e) {
		if (_logger.isLoggable(Level.WARNING)) {
            _logger.log(LoggingHelper.createThrowableError(null, null, e, false));
		}
      return null;
    }
    
    //  Loop through the fields looking for the one with the referenced name

    String fieldName = getFieldName();
    
    int      numberOfFields = myFields.length;
    
    if (_logger.isLoggable(Level.FINEST)) {
        LoggingHelper.finest(_logger,"===== LIST " + numberOfFields + "FIELDS ====="); //$NON-NLS-1$ //$NON-NLS-2$
        LoggingHelper.finest(_logger,"===== Looking for field " + fieldName); //$NON-NLS-1$
        LoggingHelper.finest(_logger,"NAME TYPE len dig alen blen "); //$NON-NLS-1$
    }
    
    for(int ii=0; ii < numberOfFields; ii++) {
      if (_logger.isLoggable(Level.FINEST))  LoggingHelper.finest(_logger,myFields[ii].getName() + 
            "  " + myFields[ii].getDataType() + //$NON-NLS-1$
            "    " + myFields[ii].getLength() + //$NON-NLS-1$
            "   " + myFields[ii].getDigits() + //$NON-NLS-1$
            "   " + myFields[ii].getAllocatedLength() + //$NON-NLS-1$
            "    " + myFields[ii].getBufferLength()); //$NON-NLS-1$

      if(fieldName.trim().compareToIgnoreCase(myFields[ii].getName().trim()) == 0) {
        theField = myFields[ii];
        if (_logger.isLoggable(Level.FINEST)) {
            LoggingHelper.finest(_logger,"===> FOUND MATCH compare trim" + ii); //$NON-NLS-1$
        }
        break;
      }
    }
    
    return theField;
  }
  
  
 private PfField getFieldContaining(IISeriesHostDatabaseField theField, PfField namedFieldSource) {

    int           fieldLength;
    int           decimals;
   
   if (theField != null) {
      namedFieldSource.setName(theField.getName());
      
      char   newType        = theField.getDataType();
      
      // Set all the Keywords
      createReferencedKeywords(theField, namedFieldSource, newType);
      
      // Derive type and length
	        if ((newType == 'P') ||
	            (newType == 'B') ||
	            (newType == 'F') ||
	            (newType == 'G')) {
	          fieldLength = theField.getDigits();
	        }
	        else {
	          fieldLength = theField.getLength();
	        }
	        
	      namedFieldSource.setDataLength(fieldLength);

	      //  Derive reference shift and data type field
	      if ((theField.getReferenceShift() != ' ') && 
	          (theField.getReferenceShift() != 'H')) {
	        namedFieldSource.setDataTypeShiftChar(theField.getReferenceShift());
	      }
	      else {
	        if ((newType == 'P') ||
	            (newType == 'B')) {
	          namedFieldSource.setDataTypeShiftChar('S');
	        }
	        else if (newType == 'H') {
	          namedFieldSource.setDataTypeShiftChar('A');
	        }
	        else {
	          namedFieldSource.setDataTypeShiftChar(newType);
	        }
	      }
	      
	        // Create the decimal positions for those data types that
	        // require it.
	        if ((newType == 'P') ||
	            (newType == 'S') ||
	            (newType == 'B') ||
	            (newType == 'F')) {
	          decimals = theField.getDecimalPosition();
	          namedFieldSource.setDecimalPosition(decimals);
      }

      namedFieldSource.setUsage(Usage.get(theField.getUse()));
    }
    return namedFieldSource;
  }

  private void createReferencedKeywords(IISeriesHostDatabaseField theField, PfField namedFieldSource, char newType) {
   
    IISeriesHostFieldKeyword       keyword;
    KeywordContainer         sourceKeywordContainer = null;
  
    
    if (_logger.isLoggable(Level.FINEST)) {
      LoggingHelper.finest(_logger,theField.getName() + " " + //$NON-NLS-1$
          theField.getLength() + " " + //$NON-NLS-1$
          theField.getDataCCSID() + " " + //$NON-NLS-1$
          theField.getColumnHeading1() + " " + //$NON-NLS-1$
          theField.getDateTimeFormat() + " " + //$NON-NLS-1$
          theField.getDTFlags() + " " + //$NON-NLS-1$
          theField.getUCS2DisplayedLength() + " " + //$NON-NLS-1$
          theField.getFileType() + " " + //$NON-NLS-1$
          theField.getDerivedOperator() + " " + //$NON-NLS-1$
          theField.getIsVariableLength() + " " + //$NON-NLS-1$
          theField.getNullValuesAllowed() + " ### " + //$NON-NLS-1$
          theField.getDefaultValue() + " " + //$NON-NLS-1$
          theField.getBufferLength() + " " + //$NON-NLS-1$
          theField.getAllocatedLength() + " " + //$NON-NLS-1$
          theField.getDataEncodingScheme() + " " + //$NON-NLS-1$
          theField.getDigits() + " " + //$NON-NLS-1$
          theField.getNbrDBCSCharacters() + " " + //$NON-NLS-1$
          theField.getOutputBufferPosition() + " " + //$NON-NLS-1$
          theField.getInputBufferPosition() + " " + //$NON-NLS-1$
          theField.getUCS2DisplayedLength() + " " + //$NON-NLS-1$
          theField.isCCSIDSpecified() + " " + //$NON-NLS-1$
          theField.isDBCSAlternateTypeField() + " " + //$NON-NLS-1$
          theField.isDBCSColumnHeadings() + " " + //$NON-NLS-1$
          theField.isDBCSTextDescription() + " " + //$NON-NLS-1$
          theField.isDBCSValidityCheckingLiterals() + " " + //$NON-NLS-1$
          theField.isDoublePrecision() + " " + //$NON-NLS-1$
          theField.isDoublePrecision() );  
    }
    
    // Create the keyword objects for the field based on what we received
    // from the host

    Iterator            keywordIterator = theField.getKeywords().iterator();
    while(keywordIterator.hasNext()) {
      keyword = (IISeriesHostFieldKeyword)keywordIterator.next();
      String[] parms = keyword.getParameters();
      String   keyName = keyword.getName();
      
      if(keyName.length() >= 4) {
      String keyName4 = keyName.substring(0, 4);
      boolean ccsidcheck = keyName.equals("CCSID");
      
    
      // COMP
      if (keyName4.equals("COMP")) {  //$NON-NLS-1$
        // Create the keyword
        sourceKeywordContainer = namedFieldSource.getKeywordContainer();
            COMP         COMPKwd  = (COMP)sourceKeywordContainer.createKeyword(
            		KeywordId.COMP_LITERAL, DdsType.PF_LITERAL);

        if (keyName.equals("COMP(EQ)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.EQ_LITERAL);
        }
        if (keyName.equals("COMP(GE)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.GE_LITERAL);
        }
        if (keyName.equals("COMP(GT)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.GT_LITERAL);
        }
        if (keyName.equals("COMP(LE)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.LE_LITERAL);
        }
        if (keyName.equals("COMP(LT)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.LT_LITERAL);
        }
        if (keyName.equals("COMP(NE)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.NE_LITERAL);
        }
        if (keyName.equals("COMP(NG)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.NG_LITERAL);
        }
        if (keyName.equals("COMP(NL)")) {  //$NON-NLS-1$
          COMPKwd.setRelationalOperator(RelationalOperator.NL_LITERAL);
        }  
        String compValue = parms[0];
        if (namedFieldSource.isDecimalPositionSpecified()) {
        	compValue = formatNumericValue(compValue);
        }
        COMPKwd.setValue(compValue);
      }
      
       
      // RANGE
      if (keyName.equals("RANGE")) {  //$NON-NLS-1$
        // Create the keyword
        sourceKeywordContainer = namedFieldSource.getKeywordContainer();
        RANGE         RANGEKwd  = (RANGE)sourceKeywordContainer.createKeyword(
        		KeywordId.RANGE_LITERAL, DdsType.PF_LITERAL);
        
        RANGEKwd.setLowValue(parms[0]);
        RANGEKwd.setHighValue(parms[1]);
       }
      
      // CHKMSGID
      if (keyName.equals("CHKMSGID")) {  //$NON-NLS-1$
        // Create the keyword
        int plen = parms.length;
        sourceKeywordContainer = namedFieldSource.getKeywordContainer();
        CHKMSGID          CHKMSGIDKwd  = (CHKMSGID)sourceKeywordContainer.createKeyword(
        		KeywordId.CHKMSGID_LITERAL, DdsType.PF_LITERAL);      
        
        if(plen > 0) {
          CHKMSGIDKwd.setMsgId(parms[0]);
        }
        
        if(plen > 1) {
          CHKMSGIDKwd.setUnqualifiedMsgFileName(parms[1]);
        }

        if(plen > 2) {
          CHKMSGIDKwd.setLibrary(parms[2]);
        }
        
        if(plen > 3) {
          CHKMSGIDKwd.setMsgDataField(parms[3]);
        }
       }
      
      // VALUES
      if (keyName.equals("VALUES")) {  //$NON-NLS-1$
        // Create the keyword
        sourceKeywordContainer = namedFieldSource.getKeywordContainer();
        VALUES         VALUESKwd  = (VALUES)sourceKeywordContainer.createKeyword(
        		KeywordId.VALUES_LITERAL, DdsType.PF_LITERAL);
        
        for (int i = 0; i < parms.length; i++) {
          VALUESKwd.addValue(parms[i]);
        }
       }
      
      // CHECK
      if (keyName4.equals("CHEC")) {  //$NON-NLS-1$
        // Create the keyword
        sourceKeywordContainer = namedFieldSource.getKeywordContainer();
        DB_CHECK          CHECKKwd  = (DB_CHECK)sourceKeywordContainer.createKeyword(
        		KeywordId.CHECK_LITERAL, DdsType.PF_LITERAL);      
        
        if (keyName.equals("CHECK(AB)")) {  //$NON-NLS-1$
          CHECKKwd.setAB();
        }
        if (keyName.equals("CHECK(ME)")) {  //$NON-NLS-1$
          CHECKKwd.setME();
        }
        if (keyName.equals("CHECK(MF)")) {  //$NON-NLS-1$
          CHECKKwd.setMF();
        }
        
        if (keyName.equals("CHECK(M10)")) {  //$NON-NLS-1$
          CHECKKwd.setM10();
        }
        if (keyName.equals("CHECK(M10F)")) {  //$NON-NLS-1$
          CHECKKwd.setM10F();
        }
        if (keyName.equals("CHECK(M11)")) {  //$NON-NLS-1$
          CHECKKwd.setM11();
        }
        if (keyName.equals("CHECK(M11F)")) {  //$NON-NLS-1$
          CHECKKwd.setM11F();
        }
                
        if (keyName.equals("CHECK(VN)")) {  //$NON-NLS-1$
          CHECKKwd.setVN();
        }
        if (keyName.equals("CHECK(VNE)")) {  //$NON-NLS-1$
          CHECKKwd.setVNE();
        }
      }
      
      // VARLEN
      if (keyName.equals("VARLEN")) {  //$NON-NLS-1$
        sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      }
    }
    }

    // isDoublePrecision()
    if(theField.isDoublePrecision()) {
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      FLTPCN        fltpcnKwd  = (FLTPCN)sourceKeywordContainer.createKeyword(
      		KeywordId.FLTPCN_LITERAL, DdsType.PF_LITERAL);
      fltpcnKwd.setDouble(true);
    }
    
    // EDTCDE and EDTCDE Symbol
    String editcode=theField.getEditCode();
    char editcodeSymbol = theField.getEditCodeSymbol();
    if (editcode != null && !editcode.equals("") && !editcode.equals(" ")) {  //$NON-NLS-1$ //$NON-NLS-2$
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      EDTCDE        edtcdeKwd  = (EDTCDE)sourceKeywordContainer.createKeyword(
    		  KeywordId.EDTCDE_LITERAL, DdsType.PF_LITERAL);
      edtcdeKwd.setCode(editcode.charAt(0));
      if (editcodeSymbol != ' ') {
        edtcdeKwd.setPrefix(editcodeSymbol);
      }
    }
    
    // EDTWRD
    String editword=theField.getEditWord();
    if (editword != null && !editword.equals("")) {  //$NON-NLS-1$
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      EDTWRD        edtwrdKwd  = (EDTWRD)sourceKeywordContainer.createKeyword(
    		  KeywordId.EDTWRD_LITERAL, DdsType.PF_LITERAL);
      edtwrdKwd.setWord(editword);
    }
    
    //ALIAS, TEXT, DATFMT, TIMFMT, DATSEP, TIMSEP
    String altname = theField.getAlternativeName();

    String descriptionText = theField.getDescription();
    int  dataCCSID   = theField.getDataCCSID();
    char   dateTimeSep    = theField.getDateTimeSeparator();
    String dateTimeFormat = theField.getDateTimeFormat();

    // ALIAS
    if (altname != null && !altname.equals("") && !altname.equals("          ")) {  //$NON-NLS-1$ //$NON-NLS-2$
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      ALIAS         aliasKwd  = (ALIAS)sourceKeywordContainer.createKeyword(
    		  KeywordId.ALIAS_LITERAL, DdsType.PF_LITERAL);
      aliasKwd.setAlternativeName(altname);
    }

    // TEXT
    if (descriptionText != null && !descriptionText.equals("")) { //$NON-NLS-1$
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      TEXT         textKwd  = (TEXT)sourceKeywordContainer.createKeyword(
    		  KeywordId.TEXT_LITERAL, DdsType.PF_LITERAL);
      textKwd.setDescription(descriptionText);
    }

    // DATFMT - only for date type field
    if (dateTimeFormat != null && !dateTimeFormat.equals("")) {  //$NON-NLS-1$
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      if (newType == 'L') {
        DATFMT         datfmtKwd  = (DATFMT)sourceKeywordContainer.createKeyword(
        		KeywordId.DATFMT_LITERAL, DdsType.PF_LITERAL);
        datfmtKwd.setDateFormat(DateFormat.get(dateTimeFormat));
      }
      // TIMFMT - only for time type field
      if (newType == 'T') {
        TIMFMT timfmtKwd  = (TIMFMT)sourceKeywordContainer.createKeyword(
        		KeywordId.TIMFMT_LITERAL, DdsType.PF_LITERAL);
        timfmtKwd.setTimeFormat(TimeFormat.get(dateTimeFormat));
      }
    }
    
    // DATSEP and TIMSEP, only for date and time type fields
    if (dateTimeSep != ' ') {
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      if (newType == 'L') {
        DATSEP datsepKwd  = (DATSEP)sourceKeywordContainer.createKeyword(
        		KeywordId.DATSEP_LITERAL, DdsType.PF_LITERAL);
        datsepKwd.setSeparatorChar(dateTimeSep);
      }
      if (newType == 'T') {
        TIMSEP timsepKwd  = (TIMSEP)sourceKeywordContainer.createKeyword(
        		KeywordId.TIMSEP_LITERAL, DdsType.PF_LITERAL);
        timsepKwd.setSeparatorChar(dateTimeSep);
      }
    }
    
    // CCSID
    sourceKeywordContainer = namedFieldSource.getKeywordContainer();
    DB_CCSID         CCSIDKwd  = (DB_CCSID)sourceKeywordContainer.createKeyword(
    		KeywordId.CCSID_LITERAL, DdsType.PF_LITERAL);
    Integer ccsidInteger = new Integer(dataCCSID);
    CCSIDKwd.setValue(ccsidInteger.toString());
    
    // COLHDG
    boolean isCOLHDG = false;
    if (_logger.isLoggable(Level.FINEST)) {
      LoggingHelper.finest(_logger,"name intname text tccsid colccsid h1 h2 h3"); //$NON-NLS-1$
      LoggingHelper.finest(_logger,theField.getName() + "#" + //$NON-NLS-1$
          theField.getInternalName() + "#" + //$NON-NLS-1$
          theField.getDescription() + "#" + //$NON-NLS-1$
          theField.getDescriptionCCSID() + "#" + //$NON-NLS-1$
          theField.getColumnHeadingCCSID() + "#" + //$NON-NLS-1$
          theField.getColumnHeading1() + "#" + //$NON-NLS-1$
          theField.getColumnHeading2() + "#" + //$NON-NLS-1$
          theField.getColumnHeading3() + "#END"); //$NON-NLS-1$
    }
    String colHeading = theField.getColumnHeading1();
    if (colHeading != null) {
      isCOLHDG = true;
    }
    if (isCOLHDG) {
      sourceKeywordContainer = namedFieldSource.getKeywordContainer();
      DB_COLHDG         COLHDGKwd  = (DB_COLHDG)sourceKeywordContainer.createKeyword(
    		  KeywordId.COLHDG_LITERAL, DdsType.PF_LITERAL);
      colHeading = theField.getColumnHeading1();
      if (colHeading != null) {
        COLHDGKwd.setColumnOneName(colHeading);
      }
      colHeading = theField.getColumnHeading2();
      if (colHeading != null) {
        COLHDGKwd.setColumnTwoName(colHeading);
      }
      colHeading = theField.getColumnHeading3();
      if (colHeading != null) {
        COLHDGKwd.setColumnThreeName(colHeading);
      }
    }
  }
  
  // Converts a zoned value whose last character carries a negative sign into a '-' prefixed number
  private String formatNumericValue(String ValueString) {
	  char newLastChar = ' ';
	  int len = ValueString.length();
	  String mostValueString = ValueString.substring(0,len-1);
	  char lastChar = ValueString.charAt(len-1);
	  String newValueString = ValueString;
	  switch(lastChar) {
	  case '}' :
	  case 'I' :
		  newLastChar = '0';
		  break;
	  case 'J' :
		  newLastChar = '1';
		  break;
	  case 'K' :
		  newLastChar = '2';
		  break;
	  case 'L' :
		  newLastChar = '3';
		  break;
	  case 'M' :
		  newLastChar = '4';
		  break;
	  case 'N' :
		  newLastChar = '5';
		  break;
	  case 'O' :
		  newLastChar = '6';
		  break;
	  case 'P' :
		  newLastChar = '7';
		  break;
	  case 'Q' :
		  newLastChar = '8';
		  break;
	  case 'R' :
		  newLastChar = '9';
		  break;
	  }
	  if( newLastChar != ' ') {
	     newValueString = "-" + mostValueString + newLastChar;
	  }
	  return newValueString;
  }
  
 
} //DBReferenceImpl
