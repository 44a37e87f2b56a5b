package com.ibm.etools.mft.al.locator;

import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.wsspi.al.ArtifactLocator;
import com.ibm.wsspi.al.LocatorDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
This class is the internal representation of the extension schema definition
(locatorDefinition).
It allows simple encapsulation of the multiple lists
(mimes and environments)
into a single object, and provides a convenient way to instantiate
the locator of type ArtifactLocator.
<p>The loader does not care what type of Locator is being instantiated, as long as
the instance returned is of type <code>ArtifactLocator</code> and a default
constructor is used (i.e. no args).
*/
public class LocatorDefinitionImpl implements LocatorDefinition {
    /**
    copyright string
    */
    public static final String copyright =
        "Licensed Material - Property of IBM "
            + " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp."
                .intern();

    /**
    class name string
    */
    protected final static String CLASS =
        LocatorDefinitionImpl.class.getName();

    /**
    The name of the locator
    */
    protected String name = null;

    /**
    The list of environments of the locator
    */
    protected List environments = new ArrayList();

    /**
    The list of mimes to be processed by the locator
    */
    protected List mimes = new ArrayList();

    /**
    The name of the implementation class for the locator
    */
    protected String implementation = null;

    /**
    The IConfigurationElement used when instantiating the locator implementation
    */
    protected IConfigurationElement configElement = null;

    /**
    LocatorDefinitionImpl constructor.
    Ensures that LocatorDefinitionImpl is not instantiated with default constructor.
    */

    public LocatorDefinitionImpl(IConfigurationElement configElement) {
        super();
        // The configuration element is kept only so createInstance can read its "id" attribute
        // later.
        this.configElement = configElement;
    }

    /**
    @see LocatorDefinition#getName()
    */
    @Override
    public String getName() {
        return name;
    }

    /**
    Setter for name property
    */
    public void setName(String name) {
        this.name = name;
    }

    /**
    Setter for the implementation class of the locator
    */
    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    /**
    Getter for implementation property
    */
    public String getImplementation() {
        return implementation;
    }

    /**
    Setter for the environments list
    */
    public void setEnvironments(List environments) {
        // The list is stored as given, not copied, so later changes by the caller are seen here.
        this.environments = environments;
    }

    /**
    Getter for environments list
    */
    public List getEnvironments() {
        return environments;
    }

    /**
    Setter for mimes list
    */
    public void setMimes(List mimes) {
        this.mimes = mimes;
    }

    /**
    Getter for mimes list
    */
    public List getMimes() {
        return mimes;
    }

    /**
    This method allows simple instantiation of the locator.
    Primarily used to centralize instantiation rather than scattering
    <code>new Instance()</code> statements throughout the code.
    Returns null if the implementation class cannot be loaded or instantiated.
    */

    public ArtifactLocator createInstance() {
        try {
            // The bundle is looked up by the extension's "id" attribute and the class is loaded
            // through that bundle, so the implementation class must be visible to it and must have
            // a public no-argument constructor for newInstance to succeed.
            return (ArtifactLocator) Platform
                .getBundle(configElement.getAttribute("id"))
                .loadClass(getImplementation())
                .newInstance();
        } catch (ClassNotFoundException e) {
            // Each failure is logged with this definition's toString output and the method falls
            // through to return null, so callers must handle a null locator.
            ArtifactLoaderPlugin.log(
                e,
                "Failed to instaciate locator for: " + this);
        } catch (InstantiationException e) {
            ArtifactLoaderPlugin.log(
                e,
                "Failed to instaciate locator for: " + this);
        } catch (IllegalAccessException e) {
            ArtifactLoaderPlugin.log(
                e,
                "Failed to instaciate locator for: " + this);
        }
        // Reached only when one of the three caught exceptions occurred; other runtime failures,
        // such as an unknown bundle id, are not caught here.
        return null;
    }

    /**
    Convenience method used for diagnostic purposes.
    */
    @Override
    public String toString() {
        // Each field is printed on its own tab-indented line so the text reads well when appended
        // to a log message.
        StringBuffer s = new StringBuffer();
        s.append("\tName: " + getName() + "\n");
        s.append("\tImplementation: " + getImplementation() + "\n");
        s.append("\tEnvironments: " + getEnvironments() + "\n");
        s.append("\tMimes: " + getMimes());
        return s.toString();
    }
}
