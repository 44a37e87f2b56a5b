// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.internal.core.connection;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

/**
 * A named JDBC connection: driver class (loaded from the jars of the loading path, separated by
 * ';' or the path separator), URL, user and password.
 */
public class ConnectionInfoImpl implements ConnectionInfo
{
    private final String name;
    private final DatabaseDefinition definition;
    private String url;
    private String userName;
    private String password;
    private String driverClassName;
    private String loadingPath;
    private String databaseName;
    private final Properties properties = new Properties();
    private Connection sharedConnection;
    private Database sharedDatabase;

    public ConnectionInfoImpl(String name, DatabaseDefinition definition)
    {
        this.name = name;
        this.definition = definition;
    }

    public String getName()
    {
        return name;
    }

    public DatabaseDefinition getDatabaseDefinition()
    {
        return definition;
    }

    public Database getSharedDatabase()
    {
        return sharedDatabase;
    }

    public void setSharedDatabase(Database database)
    {
        sharedDatabase = database;
    }

    public Connection getSharedConnection()
    {
        return sharedConnection;
    }

    public void setSharedConnection(Connection connection)
    {
        sharedConnection = connection;
    }

    public String getURL()
    {
        return url;
    }

    public void setURL(String url)
    {
        this.url = url;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
        if (userName != null)
        {
            properties.setProperty("user", userName); //$NON-NLS-1$
        }
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
        if (password != null)
        {
            properties.setProperty("password", password); //$NON-NLS-1$
        }
    }

    public String getDriverClassName()
    {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName)
    {
        this.driverClassName = driverClassName;
    }

    public String getLoadingPath()
    {
        return loadingPath;
    }

    public void setLoadingPath(String loadingPath)
    {
        this.loadingPath = loadingPath;
    }

    public String getDatabaseName()
    {
        return databaseName;
    }

    public void setDatabaseName(String databaseName)
    {
        this.databaseName = databaseName;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public Connection connect() throws Exception
    {
        if (url == null)
        {
            throw new java.sql.SQLException("No URL for the connection " + name); //$NON-NLS-1$
        }
        if (driverClassName == null || driverClassName.length() == 0)
        {
            return DriverManager.getConnection(url, properties);
        }
        ClassLoader loader = getClass().getClassLoader();
        if (loadingPath != null && loadingPath.length() > 0)
        {
            List urls = new ArrayList();
            StringTokenizer tokens = new StringTokenizer(loadingPath, ";" + File.pathSeparator); //$NON-NLS-1$
            while (tokens.hasMoreTokens())
            {
                urls.add(new File(tokens.nextToken().trim()).toURI().toURL());
            }
            loader = new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]), loader);
        }
        Driver driver = (Driver) Class.forName(driverClassName, true, loader).getDeclaredConstructor().newInstance();
        Connection connection = driver.connect(url, properties);
        if (connection == null)
        {
            throw new java.sql.SQLException("The driver " + driverClassName + " does not accept " + url); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return connection;
    }
}
