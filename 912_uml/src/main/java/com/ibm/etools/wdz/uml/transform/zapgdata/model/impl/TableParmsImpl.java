/*
 * Holds the settings for generating code against one database table: table and schema names, two
 * program names, a containment list of SqlQueryParms, a web-client flag, two contained
 * BidiAttributes objects and a list page size kept as a string. Each typed setter stores its value
 * and, when listeners need it, sends an EMF SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on a ModelPackage feature ID to reach
 * those same accessors, and fall back to the superclass for inherited features. The two
 * BidiAttributes references are containments, so their setters, proxy-resolving getters and
 * eInverseRemove cooperate through the basicSet methods and a NotificationChain that is dispatched
 * once per change.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Table Parms</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getTableSchema <em>Table Schema</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getCrudProgramName <em>Crud Program Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getListProgramName <em>List Program Name</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getTableSqlQueries <em>Table Sql Queries</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#isGenerateWebClient <em>Generate Web Client</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getTableMetadataBidiAttributes <em>Table Metadata Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getSchemaMetadataBidiAttributes <em>Schema Metadata Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.TableParmsImpl#getListpagesize <em>Listpagesize</em>}</li>
 * </ul>
 * </p>
 */
public class TableParmsImpl extends GlobalizedTransformParameterImpl implements TableParms {
	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * 
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * 
	 * @see #getTableName()
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTableSchema() <em>Table Schema</em>}' attribute.
	 * 
	 * @see #getTableSchema()
	 */
	protected static final String TABLE_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableSchema() <em>Table Schema</em>}' attribute.
	 * 
	 * @see #getTableSchema()
	 */
	protected String tableSchema = TABLE_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getCrudProgramName() <em>Crud Program Name</em>}' attribute.
	 * 
	 * @see #getCrudProgramName()
	 */
	protected static final String CRUD_PROGRAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCrudProgramName() <em>Crud Program Name</em>}' attribute.
	 * 
	 * @see #getCrudProgramName()
	 */
	protected String crudProgramName = CRUD_PROGRAM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getListProgramName() <em>List Program Name</em>}' attribute.
	 * 
	 * @see #getListProgramName()
	 */
	protected static final String LIST_PROGRAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getListProgramName() <em>List Program Name</em>}' attribute.
	 * 
	 * @see #getListProgramName()
	 */
	protected String listProgramName = LIST_PROGRAM_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTableSqlQueries() <em>Table Sql Queries</em>}' containment
	 * reference list.
	 * 
	 * @see #getTableSqlQueries()
	 */
	protected EList tableSqlQueries = null;

	/**
	 * The default value of the '{@link #isGenerateWebClient() <em>Generate Web Client</em>}' attribute.
	 * 
	 * @see #isGenerateWebClient()
	 */
	protected static final boolean GENERATE_WEB_CLIENT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateWebClient() <em>Generate Web Client</em>}' attribute.
	 * 
	 * @see #isGenerateWebClient()
	 */
	protected boolean generateWebClient = GENERATE_WEB_CLIENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTableMetadataBidiAttributes() <em>Table Metadata Bidi Attributes</em>}'
	 * containment reference.
	 * 
	 * @see #getTableMetadataBidiAttributes()
	 */
	protected BidiAttributes tableMetadataBidiAttributes = null;

	/**
	 * The cached value of the '{@link #getSchemaMetadataBidiAttributes() <em>Schema Metadata Bidi Attributes</em>}'
	 * containment reference.
	 * 
	 * @see #getSchemaMetadataBidiAttributes()
	 */
	protected BidiAttributes schemaMetadataBidiAttributes = null;

	/**
	 * The default value of the '{@link #getListpagesize() <em>Listpagesize</em>}' attribute.
	 * 
	 * @see #getListpagesize()
	 */
	protected static final String LISTPAGESIZE_EDEFAULT = "50";

	/**
	 * The cached value of the '{@link #getListpagesize() <em>Listpagesize</em>}' attribute.
	 * 
	 * @see #getListpagesize()
	 */
	protected String listpagesize = LISTPAGESIZE_EDEFAULT;

	/**
	 * Creates the object with fresh BidiAttributes in both containment slots, so callers of those
	 * getters see non-null values until something sets or unsets them.
	 */
	protected TableParmsImpl() {
		super();
        // Going through the public setter rather than assigning the field runs eInverseAdd, which
        // makes this object the container of the new BidiAttributes.
        setTableMetadataBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
        setSchemaMetadataBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
	}

	/**
	 * Tells EMF which metaclass describes this object; the feature IDs used in the switch
	 * statements below are numbered within it.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TABLE_PARMS;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Keeps the previous value before assigning so the SET notification can report both; null is
	 * stored as given, which eIsSet then reports as not set because the default is null.
	 */
	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		// The notification object is built only when eNotificationRequired says something is
		// listening, so unobserved objects pay nothing for the change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__TABLE_NAME, oldTableName,
					tableName));
	}

	public String getTableSchema() {
		return tableSchema;
	}

	public void setTableSchema(String newTableSchema) {
		String oldTableSchema = tableSchema;
		tableSchema = newTableSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__TABLE_SCHEMA, oldTableSchema,
					tableSchema));
	}

	public String getCrudProgramName() {
		return crudProgramName;
	}

	public void setCrudProgramName(String newCrudProgramName) {
		String oldCrudProgramName = crudProgramName;
		crudProgramName = newCrudProgramName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__CRUD_PROGRAM_NAME,
					oldCrudProgramName, crudProgramName));
	}

	public String getListProgramName() {
		return listProgramName;
	}

	public void setListProgramName(String newListProgramName) {
		String oldListProgramName = listProgramName;
		listProgramName = newListProgramName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__LIST_PROGRAM_NAME,
					oldListProgramName, listProgramName));
	}

	/**
	 * Returns the live list, created on first access; callers add or remove SqlQueryParms through
	 * it, and each added element gets this object as its container.
	 */
	public EList getTableSqlQueries() {
		if (tableSqlQueries == null) {
			// The Resolving variant resolves proxy elements as they are read, and the class
			// argument restricts elements to SqlQueryParms.
			tableSqlQueries = new EObjectContainmentEList.Resolving(SqlQueryParms.class, this,
					ModelPackage.TABLE_PARMS__TABLE_SQL_QUERIES);
		}
		return tableSqlQueries;
	}

	public boolean isGenerateWebClient() {
		return generateWebClient;
	}

	public void setGenerateWebClient(boolean newGenerateWebClient) {
		boolean oldGenerateWebClient = generateWebClient;
		generateWebClient = newGenerateWebClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__GENERATE_WEB_CLIENT,
					oldGenerateWebClient, generateWebClient));
	}

	/**
	 * Returns the contained table-metadata BidiAttributes, first replacing the stored value with
	 * the real object if it is an unresolved proxy.
	 */
	public BidiAttributes getTableMetadataBidiAttributes() {
		if (tableMetadataBidiAttributes != null && tableMetadataBidiAttributes.eIsProxy()) {
			InternalEObject oldTableMetadataBidiAttributes = (InternalEObject) tableMetadataBidiAttributes;
			tableMetadataBidiAttributes = (BidiAttributes) eResolveProxy(oldTableMetadataBidiAttributes);
			// Only a proxy that actually resolved to a different object needs the containment
			// handshake and the RESOLVE notification; a proxy that could not be resolved stays
			// stored as it was.
			if (tableMetadataBidiAttributes != oldTableMetadataBidiAttributes) {
				InternalEObject newTableMetadataBidiAttributes = (InternalEObject) tableMetadataBidiAttributes;
				// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF encoding for a
				// containment with no declared opposite; it lets the old proxy clear its container
				// pointer for this slot.
				NotificationChain msgs = oldTableMetadataBidiAttributes.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES, null, null);
				// The resolved object is adopted only when nothing contains it yet, so an object
				// already held by another container is not taken from it.
				if (newTableMetadataBidiAttributes.eInternalContainer() == null) {
					msgs = newTableMetadataBidiAttributes.eInverseAdd(this, EOPPOSITE_FEATURE_BASE
							- ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES, null, msgs);
				}
				// Notifications produced by the inverse calls were collected in msgs and are sent
				// together here, before the RESOLVE notification.
				if (msgs != null)
					msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES,
							oldTableMetadataBidiAttributes, tableMetadataBidiAttributes));
			}
		}
		return tableMetadataBidiAttributes;
	}

	/**
	 * Returns the field without proxy resolution; eGet uses it when the caller asks for no
	 * resolving.
	 */
	public BidiAttributes basicGetTableMetadataBidiAttributes() {
		return tableMetadataBidiAttributes;
	}

	/**
	 * Stores the reference without touching the child's container pointer and, if listeners need
	 * it, chains a SET notification onto msgs instead of sending it; the caller must handle the
	 * child's side of the containment and dispatch the returned chain.
	 */
	public NotificationChain basicSetTableMetadataBidiAttributes(BidiAttributes newTableMetadataBidiAttributes,
			NotificationChain msgs) {
		BidiAttributes oldTableMetadataBidiAttributes = tableMetadataBidiAttributes;
		tableMetadataBidiAttributes = newTableMetadataBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES, oldTableMetadataBidiAttributes,
					newTableMetadataBidiAttributes);
			// When no chain exists yet the notification itself becomes the chain, so a single
			// change needs no separate list.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replaces the contained table-metadata BidiAttributes, detaching the old child and attaching
	 * the new one before the field is written.
	 */
	public void setTableMetadataBidiAttributes(BidiAttributes newTableMetadataBidiAttributes) {
		// Setting the same object again changes nothing, but the else branch still sends a SET
		// notification whose old and new values are equal.
		if (newTableMetadataBidiAttributes != tableMetadataBidiAttributes) {
			NotificationChain msgs = null;
			// The old child must drop its container pointer here, otherwise it would still name
			// this object as its container after being replaced.
			if (tableMetadataBidiAttributes != null)
				msgs = ((InternalEObject) tableMetadataBidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES, null, msgs);
			// eInverseAdd on the new child also removes it from any container it had before, so a
			// BidiAttributes taken from another object leaves that object's slot empty.
			if (newTableMetadataBidiAttributes != null)
				msgs = ((InternalEObject) newTableMetadataBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES, null, msgs);
			// The field is written only after both inverse calls, and every notification collected
			// along the way goes out in a single dispatch.
			msgs = basicSetTableMetadataBidiAttributes(newTableMetadataBidiAttributes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES,
					newTableMetadataBidiAttributes, newTableMetadataBidiAttributes));
	}

	/**
	 * Uses the same proxy resolution and containment handshake as the table-metadata getter,
	 * applied to the schema-metadata slot.
	 */
	public BidiAttributes getSchemaMetadataBidiAttributes() {
		if (schemaMetadataBidiAttributes != null && schemaMetadataBidiAttributes.eIsProxy()) {
			InternalEObject oldSchemaMetadataBidiAttributes = (InternalEObject) schemaMetadataBidiAttributes;
			schemaMetadataBidiAttributes = (BidiAttributes) eResolveProxy(oldSchemaMetadataBidiAttributes);
			if (schemaMetadataBidiAttributes != oldSchemaMetadataBidiAttributes) {
				InternalEObject newSchemaMetadataBidiAttributes = (InternalEObject) schemaMetadataBidiAttributes;
				NotificationChain msgs = oldSchemaMetadataBidiAttributes.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES, null, null);
				if (newSchemaMetadataBidiAttributes.eInternalContainer() == null) {
					msgs = newSchemaMetadataBidiAttributes.eInverseAdd(this, EOPPOSITE_FEATURE_BASE
							- ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES, null, msgs);
				}
				if (msgs != null)
					msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES, oldSchemaMetadataBidiAttributes,
							schemaMetadataBidiAttributes));
			}
		}
		return schemaMetadataBidiAttributes;
	}

	public BidiAttributes basicGetSchemaMetadataBidiAttributes() {
		return schemaMetadataBidiAttributes;
	}

	public NotificationChain basicSetSchemaMetadataBidiAttributes(BidiAttributes newSchemaMetadataBidiAttributes,
			NotificationChain msgs) {
		BidiAttributes oldSchemaMetadataBidiAttributes = schemaMetadataBidiAttributes;
		schemaMetadataBidiAttributes = newSchemaMetadataBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES, oldSchemaMetadataBidiAttributes,
					newSchemaMetadataBidiAttributes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setTableMetadataBidiAttributes for the schema-metadata slot, including the
	 * notification sent when the same object is set again.
	 */
	public void setSchemaMetadataBidiAttributes(BidiAttributes newSchemaMetadataBidiAttributes) {
		if (newSchemaMetadataBidiAttributes != schemaMetadataBidiAttributes) {
			NotificationChain msgs = null;
			if (schemaMetadataBidiAttributes != null)
				msgs = ((InternalEObject) schemaMetadataBidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES, null, msgs);
			if (newSchemaMetadataBidiAttributes != null)
				msgs = ((InternalEObject) newSchemaMetadataBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES, null, msgs);
			msgs = basicSetSchemaMetadataBidiAttributes(newSchemaMetadataBidiAttributes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES,
					newSchemaMetadataBidiAttributes, newSchemaMetadataBidiAttributes));
	}

	/**
	 * Returns the page size as text; it starts as "50" and is neither parsed nor range-checked
	 * here.
	 */
	public String getListpagesize() {
		return listpagesize;
	}

	public void setListpagesize(String newListpagesize) {
		String oldListpagesize = listpagesize;
		listpagesize = newListpagesize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TABLE_PARMS__LISTPAGESIZE,
					oldListpagesize, listpagesize));
	}

	/**
	 * Called by EMF when a contained child leaves this object, for example when it is added to
	 * another container; it clears only this object's side of the link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ModelPackage.TABLE_PARMS__TABLE_SQL_QUERIES:
			// basicRemove takes the element out of the list without calling back into the element,
			// because the caller is already updating the element's side.
			return ((InternalEList) getTableSqlQueries()).basicRemove(otherEnd, msgs);
		case ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES:
			// Setting null through basicSet avoids a second eInverseRemove on the departing child,
			// which would loop back into this method.
			return basicSetTableMetadataBidiAttributes(null, msgs);
		case ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES:
			return basicSetSchemaMetadataBidiAttributes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID; the boolean comes back boxed and the query list comes back
	 * live, so changes made to it change this object.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ModelPackage.TABLE_PARMS__TABLE_NAME:
			return getTableName();
		case ModelPackage.TABLE_PARMS__TABLE_SCHEMA:
			return getTableSchema();
		case ModelPackage.TABLE_PARMS__CRUD_PROGRAM_NAME:
			return getCrudProgramName();
		case ModelPackage.TABLE_PARMS__LIST_PROGRAM_NAME:
			return getListProgramName();
		case ModelPackage.TABLE_PARMS__TABLE_SQL_QUERIES:
			return getTableSqlQueries();
		case ModelPackage.TABLE_PARMS__GENERATE_WEB_CLIENT:
			return isGenerateWebClient() ? Boolean.TRUE : Boolean.FALSE;
		case ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES:
			// With resolve false the stored value is returned as it is, even when it is still a
			// proxy.
			if (resolve)
				return getTableMetadataBidiAttributes();
			return basicGetTableMetadataBidiAttributes();
		case ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES:
			if (resolve)
				return getSchemaMetadataBidiAttributes();
			return basicGetSchemaMetadataBidiAttributes();
		case ModelPackage.TABLE_PARMS__LISTPAGESIZE:
			return getListpagesize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write; each case casts without checking, so a value of the wrong type throws
	 * ClassCastException and a null for the boolean feature throws NullPointerException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ModelPackage.TABLE_PARMS__TABLE_NAME:
			setTableName((String) newValue);
			return;
		case ModelPackage.TABLE_PARMS__TABLE_SCHEMA:
			setTableSchema((String) newValue);
			return;
		case ModelPackage.TABLE_PARMS__CRUD_PROGRAM_NAME:
			setCrudProgramName((String) newValue);
			return;
		case ModelPackage.TABLE_PARMS__LIST_PROGRAM_NAME:
			setListProgramName((String) newValue);
			return;
		case ModelPackage.TABLE_PARMS__TABLE_SQL_QUERIES:
			// The list feature is replaced in place: it is emptied and refilled with the
			// collection's elements, each of which becomes contained here.
			getTableSqlQueries().clear();
			getTableSqlQueries().addAll((Collection) newValue);
			return;
		case ModelPackage.TABLE_PARMS__GENERATE_WEB_CLIENT:
			setGenerateWebClient(((Boolean) newValue).booleanValue());
			return;
		case ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES:
			setTableMetadataBidiAttributes((BidiAttributes) newValue);
			return;
		case ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES:
			setSchemaMetadataBidiAttributes((BidiAttributes) newValue);
			return;
		case ModelPackage.TABLE_PARMS__LISTPAGESIZE:
			setListpagesize((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its declared default; for the two BidiAttributes references that
	 * means null, not the fresh objects the constructor creates, so the getters then return null.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case ModelPackage.TABLE_PARMS__TABLE_NAME:
			setTableName(TABLE_NAME_EDEFAULT);
			return;
		case ModelPackage.TABLE_PARMS__TABLE_SCHEMA:
			setTableSchema(TABLE_SCHEMA_EDEFAULT);
			return;
		case ModelPackage.TABLE_PARMS__CRUD_PROGRAM_NAME:
			setCrudProgramName(CRUD_PROGRAM_NAME_EDEFAULT);
			return;
		case ModelPackage.TABLE_PARMS__LIST_PROGRAM_NAME:
			setListProgramName(LIST_PROGRAM_NAME_EDEFAULT);
			return;
		// Clearing the list removes every SqlQueryParms and with it their containment by this
		// object.
		case ModelPackage.TABLE_PARMS__TABLE_SQL_QUERIES:
			getTableSqlQueries().clear();
			return;
		case ModelPackage.TABLE_PARMS__GENERATE_WEB_CLIENT:
			setGenerateWebClient(GENERATE_WEB_CLIENT_EDEFAULT);
			return;
		case ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES:
			setTableMetadataBidiAttributes((BidiAttributes) null);
			return;
		case ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES:
			setSchemaMetadataBidiAttributes((BidiAttributes) null);
			return;
		case ModelPackage.TABLE_PARMS__LISTPAGESIZE:
			setListpagesize(LISTPAGESIZE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default; string features compare with equals, so
	 * a value equal to the default counts as not set.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ModelPackage.TABLE_PARMS__TABLE_NAME:
			return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
		case ModelPackage.TABLE_PARMS__TABLE_SCHEMA:
			return TABLE_SCHEMA_EDEFAULT == null ? tableSchema != null : !TABLE_SCHEMA_EDEFAULT.equals(tableSchema);
		case ModelPackage.TABLE_PARMS__CRUD_PROGRAM_NAME:
			return CRUD_PROGRAM_NAME_EDEFAULT == null ? crudProgramName != null : !CRUD_PROGRAM_NAME_EDEFAULT
					.equals(crudProgramName);
		case ModelPackage.TABLE_PARMS__LIST_PROGRAM_NAME:
			return LIST_PROGRAM_NAME_EDEFAULT == null ? listProgramName != null : !LIST_PROGRAM_NAME_EDEFAULT
					.equals(listProgramName);
		case ModelPackage.TABLE_PARMS__TABLE_SQL_QUERIES:
			// Checks the field directly so that asking about an untouched list does not create it.
			return tableSqlQueries != null && !tableSqlQueries.isEmpty();
		case ModelPackage.TABLE_PARMS__GENERATE_WEB_CLIENT:
			return generateWebClient != GENERATE_WEB_CLIENT_EDEFAULT;
		case ModelPackage.TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES:
			// Because the constructor fills both references, these cases are true for a new object
			// and become false only after an unset or a set to null.
			return tableMetadataBidiAttributes != null;
		case ModelPackage.TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES:
			return schemaMetadataBidiAttributes != null;
		case ModelPackage.TABLE_PARMS__LISTPAGESIZE:
			// For example, after setListpagesize("50") this returns false, while "25" or null make
			// it return true.
			return LISTPAGESIZE_EDEFAULT == null ? listpagesize != null : !LISTPAGESIZE_EDEFAULT.equals(listpagesize);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form; otherwise the plain attributes are appended in
	 * parentheses, while the query list and the two BidiAttributes children are left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tableName: ");
		result.append(tableName);
		result.append(", tableSchema: ");
		result.append(tableSchema);
		result.append(", crudProgramName: ");
		result.append(crudProgramName);
		result.append(", listProgramName: ");
		result.append(listProgramName);
		result.append(", generateWebClient: ");
		result.append(generateWebClient);
		result.append(", listpagesize: ");
		result.append(listpagesize);
		result.append(')');
		return result.toString();
	}

} // TableParmsImpl
