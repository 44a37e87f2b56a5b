package com.ibm.etools.jsf.attrview.folders;

/**
 * Written for the build (in no part): the folder of a JSF tag's "All" attributes, made and cached by
 * JsfAllAttributesViewManager; the tag libraries' all folders (ri, extended, composite, facelet) make their
 * own pages, this one makes them by the descriptors' class names.
 */
public class JsfAllFolder extends JsfFolder {
}
