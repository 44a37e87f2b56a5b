/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * The store's connection to one database product: its JDBC protocol and driver class, the URL of
 * the driver's jar (if not on the class path), and the statements run over the connection.
 */
public class JDBCHelper {
    protected DatabaseType dbType;
    protected String protocol;
    protected String driver;
    protected String urlString;
    protected Driver driverInstance;
    protected Connection connection;
    protected Properties properties = new Properties();

    public JDBCHelper(DatabaseType dbType) {
        this.dbType = dbType;
    }

    /**
     * Connects to the database named by protocol + location, with the given properties (user,
     * password, ...).
     */
    public Connection connect(String location, Properties props) throws Exception {
        if (props != null)
            properties = props;
        String url = protocol + location;
        connection = loadJDBCDriverSpecial().connect(url, properties);
        if (connection == null)
            throw new SQLException("The driver " + driver + " does not accept " + url); //$NON-NLS-1$ //$NON-NLS-2$
        return connection;
    }

    /** Loads the driver class from the driver's jar, or from the class path when no jar is named. */
    protected Driver loadJDBCDriverSpecial() throws Exception {
        if (driverInstance != null)
            return driverInstance;
        ClassLoader loader = urlString == null ? JDBCHelper.class.getClassLoader() : getClassLoader(new URL[] { new URL(urlString) });
        driverInstance = (Driver) Class.forName(driver, true, loader).newInstance();
        return driverInstance;
    }

    protected ClassLoader getClassLoader(URL[] urls) {
        return new URLClassLoader(urls, JDBCHelper.class.getClassLoader());
    }

    public Connection getConnection() {
        return connection;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        connection.setAutoCommit(autoCommit);
    }

    public Statement createStatement() throws SQLException {
        return connection.createStatement();
    }

    public ResultSet executeQuery(Statement statement, String query) throws SQLException {
        return statement.executeQuery(query);
    }

    public int executeUpdateStatement(String update) throws SQLException {
        Statement statement = connection.createStatement();
        try {
            return statement.executeUpdate(update);
        } finally {
            statement.close();
        }
    }
}
