package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Controller</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getBufferSize <em>Buffer Size</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getContentType <em>Content Type</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getForwardPattern <em>Forward Pattern</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#isInputForward <em>Input Forward</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#isLocale <em>Locale</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getMaxFileSize <em>Max File Size</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getMemFileSize <em>Mem File Size</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getMultipartClass <em>Multipart Class</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#isNocache <em>Nocache</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getPagePattern <em>Page Pattern</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getProcessorClass <em>Processor Class</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getTempDir <em>Temp Dir</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getCatalog <em>Catalog</em>}</li>
 *     <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.ControllerImpl#getCommand <em>Command</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public class ControllerImpl extends SetPropertyContainerImpl implements Controller {
	/**
	 * The default value of the '{@link #getBufferSize() <em>Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBufferSize()
	 * @generated
	 * @ordered
	 */
	protected static final int BUFFER_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBufferSize() <em>Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBufferSize()
	 * @generated
	 * @ordered
	 */
	protected int bufferSize = BUFFER_SIZE_EDEFAULT;

	/**
	 * This is true if the Buffer Size attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean bufferSizeESet;

	/**
	 * The default value of the '{@link #getContentType() <em>Content Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContentType()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTENT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContentType() <em>Content Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContentType()
	 * @generated
	 * @ordered
	 */
	protected String contentType = CONTENT_TYPE_EDEFAULT;

	/**
	 * This is true if the Content Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean contentTypeESet;

	/**
	 * The default value of the '{@link #getForwardPattern() <em>Forward Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getForwardPattern()
	 * @generated
	 * @ordered
	 */
	protected static final String FORWARD_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getForwardPattern() <em>Forward Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getForwardPattern()
	 * @generated
	 * @ordered
	 */
	protected String forwardPattern = FORWARD_PATTERN_EDEFAULT;

	/**
	 * This is true if the Forward Pattern attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean forwardPatternESet;

	/**
	 * The default value of the '{@link #isInputForward() <em>Input Forward</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInputForward()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INPUT_FORWARD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInputForward() <em>Input Forward</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInputForward()
	 * @generated
	 * @ordered
	 */
	protected boolean inputForward = INPUT_FORWARD_EDEFAULT;

	/**
	 * This is true if the Input Forward attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean inputForwardESet;

	/**
	 * The default value of the '{@link #isLocale() <em>Locale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLocale()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LOCALE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLocale() <em>Locale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLocale()
	 * @generated
	 * @ordered
	 */
	protected boolean locale = LOCALE_EDEFAULT;

	/**
	 * This is true if the Locale attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean localeESet;

	/**
	 * The default value of the '{@link #getMaxFileSize() <em>Max File Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxFileSize()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_FILE_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxFileSize() <em>Max File Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxFileSize()
	 * @generated
	 * @ordered
	 */
	protected String maxFileSize = MAX_FILE_SIZE_EDEFAULT;

	/**
	 * This is true if the Max File Size attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean maxFileSizeESet;

	/**
	 * The default value of the '{@link #getMemFileSize() <em>Mem File Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMemFileSize()
	 * @generated
	 * @ordered
	 */
	protected static final String MEM_FILE_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMemFileSize() <em>Mem File Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMemFileSize()
	 * @generated
	 * @ordered
	 */
	protected String memFileSize = MEM_FILE_SIZE_EDEFAULT;

	/**
	 * This is true if the Mem File Size attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean memFileSizeESet;

	/**
	 * The default value of the '{@link #getMultipartClass() <em>Multipart Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultipartClass()
	 * @generated
	 * @ordered
	 */
	protected static final String MULTIPART_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMultipartClass() <em>Multipart Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultipartClass()
	 * @generated
	 * @ordered
	 */
	protected String multipartClass = MULTIPART_CLASS_EDEFAULT;

	/**
	 * This is true if the Multipart Class attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean multipartClassESet;

	/**
	 * The default value of the '{@link #isNocache() <em>Nocache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNocache()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NOCACHE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNocache() <em>Nocache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNocache()
	 * @generated
	 * @ordered
	 */
	protected boolean nocache = NOCACHE_EDEFAULT;

	/**
	 * This is true if the Nocache attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nocacheESet;

	/**
	 * The default value of the '{@link #getPagePattern() <em>Page Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPagePattern()
	 * @generated
	 * @ordered
	 */
	protected static final String PAGE_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPagePattern() <em>Page Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPagePattern()
	 * @generated
	 * @ordered
	 */
	protected String pagePattern = PAGE_PATTERN_EDEFAULT;

	/**
	 * This is true if the Page Pattern attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean pagePatternESet;

	/**
	 * The default value of the '{@link #getProcessorClass() <em>Processor Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcessorClass()
	 * @generated
	 * @ordered
	 */
	protected static final String PROCESSOR_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcessorClass() <em>Processor Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcessorClass()
	 * @generated
	 * @ordered
	 */
	protected String processorClass = PROCESSOR_CLASS_EDEFAULT;

	/**
	 * This is true if the Processor Class attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean processorClassESet;

	/**
	 * The default value of the '{@link #getTempDir() <em>Temp Dir</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTempDir()
	 * @generated
	 * @ordered
	 */
	protected static final String TEMP_DIR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTempDir() <em>Temp Dir</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTempDir()
	 * @generated
	 * @ordered
	 */
	protected String tempDir = TEMP_DIR_EDEFAULT;

	/**
	 * This is true if the Temp Dir attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean tempDirESet;

	/**
	 * The default value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCatalog()
	 * @generated
	 * @ordered
	 */
	protected static final String CATALOG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCatalog()
	 * @generated
	 * @ordered
	 */
	protected String catalog = CATALOG_EDEFAULT;

	/**
	 * This is true if the Catalog attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean catalogESet;

	/**
	 * The default value of the '{@link #getCommand() <em>Command</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCommand()
	 * @generated
	 * @ordered
	 */
	protected static final String COMMAND_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCommand() <em>Command</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCommand()
	 * @generated
	 * @ordered
	 */
	protected String command = COMMAND_EDEFAULT;

	/**
	 * This is true if the Command attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean commandESet;

	protected ControllerImpl() {
		super();
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return new Integer(getBufferSize());
		case 3:
			return getContentType();
		case 4:
			return getForwardPattern();
		case 5:
			return isInputForward() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			return isLocale() ? Boolean.TRUE : Boolean.FALSE;
		case 7:
			return getMaxFileSize();
		case 8:
			return getMemFileSize();
		case 9:
			return getMultipartClass();
		case 10:
			return isNocache() ? Boolean.TRUE : Boolean.FALSE;
		case 11:
			return getPagePattern();
		case 12:
			return getProcessorClass();
		case 13:
			return getTempDir();
		case 14:
			return getCatalog();
		case 15:
			return getCommand();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			return isSetBufferSize();
		case 3:
			return isSetContentType();
		case 4:
			return isSetForwardPattern();
		case 5:
			return isSetInputForward();
		case 6:
			return isSetLocale();
		case 7:
			return isSetMaxFileSize();
		case 8:
			return isSetMemFileSize();
		case 9:
			return isSetMultipartClass();
		case 10:
			return isSetNocache();
		case 11:
			return isSetPagePattern();
		case 12:
			return isSetProcessorClass();
		case 13:
			return isSetTempDir();
		case 14:
			return isSetCatalog();
		case 15:
			return isSetCommand();
		}
		return super.eIsSet(featureID);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			setBufferSize(((Integer)newValue).intValue());
			return;
		case 3:
			setContentType((String)newValue);
			return;
		case 4:
			setForwardPattern((String)newValue);
			return;
		case 5:
			setInputForward(((Boolean)newValue).booleanValue());
			return;
		case 6:
			setLocale(((Boolean)newValue).booleanValue());
			return;
		case 7:
			setMaxFileSize((String)newValue);
			return;
		case 8:
			setMemFileSize((String)newValue);
			return;
		case 9:
			setMultipartClass((String)newValue);
			return;
		case 10:
			setNocache(((Boolean)newValue).booleanValue());
			return;
		case 11:
			setPagePattern((String)newValue);
			return;
		case 12:
			setProcessorClass((String)newValue);
			return;
		case 13:
			setTempDir((String)newValue);
			return;
		case 14:
			setCatalog((String)newValue);
			return;
		case 15:
			setCommand((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	protected EClass eStaticClass() {
		return StrutsconfigPackage.Literals.CONTROLLER;
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			unsetBufferSize();
			return;
		case 3:
			unsetContentType();
			return;
		case 4:
			unsetForwardPattern();
			return;
		case 5:
			unsetInputForward();
			return;
		case 6:
			unsetLocale();
			return;
		case 7:
			unsetMaxFileSize();
			return;
		case 8:
			unsetMemFileSize();
			return;
		case 9:
			unsetMultipartClass();
			return;
		case 10:
			unsetNocache();
			return;
		case 11:
			unsetPagePattern();
			return;
		case 12:
			unsetProcessorClass();
			return;
		case 13:
			unsetTempDir();
			return;
		case 14:
			unsetCatalog();
			return;
		case 15:
			unsetCommand();
			return;
		}
		super.eUnset(featureID);
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getCommand() {
		return command;
	}

	public String getContentType() {
		return contentType;
	}

	public String getForwardPattern() {
		return forwardPattern;
	}

	public String getMaxFileSize() {
		return maxFileSize;
	}

	public String getMemFileSize() {
		return memFileSize;
	}

	public String getMultipartClass() {
		return multipartClass;
	}

	public String getPagePattern() {
		return pagePattern;
	}

	public String getProcessorClass() {
		return processorClass;
	}

	public String getTempDir() {
		return tempDir;
	}

	public boolean isInputForward() {
		return inputForward;
	}

	public boolean isLocale() {
		return locale;
	}

	public boolean isNocache() {
		return nocache;
	}

	public boolean isSetBufferSize() {
		return bufferSizeESet;
	}

	public boolean isSetCatalog() {
		return catalogESet;
	}

	public boolean isSetCommand() {
		return commandESet;
	}

	public boolean isSetContentType() {
		return contentTypeESet;
	}

	public boolean isSetForwardPattern() {
		return forwardPatternESet;
	}

	public boolean isSetInputForward() {
		return inputForwardESet;
	}

	public boolean isSetLocale() {
		return localeESet;
	}

	public boolean isSetMaxFileSize() {
		return maxFileSizeESet;
	}

	public boolean isSetMemFileSize() {
		return memFileSizeESet;
	}

	public boolean isSetMultipartClass() {
		return multipartClassESet;
	}

	public boolean isSetNocache() {
		return nocacheESet;
	}

	public boolean isSetPagePattern() {
		return pagePatternESet;
	}

	public boolean isSetProcessorClass() {
		return processorClassESet;
	}

	public boolean isSetTempDir() {
		return tempDirESet;
	}

	public void setBufferSize(int newBufferSize) {
		int oldBufferSize = bufferSize;
		bufferSize = newBufferSize;
		boolean oldBufferSizeESet = bufferSizeESet;
		bufferSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBufferSize, bufferSize, !oldBufferSizeESet));
	}

	public void setCatalog(String newCatalog) {
		String oldCatalog = catalog;
		catalog = newCatalog;
		boolean oldCatalogESet = catalogESet;
		catalogESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldCatalog, catalog, !oldCatalogESet));
	}

	public void setCommand(String newCommand) {
		String oldCommand = command;
		command = newCommand;
		boolean oldCommandESet = commandESet;
		commandESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldCommand, command, !oldCommandESet));
	}

	public void setContentType(String newContentType) {
		String oldContentType = contentType;
		contentType = newContentType;
		boolean oldContentTypeESet = contentTypeESet;
		contentTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContentType, contentType, !oldContentTypeESet));
	}

	public void setForwardPattern(String newForwardPattern) {
		String oldForwardPattern = forwardPattern;
		forwardPattern = newForwardPattern;
		boolean oldForwardPatternESet = forwardPatternESet;
		forwardPatternESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldForwardPattern, forwardPattern, !oldForwardPatternESet));
	}

	public void setInputForward(boolean newInputForward) {
		boolean oldInputForward = inputForward;
		inputForward = newInputForward;
		boolean oldInputForwardESet = inputForwardESet;
		inputForwardESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldInputForward, inputForward, !oldInputForwardESet));
	}

	public void setLocale(boolean newLocale) {
		boolean oldLocale = locale;
		locale = newLocale;
		boolean oldLocaleESet = localeESet;
		localeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLocale, locale, !oldLocaleESet));
	}

	public void setMaxFileSize(String newMaxFileSize) {
		String oldMaxFileSize = maxFileSize;
		maxFileSize = newMaxFileSize;
		boolean oldMaxFileSizeESet = maxFileSizeESet;
		maxFileSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMaxFileSize, maxFileSize, !oldMaxFileSizeESet));
	}

	public void setMemFileSize(String newMemFileSize) {
		String oldMemFileSize = memFileSize;
		memFileSize = newMemFileSize;
		boolean oldMemFileSizeESet = memFileSizeESet;
		memFileSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMemFileSize, memFileSize, !oldMemFileSizeESet));
	}

	public void setMultipartClass(String newMultipartClass) {
		String oldMultipartClass = multipartClass;
		multipartClass = newMultipartClass;
		boolean oldMultipartClassESet = multipartClassESet;
		multipartClassESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMultipartClass, multipartClass, !oldMultipartClassESet));
	}

	public void setNocache(boolean newNocache) {
		boolean oldNocache = nocache;
		nocache = newNocache;
		boolean oldNocacheESet = nocacheESet;
		nocacheESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldNocache, nocache, !oldNocacheESet));
	}

	public void setPagePattern(String newPagePattern) {
		String oldPagePattern = pagePattern;
		pagePattern = newPagePattern;
		boolean oldPagePatternESet = pagePatternESet;
		pagePatternESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPagePattern, pagePattern, !oldPagePatternESet));
	}

	public void setProcessorClass(String newProcessorClass) {
		String oldProcessorClass = processorClass;
		processorClass = newProcessorClass;
		boolean oldProcessorClassESet = processorClassESet;
		processorClassESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldProcessorClass, processorClass, !oldProcessorClassESet));
	}

	public void setTempDir(String newTempDir) {
		String oldTempDir = tempDir;
		tempDir = newTempDir;
		boolean oldTempDirESet = tempDirESet;
		tempDirESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTempDir, tempDir, !oldTempDirESet));
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bufferSize: ");
		if (bufferSizeESet) result.append(bufferSize); else result.append("<unset>");
		result.append(", contentType: ");
		if (contentTypeESet) result.append(contentType); else result.append("<unset>");
		result.append(", forwardPattern: ");
		if (forwardPatternESet) result.append(forwardPattern); else result.append("<unset>");
		result.append(", inputForward: ");
		if (inputForwardESet) result.append(inputForward); else result.append("<unset>");
		result.append(", locale: ");
		if (localeESet) result.append(locale); else result.append("<unset>");
		result.append(", maxFileSize: ");
		if (maxFileSizeESet) result.append(maxFileSize); else result.append("<unset>");
		result.append(", memFileSize: ");
		if (memFileSizeESet) result.append(memFileSize); else result.append("<unset>");
		result.append(", multipartClass: ");
		if (multipartClassESet) result.append(multipartClass); else result.append("<unset>");
		result.append(", nocache: ");
		if (nocacheESet) result.append(nocache); else result.append("<unset>");
		result.append(", pagePattern: ");
		if (pagePatternESet) result.append(pagePattern); else result.append("<unset>");
		result.append(", processorClass: ");
		if (processorClassESet) result.append(processorClass); else result.append("<unset>");
		result.append(", tempDir: ");
		if (tempDirESet) result.append(tempDir); else result.append("<unset>");
		result.append(", catalog: ");
		if (catalogESet) result.append(catalog); else result.append("<unset>");
		result.append(", command: ");
		if (commandESet) result.append(command); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	public void unsetBufferSize() {
		int oldBufferSize = bufferSize;
		boolean oldBufferSizeESet = bufferSizeESet;
		bufferSize = BUFFER_SIZE_EDEFAULT;
		bufferSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldBufferSize, BUFFER_SIZE_EDEFAULT, oldBufferSizeESet));
	}

	public void unsetCatalog() {
		String oldCatalog = catalog;
		boolean oldCatalogESet = catalogESet;
		catalog = CATALOG_EDEFAULT;
		catalogESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldCatalog, CATALOG_EDEFAULT, oldCatalogESet));
	}

	public void unsetCommand() {
		String oldCommand = command;
		boolean oldCommandESet = commandESet;
		command = COMMAND_EDEFAULT;
		commandESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldCommand, COMMAND_EDEFAULT, oldCommandESet));
	}

	public void unsetContentType() {
		String oldContentType = contentType;
		boolean oldContentTypeESet = contentTypeESet;
		contentType = CONTENT_TYPE_EDEFAULT;
		contentTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldContentType, CONTENT_TYPE_EDEFAULT, oldContentTypeESet));
	}

	public void unsetForwardPattern() {
		String oldForwardPattern = forwardPattern;
		boolean oldForwardPatternESet = forwardPatternESet;
		forwardPattern = FORWARD_PATTERN_EDEFAULT;
		forwardPatternESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldForwardPattern, FORWARD_PATTERN_EDEFAULT, oldForwardPatternESet));
	}

	public void unsetInputForward() {
		boolean oldInputForward = inputForward;
		boolean oldInputForwardESet = inputForwardESet;
		inputForward = INPUT_FORWARD_EDEFAULT;
		inputForwardESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldInputForward, INPUT_FORWARD_EDEFAULT, oldInputForwardESet));
	}

	public void unsetLocale() {
		boolean oldLocale = locale;
		boolean oldLocaleESet = localeESet;
		locale = LOCALE_EDEFAULT;
		localeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldLocale, LOCALE_EDEFAULT, oldLocaleESet));
	}

	public void unsetMaxFileSize() {
		String oldMaxFileSize = maxFileSize;
		boolean oldMaxFileSizeESet = maxFileSizeESet;
		maxFileSize = MAX_FILE_SIZE_EDEFAULT;
		maxFileSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldMaxFileSize, MAX_FILE_SIZE_EDEFAULT, oldMaxFileSizeESet));
	}

	public void unsetMemFileSize() {
		String oldMemFileSize = memFileSize;
		boolean oldMemFileSizeESet = memFileSizeESet;
		memFileSize = MEM_FILE_SIZE_EDEFAULT;
		memFileSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldMemFileSize, MEM_FILE_SIZE_EDEFAULT, oldMemFileSizeESet));
	}

	public void unsetMultipartClass() {
		String oldMultipartClass = multipartClass;
		boolean oldMultipartClassESet = multipartClassESet;
		multipartClass = MULTIPART_CLASS_EDEFAULT;
		multipartClassESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldMultipartClass, MULTIPART_CLASS_EDEFAULT, oldMultipartClassESet));
	}

	public void unsetNocache() {
		boolean oldNocache = nocache;
		boolean oldNocacheESet = nocacheESet;
		nocache = NOCACHE_EDEFAULT;
		nocacheESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldNocache, NOCACHE_EDEFAULT, oldNocacheESet));
	}

	public void unsetPagePattern() {
		String oldPagePattern = pagePattern;
		boolean oldPagePatternESet = pagePatternESet;
		pagePattern = PAGE_PATTERN_EDEFAULT;
		pagePatternESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldPagePattern, PAGE_PATTERN_EDEFAULT, oldPagePatternESet));
	}

	public void unsetProcessorClass() {
		String oldProcessorClass = processorClass;
		boolean oldProcessorClassESet = processorClassESet;
		processorClass = PROCESSOR_CLASS_EDEFAULT;
		processorClassESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldProcessorClass, PROCESSOR_CLASS_EDEFAULT, oldProcessorClassESet));
	}

	public void unsetTempDir() {
		String oldTempDir = tempDir;
		boolean oldTempDirESet = tempDirESet;
		tempDir = TEMP_DIR_EDEFAULT;
		tempDirESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldTempDir, TEMP_DIR_EDEFAULT, oldTempDirESet));
	}

} //ControllerImpl
