/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

import java.util.List;

/** One discovered object of a discovery tree. */
public interface IDiscoveryTreeElement
{
    String getDisplayName();

    /** @return the kind of discovered object (the key of per-type images and details) */
    String getObjectType();

    /** @return the element's children */
    List<IDiscoveryTreeElement> getChildElement();

    /** @return the element's id in the enterprise system */
    String getElementId();

    /** @return whether the user may select the element */
    boolean isSelectable();

    /** @return the discovered object behind the element (e.g. a datatools Database, Schema or Table), or null */
    Object getData();
}
