package com.ibm.etools.siteedit.sitetags.model;

/**
 * Model of the siteedit:navtrail tag, a navigation trail (the path from the top page).
 */
public class NavTrailModel extends NavModel {
}
