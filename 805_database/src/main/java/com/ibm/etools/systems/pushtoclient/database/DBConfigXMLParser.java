package com.ibm.etools.systems.pushtoclient.database;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads the database configuration file that ConnectionSerialize writes: in PROFILELIST, one
 * PROFILE element per connection profile, each setting an element of its own with its start tag,
 * its value and its end tag on lines of their own. The values are written unescaped, so the file is
 * read line by line rather than as XML. Jar lists come back with the ${JARPRFX} shorthand replaced
 * by this installation's directory.
 */
public class DBConfigXMLParser {

	private final Vector<DBProfile> _profiles = new Vector<DBProfile>();

	/** Reads the profiles of a file (UTF-8); an unreadable file gives the profiles read so far. */
	public void readUTF(File file) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")); //$NON-NLS-1$
			DBProfile profile = null;
			String tag = null;
			StringBuilder value = null;
			String line;
			while ((line = in.readLine()) != null) {
				String t = line.trim();
				if (profile == null) {
					if (t.equals(start(DBPersistenceConstants.profileTag))) {
						profile = new DBProfile();
					}
				} else if (tag == null) {
					if (t.equals(end(DBPersistenceConstants.profileTag))) {
						_profiles.add(profile);
						profile = null;
					} else if (t.startsWith("<") && t.endsWith(">") && !t.startsWith("</")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						tag = t.substring(1, t.length() - 1);
						value = new StringBuilder();
					}
				} else if (t.equals(end(tag))) {
					set(profile, tag, value.toString());
					tag = null;
				} else {
					if (value.length() > 0) {
						value.append('\n');
					}
					value.append(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
	}

	public Vector<DBProfile> getProfileList() {
		return _profiles;
	}

	private static String start(String tag) {
		return "<" + tag + ">"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String end(String tag) {
		return "</" + tag + ">"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static void set(DBProfile p, String tag, String value) {
		if (tag.equals(DBPersistenceConstants.profileNameTag)) p.setProfileName(value);
		else if (tag.equals(DBPersistenceConstants.profileDescriptionTag)) p.setProfileDescription(value);
		else if (tag.equals(DBPersistenceConstants.profileProviderIDTag)) p.setProviderID(value);
		else if (tag.equals(DBPersistenceConstants.connectionPropertiesTag)) p.setConnectionProperties(value);
		else if (tag.equals(DBPersistenceConstants.savePWDTag)) p.setSavePWD(value);
		else if (tag.equals(DBPersistenceConstants.defaultSchemaTag)) p.setDefaultSchema(value);
		else if (tag.equals(DBPersistenceConstants.schemaFilterTag)) p.setSchemaFilters(value);
		else if (tag.equals(DBPersistenceConstants.aliasNameTag)) p.setAliasName(value);
		else if (tag.equals(DBPersistenceConstants.defnTypeTag)) p.setDefinitionType(value);
		else if (tag.equals(DBPersistenceConstants.jarListTag))
			p.setJarList(value.trim().length() == 0 ? value : DBProfileUtils.replaceGeneralizedURL(value));
		else if (tag.equals(DBPersistenceConstants.usernameTag)) p.setUserName(value);
		else if (tag.equals(DBPersistenceConstants.driverClassTag)) p.setDriverClass(value);
		else if (tag.equals(DBPersistenceConstants.driverDefinitionIDTag)) p.setDriverDefinitionID(value);
		else if (tag.equals(DBPersistenceConstants.databaseNameTag)) p.setDatabaseName(value);
		else if (tag.equals(DBPersistenceConstants.URLTag)) p.setUrl(value);
		else if (tag.equals(DBPersistenceConstants.versionTag)) p.setVersion(value);
		else if (tag.equals(DBPersistenceConstants.vendorTag)) p.setVendor(value);
		else if (tag.equals(DBPersistenceConstants.technologyNameTag)) p.setTechName(value);
		else if (tag.equals(DBPersistenceConstants.serverNameTag)) p.setServerName(value);
		else if (tag.equals(DBPersistenceConstants.serverVersionTag)) p.setServerVersion(value);
		else if (tag.equals(DBPersistenceConstants.technologyVersionTag)) p.setTechVersion(value);
		else if (tag.equals(DBPersistenceConstants.driverNameTag)) p.setDriverName(value);
		else if (tag.equals(DBPersistenceConstants.driverTypeIDTag)) p.setDriverType(value);
	}
}
