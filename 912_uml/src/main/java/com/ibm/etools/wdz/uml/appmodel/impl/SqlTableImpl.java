/*
 * Implements the EMF model object for an SQL table node, with ten features addressed by the
 * numeric IDs 5 to 14 in its reflective methods. The columns and SQL query lists are created on
 * first use and contain their elements, while the owning AppModel is held as the EMF container
 * under feature ID 11. The two WebServiceDefinition references are resolved from proxies when
 * read, and their inverse bookkeeping uses negative IDs. The reflective eGet, eSet, eUnset and
 * eIsSet methods map each ID to a typed accessor and pass any other ID to the superclass. Every
 * change produces a notification only when eNotificationRequired() reports listeners.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppModel;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Sql Table</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getColumns <em>Columns</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getCrudProgramName <em>Crud Program Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getListProgramName <em>List Program Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getModel <em>Model</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getSqlQueries <em>Sql Queries</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#isGenerateWebClient <em>Generate Web Client</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getCrudWebServiceDefinition <em>Crud Web Service Definition</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getListWebServiceDefinition <em>List Web Service Definition</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.SqlTableImpl#getListpagesize <em>Listpagesize</em>}</li>
 * </ul>
 */
public class SqlTableImpl extends GlobalizedAppNodeImpl implements SqlTable {
	/**
	 * The cached value of the '{@link #getColumns() <em>Columns</em>}' containment reference list.
	 * @see #getColumns()
	 */
	protected EList columns = null;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getCrudProgramName() <em>Crud Program Name</em>}' attribute.
	 * @see #getCrudProgramName()
	 */
	protected static final String CRUD_PROGRAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCrudProgramName() <em>Crud Program Name</em>}' attribute.
	 * @see #getCrudProgramName()
	 */
	protected String crudProgramName = CRUD_PROGRAM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getListProgramName() <em>List Program Name</em>}' attribute.
	 * @see #getListProgramName()
	 */
	protected static final String LIST_PROGRAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getListProgramName() <em>List Program Name</em>}' attribute.
	 * @see #getListProgramName()
	 */
	protected String listProgramName = LIST_PROGRAM_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSqlQueries() <em>Sql Queries</em>}' containment reference list.
	 * @see #getSqlQueries()
	 */
	protected EList sqlQueries = null;

	/**
	 * The default value of the '{@link #isGenerateWebClient() <em>Generate Web Client</em>}' attribute.
	 * @see #isGenerateWebClient()
	 */
	protected static final boolean GENERATE_WEB_CLIENT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateWebClient() <em>Generate Web Client</em>}' attribute.
	 * @see #isGenerateWebClient()
	 */
	protected boolean generateWebClient = GENERATE_WEB_CLIENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCrudWebServiceDefinition() <em>Crud Web Service Definition</em>}' reference.
	 * It has no opposite feature, so inverse calls pass the negative feature ID -13.
	 * @see #getCrudWebServiceDefinition()
	 */
	protected WebServiceDefinition crudWebServiceDefinition = null;

	/**
	 * The cached value of the '{@link #getListWebServiceDefinition() <em>List Web Service Definition</em>}' reference.
	 * It has no opposite feature, so inverse calls pass the negative feature ID -14.
	 * @see #getListWebServiceDefinition()
	 */
	protected WebServiceDefinition listWebServiceDefinition = null;

	/**
	 * The default value of the '{@link #getListpagesize() <em>Listpagesize</em>}' attribute.
	 * @see #getListpagesize()
	 */
	protected static final String LISTPAGESIZE_EDEFAULT = "50"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getListpagesize() <em>Listpagesize</em>}' attribute.
	 * @see #getListpagesize()
	 */
	protected String listpagesize = LISTPAGESIZE_EDEFAULT;

	protected SqlTableImpl() {
		super();
	}

	/**
	 * The reflective methods and the superclass look up feature metadata through this metaclass,
	 * so the feature IDs used below must match its feature order.
	 */
	@Override
	protected EClass eStaticClass() {
		return AppmodelPackage.Literals.SQL_TABLE;
	}

	/**
	 * The list is created on first call and kept afterwards, so eIsSet checks the field directly
	 * and never forces it into being.
	 */
	@Override
	public EList getColumns() {
		if (columns == null) {
			// Feature ID 5 makes each added column's container this table; the Resolving variant
			// resolves proxy elements as they are read.
			columns = new EObjectContainmentEList.Resolving(SqlColumn.class, this, 5);
		}
		return columns;
	}

	@Override
	public String getSchema() {
		return schema;
	}

	/**
	 * No equality check is made, so setting the same value still sends a SET notification whose
	 * old and new values are equal; the other attribute setters below work the same way.
	 */
	@Override
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSchema, schema));
	}

	@Override
	public String getCrudProgramName() {
		return crudProgramName;
	}

	@Override
	public void setCrudProgramName(String newCrudProgramName) {
		String oldCrudProgramName = crudProgramName;
		crudProgramName = newCrudProgramName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldCrudProgramName, crudProgramName));
	}

	@Override
	public String getListProgramName() {
		return listProgramName;
	}

	@Override
	public void setListProgramName(String newListProgramName) {
		String oldListProgramName = listProgramName;
		listProgramName = newListProgramName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldListProgramName, listProgramName));
	}

	/**
	 * Returns null whenever this table is contained through some feature other than 11 or has no
	 * container, even if eContainer() is non-null.
	 */
	@Override
	public AppModel getModel() {
		if (eContainerFeatureID != 11) return null;
		return (AppModel)eContainer();
	}

	/**
	 * Same check as getModel but reads the raw container, so an unresolved container proxy is
	 * returned as it is.
	 */
	public AppModel basicGetModel() {
		if (eContainerFeatureID != 11) return null;
		return (AppModel)eInternalContainer();
	}

	/**
	 * Only records the container and feature 11 and adds the change to the chain; the caller must
	 * already have updated the AppModel side and must dispatch the chain.
	 */
	public NotificationChain basicSetModel(AppModel newModel, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newModel, 11, msgs);
		return msgs;
	}

	@Override
	public void setModel(AppModel newModel) {
		// Work is done when the container changes, or when the same object holds this table under
		// another feature; otherwise only a touch notification with equal old and new values is
		// sent.
		if (newModel != eInternalContainer() || (eContainerFeatureID != 11 && newModel != null)) {
			// Stops a cycle in which this table would become an ancestor of its own container.
			if (EcoreUtil.isAncestor(this, newModel))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Detaching first makes the old container drop this table before the new one takes it,
			// so the table never sits in two containers.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// Feature 1 is the AppModel feature that receives this table; its inverse add leads
			// back to eInverseAdd case 11 here.
			if (newModel != null)
				msgs = ((InternalEObject)newModel).eInverseAdd(this, 1, AppModel.class, msgs);
			msgs = basicSetModel(newModel, msgs);
			// All notifications gathered from the removal, the addition and the container change
			// go out together, only after the model is consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newModel, newModel));
	}

	/**
	 * A proxy is replaced in the field by the resolved object; if resolution returns the same
	 * proxy, nothing is notified and the proxy is returned.
	 */
	@Override
	public WebServiceDefinition getCrudWebServiceDefinition() {
		if (crudWebServiceDefinition != null && crudWebServiceDefinition.eIsProxy()) {
			InternalEObject oldCrudWebServiceDefinition = (InternalEObject)crudWebServiceDefinition;
			crudWebServiceDefinition = (WebServiceDefinition)eResolveProxy(oldCrudWebServiceDefinition);
			// Inverse registration moves from the proxy to the resolved object so the two ends
			// agree after resolution.
			if (crudWebServiceDefinition != oldCrudWebServiceDefinition) {
				InternalEObject newCrudWebServiceDefinition = (InternalEObject)crudWebServiceDefinition;
				NotificationChain msgs = oldCrudWebServiceDefinition.eInverseRemove(this, -13, null, null);
				// The inverse add is made only when the resolved object has no container.
				if (newCrudWebServiceDefinition.eInternalContainer() == null) {
					msgs = newCrudWebServiceDefinition.eInverseAdd(this, -13, null, msgs);
				}
				if (msgs != null) msgs.dispatch();
				// A RESOLVE notification tells listeners that the stored value changed from the
				// proxy to the real object without a user edit.
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldCrudWebServiceDefinition, crudWebServiceDefinition));
			}
		}
		return crudWebServiceDefinition;
	}

	/**
	 * Returns the field as stored, including an unresolved proxy, which lets eGet avoid loading
	 * when resolve is false.
	 */
	public WebServiceDefinition basicGetCrudWebServiceDefinition() {
		return crudWebServiceDefinition;
	}

	/**
	 * Sets the field with no inverse calls; the SET notification starts a new chain when msgs is
	 * null or is appended to it, and the caller dispatches.
	 */
	public NotificationChain basicSetCrudWebServiceDefinition(WebServiceDefinition newCrudWebServiceDefinition, NotificationChain msgs) {
		WebServiceDefinition oldCrudWebServiceDefinition = crudWebServiceDefinition;
		crudWebServiceDefinition = newCrudWebServiceDefinition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldCrudWebServiceDefinition, newCrudWebServiceDefinition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setCrudWebServiceDefinition(WebServiceDefinition newCrudWebServiceDefinition) {
		// Reference identity decides whether anything changes; setting the current object again
		// only sends a touch notification.
		if (newCrudWebServiceDefinition != crudWebServiceDefinition) {
			NotificationChain msgs = null;
			// The old target is unlinked with the negative ID before the new target is linked, and
			// the chain gathers both steps plus the field change for one dispatch.
			if (crudWebServiceDefinition != null)
				msgs = ((InternalEObject)crudWebServiceDefinition).eInverseRemove(this, -13, null, msgs);
			if (newCrudWebServiceDefinition != null)
				msgs = ((InternalEObject)newCrudWebServiceDefinition).eInverseAdd(this, -13, null, msgs);
			msgs = basicSetCrudWebServiceDefinition(newCrudWebServiceDefinition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newCrudWebServiceDefinition, newCrudWebServiceDefinition));
	}

	/**
	 * Same resolve steps as the CRUD definition, using feature ID 13 for notifications and -14 for
	 * inverse calls.
	 */
	@Override
	public WebServiceDefinition getListWebServiceDefinition() {
		if (listWebServiceDefinition != null && listWebServiceDefinition.eIsProxy()) {
			InternalEObject oldListWebServiceDefinition = (InternalEObject)listWebServiceDefinition;
			listWebServiceDefinition = (WebServiceDefinition)eResolveProxy(oldListWebServiceDefinition);
			if (listWebServiceDefinition != oldListWebServiceDefinition) {
				InternalEObject newListWebServiceDefinition = (InternalEObject)listWebServiceDefinition;
				NotificationChain msgs = oldListWebServiceDefinition.eInverseRemove(this, -14, null, null);
				if (newListWebServiceDefinition.eInternalContainer() == null) {
					msgs = newListWebServiceDefinition.eInverseAdd(this, -14, null, msgs);
				}
				if (msgs != null) msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 13, oldListWebServiceDefinition, listWebServiceDefinition));
			}
		}
		return listWebServiceDefinition;
	}

	public WebServiceDefinition basicGetListWebServiceDefinition() {
		return listWebServiceDefinition;
	}

	/**
	 * Same as basicSetCrudWebServiceDefinition with feature ID 13.
	 */
	public NotificationChain basicSetListWebServiceDefinition(WebServiceDefinition newListWebServiceDefinition, NotificationChain msgs) {
		WebServiceDefinition oldListWebServiceDefinition = listWebServiceDefinition;
		listWebServiceDefinition = newListWebServiceDefinition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldListWebServiceDefinition, newListWebServiceDefinition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same linking order as setCrudWebServiceDefinition, with -14 for inverse calls.
	 */
	@Override
	public void setListWebServiceDefinition(WebServiceDefinition newListWebServiceDefinition) {
		if (newListWebServiceDefinition != listWebServiceDefinition) {
			NotificationChain msgs = null;
			if (listWebServiceDefinition != null)
				msgs = ((InternalEObject)listWebServiceDefinition).eInverseRemove(this, -14, null, msgs);
			if (newListWebServiceDefinition != null)
				msgs = ((InternalEObject)newListWebServiceDefinition).eInverseAdd(this, -14, null, msgs);
			msgs = basicSetListWebServiceDefinition(newListWebServiceDefinition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newListWebServiceDefinition, newListWebServiceDefinition));
	}

	@Override
	public String getListpagesize() {
		return listpagesize;
	}

	/**
	 * The value is a String, so no numeric range is enforced; for example setListpagesize("25")
	 * makes eIsSet(14) true, and eUnset(14) restores "50", which makes it false again.
	 */
	@Override
	public void setListpagesize(String newListpagesize) {
		String oldListpagesize = listpagesize;
		listpagesize = newListpagesize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldListpagesize, listpagesize));
	}

	/**
	 * Created on first use like the columns list, with feature ID 9 making each added query's
	 * container this table.
	 */
	@Override
	public EList getSqlQueries() {
		if (sqlQueries == null) {
			sqlQueries = new EObjectContainmentEList.Resolving(SqlQuery.class, this, 9);
		}
		return sqlQueries;
	}

	@Override
	public boolean isGenerateWebClient() {
		return generateWebClient;
	}

	/**
	 * The boolean is boxed into the notification, so listeners receive Boolean old and new values.
	 */
	@Override
	public void setGenerateWebClient(boolean newGenerateWebClient) {
		boolean oldGenerateWebClient = generateWebClient;
		generateWebClient = newGenerateWebClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldGenerateWebClient, generateWebClient));
	}

	/**
	 * Called from the other end when it links to this table; only the container feature 11 is
	 * handled here.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 11:
				// Leaving any current container first keeps containment single before the AppModel
				// is recorded.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetModel((AppModel)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Each case undoes only this table's side and returns the chain without calling back into the
	 * other end, which started the removal.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				// basicRemove drops the column from the list without calling the column again.
				return ((InternalEList)getColumns()).basicRemove(otherEnd, msgs);
			case 11:
				return basicSetModel(null, msgs);
			case 9:
				return ((InternalEList)getSqlQueries()).basicRemove(otherEnd, msgs);
			// The web service definitions are cleared with their positive IDs 12 and 13 here,
			// while inverse calls sent to them use -13 and -14.
			case 12:
				return basicSetCrudWebServiceDefinition(null, msgs);
			case 13:
				return basicSetListWebServiceDefinition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * When held by an AppModel under feature 11, asks that model to drop this table from its
	 * feature 1; other container features go to the superclass.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID) {
			case 11:
				return eInternalContainer().eInverseRemove(this, 1, AppModel.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	/**
	 * resolve selects whether proxies for the model and the two web service definitions are
	 * resolved or returned raw; coreType is only passed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getColumns();
			case 6:
				return getSchema();
			case 7:
				return getCrudProgramName();
			case 8:
				return getListProgramName();
			case 11:
				if (resolve) return getModel();
				return basicGetModel();
			case 9:
				return getSqlQueries();
			case 10:
				// Boxes the primitive flag so every feature can be returned as an Object.
				return isGenerateWebClient() ? Boolean.TRUE : Boolean.FALSE;
			case 12:
				if (resolve) return getCrudWebServiceDefinition();
				return basicGetCrudWebServiceDefinition();
			case 13:
				if (resolve) return getListWebServiceDefinition();
				return basicGetListWebServiceDefinition();
			case 14:
				return getListpagesize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// The whole list is replaced by clearing and adding, so newValue must be a Collection
			// of columns; clearing also removes the old columns from containment.
			case 5:
				getColumns().clear();
				getColumns().addAll((Collection)newValue);
				return;
			case 6:
				setSchema((String)newValue);
				return;
			case 7:
				setCrudProgramName((String)newValue);
				return;
			case 8:
				setListProgramName((String)newValue);
				return;
			case 11:
				setModel((AppModel)newValue);
				return;
			case 9:
				getSqlQueries().clear();
				getSqlQueries().addAll((Collection)newValue);
				return;
			// Expects a Boolean value, which is unboxed before the setter is called.
			case 10:
				setGenerateWebClient(((Boolean)newValue).booleanValue());
				return;
			case 12:
				setCrudWebServiceDefinition((WebServiceDefinition)newValue);
				return;
			case 13:
				setListWebServiceDefinition((WebServiceDefinition)newValue);
				return;
			case 14:
				setListpagesize((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each attribute returns to its default and each reference to null, so eIsSet reports false
	 * for that ID afterwards.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			// Clearing an existing list leaves an empty list object, which eIsSet treats the same
			// as a list never created.
			case 5:
				getColumns().clear();
				return;
			case 6:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case 7:
				setCrudProgramName(CRUD_PROGRAM_NAME_EDEFAULT);
				return;
			case 8:
				setListProgramName(LIST_PROGRAM_NAME_EDEFAULT);
				return;
			case 11:
				setModel((AppModel)null);
				return;
			case 9:
				getSqlQueries().clear();
				return;
			case 10:
				setGenerateWebClient(GENERATE_WEB_CLIENT_EDEFAULT);
				return;
			case 12:
				setCrudWebServiceDefinition((WebServiceDefinition)null);
				return;
			case 13:
				setListWebServiceDefinition((WebServiceDefinition)null);
				return;
			case 14:
				setListpagesize(LISTPAGESIZE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Attributes count as set when they differ from their default, lists when non-empty, and
	 * references when non-null without resolving them.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return columns != null && !columns.isEmpty();
			case 6:
				// For a non-null default the test is inequality, so a null schema counts as set;
				// the same holds for listpagesize against "50".
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case 7:
				return CRUD_PROGRAM_NAME_EDEFAULT == null ? crudProgramName != null : !CRUD_PROGRAM_NAME_EDEFAULT.equals(crudProgramName);
			case 8:
				return LIST_PROGRAM_NAME_EDEFAULT == null ? listProgramName != null : !LIST_PROGRAM_NAME_EDEFAULT.equals(listProgramName);
			case 11:
				return basicGetModel() != null;
			case 9:
				return sqlQueries != null && !sqlQueries.isEmpty();
			case 10:
				return generateWebClient != GENERATE_WEB_CLIENT_EDEFAULT;
			case 12:
				return crudWebServiceDefinition != null;
			case 13:
				return listWebServiceDefinition != null;
			case 14:
				// For example listpagesize "50" is unset, while "100" or null is set.
				return LISTPAGESIZE_EDEFAULT == null ? listpagesize != null : !LISTPAGESIZE_EDEFAULT.equals(listpagesize);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text, since its attributes have not been loaded.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Appends the five attribute values to the superclass text; for a new table, the program
		// names print as null, generateWebClient as false and listpagesize as 50.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (schema: "); //$NON-NLS-1$
		result.append(schema);
		result.append(", crudProgramName: "); //$NON-NLS-1$
		result.append(crudProgramName);
		result.append(", listProgramName: "); //$NON-NLS-1$
		result.append(listProgramName);
		result.append(", generateWebClient: "); //$NON-NLS-1$
		result.append(generateWebClient);
		result.append(", listpagesize: "); //$NON-NLS-1$
		result.append(listpagesize);
		result.append(')');
		return result.toString();
	}

} //SqlTableImpl
