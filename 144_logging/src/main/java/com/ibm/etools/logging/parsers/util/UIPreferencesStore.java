/*
 * Adapts an Eclipse Preferences object to IPreferencesStore by forwarding the typed getters,
 * setters, default lookups, load and listener removal to the wrapped instance, and adds storage of
 * JDBC connection settings on top. read and write map one IJDBCState to six fixed keys, while
 * writeList and readList keep many states in the single key db_list. encodeList joins each state's
 * fields with "_SUB_" and the records with "_DB_", and decodeList splits them back in the same
 * field order, so the two must be changed together.
 */
package com.ibm.etools.logging.parsers.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.hyades.loaders.util.LoadersUtils;

public class UIPreferencesStore implements IPreferencesStore {

	/**
	 * Wrapped store that every accessor delegates to; the constructor accepts null, which only
	 * fails on the first delegated call.
	 */
	protected Preferences preferenceStore;
	
	public UIPreferencesStore(Preferences preferenceStore)
	{
		super();
		this.preferenceStore = preferenceStore;
	}
	
	public boolean getBoolean(String name) {
		return preferenceStore.getBoolean(name);
	}

	public boolean getDefaultBoolean(String name) {
		return preferenceStore.getDefaultBoolean(name);
	}
	
	public double getDefaultDouble(String name) {
		return preferenceStore.getDefaultDouble(name);
	}

	public float getDefaultFloat(String name) {
		return preferenceStore.getDefaultFloat(name);
	}

	public int getDefaultInt(String name) {
		return preferenceStore.getDefaultInt(name);
	}

	public long getDefaultLong(String name) {
		return preferenceStore.getDefaultLong(name);
	}

	public String getDefaultString(String name) {
		return preferenceStore.getDefaultString(name);
	}

	public double getDouble(String name) {
		return preferenceStore.getDouble(name);
	}

	public float getFloat(String name) {
		return preferenceStore.getFloat(name);
	}

	public int getInt(String name) {
		return preferenceStore.getInt(name);
	}

	public long getLong(String name) {
		return preferenceStore.getLong(name);
	}

	public String getString(String name) {
		return preferenceStore.getString(name);
	}
	
	public int hashCode() {
		return preferenceStore.hashCode();
	}

	public boolean isDefault(String name) {
		return preferenceStore.isDefault(name);
	}

	public void load(InputStream in) throws IOException {
		preferenceStore.load(in);
	}

	public boolean needsSaving() {
		return preferenceStore.needsSaving();
	}

	public String[] propertyNames() {
		return preferenceStore.propertyNames();
	}

	public void removePropertyChangeListener(Preferences.IPropertyChangeListener listener) {
		preferenceStore.removePropertyChangeListener(listener);
	}

	public void setValue(String name, boolean value) {
		preferenceStore.setValue(name, value);
	}

	public void setValue(String name, double value) {
		preferenceStore.setValue(name, value);
	}

	public void setValue(String name, float value) {
		preferenceStore.setValue(name, value);
	}

	public void setValue(String name, int value) {
		preferenceStore.setValue(name, value);
	}

	public void setValue(String name, long value) {
		preferenceStore.setValue(name, value);
	}

	public void setValue(String name, String value) {
		preferenceStore.setValue(name, value);
	}

	/**
	 * With useDefault true the factory defaults are copied unconditionally; otherwise current
	 * values are copied, and an empty db_name or db_type leaves the JDBCState's own initial value
	 * in place.
	 */
	public IJDBCState read(boolean useDefault) {
		IJDBCState jdbcState = new JDBCState();
		if (useDefault)
		{
			jdbcState.setDatabaseName(this.getDefaultString("db_name"));
			jdbcState.setJdbcLocation(this.getDefaultString("db_jdbc_location"));
			// A blank or non-numeric default for db_type makes Integer.parseInt throw
			// NumberFormatException, so callers need a numeric default registered.
			jdbcState.setDbType(Integer.parseInt(this.getDefaultString("db_type")));
			jdbcState.setDbLocation(this.getDefaultString("db_location"));
			jdbcState.setUserId(this.getDefaultString("db_username"));
			jdbcState.setPassword(this.getDefaultString("ldb_password"));			
		}
		else
		{
			//Restore the last used DB name, if one was stored.
			String dbName = this.getString("db_name");
			// An empty string counts as "not stored", so the JDBCState keeps its initial name.
			if (dbName != null && !dbName.equals("")) //$NON-NLS-1$ 
				jdbcState.setDatabaseName(dbName);
			jdbcState.setJdbcLocation(this.getString("db_jdbc_location"));
			// Parsed only when present, e.g. "" leaves the type untouched while "2" sets type 2.
			String jdbcType = this.getString("db_type");
			if (jdbcType != null && !jdbcType.equals("")) //$NON-NLS-1$ 
				jdbcState.setDbType(Integer.parseInt(jdbcType));
			jdbcState.setDbLocation(this.getString("db_location"));
			jdbcState.setUserId(this.getString("db_username"));
			jdbcState.setPassword(this.getString("ldb_password"));			
		}
		return jdbcState;
	}

