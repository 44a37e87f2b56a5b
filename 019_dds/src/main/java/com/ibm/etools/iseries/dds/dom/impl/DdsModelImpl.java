package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.as400.access.AS400BidiTransform;
import com.ibm.as400.access.BidiConversionProperties;
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnectionFactory;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsLineUtil;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.LinesMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.StatementSourceMaintainer;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.parser.IDdsParser;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.NlsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Factory.Registry;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * This class is the implementation for the DDS Model.
 * 
 * This class contains all of the common information for a DDS file, including
 * the ErrorContainer and the FileLevel
 */
public class DdsModelImpl
	extends EObjectImpl
	implements DdsModel, IObjectAddRemoveListener {
	static Logger _logger = Logger.getLogger(DdsModelImpl.class.getName());
	/**
	 * The default value of the '{@link #getDdsType() <em>Dds Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #getDdsType()
	 * @generated
	 * @ordered
	 */
	protected static final DdsType DDS_TYPE_EDEFAULT = DdsType.DSPF_LITERAL;
	
	public final static String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	
	/**
	 * The cached value of the '{@link #getSourceFileInfo() <em>Source File Info</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #getSourceFileInfo()
	 * @generated
	 * @ordered
	 */
	protected SourceFileInfo sourceFileInfo = null;

	public static final String XMI_EXTENSION = "ddsxmi"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getFileLevel() <em>File Level</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #getFileLevel()
	 * @generated
	 * @ordered
	 */
	protected FileLevel fileLevel = null;

	/**
	 * The cached value of the '{@link #getSourceLines() <em>Source Lines</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #getSourceLines()
	 * @generated
	 * @ordered
	 */
	protected LineContainer sourceLines = null;

	/**
	 * The cached value of the '{@link #getErrorContainer() <em>Error Container</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #getErrorContainer()
	 * @generated
	 * @ordered
	 */
	protected ErrorContainer errorContainer = null;

	/**
	 * The default value of the '{@link #isHasSource() <em>Has Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #isHasSource()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HAS_SOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasSource() <em>Has Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #isHasSource()
	 * @generated
	 * @ordered
	 */
	protected boolean hasSource = HAS_SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isSelfHealing() <em>Self Healing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #isSelfHealing()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SELF_HEALING_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSelfHealing() <em>Self Healing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 *																																																										<!-- end-user-doc -->
	 * @see #isSelfHealing()
	 * @generated
	 * @ordered
	 */
	protected boolean selfHealing = SELF_HEALING_EDEFAULT;

	private IDdsParser _parser;
	private IISeriesConnectionFactory _connectionFactory;
	private AS400BidiTransform _bidiTransformLTR; //for left-to-right processing
	private AS400BidiTransform _bidiTransformRTL; //for right-to-left processing
	private boolean _isBeingBuilt = false;
	private ReferenceResolvingVisitor _referenceResolvingVisitor = null;

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	protected DdsModelImpl() {
		super();
	}

	public DdsModelImpl(SourceFileInfo file) {
		super();
		sourceFileInfo = file;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getDdsModel();
	}

	/**
	 *	If the SourceFileInfo exists, then get the DDSType from the SFI.
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	public DdsType getDdsType() {
		if (sourceFileInfo == null) {
			return DdsType.DSPF_LITERAL;
		} else {
			return sourceFileInfo.getDdsType();
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public void setDdsType(DdsType newDdsType) {
		if (sourceFileInfo == null) {
			sourceFileInfo = new LocalFileInfoImpl();
		}
		sourceFileInfo.setDdsType(newDdsType);
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public boolean isSelfHealing() {
		return selfHealing;
	}

	/**
	 * <!-- begin-user-doc -->
		 *																							<!-- end-user-doc -->
		 * @generated NOT
	 */
	public void setSelfHealing(boolean value) {
		if (value && !selfHealing) {
			// changing from not self healing to self-healing
			LinesMaintainer root =
				new StatementSourceMaintainer(null, getFileLevel());
			root.setLineContainer(getSourceLines());
		}
		setSelfHealingGen(value);
	}

	/**
	 * <!-- begin-user-doc -->
		 *																							<!-- end-user-doc -->
		 * @generated 
	 */
	public void setSelfHealingGen(boolean newSelfHealing) {
		boolean oldSelfHealing = selfHealing;
		selfHealing = newSelfHealing;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldSelfHealing,
					selfHealing));
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public boolean isHasSource() {
		return hasSource;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public void setHasSource(boolean newHasSource) {
		boolean oldHasSource = hasSource;
		hasSource = newHasSource;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldHasSource,
					hasSource));
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	public IISeriesConnection getConnection() {
		if (getSourceFileInfo() != null) {
			return getSourceFileInfo().getConnection();
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public FileLevel getFileLevel() {
		return fileLevel;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public NotificationChain basicSetFileLevel(
		FileLevel newFileLevel,
		NotificationChain msgs) {
		FileLevel oldFileLevel = fileLevel;
		fileLevel = newFileLevel;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldFileLevel,
					newFileLevel);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public void setFileLevel(FileLevel newFileLevel) {
		if (newFileLevel != fileLevel) {
			NotificationChain msgs = null;
			// 6 is the feature id of the opposite reference in FileLevel
			if (fileLevel != null)
				msgs =
					((InternalEObject) fileLevel).eInverseRemove(
						this,
						6,
						FileLevel.class,
						msgs);
			if (newFileLevel != null)
				msgs =
					((InternalEObject) newFileLevel).eInverseAdd(
						this,
						6,
						FileLevel.class,
						msgs);
			msgs = basicSetFileLevel(newFileLevel, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					newFileLevel,
					newFileLevel));
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public SourceFileInfo getSourceFileInfo() {
		return sourceFileInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public NotificationChain basicSetSourceFileInfo(
		SourceFileInfo newSourceFileInfo,
		NotificationChain msgs) {
		SourceFileInfo oldSourceFileInfo = sourceFileInfo;
		sourceFileInfo = newSourceFileInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldSourceFileInfo,
					newSourceFileInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public void setSourceFileInfo(SourceFileInfo newSourceFileInfo) {
		if (newSourceFileInfo != sourceFileInfo) {
			NotificationChain msgs = null;
			if (sourceFileInfo != null)
				msgs =
					((InternalEObject) sourceFileInfo).eInverseRemove(
						this,
						-1,
						null,
						msgs);
			if (newSourceFileInfo != null)
				msgs =
					((InternalEObject) newSourceFileInfo).eInverseAdd(
						this,
						-1,
						null,
						msgs);
			msgs = basicSetSourceFileInfo(newSourceFileInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					newSourceFileInfo,
					newSourceFileInfo));
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	public LineContainer getSourceLines() {
		if (sourceLines == null) {
			sourceLines = DomPackage.eINSTANCE.getDomFactory().createLineContainer();
		}
		return sourceLines;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSourceLines(
		LineContainer newSourceLines,
		NotificationChain msgs) {
		LineContainer oldSourceLines = sourceLines;
		sourceLines = newSourceLines;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldSourceLines,
					newSourceLines);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	public void setSourceLines(LineContainer newSourceLines) {
		if (newSourceLines != sourceLines) {
			NotificationChain msgs = null;
			if (sourceLines != null)
				msgs =
					((InternalEObject) sourceLines).eInverseRemove(
						this,
						-3,
						null,
						msgs);
			if (newSourceLines != null)
				msgs =
					((InternalEObject) newSourceLines).eInverseAdd(
						this,
						-3,
						null,
						msgs);
			msgs = basicSetSourceLines(newSourceLines, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					newSourceLines,
					newSourceLines));
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated not
	 */
	public IDdsElementWithSource getObjectContainingLines(
		int firstLine,
		int lastLine) {
		return getStatementContainingLines(firstLine, lastLine);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.DdsModel#getStatementContainingLines(int, int)
	 */
	public DdsStatement getStatementContainingLines(
		int firstLine,
		int lastLine) {
		StatementSourceMaintainer region =
			getLineRangeContaining(firstLine, lastLine);
		if (region != null) {
			return region.getDdsStatement();
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.DdsModel#getLineRangeContaining(int, int)
	 */
	public StatementSourceMaintainer getLineRangeContaining(
		int firstLine,
		int lastLine) {
		if (getFileLevel() != null) {
			return getFileLevel().getStatementSourceMaintainer().getChildContaining(
				firstLine,
				lastLine);
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated not
	 */
	public ErrorContainer getErrorContainer() {
		if (errorContainer == null) {
			setErrorContainer(DomPackage.eINSTANCE.getDomFactory().createErrorContainer());
		}
		return errorContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetErrorContainer(
		ErrorContainer newErrorContainer,
		NotificationChain msgs) {
		ErrorContainer oldErrorContainer = errorContainer;
		errorContainer = newErrorContainer;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldErrorContainer,
					newErrorContainer);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	public void setErrorContainer(ErrorContainer newErrorContainer) {
		if (newErrorContainer != errorContainer) {
			NotificationChain msgs = null;
			if (errorContainer != null)
				msgs =
					((InternalEObject) errorContainer).eInverseRemove(
						this,
						-4,
						null,
						msgs);
			if (newErrorContainer != null)
				msgs =
					((InternalEObject) newErrorContainer).eInverseAdd(
						this,
						-4,
						null,
						msgs);
			msgs = basicSetErrorContainer(newErrorContainer, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					newErrorContainer,
					newErrorContainer));
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.DdsModel#getCcsid()
	 */
	public int getCcsid() {
		if (getSourceFileInfo() == null) {
			// default to the EBCDIC ccsid 37
			return 37;
		} else {
			return getSourceFileInfo().getCcsid();
		}
	}

	/**
	 * @return the referenceResolvingVisitor
	 */
	public ReferenceResolvingVisitor getReferenceResolvingVisitor() {
		if (_referenceResolvingVisitor == null) {
			_referenceResolvingVisitor = new ReferenceResolvingVisitor();
		}
		return _referenceResolvingVisitor;
	}

	/**
	 * Resolve all outstanding references in the file level.
	 */
	public void resolveReferences() {
		if (getFileLevel() != null) {
			getFileLevel().accept(getReferenceResolvingVisitor());
		}
	}

	/**
	 * Persists a DdsModel to the targetFile location in XMI. Appends the .ddsxmi extension if it is missing.
	 * @param targetFile Local file system path
	 */
	public void saveAsXMI(String targetFile) throws IOException {
		if (!targetFile.endsWith(XMI_EXTENSION)) {
			targetFile += "." + XMI_EXTENSION;//$NON-NLS-1$
		}

		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(targetFile);
		} catch (FileNotFoundException e) {
			if (_logger.isLoggable(Level.WARNING)) {
				String[] parms = new String[] { targetFile };
				_logger.log(LoggingHelper.createCompileError(
					"DDS8230",
					parms,
					null,
					null,
					this));
			}
		}
		
		// format as required by org.eclipse.emf.common.util.URI
		URI uri = null;
		File file = new File(targetFile);
		if (file.isFile()) {
			uri = URI.createFileURI(file.getCanonicalFile().toString());
		} else {
			uri = URI.createURI(targetFile, true);
		}
		
		Resource resource = createResource(uri, this);
		
		if (outputStream == null) {
			resource.save(getXmiSaveOptions());
		} else {
			try {
				resource.save(outputStream, getXmiSaveOptions());
			} finally {
				outputStream.close();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Resource createResource(URI uri, DdsModel model)  {
		initializeResourceFactory();
		Resource res = createResource(uri);
		res.getContents().add(model);
		return res;
	}
	
	public static Resource createResource(URI uri) { 
		XMLResourceImpl rval = new XMIResourceImpl(uri);
		rval.setEncoding("UTF-8"); //$NON-NLS-1$
		rval.getDefaultSaveOptions().put(XMLResource.OPTION_LINE_WIDTH, new Integer(80));
		return rval;
    }
	

	/**
	 * @return Map containing XMI save options
	 */
	@SuppressWarnings("unchecked")
	private static Map getXmiSaveOptions() {
		Map optionsMap = new HashMap();
		// if this is not set to true, we have saving inefficiencies
        optionsMap.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
        return optionsMap;
	}
	
	static void initializeResourceFactory() {
		
        // Map the default extension to appropriate resource factory.
		Registry registry = Registry.INSTANCE;
		if (registry.getExtensionToFactoryMap().get(XMI_EXTENSION) == null) {
			registry.getExtensionToFactoryMap().put(XMI_EXTENSION,
					new XMIResourceFactoryImpl());
		}
    }
	
	/**
	 * Persists a DdsModel to the given URI in XMI.
	 * 
	 * @param logicalFileUri valid URI representing the logical DDS file having content encapsulated by the DomModel in question
	 */
	public void saveAsXMI(URI logicalFileUri) throws IOException {
		Resource res = createResource(logicalFileUri, this);
		res.save(getXmiSaveOptions());
	}
	
	/**
	 * Returns the part of the path after the last forward or backward slash.
	 */
	protected static String getFileName(String path) {
		int forwardSlash = path.lastIndexOf('/');
		int backwardSlash = path.lastIndexOf('\\');
		int slash = ((forwardSlash > backwardSlash) ? forwardSlash : backwardSlash);
		return path.substring(slash + 1);
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					if (fileLevel != null)
						msgs = ((InternalEObject) fileLevel).eInverseRemove(
							this,
							-2,
							null,
							msgs);
					return basicSetFileLevel((FileLevel) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * isDspf
	 * 
	 * @return true if this is a dspf
	 * @generated NOT
	 */
	public boolean isDspf() {
		if (this.getDdsType() == DdsType.DSPF_LITERAL) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * isPrtf
	 * 
	 * @return true if this is a prtf
	 * @generated NOT
	 */
	public boolean isPrtf() {
		if (this.getDdsType() == DdsType.PRTF_LITERAL) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * isPf
	 * 
	 * @return true if this is a pf
	 * @generated NOT
	 */
	public boolean isPf() {
		if (this.getDdsType() == DdsType.PF_LITERAL) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * isLf
	 * 
	 * @return true if this is a lf
	 * @generated NOT
	 */
	public boolean isLf() {
		if (this.getDdsType() == DdsType.LF_LITERAL) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * isDeviceFile
	 * 
	 * @return true if this is a dspf or a prtf file
	 * @generated NOT
	 */
	public boolean isDeviceFile() {
		if (this.isDspf() || this.isPrtf()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * isDatabaseFile
	 * 
	 * @return true if this is a pf or an lf
	 * @generated NOT
	 */
	public boolean isDatabaseFile() {
		if (this.isPf() || this.isLf()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetSourceFileInfo(null, msgs);
				case 1 :
					return basicSetFileLevel(null, msgs);
				case 2 :
					return basicSetSourceLines(null, msgs);
				case 3 :
					return basicSetErrorContainer(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);

	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getSourceFileInfo();
			case 1 :
				return getFileLevel();
			case 2 :
				return getSourceLines();
			case 3 :
				return getErrorContainer();
			case 4 :
				return isHasSource() ? Boolean.TRUE : Boolean.FALSE;
			case 5 :
				return getDdsType();
			case 6 :
				return isSelfHealing() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated 
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setSourceFileInfo((SourceFileInfo)newValue);
				return;
			case 1 :
				setFileLevel((FileLevel)newValue);
				return;
			case 2 :
				setSourceLines((LineContainer)newValue);
				return;
			case 3 :
				setErrorContainer((ErrorContainer)newValue);
				return;
			case 4 :
				setHasSource(((Boolean)newValue).booleanValue());
				return;
			case 5 :
				setDdsType((DdsType)newValue);
				return;
			case 6 :
				setSelfHealing(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setSourceFileInfo((SourceFileInfo)null);
				return;
			case 1 :
				setFileLevel((FileLevel)null);
				return;
			case 2 :
				setSourceLines((LineContainer)null);
				return;
			case 3 :
				setErrorContainer((ErrorContainer)null);
				return;
			case 4 :
				setHasSource(HAS_SOURCE_EDEFAULT);
				return;
			case 5 :
				setDdsType(DDS_TYPE_EDEFAULT);
				return;
			case 6 :
				setSelfHealing(SELF_HEALING_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return sourceFileInfo != null;
			case 1 :
				return fileLevel != null;
			case 2 :
				return sourceLines != null;
			case 3 :
				return errorContainer != null;
			case 4 :
				return hasSource;
			case 5 :
				return getDdsType() != DDS_TYPE_EDEFAULT;
			case 6 :
				return selfHealing != true;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * 																Returns a string representation of the value of this DDS Model.
	 *																					<!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ddsType: ");//$NON-NLS-1$
		result.append(getDdsType());
		result.append(", hasSource: ");//$NON-NLS-1$
		result.append(hasSource);
		result.append(", connection: ");//$NON-NLS-1$
		result.append(this.getSourceFileInfo() != null ? this.getSourceFileInfo().getConnectionName() : null);
		result.append(')');
		return result.toString();
	}

	public void setParser(IDdsParser parser) {
		_parser = parser;
	}
	public IDdsParser getParser() {
		return _parser;
	}
	/**
	 * Called when a FileLevel is added; regenerates the source lines from it.
	 */
	public void objectAdded(Object newValue) {
		FileLevel newFileLevel = (FileLevel) newValue;
		// set the source line container; this must be done before the source is generated
		LinesMaintainer newFileLevelSourceRegion =
			new StatementSourceMaintainer(null, newFileLevel);
		newFileLevelSourceRegion.setLineContainer(
			newFileLevel.getModel().getSourceLines());

		// generate the source and lines maintainer for this element
		List fileLevelSource = newFileLevel.generateSourceAsList();

		if (fileLevelSource == null || fileLevelSource.size() <= 0) {
			return;
		}

		getSourceLines().getLines().clear();
		for (int i = 0; i < fileLevelSource.size(); i++) {
			getSourceLines().add((DdsLine) fileLevelSource.get(i));
		}
	}

	public void objectRemoved(Object oldValue) {
		getSourceLines().getLines().clear();
	}

	// This will attempt to incrementally compile the DDS.
	// Returns true if the logical statement was only affected.
	// Returns false if other statements may also be affected.
	public boolean incrementalCompile(
		int iLine,
		String newDataArea,
		String newSequenceText,
		String newDateStamp,
		String newTrailingComment) {
		DdsLine line = (DdsLine) getSourceLines().getLines().get(iLine);

		String oldDataArea = line.getDataArea();
		if (getSourceLines().isHasSequenceNumbers()) {
			int newSequenceNumber = Integer.parseInt(newSequenceText);
			if (line.getSequenceNumber() != newSequenceNumber) {
				line.setSequenceNumber(newSequenceNumber);
			}
			if (!newDateStamp.equals("")) { //$NON-NLS-1$
				line.setDateStamp(newDateStamp);
			}
		}
		if (line.getTrailingComment() != null
			? !line.getTrailingComment().equals(newTrailingComment)
			: newTrailingComment != null) {
			line.setTrailingComment(newTrailingComment);
		}

		// if the dataArea did not change, return true
		if (oldDataArea.equals(newDataArea)) {
			// no need to check for overflowing data, as the new dataArea modified no other statement
			return true;
		}

		// without going into the keywords field, check for overflows and underflow
		if (line.isComment()
			|| line.isBlank()
			|| (oldDataArea.length() <= 44 && newDataArea.length() <= 44)
			|| (oldDataArea.length() > 44
				&& newDataArea.length() > 44
				&& oldDataArea.substring(44).equals(
					newDataArea.substring(44)))) {
			int oldLineType = line.getLineType();
			line.setDataArea(newDataArea);
			int newLineType = line.getLineType();
			if (oldLineType == 2) {
				// is comment could depend on the keyword in the conditioning indicators
				// getKeyword could depend on the keyword or the entry in the condition
				// if the sign of the conditioning indicator changed, the string indicator could also change
				// if a parent was not marked in error, could it be in error now?  or not in error now?
				if (line.isConditionAreaChanged(oldDataArea)) {
					if (line.getConditionArea().indexOf('*') != -1) {
						// is there a * in the conditioning area now? (this catches * and *NOT)
						return false;
					} else if (
						DdsLineUtil.indexOfWithinArea(3, oldDataArea, '*')
							!= -1) {
						// was there a * in the conditioning area before? (this catches *NOT also)
						return false;
					}
				}
			} else if (oldLineType == 8) {
				if (line.isConditionAreaChanged(oldDataArea)) {
					// conditioning may effect protection of lines - changes could involve character protection
					// need to verify all conditioning
					return false;
				}
			}
			// if the line type has changed to or from a comment, the validity depends on the last thing parsed, check
			// only beyond column 8
			if (oldLineType == newLineType
				&& line.isSpecialComment()
				&& line.sameSpecialComment(oldDataArea)) {
				return true;
			}
			if ((oldLineType == newLineType
				|| // if types did not change, or
			(oldLineType == 10
					&& newLineType == 0) || // went from comment to white space or
			(newLineType == 10
					&& oldLineType == 0) || // added a comment or
			(newLineType == 10
					&& oldLineType == 7))
				&& (!line.isSpecialComment()
					&& !DdsLineUtil.isSpecialComment(oldDataArea))) { // not just added or removed a special comment, check just beyond column 8
				return true;
			}
		}

		return false;
	}

	public void setConnectionFactory(IISeriesConnectionFactory ConnectionFactory) {
		_connectionFactory = ConnectionFactory;
	}

	/**
	 * @return the _connectionFactory
	 */
	public IISeriesConnectionFactory getConnectionFactory() {
		return _connectionFactory;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.DdsModel#reserveSequenceNumbers(int, int)
	 */
	public void reserveSequenceNumbers(int prevLine, int changedLineCount) {
		getSourceLines().reserveSequenceNumbers(prevLine, changedLineCount);
	}

	/**
	 * Inserts a line stamped with the current date.
	 */
	public boolean insertLine(
		int iLine,
		String specData,
		String sequenceText,
		String trailingComment,
		boolean updateLineContainerOnly) {
		return insertLine(
			iLine,
			specData,
			sequenceText,
			DdsLineUtil.getDateStamp(Calendar.getInstance()),
			trailingComment,
			updateLineContainerOnly);
	}

	/**
	 * Inserts a line; returns true only if it was a blank or comment line added to the line ranges.
	 */
	public boolean insertLine(
		int iLine,
		String specData,
		String sequenceText,
		String dateStamp,
		String trailingComment,
		boolean updateLineContainerOnly) {
		DdsLine newLine =
			DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		newLine.setTrailingComment(trailingComment);

		// make sure that the validation only looks at the specData, so replacement logic doesn't apply
		newLine.setDataArea(specData, false);
		getSourceLines().addAt(newLine, iLine);

		// if we don't update the line container only, we must update the line ranges
		// if this is a comment in a file level, the line range might need updated
		if (!updateLineContainerOnly) {
			StatementSourceMaintainer region = getLineRangeContaining(iLine, iLine);
			StatementSourceMaintainer insertedRegion = region.getRegionForInsertedLine(iLine, newLine);
			if (newLine.isBlank() || newLine.isComment()) {
				insertedRegion.insertComment(iLine, newLine);
				return true;
			}
		}
		return false;
	}

	/**
	 * Get AS400BidiTransform object in left-to-right mode
	 * @return AS400BidiTransform
	 */
	protected AS400BidiTransform getBidiTransformLTR() {
		if (_bidiTransformLTR == null) {
			_bidiTransformLTR = new AS400BidiTransform(getCcsid());
			BidiConversionProperties properties = _bidiTransformLTR.getBidiConversionProperties();
			properties.setBidiInsertDirectionalMarks(true);
			properties.setBidiRemoveMarksOnImplicitToVisual(true);
			_bidiTransformLTR.setBidiConversionProperties(properties);
		}
		return _bidiTransformLTR;
	}

	/**
	 * Get AS400BidiTransform object in right-to-left mode
	 * @return AS400BidiTransform
	 */
	protected AS400BidiTransform getBidiTransformRTL() {
		if (_bidiTransformRTL == null) {
			_bidiTransformRTL = new AS400BidiTransform(getCcsid());
			BidiConversionProperties properties = _bidiTransformRTL.getBidiConversionProperties();
			properties.setBidiInsertDirectionalMarks(true);
			properties.setBidiRemoveMarksOnImplicitToVisual(true);
			_bidiTransformRTL.setBidiConversionProperties(properties);
			// bidi string type 6: implicit right-to-left
			_bidiTransformRTL.setJavaStringType(6);
		}
		return _bidiTransformRTL;
	}		
	/**
	 * @return the _isBeingBuilt
	 */
	public boolean isBeingBuilt() {
		return _isBeingBuilt;
	}
	
	public void setIsBeingBuilt(boolean setting) {
		_isBeingBuilt = setting;
	}
	
	/**
	 * Converts to host the given java string with Bidi processing  
	 * @param javaString java String to be converted to host
	 * @param isSourceOrientationLTR true for LTR orientation, false for RTL
	 * @return Converted in a host-formatted String
	 */
	public String convertToHostFromJavaBidiString(String javaString, boolean isSourceOrientationLTR) {
		int ccsid = getCcsid();
		if (AS400BidiTransform.isBidiCcsid(ccsid)) {
			int blanksToTrim = NlsUtil.countLamAlefs(javaString, ccsid);
			javaString = (isSourceOrientationLTR?
					getBidiTransformLTR().toAS400Layout(javaString) :
						getBidiTransformRTL().toAS400Layout(javaString));
			if (blanksToTrim > 0) {
				javaString = javaString.substring(blanksToTrim);
			}
			return javaString;
		}
		return javaString;
	}
	
	/**
	 * Converts from host to java for the given host string  
	 * @param hostString host String to be converted to java
	 * @param isTargetOrientationLTR true for LTR orientation, false for RTL
	 * @return Converted in a java-formatted String
	 */
	public String convertToJavaFromHostBidiString(String hostString, boolean isTargetOrientationLTR) {
		int ccsid = getCcsid();
		if (AS400BidiTransform.isBidiCcsid(ccsid)) {
			String returnedData = NlsUtil.massageLamAlefs(hostString, ccsid);
			returnedData = (isTargetOrientationLTR? 
					getBidiTransformLTR().toJavaLayout(returnedData) :
						getBidiTransformRTL().toJavaLayout(returnedData));
			return returnedData;									
		}
		return hostString;
	}

	/**
	 * Converts the LTR string with Bidi processing to RTL string 
	 * @param ltrString LTR String
	 * @return Converted to RTL orientation
	 */
	public String convertToRtlOrientation(String ltrString) {
		if (AS400BidiTransform.isBidiCcsid(getCcsid())) {
			return getBidiTransformRTL().toJavaLayout(
					getBidiTransformLTR().toAS400Layout(ltrString));
		}
		return ltrString;
	}
	
	/**
	 * Converts the RTL string with Bidi processing to LTR string 
	 * @param rtlString RTL String
	 * @return Converted to LTR orientation
	 */
	public String convertToLtrOrientation(String rtlString) {
		if (AS400BidiTransform.isBidiCcsid(getCcsid())) {
			return getBidiTransformLTR().toJavaLayout(
					getBidiTransformRTL().toAS400Layout(rtlString));
		}
		return rtlString;
	}
}
