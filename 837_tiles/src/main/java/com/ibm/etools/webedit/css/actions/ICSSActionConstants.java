package com.ibm.etools.webedit.css.actions;

/**
 * Constants shared by the CSS action managers.
 */
public interface ICSSActionConstants {
}
