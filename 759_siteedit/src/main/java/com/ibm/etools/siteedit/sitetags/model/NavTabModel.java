package com.ibm.etools.siteedit.sitetags.model;

/**
 * Model of the siteedit:navtab tag, navigation tabs.
 */
public class NavTabModel extends NavModel {
}