	/**
	 * Uses the same six keys as read; the type goes through the int overload so read can parse it
	 * back from getString.
	 */
	public void write(IJDBCState jdbcState) {
		this.setValue("db_jdbc_location", jdbcState.getJdbcLocation());
		this.setValue("db_type", jdbcState.getDbType());
		this.setValue("db_location", jdbcState.getDbLocation());
		this.setValue("db_name", jdbcState.getDatabaseName());
		this.setValue("db_username", jdbcState.getUserId());
		this.setValue("ldb_password", jdbcState.getPassword());
	}

	public static final void main(String argv[])
	{}

	/**
	 * Returns null rather than an empty array when db_list is blank.
	 */
	public IJDBCState[] readList(boolean useDefault) {
		//useDefault is ignored; the list is always read from the current value.
		return decodeList(this.getString("db_list"));
	}

	public void writeList(IJDBCState[] list) {
		String encodedList = encodeList(list);
		setValue("db_list", encodedList);
	}
	
	/**
	 * Fields go in the order jdbcLocation, dbType, dbLocation, databaseName, userId, scrambled
	 * password. Invalid states are dropped, so for three states whose second is invalid only two
	 * records are written and the decoded array has two entries.
	 */
	protected String encodeList(IJDBCState[] list)
	{
		List resultList = new ArrayList();
		List tempList = null;
		for (int x = 0; x < list.length; x++)
		{
			IJDBCState jdbcState = list[x];
			if (!jdbcState.isValid())
				continue; //Skip invalid entries.
			tempList = new ArrayList();
			tempList.add(jdbcState.getJdbcLocation());
			// The int type is stored as decimal text, which decodeList turns back with
			// Integer.parseInt.
			tempList.add(new StringBuffer().append(jdbcState.getDbType()).toString());
			tempList.add(jdbcState.getDbLocation());
			tempList.add(jdbcState.getDatabaseName());
			tempList.add(jdbcState.getUserId());
			//Scramble the password.
			tempList.add(LoadersUtils.scramblePassword(jdbcState.getPassword()));
			resultList.add(StringList.encodeList(tempList, "_SUB_"));
		}
		return StringList.encodeList(resultList, "_DB_");		
	}
	
	/**
	 * Blank or whitespace-only input returns null. Each record's fields are assigned in order and
	 * assignment stops at the first missing one, so a record holding two fields sets only location
	 * and type.
	 */
	protected IJDBCState[] decodeList(String encodedList)
	{
		if (encodedList.trim().equals("")) //$NON-NLS-1$ 
			return null; //No entries were saved.
		List decodedList = StringList.decodeList(encodedList, "_DB_");		
		IJDBCState results[] = new IJDBCState[decodedList.size()];
		List listEntryAttributes = null;
		Iterator iter = null;
		for (int x = 0; x < decodedList.size(); x++)
		{
			listEntryAttributes = StringList.decodeList(decodedList.get(x).toString(), "_SUB_");
			iter = listEntryAttributes.iterator();
			IJDBCState jdbcState = null;
			if (iter.hasNext())
			{
				jdbcState = new JDBCState();

				jdbcState.setJdbcLocation(iter.next().toString());
				if (iter.hasNext())
				{
					// A non-numeric type field throws NumberFormatException and aborts decoding of
					// the whole list.
					jdbcState.setDbType(Integer.parseInt(iter.next().toString()));
					if (iter.hasNext())
					{
						jdbcState.setDbLocation(iter.next().toString());
						if (iter.hasNext())
						{
							jdbcState.setDatabaseName(iter.next().toString());
							if (iter.hasNext())
							{
								jdbcState.setUserId(iter.next().toString());
								if (iter.hasNext())
								{
									jdbcState.setPassword(iter.next().toString());
								}
							}
						}
					}					
				}
			}
			// The slot stays null when a record decoded to no fields.
			results[x] = jdbcState;
		}
		return results;
	}
}
