// Stand-in for the WebFacing converter's FieldWebSettings (maker's converter library, not served): the web
// settings of one display-file field that the converter hands to conversion actions.
package com.ibm.as400ad.webfacing.convert.model;

public class FieldWebSettings {
}
