package com.ibm.etools.siteedit.sitetags.model;

/**
 * Model of the siteedit:navmenu tag, a navigation menu.
 */
public class NavMenuModel extends NavModel {
}
