package com.ibm.etools.siteedit.sitetags.model;

/**
 * Model of the siteedit:navbar tag, a navigation bar.
 */
public class NavBarModel extends NavModel {
}
